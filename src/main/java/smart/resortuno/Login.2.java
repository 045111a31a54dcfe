package smart.resortuno;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.FragmentActivity;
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
import smart.resortuno.interfaces.IAppManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.selectorcomplejos.swipe.PageControl;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;

/**
 * Login screen activity that also serves as a process-wide holder. Its many static fields and
 * accessors (getMe, getContext, getMeFragmentManager) keep session, connectivity and layout state
 * for other classes while the process lives.
 */
public class Login  extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString  {
	public static Context context = null;
	public static Context context_login = null;
	private static Login me = null;

	public static IAppManager imService;

	/*
	 VARIABLES DE SESION DE USUARIO
	 */
	public static String pass_authentic = "";
	public static String room_authentic = "";


	/**
	 * Static reference, so whatever is stored here is shared process-wide.
	 */
	public static OnboardingInterface onboardingInterface;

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

	/**
	 * Facebook permission names. The second list adds two more to "user_about_me".
	 */
	String[] permisos={"user_about_me"};
	String[] permisos2={"user_about_me","friends_birthday","user_religion_politics"};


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


	/**
	 * Key names whose values equal the constant names. Renaming a value changes the key string
	 * every user of these constants reads or writes.
	 */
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


	public static ImageFetcher mImageFetcher;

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


	/**
	 * Unlike the fixed sizes around it, these two come from CacheUtils for the "webthumb" type.
	 * They are computed once, when the Login class is first loaded.
	 */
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

	static RelativeLayout rel_sliders;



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
    /**
     * Only the values 0 and 1 carry a meaning here, as the comment that follows says.
     */
    public static int procedencia_receiverchat_o_hiloalertas=0;//0 receiver chat.1 hilo alertas
 	public static int int_push_refresco_en_meetme=0;
	public static int int_push_refresco_en_meetme_boton_face=0;
	public static int int_push_boton_pulsado=0;


    public static String current_context="";
    public static boolean hay_cuenta_google=false;

    /**
     * Read once, when the class loads, from the SDK level of the running device.
     */
    public static int apiLevel = android.os.Build.VERSION.SDK_INT;
    public static boolean flag_home_alerts = false;
    public static boolean flag_home_arounds = false;
    public static boolean flag_home_spas = false;
    public static boolean flag_home_sports = false;
    public static boolean flag_home_restaurants = false;
    public static boolean flag_home_resort = false;


    /**
     * Fractions used for tablet row sizing: 0.085, 0.1, 0.125, 0.15 and 0.25.
     */
    public static double factor_fila_tablet= 0.1;
    public static double factor2_fila_tablet= 0.085;
    public static double factor3_fila_tablet= 0.15;
    public static double factor4_fila_tablet= 0.25;

    public static double factor5_fila_tablet= 0.125;



    /**
     * Increments for text size in tablet rows, from 0 to 4.
     */
    public static float aumento4_tamano_textos_fila_tablet=4;
    public static float aumento3_tamano_textos_fila_tablet=3;
    public static float aumento2_tamano_textos_fila_tablet=2;
    public static float aumento1_tamano_textos_fila_tablet=1;

    public static float aumento0_tamano_textos_fila_tablet=0;



    public static int id_logo_global_mapa=0;

    static String content_imagen = "";
    static String content_imagen_template = "";
    static String content_imagen_lateral = "";

    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";


		public String DB_PATH;




		public String FILES_PATH="";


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

    /**
     * Shared sleep interval for background threads, fixed at 500.
     */
    final int SLEEP_TIME_HILOS=500;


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



	/**
	 * Update flags are kept as strings and start at "0".
	 */
	String needtoupdate="0";
	String needtoupdate_images_online="0";
	String needtoupdate_images_templates="0";

	int flag_button_mostrado=0;
	boolean flag_login_ok=true;
	/**
	 * Default device size of 800 high by 480 wide, held in public fields.
	 */
	public int DEVICE_HEIGHT=800;
	public int DEVICE_WIDTH=480;
	JSONObject info=null;
	public String first_last_login_already="";
	JSONObject jsonfonts=null;
	int long_cuentas=0;
	int SELECT_IMAGE=0;
	String idioma_actual="en";
	int progress_continuo=0;
	int res_seek=0;
	/**
	 * Seek bar length in pixels, fixed at 267.
	 */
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
	 * Needs me to hold an instance. While me is null this call throws NullPointerException.
	 */
	public static FragmentManager getMeFragmentManager() {
		return me.getSupportFragmentManager();
	}




    /**
     * Returns true only when both checks see no connection. If Funciones_aux.NoHayConexion reports
     * a connection, or imService exists and reports one, the server counts as reachable.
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
	 * Returns true, meaning "treat as offline", when there is no active connected network or
	 * imService is still null, even if a network is up. On Wi-Fi a link speed under 5 Mbps also
	 * counts as offline: 4 gives true, 5 gives false. Mobile data and any other network type give
	 * false.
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
				// If getConnectionInfo gives null, the speed check is skipped and Wi-Fi counts as
				// connected.
				if(wifiInfo!=null) {
					Integer linkSpeed = wifiInfo.getLinkSpeed(); //units Mbps
					Log.i("wifi speed",linkSpeed+" ");

					// getLinkSpeed is in Mbps. Both branches show a toast through Login.context
					// and getMeFragmentManager(), so this check needs a stored instance and
					// context even when it succeeds.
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

	/**
	 * Android requires super.onPause() and super.onResume() to be called. Leaving them out makes
	 * the framework throw SuperNotCalledException.
	 */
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
 * Returns context_login, which is null until assigned. Callers such as noConnectionWithServer and
 * getFilesPath pass it on unchecked.
 */
public static Context getContext() {

	return context_login;

}


/**
 * Reads "files_path" from the "user" preferences and gives "" when no value is stored.
 * MODE_MULTI_PROCESS makes the read see values written by other processes of the app. getContext()
 * must be non-null here or the call throws.
 */
public static String getFilesPath() {
	return getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("files_path", "");
}





}
