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

/**
 * Besides being an activity, this class holds the app-wide key strings and numeric settings as
 * static members, read as Login.NAME. It also implements six callback interfaces.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface,NetworkInterfaceElastic,NetworkInterfaceParamString {

	public static final int ALTURA_MOVIL_GRANDE = 1000;
	/**
	 * Static ints without an initializer start at 0 until assigned.
	 */
	public static int INT_PORTADA;
	/**
	 * Starts at 1, the lowest suffix of the CUSTOMSERVICE_n keys (1 to 5). CUSTOMPARK_ACTUAL
	 * likewise starts at the lowest suffix of CUSTOMPARK_1 to CUSTOMPARK_10.
	 */
	public static int CUSTOMSERVICE_ACTUAL=1;
	public static int CUSTOMPARK_ACTUAL=1;
	public static int day_session;
	public static int ID_COMPLEX_APP;
	/**
	 * These fields are static, so every Login instance and every class that reads them share one
	 * value. Their objects stay reachable while the class is loaded.
	 */
	public static Context context;
	static RelativeLayout Layout_Barra;
	static LinearLayout Layout_root;
	static LinearLayout Layout_Fondo_Background;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_Fondo_Background_fade;
	static int alto_layout_abajo;
	static CacheImageView Image_Fondo_Background;
	static boolean isLandscape=false;
	/**
	 * Starts false. Because it is static, a value once set stays until reassigned, even across new
	 * Login instances.
	 */
	static boolean errorCredenciales=false;
	public static IAppManager imService;
	public static Context context_login;
	/**
	 * Starts as "no", the same text as NO, so checks against NO match until something assigns
	 * another value.
	 */
	public static String cargar_subir_foto_en_login = "no";

	public static String IMAGEN_BANDA_ANCHA= "http://images.example/android_no_borrar.jpg";
	public static String IMAGEN_BANDA_ANCHA_PING= "http://ping.example/";
	/**
	 * Each value must stay unique among keys used in the same store. Where a value names saved
	 * data, changing its text loses access to entries saved under the old text.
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
	/**
	 * These values carry the smart.resortuno package prefix. They stay equal to a
	 * package-qualified name only while that package and name are unchanged.
	 */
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


	public static final String AUTHENTICATION_LOGIN_ROOM_PASS = "authentication_room_pass";
	public static final String AUTHENTICATION_LOGIN_NAME= "authentication_name";

	public static final String AUTHENTICATION_AUTOLOGIN_PASSWORD = "authentication_autologin_password";
	public static final String AUTHENTICATION_SERVER_ADDRESS_EN_SHARE = "authentication_server_address";
	public static final String LAUNCH_CLASS_NAME_EN_SHARE = "launch_class_name";

	public static final String AUTHENTICATION_CHECKIN = "authentication_check_in";
	public static final String AUTHENTICATION_CHECKOUT = "authentication_check_out";
	/**
	 * This is a String, not an int, so comparisons must use equals against text; an int 0 never
	 * equals it.
	 */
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

	/**
	 * The value is a phrase with spaces. Exact-match comparisons only succeed through this
	 * constant, not through retyped text.
	 */
	public static final String VIENE_DE_IMSERVICE = "alerta pulsado de imservice";
	public static final String USER_PHOTO_OR_FACEBOOK_PREFERENCIA = "user_photo_or_facebook";
	public static final String DEVICE_CARACTERISTICAS = "device_caracteristicas";
	/**
	 * These values are very short ("alto", "ancho"). They would clash with any other key of the
	 * same text in the same store.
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
    * Not final, unlike most keys here. An assignment anywhere changes the value every later reader
    * sees for the rest of the process.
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
	 * Holds the same string as TYPE_AUTHENTICATION_LOGIN, so any map or store keyed by either
	 * constant reads and writes one shared entry. Changing only one value separates them.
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
   public static String FRONTPAGE_SHARE  = "frontpage_share";
   /**
    * The value is kept exactly as written. Altering the text breaks lookups of anything saved
    * under it.
    */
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
	 * Like LINK_APP, these keys are not final. Reassigning one changes which entry every later
	 * reader uses.
	 */
	public static String ULTIMO_HOTEL_SHARE = "ultimo_hotel_seleccionado_share";
	public static String SERVICES_ACTUALES_SHARE = "services_actuales_share";
	public static String ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA = "ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO";
	static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO;
	public static String GEOLOCATION_IDCOMPLEX  = "geolocation_idcomplex";
	public static String VIDEOS_SHARE  = "video_share";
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

	/**
	 * Compared by value, so the three constants must stay distinct.
	 */
	public static final int UNPUNTO = 0;
	public static  final int VARIOSPUNTOS = 1;
	public static  final int DOSPUNTOS = 2;

	/**
	 * Written as seconds times 1000, so TIME_WAIT_6 is 6000 and TIME_WAIT_50 is 50000. They are
	 * not declared in numeric order, so look them up by name.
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



	/**
	 * This is a single shared slot, so a new assignment replaces the reference every other reader
	 * sees.
	 */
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

	/**
	 * These values also carry the smart.resortuno prefix, with the same rule as LOGIN_SYNC.
	 */
	public static final String ACTIVITY_FRONT  = "smart.resortuno.Home_app";
	public static final String ACTIVITY_MEETME  = "smart.resortuno.Activity_meetme";
	public static final String ACTIVITY_MI_SPORTS  = "smart.resortuno.Menu_misports";


   /**
    * Height is declared before width, giving 353 by 480, about 1.36 wide to 1 high. IM_TIPO4 uses
    * the same size, and IM_TIPO2 is 70 high by 80 wide.
    */
   public static final int IM_TIPO1_MENU_HEIGHT  = 353;
   public static final int IM_TIPO1_MENU_WIDTH  = 480;
	public static final int IM_TIPO2_ICONO_HEIGHT  = 70;
	public static final int IM_TIPO2_ICONO_WIDTH  = 80;
	public static final int IM_TIPO4_RESERVA_HEIGHT  = 353;
	public static final int IM_TIPO4_RESERVA_WIDTH  = 480;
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


	/**
	 * All directory names end in _SR and differ only in prefix. If two held the same value, they
	 * would name one directory.
	 */
	public static final String IMAGE_CACHE_DIR_ONLINE = "online_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES = "images_SR";
	public static final String IMAGE_CACHE_DIR_IMAGES_SWIPE = "imagesSwipePhotos_SR";
	public static final String IMAGE_CACHE_DIR_VIDEOS = "videos_SR";
	public static final String IMAGE_CACHE_DIR_FRONT = "front_SR";
	public static final String IMAGE_CACHE_DIR_TEMPLATES = "templates_SR";
	public static final String IMAGE_CACHE_DIR_NIGHT = "night_SR";


	/**
	 * Distinct ids: SIGN_UP_ID is 1 and EXIT_APP_ID is 2. A new id must avoid both.
	 */
	public static final int EXIT_APP_ID = 2;
	public static final int SIGN_UP_ID = 1;
	public static final String INFO_USER_LOGIN= "user_info_login";

	/**
	 * These are null until assigned, so readers must handle null.
	 */
	public static String KEY_ERROR_LOGIN;
	public static String KEY_ERROR_LOGIN_DESC;
	public static String KEY_ERROR_LOGIN_PARAMS;

	public static NetworkInterface fragm_precarga;
	public static int geo_metros = 5;
	/**
	 * Uses the same seconds-times-1000 form as the TIME_WAIT values, giving 3000. It is not final,
	 * so any assignment changes it for every reader.
	 */
	public static int geo_time = 3*1000;
	public static boolean hace_hotel_precarga = false;
	/**
	 * Both strings are null until assigned, and hace_hotel_precarga starts false.
	 */
	public static String checkin_param_precarga;
	public static String checkout_param_precarga;

	/**
	 * Codes 0 to 6 are all distinct but not declared in numeric order, since SAVE_PASSWORD (4)
	 * sits before MAKE_SURE_USERNAME_AND_PASSWORD_CORRECT (2). A new code needs an unused value,
	 * such as 7.
	 */
	protected static final int NOT_CONNECTED_TO_SERVICE = 0;
	protected static final int FILL_BOTH_USERNAME_AND_PASSWORD = 1;
	protected static final int SAVE_PASSWORD = 4;
	protected static final int MAKE_SURE_USERNAME_AND_PASSWORD_CORRECT = 2;
	protected static final int NOT_CONNECTED_TO_NETWORK = 3;
	protected static final int FAIL_TO_LOGIN = 5;
	protected static final int CHECKOUT_PAST = 6;
	/**
	 * SWIPE_THRESHOLD_VELOCITY_COVERFLOW_HAND (50) is a quarter of SWIPE_THRESHOLD_VELOCITY (200).
	 * SWIPE_MIN_DISTANCE (60) is well below SWIPE_MAX_OFF_PATH (250).
	 */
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

}
