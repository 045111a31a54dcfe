package es.obnotix.parkparquesreunidos;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.util.ArrayList;
import java.util.Timer;
import org.json.JSONArray;
import org.json.JSONObject;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManagerOneApp;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Logger;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.update.Clase_Version;

/**
 * The activity implements the network, push and fragment callback interfaces so it can register
 * itself in the static net, net_elastic and interface_Push fields. Many views and state live in
 * static fields, so they are shared with whichever instance last ran onCreate.
 */
public class main extends FragmentActivity implements 	NetworkInterface, DialogInterface.OnDismissListener,ListenerFragmentDialogLogin, NetworkInterfaceElastic,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,Interface_Push
{

	/**
	 * Preferences key under which the last stay search node is stored.
	 */
	static public final String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";

	static String clave_twitter_consumer_key="";
	static String clave_twitter_secret_key="";

	static boolean pulsa_boton_park=false;
	static boolean pulsa_boton_buy;

	boolean pulsa_boton_geo = false;
	boolean pulsa_boton_start = false;
	static ImageView logo_arriba;

	static int DEVICE_WIDTH = 480;
	static int DEVICE_HEIGHT = 800;

	private static Intent i;

	TextView textedit1;
	TextView textedit2;
	TextView tx_save;
	TextView tx_skip;
	TextView tx_start;
	TextView tx_coming_picked;
	TextView tx_birth_picked;

	int dia_de_hoy=-1;
	private byte[] imagen_blob;
	private Bitmap imagen_selected ;

	static int id_imagen_actual_complejo;

	DatePicker datepicker;
	Button btn_ok_date;
	Button btn_cancel_date;
	RelativeLayout relative_date_picker;
	RelativeLayout relative_fondo_picker;
	RelativeLayout relative_1;
	RelativeLayout relative_2;
	RelativeLayout relative_3;
	RelativeLayout relative_4;
	RelativeLayout relative_5;

	RelativeLayout relative_pos_inside;
	RelativeLayout relative_posicion;
	RelativeLayout relative_bienvenida;
	LinearLayout relative_coverflow_intro;
	ImageButton btn_cancel_posicion;
	ImageView logo_posicion;

	ImageView selec_1;
	ImageView selec_2;
	ImageView selec_3;
	ImageView selec_4;
	ImageView selec_5;

	SwipeView mSwipeViewBienvenida;
	SwipeView mSwipeView_fbk;
	SwipeView mSwipeView = null;
	SwipeView mSwipeViewGal = null;

	static Interface_Push interface_Push;

	//MEETME
	ImageView logo_zoom;
	ImageView im_button_foto;

	ImageView check_face;
	ImageView check_meetme;


	static public LinearLayout linear_selector_login;
	static public LinearLayout linear_login_credenciales;
	static public LinearLayout linear_login_registro;


	RadioGroup swipe_radiogroup;
	RadioGroup swipe_radiogroupGal;
	RadioGroup swipe_radiogroupBienvenida;
	RadioGroup swipe_radiogroupIntro;
	RadioGroup swipe_radiogroup_fbk;
	static RadioGroup radiogroup_scroll;

	ImageView icono_swipe;
	ImageView icono_swipe1Intro;
	ImageView icono_swipe2Intro;
	ImageView icono_swipe3Intro;
	ImageView icono_swipeGal;
	ImageView icono_swipe_gal;

	ImageView arrowleft;
	ImageView arrowleft_fbk;
	ImageView arrowright;
	ImageView arrowright_fbk;

	TextView tex1_swipe;
	TextView tex1_swipe_fbk;
	TextView tex2_swipe;

	ImageView sel_birth;

	RelativeLayout tapa_phone;
	RelativeLayout tapa_mail;

	EditText edit1;
	EditText edit2;
	EditText edit_name;

	RadioButton radio_actualiza;
	RadioButton radio_face;
	RadioButton radio_info;
	RadioButton radio_map;
	RadioButton radio_message;

	private static String url_server_addres = "";
	private static String clave_facebook = "";
	private static String db_path_address = "";
	private static String link_app = "";

	static String cliente_o_no_already="";

	String userGender;
	String userBirtday;
	String userComingWith;
	String userWantMeetme;

	//flags
	static boolean hotel_pulsando = false;
	private static boolean flag_facebook_panel_home = false;
	static boolean flag_mapa_offline_already_draw = false;
	static int needtoupdate_cambio_complex = 0;
	boolean tablet_si_o_no = false;


	// single static instance
	private static main me;

	/**
	 * Set to this activity in onCreate, so network results are delivered to the current instance.
	 */
	public static NetworkInterface net;
	static NetworkInterfaceElastic net_elastic;


	int iteraciontocha=0;

