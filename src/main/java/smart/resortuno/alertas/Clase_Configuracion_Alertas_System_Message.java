/*
 * Computes and holds, in static fields shared by the whole process, the pixel sizes and resource
 * keys for a system-message alert: background, title, message, button area, logos and margins.
 * Size fractions come from the field defaults, the constructor or the setters. init then turns
 * them into pixels using the device width and height, and stores intermediate totals. The section
 * getters read those totals, so init must run after the context, the button map and any fraction
 * setters, and again whenever any of them change. Keys and flags are stored and returned without
 * processing.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

/**
 * Clase de configracion de las alertas,
 */
public class Clase_Configuracion_Alertas_System_Message {

    /**
     * Constructor de las alertas
     *
     * @param ANCHO_FONDO_BACKGROUND
     * @param Alto_Fondo_Background
     * @param Tipo_Animacion
     * @param Key_ImagenBackground
     * @param Key_Font_Mensaje
     * @param Key_Font_Titulo
     * @param Key_Font_Button
     * @param Key_Imagen_Button
     * @param Key_Imagen_Button_foco
     * @param Key_Imagen_Logo
     * @param Alto_Fondo_Botones
     * @param Alto_Fondo_Message
     * @param Alto_Fondo_Titulo
     * @param mpBotones
     * @param Alto_Fondo_Logo_Superior
     * @param Alto_Fondo_Logo_Inferior_
     * @param Margen_Entre_Botones
     * @param Margen_Laterales_Botones
     * @param Logo_Superior_Front
     * @param Logo_Inferior_Front
     * @param context
     */
    public Clase_Configuracion_Alertas_System_Message(double ANCHO_FONDO_BACKGROUND, double Alto_Fondo_Background, int Tipo_Animacion, String Key_ImagenBackground, String Key_Font_Mensaje, String Key_Font_Titulo, String Key_Font_Button, String Key_Imagen_Button, String Key_Imagen_Button_foco, String Key_Imagen_Logo, double Alto_Fondo_Botones,
                                                      double Alto_Fondo_Message, double Alto_Fondo_Titulo, TreeMap<String, String> mpBotones, double Alto_Fondo_Logo_Superior, double Alto_Fondo_Logo_Inferior_, double Margen_Entre_Botones, double Margen_Laterales_Botones, boolean Logo_Superior_Front, boolean Logo_Inferior_Front, Context context) {
        // Every assignment here targets a static field, so building an instance replaces the
        // configuration for all code using this class. No sizes are computed, so init still has to
        // run before the height getters; Alto_Margen_Alto_Botones and Margen_Borde keep their
        // current values.
        Ancho_Fondo_Background = ANCHO_FONDO_BACKGROUND;
        Clase_Configuracion_Alertas_System_Message.Alto_Fondo_Background = Alto_Fondo_Background;
        Clase_Configuracion_Alertas_System_Message.Tipo_Animacion = Tipo_Animacion;
        Key_Imagen_Background = Key_ImagenBackground;
        Clase_Configuracion_Alertas_System_Message.Key_Font_Mensaje = Key_Font_Mensaje;
        Clase_Configuracion_Alertas_System_Message.Key_Font_Titulo = Key_Font_Titulo;
        Clase_Configuracion_Alertas_System_Message.Key_Font_Button = Key_Font_Button;
        Clase_Configuracion_Alertas_System_Message.Key_Imagen_Button = Key_Imagen_Button;
        Clase_Configuracion_Alertas_System_Message.Key_Imagen_Button_foco = Key_Imagen_Button_foco;
        Clase_Configuracion_Alertas_System_Message.Key_Imagen_Logo = Key_Imagen_Logo;
        Clase_Configuracion_Alertas_System_Message.Alto_Fondo_Botones = Alto_Fondo_Botones;
        Clase_Configuracion_Alertas_System_Message.Alto_Fondo_Message = Alto_Fondo_Message;
        Clase_Configuracion_Alertas_System_Message.Alto_Fondo_Titulo = Alto_Fondo_Titulo;
        Alto_Fondo_Logo_Inferior = Alto_Fondo_Logo_Inferior_;
        Botones = mpBotones;
        Clase_Configuracion_Alertas_System_Message.Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior;
        Clase_Configuracion_Alertas_System_Message.Margen_Entre_Botones = Margen_Entre_Botones;
        Clase_Configuracion_Alertas_System_Message.Margen_Laterales_Botones = Margen_Laterales_Botones;
        Clase_Configuracion_Alertas_System_Message.Logo_Superior_Front = Logo_Superior_Front;
        Clase_Configuracion_Alertas_System_Message.Logo_Inferior_Front = Logo_Inferior_Front;
        Clase_Configuracion_Alertas_System_Message.context = context;
    }

