package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the "deportes" SQLite table. Every query, update and delete is limited to rows whose
 * complex column equals the complex id read when the adapter is built.
 */
public class DeportesDbAdapter {

	private static final String TAG = "DeportesDbAdapter";
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;
	/**
	 * Read once in the constructor. A later change to the preference is not seen by this instance,
	 * so reads and writes keep using the old complex.
	 */
	private int id_complex = 0;
	/**
	 * Database creation sql statement
	 */
	private static final String DATABASE_CREATE =
	        "CREATE TABLE deportes (" +
	        "_id INTEGER PRIMARY KEY  NOT NULL ," +
	        "excId INTEGER  NOT NULL," +
	        "nombre VARCHAR NOT NULL," +
	        "desc TEXT," +
	        "field INTEGER," +
	        "id_building INTEGER," +
	        "method_booking INTEGER," +
	        "pic_big INTEGER NOT NULL," +
	        "courts INTEGER NOT NULL," +
	        "data VARCHAR NOT NULL," +
	        "hours VARCHAR NOT NULL," +
	        "latitud DOUBLE NOT NULL," +
	        "complex INTEGER NOT NULL," +
	        "longitud DOUBLE NOT NULL);";

	private static final String DATABASE_NAME = "deportes";
	private static final String DATABASE_TABLE = "deportes";
	/**
	 * This is a static, non-final field, so upgradeDatabase raises it for every adapter in the
	 * process. Any new helper then opens with the higher version.
	 */
	private static int DATABASE_VERSION = 2;
	public static final String KEY_ROWID = "_id";
	public static final String KEY_NAME = "nombre";
	public static final String KEY_DESC = "desc";
	public static final String KEY_EXCID = "excId";
	public static final String KEY_PICBIG = "pic_big";
	public static final String KEY_COURTS = "courts";
	public static final String KEY_DATA = "data";
	public static final String KEY_HOURS = "hours";
	public static final String KEY_LAT = "latitud";
	public static final String KEY_LON = "longitud";
	public static final String KEY_FIELD = "field";
	public static final String KEY_COMPLEX = "complex";
	public static final String KEY_ID_BUILDING = "id_building";
	public static final String KEY_METHOD_BOOKING = "method_booking";

