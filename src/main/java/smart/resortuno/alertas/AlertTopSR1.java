/*
 * Shows a top-anchored banner dialog for one incoming alert, request, booking, chat, concierge,
 * group or check-in notice, and routes the guest to the matching screen when the banner is tapped.
 * A caller must first run one of the init methods, which fill the fields, sort the button keys and
 * set up the shared alert configuration, and only then show the fragment. onCreateView sizes the
 * window and calls inflateMe. inflateMe fills in type-specific text and images and builds the view
 * through CargarAlertaTop. Taps on the image, body or text go to pulsa_new_alert, and the close
 * icon goes to clickClose; both dismiss the dialog.
 */
package smart.resortuno.alertas;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAlertsTop;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

/**
 * All state lives in plain fields set by an init method, not in a fragment arguments Bundle. An
 * instance rebuilt by the framework through the no-argument constructor therefore has a null
 * context, which onCreateView treats as a signal to dismiss.
 */
public class AlertTopSR1 extends DialogFragment {

    /**
     * The value -1 means no picture: CargarAlertaTop then skips the image view and gives the text
     * the full device width. Any other value is loaded with setImageById.
     */
    private int id_image;
    /**
     * Holds the timestamp given to init. For a TOP_ALERT with a resolved Alert it is replaced by
     * the alert's ts_m3, and on tap it is stored together with id_alert.
     */
    private String ts_alert;
    private int id_elemen;
    private String title_tab;
    private String title;
    private String message;
    private String date_string;
    /**
     * Alert record for TOP_ALERT banners. inflateMe may replace it with the active alert looked up
     * by id, and every init method other than init sets it to null.
     */
    private Alert alerta;
    private Context context;
    private int Tipo_Vista;
    /**
     * Selects the branch in both inflateMe and pulsa_new_alert. Only the constants 21 to 27 below
     * have branches, so any other value makes inflateMe return null, and a tap on that banner only
     * dismisses it.
     */
    private int Tipo_Alerta;
    public static final int Tipo_Alerta_TOP_ALERT = 21;
    public static final int Tipo_Alerta_TOP_REQUEST = 22;
    public static final int Tipo_Alerta_TOP_BOOKING_ROOMSERVICE = 23;
    public static final int Tipo_Alerta_TOP_CHAT = 24;
    public static final int Tipo_Alerta_TOP_CONCIERGE = 25;
    public static final int Tipo_Alerta_TOP_GROUP_ALERTS = 26;
    public static final int Tipo_Alerta_TOP_CHECKIN = 27;
    private String id_booking;
    /**
     * Fallback image argument passed to setImageById. inflateMe resets it to 4 on every call, and
     * only the CHAT branch changes it to 8.
     */
    private int image_default;

    /**
     * These font names are used only when the configuration has no font under the title or message
     * key; see the hasKeyFont checks in CargarAlertaTop.
     */
    public static String font_normal_titillium = "TitilliumText25L-400wt";
    public static String font_normal_titillium_bold = "TitilliumText22L-Bold";
    /**
     * Keys of Botones, copied and sorted numerically by MyComparator in every init method.
     */
    String[] Array_Valores_Botones;
    TreeMap<String, String> Botones;
    int counter = 0;

    /**
     * Set only by initConcierge. It is passed to Almacen_Navegacion.loadConcierge when a CONCIERGE
     * banner is tapped.
     */
    private String concierge_param = "";
    /**
     * Caller's tag for this banner. It is handed back to the response listener or to
     * ManagerInterno on tap, so the receiver knows which banner fired.
     */
    private String identificador = "";
    private String id_alert;
    /**
     * Self reference so the anonymous listeners and the runnable in pulsa_new_alert can dismiss
     * this fragment.
     */
    private DialogFragment me = this;
    /**
     * When non-null, it takes priority over every other tap route in pulsa_new_alert.
     */
    private Response_Alert response_Alert = null;
    /**
     * Number of alerts shown in the GROUP_ALERTS message. init takes it from its argument, and the
     * other init methods except init_m set it to 1.
     */
    private int size_alerts;
    /**
     * When true and no response listener is set, a tap is forwarded to
     * ManagerInterno.OptionTabButtonActionExtends instead of the per-type navigation. Only init_m
     * sets it.
     */
    private boolean tipo_info_manager_interno = false;
    private String info_response = "";
    private int Tipo_Share;
    private int align_message = Gravity.CENTER;

