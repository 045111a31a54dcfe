package smart.resortuno.webservices;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * ESPACIO DE NOMBRES QUE GESTIONARÁ TODOS LAS LLAMADAS DE LOS SERVICIOS WEB DE TRIPADVISOR
 */

public class WebServicesExternal {

    /**
     * Indica que se ha producido un error al llamar al WebService
     */
    public static final int BAD_RESPONSE = 1;

    /**
     * Indica si se ha iniciado una excepción
     */
    public static final int EXCEPTION = 2;

    /**
     * Indica finalizacion de la tarea
     */
    public static final int TASK_CANCELLED = 3;

    /**
     * Operacion TripAdvisor
     */
    public static final int EXTERNAL_TRIPADVISOR = 201;

    /**
     * URL TripAdvisor
     */
    private static final String opExternalTripAdvisor      = "/v1/externalServices/TripAdvisor?";


    private Context context;

    NetworkInterface listener;

    /**
     * Indica el tipo de llamada
     */
    public static int socket_selected = 0;
    /**
     * Llamada clasica
     */
    public static final int SOCKET_BACKGROUND = 0;
    /**
     * Llamada con uso de socket
     */
    public static final int SOCKET_THREAD = 1;

    private static final String opAuthLogin =  "/auth/login?";

    private static final String opRememberMail = "/auth/reset-password?";

    private static final String opStrings  = "/strings/?";

    public static final String UPLOADPHOTOWEBSERVICE = "UPLOADPHOTOWEBSERVICE";

    public static final String VERSION_V1 = "1";

    public static final String VERSION_V2 = "2";

    /**
     * Tipo llamada de getimage
     */
    public static final int GETIMAGE = 12;

    final public static int GETIMAGES = 13;

    public static final int OK_RESPONSE = 0;

    public static final int AUTHLOGIN = 150;

    public static final int STRINGS = 151;

    public static final int REMEMBERMAIL = 152;

    public static final int GETIMAGESUSER = 32;

    String complexId = "";

    String apikey = "";

    String userkey = "";

    SharedPreferences userData;

    /**
     * Instancia la clase y carga el listener.
     * @param context
     * @param listener
     */
    public WebServicesExternal (Context context, NetworkInterface listener) {
        WebServicesExternal.socket_selected = 0;
        this.context = context;
        this.listener = listener;
        initializeParams();
    }

    /**
     * Constructor que permite indicar el tipo de conexion al generar la instancia
     * @param context
     * @param listener
     * @param socket_selected
     */
    public WebServicesExternal (Context context, NetworkInterface listener, int socket_selected) {
        WebServicesExternal.socket_selected = socket_selected;
        this.context = context;
        this.listener = listener;
        initializeParams();
    }

    /**
     * Constructor que permite enviar a realizar llamadas en otro establecimiento al especificado en Configuracion
     * @param context
     * @param listener
     * @param establishment_id
     */
    public WebServicesExternal(Context context, NetworkInterface listener, String establishment_id) {
        WebServicesExternal.socket_selected = 0;
        this.context = context;
        this.listener = listener;
        initializeParams(establishment_id);
    }

    /**
     * Contructor que permite enviar a realizar llamadas en otro establecimiento al especificado en Configuracion y ademas poder seleccionar el tipo de llamada
     * @param context
     * @param listener
     * @param establishment_id
     * @param socket_selected
     */
    public WebServicesExternal(Context context, NetworkInterface listener, String establishment_id, int socket_selected) {
        WebServicesExternal.socket_selected = socket_selected;
        this.context = context;
        this.listener = listener;
        initializeParams(establishment_id);
    }

    public void initializeParams() {
        complexId = String.valueOf(Funciones.getEstablecimientoActual(context));
        apikey = Funciones.getApiKey(context);
        userkey = Funciones.getUserKey(context);
    }

    public void initializeParams(String establishment_id) {
        complexId = establishment_id;
        apikey = Funciones.getApiKey(context);
        userkey = Funciones.getUserKey(context);
    }

    public String getLastUpdate() {
        return Funciones.getLastUpdate(context);
    }

    public String getDeviceUUIDD() {
        if (Clase_Configuracion.isAleatorioDeviceUUidApp(context)) {
            return Funciones.getUUIDDeviceKeyAleatoria(context);
        }else {
            return Funciones.getUUIDDeviceKey(context);
        }
    }

    /**
     *
     * @param userEmail
     * @param password
     * @return
     */
    public String loginAuth (String userEmail, String password) {

        try {
            String endpoint = opAuthLogin
                    +"user="+URLEncoder.encode(userEmail,"UTF-8")+
                    "&password="+URLEncoder.encode(password,"UTF-8")+"&camelCase=true";

            Logger.debugEntire("endpoint de authlogin: "+opAuthLogin+"user="+URLEncoder.encode(userEmail,"UTF-8"));
            return new SocketOperator(endpoint).sendHttpRequestRawGet("{}",context,listener,AUTHLOGIN,socket_selected);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    public String resetPassword (String userEmail) {
        try {
            String endpoint = opRememberMail
                    +"user="+URLEncoder.encode(userEmail,"UTF-8");

            Logger.debugEntire("endpoint de remember: "+endpoint);
            return new SocketOperator(endpoint).sendHttpRequestRawGet("{}",context,listener,REMEMBERMAIL,socket_selected);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getStrings(int updateID, boolean hasChanged, String paramsSyncServer) {
        String lastOpStrings = opStrings+"establishment_id="+updateID;
        lastOpStrings += (!hasChanged ? "" : paramsSyncServer);
        Logger.debugEntire("endpoint de strings: "+lastOpStrings);
        return new SocketOperator(lastOpStrings).sendHttpRequestRawGet("{}",context,listener,STRINGS,socket_selected);
    }

    /**
     * Llamada al servicio externo de TripAdvisor
     * @param listener
     * @return
     */
    public String getExternalTripAdvisor (NetworkInterface listener) {
        String lastOpExternalTripAdvisor = opExternalTripAdvisor+"apikey=" + apikey + "&establishment=" + complexId + "&userkey=" + userkey;
        String deviceKey = Funciones.getDeviceKeyFunction(context);
        if(Utils.checkStr(deviceKey)){
            lastOpExternalTripAdvisor = lastOpExternalTripAdvisor.concat("&devicekey=" + deviceKey);
        }
        SocketOperator operator = new SocketOperator(lastOpExternalTripAdvisor);
        Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"listener dentro content: "+opExternalTripAdvisor+"establishment=" + complexId,"");
        return operator.sendHttpRequestRawPost("{}",context,listener,EXTERNAL_TRIPADVISOR,socket_selected,VERSION_V1);
    }
}
