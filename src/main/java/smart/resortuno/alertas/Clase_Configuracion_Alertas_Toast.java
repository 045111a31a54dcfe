/*
 * Holds the sizes, resource keys and animation type of a toast-style alert as fractions, and turns
 * them into pixels on each getter call through Utils with the stored context. Width and background
 * height scale with the device width, the title with the device height and the border with the
 * background height, so one screen size feeds three different bases. Nothing is cached, so a
 * setter takes effect on the next getter call without any further step.
 */
package smart.resortuno.alertas;

import android.content.Context;

import smart.resortuno.lib.Utils;

/**
 * Static configuration shared by every instance. The constructor overwrites it, and init only
 * stores the context the getters scale with, so it must run before any of them.
 */
public class Clase_Configuracion_Alertas_Toast {
    /**
     * Null until init or setcontext runs; the constructor does not set it.
     */
    private static Context context;

    /**
     * Fraction of the device width, 864 px on a 1080 px screen.
     */
    private static double Ancho_Fondo_Background = 0.8;
    /**
     * Evaluated once at class load: 1.2 * 0.8 = 0.96 of the device width, about 1036 px on a 1080
     * px screen.
     */
    private static double Alto_Fondo_Background = 1.2 * Ancho_Fondo_Background;

    private static double Alto_Fondo_Titulo = 0.09;
    /**
     * Fraction of the background height rather than of the width.
     */
    private static double Margen_Borde = 0.03;
    
    private static int Tipo_Animacion = smart.resortuno.alertas.Tipos_Animaciones_Dialog.ANIMATION_TIPO_BOUNCE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";

    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";


    /**
     * Overwrites the shared settings for every caller; the height is taken as given and not
     * derived from the width.
     */
    public Clase_Configuracion_Alertas_Toast(double ancho, double alto, double alto_fondo_titulo, double margen_borde, String key_imagen_background, String key_font_mensaje, String key_font_titulo, int tipoAnimacion) {
        Ancho_Fondo_Background = ancho;
        Alto_Fondo_Background = alto;
        Alto_Fondo_Titulo = alto_fondo_titulo;
        Margen_Borde = margen_borde;
        Key_Imagen_Background = key_imagen_background;
        Key_Font_Mensaje =key_font_mensaje;
        Key_Font_Titulo =key_font_titulo;
        Tipo_Animacion = tipoAnimacion;
    }

    public static void init(Context context){
        Clase_Configuracion_Alertas_Toast.context= context;
    }
    
    public static int getAncho_Fondo_Background() {
        // The cast truncates toward zero, so fractional pixels are dropped.
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background() {
        // Scaled by the device width, like the width, so 0.96 gives about 1036 px on a 1080 px
        // screen.
        return (int) (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Alto_Fondo_Background = alto_Fondo_Background;
    }

    public static int getAlto_Fondo_Titulo() {
        // -2 is returned unscaled. Any other value is a fraction of the device height, not the
        // width, e.g. 0.09 * 1920 = 172.
        if(Alto_Fondo_Titulo==(-2)){
            return (int) Alto_Fondo_Titulo;
        }else{
            return (int) (Alto_Fondo_Titulo * Utils.getHeightDevice(context));

        }
    }

    /**
     * Storing exactly -2 makes getAlto_Fondo_Titulo return it unscaled; any other value is treated
     * as a fraction of the device height.
     */
    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Alto_Fondo_Titulo = alto_Fondo_Titulo;
    }

    public static double getMargen_Borde() {
        // Fraction of the background height: 0.03 * 0.96 * 1080 ≈ 31.1 px.
        return Margen_Borde * (Alto_Fondo_Background * Utils.getWidthDevice(context));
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
        Clase_Configuracion_Alertas_Toast.context = context;
    }


    /**
     * The argument is not used.
     */
    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion;
    }

    /**
     * Read back unchanged by getTipoAnimacion, whatever context that call passes.
     */
    public static void setTipoAnimacion(int tipo_Animacion) {
        Tipo_Animacion = tipo_Animacion;
    }
}