    /**
     * Unlike the other init methods, the ts argument goes into date_string as given, without
     * FuncionesAlertas.getStrDate formatting. id_alert, ts_alert and alerta are left untouched.
     */
    public void init_m(Context context, String identificador, String title_tab, String title, String message, String ts, int tipo_vista, int Tipo_Alerta, TreeMap<String, String> Map_Botones, boolean tipo_info_manager_interno, String info_response, int id_image, int id_elemen) {
        this.context = context;
        this.title = title;
        this.info_response = info_response;
        this.message = message;
        this.Tipo_Vista = tipo_vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Map_Botones;
        this.tipo_info_manager_interno = tipo_info_manager_interno;
        this.id_image = id_image;
        this.id_elemen = id_elemen;
        this.title_tab = title_tab;
        this.date_string = ts;
        concierge_param = "";
        // A null Map_Botones throws here. None of the init methods catches it, so the caller
        // receives the exception.
        Array_Valores_Botones = Map_Botones.keySet().toArray(new String[Map_Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        // Orders the keys by numeric value rather than by the TreeMap's string order. For example,
        // keys "1.5", "10" and "2" come out as "1.5", "2", "10". A key that does not parse as a
        // float throws NumberFormatException out of init.
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        // Both configuration classes are initialised here, before the dialog exists, so the
        // margins, fonts and image keys CargarAlertaTop later reads from
        // Clase_Configuracion_Alertas_Top come after this setup.
        Clase_Configuracion_Alertas.init(context, Map_Botones);
        Clase_Configuracion_Alertas_Top.init(context);
        // DialogFragment.setStyle only takes effect before the dialog is created, so an init
        // method has to run before the fragment is shown.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }


    /**
     * Used for TOP_ALERT and GROUP_ALERTS banners. Title, message, tab title and date start empty
     * and id_image starts at -1, because inflateMe fills them from the Alert, the id_alert lookup
     * or string keys.
     */
    public void init(Context context, String identificador, int tipo_vista, int Tipo_Alerta, TreeMap<String, String> Map_Botones, Alert alerta, int size_alert, String id_alert, String ts) {
        this.context = context;
        this.title = "";
        this.message = "";
        this.title_tab = "";
        this.date_string = "";
        this.Tipo_Vista = tipo_vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Map_Botones;
        this.id_image = -1;
        this.id_elemen = -1;
        this.id_alert = id_alert;
        this.ts_alert = ts;
        this.concierge_param = "";
        this.alerta = alerta;
        this.size_alerts = size_alert;
        Array_Valores_Botones = Map_Botones.keySet().toArray(new String[Map_Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        Clase_Configuracion_Alertas.init(context, Map_Botones);
        Clase_Configuracion_Alertas_Top.init(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }


    /**
     * The timestamp becomes a display date here, while the banner content comes from the caller's
     * texts. Only this method sets id_check_duplicy, so only booking banners register with
     * UtilsAlertsTop and are unregistered again by clickClose or pulsa_new_alert.
     */
    public void initBooking(Context context, String identificador, int tipo_vista, int Tipo_Alerta, TreeMap<String, String> Map_Botones, String booking_param, String tab_title, String message_text, String message, int id_image, String timestamp, String tipe_message_param) {
        this.context = context;
        this.title = "";
        this.message = "";
        this.title_tab = "";
        this.date_string = "";
        this.Tipo_Vista = tipo_vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Map_Botones;
        this.id_elemen = -1;
        this.id_booking = booking_param;
        this.concierge_param = "";
        this.id_check_duplicy = tipe_message_param;
        // Marks this message key as shown through UtilsAlertsTop, but only when Utils.checkStr
        // accepts it. The matching setInvisible calls use the same key.
        if(Utils.checkStr(this.id_check_duplicy)){
            UtilsAlertsTop.setVisible(context,this.id_check_duplicy);
        }
        this.title_tab = tab_title;
        this.title = message_text;
        this.message = message;
        try {
            // A timestamp rejected by Utils.checkStr is replaced with the current time. If
            // formatting throws, date_string is set to empty, so CargarAlertaTop leaves the date
            // view blank.
            if (!Utils.checkStr(timestamp)) {
                timestamp = String.valueOf(UtilsDates.getCurrentTimestamp());
            }
            this.date_string = FuncionesAlertas.getStrDate(timestamp);
        } catch (Exception e) {
            this.date_string = "";
            e.printStackTrace();
        }
        this.id_image = id_image;
        this.size_alerts = 1;
        this.alerta = null;
        Array_Valores_Botones = Map_Botones.keySet().toArray(new String[Map_Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        Clase_Configuracion_Alertas.init(context, Map_Botones);
        Clase_Configuracion_Alertas_Top.init(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    /**
     * Same as initBooking, except that it does not set id_check_duplicy and it keeps
     * concierge_param for the tap redirect to the concierge screen.
     */
    public void initConcierge(Context context, String identificador, int tipo_vista, int Tipo_Alerta, TreeMap<String, String> Map_Botones, String booking_param, String tab_title, String message_text, String message, int id_image, String timestamp, String concierge_param) {
        this.context = context;
        this.title = "";
        this.message = "";
        this.title_tab = "";
        this.date_string = "";
        this.Tipo_Vista = tipo_vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Map_Botones;
        this.id_elemen = -1;
        this.id_booking = booking_param;
        this.title_tab = tab_title;
        this.title = message_text;
        this.message = message;
        this.concierge_param = concierge_param;
        try {
            if (!Utils.checkStr(timestamp)) {
                timestamp = String.valueOf(UtilsDates.getCurrentTimestamp());
            }
            this.date_string = FuncionesAlertas.getStrDate(timestamp);
        } catch (Exception e) {
            this.date_string = "";
            e.printStackTrace();
        }
        this.id_image = id_image;
        this.size_alerts = 1;
        this.alerta = null;
        Array_Valores_Botones = Map_Botones.keySet().toArray(new String[Map_Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        Clase_Configuracion_Alertas.init(context, Map_Botones);
        Clase_Configuracion_Alertas_Top.init(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    /**
     * Check-in banners have no image (id_image -1) and no date, and id_booking is set to empty.
     */
    public void initCheckin(Context context, String identificador, int tipo_vista, int Tipo_Alerta, TreeMap<String, String> Map_Botones, String tab_title, String message_text, String message) {
        this.context = context;
        this.title = "";
        this.message = "";
        this.title_tab = "";
        this.date_string = "";
        this.Tipo_Vista = tipo_vista;
        this.Tipo_Alerta = Tipo_Alerta;
        this.Botones = Map_Botones;
        this.id_elemen = -1;
        this.id_booking = "";
        this.title_tab = tab_title;
        this.title = message_text;
        this.message = message;
        this.concierge_param = "";
        this.date_string = "";
        this.id_image = -1;
        this.size_alerts = 1;
        this.alerta = null;
        Array_Valores_Botones = Map_Botones.keySet().toArray(new String[Map_Botones.size()]);
        for (int i = 0; i < Array_Valores_Botones.length; i++) {
            Log.d("PRUEBA_JSON", "Array_Valores_Botones: " + Array_Valores_Botones[i]);
        }
        Arrays.sort(Array_Valores_Botones, new MyComparator());
        this.identificador = identificador;
        Clase_Configuracion_Alertas.init(context, Map_Botones);
        Clase_Configuracion_Alertas_Top.init(context);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme);
    }

    /**
     * Returns null and dismisses when context is null, meaning no init method ran on this
     * instance. Any other exception is swallowed, so the view built so far is still returned, or
     * null if inflateMe itself threw.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            if (context == null) {
                try {
                    me.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
            view = inflateMe(context);
            // These settings make the dialog a full-width strip as tall as its content, pinned to
            // the top edge of the screen.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.TOP);

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            // dimAmount is set, but FLAG_DIM_BEHIND is cleared right after, so the screen behind
            // is not dimmed. FLAG_NOT_TOUCH_MODAL lets touches outside the banner reach the window
            // underneath.
            layoutParams.dimAmount = 0.6f;
            getDialog().getWindow().setAttributes(layoutParams);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            Dialog dialog = getDialog();
            if (dialog != null) {
                // A Back key-down is consumed and sent to ManagerInterno.onBackPressed. Other
                // keys and key-up events are not consumed.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                            ManagerInterno.onBackPressed();
                            return true;
                        }
                        return false;
                    }
                });
            }
        } catch (Exception e) {
        }

        return view;
    }


    /**
     * Any exception thrown by the superclass call is caught and only printed, so it does not
     * propagate.
     */
    @Override
    public void onActivityCreated(Bundle arg0) {
        try {
            super.onActivityCreated(arg0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each branch ends by setting the window animation from Clase_Configuracion_Alertas_Top. This
     * assignment runs after the view is built, and an error in it is caught so it cannot drop the
     * view.
     */
    private View inflateMe(Context context) {
        View v = null;
        // Reset on each inflate so a previous CHAT value does not carry over.
        image_default = 4;
        Logger.debugSR1_Basic("ALERT_TOP", "por inflateMe " + Tipo_Alerta);
        switch (Tipo_Alerta) {
            case Tipo_Alerta_TOP_ALERT: {
                // Two-step lookup: the "ALERTSCREATION" key is first resolved against
                // MenuManager.getMe(), and the result is then resolved again as a key against this
                // context to give the tab title.
                String tab = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALERTSCREATION");
                this.title_tab = Funciones_Utilidades.Obtener_String_Key(context, tab);
                // Resolves the alert id from alerta if present, otherwise from id_alert. id_alert
                // may be JSON: for example, {"id":57} yields "57". A plain "57" fails to parse and
                // is used unchanged. If both are null, no lookup is made.
                String id_alerta_param = null;
                if (this.alerta != null) {
                    id_alerta_param = String.valueOf(alerta.getId());
                } else {
                    if (this.id_alert != null) {
                        String id_alert_aux = this.id_alert;
                        try {
                            id_alert_aux = new JSONObject(id_alert_aux).get("id").toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        id_alerta_param = id_alert_aux;
                        Logger.debugSR1_Basic("ALERT_TOP", "por 2");
                    }
                }
                Logger.debugSR1_Basic("ALERT_TOP", "por 3 id_alerta_param " + id_alerta_param + " id_alert " + id_alert);
                if (id_alerta_param != null) {
                    try {
                        // A found active alert replaces whatever alerta held. A null result or an
                        // exception keeps the current alerta, which may still be null.
                        Alert alert = FuncionesAlertas.getAlertaActivaWithTs(context, id_alerta_param);
                        if (alert != null) {
                            this.alerta = alert;
                            Logger.debugSR1_Basic("ALERT_TOP", "por 4 ");
                        } else {
                            Logger.debugSR1_Basic("ALERT_TOP", "por 5 alert_aux no pillo alerta");
                        }
                    } catch (Exception ex) {
                        Logger.debugSR1_Basic("ALERT_TOP", "por 6 err: " + ex.toString());
                    }
                }

                String ts = "";
                // With an alert, the title, message, id_alert, ts_alert and the first of its
                // images all come from the Alert record, overriding the values given to init.
                if (this.alerta != null) {
                    Logger.debugSR1_Basic("ALERT_TOP", "por 7");
                    title = alerta.getName();
                    message = alerta.getDescription();
                    id_alert = alerta.getId();
                    // Keeps the init timestamp before ts_alert is overwritten, because the
                    // fallback chain below still needs it.
                    String ts_alert_init = ts_alert;
                    ts_alert = String.valueOf(alerta.getts_m3());
                    ArrayList<Integer> list_images = alerta.getimages();
                    if (list_images.size() > 0) {
                        id_image = list_images.get(0);
                    }
                    ts = String.valueOf(alerta.getts_m3());
                    // Timestamp fallback chain: an empty, "0" or "0.0" ts_m3 falls back to the
                    // timestamp passed to init. If that is null too, the stored timestamp of the
                    // active alert is used.
                    if (!Utils.checkStr(ts) || ts.equals("0") || ts.equals("0.0")) {
                        ts = ts_alert_init;
                        if (ts == null) {
                            ts = FuncionesAlertas.getTsAlertaActiva(context, id_alerta_param);
                        }
                    }
                    date_string = FuncionesAlertas.getStrDate(ts);
                    int id_type_item = alerta.getItemType();
                    int id_item = alerta.getItemId();
                    int id_servicio = alerta.getServiceId();
                    int cms_module = alerta.getCmsModule();
                    Logger.debugSR1_Basic("ALERT_TOP", "itemtype " + id_type_item + " itemid " + id_item + " cmsmodule " + cms_module + " serviceid " + id_servicio);
                    // For item types other than 1, 2 and -1, the first image of the associated
                    // object replaces the alert's own image. When the object has no images, the
                    // alert image stays.
                    if (id_type_item != 1 && id_type_item != 2 && id_type_item != -1) {
                        try {
                            ArrayList<Integer> list = FuncionesAlertas.getObjectFromAlert(id_type_item, id_item, cms_module, id_servicio, context);
                            if (list != null) {
                                if (list.size() > 0) {
                                    id_image = list.get(0);
                                    Logger.debugSR1_Basic("ALERT_TOP", "imagen del servicio " + id_image);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // For any item type except -1, the associated item's name in the current
                    // language replaces the description as the message, but only when
                    // Utils.checkStr accepts that name.
                    if (id_type_item != -1) {
                        try {
                            String name_asociado = FuncionesLanguages.getFiltroLanguage(alerta.getNodo(), "associatedItemName", context);
                            if (Utils.checkStr(name_asociado)) {
                                Logger.debugSR1_Basic("ALERT_TOP", "name_asociado " + name_asociado);
                                message = name_asociado;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } else {
                    // Without an alert, ts only feeds the log lines below, and date_string keeps
                    // the value set by init.
                    if (ts_alert != null) {
                        Logger.debugSR1_Basic("ALERT_TOP", "por 8");
                        ts = ts_alert;
                    } else {
                        Logger.debugSR1_Basic("ALERT_TOP", "por 9");
                    }
                }
                Logger.debugSR1_Basic("ALERT_TOP", "title " + title);
                Logger.debugSR1_Basic("ALERT_TOP", "message " + message);
                Logger.debugSR1_Basic("ALERT_TOP", "id_image " + id_image);
                Logger.debugSR1_Basic("ALERT_TOP", "ts " + ts);
                Logger.debugSR1_Basic("ALERT_TOP", "date_string " + date_string);
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // REQUEST, BOOKING_ROOMSERVICE, CONCIERGE and CHECKIN show the texts and image exactly
            // as the init method stored them.
            case Tipo_Alerta_TOP_REQUEST:
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Tipo_Alerta_TOP_BOOKING_ROOMSERVICE:
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Tipo_Alerta_TOP_CHAT:
                // CHAT differs from the plain branches only in the fallback image argument.
                image_default = 8;
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case Tipo_Alerta_TOP_CONCIERGE:
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Builds the summary banner text entirely from string keys, ignoring any single alert.
            // id_image is forced to -1, so no image is shown.
            case Tipo_Alerta_TOP_GROUP_ALERTS: {
                String tab = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALERTSCREATION");
                title_tab = Funciones_Utilidades.Obtener_String_Key(context, tab);
                String tab_label_message = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERTS");
                title = Funciones_Utilidades.Obtener_String_Key(context, tab_label_message);
                String alerts = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "MULTIPLE_ALERTS_CHECK_INBOX");
                // The lookup key is the resolved label text followed by ": " and the count. For
                // example, with size_alerts 3 the key is "<label>: 3".
                message = Funciones_Utilidades.Obtener_String_Key(context, alerts + ": " + size_alerts);
                id_image = -1;
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case Tipo_Alerta_TOP_CHECKIN:
                v = CargarAlertaTop(1);
                try {
                    getDialog().getWindow().getAttributes().windowAnimations = Clase_Configuracion_Alertas_Top.getTipoAnimacion(context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        // Null when Tipo_Alerta matches no case.
        return v;
    }

    /**
     * The parameter is not read. All sizes are fractions of the device size. For a 1080x1920
     * screen with margin 20: bar 134, close icon 76, image 270, date width 216, header 153,
     * message 230.
     */
    private View CargarAlertaTop(int TIPO_ALERTA_MESSAGE) {
        boolean flag_image = false;
        if (id_image != -1) {
            flag_image = true;
        }

        // Integer casts truncate. For example, 0.07 * 1920 = 134.4 gives 134.
        int height_bar = (int) (0.07 * Utils.getHeightDevice(context));

        int margen = Clase_Configuracion_Alertas_Top.getMargen();
        int height_bar_image = (int) (0.04 * Utils.getHeightDevice(context));
        int ancho_boton_close = height_bar_image;
        // Title bar text width is the device width minus the close icon and both margins; in the
        // example above that is 1080 - 76 - 40 = 964.
        int ancho_body = Utils.getWidthDevice(context) - ancho_boton_close;
        int ancho_body_menos_margenes = ancho_body - margen * 2;
        int ancho_imagen = (int) (0.25 * Utils.getWidthDevice(context));

        int ancho_imagen_menos_margenes = ancho_imagen - margen * 2;

        // Date column width comes from the device width, not its height: 20% of 1080 gives 216.
        int height_fecha = (int) (0.2 * Utils.getWidthDevice(context));

        int height_cabecera = (int) (0.08 * Utils.getHeightDevice(context));
        int height_mensaje = (int) (0.12 * Utils.getHeightDevice(context));
        int ancho_device = Utils.getWidthDevice(context);

        // Con imagen el texto ocupa el resto del ancho y no lleva margen izquierdo propio
        int margen_texto;
        // Worked example with an image: ancho_device 810, title width 810-216-20-0 = 574, message
        // width 810-20-0 = 790. Without an image: title 1080-216-20-20 = 824, message 1080-20-20 =
        // 1040.
        if (flag_image) {
            ancho_device = ancho_device - ancho_imagen;
            margen_texto = 0;
        } else {
            margen_texto = margen;
        }
        int ancho_titulo = ancho_device - height_fecha - margen - margen_texto;
        int ancho_mensaje = ancho_device - margen - margen_texto;

        RelativeLayout container = new RelativeLayout(context);
        // The root container is the size of the full screen, and the banner column inside it is as
        // tall as its content; the window itself was set to wrap content in onCreateView.
        container.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context)));
        container.setGravity(Gravity.CENTER);
        {

            // CONTENEDOR PRINCIPAL
            LinearLayout parte_manage = new LinearLayout(context);
            parte_manage.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), RelativeLayout.LayoutParams.WRAP_CONTENT));
            parte_manage.setOrientation(LinearLayout.VERTICAL);
            parte_manage.setGravity(Gravity.CENTER);
            container.addView(parte_manage);
            {
                // PARTE DE BAR TITLE
                parte_manage.setBackgroundColor(Color.WHITE);
                // The white column is never shorter than the configured background height.
                parte_manage.setMinimumHeight(Clase_Configuracion_Alertas_Top.getAlto_Fondo_Background());
                LinearLayout parte1 = new LinearLayout(context);
                parte1.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), RelativeLayout.LayoutParams.WRAP_CONTENT));
                parte1.setOrientation(LinearLayout.VERTICAL);
                parte1.setGravity(Gravity.CENTER);
                parte_manage.addView(parte1);
                if (true) {

                    // ZONA DE TITLE TOP
                    LinearLayout parte_bar_top = new LinearLayout(context);
                    parte_bar_top.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), height_bar));
                    parte_bar_top.setOrientation(LinearLayout.HORIZONTAL);
                    parte_bar_top.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    // Loads the configured bar background image into the bar layout; the numeric
                    // arguments are passed through as given.
                    Funciones_Utilidades.Obtener_Image_Template(context, parte_bar_top, 2, Clase_Configuracion_Alertas_Top.getKey_Imagen_Bar_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Top.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Top.getAlto_Fondo_Background(), 0, 4);
                    {
                        TextView tv = new TextView(context);
                        tv.setTextColor(Color.BLACK);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho_body_menos_margenes, RelativeLayout.LayoutParams.MATCH_PARENT);
                        params.setMargins(margen, 0, 0, 0);
                        tv.setLayoutParams(params);
                        // The title bar text is styled from the configured bar font key, and its
                        // text is set only when Utils.checkStr accepts title_tab. Otherwise the
                        // bar shows no title.
                        Funciones_Utilidades.Pon_Atributos_texto(context,Clase_Configuracion_Alertas_Top.getKey_Font_Bar_Title() ,tv, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                        if (Utils.checkStr(title_tab)) {
                            tv.setText(title_tab);
                        }
                        tv.setSingleLine();
                        parte_bar_top.addView(tv);

                        CacheImageView icon_close = new CacheImageView(context);
                        LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(height_bar_image, height_bar_image);
                        img_params.setMargins(0, 0, margen, 0);
                        icon_close.setLayoutParams(img_params);
                        parte_bar_top.addView(icon_close);
                        // The close icon is square, with a side of 4% of the device height, and a
                        // right margin that keeps it off the screen edge.
                        Funciones_Utilidades.Obtener_Image_Template(context, icon_close, 8, Clase_Configuracion_Alertas_Top.getKey_Imagen_Close_Image(), Utils.getTamanioImageDownload(3, context), height_bar_image, height_bar_image, 0, 0, 1);
                        parte1.addView(parte_bar_top);
                        // The close icon dismisses without any redirect, unlike taps on the body.
                        icon_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickClose();
                            }
                        });
                    }

                }

                // ZONA DE ALERTA TOP

                LinearLayout parte_body = new LinearLayout(context);
                parte_body.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context), RelativeLayout.LayoutParams.WRAP_CONTENT));
                parte_body.setOrientation(LinearLayout.HORIZONTAL);
                parte_body.setGravity(Gravity.CENTER);
                parte_manage.addView(parte_body);
                Funciones_Utilidades.Obtener_Image_Template(context, parte_body, 2, Clase_Configuracion_Alertas_Top.getKey_Imagen_Background(), Utils.getTamanioImageDownload(3, context), Clase_Configuracion_Alertas_Top.getAncho_Fondo_Background(), Clase_Configuracion_Alertas_Top.getAlto_Fondo_Background(), 0, 4);
                if (true) {

                    // texto

                    LinearLayout parte_texto = new LinearLayout(context);
                    // The text column gets the width left after the image, so the image plus the
                    // text fill exactly one device width.
                    parte_texto.setLayoutParams(new RelativeLayout.LayoutParams(ancho_device, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    parte_texto.setOrientation(LinearLayout.VERTICAL);
                    parte_texto.setGravity(Gravity.CENTER_VERTICAL);

                    // IMAGE

                    if (flag_image) {

                        CacheImageView image_top = new CacheImageView(context);
                        LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(ancho_imagen_menos_margenes, ancho_imagen_menos_margenes);
                        img_params.setMargins(margen, 0, margen, 0);
                        image_top.setLayoutParams(img_params);
                        parte_body.addView(image_top);
                        // The image is square at the image width minus both margins (270 - 40 =
                        // 230 in the example), and image_default is passed as the fallback
                        // argument.
                        image_top.setImageById(context, String.valueOf(id_image), Utils.getTamanioImageDownload(4, context), ancho_imagen_menos_margenes, ancho_imagen_menos_margenes, 0, true, 6, 1, 0, image_default, 1);
                        image_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Logger.debugSR1_Basic("pulsa", "1");
                                pulsa_new_alert();
                            }
                        });

                    }
                    parte_body.addView(parte_texto);
                    // Image, body and text column all lead to the same action, so a tap anywhere
                    // in the banner except the close icon opens the target.
                    parte_body.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.debugSR1_Basic("pulsa", "2");
                            pulsa_new_alert();
                        }
                    });
                    parte_texto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Logger.debugSR1_Basic("pulsa", "3");
                            pulsa_new_alert();
                        }
                    });

                    if (true) {

                        // TITULO Y DATE

                        LinearLayout parte_linear_title_date = new LinearLayout(context);
                        parte_linear_title_date.setLayoutParams(new RelativeLayout.LayoutParams(ancho_device, height_cabecera));
                        parte_linear_title_date.setOrientation(LinearLayout.HORIZONTAL);
                        parte_linear_title_date.setGravity(Gravity.CENTER_VERTICAL);
                        parte_texto.addView(parte_linear_title_date);

                        // Title is one line cut with an ellipsis at the computed title width,
                        // leaving room for the date column on the right.
                        TextView title_text = new TextView(context);
                        title_text.setTextColor(Color.BLACK);
                        LinearLayout.LayoutParams linear_title_text = new LinearLayout.LayoutParams(ancho_titulo, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        linear_title_text.setMargins(margen_texto, 0, 0, 0);
                        title_text.setLayoutParams(linear_title_text);
                        title_text.setSingleLine();
                        title_text.setEllipsize(TextUtils.TruncateAt.END);
                        if (Utils.checkStr(title)) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Top.getKey_Font_Titulo(), title_text, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                            title_text.setText(title);
                            // When the configuration has no title font key, the text is restyled
                            // with the bold Titillium font at size 13. This happens only when a
                            // title exists.
                            if (!Funciones_Utilidades.hasKeyFont(context, Clase_Configuracion_Alertas_Top.getKey_Font_Titulo())) {
                                Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(title, context, Color.BLACK, 13, font_normal_titillium_bold, false, title_text, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                            }
                        }

                        TextView date = new TextView(context);
                        date.setTextColor(Color.BLACK);
                        LinearLayout.LayoutParams linear_date = new LinearLayout.LayoutParams(height_fecha, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        linear_date.setMargins(0, 0, margen, 0);
                        date.setLayoutParams(linear_date);
                        date.setSingleLine();
                        date.setEllipsize(TextUtils.TruncateAt.END);
                        // The date is right-aligned in its fixed-width column, and it is styled
                        // only when there is a date to show.
                        if (Utils.checkStr(date_string)) {
                            date.setText(date_string);
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Top.getKey_Font_Date(), date, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 0, 0);
                        }
                        parte_linear_title_date.addView(title_text);
                        parte_linear_title_date.addView(date);

                        // MENSAJE

                        TextView message_text = new TextView(context);
                        message_text.setTextColor(Color.DKGRAY);
                        // The message has a fixed height of 12% of screen height and at most two
                        // lines, with the rest cut by an ellipsis.
                        LinearLayout.LayoutParams linear_mensaje = new LinearLayout.LayoutParams(ancho_mensaje, height_mensaje);
                        linear_mensaje.setMargins(margen_texto, 0, margen, 0);
                        message_text.setMaxLines(2);
                        message_text.setEllipsize(TextUtils.TruncateAt.END);
                        message_text.setLayoutParams(linear_mensaje);
                        if (Utils.checkStr(message)) {
                            Funciones_Utilidades.Pon_Atributos_texto(context, Clase_Configuracion_Alertas_Top.getKey_Font_Mensaje(), message_text, 4, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0);
                            message_text.setText(message);
                        }
                        // Unlike the title, this fallback styling runs even when message is empty,
                        // whenever the message font key is missing.
                        if (!Funciones_Utilidades.hasKeyFont(context, Clase_Configuracion_Alertas_Top.getKey_Font_Mensaje())) {
                            Funciones_Utilidades.Pon_Atributos_texto_Full_No_Key(message, context, Color.BLACK, 12, font_normal_titillium, false, message_text, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
                        }
                        parte_texto.addView(message_text);

                    }

                }

            }

        }
        return container;
    }

    /**
     * Set only by initBooking. Both exit paths, clickClose and pulsa_new_alert, use it to
     * unregister the banner from UtilsAlertsTop before dismissing.
     */
    private String id_check_duplicy = "";

    /**
     * Closes the banner without any navigation or callback.
     */
    private void clickClose() {
        if(Utils.checkStr(id_check_duplicy)){
            UtilsAlertsTop.setInvisible(context,id_check_duplicy);
        }
        me.dismiss();
    }


    /**
     * Numeric comparator for the button keys. A null key throws NullPointerException, and a
     * non-numeric key throws NumberFormatException.
     */
    class MyComparator implements Comparator<String> {
        @Override
        public int compare(String keyString1, String keyString2) {
            // Float parsing means equal numbers written differently, such as "2" and "2.0",
            // compare as equal.
            Float key1 = Float.valueOf(keyString1.toString());
            Float key2 = Float.valueOf(keyString2.toString());
            return key1.compareTo(key2);
        }
    }

    /**
     * Three routes in priority order: a set response listener, then the ManagerInterno tab
     * callback when tipo_info_manager_interno is true, then per-type navigation. Each route ends
     * by dismissing the dialog.
     */
    private void pulsa_new_alert() {
        // Runs first, so the banner is unregistered whichever route follows.
        if(Utils.checkStr(id_check_duplicy)){
            UtilsAlertsTop.setInvisible(context,id_check_duplicy);
        }
        if (response_Alert != null) {
            Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 1");
            response_Alert.onResponse_alert(identificador, 1, info_response);
            me.dismiss();
        } else {
            if (this.tipo_info_manager_interno) {
                Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 2");
                // The callback and the dismiss are posted to the activity's UI thread, so the
                // dismiss happens in that runnable and not at the end of this method.
                me.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ManagerInterno.OptionTabButtonActionExtends(identificador, 1, info_response);
                        me.dismiss();
                    }
                });
            } else {
                switch (Tipo_Alerta) {
                    // Stores the alert id and its timestamp as the last opened alert before
                    // ManagerInterno.OptionButtonControl handles navigation. The store is skipped
                    // when Utils.checkStr rejects id_alert.
                    case Tipo_Alerta_TOP_ALERT:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 11");
                        if (Utils.checkStr(id_alert)) {
                            UtilsRedirecciones.setLastIdAlert(context, id_alert, ts_alert);
                        }
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 3");
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        break;
                    case Tipo_Alerta_TOP_REQUEST:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 15");
                        // Clears the request popup flag in FuncionesRequests and hides the side
                        // menu when the template uses one. The redirect then uses id_booking and
                        // the given key.
                        FuncionesRequests.popup_push_showing = false;
                        try {
                            if (TemplateType.esMenuLateral()) {
                                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        UtilsRedirecciones.goToRedireccionRequests(id_booking, context,"lastIdRequestPush");
                        break;
                    case Tipo_Alerta_TOP_BOOKING_ROOMSERVICE:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 16");
                        try {
                            if (TemplateType.esMenuLateral()) {
                                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Same flow as REQUEST, but it redirects to the booking or order screen
                        // and does not touch any popup flag.
                        UtilsRedirecciones.goToRedireccionBookingOrOrder(id_booking,context,"lastIdBookingOnDemand");
                        break;
                    case Tipo_Alerta_TOP_CHAT:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 13");
                        try {
                            if (TemplateType.esMenuLateral()) {
                                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The chat screen is loaded with id_booking, after the side menu is hidden
                        // when the template uses one.
                        Funciones_Respoke_Intermedias.Load_Fragment_Chat_Staff(id_booking);
                        break;
                    case Tipo_Alerta_TOP_CONCIERGE:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 14");
                        // This branch clears the popup flag in FuncionesAlertas, not the one in
                        // FuncionesRequests that REQUEST clears.
                        FuncionesAlertas.popup_push_showing = false;
                        try {
                            if (TemplateType.esMenuLateral()) {
                                Clase_Gestion_Menu_Lateral.Hide_Menu_Lateral();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            // Any exception from loading the concierge screen is swallowed, so the
                            // dialog is still dismissed.
                            Almacen_Navegacion.loadConcierge(201,MenuManager.getMe(),concierge_param);
                        } catch (Exception ex) {

                        }
                        break;
                    case Tipo_Alerta_TOP_GROUP_ALERTS:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 12");
                        // Clears the stored last alert id with empty strings, so the group tap
                        // does not open one specific alert.
                        UtilsRedirecciones.setLastIdAlert(context, "", "");
                        ManagerInterno.OptionButtonControl(identificador, 1);
                        break;
                    case Tipo_Alerta_TOP_CHECKIN:
                        Logger.debugSR1_Basic("ALERT_TOP", "alert_aux pulsa 17");
                        // Each check-in call has its own try, so a failure in showPushCheckin does
                        // not stop the notification from being cancelled.
                        try {
                            Function_Checkin.showPushCheckin(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            Function_Checkin.CancelNotificationCheckin(context);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
                // Runs after every per-type branch, including an unmatched Tipo_Alerta, so a tap
                // always closes the banner on this route.
                me.dismiss();
            }
        }
    }


}
