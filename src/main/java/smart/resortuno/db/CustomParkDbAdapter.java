/*
 * Stores and looks up park records for one complex in a local SQLite table, which the nested
 * SQLiteOpenHelper creates and this adapter reads and writes. The complex id is read from the
 * "user" preferences once, at construction. It is written into every insert and appended to the
 * WHERE clause of every update, delete and query, so one table can hold several complexes without
 * them seeing each other's rows. open() must run before any other call, because it sets the
 * database handle that every write and read uses; close() releases it through the helper. Writes
 * hold a shared static lock and reads do not, and most fetch methods return a cursor already moved
 * to its first row.
 */
package smart.resortuno.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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
 * Each instance owns its own helper and database handle. Instances built while the preference
 * holds different complex ids read and write separate sets of rows in the same table.
 */
public class CustomParkDbAdapter {

    /**
     * These column names are used in DATABASE_CREATE and in the projections and WHERE clauses
     * below, and callers read cursors by them. An existing database keeps its old schema until
     * DATABASE_VERSION changes, so a renamed or added column reaches existing installs only
     * through onUpgrade.
     */
    public static final String KEY_NAME = "nombre";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_LAT = "latitud";
    public static final String KEY_LON = "longitud";
    public static final String KEY_LOGO = "id_logo";
    public static final String KEY_IDS_IMAGES = "ids_images";
    public static final String KEY_DESC = "desc";
    public static final String KEY_CATEGORY = "category";
    
    public static final String KEY_SHARE_FB = "share_fb";
    public static final String KEY_VIDEO = "video";
    public static final String KEY_EXCID = "excId";
    public static final String KEY_ID_BUILDING = "id_building";
    
    public static final String KEY_HANDICAP = "handicap";
    public static final String KEY_REQUIREMENTS = "requirements";
    public static final String KEY_TARGET = "target";
    public static final String KEY_TURNS = "turns_list";
    public static final String KEY_DURATION = "duration";
    
    public static final String KEY_COMPLEX = "complex";
    public static final String KEY_TIPO_PARK = "id_tipo";
    
    /**
     * Monitor for all write methods. It holds a string literal, which Java interns, so any other
     * class that locks on the same "dblock" literal locks this same object, and writes through
     * both are serialized.
     */
    public static String Lock = "dblock";

    /**
     * Serves as the database file name given to the helper, as the table name, and as the asset
     * name that copyDataBase reads.
     */
    private static String DATABASE_NAME = "customparkBBDD";
    private static final String DATABASE_TABLE = DATABASE_NAME;
    private static final String TAG = DATABASE_TABLE + "DbAdapter";
    /**
     * Raising this makes the helper call onUpgrade on existing installs, which drops the table and
     * every row in it.
     */
    private static final int DATABASE_VERSION = 2;

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    /**
     * Complex id that scopes every row. It stays 0 when the preference is missing and is not
     * re-read after construction, so a later preference change takes effect only in a new adapter.
     */
    private int id_complex=0;

    /**
     * Five columns are NOT NULL: category, excId, nombre, id_tipo and complex. The int columns
     * always get a value from the write methods, but a null name makes insert fail and return -1.
     * _id is INTEGER PRIMARY KEY, so SQLite assigns it on insert; nothing makes excId unique, even
     * within one complex.
     */
    private static final String DATABASE_CREATE =
        "CREATE TABLE " + DATABASE_NAME+ " (" +
    		"_id" + " INTEGER PRIMARY KEY  NOT NULL ,"+
    		KEY_CATEGORY + " INTEGER NOT NULL,"+
    		KEY_EXCID + " INTEGER  NOT NULL,"+
    		KEY_NAME + " VARCHAR NOT NULL,"+
    		KEY_DESC + " TEXT,"+
    		KEY_LOGO + " INTEGER,"+			
    		KEY_SHARE_FB + " INTEGER,"+
    		KEY_ID_BUILDING + " INTEGER,"+
    		KEY_HANDICAP + " VARCHAR,"+
    		KEY_REQUIREMENTS + " VARCHAR,"+
    		KEY_TARGET + " VARCHAR,"+
    		KEY_TURNS + " VARCHAR,"+
    		KEY_VIDEO + " VARCHAR,"+  //url en txt
    		KEY_DURATION + " VARCHAR,"+
    		
