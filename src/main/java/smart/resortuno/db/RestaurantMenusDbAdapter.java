/*
 * Keeps restaurant menus in a one-table SQLite database, one row per menu looked up by id_menu
 * rather than by the autoincrement _id. createMenu inserts a row. updateMenu rewrites name,
 * service and dishes of the rows with that id_menu, and fetchMenu reads them back. All calls go
 * through the base class helpers after open().
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

/** Restaurant menus: the dishes are stored as a JSON array string. */
public class RestaurantMenusDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID_MENU = "id_menu";
    public static final String KEY_NAME = "name";
    public static final String KEY_ID_SERVICE = "id_service";
    public static final String KEY_DISHES = "dishes";

    private static final String DATABASE_NAME = "restaurant_menus";

    /**
     * id_menu is NOT NULL but not UNIQUE, so two createMenu calls with the same id leave two rows,
     * and updateMenu and fetchMenu match both.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID_MENU + " INTEGER NOT NULL, "
            + KEY_NAME + " VARCHAR, "
            + KEY_ID_SERVICE + " INTEGER, "
            + KEY_DISHES + " TEXT);";

    public RestaurantMenusDbAdapter(Context ctx) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
    }

    public long createMenu(int id_menu, String name, int id_service, String dishes) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID_MENU, id_menu);
        values.put(KEY_NAME, name);
        values.put(KEY_ID_SERVICE, id_service);
        values.put(KEY_DISHES, dishes);
        return insertRow(values);
    }

    public int updateMenu(int id_menu, String name, int id_service, String dishes) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, name);
        values.put(KEY_ID_SERVICE, id_service);
        values.put(KEY_DISHES, dishes);
        // Returns the number of rows changed; 0 means no row has that id_menu, and nothing is
        // inserted in that case.
        return updateRows(values, KEY_ID_MENU + "=?", String.valueOf(id_menu));
    }

    public Cursor fetchMenu(int id_menu) {
        // The cursor comes back already on its first row; when nothing matches, its getCount() is
        // 0 and it has no current row.
        return queryRows(null, KEY_ID_MENU + "=?", String.valueOf(id_menu));
    }
}