    /**
     * Clase que inicializada, indica el tipo de animación de la alerta
     */
    private static int Tipo_Animacion = Tipos_Animaciones_Dialog.ANIMATION_TIPO_TRANSLATE;

    /**
     * Fuentes para el mensaje y para los botones
     */
    private static String
            // Fuentes para el mensaje y para los botones
            Key_Imagen_Background = "POPUP_BACKGROUND_IMAGE",
            Key_Font_Mensaje = "POPUP_BODY_FONT",
            Key_Font_Titulo = "POPUP_TITLE_FONT",
            Key_Font_Button = "POPUP_OK_BUTTON_FONT",
            Key_Imagen_Button = "POPUP_OK_BUTTON_IMAGE",
            Key_Imagen_Button_foco = "POPUP_OK_BUTTON_SELECTED_IMAGE",
            Key_Imagen_Logo = "NAVIGATION_SEARCH";

    /**
     * Ancho del fondo en porcentaje del ancho del dispositivo
     */
    private static double Ancho_Fondo_Background = 1;

    /**
     * Altos para los elementos de texto y botones en porcentaje
     */
    private static double Alto_Fondo_Botones = 0.19,
            Alto_Fondo_Message = 0.15,
            Alto_Fondo_Logo_Superior, Alto_Fondo_Logo_Inferior,
            Alto_Fondo_Logo_Superior_Fijo, Alto_Fondo_Logo_Inferior_Fijo,
            Alto_Fondo_Titulo = 0.15,
            Alto_Margen_Alto_Botones = 0.20,
            Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;


    /**
     * Margenes (porcentaje de ancho dispoinble)
     */
    private static double Margen_Entre_Botones = 0.10,
            Margen_Laterales_Botones,
            Margen_Borde = 0.05;

    /**
     * Contexto de la aplicación
     */
    private static Context context;

    /**
     * Tamaño total del fondo sobre el alto del dispositivo
     * Estos valores solo se usan internamente
     */
    private static double Margen_Borde_Size = 0,
            Tamanio_Suma_Interior = 0,
            Tamanio_Total_Alerta_Con_Bordes = 0,
            Tamanio_Total_Fondo = 0;
    /**
     * Stored and returned as given; none of the size calculations in this class read these flags.
     */
    private static boolean Logo_Superior_Front = true,
            Logo_Inferior_Front = false;
    /**
     * Keys are ordered by String natural ordering. Its size is the button count n used by init and
     * getAlto_Fondo_Boton, so it must be non-null before either runs.
     */
    private static TreeMap<String, String> Botones;
    /**
     * Set by init so that Tamanio_Total_Fondo times Tamanio_Suma_Interior plus this value gives
     * Tamanio_Total_Alerta_Con_Bordes. getAlto_Fondo_Botones adds all of it to the button area,
     * which is where the room for every button past the first comes from.
     */
    private static double Tamanio_aniadido = 0;



    /**
     * Height adjustment without the unused share: device height minus T on overflow, sumaTotal
     * minus T otherwise. getAlto_Fondo_Background adds it to Tamanio_Total_Fondo.
     */
    private static double Tamanio_aniadido_sin_extra = 0;

