/*
 * Shows every road sign in one flat list ordered by s_id, filtered by a keyword found in the
 * sign's number or name. loadData queries the Sign table, loads each sign's small icon from
 * assets, builds Sign objects that carry the icon, and installs a new adapter. onCreateView first
 * calls it with an empty keyword so the whole list shows. Tapping a row opens SignInfoActivity
 * with the id taken from the row's hint.
 */
package net.prirenia.pddroadsignquizturkey;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Tab2 extends Fragment implements IConst {

    private ListView allSignsListViewWithoutGroups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab2, container, false);
        allSignsListViewWithoutGroups = v.findViewById(R.id.allSignsListViewWithoutGroups);

        // заполняем список данными
        loadData("");

        // выдаем реакцию на нажатие на элемент списка
        allSignsListViewWithoutGroups.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                //получаем id кликнутого знака для передачи в SignInfoActivity
                TextView sign_id = view.findViewById(R.id.signNameInListRowDetailsTextView);
                // The id comes from the hint of the name TextView, which the adapter fills with
                // the sign id.
                CharSequence textHint = sign_id.getHint();

                Intent intent = new Intent(getContext(), SignInfoActivity.class);
                intent.putExtra("s_id", textHint);
                startActivity(intent);
            }
        });

        return v;
    }

    //метод для заполнения ListView данными по значению, заданному в строке поиска
    public void loadData(String keyWord) {
        ArrayList<Sign> list = new ArrayList<>();
        AssetManager am = getActivity().getAssets();

        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(getContext(), "turkey_road_sign_info4.db");
        SQLiteDatabase database = dbOpenHelper.openDataBase();
        // Unlike the grouped tab, this query has no g_id filter, and an empty keyword's "%%"
        // pattern matches every sign whose number and name are not null.
        Cursor cursor = database.query("Sign", new String[]{"s_id, s_number, s_name"}, "s_number LIKE ? OR s_name LIKE ?", new String[]{"%" + keyWord + "%", "%" + keyWord + "%"}, null, null, "s_id");
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Drawable image = null;
            // The icon file name is the s_id column read as text, for example id 5 gives
            // small_signs/5.png.
            try (InputStream stream = am.open("small_signs/" + cursor.getString(0) + ".png")) {
                image = Drawable.createFromStream(stream, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The image stays null when the icon asset cannot be opened, and the sign is still
            // listed.
            Sign s = new Sign(cursor.getInt(0), cursor.getString(1).trim() + " " + cursor.getString(2).trim(), image);
            list.add(s);
            cursor.moveToNext();
        }
        cursor.close();
        dbOpenHelper.close();

        // Each call builds a new adapter, replacing the previous results entirely.
        CustomAdapterForSignsListView adapter = new CustomAdapterForSignsListView(list, getContext());
        allSignsListViewWithoutGroups.setAdapter(adapter);
    }

}
