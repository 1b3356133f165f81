/*
 * Lists road signs under their groups in an expandable list, filtered by a search keyword.
 * loadData reads every row of the Group table ordered by g_id. For each group it then queries the
 * signs whose number or name contains the keyword and attaches a small asset icon to each one. It
 * drops groups left empty and installs a fresh adapter. loadData needs expListView, so it can run
 * only after onCreateView, which calls it with an empty keyword to show every sign.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Tab1 extends Fragment implements IConst {

    private ExpandableListView expListView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.tab1, container, false);
        expListView = v.findViewById(R.id.signsExpandableListView);

        // заполняем список данными
        loadData("");

        // выдаем реакцию на нажатие на элемент списка
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                //получаем id кликнутого знака для передачи в SignInfoActivity
                TextView sign_id = v.findViewById(R.id.signNameInListRowDetailsTextView);
                // The sign id is read from the hint of the row's name TextView, so the list
                // adapter must keep storing the id there.
                CharSequence textHint = sign_id.getHint();

                Intent intent = new Intent(getContext(), SignInfoActivity.class);
                intent.putExtra("s_id", textHint);
                startActivity(intent);
                // Returning false reports the click as not consumed.
                return false;
            }
        });

        return v;
    }

    //метод для заполнения ExpandableListView данными по значению, заданному в строке поиска
    public void loadData(String keyWord) {
        ArrayList<Group> list = new ArrayList<>();
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(getContext(), "turkey_road_sign_info4.db");
        SQLiteDatabase database = dbOpenHelper.openDataBase();
        // Group is an SQL keyword, so the table name has to be quoted to be used as an identifier.
        Cursor cursor = database.query("\"Group\"", new String[]{"g_id, g_name"}, null, null, null, null, "g_id");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Group newGroup = new Group(cursor.getInt(0), cursor.getString(1));
            list.add(newGroup);
            cursor.moveToNext();
        }
        cursor.close();

        AssetManager am = getActivity().getAssets();
        for (int i = 0; i < list.size(); i++) {
            // The keyword is wrapped in % signs so LIKE matches it anywhere. For example, "stop"
            // matches a name containing "Stop", since SQLite's LIKE ignores ASCII case by default.
            // An empty keyword gives "%%", which matches every non-null value.
            cursor = database.query("Sign", new String[]{"s_id, s_number, s_name"}, "g_id = ? AND (s_number LIKE ? OR s_name LIKE ?)", new String[]{String.valueOf(list.get(i).getGroupID()), "%" + keyWord + "%", "%" + keyWord + "%"}, null, null, "s_id");
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // The label joins the trimmed number and name with one space, so number "12" and
                // name "Stop" become "12 Stop".
                Sign newSign = new Sign(cursor.getInt(0), cursor.getString(1).trim() + " " + cursor.getString(2).trim());
                Drawable image = null;
                try (InputStream stream = am.open("small_signs/" + newSign.getId() + ".png")) {
                    image = Drawable.createFromStream(stream, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A null drawable is still added when the icon is missing, so childrenDrawable and
                // children stay index-aligned.
                list.get(i).childrenDrawable.add(image);
                list.get(i).children.add(newSign);
                cursor.moveToNext();
            }
            cursor.close();
        }
//это удаление пустых групп, когда поиск результаты не дает для признака
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).children.size() == 0) {
                list.remove(i);
            }
        }

        // The helper stays open until the query for every group has finished.
        dbOpenHelper.close();

        MyExpandableListAdapter myExpandableListAdapter = new MyExpandableListAdapter(getActivity(), list);
        expListView.setAdapter(myExpandableListAdapter);
    }

}
