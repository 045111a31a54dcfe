/*
 * Shows a full-screen dialog that holds one of three screens, chosen by Tipo_Alerta: a login form
 * styled from the establishment's autologin template, a WebView that loads a given URL, or a park
 * prompt with logos and Enter and Skip buttons. init must run before the dialog is shown, since
 * onCreateView builds every view from the context, activity, establishment, text node and button
 * map that init stores, and dismisses the dialog when no context was set. Pressing Enter checks
 * the fields, dates and terms, then either creates a visitor first or calls the login web service
 * with this fragment as the NetworkInterface. onResponse reads the reply, saves the user node and
 * passes the entered values to the host activity through cierraFragmento. The PMS login type goes
 * through Funciones_PMS instead, and date picks and alert answers come back through
 * optionTabButtonActionExtends and onResponse_alert. Many views and values are static fields, so
 * every instance of the class in the process shares them.
 */
package smart.resortuno.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Clase_Configuracion_Alertas;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options;
import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * The fragment is its own network callback (net), its own date picker callback (passed as
 * FragmentControlExtends in pulsa_fecha) and its own alert callback (response_Alert_pms). Replies
 * from web services, pickers and PMS alerts therefore all return to methods of this same instance.
 * onResponseBooking is part of the contract but does nothing here.
 */
public class FragmentExternalLogin extends DialogFragment implements FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, FragmentControl, Response_Alert
{
	/**
	 * Values of Tipo_Alerta that inflateMe switches on: 0 builds the login form, 1 the WebView
	 * screen and 2 the park screen. Any other value makes inflateMe return null, and the dialog is
	 * then shown with no content.
	 */
	public static final int Tipo_Alerta_LOGIN=0;
public static final	int Tipo_Alerta_LOGIN_WEBVIEW=1;
public static final	int Tipo_Alerta_LOGIN_PARQUES=2;

	public static final int CHECKIN_TYPE=1;
	public static final int CHECKOUT_TYPE=2;

	private String identificador="";
	/**
	 * An alias of this, so anonymous listeners can call dismiss and pass the fragment as
	 * FragmentControlExtends without writing FragmentExternalLogin.this.
	 */
	private DialogFragment me=this;
	/**
	 * When non-null, the OK, Yes and No buttons built by CargarAlertaYESoNO_OK report to this
	 * callback instead of ManagerInterno. Nothing in this class assigns it, so it keeps its null
	 * default unless other code sets it.
	 */
	private Response_Alert response_Alert = null;
	/**
	 * Set to this in onCreateView and handed to Funciones_PMS and AlertSR1. PMS dialogs therefore
	 * answer through onResponse_alert on this fragment.
	 */
	private Response_Alert response_Alert_pms = null;
	/**
	 * These view references are static, so they belong to the class and not to one dialog.
	 * Whichever instance inflated last owns them, and code that reads them later (for example
	 * onResponse reading EditTextHabitacion) sees the views of that last screen.
	 */
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Fondo;
	static LinearLayout Relative_Intermedio;
	static LinearLayout Relative_Terms;
	static FrameLayout Relative_Separacion;
	LinearLayout Layout_Barra, Button_Left;
	static CacheImageView ImageView_Principal_Destacada;

	static WebView webview_carrito;
	/**
	 * Static context and activity are written by every call to init. A second instance opened from
	 * the terms link replaces the values the first instance was using.
	 */
	static private Context context;
	private static Activity actividad=null;

	
	/**
	 * Tipo_Vista is stored by init. Tipo_Alerta selects the screen in inflateMe.
	 */
	private int	Tipo_Vista, Tipo_Alerta;
	private String app_name;
	private String message;

/**
 * Set by init and passed unchanged to the host activity in cierraFragmento, on both the cancel
 * path and the success path.
 */
public 	static String strCodeExternoPasarela;

	/**
	 * Cleared to "" whenever the login form is inflated. It is filled from EditTextHabitacion on
	 * the PMS branch of Enter and forwarded to Funciones_PMS.Gestion_ActionExtends.
	 */
	static String RoomNumber;
	/**
	 * Only read by the Yes/No buttons of CargarAlertaYESoNO_OK. When true they call
	 * ManagerInterno.OptionTabButtonActionExtends with info_response; when false they call
	 * OptionButtonControl.
	 */
	private boolean tipo_info_manager_interno = false;
	private String info_response = "";
	private String name_establishment = "";
	/**
	 * Drives both the layout and the Enter validation. Type 3 takes the PMS path. Types 1, 7 and 8
	 * require check-in and check-out dates, and type 8 also shows and requires an extra password
	 * field. Any other value is treated as room plus password.
	 */
	private int type_authentication_actual_int = 0;

	TextView TextView_Introduccion, TextView_Entrar, TextView_Skip;
	static TextView TextViewHabitacion;
	static TextView TextViewPassword;
	static TextView TextView_checkin;
	static TextView TextView_checkout;
	FragmentManager fm;

	static int ID_Modulo = 0;
	static int id_Template = 0;
	static int TipoCategoria = 1;
	static int TipoSinCategoria = 0;
	static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
	static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
	static boolean Estoy_EnCategoria_ITEMS = false;

	/**
	 * Action identifiers handed to Wheel_Picker. The picker returns the same string to
	 * optionTabButtonActionExtends, which compares it to tell a check-in pick from a check-out
	 * pick.
	 */
	static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
	static String Identificador_Action_Picker_Date_checkOut = "Login_Identificador_Action_Picker_DateCheckOut";

/**
 * Template node taken from the establishment in init. Every Funciones_Utilidades call with the
 * _Stepper, _Autologin or _AutologinTemplate suffix reads fonts and images for the login screen
 * from it.
 */
public JsonNode 	nodoAutologinTemplate;
/**
 * Node used for localized texts through Obtener_String_Key_Precarga. init first stores the
 * caller's node, then refrescaNodoPrecarga replaces it with the last saved establishment node when
 * one exists.
 */
public JsonNode 	nodoPrecarga;

	/**
	 * Generated once when the class loads, so every instance passes the same view id to
	 * Funciones_PMS.Gestion_PMS_Authenticator.
	 */
	static int Identificador_View_Picker_PMS = Utils.getNumberId();

	/**
	 * Static, so it keeps its value across instances. Cargar_Info_Template_SR1_Login sets it to
	 * true when Utils.isNormeRex is false (no terms row). Otherwise terminosYCondiciones resets it
	 * to false and only the checkbox sets it back to true. Both Enter paths refuse to log in while
	 * it is false.
	 */
	static boolean terminos_aceptados=false;
	String url = "";
	static EditText EditTextAutologinPassword;
	static EditText EditTextHabitacion;
	static EditText EditTextPassword;

	/**
	 * Hold the dates picked for the stay, already converted by UtilsDates.vueltaALaDate. Enter
	 * clears both to "" for authentication types that do not use dates, so the login call sends
	 * empty strings for them.
	 */
	static String checkinautologin;
	static String checkoutautologin;

	static int Identificador_View_Picker_Date_checkIn; 
	static int Identificador_View_Picker_Date_checkOut; 

	int back_Action = -1;
	int back_Redirection = -1;

/**
 * Source of the template node, the establishment id sent to the login and PMS calls, and the logo
 * image ids on the park screen.
 */
public Establishment establishmentExternalLogin;
/**
 * Container for the client logo in the navigation bar. Cargar_Info_Template_SR1_Login empties it
 * before adding the logo, so building the screen again does not stack two logos.
 */
LinearLayout Layout_Fondo_Logo=null;

	/**
	 * URL handed to the WebView dialog that opens when the terms text is tapped.
	 */
	String urlclubmed = "https://static.vendor.example/terms/EN_Terms_ANDROID.htm";

	//f_alto   
		static int m_h_big;
		static  int   m_h;
		//f_ancho
		static int m_w;
		static int altura_boton;
		int altura_texto;
		int ancho_boton;
	/**
	 * Big and small logos of the park screen, created in CargarAlertaLoginParques and filled in
	 * Cargar_Info_Template_SR1_Geo_Parques.
	 */
	CacheImageView imageView_Logo_big_parque_geo;
	CacheImageView imageView_Logo_small_parque_geo;

	/**
	 * Besides the normal dismiss handling, forwards the event to the host activity when it
	 * implements DialogInterface.OnDismissListener, so the activity learns that the dialog closed.
	 */
	@Override
	public void onDismiss(DialogInterface dialog) 
	{
		super.onDismiss(dialog);

		final Activity activity = getActivity();
		if (activity instanceof DialogInterface.OnDismissListener) {
			((DialogInterface.OnDismissListener) activity).onDismiss(dialog);
		}
	}

	/**
	 * The key listener is installed here rather than in onCreateView because the Dialog exists and
	 * is showing by this point.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

	    getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

	        @Override
	        public boolean onKey(DialogInterface arg0, int keyCode,
	                android.view.KeyEvent event) {
	            // Every back key event is consumed (true is returned) so the dialog's default back
	            // handling never runs. Only the non-DOWN event (the key release) closes the
	            // fragment, so one press closes it once, through cierraFragmento with tipo true,
	            // as Skip and the close icon do.
	            if (keyCode == KeyEvent.KEYCODE_BACK) {
	                if (event.getAction()!=KeyEvent.ACTION_DOWN)
    			{
    				cierraFragmento("", "", "", "",true,"");
    			}
	                return true;
	            } else
	                return false; // pass on to be processed as normal
	        }
	    });
	}

	/**
	 * Must run before show: it fills every field that onCreateView and the template loaders read.
	 * The order matters: context is stored before refrescaNodoPrecarga, which reads it, and
	 * Botones is stored before its keys are copied and sorted. The TreeMap keys are the button
	 * numbers as strings ("1", "2") that the alert builders look up.
	 */
	public void init(Context context_recibida, String identificador_recibido, String app_name_recibida, String message_recibida, int Tipo_Vista_recibida, int Tipo_Alerta_recibida,
					 TreeMap<String, String> botones_recibida, String name_establishment,int type_authentication_actual_int, Activity actividad, FragmentManager fm, String url, int tipo_animacion, JsonNode nodoPrecarga,Establishment establishment, String strCodeExternoPasarela)
	{
		context = context_recibida;

		app_name = app_name_recibida;
		
		FragmentExternalLogin.actividad = actividad;

		this.fm=fm;

		this.url=url;

		this.nodoPrecarga = nodoPrecarga;
		FragmentExternalLogin.strCodeExternoPasarela = strCodeExternoPasarela;
		this.nodoAutologinTemplate= establishment.getAutologinTemplate();
		this.establishmentExternalLogin = establishment;

		this.name_establishment = name_establishment;

		this.type_authentication_actual_int = type_authentication_actual_int;

		message = message_recibida;
		this.Tipo_Vista = Tipo_Vista_recibida;
		this.Tipo_Alerta = Tipo_Alerta_recibida;
		
		// The fragment itself receives the web service replies, so onResponse handles login,
		// visitor and PMS responses.
		this.net = this;
		
		Log.i("type_authentication", "init( establishment.getid_logotipe(): "+type_authentication_actual_int);
		
		Botones = botones_recibida;
		
		// Copies the button keys into an array. MyComparator then sorts the array numerically,
		// unlike the TreeMap's own string order.
		Array_Valores_Botones = Botones.keySet().toArray(new String[botones_recibida.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++)
		{
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
		}

		// Needs the static context set above. When FuncionesNodes has no saved node, the
		// nodoPrecarga passed by the caller is kept.
		refrescaNodoPrecarga();
		
		int tipo_animacion_seleccionada = tipo_animacion;

		
		// -1 means the caller chose no animation, and the expand/collapse animation is used. For
		// example, tipo_animacion -1 becomes
		// Tipos_Animaciones_Dialog.ANIMATION_TIPO_EXPAND_COLAPSE, while any other value is passed
		// on unchanged.
		if (tipo_animacion == -1)
		{
			tipo_animacion_seleccionada = Tipos_Animaciones_Dialog.ANIMATION_TIPO_EXPAND_COLAPSE;
		}
		
		// A key that is not a number makes Float.valueOf throw NumberFormatException here, so init
		// stops with an exception. The terms link passes an empty map, which sorts without calling
		// the comparator.
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		identificador = identificador_recibido;
		
		// Both alert configuration classes get the context, the button map and (for the login one)
		// the animation. The animation is read back in inflateMe and the sizes in the alert
		// builders.
		Clase_Configuracion_Alerta_Login.init(context, botones_recibida, tipo_animacion_seleccionada); 
		Clase_Configuracion_Alertas.init(context, botones_recibida); 
		
		// setStyle only takes effect when it is called before the Dialog is created, which is why
		// it sits in init rather than in onCreateView.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme);
	}

	/**
	 * Replaces nodoPrecarga with the last establishment node saved by FuncionesNodes, so texts
	 * follow the most recently loaded establishment. A null result leaves the current node in
	 * place.
	 */
	public void refrescaNodoPrecarga()
	{
		JsonNode nodetemp = FuncionesNodes.loadLastNodeEstablishment(context);
		if (nodetemp!=null)
		{
			this.nodoPrecarga = nodetemp;
		}

	}

	View view;

	/**
	 * Builds the screen, then adjusts the dialog window: no title, a transparent background,
	 * full-screen size and a 0.5 dim behind it. Any exception during these steps is swallowed, and
	 * whatever view was built so far (possibly null) is returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = null;

		try
		{
		// A null static context means init has not run in this process, so there is nothing to
		// build from. The dialog dismisses itself and returns no view.
		if (context == null)
		{
			try
			{
				me.dismiss();
				return null;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return null;
			}

		}

		// The image cache is prepared only when a FragmentManager was supplied to init.
		if (fm!= null)
		{
			UtilsMainExterno.iniciarlizarImageCache(context, fm);
		}


		// The content view is built before the window is configured. requestFeature is still
		// accepted here because DialogFragment installs the returned view as the dialog content
		// only after onCreateView returns.
		view = inflateMe(context);
		
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
			
		WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
		// Dims the activity behind to half strength. FLAG_DIM_BEHIND below is what makes the dim
		// amount take effect.
		layoutParams.dimAmount = 0.5f;

		getDialog().getWindow().setAttributes(layoutParams);
		getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
			
		// From here on, PMS alerts and authenticators created in this fragment answer through
		// onResponse_alert.
		response_Alert_pms = (Response_Alert) this ;
		}
		catch (Exception e)
		{
		}

		return view;
	}

	/**
	 * An exception thrown by the base implementation is printed and not rethrown, so the dialog
	 * keeps going even if that step fails.
	 */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
    	try
    	{
			super.onActivityCreated(savedInstanceState);
    	}
    	catch (Exception e)
    	{
			e.printStackTrace();
    	}
        
    }
	
