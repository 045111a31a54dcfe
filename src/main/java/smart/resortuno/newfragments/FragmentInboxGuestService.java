/*
 * Shows the guest's service requests as a scrollable list of ticket-style cards, with
 * pull-to-refresh that syncs user data from the server. onCreateView builds the view tree into
 * static fields, then styles the refresh control and starts CargandoInfoSegundoPlano. That task
 * reloads the requests off the main thread and then calls Actualizar_Radio_Group, which either
 * starts CargandoInfoContenedorRequests to build one card per request or shows a "no results"
 * view. A pull calls LlamadaUserInfo, whose reply reaches onResponse through the static net field
 * and, on success, runs the reload again. Every method reaches the views through shared static
 * fields, so a template builder must run before anything touches swipeRefreshLayout, Radio_Group,
 * Relative_Fondo or Layout_Fondo.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * Of the tab button callbacks, only the back action does anything. Network replies arrive in
 * onResponse because onCreateView stores this instance in the static net field.
 */
public class FragmentInboxGuestService extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Root view returned by onCreateView. It is static so static helpers can reach it, and
     * onDestroy releases its drawables and sets it to null.
     */
    static View view;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;
    static LinearLayout Layout_root;
    static LinearLayout linearLayout_No_info;
    static RadioGroup Radio_Group;
    static int id_modulo;
    static int id_item;
    static int id_Template;
    /**
     * Taken from the container in onCreateView after the template is built. The background tasks
     * and Actualizar_Radio_Group read it, and CargandoInfoContenedorRequests casts it to Activity,
     * so it must come from an Activity.
     */
    static Context context;
    static ScrollView ScrollView_General;
    static int TipoCategoria = 1;
    static int TipoSinCategoria = 0;
    static ProgressDialog mDialog;
    /**
     * Listener passed to llamadaGetUserSync by the static LlamadaUserInfo. It always refers to the
     * most recently created fragment instance.
     */
    public static NetworkInterface net;
    static RelativeLayout Relative_Fondo;
    static View View_No_Result;
    /**
     * Replaced as a whole by CargandoInfoSegundoPlano on a background thread.
     * Actualizar_Radio_Group reads it to decide between cards and the empty state, and
     * Obtener_FilaSR1 indexes it by position.
     */
    static ArrayList<RequestLead> arrayListRequests;
    static String id_deleting = "";
    static String ts_deleting = "";
    /**
     * Spinner that the background tasks, LlamadaUserInfo and onResponse turn on and off. Both
     * template builders assign it.
     */
    static CustomSwipeRefreshLayout swipeRefreshLayout;

    public FragmentInboxGuestService() {
        // Required empty public constructor
    }



    /**
     * The swipe layout's direct child is a LinearLayout, which never reports that it can scroll.
     * This subclass therefore asks the nested ScrollView, so the pull gesture starts only when the
     * list is at its top.
     */
    public static class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

        public CustomSwipeRefreshLayout (Context context) {
            super(context);
        }

        public CustomSwipeRefreshLayout (Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * This must be called before the layout receives touches, because canChildScrollUp reads
         * the stored ScrollView without a null check. Both template builders call it right after
         * adding the ScrollView.
         */
        public void setView (ScrollView scroll) {
            scrollview = scroll;
        }

        private ScrollView scrollview;

        @Override
        public boolean canChildScrollUp () {
            // Any positive scroll offset means the list is scrolled down, so a downward drag
            // scrolls the list back instead of starting a refresh. Only an offset of 0 lets the
            // refresh gesture begin.
            int scrolly = scrollview.getScrollY();

            if (scrolly > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Frees image memory held by the static view tree and clears the two static references that
     * point into it. Exceptions are swallowed so teardown never fails.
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
        } catch (Exception e){}
    }

    /**
     * Order matters: the template must exist before Cargar_Info_Template_SR1 configures
     * swipeRefreshLayout and before the task's onPreExecute shows the spinner. Each stage has its
     * own try, so a failure in one stage does not skip the next. The method returns whatever the
     * static view holds at the end.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        super.onSaveInstanceState(savedInstanceState);
        try {
            // The template id is stored, but CargarTemplate builds the SR1 layout whatever this
            // value is.
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            // CargarTemplate takes its own context from the container, so setting the static
            // context afterwards does not affect building the layout.
            context = container.getContext();

            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();

            NavegacionMenuManager.setBackTabNuevoManager();

            // Registers this screen with ManagerInterno under the fixed id 204.
            ManagerInterno.setCurrentView(204);

            // LlamadaUserInfo is static and passes this stored reference to the sync call, so
            // replies come back to this instance's onResponse.
            net = this;

        } catch (Exception ex){
        }

        try{
            Cargar_Info_Template_SR1();
        } catch (Exception ex){
        }


        try{
            // The first load reads requests already stored for the user and makes no network call.
            // A server sync happens only on pull-to-refresh.
            CargandoInfoSegundoPlano executeInfoContenedor = new CargandoInfoSegundoPlano();
            executeInfoContenedor.execute();
        } catch (Exception ex){
        }


        /////// ANALYTICS /////////////////////
        AnalyticsUtils.setScreenAnalytics("Inbox Guest Service", context, true);
        /////////////////////////


        return view;
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String tituloOpcion, int idOpcion) {

    }

    /**
     * Steps back through the Almacen_Navegacion stack. Any exception is swallowed, so a back press
     * never crashes this screen.
     */
    @Override
    public void backTabButtonAction() {

        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e){
        }

    }

    /**
     * Only refreshes the request data held by the home class through UtilsRefresco. It does not
     * rebuild this screen's list.
     */
    public static void ActualizarContenido(){
        try{

            UtilsRefresco.actualiza_requests(MenuManager.clase_home, 1);

        } catch (Exception ex){
        }
    }

    /**
     * Three phases share the static state: onPreExecute shows the spinner, doInBackground replaces
     * arrayListRequests, and onPostExecute refreshes the request counters, stops the spinner and
     * rebuilds the cards. The Boolean result is always true and is not read.
     */
    private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

            try {
                swipeRefreshLayout.setRefreshing(true);
            } catch (Exception ex){}
        }

        @Override
        protected Boolean doInBackground(Integer... args) {

            // The list is fetched from the current user sync data and replaces the previous one.
            // If the fetch yields null, the size log throws inside its own try and
            // Actualizar_Radio_Group shows the empty state.
            arrayListRequests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(), context);

            try{

                Logger.debugSR1_Full("GUEST_SERVICE", "tamanio requests: " + arrayListRequests.size(), "");

            } catch (Exception ex){}


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result){

            try{

                // These three steps share one try, so if the counter refresh throws, the spinner
                // keeps spinning and the list is not rebuilt.
                UtilsRefresco.actualiza_requests(MenuManager.clase_home, 1);

                swipeRefreshLayout.setRefreshing(false);

                Actualizar_Radio_Group();


            } catch (Exception ex){}

        }
    }

    /**
     * Builds one card view per request on a background thread, then adds the cards to Radio_Group
     * in list order. A request whose lookups or card build throw is logged and skipped, so there
     * can be fewer cards than requests.
     */
    public static class CargandoInfoContenedorRequests extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Cards are collected here during doInBackground and attached to the view tree only in
         * onPostExecute.
         */
        ArrayList<View> ArrayListVistas = new ArrayList<>();
        ArrayList<RequestLead> arrayListRequests_aux;
        ProgressBar mDialog;
        String identificador = "";
        String id_imagen = "";
        boolean isdetalle;

        /**
         * Keeps the list reference it is given. If a later reload replaces the static field, this
         * task still iterates over the list it started with.
         */
        public CargandoInfoContenedorRequests(ArrayList<RequestLead> arrayListRequests_aux, boolean isdetalle) {
            this.arrayListRequests_aux = arrayListRequests_aux;
            this.isdetalle = isdetalle;
        }

        @Override
        protected void onPreExecute() {}

        @Override
        protected Boolean doInBackground(Integer... args) {

            for (int i = 0; i < arrayListRequests_aux.size(); i++) {

                RequestLead requestLead = arrayListRequests_aux.get(i);

                try {

                    // The product id and type from the request's custom data select the catalogue
                    // entries used for the card title and image.
                    int productId = requestLead.getCustomData_productId();
                    int productType = requestLead.getCustomData_productType();

                    Products_Item products_item = Funciones_Utilidades.Obtener_Products(
                            String.valueOf(requestLead.getCmsModule()), String.valueOf(requestLead.getService()),
                            String.valueOf(productId), context);

                    Products_Item_Type products_item_type = Funciones_Utilidades.Obtener_Products_Type(
                            String.valueOf(requestLead.getCmsModule()), String.valueOf(requestLead.getService()),
                            String.valueOf(productId), String.valueOf(productType), context);

                    // The module lookup uses the fixed id 49 together with the request's service.
                    // Its images are the fallback when the product has none.
                    Modulo_Generico modulo = Funciones_Utilidades.Obtener_Item_Modulo(49,
                            requestLead.getService(), context, null, null);

                    // Title format is "<product name> - <type description>". For example,
                    // "Breakfast" and "Continental" give "Breakfast - Continental".
                    String strEntire = products_item.getName() + " - " + products_item_type.getDescription();

                    // "0" is the value for "no image". The product's first image is preferred. If
                    // that value fails Utils.checkStr or equals "0", the module's first image is
                    // tried. If neither has images, "0" is passed on as the avatar id.
                    String img = "0";

                    if(products_item.getimages() != null && products_item.getimages().size() > 0) {
                        img = String.valueOf(products_item.getimages().get(0));
                    }

                    if (!(Utils.checkStr(img) && !img.equals("0"))) {

                        if(modulo.getimages() != null && modulo.getimages().size() > 0) {
                            img = String.valueOf(modulo.getimages().get(0));
                        }
                    }

                    // Each field below is read in its own try, so a field that fails becomes an
                    // empty string and the card is still built.
                    String info = "";
                    try {
                        info = requestLead.getInfo_json();
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                    String id = "";
                    try {
                        id = String.valueOf(requestLead.getId());
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                    String horafinal = "";
                    try {
                        // The creation value is split on its first space: the part after it
                        // becomes the time and the part before it the day. A value with no space
                        // throws here, leaving horafinal empty, while Fecha below still gets the
                        // whole string.
                        String[] stringRequest = requestLead.getCreationDatetime().split(" ");
                        horafinal = stringRequest[1];
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                    String Fecha = "";
                    try {
                        String[] stringRequest = requestLead.getCreationDatetime().split(" ");
                        Fecha = stringRequest[0];
                    } catch(Exception e){
                        e.printStackTrace();
                    }

                    String module = "";
                    try {
                        module = String.valueOf(requestLead.getCmsModule());
                    } catch(Exception e){
                        e.printStackTrace();
                    }


                    // The request status goes into the rate parameter and the module into
                    // Item_Modulo. getViewItem parses both with Integer.valueOf, so a non-numeric
                    // value throws and the outer catch skips this request.
                    View vista_Actual = getViewItem(context, "", info,
                            String.valueOf(requestLead.getStatus()),
                            String.valueOf(FuncionesShedule.TIPO_REQUEST), strEntire, img, id,
                            horafinal, Fecha, module, isdetalle);
                    ArrayListVistas.add(vista_Actual);


                } catch(Exception e) {
                    e.printStackTrace();
                }
            }

            return true;
        }

        /**
         * onPostExecute already runs on the main thread, so runOnUiThread runs the runnable at
         * once. The cast requires the static context to be an Activity.
         */
        @Override
        protected void onPostExecute(Boolean result){

            ((Activity)context).runOnUiThread(new Runnable() {

                public void run() {

                    if (ArrayListVistas != null) {

                        for (int x = 0; x < ArrayListVistas.size(); x++) {

                            // Cards are appended after any children already in the group.
                            // Actualizar_Radio_Group empties the group before it starts this task.
                            Radio_Group.addView(ArrayListVistas.get(x));

                        }
                    }
                }

            });
        }
    }


    /**
     * Opens the detail screen for one alert. A navigation entry with id 212 and the id_alert
     * parameter is pushed onto Almacen_Navegacion before ManagerInterno.show displays screen 212.
     */
    public static void Open_Detail_Inbox(String id_alert) {
        TreeMap<String, String> arrlist_parametros = new TreeMap<String, String>();
        arrlist_parametros.put("id_alert", String.valueOf(id_alert));
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(212, 0, arrlist_parametros));
        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));
    }

    /**
     * An error value of 0 means success. The cleanup of the sync guard and background marker
     * happens on the error path and on every type 4 reply, so the next LlamadaUserInfo can start.
     */
    @Override
    public void onResponse(int error, String json, int tipo_peticion) {
        try {
            if (error == 0) {

                //Quita el "null" que puede venir al final de la respuesta
                if(json != null && json.length() > 4) {
                    // Strips a trailing "null" from the body. For example, "{\"ok\":1}null"
                    // becomes "{\"ok\":1}". The length check above requires more than 4
                    // characters, so a body that is exactly "null" is left unchanged.
                    if (json.substring(json.length() - 4, json.length()).equals("null")) {
                        json = json.substring(0, json.length() - 4);
                    }
                }


                // Only request type 4 is handled. A successful reply of any other type changes
                // nothing, including the guard flag.
                if(tipo_peticion == 4){

                    // On success, the side menu, meet-me data, schedule texts and request texts
                    // are refreshed from the reply before the guard is cleared. An exception at
                    // any step is swallowed by the outer catch and skips every step after it.
                    if(UtilsLoginAndUpdate.getSuccess(json)){

                        Log.i("pushes", "on response getinfouser  en menumanager");
                        // The establishment id is read from MenuManager and passed to
                        // respuestaUserSync together with the raw reply.
                        int id = MenuManager.establishment.getid_Establishment();
                        Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(
                                UtilsLoginAndUpdate.respuestaUserSync(context, json, id, 0, false, false));
                        UtilsRefresco.refrescoMeetmeOnResponse(json, context, false);
                        UtilsRefresco.refrescaTextosSchedule(false, json);
                        UtilsRefresco.refrescaTextosRequests(true);
                        // Clears the guard and the background marker that LlamadaUserInfo set, so
                        // a later pull-to-refresh or app refresh can start a new sync.
                        MenuManager.en_llamada_user_sync = false;
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        try {
                            Gestion_Eventos.SendIdentity(context);
                        } catch (Exception ex) {
                        }
                        try {
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Reloads the list from the freshly synced data. That task's onPostExecute
                        // stops the spinner the pull started.
                        CargandoInfoSegundoPlano executeInfoContenedor = new CargandoInfoSegundoPlano();
                        executeInfoContenedor.execute();

                    } else {
                        // A reply without success only clears the guard and the background marker.
                        MenuManager.en_llamada_user_sync = false;
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                    }
                }
            } else {
                // A failed call stops the spinner and clears the en_llamada_user_sync guard.
                MenuManager.en_llamada_user_sync = false;
                Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                swipeRefreshLayout.setRefreshing(false);
            }
        } catch (Exception e) {
        }


    }

    /**
     * Builds the SR1 layout and stores it in the static view. The id_Template argument is not
     * consulted.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template){
        view = Cargar_Template_SR1(container);
        return view;
    }

    /**
     * Builds this chain: root, Layout_Fondo, Relative_Fondo, a column, swipeRefreshLayout, an
     * inner column, ScrollView_General, Radio_Group. It assigns five static fields that later
     * methods use without null checks. The container must be non-null because its context is used.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        //Creo el Layout principal
        final LinearLayout Layout_principal = new LinearLayout(context);
        LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_principal.setLayoutParams(params);

        // The empty listener makes the root clickable, so taps on empty areas stop here instead of
        // reaching views underneath.
        Layout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        Layout_Fondo = new LinearLayout(context);
        LayoutParams params2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params2);
        int heigth_device = Utils.getHeightDevice(context);
        // Minimum height is 90% of the device height. For example, 2000 px gives 1800 px.
        int ocho_decimas_pantalla = (int) (0.9*heigth_device);
        Layout_Fondo.setMinimumHeight(ocho_decimas_pantalla);

        Relative_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Relative_Fondo.setLayoutParams(params3);

        Layout_Fondo.addView(Relative_Fondo);

        LinearLayout Layout_margen_derecho = new LinearLayout(context);
        LayoutParams params5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_margen_derecho.setOrientation(LinearLayout.VERTICAL);
        Layout_margen_derecho.setLayoutParams(params5);

        Relative_Fondo.addView(Layout_margen_derecho);

        // Gets the same fixed 90% height as Layout_Fondo's minimum, for example 1800 px on a 2000
        // px screen. The list scrolls inside this area.
        swipeRefreshLayout = new CustomSwipeRefreshLayout(context);
        LayoutParams params7 = new LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (0.9*Utils.getHeightDevice(context)));
        swipeRefreshLayout.setLayoutParams(params7);

        Layout_margen_derecho.addView(swipeRefreshLayout);

        LinearLayout Contenedor_flecha_items = new LinearLayout(context);
        LayoutParams params7flecha = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Contenedor_flecha_items.setOrientation(LinearLayout.VERTICAL);
        Contenedor_flecha_items.setLayoutParams(params7flecha);

        swipeRefreshLayout.addView(Contenedor_flecha_items);


        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params17 = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(params17);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Contenedor_flecha_items.addView(ScrollView_General);

        // Required before any touch, because CustomSwipeRefreshLayout.canChildScrollUp reads this
        // ScrollView's offset.
        swipeRefreshLayout.setView(ScrollView_General);

        // Serves as a vertical container for the cards. The cards are not RadioButtons, so radio
        // selection logic never applies to them.
        Radio_Group = new RadioGroup(context);
        LayoutParams params_aux = new LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(params_aux);
        int tamanio_margen_template = Utils.getTamanioMargenTemplate(context);

        ScrollView_General.addView(Radio_Group);

        Layout_principal.addView(Layout_Fondo);

        return Layout_principal;

    }

    /**
     * Starts a user sync unless MenuManager.en_llamada_user_sync shows one is already running. In
     * that case nothing happens and the running call's reply does the cleanup. The reply arrives
     * in onResponse through the static net listener. UtilsLogin.arrlist_hilos_background is
     * replaced by a new empty list on every started attempt.
     */
    public static void LlamadaUserInfo(){
        try{

            if(!MenuManager.en_llamada_user_sync){

                // The flag is set before the connectivity check. With no connection, no call is
                // made and the flag is cleared again.
                MenuManager.en_llamada_user_sync = true;

                UtilsLogin.arrlist_hilos_background = new ArrayList<String>();
                // The stored last-update value is passed to the sync call as a string.
                long lastUpdate = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());
                Logger.debugEntire("lastupdate para llamar a userdata :" + lastUpdate);

                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
                    // The marker is added before the call so it is present while the request runs.
                    // onResponse removes it on error and on every type 4 reply.
                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");
                    UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, MenuManager.id_complex_actual, MenuManager.user_info, String.valueOf(lastUpdate), true);
                } else {
                    MenuManager.en_llamada_user_sync = false;
                    swipeRefreshLayout.setRefreshing(false);
                }

            }
        } catch (Exception ex){
            Logger.debugSR1_Full("INBOX", "el error en LlamadaUserInfo es: " + ex.toString());
        }
    }

    /**
     * Runs on the main thread from the load task's onPostExecute. Building cards is handed to a
     * background task because each card needs catalogue lookups.
     */
    public static void Actualizar_Radio_Group(){

        try{

            // Existing cards and the last "no results" view are removed first, so every rebuild
            // starts from an empty group.
            Radio_Group.removeAllViews();
            Relative_Fondo.removeView(View_No_Result);

            // A null or empty list shows the panel background and the "no results" view instead of
            // cards.
            if(arrayListRequests !=  null &&  arrayListRequests.size() > 0) {

                // Cards are built with isdetalle false. The task receives the current list
                // reference, so a later replacement of the static field does not change this
                // build.
                CargandoInfoContenedorRequests executeInfoContenedor = new CargandoInfoContenedorRequests(arrayListRequests, false);
                executeInfoContenedor.execute();
            } else {

                // The empty state paints INBOX_PANEL_BACKGROUND_IMAGE on Layout_Fondo at panel
                // size. The next rebuild does not clear that background.
                int widthPanelMap = Utils.getWidthPanelMap(context);
                int heightPanelMap = Utils.getHeightPanelMap(context);

                Funciones_Utilidades.Obtener_Image_Template(
                        context, Layout_Fondo, 2, "INBOX_PANEL_BACKGROUND_IMAGE",
                        Utils.getTamanioImageDownload(1, context), widthPanelMap, heightPanelMap,
                        0, 0);

                // The no-results view is sized to the full device width and 90% of the device
                // height. It is kept in View_No_Result so the next call can remove it from
                // Relative_Fondo.
                View_No_Result = FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),
                        (int) (0.9*Utils.getHeightDevice(MenuManager.getMe())),
                        "ICON_NO_MESSAGES_INBOX_IMAGE",
                        "TEXT_NO_MESSAGES_INBOX_FONT", "MY_REQUESTS_NO_RESULTS");
                Relative_Fondo.addView(View_No_Result);



            }

        } catch (Exception ex){
            Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + ex.toString());
        }

    }

    /**
     * Paints the main inbox background on Layout_Fondo at full device size, sets four refresh
     * colours from template keys and connects the pull gesture to LlamadaUserInfo. Static context
     * and swipeRefreshLayout must already be set, which onCreateView does first.
     */
    public static void Cargar_Info_Template_SR1(){

        //Imagen fondo

        Funciones_Utilidades.Obtener_Image_Template(
                context, Layout_Fondo, 2, "MAIN_BACKGROUND_INBOX_IMAGE",
                Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context),
                Utils.getHeightDevice(context), 0, 0);


        int refresco_color1 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR1_INBOX_COLOR");

        int refresco_color2 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR2_INBOX_COLOR");

        int refresco_color3 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR3_INBOX_COLOR");

        int refresco_color4 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR4_INBOX_COLOR");

        // Only the colour call is wrapped, so a failure in it still lets the refresh listener be
        // connected below.
        try {
            swipeRefreshLayout.setColorSchemeColors(refresco_color1, refresco_color2, refresco_color3, refresco_color4);
        } catch(Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                try{

                    LlamadaUserInfo();

                }catch (Exception ex){
                    Logger.debugSR1_Full("INBOX", "el error en onRefresh es: " + ex.toString());
                }

            }
        });


    }

    /**
     * Builds one list row for arrayListRequests.get(position). The row has a default avatar, the
     * request name as both title and subtitle, a time text and a not-read icon, with a separator
     * line below. It returns null if any step throws. Example sizes: a 1080 px width, 40 px margin
     * and 200 px block give a text column of 0.8 × (1080 − 280) = 640 px and a right column of 160
     * px.
     */
    public static View Obtener_FilaSR1(final Context context, final int position, final int id_item_actual){

        try {

            int tamanio_bloques_listados = TemplateType.getTamanioFilasListados(context);
            int WidthDevice = Utils.getWidthDevice(context);
            int tamanio_margen_double_template = Utils.getTamanioMargenDoubleTemplate(context);


            //Layout principal de cada fila
            LinearLayout Layout_principal = new LinearLayout(context);
            LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            Layout_principal.setOrientation(LinearLayout.VERTICAL);
            Layout_principal.setLayoutParams(params);


            //Layout fila con margen
            final LinearLayout Layout_fila_margen = new LinearLayout(context);
            // The row height leaves room for the separator line added underneath, so the row and
            // separator together fill the block size.
            LayoutParams params2 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, tamanio_bloques_listados - Utils.getTamanioSeparador(context));
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setLayoutParams(params2);

            Layout_principal.addView(Layout_fila_margen);

            final LinearLayout Layout_irlinea = new LinearLayout(context);
            LayoutParams params4 = new LinearLayout.LayoutParams(
                    (WidthDevice - tamanio_margen_double_template*2), Utils.getTamanioSeparador(context));
            params4.setMargins(tamanio_margen_double_template, 0, tamanio_margen_double_template, 0);
            Layout_irlinea.setLayoutParams(params4);

            Layout_principal.addView(Layout_irlinea);

            Funciones_Utilidades.Obtener_Image_Template(
                    context, Layout_irlinea, 2, "SEPARATION_LINE_INBOX_LIST_IMAGE",
                    Utils.getTamanioImageDownload(1, context), (WidthDevice - tamanio_margen_double_template*2),
                    tamanio_bloques_listados - Utils.getTamanioSeparador(context), 0, 0);

            // Shows the selected background while pressed and clears it on release or cancel. It
            // returns false so click and long-click handling still run.
            Layout_fila_margen.setOnTouchListener(new View.OnTouchListener(){

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        Funciones_Utilidades.Obtener_Image_Template(
                                context, Layout_fila_margen, 2,
                                "BACKGROUND_MESSAGE_SELECTED_IMAGE",
                                Utils.getTamanioImageDownload(1, context),
                                Layout_fila_margen.getWidth(), Layout_fila_margen.getHeight(), 0, 0);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        Layout_fila_margen.setBackgroundResource(0);
                    }
                    return false;
                }

            });

            // position must be a valid index into the current static list. An out-of-range index
            // throws, and the method returns null.
            final RequestLead requestLead = arrayListRequests.get(position);

            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("id", String.valueOf(requestLead.getId()));
                jsonObject.put("name", String.valueOf(requestLead.getName()));
                jsonObject.put("ts", "");
                // The tag carries the request id and name as JSON. The click handler reads the id
                // back from this tag, not from requestLead.
                Layout_fila_margen.setTag(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    try {
                        // The tag's toString output is parsed back into a JSONObject. Only "id" is
                        // read and passed on as the alert id.
                        JSONObject finalVector = new JSONObject(v.getTag().toString());
                        String id_alert = finalVector.get("id").toString();
                        Open_Detail_Inbox(id_alert);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            // Returning false leaves long presses unconsumed.
            Layout_fila_margen.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });

            final CacheImageView image_cuenta = new CacheImageView(context);

            // The avatar is 80% of the block with 10% margins. For example, a 200 px block gives a
            // 160 px image and 20 px margins.
            int width_image = (int) (tamanio_bloques_listados*0.8);


            LayoutParams paramsimage_cuenta = new LinearLayout.LayoutParams(width_image, width_image);

            int tamanio_margen_double_template2 = Utils.getTamanioMargenDoubleTemplate(context);
            int height_aux = (int) (tamanio_bloques_listados*0.1);
            paramsimage_cuenta.setMargins(tamanio_margen_double_template2, height_aux, height_aux, height_aux);

            image_cuenta.setLayoutParams(paramsimage_cuenta);

            UtilsImagen.EstablecerImagenDefault(1, image_cuenta,
                    context,
                    8,
                    2, 3,
                    String.valueOf(0));

            Layout_fila_margen.addView(image_cuenta);


            final TextView vistaNombre = new TextView(context);
            LayoutParams params10 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            vistaNombre.setLayoutParams(params10);
            vistaNombre.setSingleLine();
            int margen_porcent = Utils.getTamanioMargenTemplatePorcent(context);


            Funciones_Utilidades.Pon_Atributos_texto_Full(
                    requestLead.getName() + "", context, "TITLE_MESSAGE_LIST_INBOX_FONT", vistaNombre,
                    4,
                    Gravity.CENTER_VERTICAL | Gravity.LEFT, margen_porcent, 0, 0, 0);

            final TextView vistaMensaje = new TextView(context);
            LayoutParams params11 = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            vistaMensaje.setLayoutParams(params11);
            vistaMensaje.setSingleLine();


            Funciones_Utilidades.Pon_Atributos_texto_Full(requestLead.getName(), context,
                    "SUBTITLE_MESSAGE_LIST_INBOX_FONT", vistaMensaje,
                    4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    margen_porcent, 0, margen_porcent, 0);

            LinearLayout Layout_texto_central = new LinearLayout(context);
            LayoutParams params12 = new LinearLayout.LayoutParams(
                    (int) ((WidthDevice - (tamanio_margen_double_template * 2 + tamanio_bloques_listados)) * 0.8), LayoutParams.MATCH_PARENT);
            Layout_texto_central.setOrientation(LinearLayout.VERTICAL);
            Layout_texto_central.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            Layout_texto_central.setLayoutParams(params12);

            Layout_texto_central.addView(vistaNombre);
            Layout_texto_central.addView(vistaMensaje);



            String date = FuncionesAlertas.getStrDate("");

            final TextView vistaCentral = new TextView(context);
            LayoutParams params13 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            vistaCentral.setLayoutParams(params13);
            vistaCentral.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full(date, context, "HOUR_RECEIVED_MESSAGE_FONT", vistaCentral,
                    4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                    0, 0, 0, 0);

            final CacheImageView image = new CacheImageView(context);
            // The status icon is 30% of the block, for example 60 px for a 200 px block. Every row
            // uses the not-read icon key.
            int width_image_read = (int) (tamanio_bloques_listados*0.3);
            LayoutParams paramsimage = new LinearLayout.LayoutParams(width_image_read, width_image_read);

            paramsimage.setMargins(height_aux, height_aux, 0, 0);
            image.setLayoutParams(paramsimage);

            String id_icon = "ICON_MESSAGE_NOT_READ_IMAGE";

            Funciones_Utilidades.Obtener_Image_Template_Plus(
                    MenuManager.getMe(), image, 8, id_icon,
                    Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_image_read,
                    width_image_read, 0, 0,
                    3);

            LinearLayout Layout_texto_derecho = new LinearLayout(context);
            LayoutParams params14 = new LinearLayout.LayoutParams(
                    (int) ((WidthDevice - (tamanio_margen_double_template * 2 + tamanio_bloques_listados)) * 0.2), LayoutParams.MATCH_PARENT);
            Layout_texto_derecho.setOrientation(LinearLayout.VERTICAL);
            Layout_texto_derecho.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            Layout_texto_derecho.setLayoutParams(params14);

            Layout_texto_derecho.addView(vistaCentral);
            Layout_texto_derecho.addView(image);

            Layout_fila_margen.addView(Layout_texto_central);
            Layout_fila_margen.addView(Layout_texto_derecho);

            return Layout_principal;

        } catch(Exception e){
            e.printStackTrace();
            return null;
        }
    }



    /**
     * Creates a new indeterminate dialog with the transparent style, using the static context, and
     * stores it in the static mDialog that progressDialogClose dismisses.
     */
    public void progressDialogShow() {
        mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * Dismisses the stored dialog only while it is showing. If no dialog has been created, the
     * null access is caught and logged.
     */
    public static void progressDialogClose() {
        try {
            if (mDialog.isShowing()){
                mDialog.dismiss();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds one ticket card. The header is 35% of the device width tall and holds the avatar, a
     * ticket-top overlay and a status icon. The body shows the title, day, hour and status, and a
     * spacer of 5% of the height follows. rate carries the request status and Item_Modulo the
     * module. Both are parsed with Integer.valueOf, so non-numeric values throw to the caller.
     */
    public static View getViewItem (final Context context, String place, final String json_info_, String rate, String reviews,
                                    final String Name, String id_avatar,
                                    final String id, final String horafinal, final String Fecha, final String Item_Modulo, boolean isdetalle){

        //Layout principal de cada fila
        LinearLayout principal_layout = new LinearLayout(context);
        LayoutParams params = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context), LayoutParams.WRAP_CONTENT);
        principal_layout.setLayoutParams(params);
        principal_layout.setGravity(Gravity.CENTER);
        principal_layout.setOrientation(LinearLayout.VERTICAL);

        // Header height is 35% of the width, for example 378 px on a 1080 px screen. The status
        // icon below is 15%, 162 px.
        int height_layout = (int) (Utils.getWidthDevice(context)*0.35);

        final RelativeLayout content_layout = new RelativeLayout(context);
        LayoutParams params_content2 = new LayoutParams(
                Utils.getWidthDevice(context), height_layout);
        content_layout.setLayoutParams(params_content2);
        content_layout.setGravity(Gravity.CENTER);

        principal_layout.addView(content_layout);

        int id_view = Utils.getNumberId();

        CacheImageView imageImageView = new CacheImageView(context);

        RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context), height_layout);
        // The avatar and overlay share the same size and bottom-right alignment, so the ticket-top
        // image sits exactly over the avatar.
        params_image.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_image.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageImageView.setLayoutParams(params_image);
        imageImageView.setId(id_view);

        content_layout.addView(imageImageView);

        imageImageView.setImageById(context, id_avatar, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), height_layout,
                0, true, 3, 2, 0, 1, 0);

        CacheImageView imageEditText = new CacheImageView(context);
        RelativeLayout.LayoutParams params_edit_text = new RelativeLayout.LayoutParams(
                Utils.getWidthDevice(context), height_layout);
        params_edit_text.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_edit_text.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        imageEditText.setLayoutParams(params_edit_text);
        imageEditText.setId(id_view);

        content_layout.addView(imageEditText);

        Funciones_Utilidades.Obtener_Image_Template_Plus(
                MenuManager.getMe(), imageEditText, 8,
                "TICKET_TOP_IMAGE_MY_SCHEDULE_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), height_layout, 0,
                0, 5);



        int height_layout_status = (int) (Utils.getWidthDevice(context)*0.15);

        CacheImageView imageEstado = new CacheImageView(context);

        RelativeLayout.LayoutParams params_estado = new RelativeLayout.LayoutParams(
                height_layout_status, height_layout_status);
        params_estado.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params_estado.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        imageEstado.setLayoutParams(params_estado);
        imageEstado.setId(id_view);

        content_layout.addView(imageEstado);

        // The status icon key comes from the status and module numbers together.
        String id_icon_status = FuncionesShedule.getIdIconStatus(Integer.valueOf(rate), Integer.valueOf(Item_Modulo));

        Funciones_Utilidades.Obtener_Image_Template_Plus(
                MenuManager.getMe(), imageEstado, 8, id_icon_status,
                Utils.getTamanioImageDownload(1, MenuManager.getMe()), height_layout_status, height_layout_status, 0,
                0, 3);


        //Aqui es donde creo el layout del body y todos sus elementos hijos
        /////////////////////////////////////////////////////////////////////////////
        LinearLayout body_layout = new LinearLayout(context);
        LayoutParams params_body_layout = new LinearLayout.LayoutParams(
                Utils.getWidthDevice(context), LayoutParams.WRAP_CONTENT);
        body_layout.setLayoutParams(params_body_layout);
        body_layout.setGravity(Gravity.CENTER);
        body_layout.setOrientation(LinearLayout.VERTICAL);

        principal_layout.addView(body_layout);

        Funciones_Utilidades.Obtener_Image_Template(
                MenuManager.getMe(), body_layout, 2,
                "TICKET_BODY_IMAGE_MY_SCHEDULE_IMAGE",
                Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getWidthDevice(context),
                0, 0);

        TextView data_event = new TextView(context);
        LayoutParams params_bodydata = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_bodydata.setMargins(0, (int) (Utils.getHeightDevice(context)*0.02), 0, 0);
        data_event.setLayoutParams(params_bodydata);

        body_layout.addView(data_event);

        Funciones_Utilidades.Pon_Atributos_texto_Full(
                Name,
                context, "TITLE_EVENT_MY_SCHEDULE",
                data_event, 4, Gravity.CENTER, 0, 0, 0, 0);

        TextView data_dayevent = new TextView(context);
        LayoutParams params_dayevent = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params_dayevent.setMargins(0, (int) (Utils.getHeightDevice(context)*0.01), 0, 0);
        data_dayevent.setLayoutParams(params_dayevent);

        body_layout.addView(data_dayevent);

        // FuncionesShedule formats the day part for display on the card.
        String date = FuncionesShedule.GetFechaFormatSheduleCard(Fecha, context);

        Funciones_Utilidades.Pon_Atributos_texto_Full(date, context, "FULL_DATE_EVENT_MY_SCHEDULE",
                data_dayevent, 4, Gravity.CENTER,
                0, 0, 0, 0);


        TextView data_hourevent = new TextView(context);
        LayoutParams params_hourevent = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params_hourevent.setMargins(0, (int) (Utils.getHeightDevice(context)*0.01), 0, 0);
        data_hourevent.setLayoutParams(params_hourevent);

        body_layout.addView(data_hourevent);

        String hora = "";

        try {
            // Keeps hours and minutes only, for example "09:30:15" becomes "09:30". Without a
            // colon, index 1 throws and the raw value is shown.
            hora = horafinal.split(":")[0] + ":" + horafinal.split(":")[1];
        } catch (Exception ex){
            hora = horafinal;
        }

        Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "HOUR_EVENT_MY_SCHEDULE",
                data_hourevent, 4, Gravity.CENTER,
                0, 0, 0, 0);


        LinearLayout layout_status = new LinearLayout(context);
        LayoutParams params_hourevent2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout_status.setLayoutParams(params_hourevent2);
        layout_status.setOrientation(LinearLayout.HORIZONTAL);
        layout_status.setGravity(Gravity.CENTER);

        body_layout.addView(layout_status);

        TextView data_status = new TextView(context);
        LayoutParams params_status = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_status.setMargins(0, (int) (Utils.getHeightDevice(context)*0.01), 0, 0);
        data_status.setLayoutParams(params_status);

        layout_status.addView(data_status);

        // The trailing space separates the "STATUS" label from the status value placed beside it
        // in the horizontal row.
        String status = Funciones_Utilidades.Obtener_String_Key(context,
                "STATUS") + " ";

        Funciones_Utilidades.Pon_Atributos_texto_Full(status, context,
                "STATUS_TEXT_MY_REQUEST_FONT", data_status, 4, Gravity.CENTER,
                0, 0, 0, 0);


        TextView data_status2 = new TextView(context);
        LayoutParams params_status2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params_status2.setMargins(0, (int) (Utils.getHeightDevice(context)*0.01), 0, 0);
        data_status2.setLayoutParams(params_status2);

        layout_status.addView(data_status2);

        // Both the font key and the status text depend on the status and module pair.
        String key_font = FuncionesShedule.getKey_Font_Shedule(Integer.valueOf(rate), Integer.valueOf(Item_Modulo));

        Log.d("MY_SHUDULE", "getStryExtraLayout: " + FuncionesShedule.getStryExtraLayout(Integer.valueOf(Item_Modulo), Integer.valueOf(rate), context));

        Funciones_Utilidades.Pon_Atributos_texto_Full(FuncionesShedule.getStryExtraLayout(
                Integer.valueOf(Item_Modulo), Integer.valueOf(rate), context),
                context, key_font, data_status2, 4, Gravity.CENTER,
                0, 0, 0, 0);


        FrameLayout margen_abajo = new FrameLayout(context);
        LayoutParams params_margen_abajo = new LayoutParams(
                Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context)*0.05));
        margen_abajo.setLayoutParams(params_margen_abajo);

        principal_layout.addView(margen_abajo);


        // Every value here was captured when the card was built, so the detail screen shows data
        // from the last rebuild. The entry is pushed onto Almacen_Navegacion before screen 69 is
        // shown, with detail type 5 and the REQUEST_SUMMARY string as title.
        principal_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                TreeMap<String, String> arrlist_parametros = new TreeMap<String, String>();

                arrlist_parametros.put("doble_back", "0");
                arrlist_parametros.put("name", Name);
                arrlist_parametros.put("title", Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_SUMMARY"));
                arrlist_parametros.put("info_json", json_info_);
                arrlist_parametros.put("id", id);
                arrlist_parametros.put("module", Item_Modulo);
                arrlist_parametros.put("Fecha", Fecha);
                arrlist_parametros.put("hora", horafinal);
                arrlist_parametros.put("tipo_detalle", String.valueOf(5));

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, arrlist_parametros));
                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0,
                        String.valueOf(69));

            }
        });

        return principal_layout;
    }


    /**
     * Builds the same view chain as Cargar_Template_SR1 with panel margins added, and also assigns
     * Layout_FondoPanelMargin. The vertical margins apply at three levels, the panel, the inner
     * column and the ScrollView, so top and bottom insets add up. The swipe layout fills its
     * parent instead of a fixed 90% height.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context = container.getContext();

        //Creo el Layout principal
        final LinearLayout Layout_principal = new LinearLayout(context);
        LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_principal.setLayoutParams(params);

        Layout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        int width_margen = Utils.getMargenWidthParksPanelInside(context);
        int height_margen = Utils.getMargenHeightParksPanelInside(context);
        int height_margen2 = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_Fondo = new LinearLayout(context);
        LayoutParams params2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params2.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context),
                Utils.getTamanioMargenWidthParksPanel(context),
                Utils.getTamanioMargenHeightParksPanel(context));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setLayoutParams(params2);

        Layout_FondoPanelMargin = new LinearLayout(context);
        LayoutParams params3 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params3.setMargins(width_margen, height_margen, width_margen, height_margen2);
        Layout_FondoPanelMargin.setLayoutParams(params3);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
        int widthPanelMap = Utils.getWidthPanelMap(context);

        Relative_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams params33 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Fondo.setLayoutParams(params33);

        Layout_FondoPanelMargin.addView(Relative_Fondo);

        Layout_Fondo.addView(Layout_FondoPanelMargin);


        LinearLayout Layout_margen_derecho = new LinearLayout(context);
        LayoutParams params5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_margen_derecho.setOrientation(LinearLayout.VERTICAL);
        Layout_margen_derecho.setLayoutParams(params5);

        Relative_Fondo.addView(Layout_margen_derecho);

        swipeRefreshLayout = new CustomSwipeRefreshLayout(context);
        LayoutParams params7 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setLayoutParams(params7);

        Layout_margen_derecho.addView(swipeRefreshLayout);

        LinearLayout Contenedor_flecha_items = new LinearLayout(context);
        LayoutParams params7flecha = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params7flecha.setMargins(0, height_margen, 0, height_margen2);
        Contenedor_flecha_items.setOrientation(LinearLayout.VERTICAL);
        Contenedor_flecha_items.setLayoutParams(params7flecha);

        swipeRefreshLayout.addView(Contenedor_flecha_items);

        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams params17 = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params17.setMargins(0, height_margen, 0, height_margen2);
        ScrollView_General.setLayoutParams(params17);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Contenedor_flecha_items.addView(ScrollView_General);

        // As in the SR1 layout, this must precede any touch, because canChildScrollUp reads this
        // ScrollView.
        swipeRefreshLayout.setView(ScrollView_General);

        Radio_Group = new RadioGroup(context);
        LayoutParams params_aux = new LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(params_aux);
        Radio_Group.setGravity(Gravity.CENTER_HORIZONTAL);
        int tamanio_margen_template = Utils.getTamanioMargenTemplate(context);

        ScrollView_General.addView(Radio_Group);

        Layout_principal.addView(Layout_Fondo);

        // The background is painted over the whole screen through the side menu helper, not onto
        // Layout_Fondo.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");

        return Layout_principal;

    }

    /**
     * Same colours and pull behaviour as Cargar_Info_Template_SR1, but paints no background, since
     * Cargar_Template_Parques already paints it. The listener has no try of its own because
     * LlamadaUserInfo catches its own exceptions.
     */
    public static void Cargar_Info_Template_Parques(){


        int refresco_color1 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR1_INBOX_COLOR");

        int refresco_color2 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR2_INBOX_COLOR");

        int refresco_color3 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR3_INBOX_COLOR");

        int refresco_color4 = Funciones_Utilidades.ObtenerColorForKey(
                context, "REFRESH_COLOR4_INBOX_COLOR");

        try {
            swipeRefreshLayout.setColorSchemeColors(refresco_color1, refresco_color2, refresco_color3, refresco_color4);
        } catch(Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                LlamadaUserInfo();
            }
        });


    }



}
