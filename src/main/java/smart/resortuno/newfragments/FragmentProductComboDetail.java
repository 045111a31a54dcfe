/*
 * Shows the detail screen of one catalog product or combo and lets the guest order, request or
 * book it. onCreateView builds an empty view tree with Cargar_Template_SR1, reads the screen's
 * parameters from the last Navegacion entry and starts CargandoInfoSegundoPlano. Its
 * doInBackground loads the module, the currency symbol and the matching product or combo. Its
 * onPostExecute then fills the tree through Cargar_Info_Template_SR1, which adds one row per
 * product type or combo entry through Obtener_Fila. All state lives in static fields shared by
 * these methods, so the fill needs both the view building and the background load to have run
 * first; quantity changes go into the cart list kept by FuncionesRoomServices.
 */
package smart.resortuno.newfragments;

import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.CustomPickerAndroid;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Products_Combos;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.modulos.TurnosItem;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Views and screen state are static fields, so the static builders reach them without an instance,
 * and each new onCreateView overwrites what an earlier one left. The ChangeCustomPicker callbacks
 * let a quantity picker hand its edited cart entry back before the bottom button commits it.
 */
public class FragmentProductComboDetail extends Fragment implements TabButtonControl, FragmentControl, ChangeCustomPicker {

    /**
     * Taken from the container in onCreateView; the static fill, the row builders and the
     * background task all read it.
     */
    static Context context;
    /**
     * Template id from TemplateType; only 4, 5 and 7 build and fill the screen.
     */
    static int id_Template = 0;
    static RelativeLayout Layout_root;
    static LinearLayout Layout_Fondo;
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Titulo_Item, TextView_Descripcion_Item, TextView_Button;
    static int tipo_objeto = 0; // 1: Item , 3: Combo
    static int id_item = 0;
    static int id_objeto = 0;
    static int id_modulo = 0;
    /**
     * Holds the "map" parameter; when it is 1 the nav bar shows the location icon.
     */
    static int Hay_mapa = 0;
    static RadioGroup Radio_Group;
    /**
     * Loaded by the background task from the module and item ids; it is null until then or if
     * loading fails, and several readers check it for null before use.
     */
    static Modulo_Generico modulo_Generico;
    static LinearLayout Layout_Button;
    static ScrollView ScrollView_General;
    /**
     * Pixel margin from Utils, set at the start of Cargar_Info_Template_SR1. The row builders read
     * it for picker and button margins, so it keeps its previous value (0 at first) until the fill
     * runs.
     */
    static int margen = 0;
    static int currency = 0;
    /**
     * Currency symbol appended to nonzero prices; it falls back to "" when the lookup fails or
     * yields null.
     */
    static String symbol = "";
    static ArrayList<Products_Item_Type> products_item_type;
    static ArrayList<Products_Combos> products_combo_type;
    /**
     * Holds a Products_Item when tipo_objeto is 1 and a Combos_Items when it is 3. It stays null
     * if no entry matched id_objeto.
     */
    static Object objeto_item_combo;
    /**
     * Display mode; it is compared with Tipo_Screem_RoomServices to choose cart pickers over book
     * or request buttons.
     */
    static int view_ = 1;
    /**
     * The value view_ must equal for the cart-picker layout and its button texts.
     */
    public static int Tipo_Screem_RoomServices;
    /**
     * Turn id passed on when moving to the cart screen. A value of -1 means none was given, and
     * the module's first turn is used instead.
     */
    static int turn_fragment = -1;
    /**
     * All products of the module item; Obtener_Fila uses them to build combo descriptions.
     */
    static ArrayList<Products_Item> arr_productos;
    /**
     * Module ids that can be booked from the catalog. It is set in onPostExecute just before the
     * fill, because Obtener_Fila calls contains on it.
     */
    static ArrayList<Integer> lista_modulos_catalogo_reservable;
    static ArrayList<Combos_Items> arr_combos;
    /**
     * Cart entry last reported by a picker through onChangeCustomPickerDetail. The bottom button
     * commits it, and back navigation in the selector flow drops it.
     */
    public static Class_Room_Services class_room_services;
    /**
     * Voucher id from the "voucher" parameter, -1 when absent; it is forwarded to the booking,
     * request and cart screens.
     */
    static int id_voucher = -1;

    /**
     * True when the "viene_desde_roomservice_selector" parameter passes Utils.checkStr. When set,
     * the cart is kept on entry and exit, the button reads ADD_TO_CART, and pressing it commits
     * the picked quantity and goes back.
     */
    static boolean viene_de_roomservices;

    /**
     * Listener handed to every picker. It is set to this fragment only when arriving from the
     * room-services selector; otherwise it keeps whatever value it held before.
     */
    public static ChangeCustomPicker changeCustomPicker;

    /**
     * Root of the view tree; onCreateView returns it.
     */
    static View view;
    /**
     * Title of the shown object. It is set in the fill before the rows are built, so each picker
     * receives it as its label.
     */
    static String name_general = "";

