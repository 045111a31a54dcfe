/*
 * Keeps received alerts in the "alertas" table and looks them up by the server id in the id
 * column, not by the _id row key. createAlert adds rows, fetchAlertById reads them,
 * updateAlertToUnReadById resets the read flag, and deleteAllAlerts removes every row. Each call
 * goes through the TablaDbAdapter row helpers with schema version 1.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Received alerts (notifications inbox). */
public class AlertasDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_ID = "id";
    /**
     * Read flag stored as an INTEGER; updateAlertToUnReadById writes 0, while createAlert stores
     * whatever int the caller passes.
     */
    public static final String KEY_READ = "read";
    public static final String KEY_IDS_IMAGES = "ids_images";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LON = "lon";
    public static final String KEY_HORA = "hora";
    public static final String KEY_TS = "ts";

    private static final String DATABASE_NAME = "alertas";

    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_TITLE + " VARCHAR, "
            + KEY_DESCRIPTION + " TEXT, "
            + KEY_ID + " INTEGER NOT NULL, "
            + KEY_READ + " INTEGER, "
            + KEY_IDS_IMAGES + " VARCHAR, "
            + KEY_LAT + " DOUBLE, "
            + KEY_LON + " DOUBLE, "
            + KEY_HORA + " VARCHAR, "
            + KEY_TS + " VARCHAR);";

    public AlertasDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    /**
     * The alert id goes into the NOT NULL id column, and the schema has no unique key on it. If
     * the same id is inserted twice, fetchAlertById returns both rows and updateAlertToUnReadById
     * changes both.
     */
    public long createAlert(String title, String description, int id, int read, String ids_images, double lat, double lon, String hora, String ts) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_DESCRIPTION, description);
        values.put(KEY_ID, id);
        values.put(KEY_READ, read);
        values.put(KEY_IDS_IMAGES, ids_images);
        values.put(KEY_LAT, lat);
        values.put(KEY_LON, lon);
        values.put(KEY_HORA, hora);
        values.put(KEY_TS, ts);
        return insertRow(values);
    }

    public Cursor fetchAlertById(int id) {
        // The id is bound in its string form, so 42 becomes "42"; SQLite's INTEGER affinity on the
        // id column still makes it match the stored number 42.
        return queryRows(null, KEY_ID + "=?", String.valueOf(id));
    }

    /** Marks the alert as not read again (read = 0). */
    public int updateAlertToUnReadById(int id) {
        ContentValues values = new ContentValues();
        values.put(KEY_READ, 0);
        // Only the read column is written; title, description, images, position and times stay as
        // they are.
        return updateRows(values, KEY_ID + "=?", String.valueOf(id));
    }

    public boolean deleteAllAlerts() {
        return deleteRows(null);
    }
}
