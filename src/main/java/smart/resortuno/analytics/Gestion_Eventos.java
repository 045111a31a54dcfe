/*
 * Wires the app's analytics providers from a JSON config that is saved in the "user" shared
 * preferences and read back on each send; non-empty entries in that config decide which providers
 * are used. loadAnalytics must run first: it stores the config, initializes Amplitude with the key
 * under "amplitude", and creates the shared static FirebaseAnalytics instance when "firebase" is
 * non-empty. Amplitude events get common properties from getJsonDefault (establishment, API key,
 * hosts, establishment type). Firebase screen events are assembled from small getters for
 * environment, version, app name, resort code, language and login states, then flattened to a
 * Bundle by getFirebaseInfo. Most senders catch their own exceptions, so failures only reach the
 * log.
 */
package smart.resortuno.analytics;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import normerex.introdestination.functions.UtilsSelector;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

public class Gestion_Eventos {
    /**
     * Serves as the log tag and as the config key whose value is the Amplitude API key passed to
     * initialize.
     */
    public static final String AMPLITUDE_TAG = "amplitude";
    public static final String FIREBASE_TAG = "firebase";
    /**
     * Key of the preference entry that holds the whole config, and also a config key that
     * sendEventScreen and sendEventProvider check before calling AnalyticsUtils.
     */
    public static final String ANALYTICS_TAG = "analytics";
    /**
     * Shared Firebase instance, assigned only by loadAnalytics when the config has a non-empty
     * firebase entry; while it is null, the Firebase senders throw on use and end in their catch
     * blocks.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Serializes the whole config into the "user" preferences under the analytics key with a
     * synchronous commit, so a getAppAnalytics call right after sees it; any failure, including a
     * null object, is only printed.
     */
    public static void setAppAnalytics(Context context, JSONObject jsonObject) {
        try {
            Logger.debugSR1_Basic(FIREBASE_TAG, "setAppAnalytics " + jsonObject.toString());
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(ANALYTICS_TAG, jsonObject.toString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stored config back; when nothing was saved, the default empty string fails to
     * parse and null is returned, so callers that chain getString on the result land in their
     * catch blocks.
     */
    public static JSONObject getAppAnalytics(Context context) {
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            String json = sharedPreferences.getString(ANALYTICS_TAG, "");
            Logger.debugSR1_Full(FIREBASE_TAG, "getAppAnalytics: " + json, "");
            try {
                return new JSONObject(json);
            } catch (Exception e) {
                Logger.debugSR1_Full(FIREBASE_TAG, "error 1: " + e.toString(), "");
            }
        } catch (Exception e) {
            Logger.debugSR1_Full(FIREBASE_TAG, "error 2: " + e.toString(), "");
        }
        return null;
    }

    /**
     * Stores the config first so that later senders can read it, then sets up each provider
     * separately: the inner try around Amplitude means a missing amplitude key (getString throws)
     * does not stop Firebase setup, while a missing firebase key throws to the outer catch and
     * leaves mFirebaseAnalytics unset.
     */
    public static void loadAnalytics(Context context, Application app, JSONObject jsonUUID) {

        try {
            setAppAnalytics(context,jsonUUID);
            try {
                if (Utils.checkStr(jsonUUID.getString(AMPLITUDE_TAG))) {
                    try {
                        //activa el uso de amplitud
                        Amplitude.getInstance()
                                .initialize(app, jsonUUID.getString(AMPLITUDE_TAG))
                                .enableForegroundTracking(app); // start tracking sessions
                        Logger.debugSR1_Full(AMPLITUDE_TAG, "registrando amplitud", "");
                    } catch (Exception ex) {
                        Logger.debugSR1_Full(AMPLITUDE_TAG, "loadAnalytics error: " + ex.toString(), "");
                    }
                }
            } catch (Exception e) {
            }
            if (Utils.checkStr(jsonUUID.getString(FIREBASE_TAG))) {
                try {
                    Logger.debugSR1_Basic(FIREBASE_TAG, "loadAnalytics firebase");
                    // The instance obtained here is the one every later Firebase call in this
                    // class uses.
                    mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                    Logger.debugSR1_Basic(FIREBASE_TAG, "despues loadAnalytics firebase");
                } catch (Exception ex) {
                    Logger.debugSR1_Full(FIREBASE_TAG, "loadAnalytics error: " + ex.toString(), "");
                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Basic(FIREBASE_TAG, "error loadAnalytics " + e.toString());
        }
    }

    /**
     * Forwards a screen view to AnalyticsUtils.eventScreenAnalytics when the stored config has a
     * non-empty analytics entry and the event JSON has an analytics field, whose value is the
     * screen name. Example: stored config {"analytics":"x"} with json {"analytics":"Home"} sends
     * screen "Home".
     */
    public static void sendEventScreen(Context context, String app_section, String json) {
        JSONObject jsonData = null;
        try {
            // A parse failure is swallowed and jsonData stays null; the has call in the last block
            // then throws, its catch absorbs that, and nothing is sent.
            jsonData = new JSONObject(json);
        } catch (Exception e) {
        }
        Logger.debugSR1_Basic(FIREBASE_TAG, "sendEvent firebase: " + json);
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(AMPLITUDE_TAG))) {
            }
        } catch (Exception e) {
        }
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(FIREBASE_TAG))) {

            }
        } catch (Exception e) {
        }
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(ANALYTICS_TAG))) {
                if (jsonData.has(ANALYTICS_TAG)) {
                    String screenName = jsonData.getString(ANALYTICS_TAG);
                    AnalyticsUtils.eventScreenAnalytics(context,screenName);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * Same gating as sendEventScreen, but the value of the analytics field is sent as an event
     * name through AnalyticsUtils.eventAnalytics; an unparseable json likewise ends in the last
     * catch with nothing sent.
     */
    public static void sendEventProvider(Context context, String appSection, String json) {
        JSONObject jsonData = null;
        try {
            jsonData = new JSONObject(json);
        } catch (Exception e) {
        }
        Logger.debugSR1_Basic(FIREBASE_TAG, "sendEvent firebase: " + json);
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(AMPLITUDE_TAG))) {
            }
        } catch (Exception e) {
        }
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(FIREBASE_TAG))) {

            }
        } catch (Exception e) {
        }
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(ANALYTICS_TAG))) {
                if (jsonData.has(ANALYTICS_TAG)) {
                    String eventName = jsonData.getString(ANALYTICS_TAG);
                    AnalyticsUtils.eventAnalytics(context,eventName);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends to Amplitude only, and only when the stored config has a non-empty amplitude key.
     * getJsonDefault adds its properties to the caller's object in place (a null json becomes a
     * new object), so the passed object keeps the extra keys after the call.
     */
    public static void sendEvent(Context context, String eventType, JSONObject json) {
        Logger.debugSR1_Basic(FIREBASE_TAG, "sendEvent firebase: " + json);
        try {
            if (Utils.checkStr(getAppAnalytics(context).getString(AMPLITUDE_TAG))) {
                JSONObject jsonObject = getJsonDefault(context, json);
                Logger.debugSR1_Full(AMPLITUDE_TAG, "json: " + jsonObject, "");
                if (jsonObject != null) {
                    Amplitude.getInstance().logEvent(eventType, jsonObject);
                } else {
                    // Reached only if getJsonDefault returns null, which happens when it cannot
                    // create an object for a null input.
                    Amplitude.getInstance().logEvent(eventType);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets Amplitude user properties for the establishment id stored in the "user" preferences (0
     * when unset): establishment is always set, and userType and travelsWith are added only when
     * non-empty. MenuManager.user_info is read directly, so when it is null the outer catch logs
     * the error and no identify is sent.
     */
    public static void SendIdentity(Context contexto) {
        try {
            SharedPreferences manager = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int establishment = manager.getInt("id_complex_app", 0);
            String userType = MenuManager.user_info.getUser_type(establishment);
            String travelsWith = MenuManager.user_info.getUser_travelswith(establishment);

            Logger.debugSR1_Full(AMPLITUDE_TAG, "establishment: " + establishment);
            Logger.debugSR1_Full(AMPLITUDE_TAG, "userType: " + userType);
            Logger.debugSR1_Full(AMPLITUDE_TAG, "travelsWith: " + travelsWith);

            Identify identify = new Identify();
            // Stored as a string, matching the "0" string that SendIdentityNoEstablistment sets.
            identify.set("establishment", String.valueOf(establishment));
            try {
                if (Utils.checkStr(userType)) {
                    identify.set("userType", userType);
                }
            } catch (Exception e) {
            }
            try {
                if (Utils.checkStr(travelsWith)) {
                    identify.set("travelsWith", travelsWith);
                }
            } catch (Exception e) {
            }
            Amplitude.getInstance().identify(identify);
        } catch (Exception e) {
            Logger.debugSR1_Full(AMPLITUDE_TAG, " ERROR AMPLITUDE: " + e.toString(), "");
        }
    }

    /**
     * Sets only the Amplitude establishment property, to "0"; any error is ignored without
     * logging.
     */
    public static void SendIdentityNoEstablistment(Context contexto) {
        Logger.debugSR1_Basic(AMPLITUDE_TAG, "SendIdentityNoEstablistment: ");
        try {
            Identify identify = new Identify();
            identify.set("establishment", "0");
            Amplitude.getInstance().identify(identify);
        } catch (Exception e) {
        }
    }

    /**
     * Adds shared Amplitude properties to the given object and returns that same object, creating
     * an empty one when it is null. Each property has its own try, so one failing source does not
     * block the rest. Keys with empty values are skipped, except establishment, which is always
     * written and is 0 when no id is stored.
     */
    public static JSONObject getJsonDefault(Context contexto, JSONObject jsonObject) {
        if (jsonObject == null) {
            try {
                jsonObject = new JSONObject();
            } catch (Exception ex) {
                Logger.debugSR1_Full(AMPLITUDE_TAG, "getJsonDefault error: " + ex.toString(), "");
                return jsonObject;
            }
        }
        try {
            SharedPreferences manager = contexto.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int establishment = manager.getInt("id_complex_app", 0);
            if (establishment != 0) {
                jsonObject.put("establishment", establishment);
            } else {
                jsonObject.put("establishment", 0);
            }
        } catch (Exception e) {
        }
        try {
            String api_key = Funciones.getApiKey(contexto);
            if (Utils.checkStr(api_key)) {
                jsonObject.put("api_key", api_key);
            }
        } catch (Exception e) {
        }
        try {
            // The environment and environment_norman values are whatever
            // Clase_Configuracion.get_URL_SMART_PLACES and get_Host_Chat_Respoke return at call
            // time.
            String environment = Clase_Configuracion.get_URL_SMART_PLACES();
            if (Utils.checkStr(environment)) {
                jsonObject.put("environment", environment);
            }
        } catch (Exception e) {
        }
        try {
            String environment_norman = Clase_Configuracion.get_Host_Chat_Respoke();
            if (Utils.checkStr(environment_norman)) {
                jsonObject.put("environment_norman", environment_norman);
            }
        } catch (Exception e) {
        }
        try {
            // The type label is added only when MenuManager.establishment is set; codes 1 to 9 map
            // to fixed labels and any other code becomes Unknown, e.g. type 4 gives Resort and
            // type 12 gives Unknown.
            if (MenuManager.establishment != null) {
                int type = MenuManager.establishment.getType();
                String stringType = "";
                switch (type) {
                    case 1: {
                        stringType = "Complex";
                        break;
                    }
                    case 2: {
                        stringType = "Hotel";
                        break;
                    }
                    case 3: {
                        stringType = "Boutique";
                        break;
                    }
                    case 4: {
                        stringType = "Resort";
                        break;
                    }
                    case 5: {
                        stringType = "Urban";
                        break;
                    }
                    case 6: {
                        stringType = "Cottage";
                        break;
                    }
                    case 7: {
                        stringType = "Hostel";
                        break;
                    }
                    case 8: {
                        stringType = "Camping";
                        break;
                    }
                    case 9: {
                        stringType = "Appartments";
                        break;
                    }
                    default: {
                        stringType = "Unknown";
                        break;
                    }
                }
                if (Utils.checkStr(stringType)) {
                    jsonObject.put("establishment_type", stringType);
                }
            }
        } catch (Exception e) {
        }
        return jsonObject;
    }


    /**
     * Flattens a JSON object into a Bundle of strings, converting each value with toString, so
     * numbers, booleans and nested objects all arrive as text; e.g.
     * {"login_type":"email","count":2} gives login_type="email" and count="2". A null json gives
     * an empty Bundle, and if an entry fails, the keys copied before it are kept.
     */
    public static Bundle getFirebaseInfo(JSONObject json) {
        Bundle parameters = new Bundle();
        try {
            if (json == null) {
                json = new JSONObject();
            }
            Iterator<String> iter = json.keys();
            // Counts by length while advancing the key iterator; the two stay in step because the
            // object is not changed inside the loop.
            for (int i = 0; i < json.length(); i++) {
                String key = iter.next();
                Object value = json.get(key);
                parameters.putString(key, value.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parameters;
    }

    /**
     * Runs only when Utils.isNormeRex passes and Clase_Configuracion.firebaseEnabled is true. If
     * loadAnalytics never set mFirebaseAnalytics, logEvent throws and the catch logs it.
     */
    public static void sendEventFirebaseLogin(Context contexto, String eventType) {
        try {
            if (Utils.isNormeRex(contexto)) {
                JSONObject json = new JSONObject();
                // The caller's eventType becomes the login_type parameter; the Firebase event name
                // is always login.
                json.put("login_type", eventType);
                Bundle parameters = getFirebaseInfo(json);
                Logger.debugSR1_Full(FIREBASE_TAG, "eventType: " + "login", "");
                if (Clase_Configuracion.firebaseEnabled) {
                    mFirebaseAnalytics.logEvent("login", parameters);
                }
            }
        } catch (Exception e) {
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error2: " + e.toString(), "");
        }
    }

    /**
     * Builds and logs a Firebase "screen" event with environment, app version, app name, screen
     * name, language and app section; only when insideEstablishment is true does it also look up
     * the resort code and add PLELoginState, villageLoginState and resortCode. Nothing is sent
     * when the gate in Utils fails or Clase_Configuracion.firebaseEnabled is false, and any
     * exception, including a null mFirebaseAnalytics, is logged.
     */
    public static void sendEventFirebaseScreen(Context contexto, String screenName, String appSection, boolean insideEstablishment) {
        try {
            if (Utils.isNormeRex(contexto)) {
                String pleLoginState = "";
                String villageLoginState = "";
                JSONObject json = new JSONObject();
                json.put("environment", getEnvironmentScreenFirebase(contexto));
                json.put("appVersion", getAppVersionFirebase(contexto));
                json.put("appName", getAppNameFirebase(contexto));
                String resortCode = "";
                if (insideEstablishment) {
                    // The resort code is the current establishment id from Funciones, converted to
                    // text; it is compared against the stored stay ids below.
                    resortCode = getResortcodeFirebase(contexto);
                }
                Logger.debugSR1_Basic(FIREBASE_TAG, "insideEstablishment: " + insideEstablishment  + " resortCode: " + resortCode );
                if (insideEstablishment) {
                    try {
                        // Gives "1" when the resort code is among the stored stay ids, else "0";
                        // the extra try keeps a failure here from dropping the whole event.
                        pleLoginState = getPleLoginState(contexto, resortCode);
                    } catch (Exception e) {
                    }
                    Logger.debugSR1_Full(FIREBASE_TAG, "pleLoginState: " + pleLoginState, "");
                    if (Utils.checkStr(pleLoginState)) {
                        json.put("PLELoginState", pleLoginState);
                    }
                    // This call has no try of its own, so an exception from the user lookup
                    // reaches the outer catch and the event is not sent.
                    villageLoginState = getBooleanVisitorPostClientLoginState(contexto, resortCode);
                    if (Utils.checkStr(villageLoginState)) {
                        json.put("villageLoginState", villageLoginState);
                    }
                }
                json.put("screenName", screenName);
                json.put("language", getLanguageFirebase(contexto));
                json.put("appSection", appSection);
                if (insideEstablishment && Utils.checkStr(resortCode)) {
                    json.put("resortCode", resortCode);
                }
                Bundle parameters = getFirebaseInfo(json);
                Logger.debugSR1_Basic(FIREBASE_TAG, "screen: " + json.toString());
                if (Clase_Configuracion.firebaseEnabled) {
                    mFirebaseAnalytics.logEvent("screen", parameters);
                }
            } else {
                Logger.debugSR1_Basic(FIREBASE_TAG, "err no normerex");
            }
        } catch (Exception e) {
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error3: " + e.toString(), "");
            e.printStackTrace();
        }
    }

    /**
     * A Tipo_Coneection value of 1 maps to production; any other value, 0 included, reports
     * staging.
     */
    public static String getEnvironmentScreenFirebase(Context contexto) {
        if (Clase_Configuracion.Tipo_Coneection == 1) {
            return "production";
        } else {
            return "staging";
        }
    }

    public static String getAppVersionFirebase(Context contexto) {
        return String.valueOf(Funciones.getAppVersion(contexto));
    }

    /**
     * The app name is the NAME_APP_SELECTOR start parameter read through UtilsSelector.
     */
    public static String getAppNameFirebase(Context contexto) {
        return UtilsSelector.getParamInicio(contexto, "NAME_APP_SELECTOR");
    }

    /**
     * Loads a JSON array of stay ids from shared storage and returns "1" when resortCode parses to
     * the same int as any entry, else "0". Example: resortCode "42" with stored ["7","42"] gives
     * "1". Unparseable storage, a non-numeric code or entry, and an empty array all end in "0".
     */
    public static String getPleLoginState(Context contexto, String resortCode) {
        Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: hay user");
        try {
            String json = FuncionesNodes.loadSharedUnique(contexto, "STAYS_IDS_CLUB_MED");
            Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED: " + json);
            JSONArray wordList = new JSONArray(json);
            Logger.debugSR1_Basic(FIREBASE_TAG, "resortCode: " + resortCode + " wordList: " + wordList + " wordList.size(): " + wordList.length());
            for (int i = 0; i < wordList.length(); i++) {
                Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED iteracion: " + wordList.get(i));
                // The code is parsed on each pass, so a non-numeric resortCode throws on the first
                // entry and falls to the catch, which gives "0".
                int resortcodeMiem = Integer.parseInt(resortCode);
                if (resortcodeMiem == Integer.parseInt(wordList.get(i).toString())) {
                    return "1";
                }
            }
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no es logged_ple");

        } catch (Exception e) {
            Logger.debugSR1_Basic(FIREBASE_TAG, "error getVisitorLoginState STAYS_IDS_CLUB_MED: " + e.toString());
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Uses the in-memory MenuManager.user_info when present, otherwise loads the user through
     * Funciones_Utilidades; returns Visitor or Guest from checkUserIsVisitorInComplex, and null
     * when no user is found or the check throws.
     */
    public static String getVisitorClient(Context contexto) {
        String result = null;
        try {
            User_Info userInfo;
            if (MenuManager.user_info == null) {
                userInfo = Funciones_Utilidades.Obtener_Info_User(contexto);
            } else {
                userInfo = MenuManager.user_info;
            }
            if (userInfo != null) {
                result = userInfo.checkUserIsVisitorInComplex(contexto) ? "Visitor" : "Guest";
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns "1" for a client in the complex and "0" for a former client who is now visiting;
     * every other case, including no user at all, also returns "1". Unlike the other lookups it
     * has no try, so exceptions go to the caller.
     */
    public static String getBooleanVisitorPostClientLoginState(Context contexto, String resortCode) {
        User_Info userInfo;
        if (MenuManager.user_info == null) {
            userInfo = Funciones_Utilidades.Obtener_Info_User(contexto);
        } else {
            userInfo = MenuManager.user_info;
        }
        if (userInfo != null) {
            if (userInfo.checkUserIsClientInComplex(contexto)) {
                return "1";
            } else if (userInfo.checkUserIsVisitorPostClientInComplex(contexto)) {
                return "0";
            }
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: ningun caso");
        } else {
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no userInfo");
        }
        return "1";
    }
    /**
     * Combines the checks into one label: logged_ple when the resort code is among the stored stay
     * ids, then logged_village for a client, notLogged for a former client who is visiting, and an
     * empty string when none applies or no user is found. A failure while reading the stay ids
     * only skips the first check.
     */
    public static String getVisitorLoginState(Context contexto, String resortCode) {
        User_Info userInfo;
        if (MenuManager.user_info == null) {
            userInfo = Funciones_Utilidades.Obtener_Info_User(contexto);
        } else {
            userInfo = MenuManager.user_info;
        }
        if (userInfo != null) {
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: hay user");
            try {
                String json = FuncionesNodes.loadSharedUnique(contexto, "STAYS_IDS_CLUB_MED");
                Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED: " + json);
                JSONArray wordList = new JSONArray(json);
                Logger.debugSR1_Basic(FIREBASE_TAG, "resortCode: " + resortCode + " wordList: " + wordList + " wordList.size(): " + wordList.length());
                for (int i = 0; i < wordList.length(); i++) {
                    Logger.debugSR1_Basic(FIREBASE_TAG, "PrefsConstants.STAYS_IDS_CLUB_MED iteracion: " + wordList.get(i));
                    int resortcodeMiem = Integer.parseInt(resortCode);
                    if (resortcodeMiem == Integer.parseInt(wordList.get(i).toString())) {
                        return "logged_ple";
                    }
                }
                Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no es logged_ple");

            } catch (Exception e) {
                Logger.debugSR1_Basic(FIREBASE_TAG, "error getVisitorLoginState STAYS_IDS_CLUB_MED: " + e.toString());
                e.printStackTrace();
            }
            if (userInfo.checkUserIsClientInComplex(contexto)) {
                return "logged_village";
            } else if (userInfo.checkUserIsVisitorPostClientInComplex(contexto)) {
                return "notLogged";
            }
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: ningun caso");
        } else {
            Logger.debugSR1_Basic(FIREBASE_TAG, "loginState: no userInfo");
        }
        return "";
    }


    /**
     * The language comes from Utils.getLanguagePhone and is sent unchanged as the language
     * parameter.
     */
    public static String getLanguageFirebase(Context contexto) {
        return Utils.getLanguagePhone(contexto);
    }

    /**
     * Current establishment id as text; getPleLoginState compares it as the resort code, so it
     * must parse as an int to match any stay id.
     */
    public static String getResortcodeFirebase(Context contexto) {
        return String.valueOf(Funciones.getEstablecimientoActual(contexto));
    }
    
    /**
     * Sets the device UUID key as the clientId user property and the user key as the Firebase user
     * id, only when firebaseEnabled. Both calls go through the shared instance, so loadAnalytics
     * must have created it beforehand, or the catch logs the failure.
     */
    public static void setUserPropertiesFirebase(Context contexto) {
        try {
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase0: " );
            String clientId = Funciones.getUUIDDeviceKey(contexto);
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase1: " );
            String userId = Funciones.getUserKey(contexto);
            Logger.debugSR1_Basic(FIREBASE_TAG, "setUserPropertiesFirebase2: " );

            Logger.debugSR1_Basic(FIREBASE_TAG, "userproperties: " + clientId + " : " + userId);
            if (Clase_Configuracion.firebaseEnabled) {
                mFirebaseAnalytics.setUserProperty("clientId", clientId);
                Logger.debugSR1_Basic(FIREBASE_TAG, "setUserProperty: " + clientId);
                mFirebaseAnalytics.setUserId(userId);
                Logger.debugSR1_Basic(FIREBASE_TAG, "setUserId: " + userId);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full(FIREBASE_TAG, "sendEvent error4: " + e.toString(), "");
            e.printStackTrace();
        }
    }



}