	private final Context mCtx;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Ejecución de la sentencia SQL
			db.execSQL(DATABASE_CREATE);

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Every version change drops the whole table and recreates it, whatever the old and
			// new numbers are. All sports of all complexes are lost.
			Log.w(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
			db.execSQL("DROP TABLE IF EXISTS deportes");
			Log.w(TAG + " new version", DATABASE_VERSION + " ");
			onCreate(db);
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// The raised version is not kept across restarts; the existing table is left as it is.
		}
	}

	/**
	 * Constructor - takes the context to allow the database to be opened/created
	 *
	 * @param ctx the Context within which to work
	 */
	public DeportesDbAdapter(Context ctx) {
		this.mCtx = ctx;
		Log.i("context", "bbdd");
		// Defaults to 0 when the preference is missing, so rows are then stored and looked up
		// under complex 0.
		id_complex = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
	}

	/**
	 * Open the deportes database. If it cannot be opened, try to create a new
	 * instance of the database. If it cannot be created, throw an exception to
	 * signal the failure
	 *
	 * @return this (self reference, allowing this to be chained in an initialization call)
	 * @throws SQLException if the database could be neither opened or created
	 */
	public DeportesDbAdapter open() throws SQLException {
		// A new helper is made on each call. getWritableDatabase creates the file on first use and
		// runs onUpgrade when the stored version is lower.
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * With the version going from 2 to 3, open() finds the file still at 2 and upgrades it. The
	 * explicit onUpgrade then drops and recreates the table a second time, leaving it empty. The
	 * helper is closed on return, so open() must be called again before any other method.
	 */
	public DeportesDbAdapter upgradeDatabase() throws SQLException {
		DATABASE_VERSION = DATABASE_VERSION + 1;
		open();
		mDbHelper.onUpgrade(mDb, DATABASE_VERSION - 1, DATABASE_VERSION);
		close();
		return this;
	}

	/**
	 * Crear deporte
	 *
	 * @param excId
	 * @param nombre
	 * @param desc
	 * @param pic_big
	 * @param courts
	 * @param data
	 * @param lat
	 * @param lon
	 * @param field
	 * @param hours
	 * @param id_building
	 * @param method_booking
	 * @return rowId or -1 if failed
	 */
	public long createSport(int excId, String nombre, String desc, int pic_big, int courts, String data, double lat, double lon, int field, String hours, int id_building, int method_booking) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_EXCID, excId);
		initialValues.put(KEY_NAME, nombre);
		initialValues.put(KEY_DESC, desc);
		initialValues.put(KEY_PICBIG, pic_big);
		initialValues.put(KEY_COURTS, courts);
		initialValues.put(KEY_DATA, data);
		initialValues.put(KEY_LAT, lat);
		initialValues.put(KEY_LON, lon);
		initialValues.put(KEY_FIELD, field);
		// The complex always comes from the adapter, never from the caller.
		initialValues.put(KEY_COMPLEX, id_complex);
		initialValues.put(KEY_HOURS, hours);
		initialValues.put(KEY_METHOD_BOOKING, method_booking);
		initialValues.put(KEY_ID_BUILDING, id_building);
		return mDb.insert(DATABASE_TABLE, null, initialValues);
	}

	/**
	 * Actualizar deporte
	 *
	 * @param excId
	 * @param nombre
	 * @param desc
	 * @param pic_big
	 * @param courts
	 * @param data
	 * @param lat
	 * @param lon
	 * @param field
	 * @param hours
	 * @param id_building
	 * @param method_booking
	 * @return number of rows affected
	 */
	public long updateSport(int excId, String nombre, String desc, int pic_big, int courts, String data, double lat, double lon, int field, String hours, int id_building, int method_booking) {
		// excId is not written. It only selects the row, together with the current complex.
		// Returns 0 when nothing matches.
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME, nombre);
		initialValues.put(KEY_DESC, desc);
		initialValues.put(KEY_PICBIG, pic_big);
		initialValues.put(KEY_COURTS, courts);
		initialValues.put(KEY_DATA, data);
		initialValues.put(KEY_LAT, lat);
		initialValues.put(KEY_LON, lon);
		initialValues.put(KEY_FIELD, field);
		initialValues.put(KEY_COMPLEX, id_complex);
		initialValues.put(KEY_HOURS, hours);
		initialValues.put(KEY_METHOD_BOOKING, method_booking);
		initialValues.put(KEY_ID_BUILDING, id_building);
		return mDb.update(DATABASE_TABLE, initialValues, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null);
	}

	/**
	 * Copia la base de datos desde el proyecto
	 */
	public void copyDataBase(Context context) throws IOException {
		// Creates or upgrades the helper's file, then releases it before the asset copy is
		// written.
		SQLiteDatabase dbp = mDbHelper.getReadableDatabase();
		dbp.close();
		InputStream myInput = null;
		OutputStream myOutput = null;
		try {
			//Open the asset db as the input stream
			myInput = context.getAssets().open(DATABASE_NAME, 0);

			// The stored path is joined directly to the name, so it must end with a separator.
			// With the empty default the target becomes the relative name "deportes".
			String sp_db_path = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("db_path", "");
			String db = sp_db_path + (DATABASE_NAME);
			Log.i("File output 31", db + " ");
			//Open the empty db as the output stream
			myOutput = new FileOutputStream(db);

			//transfer bytes from the inputfile to the outputfile
			byte[] buffer = new byte[1024];
			int length;
			// Stops when read returns 0 or -1.
			while ((length = myInput.read(buffer)) > 0) {
				myOutput.write(buffer, 0, length);
			}
			//Close the streams
			myOutput.flush();
			myOutput.close();
			myInput.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} catch (NullPointerException e) {
			e.printStackTrace();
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

	public boolean databaseExist() {
		File dbFile = new File(mCtx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("db_path", "") + DATABASE_NAME);

		return dbFile.exists();
	}

	private boolean checkDataBase() {
		boolean exists = false;
		try {

			SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(DATABASE_NAME, null,
					SQLiteDatabase.OPEN_READONLY);
			checkDB.close();
			exists = checkDB != null;
		} catch (SQLiteException e) {
		}
		return exists;
	}

	/**
	 * Delete the sport with the given excId
	 *
	 * @param excId id of sport to delete
	 * @return true if deleted, false otherwise
	 */
	public boolean deleteSport(int excId) {
		// True only when at least one row of the current complex was removed.
		return mDb.delete(DATABASE_TABLE, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null) > 0;
	}

	public boolean deleteAllSports() {
		// Removes only the current complex's rows and returns false when it had none.
		return mDb.delete(DATABASE_TABLE, KEY_COMPLEX + "=" + id_complex, null) > 0;
	}

	/**
	 * Return a Cursor over the list of all deportes in the database
	 *
	 * @return Cursor over all deportes
	 */
	public Cursor fetchAllSports() {

		// The cursor is moved to the first row. On an empty result moveToFirst returns false, so
		// callers must check the position before reading.
		Cursor mCursor = mDb.query(DATABASE_TABLE, new String[]{
				KEY_ROWID,
				KEY_EXCID,
				KEY_NAME,
				KEY_DESC,
				KEY_PICBIG,
				KEY_COURTS,
				KEY_DATA,
				KEY_LAT,
				KEY_LON,
				KEY_FIELD,
				KEY_HOURS,
				KEY_ID_BUILDING,
				KEY_METHOD_BOOKING,}, KEY_COMPLEX + "=" + id_complex, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Not positioned. The caller must move the cursor before reading excId.
	 */
	public Cursor fetchAllIds() {
		return mDb.query(DATABASE_TABLE, new String[]{
				KEY_EXCID}, KEY_COMPLEX + "=" + id_complex, null, null, null, null);
	}

	/**
	 * Return a Cursor positioned at the sport that matches the given rowId
	 *
	 * @param rowId id of sport to retrieve
	 * @return Cursor positioned to matching sport, if found
	 * @throws SQLException if sport could not be found/retrieved
	 */
	public Cursor fetchSportById(int rowId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[]{
				KEY_ROWID,
				KEY_EXCID,
				KEY_NAME,
				KEY_DESC,
				KEY_PICBIG,
				KEY_COURTS,
				KEY_DATA,
				KEY_LAT,
				KEY_LON,
				KEY_FIELD,
				KEY_HOURS,
				KEY_ID_BUILDING,
				KEY_METHOD_BOOKING,
		}, KEY_ROWID + "=" + rowId + " and " + KEY_COMPLEX + "=" + id_complex, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
	/**
	 * Return a Cursor positioned at the sport that matches the given name
	 *
	 * @param name of the sport to retrieve
	 * @return Cursor positioned to matching sport, if found
	 * @throws SQLException if sport could not be found/retrieved
	 */
	public Cursor fetchSportByName(String name) throws SQLException {
		// The name is bound as an argument, so quotes in it need no escaping. String.valueOf(null)
		// gives "null", which matches only a sport literally named "null".
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[]{

				KEY_ROWID,
				KEY_EXCID,
				KEY_NAME,
				KEY_DESC,
				KEY_PICBIG,
				KEY_COURTS,
				KEY_DATA,
				KEY_LAT,
				KEY_LON,
				KEY_FIELD,
				KEY_HOURS,
				KEY_ID_BUILDING,
				KEY_METHOD_BOOKING}, KEY_NAME + "=? and " + KEY_COMPLEX + "=" + id_complex, new String[]{String.valueOf(name)}, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	/**
	 * Return a Cursor positioned at the sport that matches the given excId
	 *
	 * @param excId id of sport to retrieve
	 * @return Cursor positioned to matching sport, if found
	 * @throws SQLException if sport could not be found/retrieved
	 */
	public Cursor fetchSportByExcId(int excId) throws SQLException {

		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[]{KEY_ROWID,
				KEY_EXCID,
				KEY_NAME,
				KEY_DESC,
				KEY_PICBIG,
				KEY_COURTS,
				KEY_DATA,
				KEY_LAT,
				KEY_LON,
				KEY_FIELD,
				KEY_HOURS,
				KEY_ID_BUILDING,
				KEY_METHOD_BOOKING}, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	public Cursor fetchSportByIdBuilding(int id_building) throws SQLException {
		// A building can hold several sports. The cursor is set on the first of them.
		Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[]{KEY_EXCID, KEY_ROWID,
				KEY_EXCID,
				KEY_NAME,
				KEY_DESC,
				KEY_PICBIG,
				KEY_COURTS,
				KEY_DATA,
				KEY_LAT,
				KEY_LON,
				KEY_FIELD,
				KEY_HOURS,
				KEY_ID_BUILDING,
				KEY_METHOD_BOOKING}, KEY_ID_BUILDING + "=" + id_building + " and " + KEY_COMPLEX + "=" + id_complex, null, null, null, null, null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
	}
}
