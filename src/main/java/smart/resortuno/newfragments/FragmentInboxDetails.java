/*
 * Shows the detail screen for one inbox alert, building its whole view tree in code and keeping
 * every widget and all screen state in static fields. onCreateView picks a layout builder by
 * template id (4 or 7), reads id_alert and id_notification from the last navigation entry, and
 * starts CargandoInfoSegundoPlano. That task loads the alert list off the UI thread and finds the
 * alert by id. Its onPostExecute then fills the widgets with the matching Cargar_Info_Template_*
 * method and adds action buttons; for module 23 with item type 8 it redirects elsewhere instead,
 * and when no alert was found it shows menu fragment 20. A builder must run before its filler,
 * because the filler writes into the static widgets the builder created; onDestroy nulls them
 * again.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

/**
 * Implements TabButtonControl so the shared tab bar can route back, next and option presses to
 * this screen.
 */
public class FragmentInboxDetails extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Receives the alert description through Pon_Atributos_texto_Full in both fillers, so the
     * visible body text lives here rather than in TextView_Descripcion_Item.
     */
    static TextView TextView_Name_Item;
    /**
     * Styled by the fillers but given no text here; it is passed to the View_ActionButton_Inbox
     * button builders.
     */
    static TextView TextView_Descripcion_Item;
    /**
     * Title strip drawn over the bottom of the header image; it also gets the decoration image as
     * its background.
     */
    static TextView TextView_Titulo_Item;

    /**
     * Taken from the container in onCreateView and read by the static fillers and the background
     * task; onDestroy clears it.
     */
    static Context context;

    /**
     * Target that the alert's button leads to, resolved by getObjectFromAlert and handed to the
     * action button builders; it is null when nothing matches.
     */
    static Object objeto;

    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;

    /**
     * Passed as arguments when the background task starts.
     */
    static int id_modulo, id_item, id_voucher;
    static Campaign campaign;
    static Voucher voucher;
    /**
     * Alert id read from the navigation parameters; doInBackground uses it to pick the alert out
     * of arr_alerts.
     */
    static String id_alert = "";
    static String id_notification = "";
    /**
     * Loaded alert; set in doInBackground and read by both fillers and by onPostExecute, all of
     * which call methods on it, so they may only run once it is non-null.
     */
    static Alert alerta;

    static LinearLayout Layout_Button_Menu;
    /**
     * Container at the bottom of the layout; onPostExecute adds the action buttons to it.
     */
    static LinearLayout Layout_Inferior_Botones;
    static ScrollView ScrollView_General;

    /**
     * Text padding for the fillers; onPostExecute sets it before either filler runs.
     */
    static int margen;

    /**
     * Header image; tapping it opens the alert's image gallery.
     */
    static CacheImageView ImageView_Principal_Destacada; //Imagen destacada del inbox
    static CacheImageView ImageView_Play_Youtube; //Icono de play de youtube


    static int Hay_mapa;


    /**
     * Last tree returned by a builder; CargarTemplate returns it and onDestroy releases its
     * drawables.
     */
    static View view;
    /**
     * Read from TemplateType in onCreateView; the same value picks the builder there and the
     * filler in onPostExecute, so both always match.
     */
    static int id_Template;

    static String symbol = "";


    /**
     * Full alert list returned by FuncionesUserSync.getAlerts, searched by id in doInBackground.
     */
    static ArrayList<Alert> arr_alerts;


    //************************************
    //INICIO  Metodos basicos fragmento
    //************************************
    @Override
    public void onDestroy(){
        super.onDestroy();
        try {

            // Drawables are released while view still points at the tree. The static references
            // are then nulled so no widget or context outlives the fragment; if an earlier call
            // throws, the catch skips the remaining nulls.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view=null;
            Layout_Fondo=null;
            Layout_FondoPanel=null;
            Layout_FondoPanelMargin=null;
            Layout_Button_Menu=null;
            Layout_Inferior_Botones=null;
            ScrollView_General=null;
            TextView_Name_Item=null;
            TextView_Descripcion_Item=null;
            TextView_Titulo_Item=null;
            ImageView_Principal_Destacada=null;
            ImageView_Play_Youtube=null;
            context=null;

            System.gc();
        }catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Must be set before CargarTemplate, and it is read again in onPostExecute to choose the
        // filler.
        id_Template= TemplateType.getTemplateEstablishment();

        //Y hacemos el infate
        View v=CargarTemplate( container, id_Template);

        // The builders take their own context from the container; this static copy is what the
        // fillers and the task use later.
        context=container.getContext();
        ManagerInterno.setCurrentView(212);

        //Meto la parte en segundo plano
        try {
            // Screen parameters come from the top of the navigation stack. When it is empty no
            // task starts, and the widgets stay as built with no alert content.
            if (  Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null) {


                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // The value is compared with the alert ids in the background task; an id that
                // matches nothing leaves alerta null.
                id_alert = nav.Obtener_Parametro("id_alert");
                try {
                    // Own try block, so a failure here is only logged as ERR_ALERT 0 and the alert
                    // still loads.
                    id_notification = nav.Obtener_Parametro("id_notification");
                }catch (Exception e){
                    Logger.debugSR1_Basic("ERR_ALERT","0");
                    e.printStackTrace();
                }


                // doInBackground runs on a worker thread; onPostExecute then runs on the UI
                // thread, where all the widget work happens.
                new CargandoInfoSegundoPlano().execute(id_modulo, id_item);

            }
        }catch (Exception e){
            e.printStackTrace();
            Logger.debugSR1_Basic("ERR_ALERT","1");


        }


        try {

            if ((Utils.checkStr(id_notification))) {
                if (id_notification.equals("-1")) {
                }
            }
        }catch (Exception e){
            Logger.debugSR1_Basic("ERR_ALERT","2");
        }





        return v;
    }


    @Override
    public void backTabButtonAction(){
        try {

            // Pops back to the previous navigation entry; any exception is swallowed, so a press
            // with nothing to go back to does nothing.
            Almacen_Navegacion.Back_Navegation_View();

        }catch (Exception e){

        }


    }

    @Override
    public void nextTabButtonAction(){

    }


    @Override
    public void optionTabButtonAction(String key,int id_des) {

        // Calling equals on key means a null key throws here.
        if (key.equals("alert_dialog")) {
        }

    }

    //************************************
    //FIN  Metodos basicos fragmento
    //************************************

    public static View CargarTemplate(ViewGroup container,int id_Template)
    {
        // Only ids 4 and 7 build anything. Any other id, or a builder that throws, leaves view
        // unchanged, so the previous tree or null is returned.
        switch (id_Template){
            //Plantilla SR1
            case 4:

                try {
                    view=Cargar_Template_SR1(container);
                } catch (Exception e) {
                }


                break;

            //Plantilla parques
            case 7:

                try {
                    view = Cargar_Template_Parques(container);
                } catch (Exception e) {
                }


                break;

        }

        return view;
    }



    /**
     * The root RelativeLayout holds a button bar pinned to the bottom and, above it, a scrolling
     * column. The column has a header (image, play icon, title strip) followed by the button menu,
     * name and description rows. Each widget is stored in its static field for the filler.
     */
    public static View Cargar_Template_SR1(ViewGroup container)
    {
        Context context = container.getContext();


        RelativeLayout Layout_contenedor = new RelativeLayout(context);
        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_contenedor.setLayoutParams(params);

        // An empty listener still makes the root clickable, so taps on blank areas are consumed by
        // this screen instead of reaching views behind it.
        Layout_contenedor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });


        //Vamos a meter un scroll para poder hacernos del padre del scroll
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams scrollViewParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(scrollViewParams);
        // The scroll bar is hidden; scrolling still works.
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);

        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(paramsLinear);

        int heightDevice=Utils.getHeightDevice(context);

        int ancho=Utils.getWidthDevice(context);


        // Sets the column to at least 90% of the screen height, for example 1800 px on a 2000 px
        // screen, so short alerts still fill the page.
        Layout_Fondo.setMinimumHeight((int)(heightDevice*0.9));
        //Metemos la foto del articulo
        RelativeLayout Layout_principal = new RelativeLayout(context);



        // The header is 35% of the screen height, which is 700 px on a 2000 px screen.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(heightDevice*0.35)

        );
        Layout_principal.setLayoutParams(params);
        Layout_Fondo.addView(Layout_principal);

        //Metemos la imagen principal
        ImageView_Principal_Destacada = new CacheImageView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        ImageView_Principal_Destacada.setLayoutParams(params);
        Layout_principal.addView(ImageView_Principal_Destacada);


        //Metemos el play de youtube si lo hubiere

        int margenPorcentajeVertical=(int)(heightDevice*0.35)-Utils.getTamanioFaldonGeneric();

        // This overlay is as tall as the header minus the Utils.getTamanioFaldonGeneric() strip
        // and is aligned to the top, so the centred play icon sits above the bottom band; for
        // example, a 700 px header with a 100 px strip gives 600 px.
        LinearLayout Layout_aux = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                margenPorcentajeVertical );
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_aux.setLayoutParams(params);
        Layout_aux.setGravity(Gravity.CENTER);
        Layout_principal.addView(Layout_aux);

        ImageView_Play_Youtube = new CacheImageView(context);
        // The play icon is a square 20% of the screen width, for example 216 px on a 1080 px wide
        // screen.
        ImageView_Play_Youtube.setLayoutParams(new LinearLayout.LayoutParams((int)(ancho*0.2), (int)(ancho*0.2)));
        ImageView_Play_Youtube.setAdjustViewBounds(true);

        // Hidden until the filler finds a non-empty video URL.
        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
        Layout_aux.addView(ImageView_Play_Youtube);


        //Metemos el titulo del articulo (Encima de la imagen)
        TextView_Titulo_Item = new TextView(context);
        // The title strip is 10% of the screen height, aligned to the bottom of the header. It is
        // added after the image, so it draws on top of it.
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(heightDevice*0.1)
        );

        (params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        TextView_Titulo_Item.setLayoutParams(params);

        Layout_principal.addView(TextView_Titulo_Item);


        RelativeLayout Layout_secondary = new RelativeLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_secondary.setLayoutParams(params);
        Layout_Fondo.addView(Layout_secondary);

        LinearLayout Layout_items = new LinearLayout(context);
        paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_items.setOrientation(LinearLayout.VERTICAL);
        Layout_items.setLayoutParams(paramsLinear);
        Layout_secondary.addView(Layout_items);

        //Metemos un layout para meter debajo los elementos del boton
        Layout_Button_Menu = new LinearLayout(context);
        paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(paramsLinear);
        // The button menu row comes first in the items column, above the name and description.
        Layout_items.addView(Layout_Button_Menu);

        //Metemos el Nombre del item_category
        TextView_Name_Item = new TextView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        TextView_Name_Item.setLayoutParams(params);
        Layout_items.addView(TextView_Name_Item);


        //Metemos la description
        TextView_Descripcion_Item = new TextView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        TextView_Descripcion_Item.setLayoutParams(params);
        Layout_items.addView(TextView_Descripcion_Item);


        ScrollView_General.addView(Layout_Fondo);


        //Aqui metemos el contenedor de los botones
        RelativeLayout Layout_inferior = new RelativeLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        //para poder referenciar a esta altura para poner el reediado que llama desde la propia peticion hacia abajo
        int id_inferior=Utils.getNumberId();
        // The id lets the scroll container be positioned ABOVE this bar through a RelativeLayout
        // rule.
        Layout_inferior.setId(id_inferior);
        // Pinned to the bottom of the root and outside the ScrollView, so the action buttons stay
        // visible while the content scrolls.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        Layout_inferior.setLayoutParams(params);
        Layout_contenedor.addView(Layout_inferior);

        Layout_inferior.setBackgroundColor(Color.CYAN);

        Layout_Inferior_Botones = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(params);
        Layout_inferior.addView(Layout_Inferior_Botones);



        // Fills the space above the bottom bar and holds the ScrollView, so the content scrolls
        // only in the area the buttons leave free.
        LinearLayout Layout_contenedor_aux = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        (params).addRule(RelativeLayout.ABOVE,id_inferior);
        Layout_contenedor_aux.setLayoutParams(params);
        Layout_contenedor.addView(Layout_contenedor_aux);

        Layout_contenedor_aux.addView(ScrollView_General);

        return Layout_contenedor;
    }




    /**
     * Reads context, alerta and margen and writes into the static widgets, so it must run after
     * Cargar_Template_SR1 and after alerta has been loaded.
     */
    @SuppressWarnings("deprecation")
    public static void Cargar_Info_Template_SR1() {
        // Side padding for the description; margen from onPostExecute is used for the top and
        // bottom.
        int margen_icono=Utils.getTamanioMargenTemplatePorcent(context);
        //Aplicamos Estilos a los textos
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen,0,0,0);

        // Gives TextView_Descripcion_Item the same font key that the name row receives below, so
        // the two rows look alike.
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                TextView_Descripcion_Item, 4, Gravity.LEFT|Gravity.TOP, margen_icono,margen,margen_icono,margen);



        //La decoracion
        String tamaño_imagen= Utils.getTamanioImageDownload(1,context);
        // The decoration image for the title strip is requested at the strip's current measured
        // size.
        Funciones_Utilidades.Obtener_Image_Template(context,TextView_Titulo_Item, 4,
                "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", tamaño_imagen, TextView_Titulo_Item.getWidth(),TextView_Titulo_Item.getHeight(),0,0);

        //El fondo
        tamaño_imagen= Utils.getTamanioImageDownload(1,context);

        // The screen background is requested at the full device size.
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo, 2,
                "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", tamaño_imagen, Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);



        // Only the first image id is shown; a null or empty image list leaves the header without
        // an image.
        if ((alerta.getimages() != null)&&(alerta.getimages().size()>0)) {
            ImageView_Principal_Destacada.setImageById(context,String.valueOf(alerta.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(), 0,true,6,2, 0, 6, 0);
        }
        //Cargamos la description
        String description=alerta.getDescription();

        // The description text is written into TextView_Name_Item, styled with the description
        // font key.
        Funciones_Utilidades.Pon_Atributos_texto_Full(description, context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                 TextView_Name_Item, 4, Gravity.LEFT|Gravity.TOP, margen_icono,margen,margen_icono,margen);



        // Type 1 means no redirect button, so no target object is looked up; any other value
        // resolves one through getObjectFromAlert.
        int boton_con_redireccion = alerta.getType(); // type: el mensaje es simple o abre un dialogo; 2, el alert muestra un boton con el que puedes ir a un item o categoria


        // These names cross over: service id goes to id_item_redir, CMS module to id_modulo_redir
        // and item id to id_module_redir, which matches the order getObjectFromAlert expects.
        int id_item_redir = alerta.getServiceId();
        int id_modulo_redir = alerta.getCmsModule();
        int id_module_redir = alerta.getItemId();


        int id_module_type_redir = alerta.getItemType();

        Log.i("testin app4","datos alerta: "+id_module_type_redir+" _ "+id_module_redir+" _"+id_modulo_redir+"_"+id_item_redir);
        if ((boton_con_redireccion != 1)) {
            Log.i("testin app4", "con boton " + boton_con_redireccion);

            objeto = getObjectFromAlert(id_module_type_redir,id_module_redir,id_modulo_redir,id_item_redir);


        } else {
            Log.i("testin app4", "sin boton " + boton_con_redireccion);

        }



        TextView_Titulo_Item.setText(alerta.getTitle());

        // Reset on every fill, so the icon appears only for an alert that has its own video.
        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);




        String url_to_load=alerta.getAlertVideoUrl();

        // A null or empty URL keeps the icon hidden. Otherwise it is shown, made clickable and
        // wired to the video by LoadPlayYoutube.
        if ((url_to_load!=null)&&(url_to_load.length()>0)){
            ImageView_Play_Youtube.setVisibility(View.VISIBLE);
            ImageView_Play_Youtube.setClickable(true);
            FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube,url_to_load);
        }


        // A tap pushes a navigation entry for screen 62 with start position 0 and the alert's
        // images as JSON, then shows that screen; it reads alerta when tapped, not when wired.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                TreeMap<String, String> datosBundle = new TreeMap<String, String>();
                datosBundle.put("position", String.valueOf(0));
                datosBundle.put("json", Funciones_Utilidades.GetJSONtoArrayList(alerta.getimagesString()));
                datosBundle.put("bbdd", String.valueOf(0));




                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, datosBundle));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));


            }

        });
    }




    /**
     * The item type picks the data source. Types 1 and 2 resolve nothing, type 3 is a generic
     * module item, 4 is a combo, 5 a product and 6 a product category, and any other value gives
     * null.
     */
    static Object getObjectFromAlert(int id_module_type_redir,int id_module_redir, int id_modulo_redir,int id_item_redir){
        Object objeto_aux=null;

        if ((id_module_type_redir==1)||(id_module_type_redir==2)){
            //POR AHORA EN CONCRETO ESO NO NOS APLICA

        }
        else if (id_module_type_redir==3){

            // Type 3 is a direct lookup of item id_module_redir in module id_modulo_redir; no list
            // is searched.
            objeto_aux=Funciones_Utilidades.Obtener_Item_Modulo(id_modulo_redir,id_module_redir,context,null,null);

        }
        else if (id_module_type_redir==4){
            // For the list types the list is fetched for the module and service id, then searched
            // for the entry whose id equals the alert's item id; the first match wins.
            ArrayList<Combos_Items> arr_combos= Funciones_Utilidades.Obtener_Combos_Items(id_modulo_redir,id_item_redir,context);
            for (int g=0;g<arr_combos.size();g++){
                if (id_module_redir==arr_combos.get(g).getid()){
                    objeto_aux=arr_combos.get(g);
                    break;
                }
            }

        }
        else if (id_module_type_redir==5){

            // Example: type 5 with item id 42 returns the product whose getid() is 42. It returns
            // as soon as it is found; with no match the loop ends and null is returned.
            ArrayList<Products_Item> arr=Funciones_Utilidades.Obtener_Products_Item(id_modulo_redir,id_item_redir,context);
            for (int g=0;g<arr.size();g++){
                if (id_module_redir==arr.get(g).getid()){
                    objeto_aux=arr.get(g);

                    Log.i("name productitem",arr.get(g).getName()+" _");
                    return objeto_aux;
                }
            }
            Log.i("name productitem","no lo pilla");

        }
        else if (id_module_type_redir==6){

            // Same search over product categories; no match leaves null.
            ArrayList<Product_Categories_Item> arr_category= Funciones_Utilidades.ObtenerProductCategorias_Modulo(id_modulo_redir,id_item_redir,context);
            for (int g=0;g<arr_category.size();g++){
                if (id_module_redir==arr_category.get(g).getid()){
                    objeto_aux=arr_category.get(g);
                    break;
                }
            }

        }

        return objeto_aux;
    }


    /**
     * The root is a vertical LinearLayout that nests a panel inset from the screen edges, an inner
     * panel, the ScrollView and the content column. Unlike SR1, the button bar is part of the
     * scrolled column. The widgets are stored in the same static fields as in SR1.
     */
    public static View Cargar_Template_Parques(ViewGroup container)
    {
        Context context = container.getContext();



        LinearLayout Layout_contenedor = new LinearLayout(context);
        Layout_contenedor.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        ));
        Layout_contenedor.setOrientation(LinearLayout.VERTICAL);
        Layout_contenedor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });

        //Ponemos el fondo que será un fill parent y un alto del 100%
        Layout_FondoPanel = new LinearLayout(context);

        // The horizontal margin is used for left and right, the vertical one for the top only, so
        // the panel runs down to the bottom edge.
        int margenAncho=Utils.getTamanioMargenWidthParksPanel(context);
        int altoPantalla=Utils.getTamanioMargenHeightParksPanel(context);

        Layout_FondoPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        (((LinearLayout.LayoutParams)Layout_FondoPanel.getLayoutParams())).setMargins(margenAncho,altoPantalla,margenAncho,0);

        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        //Ponemos el subpanel donde iran los componentes
        Layout_FondoPanelMargin = new LinearLayout(context);
        Layout_FondoPanelMargin.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);


        //Vamos a meter un scroll para poder hacernos del padre del scroll
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams scrollViewParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(scrollViewParams);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);

        LinearLayout.LayoutParams paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(paramsLinear);


        int heightDevice=Utils.getHeightDevice(context);


        // The minimum height is 78% of the screen height, for example 1560 px on a 2000 px screen.
        Layout_Fondo.setMinimumHeight((int)(heightDevice*0.78));


        //Metemos la foto del articulo
        RelativeLayout Layout_principal = new RelativeLayout(context);


        RelativeLayout.LayoutParams params;
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int)(heightDevice*0.35)

        );


        Layout_principal.setLayoutParams(params);
        Layout_Fondo.addView(Layout_principal);

        //Metemos la imagen principal
        ImageView_Principal_Destacada = new CacheImageView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );



        // The header image is inset by the same margin on all four sides, so the panel shows
        // around it.
        params.setMargins(Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context));

        ImageView_Principal_Destacada.setLayoutParams(params);
        Layout_principal.addView(ImageView_Principal_Destacada);


        int margenPorcentajeVertical=(int)(heightDevice*0.35)-Utils.getTamanioFaldonGeneric();

        LinearLayout Layout_aux = new LinearLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                margenPorcentajeVertical );
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_aux.setLayoutParams(params);
        Layout_aux.setGravity(Gravity.CENTER);
        Layout_principal.addView(Layout_aux);


        //Metemos el titulo del articulo (Encima de la imagen)
        TextView_Titulo_Item = new TextView(context);
        // The title is 90% of the panel width and 15% of the screen height, for example 900 x 300
        // px for a 1000 px panel on a 2000 px screen.
        params = new RelativeLayout.LayoutParams(
                (int)((Utils.getWidthPanelMap(context))*0.9),
                (int)(heightDevice*0.15)
        );

        (params).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        TextView_Titulo_Item.setLayoutParams(params);

        Layout_principal.addView(TextView_Titulo_Item);


        RelativeLayout Layout_secondary = new RelativeLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_secondary.setLayoutParams(params);
        Layout_Fondo.addView(Layout_secondary);

        LinearLayout Layout_items = new LinearLayout(context);
        paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_items.setOrientation(LinearLayout.VERTICAL);
        Layout_items.setLayoutParams(paramsLinear);
        Layout_secondary.addView(Layout_items);

        //Metemos un layout para meter debajo los elementos del boton
        Layout_Button_Menu = new LinearLayout(context);
        paramsLinear = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(paramsLinear);
        Layout_items.addView(Layout_Button_Menu);

        //Metemos el Nombre del item_category
        TextView_Name_Item = new TextView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        TextView_Name_Item.setLayoutParams(params);
        Layout_items.addView(TextView_Name_Item);


        //Metemos la description
        TextView_Descripcion_Item = new TextView(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        TextView_Descripcion_Item.setLayoutParams(params);
        Layout_items.addView(TextView_Descripcion_Item);

        ScrollView_General.addView(Layout_Fondo);

        RelativeLayout Layout_inferior = new RelativeLayout(context);

        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        //para poder referenciar a esta altura para poner el reediado que llama desde la propia peticion hacia abajo
        int id_inferior=Utils.getNumberId();
        Layout_inferior.setId(id_inferior);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


        Layout_inferior.setLayoutParams(params);
        // Added to the end of the content column, so the action buttons come after the description
        // and scroll with it.
        Layout_Fondo.addView(Layout_inferior);

        Layout_Inferior_Botones = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(params);
        Layout_inferior.addView(Layout_Inferior_Botones);



        LinearLayout Layout_contenedor_aux = new LinearLayout(context);
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );
        Layout_contenedor_aux.setLayoutParams(params);
        Layout_contenedor.addView(Layout_contenedor_aux);




        // Nesting from the inside out: ScrollView, inner panel, outer panel with its margins, then
        // the auxiliary layout in the root.
        Layout_FondoPanelMargin.addView(ScrollView_General);
        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        Layout_contenedor_aux.addView(Layout_FondoPanel);




        return Layout_contenedor;
    }




    /**
     * Like the SR1 filler it needs the Parques builder to have run and alerta and margen to be
     * set. It also paints the panel and whole-screen backgrounds, and it has no video handling.
     */
    @SuppressWarnings("deprecation")
    public static void Cargar_Info_Template_Parques() {

        // The panel background is requested at the panel map size, not the device size.
        int heightDevice=Utils.getHeightPanelMap(context);
        int width=Utils.getWidthPanelMap(context);
        //cargamos la imagen de fondo del panel que arropa a todos los items del inbox
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2,
                "INBOX_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), width, heightDevice, 0, 0);


        //Cargamos el fondo general de la aplicacion
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");

        int margen_icono=Utils.getTamanioMargenTemplatePorcent(context);
        //Aplicamos Estilos a los textos
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                TextView_Titulo_Item, 4, Gravity.CENTER_VERTICAL,margen,0,margen,0);

        //Aplicamos el estilo en el texto principal
        Funciones_Utilidades.Pon_Atributos_texto(context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                TextView_Descripcion_Item, 4, Gravity.LEFT|Gravity.TOP, margen_icono,margen,margen_icono,margen);


        //La decoracion
        String tamaño_imagen= Utils.getTamanioImageDownload(1,context);
        Funciones_Utilidades.Obtener_Image_Template(context,TextView_Titulo_Item, 4,
                "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", tamaño_imagen, TextView_Titulo_Item.getWidth(),TextView_Titulo_Item.getHeight(),0,0);


        // As in SR1, only the first image is shown, and only if the list is non-empty.
        if ((alerta.getimages() != null)&&(alerta.getimages().size()>0)) {
            ImageView_Principal_Destacada.setImageById(context,String.valueOf(alerta.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),ImageView_Principal_Destacada.getHeight(), 0,true,6,2, 0, 6, 0);
        }
        //Cargamos la description
        String description=alerta.getDescription();

        Funciones_Utilidades.Pon_Atributos_texto_Full(description, context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT",
                TextView_Name_Item, 4, Gravity.LEFT|Gravity.TOP, margen_icono,margen,margen_icono,margen);



        int boton_con_redireccion = alerta.getType(); // type: el mensaje es simple o abre un dialogo; 2, el alert muestra un boton con el que puedes ir a un item o categoria


        int id_item_redir = alerta.getServiceId();
        int id_modulo_redir = alerta.getCmsModule();
        int id_module_redir = alerta.getItemId();


        int id_module_type_redir = alerta.getItemType();

        Log.i("testin app4","datos alerta: "+id_module_type_redir+" _ "+id_module_redir+" _"+id_modulo_redir+"_"+id_item_redir);
        // Type 1 skips the lookup; any other type stores a target for the Parques button builder.
        if ((boton_con_redireccion != 1)) {
            Log.i("testin app4", "con boton " + boton_con_redireccion);

            objeto = getObjectFromAlert(id_module_type_redir,id_module_redir,id_modulo_redir,id_item_redir);


        } else {
            Log.i("testin app4", "sin boton " + boton_con_redireccion);

        }



        //Añadimos el titulo
        TextView_Titulo_Item.setText(alerta.getTitle());
        // After the plain setText, the title is passed again through UtilsTextView.setTextParques
        // with this template's flags.
        UtilsTextView.setTextParques(TextView_Titulo_Item, alerta.getTitle(), true, context, true);


        // The same gallery navigation as SR1, but any exception during the tap is swallowed.
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                try {

                    TreeMap<String, String> datosBundle = new TreeMap<String, String>();
                    datosBundle.put("position", String.valueOf(0));
                    datosBundle.put("json", Funciones_Utilidades.GetJSONtoArrayList(alerta.getimagesString()));
                    datosBundle.put("bbdd", String.valueOf(0));


                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, datosBundle));
                    ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
                } catch (Exception e) {
                }

            }

        });
    }



    /**
     * An inner, non-static class, so onPostExecute can call getActivity() on the fragment that
     * started it.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Written on the worker thread and read in onPostExecute; true means no alert could be
         * used.
         */
        boolean error=false;

        public CargandoInfoSegundoPlano() {
            super();
        }


        @Override
        protected void onPreExecute() {

        }
        //Realizamos la carga de recursos

        protected Boolean doInBackground(Integer... params_int) {


            try {
                // If this lookup throws, alerta is cleared. Only a null
                // alerta is caught by the check below.
                arr_alerts=FuncionesUserSync.getAlerts(MenuManager.user_sync_data_alerts,context);
                alerta= FuncionesUserSync.getAlertById(context, arr_alerts, id_alert);
            }catch (Exception e){
                alerta=null;
                e.printStackTrace();
            }


            try {
                alerta.getId();
            }catch (Exception e){
                // When set, onPostExecute skips rendering and goes to menu fragment 20.
                error=true;
                e.printStackTrace();
            }






            // The result is always true; success is signalled through the error field instead.
            return true;
        }

        protected void onPostExecute(Boolean unused) {
            if (!error) {
                // Only templates 4 and 7 render anything; other ids leave the screen as built.
                switch (id_Template) {
                    //Plantilla SR1
                    case 4:

                        try {
                            // If the margin cannot be computed, break skips the whole SR1
                            // rendering, redirect included.
                            margen = Utils.getTamanioMargenTemplatePorcent(context);
                        } catch (Exception e) {
                            break;
                        }

                        try {
                            int id_modulo_redir = alerta.getCmsModule();
                            int id_module_type_redir = alerta.getItemType();
                            // Sends an analytics screen event with the alert's title before
                            // deciding between redirecting and rendering.
                            Gestion_Eventos.sendEventFirebaseScreen(context, alerta.getTitle(), "personalSpacePage", true);

                            //Las alertas del modulo 23 con tipo 8 redirigen directamente sin mostrar el detalle
                            if ((id_modulo_redir == 23) && (id_module_type_redir == 8)) {
                                // Module 23 with item type 8 does not show the detail. It collects
                                // the redirect data, pops the navigation entry this screen read
                                // its parameters from, and hands off to
                                // ItemTypeRedireccionamiento.
                                int id_item_redir = alerta.getServiceId();
                                int boton_con_redireccion = alerta.getType();
                                int id_module_redir = alerta.getItemId();
                                Logger.debugSR1_Basic("testin app4", "datos alerta: " + id_module_type_redir + " _ " + id_module_redir + " _" + id_modulo_redir + "_" + id_item_redir + " _ " + boton_con_redireccion);
                                String title = alerta.getTitle();
                                // -1 marks "no image" when the alert has none.
                                int id_imagen = -1;
                                if ((alerta.getimages() != null) && (alerta.getimages().size() > 0)) {
                                    id_imagen = alerta.getimages().get(0);
                                }
                                int id_item_associated = alerta.getItemIdAssociated();
                                int item_type_associated = alerta.getItemTypeAssociated();

                                try {
                                    Almacen_Navegacion.Eliminar_Ultimo_Elemento();
                                } catch (Exception e) {
                                }

                                String trigger = "";
                                try {
                                    trigger = alerta.getTrigger();
                                    Logger.debugSR1_Basic("testin app4", "trigger " + trigger);
                                } catch (Exception e) {
                                }

                                Modulo_Generico generico;
                                // A checkout trigger uses the establishment's first image and no
                                // module item. Any other trigger looks up the booking by the
                                // associated item id and resolves its module item, and any failure
                                // there leaves generico null.
                                if (Utils.checkStrTrim(trigger) && trigger.equals("checkout")) {
                                    //En el checkout usamos la imagen del establecimiento
                                    if ((MenuManager.establishment != null) && (MenuManager.establishment.getimages() != null) && (MenuManager.establishment.getimages().size() > 0)) {
                                        id_imagen = MenuManager.establishment.getimages().get(0);
                                    }
                                    generico = null;
                                } else {
                                    try {
                                        Booking booking = FuncionesShedule.getBookingsFor_id(MenuManager.getUserSyncData(), context, id_item_associated);
                                        generico = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), context, null, null);
                                    } catch (Exception e) {
                                        generico = null;
                                    }
                                }

                                Logger.debugSR1_Basic("testin app4", "datos alerta: " + id_module_type_redir + " _ " + id_imagen + " _" + id_item_associated + "_" + item_type_associated);
                                // After the handoff, return skips the normal rendering, so the
                                // detail widgets stay unfilled. Any exception earlier in this
                                // block drops through to the normal detail instead.
                                ItemTypeRedireccionamiento.redirige_action_mas_params(id_module_type_redir, 23, generico, context, String.valueOf(id_imagen), String.valueOf(title), id_item_associated, item_type_associated, id_module_redir);
                                return;
                            }
                        } catch (Exception e) {
                        }


                        try {
                            // Sets the nav bar for this screen: left button only plus the app
                            // logo.
                            Gestion_Nav_Bar.HideALLOnlyLeft();
                            Gestion_Nav_Bar.LoadLogoApp();

                            //Cambiamos el nombre de la APP o del modulo
                            String name_app_predeterminat = Funciones_Utilidades.Obtener_String_Key(getActivity(), "NOTIFICATIONS");

                            // The nav bar text changes only when the "NOTIFICATIONS" string
                            // resolves to a non-empty value.
                            if (Utils.checkStr(name_app_predeterminat)) {
                                Gestion_Nav_Bar.ChangeTextNavBar(name_app_predeterminat);
                            }



                            NavegacionMenuManager.setBackTabNuevoManager();

                            // Fills the widgets; margen is already set from the earlier step.
                            Cargar_Info_Template_SR1();



                            // Buttons are shown unless the type is 1 and the website, promo code
                            // and QR code are all null. For example, type 1 with a website still
                            // gets a button bar.
                            if (!((alerta.getType()==1)&&
                                    ((alerta.getWebsite()==null)&&
                                            (alerta.getPromoCode()==null)&&
                                            (alerta.getQrCode()==null)))){

                                //Si el establellem I el alert son iguals també habrà de continuar
                                if (MenuManager.establishment.getid_Establishment()==alerta.getEstablishment()){
                                    // The alert's establishment must match the current one. A null
                                    // MenuManager.establishment throws, and the catch then skips
                                    // the buttons.
                                    Layout_Inferior_Botones.addView(View_ActionButton_Inbox.CargarBotonesAcciones(TextView_Descripcion_Item, context, objeto,alerta));

                                }

                            }


                        } catch (Exception e) {
                        }


                        break;

                    //Plantilla parques
                    case 7:


                        // The Parques branch sends no analytics event, does no module 23 redirect
                        // and keeps the nav bar text.
                        try {
                            Gestion_Nav_Bar.HideALLOnlyLeft();
                            Gestion_Nav_Bar.LoadLogoApp();


                            NavegacionMenuManager.setBackTabNuevoManager();


                            // Set inside the same try as the filler, so a failure here skips all
                            // Parques rendering.
                            margen = Utils.getTamanioMargenTemplatePorcent(context);


                            Cargar_Info_Template_Parques();


                                //Si el establecimiento i el alert son iguals també habrà de continuar
                            if (!((alerta.getType()==1)&&
                                    ((alerta.getWebsite()==null)&&
                                    (alerta.getAlertVideoUrl()==null)&&
                                    (alerta.getPromoCode()==null)&&
                                    (alerta.getQrCode()==null)))){

                                if (MenuManager.establishment.getid_Establishment()==alerta.getEstablishment()){

                                    //vamos a ver si se trata de vouchers o de checkout
                                    if ("crm".equals(alerta.getTrigger())){

                                        //si se trata de cmrs añadimos el apretado si hay un boton
                                        if((alerta.getWebsite() != null)|| (alerta.getAlertVideoUrl()!=null)|| (alerta.getPromoCode()!=null)|| (alerta.getQrCode()!=null)||(alerta.getCmsModule()!=-1)||(alerta.getItemType()!=-1)){

                                            Layout_Inferior_Botones.addView(View_ActionButton_Inbox.CargarBotonesAccionesParques(TextView_Descripcion_Item, context, objeto,alerta));
                                        }




                                    }
                                    else {
                                        // Any non-CRM trigger always gets the button bar once the
                                        // earlier checks pass.
                                        Layout_Inferior_Botones.addView(View_ActionButton_Inbox.CargarBotonesAccionesParques(TextView_Descripcion_Item, context, objeto,alerta));

                                    }



                                }


                            }


                        } catch (Exception e) {
                        }



                        break;
                }
            }
                else{
                //nos redirige a la pantalla inbox de nuevo
                Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());


            }
        }
    }


}
