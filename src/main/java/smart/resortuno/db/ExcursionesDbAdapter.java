package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Wraps the "excursiones" table. All access is limited to the complex id read from preferences
 * when the adapter is built.
 */
public class ExcursionesDbAdapter {
	
	private static final String TAG = "ExcursionesDbAdapter";
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    /**
     * Fixed at construction. Defaults to 0 when "id_complex_app" is unset.
     */
    private int id_complex = 0;

    /**
     * Database creation sql statement
     */
    private static final String DATABASE_CREATE =
        "CREATE TABLE excursiones (" +
        "_id INTEGER PRIMARY KEY  NOT NULL ," +
        "type INTEGER NOT NULL," +
        "excId INTEGER  NOT NULL," +
        "nombre VARCHAR NOT NULL," +
        "desc TEXT," +
        "id_logo INTEGER," +
        "latitud DOUBLE," +
        "longitud DOUBLE," +
        "video VARCHAR," +
        "bookable VARCHAR ," +
        "complex INTEGER NOT NULL," +
        "ids_images VARCHAR" +
        ");";

    private static final String DATABASE_NAME = "excursiones";
    private static final String DATABASE_TABLE = "excursiones";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on the next open, which drops every
     * stored excursion.
     */
    private static final int DATABASE_VERSION = 2;

