package smart.resortuno.alertas;

import android.content.Context;

import java.util.TreeMap;

import smart.resortuno.lib.Utils;

/**
 * Holds the alert layout settings as static state shared by every caller. Ratios are set first,
 * then init computes the derived pixel sizes. The size getters that read those derived values are
 * only meaningful after init has run.
 */
public class Clase_Configuracion_Alertas_Options {


    /* Campos con valores por defecto */
    private static double Ancho_Fondo_Background =0.90;                                             //Variable en porcentaje entre 0 y 1 que representa el valor del ancho de la alerta en relación al ancho de la pantalla. 0 significa 0% y 1 significa 100%

    private static double Alto_Fondo_Background =0.90*1.1;                                          //Variable en porcentaje entre 0 y 1 que representa el valor del alto de la alerta en relación al ancho de la pantalla. 0 significa 0% y 1 significa 100%

    private static int Tipo_Animacion =Tipos_Animaciones_Dialog.ANIMATION_TIPO_ZOOM_COLAPSE;        //Tipo de animación que se mostrará en la alerta cuando aparezca. Ver clase Tipos_Animaciones_Dialog para la lista de animaciones disponibles

    private static String Key_Imagen_Background ="POPUP_BACKGROUND_IMAGE";                                 //Tag de la imagen que se muestra como fondo de la alerta

    private static String Key_Font_Mensaje = "POPUP_BODY_FONT";                                     //Tag de la fuente que se aplicará sobre el mensaje

    private static String Key_Font_Titulo = "POPUP_TITLE_FONT";                                     //Tag de la fuente que se aplicará sobre el titulo

    private static String Key_Font_Button ="POPUP_OK_BUTTON_FONT";                                  //Tag de la fuente que se aplicará sobre el texto de los botones

    private static String Key_Imagen_Button =  "POPUP_OK_BUTTON_IMAGE";                             //Tag de la imagen que se mostrará como fondo de los botones

    private static String Key_Imagen_Button_foco =  "POPUP_OK_BUTTON_SELECTED_IMAGE";               //Tag de la imagen que se mostrará como fondo de los botones cuando es seleccionado

    private static String Key_Imagen_Logo ="NAVIGATION_SEARCH";                                     //Tag de la imagen que será usada como logo. Se la mostrará en el logo superior o inferior, dependiendo de cuál se use.

    private static double Alto_Fondo_Botones = 0.19;                                                //Variable en porcentaje entre 0 y 1 que representa el valor del alto de los botones en relación al alto de la alerta. 0 significa 0% y 1 significa 100%

    private static double Alto_Fondo_Message = 0.25;                                                //Variable en porcentaje entre 0 y 1 que representa el valor del alto del mensaje en relación al alto de la alerta. 0 significa 0% y 1 significa 100%

    private static double Alto_Fondo_Titulo = 0.16;                                                 //Variable en porcentaje entre 0 y 1 que representa el valor del alto del título en relación al alto de la alerta. 0 significa 0% y 1 significa 100%

    private static double Tamanio_Suma_Interior = 0;                                                //Suma de las proporciones del interior de la alerta. Tamanio_Suma_Interior = Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo

    private static double Margen_Borde_Size = 0;                                                    //Tamaño del margen del borde de la alerta en pixeles

    private static double Tamanio_Total_Fondo = 0;                                                  //Tamaño total del fondo de la alerta en pixeles

    private static double Tamanio_Total_Alerta_Con_Bordes = 0;                                      //Tamaño total de la alerta en pixeles, incluyendo la altura añadida

    private static double Alto_Fondo_Logo_Superior=0.20;                                            //Tamaño del logo superior en relación al alto del fondo de la alerta

    private static double Alto_Fondo_Logo_Inferior;                                                 //Tamaño del logo inferior en relación al alto del fondo de la alerta

    private static TreeMap<String,String> Botones;                                                  //Lista de los tags de los nombre de los botones a usar.

    private static double Margen_Entre_Botones=0.10;                                                //Margen entre los botones

