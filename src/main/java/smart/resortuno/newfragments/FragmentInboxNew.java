/*
 * Builds an inbox screen inside a Fragment and fills it with one row per active alert.
 * onCreateView reads the establishment's template id, builds one of two layouts (4 or 7), sets up
 * pull-to-refresh, and starts an AsyncTask that loads and filters the stored alerts. When loading
 * finishes, Actualizar_Radio_Group puts a row for each active alert into a RadioGroup inside a
 * ScrollView, or shows an empty-state panel. All views, lists and flags live in static fields, so
 * the static builders, the task and the network callback all act on the most recently created
 * screen. Pulling down starts a user sync call, and onResponse applies the reply to the side menu
 * and clears the in-flight flag. A tap marks an alert seen and opens its detail; in layout 7 a
 * long press asks to delete it and remembers which one for deletingAlert.
 */
package smart.resortuno.newfragments;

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
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FragmentInboxNew extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    /**
     * Root of the last screen built by onCreateView, cleared in onDestroy; because it is static,
     * every static helper and the background task act on whichever screen was created last.
     */
    static View view;
    /**
     * Taken from the container in onCreateView and used by the row builders, the refresh colours
     * and the background load; onDestroy does not clear it.
     */
    static Context context;

    static int id_modulo;
    static int id_item;
    /**
     * Holds the content column; Actualizar_Radio_Group adds the empty-inbox view here, alongside
     * the list column.
     */
    static RelativeLayout Relative_Fondo;
    /**
     * Outer container of both layouts; background images are painted into it, and template 7
     * clears its background once rows are drawn.
     */
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_FondoPanelMargin;
    static LinearLayout Layout_root;
    static int TipoCategoria = 1;
    static int TipoSinCategoria;
    /**
     * Read in onCreateView and used afterwards by CargarTemplate, the info loaders,
     * Actualizar_Radio_Group and the task's onPostExecute; only 4 and 7 have layouts and row
     * builders.
     */
    static int id_Template;
    static LinearLayout linearLayout_No_info;
    static ProgressDialog mDialog;
    static RadioGroup Radio_Group;
    /**
     * arr_alerts is the full stored list, which the SR1 click handler searches for a row's
     * notification id; arr_alerts_activas is the filtered list that sets how many rows are drawn
     * and their order.
     */
    static ArrayList<Alert> arr_alerts, arr_alerts_activas;
    static ArrayList<Voucher> arr_vouchers;
    static ArrayList<AllowedCurrencies> arr_currencies;
    static LinearLayout Layout_FondoPanel;

    /**
     * Keys of the alert picked by the last long press in a template 7 row, read by deletingAlert;
     * they keep their values until the next long press.
     */
    static String id_deleting = "";
    static String ts_deleting = "";

    /**
     * Shared by both layouts and set again each time a template is built; the task,
     * LlamadaUserInfo and onResponse switch its spinner on and off.
     */
    static CustomSwipeRefreshLayout swipeRefreshLayout;

    static ScrollView ScrollView_General;
    /**
     * Set to the fragment in onCreateView and handed by LlamadaUserInfo to the user sync call as
     * its listener.
     */
    public static NetworkInterface net;


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {

            id_Template = TemplateType.getTemplateEstablishment();
            // For an id other than 4 or 7, CargarTemplate builds nothing and returns the previous
            // static view.
            view = CargarTemplate(container, id_Template);
            // Assigned after the layout is built, so the template builders take their context from
            // the container directly.
            context = container.getContext();

            // ocultamos las flechas del navigationBar y el menu y ponemos el titulo del toolbar
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "INBOX"));

            // seteamos el tab del footer
            NavegacionMenuManager.setBackTabNuevoManager();

            // ponemos la variable static que indica en que fragment estamos
            ManagerInterno.setCurrentView(21);

            // controlamos el callback
            net = this;

        } catch (Exception ignored) {
        }

        // template de parques o, en cualquier otro caso, SR1
        try {
            // Template 7 only sets the refresh colours and listener, because its background was
            // already painted across the whole screen while its layout was built; any other id
            // takes the SR1 path, which also paints the main inbox background into Layout_Fondo.
            switch (id_Template) {
                case 7:
                    Cargar_Info_Template_Parques();
                    break;
                default:
                    Cargar_Info_Template_SR1();
                    break;
            }
        } catch (Exception ignored) {
        }
        Logger.debugSR1_Basic("key", "CargandoInfoSegundoPlano ON CREATE");

        try {
            // Alerts are read and filtered on a background thread; no rows appear until its
            // onPostExecute runs.
            new CargandoInfoSegundoPlano().execute();
        } catch (Exception ignored) {

        }

        AnalyticsUtils.setScreenAnalytics("Inbox", context, true);

        return view;
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String str, int id_Accion) {

    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ignored) {
        }

    }

    /**
     * Hands the inbox reload to UtilsRefresco with the home class; any exception is ignored.
     */
    public static void ActualizarContenido() {

        try {
            UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
        } catch (Exception ignored) {

        }

    }

    /**
     * Stores the built root in the static view and also returns it; ids other than 4 and 7 match
     * no case and return whatever view already held.
     */
    public static View CargarTemplate(ViewGroup container, int Template) {
        switch (Template) {
            case 4: {
                view = Cargar_Template_SR1(container);
                break;
            }
            case 7: {
                view = Cargar_Template_Parques(container);
                break;
            }
        }
        return view;
    }

    /**
     * Nests root, Layout_Fondo, Relative_Fondo, a content column, the swipe layout, an inner
     * column, the ScrollView and the RadioGroup, and keeps in static fields the pieces that later
     * code fills. Layout_Fondo's minimum height and the swipe layout's height are 90% of the
     * device height, e.g. 1800 px on a 2000 px tall screen, so the list scrolls inside that area.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context Contexto = container.getContext();

        /* definamos el layout principal */
        LinearLayout Layout_Root = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Root.setLayoutParams(params);
        // An empty click listener makes the root clickable, so it consumes taps that would
        // otherwise pass to views underneath.
        Layout_Root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        //Fondo
        Layout_Fondo = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_fondo);

        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(Contexto) * 0.9));

        Relative_Fondo = new RelativeLayout(Contexto);
        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        Relative_Fondo.setLayoutParams(params_relative);
        // A RelativeLayout lets the empty-state view added later sit in the same area as the
        // content column.
        Layout_Fondo.addView(Relative_Fondo);

        LinearLayout Layout_FondoContenido = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params_prueba = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_FondoContenido.setOrientation(LinearLayout.VERTICAL);
        Layout_FondoContenido.setLayoutParams(params_prueba);
        Relative_Fondo.addView(Layout_FondoContenido);

        swipeRefreshLayout = new CustomSwipeRefreshLayout(Contexto);
        LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(Contexto) * 0.9));
        swipeRefreshLayout.setLayoutParams(parametros);
        Layout_FondoContenido.addView(swipeRefreshLayout);

        //ponemos el contenido en la vista de refresh
        LinearLayout Layout_contenido = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_contenido.setOrientation(LinearLayout.VERTICAL);
        Layout_contenido.setLayoutParams(params4);
        // SwipeRefreshLayout takes one direct child as its target; this column is that child, and
        // the ScrollView inside it is handed to setView so the pull check reads the real scroll
        // position.
        swipeRefreshLayout.addView(Layout_contenido);

        //generamos el scroll
        ScrollView_General = new ScrollView(Contexto);
        FrameLayout.LayoutParams params_general = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setLayoutParams(params_general);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_contenido.addView(ScrollView_General);

        //set nuevo refresh
        swipeRefreshLayout.setView(ScrollView_General);

        //agregamos el contenido
        Radio_Group = new RadioGroup(Contexto);
        RelativeLayout.LayoutParams params_Radio_Group = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(params_Radio_Group);

        Utils.getTamanioMargenTemplate(Contexto);

        // A ScrollView accepts a single child, so every row goes into the RadioGroup rather than
        // into the ScrollView directly.
        ScrollView_General.addView(Radio_Group);

        Layout_Root.addView(Layout_Fondo);

        return Layout_Root;
    }

    /**
     * Starts a user sync with the last update time from the stored user sync data, sent as a
     * string, and passes net as the listener; when a call is already running it does nothing and
     * leaves the spinner as it is.
     */
    public static void LlamadaUserInfo() {

        try {

            // Only one user sync call may be in flight. The flag is set here and cleared in
            // onResponse for request code 4, on success, on a failed success check, on a non-zero
            // error code or on an exception, or here right away when there is no connection.
            if (!MenuManager.en_llamada_user_sync) {
                MenuManager.en_llamada_user_sync = true;
                // Replaces the login background list with an empty one before each call.
                UtilsLogin.arrlist_hilos_background = new ArrayList<String>();

                long lastupdate = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, MenuManager.getMe());

                Logger.debugEntire("lastupdate para llamar a userdata :" + lastupdate);

                if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {

                    //lo paramos para que el otro hilo no actualice todo el inbox a la vez
                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.add("HILO_USERSYNC");

                    UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), net, MenuManager.id_complex_actual, MenuManager.user_info, String.valueOf(lastupdate), true);
                } else {
                    MenuManager.en_llamada_user_sync = false;
                    // Without a connection the call never starts, so the spinner turned on by the
                    // pull gesture is switched off here.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("INBOX", "el error en LlamadaUserInfo es: " + e.toString());
        }
    }

    /**
     * Rebuilds the list from arr_alerts_activas: old rows are removed first so repeated calls do
     * not duplicate them, then either the empty state or one row per active alert is added in list
     * order. It touches views, so it is run from onPostExecute on the main thread.
     */
    public static void Actualizar_Radio_Group() {
        try {
            Radio_Group.removeAllViews();

            // A null list, as left by a failed load, is treated the same as an empty one.
            if (arr_alerts_activas == null || arr_alerts_activas.size() <= 0) {

                int width_mapa = Utils.getWidthPanelMap(context);
                int height_mapa = Utils.getHeightPanelMap(context);

                // The empty state paints the panel background into Layout_Fondo at the map panel
                // size, then adds the no-messages view at full device width and 90% of the device
                // height.
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "INBOX_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), width_mapa, height_mapa, 0, 0);
                Relative_Fondo.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.9), "ICON_NO_MESSAGES_INBOX_IMAGE", "TEXT_NO_MESSAGES_INBOX_FONT", "INBOX_NO_RESULTS"));

            } else {

                // Only templates 4 and 7 add rows; any other id leaves the group empty even when
                // alerts exist.
                for (int Index = 0; Index < arr_alerts_activas.size(); Index++) {
                    View item = null;

                    switch (id_Template) {
                        case 4:
                            item = Obtener_FilaSR1(context, Index, 0);
                            // A row builder returns null after an exception; addView then throws,
                            // the outer catch logs it, and rows after that index are not added.
                            Radio_Group.addView(item);
                            break;
                        case 7:
                            // Template 7 rows carry their own background, so the outer one is
                            // cleared; this repeats for each row with the same effect.
                            Layout_Fondo.setBackgroundResource(0);
                            item = Obtener_FilaParques(context, Index, 0);
                            Radio_Group.addView(item);
                            break;
                    }
                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full("INBOX", "el error en Actualizar_Radio_Group es: " + e.toString());
        }
    }

    /**
     * Paints the main inbox background at full device size into Layout_Fondo, applies four refresh
     * colours read from template keys, and makes a pull call LlamadaUserInfo. It needs the
     * swipeRefreshLayout built by the template; if that is null, the colour call fails into its
     * catch and the listener call throws to onCreateView, which ignores it.
     */
    public static void Cargar_Info_Template_SR1() {
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_INBOX_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        // refresh
        int color1 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR1_INBOX_COLOR");
        int color2 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR2_INBOX_COLOR");
        int color3 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR3_INBOX_COLOR");
        int color4 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR4_INBOX_COLOR");

        try {
            swipeRefreshLayout.setColorSchemeColors(color1, color2, color3, color4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // LlamadaUserInfo catches its own errors, so this catch only logs what escapes
                    // before the call.
                    LlamadaUserInfo();
                } catch (Exception e) {
                    Logger.debugSR1_Full("INBOX", "el error en onRefresh es: " + e.toString());
                }

            }
        });

    }

    /**
     * Builds one row for arr_alerts_activas at filaposition: a tappable strip holding the alert
     * picture, a title and description block, and a column with the date and the unread icon,
     * followed by a separator line. Any exception prints its trace and returns null.
     */
    public static View Obtener_FilaSR1(final Context context, int filaposition, int id_cat_origen) {
        try {
            int tamanio_fila = TemplateType.getTamanioFilasListados(context);

            // fila completa
            LinearLayout Layout_fila = new LinearLayout(context);
            LinearLayout.LayoutParams params_fila_linea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setLayoutParams(params_fila_linea);

            LinearLayout Layout_fila_margen = new LinearLayout(context);
            // The strip leaves room for the separator so the row adds up to tamanio_fila, e.g. a
            // 200 px row with a 4 px separator gives a 196 px strip.
            LinearLayout.LayoutParams params_fila_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (tamanio_fila - Utils.getTamanioSeparador(context)));
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setLayoutParams(params_fila_margen);
            Layout_fila.addView(Layout_fila_margen);

            // linea de separacion
            LinearLayout Layout_separacion = new LinearLayout(context);
            // The line spans the device width less the double margin on each side, e.g. 1080 -
            // 2*40 = 1000 px, and the same margins centre it.
            int ancho_separacion = Utils.getWidthDevice(context) - (Utils.getTamanioMargenDoubleTemplate(context) * 2);
            LinearLayout.LayoutParams params_fila_linea_separacion = new LinearLayout.LayoutParams(ancho_separacion, Utils.getTamanioSeparador(context));
            params_fila_linea_separacion.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);
            Layout_separacion.setLayoutParams(params_fila_linea_separacion);
            Layout_fila.addView(Layout_separacion);

            // aplicamos fondo
            String tamanio_imagen = Utils.getTamanioImageDownload(1, context);
            int alto_separacion = tamanio_fila - Utils.getTamanioSeparador(context);
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_separacion, 2,
                    "SEPARATION_LINE_INBOX_LIST_IMAGE", tamanio_imagen,
                    ancho_separacion, alto_separacion, 0, 0);

            // Shows the selected background while the finger is down and clears it on up or
            // cancel; returning false passes the event on to the click listener.
            Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2,
                                "BACKGROUND_MESSAGE_SELECTED_IMAGE", Utils.getTamanioImageDownload(1, context),
                                (Layout_fila_margen.getWidth()),
                                (Layout_fila_margen.getHeight()), 0, 0);

                    } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                            motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {

                        Layout_fila_margen.setBackgroundResource(0);
                    }
                    return false;
                }
            });

            // ts comes from getts_m3 and keys the read check, the tag and the shown date, so all
            // three refer to the same alert state.
            Alert alert = arr_alerts_activas.get(filaposition);
            String ts = String.valueOf(alert.getts_m3());
            Log.i("alerts", "fila inbox: " + alert.getId() + " " + ts + " " + alert.getts2() + " " + alert.getts_m3());

            // controlamos si la alerta esta sin leer
            boolean leida = FuncionesAlertas.checkAlertaNoLeida(context, String.valueOf(alert.getId()), ts);

            //añadimos su tag
            JSONObject tag = new JSONObject();
            try {
                tag.put("id", String.valueOf(alert.getId()));
                tag.put("name", String.valueOf(alert.getTitle()));
                tag.put("ts", String.valueOf(ts));
                Layout_fila_margen.setTag(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Searches the full list by id and uses the first match; if no alert
                        // matches, the tap does nothing.
                        JSONObject json_inbox = new JSONObject(v.getTag().toString());
                        String id_ = json_inbox.get("id").toString();
                        for (int i = 0; i < arr_alerts.size(); i++) {
                            if (String.valueOf(arr_alerts.get(i).getId()).equals(id_)) {
                                //borramos y insertamos alerta vista
                                String ts = json_inbox.get("ts").toString();
                                // The seen record is stored before the not-seen one is removed,
                                // then the inbox is reloaded, and only then is the detail opened.
                                FuncionesAlertas.insertaAlertaTipo(context, id_, ts, "alerts_vistas");
                                FuncionesAlertas.borraAlertaTipo(context, id_, ts, "alerts_no_vistas");

                                //refrescamos el inbox
                                UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

                                //accion click
                                Open_Detail_Inbox(id_, arr_alerts.get(i).getNotificationId());

                                break;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Returning false leaves the long press unconsumed; this layout offers no delete
            // prompt.
            Layout_fila_margen.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return false;
                }
            });

            // Width left for texts after both side margins and one row height for the picture,
            // e.g. 1080 - (2*40 + 200) = 800 px, split 80/20 below into 640 px for texts and 160
            // px for the date column.
            int Espacio_1 = Utils.getWidthDevice(context) - ((Utils.getTamanioMargenDoubleTemplate(context) * 2) + tamanio_fila);

            CacheImageView Image_FotoBooking = new CacheImageView(context);
            // The picture is 80% of the row height with 10% above and below, e.g. 160 px with 20
            // px margins in a 200 px row; its left margin is the double template margin.
            LinearLayout.LayoutParams params_Foto = new LinearLayout.LayoutParams((int) (tamanio_fila * 0.8), (int) (tamanio_fila * 0.8));
            int marginFotoWidth = Utils.getTamanioMargenDoubleTemplate(context);
            int marginFotoHeight = (int) (tamanio_fila * 0.1);
            params_Foto.setMargins(marginFotoWidth, marginFotoHeight, marginFotoHeight, marginFotoHeight);
            Image_FotoBooking.setLayoutParams(params_Foto);

            // ponemos la imagen de la alerta o la imagen por defecto
            if (alert.getimages() != null && alert.getimages().size() > 0) {
                String image_finca_id = String.valueOf(alert.getimages().get(0));
                String tamanio_imagen_url = Utils.getTamanioImageDownload(4, context);
                Image_FotoBooking.setImageById(context, image_finca_id,
                        tamanio_imagen_url, tamanio_fila, tamanio_fila, 0, true, 3, 2, 1, 1, 0);
                Layout_fila_margen.addView(Image_FotoBooking);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, Image_FotoBooking, context, 8, 2, 3, String.valueOf(0));
                Layout_fila_margen.addView(Image_FotoBooking);
            }

            TextView textView_normal = new TextView(context);
            LinearLayout.LayoutParams params_texto_normal1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_normal.setLayoutParams(params_texto_normal1);
            textView_normal.setSingleLine();
            Funciones_Utilidades.Pon_Atributos_texto_Full("" + alert.getTitle(), context, "TITLE_MESSAGE_LIST_INBOX_FONT",
                    textView_normal, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    (Utils.getTamanioMargenTemplatePorcent(context)), 0, 0, 0);

            TextView textView_normal2 = new TextView(context);
            LinearLayout.LayoutParams params_texto_normal2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_normal2.setLayoutParams(params_texto_normal2);
            textView_normal2.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full(alert.getDescription(), context, "SUBTITLE_MESSAGE_LIST_INBOX_FONT",
                    textView_normal2, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    (Utils.getTamanioMargenTemplatePorcent(context)), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

            // bloque de titulo y descripcion
            LinearLayout Layout_central2_margen = new LinearLayout(context);
            LinearLayout.LayoutParams params_central_2 = new LinearLayout.LayoutParams((int) (Espacio_1 * 0.8), LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_central2_margen.setOrientation(LinearLayout.VERTICAL);
            Layout_central2_margen.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            Layout_central2_margen.setLayoutParams(params_central_2);
            Layout_central2_margen.addView(textView_normal);
            Layout_central2_margen.addView(textView_normal2);

            //obtenemos el timestamp del objeto
            String fecha = FuncionesAlertas.getStrDate(ts);
            //set fecha y hora
            TextView textView_normal4 = new TextView(context);
            LinearLayout.LayoutParams params_texto_normal4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_normal4.setLayoutParams(params_texto_normal4);
            textView_normal4.setSingleLine();
            Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context, "HOUR_RECEIVED_MESSAGE_FONT",
                    textView_normal4, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT,
                    0, 0, 0, 0);

            CacheImageView descarga = new CacheImageView(context);
            // The icon is 30% of the row height, e.g. 60 px in a 200 px row, with the same 10% top
            // and left margin as the picture.
            int tamanio_icono = (int) (tamanio_fila * 0.3);
            LinearLayout.LayoutParams parameters_imagen = new LinearLayout.LayoutParams(tamanio_icono, tamanio_icono);
            parameters_imagen.setMargins(marginFotoHeight, marginFotoHeight, 0, 0);
            descarga.setLayoutParams(parameters_imagen);
            // When the not-read check is true the unread icon is loaded into the view; otherwise
            // the image is cleared, but the view still keeps its place in the column.
            if (leida) {
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), descarga, 8, "ICON_MESSAGE_NOT_READ_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_icono, tamanio_icono, 0, 0, 3);
            } else {
                descarga.setImageResource(0);
            }

            //layout vertical
            LinearLayout.LayoutParams params_Complex2 = new LinearLayout.LayoutParams((int) (Espacio_1 * 0.2), LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout layout_vertical = new LinearLayout(context);
            layout_vertical.setOrientation(LinearLayout.VERTICAL);
            layout_vertical.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            layout_vertical.setLayoutParams(params_Complex2);
            layout_vertical.addView(textView_normal4);
            layout_vertical.addView(descarga);

            Layout_fila_margen.addView(Layout_central2_margen);
            Layout_fila_margen.addView(layout_vertical);

            // Returns the outer vertical row rather than the strip, so the separator line stays
            // with it.
            return Layout_fila;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }


    /**
     * Creates a new dialog on every call and overwrites mDialog, so progressDialogClose only
     * dismisses the most recent one; it needs context to be set.
     */
    public void progressDialogShow() {
        mDialog = new ProgressDialog(context, R.style.DialogTransparenteHolo);
        mDialog.setIndeterminate(true);
        mDialog.show();
    }

    /**
     * If no dialog was ever shown, mDialog is null; the failure happens inside the try and is only
     * printed.
     */
    public static void progressDialogClose() {
        try {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts both ids as strings into a sorted parameter map, adds a navigation entry for view 212
     * carrying them to the navigation store, and then shows that view through the fragment
     * manager.
     */
    public static void Open_Detail_Inbox(String id_alerta, int id_notification) {

        TreeMap<String, String> parameters = new TreeMap<String, String>();
        parameters.put("id_alert", String.valueOf(id_alerta));
        parameters.put("id_notification", String.valueOf(id_notification));

        Navegacion nav = new Navegacion(212, 0, parameters);
        Almacen_Navegacion.Aniadir_Elemento(nav);

        ManagerInterno.show(212, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(212));
    }


    @Override
    public void onResponse(int mCodeError, String response, int requestCode) {
        try {

            // error en formato JSON
            if (response != null && response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
                response = response.substring(0, response.length() - 4);
            }

            Logger.debugSR1_Full("LOGTAG", "ONRESPONSE****************************: " + requestCode + " " + mCodeError + " :" + response, "");

            // Code 0 means the request itself succeeded; a response whose success check fails
            // only frees the busy flag and the background marker.
            if (mCodeError == 0) {

                if (requestCode == 4) {
                    if (!UtilsLoginAndUpdate.getSuccess(response)) {
                        MenuManager.en_llamada_user_sync = false;
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                        return;
                    }

                    Log.i("pushes", "on response getinfouser  en menumanager");

                    // The principal establishment id goes to respuestaUserSync, and its boolean
                    // result is recorded through setUpdateUserSyncMenuLateral.
                    int id_complex_principal = MenuManager.establishment.getid_Establishment();

                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(UtilsLoginAndUpdate.respuestaUserSync(context, response, id_complex_principal, 0, false, false));

                    // llamamos a refrescos de footer y header
                    UtilsRefresco.refrescoMeetmeOnResponse(response, context, false);
                    UtilsRefresco.refrescaTextosSchedule(false, response);

                    //llamada para el refresco de las requests
                    UtilsRefresco.refrescaTextosRequests(true);

                    // The flag and the background marker are cleared only after the user sync
                    // response has been applied to the side menu and the refreshes have run.
                    MenuManager.en_llamada_user_sync = false;
                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");

                    try {
                        // Identity sending and the side menu update run after the flag is cleared,
                        // so a failure in either one cannot leave the flag set.
                        Gestion_Eventos.SendIdentity(context);
                    } catch (Exception ignored) {
                    }

                    //actualizamos menu lateral
                    try {
                        Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Every code 0 reply returns here, whatever its request code, so the spinner line
                // at the end is not reached on this branch.
                return;

            }

            // A non-zero error code for the sync clears the flag and the marker, and records false
            // for the side menu update.
            if (requestCode == 4) {

                MenuManager.en_llamada_user_sync = false;
                // borramos la llamada del array llamadas en segundo plano
                Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(false);
            }
        } catch (Exception e) {
            if (requestCode == 4) {
                try {
                    MenuManager.en_llamada_user_sync = false;
                    // borramos la llamada del array llamadas en segundo plano
                    Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(false);
                } catch (Exception ignored) {
                }
            }
            // After an exception the method returns before the spinner line.
            return;
        }

        try {
            // Reached only for a non-zero error code with no exception; the spinner is stopped
            // there.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses id_deleting and ts_deleting from the last long press, so one must have happened first;
     * it deletes that active alert, reloads the inbox, and shows view 21 again.
     */
    public static void deletingAlert() {
        //borramos la alerta
        FuncionesAlertas.borraAlertaActiva(MenuManager.getMe(), String.valueOf(id_deleting), ts_deleting);

        //refrescamos el inbox
        UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

        ManagerInterno.show(21, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(21));
    }

    /**
     * Loads the alerts off the main thread and redraws on it. Results are shared through the
     * fragment's static fields rather than returned, so doInBackground writes the lists that
     * onPostExecute reads.
     */
    private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            Logger.debugSR1_Basic("key", "CargandoInfoSegundoPlano");
            try {
                // Turns on the spinner before loading; a null layout is ignored.
                swipeRefreshLayout.setRefreshing(true);
            } catch (Exception ignored) {
            }

        }


        @Override
        protected void onPostExecute(Boolean result) {

            // Both templates run the same steps; for any other id nothing is drawn and the spinner
            // turned on in onPreExecute stays on.
            switch (id_Template) {
                case 4: {
                    try {
                        //refrescamos la info del inbox
                        UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

                        swipeRefreshLayout.setRefreshing(false);
                        // Rows are rebuilt after the spinner stops; an exception in the inbox
                        // reload skips both steps.
                        Actualizar_Radio_Group();
                    } catch (Exception ignored) {
                    }
                    break;
                }
                case 7: {
                    try {
                        //refrescamos la info del inbox
                        UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

                        swipeRefreshLayout.setRefreshing(false);
                        Actualizar_Radio_Group();
                    } catch (Exception ignored) {
                    }
                    break;
                }
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            try {
                // If any of the three loads fails, the lists keep whatever they already held,
                // including lists left from an earlier screen, or null on the first run.
                arr_alerts = FuncionesAlertas.getArrayAlerts(context);
                arr_alerts_activas = FuncionesAlertas.getAlertasActivas(context);

                // filtramos por establishment
                arr_alerts_activas = FuncionesAlertas.filtraAlertasEstablishment(context, arr_alerts_activas);

            } catch (Exception ignored) {
            }

            try {

                // The logging reads the last element of each list, so an empty or null list throws
                // here and is ignored without affecting the result.
                Logger.debugSR1_Full("ALERT", "tamanio arr_alerts: " + arr_alerts.size(), "");
                Logger.debugSR1_Full("ALERT", "tamanio arr_alerts_activas: " + arr_alerts_activas.size(), "");
                Logger.debugSR1_Full("ALERT", "tamanio getNotificationId: " + arr_alerts.get(arr_alerts.size() - 1).getNotificationId(), "");
                Logger.debugSR1_Full("ALERT", "tamanio getNotificationId: " + arr_alerts_activas.get(arr_alerts_activas.size() - 1).getNotificationId(), "");

            } catch (Exception ignored) {
            }

            // Always true, and onPostExecute does not read it.
            return true;
        }
    }

    /**
     * Swipe layout whose pull check uses a given ScrollView rather than its direct child, which
     * here is the column that wraps the ScrollView.
     */
    public static class CustomSwipeRefreshLayout extends SwipeRefreshLayout {
        private ScrollView scrollview;

        public CustomSwipeRefreshLayout(Context context) {
            super(context);
        }

        public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setView(ScrollView scrollview) {
            this.scrollview = scrollview;
        }

        @Override
        public boolean canChildScrollUp() {
            // The pull starts only when the ScrollView is at its top, e.g. scrollY 0 allows a
            // refresh while scrollY 120 lets the list scroll up instead; setView must have been
            // called first, or this throws.
            return scrollview.getScrollY() > 0;
        }

    }

    /**
     * Same nesting as the SR1 layout, but inset: Layout_Fondo gets the outer panel margins, an
     * extra margin layout sits between it and Relative_Fondo, and the content column and the
     * ScrollView each add the inner top and bottom margins again. The swipe layout fills its
     * parent instead of taking 90% of the screen, and rows are centred horizontally.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context Contexto = container.getContext();

        /* definamos el layout principal */
        LinearLayout Layout_Root = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Root.setLayoutParams(params);
        Layout_Root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        int tamanioMargen = Utils.getMargenWidthParksPanelInside(Contexto);
        int tamanioMargen2 = Utils.getMargenHeightParksPanelInside(Contexto);
        int tamanioMargen3 = Utils.getMargenHeightDoubleBottomParksPanelInside(Contexto);

        //Fondo
        Layout_Fondo = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params_fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(Contexto), Utils.getTamanioMargenHeightParksPanel(Contexto), Utils.getTamanioMargenWidthParksPanel(Contexto), Utils.getTamanioMargenHeightParksPanel(Contexto));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setLayoutParams(params_fondo);

        Layout_FondoPanelMargin = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params_fondo_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inner margins: the width value on both sides, the height value on top, and the
        // double-bottom value below.
        params_fondo_margen.setMargins(tamanioMargen, tamanioMargen2, tamanioMargen, tamanioMargen3);
        Layout_FondoPanelMargin.setLayoutParams(params_fondo_margen);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        Utils.getWidthPanelMap(Contexto);

        Relative_Fondo = new RelativeLayout(Contexto);
        RelativeLayout.LayoutParams params_relative = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Relative_Fondo.setLayoutParams(params_relative);

        Layout_FondoPanelMargin.addView(Relative_Fondo);
        Layout_Fondo.addView(Layout_FondoPanelMargin);

        LinearLayout Layout_FondoContenido = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params_prueba = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_FondoContenido.setOrientation(LinearLayout.VERTICAL);
        Layout_FondoContenido.setLayoutParams(params_prueba);
        Relative_Fondo.addView(Layout_FondoContenido);

        swipeRefreshLayout = new CustomSwipeRefreshLayout(Contexto);
        LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setLayoutParams(parametros);
        Layout_FondoContenido.addView(swipeRefreshLayout);

        //ponemos el contenido en la vista de refresh
        LinearLayout Layout_contenido = new LinearLayout(Contexto);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params4.setMargins(0, tamanioMargen2, 0, tamanioMargen3);
        Layout_contenido.setOrientation(LinearLayout.VERTICAL);
        Layout_contenido.setLayoutParams(params4);
        swipeRefreshLayout.addView(Layout_contenido);

        //generamos el scroll
        ScrollView_General = new ScrollView(Contexto);
        FrameLayout.LayoutParams params_general = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_general.setMargins(0, tamanioMargen2, 0, tamanioMargen3);
        ScrollView_General.setLayoutParams(params_general);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        Layout_contenido.addView(ScrollView_General);

        //set nuevo refresh
        swipeRefreshLayout.setView(ScrollView_General);

        //agregamos el contenido
        Radio_Group = new RadioGroup(Contexto);
        RelativeLayout.LayoutParams params_Radio_Group = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Radio_Group.setLayoutParams(params_Radio_Group);
        Radio_Group.setGravity(Gravity.CENTER_HORIZONTAL);

        Utils.getTamanioMargenTemplate(Contexto);

        ScrollView_General.addView(Radio_Group);

        Layout_Root.addView(Layout_Fondo);

        // The background is painted across the whole screen through the side menu helper rather
        // than into Layout_Fondo, which is why the template 7 info loader paints none.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_INBOX_IMAGE");

        return Layout_Root;
    }

    /**
     * Sets the same four refresh colours and pull listener as the SR1 loader, without painting a
     * background.
     */
    public static void Cargar_Info_Template_Parques() {

        // refresh
        int color1 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR1_INBOX_COLOR");
        int color2 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR2_INBOX_COLOR");
        int color3 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR3_INBOX_COLOR");
        int color4 = Funciones_Utilidades.ObtenerColorForKey(context, "REFRESH_COLOR4_INBOX_COLOR");

        try {
            swipeRefreshLayout.setColorSchemeColors(color1, color2, color3, color4);
        } catch (Exception e) {
            e.printStackTrace();
        }

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                LlamadaUserInfo();

            }
        });


    }

    /**
     * Builds a row as wide as the map panel: a top strip holding the received time, the tappable
     * content strip with picture and texts, and a bottom separator, with the whole row painted as
     * read or unread. Unlike the SR1 row, a tap uses the alert captured at build time, and a long
     * press asks whether to delete the alert. Any exception inside the try returns null.
     */
    public static View Obtener_FilaParques(final Context context, int filaposition, int id_cat_origen) {

        int width_mapa = Utils.getWidthPanelMap(context);
        Utils.getMargenWidthParksPanelInside(context);

        int tamanio_separador = TemplateType.getTamanioFilasListadosDeMas(context);

        try {
            int tamanio_fila = TemplateType.getTamanioFilasListados(context);

            // fila completa
            LinearLayout Layout_fila = new LinearLayout(context);
            // The row height adds the separation, the row size and the top strip, e.g. 2 + 200 +
            // 60 = 262 px.
            LinearLayout.LayoutParams params_fila_linea_separacion = new LinearLayout.LayoutParams(width_mapa, Utils.getTamanioSeparacion(context) + tamanio_fila + tamanio_separador);
            Layout_fila.setOrientation(LinearLayout.VERTICAL);
            Layout_fila.setGravity(Gravity.CENTER_VERTICAL);
            Layout_fila.setLayoutParams(params_fila_linea_separacion);

            // franja superior con la hora
            LinearLayout Layout_separacion_top = new LinearLayout(context);
            LinearLayout.LayoutParams params_fila_separacion_linea = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_separador);
            Layout_separacion_top.setOrientation(LinearLayout.HORIZONTAL);
            Layout_separacion_top.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            Layout_separacion_top.setLayoutParams(params_fila_separacion_linea);
            Layout_fila.addView(Layout_separacion_top);

            LinearLayout Layout_fila_margen = new LinearLayout(context);
            LinearLayout.LayoutParams params_fila_margen = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_fila - Utils.getTamanioSeparador(context));
            Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
            Layout_fila_margen.setGravity(Gravity.CENTER_VERTICAL);
            Layout_fila_margen.setLayoutParams(params_fila_margen);
            Layout_fila.addView(Layout_fila_margen);

            // separacion inferior
            LinearLayout Layout_separacion = new LinearLayout(context);
            // The separator spans the panel width less the double margin on each side, e.g. 900 -
            // 2*40 = 820 px.
            int ancho_separacion = width_mapa - Utils.getTamanioMargenDoubleTemplate(context) * 2;
            LinearLayout.LayoutParams params_fila_separacion = new LinearLayout.LayoutParams(ancho_separacion, Utils.getTamanioSeparacion(context));
            params_fila_separacion.setMargins(Utils.getTamanioMargenDoubleTemplate(context), 0, Utils.getTamanioMargenDoubleTemplate(context), 0);
            Layout_separacion.setLayoutParams(params_fila_separacion);
            Layout_fila.addView(Layout_separacion);

            // Final so the click listener can read its notification id directly.
            final Alert alert = arr_alerts_activas.get(filaposition);
            String ts = String.valueOf(alert.getts_m3());
            Log.i("alerts", "fila inbox: " + alert.getId() + " " + ts + " " + alert.getts2() + " " + alert.getts_m3());

            // controlamos si la alerta esta sin leer
            boolean leida = FuncionesAlertas.checkAlertaNoLeida(context, String.valueOf(alert.getId()), ts);

            //añadimos su tag
            JSONObject tag = new JSONObject();
            try {
                tag.put("id", String.valueOf(alert.getId()));
                tag.put("name", String.valueOf(alert.getTitle()));
                tag.put("ts", String.valueOf(ts));
                Layout_fila_margen.setTag(tag);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // There is no lookup in arr_alerts here: the notification id comes from the alert
            // captured when the row was built, while id and ts still come from the tag.
            Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        JSONObject json_inbox = new JSONObject(v.getTag().toString());
                        String id_ = json_inbox.get("id").toString();
                        //borramos y insertamos alerta vista
                        String ts = json_inbox.get("ts").toString();
                        FuncionesAlertas.insertaAlertaTipo(context, id_, ts, "alerts_vistas");
                        FuncionesAlertas.borraAlertaTipo(context, id_, ts, "alerts_no_vistas");

                        //refrescamos el inbox
                        UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);

                        //accion click
                        Open_Detail_Inbox(id_, alert.getNotificationId());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });
            // Stores the alert's id and ts for deletingAlert, then shows a delete question with
            // YES under key 1 and NO under key 2; returning true consumes the long press.
            Layout_fila_margen.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String nombreAlert;

                    try {

                        JSONObject json_inbox = new JSONObject(v.getTag().toString());
                        id_deleting = json_inbox.get("id").toString();
                        ts_deleting = json_inbox.get("ts").toString();
                        nombreAlert = json_inbox.get("name").toString();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // If the tag cannot be read, the popup shows an empty name and the stored
                        // keys keep whatever they held.
                        nombreAlert = "";
                    }

                    // pinta pop up pregunta borrado
                    try {
                        AlertSR1 newFragment = new AlertSR1();

                        final TreeMap<String, String> arraybuttons = new TreeMap<String, String>();

                        arraybuttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        arraybuttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                        newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_DELETE_ALERT, nombreAlert,
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DELETE_THE_ALERT"),
                                0, 0, arraybuttons);

                        newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                    } catch (Exception ignored) {
                    }

                    return true;
                }
            });

            CacheImageView descarga = new CacheImageView(context);
            // The picture is 80% of the row height with 10% above and below, as in the SR1 row,
            // but its left margin is the single template margin.
            LinearLayout.LayoutParams parameters_imagen = new LinearLayout.LayoutParams((int) (tamanio_fila * 0.8), (int) (tamanio_fila * 0.8));
            int marginFotoWidth = Utils.getTamanioMargenTemplate(context);
            int marginFotoHeight = (int) (tamanio_fila * 0.1);
            parameters_imagen.setMargins(marginFotoWidth, marginFotoHeight, marginFotoHeight, marginFotoHeight);
            descarga.setLayoutParams(parameters_imagen);

            // ponemos la imagen de la alerta o la imagen por defecto
            if (alert.getimages() != null && alert.getimages().size() > 0) {
                String image_finca_id = String.valueOf(alert.getimages().get(0));
                String tamanio_imagen_url = Utils.getTamanioImageDownload(4, context);
                descarga.setImageById(context, image_finca_id,
                        tamanio_imagen_url, tamanio_fila, tamanio_fila, 0, true, 3, 2, 1, 1, 0);
                Layout_fila_margen.addView(descarga);
            } else {
                UtilsImagen.EstablecerImagenDefault(1, descarga, context, 8, 2, 3, String.valueOf(0));
                Layout_fila_margen.addView(descarga);
            }

            // Text width is the panel width less one row height for the picture, and the text
            // block takes 95% of it, e.g. (900 - 200) * 0.95 = 665 px.
            int ancho_textos = width_mapa - tamanio_fila;

            TextView title = new TextView(context);
            LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            title.setLayoutParams(params_title);
            title.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full("" + alert.getTitle(), context, "TITLE_MESSAGE_LIST_INBOX_FONT",
                    title, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, (int) (Utils.getTamanioMargenTemplateDoublePorcent(context) * 1.5), 0);

            UtilsTextView.setTextParques(title, alert.getTitle(), true, context, true);

            TextView textView_normal2 = new TextView(context);
            LinearLayout.LayoutParams params_texto_normal2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView_normal2.setLayoutParams(params_texto_normal2);
            textView_normal2.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full(alert.getDescription(), context, "SUBTITLE_MESSAGE_LIST_INBOX_FONT",
                    textView_normal2, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);

            LinearLayout layoutSubMIEMBROS2 = new LinearLayout(context);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams((int) (ancho_textos * 0.95), LinearLayout.LayoutParams.MATCH_PARENT);
            layoutSubMIEMBROS2.setOrientation(LinearLayout.VERTICAL);
            layoutSubMIEMBROS2.setGravity(Gravity.CENTER_VERTICAL);
            layoutSubMIEMBROS2.setLayoutParams(params2);

            layoutSubMIEMBROS2.addView(title);
            layoutSubMIEMBROS2.addView(textView_normal2);

            //obtenemos el timestamp del objeto
            String fecha = FuncionesAlertas.getStrDate(ts);

            // fondo segun la alerta este leida o no
            if (leida) {
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila, 2, "BACKGROUND_MESSAGE_UNREAD_IMAGE",
                        Utils.getTamanioImageDownload(1, context), Layout_fila.getWidth(), Layout_fila.getHeight(), 0, 0);
            } else {
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila, 2, "BACKGROUND_MESSAGE_IMAGE",
                        Utils.getTamanioImageDownload(1, context), Layout_fila.getWidth(), Layout_fila.getHeight(), 0, 0);
            }

            Layout_fila_margen.addView(layoutSubMIEMBROS2);

            TextView hora = new TextView(context);
            LinearLayout.LayoutParams params_hora = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            hora.setLayoutParams(params_hora);
            hora.setSingleLine();

            Funciones_Utilidades.Pon_Atributos_texto_Full(fecha, context, "HOUR_RECEIVED_MESSAGE_FONT",
                    hora, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT,
                    Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            // The time goes into the top strip above the content, not into a side column as in the
            // SR1 row.
            Layout_separacion_top.addView(hora);

            return Layout_fila;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
