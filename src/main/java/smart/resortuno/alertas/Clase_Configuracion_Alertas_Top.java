/*
 * Holds the sizes, resource keys and animation type of an alert shown at the top of the screen,
 * converting the stored fractions to pixels through Utils and the stored context on every getter
 * call. Background width and height both scale with the device width and the title with the device
 * height. Margen_Borde feeds three getters with different bases: the background height, the device
 * width, and none at all, so changing it shifts every margin at once. init or setcontext must
 * supply the context before any scaling getter runs.
 */
package smart.resortuno.alertas;

import android.content.Context;

import smart.resortuno.lib.Utils;

/**
 * Same shared static pattern as the other alert settings. The constructor leaves the bar,
 * close-button, date and bar-title keys alone, so only their setters change them.
 */
public class Clase_Configuracion_Alertas_Top {
    /**
     * Null until init or setcontext runs; the constructor leaves it untouched.
     */
    private static Context context;

    /**
     * Full device width by default, 1080 px on a 1080 px screen.
     */
    private static double Ancho_Fondo_Background = 1;
    /**
     * Evaluated once at class load: 0.3 of the device width, 324 px on a 1080 px screen.
     */
    private static double Alto_Fondo_Background = 0.3 * Ancho_Fondo_Background;

    /**
     * Either -2, which passes through unscaled, or a fraction of the device height: 0.09 * 1920 =
     * 172 px.
     */
    private static double Alto_Fondo_Titulo = 0.09;
    /**
     * Default 0.04, which gives about 13 px from getMargen_Borde and 43 px from getMargen on a
     * 1080 px wide screen.
     */
    private static double Margen_Borde = 0.04;
    
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_PERSIANA;
    private static String Key_Imagen_Background = "NEW_ALERT_BACKGROUND_IMAGE";
    private static String Key_Font_Titulo = "NEW_ALERT_TEXT_FONT";
    private static String Key_Font_Mensaje = "NEW_ALERT_DESCRIPTION_FONT";

    private static String Key_Imagen_Bar_Background = "NEW_ALERT_BAR_BACKGROUND_IMAGE";
    private static String Key_Imagen_Close_Image = "NEW_ALERT_CLOSE_BUTTON_IMAGE";

    private static String Key_Font_Date = "NEW_ALERT_DATE_FONT";
    private static String Key_Font_Bar_Title = "NEW_ALERT_BAR_TITLE_FONT";

    /**
     * Writes the shared fields for every caller; the height is stored as given rather than derived
     * from the width, and the context is not set here.
     */
    public Clase_Configuracion_Alertas_Top(double ancho, double alto, double alto_fondo_titulo, double margen_borde, String key_imagen_background, String key_font_mensaje, String key_font_titulo, int tipoAnimacion) {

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
        Clase_Configuracion_Alertas_Top.context= context;
    }
    
    public static int getAncho_Fondo_Background() {
        // The cast truncates, so 1 on a 1080 px screen gives 1080 and 0.5 on a 1081 px screen
        // gives 540.
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background() {
        // Uses the device width, not the height, as its base.
        return (int) (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Alto_Fondo_Background = alto_Fondo_Background;
    }

    public static int getAlto_Fondo_Titulo() {
        // -2 passes through unscaled. Other values are fractions of the device height.
        if(Alto_Fondo_Titulo==(-2)){
            return (int) Alto_Fondo_Titulo;
        }else{
            return (int) (Alto_Fondo_Titulo * Utils.getHeightDevice(context));

        }
    }

    /**
     * Only an exact -2 bypasses scaling in getAlto_Fondo_Titulo.
     */
    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Alto_Fondo_Titulo = alto_Fondo_Titulo;
    }

    public static double getMargen_Borde() {
        // Margen_Borde applied to the background height: 0.04 * 324 ≈ 13 px.
        return Margen_Borde * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    /**
     * Affects getMargen_Borde, getMargen and getMargenTexts together.
     */
    public static void setMargen_Borde(double margen_Borde) {
        Margen_Borde = margen_Borde;
    }
    public static int getMargen() {
        // The same fraction applied to the device width instead: 0.04 * 1080 = 43 px after
        // truncation.
        return (int) (Margen_Borde * Utils.getWidthDevice(context));
    }
    public static double getMargenTexts() {
        // Returns the raw fraction, unscaled.
        return Margen_Borde;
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

    /**
     * Replaces the context every scaling getter reads, with the same effect as init.
     */
    public static void setcontext(Context context) {
        Clase_Configuracion_Alertas_Top.context = context;
    }


    /**
     * The argument is not used.
     */
    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion;
    }

    public static void setTipoAnimacion(int tipo_Animacion) {
        Tipo_Animacion = tipo_Animacion;
    }
    /**
     * Per-instance fields, unlike the shared static settings, and 0 until assigned.
     */
    int alto_bar;
    int alto_min_texts;
    public static String getKey_Imagen_Bar_Background() {
        return Key_Imagen_Bar_Background;
    }

    public static void setKey_Imagen_Bar_Background(String key_Imagen_Bar_Background) {
        Key_Imagen_Bar_Background = key_Imagen_Bar_Background;
    }

    public static String getKey_Imagen_Close_Image() {
        return Key_Imagen_Close_Image;
    }

    public static void setKey_Imagen_Close_Image(String key_Imagen_Close_Image) {
        Key_Imagen_Close_Image = key_Imagen_Close_Image;
    }

    public static String getKey_Font_Date() {
        return Key_Font_Date;
    }

    public static void setKey_Font_Date(String key_Font_Date) {
        Key_Font_Date = key_Font_Date;
    }

    public static String getKey_Font_Bar_Title() {
        return Key_Font_Bar_Title;
    }

    public static void setKey_Font_Bar_Title(String key_Font_Bar_Title) {
        Key_Font_Bar_Title = key_Font_Bar_Title;
    }

}