    private static double Margen_Laterales_Botones;                                                 //Margen laterales de los botones en relación al ancho del dispositivo

    private static double Margen_Borde=0.03;                                                        //Margen del borde de la alerta en relación al ancho del dispositivo

    private static double Alto_Fondo_Logo_Superior_Fijo = 0.20;                                     //Tamaño fijo del logo superior usado para calcular la altura de la alerta

    private static double Alto_Fondo_Logo_Inferior_Fijo;                                            //Tamaño fijo del logo inferior usado para calcular la altura de la alerta

    private static double Alto_Margen_Alto_Botones = 0.20;                                          //Proporción del alto de cada botón reservada como margen

    private static Context context;                                                             //contexto que contiene la aplicación

    private static boolean Logo_Superior_Front=true;                                                //Bander que indica si el logo superior se encuentra por delante del background

    private static boolean Logo_Inferior_Front=false;                                                //Bander que indica si el logo inferior se encuentra por delante del background

    private static double Tamanio_aniadido=0;                                                       //Altura a añidido para extender la altura de la alerta y así se ajuste al contenido. En pixeles

    private static double Tamanio_aniadido_sin_extra=0;                                             //Altura adicional sin tener en cuenta el alto de los logos. Para dibujar el background y verlo alineado a los elementos de la vista

    /**
     * Constructor por defecto
     *
     * @param Ancho_Fondo_Background                    Ancho en escala de la propoción de la pantala del background de la alerta
     * @param Alto_Fondo_Background                     Alto en escala de la propoción de la pantala del background de la alerta
     * @param Tipo_Animacion                            Tipo de animación que se tendrá la alerta
     * @param Key_Imagen_Background                     Nombre del tag del drawable que se mostrará de fondo en el cuadro de la alerta
     * @param Key_Font_Mensaje                          Key de la fuente a usar en el mensaje
     * @param Key_Font_Titulo                           Key de la fuente a usar en el título
     * @param Key_Font_Button                           Key de la fuente a usar en los botones
     * @param Key_Imagen_Button                         Key de la imagen del background del botón
     * @param Key_Imagen_Button_foco                    Key de la imagen del background del botón cuando está seleccionado
     * @param Key_Imagen_Logo                           Key de la imagen del logo
     * @param Alto_Fondo_Botones                        Alto en escala de la propoción de la pantala del background de los botones
     * @param Alto_Fondo_Message                        Alto en escala de la propoción de la pantala del background del mensaje
     * @param Alto_Fondo_Titulo                         Alto en escala de la propoción de la pantala del background del título
     * @param options                                   Lista de los strings de los botones a mostrar
     * @param Alto_Fondo_Logo_Superior                  Alto en escala de la propoción de la pantala del background del logo superior
     * @param Alto_Fondo_Logo_Inferior                  Alto en escala de la propoción de la pantala del background del logo inferior
     * @param Margen_Entre_Botones                      Margen entre botones
     * @param Margen_Alto_Botones                       Margen lateral de los botones en relación al ancho del dispositivo
     * @param Logo_Superior_Front                       Bander que indica si el Logo Superior se encuentra por delante del background
     * @param Logo_Inferior_Front                       Bander que indica si el Logo Inferior se encuentra por delante del background
     * @param context                                   Contexto que contiene la aplicación.
     */
    public Clase_Configuracion_Alertas_Options(  double Ancho_Fondo_Background,
                                                 double Alto_Fondo_Background,
                                                 int    Tipo_Animacion,
                                                 String Key_Imagen_Background,
                                                 String Key_Font_Mensaje,
                                                 String Key_Font_Titulo,
                                                 String Key_Font_Button,
                                                 String Key_Imagen_Button,
                                                 String Key_Imagen_Button_foco,
                                                 String Key_Imagen_Logo,
                                                 double Alto_Fondo_Botones,
                                                 double Alto_Fondo_Message,
                                                 double Alto_Fondo_Titulo,
                                                 TreeMap<String, String> options,
                                                 double Alto_Fondo_Logo_Superior,
                                                 double Alto_Fondo_Logo_Inferior,
                                                 double Margen_Entre_Botones,
                                                 double Margen_Alto_Botones,
                                                 boolean Logo_Superior_Front,
                                                 boolean Logo_Inferior_Front,
                                                 Context context
                                                 ){

        // All fields are static, so building an instance overwrites the shared configuration for
        // every caller. init must still be called to recompute the derived sizes.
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
        // Stores the given map itself. init replaces it with its own keyBotones argument.
        this.Botones=options;
        this.Alto_Fondo_Logo_Superior = Alto_Fondo_Logo_Superior;
        this.Margen_Entre_Botones = Margen_Entre_Botones;
        // The Margen_Alto_Botones argument sets the lateral button margin, which is a ratio of the
        // device width.
        this.Margen_Laterales_Botones = Margen_Alto_Botones;
        this.Logo_Superior_Front=Logo_Superior_Front;
        this.Logo_Inferior_Front=Logo_Inferior_Front;
        this.context=context;
    }

