package net.prirenia.pddroadsignquizturkey;

import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;

import java.io.IOException;
import java.io.InputStream;

// displays a sign image with the ability to scale in and out
public class ScaledImageViewer extends AppCompatActivity implements IConst {
    PhotoView photoView;
    private String s_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scaled_image_viewer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        s_id = getIntent().getStringExtra("s_id");
        photoView = findViewById(R.id.photoView);
        // extract the sign from the asset and place it in photoView
        AssetManager am = getAssets(); // get the app's AssetManager
        // open the sign as a stream
        try (InputStream stream = am.open("signs/" + s_id + ".png")) {
            Drawable sign = Drawable.createFromStream(stream, null);
            // load the asset as a Drawable and display on the photoView
            photoView.setImageDrawable(sign);
        } catch (IOException exception) {
            Log.e("PDDRoadSignTurkey", "ОШИБКА ЗАГРУЗКИ ", exception);
        }

        // get signName from db for this sign
        ExternalDbOpenHelper dbOpenHelper = new ExternalDbOpenHelper(this, "turkey_road_sign_info4.db");
        SQLiteDatabase database = dbOpenHelper.openDataBase();
        String signName = "";
        Cursor cursor = database.query(
                "Sign", new String[]{"s_name"}, "s_id LIKE ?", new String[]{s_id}, null, null, null);
        cursor.moveToFirst();
        if (!cursor.isAfterLast()) {
            do {
                signName = cursor.getString(0).trim();

            } while (cursor.moveToNext());
        }
        cursor.close();
        setTitle(signName);
        // The database is opened only for this lookup and closed right after it.
        dbOpenHelper.close();

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen and returns to the screen that opened it.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
