/*
 * Holds the layout settings for a calendar alert dialog in static fields, mostly as fractions of
 * the device width, and turns them into pixel sizes. init stores the context and button map and
 * computes the shared derived sizes. The height getters for the background, title, message and
 * buttons read those sizes, so init must run before them; the width-based getters also need a
 * context, set by init, the constructor or setcontext. The constructor and setters all write the
 * same static fields, so every caller shares one configuration and the last write wins.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_Calendar {
    //Editables.
    private static double  Ancho_Fondo_Background = 1.0;
    /**
     * Evaluated once, when the class initialises; a later setAncho_Fondo_Background does not
     * change it.
     */
    private static double  Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;
    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";

    /**
     * Height share of one button band; init multiplies it by the number of entries in Botones.
     */
    private static double  Alto_Fondo_Botones = 0.19;
    private static double  Alto_Fondo_Message;
    private static double  Alto_Fondo_Titulo = 0.1;
    private static double  Alto_Fondo_Logo_Superior;
    private static double  Alto_Fondo_Logo_Inferior;

    private static double  Alto_Fondo_Logo_Superior_Fijo;
    private static double  Alto_Fondo_Logo_Inferior_Fijo;

    /**
     * Fraction of each button band taken off the button itself and reported by
     * getAlto_Margen_Mensaje_Botones; at 0.20 the button keeps 80% of its band.
     */
    private static double  Alto_Margen_Alto_Botones= 0.20;

    /**
     * Its size is the button count used by init and getAlto_Fondo_Boton.
     */
    private static TreeMap<String, String> Botones;

    private static double  Margen_Entre_Botones = 0.10;
    private static double  Margen_Laterales_Botones;

    /**
     * Border per side as a fraction of the device width; init doubles it to cover both sides.
     */
    private static double  Margen_Borde = 0.05;

    private static Context context;

    private static boolean Logo_Superior_Front = true; //Si es verdadero mostramos la imagen delante del fondo, si no esta por detras del mismo.
    private static boolean Logo_Inferior_Front = false;//Si es verdadero mostramos la imagen delante de los botones, si no esta por detras de los mismos..
    /**
     * Derived values below stay 0 until init fills them.
     */
    private static double Margen_Borde_Size = 0;
    private static double Tamanio_Suma_Interior = 0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    private static double Tamanio_Total_Fondo = 0;
    private static double Tamanio_aniadido = 0;
    private static double Tamanio_aniadido_sin_extra = 0;

    /**
     * Assigns static fields, so building an instance replaces the configuration for all users. It
     * leaves the border, the button margin share and the fixed logo shares at their current
     * values, and it does not call init.
     */
    public Clase_Configuracion_Alertas_Calendar(double ancho_Fondo_Background,
                                           double alto_Fondo_Background,
                                           int tipo_Animacion,
                                           String key_Imagen_Background,
                                           String key_Font_Mensaje,
                                           String key_Font_Titulo,
                                           String key_Font_Button,
                                           String key_Imagen_Button,
                                           String key_Imagen_Button_foco,
                                           String key_Imagen_Logo,
                                           double alto_Fondo_Botones,
                                           double alto_Fondo_Message,
                                           double alto_Fondo_Titulo,
                                           TreeMap<String, String> botones,
                                           double alto_Fondo_Logo_Superior,
                                           double alto_Fondo_Logo_Inferior,
                                           double margen_Entre_Botones,
                                           double margen_Laterales_Botones,
                                           boolean logo_Superior_Front,
                                           boolean logo_Inferior_Front,
                                           Context context
    ) {
        Clase_Configuracion_Alertas_Calendar.Ancho_Fondo_Background = ancho_Fondo_Background;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Background = alto_Fondo_Background;
        Clase_Configuracion_Alertas_Calendar.Tipo_Animacion = tipo_Animacion;
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Background = key_Imagen_Background;
        Clase_Configuracion_Alertas_Calendar.Key_Font_Mensaje = key_Font_Mensaje;
        Clase_Configuracion_Alertas_Calendar.Key_Font_Titulo = key_Font_Titulo;
        Clase_Configuracion_Alertas_Calendar.Key_Font_Button = key_Font_Button;
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Button = key_Imagen_Button;
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Button_foco = key_Imagen_Button_foco;
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Logo = key_Imagen_Logo;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones = alto_Fondo_Botones;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Message = alto_Fondo_Message;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Titulo = alto_Fondo_Titulo;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
        Clase_Configuracion_Alertas_Calendar.Botones = botones;
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
        Clase_Configuracion_Alertas_Calendar.Margen_Entre_Botones = margen_Entre_Botones;
        Clase_Configuracion_Alertas_Calendar.Margen_Laterales_Botones = margen_Laterales_Botones;
        Clase_Configuracion_Alertas_Calendar.Logo_Superior_Front = logo_Superior_Front;
        Clase_Configuracion_Alertas_Calendar.Logo_Inferior_Front = logo_Inferior_Front;
        Clase_Configuracion_Alertas_Calendar.context = context;

    }
    /**
     * Compares the height the content wants with the device height and the initial alert height,
     * then stores the derived sizes the height getters use. Call it again after changing the
     * fractions or the buttons.
     */
    public static void init(Context context, TreeMap<String, String> botones){
        Clase_Configuracion_Alertas_Calendar.context = context;
        Clase_Configuracion_Alertas_Calendar.Botones = botones;
        // Initial alert height in pixels, for example 1.2 × 1000 = 1200.
        double TamanioAltoAlertaInicial = Alto_Fondo_Background*Utils.getWidthDevice(context);
        // With two buttons at 0.19, a title of 0.1, a message of 0.3 and no fixed logos, this
        // gives 1200 × 0.78 = 936.
        double sumaTotal = Alto_Fondo_Botones*Botones.size()*TamanioAltoAlertaInicial+Alto_Fondo_Titulo*TamanioAltoAlertaInicial +Alto_Fondo_Message*TamanioAltoAlertaInicial + Alto_Fondo_Logo_Superior_Fijo*TamanioAltoAlertaInicial+Alto_Fondo_Logo_Inferior_Fijo*TamanioAltoAlertaInicial;
        Log.d("ALERTAS","sumaTotal: "+sumaTotal);
        // The content is taller than the screen, so the extra height is capped at what the screen
        // can still hold.
        if(sumaTotal>Utils.getHeightDevice(context)){
            //Recalcular todo.
            Tamanio_aniadido = Utils.getHeightDevice(context) - TamanioAltoAlertaInicial;
            Tamanio_aniadido_sin_extra = Tamanio_aniadido;
            // Leftover share of the initial height not claimed by any band, added back as spare
            // space.
            double margenReal = (1.0-(Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial;
            Tamanio_aniadido += margenReal;
            Margen_Borde_Size = Margen_Borde*2.0*Utils.getWidthDevice(context);
            Tamanio_Total_Fondo = Alto_Fondo_Background *Utils.getWidthDevice(context);
            // Expands to the device height minus the fixed logo shares of the initial height, so
            // the alert never grows past the screen.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background *Utils.getWidthDevice(context)*(Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
        } else {
            Log.d("ALERTAS","sumaTotal: "+sumaTotal);
            Log.d("ALERTAS","TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
            // In the example, 936 < 1200, so this branch runs.
            if(sumaTotal<TamanioAltoAlertaInicial){
                //encojer el ancho del fondo_global
                double porcentajeMargen = 1.0-(Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo);
                // Negative here: −264 in the example.
                Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
                // 0.41 × 1200 − 264 = 228 in the example.
                double margenReal = porcentajeMargen*TamanioAltoAlertaInicial + Tamanio_aniadido;
                Log.d("ALERTAS"," if margen_real: "+margenReal);
                Log.d("ALERTAS"," if Tamanio_aniadido: "+Tamanio_aniadido);
                Tamanio_aniadido = margenReal;
                // Kept without the leftover margin, so getAlto_Fondo_Background reports exactly
                // the content height.
                Tamanio_aniadido_sin_extra = sumaTotal - TamanioAltoAlertaInicial;
                Log.d("ALERTAS"," if Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS","if TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
            } else{
                // Both inner branches end with the same two values: the height difference, and
                // that difference plus the leftover margin.
                Tamanio_aniadido = sumaTotal - TamanioAltoAlertaInicial;
                Tamanio_aniadido_sin_extra = Tamanio_aniadido;
                Log.d("ALERTAS"," else Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS","else TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
                double margenReal = (1.0-(Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial;
                Tamanio_aniadido += margenReal;
            }
            // Border space for both sides: 0.05 × 2 × 1000 = 100.
            Margen_Borde_Size = Margen_Borde*2.0*Utils.getWidthDevice(context);
            Tamanio_Total_Fondo = Alto_Fondo_Background *Utils.getWidthDevice(context);
            // Works out to sumaTotal minus the fixed logo shares: 708 + 228 = 936 in the example.
            Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background *Utils.getWidthDevice(context)*(Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo) + Tamanio_aniadido;
            // Only the title, message and single-button shares go in here; the getters divide by
            // it to split the border space among those bands.
            Tamanio_Suma_Interior = (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);
            Log.d("ALERTAS"," getAlto_Fondo_Background(): "+getAlto_Fondo_Background());
            Log.d("ALERTAS"," Tamanio_Total_Alerta_Con_Bordes: "+Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS"," Tamanio_Total_Fondo: "+Tamanio_Total_Fondo);
        }
    }

    /**
     * Truncates toward zero; it is 0 until init runs.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return (int) Tamanio_Total_Alerta_Con_Bordes;
    }

    /**
     * Reads the device width on every call, so a context must already be set.
     */
    public static int getAncho_Fondo_Background() {
        return (int) (Clase_Configuracion_Alertas_Calendar.Ancho_Fondo_Background*Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Clase_Configuracion_Alertas_Calendar.Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    /**
     * Equals sumaTotal in the non-overflow case (936 in the example) and the device height when
     * the content overflows.
     */
    public static int getAlto_Fondo_Background() {
        return (int) (Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);
    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Background = alto_Fondo_Background;
    }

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
    public static void setKey_Imagen_Button_foco(String Key_Imagen_Button_foco) {
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Button_foco = Key_Imagen_Button_foco;
    }
    public static String getKey_Imagen_Button_foco() {
        return Key_Imagen_Button_foco;
    }

    public static void setKey_Imagen_Button(String key_Imagen_Button) {
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Button = key_Imagen_Button;
    }

    public static String getKey_Imagen_Logo() {
        return Key_Imagen_Logo;
    }

    public static void setKey_Imagen_Logo(String key_Imagen_Logo) {
        Clase_Configuracion_Alertas_Calendar.Key_Imagen_Logo = key_Imagen_Logo;
    }

    /**
     * Button band height, minus that band's share of the border space, plus the spare height from
     * init: 228 − 32.2 + 228 ≈ 423.8 in the example.
     */
    public static double getAlto_Fondo_Botones() {
        return Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones*Tamanio_Total_Fondo - Alto_Fondo_Botones /Tamanio_Suma_Interior*Margen_Borde_Size+Tamanio_aniadido;
    }

    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones = alto_Fondo_Botones ;
    }
    /**
     * The border share is split by the button count. An empty map makes that split infinite, so
     * the result is not a usable size.
     */
    public static double getAlto_Fondo_Boton() {
        // Example: 228 − (0.19 / 0.59) × 50 ≈ 211.9.
        double resultado = Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones * Tamanio_Total_Fondo - Alto_Fondo_Botones / Tamanio_Suma_Interior * (Margen_Borde_Size / Botones.size());
        // Keeps 80% by default, ≈ 169.5.
        double DeBoton = resultado - Alto_Margen_Alto_Botones * resultado;
        return DeBoton;
    }

    public static void setAlto_Fondo_Boton(double Alto_Fondo_Boton) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones = Alto_Fondo_Boton ;
    }
    /**
     * Message share of the background minus its proportional share of the border space: 360 − 50.8
     * ≈ 309.2. The title, message and button subtractions together use up exactly
     * Margen_Borde_Size.
     */
    public static double getAlto_Fondo_Message() {
        return Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Message*Tamanio_Total_Fondo- Alto_Fondo_Message/Tamanio_Suma_Interior*Margen_Borde_Size;
    }
    public static void setAlto_Margen_Mensaje_Botones(double Alto_Margen_Mensaje_Botones) {
        Alto_Margen_Alto_Botones = Alto_Margen_Mensaje_Botones;
    }
    /**
     * The same margin fraction applied to the whole button band without the per-button split: 0.20
     * × 195.8 ≈ 39.2.
     */
    public static double getAlto_Margen_Mensaje_Botones() {
        return Alto_Margen_Alto_Botones*(Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Botones*Tamanio_Total_Fondo- Alto_Fondo_Botones /Tamanio_Suma_Interior*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Message = alto_Fondo_Message;
    }
    /**
     * Example: 120 − 16.9 ≈ 103.1.
     */
    public static double getAlto_Fondo_Titulo() {
        return Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Titulo*Tamanio_Total_Fondo - Alto_Fondo_Titulo/Tamanio_Suma_Interior*Margen_Borde_Size;
    }

    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Titulo = alto_Fondo_Titulo;
    }
    public static void setBotones(TreeMap<String, String> Botones) {
        Clase_Configuracion_Alertas_Calendar.Botones = Botones;
    }

    public static TreeMap<String, String> getBotones() {
        return Botones;
    }

    /**
     * Returns null for an empty map or an unknown key. A null map fails on the isEmpty call.
     */
    public static String Obtener_Boton(String boton){
        if(!Botones.isEmpty() && Botones.containsKey(boton))
            return Botones.get(boton);
        else
            return null;
    }
    /**
     * Does not depend on init; only the context is needed: 0.1 × 1.2 × 1000 = 120.
     */
    public static double getAlto_Fondo_Logo_Superior() {
        return Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Superior*(Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Background*Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }
    public static double getAlto_Fondo_Logo_Inferior() {
        return Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Inferior*(Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Background*Utils.getWidthDevice(context));
    }
    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
        Clase_Configuracion_Alertas_Calendar.Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
    }


    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Clase_Configuracion_Alertas_Calendar.Margen_Entre_Botones = margen_Entre_Botones;
    }

    /**
     * Fraction of the device width for one side; it stays 0 unless set through the constructor or
     * Margen_Laterales_Botones_.
     */
    public static double getMargen_Laterales_Botones() {
        return Margen_Laterales_Botones*Utils.getWidthDevice(context);
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Clase_Configuracion_Alertas_Calendar.Margen_Laterales_Botones = margen_Laterales_Botones;
    }

    /**
     * One side only, unlike the doubled value init stores.
     */
    public static double getMargen_Borde() {
        return Margen_Borde*Utils.getWidthDevice(context);
    }

    public static void setMargen_Borde(double margen_Borde) {
        Clase_Configuracion_Alertas_Calendar.Margen_Borde = margen_Borde;
    }
    public static Context getcontext()
    {
        return context;
    }
    public static void setcontext(Context context)
    {
        Clase_Configuracion_Alertas_Calendar.context = context;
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
     * Background width minus both borders and both side margins. With a width of 1000, border 0.05
     * and side margin 0.05: 1000 − 100 − 100 = 800.
     */
    public static double getAnchoBoton() {
        double margen_borde_Total = Margen_Borde*2.0*Utils.getWidthDevice(context) + getMargen_Laterales_Botones()*2.0;
        return getAncho_Fondo_Background() - margen_borde_Total;
    }
}
