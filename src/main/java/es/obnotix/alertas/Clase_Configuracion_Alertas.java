/*
 * Holds, in static fields shared by the whole process, the size fractions and resource keys for
 * popup alerts, and turns the fractions into pixel sizes from the device width. init picks the
 * background width for the current template orientation, stores the context and button map, and
 * precomputes the background height, border size and sum of section fractions. The section-height
 * getters read those precomputed values, so init must run before them and again after any fraction
 * setter. The constructor only overwrites the same static fields, so all instances share one
 * configuration.
 */
package es.obnotix.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.alertas.Tipos_Animaciones_Dialog;
import smart.resortuno.lib.Utils;
import smart.resortuno.templates.TemplateType;

public class Clase_Configuracion_Alertas {
    /**
     * Fractions here are multiplied by the device width or by Tamanio_Total_Fondo in the getters;
     * they are not pixels.
     */
    private static double margen_Entre_Botones = 0.03;
    private static double margen_Laterales_Botones = 0.0;
    private static double ancho_Fondo_Background = 0.9;
    /**
     * Starts at 0.9*0.8 = 0.72 of device width; init replaces it with 1.2 times the width
     * fraction.
     */
    private static double alto_Fondo_Background = ancho_Fondo_Background*0.8;
    private static int Tipo_Animacion  = Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;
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
    private static String Key_Imagen_Button_foco_YES = "POPUP_NO_BUTTON_SELECTED_IMAGE";
    private static String Key_Imagen_Button_foco_NO = "POPUP_YES_BUTTON_SELECTED_IMAGE"; //Si el boton Si es seleccinado se invierte la fuente con la imagen  del boton No Foco
    private static String Key_Imagen_Logo = "NAVIGATION_SEARCH";
    private static double alto_Fondo_Botones = 0.15;
    private static double alto_Fondo_Message = 0.40;
    private static double alto_Margen_Mensaje_Botones = 0.06;
    private static double alto_Fondo_Titulo = 0.15;
    /**
     * Button map whose size (0, 1 or 2) picks the formula in getAnchoBoton; it is null until init,
     * the constructor or setBotones stores one, and the map reference itself is kept.
     */
    private static TreeMap<String,String> Botones;
    private static double alto_Fondo_Logo_Superior = 0.20;
    private static double alto_Fondo_Logo_Inferior = 0.20;
    /**
     * Border fraction applied on both sides, which is why init and getAnchoBoton double it.
     */
    private static double Margen_Borde = 0.03;
    /**
     * This and the next three values are computed only in init and stay 0.0 until it runs.
     */
    private static double Margen_Borde_Size = 0.0;
    private static double Tamanio_Suma_Interior = 0.0;
    private static double Tamanio_Total_Alerta_Con_Bordes = 0.0;
    private static double Tamanio_Total_Fondo = 0.0;
    private static Context context;
    private static boolean Logo_Superior_Front = false;
    private static boolean Logo_Inferior_Front = false;