    /**
     * INICIALIZADOR DE PARAMETROS
     */
    public static void init(Context context,TreeMap<String, String> keyBotones){

        // The context must be set before any width or height is read, since every device-size
        // lookup goes through getcontext.
        setcontext(context);
        setBotones(keyBotones);


        // All heights are scaled by the device width, not the height. With the defaults, 0.99 *
        // 1000 = 990.
        double Alto_Base=Alto_Fondo_Background*Utils.getWidthDevice(getcontext());                 //Alto base del fondo de la alerta

        // Alto_Fondo_Botones is a per-button ratio, so it is multiplied by the number of buttons.
        // A null map fails here, so init needs a non-null keyBotones.
        double Alto_Botones = (Alto_Fondo_Botones)*Botones.size()*Alto_Base;                        //Alto de todos los botones

        double Alto_Titulo = Alto_Fondo_Titulo*Alto_Base;                                           //Alto del titulo del alerta

        double Alto_Mensaje = Alto_Fondo_Message*Alto_Base;                                         //Alto del mensaje de la alerta

        // Uses the fixed logo ratios. Changing Alto_Fondo_Logo_Superior through its setter does
        // not change this height.
        double Alto_Logo_Superior = Alto_Fondo_Logo_Superior_Fijo*Alto_Base;                        //Alto del Logo Superior

        double Alto_Logo_Inferior = Alto_Fondo_Logo_Inferior_Fijo*Alto_Base;                        //Alto del Logo Inferior

        double Tamanio_alerta = Alto_Botones+Alto_Titulo+Alto_Mensaje+Alto_Logo_Superior+Alto_Logo_Inferior;    //Tamaño de la alerta sin añadir el tamaño adicional

        // The alert is capped at 90% of the device height. With width 1000 and height 1600, the
        // cap is 1440; the default ratios and 2 buttons give a content height of 980.1, so that
        // case takes the else branch.
        if(Tamanio_alerta>(Utils.getHeightDevice(getcontext())*0.90)){

            // When the content is too tall, the extra height is the cap minus Alto_Base, e.g. 1440
            // - 990 = 450. The remainder added next uses the per-button ratio once, not multiplied
            // by the button count.
            Tamanio_aniadido=(Utils.getHeightDevice(getcontext())*0.90)-Alto_Base;                                                          //Calculo que altura adicional se le pondrá al background
            Tamanio_aniadido_sin_extra=Tamanio_aniadido;
            // Adds the unused share of the ratios, scaled by device width. With the defaults this
            // is (1 - 0.80) * 1000 = 200, giving 650.
            Tamanio_aniadido+=(1.0-(Alto_Fondo_Botones+Alto_Fondo_Message+Alto_Fondo_Titulo+Alto_Fondo_Logo_Superior_Fijo+Alto_Fondo_Logo_Inferior_Fijo))*Utils.getWidthDevice(getcontext());                                                                                   //Se le suma al Tamaño adicional la proporción que queda libre

        }else{

            // This can be negative when the content is shorter than Alto_Base, e.g. 980.1 - 990 =
            // -9.9. Adding the top logo height of 198 then gives 188.1.
            Tamanio_aniadido=Tamanio_alerta-Alto_Base;                                                                                      //Calculo que altura adicional se le pondrá al background
            Tamanio_aniadido_sin_extra=Tamanio_aniadido;
            Tamanio_aniadido+=Alto_Logo_Superior;
        }

        /* VALORES CALCULADOS EN ESCALA REAL  */

        Margen_Borde_Size = getMargen_Borde()*2;                                                    //Margen del borde de la alerta

        Tamanio_Total_Fondo = Alto_Fondo_Background*Utils.getWidthDevice(getcontext());             //Tamaño total del background

        // With the defaults, 990 * 0.60 + 188.1 = 782.1.
        Tamanio_Total_Alerta_Con_Bordes = Alto_Fondo_Background*Utils.getWidthDevice(getcontext())*((Alto_Fondo_Botones)+(Alto_Fondo_Message)+(Alto_Fondo_Titulo)) + Tamanio_aniadido;       //Tamaño total de la alerta con sus bordes

        // Used as a divisor by the section getters. It stays 0 until init runs, and those getters
        // then return NaN.
        Tamanio_Suma_Interior = (Alto_Fondo_Botones)+(Alto_Fondo_Message)+(Alto_Fondo_Titulo);      //Suma del alto de los botones, el título y la alerta. Esto representa el interior de la alerta.

    }

