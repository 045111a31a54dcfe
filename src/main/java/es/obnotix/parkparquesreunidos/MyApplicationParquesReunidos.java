/*
 * Sets up process-wide services at start and offers static helpers that wipe the app's local data.
 * onCreate builds the Dagger graph and stores the application context in a static field. It then
 * starts Firebase, push registration, the image library, Facebook, analytics and Branch in that
 * order. BorrarInfoStay deletes the files and databases folders, cancels stored alarms, clears
 * most shared preferences and empties the image disk cache, sparing push-ID, unique-key,
 * update-file and WebView entries. clearApplicationData reaches it through the static context, so
 * onCreate must have run first.
 */
package es.obnotix.parkparquesreunidos;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.multidex.MultiDex;

import clean.data.frameworks.libImages.Function_Config;
import clean.di.ApplicationComponent;
import clean.di.ApplicationModule;
import clean.di.DaggerApplicationComponent;
import clean.di.MyLibDependencyInjectionHelper;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import io.branch.referral.Branch;

import java.io.File;

import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.push.Gestion_Registro;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.update.Clase_Version;

public class MyApplicationParquesReunidos extends Application implements MyLibDependencyInjectionHelper.ApplicationComponent_Provider {

	public static int Version_Update;
	private static Application application;
	/**
	 * Set in onCreate and read by clearApplicationData, so it is null until the application has
	 * been created.
	 */
	private static Context context;
	private ApplicationComponent applicationComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		// One Dagger graph for the whole process; the Kotlin screens get it through
		// MyLibDependencyInjectionHelper.getApplicationComponent.
		applicationComponent = DaggerApplicationComponent.builder()
				.applicationModule(new ApplicationModule(this))
				.build();
		// Assigned before the calls below because push registration and analytics receive it.
		context = getApplicationContext();

		// Inicializamos firebase
		FirebaseApp.initializeApp(this);

		// Registro necesario para notificaciones
		Gestion_Registro.realizar_Registro(context);

		/*
		 * INICIALIZAMOS LIBRERIA IMAGENES
		 */
		Function_Config.InicializarLibImages();

		FacebookSdk.sdkInitialize(getApplicationContext());

		// Assigned before loadAnalytics, which takes it as an argument.
		application = this;

		// If reading or putting the amplitude key throws, the exception is swallowed and analytics
		// gets an object without that key.
		JSONObject claves = new JSONObject();
		try {
			claves.put("amplitude", context.getString(R.string.amplitude));
		} catch(Exception e){}
		Gestion_Eventos.loadAnalytics(context, application, claves);

