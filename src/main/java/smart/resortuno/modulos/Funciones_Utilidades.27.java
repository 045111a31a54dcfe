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
import java.util.Map;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.meetme.model.UserSocialNetwork;

/**
 * Static helpers that turn Jackson trees into app objects. Absent fields get sentinel defaults (-1
 * for numbers, null for text, false for flags) instead of throwing.
 */
public class Funciones_Utilidades {

    /**
     * Shared tree that most methods below read through path("data"). It must be assigned before
     * they are called. Obtener_Datos_Respuesta_Booking parses its own tree and leaves this field
     * untouched.
     */
    public static JsonNode node;

    /**
     * Parses a booking response from raw JSON text. Returns null when the text cannot be parsed or
     * Comprobar_node_valido rejects the "data" node. Otherwise every field is filled, with
     * sentinels for the absent ones.
     */
    public static Datos_Reserva Obtener_Datos_Respuesta_Booking(Context contexto,String respuesta_txt){

        Datos_Reserva obj_reser = null;

        ObjectMapper mapper = new ObjectMapper();
        // This local shadows the static node, so parsing a booking never replaces the shared tree.
        JsonNode node = null;

        try {

            node = mapper.readTree(respuesta_txt);

            if (Comprobar_node_valido(node, "data")) {


                JsonNode node_data = node.path("data");

                // has() is also true for a key holding JSON null, so such a key gives 0, null or
                // false rather than the -1/null/false default. This holds for every field read
                // this way in this file.
                int id = -1;
                if (node_data.has("id")) id = node_data.get("id").intValue();

                int cmsModule = -1;
                if (node_data.has("cmsModule")) cmsModule = node_data.get("cmsModule").intValue();

                int service = -1;
                if (node_data.has("service")) service = node_data.get("service").intValue();

                double bookingPrice = -1;
                if (node_data.has("bookingPrice")) bookingPrice = node_data.get("bookingPrice").doubleValue();

                double bookingFinalPrice = -1;
                if (node_data.has("bookingFinalPrice")) bookingFinalPrice = node_data.get("bookingFinalPrice").doubleValue();

                int stay = -1;
                if (node_data.has("stay")) stay = node_data.get("stay").intValue();

                int user = -1;
                if (node_data.has("user")) user = node_data.get("user").intValue();

                int establishment = -1;
                if (node_data.has("establishment")) establishment = node_data.get("establishment").intValue();

                String roomNumber = null;
                if (node_data.has("roomNumber")) roomNumber = node_data.get("roomNumber").textValue();

                String name = null;
                if (node_data.has("name")) name = node_data.get("name").textValue();

                String creationDatetime = null;
                if (node_data.has("creationDatetime")) creationDatetime = node_data.get("creationDatetime").textValue();

                int bookingSystem = -1;
                if (node_data.has("bookingSystem")) bookingSystem = node_data.get("bookingSystem").intValue();


                String bookingHour = null;
                if (node_data.has("bookingHour")) bookingHour = node_data.get("bookingHour").textValue();

                String bookingDate = null;
                if (node_data.has("bookingDate")) bookingDate = node_data.get("bookingDate").textValue();

                int turn = -1;
                if (node_data.has("turn")) turn = node_data.get("turn").intValue();

                int status = -1;
                if (node_data.has("status")) status = node_data.get("status").intValue();

                String ts = null;
                if (node_data.has("ts")) ts = node_data.get("ts").textValue();

                String comment = null;
                if (node_data.has("comment")) comment = node_data.get("comment").textValue();

                boolean mobileBooking = false;
                if (node_data.has("mobileBooking")) mobileBooking = node_data.get("mobileBooking").booleanValue();


               // path() on an absent "customData" gives a missing node whose has() is false, so no
               // null check is needed before these lookups.
               int customData_pax = -1;
               if (   node_data.path("customData").has("pax") ) customData_pax = node_data.path("customData").get("pax").intValue();

               String customData_voucherCode = null;
               if (   node_data.path("customData").has("voucherCode") ) customData_voucherCode = node_data.path("customData").get("voucherCode").textValue();

               int customData_campaign = -1;
               if (   node_data.path("customData").has("campaign") ) customData_campaign = node_data.path("customData").get("campaign").intValue();

               int customData_pax_v2 = customData_pax;
               if (   node_data.path("customData").has("pax") ) customData_pax_v2 = node_data.path("customData").get("pax").intValue();

                // textValue() returns null for a non-text node. When priceConcepts is an object,
                // as the parsing below expects, this stays null.
                String customData_priceConcepts = null;
                if (   node_data.path("customData").has("priceConcepts") ) customData_priceConcepts = node_data.path("customData").get("priceConcepts").textValue();

                int court = -1;
                if (   node_data.has("court") ) court = node_data.get("court").intValue();


                // Three states: -1 when "shared" is absent, 1 for true, 0 for false. A non-boolean
                // value reads as false and also gives 0.
                int shared = -1;
                if (   node_data.path("customData").has("shared") ) {
                    boolean temp=node_data.path("customData").get("shared").booleanValue();
                    shared=temp?1:0;
                }

                String serviceComment = null;
                if (   node_data.has("serviceComment") ) serviceComment =node_data.get("serviceComment").textValue();

                // A price concept with a missing field is left as null
                PriceConcepts newAdults_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("adults") ) {

                    try{
                        newAdults_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("adults").get("total").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("adults").get("price").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("adults").get("pax").intValue());
                    }catch (Exception e){
                        newAdults_temp = null;
                    }

                }

                PriceConcepts newKids_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("kids") ) {

                   try{
                       newKids_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("kids").get("total").doubleValue(),
                               node_data.path("customData").path("priceConcepts").path("kids").get("price").doubleValue(),
                               node_data.path("customData").path("priceConcepts").path("kids").get("pax").intValue());
                   }catch (Exception e){
                       newKids_temp = null;
                   }

                }

                PriceConcepts newBabies_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("babies") ) {

                    try{
                        newBabies_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("babies").get("total").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("babies").get("price").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("babies").get("pax").intValue());
                    }catch (Exception e){
                        newBabies_temp = null;
                    }

                }

                int customData_bookingItem_id = -1;
                if (  node_data.path("customData").path("bookingItem").has("combo") ) customData_bookingItem_id = node_data.path("customData").path("bookingItem").get("combo").intValue();

                int customData_bookingItem_id_v2 = -1;
                if (  node_data.path("customData").path("bookingItem").has("product") ) customData_bookingItem_id_v2 = node_data.path("customData").path("bookingItem").get("product").intValue();

                int customData_bookingItem_type_v2 = -1;
                if (  node_data.path("customData").path("bookingItem").has("productType") ) customData_bookingItem_type_v2 = node_data.path("customData").path("bookingItem").get("productType").intValue();




                int table_type = -1;
                if (  node_data.path("customData").has("tableType") ) table_type = node_data.path("customData").get("tableType").intValue();



                String propousal_comment = null;
                if (     node_data.path("customData").has("proposal") &&  node_data.path("customData").path("proposal").has("comment") ) propousal_comment = node_data.path("customData").path("proposal").get("comment").textValue();

                ArrayList<Integer> listSeatings = null;
                ArrayList<Propousal> propousals = null;
                if (   node_data.path("customData").path("proposal").has("alternatives") ) {

                    try {
                        JsonNode alternatives = node_data.path("customData").path("proposal").get("alternatives");


                        // A non-array "alternatives" leaves propousals null. An empty array gives
                        // an empty list.
                        if (alternatives.isArray()) {
                            propousals = new ArrayList<>();


                            // An alternative without bookingHour or bookingDate throws
                            // NullPointerException from get(). The catch below then ends the loop,
                            // so the list keeps only the alternatives before it.
                            for (JsonNode nodes : alternatives) {
                                String bookingHour_v2 = nodes.get("bookingHour").textValue();
                                String bookingDate_v2 = nodes.get("bookingDate").textValue();
                                int turn_v2=-1;
                                try {
                                    if (nodes.has("turn"))
                                        turn_v2 = nodes.get("turn").intValue();
                                }catch (Exception e){
                                    turn_v2=-1;
                                }
                                propousals.add(new Propousal(bookingHour_v2, bookingDate_v2, turn_v2));

                            }
                        }
                    }catch(NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }

                if (   node_data.path("customData").has("listSeatings") ) {

                    try {

                        JsonNode listSeatings_v2 = node_data.path("customData").get("listSeatings");


                        // A non-array value leaves listSeatings null. Non-numeric elements are
                        // read by intValue() as 0, not skipped.
                        if (listSeatings_v2.isArray()) {

                            listSeatings = new ArrayList<Integer>();

                            for(int i=0; i < listSeatings_v2.size(); i++) {
                                int seating_id = listSeatings_v2.get(i).intValue();
                                listSeatings.add(seating_id);


                            }




                        }
                    }catch(NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }




                // The arguments are positional and must follow Datos_Reserva's parameter order.
                // The prices come after listSeatings, and the price concepts go babies, kids,
                // adults, the reverse of the order they are read above.
                obj_reser =	new Datos_Reserva ( id,
                        cmsModule,
                        service,
                        stay,
                        user,
                        establishment,
                        roomNumber,
                        name,
                        creationDatetime,
                        bookingSystem,
                        bookingHour,
                        bookingDate,
                        turn,
                        status,
                        ts,
                        comment,
                        mobileBooking,
                        customData_pax_v2,
                        customData_voucherCode,
                        customData_campaign,
                        customData_bookingItem_id,
                        customData_bookingItem_id_v2,
                        customData_bookingItem_type_v2,
                        table_type,
                        listSeatings,
                        bookingPrice,
                        bookingFinalPrice,
                        propousal_comment,
                        propousals,
                        customData_priceConcepts,
                        newBabies_temp,
                        newKids_temp,
                        newAdults_temp,
                        court,
                        shared,
                        serviceComment);


            }

        }
        catch (JsonProcessingException e)
        {
            // JsonProcessingException is a subclass of IOException, so it has to be caught first.
            // Swapping the two catches makes this one unreachable and the code fails to compile.
            e.printStackTrace();
            Logger.debugSR1_Full("SHEDULE", "el error 1 es: " + e.toString(), "");

        } catch (IOException e1) {
            e1.printStackTrace();
            Logger.debugSR1_Full("SHEDULE","el error 2 es: " + e1.toString(),"");
        }


        // Null on any parse failure or invalid "data"; callers must check before use.
        return obj_reser;
    }

    /**
     * Builds the social network list from an array node, sorted by network id. A null node returns
     * null, while a non-array node returns an empty list.
     */
    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode node,Context contexto){

        ArrayList<UserSocialNetwork> userSocialNetworks;
        userSocialNetworks = new ArrayList<UserSocialNetwork>();

        if (node == null){
            return null;
        }

        try {
            if (node.isArray()) {

                for (JsonNode nodes : node) {

                    try {

                        String  socialId = null;
                        if(nodes.has("socialId")) socialId = nodes.get("socialId").textValue();

                        int user = -1;
                        if(nodes.has("user")) user = nodes.get("user").intValue();

                        int socialNetwork = -1;
                        if(nodes.has("socialNetwork")) socialNetwork = nodes.get("socialNetwork").intValue();

                        JsonNode socialNetworkData = null;
                        if(nodes.has("socialNetworkData")) socialNetworkData = nodes.get("socialNetworkData");

                        int status = -1;
                        if(nodes.has("status"))  status = nodes.get("status").intValue();

                        // Each entry has its own try, so an entry that throws is dropped and the
                        // rest are still added.
                        userSocialNetworks.add(new UserSocialNetwork(user, socialNetwork, socialId,status,socialNetworkData));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // Ascending by getSocialNetwork(). Collections.sort is stable, so entries with the
                // same network keep their input order. For example, networks 3, 1, 3 end up as 1,
                // 3, 3.
                Collections.sort(userSocialNetworks, new Comparator<UserSocialNetwork>() {
                    @Override
                    public int compare(UserSocialNetwork p1, UserSocialNetwork p2) {
                        int ret = 0;
                        if (p1.getSocialNetwork() < p2.getSocialNetwork()) ret = -1;
                        else if (p1.getSocialNetwork() > p2.getSocialNetwork()) ret = 1;

                        return ret;
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return userSocialNetworks;
    }

    /**
     * Returns the key of the module under data.modulesData whose "items" object has a key equal to
     * valor_item, or null. The loops do not stop on a match, so when several modules hold the
     * item, the last one in iteration order wins.
     */
    public static String OtbenerModuloForItem(String valor_item)
    {
        String modulo_buscado=null;

        // This call is outside the try blocks, so a null static node throws here instead of
        // returning null.
        JsonNode node_tema=node.path("data");


        if (node_tema.has("modulesData"))
        {
            try
            {

                JsonNode node_modulelist=node_tema.get("modulesData");
                String modulo_id="";
                String item_id_temp="";
                JsonNode subnode_items_temp=null;
                Iterator<Map.Entry<String,JsonNode>> fieldsIterator_langs_struct_languages = node_modulelist.fields();
                while (fieldsIterator_langs_struct_languages.hasNext()) {

                    Map.Entry<String, JsonNode> field = fieldsIterator_langs_struct_languages.next();
                    modulo_id = field.getKey();

                    try{

                        JsonNode module_node=field.getValue();

                        subnode_items_temp=module_node.get("items");

                        if (module_node.has("items")) {

                            Iterator<Map.Entry<String,JsonNode>> fieldsIterator_langs_struct_items = subnode_items_temp.fields();
                            while (fieldsIterator_langs_struct_items.hasNext())
                            {
                                Map.Entry<String, JsonNode> field_items = fieldsIterator_langs_struct_items.next();
                                item_id_temp = field_items.getKey();

                                // Keys are compared as exact strings, so "12" and "012" do not
                                // match. A null valor_item never matches.
                                if(item_id_temp.equals(valor_item))
                                {
                                    modulo_buscado = modulo_id;

                                }

                            }


                        }

                    }catch (Exception e)
                    {
                    }




                }

            }catch (Exception e)
            {

            }

        }


        return modulo_buscado;

    }

    public static JSONObject getNodeString() {

        JSONObject json_s = null;

        try {
            // Converting through text produces an org.json object separate from the Jackson tree.
            // Any failure, including a null static node, is swallowed and the method returns null.
            json_s = new JSONObject(node.path("data").path("strings").toString());
        }catch (Exception e){


        }

        return json_s;

    }

    /**
     * Returns the first two values of a Map_ModuloCategory, which are (-1, -1) when no item lists
     * item_category among its itemCategories keys. Every exception is swallowed, so a failure also
     * gives (-1, -1) or a partial result.
     */
    public static Map_ModuloCategory Obtener_Modulo_Category_for_itemtype(int item_type,int item_category,Context contexto) {
        // Devuelve dos valores
        // 1.Modulo id item
        // 2. Modulo id category




        Map_ModuloCategory map_ModuloCategory = new Map_ModuloCategory(-1,-1);


        String modulo_id_temp = null;
        int item_id = -1;
        int category_id = -1;


        try {

            JsonNode root = node.path("data");
            JsonNode nodeModules = root.path("modulesData");
            Iterator<Map.Entry<String, JsonNode>> fieldsIteratorModules = nodeModules.fields();

            //Busco el tipo de modulo del item tipo
            while (fieldsIteratorModules.hasNext())
            {
                Map.Entry<String, JsonNode> field = fieldsIteratorModules.next();
                modulo_id_temp = field.getKey();


                try {

                    String module_items = "items";
                    JsonNode module_node_child_struct = node.path("data").path("modulesData").path(modulo_id_temp).path(module_items);
                    Iterator<Map.Entry<String, JsonNode>> subfieldsIteratoritems = module_node_child_struct.fields();

                    while (subfieldsIteratoritems.hasNext())
                    {

                        Map.Entry<String, JsonNode> subfield = subfieldsIteratoritems.next();



                        String item_id_temp_key = subfield.getKey();

                        if (node.path("data").path("modulesData").path(modulo_id_temp).path(module_items).path(item_id_temp_key).has("itemCategories")) {
                            try {

                                Iterator<Map.Entry<String, JsonNode>> subfieldsIteratoritemCateg = node.path("data").path("modulesData").path(modulo_id_temp).path(module_items).path(item_id_temp_key).path("itemCategories").fields();


                                while (subfieldsIteratoritemCateg.hasNext())
                                {
                                    Map.Entry<String, JsonNode> subfield_items_item = subfieldsIteratoritemCateg.next();



                                    String item_categor_txt = subfield_items_item.getKey();



                                    // Category keys must be numeric text. A non-numeric key throws
                                    // NumberFormatException, and the per-item catch then skips
                                    // that item's remaining categories.
                                    int item_categor_int = Integer.valueOf(item_categor_txt);

                                    //Comprobar si el item es de la categoria buscada

                                    if (item_categor_int == item_category) {
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado","");
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado items: "+modulo_id_temp,"");
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado items_item: "+item_id_temp_key,"");

                                        // Both map values come from object keys: the module key
                                        // and the item key. A non-numeric key throws here before
                                        // the setters run, so that match is lost.
                                        item_id=Integer.valueOf(modulo_id_temp);
                                        category_id=Integer.valueOf(item_id_temp_key);

                                        map_ModuloCategory.setModulo(item_id);
                                        map_ModuloCategory.setCategory(category_id);

                                        // The break leaves only the category loop. The item and
                                        // module loops keep going, so a later match overwrites the
                                        // values set above.
                                        break;
                                    }

                                }

                            } catch (Exception e) {


                            }
                        }

                    }


                } catch (Exception e) {

                }

            }

        } catch (Exception e) {

        }



        return map_ModuloCategory;
    }

    /**
     * Lists every entry of data.establishmentData.dependentEstablishments. The result is never
     * null and is empty when the key is absent. An exception mid-loop returns the entries parsed
     * up to that point.
     */
    public static ArrayList<Clase_Dependent_Establishments> getDependent_Establishments(Context contexto) {


        ArrayList<Clase_Dependent_Establishments> lista_establishment=new ArrayList<Clase_Dependent_Establishments>() ;

        // This check is outside the try, so a null static node throws here.
        if (node.path("data").path("establishmentData").has("dependentEstablishments") ) {

            JsonNode node_dependent=node.path("data").path("establishmentData").get("dependentEstablishments");

            try {
                Iterator<Map.Entry<String, JsonNode>> fieldsIterator_langs_dependentEstablishments = node_dependent.fields();
                while (fieldsIterator_langs_dependentEstablishments.hasNext()) {
                    Map.Entry<String, JsonNode> field_depended_establisment=fieldsIterator_langs_dependentEstablishments.next();
                    String clave_dependedt=field_depended_establisment.getKey();

                    if (node_dependent.has(clave_dependedt)){

                        int category=-1;
                        if (node_dependent.path(clave_dependedt).has("category")) category=node_dependent.path(clave_dependedt).get("category").intValue();

                        String clientCategories=null;
                        if (node_dependent.path(clave_dependedt).has("clientCategories")) clientCategories=node_dependent.path(clave_dependedt).get("clientCategories").textValue();

                        int cmsPackage=-1;
                        if (node_dependent.path(clave_dependedt).has("cmsPackage")) cmsPackage=node_dependent.path(clave_dependedt).get("cmsPackage").intValue();

                        int commercialEntity=-1;
                        if (node_dependent.path(clave_dependedt).has("commercialEntity")) commercialEntity=node_dependent.path(clave_dependedt).get("commercialEntity").intValue();


                        double longitude=-1;
                        double latitude=-1;

                        // "place" takes priority over "coordinates", and with neither present both
                        // values stay -1. A "place" without "point" reads through missing nodes as
                        // 0.0, not -1.
                        if (node_dependent.path(clave_dependedt).has("place")) {
                            longitude=node_dependent.path(clave_dependedt).get("place").path("point").path("longitude").doubleValue();
                            latitude=node_dependent.path(clave_dependedt).get("place").path("point").path("latitude").doubleValue();

                        }else {
                            if (node_dependent.path(clave_dependedt).has("coordinates")) {
                                longitude = node_dependent.path(clave_dependedt).get("coordinates").path("longitude").doubleValue();
                                latitude = node_dependent.path(clave_dependedt).get("coordinates").path("latitude").doubleValue();
                            }
                        }


                        String countries=null;
                        if (node_dependent.path(clave_dependedt).has("countries")) countries=node_dependent.path(clave_dependedt).get("countries").textValue();

                        String country=null;
                        if (node_dependent.path(clave_dependedt).has("country")) country=node_dependent.path(clave_dependedt).get("country").textValue();

                        String createdOn=null;
                        if (node_dependent.path(clave_dependedt).has("createdOn")) createdOn=node_dependent.path(clave_dependedt).get("createdOn").textValue();

                        int fatherEstablishment=-1;
                        if (node_dependent.path(clave_dependedt).has("fatherEstablishment")) fatherEstablishment=node_dependent.path(clave_dependedt).get("fatherEstablishment").intValue();

                        int id=-1;
                        if (node_dependent.path(clave_dependedt).has("id")) id=node_dependent.path(clave_dependedt).get("id").intValue();

                        int logotype=-1;
                        if (node_dependent.path(clave_dependedt).has("logotype")) logotype=node_dependent.path(clave_dependedt).get("logotype").intValue();

                        String name=null;
                        if (node_dependent.path(clave_dependedt).has("name")) name=node_dependent.path(clave_dependedt).get("name").textValue();

                        boolean published=false;
                        if (node_dependent.path(clave_dependedt).has("published")) published=node_dependent.path(clave_dependedt).get("published").booleanValue();

                        int smallLogotype=-1;
                        if (node_dependent.path(clave_dependedt).has("smallLogotype")) smallLogotype=node_dependent.path(clave_dependedt).get("smallLogotype").intValue();

                        int status=-1;
                        if (node_dependent.path(clave_dependedt).has("status")) status=node_dependent.path(clave_dependedt).get("status").intValue();

                        String timezone=null;
                        if (node_dependent.path(clave_dependedt).has("timezone")) timezone=node_dependent.path(clave_dependedt).get("timezone").textValue();

                        int topCommercialEntity=-1;
                        if (node_dependent.path(clave_dependedt).has("topCommercialEntity")) topCommercialEntity=node_dependent.path(clave_dependedt).get("topCommercialEntity").intValue();

                        String translatabledescription=FuncionesLanguages.getFiltroLanguage(node_dependent.path(clave_dependedt),"translatableDescription",contexto);



                        String ts=null;
                        if (node_dependent.path(clave_dependedt).has("ts")) ts=node_dependent.path(clave_dependedt).get("ts").textValue();

                        int type=-1;
                        if (node_dependent.path(clave_dependedt).has("type")) type=node_dependent.path(clave_dependedt).get("type").intValue();

                        // The constructor takes latitude before longitude, the reverse of the
                        // declaration order above.
                        lista_establishment.add(new Clase_Dependent_Establishments(category,clientCategories,cmsPackage,commercialEntity,latitude,longitude,countries,country,createdOn,fatherEstablishment,id,logotype,name,published,smallLogotype,status,timezone,topCommercialEntity,translatabledescription,ts,type));

                    }

                }
            }catch (Exception e){


            }
        }


        return lista_establishment;
    }

    /**
     * Finds the dependent establishment whose object key equals Id_Hotel_Buscado. The match uses
     * the key, not the "id" field inside the entry. Returns null when there is no match.
     */
    public static Clase_Dependent_Establishments getDependent_Establishments_ForID(Context contexto,int Id_Hotel_Buscado) {

        Clase_Dependent_Establishments clase_establecimiento=null;


        if (node.path("data").path("establishmentData").has("dependentEstablishments") ) {

            JsonNode node_dependent=node.path("data").path("establishmentData").get("dependentEstablishments");

            try {
                Iterator<Map.Entry<String, JsonNode>> fieldsIterator_langs_dependentEstablishments = node_dependent.fields();
                while (fieldsIterator_langs_dependentEstablishments.hasNext()) {
                    Map.Entry<String, JsonNode> field_depended_establisment=fieldsIterator_langs_dependentEstablishments.next();
                    String clave_dependedt=field_depended_establisment.getKey();

                    if (node_dependent.has(clave_dependedt)){


                        // A non-numeric key throws NumberFormatException, which the outer catch
                        // takes, ending the search. Entries after it are never checked.
                        int id_hotel=Integer.valueOf(clave_dependedt);

                        if(Id_Hotel_Buscado==id_hotel)
                        {
                            int category=-1;
                            if (node_dependent.path(clave_dependedt).has("category")) category=node_dependent.path(clave_dependedt).get("category").intValue();

                            String clientCategories=null;
                            if (node_dependent.path(clave_dependedt).has("clientCategories")) clientCategories=node_dependent.path(clave_dependedt).get("clientCategories").textValue();

                            int cmsPackage=-1;
                            if (node_dependent.path(clave_dependedt).has("cmsPackage")) cmsPackage=node_dependent.path(clave_dependedt).get("cmsPackage").intValue();

                            int commercialEntity=-1;
                            if (node_dependent.path(clave_dependedt).has("commercialEntity")) commercialEntity=node_dependent.path(clave_dependedt).get("commercialEntity").intValue();


                            double longitude=-1;
                            double latitude=-1;

                            if (node_dependent.path(clave_dependedt).has("place")) {
                                longitude=node_dependent.path(clave_dependedt).get("place").path("point").path("longitude").doubleValue();
                                latitude=node_dependent.path(clave_dependedt).get("place").path("point").path("latitude").doubleValue();
                            }else {
                                if (node_dependent.path(clave_dependedt).has("coordinates")) {
                                    longitude = node_dependent.path(clave_dependedt).get("coordinates").path("longitude").doubleValue();
                                    latitude = node_dependent.path(clave_dependedt).get("coordinates").path("latitude").doubleValue();
                                }
                            }


                            String countries=null;
                            if (node_dependent.path(clave_dependedt).has("countries")) countries=node_dependent.path(clave_dependedt).get("countries").textValue();

                            String country=null;
                            if (node_dependent.path(clave_dependedt).has("country")) country=node_dependent.path(clave_dependedt).get("country").textValue();

                            String createdOn=null;
                            if (node_dependent.path(clave_dependedt).has("createdOn")) createdOn=node_dependent.path(clave_dependedt).get("createdOn").textValue();

                            int fatherEstablishment=-1;
                            if (node_dependent.path(clave_dependedt).has("fatherEstablishment")) fatherEstablishment=node_dependent.path(clave_dependedt).get("fatherEstablishment").intValue();

                            int id=-1;
                            if (node_dependent.path(clave_dependedt).has("id")) id=node_dependent.path(clave_dependedt).get("id").intValue();

                            int logotype=-1;
                            if (node_dependent.path(clave_dependedt).has("logotype")) logotype=node_dependent.path(clave_dependedt).get("logotype").intValue();

                            String name=null;
                            if (node_dependent.path(clave_dependedt).has("name")) name=node_dependent.path(clave_dependedt).get("name").textValue();

                            boolean published=false;
                            if (node_dependent.path(clave_dependedt).has("published")) published=node_dependent.path(clave_dependedt).get("published").booleanValue();

                            int smallLogotype=-1;
                            if (node_dependent.path(clave_dependedt).has("smallLogotype")) smallLogotype=node_dependent.path(clave_dependedt).get("smallLogotype").intValue();

                            int status=-1;
                            if (node_dependent.path(clave_dependedt).has("status")) status=node_dependent.path(clave_dependedt).get("status").intValue();

                            String timezone=null;
                            if (node_dependent.path(clave_dependedt).has("timezone")) timezone=node_dependent.path(clave_dependedt).get("timezone").textValue();

                            int topCommercialEntity=-1;
                            if (node_dependent.path(clave_dependedt).has("topCommercialEntity")) topCommercialEntity=node_dependent.path(clave_dependedt).get("topCommercialEntity").intValue();

                            String translatabledescription=FuncionesLanguages.getFiltroLanguage(node_dependent.path(clave_dependedt),"translatableDescription",contexto);

                            String ts=null;
                            if (node_dependent.path(clave_dependedt).has("ts")) ts=node_dependent.path(clave_dependedt).get("ts").textValue();

                            int type=-1;
                            if (node_dependent.path(clave_dependedt).has("type")) type=node_dependent.path(clave_dependedt).get("type").intValue();

                            clase_establecimiento=new Clase_Dependent_Establishments(category,clientCategories,cmsPackage,commercialEntity,latitude,longitude,countries,country,createdOn,fatherEstablishment,id,logotype,name,published,smallLogotype,status,timezone,topCommercialEntity,translatabledescription,ts,type);
                        }

                    }

                }
            }catch (Exception e){


            }
        }

        return clase_establecimiento;
    }

    /**
     * Groups map items by dependent hotel. The first entry is the "ALL" group with the full list,
     * followed by one group per hotel whose id matches getid_hotel(). Hotels with no items get no
     * group.
     */
    public static ArrayList<Clase_Filtro_Hotel_Map> getFiltroMapPoints(Context contexto,ArrayList<Item_Map> item_map_lista){

        ArrayList<Clase_Filtro_Hotel_Map> lista_map_filtro=new ArrayList<Clase_Filtro_Hotel_Map>();


        try {

            ArrayList<Clase_Dependent_Establishments> lista_dependent_establishments = getDependent_Establishments(contexto);
            String str_all=Obtener_String_Key(contexto,"ALL");
            // "ALL" must be added first, because the removal at the end drops index 0.
            lista_map_filtro.add(new Clase_Filtro_Hotel_Map(str_all,item_map_lista));
            Clase_Dependent_Establishments clase_dependent_establishments;

            for (int i = 0; i < lista_dependent_establishments.size(); i++) {

                clase_dependent_establishments = lista_dependent_establishments.get(i);
                ArrayList<Item_Map> grupo_mapa_temp = new ArrayList<>();

                for (int r = 0; r < item_map_lista.size(); r++) {
                    if (clase_dependent_establishments.getId() == item_map_lista.get(r).getid_hotel()) {
                        grupo_mapa_temp.add(item_map_lista.get(r));
                    }

                }

                // Example: three items, all with hotel 7, give [ALL(3), hotel 7(3)]. The size is
                // 2, so only [hotel 7(3)] is returned. With items in two hotels the size is 3 and
                // "ALL" stays.
                if (grupo_mapa_temp.size() > 0) {
                    lista_map_filtro.add(new Clase_Filtro_Hotel_Map(clase_dependent_establishments.getName(), grupo_mapa_temp));
                }


            }

        }catch (Exception e){

        }

        // With a single hotel group the "all" entry is redundant
        if (lista_map_filtro.size() == 2) lista_map_filtro.remove(0);

        return lista_map_filtro;
    }

    /**
     * Lists the countries under data.establishmentData.countries. Absent text fields default to ""
     * here rather than null. Any exception ends the loop and returns the countries parsed so far.
     */
    public static ArrayList<Clase_Contries> Obtener_Datos_Countries(Context contexto){

        ArrayList<Clase_Contries> lista_countries;
        lista_countries= new ArrayList<Clase_Contries>();

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").has("countries")) {
                    JsonNode node_countries = node.path("data").path("establishmentData").get("countries");


                    Iterator<Map.Entry<String, JsonNode>> fieldsIteratorCountries = node_countries.fields();
                    while (fieldsIteratorCountries.hasNext()) {

                        Map.Entry<String, JsonNode> fieldcourtitems = fieldsIteratorCountries.next();

                        JsonNode subfield_pay_temp = fieldcourtitems.getValue();

                        int id = -1;
                        if (subfield_pay_temp.has("id")) id = subfield_pay_temp.get("id").intValue();

                        // A "name" that is present but not text gives null from textValue(). The
                        // equals() call below then throws, and the outer catch stops the whole
                        // list at that country.
                        String name = "";
                        if (subfield_pay_temp.has("name")) name = subfield_pay_temp.get("name").textValue();

                        String iso = "";
                        if (subfield_pay_temp.has("iso")) iso = subfield_pay_temp.get("iso").textValue();

                        String iso3 = "";
                        if (subfield_pay_temp.has("iso3")) iso3 = subfield_pay_temp.get("iso3").textValue();

                        String isoNumeric = "";
                        if (subfield_pay_temp.has("isoNumeric"))
                            isoNumeric = subfield_pay_temp.get("isoNumeric").textValue();

                        String flag = "";
                        if (subfield_pay_temp.has("flag"))
                            flag = subfield_pay_temp.get("flag").textValue();

                        // "isDefault" is not taken over; every country is created as non-default
                        boolean _default = false;

                        // Only the exact lowercase "others" is replaced by the "OTHERS" string
                        // from Obtener_String_Key.
                        if (name.equals("others")) name=Obtener_String_Key(contexto,"OTHERS");


                        lista_countries.add(new Clase_Contries(id, name, iso, iso3, isoNumeric, flag, _default));

                    }
                }
            }


        }catch (Exception e) {

        }


        return lista_countries;
    }

    
}
