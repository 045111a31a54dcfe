/*
 * Holds the size fractions, animation type and resource keys for an alert with up to two buttons,
 * all in static fields shared by the whole process, and turns the fractions into pixel sizes from
 * the device width. init must run first. It picks the box width for the current template, stores
 * the context and the button map, and caches the totals that the section-height getters divide by.
 * The constructor and every setter write the same static fields, so the last writer wins for all
 * callers. The button map serves both lookup by name and the button-width calculation.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class Clase_Configuracion_Alertas_Edit {

	/**
	 * These are fractions of the device width. The height is also measured against the width
	 * rather than the device height, so the box keeps a 1.2 ratio on any screen shape.
	 */
	private static double Ancho_Fondo_Background = 0.9 ;
	private static double Alto_Fondo_Background = (1.2 * Ancho_Fondo_Background) ;

	private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
	/**
	 * This is the share of the message section cut off as the gap above the buttons.
	 * getAlto_Fondo_Message keeps 94% and getAlto_Margen_Mensaje_Botones returns the other 6%.
	 */
	private static double Alto_Margen_Mensaje_Botones = 0.06 ;
	/**
	 * This is the fraction of device width on one side. init doubles it into Margen_Borde_Size,
	 * which the three sections share out between them.
	 */
	private static double Margen_Borde = 0.03 ;
	private static double Margen_Entre_Botones = 0.03 ;


	//Keys de Definicion
	private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE" ;
	private static String Key_Font_Mensaje = "POPUP_BODY_FONT" ;
	private static String Key_Font_Titulo = "POPUP_TITLE_FONT" ;
	private static String Key_Font_Button_OK = "POPUP_OK_BUTTON_FONT" ;
	private static String Key_Font_Button_YES = "POPUP_YES_BUTTON_FONT" ;
	private static String Key_Font_Button_NO = "POPUP_NO_BUTTON_FONT" ;
	private static String Key_Font_Button_OK_Foco = "POPUP_OK_BUTTON_SELECTED_FONT" ;
	private static String Key_Font_Button_YES_Foco = "POPUP_YES_BUTTON_SELECTED_FONT" ;
	private static String Key_Font_Button_NO_Foco = "POPUP_NO_BUTTON_SELECTED_FONT" ;
	private static String Key_Imagen_Button_OK = "POPUP_OK_BUTTON_IMAGE";
	private static String Key_Imagen_Button_YES = "POPUP_YES_BUTTON_IMAGE";
	private static String Key_Imagen_Button_NO = "POPUP_NO_BUTTON_IMAGE";
	private static String Key_Imagen_Button_foco_OK = "POPUP_OK_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Button_foco_YES = "POPUP_YES_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Button_foco_NO = "POPUP_NO_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";

	/**
	 * These are section heights as fractions of the total background height. init caches their sum
	 * (0.6 by default) in Tamanio_Suma_Interior, and each section takes a share of the border
	 * equal to its fraction over that sum.
	 */
	private static double Alto_Fondo_Botones= 0.15 ;
	private static double Alto_Fondo_Titulo = 0.2 ;
	private static double Alto_Fondo_Message = 0.25 ;
	private static double Alto_Fondo_Logo_Superior = 0.2 ;
	private static double Alto_Fondo_Logo_Inferior = 0.2 ;
	/**
	 * This fraction of device width is added beside the border on each side of the buttons in
	 * getAnchoBoton.
	 */
	private static double Margen_Laterales_Botones = 0.0 ; 
	private static boolean Logo_Superior_Front = false ;
	private static boolean Logo_Inferior_Front= false ;
	/**
	 * The caller's map is stored as a reference, so the caller's later changes show here. Its
	 * size() decides how getAnchoBoton splits the width.
	 */
	private static TreeMap<String, String> Botones;
	/**
	 * Every getter that calls Utils.getWidthDevice reads this context. It stays null until init,
	 * the constructor or setcontext sets it.
	 */
	private static Context context = null;


	/**
	 * Worked example for a vertical template on a 1000 px wide device: width fraction 0.9, height
	 * fraction 1.08, border 2×0.03×1000 = 60, total 1080, section sum 0.6, alert with borders
	 * 1080×0.6 = 648. These cached values are computed only here. Later changes to the fractions
	 * or the context reach them only at the next init.
	 */
	public static void init(Context context, TreeMap<String, String> botonesParaMostrar){

		// Vertical templates get a box 90% of the device width and others 60%. In both cases the
		// height stays at 1.2 times the width fraction.
		if (TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())){
			Ancho_Fondo_Background = 0.9 ;
			Alto_Fondo_Background = (1.2 * Ancho_Fondo_Background) ;
		}else{
			Ancho_Fondo_Background = 0.6 ;
			Alto_Fondo_Background = (1.2 * Ancho_Fondo_Background) ;
		}

		Clase_Configuracion_Alertas_Edit.context = context;
		Botones=botonesParaMostrar;
		Margen_Borde_Size = (2*Margen_Borde)* Utils.getWidthDevice(Clase_Configuracion_Alertas_Edit.context);
		Tamanio_Total_Fondo = Alto_Fondo_Background* Utils.getWidthDevice(Clase_Configuracion_Alertas_Edit.context);
		Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);
		Tamanio_Suma_Interior = Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo;
		
	}
	
	/**
	 * Creating an instance only overwrites the shared static configuration, and the object holds
	 * no state of its own. Margen_Borde, Alto_Margen_Mensaje_Botones and the values cached by init
	 * are left as they were.
	 */
	public Clase_Configuracion_Alertas_Edit(double ancho_Fondo_Background,
			double alto_Fondo_Background, int tipo_Animacion,
			String key_Imagen_Background, String key_Font_Mensaje,
			String key_Font_Titulo, String key_Font_Button_OK,
			String key_Font_Button_YES, String key_Font_Button_NO,
			String key_Font_Button_OK_Foco, String key_Font_Button_YES_Foco,
			String key_Font_Button_NO_Foco, String key_Imagen_Button_OK,
			String key_Imagen_Button_YES, String key_Imagen_Button_NO,
			String key_Imagen_Button_foco_OK, String key_Imagen_Button_foco_YES,
			String key_Imagen_Button_foco_NO, String key_Imagen_Logo,
			double alto_Fondo_Botones, double alto_Fondo_Message,
			double alto_Fondo_Titulo, TreeMap<String, String> botones,
			double alto_Fondo_Logo_Superior, double alto_Fondo_Logo_Inferior,
			double margen_Entre_Botones, double margen_Laterales_Botones,
			boolean logo_Superior_Front, boolean logo_Inferior_Front, Context context) {

		super();
		Ancho_Fondo_Background = ancho_Fondo_Background;
		Alto_Fondo_Background = alto_Fondo_Background;
		Tipo_Animacion = tipo_Animacion;
		Key_Imagen_Background = key_Imagen_Background;
		Key_Font_Mensaje = key_Font_Mensaje;
		Key_Font_Titulo = key_Font_Titulo;
		Key_Font_Button_OK = key_Font_Button_OK;
		Key_Font_Button_YES = key_Font_Button_YES;
		Key_Font_Button_NO = key_Font_Button_NO;
		Key_Font_Button_OK_Foco = key_Font_Button_OK_Foco;
		Key_Font_Button_YES_Foco = key_Font_Button_YES_Foco;
		Key_Font_Button_NO_Foco = key_Font_Button_NO_Foco;
		Key_Imagen_Button_OK = key_Imagen_Button_OK;
		Key_Imagen_Button_YES = key_Imagen_Button_YES;
		Key_Imagen_Button_NO = key_Imagen_Button_NO;
		Key_Imagen_Button_foco_OK = key_Imagen_Button_foco_OK;
		Key_Imagen_Button_foco_YES = key_Imagen_Button_foco_YES;
		Key_Imagen_Button_foco_NO = key_Imagen_Button_foco_NO;
		Key_Imagen_Logo = key_Imagen_Logo;
		Alto_Fondo_Botones = alto_Fondo_Botones;
		Alto_Fondo_Message = alto_Fondo_Message;
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
		Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
		Botones = botones;
		Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
		Margen_Entre_Botones = margen_Entre_Botones;
		Margen_Laterales_Botones = margen_Laterales_Botones;
		Logo_Superior_Front = logo_Superior_Front;
		Logo_Inferior_Front = logo_Inferior_Front;
		Clase_Configuracion_Alertas_Edit.context = context;
	}

	public static String getKey_Imagen_Button_OK() {
		return Key_Imagen_Button_OK;
	}

	public static void setKey_Imagen_Button_OK(String key_Imagen_Button_OK) {
		Key_Imagen_Button_OK = key_Imagen_Button_OK;
	}

	public static String getKey_Imagen_Button_YES() {
		return Key_Imagen_Button_YES;
	}

	public static void setKey_Imagen_Button_YES(String key_Imagen_Button_YES) {
		Key_Imagen_Button_YES = key_Imagen_Button_YES;
	}

	public static String getKey_Imagen_Button_NO() {
		return Key_Imagen_Button_NO;
	}

	public static void setKey_Imagen_Button_NO(String key_Imagen_Button_NO) {
		Key_Imagen_Button_NO = key_Imagen_Button_NO;
	}

	public static String getKey_Imagen_Button_foco_OK() {
		return Key_Imagen_Button_foco_OK;
	}

	public static void setKey_Imagen_Button_foco_OK(
			String key_Imagen_Button_foco_OK) {
		Key_Imagen_Button_foco_OK = key_Imagen_Button_foco_OK;
	}

	public static String getKey_Imagen_Button_foco_YES() {
		return Key_Imagen_Button_foco_YES;
	}

	public static void setKey_Imagen_Button_foco_YES(
			String key_Imagen_Button_foco_YES) {
		Key_Imagen_Button_foco_YES = key_Imagen_Button_foco_YES;
	}

	public static String getKey_Imagen_Button_foco_NO() {
		return Key_Imagen_Button_foco_NO;
	}

	public static void setKey_Imagen_Button_foco_NO(
			String key_Imagen_Button_foco_NO) {
		Key_Imagen_Button_foco_NO = key_Imagen_Button_foco_NO;
	}

	public static String getKey_Font_Button_OK() {
		return Key_Font_Button_OK;
	}

	public static void setKey_Font_Button_OK(String key_Font_Button_OK) {
		Key_Font_Button_OK = key_Font_Button_OK;
	}

	public static String getKey_Font_Button_YES() {
		return Key_Font_Button_YES;
	}

	public static void setKey_Font_Button_YES(String key_Font_Button_YES) {
		Key_Font_Button_YES = key_Font_Button_YES;
	}

	public static String getKey_Font_Button_NO() {
		return Key_Font_Button_NO;
	}

	public static void setKey_Font_Button_NO(String key_Font_Button_NO) {
		Key_Font_Button_NO = key_Font_Button_NO;
	}

	public static String getKey_Font_Button_OK_Foco() {
		return Key_Font_Button_OK_Foco;
	}

	public static void setKey_Font_Button_OK_Foco(String key_Font_Button_OK_Foco) {
		Key_Font_Button_OK_Foco = key_Font_Button_OK_Foco;
	}

	public static String getKey_Font_Button_YES_Foco() {
		return Key_Font_Button_YES_Foco;
	}

	public static void setKey_Font_Button_YES_Foco(
			String key_Font_Button_YES_Foco) {
		Key_Font_Button_YES_Foco = key_Font_Button_YES_Foco;
	}

	public static String getKey_Font_Button_NO_Foco() {
		return Key_Font_Button_NO_Foco;
	}

	public static void setKey_Font_Button_NO_Foco(String key_Font_Button_NO_Foco) {
		Key_Font_Button_NO_Foco = key_Font_Button_NO_Foco;
	}

	public static int getTamanio_Total_Alerta_Con_Bordes() {
		return (int)Tamanio_Total_Alerta_Con_Bordes;
	}

	/**
	 * The product is truncated to an int, e.g. 1000 × 0.9 = 900.
	 */
	public static int getAncho_Fondo_Background() {
		return (int)(Utils.getWidthDevice(context)*Ancho_Fondo_Background) ;
	}

	public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
		Ancho_Fondo_Background = ancho_Fondo_Background;
	}

	public static int getAlto_Fondo_Background() {
		return (int)(Utils.getWidthDevice(context)*Alto_Fondo_Background);
	}

	public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
		Alto_Fondo_Background = alto_Fondo_Background;
	}

	/**
	 * The context argument is ignored.
	 */
	public static int getTipoAnimacion(Context context) {
		return Tipo_Animacion ;
	}

	public static void setTipoAnimacion(int tipoAnimacion) {
		Tipo_Animacion = tipoAnimacion;
	}

	public static String getKey_Imagen_Background() {
		return Key_Imagen_Background;
	}

	public static void setKey_Imagen_Background(String key_Imagen_Background) {
		Key_Imagen_Background = key_Imagen_Background;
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

	public static String getKey_Imagen_Logo() {
		return Key_Imagen_Logo;
	}

	public static void setKey_Imagen_Logo(String key_Imagen_Logo) {
		Key_Imagen_Logo = key_Imagen_Logo;
	}

	/**
	 * The result is the section height minus its share of the border. In the init example,
	 * 0.15×1080 − (0.15/0.6)×60 = 162 − 15 = 147, and the three sections together come to 648 − 60
	 * = 588. Before init both cached values are 0, so the share is Infinity × 0 and the result is
	 * NaN.
	 */
	public static double getAlto_Fondo_Botones() {
		return ((Alto_Fondo_Botones*Tamanio_Total_Fondo)-((Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size)) ;
	}

	public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
		Alto_Fondo_Botones = alto_Fondo_Botones;
	}

	/**
	 * The border is shared out as for the buttons, then 6% is taken off: 270 − 25 = 245, and 245 ×
	 * 0.94 ≈ 230.3.
	 */
	public static double getAlto_Fondo_Message() {
		double resta = ((Alto_Fondo_Message*Tamanio_Total_Fondo)-((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size)) ;
		return resta-(Alto_Margen_Mensaje_Botones*resta) ;
	}

	public static void setAlto_Margen_Mensaje_Botones(double margen) {
		Alto_Margen_Mensaje_Botones = margen ;
	}	

	/**
	 * This is the part removed from the message section, 245 × 0.06 = 14.7. Added to
	 * getAlto_Fondo_Message, it gives the whole section.
	 */
	public static double getAlto_Margen_Mensaje_Botones() {
		return Alto_Margen_Mensaje_Botones*((Alto_Fondo_Message*Tamanio_Total_Fondo)-((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size)) ;
	}

	public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
		Alto_Fondo_Message = alto_Fondo_Message;
	}

	/**
	 * In the init example this is 0.2 × 1080 − (0.2/0.6) × 60 = 216 − 20 = 196.
	 */
	public static double getAlto_Fondo_Titulo() {
		return ((Alto_Fondo_Titulo*Tamanio_Total_Fondo)-((Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size)) ;
	}

	public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
	}

	public static void setBotones(TreeMap<String, String> botones) {
		Botones = botones;
	}

	public static TreeMap<String, String> getBotones() {
		return Botones;
	}

	/**
	 * The method returns null when the map is empty or lacks the name. A null map makes isEmpty
	 * throw NullPointerException.
	 */
	public static String Obtener_Boton(String Nombre){
		String boton = null ;

		if (!Botones.isEmpty() && Botones.containsKey(Nombre)){
			boton = Botones.get(Nombre) ;
		}

		return boton ;
	}

	/**
	 * Unlike the sections, no border share is subtracted here, e.g. 0.2 × 1080 = 216.
	 */
	public static double getAlto_Fondo_Logo_Superior() {
		return Alto_Fondo_Logo_Superior*Tamanio_Total_Fondo;
	}

	public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo) {
		Alto_Fondo_Logo_Superior = alto_Fondo_Logo;
	}

	public static double getAlto_Fondo_Logo_Inferior() {
		return Alto_Fondo_Logo_Inferior*Tamanio_Total_Fondo;
	}

	public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior_) {
		Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior_;
	}

	/**
	 * This scales by device width, e.g. 0.03 × 1000 = 30, and getAnchoBoton uses it as the gap
	 * between two buttons.
	 */
	public static double getMargen_Entre_Botones() {
		return Margen_Entre_Botones*Utils.getWidthDevice(context);
	}

	public static void Margen_Entre_Botones(double margenEntreBotones) {
		Margen_Entre_Botones = margenEntreBotones;
	}

	public static double getMargen_Laterales_Botones() {
		return Margen_Laterales_Botones*Utils.getWidthDevice(context);
	}

	public static void Margen_Laterales_Botones_(double margenLateralesBotones) {
		Margen_Laterales_Botones = margenLateralesBotones;
	}

	public static double getMargen_Borde() {
		return Margen_Borde * Utils.getWidthDevice(context) ;
	}

	public static void setMargen_Borde(double margenBorde) {
		Margen_Borde = margenBorde;
	}

	public static Context getcontext() {
		return context;
	}

	public static void setcontext(Context context) {
		Clase_Configuracion_Alertas_Edit.context = context;
	}

	public static boolean getLogo_Superior_Front() {
		return Logo_Superior_Front;
	}

	public static void setLogo_Superior_Front(boolean logo_Superior_Front) {
		Logo_Superior_Front = logo_Superior_Front;
	}

	public static boolean getLogo_Inferior_Front() {
		return Logo_Inferior_Front;
	}

	public static void setLogo_Inferior_Front(boolean logo_Inferior_Front) {
		Logo_Inferior_Front = logo_Inferior_Front;
	}

	/**
	 * This is the width of each button, chosen by the number of entries in Botones. One button
	 * spans the box minus border and side margin on both sides: 900 − 2×(30 + 0) = 840. Two
	 * buttons also give up the gap between them and split the rest: (900 − (60 + 30)) / 2 = 405.
	 * Any other count returns 0, and a null map throws NullPointerException.
	 */
	public static double getAnchoBoton(){

		if (Botones.size() != 0){
			if (Botones.size() == 1){
				double resta = 2*(getMargen_Borde()+getMargen_Laterales_Botones()) ;
				return (Utils.getWidthDevice(context)*Ancho_Fondo_Background)-resta ;
			}
			if (Botones.size() == 2){

				double resta = 2*(getMargen_Borde()+getMargen_Laterales_Botones())+getMargen_Entre_Botones() ;
				// This branch starts from the int-truncated box width, while the one-button branch
				// uses the unrounded product.
				double ancho_Boton = (getAncho_Fondo_Background()-(resta))/2 ;
				
				Log.d("ALERTAS","ANCHO DEL BOTON ES: "+ancho_Boton);
				Log.d("ALERTAS","resta: "+resta);
				Log.d("ALERTAS","getAncho_Fondo_Background(): "+getAncho_Fondo_Background());
				Log.d("ALERTAS","getMargen_Entre_Botones(): "+getMargen_Entre_Botones());
				Log.d("ALERTAS","(getMargen_Borde()): "+(getMargen_Borde()));
				Log.d("ALERTAS","(getMargen_Laterales_Botones()): "+(getMargen_Laterales_Botones()));

				Log.d("ALERTAS","ancho de la alerta es: "+(Utils.getWidthDevice(context)*Ancho_Fondo_Background));

				Log.d("ALERTAS","ancho fondo 0.9: "+((int)(Utils.getWidthDevice(context)*Ancho_Fondo_Background)));

				Log.d("ALERTAS","ancho fondo 0.9: "+Utils.getWidthDevice(context));

				return ancho_Boton ;
			}			
		}

		return 0 ;
	}
	
	/**
	 * init fills these and the section-height getters read them. They stay 0 until init runs, and
	 * Margen_Borde_Size already covers both sides.
	 */
	private static double Margen_Borde_Size = 0 ;
	private static double Tamanio_Suma_Interior = 0 ;
	private static double Tamanio_Total_Fondo = 0 ;
	private static double Tamanio_Total_Alerta_Con_Bordes = 0 ;

}
