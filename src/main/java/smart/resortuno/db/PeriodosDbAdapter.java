/*
 * Stores service periods in a one-table SQLite database named periodos. createPeriod packs one row
 * into ContentValues and inserts it through the inherited insertRow. getAllPeriods returns every
 * row, and deleteAllPeriods empties the table. open() from the base class must run first, because
 * each call uses the handle it creates.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Service periods: start, end and interval per service. */
public class PeriodosDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY = "category";
    public static final String KEY_ID_SERVICE = "id_service";
    public static final String KEY_START = "start";
    public static final String KEY_END = "end";
    public static final String KEY_INTERVAL = "interval";

    private static final String DATABASE_NAME = "periodos";

    /**
     * start and end are VARCHAR columns, so SQL compares them as strings, not as times; interval
     * is a plain integer.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_CATEGORY + " INTEGER, "
            + KEY_ID_SERVICE + " INTEGER, "
            + KEY_START + " VARCHAR, "
            + KEY_END + " VARCHAR, "
            + KEY_INTERVAL + " INTEGER);";

    public PeriodosDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    public long createPeriod(int category, int id_service, String start, String end, int interval) {
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY, category);
        values.put(KEY_ID_SERVICE, id_service);
        values.put(KEY_START, start);
        values.put(KEY_END, end);
        values.put(KEY_INTERVAL, interval);
        // Returns the new row id, or -1 when SQLite rejects the insert.
        return insertRow(values);
    }

    public Cursor getAllPeriods() {
        return queryRows(null, null);
    }

    public boolean deleteAllPeriods() {
        // A null where clause deletes every row; the result is true only if at least one row was
        // removed.
        return deleteRows(null);
    }
}
