package smart.resortuno.template.lobby_Touch;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.animation.Funciones_Lollipop;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesWhatToDoNow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Info_Turnos_WTDN;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Load_Widget_WTDN;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Clase_weather_forecast;
import smart.resortuno.modulos.Clase_weather_now;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.newfragments.FragmentDialog_Lobby_Logout;
import smart.resortuno.newfragments.FragmentDialog_Menu;
import smart.resortuno.newfragments.FragmentFrontPage;
import smart.resortuno.newfragments.Fragment_What_To_Do_Now;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;
import smart.resortuno.views.Utils_componets_View;
import smart.resortuno.webservices.WebServices;

/**
 * Has no instance state: every field and method is static, so all pages built through it share the
 * same element ids, the same elment list and the same spinner image, and each new build overwrites
 * what the previous one stored.
 */
public class View_FrontPage_Lobby_Touch {
    /**
     * Spinner image in the centre of the top bar. It is null until the centre Runnable of
     * Cargar_Barra_Template_Looby_Touch runs, and each new bar replaces it, so Start_Spinner and
     * Stop_Spinner act on the instance created last. Both methods check for null, so calling them
     * before any bar exists shows nothing.
     */
    static CacheImageView Update_Loading;
    /**
     * The six ids come from Utils.getNumberId once, when the class loads, so every rebuild of the
     * page reuses the same values. elemento_6 goes to the weather panel and elemento_1 to
     * elemento_5 go to the five tiles in list order; elment passes them to the animation helpers,
     * which act on them by id.
     */
    static int elemento_1 = Utils.getNumberId();
    static int elemento_2 = Utils.getNumberId();
    static int elemento_3 = Utils.getNumberId();
    static int elemento_4 = Utils.getNumberId();
    static int elemento_5 = Utils.getNumberId();
    static int elemento_6 = Utils.getNumberId();

    /**
     * Wraps layout_Fragment in a full-size LinearLayout and returns the wrapper;
     * Load_Info_FrontPage_Lobby_Touch later fills layout_Fragment itself. layout_Fragment must not
     * already have a parent, because ViewGroup.addView throws IllegalStateException for a child
     * that is attached elsewhere.
     */
    public static View Load_Template_FrontPage_Lobby_Touch(ViewGroup container, LinearLayout layout_Fragment) {

        // The container is used only to obtain a Context; nothing is added to it here, so the
        // caller must attach the returned view itself.
        Context context = container.getContext();

        //Creamos el linear con el fondo especifico y parametros de tamaño MATCH_PARENT
        LinearLayout view_Fondo_table = new LinearLayout(context);
        // MATCH_PARENT on both axes makes the wrapper fill whatever parent the caller puts it in,
        // so the fixed pixel sizes computed later decide the real layout.
        android.widget.LinearLayout.LayoutParams layout_param_view = new android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
        view_Fondo_table.setLayoutParams(layout_param_view);

        //Consume los clicks para que no pasen a las vistas inferiores
        view_Fondo_table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // layout_Fragment is forced to a vertical orientation so that anything later added to it,
        // starting with the information row built in Load_Info_FrontPage_Lobby_Touch, stacks top
        // to bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layout_Fragment.setOrientation(LinearLayout.VERTICAL);
        layout_Fragment.setLayoutParams(params);
        view_Fondo_table.addView(layout_Fragment);

        // The returned wrapper holds layout_Fragment as its only child; views added to
        // layout_Fragment later appear inside it without further calls.
        return view_Fondo_table;
    }

    /*-----------------------------------------------------------------
     *
	 *	Carga la información del front page: widget del tiempo y elementos
	 *==================================================================
	 */
    public static void Load_Info_FrontPage_Lobby_Touch(Context context, LinearLayout layout_Fragment, ArrayList<Item_FrontPage> ArrayListFrontPage,
                                                       NetworkInterface net_esclave) {

        // elment is rebuilt on every call with the weather panel id first and then tiles 1 to 5.
        // This order is what StartAnimationEnter receives at the end of this method and what
        // StartAnimationExit receives from the bar's menu button. All six ids are added even when
        // the list has fewer than five items and some tiles are never created.
        elment = new ArrayList<>();
        elment.add(elemento_6);
        elment.add(elemento_1);
        elment.add(elemento_2);
        elment.add(elemento_3);
        elment.add(elemento_4);
        elment.add(elemento_5);


        //Aniadimos la imagen de fondo de todo el template;
        Funciones_Utilidades.Obtener_Image_Template(context, layout_Fragment, 2, "LOBBY_FRONTPAGE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        //Creamos al linear Layout de información completo ANCHO FULL
        int numberAnchoFull, numberAltoFull, altoLinear, anchoLinearTitulo, anchoLinearEvent_1;
        int anchoLinearEvent_2_All, anchoLinearEvent_2, anchoLinear_Botom, altoLinear_Botom, altoDivision;
        int anchoLinearTitulo_Weather, altoLinearTitulo_Weather;
        // Base gap for the whole layout: 1.985 % of the screen height. If Utils.getHeightDevice
        // gives 1080, this is (int) 21.438 = 21 px, and it is reused as the gap between tiles and
        // around the weather panel.
        int numberMarginError = (int) (Utils.getHeightDevice(context) * 0.01985);
        // Multiplies the base gap for the outer margin: with the 21 px gap, margenExterior is 42
        // px on the left, right and bottom of the information row.
        int cont_linea = 2;
        //Margen exterior del contenedor completo
        int margenExterior = numberMarginError * cont_linea;

        // Usable width is the screen width minus the outer margin on both sides: for 1920 px this
        // is 1920 - 84 = 1836 px.
        numberAnchoFull = Utils.getWidthDevice(context);
        numberAnchoFull = numberAnchoFull - (margenExterior * 2);
        // Height uses 88 % of the screen minus one outer margin (only a bottom margin is applied):
        // for 1080 px, (int) 950.4 = 950, then 950 - 42 = 908 px. The top row of tiles gets 59.16
        // % of that: (int) 537.19 = 537 px.
        numberAltoFull = (int) (Utils.getHeightDevice(context) * 0.88);
        numberAltoFull = numberAltoFull - (margenExterior);
        altoLinear = (int) (numberAltoFull * 0.591623);

        //Creamos el linear Layout de información completo;
        LinearLayout view_Liner_Information = new LinearLayout(context);
        // The information row is exactly numberAnchoFull by numberAltoFull, so the weather panel
        // (441 px in the example) and the tile block (1395 px) must add up to 1836 px. Changing
        // either width without the other makes the children overflow or leave a gap.
        LinearLayout.LayoutParams params_linearLayout_Information = new LinearLayout.LayoutParams(numberAnchoFull, numberAltoFull);
        // The top margin is zero while the sides and bottom get margenExterior; numberAltoFull
        // subtracts only one margin to match.
        params_linearLayout_Information.setMargins(margenExterior, 0, margenExterior, margenExterior);
        view_Liner_Information.setLayoutParams(params_linearLayout_Information);
        view_Liner_Information.setOrientation(LinearLayout.HORIZONTAL);
        layout_Fragment.addView(view_Liner_Information);

        //Obtenemos el tamaño del objecto 1
        anchoLinearEvent_2_All = (int) ((numberAnchoFull) * 0.76);
        // The tile block takes 76 % of the usable width, (int) 1395.36 = 1395 px, and the weather
        // panel gets what is left after one gap: 1836 - (1395 + 21) = 420 px. The panel is later
        // given 420 + 21 = 441 px, so the row totals exactly 1836.
        anchoLinearTitulo_Weather = numberAnchoFull - (anchoLinearEvent_2_All + numberMarginError);

        // Each bottom tile is a third of the block minus a third of the outer margin: 1395 / 3 =
        // 465, then 465 - 42 / 3 = 451 px. Three 451 px tiles plus two spacers of altoDivision (20
        // px) take 1393 px, which fits in 1395.
        anchoLinear_Botom = (anchoLinearEvent_2_All) / 3;
        anchoLinear_Botom = anchoLinear_Botom - (margenExterior / 3);

        // The large top-left tile takes the block width minus one bottom-tile width and one gap:
        // 1395 - (451 + 21) = 923 px.
        anchoLinearEvent_1 = (anchoLinearEvent_2_All) - (anchoLinear_Botom + numberMarginError);
        // Working back from the large tile gives 1395 - (923 + 21) = 451 px, so the top-right tile
        // always comes out as wide as a bottom tile and the right-hand column lines up.
        anchoLinearTitulo = (anchoLinearEvent_2_All) - (anchoLinearEvent_1 + numberMarginError);
        anchoLinearEvent_2 = anchoLinearTitulo;
        // Height handed to the weather widget for its upper part: 38.22 % of the usable height,
        // (int) 347.04 = 347 px for 908.
        altoLinearTitulo_Weather = (int) (numberAltoFull * 0.3822);

        // altoDivision is used both as the height of the horizontal divider and as the width of
        // the spacers between bottom tiles: (int) 20.91 = 20 px. The bottom row gets what is left:
        // 908 - (537 + 20) = 351 px.
        altoDivision = (int) (numberAltoFull * 0.02303);
        altoLinear_Botom = (numberAltoFull) - (altoLinear + altoDivision);

        //************************************* INICIO WEATHER ###################################################

        LinearLayout view_Liner_Information_Weather = new LinearLayout(context);
        // The weather panel is one gap wider than its content column (441 against 420 px) because
        // a spacer is placed to the right of the column inside the panel.
        LinearLayout.LayoutParams params_linearLayout_Information_Weather = new LinearLayout.LayoutParams(
                anchoLinearTitulo_Weather + numberMarginError, numberAltoFull);
        view_Liner_Information_Weather.setLayoutParams(params_linearLayout_Information_Weather);
        view_Liner_Information_Weather.setOrientation(LinearLayout.HORIZONTAL);
        // The panel starts scaled to zero and nothing in this method restores the scale; that is
        // left to Animation_Custom.StartAnimationEnter, which receives elemento_6 through elment
        // at the end of this method.
        view_Liner_Information_Weather.setScaleX(0);
        view_Liner_Information_Weather.setScaleY(0);
        view_Liner_Information_Weather.setId(elemento_6);
        view_Liner_Information.addView(view_Liner_Information_Weather);

        LinearLayout view_Liner = new LinearLayout(context);
        LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(
                anchoLinearTitulo_Weather, numberAltoFull);
        view_Liner.setLayoutParams(params_linearLayout);
        view_Liner.setOrientation(LinearLayout.VERTICAL);
        view_Liner_Information_Weather.addView(view_Liner);

        // This spacer passes altoDivision (20 px) as its width, so 420 + 20 = 440 px sits inside
        // the 441 px panel, and its height is the full usable height.
        view_Liner_Information_Weather.addView(DameElementoMenu(altoDivision, numberAltoFull, context));

        // Weather data is read from Funciones_Utilidades and handed to View_Widget_Weather. Any
        // exception is swallowed, which leaves the weather column empty but keeps its size, so the
        // rest of the layout is not shifted.
        try {

            ArrayList<Clase_weather_forecast> Info_weather_forecast = Funciones_Utilidades.getInfoWeatherForecast();
            Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
            view_Liner.addView(View_Widget_Weather.getWigetWeatherFull(context, anchoLinearTitulo_Weather, numberAltoFull, altoLinearTitulo_Weather,
                    Info_weather_forecast, clase_weather_now, true));
        } catch (Exception e) {
        }
        //************************************* FIN WEATHER ###################################################

        LinearLayout view_Liner_Information_Event_1 = new LinearLayout(context);
        // Vertical column holding the top row, the divider and the bottom row of tiles; its height
        // is the full usable height, split 537 + 20 + 351 = 908 in the example.
        LinearLayout.LayoutParams params_linearLayout_Information_1 = new LinearLayout.LayoutParams(
                anchoLinearEvent_2_All, numberAltoFull);
        view_Liner_Information_Event_1.setLayoutParams(params_linearLayout_Information_1);
        view_Liner_Information_Event_1.setOrientation(LinearLayout.VERTICAL);
        view_Liner_Information.addView(view_Liner_Information_Event_1);

        LinearLayout view_Liner_Information_Event_2 = new LinearLayout(context);
        // The top row is horizontal and altoLinear high, holding the large tile, a gap and the
        // second tile.
        LinearLayout.LayoutParams params_linearLayout_Information_2 = new LinearLayout.LayoutParams(
                anchoLinearEvent_2_All, altoLinear);
        view_Liner_Information_Event_2.setLayoutParams(params_linearLayout_Information_2);
        view_Liner_Information_Event_2.setOrientation(LinearLayout.HORIZONTAL);
        view_Liner_Information_Event_1.addView(view_Liner_Information_Event_2);

        //Elementos box 1 principal
        if (ArrayListFrontPage != null) {
            try {
                if (ArrayListFrontPage.size() > 0) {
                    // ancho_poster, the width of the title label, is 60 % of the tile width for
                    // the large tile ((int) 553.8 = 553 px for 923) and 85 % for the other tiles
                    // ((int) 383.35 = 383 px for 451).
                    view_Liner_Information_Event_2.addView(
                            DameElementoMenu_Lobby_Touch(elemento_1, context, anchoLinearEvent_1, altoLinear, "", "", "",
                                    ArrayListFrontPage.get(0), "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", (int) (anchoLinearEvent_1 * 0.6)));
                }
            } catch (Exception e) {
            }
        }

        // The gap between the two top tiles is added even when neither tile exists, so the row
        // keeps the same structure regardless of how many items arrived.
        view_Liner_Information_Event_2.addView(DameElementoMenu(numberMarginError, altoLinear, context));

        //Elementos box 2 segundario
        if (ArrayListFrontPage != null) {
            try {
                if (ArrayListFrontPage.size() > 1) {
                    view_Liner_Information_Event_2.addView(
                            DameElementoMenu_Lobby_Touch(elemento_2, context, anchoLinearEvent_2, altoLinear, "", "", "",
                                    ArrayListFrontPage.get(1), "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", (int) (anchoLinearEvent_2 * 0.85)));
                }
            } catch (Exception e) {
            }
        }

        //************************************* INICIO DE LA DIVISION ###################################################

        view_Liner_Information_Event_1.addView(DameElementoMenu(anchoLinearEvent_2_All, altoDivision, context));

        //Empezamos a dibujar el segundo contenedor de eventos
        LinearLayout view_Liner_Information_Event_3 = new LinearLayout(context);
        // The bottom row height is the remainder after the top row and the divider, so the column
        // exactly fills numberAltoFull.
        LinearLayout.LayoutParams params_linearLayout_Information_3 = new LinearLayout.LayoutParams(
                anchoLinearEvent_2_All, altoLinear_Botom);
        view_Liner_Information_Event_3.setLayoutParams(params_linearLayout_Information_3);
        view_Liner_Information_Event_3.setOrientation(LinearLayout.HORIZONTAL);
        view_Liner_Information_Event_1.addView(view_Liner_Information_Event_3);

        //Elementos box 3 principal
        if (ArrayListFrontPage != null) {
            try {
                // The third item fills the first bottom slot; it and the two slots after it all
                // use the bottom-tile size and an 85 % title width.
                if (ArrayListFrontPage.size() > 2) {
                    view_Liner_Information_Event_3.addView(
                            DameElementoMenu_Lobby_Touch(elemento_3, context, anchoLinear_Botom, altoLinear_Botom, "", "", "",
                                    ArrayListFrontPage.get(2), "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", (int) (anchoLinear_Botom * 0.85)));
                }
            } catch (Exception e) {
            }
        }

        // The spacer between bottom tiles passes altoDivision as its width, not numberMarginError,
        // so bottom gaps are 20 px while the top gap is 21 px in the example.
        view_Liner_Information_Event_3.addView(DameElementoMenu(altoDivision, altoLinear_Botom, context));
        //Elementos box 1 segundario
        if (ArrayListFrontPage != null) {
            try {
                // The fourth item goes in the middle bottom slot; a list of exactly four items
                // leaves the last slot empty apart from the spacer added before it.
                if (ArrayListFrontPage.size() > 3) {
                    view_Liner_Information_Event_3.addView(
                            DameElementoMenu_Lobby_Touch(elemento_4, context, anchoLinear_Botom, altoLinear_Botom, "", "", "",
                                    ArrayListFrontPage.get(3), "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", (int) (anchoLinear_Botom * 0.85)));
                }
            } catch (Exception e) {
            }
        }

        // The second bottom spacer is added even when the fifth item is missing, matching the
        // layout used when all five tiles are present.
        view_Liner_Information_Event_3.addView(DameElementoMenu(altoDivision, altoLinear_Botom, context));
        //Elementos box 2 segundario
        if (ArrayListFrontPage != null) {
            try {
                // The fifth item, index 4, is the last one shown; once this block finishes, the
                // method hands elment to StartAnimationEnter.
                if (ArrayListFrontPage.size() > 4) {
                    view_Liner_Information_Event_3.addView(
                            DameElementoMenu_Lobby_Touch(elemento_5, context, anchoLinear_Botom, altoLinear_Botom, "", "", "",
                                    ArrayListFrontPage.get(4), "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_FONT", (int) (anchoLinear_Botom * 0.85)));
                }
            } catch (Exception e) {
            }
        }

        //************************************* FIN DE LA DIVISION ###################################################

        Animation_Custom.StartAnimationEnter(context, elment);
    }

    //Crea un espaciador vacío con el ancho y alto indicados
    public static View DameElementoMenu(int ancho, int alto, Context context) {


        // Empty LinearLayout used only as a fixed-size gap. Arguments are width then height;
        // callers in this file sometimes pass a height-derived value such as altoDivision as the
        // width.
        LinearLayout view_Liner_Division = new LinearLayout(context);
        LinearLayout.LayoutParams params_linearLayout_Division_VERTICAL = new LinearLayout.LayoutParams(
                ancho, alto);
        view_Liner_Division.setLayoutParams(params_linearLayout_Division_VERTICAL);

        return view_Liner_Division;
    }

    //Crea el contenedor con la imagen de fondo del widget del tiempo
    public static View DameWidgetWheather(int ancho, int alto, Context context) {


        // Builds a vertical container with elevation 10 holding a CacheImageView of the same size,
        // whose image comes from the template key below. The image view and the image request use
        // MenuManager.getMe() rather than the context argument, so the menu activity must exist
        // when this runs.
        LinearLayout view_Liner_Division = new LinearLayout(context);
        LinearLayout.LayoutParams params_linearLayout_Division_VERTICAL = new LinearLayout.LayoutParams(
                ancho, alto);
        view_Liner_Division.setLayoutParams(params_linearLayout_Division_VERTICAL);

        view_Liner_Division.setOrientation(LinearLayout.VERTICAL);

        //Asignamos una elevation
        Funciones_Lollipop.SetElevationView(view_Liner_Division, 10);


        // The image fills the container exactly, with zero margins, so the loaded background is
        // stretched or fitted to ancho by alto as the image helper decides.
        CacheImageView img = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams params_img = new LinearLayout.LayoutParams(ancho, alto);
        params_img.setMargins(0, 0, 0, 0);
        img.setLayoutParams(params_img);
        view_Liner_Division.addView(img);

        //Cargamos la imagen de fondo del widget del tiempo
        int type = 8;
        // The values below are gathered into locals only to be passed to
        // Obtener_Image_Template_Plus; their meanings are defined by that helper, not here.
        String key = "LOBBY_FRONTPAGE_CONTAINER_WEATHER_BACKGROUND_IMAGE";
        String url_image = Utils.getTamanioImageDownload(1, MenuManager.getMe());
        int ancho_r = ancho;
        int alto_r = alto;
        int type_Cache = 0;
        int tipo_funcion = 2;
        // Loads the image into img for the requested size; the container is returned at once,
        // whether or not the image has arrived.
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), img, type, key, url_image, ancho_r, alto_r, type_Cache, 0, tipo_funcion);

