package smart.resortuno.modulos;
import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades {
    public static JsonNode node;
    public static JsonNode node_login;

    /**
     * Builds User_Info from the login payload plus a map of establishment id to per-establishment
     * data. The user key is stored as a side effect.
     */
    public static User_Info Obtener_Info_User_SetEstablishments(Context context, JsonNode node) {

        Logger.debugSR1_Basic("user", "user 1");

        User_Info info = null;

        // The user data comes from the static node_login, not from a parameter. When node_login
        // has no valid "data", nothing is built and the method returns null.
        if ( Comprobar_node_valido(node_login, "data") ) {

            Logger.debugSR1_Basic("user", "user 2");

            String json = node_login.toString();
            JsonNode datanode = node_login.path("data");

            // Info
            int age = datanode.has("age") ? datanode.get("age").intValue() : -1;
            int uid = datanode.has("uid") ? datanode.get("uid").intValue() : -1;
            int appId = datanode.has("appId") ? datanode.get("appId").intValue() : -1;
            String name = datanode.has("name") ? datanode.get("name").textValue() : null;
            String lastname = datanode.has("lastname") ? datanode.get("lastname").textValue() : null;
            String country = datanode.has("country") ? datanode.get("country").textValue() : null;
            String ts = datanode.has("ts") ? datanode.get("ts").textValue() : null;
            String userKey = datanode.has("userKey") ? datanode.get("userKey").textValue() : null;
            String deviceKey = datanode.has("deviceKey") ? datanode.get("deviceKey").textValue() : null;
            String nationalIdNumber = datanode.has("nationalIdNumber") ? datanode.get("nationalIdNumber").textValue() : null;
            String birthdate = datanode.has("birthdate") ? datanode.get("birthdate").textValue() : null;
            String email = datanode.has("email") ? datanode.get("email").textValue() : null;
            int gender = datanode.has("gender") ? datanode.get("gender").intValue() : -1;
            int photo = datanode.has("photo") ? datanode.get("photo").intValue() : -1;
            boolean autologin = datanode.has("autologin") ? datanode.get("autologin").booleanValue() : false;
            String credentials = datanode.has("credentials") ? datanode.get("credentials").textValue() : null;
            JsonNode socialNetworks = datanode.has("socialNetworks") ? datanode.get("socialNetworks") : null;

            //Datos de cada establecimiento
            ArrayList<Integer> establishments = null;
            ArrayList<String> userType = null;
            ArrayList<String> checkIn = null;
            ArrayList<String> checkOut = null;
            ArrayList<String> room = null;
            ArrayList<String> travelsWith = null;

            // Here node is the parameter, which hides the static field of the same name. When it
            // is null, every establishment list stays null but User_Info is still built from the
            // login data.
            if (node != null) {

                //Cada lista se guarda solo cuando se ha leido entera; si algo falla, esa y las siguientes se quedan a null
                try {

                    JSONObject jsonObject = new JSONObject(node.toString());

                    // json is the text handed to User_Info. When the login payload carries
                    // "establishments", that entry is replaced by this method's node, so the
                    // stored text matches the parsed lists.
                    if (node_login.has("establishments")) {
                        try {
                            JSONObject jsonLogin = new JSONObject(node_login.toString());
                            jsonLogin.put("establishments", node);
                            json = jsonLogin.toString();
                        } catch (Exception e) {
                            // If the rewrite fails, the unmodified login text is kept.
                            json = node_login.toString();
                        }
                    }

                    Iterator<?> keys = jsonObject.keys();

                    //Ids de los establecimientos ordenados
                    ArrayList<Integer> lista_ids = new ArrayList<Integer>();
                    for (int i = 0; i < jsonObject.length(); i++) {
                        // Each key must be a numeric string. A non-numeric key throws, and through
                        // the outer catch every establishment list, including establishments,
                        // stays null. The loop runs exactly length() times, so next() is never
                        // called past the last key.
                        lista_ids.add(Integer.valueOf((String) keys.next()));
                    }
                    // The sort fixes the order every other list follows: index i of userType,
                    // checkIn, checkOut, room and travelsWith belongs to establishments.get(i).
                    // For example, keys "12" and "3" give [3, 12].
                    Collections.sort(lista_ids);
                    establishments = lista_ids;

                    ArrayList<String> lista_userType = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        // There is no inner catch here. A missing userType in any establishment
                        // aborts the block after establishments is already set, so userType and
                        // all later lists stay null.
                        lista_userType.add(new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))))
                                .getString("userType"));
                    }
                    userType = lista_userType;

                    ArrayList<String> lista_checkIn = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_checkIn.add(jsonEstablishment.getString("checkIn"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Adding null instead of skipping keeps this list the same length as
                            // establishments, so the indexes still line up.
                            lista_checkIn.add(null);
                        }
                    }
                    checkIn = lista_checkIn;

                    ArrayList<String> lista_checkOut = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_checkOut.add(jsonEstablishment.getString("checkOut"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            lista_checkOut.add(null);
                        }
                    }
                    checkOut = lista_checkOut;

                    ArrayList<String> lista_room = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_room.add(jsonEstablishment.getString("room"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            lista_room.add(null);
                        }
                    }
                    room = lista_room;

                    ArrayList<String> lista_travelsWith = new ArrayList<String>();
                    // Same rule as checkIn: a missing travelsWith becomes null at that index. Here
                    // the failure is not printed.
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_travelsWith.add(jsonEstablishment.getString("travelsWith"));
                        } catch (Exception e) {
                            lista_travelsWith.add(null);
                        }
                    }
                    travelsWith = lista_travelsWith;

                } catch (Exception e) {
                    //Las listas que no se han podido leer se quedan a null
                }
            }

            Logger.debugSR1_Basic("user", "user 3");
            // Only whether each key arrived is logged, never the key values.
            Logger.debugSR1_Basic("PRUEBA_JSON:", "userKey recibida: " + (userKey != null) + " deviceKey recibida: " + (deviceKey != null));

            info = new User_Info(json, age, uid, appId, country, ts, userKey, deviceKey, name, nationalIdNumber,
                    lastname, birthdate, email, gender, autologin, photo, establishments, userType, credentials,
                    checkIn, checkOut, room, socialNetworks, travelsWith);

            Logger.debugSR1_Basic("user", "user 4");

            // The key is passed to Funciones only when Utils.checkStr accepts it. Otherwise
            // setUserKey is not called.
            if (Utils.checkStr(userKey)) {
                Funciones.setUserKey(context, userKey);
            }
        }

        return info;
    }
    /**
     * info must not be null here. id_establishment must be a decimal integer, or Integer.parseInt
     * throws NumberFormatException.
     */
    public static String getVisitorTypeEstablishment(Context context, String id_establishment, User_Info info) {
        return info.getUser_type(Integer.parseInt(id_establishment));
    }
    /**
     * Returns false for null info or for a user type that Utils.checkStr rejects. A non-numeric id
     * still throws NumberFormatException.
     */
    public static boolean checkVisitorEstablishment(Context context, String id_establishment, User_Info info) {

        if (info == null) {
            return false;
        }

        String user_type = info.getUser_type(Integer.parseInt(id_establishment));

        if (!Utils.checkStr(user_type)) {
            return false;
        }

        Logger.debugSR1_Basic("PINTAMOSCOVERFLOW", "tipo de usuario " + user_type);
        return true;
    }
    /**
     * Returns the first establishment whose id matches, or null if none does. The list is rebuilt
     * by Obtener_Datos_Complex on every call and scanned linearly.
     */
    public static Establishment Obtener_Datos_Hotel(int id, Context context) {

        Establishment hotel = null;
        ArrayList<Establishment> Lista_Complex = new ArrayList<Establishment>();

        Lista_Complex = Obtener_Datos_Complex(context);

        for (int i = 0; i < Lista_Complex.size(); i++) {
            Logger.debugSR1_Basic("COMPLEX", "size: " + Lista_Complex.size() + " id del array de hoteles: " + Lista_Complex.get(i).getid_Establishment() + " queremos " + id + " iter: " + i);
            // The break keeps the first match when ids repeat.
            if (Lista_Complex.get(i).getid_Establishment() == id) {//Lo buscamos por numero del hotel
                hotel = Lista_Complex.get(i);
                break;
            }
        }
        return hotel;
    }
    /**
     * Returns one Campos_Leads_Reservas per element of the "data" array, in array order. The list
     * is empty when there is no "data", when it is not an array, or when the text does not parse.
     * Every entry receives the whole input text as nombre_del_json.
     */
    public static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads(Context context, String json) {

        Campos_Leads_Reservas campos = null;

        //Campos
        ArrayList<Campos_Leads_Reservas> Lista_campos = new ArrayList<Campos_Leads_Reservas>();
        String nombre_del_json = json;
        String nombre_del_campo = null;
        String fieldText = null;
        String textField = null;
        String tipo = null;
        TreeMap<String, String> values = null;
        String values_cadena = null;
        String url = null;
        String valueField = null;
        boolean optional = false;
        ArrayList<String> requiredFields = null;
        ArrayList<String> optionalFields = null;
        boolean voucherInfoEnabled = false;
        String voucherInfoField = null;
        String onEmpty = null;
        String onError = null;
        String onSuccess = null;
        String originField = null;
        String originProperty = null;
        int values_es_diccionario = 0;
        ArrayList<String> composedFields = null;

        //Tags
        String iconKey = null;
        String fieldDepends = null;

        //paymentProvider
        String paymentProvider = null;

        //clientData
        String idClientData = null;
        String providerClientData = null;
        String secretKey = null;
        String publicKey = null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            //DATA
            if (rootNode.has("data")) {

                JsonNode datanode = rootNode.get("data");
                if (datanode.isArray()) {
                    for (JsonNode dataNode : datanode) {

                        //Reiniciamos los datos que solo se rellenan si vienen en el campo
                        requiredFields = null;
                        optionalFields = null;
                        composedFields = null;
                        paymentProvider = null;
                        idClientData = null;
                        providerClientData = null;
                        secretKey = null;
                        publicKey = null;
                        values = null;
                        values_cadena = null;
                        values_es_diccionario = 0;

                        // Info
                        nombre_del_campo = dataNode.has("fieldName") ? dataNode.get("fieldName").textValue() : null;
                        fieldDepends = dataNode.has("fieldDepends") ? dataNode.get("fieldDepends").textValue() : null;
                        iconKey = dataNode.has("iconKey") ? dataNode.get("iconKey").textValue() : null;
                        fieldText = dataNode.has("fieldText") ? dataNode.get("fieldText").textValue() : null;
                        textField = dataNode.has("textField") ? dataNode.get("textField").textValue() : null;
                        tipo = dataNode.has("type") ? dataNode.get("type").textValue() : null;
                        url = dataNode.has("url") ? dataNode.get("url").textValue() : null;
                        optional = dataNode.has("optional") ? dataNode.get("optional").booleanValue() : false;
                        valueField = dataNode.has("valueField") ? dataNode.get("valueField").textValue() : null;
                        voucherInfoEnabled = dataNode.has("voucherInfoEnabled") ? dataNode.get("voucherInfoEnabled").booleanValue() : false;
                        voucherInfoField = dataNode.has("voucherInfoField") ? dataNode.get("voucherInfoField").textValue() : null;
                        onEmpty = dataNode.has("onEmpty") ? dataNode.get("onEmpty").textValue() : null;
                        onError = dataNode.has("onError") ? dataNode.get("onError").textValue() : null;
                        onSuccess = dataNode.has("onSuccess") ? dataNode.get("onSuccess").textValue() : null;
                        originField = dataNode.has("originField") ? dataNode.get("originField").textValue() : null;
                        originProperty = dataNode.has("originProperty") ? dataNode.get("originProperty").textValue() : null;

                        //REQUIRED FIELDS
                        if(dataNode.has("requiredFields")) {
                            JsonNode campo_0 = dataNode.get("requiredFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // The list is null when the key is absent or not an array, and
                                // empty for an empty array. Non-text elements are added as null.
                                requiredFields = new ArrayList<String>();
                                for( JsonNode subiterator_2 : campo_0 ) {
                                    String nombre = subiterator_2.textValue();
                                    requiredFields.add(nombre);
                                }

                            }
                        }

                        //PAYMENT PROVIDER
                        if (dataNode.has("paymentProvider")) {
                            JsonNode campo_1 = dataNode.get("paymentProvider");
                            paymentProvider = campo_1.textValue();
                        }

                        //CLIENT DATA
                        if (dataNode.has("clientData")) {

                            JsonNode campo_0 = dataNode.path("clientData");
                            idClientData = campo_0.has("id") ? campo_0.get("id").textValue() : null;
                            providerClientData = campo_0.has("provider") ? campo_0.get("provider").textValue() : null;

                            if (campo_0.has("configuration")) {

                                JsonNode campo_1 = campo_0.path("configuration");
                                // Each key stays null when configuration does not carry it.
                                secretKey = campo_1.has("secret_key") ? campo_1.get("secret_key").textValue() : null;
                                publicKey = campo_1.has("publishable_key") ? campo_1.get("publishable_key").textValue() : null;

                            }
                        }

                        //OPTIONAL FIELD
                        if(dataNode.has("optionalFields")) {
                            JsonNode campo_0 = dataNode.get("optionalFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // Same rules as requiredFields.
                                optionalFields = new ArrayList<String>();
                                for( JsonNode subiterator_3 : campo_0 ) {
                                    String nombre = subiterator_3.textValue();
                                    optionalFields.add(nombre);
                                }

                            }
                        }

                        //COMPOSED FIELDS
                        if(dataNode.has("composedFields")) {
                            JsonNode campo_0 = dataNode.get("composedFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // Same rules as requiredFields.
                                composedFields = new ArrayList<String>();
                                for( JsonNode subiterator_4 : campo_0 ) {
                                    String nombre = subiterator_4.textValue();
                                    composedFields.add(nombre);
                                }

                            }
                        }

                        //VALUES
                        if(dataNode.has("values")) {

                            // The raw JSON text of "values" is kept whatever its shape. The map
                            // below is only built when it is an array.
                            values_cadena = dataNode.get("values").toString(); //Lo cogemos como cadena tambien

                            JsonNode campo_0 = dataNode.get("values");

                            if (campo_0.isArray()) {  //Si es un array lo recorremos

                                try {
                                    JSONArray jsonArray = new JSONArray(dataNode.get("values").toString());
                                    // A TreeMap orders by the id text, not by number. Ids 2 and 10
                                    // come out as "10" then "2".
                                    values = new TreeMap<String, String>();

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonList = new JSONObject(jsonArray.getString(i));

                                        // Entries lacking either id or label are left out of the
                                        // map.
                                        if (jsonList.has("id") && jsonList.has("label")) {

                                            if (jsonList.get("id") instanceof Integer) {
                                                // The flag reflects only the last entry that has
                                                // both id and label. With mixed id types, the last
                                                // entry decides.
                                                values_es_diccionario = 1; //1 si es un int
                                            }
                                            else {
                                                values_es_diccionario = 0; //0 si es otra cosa
                                            }


                                            values.put(jsonList.get("id").toString(), jsonList.get("label").toString()); //Insertamos el id (variable genérica porque puede ser int o string) y la etiqueta que se mostrará (que siempre es un String) en un TreeMap



                                        }

                                    }

                                } catch (JSONException error) {
                                    // A malformed entry stops the loop. values keeps the entries
                                    // put before it.
                                    error.printStackTrace();
                                }

                            }

                        }

                        campos = new Campos_Leads_Reservas(nombre_del_json, nombre_del_campo, fieldText, textField,
                                tipo, values, values_cadena, url, valueField, optional, requiredFields, optionalFields,
                                voucherInfoEnabled, voucherInfoField, onEmpty, onError, onSuccess, originField, originProperty, values_es_diccionario, composedFields,
                                iconKey, fieldDepends, paymentProvider, idClientData, providerClientData, secretKey, publicKey);


                        Lista_campos.add(campos);

                    }
                }
            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Lista_campos;

    }
    /**
     * Returns one Turns per key under "data", with a missing id or duration as -1 and missing
     * starts as null. The list is empty when "data" is not valid or the text does not parse.
     */
    public static ArrayList<Turns> Obtener_Turns(Context context, String json) {

        Turns luno = null;

        //Turnos
        ArrayList<Turns> Lista_campos = new ArrayList<Turns>();

        int id = -1;
        String starts = null;
        int duracion = -1;


        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_node_valido(rootNode, "data") ) {

                JSONObject jsonObject = null;

                try {

                    jsonObject = new JSONObject(rootNode.get("data").toString());

                    Iterator<?> keys = jsonObject.keys();

                    for (int i = 0; i < jsonObject.length(); i++) {

                        String key = (String) keys.next();

                        // Info
                        id = rootNode.path("data").path(key).has("id") ? rootNode.get("data").path(key).get("id").intValue() : -1;
                        starts = rootNode.get("data").path(key).has("starts") ? rootNode.get("data").path(key).get("starts").textValue() : null;
                        duracion = rootNode.get("data").path(key).has("duration") ? rootNode.get("data").path(key).get("duration").intValue() : -1;

                        luno = new Turns(id, starts, duracion);


                        Lista_campos.add(luno);
                    }


                    //Ordenamos el array en orden ascendente en base al id del turno
                    Collections.sort(Lista_campos, new Comparator<Turns>() {
                        @Override
                        public int compare(Turns pet1, Turns pet2) {
                            return pet1.getid() < pet2.getid() ? -1 : pet1.getid() > pet2.getid() ? 1 : 0;
                        }
                    });

                } catch ( Exception e ){
                    //Si falla se devuelven los turnos leidos hasta ese momento
                }

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Lista_campos;

    }
    /**
     * Returns null unless "data" is valid. Each field keeps its -1 or null default when its key is
     * missing.
     */
    public static Data_Proposal Obtener_Datos_Proposal(Context context, String json) {

        Data_Proposal proposal = null;

        int service__ = -1;
        int id = -1;
        int stay = -1;
        int establishment = -1;
        int bookingSystem = -1;
        int turn = -1;
        int status = -1;
        int pax = -1;
        int user = -1;

        String bookingDate = null;
        String creationDatetime = null;
        String name = null;
        String ts = null;
        String comment = null;
        String bookingHour = null;
        String roomNumber = null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_node_valido(rootNode, "data") ) {

                JsonNode datanode = rootNode.path("data");

                // Info
                id = datanode.has("id") ? datanode.get("id").intValue() : id;
                service__ = datanode.has("service") ? datanode.get("service").intValue() : service__;
                stay = datanode.has("stay") ? datanode.get("stay").intValue() : stay;
                user = datanode.has("user") ? datanode.get("user").intValue() : user;
                establishment = datanode.has("establishment") ? datanode.get("establishment").intValue() : establishment;
                roomNumber = datanode.has("roomNumber") ? datanode.get("roomNumber").textValue() : roomNumber;
                name = datanode.has("name") ? datanode.get("name").textValue() : name;
                creationDatetime = datanode.has("creationDatetime") ? datanode.get("creationDatetime").textValue() : creationDatetime;
                bookingSystem = datanode.has("bookingSystem") ? datanode.get("bookingSystem").intValue() : bookingSystem;
                bookingHour = datanode.has("bookingHour") ? datanode.get("bookingHour").textValue() : bookingHour;
                bookingDate = datanode.has("bookingDate") ? datanode.get("bookingDate").textValue() : bookingDate;
                turn = datanode.has("turn") ? datanode.get("turn").intValue() : turn;
                status = datanode.has("status") ? datanode.get("status").intValue() : status;
                ts = datanode.has("ts") ? datanode.get("ts").textValue() : ts;
                comment = datanode.has("comment") ? datanode.get("comment").textValue() : comment;
                // path() gives a missing node when customData is absent, so has() is false and pax
                // stays -1 without throwing.
                pax = datanode.path("customData").has("pax") ? datanode.path("customData").get("pax").intValue() : pax;

                proposal = new Data_Proposal(id, service__, stay, user, establishment, roomNumber, name, creationDatetime, bookingSystem, bookingHour, bookingDate, turn, status, ts, comment, pax);

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return proposal;

    }
    /**
     * Unlike the other readers, fields are read from the top level rather than under "data".
     * Returns null when the check fails or the text does not parse.
     */
    public static Match Obtener_Datos_Match(Context context, String json) {

        Match match = null;

        int service = -1;
        int closed = -1;
        String day = null;
        String customData = null;
        boolean shared = false;
        int mode = -1;
        int level = -1;
        int availablePax = -1;
        String listPaxes = null;
        int serviceBooking = -1;
        int turn = -1;
        int court = -1;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_json_valido(rootNode) ) {

                // Info
                service = rootNode.has("service") ? rootNode.get("service").intValue() : service;
                closed = rootNode.has("closed") ? rootNode.get("closed").intValue() : closed;
                day = rootNode.has("day") ? rootNode.get("day").textValue() : day;
                // customData is kept as raw JSON text and is also split into the fields below.
                // listPaxes is kept as raw JSON text too.
                customData = rootNode.has("customData") ? rootNode.get("customData").toString() : customData;
                // Missing customData leaves shared false and the numbers at -1.
                shared = rootNode.path("customData").has("shared") ? rootNode.path("customData").get("shared").booleanValue() : shared;
                mode = rootNode.path("customData").has("mode") ? rootNode.path("customData").get("mode").intValue() : mode;
                level = rootNode.path("customData").has("level") ? rootNode.path("customData").get("level").intValue() : level;
                availablePax = rootNode.path("customData").has("availablePax") ? rootNode.path("customData").get("availablePax").intValue() : availablePax;
                listPaxes = rootNode.path("customData").has("listPaxes") ? rootNode.path("customData").get("listPaxes").toString() : listPaxes;
                serviceBooking = rootNode.has("serviceBooking") ? rootNode.get("serviceBooking").intValue() : serviceBooking;
                turn = rootNode.has("turn") ? rootNode.get("turn").intValue() : turn;
                court = rootNode.has("court") ? rootNode.get("court").intValue() : court;

                match = new Match(service, closed, day, customData, shared, mode, level, availablePax, listPaxes, serviceBooking, turn, court);

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return match;

    }

}