	/**
	 * Returns the content view for Tipo_Alerta. The login and WebView screens are filled from
	 * their templates after they are built; the park screen fills itself inside
	 * CargarAlertaLoginParques.
	 */
	private View inflateMe(Context context)
	{
	
		View v = null;
		
		switch (Tipo_Alerta)
		{
			case Tipo_Alerta_LOGIN:
			// Clears any room number left from an earlier PMS attempt, since RoomNumber is static
			// and shared between instances.
			RoomNumber = "";
				v = CargarAlertaLogin(1, Botones.size());
				
				try
				{
					// Window animations must be set on the window attributes. A failure here only
					// loses the animation and the screen is still returned.
					getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// Must run after CargarAlertaLogin, because it styles and wires the EditTexts,
				// TextViews and layouts that method stored in the fields.
				Cargar_Info_Template_SR1_Login();
			break;
			case Tipo_Alerta_LOGIN_WEBVIEW:
				v = CargarAlertaWebView(1, Botones.size());

				try
				{
					getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				// Sets up the WebView and loads url, which init stored.
				Cargar_Info_Template_SR1_WebView();
			break;
			case Tipo_Alerta_LOGIN_PARQUES:
				// Any exception while building the park screen is caught and logged, and v stays
				// null, so the dialog shows no content.
				try
				{


				Logger.debugSR1_Basic("parques", "geo1");
				v = CargarAlertaLoginParques(1, Botones.size());
				Logger.debugSR1_Basic("parques", "geo2");
				try {
					getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alerta_Login.getTipoAnimacion(context);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Logger.debugSR1_Basic("parques", "geo3");

				}
				catch (Exception e)
				{	Logger.debugSR1_Basic("parques", "geo4 err");
					e.printStackTrace();
				}
				break;
		}

		return v;
	}
	
	/**
	 * Builds the login form as a full-screen ScrollView: a navigation bar (close button, logo,
	 * spacer), a header with introduction, room and password fields, a terms row, a row for date
	 * buttons, a spacer and the Enter button. Sizes are fractions of the device. For a 1080x2000
	 * device: altura_boton 200, altura_texto 80, m_w 32 (32.4 truncated), m_h_big 80, m_h 20 and
	 * ancho_boton 1080-64 = 1016.
	 */
	private View CargarAlertaLogin(int numero_parte, int numero_botones)
  	{
		altura_boton = (int) ((Utils.getHeightDevice(context))*0.1);
		altura_texto = (int) ((Utils.getHeightDevice(context))*0.04);
		m_w = (int) (((Utils.getWidthDevice(context))*0.03));
		m_h_big = (int) (((Utils.getHeightDevice(context))*0.04));
		m_h = (int) (((Utils.getHeightDevice(context))*0.01));
		ancho_boton= Utils.getWidthDevice(context)-2*m_w;

		Log.i("testin app4", "sizes "+m_w+" "+m_h_big+" "+m_h);

		 LinearLayout Fondo= new LinearLayout(context);
		 Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
		 
		 // The scroll view wraps Layout_Fondo, whose minimum height is the full device height, so
		 // the form fills the screen and can still scroll when the keyboard covers it.
		 ScrollView_General = new ScrollView(context);
		 android.widget.FrameLayout.LayoutParams params0 = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		 ScrollView_General.setLayoutParams(params0);
		 
		 Layout_Fondo = new LinearLayout(context);
		 LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		 Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		 Layout_Fondo.setLayoutParams(params);
		 Layout_Fondo.setMinimumHeight(Utils.getHeightDevice(context));

		 // The bar is 10% of the height. Its children split the width: Button_Left (sized later to
		 // 8% with 5% margins), the logo box at 60% and an empty RelativeLayout at 20% that
		 // balances the close button.
		 Layout_Barra = new LinearLayout(context);
		 Layout_Barra.setOrientation(LinearLayout.HORIZONTAL);
		 LinearLayout.LayoutParams paramsbarra = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(context))*0.1));
		 paramsbarra.setMargins(0, 0, 0, 0);
		 Layout_Barra.setLayoutParams(paramsbarra);
		 Layout_Fondo.addView(Layout_Barra);
		 
		 Button_Left = new LinearLayout(context);
		 Layout_Barra.addView(Button_Left);
		 
		 Layout_Fondo_Logo = new LinearLayout(context);
		 LinearLayout.LayoutParams params_logo = new LinearLayout.LayoutParams((int) ((Utils.getWidthDevice(context))*0.6), (int) ((Utils.getHeightDevice(context))*0.08));
		 Layout_Fondo_Logo.setLayoutParams(params_logo);
		 Layout_Fondo_Logo.setGravity(Gravity.CENTER);
		 Layout_Barra.addView(Layout_Fondo_Logo);

//ESP de barra			
		RelativeLayout relative_sp = new RelativeLayout(context);
		relative_sp.setLayoutParams(new RelativeLayout.LayoutParams((int) ((Utils.getWidthDevice(context))*0.2), (int) ((Utils.getHeightDevice(context))*0.1)));
		Layout_Barra.addView(relative_sp);
			 
		 LinearLayout Cabecera = new LinearLayout(context);
         Cabecera.setOrientation(LinearLayout.VERTICAL);
         LinearLayout.LayoutParams paramscabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         // The header starts m_h_big below the bar, for example 80 px on a 2000 px high device.
         paramscabecera.setMargins(0, m_h_big, 0, 0);
         Cabecera.setLayoutParams(paramscabecera);
         Layout_Fondo.addView(Cabecera);
         
         //params
         LinearLayout.LayoutParams paramstexto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_texto);
         // setMargins copies the current values, so these label margins keep the value m_h_big had
         // at this point, even though type 3 changes m_h_big a few lines below.
         paramstexto.setMargins(m_w, m_h_big, m_w, 0);
         
         LinearLayout.LayoutParams params_edittexts = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
         
         params_edittexts.setMargins(m_w, m_h, m_w, m_h);
         
 		// The PMS type has no password field, so the Enter button is pushed further down to fill
 		// the gap. With altura_boton 200 and altura_texto 80 this gives 200 + 2×80 = 360 px. Only
 		// paramsboton, built next, uses the new value, and the static field keeps it afterwards.
 		if (type_authentication_actual_int == 3)
 		{
 			m_h_big = altura_boton+altura_texto*2;
 		}

 		 LinearLayout.LayoutParams paramsboton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
         paramsboton.setMargins(m_w, m_h_big, m_w, m_h);
         
         // Built with getActivity() rather than the stored context. This view is the one that
         // later receives the welcome text.
         TextView_Introduccion = new TextView(getActivity());
    	 LinearLayout.LayoutParams params_introduccion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	 TextView_Introduccion.setLayoutParams(params_introduccion);
    	 Cabecera.addView(TextView_Introduccion);
    	 
         TextViewHabitacion = new TextView(context);
         TextViewHabitacion.setLayoutParams(paramstexto);
         Cabecera.addView(TextViewHabitacion);
         
         EditTextHabitacion = new EditText(context);
         EditTextHabitacion.setLayoutParams(params_edittexts);
         Cabecera.addView(EditTextHabitacion);
         
         TextViewPassword = new TextView(context);
         TextViewPassword.setLayoutParams(paramstexto);
         Cabecera.addView(TextViewPassword);
         
         EditTextPassword = new EditText(context);
         EditTextPassword.setLayoutParams(params_edittexts);
         Cabecera.addView(EditTextPassword);
          
         // The terms row starts at height 0 so it takes no space. terminosYCondiciones gives it a
         // button height and content only when terms apply.
         Relative_Terms = new LinearLayout(context);
         Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
         LinearLayout.LayoutParams paramsrelative = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
         paramsrelative.setMargins(m_w, 0, m_w, m_h);
         Relative_Terms.setLayoutParams(paramsrelative);
         Relative_Terms.setGravity(Gravity.CENTER_VERTICAL);
         Layout_Fondo.addView(Relative_Terms);

         // Empty row of button height. selectoresFechas or selectoresFechasPMS later add the
         // check-in and check-out buttons to it.
         Relative_Intermedio = new LinearLayout(context);
         Relative_Intermedio.setOrientation(LinearLayout.HORIZONTAL);
         LinearLayout.LayoutParams paramsrelIntermedio = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
         paramsrelIntermedio.setMargins(m_w, 0, m_w, 0);
         Relative_Intermedio.setLayoutParams(paramsrelIntermedio);
         Relative_Intermedio.setGravity(Gravity.CENTER_VERTICAL);
         Layout_Fondo.addView(Relative_Intermedio);
         
         // Spacer of button height between the date row and the buttons. terminosYCondiciones
         // collapses it to 0 so that the added terms row does not make the form taller.
         Relative_Separacion = new FrameLayout(context);
         LinearLayout.LayoutParams paramsrelSeparacion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
         Relative_Separacion.setLayoutParams(paramsrelSeparacion);
         Layout_Fondo.addView(Relative_Separacion);
         
         // Type 8 adds a third field. It is appended to the header after the password field, so it
         // sits below it and receives focus from the password field's IME Next action.
         if (type_authentication_actual_int == 8)
         {
        	 EditTextAutologinPassword = new EditText(context);
        	 EditTextAutologinPassword.setLayoutParams(params_edittexts);
	         Cabecera.addView(EditTextAutologinPassword);
        	 
         }
         
