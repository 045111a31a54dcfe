/*
 * Runs the app's main screen and holds much of its shared state in static fields that other
 * classes read through getMe, getEstblecimiento and getUserSyncData. onCreate calls loadData,
 * which reads the user, establishment and sync data from shared preferences, builds the side menu
 * or a plain fragment container on the UI thread, chooses a start module in ini, and starts
 * establishment and user-sync refreshes. Replies to those requests come back through onResponse,
 * keyed by a subtype number, and run on background threads that coordinate through the tag list in
 * Clase_Gestion_Menu_Lateral. onStart, onStop, onResume and flags in shared preferences track
 * foreground and background moves and decide what to refresh on return. A Google Play services
 * client supplies location updates and registers geofences, and onActivityResult sends camera and
 * gallery results to the photo upload helpers.
 */
package smart.resortuno.fragments;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.geo.GeofenceTransitionsIntentService;
import smart.resortuno.alertas.geo.Gestion_Geo_Alertas;
import smart.resortuno.alertas.geo.SimpleGeofence;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.FuncionesAnalytics;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.camera.CameraUtils;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.communication.ImageManagerPhotoUser;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesMyProfile;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesWeather;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAlertsTop;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.location.LocationUtilsMain;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentLeads;
import smart.resortuno.newfragments.FragmentMyEventLinkedin;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.push.FunctionPush;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.request.Fragment_Request_Form;
import smart.resortuno.request.Function_Request;
import smart.resortuno.respoke.Clases_Respoke;
import smart.resortuno.sensor_shake.Gestion_Sensor_Shake;
import smart.resortuno.social.FuncionesSocial;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.ticketing.UtilsTicketing;
import smart.resortuno.tools.AppRater;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.UpdateData;
import smart.resortuno.updatePopup.api.RetrofitClient;
import smart.resortuno.updatePopup.model.data.ResponseData;
import smart.resortuno.updatePopup.utils.UtilsSave;
import smart.resortuno.updatePopup.views.popupUpdate;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.utils.BluetoothChangeReceiver;
import smart.resortuno.utils.NetworkChangeReceiver;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as the callback for the web service helpers: they call onResponse or onResponseBooking with
 * a subtype number that picks the handler. It also gets tab icons through resultBitmapTab and
 * fused location fixes through onLocationChanged.
 */
