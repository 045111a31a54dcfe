/*
 * Holds the layout settings of a popup alert in static fields, so every instance and static caller
 * shares one configuration. Sizes are fractions of the device width, and the getters turn them
 * into pixels through Utils.getWidthDevice, which needs context to be set first. The constructor
 * only copies settings. init then stores the context and button map and derives the frame, added
 * and interior sizes from the device width and height. The section height getters read those
 * derived values, so init has to run after the fractions are set, and again after any of them
 * change.
 */
package smart.resortuno.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_Options_Basic {

	private static double Ancho_Fondo_Background    = 0.9;
	/**
	 * Evaluated once when the class loads, giving 0.9*1.2 = 1.08; a later
	 * setAncho_Fondo_Background does not change it.
	 */
	private static double Alto_Fondo_Background = Ancho_Fondo_Background*1.2;

	/**
	 * Fraction of the device width used as the border on each side; init stores twice this, in
	 * pixels, as Margen_Borde_Size.
	 */
	private static double Margen_Borde = 0.03;
	private static double Margen_Borde_Size;

	private static int Tipo_Animacion =Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;

	private static String Key_Imagen_Background		="POPUP_BACKGROUND_IMAGE";
	private static String Key_Font_Mensaje			="POPUP_BODY_FONT";
	private static String Key_Font_Titulo			="POPUP_TITLE_FONT";
	private static String Key_Font_Button			="POPUP_OK_BUTTON_FONT";
	private static String Key_Imagen_Button			="POPUP_OK_BUTTON_IMAGE";
	private static String Key_Imagen_Button_foco	="POPUP_OK_BUTTON_SELECTED_IMAGE";
	private static String Key_Imagen_Logo			="NAVIGATION_SEARCH";
	
	/**
	 * Its entry count sets the height of the button area in init and the split of the border in
	 * getAlto_Fondo_Boton.
	 */
	private static TreeMap<String,String> Botones;
	
	/**
	 * Pixel height of the base frame, which is Alto_Fondo_Background times the device width, set
	 * by init.
	 */
	private static double Tamanio_Total_Fondo;


	private static double Alto_Fondo_Botones=0.19;
	private static double Alto_Fondo_Message;
	private static double Alto_Fondo_Titulo;
	/**
	 * Fraction of each button height taken off as the gap between the message and the buttons.
	 */
	private static double Alto_Margen_Alto_Botones=0.2;

	private static double Alto_Fondo_Logo_Superior;
	private static double Alto_Fondo_Logo_Inferior;

	private static double Alto_Fondo_Logo_Superior_Fijo;
	private static double Alto_Fondo_Logo_Inferior_Fijo;

	private static double Margen_Entre_Botones=0.1;
	private static double Margen_Laterales_Botones;

	private static boolean Logo_Superior_Front=true;
	private static boolean Logo_Inferior_Front=false;

	/**
	 * Pixel height beyond the base frame. The _sin_extra copy keeps the value before init adds the
	 * margin or logo extra, and getAlto_Fondo_Background uses that copy.
	 */
	private static double Tamanio_aniadido=0;
	private static double Tamanio_aniadido_sin_extra=0;
	private static double Tamanio_Total_Alerta_Con_Bordes=0;
	/**
	 * Sum of the button, message and title fractions; the getters divide by it to share the border
	 * among the sections in proportion to their size.
	 */
	private static double Tamanio_Suma_Interior=0;

	private static Context context;
	
	/**
	 * Overwrites the shared static settings, so building one instance reconfigures every user of
	 * the class; it derives no pixel sizes, and init is still needed for those.
	 */
	public Clase_Configuracion_Alertas_Options_Basic (		double aANCHO_FONDO_BACKGROUND,
															double aALTO_FONDO_BACKGROUND,
															int aTIPO_ANIMACION,

															String aKEY_IMAGEN_SHARED_BODY,
															String aKEY_FONT_SHARED_BODY,

															String aKEY_FONT_SHARED_TITULO,
															String aKEY_FONT_SHARED_BUTTON,
															String aKEY_IMAGEN_SHARED_BUTTON,
															String aKEY_IMAGEN_SHARED_FOCUS_BUTTON,

															String aKEY_SEARCH_SHARED_LEFT,

															double aALTO_FONDO_BOTONES,
															double aALTO_FONDO_MESSAGE,
															double aALTO_FONDO_TITULO,

															TreeMap<String,String> aBOTONES,

															double aALTO_FONDO_LOGO_SUPERIOR,
															double aALTO_FONDO_LOGO_INFERIOR,

															double aMargen_Entre_Botones,
															double aMargen_Laterales_Botones,

															boolean aLOGO_SUPERIOR_FRONT,
															boolean aLOGO_INFERIOR_FRONT,

															Context mcontext) {
		
		Ancho_Fondo_Background=aANCHO_FONDO_BACKGROUND;
		Alto_Fondo_Background=aALTO_FONDO_BACKGROUND;
		Tipo_Animacion=aTIPO_ANIMACION;
		Key_Imagen_Background=aKEY_IMAGEN_SHARED_BODY;
		Key_Font_Mensaje=aKEY_FONT_SHARED_BODY;
		Key_Font_Titulo=aKEY_FONT_SHARED_TITULO;
		Key_Font_Button=aKEY_FONT_SHARED_BUTTON;
		Key_Imagen_Button=aKEY_IMAGEN_SHARED_BUTTON;
		Key_Imagen_Button_foco=aKEY_IMAGEN_SHARED_FOCUS_BUTTON;
		Key_Imagen_Logo=aKEY_SEARCH_SHARED_LEFT;
		Alto_Fondo_Botones=aALTO_FONDO_BOTONES;
		Alto_Fondo_Message=aALTO_FONDO_MESSAGE;
		Alto_Fondo_Titulo=aALTO_FONDO_TITULO;
		Alto_Fondo_Logo_Inferior=aALTO_FONDO_LOGO_INFERIOR;
		Botones=aBOTONES;
		Alto_Fondo_Logo_Superior=aALTO_FONDO_LOGO_SUPERIOR;

		Margen_Entre_Botones=aMargen_Entre_Botones;
		Margen_Laterales_Botones=aMargen_Laterales_Botones;

		Logo_Superior_Front=aLOGO_SUPERIOR_FRONT;
		Logo_Inferior_Front=aLOGO_INFERIOR_FRONT;

		context=mcontext;
	}
	
	public static void init(Context mcontext,TreeMap<String,String> aBOTONES)
	{
		context=mcontext;

		Botones=aBOTONES;

		// Base frame height in pixels, computed as the height fraction times the device width.
		double ancho_dispositivo=(Alto_Fondo_Background*Utils.getWidthDevice(context));

		// Sum of every section in pixels. At width 1000 the default base is 1080; four buttons at
		// 0.19, a message at 0.3 and a title at 0.1 give 820.8+324+108 = 1252.8, with the fixed
		// logo fractions at zero.
		double altoTotal=Alto_Fondo_Botones*Botones.size()*ancho_dispositivo+Alto_Fondo_Message*ancho_dispositivo+Alto_Fondo_Titulo*ancho_dispositivo+Alto_Fondo_Logo_Superior_Fijo*ancho_dispositivo+Alto_Fondo_Logo_Inferior_Fijo*ancho_dispositivo;

		// the alert may not exceed 90% of the device height
		if(altoTotal>(Utils.getHeightDevice(context)*0.90))
		{
			// Capped case: the added height is whatever fits between the base frame and 90% of the
			// screen. At height 1600 with six buttons, that is 1440-1080 = 360.
			Tamanio_aniadido=Utils.getHeightDevice(context)*0.90-ancho_dispositivo;//lo que hay

			Tamanio_aniadido_sin_extra=Tamanio_aniadido;

			// Fraction of the base not claimed by the sections; its pixel width goes on top. For
			// sections summing to 0.59 the added size becomes 360+0.41*1000 = 770, while the
			// _sin_extra copy stays at 360.
			double margenes=1-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo);

			Tamanio_aniadido+=margenes*Utils.getWidthDevice(context);

			// Both side borders together: 0.03*2*1000 = 60 pixels at width 1000.
			Margen_Borde_Size=(Margen_Borde*2)*Utils.getWidthDevice(context);

			Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);

			// The three sections' share of the base plus the added size: 1080*0.59+770 = 1407.2 in
			// the capped example.
			Tamanio_Total_Alerta_Con_Bordes=(Alto_Fondo_Background*Utils.getWidthDevice(context))*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo)+Tamanio_aniadido;

			Tamanio_Suma_Interior=(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);
		}
		else{

			// Fits case: the added height is the overrun past the base frame, 1252.8-1080 = 172.8
			// in the four-button example.
			Tamanio_aniadido=altoTotal-ancho_dispositivo;//lo que hay

			Tamanio_aniadido_sin_extra=Tamanio_aniadido;

			Tamanio_aniadido+=Alto_Fondo_Logo_Superior_Fijo*ancho_dispositivo;

			Margen_Borde_Size=(Margen_Borde*2)*Utils.getWidthDevice(context);

			Tamanio_Total_Fondo=Alto_Fondo_Background*Utils.getWidthDevice(context);

			Tamanio_Total_Alerta_Con_Bordes=(Alto_Fondo_Background*Utils.getWidthDevice(context))*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo)+Tamanio_aniadido;

			Tamanio_Suma_Interior=(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);
		}
	}

	public static int getTamanio_Total_Alerta_Con_Bordes() {

		return (int)Tamanio_Total_Alerta_Con_Bordes;
	}

	public static int getAncho_Fondo_Background() {
		return (int)(Ancho_Fondo_Background*Utils.getWidthDevice(context));
	}
	public static void setAncho_Fondo_Background(double ancho) {
		Ancho_Fondo_Background = ancho;
	}
	/**
	 * Base frame plus the added height without extra. It equals 90% of the screen height in the
	 * capped case and altoTotal when everything fits, truncated to 1252 in the example.
	 */
	public static int getAlto_Fondo_Background() {


		return (int)(Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);
	}
	public static void setAlto_Fondo_Background(double alto) {
		Alto_Fondo_Background = alto;
	}

	public static int getTipoAnimacion(Context context) 
	{
		return Tipo_Animacion;
	}
	public static void setTipoAnimacion(int TipoAnimacion) {
		Clase_Configuracion_Alertas_Options_Basic.Tipo_Animacion = TipoAnimacion;
	}
	public static String getKey_Imagen_Background() {
		return Key_Imagen_Background;
	}
	public static void setKey_Imagen_Background(String key_Imagen_Background) {
		Key_Imagen_Background = key_Imagen_Background;
	}
	
	public static String getKey_Font_Mensaje() 
	{
		return Key_Font_Mensaje;
	}
	public static void setKey_Font_Mensaje(String aKey_Font_Mensaje) {
		Key_Font_Mensaje = aKey_Font_Mensaje;
	}
	
	public static String getKey_Font_Titulo() 
	{
		return Key_Font_Titulo;
	}
	public static void setKey_Font_Titulo(String aKey_Font_Titulo) {
		Key_Font_Titulo = aKey_Font_Titulo;
	}
	
	public static String getKey_Font_Button() 
	{
		return Key_Font_Button;
	}
	public static void setKey_Font_Button(String aKey_Font_Button) {
		Key_Font_Button = aKey_Font_Button;
	}
	
	public static String getKey_Imagen_Button() 
	{
		return Key_Imagen_Button;
	}

	public static void setKey_Imagen_Button_foco(String aKey_Imagen_Button_foco) {
		Key_Imagen_Button_foco = aKey_Imagen_Button_foco;
	}

	public static String getKey_Imagen_Button_foco() 
	{
		return Key_Imagen_Button_foco;
	}
	
	public static void setKey_Imagen_Button(String aKey_Imagen_Button) {
		Key_Imagen_Button = aKey_Imagen_Button;
	}
	
	public static String getKey_Imagen_Logo() 
	{
		return Key_Imagen_Logo;
	}
	public static void setKey_Imagen_Logo(String aKey_Imagen_Logo) {
		Key_Imagen_Logo = aKey_Imagen_Logo;
	}

	/**
	 * Button fraction of the base, minus that fraction's part of the border, plus the added
	 * height: 205.2-(0.19/0.59)*60+172.8 ≈ 358.7 in the four-button example.
	 */
	public static double getAlto_Fondo_Botones() 
	{

		double alto=(Alto_Fondo_Botones*Tamanio_Total_Fondo-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size)+Tamanio_aniadido;

		return alto;
	}
	/**
	 * Changing a fraction after init leaves the derived sizes stale until init runs again.
	 */
	public static void setAlto_Fondo_Botones(double alto) 
	{		
		Alto_Fondo_Botones = alto;
	}

	/**
	 * One button's height: the border is split across the buttons and no added height is included,
	 * then the gap fraction is removed. With four buttons this is 205.2-(0.19/0.59)*15 ≈ 200.4,
	 * less 20%, so about 160.3.
	 */
	public static double getAlto_Fondo_Boton()
	{

		double alto=(Alto_Fondo_Botones*Tamanio_Total_Fondo-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*(Margen_Borde_Size/Botones.size()));

		alto-=alto*Alto_Margen_Alto_Botones;

		return alto;
	}

	public static void setAlto_Fondo_Boton(double alto)
	{
		Alto_Fondo_Botones = alto;
	}

	/**
	 * Message fraction of the base minus its proportional part of the border: 324-(0.3/0.59)*60 ≈
	 * 293.5. The button, message and title values computed without the added height sum to the
	 * sections' share of the base less the full border, 637.2-60 = 577.2.
	 */
	public static double getAlto_Fondo_Message()
	{

		return (Alto_Fondo_Message*Tamanio_Total_Fondo-(Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size);
	}

	public static void setAlto_Margen_Mensaje_Botones(double margen)
	{
		Alto_Margen_Alto_Botones =margen;
	}

	/**
	 * The gap in pixels, taken from the button area with the full border share, so it can differ
	 * from the amount getAlto_Fondo_Boton removes per button.
	 */
	public static double getAlto_Margen_Mensaje_Botones()
	{

		return Alto_Margen_Alto_Botones *(Alto_Fondo_Botones*Tamanio_Total_Fondo-(Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size);
	}


	public static void setAlto_Fondo_Message(double alto)
	{
		Alto_Fondo_Message = alto;
	}

	public static double getAlto_Fondo_Titulo() 
	{

		return (Alto_Fondo_Titulo*Tamanio_Total_Fondo-(Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size);
	}
	public static void setAlto_Fondo_Titulo(double alto) 
	{
		Alto_Fondo_Titulo = alto;
	}
	public static void setBotones(TreeMap<String,String> aBotones) 
	{
		Botones = aBotones;
	}
	public static TreeMap<String, String> getBotones() 
	{

		return Botones;
	}
	
	/**
	 * Returns the text stored under key, or null when the map is empty or lacks the key.
	 */
	public static String Obtener_Boton(String key)
	{
		if(!Botones.isEmpty() && Botones.containsKey(key))
		{
			String texto_boton=Botones.get(key);
			return texto_boton;
		}
		
		return null;
	}
	
	/**
	 * Uses the live device width and the current fraction, not any value derived by init.
	 */
	public static double getAlto_Fondo_Logo_Superior() 
	{

		double aAlto_Fondo_Logo_Superior=Alto_Fondo_Logo_Superior*(Alto_Fondo_Background*Utils.getWidthDevice(context));
		return aAlto_Fondo_Logo_Superior;
	}
	public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior)
	{
		Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
	}
	
	public static double getAlto_Fondo_Logo_Inferior() 
	{

		double aAlto_Fondo_Logo_Inferior=Alto_Fondo_Logo_Inferior*(Alto_Fondo_Background*Utils.getWidthDevice(context));
		return aAlto_Fondo_Logo_Inferior;
	}

	public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior_)
	{
		Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior_;
	}

	public static double getMargen_Entre_Botones()
	{
		return Margen_Entre_Botones;
	}

	public static void Margen_Entre_Botones(double Margen_Entre_Botones_)
	{
		Margen_Entre_Botones = Margen_Entre_Botones_;
	}

	public static double getMargen_Laterales_Botones()
	{
		return Margen_Laterales_Botones*Utils.getWidthDevice(context);
	}

	public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones_)
	{
		Margen_Laterales_Botones = Margen_Laterales_Botones_;
	}

	public static double getMargen_Borde() {
		return Margen_Borde*Utils.getWidthDevice(context);
	}
	public static void setMargen_Borde(double margen_Borde) {
		Margen_Borde = margen_Borde;
	}
	
	public static Context getcontext() {
		return context;
	}
	public static void setcontext(Context context) {
		Clase_Configuracion_Alertas_Options_Basic.context = context;
	}

	public static boolean getLogo_Superior_Front() {
		return Logo_Superior_Front;
	}
	public static void setLogo_Superior_Front(boolean Logo_Superior_Front_) {
		Logo_Superior_Front = Logo_Superior_Front_;
	}

	public static boolean getLogo_Inferior_Front() {
		return Logo_Inferior_Front;
	}
	public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front_) {
		Logo_Inferior_Front = Logo_Inferior_Front_;
	}

	/**
	 * Background width minus both borders and both lateral margins. At width 1000 with the
	 * defaults and a 0.05 lateral margin: 900-60-100 = 740 pixels.
	 */
	public static double getAnchoBoton(){
		double anchoReducido=Margen_Borde*2*Utils.getWidthDevice(context)+getMargen_Laterales_Botones()*2;
		return getAncho_Fondo_Background()-anchoReducido;
	}
}