    //***************************Constructor**********************************
   public Clase_Configuracion_Alertas(double w, double h, int t, String kib, String kfm,String kft,String kfbok,String kfbyes,
                                      String kfbno,String kfbokfoco,String kfbyesfoco,String kfbnofoco,
                                      String kiok,String kiyes,String kino,String kiokfoco,String kiyesfoco,String kinofoco,String kl,
                                      double fbb,double fbm,double fbt,TreeMap<String,String> lb,double fologosup,
                                      double folofinf,double mentreb,double mlatb,
                                      boolean superiorfront, boolean inferiorfront,Context contexto) {
        // Each assignment writes a static field, so building an instance replaces the
        // configuration for every caller; Margen_Borde, alto_Margen_Mensaje_Botones and the
        // Tamanio values keep what they had until init runs.
        ancho_Fondo_Background = w;
        alto_Fondo_Background = h;
        Tipo_Animacion = t;
        Key_Imagen_Background = kib;
        Key_Font_Mensaje = kfm;
        Key_Font_Titulo = kft;
        Key_Font_Button_OK = kfbok;
        Key_Font_Button_YES = kfbyes;
        Key_Font_Button_NO = kfbno;
        Key_Font_Button_OK_Foco = kfbokfoco;
        Key_Font_Button_YES_Foco= kfbyesfoco;
        Key_Font_Button_NO_Foco = kfbnofoco;
        Key_Imagen_Button_OK = kiok;
        Key_Imagen_Button_YES= kiyes;
        Key_Imagen_Button_NO = kino;
        Key_Imagen_Button_foco_OK = kiokfoco;
        Key_Imagen_Button_foco_YES = kiyesfoco;
        Key_Imagen_Button_foco_NO = kinofoco;
        Key_Imagen_Logo = kl;
        alto_Fondo_Botones = fbb;
        alto_Fondo_Message = fbm;
        alto_Fondo_Titulo = fbt;
        alto_Fondo_Logo_Inferior = folofinf;
        Botones = lb;
        alto_Fondo_Logo_Superior = fologosup;
        margen_Entre_Botones = mentreb;
        margen_Laterales_Botones = mlatb;
        Logo_Superior_Front = superiorfront;
        Logo_Inferior_Front = inferiorfront;
        context = contexto;



    }

    /**
     * Must run before any section-height, logo or button-width getter, because those read the
     * values computed here.
     */
    public static void init(Context con,TreeMap<String, String> lb ){

        // Vertical templates get 0.9 of the device width, others 0.6; the height is 1.2 times that
        // fraction in both cases, e.g. 0.6 gives 0.72.
        if(TemplateType.TemplateVertical(TemplateType.getTemplateEstablishment())){
            ancho_Fondo_Background = 0.9;
            alto_Fondo_Background = ancho_Fondo_Background*1.2;
        }else{
            ancho_Fondo_Background = 0.6;
            alto_Fondo_Background = ancho_Fondo_Background*1.2;
        }
        context = con;
        Botones = lb;
        // Example for a 1000 px wide device in a vertical template: border size 2*0.03*1000 = 60,
        // background height 1.08*1000 = 1080, interior sum 0.15+0.40+0.15 = 0.70, total with
        // borders 1080*0.70 = 756; logo fractions are not part of these sums.
        Margen_Borde_Size = 2*Margen_Borde*Utils.getWidthDevice(context);
        Tamanio_Total_Fondo = alto_Fondo_Background*Utils.getWidthDevice(context);
        Tamanio_Total_Alerta_Con_Bordes = Tamanio_Total_Fondo*(alto_Fondo_Botones+alto_Fondo_Message+alto_Fondo_Titulo);
        Tamanio_Suma_Interior = (alto_Fondo_Botones+alto_Fondo_Message+alto_Fondo_Titulo);

    }

    //************************GET SET*****************************************************

    /** Personalización de las imagenes y las fuentes de los botones */
    public static String getKey_Imagen_Button_OK() {
        return Key_Imagen_Button_OK;
    }

    public static void setKey_Imagen_Button_OK(String key_imagen_button_OK) {
        Key_Imagen_Button_OK = key_imagen_button_OK;
    }

    public static String getKey_Imagen_Button_YES() {
        return Key_Imagen_Button_YES;
    }

    public static void setKey_Imagen_Button_YES(String key_imagen_button_YES) {
        Key_Imagen_Button_YES = key_imagen_button_YES;
    }

    public static String getKey_Imagen_Button_NO() {
        return Key_Imagen_Button_NO;
    }

    public static void setKey_Imagen_Button_NO(String key_imagen_button_NO) {
        Key_Imagen_Button_NO = key_imagen_button_NO;
    }

    public static String getKey_Imagen_Button_foco_OK() {
        return Key_Imagen_Button_foco_OK;
    }

    public static void setKey_Imagen_Button_foco_OK(String key_imagen_button_foco_OK) {
        Key_Imagen_Button_foco_OK = key_imagen_button_foco_OK;
    }

    public static String getKey_Imagen_Button_foco_YES() {
        return Key_Imagen_Button_foco_YES;
    }

    public static void setKey_Imagen_Button_foco_YES(String key_imagen_button_foco_YES) {
        Key_Imagen_Button_foco_YES = key_imagen_button_foco_YES;
    }

