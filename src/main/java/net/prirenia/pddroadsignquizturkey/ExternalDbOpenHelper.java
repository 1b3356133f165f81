/*
 * Gives read-only access to a SQLite database that ships among the app's assets. openDataBase
 * copies the asset of the given name to the app's database path when no file is there yet, then
 * opens that file read-only. It keeps the handle so that close can release it later.
 */
package net.prirenia.pddroadsignquizturkey;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the sign database that ships in assets, copying it to the app's database path when it is
 * not there yet.
 */
public class ExternalDbOpenHelper {

    private final Context context;
    private final String name;
    private SQLiteDatabase database;

    public ExternalDbOpenHelper(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public SQLiteDatabase openDataBase() {
        File file = context.getDatabasePath(name);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            // The asset and the database file share one name, so the asset must exist under
            // exactly that name. A failed read or write becomes an IllegalStateException.
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                throw new IllegalStateException("cannot copy the database " + name, e);
            }
        }
        database = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        return database;
    }

    public void close() {
        if (database != null) database.close();
    }
}
