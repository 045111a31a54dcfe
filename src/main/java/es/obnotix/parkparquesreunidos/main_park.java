/*
 * Launch activity that picks which resort to open and hands the user to the Login activity along
 * with a Bundle of settings. onCreate starts an AsyncTask. Its doInBackground parses the incoming
 * intent's JSON bundle into fields, and its onPostExecute runs backgroundStuff on the UI thread.
 * backgroundStuff seeds preferences from assets, loads strings, user info and the stored complex
 * list, then routes the user: straight to login for a known client or the last hotel, or through
 * salta_scroll and panel_intermedio to choose one. va_a_login fills the shared extras Bundle,
 * saves the chosen hotel in SharedPreferences, and either starts Login at once or first creates a
 * visitor through WebServices, whose onResponse callback then starts Login.
 */
package es.obnotix.parkparquesreunidos;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.communication.ImageFacebookManager;
import smart.resortuno.communication.ImageManagerOneApp;
import smart.resortuno.communication.ImageManagerPhotoUser;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesFacebookDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesOnlineDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.Funciones_imagenes;
import smart.resortuno.webservices.WebServices;

public class main_park extends FragmentActivity implements NetworkInterface{

	/**
	 * Preferences handle for the stored complex list; static, so every instance shares it, and it
	 * is reassigned in backgroundStuff and obtener_comlejos.
	 */
	static SharedPreferences serv_complejos;	
	SharedPreferences info_facebook;
	SharedPreferences client_already;
	SharedPreferences ultimo_hotel;
	SharedPreferences share_strings;
	SharedPreferences userData;
	SharedPreferences sign_meetme_already;

	/**
	 * Hotel id read from the incoming bundle's "ID_HOTEL" key; it stays null when that key is
	 * missing or the bundle fails to parse, and is then compared with the stored last hotel in
	 * backgroundStuff.
	 */
	String ID_HOTEL_INTENT;

	ImagesOneAppDbAdapter db10;
	ImagesOneAppDbAdapter db11;
	ImagesOneAppDbAdapter db12;
	ImagesOneAppDbAdapter db13;
	ImagesOneAppDbAdapter db14;
	private ImagesOnlineDbAdapter db22;	
	private ImagesFacebookDbAdapter db16;	
	ImagesDbAdapter db18;
	ImagesOneAppDbAdapter db17;
	ImagesTemplatesDbAdapter db23;
	
	TextView textedit1;
	TextView textedit2;
	EditText edit1;
	EditText edit2;
	EditText edit3autologinpass;
	EditText edit_name;
	/**
	 * Credentials and stay dates copied from the "paso_por_popup" JSON when the activity is opened
	 * from the gateway; va_a_login forwards them through params_a_share instead of reading the
	 * EditText fields.
	 */
	String edit1Str="";
	String edit2Str="";
	
	String checkinautologin="";
	String checkoutautologin="";
	String autologinpass="";

	/**
	 * Values filled by LongTimeConsumingOperationStuff from the incoming bundle; salta_scroll uses
	 * id_sistema_externo and id_code_external to find the matching establishment.
	 */
	String api_key="";
	String id_code_external="";
	int id_sistema_externo=0;
	int iteraciontocha=0;
	
	Button btn_ok_date;
	Button btn_cancel_date;
	ImageButton btn_cancel_posicion;
	RadioButton radio_info;
	RadioButton radio_actualiza;
	RadioButton radio_map;
	RadioButton radio_message;
	RadioButton radio_face;
	RadioButton btn_2_1;
	RadioButton btn_2_2;
	RadioGroup swipe_radiogroup;
	RadioGroup swipe_radiogroupGal;
	RadioGroup swipe_radiogroupIntro;
	RadioGroup swipe_radiogroup_fbk;
	RelativeLayout relative_1;
	RelativeLayout relative_2;
	RelativeLayout relative_3;
	RelativeLayout relative_4;
	RelativeLayout relative_5;
	RelativeLayout relative_date_picker;
	RelativeLayout relative_fondo_picker;
	ImageView selec_1;
	ImageView selec_2;
	ImageView selec_3;
	ImageView selec_4;
	ImageView selec_5;
	ImageView im_button_foto;
	ImageView sel_birth;
	ImageView logo_posicion;
	TextView Text_address;
	TextView Text_phone;
	TextView Text_mail;
	TextView Text_info;
	TextView Text_sync_scroll;
	
	
	TextView tex1_swipe;
	TextView tex2_swipe;
	TextView tex1_swipe_fbk;

	ImageView arrowleft;
	ImageView arrowright;
	ImageView arrowleft_fbk;
	ImageView arrowright_fbk;
	RelativeLayout tapa_mail;
	RelativeLayout tapa_phone;
	
	ImageView icono_swipe;
	ImageView icono_swipeGal;
	ImageView icono_swipe1Intro;
	ImageView icono_swipe2Intro;
	ImageView icono_swipe3Intro;
	
	ImageView icono_swipe_gal;
	ImageView check_meetme;
	
	TextView tx_birth_picked;
	TextView tx_skip;
	TextView tx_save;
	TextView tx_coming_picked;
	JSONArray list_hotels_intermedio;
	DatePicker datepicker;

	Typeface font_titulo;
	Typeface font_titulo_titulo;

	CharSequence[] items_dialog;
	JSONObject json_strings_server;
	/**
	 * English defaults shown until strings_para_login replaces them with values from the stored
	 * "strings_complejo" JSON; a missing key leaves the default of that field and of every field
	 * read after it.
	 */
	String str_fromserver_yes="Yes";
	String str_fromserver_no="No";
	String str_fromserver_change_hotel="Are you sure you want to change the resort? The previous downloaded info will be deleted";
	String str_fromserver_noconnection="No connection";
	String str_fromserver_nodisponible="Not available at this moment";
	String str_fromserver_call="Call to";
	String str_fromserver_toclipboard="Copied to clipboard";
	String str_fromserver_sync_text="Sync with the resort";
	String str_fromserver_pleasewait="Please wait a moment";
	String str_fromserver_user_inside="You are inside of";
	String str_fromserver_another_complex_delete_user="";
	String str_fromserver_tutorial_text="";
	String str_fromserver_sync_label="Sync";
	String str_fromserver_close="Close";
	String str_fromserver_sync="Sync";
	String str_fromserver_available_soon="No available yet";
	String str_fromserver_send_mail="";
	String str_fromserver_faltanparametros="";
	String str_fromserver_our_destinations="Our destinations";
	
	int anchomargen=20;
	int id_imagen_actual_complejo=0;
	
	String name_actual_complejo="";
	/**
	 * Establishment last handed to panel_intermedio or a_login_desde_popup.
	 */
	Establishment hotel_actual=null;
	
	ImageManagerOneApp ImManagerOneApp;
	
	ImageFacebookManager ImManagerFacebook= new ImageFacebookManager();
	
	private Bitmap imagen_selected;		
	private byte[] imagen_blob;
	SwipeView mSwipeView=null;
	SwipeView mSwipeView_fbk;
	SwipeView mSwipeViewGal=null;
	SwipeView mSwipeViewIntro=null;
	/**
	 * Endless spin animation built once by rotacion_animacion.
	 */
	private RotateAnimation rotation;
	LocationManager locationManager;
	String bestProvider="";
	/**
	 * Last known device position filled by obtener_posicion; 0.0 on both axes means no usable fix,
	 * and the radius search is then skipped.
	 */
	Double lat=0.0;
	Double longi=0.0;
	/**
	 * Establishment being opened right now; panel_intermedio, a_login_desde_popup and va_a_login
	 * set it, and salta_panel_intermedio, borra_por_cambio_complex and the background tasks read
	 * it later.
	 */
	Establishment json_intermedio;
	/**
	 * Establishment whose autologin radius contains the device, set by obtener_posicion and
	 * consumed by a_login_desde_popup.
	 */
	Establishment json_complejo_posicion;
	String telefono_a_llamar="";
	
	//TAMAÑOS PANTALLA
	int DEVICE_WIDTH=480;
	/**
	 * Fallback screen sizes, replaced by the Utils values in backgroundStuff before any dialog
	 * uses DEVICE_HEIGHT.
	 */
	int DEVICE_HEIGHT=800;
	
	//CONTRAGOLPE PESTAÑA ACTUAL
	int ultimapestana=1;
	
	JSONArray filtrosMeetme;
	
	String TEMPLATES_INT="";
	Drawable draw;
	private Intent loginIntent=null;

	int res_seek_seek=0;
	int progress_continuo_sync=0;
	int progress_continuo_message=0;
	int progress_continuo_phone=0;
	/**
	 * Flag kept in the last-hotel preferences; it is reset to 0 when offline and reopening the
	 * hotel last used with a connection, and va_a_login writes it back.
	 */
	int needtoupdate_cambio_complex=0;
	/**
	 * Settings Bundle built up across backgroundStuff, funcion_nuevas_imagenes_a_extras,
	 * mete_datos_complex_a_share, params_a_share and va_a_login, then attached to loginIntent
	 * under "bundle app".
	 */
	Bundle extras;
    Bundle extras_pasarela;
	Context context;
	final int TAMANO_SEEK_BAR_PIXELS=267;
	JSONArray array_complejos;
	private String clave_facebook="";
	private String url_server_addres="";
	private String db_path_address="";
	private String paquete_app="";
	private String link_app="";
	
