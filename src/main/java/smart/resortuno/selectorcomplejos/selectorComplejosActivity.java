/*
 * Lets the user pick a hotel complex and hands the chosen one to the Login activity. onCreate
 * loads the preload key node and asks for location permissions. Whatever the result,
 * LongTimeConsumingOperationStuff then reads the gateway bundle, and its onPostExecute runs
 * backgroundStuff, which builds the Login extras, starts the visitor and elastic calls and routes
 * the user. The routes are: straight into the last complex the user belongs to, the deep-linked or
 * branch complex, a popup for a nearby complex, the last or only complex, or the painted list.
 * Taps on the list follow onSelectedComplex, entrarEstablecimiento, panel_intermedio,
 * salta_panel_intermedio and va_a_login, which fills the extras and starts Login, creating a
 * visitor first when needed. State is shared through fields, the ULTIMO_HOTEL_SHARE preferences
 * and the static hotel_pulsando guard.
 */
package smart.resortuno.selectorcomplejos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.imagescache.CacheMemoryCache;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.preload.Function_Call_Preload;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.selector.Clase_Interface_Selector;
import smart.resortuno.selector.branded.Listener_Complex;
import smart.resortuno.selector.branded.View_ListSelector;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class selectorComplejosActivity extends FragmentActivity implements NetworkInterface, DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, NetworkInterfaceElastic, NetworkInterfaceParamString, Listener_Complex {
     /**
      * Preload key node used for localized strings and views. It is static, so it outlives a
      * recreated activity; onCreate fills it only when it is still null and then replaces it
      * whenever refrescaNodoPrecarga returns a node.
      */
     static JsonNode nodoPrecarga = null;
    /**
     * Establishment id read from "deeplinkingEstablishment" in the gateway bundle; backgroundStuff
     * passes it to va_a_login when viene_de_pasarela is true.
     */
    String ID_HOTEL_INTENT;
    /**
     * Keeps the "Establishment Selector" screen event to one send per onCreate; pintamos_coverflow
     * sets it after the first send.
     */
    boolean selector_analytics_una_vez_ya = false;
    /**
     * Datos del usuario autologin
     */
    String edit1Str = "";
    String edit2Str = "";
    String checkinautologin = "";
    String checkoutautologin = "";
    String autologinpass = "";
    /**
     * Forwarded to Login as FACEBOOK_HABILITA_PANEL_HOME; backgroundStuff sets it only from the
     * paso_por_popup JSON on gateway launches and falls back to false when that JSON does not
     * parse.
     */
    private boolean flag_facebook_panel_home = false;
    private String link_app = "";
    /**
     * Created in backgroundStuff and filled by va_a_login, which either starts it at once or
     * leaves it for the CREATEVISITOR branch of onResponse to start, so backgroundStuff must run
     * before either of them.
     */
    private Intent intentLogin = null;
    private String clave_facebook = "";
    private String url_server_addres = "";
    private String db_path_address = "";
    private String paquete_app = "";
    LocationManager locationManager;
    /**
     * Value of client_already_yes_no. va_a_login maps "0" to cliente_o_no "no", and "true" or
     * "false" to "ya" plus a matching boolean_flag_ofline; any other value adds none of these
     * extras to the intent.
     */
    String cliente_o_no_already = "";
    Context context;
    SharedPreferences client_already;
    SharedPreferences ultimo_hotel;
    EstablishmentElastic hotel_actual = null;
    /**
     * Complex being entered. panel_intermedio and a_login_desde_popup set it before
     * LongTimeConsumingOperation, salta_panel_intermedio and mete_datos_complex_a_share read it.
     */
    EstablishmentElastic json_intermedio;
    /**
     * First complex, in list order, whose autologin radius contains the device position; set only
     * by obtener_posicion and read by the geo popup path.
     */
    EstablishmentElastic json_complejo_posicion;
    String bestProvider = "";
    User_Info userinfo;
    /**
     * Bundle handed to Login under "bundle app". It is created in backgroundStuff, then
     * va_a_login, mete_datos_complex_a_share and params_a_share add to it, so none of them may run
     * before backgroundStuff.
     */
    Bundle extras;
    /**
     * Non-null only while the loading dialog exists. loadLoading creates one only when this is
     * null, so repeated calls never stack dialogs, and dismissLoading nulls it after dismissing so
     * the next load can build a new one.
     */
    Dialog dialog_loading;

    /**
     * Activity Static for access with static method
     */
    private static selectorComplejosActivity me;
    /**
     * Set while a selected hotel is loading
     */
    static boolean hotel_pulsando;
    int appId;

    /**
     * Returns the instance that last ran onCreate; static helpers and the UI-thread post in
     * onResponse reach the activity through it.
     */
    public static selectorComplejosActivity getMe() {
        return me;
    }

    /**
     * Dereferences the static instance, so it may only be called after onCreate has assigned me.
     */
    public static FragmentManager getMeFragmentManager() {
        return me.getSupportFragmentManager();
    }

    Double lat;
    /**
     * The chained assignment sets both lat and longi to 0.0; obtener_posicion treats a zero
     * coordinate as having no usable fix.
     */
    Double longi = lat = 0.0;
    /**
     * Placeholder size until backgroundStuff replaces DEVICE_WIDTH and DEVICE_HEIGHT with the
     * values from Utils.
     */
    int DEVICE_WIDTH = 480;
    int DEVICE_HEIGHT = 800;
    Drawable draw;
    int ultimapestana = 1;
    Bundle extras_pasarela;

    Listener_Complex listener_Complex;

    /**
     * Complexes sorted by name. backgroundStuff and actualizaListaComplejos reload it;
     * obtener_posicion, the branch loop, va_un_solo_hotel and scroll_complex read it.
     */
    static ArrayList<EstablishmentElastic> array_complejos = null;
    String TEMPLATES_INT = "";
    SharedPreferences share_strings;
    /**
     * Mirrors the int stored under "needtoupdate_cambio_complex" in ULTIMO_HOTEL_SHARE. It is
     * zeroed when the device is offline and re-enters the last connected hotel, and va_a_login
     * writes it back.
     */
    int needtoupdate_cambio_complex = 0;
    boolean offline_flag = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the selector directly and returns true, so the default back handling never
        // runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.i("onresume", "ON RESUME MAIN1");
        // Permiso is a singleton holding an activity for its permission dialogs; resetting it on
        // resume keeps it pointed at this instance.
        Permiso.getInstance().setActivity(this);


    }


    @Override
    public void onPause() {
        super.onPause();
        Log.i("enpausemain", "a");
        System.gc();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        draw = null;
        System.gc();
        Log.i("on destroy main", "cerramos main");
        finish();
    }

    /**
     * Holds the complex's autologin radius as text, or autenticacion_login_fija when that radius
     * is -1; set on a tap and on the geo popup path.
     */
    String type_authentication_actual = "";
    /**
     * Becomes 1 when the login popup returned credentials; va_a_login then forwards edit1Str,
     * edit2Str and the autologin values through params_a_share, while 0 forwards empty strings.
     * pintamos_coverflow resets it to 0.
     */
    int paso_por_popup = 0;

    /**
     * Day of the year, stored when elastic is called
     */
    int dia_de_hoy = -1;
    String clave_twitter_consumer_key = "";
    String clave_twitter_secret_key = "";
    /*Saved intent for login*/
    String llendo_a_login_establishment = "";
    /**
     * True when the gateway bundle says so; backgroundStuff then goes straight to ID_HOTEL_INTENT
     * and skips the geo lookup and the elastic call.
     */
    boolean viene_de_pasarela = false;
    /**
     * Datos que vienen del bundle de la pasarela
     */

    String name_app = "";
    String name_app_google_play = "";
    int logo_app = 0;
    String class_name = "";

    /**
     * JSON expected to carry paso_por_popup, edit1, edit2 and flag_facebook_panel_home for gateway
     * launches; if it does not parse, backgroundStuff resets paso_por_popup to 0 and the Facebook
     * flag to false.
     */
    String json_paso_por_popup = "";
    /**
     * ID_COMPLEX_BRANCH from the gateway bundle. Any non-empty value makes
     * condicion_salta_geo_y_scroll_complex true and routes backgroundStuff to that complex.
     */
    String code_branch = "";
    /**
     * True when the popup for a nearby complex should be shown instead of the list;
     * accionesBackLogin clears it and paints the list.
     */
    boolean pos_visible = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debugSR1_Basic("INICIO_MAIN", "ONCREATE MAIN");
        // The list view gets this reference, so taps on a complex arrive in onSelectedComplex.
        listener_Complex = this;

        Permiso.getInstance().setActivity(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            // permitAll lifts StrictMode thread checks, so disk and network work done on the main
            // thread by backgroundStuff and the callbacks is not flagged.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Set before any step that calls getMe or getMeFragmentManager.
        me = this;
        context = this;

        // May be null when the activity is started without extras; doInBackground catches the
        // resulting exceptions and leaves the bundle-derived fields at their defaults.
        extras_pasarela = this.getIntent().getExtras();
        selector_analytics_una_vez_ya = false;

        try {
            // A cache setup failure is only printed and startup continues.
            CacheMemoryCache.initOnlyLimit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Function_Call_Preload.preLoad(context);


        FuncionesExternasComunes.FuncionesComunesInicio(this);
        /**
         * Unique ID device key
         */
        Funciones.getUUIDDeviceKey(context);
        UtilsMainExterno.iniciarlizarImageCache(context, getSupportFragmentManager());

        /**
         * We get node for precargar keys for all app
         */
        if (nodoPrecarga == null) {
            // Only the first onCreate in the process builds the node from
            // inserta_precarga_keys_selector; later instances reuse the static one.
            nodoPrecarga = FuncionesInicioMain.inserta_precarga_keys_selector(context);
        }
        /**
         * From network or saved
         */
        JsonNode NodeAux2 = FuncionesInicioMain.refrescaNodoPrecarga(context);
        // A refreshed node, from the network or saved, replaces the current one only when present,
        // so a failed refresh keeps the older keys.
        if (NodeAux2 != null) {
            nodoPrecarga = NodeAux2;
        }

        // Startup continues only inside this callback, and onPermissionResult does not look at the
        // granted set: it always shows the loading dialog and starts the bundle-reading task. With
        // location denied, obtener_posicion catches the failure and returns false.
        Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
            @Override
            public void onPermissionResult(Permiso.ResultSet resultSet) {
                loadLoading();
                new LongTimeConsumingOperationStuff().execute();
            }

            @Override
            public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                // Rationale uses a fixed title and message, and Permiso gets the callback to
                // continue after it.
                Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        if (resultCode == RESULT_OK) {
            // Only a successful result is kept, as the picked image URI stored for Login;
            // cancelled results leave Login.selectedImage unchanged.
            Login.selectedImage = imageReturnedIntent.getData();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        Logger.debugSR1_Basic("PRUEBA_JSON", "ondismiss main");
    }

    /**
     * Result of the login dialog
     */
    @Override
    public void onFinishEditDialog(String edit1, String edit2, String check_in, String check_out, boolean bol, String type_auth, String autologinpass_dialog) {
        // True means the popup was closed without credentials, handled by accionesBackLogin; false
        // carries the credentials into aLoginDesdePopup.
        if (bol) {
            Logger.debugSR1_Basic("PRUEBA_JSON", "cierra_popup_only");
            accionesBackLogin();
            return;
        } else {
            Logger.debugSR1_Basic("PRUEBA_JSON", edit1 + " " + edit2 + " " + check_in + " " + check_out + autologinpass_dialog + "respuesta");
            aLoginDesdePopup(edit1, edit2, check_in, check_out, autologinpass_dialog);
        }
    }

    @Override
    public void onResponseElastic(final int success, final String content, final int whoIsCalling) {
        Logger.debugSR1_Basic("INICIO_MAIN", "onResponseElastic main " + success + " " + whoIsCalling);
        String content_final = content;
        /* Responses may end with a trailing "null" that has to be removed */
        if (content.length() > 4) {
            String borrar_null = content.substring(content.length() - 4, content.length());
            if (borrar_null.equals("null")) {
                content_final = content.substring(0, content.length() - 4);
            }
        }
        // Any non-zero success is a failure: the loading dialog closes and nothing is stored.
        if (success != 0) {
            dismissLoading(1, true);
        } else {
            // Caller 4 is the elastic search for the app. Its result is saved under
            // last_elastic_search_stay_shared, and also to a file when Precarga_Steper is on,
            // before actualizaListaComplejos reloads the list and repaints it unless a skip
            // condition holds.
            if (success == 0 && whoIsCalling == 4) {
                Logger.debugSR1_Basic("ELASTIC", "SEARCHBYAPP");
                FuncionesNodes.saveSharedUnique(context, "last_elastic_search_stay_shared", content_final);
                /**
                 * save in sd card
                 */
                if (Clase_Configuracion.Precarga_Steper) {
                    Logger.debugSR1_Basic("ELASTIC", "SAVE ELASTIC");
                    Function_Json_Preload.SaveInfoFile(content_final, Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST, context);
                }


                Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");
                actualizaListaComplejos(1, false);
            }
        }


    }

    @Override
    public void onResponseParamString(int success, String content, int whoIsCalling, TreeMap<String, String> paramstr) {
        Logger.debugSR1_Basic("INICIO_MAIN", "onResponseParamString " + success + " " + whoIsCalling);
    }

    @Override
    public void onResponse(int success, final String content, final int whoIsCalling) {
        Logger.debugEntire("onresponse content: " + whoIsCalling + " " + content);
        Logger.debugSR1_Basic("INICIO_MAIN", "onResponse main " + success + " " + whoIsCalling);
        Logger.debugSR1_Full("COMPLEX", "whoIsCalling: " + whoIsCalling + " success: " + success + " content: " + content);
        String content_final = content;
        /* Responses may end with a trailing "null" that has to be removed */
        if (content.length() > 4) {
            String borrar_null = content.substring(content.length() - 4, content.length());
            if (borrar_null.equals("null")) {
                content_final = content.substring(0, content.length() - 4);
            }
        }
        if (success != 0) {
            // A failed reply releases the tap guard so another complex can be picked; only
            // STAY_ESTABLISHMENT_DATA failures also show the connection error toast.
            hotel_pulsando = false;

            /* STAY_ESTABLISHMENT_DATA */
            if (whoIsCalling == 78) {

                FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", nodoPrecarga));
            }
            return;
        }

        /* Complex list */
        if (whoIsCalling == 0) {
            Log.d("COMPLEX", "LA INFORMACION DEL ARRAY DE COMPLEJOS ES: " + content_final);
            FuncionesNodes.getComplexListNode(this, content_final);
            FuncionesNodes.saveSharedUnique(this, Login.COMPLEJOS_HOTELEROS_SHARE, content_final);
            actualizaListaComplejos(1, false);
        } else if (whoIsCalling == 2) {
            /* CREATEVISITOR */
            Logger.debugSR1_Full("", "onInitFinished CREATEVISITOR EN MAIN: " + content_final, "");
            FuncionesNodes.getUserInfoNode(this, content_final);
            userinfo = Funciones_Utilidades.Obtener_Info_User(this);
            FuncionesNodes.saveSharedUnique(this, "user_node_shared", content_final);
            // After the visitor exists, elastic is called only when checkFirtTimeCallComplexList
            // returns false, the device is online and no establishment is waiting for login; the
            // day of the call is then stored as ultimo_dia_entrada.
            if (!FuncionesInicioMain.checkFirtTimeCallComplexList(context) && !Funciones_aux.NoHayConexion(this) && !Utils.checkStr(llendo_a_login_establishment)) {
                Log.i("testin app4", "llama a complexlist");
                callElastic(context);
                SharedPreferences shared = getSharedPreferences("ultimo_dia_entrada", Context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = shared.edit();
                editor.putInt("ultimo_dia_entrada", dia_de_hoy);
                editor.commit();
            }

            FuncionesInicioMain.setAlreadyVisitor(context);

            Log.i("testin app4", "en on response de crea visitor");
            // A non-empty llendo_a_login_establishment means va_a_login was waiting for this
            // visitor, so Login starts now with the extras va_a_login already prepared and the
            // selector finishes.
            if (Utils.checkStr(llendo_a_login_establishment)) {
                Log.i("testin app4 ", "a login por onresponse " + llendo_a_login_establishment);
                dismissLoading(2, false);
                hotel_pulsando = false;
                intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intentLogin);
                finish();
            }
        } else if (whoIsCalling == 78) {
            /* STAY_ESTABLISHMENT_DATA */
            Logger.debugSR1_Basic("PARQUESPARK", "onresponse STAY_ESTABLISHMENT_DATA");
            // Only a reply whose getSuccess is true is processed; the stay data is rewritten,
            // turned into an Establishment and merged into the stored establishments.
            if (UtilsLoginAndUpdate.getSuccess(content_final)) {
                try {
                    String CONTENT_MODIFIED = Funciones_Search_Selector.modifyDataFromEstablishmentStayResponse(context, content_final);
                    final Establishment eStay = Funciones_Search_Selector.getEstablishmentFromStr(CONTENT_MODIFIED, context);
                    final int idEstablecimientoNuevo = eStay.getid_Establishment();

                    if (!Utils.isOnBoarding(context))
                        Function_Call_Preload.PreloadStepper(context, eStay.getSteeper(), null);
                    Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "STAY_ESTABLISHMENT_DATA 0 " + CONTENT_MODIFIED.length());
                    ArrayList array_intermedio = Funciones_Search_Selector.addAndGetEstablishmentStay(CONTENT_MODIFIED, context);
                    // With more than one merged establishment the whole merged list is serialized
                    // and stored; with null, none or one, the single modified reply is stored as
                    // the complex list.
                    if (array_intermedio != null && array_intermedio.size() > 1) {
                        CONTENT_MODIFIED = Funciones_Search_Selector.getStrFromArrayEstablishments(array_intermedio, context);
                    }
                    Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "STAY_ESTABLISHMENT_DATA 1: " + (array_intermedio != null ? array_intermedio.size() : 0));
                    FuncionesNodes.getComplexListNode(context, CONTENT_MODIFIED);
                    FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, CONTENT_MODIFIED);
                    // panel_intermedio may touch views and show toasts, so it is posted to the UI
                    // thread; the new id is captured in a final local for the Runnable.
                    getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Logger.debugSR1_Basic("INICIO_MAIN", "entra desde CREATEVISITOR a " + idEstablecimientoNuevo);
                                EstablishmentElastic eIntermedio = Funciones_Search_Selector.getEstablishmentElasticById(String.valueOf(idEstablecimientoNuevo), context);
                                if (eIntermedio != null) {
                                    // Origin 0 makes salta_panel_intermedio run its connection
                                    // check and then LongTimeConsumingOperation.
                                    panel_intermedio(eIntermedio, 0, salto_selector_complejos_branch_unhotel);
                                }
                            } catch (Exception e) {
                                // Any failure here releases the tap guard, closes the loading
                                // dialog and shows the connection error.
                                e.printStackTrace();
                                hotel_pulsando = false;
                                dismissLoading(7, true);
                                FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", nodoPrecarga));
                            }

                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", nodoPrecarga));


                }


            }
        }


    }

    /**
     * Reads the gateway bundle off the UI thread; onPostExecute runs backgroundStuff on the UI
     * thread, so every field set here is visible there.
     */
    private class LongTimeConsumingOperationStuff extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final String... params) {

            Utils.getWidthDevice(selectorComplejosActivity.this);
            Utils.getHeightDevice(selectorComplejosActivity.this);
            viene_de_pasarela = false;
            // Both skip flags are reset on each launch before the list or bundle can set them
            // again.
            un_solo_complex_salta = false;
            salto_selector_complejos_branch_unhotel = false;
            try {
                content_complex_list = null;
                // The "info" extra, when present, is the complex list itself; callElastic then
                // uses it instead of calling elastic.
                content_complex_list = extras_pasarela.getString("info", "");
            } catch (Exception e) {
                Logger.debugEntire("content_complex_list: ERROR: " + e.toString(), "");
                e.printStackTrace();
            }


            code_branch = null;
            /*Sacamos el personal code por el branch*/
            try {
                // code_branch is parsed in its own try, so a missing ID_COMPLEX_BRANCH leaves it
                // null without stopping the reads below.
                JSONObject jObject = new JSONObject((extras_pasarela.getString("bundle")));
                code_branch = jObject.getString("ID_COMPLEX_BRANCH");
            } catch (Exception e) {
            }
            try {
                // Keys are read in order and the first missing one aborts the rest. Example: with
                // no "appId" the api key is already stored but the app id is not, and the Facebook
                // key and autologin fields keep their earlier values.
                JSONObject jObject = new JSONObject((extras_pasarela.getString("bundle")));
                name_app = jObject.getString("name_package");
                class_name = jObject.getString("class_name");
                name_app_google_play = name_app;
                paquete_app = name_app;
                viene_de_pasarela = jObject.getBoolean("viene_de_pasarela");
                ID_HOTEL_INTENT = jObject.getString("deeplinkingEstablishment");
                String apiKey = jObject.getString("api_key");
                // The api key and app id are stored through Funciones; callElastic later parses
                // the stored app id as an int.
                Funciones.setApiKeyApp(selectorComplejosActivity.this, apiKey);
                String appId = jObject.getString("appId");
                Funciones.setApiIDApp(selectorComplejosActivity.this, appId);
                clave_facebook = "";
                logo_app = 0;
                checkinautologin = "";
                checkoutautologin = "";
                autologinpass = "";

            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            backgroundStuff();
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Runs va_a_login with the json_intermedio field on a background thread, using origin 4, so
     * that field must be set before execute.
     */
    private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final String... params) {
            try {
                va_a_login(json_intermedio, 4);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
        }

        @Override
        protected void onPreExecute() {

        }
    }


    /**
     * Runs once the permissions have been handled and the bundle data has been read
     */
    public void backgroundStuff() {
        // Starts on the UI thread once the bundle has been read; it first releases the tap guard
        // so a leftover value cannot block taps.
        hotel_pulsando = false;
        url_server_addres = "https://api.example/api/";
        // Paths are built under the app's own data directory.
        db_path_address = getApplicationInfo().dataDir + "/databases/";
        link_app = "https://play.google.com/store/apps/details?id=" + name_app_google_play;
        clave_twitter_consumer_key = "a";
        clave_twitter_secret_key = "b";
        String files_path = getApplicationInfo().dataDir + "/files/";
        int logo_nombre_notification = logo_app;
        // Loads the saved user node and clears any pending login establishment; iniUser further
        // down reloads userinfo from shared preferences.
        iniManager();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        offline_flag = Funciones_aux.NoHayUsuarios(this);


        flag_facebook_panel_home = false;
        /**
         * Meto flag para saber si se insertaron las imagenes ya o no
         */
        SharedPreferences shared_assets = getSharedPreferences("assetsInside", Context.MODE_MULTI_PROCESS);
        // "0" means the template images have not been copied from assets yet. The flag becomes "1"
        // only in the es_cliente == 0 branch below, after the stepper preload.
        String was_images_assets = shared_assets.getString("first_asset_images_oneapp", "0");
        Log.i("first_images_assets", was_images_assets + " ");
        if (was_images_assets.equals("0")) {
            insertar_assets_imagenes_template();
        }

        /**
         * Creamos shared con los strings de la app para usarlo en lo que sea necesario
         */
        share_strings = getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
        // Language change is checked before obtiene_idioma stores the current country and
        // language.
        boolean idioma_cambiado = FuncionesInicioMain.change_idioma(context);

        obtiene_idioma();
        // Day of the year, 1 to 366, written as ultimo_dia_entrada whenever elastic is called.
        dia_de_hoy = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        SharedPreferences shared = getSharedPreferences("ultimo_dia_entrada", Context.MODE_MULTI_PROCESS);
        int dia_ultimo_entrada = shared.getInt("ultimo_dia_entrada", -1);


        Log.i("change_idioma", idioma_cambiado + " ");
        if (idioma_cambiado) {
            isNetworkConnected();
        }
        Log.i("dias", dia_ultimo_entrada + " " + dia_de_hoy);
        iniUser();

        intentLogin = new Intent();
        intentLogin.setClass(this, Login.class);

        extras = new Bundle();

        // Fixed values for Login; later steps add the complex, credential and image keys to the
        // same bundle.
        extras.putString("DB_PATH", db_path_address);
        extras.putString("AUTHENTICATION_SERVER_ADDRESS", url_server_addres);

        extras.putInt("PORTADA_INT", 0);
        extras.putString("NAME_APP", getResources().getString(R.string.app_name));
        extras.putString("LINK_APP", link_app);
        extras.putString("FILES_PATH", files_path);

        extras.putString("APP_PACKAGE", paquete_app);

        extras.putInt("NOMBRE_NOTIFICATION_LOGO", logo_nombre_notification);
        extras.putInt("REFRESH_IMAGE", 0);
        extras.putString("ID_TEMPLATE", TEMPLATES_INT);

        extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
        funcion_nuevas_imagenes_a_extras();


        // Defaults to "0" when the client flag was never stored.
        cliente_o_no_already = Funciones_aux.getElementoShared(this, "client_already_yes_no", "0");
        Log.i("cliente_o_no_already", cliente_o_no_already + " ");
        /**
         * Si es que ya esta en un complejo, nos metemos ya en el, pulsa atras y se modica el valor del shared
         */
        ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        // "0" means a last hotel is stored and should be re-entered; the default "1" means none.
        // va_a_login, salta_panel_intermedio and the other entry paths write "0".
        String ultimo_hotel_cambia = ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
        needtoupdate_cambio_complex = ultimo_hotel.getInt("needtoupdate_cambio_complex", 0);


        // Visitor and elastic calls run before routing; when the bundle carried a complex list
        // they rebuild array_complejos at once and may set un_solo_complex_salta, which the
        // routing below reads.
        llamadas_visitor_complexlist(shared, ultimo_hotel_cambia);


        ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DEVICE_WIDTH = Utils.getWidthDevice(context);
        DEVICE_HEIGHT = Utils.getHeightDevice(context);
        Utils.getWidthDevice(context);

        pos_visible = false;
        // Reloaded after those calls so the routing and the geo lookup see the latest stored list,
        // sorted by name.
        array_complejos = Funciones_Search_Selector.obtener_complejos(context);
        array_complejos = Funciones_Search_Selector.ordenaComplejosByName(array_complejos);

        clear_splash();
        /*MOSTRAMOS EL SPLASH Y LA PRECARGA*/
        pinta_splash_from_template();

        paso_por_popup = 0;

        // Gateway launches may carry credentials from a popup shown elsewhere; any parse failure
        // keeps paso_por_popup at 0.
        if (viene_de_pasarela == true) {
            paso_por_popup = 0;
            try {
                JSONObject jObject = new JSONObject((json_paso_por_popup));
                paso_por_popup = jObject.getInt("paso_por_popup");
                edit1Str = jObject.getString("edit1");
                edit2Str = jObject.getString("edit2");
                Log.i("testin app2", edit1Str + " _ " + edit2Str);
                flag_facebook_panel_home = jObject.getBoolean("flag_facebook_panel_home");
            } catch (Exception e) {
                flag_facebook_panel_home = false;
                paso_por_popup = 0;
                e.printStackTrace();
            }
        }

        // es_cliente goes first. If the user belongs to the last hotel and it resolves, Login has
        // already started and 1 skips every route below.
        if (es_cliente(ultimo_hotel_cambia) == 0) {

            boolean getted_posicion = false;
            /**Si entra desde notificacion ya no ejecutamos la parte de la geo y del scroll complex*/
            if (viene_de_pasarela == false && !condicion_salta_geo_y_scroll_complex())
                getted_posicion = obtener_posicion();
            Log.i("obtenido de posicion", getted_posicion + " ");
            // Example: with geo enabled, a position found and a stored last hotel 7 while the
            // nearby complex is 9, pos_visible is true and the popup opens; if both are 7 it stays
            // false. No last hotel, or an exception, also gives true.
            if (Clase_Configuracion.enableGeoSelectorComplejos == true && getted_posicion == true) {
                String idcomie213 = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
                try {
                    Log.i("testin app3", "2 " + idcomie213 + " _");
                    Establishment json_comple = getEstablishment(idcomie213, this);
                    if (!idcomie213.equals("0")) {
                        if (json_comple != null && !idcomie213.equals("0")) {
                            String id_shared = String.valueOf(json_comple.getid_Establishment());
                            String id_pos_json = String.valueOf(json_complejo_posicion.getId_Establishment());
                            Log.i("idss", id_shared + " " + id_pos_json);
                            if (!id_shared.equals(id_pos_json)) {
                                pos_visible = true;
                            }
                        } else {
                            pos_visible = false;
                        }
                    } else {
                        pos_visible = true;
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    pos_visible = true;
                }
            } else {
                pos_visible = false;
            }

            if (was_images_assets.equals("0")) {
                // Stepper assets load in the background unless the app is onboarding, and the flag
                // is stored so the assets are not copied again.
                if (!Utils.isOnBoarding(context))
                    precarga_Stepper();
                SharedPreferences.Editor editor = shared_assets.edit();
                editor.putString("first_asset_images_oneapp", "1");
                editor.commit();
            }
            /*Viene de pasarela*/
            if (viene_de_pasarela) {
                try {
                    va_a_login(Funciones_Elastic.getEstablishmentElastic(ID_HOTEL_INTENT, this), 1);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            } else if (Utils.checkStr(code_branch)) {
                /*viene desde branch: si no existe el hotel, le llevamos al coverflow*/
                boolean pinta_coverflow_salta = true;
                // Example: code_branch "12" with ids 5 and 12 skips 5 and opens 12; the flag stays
                // true only when no id matches, and then the list is painted. A non-numeric code
                // throws inside the loop and paints the list from the catch.
                for (int i = 0; i < array_complejos.size(); i++) {

                    try {
                        EstablishmentElastic ob = array_complejos.get(i);
                        Logger.debugSR1_Full("", "onInitFinished MAIN ob.getid_Establishment(): " + ob.getId_Establishment(), "");
                        Logger.debugSR1_Full("", "onInitFinished MAIN Integer.valueOf(code_branch): " + code_branch, "");
                        if (ob.getId_Establishment() != Integer.valueOf(code_branch)) {
                            continue;
                        }
                        Logger.debugSR1_Full("", "panel intermediooooo", "");
                        panel_intermedio(ob, 0, true);
                    } catch (Exception e) {
                        pintamos_coverflow(1);
                    }
                    pinta_coverflow_salta = false;
                }
                if (pinta_coverflow_salta) {
                    pintamos_coverflow(1);
                }

            } else if (!pos_visible) {

                // A stored last hotel that resolves with a non-zero id goes straight to
                // va_a_login; otherwise the single complex or the list is used.
                if (ultimo_hotel_cambia.equals("0")) {
                    /**
                     * Entrar directamente al ultimo hotel
                     */
                    String idcomie = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
                    try {
                        EstablishmentElastic json_comple2 = Funciones_Elastic.getEstablishmentElastic(idcomie, this);
                        if (json_comple2 != null && json_comple2.getId_Establishment() != 0) {
                            va_a_login(json_comple2, 1);
                        } else {
                            if (un_solo_complex_salta) {
                                va_un_solo_hotel();
                            } else {
                                pintamos_coverflow(0);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (un_solo_complex_salta) {

                            va_un_solo_hotel();
                        } else {
                            pintamos_coverflow(0);
                        }
                    }
                } else {

                    if (un_solo_complex_salta) {
                        va_un_solo_hotel();
                    } else {
                        pintamos_coverflow(0);
                    }
                }

            } else {
                /**
                 * First we put datas
                 */
                precargaNodoFuncionesUtilidades();
                String edit1 = json_complejo_posicion.getName();
                json_complejo_posicion.getId_logotipe();
                int type_logic = json_complejo_posicion.getAutologinRadio();
                if (type_logic == -1) {
                    type_authentication_actual = Funciones_Search_Selector.autenticacion_login_fija;
                } else {
                    type_authentication_actual = String.valueOf(type_logic);
                }
                Log.i("type_authentication", type_authentication_actual + " ");
                showPopupLogin(edit1, json_complejo_posicion);
            }

            ultimapestana = 1;
        }

    }

    /**
     * Inverse of NoHayConexion, so true means a connection is available.
     */
    public boolean isNetworkConnected() {
        return !Funciones_aux.NoHayConexion(this);
    }


    public void pintamos_coverflow(int origen) {
        // Loads the utility node the list needs, clears the popup state, sends the screen event
        // once and paints the list.
        precargaNodoFuncionesUtilidades();
        paso_por_popup = 0;
        /*ANALYTICS_CALL*/
        if (selector_analytics_una_vez_ya == false) {
            AnalyticsUtils.setScreenAnalytics("Establishment Selector", this.context, false);
            selector_analytics_una_vez_ya = true;
        }

        scroll_complex(3);

    }

    /**
     * Builds the Login extras for the complex and starts Login, or creates a visitor first. A
     * complex missing from the stored establishments is fetched through entrarEstablecimiento
     * instead, which then comes back through panel_intermedio.
     */
    public void va_a_login(EstablishmentElastic json_intermedio, int origen) throws JSONException {
        String id_complex = String.valueOf(json_intermedio.getId_Establishment());
        Establishment json_intermedio2 = getEstablishment(id_complex, getMe());
        Log.i("va_a_login tipo", origen + " ");
        if (json_intermedio2 == null) {
            Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "no pilla complejo de shared " + id_complex);

            loadLoading();
            entrarEstablecimiento(id_complex, json_intermedio, 1, context, true, salto_selector_complejos_branch_unhotel, getMeFragmentManager());
            return;
        }
        Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "si que pilla complejo de shared " + id_complex);


        SharedPreferences ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        String id_shared_ultimo_offline = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
        Log.i("salta comprobacion", "va a login sin conexion los ids son: " + id_complex + " " + id_shared_ultimo_offline);


        // Offline re-entry into the last connected hotel clears the update flag, since no fresh
        // data can be loaded.
        if ((Funciones_aux.NoHayConexion(this) && (id_complex.equals(id_shared_ultimo_offline)))
                ) {
            needtoupdate_cambio_complex = 0;
        }


        String titulo = json_intermedio2.getname();
        String idzona = json_intermedio2.gettimezone();
        int id_establishment = json_intermedio2.getid_Establishment();
        String longi = String.valueOf(json_intermedio2.getlongitud());
        String lati = String.valueOf(json_intermedio2.getlatitud());
        int logo = json_intermedio2.getid_logotipe();

        Log.i("latitudes mapa", lati + " " + longi);
        // Example: longitude 2.5 and latitude 39.6 give {"long":"2.5","lat":"39.6"} under
        // COMPLEX_LOCATION, while COORDENADAS is sent empty.
        String coordenadas = "{\"long\":\"" + longi + "\",\"lat\":\"" + lati + "\"}";
        extras.putInt("MAPA_OFFLINE_INT", 0);

        extras.putString("COORDENADAS", "");
        extras.putString("CLAVE_FACEBOOK", clave_facebook);
        extras.putString("CLAVE_TWITTER_CONSUMER", clave_twitter_consumer_key);
        extras.putString("CLAVE_TWITTER_SECRET", clave_twitter_secret_key);
        extras.putInt("ID_COMPLEX_APP", id_establishment);
        extras.putString("TIMEZONE", idzona);

        extras.putString("COMPLEX_LOCATION", coordenadas);
        extras.putString("COMPLEX_NAME_HOTEL", titulo);
        extras.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", flag_facebook_panel_home);
        try {
            extras.putString("COMPLEX_NAME_HOTEL_EN", json_intermedio2.getName_en());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The previous connected hotel is read before the write further down replaces it; the
        // default "0" parses to 0.
        extras.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, Integer.parseInt(id_shared_ultimo_offline));
        extras.putInt("ID_LOGO_COMPLEX", logo);
        extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
        Funciones_aux.setVieneDePasarela(false, this);
        this.json_intermedio = json_intermedio;
        mete_datos_complex_a_share();

        // Credentials from the popup are forwarded only when paso_por_popup is non-zero; otherwise
        // only the login type is sent.
        if (paso_por_popup == 0) {

            params_a_share(String.valueOf(json_intermedio2.getlogin_type()), "", "", "", "", "");
        } else {

            if (!viene_de_pasarela) {
                params_a_share(String.valueOf(json_intermedio2.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
            } else {
                params_a_share(String.valueOf(json_intermedio2.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
            }

        }

        // Login's cliente_o_no and offline extras follow the stored client flag; the extras bundle
        // is attached in each of the three branches.
        if (cliente_o_no_already.equals("0")) {
            intentLogin.putExtra("cliente_o_no", "no");
            intentLogin.putExtra("bundle app", extras);
        } else if (cliente_o_no_already.equals("true")) {
            intentLogin.putExtra("cliente_o_no", "ya");
            intentLogin.putExtra("bundle app", extras);
            intentLogin.putExtra("boolean_flag_ofline", true);
        } else if (cliente_o_no_already.equals("false")) {
            intentLogin.putExtra("cliente_o_no", "ya");
            intentLogin.putExtra("bundle app", extras);
            intentLogin.putExtra("boolean_flag_ofline", false);
        }


        // Stores the chosen complex as the current one and marks it as the last hotel to re-enter
        // on the next launch.
        SharedPreferences shared = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = shared.edit();
        editor.putInt("id_complex_app", id_establishment);
        editor.commit();
        SharedPreferences.Editor editor2 = ultimo_hotel.edit();
        editor2.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio2.getid_Establishment()));
        Logger.debugSR1_Basic("needtoupdate_cambio_complex", needtoupdate_cambio_complex + " ");
        Logger.debugSR1_Basic("ULTIMO_HOTEL_CAMBIA_SHARE", ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "no") + " ");
        editor2.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");

        editor2.putString(Login.ULTIMO_HOTEL_SHARE_CONEXION, String.valueOf(id_establishment));
        Log.i("salta comprobacion", "en va a login " + needtoupdate_cambio_complex);
        editor2.putInt("needtoupdate_cambio_complex", needtoupdate_cambio_complex);

        editor2.commit();

        Log.i("clave_facebook en main", "= " + clave_facebook);

        // Marks that the app has been through the intro before leaving the selector.
        capaIntro();
        Log.i("testin app4", "antes del check");
        // Without a visitor for this establishment, the id is kept as pending and createVisitor
        // runs; the CREATEVISITOR reply in onResponse then starts Login.
        if (!Funciones_Utilidades.checkVisitorEstablishment(this, String.valueOf(json_intermedio2.getid_Establishment()), userinfo)) {
            llendo_a_login_establishment = String.valueOf(json_intermedio2.getid_Establishment());
            Log.i("testin app4", "despues del check " + llendo_a_login_establishment);
            creaVisitor(String.valueOf(json_intermedio2.getid_Establishment()));
        } else {
            hotel_pulsando = false;
            Log.i("testin app4", "va a login normal");
            // Releases the guard, keeps the loading dialog open (val false) and starts Login
            // before finishing the selector.
            intentLogin.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            dismissLoading(3, false);
            startActivity(intentLogin);
            finish();
        }
    }


    /**
     * Stores the chosen complex and branch flag in the fields, which salta_panel_intermedio and
     * LongTimeConsumingOperation read, then continues with the given origin.
     */
    public void panel_intermedio(EstablishmentElastic json_intermedio, int i, boolean salto_selector_complejos_branch_unhotel) {
        this.salto_selector_complejos_branch_unhotel = salto_selector_complejos_branch_unhotel;
        try {
            this.json_intermedio = json_intermedio;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        try {
            hotel_actual = json_intermedio;
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }

        salta_panel_intermedio(i);
    }

    /**
     * Saves the device country and language, mapping the legacy language codes
     */
    public void obtiene_idioma() {
        String IDIOMA = getResources().getConfiguration().locale.getDisplayName();
        String pais = getResources().getConfiguration().locale.getCountry();
        String aux_language_key = getResources().getConfiguration().locale.getLanguage();
        Log.i("pais", pais + " ");
        Log.i("lenguaje", aux_language_key + " ");

        // Maps the legacy codes Java still reports for Hebrew, Indonesian and Yiddish to their
        // current ISO codes before storing them.
        if (aux_language_key.equals("iw")) {
            aux_language_key = "he";
        } else if (aux_language_key.equals("in")) {
            aux_language_key = "id";
        } else if (aux_language_key.equals("ji")) {
            aux_language_key = "yi";
        }


        /**
         * We save language fix
         */
        SharedPreferences shared2 = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor2 = shared2.edit();
        editor2.putString("country", pais);
        editor2.putString("language", aux_language_key);
        editor2.commit();
    }

    /**
     * Returns true and sets json_complejo_posicion when the device lies within the autologin
     * radius of a stored complex; any exception, no fix or no match returns false.
     */
    public boolean obtener_posicion() {
        try {
            EstablishmentElastic ob = null;
            // Getting LocationManager object
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Creating an empty criteria object
            Criteria criteria = new Criteria();
            // An empty Criteria with enabledOnly false names a provider even if it is disabled; a
            // missing or 0,0 fix falls back to the network provider's last location.
            bestProvider = locationManager.getBestProvider(criteria, false);
            Location location = locationManager.getLastKnownLocation(bestProvider);
            Log.i("bestProvider", bestProvider + " ");
            if (location != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0)) {
                Log.i("criteria", "criteria");
                lat = location.getLatitude();
                longi = location.getLongitude();
            } else {
                bestProvider = LocationManager.NETWORK_PROVIDER;
                location = locationManager.getLastKnownLocation(bestProvider);
                if (location != null) {
                    Log.i("network", "network");

                    lat = location.getLatitude();
                    longi = location.getLongitude();
                }
            }


            Log.i("posiciones", "posiciones " + lat + "," + longi);
            // The first complex in name order whose radius contains the device wins, and the loop
            // stops there.
            if (lat != 0 && longi != 0 && array_complejos != null) {

                for (int i = 0; i < array_complejos.size(); i++) {
                    try {
                        ob = array_complejos.get(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    String radio_str = String.valueOf(ob.getAutologinRadio());
                    String longi_str = String.valueOf(ob.getLongitud());
                    String lati_str = String.valueOf(ob.getLatitud());
                    Double radio = 0.0;
                    Double complex_long = 0.0;
                    Double complex_lati = 0.0;


                    // A radius of -1 means the complex has no geo area, so it is skipped.
                    if (radio_str == null || radio_str.equals("") || radio_str.equals("-1")) {
                        continue;
                    }

                    if (longi_str == null || lati_str == null) {
                        continue;
                    }

                    try {
                        radio = Double.parseDouble(radio_str);
                        complex_long = Double.parseDouble(longi_str);
                        complex_lati = Double.parseDouble(lati_str);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        continue;
                    }
                    // Complexes with a zero latitude or longitude are treated as having no
                    // location.
                    if (complex_lati == 0.0 || complex_long == 0.0) {
                        continue;
                    }


                    Location complex_location = new Location("");
                    complex_location.setLatitude(complex_lati);
                    complex_location.setLongitude(complex_long);
                    Location mibubanja_location = new Location("");
                    mibubanja_location.setLatitude(lat);
                    mibubanja_location.setLongitude(longi);

                    // distanceTo gives metres. Example: 1500 m away with radius 2000 matches; 2500
                    // m does not.
                    float distance = mibubanja_location.distanceTo(complex_location);

                    Log.i("testin app2", "distancia " + distance + " radio " + radio + " ");
                    if (distance <= radio) {
                        json_complejo_posicion = ob;
                        return true;
                    }

                }

            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Returns the first non-zero image id, for example 57 from [0, 0, 57, 12], or 0 when the list
     * is null, empty or all zeros.
     */
    public int obtiene_primera_foto(EstablishmentElastic ob2) {
        try {


            ArrayList<Integer> images_hotel_str = ob2.getImages();

            if (images_hotel_str != null) {

                for (int m = 0; m < images_hotel_str.size(); m++) {
                    int id_foto_actual = images_hotel_str.get(m);
                    if (id_foto_actual != 0) {
                        return id_foto_actual;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Returns 1 only after starting va_a_login for the stored last hotel, when it is marked to
     * re-enter ("0"), userinfo says the user belongs to it and it resolves with a non-zero id;
     * otherwise 0.
     */
    public int es_cliente(String ultimo_hotel_cambia) {
        int ret = 0;
        EstablishmentElastic json_comple = null;
        if (ultimo_hotel_cambia.equals("0") && userinfo != null) {
            String idcomie = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
            // With no stored hotel the default "0" is parsed, so the membership check runs for id
            // 0.
            if (userinfo.checkUserInComplex(Integer.parseInt(idcomie))) {

                try {
                    Log.i("entra al parque", "es cliente");
                    Logger.debugSR1_Basic("json_comple", "1 " + idcomie + " ");
                    json_comple = Funciones_Elastic.getEstablishmentElastic(idcomie, this);
                    Logger.debugSR1_Basic("json_comple", "2 " + json_comple.getId_Establishment() + " ");
                    if (json_comple.getId_Establishment() != 0) {
                        va_a_login(json_comple, 2);
                        ret = 1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        return ret;
    }

    /**
     * Checks connectivity and enters the chosen complex. Offline entry is allowed only for the
     * last connected hotel; any other complex shows NO_CONNECTION and releases the guard.
     */
    public void salta_panel_intermedio(int origen) {

        /*Si no hay conexion y solo quiere ir a un complejo que ya esta metido, le deja entrar aunque no haya conexion*/

        SharedPreferences ultimo_hotel_cambia2 = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        String id_shared_ultimo_offline = ultimo_hotel_cambia2.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
        String id_complex = String.valueOf(json_intermedio.getId_Establishment());
        Log.i("salta comprobacion", "sin conexion los ids son: " + id_complex + " " + id_shared_ultimo_offline);
        if ((Funciones_aux.NoHayConexion(this) && (id_complex.equals(id_shared_ultimo_offline)))
                ) {
            needtoupdate_cambio_complex = 0;
            SharedPreferences.Editor editor2 = ultimo_hotel_cambia2.edit();
            editor2.putInt("needtoupdate_cambio_complex", 0);
            editor2.commit();
            Log.i("salta comprobacion", "mete needtoupdate a 0");
        }

        // Origin 1 goes through borra_por_cambio_complex, which calls va_a_login on the calling
        // thread; other origins use the background LongTimeConsumingOperation.
        if (origen == 1) {
            /**
             * Si no hay internet y el sitio al que vamos es diferente del ultimo lugar que hemos estado,
             * sacamos error
             */

            if (!isNetworkConnected() && !id_complex.equals(id_shared_ultimo_offline)) {
                hotel_pulsando = false;
                Log.i("no_connection", "1");
                FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                // On branch or single-hotel entries the list is painted after the error, since no
                // list is on screen yet.
                if (salto_selector_complejos_branch_unhotel)
                    pintamos_coverflow(1);
                return;
            }

            borra_por_cambio_complex();

            return;

        }
        if (!isNetworkConnected() && !id_complex.equals(id_shared_ultimo_offline)) {
            hotel_pulsando = false;
            Log.i("no_connection", "2");
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
            if (salto_selector_complejos_branch_unhotel)
                pintamos_coverflow(1);
            return;
        }


        // On success the complex is stored as the last hotel to re-enter before va_a_login runs in
        // the background.
        if (obtiene_enabled_del_hotel(json_intermedio)) {
            SharedPreferences.Editor editor_crea_ultimo = ultimo_hotel_cambia2.edit();
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getId_Establishment()));
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
            editor_crea_ultimo.commit();

            new LongTimeConsumingOperation().execute();
        } else {
            hotel_pulsando = false;
        }
    }

    /**
     * Stores the complex as the last hotel and calls va_a_login with origin 3; if the complex is
     * not enabled it releases the guard, shows str_fromserver_available_soon and falls back to the
     * list on branch or single-hotel entries.
     */
    public void borra_por_cambio_complex() {
        if (obtiene_enabled_del_hotel(json_intermedio)) {
            SharedPreferences.Editor editor_crea_ultimo = ultimo_hotel.edit();
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getId_Establishment()));
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
            editor_crea_ultimo.commit();
            try {
                Log.i("salta comprobacion", "need en borra1 " + needtoupdate_cambio_complex);
                va_a_login(json_intermedio, 3);
            } catch (JSONException e) {
                Log.i("salta comprobacion", "need en borra2 " + needtoupdate_cambio_complex);
                e.printStackTrace();
            }

        } else {
            hotel_pulsando = false;
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_available_soon);
            if (salto_selector_complejos_branch_unhotel)
                pintamos_coverflow(1);
        }
    }

    String str_fromserver_available_soon = "Not available.";

    /**
     * Decides whether a complex can be entered; callers release hotel_pulsando on false, and some
     * of them also show str_fromserver_available_soon.
     */
    public boolean obtiene_enabled_del_hotel(EstablishmentElastic hotel_intermadio) {
        try {
            Log.i("testin app4", "status hotel " + "1");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Enters the nearby complex found by obtener_posicion after the popup returned credentials,
     * storing it as the last hotel before the background va_a_login.
     */
    public void a_login_desde_popup() {
        json_intermedio = json_complejo_posicion;
        try {
            hotel_actual = json_intermedio;
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }

        mete_datos_complex_a_share();
        ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
        ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");

        if (obtiene_enabled_del_hotel(json_intermedio)) {
            SharedPreferences.Editor editor_crea_ultimo = ultimo_hotel.edit();
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(json_intermedio.getId_Establishment()));
            editor_crea_ultimo.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
            editor_crea_ultimo.commit();
            new LongTimeConsumingOperation().execute();
        } else {
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context), str_fromserver_available_soon);
        }
    }

    /**
     * Adds complex_radius and complex_city to the Login extras from json_intermedio; a null
     * complex is caught and leaves them unset.
     */
    public void mete_datos_complex_a_share() {
        SharedPreferences shared2 = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor2 = shared2.edit();
        try {
            String complex_name_hotel = json_intermedio.getCity();
            String autologinradio = String.valueOf(json_intermedio.getAutologinRadio());
            // Example: a radius of -1 is sent as "2000"; 350 is sent as "350".
            if (Utils.checkStr(autologinradio) && autologinradio.equals("-1")) {
                autologinradio = "2000";
            }
            extras.putString("complex_radius", autologinradio);
            extras.putString("complex_city", complex_name_hotel);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the login type and the credential fields under the authentication_* keys read by
     * Login, overwriting earlier values in the same bundle.
     */
    public void params_a_share(String value_str, String edit1Str2, String edit2Str2, String checkinautologin2, String checkoutautologin2, String autologinpas2) {
        Log.i("parametros a login2", value_str + " ");

        extras.putString("type_authentication_login", value_str);
        extras.putString("authentication_name", edit1Str2);
        extras.putString("authentication_room_pass", edit2Str2);
        extras.putString("authentication_check_in", checkinautologin2);
        extras.putString("authentication_check_out", checkoutautologin2);
        extras.putString("authentication_autologin_password", autologinpas2);
    }

    /**
     * Default values of the template images passed to the login
     */
    public void funcion_nuevas_imagenes_a_extras() {
        extras.putInt("draw_bullet", 0);
        extras.putInt("draw_fondo_logo_main",0);
        extras.putInt("draw_fondo_tabla",0);
        extras.putInt("draw_logo_melia2",0);
        extras.putInt("draw_logo_spa",0);
        extras.putInt("draw_menu_resort",0);
        extras.putInt("draw_night_no_video",0);
        extras.putInt("draw_sync_fondo",0);
        extras.putInt("draw_syncgiro",0);

        extras.putInt("draw_logo_zoom", 0);
        extras.putInt("draw_lado_zoom",1);
        // 0xFFFFFFFF is opaque white in ARGB.
        extras.putInt("color_fondos_travel", 0xFFFFFFFF);
    }


    public void capaIntro() {
        SharedPreferences fta_shared = getSharedPreferences("first_time_app_already", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor2 = fta_shared.edit();
        editor2.putString("first_time_app_already", "1");
        editor2.commit();
    }


    /**
     * Returns true when it started createVisitor because checkFirtTimeCallComplexList was false;
     * the reply arrives in onResponse as caller 2.
     */
    public boolean callsVisitorFirstTime() {
        if (!FuncionesInicioMain.checkFirtTimeCallComplexList(context)) {
            WebServices wsman = new WebServices(this, this, "");
            Logger.debugEntire("createvisitor firsttime");
            wsman.createVisitor();
            return true;
        }
        return false;
    }

    /**
     * Creates a visitor bound to the given complex id; the pending id set by va_a_login decides
     * what the reply does.
     */
    public void creaVisitor(String id_complex) {
        WebServices wsman = new WebServices(this, this, id_complex);
        Logger.debugEntire("createvisitor normal");
        wsman.createVisitor();
    }


    public Establishment getEstablishment(String id_hotel, Context context) {
        return FuncionesUtils.getEstablishmentFromArrayEstablishments(id_hotel, context);
    }

    /**
     * Loads the saved user node
     */
    public void iniManager() {
        llendo_a_login_establishment = "";
        String userSTR = FuncionesNodes.loadSharedUnique(this, "user_node_shared");
        FuncionesNodes.getUserInfoNode(this, userSTR);
        userinfo = Funciones_Utilidades.Obtener_Info_User(this);
    }

    /**
     * Reloads and sorts the list, sets un_solo_complex_salta only when frominicio is true and
     * exactly one complex exists, and paints the list unless a branch code or single complex will
     * route instead. Errors are only printed.
     */
    public void actualizaListaComplejos(int viene_de, boolean frominicio) {
        try {
            array_complejos = Funciones_Search_Selector.obtener_complejos(context);
            array_complejos = Funciones_Search_Selector.ordenaComplejosByName(array_complejos);
            un_solo_complex_salta = false;
            if (frominicio && array_complejos.size() == 1) {
                un_solo_complex_salta = true;
            }

            Logger.debugSR1_Basic("actualizaListaComplejos", "actualizaListaComplejos viene de " + viene_de + " frominicio " + frominicio + " saltageo" + condicion_salta_geo_y_scroll_complex() + " uncomplex: " + un_solo_complex_salta);

            if (!condicion_salta_geo_y_scroll_complex()) {
                pintamos_coverflow(1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces userinfo with the copy stored in shared preferences; es_cliente and va_a_login read
     * it.
     */
    public void iniUser() {
        userinfo = FuncionesNodes.loadUserInfoFromShared(this);
    }

    public void showPopupLogin(String edit1, EstablishmentElastic json_complejo_posicion) {
        // The loading dialog is closed first so the popup is not hidden behind it.
        dismissLoading(4, true);
        Log.i("testin app4", "showpopup");
        showFragmentDialogLoginExterno(edit1, json_complejo_posicion);
    }


    public void showFragmentDialogLoginExterno(String edit1, EstablishmentElastic json_complejo_posicion) {
        Logger.debugSR1_Basic("GEO_POPUP", "GEO_POPUP");
    }

    public void accionesBackLogin() {
        // A closed popup still triggers the first-time visitor call when online; when the geo
        // popup had been shown, the list replaces it.
        if (!Funciones_aux.NoHayConexion(this)) {
            Log.d("COMPLEX", "callsVisitorFirstTime: ");
            callsVisitorFirstTime();
        }
        if (pos_visible) {
            pos_visible = false;
            pintamos_coverflow(0);
        }
    }

    /**
     * Keeps the popup credentials in the fields and sets paso_por_popup to 1 so va_a_login
     * forwards them to Login.
     */
    public void aLoginDesdePopup(String edit1, String edit2, String checkin, String checkout, String autologin) {
        edit1Str = edit1;
        edit2Str = edit2;
        checkinautologin = checkin;
        checkoutautologin = checkout;
        autologinpass = autologin;
        paso_por_popup = 1;
        a_login_desde_popup();
    }

    /**
     * Creates the visitor the first time; otherwise calls elastic and stores the day of the call,
     * unless coming from the gateway or already inside a complex
     */
    public void llamadas_visitor_complexlist(SharedPreferences shared, String ultimo_hotel_cambia) {

        if (!Funciones_aux.NoHayConexion(this)) {
            Log.d("COMPLEX", "callsVisitorFirstTime: ");
            if (!callsVisitorFirstTime()) {
                Log.d("COMPLEX", "dia_ultimo_entrada!=dia_de_hoy: ");
                // Elastic is skipped on gateway launches and when es_cliente will send the user
                // straight to Login.
                if (!(viene_de_pasarela) && es_cliente_check(ultimo_hotel_cambia) == 0) {
                    callElastic(context);
                    SharedPreferences.Editor editor2 = shared.edit();
                    editor2.putInt("ultimo_dia_entrada", dia_de_hoy);
                    editor2.commit();
                }
            }
        }

    }

    /**
     * Same test as es_cliente, returning 1 without starting Login, so llamadas_visitor_complexlist
     * can decide before routing.
     */
    public int es_cliente_check(String ultimo_hotel_cambia) {
        int ret = 0;
        if (ultimo_hotel_cambia.equals("0") && userinfo != null) {
            String idcomie = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
            if (userinfo.checkUserInComplex(Integer.parseInt(idcomie))) {

                try {
                    Log.i("entra al parque", "es cliente");
                    Establishment ob = getEstablishment(idcomie, this);
                    if (ob.getid_Establishment() != 0) {
                        ret = 1;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
        return ret;
    }

    /**
     * Uses the bundle's complex list field, not the argument: a non-empty list passes frominicio
     * true so a single complex can be entered directly.
     */
    public void LoadInfoComplexList(String content) {
        Logger.debugSR1_Full("COMPLEX", "no hace llamada complex " + content_complex_list);
        if (content_complex_list != null && content_complex_list.length() > 0) {
            actualizaListaComplejos(3, true);
        } else {
            actualizaListaComplejos(3, false);
        }
    }


    /**
     * Copies the autologin and selector template images from assets on the first run.
     */
    public void insertar_assets_imagenes_template() {
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME);
        Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME);
    }

    public void precarga_Stepper() {
        new LongTimeStepperAssets().execute();
    }

    /**
     * Copies the stepper images from assets on a background thread; nothing runs after completion.
     */
    private class LongTimeStepperAssets extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(final String... params) {
            Gestion_Imagenes_Precarga.LoadFromAssets(context, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME);
            return true;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
        }
    }

    /**
     * True when the bundle list held exactly one complex; backgroundStuff then opens it instead of
     * painting the list.
     */
    boolean un_solo_complex_salta = false;

    /**
     * True when entering a single hotel directly (branch code or only one complex)
     */
    boolean salto_selector_complejos_branch_unhotel = false;

    /**
     * True when a branch code is set or a single complex was found; either means the route is
     * already decided, so the geo lookup and the list are skipped.
     */
    public boolean condicion_salta_geo_y_scroll_complex() {
        if (Utils.checkStr(code_branch)) {
            Logger.debugSR1_Basic("condicion_salta_geo_y_scroll_complex", "true code branch");

            return true;
        }
        if (un_solo_complex_salta) {
            Logger.debugSR1_Basic("condicion_salta_geo_y_scroll_complex", "true un complex");
            return true;
        }
        Logger.debugSR1_Basic("condicion_salta_geo_y_scroll_complex", "false");
        return false;
    }

    /**
     * Opens the first complex as a branch-style entry; an empty list throws and the list is
     * painted instead.
     */
    public void va_un_solo_hotel() {
        try {
            EstablishmentElastic ob = array_complejos.get(0);
            hotel_pulsando = true;
            panel_intermedio(ob, 0, true);
        } catch (Exception e) {
            pintamos_coverflow(0);
        }

    }

    public void loadLoading() {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialog_loading == null) {
                        Logger.debugSR1_Basic("INICIO_MAIN", "loadloading");
                        dialog_loading = new Dialog(selectorComplejosActivity.this, R.style.Dialog);
                        dialog_loading.setContentView(Clase_Interface_Selector.LoadViewComplexSplash(context, nodoPrecarga));
                        dialog_loading.setCancelable(true);
                        dialog_loading.show();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * With val false only a log line is written and the dialog stays open; numero only tags the
     * log. The null and isShowing check avoids dismissing a dialog that is already gone.
     */
    public void dismissLoading(int numero, boolean val) {
        if (!val) {
            Logger.debugSR1_Basic("INICIO_MAIN", "dismissLoading " + numero + " no se cierra");
            return;
        }
        try {
            if (dialog_loading != null && dialog_loading.isShowing()) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.debugSR1_Basic("INICIO_MAIN", "dismissLoading " + numero);
                        dialog_loading.dismiss();
                        dialog_loading = null;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    public void precargaNodoFuncionesUtilidades() {
        Funciones_Utilidades.cargamosNodeFunciones_Utilidades(context, nodoPrecarga);
    }


    /**
     * Forwards the system result to Permiso, which then calls the callback registered in onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    /**
     * Complex list from the bundle's "info" extra; null or empty means elastic must be called.
     */
    String content_complex_list;
    /**
     * Uses the complex list received in the extras if there is one, otherwise calls elastic
     *
     * @param context
     */
    public void callElastic(Context context) {
        if (content_complex_list != null && content_complex_list.length() > 0) {
            /**
             * we dont call
             */
            LoadInfoComplexList(content_complex_list);
        } else {
            // The stored app id must parse as an int; elastic replies arrive in onResponseElastic.
            Funciones_Elastic.callElastic(context, Integer.parseInt(Funciones.getApiIDApp(this)));
        }
        Log.d("COMPLEX", "callComplexList callComplexList callComplexList callComplexList");


    }

    /***
     *
     * @param id            ID of establishment to enter
     * @param this_complex  Elasticestablishment of elastic list
     * @param orign         Passed on to panel_intermedio
     * @param context
     * @param salta         Whether to open the intermediate panel when there is no connection
     */
    public void entrarEstablecimiento(String id, EstablishmentElastic this_complex, int orign, Context context, boolean salta, boolean salto_selector_complejos_branch_unhotel_PARAM, FragmentManager fragmentManager) {
        // An establishment already stored goes straight to panel_intermedio. Otherwise, online,
        // the stay data is loaded with this activity as the NetworkInterface that receives the
        // reply; offline, NO_CONNECTION is shown and the guard released.
        if (Funciones_Search_Selector.getEstablishment(id, context) == null) {
            if (!Funciones_aux.NoHayConexion(context)) {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 1 de " + id);
                loadLoading();
                Funciones_Search_Selector.LoadInfoStayElasticSR1(context, Integer.valueOf(id), (NetworkInterface) context, false);
            } else {
                Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 2");

                FuncionesUtils.createToast(context, fragmentManager, Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", nodoPrecarga));
                hotel_pulsando = false;
                dismissLoading(5, true);
                // salta lets va_a_login still reach panel_intermedio offline, where the last
                // connected hotel can be entered.
                if (salta)
                    panel_intermedio(this_complex, orign, salto_selector_complejos_branch_unhotel_PARAM);
            }

        } else {
            Logger.debugSR1_Basic("PARQUESPARK", "entrarNuevoParques 3");
            panel_intermedio(this_complex, orign, salto_selector_complejos_branch_unhotel_PARAM);
        }
    }

    /**
     * Empties each child group, removes children from the last down to index 1, then clears the
     * group; does nothing when radiogroup_scroll is null.
     */
    public void borrar_anterior() {
        if (radiogroup_scroll != null) {
            for (int j = 0; j < radiogroup_scroll.getChildCount(); j++) {
                Log.i("j", j + " ");
                ViewGroup vgrupo = (ViewGroup) radiogroup_scroll.getChildAt(j);

                vgrupo.removeAllViews();

            }
            for (int j = (radiogroup_scroll.getChildCount() - 1); j > 0; j--) {
                Log.i("j2", j + " ");


                radiogroup_scroll.removeViewAt(j);

            }
            radiogroup_scroll.removeAllViews();
        }

    }

    TextView text_welcome;
    TextView text_destinations;

    RadioGroup radiogroup_scroll;

    /*Pintamos la lista de complejos*/
    public void scroll_complex(int origin) {
        // Replaces the whole content view with a list built from array_complejos, sends taps to
        // listener_Complex and then closes the loading dialog.
        setContentView(View_ListSelector.getListComplexHotel(context, array_complejos, nodoPrecarga, listener_Complex));
        dismissLoading(6, true);
    }

    @Override
    public void onSelectedComplex(EstablishmentElastic hotel) {
        try {
            // The static guard drops taps while a complex is loading; every failure path resets
            // it.
            if (!hotel_pulsando) {
                hotel_pulsando = true;


                int valor_autologinradio = hotel.getAutologinRadio();
                if (valor_autologinradio == -1) {
                    type_authentication_actual = Funciones_Search_Selector.autenticacion_login_fija;
                } else {
                    type_authentication_actual = String.valueOf(valor_autologinradio);
                }

                String id_comple_shared = String.valueOf(hotel.getId_Establishment());
                try {
                    ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");

                    // A complex other than the stored last hotel goes through
                    // entrarEstablecimiento, which may fetch its data; the same hotel goes
                    // straight to panel_intermedio.
                    if (!id_comple_shared.equals(ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0"))) {
                        entrarEstablecimiento(String.valueOf(hotel.getId_Establishment()), hotel, 0, context, false, salto_selector_complejos_branch_unhotel, getMeFragmentManager());

                    } else {
                        panel_intermedio(hotel, 0, false);
                    }
                } catch (Exception e) {
                    // If reading the last hotel fails, the tap is treated as a new complex.
                    entrarEstablecimiento(String.valueOf(hotel.getId_Establishment()), hotel, 0, context, false, salto_selector_complejos_branch_unhotel, getMeFragmentManager());
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            hotel_pulsando = false;
            e.printStackTrace();
        }

    }

    public void clear_splash() {
    }

    public void pinta_splash_from_template() {
    }

}
