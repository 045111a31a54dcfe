/*
 * Builds the map facilities category list in one of three layouts, chosen by the template id from
 * TemplateType.getTemplateEstablishment: 4, 7 or 5. onCreateView first builds an empty scrolling
 * shell and stores its inner container in the static Layout_Fondo. It then starts
 * CargandoInfoSegundoPlano, which loads the category list in the background and afterwards appends
 * one row per category that has points. Tapping a row pushes a Navegacion entry for screen 156 and
 * shows that screen. The builder methods share state through static fields rather than parameters,
 * so the shell must exist before the background task finishes.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsMap;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Categories_Maps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Map_ModuloCategory;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

/**
 * Besides being a Fragment, it receives tab-bar callbacks through TabButtonControl; only the back
 * action does anything.
 */
public class FragmentFacilities extends Fragment implements TabButtonControl {
    /**
     * Static root of the current tree. CargarTemplate assigns it for templates 4, 7 and 5, and
     * onDestroy clears it only when it still belongs to the instance being destroyed.
     */
    static View view;
    /**
     * Container that receives the category rows once loading ends. onCreateView resets it to null,
     * and the chosen template then creates it again.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Outer and inner panel layouts built only by the template 7 shell.
     * Cargar_Info_Template_Parques later repaints the outer one's background.
     */
    static LinearLayout Layout_FondoPanel, Layout_FondoPanelMargin;
    /**
     * Template id read once in onCreateView. It selects both the shell builder and the branch that
     * fills the shell after loading.
     */
    static int id_Template;
    /**
     * Context taken from the container in onCreateView. The static builders and both AsyncTasks
     * use it, so they must run after onCreateView and before onDestroy clears it.
     */
    static Context context;
    /**
     * Scroll view holding Layout_Fondo in templates 4 and 7; it is recreated on every shell build.
     */
    static ScrollView ScrollView_General;
    /**
     * This instance's own tree, compared in onDestroy so that a newer instance's statics are not
     * cleared.
     */
    private View ownView;
    /**
     * Category list shared by all builders and listeners. The background task replaces it as a
     * whole, and the row click listeners index into it by position when the tap happens, not when
     * the row is built.
     */
    static ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps = new ArrayList<Clase_Categories_Maps>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("DESTROY", "DESTROYYYY", "");
        try {
            // Frees the drawables of this instance's view tree and drops the static references to it.
            // Any exception, such as view already being null, is ignored.
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);
            // A newer instance may already have set the statics; they are then left to it.
            if (view == ownView) {
                view = null;
                Layout_Fondo = null;
                Layout_FondoPanel = null;
                Layout_FondoPanelMargin = null;
                ScrollView_General = null;
                context = null;
            }
            ownView = null;
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Order matters here: the statics are reset, the template id and context are read, then the
     * shell is built and only afterwards is the loading task started, because its completion
     * writes into Layout_Fondo.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // This local shadows the static view. CargarTemplate assigns the static field and returns
        // it, so both hold the same tree, and onDestroy releases it through ownView.
        View view = null;
        super.onSaveInstanceState(savedInstanceState);
        // Cleared so that a container left by an earlier instance is not reused; the template
        // branch below sets a fresh one for ids 4, 7 and 5.
        Layout_Fondo = null;
        id_Template = TemplateType.getTemplateEstablishment();
        // A null container would throw here, so the fragment must be inflated into a parent.
        context = container.getContext();

        // Navigation bar setup runs before the template builds, and template 4 then adds its home
        // button inside CargarTemplate.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();

        // Fills the static view as a side effect and returns the same object.
        view = CargarTemplate(container, id_Template);
        ownView = view;

        //CHANGE NAVBAR
        if ( (Clase_Configuracion.navbar_tx_cambiados) && (id_Template == 4) ){
            // The navigation bar text is replaced only when the configuration flag is on and the
            // SR1 template is active; an empty or invalid result leaves the bar text unchanged.
            String sTexto_Language = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(48, context);
            if (Utils.checkStr(sTexto_Language)) {
                Gestion_Nav_Bar.ChangeTextNavBar(sTexto_Language);
            }
        }

        //Cargar info
        try {
            // execute() starts the task and returns it, and that task is handed to TaskHelper. Any
            // exception thrown while starting is ignored, which leaves the shell without rows.
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
        } catch (Exception e) {
        }

