/*
 * Runs the app's entry screen. It first reads the launch parameters from the intent's "bundle"
 * extra off the UI thread. Then, on the UI thread, it copies first-run data from assets into
 * preferences and databases, loads the park list from the cached ElasticSearch node, and either
 * draws that list or goes straight to a remembered or requested park. A chosen park passes through
 * panel_intermedio and salta_panel_intermedio into va_a_login, which fills the static extras
 * bundle and Intent i for Login, creating a visitor through WebServices first when the park has
 * none. Server replies arrive in onResponse and onResponseElastic, keyed by a caller code, and
 * push messages arrive in onResponsePush. Most screen and session state sits in static fields
 * shared with the static helpers, so every path relies on onCreate having set me, context, net and
 * net_elastic first.
 */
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
import android.app.Activity;
import android.app.AlertDialog;
import android.view.WindowManager;
import android.widget.ScrollView;
import java.io.File;
import java.util.Calendar;
import org.json.JSONException;
import smart.resortuno.Login;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import android.app.NotificationManager;
import android.database.Cursor;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.TreeMap;
import org.apache.http.util.ByteArrayBuffer;
import android.graphics.BitmapFactory;
import android.location.Criteria;
import android.location.Location;
import android.text.ClipboardManager;
import java.io.FileNotFoundException;
import smart.resortuno.lib.FuncionesUtils;
import android.content.ActivityNotFoundException;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import smart.resortuno.db.UsersDbAdapter;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.BuildingsDbAdapter;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.DeportesDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.InfoDbAdapter;
import smart.resortuno.db.PremiumCatDbAdapter;
import smart.resortuno.db.PremiumServAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.RestaurantesDbAdapter;
import smart.resortuno.db.RoomsDbAdapter;
import smart.resortuno.db.SpasDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import java.util.TimerTask;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import java.util.Date;
import smart.resortuno.fragments.FragmentMeetmeEstandarActivity;
import smart.resortuno.tools.Funciones_imagenes;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import androidx.fragment.app.Fragment;
import java.util.List;
import smart.resortuno.communication.ImageManagerPhotoUser;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.push.Gestion_Push;
import es.obnotix.parkparquesreunidos.function.Funciones_Visitor;
import es.obnotix.parkparquesreunidos.utils.UtilsParques;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_TerminosCondiciones;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.webservices.WebServices;
import android.net.Uri;
import android.webkit.WebSettings;
import es.obnotix.parkparquesreunidos.elastic.Funciones_Elastic;
import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.selectorcomplejos.swipe.PageControl;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import android.net.http.SslError;
import android.text.InputType;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import es.obnotix.parkparquesreunidos.function.Funciones_User_Info;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Login;
import es.obnotix.parkparquesreunidos.utils.Class_User_Info_Register;
import es.obnotix.parkparquesreunidos.views.View_EnterLogin;
import es.obnotix.parkparquesreunidos.views.View_RegisterLogin;
import java.util.Collections;
import java.util.Comparator;
import smart.resortuno.lib.UtilsActivitiesNavegacion;
import smart.resortuno.social.ConstantesSocial;

/**
 * Startup activity: it reads its launch parameters from the "bundle" extra, shows the welcome and
 * intro slides, the park and complex lists loaded from ElasticSearch and the buy-tickets panel, builds
 * the login and meetme form, and hands off to Login. It implements the network, push, dialog and
 * fragment callback interfaces and registers itself in the static net, net_elastic and
 * interface_Push fields. Many views and state live in static fields, so the static helpers
 * (va_a_login, pintamos_coverflow, params_a_share) reach them through getMe() and context, shared
 * with whichever instance last ran onCreate.
 */
public class main extends FragmentActivity implements 	NetworkInterface, DialogInterface.OnDismissListener,ListenerFragmentDialogLogin, NetworkInterfaceElastic,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,Interface_Push
{

	/**
	 * Preference file and key under which obtener_comlejos saves the ElasticSearch park node when
	 * the cached list is empty. That method writes the same text as a literal, so the two must
	 * change together.
	 */
	static public final String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";

	static String clave_twitter_consumer_key="";
	static String clave_twitter_secret_key="";

	/**
	 * Set while a park tile tap is being handled in scroll_complex and scroll_complex_concirculos.
	 * finalizaThinkings and the tap error paths set it back to false.
	 */
	static boolean pulsa_boton_park=false;

	boolean pulsa_boton_geo = false;
	/**
	 * Guards the welcome Start button, so repeated taps hide the slides and write the 'bienvenida'
	 * flag only once. rellena_layoutsBienvenida resets it to false each time the slides are
	 * filled.
	 */
	boolean pulsa_boton_start = false;
	/**
	 * Logo at the top of the park screen. backgroundStuff finds it, sets its image and hides it.
	 */
	static ImageView logo_arriba;

	/**
	 * Screen size in pixels used by every layout calculation below. backgroundStuff overwrites
	 * both with Utils.getWidthDevice and getHeightDevice, so sizes computed before that call use
	 * 480 by 800.
	 */
	static int DEVICE_WIDTH = 480;
	static int DEVICE_HEIGHT = 800;

	/**
	 * Intent aimed at Login, created once in backgroundStuff. va_a_login adds the extras bundle
	 * and the client flags to it, and gestionCreateVisitor starts it, so it must exist before any
	 * park is chosen.
	 */
	private static Intent i;

	TextView textedit1;
	TextView textedit2;
	TextView tx_save;
	TextView tx_skip;
	TextView tx_start;
	TextView tx_coming_picked;
	TextView tx_birth_picked;

	/**
	 * Day of the year (1 to 366) taken in backgroundStuff. It is written as 'ultimo_dia_entrada'
	 * after an Elastic or complex-list fetch, so later launches can compare against it.
	 */
	int dia_de_hoy=-1;
	/**
	 * Scratch blob and bitmap for decoding the user photo in TratamientoDeFotosUser and
	 * TratamientoDeFotosFacebook. Both are set back to null once the image is on screen.
	 */
	private byte[] imagen_blob;
	private Bitmap imagen_selected ;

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

	/**
	 * Welcome slides, the three Facebook explanation pages, the park pages and the gallery pages.
	 * libera_memoria empties the last two and sets them to null.
	 */
	SwipeView mSwipeViewBienvenida;
	SwipeView mSwipeView_fbk;
	SwipeView mSwipeView = null;
	SwipeView mSwipeViewGal = null;

	/**
	 * This activity as push listener. onCreate sets it, scroll_complex hands it to Gestion_Push
	 * while the list is shown, and a tile tap hands null so pushes stop while a park opens.
	 */
	static Interface_Push interface_Push;

	//MEETME
	ImageView logo_zoom;
	ImageView im_button_foto;

	ImageView check_face;
	ImageView check_meetme;


	/**
	 * Login panels kept statically so the login helpers can reach them. libera_memoria sets them
	 * to null.
	 */
	static public LinearLayout linear_selector_login;
	static public LinearLayout linear_login_credenciales;
	static public LinearLayout linear_login_registro;


	RadioGroup swipe_radiogroup;
	RadioGroup swipe_radiogroupGal;
	RadioGroup swipe_radiogroupBienvenida;
	RadioGroup swipe_radiogroupIntro;
	RadioGroup swipe_radiogroup_fbk;
	/**
	 * Container that the tile builders fill with park rows. borrar_anterior empties it before each
	 * redraw.
	 */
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
/**
 *	FACEBOOK
 */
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

	/**
	 * Backend base address. backgroundStuff sets it, and it is passed to image downloads and to
	 * Login through extras.
	 */
	private static String url_server_addres = "";
	private static String clave_facebook = "";
	private static String db_path_address = "";
	/**
	 * Store link built in backgroundStuff from name_app_google_play, which comes from the launch
	 * bundle. It reaches Login as LINK_APP.
	 */
	private static String link_app = "";

	/**
	 * Client flag read from shared 'client_already_yes_no', "0" when never saved. va_a_login maps
	 * "0" to 'no', and maps "true" and "false" to 'ya' together with the matching offline flag.
	 */
	static String cliente_o_no_already="";

	/**
	 * Meetme form values. pintaGender sets userGender to "0" for male and "1" for female.
	 */
	String userGender;
	String userBirtday;
	String userComingWith;
	String userWantMeetme;

	//flags
	static boolean hotel_pulsando = false;
	/**
	 * Read from the pasarela 'paso_por_popup' JSON in backgroundStuff and passed to Login as
	 * FACEBOOK_HABILITA_PANEL_HOME. It falls back to false when that JSON cannot be read.
	 */
	private static boolean flag_facebook_panel_home = false;
	static boolean flag_mapa_offline_already_draw = false;
	/**
	 * Saved in ULTIMO_HOTEL_SHARE. It is forced to 0 when the device is offline and the chosen
	 * park equals the last connected one, and va_a_login writes it back on every login.
	 */
	static int needtoupdate_cambio_complex = 0;
	/**
	 * Chooses the gallery page size in inicializa_layoutsGal and rellena_layoutsGal. When false, a
	 * page is the device width by the view's height; when true, it fills the parent and is half
	 * the screen height tall.
	 */
	boolean tablet_si_o_no = false;


	// single static instance
	private static main me;

	/**
	 * Callback targets handed to WebServices and ElasticSearch. onCreate points both at this
	 * activity, so replies come back to onResponse and onResponseElastic.
	 */
	public static NetworkInterface net;
	static NetworkInterfaceElastic net_elastic;


	int iteraciontocha=0;

	/**
	 * Credentials from the launch bundle or the login popup. va_a_login forwards them through
	 * params_a_share only when paso_por_popup is not 0.
	 */
	static String autologinpass="";
	static String edit1Str="";
	static String edit2Str="";
	static String checkinautologin="";
	static String checkoutautologin="";

	RadioButton btn_2_1;
	RadioButton btn_2_2;


	/**
	 * Name of the last tapped park, set by the tile listeners together with its first photo id.
	 */
	static String name_actual_complejo="";
	/**
	 * Establishment id waiting for visitor creation. While it is non-empty, gestionCreateVisitor
	 * with option 2 starts Login and skips the complex-list refresh. iniManager clears it.
	 */
	static String llendo_a_login_establishment = "";
	/**
	 * Login type for the current park. The tiles set it to "1", which makes the login dialog ask
	 * for a name and a numeric room instead of a room and a password.
	 */
	static String type_authentication_actual = "";

	/**
	 * Park list from ElasticSearch, sorted by ascending id in ordenaComplejos. The tile builders,
	 * the push handler, the position search and the ticket URLs all read it.
	 */
	static ArrayList<EstablishmentElastic> array_complejos;
	/**
	 * Park chosen through panel_intermedio or the popup login. va_a_login,
	 * borra_por_cambio_complex and salta_panel_intermedio act on json_intermedio.
	 */
	static EstablishmentElastic hotel_actual;
	static EstablishmentElastic json_intermedio;
	/**
	 * Park found within the radius by obtener_posicion. a_login_desde_popup and mostrar_login_geo
	 * read it.
	 */
	EstablishmentElastic json_complejo_posicion;
	/**
	 * Cached ticket entries with url, id, id_logo and name. urls_parques builds them the first
	 * time selector_evaluacion needs them.
	 */
	static JSONArray jsonarrparques_urls;
	/**
	 * Hotels as JSON for the swipe detail panels. inicializa_layouts, rellena_layouts and
	 * SwipeImageLoader read it directly, so it must be set before they run.
	 */
	JSONArray list_hotels_intermedio;
	JSONArray filtrosMeetme;
	JSONObject json_strings_server;
	/**
	 * Optional ID_HOTEL from the launch bundle. On a pasarela launch, backgroundStuff opens this
	 * park directly.
	 */
	String ID_HOTEL_INTENT;

	public static ArrayList<String> arr_hilos;
	static AlertStay dialog_push;
	static User_Info userinfo;
	static TextView text_destinations;
	static LinearLayout relative_pastilla_fondo;
	static LinearLayout relative_webview;
	static WebView webview_carrito;
	/**
	 * Tab marker, reset to 1 in backgroundStuff whenever the non-client branch runs.
	 */
	static int ultimapestana = 1;

	/**
	 * Shared preference handles. ultimo_hotel is assigned in backgroundStuff, and the static tap
	 * and park-change helpers read it, so they depend on that call having run.
	 */
	static SharedPreferences serv_complejos;
	static SharedPreferences ultimo_hotel;
	static SharedPreferences userData;
	SharedPreferences info_facebook;
	SharedPreferences share_strings;
	SharedPreferences sign_meetme_already;

	Drawable draw;


	ImageManagerOneApp ImManagerOneApp;
	ImageFacebookManager ImManagerFacebook = new ImageFacebookManager();

	/**
	 * Image database adapters. db10 serves TratamientoDeImagenes, db11 the swipe logos and db13
	 * the hotel photos, all looked up by numeric id and size. db16 holds the user and Facebook
	 * photos, looked up by a name.
	 */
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
	/**
	 * Dialog and form texts. strings_para_login replaces each one with the stored server string of
	 * the matching key.
	 */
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

	/**
	 * Defaults used until strings_para_login replaces them. They are also what remains when the
	 * stored strings JSON does not parse or a key is missing.
	 */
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
/**
 *	Variables para almacenar los textos devueltos por el servidor	
 */
	String str_fromserver_facebook1 = "";
	String str_fromserver_facebook2 = "";
	String str_fromserver_facebook3 = "";



	//MAPA
	TextView Text_address;
	TextView Text_phone;
	TextView Text_mail;
	TextView Text_info;

	/**
	 * Location service and provider name used by obtener_posicion.
	 */
	LocationManager locationManager;
	String bestProvider = "";
	/**
	 * Last known device position. 0.0 for both means no fix, and obtener_posicion then skips the
	 * radius search.
	 */
	Double longi = lat = 0.0;

	/**
	 * Number shown by the call dialog. seek_phone takes it from the phone slider's tag.
	 */
	String telefono_a_llamar="";
	//CONTACTO
	TextView Text_sync_scroll;
	SeekBar seekbar_sync;
	/**
	 * Template id forwarded to Login as ID_TEMPLATE.
	 */
	String TEMPLATES_INT="";

	//SCROLLS CONTACTO
	SeekBar seekbar_message;
	SeekBar seekbar_phone;

	int res_seek_seek = 0;
	int progress_continuo_sync = 0;
	int progress_continuo_message = 0;
	int progress_continuo_phone = 0;
	/**
	 * Matches the setMax(267) given to all three sliders, so a full drag reports 267.
	 */
	final int TAMANO_SEEK_BAR_PIXELS = 267;

	int spacing = -5;
	int anchomargen = 20;


/**
 *	INTRO	
 */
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

	/**
	 * Intro icon rotation. hiloImagesIntro starts the thread that creates the timer, and
	 * destruye_hilo_color cancels both.
	 */
	Thread thread_color = null;
	Timer timer_color;

	/**
	 * Same period as the 4000 ms delay and interval that hiloImagesIntro passes to the timer.
	 */
	final int PERIODO_SCROLL_COLOR = 4000;



	//MEETME
	int mYearMin=1900;
	/**
	 * Upper birth-date bound. pickerDateFunction sets these three fields to today's year,
	 * zero-based month and day, and the picker snaps back to that date when a later year is
	 * chosen.
	 */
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
	/**
	 * Request code for the gallery pick started in elige_subir_foto and matched in
	 * onActivityResult.
	 */
	int  SELECT_IMAGE=0;

	String nameUserParques = "Annonymous";
	String roomUserParques = "0";
	String name_app = "";
	String name_app_google_play = "";
	int logo_app = 0;
	String class_name = "";

	/**
	 * Package name from the launch bundle, sent to Login as APP_PACKAGE.
	 */
	private String paquete_app = "";


	/**
	 * Sentinel colour values kept until obtiene_colors copies the template colours. pintaLogin
	 * reads color3, color4 and subheadlines for its texts.
	 */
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


     /**
      * Raw JSON text from the optional 'paso_por_popup' bundle key. backgroundStuff parses it for
      * the popup step, the stored credentials and the Facebook panel flag.
      */
     String json_paso_por_popup="";
	/**
	 * 0 when no login popup was used, 1 after the popup or the login dialog submits. While it is
	 * 0, va_a_login sends Login empty credentials. pintamos_coverflow resets it to 0.
	 */
	static int paso_por_popup=0;
    /**
     * True when the launch bundle says so. backgroundStuff then skips the position search and the
     * Elastic fetch and opens ID_HOTEL_INTENT directly.
     */
    static boolean viene_de_pasarela=false;
	/**
	 * SOLO PARA CUANDO VIENE LA APP DE PASARELA
	 */
	Bundle extras_pasarela;
	/**
	 * Progress dialog for the ticket web view. HelloWebViewClient shows it again for each followed
	 * link and dismisses it when a page finishes.
	 */
	private static ProgressDialog progressBar;

	/**
	 * Endless 1.2 second spin built once in backgroundStuff by rotacion_animacion.
	 */
	private RotateAnimation rotation;

    /**
     * Returns whichever instance last ran onStart or onCreate. Static helpers use it to reach
     * views and preferences, so it is null until one of those has run.
     */
    public static main getMe() {
        return me;
    }