         // This local LinearLayout hides the Botones map field inside this method. The button
         // labels are not read here, because the login screen's only button is TextView_Entrar.
         LinearLayout Botones = new LinearLayout(context);
         Botones.setOrientation(LinearLayout.VERTICAL);
         LinearLayout.LayoutParams paramsbotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
  
         Botones.setLayoutParams(paramsbotones);
         Layout_Fondo.addView(Botones);
         
         TextView_Entrar = new TextView(context);
         TextView_Entrar.setLayoutParams(paramsboton);
         Botones.addView(TextView_Entrar);
         

    	 
         LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
         
         params5.setMargins(m_w, 0, m_w, m_h);
 		
		// For the PMS type only the room field is used. Done closes the keyboard, and the password
		// label and field are shrunk to 0×0 so they take no space.
		if (type_authentication_actual_int == 3)
		{
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextHabitacion.setSingleLine();

			EditTextPassword.setLayoutParams(new LinearLayout.LayoutParams(0,0));
			TextViewPassword.setLayoutParams(new LinearLayout.LayoutParams(0,0));
		}
		else
		{
			EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditTextHabitacion.setSingleLine();
		}
		 // Assembly happens last: the finished column goes into the scroll view and the scroll
		 // view into the root, which is what the dialog shows.
		 ScrollView_General.addView(Layout_Fondo);
		 Fondo.addView(ScrollView_General);
		 return Fondo;
  	}

	/**
	 * Builds a root that holds only the WebView, with the template's general background image
	 * behind it. iniWebView and postWebView configure and load the WebView later.
	 */
	private View CargarAlertaWebView(int numero_parte, int numero_botones)
	{
		LinearLayout Fondo = new LinearLayout(context);
		Fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// An empty click listener makes the root clickable, so taps on empty parts of the screen
		// are consumed by it.
		Fondo.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
			}
		});

		webview_carrito = new WebView(context);
		LinearLayout.LayoutParams paramsinfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		webview_carrito.setLayoutParams(paramsinfo);

		Funciones_Utilidades.Obtener_Image_Template(context, Fondo,  2, "GENERAL_BACKGROUND", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

		Fondo.addView(webview_carrito);
		return Fondo;
	}

	/**
	 * Builds the park screen as a centered column: a top spacer (10% of height), a white panel 80%
	 * wide and 80% high (introduction text, logo header, Enter button) and a Skip text (10%). For
	 * a 2000 px high device: altura_boton 200, intro 400, header 800, m_h_big 100 and m_h 20.
	 */
	private View CargarAlertaLoginParques(int numero_parte, int numero_botones)
	{
		altura_boton = (int) ((Utils.getHeightDevice(context))*0.1);
		altura_texto = (int) ((Utils.getHeightDevice(context))*0.2);
		int altura_cabecera=(int) ((Utils.getHeightDevice(context))*0.4);
		m_w = (int) (((Utils.getWidthDevice(context))*0.03));
		m_h_big = (int) (((Utils.getHeightDevice(context))*0.05));
		m_h = (int) (((Utils.getHeightDevice(context))*0.01));
		ancho_boton= Utils.getWidthDevice(context)-2*m_w;

		Log.i("testin app4", "sizes "+m_w+" "+m_h_big+" "+m_h);

		LinearLayout Fondo= new LinearLayout(context);
		Fondo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
		Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
		Fondo.setOrientation(LinearLayout.VERTICAL);
		Fondo.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		Fondo.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
			}
		});

		LinearLayout Fondo_top= new LinearLayout(context);
		Fondo_top.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) ((Utils.getHeightDevice(context)) * 0.1)));


		int anchoFondo = (int)((Utils.getWidthDevice(context))*0.8);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(anchoFondo, (int)((Utils.getHeightDevice(context))*0.8));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(params);

		TextView_Skip = new TextView(getActivity());
		LinearLayout.LayoutParams params_skip = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) ((Utils.getHeightDevice(context))*0.1));
		TextView_Skip.setLayoutParams(params_skip);

		TextView_Introduccion = new TextView(getActivity());
		LinearLayout.LayoutParams params_introduccion = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton*2);
		TextView_Introduccion.setLayoutParams(params_introduccion);
		Layout_Fondo.addView(TextView_Introduccion);

		// The header gets a generated id through Utils.getNumberId. Both logos are positioned
		// inside it with RelativeLayout rules.
		RelativeLayout Layout_Cabecera = new RelativeLayout(context);
		Layout_Cabecera.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams paramscabecera = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_cabecera);
		paramscabecera.setMargins(m_w, 0, m_w, 0);

		Layout_Cabecera.setLayoutParams(paramscabecera);
		Layout_Cabecera.setGravity(Gravity.CENTER_HORIZONTAL);


		Layout_Fondo.addView(Layout_Cabecera);

		// Both logos are half the screen wide and aligned to the bottom of the header. The big one
		// (35% of height) is raised by a 5% bottom margin; the small one (10%) sits on the bottom
		// edge. On a 2000 px high device that is a 700 px logo lifted 100 px and a 200 px logo.
		int alto_logo_big = (int)(Utils.getHeightDevice(context)*0.35) ;
		int alto_logo_small =(int)(Utils.getHeightDevice(context)*0.1);
		int ancho_logo=(int)(Utils.getWidthDevice(context)*0.5);
		int margen_logo_inferior=(int)(Utils.getHeightDevice(context)*0.05);
		imageView_Logo_big_parque_geo = new CacheImageView(context);
		imageView_Logo_big_parque_geo.setId(Utils.getNumberId());
		RelativeLayout.LayoutParams paramslogos_big = new RelativeLayout.LayoutParams(ancho_logo, alto_logo_big);
		paramslogos_big.setMargins(0, 0, 0, margen_logo_inferior);
		paramslogos_big.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageView_Logo_big_parque_geo.setLayoutParams(paramslogos_big);
		Layout_Cabecera.addView(imageView_Logo_big_parque_geo);

		imageView_Logo_small_parque_geo= new CacheImageView(context);
		RelativeLayout.LayoutParams paramslogos_small = new RelativeLayout.LayoutParams(ancho_logo, alto_logo_small);
		paramslogos_small.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		imageView_Logo_small_parque_geo.setLayoutParams(paramslogos_small);
		Layout_Cabecera.addView(imageView_Logo_small_parque_geo);


		// Enter is 70% of the screen wide, with m_h_big above and below it (100 px on a 2000 px
		// high device).
		int ancho_entrar= (int) ((Utils.getWidthDevice(context))*0.7);


		LinearLayout.LayoutParams paramsboton = new LinearLayout.LayoutParams(ancho_entrar, altura_boton);

		paramsboton.setMargins(m_w, m_h_big, m_w, m_h_big);

		LinearLayout Botones = new LinearLayout(context);
		Botones.setOrientation(LinearLayout.VERTICAL);
		Botones.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams paramsbotones = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		Botones.setLayoutParams(paramsbotones);
		Layout_Fondo.addView(Botones);


		TextView_Entrar = new TextView(context);
		TextView_Entrar.setLayoutParams(paramsboton);
		Botones.addView(TextView_Entrar);


		Fondo.addView(Fondo_top);

		Fondo.addView(Layout_Fondo);
		Fondo.addView(TextView_Skip);
		// Fills texts, images and listeners now, while the fields this method just assigned still
		// point at these views.
		Cargar_Info_Template_SR1_Geo_Parques();
		return Fondo;
	}


	 /**
	  * Builds a centered alert sized by Clase_Configuracion_Alerta_Login: optional top and bottom
	  * logos that dismiss the dialog when tapped, a framed background, the app name as title, the
	  * message in an editable field inside a scroll view, and 0, 1 or 2 buttons. Button labels
	  * come from the "1" and "2" keys of the Botones map.
	  */
	 private View CargarAlertaEditYesNo2(int numero_parte, int numero_botones)
	  	{
		    RelativeLayout view = new RelativeLayout(context);
		    view.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));  
			view.setGravity(Gravity.CENTER);
		    
			RelativeLayout.LayoutParams params;
			
			RelativeLayout view_principal = new RelativeLayout(context);
			view_principal.setLayoutParams(new RelativeLayout.LayoutParams( Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), Clase_Configuracion_Alerta_Login.getAlto_Fondo_Background()));
			
			LinearLayout logo_Superior = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams( Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior());
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			logo_Superior.setLayoutParams(params);
			logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
			view_principal.addView(logo_Superior);
			
			
			// Tapping either logo closes the dialog without reporting a choice to ManagerInterno.
			logo_Superior.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					me.dismiss();
				}
			});
			
			CacheImageView ImageViewSuperior = new CacheImageView(context);
			ImageViewSuperior.setLayoutParams(new LinearLayout.LayoutParams( Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior()));
			logo_Superior.addView(ImageViewSuperior);
			
			
			Funciones_Utilidades.Obtener_Image_Template(context, ImageViewSuperior,  8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Superior(), 0, 0, 4);
	  		

			LinearLayout logo_Inferior = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams( Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Logo_Inferior());
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			logo_Inferior.setLayoutParams(params);
			view_principal.addView(logo_Inferior);
			
			
			logo_Inferior.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					me.dismiss();
				}
			});

			
			RelativeLayout Fondo= new RelativeLayout(context);
			// The frame uses the configured total alert height and is centered in view_principal.
			// Its padding equals the border margin, so title and buttons stay inside the border
			// image.
			RelativeLayout.LayoutParams params_Fondo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), Clase_Configuracion_Alerta_Login.getTamanio_Total_Alerta_Con_Bordes());
			Fondo.setLayoutParams(params_Fondo);
			params_Fondo.addRule(RelativeLayout.CENTER_IN_PARENT);		
			Fondo.setPadding((int)Clase_Configuracion_Alerta_Login.getMargen_Borde(), (int)Clase_Configuracion_Alerta_Login.getMargen_Borde(), (int)Clase_Configuracion_Alerta_Login.getMargen_Borde(), (int)Clase_Configuracion_Alerta_Login.getMargen_Borde());
			
			view_principal.addView(Fondo);
			
			
			
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo,  1, Clase_Configuracion_Alerta_Login.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3,context), Clase_Configuracion_Alerta_Login.getAncho_Fondo_Background(), Clase_Configuracion_Alerta_Login.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);
			
			 
			// By default the logos, added before the frame, are drawn under it. When configured,
			// bringToFront draws a logo over the frame.
			if (Clase_Configuracion_Alerta_Login.getLogo_Superior_Front())
			{
				logo_Superior.bringToFront();
			}
			
			if (Clase_Configuracion_Alerta_Login.getLogo_Inferior_Front())
			{
				logo_Inferior.bringToFront();
			}
			
			//Titulo
			LinearLayout Titulo = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Titulo());
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Titulo.setLayoutParams(params);
			Titulo.setId(Utils.getNumberId());
			
			TextView Texto_Titulo = new TextView(context);
			Texto_Titulo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Titulo(), Texto_Titulo, 4, Gravity.CENTER, 0,0,0,0);
			Texto_Titulo.setText(app_name);
			Titulo.addView(Texto_Titulo);
			
			Fondo.addView(Titulo);
			
			//Mensaje  		 
			 
			LinearLayout Mensaje_Relative = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
			params.addRule(RelativeLayout.BELOW, Titulo.getId());
			Mensaje_Relative.setLayoutParams(params);
			 
			 Fondo.addView(Mensaje_Relative);
			 
			 ScrollView Mensaje_Texto_Scroll=new ScrollView(context);
			 Mensaje_Texto_Scroll.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message()));
			 Mensaje_Relative.addView(Mensaje_Texto_Scroll);
			 
			 
			 LinearLayout Mensaje = new LinearLayout(context);
			 RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
			 params2.setMargins(0, 0, 0, (int) Clase_Configuracion_Alerta_Login.getAlto_Margen_Mensaje_Botones());
			 params2.addRule(RelativeLayout.BELOW, Titulo.getId()); 
			 Mensaje.setLayoutParams(params2);
			 
			 
			 EditText Mensaje_Texto = new EditText(context);
			 LinearLayout.LayoutParams params_Texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			 Mensaje.setMinimumHeight((int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Message());
			 Mensaje_Texto.setLayoutParams(params_Texto);

			 Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Mensaje(), Mensaje_Texto, 4, Gravity.CENTER, 0,0,0,0);

			 Mensaje_Texto.setBackgroundColor(Color.LTGRAY);	
			 Mensaje_Texto.setText(message);
			 
			 Mensaje.addView(Mensaje_Texto);
			 Mensaje_Texto_Scroll.addView(Mensaje);
			 
			 
			 // Zero buttons leaves an alert that only closes through the logos or the back key.
			 // One button is centered at the bottom. Two buttons sit at the left and right bottom
			 // corners with side margins.
			 switch (numero_botones)
				{
				  
					case 0:
						
					break;
					case 1:
						
						
						LinearLayout Fondo_Boton_OK = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
						params_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
						Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
						params_Boton_OK.setMargins((int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0);
						
						Fondo_Boton_OK.setLayoutParams(params_Boton_OK);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);
						
						final TextView textView_boton_OK = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_OK.setLayoutParams(paramsimageviewmain);
						
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
						
						// On press the button switches to its focus font and image; on release or
						// cancel it switches back. It returns false so the click listener below
						// still receives the tap.
						Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener()
				   		{
							
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{    	
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3,context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);

								}
				    		else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    		{
								Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3,context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);

				    		}
				        	return false;
				  		}

				  		});
						
						Fondo_Boton_OK.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								// Reports option 1 for this alert's identificador to
								// ManagerInterno, then closes.
								ManagerInterno.OptionButtonControl(identificador, 1);
								me.dismiss();
							}
						});
						
						Fondo_Boton_OK.addView(textView_boton_OK);
						
						
						Fondo.addView(Fondo_Boton_OK);
					break;
					case 2:
						LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
						params_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params_Boton_Yes.setMargins((int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0, 0, 0);
						Fondo_Boton_Yes.setLayoutParams(params_Boton_Yes);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3,context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);

						final TextView textView_boton_Yes = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmainboton2_yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_Yes.setLayoutParams(paramsimageviewmainboton2_yes);
						
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));

						Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener()
				   		{

							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{

									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
								}
				    			else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    			{
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
				    			}
				        	return false;
				  		}

				  		});

						
						Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// Yes reports option 1 and No (below) reports option 2, matching
								// the "1" and "2" keys of the label map.
								ManagerInterno.OptionButtonControl(identificador, 1);
								me.dismiss();
							}
						});
						
						Fondo_Boton_Yes.addView(textView_boton_Yes);
						
						
						Fondo.addView(Fondo_Boton_Yes);
						
						LinearLayout Fondo_Boton_No = new LinearLayout(context);
						
						
						RelativeLayout.LayoutParams params_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones());
						params_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params_Boton_No.setMargins( 0, 0, (int) Clase_Configuracion_Alerta_Login.getMargen_Laterales_Botones(), 0);
						Fondo_Boton_No.setLayoutParams(params_Boton_No);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 4);
						
						final TextView textView_boton_No = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmainboton1_no = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_No.setLayoutParams(paramsimageviewmainboton1_no);
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
						
						Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener()
				   		{
							
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{    		
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);
								}
				    		else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    		{
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alerta_Login.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alerta_Login.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3,context), (int) Clase_Configuracion_Alerta_Login.getAnchoBoton(), (int) Clase_Configuracion_Alerta_Login.getAlto_Fondo_Botones(), 0, 0);

				    		}
				        	return false;
				  		}

				  		});
						
						Fondo_Boton_No.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								ManagerInterno.OptionButtonControl(identificador, 2);
								me.dismiss();
							}
						});
						
						Fondo_Boton_No.addView(textView_boton_No);
						
						
						
						Fondo.addView(Fondo_Boton_No);
					break;
							
				}
			view.addView(view_principal);
		  
	  	  return view;
		  
	  	}
	  
	  /**
	   * Builds the same layout as CargarAlertaEditYesNo2 but sized by Clase_Configuracion_Alertas
	   * and with a read-only message, a fixed "title" text, and buttons that can report to
	   * response_Alert. The Yes and No handlers run their callbacks through runOnUiThread on the
	   * fragment's activity.
	   */
	  private View CargarAlertaYESoNO_OK(int numero_parte, int numero_botones)
	  	{
			RelativeLayout view = new RelativeLayout(context);
		    view.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),Utils.getHeightDevice(context)));
			view.setGravity(Gravity.CENTER);
		    
			RelativeLayout.LayoutParams params;
			
			RelativeLayout view_principal = new RelativeLayout(context);
			view_principal.setLayoutParams(new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background()));
			
			LinearLayout logo_Superior = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Options.getAlto_Fondo_Logo_Superior());
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
			logo_Superior.setLayoutParams(params);
			logo_Superior.setGravity(Gravity.CENTER_HORIZONTAL);
			view_principal.addView(logo_Superior);
			
			
			logo_Superior.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					me.dismiss();
				}
			});
			
			CacheImageView ImageViewSuperior = new CacheImageView(context);
			ImageViewSuperior.setLayoutParams(new LinearLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior()));
			logo_Superior.addView(ImageViewSuperior);
			
			 Funciones_Utilidades.Obtener_Image_Template(context, ImageViewSuperior,  8, "NAVIGATION_BAR_LOGO", Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Superior(), 0, 0, 4);
	  		
			
			
			
			LinearLayout logo_Inferior = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams( Clase_Configuracion_Alertas.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Logo_Inferior());
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			logo_Inferior.setLayoutParams(params);
			
			view_principal.addView(logo_Inferior);
			
			
			logo_Inferior.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					me.dismiss();
				}
			});
			
			RelativeLayout Fondo= new RelativeLayout(context);
			RelativeLayout.LayoutParams params_Fondo = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
			Fondo.setLayoutParams(params_Fondo);
			params_Fondo.addRule(RelativeLayout.CENTER_IN_PARENT);		
			Fondo.setPadding((int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde(), (int)Clase_Configuracion_Alertas.getMargen_Borde());
			
			view_principal.addView(Fondo);
			
			
			
			Funciones_Utilidades.Obtener_Image_Template(context, Fondo,  1, Clase_Configuracion_Alertas.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes(), 0, 4);
			 

			if (Clase_Configuracion_Alertas.getLogo_Superior_Front())
			{
				logo_Superior.bringToFront();
			}
			
			if (Clase_Configuracion_Alertas.getLogo_Inferior_Front())
			{
				logo_Inferior.bringToFront();
			}
			
			//Titulo
			LinearLayout Titulo = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Titulo());
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			
			Titulo.setLayoutParams(params);
			
			Titulo.setId(Utils.getNumberId());
			TextView Texto_Titulo = new TextView(context);
			Texto_Titulo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Titulo(), Texto_Titulo, 4, Gravity.CENTER, 0,0,0,0);
			Texto_Titulo.setText("title");
			Titulo.addView(Texto_Titulo);
			
			Fondo.addView(Titulo);
			
			//Mensaje  		 
			 
			LinearLayout Mensaje_Relative = new LinearLayout(context);
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
			params.addRule(RelativeLayout.BELOW, Titulo.getId());
			Mensaje_Relative.setLayoutParams(params); 
			 
			 Fondo.addView(Mensaje_Relative);
			 
			 ScrollView Mensaje_Texto_Scroll=new ScrollView(context);
			 Mensaje_Texto_Scroll.setLayoutParams(new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message())); 
			 Mensaje_Relative.addView(Mensaje_Texto_Scroll);
			 
			 
			 LinearLayout Mensaje = new LinearLayout(context);
			 RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
			 params2.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas.getAlto_Margen_Mensaje_Botones());
			 params2.addRule(RelativeLayout.BELOW, Titulo.getId());
			 Mensaje.setLayoutParams(params2);
			 
			 
			 TextView Mensaje_Texto = new TextView(context);
			 LinearLayout.LayoutParams params_Texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			 Mensaje.setMinimumHeight((int) Clase_Configuracion_Alertas.getAlto_Fondo_Message());
			 Mensaje_Texto.setLayoutParams(params_Texto);
			 Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Mensaje(), Mensaje_Texto, 4, Gravity.CENTER, 0,0,0,0);
	
			 Mensaje_Texto.setText(message);
			 
			 Mensaje.addView(Mensaje_Texto);
			 Mensaje_Texto_Scroll.addView(Mensaje);
			 
			 
			 switch (numero_botones)
				{
					case 0:
						
					break;
					case 1:
						
						final LinearLayout Fondo_Boton_OK = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Boton_OK = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
						params_Boton_OK.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_OK.addRule(RelativeLayout.CENTER_IN_PARENT);
						Fondo_Boton_OK.setOrientation(LinearLayout.VERTICAL);
						params_Boton_OK.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
						
						Fondo_Boton_OK.setLayoutParams(params_Boton_OK);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);
						
						final TextView textView_boton_OK = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmain = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_OK.setLayoutParams(paramsimageviewmain);
						
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_OK.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
						
						Fondo_Boton_OK.addView(textView_boton_OK);
						
						
						Fondo.addView(Fondo_Boton_OK);
						
						
						
						// Swaps font and background between the normal and focus keys of
						// Clase_Configuracion_Alertas while the button is pressed. Returning false
						// lets the click listener fire.
						Fondo_Boton_OK.setOnTouchListener(new View.OnTouchListener()
				   		{
							
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{
									
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_OK_Foco(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
									
								}
				    		else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    		{
								Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_OK(), textView_boton_OK, 4, Gravity.CENTER, 0,0,0,0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_OK,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_OK(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
				    		}
				        	return false;
				  		}

				  		});
						
						Fondo_Boton_OK.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								// A registered response_Alert receives option 1 together with
								// info_response. Without one, the choice goes to
								// ManagerInterno.OptionButtonControl. Both paths dismiss the
								// dialog.
								if (response_Alert != null)
								{
									response_Alert.onResponse_alert(identificador, 1, info_response);	
									me.dismiss();	
								}
								else
								{
									ManagerInterno.OptionButtonControl(identificador, 1);
									me.dismiss();	
								}
								
							}
						});
						
					break;
					case 2:
						LinearLayout Fondo_Boton_Yes = new LinearLayout(context);
						RelativeLayout.LayoutParams params_Boton_Yes = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
						params_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_Yes.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
						params_Boton_Yes.setMargins((int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0, 0, 0);
						Fondo_Boton_Yes.setLayoutParams(params_Boton_Yes);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);

						final TextView textView_boton_Yes = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmainboton2_yes = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_Yes.setLayoutParams(paramsimageviewmainboton2_yes);
						
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));
						
						Fondo_Boton_Yes.addView(textView_boton_Yes);
						
						
						Fondo.addView(Fondo_Boton_Yes);
						
						Fondo_Boton_Yes.setOnTouchListener(new View.OnTouchListener()
				   		{
							
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{
									
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_YES_Foco(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);									
								}
				    		else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    		{
								Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_YES(), textView_boton_Yes, 4, Gravity.CENTER, 0,0,0,0);
								Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_Yes,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_YES(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);
				    		}
				        	return false;
				  		}

				  		});
						
						
						Fondo_Boton_Yes.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								// The answer is routed in order of preference: response_Alert if
								// set, then ManagerInterno.OptionTabButtonActionExtends (with
								// info_response) when tipo_info_manager_interno is true, otherwise
								// OptionButtonControl. Yes always sends 1.
								if (response_Alert != null)
						    	{
									me.getActivity().runOnUiThread(new Runnable()
									{
										
										@Override
										public void run()
										{
											
											response_Alert.onResponse_alert(identificador, 1, info_response);	

											me.dismiss();	

										}
									});
									
						    	}
						    	else 
						    	{	
						    		if (tipo_info_manager_interno == true)
						    		{
						    			me.getActivity().runOnUiThread(new Runnable()
										{
											
											@Override
											public void run()
											{
												ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info_response);	
												me.dismiss();	
											}
										});																				
									}
									else
									{
										me.getActivity().runOnUiThread(new Runnable()
										{
											
											@Override
											public void run()
											{
												ManagerInterno.OptionButtonControl(identificador, 1);
												me.dismiss();	
												
											}
										});	
									}
								}
							}
						});
						
					
						
						LinearLayout Fondo_Boton_No = new LinearLayout(context);
						
						
						RelativeLayout.LayoutParams params_Boton_No = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones());
						params_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
						params_Boton_No.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
						params_Boton_No.setMargins(0, 0, (int) Clase_Configuracion_Alertas.getMargen_Laterales_Botones(), 0);
						Fondo_Boton_No.setLayoutParams(params_Boton_No);
						
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 4);
						
						final TextView textView_boton_No = new TextView(context);
						LinearLayout.LayoutParams paramsimageviewmainboton1_no = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						textView_boton_No.setLayoutParams(paramsimageviewmainboton1_no);
						Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
						textView_boton_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));
						
						Fondo_Boton_No.addView(textView_boton_No);
						
						
						Fondo.addView(Fondo_Boton_No);
						
						Fondo_Boton_No.setOnTouchListener(new View.OnTouchListener()
				   		{
							
							@Override
							public boolean onTouch(View v, MotionEvent event)
							{
							if (event.getAction()==MotionEvent.ACTION_DOWN)
				    			{    		
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_NO_Foco(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
									
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_foco_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);

								}
				    		else if (event.getAction()==MotionEvent.ACTION_UP
				    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
				    		{
									Funciones_Utilidades.Pon_Atributos_texto(context,   Clase_Configuracion_Alertas.getKey_Font_Button_NO(), textView_boton_No, 4, Gravity.CENTER, 0,0,0,0);
									
									Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton_No,  2, Clase_Configuracion_Alertas.getKey_Imagen_Button_NO(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas.getAnchoBoton(), (int) Clase_Configuracion_Alertas.getAlto_Fondo_Botones(), 0, 0);

				    		}
				        	return false;
				  		}

				  		});
						
						Fondo_Boton_No.setOnClickListener(new View.OnClickListener()
						{
							
							@Override
							public void onClick(View v)
							{
								// Same routing as Yes, but No always sends option 2.
								if (response_Alert != null)
						    	{
									me.getActivity().runOnUiThread(new Runnable()
									{
										
										@Override
										public void run()
										{
											response_Alert.onResponse_alert(identificador, 2, info_response);	
											me.dismiss();		
										}
									});	
						    	}
						    	else 
						    	{	
						    		if (tipo_info_manager_interno == true)
						    		{
						    			me.getActivity().runOnUiThread(new Runnable()
										{
											
											@Override
											public void run()
											{
												ManagerInterno.OptionTabButtonActionExtends(identificador, 2, info_response);	
												me.dismiss();	

											}
										});											
									}
									else
									{
										me.getActivity().runOnUiThread(new Runnable()
										{
											
											@Override
											public void run()
											{
												ManagerInterno.OptionButtonControl(identificador, 2);
												me.dismiss();		
											}
										});		
										
									}
								}
								
							}
						});
						
					break;	
					
				}
			view.addView(view_principal);
			
		    return view;
	  	}

