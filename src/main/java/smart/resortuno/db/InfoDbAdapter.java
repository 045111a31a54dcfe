/*
 * Keeps name/value information entries in the "info" table, addressed by the server id exc_id
 * rather than the _id row key. createInfo adds a row, while updateInfo and deleteInfo act on every
 * row with a given exc_id. The fetch methods read one id, all rows or only the exc_id column, and
 * deleteAllInfo empties the table.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Information entries (name/value) keyed by the server id exc_id. */
public class InfoDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_EXCID = "exc_id";
    public static final String KEY_NAME = "name";
    public static final String KEY_VALUE = "value";

    private static final String DATABASE_NAME = "info";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_EXCID + " INTEGER NOT NULL, "
            + KEY_NAME + " VARCHAR, "
            + KEY_VALUE + " TEXT);";

    public InfoDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    /**
     * Always inserts, and exc_id has no unique constraint, so two calls with the same id leave two
     * rows that updateInfo and deleteInfo then both touch.
     */
    public long createInfo(int id, String name, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY_EXCID, id);
        values.put(KEY_NAME, name);
        values.put(KEY_VALUE, value);
        return insertRow(values);
    }

    public int updateInfo(int id, String name, String value) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_VALUE, value);
        return updateRows(values, KEY_EXCID + "=?", String.valueOf(id));
    }

    public Cursor fetchInfoById(int id) {
        return queryRows(null, KEY_EXCID + "=?", String.valueOf(id));
    }

    public Cursor fetchAllInfo() {
        return queryRows(null, null);
    }

    public Cursor fetchAllIdsServices() {
        // The projection limits the result to the exc_id column of every row.
        return queryRows(new String[]{KEY_EXCID}, null);
    }

    public boolean deleteInfo(int id) {
        return deleteRows(KEY_EXCID + "=?", String.valueOf(id));
    }

    public boolean deleteAllInfo() {
        return deleteRows(null);
    }
}