		// Branch waits at most 1000 ms for the Play Store install referrer before going on with
		// session setup.
		Branch.setPlayStoreReferrerCheckTimeout(1000L);
		// Creates the Branch instance that inicio.onStart later fetches with Branch.getInstance.
		Branch.getAutoInstance(this);

	}




	/**
	 * Returns the component built in onCreate; it is null if requested before onCreate.
	 */
	@Override
	public ApplicationComponent getApplicationComponent() {
		return applicationComponent;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// Installed here, before onCreate, so classes in secondary dex files can load on devices
		// without built-in multidex support.
		MultiDex.install(this);
	}


	public static void clearApplicationData() {
		BorrarInfoStay(context);
	}

	/**
	 * Deletes depth first, each child (recursing into subfolders) before the folder itself,
	 * because File.delete only removes empty directories. It stops at the first child that fails
	 * and returns false, leaving the remaining children. A plain file skips the loop and is
	 * deleted directly.
	 */
	public static boolean deleteDir(File dir) {
		if (dir != null && dir.isDirectory()) {

			String[] children = dir.list();


			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {

					Logger.debugSR1_Full("STAY_APP",String.format("****************ERROR DELETED -> (%s) *******************", children[i]),"");
					return false;
				}
				Logger.debugSR1_Full("STAY_APP",String.format("**************** DELETED -> (%s) *******************", children[i]),"");
			}
		}

		return dir.delete();
	}


	/**
	 * Returns true only when both the files and the databases folders were removed; the alarm,
	 * preference and cache steps never change the result.
	 */
	public static boolean BorrarInfoStay(Context c) {

		boolean delfiles = false;
		boolean databases = false;

		final String DATA_DIR = c.getApplicationInfo().dataDir;

		// Each path is built from dataDir, e.g. dataDir + "/databases/".
		final String pathDirDataBase = DATA_DIR + "/databases/";
		final String pathDirFiles = DATA_DIR + "/files/";
		final String pathDirShared = DATA_DIR + "/shared_prefs/";


		// recoremos el directorio de 'files' y se borran los archivos internos
		delfiles = deleteFiles(c, pathDirFiles);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " delfiles" + delfiles + " ","");

		databases = deleteDatabases(c, pathDirDataBase);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " databases" + databases + " ","");

		borraAlarmasSRNuevo(c);
		Logger.debugSR1_Full("ONUPGRADERECEIVER", " alarms y alarms managerviejo" ,"");



		deleteShared(c, pathDirShared);

		//Borramos el disco del último caché de imagenes que se ha ido realizando en la app
		deleteDiskCache(c);


		return (delfiles && databases);

	}



	/**
	 * Names come from listing pathDir, but Context.deleteFile takes a bare name and resolves it in
	 * the app's own files directory. Entries whose name contains APID_PUSH are kept, and then
	 * dir.delete fails on the non-empty folder and false is returned. Any exception also yields
	 * false.
	 */
	public static boolean deleteFiles(Context c, String pathDir)  {

		boolean isDeleted = false;
		try {

			File dir = new File(pathDir);
			// mkdirs creates the folder if it is missing, so isDirectory holds and list returns an
			// array instead of null.
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: " + dir + " _" + dir.isDirectory() + " " + dir.isAbsolute(),"");
			if (dir.isDirectory()) {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 1","");
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {

					if(!children[i].contains("APID_PUSH")) {
						// Context.deleteFile removes plain files only; a subfolder stays and keeps
						// the folder from being deleted.
						boolean deleted = c.deleteFile(children[i]);
						Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: " + children[i] + " " + deleted,"");
					}
				}
			} else {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteFiles: files 2","");
			}

			isDeleted = dir.delete();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;
	}


	/**
	 * Each name goes to Context.deleteDatabase, which also removes the database's journal
	 * companions. The per-entry try lets the loop continue when one database cannot be removed,
	 * e.g. while it is still open. WebView entries are skipped, so the final folder delete returns
	 * false whenever they exist.
	 */
	public static boolean deleteDatabases(Context c, String pathDirDataBase) {
		boolean isDeleted = false;
		try {
			// recoremos el directorio de 'databases' y se borran las bases de datos
			File dir = new File(pathDirDataBase);
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: dir database" + dir + " _" + dir.isDirectory() + " " + dir.isAbsolute(),"");

			if (dir.isDirectory()) {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 1","");
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {

					try {
						// las bases de datos del webview se conservan
						if(!children[i].equals("webview") && !children[i].equals("webview.db") && !children[i].equals("webview.db-journal") && !children[i].equals("webviewCookiesChromium.db")) {
							boolean deleted = c.deleteDatabase(children[i]);
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x" + i + " " + children[i] + " "  + deleted,"");
						} else {
							Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x salta" + i + " " + children[i] + " " ,"");
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database x" + i + " " + children[i] + " hubo error, posiblemente estuviera la bbdd abierta","");
					}
				}
			} else {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "deleteDatabases: database 2","");
			}

			isDeleted = dir.delete();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isDeleted;

	}


	/**
	 * Clears preferences through the SharedPreferences API instead of deleting XML files, so the
	 * copies already loaded by getSharedPreferences are emptied too; the files themselves stay.
	 * Always returns true, even after an exception.
	 */
	public static boolean deleteShared(Context c, String pathDirShared) {

		try {
			File dir = new File(pathDirShared);
			dir.mkdirs();
			Logger.debugSR1_Full("ONUPGRADERECEIVER", "dir shared" + dir + " _" + dir.isDirectory() + " "
					+ dir.isAbsolute(),"");
			if (dir.isDirectory()) {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "shared 1","");
				String[] children = dir.list();
				Logger.debugSR1_Full("ONUPGRADERECEIVER", "children.length" + children.length,"");

				for (int i = 0; i < children.length; i++) {

					String var_preference;
					var_preference = children[i];
					// se quita la extensión del fichero para obtener el nombre del preference
					if(children[i].contains(".xml")) {

						// Drops the last four characters, e.g. "settings.xml" becomes "settings",
						// the name getSharedPreferences expects.
						var_preference =  children[i].subSequence(0, children[i].length() - 4).toString();
					}

					// el preference de UPDATE FILE y las claves únicas se conservan
					if(!var_preference.equals(Funciones.SHARED_UTILS_UNIQUE_KEYS) &&
							!var_preference.equals(Funciones.SHARED_UTILS_UNIQUE_APIKEY) &&
							!var_preference.equals("APID_PUSH") &&
							!var_preference.equals(Clase_Version.UPDATE_FILE))
					{

						SharedPreferences mSharedPreference = c.getSharedPreferences(var_preference, Context.MODE_MULTI_PROCESS);
						SharedPreferences.Editor editor = mSharedPreference.edit();
						editor.clear();
						// commit writes synchronously, so the file is empty before the next
						// preference is handled.
						editor.commit();
						Logger.debugSR1_Full("ONUPGRADERECEIVER", i + " " + var_preference + " borrada","");

					} else {

						Logger.debugSR1_Full("ONUPGRADERECEIVER", "SALTAMOS EL PREFERENCE DE UPDATE FILE: " + var_preference,"");
					}

				}
			} else {
				Logger.debugSR1_Full("ONUPGRADERECEIVER", " shared 2","");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;

	}


	//ALARMAS
	public static boolean borraAlarmasSRNuevo(Context context)
	{
		// If any of these three alarm types throws, the shows and notification alarms below are
		// still cleared and the method returns false.
		boolean borradas = true;
		try
		{
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
			FuncionesAlarmas.borraAlarmasTipo(context,"alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			borradas = false;
		}

		// Shows and notification alarms are cleared in their own try blocks, whose failures are
		// ignored and never change the returned value.
		try
		{
			FuncionesThemeParkShows.BorraTodosLosTurnos(context);
		}
		catch(Exception e)	{}
		try
		{
			FuncionesAlarmas.borraAlarmasTipo(context, "alarm_notifications", "alarm_notifications_activas", AlarmReceiverTurnos.class);
		}
		catch(Exception e)	{}

		return borradas;
	}


	/**
	 * Opens the "images" cache through an ImageFetcher, then clears, flushes and closes it in that
	 * order. Any exception is logged and swallowed, so callers continue.
	 */
	static public void deleteDiskCache(Context context)
	{
		try
		{
			ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(context, "images");
			cacheParams.setMemCacheSizePercent(0.15F);

			ImageFetcher mImageFetcher = new ImageFetcher(context, 1000);
			mImageFetcher.setImageFadeIn(true);
			mImageFetcher.initCache();


			//Borrar la caché de imágenes
			mImageFetcher.clearCache();
			mImageFetcher.flushCache();
			mImageFetcher.closeCache();

			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK OK");

		}
		catch(Exception e)
		{

			Logger.debugSR1_Basic("ONUPGRADERECEIVER", "DELETE DISK ERR");
			e.printStackTrace();

		}


	}

}
