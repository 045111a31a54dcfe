/*
 * Holds app-wide settings as static fields and resolves backend addresses for the current
 * environment. Most URL getters first call getServidor(): when the "smartplaces.server" system
 * property is set, they derive their address from it. Otherwise they switch on the mutable
 * Tipo_Coneection to pick a hard-coded host, and a return after the switch covers values it
 * doesn't list. The flags are plain public statics shared by every caller without locking, so an
 * assignment affects all later reads. Three helpers read the app's API key through Funciones and
 * choose flags or an activity name by comparing it, and the credential getters resolve their
 * constants through UpdateStr.getStr with a Context.
 */
package smart.resortuno.config;

import android.content.Context;

import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.update.UpdateStr;

/**
 * All members are static, so callers use the class directly, and any non-final field can be
 * reassigned at runtime by any caller.
 */
public class Clase_Configuracion {

    /**
     * As a compile-time constant, this value is inlined into every class that reads it, so
     * changing it requires recompiling those classes too.
     */
    public final static boolean useS3Urls = false;

    public static boolean navbar_tx_cambiados = false;
    public static boolean disableLoginScreensInParksApps = true;

    public static boolean fuerzaPosicion = false;
    public static int fuerzaPosicionEstablisment = 0;

    //ElasticSearch
    private static final String URL_ELASTIC_SEARCH_PROD = "https://search.hotelplatform.example/elastic"; // Server de producción

    private static final String URL_ELASTIC_SEARCH_DEMO = "https://search-demo.hotelplatform.example/elastic"; // Server de demo

    private static final String URL_ELASTIC_SEARCH_INT = "https://search-int.hotelplatform.example/elastic"; // Server de integracion

    private static final String URL_ELASTIC_SEARCH_STAGING = "https://search-stagging.hotelplatform.example/elastic"; // Server de staging

    private static final String URL_ELASTIC_SEARCH_TEST = "https://search-pre.hotelplatform.example/elastic"; // Server de test

    private static final String URL_ELASTIC_SEARCH_NEW = "https://new-search.hotelplatform.example/elastic"; // Server de new

    /**
     * A local of the same name in get_Host_Chat_Respoke shadows this field, so that method never
     * reads it.
     */
    private static final String URL_PROD_CHAT_STAY = "http://chat.hotelplatform.example";

    /**
     * Environment codes matched by the switch in each URL getter; case labels can't repeat, so the
     * seven values must stay distinct.
     */
    public static final int CONNECTION_PRE = 0;
    public final static int CONNECTION_PROD = 1;
    public final static int CONNECTION_INT = 2;
    public final static int CONNECTION_STAGING = 3;
    public final static int CONNECTION_DEMO = 4;
    public final static int CONNECTION_DEMO_NO_SEGURO = 5;
    public final static int CONNECTION_NEW = 6;
    public final static int id_establecimiento_belive_defecto = 82;
    public final static int id_establecimiento_rewards_defecto = 14;
    /**
     * Read on each getter call rather than cached, so assigning it redirects every later URL
     * lookup; a value outside 0 to 6 reaches the return placed after each getter's switch.
     */
    public static int Tipo_Coneection = CONNECTION_PROD;
    public static String packageDinamic = "es.only.park";
    public static final String ChanelID = "Stay";

    public static final String DescriptionChanel = "Default Channel";
    public static boolean peticiones = true;
    public static boolean newUserCapado = false;
    public static boolean requestsCapadas = false;
    public static boolean nuevos_shows = true;
    // Alertas
    public static boolean new_alerts = true;
    public static boolean PanelNotificacionesCadado = false;
    public static boolean chatCongresosCapado = true;
    //Logger
    public static boolean Logger_Visble = false;
    public static boolean POISnuevosCAPADOS = false;
    public static boolean SentAnalytics = false;
    // new Stepper
    public static boolean new_booking_stepper = true;

    public static boolean paqueteTestNormeRex = false;
    public static boolean VisibleAnalytics = false;
    public static boolean Precarga_Stay_estancias = false;
    public static boolean Precarga_Steper = false;
    public static boolean Precarga_Steper_Capa_animation_images = false;
    public static boolean SavePrecarga = false;
    public static boolean enableGeoSelectorComplejos = false;
    public static boolean CM_ENABLE_ACTIVITY_FRONTPAGE = false;
    public static boolean CM_ENABLE_NEW_ACTIVITY = false;
    public static boolean CM_ENABLE_NAME_CORPORATIVO_FRONTPAGE = true;