    public static double getAnchoBoton(){//Ancho de los botones

        // Mixes a truncated int width with double margins. With a width of 1000, 900 - (60 + 0) =
        // 840 while the lateral margin ratio is still 0.
        return (getAncho_Fondo_Background()-((getMargen_Borde()*2) + (getMargen_Laterales_Botones()*2)));      //(Ancho del Fondo del Alerta)-(Márgenes del Borde + Márgenes de los Botones)

    }
    public static int getTamanio_Total_Alerta_Con_Bordes(){

        // The cast truncates toward zero, so 782.1 becomes 782.
        return (int)Tamanio_Total_Alerta_Con_Bordes;
    }

    public static int getAncho_Fondo_Background(){

        return  (int)(Ancho_Fondo_Background*Utils.getWidthDevice(getcontext()));
    }

    /**
     * Changing a ratio through a setter does not refresh the values computed in init. init has to
     * run again.
     */
    public static void setAncho_Fondo_Background(double ancho_Fondo_Background) {
        Ancho_Fondo_Background = ancho_Fondo_Background;
    }

    public static int getAlto_Fondo_Background(){

        // Adds the added height without the logo extra, so the background lines up with the
        // content. Example: 990 + (-9.9) truncates to 980.
        return (int)(Tamanio_Total_Fondo+Tamanio_aniadido_sin_extra);

    }

    public static void setAlto_Fondo_Background(double alto_Fondo_Background) {
        Alto_Fondo_Background = alto_Fondo_Background;
    }