    /**
     * Drops drawable references from the tree and clears the static root and background layout, so
     * these two fields stop referencing the destroyed views. Errors are ignored so that teardown
     * itself cannot fail.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {
        }

    }

    /**
     * Resets per-screen state, builds the layout and reads the navigation parameters before
     * starting the load. The returned view stays empty until onPostExecute fills it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container2, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);


        try {
            id_Template = TemplateType.getTemplateEstablishment();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            CargarTemplate(container2, id_Template);
            // context is set after CargarTemplate because the builder takes its context from the
            // container itself. If container2 is null, both calls throw: the first is caught
            // inside CargarTemplate and this one here, and the resets below are skipped.
            context = container2.getContext();


            NavegacionMenuManager.setBackTabNuevoManager();
            // Per-screen defaults; the parameters read below overwrite them when present.
            id_voucher = -1;

            tipo_objeto = 0;
            id_objeto = 0;

            view_ = 1;
            // Catalog mode is the default; a "view" parameter or module 18 changes it below.
            view_ = RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog;
            turn_fragment = -1;
            name_general = "";
            viene_de_roomservices = false;
            class_room_services = null;
        } catch (Exception e) {
        }

        // module, item, map, tipo and id_objeto must all parse as integers. A failure jumps to the
        // catch at the end, so no load starts and the bare layout is shown. Each optional
        // parameter has its own try, so a bad value only leaves that parameter's default.
        try {

            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // The last navigation entry is the one that opened this screen, and its parameters
                // drive everything below.
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));

                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));
                tipo_objeto = Integer.valueOf(nav.Obtener_Parametro("tipo"));
                id_objeto = Integer.valueOf(nav.Obtener_Parametro("id_objeto"));
                if (Hay_mapa == 1) {
                    Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                }

                try {
                    turn_fragment = Integer.valueOf(nav.Obtener_Parametro("turn"));
                } catch (Exception ex) {
                }

                try {
                    name_general = nav.Obtener_Parametro("name");
                } catch (Exception ex) {

                }

                try {
                    view_ = Integer.valueOf(nav.Obtener_Parametro("view"));
                } catch (Exception e) {

                }

                // Module 18 forces the room-services layout, whatever "view" parameter was read
                // above.
                if (id_modulo == 18) {
                    view_ = RoomServicesCatalogDialogFragment.Tipo_Screem_RoomServices;
                }


                try {
                    String Venedesderoomservices = nav.Obtener_Parametro("viene_desde_roomservice_selector");
                    if (Utils.checkStr(Venedesderoomservices)) {
                        viene_de_roomservices = true;
                    } else {
                        viene_de_roomservices = false;
                    }
                } catch (Exception e) {
                    viene_de_roomservices = false;
                }

                // The fragment registers itself only in the selector flow, so only there do
                // pickers report their edits back to onChangeCustomPickerDetail.
                if (viene_de_roomservices) {
                    if (context != null) {
                        try {
                            changeCustomPicker = this;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }


                try {
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                } catch (Exception ex) {

                }


                Logger.debugSR1_Basic("DETAILCATALOG", "ONCREATE " + id_modulo + " 1: " + id_item + " 2: " + Hay_mapa + " 3: " + tipo_objeto + " 4: " + id_objeto + " 5: " + Hay_mapa+" 6: "+id_voucher+" 7: "+view_+" 8: "+
                        viene_de_roomservices);

                // The ids travel as params[0] and params[1]. The task reads tipo_objeto, id_objeto
                // and viene_de_roomservices from the static fields, so these must be set before
                // execute.
                CargandoInfoSegundoPlano objeto = new CargandoInfoSegundoPlano();
                objeto.execute(id_modulo, id_item);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Outside the selector flow the cart built here is emptied. Inside it, the uncommitted picker
     * edit is dropped so the cart keeps its earlier quantity, because only the bottom button
     * commits an edit.
     */
    @Override
    public void backTabButtonAction() {
        if(!viene_de_roomservices) {
            FuncionesRoomServices.VaciarArray();
        }else{
            class_room_services=null;
        }
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    /**
     * This screen has no forward action.
     */
    @Override
    public void nextTabButtonAction() {

    }

    /**
     * The "alert_dialog" action has no effect here, and every other action is ignored as well.
     */
    @Override
    public void optionTabButtonAction(String action, int id) {
        if (action.equals("alert_dialog")) {

        }
    }

    /**
     * Only templates 4, 5 and 7 build a tree, all with Cargar_Template_SR1; template 4 also shows
     * the home button unless a map is wanted. For any other id, or when building throws, view is
     * returned with whatever value it already held.
     */
    public static View CargarTemplate(ViewGroup container2, int id_Template) {
        switch (id_Template) {
            case 4:
                if(Hay_mapa!=1) {
                    //Cargamos la navBar
                    Gestion_Nav_Bar.loadNavBarHomeButton();
                }
                try {
                    view = Cargar_Template_SR1(container2);
                } catch (Exception e) {
                }


                break;

            case 5:
                try {
                    view = Cargar_Template_SR1(container2);
                } catch (Exception e) {
                }

                break;
            case 7:
                try {
                    view = Cargar_Template_SR1(container2);
                } catch (Exception e) {
                }

                break;
        }
        return view;
    }

    /**
     * Builds an empty frame that Cargar_Info_Template_SR1 fills later, storing each view it needs
     * in the static fields. Heights are fractions of the device height: on a 2000 px tall device
     * the scroll view is 1600 px, the image block 800 px with a 600 px image and a 200 px title,
     * and the bottom button 200 px.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        LinearLayout.LayoutParams Params;
        FrameLayout.LayoutParams Params_Frame;

        //Cargar layouts

        Context context = container.getContext();

        Layout_root = new RelativeLayout(context);
        RelativeLayout.LayoutParams Params_root = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Layout_root.setLayoutParams(Params_root);
        // A click listener makes the root clickable, so taps on empty space are consumed here
        // instead of reaching views beneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ScrollView_General = new ScrollView(context);
        Params_Frame = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.8));
        ScrollView_General.setLayoutParams(Params_Frame);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        Params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Params);

        //ImageView
        LinearLayout layout_image = new LinearLayout(context);
        LinearLayout.LayoutParams Params_layout_image = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.4));
        layout_image.setOrientation(LinearLayout.VERTICAL);
        layout_image.setLayoutParams(Params_layout_image);

        Layout_Fondo.addView(layout_image);


        ImageView_Principal_Destacada = new CacheImageView(context);

        RelativeLayout.LayoutParams Params_imprincipal = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.3));
        ImageView_Principal_Destacada.setLayoutParams(Params_imprincipal);


        layout_image.addView(ImageView_Principal_Destacada);


        TextView_Titulo_Item = new TextView(context);
        RelativeLayout.LayoutParams Params_titulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));
        Params_titulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(Params_titulo);


        layout_image.addView(TextView_Titulo_Item);

        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams Params_desc = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion_Item.setLayoutParams(Params_desc);


        Layout_Fondo.addView(TextView_Descripcion_Item);


        Radio_Group = new RadioGroup(context);
        RelativeLayout.LayoutParams Params_Container = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        Radio_Group.setLayoutParams(Params_Container);
        Radio_Group.setGravity(Gravity.CENTER_HORIZONTAL);

        // The fill adds the rows into Radio_Group, between separator strips.
        Layout_Fondo.addView(Radio_Group);



        // layout_ab overlays the scroll view inside the RelativeLayout. Its empty frame is 80% of
        // the device height, so the button below it starts where the scroll view ends; on a 2000
        // px device the button covers 1600 to 1800 px.
        LinearLayout layout_ab = new LinearLayout(context);
        LinearLayout.LayoutParams Params_lab = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        layout_ab.setOrientation(LinearLayout.VERTICAL);
        layout_ab.setLayoutParams(Params_lab);

        FrameLayout frame = new FrameLayout(context);
        RelativeLayout.LayoutParams Params_frame = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.8));
        frame.setLayoutParams(Params_frame);



        Layout_Button = new LinearLayout(context);
        LinearLayout.LayoutParams Params_Button = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));
        Layout_Button.setOrientation(LinearLayout.VERTICAL);
        Layout_Button.setLayoutParams(Params_Button);
        // Placeholder listener; the fill replaces it with the real action whenever the button is
        // made visible.
        Layout_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        layout_ab.addView(frame);
        layout_ab.addView(Layout_Button);

        TextView_Button = new TextView(context);
        LinearLayout.LayoutParams Params_b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, (int) (Utils.getHeightDevice(context) * 0.1));
        TextView_Button.setLayoutParams(Params_b);

        Layout_Button.addView(TextView_Button);


        // The scroll view is added first and layout_ab second, so layout_ab is drawn on top and
        // the button stays in place while the content scrolls.
        ScrollView_General.addView(Layout_Fondo);
        Layout_root.addView(ScrollView_General);
        Layout_root.addView(layout_ab);

        return Layout_root;
    }

    /**
     * Fills the frame after the background load: background image, bottom button and its action,
     * title, description, image and rows. It needs context, modulo_Generico, objeto_item_combo and
     * lista_modulos_catalogo_reservable set beforehand. With a null objeto_item_combo the getters
     * below throw, and onPostExecute swallows the exception, leaving the screen partly filled.
     */
    public static void Cargar_Info_Template_SR1() {
        Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices Cargar_Info_Template_SR1  "+viene_de_roomservices);
        margen = Utils.getTamanioMargenTemplate(context);
        int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);
        Layout_root.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 1, "MAIN_BACKGROUND_POP_UP_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1,context), Layout_root.getWidth(), Layout_root.getHeight(), 0, 0);

        // Number of product types or combo entries; it decides whether the single-entry request
        // button applies.
        int size_products = 0;


        // Cleared when the single-entry request button replaces the rows.
        boolean pintar_fila = true;
        // In room-services mode the button finishes the order. In the selector flow it adds to the
        // cart instead, and the scroll view is enlarged first.
        if (view_ == Tipo_Screem_RoomServices) {
            //Añadir al carro
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 0);

            String tx_complete = "FINISH_ORDER";
            if (viene_de_roomservices) {
                resizeGeneralScrollHeight();
                tx_complete = "ADD_TO_CART";
            }
            String string_picker = Funciones_Utilidades.Obtener_String_Key(context, tx_complete);
            Funciones_Utilidades.Pon_Atributos_texto_Full(string_picker, context, "TEXT_OK_BUTTON_PRODUCT_DETAIL_ROOM_SERVICE_FONT", TextView_Button, 4, Gravity.CENTER, 0, 0, 0, 0);

            Layout_Button.setVisibility(View.VISIBLE);

        } else {

            // Outside room services the button appears only for modules 73, 74 and 49, with the
            // request feature on, exactly one entry and leads enabled. Every other case collapses
            // the button to zero height and hides it, so it takes no space.
            if (tipo_objeto == 1) {
                Products_Item item = (Products_Item) objeto_item_combo;

                Logger.debugSR1_Basic("DETAILCATALOG","tipo_catalog_item " + id_modulo + " _ " + id_item+" _ "+item.getid());
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, item.getid(), context);

                size_products = products_item_type.size();
            } else {
                Combos_Items combo = (Combos_Items) objeto_item_combo;
                products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);

