/*
 * Keeps the layout fractions, animation type and font and image keys for a loading alert with
 * text, in static fields shared by all callers. Getters turn the fractions into pixels using a
 * device size read through the stored context, so init or setcontext must run before them.
 * Constructing an instance replaces every field except the context, with effect for all users.
 */
package smart.resortuno.alertas;

import android.content.Context;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_Loading_Text {

	private static Context context = null; 
	private static double Ancho_Fondo_Background = 0.8 ;
	/**
	 * The height fraction is also applied to the device width: 0.96 × 1000 = 960 px.
	 */
	private static double Alto_Fondo_Background = (1.2 * Ancho_Fondo_Background) ;
	/**
	 * Only this size uses the device height.
	 */
	private static double Alto_Fondo_Titulo = 0.07 ;
	private static double Margen_Borde = 0.03 ;
	private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_HOLD;

	//Keys de Definicion
	private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE" ;
	private static String Key_Font_Mensaje = "POPUP_BODY_FONT" ;
	private static String Key_Font_Titulo = "POPUP_TITLE_FONT" ;

	public static void init(Context context){
		Clase_Configuracion_Alertas_Loading_Text.context = context;
	}
	
	/**
	 * The instance holds no fields of its own. The call exists to replace the shared static
	 * configuration in one step, and the context is not touched.
	 */
	public Clase_Configuracion_Alertas_Loading_Text(double ancho_Fondo_Background,
			double alto_Fondo_Background,double alto_Fondo_Titulo, double margen_Fondo_Borde_Mensaje,
			String key_Imagen_Background, String key_Font_Mensaje,
			String key_Font_Titulo,int tipoAnimacion) {
		super();
		Ancho_Fondo_Background = ancho_Fondo_Background;
		Alto_Fondo_Background = alto_Fondo_Background;
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
		Margen_Borde = margen_Fondo_Borde_Mensaje;
		Key_Imagen_Background = key_Imagen_Background;
		Key_Font_Mensaje = key_Font_Mensaje;
		Key_Font_Titulo = key_Font_Titulo;
		Tipo_Animacion = tipoAnimacion;
	}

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
	 * Any other value is multiplied by the device height and truncated, e.g. 0.07 × 2000 = 140.
	 */
	public static int getAlto_Fondo_Titulo() {
		// -2.0 se devuelve tal cual, sin escalar
		if(Alto_Fondo_Titulo == -2.0)
			return (int)(Alto_Fondo_Titulo);
		else
			return (int)(Alto_Fondo_Titulo*Utils.getHeightDevice(context));
	}

	public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
		Alto_Fondo_Titulo = alto_Fondo_Titulo;
	}

	/**
	 * The margin scales by the background height in pixels rather than the device width: 0.03 ×
	 * 960 = 28.8 for a 1000 px wide device.
	 */
	public static double getMargen_Borde() {
		return (Margen_Borde * (Alto_Fondo_Background*Utils.getWidthDevice(context))) ;
	}

	public static void setMargen_Borde(double margen_Borde) {
		Margen_Borde = margen_Borde;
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

	public static Context getcontext() {
		return context;
	}

	public static void setcontext(Context context) {
		Clase_Configuracion_Alertas_Loading_Text.context = context;
	}

	/**
	 * The stored type is returned whatever context is passed.
	 */
	public static int getTipoAnimacion(Context context) {
		return Tipo_Animacion;
	}

	public static void setTipoAnimacion(int tipo_Animacion) {
		Tipo_Animacion = tipo_Animacion;
	}
}