	static String autologinpass="";
	static String edit1Str="";
	static String edit2Str="";
	static String checkinautologin="";
	static String checkoutautologin="";

	RadioButton btn_2_1;
	RadioButton btn_2_2;


	static String name_actual_complejo="";
	static String llendo_a_login_establishment = "";
	static String type_authentication_actual = "";

	static ArrayList<EstablishmentElastic> array_complejos;
	static EstablishmentElastic hotel_actual;
	static EstablishmentElastic json_intermedio;
	EstablishmentElastic json_complejo_posicion;
	static JsonNode nodoPrecarga;
	static JSONArray jsonarrparques_urls;
	JSONArray list_hotels_intermedio;
	JSONArray filtrosMeetme;
	JSONObject json_strings_server;
	String ID_HOTEL_INTENT;

	public static ArrayList<String> arr_hilos;
	static AlertStay dialog_push;
	static User_Info userinfo;
	static ImageView im_pulsada_last;
	static TextView text_destinations;
	static LinearLayout relative_pastilla_fondo;
	static LinearLayout relative_webview;
	static WebView webview_carrito;
	static int ultimapestana = 1;

	static SharedPreferences serv_complejos;
	static SharedPreferences ultimo_hotel;
	static SharedPreferences userData;
	SharedPreferences info_facebook;
	SharedPreferences share_strings;
	SharedPreferences sign_meetme_already;

	Drawable draw;


	ImageManagerOneApp ImManagerOneApp;
	ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();

	ImagesOneAppDbAdapter db10;
	ImagesOneAppDbAdapter db11;
	ImagesOneAppDbAdapter db12;
	ImagesOneAppDbAdapter db13;
	ImagesOneAppDbAdapter db14;

	private ImagesFacebookDbAdapter db16;

	ImagesOneAppDbAdapter db17;
	ImagesDbAdapter db18;
	ImagesTemplatesDbAdapter db23;


	//ACCEPT MEET ME
	static String str_fromserver_accept_meetme="";
	static String str_fromserver_trylater="";
	static String str_fromserver_user_deletefoto="";
	static String str_fromserver_get_from_face="";
	static String str_fromserver_user_options_photo="";
	static String str_fromserver_user_wish_picture="";
	static String str_fromserver_user_fromgallerycamera="";
	static String str_fromserver_cancel = "";
	static String str_fromserver_user_useuploaded="";
	static String str_fromserver_user_usefbphoto="";
	static String str_fromserver_gender="";
	static String str_fromserver_birthday="";
	static String str_fromserver_comes_with="";
	static String str_fromserver_alone="";
	static String str_fromserver_couple="";
	static String str_fromserver_friends="";
	static String str_fromserver_children="";
	static String str_fromserver_skip_step="";
	static String str_fromserver_pleasewait="Please wait a moment";

	static String str_fromserver_name="";
	static String str_fromserver_save="";
	static String str_fromserver_ok="";

	static String str_fromserver_available_soon="No available yet";
	static String str_fromserver_download_hotel_info="";
	static String str_fromserver_select_destination="";

	String str_fromserver_yes = "Yes";
	String str_fromserver_no = "No";
	String str_fromserver_change_hotel = "Are you sure you want to change the resort? The previous downloaded info will be deleted";
	String str_fromserver_nodisponible = "Not available at this moment";
	String str_fromserver_call = "Call to";
	String str_fromserver_toclipboard = "Copied to clipboard";
	String str_fromserver_sync_text = "Sync with the resort";
	String str_fromserver_user_inside = "You are inside of";
	String str_fromserver_another_complex_delete_user = "";
	String str_fromserver_tutorial_text = "";
	String str_fromserver_sync_label = "Sync";
	String str_fromserver_close = "Close";
	String str_fromserver_sync = "Sync";
	String str_fromserver_send_mail = "";
	String str_fromserver_faltanparametros = "";
	String str_fromserver_our_destinations = "Our destinations";

	String str_fromserver_welcome_to = "Welcome to";
	String str_fromserver_name_user = "";
	String str_fromserver_room_number = "";
	String str_fromserver_need_data = "";
	String str_fromserver_password = "";
	String str_fromserver_need_pass = "";
	String str_fromserver_view_resorts = "";
	String str_fromserver_later = "";
	String str_fromserver_thats_it = "";
	String str_fromserver_makesure = "";
	String str_fromserver_thats_why_sync = "";
	String str_fromserver_enter = "";
	String str_fromserver_enter_with_facebook = "";
	String str_fromserver_facebook1 = "";
	String str_fromserver_facebook2 = "";
	String str_fromserver_facebook3 = "";



	//MAPA
	TextView Text_address;
	TextView Text_phone;
	TextView Text_mail;
	TextView Text_info;

