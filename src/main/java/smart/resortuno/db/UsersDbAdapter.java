/*
 * Keeps users in a one-table SQLite database shared by every complex, and limits each read and
 * delete to one complex id fixed at construction. The one-argument constructor reads that id from
 * the "id_complex_app" int in the "user" preferences, with 0 when it is missing.
 */
package smart.resortuno.db;

import android.content.Context;
import android.database.Cursor;

/** Users signed in on this device, per complex (the "id_complex_app" preference unless given). */
public class UsersDbAdapter extends TablaDbAdapter {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_ID_USER = "id_user";
    public static final String KEY_NAME = "name";
    public static final String KEY_COMPLEX = "complex";

    private static final String DATABASE_NAME = "users";

    /**
     * complex is NOT NULL; it is the column that fetchAllUsers and deleteAllUsers filter on.
     */
    private static final String DATABASE_CREATE = "CREATE TABLE " + DATABASE_NAME + " ("
            + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + KEY_ID_USER + " INTEGER, "
            + KEY_NAME + " VARCHAR, "
            + KEY_COMPLEX + " INTEGER NOT NULL);";

    /**
     * Fixed per instance; a later change to the preference only affects adapters built after it.
     */
    private final int id_complex;

    public UsersDbAdapter(Context ctx) {
        this(ctx, ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
    }

    public UsersDbAdapter(Context ctx, int id_complex) {
        super(ctx, DATABASE_NAME, 1, DATABASE_CREATE);
        this.id_complex = id_complex;
    }

    public Cursor fetchAllUsers() {
        return queryRows(null, KEY_COMPLEX + "=?", String.valueOf(id_complex));
    }

    public boolean deleteAllUsers() {
        // Only rows of this complex are removed, and users of other complexes remain; true when at
        // least one row went.
        return deleteRows(KEY_COMPLEX + "=?", String.valueOf(id_complex));
    }
}