public class MenuManager extends FragmentActivity implements NetworkInterface,
NetworkInterfaceBooking, ListenerGetImageTab, LocationListener{

	public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 100;
	/**
	 * Request code given to the Play services error dialogs in checkPlayServices and onResume;
	 * onActivityResult only logs when a result comes back with it.
	 */
	public static final int PLAY_SERVICES_RESOLUTION_REQUEST = 44;
	/**
	 * A single client shared by every instance. initGoogleAPIClient reuses it when it exists and
	 * builds it only when it is null and Play services are available. Adding, removing and
	 * registering geofences all go through it.
	 */
	public static GoogleApiClient mGoogleApiClient;
	LocationRequest mLocationRequest;
	/**
	 * Geofences registered as one batch. IniGeo replaces the list on a fresh start,
	 * createGeofences appends to it, and getGeofencingRequest sends the whole list on each
	 * registration, so each add also registers the earlier entries again.
	 */
	public static List<Geofence> mGeofenceList = new ArrayList<>();
	/**
	 * getGeofencePendingIntent returns this when it is non-null; otherwise it builds a service
	 * PendingIntent on each call.
	 */
	static PendingIntent mGeofencePendingIntent;

	public static int tipo_retorno_login_sync = -1;
	/**
	 * Set to the running activity in onCreate and passed as the response callback to the auxiliary
	 * establishment call in the subtype 1 handler.
	 */
	public static NetworkInterface net;

	public static int id_tx_update,id_globo_update;
	public static TextView tx_concierge_numero_globo;
	/**
	 * Multi-process preferences file named "currentContext". onResume writes the main-menu marker
	 * to it and onStop writes "no_menu_manager", so another process can read whether this screen
	 * is in front.
	 */
	static SharedPreferences currentContext;
	/**
	 * Set in iniDatosEnPrincipal, finalOnCreateEnPrincipal and resumeMenuManager, and set to null
	 * in onDestroy, so it is null once the activity has been destroyed.
	 */
	public static MenuManager clase_home;
	static int ultimoMapFragment = 0;
	/**
	 * Read from the intent extras in onCreate. CerrarApp uses it to pick between killing the
	 * process and returning through FuncionesExitApp.
	 */
	public static boolean viene_de_pasarela = false;
	public static MenuManager clase_menu_principal;
	public static boolean flag_por_create_y_update = false;

	/**
	 * Read from the intent extras in onCreate. When true and the navigation stack is empty, ini
	 * opens the stepper screen (module 110) or, for the parks variant, module 20.
	 */
	public static boolean dentro_radio_stepper = false;
	public static RelativeLayout rel_concierge_row_globo;
	public static boolean flag_hilo_posicion_corriendo = false;
	public static int PERIODO_COLOCA_MENU_UPDATE = 50;
	public static boolean flag_hilo_posicion_corriendo2 = false;
	public static int PERIODO_COLOCA_MENU_UPDATE2 = 1000;
	/**
	 * Reset to false in iniServicios and set to true by genera_json_botones when service 28 is in
	 * the module list.
	 */
	static boolean flag_concierge = false;
	/**
	 * Complex id read from the user preferences key "id_complex_app", with 0 as the default. It
	 * keys the establishment loader and the sync calls, and onResume skips the visitor call while
	 * it is 0.
	 */
	public static int id_complex_actual = 0;
	/**
	 * genera_json_botones compares this complex id with id_complex_actual: on a match it gives
	 * several buttons a different "orden" and leaves out service 48.
	 */
	private static final int id_alfonsoxiii = 457;
	/**
	 * When this is true at onResume, it is cleared and cambiaComplex() runs in place of all the
	 * normal resume work.
	 */
	public static boolean cambiaComplex = false;
	/**
	 * When this is true at onResume, the GPS and network providers are checked; the geo alerts are
	 * refreshed only if both are enabled, and the flag is then cleared.
	 */
	public static boolean paso_por_popup_settings_location;

	/**
	 * Set to true in onCreate and cleared at the end of the first onResume. It keeps that first
	 * resume from running the flag-driven refresh, because loadData has already called
	 * refrescoUserSync.
	 */
	static boolean paso_por_on_create = false;

	/**
	 * Exclusive upper bound on the "orden" values that ordena_json_array_botones scans. A button
	 * with orden 70 or more, or below 0, never appears in its output.
	 */
	final static int num_pestanas_maximo = 70;
	public static int numero_favoritos = 0;
	public static boolean hay_favoritos = false;

	/**
	 * All three are set to true by resumeMenuManager before a refresh and reset to false in
	 * onCreate.
	 */
	public static boolean refresca_desde_scroll_meetme;
	public static boolean refresca_desde_scroll_requests;
	public static boolean refresca_desde_scroll_schedule;

	static SharedPreferences sharepref_general;

	/**
	 * The value ini stores in mMenuState.
	 */
	public static final int MENU_NORMAL = 1;

	static TextView text_menulateralrow;
	public static BluetoothChangeReceiver bluetoothChangeReceiver;
	public static int id_photo_actualizar=-1;
	public static int id_photo_actualizar_lead=-1;

	public static final String autologinpasstest = "";
	public static final String checkinautologintest = "2015-01-29";
	public static final String checkoutautologintest = "2015-02-28";

	/**
	 * These defaults are replaced by the measured device size in iniDatosEnPrincipal;
	 * HEIGHT_DEVICE sets the menu row height.
	 */
	public static int HEIGHT_DEVICE = 800;
	public static int WIDTH_DEVICE = 600;
	/**
	 * Jackson tree of the user-sync payload, loaded in iniNodos or lazily by getUserSyncData. Its
	 * last-update timestamp is sent so the next user-sync call returns only changes.
	 */
	public static JsonNode user_sync_data;
	public static JsonNode user_sync_data_alerts;

	/**
	 * Current user, loaded from shared preferences in iniNodos and replaced through
	 * setUserInfoMenuManager. The checks on whether the user is a client of the complex read it.
	 */
	public static User_Info user_info;

	public static SharedPreferences userData;

	static RelativeLayout rel_meetme_row_globo;

	/**
	 * Menu row height in pixels, recomputed as (int)(HEIGHT_DEVICE * Login.factor5_fila_tablet).
	 * resumeMenuManager and the updating task also use it as the scroll threshold: when the side
	 * menu is scrolled less than one row, it is moved back to the first position.
	 */
	public static int altura_fila = 60;

	/**
	 * Built by mImageFetcherInicia with an "images" cache sized to a quarter of memory and fade-in
	 * turned on.
	 */
	public static ImageFetcher mImageFetcher;

	/**
	 * Guards that allow one establishment sync and one user sync in flight. Each is set to true
	 * just before its request and cleared in onResponse, on the error path or at the end of the
	 * success thread.
	 */
	public static boolean en_llamada_establishments_sync;
	public static boolean en_llamada_user_sync;

	/**
	 * Bundle keys for the drawer state and the active view id, written in onSaveInstanceState and
	 * read in onRestoreInstanceState and onCreate.
	 */
	private static final String STATE_MENUDRAWER = "smart.resortuno.fragments.ManagerInterno.menuDrawer";
	private static final String STATE_ACTIVE_VIEW_ID = "smart.resortuno.fragments.ManagerInterno.activeViewId";
	public static int mMenuState;
	public static int mActiveViewId;
	public Camera mCamera;
	static Intent i2;
	/**
	 * Cached establishment. getEstblecimiento reloads it from shared preferences when it is null,
	 * and onResponse reads its id before starting the background threads.
	 */
	public static Establishment establishment;

	static ImageManager ImManager;
	static ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();

	static JSONObject jsonfonts;
	/**
	 * Hold the last user-sync and establishment response bodies for the background threads in
	 * onResponse; each thread sets its body back to null when done.
	 */
	public static String content_user = "";
	public static String content_complex = "";

	SharedPreferences TravelClub_shared;
	CharSequence[] items_dialog;
	JSONObject json_strings_server;
	SharedPreferences night_shared;
	RadioGroup swipe_radiogroup;
	int total_nuevos;
	boolean flag_coloca_en_0 = false;
	int PERIODO_GIRA_SYNC = 1000;
	boolean popup_exit_visible = false;
	/**
	 * Lets the push-token error dialog in onResume show at most once for each activity instance.
	 */
	boolean ACTIVAR_ALERTA_PUSH = true;
	/**
	 * Starting coordinates; the last known location or later fixes in onLocationChanged replace
	 * them.
	 */
	double currentLatitude = 8.5565795;
	double currentLongitude = 76.8810227;

	/**
	 * Runs when the Play services client connects. If a last known location exists, its
	 * coordinates are stored; otherwise location updates are requested and delivered to
	 * onLocationChanged. After that the whole geofence list is registered. Each step has its own
	 * try block, so a location failure does not stop the geofence registration.
	 */
	private GoogleApiClient.ConnectionCallbacks connectionAddListener = new GoogleApiClient.ConnectionCallbacks() {
		@Override
		public void onConnected(Bundle bundle) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "onConnected", "");
			try{
				// getLastLocation gives null when no fix is cached, which is the case that falls
				// back to requesting updates.
				Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(MenuManager.mGoogleApiClient);
				if (lastLocation == null){
					// Uses the request built in IniGeo (high accuracy, one-second interval) and
					// the static activity reference as the listener.
					LocationServices.FusedLocationApi.requestLocationUpdates(MenuManager.mGoogleApiClient, MenuManager.this.mLocationRequest, MenuManager.me);
				}else{
					MenuManager.this.currentLatitude = lastLocation.getLatitude();
					MenuManager.this.currentLongitude = lastLocation.getLongitude();
				}
			}catch(Exception e){}
			try{
				// The registration result is only logged; a failed status does not trigger a
				// retry.
				LocationServices.GeofencingApi.addGeofences(MenuManager.mGoogleApiClient, MenuManager.getGeofencingRequest(), MenuManager.getGeofencePendingIntent())
						.setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
					@Override
					public void onResult(com.google.android.gms.common.api.Status status) {
						if (status.isSuccess()){
							Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Saving Geofence", "");
						}else{
							Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Registering geofence failed: " + status.getStatusMessage() + " : " + status.getStatusCode(), "");
						}
					}
				});
			}catch(Exception e){
				Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Error: " + e.toString(), "");
			}
		}

		@Override
		public void onConnectionSuspended(int cause) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "onConnectionSuspended", "");
		}
	};

	/**
	 * Failures are only logged, with no resolution attempted; the client object is kept, so
	 * initGoogleAPIClient can call connect on it again.
	 */
	private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {
		@Override
		public void onConnectionFailed(ConnectionResult result) {
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "onConnectionFailed", "");
		}
	};

	/**
	 * Returns the user image view of the side menu, and null for every other template, so callers
	 * must handle null.
	 */
	public static CacheImageView getImButtonFoto(){
		if (TemplateType.esMenuLateral()){
			return Clase_Gestion_Menu_Lateral.getImagenUser();
		}
		return null;
	}

	@Override
	public void onPause(){
		try{
			super.onPause();
			Logger.debugSR1_Full("RESPOKE","SE ENTRA EN EL METODO DE ONPAUSE","");
			Logger.debugSR1_Full("on pause", "on pause menu manager", "");
			CameraUtils.cierraCamara();
		}catch(Exception e){}
	}

	/**
	 * Empties the shared navigation stack that ini and the back handling read.
	 */
	public static void BorrarAlmacen_Navegacion()
	{
		Almacen_Navegacion.Limpiar_Array();
	}

	/**
	 * Returns the static activity reference, which onStart and iniDatosEnPrincipal set; it is null
	 * until the first instance reaches one of them.
	 */
	public static MenuManager getMe(){
		return me;
	}

	/**
	 * Dereferences the static activity, so this works only after me has been set.
	 */
	public static FragmentManager getMeFragmentManager(){
		return me.getSupportFragmentManager();
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		cambiaComplex = false;
		Log.i("APERTURA_PARAMS", "onCreate menumanager");
		net = this;
		Permiso.getInstance().setActivity(this);
		Logger.debugSR1_Full("PUSH", "************package name..." + getPackageName() + "." + getClass().getSimpleName(), "");
		Gestion_Push.setActivity(getPackageName() + "." + getClass().getSimpleName());
		Logger.debugSR1_Basic("BRANCH_TEST", "oncreate menumanager");
		Logger.debugSR1_Full("INICIO", "onCreate MENUMANAGER...", "");
		Logger.debugSR1_Basic("PARQUES", "onCreate MENUMANAGER...");
		UtilsLogin.LogNameUser(this, "oncreatemenumanager");
		paso_por_on_create = true;
		dentro_radio_stepper = false;
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO){
			// Lifts the StrictMode thread checks, so disk or network access on the UI thread is
			// not reported.
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
		}
		Bundle extras = getIntent().getExtras();
		// getExtras() can return null; getBoolean then throws, the exception is caught, and the
		// static keeps the value from any earlier instance. The same holds for the next extra.
		try{
			viene_de_pasarela = extras.getBoolean("viene_de_pasarela");
		}catch(Exception e){
			e.printStackTrace();
		}
		try{
			dentro_radio_stepper = extras.getBoolean("dentro_radio_stepper");
		}catch(Exception e){
			e.printStackTrace();
		}
		Logger.debugSR1_Full("pasarela", "oncreate " + viene_de_pasarela, "");
		// On a recreated activity only the active view id is restored; the drawer state is
		// restored later, in onRestoreInstanceState.
		if (savedInstanceState != null){
			mActiveViewId = savedInstanceState.getInt(STATE_ACTIVE_VIEW_ID);
		}
		refresca_desde_scroll_meetme = false;
		refresca_desde_scroll_requests = false;
		refresca_desde_scroll_schedule = false;
		en_llamada_user_sync = false;
		loadData(savedInstanceState);
		UtilsNavegacion.logsDataApertura(me, "menumanager");
		try{
			Stay_SDK.getInstance().establishmentState(me, "STAY_STATE_ENTER_ESTABLISHMENT");
		}catch(Exception e){}
	}

	/**
	 * iniDatosEnPrincipal must run first, because it sets me and id_complex_actual, which iniDatos
	 * needs to load the nodes. Then the unread counters are refreshed, the UI build is posted, the
	 * syncs start and the geofences are set up. One try block covers all of this, so an exception
	 * skips the remaining steps, but the image fetcher, the network receiver and the
	 * keep-screen-on flag below still run.
	 */
	public void loadData(Bundle savedInstanceState){
		try{
			Logger.debugSR1_Full("INICIO", "iniDatosEnPrincipal MENUMANAGER...", "");
			iniDatosEnPrincipal();
			Logger.debugSR1_Full("INICIO", "iniDatos MENUMANAGER...");
			iniDatos();
			Logger.debugSR1_Full("INICIO", "refreshNumChatsNoLeidos MENUMANAGER...", "");
			FuncionesMeetme.refreshNumChatsNoLeidos(me);
			Logger.debugSR1_Full("INICIO", "refreshNumRequests MENUMANAGER...", "");
			FuncionesRequests.refreshNumRequests(me);
			Logger.debugSR1_Full("INICIO", "finalOnCreateEnPrincipal MENUMANAGER...", "");
			finalOnCreateEnPrincipal();
			Logger.debugSR1_Full("INICIO", "refrescoUserSync MENUMANAGER...", "");
			refrescoUserSync();
			Logger.debugSR1_Full("INICIO", "GeofenceManager MENUMANAGER...", "");
			IniGeo(savedInstanceState);
			Gestion_Sensor_Shake.InicializarSensorShake();
			if (Utils.isSelectorApp(getMe())){
				// Only in the selector app, stores "1" under the initial-app key.
				FuncionesNodes.saveSharedUnique(getMe(), Constants_Stay.SHAREPREFERENCES_INICIAL_APP, "1");
			}
			UtilsAlertsTop.clean(me);
			Logger.debugSR1_Full("PUSH", "ONCREATE APP NO ESTA EN BACKGROUND", "");
		}catch(Exception e){
			e.printStackTrace();
		}
		mImageFetcherInicia(me);
		Logger.debugSR1_Full("INICIO", "FIN DE ONCREATE MENU_MANAGER....", "");
		// Registers the connectivity receiver, first removing any earlier registration.
		register_Networks(true);
		try{
			// Template 5 keeps the screen on; onStart also ties the weather alarm to the same
			// template.
			if (TemplateType.getTemplateEstablishment() == 5){
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}catch(Exception e){}
	}

	/**
	 * Builds the shared image fetcher with a 2000 size argument and a memory cache of 25 percent.
	 * The cache is attached through the static activity's fragment manager, so me must be set
	 * before this runs.
	 */
	public static void mImageFetcherInicia(Context context){
		ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(context, "images");
		params.setMemCacheSizePercent(0.25F);
		mImageFetcher = new ImageFetcher(context, 2000);
		mImageFetcher.addImageCache(getMeFragmentManager(), params);
		mImageFetcher.setImageFadeIn(true);
	}

	/**
	 * Picks the first screen. With siendo_redireccionado 0 and an empty navigation stack, the
	 * order is: new brunch tickets open 54; a URL section parameter opens 20 and jumps to that
	 * section; inside the stepper radius opens 20 for the parks variant, else 110 with "hasSkip";
	 * otherwise the front page 20. With a non-empty stack only new tickets change the screen. With
	 * 1 and an empty stack nothing is shown.
	 */
	public void ini(int siendo_redireccionado){
		mMenuState = MENU_NORMAL;
		// Clears the stored navigation once when the flag asks for it, then resets the flag so
		// later starts keep their stack.
		if (Funciones_App_Inicio_Main.CheckDeleteNavegacion(me)){
			Almacen_Navegacion.Limpiar_Array();
			Funciones_App_Inicio_Main.SetNODeleteNavegacion(me);
		}
		// The GDPR notice is shown only to users who are clients of this complex; if the client
		// check throws, the user counts as not a client.
		if (FuncionesGPDR.getShowAcceptGPDR(getMe(), id_complex_actual)){
			boolean esCliente = false;
			try{
				esCliente = user_info.checkUserIsClientInComplex(getMe());
			}catch(Exception e){}
			if (esCliente){
				Logger.debugSR1_Full("GPDR", "MENUMANAGER getShowAcceptGPDR: id_complex_actual: " + id_complex_actual, "");
				try{
					// Posted to the UI thread because ini can also run from modifica_menu and the
					// dialog must be shown from the UI thread.
					getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertSR1 alerta = new AlertSR1();
							TreeMap<String, String> botones = new TreeMap<>();
							botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
							alerta.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), "", 0, 22, botones);
							alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
						}
					});
				}catch(Exception e){}
			}
		}
		if (Almacen_Navegacion.Obtener_Ultimo_Elemento() == null){
			Logger.debugSR1_Basic("MOB-143", "front, no ya habia elemento front");
			if (siendo_redireccionado == 0){
				ManagerInterno.reset0();
				if (UtilsTicketing.checkHasNewTicketsBrunch(getMe())){
					Almacen_Navegacion.muestraFragmentMenu(54, me);
				}else if (Gestion_Parametros.CheckInfoParamGoToSection(me, establishment.getid_Establishment())){
					Almacen_Navegacion.muestraFragmentMenu(20, me);
					Gestion_Parametros.GotoSection(me, establishment.getid_Establishment());
				}else if (dentro_radio_stepper){
					FuncionesUtils.funcion_dentro_no_show_popup(true, me);
					if (Utils.isParquesReunidos(getMe())){
						Almacen_Navegacion.muestraFragmentMenu(20, me);
					}else{
						try{
							// Empties the stack and records module 110 in it before showing the
							// fragment, so the shown screen and the stack hold the same single
							// entry.
							Almacen_Navegacion.Limpiar_Array();
							TreeMap<String, String> parametros = new TreeMap<>();
							parametros.put("hasSkip", "hasSkip");
							Almacen_Navegacion.Aniadir_Elemento(new Navegacion(110, 0, parametros));
							ManagerInterno.show(110, getMeFragmentManager(), 10, 0, String.valueOf(110));
						}catch(Exception e){
							Logger.debugSR1_Full("keymenu", "ini error: " + e.toString(), "");
						}
					}
				}else{
					Logger.debugSR1_Full("keymenu", "ini CASO FRONT", "");
					Almacen_Navegacion.muestraFragmentMenu(20, me);
				}
			}
		}else{
			Logger.debugSR1_Basic("MOB-143", "front, ya habia elemento front");
			Logger.debugSR1_Full("keymenu", "ini array no vacio", "");
			if (UtilsTicketing.checkHasNewTicketsBrunch(getMe())){
				ManagerInterno.reset0();
				Almacen_Navegacion.muestraFragmentMenu(54, me);
				Logger.debugSR1_Full("keymenu", "a tickets", "");
			}else{
				Logger.debugSR1_Full("keymenu", "no va a tickets", "");
				if (siendo_redireccionado == 0){
					Logger.debugSR1_Full("keymenu", "no va a tickets tipo 0", "");
					try{
						Logger.debugSR1_Full("keymenu", "no va a tickets tipo 0 modulo " + Almacen_Navegacion.Obtener_Ultimo_Elemento().Modulo(), "");
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.debugSR1_Full("LAYOUT", "onRestoreInstanceState onRestoreInstanceState onRestoreInstanceState", "");
		if (TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.mMenuDrawer.onRestoreDrawerState(savedInstanceState.getParcelable(STATE_MENUDRAWER));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (TemplateType.esMenuLateral()){
			Logger.debugSR1_Full("LAYOUT", "onSaveInstanceState onSaveInstanceState onSaveInstanceState", "");
			outState.putParcelable(STATE_MENUDRAWER, Clase_Gestion_Menu_Lateral.mMenuDrawer.onSaveDrawerState());
			outState.putInt(STATE_ACTIVE_VIEW_ID, mActiveViewId);
		}
	}

	@Override
	public void onBackPressed(){
		try{
			if (TemplateType.esMenuLateral()){
				try{
					int drawerState = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
					if (drawerState == 8 || drawerState == 4){
						Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
						return;
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			ManagerInterno.onBackPressed();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public static void CerrarActivity(){
		me.finish();
	}

	/**
	 * When the activity was not opened from the pasarela, it records "fuera" as the current
	 * context and ends the process with System.exit(0). Otherwise it goes back through
	 * FuncionesExitApp and sends the identity event without an establishment.
	 */
	public static void CerrarApp(){
		Logger.debugSR1_Full("pasarela", "cierra app "+viene_de_pasarela,"");
		if (!viene_de_pasarela){
			pintaCurrentContext("fuera");
			System.exit(0);
		}else{
			FuncionesExitApp.back_exit_app(getMe(), viene_de_pasarela,false);
			try{
				Gestion_Eventos.SendIdentityNoEstablistment(me);
			}catch(Exception e){

			}
		}
	}

	/**
	 * Closes the side menu, clears the static intent and shows the requested module through the
	 * navigation store.
	 */
	public static void CargarDetalleCategoria(View view, int id_modulo){
		Clase_Gestion_Menu_Lateral.cierra_menu(view);
		Logger.debugSR1_Full("PUSH", "CargarDetalleCategoria menumanager", "");
		i2 = null;
		Almacen_Navegacion.muestraFragmentMenu(id_modulo, me);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		Logger.debugSR1_Basic("onActivityResult", "on activity result "+requestCode + " " +resultCode);
		Logger.debugSR1_Basic("FACEBOOK", "onactivityresult on activity result "+requestCode + " " +resultCode);

		try{
			super.onActivityResult(requestCode, resultCode, data);
		}catch (Exception e) {e.printStackTrace();}

		// This branch only logs; the Play services dialog needs nothing more here.
		if(requestCode == PLAY_SERVICES_RESOLUTION_REQUEST){
			try{
				Logger.debugSR1_Full("PUSH", "PLAY_SERVICES_RESOLUTION_REQUEST PLAY_SERVICES_RESOLUTION_REQUEST", "");
			}catch(Exception ex){}
		}
		if (requestCode == 64206 || requestCode == 2001) {
			try{
				FragmentManager fragmentManager = getSupportFragmentManager();
				if (fragmentManager != null) {
					List<Fragment> fragments = fragmentManager.getFragments();
					if (fragments == null || fragments.size() == 0) {
						return;
					}
					for (Fragment fragment : fragments) {
						if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
							fragment.onActivityResult(requestCode, resultCode, data);
						}
					}
				}
			}catch(Exception e){

			}
		}

		if (requestCode == 64207){
			try{
				FuncionesSocial.respuestaActivityResultFacebook(requestCode, resultCode, data);
			}catch(Exception ex){

			}
		}else if(requestCode==UtilsPhotoUserFb.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE){
			if (resultCode == RESULT_OK) {
				Gestion_Sensor_Shake.intenta_funcion_camera=0;
				// The image URI comes from the static stored by the shake flow, not from the
				// result intent.
				Uri imageUri = Gestion_Sensor_Shake.uriShaked;

				Logger.debugSR1_Full("uriImage", imageUri+" ", "");

				// Offline, the user sees a toast and nothing is uploaded; the same rule holds in
				// the other upload branches below.
				if(Funciones_aux.NoHayConexion(this)){
					FuncionesUtils.createToast(me, getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getMe(), "NO_CONNECTION"));
				}else{
					ImageManagerPhotoUser imagemanager_photo = new ImageManagerPhotoUser();
					Logger.debugSR1_Full("uriimage",imageUri+" ","");

					// Downloads a scaled copy at the map photo size, then starts sharing of the
					// same URI.
					imagemanager_photo.DownloadFromUriPhone(this,"photo_shaked",imageUri,Login.IM_TIPO19_FOTO_MAPA_WIDTH, Login.IM_TIPO19_FOTO_MAPA_HEIGHT);
					FuncionesSocial.comparteSocialShaked(getMe(), imageUri, null);
				}
			}
		}else if (requestCode == 9001){
			if (resultCode != RESULT_OK) {
				Logger.debugSR1_Full("ACTIVITY_RESULT", "desconectado en activity result","");
			}else{
				Logger.debugSR1_Full("ACTIVITY_RESULT", "conectado en activity result","");
			}
		}else if(requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST ){
			if (resultCode == RESULT_OK) {
				if(Funciones_aux.NoHayConexion(getMe())){
					FuncionesUtils.createToast(me, getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getMe(), "NO_CONNECTION"));
				}else{
					new ImageManagerPhotoUser();
					// The camera thumbnail comes from the "data" extra; data.getData() may be
					// null, so both are handed to SaveBitmapUser.
					Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
					Uri photoURI = data.getData();
					try {
						// The upload below still runs when saving throws an IOException, because
						// the two steps are in separate try blocks.
						Function_User.SaveBitmapUser(imageBitmap,photoURI);
					} catch (IOException e) {
						e.printStackTrace();
					}

					try {
						UtilsPhotoUserFb.sube_photo_user("photo.jpg",getMe());
					} catch (Exception e) {

					}
				}
			}
		}else if(requestCode == UtilsPhotoUserFb.SELECT_IMAGE){
			if (resultCode == RESULT_OK) {
				if(Funciones_aux.NoHayConexion(getMe())){
					FuncionesUtils.createToast(me, getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getMe(), "NO_CONNECTION"));
				}
				else{
					Logger.debugSR1_Full("BUG_FOTO", "SELECT_IMAGE RESULT OK","");
					Login.selectedImage = data.getData();

					new ImageManagerPhotoUser();
					if (Login.selectedImage != null){
						// Rewrites the authority of two known gallery providers to a single
						// authority before saving, so SaveBitmapUser always gets the same provider
						// form for those sources.
						if (Login.selectedImage.toString().startsWith("content://com.android.gallery3d.provider")){
							Login.selectedImage = Uri.parse(Login.selectedImage.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
						}
						if (Login.selectedImage.toString().startsWith("content://com.sec.android.gallery3d.provider")){
							Login.selectedImage = Uri.parse(Login.selectedImage.toString().replace("com.sec.android.gallery3d", "com.google.android.gallery3d"));
						}
					}
					try {
						Function_User.SaveBitmapUser(null,Login.selectedImage);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					try {
						UtilsPhotoUserFb.sube_photo_user("photo.jpg",getMe());
					} catch (Exception e) {

					}
				}
			} else if (resultCode == RESULT_CANCELED) {
				Logger.debugSR1_Full("BUG_FOTO", "SELECT_IMAGE RESULT_CANCELED","");
			} else {
				Logger.debugSR1_Full("BUG_FOTO", "SELECT_IMAGE ELSE","");
			}
		}else if(requestCode == UtilsPhotoUserFb.SELECT_IMAGE_LINKEDIN){
			// Results other than RESULT_OK are ignored, and here no connection check is made
			// before loading the chosen image into the event fragment.
			if (resultCode != RESULT_OK) return;
			FragmentMyEventLinkedin.selectedImage = data.getData();

			if (FragmentMyEventLinkedin.selectedImage != null) {
				if (FragmentMyEventLinkedin.selectedImage.toString().startsWith("content://com.android.gallery3d.provider")) {
					FragmentMyEventLinkedin.selectedImage = Uri.parse(FragmentMyEventLinkedin.selectedImage.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
				}
				if (FragmentMyEventLinkedin.selectedImage.toString().startsWith("content://com.sec.android.gallery3d.provider")) {
					FragmentMyEventLinkedin.selectedImage = Uri.parse(FragmentMyEventLinkedin.selectedImage.toString().replace("com.sec.android.gallery3d", "com.google.android.gallery3d"));
				}
			}
			FragmentMyEventLinkedin.loadImageSelectedFromDevice(FragmentMyEventLinkedin.selectedImage);
		}else if(requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LINKEDIN ){
			if (resultCode == RESULT_OK) {
				// Offline, this request is ignored without a toast, unlike the other camera
				// branches.
				if(!Funciones_aux.NoHayConexion(getMe())){
					FragmentMyEventLinkedin.selectedImage = data.getData();
					Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");

					FragmentMyEventLinkedin.loadImageTakenByCamera(imageBitmap);
				}
			}
		}else if(requestCode == UtilsPhotoUserFb.CAMERA_PIC_REQUEST_LEAD ){
			if (resultCode == RESULT_OK) {
				if(Funciones_aux.NoHayConexion(getMe())){
					FuncionesUtils.createToast(me, getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getMe(), "NO_CONNECTION"));
				}else{
					Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");

					Uri photoURI = data.getData();
					try
					{
						// Saves the lead photo and then always calls UploadFileFoto, even when
						// saving failed.
						Function_Request.SaveBitmapFoto(imageBitmap,photoURI);
					} catch (IOException e) {
						Logger.debugSR1_Full("REQUEST_LIST", "ERROR 111111 SaveBitmapFoto SaveBitmapFoto: " + e.toString(), "");
						e.printStackTrace();
					}
					Function_Request.UploadFileFoto();
				}
			}
		}else if(requestCode == UtilsPhotoUserFb.SELECT_IMAGE_LEAD){
			if (resultCode == RESULT_OK) {
				if(Funciones_aux.NoHayConexion(getMe())){
					FuncionesUtils.createToast(me, getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getMe(), "NO_CONNECTION"));
				}
				else{
					// Same gallery-authority rewrite as the user photo branch, but the URI is kept
					// in a local instead of a shared static.
					Uri selectedImage = data.getData();
					new ImageManagerPhotoUser();
					if (selectedImage != null){
						if (selectedImage.toString().startsWith("content://com.android.gallery3d.provider")){
							selectedImage = Uri.parse(selectedImage.toString().replace("com.android.gallery3d", "com.google.android.gallery3d"));
						}

						if (selectedImage.toString().startsWith("content://com.sec.android.gallery3d.provider")){
							selectedImage = Uri.parse(selectedImage.toString().replace("com.sec.android.gallery3d", "com.google.android.gallery3d"));
						}
					}
					try
					{
						Function_Request.SaveBitmapFoto(null,selectedImage);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
					Function_Request.UploadFileFoto();
				}
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration){
		Logger.debugSR1_Full("LAYOUT", "onConfigurationChanged onConfigurationChanged", "");
		if (ManagerInterno.getCurrentView() == 62 || ManagerInterno.getCurrentView() == 98){
			if (configuration.orientation == 1 && ManagerInterno.getCurrentView() == 98){
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
			}else if (!TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment()) && ManagerInterno.getCurrentView() == 62){
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);
			}else{
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(false);
			}
		}
		super.onConfigurationChanged(configuration);
	}

	/**
	 * Loads the establishment lazily from shared preferences by id_complex_actual. A loader
	 * exception is swallowed and null is returned.
	 */
	public static Establishment getEstblecimiento(){
		try{
			if (establishment == null){
				establishment = FuncionesNodes.loadEstablishmentFromShared(me, String.valueOf(id_complex_actual));
			}
		}catch(Exception e){

		}
		return establishment;
	}

	@Override
	public void onStart() {
		boolean iniciado = true;
		try{
			super.onStart();
			me = this;
		}catch(Exception e){
			e.printStackTrace();
			Logger.debugSR1_Basic("BUG_BACK_MAP", "onStart MenuManager err");
			iniciado = false;
		}

		if (iniciado){
			try{
				Logger.debugSR1_Full("posiciones", "on start", "");
				boolean isParquesReunidos = false;
				try{
					isParquesReunidos = TemplateType.esParquesTemplate();
				}catch(Exception e){

				}
				boolean userEnParque = false;
				try{
					userEnParque = user_info.checkUserIsClientInComplex(getMe());
				}catch(Exception e){

				}
				Logger.debugSR1_Full("posiciones", "on start " + isParquesReunidos + " " + userEnParque, " ");
				Logger.debugSR1_Basic("PARQUES", "onstart "+isParquesReunidos + " " +userEnParque) ;
				// The Play services client is skipped only when a stored position exists and the
				// user is either a client of the park or this is not the parks template; in every
				// other case the client is started or reconnected.
				if (Funciones_aux.obtener_posicionShared(me) && (userEnParque || !isParquesReunidos)){
					Logger.debugSR1_Full("posiciones", "on start posicion a true ", "");
				}else{
					initGoogleAPIClient();
				}
			}catch(Exception e){

			}

			try{
				applicationWillEnterForeground();
			}catch(Exception e){

			}
		}

		try {
			Logger.debugSR1_Full("ALARMA_WEATHER","inicio de configuracion", "");
			int id_Template = TemplateType.getTemplateEstablishment();
			Logger.debugSR1_Full("ALARMA_WEATHER","id_Template: "+id_Template, "");
			Logger.debugSR1_Full("ALARMA_WEATHER","FuncionesWeather.isActiveModuleWeather(me): "+FuncionesWeather.isActiveModuleWeather(me), "");
			// The weather alarm is set only for template 5 with the weather module active;
			// onDestroy cancels it.
			if (id_Template==5 && FuncionesWeather.isActiveModuleWeather(me)) {
				FuncionesWeather.establecerAlarma(me);
			}
		} catch (Exception e) {
			Logger.debugSR1_Full("ALARMA_WEATHER","error establecerAlarma", "");
		}

		try{
			Logger.debugSR1_Full("LOCATION_SERVICE","antes de llamar ActivateServiceSendInfoLocation", "");
			// Started on every onStart, with errors swallowed.
			LocationUtils.ActivateServiceSendInfoLocation(me);
		}catch(Exception e){

		}
	}

	@Override
	public void onDestroy() {
		try{
			Clases_Respoke.code_respoke = null;
		}catch(Exception Ex){

		}
		Funciones_Respoke_Intermedias.CerrarSessionRespoke();
		try{
			FuncionesWeather.cancelarAlarma(me);
		}catch(Exception e){}
		try{
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected()){
				LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, this);
			}
		}catch(Exception e){}

		Logger.debugSR1_Full("RESPOKE","SE ENTRA EN EL METODO DE ONDESTROY","");
		try {
			clase_home = null;
		} catch (Exception e1) {

		}
		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debugSR1_Full("PUSH","ESTADO    onStop onStop onStop onStop :","");
		SharedPreferences.Editor editor = currentContext.edit();
		editor.putString("currentContext", "no_menu_manager");
		editor.commit();

		try{applicationdidenterbackground();}catch (Exception e) {}
	}

	public void setFocus(int focus)
	{
		this.focus = focus;
	}
	private int focus = 1;

	@Override
	public void onWindowFocusChanged (boolean hasFocus){
		if(hasFocus){
			FuncionesExitApp.setFlagBackgroundFocus(getMe(), "FLAG_BACKGROUND_APP_FOCUS_YES");
		}else{
			FuncionesExitApp.setFlagBackgroundFocus(getMe(), "");
		}
		Logger.debugSR1_Full("PUSH", "menumanager onWindowFocusChanged________isWindowFocused: "+isAppWentToBg + " hasFocus: "+hasFocus + " isBackPresseD: " + isBackPressed, "");
		isWindowFocused = hasFocus;
		if (isBackPressed && !hasFocus){
			Logger.debugSR1_Full("PUSH", "menumanager onWindowFocusChanged________isBackPressed && !hasFocus", "");
			isBackPressed = false;
			isWindowFocused = true;
		}
		super.onWindowFocusChanged(hasFocus);
	}

	////////////////////////////VERIFICAMOS SI LA APP ESTA EN FOREGROUND O BACKGROUND/////////////////////////////////
	public static boolean isAppWentToBg = false;
	public static boolean isWindowFocused = false;
	public static boolean isBackPressed = false;

	/**
	 * Acts only after a real background move: it resumes the call module's foreground mode and
	 * registers the connectivity receiver again.
	 */
	private void applicationWillEnterForeground() {
		if (isAppWentToBg) {
			isAppWentToBg = false;
			Logger.debugSR1_Full("PUSH","APP NO ESTA EN BACKGROUND", "");

			try{
				Funciones_Respoke_Intermedias.back_background_mode();
			}catch(Exception Ex){

			}
			register_Networks(true);
		}
	}

	/**
	 * Writes the background flag and the user-and-hotel refresh flag, so the next onResume runs
	 * refrescoUserSync. It then disconnects the call module and unregisters the connectivity
	 * receiver.
	 */
	public void applicationdidenterbackground()
	{
		Logger.debugSR1_Full("PUSH", "applicationdidenterbackground____isWindowFocused: "+isWindowFocused, "");
		Logger.debugSR1_Full("PUSH", "applicationdidenterbackground_____isAppWentToBg: "+isAppWentToBg, "");
		isAppWentToBg = true;
		try{
			FuncionesExitApp.setFlagBackground(getMe(), "FLAG_BACKGROUND_APP_YES");
			Logger.debugSR1_Full("NotificationsMenu", "set in background metio flag true en shared", "");
			Logger.debugSR1_Full("EVENT", "map ", "");

		}catch(Exception e){
			e.printStackTrace();
		}
		Logger.debugSR1_Full("NotificationsMenu", "set in background "+isAppWentToBg, "");
		try{
			FuncionesExitApp.setFlagRefrescoHotelUser(this, "FLAG_REFRESCO_USER_AND_HOTEL_YES");
		}catch(Exception f){}
		try{
			Funciones_Respoke_Intermedias.disconnectBackground();
		}catch(Exception Ex){

		}
		register_Networks(false);
		Logger.debugSR1_Full("PUSH","APP ESTA EN BACKGROUND", "");
	}

	/**
	 * True only when the stored flag is exactly "FLAG_BACKGROUND_APP_YES"; onResume clears the
	 * flag to an empty string.
	 */
	public static boolean getGoToBackground(Context context){
		Logger.debugSR1_Full("PUSH", "getGoToBackground: "+FuncionesExitApp.getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES"), "");
		if (FuncionesExitApp.getFlagBackground(context).equals("FLAG_BACKGROUND_APP_YES")){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * One receiver object shared by all instances, created on first use.
	 */
	static NetworkChangeReceiver networkChangeReceiver;
	/**
	 * A true argument unregisters any earlier registration and then registers for
	 * CONNECTIVITY_ACTION, so repeated true calls do not stack receivers. A false argument only
	 * unregisters.
	 */
	public void register_Networks(boolean in_background){
		if(networkChangeReceiver == null){
			networkChangeReceiver = new NetworkChangeReceiver();
		}

		if (in_background){
			try{
				unregisterReceiver(networkChangeReceiver);
			}catch(Exception e){

			}
			registerReceiver(networkChangeReceiver,
					new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}else{
			unregisterReceiver(networkChangeReceiver);
		}
	}

	////////////////////////////VERIFICAMOS SI LA APP ESTA EN FOREGROUND O BACKGROUND/////////////////////////////////

	@Override
	public void onResume() {
		super.onResume();
		// A complex change replaces the whole normal resume: nothing below runs in that case.
		if (cambiaComplex){
			cambiaComplex = false;
			try{
				cambiaComplex();
			}catch(Exception ex){

			}

		}else{

			// The visitor is created again only for the V2 park app, when the visitor push-token
			// state is not done, a complex is selected and a push token exists. Subtype 82 in
			// onResponse marks the state when it is sent.
			if(Utils.isAppParkV2(this) && !FunctionPush.getStatePushTokenVisitor(this) && id_complex_actual!=0 && Utils.checkStr(Utils.getPushToken(this))){
				Logger.debugSR1_Full("INFO_VISITOR","HACEMOS LA LLAMADA DE NUEVO", "");
				MenuManager activity = MenuManager.getMe();
				WebServices webservice = new WebServices(MenuManager.getMe(), activity, id_complex_actual);
				Logger.debugEntire("createvisitor normal");
				webservice.createVisitor(82);
			}else{
				Logger.debugSR1_Full("INFO_VISITOR","id_complex_actual: "+id_complex_actual, "");
				Logger.debugSR1_Full("INFO_VISITOR","FunctionPush.getStatePushTokenVisitor(this): "+FunctionPush.getStatePushTokenVisitor(this), "");
				Logger.debugSR1_Full("INFO_VISITOR","Utils.isAppParkV2(this): "+Utils.isAppParkV2(this), "");
				Logger.debugSR1_Full("INFO_VISITOR","NO SE CUMPLE CONDICIONES"+Utils.checkStr(Utils.getPushToken(MenuManager.getMe())), "");
			}

			Permiso.getInstance().setActivity(this);
			FuncionesLanguages.getLanguageSelectedFromShared(getMe());
			Logger.debugSR1_Full("RESPOKE","SE ENTRA EN EL METODO DE ONRESUMEN","");
			UtilsLogin.LogNameUser(this,"onresumemenumanager");
			Logger.debugSR1_Basic("BRANCH_TEST","onresume mytickets");
			Logger.debugSR1_Full("INICIO","ENTRANDO EN ONRESUME MENU_MANAGER....","");
			try{
				FuncionesExitApp.setFlagBackground(getMe(), "");
				Logger.debugSR1_Full("NotificationsMenu", "en onresume set in background metio flag false en shared", "");
			}catch(Exception e){
				e.printStackTrace();
			}
			Logger.debugSR1_Full("pushes", "on resume", "");
			// Writes the main-menu marker; the lines below write the same key to the same
			// "currentContext" file again.
			SharedPreferences.Editor editor = currentContext.edit();
			editor.putString("currentContext", "smart.resortuno.Menu_principal");
			editor.commit();
			logsalerts();
			Logger.debugSR1_Full("PUSH_TOKEN","MENU MANAGER ONRESUMENNN *********Utils.getPushTokenError(MenuManager.getMe()): "+Utils.getPushTokenError(MenuManager.getMe()), "");
			// A non-empty push-token error is read as a Play services error code and shown as a
			// dialog, only once thanks to ACTIVAR_ALERTA_PUSH.
			if (Utils.getPushTokenError(MenuManager.getMe()).length()>0 && ACTIVAR_ALERTA_PUSH){
				GooglePlayServicesUtil.getErrorDialog(Integer.valueOf(Utils.getPushTokenError(MenuManager.getMe())),
						this, PLAY_SERVICES_RESOLUTION_REQUEST).show();
				ACTIVAR_ALERTA_PUSH = false;
			}

			Logger.debugSR1_Full("PUSH","MENU MANAGER ONRESUMENNN *********current_context: "+getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).getString("currentContext", "otro"), "");

			flag_por_create_y_update = true;
			if (TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.colocaScroll();
				UtilsRefresco.checkUpdateScheduleInboxMeetme(me);
			}
			SharedPreferences.Editor editor_push2 = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).edit();
			editor_push2.putString("currentContext", "smart.resortuno.Menu_principal");
			editor_push2.commit();
			Logger.debugSR1_Full("PUSH","MENU MANAGER ONRESUMENNN *********current_context: "+getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).getString("currentContext", "otro"), "");

			// Writes the current Google position to shared preferences on each resume.
			Funciones_aux.obtener_posicionGoogle(MenuManager.me,Funciones_aux.TIPO_ESCRIBE_A_SHARED);
			Logger.debugSR1_Full("geoalertas","onresume "+MenuManager.paso_por_popup_settings_location, "");
			if(paso_por_popup_settings_location){
				LocationManager service = (LocationManager) getSystemService( LOCATION_SERVICE );
				boolean enabled = service.isProviderEnabled( LocationManager.GPS_PROVIDER);
				boolean enabled2 = service.isProviderEnabled( LocationManager.NETWORK_PROVIDER);
				if (enabled && enabled2){
					FuncionesAlertas.refrescaGeoAlVolverDesdeSettings(me);
				}
				paso_por_popup_settings_location = false;
			}

			if (!Funciones_aux.NoHayConexion(me)){
				UtilsMeetme.llamadaRefrescoChatMessages(null,this);
			}

			Logger.debugSR1_Basic("INICIO", "paso_por_on_create "+paso_por_on_create +" : "+FuncionesExitApp.getFlagRefresco(getMe())+" : "+FuncionesExitApp.getFlagRefrescoHotelUser(getMe()));
			boolean refreshed = false;
			// Skipped on the resume right after onCreate. Otherwise, if onStop left
			// FLAG_REFRESCO_USER_AND_HOTEL_YES, both syncs run through refrescoUserSync; if only
			// FLAG_REFRESCO_USER_YES is set, only the user sync runs. Both flags are then cleared,
			// so each flag triggers one refresh.
			if (!paso_por_on_create && (FuncionesExitApp.getFlagRefresco(getMe()).equals("FLAG_REFRESCO_USER_YES") || FuncionesExitApp.getFlagRefrescoHotelUser(getMe()).equals("FLAG_REFRESCO_USER_AND_HOTEL_YES"))) {
				if (FuncionesExitApp.getFlagRefrescoHotelUser(getMe()).equals("FLAG_REFRESCO_USER_AND_HOTEL_YES")){
					MenuManager.refrescoUserSync();
				}else{
					MenuManager.refrescaUserOnly();
				}
				refreshed = true;
				FuncionesExitApp.setFlagRefresco(getMe(), "");
				FuncionesExitApp.setFlagRefrescoHotelUser(getMe(), "");
			}

			// From here on, resumes count as returns, not as the first resume after creation.
			paso_por_on_create = false;

			// One-shot popup: the flag is cleared right after the popup is asked for.
			if (FuncionesExitApp.getPopupScheduled(getMe()).equals("FLAG_SCHEDULED_POPUP_YES")){
				UtilsRefresco.popupPush(21,MenuManager.me,"",false);
				Logger.debugSR1_Full("NotificationsMenu", "intenta sacar popup scheduled", "");
				FuncionesExitApp.setPopupScheduled(MenuManager.me, "");
			}else{
				Logger.debugSR1_Full("NotificationsMenu", "no saca popup scheduled", "");
			}
			Logger.debugSR1_Full("INICIO","SALIENDO ONRESUME MENU_MANAGER....","");
			if (ManagerInterno.getCurrentView() == 106){
				try{
					CameraUtils.abreCamaraResume();
				}catch(Exception ex){

				}
			}

			try{FuncionesThemeParkShows.CheckTurn_Peding(getMe());}catch(Exception e){}

			try{FuncionesShow.CheckShow_Peding(getMe());}catch(Exception e){}

			try{FuncionesConcierge.check_new_itinerarios(getMe());}catch(Exception e){}

			// When no refresh ran above, stored check-in push info for this establishment still
			// triggers a user-only refresh.
			if (!refreshed){
				if (Utils.checkStr(Function_Checkin.getPushCheckinInfo(MenuManager.getMe(),String.valueOf(MenuManager.establishment.getid_Establishment())))){
					refrescaUserOnly();
				}
			}
			AlertWaiting.dismissAlertLoading();
		}
	}

	/**
	 * Builds the menu from the operational module list and the first-level user-sync items, with
	 * empty event items filtered out. Only the side-menu template uses them: its row container is
	 * emptied and filled again, then scrolled.
	 */
	public static void coloca_relatives(Context context){
		JSONArray json = consigue_servicios(context);

		if (AnalyticsUtils.isAnalyticsApp(context) || Clase_Configuracion.navbar_tx_cambiados){
			FuncionesAnalytics.consigue_MenuItemsPrimerNivelAnalyticsDefault();
		}
		ArrayList<MenuItem> arrlist_menuitems = consigue_MenuItemsPrimerNivel();
		arrlist_menuitems = FuncionesEvents.filtradoLlamadaEventosVacios(arrlist_menuitems, getMe());
		if (TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.Inicializa_Menu_Lateral(json, context);
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.removeAllViewsInLayout();
			Clase_Gestion_Menu_Lateral.Contendor_Filas_Menu.addView(Clase_Gestion_Menu_Lateral.fillDataFilasMenu(arrlist_menuitems,TemplateType.getTemplateEstablishment()));
			Clase_Gestion_Menu_Lateral.colocaScroll();
		}
	}

	/**
	 * Turns the service list into button entries with "orden", "id", "image" and "texto". Unknown
	 * ids, duplicates and malformed elements are dropped, and INBOX (21), SCHEDULE (150, orden 0)
	 * and HOME (20, orden 1) are always appended. Example for another complex, input
	 * [{id:3},{id:3},{id:99}]: ROOMS with orden 3, then INBOX orden 6, SCHEDULE 0, HOME 1.
	 */
	public static JSONArray genera_json_botones(JSONArray jsonArr,Context context){
		String texto_servicio;
		JSONObject json_nuevo;
		String image_manager;
		int id_servicio = -1;

		ArrayList<Integer> ya_metidos = new ArrayList<Integer>();
		JSONArray json_array_botones = new JSONArray();
		for (int f=0;f<jsonArr.length();f++){
			try{
				// Each element is parsed again from its string form; a missing "id" or "texto"
				// skips only that element.
				JSONObject json_obj = new JSONObject(jsonArr.get(f).toString());
				id_servicio = json_obj.getInt("id");
				texto_servicio = json_obj.getString("texto");
			}catch(JSONException e){
				e.printStackTrace();
				continue;
			}
			json_nuevo = new JSONObject();
			// Only ids already placed are skipped. An id that matches no branch is never recorded,
			// so it is dropped each time it appears.
			if (!busca_en_ya_metidos(ya_metidos,id_servicio)){
				// For the id_alfonsoxiii complex, service 48 is neither added nor recorded, so
				// every repeat of it is left out as well.
				if (id_servicio == 48){
					try {
						if(id_complex_actual != id_alfonsoxiii){
							json_nuevo.put("orden", 4);
							json_nuevo.put("id", id_servicio);
							json_nuevo.put("image", "MENU_ICON_MAP");
							json_nuevo.put("texto", texto_servicio);
							json_array_botones.put(json_nuevo);
							ya_metidos.add(id_servicio);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 3){
					// For id_alfonsoxiii, several services get a different orden: 3→6, 4→5, 8→3,
					// 13→9, 19→10, 28→4, and INBOX→2.
					try {
						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 6);
						else{
							json_nuevo.put("orden",3);
						}
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_ROOMS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 4){
					try {
						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 5);
						else{
							json_nuevo.put("orden",4);
						}
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_RESTAURANTS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 5){
					try {
						json_nuevo.put("orden", 5);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_SPA");
						json_nuevo.put("texto", texto_servicio);
						// Spa and gallery (19) are the only entries that carry an "intent" name.
						json_nuevo.put("intent", "Menu_mispa");
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 6){
					try {
						json_nuevo.put("orden", 9);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_SPORTS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 7){
					try {
						json_nuevo.put("orden", 10);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","TOURS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 8){
					try {
						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 3);
						else{
							json_nuevo.put("orden",8);
						}
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_AROUNDS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 9){
					try {
						json_nuevo.put("orden", 17);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_PREMIUMSERVICES");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 10){
					try {
						json_nuevo.put("orden", 6);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_ACTIVITIES");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 11){
					try {
						json_nuevo.put("orden", 13);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_NIGHTEVENTS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 13){
					try {
						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 9);
						else{
							json_nuevo.put("orden",11);
						}
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_CONGRESS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 30){
					try {
						json_nuevo.put("orden", 12);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_WEDDINGS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 17){
					try {
						json_nuevo.put("orden", 7);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_TRAVELCLUB");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
						Logger.debugSR1_Full("no hay permisos", "para travelclub");
					}

				}else if (id_servicio == 18){
					try {
						json_nuevo.put("orden", 14);
						json_nuevo.put("id", id_servicio);
						// Services 30, 18, 22 and 23 share the weddings icon, and 28, 24, 32, 33,
						// 34 and 35 share the meetme icon; only their orden tells them apart.
						json_nuevo.put("image","MENU_ICON_WEDDINGS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 19){
					try {
						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 10);
						else{
							json_nuevo.put("orden",7);
						}
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_GALLERY");
						json_nuevo.put("texto", texto_servicio);
						json_nuevo.put("intent", "Menu_migallery");
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 22){
					try {
						json_nuevo.put("orden", 15);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_WEDDINGS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 23){
					try {
						json_nuevo.put("orden", 16);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_WEDDINGS");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 28){
					try {
						// Set before the JSON puts, so the flag is true whenever service 28 is
						// present.
						flag_concierge = true;

						if (id_complex_actual == id_alfonsoxiii)
							json_nuevo.put("orden", 4);
						else{
							json_nuevo.put("orden",34);
						}

						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);

						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 24){
					try{
						json_nuevo.put("orden", 18);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 32){
					try {
						json_nuevo.put("orden", 19);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 33){
					try {
						json_nuevo.put("orden", 20);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 34){
					try {
						json_nuevo.put("orden", 21);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}else if (id_servicio == 35){
					try {
						json_nuevo.put("orden", 22);
						json_nuevo.put("id", id_servicio);
						json_nuevo.put("image","MENU_ICON_MEETME");
						json_nuevo.put("texto", texto_servicio);
						json_array_botones.put(json_nuevo);
						ya_metidos.add(id_servicio);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		//INBOX
		try {
			// Fixed entries come after the loop and skip the duplicate check, so they are added
			// even if the input also listed id 21, 150 or 20.
			json_nuevo = new JSONObject();
			if (id_complex_actual == id_alfonsoxiii)
				json_nuevo.put("orden", 2);
			else{
				json_nuevo.put("orden",6);
			}
			json_nuevo.put("id", 21);

			image_manager = "MENU_ICON_INBOX";

			json_nuevo.put("image",image_manager);
			json_nuevo.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"));
			json_array_botones.put(json_nuevo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		Logger.debugSR1_Full("bton schedule intenta",hay_favoritos + " ");
		//SCHEDULE
		try {
			json_nuevo = new JSONObject();
			json_nuevo.put("orden", 0);
			json_nuevo.put("id", 150);

			image_manager = "MENU_ICON_SCHEDULE";

			json_nuevo.put("image",image_manager);
			json_nuevo.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SCHEDULE"));
			json_array_botones.put(json_nuevo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		//HOME
		try {
			json_nuevo = new JSONObject();
			json_nuevo.put("orden", 1);
			json_nuevo.put("id", 20);
			json_nuevo.put("image","MENU_ICON_HOME");
			json_nuevo.put("texto", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MODULE_FRONTPAGE"));
			json_array_botones.put(json_nuevo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return json_array_botones;
	}

	/**
	 * get(u) == id_servicio unboxes the Integer, so values are compared, not references. A linear
	 * scan, returning false on an empty list.
	 */
	public static boolean busca_en_ya_metidos(ArrayList<Integer> ya_metidos, int id_servicio ){

		for (int u=0;u<ya_metidos.size();u++){
			if (ya_metidos.get(u) == id_servicio)
				return true;
		}
		return false;
	}

	/**
	 * A counting pass: for each orden value from 0 to 69 it scans the whole input, so ties keep
	 * their input order. Example without id_alfonsoxiii: services 17 and 19 both get orden 7 and
	 * come out in input order; orden values [6,0,1,3] come out as SCHEDULE, HOME, ROOMS, INBOX. An
	 * element with no "orden" is skipped.
	 */
	public static JSONArray ordena_json_array_botones(JSONArray json_array_input){
		JSONArray json_array_botones = new JSONArray();
		for (int u=0;u<num_pestanas_maximo;u++){
			for (int f=0;f<json_array_input.length();f++){
				try {
					JSONObject json_element = (JSONObject) json_array_input.get(f);
					if ( json_element.getInt("orden") == u)
						json_array_botones.put(json_element);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return json_array_botones;
	}
	int numero_vistas_flip = 0;

	/**
	 * Reads the operational modules through the static activity, not the context argument. Returns
	 * null when the string does not parse, which callers pass on to the menu build.
	 */
	public static JSONArray consigue_servicios(Context context){
		try{
			return new JSONArray(Funciones_Utilidades.Obtener_Modulos_Operativos(me));
		}catch(Exception e){
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * First-level menu entries taken from the cached user-sync tree.
	 */
	public static ArrayList<MenuItem> consigue_MenuItemsPrimerNivel(){
		return FuncionesUserSync.getMenusPrimerNivel(user_sync_data,me);
	}

	/**
	 * Resets the concierge flag and opens the currentContext file. A value of 1 rebuilds the menu
	 * rows. A value of 0 runs the home setup, refreshes schedule updates and stores "no" under
	 * actualizaSchedule.
	 */
	public void iniServicios(int siendo_redireccionado){
		flag_concierge = false;
		clase_menu_principal = this;
		currentContext = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		if (TemplateType.esMenuLateral()){
			final boolean notuser = viene_de_pasarela;
		}
		if (siendo_redireccionado==1){
			coloca_relatives(this);
		}
		if (siendo_redireccionado==0){
			funcion_ini_home();
			UtilsSchedule.refreshScheduleUpdates(getMe());

			SharedPreferences.Editor editor_act = getSharedPreferences("actualizaSchedule", Context.MODE_MULTI_PROCESS).edit();
			editor_act.putString("actualizaSchedule", "no");
			editor_act.commit();
		}
	}

	/**
	 * Posts the menu rebuild to the UI thread, using the static activity in place of the context
	 * argument; errors are printed and swallowed.
	 */
	public static void coloca_relativesOnMainThread(final Context context){
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					coloca_relatives(getMe());
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
	}

	int vista_actual;
	private GestureDetector gestureDetector;

	/**
	 * The rating prompt runs only when the activity was not opened from the pasarela and the
	 * template is not 5, using the app link stored in the "user" preferences.
	 */
	public void funcion_ini_home(){
		if (!Funciones_aux.getVieneDePasarela(me)){
			if (TemplateType.getTemplateEstablishment() != 5){
				AppRater.app_launched(this,getMe().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString(Login.LINK_APP, ""));
			}
		}
		comprueba_facebook_panel_por_autologin();
	}
	/**
	 * Marks in shared preferences that sign-in has already happened, with the value "1".
	 */
	public void already_face_en_share(){
		SharedPreferences.Editor editor1 = getSharedPreferences("meetme_sign_in_already", Context.MODE_MULTI_PROCESS).edit();
		editor1.putString("meetme_sign_in_already", "1");
		editor1.commit();
	}
	public void comprueba_facebook_panel_por_autologin(){
	}

	/**
	 * Delegates to resumeMenuManager.
	 */
	public static void funcion_resume_home(){
		resumeMenuManager();
	}
	/**
	 * Calls modifica_menu with 0, which only refreshes the side menu; the services and start
	 * screen are not run again.
	 */
	public void ini_home(){
		flag_por_create_y_update = true;
		modifica_menu(0);
	}

	/**
	 * Always refreshes the side menu when that template is active. Only with 1 does it also
	 * rebuild the services and call ini(1), which keeps the current screen unless new tickets
	 * exist.
	 */
	public void modifica_menu(int siendo_redireccionado){
		if (TemplateType.esMenuLateral()){
			Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
		}

		if (siendo_redireccionado==1){
			iniServicios(1);
			ini(1);
		}
	}

	/**
	 * Writes the given marker to the currentContext file through the static activity; CerrarApp
	 * uses "fuera" before exiting.
	 */
	public static void pintaCurrentContext(String cadena){
		Logger.debugSR1_Full("PUSH", "MENU MANAGER************************************************pintaCurrentContext:  cadena: " + cadena, "");
		SharedPreferences.Editor editor = me.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).edit();
		editor.putString("currentContext", cadena);
		editor.commit();
	}

	/**
	 * Recomputes altura_fila from the device height and the tablet row factor.
	 */
	public void habilitaEscondeUsuario(){
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.MATCH_PARENT);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, 0);
		altura_fila = (int)(HEIGHT_DEVICE*Login.factor5_fila_tablet);
		new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, altura_fila);
	}

	static String param_lead_travel = "";
	/**
	 * Replaces the shared user and logs the name; the loaders call it after saving a new user
	 * node.
	 */
	public static void setUserInfoMenuManager(User_Info new_user){
		user_info = new_user;
		UtilsLogin.LogNameUser(getMe(),"setuserinfo");
	}

	/**
	 * Returns the cached tree, or loads it from storage on first use and caches it.
	 */
	public static JsonNode getUserSyncData(){
		if (MenuManager.user_sync_data!=null) return user_sync_data;
		MenuManager.user_sync_data = FuncionesUserSync.loadUserSyncNode(me);

		return MenuManager.user_sync_data;
	}

	public static void setUserSyncData(JsonNode new_data){
		MenuManager.user_sync_data = new_data;
	}

	public static void setUserSyncDataAlerts(JsonNode new_data){
		MenuManager.user_sync_data_alerts = new_data;
	}

	/**
	 * Updates the stepper's copy before the static field, so both hold the same establishment.
	 */
	public static void setEstablishmentMenuManager(Establishment establ){
		FuncionesNodes.setEstablishmentStepper(establ);

		establishment = establ;
	}

	public void iniDatos(){
		iniNodos();
	}

	/**
	 * Builds the UI on the UI thread. The side-menu template starts the menu, the services, the
	 * start screen and the home refresh; other templates start a plain fragment container with the
	 * services and start screen. One second later, the call token is requested.
	 */
	public void finalOnCreateEnPrincipal(){
		clase_home=this;

		getMe().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TemplateType.esMenuLateral()){
					Clase_Gestion_Menu_Lateral.InicializarMenuLateral();
					iniServicios(0);
					ini(0);
					if (TemplateType.esMenuLateral()){
						ini_home();
					}

				}else{
					Clase_Gestion_Menu_Lateral.InicializarFragmentSinMenuLateral();
					iniServicios(0);
					ini(0);
				}

				try{
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							try{
								Logger.debugSR1_Full("RESPOKE","dentro de try Funciones_Respoke_Intermedias GetTokenNoFalse: ", "");
								Funciones_Respoke_Intermedias.GetTokenNoFalse();
							}catch(Exception e){
								Logger.debugSR1_Full("RESPOKE","Funciones_Respoke_Intermedias GetTokenNoFalse: ", "");
							}
						}
					}, 1000L);
				}catch(Exception e){}
			}
		});
	}

	/**
	 * Must run before the other setup steps. It sets me, opens the shared preferences, measures
	 * the device, reads the complex id (0 if missing) and computes the row height. A Google client
	 * is started only when no position is stored.
	 */
	public void iniDatosEnPrincipal(){
		Funciones_aux.setVieneDePasarela(viene_de_pasarela, this);

		me = this;
		clase_home=this;
		Utils.openShared(me, "3");

		HEIGHT_DEVICE = Utils.getHeightDevice(me);
		WIDTH_DEVICE = Utils.getWidthDevice(me);
		userData = Utils.shared_pref_user_preferences;
		id_complex_actual = userData.getInt("id_complex_app",0);

		altura_fila = (int)(HEIGHT_DEVICE*Login.factor5_fila_tablet);

		currentContext =getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);

		ImManager = new ImageManager();

		// Stores the day of year (1 to 366) as the session day.
		Login.day_session=Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

		LocationUtilsMain.mUpdatesRequestedOneTime = true;
		if(!Funciones_aux.obtener_posicionShared(me)){
			initGoogleAPIClient();
		}

		CacheMemoryCache.initOnlyLimit();
	}

	/**
	 * Disconnects only a connected client; with a null client the exception is caught and nothing
	 * happens.
	 */
	public static void stop_google_api() {
		Logger.debugSR1_Full("GOOGLEAPI", "STOP");
		try{
			if(mGoogleApiClient.isConnected()){
				mGoogleApiClient.disconnect();
			}
		}catch(Exception f){}
	}

	/**
	 * Sends the identity event without an establishment, then goes back through FuncionesExitApp
	 * with the flag set to true.
	 */
	public static void cambiaComplex() {
		try{
			Gestion_Eventos.SendIdentityNoEstablistment(me);
		}catch(Exception e){

		}
		FuncionesExitApp.back_exit_app(me,viene_de_pasarela,true);
	}

	@Override
	public void resultBitmapTab(Bitmap bitmap, int posicion, int tipo_icon, int id_vista){
		Logger.debugSR1_Full("CIRCLE", "EL TIPO DE ICON DEL CIRCULO ES MENUMANAGER: " + tipo_icon, "");
		if (tipo_icon == 2){
			ManagerInterno.BimapReturn(bitmap, posicion, id_vista);
		}
	}

	/**
	 * Loads, in order, the language, the user, the establishment from the stepper, the template,
	 * the establishment languages, the user-sync tree and the alerts tree. It then stores which
	 * complex the nodes came from and, for the parks variant, checks the app version.
	 */
	public void iniNodos(){

		FuncionesLanguages.getLanguageSelectedFromShared(getMe());
		Logger.debugSR1_Full("INICIO","ENTRANDO EN iniNodos...","");

		user_info = FuncionesNodes.loadUserInfoFromShared(me);
		Logger.debugSR1_Full("alert", "inicio nodos", "");
		Logger.debugSR1_Full("INICIO","EMPEZANDO A CARGAR ESTABLECIMIENTO iniNodos...","");
		establishment = FuncionesNodes.loadEstablishmentFromStepper(me, String.valueOf(id_complex_actual));

		TemplateType.getTemplateEstablishment();
		Logger.debugSR1_Full("INICIO","FINAL DE CARGAR ESTABLECIMIENTO iniNodos...","");
		try{
			if (establishment != null){
				Logger.debugSR1_Full("languages", "ini getLanguagesFromEstablishment en menumanager", "");
				FuncionesLanguages.getLanguagesFromEstablishment(establishment, null, true);
				Logger.debugSR1_Full("languages", "acaba getLanguagesFromEstablishment en menumanager", "");
			}else{
				Logger.debugSR1_Full("INICIO","establishment es NULLLLLLLL","");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		Logger.debugSR1_Full("INICIO","INICIO loadUserSyncNode iniNodos...","");
		user_sync_data = FuncionesUserSync.loadUserSyncNode(me);
		Logger.debugSR1_Full(" infousersync ININODOS ", user_sync_data.toString(), "");
		// Clears the parsed user-sync state and then fills it from the freshly loaded tree, so no
		// entries from an earlier complex remain.
		FuncionesUserSync.clearUserSyncNode();
		FuncionesUserSync.getUserSyncNode(user_sync_data);
		Logger.debugSR1_Full("INICIO","INICIO loadUserSyncNode iniNodos...","");
		user_sync_data_alerts = FuncionesAlertas.loadUserSyncNode(me);
		FuncionesAlertas.getUserSyncNodeAlerts(user_sync_data_alerts);
		Logger.debugSR1_Full("INICIO","FINAL iniNodos...","");
		//Guardamos el ultimo hotel desde el cual se cargaron los nodos
		SharedPreferences prefs = me.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = userData.edit();
		editor = prefs.edit();
		// The complex id is written to the ULTIMO_HOTEL_SHARE preferences file, not to userData.
		editor.putString(Login.ULTIMO_HOTEL_LOAD,String.valueOf(id_complex_actual));
		editor.commit();
		try{
			if (Utils.isParquesReunidos(this)){
				checkVersion(this,establishment);
			}
		}catch(Exception ex){

		}
	}

	/**
	 * Offline, when a forced update was stored as "1" together with a URL, the update popup is
	 * shown from cache and the method returns. In every other case the server is asked.
	 */
	public static void checkVersion(final Context context,Establishment establishment){
		if (UtilsSave.loadValueUpdateApp(context, String.valueOf(establishment.getid_Establishment())).equals("1") && Funciones_aux.NoHayConexion(context)) {
			String urlupdateapp = UtilsSave.loadValueUrlUpdateApp(context, String.valueOf(establishment.getid_Establishment()));
			if (Utils.checkStr(urlupdateapp)){
				popupUpdate.onUpdateNeeded(context, urlupdateapp,23,String.valueOf(establishment.getid_Establishment()),true);
				return;
			}
		}
		callVersionUpdate(context,establishment);
	}

	/**
	 * Asks the server asynchronously for this establishment's version data. When the installed
	 * version code is below the minimum stable Android version and a URL is given, the URL and
	 * flag "1" are stored and the popup is shown. Example: installed 40, minimum "42" → popup.
	 * When the minimum is missing or the URL is empty and the URL is empty, an empty URL and flag
	 * "0" are stored.
	 */
	public static void callVersionUpdate(final Context context,final Establishment establishment){
		String apikey = Funciones.getApiKey(context);
		String establi = String.valueOf(establishment.getid_Establishment());

		RetrofitClient.INSTANCE.updateMethods().getVersionAppEstablishment(apikey,establi).enqueue(new retrofit2.Callback() {
			@Override
			public void onResponse(Call call,Response response) {
				ResponseData dataresponse = (ResponseData)response.body();

				if (dataresponse!=null){
					int versionactual = 0;
					try {
						// If the package is not found, versionactual stays 0, so any positive
						// minimum version counts as too old.
						versionactual = context.getApplicationContext().getPackageManager().getPackageInfo("es.obnotix.parkparquesreunidos", 0).versionCode;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					String urlupdated = "";
					int version_no_permitida = -1;

					try{
						if (dataresponse.getData().getUrl()!=null)
							urlupdated = dataresponse.getData().getUrl();
						if (dataresponse.getData().getMinimumStableVersion()!=null && dataresponse.getData().getMinimumStableVersion().getAndroid()!=null)
							version_no_permitida = Integer.parseInt(dataresponse.getData().getMinimumStableVersion().getAndroid());
						else
							version_no_permitida = -1;
						if (dataresponse.getData().getLastVersion()!=null && dataresponse.getData().getLastVersion().getAndroid()!=null)
							Integer.parseInt(dataresponse.getData().getLastVersion().getAndroid());
					}catch(Exception ex){}
					if (version_no_permitida!=-1 && Utils.checkStr(urlupdated)){
						if (versionactual<version_no_permitida) {
							UtilsSave.setValueUrlUpdateApp(context, urlupdated, String.valueOf(establishment.getid_Establishment()));
							UtilsSave.setValueUpdateApp(context,"1", String.valueOf(establishment.getid_Establishment()));
							popupUpdate.onUpdateNeeded(context, urlupdated,23,String.valueOf(establishment.getid_Establishment()),true);
						}
					}else{
						if (!Utils.checkStr(urlupdated)){
							UtilsSave.setValueUrlUpdateApp(context, urlupdated, String.valueOf(establishment.getid_Establishment()));
							UtilsSave.setValueUpdateApp(context,"0", String.valueOf(establishment.getid_Establishment()));
						}
					}
				}
			}

			@Override
			public void onFailure(Call call, Throwable t) {
			}
		});
	}

	/**
	 * The running activity; most static methods here read it, so they need an instance to have
	 * started.
	 */
	public static MenuManager me;

	/**
	 * For each unread item not yet in the inbox-hours store and without "hora_llegada", records
	 * the current time and timestamp in the store. Items are parsed again from their string form,
	 * so the input array is not changed.
	 */
	public static void rellena_horas(JSONArray noleidos){
		Logger.debugSR1_Full("RELLENA", "HORASSSSSS", "");

		String hora = Funciones_aux.obtiene_ahora();
		long ts = Long.parseLong(Funciones_aux.obtiene_ts(getMe()));
		JSONObject json_array_branch_report = null;
		String id = "";
		String status = "";
		String hour = "";
		String day = "";
		JSONObject json_array_branch;
		for (int f=0;f<noleidos.length();f++){
			try {
				json_array_branch = new JSONObject(noleidos.get(f).toString());

				id       = 	json_array_branch.getString("id");
				status   = 	json_array_branch.getString("status");
				hour     = 	json_array_branch.getString("hour");
				day      = 	json_array_branch.getString("day");

				try{
					json_array_branch_report = new JSONObject(Funciones_aux.estaEnInboxHoras(status, hour, day, id,getMe()).toString());
				}catch (Exception e1) {e1.printStackTrace(); json_array_branch_report = null;}

				if (json_array_branch_report == null)
				{
					try
					{
						//si ya habia metido hora de llegada, no metemos nueva hora
						json_array_branch.getString("hora_llegada").length();
					}catch (JSONException e)
					{
						json_array_branch.put("hora_llegada", hora);
						json_array_branch.put("ts_llegada", ts);

						Funciones_aux.insertaEnInbox(status, hour, day, id, getMe(),hora,ts);
						Logger.debugSR1_Full("inserta", "inbox", "");
						e.printStackTrace();
					}
				}
			} catch (JSONException e) {e.printStackTrace();	}
		}
	}

	/**
	 * Calendar.HOUR is the 12-hour field (0 to 11) and minutes are padded to two digits, so 14:05
	 * in the app timezone gives "2:05" and noon gives "0:00".
	 */
	public static String obtiene_hora(){
		Calendar Calendario= Calendar.getInstance(Funciones_aux.getTimezone(MenuManager.getMe()));
		int hora = Calendario.get(Calendar.HOUR);
		int min   = Calendario.get(Calendar.MINUTE);
		return hora +":"+ (min<10?"0"+min:""+min);
	}
	/**
	 * getTimeInMillis is epoch milliseconds, so the timezone argument does not change the returned
	 * value.
	 */
	public static long obtiene_ts(){
		Calendar Calendario= Calendar.getInstance(Funciones_aux.getTimezone(MenuManager.getMe()));
		long ts =  Calendario.getTimeInMillis();
		return ts;
	}

	/**
	 * Waits time_in_ms off the UI thread, then resets the menu's updating indicator.
	 */
	public void actualizandoSecs(int time_in_ms){
		new LongTimeConsumingOperationActualizandoPopup(time_in_ms).execute();
	}
	/**
	 * If the side menu is scrolled less than one row, it is moved back to the first position.
	 * Online, the three scroll refresh flags are set and both syncs start. Offline, only the
	 * updating indicator of the side menu is reset.
	 */
	public static void resumeMenuManager(){

		clase_home=getMe();

		if(TemplateType.esMenuLateral() && Clase_Gestion_Menu_Lateral.msv.getScrollY()<altura_fila ){
			Logger.debugSR1_Full("intenta","moverposicion circulo");
			Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
		}
		if (!Funciones_aux.NoHayConexion(me)){
			refresca_desde_scroll_meetme = true;
			refresca_desde_scroll_requests = true;
			refresca_desde_scroll_schedule = true;
			refrescoUserSync();
		}else{
			if (TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.cambia_updating(0,4);
			}
		}
	}

	/**
	 * Starts the establishment and user syncs, each tracked by a tag in the shared list. The
	 * establishment call needs no pending call and an empty list. The user call needs no pending
	 * call and a count of 0 or 1, where the count is read before the hotel tag was added. Example:
	 * empty list → both start, and the list becomes [HILO_HOTEL, HILO_USERSYNC].
	 */
	public static void refrescoUserSync(){
		if(Funciones_aux.NoHayConexion(me)) return;
		if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null)
			Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update = new ArrayList<String>();
		int num_hilos_background = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
		Logger.debugSR1_Basic("INICIO", "params refresco: enllamadasync: "+en_llamada_establishments_sync +" hilosesperando: "+num_hilos_background);
		if (!en_llamada_establishments_sync && (num_hilos_background==0)){
			en_llamada_establishments_sync = true;
			try{
				Gestion_View_Lobby.StartSpinnerUpdate();
			}catch(Exception e){}

			//Ultimo update conocido, para que la llamada solo devuelva lo que haya cambiado en el establishment
			long lastupdate = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, me);
			Logger.debugEntire("lastupdate para llamar a establishment :"+lastupdate);
			// The pending flag is set before this check; offline the call is skipped but the flag
			// stays true.
			if (!Funciones_aux.NoHayConexion(me)){
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_HOTEL");
				UtilsLoginAndUpdate.llamadaGetComplex((Context)me, (NetworkInterface)me,id_complex_actual,user_info,String.valueOf(lastupdate));
			}
		}
		if(!en_llamada_user_sync && (num_hilos_background==0 || num_hilos_background==1)){
			en_llamada_user_sync = true;
			// Starts a new list for the image downloads tracked by the subtype 29 to 31 replies.
			UtilsLogin.arrlist_hilos_background = new ArrayList<String>();
			long lastupdate = FuncionesUserSync.getLastUpdate(user_sync_data, me);
			Logger.debugEntire("lastupdate para llamar a userdata :"+lastupdate);
			if(!Funciones_aux.NoHayConexion(me)){
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
				UtilsLoginAndUpdate.llamadaGetUserSync((Context)me, (NetworkInterface)me,id_complex_actual,user_info,String.valueOf(lastupdate), true);
			}
		}
	}

	/**
	 * Starts only the user sync, and only when no user sync is pending and no tag at all is in the
	 * list. Unlike refrescoUserSync, it checks the connection after setting the flag and clears
	 * the flag again when offline.
	 */
	public static void refrescaUserOnly(){
		if (MenuManager.me==null) return;
		if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update==null)
			Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update = new ArrayList<String>();
		int num_hilos_background = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size();
		Logger.debugSR1_Basic("INICIO", "refrescauseronly "+en_llamada_user_sync+" "+num_hilos_background);
		if(!en_llamada_user_sync && (num_hilos_background==0)){
			en_llamada_user_sync = true;
			UtilsLogin.arrlist_hilos_background = new ArrayList<String>();
			long lastupdate = FuncionesUserSync.getLastUpdate(user_sync_data, me);
			Logger.debugEntire("lastupdate para llamar a userdata :"+lastupdate);
			if(Funciones_aux.NoHayConexion(me)){
				en_llamada_user_sync = false;
				return;
			}
			Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
			UtilsLoginAndUpdate.llamadaGetUserSync((Context)me, (NetworkInterface)me,id_complex_actual,user_info,String.valueOf(lastupdate), true);
		}
	}

	boolean flag_por_login_sync = false;

	@Override
	public void onResponse(int returnCode, String httpBody,int subtype) {
		if (subtype == 7){
			Logger.debugSR1_Full("LOGTAG", "ONRESPONSE****************************: " + subtype + " " + returnCode + " :" + httpBody, "");
		}
		if (subtype == 4){
			Logger.debugSR1_Full("LOGTAG", "ONRESPONSE****************************: " + subtype + " " + returnCode + " :" + httpBody, "");
		}
		if (subtype == 1){
			Logger.debugSR1_Full("LOGTAG", "ONRESPONSE****************************: " + subtype + " " + returnCode + " :");
		}
		final Context context = me;

		// Strips a trailing "null" from bodies longer than four characters: "{...}null" becomes
		// "{...}", while a body that is exactly "null" is kept.
		if (httpBody!=null && httpBody.length()>4)
			if (httpBody.substring(httpBody.length()-4,httpBody.length()).equals("null"))
				httpBody = httpBody.substring(0,httpBody.length()-4);
		// The establishment id is read once here, before the background threads start.
		final int id_con = establishment.getid_Establishment();

		// On any non-zero return code, the pending flag and tag for subtype 4 or 1 are cleared
		// before returning, so the next refresh can start. Subtypes 30, 31 and 29 drop their
		// image tag. Other subtypes just return.
		if (returnCode != 0){
			if (subtype==4){
				en_llamada_user_sync = false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
			}else if(subtype==1){
				en_llamada_establishments_sync = false;
				Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
			}else if(subtype==30){
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}else if(subtype==31){
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}else if(subtype==29){
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			return;
		}

		if (subtype == 66){
			// An id of 0 means no photo was found in the reply, and neither form is updated.
			int id_photo = Funciones_Utilidades.ObtenerIdUploadedPhoto(context, httpBody);
			Logger.debugSR1_Basic("ONRESPONSE", "idphoto "+id_photo);
			if (id_photo!=0){
				try{
					FragmentLeads.setPhotoParams(id_photo);
				}catch(Exception e){}
				try{
					Fragment_Request_Form.setPhotoParams(id_photo);
				}catch(Exception ex){}
			}
		}else if (subtype==7){
			// Parses the auxiliary user node to get the new photo id. The modifying flag is turned
			// on around setphoto; the user is then saved, loaded again and its image refreshed.
			FuncionesNodes.getUserInfoNodeAuxiliar(getMe(), httpBody);
			int id_photo = Funciones_Utilidades.Obtener_Info_User_Param(getMe(), Funciones_Utilidades.node_login_auxiliar).getphoto();
			user_info.setModificandoUserInfo(true);
			user_info.setphoto(id_photo);
			user_info.setModificandoUserInfo(false);

			String json = user_info.getjson_user_original();
			Test.pintaUserInfo(user_info, getMe());
			FuncionesNodes.saveSharedUnique(getMe(), "user_node_shared", json);
			setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(getMe()));
			Function_User.LoadImageForUser();
		}else if (subtype == 4){
			Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 1");
			content_user = httpBody;

			// The user-sync reply is applied on its own thread; the menu, check-in alert and text
			// refreshes run only when the reply reports success.
			new Thread() {
				@Override
				public void run() {
					try{

						Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 24 "+content_user);
						if (UtilsLoginAndUpdate.getSuccess(content_user)){
							Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 3");
							boolean cambio = UtilsLoginAndUpdate.respuestaUserSync(context, content_user, id_con, 1,false,false);

							if (TemplateType.esMenuLateral()){
								Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 4 "+cambio);
								Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(cambio);
							}
							try{
								Function_Checkin.checkAlertCheckinOnresume(MenuManager.getMe(), String.valueOf(establishment.getid_Establishment()));
							}catch(Exception e){

							}
							if (TemplateType.esMenuLateral()){
								UtilsRefresco.refrescoMeetmeOnResponse(content_user,context,false);
								UtilsRefresco.refrescaTextosSchedule(false,content_user);
								UtilsRefresco.refrescaTextosRequests(true);
							}

							try{
								ManagerInterno.getCurrentView();
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						// The pending flag is cleared whether or not the reply succeeded, so a new
						// user sync can start.
						content_user = null;
						en_llamada_user_sync = false;
						try{
							//Uno de los dos hilos en curso ya ha vuelto
							boolean ultimo;
							// The tag removal and the empty check happen under the class lock that
							// the establishment thread also takes. Of two replies running at once,
							// only the later one sees an empty list and runs the final identity,
							// menu and chat steps.
							synchronized (MenuManager.class){
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
								ultimo = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0;
							}
							if (ultimo){
								try{Gestion_Eventos.SendIdentity(context);}catch(Exception ss){}

								try{
									if (TemplateType.esMenuLateral()){
										Logger.debugSR1_Basic("ERROR_USER_SYNC", "GETINFOUSER 5 ");
										Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
									}
									else if (TemplateType.getTemplateEstablishment() == 5){
										try{
											Gestion_View_Lobby.StopSpinnerUpdate();
										}catch(Exception e3){}
									}
									try{
										long lastupdate = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context);
										long lastupdate_node = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context);
										Funciones_Respoke_Intermedias.Check_Message_Action_Chat(lastupdate,lastupdate_node);
									}catch(Exception e2){}

								}catch(Exception e){
									e.printStackTrace();
								}
							}

						}catch(Exception e){
							e.printStackTrace();
						}

					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}.start();
		}else if (subtype == 1){

			content_complex = httpBody;

			new Thread() {
				@Override
				public void run() {
					try{
						// On success the establishment is applied, its data updated and the
						// service list checked for changes; the pending flag is cleared whether or
						// not it succeeded.
						if (UtilsLoginAndUpdate.getSuccess(content_complex)){
							UtilsLoginAndUpdate.respuestaGetComplex(context, content_complex,id_con,1);
							UpdateData.UpdateInfo(content_complex, context,true);
							UtilsLoginAndUpdate.checkeaModificaServicios();
						}
						content_complex = null;

						en_llamada_establishments_sync = false;
						TemplateType.getTemplateEstablishment();
						try{
							//Uno de los dos hilos en curso ya ha vuelto
							boolean ultimo;
							synchronized (MenuManager.class){
								Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
								ultimo = Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size()==0;
							}
							if (ultimo){
								try{
									Gestion_Eventos.SendIdentity(context);
								}catch(Exception xy){}
								if (TemplateType.esMenuLateral()){
									Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
								}else if (TemplateType.getTemplateEstablishment() == 5){
									try{
										Gestion_View_Lobby.StopSpinnerUpdate();
									}catch(Exception e3){}
								}
								try{
									long lastupdate = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context);
									long lastupdate_node = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context);
									Funciones_Respoke_Intermedias.Check_Message_Action_Chat(lastupdate,lastupdate_node);
								}catch(Exception e2){}
							}

						}catch(Exception doo){
							doo.printStackTrace();
						}

						if (!Funciones_aux.NoHayConexion(context)){
							// The auxiliary establishment call is made only online and when module
							// 79, 78 or 77 is active.
							boolean llamada_auxiliar_mostrada = (Funciones_Utilidades.GetActiveModule(79,context) || Funciones_Utilidades.GetActiveModule(78,context) || Funciones_Utilidades.GetActiveModule(77,context)) ? true:false;
							if (llamada_auxiliar_mostrada){
								FuncionesTripAdvisor.CallTripadvisor(context, net,establishment.getid_Establishment());
							}
						}

					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}.start();
		}else if (subtype==82){
			// Moves the visitor push state from "STATE_SEND" to "STATE_NO_CHANGE"; other states
			// are left as they are.
			if(FunctionPush.getStatePushTokenVisitorState(context).equals("STATE_SEND")){
				FunctionPush.setStatePushTokenVisitor(context, "STATE_NO_CHANGE");
			}
		}else if (subtype==30){
			// The thumbnail, template and overlay tags are removed whether or not the reply
			// succeeded; images are stored only on success.
			if (!UtilsLoginAndUpdate.getSuccess(httpBody)){
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}else{
				UtilsImagesBBDD.insertImagesNormal(httpBody,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
			}
		}else if (subtype==31){
			if (!UtilsLoginAndUpdate.getSuccess(httpBody)){
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}else{
				UtilsImagesBBDD.insertImagesTemplate(httpBody,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
			}
		}else if (subtype==29){
			if (!UtilsLoginAndUpdate.getSuccess(httpBody)){
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}else{
				UtilsImagesBBDD.insertImagesOne(httpBody,context);
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
		}else if (subtype == 55){
			try {
				// A successful profile edit is applied and the side menu is redrawn at once.
				if (UtilsLoginAndUpdate.getSuccess(httpBody)){
					FuncionesMyProfile.GestionRespuestaLoginEdit(context, returnCode,httpBody, subtype);
					if (TemplateType.esMenuLateral()){
						Clase_Gestion_Menu_Lateral.actualizaMenuLateralNow();
					}
				}
			}catch(Exception e){}
		}else if (subtype==23){
			// Only replies that hold new messages update the stored chats, the unread count, the
			// texts and the chat popup.
			if (Utils.checkStr(httpBody) && FuncionesMeetme.checkNewMessagesChatById(httpBody,"",context,true,me)){
				boolean mensajes_nuevos = FuncionesMeetme.updateChatsToSharedReceivedWithoudIdChat(httpBody, context);
				FuncionesMeetme.refreshNumChatsNoLeidos(getMe());
				UtilsRefresco.refrescaTextosMeetme(false);
				Logger.debugSR1_Basic("MEETME", "response menumanager messages: "+mensajes_nuevos);
				ObjectMapper mapper = new ObjectMapper();
				try {
					JsonNode json_mensajes = mapper.readTree(httpBody);
					UtilsRefresco.sacaPopupChatRedireccion(json_mensajes, context, "chats",0);
				} catch (JsonProcessingException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}else if (subtype==73){
			Funciones_Respoke_Intermedias.WebServices_Gestion_Respoke(returnCode, httpBody, subtype);
		}else if (subtype==76){
			Funciones_Respoke_Intermedias.WebServices_GestionAllStaff(context, httpBody, subtype, returnCode);
		}else if (subtype==103){
			UtilsCampaignVoucher.setInfoCampaign(context, httpBody, subtype, returnCode);
		}
	}

	@Override
	public void onResponseBooking(int returnCode, String httpBody,int subtype,int array_adapter_position, int adults) {
		if (subtype == 59){
			FuncionesThemeParkShows.Gestion_respuesta_server_popup(returnCode, httpBody,array_adapter_position,adults);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
		if (requestCode != 1 || grantResults.length == 0){
			return;
		}
		if (grantResults[0] == 0){
			Log.d("BEACONS", "coarse location permission granted");
		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(Funciones_Utilidades.Obtener_String_Key(this, "BEACONS_FUNCTION_LIMITED_TITLE"));
			builder.setMessage(Funciones_Utilidades.Obtener_String_Key(this, "BEACONS_FUNCTION_LIMITED_DESCRIPTION"));
			builder.setPositiveButton(android.R.string.ok, null);
			builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {}
			});
			builder.show();
		}
	}

	/**
	 * Reconnects an existing client that is neither connected nor connecting, leaves a connected
	 * one alone, and otherwise builds a new client only when Play services are available. While a
	 * client is still connecting, none of these branches runs.
	 */
	public void initGoogleAPIClient(){
		Logger.debugSR1_Full("GOOGLEAPI", "initGoogleAPIClient 1");
		try{
			if (mGoogleApiClient != null && !mGoogleApiClient.isConnected() && !mGoogleApiClient.isConnecting()){
				Logger.debugSR1_Full("GOOGLEAPI", "reconecta ");
				mGoogleApiClient.connect();
			}else if (mGoogleApiClient != null && mGoogleApiClient.isConnected()){
				Logger.debugSR1_Full("GOOGLEAPI", "connected " + mGoogleApiClient.isConnected() + " connecting " + mGoogleApiClient.isConnecting());
				Logger.debugSR1_Full("GOOGLEAPI", "mGoogleApiClient estaba conectado");
			}else if (checkPlayServices()){
				Logger.debugSR1_Full("GOOGLEAPI", "initGoogleAPIClient CONNECT");
				mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
						.addConnectionCallbacks(connectionAddListener)
						.addOnConnectionFailedListener(connectionFailedListener).build();
				mGoogleApiClient.connect();
				Logger.debugSR1_Full("GEO_ALERTAS_TAG", "mGoogleApiClient conectando: ", "");
			}
		}catch(Exception e){}
	}

	/**
	 * Builds a circular geofence for the event's transition type, adds it to the list, saves a
	 * matching record and registers the whole list again. Any exception, including a client that
	 * is not connected, is swallowed.
	 */
	public static void createGeofences(double latitude, double longitude, String id, float radius, String evento){
		Logger.debugSR1_Full("GEO_ALERTAS_TAG", "createGeofences: latidtud: " + latitude + ", longitude: " + longitude + ", id: " + id + ", radio: " + radius + ", evento: " + evento, "");
		try{
			// An expiration of -1 is Geofence.NEVER_EXPIRE. The whole list is re-registered by
			// addGeoListener.
			Geofence geofence = new Geofence.Builder().setRequestId(id)
					.setTransitionTypes(Gestion_Geo_Alertas.geofenceTransitionEvento(evento)).setCircularRegion(latitude, longitude, radius)
					.setExpirationDuration(-1L).build();
			mGeofenceList.add(geofence);
			SimpleGeofence simpleGeofence = new SimpleGeofence(id, latitude, longitude, radius, -1L, Gestion_Geo_Alertas.geofenceTransitionEvento(evento));
			Gestion_Geo_Alertas.mPrefs.setGeofence(id, simpleGeofence);
			addGeoListener();
		}catch(Exception e){}
	}

	/**
	 * INITIAL_TRIGGER_ENTER makes a device already inside a region fire an enter event as soon as
	 * the region is registered.
	 */
	private static GeofencingRequest getGeofencingRequest(){
		GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
		builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
		builder.addGeofences(mGeofenceList);
		return builder.build();
	}

	/**
	 * PendingIntent.getService with request code 0 and FLAG_UPDATE_CURRENT gives back the same
	 * token for the same intent, so each registration targets the one service intent.
	 */
	private static PendingIntent getGeofencePendingIntent(){
		PendingIntent pendingIntent = MenuManager.mGeofencePendingIntent;
		if (pendingIntent != null){
			return pendingIntent;
		}
		Intent intent = new Intent(me, GeofenceTransitionsIntentService.class);
		return PendingIntent.getService(me, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public synchronized void onLocationChanged(Location location){
		try{
			currentLatitude = location.getLatitude();
			currentLongitude = location.getLongitude();
			boolean esCliente = false;
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "onLocationChanged menumanager", "");
			Logger.debugSR1_Basic("PARQUES", "onLocationChanged: menumanager");
			Logger.debugSR1_Full("posiciones", "on location changed menu manager", "");
			if (!Funciones_aux.obtener_posicionGoogle(me, Funciones_aux.TIPO_ESCRIBE_A_SHARED)){
				boolean dentroRadio = Funciones_aux.obtener_posicionRadius(me, location);
				Logger.debugSR1_Basic("PARQUES", "onLocationChanged por 2 " + dentroRadio);
				if (TemplateType.esParquesTemplate()){
					FuncionesUtils.funcion_dentro(dentroRadio, getMe());
				}
				return;
			}
			boolean dentroRadio = Funciones_aux.obtener_posicionRadius(me, location);
			Logger.debugSR1_Basic("PARQUES", "onLocationChanged por 1 " + dentroRadio);
			if (!dentroRadio || !TemplateType.esParquesTemplate()){
				return;
			}
			try{
				esCliente = user_info.checkUserIsClientInComplex(getMe());
			}catch(Exception e){}
			Logger.debugSR1_Basic("PARQUES", "isUser " + esCliente);
			if (esCliente){
				return;
			}
		}catch(Exception e){
			e.printStackTrace();
			return;
		}
		try{
			UtilsLogin.AutoLoginParques();
		}catch(Exception e){}
	}

	/**
	 * Only on a fresh start does it reset the geofence list, load the saved geofences (when Play
	 * services are available) and build the one-second high-accuracy location request. On a
	 * restored activity only the geo manager is set up.
	 */
	public void IniGeo(Bundle savedInstanceState){
		try{
			Gestion_Geo_Alertas.IniGeoManager(me);
			if (savedInstanceState == null){
				mGeofenceList = new ArrayList<>();
				if (checkPlayServices()){
					initGoogleAPIClient();
					mGeofenceList = Gestion_Geo_Alertas.loadGeofences(me);
				}else{
					Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Your Device doesn't support Google Play Services.", "");
				}
				mLocationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000L).setFastestInterval(1000L);
			}
		}catch(Exception e){}
	}

	/**
	 * Removes each id in turn; each removal needs a connected client.
	 */
	public static void remove_alert_geo_array(ArrayList<String> ids){
		for (int f = 0; f < ids.size(); f++){
			remove_alert_geo(ids.get(f));
		}
	}

	/**
	 * Registers the current list with the shared client. A disconnected or null client makes the
	 * call throw, and the error is only logged.
	 */
	public static void addGeoListener(){
		try{
			LocationServices.GeofencingApi.addGeofences(mGoogleApiClient, getGeofencingRequest(), getGeofencePendingIntent())
					.setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
				@Override
				public void onResult(com.google.android.gms.common.api.Status status) {
					if (status.isSuccess()){
						Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Saving Geofence", "");
					}else{
						Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Registering geofence failed: " + status.getStatusMessage() + " : " + status.getStatusCode(), "");
					}
				}
			});
		}catch(Exception e){
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "Error: " + e.toString(), "");
		}
	}

	/**
	 * Returns early unless the client exists and is connected. The saved geofence record is
	 * cleared only after Play services confirm the removal.
	 */
	public static void remove_alert_geo(final String id){
		try{
			if (mGoogleApiClient == null){
				return;
			}
			if (!mGoogleApiClient.isConnected()){
				return;
			}
		}catch(Exception e){
			return;
		}
		try{
			ArrayList<String> ids = new ArrayList<>();
			ids.add(id);
			LocationServices.GeofencingApi.removeGeofences(mGoogleApiClient, ids)
					.setResultCallback(new ResultCallback<com.google.android.gms.common.api.Status>() {
				@Override
				public void onResult(com.google.android.gms.common.api.Status status) {
					if (status.isSuccess()){
						Gestion_Geo_Alertas.mPrefs.clearGeofence(id);
						Logger.debugSR1_Full("GEO_ALERTAS_TAG", "remove_alert_geo REMOVE OKKK: ", "");
					}
				}
			});
		}catch(SecurityException e){
			Logger.debugSR1_Full("GEO_ALERTAS_TAG", "remove_alert_geo securityException.getMessage(): " + e.getMessage(), "");
		}
	}

	/**
	 * Returns false for any result other than SUCCESS, first showing the resolution dialog when
	 * the user can fix the problem. If the check itself throws, it returns true.
	 */
	private boolean checkPlayServices(){
		try{
			GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
			int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
			if (resultCode != ConnectionResult.SUCCESS){
				if (apiAvailability.isUserResolvableError(resultCode)){
					apiAvailability.getErrorDialog(this, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST).show();
				}
				return false;
			}
		}catch(Exception e){}
		return true;
	}

	public static void muestraPopup(Context context){
	}

	public void logsalerts(){
	}

	String str_fromserver_fb_published = "";

	/**
	 * Sleeps for the given number of milliseconds on a background thread, then on the UI thread
	 * resets the updating indicator and, when the side menu is scrolled less than one row, moves
	 * it back to the first position.
	 */
	private class LongTimeConsumingOperationActualizandoPopup extends AsyncTask<String,Void,Boolean>{
		int time;
		public LongTimeConsumingOperationActualizandoPopup(int time){
			this.time = time;
		}

		@Override
		protected void onPostExecute(Boolean result){
			if (TemplateType.esMenuLateral()){
				Clase_Gestion_Menu_Lateral.cambia_updating(0,3);
				if(Clase_Gestion_Menu_Lateral.msv.getScrollY()<altura_fila ){
					Logger.debugSR1_Full("intenta","moverposicion circulo", "");
					Clase_Gestion_Menu_Lateral.hiloDelayGoFirstPosition3();
				}
			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			try {
				// An interruption is printed and the task still returns true, so onPostExecute
				// runs anyway.
				Thread.sleep(time);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return true;
		}
	}
}
