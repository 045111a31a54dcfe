/*
 * Sends the host app into the resort gateway activity `inicio` and keeps a map from external hotel
 * keys to internal establishment codes. The entry points `enterEstablisment` and
 * `enterEstablismentAndLogin` reload the stored complex list and resolve the target establishment.
 * They then either launch straight away through `SmartResortsFunction`, or first fetch the complex
 * list (creating a visitor on first use) through `llamadaHotelsManagerSRAndGoInside`.
 * `SmartResortsFunction` parses the popup JSON and runs an AsyncTask whose worker goes through
 * `toSmartResorts`, `vaASR` and `llamadaSmartResorts`, which builds the JSON bundle and starts the
 * activity. Complex-list responses pass through `respuestaUpdateExternalCorrespondences` into
 * `meteDatos`, which writes key/smartRCode pairs to shared preferences. The static flag
 * `en_llamada_complex_list` blocks a second list request while one is in flight.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pasarela.inicio;

import smart.resortuno.Login;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.UtilsMainExterno;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.FuncionesInicioMain;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static, so the fields below are process-wide state shared by all SDK calls on
 * any screen.
 */
public class FuncionesSmartResorts {

    //VARIABLES HOTELS MANAGER
    public static boolean en_llamada_complex_list;
    public static boolean ya_precargo_assets;
    /**
     * Set to true by `meteDatos` once the key map has been written; nothing in this class sets it
     * back to false.
     */
    public static boolean acaba_de_refrescar_externos;
    /**
     * Name of the preferences file that holds the JSON array of `{key, smartRCode}` objects built
     * by `meteDatos`.
     */
    public static final String STAY_HOTELS_SHARED = "stayHotels";
    /**
     * Key inside that preferences file under which the whole array is stored as one string,
     * replaced on each rebuild.
     */
    public static final String STAY_HOTELS_JSON_SHARED = "json_stayHotels";
    /**
     * Views hidden by `funcionConexion` when offline; `SmartResortsFunction` overwrites them on
     * every call, and the `enterEstablisment*` paths pass null here.
     */
    public static RelativeLayout content;
    public static LinearLayout contentLin;
    /**
     * Raw popup JSON from the last `SmartResortsFunction` call if all required fields parsed,
     * otherwise ""; `llamadaSmartResorts` copies it into the bundle.
     */
    public static String paso_por_popup = "";

    /**
     * Passes true to `Funciones_aux.setVieneDePasarela` for the given context and does nothing
     * else.
     */
    public static void ini(Context context_param){
        Funciones_aux.setVieneDePasarela(true,context_param);

    }

    /**
     * `jsonpopup` must be an object with an int `paso_por_popup` and strings `edit1`, `edit2`,
     * `checkin` and `checkout`. If any is missing, or the input is "" as the `enterEstablisment`
     * path passes, parsing throws and `paso_por_popup` becomes "". Values read before the failing
     * field are kept. `external_id_stay` comes from `Integer.parseInt(action)` in the callers.
     */
    public static void SmartResortsFunction(Context context, String id_code, int icon_app_param, String jsonpopup, RelativeLayout content_param, LinearLayout contentLinear_param, String deeplikingEstablishment, String clave_facebook_sr, String api_key_stay, int external_id_stay, int appId) {

        content = content_param;
        contentLin = contentLinear_param;
        String edit1 = "";
        String edit2 = "";
        String edit3checkin = "";
        String edit4checkout = "";
        String edit5autologinpass = "";
        try {
            JSONObject json = new JSONObject(jsonpopup);
            // The value is discarded; the call only checks the key exists and is numeric, and
            // throws otherwise.
            json.getInt("paso_por_popup");
            edit1 = json.getString("edit1");
            edit2 = json.getString("edit2");
            edit3checkin = json.getString("checkin");
            edit4checkout = json.getString("checkout");
            // autologinpass es opcional
            try {
                // Missing `autologinpass` is tolerated and leaves the value as "".
                edit5autologinpass = json.getString("autologinpass");
            } catch (Exception e) {
            }
            // Stored only after every required field has been read, so a partial popup never
            // reaches the bundle.
            paso_por_popup = jsonpopup;

        } catch (Exception e) {
            paso_por_popup = "";
            e.printStackTrace();
        }

        Logger.debugSR1_Basic("login", "SmartResortsFunction " + paso_por_popup);
        // The task checks connectivity on the calling thread in `onPreExecute` and builds and
        // starts the launch on its worker thread.
        new LongTimeConsumingOperationSmartResort(id_code, context, icon_app_param, edit1, edit2, edit3checkin, edit4checkout, deeplikingEstablishment, edit5autologinpass, clave_facebook_sr, api_key_stay, external_id_stay, appId).execute();
    }

