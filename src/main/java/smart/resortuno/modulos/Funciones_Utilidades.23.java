package smart.resortuno.modulos;
import android.content.Context;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades {

    /**
     * The two module-name lookups read this shared field, not a parameter, so it must already hold
     * the parsed response with data.enabledModules; until then they return "". The local variables
     * named node in the parsing methods hide this field and never update it.
     */
    public static JsonNode node;

    public static ArrayList<ListPaxes> Obtener_Datos_Participantes_Match(Context context, String tlvData){

        ArrayList<ListPaxes> listItems = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();

        try{
            JsonNode node = mapper.readTree(tlvData);

            if(Comprobar_json_valido(node)){
                JSONObject json = null;
                try {
                    json = new JSONObject(node.toString());
                    Iterator x = json.keys();

                    // The loop runs json.length() times and takes keys from the iterator, so each
                    // key is visited exactly once. Every key must be a numeric string. A
                    // non-numeric key throws from Integer.valueOf, the empty catch below stops the
                    // loop, and the entries added before it are returned without being sorted.
                    for(int i=0; i< json.length(); i++){
                        String key = (String)x.next();

                        int id = Integer.valueOf(key);
                        // A missing field becomes -1 (numbers) or null (text). A field that is
                        // present but of another JSON type gives 0 from intValue() or null from
                        // textValue().
                        int uid = node.path(key).has("uid") ? node.path(key).get("uid").intValue():-1;
                        String country = node.path(key).has("country") ? node.path(key).get("country").textValue():null;
                        int pax = node.path(key).has("pax") ? node.path(key).get("pax").intValue():-1;
                        String name = node.path(key).has("name") ? node.path(key).get("name").textValue():null;

                        listItems.add(new ListPaxes(id, uid, country, pax, name));
                    }

                    // JSONObject key order is not defined, so the list is put in ascending id
                    // order here. For example, keys "12", "3" and "7" come back as 3, 7, 12.
                    Collections.sort(listItems, new Comparator<ListPaxes>() {
                        @Override
                        public int compare(ListPaxes o1, ListPaxes o2) {
                            if (o1.getid() < o2.getid()) {
                                return -1;
                            } else if (o1.getid() > o2.getid()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {

                }
            }
        }catch (JsonProcessingException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listItems;
    }

    public static Datos_Pedido Obtener_Datos_Pedido_Creado(Context context ,String tlvData){
        ObjectMapper mapper = new ObjectMapper();
        Datos_Pedido orderItem = null;
        try{
            JsonNode node = mapper.readTree(tlvData);

            // Without a "data" object the method returns null. Unparseable text is printed and
            // also returns null.
            if(Comprobar_node_valido(node, "data")){
                node = node.get("data");

                int id = node.has("id") ? node.get("id").intValue():-1;
                int service = node.has("service") ? node.get("service").intValue():-1;
                int stay = node.has("stay") ? node.get("stay").intValue():-1;
                int establishment = node.has("establishment") ? node.get("establishment").intValue():-1;
                String roomNumber = node.has("roomNumber") ? node.get("roomNumber").textValue():null;
                String name = node.has("name") ? node.get("name").textValue():null;
                String creationDatetime = node.has("creationDatetime") ? node.get("creationDatetime").textValue():null;
                String deliveryDatetime = node.has("deliveryDatetime") ? node.get("deliveryDatetime").textValue():null;
                String orderFinalValue  =null;
                if (node.has("orderFinalValue")){
                    try {
                        // String.format uses the device's default locale, so 12.5 may come out as
                        // "12.50" or "12,50". A non-numeric value gives 0.0 from doubleValue(),
                        // formatted as "0.00" or "0,00".
                        orderFinalValue = String.format("%.2f", node.get("orderFinalValue").doubleValue());
                    }catch (Exception e){
                        orderFinalValue = String.valueOf(node.get("orderFinalValue").doubleValue());
                    }

                }
                String orderValue  =null;
                if (node.has("orderValue")){
                    try {
                        orderValue = String.format("%.2f", node.get("orderValue").doubleValue());
                    }catch (Exception e){
                        orderValue = String.valueOf(node.get("orderValue").doubleValue());
                    }
                }
                int status = node.has("status") ? node.get("status").intValue():-1;
                // toString() keeps orderData as serialized JSON text, so an object or array
                // survives intact. textValue() would return null for it.
                String orderData = node.has("orderData") ? node.get("orderData").toString():null;
                String ts = node.has("ts") ? node.get("ts").textValue():null;
                String comment = node.has("comment") ? node.get("comment").textValue():null;
                String serviceCommentuest = node.has("serviceComment") ? node.get("serviceComment").textValue():null;

                Datos_Pedido datosPedido = new Datos_Pedido(id, service, stay, establishment, roomNumber,
                        name, creationDatetime, deliveryDatetime, status, orderData, orderFinalValue,
                        orderValue, ts, comment, serviceCommentuest);
                orderItem = datosPedido;
            }
        }catch (JsonProcessingException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orderItem;
    }

    //Obtener nombre_modulo por ID
    public static String ObtenerNombreModulo(int ModuloID, Context c){
        String modulo = "";
        try{
            if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
                JsonNode enabledModulesNode = node.path("data").get("enabledModules");
                if (enabledModulesNode.isArray()) {
                    for (final JsonNode objNode : enabledModulesNode) {
                        // The first entry whose id matches wins. An entry without "id" or "name"
                        // throws inside the try, and the method then returns "".
                        if (objNode.get("id").intValue() == ModuloID) {
                            modulo = Funciones_Utilidades.Obtener_String_Key(c, objNode.get("name").textValue());
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return modulo;
    }

    public static String ObtenerNombreModuloAnalytics(int ModuloID, Context c){
        String modulo = "";
        try{
            if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
                JsonNode enabledModulesNode = node.path("data").get("enabledModules");
                if (enabledModulesNode.isArray()) {
                    for (final JsonNode objNode : enabledModulesNode) {
                        if (objNode.get("id").intValue() == ModuloID) {
                            // The name is resolved through the analytics key lookup rather than
                            // the display one. Otherwise this is the same search as
                            // ObtenerNombreModulo.
                            modulo = Funciones_Utilidades.Obtener_String_Key_Analaytics(c, objNode.get("name").textValue());
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return modulo;
    }

    //EXTRAER LAS RUTAS DE IMAGENES

    public static ArrayList<String> getAll_ImagenesURLThumb(Context c , JsonNode node){
        ArrayList<String> imagenes = new ArrayList<>();

        try {
            // findParents collects every object, at any depth, that holds a "photographs" field.
            // findValue on each parent then reads that parent's own array. Each element is turned
            // into a thumbnail URL, and an element that fails is skipped on its own without
            // stopping the rest.
            for (JsonNode results : node.findParents("photographs")) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(results.findValue("photographs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            imagenes.add(Function_Url_Image.getUrlImageForIdThumb(jsonArray.get(i).toString()));
                        }catch (Exception e){
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    public static ArrayList<String> getAll_Imagenes(Context c , JsonNode node){
        ArrayList<String> imagenes = new ArrayList<>();

        try {
            for (JsonNode results : node.findParents("photographs")) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(results.findValue("photographs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are added as they are: a number 42 becomes "42", and a string
                        // element becomes its raw text without quotes.
                        imagenes.add(jsonArray.get(i).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    public static ArrayList<String> getAll_ImagenesUserInfo(Context c , String val){
        ArrayList<String> imagenes = new ArrayList<>();
        try{
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(val);

            JsonNode getData =  node.path("data");
            for (JsonNode results : getData.findParents("image")) {
                try {
                    // JsonNode.toString() returns JSON text, so a numeric image 42 gives "42" but
                    // a string value keeps its quotes. The same holds for the photograph and
                    // logotype entries below.
                    imagenes.add(results.findValue("image").toString());
                }catch (Exception e){

                }
            }

            for (JsonNode results : getData.findParents("photographs")) {
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "cargando nodo:" + results.toString(),"");
                try {
                    // Only the first photograph of each parent is taken. A "photographs" value
                    // that is not an array, or an empty array, is logged and skipped.
                    ArrayNode arrayNObjNode = (ArrayNode) results.findPath("photographs");
                    imagenes.add(arrayNObjNode.get(0).toString());
                }catch (Exception e){
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error carga photographs: " + e.toString(),"");
                }
            }

            for (JsonNode results : getData.findParents("logotype")) {
                try {
                    imagenes.add(results.findValue("logotype").toString());
                }catch (Exception e){

                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    //Extraer imagenes de modulesData
    public static ArrayList<String> getImages_Thumb(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();
        // Photographs are gathered from two places in every module: categories.<key>.photographs
        // and items.<key>.info.photographs. Duplicates are kept, and modules without these fields
        // add nothing.
        if (node.path("data").has("modulesData")){
            JsonNode getModulesData = node.path("data").path("modulesData");

            //Pasamos el JsonNode a JsonObject
            JSONObject json = null;
            try {
                json = new JSONObject(getModulesData.toString());
                Iterator x = json.keys();
                for(int i=0; i< json.length(); i++){
                    String key = (String)x.next();
                    //Si existen categorias
                    if (getModulesData.path(key).has("categories")) {
                        JsonNode jsonNode2 = getModulesData.path(key).path("categories");

                        try {
                            JSONObject json2 = new JSONObject(jsonNode2.toString());
                            Iterator x2 = json2.keys();
                            for(int j = 0; j < json2.length(); j++) {
                                String key_list = (String)x2.next();

                                //Si existe photographs
                                if (jsonNode2.path(key_list).has("photographs")) {

                                        JSONArray jsonArray = null;

                                        try {
                                            jsonArray = new JSONArray(jsonNode2.path(key_list).get("photographs").toString());
                                            for (int k = 0; k < jsonArray.length(); k++) {
                                                // String.valueOf keeps numbers as digits and strings
                                                // without quotes, so the results match what
                                                // getAll_Imagenes produces.
                                                nodeImages.add(String.valueOf(jsonArray.get(k)));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                        }catch (Exception e){

                        }

                    }

                    //Si existen items
                    if (getModulesData.path(key).has("items")) {
                        JsonNode jsonNode = getModulesData.path(key).path("items");

                        try {
                            JSONObject json2 = new JSONObject(jsonNode.toString());
                            Iterator x2 = json2.keys();

                                for(int j = 0; j < json2.length(); j++) {
                                    String key_list = (String)x2.next();

                                    //Si existe info
                                    if (jsonNode.path(key_list).has("info")) {

                                        JsonNode jsonNode2 = jsonNode.path(key_list).path("info");

                                        //Si existe photographs
                                        if (jsonNode2.has("photographs")) {

                                            JSONArray jsonArray = null;
                                            try {
                                                jsonArray = new JSONArray(jsonNode2.get("photographs").toString());
                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                    nodeImages.add(String.valueOf(jsonArray.get(k)));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e) {

                        }
                    }
                }
            }catch (Exception e){

            }
        }
        return nodeImages;
    }

    public static ArrayList<String> getImages_Template(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();
        if (node.path("data").path("template").has("images")){
            JsonNode getTemplate = node.path("data").path("template").path("images");
            //Pasamos el JsonNode a JsonObject
            JSONObject json = null;
            try {
                json = new JSONObject(getTemplate.toString());
                Iterator x = json.keys();
                for(int i=0; i< json.length(); i++) {
                    String key = (String) x.next();
                    //Si existe image
                    if (getTemplate.path(key).has("image")) {
                        try{
                            // Duplicates are dropped, so each image id appears once in first-seen
                            // order. intValue() turns a non-numeric image into 0, which is then
                            // added as "0".
                            if (!nodeImages.contains(String.valueOf(getTemplate.path(key).get("image").intValue())))
                                nodeImages.add(String.valueOf(getTemplate.path(key).get("image").intValue()));
                        }catch (Exception e){

                        }

                    }
                }
            }catch (Exception e){

            }
        }
        return nodeImages;
    }

    public static ArrayList<String> getImages_Icon(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();

        try{
            JsonNode object = node.path("data");

            for (JsonNode results : object.findParents("icon")) {
                    // The duplicate check runs on the raw JSON text. For example, icon 17 gives
                    // "17" and is kept, while the string "17" gives "\"17\"" and is rejected by
                    // the quote test below.
                    if (!nodeImages.contains(results.findValue("icon").toString()))
                    {
                        String Imagenid = results.findValue("icon").toString();
                        if (!Imagenid.contains("\""))
                        {
                            try{
                                // Only values that parse as an int are kept; anything else prints
                                // a stack trace and is skipped.
                                Integer.parseInt(Imagenid);
                                nodeImages.add(Imagenid);
                            }catch (Exception e){e.printStackTrace();}
                        }
                    }
                }

                // The same rules as for "icon" apply, and both kinds share one list, so an id used
                // both as icon and as appIcon is listed once.
                for (JsonNode results : object.findParents("appIcon")) {
                    if (!nodeImages.contains(results.findValue("appIcon").toString()))
                    {
                        String Imagenid = results.findValue("appIcon").toString();
                        if (!Imagenid.contains("\"")){
                            try{
                                Integer.parseInt(Imagenid);
                                nodeImages.add(Imagenid);
                            }catch (Exception e){e.printStackTrace();}
                        }

                    }
                }
        }catch (Exception e){}


        return nodeImages;
    }

    /**
     * A null list returns null and an empty list returns "[]". For example, ["a","b"] gives
     * ["a","b"] as JSON text.
     */
    public static String GetJSONtoArrayList(ArrayList<String> arrayList) {
        String jsonText = null;
        if (arrayList != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                jsonArray.put(arrayList.get(i));
            }
            jsonText = jsonArray.toString();
        }

        return jsonText;
    }

    public static ArrayList<String> GetArrayListtoJSON(String json){
        ArrayList<String> listdata = new ArrayList<String>();
        JSONArray jArray = null;
        try {
            // On a JSONException the entries read so far are returned, which is an empty list when
            // the text does not parse at all.
            jArray = new JSONArray(json);
            for (int i=0;i<jArray.length();i++){
                listdata.add(jArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listdata;
    }


    //Obtener SymbolCurrency por ID
    public static String getSymbolCurrency(ArrayList<AllowedCurrencies> list, int id){
        // The currency of the first item with a matching id is used. "" means no match.
        String symbol = "";

        for (int i = 0; i < list.size(); i++) {
            AllowedCurrencies item = list.get(i);

            if (item.getid() == id){
                  symbol = item.getsymbol();
                  break;
            }
        }
        return symbol;
    }


    /**
     * Returns -1 for an empty list. For example, prices 5.0, 3.5 and 4.0 give 3.5.
     */
    public static double getminPriceFromProductType(ArrayList<Products_Item_Type> listType){
        double min = -1;

        for (int i = 0; i < listType.size(); i++) {
            Products_Item_Type tipo = listType.get(i);
            if (min == -1){
                min = tipo.getprice();
            }else {
                if (tipo.getprice() < min) {
                    min = tipo.getprice();
                }
            }
        }

        return min;
    }

    /**
     * Returns "<product name> - <type description>", for example "Pizza - Large". It falls back to
     * the product name alone when the combo's type is not found, and to "" when the product is not
     * in the list.
     */
    public static String getNameDescCombo(Products_Combos combo, ArrayList<Products_Item> list, int establishmentId, int roomId, Context ctx){
        String nametipo = "";
        //Obtener tipo
        int tipoproduc = combo.getproductType();

        //Obtener id producto
        int itemproduct = combo.getproduct();
        for (int p = 0; p < list.size(); p++) {
            Products_Item product = list.get(p);
            if (itemproduct == product.getid()) {
                nametipo = product.getName();
                //Obtener descripcion del combo
                ArrayList<Products_Item_Type> listType = Obtener_Products_Item_Type(establishmentId, roomId, product.getid(), ctx);
                for (int t = 0; t < listType.size(); t++) {
                    Products_Item_Type tipo = listType.get(t);
                    if (tipo.getid() == tipoproduc) {
                        return nametipo + " - " + tipo.getDescription();
                    }
                }
            }
        }
         return nametipo;
    }

    public static ArrayList<TurnosItem> getTurnsItem(String ServiceData , Context ctx){
        // Returns null for null input or unparseable JSON. After a JSONException it returns the
        // list built so far, which may be empty.
        if (ServiceData == null) return null;

        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;

        try {
            node = mapper.readTree(ServiceData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ArrayList<TurnosItem> list = new ArrayList<>();
        //Pasamos el JsonNode a JsonObject
        JSONObject json = null;
        try {
            json = new JSONObject(ServiceData);
            Iterator x = json.keys();
            for(int i=0; i< json.length(); i++){
                String key = (String)x.next();
                if (node.has(key)){
                    //Cargar datos del datosTurno
                    int id = node.path(key).has("id") ? node.path(key).get("id").intValue():-1;
                    String starts = node.path(key).has("starts") ? node.path(key).get("starts").textValue():null;
                    int adultsPrice = node.path(key).has("adultsPrice") ? node.path(key).get("adultsPrice").intValue():-1;
                    int kidsPrice = node.path(key).has("kidsPrice") ? node.path(key).get("kidsPrice").intValue():-1;
                    int babiesPrice = node.path(key).has("babiesPrice") ? node.path(key).get("babiesPrice").intValue():-1;
                    int bookingsQuota = node.path(key).has("bookingsQuota") ? node.path(key).get("bookingsQuota").intValue():-1;
                    int minPax = node.path(key).has("minPax") ? node.path(key).get("minPax").intValue():-1;
                    int maxPax = node.path(key).has("maxPax") ? node.path(key).get("maxPax").intValue():-1;
                    boolean letsplayEnabled = node.path(key).has("letsplayEnabled") ? node.path(key).get("letsplayEnabled").booleanValue():false;
                    boolean turnStatus = node.path(key).has("turnStatus") ? node.path(key).get("turnStatus").booleanValue():false;
                    boolean seasonLocked = node.path(key).has("seasonLocked") ? node.path(key).get("seasonLocked").booleanValue():false;
                    String turnName = "";
                    if (node.path(key).has("turnName")){
                        // The language-filtered turnName is preferred. When it fails
                        // Utils.checkStr, the plain turnName text is used instead, and without the
                        // field the name stays "".
                        turnName = FuncionesLanguages.getFiltroLanguage(node.path(key), "turnName", ctx);
                        if (!Utils.checkStr(turnName))
                            turnName = node.path(key).get("turnName").textValue();
                    }

                    String ends = node.path(key).has("ends") ? node.path(key).get("ends").textValue():null;
                    String ts = node.path(key).has("ts") ? node.path(key).get("ts").textValue():"";

                    // The two -1 arguments fill TurnosItem fields that this JSON does not carry.
                    // They are positional, so keep their order in step with the constructor.
                    TurnosItem datosTurno = new TurnosItem(id, starts, -1, adultsPrice, kidsPrice, babiesPrice,
                            bookingsQuota, minPax, maxPax, letsplayEnabled, turnStatus, seasonLocked, turnName, -1, ends, ts );
                    list.add(datosTurno);
                }
            }

            // Turns are ordered by start time of day, for example "09:00:00" before "18:30:00".
            // Every starts value must match HH:mm:ss.
            Collections.sort(list, new Comparator<TurnosItem>() {
                @Override
                public int compare(TurnosItem o1, TurnosItem o2) {
                    Date startDate = null;
                    Date endDate = null;
                    try {
                        // A new formatter is made on each comparison rather than shared, because
                        // SimpleDateFormat keeps mutable state.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        startDate = sdf.parse(o1.getStarts());
                        endDate = sdf.parse(o2.getStarts());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return startDate.compareTo(endDate);
                }
            });

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static SeasonItem getSeasonItem(String seasonDetail, Context ctx){
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;

        try {
            // Returns null when the text cannot be parsed. Missing numeric fields become -1, and
            // missing text fields become null.
            node = mapper.readTree(seasonDetail);
            int idPeriodo = -1;
            String name = "";

            idPeriodo = node.has("id")?node.get("id").intValue():-1;
            name = FuncionesLanguages.getFiltroLanguage(node, "name", ctx);
            //Fecha actualizacion
            String ts = node.has("ts")?node.path("ts").textValue():null;

            // idPeriodo already holds the id, or -1 without one, so this read gives the same
            // value.
            int id = node.has("id")?node.get("id").intValue():idPeriodo;
            int service = node.has("service")?node.get("service").intValue():-1;
            int dayLimitBooking = node.has("dayLimitBooking")?node.get("dayLimitBooking").intValue():-1;
            int minutesLimitBooking = node.has("minutesLimitBooking")?node.get("minutesLimitBooking").intValue():-1;
            int minutesLimitBookingType = node.has("minutesLimitBookingType")?node.get("minutesLimitBookingType").intValue():-1;
            int bookingDaysRange = node.has("bookingDaysRange")?node.get("bookingDaysRange").intValue():-1;
            int maxPaxFromMobile = node.has("maxPaxFromMobile")?node.get("maxPaxFromMobile").intValue():-1;
            String opensAt = node.has("opensAt")?node.get("opensAt").textValue():null;
            String closesAt = node.has("closesAt")?node.get("closesAt").textValue():null;

            SeasonItem item = new SeasonItem(id, name, service, dayLimitBooking, minutesLimitBooking, minutesLimitBookingType,bookingDaysRange, maxPaxFromMobile, ts, opensAt, closesAt);
            return item;
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

}