	LocationManager locationManager;
	String bestProvider = "";
	Double lat;
	/**
	 * Chained assignment: field initializers run in order, so lat is set to 0.0 here along with
	 * longi.
	 */
	Double longi = lat = 0.0;

	String telefono_a_llamar="";
	//CONTACTO
	TextView Text_sync_scroll;
	SeekBar seekbar_sync;
	String TEMPLATES_INT="";

	//SCROLLS CONTACTO
	SeekBar seekbar_message;
	SeekBar seekbar_phone;

	int res_seek_seek = 0;
	int progress_continuo_sync = 0;
	int progress_continuo_message = 0;
	int progress_continuo_phone = 0;
	final int TAMANO_SEEK_BAR_PIXELS = 267;

	int spacing = -5;
	int anchomargen = 20;


	SwipeView mSwipeViewIntro = null;

	//INTRO
	String str_fromserver_intro1_title = "";
	String str_fromserver_intro1_desc = "";
	String str_fromserver_intro_bullets_title = "";
	String str_fromserver_intro_name1 = "";
	String str_fromserver_intro_name2 = "";
	String str_fromserver_intro_name3 = "";
	String str_fromserver_intro_name4 = "";
	String str_fromserver_intro_name5 = "";
	String str_fromserver_intro_name6 = "";
	String str_fromserver_intro_desc1 = "";
	String str_fromserver_intro_desc2 = "";
	String str_fromserver_intro_desc3 = "";
	String str_fromserver_intro_desc4 = "";
	String str_fromserver_intro_desc5 = "";
	String str_fromserver_intro_desc6 = "";

	SharedPreferences client_already;

	Thread thread_color = null;
	Timer timer_color;

	final int PERIODO_SCROLL_COLOR = 4000;



	//MEETME
	int mYearMin=1900;
	int mYearMax=2012;
	int mMonthMax=1;
	int mDayMax=1;
	static CharSequence [] items_dialog;
	String name_face="";
	String sex_face="";
	String birthday_face="";
	String loginOMeetme="meetme";
	String mensajeyfoto="";
	int tipoFaceLogin=0;
	int id_logo_global=0;
	int  SELECT_IMAGE=0;

	String nameUserParques = "Annonymous";
	String roomUserParques = "0";
	String name_app = "";
	String name_app_google_play = "";
	int logo_app = 0;
	String class_name = "";

	private String paquete_app = "";


	int int_fromservercolor_cell_background_sel=99999999;
	int int_fromservercolor_cell_background=99999999;
	int int_fromservercolor_text_over_nav_bar=99999999;
	int int_fromservercolor_text_over_background=99999999;
	int int_fromservercolor_unread_cell=99999999;
	int int_fromservercolor_text_over_default=99999999;
	int int_fromservercolor_default_color=99999999;
	int int_fromservercolor_navigation_bar_color=99999999;
	int int_fromservercolor_loading_popup_spinner=99999999;
	int int_fromservercolor_text_over_chat_bubble=99999999;
	int int_fromservercolor_headlines_color=99999999;
	int int_fromservercolor_inbox_unread_title_color=99999999;
	int int_fromservercolor_subheadlines_color=99999999;

	int int_fromservercolor_color1=99999999;
	int int_fromservercolor_color2=99999999;
	int int_fromservercolor_color3=99999999;
	int int_fromservercolor_color4=99999999;


	int int_fromservercolor_map_icon_list_background_color=99999999;
	int int_fromservercolor_pin_map_text_color=99999999;


     String json_paso_por_popup="";
	static int paso_por_popup=0;
    static boolean viene_de_pasarela=false;
	Bundle extras_pasarela;

	private static RotateAnimation rotation_quick;
	private static ProgressDialog progressBar;

	private RotateAnimation rotation;

    /**
     * Returns the most recently created or started instance. It is null until the first onCreate
     * or onStart.
     */
    public static main getMe() {
        return me;
    }

    /**
     * Valid only once an instance has been set by onCreate or onStart; before that, me is null.
     */
    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Back is consumed here only when every step succeeds; if any call throws, the
			// exception is printed and control falls through to finish(), so the activity closes.
			if(relative_webview!=null&&relative_webview.getVisibility()==View.VISIBLE)
    		{
    			try
    			{
    				if(webview_carrito!=null&&webview_carrito.canGoBack())
    				{
    					Log.i("carrito", "atras");
    					webview_carrito.goBack();
						try
						{	WebBackForwardList mWebBackForwardList = webview_carrito.copyBackForwardList();
							Log.i("carrito", "atras "+mWebBackForwardList.getCurrentIndex());
							// After the step back, an index of 0 means the first loaded page is
							// now showing, so the overlay is closed at once instead of needing one
							// more back press.
							if(mWebBackForwardList.getCurrentIndex() == 0)
							{
								cierraCarritoWeb();
							}

						} catch(Exception e) {e.printStackTrace();}
    				}
    				else
    					cierraCarritoWeb();
					return true;
    			}
    			catch (Exception e)
    			{
					e.printStackTrace();
    			}
    		}
    		else
			{
				// A true result means the login flow consumed the back press, so the activity
				// stays open and the keyboard is hidden.
				if(FuncionesViews.funcion_back_login(getMe()))
				{
					Almacen_Navegacion.hideKeyboard(getMe());
					return true;
				}
			}
				
