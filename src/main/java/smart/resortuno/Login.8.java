package smart.resortuno;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.TreeMap;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsActivitiesNavegacion;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.GestionLoginStepper;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.tools.Funciones_aux;

/**
 * Onboarding and login screen. Most state and helpers are static, so the static methods act
 * through me and context and need both to be set before any of them runs.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {
    public static String ULTIMO_HOTEL_SHARE = "ultimo_hotel_seleccionado_share";
    public static String ULTIMO_HOTEL_SHARE_CONEXION = "cambia_hotel_conexion";
    private static Login me;
    public static Context context;
    public static String KEY_ERROR_LOGIN;
    public static String KEY_ERROR_LOGIN_DESC;
    public static String KEY_ERROR_LOGIN_PARAMS;
    public static String COMPLEJOS_HOTELEROS_SHARE = "complex_hotels_share";
    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";
    public static int ID_COMPLEX_APP;
    static RelativeLayout rel_sliders;
    public static boolean marca_saco_popup_error;

    private static void ultimoFrame(LinearLayout dots) {

        RelativeLayout relative_enter = (RelativeLayout) (dots.findViewById(R.id.relative_enter));
        final ImageButton save_button = (ImageButton) (dots.findViewById(R.id.save_button));

        ProgressBar progressbar = (ProgressBar) dots.findViewById(R.id.progressbar);

        relative_enter.setVisibility(View.VISIBLE);
        TextView tx_save = (TextView) (dots.findViewById(R.id.tx_save));
        tx_save.setText("downloading");

        new LongTimeConsumingOperationEscuchaHilos(progressbar, tx_save, save_button).execute(new String[0]);

        save_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button does nothing until UtilsLogin.compruebaHilos allows it.
                if (UtilsLogin.compruebaHilos()) {
                    //COMPRUEBA ERROR DE CONEXION
                    if (Funciones_aux.NoHayConexion(context) && !(Utils.isNoConnectionApp(context))) {
                        // checkHuboErrorConexionAction shows its own toast when it returns true.
                        // The no-connection toast appears only when it did not, so the user never
                        // gets two.
                        if (!checkHuboErrorConexionAction(me)){
                            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                        }
                    }
                    else {
                        // Even with a pending connection error, apps in no-connection mode still
                        // go on to the menu.
                        if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
                            rel_sliders.setVisibility(View.INVISIBLE);
                            aMenuManager(false);
                        }
                    }
                }

            }
        });
    }

    public static void aMenuManager(boolean dentroRadioStepper) {
        Logger.debugSR1_Basic("ONBOARDING", "amenumanager");

        //apagamos el loading
        try{
            // Clears the loading flag before leaving. Any failure is swallowed so navigation still
            // happens.
            Funciones_aux.insertaVariosElementosShared(context, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0", 0);
        }catch(Exception er){

        }


        // Same gate as the enter button: no pending connection error, or a no-connection app.
        if (!checkHuboErrorConexionAction(me) || Utils.isNoConnectionApp(context)) {
            if (viene_de_pasarela) {
                Logger.debugSR1_Basic("posiciones", "viene_de_pasarela true");
                Utils.cierraMenuManager();
            } else {
                Logger.debugSR1_Basic("posiciones", "viene_de_pasarela false");

            }

            insertaSinConexionSiYaEntro();

            Intent intent = new Intent(me, MenuManager.class);
            intent.putExtra("viene_de_pasarela", viene_de_pasarela);
            if (dentroRadioStepper)
                intent.putExtra("dentro_radio_stepper", true);
            intent.addFlags(65536);
            intent.putExtra("INT_PORTADA", INT_PORTADA);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            me.startActivity(intent);
            // Zero for both resources turns off the transition animation between the two screens.
            me.overridePendingTransition(0, 0);
            UtilsActivitiesNavegacion.showCircleAlert(context, getMeFragmentManager());

            // Login finishes after starting MenuManager, so it does not remain under the menu.
            me.finish();
        }


    }

    /**
     * Returns true and has side effects whenever a connection error is pending. It rolls back the
     * last-update timestamp, resets the hotel-connection flag, shows the error toast, reports and
     * sends an event, so calling it twice repeats all of that. It returns false without checking
     * when seSaltaComprobacionConexion allows it.
     */
    public static boolean checkHuboErrorConexionAction(Context context) {
        Log.i("str_connection", "huboerror " + UtilsLogin.checkErrorConexion() + " vienedepasarela " + viene_de_pasarela + " _ ");
        if (seSaltaComprobacionConexion()) {
            Log.i("str_connection", "se salta por ser un complejoy y que no viene de pasarela");
            return false;
        }

        Logger.debugSR1_Basic("UtilsLogin.error_conexion_importante", UtilsLogin.error_conexion_importante + "");
        if (UtilsLogin.checkErrorConexion()) {
            // Restores the timestamp captured before the error, so the failed sync is not recorded
            // as done.
            Funciones.setLastUpdate(context, last_timestamp_before_err_conexion);
            SharedPreferences user_pref = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor user_prefsEditor = user_pref.edit();
            user_prefsEditor.putString(ULTIMO_HOTEL_SHARE_CONEXION, "0");
            user_prefsEditor.commit();
            // Later read by pulsaBotonReintentar to know that an error popup was shown.
            marca_saco_popup_error = true;
            String toc = "";


            // Which device key is checked depends on the configuration, random or fixed. When that
            // key is invalid the error is reported as a visitor-creation fault.
            if (!Utils.checkStr(Clase_Configuracion.isAleatorioDeviceUUidApp(context) ? Funciones.getUUIDDeviceKeyAleatoria(context) : Funciones.getUUIDDeviceKey(context))) {
                Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN check:" + KEY_ERROR_LOGIN);
                // The appended value goes only to the crash report. The next line replaces it, so
                // the toast shows just "uuid code".
                KEY_ERROR_LOGIN += ",uuid code";
                Utils.fuerzaNonTrashCrashlytics("UUID_ERR stepper, visitor mal creado. " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + "params: " + KEY_ERROR_LOGIN_PARAMS, 1);
                KEY_ERROR_LOGIN = "uuid code";
                toc = "\n(" + KEY_ERROR_LOGIN + ")";
                toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER") + toc;
            } else {
                if (KEY_ERROR_LOGIN != null && !KEY_ERROR_LOGIN.equals("")) {
                    Utils.fuerzaNonTrashCrashlytics("Error response stepper: " + KEY_ERROR_LOGIN + " " + KEY_ERROR_LOGIN_DESC + ".params: " + KEY_ERROR_LOGIN_PARAMS + " METIOUUIDENSHARED:" + Funciones.getMetioUUID(context), 0);
                    toc = "\n(" + KEY_ERROR_LOGIN + ")";
                    toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER") + toc;
                } else {
                    Utils.fuerzaNonTrashCrashlytics("Error response stepper: ERROR_DE_CONEXION " + KEY_ERROR_LOGIN_DESC + ".params: " + KEY_ERROR_LOGIN_PARAMS, 0);
                    toc = GestionLoginStepper.getStringNodeAndStepper(stepper_node, "ERROR_CONNECTION_ENTER");
                }
            }
            FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameApp(context),toc);

            try {
                Gestion_Eventos.sendEvent(context, "ONBOARDING_SYNC_STABLISHMENT_FAILED", null);
            } catch (Exception er) {

            }


            return true;
        }
        return false;
    }

    /**
     * Popup answers: 1 retries if there is a connection, otherwise it shows a toast. 2 exits the
     * app. Other values and popup types are ignored.
     */
    public static void opcionesButtonsDialogRetry(String tipo, int valor) {
        if (tipo.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)) {

            if (valor == 1) {

                if (!Funciones_aux.NoHayConexion(context))
                    reintentaLogin();
                else
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));

            } else if (valor == 2) {

                salirApp();
            }


        }
    }

    /**
     * Returns true only when no error popup was flagged. Otherwise it returns false whether or not
     * a retry started. A retry needs a connection and must happen outside onboarding, and the flag
     * is cleared before reintentaLogin so a new failure can set it again.
     */
    public static boolean pulsaBotonReintentar() {
        //reeintentamos porque hubo un error de conexion en el onboarding
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:" + KEY_ERROR_LOGIN);
        if (marca_saco_popup_error) {
            if (!Funciones_aux.NoHayConexion(context)) {
                if (!Utils.isOnBoarding(context)) {
                    marca_saco_popup_error = false;
                    Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar reintentalogin");
                    reintentaLogin();
                }

                return false;
            } else {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar no connection pulsaBotonReintentar");
                if (!Utils.isOnBoarding(context)) {
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                }

                return false;
            }
        } else
            return true;
    }

    /**
     * Same as the no-argument version, but forzarDesdeOnoBoarding allows the retry or the toast
     * during onboarding too.
     */
    public static boolean pulsaBotonReintentar(boolean forzarDesdeOnoBoarding) {
        //reeintentamos porque hubo un error de conexion en el onboarding
        Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN reintenta:" + KEY_ERROR_LOGIN);
        if (marca_saco_popup_error) {
            if (!Funciones_aux.NoHayConexion(context)) {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar reintentalogin");
                if (!Utils.isOnBoarding(context) || forzarDesdeOnoBoarding) {
                    marca_saco_popup_error = false;
                    reintentaLogin();
                }

                return false;
            } else {
                Logger.debugSR1_Basic("ONBOARDING", "pulsaBotonReintentar no connection pulsaBotonReintentar");
                if (!Utils.isOnBoarding(context) || forzarDesdeOnoBoarding) {
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
                }

                return false;
            }
        } else
            return true;
    }

    @Override
    public void optionTabButtonAction(String tipo, int valor) {
        Logger.debugSR1_Full("PRUEBA_JSON", "optionlogin:" + tipo + ", OPTION:" + valor + "_", "");

        if (tipo.equals(ManagerInterno.TIPO_POUP_RETRY_LOGIN_LOGIN)) {

            if (valor == 1) {
                if (!Funciones_aux.NoHayConexion(context))
                    reintentaLogin();
                else
                    FuncionesUtils.createToast(context, getMeFragmentManager(), Utils.getNameComplex(),GestionLoginStepper.getStringNodeAndStepper(stepper_node,"NO_CONNECTION"));
            } else if (valor == 2) {
                salirApp();
            }
        }

    }

    public static void salirApp() {
        FuncionesExitApp.back_exit_app(me, viene_de_pasarela, false);
    }

    @Override
    public void onBackPressed() {
        me.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is always consumed. While compruebaHilos is false it does nothing at all.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (UtilsLogin.compruebaHilos()) {

                // Rolls back the last update before leaving, as checkHuboErrorConexionAction does.
                if (UtilsLogin.checkErrorConexion()) {
                    Funciones.setLastUpdate(context, last_timestamp_before_err_conexion);
                }
                FuncionesExitApp.back_exit_app(me, viene_de_pasarela, true);
            }

            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

    /**
     * A failed connection check is ignored only when the user did not arrive from the pasarela and
     * the stored complex list parses as JSON. The stored cambio_complex value must also be
     * something other than its default 1, and all three pre-error timestamps must be neither empty
     * nor "0". A missing or unparsable list throws into the catch, and no skip happens.
     */
    public static boolean seSaltaComprobacionConexion() {
        if (!viene_de_pasarela) {
            SharedPreferences sharedPreferences;
            sharedPreferences = context.getSharedPreferences(COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
            Log.i("str_connection", "check 1 complejo 1");
            try {

                String complejos_hoteleros = sharedPreferences.getString(COMPLEJOS_HOTELEROS_SHARE, "");

                JSONObject hotelesobj = new JSONObject(complejos_hoteleros);
                Log.i("str_connection", "check 1 complejo 2 " + hotelesobj.toString());
                Log.i("str_connection", "check 1 complejo 3 " + hotelesobj.length());

                SharedPreferences user_pref = context.getSharedPreferences(ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
                int cambio_complex = user_pref.getInt("needtoupdate_cambio_complex", 1);
                Log.i("str_connection", "salta comprobacion needtoupdate_cambio_complex: " + cambio_complex + ", " + last_timestamp_before_err_conexion + ", " + last_timestamp_templates_before_err_conexion + ", " + last_timestamp_userinfo_before_err_conexion);
                if (cambio_complex != 1 &&
                        (!last_timestamp_before_err_conexion.equals("") && !last_timestamp_before_err_conexion.equals("0")) &&
                        (!last_timestamp_templates_before_err_conexion.equals("") && !last_timestamp_templates_before_err_conexion.equals("0")) &&
                        (!last_timestamp_userinfo_before_err_conexion.equals("") && !last_timestamp_userinfo_before_err_conexion.equals("0")))
                    return true;
            } catch (Exception er) {

                er.printStackTrace();
            }

        }
        return false;
    }

    public static void closeLogin(){
        try{
            me.finish();
        }catch (Exception er){
            er.printStackTrace();
        }
    }


    /**
     * The screen is drawn unless the user came from the pasarela with a last update other than 0.
     * parseLong throws if the stored value is not numeric.
     */
    public static boolean condicionesPintaPantalla(){
        if((!viene_de_pasarela)||(viene_de_pasarela && Long.parseLong(Funciones.getLastUpdate(me))==0)){
            return true;
        }
        return false;
    }

    public View CargarTemplate(int typetemplate) {
        //carga el Login_SR1 base
        switch (typetemplate) {
            // Only template 0 exists. Any other type returns null.
            case 0:
                return Cargar_Template_SR1();
            default:
                break;

        }

        return null;
    }
    static JsonNode stepper_node;

    public static boolean viene_de_pasarela;
    public static boolean reintentaLogin;
    public static int INT_PORTADA;


    @Override
    public void onResponseParamString(int success, String content, int tipo, TreeMap<String, String> param) {
        String content_defecto = content;
        Logger.debugSR1_Basic("ALREADYVISITOR", "onResponseParamString " + tipo + " " + success);
        Logger.debugSR1_Basic("ALREADYVISITOR", "content: " + content);
        // A body that ends in the literal "null" has those four characters cut off and is forced
        // to success 1. For example "{...}null" becomes "{...}", and because success is non-zero
        // it takes the error branch below.
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")){
            content_defecto = content.substring(0, content.length() - 4);
            success = 1;
        }

        // 4: error de conexion
        if (UtilsLogin.checkErrorConexion()){
            Logger.debugSR1_Basic("ALREADYVISITOR", "checkErrorConexion: true");
            success = 4;
        }else{
            Logger.debugSR1_Basic("ALREADYVISITOR", "checkErrorConexion: false");
        }

        // Zero is the only success value. Any other value, including the 1 forced above, counts as
        // a failure.
        if (success != 0){
            Logger.debugEntire("LLEGA ERROR DE " + tipo + " success:" + success);

            // 82: respuesta de crear el visitor en el establecimiento
            if (tipo == 82) {
                // A plain connection failure (4) keeps the earlier error key. Only other failures
                // are tagged as a visitor-creation error.
                if(success!=4)
                    KEY_ERROR_LOGIN = "createvisitor code";
                Logger.debugSR1_Basic("str_connection", "fallo al crear visitor establishment");
                UtilsLogin.error_conexion_importante = true;
            }

        } else
        if(UtilsLogin.checkErrorConexion()){
            Log.i("testin app3", "error de conexion " + tipo);
        } else {

            if (tipo == 82) {
                if (UtilsLoginAndUpdate.getSuccess(content_defecto)) {
                    FuncionesNodes.getUserInfoNode(context, content_defecto);
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", content_defecto);

                    Logger.debugSR1_Basic("ALREADYVISITOR", "CREATEVISITOR_STAY_ESTABLISMENT iniLlamadas");
                    // This cast works only while context is this Login instance, which implements
                    // NetworkInterface.
                    NetworkInterface networkInterface = (NetworkInterface)(Login.context);

                    String name_user_param = param.get("name_user_param");
                    String room_pass = param.get("room_pass");
                    // A missing entry parses as false, so absent flags turn that step off.
                    boolean hace_hotel = Boolean.parseBoolean(param.get("hace_hotel"));
                    boolean hace_login = Boolean.parseBoolean(param.get("hace_login"));
                    String checkin_param = param.get("checkin_param");
                    String checkout_param = param.get("checkout_param");
                    String tipologinhotel = param.get("tipologinhotel");
                    String lastupdate = param.get("lastupdate");
                    boolean hace_user = Boolean.parseBoolean(param.get("hace_user"));
                    String passautologin_param = param.get("passautologin_param");

                    Logger.debugSR1_Basic("ALREADYVISITOR", "CREATEVISITOR_STAY_ESTABLISMENT iniLlamadas, hace_hotel: " + hace_hotel + " hace_login: " + hace_login + " hace_user: " + hace_user);
                    UtilsLogin.iniLlamadas(networkInterface, me, ID_COMPLEX_APP, 1, name_user_param, room_pass, hace_hotel, hace_login, checkin_param, checkout_param, tipologinhotel, lastupdate, hace_user, passautologin_param);

                } else {
                    UtilsLogin.error_conexion_importante = true;
                }
            }
        }
    }

    @Override
    public void onResponseWithId(int success, String content, int tipo, String id) {

        // 31 is a template image, 29 an overlay and 30 an image. A failed response records the
        // error key, overwriting any earlier one so the last failure wins, and the content is
        // still handed to insertImage.
        if (tipo == 31) {
            //GUARDAR IMAGEN TEMPLATE
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "templates code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            // A failed write is only logged and does not stop the login.
            if (!result) {
                Logger.debugSR1_Full("S3", "La imagen con id: " + id + " del tipo: " + tipo+ " ha fallado al grabarse......", "");
            }

        } else if (tipo == 29) {
            //GUARDAR OVERLAY
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "overlays code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            if (!result) {
                Logger.debugSR1_Full("S3",  "La imagen con id: " + id + " del tipo: " + tipo + " ha fallado al grabarse......", "");
            }

        } else if (tipo == 30) {
            //GUARDAR IMAGEN
            if (!UtilsLoginAndUpdate.getSuccess(content)) {
                KEY_ERROR_LOGIN_DESC = "" + UtilsLoginAndUpdate.getError(content);
                KEY_ERROR_LOGIN = "images code";
            }

            boolean result = UtilsImagesBBDD.insertImage(id, content, tipo, context);
            if (!result) {
                Logger.debugSR1_Full("S3",  "La imagen con id: " + id + " del tipo: " + tipo + " ha fallado al grabarse......", "");
            }

        }
    }
}
