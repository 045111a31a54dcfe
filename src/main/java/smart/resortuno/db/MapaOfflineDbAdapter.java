/*
 * Stores the offline map image as a blob under an integer id in "mapa_offline". create_image
 * inserts, fetchMapLoginById reads by id and delete_imageById removes by id, each through the
 * TablaDbAdapter helpers.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Offline map image, stored as a blob under its id. */
public class MapaOfflineDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_BLOB = "imagen_blob";

    private static final String DATABASE_NAME = "mapa_offline";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID + " INTEGER NOT NULL, "
            + KEY_BLOB + " BLOB);";

    public MapaOfflineDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    public long create_image(int id, byte[] image) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_BLOB, image);
        return insertRow(values);
    }

    public Cursor fetchMapLoginById(int id) {
        return queryRows(null, KEY_ID + "=?", String.valueOf(id));
    }

    /**
     * Takes the id as a String, unlike create_image's int; the bound text "7" still matches the
     * stored INTEGER 7 through SQLite's column affinity.
     */
    public boolean delete_imageById(String id) {
        return deleteRows(KEY_ID + "=?", id);
    }
}