    /**
     * Fragment manager of that instance, used by static code to show toasts and dialogs.
     */
    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }

	/**
	 * Back key handling. With the ticket web view open, it steps back through the view's history
	 * and closes the panel once no earlier page remains. Otherwise the login flow may consume the
	 * key, and if it does not, the activity finishes. An exception while handling the web view
	 * falls through to finish. Other keys get the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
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
							// Index 0 means no earlier page is left after going back, so the panel
							// closes instead of staying on the first entry.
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
				// funcion_back_login returns true when it handled back inside the login panels.
				// The key is then consumed and the keyboard hidden rather than finishing the
				// activity.
				if(FuncionesViews.funcion_back_login(getMe()))
				{
					Almacen_Navegacion.hideKeyboard(getMe());
					return true;
				}
			}
				
			finish();
    		return true;
		
        }           
        return super.onKeyDown(keyCode, event);
    }




    /**
     * Closes the ticket panel. Loading 'about:blank' stops the shop page, then the panel slides
     * down and is hidden. webview_carrito and relative_webview must already be set.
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

    /**
     * Context for the static helpers. onCreate sets it to this activity.
     */
    static Context context;
	/**
	 * Bundle that Login receives as 'bundle app'. backgroundStuff creates it, and va_a_login,
	 * params_a_share and the mete_datos helpers add keys to it.
	 */
	static Bundle extras;
	
	/**
	 * Writes the app state marker (foreground, background or closed) to the multi-process
	 * 'currentContextPre' preferences. Any error, such as context still being null, is swallowed.
	 */
	public static void pintaCurrentContextPre(String context_cadena)
	{
		try
		{
		Logger.debugSR1_Full("PUSH","MENU MANAGER************************************************pintaCurrentContext: "+" cadena: "+context_cadena,"");
        SharedPreferences.Editor pre = context.getSharedPreferences("currentContextPre",Context.MODE_MULTI_PROCESS).edit();
		pre.putString("currentContextPre", context_cadena);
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
		// Marked as background on stop. onStart marks foreground and onDestroy marks closed.
		pintaCurrentContextPre("PRE_SR1_BACKGROUND");
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		draw=null;
		pintaCurrentContextPre("PRE_SR1_FUERA");
		System.gc();
		Log.i("on destroy main", "cerramos main");
		finish();
	}
	
	
	@Override
	public void onStart() {
		// me is set before the marker is written, so getMe() points at this instance again after a
		// restart.
		me = this;
		pintaCurrentContextPre("PRE_SR1_FOREGROUND");
		super.onStart();
    }
	
	

	/**
	 * Registers this instance in the static callback fields, sets up the memory cache, runs the
	 * version update and navigation cleanup, and creates the device key. It then starts
	 * LongTimeConsumingOperationStuff, which parses the launch bundle off the UI thread and calls
	 * backgroundStuff afterwards.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

        Logger.debugSR1_Basic("PRECARGAINFO","oncreate main");

		// allow network and disk access on the main thread
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO)
	  	{
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	 	    StrictMode.setThreadPolicy(policy);
	  	}



		// The static references must be set before anything below calls getMe() or reads context.
		me=this;
		net_elastic=this;
		net=this;
		context=this;
		interface_Push=this;

		// Kept for LongTimeConsumingOperationStuff, which reads its 'bundle' string. It may be
		// null when the intent has no extras.
		extras_pasarela = getIntent().getExtras();

        try {
            CacheMemoryCache.initOnlyLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The version update and the navigation cleanup run before the device key and the caches
        // are touched.
        Clase_Version.Action_Update(context, MyApplicationParquesReunidos.Version_Update);
        Funciones_App_Inicio_Main.limpiaNavegacionInicioApp(context);


		// Creates either a random device key or the regular one, depending on the app
		// configuration.
		if(Clase_Configuracion.isAleatorioDeviceUUidApp(context))
			Funciones.getUUIDDeviceKeyAleatoria(context);
		else
			Funciones.getUUIDDeviceKey(context);


		UtilsMainExterno.iniciarlizarImageCache(context, getSupportFragmentManager());
		Gestion_Fragment.iniGestion(getMe());

		// The rest of start-up waits for the bundle parse; backgroundStuff runs in onPostExecute
		// on the UI thread.
		new LongTimeConsumingOperationStuff().execute();
	}
	
	
	
	/**
	 * Main start-up, run on the UI thread after the bundle parse. It sets paths, loads the user,
	 * the texts and the park list, and prepares the Login intent and extras. It then picks what to
	 * show: the park list, a direct login for the remembered or pasarela park, or nothing more
	 * when es_cliente already navigated. First-run asset copies are done once and marked in the
	 * 'assetsInside' preferences.
	 */
	public void backgroundStuff(){
		
		hotel_pulsando = false;
		// Base address used by image downloads and passed to Login as
		// AUTHENTICATION_SERVER_ADDRESS.
		url_server_addres="https://manager.backend-host.example/api/";
		db_path_address = getApplicationInfo().dataDir+"/databases/";
		// name_app_google_play comes from the launch bundle, so this link only holds a package
		// after LongTimeConsumingOperationStuff has read it.
		link_app = "https://play.google.com/store/apps/details?id="+name_app_google_play;
		clave_twitter_consumer_key="a";
		clave_twitter_secret_key="b";
		String files_path = getApplicationInfo().dataDir+"/files/";
		int icon_notification_padre = logo_app;
		// Clears the pending login id and loads the saved user before the list and client checks
		// read userinfo.
		iniManager();
		rotacion_animacion();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ImManagerOneApp = new ImageManagerOneApp();
		db10 = new ImagesOneAppDbAdapter(this);
		db11 = new ImagesOneAppDbAdapter(this);
		db13 = new ImagesOneAppDbAdapter(this);
		flag_facebook_panel_home = false;
		 // Preparamos las teclas que irán en el selector de complejos
		if (nodoPrecarga==null) inserta_precarga_keys_selector();
		if (nodoPrecarga == null) Logger.debugSR1_Basic("parques","nodoPrecarga no se cargo");
		
		  SharedPreferences sharedPrefer = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);
	
		  // "0" means the template images have not been copied yet. The same flag later starts
		  // precarga_Stepper, and the flag is then set to "1".
		  String first_images = sharedPrefer.getString("first_asset_images_oneapp", "0");
		  Log.i("first_images_assets", first_images + " ");
		  if (first_images.equals("0")){
			   insertar_assets_imagenes_template();
		   }
		  share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		  String check_string_complex = share_strings.getString("strings_complejo", "-");
		  // '-' is the default for a missing value, so the texts are copied from assets only when
		  // none are stored.
		  if (check_string_complex.equals("-")) inserta_string_desde_assets();
		    serv_complejos = getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, MODE_MULTI_PROCESS);
		    // change_idioma must run before obtiene_idioma, which saves the current language. Run
		    // afterwards, the comparison would always match.
		    boolean idioma_nuevo = change_idioma();
		    obtiene_idioma();
		    Calendar c = Calendar.getInstance();
		    dia_de_hoy = c.get(Calendar.DAY_OF_YEAR);
			SharedPreferences userData_dias = getSharedPreferences("ultimo_dia_entrada", MODE_MULTI_PROCESS);
			int ultimo_dia = userData_dias.getInt("ultimo_dia_entrada", -1);
		  Log.i("change_idioma", idioma_nuevo + " ");
		  if (idioma_nuevo){
			  isNetworkConnected();
		  }
		  Log.i("dias", ultimo_dia +" "+dia_de_hoy);
		  // Replaces the userinfo loaded by iniManager with the one read from shared, which
		  // es_cliente and es_cliente_check use.
		  iniUser();
		  strings_para_login();
		  SharedPreferences assets_images = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);
		  String valor_shared_bienvenida = assets_images.getString("bienvenida", "0");
		  valor_shared_bienvenida.equals("0");
		  // Starts Activity_Principal and finishes this instance. finish only takes effect after
		  // this method returns, so the rest of start-up still runs.
		  pinta_o_no_pantallas_login();

		// The Login intent and its base extras are built here; va_a_login adds the park data when
		// one is chosen.
		i = new Intent();
		i.setClass(this, Login.class);
		
		extras = new Bundle();
		extras.putString("DB_PATH", db_path_address);
		extras.putString("AUTHENTICATION_SERVER_ADDRESS", url_server_addres);
		extras.putInt("PORTADA_INT", R.drawable.portada_nine_patch);
		extras.putString("NAME_APP", getResources().getString(R.string.app_name));
		extras.putString("LINK_APP", link_app);
		extras.putString("FILES_PATH", files_path);
		extras.putString("APP_PACKAGE", paquete_app);
		extras.putInt("NOMBRE_NOTIFICATION_LOGO", icon_notification_padre);
		extras.putInt("REFRESH_IMAGE", R.drawable.refresh1);
		extras.putString("ID_TEMPLATE", TEMPLATES_INT);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);		
		funcion_nuevas_imagenes_a_extras();
		
		// Stored client flag, "0" when never saved. va_a_login turns it into the extras placed on
		// Intent i.
		cliente_o_no_already = Funciones_aux.getElementoShared(main.this,"client_already_yes_no","0");
		Log.i("cliente_o_no_already", cliente_o_no_already + " ");

		String establishment_id = "";
		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, MODE_MULTI_PROCESS);
		// Reads "1" when never saved. va_a_login writes "0", which lets es_cliente reopen the last
		// park on a later launch.
		establishment_id = ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		//Actualizar complejo, sólo si es necesario
		needtoupdate_cambio_complex = ultimo_hotel.getInt("needtoupdate_cambio_complex", 0);
		// Depending on the connection and client state, this may create a visitor or request the
		// Elastic park list.
		llamadas_visitor_complexlist(userData_dias, establishment_id);
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		DEVICE_WIDTH = Utils.getWidthDevice(context);
		DEVICE_HEIGHT = Utils.getHeightDevice(context);
		Utils.getWidthDevice(context);
		
		text_destinations = (TextView)findViewById(R.id.text_destinations);
		Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,"SELECT_A_PARK", nodoPrecarga),main.context, "SELECT_A_PARK_FONT", text_destinations, 4, 17, 0, 0, 0, 0);
		text_destinations.setVisibility(View.INVISIBLE);
		logo_arriba = (ImageView)getMe().findViewById(R.id.logo_arriba);
		logo_arriba.setImageResource( R.drawable.logo_arriba);
		
		logo_arriba.setVisibility(View.INVISIBLE);
		relative_webview = (LinearLayout) findViewById(R.id.relative_webview);
		relative_pos_inside = (RelativeLayout)findViewById(R.id.relative_posicion_inside);	
		relative_posicion = (RelativeLayout)findViewById(R.id.relative_posicion_inside);
		linear_selector_login = (LinearLayout)findViewById(R.id.linear_selector_login);
		linear_login_registro = (LinearLayout)findViewById(R.id.linear_login_registro);
		linear_login_credenciales = (LinearLayout)findViewById(R.id.linear_login_credenciales);
		relative_pastilla_fondo = (LinearLayout)findViewById(R.id.relative_pastilla_fondo);
		
		logo_zoom = (ImageView)findViewById(R.id.logo_zoom);
		logo_zoom.setVisibility(View.INVISIBLE);
		
		radiogroup_scroll = (RadioGroup)findViewById(R.id.opciones_menu);
		// Park list from the cached ElasticSearch node. An empty list replaces null, so the loops
		// that read it run zero times instead of failing.
		array_complejos = obtener_comlejos();
		if (array_complejos == null) array_complejos = new ArrayList<EstablishmentElastic>();
		// Sorted by ascending establishment id, so both the tile order and the first match in
		// obtener_posicion follow ids.
		array_complejos = ordenaComplejos(array_complejos);
		clear_splash();
		pinta_splash_from_template();
		
		// Only logs a name, id and timestamp list for the parks; no state changes.
		carga_app();
		paso_por_popup = 0;
		// On a pasarela launch the optional popup JSON supplies the popup step, the stored
		// credentials and the Facebook panel flag. If it cannot be read, the popup step and the
		// panel flag revert to their no-popup defaults.
		if (viene_de_pasarela){
			paso_por_popup = 0;
			try{
				JSONObject reader = new JSONObject(json_paso_por_popup);
				paso_por_popup = reader.getInt("paso_por_popup");
				edit1Str = reader.getString("edit1");
				edit2Str = reader.getString("edit2");
				Log.i("testin app2", edit1Str +" _ "+edit2Str );
				flag_facebook_panel_home = reader.getBoolean("flag_facebook_panel_home");
				}
			catch(Exception ex){
				flag_facebook_panel_home = false;
				paso_por_popup = 0;
				ex.printStackTrace();
			}			
		}
		
		// '-1' means the login screens were never shown. The marker is set to "0" and the park
		// list is drawn without trying an automatic login.
		String es_cliente_ya = FuncionesViews.getPantallasLoginVistas();
		Logger.debugSR1_Basic("PARQUESPARK","es_cliente pantalla login:"+es_cliente_ya+":");
		if (es_cliente_ya.equals("-1")){
			FuncionesViews.setPantallasLoginNoVistas("0");
			Logger.debugSR1_Basic("PARQUESPARK","es_cliente");
			pintamos_coverflow(0);
		}
				
		else if (es_cliente(establishment_id) == 0) {
						
			// Reached when es_cliente returned 0, meaning it did not already send the user to
			// Login for the last park; for example stored change flag "0", last hotel "12" and a
			// user registered in park 12 would have gone to va_a_login there. The position search
			// runs only outside pasarela launches.
			boolean centinelita_posicion = !viene_de_pasarela ? obtener_posicion() : false;
			Log.i("obtenido de posicion", centinelita_posicion + " ");
			json_complejo_posicion = null;
			// Hiding the panel makes the visibility check below pass, so a non-pasarela launch
			// always reaches the establishment_id test.
			relative_pos_inside.setVisibility(View.INVISIBLE);
			if (viene_de_pasarela){
				try {
					EstablishmentElastic vamosalo = getEstablishmentElasticById(ID_HOTEL_INTENT);
					va_a_login(vamosalo,1);
					} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			else if (relative_pos_inside.getVisibility() == View.INVISIBLE){
				// "0" means a park was entered before. Its id from ULTIMO_HOTEL_SHARE is opened
				// again when it is in the list; otherwise the list is drawn.
				if (establishment_id.equals("0")){
					String id_complejo_ultimo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
					try {
					EstablishmentElastic vamosalo = getEstablishmentElasticById(id_complejo_ultimo);
					 if (vamosalo == null || vamosalo.getId_Establishment() == 0) pintamos_coverflow(0);
					 else va_a_login(vamosalo,1);				
					} catch (Exception e) {
					e.printStackTrace();
					pintamos_coverflow(0);
				}
					}
				else pintamos_coverflow(0);
				
			}
			else pintamos_coverflow(0);
			
			ultimapestana = 1;
			boolean hayconexion = isNetworkConnected();
			if (hayconexion ){
				if (array_complejos != null && array_complejos.size() > 0) Log.i("bajando cosas", "bajando cosas");

				}
		}
		
		// First run only. Stepper images load in the background, and the flag is set so later
		// launches skip both copies.
		if (first_images.equals("0")){
			precarga_Stepper();
			SharedPreferences.Editor editor_assets = sharedPrefer.edit();
			editor_assets.putString("first_asset_images_oneapp","1");
			editor_assets.commit();
		}
	}
	
	/**
	 * True when Funciones_aux reports a connection for the current instance.
	 */
	public static boolean isNetworkConnected(){
		return !Funciones_aux.NoHayConexion(getMe());
	}
	
	// Muestra el selector de complejos: 0 animacion desde abajo, 1 fundido
	public static void pintamos_coverflow(int animacion){
		// Besides the animation, this resets paso_por_popup, redraws the buy-tickets strip and
		// rebuilds the tiles with scroll_complex.
		paso_por_popup = 0;
		RelativeLayout relative_coverflow = (RelativeLayout)getMe().findViewById(R.id.relative_coverflowmain);
		ScrollView scroll_complejos = (ScrollView)getMe().findViewById(R.id.ScrollView_menu_complejos);
		scroll_complejos.setVerticalScrollBarEnabled(false);
		// Any value other than 0 or 1 shows the list without an animation.
		if (animacion == 0) scroll_complejos.startAnimation(AnimationUtils.loadAnimation(getMe(), R.anim.push_up_in));
		else if (animacion == 1) scroll_complejos.startAnimation(AnimationUtils.loadAnimation(getMe(), R.anim.fade_in_long));
		pastilla_abajo();
		Logger.debugSR1_Basic("parques","pinta scroll_complex");
		scroll_complex();
	}
	
	// Prepara los extras para Login y guarda el complejo elegido como ultimo hotel
	public static void va_a_login(EstablishmentElastic json_intermedio, int tipo) throws JSONException {
		// Offline and reopening the last connected park means no update is needed, so
		// needtoupdate_cambio_complex drops to 0 before it is saved below.
		SharedPreferences userData_ultimo_hotel = getMe().getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, MODE_MULTI_PROCESS);
		String id_ultimo_conexion = userData_ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
		String id_establecimiento = String.valueOf(json_intermedio.getId_Establishment());
		Logger.debugSR1_Basic("PARQUESPARK","id en vaalogin "+id_establecimiento);
		Log.i("salta comprobacion", "va a login sin conexion los ids son: "+id_establecimiento+" "+id_ultimo_conexion);
		if (Funciones_aux.NoHayConexion(getMe()) && id_establecimiento.equals(id_ultimo_conexion)) needtoupdate_cambio_complex = 0;
		// The full establishment comes from the stored complex node. Its login type, radius, city
		// and coordinates fill the extras.
		Establishment establishment = getEstablishment(id_establecimiento, getMe());
		Log.i("va_a_login tipo", tipo + " ");
		String nombre_complejo = establishment.getname();
		String timezone = establishment.gettimezone();
		int id_complex = establishment.getid_Establishment();
		String longitud = String.valueOf(establishment.getlongitud());
		String latitud = String.valueOf(establishment.getlatitud());
		int id_logo = establishment.getid_logotipe();
		Log.i("latitudes mapa", latitud + " " + longitud);
		// Coordinates as a small JSON string, for example {"long":"2.1","lat":"41.3"}.
		String complex_location = "{\"long\":\""+longitud+"\",\"lat\":\""+latitud+"\"}";
		extras.putInt("MAPA_OFFLINE_INT", 0);
		extras.putString("COORDENADAS", "");
		extras.putString("CLAVE_FACEBOOK", clave_facebook);
		extras.putString("CLAVE_TWITTER_CONSUMER", clave_twitter_consumer_key);
		extras.putString("CLAVE_TWITTER_SECRET", clave_twitter_secret_key);
		extras.putInt("ID_COMPLEX_APP", id_complex);
		extras.putString("TIMEZONE", timezone);
		extras.putString("COMPLEX_LOCATION", complex_location);
		extras.putString("COMPLEX_NAME_HOTEL", nombre_complejo);
		extras.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", flag_facebook_panel_home);
		try {
			extras.putString("COMPLEX_NAME_HOTEL_EN", establishment.getName_en());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Id of the park connected before this choice, "0" when none. A non-numeric stored value
		// would throw NumberFormatException here.
		extras.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, Integer.parseInt(id_ultimo_conexion));
		extras.putInt("ID_LOGO_COMPLEX", id_logo);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
		// Clears the stored pasarela flag so the next start counts as a normal launch. The static
		// field keeps its value for this run.
		Funciones_aux.setVieneDePasarela(false, getMe());
		main.json_intermedio = json_intermedio;
		mete_datos_complex_a_share(establishment);
		// Credentials reach Login only after a popup submit (paso_por_popup 1). Otherwise empty
		// strings are sent along with the login type.
		if (paso_por_popup == 0) params_a_share(String.valueOf(establishment.getlogin_type()), "", "", "", "", "");
		else if (!viene_de_pasarela) params_a_share(String.valueOf(establishment.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
		else params_a_share(String.valueOf(establishment.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
		
		// Any stored value other than "0", "true" or "false" leaves Intent i without the extras
		// bundle.
		if (cliente_o_no_already.equals("0")){
			main.i.putExtra("cliente_o_no", "no");
			main.i.putExtra("bundle app", extras);
		}
		else if (cliente_o_no_already.equals("true")){
			main.i.putExtra("cliente_o_no", "ya");
			main.i.putExtra("bundle app", extras);
			main.i.putExtra("boolean_flag_ofline", true);
		}
		else if (cliente_o_no_already.equals("false")){
			main.i.putExtra("cliente_o_no", "ya");
			main.i.putExtra("bundle app", extras);
			main.i.putExtra("boolean_flag_ofline", false);
		}
		// The park id also goes into the 'user' preferences as id_complex_app.
		SharedPreferences.Editor editor_user = getMe().getSharedPreferences("user", MODE_MULTI_PROCESS).edit();
		editor_user.putInt("id_complex_app", id_complex);
		editor_user.commit();
		SharedPreferences.Editor editor_ultimo_hotel = userData_ultimo_hotel.edit();
		// Saves this park as the last one, clears the change flag and records it as the last
		// connected park, so the next launch can reopen it through es_cliente.
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(establishment.getid_Establishment()));
		Log.i("needtoupdate_cambio_complex", needtoupdate_cambio_complex + " ");
		Log.i("ULTIMO_HOTEL_CAMBIA_SHARE", userData_ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "no") + " ");
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE_CONEXION, String.valueOf(id_complex));
		Log.i("salta comprobacion", "en va a login " + needtoupdate_cambio_complex);
		editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", needtoupdate_cambio_complex);
		editor_ultimo_hotel.commit();
		Log.i("clave_facebook en main", "= " + clave_facebook);
		// The first-time flag and the login-screens-seen marker are set before leaving this
		// screen.
		capaIntro();
		FuncionesViews.setPantallasLoginVistas();
		Log.i("testin app4", "antes del check");
		// Si aun no hay visitor para este complejo se crea antes de seguir
		if (!Funciones_Utilidades.checkVisitorEstablishment(getMe(), String.valueOf(establishment.getid_Establishment()), userinfo)){
			// The pending id makes gestionCreateVisitor start Login when the create-visitor reply
			// (code 2) arrives.
			llendo_a_login_establishment = String.valueOf(establishment.getid_Establishment());
			Log.i("testin app4", "despues del check " + llendo_a_login_establishment);
			creaVisitor(String.valueOf(establishment.getid_Establishment()));
		}
		else {
			// A visitor already exists for this park, so the tap lock is released here.
			hotel_pulsando = false;
			Log.i("testin app4", "va a login normal");
			finalizaThinkingsOK();
		}
	}
	
	
	/**
	 * Asks before switching parks. The dialog is built on the top-most parent activity, and Yes
	 * runs borra_por_cambio_complex for json_intermedio.
	 */
	public void dialogo_cambio_hotel(){
		Activity context = this;
		while (context.getParent() != null) context = context.getParent();
		userData = getSharedPreferences("user",MODE_MULTI_PROCESS);
		String string_nombre;
		string_nombre = userData.getString("complex_name_app", "Resort");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);        
		builder.setTitle(string_nombre)
				.setMessage(str_fromserver_another_complex_delete_user)
				.setNegativeButton(str_fromserver_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setPositiveButton(str_fromserver_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						borra_por_cambio_complex();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	
	/**
	 * Wipes the app's files, its non-image databases and most of its preferences under dataDir.
	 * deleteDatabases and deleteShared decide what is kept.
	 */
	public void borra_datos(){
		
		String dataDir = getApplicationInfo().dataDir;
		String db_path = dataDir+"/databases/";
		String files_path = dataDir+"/files/";
		String shared_path = dataDir+"/shared_prefs/";
		
		boolean files0= deleteFiles(main.this, files_path);
		Log.i(" files", files0+" ");
		boolean databases0= deleteDatabases(main.this, db_path);
		Log.i(" databases", databases0+" ");
		deleteShared(main.this, shared_path);
		Log.i(" databases", databases0+" ");
		
		
	}
	
/**
 * Deletes each file listed under path through Context.deleteFile, which looks names up in the app
 * files directory, then tries to remove the directory itself. Because mkdirs runs first, a missing
 * directory is created and lists as empty.
 */
public boolean deleteFiles(Context context, String path) {
		
		File dir=new File(path);
	    dir.mkdirs();
	    Log.i("dir file", dir+ " _"+dir.isDirectory() + " "+dir.isAbsolute());
	    if (dir.isDirectory()){
	    	Log.i("files 1", "1");
	    	 String[] children = dir.list();
	         for (int i = 0; i < children.length; i++) {
		        	 boolean borrado = context.deleteFile(children[i]);
		        	 Log.i("files x", i + " "+children[i] +" " +borrado);
	        }
	    }
	    else Log.i("files 2", "2");
	    return dir.delete();
	}

	/**
	 * Deletes every database under path except the image databases, so cached images survive.
	 * Returns whether the directory itself could be removed.
	 */
	public boolean deleteDatabases(Context context, String path) {
		File dir=new File(path);
		dir.mkdirs();
		Log.i("dir database", dir+ " _"+dir.isDirectory() + " "+dir.isAbsolute());
		if (dir.isDirectory()){
			Log.i("database 1", "1");
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				String db_borra = children[i];
				// las bases de imagenes se conservan
				if (db_borra.equals("images_oneapp") || db_borra.equals("images_facebook") || db_borra.equals("images_online") || db_borra.equals("images") ) Log.i("salta database", i + " "+children[i]);
				else {
					boolean borrado =  context.deleteDatabase(children[i]);
					Log.i("database x", i + " "+children[i] +" " +borrado);
					}
			}
		}
		else Log.i("database 2", "2");
		return dir.delete();
	}

	/**
	 * Copies the bundled strings_complejo.json into the 'strings_complejo' preferences, one byte
	 * at a time; strings_para_login parses it later. An IOException leaves the preferences
	 * unchanged.
	 */
	public void inserta_string_desde_assets()
	{


		InputStream is=null;

		try {


			is = this.getAssets().open("strings_complejo.json");

			BufferedInputStream bf = new BufferedInputStream(
					is);

			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bf.read()) != -1) {
				baf.append((byte) current);
			}

			// Bytes are decoded with the platform default charset.
			String cadenota_string=new String(baf.toByteArray());
			if (is != null || !cadenota_string.equals("-no hay-")) {
				share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
				SharedPreferences.Editor edi_strings = share_strings.edit();
				edi_strings.putString("strings_complejo", cadenota_string);
				edi_strings.commit();
			}



			is.close();

			Log.i("inserto desde assets","assets");


		} 

		catch (IOException e)
		{
			e.printStackTrace();
		}
	
	}
	
	/**
	 * Saves the device country and language codes in the 'user' preferences, for example 'US' and
	 * 'en'.
	 */
	public void obtiene_idioma()
	{
		getResources().getConfiguration().locale.getDisplayName();

		String pais_abreviado = getResources().getConfiguration().locale.getCountry();			//US
		String lenguaje_abreviado = getResources().getConfiguration().locale.getLanguage();		//en

		Log.i("pais",pais_abreviado+" ");
		Log.i("lenguaje",lenguaje_abreviado+" ");
		
		// codigos de idioma antiguos de Java a los actuales
		if(lenguaje_abreviado.equals("iw"))
		{
			lenguaje_abreviado="he";
		}
		else if(lenguaje_abreviado.equals("in"))
		{
			lenguaje_abreviado="id";
		}
		else if(lenguaje_abreviado.equals("ji"))
		{
			lenguaje_abreviado="yi";
		}

		userData = getSharedPreferences("user", MODE_MULTI_PROCESS);
		SharedPreferences.Editor edi = userData.edit();

		edi.putString("country", pais_abreviado);
		edi.putString("language", lenguaje_abreviado);
		edi.commit();
		
	}
	
	/**
	 * Parses the stored strings JSON and copies each key into its field. getString throws at the
	 * first missing key, so the fields after it keep their defaults. If the JSON did not parse,
	 * the null object throws at once and every default stays.
	 */
	public void strings_para_login()
	{
		share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		String strings_hotel=share_strings.getString("strings_complejo","-");
		
		
		
		try 
		{
			json_strings_server=new JSONObject(strings_hotel);
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		try
		{
			//strings_pedidos_a_server
			str_fromserver_yes		=json_strings_server.getString("YES");
			str_fromserver_no		=json_strings_server.getString("NO");
			str_fromserver_change_hotel		=json_strings_server.getString("CHANGE_HOTEL");
			str_fromserver_nodisponible		=json_strings_server.getString("NOT_AVAILABLE");
			str_fromserver_call		=json_strings_server.getString("WEDDING_CALL");
			str_fromserver_toclipboard		=json_strings_server.getString("TO_CLIPBOARD");
			str_fromserver_sync_text		=json_strings_server.getString("OVERVIEW_PRESYNC_TEXT");
			str_fromserver_sync_label		=json_strings_server.getString("OVERVIEW_SYNC_LABEL");
			str_fromserver_close			=json_strings_server.getString("CLOSE");
			str_fromserver_our_destinations		=json_strings_server.getString("OUR_DESTINATIONS");
			str_fromserver_pleasewait			=json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_user_inside			=json_strings_server.getString("USER_INSIDE_HOTEL_RADIUS");
			str_fromserver_another_complex_delete_user			=json_strings_server.getString("ONEAPP_USER_BELONGS_ANOTHER_COMPLEX_CONTINUE");
			str_fromserver_tutorial_text		=json_strings_server.getString("OVERVIEW_PRESYNC_EXPLANATION");
			
			str_fromserver_available_soon			=json_strings_server.getString("SYNC_WILL_BE_AVAILABLE_SOON");
			
			
			// login strings

			str_fromserver_welcome_to			=json_strings_server.getString("WELCOME_TO");
			str_fromserver_later				=json_strings_server.getString("LATER");
			str_fromserver_password				=json_strings_server.getString("LOGIN_PASSWORD");
			str_fromserver_makesure				=json_strings_server.getString("LOGIN_WRONG");
			str_fromserver_room_number			=json_strings_server.getString("LOGIN_ROOM_NUMBER");
			str_fromserver_need_pass			=json_strings_server.getString("LOGIN_REQUEST_PASS");
			str_fromserver_thats_it				=json_strings_server.getString("MAIN_THATS_IT");
			str_fromserver_need_data			=json_strings_server.getString("MAIN_WE_NEED_THIS_DATA");
			str_fromserver_name_user			=json_strings_server.getString("MAIN_NAME_AS_PROVIDED");
			str_fromserver_send_mail			=json_strings_server.getString("SEND_EMAIL");
			str_fromserver_view_resorts			=json_strings_server.getString("VIEW_RESORTS");
			
			str_fromserver_thats_why_sync		=json_strings_server.getString("FB_WHY_SYNC");
			str_fromserver_facebook1			=json_strings_server.getString("FB_WHY_TEXT1");
			str_fromserver_facebook2			=json_strings_server.getString("FB_WHY_TEXT2");
			str_fromserver_facebook3			=json_strings_server.getString("FB_WHY_TEXT3");
			
			str_fromserver_enter				=json_strings_server.getString("ENTER");			
			str_fromserver_enter_with_facebook	=json_strings_server.getString("ENTER_WITH_FACEBOOK");						
			
			str_fromserver_intro1_title			=json_strings_server.getString("INTRO_SCREEN_IMAGES_TITLE");									
			str_fromserver_intro1_desc			=json_strings_server.getString("INTRO_SCREEN_IMAGES_SUBTITLE");

			str_fromserver_intro_bullets_title	=json_strings_server.getString("INTRO_SCREEN_BULLETS_TITLE");
			
			str_fromserver_intro_name1			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME1");
			str_fromserver_intro_name2			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME2");
			str_fromserver_intro_name3			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME3");
			str_fromserver_intro_name4			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME4");
			str_fromserver_intro_name5			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME5");
			str_fromserver_intro_name6			=json_strings_server.getString("INTRO_SCREEN_BULLETS_NAME6");
			
			str_fromserver_intro_desc1			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC1");
			str_fromserver_intro_desc2			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC2");
			str_fromserver_intro_desc3			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC3");
			str_fromserver_intro_desc4			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC4");
			str_fromserver_intro_desc5			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC5");
			str_fromserver_intro_desc6			=json_strings_server.getString("INTRO_SCREEN_BULLETS_DESC6");
			
			
			str_fromserver_get_from_face		=json_strings_server.getString("GET_FROM_FACEBOOK");											
			str_fromserver_name					=json_strings_server.getString("NAME");											
			str_fromserver_birthday				=json_strings_server.getString("BIRTHDAY");											
			str_fromserver_gender				=json_strings_server.getString("GENDER");											
			str_fromserver_comes_with			=json_strings_server.getString("SELECT_COMES_WITH");
				str_fromserver_alone			=json_strings_server.getString("ALONE");
				str_fromserver_couple			=json_strings_server.getString("COUPLE");
				str_fromserver_friends			=json_strings_server.getString("FRIENDS");
				str_fromserver_children			=json_strings_server.getString("CHILDREN");
			str_fromserver_accept_meetme		=json_strings_server.getString("ACCEPT_MEETME_TEXT");											
			str_fromserver_save					=json_strings_server.getString("SAVE");											
			str_fromserver_user_wish_picture	=json_strings_server.getString("USER_PICTURE_WISH_ADD");											
			str_fromserver_user_options_photo	=json_strings_server.getString("SELECT_OPTION");


			str_fromserver_user_fromgallerycamera	=json_strings_server.getString("FROM_GALLERY_CAMERA");
			str_fromserver_user_deletefoto	=json_strings_server.getString("USER_PICTURE_DELETE");
			str_fromserver_user_useuploaded	=json_strings_server.getString("USER_PICTURE_USE_UPLOADED");
			str_fromserver_user_usefbphoto	=json_strings_server.getString("USER_PICTURE_USE_FB");
			str_fromserver_trylater	=json_strings_server.getString("TRY_MORE_LATER");
			str_fromserver_cancel	=json_strings_server.getString("CANCEL");
			str_fromserver_skip_step	=json_strings_server.getString("SKIP_THIS_STEP");
			str_fromserver_faltanparametros	=json_strings_server.getString("MUST_FILL_ALL");

			str_fromserver_ok	=json_strings_server.getString("OK");
			str_fromserver_select_destination	=json_strings_server.getString("SELECT_DESTINATION");
			
			str_fromserver_download_hotel_info= json_strings_server.getString("DOWNLOAD_HOTEL_INFO");
			
			
		} 
		catch (JSONException e) 
		{
			e.printStackTrace();
		}catch (NullPointerException e)
		{
			e.printStackTrace();
		}
		
	}

	/**
	 * Clears every preference file under path except the park, push, strings, fonts and
	 * travel-club ones. Files are cleared through an editor rather than deleted, so the files
	 * themselves remain.
	 */
	public boolean deleteShared(Context cont, String borrar) {

		File fl;
		boolean borrado_global = true;
		SharedPreferences share;
		SharedPreferences.Editor edi_borrar;

		fl = new File(borrar);
		fl.mkdirs();
		Log.i("dir shared",fl + " _"+fl.isDirectory()+" "+fl.isAbsolute());
		
		// Lee los nombres de los ficheros 
		
		if (fl.isDirectory()) {
			Log.i("shared 1","1");
			String[] children = fl.list();

			Log.i(" children.length",children.length+" ");
			for (int i = 0; i < children.length; i++) {
				String nombre_borrado = children[i];
				if (nombre_borrado.contains(".xml")) {
					// Strips the four-character '.xml' suffix to get the preferences name, for
					// example 'user.xml' becomes 'user'.
					nombre_borrado = nombre_borrado.subSequence(0,
							nombre_borrado.length() - 4).toString();
				}

				// las preferencias que se conservan
				if (nombre_borrado.equals(Login.ULTIMO_HOTEL_SHARE)
						|| nombre_borrado.equals("APID_PUSH")
						|| nombre_borrado
								.equals(Login.COMPLEJOS_HOTELEROS_SHARE)
						|| nombre_borrado.equals("strings_complejo")
						|| nombre_borrado.equals("fonts_strings")
						|| nombre_borrado.equals(Login.TRAVEL_CLUB_SHARE)) {
					Log.i("salta",i+" "+nombre_borrado);
				} else {
					share = cont.getSharedPreferences(nombre_borrado,
							MODE_MULTI_PROCESS);
					edi_borrar = share.edit();
					edi_borrar.clear();
					edi_borrar.commit();
					Log.i("shared x",i+" "+nombre_borrado+" borrada");
				}
			}
		}
		else
		{
			Log.i("shared 2","2");
		}


		return borrado_global;
	}

	/**
	 * Records the chosen park as json_intermedio and hotel_actual, resets the offline map flag and
	 * passes pos on to salta_panel_intermedio. Tile callers pass 1 for a park other than the last
	 * one and 0 for the same park.
	 */
	public static void panel_intermedio(EstablishmentElastic json, int pos) {

		try {
			json_intermedio = json;
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		try {
			
			hotel_actual = json;
			
		} catch (NullPointerException e) {
			no_hay_hoteles();
			e.printStackTrace();
		}

		
		flag_mapa_offline_already_draw=false;
		
		Log.i("invisible ","panel");
		
		salta_panel_intermedio(pos);

		
	}
	
	/**
	 * Shows a non-cancelable progress dialog while the hotel and gallery swipe pages are built.
	 */
	public void hilo_intermedio() {
		// progress
		
		final ProgressDialog progress =new ProgressDialog(main.this);		
		
		try
		{
			progress.show();
			progress.setTitle(getResources().getString(R.string.app_name));
			progress.setMessage(str_fromserver_pleasewait);
			progress.setCancelable(false);// dialog no cancellable
		}
		catch (IllegalArgumentException e) 
        {	            
				 e.printStackTrace();	            	 
		} 
		
		// Called on the UI thread, runOnUiThread runs this block at once. The Handler belongs to
		// that thread, so both posts run after the pages are built and the dialog is cancelled
		// last.
		this.runOnUiThread(new Runnable() {

			private Handler handler = new Handler();

			public void run() {
				handler.post(new Runnable() {
					// actualiza el valor de l mensaje mostrado en el progress
					public void run() {
						progress.setMessage(str_fromserver_pleasewait);
					}
				});

				swipe_pages();
				swipe_pagesGal();
				
				handler.post(new Runnable() 
				{
					public void run() 
					{
						progress.cancel();

					}
				});

			}
		});
	}

	/**
	 * Builds one swipe page per hotel. Both arrows are hidden when there are fewer than two
	 * hotels, and SwipeImageLoader updates the details when the page changes.
	 */
	public void swipe_pages() {

		inicializa_layouts();

		if (list_hotels_intermedio.length() < 2) {
			arrowright.setVisibility(View.INVISIBLE);
			arrowleft.setVisibility(View.INVISIBLE);
		} 
		else {
			arrowright.setVisibility(View.VISIBLE);
			arrowleft.setVisibility(View.INVISIBLE);
		}

		rellena_layouts();

		SwipeImageLoader swipeloader = new SwipeImageLoader();
		mSwipeView.scrollToPage(0);
		mSwipeView.setOnPageChangedListener(swipeloader);
	}

	/**
	 * Shows a push message for a park that is in the list. The 'establishment' extra is matched
	 * against array_complejos, any earlier push dialog is dismissed, and an OK dialog titled with
	 * the park name shows the 'message' extra. The notification with id parameter is then
	 * cancelled. Unknown ids and any errors do nothing.
	 */
	@Override
	public void onResponsePush(int parameter, Bundle extras) {

		// The whole extras bundle is logged before it is used.
		String content="content del push es: "+extras.toString();
		Logger.debugSR1_Full("SELECTOR",content,new Object[]{""});
		
		try
		{
			int id_establecimiento=Integer.valueOf(extras.getString("establishment"));
			for(int i=0;i<array_complejos.size();i++)
			{
				if(array_complejos.get(i).getId_Establishment()==id_establecimiento)
				{
					/*
					 * Popup con el nombre del establecimiento como titulo*/
					
					try
					{
						if(dialog_push!=null)
						{					
							dialog_push.dismiss();
							dialog_push=null;
						}
					}
					catch(Exception ex)
					{
						
					}
					
					dialog_push = new AlertStay();
					TreeMap<String,String> prefe = new TreeMap<String,String>();
			        prefe.put("1", Funciones_Utilidades.Obtener_String_Key(main.getMe(),"OK"));

			        dialog_push.init(main.getMe(),"TIPO_POUP_OK_GENERIC",array_complejos.get(i).getName(), extras.getString("message"),0,0,prefe,1); 					
			        dialog_push.show(main.getMeFragmentManager(), "alert_dialog");
			        
			        
					NotificationManager manager =(NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);	    			
					manager.cancel(parameter);
					// Setting i past the end stops the loop after the first match.
					i=array_complejos.size();
				}
			}
		}
		catch(Exception ex)
		{
			
		}
	}
	
	
	/**
	 * Adds length-1 blank pages. rellena_layouts then fills pages 0 to length-1, so the SwipeView
	 * must already hold one page. A page is two thirds of the screen wide, for example 480 - 160 =
	 * 320. The first hotel's phone, description, address and mail fill the detail texts and switch
	 * the buttons.
	 */
	public void inicializa_layouts()
	{

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DEVICE_WIDTH
				- (DEVICE_WIDTH / 3), mSwipeView.getLayoutParams().height);

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		LayoutInflater inflater = LayoutInflater.from(this);

		Log.i("longitudes", swipe_radiogroup.getChildCount() + " "
				+ mSwipeView.getChildCount() + " "
				+ mSwipeView.getChildContainer().getChildCount());
		int i = 0;

		swipe_radiogroup.setGravity(Gravity.LEFT);
		Log.i("list_hotels_intermedio length", list_hotels_intermedio.length()
				+ " ");
		// Stops one short of the hotel count because the first page already exists.
		for (; i < list_hotels_intermedio.length() - 1; i++) 
		{
			Log.i("zz", i + " ");
			RelativeLayout ll01;
			ll01 = (RelativeLayout) inflater.inflate(R.layout.transp,
					swipe_radiogroup, false);

			ll01.setLayoutParams(params);
			ll01.setGravity(Gravity.LEFT);
			mSwipeView.addView(ll01, params);
		}
		
		if(list_hotels_intermedio.length()!=0)
		{
			JSONObject  c;
				try
				{
					c = new JSONObject(list_hotels_intermedio.get(0).toString());

					String text_phone=c.getString("phone");
					String text_info=c.getString("desc");
					String text_address=c.getString("address");
					String text_mail=c.getString("mail");
					
					
					Text_info.setText(text_info);
					Text_address.setText(text_address);
					Text_mail.setText(text_mail);
					Text_phone.setText(text_phone);
					
					//apaga botones requeridos
					establece_alpha_botones(text_mail, text_phone);
					
				}
				catch (JSONException e1) 
				{
					e1.printStackTrace();
				}
				
			
		}
	}
	
	/**
	 * Inflates a row per hotel with its name and trademark, placing each into the matching swipe
	 * page. A logo id other than 0 is downloaded when it is not stored and a connection exists,
	 * then TratamientoDeImagenes draws it with CENTER_INSIDE.
	 */
	public void rellena_layouts() {

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DEVICE_WIDTH
				- (DEVICE_WIDTH / 3), mSwipeView.getLayoutParams().height);

		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		Log.i("longitud hoteles 2", list_hotels_intermedio.length() + " ");
		
		LayoutInflater inflater = LayoutInflater.from(this);
		int i = 0;
		for (; i < list_hotels_intermedio.length(); i++) {
			RelativeLayout ll;
			ll = (RelativeLayout) inflater.inflate(
					R.layout.swipe_radio_complejos, swipe_radiogroup, false);

			tex1_swipe=(TextView)ll.findViewById(R.id.text_nombre_resort);
			tex2_swipe=(TextView)ll.findViewById(R.id.text_marcaresort);
			icono_swipe=(ImageView)ll.findViewById(R.id.logo_swipe);

			ll.setLayoutParams(params);
			ll.setGravity(Gravity.LEFT);

			Log.i("iteracion", i + " ");

			JSONObject json_obj;
			try 
			{
				Object obj = list_hotels_intermedio.get(i);
				json_obj = (JSONObject) obj;
				String nom_resort = json_obj.getString("name");
				String id_marca = json_obj.getString("trademark");
	
				tex1_swipe.setText(nom_resort);
				tex2_swipe.setText(id_marca);
				
				
				// Logo id 0 skips the database check; TratamientoDeImagenes then draws the generic
				// no-image template.
				int id_logo=json_obj.getInt("logo");
				
				//logo
				if(id_logo==0)
				{
					
				}
				else
				{
					db11.open();
					Cursor cursor=db11.fetchImageByIdWidthHeight(id_logo, 
							Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT);
					// No stored copy at the Facebook-photo size starts a download. Without a
					// connection, the placeholder is drawn below instead.
					if(cursor.getCount()==0)
					{
						///SI NO EXISTE LA IMAGEN y HAY CONEXION
						if(isNetworkConnected())
						{
							ImManagerOneApp.DownloadFromUrl(this, id_logo,
								Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT, "R",
								url_server_addres);
							
						}							
					}
					cursor.close();
					db11.close();
				}				
				
				TratamientoDeImagenes(id_logo, Login.IM_TIPO7_FOTO_FACEBOOK_WIDTH,Login.IM_TIPO7_FOTO_FACEBOOK_HEIGHT,icono_swipe,1);
				
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}

			((ViewGroup) mSwipeView.getChildContainer().getChildAt(i)).addView(ll, params);
		}
	}
	/**
	 * Latitude paired with longi; obtener_posicion fills both.
	 */
	Double lat =0.0;

	private class SwipeImageLoaderGal implements SwipeView.OnPageChangedListener
	{

		public SwipeImageLoaderGal()
		{

		}

		@Override
		public void onPageChanged(int oldPage, int newPage) 
		{
		}
	}

	/**
	 * Sizes the gallery layouts, scrolls to the first page and attaches the page listener.
	 */
	public void swipe_pagesGal()
	{
		this.inicializa_layoutsGal();			
		this.rellena_layoutsGal();
		
		SwipeImageLoaderGal pageChangeHelper = new SwipeImageLoaderGal();
		mSwipeViewGal.scrollToPage(0);		
		mSwipeViewGal.setOnPageChangedListener(pageChangeHelper);
	}
	
	public void inicializa_layoutsGal()
	{

		RelativeLayout.LayoutParams layoutParams2 = null;
		if(!tablet_si_o_no)
			layoutParams2 = new RelativeLayout.LayoutParams(DEVICE_WIDTH, mSwipeViewGal.getLayoutParams().height);
		else
			layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DEVICE_HEIGHT/2);
		layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		LayoutInflater.from(this);
		Log.i("longitudes gal", swipe_radiogroupGal.getChildCount() + " " + mSwipeViewGal.getChildCount() + " " +  mSwipeViewGal.getChildContainer().getChildCount());		
		swipe_radiogroupGal.setGravity(Gravity.LEFT);
	}

	public void rellena_layoutsGal()
	{
		RelativeLayout.LayoutParams layoutParams = null;
		if(!tablet_si_o_no)
			layoutParams = new RelativeLayout.LayoutParams(DEVICE_WIDTH, mSwipeViewGal.getLayoutParams().height);
		else
			layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, DEVICE_HEIGHT/2);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);		
		LayoutInflater.from(this);
	}
	
	/**
	 * Checks db12 for the cover at the menu image size and, when it is missing, downloads it and
	 * draws it with CENTER_CROP. The Handler is created on the calling thread, so the new thread
	 * only posts and the lookup runs on the caller's thread.
	 */
	public void hilo_inserta_imagenes_complejo_cover(ImageView imdibujo, int id_foto_cover)
	{     
		  final ImageView imcover =imdibujo;
		  class MyThread implements Runnable 
		  {         
			  private Handler handler = new Handler();
			  private int id_foto_cover;
			  private ImageView imcover;
			  
		      public MyThread(ImageView im_cover_final, int id_foto_cover_final) 
		      {
		    	  id_foto_cover = id_foto_cover_final;
		    	  imcover = im_cover_final;
		      }
		      
		      @Override
		      public void run() 
		      {
		        handler.post(new Runnable() 
		        {  
		          @Override  
		          public void run() 
		          {  
		        	  try
		        	  {
		        		  //sino existe la bajo
		        		  int count_elementos = 0;
			        	  db12.open();
		        		  Cursor imagen;
		        		  imagen = db12.fetchImageByIdWidthHeight(id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT);
		       	          count_elementos = imagen.getCount();
		       	          imagen.close();		       	          
		    	  		  db12.close();
		    	  		  
		       	          if(count_elementos==0)
		        		  {		       	        	 
		       	        	ImManagerOneApp.DownloadFromUrl(main.this, id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT, "R", url_server_addres);
		       	          	TratamientoDeImagenes(id_foto_cover, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT, imcover, 3);										
		        		  }
		        	  }
		        	  catch(IllegalArgumentException e)
			  		  {
							e.printStackTrace();
			  		  }
		        	  catch(NullPointerException e)
					  {
							e.printStackTrace();
					  }
		          }  
		        });  
		      }
		  }		  	  
		  MyThread news = new MyThread(imcover,id_foto_cover);
		  new Thread(news).start();
	}	

	/**
	 * Collects the 'photos' id arrays of all hotels into one list and downloads each photo not yet
	 * stored at the menu size. Nothing is downloaded offline, and a hotel with a bad or missing
	 * photos entry is skipped.
	 */
	public void baja_photos_hoteles()
	{
  	  JSONArray photos_del_array, photos_join = new JSONArray(); 
  	  JSONObject temp = null;
  	  Log.i("list_hotels_intermedio.toString()", list_hotels_intermedio.toString() + " "  );
  	  for(int i=0;i<list_hotels_intermedio.length();i++)
  	  {
  		  try
  		  {
  			  temp = new JSONObject(list_hotels_intermedio.get(i).toString());
  			  photos_del_array = new JSONArray(temp.getString("photos"));
  			  for(int x=0;x<photos_del_array.length();x++)  			  
  				  photos_join.put(photos_del_array.get(x));  			  
  		  }
  		  catch(JSONException j) 
		  {
  			  j.printStackTrace();  			 
		  }
  		  catch(NullPointerException j) {
			  j.printStackTrace();
			  }
  	  }  			

   	  db13.open(); 
  	  // The connection is checked once, before the whole download loop.
  	  if(isNetworkConnected())
  	  {
  		for(int i=0;i<photos_join.length();i++) 			
   			 try 
   			 {
				int id_imagen_dummy = 0;
				id_imagen_dummy = photos_join.getInt(i);
		  		//sino existe la bajo
    			int count_elementos = 0;

    			Cursor imagen;
        		imagen = db13.fetchImageByIdWidthHeight(id_imagen_dummy, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT);
		       	count_elementos = imagen.getCount();
		       	imagen.close();
					
  		        if(count_elementos==0)
    	        	ImManagerOneApp.DownloadFromUrl(main.this, id_imagen_dummy, Login.IM_TIPO18_FOTO_MENUONEAPP_WIDTH, Login.IM_TIPO18_FOTO_MENUONEAPP_HEIGHT,  "R", url_server_addres);
   			 } 
   			 catch (JSONException e) 
   			 {
   				e.printStackTrace();
   			 }	
  	  } 	   
  	  db13.close();
	}

	/**
	 * Runs baja_photos_hoteles through a Handler created along with the thread object on the
	 * caller's thread, so the work is posted back to that thread.
	 */
	public void hilo_inserta_imagenes_hoteles() 
	{
      	Thread t = new Thread() 
      	{         
      		private Handler handler = new Handler();
      		
    		@Override      
    		public void run() 
    		{        
    			handler.post(new Runnable() 
    			{  
    				@Override  
    				public void run() 
    				{  
    					try
    					{	
    						baja_photos_hoteles();
    					}
	  		  			catch(IllegalArgumentException e)
	  		  			{
	  		  				e.printStackTrace();
	  		  			}  	        	  
    				} 
    			});  
    		}    
      	};    
      	t.start(); 
    }

	/**
	 * Copies the bundled image database into db_path_address through its adapter, closing it again
	 * if the asset is missing.
	 */
	public void insertar_assets_imagenes()
	{
		db10 = new ImagesOneAppDbAdapter(main.this);
		try 
		{
			db10 = new ImagesOneAppDbAdapter(main.this);
			db10.open();
			db10.copyDataBase(this,db_path_address);
			db10.close();			
		} 
		catch (FileNotFoundException e) 
		{
			db10.close();
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
	
			e.printStackTrace();
		}
	}

	/**
	 * Same copy for the general images database.
	 */
	public void insertar_imagenes()
	{
		db18 = new ImagesDbAdapter(main.this);
		try 
		{
			db18 = new ImagesDbAdapter(main.this);
			db18.open();
			db18.copyDataBase(this,db_path_address);
			db18.close();			
		} 
		catch (FileNotFoundException e) 
		{
			db18.close();
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
	
			e.printStackTrace();
		}
	}
	/**
	 * Confirms a phone number. Yes copies it to the clipboard and shows a toast rather than
	 * dialing.
	 */
	public void dialogo_makeacall(String numero)
	{
		String complejo_name_server = "";
		telefono_a_llamar = numero;
 		SharedPreferences settings = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);	    				
		complejo_name_server = settings.getString("complex_name_app", "Resort");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(main.this);
		builder.setTitle(complejo_name_server)
			     .setMessage( str_fromserver_call +  " " + numero ) 
			     .setNegativeButton(str_fromserver_no,
			      new DialogInterface.OnClickListener() 
			      {
				      @Override
				      public void onClick(DialogInterface dialog, int which) 
				      {
				          dialog.cancel();            
				      }
			      })
			     .setPositiveButton(str_fromserver_yes,
			      new DialogInterface.OnClickListener() 
			      {
				      @Override
				      public void onClick(DialogInterface dialog, int which) 
				      {

				    		ClipboardManager copycopy = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				    		copycopy.setText(telefono_a_llamar);    		
				    				FuncionesUtils.createToast(
				    		 				main.context, 
				    						main.getMeFragmentManager(),
				    						Utils.getNameApp(main.context), 
				    						str_fromserver_toclipboard
				    					);
				          // Cerrar dialog
				          dialog.cancel();
				      }
			      });
			
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	/**
	 * Enables the mail and phone sliders only when there is a value. An empty or null value shows
	 * the slider's cover and makes it unclickable. Otherwise the value goes into the slider's tag,
	 * where seek_mail or seek_phone read it.
	 */
	public void establece_alpha_botones(String mail, String phone)
	{
		if(mail==null || mail.length()==0)
		{
			seekbar_message.setClickable(false);
			tapa_mail.setVisibility(View.VISIBLE);
		}
		else
		{
			seekbar_message.setClickable(true);
			tapa_mail.setVisibility(View.INVISIBLE);
			seekbar_message.setTag(mail);
		}
		
		if(phone==null || phone.length()==0)
		{
			tapa_phone.setVisibility(View.VISIBLE);
			seekbar_phone.setClickable(false);
		}
		else 
		{
			tapa_phone.setVisibility(View.INVISIBLE);
			seekbar_phone.setTag(phone);
			seekbar_phone.setClickable(true);
		}
	}

	/**
	 * Finds the first park within 2000 metres of the last known device position and stores it in
	 * json_complejo_posicion. It tries the best provider first, then network, then GPS, whenever a
	 * fix is missing or at 0,0. Parks are scanned in list order, and those without coordinates are
	 * skipped. Any exception, including a refused location permission, returns false.
	 */
	public boolean obtener_posicion()
	{
		try
		{		
			// Getting LocationManager object from System Service LOCATION_SERVICE
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    	
			// Creating a criteria object to retrieve provider
			Criteria criteria = new Criteria();
	    	
			// Getting the name of the best provider
	    	bestProvider = locationManager.getBestProvider(criteria, false);			
			Location lastlocation = locationManager.getLastKnownLocation(bestProvider);  
			Log.i("bestProvider",bestProvider + " "  );				
				
			// A fix at exactly 0,0 counts as no fix, so the network provider is tried next.
			if(lastlocation == null || (lastlocation.getLatitude()==0 && lastlocation.getLongitude()==0))
			{						
				bestProvider = LocationManager.NETWORK_PROVIDER;
				Log.i("bestProvider","1 " + bestProvider + " "  );
				lastlocation = locationManager.getLastKnownLocation(bestProvider);
				Log.i("bestProvider","2 " + bestProvider + " "  );				
				if(lastlocation != null)
				{
					Log.i("bestProvider","network");					
					lat = lastlocation.getLatitude();
					longi = lastlocation.getLongitude();
				}			
				else
				{
					Log.i("bestProvider","lastlocation es null, prueba gps" );				
					bestProvider = LocationManager.GPS_PROVIDER;
					Log.i("bestProvider","3 " + bestProvider + " "  );				
					lastlocation = locationManager.getLastKnownLocation(bestProvider);
					if(lastlocation != null)
					{
						Log.i("bestProvider","gps" );					
						lat = lastlocation.getLatitude();
						longi = lastlocation.getLongitude();
					}
					else
						Log.i("bestProvider","lastlocation es null, no hay gps" );				
				}
			}
			else
			{
				Log.i("bestProvider","4" );				
				if(lastlocation != null)
				{
					Log.i("bestProvider","5" );				
					lat = lastlocation.getLatitude();
					longi = lastlocation.getLongitude();
				}
			}
			
			
			Log.i("posiciones","posiciones " + lat + "," + longi );				
			// Without a position or a park list the search is skipped and false is returned.
			if(lat!=0 && longi!=0 && array_complejos!=null)
			{
				//sacamos la diferencia
				EstablishmentElastic json_complejo_dummy = null;
				//por defecto vale 2000
				Double dif_aprox = 2000.0;
				String lati = "";
				String longitud = "";

				for(int i=0;i<array_complejos.size();i++)
				{
					try 
					{									
						json_complejo_dummy = array_complejos.get(i);					
					} 						
					catch (Exception e) 
					{
						e.printStackTrace();
					}
					
					longitud = String.valueOf(json_complejo_dummy.getLongitud());
					lati = String.valueOf(json_complejo_dummy.getLatitud());
											
					Log.i("posiciones","hotel 2000 " + lati + " " + longitud + " " + json_complejo_dummy.getName() +  " "  );
					
					if(longitud!=null && lati!=null)
					{

						Location PointA = null;
						Location PointB = null;
						Double dif_perimetro = 0.0; 
						Double longi_dummy = 0.0; 
						Double lati_dummy = 0.0;
						try
						{
							dif_perimetro = Double.parseDouble(dif_aprox.toString());
							longi_dummy = Double.parseDouble(longitud);
							lati_dummy= Double.parseDouble(lati);
						}
						catch(NumberFormatException j) 
  				  		{
 							j.printStackTrace();
  				  		}					
						// Parks with a zero coordinate, or with one that failed to parse, are
						// skipped.
						if(lati_dummy==0 || longi_dummy==0)						
							continue;
						
						PointA = new Location("");					 
						PointA.setLatitude(lati_dummy);					 
						PointA.setLongitude(longi_dummy);
						
						PointB = new Location("" ); 						
						PointB.setLatitude(lat);					 
						PointB.setLongitude(longi); 
						// distanceTo returns metres. For example, a park 1500 m away is inside the
						// 2000 m radius and is returned at once.
						float distance = PointB.distanceTo(PointA);
						
						Log.i("testin app2", "distancia " + distance + " radio " + dif_perimetro + " "   );
						
						if(distance <= dif_perimetro)
						{
							json_complejo_posicion = json_complejo_dummy;							
							return true;
						}
						
					}
				}
			}			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return false;
	}	

	/**
	 * Returns a park's first non-zero image id, or 0 when it has none or the list is null. The
	 * tiles use 0 to draw the default image.
	 */
	public static int obtiene_primera_foto(EstablishmentElastic json_complejo)
	{
		try
		{
			ArrayList<Integer> img_a = json_complejo.getImages();
				if(img_a != null)
					for(int i=0;i<img_a.size();i++)
					{
						if(img_a.get(i).intValue()!=0)
		    				return img_a.get(i).intValue();						
					}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Marks the meetme sign-in as done in its own preferences.
	 */
	public void already_face_en_share()
	{
		sign_meetme_already = getSharedPreferences("meetme_sign_in_already", 
				Context.MODE_MULTI_PROCESS);

		SharedPreferences.Editor editor = sign_meetme_already.edit();
	    editor.putString("meetme_sign_in_already", "1");
	    editor.commit();
	}

	/**
	 * Keeps only the hotels whose 'is_enabled' is '1'. Entries that fail to parse are dropped.
	 */
	public void inhabilita_hoteles()
	{
		JSONArray json_array_dummy = new JSONArray();
		JSONObject json_temp = null;
		
		for(int i=0;i<list_hotels_intermedio.length();i++)
		{
			try 
			{
				json_temp = new JSONObject(list_hotels_intermedio.get(i).toString());
				if(json_temp.getString("is_enabled").equals("1"))//inserta solo los que estan habilitados
					json_array_dummy.put(json_temp);				
			} 
			catch (JSONException e) 
			{				
				e.printStackTrace();
			}
		}
		list_hotels_intermedio = null;
		list_hotels_intermedio = new JSONArray();
		list_hotels_intermedio = json_array_dummy;
	}
	
	/**
	 * With position '0', opens Login for the last park when the stored user belongs to it and that
	 * park is in the list, then returns 1. In every other case it returns 0 without navigating.
	 */
	public int es_cliente(String position)
	{
		int boolean_dummy = 0;
		
		if(position.equals("0"))
		 if(userinfo!=null)
	  	 {	 
	  	    String ultimo_hotel2 = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
	  	    int id_complejo_recogido = Integer.parseInt(ultimo_hotel2);
	  	    if(userinfo.checkUserInComplex(id_complejo_recogido))
	  	    {
	  		   try
	  		   {
	  			 Log.i("entra al parque", "es cliente");	
		  			EstablishmentElastic json_complejo_online = getEstablishmentElasticById(ultimo_hotel2);
		  			if(json_complejo_online!=null && json_complejo_online.getId_Establishment()!=0)
		  			{
		  				va_a_login(json_complejo_online,2);
		  				boolean_dummy = 1;
		  			}
		  		
	  		      } 
	  		      catch (Exception e) 
	  		      {
	  				e.printStackTrace();
	  		      }	        	
	  	    }
	    }  
		return boolean_dummy;
	}

	/**
	 * Draws a stored image, chosen by id and size, into an ImageView. Tipo_recogida sets the scale
	 * type: 0 and 2 fit centre, 1 centre inside, 3 and 5 centre crop, 4 fit XY. Types 2 and 5 also
	 * decode at half size. Id 0, a missing row or an empty blob draw the generic no-image template
	 * instead. Returns 1 only when a stored bitmap was set.
	 */
	public int TratamientoDeImagenes(int id_imagen, int ANCHO, int ALTO, ImageView imagenes, int Tipo_recogida)
	{
		boolean todo_ok = false;
		 
		if(Tipo_recogida == 0)
			imagenes.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else if(Tipo_recogida == 1)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		else if(Tipo_recogida == 2)
			imagenes.setScaleType(ImageView.ScaleType.FIT_CENTER);
		else if(Tipo_recogida == 3)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_CROP);
		else if(Tipo_recogida == 4)
			imagenes.setScaleType(ImageView.ScaleType.FIT_XY);
		else if(Tipo_recogida == 5)
			imagenes.setScaleType(ImageView.ScaleType.CENTER_CROP);		
			
		if(id_imagen==0)
		{
			pinta_imagenes_online(imagenes);	
		}
		else
		{			
			db10.open();
			Cursor elemento = db10.fetchImageByIdWidthHeight(id_imagen,ANCHO,ALTO);
			if(elemento.getCount()!=0)
			{
				//Utilizamos options para especificar propiedades de las imagenes que queremos cargar. La más imporante escalar una imagen grande y asi evitar los problemas del OutOfMemory
				BitmapFactory.Options options = new BitmapFactory.Options();
		    	// inSampleSize 2 halves each side, so a 1000x800 blob decodes to 500x400.
		    	options.inSampleSize = 1;
		    	options.inPurgeable = true;
				options.inInputShareable = true;
				// los tipos 2 y 5 se cargan a la mitad de tamaño
				if(Tipo_recogida == 2 || Tipo_recogida == 5)
			            options.inSampleSize = 2;
				
				byte[] imgblob = elemento.getBlob(elemento.getColumnIndex("imagen_blob"));
				if (imgblob != null)
				{
					Bitmap bmp = BitmapFactory.decodeByteArray(imgblob, 0, imgblob.length, options);
					imagenes.setImageBitmap(bmp);
					Log.i("borra imagen", id_imagen +  " antes de gc previo");
					Log.i("borra imagen", id_imagen +  " antes");
					Log.i("borra imagen", id_imagen +  " despues");
					todo_ok = true;
				}
				else
				{
					pinta_imagenes_online(imagenes);
				}
			}
			else
			{
				pinta_imagenes_online(imagenes);
			}
			elemento.close();
			db10.close();
		}
		if(todo_ok)
			return 1;
		else
			return 0;		
	}

	// posicion



	public static void pinta_imagenes_online(ImageView logo_icon) {

		Funciones_aux.TratamientoDeImagenesTemplate(main.getMe(),
				"GENERAL_NO_IMAGE", logo_icon, 1);

	}
	
	/**
	 * Builds an endless 1.2 second spin around the view's centre.
	 */
	public void rotacion_animacion() {
		rotation = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotation.setDuration(1200);
		rotation.setInterpolator(new LinearInterpolator());
		// 1 is the value of Animation.RESTART, so each turn starts again from 0 degrees.
		rotation.setRepeatMode(1);
		rotation.setRepeatCount(Animation.INFINITE);

	}

	// se chiva del cambio, seekbar de sync
	public void seek_sync(int i) {

		// Sets up the sync slider with range 0 to 267 and tag i. Released without progress it
		// snaps back. Otherwise, tag 1 asks before switching park when users are stored and
		// switches at once when none are; any other tag saves the park and starts login in the
		// background.
		seekbar_sync.setFocusable(true);
		seekbar_sync.setClickable(true);
		seekbar_sync.setMax(267);
		seekbar_sync.setProgress(0);
		seekbar_sync.setTag(i);

		seekbar_sync.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				progress_continuo_sync = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_sync == 0) {
					arg0.setProgress(0);
				} else {

					int from_desde = Integer.parseInt(arg0.getTag().toString());
					arg0.setProgress(0);

					if (from_desde == 1) {
						UsersDbAdapter mDbHelper2 = new UsersDbAdapter(
								main.this);
						mDbHelper2.open();

						// Stored users mean data from the current park exists, so the switch is
						// confirmed first.
						Cursor cursor = mDbHelper2.fetchAllUsers();
						if (cursor.getCount() != 0) {

							cursor.close();
							mDbHelper2.close();
							new LongTimeConsumingOperationCambioHotel()
									.execute();

						} else {
							cursor.close();
							mDbHelper2.close();
							main.borra_por_cambio_complex();
						}

					} else {
						SharedPreferences ass = getSharedPreferences(
								"assetsInside", Context.MODE_MULTI_PROCESS);
						String first_login_to_tour = ass.getString(
								"first_login_assets", "0");

						if (obtiene_enabled_del_hotel(json_intermedio)) {

							SharedPreferences.Editor editor = ultimo_hotel
									.edit();

							// se mete en share
							String id_hotel = String
									.valueOf(json_intermedio.getId_Establishment());
							editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
							editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE,
									"0");
							editor.commit();

							new LongTimeConsumingOperation().execute();

						}

						// si el hotel no tien implementadas las
						// peticiones mete dialog
						else {

							FuncionesUtils.createToast(main.context,
									getMeFragmentManager(),
									Utils.getNameApp(context),
									str_fromserver_available_soon);

						}

					}

				}

			}
		});
	}

	/**
	 * Decides how a tapped park proceeds. Offline with the park equal to the last connected one
	 * clears and saves the update flag. With from_desde 1 (a different park) an offline device
	 * gets a no-connection toast, and otherwise the switch goes through borra_por_cambio_complex.
	 * Any other value checks the connection the same way, then stores the park and runs login in
	 * the background. For example, offline with last connected 7: tapping 7 proceeds, tapping 9
	 * only shows the toast.
	 */
	public static void salta_panel_intermedio(int from_desde) {

		SharedPreferences ultimo_hotel = main.getMe().getSharedPreferences(
				Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		String ultimo_id_hotel = ultimo_hotel.getString(
				Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
		String ahora = String.valueOf(json_intermedio.getId_Establishment());

		Logger.debugSR1_Basic("PARQUESPARK", "salta_panel_intermedio id "
				+ ahora);

		Log.i("salta comprobacion", "sin conexion los ids son: " + ahora + " "
				+ ultimo_id_hotel);

		// This offline check runs before the branch, so the saved flag is already 0 when
		// va_a_login reads it.
		boolean bool_no_conexion = Funciones_aux.NoHayConexion(main.getMe());
		if (bool_no_conexion) {

			if (ahora.equals(ultimo_id_hotel)) {

				needtoupdate_cambio_complex = 0;
				SharedPreferences.Editor editor = ultimo_hotel.edit();
				editor.putInt("needtoupdate_cambio_complex",
						needtoupdate_cambio_complex);
				editor.commit();
				Log.i("salta comprobacion", "mete needtoupdate a 0");

			}

		}

		if (from_desde == 1) {

			if (!isNetworkConnected() && !ahora.equals(ultimo_id_hotel)) {
				hotel_pulsando = false;
				Log.i("no_connection", "1");

				FuncionesUtils.createToast(
						context,
						getMeFragmentManager(),
						Utils.getNameApp(context),
						Funciones_Utilidades.Obtener_String_Key_Precarga(
								context, "NO_CONNECTION", nodoPrecarga));

				finalizaThinkings();

			}

			else {

				borra_por_cambio_complex();

			}

		}

		else {

			main.getMe().getSharedPreferences("assetsInside",
					Context.MODE_MULTI_PROCESS).getString("first_login_assets",
					"0");

			if (!isNetworkConnected() && !ahora.equals(ultimo_id_hotel)) {
				hotel_pulsando = false;
				Log.i("no_connection", "2");
				FuncionesUtils.createToast(
						context,
						getMeFragmentManager(),
						Utils.getNameApp(context),
						Funciones_Utilidades.Obtener_String_Key_Precarga(
								context, "NO_CONNECTION", nodoPrecarga));

				finalizaThinkings();

			} else {

				// Saves the park and clears the change flag before the background login reads
				// them.
				if (obtiene_enabled_del_hotel(json_intermedio)) {

					// se mete en share
					SharedPreferences.Editor editor = ultimo_hotel.edit();

					String id_hotel = String
							.valueOf(json_intermedio.getId_Establishment());
					editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
					editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
					editor.commit();

					new LongTimeConsumingOperation().execute();

				} else {

					hotel_pulsando = false;
					FuncionesUtils.createToast(main.context,
							getMeFragmentManager(), Utils.getNameApp(context),
							str_fromserver_available_soon);

				}

			}

		}

	}

	// se chiva del cambio, seekbar de mensaje
	public void seek_mail() {

		// Sets up the mail slider. On release with progress and an address in its tag, it opens an
		// email chooser when connected, or shows a toast when no app can send. Offline it shows a
		// toast and releases the tap state.
		seekbar_message.setFocusable(true);
		seekbar_message.setClickable(true);
		seekbar_message.setMax(267);
		seekbar_message.setProgress(0);

		seekbar_message.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				progress_continuo_message = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_message == 0) {
					arg0.setProgress(0);
				} else {

					arg0.setProgress(0);

					if (arg0.getTag() != null) {

						if (isNetworkConnected()) {

							Intent i = new Intent(Intent.ACTION_SEND);
							// message/rfc822 asks for email apps, and EXTRA_EMAIL takes an array
							// of addresses.
							i.setType("message/rfc822");
							i.putExtra(Intent.EXTRA_EMAIL,
									new String[] { arg0.getTag().toString() });

							try {
								startActivity(Intent.createChooser(i,
										str_fromserver_send_mail));
								Log.i("envia", "mail");

							} catch (ActivityNotFoundException ex) {
								hotel_pulsando = false;

								FuncionesUtils
										.createToast(
												main.context,
												getMeFragmentManager(),
												Utils.getNameApp(context),
												Funciones_Utilidades
														.Obtener_String_Key(
																context,
																"NOT_AVAILABLE"));

							}

						}

						else {
							Log.i("no_connection", "5");
							hotel_pulsando = false;
							FuncionesUtils
									.createToast(
											main.context,
											getMeFragmentManager(),
											Utils.getNameApp(context),
											Funciones_Utilidades
													.Obtener_String_Key_Precarga(
															context,
															"NO_CONNECTION",
															nodoPrecarga));
							finalizaThinkings();

						}

					}

				}

			}
		});
	}

	// se chiva del cambio, seekbar telefono
	public void seek_phone() {

		// Sets up the phone slider. On release with progress and a number in its tag, it stores
		// the number and shows the call dialog.
		seekbar_phone.setFocusable(true);
		seekbar_phone.setClickable(true);
		seekbar_phone.setMax(267);
		seekbar_phone.setProgress(0);

		seekbar_phone.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar arg0, int progress,
					boolean fromUser) {

				progress_continuo_phone = progress / res_seek_seek;

			}

			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar arg0) {

				if (progress_continuo_phone == 0) {
					arg0.setProgress(0);
				} else {

					arg0.setProgress(0);

					if (arg0.getTag() != null) {

						telefono_a_llamar = arg0.getTag().toString();

						new LongTimeConsumingOperationCall().execute();
					}

				}

			}
		});
	}

	/**
	 * Sets the three slider thumbs, each bounded to the intrinsic size of draw, so draw must be
	 * set before this runs.
	 */
	public void actualiza_thumbs_seeks() {

		Drawable myIcon2 = getResources().getDrawable(
				R.drawable.btn_lila_sinc);
		myIcon2.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_sync.setThumb(myIcon2);

		Drawable myIcon3 = getResources().getDrawable(
				R.drawable.btn_lila_message);
		myIcon3.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_message.setThumb(myIcon3);

		Drawable myIcon4 = getResources().getDrawable(
				R.drawable.btn_lila_phone);
		myIcon4.setBounds(new Rect(0, 0, draw.getIntrinsicWidth(),
				draw.getIntrinsicHeight()));
		seekbar_phone.setThumb(myIcon4);

	}

	/**
	 * Switches to json_intermedio: saves it as the last hotel with the change flag cleared, then
	 * sends it to va_a_login with type 3. A JSON error is only logged.
	 */
	public static void borra_por_cambio_complex() {


		if (obtiene_enabled_del_hotel(json_intermedio)) {

			// se mete en share
			SharedPreferences.Editor editor = ultimo_hotel.edit();

			String id_hotel = String.valueOf(json_intermedio
					.getId_Establishment());
			editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();

			Logger.debugSR1_Basic("PARQUESPARK", "borra_por_cambio_complex id "
					+ json_intermedio.getId_Establishment());
			try {

				Log.i("salta comprobacion", "need en borra1 "
						+ needtoupdate_cambio_complex);
				main.va_a_login(json_intermedio, 3);
			} catch (JSONException e) {
				Log.i("salta comprobacion", "need en borra2 "
						+ needtoupdate_cambio_complex);
				e.printStackTrace();
			}

		}

		// si el hotel no tien implementadas las peticiones mete
		// dialog
		else {

			hotel_pulsando = false;
			FuncionesUtils.createToast(main.context, getMeFragmentManager(),
					Utils.getNameApp(context), str_fromserver_available_soon);

		}

	}

	/**
	 * Copies fonts_strings.json into the 'fonts_strings' preferences.
	 */
	public void inserta_fonts() {

		try {
			InputStream is = this.getAssets().open("fonts_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String s = new String(baf.toByteArray());

			if (is != null || !s.equals("-no hay-")) {

				SharedPreferences datos_fonts_strings = getSharedPreferences(
						"fonts_strings", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = datos_fonts_strings.edit();
				editor.putString("fonts_strings", s);
				editor.commit();
			}

			is.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	/**
	 * Returns true for any argument, so every caller takes its enabled branch.
	 */
	public static boolean obtiene_enabled_del_hotel(EstablishmentElastic json) {

		try {


			Log.i("testin app4", "status hotel " + "1");
			return  true;
		} catch (Exception e) {

			e.printStackTrace();
			return false;

		}

	}


	/**
	 * Logs in to the park found by position. It becomes json_intermedio and hotel_actual, its city
	 * and a 2000 radius go to extras, it is saved as the last hotel, and
	 * LongTimeConsumingOperation then calls va_a_login.
	 */
	public void a_login_desde_popup() {

		Log.i("11", "11");
		json_intermedio = json_complejo_posicion;

		try {
			hotel_actual = json_intermedio;

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		mete_datos_complex_a_share();

		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE,
				Context.MODE_MULTI_PROCESS);
		String hubo_cambio = ultimo_hotel.getString(
				Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");

		if (main.obtiene_enabled_del_hotel(json_intermedio)) {
			// se mete en share
			SharedPreferences.Editor editor = ultimo_hotel.edit();

			String id_hotel = String.valueOf(json_intermedio
					.getId_Establishment());
			editor.putString(Login.ULTIMO_HOTEL_SHARE, id_hotel);
			editor.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
			editor.commit();

			new LongTimeConsumingOperation().execute();

		}

		// si el hotel no tien implementadas las peticiones mete
		// dialog
		else {

			FuncionesUtils.createToast(main.context, getMeFragmentManager(),
					Utils.getNameApp(context), str_fromserver_available_soon);

		}

	}

	/**
	 * Puts the city of json_intermedio and a fixed radius of '2000' into extras for Login. A null
	 * park is only logged.
	 */
	public static void mete_datos_complex_a_share() {

		userData = getMe().getSharedPreferences("user",
				Context.MODE_MULTI_PROCESS);

		@SuppressWarnings("unused")
		SharedPreferences.Editor editor1 = userData.edit();

		String CompleCity = "";
		try {

			CompleCity = json_intermedio.getCity();
			String autologinRadio = "2000";

			extras.putString("complex_radius", autologinRadio);
			extras.putString("complex_city", CompleCity);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same keys as above, with the radius taken from the establishment's autologin radius.
	 */
	public static void mete_datos_complex_a_share(Establishment json) {

		userData = getMe().getSharedPreferences("user",
				Context.MODE_MULTI_PROCESS);

		@SuppressWarnings("unused")
		SharedPreferences.Editor editor1 = userData.edit();

		String CompleCity = "";
		try {

			CompleCity = json.getcity();
			String autologinRadio =
					String.valueOf( json.getautologinRadio());

			extras.putString("complex_radius", autologinRadio);
			extras.putString("complex_city", CompleCity);

		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
	
		/***************************************************************
		 ************************ LOGIN ********************************
		 ***************************************************************/
		private static class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean> {
			public LongTimeConsumingOperation() 
			{
				
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
			}

			@Override
			protected void onPostExecute(Boolean result) {
				Log.i("on post", "execute");
			}

			/**
			 * va_a_login runs here, on the worker thread, with json_intermedio as it stands when
			 * the task runs. Type 4 only shows up in its log.
			 */
			@Override
			protected Boolean doInBackground(String... name) 
			{
				Log.i("EMPIEZA a ", "bajar night");
				try {
					main.va_a_login(json_intermedio,4);				
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return true;
			}
		}

	/**
	 * Drops references to views and lists, recycles the logo bitmaps on the park swipe pages and
	 * the gallery pages, empties every page and removes all pages but the first. Errors are logged
	 * and the remaining steps are skipped.
	 */
	public void libera_memoria() {

		Log.i("liberando ", "memoria");
		System.gc();

		draw = null;
		arrowleft = null;
		arrowright = null;
		array_complejos = null;
		json_intermedio = null;
		list_hotels_intermedio = null;

		tex1_swipe = null;
		tex2_swipe = null;
		icono_swipe = null;
		icono_swipe_gal = null;
		icono_swipeGal = null;

		logo_posicion = null;
		relative_pos_inside = null;
		relative_posicion = null;

		linear_selector_login = null;
		linear_login_registro = null;
		linear_login_credenciales = null;

		radio_info = null;
		radio_actualiza = null;
		radio_face = null;
		radio_map = null;
		radio_message = null;

		btn_cancel_posicion = null;

		selec_1 = null;
		selec_2 = null;
		selec_3 = null;
		selec_4 = null;
		selec_5 = null;

		try {

			if (mSwipeView != null) {

				if (mSwipeView.getChildContainer() != null) {
					for (int j = 0; j < mSwipeView.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j", j + " ");
						ImageView v = (ImageView) ((ViewGroup) mSwipeView
								.getChildContainer().getChildAt(j))
								.findViewById(R.id.logo_swipe);

						if (v != null) {

							BitmapDrawable drawable = ((BitmapDrawable) v
									.getDrawable());
							if (drawable != null) {
								Bitmap bitmap = drawable.getBitmap();
								if (bitmap != null) {
									if (!bitmap.isRecycled())
										bitmap.recycle();
								}
							}

						}

						((ViewGroup) mSwipeView.getChildContainer().getChildAt(
								j)).removeAllViews();

					}

					// Removal runs from the highest index down so the remaining indexes do not
					// shift, and page 0 is kept.
					for (int j = mSwipeView.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2", j + " ");

						mSwipeView.getChildContainer().removeViewAt(j);

					}
				}
			}

			if (mSwipeViewGal != null) {
				if (mSwipeViewGal.getChildContainer() != null) {

					Log.i("mSwipeViewGal.getChildContainer().getChildCount()",
							+mSwipeViewGal.getChildContainer()
									.getChildCount() + " ");

					for (int j = 0; j < mSwipeViewGal.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j gal", j + " ");
						ImageView v = (ImageView) ((ViewGroup) mSwipeViewGal
								.getChildContainer().getChildAt(j))
								.findViewById(R.id.logo_swipeGal);

						if (v != null) {

							BitmapDrawable drawable = ((BitmapDrawable) v
									.getDrawable());
							if (drawable != null) {
								Bitmap bitmap = drawable.getBitmap();
								if (bitmap != null) {
									if (!bitmap.isRecycled())
										bitmap.recycle();
								}
							}

						}

						((ViewGroup) mSwipeViewGal.getChildContainer()
								.getChildAt(j)).removeAllViews();

					}

					for (int j = mSwipeViewGal.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2 gal", j + " ");

						mSwipeViewGal.getChildContainer().removeViewAt(j);

					}
				}
			}

			swipe_radiogroup.destroyDrawingCache();
			mSwipeView.destroyDrawingCache();
			swipe_radiogroupGal.destroyDrawingCache();
			mSwipeViewGal.destroyDrawingCache();

			mSwipeView = null;
			swipe_radiogroup = null;
			mSwipeViewGal = null;
			swipe_radiogroupGal = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		Log.i("acabo de liberar ", "memoria");

	}

	/**
	 * Same cleanup for the intro swipe view, without bitmap recycling.
	 */
	public void libera_memoriaNew() {

		Log.i("liberando ", "memoria");
		System.gc();

		try {

			if (mSwipeViewIntro != null) {

				if (mSwipeViewIntro.getChildContainer() != null) {
					for (int j = 0; j < mSwipeViewIntro.getChildContainer()
							.getChildCount(); j++) {

						Log.i("j", j + " ");

						((ViewGroup) mSwipeViewIntro.getChildContainer()
								.getChildAt(j)).removeAllViews();

					}
					for (int j = mSwipeViewIntro.getChildContainer()
							.getChildCount() - 1; j > 0; j--) {

						Log.i("j2", j + " ");

						mSwipeViewIntro.getChildContainer().removeViewAt(j);

					}
				}
			}

			swipe_radiogroupIntro.destroyDrawingCache();
			mSwipeViewIntro.destroyDrawingCache();

			mSwipeViewIntro = null;
			swipe_radiogroupIntro = null;

		} catch (Exception e) {
			e.printStackTrace();
		}

		System.gc();
		Log.i("acabo de liberar ", "memoria");

	}

    /**
     * Copies 'city' and 'radius' from a park JSON into extras. If either key is missing, neither
     * is put.
     */
    public void
    mete_datos_complex_a_shareParques(JSONObject complejo) {
        userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        userData.edit();
        try {
            String city = complejo.getString("city");
            String radius = complejo.getString("radius");
            extras.putString("complex_radius", radius);
            extras.putString("complex_city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the bundled ts_complex.json text under 'complejos' in the 'ts_complex' preferences.
     */
    public void mete_timestamps_complejos()
    {
        InputStream stream = null;
        try {
            stream = getAssets().open("ts_complex.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String complejos = new String(buf.toByteArray());

                if (stream != null || !complejos.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("ts_complex",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("complejos", complejos);editor_share.commit();
                }
            }
            stream.close();
            Log.i("inserto desde assets", "assets");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up id_complejo in the stored timestamps and saves its 'ts' as 'last_login'. With
     * duplicate ids the last one wins, and no match leaves the value unchanged.
     */
    public void actualiza_last_login(String id_complejo)
    {
        SharedPreferences control_timestamp_share = getSharedPreferences("ts_complex", Context.MODE_MULTI_PROCESS);
        String complejos = control_timestamp_share.getString("complejos","");

        try {
            JSONArray array_complejos = new JSONArray(complejos);
            for (int i=0; i<array_complejos.length(); i++)
            {
                JSONObject jObject = new JSONObject(array_complejos.getString(i));
                if (id_complejo.equals(jObject.getString("id")))
                {
                    Funciones_aux.insertaElementoShared(main.this, "last_login", jObject.getString("ts"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a name, id and ts entry for each park, using the current time in seconds (for example
     * 1234567 ms gives 1234), and only logs the array.
     */
    public void carga_app()
    {
        Calendar cal = Calendar.getInstance();
        JSONArray array_ts = new JSONArray();
        long unixtime = cal.getTimeInMillis()/1000;
        for (int i=0;i<array_complejos.size();i++)
        {
            try {
                EstablishmentElastic complejo =  array_complejos.get(i);
                String name = complejo.getName();
                int id_real = complejo.getId_Establishment();
                JSONObject jObject = new JSONObject();
                jObject.put("name", name);
                jObject.put("id", String.valueOf(id_real));
                jObject.put("ts", String.valueOf(unixtime));
                array_ts.put(jObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.i("TIMESTAMPS COMPLEJOS", array_ts.toString()+" ");
    }


    /**
     * Seeds the app from assets. It saves db_path, copies each bundled database (info, excursions,
     * three activity groups, restaurants, spas, sports, buildings, menus, rooms, custom parks,
     * premium services and categories), and stores the JSON assets in their preferences. Each step
     * catches its own IOException, so one failing asset does not stop the rest.
     */
    public void insertar_assets_en_BBDD()
    {
        SharedPreferences shared_user = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_share_user = shared_user.edit();
        editor_share_user.putString("db_path", db_path_address);editor_share_user.commit();
        /*INSERTO LA BASE DE DATOS EN INFORMACIÓN*/
        InfoDbAdapter mDbHelper = new InfoDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper.open();
            // Existing info rows are removed before the copy.
            mDbHelper.deleteAllInfo();

            mDbHelper.copyDataBase(main.this);

            mDbHelper.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN EXCURSIONES*/
        new ExcursionesDbAdapter(main.this);
        ExcursionesDbAdapter mDbHelper2 = new ExcursionesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper2.open();

            mDbHelper2.copyDataBase(main.this);

            mDbHelper2.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper2.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesDbAdapter(main.this);
        ActividadesDbAdapter mDbHelper3 = new ActividadesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper3.open();

            Cursor rooms = mDbHelper3.getAllActivities();
            // Activity rows are cleared only when some exist.
            if (rooms != null && rooms.getCount()>0)
                mDbHelper3.deleteAllActivities();
            rooms.close();

            mDbHelper3.copyDataBase(main.this);

            mDbHelper3.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper3.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        //ACTIVIDADES NIÑOS
        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesChildDbAdapter(main.this);
        ActividadesChildDbAdapter mDbHelper4 = new ActividadesChildDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper4.open();

            Cursor rooms = mDbHelper4.getAllActivities();
            if (rooms != null && rooms.getCount()>0)
                mDbHelper4.deleteAllActivities();
            rooms.close();

            mDbHelper4.copyDataBase(main.this);

            mDbHelper4.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper4.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        //ACTIVIDADES-TEEN
        /*INSERTO LA BASE DE DATOS EN ACTIVIDADES*/
        new ActividadesTeenDbAdapter(main.this);
        ActividadesTeenDbAdapter mDbHelper5 = new ActividadesTeenDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper5.open();

            Cursor rooms = mDbHelper5.getAllActivities();
            if (rooms != null && rooms.getCount()>0)
                mDbHelper5.deleteAllActivities();
            rooms.close();

            mDbHelper5.copyDataBase(main.this);

            mDbHelper5.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper5.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }




        /*INSERTO LA BASE DE DATOS EN RESTAURANTES*/
        new RestaurantesDbAdapter(main.this);
        RestaurantesDbAdapter mDbHelper6 = new RestaurantesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper6.open();

            mDbHelper6.copyDataBase(main.this);

            mDbHelper6.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper6.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN SPAS*/
        new SpasDbAdapter(main.this);
        SpasDbAdapter mDbHelper7 = new SpasDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper7.open();

            mDbHelper7.copyDataBase(main.this);

            mDbHelper7.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper7.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN DEPORTES*/
        new DeportesDbAdapter(main.this);
        DeportesDbAdapter mDbHelper8 = new DeportesDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper8.open();

            mDbHelper8.copyDataBase(main.this);

            mDbHelper8.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper8.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN SPAS INTERNOS*/
        new SpasInternosDbAdapter(main.this);
        SpasInternosDbAdapter mDbHelper9 = new SpasInternosDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper9.open();

            mDbHelper9.copyDataBase(main.this);

            mDbHelper9.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper9.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN BUILDINGS*/
        new BuildingsDbAdapter(main.this);
        BuildingsDbAdapter mDbHelper10 = new BuildingsDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper10.open();

            mDbHelper10.copyDataBase(main.this);

            mDbHelper10.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper10.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN MENUS RESTAURANTES*/
        new RestaurantMenusDbAdapter(main.this);
        RestaurantMenusDbAdapter mDbHelper11 = new RestaurantMenusDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper11.open();

            mDbHelper11.copyDataBase(main.this);

            mDbHelper11.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper11.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN ROOMS*/
        new RoomsDbAdapter(main.this);
        RoomsDbAdapter mDbHelper12 = new RoomsDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper12.open();

            mDbHelper12.copyDataBase(main.this);

            mDbHelper12.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper12.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        /*INSERTO LA BASE DE DATOS EN CUSTOM_PARKS*/
        CustomParkDbAdapter mDbHelper13 = new CustomParkDbAdapter(main.this,"");
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper13.open();

            mDbHelper13.copyDataBase(main.this);

            mDbHelper13.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper13.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        //PREFS SERVICES ACTUALES SHARE
        InputStream stream = null;
        try {
            stream = getAssets().open("services_actuales_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String services_actuales_meme = new String(buf.toByteArray());

                if (stream != null || !services_actuales_meme.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.SERVICES_ACTUALES_SHARE,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.SERVICES_ACTUALES_SHARE, services_actuales_meme);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //TRAVEL CLUB LEAD CONFIG (servicio 41)
        try {
            // Reads the services JSON stored just above, so this step depends on that copy having
            // run first.
            SharedPreferences share = getSharedPreferences(Login.TRAVEL_CLUB_SHARE,Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor_share = share.edit();
            SharedPreferences share_servicios = getSharedPreferences(Login.SERVICES_ACTUALES_SHARE, Context.MODE_MULTI_PROCESS);
            String lista_servicios = share_servicios.getString(Login.SERVICES_ACTUALES_SHARE, "");
            if (lista_servicios != null && !lista_servicios.equals("")) {

                JSONArray array_servicios = new JSONArray(lista_servicios);
                for (int j = 0; j < array_servicios.length(); j++) {
                    JSONObject jObject = new JSONObject(array_servicios.get(j).toString());

                    String id = jObject.getString("id");

                    try {


                        // Only the service with id '41' carries the lead config. Its 'config'
                        // object is saved as TRAVEL_CLUB_LEAD_CONFIG.
                        if (id.equals("41")) {
                            Log.i("config de lead", jObject.toString() + " _");
                            JSONObject config_array = new JSONObject(jObject.getString("config"));
                            editor_share.putString(Login.TRAVEL_CLUB_LEAD_CONFIG, config_array.toString()); editor_share.commit();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        //PREFS TRAVEL CLUB SHARE
        stream = null;
        try {
            stream = getAssets().open("travel_club_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String travel_club_meme = new String(buf.toByteArray());

                if (stream != null || !travel_club_meme.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.TRAVEL_CLUB_SHARE,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.TRAVEL_CLUB_SHARE, travel_club_meme);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //TEMPLATE PRECARGA
        stream = null;
        try {
            stream = getAssets().open("templates_precarga.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String templates_precarga = new String(buf.toByteArray());

                if (stream != null || !templates_precarga.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("templates_online",Context.MODE_MULTI_PROCESS);
                    share.edit();
                    try{
                        JSONObject templates = new JSONObject(templates_precarga);
                        // The template JSON is split into its images, fonts and colors parts
                        // inside 'templates_online'.
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_images", templates.getString("images"), 0);
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_fonts", templates.getString("fonts"), 0);
                        Funciones_aux.insertaVariosElementosShared(main.this, "templates_online", "templates_colors", templates.getString("colors"), 0);
                    } catch (JSONException e) {e.printStackTrace();}
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS CUSTOMPARKS
        stream = null;
        try {
            stream = getAssets().open("customparksinfo.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String customparksinfo = new String(buf.toByteArray());

                if (stream != null || !customparksinfo.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("customparksinfo",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("customparksinfo", customparksinfo);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS MEETME FILTERS
        stream = null;
        try {
            stream = getAssets().open("meetme_filters.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String meetme_filters = new String(buf.toByteArray());

                if (stream != null || !meetme_filters.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("meetme_filters",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("meetme_filters", meetme_filters);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS SHARED THUMB
        stream = null;
        try {
            stream = getAssets().open("shared_thumb.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String shared_thumb = new String(buf.toByteArray());

                if (stream != null || !shared_thumb.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("shared_thumb",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("shared_thumb", shared_thumb);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS CONGRESS INFO
        stream = null;
        try {
            stream = getAssets().open("congress_info.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String congress_info = new String(buf.toByteArray());

                if (stream != null || !congress_info.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("congress_info",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("congress_info", congress_info);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS WEDDINGS INFO
        stream = null;
        try {
            stream = getAssets().open("weddings_info.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String weddings_info = new String(buf.toByteArray());

                if (stream != null || !weddings_info.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences("weddings_info",Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString("weddings_info", weddings_info);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //PREFS SPA CONFIG SHARE
        stream = null;
        try {
            stream = getAssets().open("spa_config.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String spa_config = new String(buf.toByteArray());

                if (stream != null || !spa_config.equals("-no hay-"))
                {
                    SharedPreferences share = getSharedPreferences(Login.SPA_CONFIG_SHARED,Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.SPA_CONFIG_SHARED, spa_config);editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //NIGHT EVENTS SHARE
        stream = null;
        try {
            stream = getAssets().open("night_events_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String night_events_meme = new String(buf.toByteArray());

                if (stream != null || !night_events_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.NIGHT_EVENTS_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.NIGHT_EVENTS_SHARE, night_events_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //FRONTPAGE SHARE
        stream = null;
        try {
            stream = getAssets().open("frontpage_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String frontpage_meme = new String(buf.toByteArray());

                if (stream != null || !frontpage_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.FRONTPAGE_SHARE, frontpage_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //==================GALLERY
        stream = null;
        try {
            stream = getAssets().open("gallery_share.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String gallery_meme = new String(buf.toByteArray());

                if (stream != null || !gallery_meme.equals("-no hay-")) {
                    SharedPreferences share = getSharedPreferences(Login.GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.GALLERY_SHARE, gallery_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //==================VIDEOS
        stream = null;
        try {
            stream = getAssets().open("gallery_share_videos.json");
            {
                BufferedInputStream bis = null;
                bis = new BufferedInputStream(stream);
                ByteArrayBuffer buf = new ByteArrayBuffer(50);
                int current = 0;
                while ((current = bis.read()) != -1) {
                    buf.append((byte) current);
                }
                String videos_meme = new String(buf.toByteArray());

                if (stream != null || !videos_meme.equals("-no hay-")) {
                    // Videos go into the GALLERY_SHARE file under the VIDEOS_SHARE key, next to
                    // the gallery entry.
                    SharedPreferences share = getSharedPreferences(Login.GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
                    SharedPreferences.Editor editor_share = share.edit();
                    editor_share.putString(Login.VIDEOS_SHARE, videos_meme);
                    editor_share.commit();
                }
            }
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }









        /*INSERTO LA BASE DE DATOS EN PREMIUM SERVICES*/
        new PremiumServAdapter(main.this);
        PremiumServAdapter mDbHelper15 = new PremiumServAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper15.open();
            mDbHelper15.copyDataBase(main.this);
            mDbHelper15.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper15.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }


        /*INSERTO LA BASE DE DATOS EN PREMIUM CATEGORIES*/
        new PremiumCatDbAdapter(main.this);
        PremiumCatDbAdapter mDbHelper16 = new PremiumCatDbAdapter(main.this);
        try {
            //IMPORTANTE: CATCH COS S'HA DE TANCAR LA DB AQUÍ
            mDbHelper16.open();
            mDbHelper16.copyDataBase(main.this);
            mDbHelper16.close();
        }
        catch (FileNotFoundException e)
        {
            mDbHelper16.close();
            e.printStackTrace();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Puts the login type and the credentials into extras for Login. Callers pass empty strings
     * when no popup was used.
     */
    public static void params_a_share(String type_authentication_login, String authentication_name, String authentication_room_pass, String authentication_check_in, String authentication_check_out, String authentication_autologin_password)
    {
        Log.i("parametros a login2", authentication_name + " " + authentication_room_pass);
        extras.putString("type_authentication_login", type_authentication_login);
        extras.putString("authentication_name", authentication_name);
        extras.putString("authentication_room_pass", authentication_room_pass);
        extras.putString("authentication_check_in", authentication_check_in);
        extras.putString("authentication_check_out", authentication_check_out);
        extras.putString("authentication_autologin_password", authentication_autologin_password);
    }

	/**
	 * Arrow state for the three Facebook pages: page 0 shows only the right arrow, page 2 or later
	 * only the left one, and page 1 both.
	 */
	private class SwipeImageLoader_facebook implements SwipeView.OnPageChangedListener
	{
		JSONObject ob;
		String phone="";
		String desc="";
		String address="";
		String position="";
		String mail="";
		String idfacebook="";
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva; 
	    	 if(paginanueva==0){
	    		 arrowright_fbk.setVisibility(View.VISIBLE);
	    		 arrowleft_fbk.setVisibility(View.INVISIBLE);
	    	 }else if(paginanueva==(2)){
	    		 arrowright_fbk.setVisibility(View.INVISIBLE);
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    	 }else if(paginanueva>2){
	    		 arrowright_fbk.setVisibility(View.INVISIBLE);
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    	 }else{
	    		 arrowleft_fbk.setVisibility(View.VISIBLE);
	    		 arrowright_fbk.setVisibility(View.VISIBLE);
	    	 }
	    }
	}
/**
 * Funci&oacute;n change_idioma
 * Indica si el idioma del dispositivo es distinto del guardado en las preferencias del usuario
 */	
	public boolean change_idioma()
	{
		String pais=getResources().getConfiguration().locale.getDisplayName();		
		pais=getResources().getConfiguration().locale.getCountry();
		String lenguaje=getResources().getConfiguration().locale.getLanguage();
		Log.i("pais",  pais+" ");
		Log.i("lenguaje",  lenguaje+" ");		
		
		if(lenguaje.equals("iw")) lenguaje="he";
		else if(lenguaje.equals("in")) lenguaje="id";
		else if(lenguaje.equals("ji")) lenguaje="yi";
		userData = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		String aux=userData.getString("language", "");
		return !lenguaje.equals(aux);
	}
	/**
 * Funci&oacute;n funcion_nuevas_imagenes_a_extras
 * Guarda en el bundle extras los recursos de imagen y colores usados por la aplicacion
 */	
	public void funcion_nuevas_imagenes_a_extras()
	{
		extras.putInt("draw_bullet", R.drawable.bullet);
		extras.putInt("draw_fondo_logo_main", R.drawable.fondo_logo_main);
		extras.putInt("draw_fondo_tabla", R.drawable.fondo_tabla);
		extras.putInt("draw_logo_melia2", R.drawable.logo_melia2);
		extras.putInt("draw_logo_spa", R.drawable.logo_spa);
		extras.putInt("draw_menu_resort", R.drawable.menu_resort);
		extras.putInt("draw_night_no_video", R.drawable.transpar);
		extras.putInt("draw_sync_fondo", R.drawable.transpar);
		extras.putInt("draw_syncgiro", R.drawable.syncgiro);
		extras.putInt("draw_logo_zoom", R.drawable.logo_palladium_zoom);
		extras.putInt("draw_lado_zoom", 1);
		extras.putInt("color_fondos_travel", Color.WHITE);		
	}
	/**
 * Funci&oacute;n swipe_pages_facebook
 * Sirve para inicializar el swipeview de facebook
 * @param dialog Dialogo de facebook que contiene el swipe
 */	
	public void swipe_pages_facebook(Dialog dialog)
	{
		mSwipeView_fbk = (SwipeView) dialog.findViewById(R.id.swipe_view_complejos);
		swipe_radiogroup_fbk=(RadioGroup) dialog.findViewById(R.id.opciones_complejos);	
		arrowleft_fbk=(ImageView)dialog.findViewById(R.id.arrow_left);
		arrowright_fbk=(ImageView)dialog.findViewById(R.id.arrow_right);		
		SwipeImageLoader_facebook mLoader_facebook;		
		// Order matters here. Old pages are cut down to one, two blanks are added, and the three
		// text pages are then filled into children 0 to 2.
		borra_swipe_anterior();
		inicializa_layouts_facebook();
		arrowright_fbk.setVisibility(View.VISIBLE);
		arrowleft_fbk.setVisibility(View.INVISIBLE);
		rellena_layouts_facebook();
		mLoader_facebook = new SwipeImageLoader_facebook();
		mSwipeView_fbk.scrollToPage(0);
		mSwipeView_fbk.setOnPageChangedListener(mLoader_facebook);
	}
	/**
 * Funci&oacute;n borra_swipe_anterior
 * Vacia las paginas del swipe de facebook anterior y elimina todas menos la primera
 */	
	public void borra_swipe_anterior()
	{		
		if(mSwipeView_fbk!=null)
		{
			for(int i=0;i<mSwipeView_fbk.getChildContainer().getChildCount();i++)
			{
				Log.i("j", i+" ");
				((ViewGroup) mSwipeView_fbk.getChildContainer().getChildAt(i)).removeAllViews();
			}
			for(int j=mSwipeView_fbk.getChildContainer().getChildCount()-1;j>0;j--)
			{
				Log.i("j2", j+" ");
				mSwipeView_fbk.getChildContainer().removeViewAt(j);
			}
		}	
	}
	/**
 * Funci&oacute;n inicializa_layouts_facebook
 * Esta función sirve para poner tantos layouts vacios como páginas tenga el swipe
 */	
	public void inicializa_layouts_facebook()
	{
		int widthLayout=0,heightLayout=0;
		// Each page is four fifths of the screen width, for example 480 - 96 = 384.
		widthLayout=DEVICE_WIDTH-(DEVICE_WIDTH)/5;	
		heightLayout=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		int i=0;
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		Log.i("longitudes", swipe_radiogroup_fbk.getChildCount()+" "+mSwipeView_fbk.getChildCount()+" "+mSwipeView_fbk.getChildContainer().getChildCount());
		swipe_radiogroup_fbk.setGravity(Gravity.LEFT);
		for(i=0;i<2;i++)
		{
			Log.i("zz", i+" ");
			relitem = (RelativeLayout)inflater.inflate(R.layout.transparente,swipe_radiogroup_fbk,false);	
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);			
			mSwipeView_fbk.addView(relitem,params);
		}
	}
	/**
 * Funci&oacute;n rellena_layouts_facebook
 * Esta función sirve para rellenar los layouts vacios con los textos recibidos del servidor
 */	
	public void rellena_layouts_facebook()
	{
		int widthLayout=0,heightLayout=0;
		widthLayout=DEVICE_WIDTH-(DEVICE_WIDTH)/5;	
		heightLayout=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		
		// Three pages, showing the three Facebook explanation texts in order.
		for(int i=0;i<3;i++)
		{		
			relitem = (RelativeLayout)inflater.inflate(R.layout.swipe_radio_fbk_info,swipe_radiogroup,false);
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);
			tex1_swipe_fbk=(TextView) relitem.findViewById(R.id.text_nombre_resort);
			tex1_swipe_fbk.setGravity(Gravity.LEFT);	
			if(i==0) tex1_swipe_fbk.setText(str_fromserver_facebook1);
			else if(i==1) tex1_swipe_fbk.setText(str_fromserver_facebook2);
			else tex1_swipe_fbk.setText(str_fromserver_facebook3);
			((ViewGroup) mSwipeView_fbk.getChildContainer().getChildAt(i)).addView(relitem,params);
		}
	}
	/**
 * Funci&oacute;n adapta_tamano_dispositivo
 * Esta función sirve para colocar los botones de los dialogos adaptados al dispositivo
 * @param dialog objeto obbligatorio que se tiene que pasar para poder buscar por el resto de la vista buscando por findviewbyid
 */		
	public void adapta_tamano_dispositivo(Dialog dialog)
	{
		Button ok=(Button) dialog.findViewById(R.id.imagecustomdialog_ok);
		int width=DEVICE_WIDTH/2;
		int height=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_ok=new android.widget.RelativeLayout.LayoutParams(width,height);
		ok.setLayoutParams(parse_ok);	
		
		// fila is the base row height, a fraction of the screen height taken from
		// Login.factor_fila_tablet. For example, with fila 80 the bottom bars get 120, the swipe
		// area 160, the button row 80, and the text a top margin of 40.
		height=(int) (DEVICE_HEIGHT*Login.factor_fila_tablet);
		// altura base de fila, de la que dependen el resto de alturas
		int fila=height;
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_fondo=new android.widget.RelativeLayout.LayoutParams(width,height);
		ImageView imgfondo=(ImageView) dialog.findViewById(R.id.fondo_logo_melia_main);
		imgfondo.setLayoutParams(parse_fondo);	
		
		RelativeLayout rellayout=(RelativeLayout) dialog.findViewById(R.id.rel_abajo);
		width=rellayout.getLayoutParams().width;
		height=height+height/2;
		android.widget.RelativeLayout.LayoutParams parse_botones=new android.widget.RelativeLayout.LayoutParams(width,height);		
		parse_botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		parse_botones.addRule(RelativeLayout.ALIGN_PARENT_LEFT);	
		parse_botones.setMargins(5,0,0,2);
		rellayout.setLayoutParams(parse_botones);
		
		RelativeLayout rellayout2=(RelativeLayout) dialog.findViewById(R.id.rel_abajo_der);
		android.widget.RelativeLayout.LayoutParams parse_botones_der=new android.widget.RelativeLayout.LayoutParams(width,height);		
		parse_botones_der.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);		
		parse_botones_der.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		parse_botones_der.setMargins(0,0,5,2);
		rellayout2.setLayoutParams(parse_botones_der);
		
		
		height=fila*2;	
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		android.widget.RelativeLayout.LayoutParams parse_swipe=new android.widget.RelativeLayout.LayoutParams(width,height);
		RelativeLayout rellayout_swipe=(RelativeLayout) dialog.findViewById(R.id.rel_swipe);
		parse_swipe.addRule(RelativeLayout.ABOVE,rellayout.getId());
		rellayout_swipe.setLayoutParams(parse_swipe);
		
		height=fila;
		android.widget.RelativeLayout.LayoutParams parse_botones_swipe=new android.widget.RelativeLayout.LayoutParams(width,height);
		RelativeLayout rellayout_botonesswipe=(RelativeLayout) dialog.findViewById(R.id.rel_botones);
		parse_botones_swipe.addRule(RelativeLayout.ABOVE,rellayout_swipe.getId());
		rellayout_botonesswipe.setLayoutParams(parse_botones_swipe);
		
		ImageView imgdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
		width=ViewGroup.LayoutParams.MATCH_PARENT;
		height=fila;
		android.widget.RelativeLayout.LayoutParams android_parse_dialog=new android.widget.RelativeLayout.LayoutParams(width,height);
		TextView texto=(TextView) dialog.findViewById(R.id.textcustomdialog);
		android_parse_dialog.addRule(RelativeLayout.ALIGN_LEFT,imgdialog.getId());
		android_parse_dialog.addRule(RelativeLayout.ALIGN_RIGHT,imgdialog.getId());
		int parte=fila;
		parte=parte/2;
		android_parse_dialog.setMargins(30,parte,30,2);
		texto.setLayoutParams(android_parse_dialog);
	}
/**
 * Funci&oacute;n auxiliar funcion_check_face
 * Esta función sirve para cambiar la imagen click en imagen	 
 */		
	public void funcion_check_face()
	{
		// Tag 0 means unchecked and 1 checked; each tap swaps the image and the tag.
		check_face.setTag(0);
		check_face.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				if(Integer.parseInt(v.getTag().toString())==0)
				{
					((ImageView)v).setImageResource(R.drawable.on_check);
					v.setTag(1);
				}
				else
				{
					((ImageView)v).setImageResource(R.drawable.off_check);
					v.setTag(0);					
				}
			}
		});
	}
	/**
 * Funci&oacute;n auxiliar capaIntro
 * Esta función sirve para escribir el valor que se guarda en las preferencias del usuario
 */	
	public static void capaIntro()
	{
		SharedPreferences.Editor editor=getMe().getSharedPreferences("first_time_app_already", Context.MODE_MULTI_PROCESS).edit();
		editor.putString("first_time_app_already", "1");
		editor.commit();		
	}
	/**
 * Funci&oacute;n auxiliar inicializa_layoutsIntro
 * Esta función sirve para poner tantos layouts vacios como páginas tenga el swipe
 */	
	public void inicializa_layoutsIntro(int tama)
	{
		int widthLayout=0,heightLayout=0;
		widthLayout=DEVICE_WIDTH;
		heightLayout=mSwipeViewIntro.getLayoutParams().height;

		android.widget.RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(widthLayout,heightLayout);
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		int i=0;
		RelativeLayout relitem;
		LayoutInflater inflater = LayoutInflater.from(this);
		swipe_radiogroupIntro.setGravity(Gravity.LEFT);
		// tama pages in total: this adds tama-1 blanks, so the swipe view must start with one
		// page.
		for(i=0;i<tama-1;i++)
		{
			Log.i("zz", i+" ");
			relitem = (RelativeLayout)inflater.inflate(R.layout.transp, swipe_radiogroupIntro,false);	
			relitem.setLayoutParams(params);
			relitem.setGravity(Gravity.LEFT);
			mSwipeViewIntro.addView(relitem,params);
		}
	}
	/**
	 * Funci&oacute;n auxiliar adapta_tam_texto_tablet
	 * Cuando se trata de un dispositivo mayor el tama&ntilde;o de letra cambia
	 * @param tex TextView donde se cambiara el tama&ntilde;o de la fuente
	 * @param context para hacer el checkeo del dispositivo
	 */
		public void adapta_tam_texto_tablet(TextView tex,Context context)	
		{
			float factor_car=0;			
			// Only large-screen layouts get the extra text size.
			if((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)==Configuration.SCREENLAYOUT_SIZE_LARGE)
			{
				factor_car=Funciones_aux.calcula_tamano_letra(this, DEVICE_HEIGHT);
				float tama=tex.getTextSize();				
				tex.setTextSize(tama+factor_car);
			}
		}	
		/**
	 * Funci&oacute;n auxiliar destruye_hilo_color
	 * Esta función sirve para destruir el timertask y el hilo de cambiar color en el intro
	 */
	public void destruye_hilo_color()
	{
		// Cancels the timer, then interrupts the helper thread if it is still running.
		if(timer_color!=null) timer_color.cancel();
		if(thread_color!=null && thread_color.isAlive())
			thread_color.interrupt();
	}
	/**
 * Funci&oacute;n auxiliar hiloImagesIntro
 * Esta función lanza el hilo que cada 4 segundos alterna los iconos del intro con su animación
 */
	public void hiloImagesIntro()
	{
		
    	// The helper thread only creates and schedules the timer. The timer's own thread fires
    	// every 4000 ms after a 4000 ms delay and posts the icon swap to the UI thread, cycling
    	// icon 1, 2, 3 and back to 1, each with its own zoom animation.
    	thread_color = new Thread() 
    	{    		
			// The timer is stored in the activity field, so destruye_hilo_color can cancel it.
    		@Override
    		public void run() 
    		{	    			
    			timer_color=new Timer();	    			
    			timer_color.schedule(new TimerTask()
    			{
    				@Override
    				public void run() {
    					runOnUiThread(new Runnable()
    					{				
    						@Override
    						public void run() {		
    							if(icono_swipe1Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.INVISIBLE);
    								icono_swipe1Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.setVisibility(View.INVISIBLE);
    								icono_swipe2Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro));
    							}
    							else if(icono_swipe2Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.INVISIBLE);
    								icono_swipe2Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.INVISIBLE);
    								icono_swipe3Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro2));
    							}
    							else if(icono_swipe3Intro.getVisibility()==View.VISIBLE)
    							{
    								icono_swipe1Intro.setVisibility(View.VISIBLE);
    								icono_swipe3Intro.clearAnimation();
    								icono_swipe2Intro.setVisibility(View.INVISIBLE);
    								icono_swipe3Intro.setVisibility(View.INVISIBLE);
    								icono_swipe1Intro.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.zoom_in_intro3));
    							}
    						}
    					});
    				}
    			}, 4000,4000);	    		
    		}
    	};
        thread_color.start();
	}



    /**
     * Builds the meetme login form inside view: texts from the server strings, fonts and colours
     * from the template, pressed-state tints, the date picker, the gender buttons, saved user data
     * and the photo. Save checks the connection and the form before showing the sync dialog and
     * entering the park; Skip enters without saving. diferenciasLoginMeetme runs last and leaves
     * the accept check on.
     */
    public void pintaLogin(View view) {

		filtrosMeetme=Funciones_aux.getFiltroComing(this);
		ImageButton face_but=(ImageButton)view.findViewById(R.id.face_button);
		TextView tx_face=(TextView)view.findViewById(R.id.tx_face);

		btn_cancel_date=(Button)view.findViewById(R.id.btn_cancel_date);
		btn_ok_date=(Button)view.findViewById(R.id.btn_ok_date);


		TextView tx_name=(TextView)view.findViewById(R.id.tx_name);
		edit_name=(EditText)view.findViewById(R.id.edit_name);
		im_button_foto=(ImageView)view.findViewById(R.id.im_foto);


		TextView tx_birth=(TextView)view.findViewById(R.id.tx_birth);
		tx_birth_picked=(TextView)view.findViewById(R.id.tx_birth_picked);
		sel_birth=(ImageView)view.findViewById(R.id.sel_birth);

		TextView tx_gender=(TextView)view.findViewById(R.id.tx_gender);
		btn_2_1=(RadioButton)view.findViewById(R.id.btn_male);
		btn_2_2=(RadioButton)view.findViewById(R.id.btn_female);

		TextView tx_coming=(TextView)view.findViewById(R.id.tx_coming);
		tx_coming_picked=(TextView)view.findViewById(R.id.tx_coming_picked);
		ImageView sel_coming=(ImageView)view.findViewById(R.id.sel_coming);
		ImageView info_meetme=(ImageView)view.findViewById(R.id.info_meetme);

		TextView tx_meetme=(TextView)view.findViewById(R.id.tx_meetme);
		check_meetme=(ImageView)view.findViewById(R.id.check_meetme);
		check_meetme.setTag(0);
		check_meetme.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageButton btn_save=(ImageButton)view.findViewById(R.id.save_button);
		Funciones_imagenes.TratamientoDeImagenesTemplate(
				main.this,
				"ACTION_BUTTON_IMAGE",
				btn_save,3);


		tx_save=(TextView)view.findViewById(R.id.tx_save);

		tx_face.setText(str_fromserver_get_from_face.toUpperCase());
		tx_name.setText(str_fromserver_name.toUpperCase());
		tx_gender.setText(str_fromserver_gender.toUpperCase());
		tx_birth.setText(str_fromserver_birthday.toUpperCase());
		tx_coming.setText(str_fromserver_comes_with.toUpperCase());

		tx_meetme.setText(str_fromserver_accept_meetme);
		tx_save.setText(str_fromserver_enter.toUpperCase());
		tx_skip.setText(str_fromserver_skip_step.toUpperCase());
		try {

			// The first filter entry is preselected, and its id goes into the tag that
			// funcionLoginMeetme reads.
			JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(0).toString());

			tx_coming_picked.setText(jsonobjeto.getString("name").toUpperCase());
			tx_coming_picked.setTag(jsonobjeto.getString("id"));

		}catch (JSONException e) {
			e.printStackTrace();
		}






		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_face,
				0,
				this);
        // Text sizes scale with screen density; for example 12 at density 2 gives 24.
        tx_face.setTextSize(Funciones_aux.getDensity(this) * 12);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_name,
				0,
				this);
        tx_name.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_name.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_gender,
				0,
				this);
        tx_gender.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_gender.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_birth,
				0,
				this);
        tx_birth.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_birth.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_coming,
				0,
				this);
        tx_coming.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_coming.setTextColor(int_fromservercolor_color4);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_coming_picked,
				0,
				this);
        tx_coming_picked.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_coming_picked.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DETAIL_DESCRIPTION",
				tx_meetme,
				0,
				this);
        tx_meetme.setTextSize(8 * Funciones_aux.getDensity(this));

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_save,
				0,
				this);
        tx_save.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_save.setTextColor(int_fromservercolor_subheadlines_color);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_birth_picked,
				0,
				this);
        tx_birth_picked.setTextSize(Funciones_aux.getDensity(this) * 12);
        tx_birth_picked.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				edit_name,
				0,
				this);
        edit_name.setTextSize(12 * Funciones_aux.getDensity(this));
        edit_name.setTextColor(int_fromservercolor_color3);

		Funciones_aux.pinta_atributos_font_templates(
				"DEFAULT_FONT",
				tx_skip,
				0,
				this);
        tx_skip.setTextSize(Funciones_aux.getDensity(this) * 17);
        tx_skip.setTextColor(int_fromservercolor_subheadlines_color);


        Funciones_aux.adapta_tam_texto_tablet(tx_face, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_name, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_gender, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_birth, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_coming, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_coming_picked, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_meetme, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_save, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_birth_picked, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(edit_name, this,DEVICE_HEIGHT);
        Funciones_aux.adapta_tam_texto_tablet(tx_skip, this,DEVICE_HEIGHT);


		face_but.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						
					}
				});
		// The touch listeners only tint while pressed and return false, so the click listeners
		// still fire.
		face_but.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		

		
		im_button_foto.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						alertdialog_opciones_foto(v);
					}
				}
				);
		im_button_foto.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});


		sel_birth.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		sel_coming.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						dialogoComing();
					}
				}
				);
        sel_coming.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		
		info_meetme.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						Intent intent = new Intent().setClass(main.this,
								FragmentMeetmeEstandarActivity.class);
						intent.putExtra("tipo", "meetmeestandar");
						startActivity(intent);


					}
				}
				
				);
        info_meetme.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageView iv = (ImageView) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		tx_skip.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						LongTimeConsumingOperationSync guarda = new LongTimeConsumingOperationSync(str_fromserver_pleasewait);
						guarda.execute();
						entraAlParque(2);
						
					}
				}
				);
        tx_skip.setTextColor(Color.WHITE);
        tx_skip.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					TextView iv = (TextView) v;
					iv.setTextColor(Color.BLACK);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					TextView iv = (TextView) v;
					iv.setTextColor(Color.WHITE);
				}

				return false;
			}

		});

        // Offline shows a toast. Otherwise the form must validate (funcionLoginMeetme returns 1)
        // before the sync dialog and entraAlParque(1) run.
        btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				if (Funciones_aux.NoHayConexion(main.this)) {

					Log.i("no_connection","6");
					main.hotel_pulsando=false;
					FuncionesUtils.createToast(main.context, getMeFragmentManager(),
							Utils.getNameApp(main.context),
							Funciones_Utilidades.Obtener_String_Key_Precarga(
									main.context,
									"NO_CONNECTION",
									main.nodoPrecarga));

					finalizaThinkings();
				} else {
					if (funcionLoginMeetme() == 1) {
						LongTimeConsumingOperationSync guarda = new LongTimeConsumingOperationSync(str_fromserver_pleasewait);
						guarda.execute();
						entraAlParque(1);
					}
				}

			}
		});
        btn_save.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				} else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
					ImageButton iv = (ImageButton) v;
					iv.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
				}

				return false;
			}

		});
		
		
		pintaCheckMeetme();
		pickerDateFunction(view);
		pintaGender();
		PaintInfoFaceUser(0);
		
		pintaFotoIni();


 		diferenciasLoginMeetme(view);

	}






 	/**
 	 * Sets the accept check's tag to 1 after pintaLogin set it to 0, so funcionLoginMeetme reads
 	 * subscription as on until the user taps the check.
 	 */
 	public void diferenciasLoginMeetme(View view) {
 			
 			/*
 			 * LOGIN DIFERENTE DE MEETME
 			 */
 			
 		
 		check_meetme.setTag(1);
 		

 	}
	/**
	 * Shows the stored user photo when 'user_photo_or_facebook' is '1', the Facebook photo for
	 * '0', and the default silhouette otherwise. The user photo and the silhouette are cropped.
	 */
	public void pintaFotoIni(){
		String user_photo_or_facebook = Funciones_aux.getVariosElementosShared(main.this, "share_pref_global",
				"user_photo_or_facebook", "no hay aun");
		//1 foto , 0 facebook
		if (user_photo_or_facebook.equals("0")) {

			paint_face_photo();
		} else if (user_photo_or_facebook.equals("1")) {

			TratamientoDeFotosUser("photo_user",
					Login.IM_TIPO8_FOTO_USER_WIDTH, Login.IM_TIPO8_FOTO_USER_HEIGHT, im_button_foto);
			Funciones_aux.getCroppedBitmap(im_button_foto);
		}else{
			im_button_foto.setImageResource(R.drawable.no_silueta_masc);
			Funciones_aux.getCroppedBitmap(im_button_foto);
		}
	}

	/**
	 * With opcion 0 and a stored user, fills the name, birth date and gender from the saved
	 * 'user_info_login' JSON, then sets the photo choice to '1'. 'male' checks the male button;
	 * any other sex value checks the female one.
	 */
	public void PaintInfoFaceUser(int opcion) {
		if (!Funciones_aux.NoHayUsuarios(main.this)) {
			String dadosUsuario = null;
			if (opcion==0){
					dadosUsuario = getSharedPreferences("user_info_login",
							MODE_MULTI_PROCESS).getString("user_info_login",
							"");
				
				if (dadosUsuario != null) {
					if (!dadosUsuario.equals("")) {
						try {
							JSONObject jsonobjeto = new JSONObject(dadosUsuario);
							String name=jsonobjeto.getString("name");
							String male=jsonobjeto.getString("sex");

							String year=jsonobjeto.getString("date_birth");
							Log.i("params",male+" "+year);
							edit_name.setText(name);
							
							tx_birth_picked.setText(year);
							if (male.equals("male")) {
								btn_2_1.setChecked(true);
								btn_2_2.setChecked(false);
							}else{
								btn_2_1.setChecked(false);
								btn_2_2.setChecked(true);
							}

                            pinta_share_foto_face("1");

						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
			}
		
		}
	}
	
	
	
	
 	
 	
 	
 	
 	
 	
	/**
	 * Lists the travelling-with filter names. The chosen index is read back from filtrosMeetme to
	 * set the text and the id tag.
	 */
	public void dialogoComing(){

		ArrayList<String> listacoming;
		listacoming=new ArrayList<>();


		for (int i=0;i<filtrosMeetme.length();i++){
			try {
				JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(i).toString());
				listacoming.add(jsonobjeto.getString("name"));
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	 CharSequence[] sequence = new CharSequence[listacoming.size()];
for (int i=0;i<listacoming.size();i++){
	sequence[i]=listacoming.get(i).toString();
}
		 
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(str_fromserver_comes_with);
        builder.setItems(sequence, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
				try {
					JSONObject jsonobjeto = new JSONObject(filtrosMeetme.get(which).toString());

					tx_coming_picked.setText(jsonobjeto.getString("name").toUpperCase());
					tx_coming_picked.setTag(jsonobjeto.getString("id"));

				}catch (JSONException e) {
					e.printStackTrace();
				}

            }
        });
        builder.create().show();
	

        
    }
	
	
	/**
	 * Toggles the accept check between the template 'on' image with tag 1 and the off image with
	 * tag 0.
	 */
	public void pintaCheckMeetme() {
		
		check_meetme.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						if (Integer.parseInt(v.getTag().toString())==0){
							
							Funciones_imagenes.TratamientoDeImagenesTemplate(
									main.this,
									"FORM_ON_CHECK",
									(ImageView) v,1);
							check_meetme.setTag(1);
						} else {
							ImageView im=(ImageView)v;
							im.setImageResource(R.drawable.offcheck);
							check_meetme.setTag(0);
						}
						
					}
				}
				);
		
		
		
	}
	
	
	
	
	/**
	 * Wires the birth date picker. The selector's tag holds today's day, zero-based month and year
	 * as JSON, which opens the picker, and OK writes the picked date as day/month/year.
	 */
	public void pickerDateFunction(View view) {
		 datepicker = (DatePicker) view.findViewById(R.id.datePicker1);
		 relative_date_picker = (RelativeLayout)view.findViewById(R.id.relative_datepicker);
		 relative_fondo_picker = (RelativeLayout)view.findViewById(R.id.relative_fondo_picker);
		Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundRelative(
				main.this,
				"GENERAL_PANEL",
				relative_fondo_picker
			);
		
	        final Calendar c = Calendar.getInstance();
	        mYearMax = c.get(Calendar.YEAR);
	        mMonthMax = c.get(Calendar.MONTH);
	        mDayMax = c.get(Calendar.DAY_OF_MONTH);

	        
	        String annio=String.valueOf(mYearMax);
	        String mes=String.valueOf(mMonthMax);
	        String dia=String.valueOf(mDayMax);
	        
	        try {
				JSONObject objeto=new JSONObject();
				objeto.put("day",dia);
				objeto.put("month",mes);
				objeto.put("year",annio);
				
				sel_birth.setTag(objeto);
				
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
	         
		
		
		
		 sel_birth.setOnClickListener(
	                new View.OnClickListener() { 
	                    @Override
	                    public void onClick(View v) {
	                    	relative_date_picker.setVisibility(View.VISIBLE);

	                    	relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
									R.anim.push_up_in));
	                    	try {
								Calendar c = Calendar.getInstance();
								
								JSONObject jsonobjeto = new JSONObject(v.getTag().toString());
								Log.i("tiempo ini", jsonobjeto.getString("year")+" "+jsonobjeto.getString("month")+ " "+ jsonobjeto.getString("day"));
								
								c.set(Integer.parseInt(jsonobjeto.getString("year")),
										Integer.parseInt( jsonobjeto.getString("month")),
										Integer.parseInt( jsonobjeto.getString("day")));
								
								datepicker.init(Integer.parseInt(jsonobjeto.getString("year")),
										Integer.parseInt( jsonobjeto.getString("month")),
										Integer.parseInt( jsonobjeto.getString("day")),new DatePicker.OnDateChangedListener() {
							    // keeps the picked year between mYearMin and today
							    @Override
							    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
							        // Only the year is compared. A year below mYearMin resets the
							        // picker to 1 January of mYearMin; a year past the current
							        // date resets it to today.
							        Date minDATE = new Date(mYearMin, 0, 0,0,0,0);
							        Date maxDATE = new Date(mYearMax, mMonthMax, mDayMax,0,0,0);
							        Date chosenDate = new Date(year, 0, 0,0,0,0);


							        if (chosenDate.before(minDATE)){
							            datepicker.updateDate(mYearMin, 0, 1);
							        }
							        if (chosenDate.after(maxDATE)){
							            datepicker.updateDate(mYearMax, mMonthMax, mDayMax);
							        }

							    }
							});
							} catch (JSONException e) {
								e.printStackTrace();
							}catch(IllegalArgumentException l){
								l.printStackTrace();
							}
	                    	
	                    }
	                }); 
		
		
		 btn_cancel_date.setText(str_fromserver_cancel.toUpperCase());
		 btn_ok_date.setText(str_fromserver_ok.toUpperCase());
        
        btn_cancel_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {

				relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
						R.anim.push_down_out_short));
                relative_date_picker.setVisibility(View.INVISIBLE);
			}
		});
        
        
        btn_ok_date.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
                // DatePicker months are zero-based, so after this +1 March shows as 3, for example
                // '5/3/1990'.
                int month=datepicker.getMonth()+1;
                tx_birth_picked.setText(datepicker.getDayOfMonth()+"/"+month+"/"+datepicker.getYear());
                relative_fondo_picker.startAnimation(AnimationUtils.loadAnimation(main.this,
						R.anim.push_down_out_short));
                relative_date_picker.setVisibility(View.INVISIBLE);
			}
		});
        

	}

	// FROM SERVER

    // COLORS

    // DATOS USUARIO EN POPUP

    /**
	 * METODOS FACEBOOK - FOTOS
	 */
	

	public void pintaGender() {
        // Male is checked by default. The touch listeners show the pressed image only on the
        // unchecked button, and each check listener unchecks the other button and sets userGender.
        btn_2_1.setChecked(true);

        btn_2_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!btn_2_1.isChecked()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.onchico);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.offchico);
                    }
                }
                return false;
            }
        });
        btn_2_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!btn_2_2.isChecked()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.onchica);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        ((RadioButton) v).setBackgroundResource(R.drawable.offchica);
                    }
                }
                return false;
            }
        });

        if (btn_2_1.isChecked()) {
            btn_2_1.setBackgroundResource(R.drawable.onchico);
            btn_2_2.setBackgroundResource(R.drawable.offchica);
            userGender = "0";
        } else if (btn_2_2.isChecked()) {
            btn_2_1.setBackgroundResource(R.drawable.offchico);
            btn_2_2.setBackgroundResource(R.drawable.onchica);
            userGender = "1";
        }

        btn_2_1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_2_1.setChecked(true);
                    btn_2_2.setChecked(false);
                    btn_2_1.setBackgroundResource(R.drawable.onchico);
                    btn_2_2.setBackgroundResource(R.drawable.offchica);
                    userGender = "0";
                }
            }
        });
        btn_2_2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    btn_2_1.setChecked(false);
                    btn_2_2.setChecked(true);
                    btn_2_1.setBackgroundResource(R.drawable.offchico);
                    btn_2_2.setBackgroundResource(R.drawable.onchica);
                    userGender = "1";
                }
            }
        });
    }


    /**
     * Loads the photo stored under the name tipo_image, at the given size, from db16 and shows it.
     * Nothing changes when no photo is stored. The blob and bitmap fields are cleared afterwards.
     */
    public void TratamientoDeFotosUser(String tipo_image, int width, int height, ImageView foto_usuario){
		String str_tipo_foto_image = tipo_image;
		int int_width_foto = width;
		int int_height_foto = height;
		Cursor c_imagenes_elementos;

		db16.open();
		
		c_imagenes_elementos = db16.fetchImageByIdWidthHeight(str_tipo_foto_image, int_width_foto, int_height_foto);
		if(c_imagenes_elementos.getCount()!=0){
			imagen_blob = c_imagenes_elementos.getBlob(c_imagenes_elementos.getColumnIndex("imagen_blob"));
			if(imagen_blob!=null){
				imagen_selected = (BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length));
				
				if(this.imagen_selected!=null){
					foto_usuario.setImageBitmap(imagen_selected);
				}

				imagen_blob=null;
				imagen_selected=null;
				System.gc();
			}
		}
		
		c_imagenes_elementos.close();
		db16.close();
	}
	
	
	/**
	 * Same lookup for the Facebook photo, shown with CENTER_INSIDE.
	 */
	public void TratamientoDeFotosFacebook(String tipo_image, int width, int height, ImageView foto_usuario){

		foto_usuario.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		String str_tipo_foto_image = tipo_image;
		int int_width_foto = width;
		int int_height_foto = height;
		Cursor c_imagenes_elementos;
        
		db16.open();
		
		c_imagenes_elementos = db16.fetchImageByIdWidthHeight(str_tipo_foto_image, int_width_foto, int_height_foto);
		if(c_imagenes_elementos.getCount()!=0){
         	
			imagen_blob = c_imagenes_elementos.getBlob(c_imagenes_elementos.getColumnIndex("imagen_blob"));
			if(imagen_blob!=null){
				imagen_selected = (BitmapFactory.decodeByteArray(imagen_blob, 0, imagen_blob.length));
				if(this.imagen_selected!=null){
					foto_usuario.setImageBitmap(imagen_selected);
				}

				imagen_blob=null;
				imagen_selected=null;
				System.gc();
			}
		}
		
		c_imagenes_elementos.close();
		db16.close();
	}
	
	/**
	 * Option labels for the photo dialog: 'delete' first, only when a user photo is stored, then
	 * gallery or camera, then cancel.
	 */
	public ArrayList<String> rellenarDialog_principal(View v) throws JSONException {
        ArrayList<String> str_tag_events_array = new ArrayList<String>();
        boolean boolean_photo_user = false;

        db16.open();

        Cursor c_check = db16.fetchImageByIdWidthHeight("photo_user",
                Login.IM_TIPO8_FOTO_USER_WIDTH,
                Login.IM_TIPO8_FOTO_USER_HEIGHT);
        if(c_check.getCount()!=0){
            boolean_photo_user = true;
        }
        db16.close();

        if(boolean_photo_user==true){
            str_tag_events_array.add( str_fromserver_user_deletefoto );
        }

        str_tag_events_array.add( str_fromserver_user_fromgallerycamera );
        str_tag_events_array.add( str_fromserver_cancel );

		return str_tag_events_array;
	}
	
	/**
	 * Asks whether to add a picture. The gallery option starts an ACTION_PICK on external images
	 * with SELECT_IMAGE, which onActivityResult handles.
	 */
	public void elige_subir_foto(){

        Activity activity = (Activity)main.this;

        while (activity.getParent()!=null) {
            activity = activity.getParent();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        SharedPreferences prefs_login = getSharedPreferences(
                "user", Context.MODE_PRIVATE);
        String complex_name = prefs_login
                .getString("complex_name_app", "Resort");
        builder.setTitle(complex_name)
                .setMessage(str_fromserver_user_wish_picture)
                .setCancelable(false)
                .setNeutralButton(str_fromserver_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        System.gc();
                    }
                })
                .setPositiveButton(str_fromserver_user_fromgallerycamera, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();

                        Intent intent0 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(intent0, SELECT_IMAGE);

                        System.gc();
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();

    }

	/**
	 * Forwards results with request code 64206 to every attached fragment that is neither detached
	 * nor being removed. A picked gallery image is stored as the user photo at the user-photo
	 * size, with a toast when it is too big.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debugSR1_Basic("PARQUES","onActivityResult on activity result " + requestCode+" "+resultCode );
        try { super.onActivityResult(requestCode, resultCode, data); } catch (Exception e) { e.printStackTrace(); }

        // Reenvía el resultado a los fragments activos
        if ((requestCode == 64206)) {
             try {
                 FragmentManager fragManager = getSupportFragmentManager();
                 if(fragManager!=null){
                     List<Fragment> fragmentList = fragManager.getFragments();
                     // With no fragments the method returns here, before the gallery check.
                     if(fragmentList==null || fragmentList.size()==0) {
                         return;
                     }
                     for (Fragment frag : fragmentList) {
                         if (frag != null && !frag.isDetached() && !frag.isRemoving()) {
                             frag.onActivityResult(requestCode, resultCode, data);
                         }
                     }
                 }
             } catch (Exception e) {
             }
         }


		/**
		 * GALERIA DE FOTOS ITEM ELEGIDO
         */

        if (requestCode == SELECT_IMAGE && resultCode == RESULT_OK) {       // ACCEDER A GALERIA O FOTO
            // Only a successful gallery result replaces the stored Uri and is passed to the
            // download below; any other result leaves Login.selectedImage untouched.
            Login.selectedImage = data.getData(); // IMAGE URI

            ImageManagerPhotoUser imagemanager_user = new ImageManagerPhotoUser();
            int int_correct = imagemanager_user.DownloadFromUriPhone(this, "photo_user", Login.selectedImage, Login.IM_TIPO8_FOTO_USER_WIDTH,
                    Login.IM_TIPO8_FOTO_USER_HEIGHT);
            if (int_correct == 0) {
                FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), "Image Size too big");
            }
        }
    }
	
	/** FIN FOTOS USUARIO
	*/

	/**
	 * METODOS MEETME
	 */



	public void pinta_share_foto_face(String usu_tipo){
		// Saves which photo to show, '1' for the user photo and '0' for Facebook; pintaFotoIni
		// reads it back.
		String usuario_elige = usu_tipo;
		Funciones_aux.insertaVariosElementosShared(this, "share_pref_global", "user_photo_or_facebook", usuario_elige, 0);
	}

	/**
	 * Validates and saves the meetme form. Name, birth date and travelling-with id must be
	 * non-empty. Then name, sex, birth date, travelling-with name and id, do_not_subscribe and
	 * viene_de_main go to 'user_info_login' and 1 is returned. A missing field or a null tag shows
	 * the 'must fill all' toast and returns 0.
	 */
	public int funcionLoginMeetme(){
        String str_name, str_birth,  str_travels_with_name, str_travels_with_id;
        boolean do_not_subscribe;
        String  str_sex;

        /**
		 * RECOJO DATOS.
		 */
		try{
			str_name = edit_name.getText().toString();
            str_birth = tx_birth_picked.getText().toString();

            if(btn_2_1.isChecked()){
                str_sex = "male";
            }else {
                str_sex = "female";
            }

            // Tag 0 means not accepted, stored as do_not_subscribe true.
            if(Integer.parseInt( check_meetme.getTag().toString() )==0){
                do_not_subscribe = true;
            }else{
                do_not_subscribe = false;
            }

            str_travels_with_id =  tx_coming_picked.getTag().toString();
            str_travels_with_name =  tx_coming_picked.getText().toString();

			if(str_name.length()>0 && str_birth.length()>0 && str_travels_with_id.length()>0 ){
				/**
				 * GUARDO LOS PARAMETROS AQUI.
				 */
				try {
					SharedPreferences.Editor preferences_global = getSharedPreferences("user_info_login", Context.MODE_MULTI_PROCESS).edit();
                    JSONObject jsonObjectUser = new JSONObject();
                    try {
                        jsonObjectUser.put("name",str_name);
                        jsonObjectUser.put("sex",str_sex);
                        jsonObjectUser.put("date_birth",str_birth);
                        jsonObjectUser.put("travels_with_name",str_travels_with_name);
                        jsonObjectUser.put("travels_with_id",str_travels_with_id);
                        jsonObjectUser.put("do_not_subscribe",do_not_subscribe);
                        jsonObjectUser.put("viene_de_main",true);
                        preferences_global.putString("user_info_login", jsonObjectUser.toString());
                        preferences_global.commit();
                        return 1;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return 0;
                    }

				}catch(NumberFormatException e){
					e.printStackTrace();
				}catch(NullPointerException e){
					e.printStackTrace();
				}

			}else{
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_faltanparametros);
				return 0;
			}
		}catch(NullPointerException e){
			e.printStackTrace();
			FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_faltanparametros);
			return 0;
		}

        return 0;

	}

	/**
	 * METODOS MEETME - FINAL
	 */

	public void obtiene_colors() {
		// Computes the template colours in Funciones_aux and copies them into the fields. It must
		// run before anything reads them, or they keep 99999999.
		Funciones_aux.obtiene_colors(this);
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
		int_fromservercolor_headlines_color = Funciones_aux.int_fromservercolor_headlines_color;
		int_fromservercolor_inbox_unread_title_color = Funciones_aux.int_fromservercolor_inbox_unread_title_color;
		int_fromservercolor_subheadlines_color = Funciones_aux.int_fromservercolor_subheadlines_color;
		int_fromservercolor_color1 = Funciones_aux.int_fromservercolor_color1;
		int_fromservercolor_color2 = Funciones_aux.int_fromservercolor_color2;
		int_fromservercolor_color3 = Funciones_aux.int_fromservercolor_color3;
		int_fromservercolor_color4 = Funciones_aux.int_fromservercolor_color4;
		int_fromservercolor_map_icon_list_background_color = Funciones_aux.int_fromservercolor_map_icon_list_background_color;
		int_fromservercolor_pin_map_text_color = Funciones_aux.int_fromservercolor_pin_map_text_color;
	}


    //**** variables scrolls ****

    static int id_imagen_actual_complejo = 0;
    /**
     * Guards the buy-tickets tap. selector_evaluacion clears it once the chooser is showing.
     */
    static boolean pulsa_boton_buy = false;

    /**
     * Preload keys and texts for the park selector, parsed from complex_template_strings.json. It
     * stays null until inserta_precarga_keys_selector succeeds, and most text and image helpers
     * here read it.
     */
    static JsonNode nodoPrecarga =null;

    /**
     * Redraws the park list as rows of two square tiles. Each tile shows the park's first photo,
     * or a default image, plus its name, and tapping it starts entry to that park. Push delivery
     * goes back to this activity while the list is shown.
     */
    public static void scroll_complex(){
        Gestion_Push.setListenerPush(interface_Push);
        // Rows are 19% of the screen height and tiles are half its width; for example 1920 by 1080
        // gives rows 364 high and tiles 540 wide.
        int alturaFinal2 = (int) ((Utils.getHeightDevice(context))*0.19);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, alturaFinal2);
        borrar_anterior();

        pulsa_boton_park = false;
        int num_filas = array_complejos.size();

        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(getMe());
            int resto = (array_complejos.size() % 2) ;

            LinearLayout rowView = null;

            EstablishmentElastic eventjson = null;

            for (int i = 0; i < num_filas; i++) {
                int aux = i % 2;
                Log.i("iteracion", i + " "+aux+" "+resto+" "+array_complejos.size());
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }



                RelativeLayout rel_sup_cuad = null;
                CacheImageView im_cuad = null;
                TextView text_park = null;
                ImageView im_think = null;
                RelativeLayout rel_parque;


                // An even index inflates a new row and fills its left slot; an odd index fills the
                // right slot of the same row.
                if(aux==0)
                {

                    rowView = (LinearLayout) inflater.inflate(R.layout.scroll_2elements_cuadrados, radiogroup_scroll, false);
                    rowView.setLayoutParams(params);
                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park1);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_1);
                    text_park = (TextView) rowView.findViewById(R.id.text_parques_1);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_1);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park1);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park1_think);


                }
                else{

                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park2);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_2);
                    text_park = (TextView) rowView.findViewById(R.id.text_parques_2);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_2);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park2);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park2_think);


                    }


                LinearLayout.LayoutParams lp = new  LinearLayout.LayoutParams((int) (DEVICE_WIDTH*0.50), alturaFinal2);
                rel_parque.setLayoutParams(lp);

                im_think.setScaleType(ImageView.ScaleType.FIT_CENTER);
                im_think.setImageResource(R.drawable.transparente);
                im_think.clearAnimation();


                try {
                    String descripcion = eventjson.getName();
                    int id = eventjson.getId_Establishment();
                    int id2 = eventjson.getId_logotipe();
                    String cadena = eventjson.getCity();
                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    type_authentication_actual =  String.valueOf(1);

                    int resource_image = obtiene_primera_foto(eventjson);
                    im_think.setTag(eventjson);
                    Log.i("testin app2", "antes de imagen " + resource_image);
                    Log.i("testin app2","antes de imagen "+resource_image);

                    int alturaFinal_imagen = alturaFinal2;
                    im_cuad.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    if(resource_image!=0) im_cuad.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(1, context), alturaFinal_imagen, alturaFinal_imagen, 0, true, 11, 2, 0, 0, 0, false);
                    else UtilsImagen.EstablecerImagenDefault(12, im_cuad, context, 8, 2, 3, "");

                    if(Utils.checkStr(descripcion)) {
                        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(descripcion, context, -1, 13, UtilsTemplate.font_normal_titillium_bold, true, text_park, 4, 17, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
                    }

                } catch (Exception e) {
                    pinta_imagenes_online(im_cuad);
                    e.printStackTrace();
                }

                im_think.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{
                            // Push delivery stops while a park is being opened.
                            Gestion_Push.setListenerPush(null);
                            FuncionesViews.setPantallasLoginVistas();
                            // The tap lock lets only the first tap through until finalizaThinkings
                            // or an exit path clears it.
                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                pulsa_boton_park = true;
                                EstablishmentElastic eventJSON_final = (EstablishmentElastic) view.getTag();
                                im_pulsada_last = (ImageView) view;

                                im_pulsada_last.setImageResource(R.drawable.circulo_fade_think_new);


                                rotacion_animacionQuick();
                                im_pulsada_last.startAnimation(rotation_quick);
                                id_imagen_actual_complejo = obtiene_primera_foto(eventJSON_final);
                                name_actual_complejo = eventJSON_final.getName();

                                String ids = String.valueOf(eventJSON_final.getId_Establishment());

                                try{
                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    String ids_ultimo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    // A park other than the last one goes through
                                    // entrarNuevoParques, which may fetch its data first. The same
                                    // park goes straight to panel_intermedio with 0.
                                    if(!ids.equals(ids_ultimo)){//entramos en ese hotel pero nos obliga a visualizar el panel
                                        Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                        entrarNuevoParques(String.valueOf(eventJSON_final.getId_Establishment()),eventJSON_final,1);
                                    }else{ // hay login y este hotel es el mismo como panel_intermedio anterior
                                        Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                        panel_intermedio(eventJSON_final,0);
                                    }

                                }catch (Exception e){
                                    Logger.debugSR1_Basic("PARQUESPARK",1+"");
                                    entrarNuevoParques(String.valueOf(eventJSON_final.getId_Establishment()),eventJSON_final,0);
                                    e.printStackTrace();
                                }


                            }

                        }catch (Exception e){
                            finalizaThinkings();

                            hotel_pulsando = false;
                            pulsa_boton_park = false;
                            pulsa_boton_buy = false;

                            e.printStackTrace();
                        }
                    }
                });

                // resto is 0 or 1 for any list size, so a row is added after its right slot or at
                // the last park. For example, three parks give rows [0,1] and [2].
                if((resto==0||resto==1)&&i==array_complejos.size()-1) {
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
                else if(aux==1){
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
            }
        }

    }


    /**
     * Variant with round tiles and logos. Rows are 28% of the screen height and tiles are squares
     * 35% of the width wide. A tap goes to panel_intermedio with 1 for a different park and 0 for
     * the same one.
     */
    public static void scroll_complex_concirculos(){
        int alturaFinal2 = (int) ((Utils.getHeightDevice(context))*0.28);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, alturaFinal2);
        borrar_anterior();

        pulsa_boton_park = false;
        int num_filas = array_complejos.size();

        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(getMe());
            int resto = (array_complejos.size() % 2) ;

            LinearLayout rowView = null;

            EstablishmentElastic eventjson = null;

            for (int i = 0; i < num_filas; i++) {
                int aux = i % 2;
                Log.i("iteracion", i + " "+aux+" "+resto+" "+array_complejos.size());
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }



                RelativeLayout rel_sup_cuad = null;
                CacheImageView im_cuad = null;
                CacheImageView logo;

                ImageView im_think = null;

                RelativeLayout rel_parque;

                if(aux==0)
                {

                    rowView = (LinearLayout) inflater.inflate(R.layout.scroll_2elements, radiogroup_scroll, false);
                    rowView.setLayoutParams(params);
                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park1);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_1);
                    logo = (CacheImageView) rowView.findViewById(R.id.logo_park1);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_1);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park1);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park1_think);


                }
                else{

                    im_cuad = (CacheImageView) rowView.findViewById(R.id.imagen_park2);
                    rel_sup_cuad = (RelativeLayout) rowView.findViewById(R.id.rel_front_2);
                    logo = (CacheImageView) rowView.findViewById(R.id.logo_park2);
                    RelativeLayout transparente = (RelativeLayout) rowView.findViewById(R.id.transparent_2);
                    rel_parque   = (RelativeLayout) rowView.findViewById(R.id.rel_park2);
                    im_think  = (ImageView) rowView.findViewById(R.id.imagen_park2_think);


                }



                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams((int) (DEVICE_WIDTH * 0.35), (int) (DEVICE_WIDTH * 0.35));
                rel_parque.setLayoutParams(lp2);

                im_think.setScaleType(ImageView.ScaleType.FIT_XY);
                im_think.setImageResource(R.drawable.transparente);
                im_think.clearAnimation();

                try {

                    String descripcion = eventjson.getName();
                    int id = eventjson.getId_Establishment();
                    int id2 = eventjson.getId_logotipe();

                    String cadena = eventjson.getCity();

                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    type_authentication_actual =  String.valueOf(1);


                    int resource_image = obtiene_primera_foto(eventjson);




                    im_think.setTag(eventjson);

                    Log.i("testin app2", "antes de imagen " + resource_image);

                    int widthLogo = (int) (Utils.getWidthDevice(getMe()) * 0.4);
                    int heightLogo = (int)(alturaFinal2*0.25);

                    Log.i("testin app2","antes de imagen "+resource_image);

                    int alturaFinal_imagen2 = (int)(alturaFinal2*0.85);

                    if(resource_image!=0)im_cuad.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(1, context), alturaFinal_imagen2, alturaFinal_imagen2, 0, true,11, 2, 0, 0, 1, false);
                    else UtilsImagen.EstablecerImagenDefault(12, im_cuad, context, 8, 2, 3, "");

                    if(id2!=0)logo.setImageByIdCacheHiloOpcional(context, String.valueOf(id2), Utils.getTamanioImageDownload(1, context), widthLogo, heightLogo, 0, true, 11, 1, 0, 0, 0, false);

                } catch (Exception e) {
                    pinta_imagenes_online(im_cuad);
                    e.printStackTrace();
                }

                im_think.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{

                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                pulsa_boton_park = true;
                                EstablishmentElastic eventJSON_final = (EstablishmentElastic) view.getTag();
                                im_pulsada_last = (ImageView) view;

                                im_pulsada_last.setImageResource(R.drawable.circulo_fade_think_new);


                                rotacion_animacionQuick();
                                im_pulsada_last.startAnimation(rotation_quick);
                                id_imagen_actual_complejo = obtiene_primera_foto(eventJSON_final);
                                name_actual_complejo = eventJSON_final.getName();


                                String ids = String.valueOf(eventJSON_final.getId_Establishment());

                                try{


                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    String ids_ultimo  = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"0");
                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    if(!ids.equals(ids_ultimo)){//entramos en ese hotel pero nos obliga a visualizar el panel
                                        panel_intermedio(eventJSON_final,1);
                                    }else{ // hay login y este hotel es el mismo como panel_intermedio anterior
                                        panel_intermedio(eventJSON_final,0);
                                    }
                                }catch (Exception e){
                                    panel_intermedio(eventJSON_final,0);
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){
                            finalizaThinkings();

                            hotel_pulsando = false;
                            pulsa_boton_park = false;
                            pulsa_boton_buy = false;

                            e.printStackTrace();
                        }
                    }
                });

                if((resto==0||resto==1)&&i==array_complejos.size()-1) {
                    rel_sup_cuad.setVisibility(View.VISIBLE);
                    radiogroup_scroll.addView(rowView, params);
                }
                else if(aux==1){
                    rel_sup_cuad.setVisibility(View.VISIBLE);

                    radiogroup_scroll.addView(rowView, params);
                }
            }
        }

    }

    /**
     * Variant with one park per row, 40% of the screen height tall, showing name and city. A tap
     * behaves like the round variant.
     */
    public void scroll_complex_Viejo() {


        int height = (int) (Utils.getHeightDevice(context)*0.4);
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height);

        borrar_anterior();


        int num_filas = array_complejos.size();
        Log.i("num_filas", num_filas + " ");
        if(num_filas!=0){
            LayoutInflater inflater = LayoutInflater.from(this);

            LinearLayout rowView;
            EstablishmentElastic eventjson = null;
            int id = 0;
            String descripcion = "";

            for (int i = 0; i < num_filas; i++) {
                try {
                    eventjson = array_complejos.get(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                rowView = (LinearLayout) inflater.inflate(R.layout.complejos_list, radiogroup_scroll, false);
                rowView.setLayoutParams(params);

                CacheImageView im = (CacheImageView) rowView.findViewById(R.id.icon_tipo1);
                TextView text_1 = (TextView) rowView.findViewById(R.id.text_tipo1);
                TextView text_2 = (TextView) rowView.findViewById(R.id.text_tipo2);
                RelativeLayout rel = (RelativeLayout) rowView.findViewById(R.id.transparente);


                try {

                    descripcion = eventjson.getName();
                    id = eventjson.getId_Establishment();
                    String cadena = eventjson.getCity();
                    String longit = String.valueOf(eventjson.getLongitud());
                    String longt = String.valueOf(eventjson.getLatitud());
                    type_authentication_actual =  String.valueOf(1);


                    Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,descripcion,context,"COMPLEX_NAME_COMPLEX_LIST_FONT",text_1,4,17,0,0,0,0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,cadena,context,"CITY_NAME_COMPLEX_LIST_FONT",text_2,4,17,0,0,0,0);



                    int resource_image = 0;

                    {
                        resource_image = obtiene_primera_foto(eventjson);

                    }
                    rel.setTag(eventjson);

                    Log.i("testin app2", "antes de imagen " + resource_image);

                    int Ancho_cuadrado = Utils.getWidthDevice(this);
                    Log.i("testin app2", "antes de imagen " + resource_image);



                    if(resource_image!=0)im.setImageByIdCacheHiloOpcional(context, String.valueOf(resource_image), Utils.getTamanioImageDownload(3, context),  Ancho_cuadrado, height, 0, true,
                            2, 2, 0, 0, 0, false);
                    else UtilsImagen.EstablecerImagenDefault(1, im, context,8, 2, 3, "");

                } catch (Exception e) {
                    pinta_imagenes_online(im);
                    e.printStackTrace();
                }

                JSONObject objeto = new JSONObject();
                try{

                    objeto.put("id_row",id);
                    objeto.put("exc_id",0);

                    objeto.put("name",descripcion);
                    objeto.put("posicion",i);


                }catch (JSONException e){
                    e.printStackTrace();
                }

                rel.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()==MotionEvent.ACTION_DOWN){
                            v.setBackgroundResource(R.drawable.transparente);
                        }else if(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL){
                            v.setBackgroundResource(R.drawable.cuadro_meetme2);

                        }

                        return false;
                    }
                });

                rel.setTag(eventjson);
                rel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        try{
                            if(hotel_pulsando==false){
                                hotel_pulsando = true;
                                EstablishmentElastic eventjson_final  =((EstablishmentElastic) view.getTag());
                                id_imagen_actual_complejo = obtiene_primera_foto(eventjson_final);
                                name_actual_complejo = eventjson_final.getName();

                                String ids = String.valueOf(eventjson_final.getId_Establishment());

                                try{

                                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                                    String ids_ultimo  = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE,"0");
                                    Log.i("ids comparacion",ids+" "+ids_ultimo);
                                    if(!ids.equals(ids_ultimo))panel_intermedio(eventjson_final,1);
                                    else {
                                        panel_intermedio(eventjson_final,0);
                                    }
                                }catch (Exception e){
                                    panel_intermedio(eventjson_final,0);
                                    e.printStackTrace();
                                }
                            }

                        }catch (Exception e){
                            hotel_pulsando = false;
                            e.printStackTrace();
                        }
                    }
                });

                radiogroup_scroll.addView(rowView, params);


            }

        }


    }


    /**
     * Spinner image of the last tapped tile; finalizaThinkings resets it.
     */
    static ImageView im_pulsada_last = null;


    /**
     * Empties each row of the park list, removes rows from the end and then clears the container.
     */
    public static void borrar_anterior(){
        Log.i("1 congresosactividades_vertical.getChildCount()",radiogroup_scroll.getChildCount()+" ");
        if(radiogroup_scroll!=null){
            for(int j=0;j<radiogroup_scroll.getChildCount();j++) {
                Log.i("j", j + " ");
                ((ViewGroup) radiogroup_scroll.getChildAt(j)).removeAllViews();
            }
            for(int j=radiogroup_scroll.getChildCount()-1;j>0;j--) {
                Log.i("j2", j + " ");
                radiogroup_scroll.removeViewAt(j);
            }
            radiogroup_scroll.removeAllViews();
        }
    }





    /**
     * Endless 1.4 second spin, rebuilt by rotacion_animacionQuick before each tap.
     */
    private static RotateAnimation rotation_quick = null;

	/**
	 * Handles WebServices replies by caller code. A non-zero success closes the loading state and
	 * shows the error toast for that code. On success, 0 stores and redraws the park list, 2 and
	 * 100 to 102 go to gestionCreateVisitor, 78 stores the stay data and loads the first stay, and
	 * 82 stores the new visitor and opens the first stored park. Codes 87 to 91 cover password
	 * recovery, login, register, terms and password change, and 46 a Facebook link.
	 */
	@Override
	public void onResponse(int success, String content, int whoIsCalling) {
		Logger.debugSR1_Full("LOGTAG","whoIsCalling: "+whoIsCalling+" success: "+success+" content: "+content);

		try {
			Loading.progressDialogClose();
		} catch (Exception e) {}

		// drop a trailing "null" appended to the response body
		if ( (content.length()>4) && (  content.substring(content.length()-4, content.length()).equals("null")  ) ) {
			// For example '{"a":1}null' becomes '{"a":1}'.
			content=content.substring(0, content.length()-4);
		}

		if (success != 0) {
			finalizaThinkings();
			if (whoIsCalling==90) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_GETTING_TERMS_AND_CONDITIONS",nodoPrecarga));
			} else if (whoIsCalling==87) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			} else if ((whoIsCalling==89)||(whoIsCalling==88)) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			} else if (whoIsCalling==91) {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
			}
			return;
		}

		// Code 0 is the complex list reply: it is parsed, saved and the list is redrawn.
		if (whoIsCalling==0) {
			Log.d("COMPLEX", "LA INFORMACION DEL ARRAY DE COMPLEJOS ES: "+content);

			FuncionesNodes.getComplexListNode(this,content);
			FuncionesNodes.saveSharedUnique(this, Login.COMPLEJOS_HOTELEROS_SHARE,content);

			actualizaListaComplejos();
		} else if (whoIsCalling==2) {
			Logger.debugSR1_Basic("PARQUESPARK", "onresponse creavisitor");

			gestionCreateVisitor(content,whoIsCalling);
		} else if ((whoIsCalling==3)||(whoIsCalling==28)||(whoIsCalling==4)) {
			// nothing to do for these calls
		} else if (whoIsCalling==78) {
			Logger.debugSR1_Basic("PARQUESPARK", "onresponse STAY_ESTABLISHMENT_DATA");
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				try {
					String modifiedContent = UtilsParques.modifyDataFromEstablishmentStayResponse(context, content);
					FuncionesNodes.getComplexListNode(context, modifiedContent);
					FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, modifiedContent);
					ArrayList establishmentStay = UtilsParques.getEstablishmentStay(modifiedContent, context);
					if (establishmentStay!=null) {
						Logger.debugSR1_Basic("PARQUESPARK", "size array "+establishmentStay.size());
						if (establishmentStay.size()>0) {
							Establishment establishment = (Establishment) establishmentStay.get(0);
							Logger.debugSR1_Basic("PARQUESPARK", "establecimiento "+establishment.getname());
							// Loads the first stay's info with net as the callback and returns,
							// leaving the tap state as it is.
							UtilsParques.LoadInfoStaySR1(establishment.getid_Establishment(), context, net);
							return;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
				}
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
				finalizaThinkings();
			}
		} else if (whoIsCalling==82) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				Logger.debugSR1_Basic("PARQUESPARK", "onresponse CREATEVISITOR_STAY_ESTABLISMENT");

				FuncionesNodes.getUserInfoNode(this, content);
				userinfo = Funciones_Utilidades.Obtener_Info_User(this);
				FuncionesNodes.saveSharedUnique(this, "user_node_shared", content);
				setAlreadyVisitor();

				// The panel opens on the UI thread for the first establishment stored in the
				// complex node.
				getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							EstablishmentElastic propiedades = main.getEstablishmentElasticById(String.valueOf(main.getEstablishmentEnShared()));
							if (propiedades!=null) {
								main.panel_intermedio(propiedades,1);
							}
						} catch (Exception e) {}
					}
				});
			} else {
				finalizaThinkings();
			}
		} else if (whoIsCalling==90) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				FuncionesViews.gestionTerminosYCondicionesResponse(content, context);
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_GETTING_TERMS_AND_CONDITIONS",nodoPrecarga));
			}
		} else if (whoIsCalling==91) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				FuncionesViews.gestionModificaPassword(content, context);
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"ERROR_CONNECTION",nodoPrecarga));
			}
		} else if (whoIsCalling==87) {
			if (UtilsLoginAndUpdate.getSuccess(content)) {
				if (Funciones_TerminosCondiciones.getProcessInitiated(content,context)) {
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WILL_SEND_PASSWORD_RECOVERY_TO",nodoPrecarga)+" "+FuncionesViews.getEmailEnviado(getMe()));
				} else {
					FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
				}
			} else {
				FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context,"LOGIN_USER_NOT_FOUND",nodoPrecarga));
			}
		} else if (whoIsCalling==89) {
			FuncionesViews.GestionInfoRequestCallRegisterUser(success, content, whoIsCalling);
		} else if (whoIsCalling==88) {
			FuncionesViews.GestionInfoRequestCallLoginUser(success, content, whoIsCalling);
		} else if (whoIsCalling==46) {
			FuncionesViews.GestionInfoRequestCallRegisterUser(success, content, whoIsCalling);
			Logger.debugSR1_Full("PARQUES_INICIO_A", "LINKSOCIAL_FACEBOOK: "+content, "");
		} else if (whoIsCalling==100) {
			gestionCreateVisitor(content,whoIsCalling);
		} else if (whoIsCalling==101) {
			gestionCreateVisitor(content,whoIsCalling);
		} else if (whoIsCalling==102) {
			gestionCreateVisitor(content,whoIsCalling);
		}
	}

	/**
	 * Requests the complex list; the reply arrives in onResponse with code 0.
	 */
	public void callComplexList() {
		Log.d("COMPLEX", "callComplexList callComplexList callComplexList callComplexList");
		WebServices webservices = new WebServices(this, this);
		webservices.getComplexList();
	}

	/**
	 * Creates a visitor while the complex list has never been fetched. Returns true only when that
	 * request was sent.
	 */
	public boolean callsVisitorFirstTime() {
		boolean servicioActivo=false;
		if (!Funciones_Visitor.checkFirtTimeCallComplexList(me)) {
			servicioActivo=true;
			WebServices webservices = new WebServices(this, this,"");
			Logger.debugEntire("createvisitor firsttime");
			webservices.createVisitor();
		}
		return servicioActivo;
	}

	/**
	 * Sends create-visitor for the given establishment key; the reply arrives in onResponse.
	 */
	public static void creaVisitor(String clavecif) {
		WebServices webservices = new WebServices(getMe(), getMe(),clavecif);
		Logger.debugEntire("createvisitor normal");
		webservices.createVisitor();
	}

	/**
	 * Sends a room-and-password login for the given establishment key.
	 */
	public void loginRoomPass (String clavecif) {
		WebServices webservices = new WebServices(this, this,clavecif);
		webservices.loginRoomPassword("5000","PASSWORD_PLACEHOLDER");
	}

	public void loginAutologin (String clavecif) {
		WebServices webservices = new WebServices(this, this,clavecif);
		webservices.autologin("7005","NAME_PASS_PLACEHOLDER","2014-04-18", "2014-04-23");
	}

	/**
	 * Looks up the full establishment by id in the stored list. Callers treat null as not stored
	 * yet.
	 */
	public static Establishment getEstablishment(String idEstabStr,Context context) {
		return FuncionesUtils.getEstablishmentFromArrayEstablishments(idEstabStr, context);
	}

	/**
	 * Records in its own preferences that a visitor exists.
	 */
	public void setAlreadyVisitor() {
		SharedPreferences visitor_already = getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = visitor_already.edit();
		editor.putString("visitor_already_shared", "1");
		editor.commit();
	}

	public void pruebas () {
		creaVisitor("");
	}

	/**
	 * Clears the pending login id and loads userinfo from the saved user node.
	 */
	public void iniManager() {
		llendo_a_login_establishment="";

		FuncionesNodes.getUserInfoNode(this,FuncionesNodes.loadSharedUnique(this, "user_node_shared"));
		userinfo = Funciones_Utilidades.Obtener_Info_User(this);
	}

	/**
	 * Reloads, sorts and shows the park list with the fade animation; errors are only logged.
	 */
	public static void actualizaListaComplejos() {
		try {
			array_complejos=obtener_comlejos();

			array_complejos=ordenaComplejos(array_complejos);

			pintamos_coverflow(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a copy of the user's credentials with an entry for complex added under its id; for
	 * example complex 5 adds key '5'. Credentials that cannot be copied start from an empty
	 * object.
	 */
	public JSONObject meteCredencialesTest (Context context,int complex, User_Info temp) {
		JSONObject credenciales  = null;
		try {
			credenciales = new JSONObject(temp.getCredentials().toString());
		} catch (Exception e1) {
			try {
				credenciales = new JSONObject();
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		try {
			JSONObject credenciales_complex = new JSONObject();
			credenciales_complex.put("id", complex);
			credenciales_complex.put("type", "1");
			credenciales_complex.put("room", "7005");
			credenciales_complex.put("name_pass", "NAME_PASS_PLACEHOLDER");
			credenciales.put(String.valueOf(complex), credenciales_complex);
			return credenciales;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	public void iniUser() {
		userinfo = FuncionesNodes.loadUserInfoFromShared(this);
	}

	/**
	 * White splash background, set before the template image is drawn over it.
	 */
	public void clear_splash () {
		((LinearLayout)main.this.findViewById(R.id.fondo_splash)).setBackgroundColor(Color.WHITE);
	}

	public void pinta_splash_from_template () {
		LinearLayout fondo_layout = (LinearLayout)main.this.findViewById(R.id.fondo_splash);
		Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, this, fondo_layout, 2,"BACKGROUND_COMPLEX_LIST_IMAGE" ,Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),Utils.getHeightDevice(context), 0,0, 3,false);
	}

	/**
	 * Reads the bundled complex list, stores it under COMPLEJOS_HOTELEROS_SHARE and returns it, or
	 * returns '' on an IO error.
	 */
	public static String coge_complex_assets(Context context) {

		String complex_json_str = "";

		try {
			InputStream is = context.getAssets().open("complex_hotels_share.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}

			complex_json_str=new String(baf.toByteArray());

			if ((is != null)||(!complex_json_str.equals("-no hay-"))) {
				serv_complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor_servicios_complejos = serv_complejos.edit();

				editor_servicios_complejos.putString(Login.COMPLEJOS_HOTELEROS_SHARE, complex_json_str);
				editor_servicios_complejos.commit();
			}
			is.close();

			return complex_json_str;
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * A user with a room saved for this park sees the park list; without one, the external login
	 * dialog opens.
	 */
	public void showPopupLogin(String registerExternoParam, EstablishmentElastic establishmentelastic) {

		String user_room=null;

		User_Establishments info_user_establishment=null;

		try {
			User_Info infoUser = FuncionesNodes.loadUserInfoFromShared(me);

			info_user_establishment = Funciones_Utilidades.getInfoUserEstablisment(infoUser.getjson_user_original(), establishmentelastic.getId_Establishment());

			if ((info_user_establishment!=null)&&(info_user_establishment.getUser_Room()!=null)) {
				user_room=info_user_establishment.getUser_Room();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (user_room!=null) {
			Log.i("posiciones", "tiene user de "+establishmentelastic.getId_Establishment());
			pintamos_coverflow(0);
		} else {
			Log.i("posiciones", "no tiene user de "+establishmentelastic.getId_Establishment()+" muestra geo");
			showFragmentDialogLoginExterno(registerExternoParam,establishmentelastic);
		}
	}

	/**
	 * Shows the share options dialog with three entries keyed '0' to '2'. It is titled with the
	 * 'description' of the parameter JSON, or left empty when that is missing.
	 */
	public void showFragmentDialogLogin(String registerExternoParam) {
		try {
			AlertSR1 alertDialogGeo = new AlertSR1();

			TreeMap<String, String> manager_type_fb = new TreeMap<String, String>();

			try {
				JSONObject temp_fb=new JSONObject();
				temp_fb.put("id_share", 9);
				temp_fb.put("id_name", "FACEBOOK");
				manager_type_fb.put(0+"", temp_fb.toString());

				JSONObject temp_twitter=new JSONObject();
				temp_twitter.put("id_share", 10);
				temp_twitter.put("id_name", "TWITTER");
				manager_type_fb.put(1+"", temp_twitter.toString());

				JSONObject temp_linkedin=new JSONObject();
				temp_linkedin.put("id_share", 12);
				temp_linkedin.put("id_name", "LINKEDIN");
				manager_type_fb.put(2+"", temp_linkedin.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			String title_alert = "";

			try {
				title_alert=new JSONObject(registerExternoParam).getString("description");
			}  catch (JSONException e) {
				e.printStackTrace();
			}  catch (Exception e) {
				e.printStackTrace();
			}

			alertDialogGeo.initShared(context,ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context,"WANT_TO_SHARE"),title_alert,0,13,manager_type_fb,registerExternoParam,13);

			alertDialogGeo.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e) {
		}
	}

	/**
	 * Shows a toast-style alert using the 'titulo' and 'mensaje' texts. Errors are swallowed.
	 */
	public void showToastAlert() {
		try {
			AlertSR1 alertgeo = new AlertSR1();
			TreeMap<String, String> manager_type = new TreeMap<String, String>();
			alertgeo.init(me, ManagerInterno.TIPO_POUP_TOAST_GENERIC, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"titulo"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"mensaje"), 0, 2, manager_type);

			try {
				alertgeo.show(getMeFragmentManager(), "alert_dialog");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Runs after the login popup closes: requests first-time visitor creation when connected, and
	 * hides the position panel and shows the list if that panel was visible.
	 */
	public void accionesBackLogin() {
		if (!Funciones_aux.NoHayConexion(this)) {
			Log.d("COMPLEX", "callsVisitorFirstTime: ");
			callsVisitorFirstTime();
		}

		if (relative_pos_inside.getVisibility()==RelativeLayout.VISIBLE) {
			relative_pos_inside.setVisibility(RelativeLayout.INVISIBLE);
			pintamos_coverflow(0);
		}
	}

	@Override
	public void onDismiss(final DialogInterface dialog) {
		Logger.debugSR1_Basic("PRUEBA_JSON", "ondismiss main");
	}

	/**
	 * Login popup result. cierra_popup_only means closed without submitting; otherwise the entered
	 * values are stored and login starts for the position park.
	 */
	@Override
	public void onFinishEditDialog(String edit1Str, String edit2Str,
			String checkinautologin, String checkoutautologin,
			boolean cierra_popup_only, String codeEstablishment, String autologinpass) {
		if (cierra_popup_only) {
			Logger.debugSR1_Basic("PRUEBA_JSON", "cierra_popup_only");
			accionesBackLogin();
		} else {
			Logger.debugSR1_Basic("PRUEBA_JSON", edit1Str+" "+edit2Str+" "+checkinautologin+" "+checkoutautologin+autologinpass+"respuesta");
			aLoginDesdePopup(edit1Str,edit2Str,checkinautologin,checkoutautologin,autologinpass);
		}
	}

	/**
	 * Stores the credentials statically so va_a_login forwards them, marks the popup step and logs
	 * in to json_complejo_posicion.
	 */
	public void aLoginDesdePopup(String edit1Str, String edit2Str, String checkinautologin, String checkoutautologin, String autologinpass) {
		main.edit1Str=edit1Str;
		main.edit2Str=edit2Str;
		main.checkinautologin=checkinautologin;
		main.checkoutautologin=checkoutautologin;
		main.autologinpass=autologinpass;
		paso_por_popup=1;
		a_login_desde_popup();
	}

	/**
	 * When connected, first creates a visitor if needed. Otherwise, outside pasarela launches and
	 * when the user is not already a client of the last park, it requests the Elastic park list
	 * and saves today as the last entry day.
	 */
	public void llamadas_visitor_complexlist(SharedPreferences temp, String popup_autologin) {
		if (!Funciones_aux.NoHayConexion(this)) {
			Log.d("COMPLEX", "callsVisitorFirstTime: ");
			if (!callsVisitorFirstTime()) {
				Log.d("COMPLEX", "dia_ultimo_entrada!=dia_de_hoy: ");

				if ((!viene_de_pasarela)&&(es_cliente_check(popup_autologin)==0)) {
					callElastic();

					SharedPreferences.Editor editor = temp.edit();
					editor.putInt("ultimo_dia_entrada", dia_de_hoy);
					editor.commit();
				}
			}
		}
	}

	/**
	 * Same test as es_cliente without navigating: returns 1 when popup_autologin is '0', the user
	 * belongs to the last park and that park is in the list.
	 */
	public int es_cliente_check(String popup_autologin) {
		int solovalealergiacheck=0;

		EstablishmentElastic establishment;
		if ((popup_autologin.equals("0"))&&(userinfo!=null)) {
			String id_cif_user_str = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

			if (userinfo.checkUserInComplex(Integer.parseInt(id_cif_user_str))) {
				try {
					Log.i("entra al parque", "es cliente");
					establishment = getEstablishmentElasticById(id_cif_user_str);
					if (establishment.getId_Establishment()!=0) {
						solovalealergiacheck=1;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		return solovalealergiacheck;
	}

	/**
	 * Loads the selector keys from complex_template_strings.json into nodoPrecarga; on an IO error
	 * it stays null.
	 */
	public void inserta_precarga_keys_selector() {
		try {
			InputStream is = getAssets().open("complex_template_strings.json");
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 1");
			BufferedInputStream bis = new BufferedInputStream(is);
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 2");
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 3");
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 4");
			String comple_str = new String(baf.toByteArray());
			if ((is != null)||(!comple_str.equals("-no hay-"))) {
				nodoPrecarga = Utils.getNodeFromStr(comple_str);
				Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 5");
			}
			Logger.debugSR1_Basic("parques","inserta_precarga_keys_selector 6");
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
    //para el swipe bienvenida

    /////////////////////////////////////////




    public void slides_de_bienvenida() {
        // Shows the three welcome slides full screen, with a Start button in the bottom 10% of the
        // screen that appears only on the last slide.
        relative_bienvenida = (RelativeLayout) findViewById(R.id.relative_bienvenida);
        mSwipeViewBienvenida = (SwipeView) findViewById(R.id.swipe_view_bienvenida);
        swipe_radiogroupBienvenida = (RadioGroup) findViewById(R.id.opcionesBienvenida);
        relative_bienvenida.setVisibility(View.VISIBLE);
        tx_start = (TextView) findViewById(R.id.tx_start);
        RelativeLayout.LayoutParams params_relative =
                new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.1));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        tx_start.setLayoutParams(params_relative);
        tx_start.setBackgroundColor(Color.rgb(38, 83, 142));
        PageControl pagecontrol = (PageControl) findViewById(R.id.swipe_view_controls_bienvenida);
        borraAnteriorBienvenida();
        inicializa_layoutsBienvenida(3);
        rellena_layoutsBienvenida(3);
        SwipeImageLoaderBienvenida swipe_image_loader = new SwipeImageLoaderBienvenida();

        mSwipeViewBienvenida.scrollToPage(0);
        mSwipeViewBienvenida.setOnPageChangedListener(swipe_image_loader);
        mSwipeViewBienvenida.setPageControl(pagecontrol);
    }

    /**
     * Shows Start with a fade on page 2, the third page, and hides it on every other page.
     */
    private class SwipeImageLoaderBienvenida implements SwipeView.OnPageChangedListener {
        int paginanueva = 0;

        @Override
        public void onPageChanged(int oldPage, int newPage)
        {

            paginanueva = newPage;
            if (paginanueva != 2)
            {
                tx_start.setVisibility(View.INVISIBLE);
            }
            else
            {
                tx_start.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.fade_in_short));
                tx_start.setVisibility(View.VISIBLE);
            }

        }

    }
    /**
     * Empties all welcome pages and removes every page but the first, working from the end.
     */
    public void borraAnteriorBienvenida() {
        if (mSwipeViewBienvenida != null) {
            int position = 0;
            while (position < mSwipeViewBienvenida.getChildContainer().getChildCount()) {
                Log.i("j", position + " ");
                ViewGroup child = (ViewGroup) mSwipeViewBienvenida.getChildContainer().getChildAt(position);
                child.removeAllViews();
                position++;
            }
            int position2 = mSwipeViewBienvenida.getChildContainer().getChildCount() - 1;
            while (position2 > 0) {
                Log.i("j2", position2 + " ");
                mSwipeViewBienvenida.getChildContainer().removeViewAt(position2);
                position2--;
            }
        }
    }

    /**
     * Adds numpaginas-1 full-screen blanks, so with the one already present the view holds
     * numpaginas pages.
     */
    public void inicializa_layoutsBienvenida(int numpaginas) {
        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutInflater inflater = LayoutInflater.from(this);
        swipe_radiogroupBienvenida.setGravity(Gravity.LEFT);
        for (int i = 0; i < numpaginas - 1; i++) {
            Log.i("zz", i + " ");
            RelativeLayout mViewRelative = (RelativeLayout) inflater.inflate(R.layout.transp, swipe_radiogroupBienvenida,
                    false);
            mViewRelative.setLayoutParams(params_relative);
            mViewRelative.setGravity(Gravity.LEFT);
            mSwipeViewBienvenida.addView(mViewRelative, params_relative);

        }
    }

    /**
     * Fills pages 0 to 2 with the title, text and image keys numbered 1 to 3; any other index gets
     * empty texts. The image is requested at half the width by 40% of the height, for example 540
     * by 768 on a 1080 by 1920 screen.
     */
    public void rellena_layoutsBienvenida(int numpaginas) {

        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),
                Utils.getHeightDevice(context));
        params_relative.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < numpaginas; i++) {
            LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.swipe_bienvenida, swipe_radiogroupBienvenida,
                    false);
            TextView tx_titulo_singlecomplex = (TextView) mView.findViewById(R.id.titulo_bienvenida);
            TextView tx_subtitulo_singlecomplex = (TextView) mView.findViewById(R.id.text_bienvenida);
            CacheImageView imagen = (CacheImageView) mView.findViewById(R.id.imag_bienvenida);
            String str_titulo = "", str_subtitulo = "", str_img = "", str_tipo_titulo = "", str_tipo_subtitulo = "";
            if (i==0) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE1", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT1", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE1";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE1_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE1_FONT";
            } else if (i==1) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE2", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT2", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE2";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE2_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE2_FONT";
            } else if (i==2) {
                str_titulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TITLE3", nodoPrecarga);
                str_subtitulo = Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                        "STEP_BY_STEP_MULTI_COMPLEX_TEXT3", nodoPrecarga);
                str_img = "STEP_BY_STEP_MULTI_COMPLEX_IMAGE3";
                str_tipo_titulo = "STEP_BY_STEP_MULTI_COMPLEX_TITLE3_FONT";
                str_tipo_subtitulo = "STEP_BY_STEP_MULTI_COMPLEX_SUBTITLE3_FONT";
            }

            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,
                    str_titulo, context, str_tipo_titulo, tx_titulo_singlecomplex, 4,
                    Gravity.CENTER, 0, 0, 0, 0);
            tx_titulo_singlecomplex.setShadowLayer(1, 2, 2, Color.DKGRAY);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, str_subtitulo,
                    context, str_tipo_subtitulo, tx_subtitulo_singlecomplex, 4,
                    Gravity.CENTER, 0, 0, 0, 0);
            Logger.debugSR1_Basic("parques", "stepper inicial " + i + " " + str_titulo + " " + str_subtitulo);
            int ancho_textview = (int) (Utils.getHeightDevice(context) * 0.40);
            int ancho_real = (int) (Utils.getWidthDevice(context) * 0.5);
            int ancho_pedido = Utils.getWidthDevice(context);
            int alto_pedido = Utils.getHeightDevice(context);

            Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga,  context,  imagen,
                    8,
                    str_img,
                    Utils.getTamanioImageDownload(1,me), ancho_real,ancho_textview,  0, 0, 1, false);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,
                    Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,
                            "LETS_START", nodoPrecarga)
                    , context, "STEP_BY_STEP_MULTI_COMPLEX_LETS_START_FONT", tx_start,
                    4, Gravity.CENTER, 0, 0, 0, 0);
            pulsa_boton_start = false;
            // The listener is set again on every pass; the last one stays and behaves the same.
            tx_start.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    if (!pulsa_boton_start) {
                        pulsa_boton_start = true;
                        relative_bienvenida.startAnimation(AnimationUtils.loadAnimation(main.this, R.anim.push_down_out));
                        relative_bienvenida.setVisibility(View.INVISIBLE);
                        SharedPreferences prefs = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);

                        SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
                        prefsPrivateEditor.putString("bienvenida", "1");//ya se ha mostrado
                        prefsPrivateEditor.commit();
                    }
                }
            });

            mView.setLayoutParams(params_relative);
            mView.setGravity(Gravity.LEFT);
            ((ViewGroup) mSwipeViewBienvenida.getChildContainer().getChildAt(i)).addView(mView, params_relative);


        }
    }

    /**
     * Draws the buy-tickets strip and wires the web panel's close button. A tap while connected
     * opens the park chooser once, until selector_evaluacion clears the flag; offline it shows a
     * toast.
     */
    public static void pastilla_abajo() {

        TextView tx_buy_tickets = (TextView) getMe().findViewById(R.id.tx_buy);
        Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(
                Funciones_Utilidades.Obtener_String_Key_Precarga(main.getMe(), "BUY_TICKETS_PARKS_DISCOUNT", nodoPrecarga)
                , context, Color.WHITE, 15, UtilsTemplate.font_normal_titillium, true, tx_buy_tickets, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
        tx_buy_tickets.setShadowLayer(1, 2, 2, Color.DKGRAY);
        ((ImageView) getMe().findViewById(R.id.logo_buy)).
                setImageResource(R.drawable.selector_tickets_ic_cortado);
        LinearLayout lin_paint = (LinearLayout) getMe().findViewById(R.id.background_buy);
        Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, context, lin_paint, 2,
                "BACKGROUND_BUY_TICKETS_BUTTON_IMAGE", Utils.getTamanioImageDownload(1, me),
                Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 0, 3, false);


        ImageView close = (ImageView) getMe().findViewById(R.id.close_web);
        pulsa_boton_buy = false;
        close.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                final int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    ((ImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    ((ImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
                return false;
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cierraCarritoWeb();
            }
        });

        tx_buy_tickets.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Funciones_aux.NoHayConexion(main.getMe())) {
                    if (!pulsa_boton_buy) {
                        pulsa_boton_buy = true;
                        selector_evaluacion();
                    }
                } else {
                    FuncionesUtils.createToast(context, getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga)
                    );
                    finalizaThinkings();
                }
            }
        });
    }

    /**
     * Opens the ticket panel for a park entry with keys id, url, name and id_logo. It shows the
     * logo when its id is not 0, clears the web view, enables JavaScript, shows a progress dialog
     * and loads the url. If loading throws, the url opens in an external app. A non-numeric
     * id_logo throws, and the panel stays open without a page.
     */
    public static void muestra_webview(JSONObject jsonobject) {
        try {
            String name = "", url = "", id = "", id_logo = "";
            try {
                id = jsonobject.getString("id");
                url = jsonobject.getString("url");
                name = jsonobject.getString("name");
                id_logo = jsonobject.getString("id_logo");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Log.i("datos", id + " " + name + " " + id_logo + " " + url

            );
            relative_webview.setVisibility(View.VISIBLE);
            relative_webview.startAnimation(AnimationUtils.loadAnimation(getMe(),
                    R.anim.push_up_in));
            CacheImageView logo = (CacheImageView) getMe().findViewById(R.id.logo_web);
            int id_destino_logo = Integer.valueOf(id_logo);
            if (id_destino_logo != 0) {
                logo.setImageByIdCacheHiloOpcional(context,
                        String.valueOf(id_destino_logo),
                        Utils.getTamanoOriginalImage(context),
                        (int) (Utils.getWidthDevice(context) * 0.6),
                        (int) (Utils.getHeightDevice(context) * 0.1),
                        0,
                        true,
                        11,
                        1,
                        0, 0, 0, false);
            }
            webview_carrito = (WebView) getMe().findViewById(R.id.webview_id);
            webview_carrito.loadUrl("about:blank");
            webview_carrito.clearView();
            webview_carrito.clearHistory();
            WebSettings webSettings = webview_carrito.getSettings();
            webSettings.setBuiltInZoomControls(true);


            webview_carrito.getSettings().setLoadWithOverviewMode(false);
            webview_carrito.getSettings().setUseWideViewPort(false);
            webview_carrito.getSettings().setJavaScriptEnabled(true);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                webview_carrito.getSettings().setPluginState(WebSettings.PluginState.ON);
            } else {
                webview_carrito.getSettings().setPluginState(WebSettings.PluginState.ON);
            }
            try {
                webview_carrito.setWebViewClient(new HelloWebViewClient());
                // HelloWebViewClient dismisses this dialog when the page finishes.
                progressBar = ProgressDialog.show(getMe(), name, str_fromserver_pleasewait);

                Log.i("ini", "webview");
                try {
                    webview_carrito.loadUrl(url);
                } catch (Exception e) {
                    e.printStackTrace();
                    getMe().startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists park names from the ticket entries, building those once from array_complejos, and
     * opens the chosen park's page when connected. The buy flag is cleared as soon as the dialog
     * shows.
     */
    public static void selector_evaluacion() {
        Log.i("selector", "evaluacion");

        if (jsonarrparques_urls == null)

            urls_parques();
        ArrayList<String> nombres_parques = new ArrayList<String>();
        for (int i = 0; i < jsonarrparques_urls.length(); i++) {
            try {
                JSONObject jobject_park = new JSONObject(jsonarrparques_urls.get(i).toString());
                String name_park = jobject_park.getString("name");
                nombres_parques.add(name_park);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        items_dialog = new CharSequence[nombres_parques.size()];
        for (int i = 0; i < nombres_parques.size(); i++) {
            items_dialog[i] = nombres_parques.get(i).toString();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getMe());
        builder.setTitle(Funciones_Utilidades.Obtener_String_Key_Precarga(getMe(), "SELECT_A_PARK", nodoPrecarga));
        builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (which != jsonarrparques_urls.length()) {
                        JSONObject jobject_park = new JSONObject(jsonarrparques_urls.get(which).toString());
                        if(!Funciones_aux.NoHayConexion(main.getMe())) {
                            muestra_webview(jobject_park);
                        }else {
                            FuncionesUtils.createToast(context, getMeFragmentManager(),
                                    Utils.getNameApp(context),
                                    Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga)
                            );
                            finalizaThinkings();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        pulsa_boton_buy = false;
    }

    /**
     * Builds one ticket entry per park, holding its website, id, logo id and name.
     */
    public static void urls_parques() {
        jsonarrparques_urls = new JSONArray();
        for (int i = 0; i < array_complejos.size(); i++) {

            try {
                EstablishmentElastic json_complejo = array_complejos.get(i);
                JSONObject jobject_pre = new JSONObject();
                jobject_pre.put("url", json_complejo.getWebsite());
                jobject_pre.put("id", json_complejo.getId_Establishment());
                jobject_pre.put("id_logo", json_complejo.getId_logotipe());
                jobject_pre.put("name", json_complejo.getName());
                jsonarrparques_urls.put(jobject_pre);


            } catch (JSONException e) {

                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the login popup for the position park, or only logs when there is none.
     */
    public void mostrar_login_geo() {
        if (json_complejo_posicion != null) {
            Logger.debugSR1_Basic("parques","mostrar_login_geo json_complejo_posicion no es null");
            String nombre = json_complejo_posicion.getName();
            type_authentication_actual = String.valueOf(1);
            Log.i("type_authentication", type_authentication_actual + " ");
            showPopupLogin(nombre, json_complejo_posicion);
        }else Logger.debugSR1_Basic("parques", "mostrar_login_geo json_complejo_posicion es null");
    }


    public static void rotacion_animacionQuick() {
        rotation_quick = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotation_quick.setDuration(1400);
        rotation_quick.setInterpolator(new LinearInterpolator());
        rotation_quick.setRepeatMode(Animation.RESTART);
        rotation_quick.setRepeatCount(Animation.INFINITE);

    }

    /**
     * Clears the tap, park and buy flags and resets the last tapped spinner. The Handler is
     * created on the calling thread, so the reset is posted there. Called from a thread without a
     * Looper, the constructor throws, the catch logs it and the spinner keeps turning.
     */
    public static void finalizaThinkings() {
        hotel_pulsando = false;
        pulsa_boton_park = false;
        pulsa_boton_buy = false;
        try {
            class MyThread implements Runnable {
                private Handler handler;
                public MyThread() {
                    handler = new Handler();
                }
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                im_pulsada_last.setImageResource(R.drawable.transparente);
                                im_pulsada_last.clearAnimation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            MyThread thread = new MyThread();
            Thread b = new Thread(thread);
            b.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the autologin and selector template images from assets.
     */
    public void insertar_assets_imagenes_template() {
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME);
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME);
    }
    /***************carga diferida del assets de las imagenes dinamicas del stepper  *************************/
    private class LongTimeStepperAssets extends AsyncTask<String, Void, Boolean> {

        public LongTimeStepperAssets()
        {
        }

        @Override
        protected Boolean doInBackground(String... arg0)
        {
            // Stepper images load off the UI thread.
            Gestion_Imagenes_Precarga.LoadFromAssets(
                    context, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {

        }
    }

    public void precarga_Stepper() {
        new LongTimeStepperAssets().execute();

    }
    ////////////////////////////////////////////////////////////////////////////////////

    ////////////////////////////ELASTIC//////////////////////////////////

    public static void callElastic () {
        //if hay conexion
        if(!Funciones_aux.NoHayConexion(context))
        {
            // When connected, starts an ElasticSearch request whose reply reaches
            // onResponseElastic. Offline, the list is redrawn from the cache.
            new ElasticSearch(context, net_elastic,
                    1,
                    14);
            Log.i("ELASTIC", "callElastic");
            ElasticSearch.callElasticSearchDestinationByAppVersion(96, -1, -1, context);
        }
        else refrescoListadoParques();
    }

    public static void refrescoListadoParques(){
        actualizaListaComplejos();
    }

    /**
     * Hands Elastic replies to Funciones_Elastic together with the preload keys.
     */
    @Override
    public void onResponseElastic(int respuesta, String str_response, int type_event) {
        Funciones_Elastic.GestionInfoServer(context, respuesta, str_response, type_event, "", 0, 0, null, getMeFragmentManager(),  nodoPrecarga);

    }

    /**
     * Returns the cached Elastic park list. When it is empty or missing, it saves the node from
     * getComplexElasticListNode under the same key as LAST_ELASTIC_SEARCH_STAY_NODE_SHARED and
     * reads again. Errors return null.
     */
    public static ArrayList<EstablishmentElastic> obtener_comlejos( )
    {
        try
        {
            ArrayList<EstablishmentElastic> spots = Funciones_Elastic.getListadoElastic(context);
            if(spots!=null && spots.size()!=0)
            {
                return spots;
            }
            else
            {
                String node = Funciones_Elastic.getComplexElasticListNode(main.getMe());
                FuncionesNodes.saveSharedUnique(context, "last_elastic_search_stay_shared", node);
                return Funciones_Elastic.getListadoElastic(context);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sorts in place by ascending id and returns the same list; for example 12, 3, 7 becomes 3, 7,
     * 12.
     */
    public static ArrayList<EstablishmentElastic> ordenaComplejos(ArrayList<EstablishmentElastic> arraycomplejos)
    {
        Collections.sort(arraycomplejos, new Comparator<EstablishmentElastic>()
        {
            public int compare(EstablishmentElastic elemento1, EstablishmentElastic elemento2)
            {
                return elemento1.getId_Establishment() < elemento2.getId_Establishment() ? -1 : (elemento1.getId_Establishment() > elemento2.getId_Establishment() ? 1 : 0);
            }
        });

        return arraycomplejos;
    }

    /**
     * Finds a park by a numeric id string in a freshly loaded list. A non-numeric string, '-1' or
     * no match returns null.
     */
    public static EstablishmentElastic getEstablishmentElasticById(String id_str)
    {
        int id = -1;
        try
        {
            id = Integer.parseInt(id_str);
        }
        catch(Exception w)
        {

        }
        if (id != -1)
        {
            ArrayList<EstablishmentElastic> arraycomplejos = obtener_comlejos();
            if (arraycomplejos != null && arraycomplejos.size() > 0)
            {
                for (int i = 0; i < arraycomplejos.size(); i++)
                {
                    EstablishmentElastic elasticspot = arraycomplejos.get(i);
                    if (elasticspot.getId_Establishment() == id)
                    {
                        Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentElasticById coincide " + elasticspot.getName() + " id " + id);
                        return elasticspot;
                    }
                }

            }
        }

        return null;
    }

    /**
     * Opens a park. When its establishment data is not stored yet, it requests that data (reply
     * code 78) if connected, or otherwise shows a toast and releases the tap. Data already stored
     * goes to panel_intermedio with poscol.
     */
    public static void entrarNuevoParques(String new_Complex_id, EstablishmentElastic spotelastic, int poscol)
    {
        // SI NO ESTA EN EL LISTADO LANZO PETICION A ELASTIC Y LUEGO A STAY PARA SACAR LOS DATOS DE LOS PARQUES (TABS, ETC)

        Establishment spot = getEstablishment(new_Complex_id,
                main.getMe());
        if (spot == null)
        {
            // LANZO PETICION
            if(!Funciones_aux.NoHayConexion(context))
            {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 1 de " + new_Complex_id);
                UtilsParques.LoadInfoStayElasticSR1(context, Integer.valueOf(new_Complex_id), net, false);
            }
            else
            {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 2");
                FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                        Utils.getNameApp(context),
                        Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                "NO_CONNECTION", nodoPrecarga));
                finalizaThinkings();
            }
        }
        else
        {
            Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 3");
            panel_intermedio(spotelastic, poscol);
        }
    }

    /**
     * Id of the first establishment in the stored complex node, or -1 when there is none or it
     * cannot be read.
     */
    public static int getEstablishmentEnShared()
    {
        int id_establishment_final = -1;
        SharedPreferences sharedInfoComplejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);

        String strnode = sharedInfoComplejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "");

        FuncionesNodes.getComplexListNode(context,
                strnode);
        ArrayList<Establishment> spotslistado = Funciones_Utilidades.Obtener_Datos_Complex(context);
        if (spotslistado != null)
        {
            try
            {
                Logger.debugSR1_Full("PARQUESPARK", "getEstablishmentEnShared size " + spotslistado.size());
                // An empty list throws here and is answered with -1 by the catch.
                id_establishment_final = spotslistado.get(0).getid_Establishment();
                Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentEnShared id " + id_establishment_final);
                return id_establishment_final;
            }
            catch(Exception e)
            {
                Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentEnShared no hay");
                e.printStackTrace();
                return -1;
            }

        }
        else
        {
            return id_establishment_final;
        }
    }

    /**
     * Alert results are handed to Funciones_User_Info together with the preload keys.
     */
    @Override
    public void Return_Param_Advanced(String ID,  int option, String info)
    {
        Logger.debugSR1_Full("ALERT_NOTIFICATION", "Return_Param_Advanced option: " + option + " ID " + ID + " INFO " + info);

        Funciones_User_Info.GestionInfoReturnAdvance(context, ID, option, info,
                nodoPrecarga);
    }

    @Override
    public void Return_Param_Simple(String ID,
                                    int option)
    {
        Logger.debugSR1_Full("ALERT_NOTIFICATION", "Return_Param_Simple option: " + option);
    }

    /**
     * Starts Activity_Principal without a transition animation and finishes the current instance.
     */
    public static void pinta_o_no_pantallas_login()
    {
        Logger.debugSR1_Basic("PARQUESPARK", "no pinta_o_no_pantallas_login");
        Logger.debugSR1_Basic("PARQUESPARK", "entrando en register_action");
        Intent intent = new Intent(context, Activity_Principal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
        me.finish();
    }


    /**
     * Handles a create-visitor reply. On success it saves the user node, refreshes the complex
     * list when needed and marks the visitor. Then option 2 starts Login for a pending park, 100
     * logs in, 101 registers, and 102 links Facebook (reply code 46). A failure releases the tap
     * state.
     */
    public void gestionCreateVisitor(String INFO, int option)
    {
        if (UtilsLoginAndUpdate.getSuccess(INFO))
        {
            FuncionesNodes.getUserInfoNode(main.getMe(), INFO);
            userinfo = Funciones_Utilidades.Obtener_Info_User(this);

            FuncionesNodes.saveSharedUnique(main.getMe(), "user_node_shared", INFO);

            // No refresh on the first-time path, when offline, or while a park login is pending;
            // otherwise the complex list is requested and today is saved.
            if (Funciones_Visitor.checkFirtTimeCallComplexList(me) ||
                    Funciones_aux.NoHayConexion(main.getMe())
                    || Utils.checkStr(llendo_a_login_establishment))
            {

            }
            else
            {
                Log.i("testin app4", "llama a complexlist 1");
                callComplexList();
                SharedPreferences sharedInfoTest = getSharedPreferences("ultimo_dia_entrada",   Context.MODE_MULTI_PROCESS);

                SharedPreferences.Editor pref = sharedInfoTest.edit();
                pref.putInt("ultimo_dia_entrada", dia_de_hoy);

                pref.commit();
            }

            setAlreadyVisitor();
            if (option == 2)
            {
                Log.i("testin app4", "en on response de crea visitor");
                if (Utils.checkStr(llendo_a_login_establishment))
                {
                    Log.i("testin app4 ", "a login por onresponse " + llendo_a_login_establishment);
                    hotel_pulsando = false;

                    finalizaThinkingsOK();
                    // The task is cleared for the Login start, and this instance then finishes.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    UtilsActivitiesNavegacion.showCircleAlert(main.me, getMeFragmentManager());
                    me.finish();
                }
            }
            else if (option == 100)
            {
                // TIENE CUENTA
                if(Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    Class_User_Info_Login userlogin = View_EnterLogin.checkFieldsCorrect(main.getMe());
                    FuncionesViews.CallLoginUser(context, userlogin);
                }
            }
            else if (option == 101)
            {
                if (Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    Class_User_Info_Register userregister = View_RegisterLogin
                            .checkFieldsCorrect(main.getMe());
                    FuncionesViews.CallRegisterUser(context, userregister);
                }
            }
            else if (option == 102)
            {
                // ENTRA POR FACEBOOK
                if(Funciones_aux.NoHayConexion(context))
                {
                    FuncionesUtils.createToast(context, main.getMeFragmentManager(),
                            Utils.getNameApp(context),
                            Funciones_Utilidades.Obtener_String_Key_Precarga(context,
                                    "NO_CONNECTION", nodoPrecarga));
                }
                else
                {
                    WebServices web = new WebServices(context,
                            main.net, 0);
                    try
                    {

                        Loading.progressDialogShow(context);
                        // The Facebook link uses the last social login JSON and its 'id'; nothing
                        // is sent when that JSON is empty.
                        String jsonfacebook = Funciones_Visitor.getLastInfoSocial();

                        if (Utils.checkStr(jsonfacebook))
                        {
                            JSONObject json = new JSONObject(jsonfacebook);
                            web.LinkSocial_Stay(String
                                            .valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),
                                    json.getString("id"), json, 46);
                        }

                    }
                    catch (Exception e)
                    {

                        e.printStackTrace();
                    }

                }
            }
        }
        else
        {
            // ERROR
            finalizaThinkings();
        }

    }

    public static void finalizaThinkingsOK()
    {
    }

    public void getUserLogin(String NODE_STRING){}

    public void adapta_dispositivo(){}

    public JSONObject cogeComplejoEspecifico(JSONObject json){ return null;}

    public void alertdialog_opciones_foto(View v){}

    public void paint_face_photo(){}

    public void mapa_pinta_datos(){}

    public void switch_fotos_hotel(){}

    public static void no_hay_hoteles(){}

    public void pinta_splash(){}

    public void sync_con_boton(int spot){}

    public void entraAlParque(int spot){}

    public void swipeIntro(boolean first){}

    public void swipe_pagesIntro(int paginanueva){}


    public void showFragmentDialogLoginExterno(String complexName, EstablishmentElastic spotelastic){}

    /**
     * Keeps ticket navigation inside the web view, with the progress dialog shown for each page.
     */
    private static class HelloWebViewClient extends WebViewClient
    {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            try
            {
                progressBar.show();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }

            Log.i("por override", "url");
            // Returning true after loadUrl keeps the link in this web view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(final WebView view, String url)
        {
            try
            {
                if (progressBar.isShowing())
                {
                    progressBar.dismiss();
                }
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }


        }

        @Override
        public void onReceivedSslError(final WebView view,
                                       final SslErrorHandler handler, SslError error)
        {
            // the platform's default handling cancels loading on an invalid certificate
            super.onReceivedSslError(view, handler, error);


        }
    }

    ///////////////////////////////////////////////////////////////////////////////////
    // DIALOG PARA LOGIN REGISTER FACEBOOK
    ///////////////////////////////////////////////////////////////////////////////////

    private class LongTimeConsumingOperationLogin extends
            AsyncTask<String, Void, Boolean>
    {

        private Dialog dialog;
        private String complejo;

        /**
         * Builds the login dialog for a park name. All of its setup happens in onPreExecute on the
         * UI thread.
         */
        public LongTimeConsumingOperationLogin(String complejo)
        {
            dialog = new Dialog(main.this, R.style.Dialog);
            dialog.setContentView(R.layout.custom_dialog_popup_login_facebook_new);
            this.complejo = complejo;

        }

        @Override
        protected void onPreExecute()
        {
            Log.i("on pre", "execute");
            String app_name = getSharedPreferences("user",
                    Context.MODE_MULTI_PROCESS).getString("complex_name_app",
                    getResources().getString(R.string.app_name));

            ImageView imagencualquiera = (ImageView) dialog
                    .findViewById(R.id.titlecustomdialog);

            Funciones_imagenes.TratamientoDeImagenesTemplate(
                    main.this, "NAVIGATION_BAR_LOGO",
                    imagencualquiera, 1);

            String textobienvenida = str_fromserver_welcome_to + " " + app_name
                    + " " + complejo + ". ";

            TextView textoprincipal = (TextView) dialog
                    .findViewById(R.id.textcustomdialog);

            ImageView imageview = (ImageView) dialog.findViewById(R.id.im_view);

            edit1 = (EditText) dialog.findViewById(R.id.edit1);
            edit2 = (EditText) dialog.findViewById(R.id.edit2);

            textedit1 = (TextView) dialog.findViewById(R.id.text_edit1);
            textedit2 = (TextView) dialog.findViewById(R.id.text_edit2);

            Funciones_aux.pinta_atributos_font_templates(
                    "SPLASH_ALERT",
                    textoprincipal, 0, main.this);
            textoprincipal.setTextColor(Color.BLACK);

            Button buttonlogin = (Button) dialog
                    .findViewById(R.id.imagecustomdialog_ok);
            buttonlogin.setText(str_fromserver_enter.toUpperCase());
            Funciones_aux
                    .pinta_atributos_font_templates(
                            "ACTION_BUTTON",
                            buttonlogin, 0, main.this);

            TextView boton_face = (TextView) dialog.findViewById(R.id.tx_face);
            Funciones_aux
                    .pinta_atributos_font_templates(
                            "DEFAULT_FONT", boton_face, 0,
                            main.this);
            boton_face.setTextSize(
                    Funciones_aux.getDensity(main.this) * 10.0F);
            boton_face.setTextColor(Color.rgb(170, 170, 170));

            Funciones_aux.pinta_atributos_font_templates(
                    "DEFAULT_FONT",
                    textoprincipal, 0, main.this);
            textoprincipal.setTextSize(
                    Funciones_aux.getDensity(main.this) * 10.0F);
            textoprincipal.setTextColor(Color.rgb(170, 170, 170));

            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD",
                    textedit1, 0, main.this);
            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD",
                    textedit2, 0, main.this);

            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD", edit1, 0,
                    main.this);
            Funciones_aux.pinta_atributos_font_templates(
                    "TEXT_FIELD", edit2, 0,
                    main.this);

            textedit1.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            textedit2.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            edit1.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            edit2.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);
            buttonlogin.setTextSize(
                    Funciones_aux.getDensity(main.this) * 12.0F);

            ImageView fondologo = (ImageView) dialog
                    .findViewById(R.id.fondo_logo_melia_main);
            fondologo.setBackgroundColor(int_fromservercolor_navigation_bar_color);

            boton_face.setText(str_fromserver_enter_with_facebook);
            check_face = (ImageView) dialog.findViewById(R.id.check_face);
            funcion_check_face();

            Funciones_aux.adapta_tam_texto_tablet(textoprincipal, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(edit1, main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(edit2, main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(textedit1, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(textedit2, main.this,
                    DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(buttonlogin,
                    main.this, DEVICE_HEIGHT);
            Funciones_aux.adapta_tam_texto_tablet(boton_face, main.this,
                    DEVICE_HEIGHT);

            Log.i("type_authentication_actual", type_authentication_actual + " ");

            // Type '1' asks for a name and a numeric room; any other type asks for a room and a
            // password, with the room field numeric.
            if (type_authentication_actual.equals(String
                    .valueOf(1)))
            {
                textoprincipal.setText(textobienvenida + str_fromserver_need_data);

                textedit1.setText("name");
                textedit2.setText("room");

                edit2.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            else
            {
                textoprincipal.setText(textobienvenida + str_fromserver_need_pass);

                textedit1.setText("room");
                textedit2.setText("password");

                edit1.setInputType(InputType.TYPE_CLASS_NUMBER);
            }


            dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
            {

                @Override
                public void onCancel(DialogInterface arg0)
                {
                    Log.i("arg cancel dialog", arg0 + " ");
                    if (relative_pos_inside.getVisibility() == View.VISIBLE)
                    {
                        relative_pos_inside.setVisibility(View.INVISIBLE);
                        pintamos_coverflow(0);
                    }

                }

            });

            dialog.setCancelable(true);
            dialog.show();
            edit1.requestFocus();

            Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this, "ACTION_BUTTON_IMAGE", buttonlogin);

            buttonlogin.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    // The submitted values become the popup credentials, and login goes to the
                    // position park.
                    edit1Str = edit1.getText().toString();
                    edit2Str = edit2.getText().toString();
                    paso_por_popup = 1;
                    a_login_desde_popup();
                }

            });

            imageview.setOnClickListener(new View.OnClickListener()
            {

                @Override
                public void onClick(View arg0)
                {
                    if (dialog.isShowing())
                    {
                        dialog.dismiss();
                    }

                    paso_por_popup = 0;
                    relative_pos_inside.setVisibility(View.INVISIBLE);

                    pintamos_coverflow(0);
                }
            });

            // The focus listeners swap the label overlays: a focused field hides its own label and
            // shows the other field's label when that field is empty.
            edit1.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {

                @Override
                public void onFocusChange(View arg0, boolean arg1)
                {
                    Log.i("has focus1", arg1 + " ");
                    if (edit2.getText().toString().length() == 0)
                    {
                        textedit2.setVisibility(View.VISIBLE);
                    }
                    textedit1.setVisibility(View.INVISIBLE);
                }

            });

            edit1.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    textedit1.setVisibility(View.INVISIBLE);
                    return false;
                }
            });

            edit2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {

                @Override
                public void onFocusChange(View arg0, boolean arg1)
                {
                    if (edit1.getText().toString().length() == 0)
                    {
                        textedit1.setVisibility(View.VISIBLE);
                    }

                    textedit2.setVisibility(View.INVISIBLE);

                }

            });

            edit2.setOnTouchListener(new View.OnTouchListener()
            {

                @Override
                public boolean onTouch(View arg0, MotionEvent arg1)
                {
                    textedit2.setVisibility(View.INVISIBLE);
                    return false;
                }
            });
        }

        @Override
        protected Boolean doInBackground(final String... args)
        {
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean result)
        {

        }
    }

	//VARIABLES INICIO DE CADA APP

	
	//VARIABLES

	
	private class SwipeImageLoaderIntro implements SwipeView.OnPageChangedListener
	{
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva;
		    // The Skip button appears only on page 3.
		    if(paginanueva!=3){
	    		 tx_skip.setVisibility(View.INVISIBLE);
	    	}else{
	    		 tx_skip.setVisibility(View.VISIBLE);
		    }
		}
	}
	
	private class SwipeImageLoader implements SwipeView.OnPageChangedListener
	{
		JSONObject ob;
		/**
		 * datos json complexlist
		 */
		String phone="";
		String desc="";
		String address="";
		String position="";
		String mail="";
		String idfacebook="";
		int paginanueva=0;

	 	@Override
		public void onPageChanged(int page, int paginanueva) 
		{
	 		this.paginanueva =paginanueva;
		    // Arrows: the first page shows the right one unless there are fewer than two hotels,
		    // the last page shows the left one, and middle pages show both.
		    if(paginanueva==0){
		    	 if(list_hotels_intermedio.length()<2){
		    		 arrowright.setVisibility(View.INVISIBLE);
		    		 arrowleft.setVisibility(View.INVISIBLE);
		    	 }else{
		    		 arrowright.setVisibility(View.VISIBLE);
		    		 arrowleft.setVisibility(View.INVISIBLE);
		    	 }
		    }else if(paginanueva==(list_hotels_intermedio.length()-1)){
	    		 arrowright.setVisibility(View.INVISIBLE);
	    		 arrowleft.setVisibility(View.VISIBLE);
		    }else if(paginanueva>(list_hotels_intermedio.length()-1)){
	    		 arrowright.setVisibility(View.INVISIBLE);
	    		 arrowleft.setVisibility(View.VISIBLE);
		    }else{
		    	arrowleft.setVisibility(View.VISIBLE);
			    arrowright.setVisibility(View.VISIBLE);
		    }
	    	/*
	    	 * SOLO SE ACTUALIZAN LOS DATOS SI HAY MAS DE UN HOTEL Y LA PAGINA ES VALIDA
	    	 */
		    if((list_hotels_intermedio.length()>1)&&(paginanueva<=list_hotels_intermedio.length()-1)){
		    	// After 300 ms the page's hotel details, buttons, map and photos are updated,
		    	// using paginanueva as it is at that moment.
		    	Handler handler = new Handler(); 
		    	handler.postDelayed(new Runnable() { 
		    	     public void run() { 
					try {
						ob=new JSONObject(list_hotels_intermedio.get(SwipeImageLoader.this.paginanueva).toString());
						phone=ob.getString("phone");
						desc=ob.getString("desc");
						address=ob.getString("address");
						position=ob.getString("position");
						mail=ob.getString("mail");
						Text_info.setText(desc);
						Text_address.setText(address);
						Text_mail.setText(mail);
						Text_phone.setText(phone);      
						
					    establece_alpha_botones(mail, phone);
					    if(radio_map.isChecked()) 
							 mapa_pinta_datos();
						switch_fotos_hotel();
					} catch (JSONException e) {
						e.printStackTrace();
					}
		    	     }
		    	   }, 300);
		    }
	    }
	}
		/***************************************************************
		 ************************ CALL DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationCall extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			public LongTimeConsumingOperationCall() 
			{
				// Dialog offering to copy telefono_a_llamar, built and shown in onPreExecute.
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_yes_no_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(str_fromserver_call+" "+telefono_a_llamar);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_yes=(Button) dialog.findViewById(R.id.imagecustomdialog_yes);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_YES",imagecustomdialog_yes);
				final Button imagecustomdialog_no=(Button) dialog.findViewById(R.id.imagecustomdialog_no);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_NO",imagecustomdialog_no);
				imagecustomdialog_yes.setText(str_fromserver_yes);
				imagecustomdialog_no.setText(str_fromserver_no);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_yes,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_no,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO PULSADOR DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_yes, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_no, main.this, DEVICE_HEIGHT);
				dialog.setCancelable(true);
				dialog.show();
				imagecustomdialog_yes.setOnClickListener(new View.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
				{
					System.gc();
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
					((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(telefono_a_llamar);
			        FuncionesUtils.createToast(context,getMeFragmentManager(),Utils.getNameApp(context),str_fromserver_toclipboard);
				}
				});	
				imagecustomdialog_no.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				}
				});
			}
			@Override
			protected Boolean doInBackground(String... cadena) {
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
			}
		}
		
		private class LongTimeConsumingOperationCambioHotel extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			public LongTimeConsumingOperationCambioHotel() 
			{
				// Same dialog, asking to switch park; Yes runs borra_por_cambio_complex.
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_yes_no_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(str_fromserver_another_complex_delete_user);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_yes=(Button) dialog.findViewById(R.id.imagecustomdialog_yes);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_YES",imagecustomdialog_yes);
				final Button imagecustomdialog_no=(Button) dialog.findViewById(R.id.imagecustomdialog_no);
				Funciones_imagenes.TratamientoDeImagenesTemplateBackgroundButton(main.this,"GENERAL_POPUP_NO",imagecustomdialog_no);
				imagecustomdialog_yes.setText(str_fromserver_yes);
				imagecustomdialog_no.setText(str_fromserver_no);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_yes,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_no,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO PULSADOR DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_yes, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(imagecustomdialog_no, main.this, DEVICE_HEIGHT);
				dialog.setCancelable(true);
				dialog.show();
				imagecustomdialog_yes.setOnClickListener(new View.OnClickListener() 
				{
				@Override
				public void onClick(View v) 
				{
					System.gc();
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
					/*
					 * IMPORTANTE BORRAR LAS COSAS AL CAMBIAR COMPLEJO PARA EVITAR ARRASTRES DEL COMPLEJO ANTERIOR
					 */
					borra_por_cambio_complex();
				}
				});	
				imagecustomdialog_no.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				}
				});
			}
			@Override
			protected Boolean doInBackground(String... cadena) {
				return true;
			}
			@Override
			protected void onPostExecute(Boolean result) {
			}
		}

		/***************************************************************
		 ************************ INFO DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationInfo extends AsyncTask<String, Void, Boolean> 
		{
			private Dialog dialog;
			private String cadena;
			public LongTimeConsumingOperationInfo(String param) 
			{
				/**
				 * DIALOGO QUE MUESTRA EL TEXTO RECIBIDO
				 */
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_ok_zero);
				this.cadena=param;
			}

			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(cadena);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(titlecustomdialog, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(textcustomdialog, main.this, DEVICE_HEIGHT);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				final Button imagecustomdialog_ok=(Button) dialog.findViewById(R.id.imagecustomdialog_ok);
				imagecustomdialog_ok.setBackgroundResource(R.drawable.transparente);
				dialog.setCancelable(true);
				dialog.show();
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

			@Override
			protected Boolean doInBackground(String... name) {
				try {
					// Keeps the info dialog up for 2 seconds before onPostExecute dismisses it.
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				return true;
			}
		}
		
		/***************************************************************
		 ************************ SYNC DIALOG **************************
		 ***************************************************************/
		private class LongTimeConsumingOperationSync extends AsyncTask<String, Void, Boolean> {
			Intent intent;
			String titu;
			private Dialog dialog;
			public LongTimeConsumingOperationSync(String titu) {
				/**
				 * DIALOGO QUE APARECE CUANDO ESTÁ SINCRONIZANDO
				 */
				this.titu=titu;
				// Non-cancelable sync dialog, shown for 2 seconds.
				dialog = new Dialog(main.this,R.style.Dialog);
				dialog.setContentView(R.layout.custom_dialog_sync_zero);
			}
			@Override
			protected void onPreExecute() {
				Log.i("on pre", "execute");
				
				SharedPreferences preferences = getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
				String complex_name_app=preferences.getString("complex_name_app",getResources().getString(R.string.app_name));
				TextView titlecustomdialog=(TextView) dialog.findViewById(R.id.titlecustomdialog);
				titlecustomdialog.setText(complex_name_app);
				
				TextView textcustomdialog=(TextView) dialog.findViewById(R.id.textcustomdialog);
				textcustomdialog.setText(titu);
				Log.i("antes d popup", "antes");
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE", titlecustomdialog,0,main.this);
				Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT", textcustomdialog,0,main.this);
				//ACTUALIZA TAMAÑO TEXTO DIALOGO
				Funciones_aux.adapta_tam_texto_tablet(titlecustomdialog, main.this, DEVICE_HEIGHT);
				Funciones_aux.adapta_tam_texto_tablet(textcustomdialog, main.this, DEVICE_HEIGHT);
				final ImageView relcustomdialog=(ImageView) dialog.findViewById(R.id.relcustomdialog);
				Funciones_imagenes.TratamientoDeImagenesTemplate(main.this,"GENERAL_SYNC_POPUP",relcustomdialog,2);
				relcustomdialog.setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
				ImageView image_sync=(ImageView) dialog.findViewById(R.id.image_sync);
				
				/**
				 * SINCRONIZACION
				 */
			    preferences.getInt("int_refresh_image", 0);
				image_sync.setVisibility(View.INVISIBLE);
				image_sync.requestLayout();
				Log.i("despues d popup", "pintado");
				dialog.setCancelable(false);
			    try{
			    	dialog.show();
				}catch(Exception e){
					e.printStackTrace();
				}
			}	
			@Override
			protected void onPostExecute(Boolean result) {
				try {
					if (dialog.isShowing()) {
						dialog.dismiss();
			        }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			protected Boolean doInBackground(String... name) {

				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return true;
			}

		}
		
		private class LongTimeConsumingOperationStuff extends AsyncTask<String, Void, Boolean> {
			public LongTimeConsumingOperationStuff() 
			{
				
			}
			@Override
			protected void onPreExecute() {
			}
			@Override
			protected void onPostExecute(Boolean result) {
				// backgroundStuff runs on the UI thread only after the bundle has been read.
				backgroundStuff();
			}
	
			@Override
			protected Boolean doInBackground(String... name) 
			{
				Utils.getWidthDevice(main.this);
				Utils.getHeightDevice(main.this);
				// Reset before parsing, so a failed or missing bundle means a normal launch.
				viene_de_pasarela=false;
				try {
						// extras_pasarela may be null; that and JSONException are both caught
						// here. The required keys are read in this order, and the first
						// missing one stops the rest. Fields assigned before it keep their new
						// values, and later ones keep their old values.
						JSONObject parameters=new JSONObject(extras_pasarela.getString("bundle"));
						name_app=parameters.getString("name_package");
						class_name=parameters.getString("class_name");
						name_app_google_play=name_app;
						paquete_app=name_app;
						viene_de_pasarela=parameters.getBoolean("viene_de_pasarela");
						clave_facebook=parameters.getString("clave_facebook");
						logo_app=parameters.getInt("logo_app");
						
						checkinautologin=parameters.getString("checkinautologin");
						checkoutautologin=parameters.getString("checkoutautologin");
						autologinpass=parameters.getString("autologinpass");
						
						// The API key from the bundle is stored for later requests.
						String smartapi_key=parameters.getString("api_key");
						Funciones.setApiKeyApp(main.this,smartapi_key);
						/**********************************************************************************************
						 *PARAMETROS OPCIONALES DEL BUNDLE
						 **********************************************************************************************/
						try {
							/**************************
							 * PARAMETRO paso_por_popup
							**************************/
								json_paso_por_popup=parameters.getString("paso_por_popup");
								
							/**************************
							 * PARAMETRO ID_HOTEL
							**************************/
								ID_HOTEL_INTENT=parameters.getString("ID_HOTEL");
						} catch (Exception e) {
							e.printStackTrace();
						} 
					
				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (NullPointerException e1) {
					e1.printStackTrace();
				}
				return true;
			}

		}
}
