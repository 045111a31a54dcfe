/*
 * Runs the sign-in flow for one establishment before the main menu opens. onCreate copies launch
 * settings into preferences, records the screen size and a device token, builds the background
 * layout and calls Cargar_Despues_Oncreate. That method hands the stored credentials to
 * funcionLoginTodoManager, which decides which hotel, user and login data to fetch and starts
 * those calls. Response handlers store nodes, images and timestamps and remove named entries from
 * UtilsLogin.arrlist_hilos_background. aMenuManager then opens MenuManager unless
 * checkHuboErrorConexionAction reports a connection error, after which reintentaLogin reruns the
 * flow. Static helpers reach the screen through me and context, so onCreate must have run first.
 */
package smart.resortuno;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import com.kaopiz.kprogresshud.KProgressHUD;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.IAppManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.newfragments.FragmentControl;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.fragment.app.FragmentManager;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import org.json.JSONObject;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.CustomServiceDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.MapaOfflineDbAdapter;
import smart.resortuno.db.PeriodosDbAdapter;
import smart.resortuno.db.PremiumCatDbAdapter;
import smart.resortuno.db.PremiumServAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.selectorcomplejos.swipe.PageControl;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.preload.Function_Call_Preload;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import android.graphics.Color;
import android.view.Menu;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView.ScaleType;
import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import org.apache.http.util.ByteArrayBuffer;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.lib.FuncionesMemory;
import java.util.TreeMap;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.FuncionesConexionSelector;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.webservices.WebServices;
import clean.data.frameworks.libImages.Function_Images;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Test;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.s3.S3Services;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.UtilsActivitiesNavegacion;
import smart.resortuno.login.GestionLoginStepper;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.onboarding.Function_Onboarding;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.ImageCache;

