/*
 * Builds the road signs reference: a ViewPager with two tabs and a search field above them. Tab1
 * lists signs by group and Tab2 lists all signs. Each change of the search text goes to loadData
 * of every Tab1 and Tab2 fragment the support fragment manager holds at that moment, so both tabs
 * filter on the same text.
 */
package net.prirenia.pddroadsignquizturkey;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The road signs reference: signs by group and all signs, both narrowed by the search field.
 */
public class SignsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signs);

        ViewPager viewPager = findViewById(R.id.viewPager);
        // This behavior resumes only the tab on screen. The other tab may still exist, and then it
        // still receives the search text.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getItem runs only when the pager needs a new fragment. Position 0 is the groups
                // tab, and any other position is the all-signs tab.
                return position == 0 ? new Tab1() : new Tab2();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.by_group : R.string.all_signs);
            }
        });

        ((EditText) findViewById(R.id.searchEditText)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // the pager's fragments, including those it restores after a re-creation
                for (Fragment tab : getSupportFragmentManager().getFragments()) {
                    if (tab instanceof Tab1) ((Tab1) tab).loadData(s.toString());
                    else if (tab instanceof Tab2) ((Tab2) tab).loadData(s.toString());
                }
            }
        });
    }
}
