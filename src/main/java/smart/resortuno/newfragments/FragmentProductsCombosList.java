/*
 * Shows a catalog screen that lists a module's products by category: a horizontal category gallery
 * on top and, below it in a vertical scroll, one row per product with its name and price.
 * onCreateView builds the layout for the establishment template, reads module, item and optional
 * voucher filters from the last navigation entry, and starts CargandoInfoSegundoPlano, which loads
 * the module, currency symbol, categories, products and combos into static fields. Its
 * onPostExecute either paints the template 4 gallery and rows through Cargar_Info_Template_SR1,
 * Pintar_Gallery and CargandoInfoCategroy, or hands the data to Gestion_View_Lobby for template 5.
 * All state is static so the nested static tasks and helpers can share it; onCreateView resets it,
 * onDestroy clears it, and tapping a row stores the gallery position before opening the detail
 * screen so that coming back restores the same page.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMemory;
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
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Acts as the tab target for the nav bar back, next and option buttons, and as the
 * ListenerGetImage callback whose resultBitmap repaints the gallery once a mask bitmap arrives.
 */
public class FragmentProductsCombosList extends Fragment implements TabButtonControl, FragmentControl, ListenerGetImage {

    // VARIABLES
    static int id_item, id_modulo, currency, Identificador_View_ViewPager_Catalogo, Hay_mapa, category_filtro_voucher, margen, altura_slider, anchura_slider_view
            , product_filtro_voucher, altura_vista_slider , margen_vista_slider, current_position_gallery;
    static Modulo_Generico modulo_Generico;
    static ArrayList<Products_Item_Type> products_item_type;
    /**
     * -1 means no voucher parameter was read; onCreateView sets it back to -1 before reading the
     * navigation entry.
     */
    static int id_voucher = -1;
    static int id_Template;
    /**
     * Appended after every price shown in a row; CargandoInfoSegundoPlano sets it to "" when the
     * currency lookup fails or yields null.
     */
    static String symbol = "";

    /**
     * Set to this fragment in onCreateView; nothing else in the class reads it.
     */
    ListenerGetImage image_mask_listener;

    // TEMPLATE
    static LinearLayout Layout_Fondo,Linear_Fondo_Gallery , Radio_Group;
    static ScrollView ScrollView_General;

    /**
     * Root view returned by CargarTemplate; static, so a later instance overwrites it and
     * onDestroy unbinds and nulls it.
     */
    static View view;
    /**
     * Mask handed to UtilsElementInterfaces.ViewGalleryRoomServices when the gallery is built;
     * stays null until resultBitmap supplies one.
     */
    static Bitmap Bitmap_Mask;

    // ARRAY LIST ITEM MODULO
    static ArrayList<Product_Categories_Item> arr_categorias;
    static ArrayList<Products_Item> arr_productos;
    static ArrayList<Combos_Items> arr_combos;


    /**
     * Captured from the container in onCreateView and used by the background tasks and row
     * builders, which have no context of their own.
     */
    static Context context;

    /**
     * Frees the screen's views, bitmap and lists. Each step has its own try, so a failure such as
     * a missing pager does not skip the clearing steps after it.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        /*
                CIERRO MEMORIA DRAWABLE DE LA VISTA FRAGMENT
                 */


        /*       LOGICA DE MEMORIA */
        try {
            // The pager is found by the id created in onCreateView, so only this screen's pager is
            // emptied.
            ViewPager viewpa = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
            viewpa.destroyDrawingCache();
            viewpa.removeAllViews();
        } catch (Exception e) {}

        try {

            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            Linear_Fondo_Gallery = null;
            Radio_Group = null;
            ScrollView_General = null;
            view = null;

        } catch (Exception e) {}

        try {
            // NULL
            Bitmap_Mask = null;
            arr_categorias = null;
            arr_productos = null;
            arr_combos = null;
            products_item_type = null;
            // Resetting the position means a fresh instance starts on the first category unless
            // the navigation entry says otherwise.
            current_position_gallery = 0;
        } catch (Exception e) {}