    private static void toSmartResorts(String id_code, final int icon_app_param, final Context context, String name_room, String pass_room_melia, String check_in, String check_out, String deeplinkingEstablishment, String autologinpass, String clave_facebook_sr, String api_key_stay, int external_id_stay, int appId) {

        // The policy is set on the calling thread, which here is the AsyncTask worker. The
        // condition holds on every API level above 8.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }



        Logger.debugSR1_Basic("testin app", "busca este codigo: "+id_code);

        // `vaASR` repeats the connection check and returns early if offline.
        vaASR(id_code,context, icon_app_param, name_room,pass_room_melia, check_in, check_out, deeplinkingEstablishment, autologinpass,  clave_facebook_sr, api_key_stay, external_id_stay,appId);

    }

    /**
     * Builds the JSON string passed as the `bundle` extra to `inicio`, then starts that activity
     * with the task cleared and no transition animation.
     */
    private static void llamadaSmartResorts(String id_usuario, String id_hotel, String nombre_usuario, int icon_app_param, final Context context, final String id_code, String name_room,String pass_room_melia,  String check_in, String check_out, String deeplinkingEstablishment, String autologinpass, String clave_facebook_sr, String api_key_stay, int external_id_stay, int appId) {

        Logger.debugSR1_Basic("HOTELCO_MAIN", "llamadaSmartResorts");

        Intent a = new Intent(context, inicio.class);

        JSONObject json = new JSONObject();
        String name_package = context.getPackageName();

        try {

            Logger.debugSR1_Basic("testin app", "a SR "+name_package+" "+id_usuario+" "+id_hotel+" "+id_code);

            // The class name is read from the host package's launch intent and sent as
            // `class_name` alongside the package name.
            String class_name_omsutite  = context.getPackageManager().getLaunchIntentForPackage(name_package).getComponent().getClassName();
            json.put("class_name", class_name_omsutite);
            json.put("name_package", name_package);
            json.put("ID_HOTEL", id_hotel);
            json.put("clave_facebook", clave_facebook_sr);
            json.put("api_key", api_key_stay);
            json.put("id_sistema_externo", external_id_stay);
            json.put("complejos_json", "");
            json.put("appId",appId);

            // `logo_app` is sent as the constant 0.
            json.put("logo_app",  0);

            json.put("name_room",name_room);
            json.put("pass_room",pass_room_melia);

            json.put("checkinautologin",check_in);
            json.put("checkoutautologin",check_out);
            json.put("autologinpass",autologinpass);

            json.put("deeplinkingEstablishment",deeplinkingEstablishment);

            // Whatever `SmartResortsFunction` last stored, either the full popup JSON or "".
            json.put("paso_por_popup", paso_por_popup);


            String id_melia_plain = id_code;
            // The external code (`id_code`) travels under the key `id_external`.
            json.put("id_external", id_melia_plain);

            json.put("viene_de_pasarela", true);


            // If any earlier `put` throws, this line is skipped and the activity starts with no
            // `bundle` extra.
            a.putExtra("bundle", json.toString());

        }catch(JSONException e) {
            e.printStackTrace();
        }

        // `setFlags` replaces any earlier flags, and `addFlags` then adds no-animation. The
        // context must be an Activity because it is cast for `overridePendingTransition`.
        a.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        a.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        ((Activity)context).overridePendingTransition(0, 0);
        context.startActivity(a);
    }