	int spacing=-5;
	
	/**
	 * True when Funciones_aux reports no stored users; it is refreshed in backgroundStuff.
	 */
	boolean offline_flag=false;
	boolean flag_mapa_offline_already_draw=false;
	private boolean flag_facebook_panel_home=false;
	boolean tablet_si_o_no = false;
	
	JSONObject jsonfonts =null;
	
	/**
	 * Client state read from shared storage with "0" as default; va_a_login only recognises "0",
	 * "true" and "false" when it chooses the login extras.
	 */
	String cliente_o_no_already="";
	
	String type_authentication_actual="";

	/**
	 * Non-zero when the caller's popup supplied credentials; va_a_login then passes real
	 * credentials to params_a_share instead of empty strings.
	 */
	int paso_por_popup=0;

	String str_fromserver_welcome_to="Welcome to";
	String str_fromserver_intro1_title="";
	String str_fromserver_intro1_desc="";
	String str_fromserver_name_user="";
	String str_fromserver_room_number="";
	String str_fromserver_need_data="";
	String str_fromserver_password="";
	String str_fromserver_need_pass="";
	
	String str_fromserver_view_resorts="";
	String str_fromserver_later="";
	String str_fromserver_thats_it="";
	String str_fromserver_makesure="";
	
	/**
	 * Day of the year set in backgroundStuff; onResponse stores it as the last entry day, and -1
	 * means it has not been read yet.
	 */
	int dia_de_hoy=-1;
	
	String clave_twitter_consumer_key="";
	String clave_twitter_secret_key="";
	String str_fromserver_thats_why_sync="";
	String str_fromserver_enter="";
	
	String str_fromserver_enter_with_facebook="";
	String str_fromserver_facebook1="";
	String str_fromserver_facebook2="";
	String str_fromserver_facebook3="";
	
	static String str_fromserver_get_from_face="";
	static String str_fromserver_name="";
	static String str_fromserver_birthday="";
	static String str_fromserver_gender="";
	static String str_fromserver_comes_with="";
	static String str_fromserver_alone="";
	static String str_fromserver_couple="";
	static String str_fromserver_friends="";
	static String str_fromserver_children="";
	static String str_fromserver_accept_meetme="";
	static String str_fromserver_save="";
	
	static String str_fromserver_user_wish_picture="";
	static String str_fromserver_user_options_photo="";
	static String str_fromserver_user_fromgallerycamera="";
	static String str_fromserver_user_deletefoto="";
	static String str_fromserver_user_useuploaded="";
	static String str_fromserver_user_usefbphoto="";
	static String str_fromserver_trylater="";
	static String str_fromserver_cancel="";
	static String str_fromserver_skip_step="";
	static String str_fromserver_ok="";
	static String str_fromserver_select_destination="";
	static String str_fromserver_download_hotel_info="";
	final int PERIODO_SCROLL_COLOR=4000;
	Thread thread_color=null;
	Timer timer_color;

	LinearLayout relative_coverflow_intro;
	String str_fromserver_intro_bullets_title="";
	String str_fromserver_intro_name1="",str_fromserver_intro_name2="",str_fromserver_intro_name3=""
	,str_fromserver_intro_name4="",str_fromserver_intro_name5="",str_fromserver_intro_name6="";
	
	String str_fromserver_intro_desc1="",str_fromserver_intro_desc2="",str_fromserver_intro_desc3=""
	,str_fromserver_intro_desc4="",str_fromserver_intro_desc5="",str_fromserver_intro_desc6="";
	
	int mYearMin=1900;
	int mYearMax=2012;
	int mMonthMax=1;
	int mDayMax=1;
	String birthday_face="";
	String name_face="";
	String sex_face="";
	String loginOMeetme="meetme";
	String mensajeyfoto="";
	int tipoFaceLogin=0;
	String userGender;
	String userBirtday;
	String userWantMeetme;
	String userComingWith;
	User_Info userinfo;
	int id_logo_global=0;
	int SELECT_IMAGE=0;
	String nameUserParques="Annonymous";
	String roomUserParques="0";
	
	/**
	 * Accessors for the activity itself; they rely on me, which onCreate assigns before any other
	 * work.
	 */
	public main_park getMe(){
		return me;
	}

	public FragmentManager getMeFragmentManager(){
		return me.getSupportFragmentManager();
	}
	
	/**
	 * True only when the incoming bundle says so; it decides whether popup credentials are parsed,
	 * whether position lookup runs and which login path backgroundStuff takes.
	 */
	boolean viene_de_pasarela=false;
	String name_app="";
	String name_app_google_play="";
	int logo_app=0;
	String class_name="";
	String json_paso_por_popup="";
	private main_park me;
	
	/**
	 * Back key closes this activity at once instead of using the default back handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void onResume(Bundle savedInstanceState) {
		super.onResume();
		Log.i("onresume", "ON RESUME main_park1");
		offline_flag = Funciones_aux.NoHayUsuarios(main_park.this);
	}
	
	/**
	 * Asks the VM to collect garbage each time the activity pauses.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i("enpausemain_park", "a");
		System.gc();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		draw =null;
		System.gc();
		Log.i("on destroy main_park", "cerramos main_park");
		finish();
	}

	/**
	 * Setup is split in two: this method registers the push target, relaxes StrictMode, stores
	 * self references and caches the intent extras. The rest runs later in backgroundStuff, once
	 * the async task has parsed those extras.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gestion_Push.setActivity(getPackageName() + "." + getClass().getSimpleName());
		// permitAll lets code on the main thread use disk and network without StrictMode penalties
		// on API levels above FROYO.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		            .permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
        
		// me and context must be set before the async task runs, because backgroundStuff and the
		// dialogs use them.
		me=this;
		context=this;
	    extras_pasarela = getIntent().getExtras();//por si viene de pasarela

		//mete static en cache
		try {
			// A failure to set up the memory cache is only logged; startup continues.
			CacheMemoryCache.initOnlyLimit();
		} catch (Exception e) {
			e.printStackTrace();
		}

		FuncionesExternasComunes.FuncionesComunesInicio(this);
		
		Funciones.getUUIDDeviceKey(context);

		// doInBackground parses the extras into fields, and onPostExecute then calls
		// backgroundStuff on the UI thread, so the routing below always sees the parsed values.
		new LongTimeConsumingOperationStuff().execute();
	}

	/**
	 * Main startup sequence, run on the UI thread after the intent bundle has been parsed. The
	 * order matters: preferences are seeded from assets before strings are read, the language
	 * change is detected before obtiene_idioma overwrites the stored language, and userinfo and
	 * the complex list are loaded before es_cliente, obtener_posicion and salta_scroll use them.
	 */
	public void backgroundStuff(){
		// Logs only whether an API key is present, never its value.
		Log.i("APIKEY", "es " + (api_key != null && api_key.length() > 0 ? "set" : "empty") + " ");
		Funciones.setApiKeyApp(this, api_key);

		url_server_addres="https://manager.hotelapp.example/api/";

		db_path_address=getApplicationInfo().dataDir+"/databases/";
		// The store link is built from the package name that came in the bundle.
		link_app="https://play.google.com/store/apps/details?id="+name_app_google_play;
		
		clave_twitter_consumer_key="a";
		clave_twitter_secret_key="b";
		
		
		String files_path_address=getApplicationInfo().dataDir+"/files/";
		int nombre_notification_logo=logo_app;
		
		// Typeface asset paths come from string resources; createFromAsset needs those files to
		// exist under assets.
		font_titulo_titulo=Typeface.createFromAsset(getAssets(),getResources().getString(R.string.fuente_textos_HelveticaNeueBold));
		font_titulo=Typeface.createFromAsset(getAssets(),getResources().getString(R.string.fuente_textos_HelveticaNeueLt));
		
		// iniManager loads the stored user node, but iniUser further down replaces userinfo with
		// the copy from shared preferences.
		iniManager();

		rotacion_animacion();
		//keep screen only in this activity
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		ImManagerOneApp = new ImageManagerOneApp();
		db10 =new ImagesOneAppDbAdapter(this);
		db11=new ImagesOneAppDbAdapter(this);
		// Re-reads the no-users flag here because onResume's overload is not the one the framework
		// calls.
		offline_flag = Funciones_aux.NoHayUsuarios(main_park.this);
		flag_facebook_panel_home=false;
		
		// One-time seeding: while the flag is "0", the fonts and complex timestamps are copied
		// from assets into preferences, then the flag is set to "1" so later launches skip it.
		SharedPreferences first_images_assets = getSharedPreferences("assetsInside", Context.MODE_MULTI_PROCESS);
		String first_images_assets_str=first_images_assets.getString("first_asset_images_oneapp", "0");
		Log.i("first_images_assets", first_images_assets_str + " ");
		
		if(first_images_assets_str.equals("0")){
			inserta_fonts();
			mete_timestamps_complejos();

			SharedPreferences.Editor editor = first_images_assets.edit();
			editor.putString("first_asset_images_oneapp", "1");
			editor.commit();
		}
				
		// The string table is copied from assets only when no "strings_complejo" entry exists yet
		// ("-" is the missing marker), so any stored value is kept.
		share_strings= getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);
		String complejo_strings_name_json=share_strings.getString("strings_complejo", "-");
		if(complejo_strings_name_json.equals("-")){
			inserta_string_desde_assets();
		}
		