        System.gc();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        /*
            INICIO VARIABLES GENERICAS FRAGMENT
         */
        image_mask_listener = this;
        modulo_Generico = null;
        // Slider sizes all scale with the device width times FACTOR_ALTO_SLIDER. With a 1080 px
        // width and a factor of 0.5: altura_vista_slider 756, margen_vista_slider 54,
        // altura_slider 648, anchura_slider_view 540.
        altura_vista_slider = (int)(Utils.getWidthDevice(container.getContext())*UtilsElementInterfaces.FACTOR_ALTO_SLIDER*1.4);
        margen_vista_slider = (int)(Utils.getWidthDevice(container.getContext())*UtilsElementInterfaces.FACTOR_ALTO_SLIDER*0.1);
        altura_slider = (int)(Utils.getWidthDevice(container.getContext())*UtilsElementInterfaces.FACTOR_ALTO_SLIDER*1.2);
        anchura_slider_view = (int)(Utils.getWidthDevice(container.getContext())*UtilsElementInterfaces.FACTOR_ALTO_SLIDER);
        // A fresh view id for each creation lets Pintar_Gallery and onDestroy find this instance's
        // ViewPager through MenuManager.getMe().findViewById.
        Identificador_View_ViewPager_Catalogo = Utils.getNumberId();
        // The template id chooses both the layout built here and the branch
        // CargandoInfoSegundoPlano.onPostExecute takes.
        id_Template = TemplateType.getTemplateEstablishment();

        /*
            CONFIGURACION NAV BAR
         */
        NavegacionMenuManager.setBackTabNuevoManager(); // BACK DEL TAB
        Gestion_Nav_Bar.HideALLOnlyLeft(); // CONFIGURACION NAV BAR
        Gestion_Nav_Bar.LoadLogoApp(); // LOGO DE NAV BAR

        /*
        CARGO VISTA DEFAULT DEL FRAGMENT
         */

        View fragmentView = CargarTemplate(container, id_Template);
        context = container.getContext();

        /*
            CONFIGURACION INICIAL VARIABLES GENERICAS MODULOS
         */

        id_modulo = -1;
        id_item = -1;
        id_voucher = -1;
        Hay_mapa = 0;
        category_filtro_voucher = 0;
        current_position_gallery = 0;
        product_filtro_voucher = 0;

        /*
            NULL ARRAY LIST ITEMS MODULO
         */

        arr_categorias = null;
        arr_productos = null;
        arr_combos = null;
        products_item_type = null;


