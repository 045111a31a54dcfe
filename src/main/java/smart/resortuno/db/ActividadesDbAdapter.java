/*
 * Stores an activity timetable in a table whose name is chosen at construction. The public
 * constructor uses "actividades", while subclasses pass their own name to the protected
 * constructor so one schema serves several tables. create builds the matching CREATE TABLE
 * statement. Inserts, full reads and full deletes go through the TablaDbAdapter row helpers with
 * schema version 1.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Activity timetable: one row per activity, weekday and hour. */
public class ActividadesDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID_ACTIVITY = "id_activity";
    public static final String KEY_NAME = "name";
    public static final String KEY_WEEKDAY = "weekday";
    public static final String KEY_HOUR = "hour";
    public static final String KEY_LAT = "lat";
    public static final String KEY_LON = "lon";
    public static final String KEY_DESCRIPTION = "description";

    private static final String DATABASE_NAME = "actividades";

    /**
     * Builds the schema for the given table name, so each table made through the protected
     * constructor gets identical columns; id_activity is NOT NULL, while the other data columns
     * accept nulls.
     */
    private static String create(String table) {
        return "CREATE TABLE " + table + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID_ACTIVITY + " INTEGER NOT NULL, "
            + KEY_NAME + " VARCHAR, "
            + KEY_WEEKDAY + " INTEGER, "
            + KEY_HOUR + " VARCHAR, "
            + KEY_LAT + " DOUBLE, "
            + KEY_LON + " DOUBLE, "
            + KEY_DESCRIPTION + " TEXT);";
    }

    public ActividadesDbAdapter(Context ctx) {
        this(ctx, DATABASE_NAME);
    }

    /** The same timetable kept in another table (the children's and teens' activities). */
    protected ActividadesDbAdapter(Context ctx, String table) {
        // Passes schema version 1 and the statement built from this same table name, so the name
        // and the schema always match.
        super(ctx, table, 1, create(table));
    }

    /**
     * Packs the seven values into one row and returns insertRow's result. Each call adds a row, so
     * one activity held at several weekdays or hours is stored as several rows.
     */
    public long createActividad(int id_activity, String name, int weekday, String hour, double lat, double lon, String description) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_ACTIVITY, id_activity);
        values.put(KEY_NAME, name);
        values.put(KEY_WEEKDAY, weekday);
        values.put(KEY_HOUR, hour);
        values.put(KEY_LAT, lat);
        values.put(KEY_LON, lon);
        values.put(KEY_DESCRIPTION, description);
        return insertRow(values);
    }

    public Cursor getAllActivities() {
        // No selection is given, so every row of this table is returned.
        return queryRows(null, null);
    }

    public boolean deleteAllActivities() {
        // A null selection matches every row, so the whole timetable of this table is removed.
        return deleteRows(null);
    }
}