			// Back is otherwise always consumed by closing the activity, never passed to the
			// default handler.
			finish();
    		return true;
		
        }           
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Static, so it needs webview_carrito and relative_webview to have been assigned and a current
     * instance in getMe() for the animation. Loading about:blank drops the shown page before the
     * overlay is hidden.
     */
    public static void cierraCarritoWeb() {
    	Log.i("carrito", "no mas go back");
		webview_carrito.loadUrl("about:blank");
		relative_webview.startAnimation(AnimationUtils.loadAnimation(getMe(), R.anim.push_down_out));
		relative_webview.setVisibility(View.INVISIBLE);
	}


	public void onResume(Bundle savedInstanceState)
	{
		super.onResume();
		Log.i("onresume", "ON RESUME MAIN1");
	}

    static Context context;
	static Bundle extras;
	
	/**
	 * Records the activity's lifecycle state for other readers of the "currentContextPre"
	 * preferences; MODE_MULTI_PROCESS is used so another process can read it. The write is best
	 * effort: any exception, including a null context before onCreate has run, is swallowed.
	 */
	public static void pintaCurrentContextPre(String context_cadena)
	{
		try
		{
		Logger.debugSR1_Full("PUSH","MENU MANAGER************************************************pintaCurrentContext: "+" cadena: "+context_cadena,"");
        // MODE_MULTI_PROCESS is deprecated on newer platforms, but the value is still written
        // through the same preferences file name.
        SharedPreferences.Editor pre = context.getSharedPreferences("currentContextPre",Context.MODE_MULTI_PROCESS).edit();
		pre.putString("currentContextPre", context_cadena);
		// commit() writes synchronously, so the state is stored before the lifecycle callback
		// returns.
		pre.commit();
		}
		catch (Exception e)
		{
		}
	}
	
	@Override
    public void onPause()
    {
        super.onPause();
    }
	@Override
    public void onStop()
    {
        super.onStop();
		// Marks the app as in the background; onStart writes the foreground marker again when the
		// activity returns.
		pintaCurrentContextPre("PRE_SR1_BACKGROUND");
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		draw=null;
		// Marks the app as gone.
		pintaCurrentContextPre("PRE_SR1_FUERA");
		System.gc();
		Log.i("on destroy main", "cerramos main");
		finish();
	}
	
	
	@Override
	public void onStart() {
		// The static instance is refreshed before the state is written, so getMe() points at the
		// instance that is starting.
		me = this;
		pintaCurrentContextPre("PRE_SR1_FOREGROUND");
		super.onStart();
    }
	
	

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

        Logger.debugSR1_Basic("PRECARGAINFO","oncreate main");

		// allow network and disk access on the main thread
        if(Build.VERSION.SDK_INT>8)
	  	{
			// StrictMode exists from API level 9, which is why the check is for a version above 8.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 	    StrictMode.setThreadPolicy(policy);
	  	}



		// These static references must be set before anything below calls getMe() or uses the
		// callbacks; Gestion_Fragment.iniGestion relies on getMe() being this instance.
		me=this;
		net_elastic=this;
		net=this;
		context=this;
		interface_Push=this;

		// Kept from the launching intent; it may be null when the intent carries no extras.
		extras_pasarela = getIntent().getExtras();

        try {
            // A failure to set up the memory cache is only logged, and startup continues.
            CacheMemoryCache.initOnlyLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Clase_Version.Action_Update(context, MyApplicationParquesReunidos.Version_Update);
        Funciones_App_Inicio_Main.limpiaNavegacionInicioApp(context);


		// Configuration decides whether the device key is random or device based; only one of the
		// two is generated.
		if(Clase_Configuracion.isAleatorioDeviceUUidApp(context))
			Funciones.getUUIDDeviceKeyAleatoria(context);
		else
			Funciones.getUUIDDeviceKey(context);


		UtilsMainExterno.iniciarlizarImageCache(context, getSupportFragmentManager());
		Gestion_Fragment.iniGestion(getMe());

		// The long-running startup work starts last, after the static references, the image cache
		// and fragment management are ready.
		new LongTimeConsumingOperationStuff().execute();
	}
}