        try{


            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                // module, item and map are required: Integer.valueOf on a missing or non-numeric
                // value throws, the outer catch prints it, and the load task is never started.
                id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));
                Hay_mapa = Integer.valueOf(nav.Obtener_Parametro("map"));

                try{
                    // The optional parameters each sit in their own try so a missing one keeps its
                    // default (0, or -1 for the voucher) without stopping the load.
                    current_position_gallery = Integer.valueOf(nav.Obtener_Parametro("current_position_gallery"));
                }catch (Exception ex){}

                /*
                    PARAMETROS VOUCHERS
                 */

                try{
                    id_voucher = Integer.valueOf(nav.Obtener_Parametro("voucher"));
                }catch (Exception ex){}

                try{
                    category_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("category"));
                }catch (Exception ex){}

                try{
                    product_filtro_voucher = Integer.valueOf(nav.Obtener_Parametro("products"));
                }catch (Exception ex){}

                // execute starts the task immediately; the running task is then passed to
                // TaskHelper.execute.
                TaskHelper.execute(new FragmentProductsCombosList.CargandoInfoSegundoPlano().execute(id_modulo,id_item));

            }

        }catch (Exception ex){
            ex.printStackTrace();
        }

        return fragmentView;

    }

    /**
     * Goes back by popping the navigation store; any exception is ignored, so nothing happens when
     * there is nowhere to go back to.
     */
    @Override
    public void backTabButtonAction() {

        /*
            LOGICA DEL BACK INTERNO DEL MENSAJE
         */

        try
        {
            Almacen_Navegacion.Back_Navegation_View();

        }
        catch (Exception ex)
        {

        }


    }

    @Override
    public void nextTabButtonAction() {


    }

    @Override
    public void optionTabButtonAction(String tabFragmentWorkerTag, int id) {

        /*
            LOGICA OPCIONES BOTON DE OPCIONES NAV BAR
         */
        if(tabFragmentWorkerTag.equals("alert_dialog"))
        {

        }

    }


    // CARGO VISTA TEMPLATE
    public static View CargarTemplate(ViewGroup container, int id_temp) {



        // Template 4 builds the layout from Cargar_Template_SR1; template 5 lets
        // Gestion_View_Lobby build it around a new Layout_Fondo. For any other id neither branch
        // runs and the static view is returned as it stands.
        switch (id_temp) {

            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();

                try {

                    view = Cargar_Template_SR1(container);

                }catch (Exception e){

                }


                break;
            case 5:

                try {

                     Layout_Fondo = new LinearLayout(container.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Catalogo_Template(container,Layout_Fondo);



                }catch (Exception ex){

                }


                break;
        }



        return view;
    }

    //  TEMPLATE ROOM SERVICES
    public static View Cargar_Template_SR1(ViewGroup container){

        Context container_temp = container.getContext();


        LinearLayout layoutContainer = new LinearLayout(container_temp);
        layoutContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting a listener, even an empty one, makes the container clickable, so it consumes
        // taps instead of letting them fall through to views behind it.
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });


        ScrollView_General = new ScrollView(container_temp);
        FrameLayout.LayoutParams lp_radiogroup  = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(lp_radiogroup);
        // Stored statically because Pintar_Gallery's touch listener must tell this scroll view
        // when to stop intercepting horizontal swipes.
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(container_temp);
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // At least 90% of the device height, so the background image fills the screen even when
        // there are few rows.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(container_temp)*0.9));

        /*
            CONTENEDOR SLIDER DE CATEGORIAS
         */

        Linear_Fondo_Gallery = new LinearLayout(container_temp);
        // Starts with zero height; CargandoInfoSegundoPlano gives it altura_vista_slider only when
        // no category voucher filter is set, so a filtered screen shows no gallery.
        LinearLayout.LayoutParams lp_Linear_Fondo_Gallery = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0);
        Linear_Fondo_Gallery.setLayoutParams(lp_Linear_Fondo_Gallery);
        Linear_Fondo_Gallery.setGravity(Gravity.CENTER);

        Layout_Fondo.addView(Linear_Fondo_Gallery);

        // Despite the name this is a plain LinearLayout; CargandoInfoCategroy swaps its single
        // child for the rows of the selected category.
        Radio_Group = new LinearLayout(container_temp);
        LinearLayout.LayoutParams lp_Radio_Group = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(lp_Radio_Group);

        ScrollView_General.addView(Radio_Group);
        Layout_Fondo.addView(ScrollView_General );

        layoutContainer.addView(Layout_Fondo);

        return layoutContainer;
    }

    /**
     * Fills template 4 once the data is loaded: starts the gallery build, loads the rows for the
     * current position and requests the background images. It runs again from resultBitmap when
     * the mask arrives.
     */
    public static void Cargar_Info_Template_SR1(){

        /*
            CARGO GALLERY
         */

        try {

            // Categories are only loaded when there is no category voucher filter, so in that case
            // the gallery is skipped and only the rows are drawn.
            if(arr_categorias!=null && arr_categorias.size()>0){
                // The task is also stored in Utils.arrAsyncTask, the shared list that holds the
                // tasks started by this screen.
                Utils.arrAsyncTask.add(
                        new FragmentProductsCombosList.Pintar_Gallery().execute(arr_categorias));
            }


        }catch (Exception e){}


        /*
            CARGO INFO GALLERY
         */

        try {

            // Starts at the restored position, the same one the pager shows; a page change then
            // reloads the rows for the new position.
            LoadInfoByCategory(current_position_gallery);

            // MARGEN TEMPLATE
            margen = Utils.getTamanioMargenTemplate(context);

            // CONTENEDOR GENERAL
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "BACKGROUND_LIST_PRODUCTS_ROOM_SERVICE_IMAGE"
                    , Utils.getTamanioImageDownload(3, context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 0, 0);

            // CONTENEDOR GALLERY
            Funciones_Utilidades.Obtener_Image_Template(context, Linear_Fondo_Gallery, 2, "BACKGROUND_SLIDER_CATEGORY_ROOM_SERVICE_IMAGE"
                    , Utils.getTamanioImageDownload(3, context), Layout_Fondo.getWidth(), altura_slider, 0, 0);
        }catch (Exception e){}


    }

    // OBTENGO FILA ROOM SERVICES
    public static View Obtener_Fila(Context context, Object object , int tipo) {


        Object object_temp = null;



        int tamanio_fila = TemplateType.getTamanioFilasListados(context);

        // RELATIVE: CONTENEDOR
        RelativeLayout RelativeLayoutContainer = new RelativeLayout(context);
        // Width is the full device width rather than the parent's, so the 75/25 split below adds
        // up to exactly one screen width.
        RelativeLayout.LayoutParams paramsRl = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayoutContainer.setMinimumHeight(tamanio_fila);
        RelativeLayoutContainer.setLayoutParams(paramsRl);

        /*
            CARGO FONDO
         */
        Funciones_Utilidades.Obtener_Image_Template_Plus(context,RelativeLayoutContainer,1,"BACKGROUND_ITEM_LIST_PRODUCTS_ROOM_SERVICE_IMAGE"
                ,Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context) ,
                tamanio_fila,0,0,5);


        LinearLayout Layout_Principal = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Principal.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Principal.setMinimumHeight(tamanio_fila);
        Layout_Principal.setLayoutParams(params_linear);

        /*
            CONTENEDOR TEXTO NOMBRE
         */
        LinearLayout container_text = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_container_text = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context)*0.75), ViewGroup.LayoutParams.MATCH_PARENT);

        int margen_texto = (int) (Utils.getWidthDevice(context)*0.03);
        params_linear_container_text.setMargins(0,margen_texto,0,margen_texto);
        container_text.setLayoutParams(params_linear_container_text);
        container_text.setOrientation(LinearLayout.VERTICAL);
        container_text.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);


        Layout_Principal.addView(container_text);

        /*
            CONTENEDOR PRINCIPAL PRECIO
         */
        LinearLayout container_precio = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_container_precio = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context)*0.25), ViewGroup.LayoutParams.MATCH_PARENT);
        container_precio.setLayoutParams(params_linear_container_precio);
        container_precio.setOrientation(LinearLayout.VERTICAL);
        container_precio.setGravity(Gravity.CENTER);

        Layout_Principal.addView(container_precio);


        int id_obj = 0;

        // TEXTO NOMBRE
        TextView Text_Nombre = new TextView(context);
        LinearLayout.LayoutParams params_linear_text = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.75),ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Nombre.setLayoutParams(params_linear_text);


        Combos_Items combo_item = null;
        Products_Item products_item = null;

        // COMPRUEBO QUE TIPO ES LA FILA
        switch (tipo){
            case 3:

                object_temp = object;
                combo_item = (Combos_Items)object_temp;
                Funciones_Utilidades.Pon_Atributos_texto_Full(combo_item.getName(),context
                        ,"PRODUCT_NAME_ROOM_SERVICE_FONT",Text_Nombre,4,19
                        ,Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);


                id_obj = combo_item.getid();
                // products_item_type is a shared static field, so a combo row clears it to avoid
                // pricing itself from the previous product's types.
                products_item_type=null;



                break;
            default:


                object_temp = object;
                products_item = (Products_Item)object_temp;
                Funciones_Utilidades.Pon_Atributos_texto_Full(products_item.getName(),context
                        ,"PRODUCT_NAME_ROOM_SERVICE_FONT",Text_Nombre,4,19
                        ,Utils.getTamanioMargenTemplateDoublePorcent(context),0,0,0);
                id_obj = products_item.getid();
                // Loads the product's types; their prices decide what the price column shows.
                products_item_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo,id_item,products_item.getid(),context);


                break;

        }



        container_text.addView(Text_Nombre);

        /*
            CONTENEDOR TEXTO DESDE +
         */

        String precio_formateado = "";
        double precio_formateo_bbdd = 0.00;

         // PRECIOS PRODUCTOS
        TextView Text_Nombre_desde = new TextView(context);
        TextView Text_Nombre_precio = new TextView(context);

        // The "from" label starts at zero size and only gets a width when several types produce a
        // non-zero minimum price.
        Text_Nombre_desde.setLayoutParams(new LinearLayout.LayoutParams(0,0));
        LinearLayout.LayoutParams params_linear_Nombre_precio = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.25),ViewGroup.LayoutParams.WRAP_CONTENT);
        Text_Nombre_precio.setLayoutParams(params_linear_Nombre_precio);
        boolean active = false;


        // SI TIENE TIPOS DE PRODUCTO COGO EL DE MENOR VALOR PARA COMPARAR
        if(products_item_type!=null && products_item_type.size()>1){

            // OBTENGO PRECIO MINIMO
            precio_formateado = String.valueOf(Funciones_Utilidades.getminPriceFromProductType(products_item_type));
            precio_formateo_bbdd = Funciones_Utilidades.getminPriceFromProductType(products_item_type);

            // When Utils.checkPriceIsNotZero rejects the value the price text becomes "", and
            // active stays false so no "from" label shows.
            if(Utils.checkPriceIsNotZero(precio_formateado)){
                precio_formateado = precio_formateado + symbol;
                active = true;
            }else{

                precio_formateado = "";
            }

        }

        // SI ES UN TIPO ÚNICO PONGO SU PRECIO
        if (products_item_type!=null && products_item_type.size()==1){


            Products_Item_Type products_item_types = products_item_type.get(0);

            precio_formateado = products_item_types.getprice()+"";
            precio_formateo_bbdd = products_item_types.getprice();

            if(Utils.checkPriceIsNotZero(precio_formateado)){
                precio_formateado = precio_formateado + symbol;
            }else{

                precio_formateado = "";
            }

        }

        // SI TIENE VARIOS TIPOS DE PRODUCTO ===> PONGO DESDE + PRECIO
        if(active){

            Text_Nombre_desde.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.25),ViewGroup.LayoutParams.WRAP_CONTENT));

            String precio_temp_desde = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FROM");
            int margen_derecho = Utils.getTamanioMargenTemplateDoublePorcent(context);

            Funciones_Utilidades.Pon_Atributos_texto_Full(precio_temp_desde,context,"TEXT_PRICE_FROM_ROOM_SERVICE_FONT",Text_Nombre_desde,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL
                    ,0,0,margen_derecho,0);
        }

        // Combo rows have no types, so the combo's own price replaces whatever the type checks
        // produced.
        if(tipo==3){

            precio_formateado = combo_item.getprice()+"";

            if(Utils.checkPriceIsNotZero(precio_formateado)){
                precio_formateado=precio_formateado+symbol;
            }else{

                precio_formateado = "";
            }
        }

        int margen_derecho = Utils.getTamanioMargenTemplateDoublePorcent(context);
        Funciones_Utilidades.Pon_Atributos_texto_Full(precio_formateado,context,"PRICE_PRODUCT_ROOM_SERVICE_FONT",Text_Nombre_precio,4,Gravity.RIGHT|Gravity.CENTER_VERTICAL,0,0
                ,margen_derecho,0);

        container_precio.addView(Text_Nombre_desde);
        container_precio.addView(Text_Nombre_precio);



        // -----> FILA DE PRODUCTOS
        if(tipo==1){
            LinearLayout row_descuento = new LinearLayout(context);
            row_descuento.setLayoutParams(new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.75),ViewGroup.LayoutParams.WRAP_CONTENT));
            row_descuento.setOrientation(LinearLayout.HORIZONTAL);
            container_text.addView(row_descuento);

            UtilsCampaignVoucher.getViewDescuent(context,modulo_Generico,products_item.getid(),"CATALOG_PRODUCT_DISCOUNT_BACKGROUND_IMAGE"
                    ,"CATALOG_PRODUCT_DISCOUNT_FONT",precio_formateado,row_descuento,Utils.getTamanioMargenTemplateDoublePorcent(context),
                    products_item,"PRODUCT_PRICE_WITHOUT_DISCOUNT_FONT", id_voucher, Text_Nombre_precio, precio_formateo_bbdd);

        }

        RelativeLayoutContainer.addView(Layout_Principal);


        /*
            METADATA TAGS ROOMSERVICES
         */

        JSONObject object_1 = new JSONObject();

        // The tag is a JSON string with tipo and id_objeto; CargarDetalleCategoriaCatalog parses
        // it back, so both sides must keep these key names.
        try {

            //ID DEL OBECTO
            object_1.put("tipo",tipo);
            object_1.put("id_objeto",id_obj);

            Layout_Principal.setTag(object_1.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // CLICK LISTENER SOBRE EL TEXTO PARA IR A DETALLE
        Layout_Principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CargarDetalleCategoriaCatalog(view);



            }
        });

        return RelativeLayoutContainer;
    }


    /**
     * Opens the detail screen for a tapped row. It writes the gallery position into the current
     * navigation entry first, so onCreateView restores the same page when the user comes back.
     */
    public static void CargarDetalleCategoriaCatalog(View v){

        try {

            Navegacion nav;

            Almacen_Navegacion.agnadeParametroUltimaNavegacion("current_position_gallery",String.valueOf(current_position_gallery));

            // Fails with an exception, caught below, if the view has no tag or its JSON lacks
            // either key; in that case no navigation happens.
            JSONObject json_main = new JSONObject(v.getTag().toString());
            int tipo = json_main.getInt("tipo");
            int id_obj = json_main.getInt("id_objeto");

        /*
            PREPARO MODELO DESTINO NAVEGACION
         */
            TreeMap<String,String> hit_callback_container = new TreeMap<String,String>();
            hit_callback_container.put("module",String.valueOf(id_modulo));
            hit_callback_container.put("item",String.valueOf(id_item));
            hit_callback_container.put("map",String.valueOf(0));

            hit_callback_container.put("tipo",String.valueOf(tipo));
            hit_callback_container.put("id_objeto",String.valueOf(id_obj));
            hit_callback_container.put("turn","");
            hit_callback_container.put("name","");
            // Each parameter goes in as a string, because Navegacion parameters are read back as
            // strings and parsed with Integer.valueOf.
            hit_callback_container.put("view",RoomServicesCatalogDialogFragment.Tipo_Screem_Catalog+"");
            hit_callback_container.put("viene_desde_roomservice_selector", "");


            // id_voucher starts at -1 in onCreateView, so this key is added unless the stored
            // voucher parameter was 0.
            if(id_voucher !=0){
                hit_callback_container.put("voucher",String.valueOf(id_voucher));
            }

            nav = new Navegacion(65,0,hit_callback_container);

        /*
            NAVEGACION TAB MENU MANAGER
         */

            Almacen_Navegacion.Aniadir_Elemento(nav);
            // The entry is added to the navigation store before the screen is shown, and both use
            // the same id 65.
            ManagerInterno.show(65,MenuManager.getMeFragmentManager(),10,0,String.valueOf(65));

        }catch (Exception ex){

            ex.printStackTrace();

        }

    }

    // CALLBACK ROOM SERVICES -> BITMAP MASCARA GALLERY
    @Override
    public void resultBitmap(Bitmap resultBitmap, String source_id) {

        Logger.debugSR1_Full("CATALOGO", "bitmap en result es: " + resultBitmap, "");

        Bitmap_Mask = resultBitmap;
        Cargar_Info_Template_SR1();

    }


    // CREO LOS VIEWS QUE CAMBIAN AL CAMBIAR EL FILTRO
    public static void LoadInfoByCategory(int posicion){

        try {

            // ELIMINO VIEW ANTERIOR
            Radio_Group.removeAllViews();

            // FILTRO SEGUN CATEGORIA
            Utils.arrAsyncTask.add(
                    new FragmentProductsCombosList.CargandoInfoCategroy().execute(posicion));


        }catch (Exception ex){}


    }

    /**
     * Builds a thin bar of w by h pixels with equal side margins and a background image; the rows
     * use it between entries with a height of 0.2% of the screen.
     */
    public static View CargarBarraSeparatoria(Context context,int w,int h,int margen_horizontal){

        //Cargar Barra separatoria
        LinearLayout Barra = new LinearLayout(context);
        LinearLayout.LayoutParams lp_Barra = new LinearLayout.LayoutParams(w, h);
        lp_Barra.setMargins(margen_horizontal, 0, margen_horizontal, 0);
        Barra.setGravity(Gravity.CENTER);
        Barra.setLayoutParams(lp_Barra);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Barra, 2, "SEPARATION_LINES_PRODUCTS_ROOM_SERVICE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe())
                , w, h, 0, 0);

        return Barra;
    }



    /*
        CLASE PARA CARGAR LA INFO DE SELECCION DE CATEGORIA
     */


    public static class CargandoInfoCategroy extends AsyncTask<Integer, Void, View> {

        @Override
        protected void onPreExecute() {



        }

        /**
         * params[0] is the gallery position, used as an index into arr_categorias.
         */
        protected View doInBackground(Integer... params) {

            LinearLayout Layout_general = new LinearLayout(context);
            LinearLayout.LayoutParams lp_Layout_general = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_general.setOrientation(LinearLayout.VERTICAL);
            Layout_general.setLayoutParams(lp_Layout_general);


            try {

                TemplateType.getTamanioFilasListados(context);
                margen = Utils.getTamanioMargenTemplate(context);

                int id_category_filter = 0;
                int categoria_item_temp = 0;
                Product_Categories_Item product_categories_item_temp = null;
                String category_name_temp = "";

                // With a category voucher filter the category id comes from the voucher;
                // arr_categorias is not loaded in that case, so the name usually stays "".
                if(category_filtro_voucher !=0){
                    id_category_filter = category_filtro_voucher;
                    if(arr_categorias != null)
                        category_name_temp = arr_categorias.get(params[0]).getcategory_name();
                }else{

                    // OBTENGO CATEGORIA ACTUAL
                    product_categories_item_temp = arr_categorias.get(params[0]);
                    id_category_filter = product_categories_item_temp.getid();
                    category_name_temp = product_categories_item_temp.getcategory_name();
                }


                // Reports the category name as a screen event before the rows are built.
                Gestion_Eventos.sendEventFirebaseScreen(context,category_name_temp,"categoryPage",true);



                // A null arr_productos throws here, the catch swallows it, and an empty layout is
                // returned.
                for(int i1=0;i1<arr_productos.size();i1++){
                    Products_Item products_item_temp1 =  arr_productos.get(i1);

                    // A product voucher filter takes precedence over the category: only the
                    // matching product gets a row and the loop stops at the first match.
                    if(product_filtro_voucher !=0){

                        if(product_filtro_voucher ==products_item_temp1.getid()){

                            Layout_general.addView(Obtener_Fila(context, products_item_temp1, 1));
                            Layout_general.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.002), 0));
                            break;
                        }
                    }else{

                        categoria_item_temp = products_item_temp1.getid_category();

                        // Without a product filter every product whose category id equals the
                        // filter gets a row followed by a separator.
                        if(id_category_filter == categoria_item_temp){

                            Layout_general.addView(Obtener_Fila(context, products_item_temp1, 1));
                            Layout_general.addView(CargarBarraSeparatoria(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.002), 0));
                        }

                    }



                }


            } catch (Exception ex) {




            }


            return Layout_general;

        }

        @Override
        protected void onPostExecute(final View views) {

            // Only template 4 has Radio_Group; for other templates the built rows are dropped.
            if (id_Template == 4) {

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    public void run() {

                        try {

                            // Clears again because another task started by a page change may have
                            // added rows since LoadInfoByCategory cleared them.
                            Radio_Group.removeAllViews();
                            Radio_Group.addView(views);


                        }catch (Exception ex){

                        }

                    }
                });

            }

        }
    }


    /*
        CLASE PARA CARGAR LA INFO EN SEGUNDO PLANO
     */

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {


        }

        /**
         * Pinta en el layout principal los datos cargados segun el template
         */
        protected void onPostExecute(Boolean resultado) {


            switch (id_Template){

                case 4:

                    try {

                        // A map value of 1 shows the location icon on the right of the nav bar.
                        if(Hay_mapa==1)
                            Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");

                        try{
                            // Shows the module title, or the app logo when modulo_Generico is null
                            // because loading failed.
                            Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.gettitulo());
                        }catch (Exception ex){

                            Gestion_Nav_Bar.LoadLogoApp();
                        }

                        // DATOS INICIALES PARA TEMPLATE ROOM SERVICES

                        Linear_Fondo_Gallery.removeAllViewsInLayout();

                        // PINTO DATA GALLERY
                        if(category_filtro_voucher!=0){

                            Cargar_Info_Template_SR1();
                        }else{


                            // The height is set before Cargar_Info_Template_SR1 is queued, so the
                            // gallery container has room when the pager is added.
                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LinearLayout.LayoutParams paramss = new LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.FILL_PARENT, altura_vista_slider);
                                    Linear_Fondo_Gallery.setLayoutParams(paramss);
                                }
                            });

                            MenuManager.getMe().runOnUiThread(new Runnable() {
                                public void run() {

                                    Cargar_Info_Template_SR1();
                                }
                            });
                        }




                    }catch (Exception e){



                    }

                    break;

                case 5:

                   try{

                       MenuManager.getMe().runOnUiThread(new Runnable() {
                           @Override
                           public void run() {

                              // Template 5 draws everything through Gestion_View_Lobby from the
                              // loaded lists, currency and module.
                              Gestion_View_Lobby.Load_View_Lobby_Catalogo_Container_Info(context, Layout_Fondo, arr_categorias, arr_productos, id_modulo, id_item, currency, symbol,modulo_Generico);

                           }
                       });

                   }catch (Exception ex){

                   }

            }

        }

        /**
         * Carga en segundo plano los datos del item del modulo
         */
        @Override
        protected Boolean doInBackground(Integer... arg) {

            try {

                // 0 -> ID MODULO
                // 1 -> ID ITEM


                /*
                    INFO ITEM MODULO:
                         - INFO MODULO
                         - ARRAY CATEGORIAS
                         - ARRAY PRODUCTOS
                         - ARRAY COMBOS ITEMS
                 */

                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg[0], arg[1], context, null, null);

                try {

                    AnalyticsUtils.setScreenAnalytics("Catalog - "+modulo_Generico.getTitulo_analytics(),context, true);

                }catch (Exception e){}

                // MONEDA DEL MODULO
                currency = modulo_Generico.getcurrency();

                try{
                    // Turns the module's currency id into its display symbol.
                    symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,String.valueOf(currency)).getsymbol();

                    if(symbol==null)
                        symbol = "";
                }catch (Exception ex){

                    symbol="";
                }


                /*

                        ARRAYLIST ---> CATEGORIAS
                 */

                if (category_filtro_voucher ==0)
                    arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(arg[0], arg[1],context);

                /*

                        ARRAYLIST ---> PRODUCTOS
                 */

                arr_productos = Funciones_Utilidades.Obtener_Products_Item(arg[0], arg[1], context);


                /*

                        ARRAYLIST ---> COMBOS
                 */

                arr_combos =   Funciones_Utilidades.Obtener_Combos_Items(arg[0], arg[1], context);





            } catch (Exception e) {


            }

            return true;
        }
    }

    // Permite el deslizamiento del selector y bloqueo de bajada
    private static class Pintar_Gallery extends AsyncTask<ArrayList<Product_Categories_Item>, Void, View> {

        public Pintar_Gallery() {



        }

        protected void onPostExecute(final View vista_Gallery) {

            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {

                // The pager inside vista_Gallery is found by
                // Identificador_View_ViewPager_Catalogo, so ViewGalleryRoomServices must give it
                // that id.
                Linear_Fondo_Gallery.addView(vista_Gallery);

                ViewPager viewpa = (ViewPager) MenuManager.getMe().findViewById(Identificador_View_ViewPager_Catalogo);
                viewpa.setCurrentItem(current_position_gallery);

                // On down and move the scroll view is told not to intercept, so horizontal swipes
                // stay with the pager; on up it may intercept again. Returning false lets the
                // pager still handle these events, while returning true for other actions keeps
                // them from the pager's own handler.
                viewpa.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // Disallow ScrollView to intercept touch events.
                                ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                return false;

                            case MotionEvent.ACTION_UP:
                                // Allow ScrollView to intercept touch events.
                                ScrollView_General.requestDisallowInterceptTouchEvent(false);
                                return false;

                            case MotionEvent.ACTION_MOVE:
                                ScrollView_General.requestDisallowInterceptTouchEvent(true);
                                return false;

                            default:
                                return true;
                        }
                    }
                });

                viewpa.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int arg0) {
                    }

                    public void onPageScrolled(int arg0, float arg1,
                                               int arg2) {

                    }

                    // LoadInfoByCategory gets the new position directly, so it does not depend on
                    // current_position_gallery being updated first.
                    public void onPageSelected(int pos) {

                        // ACTUALIZO FILTRO CATEGORIAS

                        LoadInfoByCategory(pos);

                        try {

                            JSONObject json_main;
                            // The gallery view's tag holds the JSON that
                            // repinta_fondo_seleccionado uses to repaint the selected page's
                            // background.
                            json_main = new JSONObject(vista_Gallery.getTag().toString());
                            int tipo = pos;
                            // Keeping the position here lets a row tap store it in navigation and
                            // lets a later rebuild reopen the same page.
                            current_position_gallery = tipo;
                            UtilsElementInterfaces.repinta_fondo_seleccionado(tipo, json_main);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } catch (Exception ex) {
            }
                }
            });

        }


        /**
         * Returns null if the builder throws; onPostExecute then fails on addView inside its try
         * and no gallery is shown.
         */
        protected View doInBackground(ArrayList<Product_Categories_Item>... params) {

            View Vista_Gallery = null;

            try {

                // Uses the device width, altura_slider, margen_vista_slider and the pager id from
                // onCreateView, and starts on current_position_gallery.
                Vista_Gallery = UtilsElementInterfaces.ViewGalleryRoomServices(Bitmap_Mask, MenuManager.getMe(),
                        Utils.getWidthDevice(MenuManager.getMe()), altura_slider,
                        params[0],
                        margen_vista_slider,
                        Identificador_View_ViewPager_Catalogo
                ,current_position_gallery);

            } catch (Exception ex) {

            }

            return Vista_Gallery;
        }

        @Override
        protected void onPreExecute() {

        }
    }







}
