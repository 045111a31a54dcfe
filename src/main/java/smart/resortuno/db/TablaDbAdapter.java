/*
 * Base for single-table SQLite adapters: each subclass passes a name, a version and a CREATE
 * statement. The same name serves as the database file, its one table and the asset that
 * copyDataBase reads. open() builds a SQLiteOpenHelper and takes a writable handle, which
 * insertRow, updateRows, deleteRows and queryRows then use, so open() must come first. close()
 * releases the helper. Writes from every subclass are serialized on the shared static Lock;
 * queries are not.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Common part of the single-table adapters of this package: the database file, its asset and its
 * table share one name. open() must run before the other methods. Values always go in as
 * parameters (ContentValues / selection arguments).
 */
public abstract class TablaDbAdapter {

    /**
     * A single static object shared by all subclasses, so writes to any of these databases from
     * different threads run one at a time.
     */
    public static String Lock = "dblock";

    protected final Context mCtx;
    protected final String databaseName;
    private final String databaseCreate;
    private final int databaseVersion;
    /**
     * Set by open() or lazily by copyDataBase; null until then, which close() checks for.
     */
    private DatabaseHelper mDbHelper;
    protected SQLiteDatabase mDb;

    protected TablaDbAdapter(Context ctx, String databaseName, int databaseVersion, String databaseCreate) {
        this.mCtx = ctx;
        this.databaseName = databaseName;
        this.databaseVersion = databaseVersion;
        this.databaseCreate = databaseCreate;
    }

    private class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, databaseName, null, databaseVersion);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(databaseCreate);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version bump drops the table and recreates it empty, so every stored row is lost
            // on upgrade.
            Log.w(databaseName, "Upgrading database from version " + oldVersion + " to " + newVersion);
            db.execSQL("DROP TABLE IF EXISTS " + databaseName);
            onCreate(db);
        }
    }

    public TablaDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        // getWritableDatabase creates the file and runs onCreate the first time; an SQLException
        // from it passes straight out of open().
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        if (mDbHelper != null) {
            mDbHelper.close();
        }
    }

    /** Copies the asset of the same name over the database file at the "db_path" preference. */
    public void copyDataBase(Context c) throws IOException {
        // The target directory comes from the "db_path" string in the "user" preferences.
        copyDataBase(c, c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("db_path", ""));
    }

    /** Copies the asset of the same name to dbPath + name (dbPath must end with a separator). */
    public void copyDataBase(Context c, String dbPath) throws IOException {
        if (mDbHelper == null) {
            mDbHelper = new DatabaseHelper(mCtx);
        }
        // Opening and closing once makes the helper create the database file before the copy
        // overwrites it, and leaves no handle of this helper open on it.
        mDbHelper.getReadableDatabase().close();
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            myInput = c.getAssets().open(databaseName);
            // dbPath is joined to the name with no separator, so it must end with one: "dir/" and
            // "rooms" give "dir/rooms".
            myOutput = new FileOutputStream(dbPath + databaseName);
            byte[] buffer = new byte[1024];
            int length;
            // Copies in 1024-byte chunks until read returns -1 at end of stream; a read of 0 would
            // also end the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            // The error is printed and rethrown, so callers still see it; the finally block closes
            // both streams again, which is harmless after the closes above.
            e.printStackTrace();
            throw e;
        } finally {
            if (myOutput != null) {
                try {
                    myOutput.close();
                } catch (IOException ignored) {
                }
            }
            if (myInput != null) {
                try {
                    myInput.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    protected long insertRow(ContentValues values) {
        synchronized (Lock) {
            // Returns the new row id, or -1 on failure.
            return mDb.insert(databaseName, null, values);
        }
    }

    protected int updateRows(ContentValues values, String where, String... args) {
        synchronized (Lock) {
            // Returns the number of rows changed.
            return mDb.update(databaseName, values, where, args);
        }
    }

    protected boolean deleteRows(String where, String... args) {
        synchronized (Lock) {
            // Turns the deleted-row count into true when it is above zero; a null where clause
            // deletes every row.
            return mDb.delete(databaseName, where, args) > 0;
        }
    }

    /** Query on this table; the cursor is returned positioned at its first row. */
    protected Cursor queryRows(String[] columns, String where, String... args) {
        // Not under Lock, so queries may run alongside writes; null columns selects all of them.
        Cursor cursor = mDb.query(databaseName, columns, where, args, null, null, null);
        if (cursor != null) {
            // On an empty result moveToFirst returns false and leaves the cursor with no current
            // row.
            cursor.moveToFirst();
        }
        return cursor;
    }
}
