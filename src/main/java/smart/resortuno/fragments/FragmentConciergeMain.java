/*
 * Shows a list of stops and plots them on a Google map as numbered markers. From a stop's marker
 * the user can open a detail screen or draw a driving route from the Directions API. Loading runs
 * in a fixed order. onCreateView starts a task that reads the strings and colors. iniFragment then
 * binds the views and reads the arguments. A second task loads the stop rows from the excursions
 * database into jsonarr_info_routes_rellenado. fillData and pintaPuntosMapa then build the rows
 * and request the map. mapInfo draws the markers once the static map field is set, whether from
 * pintaPuntosMapa or from onMapReady. The static fields context, map, Web, fondo_Ruta,
 * URL_PASOS_RUTA and several strings are shared with the static dialog task and the static
 * helpers.
 */
package smart.resortuno.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.ExcursionesDbAdapter;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.db.ImagesTemplatesDbAdapter;
import smart.resortuno.db.SpasInternosDbAdapter;
import smart.resortuno.lib.Logger;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.tools.DirectionsJSONParser;
import smart.resortuno.tools.Funciones_aux;

/**
 * Implements TabButtonControl so the host can send back and next tab presses here. Next toggles
 * the route steps panel. Implements OnMapReadyCallback so the asynchronously created GoogleMap
 * reaches mapInfo.
 */
public class FragmentConciergeMain extends Fragment implements TabButtonControl, OnMapReadyCallback {

    ///////// GLOBAL ////////
    static Context context;
    /**
     * Set after the first pintaBackgroundOverlay call in mapInfo, so the ground overlay is added
     * once per fragment instance even though mapInfo can run more than once.
     */
    boolean ya_pinto_background = false;
    JSONArray json_frontpage = null;
    int dia_hoy = 0;
    boolean hoy_hay_custom = false;
    int posicion_night = 0;
    /**
     * Defaults only. onCreateView overwrites height_device and width_device from the
     * device_caracteristicas preferences, and most sizes and margins below are fractions of these
     * two values.
     */
    int altura_fila = 50;
    int height_device = 800, width_device = 480;
    SharedPreferences userData;
    JSONObject json_strings_server, jsonfonts = null;
    /**
     * Static so that LongTimeConsumingOperationOK, a static nested class, and the static
     * muestraPopupNoRuta can read them. All are filled by obtiene_strings on a background thread
     * before iniFragment runs.
     */
    static String str_fromserver_concierge = "", str_fromserver_min= "", str_fromserver_concierge_stops = "", str_fromserver_routes= "", str_fromserver_turns_scheduled = "", str_fromserver_turns_unscheduled= "", str_fromserver_want_app_notify_turns = "";
    String str_fromserver_tabletype = "", str_fromserver_no = "", str_fromserver_yes = "";
    String str_fromserver_noconnection, str_fromserver_noconn_notable, str_fromserver_pleasewait, str_fromserver_restaurnats;
    /**
     * Read by the static dialog task for its OK button text and by iniFragment for the route
     * confirm button.
     */
    static String str_fromserver_ok = "";
    /**
     * Message shown by muestraPopupNoRuta whenever no route can be requested or none comes back.
     */
    static String str_fromserver_unable_to_calculate_route;
    static String str_fromserver_expand = "",str_fromserver_reduce = "";
    static String str_fromserver_read_more = "",str_fromserver_read_less = "";
    static String str_fromserver_parque_modulo1 = "", str_fromserver_parque_modulo2= "", str_fromserver_parque_modulo3 = "", str_fromserver_parque_modulo4= "", str_fromserver_parque_modulo5 = "", str_fromserver_parque_modulo6= "", str_fromserver_parque_modulo7 = "", str_fromserver_parque_modulo8= "", str_fromserver_parque_modulo9 = "", str_fromserver_parque_modulo10= "";
    String str_fromserver_faltanparametros;
    String str_fromserver_reserva_exito = "", str_fromserver_nohouravailable = "", str_fromserver_normal = "", str_fromserver_restnoavailable = "", str_fromserver_guests = "", str_fromserver_reserva = "", str_fromserver_check_schedule = "", str_fromserver_selecciona_dia_duracion_antes = "", str_fromserver_spanoavailable = "", str_fromserver_duration = "", str_fromserver_no_connection = "", str_fromserver_share = "", str_fromserver_cancel = "", str_fromserver_share_via = "", str_fromserver_assist_to = "", str_fromserver_share_send = "", str_fromserver_noempty = "", str_fromserver_anadir_schedule = "", str_fromserver_quitar_schedule = "";

    Dialog dialogWait;
    static final LatLng HAMBURG = new LatLng(53.558, 9.927);
    static final LatLng KIEL = new LatLng(53.551, 9.993);
    /**
     * Reference point for the camera bounds in mapInfo. centerHotel replaces it from the
     * complex_location preference. If that preference is missing or not valid JSON, it keeps its
     * previous value, which starts at 0,0.
     */
    static LatLng HOTEL = new LatLng(0.0, 0.0);

    int longitud_opciones = 0;
    SwipeView mSwipeView = null;
    int position = 0;
    String info_routes_s = "";
    JSONArray jsonarr_info_routes_s = null;
    JSONArray jsonarr_info_routes_rellenado = null;

    EditText EditText_Origen;

    ImageView Imagen_Close_EditText_Origen, arrow_left, arrow_right;

    TextView Text_OK_Ruta, Text_Titulo_Buscador;

    /**
     * Static so nextTabButtonAction can load the route steps page into it. iniFragment binds it to
     * the layout view and sets its settings and clients.
     */
    static WebView Web;

    private SupportMapFragment fragment;
    /**
     * Set by onMapReady and cleared in onDestroyView. Null means the map is not ready yet, and
     * mapInfo, the row click handler and the expand button all check for it before touching the
     * map.
     */
    private static GoogleMap map;
    LinearLayout panel_abajo, buscador_mapa, Boton_Aceptar_Ruta;
    RelativeLayout Fondo_EditText_Origen;
    RelativeLayout panel_mapa, btn_expande;
    boolean panel_extendido = false, ya_pinto = false, scroll_extendido = false;
    LinearLayout lin_expande_scroll;

    TextView text_expand, Text_paradas;
    /**
     * Sliding panel that holds the route steps WebView. nextTabButtonAction toggles it, and
     * mAnimationListener_abajo hides it after it slides down.
     */
    static LinearLayout fondo_Ruta;

    Drawable draw_background = null;
    /**
     * The route drawn by ParserTask. It is removed before a new route is drawn and when the map is
     * reduced, and set back to null on reduce so the marker restore loop runs once per route.
     */
    Polyline polyline = null;
    /**
     * Rebuilt by mapInfo in the order of jsonarr_info_routes_rellenado. fillData rows look a
     * marker up by the row's position tag, and ParserTask and the reduce branch change marker
     * visibility through it.
     */
    ArrayList<Marker> listaMarker;
    String str_fromserver_direction_from, str_fromserver_user_location;
    /**
     * Web maps page for the last requested route. getDirectionsUrl sets it. It is emptied on
     * reduce and when the Directions response has no route. nextTabButtonAction treats an empty
     * value as no route and shows the popup instead of the panel.
     */
    static String URL_PASOS_RUTA = "";

    Typeface font_titulo;

    /**
     * Progress dialog shared by Crear_Ruta, the WebView page callbacks and ParserTask. Whichever
     * created it last is the one later dismissed.
     */
    ProgressDialog mDialog;
    static ImageManager ImManager;

    /**COLORES DE LA WEB**/
    int int_fromservercolor_cell_background_sel = 99999999;
    /**
     * 99999999 marks a color that was not supplied. fillData compares against it before applying
     * the cell colors, and falls back to light gray or transparent otherwise.
     */
    int  int_fromservercolor_cell_background = 99999999 , int_fromservercolor_text_over_nav_bar = 99999999 , int_fromservercolor_text_over_background = 99999999 , int_fromservercolor_unread_cell = 99999999,  int_fromservercolor_text_over_default= 99999999, int_fromservercolor_default_color= 99999999, int_fromservercolor_navigation_bar_color= 99999999, int_fromservercolor_loading_popup_spinner= 99999999, int_fromservercolor_text_over_chat_bubble = 99999999, int_fromservercolor_headlines_color = 99999999, int_fromservercolor_inbox_unread_title_color = 99999999, int_fromservercolor_subheadlines_color = 99999999, int_fromservercolor_color1= 99999999, int_fromservercolor_color2= 99999999, int_fromservercolor_color3= 99999999, int_fromservercolor_color4= 99999999, int_fromservercolor_map_icon_list_background_color = 99999999, int_fromservercolor_pin_map_text_color = 99999999;

    SharedPreferences sharedparks;
    View view;
    int dia_aux_progress;
    String name_category = "", duracion_aux_progress, availability_progress;
    boolean flag_err_progress;
    SharedPreferences night_shared;
    int id_global;
    boolean flashInstalled;
    int id_logo_global;
    /**
     * Filled from the fragment arguments in iniFragment. list_arounds_s is the comma-separated
     * list of excursion ids to show. puntos is the stop count text shown before the stops label.
     */
    String name, description, id_employee, id_client, list_arounds_s, puntos;