                size_products = products_combo_type.size();
            }

            Logger.debugSR1_Basic("DETAILCATALOG", "size_products_noroomservices  " + size_products+ " idmodulo "+id_modulo);
            if (Clase_Configuracion.peticiones) {
                if (id_modulo == 73
                        ||id_modulo == 74
                        ||id_modulo == 49) {
                    // With one entry the request button stands in for the single row, so
                    // pintar_fila is cleared even when the button is hidden for lack of leads.
                    if (size_products== 1) {


                        if(modulo_Generico!=null && modulo_Generico.getleadsEnabled()) {
                            //Solicitar

                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Button, 2, "BACKGROUND_BOOK_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE",Utils.getTamanioImageDownload(3,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 0);

                            String string = Funciones_Utilidades.Obtener_String_Key(context, "REQUEST");
                            Funciones_Utilidades.Pon_Atributos_texto_Full(string, context, "TEXT_ENTER_BOOK_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Button, 4, Gravity.CENTER, 0, 0, 0, 0);

                            Layout_Button.setVisibility(View.VISIBLE);
                        }else{
                            //No se puede solicitar
                            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                            Layout_Button.setLayoutParams(p);
                            Layout_Button.setVisibility(View.INVISIBLE);
                        }

                        pintar_fila = false;

                    } else {
                        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                        Layout_Button.setLayoutParams(p);
                        Layout_Button.setVisibility(View.INVISIBLE);
                    }
                } else {
                    LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                    Layout_Button.setLayoutParams(p);
                    Layout_Button.setVisibility(View.INVISIBLE);
                }
            } else {
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
                Layout_Button.setLayoutParams(p);
                Layout_Button.setVisibility(View.INVISIBLE);
            }

        }

        // The listener is attached only when a branch above made the button visible. size_products
        // is copied into a final local so the listener can capture it.
        if (Layout_Button.getVisibility() == View.VISIBLE) {
            final int size_products_final = size_products;
            Layout_Button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Repeats the test used to show the request button, then re-fetches the entry
                    // list so the request opens with current data for its first entry. The extra
                    // check on products_combo_type uses the list left by the last combo fetch.
                    if (Clase_Configuracion.peticiones
                            && (id_modulo == 73 || id_modulo == 74 || id_modulo == 49)
                            && ((size_products_final == 1)||(products_combo_type != null && products_combo_type.size() == 1))) {

                        Logger.debugSR1_Basic("PULSA","AMENITIES");
                        if (tipo_objeto == 1) {
                            Products_Item item = (Products_Item) objeto_item_combo;
                            products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, item.getid(), context);
                            pulsaSolicitarAmenities(tipo_objeto, products_item_type.get(0));
                        } else {
                            Combos_Items combo = (Combos_Items) objeto_item_combo;
                            products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);
                            pulsaSolicitarAmenities(tipo_objeto, products_combo_type.get(0));
                        }


                    } else {
                        Logger.debugSR1_Basic("DETAILCATALOG", "viene_de_roomservices click " + viene_de_roomservices);

                        // In the selector flow, the picker's pending quantity is written into the
                        // entry and saved to the cart before going back. With no cart list or no
                        // pending edit, it just goes back.
                        if(viene_de_roomservices){
                            if(FuncionesRoomServices.ArrrayListClass_Room_Services!=null){
                                Logger.debugSR1_Basic("DETAILCATALOG","atras " + viene_de_roomservices);

                                if(class_room_services!=null) {
                                    try {
                                        int quantity_aux = class_room_services.getQuantityAux();
                                        class_room_services.setQuantity(quantity_aux);
                                        FuncionesRoomServices.ActualizarClassRoomServices(class_room_services);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }else{
                                    Logger.debugSR1_Basic("DETAILCATALOG","class_room_services es null ");
                                }
                                try {
                                    Almacen_Navegacion.Back_Navegation_View();
                                } catch (Exception e) {
                                }

                            } else {
                                try {
                                    Almacen_Navegacion.Back_Navegation_View();
                                } catch (Exception e) {
                                }
                            }

                        } else {
                            // In the order flow, a non-empty cart opens screen 209 with module,
                            // item, map 0, turn and voucher. An empty cart shows the CART_EMPTY
                            // toast and the screen stays.
                            if(FuncionesRoomServices.ArrrayListClass_Room_Services!=null && FuncionesRoomServices.ObtenerRoomServicesAvailable().size() > 0){
                                TreeMap<String, String> params_navegacion2 = new TreeMap<String, String>();
                                params_navegacion2.put("module", String.valueOf(id_modulo));
                                params_navegacion2.put("item", String.valueOf(id_item));
                                params_navegacion2.put("map", String.valueOf(0));


                                // Without a "turn" parameter the module's first turn id is used;
                                // get(0) expects the module to list at least one turn.
                                if(turn_fragment==-1) {
                                    if (modulo_Generico != null) {
                                        TurnosItem turno = modulo_Generico.getTurns().get(0);
                                        if (turno != null) {

                                            turn_fragment = turno.getId();
                                        }
                                    }
                                }
                                ArrayList services = FuncionesRoomServices.ObtenerRoomServicesAvailable();
                                for(int i = 0; i < services.size(); i++){
                                    Logger.debugSR1_Basic("DETAILCATALOG","ELEMENT "+((Class_Room_Services) services.get(i)).getName_Product());
                                }
                                params_navegacion2.put("turn", String.valueOf(turn_fragment));

                                // id_voucher is -1 when no voucher was given, which is not 0, so
                                // "-1" is sent; only an explicit 0 leaves the key out.
                                if(id_voucher!=0) {
                                    params_navegacion2.put("voucher", String.valueOf(id_voucher));
                                }

                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(209, 0, params_navegacion2));
                                ManagerInterno.show(209, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(209));
                            }
                            else{
                                Layout_Button.setVisibility(View.VISIBLE);
                                FuncionesUtils.createToast(FragmentProductComboDetail.context,MenuManager.getMeFragmentManager(),Utils.getNameApp(FragmentProductComboDetail.context),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"CART_EMPTY"));
                            }
                        }
                    }
                }
            });

        }

        // Title, description and images to show; Im also feeds the gallery opened from the image.
        String nombre = "";
        String desc = "";
        String image_item = "";
        ArrayList<String> Im = new ArrayList<String>();


        // On template 4 with navbar_tx_cambiados set, the nav bar shows the module title, or else
        // the side-menu default name. Otherwise, or if both are empty, it shows the combo name;
        // items use the category name in the same places.
        if (tipo_objeto == 3) {
            Combos_Items combo = (Combos_Items) objeto_item_combo;
            nombre = combo.getName();
            desc = combo.getDescription();
            if (combo.getimagesString().size() > 0) {
                image_item = combo.getimagesString().get(0);
                Im = combo.getimagesString();
            }

            if(Clase_Configuracion.navbar_tx_cambiados&&id_Template==4){

                String tx = modulo_Generico.gettitulo();
                if(!Utils.checkStr(tx)){
                    tx = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                }
                if(Utils.checkStr(tx)) {
                    Gestion_Nav_Bar.ChangeTextNavBar(tx);
                }else{
                    try {
                        Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
                    } catch (Exception ex) {
                    }
                }

            }else {
                try {
                    Gestion_Nav_Bar.ChangeTextNavBar(combo.getName());
                } catch (Exception ex) {
                }
            }

        } else {
            if (tipo_objeto == 1) {
                Products_Item item = (Products_Item) objeto_item_combo;
                nombre = item.getName();
                desc = item.getDescription();

                // Items without their own images fall back to the module's first image id and its
                // image list, when the module has any.
                if (item.getimagesString().size() > 0) {
                    image_item = item.getimagesString().get(0);
                    Im = item.getimagesString();
                }
                else{
                    Logger.debugSR1_Basic("DETAILCATALOG","MIRA FOTO "+item.getCms_module()+" "+item.getid_service()+" "+item.getid_category());
                    image_item = null;
                    if(Utils.checkStr(image_item)){
                        Im.add(image_item);
                    }else{
                        if(modulo_Generico!=null){
                            ArrayList<Integer> images_modulo = modulo_Generico.getimages();
                            if(images_modulo!=null && images_modulo.size()>0){
                                image_item = String.valueOf(images_modulo.get(0));
                                Im  = modulo_Generico.getimagesString();
                            }
                        }
                    }
                }


                // Looked up from the item's module, service and category to label the nav bar.
                String name_category = Funciones_Utilidades.ObtenerProductCategorias_Modulo_ById(item.getCms_module(), item.getid_service(), item.getid_category(), context);


                Log.d("CATEGORY","NAME:  "+name_category);
                if(Clase_Configuracion.navbar_tx_cambiados&&id_Template==4){

                    String tx = modulo_Generico.gettitulo();
                    if(!Utils.checkStr(tx)){
                        tx = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                    }

                    if(Utils.checkStr(tx)) {
                        Gestion_Nav_Bar.ChangeTextNavBar(tx);
                    }else{
                        Gestion_Nav_Bar.ChangeTextNavBar(name_category);
                    }
                }else{
                    Gestion_Nav_Bar.ChangeTextNavBar(name_category);
                }


            }
        }

        //Cargamos las imagenes aqui


        if (modulo_Generico != null) {


            //ImageView
            if (Utils.checkStr(image_item)) {
                Logger.debugSR1_Basic("DETAILCATALOG","imagen " + image_item);
                // The image is sized to the full device width and 30% of the device height, the
                // same size requested from setImageById.
                LinearLayout.LayoutParams Params_Image = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.3));
                ImageView_Principal_Destacada.setLayoutParams(Params_Image);

                ImageView_Principal_Destacada.setImageById(context, image_item, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.3), 0, true, 3, 2, 0, 0, 0);
            } else {
                Logger.debugSR1_Basic("DETAILCATALOG","sin imagen");
            }
            // Title, analytics event and description are set only when the module loaded. The
            // title sits in the lower strip of the image block.
            Funciones_Utilidades.Pon_Atributos_texto_Full(nombre, context, "TITLE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context) * 2, margen_porcent, margen_porcent, 0);

            Gestion_Eventos.sendEventFirebaseScreen(context, nombre, "categoryPage", true);

            // Must run before the rows below, because Obtener_Fila copies name_general as each
            // picker's label.
            name_general = nombre;

            if (Utils.checkStr(desc)) {

                Funciones_Utilidades.Pon_Atributos_texto_Full(desc, context, "DESCRIPTION_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Descripcion_Item, 4, Gravity.LEFT | Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context) * 2, margen_porcent, margen_porcent, margen_porcent);


            } else {
                // With no description, the view shrinks to a spacer one margin high.
                LinearLayout.LayoutParams Params_nombre = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getTamanioMargenTemplate(context));
                TextView_Descripcion_Item.setLayoutParams(Params_nombre);
            }


        }

        try {
            // Captured as final for the listener. Tapping the image opens screen 62 with the image
            // list as JSON, starting at position 0.
            final ArrayList Imagenes = Im;
            ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeMap<String, String> params_guia_historial = new TreeMap<String, String>();
                    params_guia_historial.put("position", String.valueOf(0));
                    params_guia_historial.put("json", Funciones_Utilidades.GetJSONtoArrayList(Imagenes));
                    params_guia_historial.put("bbdd", String.valueOf(0));
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params_guia_historial));
                    ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
                }
            });
        } catch (Exception ex) {
        }

        // Cleared first so that a repeated fill does not duplicate rows.
        Radio_Group.removeAllViews();
        Logger.debugSR1_Basic("DETAILCATALOG", "obtenerfila  " + viene_de_roomservices);

        // This local margen is percent based; it shadows the static pixel margen and sets the
        // separators' side margins.
        int margen = Utils.getTamanioMargenTemplatePorcent(context);

        // Rows are skipped when the single-entry request button replaced them. Item rows get a
        // separator before each row plus one closing separator, so three types give seven
        // children. Combo rows get no closing separator, so three entries give six.
        if (objeto_item_combo != null && pintar_fila) {
            if (tipo_objeto == 1) {
                Products_Item item = (Products_Item) objeto_item_combo;


                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, item.getid(), context);

                for (int i = 0; i < products_item_type.size(); i++) {
                    Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002) ,margen*2));
                    Radio_Group.addView(Obtener_Fila(context, item, tipo_objeto, products_item_type.get(i)));
                }

                Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002) ,margen*2));

            } else {
                Combos_Items combo = (Combos_Items) objeto_item_combo;

                products_combo_type = Funciones_Utilidades.Obtener_Products_Combos(id_modulo, id_item, combo.getid(), context);

                for (int i = 0; i < products_combo_type.size(); i++) {
                    Radio_Group.addView(CargarBarraSeparatoria(context,(int)(Utils.getWidthDevice(context)*0.9),(int)(Utils.getHeightDevice(context)*0.002) ,margen*2));
                    Radio_Group.addView(Obtener_Fila(context, products_combo_type, tipo_objeto, products_combo_type.get(i)));
                }
            }
        }
    }

    /**
     * A picker change without details needs no action here.
     */
    @Override
    public void onChangeCustomPicker() {
        Log.d("DIALOG","CAMBIANDO onChangeCustomPicker");

    }

    /**
     * Stores the entry a picker edited; the bottom button later commits its pending quantity into
     * the cart.
     */
    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services class_room_services_aux) {
        Logger.debugSR1_Basic("DETAILCATALOG","CAMBIANDO carrito");
        class_room_services = class_room_services_aux;
    }

    /**
     * Refresh notifications are not handled on this screen.
     */
    @Override
    public void onChangeCustomPickerRefresh(int accion,int id) {


    }



    /**
     * Builds a combo row 90% of the device width wide, with the price on the left half minus two
     * margins and a quantity picker on the right half; on a 1200 px wide device with margen 20
     * that is 500 px and 540 px. The cart entry is looked up by kind 1 and combo id, so the picker
     * edits an entry that is already in the cart.
     */
    public static View Obtener_Fila_PickerCombo(Context context, Combos_Items combo) {

        String calling_button_prepare_room =name_general;
        LinearLayout.LayoutParams params;
        LinearLayout Layout_General, Layout_Esquina_Izquierda, Layout_Esquina_Derecha;
        TextView TextView_Precio;
        View view;

        int height_layout = TemplateType.getTamanioFilasPopUpR_C(context);
        int width_layout = (int) (Utils.getWidthDevice(context) * 0.9);


        Layout_General = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(width_layout, height_layout);
        Layout_General.setOrientation(LinearLayout.HORIZONTAL);
        Layout_General.setLayoutParams(params);
        view = Layout_General;

        Layout_Esquina_Izquierda = new LinearLayout(context);
        params = new LinearLayout.LayoutParams((int) (width_layout * 0.5 - margen * 2), ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Esquina_Izquierda.setLayoutParams(params);
        Layout_General.addView(Layout_Esquina_Izquierda);


        TextView_Precio = new TextView(context);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margen*2,0,0,0);
        TextView_Precio.setLayoutParams(params);

        Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_Precio, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);

        Layout_Esquina_Izquierda.addView(TextView_Precio);


        TextView_Precio.setText(FuncionesRoomServices.DecimalDos(combo.getprice()));


        Layout_Esquina_Derecha = new LinearLayout(context);
        params = new LinearLayout.LayoutParams((int) (width_layout * 0.5), ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0,0,0,0);
        Layout_Esquina_Derecha.setLayoutParams(params);
        Layout_General.addView(Layout_Esquina_Derecha);

        //PICKER
        Class_Room_Services class_room_services = FuncionesRoomServices.getElementId(1, combo.getid(),-1);

        if(class_room_services==null){


            // If the entry is missing, the combo is re-read from the catalog by module, item and
            // combo id. A new entry is then built from its price, name, description and
            // preparation time, with the current cart size as first argument, and appended.
            Combos_Items combo_aux = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combo.getid()),context);

            class_room_services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(),1,combo.getid(),-1,-1,0,combo_aux.getprice(),0.0,combo_aux.getName(),combo_aux.getDescription(),combo_aux.getPreparationTime());
            FuncionesRoomServices.Aniadir_Elemento(class_room_services);
        }


        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        CustomPickerAndroid refresh_custompicker = new CustomPickerAndroid();
        ll.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        View pickerandroid = refresh_custompicker.PickerMasMenos_SR1(class_room_services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, calling_button_prepare_room, "", -1, viene_de_roomservices,-1,-1);
        ll.addView(pickerandroid);

        Layout_Esquina_Derecha.addView(ll);

        return view;
    }

    /**
     * Builds one row for a product type (tipo_item 1) or a combo entry (tipo_item 3) and creates
     * its cart entry if missing. It then adds a quantity picker in room-services mode, a request
     * button for modules 49, 73 and 74, a book button for bookable modules, or a right-aligned
     * price otherwise.
     */
    public static View Obtener_Fila(Context context, Object item, int tipo_item, Object product) {

        String calling_button_prepare_room = name_general;
        LinearLayout.LayoutParams params;
        LinearLayout Layout_General, Layout_Esquina_Izquierda;
        TextView TextView_Titulo, TextView_Precio;

        // Rows are 1.2 times the list row height, so a 150 px list row gives a 180 px row.
        int height_layout = (int) (TemplateType.getTamanioFilasListados(context)*1.2);
        int width_layout = Utils.getWidthDevice(context);

        RelativeLayout ReLayout_General = new RelativeLayout(context);
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(width_layout, height_layout);
        ReLayout_General.setLayoutParams(p1);
        try {
            Layout_General = new LinearLayout(context);
            params = new LinearLayout.LayoutParams(width_layout, height_layout);
            Layout_General.setOrientation(LinearLayout.HORIZONTAL);
            Layout_General.setGravity(Gravity.CENTER_VERTICAL);
            Layout_General.setLayoutParams(params);


            // Fracciones del ancho de la fila: columna de texto y picker
            double margen = 0.5;
            double picker = 0.5;
            // Combos give the text column the whole width and the picker none; on a 1080 px item
            // row the text column is 540 px. The local margen shadows the static field, which is
            // why pixel margins below are written FragmentProductComboDetail.margen.
            if (tipo_item == 3) {
                margen = 1;
                picker = 0;
            }


            Layout_Esquina_Izquierda = new LinearLayout(context);
            params = new LinearLayout.LayoutParams((int) (width_layout * margen), ViewGroup.LayoutParams.MATCH_PARENT);
            Layout_Esquina_Izquierda.setOrientation(LinearLayout.VERTICAL);
            Layout_Esquina_Izquierda.setLayoutParams(params);
            Layout_Esquina_Izquierda.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            Layout_General.addView(Layout_Esquina_Izquierda);


            TextView_Titulo = new TextView(context);
            if(tipo_item == 3){
                params = new LinearLayout.LayoutParams((int) (width_layout * margen), ViewGroup.LayoutParams.WRAP_CONTENT);
            }else {
                params = new LinearLayout.LayoutParams((int) (width_layout * margen), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.setMargins(0,0,0,(int)(height_layout*0.05));
            TextView_Titulo.setLayoutParams(params);

            // The title holds at most two lines, ellipsized at the end, while the price below it
            // stays on one line.
            TextView_Titulo.setMaxLines(2);
            TextView_Titulo.setEllipsize(TextUtils.TruncateAt.END);
            Layout_Esquina_Izquierda.addView(TextView_Titulo);


            TextView_Precio = new TextView(context);
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, 0, 0);
            TextView_Precio.setLayoutParams(params);

            TextView_Precio.setSingleLine();

            TextView_Precio.setEllipsize(TextUtils.TruncateAt.END);


            // ll_horizontal holds the price so that UtilsCampaignVoucher can add a discount view
            // beside it.
            LinearLayout ll_horizontal = new LinearLayout(context);
            LinearLayout.LayoutParams p2;
            p2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ll_horizontal.setOrientation(LinearLayout.HORIZONTAL);
            ll_horizontal.setLayoutParams(p2);
            ll_horizontal.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            ll_horizontal.addView(TextView_Precio);
            Layout_Esquina_Izquierda.addView(ll_horizontal);


            Products_Item_Type product_detail = null;
            int idservice_product = -1;
            int idObject = -1;


            Class_Room_Services class_room_services = null;
            int combo = -1;
            String descripcion_aux="";
            int preparationtime=-1;
            // For combo entries the title is the description built from arr_productos, or the
            // NORMAL string when that is empty. The cart entry is keyed by kind 1 and the entry's
            // id.
            if (tipo_item == 3) {
                Products_Combos combos_detail = ((Products_Combos) product);
                descripcion_aux = Funciones_Utilidades.getNameDescCombo(combos_detail, arr_productos, id_modulo, id_item, context);
                String string_describcion = descripcion_aux;
                if (!Utils.checkStr(string_describcion)) {
                    string_describcion = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");
                }
                Funciones_Utilidades.Pon_Atributos_texto_Full(string_describcion, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);
                combo = combos_detail.getcombo();

                class_room_services = FuncionesRoomServices.getElementId(1, combos_detail.getid(),-1);
                if(class_room_services==null){


                    Combos_Items combo_aux = Funciones_Utilidades.Obtener_Combo(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(combos_detail.getid()), context);

                    class_room_services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 1, combos_detail.getid(), -1, -1, 0, combo_aux.getprice(), 0.0, combo_aux.getName(), descripcion_aux, combo_aux.getPreparationTime());

                    FuncionesRoomServices.Aniadir_Elemento(class_room_services);
                    Logger.debugSR1_Basic("DETAILCATALOG", "1 " + class_room_services.getName_Product());
                }else{
                    Logger.debugSR1_Basic("DETAILCATALOG","2 "+class_room_services.getName_Product());
                }


            } else {
                if (tipo_item == 1) {
                    product_detail = ((Products_Item_Type) product);


                    // The price has two decimals. A nonzero price gets the symbol and puts the
                    // title at the bottom, just above the price. A zero price empties the text,
                    // gives the price box no height and centres the title.
                    String PRECIO_TODO = "" + FuncionesRoomServices.DecimalDos(product_detail.getprice());
                    int gravedad_titulo;
                    if(Utils.checkPriceIsNotZero(PRECIO_TODO)){
                        PRECIO_TODO += symbol;
                        gravedad_titulo = Gravity.LEFT | Gravity.BOTTOM;
                    }else{
                        // Sin precio: el título ocupa la columna y la caja del precio queda sin altura
                        TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams((int) (width_layout * margen), ViewGroup.LayoutParams.WRAP_CONTENT));
                        TextView_Precio.setLayoutParams(new LinearLayout.LayoutParams((int) (width_layout * margen), 0));
                        PRECIO_TODO = "";
                        gravedad_titulo = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                    }

                    String Detail_Item = product_detail.getDescription();
                    if (!Utils.checkStr(Detail_Item)) {
                        Detail_Item = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");
                    }


                    Funciones_Utilidades.Pon_Atributos_texto_Full(Detail_Item, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo, 4, gravedad_titulo, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(PRECIO_TODO, context, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Precio, 4, Gravity.LEFT | Gravity.TOP, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);


                    idObject = product_detail.getid();
                    idservice_product = product_detail.getserviceProduct();


                    // Product entries are keyed by kind 0, service product and type id, matching
                    // the constructor's second argument, so later builds of this row find the same
                    // entry.
                    class_room_services = FuncionesRoomServices.getElementId(0, product_detail.getserviceProduct(), product_detail.getid());
                    if (class_room_services == null) {

                        Logger.debugSR1_Basic("GUEST_SERVICE", product_detail.getDescription() + " es clase class_Room_Services");
                        // New entries take their name, description and preparation time from the
                        // catalog. The discount view is attached only here, when the entry is
                        // created by this call.
                        final String preparation = Funciones_Utilidades.getNameProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_detail.getserviceProduct()), context);
                        descripcion_aux = Funciones_Utilidades.getDescProductForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_detail.getserviceProduct()), String.valueOf(product_detail.getid()), context);

                        preparationtime =Funciones_Utilidades.getTiempoPreparationForId(String.valueOf(id_modulo), String.valueOf(id_item), String.valueOf(product_detail.getserviceProduct()), context);

                        Logger.debugSR1_Basic("DETAILCATALOG","preparationTimex: "+id_modulo+" "+id_item+" "+product_detail.getid());
                        Logger.debugSR1_Basic("DETAILCATALOG","preparationTime1: "+preparationtime);
                        Logger.debugSR1_Basic("DETAILCATALOG","preparationTime name: "+preparation);

                        class_room_services = new Class_Room_Services(FuncionesRoomServices.ArrrayListClass_Room_Services.size(), 0, -1, product_detail.getserviceProduct(), product_detail.getid(), 0, product_detail.getprice(), 0.0, preparation, product_detail.getDescription(),preparationtime);
                        FuncionesRoomServices.Aniadir_Elemento(class_room_services);

                        Logger.debugSR1_Basic("DETAILCATALOG","3 "+class_room_services.getName_Product());
                        Logger.debugSR1_Basic("DETAILCATALOG","3 "+((Products_Item) item).getid());
                        Logger.debugSR1_Basic("DETAILCATALOG","3 "+((Products_Item) item).getid_category());
                        UtilsCampaignVoucher.getViewDescuent(context, modulo_Generico, product_detail.getid(), "PRODUCT_DETAIL_PRODUCT_DISCOUNT_BACKGROUND_IMAGE", "PRODUCT_DETAIL_PRODUCT_DISCOUNT_FONT", PRECIO_TODO, ll_horizontal, Utils.getTamanioMargenTemplateDoublePorcent(context), (Products_Item) item, "PRODUCT_DETAIL_PRICE_WITHOUT_DISCOUNT_FONT", id_voucher, TextView_Precio, product_detail.getprice());
                    } else {
                        // An existing entry keeps the description and preparation time already
                        // stored in the cart, and the picker receives those values.
                        descripcion_aux = class_room_services.getDesc_Product();
                        preparationtime= class_room_services.getPreparation_Time();
                        Logger.debugSR1_Basic("GUEST_SERVICE", idObject + " no es clase class_Room_Services");
                        Logger.debugSR1_Basic("DETAILCATALOG","4 "+class_room_services.getName_Product());
                    }
                    combo = -1;

                } else {
                    // Unknown kinds get no cart entry, so a picker built for them receives null.
                    idservice_product = -1;
                    class_room_services = null;
                    combo = -1;
                    descripcion_aux = "";
                }

            }

            // The picker width is the picker fraction of the row minus two pixel margins: on a
            // 1080 px row with margen 20 it is 540 - 40 = 500 px.
            if (view_ == Tipo_Screem_RoomServices) {
                Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices picker " + viene_de_roomservices+" preparation "+preparationtime);
                Logger.debugSR1_Basic("GUEST_SERVICE", (product_detail != null ? product_detail.getDescription() : descripcion_aux) + " es Tipo_Screem_RoomServices");
                LinearLayout Layout_Picker = new LinearLayout(context);
                LinearLayout.LayoutParams Params_Picker = new LinearLayout.LayoutParams((int) (width_layout * picker - FragmentProductComboDetail.margen * 2), height_layout);
                Layout_Picker.setLayoutParams(Params_Picker);
                Params_Picker.setMargins(0, 0, FragmentProductComboDetail.margen * 2, 0);
                CustomPickerAndroid refresh_custompicker = new CustomPickerAndroid();
                Layout_Picker.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                View pickerandroid = refresh_custompicker.PickerMasMenos_SR1(class_room_services, (int) (Utils.getHeightDevice(context) * 0.25), (int) (Utils.getHeightDevice(context) * 0.08), context, "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_BUTTON_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "BACKGROUND_FIELD_NUMBER_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_ADD_&_REMOVE_PRODUCT_ROOM_SERVICE_COLOR", "TEXT_NUMBER_PRODUCTS_ROOM_SERVICE_FONT", changeCustomPicker, calling_button_prepare_room, descripcion_aux, preparationtime, viene_de_roomservices,-1,-1);
                Layout_Picker.addView(pickerandroid);

                Layout_General.addView(Layout_Picker);

            } else {

                // A book button needs both conditions: the module id is in the bookable list and
                // the module's own reservable flag is set.
                boolean Reservablemodulo = lista_modulos_catalogo_reservable.contains(id_modulo);

                boolean Reservable = Utils.getReservableModulo(modulo_Generico);


                Logger.debugSR1_Basic("GUEST_SERVICE", (product_detail != null ? product_detail.getDescription() : descripcion_aux) + " no es Tipo_Screem_RoomServices " + Reservablemodulo + " " + Reservable);


                // Request rows get a button 70% of the row height tall and 20% of the device
                // height wide, and the whole row is clickable.
                if(id_modulo == 49
                        ||id_modulo == 73
                        ||id_modulo == 74) {
                    LinearLayout Layout_Derecha = new LinearLayout(context);
                    Layout_Derecha.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Layout_Derecha.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Layout_General.addView(Layout_Derecha);

                    LinearLayout Layout_BOOK = new LinearLayout(context);
                    int heightBUTTONBOOK = (int) (0.7 * height_layout);
                    int widthBUTTONBOOK = (int)(Utils.getHeightDevice(context)*0.2);
                    LinearLayout.LayoutParams  BOOK_params = new LinearLayout.LayoutParams(widthBUTTONBOOK, heightBUTTONBOOK);
                    Layout_BOOK.setLayoutParams(BOOK_params);
                    BOOK_params.setMargins(0, 0, FragmentProductComboDetail.margen * 2, 0);
                    Layout_Derecha.addView(Layout_BOOK);

                    // Pressing tints the row background gray, and releasing or cancelling restores
                    // it; returning false lets the click listener still fire. A row without a
                    // background throws here, and the error is only printed.
                    Layout_General.setOnTouchListener(new View.OnTouchListener() {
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
                    // The ids travel in the view's tag as JSON, so the listener reads them from
                    // the tapped row instead of from captured locals.
                    JSONObject jsono = new JSONObject();
                    try {

                        jsono.put("idServiceProduct", idservice_product);
                        jsono.put("id_objeto", idObject);
                        jsono.put("id_combo", combo);


                        Layout_General.setTag(jsono);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    Layout_General.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject jsono = new JSONObject(v.getTag().toString());

                                int idServiceProduct = jsono.getInt("idServiceProduct");
                                int id_objeto_aux = jsono.getInt("id_objeto");
                                Logger.debugSR1_Basic("GUEST_SERVICE", "itempulsado " + idServiceProduct + " " + id_objeto_aux + " " + jsono.getInt("id_combo"));

                                TreeMap<String, String> params_navegacion2 = new TreeMap<>();
                                // Opens screen 83 with the module data and the tapped ids.
                                // "voucher" is "" only when id_voucher is 0, so the default -1 is
                                // sent as "-1".
                                params_navegacion2.put("name", modulo_Generico.gettitulo());
                                params_navegacion2.put("module", String.valueOf(modulo_Generico.getid_modulo()));
                                params_navegacion2.put("item", String.valueOf(modulo_Generico.getid_Item()));
                                params_navegacion2.put("item_catalogo", String.valueOf(idServiceProduct));
                                params_navegacion2.put("item_type", String.valueOf(id_objeto_aux));
                                String id_amenity="";
                                if(id_voucher!=0){
                                    id_amenity = String.valueOf(id_voucher);
                                }
                                params_navegacion2.put("voucher", id_amenity);

                                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(83, 0, params_navegacion2));
                                ManagerInterno.show(83, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(83));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    });
                    // The button background is requested at the button's own size.
                    Funciones_Utilidades.Obtener_Image_Template(context, Layout_BOOK, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(3,context), (int)(Utils.getHeightDevice(context)*0.2), heightBUTTONBOOK, 0, 0);

                    TextView textContent = new TextView(context);
                    LinearLayout.LayoutParams paramsContent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    textContent.setLayoutParams(paramsContent);
                    Layout_BOOK.addView(textContent);

                    String string_book = Funciones_Utilidades.Obtener_String_Key(context, "REQUEST");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(string_book, context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", textContent, 4, Gravity.CENTER, 0, 0, 0, 0);

                }
                else{
                    if (Reservablemodulo && Reservable) {
                        // Bookable rows narrow the text column to 60% and place a BOOK button on
                        // the right, 30% of the device width wide and 55% of the row height tall.
                        params = new LinearLayout.LayoutParams((int) (width_layout * 0.6), ViewGroup.LayoutParams.MATCH_PARENT);
                        Layout_Esquina_Izquierda.setOrientation(LinearLayout.VERTICAL);
                        Layout_Esquina_Izquierda.setLayoutParams(params);

                        LinearLayout Layout_Derecha = new LinearLayout(context);
                        Layout_Derecha.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        Layout_Derecha.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        Layout_General.addView(Layout_Derecha);

                        LinearLayout Layout_BOOK = new LinearLayout(context);
                        int heightBUTTONBOOK = (int) (height_layout * 0.55);
                        int widthBUTTONBOOK = (int)(Utils.getWidthDevice(context)*0.3);
                        LinearLayout.LayoutParams BOOK_params = new LinearLayout.LayoutParams(widthBUTTONBOOK, heightBUTTONBOOK);

                        Layout_BOOK.setLayoutParams(BOOK_params);
                        BOOK_params.setMargins(0, 0, FragmentProductComboDetail.margen * 2, 0);
                        Layout_Derecha.addView(Layout_BOOK);

                        Layout_General.setOnTouchListener(new View.OnTouchListener() {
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
                        JSONObject jsono = new JSONObject();
                        try {


                            jsono.put("idServiceProduct", idservice_product);
                            jsono.put("id_objeto", idObject);
                            jsono.put("id_combo", combo);

                            Layout_General.setTag(jsono);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        Layout_General.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rechecks the bookable list on tap, then opens the booking form
                                // with the row's object, service product, voucher and combo ids.
                                if(lista_modulos_catalogo_reservable.contains(id_modulo)) {

                                    try {
                                        JSONObject jsono = new JSONObject(v.getTag().toString());

                                        int idServiceProduct = jsono.getInt("idServiceProduct");
                                        int id_objeto_aux = jsono.getInt("id_objeto");
                                        int idcombo = jsono.getInt("id_combo");

                                        UtilsNavegacion.va_a_booking_form(context, modulo_Generico, String.valueOf(id_objeto_aux), String.valueOf(idServiceProduct), String.valueOf(id_voucher), String.valueOf(idcombo));

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_BOOK, 2, "BACKGROUND_BOOK_BUTTON_POP_UP_ROOM_SERVICE_IMAGE",Utils.getTamanioImageDownload(3,context), (int)(Utils.getWidthDevice(context)*0.25), heightBUTTONBOOK, 0, 0);

                        TextView textView = new TextView(context);
                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        textView.setLayoutParams(params2);
                        Layout_BOOK.addView(textView);

                        String string_book = Funciones_Utilidades.Obtener_String_Key(context, "BOOK");
                        Funciones_Utilidades.Pon_Atributos_texto_Full(string_book, context, "TEXT_BOOK_BUTTON_POP_UP_ROOM_SERVICE_FONT", textView, 4, Gravity.CENTER, 0, 0, 0, 0);

                    } else {
                        // No reservable: el precio se muestra a la derecha de la fila
                        if (tipo_item == 1) {
                            // In non-bookable product rows the title fills the row height and the
                            // price box in the text column collapses. A new full-row TextView then
                            // shows the price right-aligned on the RelativeLayout.
                            product_detail = ((Products_Item_Type) product);
                            String Detail_Item = product_detail.getDescription();
                            String PRECIO_TODO = "" + FuncionesRoomServices.DecimalDos(product_detail.getprice());

                            if (Utils.checkPriceIsNotZero(PRECIO_TODO)) {
                                PRECIO_TODO += symbol;
                            }

                            //precio
                            if (Utils.checkStr(PRECIO_TODO)) {
                                if (!Utils.checkStr(Detail_Item)) {
                                    Detail_Item = Funciones_Utilidades.Obtener_String_Key(context, "NORMAL");
                                }


                                Funciones_Utilidades.Pon_Atributos_texto_Full(Detail_Item, context, "TYPE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Titulo, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0, 0, 0);
                                TextView_Titulo.setLayoutParams(new LinearLayout.LayoutParams((int) (width_layout * margen), height_layout));

                                LinearLayout.LayoutParams params_aux_boxprice = new LinearLayout.LayoutParams((int) (width_layout * margen), 0);
                                TextView_Precio.setLayoutParams(params_aux_boxprice);


                                TextView_Precio = new TextView(context);
                                LinearLayout.LayoutParams params_boxprecio = new LinearLayout.LayoutParams(width_layout, height_layout);

                                params_aux_boxprice.setMargins(0, 0, 0, 0);
                                TextView_Precio.setLayoutParams(params_boxprecio);


                                TextView_Precio.setSingleLine();

                                TextView_Precio.setEllipsize(TextUtils.TruncateAt.END);
                                Funciones_Utilidades.Pon_Atributos_texto_Full(PRECIO_TODO, context, "PRICE_PRODUCT_POP_UP_ROOM_SERVICE_FONT", TextView_Precio, 4, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, Utils.getTamanioMargenTemplatePorcent(context) * 2, 0);

                                // Added to the RelativeLayout before Layout_General, so both share
                                // the full-row box and the row content is drawn over the price
                                // text.
                                ReLayout_General.addView(TextView_Precio);

                            }
                        }
                    }
                }
            }

            ReLayout_General.addView(Layout_General);
        } catch (Exception e) {
            // A failing row is shrunk to zero height, so the remaining rows still appear.
            ReLayout_General.setLayoutParams(new RelativeLayout.LayoutParams(width_layout, 0));
            e.printStackTrace();
        }
        return ReLayout_General;
    }


    /**
     * Builds a separator strip of the given width and height, with equal side margins, drawn with
     * the separation-line image. Callers pass 90% of the device width and 0.2% of its height: 972
     * by 4 px on a 1080 by 2000 px device. The image request uses MenuManager.getMe() instead of
     * the context argument.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho_imagen, int margen_imagen, int margen) {

        LinearLayout Layout_General;
        LinearLayout.LayoutParams params;
        View view_final;

        Layout_General = new LinearLayout(context);
        params = new LinearLayout.LayoutParams(ancho_imagen, margen_imagen);
        params.setMargins(margen, 0, margen, 0);

        Layout_General.setGravity(Gravity.CENTER);
        Layout_General.setLayoutParams(params);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_General, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1,MenuManager.getMe()), ancho_imagen, margen_imagen, 0, 0);
        view_final = Layout_General;


        return view_final;
    }

    /**
     * doInBackground loads data off the UI thread, and onPostExecute fills the screen on the UI
     * thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        /**
         * Templates 4, 5 and 7 do the same work: load the bookable module list, then fill. The
         * result flag is ignored, and exceptions are swallowed, so a failed fill leaves the layout
         * partly empty.
         */
        @Override
        protected void onPostExecute(Boolean uploadedcontent) {
            switch (id_Template) {
                case 4:
                    try {
                        Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices doInBackground  " + viene_de_roomservices);

                        lista_modulos_catalogo_reservable = Utils.ini_lista_modulos_catalogo_reservable_SR1();
                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }
                    break;

                case 5:

                    try {
                        Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices doInBackground  " + viene_de_roomservices);

                        lista_modulos_catalogo_reservable = Utils.ini_lista_modulos_catalogo_reservable_SR1();
                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices doInBackground  " + viene_de_roomservices);

                        lista_modulos_catalogo_reservable = Utils.ini_lista_modulos_catalogo_reservable_SR1();

                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }
                    break;
            }


        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * params[0] is the module id and params[1] the item id. Any exception, such as a null
         * module making getcurrency throw, leaves objeto_item_combo null; the method returns true
         * in every case.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                objeto_item_combo = null;
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context,null,null);

                currency = modulo_Generico.getcurrency();
                //Limpiamos el array del carro

                if(!viene_de_roomservices){
                    // Opening from the catalog starts with an empty cart, while the selector flow
                    // keeps the cart it was opened from.
                    FuncionesRoomServices.VaciarArray();
                }

                Logger.debugSR1_Basic("DETAILCATALOG","viene_de_roomservices doInBackground  " + viene_de_roomservices);


                try {
                    // A missing currency or symbol leaves symbol empty, so prices are shown
                    // without one.
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context, String.valueOf(currency)).getsymbol();

                    if (symbol == null) {
                        symbol = "";
                    }
                } catch (Exception e) {
                    symbol = "";
                }



                arr_productos = Funciones_Utilidades.Obtener_Products_Item(params[0], params[1], context);

                objeto_item_combo = null;
                Log.i("tipo objeto", tipo_objeto + " _");
                // Finds the object whose id equals id_objeto. The loops do not stop at a match, so
                // with duplicate ids the last one wins; with no match objeto_item_combo stays
                // null.
                if (tipo_objeto == 3) {
                    arr_combos = Funciones_Utilidades.Obtener_Combos_Items(params[0], params[1], context);

                    for (int c = 0; c < arr_combos.size(); c++) {
                        Combos_Items Item = arr_combos.get(c);

                        if (id_objeto == Item.getid()) {
                            objeto_item_combo = Item;
                        }
                    }
                } else {
                    if (tipo_objeto == 1) {
                        for (int i = 0; i < arr_productos.size(); i++) {
                            Products_Item Item = arr_productos.get(i);
                            if (id_objeto == Item.getid()) {
                                objeto_item_combo = Item;
                            }
                        }


                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * Opens request screen 83 for one product type; only tipo_objeto 1 does anything, so combos
     * are ignored. The parameter shadows the static tipo_objeto, while the static id_objeto is
     * overwritten with the type's id.
     */
    public static void pulsaSolicitarAmenities( int tipo_objeto,Object product){
        int idcombo=0;
        int idservice_product=0;

        if (tipo_objeto == 1) {

            Products_Item_Type product_detail = ((Products_Item_Type) product);

            id_objeto =  product_detail.getid();
            idservice_product=  product_detail.getserviceProduct();

            // The ids pass through a JSONObject, as in the row tap listener, with id_combo fixed
            // at 0; "voucher" is "" only when id_voucher is 0.
            JSONObject jsono = new JSONObject();
            try {
                jsono.put("idServiceProduct", idservice_product);
                jsono.put("id_objeto", id_objeto);
                jsono.put("id_combo", idcombo);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                int idServiceProduct = jsono.getInt("idServiceProduct");
                int id_objeto_aux = jsono.getInt("id_objeto");
                int idcombo1 = jsono.getInt("id_combo");
                Logger.debugSR1_Basic("GUEST_SERVICE", "itempulsado " + idServiceProduct + " " + id_objeto_aux + " " + idcombo1);

                TreeMap<String, String> params_navegacion2 = new TreeMap<>();
                params_navegacion2.put("name", modulo_Generico.gettitulo());
                params_navegacion2.put("module", String.valueOf(modulo_Generico.getid_modulo()));
                params_navegacion2.put("item", String.valueOf(modulo_Generico.getid_Item()));
                params_navegacion2.put("item_catalogo", String.valueOf(idServiceProduct));
                params_navegacion2.put("item_type", String.valueOf(id_objeto_aux));

                String id_amenity="";
                if(id_voucher!=0){
                    id_amenity=String.valueOf(id_voucher);
                }
                params_navegacion2.put("voucher", id_amenity);

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(83, 0, params_navegacion2));
                ManagerInterno.show(83, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(83));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the displayed scroll view to 90% of device height.
     */
    public static void resizeGeneralScrollHeight(){
        // Needs Cargar_Template_SR1 to have created ScrollView_General. The fill calls this in the
        // selector flow, so the scroll area grows from 1600 px to 1800 px on a 2000 px device and
        // reaches into the band where the button sits.
        ViewGroup.LayoutParams Params_Frame = ScrollView_General.getLayoutParams();
        Params_Frame.height = (int) (Utils.getHeightDevice(context) * 0.9);
        ScrollView_General.setLayoutParams(Params_Frame);
        ScrollView_General.setVerticalScrollBarEnabled(false);
    }
}