        //FIREBASE_ANALITYCS
        Gestion_Eventos.sendEventFirebaseScreen(context, "map list", "map", true);
        //GOOGLE_ANALYTICS
        AnalyticsUtils.setScreenAnalytics("Map Index", context, true);

        // Returned before loading ends; rows appear later when onPostExecute adds them.
        return view;
    }

    /**
     * Required by TabButtonControl; the forward tab has no effect on this screen.
     */
    @Override
    public void nextTabButtonAction() {

    }

    /**
     * The back tab returns to the previous navigation view, and any exception from the navigation
     * store is swallowed.
     */
    @Override
    public void backTabButtonAction(){
        Logger.debugSR1_Full("DESTROY", "backTabButtonAction", "");
        try {
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){}
    }

    /**
     * Dispatches on the template id and stores the result in the static view. For any id other
     * than 4, 7 or 5 no branch runs, so the method returns whatever the static view already held,
     * possibly null.
     */
    public static View CargarTemplate (ViewGroup container, int id_Template) {

        // Only templates 4 and 7 register the new-manager back tab; template 5 passes a fresh
        // Layout_Fondo to the lobby builder, which fills it later via Load_Mapa_Info.
        switch (id_Template) {
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                //BACK
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_Parques(container);
            break;
            case 5:
                Layout_Fondo = new LinearLayout(container.getContext());
                view = Gestion_View_Lobby.Load_View_Lobby_Mapa_Template(container, Layout_Fondo);
                break;
        }
        return view;
    }

    /**
     * Builds Layout_Principal, then a ScrollView, then Layout_Fondo, and draws the list background
     * on Layout_Fondo. Rows are not added here but later by Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1 (ViewGroup container) {

        Context context = container.getContext();

        final LinearLayout Layout_Principal = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_PrincipalParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(Layout_PrincipalParam);
        // An empty listener still makes the root clickable, so taps on empty areas are consumed by
        // this view.
        Layout_Principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Nada
            }
        });

        // Assigned to the static field so the shell is reachable by onDestroy; FrameLayout params
        // are used because the view is placed inside a LinearLayout.
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams ScrollView_GeneralParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(ScrollView_GeneralParam);
        Layout_Principal.addView(ScrollView_General);

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_FondoParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Layout_FondoParam);
        // The list area stays at least 90 percent of the device height even with few rows, so the
        // background fills most of the screen; on a 1920 px tall device, (int)(1920 × 0.9) = 1728.
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context) * 0.9));

        //BACKGROUND
        Funciones_Utilidades.Obtener_Image_Template(   context,
                Layout_Fondo,
                2,
                "MAIN_BACKGROUND_LIST_MAP_IMAGE",
                Utils.getTamanioImageDownload(3, context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0,
                0 );

        // A ScrollView takes one child, so every row goes into Layout_Fondo rather than into the
        // scroll view.
        ScrollView_General.addView(Layout_Fondo);

        return Layout_Principal;
    }

    /**
     * Produces the SR1 rows from the static list and static context, so it may run only after the
     * list is loaded and while context is set. Each row holds an icon slot, a title and a point
     * count, followed by a separator line; categories whose point count is zero or negative get no
     * row.
     */
    public static View Cargar_Info_Template_SR1 ( ) {

        final LinearLayout Layout_Info_All = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_Info_AllParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Info_All.setLayoutParams(Layout_Info_AllParam);
        Layout_Info_All.setOrientation(LinearLayout.VERTICAL);

        //OBTENER ALTURA ITEMS
        final int altura_fila = TemplateType.getTamanioFilasListados(context);

        // Although declared outside the loop, this is reassigned on every pass, so each row shows
        // its own category's count.
        int maps_number_points_total = 0;

        for (int i=0; i<Obtener_Todos_Item_Maps.size(); i++) {

            // Id -2 marks the "all" entry: its count covers every point, while any other id counts
            // only that category's points.
            if (Obtener_Todos_Item_Maps.get(i).getId() == -2) {

                maps_number_points_total = Funciones_Utilidades.Obtener_All_Number_Points(context);

            }else{

                maps_number_points_total = Funciones_Utilidades.Obtener_Number_Points_Ids(context, Obtener_Todos_Item_Maps.get(i).getId());

            }

            // Rows are built only when the count is positive, so pos can skip indexes, yet it
            // always points to the list entry this row shows.
            if (maps_number_points_total > 0) {

                // Captured for the click listener, which looks the item up again at tap time.
                final int pos = i;

                //TOTAL NAVEGACION

                int margenlateral = Utils.getTamanioMargenTemplate(context) *2;
                // Row height comes from the template's list row size, with side margins of twice
                // the template margin.
                LinearLayout Layout_Items = new LinearLayout(context);
                LinearLayout.LayoutParams Layout_ItemsParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
                Layout_ItemsParam.setMargins(margenlateral, 0, margenlateral, 0);
                Layout_Items.setLayoutParams(Layout_ItemsParam);
                Layout_Items.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires after touch down and up.
                Layout_Items.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        }else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return false;
                    }

                });

                // Builds the navigation parameters for the tapped category. Module and category
                // come from UtilsMap for the item's type and item id, "tipo" is 8 for the all
                // entry (id -2) and 9 otherwise with a category added, and "detail" is 0 only when
                // the item id is -1. The entry is then pushed and screen 156 is shown.
                Layout_Items.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {


                        TreeMap<String, String> treemap = new TreeMap<String, String>();
                        Map_ModuloCategory map = UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(pos).getItemType(), Obtener_Todos_Item_Maps.get(pos).getItemId(), context);

                        //module
                        treemap.put("module", String.valueOf(map.getModulo()));
                        //item
                        treemap.put("item", String.valueOf(Obtener_Todos_Item_Maps.get(pos).getId()));
                        //tipo
                        if (Obtener_Todos_Item_Maps.get(pos).getId() == -2) { //ALL
                            treemap.put("tipo", String.valueOf(8));

                        } else if (Obtener_Todos_Item_Maps.get(pos).getId() != -2) {    //CATEGORY

                            treemap.put("tipo", String.valueOf(9));
                            //category
                            treemap.put("category", String.valueOf(map.getCategory()));

                        } else {    //BACK

                            treemap.put("tipo", String.valueOf(0));

                        }

                        //name
                        treemap.put("name", Obtener_Todos_Item_Maps.get(pos).getTranslatableName());
                        //detail
                        if(Obtener_Todos_Item_Maps.get(pos).getItemId() == -1) {
                            treemap.put("detail", String.valueOf(0));
                        } else {
                            treemap.put("detail", String.valueOf(1));
                        }
                        treemap.put("facilities", "1");

                        // Pushed to the navigation store before showing the screen, so screen 156
                        // can read these parameters and back navigation can return here.
                        Navegacion only_push_back = new Navegacion(156, 0, treemap);

                        //Add navegación
                        Almacen_Navegacion.Aniadir_Elemento(only_push_back);

                        //REFRESH_SCREEN
                        ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));

                    }
                });

                // The row is attached before its children are added; the widths below are
                // fractions of the inner width, the device width minus both margins.
                Layout_Info_All.addView(Layout_Items);

                //ICON ITEM

                LinearLayout Layout_IconItem = new LinearLayout(context);
                // Worked split: a 1080 px wide device with a template margin of 20 gives
                // margenlateral 40 and an inner width of 1000, so the icon slot is 150, the icon
                // 100, the title 650 and the points 200, which fills the 1000 exactly.
                Layout_ItemsParam = new LinearLayout.LayoutParams ((int)(((Utils.getWidthDevice(context)) - (2 * margenlateral)) * 0.15), LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_IconItem.setLayoutParams(Layout_ItemsParam);
                Layout_IconItem.setOrientation(LinearLayout.VERTICAL);
                Layout_IconItem.setGravity(Gravity.CENTER);
                Layout_Items.addView(Layout_IconItem);

                final CacheImageView ItemTravel_Icon = new CacheImageView(context);

                // Icon height is 80 percent of the row height, and FIT_XY stretches the image to
                // this box.
                LinearLayout.LayoutParams ItemTravel_IconParam = new LinearLayout.LayoutParams ((int)(((Utils.getWidthDevice(context)) - (2 * margenlateral)) * 0.1),
                        (int) ( (altura_fila) * 0.8 ));
                ItemTravel_Icon.setLayoutParams(ItemTravel_IconParam);
                ItemTravel_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
                ItemTravel_Icon.setAdjustViewBounds(true);
                Layout_IconItem.addView(ItemTravel_Icon);

                //CARGAR ICONO
                if ( (Obtener_Todos_Item_Maps.get(i).getIcon() != -1 ) && ( Obtener_Todos_Item_Maps.get(i).getId() != -2) ) {
                    // The item's own icon is used only when it is set (not -1) and the row is not
                    // the all entry; otherwise the default map icon key is resolved to an image
                    // id.
                    ItemTravel_Icon.setImageById_Icon
                            (context,
                                    String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()),
                                    Utils.getTamanioImageDownload(1, context),
                                    (Utils.getWidthDevice(context) / 10),
                                    (Utils.getWidthDevice(context) / 10),
                                    0,
                                    true,
                                    5,
                                    3,
                                    1,
                                    0,
                                    0);
                }else{
                    ItemTravel_Icon.setImageById_Icon
                            (context,
                                    Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
                                    Utils.getTamanioImageDownload(1, context),
                                    (Utils.getWidthDevice(context) / 10),
                                    (Utils.getWidthDevice(context) / 10),
                                    0,
                                    true,
                                    5,
                                    3,
                                    1,
                                    0,
                                    0);
                }

                TextView title_item_titulo = new TextView(context);
                LinearLayout.LayoutParams title_item_tituloParam = new LinearLayout.LayoutParams ((int)(((Utils.getWidthDevice(context)) - (2 * margenlateral)) * 0.65), LinearLayout.LayoutParams.MATCH_PARENT);
                title_item_titulo.setLayoutParams(title_item_tituloParam);
                Layout_Items.addView(title_item_titulo);
                String title_item_texto_cadena = Obtener_Todos_Item_Maps.get(i).getTranslatableName();
                Funciones_Utilidades.Pon_Atributos_texto_Full( title_item_texto_cadena,
                        context,
                        "TITLE_CATEGORY_MAP_LIST_FONT",
                        title_item_titulo,
                        4,
                        19,
                        Utils.getTamanioMargenTemplatePorcent(context),
                        0,
                        0,
                        0 );

                //CADA CATEGORIA TANTO PUNTOS

                TextView title_item_puntos = new TextView(context);
                // Last 20 percent of the inner width, holding the point count text.
                Layout_ItemsParam = new LinearLayout.LayoutParams ((int)((((Utils.getWidthDevice(context)) - (2 * margenlateral)) * 0.20)),LinearLayout.LayoutParams.MATCH_PARENT);
                title_item_puntos.setLayoutParams(Layout_ItemsParam);
                Layout_Items.addView(title_item_puntos);

                int width_separator = Utils.getTamanioMargenTemplate(context);
                // The separator spans the full inner width, for example 1000 px in the split
                // above.
                int width_separacion = (Utils.getWidthDevice(context)) - (2 * margenlateral);

                // Its height is 0.2 percent of the device height: on 1920 px that is (int)3.84 =
                // 3.
                Layout_Info_All.addView(CargarBarraSeparatoria(context, width_separacion, (int)(Utils.getHeightDevice(context)*0.002), width_separator));

                try {

                    // Count computed at the top of this pass; failures while styling the text are
                    // ignored and leave the count cell empty.
                    int maps_number_points = maps_number_points_total;

                    String title_item_puntos_texto_cadena = String.valueOf(maps_number_points);
                    Funciones_Utilidades.Pon_Atributos_texto_Full( title_item_puntos_texto_cadena,
                            context,
                            "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT",
                            title_item_puntos,
                            4,
                            21,
                            0,
                            0,
                            Utils.getTamanioMargenTemplatePorcent(context),
                            0 );
                }catch (Exception e) {}

            }

        }

        // An empty list, or one where every count is zero, returns an empty container.
        return Layout_Info_All;
    }

    /**
     * Returns an empty container and starts vaAMapViewAll, which opens the map for the first list
     * entry instead of showing rows.
     */
    public static View Cargar_Info_Template_ParquesVaDirecto ( ) {

        final LinearLayout Layout_Info_All = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_Info_AllParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Info_All.setLayoutParams(Layout_Info_AllParam);
        Layout_Info_All.setOrientation(LinearLayout.VERTICAL);

        // Runs after a short delay, so it needs the static context and a list holding at least one
        // entry when it finishes.
        new vaAMapViewAll().execute();

        return Layout_Info_All;
    }

    //Clase para ir al mapa sin cargar información
    private static class vaAMapViewAll extends AsyncTask<Integer, Void, Boolean> {

        public vaAMapViewAll(){

        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * The 300 ms pause is the only background work; the result is always true.
         */
        @Override
        protected Boolean doInBackground(final Integer... args) {

            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            return true;
        }

        /**
         * Runs on the main thread. It clears the whole navigation stack, then pushes a single
         * entry for list index 0 with "tipo" 8 and "detail" 1, and shows screen 156, so back
         * navigation has nothing earlier to return to.
         */
        @Override
        protected void onPostExecute(final Boolean bool) {


            //Borramos todo el array
            Almacen_Navegacion.Limpiar_Array();


            TreeMap<String, String> treemap = new TreeMap<String, String>();
            // An empty list would throw here, since index 0 is read without a size check.
            Map_ModuloCategory map = UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(0).getItemType(), Obtener_Todos_Item_Maps.get(0).getItemId(), context);

            //module
            treemap.put("module", String.valueOf(map.getModulo()));
            //item
            treemap.put("item", String.valueOf(Obtener_Todos_Item_Maps.get(0).getId()));
            //tipo
            treemap.put("tipo", String.valueOf(8));

            //name
            treemap.put("name", Obtener_Todos_Item_Maps.get(0).getTranslatableName());
            //detail
            treemap.put("detail", String.valueOf(1));

            treemap.put("facilities", "1");

            Logger.debugSR1_Basic("MAPVIEW", "3 FACILITIES");

            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(156, 0, treemap));
            //REFRESH_SCREEN
            ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));


        }
    }

    /**
     * Builds the template 7 shell as five nested levels: root, outer panel with its own margins,
     * inner panel with padding-like margins whose bottom value differs, a ScrollView without a
     * scrollbar, and Layout_Fondo.
     */
    public static View Cargar_Template_Parques (ViewGroup container) {

        Context context = container.getContext();

        final LinearLayout Layout_Principal = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_PrincipalParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal.setLayoutParams(Layout_PrincipalParam);
        Layout_Principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Nada
            }
        });


        //------------------- Obtener Información a cargar --------------------//

        int width_panel_margen = Utils.getMargenWidthParksPanelInside(context);
        int height_panel_margen = Utils.getMargenHeightParksPanelInside(context);
        // The bottom inner margin has its own size, separate from the top one read just above.
        int height_panel_margen_bottom = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_FondoPanelParam = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The outer panel's margins are the same on both horizontal sides and the same on both
        // vertical sides.
        Layout_FondoPanelParam.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanel.setLayoutParams(Layout_FondoPanelParam);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_FondoPanelMarginParam = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The inner panel's margins are top and sides from the values read above, with the
        // separate bottom value last.
        Layout_FondoPanelMarginParam.setMargins(width_panel_margen, height_panel_margen, width_panel_margen, height_panel_margen_bottom);
        Layout_FondoPanelParam.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanelMargin.setLayoutParams(Layout_FondoPanelMarginParam);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        //-------------------------------------------
        int width_panel_total = Utils.getWidthPanelMap(context);
        int height_panel_total = Utils.getHeightPanelMap(context);
        //-------------------------------------------

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams ScrollView_GeneralParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The scrollbar is hidden, but scrolling still works.
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setLayoutParams(ScrollView_GeneralParam);
        Layout_FondoPanelMargin.addView(ScrollView_General);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        Layout_Principal.addView(Layout_FondoPanel);

        // Rows are added here later by Cargar_Info_Template_Parques once the list loads.
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_FondoParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Layout_FondoParam);

        //Pintas fondo general
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");

        //Pinta el fondo del panel principal
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(1, context), width_panel_total , height_panel_total, 0, 0);

        ScrollView_General.addView(Layout_Fondo);

        return Layout_Principal;
    }

    /**
     * Builds one separator bar of the given size with equal side margins and draws the separator
     * image onto it. Its image load uses MenuManager.getMe() as the context rather than the
     * context parameter.
     */
    public static View CargarBarraSeparatoria( Context context,
                                                int width,
                                                int height,
                                                int margen) {

        LinearLayout Layout_backSeparatoriaFondo = new LinearLayout(context);
        LinearLayout.LayoutParams title_category_intoParam = new LinearLayout.LayoutParams (width,  height);
        title_category_intoParam.setMargins(margen, 0, margen, 0);
        Layout_backSeparatoriaFondo.setGravity(Gravity.CENTER);
        Layout_backSeparatoriaFondo.setLayoutParams(title_category_intoParam);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_backSeparatoriaFondo, 2, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), width, height, 3, 0  );

        return Layout_backSeparatoriaFondo;
    }

    /**
     * Same row structure as the SR1 builder, but sizes come from the panel map width instead of
     * the device width. It repaints the panel background first, which needs Layout_FondoPanel from
     * Cargar_Template_Parques. Pressing a row draws a highlight image on it, and tapping also
     * sends a screen event to Firebase Analytics.
     */
    public static View Cargar_Info_Template_Parques ( ) {

        //-------------------------------------------
        int width_panel_total = Utils.getWidthPanelMap(context);
        // Both sizes are read again here because this runs later, from the loading task, rather
        // than during the shell build.
        int height_panel_total = Utils.getHeightPanelMap(context);
        //-------------------------------------------

        //Pinta el fondo del panel principal
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(1, context), width_panel_total , height_panel_total, 0, 0);

        final LinearLayout Layout_Info_All = new LinearLayout(context);
        LinearLayout.LayoutParams Layout_Info_AllParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Info_All.setLayoutParams(Layout_Info_AllParam);
        Layout_Info_All.setOrientation(LinearLayout.VERTICAL);


        //OBTENER ALTURA ITEMS
        final int altura_fila = TemplateType.getTamanioFilasListados(context);

        int maps_number_points_total = 0;

        // Per-category counting and zero-count skipping work as in the SR1 builder.
        for (int i=0; i<Obtener_Todos_Item_Maps.size(); i++) {

            if (Obtener_Todos_Item_Maps.get(i).getId() == -2) {

                maps_number_points_total = Funciones_Utilidades.Obtener_All_Number_Points(context);

            }else{

                maps_number_points_total = Funciones_Utilidades.Obtener_Number_Points_Ids(context, Obtener_Todos_Item_Maps.get(i).getId());

            }

            if (maps_number_points_total > 0) {

                final int pos = i;

                //TOTAL NAVEGACION

                int margenlateral = Utils.getTamanioMargenTemplate(context) *2;
                // Final so the touch listener can draw on this row.
                final LinearLayout Layout_Items = new LinearLayout(context);
                LinearLayout.LayoutParams Layout_ItemsParam = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.MATCH_PARENT, altura_fila);
                Layout_ItemsParam.setMargins(margenlateral, 0, margenlateral, 0);
                Layout_Items.setLayoutParams(Layout_ItemsParam);
                Layout_Items.setOrientation(LinearLayout.HORIZONTAL);
                Layout_Items.setGravity(Gravity.CENTER_VERTICAL);
                Layout_Items.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            // On press the row gets the selected highlight, sized to the device
                            // width minus 6 percent and 90 percent of the row height; release or
                            // cancel clears it to transparent. Returning false lets the click go
                            // through.
                            Funciones_Utilidades.Obtener_Image_Template(context, Layout_Items, 2, "BACKGROUND_ITEM_LIST_SELECTED_MAP_IMAGE",
                                    Utils.getTamanioImageDownload(3, context),
                                    Utils.getWidthDevice(context) - (int)(Utils.getWidthDevice(context) * 0.06),
                                    (int)(altura_fila*0.9),
                                    0,
                                    0 );
                        }else if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
                            Layout_Items.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return false;
                    }

                });

                // Parameters are built as in the SR1 listener, plus an analytics screen event: the
                // all entry sends its analytics key, and a category sends its translated name.
                Layout_Items.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        TreeMap<String, String> treemap = new TreeMap<String, String>();
                        Map_ModuloCategory map = UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(pos).getItemType(), Obtener_Todos_Item_Maps.get(pos).getItemId(), context);

                        //module
                        treemap.put("module", String.valueOf(map.getModulo()));
                        //item
                        treemap.put("item", String.valueOf(Obtener_Todos_Item_Maps.get(pos).getId()));
                        //tipo
                        if (Obtener_Todos_Item_Maps.get(pos).getId() == -2) { //ALL
                            treemap.put("tipo", String.valueOf(8));
                            //FIREBASE_ANALITYCS
                            Gestion_Eventos.sendEventFirebaseScreen(context, Funciones_Utilidades.Obtener_String_Key_Analaytics(MenuManager.getMe(), "ALL"), "map", true);

                        } else if (Obtener_Todos_Item_Maps.get(pos).getId() != -2) {    //CATEGORY

                            treemap.put("tipo", String.valueOf(9));
                            //category
                            treemap.put("category", String.valueOf(map.getCategory()));
                            //FIREBASE_ANALITYCS
                            Gestion_Eventos.sendEventFirebaseScreen(context, Obtener_Todos_Item_Maps.get(pos).getTranslatableName(), "map", true);

                        } else {    //BACK

                            treemap.put("tipo", String.valueOf(0));

                        }

                        //name
                        treemap.put("name", Obtener_Todos_Item_Maps.get(pos).getTranslatableName());
                        //detail
                        if(Obtener_Todos_Item_Maps.get(pos).getItemId() == -1) {
                            treemap.put("detail", String.valueOf(0));
                        } else {
                            treemap.put("detail", String.valueOf(1));
                        }
                        treemap.put("facilities", "1");

                        Navegacion only_push_back = new Navegacion(156, 0, treemap);

                        //Add navegación
                        Almacen_Navegacion.Aniadir_Elemento(only_push_back);

                        //REFRESH_SCREEN
                        ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));

                    }
                });

                Layout_Info_All.addView(Layout_Items);

                //ICON ITEM

                LinearLayout Layout_IconItem = new LinearLayout(context);
                // Worked split on panel width: with a panel of 900 and margenlateral 40 the inner
                // width is 820, giving an icon slot of 123, an icon of 82, a title of 451 and
                // points of 164. These shares sum to 90 percent (0.15 + 0.55 + 0.20).
                Layout_ItemsParam = new LinearLayout.LayoutParams ((int)((width_panel_total - (2 * margenlateral)) * 0.15), LinearLayout.LayoutParams.MATCH_PARENT);
                Layout_IconItem.setLayoutParams(Layout_ItemsParam);
                Layout_IconItem.setOrientation(LinearLayout.VERTICAL);
                Layout_IconItem.setGravity(Gravity.CENTER);
                Layout_Items.addView(Layout_IconItem);

                final CacheImageView ItemTravel_Icon = new CacheImageView(context);

                // One size for width, height request and download box, so the icon box here
                // matches the icon loaded.
                int icon_size = (int)((width_panel_total - (2 * margenlateral)) * 0.1);
                LinearLayout.LayoutParams ItemTravel_IconParam = new LinearLayout.LayoutParams (icon_size, (int) ( (altura_fila) * 0.8 ) );
                ItemTravel_Icon.setLayoutParams(ItemTravel_IconParam);
                ItemTravel_Icon.setScaleType(ImageView.ScaleType.FIT_XY);
                ItemTravel_Icon.setAdjustViewBounds(true);
                Layout_IconItem.addView(ItemTravel_Icon);

                //CARGAR ICONO
                if ( (Obtener_Todos_Item_Maps.get(i).getIcon() != -1 ) && ( Obtener_Todos_Item_Maps.get(i).getId() != -2) ) {
                    ItemTravel_Icon.setImageById_Icon
                            (context,
                                    String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()),
                                    Utils.getTamanioImageDownload(1, context),
                                    icon_size,
                                    icon_size,
                                    0,
                                    true,
                                    5,
                                    3,
                                    1,
                                    0,
                                    0);
                }else{
                    ItemTravel_Icon.setImageById_Icon
                            (context,
                                    Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
                                    Utils.getTamanioImageDownload(1, context),
                                    icon_size,
                                    icon_size,
                                    0,
                                    true,
                                    5,
                                    3,
                                    1,
                                    0,
                                    0);
                }

                //////////     NOMBRE     ////////////
                TextView title_item_titulo = new TextView(context);
                LinearLayout.LayoutParams title_item_tituloParam = new LinearLayout.LayoutParams ((int)((width_panel_total - (2 * margenlateral)) * 0.55), LinearLayout.LayoutParams.MATCH_PARENT);
                title_item_titulo.setLayoutParams(title_item_tituloParam);
                Layout_Items.addView(title_item_titulo);
                String title_item_texto_cadena = Obtener_Todos_Item_Maps.get(i).getTranslatableName();
                Funciones_Utilidades.Pon_Atributos_texto_Full( title_item_texto_cadena,
                        context,
                        "TITLE_CATEGORY_MAP_LIST_FONT",
                        title_item_titulo,
                        4,
                        19,
                        Utils.getTamanioMargenTemplatePorcent(context),
                        0,
                        0,
                        0 );


                //CADA CATEGORIA TANTO PUNTOS


                ////////////    PUNTOS      ////////////
                TextView title_item_puntos = new TextView(context);
                Layout_ItemsParam = new LinearLayout.LayoutParams ((int)((width_panel_total - (2 * margenlateral)) * 0.20),LinearLayout.LayoutParams.MATCH_PARENT);
                title_item_puntos.setLayoutParams(Layout_ItemsParam);
                Layout_Items.addView(title_item_puntos);

                // The separator spans 90 percent of the inner panel width, with the row's side
                // margin on each side.
                int width_separacion = (int)((width_panel_total - (2 * margenlateral)) * 0.9);

                Layout_Info_All.addView(CargarBarraSeparatoria(context, width_separacion, (int)(Utils.getHeightDevice(context) * 0.002), margenlateral));

                try {

                    int maps_number_points = maps_number_points_total;

                    String title_item_puntos_texto_cadena = String.valueOf(maps_number_points);
                    Funciones_Utilidades.Pon_Atributos_texto_Full( title_item_puntos_texto_cadena,
                            context,
                            "SUBTITLE_NUMBER_POINTS_LIST_MAP_FONT",
                            title_item_puntos,
                            4,
                            21,
                            0,
                            0,
                            Utils.getTamanioMargenTemplatePorcent(context),
                            0 );

                }catch (Exception e) {

                }

            }

        }

        // Returns the filled container to onPostExecute, which attaches it to Layout_Fondo.
        return Layout_Info_All;
    }

    /**
     * Non-static, so it keeps a reference to this fragment while running. It loads the list off
     * the main thread and then fills the template that the static id selects.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano(){

        }

        @Override
        protected void onPreExecute() {

        }

        /**
         * Returns false when loading throws, which stops onPostExecute before any UI work.
         */
        @Override
        protected Boolean doInBackground(final Integer... args) {

            try {

                // Only a successful load replaces the list. On failure the previous static list
                // stays and no rows are built from it.
                Obtener_Todos_Item_Maps = Funciones_Utilidades.Obtener_Item_Facilities_New(context);

            }catch (Exception e) {
                Logger.debugSR1_Basic("FACILITIES", "Error loading facilities: " + e);
                // The failure is only logged, and the shell stays empty.
                return false;
            }

            return true;
        }

        /**
         * Runs on the main thread after loading. Each branch swallows its own exceptions, so if
         * onDestroy has already cleared Layout_Fondo or context, the resulting failure is ignored
         * and nothing is shown.
         */
        @Override
        protected void onPostExecute(final Boolean bool) {

            // A null result is treated the same as a failure.
            if (bool == null || !bool) {
                return;
            }

            // Must match the template used by CargarTemplate, since each branch expects the
            // containers that that shell created.
            switch (id_Template) {
                case 4:
                    try {

                        // Builds every row and attaches them all at once to the SR1 scroll
                        // content.
                        Layout_Fondo.addView(Cargar_Info_Template_SR1());

                    }catch (Exception e) {

                    }
                    break;
                case 7:
                    try {

                        // Builds the template 7 rows, which also repaints the panel background,
                        // and attaches them.
                        Layout_Fondo.addView(Cargar_Info_Template_Parques());

                    }catch (Exception e) {

                    }
                    break;
                case 5:

                    // The lobby template fills its own Layout_Fondo from the loaded list through
                    // the activity's UI thread; exceptions inside are ignored.
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run()
                        {
                            try {

                                Gestion_View_Lobby.Load_Mapa_Info(context, Layout_Fondo, Obtener_Todos_Item_Maps);

                            }catch (Exception e) {

                            }
                        }
                    });

                    break;
            }

        }
    }

}
