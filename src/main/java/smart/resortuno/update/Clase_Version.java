/*
 * Wipes the app's locally stored data when the recorded version is below a given update threshold,
 * and separately resets hotel and login state for a QR-driven change. Action_Update reads the last
 * recorded versionCode from the UPDATE_FILE preferences. If it is lower than the threshold,
 * BorrarInfo deletes the files and databases directories, cancels old and new alarms, clears most
 * shared preferences and empties the image disk cache. Once the comparison is reached, the
 * installed versionCode is stored, so later calls with the same threshold skip the wipe.
 * BorrarInfoFromQR clears caches and login flags without deleting files.
 */
package smart.resortuno.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.io.File;

import smart.resortuno.Login;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.notifications.AlarmReceiver;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;

public class Clase_Version {
	public Clase_Version()
	{
		
	}
	/**
	 * deleteShared skips this preference file, so the version record survives a wipe.
	 */
	public static String UPDATE_FILE="UPDATE_APP_FILE";
	/**
	 * The value is stored as a string and read with a default of "0", so a first run compares as
	 * version 0 and any positive threshold triggers a wipe.
	 */
	public static String UPDATE_VERSION="VERSION_APP_FILE";
	
	/**
	 * Example: stored "3", Version_Code_Update 5, installed versionCode 7. Since 3<5, BorrarInfo
	 * runs and "7" is stored. A later call with 5 sees 7 and only rewrites "7". All three branches
	 * write the same value, and BorrarInfo's result changes only the log message.
	 */
	public static void Action_Update(Context context,int Version_Code_Update)
	{
		try{
		SharedPreferences preferences = context.getSharedPreferences(UPDATE_FILE, Context.MODE_MULTI_PROCESS);
		String version=preferences.getString(UPDATE_VERSION, "0");
		int version_actual=-1;
		int version_code=0;
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " VERSION GUARDADA ES: "+version, "");
		// If the package lookup fails, version_code stays 0 and "0" is stored, so the next call
		// wipes again for any positive threshold.
		try {
			version_code = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionCode;
			Logger.debugSR1_Full("ONUPGRADERECEIVER", " version_code: "+version_code, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A non-numeric stored value throws here. The outer catch swallows it, so neither the wipe
		// nor the version write happens.
		version_actual=Integer.valueOf(version);
		Logger.debugSR1_Basic("ONUPGRADERECEIVER", "version_actual: "+version_actual+" Version_Code_Update: "+Version_Code_Update);
		// The comparison is strict, so a stored version equal to the threshold does not wipe.
		if(version_actual<Version_Code_Update)
		{
			
			boolean todo_correcto=BorrarInfo(context);
			if(todo_correcto)
			{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "SE HA BORRADO TODO BIEN", "");
			SharedPreferences.Editor preferencesEditor = preferences
					.edit();
			preferencesEditor.putString(UPDATE_VERSION, String.valueOf(version_code));
			preferencesEditor.commit();
			}
			else
			{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "HA FALLADO AL BORRAR ALGUNA LIBRERIA (PUEDE SER TEMA DE PERMISOS)", "");
				SharedPreferences.Editor preferencesEditor = preferences
						.edit();
				preferencesEditor.putString(UPDATE_VERSION, String.valueOf(version_code));
				preferencesEditor.commit();
			}
		}
		else
		{
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "NO ES version_actual<=Version_Code_Update", "");
			SharedPreferences.Editor preferencesEditor = preferences
					.edit();
			preferencesEditor.putString(UPDATE_VERSION, String.valueOf(version_code));
			preferencesEditor.commit();
		}
		
		}catch(Exception e){}
	
	
	
		
	}
	
	/**
	 * Paths are built under the app's data directory. The result reflects only the files and
	 * databases directories; alarm, shared-preference and disk-cache outcomes are ignored.
	 */
	public static boolean BorrarInfo(Context context)
	{
		 boolean delfiles= false;
		 boolean databases= false;
		 
		String dataDir = context.getApplicationInfo().dataDir;
		String upperPath = dataDir + "/databases/";
		String upperPathfiles = dataDir + "/files/";
		
		String upperPathshare = dataDir + "/shared_prefs/";
		delfiles=deleteFiles(context,upperPathfiles);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " delfiles"+delfiles+" ", "");
		databases=deleteDatabases(context,upperPath);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " databases"+databases+" ", "");
		borraAlarmasManagerViejo(context);
		
		borraAlarmasSRNuevo(context);
		
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " alarms y alarms managerviejo", "");
		deleteShared(context,upperPathshare);
		
		//borro la caché de disco
		deleteDiskCache(context);
		
		
		
		return (delfiles && databases);
	}
	 /**
	  * mkdirs runs first, so a missing directory is created and the listing and final delete act
	  * on an existing, possibly empty, directory. Each child is removed by name through
	  * Context.deleteFile, which resolves names inside the app's files directory, and a non-empty
	  * subdirectory is not removed. The returned value comes from deleting the directory itself,
	  * which File.delete refuses while anything remains in it.
	  */
	 public static boolean deleteFiles(Context context, String path) {
		 boolean sal=false;
		        try {
		        	
		        	File dir = new File(path);
		        	dir.mkdirs();
		            	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+dir +" _"+dir.isDirectory()+" "+dir.isAbsolute(), "");
		                if (dir.isDirectory()) {
		                	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 1", "");
		                    String[] children = dir.list();
		                    for (int i = 0; i < children.length; i++) {
		                    	boolean deletedd = context.deleteFile(children[i]);
		                    	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+children[i]+" "+deletedd, "");
		                    }
		                }
		                else
		                {
		                	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 2", "");
		                } 
		                sal=dir.delete();
		            

		        } catch (Exception e) {
		        	e.printStackTrace();
		        }
		        return sal;
		    }

	 /**
	  * Each child name is passed to Context.deleteDatabase, which resolves it against the app's
	  * database directory and also removes that database's journal files. Skipped webview entries
	  * remain, and if any are present, the final dir.delete fails, this returns false and
	  * BorrarInfo reports failure.
	  */
	 public static boolean deleteDatabases(Context context, String path) {
		 boolean delbdd=false;
		        try {
		        	File dir = new File(path);
		        	dir.mkdirs();
		            	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: dir database"+dir +" _"+dir.isDirectory()+" "+dir.isAbsolute(), "");
		                if (dir.isDirectory()) {
		                	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 1", "");
		                    String[] children = dir.list();
		                    for (int i = 0; i < children.length; i++) {
		                    	// Errors are caught per child, so one database that cannot be
		                    	// deleted does not stop the remaining ones from being tried.
		                    	try{
		                    		
		                    		// las bases de datos del webview no se borran
		                    		if( (!children[i].equals("webview")) && (!children[i].equals("webview.db")) && 
		                    				(!children[i].equals("webview.db-journal")) && (!children[i].equals("webviewCookiesChromium.db")))
		                    		{
		                    			boolean deletedd = context.deleteDatabase(children[i]);

		                    			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" "+deletedd, "");
		                    		}
		                    		
		                    		else
		                    		{
		                    			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x salta"+i+" "+children[i]+" ", "");
		                    		}
		                    	}catch(Exception e){
		                    		e.printStackTrace();
		                    		Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+children[i]+" hubo error, posiblemente estuviera la bbdd abierta", "");
		                    	}
		                    }
		                }
		                else
		                {
		                	Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 2", "");
		                }
		                delbdd= dir.delete();
		           

		        } catch (Exception e) {
		        	e.printStackTrace();
		        }
		        return delbdd;
		    }
	 
	 /**
	  * The preference files are not deleted. Each one is cleared through the SharedPreferences
	  * API, which also empties the instance other code gets from getSharedPreferences, while the
	  * XML files stay on disk. Returns true even when listing or clearing throws.
	  */
	 public static  boolean deleteShared(Context context,String url) {
   	   	
		 
       	try{
		 
		 	File dir = new File(url);
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER","dir shared"+dir +" _"+dir.isDirectory()+" "+dir.isAbsolute(), "");
		     if (dir.isDirectory()) {
		    	 Logger.debugSR1_Full("ONUPGRADERECEIVER","shared 1", "");
		        String[] children = dir.list();
		        Logger.debugSR1_Full("ONUPGRADERECEIVER","children.length"+children.length, "");		        
		        for(int i=0;i<children.length;i++)
		        {
		        	String child=children[i];
		        	// Example: "user.xml" becomes "user", the name getSharedPreferences expects.
		        	if (child.contains(".xml")) {
		    			int extLength = ".xml".length();
		    			child = child.subSequence(0,child.length()-extLength).toString();
		    		}
		        	// se conservan la apikey, los tickets y el fichero de versión
		        	if ((!child.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY)) &&
		        		(!child.equals("PARAMS_TICKETS_BRANCH")) && (!child.equals(UPDATE_FILE))) {
				   		SharedPreferences setting = context.getSharedPreferences(child, Context.MODE_MULTI_PROCESS);
				   		SharedPreferences.Editor editor = setting.edit();
				   		editor.clear();
				   		editor.commit();
		        	}
		        }

		     }
		     else
		     {
		    	 Logger.debugSR1_Full("ONUPGRADERECEIVER"," shared 2", "");
		     }
		     
	       	}catch(Exception e){
	       		e.printStackTrace();
	       	}
		    return true;
		    }
	 
	 /**
	  * Always returns true. If the first block throws, the turnos and notification alarms are
	  * still cleared.
	  */
	 public static boolean borraAlarmasSRNuevo(Context context)
	 {
		 try{
			 
			 FuncionesAlarmas.borraAlarmasTipo(context, "alarm_scheduled", "alarm_scheduled_activas",AlarmReceiverTimetable.class);
			 
			 FuncionesAlarmas.borraAlarmasTipo(context,"alarm_checkout","alarm_checkout_activas",AlarmReceiverCheckOut.class);
			 FuncionesAlarmas.borraAlarmasTipo(context,"alarm_geo","alarm_geo_activas",AlarmReceiverGeo.class);
		 
		 }catch(Exception e){e.printStackTrace();}
		 
		 // Each step has its own try block, so a failure while clearing theme-park turns does not
		 // stop the notification alarms from being cancelled.
		 try{
		 
			 FuncionesThemeParkShows.BorraTodosLosTurnos(context);
			 	
		 }catch(Exception e){}
		 
		 try{
			 
			 FuncionesAlarmas.borraAlarmasTipo(context,"alarm_notifications","alarm_notifications_activas",AlarmReceiverTurnos.class);
			 
		 }catch(Exception e){}
		 
		return true; 
	 }
	 
	 /**
	  * Cancels alarms scheduled with request codes 0 through 39, first for AlarmReceiver and then
	  * for AlarmReceiverTurnos. Each PendingIntent is rebuilt with the same component and request
	  * code, so it matches the scheduled one, and AlarmManager.cancel removes it. Alarms with a
	  * request code of 40 or above, or with an Intent carrying a different action or data, are not
	  * matched. Each loop has its own catch, and the method returns true either way.
	  */
	 public static boolean borraAlarmasManagerViejo(Context context)
	 {
		 try{
		   AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		   for(int i=0;i<40;i++)
		   {
				final PendingIntent mAlarmSender  = PendingIntent.getBroadcast(context,
						i, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_CANCEL_CURRENT);
				mgrAlarm.cancel(mAlarmSender);
		   }
		   
		
			 }catch(Exception e){e.printStackTrace();}
	    	try{
	    	    AlarmManager mgrAlarm = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
	    		for(int i=0;i<40;i++)
	    		{
	    			final PendingIntent mAlarmSender  = PendingIntent.getBroadcast(context,
	    					i, new Intent(context, AlarmReceiverTurnos.class), PendingIntent.FLAG_CANCEL_CURRENT);
	    			mgrAlarm.cancel(mAlarmSender);
	    		}
	    		
	    	}catch(Exception e){e.printStackTrace();}
	    	return true;
	 }
	 
	 /**
	  * Opens the "images" disk cache through an image fetcher, then clears, flushes and closes it
	  * in that order, so the cache is opened before clearing and released afterwards. Any
	  * exception is logged as DELETE DISK ERR and swallowed.
	  */
	 public static void deleteDiskCache(Context context)
	 {
		 try{
			 ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(context,
						"images");
			 imageCacheParams.setMemCacheSizePercent(0.25f);
			 
			 ImageFetcher imageWorker = new ImageFetcher(context,
						2000);
			 
			 imageWorker.setImageFadeIn(true);
			 imageWorker.initCache();
			 
			 imageWorker.clearCache();
			 imageWorker.flushCache();
			 imageWorker.closeCache();
			 Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK OK");
		 }catch(Exception e)
		 {
			 Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK ERR");
			 e.printStackTrace();
		 }
	 }

	 // Función para borrar todo como si fuera un escaneo de QR
	 public static void BorrarInfoFromQR(Context context)
	 {
		 try{
			 Logger.debugSR1_Basic("APERTURA_PARAMS", "BorrarInfoFromQR");

			 //borramos la variable estática del hotel
			 FuncionesNodes.setStringHotel(null);

			 Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
			 CacheMemoryCache.recycleImageBitmaps();

			 //ponemos a 0 el flag que indica si ya se ha preguntado al usuario de login
			 Funciones_aux.insertaElementoShared(context, "client_already_yes_no", "0");
			 Login.flag_offline = true;
			 //indicamos que es un cambio de complejo
			 SharedPreferences preferences = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
					 Context.MODE_MULTI_PROCESS);
			 SharedPreferences.Editor preferencesEditor = preferences
					 .edit();
			 preferencesEditor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
			 preferencesEditor.commit();

			 SharedPreferences preferences2 = context.getSharedPreferences("user",
					 Context.MODE_MULTI_PROCESS);
			 SharedPreferences.Editor preferencesEditor2 = preferences2.edit();
			 // Reopens the same ULTIMO_HOTEL_SHARE file written above. The earlier commit of the
			 // change flag is kept, and this commit adds a "0" under the ULTIMO_HOTEL_SHARE key
			 // plus an int change marker.
			 SharedPreferences preferences3 = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
					 Context.MODE_MULTI_PROCESS);
			 SharedPreferences.Editor preferencesEditor3 = preferences3
					 .edit();
			 preferencesEditor3.putString(Login.ULTIMO_HOTEL_SHARE, "0");
			 preferencesEditor3.putInt("needtoupdate_cambio_complex", 1);// indicamos que estamos en cambio
			 preferencesEditor3.commit();

			 // Borramos el return código del usuario
			 Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login",
					 "return_login_user", null,0);
			 //Borramos el validator_tipo
			 Funciones_aux.insertaVariosElementosShared(context, "parametros_authentication_login",
					 "validator_tipo1", null,0);
			 // Borramos la información del usuario almacenada en el último login
			 Funciones_aux.insertaElementoShared(context, "user_info_login","");

			 //ponemos en default la variable de cliente logueado
			 SharedPreferences preferencesm = context.getSharedPreferences("currentContext", 4);
			 SharedPreferences.Editor editorm = preferencesm.edit();
			 editorm.putString("currentContext","enresorts");
			 editorm.commit();

			 //También repasamos las variables estáticas críticas
			 FuncionesExitApp.limpia_fragmentos();

		 }catch(Exception e){}

	 }
	
}
