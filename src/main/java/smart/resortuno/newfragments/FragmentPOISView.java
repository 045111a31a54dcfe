/*
 * Shows the POI screen of one module, either as a list of categories or as a favourites list, and
 * hands the loaded data to Gestion_View_SR1 for display with a map. onCreateView resets the static
 * state, reads module, favourites, category, item_lobby and voucher from Almacen_Navegacion,
 * builds the layout with CargarTemplate and starts one of two AsyncTasks. These tasks fill the
 * static lists in the background and, for template 4, render on the UI thread. Almost all views
 * and data are static, so the static row builders and their click listeners share the same fields.
 * Row and header clicks push a Navegacion entry and then open it through ManagerInterno.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Class_Room_Services;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesPOIs;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.POISShedule;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;

//POIS VIEW
public class FragmentPOISView extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage, ChangeCustomPicker, PageListenerChange {


    /**
     * Views are static so the static template builders, row builders and their listeners can reach
     * them without an instance. Each builder call replaces them, and onDestroy sets them to null,
     * so code running after destruction finds null here.
     */
    static CacheImageView ImageView_Principal_Destacada;
    static TextView TextView_Titulo_Modulo;
    static LinearLayout Linear_Superior;
    static TextView TextView_Subtitulo_Modulo;
    static LinearLayout Radio_Group;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Mapa;

    static LinearLayout Layout_FondoGeneral;
    static ScrollView ScrollView_General;
    /**
     * Context taken from the container in onCreateView. CargarTemplate and every row builder use
     * it. The row builders cast it to Activity and resultBitmap casts it to FragmentActivity, so
     * it must be one.
     */
    static Context context;
    /**
     * Root view last returned by CargarTemplate. It is null for any template other than 4, and
     * onDestroy compares it with ownView.
     */
    static View view;
    /**
     * The view this instance built. onDestroy compares it with the static view to tell whether a
     * newer instance has taken over the statics.
     */
    private View ownView;


    /**
     * Every item of ID_Modulo, filled by the first task. checkElements scans it, and the row
     * builders index it by row position.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    /**
     * Categories to show. After either task it holds only categories with at least one item in
     * Obtener_Todos_Item_Modulo. After the first task it is the same list object as
     * Obtener_Categorias_ModuloAuxFiltro, so clearing one clears the other.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<>();
    /**
     * Scratch list the filter loops collect into. Each task first points Obtener_Categorias_Modulo
     * at a freshly loaded list and only then clears this one.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<>();

    /**
     * Favourites from FuncionesPOIs.getAllItemFavorite, loaded by the second task. Each entry's
     * getItem() string is parsed as an item id, and onPostExecute renders only when the list is
     * non-empty.
     */
    static ArrayList<POISShedule> Obtener_POISShedule;


    static RelativeLayout Relative_Inferior;
    static RelativeLayout Relative_Superior;


    /**
     * Template value from TemplateType.getTemplateEstablishment, set in onCreateView before
     * CargarTemplate runs. 4 is the only value for which CargarTemplate builds a view and the
     * tasks render, and 7 switches Obtener_Fila to its wider row layout.
     */
    static int id_Template = 1;
    /**
     * ID_Modulo and ID_Category start each onCreateView at -1 and are then read from navigation
     * parameters. For ID_Category, -1 means no filter, and the first task keeps every category
     * that has items.
     */
    static int ID_Modulo = 0;
    static int ID_Category = 0;
    /**
     * Read from the item_lobby parameter. It stays -1 when the parameter is missing or not a
     * number.
     */
    static int id_item_lobby = -1;

    /**
     * The two values of Tipo passed to the row and header builders: TipoCategoria builds category
     * rows and TipoSinCategoria builds item rows.
     */
    static int TipoCategoria = 1;
    static int TipoSinCategoria = 0;
    static boolean Estoy_EnCategoria_ITEMS = false;

    static boolean Flag_Cargada_Info = false;
    /**
     * Taken from the titulo parameter of the single navigation element and left empty when there
     * is none. CargarTemplate only logs it.
     */
    static String Titulo_param = "";


    static View Loading;
    /**
     * MapFragment created in resultBitmap and updated by refreshMapPOIs. onCreateView sets it to
     * null, so calling refreshMapPOIs before the first resultBitmap throws inside its try and only
     * prints the trace.
     */
    static public MapFragment m;

    /**
     * Set to this in onCreateView and passed to Gestion_View_SR1 as the image listener.
     * resultBitmap is this class's ListenerGetImage callback.
     */
    static ListenerGetImage image_icon_listener;

    /**
     * Set to this in onCreateView. Both tasks call onChangeCustomPicker on it right after building
     * the container, and this class's own implementation does nothing.
     */
    public static ChangeCustomPicker changeCustomPicker = null;

    /**
     * First loader. It reads the module's categories and items off the UI thread and keeps the
     * categories that have items, only ID_Category when one was given. For template 4 it then
     * renders them into Layout_FondoGeneral with a fresh map container.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }
        @Override
        protected void onPreExecute() {

            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");


        }

        @Override
        protected Boolean doInBackground(String... arg0) {

            Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
            // Both lists must be loaded before the loop, since checkElements reads
            // Obtener_Todos_Item_Modulo to decide whether a category has items.
            Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null,null);

            // The scratch list may still hold the previous run's categories. It is also the list
            // that Obtener_Categorias_Modulo referred to before the reload above.
            Obtener_Categorias_ModuloAuxFiltro.clear();

            // Example: categories 3, 5 and 7, with items only in 3 and 7. With ID_Category -1 the
            // result is 3 and 7; with ID_Category 7 it is just 7. With ID_Category 5 it is empty,
            // because category 5 fails checkElements.
            for (int z = 0; z < Obtener_Categorias_Modulo.size(); z++) {

                Categories_Modulo categories_modulo = Obtener_Categorias_Modulo.get(z);
                boolean passCheck = checkElements(categories_modulo.getid_categoria());

                Logger.debugSR1_Full("REDIRECT_FRONT", "ID_Category: " + ID_Category, "");
                if (passCheck) {
                    if (ID_Category == -1) {
                        Obtener_Categorias_ModuloAuxFiltro.add(categories_modulo);
                    } else if (ID_Category == categories_modulo.getid_categoria()) {
                        Obtener_Categorias_ModuloAuxFiltro.add(categories_modulo);

                    }
                }
            }
            // The freshly loaded list is emptied and replaced by the filtered one, so from here on
            // both statics point at the same list.
            Obtener_Categorias_Modulo.clear();
            Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;
            return true;


        }

        ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;

        @Override
        protected void onPostExecute(Boolean Parametro) {

            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro " + id_Template, "");


            // Only template 4 renders. For any other template the task loads the data but leaves
            // the screen as CargarTemplate built it.
            if (id_Template == 4)
            {

                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 11", "");
                // A new container with a generated id is made on each run. resultBitmap replaces
                // the contents of the view with this id by a MapFragment, and returns early while
                // this field is null.
                Layout_Mapa=new LinearLayout(context);
                Layout_Mapa.setId(Utils.getNumberId());


                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 22", "");



                // Nothing is rendered unless at least one category survived the filter and the
                // module has items. An empty result leaves the screen as CargarTemplate built it.
                if (Obtener_Categorias_Modulo.size()>0 && Obtener_Todos_Item_Modulo.size()>0) {
                    Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + Obtener_Categorias_Modulo.size());
                    MenuManager.getMe().runOnUiThread(
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {


                                    try {
                                        // Container height is 90% of the device height, cast down
                                        // to int: a 2000 px screen gives 1800. The favourites
                                        // argument is null here, while the second task passes
                                        // Obtener_POISShedule in the same position.
                                        Gestion_View_SR1.Load_View_POIS_Container_Info(context, (Activity) context, Layout_FondoGeneral, Layout_Mapa, image_icon_listener, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), Obtener_Categorias_Modulo, 0, Utils.getNumberId(), ID_Modulo, changeCustomPicker, null,ID_Category);
                                        changeCustomPicker.onChangeCustomPicker();


                                    }
                                    catch (Exception ex)
                                    {
                                        // An exception while building is printed and swallowed,
                                        // and onChangeCustomPicker is then skipped.
                                        ex.printStackTrace();
                                    }
                                }
                            });
                }
            }

        }
    }

    /**
     * Second loader, for the favourites screen. It keeps only the first category with items and
     * loads the favourites. It then collects every Item_Map of each favourite and turns them into
     * ClaseMaps markers in ArrayListClaseMaps for the map.
     */
    private class CargandoInfoSegundoPlano2 extends AsyncTask<String, Void, Boolean> {

        public CargandoInfoSegundoPlano2() {

        }

        @Override
        protected void onPreExecute() {

            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");


        }

        @Override
        protected Boolean doInBackground(String... arg0) {


            Logger.debugSR1_Basic("testin app2", "ID_MODULO " + ID_Modulo);


            // Only the categories are reloaded here. Obtener_Todos_Item_Modulo keeps whatever it
            // held, so checkElements below tests against that list, and with an empty list no
            // category passes.
            Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);

            Obtener_Categorias_ModuloAuxFiltro.clear();
            for (int z = 0; z < Obtener_Categorias_Modulo.size(); z++) {

                Categories_Modulo categories_modulo = Obtener_Categorias_Modulo.get(z);

                boolean passCheck = checkElements(categories_modulo.getid_categoria());


                // Unlike the first task, ID_Category is not consulted, so every category with
                // items passes.
                if (passCheck) {

                    Obtener_Categorias_ModuloAuxFiltro.add(categories_modulo);


                }
            }
            Logger.debugSR1_Basic("testin app2", "ID_MODULO " + ID_Modulo + " tam: " + Obtener_Categorias_Modulo.size() + " tam2: " + Obtener_Categorias_ModuloAuxFiltro.size());


            Obtener_Categorias_Modulo.clear();
            // Only the first passing category is kept. When none passed, the list stays empty.
            if (Obtener_Categorias_ModuloAuxFiltro.size() > 0) {
                Obtener_Categorias_Modulo.add(Obtener_Categorias_ModuloAuxFiltro.get(0));
            }
            Obtener_POISShedule = FuncionesPOIs.getAllItemFavorite(context);
            // Replaced with a new list on each run, so map items from a previous run are dropped.
            Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
            String item;
            ArrayList<Item_Map> ArrayListItemMaps = new ArrayList<>();

            // Each favourite's item string is parsed with Integer.parseInt. A non-numeric value
            // throws NumberFormatException, which nothing in doInBackground catches. Example:
            // favourites "12" and "40", where item 12 has two map points and 40 has one, give
            // three Item_Map entries.
            for (int z = 0; z < Obtener_POISShedule.size(); z++) {
                item = Obtener_POISShedule.get(z).getItem();

                ArrayListItemMaps = new ArrayList<>();
                ArrayListItemMaps = Funciones_Utilidades.Obtener_Item_Map_NEW(context,ID_Modulo, Integer.parseInt(item),false);
                for (int x = 0; x < ArrayListItemMaps.size(); x++) {
                    Obtener_Todos_Item_Map.add(ArrayListItemMaps.get(x));

                }

            }
            // Each map item becomes one ClaseMaps marker. ArrayListClaseMaps is appended to, not
            // cleared; onCreateView gives it a fresh list before starting this task. A failing
            // item is printed and skipped, so the rest still become markers.
            if (Obtener_Todos_Item_Map !=null && Obtener_Todos_Item_Map.size()>0) {
                for (int z = 0; z < Obtener_Todos_Item_Map.size(); z++) {

                    try {
                        // The ClaseMaps constructor receives longitude before latitude, and
                        // getid_Item in two argument positions.
                        ClaseMaps clase_maps = new ClaseMaps(Obtener_Todos_Item_Map.get(z).getid_Item(), Obtener_Todos_Item_Map.get(z).getlongitud(), Obtener_Todos_Item_Map.get(z).getlatitud(), Obtener_Todos_Item_Map.get(z).gettitulo(), Obtener_Todos_Item_Map.get(z).getsubtitulo(), Obtener_Todos_Item_Map.get(z).getid_Item(), Obtener_Todos_Item_Map.get(z).getid_modulo(), 0, Obtener_Todos_Item_Map.get(z).getid_icon(), 3, -1);
                        ArrayListClaseMaps.add(clase_maps);
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

            }

            return true;


        }

        ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;

        @Override
        protected void onPostExecute(Boolean Parametro) {

            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro " + id_Template, "");


            // As in the first task, only template 4 renders. Here the nav bar is also set to the
            // BOOKMARKS title with its right-hand image before the view is built.
            if (id_Template == 4)
            {

                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 11", "");
                Layout_Mapa=new LinearLayout(context);
                Layout_Mapa.setId(Utils.getNumberId());


                Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro 22", "");
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadImagenRightNavBar("ICON_SELECTED_ADD_STD_SCROLLER_SECTIOM_LIST_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"BOOKMARKS"));



                // An empty favourites list skips rendering, even when a category passed the
                // filter.
                if (Obtener_POISShedule.size()>0) {
                    Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + Obtener_POISShedule.size());
                    MenuManager.getMe().runOnUiThread(
                            new Runnable()
                            {
                                @Override
                                public void run()
                                {


                                    try {
                                        // Same call as in the first task, except that the
                                        // favourites list is passed and Obtener_Categorias_Modulo
                                        // holds at most one category.
                                        Gestion_View_SR1.Load_View_POIS_Container_Info(context, (Activity) context, Layout_FondoGeneral, Layout_Mapa, image_icon_listener, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), Obtener_Categorias_Modulo, 0, Utils.getNumberId(), ID_Modulo, changeCustomPicker, Obtener_POISShedule,ID_Category);
                                        changeCustomPicker.onChangeCustomPicker();


                                    }
                                    catch (Exception ex)
                                    {
                                        ex.printStackTrace();
                                    }
                                }
                            });
                }
            }

        }
    }



    /**
     * Set to -1 in onCreateView and overwritten only from the voucher parameter of the last
     * navigation element. The click handlers and Load_generic_detail_view add voucher whenever it
     * is not 0, so -1 is sent too when no voucher was given.
     */
    static int id_voucher = 0;

    @SuppressLint("ResourceType")
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("MEMORY_LOBBY", "----------------onDestroy FragmentGeneric", "");

        FuncionesMemory.nullViewDrawablesRecursive(ownView);
        FuncionesMemory.unbindDrawables(ownView);
        // A newer instance may already have set the statics; they are then left to it.
        if (view != ownView) {
            return;
        }

        // Any exception from freeing is ignored so that the fields below still get cleared.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(Layout_FondoGeneral);
            FuncionesMemory.unbindDrawables(Layout_FondoGeneral);
        }
        catch (Exception ex)
        {

        }

        Layout_FondoGeneral = null;



        pageListenerChange=null;

        try {
            FuncionesMemory.nullViewDrawablesRecursive(Layout_Mapa);
            FuncionesMemory.unbindDrawables(Layout_Mapa);
        }
        catch (Exception ex)
        {

        }
        Layout_Mapa = null;


        // The data lists, ArrayListClaseMaps and m are left as they are; the next onCreateView
        // resets the map lists and m itself.
        view = null;
        ImageView_Principal_Destacada = null;
        TextView_Titulo_Modulo = null;
        Linear_Superior = null;
        TextView_Subtitulo_Modulo = null;
        Radio_Group = null;
        Layout_Fondo = null;
        ScrollView_General = null;
        Relative_Inferior = null;
        Relative_Superior = null;
        Loading = null;
        // System.gc() only requests a collection and does not wait for one.
        System.gc();
    }
    static Modulo_Generico modulo_Generico=null;


    /**
     * Chooses which task onCreateView starts. nextTabButtonAction only acts while it is false.
     */
    static boolean es_pantalla_favoritos=false;

    /**
     * Steps run in a fixed order. Statics from a previous instance are reset first. context is set
     * before CargarTemplate, because template 4 creates Layout_FondoGeneral from it. The
     * navigation parameters are read after the view exists and before a task starts, since the
     * tasks read ID_Modulo and ID_Category.
     */
    @SuppressLint({"ResourceType", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Every static that a previous instance could have left behind is reset here, before
        // anything reads it.
        Relative_Superior = null;
        Relative_Inferior = null;
        Titulo_param = "";
        Name_titulo=null;
        name_categoria=null;
        changeCustomPicker=this;
        modulo_Generico=null;


        image_icon_listener=this;

        Obtener_Todos_Item_Map =new ArrayList<>();
        ArrayListClaseMaps=new ArrayList<>();
        m=null;

        // Titulo_param comes from the single navigation element. When there is none, the call on
        // null throws and the catch leaves it empty.
        try {
            Navegacion nav_titulo = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            Titulo_param = nav_titulo.Obtener_Parametro("titulo");
        }
        catch (Exception ex)
        {

        }

        // Read before CargarTemplate and before the tasks start, since both branch on it.
        id_Template = TemplateType.getTemplateEstablishment();

        context = container.getContext();

        Gestion_Nav_Bar.HideALLOnlyLeft();
        // With changed nav bar texts and template 4, the side-menu name of module 8 is used when
        // Utils.checkStr accepts it. Every other case falls back to ObtenerNombreModulo for module
        // 8.
        if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4)
        {
            String name_module_tx_cambiado = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(8, context);
            if(Utils.checkStr(name_module_tx_cambiado))
            {
                Gestion_Nav_Bar.ChangeTextNavBar(name_module_tx_cambiado);

            }
            else {

                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(8, context));
            }
        }
        else
        {
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(8, context));
        }
        NavegacionMenuManager.setBackTabNuevoManager();



        // Stored in both fields: view is the static that any instance may overwrite, while ownView
        // stays with this instance for onDestroy.
        view = CargarTemplate(container, id_Template);
        ownView = view;



        // Defaults are reset after the view is built, and -1 marks a value not given. Each
        // parameter below sits in its own try, so a missing or non-numeric one keeps its default
        // without affecting the others.
        es_pantalla_favoritos=false;
        Flag_Cargada_Info = false;
        id_voucher = -1;
        ID_Modulo = -1;
        ID_Category = -1;
        id_item_lobby = -1;
        try {

            // Parameters come from the single navigation element when there is one, otherwise from
            // the last element, and only the second path reads voucher. A missing or non-numeric
            // module makes Integer.valueOf throw into the outer catch, which starts the first task
            // with ID_Modulo still -1.
            Navegacion nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            if (nav != null) {

                Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null", "");
                ID_Modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null modulo "+ID_Modulo, "");
                try {

                    // Only the exact string true switches to the favourites screen. Any other
                    // value, or an exception, keeps the category screen.
                    String favourites=String.valueOf(nav.Obtener_Parametro("favourites"));
                    if (favourites.equals("true")) {
                        es_pantalla_favoritos = true;
                    }

                }
                catch (Exception ex)
                {

                }

                try {
                    id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
                }
                catch (Exception exex)
                {

                }
                try {
                    // Example: category 4 sets ID_Category to 4. Category -1, a missing value or a
                    // non-number leaves it at -1, so the first task keeps every category with
                    // items.
                    int category = Integer.valueOf(nav.Obtener_Parametro("category"));
                    Logger.debugSR1_Full("REDIRECT_FRONT", "id_category: " + category, "");
                    if (category != -1) {
                        ID_Category = category;
                    }

                }
                catch (Exception ex)
                {

                }


                if (!es_pantalla_favoritos) {
                        // execute() starts the task before TaskHelper.execute receives it, so the
                        // background work begins at this point.
                        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                } else {
                        TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());
                }
                Logger.debugSR1_Full("nav!=null: ", "");



            } else {
                Logger.debugSR1_Full("NAV_MENU_LATERAL", "else", "");
                if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                    Logger.debugSR1_Full("NAV_MENU_LATERAL", "Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null", "");
                    Navegacion ultimo_elemento = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    int modulo_params = Integer.valueOf(ultimo_elemento.Obtener_Parametro("module"));
                    try {
                        String favourites=String.valueOf(ultimo_elemento.Obtener_Parametro("favourites"));
                        if (favourites.equals("true")) {
                            es_pantalla_favoritos = true;
                        }
                    }
                    catch (Exception ex)
                    {

                    }
                    try {
                        id_item_lobby = Integer.valueOf(ultimo_elemento.Obtener_Parametro("item_lobby"));
                    }
                    catch (Exception exex)
                    {

                    }

                    ID_Modulo = modulo_params;
                    Logger.debugSR1_Full("NAV_MENU_LATERAL", "nav!=null modulo2 "+ID_Modulo, "");
                    try {
                        id_voucher = Integer.valueOf(ultimo_elemento.Obtener_Parametro("voucher"));

                    } catch (Exception e) {

                    }

                    try {
                        int category = Integer.valueOf(ultimo_elemento.Obtener_Parametro("category"));
                        Logger.debugSR1_Full("REDIRECT_FRONT", "id_category: " + category, "");
                        if (category != -1) {
                            ID_Category = category;
                        }

                    }
                    catch (Exception ex)
                    {

                    }


                    if(!es_pantalla_favoritos) {
                            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                    }
                    else
                    {
                            TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());

                    }


                } else {

                        Logger.debugSR1_Full("REDIRECT_FRONT", "else Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: " + ID_Category, "");

                        if(!es_pantalla_favoritos) {
                            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                        }
                        else
                        {
                            TaskHelper.execute(new CargandoInfoSegundoPlano2().execute());

                        }

                }
            }



        } catch (Exception ex) {

            // Fallback after any exception above. It starts the first task directly, with whatever
            // parameters were read before the failure.
            new CargandoInfoSegundoPlano().execute();

            ex.printStackTrace();
        }


        return view;
    }




    static PageListenerChange pageListenerChange;
    /**
     * Map markers built by the second task. resultBitmap and refreshMapPOIs turn them into the map
     * JSON.
     */
    public static ArrayList<ClaseMaps> ArrayListClaseMaps;
    /**
     * Flattened Item_Map entries of every favourite, rebuilt on each run of the second task.
     */
    public static ArrayList<Item_Map> Obtener_Todos_Item_Map;

    @Override
    public void optionTabButtonAction(String Name, int Item) {

    }

    /**
     * From the category screen, opens the favourites screen when FuncionesPOIs reports at least
     * one favourite. On the favourites screen, or with no favourites, nothing happens.
     */
    @Override
    public void nextTabButtonAction() {

        if(!es_pantalla_favoritos) {

            if (FuncionesPOIs.getAllItemFavoriteInt(context)>0) {

                TreeMap<String, String> params2 = new TreeMap<>();
                // The TreeMap keeps one value per key, so the second module put overwrites the
                // first with the same value. With favourites set to true, onCreateView in this
                // class takes the second task.
                params2.put("module", String.valueOf(ID_Modulo));
                params2.put("favourites", "true");
                params2.put("module", String.valueOf(ID_Modulo));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(205, 0, params2));
                ManagerInterno.show(205, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(205));
            }
        }
    }


    @Override
    public void optionTabButtonActionExtends(String namo, int Item , String nombre) {

    }


    /**
     * Only template 4 builds a view here. For every other value the static view stays null, so
     * onCreateView then returns null; template 7 only sets the nav bar's right image.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public static View CargarTemplate(ViewGroup container, int template_id) {


        view = null;

        switch (template_id) {

            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();


                Logger.debugSR1_Basic("testin app2", "titulo " + Titulo_param + " " + ID_Modulo);


                // Uses the static context, so onCreateView must set context before calling this.
                // If Load_View_POIS_Template_Detail throws, the exception is ignored and null is
                // returned.
                Layout_FondoGeneral = new LinearLayout(context);

                try {
                    view= Gestion_View_SR1.Load_View_POIS_Template_Detail(container,Layout_FondoGeneral);

                } catch (Exception ex) {

                }
                break;
            case 5:

                break;
            case 6:

                break;
            case 7:

                Gestion_Nav_Bar.LoadImagenRightNavBar("IMAGE_TAB_ICON_POIS_IMAGE");
                break;

            case 8:
                break;


        }

        return view;
    }


    @Override
    public void backTabButtonAction() {

        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * Reset to null in onCreateView. The parks builders show it as the title when set, and
     * otherwise fall back to the module name.
     */
    static String Name_titulo = null;

    /**
     * Builds the SR1 layout: a root holding ScrollView_General, which holds Layout_Fondo. It
     * stores the header, row container and helper views in the statics that
     * Cargar_Info_Template_SR1 and the row builders fill in. The local Layout_FondoGeneral hides
     * the static field of the same name, so the static is not changed.
     */
    @SuppressLint("ResourceType")
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout Layout_FondoGeneral = new LinearLayout(context);
        Layout_FondoGeneral.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Setting a click listener, even an empty one, makes the root clickable, so it takes
        // touches that would otherwise pass to views beneath it.
        Layout_FondoGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



            }
        });


        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams ScrollParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(ScrollParams);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutFondoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LayoutFondoParams);


        // Keeps the content at least 90% of the device height, so short lists still fill most of
        // the screen.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

        Relative_Superior = new RelativeLayout(context);
        // Header height is 35% of the device height, so 2000 px gives 700. The title strip aligns
        // to the bottom of this header, over the image.
        RelativeLayout.LayoutParams RelativeParams_Superior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.35));
        Relative_Superior.setLayoutParams(RelativeParams_Superior);
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams ImageParams_Principal_Destacada = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(ImageParams_Principal_Destacada);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        TextView_Titulo_Modulo = new TextView(context);
        RelativeLayout.LayoutParams TextParams_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
        TextParams_Titulo_Modulo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Modulo.setLayoutParams(TextParams_Titulo_Modulo);
        Relative_Superior.addView(TextView_Titulo_Modulo);




        Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams RelativeParams_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(RelativeParams_Inferior);

        int margen = Utils.getTamanioMargenTemplate(context);


        LinearLayout LinearLoading = new LinearLayout(context);
        LinearLoading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Relative_Inferior.addView(LinearLoading);

        // Radio_Group is the container the row builders add to. Cargar_Info_Template_SR1 clears it
        // before adding rows.
        Radio_Group = new LinearLayout(context);
        LinearLayout.LayoutParams RadioParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RadioParams.setMargins(margen, margen, margen, margen);
        Radio_Group.setLayoutParams(RadioParams);
        Radio_Group.setOrientation(LinearLayout.VERTICAL);
        LinearLoading.addView(Radio_Group);


        LinearLayout LinearPlano = new LinearLayout(context);
        LinearPlano.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // INVISIBLE still reserves layout space, unlike GONE.
        LinearPlano.setVisibility(View.INVISIBLE);
        Relative_Inferior.addView(LinearPlano);

        ImageView LogoImage = new ImageView(context);
        LinearLayout.LayoutParams ParamsImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LogoImage.setLayoutParams(ParamsImage);
        LinearPlano.addView(LogoImage);

        TextView textStopLogo = new TextView(context);
        LinearLayout.LayoutParams ParamsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
        textStopLogo.setLayoutParams(ParamsText);
        LinearPlano.addView(textStopLogo);


        ScrollView_General.addView(Layout_Fondo);
        Layout_FondoGeneral.addView(ScrollView_General);


        return Layout_FondoGeneral;
    }

    static String name_categoria = null;


    /**
     * Builds one row for index item_id and appends it to Radio_Group: an item when Tipo is
     * TipoSinCategoria, a category otherwise. item_id must be a valid index into the list chosen
     * by Tipo, and a template builder must have created Radio_Group first. Item rows get a square
     * image one row high; category rows get a zero-size image that is never added.
     */
    public static void Obtener_FilaVieja(final Context context, final int item_id, final int Tipo) {




        final int tamanio_fila_listado = TemplateType.getTamanioFilasListados(context);
        // -------------------------------------------------------------------------

        // ---------------------------------------------------
        LinearLayout Layout_fila = new LinearLayout(context);
        LinearLayout.LayoutParams ParamsLayout_fila = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamanio_fila_listado);

        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        // The bottom margin is 10% of the row height, so a 150 px row gets 15 px.
        ParamsLayout_fila.setMargins(0, 0, 0, (int) (tamanio_fila_listado*0.1));
        Layout_fila.setLayoutParams(ParamsLayout_fila);

        // -------------------------------------------------------------------------
        final CacheImageView Image_fila = new CacheImageView(context);
        LinearLayout.LayoutParams ParamsImage_fila = new LinearLayout.LayoutParams(tamanio_fila_listado, tamanio_fila_listado);

        Image_fila.setLayoutParams(ParamsImage_fila);
        if (Tipo == TipoSinCategoria)
        {
            if(Obtener_Todos_Item_Modulo !=null ) {
                // Uses the item's first image id when it has any, otherwise the default image.
                // Both branches add the image view to the row.
                if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {
                    Image_fila.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4, context), tamanio_fila_listado, tamanio_fila_listado, 0, true, 3, 2, 1, 1, 0);

                    Layout_fila.addView(Image_fila);
                } else {

                    UtilsImagen.EstablecerImagenDefault(1, Image_fila, context, 8, 2, 3, String.valueOf(0));

                    Layout_fila.addView(Image_fila);
                }
            }
        }
        else {


            if (Obtener_Categorias_Modulo !=null) {
                ParamsImage_fila = new LinearLayout.LayoutParams(0, 0);
                Image_fila.setLayoutParams(ParamsImage_fila);


            }
        }



        // -------------------------------------------------------------------------
        TextView TextView_item = new TextView(context);
        TextView_item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (Tipo == TipoSinCategoria)
        {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (tamanio_fila_listado * 0.9), 0, 0);


        }
        else
        {

            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (tamanio_fila_listado * 0.9), 0, 0);

        }
        final LinearLayout Layout_fila_margen=Layout_fila;
        final int altura_fila=tamanio_fila_listado;
        // Touch handling swaps the background and font to the selected keys on press, and back on
        // release or cancel. Returning false leaves the event unconsumed, so the click listener
        // below still fires.
        Layout_fila.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Tipo == TipoSinCategoria) {

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }
                    else
                    {

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }

                }
                else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                    if (Tipo == TipoSinCategoria) {

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }
                    else
                    {

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }

                }
                return false;
            }
        });

        // The tag is the text the TextView holds after Pon_Atributos_texto_Full. The category
        // click below reads it as the title.
        Layout_fila.setTag(TextView_item.getText());

        Layout_fila.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // A category row in module 10 pushes Navegacion(214, ...) with the category id
                // under Item. Other category rows push a Navegacion built with the module id
                // itself, with item -1 and the category. Item rows go through load_generic_detail
                // with map 1 and no shift.
                if (TipoCategoria == Tipo) {

                    if (ID_Modulo == 10) {

                        TreeMap<String, String> params2 = new TreeMap<String, String>();
                        String position = String.valueOf(0);
                        params2.put("position", position);
                        String titulo;
                        // This title is only provisional. When Utils.checkStr accepts the tag, the
                        // tag replaces it; otherwise the header title does. If reading the header
                        // throws, the category name stays.
                        params2.put("titulo", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        String IDS = String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria());

                        params2.put("Item", IDS);

                        String titulo_filtro = v.getTag().toString();

                        if (Utils.checkStr(titulo_filtro)) {
                            params2.put("titulo", titulo_filtro);

                        } else {

                            try {
                                titulo = TextView_Titulo_Modulo.getText().toString();
                                params2.put("titulo", titulo);
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                        {
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(214, 0, params2));

                            ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(214));

                        }


                    } else {



                        TreeMap<String, String> params2 = new TreeMap<String, String>();
                        params2.put("module", String.valueOf(ID_Modulo));
                        // A category row has no item; item_id indexes the category list.
                        params2.put("item", String.valueOf(-1));
                        params2.put("category", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
                        params2.put("name", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        try {
                            params2.put("titulo", TextView_Titulo_Modulo.getText().toString());
                        }
                        catch (Exception ex)
                        {

                        }

                        if (id_voucher != 0) {
                            params2.put("voucher", String.valueOf(id_voucher));
                        }


                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ID_Modulo, 0, params2));

                        ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(ID_Modulo));

                    }


                } else {


                    // The header title is read at click time. If TextView_Titulo_Modulo has been
                    // cleared, the catch leaves the title empty.
                    String titulo="";

                    try {
                        titulo = TextView_Titulo_Modulo.getText().toString();

                    }
                    catch (Exception ex)
                    {

                    }


                    load_generic_detail( ID_Modulo,  Obtener_Todos_Item_Modulo.get(item_id).getid_Item(), id_voucher,  1,  titulo, false);

                }
            }
        });

        Layout_fila.addView(TextView_item);
        Radio_Group.addView(Layout_fila);


    }

    /**
     * Fills the SR1 screen built by Cargar_Template_SR1. It clears old rows, picks decorations and
     * the header image by Tipo, then posts one Obtener_Fila per row to the UI thread. With an
     * empty item list nothing beyond the clearing happens.
     */
    public static void Cargar_Info_Template_SR1(final int Tipo) {
        Radio_Group.removeAllViews();
        TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

        if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {

            if (TipoCategoria == Tipo) {
                Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);


                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);


                // The header image comes from the first category's images, else from the first
                // item's, else the default activity image for module 10, else the generic default.
                // Each choice also sets what a header tap opens. Reading get(0) needs at least one
                // category.
                if (Obtener_Categorias_Modulo != null) {


                    if (Obtener_Categorias_Modulo.get(0).getimages() != null && Obtener_Categorias_Modulo.get(0).getimages().size() > 0) {

                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                        CargarEventoImagen(TipoCategoria);

                    } else if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);

                        CargarEventoImagen(TipoSinCategoria);
                    } else if (ID_Modulo == 10) {
                        Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Destacada, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);
                        CargarEventoImagenDefault("DEFAULT_ACTIVITY_IMAGE");
                    } else {
                        UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, String.valueOf(""));

                        CargarEventoImagenDefault("DEFAULT_IMAGE");
                    }
                } else {
                    if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                        CargarEventoImagen(TipoSinCategoria);

                    } else {
                        UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, String.valueOf(""));
                        CargarEventoImagenDefault("DEFAULT_IMAGE");
                    }
                }


                // Rows and the module title appear only with more than one category. With exactly
                // one, the list stays empty.
                if (Obtener_Categorias_Modulo.size() > 1) {

                    String nombre_modulo = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);


                    Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_modulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);


                    // Each row is posted as its own Runnable with a final copy of the index.
                    // context must be an Activity for the cast.
                    for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                        final int item_id = i;

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void run() {
                                Obtener_Fila(context, item_id, Tipo);
                            }
                        });
                    }


                }
            } else {
                // Item mode in module 10 with a real category, neither 0 nor -1, skips the list
                // entirely and opens 214 for that category instead.
                if (ID_Modulo == 10) {

                    try {
                        if (ID_Category != 0) {
                            if (ID_Category != -1) {

                                TreeMap<String, String> params2 = new TreeMap<String, String>();

                                String position = String.valueOf(0);
                                params2.put("position", position);
                                // Title priority, with the last write winning: module name, then
                                // the first item's display name, then the category name, each only
                                // when Utils.checkStr accepts it. Example: with all three present,
                                // the category name is used.
                                params2.put("titulo", Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context));

                                if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                                    String titulo = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();

                                    if (Utils.checkStr(titulo)) {
                                        params2.put("titulo", titulo);

                                    }


                                }

                                String titulo_nombre_category = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo, ID_Category, context);

                                if (Utils.checkStr(titulo_nombre_category)) {
                                    params2.put("titulo", titulo_nombre_category);

                                }


                                String IDS = String.valueOf(ID_Category);

                                params2.put("Item", IDS);

                                // Elemento_anterior_al_actual is used here rather than
                                // Aniadir_Elemento, the same choice load_generic_detail makes when
                                // shift is true. The return then skips building the item list.
                                Almacen_Navegacion.Elemento_anterior_al_actual(new Navegacion(214, 0, params2));

                                ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(214));
                                return;
                            }

                        }
                    } catch (Exception ex) {

                        ex.printStackTrace();
                    }
                }


                // Regular item mode: item-list decoration and background, the first item's first
                // image or the default as header, its display name as title, and one row per item.
                Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);


                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);


                if (Obtener_Todos_Item_Modulo.get(0) != null && Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {

                    ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                    CargarEventoImagen(TipoSinCategoria);

                } else {
                    UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, String.valueOf(""));
                    CargarEventoImagenDefault("DEFAULT_IMAGE");

                }

                if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                    String Titulo = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                }
                for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
                    final int item_id = i;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @SuppressLint("ResourceType")
                        @Override
                        public void run() {
                            Obtener_Fila(context, item_id, Tipo);
                        }
                    });
                }


            }
        }
    }

    /**
     * Makes a header tap open 62 with the image list as JSON and bbdd 0. Tipo is fixed when the
     * listener is set, but the lists are read at tap time, so a reload in between changes what
     * opens.
     */
    public static void CargarEventoImagen(final int Tipo) {


        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                TreeMap<String, String> params2 = new TreeMap<String, String>();
                String position = String.valueOf(0);
                String json = "";
                int id_bbdd;
                params2.put("position", position);

                if (TipoCategoria == Tipo) {

                    json = Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString());

                } else {
                    json = Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString());

                }
                id_bbdd = 0;

                params2.put("json", json);
                params2.put("bbdd", String.valueOf(id_bbdd));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params2));

                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

            }


        });
    }

    /**
     * Header tap for a default image. It wraps the id that GetIDForKey gives for key_default in a
     * one-element JSON array of strings and opens 62 with bbdd 5. Example: an id of 17 gives the
     * json ["17"].
     */
    public static void CargarEventoImagenDefault(final String key_default) {


        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                TreeMap<String, String> params2 = new TreeMap<String, String>();
                String position = String.valueOf(0);
                String json = "";
                int id_bbdd = 5, id;
                id = Funciones_Utilidades.GetIDForKey(key_default);
                JSONArray MyArray = new JSONArray();
                MyArray.put(String.valueOf(id));

                json = MyArray.toString();
                params2.put("position", position);
                params2.put("json", json + "");
                params2.put("bbdd", String.valueOf(id_bbdd));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params2));

                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

            }


        });
    }

    /**
     * Linear scan of Obtener_Todos_Item_Modulo that stops at the first item in id_categoria, so an
     * empty item list gives false for every category. It is called once per category, so a filter
     * costs categories times items in the worst case.
     */
    public static boolean checkElements(int id_categoria) {
        boolean isValid = false;
        for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
            int id_categoria_item = Obtener_Todos_Item_Modulo.get(i).getid_Categoria();

            if (id_categoria_item == id_categoria) {
                isValid = true;
                break;
            }
        }
        return isValid;

    }

    public static void addMapParks()
    {

    }


    /**
     * Parks variant of the template builder. It makes a vertical root with a title-and-subtitle
     * header at 80% of the screen width and 15% of its height, then ScrollView_General holding
     * Layout_Fondo; a 1080 px wide screen gives an 864 px header. As in Cargar_Template_SR1, the
     * local root hides the static Layout_FondoGeneral.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout Layout_FondoGeneral = new LinearLayout(context);
        Layout_FondoGeneral.setOrientation(LinearLayout.VERTICAL);
        Layout_FondoGeneral.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Layout_FondoGeneral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {



            }
        });



        Relative_Superior = new RelativeLayout(context);
        Layout_FondoGeneral.addView(Relative_Superior);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams ScrollParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(ScrollParams);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutFondoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LayoutFondoParams);


        // Minimum content height is 75% of the device height here, against 90% in
        // Cargar_Template_SR1.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.75));

        int ancho_superior=(int)(Utils.getWidthDevice(context) * 0.8);

        int margenTemplate=Utils.getTamanioMargenTemplate(context);
        LinearLayout.LayoutParams RelativeParams_Superior = new LinearLayout.LayoutParams(ancho_superior, (int) (Utils.getHeightDevice(context) * 0.15));
        RelativeParams_Superior.setMargins(0,margenTemplate,0,0);
        Relative_Superior.setLayoutParams(RelativeParams_Superior);



        Linear_Superior = new LinearLayout(context);
        LinearLayout.LayoutParams ParamsLinear_Superior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
        Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
        Linear_Superior.setLayoutParams(ParamsLinear_Superior);


        Relative_Superior.addView(Linear_Superior);

        TextView_Titulo_Modulo = new TextView(context);
        RelativeLayout.LayoutParams TextParams_Titulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView_Titulo_Modulo.setLayoutParams(TextParams_Titulo_Modulo);
        Linear_Superior.addView(TextView_Titulo_Modulo);



        TextView_Subtitulo_Modulo = new TextView(context);
        RelativeLayout.LayoutParams TextParams_Subtitulo_Modulo = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView_Subtitulo_Modulo.setLayoutParams(TextParams_Subtitulo_Modulo);
        Linear_Superior.addView(TextView_Subtitulo_Modulo);


        Relative_Inferior = new RelativeLayout(context);
        RelativeLayout.LayoutParams RelativeParams_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(RelativeParams_Inferior);

        // Here Radio_Group is a RadioGroup, a LinearLayout subclass whose default orientation is
        // vertical, so rows still stack.
        Radio_Group = new RadioGroup(context);
        RelativeLayout.LayoutParams RadioParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(RadioParams);

        // Margins set after setLayoutParams still apply: the view holds this same params object
        // and has not been laid out yet.
        RadioParams.setMargins(0, margenTemplate, margenTemplate, margenTemplate);

        Relative_Inferior.addView(Radio_Group);

        LinearLayout LinearPlano = new LinearLayout(context);
        LinearPlano.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearPlano.setVisibility(View.INVISIBLE);
        Relative_Inferior.addView(LinearPlano);

        ImageView LogoImage = new ImageView(context);
        LinearLayout.LayoutParams ParamsImage = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LogoImage.setLayoutParams(ParamsImage);
        LinearPlano.addView(LogoImage);

        TextView textStopLogo = new TextView(context);
        LinearLayout.LayoutParams ParamsText = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context) * 0.15));
        textStopLogo.setLayoutParams(ParamsText);
        LinearPlano.addView(textStopLogo);


        ScrollView_General.addView(Layout_Fondo);
        Layout_FondoGeneral.addView(ScrollView_General);


        return Layout_FondoGeneral;
    }

    public static void Boton_Option() {

    }

    /**
     * Parks counterpart of Cargar_Info_Template_SR1. It paints the full-screen background,
     * decorates Relative_Superior, sets title and subtitle, then posts one Obtener_Fila per
     * category or item. Exceptions while posting rows are swallowed, so a failure there leaves a
     * partial list.
     */
    public static void Cargar_Info_Template_Parques(final int Tipo) {
        Radio_Group.removeAllViews();
        TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");

        if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {

            if (TipoCategoria == Tipo) {
                Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);


                // As in the SR1 version, rows appear only with more than one category. The title
                // is Name_titulo when set, else the module name; the subtitle comes from the
                // SELECT_CATEGORY_PARKS string.
                if (Obtener_Categorias_Modulo.size() > 1) {

                    String nombre_modulo;
                    if (Name_titulo != null) {

                        nombre_modulo = Name_titulo;
                    } else {
                        nombre_modulo = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);

                    }


                    Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_modulo, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    String subtitulo = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CATEGORY_PARKS");


                    Funciones_Utilidades.Pon_Atributos_texto_Full(subtitulo, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                    try {
                        for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                            final int item_id = i;

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @SuppressLint("ResourceType")
                                @Override
                                public void run() {
                                    Obtener_Fila(context, item_id, Tipo);
                                }
                            });
                        }
                    } catch (Exception ex) {

                    }


                }
            } else {


                Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);

                if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                    String Name_titulo2;
                    // With a category chosen, the title is Name_titulo or the module name, and the
                    // subtitle is the first item's display name. Without one, the first item's
                    // display name becomes the title and the subtitle is left as it was.
                    if (ID_Category != -1) {
                        String titulo_nombre_category;
                        if (Name_titulo != null) {

                            titulo_nombre_category = Name_titulo;
                        } else {
                            titulo_nombre_category = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo, context);

                        }


                        Funciones_Utilidades.Pon_Atributos_texto_Full(titulo_nombre_category, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                        Name_titulo2 = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();


                        Funciones_Utilidades.Pon_Atributos_texto_Full(Name_titulo2, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                    } else {
                        Name_titulo2 = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Name_titulo2, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                    }
                }


                try {

                    for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
                        final int item_id = i;

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @SuppressLint("ResourceType")
                            @Override
                            public void run() {
                                Obtener_Fila(context, item_id, Tipo);
                            }
                        });
                    }
                } catch (Exception ex) {

                }


            }
        }
    }

    /**
     * Current row builder, with sizes that depend on id_Template. Template 4 and the default use
     * TemplateType's list row size for both the row and the image. Template 7 uses the parks row
     * size with an image 80% as tall, an image margin, a wider text margin and wrap-content width.
     * The title passed on an item click is worked out here, once per row.
     */
    public static void Obtener_Fila(final Context context, final int item_id, final int Tipo) {


        final int tamanio_fila_listado_parques;
        int imageMargin = 0;
        int margen_texto = 0;
        final int tamanio_fila_listado;
        boolean moduleRelationed=false;
        String titulo="";

        switch (id_Template) {
            case 4:
                // Only template 4 takes the header text as the title for item clicks; the default
                // case leaves it empty.
                tamanio_fila_listado_parques = TemplateType.getTamanioFilasListados(context);
                tamanio_fila_listado = tamanio_fila_listado_parques;
                try {
                    titulo=TextView_Titulo_Modulo.getText().toString();
                }
                catch (Exception ex)
                {

                }
                break;

            // Example: a parks row size of 200 px gives an image height of 160 px. With an image
            // margin of 20, the image view is 180 by 140.
            case 7:
                tamanio_fila_listado_parques = TemplateType.getTamanioFilasListadosParques(context);
                tamanio_fila_listado = (int) (tamanio_fila_listado_parques * 0.8);
                imageMargin = Utils.getMargenPanelParkImagen(context);
                moduleRelationed=true;
                margen_texto=2*Utils.getTamanioMargenTemplatePorcent(context);
                try {
                    // Template 7 title priority: name_categoria when set, else the first item's
                    // display name, else the header text when that name fails Utils.checkStr.
                    if(name_categoria!=null)
                    {
                        titulo=name_categoria;
                    }
                    else
                    {
                        try {
                            titulo=Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();

                        }

                        if(!Utils.checkStr(titulo)) {
                            titulo=TextView_Titulo_Modulo.getText().toString();

                        }
                    }

                }
                catch (Exception ex)
                {

                }
                break;

            default:
                tamanio_fila_listado_parques = TemplateType.getTamanioFilasListados(context);
                tamanio_fila_listado = tamanio_fila_listado_parques;
                break;

        }
        // -1 and -2 are the values of ViewGroup.LayoutParams.MATCH_PARENT and WRAP_CONTENT, so
        // template 7 rows wrap their content while other templates fill the width.
        int linear_mas_grande=-1;
        if(moduleRelationed)
        {
            linear_mas_grande=-2;
        }
        // -------------------------------------------------------------------------

        // ---------------------------------------------------
        final LinearLayout Layout_fila = new LinearLayout(context);
        LinearLayout.LayoutParams ParamsLayout_fila = new LinearLayout.LayoutParams(linear_mas_grande, ViewGroup.LayoutParams.WRAP_CONTENT);

        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        Layout_fila.setLayoutParams(ParamsLayout_fila);

        LinearLayout Relative_imagen=new LinearLayout(context);
        LinearLayout.LayoutParams ParamsImage_parques = new LinearLayout.LayoutParams(linear_mas_grande, tamanio_fila_listado_parques);
        Relative_imagen.setGravity(Gravity.CENTER_VERTICAL);
        Relative_imagen.setOrientation(LinearLayout.HORIZONTAL);

        // A bottom margin of 10% of the parks row size separates rows, so 200 px gives 20 px.
        ParamsImage_parques.setMargins(0,0,0,(int) (tamanio_fila_listado_parques * 0.1));

        Relative_imagen.setLayoutParams(ParamsImage_parques);


        Layout_fila.addView(Relative_imagen);

        // -------------------------------------------------------------------------
        final CacheImageView Image_fila = new CacheImageView(context);
        LinearLayout.LayoutParams ParamsImage_fila = new LinearLayout.LayoutParams(tamanio_fila_listado_parques - imageMargin, tamanio_fila_listado - imageMargin);
        Image_fila.setLayoutParams(ParamsImage_fila);
        if (Tipo == TipoSinCategoria) {
            if (Obtener_Todos_Item_Modulo != null) {
                // Template 7 item rows get a spacer three text-margin percents wide, then a panel
                // background sized to the row that holds the image. The panel is added only when
                // the item has an image. Without one, the default is set on Image_fila, but
                // neither image nor panel is added, so the row shows text only.
                if (moduleRelationed) {

                    int size_margin_img = Utils.getTamanioMargenTemplatePorcent(context) * 3;

                    LinearLayout Linear_move = new LinearLayout(context);
                    Linear_move.setLayoutParams(new LinearLayout.LayoutParams(size_margin_img, tamanio_fila_listado));


                    Relative_imagen.addView(Linear_move);
                    RelativeLayout Relative_ImageTemplate=new RelativeLayout(context);
                    RelativeLayout.LayoutParams paramsImageTemplate= new RelativeLayout.LayoutParams(tamanio_fila_listado_parques,tamanio_fila_listado);
                    paramsImageTemplate.addRule(RelativeLayout.CENTER_IN_PARENT);
                    Relative_ImageTemplate.setGravity(Gravity.CENTER);
                    Relative_ImageTemplate.setLayoutParams(paramsImageTemplate);
                    Funciones_Utilidades.Obtener_Image_Template(context, Relative_ImageTemplate, 1, "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE", Utils.getTamanioImageDownload(1, context), tamanio_fila_listado_parques, tamanio_fila_listado, 0, 0);

                    Relative_ImageTemplate.addView(Image_fila);




                    if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {

                        Logger.debugSR1_Full("ROOMS", "Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): " + Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0), "");
                        Image_fila.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4, context), tamanio_fila_listado_parques - imageMargin, tamanio_fila_listado - imageMargin, 0, true, 3, 2, 1, 1, 0, true);

                        Relative_imagen.addView(Relative_ImageTemplate);
                    } else {

                        UtilsImagen.EstablecerImagenDefault(1, Image_fila, context, 8, 2, 3, String.valueOf(""));

                    }

                } else {
                    // Other templates always add the image view, with the item's first image or
                    // the default. The image is loaded at the square parks size.
                    if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {
                        Image_fila.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4, context), tamanio_fila_listado_parques, tamanio_fila_listado_parques, 0, true, 3, 2, 1, 1, 0, true);

                        Relative_imagen.addView(Image_fila);
                    } else {
                        Logger.debugSR1_Basic("LOGIMAGE", "default");
                        UtilsImagen.EstablecerImagenDefault(1, Image_fila, context, 8, 2, 3, String.valueOf(0));

                        Relative_imagen.addView(Image_fila);
                    }
                }
            }
        } else {

            // Category rows get a zero-size image that is never added to the row.
            if (Obtener_Categorias_Modulo != null) {
                ParamsImage_fila = new LinearLayout.LayoutParams(0, 0);
                Image_fila.setLayoutParams(ParamsImage_fila);


            }
        }
        // -------------------------------------------------------------------------
        TextView TextView_item = new TextView(context);
        // Text width follows the row width rule above, and its height fills the row. margen_texto
        // is 0 outside template 7.
        TextView_item.setLayoutParams(new LinearLayout.LayoutParams(linear_mas_grande, ViewGroup.LayoutParams.MATCH_PARENT));
        String name="";

        if (Tipo == TipoSinCategoria) {
            name = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();

            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, Relative_imagen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (tamanio_fila_listado_parques * 0.9), 0, 0);


        } else {

            name = Obtener_Categorias_Modulo.get(item_id).getName_category();
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, Relative_imagen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (tamanio_fila_listado_parques * 0.9), 0, 0);

        }

        final LinearLayout Layout_fila_margen = Relative_imagen;
        final int altura_fila = tamanio_fila_listado_parques;
        final boolean is_parques = moduleRelationed;
        final String titulo_prametro=titulo;
        final int margen_texto_right=margen_texto;

        // For template 7, setTextParques runs after Pon_Atributos_texto_Full. The release branch
        // below runs it again, because that branch resets the text through
        // Pon_Atributos_texto_Full.
        if (is_parques) {


            UtilsTextView.setTextParques(TextView_item, name, true, context,true);
        }



        // Same press-and-release swap as in Obtener_FilaVieja, but on the inner Relative_imagen.
        // Returning false lets the click listener fire.
        Relative_imagen.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Tipo == TipoSinCategoria) {
                        String name = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();


                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    } else {
                        String name = Obtener_Categorias_Modulo.get(item_id).getName_category();


                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                    String name_actual;
                    if (Tipo == TipoSinCategoria) {
                        name_actual = Obtener_Todos_Item_Modulo.get(item_id).gettitulo();

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    } else {
                        name_actual = Obtener_Categorias_Modulo.get(item_id).getName_category();

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    }
                    if (is_parques) {

                        UtilsTextView.setTextParques(TextView_item, name_actual, true, context,true);

                    }


                }
                return false;
            }
        });

        // Unlike Obtener_FilaVieja, the tag is the raw item title or category name rather than the
        // TextView's text.
        Relative_imagen.setTag(name);


        // Same routing as in Obtener_FilaVieja, except that item clicks pass the title worked out
        // when the row was built instead of reading the header at click time.
        Relative_imagen.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                if (TipoCategoria == Tipo) {

                    if (ID_Modulo == 10) {

                        TreeMap<String, String> params2 = new TreeMap<String, String>();
                        String position = String.valueOf(0);
                        params2.put("position", position);
                        String titulo;
                        params2.put("titulo", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        String IDS = String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria());

                        params2.put("Item", IDS);


                        String titulo_filtro = v.getTag().toString();

                        if (Utils.checkStr(titulo_filtro)) {
                            params2.put("titulo", titulo_filtro);

                        } else {

                            try {
                                titulo = TextView_Titulo_Modulo.getText().toString();
                                params2.put("titulo", titulo);
                            }
                            catch (Exception ex)
                            {

                            }
                        }
                        {
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(214, 0, params2));

                            ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(214));

                        }


                    } else {



                        TreeMap<String, String> params2 = new TreeMap<String, String>();
                        params2.put("module", String.valueOf(ID_Modulo));
                        // A category row has no item; item_id indexes the category list.
                        params2.put("item", String.valueOf(-1));
                        params2.put("category", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));
                        params2.put("name", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        try {
                            params2.put("titulo", TextView_Titulo_Modulo.getText().toString());
                        }
                        catch (Exception ex)
                        {

                        }

                        if (id_voucher != 0) {
                            params2.put("voucher", String.valueOf(id_voucher));
                        }


                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(ID_Modulo, 0, params2));

                        ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(ID_Modulo));

                    }

                } else {

                    load_generic_detail( ID_Modulo,  Obtener_Todos_Item_Modulo.get(item_id).getid_Item(), id_voucher,  1,  titulo_prametro, false);

                }


            }
        });

        // The text goes into Relative_imagen after the image, so in this horizontal layout it sits
        // to the right of the image.
        Relative_imagen.addView(TextView_item);
        Radio_Group.addView(Layout_fila);


    }

    /**
     * Templates 4 and 5 always open the generic detail. Template 7 sends module 7 to
     * FuncionesGenericModule.va_a_tours_anterior and every other module to the generic detail. Any
     * other template does nothing.
     */
    public static void load_generic_detail(int module, int item, int voucher, int map, String titulo, boolean shift) {

        switch (id_Template) {
            case 4:
                Load_generic_detail_view(module, item, voucher, map, titulo, shift);

                break;

            case 5:
                Load_generic_detail_view(module, item, voucher, map, titulo, shift);

                break;

            case 7:
                Logger.debugSR1_Basic("testin app", "en parques " + module + " " + item + " " + titulo + " " + shift);
                if (module == 7) {
                    FuncionesGenericModule.va_a_tours_anterior(module, item, titulo, shift);

                } else {

                    Load_generic_detail_view(module, item, voucher, map, titulo, shift);
                }


                break;
        }

    }

    /**
     * Builds the parameters for Navegacion(59, ...) and shows 59. With shift, the entry goes
     * through Elemento_anterior_al_actual; otherwise it is appended with Aniadir_Elemento. TreeMap
     * accepts null values, so a null titulo is stored as null.
     */
    public static void Load_generic_detail_view(int module, int item, int voucher, int map, String titulo, boolean shift) {
        TreeMap<String, String> params2 = new TreeMap<String, String>();
        params2.put("module", String.valueOf(module));
        params2.put("item", String.valueOf(item));
        params2.put("map", String.valueOf(map));

        try {
            params2.put("titulo", titulo);
        }
        catch (Exception ex)
        {

        }

        if (voucher != 0) {
            params2.put("voucher", String.valueOf(voucher));
        }

        Navegacion navegacion = new Navegacion(59, 0, params2);
        if (shift) {
            Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
        } else {
            Almacen_Navegacion.Aniadir_Elemento(navegacion);
        }

        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));

    }


    @Override
    public void onSelectedPage(int position) {
        Logger.debugSR1_Basic("PAGER","selectedPage " + position + " en FragmentPOISView");


    }

    @Override
    public void onResponse(int supID, String Text, int status) {

    }

    @Override
    public void onResponseBooking(int supID, String Text, int status, int id_room, int position) {

    }

    /**
     * Builds a new MapFragment from the current markers each time and swaps it into Layout_Mapa.
     * Nothing happens while Layout_Mapa is null, which holds at first start and after onDestroy
     * until a task's onPostExecute creates it for template 4. If building the JSON throws, the
     * fragment keeps its default json.
     */
    @Override
    public void resultBitmap(Bitmap tempBMP, String token) {
        Logger.debugSR1_Full("VIEW_TOURS", "resultBitmap", "");

        if (Layout_Mapa == null) {
            return;
        }

        m = new MapFragment();

        try {
            m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
            Logger.debugSR1_Basic("MAPS", "resultBitmap " + ArrayListClaseMaps.size());

        } catch (Exception ex) {

        }

        // MapFragment.tipo is assigned through the class, so it applies to every MapFragment, not
        // just m.
        MapFragment.tipo = MapFragment.TIPO_ICONO_HOWTOGET;
        m.tempBMP = tempBMP;
        m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");

        // context must be a FragmentActivity for the cast. The view with Layout_Mapa's id must be
        // in that activity's layout when the transaction runs, or the fragment manager cannot
        // place the fragment.
        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft.replace(Layout_Mapa.getId(), m);
        // commitAllowingStateLoss() schedules the replace rather than running it now, and it does
        // not throw if the activity has already saved its state.
        ft.commitAllowingStateLoss();


    }

    /**
     * Rebuilds the JSON of the current map from ArrayListClaseMaps and asks it to redraw. With m
     * still null, the call throws inside the try and only the trace is printed.
     */
    public static void refreshMapPOIs()
    {

        try {
            m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
            Logger.debugSR1_Basic("MAPS", "refreshMapPOIs " + ArrayListClaseMaps.size());
            m.UpdateMap();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onChangeCustomPicker() {

    }

    @Override
    public void onChangeCustomPickerDetail(Class_Room_Services class_room_services) {

    }

    @Override
    public void onChangeCustomPickerRefresh(int Size, int new_start_position) {

    }


}
