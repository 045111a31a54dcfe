/*
 * Persists alerts in a one-table SQLite database, each with an id kept apart from the local _id.
 * createAlert inserts a row, and updateAlert overwrites the title, body, image ids and alert time
 * of the rows with that id. fetchAlertById and fetchAllAlerts read rows, and deleteAlertById
 * removes them. Every value is passed as a bound parameter through the base class after open().
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Alerts scheduled by the server, shown when ts_alert is reached. */
public class ScheduledAlertsDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID = "id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_BODY = "body";
    public static final String KEY_IDS_IMAGES = "ids_images";
    public static final String KEY_TS_ALERT = "ts_alert";

    private static final String DATABASE_NAME = "scheduled_alerts";

    /**
     * ts_alert and ids_images are VARCHAR, so any timestamp or list comparison done in SQL is done
     * as text.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID + " INTEGER NOT NULL, "
            + KEY_TITLE + " VARCHAR, "
            + KEY_BODY + " TEXT, "
            + KEY_IDS_IMAGES + " VARCHAR, "
            + KEY_TS_ALERT + " VARCHAR);";

    public ScheduledAlertsDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    /**
     * The parameter order (title, body, id, ...) differs from the column order; id still goes into
     * KEY_ID, never into _id.
     */
    public long createAlert(String title, String body, int id, String ids_images, String ts_alert) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, id);
        values.put(KEY_TITLE, title);
        values.put(KEY_BODY, body);
        values.put(KEY_IDS_IMAGES, ids_images);
        values.put(KEY_TS_ALERT, ts_alert);
        return insertRow(values);
    }

    public int updateAlert(String title, String body, int id, String ids_images, String ts_alert) {
        ContentValues values = new ContentValues();
        values.put(KEY_TITLE, title);
        values.put(KEY_BODY, body);
        values.put(KEY_IDS_IMAGES, ids_images);
        values.put(KEY_TS_ALERT, ts_alert);
        // Returns how many rows took the new values; 0 when no alert has this id, and no row is
        // created then.
        return updateRows(values, KEY_ID + "=?", String.valueOf(id));
    }

    public Cursor fetchAlertById(int id) {
        return queryRows(null, KEY_ID + "=?", String.valueOf(id));
    }

    public Cursor fetchAllAlerts() {
        // A null where clause selects every alert; the cursor is already on its first row, or is
        // empty.
        return queryRows(null, null);
    }

    public boolean deleteAlertById(int id) {
        // True only when at least one row with this id was deleted.
        return deleteRows(KEY_ID + "=?", String.valueOf(id));
    }
}
