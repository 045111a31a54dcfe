package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsMap;

/*
    File which contains generic Functions used for the different parts of the App
 */

public class Funciones_Utilidades {

    /**
     * Root of the module data; the getters read data.modulesData and data.establishmentData from
     * it. It must be set before these getters are called.
     */
    public static JsonNode node;
    /**
     * Root of the complex data; data is either an array of establishments or a single
     * establishment.
     */
    public static JsonNode node_complex;

    /* Getter which returns the complex map points whose serviceId matches the given id */
    public static ArrayList<Item_Map> Obtener_Item_MapCustom(Context mContext, int tipo, int id) {
        ArrayList<Item_Map> Lista_Item = new ArrayList<>();
        try{
            JsonNode items = node
                    .path("data")
                    .path("modulesData")
                    .path("complexMap");
            if(!items.has("points"))
                return Lista_Item;
            // These are declared once, outside both loops, so a matching point that lacks a field
            // inherits the value from the previous match rather than the default. For example, if
            // the first match has hotelId 4 and the second has none, both items carry hotelId 4.
            Double latitude = -1.0;
            Double longitude = -1.0;
            int itemId = -1, category = -1;
            int hotelId = -1, hotelLevel = -1, modulo = -1;
            String translatableName = null;
            String translatableDescription = null;
            int imagenIcono= -1;
            int idPof = -1;

            // The outer loop walks the groups under "points", and the inner loop walks the points
            // in each group. Items are added in JSON field order.
            for (final Iterator<Map.Entry<String, JsonNode>> fields = items.path("points").fields(); fields.hasNext(); ) {

                String clasificador = fields.next().getKey();
                // The same key names a group in "points" and, optionally, its entry in
                // "categories". Without that entry, modulo resets to -1 but category keeps its
                // last value.
                if(items.path("categories").has(clasificador)) {
                    int tipoCategoria = -1;
                    int idCategoria = -1;
                    if (items.path("categories").path(clasificador).has("itemType"))
                        tipoCategoria = items.path("categories").path(clasificador).get("itemType").intValue();

                    if (items.path("categories").path(clasificador).has("itemId"))
                        idCategoria = items.path("categories").path(clasificador).get("itemId").intValue();

                    Map_ModuloCategory modCategory = null;
                    try {
                        // A failed lookup, including a null result, sets modulo to -1 for every
                        // point in this group.
                        modCategory = UtilsMap.getModuleCategoryItem(tipoCategoria, idCategoria, mContext);
                        modulo = modCategory.getModulo();
                    } catch(Exception e){
                        modCategory = null;
                        modulo = -1;
                    }
                    // The category keeps its previous value when it can't be read
                    try {
                        category = modCategory.getCategory();
                    } catch(Exception e){
                    }
                } else {
                    modulo = -1;
                }

                for (final Iterator<Map.Entry<String, JsonNode>> fields2 = items.path("points").get(clasificador).fields(); fields2.hasNext(); ) {
                    String clasificador2 = fields2.next().getKey();
                    // Only points whose serviceId equals id become items. Jackson's intValue gives
                    // 0 for a non-numeric serviceId, so such points match only when id is 0.
                    if(items.path("points").path(clasificador).path(clasificador2).has("serviceId")
                            && items.path("points").path(clasificador).path(clasificador2).get("serviceId").intValue() == id) {

                        // Get ID
                        if(items.path("points").path(clasificador).path(clasificador2).has("id"))
                            idPof = items.path("points").path(clasificador).path(clasificador2).get("id").intValue();

                        // Conseguimos el nombre del clasificador
                        if(items.path("points").path(clasificador).path(clasificador2).has("translatableName"))
                            translatableName = FuncionesLanguages.getFiltroLanguage(items.path("points").path(clasificador).path(clasificador2),"translatableName", mContext);

                        // Conseguimos el icono
                        if(items.path("points").path(clasificador).path(clasificador2).has("icon"))
                            imagenIcono = items.path("points").path(clasificador).path(clasificador2).get("icon").intValue();

                        //Guardamos la longitud
                        if(items.path("points").path(clasificador).path(clasificador2).has("longitude"))
                            longitude = items.path("points").path(clasificador).path(clasificador2).get("longitude").doubleValue();

                        // Guardamos la latitud
                        if(items.path("points").path(clasificador).path(clasificador2).has("latitude"))
                            latitude = items.path("points").path(clasificador).path(clasificador2).get("latitude").doubleValue();

                        // Guardamos el hotelId
                        if(items.path("points").path(clasificador).path(clasificador2).has("hotelId"))
                            hotelId = items.path("points").path(clasificador).path(clasificador2).get("hotelId").intValue();


                        // Guardamos el hotelLevel
                        if(items.path("points").path(clasificador).path(clasificador2).has("hotelLevel"))
                            hotelLevel = items.path("points").path(clasificador).path(clasificador2).get("hotelLevel").intValue();

                        // Guardamos la translatableDescription
                        if(items.path("points").path(clasificador).path(clasificador2).has("translatableDescription"))
                            translatableDescription = FuncionesLanguages.getFiltroLanguage(items.path("points").path(clasificador).path(clasificador2),"translatableDescription", mContext);

                        // itemType is read but not used
                        if(items.path("points").path(clasificador).path(clasificador2).has("itemType"))
                            items.path("points").path(clasificador).path(clasificador2).get("itemType").intValue();

                        if(items.path("points").path(clasificador).path(clasificador2).has("itemId"))
                            itemId = items.path("points").path(clasificador).path(clasificador2).get("itemId").intValue();

                        // mapCategory is read but not used
                        if(items.path("points").path(clasificador).path(clasificador2).has("mapCategory"))
                            items.path("points").path(clasificador).path(clasificador2).get("mapCategory").intValue();

                        // Insert all the retrieved information to our list
                        Lista_Item.add(new Item_Map(idPof, modulo, category, itemId, longitude, latitude, hotelLevel, hotelId, translatableName, translatableDescription, imagenIcono, null, 0));
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return Lista_Item;
    }



    /* Getter which returns the module which corresponds to the given Item */
    // TODO -> Opción alternativa a esta función ->  Linear search-> Sacar el array asociado a un módulo e iteramos una a una hasta encontrar el item o terminemos de iterar
    public static int Obtener_ModuloFromItem(Context mContext, int idItem) {

        try {
            JsonNode items = node
                    .path("data")
                    .path("modulesData");
            // The Jackson tree is copied into org.json only to walk its top-level keys.
            JSONObject jsonObj = new JSONObject(items.toString());
            Iterator<?> keys = jsonObj.keys();
            // The loop is bounded by length(), so keys.next() is called exactly once per key and
            // never runs past the end.
            for (int i = 0; i < jsonObj.length(); i++) {
                String clasificador = (String) keys.next();
                try {
                    // Keys that are not integers, such as "complexMap", throw here and are
                    // skipped. A key like "007" parses to 7, and the lookup then uses "7".
                    int id = Integer.parseInt(clasificador);
                    // The first module whose items contain idItem wins. The item key is the
                    // decimal form of idItem.
                    if(node.path("data").path("modulesData").path(String.valueOf(id)).path("items").has(String.valueOf(idItem))){
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns -1 when no numeric module lists the item.
        return -1;
    }

    /*
       Return the complex Information returned from the login Wifi/Password option
     */
    public static ArrayList<Establishment> Obtener_Datos_Complex( Context mContext) {

        ArrayList<Establishment> establecimientos_List = new ArrayList<>();
        //leemos los datos del Complex
        if(!Comprobar_node_valido(node_complex,"data"))
            return establecimientos_List;
        JsonNode data = node_complex.path("data");
        // Only an array under "data" yields establishments. An object yields an empty list; the
        // single-object form is read by Obtener_Datos_Complex_Stay.
        if(data.isArray()){

            for(JsonNode establishment : data){

                // Define the variables which are going to be initialized for each establishment
                int id = -1, status = -1, logotype = -1, totalRooms = -1, loginType = -1, frontpageStyle=-1, type=-1;
                String country = null, timezone = null, ts = null, name = null, translatableName = null, website = null,
                        facebookUrl = null, twitterUrl = null, translatableDescription = null, firstAddressLine = null, city = null,
                        postalCode = null, addressCountry = null, allowedTo = null, accountDuration = null, lastUpdate = null, externalIds = null, checkoutTime = null;
                Double latitude = -1.0;
                Double longitude = -1.0;
                ArrayList<Integer> photographs = null;
                JsonNode stepper = null;
                JsonNode languages = null;
                JsonNode dependentEstablishments = null;
                JsonNode autologinTemplate = null;
                int autologinRadio = -1;
                int appTemplate = -1;
                // 17 is the zoom level used when the establishment gives none.
                int zoomLevelAndroid = 17;
                boolean termsAndConditionsRequired = false;
                JsonNode jsonEstablishment = null;

                // The whole establishment node is passed on, so fields not read here stay
                // reachable.
                jsonEstablishment = establishment;
                if(establishment.has("id"))
                    id = establishment.get("id").intValue();

                if(establishment.has("country"))
                    country = establishment.get("country").textValue();

                if(establishment.has("timezone"))
                    timezone = establishment.get("timezone").textValue();

                if(establishment.has("status"))
                    status = establishment.get("status").intValue();

                if(establishment.has("ts"))
                    ts = establishment.get("ts").textValue();

                if(establishment.has("name"))
                    name = establishment.get("name").textValue();

                // Only the English entry of translatableName is read. Other languages are ignored
                // here.
                if((establishment.has("translatableName")) && (establishment.path("translatableName").has("en"))){
                    translatableName = establishment.path("translatableName").path("en").textValue();
                }

                if(establishment.has("logotype"))
                    logotype = establishment.get("logotype").intValue();

                if(establishment.has("totalRooms"))
                    totalRooms = establishment.get("totalRooms").intValue();

                if(establishment.has("loginType"))
                    loginType = establishment.get("loginType").intValue();

                if(establishment.has("website"))
                    website = establishment.get("website").textValue();

                if(establishment.has("facebookUrl"))
                    facebookUrl = establishment.get("facebookUrl").textValue();

                if(establishment.has("twitterUrl"))
                    twitterUrl = establishment.get("twitterUrl").textValue();

                try {
                    if (establishment.path("coordinates").has("longitude"))
                        longitude = establishment.path("coordinates").get("longitude").doubleValue();

                    if (establishment.path("coordinates").has("latitude"))
                        latitude = establishment.path("coordinates").get("latitude").doubleValue();

                    // Jackson's doubleValue returns 0.0 for text nodes, so coordinates sent as
                    // strings read as 0,0 and are parsed again from their text. For example,
                    // "39.5" and "2.6" first give 0.0 and 0.0, then 39.5 and 2.6. When both fields
                    // are missing they stay -1,-1, and has() skips the reparse. The reparse runs
                    // only when both values match; a numeric latitude with a text longitude leaves
                    // longitude at 0.
                    if (((latitude == -1 && longitude == -1) || ((latitude == 0 && longitude ==0)))) {
                        if (establishment.path("coordinates").has("longitude"))
                            longitude = Double.parseDouble(establishment.path("coordinates").get("longitude").textValue());

                        if (establishment.path("coordinates").has("latitude"))
                            latitude = Double.parseDouble(establishment.path("coordinates").get("latitude").textValue());
                    }
                }catch(Exception e){
                    // Numeric coordinates that are both 0 have no text value, so
                    // Double.parseDouble gets null and throws. This retry throws the same way, and
                    // the zeros are kept.
                    e.printStackTrace();
                    try {
                        if (establishment.path("coordinates").has("longitude"))
                            longitude = Double.parseDouble(establishment.path("coordinates").get("longitude").textValue());

                        if (establishment.path("coordinates").has("latitude"))
                            latitude = Double.parseDouble(establishment.path("coordinates").get("latitude").textValue());
                    }catch(Exception e2){
                        e2.printStackTrace();
                    }
                }

                if(establishment.path("mainAddress").has("firstAddressLine"))
                    firstAddressLine = establishment.path("mainAddress").get("firstAddressLine").textValue();

                if(establishment.path("mainAddress").has("city"))
                    city = establishment.path("mainAddress").get("city").textValue();

                // The translated city replaces the plain city only when Utils.checkStr accepts it.
                // Otherwise the plain value stays.
                if(establishment.path("mainAddress").has("translatableCity")){
                    try {
                        String mainAddessCity = FuncionesLanguages.getFiltroLanguage(establishment.path("mainAddress"), "translatableCity", mContext);
                        if (Utils.checkStr(mainAddessCity))
                            city = mainAddessCity;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                if(establishment.path("mainAddress").has("postalCode"))
                    postalCode = establishment.path("mainAddress").get("postalCode").textValue();

                if(establishment.path("mainAddress").has("country"))
                    addressCountry = establishment.path("mainAddress").get("country").textValue();

                // Read without a has() check, unlike the other fields.
                translatableDescription = FuncionesLanguages.getFiltroLanguage(establishment, "translatableDescription",mContext);

                if(establishment.path("meetme").has("allowedTo"))
                    allowedTo = establishment.path("meetme").get("allowedTo").textValue();

                if(establishment.path("meetme").has("accountDuration"))
                    accountDuration = establishment.path("meetme").get("accountDuration").textValue();

                if(establishment.has("autologinRadio"))
                    autologinRadio = establishment.path("autologinRadio").intValue();

                if(establishment.has("appTemplate"))
                    appTemplate = establishment.path("appTemplate").intValue();

                if(establishment.has("lastUpdate"))
                    lastUpdate = establishment.get("lastUpdate").textValue();

                if(establishment.has("frontpageStyle"))
                    frontpageStyle = establishment.get("frontpageStyle").intValue();

                if(establishment.has("type"))
                    type = establishment.get("type").intValue();

                // CAPTAR PUNTOS
                if(Clase_Configuracion.fuerzaPosicion && (id == Clase_Configuracion.fuerzaPosicionEstablisment || (id == 0))){
                    // 1000000000 replaces any radius sent by the server.
                    autologinRadio = 1000000000; // Radio de autologin para captación de puntos
                }

                // externalIds is kept as raw JSON text, not parsed.
                if(establishment.has("externalIds"))
                    externalIds = establishment.path("externalIds").toString();



                // JSON array with Photographies
                if(establishment.has("photographs")) {
                    JSONArray photoJSON = null;
                    try {
                        // Each entry goes through its string form, so 5 and "5" both give 5. If
                        // the array cannot be parsed, photographs stays null, because the list is
                        // created only after parsing.
                        photoJSON = new JSONArray(establishment.path("photographs").toString());
                        photographs = new ArrayList<>();
                        for (int i = 0; i < photoJSON.length(); i++) {
                            photographs.add(Integer.valueOf(photoJSON.get(i).toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(establishment.has("stepper"))
                    stepper = establishment.get("stepper");

                if(establishment.has("languages"))
                    languages = establishment.path("languages");

                if(establishment.has("dependentEstablishments"))
                    dependentEstablishments = establishment.get("dependentEstablishments");

                if(establishment.has("autologinTemplate"))
                    autologinTemplate = establishment.get("autologinTemplate");

                if(establishment.has("zoomLevelAndroid"))
                    zoomLevelAndroid = establishment.get("zoomLevelAndroid").intValue();

                if(establishment.has("checkoutTime"))
                    checkoutTime = establishment.get("checkoutTime").textValue();

                if(establishment.has("termsAndConditionsRequired"))
                    termsAndConditionsRequired = establishment.get("termsAndConditionsRequired").booleanValue();


                // Get the new establishment with all filled values
                Establishment newEstablishment = new Establishment(id,country,timezone,status,ts,name,logotype,totalRooms, latitude,longitude,
                        loginType,website,facebookUrl,twitterUrl,translatableDescription,firstAddressLine,city,postalCode,addressCountry,allowedTo,accountDuration,
                        autologinRadio,appTemplate,photographs,lastUpdate,externalIds,stepper,languages,dependentEstablishments,autologinTemplate,zoomLevelAndroid,translatableName,checkoutTime,
                        frontpageStyle,type,termsAndConditionsRequired,jsonEstablishment);

                // Insert Establishment to the LIST
                establecimientos_List.add(newEstablishment);
            }
        }
        return establecimientos_List;
    }



    /**
     * Reads "data" as a single establishment object, not an array. Returns null when the node
     * check fails.
     */
    public static Establishment Obtener_Datos_Complex_Stay(Context mContext) {

        // Check if node is valid
        if(!Comprobar_node_valido(node_complex,"data"))
            return null;

        // Read the establishment data
        JsonNode data = node_complex.path("data");
        // Same defaults as in Obtener_Datos_Complex: -1 for numbers and null for text.
        int id = -1, status = -1, logotype = -1, totalRooms = -1, loginType = -1, frontpageStyle=-1, type=-1;
        String country = null, timezone = null, ts = null, name = null, translatableName = null, website = null,
                facebookUrl = null, twitterUrl = null, translatableDescription = null, firstAddressLine = null, city = null,
                postalCode = null, addressCountry = null, allowedTo = null, accountDuration = null, lastUpdate = null, externalIds = null, checkoutTime = null;
        Double latitude = -1.0;
        Double longitude = -1.0;
        ArrayList<Integer> photographs = null;
        JsonNode stepper = null;
        JsonNode languages = null;
        JsonNode dependentEstablishments = null;
        JsonNode autologinTemplate = null;
        int autologinRadio = -1;
        int appTemplate = -1;
        int zoomLevelAndroid = 17;
        boolean termsAndConditionsRequired = false;

        if(data.has("id"))
            id = data.get("id").intValue();

        if(data.has("country"))
            country = data.get("country").textValue();

        if(data.has("timezone"))
            timezone = data.get("timezone").textValue();

        if(data.has("status"))
            status = data.get("status").intValue();

        if(data.has("ts"))
            ts = data.get("ts").textValue();

        if(data.has("name"))
            name = data.get("name").textValue();

        if((data.has("translatableName")) && (data.path("translatableName").has("en"))){
            translatableName = data.path("translatableName").path("en").textValue();
        }
        if(data.has("logotype"))
            logotype = data.get("logotype").intValue();

        if(data.has("totalRooms"))
            totalRooms = data.get("totalRooms").intValue();

        if(data.has("loginType"))
            loginType = data.get("loginType").intValue();

        if(data.has("website"))
            website = data.get("website").textValue();

        if(data.has("facebookUrl"))
            facebookUrl = data.get("facebookUrl").textValue();

        if(data.has("twitterUrl"))
            twitterUrl = data.get("twitterUrl").textValue();

        try {
            if (data.path("coordinates").has("longitude"))
                longitude = data.path("coordinates").get("longitude").doubleValue();

            if (data.path("coordinates").has("latitude"))
                latitude = data.path("coordinates").get("latitude").doubleValue();

            // Same string-coordinate fallback as in Obtener_Datos_Complex, but failures here are
            // not logged.
            if (((latitude == -1 && longitude == -1) || ((latitude == 0 && longitude ==0)))) {
                if (data.path("coordinates").has("longitude"))
                    longitude = Double.parseDouble(data.path("coordinates").get("longitude").textValue());

                if (data.path("coordinates").has("latitude"))
                    latitude = Double.parseDouble(data.path("coordinates").get("latitude").textValue());
            }
        }catch(Exception e){
            try {
                if (data.path("coordinates").has("longitude"))
                    longitude = Double.parseDouble(data.path("coordinates").get("longitude").textValue());

                if (data.path("coordinates").has("latitude"))
                    latitude = Double.parseDouble(data.path("coordinates").get("latitude").textValue());
            }catch(Exception e2){
            }
        }

        if(data.path("mainAddress").has("firstAddressLine"))
            firstAddressLine = data.path("mainAddress").get("firstAddressLine").textValue();

        // Unlike the list version, there is no translatableCity override here, so the plain city
        // is always used.
        if(data.path("mainAddress").has("city"))
            city = data.path("mainAddress").get("city").textValue();

        if(data.path("mainAddress").has("postalCode"))
            postalCode = data.path("mainAddress").get("postalCode").textValue();

        if(data.path("mainAddress").has("country"))
            addressCountry = data.path("mainAddress").get("country").textValue();

        if(data.has("frontpageStyle"))
            frontpageStyle = data.get("frontpageStyle").intValue();

        if(data.has("type"))
            type = data.get("type").intValue();

        translatableDescription = FuncionesLanguages.getFiltroLanguage(data, "translatableDescription",mContext);

        if(data.path("meetme").has("allowedTo"))
            allowedTo = data.path("meetme").get("allowedTo").textValue();

        if(data.path("meetme").has("accountDuration"))
            accountDuration = data.path("meetme").get("accountDuration").textValue();

        if(data.has("autologinRadio"))
            autologinRadio = data.path("autologinRadio").intValue();

        if(data.has("appTemplate"))
            appTemplate = data.path("appTemplate").intValue();

        if(data.has("lastUpdate"))
            lastUpdate = data.get("lastUpdate").textValue();

        // Must follow the autologinRadio read above so the forced radius wins.
        if(Clase_Configuracion.fuerzaPosicion && (id == Clase_Configuracion.fuerzaPosicionEstablisment || (id == 0))){
            autologinRadio = 1000000000; // Radio de autologin para captación de puntos
        }

        if(data.has("externalIds"))
            externalIds = data.path("externalIds").toString();

        if(data.has("photographs")) {
            JSONArray photoJSON = null;
            try {
                // A failed parse leaves photographs null.
                photoJSON = new JSONArray(data.path("photographs").toString());
                photographs = new ArrayList<>();
                for (int i = 0; i < photoJSON.length(); i++) {
                    photographs.add(Integer.valueOf(photoJSON.get(i).toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(data.has("stepper"))
            stepper = data.get("stepper");

        if(data.has("languages"))
            languages = data.path("languages");

        if(data.has("dependentEstablishments"))
            dependentEstablishments = data.get("dependentEstablishments");

        if(data.has("autologinTemplate"))
            autologinTemplate = data.get("autologinTemplate");

        if(data.has("zoomLevelAndroid"))
            zoomLevelAndroid = data.get("zoomLevelAndroid").intValue();

        if(data.has("checkoutTime"))
            checkoutTime = data.get("checkoutTime").textValue();

        if(data.has("termsAndConditionsRequired"))
            termsAndConditionsRequired = data.get("termsAndConditionsRequired").booleanValue();

        // Build the establishment with all the values read
        Establishment establishment_WifiLogin  = new Establishment(id,country,timezone,status,ts,name,logotype,totalRooms,latitude,longitude,
            loginType,website,facebookUrl,twitterUrl,translatableDescription,firstAddressLine,city,postalCode,addressCountry,allowedTo,accountDuration,
            autologinRadio,appTemplate,photographs,lastUpdate,externalIds,stepper,languages,dependentEstablishments,autologinTemplate,zoomLevelAndroid,translatableName,checkoutTime,frontpageStyle,type,
                termsAndConditionsRequired,
                data);

        return establishment_WifiLogin;
    }

    /* Function which based on JSON returns in ordered Java Arrays this info*/
    /* ==========
     Get all userInfo Establisments from a generic JSON
     ========== */
    public static ArrayList<User_Establishments> getInfoUserArrayListEstablisment(String jsonUser){

        ArrayList<User_Establishments> User_Establisment = new ArrayList<>();
        JsonNode userData = null;
        // A null jsonUser gives an empty list.
        if(jsonUser != null){
            try {
                ObjectMapper mapper = new ObjectMapper();
                // Malformed JSON ends up in the IOException catch, and the list comes back empty.
                userData = mapper.readTree(jsonUser);
                // These are declared outside the while loop, so an establishment that lacks a
                // field inherits the value of the one before. For example, if the first has room
                // "101" and the second has no room, both get "101".
                int id = -1;
                String userType = null,checkIn = null, checkOut = null, room = null;
                int cliId = -1;
                if (userData.get("data").has("establishments")) {
                    try {
                        final Iterator<Map.Entry<String, JsonNode>> establishmentDetails = userData.get("data").get("establishments").fields();
                        while (establishmentDetails.hasNext()) {
                            final Map.Entry<String, JsonNode> establishment = establishmentDetails.next();
                            // Keys must be integers. A non-numeric key throws, the inner catch
                            // stops the loop, and the establishments already added are kept.
                            id = Integer.valueOf(establishment.getKey());
                            final JsonNode valueNode = establishment.getValue();
                            if(valueNode.has("userType"))
                                userType = valueNode.get("userType").textValue();

                            if(valueNode.has("checkIn"))
                                checkIn = valueNode.get("checkIn").textValue();

                            if(valueNode.has("checkOut"))
                                checkOut = valueNode.get("checkOut").textValue();

                            if(valueNode.has("room"))
                                room = valueNode.get("room").textValue();

                            if(valueNode.has("cliId"))
                                cliId = valueNode.get("cliId").intValue();

                            // Save a new Establisment
                            User_Establisment.add(new User_Establishments(id,userType,checkIn,checkOut,room,cliId));

                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return User_Establisment;
    }
    /* ==========
     Get only the User info of the logged Establishment
     ========== */
    public static User_Establishments getInfoUserEstablisment(String jsonUser, int idEstablisment){

        // Stays null when jsonUser is null or malformed, or has no entry for idEstablisment.
        User_Establishments User_Establisment = null;
        JsonNode userData = null;
        if(jsonUser != null){
            try {
                ObjectMapper mapper = new ObjectMapper();
                userData = mapper.readTree(jsonUser);
                String userType = null,checkIn = null, checkOut = null, room = null;
                int cliId = -1;
                if (userData.get("data").has("establishments")) {
                    // Entries are keyed by the decimal string of the establishment id; for
                    // example, 12 is looked up as "12".
                    if (userData.get("data").path("establishments").has(String.valueOf(idEstablisment))) {
                        final JsonNode valueNode = userData.get("data").path("establishments").get(String.valueOf(idEstablisment));
                        if (valueNode.has("userType"))
                            userType = valueNode.get("userType").textValue();
                        if (valueNode.has("checkIn"))
                            checkIn = valueNode.get("checkIn").textValue();
                        if (valueNode.has("checkOut"))
                            checkOut = valueNode.get("checkOut").textValue();
                        if (valueNode.has("room"))
                            room = valueNode.get("room").textValue();
                        if (valueNode.has("cliId"))
                            cliId = valueNode.get("cliId").intValue();
                        // Save a new Establisment
                        User_Establisment = new User_Establishments(idEstablisment, userType, checkIn, checkOut, room, cliId);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return User_Establisment;
    }
    /* ======= Get commercial Entity node ========= */
    public static String getComercialEntity(){
        // Stays null when node fails the check or has no commercialEntity.
        String commercialEntity = null;
        try {
            // Jackson's intValue gives 0 for a text commercialEntity, so the result is then "0".
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("commercialEntity"))
                    commercialEntity = String.valueOf(node.path("data").path("establishmentData").get("commercialEntity").intValue());
        }catch(Exception e){
        }

        return commercialEntity;
    }

    /* ======= Get main establishment Id ========= */
    public static int getEstablishmentId(){

        // -1 means no establishment id could be read.
        int idEstablishment = -1;
        try {
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("id"))
                    idEstablishment = node.path("data").path("establishmentData").get("id").intValue();
        }catch(Exception e){

        }

        return idEstablishment;
    }

    /* ======= Get main establishment Name ========= */
    public static String getEstablishmentName(){

        // textValue is null for non-text nodes, so a numeric name gives null.
        String name = null;
        try {
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("name"))
                    name = node.path("data").path("establishmentData").get("name").textValue();
        }catch(Exception e){
        }

        return name;
    }

}
