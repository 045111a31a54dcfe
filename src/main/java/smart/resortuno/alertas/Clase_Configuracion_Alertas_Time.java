/*
 * Holds one shared, all-static layout configuration for an alert dialog and turns its screen
 * fractions into pixel sizes. Every fraction, the heights included, is multiplied by the device
 * width from Utils. The constructor and the setters only store values. init then derives the pixel
 * totals that the button, message and title height getters read, so those getters must be called
 * after init, and init must run again after any change to what it reads. The logo, side-margin,
 * border and width getters scale their fraction directly and need only a non-null context.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

public class Clase_Configuracion_Alertas_Time {
    /**
     * Shared by all instances and read by every getter that calls Utils.getWidthDevice; the
     * constructor, init and setcontext replace it.
     */
    private static Context context;

    //Porcentaje que ocupa el dialogo sobre el ancho/largo de la pantalla.
    private static double Ancho_Fondo_Background = 1;
    /**
     * Evaluated once when the class loads, so it is 1.2 times the initial width of 1; the
     * constructor and setAlto_Fondo_Background overwrite it with an independent value.
     */
    private static double Alto_Fondo_Background = 1.2 * Ancho_Fondo_Background;

    //Porcentaje que ocupa el botón del total del diálogo(padre)
    private static double Alto_Fondo_Botones = 0.19;
    private static double Alto_Fondo_Message = 0.0;
    private static double Alto_Fondo_Titulo = 0.1;
    /**
     * The two _Fijo fractions enter init's sums and border margins but have no setter, so they
     * keep these starting values.
     */
    private static double Alto_Fondo_Logo_Inferior_Fijo = 0.0;
    private static double Alto_Fondo_Logo_Superior_Fijo = 0.0;
    private static double Alto_Fondo_Logo_Inferior=0.0;
    private static double Alto_Fondo_Logo_Superior=0.0;
    //Porcentaje de lo que dejamos entre botones
    private static double Margen_Entre_Botones = 0.1;
    // Porcentaje distancia con los límites de la pantalla
    private static double Margen_Laterales_Botones = 0.0;
    //Margen del mensaje respecto a los botones
    private static double Alto_Margen_Alto_Botones= 0.2;
    /**
     * Border fraction of the device width on each side; init doubles it into Margen_Borde_Size,
     * e.g. 0.05 on a 1000 px screen gives 100 px.
     */
    private static double Margen_Borde = 0.05;
    private static double Margen_Borde_Size = 0;
    /**
     * Set by init to the sum of the button, message and title fractions; the section getters
     * divide by it to share Margen_Borde_Size among the sections in proportion to their fractions.
     */
    private static double Tamanio_Suma_Interior = 0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;
    private static double Tamanio_Total_Fondo = 0;
    //Logos
    private static boolean  Logo_Superior_Front = true;
    private static boolean  Logo_Inferior_Front = false;
    //Animacion
    private static int Tipo_Animacion = smart.resortuno.alertas.Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;

    private static String Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE";
    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";
    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";
    private static String Key_Font_Button = "POPUP_OK_BUTTON_FONT";
    private static String Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE";
    private static String Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";


    /**
     * Button entries by key; init multiplies its size in as the button count, and Obtener_Boton
     * looks values up in it.
     */
    private static TreeMap<String, String> Botones;
    /**
     * Set by init: pixel height added to the base sections, including the top/bottom border;
     * getAlto_Fondo_Botones adds it to the button area.
     */
    private static double Tamanio_aniadido = 0;
    /**
     * Set by init: the same signed difference without the border, which getAlto_Fondo_Background
     * adds to Tamanio_Total_Fondo.
     */
    private static double Tamanio_aniadido_sin_extra = 0;

    /**
     * Writes every argument into the static fields, so constructing another instance replaces the
     * configuration for all callers; no sizes are derived here, so init has to run afterwards.
     */
    public Clase_Configuracion_Alertas_Time(double ancho, double alto, int tipoAnimacion, String key_imagen_background, String key_font_mensaje, String key_font_titulo, String key_font_button, String key_imagen_button, String key_imagen_button_foco, String con_imagen_logo, double alto_fondo_botones, double alto_fondo_message, double alto_fondo_titulo, TreeMap<String, String> botones, double mAlto_Fondo_Logo_Superior, double mAlto_Fondo_Logo_Inferior, double margen_entre_botones, double margen_laterales_botones, boolean Logo_Superior_Front, boolean Logo_Inferior_Front, Context context) {
        Ancho_Fondo_Background = ancho;
        Alto_Fondo_Background = alto;
        Tipo_Animacion = tipoAnimacion;
        Key_Imagen_Background = key_imagen_background;
        Key_Font_Mensaje =key_font_mensaje;
        Key_Font_Titulo =key_font_titulo;
        Key_Font_Button =key_font_button;
        Key_Imagen_Button =key_imagen_button;
        Key_Imagen_Button_foco = key_imagen_button_foco;
        Key_Imagen_Logo = con_imagen_logo;
        Alto_Fondo_Botones= alto_fondo_botones;
        Alto_Fondo_Message = alto_fondo_message;
        Alto_Fondo_Titulo = alto_fondo_titulo;
        Alto_Fondo_Logo_Inferior = mAlto_Fondo_Logo_Inferior;
        Botones = botones;
        Alto_Fondo_Logo_Superior = mAlto_Fondo_Logo_Superior;
        Margen_Entre_Botones = margen_entre_botones;
        Margen_Laterales_Botones = margen_laterales_botones;
        Clase_Configuracion_Alertas_Time.Logo_Superior_Front = Logo_Superior_Front;
        Clase_Configuracion_Alertas_Time.Logo_Inferior_Front = Logo_Inferior_Front;
        Clase_Configuracion_Alertas_Time.context = context;
    }

    /**
     * Computes and stores the pixel sizes the getters read, so it must run again whenever the
     * fractions, the button count or the screen change. Botones must be non-null; an empty map
     * adds no button height. The background height ends up as the device height if sumaTotal
     * exceeds it, otherwise sumaTotal.
     */
    public static void init(Context context, TreeMap<String, String> Botones){
        Clase_Configuracion_Alertas_Time.context = context;
        Clase_Configuracion_Alertas_Time.Botones= Botones;

        // The base height is a fraction of the device width, not of the height, e.g. 1.2 on a 1000
        // px wide screen gives 1200 px.
        double TamanioAltoAlertaInicial=Alto_Fondo_Background*Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context);

        // Each button adds its own fraction, so with 2 buttons at 0.19, a title of 0.1 and a
        // message of 0 this is 456 + 120 = 576 px.
        double sumaTotal=((Alto_Fondo_Botones*Botones.size()*TamanioAltoAlertaInicial)+Alto_Fondo_Titulo*TamanioAltoAlertaInicial+Alto_Fondo_Message*TamanioAltoAlertaInicial
                +Alto_Fondo_Logo_Superior_Fijo*TamanioAltoAlertaInicial+Alto_Fondo_Logo_Inferior_Fijo*TamanioAltoAlertaInicial);
            Log.d("ALERTAS", "sumaTotal: "+sumaTotal);

        // Overflow case: 8 buttons give 1824 + 120 = 1944 px against a 1800 px tall screen, so
        // Tamanio_aniadido = 1800 - 1200 + 0.71 * 1200 = 1452, Tamanio_Total_Alerta_Con_Bordes =
        // 348 + 1452 = 1800, and getAlto_Fondo_Background gives 1200 + 600 = 1800.
        if(sumaTotal>Utils.getHeightDevice(Clase_Configuracion_Alertas_Time.context)){
            Tamanio_aniadido=Utils.getHeightDevice(Clase_Configuracion_Alertas_Time.context)-TamanioAltoAlertaInicial;
            Tamanio_aniadido_sin_extra=Tamanio_aniadido;
            // The part of the base height claimed by no section, i.e. the top/bottom border: (1 -
            // 0.29) * 1200 = 852 px in the example.
            double margen_real=((1-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo))*TamanioAltoAlertaInicial);
            Tamanio_aniadido+=margen_real;


            Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context);
            Tamanio_Total_Fondo = (Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context));
            Tamanio_Total_Alerta_Con_Bordes =Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo)+Tamanio_aniadido;
            Tamanio_Suma_Interior = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo;
        }else {
            Log.d("ALERTAS", "sumaTotal: "+sumaTotal);
            Log.d("ALERTAS","TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);
            // Content shorter than the initial height shrinks the background to the content.
            if(sumaTotal<TamanioAltoAlertaInicial) {
                //Tamaño aniadido es la diferencia entre la suma de botones+centro+titulo y el tamaño inicial de la alerta.
                Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
                //Borde superior/inferior de la alerta
                double margen_real = ((((1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo)) * TamanioAltoAlertaInicial))) + Tamanio_aniadido;

                // Shrink example: 576 < 1200 gives a difference of -624, the border 852 - 624 =
                // 228 becomes Tamanio_aniadido, and Tamanio_aniadido_sin_extra stays -624, so
                // getAlto_Fondo_Background gives 1200 - 624 = 576.
                Log.d("ALERTAS"," if margen_real: "+margen_real);
                Log.d("ALERTAS"," if Tamanio_aniadido: "+Tamanio_aniadido);

                Tamanio_aniadido=margen_real;
                // The negative difference without the border, so getAlto_Fondo_Background
                // shrinks to the content height.
                Tamanio_aniadido_sin_extra=sumaTotal-TamanioAltoAlertaInicial;

                Log.d("ALERTAS"," if Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS","if TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);

            }else {

                // Content between the base height and the screen height grows the background: 5
                // buttons give 1140 + 120 = 1260, so Tamanio_aniadido_sin_extra is 60 and
                // Tamanio_aniadido becomes 60 + 852 = 912.
                Tamanio_aniadido=sumaTotal-TamanioAltoAlertaInicial;
                                Tamanio_aniadido_sin_extra=Tamanio_aniadido;



                Log.d("ALERTAS"," else Tamanio_aniadido: "+Tamanio_aniadido);
                Log.d("ALERTAS","else TamanioAltoAlertaInicial: "+TamanioAltoAlertaInicial);


                //Borde superior/inferior de la alerta
                double margen_real = ((((1 - (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo)) * TamanioAltoAlertaInicial)));

                Tamanio_aniadido+=margen_real;
            }
            // Recomputed after both inner branches, e.g. Margen_Borde_Size = 0.1 * 1000 = 100 and
            // Tamanio_Total_Fondo = 1200, the unchanged base height.
            Margen_Borde_Size = (Margen_Borde * 2) * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context);
            Tamanio_Total_Fondo = (Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context));
            // With both _Fijo fractions at zero this comes to sumaTotal: 0.29 * 1200 + 228 = 576
            // in the shrink example, 348 + 912 = 1260 in the growth one.
            Tamanio_Total_Alerta_Con_Bordes =Alto_Fondo_Background * Utils.getWidthDevice(Clase_Configuracion_Alertas_Time.context) * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo)+Tamanio_aniadido;
            Tamanio_Suma_Interior = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo;

            Log.d("ALERTAS"," getAlto_Fondo_Background(): "+getAlto_Fondo_Background());
            Log.d("ALERTAS"," Tamanio_Total_Alerta_Con_Bordes: "+Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS"," Tamanio_Total_Fondo: "+Tamanio_Total_Fondo);
        }


    }




    /**
     * Truncates to whole pixels; 0 until init has run.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return (int) Tamanio_Total_Alerta_Con_Bordes;
    }

    /**
     * Width fraction times device width, cast to int, e.g. 1 * 1000 = 1000; does not depend on
     * init.
     */
    public static int getAncho_Fondo_Background() {
        return (int) (Ancho_Fondo_Background *Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) { Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    /**
     * Tamanio_Total_Fondo plus the signed difference from init, i.e. the content height or, on
     * overflow, the device height; 0 before init.
     */
    public static int getAlto_Fondo_Background() {
        return (int) (Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);
    }

    /**
     * The section height getters see the new value only after the next init; the logo getters read
     * it directly.
     */
    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Alto_Fondo_Background = alto_Fondo_Background;
    }


    /**
     * Returns the stored animation type; the context argument is not read.
     */
    public static int getTipoAnimacion(Context context) {
        return Tipo_Animacion;
    }


    public static void setTipoAnimacion(int tipo_Animacion) {
        Tipo_Animacion = tipo_Animacion;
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
     * Button area height: its fraction of Tamanio_Total_Fondo, minus its share of
     * Margen_Borde_Size, plus Tamanio_aniadido; in the shrink example 228 - 0.19 / 0.29 * 100 +
     * 228 ≈ 390.5. If all three section fractions are 0, the double division 0.0 / 0.0 yields NaN.
     */
    public static double getAlto_Fondo_Botones() {
        return (Alto_Fondo_Botones * (Tamanio_Total_Fondo)) - (((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*Margen_Borde_Size)+Tamanio_aniadido;

    }

    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        Alto_Fondo_Botones = alto_Fondo_Botones;
    }

    /**
     * Height of one button: the border share is split by the button count (100 / 2 = 50), giving
     * 228 - 0.655 * 50 ≈ 195.2, and taking off Alto_Margen_Alto_Botones (0.2) leaves ≈ 156.2. An
     * empty Botones makes the result NaN, and a null one throws NullPointerException.
     */
    public static double getAlto_Fondo_Boton() {
        double tamanio_real_sin_acolchado=((Alto_Fondo_Botones * (Tamanio_Total_Fondo)) - (((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*(Margen_Borde_Size/Botones.size())));
        return tamanio_real_sin_acolchado-(Alto_Margen_Alto_Botones*tamanio_real_sin_acolchado);

    }

    /**
     * Writes the same field as setAlto_Fondo_Botones.
     */
    public static void setAlto_Fondo_Boton(double alto_Fondo_Botones) {
        Alto_Fondo_Botones = alto_Fondo_Botones;
    }

    /**
     * Same proportional formula as the title; the result is 0 when the message fraction is 0.
     */
    public static double getAlto_Fondo_Message() {

        return (Alto_Fondo_Message*(Tamanio_Total_Fondo)) - (((Alto_Fondo_Message)/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Alto_Botones) { Alto_Margen_Alto_Botones = alto_Margen_Alto_Botones;}
    /**
     * The gap between message and buttons, taken as Alto_Margen_Alto_Botones of the button area
     * without Tamanio_aniadido, e.g. 0.2 * 162.5 = 32.5.
     */
    public static double getAlto_Margen_Mensaje_Botones() {
        double tamanio=(Alto_Fondo_Botones*(Tamanio_Total_Fondo)) - (((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*Margen_Borde_Size);
        return Alto_Margen_Alto_Botones*tamanio;
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Alto_Fondo_Message = alto_Fondo_Message;
    }

    /**
     * In the example 0.1 * 1200 - 0.1 / 0.29 * 100 ≈ 85.5.
     */
    public static double getAlto_Fondo_Titulo() {
        return (Alto_Fondo_Titulo*(Tamanio_Total_Fondo)) - (((Alto_Fondo_Titulo)/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Alto_Fondo_Titulo = alto_Fondo_Titulo;
    }

    public static void setBotones(TreeMap<String, String> Botones) {
        Clase_Configuracion_Alertas_Time.Botones = Botones;
    }

    public static TreeMap<String, String> getBotones() {
        return Botones;
    }


    /**
     * Returns null when the key is absent or the map is empty; a null Botones throws
     * NullPointerException.
     */
    public static String Obtener_Boton(String key){
        String resul=null;

        if(!Clase_Configuracion_Alertas_Time.Botones.isEmpty() && Clase_Configuracion_Alertas_Time.Botones.containsKey(key)){
            resul=Clase_Configuracion_Alertas_Time.Botones.get(key);
        }
        return resul;
    }

    /**
     * Scales from the configured background fraction, not from init's totals, e.g. 0.1 * 1.2 *
     * 1000 = 120.
     */
    public static double getAlto_Fondo_Logo_Superior() {
        return (Alto_Fondo_Logo_Superior*(Alto_Fondo_Background*Utils.getWidthDevice(context)));
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior*(Alto_Fondo_Background*Utils.getWidthDevice(context)));
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
        Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
    }

    /**
     * Returns the raw fraction, unlike getMargen_Laterales_Botones, which scales by the device
     * width.
     */
    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Margen_Entre_Botones = margen_Entre_Botones;
    }

    public static double getMargen_Laterales_Botones() {
        return (Margen_Laterales_Botones*(Utils.getWidthDevice(context)));
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Margen_Laterales_Botones = margen_Laterales_Botones;
    }

    /**
     * One side of the border in pixels; init uses twice this fraction for Margen_Borde_Size.
     */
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
        Clase_Configuracion_Alertas_Time.context = context;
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
     * Background width less both borders and both side margins, e.g. 1000 - 100 - 0 = 900.
     */
    public static double getAnchoBoton(){
        double margen=(Margen_Borde*2* Utils.getWidthDevice(context))+ getMargen_Laterales_Botones()*2;
        return (getAncho_Fondo_Background()-margen);


    }

}
