/*
 * Builds modal alert dialogs as a DialogFragment and draws every layout in code. A caller first
 * runs one of the init methods. Each stores the texts, a TreeMap of numbered buttons and an
 * optional Response_Alert, sorts the button keys numerically and prepares the shared size
 * configuration. When the dialog is shown, onCreateView calls inflateMe, which picks one of three
 * builders by alert type: a title and message panel with one or two buttons, a bottom sheet with
 * one button per map entry, or an editable text box with one button. Each action button reports
 * its choice to the Response_Alert given to init, or to Gestion_Fragment when there is none, and
 * then dismisses the dialog.
 */
package es.obnotix.alertas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.utils.UtilsTemplate;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.Clase_Configuracion_Alertas;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Edit;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Options_Basic;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_System_Message;
import smart.resortuno.alertas.Clase_Configuracion_Alertas_Toast;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;

/**
 * Clase para generar y gestionar las alertas
 */
public class AlertStay extends DialogFragment {

	/**
	 * Alert types that inflateMe reads through Tipo_Alerta. Only YESoNO_OK (0), SYSTEM (4) and
	 * EDIT_CUSTOM (18) produce a view there; any other value makes inflateMe return null, and
	 * onCreateView then returns no view.
	 */
	public static final int Tipo_Alerta_YESoNO_OK = 0;
	public static final int Tipo_Alerta_OPTION = 1;
	public static final int Tipo_Alerta_TOAST = 2;
	public static final int Tipo_Alerta_OPTION_BASIC = 3;
	public static final int Tipo_Alerta_SYSTEM = 4;
	public static final int Tipo_Alerta_CALENDAR = 5;
	public static final int Tipo_Alerta_TIME = 6;
	public static final int Tipo_Alerta_EDIT_YES_NO = 7;
	public static final int Tipo_Alerta_SHARED = 8;

	/**
	 * Values for the tipo_share argument of initShared.
	 */
	public static final int Tipo_SHARED_FACEBOOK = 9;
	public static final int Tipo_SHARED_TWITTER = 10;
	public static final int Tipo_SHARED_GOOGLE_PLUS = 11;
	public static final int Tipo_SHARED_LINKEDIN = 12;
	public static final int Tipo_TWITTER_TWIT = 14;
	public static final int Tipo_Alerta_MULTI_SHARE = 13;
	
	public static final int Tipo_Alerta_LOADING_BASIC = 15;
	public static final int Tipo_Alerta_LOADING_TEXT = 16;
	public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;

	
	// alerta editable que puede terner otro tipo de botones
	public static final int Tipo_Alerta_EDIT_CUSTOM = 18;
	public static final int Tipo_Alerta_EDIT_NO_CANCELABLE = 19;
	
	/**
	 * Icon choices for tipo_alerta_icon. CargarAlertaYESoNO_OK maps each one to a POPUP_IMAGEN
	 * image; a value outside 0 to 2 matches no case and leaves the type icon ImageView without an
	 * image.
	 */
	public static final int Tipo_Alerta_Icon_Avise = 0;
	public static final int Tipo_Alerta_Icon_Check = 1;
	public static final int Tipo_Alerta_Icon_Error = 2;


	/**
	 * Static, so the value written by the latest init call is shared by every AlertStay instance.
	 * The seven-argument init does not write it, and so keeps whatever the previous alert set,
	 * which is 0 (Avise) if no earlier alert set it.
	 */
	public static int tipo_alerta_icon = 0;

	// Txtos pasados por parametro
	private String title;
	/**
	 * Shown as the body text in the YESoNO and System layouts, and used as the starting text of
	 * the editable field in the edit layout.
	 */
	private String message;
	/**
	 * Sent back with every button response, so the receiver of Response_Alert or Gestion_Fragment
	 * can tell which alert answered.
	 */
	private String identificador = "";
	private int Tipo_Vista;
	/**
	 * Key of the switch in inflateMe that chooses the layout builder.
	 */
	private int Tipo_Alerta;
	/**
	 * Set only by the init methods. onCreateView dismisses the dialog at once while it is still
	 * null, so an init call must come before the dialog is shown.
	 */
	private Context context = null;
	/**
	 * Lets the anonymous click and touch listeners reach this fragment to dismiss it.
	 */
	private DialogFragment me = this;

	/**
	 * When non-null, button clicks are sent here; when null, they go to the static
	 * Gestion_Fragment handlers instead.
	 */
	private Response_Alert response_Alert = null;

	/**
	 * Keys of Botones in ascending numeric order, so index i is the i-th smallest button number.
	 * For example, keys "1", "10" and "2" are held by the TreeMap in string order 1, 10, 2 but end
	 * up here as 1, 2, 10.
	 */
	String Array_Valores_Botones[] = null;

	// Mapa que contendrá todos los id(object)- tipo : "Nombre" (object)
	TreeMap<String, String> Botones = null;

	private boolean tipo_info_manager_interno = false;

	/**
	 * Extra data passed back unchanged with the response of the YESoNO buttons. It stays at its
	 * default when the chosen init overload does not set it.
	 */
	private String info_response = "";

