/*
 * Robolectric tests of the road signs reference against the bundled sign data. They read rows
 * straight from the list adapters, type into the search field and follow taps to SignInfoActivity
 * and ScaledImageViewer. Rows are compared as their text, then " #", then the hint, which holds
 * the sign id.
 */
package net.prirenia.pddroadsignquizturkey;

import static net.prirenia.pddroadsignquizturkey.QuizTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The road signs reference from the main menu: both tabs, the search, sign info and the zoomed
 * picture.
 */
@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    static SignsActivity openSigns() {
        return QuizTest.openFromMenu(R.id.roadSignsButton, SignsActivity.class);
    }

    static void search(SignsActivity signs, String keyWord) {
        ((EditText) signs.findViewById(R.id.searchEditText)).setText(keyWord);
    }

    static String rowText(TextView row) {
        // For example "TT-29 Speed limit #13": the row's "number name" text, then its sign id from
        // the hint set by signRow.
        return row.getText() + " #" + row.getHint();
    }

    @Test
    public void groupsTabListsGroupsAndSearchDropsEmptyGroups() {
        SignsActivity signs = openSigns();
        PagerAdapter tabs = ((ViewPager) signs.findViewById(R.id.viewPager)).getAdapter();
        assertEquals("By group|All signs", tabs.getPageTitle(0) + "|" + tabs.getPageTitle(1));
        ExpandableListView groups = signs.findViewById(R.id.signsExpandableListView);
        ExpandableListAdapter adapter = groups.getExpandableListAdapter();
        assertEquals(3, adapter.getGroupCount());
        assertEquals("8 5 3", adapter.getChildrenCount(0) + " " + adapter.getChildrenCount(1) + " " + adapter.getChildrenCount(2));
        // Child 4 of group 1 is the fifth sign of the second group. A null convertView makes
        // signRow inflate a new row.
        TextView row = (TextView) adapter.getChildView(1, 4, false, null, groups);
        assertEquals("TT-29 Speed limit #13", rowText(row));
        assertTrue(row.getCompoundDrawables()[0] != null);

        // After the search the adapter is fetched again, since the list may have been given a new
        // one. Groups with no matching sign are left out, so one of the three remains.
        search(signs, "road");
        adapter = groups.getExpandableListAdapter();
        assertEquals(1, adapter.getGroupCount());
        assertEquals("Warning signs", ((TextView) adapter.getGroupView(0, true, null, groups)).getText());
        assertEquals(3, adapter.getChildrenCount(0));
    }

    @Test
    public void allSignsTabListsEverySignAndSearchesByNumberOrName() {
        SignsActivity signs = openSigns();
        ListView all = signs.findViewById(R.id.allSignsListViewWithoutGroups);
        // 16 rows, the 8 + 5 + 3 signs of the three groups in the other tab.
        assertEquals(16, all.getAdapter().getCount());
        assertEquals("T-1a Dangerous curve to the right #1", rowText((TextView) all.getAdapter().getView(0, null, all)));

        search(signs, "TT-1");
        // The search also matches the number text: "TT-1" keeps 2 rows, the second being TT-15
        // with id 12.
        assertEquals(2, all.getAdapter().getCount());
        assertEquals("TT-15 No overtaking #12", rowText((TextView) all.getAdapter().getView(1, null, all)));
        // "ROAD" finds as many signs as "road" did in the groups tab, so case is ignored.
        search(signs, "ROAD");
        assertEquals(3, all.getAdapter().getCount());
    }

    @Test
    public void tappedRowOpensSignInfoAndItsPictureTheZoomedSign() {
        SignsActivity signs = openSigns();
        ExpandableListView groups = signs.findViewById(R.id.signsExpandableListView);
        groups.expandGroup(0);
        // Group 0 is expanded first so its children are in the list. Flat position 2 is its second
        // child, after the group header at 0 and the first child at 1.
        groups.performItemClick(groups.getExpandableListAdapter().getChildView(0, 1, false, null, groups), 2, 2);
        Intent intent = shadowOf(signs).getNextStartedActivity();
        SignInfoActivity info = Robolectric.buildActivity(SignInfoActivity.class, intent).setup().get();
        assertEquals("Dangerous curve to the left|T-1b|The road ahead bends sharply to the left.",
                text(info, R.id.signNameTextView) + "|" + text(info, R.id.signNumberTextView) + "|" + text(info, R.id.descriptionTextView));

        ListView all = signs.findViewById(R.id.allSignsListViewWithoutGroups);
        // The all-signs list has no header, so position 9 is the tenth sign. The intent carries
        // its id 10 as the string extra s_id.
        all.performItemClick(all.getAdapter().getView(9, null, all), 9, 10);
        assertEquals("10", shadowOf(signs).getNextStartedActivity().getStringExtra("s_id"));

        info.findViewById(R.id.signImageView).performClick();
        // Tapping the sign's picture starts the zoom screen, titled with the sign's name.
        ScaledImageViewer viewer = Robolectric.buildActivity(ScaledImageViewer.class, shadowOf(info).getNextStartedActivity()).setup().get();
        assertEquals("Dangerous curve to the left", viewer.getTitle().toString());
        assertTrue(((ImageView) viewer.findViewById(R.id.photoView)).getDrawable() != null);
        // The home arrow in the action bar finishes the zoom screen.
        shadowOf(viewer).clickMenuItem(android.R.id.home);
        assertTrue(viewer.isFinishing());
    }
}