/**
 * Onboarding and login screen activity that also serves as a process-wide holder: it keeps the
 * app-wide key strings, numeric settings and session, connectivity and layout state as static
 * members (read as Login.NAME), and publishes itself through static fields (me, login_class,
 * context, onboardingInterface) for static callers, which need them set before they run. It copies
 * the launch bundle into preferences (opened with MODE_MULTI_PROCESS), receives every login-time web
 * service response (onResponse dispatches on whoIsCalling) and the onboarding callbacks.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface,NetworkInterfaceElastic,NetworkInterfaceParamString {

	public static final int ALTURA_MOVIL_GRANDE = 1000;
	/**
	 * Drawable resource id read from the launch bundle key "PORTADA_INT". It is saved under
	 * "int_portada", passed to MenuManager as "INT_PORTADA", and used by pinta_fondo as the whole
	 * background in landscape. It stays 0 when the screen starts without extras on a fresh
	 * process.
	 */
	public static int INT_PORTADA;
	public static int CUSTOMSERVICE_ACTUAL=1;
	public static int CUSTOMPARK_ACTUAL=1;
	public static int day_session;
	/**
	 * Id of the establishment being signed into, taken from the launch bundle. It keys preference
	 * lookups, stored hotel nodes, per-complex credentials and every web service call started
	 * here. When the screen starts without extras it keeps whatever value an earlier run left,
	 * which is 0 on a fresh process.
	 */
	public static int ID_COMPLEX_APP;
	/**
	 * Layout pieces built by Cargar_Template_SR1 and then filled by pinta_fondo and pinta_slides.
	 * They are static so those static methods can reach them. They stay null when
	 * condicionesPintaPantalla kept the template from being built.
	 */
	static RelativeLayout Layout_Barra;
	static LinearLayout Layout_root;
	static LinearLayout Layout_Fondo_Background;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Fondo_Background_fade;
	/**
	 * Height handed to the background image and to the stepper row. Building the template sets it
	 * to the device height; pinta_fondo sets it to the device width in landscape.
	 */
	static int alto_layout_abajo;
	static CacheImageView Image_Fondo_Background;
	/**
	 * Set by pinta_fondo from Clase_Configuracion.isLandscapeApp. When true, the background uses
	 * INT_PORTADA instead of a downloaded image, and the stepper row is built in its landscape
	 * form.
	 */
	static boolean isLandscape=false;
	/**
	 * Raised when a login-type response (codes 3, 28, 65 or 99) fails. It is cleared at the start
	 * of each funcionLoginTodoManager run, so it only reflects the latest attempt.
	 */
	static boolean errorCredenciales=false;
	/**
	 * Service whose isNetworkConnected answer is the second opinion in noConnectionWithServer.
	 * While it is null, noConnectionWithServer_wifi reports no connection even on a live network.
	 */
	public static IAppManager imService;
	public static String cargar_subir_foto_en_login = "no";

	/**
	 * Computed once when the class loads: the configured server plus a fixed path, or a fixed
	 * fallback address when Clase_Configuracion.getServidor returns null. A server configured
	 * after class loading does not change it; the ping address below follows the same rule.
	 */
	public static String IMAGEN_BANDA_ANCHA= Clase_Configuracion.getServidor() != null ? Clase_Configuracion.getServidor() + "/probe/android_no_borrar.jpg" : "http://images.example/android_no_borrar.jpg";
	public static String IMAGEN_BANDA_ANCHA_PING= Clase_Configuracion.getServidor() != null ? Clase_Configuracion.getServidor() + "/ping/" : "http://ping.example/";
	/**
	 * Preference file and key names shared across the app. Many serve twice, as the file passed to
	 * getSharedPreferences and as the key written inside it, as with "strings_complejo" in
	 * inserta_strings_messages.
	 */
	public static final String STRINGS_COMPLEJO = "strings_complejo";
	public static final String STRINGS_COMPLEJO_IDIOMAS = "strings_complejo_idiomas";
	public static final String IMAGENES_ROOMS = "imagenes_rooms";
	public static final String IMAGENES_NIGHT = "imagenes_night";
	public static final String BOOKMARKS = "bookmarks";
	public static final String FONTS_STRINGS = "fonts_strings";
	public static final String TEMPLATES_ONLINE = "templates_online";
	public static final String TEMPLATES_IMAGES = "templates_images";
	public static final String TEMPLATES_FONTS = "templates_fonts";
	public static final String TEMPLATES_COLORS = "templates_colors";
	public static final String CUSTOMSERVICE_BBDD = "customserviceBBDD";
	public static final String CUSTOMSERVICE_1  = "customservice1";
	public static final String CUSTOMSERVICE_2 = "customservice2";
	public static final String CUSTOMSERVICE_3 = "customservice3";
	public static final String CUSTOMSERVICE_4 = "customservice4";
	public static final String CUSTOMSERVICE_5 = "customservice5";
	public static final String CUSTOMPARK_BBDD = "customparkBBDD";
	public static final String CUSTOMPARK_1  = "custompark1";
	public static final String CUSTOMPARK_2  = "custompark2";
	public static final String CUSTOMPARK_3  = "custompark3";
	public static final String CUSTOMPARK_4  = "custompark4";
	public static final String CUSTOMPARK_5  = "custompark5";
	public static final String CUSTOMPARK_6  = "custompark6";
	public static final String CUSTOMPARK_7  = "custompark7";
	public static final String CUSTOMPARK_8  = "custompark8";
	public static final String CUSTOMPARK_9  = "custompark9";
	public static final String CUSTOMPARK_10  = "custompark10";
	/**
	 * insertaCustomParkInfoShared writes into a file of this name, spelled there as a literal,
	 * with one entry per complex id.
	 */
	public static final String CUSTOMPARKSINFO  = "customparksinfo";
	public static final String FIRST_LOGIN_ALREADY = "first_login_already";
	public static final String FIRST_TIME_APP_ALREADY = "first_time_app_already";
	public static final String FIRST_TIME_VIDEO_ALREADY = "first_time_video_already";
	public static final String FIRST_ASSETS_IMAGES_ONEAPP = "first_asset_images_oneapp";
	public static final String SHARE_PREFERNCES_GLOBAL = "share_pref_global";
	public static final String USER_PREFERENCES = "user";
	public static final String APID_REGISTER_PUSH = "REGISTERED_PUSH";
	public static final String APID_ERROR_CODE= "APID_ERROR_CODE";
	public static final String APID_PUSH= "APID_PUSH";
	public static final String APID_PUSH_RESPOKE= "APID_PUSH_RESPOKE";
	public static final String INFO_DATA = "info_data";
	public static final String WEDDINGS_INFO = "weddings_info";
	public static final String CONGRESS_INFO = "congress_info";
	public static final String RETURN_LOGIN_USER = "return_login_user";
	public static final String PHOTO_USER = "photo_user";
	public static final String PHOTO_SHAKED = "photo_shaked";
	public static final String PHOTO_LEAD = "photo_lead";
	public static final String LOGIN = "login";
	public static final String LOGIN_SYNC = "smart.resortuno.Login_sync";
	public static final String LOGIN_POPUP = "smart.resortuno.Login_popup";
	public static final String CODE_DEMO_APP = "code_demo_app";
	public static final String CODE_DEMO_APP_PREFERENCE = "code_demo_app_preference";
	public static final String CODE_DEMO_APP_USER_LOBY = "code_demo_app_user_lobby";
	public static final String LANGUAGE = "language";
	public static final String TOKEN_USER = "token_user";
	public static final String CHECKOUT_USER = "checkout_user";
	public static final String TIMEZONE = "timezone";
	public static final String WRONG_LOGIN_TYPE_0 = "wrong_login";
	public static final String LAST_LOGIN_SHARED = "last_login";
	public static final String LAST_SESSION = "last_session";
	public static final String LAST_USERINFO_LOGIN_SHARED = "last_userinfo_login";
	public static final String LAST_TEMPLATE_LOGIN_SHARED = "last_template_login";
	public static final String ASSISTANT_CONGRESS_NAME_USER = "assistant_name";
	public static final String USERNAME = "username";

	public static final String DRAW_FONDO_TABLA = "draw_fondo_tabla";
	public static final String DRAW_BULLET = "draw_bullet";


	/**
	 * Keys under which onCreate stores the launch bundle's credentials in the "user" file.
	 * Cargar_Despues_Oncreate reads them back to start the login.
	 */
	public static final String AUTHENTICATION_LOGIN_ROOM_PASS = "authentication_room_pass";
	public static final String AUTHENTICATION_LOGIN_NAME= "authentication_name";

	public static final String AUTHENTICATION_AUTOLOGIN_PASSWORD = "authentication_autologin_password";
	public static final String AUTHENTICATION_SERVER_ADDRESS_EN_SHARE = "authentication_server_address";
	public static final String LAUNCH_CLASS_NAME_EN_SHARE = "launch_class_name";

	public static final String AUTHENTICATION_CHECKIN = "authentication_check_in";
	public static final String AUTHENTICATION_CHECKOUT = "authentication_check_out";
	public static final String AUTHENTICATION_FAILED = "0";
	public static final String AUTHENTICATION_VALIDATOR = "validator_tipo1";
	public static final String TYPE_AUTHENTICATION_LOGIN = "type_authentication_login";

	public static final String FLAG_APP_ACTUALIZADA  = "FLAG_APP_ACTUALIZADA";

	public static final String ACTIVIDADES1 = "actividades1_insertados";
	public static final String ACTIVIDADES2 = "actividades2_insertados";
	public static final String ACTIVIDADES3 = "actividades3_insertados";
	public static final String BUILDINGS_INSERTADOS = "buildings_insertados";
	public static final String IDS_BUILDINGS_INSERTADOS = "ids_buildings_complex_insertados";
	public static final String IDS_ACTIV_INSERTADOS = "ids_activ_complex_insertados";
	public static final String IDS_THUMBS_INCOMPLETOS = "ids_thumbs_incompletos";
	public static final String THUMBS_IDS_COMPLEX_INSERTADOS = "thumbs_ids_complex_insertados";
	public static final String TS_COMPLEX = "ts_complex";


	public static final String LINKEDIN_ID_LAST_MATCH_USER = "LINKEDIN_ID_LAST_MATCH_USER";
	public static final String LINKEDIN_NAME_LAST_MATCH_USER = "LINKEDIN_NAME_LAST_MATCH_USER";
	public static final String LINKEDIN_ID_USER_LAST_MATCH_USER = "LINKEDIN_ID_USER_LAST_MATCH_USER";
	public static final String LINKEDIN_DATA_LAST_MATCH_USER = "LINKEDIN_DATA_LAST_MATCH_USER";

	public static final String COMPLEX_NAME_HOTEL_EN  = "complex_name_hotel_en";
	public static final String COMPLEX_NAME_HOTEL  = "complex_name_hotel";
	public static final String COMPLEX_LOCATION  = "complex_location";
	public static final String COMPLEX_CITY  = "complex_city";
	public static final String FRIEND_LIST  = "FRIEND_LIST";
	public static final String TWITTER_CLAVES = "twiter_claves";
	public static final String CLAVE_TWITTER_CONSUMER  = "CLAVE_TWITTER_CONSUMER";
	public static final String CLAVE_TWITTER_SECRET  = "CLAVE_TWITTER_SECRET";
	public static final String LINKEDIN_CLAVES = "linkedin_claves";

	public static final String YES = "yes";
	public static final String NO = "no";
	public static final String PREMIUM_SERVICES = "premium_services";

	public static final String VIENE_DE_IMSERVICE = "alerta pulsado de imservice";
	public static final String USER_PHOTO_OR_FACEBOOK_PREFERENCIA = "user_photo_or_facebook";
	public static final String DEVICE_CARACTERISTICAS = "device_caracteristicas";
	/**
	 * onCreate writes the measured device height and width under these keys in the
	 * "device_caracteristicas" file, spelling them as literals.
	 */
	public static final String DEVICE_HEIGHT_SHARE  = "alto";
	public static final String DEVICE_WIDTH_SHARE  = "ancho";

	public static final String PARAMETROS_AUTHENTICATION_LOGIN = "parametros_authentication_login";
	public static final String TYPE_ID_NAME =  "tipo_id_name";

	public static final String PRE_CLIENTE = "Precliente";
	public static final String FRASE_QR_RESPONSE = "qr_response";
	public static final String FRASE_QR_RESPONSE_NOW = "qr_response_now";

   public static final String MENU_MI_PERFIL = "smart.resortuno.Menu_miperfil";
   public static final String MENU_PRINCIPAL = "smart.resortuno.Menu_principal";

	public static final String ULTIMO_DIA_DE_ENTRADA = "ultimo_dia_entrada";

   public static final String COUNTRY = "country";
	public static final String ROOM = "room";

   /**
    * Used as a key, not as a link: onCreate stores the bundle's "LINK_APP" value under this key,
    * while the instance field link_app holds the value itself. The field is not final, so
    * reassigning it changes where later writes go.
    */
   public static  String LINK_APP  = "link_app";
	public static final String SCREEN_IMAGES = "screen_images_online";

	public static  String APP_RATER = "app_rater";
	public static final String DRAW_SYNC_FONDO = "draw_sync_fondo";
	public static final String DRAW_SYNCGIRO = "draw_syncgiro";
	public static final String DRAW_LOGO_ZOOM = "draw_logo_zoom";
	public static final String DRAW_LADO_ZOOM = "draw_lado_zoom";
	public static final String DRAW_LOGO_SPA = "draw_logo_spa";
	public static final String DRAW_LOGO_MELIA2 = "draw_logo_melia2";
	public static final String DRAW_MENU_RESORT = "draw_menu_resort";
	public static final String DRAW_COLOR_FONDO_TRAVEL = "color_fondos_travel";

	public static final String DRAW_NIGHT_NO_VIDEO= "draw_night_no_video";
	public static final String DRAW_FONDO_LOGO_MAIN= "draw_fondo_logo_main";

	public static final String ACTIVITIES  = "activities";
	/**
	 * Holds the same string as TYPE_AUTHENTICATION_LOGIN, so both constants name one preference
	 * entry.
	 */
	public static final String ACTUALIZA_  = "type_authentication_login";
	public static final String SEASONS_PARK  = "seasons_park";
	public static final String ROUTES_PARK= "routes_park";

	public static final String COMPLEX_NAME_APP  = "complex_name_app";
	public static final String COMPLEX_RADIUS  = "complex_radius";

   public static final String FIRST_LOGIN_ASSETS = "first_login_assets";
   public static final String FUERA_APP = "fuera";
   public static final String VILLA = "villa";
   public static final String EN_LISTA_MEETME = "lista_meetme";
   public static final String MEETME_INBOX = "smart.resortuno.Meetme_inbox";
   public static final String MEETME_CHAT = "smart.resortuno.Meetme_chat";

   public static final String TODAY_FRONT = "today_front";
   public static final String TODAY_WEATHER = "today_weather";
   /**
    * Serves as file name, stored key and inner JSON key for front-page data. insertar_frontpage
    * writes {complexId: {"frontpage_share": [...]}}, and obtener_front reads that same shape back.
    */
   public static String FRONTPAGE_SHARE  = "frontpage_share";
   public static String GALLERY_SHARE_YA_DOWNLOAD  = "gallery_ya_donwload";
   public static String NIGHT_EVENTS_SHARE = "night_events_share";
   public static final String NIGHT_EVENTS_ARRAY = "night_events_array";
   public static final String NIGHT_EVENTS_ARRAY_UPDATE = "night_events_array_update";
   public static String RESERVAS_SHARED = "reservas_share";
   public static final String EN_RESORTS = "enresorts";
   public static final String NO_MENU_MANAGER = "no_menu_manager";
   public static final String MEETME_SIGNIN_ALREADY = "meetme_sign_in_already";
   public static final String TIPO_EXCURSIONES = "tipo_excursiones";
	public static final String MEETME_FILTERS = "meetme_filters";
   public static final String MEETME_GETLIKES = "get_likes";

   public static String SYNC_ALREADY_NOW = "sync_already_now";

   public static final String MEETME_GETMATCHINGUSERS = "get_matching_results";
   public static final String MEETME_GETALLUSERPARAMS = "get_all_user_params";
   public static final String MEETME_MATCHINGS = "meetme_matchings";

	public static String INBOX_SHARED_HORAS = "inbox_shared_horas";

	public static final String SHARED_FAVORITES = "shared_favoritos";
	public static final String SHARED_FAVORITES_TURNOS = "shared_favoritos_turnos";
	public static final String SHARED_ORDEN_MATCHINGS_MEETME = "shared_matchings_meetme";
	public static final String SHARED_THUMB = "shared_thumb";
	public static final String SHARED_TURNOS_ACTIVOS = "shared_turnos_activos";
	public static final String SHARED_WEATHER = "shared_weather";

	/**
	 * File holding connection markers for the selected hotel. checkHuboErrorConexionAction writes
	 * ULTIMO_HOTEL_SHARE_CONEXION as "0" there, and seSaltaComprobacionConexion reads
	 * "needtoupdate_cambio_complex" from it.
	 */
	public static String ULTIMO_HOTEL_SHARE = "ultimo_hotel_seleccionado_share";
	public static String SERVICES_ACTUALES_SHARE = "services_actuales_share";
	/**
	 * Same string as ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, the bundle key from which onCreate
	 * reads the previously selected hotel id.
	 */
	public static String ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";
	public static String GEOLOCATION_IDCOMPLEX  = "geolocation_idcomplex";
	public static String VIDEOS_SHARE  = "video_share";
	/**
	 * File shared by insertar_gallery and insertar_videos. Each keeps its own key inside it,
	 * GALLERY_SHARE and VIDEOS_SHARE, holding a JSON object keyed by complex id.
	 */
	public static String GALLERY_SHARE  = "gallery_share";
	public static String ULTIMO_HOTEL_CAMBIA_SHARE  = "cambia_hotel";
	public static String COMPLEJOS_HOTELEROS_SHARE  = "complex_hotels_share";
	public static String TRAVEL_CLUB_SHARE  = "travel_club_share";
	public static String TRAVEL_CLUB_LEAD_CONFIG  = "travel_club_lead_permiso";
	public static String SPA_CONFIG_SHARED  = "spa_config";
	public static String FRASEFACE_ALREADY_ONE_TIME  = "fraseface_already_one_time";

	public static final String PRE_SR1_FUERA  = "PRE_SR1_FUERA";
	public static final String PRE_SR1_FOREGROUND  = "PRE_SR1_FOREGROUND";
	public static final String PRE_SR1_BACKGROUND  = "PRE_SR1_BACKGROUND";

	public static String ULTIMO_HOTEL_SHARE_CONEXION  = "cambia_hotel_conexion";
	public static String ULTIMO_HOTEL_LOAD  = "ultimo_hotel_guardado_con_exito";


	public static final String SURVEYS = "surveys";

	public static final String POPUP_SETTINGS_UBICATION = "popup_settings_ubication";
	public static final String POPUP_SETTINGS_MARSHMALLOW  = "popup_settings_marshmallow";

	public static final int UNPUNTO = 0;
	public static  final int VARIOSPUNTOS = 1;
	public static  final int DOSPUNTOS = 2;

	/**
	 * Waiting times in milliseconds, named by seconds: TIME_WAIT_6 is 6 * 1000 = 6000 and
	 * TIME_WAIT_50 is 50000.
	 */
	public static final int TIME_WAIT_6 = 6*1000;
	public static final int TIME_WAIT_5 = 5*1000;
	public static final int TIME_WAIT_4 = 4*1000;
	public static final int TIME_WAIT_3 = 3*1000;
	public static final int TIME_WAIT_2 = 2*1000;
	public static final int TIME_WAIT_20 = 20*1000;
	public static final int TIME_WAIT_30 = 30*1000;
	public static final int TIME_WAIT_50 = 50*1000;
	public static final int TIME_WAIT_1 = 1*1000;



	public static KProgressHUD kProgressHUD;




	public static final int MAX_WIDTH_TEMPLATE =  650;


   public static final String TIMESTAMP = "timestamp";
   public static final String TIMESTAMP_WEDDINGS = "timestamp_weddings";
   public static final String TIMESTAMP_CONGRESSES = "timestamp_congresos";
	public static final String LAST_UPDATE_ACT = "last_update_act";
	public static final String LAST_UPDATE_EXC = "last_update_exc";

	public static final String LINKEDIN_TOKEN_KEY = "LINKEDIN_TOKEN_KEY";
	public static final String LINKEDIN_TOKEN_SECRET = "LINKEDIN_TOKEN_SECRET";
	public static final String LINKEDIN_SOCIAL_DATA = "LINKEDIN_SOCIAL_DATA";



	public static String ID_TEMPLATE_STR  = "id_template";

	public static final String ACTIVITY_FRONT  = "smart.resortuno.Home_app";
	public static final String ACTIVITY_MEETME  = "smart.resortuno.Activity_meetme";
	public static final String ACTIVITY_MI_SPORTS  = "smart.resortuno.Menu_misports";


   public static final int IM_TIPO1_MENU_HEIGHT  = 353;
   public static final int IM_TIPO1_MENU_WIDTH  = 480;
	public static final int IM_TIPO2_ICONO_HEIGHT  = 70;
	public static final int IM_TIPO2_ICONO_WIDTH  = 80;
	public static final int IM_TIPO4_RESERVA_HEIGHT  = 353;
	public static final int IM_TIPO4_RESERVA_WIDTH  = 480;
	/**
	 * Keys in the "user" file for values copied from the launch bundle. onCreate and getFilesPath
	 * spell the same strings as literals, so a change here has to be repeated there or the writes
	 * and reads drift apart.
	 */
	public static final String INT_PORTADA_EN_SHARE  = "int_portada";
	public static final String MAPA_OFFLINE_EN_SHARE  = "int_mapa_offline";
	public static final String REFRESH_IMAGE_EN_SHARE  = "int_refresh_image";
	public static final String NOMBRE_NOTIFICATION_LOGO_EN_SHARE  = "int_notification_logo";
   public static final String DB_PATH_EN_SHARE  = "db_path";
   public static final String FILES_PATH_EN_SHARE  = "files_path";
   public static final String ASSETS_INSIDE  = "assetsInside";
   public static final String COORDENADAS_MAPA_OFFLINE_EN_SHARE  = "coordenadas_mapa_offline";




   public static final String APP_PACKAGE_EN_SHARE  = "package_app";
   public static final String ID_COMPLEX_APP_EN_SHARE  = "id_complex_app";


	public static final String IMAGE_CACHE_DIR_ONLINE = "online_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES = "images_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES_SWIPE = "imagesSwipePhotos_SR";
	public static final String IMAGE_CACHE_DIR_VIDEOS = "videos_SR";
	public static final String IMAGE_CACHE_DIR_FRONT = "front_SR";
	public static final String IMAGE_CACHE_DIR_TEMPLATES = "templates_SR";
	public static final String IMAGE_CACHE_DIR_NIGHT = "night_SR";


	public static final int EXIT_APP_ID = 2;
	public static final int SIGN_UP_ID = 1;
	public static final String INFO_USER_LOGIN= "user_info_login";

	/**
	 * Short label of the last failing call, such as "complex code" or "login code". The response
	 * handlers set it, and onCreate and funcionLoginTodoManager clear it.
	 * checkHuboErrorConexionAction shows it in parentheses after the connection error text. It
	 * reports it together with KEY_ERROR_LOGIN_DESC, the server's error text, and
	 * KEY_ERROR_LOGIN_PARAMS, the call parameters built in funcionLoginTodoManager.
	 */
	public static String KEY_ERROR_LOGIN;
	public static String KEY_ERROR_LOGIN_DESC;
	public static String KEY_ERROR_LOGIN_PARAMS;
	public static int geo_metros = 5;
	public static int geo_time = 3*1000;
	/**
	 * Set by funcionLoginTodoManager in its preload branch. When the complex list (code 0)
	 * arrives, onResponse reads it, along with the name, room, password, type and last-update
	 * copies declared below. It uses them to start UtilsLogin.iniLlamadas with the same
	 * parameters.
	 */
	public static boolean hace_hotel_precarga = false;
	public static String checkin_param_precarga;
	public static String checkout_param_precarga;

	protected static final int NOT_CONNECTED_TO_SERVICE = 0;
	protected static final int FILL_BOTH_USERNAME_AND_PASSWORD = 1;
	protected static final int SAVE_PASSWORD = 4;
	protected static final int MAKE_SURE_USERNAME_AND_PASSWORD_CORRECT = 2;
	protected static final int NOT_CONNECTED_TO_NETWORK = 3;
	protected static final int FAIL_TO_LOGIN = 5;
	protected static final int CHECKOUT_PAST = 6;
	public static final int SWIPE_MIN_DISTANCE = 60;
	public static final int SWIPE_MAX_OFF_PATH = 250;
	public static final int SWIPE_THRESHOLD_VELOCITY_COVERFLOW_HAND = 50;
	public static final int SWIPE_THRESHOLD_VELOCITY = 200;

	public static final String ASSISTANTS_TO_THE_CONGRESS = "assistants_to_the_congress";
	public static final String ASSISTANT_CONGRESS_IDS = "assistant_congress_ids";
	public static final String ASSISTANT_CONGRESS = "assistant_congress";
	public static final String ID_LAST_CONGRESS = "id_last_congress";
	public static final String ID_LOGO_COMPLEX = "id_logo_complex";

	public static final String ID_MARCA_APP_EN_SHARE  = "id_marca_app";
	/**
	 * Both are set to the activity in onCreate. Static code reads context for preferences and
	 * toasts, and getContext returns context_login, so both are null until the first onCreate.
	 */
	public static Context context = null;
	public static Context context_login = null;
	/**
	 * Last created Login instance, returned by getMe. Static helpers such as getMeFragmentManager,
	 * aMenuManager and salirApp dereference it, so they throw NullPointerException if called
	 * before onCreate has run.
	 */
	private static Login me = null;

	/*
	 VARIABLES DE SESION DE USUARIO
	 */
	public static String pass_authentic = "";
	/**
	 * Filled by performLogin: pass_authentic receives the username argument and room_authentic
	 * receives the room argument.
	 */
	public static String room_authentic = "";


	/**
	 * Set to this activity in onCreate and cleared by destruye_login. onRequestPermissionsResult
	 * hands it to Function_Onboarding.
	 */
	public static OnboardingInterface onboardingInterface;

	/**
	 * Stepper JSON of the current establishment, taken from getSteeper in funcionLoginTodoManager.
	 * Toasts look up texts such as "NO_CONNECTION" and "ERROR_CONNECTION_ENTER" in it through
	 * GestionLoginStepper.getStringNodeAndStepper.
	 */
	static JsonNode stepper_node;


	/**
	 * Variables de sincronizacion para la precarga autologin
	 */

	/**
	 * Nombre del usuario recibido en la precarga autologin.
	 */

	public static String name_user_param_precarga;    /**
	 * Password del usuario recibido en la precarga autologin.
	 */

	public static String room_pass_precarga;

	/**
	 * Variable de clave  autologin recibida en la precarga autologin.
	 */

	public static String passautologin_param_precarga;    /**
	 * Tipo de user log in recibido en la precarga autologin.
	 */

	public static String tipologinhotel_precarga;    /**
	 * Last update recibido en la precarga autologin.
	 */

	public static String lastupdate_precarga;


	// variables para facebook en pestana facebook
	public String clave_facebook="";
	public boolean clave_habilita_facebook_panel=false;
	public String frase_facebook="";

	public String link_app="";

	int numero_vistas_flip;

	String[] permisos={"user_about_me"};
	String[] permisos2={"user_about_me","friends_birthday","user_religion_politics"};


	/**
	 * User data parsed from the stored "user_node_shared" node in Cargar_Despues_Oncreate. It is
	 * replaced after a successful login response or by precargaApp. funcionLoginTodoManager reads
	 * its name and the credentials stored for ID_COMPLEX_APP, so it must be set before that method
	 * runs.
	 */
	public static User_Info user_info;


	public boolean flag_reinserta_por_fallo_session=false;


	/**
	 * Web service endpoint
	 */
	public String AUTHENTICATION_SERVER_ADDRESS;
	private Thread loginThread;
	private AccountManager accountManager;
	/**login user**/
	private EditText roomText, passwordText;
	/** Button to login **/
	Button loginButton,precl;
	Button another;

	/** Cancelar **/
	private Button cancelButton;

    SharedPreferences strings_complejo;
    SharedPreferences strings_complejo_idiomas;

	public String timezone="";

	 Cursor allUsers=null;

    Account []accts;


	ImageButton im_button_foto;

	/**
	 * Handle on the "user" preference file, reopened by several methods. Cargar_Despues_Oncreate
	 * reopens it with MODE_PRIVATE while the others use MODE_MULTI_PROCESS; both name the same
	 * file.
	 */
	static SharedPreferences userData;


	JSONObject json_travel;

	ArrayList<String> arrlist_hilos_background;


	ViewFlipper vflip;
	ImageView control1;
	ImageView control2;
	ImageView control3;

	Animation anim_left,anim_right;
	CharSequence[] items_dialog;

	ArrayList<String> arr_list_images;
	ArrayList<String> arr_list_images_thumb_custom;

	public static boolean marca_saco_popup_error;

	public static boolean reintentaLogin=false;


	public static final String weather_CURRENT = "weather_CURRENT";
	public static final String weather_DAYS = "weather_DAYS";
	public static final String weather_day = "weather_day";
	public static final String weather_high = "weather_high";
	public static final String weather_low = "weather_low";
	public static final String weather_farenheit = "weather_farenheit";
	public static final String weather_celsius = "weather_celsius";
	public static final String weather_icon = "weather_icon";
	public static final String weather_today = "weather_today";

	public static final String weather_condition = "weather_condition";


	private ImageManager ImManager;  
	ImageFacebookManager ImManagerFacebook=new ImageFacebookManager();


	/**
	 * Image loader rebuilt by iniciarlizarImageCache on every funcionLoginTodoManager run, retries
	 * included.
	 */
	public static ImageFetcher mImageFetcher;

	/**
	 * Swipe widgets looked up from the current layout by pinta_slides(boolean, ArrayList). They
	 * stay null until that method runs with a non-empty list, and swipe_sliders,
	 * inicializa_layouts and rellena_layouts dereference them.
	 */
	static PageControl mPageControl;
    public static SwipeView mSwipeView;
    public static RadioGroup swipe_radiogroup;
	static String usuario = new String();

	public static Uri selectedImage;


	public static int IM_TIPO5_ICONO_MAPA_WIDTH =64;
	public static int IM_TIPO5_ICONO_MAPA_HEIGHT =64;
	public static int IM_TIPO6_ICONO_BANDERA_WIDTH =60;
	public static int IM_TIPO6_ICONO_BANDERA_HEIGHT =40;

	public static int IM_TIPO7_FOTO_FACEBOOK_WIDTH = 120;
	public static int IM_TIPO7_FOTO_FACEBOOK_HEIGHT = 120;


	public static int IM_TIPO8_FOTO_USER_WIDTH =CacheUtils.obtieneAnchoImageApi("webthumb");
	public static int IM_TIPO8_FOTO_USER_HEIGHT =CacheUtils.obtieneAltoImageApi("webthumb");


	public static int IM_TIPO9_FIELD_WIDTH =320;
	public static int IM_TIPO9_FIELD_HEIGHT =416;

	public static int IM_TIPO10_FOTO_SPEAKER_WIDTH =100;
	public static int IM_TIPO10_FOTO_SPEAKER_HEIGHT =100;
	public static int IM_TIPO11_FOTO_SPONSOR_WIDTH =130;
	public static int IM_TIPO11_FOTO_SPONSOR_HEIGHT =120;

    public static int IM_TIPO12_FIELD_WIDTH =320;
    public static int IM_TIPO12_FIELD_HEIGHT =320;

    public static int IM_TIPO15_FOTO_TRAVEL_WIDTH =300;
    public static int IM_TIPO15_FOTO_TRAVEL_HEIGHT =300;

	public static int IM_TIPO16_FOTO_DOBLEANCHO_WIDTH =500;
	public static int IM_TIPO16_FOTO_DOBLEANCHO_HEIGHT =250;

	public static int IM_TIPO17_FOTO_NIGHTEVENT_WIDTH =300;
	public static int IM_TIPO17_FOTO_NIGHTEVENT_HEIGHT =440;



	public static int IM_TIPO18_FOTO_MENUONEAPP_WIDTH =360;
	public static int IM_TIPO18_FOTO_MENUONEAPP_HEIGHT =640;

        public static int IM_TIPO19_FOTO_MAPA_WIDTH =400;
    public static int IM_TIPO19_FOTO_MAPA_HEIGHT =400;

	public static int IM_TIPO20_GALLERY_THUMB_WIDTH =70;
	public static int IM_TIPO20_GALLERY_THUMB_HEIGHT =70;



	public static int IM_TIPO21_NAVIGATION_CONGRESS_WIDTH =120;
	public static int IM_TIPO21_NAVIGATION_CONGRESS_HEIGHT =80;


	public static int IM_TIPO22_FOTO_GALLERY_THUMB_WIDTH =140;
	public static int IM_TIPO22_FOTO_GALLERY_THUMB_HEIGHT =140;

	public static int IM_TIPO23_FOTO_GALLERY_WIDTH =480;
	public static int IM_TIPO23_FOTO_GALLERY_HEIGHT =353;






    //fin variables imagenes
	public static int refresco_already_shared_sport=0;

	/**
	 * Slides container. pinta_slides(boolean, ArrayList) shows it, and the last slide's button
	 * hides it before opening the menu.
	 */
	static RelativeLayout rel_sliders;



	/**
	 * Whether the launch bundle carried "viene_de_pasarela" as true. It decides whether the
	 * template is drawn (condicionesPintaPantalla) and whether the connection check can be
	 * skipped. It also decides whether aMenuManager first calls Utils.cierraMenuManager, and it is
	 * passed on when exiting.
	 */
	public static boolean viene_de_pasarela=false;
	public static boolean flag_offline=false;
	public static String flag_notification="";
	public static int alarmas_activas=0;
    public static boolean flag_pestana_around_o_schedule=false;
     public static boolean flag_back_meetme=false;
    public static String key_back_activity_pestana=null;
    public static Typeface font=null;
    public static Typeface font_titulo=null;
    public static boolean flag_meetme_chat=false;
    public static int int_id_last_notification_urbanairship=0;
    public static int int_pushes_acumulados_notification=0;
    public static int procedencia_receiverchat_o_hiloalertas=0;//0 receiver chat.1 hilo alertas
 	public static int int_push_refresco_en_meetme=0;
	public static int int_push_refresco_en_meetme_boton_face=0;
	public static int int_push_boton_pulsado=0;


    public static String current_context="";
    public static boolean hay_cuenta_google=false;

    /**
     * Platform API level captured when the class loads. onCreate compares it with FROYO to choose
     * how the push id and the device token are read.
     */
    public static int apiLevel = android.os.Build.VERSION.SDK_INT;
    public static boolean flag_home_alerts = false;
    public static boolean flag_home_arounds = false;
    public static boolean flag_home_spas = false;
    public static boolean flag_home_sports = false;
    public static boolean flag_home_restaurants = false;
    public static boolean flag_home_resort = false;


    public static double factor_fila_tablet= 0.1;
    public static double factor2_fila_tablet= 0.085;
    public static double factor3_fila_tablet= 0.15;
    public static double factor4_fila_tablet= 0.25;

    public static double factor5_fila_tablet= 0.125;



    public static float aumento4_tamano_textos_fila_tablet=4;
    public static float aumento3_tamano_textos_fila_tablet=3;
    public static float aumento2_tamano_textos_fila_tablet=2;
    public static float aumento1_tamano_textos_fila_tablet=1;

    public static float aumento0_tamano_textos_fila_tablet=0;



    public static int id_logo_global_mapa=0;

    static String content_imagen = "";
    static String content_imagen_template = "";
    static String content_imagen_lateral = "";

    /**
     * Stored timestamps snapshotted in onCreate before any call can overwrite them. After a
     * connection error, checkHuboErrorConexionAction and onKeyDown write the first one back with
     * Funciones.setLastUpdate, so the failed sync runs again next time.
     * seSaltaComprobacionConexion needs all three to be non-empty and not "0".
     */
    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";


		/**
		 * Database path from the launch bundle, also saved under "db_path".
		 */
		public String DB_PATH;




		/**
		 * Files path from the launch bundle, saved under "files_path" and read back by
		 * getFilesPath.
		 */
		public String FILES_PATH="";


    /**
     * Database adapters. Each insertar method creates and opens a fresh instance, writes, and
     * closes it, so these fields only hold the last instance used.
     */
    ExcursionesDbAdapter db;
    SpasInternosDbAdapter db11;
    ScheduledAlertsDbAdapter db13;
    BuildingsDbAdapter db14;
    RestaurantMenusDbAdapter db15;
    PremiumCatDbAdapter db17;
    PremiumServAdapter db18;
    MapaOfflineDbAdapter db20;
    RoomsDbAdapter db21;
    ExcursionesDbAdapter db3;
    CustomParkDbAdapter db30;
    CustomServiceDbAdapter db31;
    ActividadesDbAdapter db5;
    ActividadesChildDbAdapter db50;
    ActividadesTeenDbAdapter db51;
    RestaurantesDbAdapter db6;
    SpasDbAdapter db7;
    PeriodosDbAdapter db8;
    InfoDbAdapter db9;

    SharedPreferences device_caracteristicas;
    TextView face1;
    Button facebook_btn;
    SharedPreferences facebook_information;
    private GestureDetector gestureDetector;
    private RotateAnimation rotation;

    String str_activities1_async;
    String str_activities2_async;
    String str_activities3_async;
    String str_buildings_async;
    String str_cumstomparks_async1;
    String str_cumstomparks_async10;
    String str_cumstomparks_async2;
    String str_cumstomparks_async3;
    String str_cumstomparks_async4;
    String str_cumstomparks_async5;
    String str_cumstomparks_async6;
    String str_cumstomparks_async7;
    String str_cumstomparks_async8;
    String str_cumstomparks_async9;
    String str_cumstomservice_async1;
    String str_cumstomservice_async2;
    String str_cumstomservice_async3;
    String str_cumstomservice_async4;
    String str_cumstomservice_async5;
    String str_excursiones_async;
    String str_night_async;
    String str_premium_async;
    String str_restaurants_async;
    String str_rooms_async;
    String str_spas_async;
    String str_sports_async;
    String str_travel_async;

    TextView tex1;
    TextView tex2;
    TextView tex3;
    SharedPreferences type_excursiones;
    int vista_actual;

    final int SLEEP_TIME_HILOS=500;


        /**
         * Drawable id of the offline map image, from the bundle key "MAPA_OFFLINE_INT". It is
         * saved as "int_mapa_offline", which insertaMapaOffline decodes.
         */
        public int MAPA_OFFLINE=0;
		public int ID_LOGO_COMPLEX_PASARELA=0;
		public int NOMBRE_NOTIFICATION_LOGO=0;
		public int REFRESH_IMAGE=0;

        public String ID_TEMPLATE="";
		public String COORDENADAS_MAPA_OFFLINE="";
		public String NAME_APP="";
		public String TIMEZONE_DE_MAIN="";
		public String COMPLEX_LOCATION_DE_MAIN="";

		public String NAME_HOTEL="";
		public String NAME_HOTEL_EN="";

		public String APP_PACKAGE="";
		public String LAUNCH_CLASS_NAME="";



	String needtoupdate="0";
	String needtoupdate_images_online="0";
	String needtoupdate_images_templates="0";

	int flag_button_mostrado=0;
	boolean flag_login_ok=true;
	/**
	 * Defaults that onCreate replaces with the measured device height and width.
	 */
	public int DEVICE_HEIGHT=800;
	public int DEVICE_WIDTH=480;
	JSONObject info=null;
	public String first_last_login_already="";
	JSONObject jsonfonts=null;
	int long_cuentas=0;
	int SELECT_IMAGE=0;
	/**
	 * Language code looked up as a key in translated JSON text by
	 * funcion_comprueba_string_por_idioma. onCreate loads it from "language", which obtiene_idioma
	 * has just written from the device locale.
	 */
	String idioma_actual="en";
	int progress_continuo=0;
	int res_seek=0;
	final int TAMANO_SEEK_BAR_PIXELS=267;
	boolean flag_se_metio=false;
	public String complex_name_app="";
	public String complex_location="";
	public String checkout_user="";
	public String complex_radius="";
	public String complex_city="";

    public static Login getMe() {
        return me;
    }

    static Login login_class;


	/**
	 * Support fragment manager of the current instance, used by the static toast helpers; it needs
	 * me to be set.
	 */
	public static FragmentManager getMeFragmentManager() {
		return me.getSupportFragmentManager();
	}




    /**
     * Returns false as soon as Funciones_aux.NoHayConexion reports a connection, or when imService
     * exists and reports itself connected. It returns true only when both say there is no
     * connection.
     */
    public static boolean noConnectionWithServer() {

        if(!Funciones_aux.NoHayConexion(getContext())){
            return false;
        }

        if(imService!=null && imService.isNetworkConnected()){
            return false;
        }

        Log.i("sin conex","isnetwork o false o null");
        return true;

	}

	/**
	 * Judges connection quality from the active network. No active network, or imService still
	 * null, gives true. On Wi-Fi with a link speed under 5, for example 4, it shows a toast and
	 * returns true. At 5 or more it shows a toast and returns false. Wi-Fi with no connection info
	 * returns false silently. A mobile connection shows a toast and returns false, as does any
	 * other network type without a toast. The toasts need me for the fragment manager.
	 */
	public static boolean noConnectionWithServer_wifi(Context context) {

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected() && imService!=null) {
            Log.i("con conexion", "con");
			// connected to the internet
			int type = activeNetwork.getType();
			if (type == ConnectivityManager.TYPE_WIFI) {
				Log.i("TAG","Wifi connection");
				//comprobamos la señal
				WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if(wifiInfo!=null) {
					Integer linkSpeed = wifiInfo.getLinkSpeed(); //units Mbps
					Log.i("wifi speed",linkSpeed+" ");

					if(linkSpeed<5) {
						Log.i("por false","en wifi");
                        FuncionesUtils.createToast(Login.context, Login.getMeFragmentManager(), Utils.getNameComplex(), "Senal debil de wifi: " + linkSpeed);
						return true;
					} else {
                        FuncionesUtils.createToast(Login.context, Login.getMeFragmentManager(), Utils.getNameComplex(), "Senal buena de wifi: " + linkSpeed);
					}
				}

				return false;
			} else if (type == ConnectivityManager.TYPE_MOBILE) {
				Log.i("TAG","GPRS/3G/HSDPA connection");
                FuncionesUtils.createToast(Login.context, Login.getMeFragmentManager(), Utils.getNameComplex(), "GPRS/3G/HSDPA connection ");

			}
		} else {
			return true;
		}

		return false;

	}

	@Override
	protected void onPause() {
		Log.i("login enpause","en pause");
		super.onPause();
	}
	

	
	@Override	
	protected void onResume(){
		super.onResume();
	}