    public static int getTipoAnimacion(Context context){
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

    public static void setKey_Imagen_Button_foco(String key_Imagen_Button_foco) { Key_Imagen_Button_foco = key_Imagen_Button_foco;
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

    public static double getAlto_Fondo_Botones() {            //Trae el valor real del alto de todos los botones

        // Each section takes a share of the border margin in proportion to its ratio. Here 0.19 *
        // 990 - (0.19 / 0.60) * 60 = 169.1, plus 188.1 added height, gives 357.2.
        double altoFondoBotones = Alto_Fondo_Botones*Tamanio_Total_Fondo - ((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*Margen_Borde_Size;

        return altoFondoBotones +Tamanio_aniadido;
    }

    /**
     * Sets the same per-button ratio as setAlto_Fondo_Boton.
     */
    public static void setAlto_Fondo_Botones(double alto_Fondo_Botones) {
        setAlto_Fondo_Boton(alto_Fondo_Botones);
    }

    public static double getAlto_Fondo_Boton() {

        // The border share is split across the buttons, e.g. (0.19 / 0.60) * 30 = 9.5, so 188.1 -
        // 9.5 = 178.6. After removing the 20% margin this is 142.88. With no buttons the division
        // by zero makes the result non-finite.
        double altoFondoBotones = Alto_Fondo_Botones*Tamanio_Total_Fondo - ((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*(Margen_Borde_Size/Botones.size());

        return altoFondoBotones -  Alto_Margen_Alto_Botones*altoFondoBotones;
    }

    public static void setAlto_Fondo_Boton(double alto_Fondo_Botones) {
        Alto_Fondo_Botones = alto_Fondo_Botones;
    }

    public static double getAlto_Fondo_Message() {

        return Alto_Fondo_Message*Tamanio_Total_Fondo - ((Alto_Fondo_Message)/Tamanio_Suma_Interior)*Margen_Borde_Size;
    }

    public static void setAlto_Margen_Mensaje_Botones(double alto_Margen_Alto_Botones) {
        Alto_Margen_Alto_Botones = alto_Margen_Alto_Botones;
    }

    public static double getAlto_Margen_Mensaje_Botones() {

        // The part of the total button height reserved as margin, e.g. 0.20 * 169.1 = 33.82.
        return Alto_Margen_Alto_Botones*(Alto_Fondo_Botones*Tamanio_Total_Fondo - ((Alto_Fondo_Botones)/Tamanio_Suma_Interior)*Margen_Borde_Size);
    }

    public static void setAlto_Fondo_Message(double alto_Fondo_Message) {
        Alto_Fondo_Message = alto_Fondo_Message;
    }

    public static double getAlto_Fondo_Titulo() {

        return Alto_Fondo_Titulo*Tamanio_Total_Fondo - ((Alto_Fondo_Titulo)/Tamanio_Suma_Interior)*Margen_Borde_Size;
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
     * Returns null when the map is empty or the key is absent. A null map throws here.
     */
    public static String Obtener_Boton(String key){

        String imagen=null;

        if(!Botones.isEmpty()){

            if(Botones.containsKey(key)){

                imagen = Botones.get(key);
            }
        }

        return imagen;
    }

    public static double getAlto_Fondo_Logo_Superior() {

        // Uses the configurable ratio, not the fixed one used by init. With the defaults, 0.20 *
        // 990 = 198.
        return Alto_Fondo_Logo_Superior*(Alto_Fondo_Background*Utils.getWidthDevice(getcontext()));
    }

    public static void setAlto_Fondo_Logo_Superior(double alto_Fondo_Logo_Superior) {
        Alto_Fondo_Logo_Superior = alto_Fondo_Logo_Superior;
    }

    public static double getAlto_Fondo_Logo_Inferior() {

        // Alto_Fondo_Logo_Inferior starts at 0, so this is 0 until it is set.
        return Alto_Fondo_Logo_Inferior*(Alto_Fondo_Background*Utils.getWidthDevice(getcontext()));
    }

    public static void setAlto_Fondo_Logo_Inferior_(double alto_Fondo_Logo_Inferior_) {
        Alto_Fondo_Logo_Inferior = alto_Fondo_Logo_Inferior_;
    }

    public static double getMargen_Entre_Botones() {

        return Margen_Entre_Botones;
    }

    public static void Margen_Entre_Botones(double margen_Entre_Botones) {
        Margen_Entre_Botones = margen_Entre_Botones;
    }

    public static double getMargen_Laterales_Botones() {

        return Margen_Laterales_Botones*Utils.getWidthDevice(getcontext());
    }

    public static void Margen_Laterales_Botones_(double margen_Laterales_Botones) {
        Margen_Laterales_Botones = margen_Laterales_Botones;
    }

    public static double getMargen_Borde() {

        return Margen_Borde*Utils.getWidthDevice(getcontext());
    }

    public static void setMargen_Borde(double margen_Borde) {
        Margen_Borde = margen_Borde;
    }

    public static Context getcontext() {

        return context;
    }

    public static void setcontext(Context context) {
        Clase_Configuracion_Alertas_Options.context = context;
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
}
