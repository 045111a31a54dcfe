/*
 * Builds the activities screen for one category and fills it once the fragment's view exists.
 * onCreateView builds a root layout for the current template, stores it and its inner container
 * Layout_Fondo in static fields, and reads the category, tab index and title from the latest
 * navigation entry. It then starts an empty AsyncTask whose onPostExecute loads data on the main
 * thread. Template 4 gathers items and calendar dates in a background task and adds a tab bar, a
 * calendar gallery and an activity list to Layout_Fondo. Template 5 adds only the gallery, or
 * shows a toast and navigates back when there are no dates. All loaders read the static fields, so
 * those must be set before loading starts.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Function_View.ActivityList.Class_Activity_List;
import smart.resortuno.template.SR1.View_Activity_List;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentActivitiesCarousel extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Inner vertical container made by the template builders; every loader adds its views here, so
     * it must point into the current root before any load runs.
     */
    static LinearLayout Layout_Fondo;

    /**
     * Set in onCreateView from the parent group; the loaders and background tasks take sizes and
     * create views with it.
     */
    static Context context;

    /**
     * Root of the most recently built template; onDestroy compares it with ownView to decide
     * whether the statics still belong to this instance.
     */
    static View view;

    /** The view this instance built, so onDestroy releases the statics only while they are its own. */
    private View ownView;

    /**
     * Item is the category id read from navigation and passed to the calendar query, id_Template
     * selects the layout and loader (4 or 5), and id_status_tab is the tab index given to the tab
     * bar, 0 when navigation gives none.
     */
    static int Item,id_Template,id_status_tab;

    /**
     * Rebuilt as a new list at the start of each load and handed to the list view, so a load
     * replaces the previous visit's entries rather than appending to them.
     */
    public static ArrayList<Class_Activity_List> array_class_Activity_List;

    /**
     * Frees the drawables of the view this instance built, then clears the static view, container
     * and context only if they still refer to that view; exceptions are swallowed so teardown
     * never fails.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try{
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);
            // A newer instance may already have set the statics; they are then left to it.
            if (view == ownView) {
                Layout_Fondo = null;
                view = null;
                context = null;
            }
            ownView = null;
            System.gc();
        }catch (Exception e){
        }
    }

    /**
     * Builds the template root, sets up the nav bar and the statics, and starts loading only when
     * a navigation entry exists; without one the empty root is returned and nothing is loaded.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        // CargarTemplate also stores the root in the static view and sets Layout_Fondo, which is
        // why the comparison in onDestroy works.
        View view =CargarTemplate(group,id_Template);
        ownView = view;
        // The context is assigned after the root is built, because the builders take their own
        // context from the group; the loaders read this static later, once the task posts back.
        context = group.getContext();
        // Reset so a visit whose navigation lacks id_status_tab starts on tab 0 rather than the
        // tab of the previous visit.
        id_status_tab = 0;
        NavegacionMenuManager.setBackTabNuevoManager();
        ManagerInterno.setCurrentView(214);

        try{
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){

                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                boolean flag_pinta_titulo_spotlight = false;
                String titulo_temp = "";
                // With changed nav bar texts on template 4, the title is the default-language name
                // of module 10; if that is empty, or in any other case, the navigation "titulo" is
                // used, and a missing title shows the app logo instead.
                if(Clase_Configuracion.navbar_tx_cambiados){
                    if(id_Template == 4){
                        titulo_temp = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(10,context);
                        if(Utils.checkStr(titulo_temp)){
                            flag_pinta_titulo_spotlight = true;
                            Logger.debugSR1_Basic("NAVBAR_NAVIGATION","pinta : "+titulo_temp);
                            Gestion_Nav_Bar.ChangeTextNavBar(titulo_temp);
                        }
                    }
                }


                if(!flag_pinta_titulo_spotlight){
                    try {
                        titulo_temp = navegacion.Obtener_Parametro("titulo").toString();
                        Gestion_Nav_Bar.ChangeTextNavBar(titulo_temp);
                    } catch (Exception e) {
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                }

                Item = 0;
                try {
                    // Item is reset above, so if this parameter is missing or not numeric, it
                    // falls back to 0 instead of the category from the previous visit.
                    Item =   Integer.valueOf(navegacion.Obtener_Parametro("Item"));
                }catch (Exception e){}

                // onPostExecute is posted to the main thread, so it can only run after
                // onCreateView returns; id_status_tab, read just below, is therefore already set
                // when the tab bar is built.
                new CargandoInfoSegundoPlano().execute();

                try {
                    id_status_tab =   Integer.valueOf(navegacion.Obtener_Parametro("id_status_tab"));
                }catch (Exception e){}

                // The analytics name prefers the navigation's titulo_analytics, then the shown
                // title; e.g. "Spa" gives "Activities - Spa", and with both empty it is just
                // "Activities".
                String titulo_analytics = "";
                try {
                    titulo_analytics =   navegacion.Obtener_Parametro("titulo_analytics").toString();
                }catch (Exception e){}
                if(Utils.checkStr(titulo_analytics)){
                    titulo_analytics = " - "+ titulo_analytics;
                }
                else if(Utils.checkStr(titulo_temp)){
                    titulo_analytics = " - "+ titulo_temp;
                }
                AnalyticsUtils.setScreenAnalytics("Activities"+ titulo_analytics,context,true);

            }
        }
        catch (Exception e){
            e.printStackTrace();
        }



        return view;
    }

    @Override
    public void nextTabButtonAction() {
    }

    /**
     * Back pops the navigation stack; the next and option actions do nothing on this screen.
     */
    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void optionTabButtonAction(String menuName, int Id) {

    }

    /**
     * Does no background work; it only defers the template-specific load to the main thread after
     * the view is returned. Template ids other than 4 and 5 load nothing.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }
        @Override
        protected void onPreExecute(){
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // Exceptions from either loader are swallowed, so a failed load leaves the screen with
            // only what was added so far.
            switch (id_Template){
                case 4:
                    try{
                        Cargar_Info_Template_SR1();
                    } catch (Exception e){}
                    break;
                case 5:
                    try{
                        Cargar_Info_Template_Lobby();
                    } catch (Exception e){}
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(final Integer... params) {

            return true;
        }
    }


    /**
     * Picks the builder by template: 4 also loads the nav bar home button, 5 does not; any other
     * value leaves the static view as it was and returns it.
     */
    public static View CargarTemplate(ViewGroup group,int Template) {
        switch (Template){
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                view = Cargar_Template_SR1(group);
                break;
            case 5:
                view = Cargar_Template_Looby(group);
                break;
        }
        return view;
    }

    /**
     * Creates a full-size root holding a full-size vertical Layout_Fondo, which is left empty here
     * and filled later by the loaders.
     */
    public static View Cargar_Template_SR1(ViewGroup group){

        View view = null;
        Context context = group.getContext();

        LinearLayout Layout_ALL = new LinearLayout(context);
        Layout_ALL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The root becomes clickable through this listener, so taps on empty space are consumed by
        // it rather than passed to views behind it.
        Layout_ALL.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {

                                          }
                                      }
        );
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams FondoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(FondoParams);
        Layout_ALL.addView(Layout_Fondo);
        view = Layout_ALL;
        return view;
    }

    /**
     * Builds the same hierarchy as the SR1 builder, replacing the static Layout_Fondo in the same
     * way.
     */
    public static View Cargar_Template_Looby(ViewGroup group){

        View view = null;
        Context context = group.getContext();

        LinearLayout Layout_ALL = new LinearLayout(context);
        Layout_ALL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_ALL.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {

                                          }
                                      }
        );
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams FondoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(FondoParams);
        Layout_ALL.addView(Layout_Fondo);
        view = Layout_ALL;
        return view;
    }

    /**
     * Runs the same item gathering and layout as the template 4 task, but on a plain thread,
     * posting view work to the UI thread.
     */
    public static void loadInfoActividades(){
        new Thread() {
            public void run() {
                // Replacing the static list here means a list view built from an earlier load
                // keeps its own list.
                array_class_Activity_List = new ArrayList<Class_Activity_List>();
                int ModuloRestaurantes = 10;
                // The item list covers all items of module 10 for the current hour and date, while
                // the gallery query below is limited to the category in Item.
                final ArrayList<Modulo_Generico> ArrayListModulos = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ModuloRestaurantes, context, UtilsDates.getHourActual(0), UtilsDates.getDateActual());
                ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
                try {
                    ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(ModuloRestaurantes, Item, context);
                }catch(Exception e){}

                for (int i = 0; i < ArrayListModulos.size(); i++) {
                    ArrayList<Calendar_Fecha> AUX_ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item(ArrayListModulos.get(i).getid_modulo(), ArrayListModulos.get(i).getId(), context);
                    // Items with no calendar dates are skipped; for the others only the first date
                    // and its module go into the entry.
                    if (AUX_ArrayListCalendar_Fecha.size() > 0){

                        JSONObject Objet_JSON = new JSONObject();

                        try {

                            Objet_JSON.put("Hora", "");
                            Objet_JSON.put("Hora_Final", "");
                            Objet_JSON.put("Name",  ArrayListModulos.get(i).gettitulo());
                            Objet_JSON.put("titulo_analytics", "");
                            Objet_JSON.put("Fecha", AUX_ArrayListCalendar_Fecha.get(0).getfecha());
                            Objet_JSON.put("Modulo", AUX_ArrayListCalendar_Fecha.get(0).getid_Modulo());
                            Objet_JSON.put("Item", ArrayListModulos.get(i).getid_Item());
                            Objet_JSON.put("Category", ArrayListModulos.get(i).getid_Categoria());

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Each entry carries its title plus the JSON as a string with empty hours
                        // and analytics title; if a put fails, the partly filled object is still
                        // stored.
                        Class_Activity_List class_Activity_List = new Class_Activity_List(ArrayListModulos.get(i).gettitulo(), Objet_JSON.toString());

                        array_class_Activity_List.add(class_Activity_List);
                    }
                }

                try {
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
                            "terminado bucle for.......: " + ArrayListCalendar_Fecha_Extend.size(), "");
                }catch(Exception e){}

                try{
                    if (ArrayListCalendar_Fecha_Extend.size() > 0) {
                        // Sizes come from device height: with a 2000 px screen, the button row is
                        // 200, the margin 40, the content 1800 - 200 = 1600, and each category
                        // element 200 - 2 × 40 = 120.
                        final int alto_button = (int) (Utils.getHeightDevice(context) * 0.1);
                        final int margenAlto = (int) (Utils.getHeightDevice(context) * 0.02);
                        final int SpaceBetweenContent = (int) (Utils.getHeightDevice(context) * 0.9) - alto_button;

                        final int element_category_height = alto_button - margenAlto * 2;

                        final int id_listView = Utils.getNumberId();
                        final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_1 = ArrayListCalendar_Fecha_Extend;
                        // Views may only be created and attached on the UI thread, so all layout
                        // work is posted there.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                try {
                                    LinearLayout linearLay_View_Calenadar = new LinearLayout(context);
                                    LinearLayout.LayoutParams linearParams_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), SpaceBetweenContent);
                                    linearLay_View_Calenadar.setGravity(Gravity.CENTER_HORIZONTAL);
                                    linearLay_View_Calenadar.setLayoutParams(linearParams_Content);
                                    linearLay_View_Calenadar.setOrientation(LinearLayout.VERTICAL);

                                    LinearLayout linearLayout_content_view_tab = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), SpaceBetweenContent);


                                    // The tab bar is given both panels and the tab index, and it
                                    // is added to Layout_Fondo above the panels.
                                    View linearLayout_button_tab = View_Activity_List.getViewTab(context, element_category_height, margenAlto, linearLay_View_Calenadar, linearLayout_content_view_tab, id_status_tab);
                                    // is added the View with the create buttons of categories with the info
                                    // del tab (list modulo) and the info of content (modulo # 10)
                                    Layout_Fondo.addView(linearLayout_button_tab);

                                    UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context), SpaceBetweenContent,
                                            ArrayListCalendar_Fecha_Extend_1, 0, Utils.getNumberId(),
                                            linearLay_View_Calenadar);

                                    View_Activity_List.ViewListActivities(context,
                                            Utils.getWidthDevice(context),
                                            SpaceBetweenContent,
                                            array_class_Activity_List,
                                            id_listView,
                                            linearLayout_content_view_tab);

                                    // Both panels go into one RelativeLayout, so they occupy the
                                    // same area under the tab bar.
                                    RelativeLayout relativeLayout_items_view_tab =
                                            (RelativeLayout) Utils_componets_View.getView(1, context, Utils.getWidthDevice(context),
                                                    SpaceBetweenContent);

                                    Layout_Fondo.addView(relativeLayout_items_view_tab);

                                    relativeLayout_items_view_tab.addView(linearLay_View_Calenadar);
                                    relativeLayout_items_view_tab.addView(linearLayout_content_view_tab);

                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                    else{
                        // With no dates for the category, only the background image and a
                        // no-results view at 77% of the screen height are shown.
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            public void run() {
                                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE",
                                        Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                        Utils.getWidthDevice(context),
                                        (int) (Utils.getHeightDevice(context) * 0.9),
                                        0, 0);

                                Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_RESULTS_ACTIVITIES_IMAGE", "TEXT_NO_RESULTS_ACTIVITIES_FONT", "TEXT_NO_RESULTS_ACTIVITIES"));
                            }
                        });
                    }
                }
                catch(Exception e){
                    e.printStackTrace();
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
                            "error cargando actividades....."+e.toString(), "");
                }

            }
        }.start();
    }

    /**
     * Entry point for template 4; the work is split so that the database reads run in
     * doInBackground and the views are built in onPostExecute.
     */
    public static void Cargar_Info_Template_SR1(){
        new CargandoInfoActividades().execute();
    }

    /**
     * Its two calendar fields are written in doInBackground and read in onPostExecute; AsyncTask
     * makes the background writes visible to the main thread.
     */
    public static class CargandoInfoActividades extends AsyncTask<Integer, Void, Boolean> {

        ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = null;
        ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_filter = null;

        public CargandoInfoActividades() {

        }

        @Override
        protected void onPreExecute(){

        }

        @Override
        protected void onPostExecute(final Boolean result) {
            try{
                // A failed query in doInBackground leaves an empty list, so the no-results
                // message is shown.
                if(ArrayListCalendar_Fecha_Extend.size() > 0){
                    // Same sizing as the thread loader: 10% of the height for the button row, 2%
                    // margins, and the rest of 90% for content.
                    final int alto_button = (int) (Utils.getHeightDevice(context) * 0.1);
                    final int margenAlto = (int) (Utils.getHeightDevice(context) * 0.02);
                    final int SpaceBetweenContent = (int) (Utils.getHeightDevice(context) * 0.9) - alto_button;

                    final int element_category_height = alto_button - margenAlto * 2;

                    final int id_listView = Utils.getNumberId();
                    final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend_1 = ArrayListCalendar_Fecha_Extend;

                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {

                            // Template 4 loads the background image into Layout_Fondo in both
                            // branches, at full width and 90% of the height.
                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "BACKGROUND_ACTIVITY_LIST_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    Utils.getWidthDevice(context),
                                    (int) (Utils.getHeightDevice(context) * 0.9),
                                    0, 0);

                            LinearLayout linearLay_View_Calenadar = new LinearLayout(context);
                            LinearLayout.LayoutParams linearParams_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), SpaceBetweenContent);
                            linearLay_View_Calenadar.setGravity(Gravity.CENTER_HORIZONTAL);
                            linearLay_View_Calenadar.setLayoutParams(linearParams_Content);
                            linearLay_View_Calenadar.setOrientation(LinearLayout.VERTICAL);

                            LinearLayout linearLayout_content_view_tab = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), SpaceBetweenContent);

                            // The tab bar is attached before the panels, so it sits at the top of
                            // the vertical Layout_Fondo.
                            View linearLayout_button_tab = View_Activity_List.getViewTab(context, element_category_height, margenAlto, linearLay_View_Calenadar, linearLayout_content_view_tab, id_status_tab);

                            Layout_Fondo.addView(linearLayout_button_tab);

                            // The panel holder is attached first and filled afterwards; since this
                            // all runs in one UI-thread pass, the result matches the thread
                            // loader's order.
                            RelativeLayout relativeLayout_items_view_tab =
                                    (RelativeLayout) Utils_componets_View.getView(1, context, Utils.getWidthDevice(context),
                                            SpaceBetweenContent);

                            Layout_Fondo.addView(relativeLayout_items_view_tab);

                            relativeLayout_items_view_tab.addView(linearLay_View_Calenadar);
                            relativeLayout_items_view_tab.addView(linearLayout_content_view_tab);

                            // The gallery goes into the calendar panel and the list into the
                            // content panel; the list reads the static list built in
                            // doInBackground.
                            UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context), SpaceBetweenContent, ArrayListCalendar_Fecha_Extend_1, 0, Utils.getNumberId(), linearLay_View_Calenadar);

                            View_Activity_List.ViewListActivities(context, Utils.getWidthDevice(context), SpaceBetweenContent, array_class_Activity_List, id_listView, linearLayout_content_view_tab);


                        }});
                }
                else{
                    // Reached when the calendar query failed or returned nothing; shows the
                    // no-results view under the background image.
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {

                            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),Layout_Fondo,2,"BACKGROUND_ACTIVITY_LIST_IMAGE",
                                    Utils.getTamanioImageDownload(1, MenuManager.getMe()),
                                    Utils.getWidthDevice(context),
                                    (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);

                            Layout_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.77),"ICON_NO_RESULTS_ACTIVITIES_IMAGE","TEXT_NO_RESULTS_ACTIVITIES_FONT","TEXT_NO_RESULTS_ACTIVITIES"));
                        }});
                }
            }
            catch(Exception e){}
        }

        /**
         * Reads the data off the main thread: every item of module 10 for now, plus the calendar
         * dates of category Item.
         */
        @Override
        protected Boolean doInBackground(final Integer... params) {

            int id_Modulo_Category_Category = 10;

            array_class_Activity_List = new ArrayList<Class_Activity_List>();

            int ModuloRestaurantes = id_Modulo_Category_Category;
            final ArrayList<Modulo_Generico> ArrayListModulos = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ModuloRestaurantes, context, UtilsDates.getHourActual(0), UtilsDates.getDateActual());
            ArrayListCalendar_Fecha_Extend_filter = new ArrayList<Calendar_Fecha_Extend>();

            try{
                // A failed query is replaced by an empty list, so onPostExecute takes the
                // no-results branch instead of failing on null.
                ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(ModuloRestaurantes, Item, context);
            } catch(Exception e){
                ArrayListCalendar_Fecha_Extend = new ArrayList<Calendar_Fecha_Extend>();
            }

            for (int i = 0; i < ArrayListModulos.size(); i++) {
                ArrayList<Calendar_Fecha> AUX_ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item(ArrayListModulos.get(i).getid_modulo(), ArrayListModulos.get(i).getId(), context);
                if (AUX_ArrayListCalendar_Fecha.size() > 0){
                    JSONObject Objet_JSON = new JSONObject();

                    try {

                        Objet_JSON.put("Hora", "");
                        Objet_JSON.put("Hora_Final", "");
                        Objet_JSON.put("Name",  ArrayListModulos.get(i).gettitulo());
                        Objet_JSON.put("titulo_analytics", "");
                        Objet_JSON.put("Fecha", AUX_ArrayListCalendar_Fecha.get(0).getfecha());
                        Objet_JSON.put("Modulo", AUX_ArrayListCalendar_Fecha.get(0).getid_Modulo());
                        Objet_JSON.put("Item", ArrayListModulos.get(i).getid_Item());
                        Objet_JSON.put("Category", ArrayListModulos.get(i).getid_Categoria());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Class_Activity_List class_Activity_List = new Class_Activity_List(ArrayListModulos.get(i).gettitulo(), Objet_JSON.toString());

                    array_class_Activity_List.add(class_Activity_List);

                }
            }

            return true;
        }
    }

    /**
     * Template 5 loader, called from onPostExecute and so run on the main thread, including its
     * calendar query; exceptions are swallowed.
     */
    public static void Cargar_Info_Template_Lobby(){

        try{

            // No tab bar or activity list here: only the category's calendar dates are shown.
            final ArrayList<Calendar_Fecha_Extend> ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, Item,context);

            if(ArrayListCalendar_Fecha_Extend.size()>0){
                Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + ArrayListCalendar_Fecha_Extend.size());
                LinearLayout linearLay_View_Calenadar = new LinearLayout(context);
                // The gallery gets the full 90% of the height, since no button row is reserved.
                LinearLayout.LayoutParams linearParams_Content = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.9));
                linearLay_View_Calenadar.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLay_View_Calenadar.setLayoutParams(linearParams_Content);
                linearLay_View_Calenadar.setOrientation(LinearLayout.VERTICAL);

                UtilsElementInterfaces.ViewGalleryActivities(context, Utils.getWidthDevice(context),
                        (int) (Utils.getHeightDevice(context) * 0.9), ArrayListCalendar_Fecha_Extend, 0, Utils.getNumberId(), linearLay_View_Calenadar);
                Layout_Fondo.addView(linearLay_View_Calenadar);

            }else{
                // With no dates, a toast with the no-results text is shown and the navigation goes
                // back, so this screen is left instead of showing an empty state.
                FuncionesUtils.createToast(context,MenuManager.getMeFragmentManager(),Utils.getNameComplex(),
                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TEXT_NO_RESULTS_ACTIVITIES"));
                Almacen_Navegacion.Back_Navegation_View();
            }
        }
        catch(Exception e){}
    }
}
