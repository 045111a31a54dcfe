/*
 * Shows map points for the screen named by the last Almacen_Navegacion entry. onCreateView reads
 * its parameters and builds the template 4 or 7 layout in code, onActivityCreated embeds a
 * SupportMapFragment and starts CargandoInfoSegundoPlano to load the points, and getMapAsync then
 * leads to onMapReady, mapInfo and load_map, which draw markers, fit the camera and add the level
 * overlay and level buttons. The map, the views and the lists live in static fields that
 * onCreateView resets, so the static helpers share one state that a second instance would
 * overwrite. A debounced title search, a sensor-driven compass mode and a location-settings check
 * build on that map.
 */
package smart.resortuno.newfragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesHowToGet;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShowWTDN;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Overlay;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class FragmentMapView extends Fragment implements TabButtonControl, ListenerGetImage, FragmentControl, SensorEventListener, OnMapReadyCallback {

    /**
     * Milliseconds that zoom_and_globo waits after its zoom-out animation before it opens the
     * single marker's info window.
     */
    final static int DELAY_APARICION_GLOBO_AUX=500;

    /**
     * Template id from TemplateType.getTemplateEstablishment. The layout, balloon, filter and
     * search builders handle only 4 and 7, and for any other id no layout is built.
     */
    public static int id_Template;
    /**
     * Shared with the static helpers. It is null until onMapReady and set back to null by
     * onDestroy, so helpers that run at other times either test it or throw inside their own catch
     * blocks.
     */
    public static GoogleMap map = null;
    /**
     * Navigation parameter. With 1, an info-window tap opens the item's detail screen and the
     * balloon gets the more-info icon; with 2, the tap opens directions to the first loaded point.
     * It also picks the analytics screen name.
     */
    static int detail;
    public static GoogleApiClient mGoogleApiClient;

    String name = "";
    private SupportMapFragment fragment;

    /**
     * Arrow marker that follows the user in compass mode. setCompassMode's delayed runnable
     * creates it and the off branch removes it; a non-null value stops a second arrow from being
     * added.
     */
    static Marker marker_user = null;
    static Sensor magnetometer, accelerometer;
    static SensorManager sensorManager;
    static SensorEventListener sensorEventListener = null;
    /**
     * Set to true only inside setCompassMode's delayed runnable, after the arrow is added and the
     * sensors are registered. onResume reads it to register the sensors again after onPause.
     */
    static boolean active_compass_mode = false;


    /**
     * Root view of the current layout. CargarTemplate stores the builder's result here and
     * onCreateView returns it.
     */
    static View view;
    static LinearLayout Layout_root;
    static RelativeLayout Layout_Fondo;
    static RelativeLayout Layout_Fondo_Map;
    /**
     * Bar along the bottom that holds the facilities filter view. CargandoInfoSegundoPlano gives
     * it its height, and the search toggles collapse and restore it.
     */
    static LinearLayout Layout_Filtro;
    static LinearLayout view_content_item;
    /**
     * Markers added by the current CargarPuntosMapa call. centerIncidentRouteOnMap zooms
     * differently when the list holds exactly one.
     */
    static ArrayList<Marker> listaMarker;

    LocationListener locationListener;

    static LinearLayout Layout_Fondo_Buscador;
    static ExtendedEditText editText_Buscador;
    /**
     * Scrollable results container placed below the search bar. It is shown when a search has
     * matches and hidden when the text becomes empty.
     */
    static LinearLayout ListadoResultados;
    /**
     * Rows of search matches. CargarLevelMapa also clears and hides this group whenever it
     * rebuilds the level buttons.
     */
    static LinearLayout Radio_Group_Resultados;

    /**
     * Shown or hidden state of the search bar; onCreateView resets it for each new view.
     */
    static boolean Buscador_Mostrado = false;
    /**
     * Duration in milliseconds of the search bar slide, in both directions.
     */
    static int Tiempo_Animacion = 200;

    static Context context;
    /**
     * Points loaded by CargandoInfoSegundoPlano for the current screen. Markers, the filter view,
     * level ids and directions all read from this list.
     */
    static ArrayList<Item_Map> Obtener_Todos_Item_Map = new ArrayList();
    /**
     * Matches of the latest search, rebuilt by LongTimeConsumingOperationFillList. Row indices in
     * Obtener_Fila_Busqueda refer to this list.
     */
    static ArrayList<Item_Map> Obtener_Todos_Item_Map_Buscados = new ArrayList();
    /**
     * List the search filters. After loading it is the same object as Obtener_Todos_Item_Map, and
     * CargarPuntoSearch reads points from it by index.
     */
    static ArrayList<Item_Map> Obtener_Todos_Item_Map_For_Buscados = new ArrayList();
    /**
     * Positions of the markers added in the current load. centerIncidentRouteOnMap derives the
     * camera bounds from them.
     */
    static ArrayList<LatLng> ListaDistancia = new ArrayList();
    /**
     * Time of the last info-window build, from UtilsDates.getCurrentTimestamp. A value of 0 means
     * none has been built yet and lets the first analytics event through.
     */
    static long lastTs;

    /**
     * Debounce time in milliseconds: each keystroke's task sleeps this long before its query may
     * be run.
     */
    static int Tiempo_Busqueda = 200;
    /**
     * Query of the most recently started debounce task. An older task whose query differs from it
     * does not fill the list.
     */
    static String query_letras = "";
    /**
     * True when the navigation parameter facilities is 1. It decides whether the filter bar gets a
     * height, the offset of the location button, and whether the button preview runs.
     */
    static boolean facilities = false;

    final static Integer GPS_SETTINGS = 7;

    private static int id_map;
    /**
     * Overlay for the level that CargarOverlay last requested. resultBitmap reads its corners when
     * the image arrives.
     */
    static Overlay overlay;

    /**
     * Blank placeholder marker icon, sized by Clase_Configuracion.getSizeMarker. Every marker is
     * added with it before CacheGenericView is given its real icon id.
     */
    static BitmapDescriptor tempBMP_Icon;
    /**
     * Blank placeholder for the compass arrow. InicializarMapa creates it only for template 7.
     */
    static BitmapDescriptor tempBMP_Icon_Arrow;

    static boolean flag_center = false;
    /**
     * View id of the location button image. It is passed to FuncionesMaps.LayoutRotateBrujula, and
     * setCompassMode looks it up to swap the icon.
     */
    static int id_location_button = -1;


    static int id_module = -1;
    static int id_item = -1;
    /**
     * Parameters read from the navigation entry; -1 means the parameter was not given. This static
     * tipo selects the loader branch and the balloon icon, and it is distinct from
     * CargarPuntosMapa's tipo parameter.
     */
    static int tipo = -1;
    static int id_category = -1;
    /**
     * Extra navigation parameter, passed only to the tipo 12 loader.
     */
    static String categories_module = null;
    /**
     * Counter for load_map's retries. Only onCreateView resets it.
     */
    static int contador_hebra = 0;
    /**
     * Navigation parameter coordenadas. tipo 7 parses it as a JSON object, and tipo 13 hands it to
     * FuncionesShowWTDN.
     */
    static String json_coordenadas_point = "";
    /**
     * Upper bound in pixels for the overlay image width and height requested in CargarOverlay.
     */
    static int ancho_alto_overlay_limit = 1100;
    /**
     * Fixed view id that both template builders give to the search bar.
     */
    private static int id_fondo_search = 38044;
    PendingResult<LocationSettingsResult> result;
    LocationRequest mLocationRequest;
    /**
     * Last overlay bitmap delivered to resultBitmap.
     */
    static Bitmap overlayB = null;


    /**
     * Debounce task for the latest keystroke. A new keystroke cancels it before starting its own
     * task.
     */
    static LongTimeConsumingOperationLetras operationLetras;

    /**
     * Leaves compass mode, clears and drops the shared map, and strips the drawables from the view
     * tree. The static fields outlive the fragment, so nulling map, view and Layout_Fondo lets the
     * static helpers that test for null see that no live map or view remains.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // With id -1, setCompassMode leaves the button icon alone. It unregisters the sensor
            // listener at its start, so the sensors stop even when no arrow marker exists.
            FragmentMapView.setCompassMode(false,-1);
        } catch (Exception e){}

        FuncionesMemory.deleteArrayAsyntac();

        try {
            if (map!=null){
                // clear removes markers and ground overlays before the reference is dropped.
                map.clear();
                map=null;
            }

            // Drawables are released from the whole view tree before the static view reference is
            // cleared.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);

            Layout_Fondo = null;
            view = null;

            System.gc();

        } catch (Exception e){}
    }

    /**
     * Resets the static state, reads the navigation parameters, builds the layout for the template
     * and looks up the two sensors. The map itself is attached later, in onActivityCreated.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        Log.d("LAYOUT", "onCreateView MAPA MAPA");

        // The statics keep values from any earlier instance, so they are reset before anything
        // reads them. Setting map to null also keeps the static helpers away from the map of a
        // destroyed view.
        map = null;
        Layout_Fondo_Map = null;
        fragment = null;
        id_map = Utils.getNumberId();
        context = getActivity();
        Obtener_Todos_Item_Map = new ArrayList();
        Obtener_Todos_Item_Map_Buscados = new ArrayList();
        Obtener_Todos_Item_Map_For_Buscados = new ArrayList();
        ListaDistancia = new ArrayList();
        Layout_Fondo = null;
        facilities = false;
        id_module = -1;
        id_item = -1;
        tipo = -1;
        id_category = -1;
        contador_hebra = 0;
        categories_module = null;
        flag_center = false;
        Buscador_Mostrado = false;
        sensorManager = null;
        accelerometer = null;
        magnetometer = null;
        sensorEventListener = null;
        // The sensors are registered with this fragment as their listener; its onSensorChanged
        // rotates the camera.
        sensorEventListener = this;
        active_compass_mode = false;
        lastTs = 0;



        try {
            NavegacionMenuManager.setBackTabNuevoManager();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();

        } catch (Exception e){}

        try {
            // Parameters come from the last navigation entry. module, item, tipo and detail are
            // parsed in that order with Integer.valueOf. If one is missing or not numeric, the
            // catch below skips every later read, and the values reset above stay in place,
            // including facilities false.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                id_module = Integer.valueOf(nav.Obtener_Parametro("module"));
                id_item = Integer.valueOf(nav.Obtener_Parametro("item"));

                tipo = Integer.valueOf(nav.Obtener_Parametro("tipo"));

                detail = Integer.valueOf(nav.Obtener_Parametro("detail"));
                name = nav.Obtener_Parametro("name");
                id_category = -1;

                // facilities is optional, and only the value 1 turns it on.
                try {
                    int fac = Integer.valueOf(nav.Obtener_Parametro("facilities"));
                    if (fac == 1){
                        facilities = true;
                    } else {
                        facilities = false;
                    }
                } catch (Exception e){}

                Logger.debugSR1_Full("NEW_MAPA","facilities BOOLEAN: "+facilities);

                try {
                    id_category = Integer.valueOf(nav.Obtener_Parametro("category"));
                    Logger.debugSR1_Full("NEW_MAPA","id_category: "+id_category);
                } catch (Exception e){}

                try {
                    categories_module = nav.Obtener_Parametro("categories_module");
                } catch (Exception e){}

                try {
                    json_coordenadas_point = nav.Obtener_Parametro("coordenadas");
                } catch (Exception e){}

                // Analytics screen name: "Map" for detail 1 and "How to get" for any other value.
                if (detail == 1){
                    AnalyticsUtils.setScreenAnalytics("Map",context,true);
                } else {
                    AnalyticsUtils.setScreenAnalytics("How to get",context,true);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {

            // The template builders read facilities and context, so they must run after the
            // parameters above are set.
            id_Template = TemplateType.getTemplateEstablishment();

            view = CargarTemplate(container,id_Template);



            // getDefaultSensor returns null on devices that lack that sensor.
            sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);


        } catch (Exception e){
        }

        // High-accuracy request, used only for the location-settings check in Loc_Update.
        mLocationRequest = new LocationRequest();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        return view;
    }


    /**
     * Asks the location settings client whether the device settings satisfy mLocationRequest. On
     * success enabledCompass runs. When the failure is resolvable, the system dialog is started
     * with request code 2001, and onActivityResult calls enabledCompass when that result arrives
     * with RESULT_OK. Other failures leave the my-location layer off.
     */
    public void Loc_Update() {

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(mLocationRequest);
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(context).checkLocationSettings(builder.build());

        task.addOnCompleteListener(new OnCompleteListener<LocationSettingsResponse>() {
            @Override
            public void onComplete(Task<LocationSettingsResponse> task) {
                try {
                    // getResult rethrows a failed check as an ApiException, which carries the
                    // status code tested below.
                    LocationSettingsResponse response = task.getResult(ApiException.class);
                    enabledCompass();
                } catch (ApiException exception) {
                    Logger.debugSR1_Full("MAP", "exception.getStatusCode()*******: " + exception.getStatusCode(), "");

                    if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            ResolvableApiException  resolvable = (ResolvableApiException) exception;
                            // context is the hosting activity captured in onCreateView. A context
                            // that is not an Activity ends in the ClassCastException catch, and no
                            // dialog appears.
                            resolvable.startResolutionForResult((Activity) context, 2001);
                        } catch (IntentSender.SendIntentException | ClassCastException e) {
                        }
                    }
                }
            }
        });
    }


    /**
     * Turns on the map's my-location layer and reveals the template 4 location button. Its callers
     * run only after the location permission request and the settings check, which
     * setMyLocationEnabled needs. With facilities, it waits for the button to be laid out and then
     * passes the button's screen centre to FuncionesMaps.previewShow.
     */
    public void enabledCompass(){

        map.setMyLocationEnabled(true);
        // view_content_item is the static container built by Cargar_Template_SR1. Template 7 keeps
        // its own button and leaves it null.
        if (view_content_item==null){
            return;
        }
        view_content_item.setVisibility(View.VISIBLE);

        if (facilities){
            ViewTreeObserver vto_desple = view_content_item.getViewTreeObserver();
            vto_desple.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    try {
                        ViewTreeObserver obs = view_content_item.getViewTreeObserver();

                        int view_pos[] = new int[2];
                        view_content_item.getLocationOnScreen(view_pos);

                        // A layout pass can report 0 for X or Y before the button reaches its
                        // place. The listener stays registered until both are non-zero and then
                        // removes itself, so the preview is shown once.
                        if ((int)view_content_item.getX()!=0 && (int)view_content_item.getY()!=0){

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                obs.removeGlobalOnLayoutListener(this);
                            } else {
                                obs.removeOnGlobalLayoutListener(this);
                            }

                            // Centre in window coordinates: screen position plus half the size,
                            // minus the status bar. Example: a 129 by 129 button at (950, 1700)
                            // with a 72 px status bar gives x = 950 + 64 = 1014 and y = 1700 + 64
                            // - 72 = 1692.
                            int x = view_pos[0]+view_content_item.getWidth()/2;
                            int y = view_pos[1]+(view_content_item.getHeight()/2)-Utils.getStatusBarHeight(context);

                            FuncionesMaps.previewShow(context,x,y);
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 2001 is the request code that Loc_Update passes to startResolutionForResult. When the user
     * accepts the settings change, the my-location layer is turned on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2001:
                if(resultCode == Activity.RESULT_OK) {
                    enabledCompass();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns false when Play services are unavailable, and also shows the error dialog when the
     * user can resolve the problem. Returns true when services are available or when the check
     * throws.
     */
    private boolean checkPlayServices() {
        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(context);
            if (result != ConnectionResult.SUCCESS) {
                if(googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog((Activity) context, result, 44).show();
                }
                return false;
            }
        }catch (Exception e){}
        return true;
    }

    /**
     * The back button in the tab bar pops the last navigation entry.
     */
    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e){}
    }

    /**
     * Handles the nav bar's right button, which CargandoInfoSegundoPlano sets to the search icon
     * when more than one point loaded. It may first click inside the filter bar, then toggles the
     * search bar for the template and shows the result rows.
     */
    @Override
    public void nextTabButtonAction() {

        try {

            if (facilities){
                // The click goes to child 1 of the first RelativeLayout inside the filter view's
                // first LinearLayout, and only when the bar is taller than 10% of the screen
                // height. On a 1920 px screen the bar must exceed 192 px, so a bar at its 192 px
                // load-time minimum is not clicked.
                if (Layout_Filtro.getHeight()>(int)(Utils.getHeightDevice(context)*0.1)){
                    try {
                        ((RelativeLayout)((LinearLayout)Layout_Filtro.getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
                    } catch (Exception e){}
                }
            }


            // Templates other than 4 and 7 have no search bar to toggle.
            switch (id_Template){
                case 4:
                    CargarEventoBuscador();
                    break;
                case 7:
                    CargarEventoBuscadorParques();
                    break;
            }

            // The rows are made visible in both directions of the toggle; on hide, the end of the
            // slide removes them.
            Radio_Group_Resultados.setVisibility(View.VISIBLE);
        } catch (Exception e){}
    }


    /**
     * Waits for the first global layout of the map container and removes the listener, so the body
     * runs once. If Play services are available, it places a SupportMapFragment in the container
     * through the child fragment manager and starts the point loader. Without Play services, only
     * the error dialog is shown and nothing loads.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ViewTreeObserver vto_desple = Layout_Fondo_Map.getViewTreeObserver();
        vto_desple.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    ViewTreeObserver obs = Layout_Fondo_Map.getViewTreeObserver();

                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        obs.removeGlobalOnLayoutListener(this);
                    } else {
                        obs.removeOnGlobalLayoutListener(this);
                    }

                    int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context.getApplicationContext());
                    if (available == ConnectionResult.SUCCESS){
                        FragmentManager fm = getChildFragmentManager();
                        // An existing child map fragment in that container is reused; otherwise a
                        // new one replaces the container's content.
                        fragment = (SupportMapFragment) fm.findFragmentById(Layout_Fondo_Map.getId());
                        if (fragment == null) {
                            fragment = SupportMapFragment.newInstance();
                            fm.beginTransaction().replace(Layout_Fondo_Map.getId(), fragment).commit();
                        }

                        // The arguments are tipo, module, item and category, which doInBackground
                        // reads back as arg0[0] to arg0[3].
                        CargandoInfoSegundoPlano task = new CargandoInfoSegundoPlano();
                        task.execute(tipo,id_module,id_item,id_category);
                    } else {
                        GooglePlayServicesUtil.getErrorDialog(available, MenuManager.getMe(), 44).show();
                    }

                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the layout for template 4 or 7 and stores it in the static view. For other ids, or
     * when a builder throws, the static view is returned unchanged.
     */
    public static View CargarTemplate(final ViewGroup container, int id_template){

        switch (id_template){
            case 4:
                try {
                    view = Cargar_Template_SR1(container);
                } catch (Exception e){}
                break;
            case 7:
                try {
                    view = Cargar_Template_Parques(container);
                } catch (Exception e){}
                break;
        }

        return view;
    }

    /**
     * Builds template 4 in code: a root LinearLayout around one RelativeLayout. In drawing order,
     * that RelativeLayout holds the filter bar, the map container above it, the collapsed search
     * bar, the location button column and the results list. The loader, the search toggles and the
     * level buttons later change these views through the static fields set here.
     */
    public static View Cargar_Template_SR1(final ViewGroup container){

        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT);
        Layout_root.setLayoutParams(paramsFondo);
        // An empty click listener makes the root clickable, so touches on it are consumed here
        // instead of reaching views behind the fragment.
        Layout_root.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {}});

        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsFondo2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT,
                RelativeLayout.LayoutParams.FILL_PARENT);
        Layout_Fondo.setLayoutParams(paramsFondo2);

        // The filter bar needs an id before the map container can be placed above it. Its real
        // height comes later, from CargandoInfoSegundoPlano.
        Layout_Filtro = new LinearLayout(context);
        Layout_Filtro.setId(Utils.getNumberId());
        Layout_Fondo.addView(Layout_Filtro);


        Layout_Fondo_Map = new RelativeLayout(context);
        Layout_Fondo_Map.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams paramsMapa = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // Template 4 keeps the map above the filter bar, so the map shrinks when the bar grows
        // instead of being covered by it.
        paramsMapa.addRule(RelativeLayout.ABOVE,Layout_Filtro.getId());
        Layout_Fondo_Map.setLayoutParams(paramsMapa);
        Layout_Fondo.addView(Layout_Fondo_Map);

        Layout_Fondo_Buscador = new LinearLayout(context);

        // With height 0 and INVISIBLE, the search bar takes no space until CargarEventoBuscador
        // gives it 12% of the screen height.
        RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
        paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        Layout_Fondo_Buscador.setLayoutParams(paramsBuscador);
        Layout_Fondo_Buscador.setId(id_fondo_search);
        Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Buscador, 2, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.8), Utils.getWidthDevice(context), 0, 3);
        Layout_Fondo.addView(Layout_Fondo_Buscador);

        //marker location icon

        int TAMANIO_CONTAINER = (int)(Utils.getWidthDevice(context)*0.12);
        int SIZE_ICON = (int)(Utils.getWidthDevice(context)*0.12);
        // Example on a 1080 px wide screen: the container and icon are 129 px and MARGIN_ICON is
        // 51 px, halved to 25 px for the getView_MargenAlign call below.
        int MARGIN_ICON = (int)(TAMANIO_CONTAINER*0.4);

        id_location_button = Utils.getNumberId();

        LinearLayout parent = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.RIGHT|Gravity.BOTTOM);
        Layout_Fondo.addView(parent);

        // The larger offset given to getView_MargenAlign is 10% of the screen height with
        // facilities, which matches the filter bar's minimum height, and MARGIN_ICON without. That
        // is 192 px on a 1920 px tall screen, or 51 px on a 1080 px wide one.
        int MARGIN = (int)(Utils.getHeightDevice(context)*0.1);
        Logger.debugSR1_Full("PARQUES","TAMA\u00d1O DE Obtener_Todos_Item_Map: "+Obtener_Todos_Item_Map.size(), "");

        if (!facilities){
            MARGIN = MARGIN_ICON*1;
        }

        view_content_item = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, TAMANIO_CONTAINER, SIZE_ICON, 0, 0, (int)(MARGIN_ICON*0.5), MARGIN, Gravity.RIGHT|Gravity.BOTTOM);
        parent.addView(view_content_item);

        // Stays invisible until enabledCompass runs, after the location permission and settings
        // are confirmed.
        view_content_item.setVisibility(View.INVISIBLE);


        final View view_detal = FuncionesMaps.LayoutRotateBrujula(context,TAMANIO_CONTAINER,SIZE_ICON,MARGIN_ICON,id_location_button);
        view_content_item.addView(view_detal);

        // Toggles compass mode. setCompassMode falls back to the off branch when no user location
        // is known yet.
        view_content_item.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {

            if (active_compass_mode==false){

                FragmentMapView.setCompassMode(true,id_location_button);

            } else {
                FragmentMapView.setCompassMode(false,id_location_button);
            }
        }});

        // Search field, 80% of the screen width with a 2% margin on each side: 864 px wide with 21
        // px margins on a 1080 px screen.
        editText_Buscador = new ExtendedEditText(context);
        LinearLayout.LayoutParams paramsTextBuscador = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.8),RelativeLayout.LayoutParams.FILL_PARENT );
        int MARGIN_SEARCH = (int)(Utils.getWidthDevice(context)*0.02);
        paramsTextBuscador.setMargins(MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);
        editText_Buscador.setLayoutParams(paramsTextBuscador);
        Funciones_Utilidades.Obtener_Image_Template(context, editText_Buscador, 5, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.8), Utils.getWidthDevice(context), 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_FIELD_SEARCH_FONT", editText_Buscador, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        // Tapping the field sets the side menu's touch mode to 0, which the hide branch of
        // CargarEventoBuscador sets back to 1, and shows the rows.
        editText_Buscador.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
            }
            Radio_Group_Resultados.setVisibility(View.VISIBLE);
        }});

        editText_Buscador.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {

                final String textoEdit = s.toString();
                Log.i("PRUEBA_JSON",textoEdit+" _");

                // Each non-empty change cancels the pending debounce task and starts a new one.
                // Empty text hides the list, which the clear button and the hide toggle both rely
                // on.
                if (textoEdit.length()>0){
                    if (operationLetras!=null){
                        operationLetras.cancel(true);
                    }

                    ListadoResultados.bringToFront();

                    // Example: typing "po" quickly starts a task for "p", then cancels it and
                    // starts one for "po". Only the "po" task reaches onPostExecute, and it fills
                    // the list about 200 ms after the last keystroke.
                    operationLetras = new LongTimeConsumingOperationLetras(0, textoEdit);
                    operationLetras.execute();

                } else {
                    ListadoResultados.setVisibility(View.INVISIBLE);
                }

            }
        });

        // Returning false lets the keyboard's default Done handling run; the typed text is not
        // used here.
        editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_DONE) {

                    String texto = v.getText().toString();

                    if (texto!=null){
                        if (texto.length()>0){
                        }
                    }


                    handled = false;
                }

                return handled;
            }
        });

        Layout_Fondo_Buscador.addView(editText_Buscador);

        // BOTON BORRAR TEXTO

        RelativeLayout caja_icono = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsCajaBoton = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsCajaBoton.setMargins(0,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);
        caja_icono.setLayoutParams(paramsCajaBoton);
        Layout_Fondo_Buscador.addView(caja_icono);

        final CacheImageView boton_clear = new CacheImageView (context);
        RelativeLayout.LayoutParams paramsClear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        paramsClear.setMargins(0,MARGIN_SEARCH*2,0, MARGIN_SEARCH*2);
        paramsClear.addRule(RelativeLayout.CENTER_IN_PARENT);
        boton_clear.setLayoutParams(paramsClear);
        caja_icono.addView(boton_clear);

        // Example on a 1080 by 1920 screen: MARGIN_SEARCH is 21, 21/2 is 10 by integer division,
        // so the size is 192 - 100 = 92 px.
        int TAM_IMAGEN_BORRAR = (int)((Utils.getHeightDevice(context) * 0.1)-(MARGIN_SEARCH/2)*10);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), boton_clear, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context)*0.18), TAM_IMAGEN_BORRAR, 0,0,3);

        boton_clear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Emptying the text fires the watcher, which hides the results list.
                editText_Buscador.setText("");
            }
        });

        boton_clear.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction()== MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
            }
            return false;
        }});

        ListadoResultados = new LinearLayout(context);

        RelativeLayout.LayoutParams paramsListado = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The results list starts 12% of the screen height down, the height the search bar gets
        // when shown, so the list opens just under the bar.
        int margen_top = (int)(Utils.getHeightDevice(context) * 0.12);
        paramsListado.setMargins(0,margen_top,0,0);
        ListadoResultados.setLayoutParams(paramsListado);
        ListadoResultados.setVisibility(View.INVISIBLE);
        Layout_Fondo.addView(ListadoResultados);
        ScrollView scroll = new ScrollView(context);
        FrameLayout.LayoutParams paramsScroll = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(paramsScroll);



        ListadoResultados.addView(scroll);

        // Rows go into this vertical group inside the scroll view, and CargarInfoLista adds one
        // row per match.
        Radio_Group_Resultados = new LinearLayout(context);
        LinearLayout.LayoutParams paramsRadio_group = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Radio_Group_Resultados.setLayoutParams(paramsRadio_group);
        Radio_Group_Resultados.setOrientation(LinearLayout.VERTICAL);
        paramsRadio_group.setMargins(MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);

        scroll.addView(Radio_Group_Resultados);

        Funciones_Utilidades.Obtener_Image_Template(context, Radio_Group_Resultados, 2, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 3);

        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Returns an empty vertical LinearLayout that fills its parent.
     */
    public static View Cargar_Info_Template_SR1(){

        LinearLayout view = new LinearLayout(context);

        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        view.setOrientation(LinearLayout.VERTICAL);

        return view;
    }


    /**
     * Builds template 7 with the same views as template 4, with three differences. The map
     * container fills a panel inset by cambiosTemplateParques and is not placed above the filter
     * bar, so the filter bar overlays the map. The location button is added before the filter and
     * search bars, so those draw over it. The button is visible from the start.
     */
    public static View Cargar_Template_Parques(final ViewGroup container){

        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
        Layout_root.setLayoutParams(paramsFondo);
        Layout_root.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {}});

        Layout_Fondo = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsFondo2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
        Layout_Fondo.setLayoutParams(paramsFondo2);

        Layout_Fondo_Map = new RelativeLayout(context);
        Layout_Fondo_Map.setId(Utils.getNumberId());
        RelativeLayout.LayoutParams paramsMapa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_Map.setLayoutParams(paramsMapa);
        Layout_Fondo.addView(Layout_Fondo_Map);

        // Needs both Layout_Fondo and Layout_Fondo_Map, so it runs after both are created.
        cambiosTemplateParques();


        try{
            int TAMANIO_CONTAINER = (int)(Utils.getWidthDevice(context)*0.12);
            int SIZE_ICON = (int)(Utils.getWidthDevice(context)*0.12);
            int MARGIN_ICON = (int)(TAMANIO_CONTAINER*0.4);

            id_location_button = Utils.getNumberId();

            LinearLayout parent = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, 0, 0, 0, 0, Gravity.RIGHT|Gravity.BOTTOM);
            Layout_Fondo.addView(parent);

            int MARGIN = (int)(Utils.getHeightDevice(context)*0.1);
            Logger.debugSR1_Full("PARQUES","TAMA\u00d1O DE Obtener_Todos_Item_Map: "+Obtener_Todos_Item_Map.size(), "");

            if (!facilities){
                MARGIN = MARGIN_ICON*1;
            }

            // This container is a local variable, not the static view_content_item, so
            // enabledCompass does not reach this button. The facilities preview is therefore
            // registered below, at build time.
            LinearLayout view_content_item = (LinearLayout) Utils_componets_View.getView_MargenAlign(0,context, TAMANIO_CONTAINER, SIZE_ICON, 0, 0, (int)(MARGIN_ICON*0.5), MARGIN, Gravity.RIGHT|Gravity.BOTTOM);
            parent.addView(view_content_item);

            final View view_detal = FuncionesMaps.LayoutRotateBrujula(context,TAMANIO_CONTAINER,SIZE_ICON,MARGIN_ICON,id_location_button);
            view_content_item.addView(view_detal);

            view_content_item.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {

                if (active_compass_mode==false){

                    setCompassMode(true,id_location_button);

                } else {
                    setCompassMode(false,id_location_button);
                }
            }});

            // Uses the same centre computation and run-once removal as enabledCompass, but is
            // registered as soon as the button exists.
            if (facilities){
                ViewTreeObserver vto_desple = view_content_item.getViewTreeObserver();
                vto_desple.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        try {
                            ViewTreeObserver obs = view_content_item.getViewTreeObserver();

                            int view_pos[] = new int[2];
                            view_content_item.getLocationOnScreen(view_pos);

                            if ((int)view_content_item.getX()!=0 && (int)view_content_item.getY()!=0){

                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                    obs.removeGlobalOnLayoutListener(this);
                                } else {
                                    obs.removeOnGlobalLayoutListener(this);
                                }

                                int x = view_pos[0]+view_content_item.getWidth()/2;
                                int y = view_pos[1]+(view_content_item.getHeight()/2)-Utils.getStatusBarHeight(context);

                                FuncionesMaps.previewShow(context,x,y);
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }




        } catch (Exception e){
            // A failure while building the button is only logged; the filter and search bars are
            // still built.
            Logger.debugSR1_Full("PARQUES", "LayoutRotateBrujula ERROR: "+e.toString(), "");
        }


        // Created after the button, so in the RelativeLayout the filter bar draws on top of it.
        Layout_Filtro = new LinearLayout(context);
        Layout_Filtro.setId(Utils.getNumberId());
        Layout_Fondo.addView(Layout_Filtro);

        // From here on, the search bar, clear button and results list repeat template 4.
        Layout_Fondo_Buscador = new LinearLayout(context);

        RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
        paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        Layout_Fondo_Buscador.setLayoutParams(paramsBuscador);
        Layout_Fondo_Buscador.setId(id_fondo_search);
        Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo_Buscador, 2, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.8), Utils.getWidthDevice(context), 0, 3);
        Layout_Fondo.addView(Layout_Fondo_Buscador);

        editText_Buscador = new ExtendedEditText(context);
        LinearLayout.LayoutParams paramsTextBuscador = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.8),RelativeLayout.LayoutParams.FILL_PARENT );
        int MARGIN_SEARCH = (int)(Utils.getWidthDevice(context)*0.02);
        paramsTextBuscador.setMargins(MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);
        editText_Buscador.setLayoutParams(paramsTextBuscador);
        Funciones_Utilidades.Obtener_Image_Template(context, editText_Buscador, 5, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.8), Utils.getWidthDevice(context), 0, 3);
        Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_FIELD_SEARCH_FONT", editText_Buscador, 5, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
        editText_Buscador.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
            }
            Radio_Group_Resultados.setVisibility(View.VISIBLE);
        }});

        // Same debounce pipeline as template 4: cancel the previous task, start a new one, and
        // hide the list when the text is empty.
        editText_Buscador.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                final String textoEdit = s.toString();
                Log.i("PRUEBA_JSON",textoEdit+" _");

                if (textoEdit.length()>0){
                    if (operationLetras!=null){
                        operationLetras.cancel(true);
                    }

                    ListadoResultados.bringToFront();

                    operationLetras = new LongTimeConsumingOperationLetras(0, textoEdit);
                    operationLetras.execute();
                } else {
                    ListadoResultados.setVisibility(View.INVISIBLE);
                }
            }
        });

        editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if(actionId == EditorInfo.IME_ACTION_DONE) {
                    String texto = v.getText().toString();
                    if (texto!=null){
                        if (texto.length()>0){
                        }
                    }
                    handled = false;
                }
                return handled;
            }
        });

        Layout_Fondo_Buscador.addView(editText_Buscador);

        // BOTON BORRAR TEXTO

        RelativeLayout caja_icono = new RelativeLayout(context);
        RelativeLayout.LayoutParams paramsCajaBoton = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        paramsCajaBoton.setMargins(0,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);
        caja_icono.setLayoutParams(paramsCajaBoton);

        Layout_Fondo_Buscador.addView(caja_icono);

        final CacheImageView boton_clear = new CacheImageView (context);
        RelativeLayout.LayoutParams paramsClear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        paramsClear.setMargins(0,MARGIN_SEARCH*2,0, MARGIN_SEARCH*2);
        paramsClear.addRule(RelativeLayout.CENTER_IN_PARENT);
        boton_clear.setLayoutParams(paramsClear);
        caja_icono.addView(boton_clear);

        int TAM_IMAGEN_BORRAR = (int)((Utils.getHeightDevice(context) * 0.1)-(MARGIN_SEARCH/2)*10);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), boton_clear, 8, "CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), (int) (Utils.getWidthDevice(context)*0.18), TAM_IMAGEN_BORRAR, 0,0,3);

        boton_clear.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                editText_Buscador.setText("");
            }
        });

        boton_clear.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction()== MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
            }
            return false;
        }});

        ListadoResultados = new LinearLayout(context);

        RelativeLayout.LayoutParams paramsListado = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        int margen_top = (int)(Utils.getHeightDevice(context) * 0.12);
        paramsListado.setMargins(0,margen_top,0,0);
        ListadoResultados.setLayoutParams(paramsListado);
        ListadoResultados.setVisibility(View.INVISIBLE);
        Layout_Fondo.addView(ListadoResultados);
        ScrollView scroll = new ScrollView(context);
        FrameLayout.LayoutParams paramsScroll = new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        scroll.setLayoutParams(paramsScroll);

        ListadoResultados.addView(scroll);

        Radio_Group_Resultados = new LinearLayout(context);
        LinearLayout.LayoutParams paramsRadio_group = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        Radio_Group_Resultados.setLayoutParams(paramsRadio_group);
        Radio_Group_Resultados.setOrientation(LinearLayout.VERTICAL);
        paramsRadio_group.setMargins(MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH,MARGIN_SEARCH);

        scroll.addView(Radio_Group_Resultados);

        Funciones_Utilidades.Obtener_Image_Template(context, Radio_Group_Resultados, 2, "BACKGROUND_FIELD_SEARCH_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), (int)(Utils.getHeightDevice(context)*0.1), 0, 3);

        Layout_root.addView(Layout_Fondo);

        return Layout_root;
    }

    /**
     * Creates the placeholder marker bitmaps and asks the map fragment for its GoogleMap; the work
     * continues in onMapReady.
     */
    public void InicializarMapa(int widthPanelMap) {
        Log.d("MAPA_ERROR","InicializarMapa");

        try {
            // The placeholders must exist before CargarPunto adds markers, which happens only
            // after onMapReady.
            Bitmap backBitmap = Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888);
            tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(backBitmap);

            if (id_Template==7){
                backBitmap = Bitmap.createBitmap(Clase_Configuracion.getSizeArrow(context), Clase_Configuracion.getSizeArrow(context), Bitmap.Config.ARGB_8888);
                tempBMP_Icon_Arrow = BitmapDescriptorFactory.fromBitmap(backBitmap);
            }
        } catch (Exception e){}

        try {
            Log.d("MAPA_ERROR","InicializarMapa try");
            fragment.getMapAsync(this);
        }catch (Exception e){
            Logger.debugSR1_Full("MAPA_ERROR","InicializarMapa catch: "+e.toString(), "");
        }
    }

    /**
     * With facilities, adds the template's filter view, built from the loaded points, to the
     * bottom bar. It then draws the points of all levels. load_map calls it once the map is known.
     */
    public void load_info_map(){

        try {

            // Only templates 4 and 7 have a filter view; for other ids the bar stays empty.
            if (facilities){
                switch (id_Template){
                    case 4:
                        View view = RecursosGraficos.getViewFiltroMap(context,Obtener_Todos_Item_Map,Utils.getWidthDevice(context));
                        Layout_Filtro.addView(view);
                        break;
                    case 7:
                        View view_parques = RecursosGraficos.getViewFiltroMapParques(context,Obtener_Todos_Item_Map,Utils.getWidthPanelMap(context));
                        Layout_Filtro.addView(view_parques);
                        break;
                }
            }

            CargarPuntosMapa(-1,0,0);

        } catch (Exception e){}
    }

    /**
     * Loads the points for the navigation tipo off the main thread. Then, on the main thread, it
     * sizes the filter bar and the nav bar for the result and requests the map. Because the map
     * request is made after loading, marker placement, which starts from onMapReady, always finds
     * the points in place.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {
        }

        /**
         * Runs on the main thread after loading, so it can touch views and the nav bar.
         */
        protected void onPostExecute(Boolean result) {

            switch (id_Template){
                case 4:
                    try {

                        // The search reads this same list object. A later reload would replace
                        // Obtener_Todos_Item_Map with a new list but leave this reference
                        // unchanged.
                        Obtener_Todos_Item_Map_For_Buscados = Obtener_Todos_Item_Map;

                        try {
                            // With more than one point the right button shows the search icon;
                            // otherwise template 4 shows the home button.
                            if (Obtener_Todos_Item_Map.size()>1){
                                Gestion_Nav_Bar.LoadImagenRightNavBar("SEARCH_ICON_NAVIGATION_BAR_IMAGE");
                            } else {
                                Gestion_Nav_Bar.loadNavBarHomeButton();
                            }

                            RelativeLayout.LayoutParams paramsBuscador = null;

                            // The filter bar gets a height only with facilities and more than one
                            // point: WRAP_CONTENT with a minimum of 10% of the screen height, 192
                            // px on a 1920 px screen. In every other case it is 0, which gives the
                            // map the full height.
                            if (facilities){
                                if (Obtener_Todos_Item_Map.size()>1){
                                    Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0.1", "");
                                    paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                                } else {
                                    Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                                    paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
                                }
                            } else {
                                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                                paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
                            }

                            // The bar is anchored to the bottom in both cases, so in template 4
                            // the map above it ends where the bar starts.
                            paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            Layout_Filtro.setLayoutParams(paramsBuscador);

                        } catch (Exception e){}

                        int widthSR1 = Utils.getWidthDevice(context);

                        // InicializarMapa continues with getMapAsync.
                        InicializarMapa(widthSR1);

                    } catch (Exception e){}

                    break;
                case 7:
                    try {

                        // Template 7 sizes the bar to the map panel width instead of the full
                        // width. It leaves the right button unchanged when there is at most one
                        // point.
                        int widthPhone = Utils.getWidthPanelMap(context);

                        Obtener_Todos_Item_Map_For_Buscados = Obtener_Todos_Item_Map;

                        try {
                            if (Obtener_Todos_Item_Map.size()>1){
                                Gestion_Nav_Bar.LoadImagenRightNavBar("SEARCH_ICON_NAVIGATION_BAR_IMAGE");
                            }

                            RelativeLayout.LayoutParams paramsBuscador = null;

                            if (facilities){
                                if (Obtener_Todos_Item_Map.size()>1){
                                    Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0.1", "");
                                    paramsBuscador = new RelativeLayout.LayoutParams(widthPhone,  RelativeLayout.LayoutParams.WRAP_CONTENT);
                                    Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                                } else {
                                    Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                                    paramsBuscador = new RelativeLayout.LayoutParams(widthPhone, 0);
                                }
                            } else {
                                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                                paramsBuscador = new RelativeLayout.LayoutParams(widthPhone, 0);
                            }

                            paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                            Layout_Filtro.setLayoutParams(paramsBuscador);

                        } catch (Exception e){}

                        // Template 7 requests the map the same way, after sizing the bar.
                        InicializarMapa(widthPhone);

                    } catch (Exception e){}

                    break;
            }


        }

        /**
         * Fills Obtener_Todos_Item_Map according to arg0[0], the navigation tipo; arg0[1] is the
         * module, arg0[2] the item and arg0[3] the category. Exceptions are swallowed and true is
         * returned in every case. onPostExecute therefore continues with whatever list is in
         * place, which starts as the empty list set in onCreateView.
         */
        protected Boolean doInBackground(Integer... arg0) {

            Logger.debugSR1_Basic("MAPS","params "+arg0[0]+" : "+arg0[1]+" : "+arg0[2]+" : "+arg0[3]+" facilities:"+facilities);

            try {
                // tipo 0 loads the points of the module alone; the switch covers every other type.
                if ( arg0[0] == 0 ) {

                    Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Modulo(context,arg0[1]);
                    Log.d("PRUEBA_JSON","TAMANIO ITEMS: "+Obtener_Todos_Item_Map);
                } else {

                    switch (arg0[0]){
                        case 2:
                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_NEW(context,arg0[1],arg0[2],facilities);
                            Logger.debugSR1_Full("NEW_MAPA","TipoItem TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            break;
                        case 4:
                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category_Custom(context,arg0[1],arg0[2],arg0[3]);

                            Logger.debugSR1_Full("NEW_MAPA","TipoItemCategoria TAMANIO ITEMS TipoItemCategoria TipoItemCategoria TipoItemCategoria TipoItemCategoria: "+Obtener_Todos_Item_Map.size());
                            break;
                        // tipo 5 loads nothing, so the list stays empty and no markers are drawn.
                        case 5:
                            Logger.debugSR1_Full("NEW_MAPA","TipoItemItem TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            break;
                        case 8:
                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
                            Logger.debugSR1_Full("NEW_MAPA","TipoMapAll TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            break;
                        case 9:

                            // Unlike tipo 2, tipo 9 passes the item id before the module id.
                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category(context,arg0[2],arg0[1],arg0[3]);

                            try {
                                Logger.debugSR1_Full("NEW_MAPA","TipoMapCategorie TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            } catch (Exception e){}

                            try {
                                Logger.debugSR1_Full("NEW_MAPA","TipoMapCategorie arg0[3]: "+arg0[3]+", arg0[1]: "+arg0[1]);
                            } catch (Exception e){}

                            Logger.debugSR1_Full("FACILITIES","TipoMapCategorie Obtener_Todos_Item_Map.size(): "+Obtener_Todos_Item_Map.size(), "");
                            break;
                        case 10:
                            // tipo 10 also changes the balloon, which then shows the navigation
                            // icon instead of the more-info icon.
                            Obtener_Todos_Item_Map = Funciones_Utilidades.getItemMapEstablisment();
                            break;
                        // tipo 6 passes module and item to Obtener_Item_MapCustom, the same call
                        // tipo 13 makes for each show.
                        case 6:
                            try {
                                Logger.debugSR1_Full("NEW_MAPA","TipoModuloItem TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            } catch (Exception e){}

                            try {
                                Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_MapCustom(context,arg0[1],arg0[2]);
                            } catch (Exception e){}
                            break;
                        case 7:
                            // Single point built from the JSON coordinates
                            try {
                                Logger.debugSR1_Full("NEW_MAPA","TipoCoordenadas TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            } catch (Exception e2){}

                            try {
                                Obtener_Todos_Item_Map = new ArrayList();


                                int id_icon = -1;
                                try {
                                    // The JSON must carry lon, lat, idlevel, idhotel and name.
                                    // icon is optional and defaults to -1, which selects the
                                    // default marker icon. A missing required key leaves the list
                                    // empty.
                                    JSONObject json = new JSONObject(json_coordenadas_point);
                                    try {
                                        id_icon = json.getInt("icon");
                                    } catch (Exception e3){}

                                    try {
                                        Logger.debugSR1_Full("NEW_MAPA","id_icon: "+id_icon);
                                    } catch (Exception e3){}

                                    Item_Map temp = new Item_Map(0,id_module,id_category,id_item,json.getDouble("lon"),json.getDouble("lat"),json.getInt("idlevel"),json.getInt("idhotel"),json.getString("name"),null,id_icon,null,0);
                                    Obtener_Todos_Item_Map.add(temp);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }

                            } catch (Exception e3){}

                            break;
                        case 11:
                            try {
                                Logger.debugSR1_Full("NEW_MAPA","TipoItemCategoria TAMANIO ITEMS: "+Obtener_Todos_Item_Map.size());
                            } catch (Exception e){}

                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Item_Map_Category_Generic(context,arg0[1],arg0[2],arg0[3]);

                            break;

                        // tipo 12 also passes the categories_module parameter.
                        case 12:
                            Obtener_Todos_Item_Map = Funciones_Utilidades.Obtener_Categories_Generic_MapOther(context,arg0[1],categories_module);
                            Log.d("PRUEBA_JSON","TAMANIO ITEMS TipoGenericModulo: "+Obtener_Todos_Item_Map);

                            break;

                        // For tipo 13, each show returned by FuncionesShowWTDN for
                        // json_coordenadas_point contributes all of its map points, appended in
                        // order.
                        case 13:
                            Obtener_Todos_Item_Map = new ArrayList();

                            ArrayList<Modulo_Generico> temp = new ArrayList<Modulo_Generico>();
                            temp = FuncionesShowWTDN.getItemsShowsWTDN(context,json_coordenadas_point);

                            for (int i=0;i<temp.size();i++){
                                ArrayList<Item_Map> temp2 = Funciones_Utilidades.Obtener_Item_MapCustom(context,temp.get(i).getid_modulo(),temp.get(i).getid_Item());

                                for (int e=0;e<temp2.size();e++){
                                    Obtener_Todos_Item_Map.add(temp2.get(e));
                                }
                            }
                            break;

                        // Unknown types keep the list as it is, which is the empty list from
                        // onCreateView.
                        default:

                            break;
                    }

                }

            } catch (Exception e){
            }
            return true;
        }
    }

    /**
     * Draws the markers for one load and fits the camera to them. planta limits the points to one
     * level, with -1 meaning all levels. The tipo parameter, which hides the static tipo here,
     * picks the mode: 3 places the search hit whose id is result_id, 1 the point whose id is
     * result_id, 2 the first point, and any other value every point on the level. It also installs
     * the info-window adapter and click handler.
     */
    public static void CargarPuntosMapa(final int planta, int tipo, int result_id){

        final GoogleMap map = FragmentMapView.map;

        // Fresh lists for each call. The callers that switch level or pick a search hit clear the
        // map first, so centering counts only the new markers and positions.
        listaMarker = new ArrayList();

        ListaDistancia = new ArrayList<LatLng>();

        FragmentMapView.map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map use its default frame, with getInfoContents as
                // the body. When getInfoContents also returns null, as it does for templates other
                // than 4 and 7, the default window is shown.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                View view = null;

                try {
                    // The snippet is the JSON that CargarPunto or CargarPuntoSearch attached to
                    // the marker.
                    JSONObject json = new JSONObject(marker.getSnippet().toString());

                    Logger.debugSR1_Basic("PRUEBA_JSON", "COGIENTDO ITEM");
                    Logger.debugSR1_Basic("PRUEBA_JSON", "COGIENTDO ITEM: "+json.toString());

                    long time = UtilsDates.getCurrentTimestamp();

                    // Analytics throttle: an event is sent only when the previous balloon build is
                    // more than 1400 timestamp units old. lastTs moves on every build, so builds
                    // at 10000, 10900 and 11800 send only the first event, since each gap is 900.
                    if (lastTs==0 || ((time - lastTs)>1400)){
                        try {
                            Logger.debugSR1_Basic("PRUEBA_JSON", "COGIENTDO ITEM analytics");
                            String item = json.getString("name");
                            Gestion_Eventos.sendEventFirebaseScreen(context,item,"map",true);
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    lastTs = time;

                    // Templates 4 and 7 each build their own balloon. Its size comes from the
                    // screen width, not from the marker data.
                    view = FragmentMapView.CargarGlobo(id_Template, json, marker);

                } catch (Exception e){
                    e.printStackTrace();
                }

                return view;
            }
        });

        // Handles a tap on an info window. With detail 1 it opens a detail screen chosen by the
        // ids in the snippet, with detail 2 it opens directions, and other values do nothing.
        FragmentMapView.map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                Log.d("PRUEBA_JSON","CARGANDO DETALLE detail: "+detail);

                if (detail == 1){
                    try {
                        JSONObject json = new JSONObject(marker.getSnippet().toString());

                        try {
                            Logger.debugSR1_Full("NEW_MAPA","id_modulo id_modulo: "+json.getString("id_modulo"));
                        } catch (Exception e){}

                        try {
                            Logger.debugSR1_Full("NEW_MAPA","id_item id_item: "+json.getString("id_item"));
                        } catch (Exception e){}

                        try {
                            Logger.debugSR1_Full("NEW_MAPA","id_item id_category: "+json.getString("id_category"));
                        } catch (Exception e){}

                        // A category id other than -1 pushes navigation 88, with the category as
                        // item and the item as item_catalogo. Otherwise navigation 59 is pushed
                        // only when module and item are both set and the module is not 48. The
                        // snippet stores strings, hence Integer.valueOf.
                        if (Integer.valueOf(json.getString("id_category"))!=-1){
                            Log.d("ROOMS","NO HAY CATEGORIAS O SOLO HAY 1 Y SOLO HAY UN ITEM");
                                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                                    parametros.put("module", json.getString("id_modulo"));
                                    parametros.put("item", json.getString("id_category"));
                                    parametros.put("item_catalogo", json.getString("id_item"));
                                    parametros.put("map","0");
                                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0,parametros));
                                    ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));
                        } else {
                            try {
                                Logger.debugSR1_Full("NEW_MAPA","ONCLICK EN EL CASO DE MODULO GENERICO", "");
                            } catch (Exception e){}

                            if (Integer.valueOf(json.getString("id_modulo"))!= -1 && Integer.valueOf(json.getString("id_item"))!= -1){

                                if (Integer.valueOf(json.getString("id_modulo"))!= 48){

                                    try {
                                        TreeMap<String, String> parametros = new TreeMap<String, String>();
                                        parametros.put("module", json.getString("id_modulo"));
                                        parametros.put("item", json.getString("id_item"));
                                        parametros.put("map","0");
                                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0,parametros));
                                        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
                                    }catch (Exception e){}
                                }
                            }
                        }

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    if (detail == 2){

                        if (!Funciones_aux.NoHayConexion(context)) {

                            // Directions use the first loaded point, whichever marker was tapped.
                            // Without a connection, AlertaConnection shows a toast and navigates
                            // back.
                            FuncionesHowToGet.OpenGoogleMaps(String.valueOf(Obtener_Todos_Item_Map.get(0).getlatitud()),String.valueOf(Obtener_Todos_Item_Map.get(0).getlongitud()),Obtener_Todos_Item_Map.get(0).gettitulo(),1);

                        } else {
                            AlertaConnection();
                        }
                    }
                }
            }
        });


        try {
            // Search mode reads Obtener_Todos_Item_Map_For_Buscados and stops at the first id
            // match. With no match, no marker is added, so the centering below does nothing.
            if (tipo==3){
                Logger.debugSR1_Full("NEW_MAPA","TIPO 3: "+Obtener_Todos_Item_Map_For_Buscados.size(), "");
                for(int i=0;i<Obtener_Todos_Item_Map_For_Buscados.size();i++){

                    Logger.debugSR1_Full("NEW_MAPA"," Obtener_Todos_Item_Map_For_Buscados EL PUNTO DEL MAPA A BUSCAR ES: "+result_id+" EL PUNTO A COMPARAR ES: "+Obtener_Todos_Item_Map_For_Buscados.get(i).getId(), "");

                    if(Obtener_Todos_Item_Map_For_Buscados.get(i).getId()==result_id){
                        final int pos = i;

                        Logger.debugSR1_Full("NEW_MAPA","ENCONTRADO", "");

                        // Marker calls need the main thread. runOnUiThread runs the action at once
                        // when already on the main thread and otherwise posts it in order, so the
                        // centering posted at the end still comes after.
                        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                            CargarPuntoSearch(pos,true);
                        }});

                        break;
                    }
                }
            } else {
                for(int i=0;i<Obtener_Todos_Item_Map.size();i++){
                    // tipo 1 shows only the point whose id equals result_id, with its info window
                    // open.
                    if (tipo==1){

                        Logger.debugSR1_Full("NEW_MAPA","EL PUNTO DEL MAPA A BUSCAR ES: "+result_id+" EL PUNTO A COMPARAR ES: "+Obtener_Todos_Item_Map.get(i).getId(), "");

                        if(Obtener_Todos_Item_Map.get(i).getId()==result_id){
                            CargarPunto(i,true);

                            break;
                        }
                    } else if(tipo==2){

                        // tipo 2 shows only the first point, with its info window open.
                        CargarPunto(i,true);
                        break;
                    } else {

                        Logger.debugSR1_Full("NEW_MAPA","else else else else", "");
                        final boolean show;

                        // The info window opens on its own only when the load has exactly one
                        // point.
                        if(Obtener_Todos_Item_Map.size()==1){
                            Logger.debugSR1_Full("NEW_MAPA","show true", "");
                            show = true;
                        } else {
                            show = false;
                        }


                        final int pos = i;
                        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                            // Level filter: -1 keeps every point; otherwise a point matches its
                            // own level, and points with level -1 also appear on level 0. Example:
                            // planta 0 shows levels 0 and -1, while planta 2 shows only level 2.
                            if (planta==-1){
                                Log.d("PRUEBA_JSON","anadiendo punto: "+Obtener_Todos_Item_Map.get(pos).gettitulo());
                                CargarPunto(pos,show);
                            } else {
                                if (Obtener_Todos_Item_Map.get(pos).getlevel()==planta){
                                    Log.d("PRUEBA_JSON","anadiendo punto: "+Obtener_Todos_Item_Map.get(pos).gettitulo());
                                    CargarPunto(pos,show);
                                } else if (Obtener_Todos_Item_Map.get(pos).getlevel()==-1 && planta==0){
                                    CargarPunto(pos,show);
                                }
                            }
                        }});
                    }

                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // Runs after the marker runnables above, so ListaDistancia and listaMarker are complete
        // when the bounds are computed.
        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
            centerIncidentRouteOnMap(ListaDistancia, planta);
        }});
    }




    /**
     * Adds the marker for index i of the search source list, with the same snippet, icon and
     * info-window steps as CargarPunto.
     */
    public static void CargarPuntoSearch(int i, boolean show){

        try {
            // The info-window adapter reads the snippet keys name, level_name and id_modulo, and
            // the click handler reads id_modulo, id_category and id_item. Every value is stored as
            // a string.
            JSONObject json = new JSONObject();
            json.put("id_modulo", String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).getid_modulo()));
            json.put("id_category", String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).getid_Categoria()));
            json.put("id_item", String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).getid_Item()));
            json.put("name", String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).gettitulo()));
            json.put("description", String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).getsubtitulo()));
            json.put("level_name",Funciones_Utilidades.Obtener_Name_Level(context,Obtener_Todos_Item_Map_For_Buscados.get(i).getlevel()));

            LatLng m = new LatLng(Obtener_Todos_Item_Map_For_Buscados.get(i).getlatitud(), Obtener_Todos_Item_Map_For_Buscados.get(i).getlongitud());

            ListaDistancia.add(m);

            // The marker starts with the blank placeholder. setImageByIdMarker then gets the
            // DEFAULT_MAP_ICON_IMAGE id when id_icon is -1, and id_icon itself otherwise.
            final Marker marker = map.addMarker(new MarkerOptions().position(m).title(Obtener_Todos_Item_Map_For_Buscados.get(i).gettitulo()).snippet(json.toString()).icon(tempBMP_Icon));

            CacheGenericView img = new CacheGenericView(context);

            if (Obtener_Todos_Item_Map_For_Buscados.get(i).getid_icon()==-1){
                img.setImageByIdMarker(marker, context, Funciones_Utilidades.ObtenerIdImagenForKey(context,"DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1,context), Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
            } else {
                img.setImageByIdMarker(marker, context, String.valueOf(Obtener_Todos_Item_Map_For_Buscados.get(i).getid_icon()), Utils.getTamanioImageDownload(1,context), Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
            }

            listaMarker.add(marker);



            // show is true for search hits, so the hit opens its balloon.
            if (show){
                MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                    marker.showInfoWindow();
                }});
            }
        } catch (Exception e){
            Logger.debugSR1_Full("NEW_MAPA","Error es: "+e.toString(), "");
            e.printStackTrace();
        }



    }

    /**
     * Adds the marker for index i of Obtener_Todos_Item_Map and records its position for
     * centering. When show is true, the marker's info window opens.
     */
    public static void CargarPunto(final int i, final boolean show){

        try {
            JSONObject json = new JSONObject();
            json.put("id_modulo", String.valueOf(Obtener_Todos_Item_Map.get(i).getid_modulo()));
            json.put("id_category", String.valueOf(Obtener_Todos_Item_Map.get(i).getid_Categoria()));
            json.put("id_item", String.valueOf(Obtener_Todos_Item_Map.get(i).getid_Item()));
            json.put("name", String.valueOf(Obtener_Todos_Item_Map.get(i).gettitulo()));
            json.put("description", String.valueOf(Obtener_Todos_Item_Map.get(i).getsubtitulo()));
            json.put("level_name",Funciones_Utilidades.Obtener_Name_Level(context,Obtener_Todos_Item_Map.get(i).getlevel()));

            LatLng m = new LatLng(Obtener_Todos_Item_Map.get(i).getlatitud(), Obtener_Todos_Item_Map.get(i).getlongitud());

            // Recorded for the bounds in centerIncidentRouteOnMap; listaMarker receives the marker
            // further down.
            ListaDistancia.add(m);

            final Marker marker = map.addMarker(new MarkerOptions().position(m).title(Obtener_Todos_Item_Map.get(i).gettitulo()).snippet(json.toString()).icon(tempBMP_Icon));

            CacheGenericView img = new CacheGenericView(context);

            Log.d("ICON","EL ICONO ES: "+Obtener_Todos_Item_Map.get(i).getid_icon());

            if (Obtener_Todos_Item_Map.get(i).getid_icon()==-1){
                try {
                    Logger.debugSR1_Full("NEW_MAPA","DEFAULT ICON");
                } catch (Exception e){}
                img.setImageByIdMarker(marker, context, Funciones_Utilidades.ObtenerIdImagenForKey(context,"DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1,context), Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
            } else {
                try {
                    Logger.debugSR1_Full("NEW_MAPA","EL ICON ES: "+String.valueOf(Obtener_Todos_Item_Map.get(i).getid_icon()));
                } catch (Exception e){}
                img.setImageByIdMarker(marker, context, String.valueOf(Obtener_Todos_Item_Map.get(i).getid_icon()), Utils.getTamanioImageDownload(1,context), Clase_Configuracion.getSizeMarker(context), Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
            }

            try {
                Logger.debugSR1_Full("ZOOM_MAP","anade punto "+Obtener_Todos_Item_Map.get(i).getid_Item(), "") ;
            } catch (Exception e){}


            listaMarker.add(marker);


            // showInfoWindow goes through runOnUiThread, which runs it immediately when already on
            // the main thread.
            if (show){
                MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                    Logger.debugSR1_Full("NEW_MAPA","cargando punto showInfoWindow", "");
                    marker.showInfoWindow();
                }});
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Computes the bounding box of the given points and animates the camera to it; in the
     * single-marker case the balloon also opens. It then requests the overlay for the level and
     * rebuilds the level buttons. With no points none of this happens, and flag_center is set
     * either way.
     */
    public static void centerIncidentRouteOnMap(List<LatLng> alRouteToIncidentDriver, int planta) {
        Logger.debugSR1_Full("ZOOM_MAP","centerIncidentRouteOnMap: "+alRouteToIncidentDriver.size(), "") ;

        List<LatLng> copiedPoints = alRouteToIncidentDriver;
        int copiedPointsSize = copiedPoints.size();

        if(copiedPointsSize > 0){
            Logger.debugSR1_Full("ZOOM_MAP","copiedPoints.size()>0", "");
            // The extremes start at the int limits, far outside any latitude or longitude, so the
            // first point replaces all four. Example: points (40.1, -3.7) and (40.3, -3.5) give
            // north 40.3, south 40.1, east -3.5 and west -3.7.
            double latMaxNorth = Integer.MIN_VALUE;
            double latMaxSouth = Integer.MAX_VALUE;
            double lonMaxEast = Integer.MIN_VALUE;
            double lonMaxWest = Integer.MAX_VALUE;
            for (LatLng geopoint : copiedPoints) {
                latMaxNorth = Math.max(geopoint.latitude, latMaxNorth);
                latMaxSouth = Math.min(geopoint.latitude, latMaxSouth);
                lonMaxEast = Math.max(geopoint.longitude, lonMaxEast);
                lonMaxWest = Math.min(geopoint.longitude, lonMaxWest);
            }
            try {
                Logger.debugSR1_Full("ZOOM_MAP","minLat: "+latMaxSouth, "");
                Logger.debugSR1_Full("ZOOM_MAP","minLon: "+lonMaxWest, "");
                Logger.debugSR1_Full("ZOOM_MAP","maxLat: "+latMaxNorth, "");
                Logger.debugSR1_Full("ZOOM_MAP","maxLon: "+lonMaxEast, "");
            } catch (Exception e){}

            final LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(new LatLng(latMaxNorth, lonMaxEast))
                    .include(new LatLng(latMaxSouth, lonMaxWest))
                    .build();

            Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().target.toString(): "+map.getCameraPosition().target.toString(), "") ;
            Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().target.longitude: "+map.getCameraPosition().target.longitude, "") ;
            Logger.debugSR1_Full("ZOOM_MAP","+map.getCameraPosition().target.latitude: "+map.getCameraPosition().target.latitude, "") ;

            // Both branches choose zoom_and_globo for exactly one marker and zoom otherwise. While
            // the camera target is still (0, 0) the choice is posted to the main thread.
            if (map.getCameraPosition().target.longitude == 0 && map.getCameraPosition().target.latitude == 0 ){

                MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                    if (listaMarker.size()==1){
                        Logger.debugSR1_Full("ZOOM_MAP","cargando listaMarker.size()==1", "");
                        try {

                            if (bounds!=null){
                                zoom_and_globo(bounds,listaMarker.get(0));
                            }


                        } catch (Exception e){
                        }

                    } else {

                        Logger.debugSR1_Full("ZOOM_MAP","MAS DE UN PUNTO", "");
                        try {

                            if (bounds!=null){
                                zoom(bounds);
                            }


                        } catch (Exception e){
                        }
                    }
                }});

            } else {
                // When the camera target is elsewhere, the same choice runs directly, guarded by a
                // null check on map.
                Logger.debugSR1_Full("ZOOM_MAP","*****EL MAPA NO ESTA CARGADO", "");

                if (map!=null){

                    if (listaMarker.size()==1){
                        Logger.debugSR1_Full("ZOOM_MAP","cargando listaMarker.size()==1", "");
                        try {

                            if (bounds!=null){
                                zoom_and_globo(bounds,listaMarker.get(0));
                            }


                        } catch (Exception e){}

                    } else {

                        try {

                            if (bounds!=null){
                                Logger.debugSR1_Full("ZOOM_MAP","cargando listaMarker.size()!=1", "");
                                zoom(bounds);
                            }


                        } catch (Exception e){}
                    }
                }


            }

            // planta -1 means all levels and loads the level 0 overlay.
            if (planta == -1){
                CargarOverlay(0);
            } else {
                CargarOverlay(planta);
            }

            // Rebuilt after every load with points, because level clicks call back into
            // CargarPuntosMapa and end here again.
            CargarLevelMapa();

        }

        flag_center = true;

    }

    /**
     * Fits the camera to the bounds of a single marker and then opens its balloon. A one-point box
     * can leave the zoom above Funciones_Utilidades.getZoomLevel. In that case the camera zooms
     * back to that level over 200 ms and the balloon opens 500 ms later; otherwise it opens at
     * once.
     */
    public static void zoom_and_globo(final LatLngBounds bounds, final Marker marker){
        Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition(): "+map.getCameraPosition(), "") ;
        Logger.debugSR1_Full("ZOOM_MAP","bounds: "+bounds.getCenter(), "") ;

        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {

            try {
                // The padding is one eighth of the screen width, 135 px on a 1080 px screen. The 1
                // ms duration makes the move near instant while still calling onFinish.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,Utils.getWidthDevice(context)/8), 1, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        try {
                            Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().zoom: "+map.getCameraPosition().zoom, "");

                            // The camera is read again after the first animation. getZoomLevel is
                            // the level this class also uses for the initial zoom, for centring on
                            // the user and for compass mode.
                            if (  (map != null && map.getCameraPosition() != null) && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){

                                Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().zoom>17", "") ;

                                map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)), 200, new GoogleMap.CancelableCallback() {
                                    @Override
                                    public void onFinish() {

                                        Logger.debugSR1_Full("ZOOM_MAP","acaba anim", "");

                                        final Handler mHandler = new Handler();
                                        // The balloon waits DELAY_APARICION_GLOBO_AUX milliseconds
                                        // on a Handler of the thread running onFinish.
                                        mHandler.postDelayed(new Runnable() {
                                            @Override public void run() {

                                                Logger.debugSR1_Full("ZOOM_MAP","intenta pintar globo", "");

                                                try {
                                                    marker.showInfoWindow();
                                                } catch (Exception e) {
                                                    Logger.debugSR1_Full("ZOOM_MAP", "err al sacar globo 1 punto", "");
                                                }


                                            }
                                        }, DELAY_APARICION_GLOBO_AUX);
                                    }
                                    @Override
                                    public void onCancel() {}
                                });

                            } else {

                                if ( map != null && map.getCameraPosition() != null ) {

                                    Logger.debugSR1_Full("ZOOM_MAP", " map.getCameraPosition()!=null o < 17", "");
                                    marker.showInfoWindow();

                                }
                            }
                        } catch (Exception e){}
                    }
                    @Override
                    public void onCancel() {
                        Logger.debugSR1_Full("ZOOM_MAP","onCancel", "");
                    }
                });

            } catch (Exception e){
            }
        }
        });
    }

    /**
     * Fits the camera to several markers with the same padding and caps the zoom at getZoomLevel,
     * without opening any balloon.
     */
    public static void zoom(final LatLngBounds bounds){
        Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition(): "+map.getCameraPosition(), "") ;
        Logger.debugSR1_Full("ZOOM_MAP","zoom") ;

        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {

            try {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,Utils.getWidthDevice(context)/8), 1, new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        try {
                            Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().zoom: "+map.getCameraPosition().zoom, "");

                            if (  (map != null && map.getCameraPosition() != null) && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)){

                                Logger.debugSR1_Full("ZOOM_MAP","map.getCameraPosition().zoom>17", "") ;

                                // Caps the zoom without a callback.
                                map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));

                            }
                        } catch (Exception e){}
                    }
                    @Override
                    public void onCancel() {
                        Logger.debugSR1_Full("ZOOM_MAP","onCancel", "");
                    }
                });

            } catch (Exception e){
            }
        }
        });
    }

    /**
     * Requests the overlay image for one level. The bitmap arrives later through a
     * ListenerGetImage, and resultBitmap then lays it on the map. A level without overlay data
     * requests nothing.
     */
    public static void CargarOverlay(int planta){
        Logger.debugSR1_Full("OVERLAY","CargarOverlay...................", "");
        // Stored in the static overlay that resultBitmap reads, so the corners it uses are those
        // of the most recent request.
        overlay = Funciones_Utilidades.Obtener_Datos_Overlays_Level(context,planta);

        try {
            Logger.debugSR1_Full("OVERLAY","overlay: "+overlay+" planta:"+planta, "");
        } catch (Exception e){}

        if (overlay!=null){
            Logger.debugSR1_Full("OVERLAY","overlay.getimage(): "+overlay.getimage(), "");
            Logger.debugSR1_Full("OVERLAY","ancho: "+Utils.getWidthDevice(context), "");

            int ancho2 = Utils.getWidthDevice(context);

            Logger.debugSR1_Full("OVERLAY","ancho2: "+ancho2, "");

            // Width and height are capped at 1100 px: a 1440 px screen asks for 1100 by 1100, and
            // a 720 px screen for 720 by 720.
            if (ancho2>ancho_alto_overlay_limit){
                ancho2 = ancho_alto_overlay_limit;
            }

            CacheImageView image = new CacheImageView(context);
            // The listener is the view returned by ManagerInterno.getView(156), cast to
            // ListenerGetImage; resultBitmap below is this class's ListenerGetImage callback.
            image.setImageByOverlay(context,String.valueOf(overlay.getimage()), Utils.getTamanioImageDownload(1,context),ancho2,ancho2,  0,true, 2,0,1, 0, (ListenerGetImage) ManagerInterno.getView(156));
        }
    }

    /**
     * Places the received bitmap as a fully opaque ground overlay between the north-east and
     * south-west corners of the stored overlay. LatLngBounds takes the south-west corner first,
     * hence the order y, x.
     */
    @Override
    public void resultBitmap(Bitmap bitmap, String Key){
        overlayB = bitmap;

            final LatLng x = new LatLng(overlay.getneLatitude(), overlay.getneLongitude());
            final LatLng y = new LatLng(overlay.getswLatitude(), overlay.getswLongitude());
            final LatLngBounds bounds = new LatLngBounds(y,x);

            map.addGroundOverlay(
                new GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromBitmap(overlayB))
                    .positionFromBounds(bounds)
                    .transparency(0.0f)
            );
    }

    /**
     * Rebuilds the column of level buttons at the right edge from the level ids that
     * Funciones_Utilidades.Obtener_Numero_Levels returns. Two or three levels get one labelled
     * button each, more than three get a single unlabelled button that opens CargarSelectorLevel,
     * and one level or none gets no column.
     */
    public static void CargarLevelMapa(){
        // Also empties and hides the search rows, which share Radio_Group_Resultados.
        Radio_Group_Resultados.setVisibility(View.INVISIBLE);

        Radio_Group_Resultados.removeAllViews();
        // The old column is found by its tag and removed, so repeated loads do not stack columns.
        View caja_levels_old = FragmentMapView.Layout_Fondo.findViewWithTag("caja_levels");
        if (caja_levels_old!=null){
            FragmentMapView.Layout_Fondo.removeView(caja_levels_old);
        }
        final ArrayList<Integer> level_ids = Funciones_Utilidades.Obtener_Numero_Levels(FragmentMapView.Obtener_Todos_Item_Map);

        if (level_ids.size()>1){

            LinearLayout caja_levels = new LinearLayout(context);
            // The column is one sixth of the screen wide, for example 180 px on a 1080 px screen.
            // Each button below is a 180 px square with an 18 px gap under it.
            RelativeLayout.LayoutParams caja_levels_params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context)/6, RelativeLayout.LayoutParams.MATCH_PARENT);
            caja_levels_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            caja_levels_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            caja_levels.setLayoutParams(caja_levels_params);
            caja_levels.setGravity(Gravity.CENTER_VERTICAL);
            caja_levels.setOrientation(LinearLayout.VERTICAL);

            caja_levels.setTag("caja_levels");
            FragmentMapView.Layout_Fondo.addView(caja_levels);

            if (level_ids.size()<=3){
                for (int i=0;i<level_ids.size();i++){
                    final int pos = i;
                    LinearLayout caja_level = new LinearLayout(context);
                    LinearLayout.LayoutParams caja_level_params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context)/6, Utils.getWidthDevice(context)/6);
                    caja_level_params.setMargins(0,0,0,Utils.getWidthDevice(context)/60);
                    caja_level.setGravity(Gravity.CENTER);
                    caja_level.setOrientation(LinearLayout.VERTICAL);
                    caja_level.setLayoutParams(caja_level_params);
                    caja_level.setBackgroundColor(Color.parseColor("#44ffffff"));

                    caja_levels.addView(caja_level);

                    TextView view = new TextView(context);
                    view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                    caja_level.addView(view);
                    Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_FONT", view, 4, Gravity.CENTER, 0, 0, 0, 0);
                    view.setText(Funciones_Utilidades.Obtener_Name_Level(context, level_ids.get(i)));

                    // Selecting a level clears markers and overlays, then reloads every point of
                    // that level. The reload ends in centerIncidentRouteOnMap, which draws that
                    // level's overlay and rebuilds this column.
                    caja_level.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {
                        if (map!=null){
                            map.clear();
                        }
                        CargarPuntosMapa(level_ids.get(pos),0,0);
                    }});

                    caja_level.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction()== MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
                        }
                        return false;
                    }});
                }
            } else {

                LinearLayout caja_level = new LinearLayout(context);
                LinearLayout.LayoutParams caja_level_params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context)/6, Utils.getWidthDevice(context)/6);
                caja_level_params.setMargins(0,0,0,Utils.getWidthDevice(context)/60);
                caja_level.setGravity(Gravity.CENTER);
                caja_level.setOrientation(LinearLayout.VERTICAL);
                caja_level.setLayoutParams(caja_level_params);
                caja_level.setBackgroundColor(Color.parseColor("#44ffffff"));
                caja_levels.addView(caja_level);

                // With more than three levels the choice goes through a dialog, and its answer
                // comes back in optionTabButtonAction.
                caja_level.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {

                    CargarSelectorLevel(level_ids);

                }});

                caja_level.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction()== MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
                    }
                    return false;
                }});
            }
        }


    }



    /**
     * Shows an option dialog keyed by level id and labelled with each level's name. The chosen id
     * comes back through optionTabButtonAction.
     */
    public static void CargarSelectorLevel(final ArrayList<Integer> level_ids) {

        try {
            AlertSR1 alerta = new AlertSR1();

            TreeMap<String, String> parametros = new TreeMap<String, String>();

            // The keys are strings, so the TreeMap orders them as text: levels 1, 2 and 10 are
            // held as "1", "10", "2".
            for (int i=0;i<level_ids.size();i++){
                parametros.put(String.valueOf(level_ids.get(i)),Funciones_Utilidades.Obtener_Name_Level(context,level_ids.get(i)));
            }

            alerta.init(context, ManagerInterno.TIPO_POUP_OPTION_LEVEL, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_OPTION"), "", 0, 3, parametros);

            alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }catch (Exception e){

        }

    }


    /**
     * A level picked in CargarSelectorLevel clears the map and reloads the points of that level,
     * as the inline level buttons do.
     */
    @Override
    public void optionTabButtonAction(String tipo, int id_select) {
        if(tipo.equals(ManagerInterno.TIPO_POUP_OPTION_LEVEL)){
            if (map!=null){
                map.clear();
            }
            CargarPuntosMapa(id_select,0,0);
        }
    }




    /**
     * Toggles the search bar for template 4. Buscador_Mostrado is static and onCreateView resets
     * it.
     */
    public void CargarEventoBuscador(){

        // Hide branch: restore the filter bar, set the drawer touch mode back to 1, slide the bar
        // up and empty the text.
        if (Buscador_Mostrado==true){

            try {
                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (facilities && Obtener_Todos_Item_Map.size()>1) ? RelativeLayout.LayoutParams.WRAP_CONTENT : 0);
                // Hiding the search bar gives the filter bar back its load-time height: with
                // facilities and several items, at least 10% of the screen height, otherwise 0.
                Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                Layout_Filtro.setLayoutParams(paramsBuscador);
            } catch (Exception e){}

            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
            }

            Buscador_Mostrado = false;

            // The bar keeps its 12% height during the slide, because a TranslateAnimation moves
            // only the drawing, not the layout. mAnimationListener_esconder collapses it to 0 once
            // the slide ends.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Layout_Fondo_Buscador.setLayoutParams(params);

            Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);

            // Example: a 1920 px tall screen gives a 230 px bar (1920 x 0.12 = 230.4), moved from
            // 0 to -230 in 200 ms.
            TranslateAnimation anim = new TranslateAnimation( 0, 0, 0, -((int)(Utils.getHeightDevice(context)*0.12)) );
            anim.setDuration(Tiempo_Animacion);
            anim.setFillAfter(true); // Tells it to persist.
            anim.setAnimationListener(mAnimationListener_esconder);

            Layout_Fondo_Buscador.startAnimation(anim);

            // Empty text fires the watcher, which hides the results list.
            try {
                editText_Buscador.setText("");
            } catch (Exception e){}

        } else {

            // Show branch: collapse the filter bar to 0, set the drawer touch mode to 0, then give
            // the bar its 12% height and slide it down from -12% to 0.
            try {
                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
                paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                Layout_Filtro.setLayoutParams(paramsBuscador);
            } catch (Exception e){}

            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
            }

            Buscador_Mostrado = true;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Layout_Fondo_Buscador.setLayoutParams(params);

            Layout_Fondo_Buscador.setVisibility(View.VISIBLE);

            // When the slide ends, mAnimationListener_mostrar focuses the field and opens the
            // keyboard.
            TranslateAnimation anim = new TranslateAnimation( 0, 0, -((int)(Utils.getHeightDevice(context)*0.12)), 0 );
            anim.setDuration(Tiempo_Animacion);
            anim.setFillAfter(true); // Tells it to persist.
            anim.setAnimationListener(mAnimationListener_mostrar);

            Layout_Fondo_Buscador.startAnimation(anim);

        }


    }

    /**
     * Template 7 version of CargarEventoBuscador, sharing the static Buscador_Mostrado. The only
     * difference is that the filter bar is sized to the map panel width.
     */
    public void CargarEventoBuscadorParques(){

        // Panel width used for the filter bar in both branches.
        int widthPhone = Utils.getWidthPanelMap(context);

        if (Buscador_Mostrado==true){

            try {
                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(widthPhone, (facilities && Obtener_Todos_Item_Map.size()>1) ? RelativeLayout.LayoutParams.WRAP_CONTENT : 0);
                Layout_Filtro.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.1));
                paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                Layout_Filtro.setLayoutParams(paramsBuscador);
            } catch (Exception e){}

            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
            }

            Buscador_Mostrado = false;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Layout_Fondo_Buscador.setLayoutParams(params);

            Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);

            TranslateAnimation anim = new TranslateAnimation( 0, 0, 0, -((int)(Utils.getHeightDevice(context)*0.12)) );
            anim.setDuration(Tiempo_Animacion);
            anim.setFillAfter(true); // Tells it to persist.
            anim.setAnimationListener(mAnimationListener_esconder);
            Layout_Fondo_Buscador.startAnimation(anim);

            try {
                editText_Buscador.setText("");
            } catch (Exception e){}

        } else {

            try {
                Logger.debugSR1_Full("NEW_MAPA","LAYOUT FILTRO 0", "");
                RelativeLayout.LayoutParams paramsBuscador = new RelativeLayout.LayoutParams(widthPhone, 0);
                paramsBuscador.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                Layout_Filtro.setLayoutParams(paramsBuscador);
            } catch (Exception e){}

            if (TemplateType.esMenuLateral()){
                Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
            }

            Buscador_Mostrado = true;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int)(Utils.getHeightDevice(context)*0.12));
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Layout_Fondo_Buscador.setLayoutParams(params);

            Layout_Fondo_Buscador.setVisibility(View.VISIBLE);

            TranslateAnimation anim = new TranslateAnimation( 0, 0, -((int)(Utils.getHeightDevice(context)*0.12)), 0 );
            anim.setDuration(Tiempo_Animacion);
            anim.setFillAfter(true); // Tells it to persist.
            anim.setAnimationListener(mAnimationListener_mostrar);

            Layout_Fondo_Buscador.startAnimation(anim);

        }


    }

    /**
     * End of the hide slide: drop the result rows, collapse the bar to height 0 so it no longer
     * takes space at the top, and close the keyboard.
     */
    private Animation.AnimationListener mAnimationListener_esconder =new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {

            Radio_Group_Resultados.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            Layout_Fondo_Buscador.setLayoutParams(params);

            Layout_Fondo_Buscador.setVisibility(View.INVISIBLE);

            ((InputMethodManager)MenuManager.getMe().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText_Buscador.getWindowToken(), 0);

            Logger.debugSR1_Full("NEW_MAPA","onAnimationEnd onAnimationEnd onAnimationEnd", "");

        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };

    /**
     * End of the show slide: focus the field and ask for the keyboard on it.
     */
    private Animation.AnimationListener mAnimationListener_mostrar =new Animation.AnimationListener() {
        public void onAnimationEnd(Animation animation) {

            editText_Buscador.requestFocus();
            editText_Buscador.setFocusable(true);
            ((InputMethodManager)MenuManager.getMe().getSystemService("input_method")).showSoftInput(editText_Buscador, 1);

        }
        public void onAnimationRepeat(Animation animation) {}
        public void onAnimationStart(Animation animation) {}
    };



    /**
     * Debounce step of the search. doInBackground only sleeps Tiempo_Busqueda, and onPostExecute
     * starts the filter only if no newer query has replaced this one. A cancelled task gets
     * onCancelled instead of onPostExecute, so the cancel call in the text watcher also stops it.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
        private String query_aux = "";

        public LongTimeConsumingOperationLetras(int int_cola, String query_aux) {
            this.query_aux = query_aux;
        }

        /**
         * Runs on the main thread as soon as execute is called, so query_letras names the newest
         * query the moment its task starts.
         */
        @Override
        protected void onPreExecute() {
            query_letras = query_aux;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Only the latest query fills the list
            if (query_letras.equals(query_aux)){
                (new LongTimeConsumingOperationFillList(0, query_aux)).execute();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            try {
                // cancel(true) interrupts this sleep. The exception is caught, and the task still
                // ends as cancelled.
                Thread.sleep(Tiempo_Busqueda);
            } catch (InterruptedException e)  {
                e.printStackTrace();
            } catch (Exception e)  {
                e.printStackTrace();
            }

            return true;
        }
    }


    /**
     * Filters the search source on a background thread, then redraws the rows on the main thread.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {
        String texto_edit = "";

        public LongTimeConsumingOperationFillList(int int_cola, String texto_edit) {
            this.texto_edit = texto_edit;
        }

        @Override
        protected void onPreExecute() {
        }

        /**
         * CargarInfoLista touches views, so it runs here on the main thread.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            CargarInfoLista();
        }

        @Override
        protected Boolean doInBackground(String... params) {

            // The result list is replaced at the start of each run and then filled.
            Obtener_Todos_Item_Map_Buscados = new ArrayList();

            for(int i=0;i<Obtener_Todos_Item_Map_For_Buscados.size();i++){

                // Case-insensitive substring match on the title: "pool" matches "Main Pool"
                // because both are upper-cased, and "MAIN POOL" contains "POOL".
                if(Obtener_Todos_Item_Map_For_Buscados.get(i).gettitulo().toUpperCase().contains(texto_edit.toUpperCase())){

                    Obtener_Todos_Item_Map_Buscados.add(Obtener_Todos_Item_Map_For_Buscados.get(i));
                }
            }

            return true;
        }
    }

    /**
     * Replaces the rows with one per match. The container is shown when there are matches, but it
     * is not hidden when there are none, so it keeps its current visibility.
     */
    public static void CargarInfoLista(){

        Radio_Group_Resultados.removeAllViews();

        // With zero matches the rows are empty and ListadoResultados keeps whatever visibility it
        // had.
        if (Obtener_Todos_Item_Map_Buscados.size()>0){
            ListadoResultados.setVisibility(View.VISIBLE);
        }

        for(int i=0;i<Obtener_Todos_Item_Map_Buscados.size();i++){
            Log.d("PRUEBA_JSON","anadiendo al radio_group item");
            Radio_Group_Resultados.addView(Obtener_Fila_Busqueda(context,i));
        }
    }

    /**
     * Builds the row for match item_id, 10% of the screen height tall. A tap puts the title in the
     * field, clears the map and redraws only that point through CargarPuntosMapa's search mode,
     * then hides the keyboard and the rows.
     */
    static public View Obtener_Fila_Busqueda(final Context context, final int item_id){

        LinearLayout layout = new LinearLayout (context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int)(Utils.getHeightDevice(context)*0.1));
        layout.setOrientation(LinearLayout.HORIZONTAL);

        layout.setLayoutParams(params);

        TextView view = new TextView(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));

        layout.addView(view);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Map_Buscados.get(item_id).gettitulo(), context, "TEXT_FIELD_SEARCH_FONT", view, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

        // Template 7 restyles the title through UtilsTextView.setTextParques.
        if (id_Template==7){
            UtilsTextView.setTextParques(view,Obtener_Todos_Item_Map_Buscados.get(item_id).gettitulo(),true,context,true);
        }

        layout.setOnTouchListener(new View.OnTouchListener() {@Override public boolean onTouch(View v, MotionEvent event) {
            if(event.getAction()== MotionEvent.ACTION_DOWN || event.getAction()==MotionEvent.ACTION_UP){
            }
            return false;
        }});

        layout.setOnClickListener(new View.OnClickListener() {@Override public void onClick(View v) {


            try {

                Logger.debugSR1_Full("NEW_MAPA","EL PUNTO A BUSCAR ES: "+Obtener_Todos_Item_Map_Buscados.get(item_id).getid_Item(), "");

                // setText fires the watcher, so a new search for the full title runs. The rows are
                // hidden at the end of this handler, so its refilled rows stay out of sight until
                // Radio_Group_Resultados is made visible again.
                editText_Buscador.setText(Obtener_Todos_Item_Map_Buscados.get(item_id).gettitulo());
                Radio_Group_Resultados.removeAllViews();

                try {
                    if (map!=null){
                        map.clear();
                    }
                }catch (Exception e){}

                // The point is matched by getId, not by the item id logged above.
                CargarPuntosMapa(-1,3,Obtener_Todos_Item_Map_Buscados.get(item_id).getId());

                ((InputMethodManager)MenuManager.getMe().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(editText_Buscador.getWindowToken(), 0);

                Radio_Group_Resultados.setVisibility(View.INVISIBLE);

            }catch (Exception e){}

        }});

        return layout;
    }




    /**
     * Returns the balloon view for the template, or null for other ids, which leaves the map's
     * default info window.
     */
    public static View CargarGlobo(int id_template, JSONObject json, Marker marker){

        View layout = null;

        switch (id_template){
            case 4:
                layout = CargarGloboTemplateSR1(json, marker);
                break;
            case 7:
                layout = CargarGloboTemplateParques(json, marker);
                break;
        }

        return layout;
    }



    /**
     * Builds the template 4 balloon: the name and level name on the left and, for tipo 10 or
     * detail 1, an icon column on the right. The tipo tested here is the static navigation tipo
     * from onCreateView.
     */
    public static View CargarGloboTemplateSR1(JSONObject json, Marker marker){

        String nombre = "";
        String subtitulo = "";
        String ID_modulo = "";

        try {
            nombre = json.getString("name");
            json.getString("description");
            subtitulo = json.getString("level_name");
            ID_modulo = json.getString("id_modulo");
        } catch (Exception e){
            e.printStackTrace();
        }

        LinearLayout info = new LinearLayout(context);
        LinearLayout.LayoutParams info_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setLayoutParams(info_params);

        RelativeLayout info2 = new RelativeLayout(context);

        // Sizes come from the screen width: 1080 px gives a 540 by 270 balloon, MARGIN 21, text
        // width 498 and SIZE_ICON 270 - 84 = 186.
        int width = (Utils.getWidthDevice(context)/2);
        int height = (int)(width*0.5);
        int MARGIN = (int)(Utils.getWidthDevice(context)*0.02);

        int width_texts = width-(MARGIN*2);
        int SIZE_ICON = height-((MARGIN*2)*2);

        int tamanio_ancho_icon = 0;
        // The icon column takes a quarter of the text width, so 498 becomes 124 px of icon and 373
        // px of text.
        if (tipo == 10 || detail == 1){
            tamanio_ancho_icon = (int)(width_texts*0.25);
            width_texts = (int)(width_texts*0.75);
        }

        RelativeLayout.LayoutParams info_params2 = new RelativeLayout.LayoutParams(width, height);

        info2.setLayoutParams(info_params2);
        info2.setBackgroundResource(R.drawable.balloon);
        info_params2.addRule(RelativeLayout.CENTER_IN_PARENT);

        info2.setPadding(MARGIN,MARGIN,MARGIN,MARGIN);
        info.addView(info2);

        LinearLayout caja_icono = new LinearLayout(context);

        RelativeLayout.LayoutParams informacion_globo_params_icono = new RelativeLayout.LayoutParams(width,SIZE_ICON);
        informacion_globo_params_icono.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        caja_icono.setOrientation(LinearLayout.VERTICAL);

        info2.addView(caja_icono,informacion_globo_params_icono);



        LinearLayout parent = (LinearLayout) Utils_componets_View.getView(8,context, width, SIZE_ICON, Gravity.CENTER_VERTICAL);

        caja_icono.addView(parent);

        LinearLayout view_sub_1 = (LinearLayout) Utils_componets_View.getView(0,context, width_texts, SIZE_ICON, Gravity.CENTER);

        parent.addView(view_sub_1);

        LinearLayout view_sub_2 = (LinearLayout) Utils_componets_View.getView(0,context, tamanio_ancho_icon, SIZE_ICON, Gravity.CENTER);

        parent.addView(view_sub_2);


        TextView text = new TextView(context);
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(width_texts, LinearLayout.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(text_params);
        Funciones_Utilidades.Pon_Atributos_texto(context,"TITLE_SPEECH_BUBBLE_MAP_FONT", text, 4, 19, 0, 0, 0, 0);
        text.setText(nombre);

        view_sub_1.addView(text);

        // The level name line is added only when Utils.checkStr accepts it.
        if (Utils.checkStr(subtitulo)){
            TextView text2 = new TextView(context);
            LinearLayout.LayoutParams text2_params = new LinearLayout.LayoutParams(width_texts, LinearLayout.LayoutParams.WRAP_CONTENT);
            text2_params.setMargins(0,0,0,(int)(SIZE_ICON*0.2));
            text2.setLayoutParams(text2_params);
            Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_SPEECH_BUBBLE_MAP_FONT", text2, 4, 19, 0, 0, 0, 0);
            text2.setText(subtitulo);
            UtilsTextView.setTextParques(text2,subtitulo,false,context,false);

            view_sub_1.addView(text2);
        }

        try {
            // tipo 10 shows the navigation icon. Otherwise the more-info icon appears for detail 1
            // when id_modulo is non-empty and not -1.
            if (tipo==10){

                Logger.debugSR1_Full("HOW_TO_GET","tamanio_ancho_icon: "+tamanio_ancho_icon, "");
                Logger.debugSR1_Full("HOW_TO_GET","alto_globo: "+height, "");

                CacheImageView img = new CacheImageView(context);
                LinearLayout.LayoutParams Params4 = new LinearLayout.LayoutParams(tamanio_ancho_icon,tamanio_ancho_icon);
                img.setLayoutParams(Params4);
                view_sub_2.addView(img);
                img.setAdjustViewBounds(true);

                Logger.debugSR1_Basic("MAP","ICONO4 MAPS_NAVIGATION_ICON_IMAGE: "+Funciones_Utilidades.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE"));

                img.setImageByIdMarkerShow(marker, img, context, String.valueOf(Funciones_Utilidades.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")), Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.1), (int)(Utils.getWidthDevice(context)*0.1), 0, true, 5, 1,0,0, 20 );

            } else {
                if (detail == 1 && ID_modulo.length()>0 && !ID_modulo.equals("-1")){

                    Logger.debugSR1_Basic("MAP","ICONO3 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");

                    CacheImageView img = new CacheImageView(context);
                    LinearLayout.LayoutParams Params4 = new LinearLayout.LayoutParams(tamanio_ancho_icon,tamanio_ancho_icon);
                    img.setLayoutParams(Params4);
                    view_sub_2.addView(img);
                    img.setAdjustViewBounds(true);

                    Logger.debugSR1_Basic("MAP","ICONO4 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE: "+Funciones_Utilidades.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE"));

                    img.setImageByIdMarkerShow(marker, img, context, String.valueOf(Funciones_Utilidades.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")), Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.1), (int)(Utils.getWidthDevice(context)*0.1), 0, true, 5, 1,0,0, 20 );

                }
            }
        } catch (Exception e){}

        return info;
    }


    /**
     * Template 7 balloon, with the same sizes and icon rule as CargarGloboTemplateSR1. It adds
     * three times the bottom padding, restyles the text with UtilsTextView.setTextParques, and
     * builds its icons with Utils_componets_View.getView_Key_MargenFull.
     */
    public static View CargarGloboTemplateParques(JSONObject json, Marker marker){

        String nombre = "";
        String subtitulo = "";
        String ID_modulo = "";

        try {
            nombre = json.getString("name");
            json.getString("description");
            subtitulo = json.getString("level_name");
            ID_modulo = json.getString("id_modulo");
        } catch (Exception e){
            e.printStackTrace();
        }

        LinearLayout info = new LinearLayout(context);
        LinearLayout.LayoutParams info_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setLayoutParams(info_params);



        RelativeLayout info2 = new RelativeLayout(context);

        int width = (Utils.getWidthDevice(context)/2);
        int height = (int)(width*0.5);
        RelativeLayout.LayoutParams info_params2 = new RelativeLayout.LayoutParams(width, height);
        info2.setLayoutParams(info_params2);
        info2.setBackgroundResource(R.drawable.balloon);

        int MARGIN = (int)(Utils.getWidthDevice(context)*0.02);
        // The bottom padding is 3 x MARGIN, 63 px on a 1080 px screen, against 21 px on the other
        // sides.
        info2.setPadding(MARGIN,MARGIN,MARGIN,MARGIN*3);
        info.addView(info2);

        int width_texts = width-(MARGIN*2);
        int SIZE_ICON = height-((MARGIN*2)*2);

        int tamanio_ancho_icon = 0;
        if (tipo==10 || detail == 1){
            tamanio_ancho_icon = (int)(width_texts*0.25);
            width_texts = (int)(width_texts*0.75);
        }

        LinearLayout caja_icono = new LinearLayout(context);

        RelativeLayout.LayoutParams informacion_globo_params_icono = new RelativeLayout.LayoutParams(width,SIZE_ICON);
        informacion_globo_params_icono.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        caja_icono.setOrientation(LinearLayout.VERTICAL);

        info2.addView(caja_icono,informacion_globo_params_icono);

        LinearLayout parent = (LinearLayout) Utils_componets_View.getView(8,context, width, SIZE_ICON, Gravity.CENTER_VERTICAL);

        caja_icono.addView(parent);

        LinearLayout view_sub_1 = (LinearLayout) Utils_componets_View.getView(0,context, width_texts, SIZE_ICON, Gravity.CENTER);

        parent.addView(view_sub_1);

        LinearLayout view_sub_2 = (LinearLayout) Utils_componets_View.getView(0,context, tamanio_ancho_icon, SIZE_ICON, Gravity.CENTER);

        parent.addView(view_sub_2);

        TextView text = new TextView(context);
        LinearLayout.LayoutParams text_params = new LinearLayout.LayoutParams(width_texts, LinearLayout.LayoutParams.WRAP_CONTENT);
        text.setLayoutParams(text_params);
        Funciones_Utilidades.Pon_Atributos_texto(context,"TITLE_SPEECH_BUBBLE_MAP_FONT", text, 4, 19, 0, 0, 0, 0);
        text.setText(nombre);
        UtilsTextView.setTextParques(text,nombre,true,context,false);

        view_sub_1.addView(text);

        if (Utils.checkStr(subtitulo)){
            TextView text2 = new TextView(context);
            LinearLayout.LayoutParams text2_params = new LinearLayout.LayoutParams(width_texts, LinearLayout.LayoutParams.WRAP_CONTENT);
            text2_params.setMargins(0,0,0,(int)(SIZE_ICON*0.2));
            text2.setLayoutParams(text2_params);
            Funciones_Utilidades.Pon_Atributos_texto(context,"SUBTITLE_SPEECH_BUBBLE_MAP_FONT", text2, 4, 19, 0, 0, 0, 0);
            text2.setText(subtitulo);
            UtilsTextView.setTextParques(text2,subtitulo,false,context,false);

            view_sub_1.addView(text2);
        }

        try {
            if (tipo==10){

                Logger.debugSR1_Full("HOW_TO_GET","tamanio_ancho_icon: "+tamanio_ancho_icon, "");
                Logger.debugSR1_Full("HOW_TO_GET","alto_globo: "+height, "");

                CacheImageView img = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, tamanio_ancho_icon, tamanio_ancho_icon, "MAPS_NAVIGATION_ICON_IMAGE",26,0,0,0,0,Gravity.CENTER);
                img.setAdjustViewBounds(true);

                view_sub_2.addView(img);

                img.setImageByIdMarkerShow(marker, img, context, String.valueOf(Funciones_Utilidades.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")), Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.1), (int)(Utils.getWidthDevice(context)*0.1), 0, true, 5, 1,0,0, 20 );

            } else {
                if (detail == 1 && ID_modulo.length()>0 && !ID_modulo.equals("-1")){

                    // The more-info icon is 70% of the icon column, so 124 px gives 86 px.
                    int size_info = (int)(tamanio_ancho_icon*0.7);

                    Logger.debugSR1_Basic("MAP","ICONO5 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");

                    CacheImageView img = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context, size_info, size_info, "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE",26,0,0,0,0,Gravity.CENTER);
                    img.setAdjustViewBounds(true);
                    // icon_info is set first, then setImageByIdMarkerShow is asked for the
                    // configured image.
                    img.setImageResource(R.drawable.icon_info);

                    view_sub_2.addView(img);

                    Logger.debugSR1_Basic("MAP","ICONO6 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");

                    img.setImageByIdMarkerShow(marker, img, context, String.valueOf(Funciones_Utilidades.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")), Utils.getTamanioImageDownload(1,context), (int)(Utils.getWidthDevice(context)*0.1), (int)(Utils.getWidthDevice(context)*0.1), 0, true, 5, 1,0,0, 20 );

                }
            }
        } catch (Exception e){}

        return info;
    }



    /**
     * Insets the template 7 panel and the map inside it by the parks panel margins, and paints the
     * full-screen and panel backgrounds.
     */
    public static void cambiosTemplateParques(){

        LinearLayout.LayoutParams paramsFondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        int margen_width = Utils.getTamanioMargenWidthParksPanel(context);
        int margen_height = Utils.getTamanioMargenHeightParksPanel(context);

        paramsFondo.setMargins(margen_width,margen_height,margen_width,margen_height);

        // Layout_Fondo's parent is the root LinearLayout, so LinearLayout params carry the
        // margins. They replace the RelativeLayout params set when Layout_Fondo was created.
        Layout_Fondo.setLayoutParams(paramsFondo);

        RelativeLayout.LayoutParams paramsMapa = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        int margen_map_width = Utils.getMargenWidthParksPanelInside(context);
        int margen_map_height = Utils.getMargenHeightParksPanelInside(context);

        // The map has its own inner margins, with a separate bottom value from
        // Utils.getMargenHeightDoubleBottomParksPanelInside.
        paramsMapa.setMargins(margen_map_width,margen_map_height,margen_map_width,Utils.getMargenHeightDoubleBottomParksPanelInside(context));

        Layout_Fondo_Map.setLayoutParams(paramsMapa);

        // The background size is the screen minus the outer margins on both sides: a 1080 px
        // screen with a 40 px margin gives 1000.
        int widthBackground = Utils.getWidthDevice(context)-(Utils.getTamanioMargenWidthParksPanel(context)*2);
        int heightBackground = Utils.getHeightDevice(context)-(margen_height*2);

        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MAP_IMAGE");
        Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,1,"MAP_PANEL_BACKGROUND_IMAGE",Utils.getTamanioImageDownload(1,context),widthBackground,heightBackground,0,0);

    }


    /**
     * Shows the no-connection toast and pops the navigation entry; it runs when directions are
     * requested while offline.
     */
    public static void AlertaConnection() {
        try {

            AlertSR1 alerta = new AlertSR1();

            TreeMap<String, String> parametros = new TreeMap<String, String>();

            alerta.init(context, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 2, parametros);

            alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");

            Almacen_Navegacion.Back_Navegation_View();

        } catch (Exception e){

        }
    }

    /**
     * Turns compass mode on or off. On, when the map knows the user's location: the camera moves
     * there at getZoomLevel, and one second later the arrow is added, the sensors are registered
     * and the button switches to its following icon. Off, or on without a location: the flag
     * drops, the arrow is removed, the sensors are unregistered, and the button gets its normal
     * icon when id_location_button is not -1.
     */
    public static void setCompassMode(boolean activate, int id_location_button){

        try {

            int SIZE_ICON = (int)(Utils.getWidthDevice(context)*0.1);
            int MARGIN_ICON = (int)(Utils.getWidthDevice(context)*0.1);

            // Every call starts by unregistering both sensors; only the delayed activation step
            // registers them again.
            try {
                sensorManager.unregisterListener(sensorEventListener, accelerometer);
                sensorManager.unregisterListener(sensorEventListener, magnetometer);
            } catch (Exception e){}


            // map.getMyLocation is null while the my-location layer has no location, so a tap
            // before that falls into the off branch.
            if (activate && map!=null && map.getMyLocation()!=null){

                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()),Funciones_Utilidades.getZoomLevel(context));
                map.animateCamera(center, null);

                // After one second the location is checked again before the arrow is placed.
                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() { @Override public void run() {

                    if (map!=null){
                        // active_compass_mode becomes true only inside this runnable, so a second
                        // tap within that second schedules another run. The marker_user null check
                        // keeps that run from adding a second arrow.
                        if (map.getMyLocation()!=null && marker_user==null){
                            MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {
                                if (map.getMyLocation()!=null){
                                    marker_user = map.addMarker(new MarkerOptions().flat(true).icon(tempBMP_Icon_Arrow).anchor(0.5f,0.5f).position(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude())));
                                    CacheGenericView img = new CacheGenericView(context);
                                    img.setImageByIdMarker(marker_user, context, Funciones_Utilidades.ObtenerIdImagenForKey(context,"MAP_USER_LOCATION_MARKER_IMAGE"), Utils.getTamanioImageDownload(1,context), Clase_Configuracion.getSizeArrow(context), Clase_Configuracion.getSizeArrow(context), 0, true, 5, 3, 1, 1);

                                    // Without a sensor manager the arrow is placed but the mode
                                    // flag stays false.
                                    if (sensorManager!=null){
                                        sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
                                        sensorManager.registerListener(sensorEventListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);

                                        ((CacheImageView)MenuManager.getMe().findViewById(id_location_button)).setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context,"MAP_USER_LOCATION_BUTTON_FOLLOWING_IMAGE")), Utils.getTamanioImageDownload(1,context), SIZE_ICON, MARGIN_ICON, 0, true, 3, 3, 0,0,0,false);

                                        active_compass_mode = true;
                                    }
                                }
                            }});
                        }
                    }



                }}, 1000);

            } else {

                active_compass_mode = false;
                // When no arrow exists, remove() throws and the outer catch ends the call, so the
                // second unregister and the icon reset are skipped. The unregister at the top has
                // already run.
                marker_user.remove();
                marker_user = null;

                sensorManager.unregisterListener(sensorEventListener, accelerometer);
                sensorManager.unregisterListener(sensorEventListener, magnetometer);


                if (id_location_button!=-1){
                    ((CacheImageView)MenuManager.getMe().findViewById(id_location_button)).setImageById_Mode(context, String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(context,"MAP_USER_LOCATION_BUTTON_IMAGE")), Utils.getTamanioImageDownload(1,context), SIZE_ICON, MARGIN_ICON, 0, true, 3, 3, 0,0,0,false);
                }

            }

        } catch (Exception e){}


    }

    /**
     * Latest accelerometer and magnetometer readings, three values each. Both flags must be set
     * before a heading is computed.
     */
    private float[] mLastAccelerometer = new float[3];
    private float[] mLastMagnetometer = new float[3];
    private boolean mLastAccelerometerSet = false;
    private boolean mLastMagnetometerSet = false;
    private float[] mR = new float[9];
    private float[] mOrientation = new float[3];
    /**
     * Bearing last applied, in degrees from 0 up to 360.
     */
    private float mCurrentDegree = 0f;
    float[] mGravity;
    float[] mGeomagnetic;



    /**
     * Keeps the latest reading of each sensor and, once both exist, derives the device heading.
     * When the heading has moved more than 10 degrees, it turns the camera bearing and the arrow
     * to it and moves the arrow to the user's location.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        try {
            if (map!=null){
                if (event.sensor == accelerometer) {
                    System.arraycopy(event.values, 0, mLastAccelerometer, 0, event.values.length);
                    mLastAccelerometerSet = true;
                } else if (event.sensor == magnetometer) {
                    System.arraycopy(event.values, 0, mLastMagnetometer, 0, event.values.length);
                    mLastMagnetometerSet = true;
                }

                if (mLastAccelerometerSet && mLastMagnetometerSet) {
                    SensorManager.getRotationMatrix(mR, null, mLastAccelerometer, mLastMagnetometer);

                    SensorManager.getOrientation(mR, mOrientation);

                    // The azimuth comes in radians between -pi and pi; adding 360 degrees and
                    // taking the remainder maps it into 0 to 360. Example: -1.0 rad is -57.3
                    // degrees, which gives 302.7.
                    float azimuthinDegrees = (float)(Math.toDegrees(mOrientation[0])+360)%360;

                    // Changes of 10 degrees or less are ignored: from 100, a reading of 108 is
                    // skipped and 115 is applied. The plain difference is used, so 355 against 3
                    // counts as 352.
                    if (Math.abs(mCurrentDegree - azimuthinDegrees)>10){
                        mCurrentDegree = azimuthinDegrees;
                        CameraPosition cameraPosition = CameraPosition.builder(map.getCameraPosition()).bearing(azimuthinDegrees).build();


                        // The camera turns only while the arrow exists, but mCurrentDegree is
                        // updated either way.
                        if (marker_user!=null){
                            map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 600, null);


                            LatLng latLng = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());

                            marker_user.setPosition(latLng);
                            marker_user.setRotation(azimuthinDegrees);
                        }
                    }
                }
            }
        } catch (Exception e){}


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Stores the map and configures it through mapInfo, which starts the marker load before any
     * permission request, so points appear whether or not location access is granted. From Android
     * M both location permissions are requested at run time, and Loc_Update runs only if all are
     * granted; earlier versions go straight to Loc_Update.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        map = googleMap;

        FragmentMapView.this.mapInfo();

        try{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){

                Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                    @Override
                    public void onPermissionResult(Permiso.ResultSet resultSet) {
                        if(resultSet.areAllPermissionsGranted()){
                            Loc_Update();
                        }
                    }

                    @Override
                    public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                        // The rationale dialog is shown with an empty title and empty texts.
                        Permiso.getInstance().showRationaleInDialog("", "", "", callback);
                    }
                }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION );

            }else {

                Loc_Update();

            }
        }catch (Exception e){}
    }

    /**
     * Sets the map type and UI controls for the template, installs the my-location button,
     * camera-change and location-change listeners, and then starts load_map.
     */
    public void mapInfo() {

        try {

            Log.d("MAPA_ERROR","InicializarMapa map: "+map);

            map.getUiSettings().setZoomControlsEnabled(false);

            try {
                // Initial zoom to the configured level; the bounds animation after the markers
                // load replaces it.
                map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
            }catch (Exception e){}

            // Template 7 gets a normal map with the compass and rotate gestures. Other templates
            // get a hybrid map with rotation, the indoor level picker and the toolbar turned off.
            if(TemplateType.getTemplateEstablishment()==7){
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                map.getUiSettings().setCompassEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setRotateGesturesEnabled(true);
                map.getUiSettings().setTiltGesturesEnabled(false);
            }else{
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setRotateGesturesEnabled(false);
                map.getUiSettings().setTiltGesturesEnabled(false);

                map.getUiSettings().setIndoorLevelPickerEnabled(false);
                map.getUiSettings().setMapToolbarEnabled(false);

            }


            // Returning true consumes the click, so the map's own move to the user does not
            // happen. The code below moves the camera itself after the permission check.
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    try {
                        ((Activity)context).runOnUiThread(new Runnable() { public void run() {
                            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                                @Override
                                public void onPermissionResult(Permiso.ResultSet resultSet) {

                                    // Coarse permission is enough to centre. Template 7 also
                                    // leaves compass mode and stores the position through
                                    // LocationUtils.
                                    if (resultSet.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)){

                                        try {

                                            if (map.getMyLocation()!=null){

                                                CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()),Funciones_Utilidades.getZoomLevel(context));
                                                map.animateCamera(center, null);

                                                if (TemplateType.getTemplateEstablishment()==7){

                                                    if (active_compass_mode){
                                                        setCompassMode(false,id_location_button);
                                                    }

                                                    LocationUtils.setlatitude(context, String.valueOf(map.getMyLocation().getLatitude()));
                                                    LocationUtils.setlongitude(context, String.valueOf(map.getMyLocation().getLongitude()));
                                                }
                                            }
                                        } catch (Exception e){}

                                    }
                                }

                                @Override
                                public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                    Logger.debugSR1_Full("PERMISO","DENTRO ANTES DE PEDIR EL DIALOG", "");
                                    Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
                                }
                            }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

                        }});
                    } catch (Exception e){}

                    return true;
                }
            });

            // Template 7 only. Location.distanceBetween gives meters, so the limit is 200 m
            // between the camera target and the user. Compass updates change only the bearing and
            // keep the target, so they do not end the mode.
            map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    try {
                        if (TemplateType.getTemplateEstablishment()==7){

                            if (map!=null && map.getMyLocation()!=null && active_compass_mode){

                                float distance[] = new float[1];
                                Location.distanceBetween(cameraPosition.target.latitude, cameraPosition.target.longitude, map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude(),distance);
                                // Leaves compass mode when the camera moves away from the user
                                if( distance[0] > 200 ){
                                    setCompassMode(false,id_location_button);
                                }
                            }
                        }
                    } catch (Exception e){}
                }
            });

            // Template 7 keeps the arrow on the user's latest position; the arrow's rotation is
            // left to onSensorChanged.
            map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                @Override
                public void onMyLocationChange(Location location) {
                    try {
                        if (TemplateType.getTemplateEstablishment()==7){
                            if (marker_user!=null) {
                                LatLng latLng = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
                                marker_user.setPosition(latLng);
                            }
                        }
                    } catch (Exception e){
                        Logger.debugSR1_Full("GPS_", "error : "+e.toString(), "");
                    }
                }
            });

            load_map();


        } catch (Exception e){
            Logger.debugSR1_Full("MAPA_ERROR","InicializarMapa catch: "+e.toString(), "");
        }
    }

    /**
     * Waits for the map before drawing: every 200 ms it checks map and either runs load_info_map
     * or schedules another check.
     */
    public void load_map(){

        try {
            // contador_hebra is incremented before the test, so calls 1 to 19 schedule a check and
            // call 20 stops. That is at most 19 checks, about 3.8 s.
            contador_hebra++;

            // Retries every 200 ms, at most 20 times, until the map is ready
            if (contador_hebra<20){

                final Handler mHandler = new Handler();
                mHandler.postDelayed(new Runnable() { @Override public void run() {

                    if (map!=null){
                        // The positions list is reset before the points are drawn;
                        // CargarPuntosMapa resets it as well.
                        ListaDistancia = new ArrayList<LatLng>();
                        Logger.debugSR1_Full("NEW_MAPA","intentado cargar el mapa ok", "");
                        FragmentMapView.this.load_info_map();
                    } else {
                        Logger.debugSR1_Full("NEW_MAPA","intentado cargar el mapa error", "");
                        FragmentMapView.this.load_map();
                    }

                }}, 200);
            }
        } catch (Exception e){}


    }


    /**
     * Stops all sensor updates for this listener while paused. active_compass_mode is left as it
     * is, so onResume can restore them.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager!=null){
            sensorManager.unregisterListener(sensorEventListener);
        }
    }

    /**
     * Registers both sensors again only if compass mode was on before the pause.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (active_compass_mode && sensorManager!=null){
            sensorManager.registerListener(sensorEventListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.registerListener(sensorEventListener, magnetometer, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public static void LoadInfo(){


    }

}