	/**
	 * LLamada al init sin identificar el fragment y ningun oyente de escucha, nos pilla la vista que esté cargada en el composer gestion fragment
	 */
	public void init_m(Context context, String identificador, String title, String message, int numero_vista, int tipo_alerta, TreeMap<String, String> list, boolean tipo_info_manager_interno, String info_response, int tipo_alerta_icon) {

		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = numero_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		this.tipo_info_manager_interno = tipo_info_manager_interno;

		// Writes the static field through an instance reference, so the icon choice also changes
		// for any other AlertStay shown afterwards.
		this.tipo_alerta_icon = tipo_alerta_icon;

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
		}

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		// Prepares only the base configuration class, whose sizes and animation
		// CargarAlertaYESoNO_OK reads. The System and Edit builders read other configuration
		// classes that, in this class, only the seven-argument init prepares.
		Clase_Configuracion_Alertas.init(context, list);

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		// setStyle only takes effect if it is called before the DialogFragment builds its dialog,
		// so the init call must happen before show.
		setStyle(style, theme);

	}

	/**
	 * LLamada al init con un oyente de respuesta para los botones
	 */
	public void init(Context context, String identificador, String title, String message, int numero_vista, int tipo_alerta, TreeMap<String, String> list, Response_Alert response_Alert, String info_response, int tipo_alerta_icon) {

		// Overload with a listener: because response_Alert is set here, button clicks skip
		// Gestion_Fragment and go to the listener.
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = numero_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		this.response_Alert = response_Alert;
		this.tipo_alerta_icon = tipo_alerta_icon;

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			// Logs each button key under the tag PRUEBA_JSON before the keys are sorted.
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
		}

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, list);

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		setStyle(style, theme);

	}

	/**
	 * LLamada al init con un oyente de respuesta para los botones y la alineacion del mensaje
	 */
	public void init(Context context, String identificador, String title, String message, int tipo_vista, int tipo_alerta, TreeMap<String, String> list, Response_Alert response_Alert, String info_response, int align_message, int tipo_alerta_icon) {

		// Same as the listener overload, but also sets align_message, the gravity of the body
		// TextView in the YESoNO layout.
		this.context = context;
		this.title = title;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = tipo_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		this.response_Alert = response_Alert;
		// Overwrites the field default of Gravity.CENTER; overloads without this argument leave
		// the alignment as it was on this instance.
		this.align_message = align_message;
		this.tipo_alerta_icon = tipo_alerta_icon;

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
		}

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, list);

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		setStyle(style, theme);

	}
	
	/**
	 * LLamada al init sin identificar el fragment y ningun oyente de escucha, nos pilla la vista que esté cargada en el composer gestion fragment
	 */
	public void init(Context context, String identificador, String title, String message, int numero_vista, int tipo_alerta, TreeMap<String, String> list, int tipo_alerta_icon) {

		// Does not touch info_response or response_Alert, so on a fresh instance the clicks carry
		// the default info_response and are routed through Gestion_Fragment.
		this.context = context;
		this.title = title;
		this.message = message;
		this.Tipo_Vista = numero_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		this.tipo_alerta_icon = tipo_alerta_icon;

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
		}

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, list);

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		setStyle(style, theme);

	}
	
	
	

	/**
	 * Default gravity for the body text; only the init overload that takes align_message changes
	 * it.
	 */
	private int align_message = Gravity.CENTER;

	/**
	 * LLamada al init sin identificar el fragment y ningun oyente de escucha, nos pilla la vista que esté cargada en el composer gestion fragment
	 */
	public void init(Context context, String identificador, String title, String message, int numero_vista, int tipo_alerta, TreeMap<String, String> list) {

		// The only overload that prepares all seven alert configuration classes. It is therefore
		// the one that makes the System and Edit builders' size getters usable. It sets no icon,
		// response listener or info_response.
		this.context = context;
		this.title = title;
		this.message = message;
		this.Tipo_Vista = numero_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		for (int i = 0; i < Array_Valores_Botones.length; i++) {
			Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
		}

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		// Each configuration class is initialised with the same button map; the System one also
		// takes a scale argument.
		Clase_Configuracion_Alertas.init(context, list);
		Clase_Configuracion_Alertas_Options.init(context, list);
		Clase_Configuracion_Alertas_Options_Basic.init(context, list);
		Clase_Configuracion_Alertas_System.init(context, list, 1.0);
		Clase_Configuracion_Alertas_Toast.init(context);
		Clase_Configuracion_Alertas_System_Message.init(context, list);
		Clase_Configuracion_Alertas_Edit.init(context, list);

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		setStyle(style, theme);

	}
	
	/**
	 * Stored by initShared only.
	 */
	private int Tipo_Share;
	/**
	 * Init for share alerts. It stores the share kind in Tipo_Share, does not log the keys and
	 * sets no response listener, so clicks go through Gestion_Fragment.
	 */
	public void initShared(Context context, String identificador, String title, String message, int numero_vista, int tipo_alerta, TreeMap<String, String> list, String info_response, int tipo_share, int tipo_alerta_icon) {

		this.context = context;
		this.title = title;
		this.Tipo_Share = tipo_share;
		this.info_response = info_response;
		this.message = message;
		this.Tipo_Vista = numero_vista;
		this.Tipo_Alerta = tipo_alerta;
		this.Botones = list;
		
		this.tipo_alerta_icon = tipo_alerta_icon;
		

		// Obtenemos el array con los botones que existen en la llamada (estan desordenado)
		this.Array_Valores_Botones = list.keySet().toArray(new String[list.size()]);

		// ordenamos el array de entrada
		Arrays.sort(Array_Valores_Botones, new MyComparator());

		this.identificador = identificador;

		Clase_Configuracion_Alertas.init(context, list);
		

		/**** El personalizado ***********/
		int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme;

		setStyle(style, theme);

	}

	/**
	 * Sorts button keys by their numeric value: "2" comes before "10" because 2.0 < 10.0. A key
	 * that is not a number makes Float.valueOf throw NumberFormatException out of Arrays.sort and
	 * the calling init. Keys with equal value, such as "1" and "1.0", keep their map order,
	 * because Arrays.sort on objects is stable.
	 */
	class MyComparator implements Comparator<String> {
		// metodo para ordenar ascendentemente el array de forma que luego
		// podremos recorrerlo con el id del botón
		@Override
		public int compare(String lhs, String rhs) {
			return Float.valueOf(lhs.toString()).compareTo(Float.valueOf(rhs.toString()));
		}
	}

	/**
	 * Builds the dialog content. It dismisses when no init has run, otherwise it inflates the
	 * layout for Tipo_Alerta and then sets up the window as a full-screen, transparent, dimmed
	 * overlay.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = null;
		// Any exception in this block is printed and caught. If inflateMe fails, v is still null and
		// nothing is shown. If a later window call fails, the view already built is returned
		// without the remaining window settings.
		try {

			// A null context means no init method has run on this instance, so there is nothing to
			// draw.
			if (context == null) {// Si está vacio la podemos cerrar
				try {
					me.dismiss();
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;

			} else {
				// Can return null when Tipo_Alerta has no builder in inflateMe; the window
				// settings below are still applied.
				v = inflateMe(context);

				// Window features must be requested before the dialog's content is set, which is
				// why this runs here and not after onCreateView has returned.
				getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
				// A transparent window background leaves only the panels drawn by the builders
				// visible over the dimmed screen.
				getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				// Makes the window fill the screen so the builders' device-sized outer layouts fit
				// and their relative positions, such as bottom alignment, apply to the whole
				// display.
				getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

				WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
				// Darkens what lies behind the dialog to 80%. The value only takes effect together
				// with FLAG_DIM_BEHIND, which is added next.
				layoutParams.dimAmount = 0.8f;
				getDialog().getWindow().setAttributes(layoutParams);
				getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return v;
	}

	/**
	 * Calls the superclass inside a try block, so an exception from restoring the dialog state is
	 * printed instead of propagating.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		try {
			super.onActivityCreated(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Crea la vista segun el tipo de alerta
	 */
	private View inflateMe(Context context) {

		// Picks the builder by Tipo_Alerta and then sets the window animation from that builder's
		// configuration class. A failure in setting the animation is printed and the view is still
		// returned.
		View v = null;
		switch (Tipo_Alerta) {

		case Tipo_Alerta_YESoNO_OK:
			// The second argument is the number of buttons in Botones, not an alert type; the
			// builder switches on it to draw one or two buttons.
			v = CargarAlertaYESoNO_OK(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas.getTipoAnimacion(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case Tipo_Alerta_EDIT_CUSTOM:
			v = CargarAlertaEditCustom(1, Botones.size());
			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Edit.getTipoAnimacion(context);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case Tipo_Alerta_SYSTEM:// TIPO SISTEMA
			v = CargarVistaOPTION_SYSTEM(1);

			try {
				getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_System.getTipoAnimacion(context);
			} catch (Exception e) {

				e.printStackTrace();
			}
			break;

		}

		return v;
	}

	/**
	 * Template Defecto del sistema
	 */
	private View CargarAlertaYESoNO_OK(int tipo_vista, int tipo_alerta) {

		RelativeLayout MASTER_RELATIVE = new RelativeLayout(context);
		// The outer container is as wide as the device and half as tall, with the content panel
		// centered in it.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.5));
		MASTER_RELATIVE.setLayoutParams(layoutParams);
		MASTER_RELATIVE.setGravity(Gravity.CENTER);

		RelativeLayout FONDO_Contenido_Completo_RELATIVE = new RelativeLayout(context);
		layoutParams = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), Clase_Configuracion_Alertas.getAlto_Fondo_Background());
		FONDO_Contenido_Completo_RELATIVE.setLayoutParams(layoutParams);

		// Worked example with a total of 1000 px: icon strip 120, icon 84, coloured area 880,
		// title block 264, button height 220, separator 26, and middle text area 880 - (264 + 220
		// + 52) = 344.
		int Tamanio_Total_Alerta = Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes();
		// la imagen del icono, lo dejamos un 12% del alto
		int HEIGHT_IMAGEN = (int) (Tamanio_Total_Alerta * 0.12);

		// redondeamos al alza la imagen y realizamos la transformacion en las
		// otras imagenes de esa medida
		int TAM_IMAGEN = (int) (HEIGHT_IMAGEN * 0.7);
		int TAM_FONDO_WHITE = Tamanio_Total_Alerta - HEIGHT_IMAGEN;
		int tam_titulo = (int) (TAM_FONDO_WHITE * 0.30);
		// Buttons take the full background width, so one button spans the panel and two buttons
		// take half each.
		int ancho_view_dialog = Clase_Configuracion_Alertas.getAncho_Fondo_Background();// Siempre central
		int height_botones = (int) (TAM_FONDO_WHITE * 0.25);



		int separador = (int) (tam_titulo * 0.1);// El espacio entre etiquetas internas, 10%
		// What remains for the text after the title, buttons and two separators are taken from the
		// coloured area; with the numbers above it comes to 344.
		int height_medio = TAM_FONDO_WHITE - (tam_titulo + height_botones + (separador * 2));// Altura fondo blnco + icono menos todo lo demas
		

		LinearLayout FONDO_Completo = new LinearLayout(context);

		FONDO_Completo.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams margenes_completos = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Lo metemos al Top
		margenes_completos.addRule(RelativeLayout.ALIGN_TOP);
		FONDO_Completo.setLayoutParams(margenes_completos);
		// Ensures the panel is at least the configured total height even when the texts are short;
		// longer texts grow it because the height is WRAP_CONTENT.
		FONDO_Completo.setMinimumHeight(Clase_Configuracion_Alertas.getTamanio_Total_Alerta_Con_Bordes());
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_Completo);

		/**************
		 * ****************************** PRIMERO FONDO ICONO ******************************************************
		 **************************/

		LinearLayout FONDO_ICONO = new LinearLayout(context);
		// Top strip as tall as HEIGHT_IMAGEN, holding the small icon at its right edge.
		LinearLayout.LayoutParams LINEAR_Layout_ICONO = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), HEIGHT_IMAGEN);
		// Metemos la imagen a la derecha
		FONDO_ICONO.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		FONDO_ICONO.setLayoutParams(LINEAR_Layout_ICONO);
		FONDO_Completo.addView(FONDO_ICONO);
		

		ImageView imagenIcono_Alerta = new ImageView(context);
		LinearLayout.LayoutParams Imagen_Alerta_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, TAM_IMAGEN);
		Imagen_Alerta_Layout.setMargins(0, 0, 0, 0);
		imagenIcono_Alerta.setLayoutParams(Imagen_Alerta_Layout);
		imagenIcono_Alerta.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagenIcono_Alerta.setAdjustViewBounds(true);
		FONDO_ICONO.addView(imagenIcono_Alerta);
		// Tapping the top icon closes the alert without reporting any button to a listener or to
		// Gestion_Fragment.
		imagenIcono_Alerta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				me.dismiss();
			}
		});

		/************************** FONDO COLOR *******************************************************************/

		LinearLayout FONDO_COLOR_MASTER = new LinearLayout(context);
		FONDO_COLOR_MASTER.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams FONDO_COLOR_LINEAR_LAYOUT = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background(), LinearLayout.LayoutParams.WRAP_CONTENT);
		FONDO_COLOR_MASTER.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		// The coloured block is never shorter than the total size minus the icon strip,
		// TAM_FONDO_WHITE.
		FONDO_COLOR_MASTER.setMinimumHeight(TAM_FONDO_WHITE);
		FONDO_COLOR_MASTER.setLayoutParams(FONDO_COLOR_LINEAR_LAYOUT);
		FONDO_Completo.addView(FONDO_COLOR_MASTER);
		FONDO_COLOR_MASTER.setBackgroundColor(UtilsTemplate.color_fondo_popups);

		ImageView imagenTIPO_Alerta = new ImageView(context);
		// The type icon is 80% of the title block tall and has a 20% top margin; with tam_titulo
		// 264 that is 211 px tall after 52 px of margin.
		LinearLayout.LayoutParams Imagen_TIPO_Alerta_Layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (tam_titulo * 0.8));
		Imagen_TIPO_Alerta_Layout.setMargins(0, (int) (tam_titulo * 0.2), 0, 0);
		imagenTIPO_Alerta.setLayoutParams(Imagen_TIPO_Alerta_Layout);
		imagenTIPO_Alerta.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imagenTIPO_Alerta.setAdjustViewBounds(true);
		
		switch (tipo_alerta_icon) {
		case Tipo_Alerta_Icon_Avise:
			imagenTIPO_Alerta.setImageResource(Config_Static_IMAGES.POPUP_IMAGEN_ALERT);
			break;
		case Tipo_Alerta_Icon_Check:
			imagenTIPO_Alerta.setImageResource(Config_Static_IMAGES.POPUP_IMAGEN_CHECK);
			break;
		case Tipo_Alerta_Icon_Error:
			imagenTIPO_Alerta.setImageResource(Config_Static_IMAGES.POPUP_IMAGEN_ERROR);

			break;
		}
		
		FONDO_COLOR_MASTER.addView(imagenTIPO_Alerta);


		// A 5% side margin on each side of the text block: for a 600 px wide background that is 30
		// px, which leaves a 540 px text width.
		int Padding_Fondo_Texto_Lateral = (int) (Clase_Configuracion_Alertas.getAncho_Fondo_Background() * 0.05);

		/********************
		 * *************************************** FONDO TEXTOS **************************************************************
		 ******************************/
		LinearLayout FONDO_TEXTOS_MASTER = new LinearLayout(context);// INICIO FONDO INTERIOR
		FONDO_TEXTOS_MASTER.setOrientation(LinearLayout.VERTICAL);

		LinearLayout.LayoutParams Linear_Layout_textos = new LinearLayout.LayoutParams(Clase_Configuracion_Alertas.getAncho_Fondo_Background() - (Padding_Fondo_Texto_Lateral * 2), LinearLayout.LayoutParams.WRAP_CONTENT);
		FONDO_TEXTOS_MASTER.setMinimumHeight(height_medio);
		Linear_Layout_textos.setMargins(Padding_Fondo_Texto_Lateral, separador, Padding_Fondo_Texto_Lateral, 0);
		FONDO_TEXTOS_MASTER.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
		FONDO_TEXTOS_MASTER.setLayoutParams(Linear_Layout_textos);

		FONDO_COLOR_MASTER.addView(FONDO_TEXTOS_MASTER);
		

		/**************** (TITULO) muestro el cuerpo del texto ****************/

		TextView TEXTO_TITULO = new TextView(context);
		LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		TEXTO_TITULO.setGravity(Gravity.CENTER);
		TEXTO_TITULO.setLayoutParams(parametros);
		TEXTO_TITULO.setTextColor(Config_Static_COLOR.POPUP_TITULO_TEXT_FONTS);
		TEXTO_TITULO.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
		// Title and body share the same relative size of 15; the title uses the bold font and the
		// body the regular one.
		TEXTO_TITULO.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
		

		TEXTO_TITULO.setText(title);
		FONDO_TEXTOS_MASTER.addView(TEXTO_TITULO);

		/**************** (MENSAJE) muestro el cuerpo del texto ****************/
		TextView TEXTO_MESSAGE = new TextView(context);
		LinearLayout.LayoutParams parametros_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		parametros_message.setMargins(0, separador, 0, 0);
		// Uses align_message, so only the init overload that takes an alignment can move the body
		// text off center.
		TEXTO_MESSAGE.setGravity(align_message);
		TEXTO_MESSAGE.setLayoutParams(parametros_message);
		TEXTO_MESSAGE.setTextColor(Config_Static_COLOR.POPUP_DESCRIPTION_TEXT_FONTS);
		
		TEXTO_MESSAGE.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
		TEXTO_MESSAGE.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));

		TEXTO_MESSAGE.setText(message);
		FONDO_TEXTOS_MASTER.addView(TEXTO_MESSAGE);


		// FONDO BOTONES
		// BOTONES
		switch (tipo_alerta) {
		// 0 Botones
		// 1 Boton
		// 2 Botones

		case 1:// 1 Botón
			TextView TextView_Button_Save = new TextView(context);
			LinearLayout.LayoutParams parametros_Tetos_Botones = new LinearLayout.LayoutParams(ancho_view_dialog, height_botones);
			parametros_Tetos_Botones.setMargins(0, separador, 0, 0);
			TextView_Button_Save.setGravity(Gravity.CENTER);
			TextView_Button_Save.setLayoutParams(parametros_Tetos_Botones);
			TextView_Button_Save.setTextColor(Config_Static_COLOR.POPUP_TEXT_BUTTON_ACTIONS_COLOR);
			TextView_Button_Save.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
			TextView_Button_Save.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_Button_Save.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
			// The label is the string resource named by the map value under key "1", resolved
			// through Obtener_String_Key. For one-button alerts the map therefore needs an entry
			// under "1".
			TextView_Button_Save.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));// El boton 1 de save es el 1
			FONDO_COLOR_MASTER.addView(TextView_Button_Save);
			// Reports button number 1 to the listener together with info_response, or to
			// Gestion_Fragment without it, then closes the alert.
			TextView_Button_Save.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (response_Alert != null) {
						response_Alert.onResponse_alert(	identificador, 1, info_response);
						me.dismiss();
					} else {
						Gestion_Fragment.OptionButtonControl(identificador, 1);// Le pasamos el id alert, el fragment que espera la respuesta
						me.dismiss();
					}
				}
			});

			// Shows the focus colour while the finger is down, and restores the normal colour when
			// it lifts or the gesture is cancelled.
			TextView_Button_Save.setOnTouchListener(new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent evento) {

					if (evento.getAction() == MotionEvent.ACTION_DOWN) {// cuando hacemos click
						TextView_Button_Save.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_FOCUS_COLOR);

					} else {
						if ((evento.getAction() == MotionEvent.ACTION_UP) || (evento.getAction() == MotionEvent.ACTION_CANCEL)) {// cuando se pulsa y se suelta el dedo rapido
							TextView_Button_Save.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
						}
					}
					// devolvemos falso porque si es true el boton no hace
					// click
					return false;
				}
			});

			break;
		case 2:// 2 Botones

			// Each of the two buttons takes half the dialog width; integer division drops the odd
			// pixel, so a 601 px width gives 300 px per button.
			int widthbutton_width = ((ancho_view_dialog + 0) / 2);

			LinearLayout Layout_Botones_Linear = new LinearLayout(context);
			Layout_Botones_Linear.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams Dos_Botones_Layout = new LinearLayout.LayoutParams(ancho_view_dialog, height_botones);
			FONDO_TEXTOS_MASTER.setMinimumHeight(height_medio);

			Dos_Botones_Layout.setMargins(Padding_Fondo_Texto_Lateral, separador, Padding_Fondo_Texto_Lateral, 0);
			Layout_Botones_Linear.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			Layout_Botones_Linear.setLayoutParams(Dos_Botones_Layout);

			FONDO_COLOR_MASTER.addView(Layout_Botones_Linear);

			TextView TextView_Button_Yes = new TextView(context);
			LinearLayout.LayoutParams parametros_Tetos_Botones_Yes = new LinearLayout.LayoutParams(widthbutton_width, height_botones);
			parametros_Tetos_Botones_Yes.setMargins(0, separador, 0, 0);

			TextView_Button_Yes.setGravity(Gravity.CENTER);
			TextView_Button_Yes.setLayoutParams(parametros_Tetos_Botones_Yes);
			TextView_Button_Yes.setTextColor(Config_Static_COLOR.POPUP_TEXT_BUTTON_ACTIONS_COLOR);
			TextView_Button_Yes.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
			TextView_Button_Yes.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			// The first button uses the NO colour pair, while the second button further down uses
			// the plain action colour pair.
			TextView_Button_Yes.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_NO_COLOR);
			TextView_Button_Yes.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("1")));// El boton 1 de save es el 1
			Layout_Botones_Linear.addView(TextView_Button_Yes);
			TextView_Button_Yes.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (response_Alert != null) {
						// Reports 1 for the first button, the same number the single-button case
						// uses.
						response_Alert.onResponse_alert(	identificador, 1, info_response);
						me.dismiss();
					} else {
						Gestion_Fragment.OptionButtonControl(identificador, 1);// Le pasamos el id alert, el fragment que espera la respuesta
						me.dismiss();
					}

				}
			});

			TextView_Button_Yes.setOnTouchListener(new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent evento) {

					if (evento.getAction() == MotionEvent.ACTION_DOWN) {// cuando hacemos click
						TextView_Button_Yes.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_NO_FOCUS_COLOR);
					} else {
						if ((evento.getAction() == MotionEvent.ACTION_UP) || (evento.getAction() == MotionEvent.ACTION_CANCEL)) {// cuando se pulsa y se suelta el dedo rapido
							TextView_Button_Yes.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_NO_COLOR);

						}
					}
					// devolvemos falso porque si es true el boton no hace
					// click
					return false;
				}
			});

			TextView TextView_Button_No = new TextView(context);
			LinearLayout.LayoutParams parametros_Tetos_Botones_No = new LinearLayout.LayoutParams(widthbutton_width, height_botones);
			parametros_Tetos_Botones_No.setMargins(0, separador, 0, 0);

			TextView_Button_No.setGravity(Gravity.CENTER);
			TextView_Button_No.setLayoutParams(parametros_Tetos_Botones_No);
			TextView_Button_No.setTextColor(Config_Static_COLOR.POPUP_TEXT_BUTTON_ACTIONS_COLOR);
			TextView_Button_No.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
			TextView_Button_No.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			TextView_Button_No.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);
			// The second label comes from map key "2", so two-button alerts need entries under
			// both "1" and "2".
			TextView_Button_No.setText(Funciones_Utilidades.Obtener_String_Key(context, Botones.get("2")));// El boton 2 es el de no
			Layout_Botones_Linear.addView(TextView_Button_No);
			TextView_Button_No.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (response_Alert != null) {
						// Reports 2, which is how the receiver tells the second choice apart from
						// the first.
						response_Alert.onResponse_alert(	identificador, 2, info_response);
						me.dismiss();
					} else {
						Gestion_Fragment.OptionButtonControl(identificador, 2);// Le pasamos el id alert, el fragment que espera la respuesta
						me.dismiss();
					}

				}
			});

			TextView_Button_No.setOnTouchListener(new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent evento) {

					if (evento.getAction() == MotionEvent.ACTION_DOWN) {// cuando hacemos click
						TextView_Button_No.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_FOCUS_COLOR);

					} else {
						if ((evento.getAction() == MotionEvent.ACTION_UP) || (evento.getAction() == MotionEvent.ACTION_CANCEL)) {// cuando se pulsa y se suelta el dedo rapido
							TextView_Button_No.setBackgroundColor(Config_Static_COLOR.POPUP_BACKGROUND_BUTTON_ACTIONS_COLOR);

						}
					}
					// devolvemos falso porque si es true el boton no hace
					// click
					return false;
				}
			});

			break;
		}

		MASTER_RELATIVE.addView(FONDO_Contenido_Completo_RELATIVE);

		return MASTER_RELATIVE;

	}

	/********************************************************************************************************************************************
	 * 
	 * TEMPLATE OPTIONS_SYSTEM
	 * 
	 * 
	 *********************************************************************************************************************************************/

	/**
	 * Template Sistema
	 */
	private View CargarVistaOPTION_SYSTEM(int tipo_vista) {

		RelativeLayout MASTER_RELATIVE = new RelativeLayout(context);
		
		// A device-sized container with bottom gravity, so the sheet sits at the bottom of the
		// full-screen window.
		RelativeLayout.LayoutParams Master_RELATIVE_PARAMS = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Master_RELATIVE_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		MASTER_RELATIVE.setLayoutParams(Master_RELATIVE_PARAMS);
		MASTER_RELATIVE.setGravity(Gravity.BOTTOM);

		RelativeLayout FONDO_Contenido_Completo_RELATIVE = new RelativeLayout(context);
		RelativeLayout.LayoutParams Fondo_Completo_Parametros = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getAlto_Fondo_Background());
		Fondo_Completo_Parametros.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		FONDO_Contenido_Completo_RELATIVE.setLayoutParams(Fondo_Completo_Parametros);

		LinearLayout FONDO_LOGO_SUPERIOR = new LinearLayout(context);
		// The upper logo strip covers the top of the content area; tapping it only dismisses the
		// alert.
		RelativeLayout.LayoutParams FONDO_LOGO_SUPERIOR_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Superior());
		FONDO_LOGO_SUPERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		FONDO_LOGO_SUPERIOR_PARAMS.addRule(RelativeLayout.CENTER_HORIZONTAL);
		FONDO_LOGO_SUPERIOR.setLayoutParams(FONDO_LOGO_SUPERIOR_PARAMS);
		FONDO_LOGO_SUPERIOR.setGravity(Gravity.CENTER_HORIZONTAL);
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_LOGO_SUPERIOR);

		FONDO_LOGO_SUPERIOR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
					me.dismiss();

			}
		});

		LinearLayout FONDO_LOGO_INFERIOR = new LinearLayout(context);
		// The lower logo strip sits at the bottom edge and also only dismisses when tapped.
		RelativeLayout.LayoutParams FONDO_LOGO_INFERIOR_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Logo_Inferior());
		FONDO_LOGO_INFERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		FONDO_LOGO_INFERIOR.setLayoutParams(FONDO_LOGO_INFERIOR_PARAMS);
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_LOGO_INFERIOR);
		FONDO_LOGO_INFERIOR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

					me.dismiss();

			}
		});

			
		/**************************FONDO COLOR RELATIVE*******************************************************************/
			RelativeLayout FONDO_MASTER_RELATIVE = new RelativeLayout(context);
			// The coloured panel holds the title, message and buttons. Its padding is the
			// configured border margin on all four sides, so the children sit inside that frame.
			RelativeLayout.LayoutParams FONDO_MASTER_RELATIVE_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes());
			FONDO_MASTER_RELATIVE.setLayoutParams(FONDO_MASTER_RELATIVE_PARAMS);
			FONDO_MASTER_RELATIVE.setBackgroundColor(UtilsTemplate.color_fondo_popups);
			FONDO_MASTER_RELATIVE_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			FONDO_MASTER_RELATIVE.setPadding((int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde(), (int) Clase_Configuracion_Alertas_System.getMargen_Borde());
			FONDO_Contenido_Completo_RELATIVE.addView(FONDO_MASTER_RELATIVE);

			// Loads the configured background image into the panel at the panel's width and
			// height.
			Funciones_Utilidades.Obtener_Image_Template(context, FONDO_MASTER_RELATIVE, 1,  Clase_Configuracion_Alertas_System.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_System.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_System.getTamanio_Total_Alerta_Con_Bordes(), 0 , 4);	

			// The panel was added after the logo strips and so draws over them. The configuration
			// decides whether each strip is raised back in front of it.
			if (Clase_Configuracion_Alertas_System.getLogo_Superior_Front()) {
				FONDO_LOGO_SUPERIOR.bringToFront();
			}
			if (Clase_Configuracion_Alertas_System.getLogo_Inferior_Front()) {
				FONDO_LOGO_INFERIOR.bringToFront();
			}
			
			/*************(TITULO) muestro el cuerpo del texto *********************/
			
			LinearLayout FONDO_INFERIOR = new LinearLayout(context);
			RelativeLayout.LayoutParams FONDO_INFERIOR_PARAMS = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Titulo());
			FONDO_INFERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			FONDO_INFERIOR.setLayoutParams(FONDO_INFERIOR_PARAMS);
			// The title strip needs an id because the message area is placed BELOW it by id.
			FONDO_INFERIOR.setId(Utils.getNumberId());
			FONDO_MASTER_RELATIVE.addView(FONDO_INFERIOR);
			
			

			TextView TEXTO_TITULO = new TextView(context);
			LinearLayout.LayoutParams parametros_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			
			TEXTO_TITULO.setLayoutParams(parametros_message);
			TEXTO_TITULO.setTextColor(Color.BLACK);

			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Titulo(), TEXTO_TITULO, 4, Gravity.CENTER, 0, 0, 0 ,0);
			TEXTO_TITULO.setText(title);
			// A second styling call that receives the title text itself together with a black
			// colour, a size of 12 and the bold font.
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(title, context, Color.BLACK, 12, UtilsTemplate.font_normal_titillium_bold, false, TEXTO_TITULO, 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context),0, Utils.getTamanioMargenTemplatePorcent(context), 0);
			FONDO_INFERIOR.addView(TEXTO_TITULO);
			
			LinearLayout FONDO_MESSAGE_CENTRAL = new LinearLayout(context);
			// The message area is fixed to the configured height; longer text scrolls inside it.
			RelativeLayout.LayoutParams FONDO_MESSAGE_CENTRAL_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message());
			FONDO_MESSAGE_CENTRAL_PARAMS.addRule(RelativeLayout.BELOW, FONDO_INFERIOR.getId());
			FONDO_MESSAGE_CENTRAL.setLayoutParams(FONDO_MESSAGE_CENTRAL_PARAMS);
			FONDO_MASTER_RELATIVE.addView(FONDO_MESSAGE_CENTRAL);
			
			/**************** (SCROLLVIEW) ***************/
			ScrollView SCROLLVIEW_message = new ScrollView(context);
			
			SCROLLVIEW_message.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Message()));
			FONDO_MESSAGE_CENTRAL.addView(SCROLLVIEW_message);
			
			
			LinearLayout FONDO_MESSAGE = new LinearLayout(context);
			RelativeLayout.LayoutParams FONDO_MESSAGE_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			// The bottom margin keeps the message clear of the button area by the configured gap.
			FONDO_MESSAGE_PARAMS.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones());
			FONDO_MESSAGE_PARAMS.addRule(RelativeLayout.BELOW, FONDO_INFERIOR.getId());
			FONDO_MESSAGE.setLayoutParams(FONDO_MESSAGE_PARAMS);
			
			
			
			TextView TEXTO_message = new TextView(context);
			LinearLayout.LayoutParams parametros_message2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			TEXTO_message.setLayoutParams(parametros_message2);
			TEXTO_message.setTextColor(Color.DKGRAY);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Mensaje(), TEXTO_message, 4, Gravity.CENTER, 0, 0, 0, 0);
			
			TEXTO_message.setText(message);
			
			
			/**************** CIERRE MENSAJE TEXTO  ****************/
			
			
			FONDO_MESSAGE.addView(TEXTO_message);
			SCROLLVIEW_message.addView(FONDO_MESSAGE);
			
			
			/******************************************************** FONDO BOTONES **************************************************************************/
			
			LinearLayout FONDO_BOTONES = new LinearLayout(context);//INICIO FONDO INTERIOR
			
			// The button area is pinned to the bottom of the panel with a fixed height; its
			// ScrollView lets lists taller than that area scroll.
			RelativeLayout.LayoutParams FONDO_BOTONES_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones());
			FONDO_BOTONES_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			FONDO_BOTONES.setLayoutParams(FONDO_BOTONES_PARAMS);
			
			FONDO_MASTER_RELATIVE.addView(FONDO_BOTONES);
			
			ScrollView SCROLLVIEW_Botones = new ScrollView(context);
			
			SCROLLVIEW_Botones.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Botones()));
			FONDO_BOTONES.addView(SCROLLVIEW_Botones);
			
			// The button list is built from Botones and Array_Valores_Botones.
			SCROLLVIEW_Botones.addView(VistaArrayBotones_Basic_System());

		

		MASTER_RELATIVE.addView(FONDO_Contenido_Completo_RELATIVE);

		return MASTER_RELATIVE;

	}

	/**
	 * Funcion que forma una lista de botones basicos para optionsystem
	 */
	public View VistaArrayBotones_Basic_System() {
		LinearLayout FRAME_fondo = new LinearLayout(context);

		FRAME_fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		FRAME_fondo.setOrientation(LinearLayout.VERTICAL);
		FRAME_fondo.setGravity(Gravity.LEFT);

		// Loops once per map entry, and i indexes the sorted key array, so row 0 belongs to the
		// smallest numeric key.
		final int tam_array = Integer.valueOf(Botones.size());
		for (int i = 0; i < tam_array; i++) {

			final LinearLayout Fondo_Boton = new LinearLayout(context);

			LinearLayout.LayoutParams parametros_fondo_boton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton());
			parametros_fondo_boton.setMargins((int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), (int) Clase_Configuracion_Alertas_System.getAlto_Margen_Mensaje_Botones(), (int) Clase_Configuracion_Alertas_System.getMargen_Laterales_Botones(), 0);

			Fondo_Boton.setLayoutParams(parametros_fondo_boton);
			Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
			Fondo_Boton.setGravity(Gravity.LEFT);
			
			// Grey until first touched; after that the touch listener replaces the background with
			// the configured button images.
			Fondo_Boton.setBackgroundColor(UtilsTemplate.color_boton_gris);

			Fondo_Boton.setOnTouchListener(new View.OnTouchListener() {

				@SuppressWarnings("deprecation")
				@Override
				public boolean onTouch(View v, MotionEvent evento) {

					if (evento.getAction() == MotionEvent.ACTION_DOWN) {// cuando hacemos click

						// On press, loads the focus image into the row; on release or cancel,
						// loads the normal button image, both sized to the configured button width
						// and height.
						Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button_foco(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0);

					} else {
						if ((evento.getAction() == MotionEvent.ACTION_UP) || (evento.getAction() == MotionEvent.ACTION_CANCEL)) {// cuando se pulsa y se suelta el dedo rapido
							Funciones_Utilidades.Obtener_Image_Template(context, Fondo_Boton, 2, Clase_Configuracion_Alertas_System.getKey_Imagen_Button(), Utils.getTamanioImageDownload(3, context), (int) Clase_Configuracion_Alertas_System.getAnchoBoton(), (int) Clase_Configuracion_Alertas_System.getAlto_Fondo_Boton(), 0, 0);

						}
					}
					// devolvemos falso porque si es true el boton no hace
					// click
					return false;
				}
			});

			// Stays empty unless the entry's JSON says it is a booking button.
			String titulo="";
			
			
			try {
				// Each map value must be a JSON object. A value that fails to parse or has no
				// "tipo" throws JSONException, which is printed, and the row keeps an empty label.
				// A value whose "tipo" is not "booking" also gets no label.
				JSONObject jsonObject = new JSONObject(Botones.get(Array_Valores_Botones[i]));
				if (jsonObject.getString("tipo").equals("booking")) {
					titulo = jsonObject.getString("label_value");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// Copied into a final local so the click listener can capture this row's index.
			final int pos = i;

			Fondo_Boton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Unlike the YESoNO layout, which sends 1 or 2, this reports the zero-based
					// row index and the whole JSON string of the entry instead of info_response.
					if (response_Alert != null) {

						// The listener call and the dismiss are posted to the activity's UI
						// thread.
						me.getActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								response_Alert.onResponse_alert(	identificador, pos, Botones.get(Array_Valores_Botones[pos]));
								me.dismiss();

							}
						});
					} else {

						// Without a listener, the index and the JSON string go to
						// Gestion_Fragment, and the alert closes right away.
						Gestion_Fragment.OptionTabButtonActionExtends(identificador, pos, Botones.get(Array_Valores_Botones[pos]));
						me.dismiss();
					}

				}
			});

			TextView TEXTO_BOTON_ARRAY = new TextView(context);
			LinearLayout.LayoutParams parametros_TEXTO_BOTON_ARRAY = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			TEXTO_BOTON_ARRAY.setLayoutParams(parametros_TEXTO_BOTON_ARRAY);


			TEXTO_BOTON_ARRAY.setTextColor(Color.DKGRAY);
			Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_System.getKey_Font_Button(), TEXTO_BOTON_ARRAY, 4, Gravity.CENTER, 0, 0, 0, 0);
			
			
			TEXTO_BOTON_ARRAY.setText(titulo);
			// Restyles the row label with the label text itself, in white at size 12, with side
			// margins taken from the template percentage.
			Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(titulo, context, Color.WHITE, 12, UtilsTemplate.font_normal_titillium, false, TEXTO_BOTON_ARRAY , 4, Gravity.CENTER, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
			
			Fondo_Boton.addView(TEXTO_BOTON_ARRAY);

			FRAME_fondo.addView(Fondo_Boton);

		}


		return FRAME_fondo;

	}
	

	
	/**
	 * Builds an alert with a title, an editable text box pre-filled with message and at most one
	 * button that sends the typed text back. Its sizes come from Clase_Configuracion_Alertas_Edit.
	 */
	private View CargarAlertaEditCustom(int tipo_vista, int tipo_alerta) {

		Logger.debugSR1_Full("PARQUESPARK", "CargarAlertaEditCustom", "");

		RelativeLayout MASTER_RELATIVE = new RelativeLayout(context);
		// Fills the whole device with the content block centered in it.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		MASTER_RELATIVE.setLayoutParams(layoutParams);
		MASTER_RELATIVE.setGravity(Gravity.CENTER);

		RelativeLayout FONDO_Contenido_Completo_RELATIVE = new RelativeLayout(context);
		layoutParams = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Background());
		FONDO_Contenido_Completo_RELATIVE.setLayoutParams(layoutParams);

		LinearLayout FONDO_LOGO_SUPERIOR = new LinearLayout(context);
		RelativeLayout.LayoutParams FONDO_LOGO_SUPERIOR_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior());
		FONDO_LOGO_SUPERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		FONDO_LOGO_SUPERIOR_PARAMS.addRule(RelativeLayout.CENTER_HORIZONTAL);
		FONDO_LOGO_SUPERIOR.setLayoutParams(FONDO_LOGO_SUPERIOR_PARAMS);
		FONDO_LOGO_SUPERIOR.setGravity(Gravity.CENTER_HORIZONTAL);
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_LOGO_SUPERIOR);

		// Both logo strips only dismiss the alert when tapped; they send no response.
		FONDO_LOGO_SUPERIOR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				me.dismiss();
			}
		});

		CacheImageView CACHE_IMAGE_LOGO_SUPERIOR = new CacheImageView(context);
		CACHE_IMAGE_LOGO_SUPERIOR.setLayoutParams(new LinearLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Superior()));
		FONDO_LOGO_SUPERIOR.addView(CACHE_IMAGE_LOGO_SUPERIOR);

		LinearLayout FONDO_LOGO_INFERIOR = new LinearLayout(context);
		RelativeLayout.LayoutParams FONDO_LOGO_INFERIOR_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Logo_Inferior());
		FONDO_LOGO_INFERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		FONDO_LOGO_INFERIOR.setLayoutParams(FONDO_LOGO_INFERIOR_PARAMS);
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_LOGO_INFERIOR);
		FONDO_LOGO_INFERIOR.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				me.dismiss();

			}
		});

		/**************************FONDO COLOR BLANCO RELATIVE*******************************************************************/
		RelativeLayout FONDO_MASTER_RELATIVE = new RelativeLayout(context);
		// A white panel centered in the content block; the configured border margin pads its
		// contents on every side.
		RelativeLayout.LayoutParams FONDO_MASTER_RELATIVE_PARAMS = new RelativeLayout.LayoutParams(Clase_Configuracion_Alertas_Edit.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Edit.getTamanio_Total_Alerta_Con_Bordes());
		FONDO_MASTER_RELATIVE.setLayoutParams(FONDO_MASTER_RELATIVE_PARAMS);
		FONDO_MASTER_RELATIVE_PARAMS.addRule(RelativeLayout.CENTER_IN_PARENT);
		FONDO_MASTER_RELATIVE.setPadding((int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde(), (int) Clase_Configuracion_Alertas_Edit.getMargen_Borde());
		FONDO_Contenido_Completo_RELATIVE.addView(FONDO_MASTER_RELATIVE);

		FONDO_MASTER_RELATIVE.setBackgroundColor(Color.WHITE);

		/*************
		 * (TITULO) muestro el cuerpo del texto *********************/

		LinearLayout FONDO_INFERIOR = new LinearLayout(context);
		RelativeLayout.LayoutParams FONDO_INFERIOR_PARAMS = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Titulo());
		FONDO_INFERIOR_PARAMS.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		FONDO_INFERIOR.setLayoutParams(FONDO_INFERIOR_PARAMS);
		// A fixed id lets the message area below be placed BELOW the title strip.
		FONDO_INFERIOR.setId(111);
		FONDO_MASTER_RELATIVE.addView(FONDO_INFERIOR);

		TextView TEXTO_TITULO = new TextView(context);
		LinearLayout.LayoutParams parametros_message = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		TEXTO_TITULO.setLayoutParams(parametros_message);
		
		Logger.debugSR1_Full("PARK", "titulo es: " + title, "");
		// The title is drawn in black at size 14 with the regular font, centered.
		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(title, context, Color.BLACK, 14, UtilsTemplate.font_normal_titillium, false, TEXTO_TITULO, 4, Gravity.CENTER, 0, 0, 0, 0);
											
		FONDO_INFERIOR.addView(TEXTO_TITULO);
		
		
		LinearLayout FONDO_MESSAGE_CENTRAL = new LinearLayout(context);
		// The editable area has the configured message height; the ScrollView inside handles
		// overflow.
		RelativeLayout.LayoutParams FONDO_MESSAGE_CENTRAL_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
		FONDO_MESSAGE_CENTRAL_PARAMS.addRule(RelativeLayout.BELOW, FONDO_INFERIOR.getId());
		FONDO_MESSAGE_CENTRAL.setLayoutParams(FONDO_MESSAGE_CENTRAL_PARAMS);
		FONDO_MESSAGE_CENTRAL.setGravity(Gravity.CENTER);
		FONDO_MASTER_RELATIVE.addView(FONDO_MESSAGE_CENTRAL);

		/**************** (SCROLLVIEW) ***************/
		ScrollView SCROLLVIEW_message = new ScrollView(context);

		SCROLLVIEW_message.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message()));
		FONDO_MESSAGE_CENTRAL.addView(SCROLLVIEW_message);

		LinearLayout FONDO_MESSAGE = new LinearLayout(context);
		RelativeLayout.LayoutParams FONDO_MESSAGE_PARAMS = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
		FONDO_MESSAGE.setGravity(Gravity.CENTER);
		// The bottom margin leaves the configured gap between the text box and the button.
		FONDO_MESSAGE_PARAMS.setMargins(0, 0, 0, (int) Clase_Configuracion_Alertas_Edit.getAlto_Margen_Mensaje_Botones());
		FONDO_MESSAGE_PARAMS.addRule(RelativeLayout.BELOW, FONDO_INFERIOR.getId());
		FONDO_MESSAGE.setLayoutParams(FONDO_MESSAGE_PARAMS);

		// Final so the button's click listener can read what the user typed; it starts with
		// message as its text.
		final EditText textView_Message = new EditText(context);
		LinearLayout.LayoutParams parametros_message2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Message());
		textView_Message.setLayoutParams(parametros_message2);
		textView_Message.setBackgroundColor(Color.LTGRAY);
		
		Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(this.message, context, Color.BLACK, 12, UtilsTemplate.font_normal_titillium, false, textView_Message, 5, Gravity.CENTER, 0, 0, 0, 0);
		
		FONDO_MESSAGE.addView(textView_Message);
		SCROLLVIEW_message.addView(FONDO_MESSAGE);
		
		

		
		// tipo_alerta is the size of Botones here. With no entries no button is drawn, and only a
		// single entry gets a button; any other count falls to the empty default.
		if (tipo_alerta != 0) {

			switch (tipo_alerta) {
			
			// 1 Boton
			case 1:

				LinearLayout Fondo_Boton = new LinearLayout(context);
				// One button with the configured width and button height, pinned to the bottom of
				// the panel and centered.
				RelativeLayout.LayoutParams parametros_fondo_boton = new RelativeLayout.LayoutParams((int) Clase_Configuracion_Alertas_Edit.getAnchoBoton(), (int) Clase_Configuracion_Alertas_Edit.getAlto_Fondo_Botones());

				// Solo dentro de botones
				parametros_fondo_boton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM); // nos pega el layout a burde inferior pantalla o padre
				parametros_fondo_boton.addRule(RelativeLayout.CENTER_IN_PARENT);

				Fondo_Boton.setOrientation(LinearLayout.VERTICAL);
				parametros_fondo_boton.setMargins((int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0, (int) Clase_Configuracion_Alertas_Edit.getMargen_Laterales_Botones(), 0);
				Fondo_Boton.setLayoutParams(parametros_fondo_boton);

				Fondo_Boton.setBackgroundColor(UtilsTemplate.color_boton_verde);

				TextView TEXTO_BOTON_ARRAY = new TextView(context);
				LinearLayout.LayoutParams parametros_TEXTO_BOTON_ARRAY = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
				TEXTO_BOTON_ARRAY.setLayoutParams(parametros_TEXTO_BOTON_ARRAY);

				// The raw map value under key "1" is shown as the label; unlike the YESoNO layout
				// it is not looked up as a resource key.
				Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(Botones.get("1"), context, Color.WHITE, 13, UtilsTemplate.font_normal_titillium_bold, true, TEXTO_BOTON_ARRAY , 4, Gravity.CENTER, 0, 0, 0, 0);
				

				// The edit alert always reports button number 1.
				final int pos = 1;

				// Reports pos 1 to response_Alert when one was given to init, otherwise through
				// Gestion_Fragment.
				Fondo_Boton.setOnClickListener(new View.OnClickListener() {

					// Envia el texto escrito en el campo editable
					@Override
					public void onClick(View v) {
						// If reading the field fails, an empty string is sent instead of the typed
						// text.
						String mensajeEDIT = "";
						try {
							 mensajeEDIT = textView_Message.getText().toString();
							 
						} catch (Exception e) {
						}
						if (response_Alert != null) {
							response_Alert.onResponse_alert(identificador, pos, mensajeEDIT);
						} else {
							Gestion_Fragment.OptionTabButtonActionExtends(identificador, pos, mensajeEDIT);
						}
						// Dismisses after either route, so the alert closes whether a listener was
						// given or not.
						me.dismiss();
					}
				});

				
				Fondo_Boton.addView(TEXTO_BOTON_ARRAY);
				FONDO_MASTER_RELATIVE.addView(Fondo_Boton);

				break;

			default:

				break;
			}
		}
		
		MASTER_RELATIVE.addView(FONDO_Contenido_Completo_RELATIVE);

		return MASTER_RELATIVE;

	}

}
