package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Funciones_Additional_Info;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades {


    /**
     * Shared parsed JSON that Obtener_Todos_Item_Modulo reads from. It must be set before that
     * method is called; the method only reads it and never replaces it.
     */
    public static JsonNode node;

    // -------------Modulo Generico----------------------
    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo(int cms_module_id, Context context,String cad_establishmentName, String cad_establishmentLogo){
        // Builds one Modulo_Generico per item of module cms_module_id, read from the shared static
        // node under data.modulesData.<cms_module_id>.items. The result is never null: it is empty
        // when the check on "data" fails or the module has no "items".
        ArrayList<Modulo_Generico> lista_module = new ArrayList<Modulo_Generico>();

        //Logo del establecimiento intermedio: siempre vacio
        String cad_establishment_logo = null;

        boolean openExternalUrl=false;

        if(Comprobar_node_valido(node, "data")){
            // Jackson's path() returns a missing node instead of null for absent keys, so this
            // chain cannot throw when data, modulesData or the module id is absent; has("items")
            // is then simply false.
            if(node.path("data").path("modulesData").path(String.valueOf(cms_module_id)).has("items")){
                try {
                    // Only the entry values are used; the field names under "items" are ignored.
                    // fields() yields nothing unless "items" is a JSON object.
                    Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path(String.valueOf(cms_module_id)).get("items").fields();
                    while (fields.hasNext()) {
                        Map.Entry<String, JsonNode> field = fields.next();
                        JsonNode nodo_
                                = field.getValue();
                        //Location
                        Double longitude = -1.0;
                        Double latitude = -1.0;

                        //Datos externos (TripAdvisor)
                        String website_Trip = "";
                        String price_Trip = "";
                        String rating_Trip = "";

                        //Los items sin "info" se omiten
                        if(!nodo_.has("info")){
                            // Items without "info" are left out of the result entirely.
                            continue;
                        }

                        JsonNode node_info = nodo_.get("info");
                        int categoria = -1;
                        // Jackson's intValue() returns 0 for a present but non-numeric value, so
                        // -1 only means the key is absent. The same holds for booleanValue(),
                        // which returns false, and textValue(), which returns null, throughout
                        // this loop.
                        if(node_info.has("category"))categoria =node_info.get("category").intValue();
                        //ID del item
                        int item_id = -1;
                        if(node_info.has("id"))item_id =node_info.get("id").intValue();
                        //TYPE
                        int type = -1;
                        if(node_info.has("type")){
                            type =node_info.get("type").intValue();
                        }
                        //Nivel de Hotel y servicio
                        int hotelLevel = -1;
                        int service = -1;
                        // When "place" exists, "coordinates" is ignored even if place has no
                        // point. Longitude, latitude and hotelLevel come from place.point, while
                        // service comes from place itself.
                        if(node_info.has("place")){
                            if(node_info.path("place").path("point").has("longitude"))longitude=node_info.path("place").path("point").get("longitude").doubleValue();
                            if(node_info.path("place").path("point").has("latitude"))latitude=node_info.path("place").path("point").get("latitude").doubleValue();
                            if(node_info.path("place").path("point").has("hotelLevel"))hotelLevel = node_info.path("place").path("point").get("hotelLevel").intValue();
                            if(node_info.get("place").has("service"))service = node_info.path("place").get("service").intValue();
                        }else{
                            if(node_info.has("coordinates")){
                                if(node_info.get("coordinates").has("longitude"))longitude = node_info.get("coordinates").path("longitude").doubleValue();
                                if(node_info.get("coordinates").has("latitude"))latitude = node_info.get("coordinates").path("latitude").doubleValue();
                            }
                        }

                        //TABLE TYPES
                        TreeMap<String, String> lista_tableTypes = null;
                        // Maps each entry's own "id" to its "tableName"; the key under tableTypes
                        // is used only to reach the entry. The TreeMap orders keys as strings, so
                        // "10" sorts before "9".
                        if(node_info.has("tableTypes")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(node_info.path("tableTypes").toString());
                                Iterator keys = jsonObject.keys();
                                lista_tableTypes = new TreeMap<>();
                                // The JSONObject copy serves only to enumerate the keys; the
                                // values are read back from the Jackson node.
                                for(int i = 0; i<jsonObject.length(); i++) {
                                    String key = (String)keys.next();
                                    if(node_info.path("tableTypes").has(key)) {
                                        lista_tableTypes.put(String.valueOf(node_info.path("tableTypes").path(key).get("id").intValue()), node_info.path("tableTypes").path(key).get("tableName").textValue());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //ID galería
                        int galleryId=-1;
                        if(node_info.has("galleryId"))galleryId =node_info.get("galleryId").intValue();

                        //ID del item
                        int Module_ItemID = -1;
                        // Reads the same "id" field as item_id, so both values passed to the
                        // constructor are always equal.
                        if(node_info.has("id"))Module_ItemID =node_info.get("id").intValue();

                        boolean paxSeparation=false;
                        if(node_info.has("paxSeparation"))paxSeparation =node_info.get("paxSeparation").booleanValue();

                        boolean paymentRequired=false;
                        if(node_info.has("paymentRequired"))paymentRequired =node_info.get("paymentRequired").booleanValue();

                        boolean published=false;
                        if(node_info.has("published"))published =node_info.get("published").booleanValue();

                        boolean publishedTimestamp=false;
                        if(node_info.has("publishedTimestamp"))publishedTimestamp =node_info.get("publishedTimestamp").booleanValue();

                        //ID del establecimiento
                        int establishment_id = -1;
                        if(node_info.has("establishment"))establishment_id =node_info.get("establishment").intValue();

                        //NAME
                        String name = FuncionesLanguages.getFiltroLanguage(node_info,"translatableName",context);
                        // name uses the current language and defaultname the default language,
                        // both from translatableName.
                        String defaultname = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info,"translatableName",context);

                        //DESCRIPTION
                        String description = FuncionesLanguages.getFiltroLanguage(node_info,"translatableDescription",context);

                        //BOOKING ENABLED
                        int bookingEnabled=-1;
                        if(node_info.has("bookingEnabled"))bookingEnabled = node_info.get("bookingEnabled").intValue();
                        int bookingSystem=-1;



                        //Enlace externo de reserva
                        String externalBookingUrl = null;
                        if(node_info.has("externalBookingUrl")){
                            try {
                                // For TripAdvisor modules the booking URL is translatable and goes
                                // through the language filter. For other modules it is plain text.
                                // Any exception leaves it null.
                                if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(cms_module_id)){
                                    externalBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info,"externalBookingUrl",context);
                                }else{
                                    externalBookingUrl = node_info.get("externalBookingUrl").textValue();
                                }
                            } catch (Exception e) {
                                externalBookingUrl = null;
                            }
                        }

                        //----------------------
                        //BUTTONS
                        boolean showProductsCatalog=false;
                        // The product-catalog button flag is read from "itemsCatalogEnabled", not
                        // from "productsCatalogEnabled", which feeds the separate
                        // productsCatalogEnabled value.
                        if(node_info.has("itemsCatalogEnabled"))showProductsCatalog =node_info.get("itemsCatalogEnabled").booleanValue();

                        boolean productsCatalogEnabled=false;
                        if(node_info.has("productsCatalogEnabled"))productsCatalogEnabled =node_info.get("productsCatalogEnabled").booleanValue();

                        boolean productsCombosEnabled=false;
                        if(node_info.has("productsCombosEnabled")) productsCombosEnabled =node_info.get("productsCombosEnabled").booleanValue();

                        boolean calendarEnabled=false;
                        if(node_info.has("calendarEnabled"))calendarEnabled =node_info.get("calendarEnabled").booleanValue();

                        boolean LeadsEnabled=false;
                        if(node_info.has("leadsEnabled"))LeadsEnabled =node_info.get("leadsEnabled").booleanValue();

                        boolean letsplayEnabled=false;
                        if(node_info.has("letsplayEnabled"))letsplayEnabled =node_info.get("letsplayEnabled").booleanValue();

                        boolean ordersEnabled=false;
                        if(node_info.has("ordersEnabled"))ordersEnabled =node_info.get("ordersEnabled").booleanValue();

                        boolean seatingsEnabled=false;
                        if(node_info.has("seatingsEnabled"))seatingsEnabled =node_info.get("seatingsEnabled").booleanValue();

                        if(node_info.has("bookingSystem"))bookingSystem = (node_info.get("bookingSystem").intValue());
                        int bookingPlatform = -1;
                        //----------------------

                        int status = -1;
                        if(node_info.has("status"))status = (node_info.get("status").intValue());
                        int serviceOrder = -1;
                        if(node_info.has("serviceOrder"))serviceOrder = (node_info.get("serviceOrder").intValue());


                        boolean actionableProducts = false;
                        if(node_info.has("actionableProducts"))actionableProducts = (node_info.get("actionableProducts").booleanValue());
                        String ts = null;
                        if(node_info.has("ts"))ts = (node_info.get("ts").textValue());

                        //Nombre del modulo
                        String ModuleName = null;
                        String ModuleName_Aux = null;
                        int ModuleID = -1;
                        if(node_info.has("cmsModule")){
                            ModuleID = node_info.get("cmsModule").intValue();
                            ModuleName = ObtenerNombreModulo(ModuleID,context);
                            ModuleName_Aux = ModuleName;
                        }

                        //Precios
                        double maxSpent = -1;
                        // maxSpent is filled from the "fixedCost" key.
                        if(node_info.has("fixedCost"))maxSpent = (node_info.get("fixedCost").doubleValue());
                        float priceFrom = -1;
                        if(node_info.has("priceFrom"))priceFrom = (node_info.get("priceFrom").floatValue());
                        boolean differentPrices = false;
                        if(node_info.has("differentPrices"))differentPrices = (node_info.get("differentPrices").booleanValue());
                        JsonNode serviceTimetable = null;
                        try {
                            // The timetable is passed on as a raw JSON node, without parsing.
                            if(node_info.has("serviceTimetable"))serviceTimetable = (node_info.get("serviceTimetable"));
                        } catch (Exception exception) {
                        }

                        //Horarios de servicio y entrega
                        String ordersAutoReplyEmail = null;
                        // path() on an absent serviceTime or deliveryTime yields a missing node,
                        // so each time is null rather than an exception.
                        String serviceStartTime = (node_info.path("serviceTime").has("rangeStart")? node_info.path("serviceTime").get("rangeStart").textValue():null);
                        String serviceEndTime = (node_info.path("serviceTime").has("rangeEnd")? node_info.path("serviceTime").get("rangeEnd").textValue():null);
                        String deliveryStartTime = (node_info.path("deliveryTime").has("rangeStart")? node_info.path("deliveryTime").get("rangeStart").textValue():null);
                        String deliveryEndTime = (node_info.path("deliveryTime").has("rangeEnd")? node_info.path("deliveryTime").get("rangeEnd").textValue():null);
                        // Minutes allowed after an order; -1 when absent.
                        int advanceMinutes = (node_info.has("allowedMinutesAfterOrder")? node_info.get("allowedMinutesAfterOrder").intValue():-1);
                        int currencyStripe = (node_info.has("currency")? node_info.get("currency").intValue():-1);
                        try {
                            ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"ordersAutoReplyEmail",context);
                        } catch (Exception exception) {
                            ordersAutoReplyEmail = null;
                        }

                        //Respuestas automaticas y contacto
                        String bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"bookingAutoReplyEmail",context);
                        // Unlike the neighbouring auto-reply texts, this one is only looked up
                        // when its key exists, so it is null otherwise.
                        String bookingConfirmAutoReplyEmail = (node_info.has("bookingConfirmAutoReplyEmail")? FuncionesLanguages.getFiltroLanguage(node_info,"bookingConfirmAutoReplyEmail",context):null);
                        String leadsAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"leadsAutoReplyEmail",context);
                        String dreesCode = FuncionesLanguages.getFiltroLanguage(node_info,"dreesCode",context);
                        String youtubeUrl = (node_info.has("youtube")? node_info.get("youtube").textValue():null);
                        String email = (node_info.has("email")? node_info.get("email").textValue():null);
                        String phone = (node_info.has("phone")? node_info.get("phone").textValue():null);
                        String website = (node_info.has("website")? node_info.get("website").textValue():null);
                        // Reassigned on every item, so no item inherits the previous item's value
                        // even though the variable is declared outside the loop.
                        openExternalUrl = (node_info.has("openExternalUrl")? node_info.get("openExternalUrl").booleanValue():false);



                        //----------------------
                        //Courts de cada Modulo: ids ordenados y sus valores
                        ArrayList lista_courts = null;
                        ArrayList lista_hours = null;
                        // Courts arrive as an object keyed by court id. The keys are parsed as
                        // integers and sorted numerically, and lista_hours takes the value of each
                        // key in that same order, so index i of both lists refers to one court.
                        // Example: {"12":2,"3":1} gives courts [3,12] and hours [1,2]. A
                        // non-numeric key makes lista_courts null and leaves lista_hours null.
                        if(node_info.has("courts")){
                            JSONObject jsonObject = null;
                            ArrayList<Integer> lista_auxiliar = null;
                            try {
                                jsonObject = new JSONObject(node_info.get("courts").toString());
                                Iterator keys = jsonObject.keys();
                                lista_auxiliar = new ArrayList<>();
                                ArrayList<Integer> lista_ids = new ArrayList<>();
                                for(int i = 0; i<jsonObject.length(); i++) {
                                    String key = (String)keys.next();
                                    lista_ids.add(Integer.valueOf(key));
                                }
                                lista_courts = lista_ids;
                            } catch (Exception e) {
                                lista_courts = null;
                            }
                            if(lista_courts != null){
                                try {
                                    Collections.sort(lista_courts);
                                    // lista_hours is only assigned inside this loop, so an empty
                                    // courts object leaves it null while lista_courts is an empty
                                    // list.
                                    for(int i = 0; i<lista_courts.size();i++){
                                        lista_auxiliar.add(jsonObject.getInt(String.valueOf(lista_courts.get(i))));
                                        lista_hours = lista_auxiliar;
                                    }
                                } catch (Exception e) {
                                    // Se conservan los valores leidos hasta el error
                                }
                            }
                        }

                        //Niveles de las actividades
                        ArrayList<String> lista_levels = null;
                        ArrayList<Integer> lista_levels_ids = null;
                        // Names and ids are parallel lists, so index i of lista_levels belongs to
                        // index i of lista_levels_ids. One entry without a numeric "id" throws
                        // JSONException and drops both lists to null.
                        if(node_info.has("levels")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("levels").toString());
                                lista_levels=new ArrayList<String>();
                                lista_levels_ids=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    lista_levels.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()),"levelName",context));
                                    lista_levels_ids.add(jsonObject.getInt("id"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_levels = null;
                                lista_levels_ids = null;
                            }
                        }


                        //Modo de las actividades
                        ArrayList<String> lista_modes = null;
                        ArrayList<Integer> lista_modes_ids = null;
                        // Same parallel-list rule as for levels: a failing entry leaves both mode
                        // lists null.
                        if(node_info.has("modes")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("modes").toString());
                                lista_modes=new ArrayList<String>();
                                lista_modes_ids=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    lista_modes.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()),"modeName",context));
                                    lista_modes_ids.add(jsonObject.getInt("id"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_modes = null;
                                lista_modes_ids = null;
                            }
                        }

                        //BOOKING-EMAILS
                        ArrayList<String> lista_bookingEmails = null;
                        if(node_info.has("bookingEmails")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("bookingEmails").toString());
                                lista_bookingEmails=new ArrayList<String>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is stored as its JSON text via toString, so
                                    // non-string elements are kept in their literal form.
                                    lista_bookingEmails.add(jsonArray.get(i).toString());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_bookingEmails = null;
                            }
                        }

                        //Ids de imagenes de la galeria; si no son numericos se guardan como texto
                        ArrayList<Integer> lista_photographs = null;
                        ArrayList<String> lista_photographs_string= null;
                        // Photograph ids are first read as integers. If any element fails to
                        // parse, the integer list is dropped and every element is re-read as text.
                        // At most one of the two lists is non-null. Example: ["5","7"] still
                        // yields integers [5,7].
                        if(node_info.has("photographs")){
                            try {
                                JSONArray jsonArray = new JSONArray(node_info.get("photographs").toString());
                                lista_photographs=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    lista_photographs.add(Integer.valueOf(jsonArray.get(i).toString()));
                                }
                            } catch (Exception e) {
                                lista_photographs = null;
                                try {
                                    e.printStackTrace();
                                    JSONArray jsonArray = new JSONArray(node_info.get("photographs").toString());
                                    lista_photographs_string=new ArrayList<String>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        lista_photographs_string.add(jsonArray.get(i).toString());
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }


                        //Lista de Itinerarios
                        ArrayList<Itinerary> lista_itineraries = null;
                        // A point that references a service (serviceId present) takes its position
                        // and images from that service's item. Otherwise it uses its own
                        // coordinates, names and descriptions. A point with neither keeps -1
                        // coordinates, null texts and an empty image list.
                        if(node_info.has("itinerary")){
                            JsonNode temp_itinerario = node_info.get("itinerary");
                            if(temp_itinerario.isArray()){
                                lista_itineraries = new ArrayList<>();
                                Iterator<JsonNode> iterator = temp_itinerario.iterator();
                                while(iterator.hasNext()){
                                    JsonNode node2 = iterator.next();
                                    ArrayList<Integer> lista_imagenes = new ArrayList<Integer>();
                                    int pointOrder=-1;
                                    int serviceCategory=-1;
                                    int serviceId=-1;
                                    int serviceType=-1;
                                    int cmsModuleId=-1;
                                    int itemType=-1;
                                    int itemId=-1;
                                    double latitud = -1;
                                    double longitud = -1;
                                    String translatName = null;
                                    String translatDescription = null;
                                    if(node2.has("pointOrder"))pointOrder = node2.path("pointOrder").intValue();
                                    //Punto asociado a un servicio
                                    if(node2.has("serviceId")){
                                        serviceId = node2.path("serviceId").intValue();
                                        //Name
                                        if(node2.has("translatableName")) translatName = FuncionesLanguages.getFiltroLanguage(node2,"translatableName",context);
                                        //DESCRIPTION
                                        if(node2.has("translatableDescription"))translatDescription = FuncionesLanguages.getFiltroLanguage(node2,"translatableDescription",context);
                                        //Type
                                        if(node2.has("itemType")) itemType=node2.get("itemType").intValue();
                                        //Item_CMS
                                        if(node2.has("itemId")) itemId=node2.get("itemId").intValue();
                                        //ModulO
                                        if(node2.has("cmsModule")) cmsModuleId=node2.get("cmsModule").intValue();
                                        //Categoria
                                        if(node2.has("serviceType"))serviceType=node2.get("serviceType").intValue();
                                        //SUB-Categoria
                                        if(node2.has("serviceCategory"))serviceCategory=node2.get("serviceCategory").intValue();
                                        //Location
                                        latitud = Obtener_Latitud_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        longitud = Obtener_Longitud_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        //imagen
                                        try {
                                            // On failure the point keeps the empty image list
                                            // created above, not null.
                                            lista_imagenes = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        } catch (Exception e) {

                                        }
                                    }else{
                                        //Location
                                        if(node2.has("coordinates")){
                                            latitud = node2.path("coordinates").get("latitude").doubleValue();
                                            longitud = node2.path("coordinates").get("longitude").doubleValue();
                                            //Name
                                            translatName = FuncionesLanguages.getFiltroLanguage(node2,"translatableName",context);
                                            //DESCRIPTION
                                            translatDescription = FuncionesLanguages.getFiltroLanguage(node2,"translatableDescription",context);
                                        }
                                    }

                                    lista_itineraries.add(new Itinerary(pointOrder,translatName,translatDescription,latitud,longitud,serviceId,serviceType,serviceCategory,cmsModuleId,itemType,itemId,lista_imagenes));
                                }
                            }
                        }
                        //sort in orden
                        if(node_info.has("itinerary")){
                            try {
                                Collections.sort(lista_itineraries, new Comparator<Itinerary>() {
                                    @Override
                                    public int compare(Itinerary lhs, Itinerary rhs) {
                                        // Compares instead of subtracting, so extreme pointOrder
                                        // values cannot overflow the result.
                                        return lhs.getPointOrder() < rhs.getPointOrder() ? -1 : (lhs.getPointOrder() > rhs.getPointOrder()) ? 1 : 0;
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }


                        //Temporada Actividad
                        String currentSeason = null;
                        // toString() keeps the JSON form, so a text value retains its surrounding
                        // quotes. "turns" below is stored the same way.
                        if(node_info.has("currentSeason"))currentSeason =node_info.get("currentSeason").toString();

                        //Turnos
                        String turn = (node_info.has("turns")? node_info.get("turns").toString():null);


                        //SHARABLE
                        boolean shareable = true;
                        // Unlike the other flags, sharing defaults to true when the key is absent.
                        if(node_info.has("shareable"))shareable =node_info.get("shareable").booleanValue();


                        //Todos los tipos de información textList,bulletList,openingHours

                        ArrayList lista_textList = node_info.has("textList")? Funciones_Additional_Info.ObtenerTextList(context,node_info.get("textList")):null;
                        ArrayList lista_xulletList = node_info.has("bulletList")? Funciones_Additional_Info.ObtenerbulletList(context,node_info.get("bulletList")):null;
                        ArrayList lista_openingHours = node_info.has("openingHours")? Funciones_Additional_Info.ObtenerOpeningHours(context,node_info.get("openingHours")):null;

                        //Datos externos
                        if(node_info.has("externalData")){

                            try {
                                if(node_info.path("externalData").has("webUrl")){
                                    website_Trip = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"),"webUrl",context);
                                }
                            } catch (Exception e) {

                            }

                            try {
                                if(node_info.path("externalData").has("ratingImageUrl")){
                                    rating_Trip = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"),"ratingImageUrl",context);
                                }
                            } catch (Exception e) {

                            }

                            try {
                                if(node_info.path("externalData").has("price")){
                                    price_Trip = node_info.path("externalData").get("price").textValue();
                                }
                            } catch (Exception e) {

                            }

                        }

                        // Arguments are positional and must follow the Modulo_Generico constructor
                        // order exactly. cad_establishment_logo is always null here, while the
                        // caller's logo is passed separately.
                        Modulo_Generico module_generico = new Modulo_Generico(cms_module_id,categoria,item_id,type,longitude,latitude,hotelLevel,establishment_id,name,defaultname,
                                description,bookingEnabled,productsCatalogEnabled,productsCombosEnabled,calendarEnabled,LeadsEnabled,letsplayEnabled,ordersEnabled,seatingsEnabled, bookingSystem,
                                status,serviceOrder,actionableProducts,ts,ModuleID,serviceStartTime, serviceEndTime, deliveryStartTime, deliveryEndTime, advanceMinutes,currencyStripe,bookingAutoReplyEmail,
                                leadsAutoReplyEmail,dreesCode,bookingPlatform,youtubeUrl,ModuleName,ModuleName_Aux,lista_bookingEmails,lista_courts, lista_hours,lista_levels,
                                lista_levels_ids,lista_modes,lista_modes_ids,lista_photographs,turn,currentSeason,lista_tableTypes,context,lista_itineraries,email,phone,website,
                                cad_establishmentName,cad_establishment_logo,cad_establishmentLogo,showProductsCatalog,externalBookingUrl,shareable, lista_textList, lista_xulletList,
                                lista_openingHours,galleryId,Module_ItemID,paxSeparation, paymentRequired, published, publishedTimestamp,service,ordersAutoReplyEmail,priceFrom,serviceTimetable,differentPrices,
                                maxSpent,bookingConfirmAutoReplyEmail,website_Trip,rating_Trip,price_Trip,lista_photographs_string,openExternalUrl);

                        lista_module.add(module_generico);

                    }


                    // Items are returned ordered by serviceOrder ascending. The sort is stable, so
                    // ties keep the iteration order of "items", and items without serviceOrder
                    // (-1) come first.
                    try {
                        Collections.sort(lista_module, new Comparator<Modulo_Generico>() {
                            @Override
                            public int compare(Modulo_Generico lhs, Modulo_Generico rhs) {
                                // Comparison rather than subtraction avoids int overflow for large
                                // serviceOrder values.
                                return lhs.getserviceOrder() < rhs.getserviceOrder() ? -1 : (lhs.getserviceOrder() > rhs.getserviceOrder()) ? 1 : 0;
                            }
                        });
                    } catch (Exception e) {

                    }
                } catch (Exception e) {
                    // Ante un error se devuelven los items leidos hasta entonces, sin ordenar
                }

            }

        }

        // Also returned when an exception stopped the loop, holding the items built up to that
        // point.
        return lista_module;
    }

}