    public static boolean newSelectorNormerex = true;

    public final static String pass_authorization_chat = ""; // Pass authorizacion chat

    public static boolean enable_beacons = true;

    public static boolean firebaseEnabled = true;
    public static boolean meetmeCapado = true;
    public static boolean SentNewAnalytics = true;

    public static boolean enable_respoke = true;
    public static final String respoke_appid_prod = "YOUR_RESPOKE_APP_ID_PROD";
    public static final String respoke_appid_dev = "YOUR_RESPOKE_APP_ID_DEV";
    public final static int id_app_parques = 14;
    public final static int id_app_stay_free = 21;

    public static boolean events_multi_view_pager = true; // Event New View Pager Eventos


    public static int millis_retardo_sincro = 500;
    /**
     * Base sizes in density-independent units; getSizeArrow and getSizeMarker multiply them by the
     * screen density to get pixels.
     */
    public static double size_arrow = 50;
    public static double size_icon_marker = 40;
    /**
     * Returned as-is by get_type_Image and Get_Type_ImageCode; the two constants hold the same
     * text.
     */
    public final static String IMAGEN_LOBBY_DOWNLOAD = "appthumb";
    public final static String IMAGEN_LOBBY_DOWNLOAD_CODE = "appthumb";
    public final static int IMAGEN_SIZE_DETAIL_LOBBY = 3;

    /**
     * The getters near the end pass each of these through UpdateStr.getStr with a Context rather
     * than returning them directly.
     */
    private final static String STAYAPP_SIGNATURE = "";
    public final static String INDRA_KEY_SEARCH_USER = "";
    public final static String INDRA_KEY_SEARCH_PASS = "";
    public final static String ELASTIC_SEARCH_USER = "";
    public final static String ELASTIC_SEARCH_PASS = "";

    /**
     * Always returns IMAGEN_LOBBY_DOWNLOAD; the Utils.isNoConnectionApp check only decides whether
     * two debug lines are written first.
     */
    public static String get_type_Image(Context context) {
        if (Utils.isNoConnectionApp(context)) {
            Logger.debugSR1_Full("CALIDAD_IMAGENES", "CALIDAD DE LOBBY", "");

            String app = IMAGEN_LOBBY_DOWNLOAD;
            Logger.debugSR1_Full("CALIDAD_IMAGENES", "CALIDAD DE LOBBY: " + app, "");
        }

        return IMAGEN_LOBBY_DOWNLOAD;
    }

    /**
     * Ignores context and returns the code constant unchanged.
     */
    public static String Get_Type_ImageCode(Context context) {
        return IMAGEN_LOBBY_DOWNLOAD_CODE;
    }


    /**
     * Ignores context and always returns the fixed name "original".
     */
    public static String get_type_Image_Template(Context context) {

        return "original";

    }

    /**
     * Starts from false and only changes it when Utils.checkStr accepts the key and equals matches
     * one of the listed keys, so a key that checkStr rejects yields false without any comparison.
     */
    public static boolean isNoConnectionApps(Context context) {
        String apikey = Funciones.getApiKeyApp(context);

        boolean isnoConnectionApp = false;
        // The key itself is not logged, only whether one is set
        Logger.debugSR1_Full("CALIDAD_IMAGENES", "apikey: " + (Utils.checkStr(apikey) ? "***" : apikey), "");
        if (Utils.checkStr(apikey)) {

            // Every branch sets the same flag, so the chain acts as a membership test; once one
            // branch matches, the rest are skipped and the order doesn't change the result.
            if (apikey.equals("")) {
                isnoConnectionApp = true;
            } else if (apikey.equals("")) {
                isnoConnectionApp = true;
            } else if (apikey.equals(""))
                isnoConnectionApp = true;
            else if (apikey.equals(""))
                isnoConnectionApp = true;
            else if (apikey.equals(""))
                isnoConnectionApp = true;
            else if (apikey.equals(""))
                isnoConnectionApp = true;
        }
        return isnoConnectionApp;
    }

    /**
     * Returns false on every call; context is not read.
     */
    public static boolean isAleatorioDeviceUUidApp(Context context) {

        boolean addAleatorioDeviceUUID = false;
        return addAleatorioDeviceUUID;
    }

