package smart.resortuno;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.selectorcomplejos.FuncionesConexionSelector;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

@SuppressWarnings("ALL")
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {

    public static User_Info user_info;
    private static Login me;
    static String usuario = new String();
    static SharedPreferences userData;
    public static int ID_COMPLEX_APP;
    static int ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO = 0;

    public static String KEY_ERROR_LOGIN;
    public static String KEY_ERROR_LOGIN_DESC;
    public static String KEY_ERROR_LOGIN_PARAMS;
    static boolean errorCredenciales = false;
    public static Context context;
    public static boolean viene_de_pasarela = false;
    static JsonNode stepper_node;

    public static String
            name_user_param_precarga,
            room_pass_precarga,
            checkin_param_precarga,
            checkout_param_precarga,
            tipologinhotel_precarga,
            lastupdate_precarga,
            passautologin_param_precarga;

    public static boolean
            hace_hotel_precarga;

    public static NetworkInterface fragm_precarga;
    public static boolean reintentaLogin = false;

    /**
     * Any exception from obtener_front is swallowed, and an empty array is returned in its place.
     */
    public JSONArray llamada_portal() {
        JSONArray llamada = null;
        try {
            llamada = obtener_front();
        } catch (Exception e) {
            e.printStackTrace();
            llamada = new JSONArray();
        }
        return llamada;
    }

    /**
     * The user node must be loaded before Obtener_Info_User reads it. The stored room pass and
     * check-out fall back to "-", the other fields to "".
     */
    public static void Cargar_Despues_Oncreate() {
        String user_node = FuncionesNodes.loadSharedUnique(me, "user_node_shared");

        FuncionesNodes.getUserInfoNode(me, user_node);
        user_info = Funciones_Utilidades.Obtener_Info_User(me);
        Logger.debugSR1_Full("PRUEBA_JSON", "user antes de performlogin", "");
        userData = getContext().getSharedPreferences("user", Context.MODE_PRIVATE);
        performLogin(userData.getString("authentication_name", ""),
                userData.getString("authentication_room_pass", "-"),
                userData.getString("authentication_check_in", ""),
                userData.getString("authentication_check_out", "-"),
                userData.getString("authentication_autologin_password", ""));

        Log.i("despues del bind", "fin onresume");
    }

    public static void funcionLoginTodoManager(String name_user_param, String room_pass, String checkin_param, String checkout_param, String passautologin_param) {
        Log.i("ts marca", "funcionLoginTodoManager");

        String tipologin = "";
        // If no establishment matches ID_COMPLEX_APP, hotel is null. The NPE below is caught, so
        // tipologin stays "" and only name and room pass are checked.
        Establishment hotel = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), Login.context);

        try {
            tipologin = String.valueOf(hotel.getlogin_type());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (hotel != null) {
            try {
                Log.i("languages", "ini getLanguagesFromEstablishment en login, el del array de establishments");
                FuncionesLanguages.getLanguagesFromEstablishment(hotel, null, true);

                stepper_node = hotel.getSteeper();

                Log.i("languages", "acaba getLanguagesFromEstablishment en login, el del array de establishments");

                insertaRadioComplex(hotel, me);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // user_info must already be set, as Cargar_Despues_Oncreate does, because it is
        // dereferenced without a check.
        if (user_info.getname() != null)
            usuario = user_info.getname();

        String name_user = "";
        String room = "";
        JSONObject creden = user_info.getCredentials(ID_COMPLEX_APP);
        // If the credentials or either key are missing, name_user and room stay "".
        try {

            name_user = creden.getString("name_pass");
            room = creden.getString("room");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("ts marca", "inicio llamadas login");
        Logger.debugSR1_Full("INICIO", "**********************************CARGANDO LOGIN***********", "");

        Establishment hotel_info = null;
        boolean hace_hotel = true;
        String lastUpdate = "0";

        Funciones_Utilidades.node = null;
        String node = FuncionesNodes.loadSharedHotels(me, "hotel_node_shared", String.valueOf(ID_COMPLEX_APP));
        Logger.debugSR1_Full("INICIO", "getHotelNodeChange en login1", "");
        FuncionesNodes.getHotelNodeChange(me, node);
        Logger.debugSR1_Full("INICIO", "getHotelNodeChange en login2", "");
        hotel_info = Funciones_Utilidades.Obtener_Datos_Hotel(me);
        // A null hotel_info throws on getlastUpdate. The catch below then sets lastUpdate to "0",
        // which forces a full hotel and user reload.
        try {

            lastUpdate = hotel_info.getlastUpdate();

            Logger.debugSR1_Full("testin app", "lastupdate1: " + lastUpdate + " _ " + hotel_info.getcity() + " ", "");

            if (hotel_info != null) {
                try {
                    Logger.debugSR1_Full("languages", "ini getLanguagesFromEstablishment en login, el anterior", "");
                    FuncionesLanguages.getLanguagesFromEstablishment(hotel_info, null, true);
                    stepper_node = hotel_info.getSteeper();
                    insertaRadioComplex(hotel_info, me);
                    Logger.debugSR1_Full("languages", "acaba getLanguagesFromEstablishment en login, el anterior", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            lastUpdate = "0";
        }

        // Without a stored last update, both the hotel and the user data have to be loaded
        boolean hace_user;
        if (lastUpdate != null && !lastUpdate.equals("0")) {
            hace_hotel = false;
            hace_user = false;
        } else {
            lastUpdate = "0";
            hace_hotel = true;
            hace_user = true;
        }

        Logger.debugSR1_Basic("ONBOARDING","hace_hotel "+hace_hotel+" hace_user "+hace_user);
        // The net result is that user data is skipped only when a last update is stored and the
        // previously pressed hotel is this same complex. A stored previous id of 0 always reloads
        // the user.
        if(!hace_user) {
            if(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO!=0){
                if(ID_COMPLEX_APP != ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO){
                    hace_user = true;
                }
            }
        }

        if(ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO==0){
            hace_user = true;
        }

        boolean hace_login = true;

        // Login types 1, 7 and 8 also need check-in/check-out dates (and type 8 the autologin password)
        if (!Utils.checkStr(name_user_param) || !Utils.checkStr(room_pass) || ((tipologin.equals(String.valueOf(1)) || tipologin.equals(String.valueOf(7)) || tipologin.equals(String.valueOf(8))) && ((tipologin.equals(String.valueOf(8))) ? !(Utils.checkStr(checkin_param) && Utils.checkStr(checkout_param) && Utils.checkStr(passautologin_param)) : !(Utils.checkStr(checkin_param) && Utils.checkStr(checkout_param)))))
            hace_login = false;

        boolean pos = false;

        // The cached establishment's stepper is applied only when hotel data is not being
        // refetched.
        if (!hace_hotel)
            FuncionesNodes.setEstablishmentStepper(hotel_info);

        iniciarlizarImageCache(Login.context);

        if (hace_hotel && condicionesPintaPantalla() && !reintentaLogin) {
            Gestion_Imagenes_Precarga.InicializarGestion(Login.context);
            // The background uses the establishment from the array, not the cached hotel_info.
            pinta_fondo(hotel);
        }

        Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "type_authentication_login", tipologin, 0);

        // With incomplete parameters, the credentials already stored for this complex are saved in
        // their place.
        if (hace_login){
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user_param, 0);
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
        }
        else{
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user, 0);
            Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room, 0);
        }

        Logger.debugSR1_Basic("login","params a inillamadas: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + hace_hotel + " - " + hace_login + " - " + checkin_param + " - " + checkout_param + " tipo:" + tipologin + " posicion:" + pos + "");
        Logger.debugSR1_Basic("login","otros params:" + lastUpdate + " : "+name_user+" : "+"***");
        Logger.debugEntire("params a inillamadas: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + hace_hotel + " - " + hace_login + " - " + checkin_param + " - " + checkout_param);
        Logger.debugEntire("otros params: " + lastUpdate + " : "+name_user+" : "+"***");

        // This local shadows the static Context. Login.context must implement NetworkInterface, or
        // the cast throws.
        NetworkInterface context = (NetworkInterface) Login.context;
        // Error state is cleared before each attempt so an earlier failure is not reported again.
        // The crash-log params are built here, before deeplinking or autologin can change
        // tipologin and hace_login, so they show the values from before those changes.
        errorCredenciales = false;
        KEY_ERROR_LOGIN = "";
        Logger.debugSR1_Basic("LOGIN","KEY_ERROR_LOGIN2:"+KEY_ERROR_LOGIN);
        KEY_ERROR_LOGIN_DESC = "";
        KEY_ERROR_LOGIN_PARAMS = UtilsLogin.construye_params_log_crashlytics(Login.context, name_user_param, room_pass, hace_hotel, hace_login, hace_user, lastUpdate, ID_COMPLEX_APP, tipologin,checkin_param,checkout_param);

        if (!Clase_Configuracion.Precarga_Steper) {
            String DeepId = Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", ID_COMPLEX_APP);
            if (Utils.checkStr(DeepId)) {
                // A deeplink stored for this complex switches to login type 4. Login then happens
                // only if a deeplink id is also stored.
                if (DeepId.equals(String.valueOf(ID_COMPLEX_APP))) {
                    tipologin = String.valueOf(4);
                    hace_login = Utils.checkStr(Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "", ID_COMPLEX_APP));
                    Logger.debugSR1_Basic("login","cambio por deeplinking: " + ID_COMPLEX_APP + " : " + name_user_param + " - " + "***" + " - " + tipologin + "");
                }

            } else
                Logger.debugSR1_Basic("login","no hay datos en deeplinking para " + ID_COMPLEX_APP);

            // The autologin check runs after the deeplink check, so it wins: type 1 with login
            // forced on.
            String idAutologin = Funciones_aux.getVariosElementosShared(Login.context, "PARAMS_AUTOLOGIN_SDK", "PARAMS_AUTOLOGIN_SDK_ID", "", ID_COMPLEX_APP);
            if (Utils.checkStr(idAutologin) && idAutologin.equals(String.valueOf(ID_COMPLEX_APP))) {
                tipologin = String.valueOf(1);
                Logger.debugSR1_Basic("login","params: " + name_user_param + " : " + "***" + " : " + checkin_param + " : " + checkout_param);

                hace_login = true;
            }

            // When coming back from the pasarela with nothing to load, no call is made at all.
            if (viene_de_pasarela && !hace_hotel && !hace_login && !hace_user) {
                Logger.debugSR1_Basic("ALREADYVISITOR","0");
            } else {
                if (FuncionesConexionSelector.checkIsVisitorOrSomething(Login.context, ID_COMPLEX_APP)) {
                    Logger.debugSR1_Basic("ALREADYVISITOR","1");
                    UtilsLogin.iniLlamadas(context, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, hace_login, checkin_param, checkout_param, tipologin, lastUpdate, hace_user, passautologin_param);
                } else {
                    // With no connection, only the error flag is set. No request is sent.
                    if (Funciones_aux.NoHayConexion(me)) {
                        Logger.debugSR1_Basic("ALREADYVISITOR","2");
                        UtilsLogin.error_conexion_importante = true;

                    } else {
                        UtilsLogin.error_conexion_importante = false;
                        Logger.debugSR1_Basic("ALREADYVISITOR","3");
                        // String.valueOf turns a null argument into the text "null" in the
                        // request.
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("name_user_param", String.valueOf(name_user_param));
                        params.put("room_pass", String.valueOf(room_pass));
                        params.put("hace_hotel", String.valueOf(hace_hotel));
                        params.put("hace_login", String.valueOf(hace_login));
                        params.put("checkin_param", String.valueOf(checkin_param));
                        params.put("checkout_param", String.valueOf(checkout_param));
                        params.put("tipologinhotel", String.valueOf(tipologin));
                        params.put("lastupdate", String.valueOf(lastUpdate));
                        params.put("hace_user", String.valueOf(hace_user));
                        params.put("passautologin_param", String.valueOf(passautologin_param));
                        WebServices web = new WebServices(Login.context, me, String.valueOf(ID_COMPLEX_APP));
                        web.createVisitorWithParam(82, params);
                    }

                }
            }
        } else {
            Logger.debugSR1_Basic("LOGIN", "IS STAY APP "+Utils.isStayApp(Login.context));

            Utils.isStayApp(Login.context);

            // Arguments are kept in static fields because the calls below take none.
            Login.name_user_param_precarga = name_user_param;
            Login.room_pass_precarga = room_pass;
            Login.hace_hotel_precarga = hace_hotel;
            Login.checkin_param_precarga = checkin_param;
            Login.checkout_param_precarga = checkout_param;
            Login.tipologinhotel_precarga = tipologin;
            Login.lastupdate_precarga = lastUpdate;
            Login.passautologin_param_precarga = passautologin_param;
            Login.fragm_precarga = context;

            if (!Utils.isSelectorApp(Login.context)) {
                CallAndSaveElastic();
                CallComplexList();
            } else {
                // Selector apps start the calls with login and user loading both turned off.
                UtilsLogin.iniLlamadas(context, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, false, checkin_param, checkout_param, tipologin, lastUpdate, false, passautologin_param);
            }
        }

        if (hace_hotel) {

            ArrayList<String> url_img_array = rellenaElementos();

            // A retry with images goes to reintentaLogin instead of drawing slides again.
            if (reintentaLogin && (url_img_array != null && url_img_array.size() > 0))
                reintentaLogin(url_img_array);
            else {
                Log.i("ts_mark","antes de pintar slides");
                if (url_img_array != null && url_img_array.size() > 0) {
                    // When offline, or in a no-connection app, the app is preloaded before the
                    // slides are drawn.
                    if (Funciones_aux.NoHayConexion(Login.context) || Utils.isNoConnectionApp(Login.context))
                        precargaApp();

                    pinta_slides(hotel);
                }

                else{
                    // Background threads are awaited before moving to the menu. pos is always
                    // false here.
                    UtilsLogin.esperaHilos();
                    aMenuManager(pos);
                }

            }

        Log.i("ts marca", "fin llamadas login");


        } else{
            Log.i("ts marca", "fin llamadas login");

            UtilsLogin.esperaHilos();
            aMenuManager(pos);
        }

    }


}
