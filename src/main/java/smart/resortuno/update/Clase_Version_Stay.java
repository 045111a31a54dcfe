/*
 * Resets local app data after an update and records the installed version. Action_Update reads the
 * last recorded version code from the UPDATE_FILE preferences. When that code is nonzero and below
 * the given threshold, it runs BorrarInfo, which empties the files and databases folders, cancels
 * scheduled alarms, clears most preference files and drops the image caches. Whatever the outcome,
 * it then writes the current versionCode back so the wipe does not repeat. BorrarInfoFromQR is a
 * separate reset of hotel and login state that leaves files in place.
 */
package smart.resortuno.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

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

public class Clase_Version_Stay {

	/**
	 * Name of the preferences file holding the recorded version; deleteShared skips it so the
	 * record survives a wipe.
	 */
	public static String UPDATE_FILE="UPDATE_APP_FILE";
	/**
	 * Key inside UPDATE_FILE; the value is stored as a decimal string and read back with
	 * Integer.valueOf.
	 */
	public static String UPDATE_VERSION="VERSION_APP_FILE";

	/**
	 * Version_Code_Update is the threshold: data recorded by any older version is wiped. Every
	 * exception, including a non-numeric stored value, is swallowed by the outer catch, and then
	 * nothing is written.
	 */
	public static void Action_Update(Context context,int Version_Code_Update) {

		try{

			SharedPreferences prefs = context.getSharedPreferences(UPDATE_FILE, Context.MODE_MULTI_PROCESS);
			// "0" is the default when nothing has been recorded yet, which makes a first run skip
			// the wipe.
			String version_actual=prefs.getString(UPDATE_VERSION,"0");

			Logger.debugSR1_Full("ONUPGRADERECEIVER", " VERSION GUARDADA ES: "+version_actual,"");


			int version_code=0;

			// If the package lookup throws, version_code stays 0 and 0 is what gets recorded, so
			// the next run also skips the wipe.
			try{
				PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				version_code=pInfo.versionCode;

				Logger.debugSR1_Full("ONUPGRADERECEIVER", " version_code: "+version_code,"");

			}catch(Exception e){
				e.printStackTrace();
			}

			int version=Integer.valueOf(version_actual);

			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "version_actual: "+version+" Version_Code_Update: "+Version_Code_Update);

			// Example: a stored "12" with threshold 15 wipes. A stored "15" or "20" with threshold
			// 15, or no record at all, takes the else branch and only records the version.
			if(version!=0 && version<Version_Code_Update){ //si es igual a cero mas vale no hacer nada...
				// Both outcomes record the version, so a partly failed wipe is not retried on the
				// next call.
				boolean borrar=BorrarInfo(context);
				if(borrar){
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "SE HA BORRADO TODO BIEN","");
					//MODIFICAR VARIABLE (PARA QUE NO SE EJECUTE SIEMPRE)

					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(UPDATE_VERSION, String.valueOf(version_code));
					editor.commit();
				}else{
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "HA FALLADO AL BORRAR ALGUNA LIBRERIA (PUEDE SER TEMA DE PERMISOS)","");
					//MODIFICAR VARIABLE (PARA QUE NO SE EJECUTE SIEMPRE)

					SharedPreferences.Editor editor = prefs.edit();
					editor.putString(UPDATE_VERSION, String.valueOf(version_code));
					editor.commit();
				}

			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "NO ES version_actual<=Version_Code_Update","");
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(UPDATE_VERSION, String.valueOf(version_code));
				editor.commit();
			}

		}catch(Exception e){}
	}

	/**
	 * Returns true only when both the files and the databases folders were removed; the alarm,
	 * preference and cache steps are not counted. Each helper catches its own exceptions, so a
	 * failing step does not stop the later ones.
	 */
	public static boolean BorrarInfo(Context context){

		boolean devolver=false;

		String dataDir=context.getApplicationInfo().dataDir;

		String databases=dataDir+"/databases/";
		String files=dataDir+"/files/";
		String shared=dataDir+"/shared_prefs/";


		boolean delfiles=deleteFiles(context,files);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " delfiles"+delfiles+" ","");
		boolean borrardatabases=deleteDatabases(context,databases);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " databases"+borrardatabases+" ","");
		borraAlarmasManagerViejo(context);
		borraAlarmasSRNuevo(context);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " alarms y alarms managerviejo","");
		// UPDATE_FILE is skipped here, so the version that Action_Update writes afterwards lands
		// in an intact file.
		deleteShared(context,shared);
		deleteDiskCache(context);
		deleteCacheImages();


		if(delfiles && borrardatabases){
			devolver=true;
		}else{
			devolver=false;
		}

		return devolver;

	}

	/**
	 * mkdirs makes sure the folder exists, so isDirectory holds even on a fresh install. Entries
	 * are removed by name through Context.deleteFile, which works on the app's private files
	 * folder. The result is that of deleting the folder itself, which succeeds only if it ended
	 * empty; any exception yields false.
	 */
	public static boolean deleteFiles(Context context,String ruta){
		boolean respuesta=false;
		try{
			File dir = new File(ruta);      
			dir.mkdirs();
			String [] list;

			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");

			if(dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 1","");
				list = dir.list();
				for(int i=0;i<list.length;i++){
					boolean respuesta2=context.deleteFile(list[i]);
					Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: "+list[i]+" "+respuesta2,"");
				}
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 2","");
			}

			respuesta=dir.delete();

		}catch(Exception e){
			e.printStackTrace();
		}

		return respuesta;
	}

	/**
	 * Follows the same pattern as deleteFiles, but entries go through Context.deleteDatabase.
	 * Per-database results are only logged, because respuesta is overwritten by the final folder
	 * delete, and that delete fails while kept WebView files remain.
	 */
	public static boolean deleteDatabases(Context context,String ruta){
		boolean respuesta=false;
		try{
			File dir = new File(ruta);
			dir.mkdirs();


			String [] list;

			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: dir database"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");

			if(dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 1","");
				list = dir.list();
				for(int i=0;i<list.length;i++){
					// An exception on one entry, for example a database still open, is caught here
					// so the loop moves on to the next entry.
					try{

						// the WebView databases are kept
						if(list[i].equals("webview")||
								list[i].equals("webview.db")||
								list[i].equals("webview.db-journal")||
								list[i].equals("webviewCookiesChromium.db")){
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x salta"+i+" "+list[i]+" ","");
						}else{
							respuesta=context.deleteDatabase(list[i]);
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+list[i]+" "+respuesta,"");
						}

					}catch(Exception e){
						e.printStackTrace();
						Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x"+i+" "+list[i]+" hubo error, posiblemente estuviera la bbdd abierta","");
					}
				}
			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 2","");
			}

			respuesta=dir.delete();

		}catch(Exception e){
			e.printStackTrace();
		}

		return respuesta;
	}

	/**
	 * Preference files are emptied through the SharedPreferences API rather than deleted from
	 * disk. Always returns true; exceptions are only printed.
	 */
	public static boolean deleteShared(Context context,String ruta){
		boolean respuesta=true;
		try{
			File dir = new File(ruta);
			dir.mkdirs();
			String [] list;

			Logger.debugSR1_Full("ONUPGRADERECEIVER", "dir shared"+dir+" _"+dir.isDirectory()+" "+dir.isAbsolute(),"");

			if(dir.isDirectory()){
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "shared 1","");
				list = dir.list();

				Logger.debugSR1_Full("ONUPGRADERECEIVER", "children.length"+list.length,"");

				for(int i=0;i<list.length;i++){
					String borrar=list[i];
					// Preference names are file names without the extension, e.g. "user.xml"
					// becomes "user" by dropping the last four characters.
					if(borrar.contains(".xml")){
						CharSequence b=borrar.subSequence(0, borrar.length()-4);
						borrar=b.toString();
					}

					// clear every preferences file except the keys, the tickets branch and the update version
					if(!borrar.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY)&&
							!borrar.equals("PARAMS_TICKETS_BRANCH")&&
							!borrar.equals(UPDATE_FILE)&&
							!borrar.equals(Funciones.SHARED_UTILS_UNIQUE_KEYS)){
						SharedPreferences userDetails = context.getSharedPreferences(borrar,Context.MODE_MULTI_PROCESS);
						SharedPreferences.Editor edit = userDetails.edit();
						edit.clear();
						edit.commit();
					}

				}

			}else{
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " shared 2","");
			}


		}catch(Exception e){
			e.printStackTrace();
		}
		return respuesta;
	}

	/**
	 * Each later group has its own try block, so a failure in one group still lets the others run.
	 * Always returns true.
	 */
	public static boolean borraAlarmasSRNuevo(Context context){
		try {

			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);

		} catch (Exception e) {
			e.printStackTrace();
		}

		try{
			FuncionesThemeParkShows.BorraTodosLosTurnos(context);
		}catch(Exception e){}

		try{
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_notifications", "alarm_notifications_activas", AlarmReceiverTurnos.class);
		}catch(Exception e){}

		return true;
	}

	/**
	 * Cancels broadcasts to AlarmReceiver and AlarmReceiverTurnos for request codes 0 to 39.
	 * AlarmManager.cancel matches a PendingIntent by its intent and request code, so each code has
	 * to be tried in turn. Always returns true.
	 */
	public static boolean borraAlarmasManagerViejo(Context context){

		try {

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			for (int i = 0; i < 40; i++) {
				Intent intent = new Intent(context, AlarmReceiver.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				alarmManager.cancel(pendingIntent);

			}

		}catch(Exception e){
			e.printStackTrace();
		}

		try {

			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

			for (int i = 0; i < 40; i++) {
				Intent intent = new Intent(context, AlarmReceiverTurnos.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
				alarmManager.cancel(pendingIntent);

			}
		}catch(Exception e){
			e.printStackTrace();
		}

		return true;
	}

	/**
	 * Clears the disk image cache.
	 */
	public static void deleteDiskCache(Context context) {
		// The fetcher's cache is opened, cleared, flushed and closed in that order; any failure is
		// logged and not rethrown.
		try{
			ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
			cacheParams.setMemCacheSizePercent(0.25f);
			ImageFetcher mImageFetcher=new ImageFetcher(context, 2000);
			mImageFetcher.setImageFadeIn(true);
			mImageFetcher.initCache();
			mImageFetcher.clearCache();
			mImageFetcher.flushCache();
			mImageFetcher.closeCache();
			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK OK");
		}catch(Exception e){
			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK ERR");
			e.printStackTrace();
		}

	}
	
	/**
	 * Resets hotel selection and login state without touching files or databases. It clears the
	 * current hotel string and the memory bitmaps, marks the last hotel as changed and sets the
	 * offline flag. It then blanks the stored login parameters and sets currentContext to
	 * "enresorts" before clearing fragments.
	 */
	public static void BorrarInfoFromQR(Context context){


		try{
			FuncionesNodes.setStringHotel(null);
			Logger.debugSR1_Full("THUMB_IMAGE", "BORRAR CACHE AL SALIR", "");
			CacheMemoryCache.recycleImageBitmaps();
			Funciones_aux.insertaElementoShared(context, "client_already_yes_no", "0");

			Login.flag_offline=true;

			// Marks the hotel as changed in Login.ULTIMO_HOTEL_SHARE. The same file then gets its
			// hotel entry reset to "0" and needtoupdate_cambio_complex set to 1.
			SharedPreferences userDetails_ultimo_hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = userDetails_ultimo_hotel.edit();
			edit.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
			edit.commit();

			SharedPreferences userDetails = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			SharedPreferences userDetails_ultimo_hotel2 = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
			userDetails.edit();
			SharedPreferences.Editor edit2 = userDetails_ultimo_hotel2.edit();
			edit2.putString(Login.ULTIMO_HOTEL_SHARE, "0");
			edit2.putInt("needtoupdate_cambio_complex", 1);
			edit2.commit();

			Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login", "return_login_user",null, 0);


			Funciones_aux.insertaVariosElementosShared(context,"parametros_authentication_login", "validator_tipo1",null, 0);
			Funciones_aux.insertaElementoShared(context, "user_info_login", "");

			SharedPreferences.Editor edit5 = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).edit();
			edit5.putString("currentContext", "enresorts");
			edit5.commit();

			FuncionesExitApp.limpia_fragmentos();

		}catch(Exception e){

			e.printStackTrace();

		}

	}
	
	/**
	 * Wraps the bitmap recycling so an exception from it cannot escape into BorrarInfo, which
	 * calls this last.
	 */
	public static void deleteCacheImages(){
		
		try{
			CacheMemoryCache.recycleImageBitmaps();
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}


}