    /****EXCURSIONES*****/
    ExcursionesDbAdapter db_itinearios;
    ImagesDbAdapter imagesDb;
    ImagesOneAppDbAdapter imagesOneAppDb;
    ImagesTemplatesDbAdapter imagesTemplatesDb ;
    JSONArray jsonarr_data, jsonarr_ids_timest, jsonarr_categorias;
    ArrayList<Long> arraytimestamps;
    /**
     * Database name passed to CustomParkDbAdapter in iniFragment.
     */
    String nameBBDD = "custompark1";
    String nameTituloGlobal = "";
    int id_route;
    String id_2;
    TextView Text_desc;
    LinearLayout seg_interno;
    RadioGroup radiogroup_scroll_itinerarios;
    CharSequence[] items_dialog;
    int tipo_park_global = 0;
    String opciones_global;
    boolean marcado_favorito = false;
    long timestamp_actual = 0;
    int viene_de_front = 0;
    // fin excursiones


    /**** COSAS SPAS_INTERNOS *****/
    private SpasInternosDbAdapter spasInternosDb;
    CustomParkDbAdapter customParkDb;
    ProgressDialog progressBarWait;
    JSONObject json_horas_availability;
    JSONArray jsonarray_hoy;
    ArrayList<String> lista_horas_availability;

    ArrayList<String> lista_tipos_mesa_availability = new ArrayList<String>();
    RadioGroup swipe_radiogroup;

    String str_fromserver_selecciona_comensales_antes = "";
    String str_fromserver_selecciona_dia_antes = "";
    String str_fromserver_selecciona_horas_antes = "";
    String str_fromserver_preclient = "";
    String str_fromserver_hour = "";
    String str_fromserver_day = "";
    String str_fromserver_persons = "";
    boolean flag_dia_lleno = false;
    boolean flag_hora_llena = false;
    boolean flag_horas_vacia = false;
    boolean flag_duracion = false;
    JSONObject json_available = null;
    JSONObject opcionesjson = null;
    boolean reservas_anarquicas = false;
    String mensajeyfoto = "";
    int id_spa_interno = 0;
    final String str_url_spa_hardrock = "https://booking.example/Mobile/resort";

    int mesa_vacia = 0;
    /**** FIN SPAS_INTERNOS **/


    /*** COSAS MAPAS */
    int posicion_rest_actual = 0;
    Double lat_mapa = 0.0;
    Double lon_mapa = 0.0;
    String desc_mapa = "";
    String titulo_mapa = "";

    /** MOVIEPARK**/
    ArrayList<String> listaduraciones = null;
    ArrayList<String> listaprecios = null;
    ArrayList<String> listaduracionprecios = null;
    String str_fromserver_select_option_titulo_concierge, str_fromserver_select_item_ruta, str_fromserver_select_item_detail;

    // hides the route steps panel once it has slid down
    private Animation.AnimationListener mAnimationListener_abajo = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            // INVISIBLE rather than GONE keeps the panel's layout space. The next
            // nextTabButtonAction sees it as not visible and takes the show branch.
            fondo_Ruta.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    /**
     * Shows a one-button alert carrying the message given to the constructor. All visible work
     * happens in onPreExecute on the UI thread, and doInBackground does nothing. It uses the
     * static context, so that context must have been set by onCreateView before the task is
     * constructed.
     */
    public static class LongTimeConsumingOperationOK extends AsyncTask<String, Void, Boolean> {
        private Dialog dialog;
        private String titu = "";
        private int tipo_ok = 0;

