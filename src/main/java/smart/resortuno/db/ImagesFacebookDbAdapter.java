/*
 * Stores pictures keyed by a text id plus width and height, with a type and a user id kept on each
 * row. create_image always inserts, and update_image replaces the blob, type and user of an
 * existing id and size. fetchImageByIdWidthHeight reads one size, and delete_imageByIdImage drops
 * every size of an id. All of it goes through the TablaDbAdapter helpers on the "images_facebook"
 * table, version 1.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Social-network and user pictures, one blob per text id (e.g. "photo_user") and size. */
public class ImagesFacebookDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_BLOB = "imagen_blob";
    public static final String KEY_TIPO = "tipo";
    public static final String KEY_ID_USER = "id_user";

    private static final String DATABASE_NAME = "images_facebook";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID + " VARCHAR NOT NULL, "
            + KEY_WIDTH + " INTEGER, "
            + KEY_HEIGHT + " INTEGER, "
            + KEY_BLOB + " BLOB, "
            + KEY_TIPO + " INTEGER, "
            + KEY_ID_USER + " INTEGER);";

    public ImagesFacebookDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    public long create_image(String id, int width, int height, byte[] image, int tipo, int id_user) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_WIDTH, width);
        values.put(KEY_HEIGHT, height);
        values.put(KEY_BLOB, image);
        values.put(KEY_TIPO, tipo);
        values.put(KEY_ID_USER, id_user);
        return insertRow(values);
    }

    /**
     * Only blob, tipo and id_user change; when no row has this id and size, no row is created.
     */
    public int update_image(String id, int width, int height, byte[] image, int tipo, int id_user) {
        ContentValues values = new ContentValues();
        values.put(KEY_BLOB, image);
        values.put(KEY_TIPO, tipo);
        values.put(KEY_ID_USER, id_user);
        return updateRows(values, KEY_ID + "=? and " + KEY_WIDTH + "=? and " + KEY_HEIGHT + "=?",
                id, String.valueOf(width), String.valueOf(height));
    }

    public Cursor fetchImageByIdWidthHeight(String id, int width, int height) {
        return queryRows(null, KEY_ID + "=? and " + KEY_WIDTH + "=? and " + KEY_HEIGHT + "=?",
                id, String.valueOf(width), String.valueOf(height));
    }

    public boolean delete_imageByIdImage(String id) {
        // Removes every stored size of the id at once, since width and height are not part of the
        // selection.
        return deleteRows(KEY_ID + "=?", id);
    }
}