/**
 * Fills the park screen. Skip, intro and Enter texts come from nodoPrecarga and the Enter
 * background from the template. Skip closes through cierraFragmento with tipo true; Enter closes
 * with tipo false, but only when there is a connection, and shows a NO_CONNECTION toast otherwise.
 */
public void Cargar_Info_Template_SR1_Geo_Parques()
{

	// Layout_Fondo is the panel built by CargarAlertaLoginParques, so this method must run after
	// that method has assigned it.
	Layout_Fondo.setBackgroundColor(Color.WHITE);


			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(this.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SKIP", nodoPrecarga), context, "SKIP_POP_UP_LOCATED_INSIDE_FONT", TextView_Skip, 4, Gravity.CENTER, 0, 0, 0, 0);
			TextView_Skip.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					cierraFragmento("", "", "", "",true,"");
				}
			});


			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(this.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WE_HAVE_LOCATED_YOU_IN", nodoPrecarga), context, "TITLE_POP_UP_LOCATED_INSIDE_FONT", TextView_Introduccion, 4, Gravity.CENTER, 0, 0, 0, 0);

			int ancho_entrar= (int) ((Utils.getWidthDevice(context))*0.7);
			int alto_entrar= (int) ((Utils.getHeightDevice(context))*0.1);

			Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(this.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ENTER", nodoPrecarga), context, "TEXT_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_FONT", TextView_Entrar, 4, Gravity.CENTER, 0, 0, 0, 0);
			Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(this.nodoPrecarga, context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_POP_UP_LOCATED_INSIDE_IMAGE", Utils.getTamanioImageDownload(1, context), ancho_entrar, alto_entrar, 0, 0, 3, false);
			TextView_Entrar.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (Funciones_aux.NoHayConexion(context) == false)
					{

						cierraFragmento("","","","",false,"");
					} else
					{
						FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
					}
				}
			});

			int alto_logo_big = (int)(Utils.getHeightDevice(context)*0.35) ;
			int alto_logo_small =(int)(Utils.getHeightDevice(context)*0.1);
			int ancho_logo=(int)(Utils.getWidthDevice(context)*0.5);

			// The big logo uses the first id in the establishment's image list; the small one uses
			// the logotype id. An id of 0 or -1 means no image, and a missing or empty list leaves
			// id_logo_grande at -1. For example, images [0] loads no big logo, while logotype 12
			// loads the small one.
			int getid_logotipe = establishmentExternalLogin.getid_logotipe();
			int id_logo_grande=-1;
			if ((establishmentExternalLogin.getimages() != null)&&(establishmentExternalLogin.getimages().size()>0))
			{
				Integer idinteger =establishmentExternalLogin.getimages().get(0);
				id_logo_grande=idinteger;
			}
			if ((id_logo_grande != 0) && (id_logo_grande != -1))
			{
				imageView_Logo_big_parque_geo.setImageByIdCacheHiloOpcional(context,  String.valueOf(id_logo_grande),Utils.getTamanoOriginalImage(context),ancho_logo,alto_logo_big,
						0,  true,  11,   1,  0,   0,   1, false);
			}
			if ((getid_logotipe != -1) && (getid_logotipe != 0))
			{
				imageView_Logo_small_parque_geo.setImageByIdCacheHiloOpcional(context,  String.valueOf(getid_logotipe),Utils.getTamanoOriginalImage(context),ancho_logo,alto_logo_small,
						0,  true,  11,   1,  0,   0,   0, false);
			}

			 }

	/**
	 * Styles the login form from nodoAutologinTemplate and nodoPrecarga, sets the IME chain, adds
	 * the terms row when required, chooses labels per authentication type, builds the navigation
	 * bar, and installs the Enter handler. It must run after CargarAlertaLogin, whose views it
	 * fills.
	 */
	public void Cargar_Info_Template_SR1_Login()
	{


		Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, Layout_Fondo, 2, "MAIN_BACKGROUND_LOGIN_IMAGE", Utils.getTamanioImageDownload(3, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0, false);

		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, "", context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextHabitacion, 5, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, "", context, "VALUE_TYPED_FIELD_LOGIN_FONT", EditTextPassword, 5, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

		Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, EditTextHabitacion, 5, "BACKGROUND_FIELD_LOGIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);
		Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, EditTextPassword, 5, "BACKGROUND_FIELD_LOGIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);

		// EditTextAutologinPassword exists only for type 8, so every use of it is guarded by the
		// same type check.
		if (type_authentication_actual_int == 8)
		{
			Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, EditTextAutologinPassword, 5, "BACKGROUND_FIELD_LOGIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);
			EditTextAutologinPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextAutologinPassword.setSingleLine();
		}

		Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, TextView_Entrar, 4, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);
		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ENTER", nodoPrecarga), context, "TEXT_ENTER_BUTTON_LOGIN_FONT", TextView_Entrar, 4, Gravity.CENTER, 0, 0, 0, 0);

		// IME chain: room, Next, then password. For type 8 password's Next moves on to the
		// autologin password, whose Done closes the keyboard; for other types Done already closes
		// it at the password field.
		EditTextHabitacion.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		EditTextHabitacion.setSingleLine();


		if (type_authentication_actual_int == 8) //autologin + habitacion + contraseña
		{
			EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			EditTextPassword.setSingleLine();
		}
		else  //normal
		{
			EditTextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
			EditTextPassword.setSingleLine();
		}

			// When Utils.isNormeRex is true the user must tick the terms checkbox. Otherwise the
			// terms count as accepted and the row stays at height 0.
			if (Utils.isNormeRex(context))
			{
				terminosYCondiciones();
			}
			else
			{
				terminos_aceptados = true;
			}

			String Texto = "";


			// Picks the labels and the welcome text per authentication type. Texto ends as the
			// introduction shown below. Types 1, 7 and 8 label the first field
			// MAIN_NAME_AS_PROVIDED and the second LOGIN_ROOM_NUMBER, and add date buttons. Type 3
			// shows only a room field and PMS date buttons.
			switch (type_authentication_actual_int)
			{


				default: //habitacion + contraseña

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_ROOM_NUMBER", nodoPrecarga );;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_PASSWORD", nodoPrecarga) ;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_TO",nodoPrecarga ) + " " + name_establishment+ ". "+ Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_REQUEST_PASS", nodoPrecarga );

					// In the default branch the second field holds a password, so its input is
					// masked.
					EditTextPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

				break;

				case 3: //PMS

					Texto = Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_ROOM_NUMBER");
					Funciones_Utilidades.Pon_Atributos_texto_Full(Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					// The PMS type hides the password field. It was already shrunk to 0×0 in
					// CargarAlertaLogin, so this only affects visibility.
					EditTextPassword.setVisibility(View.INVISIBLE);


					selectoresFechasPMS();

					Texto= Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_TO", nodoPrecarga ) + " " + name_establishment+ ". "+ Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_PMS_ROOM", nodoPrecarga );


				break;
				case 7: //Solo habitacion
				case 1: //Solo habitacion

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MAIN_NAME_AS_PROVIDED", nodoPrecarga );;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_ROOM_NUMBER", nodoPrecarga) ;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					selectoresFechas();

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_TO",nodoPrecarga ) + " " + name_establishment+ ". "+ Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MAIN_WE_NEED_THIS_DATA", nodoPrecarga );

				break;
				case 8: //autologin + habitacion + contraseña

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MAIN_NAME_AS_PROVIDED", nodoPrecarga );;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewHabitacion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_ROOM_NUMBER", nodoPrecarga) ;
					Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "TITLE_FIELD_LOGIN_FONT", TextViewPassword, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

					selectoresFechas();

					EditTextAutologinPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);


					Texto = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_TO",nodoPrecarga ) + " " + name_establishment+ ". "+ Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MAIN_WE_NEED_THIS_DATA", nodoPrecarga );

				break;
				
				
			}

		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Texto, context, "WELCOME_TEXT_LOGIN_FONT", TextView_Introduccion, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

		// Adds the press feedback for Enter. The background keys are read from
		// nodoAutologinTemplate.
		ontouchTextView(TextView_Entrar, "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE", "BACKGROUND_ENTER_BUTTON_LOGIN_IMAGE");
		
		Layout_Barra.setGravity(Gravity.CENTER);
		Layout_Barra.setScrollContainer(false);


		Funciones_Utilidades.Obtener_Image_Template_Stepper(this.nodoAutologinTemplate, context, Layout_Barra, 2, "NAVIGATION_BAR_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) ((Utils.getHeightDevice(context))*0.1), 0 , 0, false);
		
		// The close button area is 8% of the width with 5% margins on both sides, and as tall as
		// the bar (10% of the height).
		LinearLayout.LayoutParams params_boton_left = new LinearLayout.LayoutParams((int) ((Utils.getWidthDevice(context))*0.08), (int) ((Utils.getHeightDevice(context))*0.1));
		int margen = (int)((Utils.getWidthDevice(context))*0.05);
		
		params_boton_left.setMargins(margen, 0, margen, 0);
		Button_Left.setGravity(Gravity.CENTER_VERTICAL);
		Button_Left.setLayoutParams(params_boton_left);
		Button_Left.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		CacheImageView boton_cerrar = new CacheImageView(context);

		boton_cerrar.setLayoutParams(new LinearLayout.LayoutParams((int) ((Utils.getWidthDevice(context))*0.08), (int) ((Utils.getHeightDevice(context))*0.1)));
		boton_cerrar.setAdjustViewBounds(true);

		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, boton_cerrar, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", Utils.getTamanioImageDownload(1, context), (int) ((Utils.getWidthDevice(context))*0.08), (int) ((Utils.getHeightDevice(context))*0.08), 0 , 10, 3, false);
		
		Button_Left.addView(boton_cerrar);

		// The close icon ends the dialog through cierraFragmento with tipo true and empty values,
		// the same path as the back key.
		Button_Left.setOnClickListener(new View.OnClickListener()
		{			@Override
			public void onClick(View v)
			{		cierraFragmento("", "", "", "" ,true,"");
			}
		});

		// Clears earlier logos so this method can run again without adding a second logo. An
		// exception from this step is ignored.
		try
		{
			Layout_Fondo_Logo.removeAllViews();
		}
		catch (Exception e)
		{
		}

		CacheImageView logo = new CacheImageView(context);

		logo.setLayoutParams(new LinearLayout.LayoutParams((int) ((Utils.getWidthDevice(context))*0.6), (int) ((Utils.getHeightDevice(context))*0.08)));
		logo.setAdjustViewBounds(true);
		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, logo, 8, "LOGO_CLIENT_NAVIGATION_BAR_IMAGE", Utils.getTamanioImageDownload(1, context), (int) ((Utils.getWidthDevice(context))*0.6), (int) ((Utils.getHeightDevice(context))*0.08), 0 , 0, 3, false);
		Layout_Fondo_Logo.addView(logo);
		
		// Validation order on Enter. PMS type: terms, then connection, then a non-empty room, then
		// the date range, and finally Funciones_PMS.LlamadaPedirAuthenticator. Other types: dates
		// when required, then connection, then non-empty fields, then terms, and finally the
		// visitor check or the login call. Each failed check shows one toast and stops.
		TextView_Entrar.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				if (type_authentication_actual_int==3)
				{
					if (terminos_aceptados)
					{
						if (Funciones_aux.NoHayConexion(context) == false)
						{
							RoomNumber = EditTextHabitacion.getText().toString();
							// Utils.checkStr decides whether the room text counts as filled. Only
							// then is the date range checked.
							if (Utils.checkStr(RoomNumber)==true)	
							{
								// A true result is treated as an invalid range and shows
								// CHECKOUT_AFTER_CHECKIN. For example, a stay whose check-out is
								// not after its check-in is refused before any request is sent.
								if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin )==true)
								{
									FuncionesUtils.createToast(context, fm, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", nodoPrecarga));
								}
								else
								{
									// Sends the room, the dates, the device key and the
									// establishment id, with net as callback. The reply arrives in
									// onResponse as request type 53.
									Funciones_PMS.LlamadaPedirAuthenticator  
									 (context, fm, RoomNumber ,EditTextHabitacion, checkinautologin, checkoutautologin, net, Funciones.getDeviceKeyFunction(context), establishmentExternalLogin.getid_Establishment(), nodoPrecarga);
								}
								
								
							}
			    			else 
			    			{
			    				FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga) );
			    			}
						}
						else 
	    				{
	    				    FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
	    				}
					}
					else 
					{
						FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_ACCEPT_TERMS", nodoPrecarga) );	
					}
					
					// The PMS type never reaches the generic login below.
					return;
				}
				
				switch (type_authentication_actual_int)
				{
					case 1:
					case 7: //Solo habitacion
					case 8: 
						// Types 1, 7 and 8 need both dates chosen through the pickers. A missing
						// date shows MUST_FILL_FIELDS; a bad range shows CHECKOUT_AFTER_CHECKIN.
						if (Utils.checkStr(checkinautologin) == false || Utils.checkStr(checkoutautologin) == false )
						{
							FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga) );
							return;
						}
						else
						{
							if (UtilsDates.getShortDateResortCredit(checkinautologin, checkoutautologin )==true)
							{
								FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "CHECKOUT_AFTER_CHECKIN", nodoPrecarga));
								return;
							}
						}		
					break;
					// Other types do not use dates. Clearing them keeps values left by an earlier
					// screen out of the login call.
					default:	checkinautologin = "";checkoutautologin = "";
					break;
				}
				

				if (Funciones_aux.NoHayConexion(context) == false)
				{
					String password_auto="";
					
					boolean esta_completo = true;
					
					// Both visible fields must be non-empty. Type 8 also needs the autologin
					// password, whose text then becomes password_auto; for other types
					// password_auto stays "".
					if (EditTextHabitacion.getText().length()>0 && EditTextPassword.getText().length()>0)
					{
						if (type_authentication_actual_int == 8)
						{
						esta_completo = false;
						try
						{
							if (EditTextAutologinPassword.getText().length()>0)
							{
								esta_completo = true;
								password_auto = EditTextAutologinPassword.getText().toString();
							}
						}
						catch (Exception e)
						{
							e.printStackTrace();
						}
						}
					}
					else 
					{
						esta_completo = false;
					}
					
					if (esta_completo == true)
					{
    					if (terminos_aceptados==true)
    					{
    						// When this is the first visitor on the device, callsVisitorFirstTime
    						// starts createVisitor and returns true, so the login is postponed.
    						// onResponse for request type 2 then marks the visitor and runs the
    						// same login through llamadaLoginFragmentExternal.
    						if (callsVisitorFirstTime()==false)
							{
    						// Sends room, second field, dates, establishment and password_auto
    						// with net as callback. The reply comes back in onResponse as one of
    						// the login request types (3, 28 or 99).
    						UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin, checkoutautologin, 61,0, establishmentExternalLogin, false, name_establishment, nodoPrecarga, fm, false, password_auto);
							}
    					}
    					else 
    					{
    						FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_ACCEPT_TERMS", nodoPrecarga) );
    					}
					}
	    			else 
	    			{
	    				FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga) );
	    			}
				}
				else 
				{
				    FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
				}
			}
		});
	}


    /**
     * Configuration must come before loading, so the WebViewClient and settings are in place when
     * url starts loading.
     */
    public void Cargar_Info_Template_SR1_WebView()
    {
		iniWebView();
		postWebView();
    }
	
	/**
	 * Replaces the view's layout params with full width and the given height in pixels. Margins
	 * previously set on it are lost.
	 */
	public void heightTextView (final TextView Texto, int heigth)
    {
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heigth);
    	Texto.setLayoutParams(params);
    }
	
	
	/**
	 * Installs a touch listener on the given view that reloads TextView_Entrar's template
	 * background on press and on release. It returns false so the click handler on Enter still
	 * runs.
	 */
	public void ontouchTextView(final TextView Texto, final String key_background, final String key_background_foco)
    {
    	Texto.setOnTouchListener(new View.OnTouchListener()
   		{
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
			if (event.getAction()==MotionEvent.ACTION_DOWN)
    			{
					Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, TextView_Entrar, 4, key_background_foco, Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);
				}
    		else if (event.getAction()==MotionEvent.ACTION_UP
    				 || event.getAction()==MotionEvent.ACTION_CANCEL)
    		{
				Funciones_Utilidades.Obtener_Image_Template_Stepper(nodoAutologinTemplate, context, TextView_Entrar, 4, key_background_foco, Utils.getTamanioImageDownload(3, context), ancho_boton, altura_boton, 0 , 0, false);
    		}
        	return false;
  		}

  		});
    }

	/**
	 * Adds two date buttons side by side to Relative_Intermedio. Each is (width - 3·m_w)/2 wide,
	 * with m_w between them; for a 1080 px wide screen with m_w 32 that is (1080 - 96)/2 = 492 px.
	 * The widths passed to the image loader come from getWidth, which reads 0 before layout.
	 */
	public void selectoresFechas()
	{
		int ancho_selector = (Utils.getWidthDevice(context)-(m_w*3))/2;
		altura_boton = (int) ((Utils.getHeightDevice(context))*0.1);
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ancho_selector, altura_boton);
		params.setMargins(0, 0, m_w, 0);
		LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(ancho_selector, altura_boton);
		params2.setMargins(0, 0, 0, 0);
		TextView_checkin = new TextView(context);
		TextView_checkin.setLayoutParams(params);
		Relative_Intermedio.addView(TextView_checkin);
		
		 
		TextView_checkout = new TextView(context);
		TextView_checkout.setLayoutParams(params2);
		Relative_Intermedio.addView(TextView_checkout);

		
		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);

		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_checkin.getWidth(),TextView_checkin.getHeight(), 0, 9, 3, false);
		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_checkout.getWidth(),TextView_checkout.getHeight(), 0, 9, 3, false);

		TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkin.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Check-in and check-out buttons open the picker with kind 1 and kind 2.
				pulsa_fecha(1);
			}
		});
		TextView_checkout.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				pulsa_fecha(2);
			}
		});
	}

	/**
	 * Opens the wheel date picker. For check-in (1) the range runs from the same date last year to
	 * today; for any other value both limits are today's date. If the date string is empty,
	 * MUST_FILL_FIELDS is shown and no picker opens.
	 */
	public void pulsa_fecha(int Tipo)
	{
		String Min_Date="";
		String Max_Date="";
		switch (Tipo)
		{
			case 1: Min_Date = UtilsDates.getStrDateShortNowLastYear(); Max_Date = UtilsDates.getStrDateShortNow(); break;
			default:   Min_Date = UtilsDates.getStrDateShortNow(); Max_Date = UtilsDates.getStrDateShortNow(); if (Utils.checkStr(Min_Date)==false) {  FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "MUST_FILL_FIELDS", nodoPrecarga) ); return; } break;
		}

		Log.i("PRUEBA_JSON", "checkinautologin anterior "+checkinautologin);
		Log.i("PRUEBA_JSON", "min "+Min_Date+ " info:"+Max_Date);

		switch (Tipo)
		{
			// The picker calls back optionTabButtonActionExtends on me with the check-in or
			// check-out action identifier. The last argument differs between the two kinds.
			case 1: Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga), Min_Date, Max_Date, Identificador_View_Picker_Date_checkIn, Identificador_Action_Picker_Date_checkIn, context, (FragmentControlExtends)me, nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "OK", nodoPrecarga), false);break;
			case 2: Wheel_Picker.ShowPickerInfo_RoomServices_DateLogin(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga), Min_Date, Max_Date, Identificador_View_Picker_Date_checkOut, Identificador_Action_Picker_Date_checkOut, context, (FragmentControlExtends)me, nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "OK", nodoPrecarga), true);break;
		}
	}
	
	/**
	 * Receives a date from the picker. The date is converted with vueltaALaDate and stored as
	 * checkinautologin or checkoutautologin, while the button shows the unconverted text after its
	 * label. Every call, whatever the identifier, is also forwarded to
	 * Funciones_PMS.Gestion_ActionExtends with the current dates and room.
	 */
	@Override
	public void optionTabButtonActionExtends(final String identificador, final int tipo, final String info)
	{

		String new_info = UtilsDates.vueltaALaDate(info);

		if (identificador.equals(Identificador_Action_Picker_Date_checkIn) == true)
		{
			checkinautologin = new_info;

			// The button text is changed through the static activity's UI thread, so the callback
			// may arrive on any thread. An exception from setText is logged and the stored date is
			// kept.
			actividad.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						TextView_checkin.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga) + " " + info);
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			});
		}
		else
		if (identificador.equals(Identificador_Action_Picker_Date_checkOut)==true)
		{
			checkoutautologin=new_info;

				actividad.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							TextView_checkout.setText(Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga) + " " + info);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		}

		Funciones_PMS.Gestion_ActionExtends(context, fm, identificador, tipo, info, TextView_checkin, TextView_checkout,
				Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin, Identificador_Action_Picker_Date_checkOut,
				RoomNumber, net, establishmentExternalLogin, false, nodoPrecarga, response_Alert_pms, me, Funciones.getDeviceKeyFunction(context), false, 0);
	}

	/**
	 * Turns the collapsed terms row into a checkbox and an underlined text, collapses the
	 * separator to keep the form height, and resets acceptance to false. Tapping the text opens
	 * the terms URL in a new WebView dialog; tapping the checkbox toggles the image and
	 * terminos_aceptados.
	 */
	public void terminosYCondiciones()
	{
		Relative_Terms.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams paramsrelative = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_boton);
        paramsrelative.setMargins(m_w, 0, m_w, m_h);
        Relative_Terms.setLayoutParams(paramsrelative);
        Relative_Terms.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

		LinearLayout.LayoutParams paramsrelSep = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
		Relative_Separacion.setLayoutParams(paramsrelSep);


		altura_boton = (int) ((Utils.getHeightDevice(context))*0.1);
    	// The checkbox is three quarters of the button height and 20% of the screen wide, and
    	// FIT_XY stretches the image to exactly that box. For a 2000×1080 device: 150 px high and
    	// 216 px wide.
    	int altura_imagen = (int)(altura_boton*0.75);
    	 LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, altura_imagen);

         params5.setMargins(0, 0, 0, 0);
         LinearLayout Layout_terminos = new LinearLayout(context);
         Layout_terminos.setOrientation(LinearLayout.HORIZONTAL);
         Layout_terminos.setLayoutParams(params5);
         Relative_Terms.addView(Layout_terminos);
         
 		 int ancho_imagen = (int) ((Utils.getWidthDevice(context))*0.2);
         final CacheImageView ImageView_check = new CacheImageView(context);
         ImageView_check.setLayoutParams(new LinearLayout.LayoutParams(ancho_imagen, altura_imagen));
         ImageView_check.setScaleType(ImageView.ScaleType.FIT_XY);
         ImageView_check.setAdjustViewBounds(true);
        
         
         Layout_terminos.addView(ImageView_check);

         
         TextView Texto_Terminos = new TextView(context);

         int margen_texto = (int) ((Utils.getWidthDevice(context))*0.01);

         LinearLayout.LayoutParams params_texto = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, altura_imagen);
         params_texto.setMargins(margen_texto, 0, 0, 0);
         
         Texto_Terminos.setLayoutParams(params_texto);
         
         Layout_terminos.addView(Texto_Terminos);

		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_NO_OK", Utils.getTamanioImageDownload(1, context), ancho_imagen, altura_imagen, 0 , 0, 3, false);
         
         terminos_aceptados = false;

		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "I_AGREE_TERMS_CONDITIONS", nodoPrecarga), context, "TEXT_TERMS_CONDITIONS_BUTTON_LOGIN_FONT", Texto_Terminos, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

         String texto_completo = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "I_AGREE_TERMS_CONDITIONS", nodoPrecarga);
     
         String texto_terminos = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "TERMS_CONDITIONS", nodoPrecarga);
         
          
         int inicio_texto=0;
         int fin_texto=texto_completo.length();
         try
         {
	         String[] tramos = texto_completo.split(texto_terminos);
	         
	         String primera_parte = tramos[0];
	         
	         
	         if (texto_completo.startsWith(texto_terminos)==false)
	         {
	        	 inicio_texto=primera_parte.length();
	         }
	         
	         // One part means the phrase is at the end (underline to the end) or is the whole text
	         // (underline its own length). Two parts means it sits in the middle. With more than
	         // two parts, fin_texto keeps the full length.
	         if (tramos.length==1)
	         {
	        	 if (texto_completo.startsWith(texto_terminos)==false)
		         {
	        		 fin_texto=texto_completo.length();
		         }
	        	 else
	        	 {
	        		 fin_texto=texto_terminos.length();
	        	 }
	        	 
	         }
	         else
	         if (tramos.length==2)
	         {
	        	 fin_texto=primera_parte.length()+texto_terminos.length();
	         }

         }
         catch (Exception e)
         {
        	e.printStackTrace();
         }
         
         SpannableString spanString = new SpannableString(texto_completo);
		// If the split throws, the defaults (0 to the full length) underline the whole sentence.
		spanString.setSpan(new UnderlineSpan(), inicio_texto, fin_texto, 0);
        
		 Texto_Terminos.setText(spanString);
         
         
         Texto_Terminos.setOnClickListener(new View.OnClickListener()
		 {

  			@Override
  			public void onClick(View v)
  			{
 				if (Funciones_aux.NoHayConexion(context) == true)
				{
					FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
				}
				else 
				{
					// Opens a second instance with Tipo_Alerta 1 (WebView), an empty button map
					// and urlclubmed. Its init overwrites the static context, activity and
					// strCodeExternoPasarela shared with this instance.
					FragmentExternalLogin fr =  new FragmentExternalLogin();
					TreeMap<String, String> NewTree = new TreeMap<String, String>();
					fr.init(context, ManagerInterno.TIPO_POUP_LOGIN_EXTERNO_WEB_VIEW, Utils.getNameComplex(), "YES", 0, 1, NewTree, name_establishment, type_authentication_actual_int, actividad, fm, urlclubmed, Tipos_Animaciones_Dialog.ANIMATION_TIPO_FADE_SHORT, nodoPrecarga,establishmentExternalLogin,strCodeExternoPasarela );
				    fr.show(fm, "alert_dialog");
				}
  			}
		  });

         // ancho_imagen and altura_imagen are captured by the listener, so each toggle reloads the
         // image at the same size as the first one.
         ImageView_check.setOnClickListener(new View.OnClickListener()
		 {
			 
			 @Override
			 public void onClick(View arg0)
			 {
				 if (terminos_aceptados==false)
				 {
					 Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_OK", Utils.getTamanioImageDownload(1, context), ancho_imagen, altura_imagen, 0 , 0, 3, false);

					 terminos_aceptados = true;
				 }
				 else
				 {
					 Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(nodoAutologinTemplate, context, ImageView_check, 8, "CHECK_NO_OK", Utils.getTamanioImageDownload(1, context), ancho_imagen, altura_imagen, 0 , 0, 3, false);


					 terminos_aceptados = false;
				 }
			 }
		 });
	}

	/**
	 * Button labels from init: the map is keyed by button number as text, and the array holds
	 * those keys in numeric order.
	 */
	String[] Array_Valores_Botones;
	TreeMap<String, String> Botones;
	
	/**
	 * Orders keys by their numeric value. For example "2" sorts before "10", while plain string
	 * order would put "10" first. A key that is not a number throws NumberFormatException.
	 */
	class MyComparator implements Comparator<String> 
	{
	    @Override
	    public int compare(String o1, String o2) 
	    {
	        return Float.valueOf(o1.toString()).compareTo(Float.valueOf(o2.toString()));
	    }
	}

	/**
	 * webview_carrito is static, so about:blank and clearHistory drop any page and back history
	 * left by an earlier instance. JavaScript and DOM storage are enabled for the loaded page.
	 */
	public void iniWebView()
	{
		 webview_carrito.loadUrl("about:blank");
		 webview_carrito.clearHistory();
	
		 WebSettings webSettings = webview_carrito.getSettings();
		 webSettings.setJavaScriptEnabled(true);
		 webview_carrito.getSettings().setBuiltInZoomControls(false);
		 webview_carrito.getSettings().setDomStorageEnabled(true);
		 webview_carrito.getSettings().setUseWideViewPort(true);
		 webview_carrito.getSettings().setLoadWithOverviewMode(true);

		 try
	     {	
	         webview_carrito.setWebViewClient(new UrlWebViewClient());
	         webview_carrito.setVisibility(View.VISIBLE);
	         // A scale of 1 combined with overview mode and wide viewport opens the page zoomed
	         // out to fit the screen width.
	         webview_carrito.setInitialScale(1);
			 webview_carrito.getSettings().setLoadWithOverviewMode(true);
			 webview_carrito.getSettings().setUseWideViewPort(true);
	         
	     } 
	     catch (android.content.ActivityNotFoundException ex) 
	     {
			  ex.printStackTrace();
	     } 
	     catch (NullPointerException e)
	     {
			  e.printStackTrace();
	     }
	}
	
	 /**
	  * If loadUrl throws, the same URL is handed to an ACTION_VIEW intent, so another app on the
	  * device opens it.
	  */
	 public void postWebView()
	 {	    
		 try
		 {
			 webview_carrito.loadUrl(url);
		 }
		 catch (Exception e)
		 {
			 e.printStackTrace();
			 Intent i = new Intent(Intent.ACTION_VIEW);
		  	 i.setData(Uri.parse(url));
		  	 startActivity(i);
		 }
	 }
	
	/**
	 * Keeps navigation inside the dialog: every link is loaded in the same WebView, and returning
	 * true stops the system from opening it elsewhere.
	 */
	private class UrlWebViewClient extends WebViewClient 
	{
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	        view.loadUrl(url);
	        return true;
	    }
	    
	    @Override
		  public void onPageFinished(WebView view,String url) 
	    {	    	
    		try
    		{
	    		webview_carrito.canGoBack();
	    		webview_carrito.canGoForward();
    		}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    		}
		 }
	    
	    @Override
		public void onReceivedSslError(WebView view,
				final SslErrorHandler handler, SslError error) 
	    {
	    	// SSL errors go to the base WebViewClient, whose default handling cancels the load.
	    	super.onReceivedSslError(view, handler, error);
	        
	    }

	}
	
	/**
	 * Ends the dialog and reports to the host activity. If the activity implements
	 * ListenerFragmentDialogLogin it receives the values, the tipo flag and
	 * strCodeExternoPasarela; otherwise the cast fails silently. tipo is true on close, Skip and
	 * back, and false after a successful login or the park Enter. Dismiss always runs afterwards.
	 */
	public void cierraFragmento(String autologin_room, String autologin_lastname, String autologin_checkin, String autologin_checkout,boolean tipo, String autologin_password)
	{
		ListenerFragmentDialogLogin listener = null;

		
		try
		{
			listener = (ListenerFragmentDialogLogin) getActivity();
			listener.onFinishEditDialog(autologin_room, autologin_lastname, autologin_checkin, autologin_checkout, tipo, FragmentExternalLogin.strCodeExternoPasarela, autologin_password);
		}
		catch (Exception e)
		{
		}
		
		try
		{
			this.dismiss();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}


	@Override
	public void onResponseBooking(int Tipo_Seleccion, String nombre,
			int identificador_sala, int id_mesa, int id_item)
	{
	}


	/**
	 * Set to this in init. Every web service call in this class passes it, so their replies come
	 * back to onResponse.
	 */
	public NetworkInterface net = null;

	/**
	 * Handles every web service reply. It logs per request type, strips a trailing "null", and
	 * then branches on resultado: 0 processes the reply by tipo_peticion, and any other value
	 * removes the matching background marker from UtilsLogin and, for most types, raises
	 * error_conexion_importante.
	 */
	@Override
	public void onResponse(int resultado, String respuesta, int tipo_peticion)
	{
		if ((tipo_peticion == 28)||(tipo_peticion == 3))
		{
			Logger.debugEntire("onresponse fragment login "+ tipo_peticion+" "+respuesta);
		}
		else if (tipo_peticion==32)
		{
			Logger.debugEntire("onresponse fragment login "+ tipo_peticion+" :"+respuesta.length()+"_");
		}
		else if (tipo_peticion==1)
		{
			Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login "+ tipo_peticion+" :"+respuesta.length());
		}
		else if ((tipo_peticion==30)||(tipo_peticion==29)||(tipo_peticion==31))
		{
			Logger.debugEntire("onresponse fragment login "+ tipo_peticion+" :"+respuesta.length());
		}
		else if (tipo_peticion==4)
		{
			Logger.debugEntire("onresponse fragment login "+ tipo_peticion+" :"+respuesta);
		}
		else
		{
			Logger.debugEntire("onresponse fragment login "+ tipo_peticion+":"+respuesta.length());
		}


		// a trailing "null" is stripped from the response
		if (respuesta != null)
		{
			if (respuesta.length() > 4)
			{
				String check_cadena = respuesta.substring(respuesta.length()
						- "null".length(), respuesta.length());

				if (check_cadena.equals("null") == true)
				{
					respuesta = respuesta.substring(0, respuesta.length()
							- "null".length());
				}
			}
		}

		int id_establishment = establishmentExternalLogin.getid_Establishment();
		if (resultado == 0)
		{
			// A connection error is only logged here and processing continues.
			if (UtilsLogin.checkErrorConexion()==true)
			{
				Logger.debugEntire("return por err conexion " + tipo_peticion);
			}

			// Login replies (types 3, 28 and 99). A raised error_conexion_importante flag or an
			// unsuccessful reply shows LOGIN_WRONG on the UI thread, and the flag is then set so
			// it stays raised. The HILO_LOGIN marker is removed on both outcomes.
			if (tipo_peticion==3 ||(tipo_peticion == 28) || (tipo_peticion == 99))
			{
					//comprueba si la respuesta es distinta del succes para mostrar el popup de error
					if ((UtilsLogin.error_conexion_importante == true) || (UtilsLoginAndUpdate.getSuccess(respuesta) == false))
					{
						UtilsLogin.error_conexion_importante = true;
						actividad.runOnUiThread(new Runnable()
						{
							
							@Override
							public void run()
							{
								try {
									FuncionesUtils.createToast(context, fm,  name_establishment , Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_WRONG", nodoPrecarga));
								}
								catch (Exception e)
								{
									
								}
							}
						});
						
						UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
					}
					else
					{
						// On success: send the login analytics event, parse the user node, attach
						// credentials from UtilsLogin.meteCredenciales, save the original user
						// JSON under user_node_shared, reload it, and close the dialog passing the
						// field values.
						UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
						    Gestion_Eventos.sendEventFirebaseLogin(context,"village login");
							FuncionesNodes.getUserInfoNode(context, respuesta);
							User_Info user = Funciones_Utilidades.Obtener_Info_User(context);
							try
							{
								String credenciales = UtilsLogin.meteCredenciales(context,  id_establishment, user).toString();
								if (credenciales != null)
								{
									user.setUserCredentials(credenciales);
								}
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							String respuesta_user =user.getjson_user_original();
							Log.d("PRUEBA_JSON", "user al recibir de autologin o loginpassword");
							Test.pintaUserInfo(user, context);
							FuncionesNodes.saveSharedUnique(context, "user_node_shared", respuesta_user);
							FuncionesNodes.loadUserInfoFromShared(context);
							String autologin_password ="";
							try
							{
								autologin_password =	EditTextAutologinPassword.getText().toString();

							}
							catch (Exception e)
							{
							}
							// The room field goes to autologin_room and the second field to
							// autologin_lastname. Dates and the autologin password follow; the
							// password is "" when that field does not exist.
							cierraFragmento(EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(), checkinautologin, checkoutautologin, false, autologin_password);
					}

			}
			else
			if (tipo_peticion==2)
			{
				FuncionesNodes.getUserInfoNode(context, respuesta);
				Funciones_Utilidades.Obtener_Info_User(context);
	        	FuncionesNodes.saveSharedUnique(context, "user_node_shared", respuesta);
				setAlreadyVisitor();
				Log.i("testin app4", "en on response de crea visitor");
				llamadaLoginFragmentExternal();
			}
			else
				if(tipo_peticion == 53)
				{
					Funciones_PMS.Gestion_PMS_Authenticator(context, fm, respuesta, Identificador_View_Picker_PMS, nodoPrecarga, response_Alert_pms);
				}else
			if(tipo_peticion == 54)
			{
				Funciones_PMS.Gestion_PMS_Authenticate(context, fm, respuesta, id_establishment, net, response_Alert_pms, me);
			}else
			if(tipo_peticion == 56)
			{
				Funciones_PMS.Gestion_PMS_Authenticate_Session(context, fm, respuesta, id_establishment, net, establishmentExternalLogin, response_Alert_pms, me);
			}
		} 
		else if (resultado != 0)
		{
			// Failures: each type removes its background marker from
			// UtilsLogin.arrlist_hilos_background. Types 1, 3/28/99, 31, 30 and 4 also raise
			// error_conexion_importante; 29 does not. PMS failures show the PMS error info
			// instead, and 54 also removes HILO_LOGIN.
			if (tipo_peticion == 1)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
				UtilsLogin.error_conexion_importante = true;
			}
			else if (tipo_peticion==3 ||(tipo_peticion == 28) || (tipo_peticion == 99))
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				UtilsLogin.error_conexion_importante = true;
			}
			else if (tipo_peticion == 31)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
				UtilsLogin.error_conexion_importante = true;
			}
			else if (tipo_peticion == 29)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
			}
			else if (tipo_peticion == 30)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
				UtilsLogin.error_conexion_importante = true;
			}
			else if (tipo_peticion == 4)
			{
				UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
				UtilsLogin.error_conexion_importante = true;
			}
			else
			if (tipo_peticion == 53 || tipo_peticion == 56)
			{
				Funciones_PMS.FunctionErrorInfoPMSPrecarga(context, fm, nodoPrecarga);
			}
			else
			if (tipo_peticion == 54)
			{
				Funciones_PMS.FunctionErrorInfoPMSPrecarga(context, fm, nodoPrecarga);
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
			}

		}
	}

	/**
	 * Returns true when the device has not yet been marked as a visitor and a createVisitor
	 * request has just been sent, in which case the caller must not log in yet. Returns false when
	 * the mark exists.
	 */
	public boolean callsVisitorFirstTime()
	{
		if (checkFirtTimeCallComplexList()==false)
		{
			WebServices WS;
			WS = new WebServices(context, this.net, "");
			Logger.debugEntire("createvisitor firsttime");
			WS.createVisitor();

			//cuando vuelva de la llamada hace el login particular
			return  true;
		}
		else
		{
			return false;
		}

	}

	public boolean checkFirtTimeCallComplexList()
	{
		boolean resultado = false;

        // The flag is stored as a string under the same name as the preferences file. Missing or
        // "0" means not yet a visitor, and any other value means already registered.
        SharedPreferences my_prefs0 = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);

        String valor_string = my_prefs0.getString("visitor_already_shared", "0");

       	if (valor_string==null)
       	{
       		resultado=false;
       	}
       	else if (valor_string.equals("0"))
       	{
       		resultado=false;
       	}
       	else
       	{
       		resultado=true;
       	}


		return resultado;
	}

	public void setAlreadyVisitor()
	{
        // Writes "1" with commit, which saves synchronously, so checkFirtTimeCallComplexList sees
        // the mark as soon as this returns.
        SharedPreferences shared = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor prefEditor = shared.edit();

		prefEditor.putString("visitor_already_shared", "1");
		prefEditor.commit();
	}



