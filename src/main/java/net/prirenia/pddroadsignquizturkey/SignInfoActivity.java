/*
 * Shows the details of one road sign, whose id arrives as the "s_id" string extra. The large
 * picture comes from the assets "signs" folder, and the name, number and description come from the
 * Sign table of the bundled database. Tapping the picture opens ScaledImageViewer with the same
 * id, and the action bar up arrow closes the screen. onCreate must find all views before it calls
 * loadData, because loadData writes into them.
 */
package net.prirenia.pddroadsignquizturkey;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;

public class SignInfoActivity extends AppCompatActivity implements IConst {

    private TextView signNameTextView, signNumberTextView, descriptionTextView;
    private ImageView signImageView;
    private String s_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_info);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //получаем id знака
        Intent intent = getIntent();
        // The id is kept in a field because both the image click listener and loadData use it, and
        // it is also the file name stem of the sign picture.
        s_id = intent.getStringExtra("s_id");

        signImageView =  findViewById(R.id.signImageView);
        signImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ScaledImageViewer.class);
                intent.putExtra("s_id", s_id);
                startActivity(intent);
            }
        });

        signNameTextView = findViewById(R.id.signNameTextView);
        signNumberTextView = findViewById(R.id.signNumberTextView);
        descriptionTextView = findViewById(R.id.descriptionTextView);

//заполняем ресурсами View-шки
        loadData();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the up arrow enabled above, and finishing returns to whichever
            // screen started this one.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadData() {
        AssetManager am = this.getAssets();

//в зависимости от id грузим свою картинку знака
        try (InputStream stream = am.open("signs/" + s_id + ".png")) {
            Drawable image = Drawable.createFromStream(stream, null);
            signImageView.setImageDrawable(image);
        } catch (IOException e) {
            // If the picture is missing, the error is only logged and the image view keeps its
            // layout default, while the text fields still load.
            Log.e("PDDRoadSignTurkey", "ОШИБКА ЗАГРУЗКИ ", e);
        }

        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this, "turkey_road_sign_info4.db");
        SQLiteDatabase database = dbOpenHelper.openDataBase();
        // The three column names go in as one comma-separated string, so the cursor returns name,
        // number and description in that order and they are read by index below.
        Cursor cursor = database.query(
                "Sign",
                new String[]{"s_name, s_number, s_description"},
                "s_id LIKE ?", new String[]{s_id}, null, null, null);

        // Empty defaults mean that when no row matches, the three views are set to empty text
        // rather than left unchanged.
        String s_name = "";
        String s_number = "";
        String s_description = "";

        cursor.moveToFirst();
        // When several rows match, each pass overwrites the values, so the last row wins.
        while (!cursor.isAfterLast()) {
            s_name = cursor.getString(0).trim();
            s_number = cursor.getString(1);
            s_description = cursor.getString(2);
            cursor.moveToNext();
        }

//заполняем значения
        cursor.close();
        signNameTextView.setText(s_name);
        signNumberTextView.setText(s_number);
        descriptionTextView.setText(s_description);
        // The helper is closed only after the cursor, since the cursor reads from its database.
        dbOpenHelper.close();
    }

}
