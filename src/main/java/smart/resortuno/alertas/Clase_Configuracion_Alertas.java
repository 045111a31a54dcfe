/*
 * Keeps the sizing and style settings for popup alerts in static fields, so every caller reads and
 * writes one shared set of values, and so does each instance built with the public constructor.
 * init must run first: it picks the background width fraction by template orientation, stores the
 * context and button map, and precomputes the background height and the total border size in
 * pixels. The band getters then split that background among title, message and button bands, and
 * each band loses a share of the border in proportion to its fraction. Widths, heights and margins
 * are stored as fractions of the getWidthDevice value and become pixels when read.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class Clase_Configuracion_Alertas {
    /**
    Calcular Pixels == Total * porcentaje
    */
    private static double Alto_Fondo_Background = 0.9 * 1.2; //PORCENTAJE PORCENTAJE PORCENTAJE
    /**
     * Fraction of the getWidthDevice value; init overwrites it with 0.9 for a vertical template or
     * 0.6 otherwise.
     */
    private static double Ancho_Fondo_Background = 0.9; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button_OK = "POPUP_OK_BUTTON_FONT";
    private static String Key_Font_Button_YES = "POPUP_YES_BUTTON_FONT";
    private static String Key_Font_Button_NO = "POPUP_NO_BUTTON_FONT";
    private static String Key_Font_Button_OK_Foco = "POPUP_OK_BUTTON_SELECTED_FONT";
    private static String Key_Font_Button_YES_Foco = "POPUP_YES_BUTTON_SELECTED_FONT";
    private static String Key_Font_Button_NO_Foco = "POPUP_NO_BUTTON_SELECTED_FONT";
    private static String Key_Imagen_Button_OK = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_YES = "POPUP_YES_BUTTON_IMAGE";
    private static String Key_Imagen_Button_NO = "POPUP_NO_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco_OK = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Button_foco_YES = "POPUP_YES_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Button_foco_NO = "POPUP_NO_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    /**
     * The map's size decides the branch in getAnchoBoton, and Obtener_Boton looks entries up in
     * it. It stays null until init or setBotones runs, and both methods dereference it.
     */
    private static TreeMap<String, String> Botones;
    private static double Margen_Laterales_Botones = 0.00; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Margen_Entre_Botones = 0.03; //PORCENTAJE PORCENTAJE PORCENTAJE
    /**
     * Fraction of the getWidthDevice value for one border; init doubles it into Margen_Borde_Size
     * to cover both borders.
     */
    private static double Margen_Borde = 0.03; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Margen_Borde_Size = 0; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Alto_Fondo_Logo_Superior = 0.20; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Alto_Fondo_Logo_Inferior = 0.20; //PORCENTAJE PORCENTAJE PORCENTAJE
    /**
     * The three band fractions for buttons, message and title (0.15 + 0.47 + 0.15 = 0.77) are
     * summed into Tamanio_Suma_Interior by init.
     */
    private static double Alto_Fondo_Botones = 0.15; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Alto_Fondo_Message = 0.47; //PORCENTAJE PORCENTAJE PORCENTAJE
    private static double Alto_Fondo_Titulo = 0.15; //PORCENTAJE PORCENTAJE PORCENTAJE
    /**
     * Share of the message band height taken out as a gap; getAlto_Fondo_Message subtracts it and
     * getAlto_Margen_Mensaje_Botones returns it.
     */
    private static double Alto_Margen_Mensaje_Botones = 0.06;
    private static boolean Logo_Superior_Front = false;
    private static boolean Logo_Inferior_Front = false;
    /**
     * Stays 0 until init runs. Before then the band getters compute 0 minus (fraction / 0) × 0,
     * which gives NaN.
     */
    private static double Tamanio_Suma_Interior = 0;
    /**
     * Background height in pixels: Alto_Fondo_Background times the getWidthDevice value, set by
     * init.
     */
    private static double Tamanio_Total_Fondo = 0;
    /**
     * Sum of the three band heights before the border is subtracted, set by init.
     */
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    /**
     * Needed by every getter that calls getWidthDevice; it is null until init, setcontext or the
     * public constructor sets it.
     */
    private static Context context;


    /** For the popup settings that share these (all static) values. */
    protected Clase_Configuracion_Alertas() {
    }

    /**
     * Each argument is written to the shared static field through this, so a new instance replaces
     * the settings for all callers. Margen_Borde, Alto_Margen_Mensaje_Botones and the derived
     * pixel totals are not touched. Calling init afterwards recomputes those totals, but it also
     * overwrites the background width and height fractions passed here.
     */
    public Clase_Configuracion_Alertas(double Alto_Fondo_Background, double Ancho_Fondo_Background, int Tipo_Animacion, String Key_Imagen_Background, String Key_Font_Mensaje, String Key_Font_Titulo, String Key_Font_Button_OK,
                                       String Key_Font_Button_YES, String Key_Font_Button_NO, String Key_Font_Button_OK_Foco, String Key_Font_Button_YES_Foco, String Key_Font_Button_NO_Foco,
                                       String Key_Imagen_Button_OK, String Key_Imagen_Button_YES, String Key_Imagen_Button_NO, String Key_Imagen_Button_foco_OK, String Key_Imagen_Button_foco_YES,
                                       String Key_Imagen_Button_foco_NO, String Key_Imagen_Logo, double Alto_Fondo_Botones, double Alto_Fondo_Message, double Alto_Fondo_Titulo,
                                       TreeMap<String, String> Botones, double Alto_Fondo_Logo_Superior, double Alto_Fondo_Logo_Inferior, double Margen_Entre_Botones,
                                       double Margen_Laterales_Botones, boolean Logo_Superior_Front, boolean Logo_Inferior_Front, Context context) {

        this.Ancho_Fondo_Background = Ancho_Fondo_Background;
        this.Alto_Fondo_Background = Alto_Fondo_Background;
        this.Tipo_Animacion = Tipo_Animacion;
        this.Key_Imagen_Background = Key_Imagen_Background;
        this.Key_Font_Mensaje = Key_Font_Mensaje;
        this.Key_Font_Titulo = Key_Font_Titulo;
        this.Key_Font_Button_OK = Key_Font_Button_OK;
        this.Key_Font_Button_YES = Key_Font_Button_YES;
        this.Key_Font_Button_NO = Key_Font_Button_NO;
        this.Key_Font_Button_OK_Foco = Key_Font_Button_OK_Foco;
        this.Key_Font_Button_YES_Foco = Key_Font_Button_YES_Foco;
        this.Key_Font_Button_NO_Foco = Key_Font_Button_NO_Foco;
        this.Key_Imagen_Button_OK = Key_Imagen_Button_OK;
        this.Key_Imagen_Button_YES = Key_Imagen_Button_YES;
        this.Key_Imagen_Button_NO = Key_Imagen_Button_NO;
        this.Key_Imagen_Button_foco_OK = Key_Imagen_Button_foco_OK;
        this.Key_Imagen_Button_foco_YES = Key_Imagen_Button_foco_YES;
        this.Key_Imagen_Button_foco_NO = Key_Imagen_Button_foco_NO;
        this.Key_Imagen_Logo = Key_Imagen_Logo;
        this.Alto_Fondo_Botones = Alto_Fondo_Botones;
        this.Alto_Fondo_Message = Alto_Fondo_Message;
        this.Alto_Fondo_Titulo = Alto_Fondo_Titulo;
        this.Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior;
        this.Botones = Botones;
        this.Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior;
        this.Margen_Entre_Botones = Margen_Entre_Botones;
        this.Margen_Laterales_Botones = Margen_Laterales_Botones;
        this.Logo_Superior_Front = Logo_Superior_Front;
        this.Logo_Inferior_Front = Logo_Inferior_Front;
        this.context = context;

    }

    /**
     * Example with getWidthDevice returning 1080 and a vertical template: width fraction 0.9 and
     * height fraction 1.08, Margen_Borde_Size = 0.06 × 1080 = 64.8, Tamanio_Total_Fondo = 1.08 ×
     * 1080 = 1166.4, and Tamanio_Total_Alerta_Con_Bordes = 1166.4 × 0.77 = 898.128. A horizontal
     * template gives a width fraction of 0.6, a height fraction of 0.72 and a background height of
     * 777.6.
     */
    public static void init(Context context,TreeMap<String, String> Botones){
        // The height is always 1.2 times the width fraction, so the popup is taller than it is
        // wide in both branches.
        if(TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())){
            Ancho_Fondo_Background = 0.9;
            Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
        }else
        {
            Ancho_Fondo_Background = 0.6;
            Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
        }

        Clase_Configuracion_Alertas.context = context;
        Clase_Configuracion_Alertas.Botones = Botones;
        // Reads Margen_Borde as it is at call time, so setMargen_Borde has to come before init to
        // change the band heights.
        Margen_Borde_Size = (Margen_Borde*2) * Utils.getWidthDevice(context);
        Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);
        // These totals are fixed at this point; a later change to a band fraction through its
        // setter is not reflected in them until init runs again.
        Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo*(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo);
        Tamanio_Suma_Interior = Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo;
    }

    public static String getKey_Imagen_Button_OK() {
        return Key_Imagen_Button_OK;
    }

    public static void setKey_Imagen_Button_OK(String Key_Imagen_Button_OK) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_OK = Key_Imagen_Button_OK;
    }

    public static String getKey_Imagen_Button_YES() {
        return Key_Imagen_Button_YES;
    }

    public static void setKey_Imagen_Button_YES(String Key_Imagen_Button_YES) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_YES = Key_Imagen_Button_YES;
    }

    public static String getKey_Imagen_Button_NO() {
        return Key_Imagen_Button_NO;
    }

    public static void setKey_Imagen_Button_NO(String Key_Imagen_Button_NO) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_NO = Key_Imagen_Button_NO;
    }

    public static String getKey_Imagen_Button_foco_OK() {
        return Key_Imagen_Button_foco_OK;
    }

    public static void setKey_Imagen_Button_foco_OK(String Key_Imagen_Button_foco_OK) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_foco_OK = Key_Imagen_Button_foco_OK;
    }

    public static String getKey_Imagen_Button_foco_YES() {
        return Key_Imagen_Button_foco_YES;
    }

    public static void setKey_Imagen_Button_foco_YES(String Key_Imagen_Button_foco_YES) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_foco_YES = Key_Imagen_Button_foco_YES;
    }

    public static String getKey_Imagen_Button_foco_NO() {
        return Key_Imagen_Button_foco_NO;
    }

    public static void setKey_Imagen_Button_foco_NO(String Key_Imagen_Button_foco_NO) {
        Clase_Configuracion_Alertas.Key_Imagen_Button_foco_NO = Key_Imagen_Button_foco_NO;
    }

    public static String getKey_Font_Button_OK() {
        return Key_Font_Button_OK;
    }

    public static void setKey_Font_Button_OK(String Key_Font_Button_OK) {
        Clase_Configuracion_Alertas.Key_Font_Button_OK = Key_Font_Button_OK;
    }

    public static String getKey_Font_Button_YES() {
        return Key_Font_Button_YES;
    }

    public static void setKey_Font_Button_YES(String Key_Font_Button_YES) {
        Clase_Configuracion_Alertas.Key_Font_Button_YES = Key_Font_Button_YES;
    }

    public static String getKey_Font_Button_NO() {
        return Key_Font_Button_NO;
    }

    public static void setKey_Font_Button_NO(String Key_Font_Button_NO) {
        Clase_Configuracion_Alertas.Key_Font_Button_NO = Key_Font_Button_NO;
    }

    public static String getKey_Font_Button_OK_Foco() {
        return Key_Font_Button_OK_Foco;
    }

    public static void setKey_Font_Button_OK_Foco(String Key_Font_Button_OK_Foco) {
        Clase_Configuracion_Alertas.Key_Font_Button_OK_Foco = Key_Font_Button_OK_Foco;
    }

    public static String getKey_Font_Button_YES_Foco() {
        return Key_Font_Button_YES_Foco;
    }

    public static void setKey_Font_Button_YES_Foco(String Key_Font_Button_YES_Foco) {
        Clase_Configuracion_Alertas.Key_Font_Button_YES_Foco = Key_Font_Button_YES_Foco;
    }

    public static String getKey_Font_Button_NO_Foco() {
        return Key_Font_Button_NO_Foco;
    }

    public static void setKey_Font_Button_NO_Foco(String Key_Font_Button_NO_Foco) {
        Clase_Configuracion_Alertas.Key_Font_Button_NO_Foco = Key_Font_Button_NO_Foco;
    }

    public static int getTamanio_Total_Alerta_Con_Bordes() {
        // Truncates the pixel total stored by init toward zero.
        return (int) (Tamanio_Total_Alerta_Con_Bordes);
    }

    public static int getAncho_Fondo_Background() {
        // Recomputed on each call from the current fraction and context, then truncated, e.g. 0.9
        // × 1080 = 972.
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double Ancho_Fondo_Background) {
        Clase_Configuracion_Alertas.Ancho_Fondo_Background = Ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background() {
        // Multiplies by the getWidthDevice value, not a height, which keeps the 1.2 ratio to the
        // width.
        return (int) (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background) {
        Clase_Configuracion_Alertas.Alto_Fondo_Background = Alto_Fondo_Background;
    }

    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion;
    }

    public static void setTipoAnimacion(int Tipo_Animacion) {
        Clase_Configuracion_Alertas.Tipo_Animacion = Tipo_Animacion;
    }

    public static String getKey_Imagen_Background() {
        return Key_Imagen_Background;
    }

    public static void setKey_Imagen_Background(String Key_Imagen_Background) {
        Clase_Configuracion_Alertas.Key_Imagen_Background = Key_Imagen_Background;
    }

    public static String getKey_Font_Mensaje() {
        return Key_Font_Mensaje;
    }

    public static void setKey_Font_Mensaje(String Key_Font_Mensaje) {
        Clase_Configuracion_Alertas.Key_Font_Mensaje = Key_Font_Mensaje;
    }

    public static String getKey_Font_Titulo() {
        return Key_Font_Titulo;
    }

    public static void setKey_Font_Titulo(String Key_Font_Titulo) {
        Clase_Configuracion_Alertas.Key_Font_Titulo = Key_Font_Titulo;
    }

    public static String getKey_Imagen_Logo() {
        return Key_Imagen_Logo;
    }

    public static void setKey_Imagen_Logo(String Key_Imagen_Logo) {
        Clase_Configuracion_Alertas.Key_Imagen_Logo = Key_Imagen_Logo;
    }

    // Alto en pixels, descontando la parte proporcional del margen del borde
    public static double getAlto_Fondo_Botones() {
        // With the init example, 0.15 × 1166.4 = 174.96 minus (0.15 / 0.77) × 64.8 ≈ 12.62 gives ≈
        // 162.34. The three border shares add up to exactly Margen_Borde_Size, so the three bands
        // sum to 898.128 − 64.8 = 833.328.
        return (Alto_Fondo_Botones*Tamanio_Total_Fondo) - ((Alto_Fondo_Botones/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones) {
        Clase_Configuracion_Alertas.Alto_Fondo_Botones = Alto_Fondo_Botones;
    }

    public static double getAlto_Fondo_Message() {
        // With the init example, 0.47 × 1166.4 = 548.208 minus (0.47 / 0.77) × 64.8 ≈ 39.55 gives
        // ≈ 508.66, and removing 6% leaves ≈ 478.14.
        double alto = (Alto_Fondo_Message*Tamanio_Total_Fondo) - ((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size);
        return (alto - (Alto_Margen_Mensaje_Botones*alto));
    }

    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones) {
        Clase_Configuracion_Alertas.Alto_Margen_Mensaje_Botones = Alto_Margen_Mensaje_Botones;
    }

    public static double getAlto_Margen_Mensaje_Botones() {
        // Applies the same band formula as getAlto_Fondo_Message and returns only the 6% share, ≈
        // 30.52 in the init example, so the two results add back to the full message band.
        return Alto_Margen_Mensaje_Botones*((Alto_Fondo_Message*Tamanio_Total_Fondo) - ((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size));
    }

    public static void setAlto_Fondo_Message(double Alto_Fondo_Message) {
        Clase_Configuracion_Alertas.Alto_Fondo_Message = Alto_Fondo_Message;
    }

    public static double getAlto_Fondo_Titulo() {
        // Same formula as the button band; with the default title fraction of 0.15 it also gives ≈
        // 162.34 in the init example.
        return (Alto_Fondo_Titulo*Tamanio_Total_Fondo) - ((Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo) {
        Clase_Configuracion_Alertas.Alto_Fondo_Titulo = Alto_Fondo_Titulo;
    }

    public static void setBotones(TreeMap<String, String> botones) {
        Clase_Configuracion_Alertas.Botones = botones;
    }

    public static TreeMap<String, String> getBotones() {
        return Clase_Configuracion_Alertas.Botones;
    }

    public static String Obtener_Boton(String Tipo_Boton) {
        // Returns null when the map is empty or has no entry for the key.
        if (!Clase_Configuracion_Alertas.Botones.isEmpty() && Clase_Configuracion_Alertas.Botones.containsKey(Tipo_Boton))
            return Clase_Configuracion_Alertas.Botones.get(Tipo_Boton);
        else
            return null;
    }

    public static double getAlto_Fondo_Logo_Superior() {
        // Unlike the three bands, no border share is subtracted: 0.20 × 1166.4 = 233.28 in the
        // init example.
        return (Alto_Fondo_Logo_Superior*Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Superior(double Alto_Fondo_Logo_Superior) {
        Clase_Configuracion_Alertas.Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior*Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Inferior_(double Alto_Fondo_Logo_Inferior) {
        Clase_Configuracion_Alertas.Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior;
    }

    public static double getMargen_Entre_Botones() {
        // Scales with the getWidthDevice value, e.g. 0.03 × 1080 = 32.4 pixels.
        return Margen_Entre_Botones * Utils.getWidthDevice(context);
    }

    public static void Margen_Entre_Botones(double Margen_Entre_Botones) {
        Clase_Configuracion_Alertas.Margen_Entre_Botones = Margen_Entre_Botones;
    }

    public static double getMargen_Laterales_Botones() {
        // The default fraction of 0 makes this 0 pixels.
        return Margen_Laterales_Botones * Utils.getWidthDevice(context);
    }

    public static void Margen_Laterales_Botones_(double Margen_Laterales_Botones) {
        Clase_Configuracion_Alertas.Margen_Laterales_Botones = Margen_Laterales_Botones;
    }

    public static double getMargen_Borde() {
        // One border only; Margen_Borde_Size in init holds twice this.
        return Margen_Borde * Utils.getWidthDevice(context);
    }

    public static void setMargen_Borde(double Margen_Borde) {
        Clase_Configuracion_Alertas.Margen_Borde = Margen_Borde;
    }

    public static Context getcontext() {
        return context;
    }

    public static void setcontext(Context context) {
        Clase_Configuracion_Alertas.context = context;
    }

    public static boolean getLogo_Superior_Front() {
        return Logo_Superior_Front;
    }

    public static void setLogo_Superior_Front(boolean Logo_Superior_Front) {
        Clase_Configuracion_Alertas.Logo_Superior_Front = Logo_Superior_Front;
    }

    public static boolean getLogo_Inferior_Front() {
        return Logo_Inferior_Front;
    }

    public static void setLogo_Inferior_Front(boolean Logo_Inferior_Front) {
        Clase_Configuracion_Alertas.Logo_Inferior_Front = Logo_Inferior_Front;
    }

    /**
     * Width of one button in pixels, chosen by how many entries Botones holds; zero entries, or
     * more than two, give 0. With the init example, one button gives 972 − 2 × 32.4 − 0 = 907.2.
     * Two buttons give (972 − 64.8 − 32.4) / 2 = 437.4.
     */
    public static double getAnchoBoton() {
        int tamanio = Clase_Configuracion_Alertas.Botones.size();
        if (tamanio == 0) {
            return 0;
        } else if (tamanio == 1) {
            double resta = getMargen_Borde() * 2 + getMargen_Laterales_Botones() * 2;
            // Uses the unrounded double product, while the two-button branch uses the int from
            // getAncho_Fondo_Background.
            return Ancho_Fondo_Background*Utils.getWidthDevice(context) - resta;
        } else if (tamanio == 2) {

            double resta = getMargen_Laterales_Botones() * 2 + getMargen_Borde() * 2 + getMargen_Entre_Botones();
            double resultado = (getAncho_Fondo_Background() - (resta)) / 2;
            // Writes each intermediate value to the debug log under the tag ALERTAS.
            Log.d("ALERTAS","ANCHO DEL BOTON ES: "+resultado);
            Log.d("ALERTAS","resta: "+resta);
            Log.d("ALERTAS","getAncho_Fondo_Background(): "+getAncho_Fondo_Background());
            Log.d("ALERTAS","getMargen_Entre_Botones(): "+getMargen_Entre_Botones());
            Log.d("ALERTAS","(getMargen_Borde()): "+(getMargen_Borde()));
            Log.d("ALERTAS","(getMargen_Laterales_Botones()): "+(getMargen_Laterales_Botones()));
            Log.d("ALERTAS","ancho de la alerta es: "+Ancho_Fondo_Background*Utils.getWidthDevice(context));
            Log.d("ALERTAS","ancho fondo 0.9: "+(int) (Ancho_Fondo_Background * Utils.getWidthDevice(context)));
            Log.d("ALERTAS","ancho fondo 0.9: "+Utils.getWidthDevice(context));
            return resultado;
        } else {
            return 0;
        }
    }
}