public void	llamadaLoginFragmentExternal()
{
	// Runs on the UI thread because it reads the EditTexts and may show a toast. It sends the same
	// login as the Enter button, and its reply also lands in onResponse.
	actividad.runOnUiThread(new Runnable()
	{


		@Override
		public void run()
		{
			String password_auto ="";
				if (Funciones_aux.NoHayConexion(context) == false)
				{
					try
					{
						// The autologin password field exists only for type 8. For other types the
						// exception is caught and password_auto stays "".
						if (EditTextAutologinPassword.getText().length()>0)
						{
							password_auto= EditTextAutologinPassword.getText().toString();
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}

					UtilsLoginAndUpdate.loginUpdateFunction(net, context, EditTextHabitacion.getText().toString(), EditTextPassword.getText().toString(),checkinautologin, checkoutautologin,61,0, establishmentExternalLogin, false, name_establishment, nodoPrecarga, fm, false, password_auto);
				}
				else {
					try {
						FuncionesUtils.createToast(context, fm, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
		}
	});
		}

	////////////PMS////////////////////////////

	public void selectoresFechasPMS()
	{
		// Builds the same pair of date buttons as selectoresFechas, also in Relative_Intermedio,
		// for the PMS login type. A pick returns through optionTabButtonActionExtends, which
		// forwards it to Funciones_PMS.
		int ancho_selector = (Utils.getWidthDevice(context)-(m_w*3))/2;
		altura_boton = (int) ((Utils.getHeightDevice(context))*0.1);
		LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(ancho_selector, altura_boton);
		params.setMargins(0, 0, m_w, 0);
		LinearLayout.LayoutParams params2= new LinearLayout.LayoutParams(ancho_selector, altura_boton);
		params2.setMargins(0, 0, 0, 0);
		TextView_checkin = new TextView(context);
		TextView_checkin.setLayoutParams(params);
		Relative_Intermedio.addView(TextView_checkin);


		TextView_checkout = new TextView(context);
		TextView_checkout.setLayoutParams(params2);
		Relative_Intermedio.addView(TextView_checkout);


		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKIN_DATE", nodoPrecarga), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkin, 4, Gravity.CENTER, 0, 0, 0, 0);
		Funciones_Utilidades.Pon_Atributos_texto_Full_AutologinTemplate(this.nodoAutologinTemplate, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_CHECKOUT_DATE", nodoPrecarga), context, "TEXT_STAY_BUTTON_LOGIN_FONT", TextView_checkout, 4, Gravity.CENTER, 0, 0, 0, 0);

		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, TextView_checkin, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_checkin.getWidth(),TextView_checkin.getHeight(), 0, 9, 3, false);
		Funciones_Utilidades.Obtener_Image_Template_Plus_Autologin(this.nodoAutologinTemplate, context, TextView_checkout, 4, "BACKGROUND_STAY_BUTTON_LOGIN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_checkout.getWidth(),TextView_checkout.getHeight(), 0, 9, 3, false);

		TextView_checkin.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkout.setEllipsize(TextUtils.TruncateAt.MIDDLE);
		TextView_checkin.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				pulsa_fecha(1);
			}
		});
		TextView_checkout.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				pulsa_fecha(2);
			}
		});


	}






	/**
	 * Only the PMS blocked-user identifier is handled: it opens an AlertSR1 with Cancel ("1") and
	 * OK ("2") asking for the unlock password, and its answer returns through response_Alert_pms.
	 * Failures to show it are ignored.
	 */
	@Override
	public void optionTabButtonAction(String identificador, int tipo)
	{
		Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonAction identificador: "+identificador, "");

		if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER) == true)
		{
			try
			{
				AlertSR1 fr = new AlertSR1();
				TreeMap<String, String> Botones = new TreeMap<String,String>();
				Botones.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));	
			 	Botones.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
				fr.init(context, ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD")  ,"", 0, 18, Botones, response_Alert_pms, ""); 
				    
				fr.show(fm, "alert_dialog");  
			}
			catch (Exception e)
			{
			}
		}
	}

	/**
	 * Answers from PMS alerts go to Funciones_PMS.Gestion_ActionExtends with the current dates,
	 * room and establishment, the same way picker results do.
	 */
	@Override
	public void onResponse_alert(String identificador, int tipo, String info)
	{
		Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: " + info + " identificador: " + identificador, "");

		Funciones_PMS.Gestion_ActionExtends(context, fm, identificador, tipo, info, TextView_checkin, TextView_checkout,
				Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin, Identificador_Action_Picker_Date_checkOut,
				RoomNumber, net, establishmentExternalLogin, false, nodoPrecarga, response_Alert_pms, me, Funciones.getDeviceKeyFunction(context), false, 0);
	}




}