    /**
     * Holds every launch parameter in fields set by the constructor. `onPreExecute` decides
     * `conconexion`, `doInBackground` launches only when connected, and `onPostExecute` only logs.
     */
    private static class LongTimeConsumingOperationSmartResort extends AsyncTask<String, Void, Boolean> {


        boolean conconexion = false;
        Context context;

        String id_code = "";
        int icon_app = 0;


        String edit1General="";
        String edit2General="";
        String edit3autologinpass="";

        String checkinGeneral="";
        String checkoutGeneral="";
        String deeplinkingEstablishment="";
        String claveFacebookSR = "";
        String api_key_stay = "";
        int external_id_stay = 0;
        int appId=0;

        public LongTimeConsumingOperationSmartResort(String id_code_param, Context context_param, int icon_app_param, String edit1, String edit2, String checkin, String checkout, String deeplinkingEstablishment_param, String edit3autologinpass_param, String clave_facebook_sr, String api_key_stay, int external_id_stay,int appId_param) {

            context = context_param;
            id_code = id_code_param;
            icon_app = icon_app_param;
            edit1General = edit1;
            edit2General = edit2;
            checkinGeneral = checkin;
            checkoutGeneral = checkout;

            deeplinkingEstablishment = deeplinkingEstablishment_param;

            edit3autologinpass = edit3autologinpass_param;

            claveFacebookSR = clave_facebook_sr;
            this.api_key_stay = api_key_stay;
            this.external_id_stay = external_id_stay;
            appId=appId_param;
        }

        @Override
        protected void onPreExecute()
        {

            // `NoHayConexion` false means connected; if offline, `conconexion` stays false and the
            // task ends silently, with no toast.
            if(Funciones_aux.NoHayConexion(context)==false){
                conconexion = true;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            Logger.debugSR1_Basic("HOTELCO", "clear animation");
        }

        @Override
        protected Boolean doInBackground(final String... args) {
            // When `conconexion` is false, nothing is launched and no message is shown, since
            // `funcionConexion` is never reached.
            if(conconexion) {
                toSmartResorts(id_code, icon_app, context, edit1General, edit2General, checkinGeneral, checkoutGeneral, deeplinkingEstablishment, edit3autologinpass, claveFacebookSR, api_key_stay, external_id_stay, appId);
            }

            // Always returns true whether or not a launch happened, so the result carries no
            // meaning.
            return true;
        }
    }

    /**
     * Returns false when offline, after posting UI work that shows a localized toast and hides the
     * stored views. The context must be an Activity for the cast to `runOnUiThread`.
     */
    public static boolean funcionConexion(Context context){

        if(Funciones_aux.NoHayConexion(context)){

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Logger.debugSR1_Basic("pinta toast", "pinta toast");
                        UtilsMainExterno.inserta_precarga_keys_selector(context);
                        // The `NO_CONNECTION` string is looked up in the node returned by this
                        // second call.
                        JsonNode jNode = UtilsMainExterno.inserta_precarga_keys_selector(context);
                        String message = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", jNode);
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        // When `content` or `contentLin` is null, as on the `enterEstablisment`
                        // paths, this throws after the toast has been shown and the catch below
                        // absorbs it.
                        content.setVisibility(View.INVISIBLE);
                        contentLin.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });


            // Returns at once; the toast runnable runs later on the UI thread.
            return false;
        }
        return true;
    }

    /**
     * Launches with fixed placeholder identity values: hotel "0", user "1" and an empty name. It
     * aborts when `funcionConexion` reports no connection.
     */
    public static void vaASR(String id_code, Context context, int icon_app_param, String name_room,String pass_room_melia, String check_in, String check_out, String deeplinkingEstablishment, String autologinpass, String clave_facebook_sr, String api_key_stay, int external_id_stay,int appId){
        if( !funcionConexion(context)){
            return;
        }
        String name_usuario = "";
        String id_hotel = "0";
        String id_usuario = "1";
        llamadaSmartResorts(id_usuario, id_hotel, name_usuario, icon_app_param, context, id_code, name_room, pass_room_melia, check_in, check_out, deeplinkingEstablishment,autologinpass,  clave_facebook_sr, api_key_stay, external_id_stay, appId);
    }



    /*******************************************************************************
     ******************************HOTELS MANAGER***********************************
     ******************************************************************************/
    public static void llamadaHotelsManagerSR(final FragmentActivity me, final String action){

        // Refreshes the complex list and parses it with `parseComplex` true. If a request is
        // already in flight or the device is offline, no request starts and this callback never
        // fires.
        FuncionesSmartResorts.updateExternalCorrespondences(new NetworkInterface() {
            @Override
            public void onResponse(int loadingto, String response, int c) {
                if (response != null) {
                    Logger.debugSR1_Basic("HOTELCOKEY", "response callComplexList " + response.length());
                }
                FuncionesSmartResorts.respuestaUpdateExternalCorrespondences(loadingto, response, c, me, true, action);
                Logger.debugSR1_Basic("BRANCH", "response de llamadaHotelsManagerSR");
            }
        }, me);
    }


    /**
     * Offline shows the no-connection message and stops. Otherwise, on first use it creates a
     * visitor, stores the user node, marks the visitor and then calls `getComplexUpdate`; later
     * calls go to `getComplexUpdate` directly. `action` must be a numeric string because it is
     * later passed to `Integer.parseInt`.
     */
    public static void llamadaHotelsManagerSRAndGoInside(final Context me, final String id_code, final int icon_app, final String jsonPopupAutoLogin, final RelativeLayout contentShow, final LinearLayout contentShowLin, final String deeplinkingEstablishment, final String action, final String clave_facebook_sr, final String api_key_stay, final int appId){

        if (Funciones_aux.NoHayConexion(me)) {
            noConnectionShow(me);
            return;
        }

        Context context = me;

        // A false result sends the flow through visitor creation before the complex list is
        // fetched.
        if (!FuncionesInicioMain.checkFirtTimeCallComplexList(context)) {

            gestionVisitor(new NetworkInterface() {
                @Override
                public void onResponse(int loadingto, String response, int c) {

                    try {

                        // The user node is parsed and saved before `setAlreadyVisitor`, so the
                        // next call skips visitor creation only after these steps succeed. If any
                        // step throws, the catch below ends the flow with nothing shown.
                        FuncionesNodes.getUserInfoNode(me, response);
                        Funciones_Utilidades.Obtener_Info_User(me);

                        FuncionesNodes.saveSharedUnique(me, "user_node_shared", response);

                        FuncionesInicioMain.setAlreadyVisitor(me);

                        // Connectivity is checked again because the visitor response arrives
                        // asynchronously, possibly after the connection dropped.
                        if (!Funciones_aux.NoHayConexion(me)) {
                            getComplexUpdate(me, id_code, icon_app, jsonPopupAutoLogin, contentShow, contentShowLin, deeplinkingEstablishment, action, clave_facebook_sr,  api_key_stay, appId);
                        } else {
                            noConnectionShow(me);
                        }
                    } catch (Exception e) {
                    }

                }
            }, me, api_key_stay, deeplinkingEstablishment, appId);

        } else {
            getComplexUpdate(me, id_code, icon_app, jsonPopupAutoLogin, contentShow, contentShowLin, deeplinkingEstablishment, action, clave_facebook_sr, api_key_stay, appId);
        }
    }

    /**
     * Looks up the localized `NO_CONNECTION` text and hands it to the `Stay_SDK` singleton; any
     * failure there is ignored.
     */
    public static void noConnectionShow(Context context){
        UtilsMainExterno.inserta_precarga_keys_selector(context);
        String msg = Funciones_Utilidades.Obtener_String_Key_Precarga(context, "NO_CONNECTION", UtilsMainExterno.inserta_precarga_keys_selector(context));

        try {
            Stay_SDK.getInstance().showNoConnection(msg);
        } catch (Exception e) {
        }
    }
    /**
     * Fetches the complex list, processes it with `parseComplex` false, then launches through
     * `SmartResortsFunction` with `action` parsed as the external system id.
     */
    public static void getComplexUpdate(final Context me, final String id_code, final int icon_app, final String jsonPopupAutoLogin, final RelativeLayout contentShow, final LinearLayout contentShowLin, final String deeplinkingEstablishment, final String action, final String clave_facebook_sr, final String api_key_stay, final int appId){


        FuncionesSmartResorts.updateExternalCorrespondences(new NetworkInterface() {
            @Override
            public void onResponse(int loadingto, String response, int c) {
                if (response != null) {
                    Logger.debugSR1_Basic("HOTELCOKEY", "response callComplexList " + response.length());
                }
                FuncionesSmartResorts.respuestaUpdateExternalCorrespondences(loadingto, response, c, me, false, action);
                Logger.debugSR1_Basic("BRANCH", "response de llamadaHotelsManagerSRAndGoInside");

                Logger.debugSR1_Basic("BRANCH", "VA A DENTRO ENCONTRO EN SHARED EL ID llamadaHotelsManagerSRAndGoInside: " + deeplinkingEstablishment);
                // Runs whatever `loadingto` reported, so a failed refresh still launches with
                // whatever mapping was already stored.
                FuncionesSmartResorts.SmartResortsFunction(me, id_code, icon_app, jsonPopupAutoLogin, contentShow, contentShowLin, deeplinkingEstablishment, clave_facebook_sr,  api_key_stay, Integer.parseInt(action), appId);

            }
        }, me);
    }

    /**
     * Starts `getComplexList` only when no list request is in flight and the device is online.
     * When skipped, `networkInterface` is never called, so callers' follow-up steps do not run.
     */
    public static void updateExternalCorrespondences(NetworkInterface networkInterface, Context context) {

        Logger.debugSR1_Basic("HOTELCOKEY", "callComplexList de new manager");

        if (!en_llamada_complex_list && !Funciones_aux.NoHayConexion(context)) {
            // Set before the request. `respuestaUpdateExternalCorrespondences` clears it on a
            // failed call, and `meteDatos` clears it after processing a successful list.
            en_llamada_complex_list = true;
            WebServices webServices = new WebServices(context, networkInterface);
            webServices.getComplexList();
        }
    }


    /**
     * Wraps `callsVisitorFirstTime`; an exception is swallowed, and then no callback follows.
     */
    public static void gestionVisitor(NetworkInterface networkInterface, Context context, String api_key_stay, String deeplinkingEstablishment, int appId){

        try {

            callsVisitorFirstTime(networkInterface, api_key_stay, deeplinkingEstablishment, context, appId);

        } catch (Exception e) {

        }
    }

    /**
     * Sends one `createVisitor` request whose response goes to `networkInterface`, and returns
     * true whenever that call does not throw.
     */
    public static boolean callsVisitorFirstTime(NetworkInterface networkInterface, String api_key_stay, String deeplinkingEstablishment, Context context, int appId) {

        Logger.debugSR1_Basic("testin app2", "callsVisitorFirstTime");
        WebServices manager2 = new WebServices(context, networkInterface, "");
        manager2.createVisitor();

        return true;
    }

    /*************************************************
     *************************************************
     ******GESTION DEL COMPLEX LIST JSON RESPONSE*********
     *************************************************
     *************************************************/

    public static void respuestaUpdateExternalCorrespondences(int loadingto, String response, int c, Context context, boolean parseComplex, String action){

        try {
            // A null response makes `length()` throw here, and the empty catch absorbs it, so
            // logging never stops the handler.
            Logger.debugSR1_Full("COMPLEX", "whoIsCalling: " + c + " success: " + loadingto + " content: " + response.length(), " ");
        } catch (Exception e) {
        }

        // Strips a literal trailing "null". For example, "{...}null" becomes "{...}". The length
        // must be over 4, so a response of exactly "null" is kept.
        if (response != null && response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
            response = response.substring(0, response.length() - 4);
        }

        // `loadingto` 0 means success; any other value only clears the in-flight flag, and the
        // response is dropped.
        if (loadingto != 0) {
            //CASO TIMEOUT O ERROR RARO CUALQUIERA
            en_llamada_complex_list = false;

        } else {
            //TODO OK
            if (c == 0) {
                //CASO COMPLEX LIST
                meteDatos(context, response, false, parseComplex, action);
            }

        }
    }

    /**
     * Rebuilds the key map. Each establishment yields one `{key, smartRCode}` entry per external
     * key for the system `sistemaIntegracion`. A non-numeric `sistemaIntegracion` throws
     * `NumberFormatException`, which the loop's `JSONException` handler does not catch.
     */
    public static void meteDatos(Context context, String response, boolean fromStorage, boolean parseComplex, String sistemaIntegracion ){

        // The raw response is stored in the node store and shared preferences before
        // `obtener_comlejos` reads the list back from them.
        FuncionesNodes.getComplexListNode(context, response);

        FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, response);

        JSONArray array_complejos = FuncionesSmartResorts.obtener_comlejos(context);
        // `obtener_comlejos` returns null only after a `JSONException`; the flag is cleared so
        // later refreshes can still run.
        if (array_complejos == null) {
            en_llamada_complex_list = false;
            return;
        }
        JSONArray json_array_stayHotels = new JSONArray();

        Logger.debugSR1_Basic("HOTELCOKEY", "TAMANO: " + array_complejos.length());

        for (int j = 0; j < array_complejos.length(); j++) {

            try {
                // The array holds `Establishment` objects placed by `obtener_comlejos`, not JSON,
                // hence the cast.
                Establishment a = (Establishment) array_complejos.get(j);
                Logger.debugSR1_Basic("HOTELCOKEY", "check establishment: " + a.getname());

                String stayKeyAux = a.getExternalIdFromExternalSystem(Integer.parseInt(sistemaIntegracion));
                // A key of "0" means the establishment has no direct key and its dependents carry
                // the keys. For example, id 42 with dependents ["A","B"] gives
                // {key:"A",smartRCode:"42"} and {key:"B",smartRCode:"42"}. Otherwise key "123"
                // gives one entry {key:"123",smartRCode:"42"}.
                if (stayKeyAux.equals("0")) {
                    // Hay hoteles dependientes en este complejo
                    JSONArray array = new JSONArray(a.getDependentEstablishmentsArray(Integer.parseInt(sistemaIntegracion)).toString());
                    for (int i = 0; i < array.length(); i++) {

                        String codigo_usuario = String.valueOf(a.getid_Establishment());
                        String valorAInsertar = array.get(i).toString();
                        JSONObject stayHotelObject = new JSONObject();
                        stayHotelObject.put("key", valorAInsertar);
                        stayHotelObject.put("smartRCode", codigo_usuario);
                        json_array_stayHotels.put(stayHotelObject);
                    }
                } else {
                    String codigo_usuario = String.valueOf(a.getid_Establishment());
                    JSONObject stayHotelObject = new JSONObject();
                    stayHotelObject.put("key", stayKeyAux);
                    stayHotelObject.put("smartRCode", codigo_usuario);
                    json_array_stayHotels.put(stayHotelObject);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The whole array replaces the previous value. An empty list is written as "[]", and
        // `commit` writes synchronously.
        SharedPreferences sharedPref = context.getSharedPreferences(STAY_HOTELS_SHARED, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor_json = sharedPref.edit();
        editor_json.putString(STAY_HOTELS_JSON_SHARED, json_array_stayHotels.toString());
        editor_json.commit();

        Logger.debugSR1_Basic("HOTELCOKEY", "guarda keys hoteles");
        Logger.debugEntire("Hotelco", "json_array_stayHotels: " + json_array_stayHotels.toString());

        en_llamada_complex_list = false;
        acaba_de_refrescar_externos = true;

    }


    /**
     * Prefers the list string stored in preferences and falls back to the complex-list node. Any
     * text before the first `{` is dropped. Returns an empty array when neither source has data,
     * and null on a `JSONException`.
     */
    public static JSONArray obtener_comlejos(Context context) {

        JSONArray aa = new JSONArray();

        try {
            JSONObject keysO = null;
            SharedPreferences storedKeysPublic = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
            String storedKeysPublicS = storedKeysPublic.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "-");

            // "-" is the default returned when nothing is stored under this key.
            if (storedKeysPublicS.equals("-")) {

                String complexListNode = FuncionesNodes.getComplexListNode(context);

                if (complexListNode != null && !complexListNode.equals("") && complexListNode.length() > 0) {

                    String string = complexListNode;
                    // For example, "xx{\"a\":1}" becomes "{\"a\":1}".
                    String jsonS = string.substring(string.indexOf('{'));
                    keysO = new JSONObject(jsonS);
                }
            } else {

                // Any failure parsing the stored string, including one with no `{`, falls back to
                // the node copy.
                try {
                    String string = storedKeysPublicS;
                    String jsonS = string.substring(string.indexOf('{'));
                    keysO = new JSONObject(jsonS);
                } catch (Exception e) {

                    String complexListNode = FuncionesNodes.getComplexListNode(context);

                    if (complexListNode != null && !complexListNode.equals("") && complexListNode.length() > 0) {

                        String string = complexListNode;
                        String jsonS = string.substring(string.indexOf('{'));
                        keysO = new JSONObject(jsonS);
                    }
                    e.printStackTrace();
                }
            }
            if(keysO != null){
                // The normalized JSON is written back first because `Obtener_Datos_Complex` reads
                // the establishments from that store.
                FuncionesNodes.getComplexListNode(context, keysO.toString());
                ArrayList<Establishment> array_list = new ArrayList<>();
                array_list = Funciones_Utilidades.Obtener_Datos_Complex(context);

                for(int i = 0; i < array_list.size(); i ++){
                    aa.put(array_list.get(i));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return aa;
    }


    /**
     * Replays the stored list through `meteDatos`, so the key map is rebuilt without a network
     * call; nothing happens if no list is stored.
     */
    public static void loadComplexList(Context context, String sistemaIntegracion) {

        String jsonList = FuncionesNodes.loadSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE);
        if (Utils.checkStr(jsonList)) {
            FuncionesSmartResorts.meteDatos(context, jsonList, true, true, sistemaIntegracion);
        }

    }

    /**
     * Parses with Jackson; returns null for a null input or on an `IOException`.
     */
    public static JsonNode getNodeFromStr(String str) {

        if (str != null) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                return mapper.readTree(str);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * A positive `idEstablishment` wins and also becomes the deeplink; otherwise `externalKey` is
     * mapped to an internal id. If that establishment is known locally, it launches at once with
     * an empty popup. Otherwise it refreshes first through `llamadaHotelsManagerSRAndGoInside`.
     * `sistemaIntegracion` must be numeric.
     */
    public static void enterEstablisment(Context context, int idEstablishment, String externalKey, String sistemaIntegracion, String clave_facebook_sr, String api_key_stay, final int icon_app_param, int appId){

        // The stored list is replayed first so the lookups below see the current mapping.
        loadComplexList(context,sistemaIntegracion);

        String id_establishment_Dest = "";
        String deeplinkingEstablishment = "";

        if(idEstablishment > 0){

            deeplinkingEstablishment = String.valueOf(idEstablishment);
            id_establishment_Dest = deeplinkingEstablishment;

        }else{

            if (Utils.checkStr(externalKey)) {

                id_establishment_Dest = VUtils.obtenerIdSRFromExternalCode(externalKey, context);

            }
        }

        if (Utils.checkStr(id_establishment_Dest)) {

            Establishment establishment = FuncionesUtils.getEstablishmentFromArrayEstablishments(id_establishment_Dest, context);

            if (establishment != null) {

                // The empty popup string makes `SmartResortsFunction` reset `paso_por_popup` to
                // "". The null views mean no views are hidden if the connection check fails.
                FuncionesSmartResorts.SmartResortsFunction(context, externalKey, icon_app_param, "", null, null, deeplinkingEstablishment, clave_facebook_sr, api_key_stay, Integer.parseInt(sistemaIntegracion), appId);

            } else {

                String id_melia = externalKey;
                FuncionesSmartResorts.llamadaHotelsManagerSRAndGoInside(context, id_melia, icon_app_param, "", null, null, deeplinkingEstablishment, sistemaIntegracion, clave_facebook_sr, api_key_stay, appId);

            }

        } else {

            String id_melia = externalKey;
            FuncionesSmartResorts.llamadaHotelsManagerSRAndGoInside(context, id_melia, icon_app_param, "", null, null, deeplinkingEstablishment, sistemaIntegracion, clave_facebook_sr, api_key_stay, appId);

        }
    }

    /**
     * Works like `enterEstablisment`, but first builds an autologin popup JSON with
     * `paso_por_popup` set to 1. That JSON satisfies every field `SmartResortsFunction` requires;
     * it has no `autologinpass`, so that stays "".
     */
    public static void enterEstablismentAndLogin(Context context, int idEstablishment, String externalKey, String sistemaIntegracion, String clave_facebook_sr, String api_key_stay, final int icon_app_param, int appId, String editText1AutoLogin, String editText2Autologin, String claveBusqueda1,  String claveBusqueda2){

        String id_establishment_Dest = "";
        String deeplinkingEstablishment = "";

        String jsonPopup= "";

        try {
            JSONObject json = new JSONObject();
            json.put("paso_por_popup",1);
            json.put("edit1",editText1AutoLogin);
            json.put("edit2",editText2Autologin);
            json.put("checkin",claveBusqueda1);
            json.put("checkout",claveBusqueda2);
            json.put("flag_facebook_panel_home", false);

            // This runs inside the try, so if it throws, `jsonPopup` stays "" and the launch
            // proceeds without autologin data.
            Funciones_aux.insertaVariosElementosShared(context,"PARAMS_AUTOLOGIN_SDK","PARAMS_AUTOLOGIN_SDK_ID",String.valueOf(idEstablishment),0, idEstablishment);

            jsonPopup = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        FuncionesSmartResorts.loadComplexList(context,sistemaIntegracion);

        if(idEstablishment > 0){

            deeplinkingEstablishment = String.valueOf(idEstablishment);
            id_establishment_Dest = deeplinkingEstablishment;

        }else{

            if (Utils.checkStr(externalKey)) {

                id_establishment_Dest = VUtils.obtenerIdSRFromExternalCode(externalKey, context);

            }
        }

        if (Utils.checkStr(id_establishment_Dest)) {

            Establishment establishment = FuncionesUtils.getEstablishmentFromArrayEstablishments(id_establishment_Dest, context);

            if (establishment != null) {

                FuncionesSmartResorts.SmartResortsFunction(context, externalKey, icon_app_param, jsonPopup, null, null, deeplinkingEstablishment, clave_facebook_sr, api_key_stay, Integer.parseInt(sistemaIntegracion), appId);

            } else {

                String id_melia = externalKey;
                FuncionesSmartResorts.llamadaHotelsManagerSRAndGoInside(context, id_melia, icon_app_param, jsonPopup, null, null, deeplinkingEstablishment, sistemaIntegracion, clave_facebook_sr, api_key_stay, appId);
            }

        } else {

            String id_melia = externalKey;
            FuncionesSmartResorts.llamadaHotelsManagerSRAndGoInside(context, id_melia, icon_app_param, jsonPopup, null, null, deeplinkingEstablishment, sistemaIntegracion, clave_facebook_sr, api_key_stay, appId);

        }
    }


}