        public LongTimeConsumingOperationOK(String titu) {
            // Built in the constructor, so the dialog exists before onPreExecute looks up its
            // views.
            dialog = new Dialog(context, R.style.DialogDark);
            dialog.setContentView(R.layout.custom_dialog_ok_zero);

            this.titu = titu;
        }
        @Override
        protected void onPreExecute() {
            // The title is the complex name from the user preferences, or "Resort" when none is
            // stored.
            SharedPreferences user = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String complex_name = user.getString("complex_name_app", "Resort");
            TextView titlecustomdialog = (TextView) dialog.findViewById(R.id.titlecustomdialog);
            titlecustomdialog.setText(complex_name);
            TextView textcustomdialog = (TextView) dialog.findViewById(R.id.textcustomdialog);
            textcustomdialog.setText(this.titu);
            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT_TITLE",titlecustomdialog,0, context);
            Funciones_aux.pinta_atributos_font_templates("SPLASH_ALERT",textcustomdialog,0, context);
            ImageView Dialog_Background = (ImageView) dialog.findViewById(R.id.relcustomdialog);
            Button imagecustomdialog_ok = (Button) dialog.findViewById(R.id.imagecustomdialog_ok);

            imagecustomdialog_ok.setText(str_fromserver_ok);
            Funciones_aux.pinta_atributos_font_templates("OPTION_BUTTON_TITLE",imagecustomdialog_ok,0, context);

            // Text sizes pass through obtener_tam_letra_relativo, so 18 and 20 are base sizes
            // scaled by that helper, not final pixel sizes.
            imagecustomdialog_ok.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
            titlecustomdialog.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));
            textcustomdialog.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 20));

            // Not cancelable, so only the OK button closes it.
            dialog.setCancelable(false);
            dialog.show();

            imagecustomdialog_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler checks isShowing before dismissing, so a second tap after
                    // dismissal does nothing.
                    System.gc();
                    if (dialog.isShowing())
                        dialog.dismiss();
                }
            });
        }
        @Override
        protected Boolean doInBackground(final String... args) {
            // Nothing runs in the background. The dialog stays open until OK is pressed,
            // independent of the task finishing.
            return true;
        }
        @Override
        protected void onPostExecute(final Boolean success) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map = null;
        view = null;
        System.gc();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        view = inflater.inflate(R.layout.fragment_concierge_main, container, false);
        // The host activity must be a MenuManager. iniFragment also casts to it to set the title.
        context = ((MenuManager) view.getContext());
        userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

        SharedPreferences device_caracteristicas = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);

        // Both dimensions fall back to 800 when the preferences lack them, even though the field
        // default for width is 480.
        height_device = device_caracteristicas.getInt("alto", 800);
        width_device = device_caracteristicas.getInt("ancho", 800);


        // A fresh view always starts with the map reduced and the scroll collapsed, whatever the
        // flags held before.
        panel_extendido = false;
        scroll_extendido = false;

        // swallow clicks so they do not reach the views underneath
        LinearLayout fondo_abajo = (LinearLayout) view.findViewById(R.id.fondo_abajo);
        fondo_abajo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Same empty listener as fondo_abajo, so taps on the background are consumed here.
        LinearLayout layout_fondo = (LinearLayout) view.findViewById(R.id.layout_fondo);
        layout_fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Strings and colors are read off the UI thread. iniFragment then runs in onPostExecute,
        // so every view setup sees the loaded texts and colors.
        new LongTimeConsumingOperationFragment().execute();

        return view;
    }

    @Override
    public void backTabButtonAction() {
        Log_SR1.MostrarLog(1, "backTabButtonAction concierg manager");
        ManagerInterno.setCurrentView(120);
        ManagerInterno.removeCurrent(((FragmentActivity) context).getSupportFragmentManager(), 3, String.valueOf(120), 0);
        ManagerInterno.setCurrentView(28);
    }

    @Override
    public void nextTabButtonAction() {
        if (fondo_Ruta.getVisibility() == View.VISIBLE) {
            // slide the route steps panel down
            TranslateAnimation slide = new TranslateAnimation(0, 0, 0, height_device);
            slide.setDuration(1000);
            slide.setFillAfter(false);
            slide.setAnimationListener(mAnimationListener_abajo);
            fondo_Ruta.startAnimation(slide);
            // The panel is disabled in both slide branches, so the panel view itself takes no
            // clicks while it is animating or shown.
            fondo_Ruta.setEnabled(false);
        } else if (URL_PASOS_RUTA.length() > 0) {
            fondo_Ruta.setVisibility(View.VISIBLE);
            Web.loadUrl(URL_PASOS_RUTA);
            // Initial scale 1 with overview mode and wide viewport makes the page lay out at its
            // full width and then zoom out to fit the panel.
            Web.setInitialScale(1);
            Web.getSettings().setLoadWithOverviewMode(true);
            Web.getSettings().setUseWideViewPort(true);
            Web.getSettings().setJavaScriptEnabled(true);
            // slide the route steps panel up
            TranslateAnimation slide = new TranslateAnimation(0, 0, height_device, 0);
            slide.setDuration(1000);
            slide.setFillAfter(false);
            fondo_Ruta.startAnimation(slide);
            fondo_Ruta.setEnabled(false);
        } else {
            muestraPopupNoRuta(context);
        }
    }

    /**
     * First loading step. Reading strings and colors runs on a worker thread, and iniFragment runs
     * afterwards on the UI thread because it touches views.
     */
    private class LongTimeConsumingOperationFragment extends AsyncTask<String, Void, Boolean> {
        public LongTimeConsumingOperationFragment() { }

        @Override
        protected Boolean doInBackground(final String... args) {
            obtiene_strings();
            obtiene_colors();

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            iniFragment();
        }

        @Override
        protected void onPreExecute() { }
    }
    /**
     * Second loading step, started at the end of iniFragment. It reads the stops from the database
     * off the UI thread, then builds the rows and requests the map once
     * jsonarr_info_routes_rellenado is filled.
     */
    private class LongTimeConsumingOperationFragment_2 extends AsyncTask<String, Void, Boolean> {
        public LongTimeConsumingOperationFragment_2() { }

        @Override
        protected Boolean doInBackground(final String... args) {
            ObtieneDatosPuntos(list_arounds_s);
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            fillData();
            pintaPuntosMapa();
        }

        @Override
        protected void onPreExecute() { }
    }

    /**
     * Reads the arguments and configures every view, sizes and listeners. It opens the database
     * adapters and starts the stop loading task. If the arguments are null, the exception is
     * caught and those fields keep their previous values.
     */
    public void iniFragment() {
        Bundle arguments = getArguments();

        try {
            id_2 = arguments.getString("id");
            name = arguments.getString("name");
            description = arguments.getString("description");
            id_employee = arguments.getString("id_employee");
            id_client = arguments.getString("id_client");
            list_arounds_s = arguments.getString("list_arounds_s");
            puntos = arguments.getString("puntos");
            posicion_rest_actual = 0;
            viene_de_front = arguments.getInt("viene_de_front");
        } catch (Exception e) {
            e.printStackTrace();
            posicion_rest_actual = 0;
        }

        // Preferences store named routes_park. They are kept in sharedparks but not read further
        // in this method.
        sharedparks = context.getSharedPreferences("routes_park", Context.MODE_MULTI_PROCESS);
        nameTituloGlobal = name;
        ((MenuManager) context).setTitle(nameTituloGlobal.toUpperCase());

        Text_desc = (TextView) view.findViewById(R.id.Text_desc);

        Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",Text_desc,0,context);
        Text_desc.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 23));
        Text_desc.setText(description);

        Boton_Aceptar_Ruta  = (LinearLayout) view.findViewById(R.id.Boton_Aceptar_Ruta);
        LinearLayout.LayoutParams parms_boton_back = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Margins scale with screen height. For height_device 800 the top margin is 800 / 25.6 =
        // 31, the right margin 800 / 30 = 26 and the bottom margin 800 / 60 = 13 pixels.
        parms_boton_back.setMargins(0, (int) (height_device / 25.6) ,height_device/30,height_device/60);

        Boton_Aceptar_Ruta.setBackgroundColor(int_fromservercolor_default_color);

        Boton_Aceptar_Ruta.setLayoutParams(parms_boton_back);

        // Press feedback. On down, the background's colors are multiplied by white and 0xAA0000
        // red is added. On up or cancel, a plain background color replaces it. Returning false
        // lets the click listener still receive the tap.
        Boton_Aceptar_Ruta.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ColorFilter filter = new PorterDuffColorFilter(
                            Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    Drawable d = v.getBackground();
                    d.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // clear the overlay
                    v.setBackgroundColor(int_fromservercolor_default_color);
                }
                return false;
            }
        });

        fondo_Ruta = (LinearLayout) view.findViewById(R.id.fondo_Ruta);

        // JavaScript and DOM storage let the web maps page for the route steps run inside this
        // view.
        Web = (WebView) view.findViewById(R.id.Web);
        Web.getSettings().setJavaScriptEnabled(true);
        Web.getSettings().setBuiltInZoomControls(true);
        Web.getSettings().setDomStorageEnabled(true);

        Web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {

            }
        });

        Web.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }
        });

        // Being set last, this client is the one the WebView uses. Each page start dismisses any
        // open progress dialog before showing a new one, so only one spinner is visible. Finishing
        // the page closes it.
        Web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
                mDialog.setIndeterminate(true);
                mDialog.setCancelable(true);
                mDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // mDialog is not null here, because onPageStarted always creates it before the
                // page can finish.
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });


        Text_OK_Ruta = (TextView) view.findViewById(R.id.Text_OK_Ruta);

        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT",Text_OK_Ruta,0, context);
        Text_OK_Ruta.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 24));
        Text_OK_Ruta.setText(str_fromserver_ok);

        buscador_mapa = (LinearLayout) view.findViewById(R.id.buscador_mapa);

        // The search bar spans the full width and one eighth of the height, for example 480 by 100
        // pixels on a 480 by 800 screen. It stays pinned to the top of its parent.
        RelativeLayout.LayoutParams parms_buscador_mapa= new RelativeLayout.LayoutParams(
                width_device, height_device/8);
        parms_buscador_mapa.addRule(RelativeLayout.ALIGN_PARENT_TOP );
        buscador_mapa.setLayoutParams(parms_buscador_mapa);

        Fondo_EditText_Origen = (RelativeLayout) view.findViewById(R.id.Fondo_EditText_Origen);

        // Zero height with weight 60 lets the origin box take its share of the search bar's height
        // by weight.
        LinearLayout.LayoutParams parms_Fondo_EditText_Origen= new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0,60f);

        parms_Fondo_EditText_Origen.setMargins(height_device/30, 0, height_device/30, height_device/60);
        Fondo_EditText_Origen.setLayoutParams(parms_Fondo_EditText_Origen);

        Imagen_Close_EditText_Origen = (ImageView) view.findViewById(R.id.Imagen_Close_EditText_Origen);
        Imagen_Close_EditText_Origen.setPadding(width_device/85,width_device/85,width_device/85,width_device/85);

        // The clear icon only empties the text. A route recalculation waits for the confirm
        // button.
        Imagen_Close_EditText_Origen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditText_Origen.setText("");
            }
        });

        EditText_Origen = (EditText) view.findViewById(R.id.EditText_Origen);
        EditText_Origen.setPadding(width_device/30, 0, width_device/30,0);

        // The hint names the user's location, because an empty origin makes the confirm button
        // route from the device location.
        EditText_Origen.setHint(str_fromserver_user_location);
        EditText_Origen.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 24));

        Text_Titulo_Buscador = (TextView) view.findViewById(R.id.Text_Titulo_Buscador);
        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT",Text_Titulo_Buscador,0, context);
        Text_Titulo_Buscador.setText(str_fromserver_direction_from);
        Text_Titulo_Buscador.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 26));
        Text_Titulo_Buscador.setPadding(width_device/20, 0, 0, 0);

        btn_expande = (RelativeLayout) view.findViewById(R.id.btn_expande);
        btn_expande.setBackgroundColor(int_fromservercolor_default_color);

        btn_expande.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    ColorFilter filter = new PorterDuffColorFilter(
                            Color.GRAY, PorterDuff.Mode.MULTIPLY);
                    Drawable d = btn_expande.getBackground();
                    d.setColorFilter(new LightingColorFilter(0xFFFFFFFF, 0xFFAA0000));
                }
                else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // clear the overlay
                    v.setBackgroundColor(int_fromservercolor_default_color);
                }
                return false;
            }
        });

        // The expand button is a third of the width and an eleventh of the height, 160 by 72 on
        // 480 by 800. It sits in the bottom-right corner with a margin of height_device / 55,
        // which is 14 pixels there.
        RelativeLayout.LayoutParams params_btn_expande = new RelativeLayout.LayoutParams(
                width_device/3, height_device/11);

        params_btn_expande.setMargins(0, 0, height_device / 55, height_device / 55);
        params_btn_expande.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_btn_expande.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        btn_expande.setLayoutParams(params_btn_expande);

        text_expand = (TextView) view.findViewById(R.id.text_expand);
        Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT",text_expand,0, context);
        text_expand.setPadding(height_device/40,0,height_device/40,0);
        text_expand.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 30));

        Text_paradas = (TextView) view.findViewById(R.id.Text_paradas);

        Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",Text_paradas,0,context);
        Text_paradas.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 23));
        // Shows the stop count from the arguments followed by the localized stops label.
        Text_paradas.setText(puntos+ " "+str_fromserver_concierge_stops);
        Text_paradas.setPadding(0,height_device/40,0,0);


        // Adapters are only created here. ObtieneDatosPuntos and getBitmapOverlay open and close
        // them around each use.
        db_itinearios = new ExcursionesDbAdapter(context);

        font_titulo = Funciones_aux.getTypeFace(context);
        jsonfonts = Funciones_aux.get_fonts(context);


        imagesDb = new ImagesDbAdapter(context);
        imagesTemplatesDb = new ImagesTemplatesDbAdapter(context);

        customParkDb =  new CustomParkDbAdapter(context, nameBBDD);

       /** COSAS DE ITINERARIOS*/
        radiogroup_scroll_itinerarios = (RadioGroup)view.findViewById(R.id.opciones_menu);
        radiogroup_scroll_itinerarios.setPadding(0, width_device/50, 0, 0);

        panel_mapa = (RelativeLayout)view.findViewById(R.id.panel_mapa);
        panel_abajo = (LinearLayout)view.findViewById(R.id.panel_abajo);

        lin_expande_scroll =  (LinearLayout) view.findViewById(R.id.relative_abajo);

        // HOTEL must be set before mapInfo runs, because every marker's camera bounds are centered
        // on it.
        centerHotel();

        //////////////////////////////////////////////////


        ImManager = new ImageManager();
        // Starts empty, so obtiene_posicion_array returns 0 until something fills this array.
        jsonarr_data = new JSONArray();

        pintaBotones();




        // Runs last, so the rows and markers are built only after every view above has been bound.
        new LongTimeConsumingOperationFragment_2().execute();
    }
    /**
     * Parses the strings_complejo preference as JSON and copies each localized text into its
     * field. The default "-" is not valid JSON, so a missing preference ends in the caught
     * exception. The keys are read in order, so the first missing key stops all later assignments,
     * and those fields keep their previous values.
     */
    public void obtiene_strings() {

        SharedPreferences userData = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
        String strings_complejo = userData.getString("strings_complejo", "-");

        try {
            json_strings_server = new JSONObject(strings_complejo);
            str_fromserver_concierge_stops = json_strings_server.getString("STOPS");
            str_fromserver_unable_to_calculate_route = json_strings_server.getString("UNABLE_TO_CALCULATE_ROUTE");
            str_fromserver_direction_from = json_strings_server.getString("SHOW_DIRECTIONS_FROM");
            str_fromserver_user_location = json_strings_server.getString("USER_LOCATION");
            str_fromserver_select_option_titulo_concierge = json_strings_server.getString("SELECT_OPTION");
            str_fromserver_select_item_ruta = json_strings_server.getString("HOW_TO_GET");
            str_fromserver_select_item_detail =  json_strings_server.getString("VIEW_DETAIL");
            str_fromserver_concierge =  json_strings_server.getString("SERVICES_CONCIERGE");
            str_fromserver_pleasewait =  json_strings_server.getString("PLEASE_WAIT");
            str_fromserver_ok =   json_strings_server.getString("OK");
            str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
            str_fromserver_no = json_strings_server.getString("NO");
            str_fromserver_yes = json_strings_server.getString("YES");
            str_fromserver_selecciona_comensales_antes = json_strings_server.getString("PLEASE_SELECT_GUESTS");
            str_fromserver_selecciona_dia_antes = json_strings_server.getString("SPA_SELECT_DAY");
            str_fromserver_selecciona_horas_antes = json_strings_server.getString("SPA_SELECT_DAY_DURATION_HOUR");
            // Joins two server strings into one sentence separated by a period and a space.
            str_fromserver_preclient = json_strings_server.getString("FUNCTION_ONLY_CLIENTS") + ". " +  json_strings_server.getString("WANT_TO_LOG_IN");
            str_fromserver_hour = json_strings_server.getString("HOUR");
            str_fromserver_day = json_strings_server.getString("DAY");
            str_fromserver_reserva_exito = json_strings_server.getString("SPA_BOOKING_OK");
            str_fromserver_faltanparametros = json_strings_server.getString("MUST_FILL_ALL");
            str_fromserver_nohouravailable = json_strings_server.getString("SPA_BOOKINGS_NOT_AVAILABLE");
            str_fromserver_normal = json_strings_server.getString("NORMAL");
            str_fromserver_restnoavailable = json_strings_server.getString("BOOKING_UNAVAILABLE");
            str_fromserver_reserva = json_strings_server.getString("BOOK_ACTION");
            str_fromserver_check_schedule = json_strings_server.getString("CHECK_BOOKING_SCHEDULE");
            str_fromserver_selecciona_dia_duracion_antes = json_strings_server.getString("SPA_SELECT_DAY_DURATION");
            // Same key as str_fromserver_nohouravailable, so both fields hold the same text.
            str_fromserver_spanoavailable = json_strings_server.getString("SPA_BOOKINGS_NOT_AVAILABLE");
            str_fromserver_duration = json_strings_server.getString("DURATION");
            str_fromserver_no_connection = json_strings_server.getString("NO_CONNECTION");
            str_fromserver_share = json_strings_server.getString("SOCIAL_SHARE");
            str_fromserver_cancel = json_strings_server.getString("CANCEL");
            str_fromserver_share_via = json_strings_server.getString("SHARE_VIA");
            str_fromserver_assist_to = json_strings_server.getString("IM_GOING_TO_ASSIST");
            str_fromserver_share_send = json_strings_server.getString("DO_YOU_WANT_SHARE_THIS_CONTENT_VIA");
            str_fromserver_noempty = json_strings_server.getString("CANNOT_BE_EMPTY");
            str_fromserver_anadir_schedule = json_strings_server.getString("BOOKMARK_ADDED");
            str_fromserver_quitar_schedule = json_strings_server.getString("BOOKMARK_REMOVED");
            str_fromserver_want_app_notify_turns = json_strings_server.getString("WANT_APP_NOTIFY_TURNS");
            str_fromserver_turns_scheduled = json_strings_server.getString("TURNS_NOTIFICATIONS_SCHEDULED");
            str_fromserver_turns_unscheduled = json_strings_server.getString("TURNS_NOTIFICATIONS_UNSCHEDULED");
            str_fromserver_min = json_strings_server.getString("MIN_ABREVIATION");
            str_fromserver_routes = json_strings_server.getString("ROUTES");
            str_fromserver_expand = json_strings_server.getString("EXPAND_MAP");
            str_fromserver_reduce = json_strings_server.getString("REDUCE_MAP");
            /** TEXTO READ_MORE*/
            str_fromserver_read_more = json_strings_server.getString("READ_MORE");
            str_fromserver_read_less = json_strings_server.getString("READ_LESS");

            /***NOMBRES MODULOS PERSONALIZADOS ***/
            str_fromserver_parque_modulo1 = json_strings_server.getString("CUSTOM_PARK_MODULE1");
            str_fromserver_parque_modulo2 = json_strings_server.getString("CUSTOM_PARK_MODULE2");
            str_fromserver_parque_modulo3 = json_strings_server.getString("CUSTOM_PARK_MODULE3");
            str_fromserver_parque_modulo4 = json_strings_server.getString("CUSTOM_PARK_MODULE4");
            str_fromserver_parque_modulo5 = json_strings_server.getString("CUSTOM_PARK_MODULE5");
            str_fromserver_parque_modulo6 = json_strings_server.getString("CUSTOM_PARK_MODULE6");
            str_fromserver_parque_modulo7 = json_strings_server.getString("CUSTOM_PARK_MODULE7");
            str_fromserver_parque_modulo8 = json_strings_server.getString("CUSTOM_PARK_MODULE8");
            str_fromserver_parque_modulo9 = json_strings_server.getString("CUSTOM_PARK_MODULE9");
            str_fromserver_parque_modulo10 =  json_strings_server.getString("CUSTOM_PARK_MODULE10");

        } catch (JSONException e1) {
            e1.printStackTrace();
        }catch (NullPointerException  e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Reads lat and long as strings from the complex_location JSON and parses them into HOTEL. On
     * a JSON error HOTEL is left unchanged.
     */
    public void centerHotel()
    {
        String complex_location = "";
        Double lat, lon;

        try {
            complex_location = userData.getString("complex_location", "");
            JSONObject jsonlocation = new JSONObject(complex_location);
            lat = Double.parseDouble(jsonlocation.getString("lat"));
            lon = Double.parseDouble(jsonlocation.getString("long"));

            HOTEL = new LatLng(lat, lon);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Funciones_aux.obtiene_colors must run first, because it fills the static fields that are
     * copied into this fragment's color fields.
     */
    public void obtiene_colors()
    {

        Funciones_aux.obtiene_colors(context);

        int_fromservercolor_cell_background_sel         = Funciones_aux.int_fromservercolor_cell_background_sel_aux ;
        int_fromservercolor_cell_background             = Funciones_aux.int_fromservercolor_cell_background_aux ;
        int_fromservercolor_text_over_nav_bar           = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux ;
        int_fromservercolor_text_over_background        = Funciones_aux.int_fromservercolor_text_over_background_aux ;
        int_fromservercolor_unread_cell                 = Funciones_aux.int_fromservercolor_unread_cell_aux ;
        int_fromservercolor_text_over_default           = Funciones_aux.int_fromservercolor_text_over_default_aux ;
        int_fromservercolor_default_color               = Funciones_aux.int_fromservercolor_default_color_aux ;
        int_fromservercolor_navigation_bar_color        = Funciones_aux.int_fromservercolor_navigation_bar_color_aux ;
        int_fromservercolor_loading_popup_spinner       = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux ;
        int_fromservercolor_text_over_chat_bubble       = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux ;
        int_fromservercolor_headlines_color             = Funciones_aux.int_fromservercolor_headlines_color ;
        int_fromservercolor_inbox_unread_title_color    = Funciones_aux.int_fromservercolor_inbox_unread_title_color ;
        int_fromservercolor_subheadlines_color          = Funciones_aux.int_fromservercolor_subheadlines_color ;
        int_fromservercolor_color1                      = Funciones_aux.int_fromservercolor_color1 ;
        int_fromservercolor_color2                      = Funciones_aux.int_fromservercolor_color2 ;
        int_fromservercolor_color3                      = Funciones_aux.int_fromservercolor_color3 ;
        int_fromservercolor_color4                      = Funciones_aux.int_fromservercolor_color4 ;
        int_fromservercolor_map_icon_list_background_color    = Funciones_aux.int_fromservercolor_map_icon_list_background_color ;
        int_fromservercolor_pin_map_text_color          = Funciones_aux.int_fromservercolor_pin_map_text_color ;


    }
    /**
     * Sets the expand label and wires the expand button as a toggle on panel_extendido. Expanding
     * lets the map fill its parent. Reducing clears the route, removes the polyline, shows the
     * hidden markers again and hides the search bar. It also gives the map 47 percent of the
     * height, 376 pixels for height_device 800, and slides the bottom panel back in over 500 ms.
     */
    public void pintaBotones() {
        text_expand.setText(str_fromserver_expand.toUpperCase() + " ");

        btn_expande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (panel_extendido == false) {

                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    panel_mapa.setLayoutParams(parms);
                    text_expand.setText(str_fromserver_reduce.toUpperCase() + " ");
                    if (map!=null)
                        map.getUiSettings().setZoomControlsEnabled(false);
                    panel_extendido = true;

                } else {

                    // Clearing the URL here makes a later next tab press show the no-route popup
                    // until a new route is built.
                    URL_PASOS_RUTA = "";
                    if (polyline!=null) {
                        polyline.remove();
                        polyline=null;
                        // After a route, ParserTask hid every marker without an open info window.
                        // Those are made visible again, and for each still-visible marker the
                        // camera is centered on it and its info window shown, so the last visible
                        // one wins.
                        for (int i = 0; i < listaMarker.size(); i++) {
                            if (listaMarker.get(i).isVisible()) {
                                Marker marker = listaMarker.get(i);
                                marker.showInfoWindow();
                                LatLng position = marker.getPosition();
                                // The first move passes height_device / 9 as zoom, 88 for 800, and
                                // the animation that follows settles at zoom 16 over 1000 ms.
                                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, height_device / 9));
                                map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);

                            } else {
                                listaMarker.get(i).setVisible(true);
                            }
                        }
                    }

                    buscador_mapa.setVisibility(View.INVISIBLE);

                    int alto_mapa_final = (int) (height_device * 0.47);

                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, alto_mapa_final);
                    panel_mapa.setLayoutParams(parms);
                    if (map!=null)
                        map.getUiSettings().setZoomControlsEnabled(false);


                    Animation slideDown = AnimationUtils.loadAnimation(context, R.anim.push_up_in_short);
                    slideDown.setDuration(500);
                    panel_abajo.setAnimation(slideDown);

                    text_expand.setText(str_fromserver_expand.toUpperCase() + " ");

                    panel_extendido = false;
                    // Emptying the origin means the next route request starts from the device
                    // location unless the user types again.
                    EditText_Origen.setText("");

                }
            }
        });

        // Gives the scroll container full width with a 10 pixel margin on every side.
        RadioGroup.LayoutParams parms = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        parms.setMargins(10, 10, 10, 10);
        lin_expande_scroll.setLayoutParams(parms);

    }
    /**
     * Searches jsonarr_data in order and returns the first index whose exc_id equals id. If none
     * matches or an entry cannot be parsed, it returns 0.
     */
    public int obtiene_posicion_array(int id) {

        try {


            JSONObject jsonobtenido = null;

            for (int i = 0; i <  jsonarr_data.length(); i++) {
                jsonobtenido = new JSONObject( jsonarr_data.get(i).toString());
                int id_obtenido = jsonobtenido.getInt("exc_id");

                if (id == id_obtenido)
                    return i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;

    }

    /**
     * Splits the comma-separated ids and reads each excursion's position, name, id, type and
     * images from the local database. For each id it builds one JSON object and appends it to
     * jsonarr_info_routes_rellenado in input order. Any exception for an id is logged and that id
     * is skipped, so "12,x,7" yields two entries, for 12 and 7.
     */
    public void ObtieneDatosPuntos (String ids) {
        Log_SR1.MostrarLog(1, "Oteniendo puntos(string): " + ids);
        String nombre = "";
        Double latitud = 0.0, longitud = 0.0;
        String ids_images = "";
        String excId = "";
        String type = "";

        String[] parts = ids.split(",");

        // The database stays open for the whole loop and is closed once after it, not per id.
        db_itinearios.open();

        jsonarr_info_routes_rellenado = new JSONArray();

        for (int i = 0; i <  parts.length; i++) {
            JSONObject json_aux = new JSONObject();
            try {
                Cursor excursionCursor = db_itinearios.fetchExcursion(Integer.valueOf(parts[i].toString()));
                latitud = excursionCursor.getDouble(excursionCursor.getColumnIndex("latitud"));
                longitud = excursionCursor.getDouble(excursionCursor.getColumnIndex("longitud"));
                nombre = excursionCursor.getString(excursionCursor.getColumnIndex("nombre"));
                excId = excursionCursor.getString(excursionCursor.getColumnIndex("excId"));
                type = excursionCursor.getString(excursionCursor.getColumnIndex("type"));
                ids_images = excursionCursor.getString(excursionCursor.getColumnIndex("ids_images"));
                excursionCursor.close();

                int id_logo_temp = 0;

                // The logo id is the "id" field of the first element of the ids_images JSON array.
                // It stays 0 when the array is empty and is reset to 0 when the JSON cannot be
                // parsed.
                try {
                    JSONArray json_im = new JSONArray(ids_images);
                    if (json_im.length()!=0) {
                        JSONObject json_im_fir = new JSONObject(json_im.getString(0));
                        id_logo_temp = Integer.parseInt(json_im_fir.getString("id"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    id_logo_temp = 0;
                }

                // time, id_parada and id_build are written as empty strings. Consumers read only
                // name, lat, lon, id, tipo and id_logo.
                json_aux.put("time", "");
                json_aux.put("id_parada", "");
                json_aux.put("lat", latitud);
                json_aux.put("lon", longitud);
                json_aux.put("id_logo", id_logo_temp);
                json_aux.put("name", nombre);
                json_aux.put("id", excId);
                json_aux.put("tipo", type);
                json_aux.put("id_build", "");
                jsonarr_info_routes_rellenado.put(json_aux);

            } catch (Exception e) {
                Log_SR1.MostrarLog(1, "Oteniendo puntos: " + e.toString());
            }
        }
        db_itinearios.close();

    }
    public void fillData() {
        // Row height is the device height times Login.factor3_fila_tablet times 0.8, and each row
        // gets a 10 pixel bottom margin.
        int height_temp = (int) (height_device * Login.factor3_fila_tablet * 0.8);
        RadioGroup.LayoutParams lparams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, height_temp);
        lparams.setMargins(0,0,0,10);

        // Rows from a previous load are removed first, so calling fillData again does not
        // duplicate them.
        borrar_anterior_inside();
        LayoutInflater inflater = LayoutInflater.from(context);

        if (jsonarr_info_routes_rellenado != null) {
            if (jsonarr_info_routes_rellenado.length() > 0) {
                for (int i2 = 0; i2 < jsonarr_info_routes_rellenado.length(); i2++) {
                    String name = "";
                    String img = "";
                    int id_logo_info;
                    try {
                        JSONObject json_aux = new JSONObject(jsonarr_info_routes_rellenado.get(i2).toString());
                        name = json_aux.getString("name");
                        img  = json_aux.getString("time");
                        // id_logo was stored as an int. getString returns its text form, which
                        // Integer.valueOf turns back into a number.
                        id_logo_info  = Integer.valueOf(json_aux.getString("id_logo"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        id_logo_info = 0;
                    }

                    // Inflated without attaching, so the row can take its position tag and
                    // listeners before addView places it with lparams.
                    seg_interno = (LinearLayout) inflater.inflate(R.layout.rowfrag_imag_1text_concierge_main,  radiogroup_scroll_itinerarios, false);
                    seg_interno.setLayoutParams(lparams);

                    ImageView icon = (ImageView) seg_interno.findViewById(R.id.icon_tipo1);

                    final TextView name_text = (TextView) seg_interno.findViewById(R.id.text_tipo1);

                    Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",name_text,0, context);

                    name_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));

                    name_text.setMaxLines(1);
                    Funciones_aux.adapta_tam_texto_tablet(name_text, context, height_device);

                    // Rows are numbered from 1, matching the numbers drawn on the markers in
                    // mapInfo, so row "3.- name" pairs with marker 3.
                    name_text.setText((i2+1) +  ".- " +  name);




                    name_text.setFocusable(false);

                    Log.i("id_logo room", id_logo_info + " ");

                    // The configured cell color is applied only when one was supplied. Otherwise
                    // the layout's own background stays.
                    if (int_fromservercolor_cell_background != 99999999)
                        seg_interno.setBackgroundColor(int_fromservercolor_cell_background);

                    // The tag holds the row's position and is used on click as the index into
                    // listaMarker.
                    seg_interno.setTag(i2);

                    seg_interno.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Nothing happens until the map is ready. Then every info window is
                            // hidden, only the tapped stop's window is shown, and the camera moves
                            // there and settles at zoom 16.
                            if (map!=null) {
                                int i = Integer.parseInt(v.getTag().toString());

                                Marker marker = listaMarker.get(i);
                                if (marker != null) {

                                    for (int j = 0; j < listaMarker.size(); j++ ) {
                                        listaMarker.get(j).hideInfoWindow();
                                    }
                                    marker.showInfoWindow();
                                    LatLng position = marker.getPosition();
                                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, height_device / 9));
                                    map.animateCamera(CameraUpdateFactory.zoomTo(16), 1000, null);
                                }
                            }
                        }
                    });


                    // Selected colors and the subtitle font apply while pressed, and the normal
                    // ones return on release or cancel. Returning false lets the click listener
                    // above still run.
                    seg_interno.setOnTouchListener(new View.OnTouchListener() {

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if(event.getAction() == MotionEvent.ACTION_DOWN) {

                                if (int_fromservercolor_cell_background_sel != 99999999) {
                                    //pinta colores basicos
                                    v.setBackgroundColor(int_fromservercolor_cell_background_sel);
                                    Funciones_aux.pinta_atributos_font_templates("CELL_SUBTITLE",name_text,0, context);
                                    name_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));

                                } else
                                    v.setBackgroundColor(Color.LTGRAY);

                            }
                            else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                                // clear the overlay
                                if (int_fromservercolor_cell_background != 99999999) {
                                    //pinta colores basicos

                                    v.setBackgroundColor(int_fromservercolor_cell_background);
                                    Funciones_aux.pinta_atributos_font_templates("CELL_TITLE",name_text,0, context);
                                    name_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 18));

                                } else
                                    v.setBackgroundColor(Color.TRANSPARENT);
                            }
                            return false;
                        }
                    });



                    // On large screens this replaces the row's layout params with a taller height
                    // before the row is added.
                    adapta_fila_tablet(seg_interno);

                    radiogroup_scroll_itinerarios.addView(seg_interno, lparams);


                }
            }
        }
    }
    /**
     * Empties the rows in three passes. It clears each row's own children, removes rows from the
     * last down to index 1, then removes whatever remains. Each child must be a ViewGroup for the
     * first pass.
     */
    public void borrar_anterior_inside() {
        if (radiogroup_scroll_itinerarios!=null) {

            for (int i = 0; i < radiogroup_scroll_itinerarios.getChildCount(); i++) {
                Log.i("j", i + " ");
                ((ViewGroup) radiogroup_scroll_itinerarios.getChildAt(i)).removeAllViews();
            }

            for (int j = radiogroup_scroll_itinerarios.getChildCount() - 1; j > 0; j--) {
                Log.i("j2", j + " ");

                radiogroup_scroll_itinerarios.removeViewAt(j);

            }

           radiogroup_scroll_itinerarios.removeAllViews();

        }
    }
    public void adapta_fila_tablet(LinearLayout seg_interno) {
        // Screen size bucket 3 is Configuration.SCREENLAYOUT_SIZE_LARGE. For those screens the row
        // height becomes height_device times Login.factor_fila_tablet.
        final Configuration conf = getResources().getConfiguration();

        // Obtenemos el tamaño de pantalla físico
        int tamanio_pantalla = conf.screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;

        int height_dev;
        if (tamanio_pantalla == 3) {
            height_dev = (int) (height_device * Login.factor_fila_tablet);
            RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, height_dev);
            seg_interno.setLayoutParams(lparams);
        }
    }


    /**
     * Works only when Google Play services reports SUCCESS. With no map yet, it initializes the
     * maps library and asks the map fragment for the map, and onMapReady later calls mapInfo. The
     * direct mapInfo call then returns at once unless a map is already set.
     */
    public void pintaPuntosMapa() {

        if (GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context.getApplicationContext()) == ConnectionResult.SUCCESS) {
            if (map == null) {

                try {
                    MapsInitializer.initialize(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // fragment is the SupportMapFragment found or created in onActivityCreated.
                fragment.getMapAsync(this);
            }
            mapInfo();
        }

    }

    /**
     * Produces a marker icon. It copies the bitmap of draw_background into a mutable bitmap and
     * writes white text at 10 dp near the center. For example, a 60 by 60 image with 12 by 14 text
     * bounds gives x 24 and y 37, and at density 2 the text is drawn at 22, 39. draw_background
     * must hold a BitmapDrawable when this runs.
     */
    public Bitmap drawTextToBitmap(Context gContext,
                                   String gText) {
        float scale = gContext.getResources().getDisplayMetrics().density;

        Bitmap bitmap = ((BitmapDrawable) draw_background)
                .getBitmap();

        Bitmap.Config bitmapConfig = bitmap.getConfig();

        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // resource bitmaps are imutable,

        // so we need to convert it to mutable one
        bitmap = bitmap.copy(bitmapConfig, true);

        // The canvas writes straight into the mutable copy, so the original drawable's bitmap is
        // left unchanged and can be reused for the next number.
        Canvas canvas = new Canvas(bitmap);
        // new antialised Paint
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // text color - white
        paint.setColor(Color.rgb(255, 255, 255));
        // text size in pixels
        paint.setTextSize((int) (10 * scale));
        Log.i("escala", scale + " ");
        Rect bounds = new Rect();
        paint.getTextBounds(gText, 0, gText.length(), bounds);

        // draw text to the Canvas center
        int x = (bitmap.getWidth() - bounds.width()) / 2;
        // Bounds height is added rather than subtracted because drawText takes the text baseline
        // as y, which places the text vertically centered.
        int y = (bitmap.getHeight() + bounds.height()) / 2;

        canvas.drawText(gText, (int) (x - 1 * scale), (int) (y + 1 * scale), paint);
        return bitmap;
    }

    /**
     * Lays an offline map image over the Google map when Funciones_aux.comprueba_paquete_moviepark
     * reports true and the user preferences hold a nonzero int_mapa_offline image id. The overlay
     * corners come from lat2, lon2, lat3 and lon3 in the coordenadas_mapa_offline JSON. A missing
     * or malformed coordinates preference ends in an exception caught by the outer handler, so no
     * overlay is added.
     */
    public void pintaBackgroundOverlay() {
        Boolean paquete_google_installed = false;

        paquete_google_installed = Funciones_aux.comprueba_paquete_moviepark(context);
        if(paquete_google_installed) {
            try {
                // An image id of 0 means no offline map is configured, and nothing is drawn.
                int id_mapa_concierge = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getInt("int_mapa_offline", 0);

                if (id_mapa_concierge!=0) {
                    BitmapDescriptor bitmapOverlay = getBitmapOverlay(id_mapa_concierge);
                    JSONObject jsonobj=null;
                    try {
                        jsonobj = new JSONObject(context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("coordenadas_mapa_offline",""));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Double lat2 = 0.0, lon2 = 0.0, lat3 = 0.0, lon3 = 0.0;

                    try {
                        lat2 = jsonobj.getDouble("lat2");
                        lon2 = jsonobj.getDouble("lon2");
                        lat3 = jsonobj.getDouble("lat3");
                        lon3 = jsonobj.getDouble("lon3");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    LatLng newearkBl = new LatLng(lat2, lon2);
                    LatLng newearkTr = new LatLng(lat3, lon3);
                    LatLngBounds newarkMap = new LatLngBounds(newearkTr,newearkBl);
                    map.addGroundOverlay( new GroundOverlayOptions()
                            .image(bitmapOverlay)
                            .positionFromBounds(newarkMap)
                            .anchor(0f, 1f)

                            .transparency(0.0f));
                    Log.i("2","2");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Looks up the stored image by id at the Login map width and height. It decodes the blob at
     * full size into a map bitmap descriptor. The cursor and the database are closed on both the
     * found and not found paths. It returns null when no row or blob exists, or when decoding runs
     * out of memory.
     */
    public BitmapDescriptor getBitmapOverlay(int id_image)
    {
        try {
            Cursor imageCursor = null;
            imagesOneAppDb = new ImagesOneAppDbAdapter(context);
            imagesOneAppDb.open();

            imageCursor = imagesOneAppDb.fetchImageByIdWidthHeight(id_image, Login.IM_TIPO19_FOTO_MAPA_WIDTH,Login.IM_TIPO19_FOTO_MAPA_HEIGHT);

            if (imageCursor.getCount()!=0)
            {

                BitmapFactory.Options options_1 = new BitmapFactory.Options();
                options_1.inSampleSize = 1;
                options_1.inPurgeable = true;
                options_1.inInputShareable = true;
                byte[] image;
                image = imageCursor.getBlob(imageCursor.getColumnIndex("imagen_blob"));

                if (image != null)
                {
                    imageCursor.close();
                    imagesOneAppDb.close();
                    return BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeByteArray(image, 0, image.length, options_1));
                }

            }
            imageCursor.close();
            imagesOneAppDb.close();
        }catch(OutOfMemoryError e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return null;
    }



    public static void backFunctions() {
    }

    public static void btn_back_pinta() {
        // Passes 120 to ManagerInterno.setCurrentView.
        ManagerInterno.setCurrentView(120);
    }

    /**
     * Needs either a device location or a typed origin, and shows the no-route popup when both are
     * missing. Otherwise it shows a non-cancelable spinner, builds the Directions URL (which also
     * sets URL_PASOS_RUTA) and starts the download. ParserTask closes the spinner at the end of
     * the chain.
     */
    public void Crear_Ruta(LatLng origen, String string_poi, LatLng destino) {
        if (origen == null && (string_poi == null || string_poi.length() == 0)) {
            muestraPopupNoRuta(context);
            return;
        }
        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(false);
        mDialog.show();

        String url = getDirectionsUrl(origen, string_poi, destino);

        DownloadTask downloadTask = new DownloadTask();
        // Start downloading json data from Google Directions API
        downloadTask.execute(url);
    }

    private LatLng ubicacionActual() {
        // Uses the map's my-location layer. It returns null when there is no fix, and Crear_Ruta
        // then falls back to the typed origin.
        Location loc = map.getMyLocation();
        return loc == null ? null : new LatLng(loc.getLatitude(), loc.getLongitude());
    }

    /**
     * Downloads the route from the Google Directions API
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {

        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {

            // For storing data from web service
            String data = "";

            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
                Log.d("Background Task", e.toString());
            }
            // On any failure the result is an empty string. ParserTask cannot parse that, so the
            // user sees the no connection toast.
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Parsing runs in a second task so the JSON work also stays off the UI thread.
            ParserTask parserTask = new ParserTask();

            parserTask.execute(result);


        }
    }
    /**
     * A typed origin is preferred over coordinates. With origen 40.1,-3.2 and destino 40.2,-3.3
     * the parameters are
     * "origin=40.1,-3.2&destination=40.2,-3.3&sensor=false&mode=driving&language=es". The same
     * origin and destination also build the web maps page stored in URL_PASOS_RUTA.
     */
    private String getDirectionsUrl(LatLng origen, String ubi, LatLng destino) {

        // Origin of route
        String str_origin;

        if (ubi != null && ubi.length() != 0) {
            str_origin = "origin=" + ubi;
        } else {
            str_origin = "origin=" + origen.latitude + "," + origen.longitude;
            // ubi is replaced with the coordinates so the web maps page always has a start
            // address, even when no text was typed.
            ubi = origen.latitude + "," + origen.longitude;
        }

        // Destination of route
        String str_dest = "destination=" + destino.latitude + ","
                + destino.longitude;
        String dir_subido = destino.latitude + ","
                + destino.longitude;

        // Sensor enabled
        String sensor = "sensor=false&mode=driving&language=es";

        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor;

        // Output format
        String output = "json";

        // Building the url to the web service
        String url = "https://maps.googleapis.com/maps/api/directions/"
                + output + "?" + parameters;

        URL_PASOS_RUTA = "https://maps.google.com/maps?saddr="+ubi+"&daddr="+dir_subido;

        // Spaces in a typed origin are escaped as %20 so the web page URL can be loaded as is.
        URL_PASOS_RUTA = URL_PASOS_RUTA.replace(" ", "%20");

        Log_SR1.MostrarLog(1, "La url es: " + url);
        return url;
    }
    /** A method to download json data from url */
    private String downloadUrl(String strUrl) throws IOException {
        // Reads the whole response into one string, line by line. Any failure while connecting or
        // reading is swallowed and an empty string is returned. The stream and connection are
        // still closed in finally, and only that close can throw.
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);

            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();

            // Connecting to url
            urlConnection.connect();

            // Reading data from url
            iStream = urlConnection.getInputStream();

            BufferedReader br = new BufferedReader(new InputStreamReader(
                    iStream));

            // Lines are joined without newlines, which is harmless for JSON.
            StringBuffer sb = new StringBuffer();

            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            data = sb.toString();

            br.close();

        } catch (Exception e) {
        } finally {
            if (iStream != null)
                iStream.close();
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return data;
    }
    private class ParserTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {

        // Invoked by execute() method of this object
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {

            // Stays null when the text is not valid JSON or the parser throws. onPostExecute uses
            // null to show the no connection toast.
            List<List<HashMap<String, String>>> routes = null;

            try {
                JSONObject jObject = new JSONObject(jsonData[0]);
                routes = new DirectionsJSONParser().parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        // Executed after the complete execution of doInBackground() method
        @Override
        protected void onPostExecute(
                List<List<HashMap<String, String>>> result) {

            // Three outcomes. A null result shows the no connection toast. An empty list shows the
            // no-route popup and clears URL_PASOS_RUTA. Otherwise the last route is drawn, the
            // camera is fitted to it and the other markers are hidden.
            if (result != null) {
                if (result.size()>0) {
                    ArrayList<LatLng> points = null;
                    PolylineOptions lineOptions = null;

                    // -1 marks an endpoint that was never set. The camera fit below runs only when
                    // all four were filled from a path.
                    double val1 = -1, val2 = -1, val3 = -1, val4 = -1;

                    // lineOptions and the endpoint values are replaced on each pass, so only the
                    // last route in the result is drawn and used for the camera.
                    for (int i = 0; i < result.size(); i++) {
                        points = new ArrayList<LatLng>();
                        lineOptions = new PolylineOptions();
                        lineOptions.color(Color.BLUE);
                        List<HashMap<String, String>> path = result.get(i);

                        for (int j = 0; j < path.size(); j++) {
                            HashMap<String, String> point = path.get(j);

                            double lat = Double.parseDouble(point.get("lat"));
                            double lng = Double.parseDouble(point.get("lng"));

                            if (j == 0) {
                                val1 = lat;
                                val2 = lng;
                            }

                            if (j == (path.size()-1)) {
                                val3 = lat;
                                val4 = lng;
                            }

                            LatLng position = new LatLng(lat, lng);

                            points.add(position);
                        }

                        lineOptions.addAll(points);
                        // Line width scales with the screen, 9 pixels for width_device 480.
                        lineOptions.width(width_device / 50);

                    }

                    if (polyline!=null)
                        polyline.remove();

                    // Drawing polyline in the Google Map
                    try {
                        // The new line replaces the one removed above. If adding it throws,
                        // polyline keeps the already removed previous line.
                        polyline = map.addPolyline(lineOptions);
                    } catch (Exception e) {

                    }

                    // fit the camera to the first and last point of the route
                    if (val1 != -1 && val2 != -1 && val3 != -1 && val4 != -1) {
                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                        builder.include(new LatLng(val1, val2));
                        builder.include(new LatLng(val3, val4));

                        LatLngBounds bounds = builder.build();

                        // The padding is height_device / 7, 114 pixels for 800, so both ends of
                        // the route stay clear of the screen edges.
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, height_device / 7));
                    }

                    // Only the marker whose info window is open, the chosen destination, stays
                    // visible. The reduce branch in pintaBotones shows the others again.
                    for (int i = 0; i < listaMarker.size(); i++)
                    {
                        if (!listaMarker.get(i).isInfoWindowShown())
                            listaMarker.get(i).setVisible(false);
                    }
                }
                else {
                    Log_SR1.MostrarLog(1, "no se ha encontrado ninguna ruta");
                    muestraPopupNoRuta(context);
                    URL_PASOS_RUTA = "";
                }

            } else {
                Toast.makeText(context, str_fromserver_noconnection, Toast.LENGTH_SHORT).show();
            }

            // Closes the spinner opened by Crear_Ruta in every outcome.
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }
    /** METODOS UTILES ***/
    public LatLngBounds getBounds(double aLatitude, double aLongitude, double bLatitude, double bLongitude) {
        // Builds a square-ish box centered on point a. The a to b distance times 1.5 is kept as a
        // running maximum in distanciaMaximaGuardada, so later calls never shrink the box. For
        // 1000 m the half diagonal becomes 1500 m, or 1500 / 6371000 = 0.000235 radians.
        float[] results = new float[1];
        Location.distanceBetween(aLatitude, aLongitude, bLatitude, bLongitude, results);
        double distanceFromCenterToCorner = results[0] * 1.5;

        if (distanceFromCenterToCorner > distanciaMaximaGuardada)
            distanciaMaximaGuardada = distanceFromCenterToCorner;

        distanciaMaxima = distanciaMaximaGuardada;
        final double EARTH_RADIUS = 6371000;
        distanciaMaxima = distanciaMaxima / EARTH_RADIUS;

        double A1_rad = Math.toRadians(aLatitude);
        double lan1_rad = Math.toRadians(aLongitude);
        double grad = 45; // NE
        // Great-circle destination formula: the corner latitude is asin(sin φ1 cos δ + cos φ1 sin
        // δ cos θ), and the longitude adds atan2(sin θ sin δ cos φ1, cos δ − sin φ1 sin φ2). At
        // bearing 45 degrees and 1500 m, the corner lies about 1061 m north and 1061 m east of a.
        double B1_rad =  Math.asin(Math.sin(A1_rad)*Math.cos(distanciaMaxima) +  Math.cos(A1_rad)*Math.sin(distanciaMaxima)*Math.cos(Math.toRadians(grad)));
        double lam = lan1_rad + Math.atan2(Math.sin(Math.toRadians(grad))*Math.sin(distanciaMaxima)*Math.cos(A1_rad), Math.cos(distanciaMaxima)-Math.sin(A1_rad)*Math.sin(B1_rad));
        double B1 =       Math.toDegrees(B1_rad);
        double lam_deg =  Math.toDegrees(lam);
        LatLng northeast = new LatLng(B1, lam_deg);


        // Bearing 225 gives the opposite corner at the same distance, so the bounds are symmetric
        // around a.
        grad = 225; // SW
        B1_rad =  Math.asin(Math.sin(A1_rad)*Math.cos(distanciaMaxima) +  Math.cos(A1_rad)*Math.sin(distanciaMaxima)*Math.cos(Math.toRadians(grad)));
        lam = lan1_rad + Math.atan2(Math.sin(Math.toRadians(grad))*Math.sin(distanciaMaxima)*Math.cos(A1_rad), Math.cos(distanciaMaxima)-Math.sin(A1_rad)*Math.sin(B1_rad));
        B1 =       Math.toDegrees(B1_rad);
        lam_deg =  Math.toDegrees(lam);
        LatLng southwest = new LatLng(B1, lam_deg);


        LatLngBounds bounds = new LatLngBounds(southwest, northeast);

        return bounds;
    }
    /**
     * The context argument is not used. The dialog task reads the static context and the static
     * unable-to-calculate text.
     */
    public static void muestraPopupNoRuta(Context context) {
        new LongTimeConsumingOperationOK(str_fromserver_unable_to_calculate_route).execute();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (GooglePlayServicesUtil
                .isGooglePlayServicesAvailable(context.getApplicationContext()) == ConnectionResult.SUCCESS) {
            FragmentManager m = getChildFragmentManager();
            fragment = (SupportMapFragment) m
                   .findFragmentById(R.id.map);
            if (fragment == null) {
                fragment = SupportMapFragment.newInstance();
                m.beginTransaction().replace(R.id.map, fragment)
                        .commit();
            }
        }
    }
    @Override
    public void onMapReady(GoogleMap map) {
        Logger.debugSR1_Basic("MAP", "ONMAPREADY");
        FragmentConciergeMain.map = map;
        mapInfo();

    }
    public void mapInfo() {
        // the map may not be ready yet; onMapReady calls this again
        if (map == null)
            return;

        // Info windows show the stop name. It is read from the snippet JSON that the marker loop
        // below stores on each marker. A snippet that fails to parse shows an empty name.
        map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View vista_globo = null;
                int id_logo = 0;
                String name = "";
                try {
                    JSONObject json2 = new JSONObject(marker.getSnippet().toString());
                    id_logo = json2.getInt("id_logo");
                    name = json2.getString("name");
                } catch (JSONException e) {
                    e.printStackTrace();
                    name = "";
                }

                if (id_logo == 0)
                    vista_globo = inflater.inflate(R.layout.balloon_map_overlay_srunno_concierge, null);
                else
                    vista_globo = inflater.inflate(R.layout.balloon_map_overlay_srunno_concierge, null);

                final TextView name_text = (TextView) vista_globo.findViewById(R.id.balloon_item_title);

                Funciones_aux.pinta_atributos_font_templates("DEFAULT_FONT",name_text,0, context);
                name_text.setTextSize(Funciones_aux.obtener_tam_letra_relativo(context, 23));
                name_text.setText(name);

                marker.getTitle();
                marker.getSnippet();
                marker.getId();

                return vista_globo;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        });



        map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) { //info windows pulsada

                // Item 0 opens the detail view and item 1 builds a route, matching the case
                // numbers in the switch below.
                items_dialog = new CharSequence[2];
                items_dialog[0]= str_fromserver_select_item_detail;
                items_dialog[1]= str_fromserver_select_item_ruta;

                AlertDialog.Builder builder = new AlertDialog.Builder(context);


                builder.setTitle(str_fromserver_select_option_titulo_concierge);
                // If the snippet cannot be parsed, id, tipo and the coordinates stay 0, and the
                // route goes to 0,0.
                int id = 0, tipo = 0;
                Double lat = 0.0,lon = 0.0;

                try {
                    JSONObject json2 = new JSONObject(marker.getSnippet().toString());
                    id = json2.getInt("id");
                    tipo = json2.getInt("tipo");
                    lat = json2.getDouble("lat");
                    lon = json2.getDouble("lon");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final int tipofin = tipo;
                final int idfin = id;
                final Double latfin = lat;
                final Double lonfin = lon;


                builder.setItems(items_dialog, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The ‘which’ argument contains the index position
                        // of the selected item

                        switch (which) {
                            case 0: // mas info

                                // Detail request with position -1, the stop's type and id, and the
                                // section title. It is shown through ManagerInterno with view 15.
                                Bundle bundle = new Bundle();
                                bundle.putInt("posicion", -1);
                                bundle.putInt("tipo_id",  tipofin);
                                bundle.putInt("id", idfin );
                                bundle.putString("nombre", "222");
                                bundle.putInt("viene_de_concierge", 1);
                                bundle.putString("nombre_seccion", nameTituloGlobal.toUpperCase());
                                ManagerInterno.show(15,getFragmentManager(),8,1, String.valueOf(15),bundle);

                                break;

                            case 1: // como llegar
                                // Shows the origin search bar and expands the map if needed. It
                                // then routes from the device location at once, and rewires the
                                // confirm button so a typed origin can reroute to the same stop.
                                buscador_mapa.setVisibility(View.VISIBLE);

                                if (panel_extendido == false) {

                                    LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                                    panel_mapa.setLayoutParams(parms);
                                    text_expand.setText(str_fromserver_reduce.toUpperCase() + " ");
                                    if (map!=null)
                                        map.getUiSettings().setZoomControlsEnabled(false);

                                    panel_extendido = true;
                                }

                                Crear_Ruta(ubicacionActual(),null, new LatLng(latfin, lonfin));

                                // The listener is replaced on each route choice, so the confirm
                                // button always targets the most recently chosen stop.
                                Boton_Aceptar_Ruta.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (EditText_Origen.getText().toString().length() > 0) {

                                            Crear_Ruta(ubicacionActual(),EditText_Origen.getText().toString(), new LatLng(latfin, lonfin));
                                        } else {
                                            Crear_Ruta(ubicacionActual(),null, new LatLng(latfin, lonfin));
                                        }

                                        // Hides the keyboard after the confirm tap so the route on
                                        // the map is not covered.
                                        InputMethodManager inputMethodManager = (InputMethodManager) context
                                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                                    }
                                });
                                break;


                        }
                    }
                });
                builder.create().show();

            }
        });
        // The overlay is added before the markers so they are drawn above it.
        if (!ya_pinto_background) {
            pintaBackgroundOverlay();
            Log.i("acaba", "background");
            ya_pinto_background = true;
        }
        if (map != null) {
            // pinta_drawable_online_backgroundRoute supplies the marker background that
            // drawTextToBitmap copies for every numbered icon.
            draw_background =  pinta_drawable_online_backgroundRoute(draw_background);

            if (jsonarr_info_routes_rellenado != null) {
                // Resets the running maximum so getBounds measures only this set of stops.
                distanciaMaxima = 0.0;
                distanciaMaximaGuardada = 0.0;

                // Opciones generales
                if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                        ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                }

                map.getUiSettings().setZoomControlsEnabled(false);
                map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                map.getUiSettings().setCompassEnabled(false);
                map.getUiSettings().setRotateGesturesEnabled(false);
                map.getUiSettings().setTiltGesturesEnabled(false);

                String nombre = "";
                int id = 0, tipo = 0, id_logo = 0;
                Double lat = 0.0, lon = 0.0;


                // A fresh list on each call keeps marker indexes in step with the current stop
                // array and the row tags.
                listaMarker = new ArrayList<Marker>();
                for (int i = 0; i < jsonarr_info_routes_rellenado.length(); i++) {

                    try {
                        String obj = jsonarr_info_routes_rellenado.get(i).toString();
                        JSONObject json = new JSONObject(obj);
                        nombre = json.getString("name");
                        lat = json.getDouble("lat");
                        lon = json.getDouble("lon");

                        //Marcadores
                        Bitmap bmp = drawTextToBitmap(context, String.valueOf(i + 1));
                        LatLng position = new LatLng(lat, lon);
                        id = json.getInt("id");
                        tipo = json.getInt("tipo");
                        id_logo = json.getInt("id_logo");
                        // The snippet carries id, tipo, id_logo, name, lat and lon as JSON. The
                        // info window adapter and the info window click listener parse it back.
                        JSONObject jsonobj = new JSONObject();
                        jsonobj.put("id", id);
                        jsonobj.put("tipo", tipo);
                        jsonobj.put("id_logo", id_logo);
                        jsonobj.put("name", nombre);
                        jsonobj.put("lat", lat);
                        jsonobj.put("lon", lon);

                        Marker marker = null;
                        marker = map.addMarker(new MarkerOptions()
                                .position(position)
                                .title(nombre)
                                .snippet(jsonobj.toString())
                                .icon(BitmapDescriptorFactory.fromBitmap(bmp)));

                        listaMarker.add(marker);
                        // Each marker starts a camera animation to bounds centered on HOTEL.
                        // Because getBounds keeps the largest distance, the last animation covers
                        // the farthest stop seen so far, with height_device / 9 padding.
                        map.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(HOTEL.latitude, HOTEL.longitude, lat, lon), height_device / 9), 1000, null);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The background drawable is dropped once every icon has been drawn, and the next
                // mapInfo call takes a fresh one.
                draw_background = null;
                System.gc();


            }

        }
    }
    /**
     * Running camera distance used by getBounds. mapInfo resets both values before placing
     * markers.
     */
    double distanciaMaxima = 0, distanciaMaximaGuardada = 0;
    public Drawable pinta_drawable_online_backgroundRoute(Drawable drawable)
    {
        // Returns null whatever drawable is passed.
        return null;
    }

}