		serv_complejos = getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE,Context.MODE_MULTI_PROCESS);
		
		// change_idioma must run before obtiene_idioma: it compares the device language with the
		// stored one, which obtiene_idioma then overwrites.
		boolean objectsChanged = change_idioma();
		obtiene_idioma(); //primero bucamos el idioma actual del móvil
		Calendar c = Calendar.getInstance(); 
		dia_de_hoy = c.get(Calendar.DAY_OF_YEAR);
		
		
		// The stored last entry day is only logged here; onResponse writes it.
		SharedPreferences ultimo_dia_entrada = getSharedPreferences("ultimo_dia_entrada",Context.MODE_MULTI_PROCESS);
		int ultimo_dia_entrada_num = ultimo_dia_entrada.getInt("ultimo_dia_entrada", -1);
		
		Log.i("change_idioma", objectsChanged + " ");
		if(objectsChanged){
			// When the language has changed, only a connectivity check runs; its result is
			// discarded.
			isNetworkConnected();
		}
		
		Log.i("dias", ultimo_dia_entrada_num + " " + dia_de_hoy);

		iniUser();
		
		
		// Reads the server string table into the str_fromserver fields.
		strings_para_login();
		
		// Login is the activity started at the end of every route through va_a_login.
		loginIntent = new Intent();
        loginIntent.setClass(this, Login.class);
        
		extras=new Bundle();	
		extras.putString("DB_PATH", db_path_address);
		extras.putString("AUTHENTICATION_SERVER_ADDRESS", url_server_addres);
		extras.putInt("PORTADA_INT", R.drawable.portada_paradisus);
		extras.putString("NAME_APP", getResources().getString(R.string.app_name));
		extras.putString("LINK_APP", link_app);
		extras.putString("FILES_PATH", files_path_address);
		extras.putString("APP_PACKAGE", paquete_app);
		extras.putInt("NOMBRE_NOTIFICATION_LOGO", nombre_notification_logo);
		extras.putInt("REFRESH_IMAGE", R.drawable.refresh1);
		extras.putString("ID_TEMPLATE", TEMPLATES_INT);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
		
		funcion_nuevas_imagenes_a_extras();
		
		
		// Client state string, read before va_a_login so it can choose between the "no" and "ya"
		// extras.
		cliente_o_no_already=Funciones_aux.getElementoShared(main_park.this, "client_already_yes_no", "0");
		Log.i("cliente_o_no_already", cliente_o_no_already + " ");
		// Can be null if the stored list fails to parse; salta_scroll and obtener_posicion both
		// check for null.
		array_complejos = obtener_comlejos();

		Log.i("HOTELKEY", "id hotel: " + ID_HOTEL_INTENT + " array_complejos: ");

		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		String ultimo_hotel_str=ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"0");

		Log.i("HOTELKEY", " el que viene: " + ID_HOTEL_INTENT +" el ultimo: " +ultimo_hotel_str);

		// When a last hotel is stored and it differs from the incoming one, the gateway exit
		// helper is called; execution then continues below whichever branch runs.
		if(!ultimo_hotel_str.equals("0") && !ultimo_hotel_str.equals(ID_HOTEL_INTENT)){
			FuncionesExitApp.salir_desde_main_pasarela(main_park.this);
			Log.i("HOTELKEY", "FORZANDO SALIR PASARELA");
		}else{
			Log.i("HOTELKEY", "SIN FORZAR SALIR PASARELA");
		}

		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		// "1" is the default here, so with no stored value the last-hotel route is not taken.
		String ultimo_hotel_cambia_str=ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE,"1");


		needtoupdate_cambio_complex=ultimo_hotel.getInt("needtoupdate_cambio_complex", 0);
		
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DEVICE_WIDTH=Utils.getWidthDevice(context);
		DEVICE_HEIGHT=Utils.getHeightDevice(context);
		

		paso_por_popup=0;
    	// Credentials from the gateway popup arrive as a JSON string; any parse or key failure
    	// resets paso_por_popup to 0 and hides the Facebook home panel, so va_a_login then sends
    	// empty credentials.
    	if(viene_de_pasarela){// SI VIENE DE LA PASARELA
        	paso_por_popup=0;
			JSONObject bundle_completo;
			try {
				bundle_completo = new JSONObject(json_paso_por_popup);
				paso_por_popup=bundle_completo.getInt("paso_por_popup");
				edit1Str=bundle_completo.getString("edit1");
				edit2Str=bundle_completo.getString("edit2");
				
				checkinautologin=bundle_completo.getString("checkin");
				checkoutautologin=bundle_completo.getString("checkout");
				autologinpass=bundle_completo.getString("edit3autologinpass");
				Log.i("testin app2", edit1Str + " _ " + edit2Str);

				flag_facebook_panel_home=bundle_completo.getBoolean("flag_facebook_panel_home");
			} catch (Exception e) {
				flag_facebook_panel_home=false;
				paso_por_popup=0;
				e.printStackTrace();
			}
		}

		// es_cliente returns 1 after it has already started login for a registered client, and in
		// that case the whole routing block is skipped.
		if(es_cliente(ultimo_hotel_cambia_str)==0){//solo si no es cliente vamos al scroll

			boolean obtenido_de_posicion=false;
			if(!viene_de_pasarela){
				// A position lookup only runs when not coming from the gateway; the result is only
				// logged, but json_complejo_posicion may be set as a side effect.
				obtenido_de_posicion=obtener_posicion();
			}
			Log.i("obtenido de posicion", obtenido_de_posicion + " ");

			// Gateway route: opens the hotel named in the bundle. A missing establishment or a
			// null id ends in the catch block, and no screen is opened.
			if(viene_de_pasarela){

				try {
					Establishment intermedio_comple=getEstablishment(ID_HOTEL_INTENT,main_park.this);
					va_a_login(intermedio_comple,1);
				} catch (Exception e) {
					e.printStackTrace();
				}

			}else if(ultimo_hotel_cambia_str.equals("0")){

				String ultimo_hotel_share_value = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
				try {
					Establishment intermedio_comple=getEstablishment(ultimo_hotel_share_value,main_park.this);

					if(intermedio_comple!=null && intermedio_comple.getid_Establishment()!=0){
						va_a_login(intermedio_comple, 1);
					}else{
						salta_scroll();
					}

				} catch (Exception e) {
					e.printStackTrace();
					salta_scroll();
				}
				
			}else{
				salta_scroll();
			}
			
			ultimapestana=1;
			
			// When online with a non-empty list, this only logs; nothing is downloaded here.
			if(isNetworkConnected()){
				if(array_complejos!=null && array_complejos.length() >0){
					Log.i("bajando cosas", "bajando cosas");
				}
			}
		}

	}
	
	
    /**
     * Parses the incoming bundle off the UI thread, then hands control to backgroundStuff.
     */
    private class LongTimeConsumingOperationStuff extends AsyncTask<String, Void, Boolean> {

        public LongTimeConsumingOperationStuff() {
   	     }

        @Override
        protected void onPostExecute(Boolean result) {
        	backgroundStuff();
        }
        
		@Override
        protected void onPreExecute() {	
        }

        @Override
        protected Boolean doInBackground(final String... args) {
			// Reads the device sizes once more; the results are discarded here.
			Utils.getWidthDevice(main_park.this);
			Utils.getHeightDevice(main_park.this);

			// Reset before parsing, so a missing or malformed bundle leaves the activity in the
			// non-gateway mode.
			viene_de_pasarela=false;
        	try {
        		// If the intent had no extras, extras_pasarela is null; the exception is caught
        		// and every later field keeps its default.
        		JSONObject bundle_completo=new JSONObject(extras_pasarela.getString("bundle"));
        		class_name=bundle_completo.getString("class_name");
        		name_app=bundle_completo.getString("name_package");
        		name_app_google_play=name_app;
        		paquete_app=name_app;

				viene_de_pasarela=bundle_completo.getBoolean("viene_de_pasarela");

				clave_facebook=bundle_completo.getString("clave_facebook");

        		logo_app=bundle_completo.getInt("logo_app");
        		checkinautologin=bundle_completo.getString("checkinautologin");
				checkoutautologin=bundle_completo.getString("checkoutautologin");
				api_key=bundle_completo.getString("api_key");

				id_code_external=bundle_completo.getString("id_external");
				id_sistema_externo = bundle_completo.getInt("id_sistema_externo");

				// These two keys are optional: a failure here is logged without discarding the
				// values already read above.
				try {
					json_paso_por_popup=bundle_completo.getString("paso_por_popup");
					ID_HOTEL_INTENT=bundle_completo.getString("ID_HOTEL");
				} catch (Exception e) {
					e.printStackTrace();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			return true;
        }
    }
    
	/**
	 * Inverts the helper's no-connection check, so true means a connection exists.
	 */
	public boolean isNetworkConnected() {
		return !Funciones_aux.NoHayConexion(this);
   }
  
    
	public main_park(){
		super();
    }
    
    
    /**
     * Builds a JSONArray of Establishment objects from the stored complex list. The text comes
     * from the "-"-marked preference or, failing that, from FuncionesNodes. Any text before the
     * first '{' is dropped before parsing. A parse error on the stored text falls back to the node
     * copy. The parsed object is fed back to FuncionesNodes, and Obtener_Datos_Complex then
     * supplies the objects. Returns an empty array when no source holds a list, and null when the
     * fallback parse also fails.
     */
    public JSONArray obtener_comlejos(){//obtenemos la lista de complejos

			JSONArray array_complejos_datos=new JSONArray();
			JSONObject array_complejos_intermedio=null;

        try {
			serv_complejos = getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE,Context.MODE_MULTI_PROCESS);
			String respuesta_str=serv_complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "-");
			Log.i("obteniendo complejos", respuesta_str + " _");
			if(respuesta_str.equals("-")){
				String user_node_data = FuncionesNodes.getComplexListNode(main_park.this);
				if(user_node_data!=null && !user_node_data.equals("") && user_node_data.length()>0) {

					// For example, "xx{\"a\":1}" is parsed from index 2 as {"a":1}.
					array_complejos_intermedio = new JSONObject(user_node_data.substring(user_node_data.indexOf('{')));
				}
			}else {
				try {

					array_complejos_intermedio = new JSONObject(respuesta_str.substring(respuesta_str.indexOf('{')));

				} catch (JSONException e) {
					String user_node_data = FuncionesNodes.getComplexListNode(main_park.this);
					if(user_node_data!=null && !user_node_data.equals("") && user_node_data.length()>0) {
						array_complejos_intermedio = new JSONObject(user_node_data.substring(user_node_data.indexOf('{')));
					}
					e.printStackTrace();
				}
			}

			if (array_complejos_intermedio != null) {
				FuncionesNodes.getComplexListNode(main_park.this, array_complejos_intermedio.toString());
				ArrayList<Establishment> array_complejos_intermedio_objects = new ArrayList<Establishment>();
				array_complejos_intermedio_objects = Funciones_Utilidades.Obtener_Datos_Complex(main_park.this);

				for (int z = 0; z < array_complejos_intermedio_objects.size(); z++) {
					// JSONArray.put stores the Establishment objects themselves, so readers such
					// as salta_scroll cast array entries back to Establishment.
					array_complejos_datos.put(array_complejos_intermedio_objects.get(z));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return array_complejos_datos;
    }
    
    
    /**
     * Prepares and starts the login for one establishment; tipo is only logged. It copies the
     * hotel's name, timezone, id, coordinates and logo into extras, saves this hotel as the last
     * one (marked unchanged and connected), and records the complex id under the "user"
     * preferences. If checkVisitorEstablishment fails for this user, a visitor is created first
     * and onResponse starts Login later. Otherwise Login starts right away with
     * FLAG_ACTIVITY_CLEAR_TASK. json_complex must not be null.
     */
    public void va_a_login(Establishment json_complex, int tipo) throws JSONException {
		SharedPreferences ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		String ultimo_hotel_conexion=ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION,"0");//el ultimo hotel pero conectado a la vez

		Log.i("SR1_HOTEL", "json_comple: " + json_complex + " " + tipo);
		Log.i("salta comprobacion", "va a login sin conexion los ids son: "
				+ 82 + " " + ultimo_hotel_conexion);
		// Offline and reopening the hotel last used with a connection: no change-of-complex update
		// is needed, so the flag is cleared before it is saved below.
		if(Funciones_aux.NoHayConexion(main_park.this) && String.valueOf(json_complex.getid_Establishment()).equals(ultimo_hotel_conexion)){
			needtoupdate_cambio_complex=0;
		}

		Log.i("va_a_login tipo", tipo + " ");

		String name=json_complex.getname();
		String tim_zone=json_complex.gettimezone();
		String ID_HOTEL=String.valueOf(json_complex.getid_Establishment());
			
		String longi=String.valueOf(json_complex.getlongitud());
		String lati=String.valueOf(json_complex.getlatitud());
		int logo_id=json_complex.getid_logotipe();
		Log.i("latitudes mapa", lati + " " + longi);
		
		// Coordinates are sent as a small JSON string, for example {"long":"2.1","lat":"41.3"}.
		String complex_location="{\"long\":\""+longi+"\",\"lat\":\""+lati+"\"}";
		int mapa_offline=0;
		String content_location=String.valueOf(mapa_offline);
		
		extras.putInt("MAPA_OFFLINE_INT", Integer.valueOf(content_location));
		extras.putString("COORDENADAS", "");
		extras.putString("CLAVE_FACEBOOK", clave_facebook);
		extras.putString("CLAVE_TWITTER_CONSUMER", clave_twitter_consumer_key);
		extras.putString("CLAVE_TWITTER_SECRET", clave_twitter_secret_key);
		
		
		extras.putInt("ID_COMPLEX_APP", Integer.valueOf(ID_HOTEL));
		extras.putString("TIMEZONE", tim_zone);
		extras.putString("COMPLEX_LOCATION", complex_location);//aqui mete las coordenadas
		extras.putString("COMPLEX_NAME_HOTEL", name);
		extras.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", flag_facebook_panel_home);
		
		try{
			extras.putString("COMPLEX_NAME_HOTEL_EN", json_complex.getName_en());
		}catch(Exception e){
			e.printStackTrace();
		}

		// The stored connected hotel id, "0" by default, must be numeric, since parseInt throws on
		// any other text.
		extras.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, Integer.parseInt(ultimo_hotel_conexion));
				
		extras.putInt("ID_LOGO_COMPLEX", logo_id);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
		
		Funciones_aux.setVieneDePasarela(true, this);
		
		json_intermedio=json_complex;
		mete_datos_complex_a_share();
				
		// When no popup credentials exist, only the login type is sent and all credential fields
		// are empty strings.
		if(paso_por_popup==0){
			params_a_share(String.valueOf(json_intermedio.getlogin_type()), "", "","","","");
		}else{
			if(!viene_de_pasarela){
				params_a_share(String.valueOf(json_intermedio.getlogin_type()), edit1.getText().toString(), edit2.getText().toString(),checkinautologin,checkoutautologin,edit3autologinpass.getText().toString());
			}else{
				params_a_share(String.valueOf(json_intermedio.getlogin_type()), edit1Str, edit2Str,checkinautologin,checkoutautologin,autologinpass);
			}
		}
		
		// With "0" the login is marked "no"; "true" and "false" mark it "ya" and set the offline
		// flag to the same value. Any other value adds neither, so the Intent carries no "bundle
		// app" extra.
		if(cliente_o_no_already.equals("0")){
			loginIntent.putExtra("cliente_o_no", "no");
			loginIntent.putExtra("bundle app",extras);
		}else if(cliente_o_no_already.equals("true")){
			loginIntent.putExtra("cliente_o_no", "ya");
			loginIntent.putExtra("bundle app",extras);
			loginIntent.putExtra("boolean_flag_ofline",true);
		}else if(cliente_o_no_already.equals("false")){
			loginIntent.putExtra("cliente_o_no", "ya");
			loginIntent.putExtra("bundle app",extras);
			loginIntent.putExtra("boolean_flag_ofline",false);
		}
				
		SharedPreferences.Editor datauser=getSharedPreferences("user",Context.MODE_MULTI_PROCESS).edit();
		
		
		
		datauser.putInt("id_complex_app",Integer.valueOf(String.valueOf(json_complex.getid_Establishment()).trim()));
		datauser.commit();
		
		SharedPreferences.Editor editor_hotel = ultimo_hotel.edit();
		editor_hotel.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_complex.getid_Establishment()));
		// Writing "0" marks the hotel as unchanged, which makes the next launch take the direct
		// route in backgroundStuff.
		editor_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
		editor_hotel.putString(Login.ULTIMO_HOTEL_SHARE_CONEXION, String.valueOf(ID_HOTEL));
		Log.i("salta comprobacion", "en va a login " + needtoupdate_cambio_complex);
		editor_hotel.putInt("needtoupdate_cambio_complex",needtoupdate_cambio_complex);
		editor_hotel.commit();
		
		Log.i("clave_facebook en main_park", "= " + clave_facebook);

		capaIntro();
		Log.i("testin app4", "antes del check ");
		if(!Funciones_Utilidades.checkVisitorEstablishment(this,String.valueOf(json_complex.getid_Establishment()),userinfo)){
			// Remembering the pending id lets onResponse know it must start Login once the visitor
			// has been created.
			llendo_a_login_establishment=String.valueOf(json_complex.getid_Establishment());
			Log.i("testin app4", "despues del check " + llendo_a_login_establishment);

			creaVisitor(String.valueOf(json_complex.getid_Establishment()));
		}else{
			Log.i("testin app4", "va a login normal");
			loginIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
			startActivity(loginIntent);
		}
    }

	/**
	 * Non-empty while a visitor is being created for an establishment; iniManager clears it.
	 */
	String llendo_a_login_establishment="";

	//abrir panel intermedio
	public void panel_intermedio(Establishment json_complex, int mismo_o_no){
		try {
			json_intermedio = json_complex;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			hotel_actual=json_intermedio;
		} catch (NullPointerException e) {
			no_hay_hoteles();
			e.printStackTrace();
		}
		flag_mapa_offline_already_draw=false;
		salta_panel_intermedio(mismo_o_no);


	}
	/**
	 * Copies the bundled strings_complejo.json asset into the "strings_complejo" preference. The
	 * bytes are read one at a time into a growable buffer and decoded with the platform default
	 * charset. An IOException is only logged, and the preference then stays unset.
	 */
	public void inserta_string_desde_assets(){
		InputStream input_asset = null;		
    	try {
			input_asset = getAssets().open("strings_complejo.json");
			BufferedInputStream bufferedInputStream = new BufferedInputStream(input_asset);
		    ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);
		    
		    int current = 0;
		    while ((current = bufferedInputStream.read()) != -1) {
			        byteArrayBuffer.append((byte) current);
			}
			    
			byte[] currentDataBuff = byteArrayBuffer.toByteArray();
		    String currentDataString = new String(currentDataBuff);

		    if(input_asset!=null || !currentDataString.equals("-no hay-")){
			    share_strings = getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);
			    SharedPreferences.Editor complejo = share_strings.edit();
	    		complejo.putString("strings_complejo", currentDataString);
	    		complejo.commit();
		    }

		    input_asset.close();
			Log.i("inserto desde assets","assets");
			
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//Idioma
	public void obtiene_idioma(){
		// The display name is overwritten at once; only the country code is stored.
		String pais=getResources().getConfiguration().locale.getDisplayName();
		pais=getResources().getConfiguration().locale.getCountry();
		String lenguaje=getResources().getConfiguration().locale.getLanguage();

		Log.i("pais",pais + " ");
		Log.i("lenguaje",lenguaje + " ");

		// Java still reports the old ISO codes for Hebrew, Indonesian and Yiddish, so they are
		// changed to the current codes; change_idioma applies the same mapping, which keeps the
		// two comparable.
		if (lenguaje.equals("iw")) {
			lenguaje = "he";
		}
		else if (lenguaje.equals("in")) {
			lenguaje = "id";
		}
		else if (lenguaje.equals("ji")) {
			lenguaje = "yi";
		}				
		
		
		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor datauser=userData.edit();
		datauser.putString("country", pais);
		datauser.putString("language",lenguaje);
		datauser.commit();
	}
	
	//Strings del Servidor
	public void strings_para_login(){
		try {
			share_strings = getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);
			String json_strings_server_str=share_strings.getString("strings_complejo", "-");
			
			json_strings_server= new JSONObject(json_strings_server_str);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
		
		try {
			// getString throws on the first missing key, so fields after it keep their previous
			// values.
			str_fromserver_yes=json_strings_server.getString("YES");
			str_fromserver_no=json_strings_server.getString("NO");
			str_fromserver_change_hotel=json_strings_server.getString("CHANGE_HOTEL");
			str_fromserver_noconnection=json_strings_server.getString("NO_CONNECTION");
			str_fromserver_nodisponible=json_strings_server.getString("NOT_AVAILABLE");
			str_fromserver_call=json_strings_server.getString("WEDDING_CALL");
			str_fromserver_toclipboard=json_strings_server.getString("TO_CLIPBOARD");
			str_fromserver_sync_text=json_strings_server.getString("OVERVIEW_PRESYNC_TEXT");
			str_fromserver_sync_label=json_strings_server.getString("OVERVIEW_SYNC_LABEL");
			str_fromserver_close=json_strings_server.getString("CLOSE");
			str_fromserver_our_destinations=json_strings_server.getString("OUR_DESTINATIONS");
			str_fromserver_pleasewait=json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_user_inside=json_strings_server.getString("USER_INSIDE_HOTEL_RADIUS");	

			
			str_fromserver_another_complex_delete_user=json_strings_server.getString("ONEAPP_USER_BELONGS_ANOTHER_COMPLEX_CONTINUE");
			str_fromserver_tutorial_text=json_strings_server.getString("OVERVIEW_PRESYNC_EXPLANATION");
			str_fromserver_available_soon=json_strings_server.getString("SYNC_WILL_BE_AVAILABLE_SOON");


			
			str_fromserver_welcome_to=json_strings_server.getString("WELCOME_TO");
			
			str_fromserver_later=json_strings_server.getString("LATER");
			str_fromserver_password=json_strings_server.getString("LOGIN_PASSWORD");
			str_fromserver_makesure=json_strings_server.getString("LOGIN_WRONG");
			str_fromserver_room_number=json_strings_server.getString("LOGIN_ROOM_NUMBER");
			str_fromserver_need_pass=json_strings_server.getString("LOGIN_REQUEST_PASS");
			str_fromserver_thats_it=json_strings_server.getString("main_park_THATS_IT");
			str_fromserver_need_data=json_strings_server.getString("main_park_WE_NEED_THIS_DATA");
			str_fromserver_name_user=json_strings_server.getString("main_park_NAME_AS_PROVIDED");
			
			str_fromserver_send_mail=json_strings_server.getString("SEND_EMAIL");
			
			str_fromserver_view_resorts=json_strings_server.getString("VIEW_RESORTS");
			
			
			str_fromserver_thats_why_sync=json_strings_server.getString("FB_WHY_SYNC");
			str_fromserver_facebook1=json_strings_server.getString("FB_WHY_TEXT1");
			str_fromserver_facebook2=json_strings_server.getString("FB_WHY_TEXT2");
			str_fromserver_facebook3=json_strings_server.getString("FB_WHY_TEXT3");

			str_fromserver_enter=json_strings_server.getString("ENTER");
			str_fromserver_enter_with_facebook=json_strings_server.getString("ENTER_WITH_FACEBOOK");
			//intro
			str_fromserver_intro1_title=json_strings_server.getString("INTRO_SCREEN_IMAGES_TITLE");
			str_fromserver_intro1_desc=json_strings_server.getString("INTRO_SCREEN_IMAGES_SUBTITLE");
			
			
			
			//intro bullets1
			str_fromserver_intro_bullets_title=json_strings_server.getString("INTRO_SCREEN_BULLETS_TITLE");
			
			str_fromserver_intro_name1=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME1");
			str_fromserver_intro_name2=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME2");
			str_fromserver_intro_name3=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME3");
			str_fromserver_intro_name4=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME4");
			str_fromserver_intro_name5=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME5");
			str_fromserver_intro_name6=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME6");

			str_fromserver_intro_desc1=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC1");
			str_fromserver_intro_desc2=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC2");
			str_fromserver_intro_desc3=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC3");
			str_fromserver_intro_desc4=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC4");
			str_fromserver_intro_desc5=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC5");
			str_fromserver_intro_desc6=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC6");

			
			//meetme
			
			str_fromserver_get_from_face=json_strings_server.getString("GET_FROM_FACEBOOK");
			str_fromserver_name=json_strings_server.getString("NAME");
			str_fromserver_birthday=json_strings_server.getString("BIRTHDAY");
			str_fromserver_gender=json_strings_server.getString("GENDER");
			str_fromserver_comes_with=json_strings_server.getString("SELECT_COMES_WITH");
			str_fromserver_alone=json_strings_server.getString("ALONE");
			str_fromserver_couple=json_strings_server.getString("COUPLE");
			str_fromserver_friends=json_strings_server.getString("FRIENDS");
			str_fromserver_children=json_strings_server.getString("CHILDREN");		
			str_fromserver_accept_meetme=json_strings_server.getString("ACCEPT_MEETME_TEXT");
			str_fromserver_save=json_strings_server.getString("SAVE");
			
			
			str_fromserver_user_wish_picture=json_strings_server.getString("USER_PICTURE_WISH_ADD");
			str_fromserver_user_options_photo=json_strings_server.getString("SELECT_OPTION");
			str_fromserver_user_fromgallerycamera=json_strings_server.getString("FROM_GALLERY_CAMERA");
			str_fromserver_user_deletefoto=json_strings_server.getString("USER_PICTURE_DELETE");
			str_fromserver_user_useuploaded=json_strings_server.getString("USER_PICTURE_USE_UPLOADED");
			str_fromserver_user_usefbphoto=json_strings_server.getString("USER_PICTURE_USE_FB");
			str_fromserver_trylater=json_strings_server.getString("TRY_MORE_LATER");
			
			str_fromserver_cancel=json_strings_server.getString("CANCEL");
		
			str_fromserver_skip_step=json_strings_server.getString("SKIP_THIS_STEP");
			str_fromserver_faltanparametros=json_strings_server.getString("MUST_FILL_ALL");
			str_fromserver_ok=json_strings_server.getString("OK");			
			str_fromserver_select_destination=json_strings_server.getString("SELECT_DESTINATION");			
			str_fromserver_download_hotel_info=json_strings_server.getString("DOWNLOAD_HOTEL_INFO");			

			
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the first establishment whose autologin radius contains the device's last known
	 * position. It uses the best provider's last fix and falls back to the "network" provider when
	 * that fix is missing or at 0,0. On a match it stores the establishment in
	 * json_complejo_posicion and returns true. It returns false when no fix or list exists, no
	 * radius matches, or a coordinate string fails to parse. Any other exception is logged, and
	 * false is returned.
	 */
	public boolean obtener_posicion(){

		try {
			locationManager=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
			Criteria criteria= new Criteria();
			bestProvider=locationManager.getBestProvider(criteria, false);
			Location location=locationManager.getLastKnownLocation(bestProvider);
			Log.i("bestProvider", bestProvider + " ");

			if(location!=null && (location.getLatitude()!=0 || location.getLongitude()!=0)){//si existe la localizacion y tiene datos
				if(location!=null){
					Log.i("criteria", "criteria");

					lat=location.getLatitude();
					longi=location.getLongitude();
				}
			}else{
				bestProvider="network";
				Location location1=locationManager.getLastKnownLocation(bestProvider);
				if(location1!=null){//si existe la localizacion
					if(location1!=null){
						Log.i("network", "network");

						lat=location1.getLatitude();
						longi=location1.getLongitude();
					}
				}
			}

			// A fix with either coordinate exactly 0 is treated as no position.
			if(lat!=0 && longi!=0){
				if(array_complejos!=null){
					int number_of_items=array_complejos.length();
					String radius_punto="";
					String longitud_punto="";
					String latitud_punto="";
					Establishment objetito_complex_posicion_intermedio_second=null;

					for(int i=0;i< number_of_items;i++){

						try {
							objetito_complex_posicion_intermedio_second=(Establishment) array_complejos.get(i);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						radius_punto=String.valueOf(objetito_complex_posicion_intermedio_second.getautologinRadio());
						longitud_punto=String.valueOf(objetito_complex_posicion_intermedio_second.getlongitud());
						latitud_punto=String.valueOf(objetito_complex_posicion_intermedio_second.getlatitud());
						if(radius_punto!=null && !radius_punto.equals("") && longitud_punto!=null && latitud_punto!=null){
							Double radius_double=(double) 0;
							Double complex_longitud=(double) 0;
							Double complex_latitud=(double) 0;
							try {
								radius_double=Double.parseDouble(radius_punto);
								complex_longitud=Double.parseDouble(longitud_punto);
								complex_latitud=Double.parseDouble(latitud_punto);
							} catch (NumberFormatException e) {
								e.printStackTrace();
								return false;
							}
							// Establishments at 0 latitude or 0 longitude are skipped.
							if(complex_latitud!=0 && complex_longitud!=0 ){
								Location location_complex=new Location("");
								location_complex.setLatitude(complex_latitud);
								location_complex.setLongitude(complex_longitud);

								Location location_android=new Location("");
								location_android.setLatitude(lat);
								location_android.setLongitude(longi);

								// distanceTo gives metres; for example, a point 150 m away from a
								// resort with radius 200 counts as inside and returns true.
								float distancia=location_android.distanceTo(location_complex);
								if(distancia <=radius_double ){//si estamos dentro
									json_complejo_posicion=objetito_complex_posicion_intermedio_second;
									return true;
								}

							}
						}

					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Returns 1 after starting login (tipo 2) when the hotel was not changed ("0"), user info is
	 * loaded, the user belongs to the stored last hotel and that hotel is found with a non-zero
	 * id; otherwise it returns 0 and starts nothing.
	 */
	public int es_cliente(String ultimo_hotel_cambia_str){
		if(ultimo_hotel_cambia_str.equals("0") && userinfo!=null){
			
			String ultimo_hotel_share_value = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
			if(userinfo.checkUserInComplex(Integer.parseInt(ultimo_hotel_share_value))){
				Establishment nuevo_json=null;
				try {
					Log.i("entra al parque", "es cliente");
					nuevo_json = getEstablishment(ultimo_hotel_share_value,main_park.this);
					if(nuevo_json!=null && nuevo_json.getid_Establishment()!=0){
						va_a_login(nuevo_json, 2);
						return 1;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}
		return 0;
	}
  	
  	public void pinta_imagenes_online(ImageView logo_hotel){

		Funciones_aux.TratamientoDeImagenesTemplate(this,"GENERAL_NO_IMAGE", logo_hotel , 1);
	}

	/**
	 * A full turn about the view's centre every 1200 ms, with linear speed, repeating without end.
	 */
	public void rotacion_animacion(){
		rotation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		rotation.setRepeatMode(Animation.RESTART);
		rotation.setRepeatCount(Animation.INFINITE);
	}

	/**
	 * Decides what opening json_intermedio leads to. For a different hotel (1), offline and not
	 * the last connected hotel shows a no-connection toast. If users exist, the confirm dialog
	 * task runs; if not, the code goes straight to borra_por_cambio_complex. For the same hotel
	 * (0), an enabled hotel is saved as last and the wait task starts login; a disabled one shows
	 * the not-yet-available toast.
	 */
	public void salta_panel_intermedio(int mismo_o_no){
		SharedPreferences ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		String ultimo_hotel_conexion=ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION,"0");
		String id_complejo=String.valueOf(json_intermedio.getid_Establishment());

		Log.i("salta comprobacion", "sin conexion los ids son: " + id_complejo + " " + ultimo_hotel_conexion);
		if(Funciones_aux.NoHayConexion(main_park.this) && id_complejo.equals(ultimo_hotel_conexion)){
			needtoupdate_cambio_complex=0;
			SharedPreferences.Editor editor = ultimo_hotel.edit();
			editor.putInt("needtoupdate_cambio_complex", 0);
			editor.commit();
			Log.i("salta comprobacion", "mete needtoupdate a 0");
		}

		if(mismo_o_no==1){
			if(!isNetworkConnected() && !id_complejo.equals(ultimo_hotel_conexion)){
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
			}else{
				UsersDbAdapter usersDb = new UsersDbAdapter(this);
				usersDb.open();
				Cursor cursor_users = usersDb.fetchAllUsers();
				// The cursor and the database are closed on both branches before any dialog or
				// login step starts.
				if(cursor_users.getCount()!=0){
					cursor_users.close();
					usersDb.close();
					new LongTimeConsumingOperationCambioHotel().execute();
				}else{
					cursor_users.close();
					usersDb.close();
					borra_por_cambio_complex();
				}
			}
		}else{
			getSharedPreferences("assetsInside", Context.MODE_MULTI_PROCESS).getString("first_login_assets", "0");
			if(!isNetworkConnected() && !id_complejo.equals(ultimo_hotel_conexion)){
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key(context, "NO_CONNECTION"));
			}else if(obtiene_enabled_del_hotel(json_intermedio)){
				SharedPreferences.Editor editor = ultimo_hotel.edit();
				editor.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getid_Establishment()));
				editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
				editor.commit();
				new LongTimeConsumingOperation().execute();
			}else{
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_available_soon);
			}
		}
	}

	/**
	 * For an enabled hotel, saves it as the last one, marked unchanged, and calls va_a_login (tipo
	 * 3); for a disabled hotel it only shows the toast. It runs directly or after the user
	 * confirms in the change-hotel dialog.
	 */
	public void borra_por_cambio_complex(){
		if(obtiene_enabled_del_hotel(json_intermedio)){
			SharedPreferences.Editor editor = ultimo_hotel.edit();
			editor.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getid_Establishment()));
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();
			try {
				Log.i("salta comprobacion", "need en borra1 " + needtoupdate_cambio_complex);
				va_a_login(json_intermedio, 3);
			} catch (JSONException e) {
				Log.i("salta comprobacion", "need en borra2 " + needtoupdate_cambio_complex);
				e.printStackTrace();
			}
		}else{
			FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_available_soon);
		}
	}

	/**
	 * Same one-pass asset copy as inserta_string_desde_assets, for fonts_strings.json into the
	 * "fonts_strings" preference.
	 */
	public void inserta_fonts(){
		InputStream input_asset = null;
		try {
			input_asset = getAssets().open("fonts_strings.json");
			BufferedInputStream bufferedInputStream = new BufferedInputStream(input_asset);
			ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);

			int current = 0;
			while ((current = bufferedInputStream.read()) != -1) {
				byteArrayBuffer.append((byte) current);
			}

			byte[] currentDataBuff = byteArrayBuffer.toByteArray();
			String currentDataString = new String(currentDataBuff);

			if(input_asset!=null || !currentDataString.equals("-no hay-")){
				SharedPreferences fonts_strings = getSharedPreferences("fonts_strings",Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor fonts = fonts_strings.edit();
				fonts.putString("fonts_strings", currentDataString);
				fonts.commit();
			}

			input_asset.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only a status of 1 counts as enabled; a null establishment or any error gives false.
	 */
	public boolean obtiene_enabled_del_hotel(Establishment establecimiento){
		try {
			String status=String.valueOf(establecimiento.getstatus());
			Log.i("testin app4", "status hotel " + status);
			return status.equals("1");
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Opens the establishment found by obtener_posicion. Like the same-hotel branch of
	 * salta_panel_intermedio, it saves the hotel as last and runs the wait task only when the
	 * hotel is enabled.
	 */
	public void a_login_desde_popup(){
		Log.i("11", "11");
		json_intermedio=json_complejo_posicion;
		try {
			hotel_actual=json_intermedio;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
		mete_datos_complex_a_share();

		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,Context.MODE_MULTI_PROCESS);
		ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE,"1");

		if(obtiene_enabled_del_hotel(json_intermedio)){
			SharedPreferences.Editor editor = ultimo_hotel.edit();
			editor.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getid_Establishment()));
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();
			new LongTimeConsumingOperation().execute();
		}else{
			FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_available_soon);
		}
	}

	/**
	 * Copies the city and autologin radius of json_intermedio into extras; a null json_intermedio
	 * is caught, and extras then keeps any earlier values.
	 */
	public void mete_datos_complex_a_share(){
		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		userData.edit();
		try {
			String complex_city=json_intermedio.getcity();
			String complex_radius=String.valueOf(json_intermedio.getautologinRadio());
			extras.putString("complex_radius", complex_radius);
			extras.putString("complex_city", complex_city);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * JSON variant of mete_datos_complex_a_share that reads "city" and "radius"; a missing key
	 * leaves extras unchanged.
	 */
	public void mete_datos_complex_a_shareParques(JSONObject json_complex){
		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		userData.edit();
		try {
			String complex_city=json_complex.getString("city");
			String complex_radius=json_complex.getString("radius");
			extras.putString("complex_radius", complex_radius);
			extras.putString("complex_city", complex_city);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same one-pass asset copy, for ts_complex.json into the "complejos" key of the "ts_complex"
	 * preference.
	 */
	public void mete_timestamps_complejos(){
		InputStream input_asset = null;
		try {
			input_asset = getAssets().open("ts_complex.json");
			BufferedInputStream bufferedInputStream = new BufferedInputStream(input_asset);
			ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(50);

			int current = 0;
			while ((current = bufferedInputStream.read()) != -1) {
				byteArrayBuffer.append((byte) current);
			}

			byte[] currentDataBuff = byteArrayBuffer.toByteArray();
			String currentDataString = new String(currentDataBuff);

			if(input_asset!=null || !currentDataString.equals("-no hay-")){
				SharedPreferences ts_complex = getSharedPreferences("ts_complex",Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor complejos = ts_complex.edit();
				complejos.putString("complejos", currentDataString);
				complejos.commit();
			}

			input_asset.close();
			Log.i("inserto desde assets","assets");

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    
	/**
	 * Puts the login type and the credential fields into extras under the keys Login reads; empty
	 * strings stand for no credential.
	 */
	public void params_a_share (String typeAut, String edit1, String edit2,String checkIn,String checkOut,String password ) {
		
		extras.putString ("type_authentication_login", typeAut);
		extras.putString ("authentication_name", edit1);
		extras.putString ("authentication_room_pass", edit2);
		
		extras.putString ("authentication_check_in", checkIn);
		extras.putString ("authentication_check_out", checkOut);

		extras.putString ("authentication_autologin_password", password);
		
		Log.i("parametros a login2",typeAut + " ");
	}
	
	/**
	 * True when the device language, after the same legacy-code mapping used in obtiene_idioma,
	 * differs from the stored "language"; on a first run the stored value is "" and the result is
	 * true.
	 */
	public boolean change_idioma(){

	    	String pais=getResources().getConfiguration().locale.getDisplayName();
			pais=getResources().getConfiguration().locale.getCountry();
			String lenguaje=getResources().getConfiguration().locale.getLanguage();

			if (lenguaje.equals("iw")) {
				lenguaje = "he";
			}
			else if (lenguaje.equals("in")) {
				lenguaje = "id";
			}
			else if (lenguaje.equals("ji")) {
				lenguaje = "yi";
			}				


			userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			String language=userData.getString("language", "");
			
			if(!lenguaje.equals(language)){
				return true;
			}
	    	
	    	return false;
	    }
    
	/**
	 * Resource ids and a colour that Login reads from extras.
	 */
	public void funcion_nuevas_imagenes_a_extras(){


		extras.putInt("draw_bullet",R.drawable.bullet);
		extras.putInt("draw_fondo_logo_main_park", R.drawable.fondo_logo_main);
		extras.putInt("draw_fondo_tabla",R.drawable.fondo_tabla);
		extras.putInt("draw_logo_melia2",R.drawable.logo_melia2);
		extras.putInt("draw_logo_spa",R.drawable.logo_spa);
		extras.putInt("draw_menu_resort",R.drawable.menu_resort);
		extras.putInt("draw_night_no_video",R.drawable.transpar);
		extras.putInt("draw_sync_fondo",R.drawable.transpar);
		extras.putInt("draw_syncgiro",R.drawable.syncgiro);
		extras.putInt("draw_logo_zoom",R.drawable.logo_palladium_zoom);
		extras.putInt("draw_lado_zoom",1);
		extras.putInt("color_fondos_travel",Color.WHITE);






	}
	
	
	/**
	 * Sets the first-time flag to "1" each time login is prepared.
	 */
	public void capaIntro(){

			SharedPreferences seguridad_meetme = getSharedPreferences("first_time_app_already",Context.MODE_MULTI_PROCESS);
		    SharedPreferences.Editor seguridad = seguridad_meetme.edit();
			seguridad.putString("first_time_app_already", "1");
		    seguridad.commit();

	}
    /**
     * On RESULT_OK the picked image URI replaces Login.selectedImage. The photo load then runs on
     * every result, so a cancelled pick retries the previous URI. A return value of 0 shows the
     * size toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent); 
        if(resultCode == RESULT_OK){  
        	Login.selectedImage = imageReturnedIntent.getData();
        }
        
        ImageManagerPhotoUser ImManagerUserPhone = new ImageManagerPhotoUser();
        
        if(   ImManagerUserPhone.DownloadFromUriPhone(this,"photo_user",Login.selectedImage,Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT)==0 ){
			FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), "Image Size too big");
		}
    }

	/**
	 * Stores which photo source is chosen under "user_photo_or_facebook" in the global
	 * preferences.
	 */
	public void pinta_share_foto_face(String pongo){

		Funciones_aux.insertaVariosElementosShared(this, "share_pref_global", "user_photo_or_facebook", pongo, 0);
    }
    
	/**
	 * Picks the establishment whose external id for id_sistema_externo equals id_code_external. If
	 * none matches, the loop ends on the last entry, so that one is used. An empty or null list
	 * does nothing. The result goes to panel_intermedio with 1 when it differs from the stored
	 * last hotel and 0 otherwise; any error while comparing also uses 0.
	 */
	public void salta_scroll(){

        int number_of_items= array_complejos!=null ? array_complejos.length() : 0;
        Log.i("num_filas", number_of_items + " ");
        if(number_of_items!=0){

    		LayoutInflater.from(this);
    		Establishment objetito_complex=null;
    		
    		for(int i=0;i< number_of_items;i++){

    				try {
						objetito_complex=(Establishment) array_complejos.get(i);

						if(objetito_complex.getExternalIdFromExternalSystem(id_sistema_externo).equals(id_code_external)){
							break;
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
    		}
			String id_complejo_pulsado=String.valueOf(objetito_complex.getid_Establishment());

			try {
				ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

				String id_complejo_equipo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

				Log.i("ids comparacion", id_complejo_pulsado + " " + id_complejo_equipo);
				if(!id_complejo_pulsado.equals(id_complejo_equipo)){
					panel_intermedio(objetito_complex,1);
				}else{
					panel_intermedio(objetito_complex,0);
				}

			} catch (Exception e) {
				panel_intermedio(objetito_complex,0);
				e.printStackTrace();
			}
        }
       }  
    

	
	/**
	 * Shows the yes/no dialog for moving to another complex. Its work is done in onPreExecute and
	 * in the button listeners, and doInBackground and onPostExecute do nothing. Yes dismisses the
	 * dialog and continues with borra_por_cambio_complex; No only dismisses it.
	 */
	private class LongTimeConsumingOperationCambioHotel extends AsyncTask<String, Void, Boolean> {
		 private Dialog dialog;
		 
	        public LongTimeConsumingOperationCambioHotel() {
	        	dialog = new Dialog(main_park.this,  R.style.Dialog);
	      	     // custom dialog
	        	dialog.setContentView(R.layout.custom_dialog_yes_no_zero);
	        	  
	        	   }

	        @Override
	        protected void onPreExecute() {	
	        	Log.i("on pre", "execute");

				// The dialog title uses the stored complex app name, falling back to the app_name
				// resource.
				SharedPreferences name_app_preference = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
			    String name_app=name_app_preference.getString("complex_name_app", getResources().getString(R.string.app_name));

				TextView titlecustomdialog = (TextView) dialog.findViewById(R.id.titlecustomdialog);
			    titlecustomdialog.setText(name_app);
			    TextView textcustomdialog = (TextView) dialog.findViewById(R.id.textcustomdialog);
			    textcustomdialog.setText(str_fromserver_another_complex_delete_user);
			    Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog, 0, main_park.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog, 0, main_park.this);
			    ImageView im_dialog =(ImageView) dialog.findViewById(R.id.relcustomdialog);
			    Funciones_imagenes.TratamientoDeImagenesTemplate(main_park.this,"GENERAL_SYNC_POPUP", im_dialog, 2);
			    
			    Button imagecustomdialog_yes = (Button) dialog.findViewById(R.id.imagecustomdialog_yes);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main_park.this,"GENERAL_POPUP_YES", imagecustomdialog_yes );
				Button imagecustomdialog_no = (Button) dialog.findViewById(R.id.imagecustomdialog_no);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main_park.this,"GENERAL_POPUP_NO", imagecustomdialog_no );

				
				imagecustomdialog_yes.setText(str_fromserver_yes);
				imagecustomdialog_no.setText(str_fromserver_no);

				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", imagecustomdialog_yes, 0, main_park.this);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE", imagecustomdialog_no, 0, main_park.this);
			    Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_yes, main_park.this,DEVICE_HEIGHT);//por si es tam tablet
			    Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_no, main_park.this,DEVICE_HEIGHT);//por si es tam tablet
			    
				dialog.setCancelable(true);
			    dialog.show();
			    
			    imagecustomdialog_yes.setOnClickListener(new Button.OnClickListener(){
	                public void onClick(View v) {
	                	System.gc();
	                	if (dialog.isShowing()) {
	   						dialog.dismiss();
	   					}	
	                	borra_por_cambio_complex();    	
	               }
	             });
	            imagecustomdialog_no.setOnClickListener(new Button.OnClickListener(){
	                public void onClick(View v) {
	                	if (dialog.isShowing()) {
	   						dialog.dismiss();
	   					}	
	               }
	             });            
	        }
	        
	        @Override
	        protected Boolean doInBackground(final String... args) {

	        	return true;
	        }

	        @Override
	        protected void onPostExecute(Boolean result) {

	        }        
	    }
	
	/**
	 * Shows a non-cancelable please-wait dialog, calls va_a_login (tipo 4) for json_intermedio
	 * from doInBackground, then dismisses the dialog in onPostExecute. A dismissal that throws
	 * IllegalArgumentException is only logged.
	 */
	private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean> {
		 private Dialog dialog;

	        public LongTimeConsumingOperation() {
	        	dialog = new Dialog(main_park.this,  R.style.Dialog);
	        	  dialog.setContentView(R.layout.custom_dialog_ok_zero);
	        	   }

	        @Override
	        protected void onPreExecute() {	
	                Log.i("on pre", "execute");

					SharedPreferences name_app_preference = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
				    String name_app=name_app_preference.getString("complex_name_app",getResources().getString(R.string.app_name));
				    	
				    TextView titleDialog = (TextView) dialog.findViewById(R.id.titlecustomdialog);

				    titleDialog.setText(name_app);
				    TextView textcustomdialog = (TextView) dialog.findViewById(R.id.textcustomdialog);
				    textcustomdialog.setText(str_fromserver_pleasewait);
				    
				    Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titleDialog, 0, main_park.this);
					Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog, 0, main_park.this);
					
				    ImageView im_dialog =(ImageView) dialog.findViewById(R.id.relcustomdialog);
				    Funciones_imagenes.TratamientoDeImagenesTemplate(main_park.this,"GENERAL_SYNC_POPUP", im_dialog, 1);

					Button imagecustomdialog_ok_temp = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);
					// The OK button is given a transparent background, so the dialog shows no
					// usable button until it is dismissed.
					imagecustomdialog_ok_temp.setBackgroundResource(R.drawable.transparente );

	    		    dialog.setCancelable(false);
	    		    dialog.show();
	        }
	        
	        @Override
	        protected Boolean doInBackground(final String... args) {

				Log.i("EMPIEZA a ", "bajar night");


				try {
					va_a_login(json_intermedio, 4);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				return true;
	        }

	        @Override
	        protected void onPostExecute(Boolean result) {
	        	Log.i("on post", "execute");
	        	try {
	        		if (dialog.isShowing()) {
						dialog.dismiss();
					}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				}


	        }        
	    }
	
    /**
     * Clears any pending visitor login, feeds the stored user node JSON to FuncionesNodes, then
     * builds userinfo from it.
     */
    public void iniManager(){
    		llendo_a_login_establishment="";
        String JsonShared=FuncionesNodes.loadSharedUnique(this,"user_node_shared");
        FuncionesNodes.getUserInfoNode(this,JsonShared);

    	userinfo= Funciones_Utilidades.Obtener_Info_User(main_park.this);
    }


	public void getUserLogin(String user_info) {

	}

	/**
	 * Web service callback. A trailing "null" is removed first: for example "[1]null" (7
	 * characters) becomes "[1]". Only success (id 0) is handled. Call type 0 stores a new complex
	 * list and re-runs the selection. Call type 2 stores the new user info, notes today's date on
	 * the first visitor call, and marks the visitor as existing. If a login was pending, it then
	 * starts Login.
	 */
	@Override
	public void onResponse(int id_sucess, String data_json,int type_call) {

		if(data_json !=null && data_json.length()>4 && data_json.substring(data_json.length()-4, data_json.length()).equals("null")){
			data_json=data_json.substring(0, data_json.length()-4);
		}

		switch (id_sucess){
			case 0:// success

				if(type_call==0){
					FuncionesNodes.getComplexListNode(main_park.this, data_json);

					FuncionesNodes.saveSharedUnique(this,Login.COMPLEJOS_HOTELEROS_SHARE,data_json);
					actualizaListaComplejos();

				}else if(type_call==2){

					FuncionesNodes.getUserInfoNode(this, data_json);
					userinfo = Funciones_Utilidades.Obtener_Info_User(main_park.this);// cargar la info del front

					FuncionesNodes.saveSharedUnique(this, "user_node_shared", data_json);
					// The first-time check must run before setAlreadyVisitor below, since that
					// call makes the check return true from then on.
					if(!checkFirtTimeCallComplexList() && !Funciones_aux.NoHayConexion(main_park.this) &&
							!Utils.checkStr(llendo_a_login_establishment)){
						Log.i("testin app4", "llama a complexlist");

						SharedPreferences ultimo_dia_entrada = getSharedPreferences("ultimo_dia_entrada",Context.MODE_MULTI_PROCESS);
						SharedPreferences.Editor editor = ultimo_dia_entrada.edit();
						editor.putInt("ultimo_dia_entrada", dia_de_hoy);
						editor.commit();

					}

					setAlreadyVisitor();

					if(Utils.checkStr(llendo_a_login_establishment)){
						Log.i("testin app4 ", "a login por onresponse " + llendo_a_login_establishment);
						loginIntent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TASK );
						startActivity(loginIntent);
					}
				}


				break;
		}


	}

	public void callComplexList() {

		new WebServices(main_park.this,this).getComplexList();
	}

	/**
	 * Creates a visitor with an empty hotel id once, while no visitor has been recorded; returns
	 * whether the call was made.
	 */
	public boolean callsVisitorFirstTime() {
		if(!checkFirtTimeCallComplexList()) {
			new WebServices(main_park.this, this,"").createVisitor();//lo lanza la primera vez
			return true;
		}
		return false;
	}

	public void creaVisitor(String id_hotel){
		new WebServices(main_park.this,this,id_hotel).createVisitor();
	}
	
	/**
	 * Both helpers send fixed literal credentials through WebServices for the given hotel id.
	 */
	public void loginRoomPass(String id_hotel){
		new WebServices(main_park.this,this,id_hotel).loginRoomPassword("5000","hola");
	}
	
	public void loginAutologin(String id_hotel){
		new WebServices(main_park.this,this,id_hotel).autologin("7005","pepeeee","2014-04-18","2014-04-23");
	}
	
	
	


	/**
	 * Looks the establishment up by id through FuncionesUtils.
	 */
	public Establishment getEstablishment(String id_hotel,Context context){
		return FuncionesUtils.getEstablishmentFromArrayEstablishments(id_hotel, context);
	}

	/**
	 * True once the "visitor_already_shared" value is anything but the default "0";
	 * setAlreadyVisitor sets it to "1".
	 */
	public boolean checkFirtTimeCallComplexList(){
		SharedPreferences ultimo_hotel = getSharedPreferences("visitor_already_shared",Context.MODE_MULTI_PROCESS);

		String visitor_already = ultimo_hotel.getString("visitor_already_shared", "0");

		if(visitor_already!=null && !visitor_already.equals("0")) {
			return true;
		}
		return false;
	}

	public void setAlreadyVisitor(){
		SharedPreferences ultimo_hotel = getSharedPreferences("visitor_already_shared",Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editor = ultimo_hotel.edit();
		editor.putString("visitor_already_shared", "1");
		editor.commit();

	}

	public void pruebas(){
		creaVisitor("");
	}

	public void no_hay_hoteles(){}
	/**
	 * Reloads the complex list from storage and runs the selection again; any error is logged and
	 * the current list is kept.
	 */
	public void actualizaListaComplejos(){

		try {
			array_complejos = obtener_comlejos();
			salta_scroll();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * Copies the user's credentials JSON by way of its string form, starting from an empty object
	 * if that fails, and adds a fixed type-1 entry under the key String.valueOf(id). Returns the
	 * merged object, or null if adding the entry fails.
	 */
	public JSONObject meteCredencialesTest(Context context, int id, User_Info user_info) {
		JSONObject credenciales = null;
		try {
			credenciales = new JSONObject(user_info.getCredentials().toString());
		} catch (Exception e) {
			credenciales = new JSONObject();
			e.printStackTrace();
		}

		try {
			JSONObject userData_objEstId = new JSONObject();

			userData_objEstId.put("id", id);
			userData_objEstId.put("type", "1");
			userData_objEstId.put("room", "7005");
			userData_objEstId.put("name_pass", "pepeeee");

			credenciales.put(String.valueOf(id), userData_objEstId);

			return credenciales;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Replaces userinfo with the copy stored in shared preferences; backgroundStuff calls it after
	 * iniManager, so this copy is the one es_cliente uses.
	 */
	public void iniUser(){
		userinfo = FuncionesNodes.loadUserInfoFromShared(main_park.this);
	}

}