    /**
     * Uses the same pattern as isNoConnectionApps: false unless Utils.checkStr accepts the key and
     * it equals one of the listed keys. Each branch sets the same flag, so adding or removing a
     * key doesn't change the others.
     */
    public static boolean isLandscapeApp(Context context) {
        String apikey = Funciones.getApiKeyApp(context);

        boolean isLandscapeApp = false;
        if (Utils.checkStr(apikey)) {

            if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            } else if (apikey.equals("")) {
                isLandscapeApp = true;
            }
        }
        return isLandscapeApp;
    }

    /**
     * Unlike the other key checks, equals is called without Utils.checkStr, so the key from
     * Funciones must not be null or a NullPointerException is thrown. The key comparisons run
     * before TipoInicio is consulted, so a matching key wins whatever the flag says.
     */
    public static String getIniActivity(Context context, boolean TipoInicio) {
        String apikey = Funciones.getApiKeyApp(context);

        if (apikey.equals("")) {
            return ".MainActivity";
        }
        if (apikey.equals("")) {
            return ".Main";
        }
        if (apikey.equals("")) {
            return ".inicio";
        }
        if (apikey.equals("")) {
            return ".inicio";
        }
        if (apikey.equals("")) {
            return ".inicio";
        }
        if (apikey.equals("")) {
            return ".inicio";
        }
        // Reached only when no key matched: true gives an empty name and false gives ".inicio".
        if (TipoInicio)
            return "";

        return ".inicio";
    }

    /**
     * True exactly when Utils.isParquesReunidos reports true; hasPermiso is never changed, so
     * every other case returns false.
     */
    public static boolean hasFacebookBirthdayPermiso(Context context) {
        boolean hasPermiso = false;

        if (Utils.isParquesReunidos(context)) {
            return true;
        }
        return hasPermiso;
    }

    /**
     * Converts size_arrow to pixels by multiplying by the display density and truncating toward
     * zero, for example 50 × 2.75 = 137.5 becomes 137.
     */
    public static int getSizeArrow(Context context) {
        int size = 0;
        // Any exception, such as a NullPointerException from a null context, is swallowed and
        // leaves size at 0, so callers must tolerate a zero size.
        try {
            size = (int) (context.getResources().getDisplayMetrics().density * size_arrow);
        } catch (Exception e) {
            // keeps 0 when the metrics are not available
        }
        return size;
    }

    /**
     * Same conversion for size_icon_marker, for example 40 × 1.5 = 60 pixels, with 0 returned on
     * any exception.
     */
    public static int getSizeMarker(Context context) {
        int size = 0;
        try {
            size = (int) (context.getResources().getDisplayMetrics().density * size_icon_marker);
        } catch (Exception e) {
            // keeps 0 when the metrics are not available
        }
        return size;
    }

    /**
     * Returns "_new" when paqueteTestNormeRex is true and an empty suffix otherwise, read at call
     * time.
     */
    public static String getTerminacionNormeRex() {
        if (paqueteTestNormeRex) {
            return "_new";
        } else {
            return "";
        }
    }

    /**
     * Returns the current value of newSelectorNormerex.
     */
    public static boolean getSelectorNormeRex() {
        if (newSelectorNormerex) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when Utils.isAppParkV2 reports true and Utils.isParquesReunidos reports false; the
     * other three combinations give false.
     */
    public static boolean isAppDinamic(Context context) {
        if (Utils.isAppParkV2(context)) {
            if (!Utils.isParquesReunidos(context)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Address of the backend for this run, from the system property "smartplaces.server"
     * (e.g. "http://127.0.0.1:8089"); null when unset, and the getters below use their own hosts.
     */
    public static String getServidor() {
        // Read fresh on every call rather than cached, so setting the property at runtime
        // redirects the getters' later results.
        return System.getProperty("smartplaces.server");
    }

    /**
     * Returns the override unchanged when it is set. Otherwise it maps Tipo_Coneection to one of
     * seven hosts that are rebuilt as locals on each call, so any host change has to be made here.
     */
    public static String get_URL_EXT_GET() {
        if (getServidor() != null) return getServidor();
        String URL_EXT_GET_PROD = "https://api-cms.hotelplatform.example"; // Server de producción

        String URL_EXT_GET_DEMO = "https://api-cms-demo.hotelplatform.example"; // Server de demo

        String URL_EXT_GET_DEMO_NO_SEGURO = "http://api.demo.hotelplatform.example"; // Server de demo sin certificado ssl

        String URL_EXT_GET_INT = "https://api-cms-int.hotelplatform.example"; // Server de integración

        String URL_EXT_GET_STAGING = "https://api-cms-staging.hotelplatform.example"; // Server de stagging

        String URL_EXT_GET_TEST = "https://api-cms-pre.hotelplatform.example"; // Server de Pre

        String URL_EXT_GET_NEW = "https://new-api.hotelplatform.example"; // Server de New

        // Each case returns, so there is no fall-through between labels.
        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_EXT_GET_PROD;

            case CONNECTION_DEMO:
                return URL_EXT_GET_DEMO;

            case CONNECTION_DEMO_NO_SEGURO:
                return URL_EXT_GET_DEMO_NO_SEGURO;

            case CONNECTION_INT:
                return URL_EXT_GET_INT;

            case CONNECTION_STAGING:
                return URL_EXT_GET_STAGING;

            case CONNECTION_PRE:
                return URL_EXT_GET_TEST;

            case CONNECTION_NEW:
                return URL_EXT_GET_NEW;
        }
        // Every environment constant has a case above, so this is reached only for values outside
        // 0 to 6.
        return URL_EXT_GET_PROD;
    }

    public static String getDomainLoginNormeRex() {
        if (getServidor() != null) return getServidor() + "/accounts";
        String URL_NORMEREX_PROD = "https://accounts.staging.partnerresort.example"; // Server de producción

        String URL_NORMEREX_INT = "https://accounts.staging.partnerresort.example"; // Server de integracion
        String URL_NORMEREX_STAGING = "https://accounts.staging.partnerresort.example"; // Server de staging
        String URL_NORMEREX_STAY_PROD = "https://accounts.staging.partnerresort.example"; // Server de producción

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_NORMEREX_PROD;

            case CONNECTION_INT:
                return URL_NORMEREX_INT;

            case CONNECTION_STAGING:
                return URL_NORMEREX_STAGING;

            case CONNECTION_PRE:
                return URL_NORMEREX_STAGING;

            case CONNECTION_DEMO:
                return URL_NORMEREX_STAGING;
        }

        // Reached for CONNECTION_DEMO_NO_SEGURO, CONNECTION_NEW and any unknown value.
        return URL_NORMEREX_STAY_PROD;
    }

    public static String getHomeRedirectionNormeRex() {
        if (getServidor() != null) return getServidor().replaceFirst("^https?://", "") + "/partner/home";
        String URL_NORMEREX_HOME_PROD = "partner-int.hotelplatform.example/home"; // Server de producción
        String URL_NORMEREX_HOME_INT = "partner-int.hotelplatform.example/home"; // Server de integracion
        String URL_NORMEREX_HOME_STAGING = "partner-int.hotelplatform.example/home"; // Server de staging

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_NORMEREX_HOME_PROD;
            case CONNECTION_INT:
                return URL_NORMEREX_HOME_INT;
            case CONNECTION_STAGING:
                return URL_NORMEREX_HOME_STAGING;

            case CONNECTION_PRE:
                return URL_NORMEREX_HOME_STAGING;

            case CONNECTION_DEMO:
                return URL_NORMEREX_HOME_STAGING;
        }

        return URL_NORMEREX_HOME_PROD;
    }

    public static String getRedirectionNormeRex() {
        if (getServidor() != null) return java.net.URLEncoder.encode(getIndexNormeRex());
        String URL_NORMEREX_STAY_PROD = "https%3A%2F%2Fpartner-int.hotelplatform.example"; // Server de producción
        String URL_NORMEREX_STAY_INT = "https%3A%2F%2Fpartner-int.hotelplatform.example"; // Server de integracion
        String URL_NORMEREX_STAY_STAGING = "https%3A%2F%2Fpartner-int.hotelplatform.example"; // Server de staging

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_NORMEREX_STAY_PROD;

            case CONNECTION_INT:
                return URL_NORMEREX_STAY_INT;

            case CONNECTION_STAGING:
                return URL_NORMEREX_STAY_STAGING;

            case CONNECTION_PRE:
                return URL_NORMEREX_STAY_STAGING;

            case CONNECTION_DEMO:
                return URL_NORMEREX_STAY_STAGING;
        }

        return URL_NORMEREX_STAY_PROD;
    }

    /**
     * Unlike its neighbours it never calls getServidor(), so the override doesn't change the
     * client id. Both locals hold the same text, so the environment has no effect on the result.
     */
    public static String getClientIdNormeRex() {
        String URL_NORMEREX_CLIENT_ID_PROD = "YOUR_LOGIN_CLIENT_ID"; // Server de producción
        String URL_NORMEREX_CLIENT_ID_INT = "YOUR_LOGIN_CLIENT_ID"; // Server de integracion

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_NORMEREX_CLIENT_ID_PROD;
            case CONNECTION_INT:
                return URL_NORMEREX_CLIENT_ID_INT;
            case CONNECTION_STAGING:
                return URL_NORMEREX_CLIENT_ID_INT;

            case CONNECTION_PRE:
                return URL_NORMEREX_CLIENT_ID_INT;

            case CONNECTION_DEMO:
                return URL_NORMEREX_CLIENT_ID_INT;
        }

        return URL_NORMEREX_CLIENT_ID_PROD;
    }

    /**
     * With the override it appends "/partner/" with a trailing slash; getRedirectionNormeRex
     * encodes this result, so changing the suffix changes that output as well.
     */
    public static String getIndexNormeRex() {
        if (getServidor() != null) return getServidor() + "/partner/";
        String URL_NORMEREX_INDEX_PROD = "https://partner-int.hotelplatform.example"; // Server de producción
        String URL_NORMEREX_INDEX_INT = "https://partner-int.hotelplatform.example"; // Server de integracion
        String URL_NORMEREX_INDEX_STAGING = "https://partner-int.hotelplatform.example"; // Server de staging

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_NORMEREX_INDEX_PROD;
            case CONNECTION_INT:
                return URL_NORMEREX_INDEX_INT;
            case CONNECTION_STAGING:
                return URL_NORMEREX_INDEX_STAGING;

            case CONNECTION_PRE:
                return URL_NORMEREX_INDEX_STAGING;

            case CONNECTION_DEMO:
                return URL_NORMEREX_INDEX_STAGING;
        }

        return URL_NORMEREX_INDEX_PROD;
    }

    /**
     * Every result ends in "/images/getimage/" with a trailing slash, so a following path segment
     * can be appended without adding one.
     */
    public static String get_URL_IMAGE_GET() {
        if (getServidor() != null) return getServidor() + "/images/getimage/";
        String URL_IMAGE_GET_PROD = "https://cms.hotelplatform.example/images/getimage/"; // Server de producción

        String URL_IMAGE_GET_DEMO = "https://cms-demo.hotelplatform.example/images/getimage/"; // Server de demo

        String URL_IMAGE_GET_DEMO_NO_SEGURO = "http://cms-demo.hotelplatform.example/images/getimage/"; // Server de demo sin certificado ssl

        String URL_IMAGE_GET_INT = "https://cms-int.hotelplatform.example/images/getimage/"; // Server de integracion

        String URL_IMAGE_GET_STAGING = "https://cms-staging.hotelplatform.example/images/getimage/"; // Server de staging

        String URL_IMAGE_GET_TEST = "https://cms-pre.hotelplatform.example/images/getimage/"; // Server de Pre

        String URL_IMAGE_GET_NEW = "https://new-cmsv2.hotelplatform.example/images/getimage/"; // Server de New

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_IMAGE_GET_PROD;
            case CONNECTION_DEMO:
                return URL_IMAGE_GET_DEMO;
            case CONNECTION_DEMO_NO_SEGURO:
                return URL_IMAGE_GET_DEMO_NO_SEGURO;

            case CONNECTION_INT:
                return URL_IMAGE_GET_INT;

            case CONNECTION_STAGING:
                return URL_IMAGE_GET_STAGING;

            case CONNECTION_PRE:
                return URL_IMAGE_GET_TEST;

            case CONNECTION_NEW:
                return URL_IMAGE_GET_NEW;
        }
        // Reached only for values outside 0 to 6, since all seven environments have a case.
        return URL_IMAGE_GET_PROD;
    }

    /**
     * Returns a base URL with a scheme and no trailing slash. get_HOSTNAME_SMART_PLACES returns
     * the same hosts without the scheme, so the two tables must be kept in step.
     */
    public static String get_URL_SMART_PLACES() {
        if (getServidor() != null) return getServidor();
        String URL_PROD_SMART_PLACES_HOSTURI = "https://api.hotelplatform.example"; // Server de producción

        String URL_INT_SMART_PLACES_HOSTURI = "https://api-int.hotelplatform.example"; // Server de integracion

        String URL_STAGING_SMART_PLACES_HOSTURI = "https://api-staging.hotelplatform.example"; // Server de staging

        String URL_DEMO_SMART_PLACES_HOSTURI = "https://api-demo.hotelplatform.example"; // Server de demo

        String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI = "http://api.demo.hotelplatform.example"; // Server de demo sin certificado ssl

        String URL_TEST_SMART_PLACES_HOSTURI = "https://api-pre.hotelplatform.example"; // Server de Pre

        String URL_NEW_SMART_PLACES_HOSTURI = "https://new-api.hotelplatform.example"; // Server de New

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_PROD_SMART_PLACES_HOSTURI;
            case CONNECTION_DEMO:
                return URL_DEMO_SMART_PLACES_HOSTURI;
            case CONNECTION_DEMO_NO_SEGURO:
                return URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTURI;

            case CONNECTION_INT:
                return URL_INT_SMART_PLACES_HOSTURI;

            case CONNECTION_STAGING:
                return URL_STAGING_SMART_PLACES_HOSTURI;

            case CONNECTION_PRE:
                return URL_TEST_SMART_PLACES_HOSTURI;

            case CONNECTION_NEW:
                return URL_NEW_SMART_PLACES_HOSTURI;
        }
        // Reached only for values outside 0 to 6.
        return URL_PROD_SMART_PLACES_HOSTURI;
    }

    /**
     * The local URL_PROD_CHAT_STAY shadows the field of the same name and holds the same text.
     * Every non-production environment maps to one shared development host, and all of them use
     * plain http.
     */
    public static String get_Host_Chat_Respoke() {
        if (getServidor() != null) return getServidor();
        String URL_PROD_CHAT_STAY = "http://chat.hotelplatform.example";
        String URL_STAGING_CHAT_STAY = "http://chat-dev.hotelplatform.example";
        String URL_TEST_CHAT_STAY = "http://chat-dev.hotelplatform.example";
        String URL_INT_CHAT_STAY = "http://chat-dev.hotelplatform.example";
        String URL_DEMO_CHAT_STAY = "http://chat-dev.hotelplatform.example";
        String URL_NEW_CHAT_STAY = "http://chat-dev.hotelplatform.example";

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_PROD_CHAT_STAY;

            case CONNECTION_INT:
                return URL_INT_CHAT_STAY;

            case CONNECTION_STAGING:
                return URL_STAGING_CHAT_STAY;

            case CONNECTION_PRE:
                return URL_TEST_CHAT_STAY;

            case CONNECTION_DEMO:
                return URL_DEMO_CHAT_STAY;

            case CONNECTION_DEMO_NO_SEGURO:
                return URL_DEMO_CHAT_STAY;

            case CONNECTION_NEW:
                return URL_NEW_CHAT_STAY;
        }
        return URL_PROD_CHAT_STAY;
    }


    /**
     * Uses the class-level constants instead of locals; with the override it appends "/elastic" to
     * the server address.
     */
    public static String getUrlElasticSearch() {
        if (getServidor() != null) return getServidor() + "/elastic";


        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_ELASTIC_SEARCH_PROD;
            case CONNECTION_DEMO:
                return URL_ELASTIC_SEARCH_DEMO;
            // Shares the demo address, since there is no separate constant for this environment.
            case CONNECTION_DEMO_NO_SEGURO:
                return URL_ELASTIC_SEARCH_DEMO;

            case CONNECTION_INT:
                return URL_ELASTIC_SEARCH_INT;

            case CONNECTION_STAGING:
                return URL_ELASTIC_SEARCH_STAGING;

            case CONNECTION_PRE:
                return URL_ELASTIC_SEARCH_TEST;

            case CONNECTION_NEW:
                return URL_ELASTIC_SEARCH_NEW;
        }
        return URL_PROD_CHAT_STAY;
    }

    /**
     * With the override it appends "/s3/". Otherwise the combined default label makes every
     * Tipo_Coneection value return the single production bucket address, which ends in a slash.
     */
    public static String getS3BaseUrl() {
        if (getServidor() != null) return getServidor() + "/s3/";
        final String S3_BASE_URL_PROD = "http://cms.bucket.hotelplatform.example/";

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
            default:
                return S3_BASE_URL_PROD;
        }
    }

    public static String get_HOSTNAME_SMART_PLACES() {
        if (getServidor() != null) return getServidor().replaceFirst("^https?://", "");
        String URL_PROD_SMART_PLACES_HOSTNAME = "api.hotelplatform.example"; // Server de producción

        String URL_INT_SMART_PLACES_HOSTNAME = "api-int.hotelplatform.example"; // Server de integracion

        String URL_STAGING_SMART_PLACES_HOSTNAME = "api-staging.hotelplatform.example"; // Server de stagging

        String URL_DEMO_SMART_PLACES_HOSTNAME = "api-demo.hotelplatform.example"; // Server de demo

        String URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME = "api.demo.hotelplatform.example"; // Server de demo sin certificado ssl

        String URL_TEST_SMART_PLACES_HOSTNAME = "api-pre.hotelplatform.example"; // Server de Pre

        String URL_NEW_SMART_PLACES_HOSTNAME = "new-api.hotelplatform.example"; // Server de New

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_PROD_SMART_PLACES_HOSTNAME;

            case CONNECTION_DEMO:
                return URL_DEMO_SMART_PLACES_HOSTNAME;
            case CONNECTION_DEMO_NO_SEGURO:
                return URL_DEMO_NO_SEGURO_SMART_PLACES_HOSTNAME;

            case CONNECTION_INT:
                return URL_INT_SMART_PLACES_HOSTNAME;

            case CONNECTION_STAGING:
                return URL_STAGING_SMART_PLACES_HOSTNAME;

            case CONNECTION_PRE:
                return URL_TEST_SMART_PLACES_HOSTNAME;

            case CONNECTION_NEW:
                return URL_NEW_SMART_PLACES_HOSTNAME;
        }
        return URL_PROD_SMART_PLACES_HOSTNAME;
    }

    /**
     * Resolves the constant through UpdateStr.getStr with the given context; the four getters
     * after it follow the same pattern for their own constants.
     */
    public static final String getStayAppSignature(Context context) {
        return UpdateStr.getStr(STAYAPP_SIGNATURE, context);
    }

    public static final String getIndraKeySearchUser(Context context) {
        return UpdateStr.getStr(INDRA_KEY_SEARCH_USER, context);
    }

    public static final String getIndraKeySearchPass(Context context) {
        return UpdateStr.getStr(INDRA_KEY_SEARCH_PASS, context);
    }

    public static final String getElasticSearchUser(Context context) {
        return UpdateStr.getStr(ELASTIC_SEARCH_USER, context);
    }

    public static final String getElasticSearchPass(Context context) {
        return UpdateStr.getStr(ELASTIC_SEARCH_PASS, context);
    }

    /**
     * Picks an app id by environment: PROD and PRE get respoke_appid_prod, and INT, STAGING, DEMO,
     * DEMO_NO_SEGURO and NEW get respoke_appid_dev. Values outside 0 to 6 fall back to production,
     * and getServidor() is never consulted.
     */
    public static String getappid_respoke() {
        String URL_PROD_RESPOKE = respoke_appid_prod; // Server de producción
        String URL_INT_RESPOKE = respoke_appid_dev; // Server de integracion
        String URL_STAGING_RESPOKE = respoke_appid_dev; // Server de stagging
        String URL_TEST_RESPOKE = respoke_appid_prod; // Server de Pre
        String URL_INT_DEMO_RESPOKE = respoke_appid_dev; // Server de integracion demo app
        String URL_NEW_RESPOKE = respoke_appid_dev; // Server de New

        switch (Tipo_Coneection) {
            case CONNECTION_PROD:
                return URL_PROD_RESPOKE;

            case CONNECTION_INT:
                return URL_INT_RESPOKE;

            case CONNECTION_STAGING:
                return URL_STAGING_RESPOKE;

            case CONNECTION_PRE:
                return URL_TEST_RESPOKE;

            case CONNECTION_DEMO:
                return URL_INT_DEMO_RESPOKE;

            case CONNECTION_DEMO_NO_SEGURO:
                return URL_INT_DEMO_RESPOKE;

            case CONNECTION_NEW:
                return URL_NEW_RESPOKE;

        }
        return URL_PROD_RESPOKE;
    }

}
