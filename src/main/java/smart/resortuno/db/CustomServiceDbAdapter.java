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
 * Adapter over the custom-service table, whose file and table share one name. Reads, updates and
 * deletes are limited to the complex read in the constructor. open() must be called before any
 * other method.
 */
public class CustomServiceDbAdapter {

    public static final String KEY_NAME = "nombre";
    public static final String KEY_ROWID = "_id";

    public static final String KEY_LOGO = "id_logo";   
    public static final String KEY_EXCID = "excId";
    public static final String KEY_NAME_BULLET = "name_bullet";
    public static final String KEY_DESC_BULLET = "desc_bullet";
    public static final String KEY_ID_BULLET = "id_bullet";
    public static final String KEY_LEADS_ENABLED = "leads_enabled";
    public static final String KEY_SUBSERVICE = "id_subservice";
    public static final String KEY_TIPO_SERVICE = "id_tipo";
    
    public static final String KEY_COMPLEX = "complex";
    
    /**
     * Set from the same literal as CustomParkDbAdapter.Lock. Java interns it, so while neither
     * field is reassigned, writes in both adapters share one monitor.
     */
    public static String Lock = "dblock";

    private static String DATABASE_NAME = "customserviceBBDD";
    private static final String DATABASE_TABLE = DATABASE_NAME;
    private static final String TAG = DATABASE_TABLE + "DbAdapter";
    /**
     * Raising this makes onUpgrade drop the table and lose every stored service.
     */
    private static final int DATABASE_VERSION = 2;

    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private int id_complex=0;

    /**
     * excId has no unique constraint, so a service can occupy several rows, for example one per
     * bullet. The name, type and complex columns are NOT NULL, so a null name makes insert return
     * -1.
     */
    private static final String DATABASE_CREATE =
        "CREATE TABLE " + DATABASE_NAME+ " (" +
    		"_id" + " INTEGER PRIMARY KEY  NOT NULL ,"+
    		KEY_EXCID + " INTEGER  NOT NULL,"+
    		KEY_NAME + " VARCHAR NOT NULL,"+
    		KEY_LOGO + " INTEGER,"+
    		KEY_SUBSERVICE + " INTEGER,"+
    		KEY_LEADS_ENABLED + " INTEGER,"+
    		KEY_NAME_BULLET + " VARCHAR,"+
    		KEY_DESC_BULLET + " VARCHAR,"+
    		KEY_ID_BULLET + " INTEGER,"+
    		
    		KEY_COMPLEX + " INTEGER NOT NULL,"+
    		KEY_TIPO_SERVICE + " INTEGER NOT NULL"+
         ");";
    
    private final Context mCtx;

