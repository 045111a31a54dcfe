package smart.resortuno.webservices;

import android.content.Context;

import java.util.List;

import org.apache.http.NameValuePair;

import smart.resortuno.config.Clase_Configuracion;

/**
 * ESPACIO DE NOMBRES QUE GESTIONARÁ TODOS LAS LLAMADAS DE LOS SISTEMAS EXTERNOS
 */

public class WebServicesExternalMelia {

    /**
     * URL Proxy
     */
    private static final String    PROXY_URI              =     "https://proxies.relay-service.example/";
    /**
     * URL Proxy PHP
     */
    private static final String    PROXY_PHP              =     "xml/xml_proxy.php";
    /**
     * URL update hotels WS
     */
    private static final String    UPDATEHOTELSWS         = PROXY_URI+"xml/dhs_update.php";
    /**
     * USUARIO API
     */
    public static final String  API_EXT_USER           = "API_USER_PLACEHOLDER";
    /**
     * PASSWORD API
     */
    public static final String  API_EXT_PASS           = "API_PASSWORD_PLACEHOLDER";
    /**
     * CABECERA  ENCRIPTACION
     */
    private static final String  STAYAPP_ENCRIPT_BEGIN  = "SIGNATURE_SECRET_PLACEHOLDER:raw_xml:";
    /**
     * CABECERA ENCRIPTACION
     */
    private static final String  STAYAPP_ENCRIPT_MIDDLE = ":endpoint_url:";
    /**
     * CABECERA ENCRIPTACION
     */
    private static final String  STAYAPP_HEADER         = "StayApp-RequestSignature";
    /**
     * URL api
     */
    private static final String CALL_CHECK_UPDATES = PROXY_URI + "xml/check_updates.php";
    /**
     * URL llamada
     */
    private static final String LLAMADA_GET_IP = PROXY_URI + "xml/get_my_ip.php";

    /**
     * Metodo que genera la cabecera STAYAPP_SIGNATURE
     * @param context
     * @return
     */
    public static String getSTAYAPP_SIGNATURE (Context context) {
        return  Clase_Configuracion.getStayAppSignature(context);
    }

    /**
     * llamada post
     * @param datos
     * @param listener
     */
    public static void postHttp (List<NameValuePair> datos, HttpResultListener listener) {
        //Usamos la clase HttpRequest para hacer la llamada. Devolvera un String
        HttpFactory.postHttp(CALL_CHECK_UPDATES, datos, listener);
    }

    /**
     * Devolver URL llamadas
     * @return
     */
    public static String getCALL_CHECK_UPDATES() {
        return CALL_CHECK_UPDATES;
    }

    /**
     * Devolver URL llamada
     * @return
     */
    public static String getLLAMADA_GET_IP() {
        return LLAMADA_GET_IP;
    }

    /**
     * Devolver url php
     * @return
     */
    public static String getPROXY_PHP() {
        return PROXY_PHP;
    }

    /**
     * Devolver url proxy
     * @return
     */
    public static String getPROXY_URI() {
        return PROXY_URI;
    }

    /**
     * Devolver cabecera stayappbegin
     * @return
     */
    public static String getSTAYAPP_ENCRIPT_BEGIN() {
        return STAYAPP_ENCRIPT_BEGIN;
    }

    /**
     * Devolver cabecera stayappmiddle
     * @return
     */
    public static String getSTAYAPP_ENCRIPT_MIDDLE() {
        return STAYAPP_ENCRIPT_MIDDLE;
    }

    /**
     * Devolver cabecera stayapp
     * @return
     */
    public static String getSTAYAPP_HEADER() {
        return STAYAPP_HEADER;
    }

    /**
     * Devolver URL
     * @return
     */
    public static String getUPDATEHOTELSWS() {
        return UPDATEHOTELSWS;
    }

}
