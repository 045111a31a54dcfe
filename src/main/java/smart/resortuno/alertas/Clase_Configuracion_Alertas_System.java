/*
 * Keeps one shared, static set of popup alert layout settings and turns them into pixel sizes for
 * the dialog. Sizes are stored as fractions of the device width, resource keys name the fonts and
 * images, and a TreeMap holds the button entries. init must run with a Context and the buttons
 * before the height getters are used, because it sets the derived fields that those getters divide
 * by and add. The alert height follows the content: it shrinks below or grows past its square
 * starting size and is capped at the screen height. Every setter and the constructor change state
 * that all callers share.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_System {
    //Tamaños de Fondos
    private static double Ancho_Fondo_Background = 1;//PLEASE DO NO CHANGE THIS VALUE
    /**
     * Read only once when the class loads, so a later setAncho_Fondo_Background leaves this at 1.2
     * times the initial width fraction. Its product with the device width (1.2 × 1000 = 1200 px on
     * a 1000 px wide screen) is the square starting height in init.
     */
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_LIST_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";

    /**
     * Height of one button as a fraction of the base unit; init multiplies it by the number of
     * buttons.
     */
    private static double Alto_Fondo_Botones = 0.19;
    /**
     * Share of each button's height given up as a gap; getAlto_Fondo_Boton removes it and
     * getAlto_Margen_Mensaje_Botones returns it.
     */
    private static double Alto_Margen_Alto_Botones = 0.2;

    /**
     * These fixed logo fractions are what init counts, and nothing here changes them from 0, so
     * logo heights set through the constructor or setters don't change the computed alert height.
     */
    private static double Alto_Fondo_Logo_Superior_Fijo = 0;
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0;

    private static double Alto_Fondo_Logo_Superior;
    private static double Alto_Fondo_Logo_Inferior;

    /**
     * Message height fraction; it has no initializer, so it is 0 until the constructor or setter
     * gives it a value.
     */
    private static double Alto_Fondo_Message;
    private static double Alto_Fondo_Titulo = 0.15;//PLEASE DO NO CHANGE THIS VALUE IF YOU HAVE NOT SET A TITLE
    private static double Margen_Entre_Botones = 0.1;
    private static double Margen_Laterales_Botones;
    /**
     * Border fraction of the device width on each side; init doubles it into Margen_Borde_Size,
     * the pixel total that the section getters share out.
     */
    private static double Margen_Borde = 0.05;
    private static double Margen_Borde_Size = 0;

    private static TreeMap<String, String> Botones;
    private static Context context;

    /**
     * Sum of the button, message and title fractions, set by init; it is 0 before that, and the
     * section getters divide by it.
     */
    private static double Tamanio_Suma_Interior = 0;
    /**
     * Alert height in pixels worked out by init; it equals the screen height when the content
     * would overflow it.
     */
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    private static double Tamanio_Total_Fondo = 0;


    private static boolean Logo_Superior_Front = true;

    private static boolean Logo_Inferior_Front = false;
    /**
     * Pixel height added to the button section: content height minus the starting height, plus the
     * part of the starting height no section claims.
     */
    private static double Tamanio_aniadido = 0;
    /**
     * The same difference without that unclaimed part; getAlto_Fondo_Background adds it to the
     * starting height.
     */
    private static double Tamanio_aniadido_sin_extra = 0;


    /**
     * Assigns through this to static fields, so each new instance replaces the settings every
     * caller shares; it leaves Margen_Borde and the derived sizes alone and does not run init.
     */
    public Clase_Configuracion_Alertas_System(double Ancho_Fondo_Background, double Alto_Fondo_Background, int Tipo_Animacion,
                                              String Key_Imagen_Background, String Key_Font_Mensaje, String Key_Font_Titulo, String Key_Font_Button, String Key_Imagen_Button, String Key_Imagen_Button_foco,
                                              String Key_Imagen_Logo, double Alto_Fondo_Botones, double Alto_Fondo_Message,
                                              double Alto_Fondo_Titulo, TreeMap<String, String> Botones, double Alto_Fondo_Logo_Superior, double Alto_Fondo_Logo_Inferior, double Margen_Entre_Botones,
                                              double Margen_Laterales_Botones, boolean Logo_Superior_Front, boolean Logo_Inferior_Front, Context context) {
        this.Ancho_Fondo_Background = Ancho_Fondo_Background;
        this.Alto_Fondo_Background = Alto_Fondo_Background;
        this.Tipo_Animacion = Tipo_Animacion;
        this.Key_Imagen_Background = Key_Imagen_Background;
        this.Key_Font_Mensaje = Key_Font_Mensaje;
        this.Key_Font_Titulo = Key_Font_Titulo;
        this.Key_Font_Button = Key_Font_Button;
        this.Key_Imagen_Button = Key_Imagen_Button;
        this.Key_Imagen_Button_foco = Key_Imagen_Button_foco;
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
     * Stores the context and buttons, then derives the pixel sizes the height getters read; call
     * it again after changing any fraction, since nothing else recomputes them.
     */
    public static void init(Context context, TreeMap<String, String> Botones, double margen) {

        Clase_Configuracion_Alertas_System.context = context;
        Clase_Configuracion_Alertas_System.Botones = Botones;

        // Base unit in pixels; every section fraction is scaled by it.
        double Unidad1 = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);

        double TamanioAnchoAlertaInicial = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);
        // The alert starts square, as tall as the width-based base value.
        double TamanioAltoAlertaInicial = TamanioAnchoAlertaInicial;

        int tamanio_Botones = Botones.size();

        double tamanio_unidad_boton = Alto_Fondo_Botones * Unidad1;
        double tamanio_unidad_titulo = Alto_Fondo_Titulo * Unidad1;
        double tamanio_unidad_mensaje = Alto_Fondo_Message * Unidad1;
        double tamanio_unidad_Logo_Superior = Alto_Fondo_Logo_Superior_Fijo * Unidad1;
        double tamanio_unidad_Logo_Inferior = Alto_Fondo_Logo_Inferior_Fijo * Unidad1;

        // Content height in pixels. Example on a 1000 px wide screen with the default 1.2 factor
        // (unit 1200), two buttons at 0.19, title 0.15 and message 0.4: 2 × 228 + 180 + 480 =
        // 1116.
        double sumaTotal = (tamanio_Botones * tamanio_unidad_boton) + tamanio_unidad_titulo + tamanio_unidad_mensaje + tamanio_unidad_Logo_Superior + tamanio_unidad_Logo_Inferior;
        Log.d("ALERTAS", "sumaTotal: " + sumaTotal);


        // Too tall for the screen: with S the section fraction sum and T the starting height,
        // Tamanio_aniadido becomes H − T + (1 − S)T = H − ST, so Tamanio_Total_Alerta_Con_Bordes =
        // ST + H − ST = H and getAlto_Fondo_Background returns T + (H − T) = H, both clamped to
        // screen height H.
        if (sumaTotal > Utils.getHeightDevice(Clase_Configuracion_Alertas_System.context)) {

            Tamanio_aniadido = Utils.getHeightDevice(Clase_Configuracion_Alertas_System.context) - TamanioAltoAlertaInicial;
            Tamanio_aniadido_sin_extra = Tamanio_aniadido;
            Tamanio_aniadido = Tamanio_aniadido + (1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo)) * TamanioAltoAlertaInicial;


            // Both sides of the border in pixels: 2 × 0.05 × 1000 = 100 on a 1000 px wide screen.
            Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);
            Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);
            Tamanio_Total_Alerta_Con_Bordes = (Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido);
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
        } else {


            Log.d("ALERTAS", "sumaTotal: " + sumaTotal);
            Log.d("ALERTAS", "TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
            // Content shorter than the square start, so the alert shrinks.
            if (sumaTotal < TamanioAltoAlertaInicial) {

                // Part of the starting height not claimed by any section: 1 − (0.19 + 0.4 + 0.15)
                // = 0.26 in the running example.
                double margen_real = (1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo));
                Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
                // Example: 0.26 × 1200 + (1116 − 1200) = 312 − 84 = 228, which becomes
                // Tamanio_aniadido.
                double tamanio_con_margen = margen_real * TamanioAltoAlertaInicial + Tamanio_aniadido;
                Log.d("ALERTAS", " if margen_real: " + tamanio_con_margen);
                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);


                Tamanio_aniadido = tamanio_con_margen;
                // The negative difference without the unused share, so getAlto_Fondo_Background
                // shrinks to the content height in this branch.
                Tamanio_aniadido_sin_extra = sumaTotal - TamanioAltoAlertaInicial;

                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);
                Log.d("ALERTAS", "if TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
            } else {

                // Content between the square start and the screen height, so the alert grows.
                // Example with four buttons: 912 + 180 + 480 = 1572, a difference of 372, which
                // becomes 372 + 0.26 × 1200 = 684 after the line below.
                Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
                Tamanio_aniadido_sin_extra = Tamanio_aniadido;
                Log.d("ALERTAS", " else Tamanio_aniadido: " + Tamanio_aniadido);
                Log.d("ALERTAS", "else TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
                Tamanio_aniadido = (Tamanio_aniadido + (1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo)) * TamanioAltoAlertaInicial);

            }

            Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);
            Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context);
            // Whichever inner branch ran, this equals ST + sumaTotal − T + (1 − S)T = sumaTotal
            // while the fixed logo fractions are 0: 888 + 228 = 1116 in the shrink example and 888
            // + 684 = 1572 in the grow example.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_System.context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
            Log.d("ALERTAS", " getAlto_Fondo_Background(): " + getAlto_Fondo_Background());
            Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: " + Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS", " Tamanio_Total_Fondo: " + Tamanio_Total_Fondo);

        }

    }

    /**
     * Truncates the height computed by init to whole pixels; 0 before init.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return (int) Tamanio_Total_Alerta_Con_Bordes;
    }

    /**
     * Width in pixels from the width fraction; needs the context set by init or setcontext.
     */
    public static int getAncho_Fondo_Background() {
        return (int) (Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    /**
     * Starting height plus the difference without the unclaimed share, truncated: 1200 − 84 = 1116
     * in the shrink example, and the screen height when content overflows.
     */
    public static int getAlto_Fondo_Background() {
        return (int) (Tamanio_Total_Fondo + Tamanio_aniadido_sin_extra);
    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Alto_Fondo_Background = alto_Fondo_Background;
    }

    /**
     * The context argument is not read; the stored animation type is returned as is.
     */
    public static int getTipoAnimacion(Context context) {

        return Tipo_Animacion;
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
     * Button section height: its share of the starting height, minus its proportional share of the
     * border total, plus Tamanio_aniadido so all grown or shrunk height lands here. Example: 228 −
     * (0.19 / 0.74) × 100 ≈ 202.3, plus 228 in the shrink case ≈ 430.3.
     */
    public static double getAlto_Fondo_Botones() {
        double valor = Alto_Fondo_Botones;
        double divisor = valor / Tamanio_Suma_Interior;
        return (Tamanio_Total_Fondo * (valor) - divisor * Margen_Borde_Size) + Tamanio_aniadido;
    }

    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        Alto_Fondo_Botones = alto_Fondo_Botones;
    }

    /**
     * Height of one button: the border share is divided among the buttons, then
     * Alto_Margen_Alto_Botones of the result is taken off. With two buttons: 228 − 0.2568 × 50 ≈
     * 215.2, less 20% ≈ 172.1. Needs a non-null Botones.
     */
    public static double getAlto_Fondo_Boton() {
        double valor = Alto_Fondo_Botones;
        double divisor = valor / Tamanio_Suma_Interior;
        double boton = (Tamanio_Total_Fondo * (valor) - divisor * (Margen_Borde_Size / Botones.size()));
        return boton - (Alto_Margen_Alto_Botones * boton);
    }

    public static void setAlto_Fondo_Boton(double alto_Fondo_Boton) {
        Alto_Fondo_Botones = alto_Fondo_Boton;
    }

    /**
     * Message section: its share of the starting height minus its proportional part of the border
     * total, with no added height: 480 − (0.4 / 0.74) × 100 ≈ 425.9.
     */
    public static double getAlto_Fondo_Message() {
        double valor = Alto_Fondo_Message;
        double divisor = valor / Tamanio_Suma_Interior;
        return Tamanio_Total_Fondo * (valor) - divisor * (Margen_Borde_Size);
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Alto_Botones) {
        Alto_Margen_Alto_Botones = alto_Margen_Alto_Botones;
    }

    /**
     * The gap fraction applied to the button section before the added height: 0.2 × 202.3 ≈ 40.5.
     */
    public static double getAlto_Margen_Mensaje_Botones() {
        double valor = Alto_Margen_Alto_Botones;
        double valor1 = Alto_Fondo_Botones;
        double divisor = valor1 / Tamanio_Suma_Interior;
        return valor * (Tamanio_Total_Fondo * (valor1) - divisor * (Margen_Borde_Size));
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Alto_Fondo_Message = alto_Fondo_Message;
    }

    /**
     * Title section, sized like the message: 180 − (0.15 / 0.74) × 100 ≈ 159.7. The three border
     * shares add up to the whole Margen_Borde_Size, since their fractions sum to
     * Tamanio_Suma_Interior.
     */
    public static double getAlto_Fondo_Titulo() {
        double valor = Alto_Fondo_Titulo;
        double divisor = valor / Tamanio_Suma_Interior;
        return (Tamanio_Total_Fondo * (valor) - divisor * Margen_Borde_Size);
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
     * Returns the value stored under key, or null when the map is empty or lacks the key; Botones
     * must not be null.
     */
    public static String Obtener_Boton(String key) {

        String boton = null;
        if (!Botones.isEmpty()) {
            if (Botones.containsKey(key)) {
                boton = Botones.get(key);
            }
        }
        return boton;
    }

    /**
     * Scaled by the same width-based value as the starting height, not by the final height from
     * init.
     */
    public static double getAlto_Fondo_Logo_Superior() {
        return Alto_Fondo_Logo_Superior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return Alto_Fondo_Logo_Inferior * (Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
        Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
    }

    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Margen_Entre_Botones = margen_Entre_Botones;
    }

    /**
     * Converts the side margin fraction to pixels; the field has no initializer, so it is 0 until
     * set.
     */
    public static double getMargen_Laterales_Botones() {
        return Margen_Laterales_Botones * Utils.getWidthDevice(context);
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Margen_Laterales_Botones = margen_Laterales_Botones;
    }

    public static double getMargen_Borde() {
        return Margen_Borde * Utils.getWidthDevice(context);
    }

    public static void setMargen_Borde(double margen_Borde) {
        Margen_Borde = margen_Borde;
    }

    public static Context getcontext() {
        return context;
    }

    public static void setcontext(Context context) {
        Clase_Configuracion_Alertas_System.context = context;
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
     * Alert width minus both borders and both side margins in pixels: 1000 − (100 + 2 × 50) = 800
     * with 0.05 margins on a 1000 px screen.
     */
    public static double getAnchoBoton() {
        return getAncho_Fondo_Background() - ((Margen_Borde * 2) * Utils.getWidthDevice(context) + getMargen_Laterales_Botones() * 2);

    }
}