    public static final String KEY_ROWID = "_id";
    public static final String KEY_TYPE  = "type";
    public static final String KEY_NAME  = "nombre";
    public static final String KEY_DESC  = "desc";
    public static final String KEY_EXCID = "excId";
    public static final String KEY_LOGO  = "id_logo";
    public static final String KEY_LAT   = "latitud";
    public static final String KEY_LON   = "longitud";
    public static final String KEY_VIDEO = "video";
    public static final String KEY_BOOKABLE = "bookable";
    public static final String KEY_COMPLEX = "complex";
    public static final String KEY_IDS_IMAGES = "ids_images";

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
            // The table is dropped and recreated on any version change, so all complexes lose
            // their rows.
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS excursiones");
            onCreate(db);
        }
    }

    /**
     * Constructor - takes the context to allow the database to be
     * opened/created
     *
     * @param ctx the Context within which to work
     */
    public ExcursionesDbAdapter(Context ctx) {
        this.mCtx = ctx;
        Log.i("context", "bbdd");
        id_complex = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
    }

    /**
     * Open the excursiones database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     *
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public ExcursionesDbAdapter open() throws SQLException {
        // A new helper on each call. getWritableDatabase creates the file on first use and
        // upgrades it when its version is older.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        mDbHelper.close();
    }


    /**
     * Crear excursion
     *
     * @param type
     * @param excId
     * @param nombre
     * @param desc
     * @param id_logo
     * @param lat
     * @param lon
     * @param ids_images
     * @param video
     * @param bookable
     * 
     * @return rowId or -1 if failed
     */
    public long createExcursion(int type, int excId, String nombre, String desc, int id_logo, String ids_images, double lat, double lon, String video, String bookable) {
        // Note the parameter order: ids_images comes before lat and lon, unlike the column order.
        // Callers passing positional values must follow the signature. The complex is taken from
        // the adapter.
        ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_TYPE, type);
        initialValues.put(KEY_EXCID, excId);
        initialValues.put(KEY_NAME, nombre);
        initialValues.put(KEY_DESC, desc);
        initialValues.put(KEY_LOGO, id_logo);
        initialValues.put(KEY_IDS_IMAGES, ids_images);
        initialValues.put(KEY_LAT, lat);
        initialValues.put(KEY_LON, lon);
        initialValues.put(KEY_VIDEO, video);
        initialValues.put(KEY_BOOKABLE, bookable);
        initialValues.put(KEY_COMPLEX, id_complex);
        return mDb.insert(DATABASE_TABLE, null, initialValues);
    }
    
    /**
     * Actualizar excursion
     *
     * @param type
     * @param excId
     * @param nombre
     * @param desc
     * @param id_logo
     * @param lat
     * @param lon
     * @param ids_images
     * @param video
     * @param bookable
     * @return number of rows affected
     */
    public long updateExcursion(int type, int excId, String nombre, String desc, int id_logo, String ids_images, double lat, double lon, String video, String bookable) {
	    ContentValues initialValues = new ContentValues();
	    initialValues.put(KEY_TYPE, type);
	    // Rewrites excId with the same value the where clause matches, so the id never changes
	    // here.
	    initialValues.put(KEY_EXCID, excId);
	    initialValues.put(KEY_NAME, nombre);
	    initialValues.put(KEY_DESC, desc);
	    initialValues.put(KEY_LOGO, id_logo);
	    initialValues.put(KEY_LAT, lat);
        initialValues.put(KEY_LON, lon);
        initialValues.put(KEY_IDS_IMAGES, ids_images);
        initialValues.put(KEY_VIDEO, video);
        initialValues.put(KEY_BOOKABLE, bookable);
        initialValues.put(KEY_COMPLEX, id_complex);
        // Only rows of the current complex are touched. Returns 0 when the excId is not stored for
        // it.
        return mDb.update(DATABASE_TABLE, initialValues, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null);
	}

    /**
     * Copia la base de datos desde el proyecto
     */
    public void copyDataBase(Context context) throws IOException {
    	 // Lets the helper create or upgrade its file and then closes it, so the copy below writes
    	 // over a file the helper no longer holds.
    	 SQLiteDatabase dbp = mDbHelper.getReadableDatabase();
    	 dbp.close();
    	 InputStream myInput = null;
    	 OutputStream myOutput = null;
    	 try {
    		 //Open the asset db as the input stream
    		 myInput = context.getAssets().open(DATABASE_NAME);
    		 // Joined without a separator, so the stored path must end with one. An empty value
    		 // gives the relative name "excursiones".
    		 String sp_db_path = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("db_path","");
        	 String db = sp_db_path + (DATABASE_NAME);
        	 Log.i("File output 4", db + " ");
        	 //Open the empty db as the output stream
        	 myOutput = new FileOutputStream(db);
        	 
        	 //transfer bytes from the inputfile to the outputfile
        	 byte[] buffer = new byte[1024];
        	 int length;
        	 // Copies in 1024-byte chunks until read returns 0 or -1.
        	 while ((length = myInput.read(buffer)) > 0) {
        		 myOutput.write(buffer, 0, length);
        	 }

        	 myOutput.flush();
         } catch (IOException e) {
			e.printStackTrace();
			throw e;
         } finally {
        	 //Close the streams
        	 try {
        		 if (myOutput != null) myOutput.close();
        	 } finally {
        		 if (myInput != null) myInput.close();
        	 }
         }
    }

    private boolean checkDataBase() {
        boolean exists = false;
        try {
            SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();
            exists = checkDB != null;
        } catch (SQLiteException e)  {
        }
        return exists;
    }

    /**
     * Delete the excursion with the given excId
     *
     * @param excId id of excursion to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteExcursion(int excId) {
        // True only when a row of the current complex was removed.
        return mDb.delete(DATABASE_TABLE, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null) > 0;
    }
    
    public boolean deleteExcursions(){
    	// Clears only the current complex. Returns false when it had no rows.
    	return mDb.delete(DATABASE_TABLE, KEY_COMPLEX + "=" + id_complex, null) > 0;
    }

    /**
     * Return a Cursor over the list of all excursions in the database
     *
     * @return Cursor over all excursions
     */
    public Cursor fetchAllExcursions() {
        // Includes excId. On an empty result moveToFirst returns false and the cursor stays before
        // the first row.
        Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID,
	     													     KEY_NAME,
	     													     KEY_TYPE,
	                                                             KEY_LOGO,
	                                                             KEY_DESC,
	                                                             KEY_IDS_IMAGES,
	                                                             KEY_LAT,
	                                                             KEY_LON,
	                                                             KEY_EXCID,
	                                                             KEY_VIDEO,
	                                                             KEY_BOOKABLE
	    										 },KEY_COMPLEX + "=" + id_complex, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    public Cursor fetchExcursionsByType(int type) {
        Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID,
        													     KEY_NAME,
        													     KEY_TYPE,
        													     KEY_LOGO,
        													     KEY_DESC,
        													     KEY_IDS_IMAGES,
        													     KEY_LAT,
        													     KEY_LON,
        													     KEY_EXCID,
																 KEY_VIDEO,
																 KEY_BOOKABLE
		    										 			},KEY_TYPE + "=" + type + " and " + KEY_COMPLEX + "=" + id_complex, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    /**
     * Filters by type, not by excId, and leaves the excId column out of the result. Reading excId
     * from this cursor fails.
     */
    public Cursor fetchfirstExcursionsByExcid(int type) {
        Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] {KEY_ROWID,
        													     KEY_NAME,
        													     KEY_TYPE,
        													     KEY_LOGO,
        													     KEY_DESC,
        													     KEY_IDS_IMAGES,
        													     KEY_LAT,
        													     KEY_LON,
																 KEY_VIDEO,
																 KEY_BOOKABLE
		    										 			},KEY_TYPE + "=" + type + " and " + KEY_COMPLEX + "=" + id_complex, null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    public Cursor fetchAllIds(){
    	// Not positioned. The caller must move the cursor before reading.
    	return mDb.query(DATABASE_TABLE, new String[] {
                KEY_EXCID
                }, KEY_COMPLEX + "=" + id_complex, null, null, null, null);
    }

    /**
     * Return a Cursor positioned at the excursion that matches the given rowId
     *
     * @param rowId id of excursion to retrieve
     * @return Cursor positioned to matching excursion, if found
     * @throws SQLException if excursion could not be found/retrieved
     */
    public Cursor fetchExcursion(long rowId) throws SQLException {

        // Overloaded with fetchExcursion(int). A long argument matches _id, an int matches excId.
        // So fetchExcursion(5L) looks up row 5, while fetchExcursion(5) looks up excId 5. The
        // result here has no excId column.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
													     				   KEY_NAME,
																		   KEY_TYPE,
													     				   KEY_LOGO,
													     				   KEY_DESC,
													     				   KEY_IDS_IMAGES,
													     				   KEY_LAT,
													     				   KEY_LON,
																		   KEY_VIDEO,
																		   KEY_BOOKABLE
													     				   }, KEY_ROWID + "=" + rowId + " and " + KEY_COMPLEX + "=" + id_complex, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }

    /**
     * Return a Cursor positioned at the excursion that matches the given name
     *
     * @param name name of excursion to retrieve
     * @return Cursor positioned to matching excursion, if found
     */
    public Cursor fetchExcursionByName(String name){
    	// String.valueOf turns a null name into "null". The result lacks excId;
    	// fetchExcursionByName2 includes it.
    	Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
    			KEY_NAME,
				KEY_TYPE,
				KEY_LOGO,
				KEY_DESC,
				KEY_IDS_IMAGES,
				KEY_LAT,
				KEY_LON,
				KEY_VIDEO,
				KEY_BOOKABLE
    	}, KEY_NAME + "=? and " + KEY_COMPLEX + "=" + id_complex , new String[] { String.valueOf(name) }, null, null, null);
    	       if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
    
    /**
     * Return a Cursor over the excursions that match the given name,
     * including the excId column
     *
     * @param name name of excursion to retrieve
     * @return Cursor over matching excursions, not positioned
     */
    public Cursor fetchExcursionByName2(String name){
    	Cursor mCursor = mDb.query(DATABASE_TABLE, new String[] { KEY_ROWID,
    															  KEY_NAME,
    															  KEY_TYPE,
    															  KEY_LOGO,
    															  KEY_DESC,
    															  KEY_IDS_IMAGES,
    															  KEY_LAT,
    															  KEY_LON,
    															  KEY_EXCID,
    															  KEY_VIDEO,
    															  KEY_BOOKABLE
    															}, KEY_NAME + "=? and " + KEY_COMPLEX + "=" + id_complex, new String[] { name }, null, null, null);
        // Returned unpositioned, unlike the other lookups. The caller must call moveToFirst before
        // reading.
        return mCursor;
    }
    
    
    /**
     * Return a Cursor positioned at the excursion that matches the given excId
     *
     * @param excId id of excursion to retrieve
     * @return Cursor positioned to matching excursion, if found
     * @throws SQLException if excursion could not be found/retrieved
     */
    public Cursor fetchExcursion(int excId) throws SQLException {

        // Chosen for int arguments. Matches excId within the current complex and includes the
        // excId column.
        Cursor mCursor = mDb.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
													     				   KEY_NAME,
																		   KEY_TYPE,
													     				   KEY_LOGO,
													     				   KEY_DESC,
													     				   KEY_IDS_IMAGES,
													     				   KEY_LAT,
													     				   KEY_LON,
													     				   KEY_EXCID,
																		   KEY_VIDEO,
																		   KEY_BOOKABLE
													     				   }, KEY_EXCID + "=" + excId + " and " + KEY_COMPLEX + "=" + id_complex, null,
                null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

    }
}
