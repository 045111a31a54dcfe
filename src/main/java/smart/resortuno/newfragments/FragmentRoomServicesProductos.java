/*
 * Shows the room service catalogue for one module: a swipeable category gallery on top and, below
 * it, a scrolling list of that category's products, each expandable into per-size rows with
 * quantity pickers, plus a bottom button that opens the order screen once the cart holds items.
 * onCreateView builds the layout, reads the turn, voucher and gallery page from the last
 * navigation entry, and starts CargandoInfoSegundoPlano, which loads the module, currency,
 * categories and products. Its onPostExecute requests a mask bitmap whose callback, resultBitmap,
 * calls Cargar_Info_Template_SR1; that starts Pintar_Gallery and CargandoInfoCategroy, and each
 * gallery page change reloads the list through LoadInfoByCategory. Nearly all state lives in
 * static fields shared by these static methods and tasks, so a field set by one step is read by
 * the next, while the cart itself is held in FuncionesRoomServices.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.ExpandCollapseLayout;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentRoomServicesProductos  extends Fragment implements TabButtonControl, FragmentControl, ChangeCustomPicker, ListenerGetImage {

    /**
     * Product list for one category, assembled by CargandoInfoCategroy.doInBackground and handed
     * to Radio_Group in its onPostExecute; each successful load replaces it with a new layout.
     */
    static LinearLayout Layout_Temp;
    static int Hay_mapa = 0;
    /**
     * Context of the container, stored in onCreateView after the template is built; the static
     * helpers and tasks below read it instead of taking it as a parameter.
     */
    static Context context;
    /**
     * Root view returned by CargarTemplate; onDestroy strips its drawables and clears it.
     */
    static View view;
    /**
     * Tooltip height, half the device width times 0.59: a 1080 px wide screen gives (int)(1080 ×
     * 0.295) = 318. It is computed once, when the class is initialised.
     */
    static int alto_Tooltip = (int)(Utils.getWidthDevice(context)*0.5*0.59);
    /**
     * First module entry loaded by CargandoInfoSegundoPlano; it supplies id_item and currency.
     */
    static Modulo_Generico modulo_Generico = null;
    /**
     * Bottom order button bar, hidden until the cart holds at least one item; TextView_Button
     * carries its label.
     */
    static LinearLayout Layout_Button;
    static TextView TextView_Button;
    static LinearLayout Layout_Fondo;
    static RelativeLayout Layout_Tool_Tip;
    /**
     * Template margin in pixels, set by CargandoInfoCategroy before any row is built; Obtener_Fila
     * uses it for the separator and picker margins, except inside its tipo 1/3 branch, where a
     * local of the same name hides it.
     */
    static int margen = 0;
    /**
     * Currency id of the module and its symbol, which is appended after every price string; the
     * symbol becomes an empty string when the lookup fails or returns null.
     */
    static int currency = 0;
    static String symbol = "";
    /**
     * Service turn from the navigation parameter "turn"; only products whose service turns contain
     * it are listed. It stays -1 when the parameter is absent or not a number.
     */
    static int turn_fragment = -1;
    /**
     * Voucher id from the navigation parameter; it defaults to -1 and is forwarded whenever it is
     * not 0, so -1 is forwarded when no voucher was given.
     */
    static int id_voucher = -1;
    /**
     * Nav bar title taken from the "name" parameter and forwarded to the order and detail screens.
     */
    static String name = "";
    static int category_filtro_voucher = 0;
    /**
     * Module id, fixed to 18 in onCreateView, and the item id taken from the loaded module;
     * together they key every product and product type lookup.
     */
    static int id_modulo = 0;
    static int id_item = 0;
    /**
     * Selected gallery page, which doubles as the index into arr_categorias_info. It is saved into
     * the current navigation entry before a detail screen opens and read back in onCreateView, so
     * coming back restores the same category.
     */
    static int current_position_gallery = 0;
    // When true, the nav bar cart icon is not used and the bottom button shows the cart instead
    private static boolean capamoscarrito = true;
    /**
     * Mask bitmap delivered to resultBitmap and passed to the gallery builder; it may be null when
     * the image could not be loaded.
     */
    static Bitmap Bitmap_Mask;

    /**
     * Tasks cancelled by deleteArrayAsyntac_Info; the tasks this class starts are recorded in
     * Utils.arrAsyncTask.
     */
    public static ArrayList<AsyncTask> arrAsyncTask_info;

    /**
     * Slider sizes, all multiples of device width × FACTOR_ALTO_SLIDER set in onCreateView: the
     * gallery strip is 1.4 units tall, the slider image 1.2, its margin 0.1, and each slider view
     * is 1 unit wide.
     */
    static int altura_vista_slider;
    static int anchura_slider_view;
    static int altura_slider;

    /**
     * Generated view id given to the gallery container and used by Pintar_Gallery to look up the
     * ViewPager; a new one is taken on each onCreateView.
     */
    static int Identificador_View_ViewPager_RoomServices;

    /**
     * Template of the establishment; only 4, 5 and 7 build a layout and run the post-load steps.
     */
    static int id_Template;
    static int margen_vista_slider;
    /**
     * arr_categorias holds every category of the module, arr_categorias_info only those with
     * products in the current turn; the latter is what the gallery pages and LoadInfoByCategory
     * index, so its order is the page order.
     */
    static ArrayList<Product_Categories_Item> arr_categorias;
    static ArrayList<Product_Categories_Item> arr_categorias_info;
    static ArrayList<Products_Item> arr_productos;
    static ArrayList<Combos_Items> arr_combos;
    /**
     * Product types of the row Obtener_Fila is building, a shared static scratch value set per row
     * and cleared for combo rows.
     */
    static ArrayList<Products_Item_Type> products_item_type;
    /**
     * ScrollView_General scrolls Radio_Group, which holds only the current category list;
     * Linear_Fondo_Gallery is the fixed-height strip the gallery view is added to.
     */
    static ScrollView ScrollView_General;
    static LinearLayout Linear_Fondo_Gallery;
    static LinearLayout Radio_Group;
    /**
     * This fragment, set in onCreateView and handed to every quantity picker so that quantity
     * changes reach onChangeCustomPicker.
     */
    static public ChangeCustomPicker changeCustomPicker = null;
    /**
     * Listener for the mask image request; set to this fragment so the bitmap arrives in
     * resultBitmap.
     */
    ListenerGetImage image_mask_listener;

    /**
     * Releases the drawables of the view tree and clears the static references to the root, the
     * background layout and the mask bitmap, so the class no longer holds the destroyed views; any
     * exception during cleanup is ignored, and System.gc is only a request to the runtime.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            try {
                Bitmap_Mask = null;
            } catch (Exception ea) {

            }
            System.gc();
        } catch (Exception e) {

        }
    }

    /**
     * Every entry of the module as loaded by CargandoInfoSegundoPlano; only the first one is used.
     */
    static ArrayList<Modulo_Generico> array_modulo_room_services;

    /**
     * Builds the layout, resets the per-screen state and starts loading. The slider sizes are
     * computed before CargarTemplate because the layout uses altura_vista_slider for the gallery
     * strip height. Example: with a width of 1080 and FACTOR_ALTO_SLIDER 0.5, the strip is 756,
     * the slider 648, its margin 54 and each slider view 540.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        View view = null;
        altura_vista_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER * 1.4);
        margen_vista_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER * 0.1);
        altura_slider = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER * 1.2);
        anchura_slider_view = (int) (Utils.getWidthDevice(context) * UtilsElementInterfaces.FACTOR_ALTO_SLIDER);
        image_mask_listener = this;
        id_Template = TemplateType.getTemplateEstablishment();
            // The nav bar keeps only its left side and shows the app logo; the title is set
            // further down, once the navigation parameters are read.
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
        view = CargarTemplate(container, id_Template);
        // Cargar_Template_SR1 takes its own context from the container, so the static context is
        // needed only from here on.
        context = container.getContext();

        NavegacionMenuManager.setBackTabNuevoManager();

        if(!capamoscarrito) {
            Gestion_Nav_Bar.LoadImagenRightNavBar("SHOPPING_CART_ICON_ROOM_SERVICE_IMAGE");
        }

        // The static fields survive between fragment instances, so each one left by an earlier
        // instance is reset here; the navigation parameters below may then override turn, voucher
        // and gallery page.
        id_modulo = -1;
        id_item = -1;
        id_voucher = -1;
        Hay_mapa = 0;
        category_filtro_voucher = 0;
        current_position_gallery = 0;
        changeCustomPicker = this;
        name = "";
        Identificador_View_ViewPager_RoomServices = Utils.getNumberId();
        try {
            // Nothing is loaded when the navigation store has no last entry; the layout then stays
            // empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion modulo_atras = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // Each parameter is parsed in its own try, so a missing or non-numeric value only
                // keeps that field's default (-1 for turn and voucher, 0 for the gallery page) and
                // the others still load.
                try {
                    turn_fragment = Integer.valueOf(modulo_atras.Obtener_Parametro("turn"));
                } catch (Exception e) {

                }

                try {
                    id_voucher = Integer.valueOf(modulo_atras.Obtener_Parametro("voucher"));
                } catch (Exception e) {

                }

                try {
                    current_position_gallery = Integer.valueOf(modulo_atras.Obtener_Parametro("current_position_gallery"));
                } catch (Exception e) {

                }

                {
                    // The module id is fixed here and not read from the navigation entry.
                    id_modulo = 18;

                    // When the nav bar texts are customised and the template is 4, the
                    // lateral-menu name of the module is used as the title; if Utils.checkStr
                    // rejects it, the "name" parameter is used, as for the other templates.
                    if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                        String navbantext = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                        if (Utils.checkStr(navbantext)) {
                            Gestion_Nav_Bar.ChangeTextNavBar(navbantext);
                        } else {
                            try {
                                name = modulo_atras.Obtener_Parametro("name");
                                Gestion_Nav_Bar.ChangeTextNavBar(name);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            name = modulo_atras.Obtener_Parametro("name");
                            Gestion_Nav_Bar.ChangeTextNavBar(name);
                        } catch (Exception e) {
                        }
                    }
                    // Loading runs in the background and the rest of the screen is driven from its
                    // onPostExecute, so onCreateView returns a layout that is still empty.
                    CargandoInfoSegundoPlano task = new CargandoInfoSegundoPlano();
                    task.execute(id_modulo);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    /**
     * Back button: returns to the previous navigation view; any exception is ignored.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }
    }

    /**
     * Right nav bar button. A visible tooltip is always dismissed first. Otherwise, when
     * capamoscarrito is false, a cart with available items opens screen 209 with module, item,
     * turn, name and voucher, and an empty cart shows the tooltip instead. With capamoscarrito
     * true only the dismissal happens.
     */
    @Override
    public void nextTabButtonAction() {
        if(Layout_Tool_Tip.getVisibility() == View.VISIBLE){
            Layout_Tool_Tip.setVisibility(View.INVISIBLE);
        }else {
            if(!capamoscarrito){
                if ((FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0)) {
                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("module", String.valueOf(id_modulo));
                    parametros.put("item", String.valueOf(id_item));
                    parametros.put("map", String.valueOf(0)); //0 no hay mapa
                    parametros.put("turn", String.valueOf(turn_fragment));
                    parametros.put("name", name);
                    // id_voucher is -1 when no voucher was given, so the parameter is still sent
                    // as -1; only 0 suppresses it.
                    if (id_voucher != 0) {
                        parametros.put("voucher", String.valueOf(id_voucher));
                    }

                    // The entry is pushed before the screen is shown, the same way onCreateView
                    // here reads its own parameters from the last navigation entry.
                    Navegacion nueva_nav = new Navegacion(209, 0, parametros);
                    Almacen_Navegacion.Aniadir_Elemento(nueva_nav);

                    ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));

                } else {
                    if(!capamoscarrito) {
                        Layout_Tool_Tip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }


    /**
     * Builds the root view for a template id. Templates 4, 5 and 7 all use Cargar_Template_SR1;
     * template 4 also puts the home button in the nav bar when the navigation stack is null or has
     * at most one entry. Any other id returns the static view unchanged, and a failed build is
     * swallowed and also leaves view as it was.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {
            case 4:
                if(Almacen_Navegacion.Array_Navegacion == null || Almacen_Navegacion.Array_Navegacion.size() == 0
                        || Almacen_Navegacion.Array_Navegacion.size() == 1){
                    Gestion_Nav_Bar.loadNavBarHomeButton();
                }
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;

            case 5:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }

                break;
            case 7:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }

                break;
        }
        return view;
    }


    /**
     * Builds the layout tree: a RelativeLayout root holding the background column (gallery strip
     * above a ScrollView around Radio_Group), the tooltip at the top right, and an overlay column
     * whose 0.8-screen spacer pushes the order button into the band from 0.8 to 0.9 of the screen
     * height. Only sizes and structure are set here; images, texts and the button action are added
     * by Cargar_Info_Template_SR1 once the data has loaded.
     */
    public static View Cargar_Template_SR1(final ViewGroup container) {
        Context context = container.getContext();

        RelativeLayout Layout_Principal = new RelativeLayout(context);
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The empty click listener makes the root clickable, so taps that reach it stop here
        // instead of passing on to views behind it.
        Layout_Principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Its height is changed at runtime by actualizaTamanosBoton: wrap content while the button
        // is hidden, a fixed height that ends at the button while it shows.
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params_scroll = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(params_scroll);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.9));

        Linear_Fondo_Gallery = new LinearLayout(context);
        LinearLayout.LayoutParams params_header = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_vista_slider);
        Linear_Fondo_Gallery.setLayoutParams(params_header);
        Layout_Fondo.addView(Linear_Fondo_Gallery);
        Linear_Fondo_Gallery.setGravity(Gravity.CENTER);
        Linear_Fondo_Gallery.setId(Identificador_View_ViewPager_RoomServices);


        // Radio_Group is the only child of the ScrollView, as a ScrollView allows a single direct
        // child; each category load empties it and adds one new list.
        Radio_Group = new LinearLayout(context);
        LinearLayout.LayoutParams params_group = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(params_group);
        Radio_Group.setOrientation(LinearLayout.VERTICAL);
        ScrollView_General.addView(Radio_Group);

        Layout_Fondo.addView(ScrollView_General);

        Layout_Principal.addView(Layout_Fondo);


        // Tool tip
        Layout_Tool_Tip = new RelativeLayout(context);
        // Half the screen wide and alto_Tooltip tall, anchored to the right edge; it stays
        // invisible until nextTabButtonAction finds the cart empty.
        RelativeLayout.LayoutParams params_tool_tip = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5),alto_Tooltip);
        params_tool_tip.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        Layout_Tool_Tip.setLayoutParams(params_tool_tip);
        Layout_Tool_Tip.bringToFront();
        Layout_Principal.addView(Layout_Tool_Tip);
        Layout_Tool_Tip.setVisibility(View.INVISIBLE);

        // Added after the other children, so the RelativeLayout draws it over them; it fills the
        // screen, but its spacer child has no content and only the button bar shows.
        LinearLayout Contenedor_General = new LinearLayout(context);
        Contenedor_General.setOrientation(LinearLayout.VERTICAL);
        Contenedor_General.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_Principal.addView(Contenedor_General);


        // Empty spacer 0.8 of the screen tall, there only to place Layout_Button below it: on a
        // 2000 px screen the button spans 1600 to 1800 px.
        FrameLayout Contenedor_Mostrar_form = new FrameLayout(context);
        RelativeLayout.LayoutParams params_mostrar_form = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.8));
        Contenedor_Mostrar_form.setLayoutParams(params_mostrar_form);
        Contenedor_General.addView(Contenedor_Mostrar_form);


        Layout_Button = new LinearLayout(context);
        LinearLayout.LayoutParams params_button = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
        Layout_Button.setOrientation(LinearLayout.VERTICAL);
        Layout_Button.setBackgroundColor(Color.RED);
        Layout_Button.setLayoutParams(params_button);
        Layout_Button.setVisibility(View.INVISIBLE);
        // Placeholder listener; Cargar_Info_Template_SR1 installs the one that opens the order
        // screen.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Contenedor_General.addView(Layout_Button);

        TextView_Button = new TextView(context);
        RelativeLayout.LayoutParams params_button_bar = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
        TextView_Button.setLayoutParams(params_button_bar);

        Layout_Button.addView(TextView_Button);


        return Layout_Principal;
    }

    /**
     * Builds a separator of the given size with equal side margins and requests its image by
     * template key; CargandoInfoCategroy places one after each product block with a height of 0.2%
     * of the screen, e.g. 4 px on a 2000 px screen.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen_lateral) {
        LinearLayout barra = new LinearLayout(context);
        LinearLayout.LayoutParams params_barra = new LinearLayout.LayoutParams(ancho, alto);
        params_barra.setMargins(margen_lateral, 0, margen_lateral, 0);
        barra.setGravity(Gravity.CENTER);
        barra.setLayoutParams(params_barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), barra, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);
        return barra;
    }

    /**
     * Builds one list row, with tipo selecting the content. 1 is a product and 3 a combo, shown
     * with name, price and an expand button that opens Layout_Content_Drawer to tamanio_items
     * rows; 4 is a product size and 5 a combo, shown with a quantity picker bound to a cart entry;
     * 0 and 2 get only background and separator, on a row 1.5 times as tall. Every row ends with a
     * one-pixel separator.
     */
    public static View Obtener_Fila(View Layout_Content_Drawer, int tamanio_items, final Context context, final Object objeto, final int tipo) {
        int tamanio_fila = TemplateType.getTamanioFilasListados(context);

        if(tipo == 0 || tipo == 2){
            // The compound multiply goes through double and back to int, so 100 becomes 150 and
            // 101 becomes 151.
            tamanio_fila *= 1.5;
        }

        RelativeLayout Layout_Linear = new RelativeLayout(context);
        Layout_Linear.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), tamanio_fila));

        Funciones_Utilidades.Obtener_Image_Template_Plus(context, Layout_Linear, 1 ,"BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context), tamanio_fila,0,0,5);


        // contenedor spans the row height and lays out its parts left to right; for tipo 1 and 3
        // they are 60% and 20% of the screen width plus the expand button at 15% minus two
        // margins.
        LinearLayout contenedor = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fila);
        // Id written into the row tag for the detail screen; it stays 0 for tipo 0 and 2.
        int id_objeto = 0;
        contenedor.setOrientation(LinearLayout.HORIZONTAL);

        contenedor.setGravity(Gravity.CENTER_VERTICAL);
        contenedor.setLayoutParams(params);
        Layout_Linear.addView(contenedor);



        if (tipo == 3 || tipo == 1) {
            TextView name_product = new TextView(context);
            name_product.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.6), ViewGroup.LayoutParams.MATCH_PARENT));
            String nombre = "";
            Combos_Items combos_items = null;
            // Combo rows have no product types, so products_item_type is cleared and the price
            // comes from the combo further down.
            if(tipo == 3){
                combos_items = (Combos_Items) objeto;
                nombre = combos_items.getName();
                Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, context, "PRODUCT_NAME_ROOM_SERVICE_FONT", name_product, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                        Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);
                id_objeto =  combos_items.getid();
                products_item_type = null;
            } else {
                Products_Item products_item = (Products_Item) objeto;
                nombre = products_item.getName();
                Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, context, "PRODUCT_NAME_ROOM_SERVICE_FONT", name_product, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                        Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);
                id_objeto =  products_item.getid();

                // Product rows load their size list; its length decides below how the price is
                // shown.
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, products_item.getid(), context);
            }

            contenedor.addView(name_product);

            LinearLayout contenedor_seleccion = new LinearLayout(context);
            contenedor_seleccion.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.20), ViewGroup.LayoutParams.MATCH_PARENT));
            contenedor_seleccion.setOrientation(LinearLayout.VERTICAL);
            contenedor_seleccion.setGravity(Gravity.CENTER);
            contenedor.addView(contenedor_seleccion);


            // The "from" label is created with zero size, so it takes no space unless the product
            // has several types.
            TextView from = new TextView(context);
            from.setLayoutParams(new LinearLayout.LayoutParams(0, 0));

            TextView textProduct = new TextView(context);
                textProduct.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.20), ViewGroup.LayoutParams.WRAP_CONTENT));
                boolean multiselection = false;
                double price = 0;
                String priceStr = "";
                // Price rule: with two or more types the value from getminPriceFromProductType is
                // shown after a "from" label, with exactly one type its price alone, and with none
                // the text stays empty; each figure goes through DecimalDos and gets the symbol
                // appended.
                if (products_item_type != null) {
                    if (products_item_type.size() > 1) {
                        multiselection = true;
                        double minprice = Funciones_Utilidades.getminPriceFromProductType(products_item_type);
                        priceStr = FuncionesRoomServices.DecimalDos(minprice) + symbol;
                    }
                }


                if (products_item_type != null) {
                    if (products_item_type.size() == 1) {
                        price = products_item_type.get(0).getprice();
                        priceStr = FuncionesRoomServices.DecimalDos(price) + symbol;
                    }
                }



                if (multiselection) {
                    from.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.20), ViewGroup.LayoutParams.WRAP_CONTENT));
                    String from_key = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FROM");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(from_key, context, "TEXT_PRICE_FROM_ROOM_SERVICE_FONT", from, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,0,0,Utils.getTamanioMargenTemplatePorcent(context) ,0);
                }
                // The combo price overrides whatever was computed above; combos never show the
                // "from" label because their products_item_type is null.
                if(tipo == 3){
                    priceStr = FuncionesRoomServices.DecimalDos(combos_items.getprice()) + symbol;
                }
                Funciones_Utilidades.Pon_Atributos_texto_Full(priceStr, context, "PRICE_PRODUCT_ROOM_SERVICE_FONT", textProduct, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,0,0,Utils.getTamanioMargenTemplatePorcent(context),0);

                contenedor_seleccion.addView(from);
                contenedor_seleccion.addView(textProduct);





            //Expand
            CacheImageView btn_expand_price = new CacheImageView(context);
            int margen = Utils.getTamanioMargenTemplate(context);
            LinearLayout.LayoutParams params_expand = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.15)-(margen*2), ViewGroup.LayoutParams.MATCH_PARENT);
            params_expand.setMargins(margen,0,0,0);
            btn_expand_price.setLayoutParams(params_expand);

            // The expand icon is requested on the first global layout, once the view is attached,
            // and the listener then removes itself so later layouts do not repeat the request. The
            // icon is 30% of a row square, e.g. 45 px for a 150 px row.
            btn_expand_price.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), btn_expand_price, 8 ,"ICON_EXPAND_SIZE_ROOM_SERVICE_IMAGE"
                            , Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int) (TemplateType.getTamanioFilasListados(context) * 0.3), (int) (TemplateType.getTamanioFilasListados(context) * 0.3) ,0,0,3);
                    btn_expand_price.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            contenedor.addView(btn_expand_price);
            btn_expand_price.setTag( 0);
            // A tap toggles the drawer between its full height of tamanio_items rows and a single
            // row. Example: a product with 3 sizes has tamanio_items 4, so with 150 px rows the
            // drawer switches between 600 and 150 px. Nothing happens without a drawer or when
            // tamanio_items is 0.
            btn_expand_price.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Layout_Content_Drawer != null) {
                        //Collapse and Expand Item Information
                        if (tamanio_items > 0) {
                                ExpandCollapseLayout.expandOrCollapse_Custom(btn_expand_price, Layout_Content_Drawer, TemplateType.getTamanioFilasListados(context) * tamanio_items, TemplateType.getTamanioFilasListados(context));
                        }
                    }
                }
            });

        }else if(tipo == 4 || tipo == 5){

            // Size and combo rows pair a half-width label block on the left with a half-width
            // quantity picker on the right.
            LinearLayout contenedor_info = new LinearLayout(context);
            contenedor_info.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), ViewGroup.LayoutParams.MATCH_PARENT));
            contenedor_info.setOrientation(LinearLayout.VERTICAL);
            contenedor_info.setGravity(Gravity.CENTER_VERTICAL);
            contenedor.addView(contenedor_info);

            TextView name_product_pedido = new TextView(context);
            name_product_pedido.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView product_price = new TextView(context);
            product_price.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT));

            String name_product = "";
            String price_product_str = "";
            Class_Room_Services cart_Class_Room_Services = null;

            if(tipo == 5){ //VIENE DE COMBO PRODUCT
                Combos_Items combos_items = (Combos_Items) objeto;
                name_product_pedido.setText("");
                product_price.setText("");
                name_product = "";
                price_product_str = "";
                id_objeto =  combos_items.getid();
                // Combo rows clear their labels and look up their cart entry with kind 1 and the
                // combo id. A missing entry is created with the current cart size as its first
                // constructor argument and added, so the picker always edits an entry held in the
                // cart list.
                cart_Class_Room_Services = FuncionesRoomServices.getElementId(1, combos_items.getid(), -1);
                if(cart_Class_Room_Services == null) {
                    cart_Class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combos_items.getid(), -1, -1, 0, combos_items.getprice(), 0.0, combos_items.getName(), combos_items.getDescription(), combos_items.getPreparationTime());
                    FuncionesRoomServices.Aniadir_Elemento(cart_Class_Room_Services);
                }


            } else {
                Products_Item_Type product_types_item_types = (Products_Item_Type) objeto;
                name_product = product_types_item_types.getDescription();
                id_objeto =  product_types_item_types.getid();
                price_product_str = FuncionesRoomServices.DecimalDos(product_types_item_types.getprice()) + symbol;
                // Size rows look up their cart entry with kind 0, the parent product id and the
                // type id; a new entry takes the parent product's name and preparation time, both
                // looked up by module, item and product id, with the size description as its
                // complement.
                cart_Class_Room_Services = FuncionesRoomServices.getElementId(0, product_types_item_types.getserviceProduct(), product_types_item_types.getid());
                if(cart_Class_Room_Services == null) {

                    String nombre_complemento = String.valueOf(product_types_item_types.getDescription());

                    int tiempo = Funciones_Utilidades.getTiempoPreparationForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_types_item_types.getserviceProduct()), context);
                    String name_product_principal = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_types_item_types.getserviceProduct()), context);
                    cart_Class_Room_Services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(),  0, -1, product_types_item_types.getserviceProduct(), product_types_item_types.getid(), 0, product_types_item_types.getprice(), 0.0, name_product_principal, nombre_complemento, tiempo);
                    FuncionesRoomServices.Aniadir_Elemento(cart_Class_Room_Services);
                }
            }


            contenedor_info.addView(name_product_pedido);
            contenedor_info.addView(product_price);




            LinearLayout contenedor_seleccion = new LinearLayout(context);
            // Half the screen minus two margins: 1080 px wide with a 20 px margin gives 500 px.
            // The margins set on the next lines act on this same params object, so they still
            // apply.
            LinearLayout.LayoutParams params_seleccion = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5-(margen*2)), tamanio_fila);
            contenedor_seleccion.setLayoutParams(params_seleccion);
            params_seleccion.setMargins(0,0,margen*2,0);
            CustomPickerAndroid picker_mas_menos = new CustomPickerAndroid();

            contenedor_seleccion.setGravity(Gravity.RIGHT | Gravity.CENTER);
            // The picker receives changeCustomPicker, so each quantity change calls
            // onChangeCustomPicker on this fragment, which refreshes the cart badge or the order
            // button.
            contenedor_seleccion.addView(picker_mas_menos.PickerMasMenos_SR1(cart_Class_Room_Services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context,
                    "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR",
                    "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR","TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker,null,null,-1,false,-1,-1));

            // Only size rows fill their labels; combo rows keep them empty.
            if (tipo == 4) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(name_product, context, "PRODUCT_SIZE_NAME_ROOM_SERVICE_FONT", name_product_pedido, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context)*2,0, 0,0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(price_product_str, context, "PRODUCT_SIZE_PRICE_ROOM_SERVICE_FONT", product_price, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,Utils.getTamanioMargenTemplatePorcent(context)*2,0,0,0);
            }
            contenedor.addView(contenedor_seleccion);

        }

        // One-pixel separator at the bottom of every row, inset on both sides by the static
        // margen.
        LinearLayout barra_separatoria = new LinearLayout(context);
        LinearLayout.LayoutParams params_barra = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), 1);
        params_barra.setMargins(margen, 0, margen, 0);
        barra_separatoria.setLayoutParams(params_barra);
        Layout_Linear.addView(barra_separatoria);
        // Every tipo other than 0, 2, 4 and 5 gets a press tint and opens the detail screen on
        // tap; among the rows built in this class that means product rows, tipo 1.
        if(tipo != 0 && tipo != 2 && tipo != 5 && tipo != 4) {
            // On press the background is multiplied by gray to darken it; on release or cancel it
            // is multiplied by white, which leaves the colours unchanged. Returning false lets the
            // click listener still fire.
            contenedor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    try {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            ((LinearLayout) v).getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            ((LinearLayout) v).getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return false;
                }
            });

            // tipo and id_objeto travel in the row tag as a JSON string, which
            // CargarDetalleCategoria parses back.
            JSONObject datos = new JSONObject();
            try {
                datos.put("tipo", tipo);
                datos.put("id_objeto", id_objeto);
                contenedor.setTag(datos.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            contenedor.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CargarDetalleCategoria(v);
                }
            });
        }

        return Layout_Linear;
    }

    /**
     * Opens the detail screen (navigation id 65) for a tapped row. The current gallery page is
     * first forced into the current navigation entry so that onCreateView restores the same
     * category on return. The tag supplies tipo and id_objeto; module, item, turn, name, the
     * catalog screen type and a marker naming this selector as the caller are added. Any failure,
     * such as a missing or malformed tag, is printed and nothing opens.
     */
    public static void CargarDetalleCategoria(View v){
        try {

            Almacen_Navegacion.agnadeParametroUltimaNavegacionForzado("current_position_gallery", String.valueOf(current_position_gallery));

            JSONObject datos = new JSONObject(v.getTag().toString());
            int tipo = datos.getInt("tipo");
            int id_objeto = datos.getInt("id_objeto");

            TreeMap<String, String> parametros_scream = new TreeMap<String, String>();
            parametros_scream.put("module", String.valueOf(id_modulo));
            parametros_scream.put("item", String.valueOf(id_item));
            parametros_scream.put("map", String.valueOf(0)); //0 no hay mapa
            parametros_scream.put("tipo", String.valueOf(tipo));
            parametros_scream.put("id_objeto", String.valueOf(id_objeto));
            parametros_scream.put("turn", String.valueOf(turn_fragment));
            parametros_scream.put("name", name);
            parametros_scream.put("view", String.valueOf(RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices));
            parametros_scream.put("viene_desde_roomservice_selector", "viene_desde_roomservice_selector");

            if (id_voucher != 0) {
                parametros_scream.put("voucher", String.valueOf(id_voucher));
            }
            Navegacion nueva_nav = new Navegacion(65, 0, parametros_scream);
            Almacen_Navegacion.Aniadir_Elemento(nueva_nav);
            ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Callback of the mask image request. The bitmap is stored first because Pintar_Gallery reads
     * Bitmap_Mask; both branches then build the same content, so the catalogue is shown whether or
     * not the image arrived. With capamoscarrito false the nav bar badge is also set to the cart
     * count.
     */
    @Override
    public void resultBitmap(Bitmap bitmap, String id_image) {
        Bitmap_Mask = bitmap;
        try {
            if (bitmap != null) {
                Cargar_Info_Template_SR1();
                if (!capamoscarrito) {
                    Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",
                            FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                }
            } else {
                Cargar_Info_Template_SR1();
                if (!capamoscarrito) {
                    Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",
                            FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Creates the task list on first use so the loop in deleteArrayAsyntac_Info never sees null.
     */
    public static void iniArrayAsyncTask_Info() {
        if (arrAsyncTask_info == null) {
            arrAsyncTask_info = new ArrayList<>();
        }
    }

    /**
     * Cancels every recorded task with interruption allowed; the list keeps its entries, and a
     * failing cancel is printed while the loop continues.
     */
    public static void deleteArrayAsyntac_Info() {
        iniArrayAsyncTask_Info();
        for (int i = 0; i < arrAsyncTask_info.size(); i++) {
            try {
                arrAsyncTask_info.get(i).cancel(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Called by the quantity pickers after a change. The tooltip is hidden once the cart count is
     * above zero. With capamoscarrito false the nav bar badge shows the new count; otherwise
     * refrescoBoton shows or hides the bottom button.
     */
    @Override
    public void onChangeCustomPicker() {
        if (!capamoscarrito) {
            try {
                Gestion_Nav_Bar.LoadImagenRightGlobo("ICON_NUMBER_PRODUCTS_ADDED_ROOM_SERVICE_IMAGE",
                        FuncionesRoomServices.ObtenerRoomNumberElementCart(), "TEXT_TOTAL_PRODUCTS_ADDED_ROOM_SERVICE_FONT");
                if (Layout_Tool_Tip.getVisibility() == View.VISIBLE && FuncionesRoomServices.ObtenerRoomNumberElementCart() > 0) {
                    Layout_Tool_Tip.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {

            }
        } else {
            if (Layout_Tool_Tip.getVisibility() == View.VISIBLE && FuncionesRoomServices.ObtenerRoomNumberElementCart() > 0) {
                Layout_Tool_Tip.setVisibility(View.INVISIBLE);
            }
            Logger.debugSR1_Basic("ROOM_SERVICE", "ONCHANGECUSTOMPICKER");
            refrescoBoton();
        }
    }

    /**
     * Shows or hides the order button on the UI thread and resizes the list to match. With the
     * button, the label is the FINISH_ORDER text plus the count, e.g. " (3)" for three items, and
     * the scroll view becomes 0.8 of the screen minus the gallery strip, so strip and list end
     * exactly where the button starts: a 2000 px screen with a 756 px strip gives 844 px. Without
     * it the list wraps its content.
     */
    public static void actualizaTamanosBoton(final boolean muestra_boton, final int num) {
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (muestra_boton) {
                    Logger.debugSR1_Basic("ROOM_SERVICE", "1");
                    Logger.debugSR1_Basic("ROOM_SERVICE", "2");
                    Layout_Button.setVisibility(View.VISIBLE);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, "FINISH_ORDER") + " (" + num + ")",
                            context, "TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT", TextView_Button, 4, Gravity.CENTER, 0, 0, 0, 0);
                    int altura_scroll = (int) (Utils.getHeightDevice(context) * 0.8) - altura_vista_slider;
                    LinearLayout.LayoutParams params_scroll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, altura_scroll);
                    ScrollView_General.setLayoutParams(params_scroll);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "3");
                } else {
                    Logger.debugSR1_Basic("ROOM_SERVICE", "4");
                    Logger.debugSR1_Basic("ROOM_SERVICE", "5");
                    Layout_Button.setVisibility(View.INVISIBLE);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "6");
                    LinearLayout.LayoutParams params_scroll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    ScrollView_General.setLayoutParams(params_scroll);
                    Logger.debugSR1_Basic("ROOM_SERVICE", "7");
                }
                Logger.debugSR1_Basic("ROOM_SERVICE", "OK");
            }
        });
    }

    /**
     * Maps the cart count onto actualizaTamanosBoton: a positive count shows the button with that
     * number, while zero or less hides it.
     */
    public static void refrescoBoton() {
        int number_cart_room_services_int = FuncionesRoomServices.ObtenerRoomNumberElementCart();
        if (number_cart_room_services_int > 0) {
            actualizaTamanosBoton(true, number_cart_room_services_int);
        } else {
            actualizaTamanosBoton(false, 0);
        }
    }

    /**
     * Left empty; this screen reacts to quantity changes only through onChangeCustomPicker.
     */
    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services services) {

    }

    /**
     * Left empty; per-position refreshes are not used by this screen.
     */
    @Override
    public void onChangeCustomPickerRefresh(int position, int value) {

    }

    /**
     * Left empty; no tab option triggers an action here.
     */
    @Override
    public void optionTabButtonAction(String option, int position) {

    }


    /**
     * Builds the category gallery from the filtered categories and wires it to the list.
     * doInBackground builds the view with ViewGalleryRoomServices from the mask bitmap, the slider
     * height and margin, the gallery view id and the start page; onPostExecute attaches it and
     * hooks up the ViewPager.
     */
    private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View> {
        public Pintar_Gallery() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected View doInBackground(ArrayList<Product_Categories_Item>... data) {
            View view = null;

            view = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(), Utils.getWidthDevice(MenuManager.getMe()), altura_slider, data[0],margen_vista_slider,Identificador_View_ViewPager_RoomServices
                    ,current_position_gallery);
            return view;
        }

        @Override
        protected void onPostExecute(final View view) {
            // onPostExecute already runs on the UI thread, so runOnUiThread runs the block at
            // once.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Linear_Fondo_Gallery.addView(view);
                            try {
                                // The pager is found through the activity by the shared generated
                                // id and moved to the saved page; any failure here is ignored and
                                // leaves the gallery without listeners.
                                ViewPager ViewPagerPictures = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_RoomServices);
                                ViewPagerPictures.setCurrentItem(current_position_gallery);

                                // Keeps the vertical ScrollView from taking over horizontal
                                // swipes: on down and move it is told not to intercept, and on up
                                // it may intercept again. Other actions, such as cancel, return
                                // true and are consumed; the listed ones return false so the pager
                                // still handles them.
                                ViewPagerPictures.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View view, MotionEvent motionEvent) {

                                        switch (motionEvent.getAction()) {
                                            case MotionEvent.ACTION_DOWN:
                                                ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                                break;
                                            case MotionEvent.ACTION_UP:
                                                ScrollView_General.requestDisallowInterceptTouchEvent(false);
                                                break;
                                            case MotionEvent.ACTION_MOVE:
                                                ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                                break;
                                            default:
                                                return true;
                                        }

                                        return false;
                                    }


                                });
                                // Selecting a page stores it as current_position_gallery, passes
                                // the position and the gallery's JSON tag to
                                // repinta_fondo_seleccionado, and reloads the product list for
                                // that category. The reload runs even when the tag cannot be
                                // parsed, though current_position_gallery is then left unchanged.
                                ViewPagerPictures.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                    // This method will be invoked when a new page becomes selected.
                                    @Override
                                    public void onPageSelected(int position) {
                                        try {

                                            JSONObject datos = new JSONObject(view.getTag().toString());
                                            current_position_gallery = position;
                                            UtilsElementInterfaces.repinta_fondo_seleccionado(position, datos);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        LoadInfoByCategory(position);
                                    }

                                    // This method will be invoked when the scroll state is changed
                                    @Override
                                    public void onPageScrollStateChanged(int state) {

                                        Log.d("PAGE_ROOM_SERVICE", "onPageScrollStateChanged: " + state);


                                    }

                                    // This method will be invoked when the current page is scrolled
                                    @Override
                                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                        Log.d("PAGE_ROOM_SERVICE", "onPageScrolled: " + position);



                                    }
                                });
                            } catch (Exception e){

                            }
                        }

                    });
                }
            }


    /**
     * Loads the product list for the category at the given gallery position. Radio_Group is
     * emptied at once, so the previous category disappears while the task builds the new list; the
     * task is recorded in Utils.arrAsyncTask and any failure is ignored.
     */
    public static void LoadInfoByCategory(int position) {
        try {
            Radio_Group.removeAllViews();

            AsyncTask task_info = new CargandoInfoCategroy().execute(position);
            Utils.arrAsyncTask.add(task_info);
        } catch (Exception e){

        }
    }


    /**
     * Fills the layout built by Cargar_Template_SR1 once the data and mask are ready: starts the
     * gallery task, loads the list for the saved page, requests the backgrounds, builds the
     * tooltip content, sets the order button from the cart count and installs its click action. It
     * has to run after CargandoInfoSegundoPlano, because both tasks read arr_categorias_info.
     */
    static public void Cargar_Info_Template_SR1() {
        AsyncTask task_gallery = new Pintar_Gallery().execute(arr_categorias_info);
        Utils.arrAsyncTask.add(task_gallery);

        // The product list starts with the category of the page the gallery opens on.
        LoadInfoByCategory(current_position_gallery);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2 ,"BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);
        Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fondo_Gallery, 2 ,"BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), altura_slider,0,0);

        // Tool tip

        CacheImageView background_tooltip = new CacheImageView(context);
        // The tooltip background image fills the whole half-width box; the icon and message column
        // is layered on top of it.
        background_tooltip.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5), alto_Tooltip));
        Layout_Tool_Tip.addView(background_tooltip);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), background_tooltip, 8 ,"TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int)(Utils.getWidthDevice(context)*0.5),alto_Tooltip,0,0,3);

        // The column is 0.8 of the tooltip tall, with top and bottom margins of the same size,
        // centred vertically; with alto_Tooltip 318 that is 254 px, and the icon and text boxes
        // inside are 127 px each.
        LinearLayout Content_Start = new LinearLayout(context);
        RelativeLayout.LayoutParams paramContent = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5), (int)(alto_Tooltip*0.8));
        paramContent.setMargins(0,(int)(alto_Tooltip*0.8),0,(int)(alto_Tooltip*0.8));
        paramContent.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        Content_Start.setOrientation(LinearLayout.VERTICAL);
        Content_Start.setLayoutParams(paramContent);
        Content_Start.bringToFront();
        Layout_Tool_Tip.addView(Content_Start);

        LinearLayout Contenedor_Icon = new LinearLayout(context);
        LinearLayout.LayoutParams paramsIconCo = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5), (int)(alto_Tooltip*0.4));
        paramsIconCo.setMargins(0,(int)(alto_Tooltip*0.1),0,0);
        Contenedor_Icon.setGravity(Gravity.CENTER);
        Contenedor_Icon.setLayoutParams(paramsIconCo);
        Content_Start.addView(Contenedor_Icon);

        CacheImageView Icon_Start = new CacheImageView(context);
        Icon_Start.setLayoutParams(new LinearLayout.LayoutParams((int)((alto_Tooltip*0.4)), (int)(alto_Tooltip*0.4)));
        Contenedor_Icon.addView(Icon_Start);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),Icon_Start , 8 ,"ICON_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_IMAGE"
                ,Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)(alto_Tooltip*0.4),(int)(alto_Tooltip*0.4),0,0,3);

        LinearLayout ContenidoTitleMD = new LinearLayout(context);
        ContenidoTitleMD.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5), (int)(alto_Tooltip*0.4)));
        ContenidoTitleMD.setGravity(Gravity.CENTER);
        Content_Start.addView(ContenidoTitleMD);

        TextView Text_title = new TextView(context);
        Text_title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_TOOL_TIP_SHOPPING_CART_ROOM_SERVICE_FONT", Text_title, 4 ,Gravity.CENTER, 8,0,8,0);

            Text_title.setText("AL FINALIZAR CONFIRMA TU PEDIDO");


        // At most two lines, cut with an ellipsis, so the message fits its 0.4-tooltip-tall box.
        Text_title.setMaxLines(2);
        Text_title.setEllipsize(TextUtils.TruncateAt.END);
        ContenidoTitleMD.addView(Text_title);

        // The button background is requested at full width and the 0.1-screen band height, e.g.
        // 200 px on a 2000 px screen.
        int tamanio_background = (int)(Utils.getHeightDevice(context)*0.1);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2 ,"BACKGROUND_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_IMAGE"
                , Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), tamanio_background,0,0);

            // Initial button state, by the same rule as refrescoBoton: shown with the count when
            // the cart already holds items, hidden otherwise.
            int number_cart_room_services_int = FuncionesRoomServices.ObtenerRoomNumberElementCart();
        if(number_cart_room_services_int > 0){
            actualizaTamanosBoton(true, number_cart_room_services_int);
        } else {
            actualizaTamanosBoton(false, 0);
        }
        // Replaces the placeholder listener. With available items it logs each item's name and
        // opens the order screen (navigation id 209) with module, item, map, turn and voucher;
        // unlike nextTabButtonAction it does not pass name. With no available items the tap does
        // nothing.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((FuncionesRoomServices.ArrrayListClass_Room_Services != null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0)) {
                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("module", String.valueOf(id_modulo));
                    parametros.put("item", String.valueOf(id_item));
                    parametros.put("map", String.valueOf(0)); //0 no hay mapa

                    ArrayList<Class_Room_Services> class_room_services = FuncionesRoomServices.ObtenerRoomServicesAvailable();
                    for (int i = 0; i < class_room_services.size(); i++) {
                        Logger.debugSR1_Basic("DETAILCATALOG","ELEMENT " + class_room_services.get(i).getName_Product());
                    }
                    parametros.put("turn", String.valueOf(turn_fragment));

                    if (id_voucher != 0) {
                        parametros.put("voucher", String.valueOf(id_voucher));
                    }
                    Navegacion nueva_nav = new Navegacion(209, 0, parametros);
                    Almacen_Navegacion.Aniadir_Elemento(nueva_nav);
                    ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
                }
            }
        });

    }


    /**
     * Builds the product list of one category off the UI thread and swaps it into Radio_Group. The
     * parameter is a gallery position, used as an index into arr_categorias_info to get the
     * category id.
     */
    static public class CargandoInfoCategroy extends AsyncTask<Integer, Void, View> {

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected View doInBackground( Integer... datos) {

            try {
                // tamanio_fondo is the collapsed height of each product block, one list row, so
                // only the product row shows until it is expanded.
                int tamanio_fondo = TemplateType.getTamanioFilasListados(context);
                // Sets the static margin that Obtener_Fila reads for separators and pickers, so it
                // has to be assigned before any row is built.
                margen =  Utils.getTamanioMargenTemplate(context);

                Logger.debugSR1_Basic("ROOMSERVICES","antes de ver los productos que hay");

                // An out-of-range position, for example 0 when no category passed the turn filter,
                // throws here and the catch navigates back.
                int id_group = arr_categorias_info.get(datos[0]).getid();

                Layout_Temp = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                Layout_Temp.setOrientation(LinearLayout.VERTICAL);
                Layout_Temp.setLayoutParams(params);

                // A product is listed when it belongs to the category and its service turns
                // contain turn_fragment; it is added once per matching entry, so a turn listed
                // twice shows the product twice.
                for (int i = 0; i < arr_productos.size(); i++) {
                    Products_Item products_item = arr_productos.get(i);


                    if (id_group == products_item.getid_category()) {
                        ArrayList serviceTurns = products_item.getServiceTurns();
                        if(serviceTurns != null) {

                            for (int j = 0; j < serviceTurns.size(); j++) {
                                // Turn entries come from a raw list and are cast to int, so each
                                // one has to be an Integer; any other type throws and ends in the
                                // catch below.
                                if (turn_fragment == (int) serviceTurns.get(j)) {
                                    ArrayList<Products_Item_Type> arr_restaurante = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, products_item.getid(), context);

                                    //Data. Item + Array Products_Item_Type.
                                    int tamanio_items = arr_restaurante.size() + 1;

                                    // Each product block is a container one row tall holding a
                                    // column tamanio_items rows tall: the product row first, then
                                    // one size row per type. Example: 2 sizes give tamanio_items
                                    // 3, so with 150 px rows the column is 450 px inside a 150 px
                                    // container until expanded.
                                    LinearLayout Container_Categories = new LinearLayout(context);
                                    LinearLayout.LayoutParams params_rest_linear = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fondo);
                                    Container_Categories.setLayoutParams(params_rest_linear);
                                    Container_Categories.setOrientation(LinearLayout.VERTICAL);
                                    Layout_Temp.addView(Container_Categories);

                                    Layout_Temp.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (0.002*Utils.getHeightDevice(context)),0));
                                    LinearLayout Linear_Category = new LinearLayout(context);
                                    LinearLayout.LayoutParams params_cat = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (tamanio_items * TemplateType.getTamanioFilasListados(context)));
                                    Linear_Category.setOrientation(LinearLayout.VERTICAL);
                                    Linear_Category.setLayoutParams(params_cat);
                                    Container_Categories.addView(Linear_Category);

                                    //ROW OF ITEM! CATEGORY
                                    Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila");
                                    // Container_Categories is passed as the drawer that the
                                    // product row's expand button resizes.
                                    Linear_Category.addView(Obtener_Fila(Container_Categories, tamanio_items, context, products_item, 1));

                                    for (int k = 0; k < arr_restaurante.size(); k++) {
                                        Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila2");
                                        Linear_Category.addView(Obtener_Fila(Container_Categories, tamanio_items, context, arr_restaurante.get(k), 4));
                                    }
                                    Logger.debugSR1_Basic("ROOMSERVICES", "obtener fila3");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // A failure logs, prints and navigates back; the current Layout_Temp, possibly
                // partly filled or left from an earlier load, is still returned.
                Logger.debugSR1_Basic("ROOMSERVICES","no pilla productos");
                e.printStackTrace();
                Almacen_Navegacion.Back_Navegation_View();
            }



            return Layout_Temp;
        }


        @Override
        protected void onPostExecute(final View view){
            // For templates 4, 5 and 7, Radio_Group is emptied again and given the new list,
            // dropping anything added since LoadInfoByCategory cleared it; other templates show no
            // list.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES","onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES","onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Logger.debugSR1_Basic("ROOMSERVICES","onPostExecute");
                                    Radio_Group.removeAllViews();
                                    Radio_Group.addView(view);
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    catch (Exception e) {
                    }
                    break;
            }
        }
    }


    /**
     * Loads the data for the module id passed to execute and then requests the mask image. It is
     * an inner class so that onPostExecute can hand this fragment's image_mask_listener to the
     * image request.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... datos) {
            // arr_categorias_info is rebuilt from scratch on each load, before anything can throw,
            // so a failed load leaves it empty. The gallery and the list both index into it, so
            // its order sets the page order.
            arr_categorias_info = new ArrayList<>();
            try {
                // Only the first module entry is used. When the list is null or empty,
                // modulo_Generico keeps its previous value; if that is null the next line throws
                // and the outer catch leaves arr_categorias_info empty.
                array_modulo_room_services = Funciones_Utilidades.Obtener_Todos_Item_Modulo(datos[0], context, null, null);
                if (array_modulo_room_services != null && array_modulo_room_services.size() > 0) {
                    modulo_Generico = array_modulo_room_services.get(0);
                }
                id_item = modulo_Generico.getid_Item();
                currency = modulo_Generico.getcurrency();
                try {
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();
                    if (symbol == null) {
                        symbol = "";
                    }
                } catch (Exception e) {
                    symbol = "";
                }
                Logger.debugSR1_Basic("ROOMSERVICES", "id_item " + id_item);
                // Categories, products and combos are all loaded by the module id and the item id
                // of the loaded module.
                arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(datos[0], id_item, context);
                arr_productos = Funciones_Utilidades.Obtener_Products_Item(datos[0], id_item, context);
                arr_combos = Funciones_Utilidades.Obtener_Combos_Items(datos[0], id_item, context);
                // Without categories or products no category is kept, so the gallery and the list
                // stay empty.
                if (arr_categorias != null && arr_productos != null) {
                    Logger.debugSR1_Basic("ROOMSERVICES", "arr_categorias " + arr_categorias.size());
                    Logger.debugSR1_Basic("ROOMSERVICES", "arr_productos " + arr_productos.size());
                    for (int i = 0; i < arr_categorias.size(); i++) {
                        // A category that throws is skipped on its own; the rest are still
                        // checked.
                        try {
                            Product_Categories_Item categoria = arr_categorias.get(i);
                            categoria.getid();
                            // Only categories with products available in the current turn are shown
                            if (FuncionesRoomServices.ProductTurnoAvailable(arr_productos, turn_fragment, categoria)) {
                                Logger.debugSR1_Basic("ROOMSERVICES", "pone categoria " + categoria.getid());
                                arr_categorias_info.add(categoria);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.debugSR1_Basic("ROOMSERVICES", "arr_categorias_info " + arr_categorias_info.size());
            // The result is always true; onPostExecute does not read it and continues even after a
            // failed load.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean resultado) {
            // For templates 4, 5 and 7 the mask image is requested at the slider view size, and
            // its result arrives in resultBitmap, which builds the rest of the screen; other
            // templates stop here with an empty screen.
            switch (id_Template) {
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CacheImageView image_mask = new CacheImageView(MenuManager.getMe());
                                int id_image = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                image_mask.setImageBitmapReturn(context, String.valueOf(id_image), Utils.getTamanioImageDownload(1, context),
                                        anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0,
                                        FragmentRoomServicesProductos.this.image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CacheImageView image_mask = new CacheImageView(MenuManager.getMe());
                                int id_image = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                image_mask.setImageBitmapReturn(context, String.valueOf(id_image), Utils.getTamanioImageDownload(1, context),
                                        anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0,
                                        FragmentRoomServicesProductos.this.image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CacheImageView image_mask = new CacheImageView(MenuManager.getMe());
                                int id_image = Funciones_Utilidades.GetIDForKey("BACKGROUND_CONTAINER_CATEGORY_ROOM_SERVICE_IMAGE");
                                image_mask.setImageBitmapReturn(context, String.valueOf(id_image), Utils.getTamanioImageDownload(1, context),
                                        anchura_slider_view, altura_slider, 0, true, 5, 3, 0, 0,
                                        FragmentRoomServicesProductos.this.image_mask_listener);
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }
}