    		KEY_LAT + " DOUBLE,"+
 		    KEY_LON + " DOUBLE,"+
    		KEY_TIPO_PARK + " INTEGER NOT NULL,"+
    		KEY_COMPLEX + " INTEGER NOT NULL,"+
    		KEY_IDS_IMAGES + " VARCHAR"+    		
         ");";
    
    private final Context mCtx;

    /**
     * Only reads the complex id. No database is opened here, so open() must follow before any
     * write or query.
     */
    public CustomParkDbAdapter(Context ctx, String baseDatos) {
        mCtx = ctx;
        Log.i("cambia nombre","1");
        Log.i("context","bbdd");
        SharedPreferences pref = mCtx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        id_complex=pref.getInt("id_complex_app", 0);
    }

    /**
     * Runs onCreate the first time the database file is opened and onUpgrade when the stored
     * version is lower than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
    	
		DatabaseHelper(Context context ) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(DATABASE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
                    + newVersion + ", which will destroy all old data");
            // The drop must run before onCreate because CREATE TABLE without IF NOT EXISTS fails
            // while the table still exists. Old rows are not migrated.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
            onCreate(db);
        }
    }

    /**
     * Open the inPark database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public CustomParkDbAdapter open() throws SQLException {
        // getWritableDatabase creates the file and runs onCreate or onUpgrade as needed, and
        // throws if the database can be neither opened nor created.
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        
        return this;
    }

    public void close() {
        // mDbHelper is set only in open(), so calling close() first throws NullPointerException.
        mDbHelper.close();
    }


    /**
     * Create a new park using the data provided. If the park is
     * successfully created return the new rowId, otherwise return
     * a -1 to indicate failure.
     * 
     * @param name the name of the park
     * @return rowId or -1 if failed
     */
    public long createPark(int category, int excId, String name, String desc, int logo_id, String ids_images,double latitud, double longitud, String video, int shareFb, int id_building,String handicap,String requirements,String target,String duration,String turns,int tipoPark ) {
        // Locking on the shared Lock makes writers through this adapter, and through any class
        // locking the same object, run one at a time.
        synchronized (Lock) {
        	ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_CATEGORY, category);
            initialValues.put(KEY_EXCID, excId);
            initialValues.put(KEY_NAME, name);
            initialValues.put(KEY_DESC, desc);
            initialValues.put(KEY_LOGO, logo_id);
            initialValues.put(KEY_IDS_IMAGES, ids_images);
            initialValues.put(KEY_LAT, latitud);
            initialValues.put(KEY_LON, longitud);
            initialValues.put(KEY_VIDEO, video);
            initialValues.put(KEY_SHARE_FB, shareFb);
            initialValues.put(KEY_ID_BUILDING, id_building);
            initialValues.put(KEY_HANDICAP, handicap);
            initialValues.put(KEY_REQUIREMENTS, requirements);
            initialValues.put(KEY_TARGET, target);
            initialValues.put(KEY_DURATION, duration);
            initialValues.put(KEY_TURNS, turns);
            initialValues.put(KEY_TIPO_PARK, tipoPark);
            // The complex value comes from the adapter, not from the arguments, so each new row
            // belongs to the complex that was current when the adapter was built.
            initialValues.put(KEY_COMPLEX, id_complex);
            // Returns the new _id, or -1 when the insert fails, for example on a null name.
            return mDb.insert(DATABASE_TABLE, null, initialValues);
        }
    }
    /**
     * Matches rows by excId within the current complex, overwrites every column with the given
     * values and returns the number of rows changed. With excId 42 and complex 3 the clause is
     * "excId=42 and complex=3". When no row matches it returns 0 and inserts nothing, so adding a
     * new park still needs createPark.
     */
    public long updatePark(int category, int excId, String name, String desc, int logo_id, String ids_images,double latitud, double longitud, String video, int shareFb, int id_building,String handicap,String requirements,String target,String duration,String turns,int tipoPark) {
        synchronized (Lock) {
            ContentValues initialValues = new ContentValues();
            initialValues.put(KEY_CATEGORY, category);
            initialValues.put(KEY_EXCID, excId);
            initialValues.put(KEY_NAME, name);
            initialValues.put(KEY_DESC, desc);
            initialValues.put(KEY_LOGO, logo_id);
            initialValues.put(KEY_IDS_IMAGES, ids_images);
            initialValues.put(KEY_LAT, latitud);
            initialValues.put(KEY_LON, longitud);
            initialValues.put(KEY_VIDEO, video);
            initialValues.put(KEY_SHARE_FB, shareFb);
            initialValues.put(KEY_ID_BUILDING, id_building);
            initialValues.put(KEY_HANDICAP, handicap);
            initialValues.put(KEY_REQUIREMENTS, requirements);
            initialValues.put(KEY_TARGET, target);
            initialValues.put(KEY_DURATION, duration);
            initialValues.put(KEY_TURNS, turns);
            initialValues.put(KEY_TIPO_PARK, tipoPark);
            initialValues.put(KEY_COMPLEX, id_complex);
            return mDb.update(DATABASE_TABLE, initialValues,KEY_EXCID+"="+excId+" and "+KEY_COMPLEX+"="+id_complex,null);
        }
    }
    
    
    //COPIA EL ARCHIVO DE LA BASE DE DATOS DE ASSETS A LA RUTA GUARDADA EN LAS PREFERENCIAS//
    public void copyDataBase(Context c) throws IOException {
    	
        // The asset and the destination file share the database name. The destination directory
        // comes from the "db_path" preference: with db_path "dir/" the file written is
        // "dir/customparkBBDD", and with no preference it is the bare name.
        String originDB = DATABASE_NAME;
        String destinyDB = DATABASE_NAME;
        // Requires open() to have run, since mDbHelper is set only there. If open() left mDb open,
        // the helper returns that same instance, so this closes mDb too, and open() must be called
        // again before further queries.
        mDbHelper.getReadableDatabase().close();
        try {

            //Open your local db as the input stream
            InputStream myInput = c.getAssets().open(originDB);
            OutputStream myOutput = null;
            try {

            // Path to the destination db
        	SharedPreferences pref = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS); 
        	String outFileName = pref.getString("db_path", "")+destinyDB;
            Log.i("File output 4",outFileName+" ");  
            //Open the destination db as the output stream
            myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the
            // bytes actually read, so a final partial chunk of 300 out of 1024 is written as 300
            // bytes.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            } finally {
                // The nested finally closes the output first and still closes the input if closing
                // the output throws. myOutput is null here when the FileOutputStream could not be
                // created.
                try {
                    if (myOutput != null) myOutput.close();
                } finally {
                    myInput.close();
                }
            }
            
        } catch (IOException e) {
            // Any IOException from opening, copying or closing is printed and not rethrown, so the
            // method returns normally after a failed copy.
            e.printStackTrace();
        }
    }

    //COMPRUEBA QUE LA BASE DE DATOS SE INSTALO CORRECTAMENTE//
    @SuppressWarnings("deprecation")
	private boolean checkDataBase() {

        try{
            // Opens DATABASE_NAME as a path in read-only mode. Success returns true; an
            // SQLiteException, such as one for a missing file, returns false.
            SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(DATABASE_NAME,null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();

            return checkDB != null ? true : false;
        } catch(SQLiteException e) {

        }

        return false;
    }
    

    /**
     * Delete the park with the given excId
     * 
     * @param excId excId of park to delete
     * @return true if deleted, false otherwise
     */
    public boolean deletePark(int excId) {
        synchronized (Lock) {
            // Removes every row with this excId in the current complex, not just one, and reports
            // true if at least one row was removed.
            return mDb.delete(DATABASE_TABLE, KEY_EXCID + "=" + excId + " and "+KEY_COMPLEX+"="+id_complex, null) > 0;
        }
    }
    public boolean deleteAllParksByType(int tipo) {
        synchronized (Lock) {
            // Removes all rows of one id_tipo in the current complex; returns false when none
            // existed.
            return mDb.delete(DATABASE_TABLE, KEY_TIPO_PARK + "=" + tipo + " and "+KEY_COMPLEX+"="+id_complex, null) > 0;
        }
    }
    
    
    /**
     * Return a Cursor over the list of all parks in the database
     * 
     * @return Cursor over all parks
     */
    public Cursor fetchAllPark() {
    	
        // Returns all rows of the current complex. The projection leaves out id_tipo, so
        // getColumnIndex for it returns -1 on this cursor.
        Cursor cursor = mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS
                }, KEY_COMPLEX+"="+id_complex, null, null, null, null);
        // moveToFirst lets callers read the first row at once. On an empty result it returns false
        // and the cursor sits on no row, so callers should check getCount before reading.
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }

    /**
     * Return a Cursor over the parks of the given category
     * 
     * @return Cursor over the parks of the category
     */
    public Cursor fetchParkByCategory(int rowId) {
    	
        // Filters on the category column, whatever the parameter is called, and like fetchAllPark
        // it omits id_tipo.
        Cursor cursor = mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS
                }, 
                KEY_CATEGORY+"="+rowId+" and "+KEY_COMPLEX+"="+id_complex, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }
    /**
     * Return a Cursor over the parks with the given excId
     * 
     * @return Cursor over the parks with the excId
     */
    public Cursor fetchfirstParkByExcid(int rowId) {
    	
        // The excId is passed as a bound argument while complex is concatenated. Every matching
        // row is returned, not only the first, with the cursor placed on the first one.
        Cursor cursor = mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS
                }, 
                KEY_EXCID+"=? and "+KEY_COMPLEX+"="+id_complex, new String[] { String.valueOf(rowId) }, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

    }

    
    /**
     * Return a Cursor over the list of all ExcId  in the database
     * 
     * @return Cursor over all ExcId 
     */
    public Cursor fetchAllIds() {
        // Returns only excId values and does not call moveToFirst, so the cursor starts before the
        // first row and a moveToNext loop visits every id.
        return  mDb.query(DATABASE_TABLE, new String[] {KEY_EXCID}, 
        		KEY_COMPLEX+"="+id_complex, null, null, null, null);

    }
    /**
     * Same as fetchAllIds but limited to one id_tipo, the same set that deleteAllParksByType
     * removes.
     */
    public Cursor fetchAllIdsByType(int tipo) {
            return  mDb.query(DATABASE_TABLE, new String[] {KEY_EXCID}, 
            		KEY_COMPLEX+"="+id_complex+" and "+KEY_TIPO_PARK+"="+tipo, null, null, null, null);

        }
    
    /**
     * Return a Cursor positioned at the park that matches the given rowId
     * 
     * @param rowId id of park to retrieve
     * @return Cursor positioned to matching park, if found
     * @throws SQLException if park could not be found/retrieved
     */
    public Cursor fetchPark(long rowId) throws SQLException {
        // This long overload matches the _id primary key, while fetchPark(int) matches excId. An
        // int argument, as in fetchPark(7), picks the excId version, and fetchPark(7L) picks this
        // one. Its projection has no excId column.
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_NAME,
        		KEY_CATEGORY,
        		KEY_LOGO,
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS,
        		KEY_TIPO_PARK
                }, KEY_ROWID + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    /**
     * Matches the exact name through a bound argument, so names containing quotes need no
     * escaping. No excId column is returned.
     */
    public Cursor fetchParkByName(String name) {
        Cursor mCursor =
            	   mDb.query(DATABASE_TABLE, new String[] {
                   		KEY_ROWID, 
                   		KEY_NAME, 
                   		KEY_CATEGORY, 
                   		KEY_LOGO, 
                   		KEY_DESC,
                   		KEY_IDS_IMAGES,
                   		KEY_LAT,
                   		KEY_LON,
                   		KEY_VIDEO,
                   		KEY_SHARE_FB,
                   		KEY_ID_BUILDING,
                   		KEY_HANDICAP,
                   		KEY_REQUIREMENTS,
                   		KEY_TARGET,
                   		KEY_DURATION,
                   		KEY_TURNS,
                   		KEY_TIPO_PARK                    		
                        }, 
                        KEY_NAME+"=? and "+KEY_COMPLEX+"="+id_complex, new String[] { name }, 
                        null, null, null);

        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

        }
    /**
     * Same match as fetchParkByName, but it also returns excId and leaves the cursor before the
     * first row.
     */
    public Cursor fetchParkByName2(String name) {
        Cursor mCursor =
            	   mDb.query(DATABASE_TABLE, new String[] {
                   		KEY_ROWID, 
                   		KEY_NAME, 
                   		KEY_CATEGORY, 
                   		KEY_LOGO, 
                   		KEY_DESC,
                   		KEY_IDS_IMAGES,
                   		KEY_LAT,
                   		KEY_LON,
                   		KEY_EXCID,
                   		KEY_VIDEO,
                   		KEY_SHARE_FB,
                   		KEY_ID_BUILDING,
                   		KEY_HANDICAP,
                   		KEY_REQUIREMENTS,
                   		KEY_TARGET,
                   		KEY_DURATION,
                   		KEY_TURNS,
                   		KEY_TIPO_PARK                    		
                        }, 
                        KEY_NAME+"=? and "+KEY_COMPLEX+"="+id_complex, new String[] { name }, null, null, null);

        return mCursor;

        }
    /**
     * Selects by excId. Because _id is in the projection, the distinct query removes no rows, so
     * several rows sharing one excId all come back.
     */
    public Cursor fetchPark(int rowId) throws SQLException {
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS,
        		KEY_TIPO_PARK                    		
                }, KEY_EXCID + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
    /**
     * Selects rows by id_building within the current complex and returns every column, including
     * id_tipo.
     */
    public Cursor fetchParkByIdBuilding(int rowId) throws SQLException {
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_EXCID,
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS,        		
                KEY_TIPO_PARK                    		
                }, KEY_ID_BUILDING + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
    /**
     * Uses the same category filter as fetchParkByCategory, but its result also carries id_tipo
     * and comes from a distinct query.
     */
    public Cursor fetchTypePark(int rowId) throws SQLException {
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_EXCID,
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS,        		
                KEY_TIPO_PARK                    		
                }, KEY_CATEGORY + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
    /**
     * Selects by id_tipo: the same rows whose ids fetchAllIdsByType lists and that
     * deleteAllParksByType removes.
     */
    public Cursor fetchParkByTipo(int type) throws SQLException {
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_NAME, 
        		KEY_CATEGORY, 
        		KEY_LOGO, 
        		KEY_DESC,
        		KEY_IDS_IMAGES,
        		KEY_LAT,
        		KEY_LON,
        		KEY_EXCID,
        		KEY_VIDEO,
        		KEY_SHARE_FB,
        		KEY_ID_BUILDING,
        		KEY_HANDICAP,
        		KEY_REQUIREMENTS,
        		KEY_TARGET,
        		KEY_DURATION,
        		KEY_TURNS,        		        	    		
                KEY_TIPO_PARK                    		
                }, KEY_TIPO_PARK + "=" + type + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
}