    /**
     * id_complex is fixed at construction. If the "id_complex_app" preference is missing, it
     * defaults to 0, and the adapter then works on complex 0.
     */
    public CustomServiceDbAdapter(Context ctx) {
        mCtx = ctx;
        Log.i("cambia nombre","1");
        Log.i("context","bbdd");
        SharedPreferences pref = mCtx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        id_complex=pref.getInt("id_complex_app", 0);
    }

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
            // The old table is dropped and rebuilt empty, with no migration of rows.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
            onCreate(db);
        }
    }

    /**
     * Open the custom service database. If it cannot be opened, try to create a new
     * instance of the database. If it cannot be created, throw an exception to
     * signal the failure
     * 
     * @return this (self reference, allowing this to be chained in an
     *         initialization call)
     * @throws SQLException if the database could be neither opened or created
     */
    public CustomServiceDbAdapter open() throws SQLException {
        mDbHelper = new DatabaseHelper(mCtx);
        mDb = mDbHelper.getWritableDatabase();
        
        return this;
    }

    public void close() {
        mDbHelper.close();
    }


    /**
     * Create a new custom service using the data provided. If it is
     * successfully created return the new rowId, otherwise return
     * a -1 to indicate failure.
     * 
     * @param name the name of the custom service
     * @return rowId or -1 if failed
     */

    public long createCustomService( int excId, String name,	int logo_id ,String name_bullet,String desc_bullet,int id_bulllet, int leads_enabled,int id_subservice,int tipoService) {
        // The complex is not a parameter; the row takes this adapter's id_complex. Returns the new
        // _id, or -1 if the insert fails.
        synchronized (Lock) {

        	ContentValues initialValues = new ContentValues();       
            initialValues.put(KEY_EXCID, excId);
            initialValues.put(KEY_NAME, name);
            initialValues.put(KEY_LOGO, logo_id);
            initialValues.put(KEY_NAME_BULLET, name_bullet);
            initialValues.put(KEY_DESC_BULLET, desc_bullet);
            initialValues.put(KEY_ID_BULLET, id_bulllet);
            initialValues.put(KEY_LEADS_ENABLED, leads_enabled);
            initialValues.put(KEY_SUBSERVICE, id_subservice);
            initialValues.put(KEY_TIPO_SERVICE, tipoService);
            initialValues.put(KEY_COMPLEX, id_complex);
            return mDb.insert(DATABASE_TABLE, null, initialValues);
        }
    }
    public long updateCustomService( int excId, String name,	int logo_id ,String name_bullet,String desc_bullet,int id_bulllet, int leads_enabled,int id_subservice,int tipoService) {
        // Overwrites all rows with this excId in the current complex, including every bullet row
        // of it, with the same values. It returns the count changed, and 0 means nothing was
        // written or inserted.
        synchronized (Lock) {

        	ContentValues initialValues = new ContentValues();       
            initialValues.put(KEY_EXCID, excId);
            initialValues.put(KEY_NAME, name);
            initialValues.put(KEY_LOGO, logo_id);
            initialValues.put(KEY_NAME_BULLET, name_bullet);
            initialValues.put(KEY_DESC_BULLET, desc_bullet);
            initialValues.put(KEY_ID_BULLET, id_bulllet);
            initialValues.put(KEY_LEADS_ENABLED, leads_enabled);
            initialValues.put(KEY_SUBSERVICE, id_subservice);
            initialValues.put(KEY_TIPO_SERVICE, tipoService);
            initialValues.put(KEY_COMPLEX, id_complex);
            
            return mDb.update(DATABASE_TABLE, initialValues,KEY_EXCID+"="+excId+" and "+KEY_COMPLEX+"="+id_complex,null);
        }
    }
    
    
    //COPIA EL ARCHIVO DE LA BASE DE DATOS DE ASSETS A LA RUTA GUARDADA EN LAS PREFERENCIAS//
    public void copyDataBase(Context c) throws IOException {
    	
        String originDB = DATABASE_NAME;
        String destinyDB = DATABASE_NAME;
        // Opening the readable database first creates the file if it is missing. Closing it leaves
        // no open handle while the file is replaced.
        mDbHelper.getReadableDatabase().close();
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {

            //Open your local db as the input stream
            myInput = c.getAssets().open(originDB);

            
            // db_path must end with a separator, because the name is appended directly. With the
            // "" default, the bare name is the path.
            SharedPreferences pref = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS); 
        	// Path to the destination db
        	String outFileName = pref.getString("db_path", "")+destinyDB;
            Log.i("File output 4",outFileName+" ");  
            //Open the destination db as the output stream
            myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, and only the bytes read are written, so a
            // 1500-byte asset copies as 1024 + 476.
            while ((length = myInput.read(buffer))>0){
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
            
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (myOutput != null) {
                try { myOutput.close(); } catch (IOException ignored) { }
            }
            if (myInput != null) {
                try { myInput.close(); } catch (IOException ignored) { }
            }
        }
    }

    //COMPRUEBA QUE LA BASE DE DATOS SE INSTALO CORRECTAMENTE//
    @SuppressWarnings("deprecation")
	private boolean checkDataBase() {

        try{
            SQLiteDatabase checkDB = SQLiteDatabase.openDatabase(DATABASE_NAME,null, SQLiteDatabase.OPEN_READONLY);
            checkDB.close();

            return checkDB != null ? true : false;
        } catch(SQLiteException e) {

        }

        return false;
    }
    

    /**
     * Delete the custom service with the given excId
     * 
     * @param excId excId of custom service to delete
     * @return true if deleted, false otherwise
     */

    public boolean deleteCustomService(int excId) {
        synchronized (Lock) {
            // Removes every row with this excId in the current complex. It returns true if at
            // least one row was removed.
            return mDb.delete(DATABASE_TABLE, KEY_EXCID + "=" + excId + " and "+KEY_COMPLEX+"="+id_complex, null) > 0;
        }
    }
    
    
    /**
     * Delete all custom services with the given excId
     * 
     * @param excId excId of the custom services to delete
     * @return true if deleted, false otherwise
     */
    public boolean deleteAllCustomService(int excId) {
        synchronized (Lock) {
            // Uses the same WHERE clause as deleteCustomService, so both remove all rows that
            // share the excId.
            return mDb.delete(DATABASE_TABLE, KEY_EXCID + "=" + excId + " and "+KEY_COMPLEX+"="+id_complex, null) > 0;
        }
    }
    
    
    /**
     * Return a Cursor over the list of all custom services in the database
     * 
     * @return Cursor over all custom services
     */

    public Cursor fetchAllCustomService() {
    	
        Cursor cursor = mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID, 
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
        		KEY_ID_BULLET,
        		KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, 
                KEY_COMPLEX+"="+id_complex, null, null, null, null);
        if (cursor != null) {
            // moveToFirst positions the cursor on row 0. On an empty result it stays before the
            // first row, and reading a column fails.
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
        // The cursor is returned unpositioned, so iterate from the start with moveToNext. An excId
        // appears once per row, so it can repeat.
        return  mDb.query(DATABASE_TABLE, new String[] {KEY_EXCID}, 
        		KEY_COMPLEX+"="+id_complex, null, null, null, null);

    }
    
    /**
     * Return a Cursor positioned at the custom service that matches the given rowId
     * 
     * @param rowId id of custom service to retrieve
     * @return Cursor positioned to matching custom service, if found
     * @throws SQLException if custom service could not be found/retrieved
     */

    public Cursor fetchCustomService(long rowId) throws SQLException {
        // Matches _id. A long argument selects this overload, while an int selects
        // fetchCustomService(int), which matches excId. DISTINCT removes nothing here because _id
        // is unique.
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
                KEY_ID_BULLET,
                KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, KEY_ROWID + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchCustomServiceByName(String name) {
        // The name is bound through "?", so quotes in it need no escaping. The match is exact and
        // case-sensitive.
        Cursor cursor = mDb.query(DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
                KEY_ID_BULLET,
                KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, KEY_NAME + "=? and "+KEY_COMPLEX+"="+id_complex, new String[] { name },
                null, null, null);

        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;

        }

    public Cursor fetchCustomService(int rowId) throws SQLException {
        // Matches excId, not _id, and can return several rows for one service.
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
                KEY_ID_BULLET,
                KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, KEY_EXCID + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

    public Cursor fetchCustomServiceBullet(int rowId) throws SQLException {
        // Matches the bullet id within the current complex, which can include rows from more than
        // one service.
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
                KEY_ID_BULLET,
                KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, KEY_ID_BULLET + "=" + rowId + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }
    public Cursor fetchCustomServiceByTipo(int tipo) throws SQLException {
        // Returns all services of one type in the current complex, positioned on the first.
        Cursor cursor = mDb.query(true, DATABASE_TABLE, new String[] {
        		KEY_ROWID,
        		KEY_EXCID,
        		KEY_NAME,
        		KEY_LOGO,
        		KEY_NAME_BULLET,
        		KEY_DESC_BULLET,
                KEY_ID_BULLET,
                KEY_LEADS_ENABLED,
        		KEY_SUBSERVICE,
        		KEY_TIPO_SERVICE
                }, KEY_TIPO_SERVICE + "=" + tipo + " and "+KEY_COMPLEX+"="+id_complex, null,
                null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
        }
        return cursor;
    }

}
