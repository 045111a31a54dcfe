/*
 * Holds popup dialog configuration in static fields: resource keys for the background, logo and
 * title, message and OK/YES/NO button fonts and images (normal and focused), plus size fractions
 * and a button map. The constructor overwrites most of these statics, so creating an instance
 * changes the settings for every caller. init then picks the dialog width by template orientation
 * and precomputes pixel totals from the device width. The section-height getters read those
 * totals, so call init after the fractions are set and before the getters; the getters that scale
 * by device width need context to be set.
 */
package normerex.introdestination.alerts;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class Clase_Configuracion_Alertas {

    /**
     * Fraction of device width used for the dialog width; init replaces it with 0.9 or 0.6.
     */
    private static double Ancho_Fondo_Background = 0.9;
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
     * Derived pixel values; they stay 0 until init fills them, so the height getters return 0
     * before then.
     */
    private static double Margen_Borde_Size = 0;
    private static double Tamanio_Suma_Interior = 0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0;

    private static double Tamanio_Total_Fondo = 0;
    /**
     * Starts at 0.9 * 0.8 = 0.72; init replaces it with width * 1.2. It is a fraction of device
     * width, not device height.
     */
    private static double Alto_Fondo_Background = Ancho_Fondo_Background * 0.8;

    /**
     * The button, message and title fractions are shares of Tamanio_Total_Fondo; with the defaults
     * they sum to 0.15 + 0.4 + 0.15 = 0.7.
     */
    private static double Alto_Fondo_Botones = 0.15;
    private static double Alto_Fondo_Message = 0.4;
    private static double Alto_Fondo_Titulo = 0.15;
    /**
     * Fraction of the net message height that is cut off the message and returned separately as
     * the gap above the buttons.
     */
    private static double Alto_Margen_Mensaje_Botones = 0.06;

    private static double Alto_Fondo_Logo_Superior = 0.2;
    private static double Alto_Fondo_Logo_Inferior = 0.2;

    private static double Margen_Entre_Botones  = 0.03;
    /**
     * Has no initializer, so it is 0.0 until the constructor or its setter assigns it.
     */
    private static double Margen_Laterales_Botones;

    /**
     * Fraction of device width for one side's border; init doubles it into Margen_Borde_Size.
     */
    private static double Margen_Borde  = 0.03;

    private static Context context;
    /**
     * Maps a key to a button image value; its entry count decides the width computed in
     * getAnchoBoton.
     */
    private static TreeMap<String,String> Botones;


    private static boolean Logo_Superior_Front = false;
    private static boolean Logo_Inferior_Front = false;




    /**
     * Assigns the passed values straight to the static fields but does not recompute the derived
     * sizes, so call init afterwards. init overwrites the width, height, Botones and context given
     * here.
     */
    public Clase_Configuracion_Alertas(double iAncho_Fondo_Background, double iAlto_Fondo_Background, int iTipoAnimacion, String iKey_Imagen_Background,
                                       String iKey_Font_Mensaje, String iKey_Font_Titulo, String iKey_Font_Button_OK, String iKey_Font_Button_YES,
                                       String iKey_Font_Button_NO, String iKey_Font_Button_OK_Foco, String iKey_Font_Button_YES_Foco, String iKey_Font_Button_NO_Foco,
                                       String iKey_Imagen_Button_OK, String iKey_Imagen_Button_YES, String iKey_Imagen_Button_NO, String iKey_Imagen_Button_foco_OK,
                                       String iKey_Imagen_Button_foco_YES, String iKey_Imagen_Button_foco_NO, String iKey_Imagen_Logo,
                                       double iAlto_Fondo_Botones, double iAlto_Fondo_Message, double iAlto_Fondo_Titulo, TreeMap<String,String> iBotones,
                                       double iAlto_Fondo_Logo_Superior, double iAlto_Fondo_Logo_Inferior,
                                       double iMargen_Entre_Botones, double iMargen_Laterales_Botones, boolean iLogo_Superior_Front, boolean iLogo_Inferior_Front,
                                       Context icontext) {

        Ancho_Fondo_Background = iAncho_Fondo_Background;
        Alto_Fondo_Background = iAlto_Fondo_Background;

        Tipo_Animacion = iTipoAnimacion;

        Key_Imagen_Background = iKey_Imagen_Background;

        Key_Font_Mensaje = iKey_Font_Mensaje;
        Key_Font_Titulo = iKey_Font_Titulo;

        Key_Font_Button_OK = iKey_Font_Button_OK;
        Key_Font_Button_YES = iKey_Font_Button_YES;
        Key_Font_Button_NO = iKey_Font_Button_NO;

        Key_Font_Button_OK_Foco = iKey_Font_Button_OK_Foco;
        Key_Font_Button_YES_Foco = iKey_Font_Button_YES_Foco;
        Key_Font_Button_NO_Foco = iKey_Font_Button_NO_Foco;

        Key_Imagen_Button_OK = iKey_Imagen_Button_OK;
        Key_Imagen_Button_YES = iKey_Imagen_Button_YES;
        Key_Imagen_Button_NO = iKey_Imagen_Button_NO;

        Key_Imagen_Button_foco_OK = iKey_Imagen_Button_foco_OK;
        Key_Imagen_Button_foco_YES = iKey_Imagen_Button_foco_YES;
        Key_Imagen_Button_foco_NO = iKey_Imagen_Button_foco_NO;

        Key_Imagen_Logo = iKey_Imagen_Logo;


        Alto_Fondo_Botones = iAlto_Fondo_Botones;
        Alto_Fondo_Message = iAlto_Fondo_Message;
        Alto_Fondo_Titulo = iAlto_Fondo_Titulo;
        Alto_Fondo_Logo_Inferior = iAlto_Fondo_Logo_Inferior;
        Botones = iBotones;
        Alto_Fondo_Logo_Superior = iAlto_Fondo_Logo_Superior;

        Margen_Entre_Botones = iMargen_Entre_Botones;
        Margen_Laterales_Botones = iMargen_Laterales_Botones;

        Logo_Superior_Front = iLogo_Superior_Front;
        Logo_Inferior_Front = iLogo_Inferior_Front;

        context = icontext;
    }

    /**
     * Worked example for a vertical template on a 1080-pixel-wide device: width 0.9, height 1.08,
     * Margen_Borde_Size 64.8, Tamanio_Total_Fondo 1166.4, Tamanio_Total_Alerta_Con_Bordes 1166.4 *
     * 0.7 = 816.48, Tamanio_Suma_Interior 0.7.
     */
    public static void init(Context icontext, TreeMap<String,String> iBotones) {
        if (TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())) {
            Ancho_Fondo_Background = 0.9;
        } else {
            Ancho_Fondo_Background = 0.6;
        }
        Alto_Fondo_Background = Ancho_Fondo_Background * 1.2;

        context = icontext;
        Botones = iBotones;


        // The factor 2 covers the borders on both sides.
        Margen_Borde_Size = 2 * Margen_Borde * Utils.getWidthDevice(context);

        Tamanio_Total_Fondo = Alto_Fondo_Background * Utils.getWidthDevice(context);
        // Only the title, message and button sections count here; the logo fractions are left out.
        Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo * (Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo);

        // Used as the divisor when splitting the border among the sections, so the three fractions
        // must not all be zero.
        Tamanio_Suma_Interior = Alto_Fondo_Botones + Alto_Fondo_Message + Alto_Fondo_Titulo;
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

    public static void setKey_Imagen_Button_foco_OK(String key_Imagen_Button_foco_OK) {
        Key_Imagen_Button_foco_OK = key_Imagen_Button_foco_OK;
    }

    public static String getKey_Imagen_Button_foco_YES() {
        return Key_Imagen_Button_foco_YES;
    }

    public static void setKey_Imagen_Button_foco_YES(String key_Imagen_Button_foco_YES) {
        Key_Imagen_Button_foco_YES = key_Imagen_Button_foco_YES;
    }

    public static String getKey_Imagen_Button_foco_NO() {
        return Key_Imagen_Button_foco_NO;
    }

    public static void setKey_Imagen_Button_foco_NO(String key_Imagen_Button_foco_NO) {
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

    public static void setKey_Font_Button_YES_Foco(String key_Font_Button_YES_Foco) {
        Key_Font_Button_YES_Foco = key_Font_Button_YES_Foco;
    }

    public static String getKey_Font_Button_NO_Foco() {
        return Key_Font_Button_NO_Foco;
    }

    public static void setKey_Font_Button_NO_Foco(String key_Font_Button_NO_Foco) {
        Key_Font_Button_NO_Foco = key_Font_Button_NO_Foco;
    }

    /**
     * The cast truncates toward zero, e.g. 816.48 becomes 816.
     */
    public static int getTamanio_Total_Alerta_Con_Bordes() {
        return (int)Tamanio_Total_Alerta_Con_Bordes;
    }




    /**
     * Converts the fraction to pixels and truncates, e.g. 0.9 * 1080 = 972.
     */
    public static int getAncho_Fondo_Background() {
        return (int)(Ancho_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    /**
     * Scaled by device width like the dialog width, e.g. 1.08 * 1080 = 1166 after truncation.
     */
    public static int getAlto_Fondo_Background() {
        return (int)( Alto_Fondo_Background * Utils.getWidthDevice(context));
    }

    public static void setAlto_Fondo_Background(double Alto_Fondo_Background) {
        Clase_Configuracion_Alertas.Alto_Fondo_Background = Alto_Fondo_Background;
   }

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

    public static String getKey_Imagen_Logo() {
        return Key_Imagen_Logo;
    }

    public static void setKey_Imagen_Logo(String key_Imagen_Logo) {
        Key_Imagen_Logo = key_Imagen_Logo;
    }

    /**
     * Takes the section's share of the full height, then subtracts the same proportional share of
     * the border. Example: 1166.4 * 0.15 = 174.96, minus (0.15 / 0.7) * 64.8 = 13.89, giving about
     * 161.07. The three sections' border shares add up to Margen_Borde_Size.
     */
    public static double getAlto_Fondo_Botones() {
        return (Tamanio_Total_Fondo * Alto_Fondo_Botones) - ((Alto_Fondo_Botones/Tamanio_Suma_Interior) * Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Botones(double Alto_Fondo_Botones) {
        Clase_Configuracion_Alertas.Alto_Fondo_Botones = Alto_Fondo_Botones;
    }

    public static double getAlto_Fondo_Message() {

        // Net height before the button gap, e.g. 1166.4 * 0.4 = 466.56 minus (0.4 / 0.7) * 64.8 =
        // 37.03, giving 429.53.
        double Alto_Fondo_Message_neto = (Tamanio_Total_Fondo * Alto_Fondo_Message) - ((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size);

        // Removes the gap fraction, e.g. 429.53 - 0.06 * 429.53 = 403.76.
        return Alto_Fondo_Message_neto - (Alto_Margen_Mensaje_Botones * Alto_Fondo_Message_neto);
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Mensaje_Botones) {
        Alto_Margen_Mensaje_Botones = alto_Margen_Mensaje_Botones;
    }

    public static double getAlto_Margen_Mensaje_Botones() {
        // Recomputes the same net message height and returns only the gap, e.g. 25.77. This value
        // plus getAlto_Fondo_Message gives back the net height.
        return Alto_Margen_Mensaje_Botones  * ((Tamanio_Total_Fondo * Alto_Fondo_Message) - ((Alto_Fondo_Message/Tamanio_Suma_Interior)*Margen_Borde_Size));
    }

    public static void setAlto_Fondo_Message(double Alto_Fondo_Message) {
        Clase_Configuracion_Alertas.Alto_Fondo_Message = Alto_Fondo_Message;
    }

    public static double getAlto_Fondo_Titulo() {
        // Same formula as the button section; with the defaults it also gives about 161.07.
        return (Tamanio_Total_Fondo * Alto_Fondo_Titulo) - ((Alto_Fondo_Titulo/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Titulo(double Alto_Fondo_Titulo) {
        Clase_Configuracion_Alertas.Alto_Fondo_Titulo = Alto_Fondo_Titulo;
    }

    public static void setBotones(TreeMap<String, String> botones) {
        Botones = botones;
    }

    public static TreeMap<String, String> getBotones() {
        return Botones;
    }

    /**
     * Returns null when the map is empty or has no entry for the key. Botones must be assigned
     * first, because a null map fails on isEmpty.
     */
    public static String Obtener_Boton(String Clave) {
        String imagen = null;

        if (!Botones.isEmpty()) {
            if (Botones.containsKey(Clave)) {
                imagen = Botones.get(Clave);
            }
        }


        return imagen;
    }
    public static double getAlto_Fondo_Logo_Superior() {
        // Logo heights use the full background height with no border deduction, e.g. 0.2 * 1166.4
        // = 233.28.
        return (Alto_Fondo_Logo_Superior * Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return (Alto_Fondo_Logo_Inferior* Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior_) {
        Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior_;
    }


    public static double getMargen_Entre_Botones() {
        // Pixel gap between two buttons, e.g. 0.03 * 1080 = 32.4.
        return (Margen_Entre_Botones * Utils.getWidthDevice(context));
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Margen_Entre_Botones = margen_Entre_Botones;
    }

    public static double getMargen_Laterales_Botones() {
        // Stays 0 unless the constructor or Margen_Laterales_Botones_ assigned a fraction.
        return (Margen_Laterales_Botones * Utils.getWidthDevice(context));
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Margen_Laterales_Botones = margen_Laterales_Botones;
    }


    public static double getMargen_Borde() {
        // Pixel border for one side, e.g. 32.4; Margen_Borde_Size is twice this.
        return (Margen_Borde * Utils.getWidthDevice(context));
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
     * @return ancho de un boton si se tiene en cuenta los margenes laterales del borde y entre botones
     *          y cantidad de botones.
     */

    public static double getAnchoBoton() {
        // Stays 0 for counts without a layout rule.
        double valor = 0;


        int size = Botones.size();

        // Only one or two buttons get a width; an empty map or three or more buttons yield 0.
        switch (size) {
            case 0: valor = 0;
                break;
            case 1: {
                // A single button spans the dialog width minus both borders and both lateral
                // margins. With 1080 pixels and lateral margins of 0: 972 - 64.8 = 907.2.
                double margen_lateral = (getMargen_Borde() * 2) + (getMargen_Laterales_Botones() * 2);
                valor = (Ancho_Fondo_Background * Utils.getWidthDevice(context)) - margen_lateral;
            } break;

            case 2: {
                // Two buttons share the truncated dialog width after removing both borders, both
                // lateral margins and one gap. With 1080 pixels: (972 - 64.8 - 32.4) / 2 = 437.4.
                double margen_lateral = (getMargen_Laterales_Botones() * 2) + (getMargen_Borde() * 2) + (getMargen_Entre_Botones());
                valor =  (getAncho_Fondo_Background() - margen_lateral) / 2 ;
            } break;
            default: valor = 0;
            break;
        }

        return valor;
    }
}
