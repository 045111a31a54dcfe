/*
 * Holds one shared, static layout configuration for alert dialogs and turns its fractional sizes
 * into pixel sizes for the current device. Most sizes are stored as fractions of the device width.
 * The constructor or the setters write those fractions, init scales them by device width and
 * height and caches the derived totals, and the size getters split those totals among title,
 * message and buttons. Every field is static, so all instances and callers share one configuration
 * and the last write wins. Run init, with a context and a non-empty button map, before reading the
 * derived heights.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_System_Modified {
	/**
	 * Maps button keys to button text; its size multiplies the per-button height in init and
	 * divides the border share in getAlto_Fondo_Boton.
	 */
	private static TreeMap<String, String> Botones;
	private static double Ancho_Fondo_Background = 1.0;

	/**
	 * Evaluated once at class load from the 1.0 default, giving 0.8; later changes to the width
	 * fraction do not update it.
	 */
	private static double Alto_Fondo_Background = Ancho_Fondo_Background * 0.8;

	private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;

	private static String Key_Imagen_Background = "POPUP_BACKGROUND_LIST_IMAGE";

	private static String Key_Font_Mensaje = "POPUP_BODY_FONT";

	private static String Key_Font_Titulo = "POPUP_TITLE_FONT";

	private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";

	private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";

	private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";		

	private static double Tamanio_Total_Alerta_Con_Bordes;
	private static double Tamanio_Total_Fondo;

	private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";

	/**
	 * Section heights are fractions of the scaled alert height, which init takes as
	 * Alto_Fondo_Background times device width.
	 */
	private static double Alto_Fondo_Botones = 0.19;

	private static double Alto_Fondo_Message;

	private static double Alto_Fondo_Titulo = 0.15;

	private static double Alto_Fondo_Logo_Superior_Fijo;

	private static double Alto_Fondo_Logo_Inferior_Fijo;

	private static double Alto_Fondo_Logo_Superior;

	private static double Alto_Fondo_Logo_Inferior;  
	
	private static double Margen_Entre_Botones = 0.1;

	private static double Margen_Laterales_Botones;

	private static double Margen_Borde = 0.05; 

	/**
	 * Pixel width of both side borders, 2 × Margen_Borde × device width, set by init; the section
	 * getters spread it over title, message and buttons in proportion to their fractions.
	 */
	private static double Margen_Borde_Size = 0;
	
	/**
	 * Sum of the button, message and title fractions, set by init; it stays 0 until then, and the
	 * section getters divide by it.
	 */
	private static double Tamanio_Suma_Interior = 0;

	private static Context context;

	private static boolean Logo_Superior_Front = true;

	private static boolean Logo_Inferior_Front = false;
	
	/**
	 * Extra height that init gives the button area: the content-versus-base difference plus the
	 * base share no section claims.
	 */
	private static double Tamanio_aniadido = 0;
	
	/**
	 * The same difference without the unclaimed share; getAlto_Fondo_Background adds it to the
	 * scaled height.
	 */
	private static double Tamanio_aniadido_sin_extra = 0;
	
	/**
	 * Fraction trimmed from each button's height and used as the gap between message and buttons.
	 */
	private static double Alto_Margen_Alto_Botones = 0.2;



	/**
	 * Writes every argument into the shared static fields, so each new instance replaces the
	 * configuration for all users; it does not run init, so cached pixel sizes stay from the last
	 * init until init runs again.
	 */
	public Clase_Configuracion_Alertas_System_Modified(
			double ancho_fondo_background, double alto_fondo_background, int tipo_animacion, String key_imagen_background,
			String key_font_mensaje, String key_font_titulo, String key_font_button, String key_imagen_button, 
			String key_imagen_button_foco, String key_imagen_logo, double alto_fondo_botones, double alto_fondo_message,
			double alto_fondo_titulo, TreeMap<String, String> botones, double alto_fondo_logo_superior,
			double alto_fondo_logo_inferior, double margen_entre_botones, double margen_laterales_botones,
			boolean logo_superior_front, boolean logo_inferior_front, Context context) {

		Ancho_Fondo_Background = ancho_fondo_background;

		Alto_Fondo_Background = alto_fondo_background;

		Tipo_Animacion = tipo_animacion;

		Key_Imagen_Background = key_imagen_background;

		Key_Font_Mensaje = key_font_mensaje;

		Key_Font_Titulo = key_font_titulo;

		Key_Font_Button = key_font_button;    

		Key_Imagen_Button = key_imagen_button;

		Key_Imagen_Button_foco = key_imagen_button_foco;		

		Key_Imagen_Logo = key_imagen_logo;

		Alto_Fondo_Botones = alto_fondo_botones;

		Alto_Fondo_Message = alto_fondo_message; 
		
		Alto_Fondo_Titulo = alto_fondo_titulo; 

		Alto_Fondo_Logo_Inferior = alto_fondo_logo_inferior;

		Botones = botones;

		Alto_Fondo_Logo_Superior = alto_fondo_logo_superior;        

		Margen_Entre_Botones = margen_entre_botones;

		Margen_Laterales_Botones = margen_laterales_botones;

		Logo_Superior_Front = logo_superior_front;

		Logo_Inferior_Front = logo_inferior_front;

		Clase_Configuracion_Alertas_System_Modified.context = context;
	}

	public static void init(Context context, TreeMap<String, String> botones, double AltoAlertaInicial) {
	

		Clase_Configuracion_Alertas_System_Modified.context = context;


		Botones = botones;


		// Base height in pixels; it scales by device width, not height, e.g. 0.8 × 1000 = 800.
		double TamanioAltoAlertaInicial = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context);

		// Height the content asks for, with each button counted once per map entry: 2 buttons at
		// 0.19, title 0.15 and message 0.3 over 800 px give 304 + 120 + 240 = 664.
		double sumaTotal = Alto_Fondo_Botones*Botones.size()*TamanioAltoAlertaInicial +
				Alto_Fondo_Titulo*TamanioAltoAlertaInicial + Alto_Fondo_Message*TamanioAltoAlertaInicial + 
				Alto_Fondo_Logo_Superior_Fijo*TamanioAltoAlertaInicial + Alto_Fondo_Logo_Inferior_Fijo * TamanioAltoAlertaInicial;  

		Log.d("ALERTAS", "sumaTotal: "+sumaTotal);

		// When the content is taller than the screen, the difference is taken against the device
		// height, so the alert is capped at it.
		if(sumaTotal > Utils.getHeightDevice(Clase_Configuracion_Alertas_System_Modified.context)){
			
			Tamanio_aniadido = Utils.getHeightDevice(Clase_Configuracion_Alertas_System_Modified.context)-TamanioAltoAlertaInicial;
			
			Tamanio_aniadido_sin_extra = Tamanio_aniadido;
			// Adds the base share not claimed by any section; with fractions summing to 0.64 that
			// is 0.36 × 800 = 288.
			Tamanio_aniadido = Tamanio_aniadido + (1.0 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial; 
			
			Margen_Borde_Size = (2 * Margen_Borde * Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context));
			
			Tamanio_Total_Fondo = Alto_Fondo_Background * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context));
			
			// Works out to the device height minus the fixed-logo share, since the section part,
			// the unclaimed share and the difference add back to the screen height.
			Tamanio_Total_Alerta_Con_Bordes = (Alto_Fondo_Background * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context))) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;
			
			Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);			
			
		}else {
			Log.d("ALERTAS", "sumaTotal: "+sumaTotal);
			Log.d("ALERTAS", "TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
			// Both inner branches end with the same values: the difference sumaTotal minus base,
			// and that difference plus the unclaimed share, e.g. 664 − 800 = −136 and −136 + 288 =
			// 152.
			if(sumaTotal<TamanioAltoAlertaInicial){
				Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
				double margen_real = (1.0 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial + Tamanio_aniadido;
				Log.d("ALERTAS", " if margen_real: "+margen_real);
				Log.d("ALERTAS", " if Tamanio_aniadido: "+Tamanio_aniadido);
				
				Tamanio_aniadido = margen_real;
				// This is the difference without the extra, so the background matches the alert
				// total.
				Tamanio_aniadido_sin_extra = sumaTotal - TamanioAltoAlertaInicial;
	
				Log.d("ALERTAS", " if Tamanio_aniadido: "+Tamanio_aniadido);				
				Log.d("ALERTAS", "if TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
			}else {
				Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;	
				Tamanio_aniadido_sin_extra = Tamanio_aniadido;
				Log.d("ALERTAS", " else Tamanio_aniadido: "+Tamanio_aniadido);				
				Log.d("ALERTAS", "else TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
				Tamanio_aniadido = Tamanio_aniadido + (1.0 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial; 
			}


			// With Margen_Borde 0.05 on a 1000 px wide device this is 100 px.
			Margen_Borde_Size = (2 * Margen_Borde * Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context));
			
			Tamanio_Total_Fondo = Alto_Fondo_Background * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context));
			
			// Here the total equals sumaTotal less the fixed-logo share; in the example 800 × 0.64
			// + 152 = 512 + 152 = 664.
			Tamanio_Total_Alerta_Con_Bordes = (Alto_Fondo_Background * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Modified.context))) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo)  + Tamanio_aniadido;

			Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
			Log.d("ALERTAS", " getAlto_Fondo_Background(): "+getAlto_Fondo_Background());
			Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: "+Tamanio_Total_Alerta_Con_Bordes);
			Log.d("ALERTAS", " Tamanio_Total_Fondo: "+Tamanio_Total_Fondo);

			
		}
	}
	
	/**
	 * Cached by init and truncated toward zero by the cast.
	 */
	public static int getTamanio_Total_Alerta_Con_Bordes() {
		return (int) Tamanio_Total_Alerta_Con_Bordes;
	}


	public static int getAncho_Fondo_Background() {
		return (int)(Ancho_Fondo_Background * (Utils.getWidthDevice(context)));
	}

	public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
		Ancho_Fondo_Background = ancho_Fondo_Background;
	}

	/**
	 * Base height plus the bare difference, so it equals sumaTotal, or the device height when
	 * content overflows: 800 − 136 = 664. It reads values cached by init, so setters take effect
	 * only after init runs again.
	 */
	public static int getAlto_Fondo_Background() {
		return (int)(Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra);
	}

	public static void setAlto_Fondo_Background(double alto_alerta_Fondo_Background) {
		Alto_Fondo_Background = alto_alerta_Fondo_Background;
	}

	/**
	 * The context argument is not read.
	 */
	public static int getTipoAnimacion(Context mContext) {
		return Tipo_Animacion;
	}

	public static void setTipoAnimacion(int tipo_animacion) {
		Tipo_Animacion = tipo_animacion;
	}

	public static String getKey_Imagen_Background() {

		return Key_Imagen_Background;
	}

	public static void setKey_Imagen_Background(String key_imagen_Background) {
		Key_Imagen_Background = key_imagen_Background;
	}

	public static String getKey_Font_Mensaje() {
		return Key_Font_Mensaje;
	}

	public static void setKey_Font_Mensaje(String key_Font_Mensaje) {
		Key_Font_Mensaje = key_Font_Mensaje;
	}

	public static String getKey_Font_Titulo() {
		return Key_Font_Titulo;
	}

	public static void setKey_Font_Titulo(String key_Font_Titulo) {
		Key_Font_Titulo = key_Font_Titulo;
	}

	public static String getKey_Font_Button() {
		return Key_Font_Button;
	}

	public static void setKey_Font_Button(String key_Font_Button) {
		Key_Font_Button = key_Font_Button;
	}

	public static String getKey_Imagen_Button() {
		return Key_Imagen_Button;
	}

	public static void setKey_Imagen_Button_foco(String key_Imagen_Button_foco) {
		Key_Imagen_Button_foco = key_Imagen_Button_foco;
	}
	
	public static String getKey_Imagen_Button_foco() {
		return Key_Imagen_Button_foco;
	}
	
	public static void setKey_Imagen_Button(String key_Imagen_Button) {
		Key_Imagen_Button = key_Imagen_Button;
	}	

	public static String getKey_Imagen_Logo() {
		return Key_Imagen_Logo;
	}

	public static void setKey_Imagen_Logo(String key_Imagen_Logo) {
		Key_Imagen_Logo = key_Imagen_Logo;
	}


	/**
	 * Button area: its share of the scaled height minus its proportional part of the border width,
	 * plus the extra height from init. Example: 152 − 0.19/0.64 × 100 ≈ 122.3, plus 152 gives
	 * about 274.3. Before init the ratio term is 0.19/0 × 0, which is NaN.
	 */
	public static double getAlto_Fondo_Botones() {
		return ((Tamanio_Total_Fondo * Alto_Fondo_Botones) 
				- ((Alto_Fondo_Botones) / (Tamanio_Suma_Interior)) * (Margen_Borde_Size) ) + Tamanio_aniadido;

	}

	/**
	 * Writes the same field as setAlto_Fondo_Boton.
	 */
	public static void setAlto_Fondo_Botones(double alto_fondo_Boton) {
		Alto_Fondo_Botones = alto_fondo_Boton;
	}

	/**
	 * Height of one button: the border share is spread over the button count, then
	 * Alto_Margen_Alto_Botones is trimmed off. With 2 buttons, 152 − 29.7/2 ≈ 137.2, less 20% ≈
	 * 109.7. Botones must be set, since its size is read.
	 */
	public static double getAlto_Fondo_Boton() {

		double alto = ((Tamanio_Total_Fondo * Alto_Fondo_Botones) 
				- ((Alto_Fondo_Botones) / (Tamanio_Suma_Interior))
				* (Margen_Borde_Size / Botones.size()));
		
		return alto - (Alto_Margen_Alto_Botones * alto);			
	}

	public static void setAlto_Fondo_Boton(double alto_fondo_boton) {
		Alto_Fondo_Botones = alto_fondo_boton;
	}

	/**
	 * Message area, without the extra height: 240 − 0.3/0.64 × 100 ≈ 193.1. The border deductions
	 * of the title, message and button areas together equal Margen_Borde_Size.
	 */
	public static double getAlto_Fondo_Message() {

		return ((Tamanio_Total_Fondo * Alto_Fondo_Message) 
				- ((Alto_Fondo_Message) / (Tamanio_Suma_Interior)) * (Margen_Borde_Size) ) ;
	}

	public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Alto_Botones1) {
		Alto_Margen_Alto_Botones = Alto_Margen_Alto_Botones1;		
	}
	
	/**
	 * Gap above the buttons: the trim fraction times the button area before the extra height, e.g.
	 * 0.2 × 122.3 ≈ 24.5.
	 */
	public static double getAlto_Margen_Mensaje_Botones() {		
		return Alto_Margen_Alto_Botones * ((Tamanio_Total_Fondo * Alto_Fondo_Botones) 
											- ((Alto_Fondo_Botones) / (Tamanio_Suma_Interior)) * (Margen_Borde_Size));
	}
	
	public static void setAlto_Fondo_Message(double alto_fondo_message1) {
		Alto_Fondo_Message = alto_fondo_message1;
	}

	/**
	 * Title area by the same rule: 120 − 0.15/0.64 × 100 ≈ 96.6.
	 */
	public static double getAlto_Fondo_Titulo() {
		return ((Tamanio_Total_Fondo * Alto_Fondo_Titulo) 
				- ((Alto_Fondo_Titulo) / (Tamanio_Suma_Interior))
				* (Margen_Borde_Size));
	}

	public static void setAlto_Fondo_Titulo(double alto_fondo_titulo) {
		Alto_Fondo_Titulo = alto_fondo_titulo;
	}


	public static void setBotones(TreeMap<String, String> botones) {
		Botones = botones;
	}

	public static TreeMap<String, String> getBotones() {
		return Botones;
	}
	/**
	 * Returns the text for key, or null when the map is empty or lacks the key; Botones must not
	 * be null.
	 */
	public static String Obtener_Boton(String key) {
		String Texto = null;
		if(!Botones.isEmpty()){
			if(Botones.containsKey(key)){		        	
				Texto = Botones.get(key);	            
			}
		}
		return Texto;
	}

	/**
	 * Computed each call from the current fractions and device width rather than from init's
	 * cache, so its setter applies at once.
	 */
	public static double getAlto_Fondo_Logo_Superior() {
		return (Alto_Fondo_Logo_Superior * (Alto_Fondo_Background * (Utils.getWidthDevice(context))));
	}

	public static void setAlto_Fondo_Logo_Superior(double alto_fondo_logo_superior) {
		Alto_Fondo_Logo_Superior = alto_fondo_logo_superior;
	}

	public static double getAlto_Fondo_Logo_Inferior() {
		return (Alto_Fondo_Logo_Inferior * (Alto_Fondo_Background * (Utils.getWidthDevice(context))));
	}

	public static void setAlto_Fondo_Logo_Inferior_(double alto_fondo_logo_inferior_) {
		Alto_Fondo_Logo_Inferior = alto_fondo_logo_inferior_;
	}

	/**
	 * Returned as the raw fraction, unlike the side margin, which is scaled by device width.
	 */
	public static double getMargen_Entre_Botones() {
		return Margen_Entre_Botones;
	}

	public static void Margen_Entre_Botones(double margen_entre_Botones) {
		Margen_Entre_Botones = margen_entre_Botones;
	}

	public static double getMargen_Laterales_Botones() {    	
		return Margen_Laterales_Botones * (Utils.getWidthDevice(context));
	}

	public static void Margen_Laterales_Botones_(double margen_Laterales_Botones_) {
		Margen_Laterales_Botones = margen_Laterales_Botones_;
	}

	public static double getMargen_Borde() {
		return (Margen_Borde * (Utils.getWidthDevice(context)));
	}

	public static void setMargen_Borde(double margen_Borde_) {
		Margen_Borde = margen_Borde_;
	}

	public static Context getcontext() {
		return context;
	}

	public static void setcontext(Context context1) {
		context = context1;
	}

	public static boolean getLogo_Superior_Front() {		
		return Logo_Superior_Front;
	}

	public static void setLogo_Superior_Front(boolean logo_Superior_Front1) {
		Logo_Superior_Front = logo_Superior_Front1;
	}

	public static boolean getLogo_Inferior_Front() {
		return Logo_Inferior_Front;
	}

	public static void setLogo_Inferior_Front(boolean logo_Inferior_Front1) {
		Logo_Inferior_Front = logo_Inferior_Front1;
	}
	
	/**
	 * Usable button width: background width minus both borders and both side margins; with width
	 * 1000, border 0.05 and side margin 0.05 it is 1000 − 100 − 100 = 800.
	 */
	public static double getAnchoBoton(){		
		double margen = (2 * Margen_Borde *
				(Utils.getWidthDevice(context))) +
				(getMargen_Laterales_Botones() * 2);		
			
		double Ancho = getAncho_Fondo_Background() - margen;    					
		
		return Ancho;		
	}

}