    public static String getKey_Imagen_Button_foco_NO() {
        return Key_Imagen_Button_foco_NO;
    }

    public static void setKey_Imagen_Button_foco_NO(String key_imagen_button_foco_NO) {
        Key_Imagen_Button_foco_NO = key_imagen_button_foco_NO;
    }

    public static String getKey_Font_Button_OK() {
        return Key_Font_Button_OK;
    }

    public static void setKey_Font_Button_OK(String key_font_button_OK) {
        Key_Font_Button_OK = key_font_button_OK;
    }

    public static String getKey_Font_Button_YES() {
        return Key_Font_Button_YES;
    }

    public static void setKey_Font_Button_YES(String key_font_button_YES) {
        Key_Font_Button_YES = key_font_button_YES;
    }

    public static String getKey_Font_Button_NO() {
        return Key_Font_Button_NO;
    }

    public static void setKey_Font_Button_NO(String key_font_button_NO) {
        Key_Font_Button_NO = key_font_button_NO;
    }

    public static String getKey_Font_Button_OK_Foco() {
        return Key_Font_Button_OK_Foco;
    }

    public static void setKey_Font_Button_OK_Foco(String key_font_button_OK_foco) {
        Key_Font_Button_OK_Foco = key_font_button_OK_foco;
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

    public static int getTamanio_Total_Alerta_Con_Bordes() {
        // Truncates to int, so 756.9 would come back as 756.
        return (int)Tamanio_Total_Alerta_Con_Bordes;
    }

    public static int getAncho_Fondo_Background() {
        // Truncates to int; 0.6 of a 1280 px device gives 768.
        return (int)(ancho_Fondo_Background*Utils.getWidthDevice(context));
    }

    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Clase_Configuracion_Alertas.ancho_Fondo_Background = ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background(){
        // Scales by device width, not height, so the background keeps the ratio set in init;
        // 0.72*1280 = 921.6 truncates to 921.
        return (int)(alto_Fondo_Background*Utils.getWidthDevice(context));

    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Clase_Configuracion_Alertas.alto_Fondo_Background = alto_Fondo_Background;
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

    public static  void setKey_Imagen_Background(String key_Imagen_Background) {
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

    public static double getAlto_Fondo_Botones() {
        // Takes the section's share of the background, then subtracts a part of the border size in
        // proportion to its fraction, so the three sections together lose exactly
        // Margen_Borde_Size. With init's example: 162 - 0.15/0.70*60 ≈ 149.14. Before init the sum
        // is 0.0, so the division gives Infinity and the result is NaN.
        return alto_Fondo_Botones*Tamanio_Total_Fondo-alto_Fondo_Botones/Tamanio_Suma_Interior*Margen_Borde_Size;
    }

    /**
     * Fraction setters do not refresh Tamanio_Suma_Interior or the totals; call init again so the
     * proportional split still adds up.
     */
    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        Clase_Configuracion_Alertas.alto_Fondo_Botones = alto_Fondo_Botones;
    }

    public static double getAlto_Fondo_Message() {
        // Same split gives 432 - 34.29 = 397.71 in the example; the gap above the buttons is then
        // removed, 397.71*0.94 ≈ 373.85.
        double result = alto_Fondo_Message*Tamanio_Total_Fondo-alto_Fondo_Message/Tamanio_Suma_Interior*Margen_Borde_Size;
        return result - alto_Margen_Mensaje_Botones*result;
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Mensaje_Botones) {
        Clase_Configuracion_Alertas.alto_Margen_Mensaje_Botones = alto_Margen_Mensaje_Botones;
    }

    public static double getAlto_Margen_Mensaje_Botones(){
        // Returns the part getAlto_Fondo_Message removes, 0.06*397.71 ≈ 23.86, so message height
        // plus this gap fills the message section.
        return alto_Margen_Mensaje_Botones*(alto_Fondo_Message*Tamanio_Total_Fondo-alto_Fondo_Message/Tamanio_Suma_Interior*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Clase_Configuracion_Alertas.alto_Fondo_Message = alto_Fondo_Message;
    }

    public static double getAlto_Fondo_Titulo() {
        // Same formula as the button section; with the default 0.15 it also gives ≈ 149.14 in the
        // example.
        return alto_Fondo_Titulo*Tamanio_Total_Fondo-alto_Fondo_Titulo/Tamanio_Suma_Interior*Margen_Borde_Size;
    }

    public static void setAlto_Fondo_Titulo(double alto_Fondo_Titulo) {
        Clase_Configuracion_Alertas.alto_Fondo_Titulo = alto_Fondo_Titulo;
    }

    public static void setBotones(TreeMap<String,String> botones) {
        Botones = botones;
    }
    public static TreeMap<String,String> getBotones() {
        return Botones;
    }
    public static String Obtener_Boton(String key){
        String resul = null;

        // Returns null for an empty map or a missing key; a null map throws NullPointerException
        // here.
        if (!( Botones.isEmpty() ) ){
            if (Botones.containsKey(key)) {resul = Botones.get(key);}
        }

        return resul;
    }

    public static double getAlto_Fondo_Logo_Superior(){

        // Logo heights take their fraction of the whole background with no border deduction, e.g.
        // 0.20*1080 = 216.
        return (alto_Fondo_Logo_Superior*Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Clase_Configuracion_Alertas.alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {
        return (alto_Fondo_Logo_Inferior*Tamanio_Total_Fondo);
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior) {
        Clase_Configuracion_Alertas.alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior;
    }

    public static double getMargen_Entre_Botones() {
        // Margins are fractions of device width, e.g. 0.03*1000 = 30 px.
        return (margen_Entre_Botones*Utils.getWidthDevice(context));
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Clase_Configuracion_Alertas.margen_Entre_Botones = margen_Entre_Botones;
    }

    public static double getMargen_Laterales_Botones() {

        return (margen_Laterales_Botones*Utils.getWidthDevice(context));
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Clase_Configuracion_Alertas.margen_Laterales_Botones = margen_Laterales_Botones;
    }

    public static double getMargen_Borde() {
        return (Margen_Borde*Utils.getWidthDevice(context));
    }

    public static void setMargen_Borde(double margen_Borde) {
        Margen_Borde = margen_Borde;
    }

    public static Context getcontext() {
        // Every width-scaled getter passes this context to Utils.getWidthDevice, so it must be set
        // before them.
        return context;
    }

    public static void setcontext(Context con) {
        context = con;
    }

    //Se se activa el Logo queda al frente la imagen si no esta la pantalla de fondo
    public static boolean getLogo_Superior_Front() {
        return Logo_Superior_Front;
    }

    public static void setLogo_Superior_Front(boolean logo_Superior_Front) {
        Logo_Superior_Front = logo_Superior_Front;
    }

    //Se se activa el Logo queda al frente la imagen si no esta la pantalla de fondo
    public static boolean getLogo_Inferior_Front() {
        return Logo_Inferior_Front;
    }

    public static void setLogo_Inferior_Front(boolean logo_Inferior_Front) {
        Logo_Inferior_Front = logo_Inferior_Front;
    }

    public static double getAnchoBoton(){
        double resul = 0.0;
        // Button count picks the formula, and any count other than 1 or 2 gives 0.0. Two buttons
        // split what is left of the background after both borders, both side margins and one gap:
        // 900 px background, 30 px borders, 0 side margins and a 30 px gap give (900-90)/2 = 405.
        // One button takes 900-60 = 840.
        switch (Botones.size()){
            case 2:
                resul = 2.0*getMargen_Borde() + 2.0*getMargen_Laterales_Botones() + getMargen_Entre_Botones();
                resul = (getAncho_Fondo_Background()-resul)/2.0;
                break;
            case 1:
                resul = 2.0*getMargen_Borde() + 2.0*getMargen_Laterales_Botones();
                resul = ancho_Fondo_Background*Utils.getWidthDevice(context) -resul;
                break;
            case 0:
                resul = 0.0;
                break;
        }
        return resul;
    }

}