/**
 * Returns context_login, the activity set in onCreate; null before then.
 */
public static Context getContext() {

	return context_login;

}


/**
 * Reads the "files_path" value that onCreate saved from the launch bundle, or an empty string when
 * none was ever saved. getContext must be non-null.
 */
public static String getFilesPath() {
	return getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("files_path", "");
}
    /**
     * Bundle key for the id of the hotel selected before the current one.
     */
    public static String ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";


    /**
     * Sets up the screen and starts the login. The static fields assigned here are what every
     * static helper in this class relies on. Cargar_Despues_Oncreate, called last, starts the
     * network flow on this same thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.debugSR1_Full("MOVIEPARK", "ENTRANDO EN ONCREATE DE LOGIN!!!!!", "");

        // Per-creation flags are reset so a recreated screen does not inherit a previous error
        // popup or retry state.
        flag_se_metio = false;

        marca_saco_popup_error = false;

        Log.i("on create ", "en LOGIN");
        Log.i("ts_mark", "create login");

        context = this;

        // A blank view sized to the device is shown first. Cargar_Template_SR1 replaces it with
        // the real layout when the screen is to be drawn.
        LinearLayout aux_linear = new LinearLayout(context);
        LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        aux_linear.setLayoutParams(paramss);
        setContentView(aux_linear);

        Log.i("on create ", "despues de cargar el content en LOGIN: "+ Utils.getWidthDevice(context));

        // Static handles are published before any code below uses getContext, getMe or
        // getMeFragmentManager.
        context_login = this;
        me = this;
        onboardingInterface = this;

        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN1:" + KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";

        KEY_ERROR_LOGIN_PARAMS = "";

        login_class = this;

        isLandscape = false;

        reintentaLogin = false;


        // Snapshots the stored timestamps before this run's responses overwrite them, so a
        // connection error can restore the previous state.
        last_timestamp_before_err_conexion = Funciones.getLastUpdate(this);
        last_timestamp_templates_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_template_login");
        last_timestamp_userinfo_before_err_conexion = Funciones.getLastKeyUpdate(this, "last_userinfo_login");


        // obtiene_idioma writes the device language into the "user" file just before it is read
        // back into idioma_actual.
        obtiene_idioma();

        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        idioma_actual = userData.getString("language", "en");

        Bundle extras = getIntent().getExtras();

        // Without extras, nothing below is read or saved and ID_COMPLEX_APP keeps its previous
        // value. The rest of the flow then works from what earlier runs stored.
        if (extras == null || extras.size() == 0) {
            Log.i("sin extras", "sin extras");
        } else {

            // Sets flag_offline from the launcher: "si" clears it, "no" sets it, and "ya" copies
            // "boolean_flag_ofline". Any other value leaves it unchanged.
            String cliente_o_no = extras.getString("cliente_o_no");

            if (cliente_o_no.equals("si"))
                flag_offline = false;
            else if (cliente_o_no.equals("no"))
                flag_offline = true;
            else if (cliente_o_no.equals("ya"))
                flag_offline = extras.getBoolean("boolean_flag_ofline");

            // All launch settings travel in a nested bundle stored under "bundle app".
            Bundle bundle = extras.getBundle("bundle app");

            AUTHENTICATION_SERVER_ADDRESS = bundle.getString("AUTHENTICATION_SERVER_ADDRESS");
            DB_PATH = bundle.get("DB_PATH").toString();
            ID_COMPLEX_APP = bundle.getInt("ID_COMPLEX_APP");

            /****************     LLAMADA AL PRELOAD  *******************/
            if(Clase_Configuracion.Precarga_Steper){
                // When the preload stepper is enabled, the stored establishment for this id hands
                // its stepper JSON to Function_Call_Preload before the remaining settings are
                // read.
                Logger.debugSR1_Full(clean.data.frameworks.libImages.Function_Images.TAG_IMAGE_LOAD,"ID_COMPLEX_APP ID_COMPLEX_APP ID_COMPLEX_APP: "+ID_COMPLEX_APP,"");
                Establishment hotel_en_lista = smart.resortuno.lib.FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP),context);
                Logger.debugSR1_Full(clean.data.frameworks.libImages.Function_Images.TAG_IMAGE_LOAD,"hotel_en_lista.getSteeper(): "+hotel_en_lista.getSteeper(),"");
                Function_Call_Preload.setInfoElastic(context,hotel_en_lista.getSteeper());
            }
            /****************   FIN  LLAMADA AL PRELOAD  *******************/

            COORDENADAS_MAPA_OFFLINE = bundle.getString("COORDENADAS");
            MAPA_OFFLINE = bundle.getInt("MAPA_OFFLINE_INT");

            NAME_HOTEL = bundle.getString("COMPLEX_NAME_HOTEL");

            // Optional keys sit in try blocks, so a failure leaves the field at its default and
            // the rest of the bundle is still read.
            try {
                NAME_HOTEL_EN = bundle.getString("COMPLEX_NAME_HOTEL_EN");
            } catch (Exception e) {
                e.printStackTrace();
            }
            INT_PORTADA = bundle.getInt("PORTADA_INT");
            NAME_APP = bundle.getString("NAME_APP");

            NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");

            try {
                ID_LOGO_COMPLEX_PASARELA = bundle.getInt("ID_LOGO_COMPLEX");
            } catch (Exception e) {
                e.printStackTrace();
            }


            REFRESH_IMAGE = bundle.getInt("REFRESH_IMAGE");
            ID_TEMPLATE = bundle.getString("ID_TEMPLATE");
            FILES_PATH = bundle.getString("FILES_PATH");


            TIMEZONE_DE_MAIN = bundle.getString("TIMEZONE");
            COMPLEX_LOCATION_DE_MAIN = bundle.getString("COMPLEX_LOCATION");

            clave_facebook = bundle.getString("CLAVE_FACEBOOK");

            clave_habilita_facebook_panel = bundle.getBoolean("FACEBOOK_HABILITA_PANEL_HOME");

            // Reset first so a bundle without the key gives 0. funcionLoginTodoManager treats 0 as
            // a reason to reload the user data.
            ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;
            try {
                ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = bundle.getInt(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA);
            } catch (Exception e) {
                e.printStackTrace();
            }

			viene_de_pasarela = false;
            try {
                viene_de_pasarela = bundle.getBoolean("viene_de_pasarela");
            } catch (Exception e) {
                viene_de_pasarela = false;
            }

			// Passes the flag to Funciones_aux so code outside this screen can read it.
			smart.resortuno.tools.Funciones_aux.setVieneDePasarela(viene_de_pasarela,this);



            link_app = bundle.getString("LINK_APP");
            APP_PACKAGE = bundle.getString("APP_PACKAGE");

			// The launch class name is only read from the bundle, and only saved below, when the
			// screen was opened from the pasarela. Otherwise the value stored before stays.
			if(viene_de_pasarela) {
				try {
					LAUNCH_CLASS_NAME = bundle.getString("LAUNCH_CLASS_NAME");
				} catch (Exception e) {
				}
			}

           // Drawable ids for shared graphics, copied into the "user" file under the same names so
           // other screens can read them. pinta_custom_dialog_online reads "draw_sync_fondo" and
           // "draw_syncgiro" back.
           int draw_bullet = bundle.getInt("draw_bullet");
           int draw_fondo_logo_main = bundle.getInt("draw_fondo_logo_main");
           int draw_fondo_tabla = bundle.getInt("draw_fondo_tabla");
           int draw_logo_melia2 = bundle.getInt("draw_logo_melia2");
           int draw_logo_spa = bundle.getInt("draw_logo_spa");
           int draw_menu_resort = bundle.getInt("draw_menu_resort");
           int draw_night_no_video = bundle.getInt("draw_night_no_video");
           int draw_sync_fondo = bundle.getInt("draw_sync_fondo");
           int draw_syncgiro = bundle.getInt("draw_syncgiro");
           int draw_logo_zoom = bundle.getInt("draw_logo_zoom");
           int draw_lado_zoom = bundle.getInt("draw_lado_zoom");
           int color_fondos_travel = bundle.getInt("color_fondos_travel");


            // One editor collects every launch value, and a single commit writes them
            // synchronously, so code reading "user" after onCreate sees all of them.
            SharedPreferences.Editor editor = userData.edit();



            editor.putString("timezone", TIMEZONE_DE_MAIN);
            editor.putString("complex_location", COMPLEX_LOCATION_DE_MAIN);


            editor.putString("complex_name_app", NAME_APP);


            editor.putString("db_path", DB_PATH);

            editor.putString("files_path", FILES_PATH);

            editor.putString("coordenadas_mapa_offline", COORDENADAS_MAPA_OFFLINE);
            editor.putString("authentication_server_address", AUTHENTICATION_SERVER_ADDRESS);
            editor.putInt("int_portada", INT_PORTADA);

            editor.putInt("int_notification_logo", NOMBRE_NOTIFICATION_LOGO);
            editor.putInt("int_refresh_image", REFRESH_IMAGE);

			// The logo and the launch class are only overwritten for pasarela launches, leaving
			// earlier values in place otherwise.
			if(viene_de_pasarela) {
				editor.putInt("id_logo_complex", ID_LOGO_COMPLEX_PASARELA);
				editor.putString("launch_class_name", LAUNCH_CLASS_NAME);
			}

            editor.putInt("int_mapa_offline", MAPA_OFFLINE);

            editor.putString("package_app", APP_PACKAGE);


            editor.putString("complex_name_hotel", NAME_HOTEL);
            editor.putString("complex_name_hotel_en", NAME_HOTEL_EN);

            editor.putString(ID_TEMPLATE_STR, ID_TEMPLATE);

            // Stored as an int; readers such as insertar_gallery and actualiza_ts use getInt with
            // 0 as the default.
            editor.putInt("id_complex_app", ID_COMPLEX_APP);

            editor.putString("complex_radius", bundle.getString("complex_radius"));
            editor.putString("complex_city", bundle.getString("complex_city"));

            // Credentials from the launcher are stored here and read back by
            // Cargar_Despues_Oncreate. A key missing from the bundle yields null, and putString
            // with null removes the stored entry.
            editor.putString("type_authentication_login", bundle.getString("type_authentication_login"));
            editor.putString("authentication_name", bundle.getString("authentication_name"));
            editor.putString("authentication_room_pass", bundle.getString("authentication_room_pass"));
            editor.putString("authentication_check_in", bundle.getString("authentication_check_in"));
            editor.putString("authentication_check_out", bundle.getString("authentication_check_out"));

            try {
                editor.putString("authentication_autologin_password", bundle.getString("authentication_autologin_password"));
            } catch (Exception e) {

            }

            editor.putInt("draw_bullet", draw_bullet);
            editor.putInt("draw_fondo_logo_main", draw_fondo_logo_main);
            editor.putInt("draw_fondo_tabla", draw_fondo_tabla);
            editor.putInt("draw_logo_melia2", draw_logo_melia2);
            editor.putInt("draw_logo_spa", draw_logo_spa);
            editor.putInt("draw_menu_resort", draw_menu_resort);
            editor.putInt("draw_night_no_video", draw_night_no_video);
            editor.putInt("draw_sync_fondo", draw_sync_fondo);
            editor.putInt("draw_syncgiro", draw_syncgiro);
            editor.putInt("draw_logo_zoom", draw_logo_zoom);
            editor.putInt("draw_lado_zoom", draw_lado_zoom);
            editor.putInt("color_fondos_travel", color_fondos_travel);


            editor.putString(LINK_APP, link_app);

            editor.commit();


            // The two consumer keys from the bundle go into their own "twiter_claves" file,
            // separate from "user".
            SharedPreferences twiter_shared = getSharedPreferences("twiter_claves", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor_twiter = twiter_shared.edit();


            String clave_consumer;

            clave_consumer = bundle.getString("CLAVE_TWITTER_CONSUMER");
            editor_twiter.putString("CLAVE_TWITTER_CONSUMER", clave_consumer);

            String clave_secret_twitter;

            clave_secret_twitter = bundle.getString("CLAVE_TWITTER_SECRET");
            editor_twiter.putString("CLAVE_TWITTER_SECRET", clave_secret_twitter);
            editor_twiter.commit();
        }


        Log.i("INT_PORTADA", INT_PORTADA + " ");


        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        wm.getDefaultDisplay();
        // Width and height come from Utils rather than from the display fetched above. They
        // replace the 480 by 800 defaults.
        DEVICE_WIDTH = Utils.getWidthDevice(context);
        DEVICE_HEIGHT = Utils.getHeightDevice(context);

        // The screen size is published to "device_caracteristicas" as "alto" and "ancho" so other
        // processes can read it.
        device_caracteristicas = getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);

        SharedPreferences.Editor editor_caracteristicas = device_caracteristicas.edit();
        editor_caracteristicas.putInt("alto", DEVICE_HEIGHT);
        editor_caracteristicas.putInt("ancho", DEVICE_WIDTH);
        editor_caracteristicas.commit();


        // The layered template is only built when condicionesPintaPantalla allows drawing.
        // funcionLoginTodoManager checks the same condition before painting the background into
        // it.
        if (condicionesPintaPantalla()) {
            CargarTemplate(0);
        }


        Log.i("ts_mark", "pinto CargarTemplate");


        Funciones_aux.redimensiona_tamano_icos_mapas(this);
        
        // Sets hay_cuenta_google, which decides below whether a device token is computed.
        obtener_cuentas_google();

        // On FROYO or later, the push id is read from "APID_PUSH", and a value Utils.checkStr
        // accepts is written back unchanged. Otherwise a second read with default "-" tells a
        // missing entry from a stored one. A stored value becomes the identifier without a write,
        // and a missing entry gets the empty identifier written.
        SharedPreferences prefs = getSharedPreferences("APID_PUSH", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edi = prefs.edit();

        String identifier = "";

        if (apiLevel >= android.os.Build.VERSION_CODES.FROYO) {
            try {
                identifier = prefs.getString("APID_PUSH", "");
            } catch (Exception e) {

                e.printStackTrace();
            }

            String registrado=prefs.getString("REGISTERED_PUSH", "false");
            Logger.debugSR1_Basic("LOGIN", "registrado " + registrado + " _");

            if (Utils.checkStr(identifier)) {
                Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_TOKEN ES " + identifier);
                Log.i("testin app", "urban_APID 1 en login oncreate: " + identifier + " ");
                Log.i("APID_TOKEN try 1", "APID_PUSH ");
                edi.putString("APID_PUSH", identifier);
            } else {
                String token_ant = prefs.getString("APID_PUSH", "-");
                if (!token_ant.equals("-")) {
                    Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_PUSH ES " + token_ant);
                    Log.i("testin app", "urban_APID 2 en login oncreate: " + token_ant + " ");
                    identifier = token_ant;

                    Log.i("token_anterior try 2", identifier + " ");
                } else {
                    Log.i("testin app", "urban_APID 3 n login oncreate: " + token_ant + " ");
                    Logger.debugSR1_Basic("LOGIN", "PUSH_APID obtenido de APID_PUSH ES null");
                    edi.putString("APID_PUSH", identifier);
                }
                Log.i("APID_TOKEN try 3", "APID_PUSH ");

            }
        }


        // A device token is only derived on older platforms or when no "com.google" account
        // exists. ANDROID_ID is tried first. When it is null, empty, the text "null" or one fixed
        // rejected value, the telephony device id is used instead. If that is null or one of three
        // rejected literals, "-" is stored.
        if ((apiLevel < android.os.Build.VERSION_CODES.FROYO) || !hay_cuenta_google) {

            String m_szAndroidID = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            if (m_szAndroidID == null) {

                TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                m_szAndroidID = tm.getDeviceId();
                Log.i("TelephonyManager 1", m_szAndroidID + " ");

                if (m_szAndroidID != null && !m_szAndroidID.equals("012345678901234")
                        && !m_szAndroidID.equals("098765432112345") && !m_szAndroidID.equals("000000000000000")) {

                    edi.putString("token_user", m_szAndroidID);

                } else {
                    edi.putString("token_user", "-");
                }


            } else {
                if (m_szAndroidID.equals("") || m_szAndroidID.equals("9774d56d682e549") || m_szAndroidID.equals("null")) {

                    TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                    m_szAndroidID = tm.getDeviceId();
                    Log.i("TelephonyManager 2", m_szAndroidID + " ");
                    if (m_szAndroidID != null && !m_szAndroidID.equals("012345678901234")
                            && !m_szAndroidID.equals("098765432112345") && !m_szAndroidID.equals("000000000000000")) {

                        edi.putString("token_user", m_szAndroidID);


                    } else {
                        edi.putString("token_user", "-");
                    }
                } else {
                    Log.i("mete deviceid 1", m_szAndroidID + " ");
                    edi.putString("token_user", m_szAndroidID);
                }
            }

        }
        // One commit covers both the push id and the token. On FROYO or later with a "com.google"
        // account, "token_user" is left as it was.
        edi.commit();

        anim_left = AnimationUtils.loadAnimation(this, R.anim.slide_left);
        anim_right = AnimationUtils.loadAnimation(this, R.anim.slide_right);

		flag_offline = false;

        // Starts the login flow right away on the main thread, after the template and the
        // preferences above exist.
        Cargar_Despues_Oncreate();


    }




    /**
     * Records the credentials in the static session fields, keeps the screen on while the flow
     * runs, and hands everything to funcionLoginTodoManager. The keep-on flag belongs to this
     * window, which aMenuManager later finishes.
     */
    private static void performLogin(String username, String room, String checkInDate, String checkOutDate, String passwordAutoLogin) {
        pass_authentic = username;
        room_authentic = room;

        me.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        funcionLoginTodoManager (username, room, checkInDate, checkOutDate, passwordAutoLogin);

    }


    /**
     * Merges the info response into the InfoDbAdapter table. Entries under "information" are
     * inserted or updated by id. Then every row whose "exc_id" is missing from "info_ids" is
     * deleted: with ids [1, 2] and stored rows 1, 2 and 3, row 3 goes. A null or empty response
     * changes nothing. A response lacking either array throws JSONException.
     */
    private void insertarInfo(String response) throws JSONException {
        Log.i("insertando info", response.toString() + " ");
        JSONArray info = new JSONArray();
        JSONObject valores_agno = null;

        if (!(response == null || response.equalsIgnoreCase(""))) {

            valores_agno = new JSONObject(response);
            info = valores_agno.getJSONArray("information");
        }

        InfoDbAdapter mDbHelper = new InfoDbAdapter(this);

        Cursor cursor;

        if (valores_agno != null) {

            mDbHelper.open();

            if (info.length() != 0) {


                for (int i = 0; i < info.length(); i++) {
                    JSONObject actual = (JSONObject) info.get(i);

                    int id = actual.getInt("id");
                    String name;

                    try {
                        name = actual.getString("name_trans");
                        //Nos aseguramos de que haya cadena para este idioma
                        if (!funcion_comprueba_string_por_idioma(name)) {
                            name = actual.getString("name");
                        }
                    } catch (JSONException e) {
                        // Lo obtenemos como cadena base
                        name = actual.getString("name");
                        e.printStackTrace();
                    }

                    String value;
                    try {
                        // The stored text is the whole translated JSON, not one language's string;
                        // the check only chooses between it and the base "value".
                        value = actual.getString("value_trans");
                        if (!funcion_comprueba_string_por_idioma(value)) {
                            value = actual.getString("value");
                        }

                    } catch (JSONException e) {
                        // Lo obtenemos como cadena base
                        value = actual.getString("value");
                        e.printStackTrace();
                    }

                    // Upsert: an unknown id is created and a known one updated, so repeated
                    // responses do not duplicate rows.
                    cursor = mDbHelper.fetchInfoById(id);

                    if (cursor.getCount() == 0) {

                        mDbHelper.createInfo(id, name, value);
                    } else {
                        Log.i("update info", name + " ");
                        mDbHelper.updateInfo(id, name, value);

                    }

                    cursor.close();
                }
            }

            mDbHelper.close();

            //info:ids servicios eliminar los que no aparezcan

            int longitudIds = valores_agno.length();

            if (longitudIds > 0) {

                mDbHelper.open();

                List<Integer> ids_service = new ArrayList<Integer>();

                JSONArray info_ids = valores_agno.getJSONArray("info_ids");

                for (int k = 0; k < info_ids.length(); k++) {
                    ids_service.add(info_ids.getInt(k));
                }

                // An empty "info_ids" list leaves every stored row in place instead of deleting
                // them all.
                if (ids_service.size() != 0) {
                    int contador = 0;
                    int id_service_bd;
                    cursor = mDbHelper.fetchAllIdsServices();
                    cursor.moveToFirst();
                    // The id is read before moveToNext, and the count-based loop stops after the
                    // last row, so each stored row is checked exactly once.
                    while (contador < cursor.getCount()) {
                        id_service_bd = cursor.getInt(cursor.getColumnIndex("exc_id"));
                        cursor.moveToNext();
                        boolean sw = false;

                        for (int m = 0; m < ids_service.size(); m++) {
                            if (id_service_bd == ids_service.get(m)) {
                                sw = true;
                            }
                        }

                        if (!sw) {
                            mDbHelper.deleteInfo(id_service_bd);
                        }

                        contador++;
                    }

                    cursor.close();
                }
                mDbHelper.close();
            }

        }

    }



	//////////////////////////////////////////////////////////////////////////////////////
	// DATABASE ACTIVIDADES
	//////////////////////////////////////////////////////////////////////////////////////


	private void insertarActividades(String jsonResponse) throws JSONException {
		// Replaces the activities table when the response carries need_update 1; otherwise, or for
		// a null or empty response, the stored rows stay. One row is created per activity, weekday
		// and hour. For example, weekday 1 at 10:00 and 12:00 plus weekday 3 at 10:00 gives three
		// rows sharing id, name, position and description. Coordinates arrive as strings and go
		// through Double.parseDouble, which throws NumberFormatException on bad text.
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db5 = new ActividadesDbAdapter(this);
			db5.open();
			Cursor cur = db5.getAllActivities();

			// Old rows are deleted only when there are any, and the cursor is closed before the
			// adapter is reopened for the inserts.
			if ((cur != null) && (cur.getCount() > 0)) {
				db5.deleteAllActivities();
			}

			cur.close();
			db5.close();


			db5 = new ActividadesDbAdapter(this);
			db5.open();

			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					// A translated field falls back to the base field when
					// funcion_comprueba_string_por_idioma finds no text or when the translated key
					// is missing. What gets stored is the translated JSON text itself.
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}



				// Each activity must carry a "days" array whose entries have "weekday" and an
				// "hours" array. A missing key throws and ends the import with the table already
				// cleared and only the rows inserted so far present.
				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db5.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}

			db5.close();
		}
	}

	/**
	 * Same import as insertarActividades, written to ActividadesChildDbAdapter, and it expects a
	 * response of the same shape with need_update and activities.
	 */
	private void insertarActividades1(String jsonResponse) throws JSONException {
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades1 insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db50 = new ActividadesChildDbAdapter(this);
			db50.open();
			Cursor cur = db50.getAllActivities();

			if ((cur != null) && (cur.getCount() > 0)) {
				db50.deleteAllActivities();
			}

			cur.close();
			db50.close();


			db50 = new ActividadesChildDbAdapter(this);
			db50.open();
			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}
				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db50.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}
			db50.close();
		}
	}

	/**
	 * Same import again, written to ActividadesTeenDbAdapter.
	 */
	private void insertarActividades2(String jsonResponse ) throws JSONException {
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades2 insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db51 = new ActividadesTeenDbAdapter(this);
			db51.open();
			Cursor cur = db51.getAllActivities();

			if ((cur != null) && (cur.getCount() > 0)) {
				db51.deleteAllActivities();
			}

			cur.close();
			db51.close();


			db51 = new ActividadesTeenDbAdapter(this);
			db51.open();
			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}
				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db51.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}
			db51.close();
		}
	}

	/**
	 * Replaces all service periods with the given JSON array. The table is cleared even when the
	 * response is null or empty, so an empty reply leaves no periods stored. Each entry needs
	 * category, id_service, start, end and interval; start and end are stored as their text form.
	 */
	private void insertarPeriodos(String jsonResponse) throws JSONException {
		JSONArray periods = new JSONArray();
		JSONObject json_resp = new JSONObject();
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			periods = new JSONArray(jsonResponse);
		}
		db8 = new PeriodosDbAdapter(this);
		db8.open();
		Cursor cur = db8.getAllPeriods();
		if (cur != null) {
			cur.moveToFirst();
		}
		if (cur.getCount() > 0) {
			db8.deleteAllPeriods();
		}
		cur.close();
		for (int i = 0; i < periods.length(); i++) {
			JSONObject period = (JSONObject) periods.get(i);
			int category = period.getInt("category");
			int id_service = period.getInt("id_service");
			String start = period.get("start").toString();
			String end = period.get("end").toString();
			int interval = period.getInt("interval");
			db8.createPeriod(category, id_service, start, end, interval);
		}
		db8.close();
	}

	/**
	 * Upserts scheduled alerts by id, then prunes them. Non-zero image ids become a JSON array:
	 * ids 5, 0 and 7 give [{"id":"5"},{"id":"7"}]. In the pruning pass, every stored alert whose
	 * id is absent from ids_a_borrar is deleted and the listed ids are kept; an empty list deletes
	 * nothing. A NullPointerException anywhere ends the method, keeping the writes made so far.
	 */
	public void insertar_scheduled_alerts(String jsonResponse, JSONArray ids_a_borrar) throws JSONException {
		try {
			Log.i("scheduled_alerts", jsonResponse + " " + ids_a_borrar.toString());
			JSONArray scheduled_alerts = null;
			if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {

				try {
					// An unparsable alert list is logged and skipped, leaving only the pruning
					// step to run.
					scheduled_alerts = new JSONArray(jsonResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			db13 = new ScheduledAlertsDbAdapter(this);
			db13.open();
			if (scheduled_alerts != null) {
				for (int i = 0; i < scheduled_alerts.length(); i++) {
					JSONObject scheduled_alert = (JSONObject) scheduled_alerts.get(i);
					int id = scheduled_alert.getInt("id");
					String body = scheduled_alert.get("body").toString();
					String title = scheduled_alert.get("title").toString();
					String ts_alert = scheduled_alert.getString("ts_alert").toString();
					int id_image1 = scheduled_alert.getInt("id_image1");
					int id_image2 = scheduled_alert.getInt("id_image2");
					int id_image3 = scheduled_alert.getInt("id_image3");
					JSONArray array_images = new JSONArray();
					if (id_image1 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image1));
						array_images.put(json_id);
					}

					if (id_image2 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image2));
						array_images.put(json_id);
					}

					if (id_image3 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image3));
						array_images.put(json_id);
					}

					Cursor cur = db13.fetchAlertById(id);
					if (cur.getCount() == 0) {

						db13.createAlert(title, body, id, array_images.toString(), ts_alert);
					} else {
						db13.updateAlert(title, body, id, array_images.toString(), ts_alert);
					}
					cur.close();
				}
			}
			db13.close();

			if (ids_a_borrar != null) {
				/** BORRO TODAS LAS ALERTAS QUE SE HAYAN BORRADO **/
				db13.open();

				ArrayList<Integer> ids_att = new ArrayList<>();
				for (int i = 0; i < ids_a_borrar.length(); i++) {
					ids_att.add(ids_a_borrar.getInt(i));
				}

				if (ids_att.size() != 0) {
					Cursor cursor_alertas = db13.fetchAllAlerts();
					cursor_alertas.moveToFirst();
					for (int i = 0; i < cursor_alertas.getCount(); i++) {
						boolean ha_cambiado = false;
						int id_alerta = cursor_alertas.getInt(cursor_alertas.getColumnIndex("id"));
						cursor_alertas.moveToNext();
						for (int j = 0; j < ids_att.size(); j++) {
							if (id_alerta == ids_att.get(j)) {
								ha_cambiado = true;
							}
						}

						if (!ha_cambiado) {
							db13.deleteAlertById(id_alerta);
						}
					}
					cursor_alertas.close();
				}
				db13.close();
			}
		}catch ( NullPointerException n)
		{
			n.printStackTrace();
		}
	}

	/**
	 * Flattens nested menu JSON into RestaurantMenusDbAdapter rows. The top object maps keys to
	 * either the text "[]" or an object of menus. Each menu has id, name, id_service and a
	 * "dishes" object, stored as an array of {id, name, price, desc}, and rows are upserted by
	 * menu id. A JSONException inside one top-level entry closes the adapter and moves on to the
	 * next entry.
	 */
	public void insertar_restaurant_menus(String jsonResponse) throws JSONException {
		JSONObject menus = new JSONObject(jsonResponse);
		Iterator<?> keys = menus.keys();

		// Iterates by count while pulling keys from the iterator, so both advance together, and
		// opens a fresh adapter for each entry.
		for (int i = 0; i < menus.length(); i++) {
			try {
				db15 = new RestaurantMenusDbAdapter(this);
				db15.open();
				String key = (String) keys.next();
				String menu_entry = menus.getString(key);
				if (!menu_entry.equals("[]")) {
					JSONObject menu_entrys = new JSONObject(menu_entry);
					Iterator<?> keys_secondary = menu_entrys.keys();
					for (int j = 0; j < menu_entrys.length(); j++) {
						String key_secondary = (String) keys_secondary.next();
						String info = menu_entrys.getString(key_secondary);
						JSONObject single = new JSONObject(info);
						int id_menu = single.getInt("id");
						String name_menu = single.getString("name");
						int id_service = single.getInt("id_service");

						String dishes = single.getString("dishes");
						JSONArray aux = new JSONArray();
						JSONObject dishes_j = new JSONObject(dishes);
						Iterator<?> keys_dishes = dishes_j.keys();

						for (int z = 0; z < dishes_j.length(); z++) {
							String key_att = (String) keys_dishes.next();
							String dish = dishes_j.getString(key_att);
							JSONObject dish_js = new JSONObject(dish);
							JSONObject obj = new JSONObject();
							obj.put("id", dish_js.getString("id"));
							obj.put("name", dish_js.getString("name"));
							obj.put("price", dish_js.getString("price"));
							obj.put("desc", dish_js.getString("desc"));
							aux.put(obj);
						}

						Cursor cur = db15.fetchMenu(id_menu);
						if (cur.getCount() == 0) {

							db15.createMenu(id_menu, name_menu, id_service, aux.toString());
						} else {
							db15.updateMenu(id_menu, name_menu, id_service, aux.toString());
						}

						cur.close();
					}
				}
				db15.close();
			}catch (JSONException e)
			{
				db15.close();
				e.printStackTrace();
			}
		}
	}

	/**
	 * Stores the gallery list for the current complex. The "gallery_ya_donwload" marker is reset
	 * to "0" first. The list is then merged into the JSON object under GALLERY_SHARE, keyed by
	 * complex id: for complex 12 it becomes {"12": "[...]", ...}, keeping the other complexes.
	 * Unreadable stored JSON is replaced by a fresh object.
	 */
	public void insertar_gallery(String jsonResponse) {
		Log.i("gallerys cogidas", jsonResponse + " ");
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONArray gallerys = new JSONArray(jsonResponse);
				SharedPreferences preferences = getSharedPreferences(GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString(GALLERY_SHARE_YA_DOWNLOAD, "0");
				editor.commit();
				JSONObject json = new JSONObject();
				try {
					json = new JSONObject(preferences.getString(GALLERY_SHARE, ""));
				} catch (JSONException e) {
					e.printStackTrace();
					json = new JSONObject();

				}

				SharedPreferences.Editor editor2 = preferences.edit();
				// Reopens the static userData here, so the complex id is read even if no other
				// method has opened it yet.
				userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int complexId = userData.getInt("id_complex_app", 0);
				json.put(String.valueOf(complexId), gallerys.toString());
				editor2.putString(GALLERY_SHARE, json.toString());
				editor2.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}

	/**
	 * Same merge as insertar_gallery, kept under the VIDEOS_SHARE key of the same file; no
	 * download marker is reset here.
	 */
	public void insertar_videos(String jsonResponse) {
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONArray videos = new JSONArray(jsonResponse);
				SharedPreferences preferences = getSharedPreferences(GALLERY_SHARE, Context.MODE_MULTI_PROCESS);

				JSONObject json = new JSONObject();
				try {
					json = new JSONObject(preferences.getString(VIDEOS_SHARE, ""));
				} catch (JSONException e) {
					e.printStackTrace();
					json = new JSONObject();

				}

				SharedPreferences.Editor editor = preferences.edit();
				userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int complexId = userData.getInt("id_complex_app", 0);
				json.put(String.valueOf(complexId), videos.toString());
				editor.putString(VIDEOS_SHARE, json.toString());
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}



	/**
	 * Saves the front page when need_update is 1. The "frontpage" text is parsed as an array and
	 * stored as {complexId: {"frontpage_share": [...]}}, merged with the other complexes;
	 * obtener_front reads this shape. Every backslash is removed from the serialized text before
	 * storing. Replies of 4000 characters or more also log the part from index 4000 on.
	 */
	public void insertar_frontpage(String jsonResponse) {
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONObject json = new JSONObject(jsonResponse);
				int need_update = json.getInt("need_update");
				Log.i("need update frontpage", need_update + " ");
				Log.i("get frontpage", jsonResponse + " ");
				if ( jsonResponse.length() > 3999)
				{
					Log.i("front2 ",  jsonResponse.length() + jsonResponse.substring(4000) );
				}
				if (need_update == 1) {

					SharedPreferences preferences = getSharedPreferences(FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);



					JSONObject json_prueba = new JSONObject();
					try {
						json_prueba = new JSONObject(preferences.getString(FRONTPAGE_SHARE, ""));
					} catch (JSONException e) {
						e.printStackTrace();
						json_prueba = new JSONObject();

					}
					String frontpage = json.getString("frontpage");
					JSONArray frontpageArreglado = new JSONArray(frontpage);
					// Uses the static userData, which onCreate opened before any response can
					// arrive.
					int complexId = userData.getInt("id_complex_app", 0);

					JSONObject json_att = new JSONObject();
					json_att.put(FRONTPAGE_SHARE, frontpageArreglado);
					json_prueba.put(String.valueOf(complexId), json_att);

					SharedPreferences.Editor editor = preferences.edit();
					String aux = json_prueba.toString();
					aux = aux.replace("\\", "");
					editor.putString(FRONTPAGE_SHARE, aux);
					editor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}

	/**
	 * Groups premium service items under their categories by matching each item's "id_category"
	 * with the category "id". For example, categories with ids "1" and "2" and items with
	 * id_category "1", "1" and "3" give category 1 two items and category 2 an empty "items"
	 * array, and the third item is dropped. On a JSON error the categories built so far are
	 * returned; an unparsable response returns "[]".
	 */
	public String descompone_json_items(String response)
	{
		JSONArray array_completo = new JSONArray();
		try
		{
			JSONObject response_items = new JSONObject(response);
			String premium_services_categories = response_items.getString("premium_services_categories");
			JSONArray array_categories = new JSONArray(premium_services_categories);


			String premium_services = response_items.getString("premium_services");
			JSONArray array_items = new JSONArray(premium_services);


			for ( int i = 0 ; i < array_categories.length() ; i++ )
			{
				JSONObject category_j = new JSONObject(array_categories.get(i).toString());
				int id_category = Integer.parseInt(category_j.getString("id"));


				JSONArray array_items_tmp = new JSONArray();


				for ( int j = 0 ; j < array_items.length() ; j ++ )
				{
					JSONObject item_j = new JSONObject(array_items.get(j).toString());
					int id_item = Integer.parseInt(item_j.getString("id_category"));

					if ( id_item == id_category)
					{
						array_items_tmp.put(item_j);

					}
				}
				category_j.put("items", array_items_tmp);

				array_completo.put(category_j);
			}


		}catch ( JSONException e)
		{
			e.printStackTrace();
		}
		return array_completo.toString();
	}



	/**
	 * Stores the offline map image once. If row 1 is absent, the drawable saved as
	 * "int_mapa_offline" is decoded, compressed to JPEG at quality 100 and written. Running out of
	 * memory during that is caught, and the row named "mapa" is deleted instead.
	 */
	public void insertaMapaOffline() {
		db20 = new MapaOfflineDbAdapter(this);
		db20.open();
		Cursor cursor = db20.fetchMapLoginById(1);
		if (cursor.getCount() == 0)
		{

			try
			{
				Log.i("Mapa metiendolo", "metiendolo");
				int resource_map = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("int_mapa_offline", 0);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), resource_map);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] imageBytes = stream.toByteArray();
				db20.create_image(1, imageBytes);
				Log.i("Mapa metido con exito", "metido con exito");
			} catch (java.lang.OutOfMemoryError ex) {
				Log.i("Fallo al meter mapa", "borrandolo de BBDD");
				db20.delete_imageById("mapa");
				ex.printStackTrace();
			}
		}
		else
		{
			Log.i("Mapa inside", "already");

		}

		db20.close();


	}
    // logado


                                               // de la APP


    public void insertar_assets_en_BBDD_preclient() {

        // Fills the local databases from the files bundled with the app through each adapter's
        // copyDataBase; the info table and the activities table are emptied first. Each adapter
        // has its own try block, so one failing copy is logged and the rest continue. Three
        // bundled JSON files are then copied into preferences.
        InfoDbAdapter dbHelpers = new InfoDbAdapter(Login.this);
        try {

            dbHelpers.open();
            dbHelpers.fetchAllInfo();

            dbHelpers.deleteAllInfo();
            dbHelpers.copyDataBase(Login.this);
            dbHelpers.close();

        } catch (FileNotFoundException e) {
            dbHelpers.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db = new ExcursionesDbAdapter(Login.this);
        try {

            db.open();

            db.copyDataBase(Login.this);

            db.close();

        } catch (FileNotFoundException e) {
            db.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db5 = new ActividadesDbAdapter(Login.this);
        try {

            db5.open();

            Cursor cursor = db5.getAllActivities();

            if (cursor != null && cursor.getCount() > 0) {
                db5.deleteAllActivities();

            }
            cursor.close();
            db5.copyDataBase(Login.this);
            db5.close();

        } catch (FileNotFoundException e) {
            db5.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db6 = new RestaurantesDbAdapter(Login.this);

        try {

            db6.open();
            db6.copyDataBase(Login.this);
            db6.close();

        } catch (FileNotFoundException e) {
            db6.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db7 = new SpasDbAdapter(Login.this);

        try {

            db7.open();
            db7.copyDataBase(Login.this);
            db7.close();

        } catch (FileNotFoundException e) {
            db7.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db11 = new SpasInternosDbAdapter(Login.this);

        try {

            db11.open();
            db11.copyDataBase(Login.this);
            db11.close();

        } catch (FileNotFoundException e) {
            db11.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db14 = new BuildingsDbAdapter(Login.this);
        try {

            db14.open();
            db14.copyDataBase(Login.this);
            db14.close();

        } catch (FileNotFoundException e) {
            db14.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db15 = new RestaurantMenusDbAdapter(Login.this);
        try {

            db15.open();
            db15.copyDataBase(Login.this);
            db15.close();

        } catch (FileNotFoundException e) {
            db15.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        db21 = new RoomsDbAdapter(Login.this);
        try {

            db21.open();
            db21.copyDataBase(Login.this);
            db21.close();

        } catch (FileNotFoundException e) {
            db21.close();
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        /* ********* strings de servicios actuales */
        try {
            // Reads the whole asset one byte at a time into a growing buffer and decodes it with
            // the platform default charset.
            InputStream is = getAssets().open("services_actuales_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                // Stored through Funciones_aux under SERVICES_ACTUALES_SHARE, the same place
                // insertar_servicios writes the server's list.
                Funciones_aux.insertaElementoShared(
                        Login.this,
                        SERVICES_ACTUALES_SHARE,
                        mensajes);

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        /* ******** travel_club_share  */
        try {
            InputStream is = getAssets().open("travel_club_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                // Travel club data goes through insertaVariosElementosShared with
                // TRAVEL_CLUB_SHARE as both file and key and 0 as the last argument, as
                // insertar_servicios does for the lead config.
                Funciones_aux.insertaVariosElementosShared(
                        Login.this,
                        TRAVEL_CLUB_SHARE,
                        TRAVEL_CLUB_SHARE,
                        mensajes, 0);

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }
        /* **************** NIGHT_EVENTS_SHARE ***************** */
        try {
            InputStream is = getAssets().open("night_events_share.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                // Night events are written straight into their own file, using the same name as
                // the key.
                SharedPreferences.Editor editor = getSharedPreferences(
                        NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS).edit();
                editor.putString(NIGHT_EVENTS_SHARE, mensajes);

                editor.commit();

            }

            is.close();
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Returning false keeps the options menu from being shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        return false;

    }

    /**
     * Obtiene el numero de cuentas de google que hay, para comprobar si hay o no
     */
    public void obtener_cuentas_google() {
        // Sets hay_cuenta_google from the number of accounts of type "com.google"; any exception
        // counts as no account.
        try {

            accountManager = AccountManager.get(getApplicationContext());
            accts = accountManager.getAccountsByType("com.google");

            long_cuentas = accts.length;

            if (long_cuentas > 0) /* fija el permiso a google true o false */
            {
                hay_cuenta_google = true;

            } else {
                hay_cuenta_google = false;

            }

        } catch (Exception e) {
            /* fija el permiso a google true o false */
            hay_cuenta_google = false;
            e.printStackTrace();
        }
    }

    /**
     * Stores the services list. The lead config is reset to "0" first, then replaced by the
     * "config" object of the entry whose id is "41", if any, so a list without that entry leaves
     * "0". The raw list is saved under SERVICES_ACTUALES_SHARE only when the whole array parses.
     */
    public void insertar_servicios(String result_servicios) {
        Funciones_aux.insertaVariosElementosShared(this, TRAVEL_CLUB_SHARE,
                TRAVEL_CLUB_LEAD_CONFIG, "0", 0);

        ArrayList<Integer> servicios_array = new ArrayList<>();
        try {
            JSONArray json_servicios = new JSONArray(result_servicios);

            for (int i = 0; i < json_servicios.length(); i++) {
                JSONObject json_servicios_objetos = new JSONObject(json_servicios
                        .get(i).toString());
                String id_servicio_n = json_servicios_objetos.getString("id");
                try {
                    if (id_servicio_n.equals("41")) {
                        Log.i("config de lead", json_servicios_objetos.toString()
                                + " _");
                        JSONObject json_servicios_objetos_config = new JSONObject(
                                json_servicios_objetos.getString("config"));
                        Funciones_aux
                                .insertaVariosElementosShared(
                                        this,
                                        TRAVEL_CLUB_SHARE,
                                        TRAVEL_CLUB_LEAD_CONFIG,
                                        json_servicios_objetos_config.toString(),
                                        0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                servicios_array.add(Integer.parseInt(id_servicio_n));

            }

            Funciones_aux.insertaElementoShared(this, SERVICES_ACTUALES_SHARE,
                    result_servicios);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /* copia el objeto idioma en shared, para poder acceder desde cualquier sitio */
    public void obtiene_strings_idiomas(String respuesta) {

        // Stores the language-keyed strings response as-is; a null response keeps the previous
        // value.
        strings_complejo_idiomas = getSharedPreferences(
                "strings_complejo_idiomas", Context.MODE_MULTI_PROCESS);
        Log.i("mensajes_string system_messages", respuesta + " ");

        try {
            SharedPreferences.Editor editor = strings_complejo_idiomas.edit();

            if (respuesta != null) {
                editor.putString("strings_complejo_idiomas", respuesta);
                editor.commit();
            }

        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        }
    }

    /* copia la respuesta con todos los textos en shared */
    public void inserta_strings_messages(String respuesta) {
        // Stores the full strings response; a null response keeps what is already there.
        strings_complejo = getSharedPreferences("strings_complejo",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = strings_complejo.edit();

        if (respuesta != null) {
            editor.putString("strings_complejo", respuesta);
            editor.commit();
        }

    }

    /**
     * Seeds "strings_complejo" from the bundled strings_complejo.json, overwriting any stored
     * strings. A missing asset is logged and leaves them as they were.
     */
    public void inserta_string_desde_assets() {

        // ******** strings_complejo
        try {
            InputStream is = getAssets().open("strings_complejo.json");

            BufferedInputStream bis = new BufferedInputStream(is);

            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            String mensajes = new String(baf.toByteArray());

            if (is != null || !mensajes.equals("-no hay-")) {

                strings_complejo = getSharedPreferences("strings_complejo",
                        Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = strings_complejo.edit();
                editor.putString("strings_complejo", mensajes);
                editor.commit();

            }
            is.close();
            System.gc();
            Log.i("inserto desde assets", "assets");
        } catch (IOException e) {
            e.printStackTrace();

        }

    }

    /**
     * Writes the device locale's country and language into "user" on every call, so the device
     * language replaces any language stored earlier.
     */
    public void obtiene_idioma() {

        getResources().getConfiguration().locale.getDisplayName();
        String pais = getResources().getConfiguration().locale.getCountry();
        String idioma = getResources().getConfiguration().locale.getLanguage();
        Log.i("pais", pais + " ");
        Log.i("lenguaje", idioma + " ");

        // Convertimos los codigos antiguos de Android a los ISO actuales
        if (idioma.equals("iw"))
            idioma = "he";
        else if (idioma.equals("in"))
            idioma = "id";
        else if (idioma.equals("ji"))
            idioma = "yi";

        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = userData.edit();
        editor.putString("country", pais);
        editor.putString("language", idioma);
        editor.commit();

    }

    /**
     * Static entry point, so code holding an instance can tear it down.
     */
    public static void destruyeLogin(Login LoginInstance) {

        LoginInstance.destruye_login();

    }

    /**
     * Releases the screen. Image payload fields, user data, strings and the stepper node are
     * cleared, and drawables under Layout_root are detached with any error ignored. The activity
     * is then finished. onboardingInterface is nulled first, so permission results arriving
     * afterwards receive null.
     */
    public void destruye_login() {
        onboardingInterface = null;

        content_imagen = null;

        content_imagen_template = null;
        content_imagen_lateral = null;
        try {
            /*** destruye login DRAWABLES *****/

            // limpiamos todos los elementos graficos
            FuncionesMemory.nullViewDrawablesRecursive(Layout_root);

            FuncionesMemory.unbindDrawables(Layout_root);
        } catch (Exception e) {
        }

        user_info = null;

        strings_complejo = null;
        strings_complejo_idiomas = null;

        stepper_node = null;

        Log.i("destruyendo", "login..");
        super.onDestroy();
        System.gc();
        this.finish();

    }

    /**
     * Shows a drawable in R.id.fondo_splash with center-crop scaling. The current layout must
     * contain that view, since findViewById returns null otherwise.
     */
    public void pinta_splash(int codigo) {
        ImageView fondo_splash = (ImageView) findViewById(R.id.fondo_splash);
        fondo_splash.setScaleType(ScaleType.CENTER_CROP);
        fondo_splash.setImageResource(codigo);

    }

    /**
     * Builds a rotation around the view's centre, one full turn every 1200 ms at constant speed,
     * repeating without end. It is only created here, not started.
     */
    public void rotacion_animacion() {
        rotation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotation.setDuration(1200);
        rotation.setInterpolator(new LinearInterpolator());
        rotation.setRepeatMode(Animation.RESTART);
        rotation.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Shows one of the sync drawables saved in onCreate: "GENERAL_SYNC_POPUP" uses
     * "draw_sync_fondo" and "GENERAL_SYNC_POPUP_WHEEL" uses "draw_syncgiro". Other values leave
     * the image as it is, and a missing drawable id reads as 0.
     */
    public void pinta_custom_dialog_online(final ImageView imagen_activity,
                                           String elemento) {

        if (elemento.equals("GENERAL_SYNC_POPUP")) {

            // ||| SINCRONIZANDO/LOADER/||||
            int fondo_sync = userData.getInt("draw_sync_fondo", 0);

            imagen_activity.setImageResource(fondo_sync);

        } else if (elemento.equals("GENERAL_SYNC_POPUP_WHEEL")) {
            int drawable_dialog = userData.getInt("draw_syncgiro", 0);

            imagen_activity.setImageResource(drawable_dialog);

        }
    }

    /**
     * Stores the font configuration text under "fonts_strings" for get_fonts to parse later.
     */
    public void obtiene_fonts_strings_nuevo(String query_font) {

        SharedPreferences share_fonts = getSharedPreferences("fonts_strings",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = share_fonts.edit();

        editor.putString("fonts_strings", query_font);
        editor.commit();

    }

    /**
     * Loads the stored font configuration into jsonfonts. An empty value or bad JSON leaves
     * jsonfonts unchanged, which is null on first use.
     */
    public void get_fonts() {

        SharedPreferences share_fonts = getSharedPreferences("fonts_strings",
                Context.MODE_MULTI_PROCESS);
        String fonts = share_fonts.getString("fonts_strings", "");

        if (fonts.length() > 0) {
            try {

                jsonfonts = new JSONObject(fonts);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /*
     * Permite cargar las configuraciones de las fuentes
     */
    public void pinta_atributos_font(String elemento_font, TextView texto, int tipo) {

        // Applies one entry of jsonfonts, so get_fonts must have run first. Its "font_size", such
        // as "14", becomes the text size, and "color", such as "FF0000", becomes #FF0000. Its
        // "font_type" picks an asset font by name, with unknown names giving the GillSans asset.
        // Each attribute is applied on its own. A missing font_type, a missing entry or a null
        // jsonfonts falls back to font_titulo with the given style.
        try {
            JSONObject jsonfont_2 = new JSONObject(
                    jsonfonts.getString(elemento_font));

            try {
                texto.setTextSize((Integer.parseInt(jsonfont_2
                        .getString("font_size"))));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {
                texto.setTextColor(Color.parseColor("#"
                        + jsonfont_2.getString("color")));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {

                String tipo_font = jsonfont_2.getString("font_type");
                texto.setTypeface(
                        tipo_font
                                .equals("GillSans-Light") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_GillSansLight)) : tipo_font
                                .equals("HelveticaNeue") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelveticaNeue))
                                : tipo_font
                                .equals("HelveticaNeueLt") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelveticaNeueLt))
                                : tipo_font
                                .equals("Georgia") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_Georgia))
                                : tipo_font
                                .equals("HelveticaRounded LT BoldCn") ? Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_HelvRound))
                                : Typeface
                                .createFromAsset(
                                        getAssets(),
                                        getResources()
                                                .getString(
                                                        R.string.fuente_textos_GillSans)), tipo);

            } catch (JSONException e) {
                texto.setTypeface(font_titulo, tipo); // es igual que el titulo
                e.printStackTrace();
            }

        } catch (JSONException e) {
            texto.setTypeface(font_titulo, tipo);
            e.printStackTrace();
        } catch (java.lang.NullPointerException e) {
            texto.setTypeface(font_titulo, tipo); // es igual que el titulo
            e.printStackTrace();
        }

    }

    /* *** procedimiento para comprobar si hay o no usuario logado ******** */
    public boolean comprueba_usuario_BBDD() {

        // Reports whether the users table holds any row; the cursor and the adapter are closed
        // before returning.
        boolean contiene_elemento = false;

        UsersDbAdapter dbHelper_infousuario = new UsersDbAdapter(Login.this);
        dbHelper_infousuario.open();
        Cursor cursor_infousuario = dbHelper_infousuario.fetchAllUsers();

        if (cursor_infousuario.getCount() != 0) {
            contiene_elemento = true;
        }
        cursor_infousuario.close();
        dbHelper_infousuario.close();

        return contiene_elemento;

    }

    /**
     * Rewrites the "complejos" array in "ts_complex", giving the entry whose "id" equals the
     * current complex id the new ts and keeping the others in order. With complexes 3 and 12 and
     * current id 12, only entry 12 changes. A missing or unparsable array writes nothing. When no
     * entry matches, the array is stored back unchanged.
     */
    public void actualiza_ts(String ts) {

        SharedPreferences user_prefs = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        int id_complejo_app = user_prefs.getInt("id_complex_app", 0);
        JSONArray json = new JSONArray();

        SharedPreferences ts_complexdb = getSharedPreferences("ts_complex",
                Context.MODE_MULTI_PROCESS);
        String complejos = ts_complexdb.getString("complejos", "");

        try {
            JSONArray complejos_a = new JSONArray(complejos);
            for (int m = 0; m < complejos_a.length(); m++) {
                JSONObject json1 = new JSONObject(complejos_a.getString(m));

                if (String.valueOf(id_complejo_app).equals(
                        json1.getString("id"))) {
                    Log.i("actualiza ts de", id_complejo_app + " de "
                            + json1.getString("ts") + " a " + ts);

                    json1.put("ts", ts);
                    json.put(json1);

                } else {
                    json.put(json1);

                }

            }
            SharedPreferences.Editor editor = ts_complexdb.edit();
            editor.putString("complejos", json.toString());
            editor.commit();

            Log.i("actualizados", json.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Comprueba si el texto existe en el idioma actual o, en su defecto, en
     * alguno de los idiomas alternativos
     */
    public boolean funcion_comprueba_string_por_idioma(String string_complejo) {
        // Returns true when some language in the chain has non-empty text, and the input must be a
        // JSON object keyed by language. With idioma_actual "fr", {"fr": "", "en": "Pool"} gives
        // true through "en". getString throws for a missing key, so any key missing along the
        // chain ends the search with false, even when a later language has text. Non-JSON input
        // also gives false.
        String texto_string_complejo = "";
        JSONObject json_elemento;
        try {
            json_elemento = new JSONObject(string_complejo);
            texto_string_complejo = json_elemento.getString(idioma_actual);

            if (texto_string_complejo.equals("")) {
                if (texto_string_complejo.equals("")) {
                    texto_string_complejo = json_elemento.getString("en");
                }
                if (texto_string_complejo.equals("")) {

                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("es");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("de");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("pt");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("fr");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("cs");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("tr");
                    if (texto_string_complejo.equals(""))
                        texto_string_complejo = json_elemento.getString("bg");
                }

            }

        } catch (JSONException e) {
            texto_string_complejo = "";
        }
        if (texto_string_complejo.equals("")) {
            return false;
        } else {

            return true;
        }

    }

    /**
     * Reads the current complex's front page back from the {complexId: {"frontpage_share": [...]}}
     * shape that insertar_frontpage writes. A missing file, complex or key leaves the text empty,
     * and an empty array is returned.
     */
    public JSONArray obtener_front() {
        SharedPreferences share_frontpage = getSharedPreferences(
                FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
        int id_complejo = getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
        String query_pagina = "";
        String paginas_front = "";
        JSONObject json_front_complejo, json_paginas_front_complejo = new JSONObject();
        JSONArray json_front = new JSONArray();

        try {
            String front_complex = share_frontpage.getString(FRONTPAGE_SHARE, "");
            Log.i("info del share del front", front_complex + " ");
            json_front_complejo = new JSONObject();
            try {
                json_front_complejo = new JSONObject(front_complex);
                query_pagina = json_front_complejo.getString(String
                        .valueOf(id_complejo));

            } catch (JSONException e) {
                e.printStackTrace();
                query_pagina = "";
            }
            try {
                json_paginas_front_complejo = new JSONObject(query_pagina);
                paginas_front = json_paginas_front_complejo
                        .getString(FRONTPAGE_SHARE);
                Log.i("info front", paginas_front.toString() + " ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json_front = new JSONArray(paginas_front);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json_front;
    }

    /**
     * inserta en el shared con el formato : id_complejo > Todas las categorias
     * y atracciones.
     */
    public void insertaCustomParkInfoShared(String cadena, String id_complejo) {

        // Keeps categories_ids and categories, renames attractions_ids to "attractions", and
        // stores the result under the complex id in "customparksinfo". Any failure, such as a
        // missing array, is logged and nothing is written.
        try {
            JSONObject json_info = new JSONObject(cadena);
            JSONObject json_nuevo = new JSONObject();

            json_nuevo.put("categories_ids",
                    json_info.getJSONArray("categories_ids"));
            json_nuevo.put("categories", json_info.getJSONArray("categories"));
            json_nuevo.put("attractions",
                    json_info.getJSONArray("attractions_ids"));

            Funciones_aux.insertaVariosElementosShared(this,
                    "customparksinfo", id_complejo, json_nuevo.toString(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the text under a file and key of the same name. Null or empty text is ignored, so the
     * previous value stays.
     */
    private void insertarAShared(String datos_shared, String elemento_shared) {
        Log.i("A Shared " + elemento_shared, datos_shared + " ");
        if (datos_shared == null || datos_shared.equalsIgnoreCase(""))
            return;

        SharedPreferences datos = this.getSharedPreferences(elemento_shared,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_version = datos.edit();

        editor_version.putString(elemento_shared, datos_shared);
        editor_version.commit();

    }

    /*
     * inserta el elemento bajo el id del complejo actual
     */
    private void insertarASharedComplex(String datos_shared,
                                        String elemento_shared) {
        // Wraps the text as {complexId: "{element: text}"} and stores it, replacing the whole
        // stored value, so entries saved earlier for other complexes are not kept. Null or empty
        // text is ignored.
        Log.i("A Shared " + elemento_shared, datos_shared + " ");
        if (datos_shared == null || datos_shared.equalsIgnoreCase(""))
            return;
        SharedPreferences datos = this.getSharedPreferences(elemento_shared,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_version = datos.edit();

        JSONObject json_complex = new JSONObject();
        int id_complejo = userData.getInt("id_complex_app", 0);

        JSONObject elemento_json = new JSONObject();
        try {
            elemento_json.put(elemento_shared, datos_shared);
            json_complex.put(String.valueOf(id_complejo),
                    elemento_json.toString());

            editor_version.putString(elemento_shared, json_complex.toString());
            editor_version.commit();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs each top-level key of the JSON text; invalid JSON is only logged.
     */
    public void imprime_json(String jsonTest)
    {
        try
        {
            JSONObject json = new JSONObject(jsonTest);
            Iterator jk = json.keys();
            for (int i = 0; i < json.length(); i++) {
                String key = (String) jk.next();

                Log.i(key + " ", "etiqueta");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Id of the hotel selected before this one, read from the bundle in onCreate; 0 when not
     * given.
     */
    static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;

    /**
     * Same as obtener_front, but turns any unexpected exception into an empty array.
     */
    public JSONArray llamada_portal() {
        JSONArray llamada = null;
        try {
            llamada = obtener_front();
        } catch (Exception e) {
            e.printStackTrace();
            llamada = new JSONArray();
        }
        return llamada;
    }

    /**
     * Restores the stored user node into user_info, then starts the login with the credentials
     * onCreate saved. Missing values default to "" for name, check-in and autologin password and
     * to "-" for room and check-out. Whether those defaults count as usable is decided by
     * Utils.checkStr in funcionLoginTodoManager. reintentaLogin reruns this method.
     */
    public static void Cargar_Despues_Oncreate() {
        String user_node = FuncionesNodes.loadSharedUnique(me, "user_node_shared");

        FuncionesNodes.getUserInfoNode(me, user_node);
        user_info = Funciones_Utilidades.Obtener_Info_User(me);
        Logger.debugSR1_Full("PRUEBA_JSON", "user antes de performlogin", "");
        userData = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        performLogin(userData.getString("authentication_name", ""),
                userData.getString("authentication_room_pass", "-"),
                userData.getString("authentication_check_in", ""),
                userData.getString("authentication_check_out", "-"),
                userData.getString("authentication_autologin_password", ""));

        Log.i("despues del bind", "fin onresume");
    }

    /**
     * Decides what this run must load and starts the calls. It reads the login type and stepper
     * from the stored establishment list, then the stored hotel node and its last update, and sets
     * hace_hotel, hace_user and hace_login. It saves the credentials to use and starts the calls
     * through UtilsLogin or WebServices; in preload mode it requests the lists whose responses
     * start them. Last, it shows the slides or goes to the menu.
     */
    public static void funcionLoginTodoManager(String name_user_param, String room_pass, String checkin_param, String checkout_param, String passautologin_param) {
        Log.i("ts marca", "funcionLoginTodoManager");

        String tipologin = "";
        // Establishment entry from the stored list; its login type decides which credentials count
        // as complete.
        Establishment hotel = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), Login.context);

        try {
            tipologin = String.valueOf(hotel.getlogin_type());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hotel != null) {
            try {
                Log.i("languages", "ini getLanguagesFromEstablishment en login, el del array de establishments");
                // Languages, the stepper node and the location and radius saved by
                // insertaRadioComplex come from the listed establishment. The stored hotel node
                // below repeats these steps and overrides them when both exist.
                FuncionesLanguages.getLanguagesFromEstablishment(hotel, null, true);

                stepper_node = hotel.getSteeper();

                Log.i("languages", "acaba getLanguagesFromEstablishment en login, el del array de establishments");

                insertaRadioComplex(hotel, me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // user_info must have been set by Cargar_Despues_Oncreate, a login response or
        // precargaApp. Its credentials for this complex are the fallback when the passed ones are
        // incomplete.
        if (user_info.getname() != null)
            usuario = user_info.getname();

        String name_user = "";
        String room = "";
        JSONObject creden = user_info.getCredentials(ID_COMPLEX_APP);
        try {

            name_user = creden.getString("name_pass");
            room = creden.getString("room");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("ts marca", "inicio llamadas login");
        Logger.debugSR1_Full("INICIO", "**********************************CARGANDO LOGIN***********", "");

        Establishment hotel_info = null;
        boolean hace_hotel = true;
        String lastUpdate = "0";

        // Clears the shared hotel node before loading the one stored for this complex, so
        // Obtener_Datos_Hotel reads this complex rather than the previous one.
        Funciones_Utilidades.node = null;
        String node = FuncionesNodes.loadSharedHotels(me, "hotel_node_shared", String.valueOf(ID_COMPLEX_APP));
        Logger.debugSR1_Full("INICIO", "getHotelNodeChange en login1", "");
        FuncionesNodes.getHotelNodeChange(me, node);
        Logger.debugSR1_Full("INICIO", "getHotelNodeChange en login2", "");
        hotel_info = Funciones_Utilidades.Obtener_Datos_Hotel(me);
        try {

            // Last update of the stored hotel; any failure, including no stored hotel, leaves "0".
            lastUpdate = hotel_info.getlastUpdate();

            Logger.debugSR1_Full("testin app", "lastupdate1: " + lastUpdate + " _ " + hotel_info.getcity() + " ", "");

            if (hotel_info != null) {
                try {
                    Logger.debugSR1_Full("languages", "ini getLanguagesFromEstablishment en login, el anterior", "");
                    FuncionesLanguages.getLanguagesFromEstablishment(hotel_info, null, true);
                    stepper_node = hotel_info.getSteeper();
                    insertaRadioComplex(hotel_info, me);
                    Logger.debugSR1_Full("languages", "acaba getLanguagesFromEstablishment en login, el anterior", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            lastUpdate = "0";
        }

        // Without a stored last update, both the hotel and the user data have to be loaded
        boolean hace_user;
        // For example, a stored last update of "12345" skips both loads, while null or "0" loads
        // both.
        if (lastUpdate != null && !lastUpdate.equals("0")) {
            hace_hotel = false;
            hace_user = false;
        } else {
            lastUpdate = "0";
            hace_hotel = true;
            hace_user = true;
        }

        Logger.debugSR1_Basic("ONBOARDING","hace_hotel "+hace_hotel+" hace_user "+hace_user);
        // User data is still reloaded when the previously chosen hotel differs from this one, for
        // example previous 12 and current 15. It is always reloaded when no previous hotel was
        // passed (0).
        if(!hace_user) {
            if(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO!=0){
                if(ID_COMPLEX_APP != ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO){
                    hace_user = true;
                }
            }
        }

        if(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO==0){
            hace_user = true;
        }

        // Login only runs with a usable name and room. For type "8", dates with an empty autologin
        // password give false, while a type such as "3" needs only name and room.
        boolean hace_login = true;

        // Login types 1, 7 and 8 also need check-in/check-out dates (and type 8 the autologin password)
        if (!Utils.checkStr(name_user_param) || !Utils.checkStr(room_pass) || ((tipologin.equals(String.valueOf(1)) || tipologin.equals(String.valueOf(7)) || tipologin.equals(String.valueOf(8))) && ((tipologin.equals(String.valueOf(8))) ? !(Utils.checkStr(checkin_param) && Utils.checkStr(checkout_param) && Utils.checkStr(passautologin_param)) : !(Utils.checkStr(checkin_param) && Utils.checkStr(checkout_param)))))
            hace_login = false;

        boolean pos = false;

        // When the hotel is not reloaded, the stored hotel's stepper becomes the active one.
        if (!hace_hotel)
            FuncionesNodes.setEstablishmentStepper(hotel_info);

        // A new image cache is set up on every run, retries included.
        iniciarlizarImageCache(Login.context);

        // The background is painted only on a full hotel load, when drawing is allowed and this is
        // not a retry; on a retry reintentaLogin(ArrayList) redraws instead.
        if (hace_hotel && condicionesPintaPantalla() && !reintentaLogin) {
            Gestion_Imagenes_Precarga.InicializarGestion(Login.context);
            pinta_fondo(hotel);
        }

        // The login type and the credentials chosen below are saved under
        // "parametros_authentication_login" for this complex.
        Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "type_authentication_login", tipologin, 0);

        // The passed credentials are saved when complete; otherwise the ones stored in user_info
        // for this complex are saved.
        if (hace_login){
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user_param, 0);
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
        }
        else{
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user, 0);
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room, 0);
        }

        Logger.debugSR1_Basic("login","params a inillamadas: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + hace_hotel + " - " + hace_login + " - " + checkin_param + " - " + checkout_param + " tipo:" + tipologin + " posicion:" + pos + "");
        Logger.debugSR1_Basic("login","otros params:" + lastUpdate + " : "+name_user+" : "+"***");
        Logger.debugEntire("params a inillamadas: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + hace_hotel + " - " + hace_login + " - " + checkin_param + " - " + checkout_param);
        Logger.debugEntire("otros params: " + lastUpdate + " : "+name_user+" : "+"***");

        // Login.context is this activity, set in onCreate, and it implements NetworkInterface, so
        // the cast holds.
        NetworkInterface context = (NetworkInterface) Login.context;
        errorCredenciales = false;
        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN2:"+KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";
        // Describes this attempt's parameters for the error reports sent by
        // checkHuboErrorConexionAction.
        KEY_ERROR_LOGIN_PARAMS = UtilsLogin.construye_params_log_crashlytics(Login.context, name_user_param, room_pass, hace_hotel, hace_login, hace_user, lastUpdate, ID_COMPLEX_APP, tipologin,checkin_param,checkout_param);

        // Normal mode: stored deep-link or SDK autologin parameters for this complex can change
        // the login type and turn login on before the calls start.
        if (!Clase_Configuracion.Precarga_Steper) {
            String DeepId = Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", ID_COMPLEX_APP);
            if (Utils.checkStr(DeepId)) {
                // A deep link for this complex switches to type 4, and login runs only if a
                // deep-link id is stored.
                if (DeepId.equals(String.valueOf(ID_COMPLEX_APP))) {
                    tipologin = String.valueOf(4);
                    hace_login = Utils.checkStr(Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "", ID_COMPLEX_APP));
                    Logger.debugSR1_Basic("login","cambio por deeplinking: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + tipologin + "");
                }

            } else
                Logger.debugSR1_Basic("login","no hay datos en deeplinking para " + ID_COMPLEX_APP);

            String idAutologin = Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_AUTOLOGIN_SDK", "PARAMS_AUTOLOGIN_SDK_ID", "", ID_COMPLEX_APP);
            // An SDK autologin for this complex switches to type 1 and always logs in, even when
            // the checks above turned login off.
            if (Utils.checkStr(idAutologin) && idAutologin.equals(String.valueOf(ID_COMPLEX_APP))) {
                tipologin = String.valueOf(1);
                Logger.debugSR1_Basic("login","params: " + name_user_param + " : " + "***" + " : " + checkin_param + " : " + checkout_param);

                hace_login = true;
            }

            // When opened from the pasarela with nothing to load, no call is started at all.
            if (viene_de_pasarela && !hace_hotel && !hace_login && !hace_user) {
                Logger.debugSR1_Basic("ALREADYVISITOR","0");
            } else {
                // An existing visitor for this complex starts the calls directly. Without one and
                // without a connection, a major connection error is marked. With a connection, a
                // visitor is created through request 82 with the parameters packed as strings, and
                // onResponseParamString starts the calls once it succeeds.
                if (FuncionesConexionSelector.checkIsVisitorOrSomething(Login.context, ID_COMPLEX_APP)) {
                    Logger.debugSR1_Basic("ALREADYVISITOR","1");
                    UtilsLogin.iniLlamadas(context, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, hace_login, checkin_param, checkout_param, tipologin, lastUpdate, hace_user, passautologin_param);
                } else {
                    if (Funciones_aux.NoHayConexion(me)) {
                        Logger.debugSR1_Basic("ALREADYVISITOR","2");
                        UtilsLogin.error_conexion_importante = true;

                    } else {
                        UtilsLogin.error_conexion_importante = false;
                        Logger.debugSR1_Basic("ALREADYVISITOR","3");
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("name_user_param", String.valueOf(name_user_param));
                        params.put("room_pass", String.valueOf(room_pass));
                        params.put("hace_hotel", String.valueOf(hace_hotel));
                        params.put("hace_login", String.valueOf(hace_login));
                        params.put("checkin_param", String.valueOf(checkin_param));
                        params.put("checkout_param", String.valueOf(checkout_param));
                        params.put("tipologinhotel", String.valueOf(tipologin));
                        params.put("lastupdate", String.valueOf(lastUpdate));
                        params.put("hace_user", String.valueOf(hace_user));
                        params.put("passautologin_param", String.valueOf(passautologin_param));
                        WebServices web = new WebServices(Login.context, me, String.valueOf(ID_COMPLEX_APP));
                        web.createVisitorWithParam(82, params);
                    }

                }
            }
        } else {
            // Preload mode: the parameters are parked in the static precarga fields. Non-selector
            // apps fetch the elastic data and the complex list; the complex list response (code 0)
            // in onResponse starts the calls with the parked values. Selector apps start the calls
            // now with hace_login and hace_user false.
            Logger.debugSR1_Basic("LOGIN", "IS STAY APP "+Utils.isStayApp(Login.context));

            Utils.isStayApp(Login.context);

            Login.name_user_param_precarga = name_user_param;
            Login.room_pass_precarga = room_pass;
            Login.hace_hotel_precarga = hace_hotel;
            Login.checkin_param_precarga = checkin_param;
            Login.checkout_param_precarga = checkout_param;
            Login.tipologinhotel_precarga = tipologin;
            Login.lastupdate_precarga = lastUpdate;
            Login.passautologin_param_precarga = passautologin_param;
            Login.fragm_precarga = context;

            if (!Utils.isSelectorApp(Login.context)) {
                CallAndSaveElastic();
                CallComplexList();
            } else {
                UtilsLogin.iniLlamadas(context, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, false, checkin_param, checkout_param, tipologin, lastUpdate, false, passautologin_param);
            }
        }

        // On a full hotel load, rellenaElementos gives three placeholder pages, or none when the
        // connection check can be skipped. A retry with pages redraws through
        // reintentaLogin(ArrayList). Otherwise the pages are painted, after precargaApp loads
        // bundled data when offline or in a no-connection app. No pages means waiting for the
        // background calls and going to the menu.
        if (hace_hotel) {

            ArrayList<String> url_img_array = rellenaElementos();

            if (reintentaLogin && (url_img_array != null && url_img_array.size() > 0))
                reintentaLogin(url_img_array);
            else {
                Log.i("ts_mark","antes de pintar slides");
                if (url_img_array != null && url_img_array.size() > 0) {
                    if (Funciones_aux.NoHayConexion(Login.context) || Utils.isNoConnectionApp(Login.context))
                        precargaApp();

                    pinta_slides(hotel);
                }

                else{
                    UtilsLogin.esperaHilos();
                    aMenuManager(pos);
                }

            }

        Log.i("ts marca", "fin llamadas login");


        } else{
            Log.i("ts marca", "fin llamadas login");

            UtilsLogin.esperaHilos();
            aMenuManager(pos);
        }

    }
    /**
     * Network callback parked in preload mode and reused when the complex list arrives.
     */
    public static NetworkInterface fragm_precarga = null;


    // whoIsCalling identifies the web service call that produced this response
    @Override
    public void onResponse(int succes, String salida, int whoIsCalling) {
        // Each code maps to one entry of UtilsLogin.arrlist_hilos_background: 1 HILO_HOTEL; 3, 28,
        // 65 and 99 HILO_LOGIN; 29 HILO_OVERLAYS; 30 HILO_THUMBS; 4 HILO_USERSYNC; 61
        // HILO_IMAGENES_MENU; 31 HILO_TEMPLATES. Status 0 is processed below. Any other status
        // records an error label, removes that entry and, for most codes, raises
        // UtilsLogin.error_conexion_importante.
        Logger.debugEntire("onresponse success: " + succes + " " + whoIsCalling);

        // a response ending in "null" is stripped and treated as an error
        if ((salida != null) && (salida.length() > 4) && (salida.substring(salida.length() - 4, salida.length()).equals("null"))) {
            // Only texts longer than 4 characters are checked, so "null" on its own is left
            // untouched and keeps its original status.
            salida = salida.substring(0, salida.length() - 4);
            succes = 1;
        }

        int id_complex = ID_COMPLEX_APP;

        // A pending connection error turns any result into 4, which keeps the labels below from
        // overwriting the first recorded one.
        if (UtilsLogin.checkErrorConexion())
            succes = 4;

        if (succes != 0) {
            Logger.debugEntire("LLEGA ERROR DE " + whoIsCalling + " success:" + succes);
            if (whoIsCalling == 1) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "complex code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if ((whoIsCalling == 3) || (whoIsCalling == 28) || (whoIsCalling == 65) || (whoIsCalling == 99)) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "login code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
                errorCredenciales = true;
            } else if (whoIsCalling == 29) {
                // Overlay failures, unlike the other codes, do not raise
                // error_conexion_importante.
                if (succes != 4)
                    KEY_ERROR_LOGIN = "overlays code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                Logger.debugSR1_Basic("str_connection", "fallo al coger imagesone");
            } else if (whoIsCalling == 30) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "images code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "removiendo hilo thumbs: ","");
                Logger.debugSR1_Basic("str_connection", "fallo al coger imagesnormal");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 4) {
                if (succes != 4) {
                    KEY_ERROR_LOGIN = "infouser code";
                    Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGININFOUSER:" + KEY_ERROR_LOGIN);
                }

                Logger.debugSR1_Basic("str_connection", "fallo al coger infouser");
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 61) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "templates code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 31) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "templates code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                Logger.debugSR1_Basic("str_connection", "fallo al coger templates");
                UtilsLogin.error_conexion_importante = true;
            }
        } else {
            // A success arriving after a connection error is ignored entirely.
            if (UtilsLogin.checkErrorConexion()) {
                Log.i("testin app3", "error de conexion " + whoIsCalling);
                return;
            } else if (whoIsCalling == 0 && UtilsLoginAndUpdate.getSuccess(salida)) {
                FuncionesNodes.getComplexListNode(this, salida);
                FuncionesNodes.saveSharedUnique(this, COMPLEJOS_HOTELEROS_SHARE, salida);
                Function_Json_Preload.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_LIST, Login.getMe());
                salida = null;

                UtilsLogin.iniLlamadas(fragm_precarga, me, ID_COMPLEX_APP, 1, name_user_param_precarga,
                        room_pass_precarga, hace_hotel_precarga, false,
                        checkin_param_precarga, checkout_param_precarga, tipologinhotel_precarga,
                        lastupdate_precarga, false, passautologin_param_precarga);
            }

            if (whoIsCalling == 1) {
                // Hotel response: a failure or an earlier major error drops the hotel entry and
                // records the server's error text.
                if (UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) {
                    UtilsLogin.error_conexion_importante = true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");

                    if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                        KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                        KEY_ERROR_LOGIN = "complex code";
                        Logger.debugSR1_Basic("LOGTAG", "KEY_ERROR_LOGIN3:" + KEY_ERROR_LOGIN);

                    }
                } else {
                    // Normal mode: the hotel node is parsed and its images are queued for download
                    // in three groups. All images go at the configured quality (type 3,
                    // HILO_THUMBS), overlays in original size (type 2, HILO_OVERLAYS), and
                    // template and icon images in original size (type 5, HILO_TEMPLATES). Each
                    // entry is added before its download starts.
                    if (!Clase_Configuracion.Precarga_Steper) {
                        FuncionesNodes.getHotelNode(context, salida, null);

                        ArrayList<String> imagenes = new ArrayList<String>();
                        ArrayList<String> imagenes_bbdd = new ArrayList<String>();

                        imagenes = Funciones_Utilidades.Obtener_Ids_Images_Overlays(context, Funciones_Utilidades.node);
                        ArrayList<String> imagenes_template = Funciones_Utilidades.getImages_Template(context, Funciones_Utilidades.node);
                        ArrayList<String> imagenes_iconos = Funciones_Utilidades.getImages_Icon(context, Funciones_Utilidades.node);
                        for (int i = 0; i < imagenes_iconos.size(); i++) {
                            imagenes_template.add(imagenes_iconos.get(i));
                        }

                        imagenes_bbdd = Funciones_Utilidades.getAll_Imagenes(context, Funciones_Utilidades.node);


                        if (imagenes_bbdd != null && imagenes_bbdd.size() > 0) {

                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_bbdd, Clase_Configuracion.get_type_Image(context));

                            // The running image total grows by the number queued; ten images raise
                            // it by 10.
                            UtilsLogin.numero_imagenes += datos_imagenes.length();
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strThumbs: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");

                                    try {
                                        S3Services s3_services = new S3Services();
                                        s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 3, 1, "HILO_THUMBS");

                                    }catch(Exception e){
                                        // A download that fails to start removes its entry again,
                                        // so the list only holds downloads that started.
                                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error strThumbs: " + e.toString(), "");
                                    }
                                } else {
                                    // Being offline with images to fetch counts as a major
                                    // connection error.
                                    UtilsLogin.error_conexion_importante = true;
                                }
                            }
                        }

                        if (imagenes != null && imagenes.size() > 0) {
                            String tipo_calidad = "original";
                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes, tipo_calidad);

                            // Each overlay counts four times in the image total, so three overlays
                            // add 12.
                            UtilsLogin.numero_imagenes += (datos_imagenes.length() * 4);
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strOverlays: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");

                                    S3Services s3_services = new S3Services();
                                    s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 2, 1, "HILO_OVERLAYS");
                                }
                            }
                        }


                        if (imagenes_template != null && imagenes_template.size() > 0) {
                            //template
                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_template, "original");

                            UtilsLogin.numero_imagenes += datos_imagenes.length();
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strTemplates: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");
                                    S3Services s3_services = new S3Services();
                                    s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 5, 1, "HILO_TEMPLATES");
                                }
                            } else {
                                // A template list that yields no image data marks a major
                                // connection error.
                                UtilsLogin.error_conexion_importante = true;
                            }
                        }

                        // The new hotel timestamp is stored and becomes
                        // last_timestamp_before_err_conexion, so a later connection error restores
                        // this value rather than the one snapshotted in onCreate. The raw node is
                        // saved for this complex.
                        Establishment ate = Funciones_Utilidades.Obtener_Datos_Hotel(Login.context);
                        FuncionesNodes.setEstablishmentStepper(ate);

                        long last_ts = ate.getts_m();

                        Log.i("ts marca", "ts establishment nuevo " + last_ts);

                        Login.last_timestamp_before_err_conexion = String.valueOf(last_ts);
                        Funciones.setLastUpdate(this, String.valueOf(last_ts));


                        FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", salida, String.valueOf(id_complex));

                        FuncionesNodes.setStringHotel(salida);


                        // The hotel entry is removed only after everything above has been stored.
                        UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    } else {
                        // Preload mode: the response is kept as the templates file and as a shared
                        // value. Stepper images load unless Utils.isOnBoarding holds, and selector
                        // images load unless Utils.isParkUnEstablishment or Utils.isAppParkV2
                        // holds.
                        Function_Json_Preload.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_TEMPLATES, Login.getMe());
                        FuncionesNodes.saveSharedUnique(context, Gestion_Imagenes_Precarga.TEMPLATES_SHARED_PRECARGA, salida);

                        if(!Utils.isOnBoarding(context)) {
                            Function_Call_Preload.LoadImageStepper(context, ID_COMPLEX_APP);
                        }

                        if(!Utils.isParkUnEstablishment(context)
                                && !Utils.isAppParkV2(context))
                            Function_Call_Preload.llamadaImagenesSelectorComplex(context, ID_COMPLEX_APP);
                    }
                }

            } else if (whoIsCalling == 30) {
                // Image data is inserted on a worker thread that reads it from the static
                // content_imagen and clears it, then removes HILO_THUMBS.
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "images code";
                }

                Logger.debugSR1_Full("IMAGENES_DOWNLOAD","****************whoIsCalling == WebServices.GETIMAGESNORMAL","");
                Logger.debugEntire("onresponse insertando thumbs");
                content_imagen = salida;
                new Thread() {
                    @Override
                    public void run() {

                        UtilsImagesBBDD.insertImagesNormal(content_imagen, context);
                        content_imagen = null;
                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                        Logger.debugEntire("onresponse elimina hilo thumbs");
                    }
                }.start();
            } else if (whoIsCalling == 61) {
                // Menu image data follows the same worker-thread pattern through
                // content_imagen_lateral before HILO_IMAGENES_MENU is removed.
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "images code";
                }

                content_imagen_lateral = salida;
                new Thread() {
                    @Override
                    public void run() {
                        UtilsImagesBBDD.insertImagesNormal(content_imagen_lateral, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                        content_imagen_lateral = null;
                    }
                }.start();
            } else if (whoIsCalling == 31) {
                // Template images are inserted on a worker thread, which then records the template
                // timestamp as the current hotel timestamp and removes HILO_TEMPLATES.
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "templates code";
                }

                content_imagen_template = salida;
                new Thread() {
                    @Override
                    public void run() {
                        Logger.debugEntire("onresponse insertando templates");

                        UtilsImagesBBDD.insertImagesTemplate(content_imagen_template, context);
                        content_imagen_template = null;

                        Login.last_timestamp_templates_before_err_conexion = String.valueOf(Login.last_timestamp_before_err_conexion);
                        Funciones.setLastKeyUpdate(Login.this, String.valueOf(last_timestamp_before_err_conexion), "last_template_login");
                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                    }
                }.start();
            } else if (whoIsCalling == 29) {
                // Overlay images are inserted on the calling thread before HILO_OVERLAYS is
                // removed.
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "overlays code";
                }

                UtilsImagesBBDD.insertImagesOne(salida, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            } else if (whoIsCalling == 62)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME, Login.context);
            else if (whoIsCalling == 63)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME, Login.context);
            else if (whoIsCalling == 64)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME, Login.context);
            else if ((whoIsCalling == 3) || (whoIsCalling == 28) || (whoIsCalling == 99) || (whoIsCalling == 65)) {
                // For request 65, the server error "ANOTHER_USER_ALREADY_SIGNED_IN" removes the
                // login entry and deletes the stored deep-link and SDK credentials for this
                // complex, without raising the error flags.
                if ((UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) && (whoIsCalling == 65)
                        && (!UtilsLoginAndUpdate.getSuccess(salida)) && UtilsLoginAndUpdate.getError(salida).equals("ANOTHER_USER_ALREADY_SIGNED_IN")) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    UtilsLogin.borraDeepLinkingLoginCredentials(context, ID_COMPLEX_APP);
                    UtilsLogin.borraSDKLoginCredentials(context, ID_COMPLEX_APP);
                } else if (UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) {
                    UtilsLogin.error_conexion_importante = true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                    if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                        KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                        KEY_ERROR_LOGIN = "login code";
                    }
                    errorCredenciales = true;
                } else {
                    // Success: request 65 records GPDR acceptance for this complex and a login
                    // event is sent. The user node is parsed, given this complex's credentials and
                    // saved as "user_node_shared", and only then is the login entry removed.
                    if ((whoIsCalling == 65)
                            && (UtilsLoginAndUpdate.getSuccess(salida))) {
                        FuncionesGPDR.setAcceptGPDR(context, ID_COMPLEX_APP, "YES");
                    }

                    Gestion_Eventos.sendEventFirebaseLogin(context, "village login");

                    FuncionesNodes.getUserInfoNode(context, salida);
                    user_info = Funciones_Utilidades.Obtener_Info_User(context);
                    try {
                        String str_credenciales = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();

                        if (str_credenciales != null) {
                            user_info.setUserCredentials(str_credenciales);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    String user_node = user_info.getjson_user_original();
                    Logger.debugSR1_Full("PRUEBA_JSON", "user al recibir de autologin o loginpassword", "");
                    Test.pintaUserInfo(user_info, this);

                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", user_node);
                    FuncionesNodes.loadUserInfoFromShared(this);
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }
             } else if (whoIsCalling == 4) {
                // User info response: its images are queued under HILO_IMAGENES_MENU, with the
                // entry removed when there are none or anything fails. The response is then passed
                // to UtilsLoginAndUpdate.respuestaUserSync.
                Logger.debugSR1_Full("PRUEBA_JSON", "recibio llamada getinfouser en login.java", "");
                Logger.debugSR1_Full("pushes", "on response getinfouser en login.java", "");
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "infouser code";
                    Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN5:" + KEY_ERROR_LOGIN);
                }

                try {
                    ArrayList<String> imagenes_mark=null;
                    imagenes_mark = Funciones_Utilidades.getAll_ImagenesUserInfo(context, salida);
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strImageInfoUser size: " + imagenes_mark.size(), "");
                    JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_mark, Clase_Configuracion.get_type_Image(context));
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strImageInfoUser: " + datos_imagenes.toString(), "");

                    try {
                        UtilsLogin.numero_imagenes += datos_imagenes.length();
                        if (datos_imagenes.length() > 0) {
                            if (!Funciones_aux.NoHayConexion(context)) {
                                UtilsLogin.arrlist_hilos_background.add("HILO_IMAGENES_MENU");
                                S3Services s3_services = new S3Services();
                                s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 3, 1, "HILO_IMAGENES_MENU");
                            }
                        } else {
                            UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                        }
                    } catch (Exception e) {
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                    }

                }catch(Exception e){
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "ERRROR AL CARGAR IMAGENES HILO_IMAGENES_MENU: " + e.toString(), "");
                    UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");

                }


                UtilsLoginAndUpdate.respuestaUserSync(context, salida, id_complex, 1, false, false);

                if (UtilsLoginAndUpdate.getSuccess(salida)) {
                    // On success, the user-info timestamp takes the hotel timestamp, or the marker
                    // "usercreadoya" when that timestamp is empty or "0".
                    String aux_last_userinfo_err = (Utils.checkStr(Login.last_timestamp_before_err_conexion) && !Login.last_timestamp_before_err_conexion.equals("0")) ? Login.last_timestamp_before_err_conexion : "usercreadoya";
                    Login.last_timestamp_userinfo_before_err_conexion = String.valueOf(aux_last_userinfo_err);
                    Funciones.setLastKeyUpdate(Login.this, aux_last_userinfo_err, "last_userinfo_login");
                }


                Logger.debugSR1_Full("testin app", "GETINFOUSER fin en login");

                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
            }
        }
    }

    /**
     * Turns the last slide into the entry step. A progress bar runs while
     * LongTimeConsumingOperationEscuchaHilos waits in the background, and the save button acts
     * only once UtilsLogin.compruebaHilos returns true. Offline, unless the app is a no-connection
     * app, it shows "NO_CONNECTION" when checkHuboErrorConexionAction has not already shown an
     * error. Online, it hides the slides and calls aMenuManager when no error is pending.
     */
    private static void ultimoFrame(LinearLayout dots) {

        RelativeLayout relative_enter = (RelativeLayout) (dots.findViewById(R.id.relative_enter));
        final ImageButton save_button = (ImageButton) (dots.findViewById(R.id.save_button));

        ProgressBar progressbar = (ProgressBar) dots.findViewById(R.id.progressbar);

        relative_enter.setVisibility(View.VISIBLE);
        TextView tx_save = (TextView) (dots.findViewById(R.id.tx_save));
        tx_save.setText("downloading");

        new LongTimeConsumingOperationEscuchaHilos(progressbar, tx_save, save_button).execute(new String[0]);

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilsLogin.compruebaHilos()) {
                    //COMPRUEBA ERROR DE CONEXION
                    if (Funciones_aux.NoHayConexion(context) && !(Utils.isNoConnectionApp(context))) {
                        if (!checkHuboErrorConexionAction(me)){
                            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                        }
                    }
                    else {
                        if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
                            rel_sliders.setVisibility(View.INVISIBLE);
                            aMenuManager(false);
                        }
                    }
                }

            }
        });
    }

    /**
     * Opens the main menu unless a connection error is pending; no-connection apps go on
     * regardless. The loading marker is set to "0" first, and Utils.cierraMenuManager is called
     * for pasarela launches. insertaSinConexionSiYaEntro fills missing timestamp markers.
     * MenuManager receives the pasarela flag, INT_PORTADA and, when asked, "dentro_radio_stepper",
     * and this screen finishes without a transition.
     */
    public static void aMenuManager(boolean dentroRadioStepper) {
        Logger.debugSR1_Basic("ONBOARDING", "amenumanager");

        //apagamos el loading
        try{
            Funciones_aux.insertaVariosElementosShared(context, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0", 0);
        }catch(Exception er){

        }


        if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
            if (viene_de_pasarela) {
                Logger.debugSR1_Basic("posiciones", "viene_de_pasarela true");
                Utils.cierraMenuManager();
            } else {
                Logger.debugSR1_Basic("posiciones", "viene_de_pasarela false");

            }

            insertaSinConexionSiYaEntro();

            Intent intent = new Intent(me, MenuManager.class);
            intent.putExtra("viene_de_pasarela", viene_de_pasarela);
            if (dentroRadioStepper)
                intent.putExtra("dentro_radio_stepper", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("INT_PORTADA", INT_PORTADA);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            me.startActivity(intent);
            me.overridePendingTransition(0, 0);
            UtilsActivitiesNavegacion.showCircleAlert(context, getMeFragmentManager());

            me.finish();
        }


    }

    /**
     * Returns true and reports when UtilsLogin.checkErrorConexion says a connection error
     * happened, unless seSaltaComprobacionConexion allows skipping. On error, the last update goes
     * back to last_timestamp_before_err_conexion, the hotel connection marker becomes "0", and
     * marca_saco_popup_error is set for pulsaBotonReintentar. The toast is the
     * "ERROR_CONNECTION_ENTER" text followed by the label in parentheses; "login code" gives
     * "...\n(login code)". A missing device UUID replaces the label with "uuid code".
     */
    public static boolean checkHuboErrorConexionAction(Context context) {
        Log.i("str_connection", "huboerror " + UtilsLogin.checkErrorConexion() + " vienedepasarela " + viene_de_pasarela + " _ ");
        if (seSaltaComprobacionConexion()) {
            Log.i("str_connection", "se salta por ser un complejoy y que no viene de pasarela");
            return false;
        }

        Logger.debugSR1_Basic("UtilsLogin.error_conexion_importante", UtilsLogin.error_conexion_importante + "");
        if (UtilsLogin.checkErrorConexion()) {
            Funciones.setLastUpdate(context, last_timestamp_before_err_conexion);
            SharedPreferences user_pref = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor user_prefsEditor = user_pref.edit();
            user_prefsEditor.putString(ULTIMO_HOTEL_SHARE_CONEXION, "0");
            user_prefsEditor.commit();
            marca_saco_popup_error = true;
            String toc = "";


            if (!Utils.checkStr(Clase_Configuracion.isAleatorioDeviceUUidApp(context) ? Funciones.getUUIDDeviceKeyAleatoria(context) : Funciones.getUUIDDeviceKey(context))) {
                Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN check:" + KEY_ERROR_LOGIN);
                KEY_ERROR_LOGIN += ",uuid code";
                Utils.fuerzaNonTrashCrashlytics("UUID_ERR stepper, visitor mal creado. " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + "params: " + KEY_ERROR_LOGIN_PARAMS, 1);
                KEY_ERROR_LOGIN = "uuid code";
                toc = "\n(" + KEY_ERROR_LOGIN + ")";
                toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER") + toc;
            } else {
                if (KEY_ERROR_LOGIN != null && !KEY_ERROR_LOGIN.equals("")) {
                    Utils.fuerzaNonTrashCrashlytics("Error response stepper: " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + ".params: " + KEY_ERROR_LOGIN_PARAMS + " METIOUUIDENSHARED:" + Funciones.getMetioUUID(context), 0);
                    toc = "\n(" + KEY_ERROR_LOGIN + ")";
                    toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER") + toc;
                } else {
                    Utils.fuerzaNonTrashCrashlytics("Error response stepper: ERROR_DE_CONEXION " + KEY_ERROR_LOGIN_DESC + ".params: " + KEY_ERROR_LOGIN_PARAMS, 0);
                    toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER");
                }
            }
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context),toc);

            try {
                Gestion_Eventos.sendEvent(context, "ONBOARDING_SYNC_STABLISHMENT_FAILED", null);
            } catch (Exception er) {

            }


            return true;
        }
        return false;
    }

    /**
     * Handles the retry popup. Option 1 retries when there is a connection and otherwise shows
     * "NO_CONNECTION", option 2 exits, and other popup types are ignored.
     */
    public static void opcionesButtonsDialogRetry(String tipo, int valor) {
        if (tipo.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)) {

            if (valor == 1) {

                if (!Funciones_aux.NoHayConexion(context))
                    reintentaLogin();
                else
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));

            } else if (valor == 2) {

                salirApp();
            }


        }
    }

    /**
     * Returns true only when no error popup was shown, letting the caller go on. Otherwise it
     * returns false and, outside onboarding, clears the mark and retries when connected, or shows
     * "NO_CONNECTION" when offline.
     */
    public static boolean pulsaBotonReintentar() {
        //reeintentamos porque hubo un error de conexion en el onboarding
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:" + KEY_ERROR_LOGIN);
        if (marca_saco_popup_error) {
            if (!Funciones_aux.NoHayConexion(context)) {
                if (!Utils.isOnBoarding(context)) {
                    marca_saco_popup_error = false;
                    Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar reintentalogin");
                    reintentaLogin();
                }

                return false;
            } else {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar no connection pulsaBotonReintentar");
                if (!Utils.isOnBoarding(context)) {
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                }

                return false;
            }
        } else
            return true;
    }

    /**
     * Same as the version without arguments, except that forzarDesdeOnoBoarding true also allows
     * the retry or the message during onboarding.
     */
    public static boolean pulsaBotonReintentar(boolean forzarDesdeOnoBoarding) {
        //reeintentamos porque hubo un error de conexion en el onboarding
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:" + KEY_ERROR_LOGIN);
        if (marca_saco_popup_error) {
            if (!Funciones_aux.NoHayConexion(context)) {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar reintentalogin");
                if (!Utils.isOnBoarding(context) || forzarDesdeOnoBoarding) {
                    marca_saco_popup_error = false;
                    reintentaLogin();
                }

                return false;
            } else {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar no connection pulsaBotonReintentar");
                if (!Utils.isOnBoarding(context) || forzarDesdeOnoBoarding) {
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                }

                return false;
            }
        } else
            return true;
    }

    /**
     * Instance form of opcionesButtonsDialogRetry, reached through FragmentControl.
     */
    @Override
    public void optionTabButtonAction(String tipo, int valor) {
        Logger.debugSR1_Full("PRUEBA_JSON", "optionlogin:" + tipo + ", OPTION:" + valor + "_", "");

        if (tipo.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)) {

            if (valor == 1) {
                if (!Funciones_aux.NoHayConexion(context))
                    reintentaLogin();
                else
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
            } else if (valor == 2) {
                salirApp();
            }
        }

    }

    /**
     * Exits through FuncionesExitApp with the pasarela flag and false as the last argument;
     * onKeyDown passes true.
     */
    public static void salirApp() {
        FuncionesExitApp.back_exit_app(me, viene_de_pasarela, false);
    }

    @Override
    public void onBackPressed() {
        me.finish();
    }

    /**
     * Consumes every back key press. It exits only when UtilsLogin.compruebaHilos returns true,
     * first restoring the previous last update if a connection error happened; otherwise the press
     * does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (UtilsLogin.compruebaHilos()) {

                if (UtilsLogin.checkErrorConexion()) {
                    Funciones.setLastUpdate(context, last_timestamp_before_err_conexion);
                }
                FuncionesExitApp.back_exit_app(me, viene_de_pasarela, true);
            }

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * Decides whether a start may skip the connection check. It is true only when the screen was
     * not opened from the pasarela and the stored complex list parses as a JSON object.
     * "needtoupdate_cambio_complex" must not be 1, its default, and all three timestamp snapshots
     * must be non-empty and not "0". For example, a stored 0 with snapshots "12345", "12345" and
     * "usercreadoya" gives true; any parse failure gives false.
     */
    public static boolean seSaltaComprobacionConexion() {
        if (!viene_de_pasarela) {
            SharedPreferences sharedPreferences;
            sharedPreferences = context.getSharedPreferences(COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
            Log.i("str_connection", "check 1 complejo 1");
            try {

                String complejos_hoteleros = sharedPreferences.getString(COMPLEJOS_HOTELEROS_SHARE, "");

                JSONObject hotelesobj = new JSONObject(complejos_hoteleros);
                Log.i("str_connection", "check 1 complejo 2 " + hotelesobj.toString());
                Log.i("str_connection", "check 1 complejo 3 " + hotelesobj.length());

                SharedPreferences user_pref = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
                int cambio_complex = user_pref.getInt("needtoupdate_cambio_complex", 1);
                Log.i("str_connection", "salta comprobacion needtoupdate_cambio_complex: " + cambio_complex + ", " + last_timestamp_before_err_conexion + ", " + last_timestamp_templates_before_err_conexion + ", " + last_timestamp_userinfo_before_err_conexion);
                if (cambio_complex != 1 &&
                        (!last_timestamp_before_err_conexion.equals("") && !last_timestamp_before_err_conexion.equals("0")) &&
                        (!last_timestamp_templates_before_err_conexion.equals("") && !last_timestamp_templates_before_err_conexion.equals("0")) &&
                        (!last_timestamp_userinfo_before_err_conexion.equals("") && !last_timestamp_userinfo_before_err_conexion.equals("0")))
                    return true;
            } catch (Exception er) {

                er.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Finishes the current instance; a failure, such as me still being null, is only logged.
     */
    public static void closeLogin(){
        try{
            me.finish();
        }catch (Exception er){
            er.printStackTrace();
        }
    }


    /**
     * Drawing is allowed when the screen was not opened from the pasarela, or when it was and the
     * stored last update is 0. In that second case the value goes through Long.parseLong, so
     * non-numeric text throws NumberFormatException.
     */
    public static boolean condicionesPintaPantalla(){
        if((!viene_de_pasarela)||(viene_de_pasarela && Long.parseLong(Funciones.getLastUpdate(me))==0)){
            return true;
        }
        return false;
    }

    /**
     * Only type 0 builds a layout, through Cargar_Template_SR1; any other value returns null and
     * leaves the view as it is.
     */
    public View CargarTemplate(int typetemplate) {
        //carga el Login_SR1 base
        switch (typetemplate) {
            case 0:
                return Cargar_Template_SR1();
            default:
                break;

        }

        return null;
    }


    /**
     * Handles the visitor creation (type 82) that funcionLoginTodoManager starts. A trailing
     * "null" and connection errors are treated as in onResponse. On success, the returned user
     * node is parsed and saved, then the calls start with the parameters sent in the request, read
     * back from text: "true" becomes true and anything else false. A failure raises the major
     * connection error.
     */
    @Override
    public void onResponseParamString(int success, String content, int tipo, TreeMap<String, String> param) {
        String content_defecto = content;
        Logger.debugSR1_Basic("ALREADYVISITOR", "onResponseParamString " + tipo + " " + success);
        Logger.debugSR1_Basic("ALREADYVISITOR", "content: " + content);
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")){
            content_defecto = content.substring(0, content.length() - 4);
            success = 1;
        }

        // 4: error de conexion
        if (UtilsLogin.checkErrorConexion()){
            Logger.debugSR1_Basic("ALREADYVISITOR", "checkErrorConexion: true");
            success = 4;
        }else{
            Logger.debugSR1_Basic("ALREADYVISITOR", "checkErrorConexion: false");
        }

        if (success != 0){
            Logger.debugEntire("LLEGA ERROR DE " + tipo + " success:" + success);

            // 82: respuesta de crear el visitor en el establecimiento
            if (tipo == 82) {
                if(success!=4)
                    KEY_ERROR_LOGIN = "createvisitor code";
                Logger.debugSR1_Basic("str_connection", "fallo al crear visitor establishment");
                UtilsLogin.error_conexion_importante = true;
            }

        } else
        if(UtilsLogin.checkErrorConexion()){
            Log.i("testin app3", "error de conexion " + tipo);
        } else {

            if (tipo == 82) {
                if (UtilsLoginAndUpdate.getSuccess(content_defecto)) {
                    FuncionesNodes.getUserInfoNode(context, content_defecto);
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", content_defecto);

                    Logger.debugSR1_Basic("ALREADYVISITOR", "CREATEVISITOR_STAY_ESTABLISMENT iniLlamadas");
                    NetworkInterface networkInterface = (NetworkInterface)(Login.context);

                    String name_user_param = param.get("name_user_param");
                    String room_pass = param.get("room_pass");
                    boolean hace_hotel = Boolean.parseBoolean(param.get("hace_hotel"));
                    boolean hace_login = Boolean.parseBoolean(param.get("hace_login"));
                    String checkin_param = param.get("checkin_param");
                    String checkout_param = param.get("checkout_param");
                    String tipologinhotel = param.get("tipologinhotel");
                    String lastupdate = param.get("lastupdate");
                    boolean hace_user = Boolean.parseBoolean(param.get("hace_user"));
                    String passautologin_param = param.get("passautologin_param");

                    Logger.debugSR1_Basic("ALREADYVISITOR", "CREATEVISITOR_STAY_ESTABLISMENT iniLlamadas, hace_hotel: " + hace_hotel + " hace_login: " + hace_login + " hace_user: " + hace_user);
                    UtilsLogin.iniLlamadas(networkInterface, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, hace_login, checkin_param, checkout_param, tipologinhotel, lastupdate, hace_user, passautologin_param);

                } else {
                    UtilsLogin.error_conexion_importante = true;
                }
            }
        }
    }

    /**
     * Stores single images fetched by id for templates (31), overlays (29) and images (30). A
     * failed response records its label, and a failed insert is only logged. Unlike onResponse, no
     * background entry is removed here.
     */
    @Override
    public void onResponseWithId(int success, String content, int tipo, String id) {

        if (tipo == 31) {
            //GUARDAR IMAGEN TEMPLATE
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "templates code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            if (!result) {
                Logger.debugSR1_Full("S3", "La imagen con id: " + id + " del tipo: " + tipo+ " ha fallado al grabarse......", "");
            }

        } else if (tipo == 29) {
            //GUARDAR OVERLAY
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "overlays code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            if (!result) {
                Logger.debugSR1_Full("S3",  "La imagen con id: " + id + " del tipo: " + tipo + " ha fallado al grabarse......", "");
            }

        } else if (tipo == 30) {
            //GUARDAR IMAGEN
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            if (!result) {
                Logger.debugSR1_Full("S3",  "La imagen con id: " + id + " del tipo: " + tipo + " ha fallado al grabarse......", "");
            }

        }
    }

	private void insertarDeportes(String stepperPosition) throws JSONException {
	}

	/**
	 * Builds the screen as three full-size layers stacked in a RelativeLayout: the background
	 * image on black, a fade layer that pinta_fondo may tint, and a vertical column where
	 * pinta_slides adds the stepper row. The pieces go into static fields so static methods can
	 * reach them. The result becomes the content view, replacing the blank one from onCreate.
	 */
	public View Cargar_Template_SR1(){

        Login.Layout_root = new LinearLayout(Login.me);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Login.Layout_root.setLayoutParams(layout_params);
        Login.Layout_root.setBackgroundColor(Color.WHITE);
        Login.Layout_root.setOrientation(LinearLayout.VERTICAL);

		// A click listener that does nothing still makes the root clickable, so taps on empty
		// space stop here.
		Login.Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		String str_alto = String.valueOf(Utils.getHeightDevice(Login.me));
		Log.i("height","alto device "+str_alto);
		/**********************************************************
		*********** Layout principal que contiene todo ************
		**********************************************************/

		RelativeLayout layout_total = new RelativeLayout(Login.me);
		RelativeLayout.LayoutParams layouttotal_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout_total.setLayoutParams(layouttotal_params);

		/********************** Contenedor de la imagen de fondo ****************************/
		Login.Layout_Fondo_Background = new LinearLayout(Login.me);
		LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Login.Layout_Fondo_Background.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo_Background.setLayoutParams(params_head);
		Image_Fondo_Background = new CacheImageView(Login.me);
		LinearLayout.LayoutParams params_imageback = new LinearLayout.LayoutParams(Utils.getWidthDevice(Login.me), Utils.getHeightDevice(Login.me));
		Image_Fondo_Background.setLayoutParams(params_imageback);
		Image_Fondo_Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Login.Layout_Fondo_Background.addView(Image_Fondo_Background);
		Image_Fondo_Background.setBackgroundColor(Color.BLACK);
		/********************** Fin Contenedor de la imagen de fondo ****************************/

		/*Si hay que pintar un blur aplicamos el degradado a la imagen*/
		Login.Layout_Fondo_Background_fade = new LinearLayout(Login.me);
		Login.Layout_Fondo_Background_fade.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo_Background_fade.setLayoutParams(params_head);


		/********************************************************************************************/
		/*********************************** Layout horizontal ***************************************/
		/********************************************************************************************/
		Login.Layout_Fondo = new LinearLayout(Login.me);
		alto_layout_abajo = Utils.getHeightDevice(Login.me)*1;
		Login.Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo.setLayoutParams(params_head);

		/*********************** Relleno layouts de abajo *****************************/
		layout_total.addView(Login.Layout_Fondo_Background);
		layout_total.addView(Login.Layout_Fondo_Background_fade);
		layout_total.addView(Login.Layout_Fondo);
		/*********************** Fin relleno layouts de abajo *****************************/

		Login.Layout_root.addView(layout_total);

		setContentView(Login.Layout_root);

		return Layout_root;
	}

	/**
	 * Shows the slides container and builds one page per list entry; it returns false and does
	 * nothing for a null or empty list. The current layout must contain R.id.sliders,
	 * R.id.opciones, R.id.swipe and R.id.pagecontrol. With a connection the view starts on the
	 * last page, which is page 2 for three entries.
	 */
	public static boolean pinta_slides(boolean hayconexion,ArrayList<String> lista_elementos) {
		ArrayList<String> lista;
		boolean resultado = false;
		int posicion = 0;
		if(lista_elementos!=null && lista_elementos.size()>0) {
			lista = lista_elementos;
			rel_sliders = (RelativeLayout) me.findViewById(R.id.sliders);
			rel_sliders.setVisibility(View.VISIBLE);
			swipe_radiogroup = (RadioGroup) me.findViewById(R.id.opciones);
			mSwipeView = (SwipeView) me.findViewById(R.id.swipe);
			mPageControl = (PageControl) me.findViewById(R.id.pagecontrol);
			if(hayconexion){
				posicion = lista.size()-1;
			}

			resultado = true;
			swipe_sliders(lista, posicion);
		}
		return resultado;
	}

	/**
	 * Order matters: the radio group is cleared, the page containers are added, and only then are
	 * pages filled, since rellena_layouts writes into existing containers by index.
	 */
	public static void swipe_sliders(ArrayList<String> lista,int posicion) {

		borrar_anterior();

		inicializa_layouts(Utils.getWidthDevice(me),lista);

		rellena_layouts(lista);

		SwipeImageLoader swipeImageLoader = new Login.SwipeImageLoader();
		swipeImageLoader.setList(lista);
		Log.i("testin app3","posicion swipe inicial "+posicion);
		mSwipeView.scrollToPage(posicion);
		mSwipeView.setOnPageChangedListener(swipeImageLoader);
		mSwipeView.setPageControl(mPageControl);
	}

	/**
	 * Empties every child of the radio group, then removes the children themselves; errors are
	 * ignored.
	 */
	public static void borrar_anterior() {
		try {

			if (swipe_radiogroup != null) {
				Log.i("1 congresosactividades_vertical.getChildCount()", swipe_radiogroup.getChildCount() + " ");
				for (int i = 0; i < swipe_radiogroup.getChildCount(); i++) {
					Log.i("j", i + " ");
					ViewGroup lineal = (ViewGroup) swipe_radiogroup.getChildAt(i);

					lineal.removeAllViews();
				}
				for (int j = swipe_radiogroup.getChildCount() - 1; j > 0; j--) {
					Log.i("j2", j + " ");

					swipe_radiogroup.removeViewAt(j);
				}
				swipe_radiogroup.removeAllViews();
			}
		}catch (Exception e){
		}
	}

	/**
	 * Returns three placeholder entries, "a", "b" and "c", which become the slide titles. It
	 * returns an empty list when seSaltaComprobacionConexion allows skipping the connection check,
	 * and an empty list makes funcionLoginTodoManager skip the slides and go to the menu.
	 */
	public static ArrayList<String> rellenaElementos() {

		ArrayList<String> lista_elementos = new ArrayList<>();

		lista_elementos.add("a");

		lista_elementos.add("b");

		lista_elementos.add("c");

		if(Login.seSaltaComprobacionConexion()) {
			lista_elementos.clear();
		}

		return lista_elementos;

	}

	/**
	 * Shows the page indicator on every page but the last. With three pages it is visible on pages
	 * 0 and 1 and hidden on page 2, the page that carries the entry button.
	 */
	private static class SwipeImageLoader implements SwipeView.OnPageChangedListener {
		ArrayList<String> lista;
		int paginanueva = 0;
		@Override
		public void onPageChanged(int oldPage, int newPage) {

			paginanueva = newPage;
			if(lista != null) {
				if (newPage != lista.size() - 1 && newPage <= lista.size() - 1) mPageControl.setVisibility(View.VISIBLE);
				else mPageControl.setVisibility(View.INVISIBLE);
			}

		}

		public void setList(ArrayList<String> lista_paginas){
			lista = lista_paginas;
		}

	}

	/**
	 * Adds one inflated transparent container to the swipe view for each entry except the last,
	 * sized to the given width and the swipe view's height; three entries add two containers.
	 */
	public static void inicializa_layouts(int ancho,ArrayList<String> listasustituido){

		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (ancho, mSwipeView.getLayoutParams().height );
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		LayoutInflater inflater = LayoutInflater.from(context);

		swipe_radiogroup.setGravity(Gravity.LEFT);
		for(int j=0;j<listasustituido.size()-1;j++) {

			RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.transparente, swipe_radiogroup, false);
			linear.setLayoutParams(params);
			linear.setGravity(Gravity.LEFT);
			mSwipeView.addView(linear, params);
		}

	}

	/**
	 * Retry path: redraws the screen through RecursosGraficosLogin for this establishment's
	 * template type instead of rebuilding the slides.
	 */
	public static void reintentaLogin(ArrayList<String> listaaux) {
		Establishment hotel = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
		RecursosGraficosLogin.reintentaLoginNew(TemplateType.getTemplateEstablishment(hotel),context);
	}

	/**
	 * Sets reintentaLogin, which makes funcionLoginTodoManager skip repainting the background and
	 * redraw through reintentaLogin(ArrayList). It then reruns the flow from the stored
	 * credentials.
	 */
	public static void reintentaLogin() {
		reintentaLogin = true;
		Cargar_Despues_Oncreate();
	}

	/**
	 * Inflates a slide for each entry, titled with the entry's text, and puts it in the swipe
	 * view's child container at the same index. The last slide also gets the entry controls from
	 * ultimoFrame.
	 */
	public static void rellena_layouts(ArrayList<String> listaaux) {

		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSwipeView.getLayoutParams().height );
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		LayoutInflater inflater = LayoutInflater.from(me);

		for(int j=0;j<listaaux.size();j++) {

			LinearLayout layout_totall = (LinearLayout) inflater.inflate(R.layout.login_sliders, swipe_radiogroup,false);
			layout_totall.setLayoutParams(params);
			layout_totall.setGravity(Gravity.LEFT);
			TextView text = (TextView) layout_totall.findViewById(R.id.text_title);
			text.setText(listaaux.get(j));
			if(j==listaaux.size()-1){
				ultimoFrame(layout_totall);
			}
			ViewGroup relativel = (ViewGroup) mSwipeView.getChildContainer().getChildAt(j);
			relativel.addView(layout_totall,params);
		}

	}

	/**
	 * Paints the background from the establishment's stepper. Template 7 turns blur off; any other
	 * template loads the blurred image and tints the fade layer. In portrait,
	 * "STEP_BY_STEP_BACKGROUND_IMAGE" is loaded at the size Utils.getTamanioImageDownload returns
	 * for 4 with blur or 1 without, and load errors are only logged. In landscape, the INT_PORTADA
	 * drawable is used instead.
	 */
	public static void pinta_fondo(Establishment stepper) {


		isLandscape = false;

		if(Clase_Configuracion.isLandscapeApp(context)) isLandscape = true;

		boolean blur;
		
			int widthDevice = Utils.getWidthDevice(context);
					
			
			if(isLandscape){
				alto_layout_abajo = Utils.getWidthDevice(context);
				widthDevice = Utils.getHeightDevice(context);
				
			}
			int templateAplicar = TemplateType.getTemplateEstablishment(stepper);
			Logger.debugSR1_Basic("PRUEBA_JSON","pinta fondo blur "+templateAplicar);
			if(templateAplicar == 7){
				blur = false;
			}else blur = true;

		
			if(!isLandscape){

					String tam_descarga;
					if(blur) tam_descarga = Utils.getTamanioImageDownload(4,context);
					else tam_descarga = Utils.getTamanioImageDownload(1,context);
					
					try {
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
								"**********VAMOS A CARGAR LA IMAGEN BLUR tam_descarga: " + tam_descarga, "");
						Funciones_Utilidades.Obtener_Image_Template_Stepper(stepper.getSteeper(), context,Image_Fondo_Background,8,"STEP_BY_STEP_BACKGROUND_IMAGE",
                                tam_descarga,
                                widthDevice,alto_layout_abajo,1,0,blur);
						
					} catch (Exception ex) {
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
								"**********ERROR EN LA CARGA: " + ex.toString(), "");
					}
					if (blur) {
						Layout_Fondo_Background_fade.setBackgroundResource(R.drawable.cuadro_meetme5);
					}
				
			}else{
				 Layout_Fondo_Background.setBackgroundResource(INT_PORTADA);
			}
		

	}

	/**
	 * Adds the horizontal stepper row built by GestionLoginStepper to the foreground column. Any
	 * error is ignored, leaving the column empty.
	 */
	public static void pinta_slides(Establishment stepper) {

		try {
			Layout_Fondo.addView(GestionLoginStepper.CargarFilaHorizontal(me, alto_layout_abajo, stepper.getSteeper(), stepper, isLandscape));
		} catch (Exception ex) {
		}
	}



	/**
	 * Saves the establishment's location under "complex_location" and its autologin radius under
	 * "complex_radius", replacing the values onCreate copied from the bundle. A latitude of 39.5
	 * and a longitude of 2.6 store {"lat":"39.5","long":"2.6"}.
	 */
	public static void insertaRadioComplex(Establishment stepper,Context ctx) {

		userData = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = userData.edit();

		String radio = String.valueOf(stepper.getautologinRadio());
		String latitud = String.valueOf(stepper.getlatitud());
		String longitud = String.valueOf(stepper.getlongitud());
		Log.i("posiciones","inserta en login: "+radio+" "+latitud+" "+longitud);
		JSONObject json = new JSONObject();
		try {
			json.put("lat", latitud);
			json.put("long", longitud);

			edit.putString("complex_location", json.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		edit.putString("complex_radius", radio);
		edit.commit();

	}

	public static void observadorLogin(){
	}

	/**
	 * Loads bundled data in place of the hotel and user responses. The bundled hotel node is
	 * stored as this complex's hotel, with its timestamp as the last update. The bundled user node
	 * gets this complex's credentials and is saved, and the bundled user sync data is applied. The
	 * steps mirror the success handling in onResponse; any exception is logged and stops the
	 * remaining steps.
	 */
	public static void precargaApp(){
		try{

			int getAutologinIdApp = ID_COMPLEX_APP;
			String static_node_shared = FuncionesNodes.getHotelNode(getMe());
			//Metemos los hoteles en un shared para tenerlos disponibles en la siguiente ejecución en caso de que no halla conexión
			Establishment hotel = Funciones_Utilidades.Obtener_Datos_Hotel(context);

			FuncionesNodes.setEstablishmentStepper(hotel);
			long ts_m = hotel.getts_m();
			Log.i("ts marca","ts establishment nuevo "+ts_m);
			Login.last_timestamp_before_err_conexion = String.valueOf(ts_m);
			Funciones.setLastUpdate(Login.getMe(),String.valueOf(ts_m));
			FuncionesNodes.saveSharedHotels(context,"hotel_node_shared",static_node_shared,String.valueOf(getAutologinIdApp));
			FuncionesNodes.setStringHotel(static_node_shared);
			UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");

			//Metemos la info del usuario en un shared para tenerlo disponible en la siguiente ejecución en caso de que no haya conexión
			FuncionesNodes.getUserInfoNodeFromAssets(context);
			user_info = Funciones_Utilidades.Obtener_Info_User(context);


			try{
				String credentials = UtilsLogin.meteCredenciales(context,getAutologinIdApp,user_info).toString();
				if(credentials!=null)user_info.setUserCredentials(credentials);
			}catch (Exception e){
				e.printStackTrace();
			}

			String user_node_shared = user_info.getjson_user_original();

			Logger.debugSR1_Full("PRUEBA_JSON","user al recibir de autologin o loginpassword","");
			Test.pintaUserInfo(user_info,Login.getMe());
			FuncionesNodes.saveSharedUnique(context,"user_node_shared",user_node_shared);
			FuncionesNodes.loadUserInfoFromShared(Login.getMe());

			/********************************************************************************
			 * Lógica de userSync
			 ********************************************************************************/

			String user_sync_json = FuncionesUserSync.getUserSyncNodeFromAssets(context);

			UtilsLoginAndUpdate.respuestaUserSync(context,user_sync_json,getAutologinIdApp,1,false,false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Creates the shared image loader with a memory cache of 25% and fade-in, attached to the
	 * current fragment manager, so me must be set.
	 */
	public static void iniciarlizarImageCache(Context ctx) {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(ctx, "images");
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher = new ImageFetcher(ctx, 2000);
		mImageFetcher.addImageCache(getMeFragmentManager(), cacheParams);
		mImageFetcher.setImageFadeIn(true);
	}

	/**
	 * Fills in missing markers when the menu opens. A template marker that is null, empty or "0"
	 * takes the hotel timestamp, and such a user-info marker takes the fixed text written below.
	 * Both are saved, so seSaltaComprobacionConexion can pass on a later start.
	 */
	public static void insertaSinConexionSiYaEntro() {
		if(last_timestamp_templates_before_err_conexion == null
				|| last_timestamp_templates_before_err_conexion.equals("")
				|| last_timestamp_templates_before_err_conexion.equals("0")) {
			last_timestamp_templates_before_err_conexion = String.valueOf(last_timestamp_before_err_conexion);
			Funciones.setLastKeyUpdate(getMe(), String.valueOf(last_timestamp_before_err_conexion), "last_template_login");
		}
		if(last_timestamp_userinfo_before_err_conexion == null
				|| last_timestamp_userinfo_before_err_conexion.equals("")
				|| last_timestamp_userinfo_before_err_conexion.equals("0")) {
			last_timestamp_userinfo_before_err_conexion = "infouserflag_paraversionanterior";
			Funciones.setLastKeyUpdate(getMe(), last_timestamp_userinfo_before_err_conexion, "last_userinfo_login");
		}
	}

	/**
	 * Passes permission results to Function_Onboarding with type 2 when a deep-link conversation
	 * is stored for this complex. Otherwise, or on any error, the type is 1. The establishment is
	 * null when the lookup fails.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.debugSR1_Full("ONBOARDING","onRequestPermissionsResult","");
		String conversation = "";
		int type;
		try {
			conversation = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_CONVERSATION", "", ID_COMPLEX_APP);
			Logger.debugSR1_Full("ONBOARDING","getViewOnborading String_conversation: "+conversation,"");
			type = Utils.checkStr(conversation) ? 2 : 1;
		} catch (Exception e) {
			type = 1;
		}
		Logger.debugSR1_Full("ONBOARDING","onRequestPermissionsResult type type type: "+type,"");
		Establishment establishment = null;
		try {
			establishment = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
		} catch (Exception e) {
		}
		Function_Onboarding.gestionRequestPermision(permissions, grantResults, me, type, stepper_node, onboardingInterface, conversation, establishment);
	}

	@Override
	public void onboardingResponse(String responseString, int requestCode) {
	}

	/**
	 * Keeps the last slide's progress bar running while UtilsLogin.esperaHilosProgress waits in
	 * the background. The Handler is created in onPreExecute, which runs on the main thread, so it
	 * belongs to the main looper. On completion the bar shows 100, the text reads "enter" and the
	 * bar hides.
	 */
	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean>{
		
		ProgressBar progressbar;
		ImageButton imbutton;
		TextView textv;
		Dialog dialog_aux;
		TextView text_cargando;
		String str_loading;
		private Handler mHandler;
		
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progressbar, TextView textv,ImageButton imbutton) {
			this.textv = textv;
			this.imbutton = imbutton;
			this.progressbar = progressbar;
			this.text_cargando = text_cargando;
			this.str_loading = str_loading;
		}
		
		@Override
		protected void onPreExecute() {
			this.progressbar.setVisibility(View.VISIBLE);
			this.progressbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			progressbar.setProgress(0);
			progressbar.setMax(100);
			mHandler = new Handler();
		}
		
		@Override
		protected void onPostExecute(final Boolean result) {
			progressbar.setProgress(100);
			textv.setText("enter");
			progressbar.setVisibility(View.INVISIBLE);
		}
		
		@Override
		protected Boolean doInBackground(final String... args) {
			UtilsLogin.esperaHilosProgress(progressbar,mHandler,me,str_loading,text_cargando);
			return true;
		}
	}

	public void inicia_servicio(Context ctx) {
	}

	public void urban_airship_control() {
	}

	/**
	 * Requests the complex list only when connected. The code 0 branch of onResponse is where a
	 * complex list is stored and the parked preload calls begin.
	 */
	public static void CallComplexList() {
		if(!Funciones_aux.NoHayConexion(context)) {
			Login login = Login.getMe();
			new WebServices(Login.getMe(), login).getComplexList();
		}
	}

	/**
	 * Preload mode only. A search result saved earlier is written straight to the preload file.
	 * Without one, a new search is requested only when connected, not a single-park or park v2
	 * app, and a selector app.
	 */
	public static void CallAndSaveElastic() {

		if(Clase_Configuracion.Precarga_Steper) {
			String callE = FuncionesNodes.loadSharedUnique(context, "last_elastic_search_stay_shared");
			Logger.debugSR1_Basic("ELASTIC", "get ELASTIC");
			if (Utils.checkStr(callE)) {
				Logger.debugSR1_Basic("ELASTIC", "save ELASTIC desde preferences");
				Function_Json_Preload.SaveInfoFile(callE, Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST, context);
			} else {
				if (!Funciones_aux.NoHayConexion(context) && !Utils.isParkUnEstablishment(context) && !Utils.isAppParkV2(context) && Utils.isSelectorApp(context)) {
					Logger.debugSR1_Basic("ELASTIC", "call ELASTIC previo");
					Funciones_Elastic.callElastic(context, Integer.parseInt(Funciones.getApiIDApp(Login.getMe())));
				}
			}
		}

	}

	/**
	 * Search results for request type 4 with state 0 are saved for CallAndSaveElastic to reuse
	 * and, in preload mode, also written to the preload file. A trailing "null" is stripped first,
	 * and other states and types are ignored.
	 */
	@Override
	public void onResponseElastic(int estado, String json, int requestType) {
		Logger.debugSR1_Basic("INICIO_MAIN","onResponseElastic main "+estado+" "+requestType);
		if (json.length() > 4 && json.substring(json.length() - 4, json.length()).equals("null")) {
			json = json.substring(0,json.length()-4);
		}
		switch (estado){
			case 0:
				switch (requestType){
					case 4:
						Logger.debugSR1_Basic("ELASTIC", "SEARCHBYAPP");
						FuncionesNodes.saveSharedUnique(context,"last_elastic_search_stay_shared",json);
						if(Clase_Configuracion.Precarga_Steper){
							Logger.debugSR1_Basic("ELASTIC", "SAVE ELASTIC desde call");
							Function_Json_Preload.SaveInfoFile(json,Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST,context);
						}
						break;
				}
				break;
			default:
				break;
		}
	}
}