    /**
     * Inicializa la clase de configuracion de la ventana
     *
     * @param context
     * @param mpBotones
     */
    public static void init(Context context, TreeMap<String, String> mpBotones) {
        // Both must be stored before the sums below, which read the device size through context
        // and the button count from Botones.
        Clase_Configuracion_Alertas_System_Message.context = context;
        Botones = mpBotones;
        // The starting height T is the height fraction times the device width, not its height. The
        // default 1.2 therefore gives a box 1.2 times as tall as the screen is wide, so a 1000 px
        // wide screen gives T = 1200.
        double TamanioAltoAlertaInicial = ((Alto_Fondo_Background) * Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context));
        // Content height in pixels: each button takes Alto_Fondo_Botones of T, plus title, message
        // and the two fixed logo shares. With the defaults, two buttons and both _Fijo shares at
        // their default 0: 0.19*2*1200 + 0.15*1200 + 0.15*1200 = 816.
        double sumaTotal = (Alto_Fondo_Botones * Botones.size()) * TamanioAltoAlertaInicial + (Alto_Fondo_Titulo * TamanioAltoAlertaInicial) + (Alto_Fondo_Message * TamanioAltoAlertaInicial) + (Alto_Fondo_Logo_Superior_Fijo * TamanioAltoAlertaInicial) + (Alto_Fondo_Logo_Inferior_Fijo * TamanioAltoAlertaInicial);
        Log.d("ALERTAS", "sumaTotal: " + sumaTotal);
        // Only content strictly taller than the device takes the clamped path; equal height goes
        // to the else branch.
        if (sumaTotal > Utils.getHeightDevice(Clase_Configuracion_Alertas_System_Message.context)) {
            // La alerta no cabe en pantalla: se ajusta al alto del dispositivo
            Tamanio_aniadido = (Utils.getHeightDevice(Clase_Configuracion_Alertas_System_Message.context)) - TamanioAltoAlertaInicial;
            // Kept before the unused share is added, so getAlto_Fondo_Background later returns T +
            // (height - T), the device height.
            Tamanio_aniadido_sin_extra = Tamanio_aniadido;
            double numValoresPonderados = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo;
            // diferencia entre lo que ocupa el total del cuadro y lo que ocupan todos los elementos
            double GradoPonderado = 1.0 - numValoresPonderados;
            // Example, a 1000 by 1800 px screen with seven buttons: sumaTotal is 1956 > 1800, so
            // this becomes (1800 - 1200) + 0.51*1200 = 1212, and the total computed below becomes
            // 0.49*1200 + 1212 = 1800.
            Tamanio_aniadido = Tamanio_aniadido + GradoPonderado * TamanioAltoAlertaInicial;
            // Pixels for both outer borders together, taken from the device width: 2 * 0.05 * 1000
            // = 100 by default. The section getters subtract it in proportion to each section's
            // fraction.
            Margen_Borde_Size = (Margen_Borde * 2) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context));
            Tamanio_Total_Fondo = (Alto_Fondo_Background) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context));

            // Counts the button fraction once, whatever the button count, because the room for
            // more buttons arrives through Tamanio_aniadido. With the _Fijo shares at 0 this sums
            // to exactly the device height.
            Tamanio_Total_Alerta_Con_Bordes = ((Alto_Fondo_Background) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context))) *
                    ((Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo)) + Tamanio_aniadido;
            // Fraction total used as the denominator that splits Margen_Borde_Size among title,
            // message and buttons. It stays 0 until init runs, so the section getters need init
            // first.
            Tamanio_Suma_Interior = ((Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo));
        } else {
            Log.d("ALERTAS", "sumaTotal: " + sumaTotal);
            Log.d("ALERTAS", "TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
            // Both sub-branches produce the same Tamanio_aniadido, sumaTotal - T + (1 - fractions)
            // * T, and the same Tamanio_aniadido_sin_extra, sumaTotal - T. Only their logging
            // differs. With two buttons on a 1000 px wide screen, 816 < 1200 gives 228 and -384.
            if ((sumaTotal) < (TamanioAltoAlertaInicial)) {
                double numValoresPonderados = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo;
                double GradoPonderado = (1.0 - numValoresPonderados);
                Tamanio_aniadido =(sumaTotal) - (TamanioAltoAlertaInicial)  ;
                double result = GradoPonderado * TamanioAltoAlertaInicial + Tamanio_aniadido;
                Log.d("ALERTAS", " if margen_real: " + result);
                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);
                Tamanio_aniadido = result;
                // Negative adjustment without the unused share, so the background shrinks to
                // the content height.
                Tamanio_aniadido_sin_extra = result - GradoPonderado * TamanioAltoAlertaInicial;
                Log.d("ALERTAS", " if Tamanio_aniadido: " + Tamanio_aniadido);
                Log.d("ALERTAS", "if TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);
            } else {
                Tamanio_aniadido = (sumaTotal) - (TamanioAltoAlertaInicial) ;
                Tamanio_aniadido_sin_extra = Tamanio_aniadido ;
                Log.d("ALERTAS", " else Tamanio_aniadido: " + Tamanio_aniadido);
                Log.d("ALERTAS", "else TamanioAltoAlertaInicial: " + TamanioAltoAlertaInicial);



                double numValoresPonderados = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo + Alto_Fondo_Logo_Superior_Fijo + Alto_Fondo_Logo_Inferior_Fijo;
                double GradoPonderado = 1.0 - (numValoresPonderados);
                Tamanio_aniadido = Tamanio_aniadido + (GradoPonderado * TamanioAltoAlertaInicial);
            }
            // Uses the same border, background and total formulas as the overflow path. With the
            // _Fijo shares at 0 the total equals sumaTotal, e.g. 0.49*1200 + 228 = 816.
            Margen_Borde_Size = (Margen_Borde * 2) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context));
            Tamanio_Total_Fondo = (Alto_Fondo_Background) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context));

            Tamanio_Total_Alerta_Con_Bordes = ((Alto_Fondo_Background) * (Utils.getWidthDevice(Clase_Configuracion_Alertas_System_Message.context))) * ((Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo))
                    + Tamanio_aniadido;
            Tamanio_Suma_Interior = ((Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo));
            Log.d("ALERTAS", " getAlto_Fondo_Background(): " + (getAlto_Fondo_Background()));
            Log.d("ALERTAS", " Tamanio_Total_Alerta_Con_Bordes: " + Tamanio_Total_Alerta_Con_Bordes);
            Log.d("ALERTAS", " Tamanio_Total_Fondo: " + Tamanio_Total_Fondo);

        }
    }

    /**
     * Pixel height of the whole alert, borders included, truncated toward zero; 0 until init has
     * run.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        //Devolver altura del cuadro total
        return (int) Tamanio_Total_Alerta_Con_Bordes;
    }

    public static int getAncho_Fondo_Background() {
        // Reads the device width live rather than a value stored by init, so it follows the
        // current context. The result is truncated to int.
        return (int) (Ancho_Fondo_Background * (Utils.getWidthDevice(context)));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        // Does not move Alto_Fondo_Background, whose 1.2 factor was applied to the width default
        // only once, when the class was initialised.
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background() {
        // Device height when the content overflows, sumaTotal otherwise.
        return (int) (Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);
    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        // Stored sizes change only when init runs again. The logo getters read this field
        // directly, so they change at once.
        Alto_Fondo_Background = alto_Fondo_Background;
    }

    public static int getTipoAnimacion(Context contexto) {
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
     * Button block height in pixels: its share of the background, less its share of the borders,
     * plus all of Tamanio_aniadido. Two buttons at 1000 px width: 0.19*1200 - 0.19/0.49*100 + 228
     * ≈ 417.2. Title, message, this block and Margen_Borde_Size add up to
     * Tamanio_Total_Alerta_Con_Bordes: 149.4 + 149.4 + 417.2 + 100 = 816.
     */
    public static double getAlto_Fondo_Botones() {
        //Devolver überschüssig abziehen
        return ((Alto_Fondo_Botones * Tamanio_Total_Fondo) - Alto_Fondo_Botones / Tamanio_Suma_Interior * Margen_Borde_Size+Tamanio_aniadido);
    }

    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        Alto_Fondo_Botones = alto_Fondo_Botones;
    }

    /**
     * Height of one button: the block's own share minus only a 1/n slice of its border share, then
     * scaled by 1 - Alto_Margen_Alto_Botones. Two buttons: (228 - 0.3878*50) * 0.8 ≈ 166.9.
     * Tamanio_aniadido is not included, and Botones must be non-null with n > 0.
     */
    public static double getAlto_Fondo_Boton() {
        //Devolver überschüssig abziehen
        return ((Alto_Fondo_Botones * Tamanio_Total_Fondo) - (Alto_Fondo_Botones / Tamanio_Suma_Interior) * ((Margen_Borde_Size) / Botones.size())) - (Alto_Margen_Alto_Botones * ((Alto_Fondo_Botones * Tamanio_Total_Fondo) - (Alto_Fondo_Botones / Tamanio_Suma_Interior) * ((Margen_Borde_Size) / Botones.size())));
    }

    /**
     * Writes the same field as setAlto_Fondo_Botones; the value is the per-row fraction, not a
     * pixel height.
     */
    public static void setAlto_Fondo_Boton(double alto_Fondo_Boton) {
        Alto_Fondo_Botones = alto_Fondo_Boton;
    }

    /**
     * With the defaults above: 0.15*1200 - 0.15/0.49*100 ≈ 149.4 px. The title getter uses the
     * same formula with its own fraction.
     */
    public static double getAlto_Fondo_Message() {
        //Devolver überschüssig abziehen
        
        return  (Alto_Fondo_Message * Tamanio_Total_Fondo) - (Alto_Fondo_Message / Tamanio_Suma_Interior) * Margen_Borde_Size ;
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Mensaje_Botones) {
        Alto_Margen_Alto_Botones = alto_Margen_Mensaje_Botones;
    }

    /**
     * The gap is Alto_Margen_Alto_Botones of the button share after subtracting the full border
     * share, not the 1/n slice used per button: 0.2 * (228 - 38.78) ≈ 37.8 px.
     */
    public static double getAlto_Margen_Mensaje_Botones() {
        //Devolver überschüssig abziehen
        return (Alto_Margen_Alto_Botones) * ((Alto_Fondo_Botones * Tamanio_Total_Fondo) - (Alto_Fondo_Botones / Tamanio_Suma_Interior) * Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Alto_Fondo_Message = alto_Fondo_Message;
    }

    public static double getAlto_Fondo_Titulo() {
        //Devolver überschüssig abziehen
        return ((Alto_Fondo_Titulo * Tamanio_Total_Fondo) - (Alto_Fondo_Titulo / Tamanio_Suma_Interior) * (Margen_Borde_Size));
    }

    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Alto_Fondo_Titulo = alto_Fondo_Titulo;
    }

    public static void setBotones(TreeMap<String, String> mpBotones) {
        Botones = mpBotones;
    }

    public static TreeMap<String, String> getBotones() {
        return Botones;
    }

    /**
     * Returns the mapped value, or null when the map is empty or lacks the key. The emptiness test
     * runs first, so an empty map is answered without calling containsKey. Botones must be
     * non-null.
     */
    public static String Obtener_Boton(String clave) {
        String rdo = null;
        if (!Botones.isEmpty() && Botones.containsKey(clave)) {
            rdo = Botones.get(clave);
        }
        return rdo;
    }

    /**
     * Scales by the starting height T from the current width, not the adjusted alert height, so it
     * does not follow init. Alto_Fondo_Logo_Superior has no initializer, so the result is 0 px
     * unless the constructor or setter gave a fraction.
     */
    public static double getAlto_Fondo_Logo_Superior() {
        return (Alto_Fondo_Logo_Superior * ((Alto_Fondo_Background) * (Utils.getWidthDevice(context))));
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    /**
     * Same basis as the upper logo; the fraction comes from the constructor's
     * Alto_Fondo_Logo_Inferior_ argument or the setter.
     */
    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior * ((Alto_Fondo_Background) * (Utils.getWidthDevice(context))));
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
        Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
    }

    /**
     * Returned as the raw fraction, whereas the lateral margin and border getters multiply by the
     * device width.
     */
    public static double getMargen_Entre_Botones() {
        return Margen_Entre_Botones;
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Margen_Entre_Botones = margen_Entre_Botones;
    }

    // pass computed value
    public static double getMargen_Laterales_Botones() {
        // Margen_Laterales_Botones has no initializer, so this is 0 px unless the constructor or
        // Margen_Laterales_Botones_ set it.
        return (Margen_Laterales_Botones * (Utils.getWidthDevice(context)));
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Margen_Laterales_Botones = margen_Laterales_Botones;
    }

    public static double getMargen_Borde() {
        // One border only; the Margen_Borde_Size that init computes is twice this.
        return (Margen_Borde * (Utils.getWidthDevice(context)));
    }

    public static void setMargen_Borde(double margen_Borde) {
        Margen_Borde = margen_Borde;
    }

    public static Context getcontext() {
        return context;
    }

    /**
     * Stored sizes are not recomputed here; init does that.
     */
    public static void setcontext(Context context) {
        Clase_Configuracion_Alertas_System_Message.context = context;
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


    public static double getAnchoBoton() {
        // Background width minus both borders and both lateral button margins. At 1000 px width
        // with the defaults: 1000 - 100 - 0 = 900. A lateral fraction of 0.05 takes another 100,
        // leaving 800.
        double result = (Margen_Borde * 2 * (Utils.getWidthDevice(context))) + (getMargen_Laterales_Botones() * 2);
        return (getAncho_Fondo_Background() - result);
    }
}
