package smart.resortuno.modulos;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;

/**
 * Static readers over the establishment JSON tree held in node. Each one reads from
 * data.establishmentData and returns a default (empty string, -1, null or an empty list) when a
 * field is absent.
 */
public class Funciones_Utilidades {

    /**
     * Shared by every method here and set from outside this class. The level, currency-list and
     * overlay readers dereference it without a null check, so it must be assigned before they run.
     */
    public static JsonNode node;

    public static String getEstablishmentCity (Context context){
        String ciudad ="";

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").path("mainAddress").has("city"))
                    ciudad = FuncionesLanguages.getFiltroLanguage(node.path("data").path("establishmentData").path("mainAddress"), "city", context);
            }
        } catch (Exception e) {

        }

        // Returns "" when the city is missing or any step throws, never null.
        return ciudad;
    }

    public static float getZoomLevel(Context context){
        float zoom = 17;

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").has("zoomLevelAndroid"))
                    zoom = node.path("data").path("establishmentData").get("zoomLevelAndroid").intValue();
            }
        } catch (Exception e) {

        }

        return zoom;
    }

    public static String get_name_hotel(Context context, int id) {
        String name_hotel = "";

        try{
            // The preferences file and the key inside it are both named hotel_node_shared. The
            // stored value is one JSON object mapping each establishment id (as a string) to that
            // establishment's full JSON text.
            SharedPreferences prefs = context.getSharedPreferences("hotel_node_shared", Context.MODE_MULTI_PROCESS);

            Logger.debugSR1_Full("INICIO", "INICIO_1.................loadSharedHotels...","");
            // An empty default makes the JSONObject constructor throw, which the catch below turns
            // into a "" result.
            String jsonshared = prefs.getString("hotel_node_shared", "");
            Logger.debugSR1_Full("INICIO", "INICIO_2.................loadSharedHotels...", "");

            try {
                JSONObject json = new JSONObject(jsonshared);  // Convert String to JSON object

                Logger.debugSR1_Full("INICIO", "FINAL TRY jsonshared.....................loadSharedHotels...", "");

                // getString throws when the id is not a key, so an unknown id also ends in "".
                // This local shadows the static node.
                String node = json.getString(String.valueOf(id));
                // Read the node's value as JSON
                if (node != null) {
                    try {
                        JsonNode node_establishment = new ObjectMapper().readTree(node);

                        if (node_establishment.path("data").path("establishmentData").has("name"))
                            name_hotel = node_establishment.path("data").path("establishmentData").get("name").textValue();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }catch (Exception e){

        }

        return name_hotel;
    }

    //Obtenemos los datos del Hotel.
    public static Establishment Obtener_Datos_Hotel(Context context){
        Establishment hotel = null;

        // Returns null when this check fails; otherwise every field falls back to -1 or null
        // individually.
        if (Comprobar_node_valido(node,"data")) {
            int id = -1;

            if(node.path("data").path("establishmentData").has("id"))
                id = node.path("data").path("establishmentData").get("id").intValue();

            String country = null;

            if (node.path("data").path("establishmentData").has("country"))
                country = node.path("data").path("establishmentData").get("country").textValue();

            String timezone = null;

            if (node.path("data").path("establishmentData").has("timezone"))
                timezone = node.path("data").path("establishmentData").get("timezone").textValue();

            int status = -1;

            if(node.path("data").path("establishmentData").has("status"))
                status = node.path("data").path("establishmentData").get("status").intValue();

            String ts = null;

            if (node.path("data").path("establishmentData").has("ts"))
                ts = node.path("data").path("establishmentData").get("ts").textValue();

            String name = null;

            if (node.path("data").path("establishmentData").has("name"))
                name = node.path("data").path("establishmentData").get("name").textValue();

            String translatableName = null;

            if (node.path("data").path("establishmentData").has("translatableName") && node.path("data").path("establishmentData").path("translatableName").has("en"))
                translatableName = node.path("data").path("establishmentData").path("translatableName").path("en").textValue();

            int logotype = -1;

            if(node.path("data").path("establishmentData").has("logotype"))
                logotype = node.path("data").path("establishmentData").get("logotype").intValue();

            int totalRooms = -1;

            if(node.path("data").path("establishmentData").has("totalRooms"))
                totalRooms = node.path("data").path("establishmentData").get("totalRooms").intValue();

            int loginType = -1;

            if(node.path("data").path("establishmentData").has("loginType"))
                loginType = node.path("data").path("establishmentData").get("loginType").intValue();

            String website = null;

            if (node.path("data").path("establishmentData").has("website"))
                website = node.path("data").path("establishmentData").get("website").textValue();

            String facebookUrl = null;

            if (node.path("data").path("establishmentData").has("facebookUrl"))
                facebookUrl = node.path("data").path("establishmentData").get("facebookUrl").textValue();

            String twitterUrl = null;

            if (node.path("data").path("establishmentData").has("twitterUrl"))
                twitterUrl = node.path("data").path("establishmentData").get("twitterUrl").textValue();

            // The -1 sentinels survive only when a coordinate key is absent.
            Double latitud=-1.0, longitud=-1.0;

            try {
                if(node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                    longitud = node.path("data").path("establishmentData").path("coordinates").get("longitude").doubleValue();

                if(node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                    latitud = node.path("data").path("establishmentData").path("coordinates").get("latitude").doubleValue();

                // Jackson doubleValue returns 0.0 for textual nodes, so coordinates sent as
                // strings read as (0, 0) and are parsed again from their text here. For example,
                // "40.4" and "-3.7" first give 0.0 and 0.0, then 40.4 and -3.7. A numeric (0, 0)
                // also enters this branch; textValue is then null, parseDouble throws, and the
                // catch keeps the 0 values.
                if ((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0)) {
                    if (node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                        longitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());

                    if (node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                        latitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                }


            }catch (Exception e){
                // Retries the textual parse after any failure above; a second failure is only
                // printed and keeps whatever values were assigned so far.
                try {

                    if(node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                        longitud =  Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());

                    if(node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                        latitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());

                }catch (Exception e_2){
                    e_2.printStackTrace();
                }

            }

            String firstAddressLine = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("firstAddressLine"))
                firstAddressLine = node.path("data").path("establishmentData").path("mainAddress").get("firstAddressLine").textValue();

            String city = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("city"))
                city = node.path("data").path("establishmentData").path("mainAddress").get("city").textValue();

            String postalCode = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("postalCode"))
                postalCode = node.path("data").path("establishmentData").path("mainAddress").get("postalCode").textValue();

            String countryAddress = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("country"))
                countryAddress = node.path("data").path("establishmentData").path("mainAddress").get("country").textValue();

            // Unlike the plain text fields, the description goes through the language filter.
            String translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("establishmentData"),"translatableDescription", context);


            String allowedTo = null;

            if (node.path("data").path("establishmentData").path("meetme").has("allowedTo"))
                allowedTo = node.path("data").path("establishmentData").path("meetme").get("allowedTo").textValue();

            String accountDuration = null;

            if (node.path("data").path("establishmentData").path("meetme").has("accountDuration"))
                accountDuration = node.path("data").path("establishmentData").path("meetme").get("accountDuration").textValue();

            int autologinRadio = -1;

            if(node.path("data").path("establishmentData").has("autologinRadio"))
                autologinRadio = node.path("data").path("establishmentData").path("autologinRadio").intValue();

            int appTemplate = -1;

            if(node.path("data").path("establishmentData").has("appTemplate"))
                appTemplate = node.path("data").path("establishmentData").path("appTemplate").intValue();

            String lastUpdate = null;

            // longValue gives 0 for a non-numeric node, so a textual lastUpdate becomes "0".
            if (node.path("data").has("lastUpdate"))
                lastUpdate = String.valueOf(node.path("data").get("lastUpdate").longValue());


            // This must stay after autologinRadio is read, or the read would overwrite the forced
            // value. It applies to the configured establishment or to id 0; a missing id (-1) does
            // not match.
            if (Clase_Configuracion.fuerzaPosicion==true && (id==Clase_Configuracion.fuerzaPosicionEstablisment || id==0))
                autologinRadio = 1000000000;

            int frontpageStyle = -1;
            if (node.path("data").path("establishmentData").has("frontpageStyle"))
                frontpageStyle = node.path("data").path("establishmentData").get("frontpageStyle").intValue();

            int type = -1;
            if (node.path("data").path("establishmentData").has("type"))
                type = node.path("data").path("establishmentData").get("type").intValue();

            String externalIds = null;
            // Kept as raw JSON text; getIdExternalFromExternalSystemEstablishment parses it back
            // as an array.
            if (node.path("data").path("establishmentData").has("externalIds"))
                externalIds = node.path("data").path("establishmentData").path("externalIds").toString();

            JSONArray photographArray = null;
            ArrayList<Integer> photographs = null;

            // photographs stays null when the key is absent but becomes an empty list for [].
            if (node.path("data").path("establishmentData").has("photographs")) {
                try {

                    photographArray = new JSONArray(node.path("data").path("establishmentData").path("photographs").toString());
                    photographs = new ArrayList<Integer>();
                    for (int i = 0; i < photographArray.length(); i++) {
                        // Each element must print as an integer, e.g. 12 or "12". 12.0 raises
                        // NumberFormatException, which this catch (JSONException only) does not
                        // handle.
                        photographs.add(Integer.valueOf(photographArray.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JsonNode stepper = null;
            if (node.path("data").path("establishmentData").has("stepper"))
                stepper = node.path("data").path("establishmentData").get("stepper");

            JsonNode languages = null;
            if (node.path("data").path("establishmentData").has("languages"))
                languages = node.path("data").path("establishmentData").path("languages");

            JsonNode dependentEstablishments = null;
            if (node.path("data").path("establishmentData").has("dependentEstablishments"))
                dependentEstablishments = node.path("data").path("establishmentData").path("dependentEstablishments");


            JsonNode autologinTemplate = null;
            if (node.path("data").path("establishmentData").has("autologinTemplate"))
                autologinTemplate = node.path("data").path("establishmentData").get("autologinTemplate");

            int defaultZoom = 17;

            try {
                // get returns null for a missing key, so the NullPointerException is swallowed and
                // 17 remains, matching getZoomLevel.
                defaultZoom = node.path("data").path("establishmentData").get("zoomLevelAndroid").intValue();
            } catch (Exception e) {
            }


            String checkoutTime = null;
            if (node.path("data").path("establishmentData").has("checkoutTime"))
                checkoutTime = node.path("data").path("establishmentData").get("checkoutTime").textValue();


            Boolean termsAndConditionsRequired = false;
            if (node.path("data").path("establishmentData").has("termsAndConditionsRequired")) {
                termsAndConditionsRequired = node.path("data").path("establishmentData").get("termsAndConditionsRequired").booleanValue();
            }

            // get, unlike path, yields null when establishmentData is absent.
            JsonNode node_hotel = node.path("data").get("establishmentData");

            hotel = new Establishment(id, country, timezone, status, ts, name, logotype, totalRooms, latitud, longitud,
                                        loginType, website, facebookUrl, twitterUrl, translatableDescription,
                                        firstAddressLine, city, postalCode, countryAddress, allowedTo,
                                        accountDuration, autologinRadio, appTemplate, photographs,
                                        lastUpdate, externalIds, stepper, languages, dependentEstablishments,
                                        autologinTemplate, defaultZoom, translatableName, checkoutTime, frontpageStyle, type,
                                        termsAndConditionsRequired, node_hotel);

        }
        return hotel;

    }



    /**
     * Returns the identifier of the first element whose externalSystem matches. Returns "0" for no
     * match, unparsable text or null input.
     */
    public static String getIdExternalFromExternalSystemEstablishment(String externalIds, int externalSystem){
        String id = "0";

        try {
            JSONArray arrayExternals = new JSONArray(externalIds);  // Convert String to JSON array
            JSONObject externalElement;
            for (int i=0;i<arrayExternals.length();i++){
                // Per-element catch: an element lacking externalSystem or identifier is skipped
                // and the scan continues.
                try {
                    externalElement = new JSONObject(arrayExternals.get(i).toString());
                    Log.i("EXTERNALKEY","externals "+externalElement.toString());
                    ExternalIdsEstablishment externalIdsEstablishment = new ExternalIdsEstablishment(externalElement.getInt("externalSystem"), externalElement.getString("identifier"));
                    if(externalIdsEstablishment.getExternalSystem()==externalSystem)
                        return externalIdsEstablishment.getIdentifier();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Expects a JSON object keyed by dependent establishment. Adds one identifier per dependent
     * that has externalIds, in JSONObject key order, with "0" where no system matches. Non-object
     * input parses to nothing and yields an empty array.
     */
    public static JSONArray getIdExternalsFromExternalSystemDependentEstablishment(JsonNode dependentEstablishments, int externalSystem){
        JSONObject dependentObjects = null;
        JSONArray externalIdsDependentEstablishment = new JSONArray();
        // Null gives an empty array, never null.
        if (dependentEstablishments==null)
            return externalIdsDependentEstablishment;
        try {
            dependentObjects = new JSONObject(dependentEstablishments.toString());
            Iterator<String> iter = dependentObjects.keys();
            // The key iterator and length() walk the same object, so next() is called exactly
            // length() times.
            for (int i=0;i<dependentObjects.length();i++) {
                String key = iter.next();
                if (dependentEstablishments.has(key) && dependentEstablishments.path(key).has("externalIds"))
                    externalIdsDependentEstablishment.put(getIdExternalFromExternalSystemEstablishment(dependentEstablishments.path(key).get("externalIds").toString(),externalSystem));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return externalIdsDependentEstablishment;
    }


    //Obtenemos los datos de las Currency para el Convertisor
    public static ArrayList<AllowedCurrencies> Obtener_Datos_AllowedCurrencies(Context context){
        ArrayList<AllowedCurrencies> allowedCurrencies = new ArrayList<AllowedCurrencies>();
        JSONObject allowed_Currencies;
        // path never returns null, but node itself must be non-null here.
        JsonNode node_allowed_currencies = node.path("data").path("establishmentData").path("allowedCurrencies");

        if(node.path("data").path("establishmentData").has("allowedCurrencies")){
            try {
                allowed_Currencies = new JSONObject(node_allowed_currencies.toString());
                Iterator<String> iter = allowed_Currencies.keys();
                for(int i=0;i<allowed_Currencies.length();i++){
                    int id = -1;
                    String currencyString = null;
                    String currencyName = null;
                    String symbol = null;
                    String isoCode = null;
                    String countryCode = null;
                    String ts = null;

                    String key = iter.next();

                    if(node_allowed_currencies.has(key)){

                        if (node_allowed_currencies.path(key).has("id"))
                            id =  node_allowed_currencies.path(key).get("id").intValue();

                        if (node_allowed_currencies.path(key).has("currencyString"))
                            currencyString =  node_allowed_currencies.path(key).get("currencyString").textValue();

                        if (node_allowed_currencies.path(key).has("currencyName"))
                            currencyName =  node_allowed_currencies.path(key).get("currencyName").textValue();

                        if (node_allowed_currencies.path(key).has("symbol"))
                            symbol =  node_allowed_currencies.path(key).get("symbol").textValue();

                        if (node_allowed_currencies.path(key).has("isoCode"))
                            isoCode =  node_allowed_currencies.path(key).get("isoCode").textValue();

                        if (node_allowed_currencies.path(key).has("countryCode"))
                            countryCode =  node_allowed_currencies.path(key).get("countryCode").textValue();

                        if (node_allowed_currencies.path(key).has("ts"))
                            ts =  node_allowed_currencies.path(key).get("ts").textValue();
                    }

                    // One entry per key; fields absent in that entry stay -1 or null.
                    AllowedCurrencies currencies = new AllowedCurrencies(id, currencyString, currencyName, symbol, isoCode, countryCode, ts);
                    allowedCurrencies.add(currencies);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return allowedCurrencies;
    }

    /**
     * key is the property name inside allowedCurrencies, not the currency's id field. Returns null
     * when node is null or the key is absent.
     */
    public static AllowedCurrencies Obtener_AllowedCurrency_by_id(Context context, String key) {
        AllowedCurrencies allowedCurrencies;

        if (node==null) return null;

        if (!node.path("data").path("establishmentData").path("allowedCurrencies").has(key)) return null;

        int id;
        String currencyString;
        String currencyName;
        String symbol;
        String isoCode;
        String countryCode;
        String ts=null;


        JsonNode node_allowed_currencies = node.path("data").path("establishmentData").path("allowedCurrencies").get(key);

        if (node.path("data").path("establishmentData").has("allowedCurrencies")) {

            id = node_allowed_currencies.has("id") ? node_allowed_currencies.get("id").intValue() : -1;
            currencyString = node_allowed_currencies.has("currencyString") ? node_allowed_currencies.get("currencyString").textValue() : null;
            currencyName = node_allowed_currencies.has("currencyName") ? node_allowed_currencies.get("currencyName").textValue() : null;
            symbol = node_allowed_currencies.has("symbol") ? node_allowed_currencies.get("symbol").textValue() : null;
            isoCode = node_allowed_currencies.has("isoCode") ? node_allowed_currencies.get("isoCode").textValue() : null;
            countryCode = node_allowed_currencies.has("countryCode") ? node_allowed_currencies.get("countryCode").textValue() : null;
            ts = node_allowed_currencies.has("ts") ? node_allowed_currencies.get("ts").textValue() : null;

            allowedCurrencies = new AllowedCurrencies(id, currencyString,currencyName,symbol,isoCode,countryCode,ts);

            return allowedCurrencies;
        }

        return null;
    }

    //Obtenemos los datos del Level_Hotel
    public static ArrayList<LevelHotel> Obtener_Level_Hotel(Context context){
        ArrayList<LevelHotel> levelHotels = new ArrayList<LevelHotel>();

        int id;
        String levelName;
        String ts;

        // Only an array counts; any other levels value gives an empty list.
        if(node.path("data").path("establishmentData").has("levels")){
            JsonNode levels = node.path("data").path("establishmentData").get("levels");
            if (levels.isArray()) {
                // Inside the loop, node is the level element and shadows the static field.
                for (JsonNode node : levels) {
                    id = -1;
                    levelName = "";
                    ts = "";

                    if (node.has("id")) {
                        id = node.get("id").intValue();
                    }

                    // Always replaces the "" default with the filtered, possibly localized name.
                    levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                    if (node.has("ts")) {
                        ts = node.get("ts").textValue();
                    }

                    LevelHotel levelHotel = new LevelHotel(id, levelName, ts);
                    levelHotels.add(levelHotel);
                }
            }


        }

        return levelHotels;
    }

    /**
     * Returns the name of the last level whose id equals level, or "" when none match.
     */
    public static String Obtener_Name_Level(Context context, int level){
        ArrayList<LevelHotel> levelHotels = new ArrayList<LevelHotel>();

        String levelName="";

        if(node.path("data").path("establishmentData").has("levels")){
            JsonNode levels = node.path("data").path("establishmentData").get("levels");
            if (levels.isArray()) {
                for (JsonNode node : levels) {

                    if (node.has("id") && level == node.get("id").intValue()) {
                        levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                    }
                }
            }


        }

        return levelName;


    }

    //Obtenemos los datos de la imagen para los Overlays
    public static Overlay Obtener_Datos_Overlays_Level(Context context, int level){
        Overlay overlay = null;

        JsonNode overlays = null;
        try {
            // get yields null when overlay is absent; the has check below guards the loop.
            overlays = node.path("data").path("establishmentData").get("overlay");
        } catch (Exception e) {
        }
        JsonNode levels = null;
        try {
            levels = node.path("data").path("establishmentData").get("levels");
        } catch (Exception e) {
        }

        try {
            if(node.path("data").path("establishmentData").has("overlay") && node.path("data").path("establishmentData").get("overlay").isArray()){

                for (JsonNode nodes : overlays) {
                    // Entries without a level are skipped, so levelId below always equals level.
                    if(!nodes.has("level") || nodes.get("level").intValue()!=level) continue;

                    double neLatitude = -1;
                    if(nodes.has("neLatitude"))
                        neLatitude = nodes.get("neLatitude").doubleValue();

                    double neLongitude = -1;
                    if(nodes.has("neLongitude"))
                        neLongitude =  nodes.get("neLongitude").doubleValue();

                    double swLatitude = -1;
                    if(nodes.has("swLatitude"))
                        swLatitude =  nodes.get("swLatitude").doubleValue();

                    double swLongitude = -1;
                    if(nodes.has("swLongitude"))
                        swLongitude = nodes.get("swLongitude").doubleValue();

                    int levelId = -1;
                    if(nodes.has("level"))
                        levelId = nodes.get("level").intValue();

                    int image = -1;
                    if(nodes.has("image"))
                        image = nodes.get("image").intValue();

                    String levelName = null;
                    // Guards the loop below, since levels is null when the key is missing.
                    if(node.path("data").path("establishmentData").has("levels")) {

                        for (JsonNode node : levels) {

                            if (node.has("id") && levelId == node.get("id").intValue()) {
                                levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                            }
                        }
                    }
                    overlay = new Overlay(neLatitude, neLongitude, swLatitude, swLongitude, levelId, image, levelName);
                }

            }

        } catch (Exception e){
            // Any failure leaves overlay as the last one built, or null.
            Logger.debugSR1_Full("OVERLAY", "ERROR OVERLAY: "+ e.toString());
        }

        return overlay;
    }

}