        return view_Liner_Division;
    }

    //Crea un elemento del front page con su imagen, título y acción al pulsar
    public static View DameElementoMenu_Lobby_Touch(int id, Context context, int ancho, int alto,
                                                    String background_item, String icon, String titulo, Item_FrontPage clasItemPlanoPrincipa,
                                                    String key_background, int ancho_poster) {

        // Both minimum values are zero, so the tile keeps exactly the width and height passed in.
        int alto_minimo = 0;
        int ancho_minimo = 0;
        Utils.getHeightDevice(context);
        Utils.getWidthDevice(context);

        alto = alto - alto_minimo;
        ancho = ancho - ancho_minimo;

        //Crear categoria de LinearLayoyt
        LinearLayout Layout_Categoria = new LinearLayout(context);
        // The tile's outer container has the exact tile size and is the view returned; its id is
        // what the enter and exit animations look up.
        Layout_Categoria.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        Layout_Categoria.setOrientation(LinearLayout.VERTICAL);
        // Like the weather panel, the tile starts scaled to zero and relies on
        // Animation_Custom.StartAnimationEnter, given elment, to bring it into view;
        // Load_Info_FrontPage_Lobby_Touch passes only ids that are in elment.
        Layout_Categoria.setScaleX(0);
        Layout_Categoria.setScaleY(0);
        Layout_Categoria.setId(id);

        //Asignamos una elevation
        Funciones_Lollipop.SetElevationView(Layout_Categoria, 10);
        //Creamos categoria LinearLayoutImagen con alto completo largo especifico
        LinearLayout Layout_Fondo_Imagen = new LinearLayout(context);
        // The background frame matches the tile size with no margins; it is the view that receives
        // the click listener set further down.
        int margen_top = 0;
        LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(ancho + 0, alto + 0);
        params_linear.setMargins(0, margen_top, 0, 0);
        Layout_Fondo_Imagen.setLayoutParams(params_linear);
        Layout_Fondo_Imagen.setOrientation(LinearLayout.VERTICAL);
        Layout_Categoria.addView(Layout_Fondo_Imagen);

        //Obtenemos la imagen de fondo del ITEM
        String key = "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_BACKGROUND_IMAGE";
        // Every tile uses the same themed background key; the item-specific picture is drawn on
        // top by the preview view.
        String url_image = Utils.getTamanioImageDownload(1, context);
        int cache = 0;
        int type = 2;
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Imagen, type, key, url_image, ancho, alto, cache, 0);

        // RelativeLayout stacks its children in the order they are added: the picture first, then
        // the title, then the full-size touch overlay, so later views are drawn above earlier
        // ones.
        RelativeLayout layout_relative = new RelativeLayout(context);
        LinearLayout.LayoutParams params_layout_relative = new LinearLayout.LayoutParams(ancho, alto);
        layout_relative.setLayoutParams(params_layout_relative);
        Layout_Fondo_Imagen.addView(layout_relative);

        //CREAMOS LA IMAGEN LINEAR LAYOUT  Ojo que no sea null
        RecyclingImageView preview = new RecyclingImageView(context);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ancho, alto);
        preview.setLayoutParams(params2);
        layout_relative.addView(preview);


        // Everything that depends on the item sits in this try. Any failure, such as a null
        // showAction, a cast that does not match the object returned, or a non-numeric id in
        // Integer.valueOf, leaves the tile with only its background and no click listener, but the
        // tile is still returned.
        try {

            // showAction selects how the content is chosen: "content" uses the item's own fields,
            // "random" and "next" ask FuncionesFrontPage for an object; any other value leaves the
            // defaults below.
            String showAction = clasItemPlanoPrincipa.getShowAction();
            int modulo = clasItemPlanoPrincipa.getcmsModule();
            int serviceid = clasItemPlanoPrincipa.getserviceId();

            int itemid = clasItemPlanoPrincipa.getItemId();
            int itemtype = clasItemPlanoPrincipa.getItemType();

            // Defaults: an empty title and imagen_Carga of 0, which the image step below treats as
            // having no picture; hora and fecha stay null except in the "next" case, and only
            // non-null values go into the click parameters.
            String titulo_item = "";
            int imagen_Carga = 0;
            String hora = null;
            String fecha = null;

            // For "content" the title comes straight from the item and the picture is its first
            // photograph id when the list is non-empty.
            if (showAction.equals("content")) {
                titulo_item = clasItemPlanoPrincipa.getTitulo();
                clasItemPlanoPrincipa.getSubtitulo();
                if (clasItemPlanoPrincipa.getPhotographs() != null && clasItemPlanoPrincipa.getPhotographs().size() > 0) {
                    imagen_Carga = clasItemPlanoPrincipa.getPhotographs().get(0);
                } else {
                    imagen_Carga = 0;
                }

                // A zero id falls back to the module image from
                // FuncionesFrontPage.getImagenFrontModuloPrimerNivel; if that also yields 0 or -1,
                // the image step below picks a default.
                if (imagen_Carga == 0) {
                    imagen_Carga = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(modulo, context);
                    Logger.debugSR1_Full("PRECARGA_IMAGEN_DISK", "No hay imagen por lo que cargamos la siguiente : " + imagen_Carga, "");
                }

            } else if (showAction.equals("random")) {

                // objetoRandom returns an untyped object, and itemtype decides which class it is
                // cast to: 1 for Modulo_Generico, 2 for Categories_Modulo, 6 for
                // Product_Categories_Item and 13 for Clase_Item_Item. Any other itemtype leaves
                // the title empty and the image id at 0. A null object makes the first getter
                // throw, which the outer catch absorbs.
                Object item_plano = FuncionesFrontPage.objetoRandom(itemtype, modulo, serviceid, context, itemid);

                if (itemtype == 1) {
                    //KPrimerNivel, KSegundoNivel
                    Modulo_Generico item = (Modulo_Generico) item_plano;

                    titulo_item = item.gettitulo();
                    item.getsubtitulo();
                    imagen_Carga = FuncionesFrontPage.getImagenFrontCategoriaActividades(item, modulo, context);
                    // itemid is replaced with the id of the object actually picked, so the click
                    // opens that random object rather than the configured item id; the id string
                    // must parse as an integer.
                    itemid = Integer.valueOf(item.getid_Item());

                } else if (itemtype == 2) {

                    //kSegundoNivel
                    Categories_Modulo item = (Categories_Modulo) item_plano;

                    titulo_item = item.getName_category();
                    item.getDescricpion_category();
                    // A category uses its first image id when it has any, otherwise 0, which sends
                    // it to the default-image step.
                    if (item.getimages() != null && item.getimages().size() > 0) {
                        imagen_Carga = item.getimages().get(0);
                    } else {
                        imagen_Carga = 0;
                    }

                    itemid = Integer.valueOf(item.getid_categoria());

                } else if (itemtype == 6) {

                    // Product categories follow the same pattern as categories: first image or 0,
                    // and the item id replaced by the product category id.
                    Product_Categories_Item item = (Product_Categories_Item) item_plano;

                    titulo_item = item.getcategory_name();
                    item.getcategory_description();
                    if (item.getimages() != null && item.getimages().size() > 0) {
                        imagen_Carga = item.getimages().get(0);
                    } else {
                        imagen_Carga = 0;
                    }

                    itemid = Integer.valueOf(item.getid());

                } else if (itemtype == 13) {
                    //KCustomModule
                    Clase_Item_Item item = (Clase_Item_Item) item_plano;
                    // Custom-module items get their picture from
                    // FuncionesFrontPage.getImagenFrontRandomCustom rather than from their own
                    // list.
                    titulo_item = item.getName();
                    item.getDescription();
                    imagen_Carga = FuncionesFrontPage.getImagenFrontRandomCustom(item, context);
                    itemid = Integer.valueOf(item.getid());
                }


            } else if (showAction.equals("next")) {

                // objetoNext is called with the item type and module only; a non-null result is
                // always cast to Modulo_Generico, whatever itemtype is, and a null result keeps
                // all defaults.
                Object item_plano = FuncionesFrontPage.objetoNext(itemtype, modulo, context);

                if (item_plano != null) {

                    //KPrimerNivel, KSegundoNivel
                    Modulo_Generico item = (Modulo_Generico) item_plano;
                    // The "next" case is the only one that sets fecha and hora, which then travel
                    // with the click as the "fecha" and "hora" parameters.
                    imagen_Carga = FuncionesFrontPage.getImagenFrontCategoriaActividades(item, modulo, context);

                    titulo_item = item.gettitulo();
                    item.getsubtitulo();
                    fecha = item.getFecha();

                    hora = item.getHora();
                    itemid = Integer.valueOf(item.getid_Item());

                    if (Utils.checkStr(titulo_item)) {
                        Utils.checkStr(fecha);
                    }
                }
            }

            //Cargamos la imagen del elemento o la imagen por defecto
            if (imagen_Carga != 0 && imagen_Carga != -1) {
                // The URL is built from the numeric image id and loaded asynchronously by the
                // shared MenuManager.mImageFetcher; CENTER_CROP fills the whole tile and crops
                // whatever does not fit.
                String url_image_Carga = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(imagen_Carga), MenuManager.getMe());
                MenuManager.mImageFetcher.loadImage(url_image_Carga, preview);
                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else if (modulo == 10) {
                String id_imagen = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_ACTIVITY_IMAGE");
                String url_image_Carga = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_imagen), MenuManager.getMe());

                MenuManager.mImageFetcher.loadImage(url_image_Carga, preview);

                preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, preview, context, 8, 2, 3, "");
            }

            // The title label is ancho_poster wide and is added after the picture so it is drawn
            // on top of it; its remaining layout arguments are interpreted by
            // Utils_componets_View.
            TextView textTitulo_principal_text_view = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, titulo_item, ancho_poster, -2, null, -1, 3, 4, 3, 4, 13, key_background, 17, 4, false);
            layout_relative.addView(textTitulo_principal_text_view);

            //Obtenemos la imagen de fondo de la imagen del texto
            key = "LOBBY_TOUCH_FRONT_PAGE_ITEM_BACKGROUND_TEXT_IMAGE";
            url_image = Utils.getTamanioImageDownload(1, context);
            cache = 0;
            type = 4;
            Funciones_Utilidades.Obtener_Image_Template(context, textTitulo_principal_text_view, type, key, url_image, ancho_poster, ancho_poster, cache, 0);

            //Asignamos una elevation
            Funciones_Lollipop.SetElevationView(textTitulo_principal_text_view, 10);

            // itemid, hora and fecha are reassigned above, so they are copied into final locals
            // for the listener; itemtype, serviceid, modulo and showAction are never reassigned
            // and are captured directly.
            final int itemid_final = itemid;
            final String hora_final = hora;
            final String fecha_final = fecha;

            //Cramos el listener del click
            Layout_Fondo_Imagen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.debugSR1_Full("FRONT_PAGE", "params: " + itemtype + " " + itemid_final + " " + serviceid + " " + modulo + " " + showAction
                            + " " + hora_final + " " + fecha_final, "");

                    // The click parameters always include itemtype, itemid, serviceid, module and
                    // showAction, and include hora and fecha only when the "next" case set them.
                    // ItemTypeRedireccionamiento.Cargar_Ventana_Acction then decides which screen
                    // to open, and any failure is only printed, so the tap does nothing.
                    JSONObject json_param = new JSONObject();
                    try {
                        json_param.put("itemtype", itemtype);
                        json_param.put("itemid", itemid_final);
                        json_param.put("serviceid", serviceid);
                        json_param.put("module", modulo);
                        json_param.put("showAction", showAction);
                        if (hora_final != null) {
                            json_param.put("hora", hora_final);
                        }
                        if (fecha_final != null) {
                            json_param.put("fecha", fecha_final);
                        }
                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, json_param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            //LinearLayout de TOUCH
            LinearLayout linear_touch = new LinearLayout(context);
            // Transparent overlay covering the whole tile and drawn above the picture and title;
            // on Android 5.0 and later it carries the ripple drawable that gives tap feedback.
            LinearLayout.LayoutParams params_linear_touch = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            linear_touch.setLayoutParams(params_linear_touch);
            layout_relative.addView(linear_touch);
            // Below Lollipop the overlay has no background and the tap shows no ripple; the click
            // itself still works through the frame's listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                linear_touch.setBackgroundResource(R.drawable.ripple);
            }

            //Lanzamos el efecto ripple en el punto tocado
            linear_touch.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Runs for every touch action, since the action type is not checked. Because
                    // onTouch already runs on the UI thread, runOnUiThread executes the Runnable
                    // at once, so the event coordinates are read while the event is still valid.
                    Logger.debugSR1_Full("ANIMATION_VIEW", "ENTRANDO setOnTouchListener setOnTouchListener", "");
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Funciones_Lollipop.forceRippleAnimation(v, event.getX(), event.getY());
                        }
                    });
                    // Returning false and having no click listener of its own lets the overlay
                    // pass the touch on, so the click listener on Layout_Fondo_Imagen underneath
                    // can still fire.
                    return false;
                }
            });

        } catch (Exception e) {

        }

        // The tile is returned even when its content failed to load, so the layout slot is always
        // filled.
        return Layout_Categoria;
    }


    /**
     * Builds the weather card from top to bottom: a strip with the city and date (plus a calendar
     * image when visible_calendar is set), a separator line, the current temperature with two
     * clickable unit labels, and a status row with icon, description, maximum and minimum. With
     * alto 600 the split is 202 px for the strip, 1 px for the line, 277 px for the temperature
     * and 120 px for the status, adding back to 600.
     */
    public static View LoadInfoWidgetWheather(int ancho, int alto, Context context, boolean visible_calendar) {
        // alto is reused below for the lower part only, so the full height is kept here for the
        // background view.
        int alto_numero = alto;

        //Obtenemos los datos del current weather now
        Clase_weather_now clase_weather_now = Funciones_Utilidades.getInfoWeatherNow();
        Logger.debugSR1_Full("WEATHER", "HUMEDITY: " + clase_weather_now.getHumedity(), "");


        Logger.debugSR1_Full("WEATHER", "ICON: " + clase_weather_now.getIcon(), "");
        Logger.debugSR1_Full("WEATHER", "NAME: " + clase_weather_now.getName_status(), "");
        Logger.debugSR1_Full("WEATHER", "PRESSURE: " + clase_weather_now.getPressure(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP CURRENT C: " + clase_weather_now.getTemperature_current_celsius(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP CURRENT F: " + clase_weather_now.getTemperature_current_farenheit(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP CURRENT K: " + clase_weather_now.getTemperature_current_kelvin(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MAX C: " + clase_weather_now.getTemperature_max_celsius(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MAX F: " + clase_weather_now.getTemperature_max_farenheit(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MAX K: " + clase_weather_now.getTemperature_max_kelvin(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MIN C: " + clase_weather_now.getTemperature_min_celsius(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MIN F: " + clase_weather_now.getTemperature_min_farenheit(), "");
        Logger.debugSR1_Full("WEATHER", "TEMP MIN K: " + clase_weather_now.getTemperature_min_kelvin(), "");
        Logger.debugSR1_Full("WEATHER", "WIND DEGREES: " + clase_weather_now.getWind_degrees(), "");
        Logger.debugSR1_Full("WEATHER", "WIND SPEED: " + clase_weather_now.getWind_speed(), "");

        //Cargamos la información de weather forecast futura

        ArrayList<Clase_weather_forecast> clase_weather_forecasts = Funciones_Utilidades.getInfoWeatherForecast();

        // The forecast list is only logged in this method; nothing from it is drawn on this card.
        Logger.debugSR1_Full("WEATHER", "------------------" + clase_weather_forecasts.size(), "");
        for (int i = 0; i < clase_weather_forecasts.size(); i++) {
            Logger.debugSR1_Full("WEATHER", "------------------", "");
            Logger.debugSR1_Full("WEATHER", "DAY: " + clase_weather_forecasts.get(i).getDay(), "");
            Logger.debugSR1_Full("WEATHER", "DAY CELSIUS: " + clase_weather_forecasts.get(i).getTemperature_day_celsius(), "");

            Logger.debugSR1_Full("WEATHER", "NAME STATUS: " + clase_weather_forecasts.get(i).getName_status(), "");

        }

        //Obtenemos las alturas de la parte superior y de la parte inferior del widget
        int alto_current_weather = (int) (alto * 0.3378);
        // The strip takes 33.78 % of the height: for 600, (int) 202.68 = 202 px, leaving 398 px
        // for the lower part.
        alto = alto - alto_current_weather;

        // One pixel is reserved for the separator line, and the temperature row takes 70 % of what
        // remains: (int) (397 * 0.7) = 277 px.
        int linea_degrades = 1;
        int alto_temp_grades = (int) ((alto - linea_degrades) * 0.7);

        // The status row gets the rest, 398 - (277 + 1) = 120 px, so the lower part adds up
        // exactly.
        int alto_current_status = alto - (alto_temp_grades + linea_degrades);


        //Calculamos el ancho de la parte izquierda y de la parte del calendario
        int ancho_current_weather_izquierda = ancho;
        // With the calendar shown, the strip is split 70/30 (for ancho 420: 294 and 126 px);
        // without it the left side takes the full width and the right side is 0 px wide.
        if (visible_calendar) {
            ancho_current_weather_izquierda = (int) (ancho * 0.7);
        }
        // Computed as a difference, not as 30 %, so rounding never makes the two halves wider than
        // ancho.
        int ancho_current_weather_derecha = ancho - ancho_current_weather_izquierda;

//#################################### PARTE 1 DE INFORMACION DEL TIEMPO ###############################33

        LinearLayout view_Fondo = null;
        // The card background fills the full original height; all other parts are added into it in
        // order, the strip first and then the lower part at the end of the method.
        view_Fondo = (LinearLayout) Utils_componets_View.getView_Key(0, context, ancho, alto_numero, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_BACKGROUND_IMAGE", 24);

        try {
            //Creamos el evento del click para que abra el POPUP
            view_Fondo.setOnClickListener(new View.OnClickListener() {
                // A tap on the card opens the weather popup only in the calendar variant; the
                // variant without the calendar opens it from the unit labels instead.
                @Override
                public void onClick(View view) {
                    if (visible_calendar) {
                        Funciones_Lobby_Widgets.showPopupWeatherWidget();
                    }
                }
            });
        } catch (Exception e) {
        }

        // The strip is ancho wide and holds the left text block and the right calendar block side
        // by side.
        LinearLayout view_linea_up = (LinearLayout) Utils_componets_View.getView(8, context, ancho, alto_current_weather);
        view_Fondo.addView(view_linea_up);

        // ************************* PARTE DE LA IZQUIERDA DE LA LINEA 1 *********************************************
        LinearLayout view_Linea_tiempo_izquierda = (LinearLayout) Utils_componets_View.getView(0, context, (ancho_current_weather_izquierda), alto_current_weather, 19);
        // The left block shows the establishment's city on the first line and the date text from
        // UtilsDates.getStrDateDay_DayWeek on the second.
        view_linea_up.addView(view_Linea_tiempo_izquierda);
        String namesite = Funciones_Utilidades.getEstablishmentCity(context);

        Logger.debugSR1_Full("BUGS_CLIENT", "city: ", namesite);
        TextView text_view_text_site_name = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2, context, namesite, (ancho_current_weather_izquierda), -2, null, -1, 2, 0, 0, 0, 19,
                "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_LOCATION_FONT", 19, 1, true);

        //Aniadimos el dia
        String day_hour = UtilsDates.getStrDateDay_DayWeek(context);
        Logger.debugSR1_Basic("WEATHER", "dia weather " + day_hour);
        TextView text_view_text_site_Day = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2, context, day_hour, (ancho_current_weather_izquierda), -2, null, -1, 2, 0, 0, 0, 19,
                "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TEXT_DAY_FONT", 19, 1, true);

        view_Linea_tiempo_izquierda.addView(text_view_text_site_name);
        view_Linea_tiempo_izquierda.addView(text_view_text_site_Day);

        // ************************* PARTE DE LA DERECHA DE LA LINEA 1 *********************************************
        LinearLayout view_linea_tiemp_dere = (LinearLayout) Utils_componets_View.getView(0, context, ancho_current_weather_derecha, alto_current_weather);
        // The right block centres its content; without the calendar its width is 0 and it takes no
        // space.
        view_linea_up.addView(view_linea_tiemp_dere);
        // Gravity.CENTER keeps the square calendar image in the middle of the right block whatever
        // its width.
        view_linea_tiemp_dere.setGravity(Gravity.CENTER);

        //Aniadimos la imagen
        if (visible_calendar) {
            // The calendar image is a square of half the right block's width (63 px for 126). A
            // lookup failure is swallowed, leaving the block empty.
            try {

                String key = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_WIDGET_WEATHER_CALENDAR_TODAY_IMAGE"));
                Logger.debugSR1_Full("WEATHER", "LA IMAGEN DEL CALENDARIO ES: ", key);
                CacheImageView view_calend = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(),
                        (int) ((ancho_current_weather_derecha) * 0.5), (int) ((ancho_current_weather_derecha) * 0.5),
                        key, 14, 0, 0, 0, 0, 17);
                view_linea_tiemp_dere.addView(view_calend);
            } catch (Exception e) {
            }
        }

        //Creamos el icono del weather
        String cod = null;
        // The icon is created here but added to the status row only later; if the key lookup or
        // the view creation fails, it stays null and the status row is built without it.
        CacheImageView view_icon_weather = null;
        try {
            // The weather icon is chosen by using the weather's icon string as a template key and
            // turning it into an image id.
            cod = String.valueOf(Funciones_Utilidades.GetIDForKey(clase_weather_now.getIcon()));
            Logger.debugSR1_Full("WEATHER", "id__________: ", cod);

            // The icon is 15 % of the card width wide and half the status row high: for 420 by 120
            // this is 63 by 60 px, with a margin of 2 % of the width (8 px).
            view_icon_weather = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, MenuManager.getMe(),
                    (int) (ancho * 0.15), (int) (alto_current_status * 0.5), cod, 14, 1, 0, (int) (ancho * 0.02), 0, 17);

        } catch (Exception e) {

        }


        // PARTE 2 de la informacion del tiempo
        LinearLayout view_linea_down = (LinearLayout) Utils_componets_View.getView(0, context, ancho, alto, Gravity.CENTER);
        // GetIDForKey returns "0" when the tile-mode separator key has no image, and then the
        // plain separator key is used instead; both lines are 1 px high.
        String id_line = String.valueOf(Funciones_Utilidades.GetIDForKey("LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TILMODE_LINE_SEPARATION_IMAGE"));

        // The separator spans 90 % of the card width: (int) 378.0 = 378 px for ancho 420.
        int ancho_line = (int) (0.9 * ancho);

        if (!id_line.equals("0")) {
            Logger.debugSR1_Full("LOBBY", "CARGANDO LINE DE SEPARACION: " + id_line, "");
            LinearLayout view_line_sepration = (LinearLayout) Utils_componets_View.getView_Key(14, context,
                    ancho_line,
                    1, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_TILMODE_LINE_SEPARATION_IMAGE", 24);
            view_linea_down.addView(view_line_sepration);

        } else {
            LinearLayout view_line_sepration = (LinearLayout) Utils_componets_View.getView_Key(14, context, ancho_line,
                    1, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_LINE_SEPARATION_IMAGE", 24);
            view_linea_down.addView(view_line_sepration);

        }

        //************************ PARTE 1 de la linea ************************************
        LinearLayout view_linea_temperatura = (LinearLayout) Utils_componets_View.getView(8, context, ancho, alto_temp_grades, Gravity.CENTER);
        // The temperature row holds the rounded current temperature followed by two unit labels
        // whose fonts and separator depend on the chosen unit.
        view_linea_down.addView(view_linea_temperatura);

        //Aniadimos los grados centigrados
        String cel = Funciones_Lobby_Widgets.getDegreesMeasureWeather(context) ? View_Widget_Weather.Round_number(clase_weather_now.getTemperature_current_celsius()) : View_Widget_Weather.Round_number(clase_weather_now.getTemperature_current_farenheit());
        // A true value from getDegreesMeasureWeather means Celsius, so the Celsius reading is
        // shown; otherwise the Fahrenheit reading is shown, both rounded by
        // View_Widget_Weather.Round_number.
        TextView text_view_text_cent_grades = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2, context, cel, -2, alto_temp_grades, null, -1, 0, 0, 0, 0, Gravity.TOP,
                "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_FONT", Gravity.CENTER,
                1, true);

        view_linea_temperatura.addView(text_view_text_cent_grades);

        // Both labels always read ºC then ºF; only the bar moves and the fonts swap. In Celsius
        // mode the labels are " ºC" (focus font) and " | ºF"; in Fahrenheit mode they are " ºC |"
        // and " ºF" (focus font).
        String text_mues = (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) ? " ºC" : " ºC |";
        String text_mues1 = (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) ? " | ºF" : " ºF";

        // The selected unit gets the FOCUS font key and the other unit gets the normal one, which
        // is how the current choice is shown.
        String color_focus = (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) ? "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT" : "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT";
        String color_no_focus = (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) ? "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_TEXT_MEASURE_FONT" : "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_DEGREES_FOCUS_TEXT_MEASURE_FONT";

        //Aniadimos la UNIDAD DE MEDIDA
        TextView text_view_text_measure = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2, context, text_mues, -2, alto_temp_grades, null, -1, 0, 0, 0, 0, Gravity.TOP,
                color_focus, Gravity.TOP, 1, true);

        view_linea_temperatura.addView(text_view_text_measure);
        // The unit labels are pushed down by 28 % of the row height ((int) 77.56 = 77 px for 277)
        // so they sit lower than the large number.
        LinearLayout.LayoutParams params_text_view_text_measure = (LinearLayout.LayoutParams) text_view_text_measure.getLayoutParams();
        params_text_view_text_measure.setMargins(0, (int) (alto_temp_grades * 0.28), 0, 0);
        text_view_text_measure.setLayoutParams(params_text_view_text_measure);

        //Aniadimos el texto de conversión temperaturas
        TextView text_view_text_measure_f = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(
                2, context, text_mues1, -2, alto_temp_grades, null, -1, 0, 0, 0, 0, Gravity.TOP,
                color_no_focus, Gravity.TOP, 1, true);

        view_linea_temperatura.addView(text_view_text_measure_f);
        // The same LayoutParams object is given to both unit labels, so both get the same top
        // margin, and any later change to it affects both.
        text_view_text_measure_f.setLayoutParams(params_text_view_text_measure);

        // Tapping ºC stores Celsius as the preference and asks Almacen_Navegacion to rebuild the
        // current view, which redraws every temperature in the new unit; a failed rebuild is
        // ignored.
        text_view_text_measure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, true);
                try {

                    Almacen_Navegacion.Reload_Navegation_View();

                } catch (Exception e) {
                }
                // The card variant without the calendar has no card-level popup action, so a tap
                // on either unit label opens the popup here.
                if (!visible_calendar) {
                    Funciones_Lobby_Widgets.showPopupWeatherWidget();
                }
            }
        });


        // Same as the Celsius label but stores false, meaning Fahrenheit, before rebuilding.
        text_view_text_measure_f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Funciones_Lobby_Widgets.setDegreesMeasureWeather(context, false);
                try {

                    Almacen_Navegacion.Reload_Navegation_View();

                } catch (Exception e) {
                }

                if (!visible_calendar) {
                    Funciones_Lobby_Widgets.showPopupWeatherWidget();
                }
            }
        });

        //************************ PARTE 2 de la linea ************************************
        LinearLayout view_linear_down = (LinearLayout) Utils_componets_View.getView(8, context, ancho, alto_current_status);
        // The status row holds, in order, the icon when it exists, the status text, the maximum
        // and the minimum, all centred.
        view_linea_down.addView(view_linear_down);
        view_linear_down.setGravity(Gravity.CENTER);

        //Aniadoimos el icono del weather

        if (view_icon_weather != null) {
            // The icon is added only if its creation above succeeded; otherwise the status text
            // moves to the left.
            view_linear_down.addView(view_icon_weather);
        }

        //Aniadimos el estado actual del tiempo status
        String cod1 = "";
        // The status name is itself a translation key; if translation fails the text stays empty
        // and the label still takes its space.
        try {
            cod1 = Funciones_Utilidades.Obtener_String_Key(context, clase_weather_now.getName_status());
        } catch (Exception e) {
        }
        // The status text width is half of the width left after 18 % is set aside for the icon:
        // for ancho 420, (int) 75.6 = 75, then (420 - 75) * 0.5 = 172 px.
        TextView text_view_text_state = (TextView)
                Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, cod1, (int) ((ancho - (int) (ancho * 0.18)) * 0.5), alto_current_status, null, -1, 0, 0, 1, 0, 19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WHEATHER_INFO_TEXT_FONT", 19, 1, true);
        view_linear_down.addView(text_view_text_state);

        //Aniadimos las temperaturas maximas y las temperaturas minimas
        String temp_max_static = "";
        String temp_min_static = "";
        // Maximum and minimum use the same unit as the main temperature and get a "º" suffix
        // without a letter.
        if (Funciones_Lobby_Widgets.getDegreesMeasureWeather(context)) {
            temp_max_static = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_max_celsius()) + "º";

            temp_min_static = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_min_celsius()) + "º";
        } else {

            temp_max_static = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_max_farenheit()) + "º";

            temp_min_static = View_Widget_Weather.Round_number(clase_weather_now.getTemperature_min_farenheit()) + "º";
        }


        TextView text_view_text_temp_max = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                temp_max_static, -2, alto_current_status, null, -1, 1, 0, 0, 0,
                Gravity.TOP, "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MAX_FONT", 19, 1, true);
        view_linear_down.addView(text_view_text_temp_max);

        // Two leading spaces separate the minimum from the maximum, since neither label has a
        // margin for it.
        TextView text_view_text_temp_min = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                "  " + temp_min_static, -2, alto_current_status, null, -1, 0, 0, 0, 0,
                Gravity.TOP, "LOBBY_WIDGET_WEATHER_RANGE_GRADEES_TODAY_MIN_FONT", 19, 1, true);
        view_linear_down.addView(text_view_text_temp_min);


        // The lower part is added last, below the strip, so the card reads strip, separator,
        // temperature and status from top to bottom.
        view_Fondo.addView(view_linea_down);

        return view_Fondo;
    }

    //Metodo que obtendra los elementos de la parte de WheatToDoNow
    public static View LoadInfoWidgetContainer(Context context, int ancho, int alto, ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow, String hora_inicial, NetworkInterface net, int value_item) {


        // Returns an empty container at once; its rows are added later on the UI thread, once the
        // container is in the window (the rows are revealed by finding them in the activity), taken
        // from FragmentFrontPage.ArrayList_Clase_WhatToDoNow. context must be an Activity for the
        // casts below.
        LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(0, context, ancho, alto);

        // The thread only schedules work: the whole body runs inside a Runnable on the UI thread.
        // Exceptions thrown there happen later and are not caught by the try in this thread.
        Thread Thred_wtdn_widget = new Thread() {
            @Override
            public void run() {
                try {

                    ((Activity) context).runOnUiThread(() -> view_fondo.post(new Runnable() {
                        public void run() {
                            // Rows come from the static FragmentFrontPage list, not from the list
                            // argument, and each row is alto / value_item high: for 428 and 4 this
                            // is 107 px. A value_item of 0 would throw ArithmeticException inside
                            // the UI Runnable.
                            if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() > 0) {
                                view_fondo.addView((android.widget.ScrollView) getLayoutInfo_Lobby_Front_Page(context, FragmentFrontPage.ArrayList_Clase_WhatToDoNow, ancho, (alto / value_item)));
                            } else {
                                // This alto shadows the method parameter and is the screen height
                                // minus 10 %: 1080 - 108 = 972 px, used only for the no-results
                                // view.
                                int alto = Utils.getHeightDevice(context) - ((int) (Utils.getHeightDevice(context) * 0.1) + 0);

                                // Only the hour before the first ':' is compared: "14:30" gives
                                // 14, which is above 8 and selects variant 0, while "07:15" gives
                                // 7 and selects variant 1. A text with no numeric hour throws
                                // NumberFormatException.
                                if (Integer.valueOf(hora_inicial.split(":")[0]) > 8) {
                                    view_fondo.addView((LinearLayout) Views_What_To_Do_Now.get_No_Result(context, ancho, alto, 0));
                                } else {

                                    view_fondo.addView((LinearLayout) Views_What_To_Do_Now.get_No_Result(context, ancho, alto, 1));
                                }
                            }

                            // A second pass over the same list decides, item by item, how each
                            // row's availability text is obtained: from a server call, from its
                            // opening hours, or from its start time.
                            if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() > 0) {

                                for (int i = 0; i < FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size(); i++) {

                                    // Lets-play items ask the server for today's available turns
                                    // only when the user is a client in the complex; the answer
                                    // arrives later through the NetworkInterface, and until then
                                    // the row stays at zero size.
                                    if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).isLetsplayEnabled()) {
                                        if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {

                                            WebServices service_client = new WebServices(context, net, 0);
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "Obtener_Todos_Item_Modulo_Premium_Services UtilsDates.getStrDateActual(): " + UtilsDates.getStrDateActual());

                                            // The list position i is passed twice, so the reply
                                            // can be matched back to this row by position.
                                            service_client.getTurnAvailableDate_Param(String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getService()),
                                                    UtilsDates.getStrDateActual(), i, i);
                                        } else {
                                            // Users who are not clients get the opening hours
                                            // instead: the translated OPENS text, the opening
                                            // time, "h - ", the closing time and "h", stored in
                                            // the model so the UI Runnable can read it back.
                                            try {
                                                String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " +
                                                        UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" +
                                                        " - " + UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";

                                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR ES: " + texto_a_mostrar);
                                                FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);

                                                final int pos_array = i;

                                                ((Activity) context).runOnUiThread(new Runnable() {
                                                    public void run() {

                                                        // The row is revealed only when it has a text and a
                                                        // valid text view id (-1 marks none); restoring
                                                        // getLayout_param replaces the zero size set in
                                                        // LayoutFila_Lobby_Front_Page.
                                                        if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {

                                                            try {
                                                                // findViewById searches the whole activity, so this
                                                                // works only once the row is in the window and its
                                                                // ids are not reused by another view; a null result
                                                                // throws and is swallowed.
                                                                TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                                                txt.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                                                LinearLayout layout_container = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                                                layout_container.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
                                                            } catch (Exception e) {
                                                            }
                                                        }

                                                    }
                                                });


                                            } catch (Exception e) {

                                            }
                                        }

                                    } else if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 1) {
                                        // bookingEnable 1 follows the same client check: clients
                                        // trigger a booking-settings request, and everyone else
                                        // sees the opening hours at once.
                                        if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {

                                            WebServices services = new WebServices(context, net, 0);
                                            String devicekey = MenuManager.user_info.getdeviceKey();
                                            Logger.debugEntire("devicekey obtenida");
                                            // The request parameters are the item's party size and
                                            // today's date; TreeMap keeps the keys in alphabetical
                                            // order.
                                            TreeMap<String, Object> params = new TreeMap<String, Object>();
                                            params.put("pax", FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getPax());
                                            params.put("bookingDate", UtilsDates.getStrDateActual());
                                            // The booking settings URL comes from the item itself,
                                            // and the position i is again passed twice to tie the
                                            // reply to this row.
                                            services.getsettingFieldsBooking(String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getService()),
                                                    devicekey, FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getUrl_booking_settings(), params, "", i, i);
                                        } else {


                                            try {
                                                String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " +
                                                        UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" +
                                                        " - " + UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";
                                                FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
                                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 2 ES: " + texto_a_mostrar);
                                                final int pos_array = i;
                                                ((Activity) context).runOnUiThread(new Runnable() {
                                                    public void run() {
                                                        // Same reveal as the lets-play branch for
                                                        // non-clients; here a failure is logged rather than
                                                        // silently dropped.
                                                        if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                                            try {
                                                                TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                                                txt.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());
                                                                LinearLayout layout_container = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                                                layout_container.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());
                                                            } catch (Exception e) {
                                                                Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "1 CASO NO USER : " + e.toString(), "");
                                                            }
                                                        }

                                                    }
                                                });
                                            } catch (Exception e) {

                                            }

                                        }
                                    } else if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getBookingEnable() == 2) {
                                        // bookingEnable 2 needs no server call and no client
                                        // check: every user sees the opening hours.
                                        String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "OPENS") + " " +
                                                UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_open()) + "h" +
                                                " - " + UtilsDates.getHourMinutesFull(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getSession_close()) + "h";

                                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);
                                        final int pos = i;

                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            public void run() {
                                                if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar() != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available() != -1) {

                                                    try {
                                                        // In this branch the container size is restored
                                                        // before the text is set, the reverse of the other
                                                        // branches; both happen in the same Runnable, so the
                                                        // order is not visible to the user.
                                                        LinearLayout layout_container = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_container_principal());
                                                        layout_container.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getLayout_param());
                                                        TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getId_text_available());
                                                        txt.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos).getName_Mostrar());
                                                    } catch (Exception e) {
                                                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR  getBookingEnable()==2 ES : " + e.toString(), "");
                                                    }


                                                }

                                            }
                                        });
                                    }

                                    // Modules 10 and 11 overwrite any text set above with the
                                    // translated STARTS text, the item's hour and "h". This branch
                                    // only sets text; the row becomes visible only if an earlier
                                    // branch or a server reply has restored its layout params.
                                    if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 10 || FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getModulo() == 11) {
                                        try {
                                            // findViewById runs directly here because this loop
                                            // already executes on the UI thread; a missing view
                                            // throws NullPointerException, which is caught and
                                            // logged.
                                            TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available());
                                            String texto_a_mostrar = Funciones_Utilidades.Obtener_String_Key(context, "STARTS") +
                                                    " " + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getHora() + "h";

                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4 texto_a_mostrar ES: " + texto_a_mostrar);
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4  ArrayListClase_WhatToDoNow.get(i).getId_text_available( ES: " + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getId_text_available());


                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TEXTO A MOSTRAR 4 texto_a_mostrar ES: " + texto_a_mostrar);
                                            FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).setName_Mostrar(texto_a_mostrar);

                                            txt.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(i).getName_Mostrar());
                                        } catch (Exception e) {
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR  ACTIVITIES ES : " + e.toString(), "");
                                        }
                                    }
                                }
                            }
                        }


                    }));


                } catch (Exception e) {

                }
            }
        };
        // The container is returned before the thread has posted anything, so callers receive an
        // empty LinearLayout that is filled once the UI thread runs the Runnable.
        Thred_wtdn_widget.start();

        return view_fondo;
    }

    /**
     * Thread used by Start_Spinner only to post the spinner setup to the UI thread. Stop_Spinner
     * interrupts it; if no spinner was ever started it is null, and the NullPointerException from
     * that call is absorbed by the catch.
     */
    static Thread PintaSpinner;

    //Metodo que obtendra los elementos de la parte de WheatToDoNow
    public static void LoadInfoWidgetWhat_To_Do_Now(LinearLayout view_WTDN, int ancho, int alto, final Context context, NetworkInterface net, int value_item) {


        //Definimos el tamaño del header
        int margen_height_header = (int) (Utils.getHeightDevice(context) * 0.08);

        // The card's header height is 8 % of the screen height: (int) 86.4 = 86 px for a 1080 px
        // screen, used for both the title bar and the View all footer.
        int ancho_container_principal = ancho;
        int alto_container_principal = alto;

        //************ CONTENEDOR PRINCIPAL ************
        LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(0, context, ancho_container_principal, alto_container_principal);
        // The card is added to view_WTDN synchronously, so the header and footer appear at once
        // while the list loads later.
        view_WTDN.addView(view_fondo);
        Funciones_Lollipop.SetElevationView(view_fondo, 10);

        //************ TITULO ************
        LinearLayout view_TITULO = (LinearLayout) Utils_componets_View.getView_Key(0, context, ancho_container_principal,
                margen_height_header, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_TEXT_TITLE_IMAGE", 24);
        // The title is the translated WHAT_TO_DO_NOW text, as wide as the card and one header
        // high.
        TextView text_view = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context, Funciones_Utilidades.Obtener_String_Key(context, "WHAT_TO_DO_NOW"),
                ancho_container_principal, margen_height_header, null, -1, 2, 0, 2, 0,
                13, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TEXT_TITLE_FONT", 17, 4, false);
        view_TITULO.addView(text_view);
        view_fondo.addView(view_TITULO);

        //************ INFORMACION TITULOS ************
        int alto_info_WTDN = alto_container_principal - (margen_height_header * 2);

        //Esto es el linear de informacion
        LinearLayout view_info_WTDN = (LinearLayout) Utils_componets_View.getView(0,
                context, ancho_container_principal, alto_info_WTDN);
        // The info area is alto minus two header heights (428 px for alto 600). It is handed to
        // Clase_Load_Widget_WTDN below, and the background task adds its result to that object's
        // layout container.
        view_fondo.addView(view_info_WTDN);

        //************ FOOTER ************

        LinearLayout view_SUBTITULO = (LinearLayout) Utils_componets_View.getView_Key(0, context, ancho_container_principal,
                LinearLayout.LayoutParams.WRAP_CONTENT, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN", 24);
        // The footer is WRAP_CONTENT high, so its actual height is set by the View all label added
        // next.
        view_fondo.addView(view_SUBTITULO);


        TextView text_view_sub_titulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Funciones_Utilidades.Obtener_String_Key(context, "VIEW_ALL"),
                ancho_container_principal, margen_height_header, null, -1, 3, 0, 3, 0,
                17, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_VIEW_ALL_TEXT_FONT", 17, 1, true);
        view_SUBTITULO.addView(text_view_sub_titulo);
        // The View all label is underlined, marking it as the link that opens the full list.
        Utilidades.Texto_Subrayado(text_view_sub_titulo);

        //Al pulsar abrimos la pantalla completa de What To Do Now
        view_SUBTITULO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The navigation history entry is added before the screen is shown, with the same
                // screen number 109 in both calls and an empty parameter map.
                TreeMap<String, String> params_Whats = new TreeMap<String, String>();
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(109, 0, params_Whats));
                ManagerInterno.show(109, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(109));
            }
        });
        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "RETURN view_fondo_______________", "");


        //Cargamos en segundo plano los elementos del widget tras un pequeño retardo
        final Handler handler = new Handler();
        // Both the posting delay and the value handed to Clase_Load_Widget_WTDN are 200 ms;
        // lunch_minutes is passed through unchanged.
        final int delay = 200;
        final int lunch_minutes = 100;
        handler.postDelayed(new Runnable() {
            public void run() {
                // The time window runs from the current time to "24:00", so the widget lists what
                // is left of today.
                String hora_final = "24:00";
                String hora_inicial = UtilsDates.getHourMinutesActual();
                // The current time is read when the delayed Runnable runs, not when the card is
                // built, so it reflects the moment loading starts.
                Clase_Load_Widget_WTDN clase_Load_Widget_WTDN = new Clase_Load_Widget_WTDN(view_info_WTDN, ancho, alto_info_WTDN, context, delay, lunch_minutes,
                        hora_inicial, hora_final, net, value_item);
                // The Handler is created on the thread that calls this method, so the Runnable,
                // and with it the task start, run on that thread's looper.
                TaskHelper.execute(new LoadInfoWTDNBackground().execute(clase_Load_Widget_WTDN));
            }
        }, delay);


    }

    /**
     * Shared list of element ids. It stays null until Load_Info_FrontPage_Lobby_Touch runs and is
     * read at tap time by the menu button's exit animation, so it always reflects the most
     * recently built page.
     */
    static ArrayList<Integer> elment = null;


    //Crea la lista de ejemplo de elementos de What To Do Now
    public static View LoadInfoWTDN(Context context, int ancho, int alto) {


        // Builds three fixed sample rows, each a third of the height (200 px for 600), showing the
        // literal texts "13:45" and "Lugar de ejemplo".
        int foto_size = alto / 3;

        LinearLayout view_fondo = (LinearLayout) Utils_componets_View.getView(0, context, ancho, alto);

        for (int i = 0; i < 3; i++) {
            try {
                String key = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_1_IMAGEN";
                // Even rows (0 and 2) use the ITEM_2 background and row 1 uses ITEM_1, the same
                // alternation getLayoutInfo_Lobby_Front_Page uses for real rows.
                if ((i % 2) == 0) {
                    key = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN";
                }

                LinearLayout view_Contenido = (LinearLayout) Utils_componets_View.getView_Key_Margen(0, context,
                        ancho, foto_size, key, 24, 0, 19);
                view_fondo.addView(view_Contenido);

                TextView text_view_text_hora = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                        "13:45", ancho, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 2, 0,
                        19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT", 19, 1, true);

                TextView text_view_titulo_clase = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context,
                        "Lugar de ejemplo", ancho, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 2, 0, 2, 0,
                        19, "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT", 19, 1, true);

                view_Contenido.addView(text_view_text_hora);
                view_Contenido.addView(text_view_titulo_clase);
            } catch (Exception e) {
                // A failure stops adding rows instead of skipping one, so the container may hold
                // fewer than three.
                break;
            }
        }

        return view_fondo;
    }

    /**
     * Shows and spins the bar's loading image. The work is posted to the UI thread from a new
     * thread, and nothing happens if Update_Loading is still null. The image is requested at 6 %
     * of the screen height square ((int) 64.8 = 64 px for 1080). Each call starts a fresh
     * animation on the current Update_Loading, replacing any that is running.
     */
    public static void Start_Spinner() {

        try {

            PintaSpinner = new Thread() {
                @Override
                public void run() {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            if (Update_Loading != null) {


                                int alto_Spinner;
                                // The same 6 % square is used when the bar creates Update_Loading,
                                // so the loaded image matches the view size.
                                alto_Spinner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);

                                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Update_Loading, 8, "SPINNER_MENU_IMAGE",
                                        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                        alto_Spinner, alto_Spinner, 0, 0, 3);
                                // The view was created INVISIBLE in the bar; it is made visible
                                // before the animation starts so the first frame is shown.
                                Update_Loading.setVisibility(View.VISIBLE);

                                // RELATIVE_TO_SELF with 0.5 on both axes puts the pivot at the
                                // centre of the view, so the image turns in place instead of
                                // orbiting a corner.
                                RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                                LinearInterpolator interpolator = new LinearInterpolator();
                                anim.setInterpolator(interpolator);
                                // INFINITE repeats keep it spinning until Stop_Spinner clears the
                                // animation; with the linear interpolator, each 1200 ms turn has
                                // constant speed.
                                anim.setRepeatCount(RotateAnimation.INFINITE);
                                anim.setDuration(1200);
                                Update_Loading.startAnimation(anim);

                            }
                        }
                    });
                }
            };
            PintaSpinner.start();

        } catch (Exception e) {
        }
    }

    /**
     * Each step has its own try, so a failure in one, such as the null PintaSpinner before any
     * start, does not skip the others.
     */
    public static void Stop_Spinner() {

        try {
            PintaSpinner.interrupt();
        } catch (Exception e) {
        }

        try {
            if (Update_Loading != null) {
                // clearAnimation stops the endless rotation, which otherwise continues even while
                // hidden.
                Update_Loading.clearAnimation();
            }

        } catch (Exception e) {
        }

        try {
            if (Update_Loading != null) {
                // INVISIBLE rather than GONE keeps the spinner's space in the bar, so the centred
                // logo does not shift when loading stops.
                Update_Loading.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds the top bar: a RelativeLayout of the given size holding a left menu button, a centred
     * logo with the spinner slot, and a right language selector. Their contents are filled in
     * three Runnables passed to runOnUiThread; called from the UI thread they run before this
     * method returns, otherwise the returned bar is empty until they run.
     */
    public static View Cargar_Barra_Template_Looby_Touch(int screenWidth, int altoItemCarrito) {
        // The bar and all its views are created with MenuManager.getMe() instead of a passed
        // context, so that activity must exist.
        final RelativeLayout mContainer = new RelativeLayout(MenuManager.getMe());
        final LinearLayout.LayoutParams params_mContainer = new LinearLayout.LayoutParams(screenWidth, altoItemCarrito);
        mContainer.setLayoutParams(params_mContainer);
        final LinearLayout Button_Left = new LinearLayout(MenuManager.getMe()), Button_Center = new LinearLayout(MenuManager.getMe()),
                Button_Right = new LinearLayout(MenuManager.getMe());
        // The three buttons are added empty and first, so each Runnable only has to fill its own
        // button and set the RelativeLayout rules that place it.
        mContainer.addView(Button_Left);
        mContainer.addView(Button_Center);
        mContainer.addView(Button_Right);

        //Cargamos a parte LEFT
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {

                    //BOTON LEFT MENU_navigation_bar_menu_icon
                    Button_Left.removeAllViews();
                    Button_Left.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = null;
                    // The left button is 10 % of the screen height (108 px for 1080) and
                    // vertically centred against the left edge.
                    params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    int margen_button = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01985);
                    // Left margin is twice the 1.985 % gap used elsewhere (42 px for 1080), and
                    // the right margin is 5 % of the width (96 px for 1920).
                    params.setMargins(margen_button * 2,
                            0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);
                    Button_Left.setId(Utils.getNumberId());

                    Button_Left.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(params);

                    LinearLayout contenedor_left = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams params_left = null;
                    params_left = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    contenedor_left.setOrientation(LinearLayout.HORIZONTAL);
                    contenedor_left.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    contenedor_left.setLayoutParams(params_left);
                    Button_Left.addView(contenedor_left);

                    CacheImageView image_menu = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_image_menu = null;
                    // The menu icon is 1.67 % of the width by 8 % of the height: (int) 32.06 = 32
                    // by (int) 86.4 = 86 px on 1920 by 1080, with a 1 % width margin (19 px)
                    // before the text.
                    params_image_menu = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167),
                            (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08));
                    params_image_menu.setMargins(0, 0,
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01), 0);
                    image_menu.setLayoutParams(params_image_menu);
                    image_menu.setAdjustViewBounds(true);
                    contenedor_left.addView(image_menu);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_menu, 8, "LOBBY_NAVIGATION_BAR_ICONO_MENU_IMAGE",
                            Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0167),
                            (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08),
                            0, 0, 3);

                    TextView text_menu = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_text_menu = null;
                    params_text_menu = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    text_menu.setLayoutParams(params_text_menu);
                    contenedor_left.addView(text_menu);

                    // The label is the translated ALL_SERVICES text; single line with an end
                    // ellipsis stops a long translation from widening the button.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALL_SERVICES"),
                            MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT", text_menu, 4,
                            Gravity.CENTER, 0, 0, 0, 0);
                    text_menu.setSingleLine();
                    text_menu.setEllipsize(TextUtils.TruncateAt.END);

                    //Preparamos la implementación del click en todo
                    contenedor_left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The exit animation receives elment as it stands at tap time, meaning
                            // the ids of the page built last.
                            Animation_Custom.StartAnimationExit(MenuManager.getMe(), elment);


                            try {
                                Logger.debugSR1_Full("ANIMATION", "ENTRANDO EN StartAnimation", "");
                                //Esperamos a que termine la animación de salida
                                final Handler handler = new Handler();
                                // The 600 ms delay gives the exit animation time to play before
                                // the new screen replaces the page.
                                final int delay = 600;
                                handler.postDelayed(new Runnable() {
                                    public void run() {
                                        // The menu position is reset to 0 before screen 102 opens.
                                        View_Menu_Lobby_Touch.position_menu = 0;
                                        TreeMap<String, String> params_Whats = new TreeMap<String, String>();
                                        // As with View all, the navigation entry is recorded
                                        // before ManagerInterno shows the screen with the same
                                        // number.
                                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(102, 0, params_Whats));
                                        ManagerInterno.show(102, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(102));
                                    }
                                }, delay);


                            } catch (Exception e) {

                            }
                        }
                    });


                } catch (Exception e) {
                }

            }
        });

        //Cargamos a parte CENTER
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {

                    // The centre Runnable also creates a new Update_Loading, so every bar build
                    // replaces the spinner image used by Start_Spinner and Stop_Spinner.
                    Button_Center.removeAllViews();
                    Button_Center.setVisibility(View.VISIBLE);


                    RelativeLayout.LayoutParams params = null;
                    // The centre button is 12 % of the screen height (129 px for 1080) and centred
                    // in the bar with CENTER_IN_PARENT.
                    params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.12));
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    Button_Center.setId(Utils.getNumberId());
                    Button_Center.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Center.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Center.setLayoutParams(params);

                    LinearLayout contenedor__center = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams params_center = null;
                    // The logo container is 10 % of the screen height (108 px), slightly lower
                    // than the 12 % button around it.
                    params_center = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    contenedor__center.setOrientation(LinearLayout.HORIZONTAL);
                    contenedor__center.setId(Utils.getNumberId());
                    contenedor__center.setLayoutParams(params_center);

                    CacheImageView image_app = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_image_app = null;
                    params_image_app = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11),
                            (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    params_image_app.setMargins(0, 0,
                            0, 0);
                    image_app.setLayoutParams(params_image_app);
                    image_app.setAdjustViewBounds(true);

                    // The logo view is 11 % of the width by 10 % of the height, while the image is
                    // requested for 20 % by 8 %; adjustViewBounds lets the view keep the image's
                    // proportions.
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), image_app, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE",
                            Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.2),
                            (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08),
                            0, 0, 3);

                    // Created INVISIBLE so it takes its space from the start; Start_Spinner only
                    // has to make it visible and rotate it.
                    Update_Loading = new CacheImageView(MenuManager.getMe());
                    // Margin of 4 % of the height ((int) 43.2 = 43 px for 1080) on the spinner's
                    // left, and a square side of 6 % (64 px).
                    int marginError = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04);
                    int ancho = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);
                    int alto = ancho;
                    LinearLayout.LayoutParams params_refresh = new LinearLayout.LayoutParams(ancho, alto);
                    params_refresh.setMargins(marginError, 0, 0, 0);
                    Update_Loading.setLayoutParams(params_refresh);
                    Update_Loading.setAdjustViewBounds(true);
                    Update_Loading.setVisibility(View.INVISIBLE);

                    // image_update gets no image here; it is added before the logo and
                    // Update_Loading after it, so the logo sits between two slots of the same
                    // size.
                    CacheImageView image_update = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_refresh1 = new LinearLayout.LayoutParams(ancho, alto);
                    params_refresh1.setMargins(0, 0, marginError, 0);
                    image_update.setLayoutParams(params_refresh);


                    contenedor__center.addView(image_app);


                    // Order inside the centre button is image_update, logo, spinner, since a
                    // horizontal LinearLayout lays out children in the order they are added.
                    Button_Center.addView(image_update);
                    Button_Center.addView(contenedor__center);
                    Button_Center.addView(Update_Loading);


                    //Preparamos la implementación del click en todo
                    Button_Center.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Logger.debugSR1_Full("ANIMATION", "Button_Center ONCLICK", "");

                            // Tapping the logo area opens the logout dialog, tagged "tag", and
                            // then calls MenuManager.funcion_resume_home; the dialog is shown
                            // first.
                            FragmentDialog_Lobby_Logout frament = new FragmentDialog_Lobby_Logout();
                            frament.setContext(MenuManager.getMe());
                            frament.show(MenuManager.getMeFragmentManager(), "tag");
                            MenuManager.funcion_resume_home();


                        }
                    });


                } catch (Exception e) {
                }

            }
        });

        //Cargamos a parte RIGTH
        MenuManager.getMe().runOnUiThread(new Runnable() {
            public void run() {
                try {

                    // The right button's minimum width is 13 % of the screen width: (int) 249.6 =
                    // 249 px for 1920, and the spacer below is 1 % of that, (int) 2.49 = 2 px.
                    int numberAncho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.13);

                    int margen = (int) (numberAncho * 0.01);

                    //TEXTO IDIOMA
                    Button_Right.removeAllViews();
                    Button_Right.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams params = null;
                    // The right button is 10 % of the height and vertically centred against the
                    // right edge, with a 5 % width margin on its left and 2.26 % (43 px) on its
                    // right.
                    params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
                    params.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05), 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0226), 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.CENTER_VERTICAL);

                    // Both the button and its inner container get the minimum width, so the
                    // selector keeps its size when the language label is short.
                    Button_Right.setMinimumWidth(numberAncho);

                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right.setLayoutParams(params);

                    LinearLayout contenedor_rigth = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams params_rigth = null;
                    params_rigth = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                            (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06));
                    contenedor_rigth.setMinimumWidth(numberAncho);
                    contenedor_rigth.setOrientation(LinearLayout.HORIZONTAL);

                    contenedor_rigth.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    contenedor_rigth.setLayoutParams(params_rigth);
                    Button_Right.addView(contenedor_rigth);

                    //let's get the background
                    String key = "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE";
                    // The language label sits on the same themed background key as the selector
                    // block added after it.
                    LinearLayout view_Linea = (LinearLayout) Utils_componets_View.getView_Key_Margen(0,
                            MenuManager.getMe(), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, key, 24, 0,
                            17);
                    contenedor_rigth.addView(view_Linea);


                    final int margen_final = 0;
                    final TextView text_idioma = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams params_text_idioma = null;
                    params_text_idioma = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    text_idioma.setLayoutParams(params_text_idioma);
                    view_Linea.addView(text_idioma);

                    // The label is the translated LANGUAGE text, one line with an end ellipsis so
                    // long translations do not widen the button.
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LANGUAGE"),
                            MenuManager.getMe(), "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT", text_idioma, 4,
                            Gravity.CENTER, 1, margen_final, 1, margen_final);
                    text_idioma.setSingleLine();
                    text_idioma.setEllipsize(TextUtils.TruncateAt.END);

                    //************************************************************************************


                    LinearLayout view_margen = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams params_margen = null;
                    // A spacer of margen pixels, 2 px in the example, separates the label from the
                    // flag selector.
                    params_margen = new LinearLayout.LayoutParams(margen, RelativeLayout.LayoutParams.MATCH_PARENT);
                    view_margen.setLayoutParams(params_margen);
                    contenedor_rigth.addView(view_margen);


                    //Background del selector de language
                    int numberAncho_Container = (int) (numberAncho * 0.5);
                    // The selector block is half of numberAncho: (int) 124.5 = 124 px for 249.
                    LinearLayout view_Contenidor_Rigth = (LinearLayout) Utils_componets_View.getView_Key(8, MenuManager.getMe(), numberAncho_Container,
                            LinearLayout.LayoutParams.MATCH_PARENT, "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_BACKGROUND_IMAGE", 24);
                    contenedor_rigth.addView(view_Contenidor_Rigth);

                    //Imagen y de selector de languages
                    int ancho_imagen = (int) (numberAncho_Container * 0.6);
                    // The flag area takes 60 % of the selector ((int) 74.4 = 74 px) and centres
                    // the flag inside it.
                    LinearLayout view_Imagen_Rigth = (LinearLayout) Utils_componets_View.getView(8, MenuManager.getMe(),
                            ancho_imagen, LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                    view_Contenidor_Rigth.addView(view_Imagen_Rigth);

                    // The flag key is "FLAG_" plus the selected language code in upper case, for
                    // example "es" gives "FLAG_ES". Locale.ROOT keeps the upper-casing independent
                    // of the device language, so the key does not change with locale-specific case
                    // rules.
                    key = "FLAG_" + FuncionesLanguages.language_establecido_selector.toUpperCase(Locale.ROOT);
                    int alto_imagen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04);
                    // ancho_imagen is reassigned to 40 % of the selector (49 px), and this new
                    // value is also the width of the arrow area below, so 74 + 49 = 123 px fits in
                    // 124.
                    ancho_imagen = (int) (numberAncho_Container * 0.4);
                    // The flag image is 49 px wide and 4 % of the screen height (43 px) high,
                    // centred, with adjustViewBounds keeping its proportions.
                    CacheImageView view_FOTO_DOWN = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                            MenuManager.getMe(), ancho_imagen, alto_imagen, key, 21, 0, 0,
                            0, 0, Gravity.CENTER);
                    view_FOTO_DOWN.setAdjustViewBounds(true);
                    view_Imagen_Rigth.addView(view_FOTO_DOWN);

                    //Imagen de la flecha del selector de idioma
                    LinearLayout view_Imagen_FOTO_DOWN = (LinearLayout) Utils_componets_View.getView(8, MenuManager.getMe(), ancho_imagen, LinearLayout.LayoutParams.MATCH_PARENT,
                            Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    view_Contenidor_Rigth.addView(view_Imagen_FOTO_DOWN);


                    // The arrow is 35 % of the selector wide ((int) 43.4 = 43 px) and 5 % of the
                    // screen height (54 px) high, aligned left and vertically centred next to the
                    // flag.
                    CacheImageView image_down = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4,
                            MenuManager.getMe(), (int) (numberAncho_Container * 0.35), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.05),
                            "LOBBY_TOUCH_NAVIGATION_BAR_SELECTOR_LANGUAGE_ARROW_IMAGE", 21, 0, 0, 0, 0, Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    view_Imagen_FOTO_DOWN.addView(image_down);


                    // Taps anywhere on the selector container, including label, flag and arrow,
                    // open FragmentDialog_Menu.
                    contenedor_rigth.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FragmentDialog_Menu fragment = new FragmentDialog_Menu();

                            // The dialog always receives the same parameters, with module, item
                            // and json as empty strings, passed as JSON text through setInfo.
                            JSONObject json_param = new JSONObject();
                            try {
                                json_param.put("module", "");
                                json_param.put("item", "");
                                json_param.put("json", "");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            fragment.setContext(MenuManager.getMe());

                            fragment.setInfo(json_param.toString());
                            fragment.show(MenuManager.getMeFragmentManager(), "tag");
                        }
                    });


                } catch (Exception e) {
                }

            }
        });


        return mContainer;
    }


    /**
     * Handles the server reply for the What To Do Now row at pos_array. Replies with codigo 0 are
     * parsed by FuncionesWhatToDoNow into an hour, a display name and a price, which are stored in
     * the static row model; the row's views are then found by id on the UI thread, revealed by
     * restoring their layout params, and given a price label when a price is present. Connection
     * type 41 uses the lets-play parser, 34 the plain turns parser, and other types do nothing.
     */
    public static void Gestion_Info_Server_WTDN_Widget(final Context context, final Activity act, int codigo, final String data, final int tipo_conexion, final int pos_array, final int value_item) {
        Logger.debugSR1_Full("LOBBY", "INFO_WHAT_TO_DO_NOW onResponseBooking_ content: " + data, "");
        // data must be non-null, since its length is read here.
        String content_aux = data;
        // A reply longer than four characters that ends in "null" has those four characters
        // removed, so "{...}null" becomes "{...}"; a reply that is exactly "null" is left as it
        // is.
        if (content_aux.length() > 4) {
            String hhh = content_aux.substring(content_aux.length() - 4, content_aux.length());
            if (hhh.equals("null")) {
                content_aux = content_aux.substring(0, content_aux.length() - 4);
            }
        }

        // Only codigo 0 is processed; any other code leaves the row hidden as it was.
        if (codigo == 0) {

            if (tipo_conexion == 41) {
                // The lets-play parser also receives the person count, while both parsers take the
                // hour window from static fields of Fragment_What_To_Do_Now, so those must be set
                // before replies arrive.
                final Clase_Info_Turnos_WTDN info = FuncionesWhatToDoNow.getInfoTurnosLestPlay(context, content_aux, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final, Fragment_What_To_Do_Now.Value_Person);


                // The size check guards against a reply for a position that no longer exists
                // because the static list was replaced or shortened meanwhile.
                if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() > pos_array) {
                    if (info != null) {
                        // The values are stored in the model first, because the UI Runnable and
                        // later code read them back from the model rather than from info.
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(info.getHora());
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(info.getName());
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(info.getPrecio());

                        ((Activity) context).runOnUiThread(new Runnable() {
                            public void run() {
                                // The row is updated only if it has a name and a real text view id
                                // (-1 means none).
                                if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                                    if (info != null) {
                                        try {
                                            // Order inside the update: set the text, restore the
                                            // type container and the main container sizes (which
                                            // reveals the row), then add a price label if needed.
                                            TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                            txt.setText(info.getName());

                                            LinearLayout layout_container_type = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                            layout_container_type.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());

                                            LinearLayout layout_container = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                            layout_container.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());

                                            // Prices of 0 and -1 are treated as no price and add
                                            // no label.
                                            if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f &&
                                                    FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1.0f && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f) {
                                                LinearLayout layout_container_text = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());
                                                // The price label is 20 % of 70 % of the row
                                                // container's height: for 150 px, (int) 21.0 = 21
                                                // px. The type 34 branch uses 30 %, giving (int)
                                                // 31.5 = 31 px.
                                                int contenedor_alto_precio = (int) (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor() * 0.7 * 0.2);
                                                String font_precio_key;

                                                // The font depends on the category: 1 uses the
                                                // sports key, 2 leisure, 3 beauty, and any other
                                                // value, including 0, the dine key.
                                                int tipo_categori_WTDN = FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN();
                                                if (tipo_categori_WTDN == 1) {
                                                    font_precio_key = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                                } else if (tipo_categori_WTDN == 2) {
                                                    font_precio_key = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                                } else if (tipo_categori_WTDN == 3) {
                                                    font_precio_key = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                                } else {
                                                    font_precio_key = "WTDN_DINE_PRICE_TEXT_FONT";
                                                }

                                                // The price and the symbol are joined as text after
                                                // the translated PRICE word, so a price of 12.5 with
                                                // "€" reads "<PRICE>: 12.5€".
                                                String string_precio = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " +
                                                        String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()
                                                                + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
                                                // The label is added to the text container each time
                                                // a reply with a price arrives, so repeated replies
                                                // for the same row add more labels.
                                                layout_container_text.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, string_precio, -1, contenedor_alto_precio, null, -1, 0, 0, 0, 2,
                                                        Gravity.LEFT | Gravity.TOP, font_precio_key, 19));
                                            }
                                        } catch (Exception ex) {
                                            Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES: " + ex.toString(), "");
                                        }
                                    }
                                }

                            }
                        });


                        // These logs run straight after posting the Runnable and read the model,
                        // which already holds the new values even if the views are not yet
                        // updated.
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getHora(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getModulo_Name(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar(), "");
                        Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "TURNAVAILABLELESTPLAY_____________" + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio(), "");
                    }

                }


            } else if (tipo_conexion == 34) {
                // The plain turns parser differs from the lets-play one only in not taking the
                // person count.
                final Clase_Info_Turnos_WTDN info = FuncionesWhatToDoNow.getInfoTurnos(context, content_aux, Fragment_What_To_Do_Now.Horas_Inicio, Fragment_What_To_Do_Now.Horas_Final);

                // Here the model is updated only when info is non-null, but the UI Runnable below
                // is posted in every case and checks again.
                if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() > pos_array) {
                    if (info != null) {
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setHora(info.getHora());
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setName_Mostrar(info.getName());
                        FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).setPrecio(info.getPrecio());
                    }
                }


                ((Activity) context).runOnUiThread(new Runnable() {
                    // The list size is checked again inside the Runnable, because it runs later
                    // and the list may have changed by then.
                    public void run() {


                        // Same conditions as the lets-play branch, plus the bounds check; the text
                        // shown is read back from the model rather than from info.
                        if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.size() > pos_array
                                && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar() != null && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available() != -1) {
                            if (info != null) {
                                try {
                                    TextView txt = (TextView) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_text_available());
                                    txt.setText(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getName_Mostrar());

                                    LinearLayout layout_container_type = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_type());
                                    layout_container_type.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param_type());

                                    LinearLayout layout_container = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_principal());
                                    layout_container.setLayoutParams(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getLayout_param());


                                    if (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f &&
                                            FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != -1.0f && FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio() != 0.0f) {
                                        LinearLayout layout_container_text = (LinearLayout) ((Activity) context).findViewById(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getId_container_text());
                                        // 30 % of 70 % of the container height, one and a half
                                        // times the lets-play price label: 31 against 21 px for a
                                        // 150 px container.
                                        int contenedor_alto_precio = (int) (FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getAlto_contenedor() * 0.7 * 0.3);
                                        String font_precio_key;

                                        int tipo_categori_WTDN = FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getTipo_categori_WTDN();
                                        if (tipo_categori_WTDN == 1) {
                                            font_precio_key = "WTDN_SPORTS_PRICE_TEXT_FONT";
                                        } else if (tipo_categori_WTDN == 2) {
                                            font_precio_key = "WTDN_LEISURE_PRICE_TEXT_FONT";
                                        } else if (tipo_categori_WTDN == 3) {
                                            font_precio_key = "WTDN_BEAUTY_PRICE_TEXT_FONT";
                                        } else {
                                            font_precio_key = "WTDN_DINE_PRICE_TEXT_FONT";
                                        }

                                        String string_precio = Funciones_Utilidades.Obtener_String_Key(context, "PRICE") + ": " +
                                                String.valueOf(FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getPrecio()
                                                        + FragmentFrontPage.ArrayList_Clase_WhatToDoNow.get(pos_array).getSymbol());
                                        layout_container_text.addView((TextView) Utils_componets_View.getView_Key_Margen_Font(2, context, string_precio, -1, contenedor_alto_precio, null, -1, 0, 0, 0, 2,
                                                Gravity.LEFT | Gravity.TOP, font_precio_key, 19));
                                    }
                                } catch (Exception e) {
                                    Logger.debugSR1_Full("INFO_WHAT_TO_DO_NOW", "EL ERROR ES_____: " + e.toString(), "");
                                }
                            }


                        }

                    }
                });

            }


        }


    }


    /**
     * Builds a ScrollView holding one vertical container with a row per item. Each row comes from
     * LayoutFila_Lobby_Front_Page at height alto and starts hidden; rows are revealed later by id.
     * The list must be non-null, since its size is logged before the null check. An empty list
     * returns a ScrollView with no child.
     */
    public static View getLayoutInfo_Lobby_Front_Page(Context context, final ArrayList<Clase_WhatToDoNow> ArrayListClase_WhatToDoNow, int ancho, int alto) {
        View view_fondo = null;
        //Creamos el ScrollView
        view_fondo = Utils_componets_View.getView(6, context, ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The inner container is created even for an empty list but is attached to the ScrollView
        // only when there are items, since a ScrollView takes a single direct child.
        View view_View = Utils_componets_View.getView(0, context, ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        String back_item = "";
        Logger.debugSR1_Full("WTDN_BUG_FRONT", "ArrayListClase_WhatToDoNow: " + ArrayListClase_WhatToDoNow.size(), "");
        if (ArrayListClase_WhatToDoNow != null && ArrayListClase_WhatToDoNow.size() > 0) {


            ((ScrollView) view_fondo).addView(view_View);
            // Rows are appended in list order, so a row's position in the view matches its index,
            // the same index used as pos_array in server replies.
            for (int i = 0; i < ArrayListClase_WhatToDoNow.size(); i++) {


                // Even indexes use the ITEM_2 background and odd indexes ITEM_1, giving
                // alternating row backgrounds that start with ITEM_2.
                if (i % 2 == 0) {
                    back_item = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_2_IMAGEN";
                } else {
                    back_item = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_BACKGROUND_ITEM_1_IMAGEN";
                }
                int i_control = 0;
                // Width comes from the item's own getAncho_contenedor, while height comes from the
                // alto argument; the item's getAlto_contenedor is passed separately as
                // altoItemCarrito.
                LayoutFila_Lobby_Front_Page(context, i_control, ArrayListClase_WhatToDoNow.get(i).getAncho_contenedor(),
                        ArrayListClase_WhatToDoNow.get(i).getAlto_contenedor(), ArrayListClase_WhatToDoNow.get(i), i, alto, view_View, back_item);


            }
        }
        // The ScrollView is returned with all rows at zero size; they become visible only when
        // their layout params are restored elsewhere.
        return view_fondo;
    }


    /**
     * Builds one hidden row whose ids come from the row model: getId_container_principal for the
     * row, getId_container_text for its text column and getId_text_available for its first label.
     * Other code finds these views by id to fill the text and restore the row's size. The row is
     * set to 0 by 0 at the end and added to view_padre.
     */
    public static void LayoutFila_Lobby_Front_Page(Context context, int position, int ancho_contenedor, int altoItemCarrito, final Clase_WhatToDoNow clase_WhatToDoNow,
                                                   int i, int alto, View view_padre, String back_ground_color) {

        // The row background key alternates per index as chosen by the caller; the row starts at
        // ancho_contenedor by alto, before being shrunk to zero.
        View convertView = Utils_componets_View.getView_Key(0, context, ancho_contenedor, alto, back_ground_color, 24);
        final LinearLayout container_principal = ((LinearLayout) convertView);
        // The id from the model is what LoadInfoWidgetContainer and
        // Gestion_Info_Server_WTDN_Widget pass to findViewById to restore this row's layout
        // params.
        container_principal.setId(clase_WhatToDoNow.getId_container_principal());

        // The listener is set on the row itself, so taps on its labels fall through to it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    // Module 11 rows do nothing on tap.
                    if (clase_WhatToDoNow.getModulo() == 11) return;
                    // Module 10 rows open the activity detail dialog with the schedule fields,
                    // while every other module opens the generic detail dialog with only the
                    // module and item.
                    if (clase_WhatToDoNow.getModulo() == 10) {
                        try {
                            FragmentDialog_ActivityDetail fragment = new FragmentDialog_ActivityDetail();

                            JSONObject json_param = new JSONObject();
                            try {
                                json_param.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                                json_param.put("item", String.valueOf(clase_WhatToDoNow.getService()));

                                // All values are passed as strings through String.valueOf, so a
                                // missing hour, date or name arrives as the text "null".
                                json_param.put("hora", String.valueOf(clase_WhatToDoNow.getHora()));
                                json_param.put("hora_Final", String.valueOf(clase_WhatToDoNow.getHora_final()));
                                json_param.put("fecha", String.valueOf(clase_WhatToDoNow.getFecha()));
                                json_param.put("name", String.valueOf(clase_WhatToDoNow.getName_Mostrar()));
                                json_param.put("category", String.valueOf(clase_WhatToDoNow.getCategory()));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            fragment.setContext(MenuManager.getMe());
                            fragment.setInfo(json_param.toString());
                            fragment.show(MenuManager.getMeFragmentManager(), "tag");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // The generic detail receives the module and the service id as "item", the
                        // same two keys the activity dialog starts with.
                        FragmentDialog_GenericDetail fragment = new FragmentDialog_GenericDetail();

                        JSONObject json_param = new JSONObject();
                        try {
                            json_param.put("module", String.valueOf(clase_WhatToDoNow.getModulo()));
                            json_param.put("item", String.valueOf(clase_WhatToDoNow.getService()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        fragment.setContext(MenuManager.getMe());
                        fragment.setInfo(json_param.toString());
                        fragment.show(MenuManager.getMeFragmentManager(), "tag");
                    }

                } catch (Exception e) {
                }
            }
        });


        //***********************************TEXT_FRAMES*************************************************

        //Obtenemos el contenedor de texto
        View text_detalle = Utils_componets_View.getView(0, context, ancho_contenedor, alto, 19);
        // Text column filling the row; its id is looked up later to append the price label.
        container_principal.addView(text_detalle);
        LinearLayout layout_container_text = (LinearLayout) text_detalle;
        layout_container_text.setId(clase_WhatToDoNow.getId_container_text());

        //Obtenemos la hora
        String hora_touch = clase_WhatToDoNow.getName_Mostrar();
        String font_hora_alta = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_HOUR_ITEM_TEXT_FONT";

        TextView text_detalle_horas = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, hora_touch,
                ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, Gravity.LEFT | Gravity.TOP,
                font_hora_alta, Gravity.LEFT | Gravity.BOTTOM, 1, true);
        // This id must match getId_text_available in the model; the reveal code skips rows whose
        // id is -1.
        text_detalle_horas.setId(clase_WhatToDoNow.getId_text_available());
        layout_container_text.addView(text_detalle_horas);


        //Obtenemos el modulo
        String font_modulo_alta = "LOBBY_TOUCH_FRONT_PAGE_WIDGET_WTDN_TITLE_ITEM_TEXT_FONT";
        // The second label shows the module name, which is set only here and not changed by the
        // later updates.
        TextView text_detalle_modulo = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, clase_WhatToDoNow.getModulo_Name(),
                ancho_contenedor, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, Gravity.LEFT | Gravity.TOP,
                font_modulo_alta, 19, 1, true);
        // After this the row is set to 0 by 0 params, so the size restored later is whatever
        // getLayout_param in the model holds, not the size used at creation.
        layout_container_text.addView(text_detalle_modulo);

        //La fila queda oculta hasta que llega su información
        container_principal.setLayoutParams(new LinearLayout.LayoutParams(0, 0));


        ((LinearLayout) view_padre).addView(convertView);
    }

    //Clase Asincrona que carga la lista de What To Do Now del widget
    public static class LoadInfoWTDNBackground extends AsyncTask<Clase_Load_Widget_WTDN, Void, View> {
        /**
         * Set in doInBackground and read in onPostExecute; AsyncTask runs onPostExecute after
         * doInBackground has finished, so the value is available there.
         */
        Clase_Load_Widget_WTDN clase_Load_Widget_WTDN;

        /**
         * Takes no arguments; the load parameters arrive through execute.
         */
        public LoadInfoWTDNBackground() {
        }

        /**
         * onPostExecute already runs on the UI thread, so runOnUiThread executes the Runnable at
         * once.
         */
        @Override
        protected void onPostExecute(final View result) {
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {
                    // The result, the container built by LoadInfoWidgetContainer, goes into the
                    // layout container carried by clase_Load_Widget_WTDN; its rows are filled
                    // later by the Runnable that method posts.
                    clase_Load_Widget_WTDN.getLayout_Container().addView(result);
                }
            });
        }

        /**
         * Runs on a worker thread: it fetches the What To Do Now data for the time window and then
         * builds the empty container there. Only adding the container and filling its rows happen
         * on the UI thread.
         */
        @Override
        protected View doInBackground(Clase_Load_Widget_WTDN... arguments) {

            // Only the first argument is used; execute is called with a single
            // Clase_Load_Widget_WTDN.
            clase_Load_Widget_WTDN = arguments[0];

            // The fetched list is passed in, but LoadInfoWidgetContainer builds its rows from
            // FragmentFrontPage.ArrayList_Clase_WhatToDoNow, so the fetch must have stored its
            // results there for rows to appear.
            return (LinearLayout) LoadInfoWidgetContainer(clase_Load_Widget_WTDN.getContext(), clase_Load_Widget_WTDN.getAncho(), clase_Load_Widget_WTDN.getAlto(),
                    FuncionesWhatToDoNow.ObtenerInfoWhatToDoNow_Widget(clase_Load_Widget_WTDN.getContext(), clase_Load_Widget_WTDN.getNet(), clase_Load_Widget_WTDN.getHora_actual(),
                            clase_Load_Widget_WTDN.getHora_final(), 2, clase_Load_Widget_WTDN.getAncho(), clase_Load_Widget_WTDN.getNumber_item()),
                    clase_Load_Widget_WTDN.getHora_actual(), clase_Load_Widget_WTDN.getNet(), clase_Load_Widget_WTDN.getNumber_item());

        }
    }
}
