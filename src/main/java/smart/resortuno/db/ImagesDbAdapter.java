/*
 * Stores image blobs keyed by an integer image id together with a width and height, so one image
 * can be kept at several sizes. The package-private constructor lets subclasses reuse the same
 * columns under another table name. create_image inserts a size, update_image replaces the blob of
 * an existing id and size, and the fetch methods read either one size or every size of an id.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Downloaded images, one blob per image id and size. */
public class ImagesDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_BLOB = "imagen_blob";
    public static final String KEY_NAME = "name";

    private static final String DATABASE_NAME = "images";

    /**
     * Column list shared with subclasses; each table built from it also has a name column, which
     * create_image leaves unset.
     */
    static final String CREATE_COLUMNS = " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID + " INTEGER NOT NULL, "
            + KEY_WIDTH + " INTEGER, "
            + KEY_HEIGHT + " INTEGER, "
            + KEY_BLOB + " BLOB, "
            + KEY_NAME + " VARCHAR);";

    public ImagesDbAdapter(Context ctx) {
        this(ctx, DATABASE_NAME);
    }

    ImagesDbAdapter(Context ctx, String databaseName) {
        // The table name and the CREATE statement come from the same argument, so "images_online"
        // yields CREATE TABLE images_online followed by these columns.
        super(ctx, databaseName, 1, "CREATE TABLE " + databaseName + CREATE_COLUMNS);
    }

    /**
     * Always inserts, and the schema has no unique key, so storing the same id and size twice
     * leaves two rows, both of which fetchImageByIdWidthHeight returns.
     */
    public long create_image(int id, int width, int height, byte[] image) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_WIDTH, width);
        values.put(KEY_HEIGHT, height);
        values.put(KEY_BLOB, image);
        return insertRow(values);
    }

    /**
     * Only the blob changes, with id, width and height as the selection; when no row matches,
     * nothing is written, because this method never inserts.
     */
    public int update_image(int id, int width, int height, byte[] image) {
        ContentValues values = new ContentValues();
        values.put(KEY_BLOB, image);
        return updateRows(values, KEY_ID + "=? and " + KEY_WIDTH + "=? and " + KEY_HEIGHT + "=?",
                String.valueOf(id), String.valueOf(width), String.valueOf(height));
    }

    public Cursor fetchImageByIdWidthHeight(int id, int width, int height) {
        return queryRows(null, KEY_ID + "=? and " + KEY_WIDTH + "=? and " + KEY_HEIGHT + "=?",
                String.valueOf(id), String.valueOf(width), String.valueOf(height));
    }

    /** Any stored size of the image. */
    public Cursor fetchImageById(int id) {
        return queryRows(null, KEY_ID + "=?", String.valueOf(id));
    }

    public Cursor fetchImageByIdNew(int id) {
        // Runs the same query as fetchImageById by delegating to it.
        return fetchImageById(id);
    }

    /** Same as fetchImageById, opening the database first when it is not open yet. */
    public Cursor fetchImageById_Mod(int id, Context c) {
        // mDb belongs to the base class; when it is null or closed, open() is called before the
        // query, so this variant can be used on an adapter that has not been opened.
        if (mDb == null || !mDb.isOpen()) {
            open();
        }
        return fetchImageById(id);
    }
}
