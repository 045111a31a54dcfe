package smart.resortuno.modulos;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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
import smart.resortuno.lib.UtilsDates;

/**
 * Static helpers that read the shared document in node.
 */
public class Funciones_Utilidades {

    /**
     * This is the shared parsed document that the method reads. While it is null or lacks "data",
     * the method returns an empty list.
     */
    public static JsonNode node = null;

    // Funcion para obtener todos los datos de los servicios de un modulo incluido con el itinerary en horario y fecha
    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Full(int _id_modulo, Context context, String _hora, String _fecha_hora_comprobar, String id_dia) {
        ArrayList<Modulo_Generico> itemsLista = new ArrayList<Modulo_Generico>();

        // The module must exist under data.modulesData with an "items" object. Otherwise the empty
        // list is returned.
        if(Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(_id_modulo)).has("items"))
        {
            // One try wraps the whole item loop and the final sort. An exception from an unguarded
            // call on any item ends the loop there. Items already built are returned unsorted, and
            // later items are dropped.
            try {
                Iterator<Map.Entry<String, JsonNode>> iter_info_subcategoria = node.path("data").path("modulesData").path(String.valueOf(_id_modulo)).get("items").fields();

                while (iter_info_subcategoria.hasNext()) {

                    Map.Entry<String, JsonNode> entry = iter_info_subcategoria.next();
                    JsonNode data_info_servicios = entry.getValue();

                    String hora_final = null;
                    String hora_open = "";

                    if(data_info_servicios.has("timetable") && data_info_servicios.get("timetable").has(id_dia)) {
                        // Solo se acepta una franja que abra entre las dos horas indicadas y cuyo item no este ya en la lista
                        boolean abierto = false;
                        try {
                            // The day's timetable is an array of range strings. The part before
                            // "-" is the opening time and the part after it is the closing time.
                            String array_horas = data_info_servicios.get("timetable").get(id_dia).toString();
                            JSONArray jsonArray = new JSONArray(array_horas);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String horas = jsonArray.get(i).toString();
                                String horas_final = horas.split("-")[0];
                                hora_open = UtilsDates.getHourMinutes(horas_final);
                                try {

                                    // A slot without "-" throws here and the exception is
                                    // swallowed. hora_final then keeps whatever it already held:
                                    // null, or the end time of an earlier slot of the same item.
                                    horas_final = horas.split("-")[1];
                                    hora_final = UtilsDates.getHourMinutes(horas_final);

                                } catch (Exception e) {
                                }

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                try {
                                    // Times are parsed as "HH:mm" only, so every value lands on
                                    // the same day and the window cannot cross midnight. With
                                    // _hora "22:00" and limit "01:00", no opening time is both
                                    // later than 22:00 and earlier than 01:00. If any of the three
                                    // strings fails to parse, that slot is skipped silently.
                                    Date comprobar = simpleDateFormat.parse(_hora);
                                    Date horas_open = simpleDateFormat.parse(hora_open);
                                    Date horas_limite = simpleDateFormat.parse(_fecha_hora_comprobar);
                                    boolean repetido = false;
                                    if (itemsLista.size() > 0) {
                                        loop2:
                                        for (int ii = 0; ii < itemsLista.size(); ii++) {
                                            // The item's key in "items" is compared with
                                            // getid_Item of items already added. A match keeps
                                            // this item's slots from qualifying, so each item
                                            // appears at most once.
                                            if (String.valueOf(itemsLista.get(ii).getid_Item()).equals(entry.getKey())) {
                                                repetido = true;
                                                break loop2;
                                            }
                                        }
                                    }
                                    // The slot's opening time must fall strictly between _hora and
                                    // _fecha_hora_comprobar. With _hora "10:00" and limit "14:00",
                                    // a "12:00-15:00" slot qualifies, but a slot opening at
                                    // "10:00" or "14:00" does not. The first qualifying slot wins,
                                    // and its times become hora_open and hora_final.
                                    if (comprobar.compareTo(horas_open) == -1 && horas_open.compareTo(horas_limite) == -1 && !repetido) {
                                        abierto = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                        }
                        // hora_final is not reset here, but with hora_open empty the item is
                        // skipped at the "info" check anyway.
                        if (!abierto)
                            hora_open = "";
                    }

                    // An item is built only when it has "info" and a slot passed the time check.
                    // Items with no timetable, or no entry for id_dia, keep hora_open empty and
                    // are left out.
                    if (data_info_servicios.has("info") && hora_open.length() > 0) {
                        JsonNode node_info_item = data_info_servicios.get("info");

                        // Numeric fields default to -1, which marks them as absent in the built
                        // item.
                        int category=-1;
                        int id=-1;
                        int type=-1;
                        double longitude=-1;
                        double latitude=-1;
                        int hotelLevel =-1;
                        int service = -1;

                        if (node_info_item.has("category"))
                            category = node_info_item.get("category").intValue();
                        if (node_info_item.has("id"))
                            id = node_info_item.get("id").intValue();
                        if (node_info_item.has("type"))
                            type = node_info_item.get("type").intValue();
                        boolean place = node_info_item.has("place");
                        // When "place" is present, its point and service are used and
                        // "coordinates" is ignored. Only without "place" are top-level coordinates
                        // read. Missing values stay at -1.
                        if (place) {
                            if (node_info_item.path("place").path("point").has("longitude"))
                                longitude = node_info_item.path("place").path("point").get("longitude").doubleValue();
                            if (node_info_item.path("place").path("point").has("latitude"))
                                latitude = node_info_item.path("place").path("point").get("latitude").doubleValue();
                            if (node_info_item.path("place").path("point").has("hotelLevel"))
                                hotelLevel = node_info_item.path("place").path("point").get("hotelLevel").intValue();
                            if (node_info_item.get("place").has("service"))
                                service = node_info_item.path("place").get("service").intValue();
                        }
                        else {
                            if (node_info_item.has("coordinates")) {
                                if (node_info_item.get("coordinates").has("longitude"))
                                    longitude = node_info_item.get("coordinates").path("longitude").doubleValue();
                                if (node_info_item.get("coordinates").has("latitude"))
                                    latitude = node_info_item.get("coordinates").path("latitude").doubleValue();
                            }
                        }

                        TreeMap<String, String> tableTypes = null;
                        if (node_info_item.has("tableTypes")){
                            try {
                            String table_Types = node_info_item.path("tableTypes").toString();
                            JSONObject json_tableTypes = new JSONObject(table_Types);
                            Iterator<String> iter_tableTypes = json_tableTypes.keys();
                                // The map is created before the loop, so a JSONException part way
                                // leaves it partly filled rather than null. It stays null only
                                // when "tableTypes" is absent.
                                tableTypes = new TreeMap<>();

                            for (int i = 0; i < json_tableTypes.length(); i++) {
                                String key = iter_tableTypes.next();
                                if(node_info_item.path("tableTypes").has(String.valueOf(key))){
                                    // Entries are keyed by the entry's "id" as text, not by the
                                    // JSON key. TreeMap orders these strings lexically, so "10"
                                    // sorts before "2".
                                    tableTypes.put(String.valueOf(node_info_item.path("tableTypes").path(key).get("id").intValue()), node_info_item.path("tableTypes").path(key).get("tableName").textValue());
                                }

                            }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        int gallery_id = -1;
                        boolean paxSeparation=false;
                        boolean paymentRequired=false;
                        boolean published=false;
                        boolean publishedTimestamp = false;
                        int establishment =-1;

                        if (node_info_item.has("galleryId"))
                            gallery_id = node_info_item.get("galleryId").intValue();
                        if (node_info_item.has("id"))
                            id = node_info_item.get("id").intValue();
                        if (node_info_item.has("paxSeparation"))
                            paxSeparation = node_info_item.get("paxSeparation").booleanValue();
                        if (node_info_item.has("paymentRequired"))
                            paymentRequired = node_info_item.get("paymentRequired").booleanValue();
                        if (node_info_item.has("published"))
                            published = node_info_item.get("published").booleanValue();
                        if (node_info_item.has("publishedTimestamp"))
                            publishedTimestamp = node_info_item.get("publishedTimestamp").booleanValue();
                        if (node_info_item.has("establishment"))
                            establishment = node_info_item.get("establishment").intValue();
                        // The name is taken in the current language and in the default language.
                        // The constructor receives both.
                        String name = FuncionesLanguages.getFiltroLanguage(node_info_item,"translatableName", context);
                        String name_leng_predefinido = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info_item,"translatableName", context);

                        String description = FuncionesLanguages.getFiltroLanguage(node_info_item,"translatableDescription", context);

                        String extBookingUrl = null;
                        if(node_info_item.has("externalBookingUrl")) {
                            try {

                                // Modules treated as external TripAdvisor modules hold the booking
                                // URL as a translatable field. Other modules hold it as plain
                                // text. Any failure leaves extBookingUrl null.
                                boolean externalModule = FuncionesTripAdvisor.isModuleExternalTripAdvisor(_id_modulo);
                                if (externalModule) {
                                    extBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info_item,"externalBookingUrl", context);
                                } else {
                                    extBookingUrl = node_info_item.get("externalBookingUrl").textValue();
                                }
                            }catch (Exception e){
                                extBookingUrl = null;
                            }
                        }

                            // Boolean flags default to false, and numeric fields default to -1
                            // when the key is missing.
                            boolean itemsCatalogEnabled = false;
                            int bookingEnabled =-1;
                            boolean productsCatalogEnabled = false;
                            boolean productsCombosEnabled = false;
                            boolean calendarEnabled = false;
                            boolean leadsEnabled = false;
                            boolean letsplayEnabled = false;
                            boolean ordersEnabled = false;
                            boolean seatingsEnabled = false;
                            int bookingSystem=-1;
                            int status=-1;
                            int serviceOrder=-1;
                            boolean actionableProducts = false;
                            String ts = null;
                            int cmsModule = -1;
                            String cmsModuleName = null;
                            String rangeStartServiceTime = null;
                            String rangeEndServiceTime = null;
                            String rangeStartDeliveryTime = null;
                            String rangeEndDeliveryTime = null;
                            int allowedMinutesAfterOrder = -1;
                            int currencyID = -1;

                            if (node_info_item.has("itemsCatalogEnabled"))
                                itemsCatalogEnabled = node_info_item.get("itemsCatalogEnabled").booleanValue();
                            if (node_info_item.has("bookingEnabled"))
                                bookingEnabled = node_info_item.get("bookingEnabled").intValue();
                            if (node_info_item.has("productsCatalogEnabled"))
                                productsCatalogEnabled = node_info_item.get("productsCatalogEnabled").booleanValue();
                            if (node_info_item.has("productsCombosEnabled"))
                                productsCombosEnabled = node_info_item.get("productsCombosEnabled").booleanValue();
                            if (node_info_item.has("calendarEnabled"))
                                calendarEnabled = node_info_item.get("calendarEnabled").booleanValue();
                            if (node_info_item.has("leadsEnabled"))
                                leadsEnabled = node_info_item.get("leadsEnabled").booleanValue();
                            if (node_info_item.has("letsplayEnabled"))
                                letsplayEnabled = node_info_item.get("letsplayEnabled").booleanValue();
                            if (node_info_item.has("ordersEnabled"))
                                ordersEnabled = node_info_item.get("ordersEnabled").booleanValue();
                            if (node_info_item.has("seatingsEnabled"))
                                seatingsEnabled = node_info_item.get("seatingsEnabled").booleanValue();
                            if (node_info_item.has("bookingSystem"))
                                bookingSystem = node_info_item.get("bookingSystem").intValue();
                            if (node_info_item.has("status"))
                                status = node_info_item.get("status").intValue();
                            if (node_info_item.has("serviceOrder"))
                                serviceOrder = node_info_item.get("serviceOrder").intValue();
                            if (node_info_item.has("actionableProducts"))
                                actionableProducts = node_info_item.get("actionableProducts").booleanValue();
                            if (node_info_item.has("ts"))
                                ts = node_info_item.get("ts").textValue();
                            // The module name is looked up only when cmsModule is present.
                            // Otherwise it stays null.
                            if (node_info_item.has("cmsModule")) {
                                cmsModule = node_info_item.get("cmsModule").intValue();
                                cmsModuleName = ObtenerNombreModulo(cmsModule,context);
                            }
                            if(node_info_item.path("serviceTime").has("rangeStart"))
                                rangeStartServiceTime = node_info_item.path("serviceTime").get("rangeStart").textValue();
                            if(node_info_item.path("serviceTime").has("rangeEnd"))
                                rangeEndServiceTime = node_info_item.path("serviceTime").get("rangeEnd").textValue();
                            if(node_info_item.path("deliveryTime").has("rangeStart"))
                                rangeStartDeliveryTime = node_info_item.path("deliveryTime").get("rangeStart").textValue();
                            if(node_info_item.path("deliveryTime").has("rangeEnd"))
                                rangeEndDeliveryTime = node_info_item.path("deliveryTime").get("rangeEnd").textValue();
                            if (node_info_item.has("allowedMinutesAfterOrder"))
                                allowedMinutesAfterOrder = node_info_item.get("allowedMinutesAfterOrder").intValue();
                            if (node_info_item.has("currency"))
                                currencyID = node_info_item.get("currency").intValue();

                            String ordersAutoReplyEmail = null;
                            // Only this auto-reply lookup is guarded; a failure just leaves it
                            // null. The lookups that follow are unguarded, and an exception from
                            // them ends the whole loop.
                            try{
                                ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"ordersAutoReplyEmail", context);
                            }catch (Exception e){
                                ordersAutoReplyEmail = null;
                            }

                            String bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"bookingAutoReplyEmail", context);
                            String bookingConfirmAutoReplyEmail = null;
                            // The confirmation email is looked up only when the key exists. The
                            // other auto-reply fields are always passed to getFiltroLanguage.
                            if(node_info_item.has("bookingConfirmAutoReplyEmail"))
                                bookingConfirmAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"bookingConfirmAutoReplyEmail", context);

                            String leadsAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"leadsAutoReplyEmail", context);
                            String dreesCode = FuncionesLanguages.getFiltroLanguage(node_info_item,"dreesCode", context);

                            // -1 marks a missing fixedCost or priceFrom.
                            double fixedCost = -1;
                            float floatPrice = -1;
                            if (node_info_item.has("fixedCost"))
                                fixedCost = node_info_item.get("fixedCost").doubleValue();
                            if (node_info_item.has("priceFrom"))
                                floatPrice = node_info_item.get("priceFrom").floatValue();
                            boolean differentPrices = false;
                            if (node_info_item.has("differentPrices"))
                                differentPrices = node_info_item.get("differentPrices").booleanValue();

                            // Parseo serviceTimetable //

                            JsonNode nodoJsonCalendari = null;
                            try {
                                // The serviceTimetable node is handed on unparsed. It is null when
                                // the key is absent.
                                if(node_info_item.has("serviceTimetable")){
                                    nodoJsonCalendari = node_info_item.get("serviceTimetable");
                                }
                            }catch(Exception e){
                                nodoJsonCalendari = null;
                            }

                            String _youtube_text = null;
                            if (node_info_item.has("youtube")) {
                                _youtube_text = node_info_item.get("youtube").textValue();
                            }

                            String _email_text = null;
                            if (node_info_item.has("email")) {
                                _email_text = node_info_item.get("email").textValue();
                            }

                            String _phone_text = null;
                            if (node_info_item.has("phone")) {
                                _phone_text = node_info_item.get("phone").textValue();
                            }

                            String _website_text = null;
                            if (node_info_item.has("website")) {
                                _website_text = node_info_item.get("website").textValue();
                            }

                            boolean openExternalUrl = false;
                            if(node_info_item.has("openExternalUrl"))
                                openExternalUrl = node_info_item.get("openExternalUrl").booleanValue();

                            // Claves de courts ordenadas y sus valores en el mismo orden
                            ArrayList<Integer> lista_courts_levels = null;
                            ArrayList<Integer> courts = null;
                            if(node_info_item.has("courts"))
                            {
                                try {
                                    String courtsStr = node_info_item.get("courts").toString();
                                    JSONObject jsonobject_courts = new JSONObject(courtsStr);
                                    Iterator<String> iter_tableTypes = jsonobject_courts.keys();

                                    ArrayList<Integer> valores_courts = new ArrayList<>();
                                    lista_courts_levels = new ArrayList<Integer>();

                                    // Court keys must be numeric. A non-numeric key throws, and
                                    // lista_courts_levels ends as null.
                                    for (int i = 0; i < jsonobject_courts.length(); i++) {
                                            lista_courts_levels.add(Integer.valueOf(iter_tableTypes.next()));
                                    }

                                    try {
                                        // Keys are sorted numerically, and courts takes the values
                                        // in that same order. For {"2":5,"1":3},
                                        // lista_courts_levels is [1,2] and courts is [3,5]. An
                                        // empty object leaves courts null but lista_courts_levels
                                        // empty. courts is assigned on the first pass, so a later
                                        // getInt failure leaves it holding only the values read so
                                        // far.
                                        Collections.sort(lista_courts_levels);
                                        for (int i = 0; i < lista_courts_levels.size(); i++) {
                                                valores_courts.add(jsonobject_courts.getInt(String.valueOf(lista_courts_levels.get(i))));
                                                courts = valores_courts;
                                        }
                                    } catch (Exception e) {
                                    }
                                } catch (Exception e) {
                                    lista_courts_levels = null;
                                }

                            }

                            ArrayList<String> levels = null;
                            ArrayList<Integer> levelsID = null;

                            if(node_info_item.has("levels"))
                            {
                                // levels and levelsID are parallel lists, one entry per array
                                // element. Each element must be an object with an "id". A
                                // JSONException clears both lists to null together, so they never
                                // differ in length.
                                try {
                                    String levelsStr = node_info_item.get("levels").toString();
                                    JSONArray jsonArray_levels = new JSONArray(levelsStr);

                                    levels = new ArrayList<>();
                                    levelsID = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_levels.length(); i++) {
                                        String jsonLevelsString = jsonArray_levels.get(i).toString();
                                        JSONObject jsonobject_levels = new JSONObject(jsonLevelsString);

                                        String levelName = jsonobject_levels.toString();
                                        levels.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(levelName),"levelName", context));
                                        levelsID.add(jsonobject_levels.getInt("id"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    levels = null;
                                    levelsID = null;
                                }
                            }

                            ArrayList<String> modes = null;
                            ArrayList<Integer> modesID = null;

                            if(node_info_item.has("modes"))
                            {
                                // modes and modesID follow the same rule as levels. The lists run
                                // in parallel and are nulled together on a JSONException.
                                try {
                                    String modesStr = node_info_item.get("modes").toString();
                                    JSONArray jsonArray_modes = new JSONArray(modesStr);

                                    modes = new ArrayList<>();
                                    modesID = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_modes.length(); i++) {
                                        String jsonModesString = jsonArray_modes.get(i).toString();
                                        JSONObject jsonobject_modes = new JSONObject(jsonModesString);

                                        String modeName = jsonobject_modes.toString();
                                        modes.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(modeName),"modeName", context));
                                        modesID.add(jsonobject_modes.getInt("id"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    modes = null;
                                    modesID = null;
                                }
                            }

                            ArrayList<String> listBookingMails = null;

                            if(node_info_item.has("bookingEmails"))
                            {
                                try {
                                    String bookingEmails = node_info_item.get("bookingEmails").toString();
                                    JSONArray jsonArray_bookingEmails = new JSONArray(bookingEmails);

                                    // Each entry is stored as its toString form. An entry that is
                                    // not a string is kept as its JSON text.
                                    listBookingMails = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_bookingEmails.length(); i++) {
                                        String jsonBookingMailsString = jsonArray_bookingEmails.get(i).toString();

                                        listBookingMails.add(jsonBookingMailsString);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listBookingMails = null;
                                }
                            }

                            // Imagenes como ids numericos; si no lo son, se guardan como texto //

                            ArrayList<Integer> listImages = null;
                            ArrayList<String> listImagesViejo = null;
                            if(node_info_item.has("photographs"))
                            {
                                try {
                                    String photographs = node_info_item.get("photographs").toString();
                                    JSONArray jsonArray_photographs = new JSONArray(photographs);

                                    listImages = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_photographs.length(); i++) {
                                        String jsonPhotographsString = jsonArray_photographs.get(i).toString();

                                        listImages.add(Integer.valueOf(jsonPhotographsString));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listImages = null;
                                    try {
                                        String photographs = node_info_item.get("photographs").toString();
                                        JSONArray jsonArrayV2_photographs = new JSONArray(photographs);

                                        listImagesViejo = new ArrayList<>();

                                        for (int i = 0; i < jsonArrayV2_photographs.length(); i++) {
                                            String jsonPhotographsStringV2 = jsonArrayV2_photographs.get(i).toString();

                                            listImagesViejo.add(jsonPhotographsStringV2);
                                        }
                                    } catch (Exception e2) {

                                    }
                                }
                            }

                            // Parseo itinerary //

                            boolean node_has_itinerary = node_info_item.has("itinerary");
                            ArrayList<Itinerary> listaItinerary = null;

                            // The list is only built when "itinerary" is a JSON array. Any other
                            // value leaves listaItinerary null.
                            if (node_has_itinerary && node_info_item.get("itinerary").isArray()) {
                                listaItinerary = new ArrayList<Itinerary>();
                                Iterator<JsonNode> iter_itinerario = node_info_item.get("itinerary").iterator();
                                while (iter_itinerario.hasNext()) {
                                    int pointOrder = -1;
                                    int serviceId = -1;
                                    String translatableName = null;
                                    String translatableDescription = null;
                                    int itemType = -1, itemId = -1, cmsModuleIt = -1;
                                    double lat = -1, lon= -1;
                                    int serviceType = -1;
                                    int serviceCategory = -1;
                                    ArrayList<Integer> listaAlbunes = new ArrayList<>();

                                    JsonNode itinerario_info_item = iter_itinerario.next();
                                    if (itinerario_info_item.has("pointOrder"))
                                        pointOrder = itinerario_info_item.path("pointOrder").intValue();
                                    // A point that names a serviceId takes its coordinates and
                                    // images from the referenced service through the Obtener_*
                                    // helpers. A point without one must carry its own
                                    // "coordinates". A point with neither keeps lat and lon at -1
                                    // and null texts, but is still added.
                                    if (itinerario_info_item.has("serviceId")) {
                                        serviceId = itinerario_info_item.path("serviceId").intValue();
                                        if (itinerario_info_item.has("translatableName"))
                                            translatableName = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableName", context);
                                        if (itinerario_info_item.has("translatableDescription"))
                                            translatableDescription = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableDescription", context);
                                        if (itinerario_info_item.has("itemType"))
                                            itemType = itinerario_info_item.get("itemType").intValue();
                                        if (itinerario_info_item.has("itemId"))
                                            itemId = itinerario_info_item.get("itemId").intValue();
                                        if (itinerario_info_item.has("cmsModule"))
                                            cmsModuleIt = itinerario_info_item.get("cmsModule").intValue();
                            if(itinerario_info_item.has("serviceType"))
                                serviceType = itinerario_info_item.get("serviceType").intValue();
                            if(itinerario_info_item.has("serviceCategory"))
                                serviceCategory = itinerario_info_item.get("serviceCategory").intValue();
                                        lat = Funciones_Utilidades.Obtener_Latitud_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        lon = Funciones_Utilidades.Obtener_Longitud_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        try {
                                            listaAlbunes = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        } catch (Exception e) {
                                        }
                                    } else if (itinerario_info_item.has("coordinates")) {
                                        // Here latitude and longitude are read with get, so both
                                        // keys are expected inside "coordinates".
                                        lat = itinerario_info_item.path("coordinates").get("latitude").doubleValue();
                                        lon = itinerario_info_item.path("coordinates").get("longitude").doubleValue();
                                        translatableName = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableName", context);
                                        translatableDescription = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableDescription", context);
                                    }

                                    listaItinerary.add(new Itinerary(pointOrder, translatableName, translatableDescription, lat, lon, serviceId, serviceType, serviceCategory, cmsModuleIt, itemType, itemId, listaAlbunes));
                                }
                            }

                            if (node_has_itinerary) {
                                try {
                                    // Collections.sort is stable, so points with equal pointOrder
                                    // keep their JSON order. Points without pointOrder (-1) come
                                    // first. The catch also covers an "itinerary" that is present
                                    // but not an array, where listaItinerary is still null.
                                    Collections.sort(listaItinerary, new Comparator<Itinerary>() {
                                        @Override
                                        public int compare(Itinerary t, Itinerary t1) {
                                            if (t.getPointOrder() < t1.getPointOrder())
                                                return -1;
                                            else if (t.getPointOrder() > t1.getPointOrder())
                                                return 1;

                                            return 0;
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                            // Parseo currentSeason //
                            String currentSeason = null;
                            // currentSeason is passed as raw JSON text rather than parsed fields.
                            // turns below is handled the same way.
                            if (node_info_item.has("currentSeason"))
                                currentSeason = node_info_item.get("currentSeason").toString();

                            // Parseo turns //
                            String turns = null;
                            if (node_info_item.has("turns"))
                                turns = node_info_item.get("turns").toString();

                            // Unlike the other flags, shareable defaults to true when the key is
                            // missing.
                            boolean shareable = true;
                            if (node_info_item.has("shareable"))
                                shareable = node_info_item.get("shareable").booleanValue();

                    ArrayList bulletList = null;
                    if (node_info_item.has("bulletList"))
                        bulletList = Funciones_Additional_Info.ObtenerbulletList(context, node_info_item.get("bulletList"));


                    ArrayList openingHours = null;
                    if (node_info_item.has("openingHours"))
                        openingHours = Funciones_Additional_Info.ObtenerOpeningHours(context, node_info_item.get("openingHours"));

                    ArrayList textList = null;
                    if (node_info_item.has("textList"))
                        textList = Funciones_Additional_Info.ObtenerTextList(context, node_info_item.get("textList"));

                    // The externalData fields default to an empty string rather than null. A
                    // failed lookup also falls back to the empty string.
                    String webUrl = "";
                    String ratingImageUrl = "";
                    String price = "";
                    if(node_info_item.has("externalData")) {

                        try{
                            if(node_info_item.path("externalData").has("webUrl")) {
                                webUrl = FuncionesLanguages.getFiltroLanguage(node_info_item.path("externalData"),"webUrl", context);
                            }
                        }catch(Exception e){
                            webUrl = "";
                        }
                        try{
                            if(node_info_item.path("externalData").has("ratingImageUrl")) {
                                ratingImageUrl = FuncionesLanguages.getFiltroLanguage(node_info_item.path("externalData"),"ratingImageUrl", context);
                            }
                        }catch(Exception e){
                            ratingImageUrl = "";
                        }

                        try{
                            if(node_info_item.path("externalData").has("price")) {
                                price = node_info_item.path("externalData").get("price").textValue();
                            }
                        }catch(Exception e){}

                    }

                    // id_establecimiento is always -1 here. The parsed "establishment" value is
                    // passed in its own argument.
                    int id_establecimiento = -1;
                    itemsLista.add(new Modulo_Generico(_id_modulo,category,id,type,longitude,latitude,hotelLevel,establishment,name,name_leng_predefinido,description,bookingEnabled,productsCatalogEnabled,productsCombosEnabled,
                            calendarEnabled,leadsEnabled,letsplayEnabled,ordersEnabled,seatingsEnabled,bookingSystem,status,serviceOrder,actionableProducts,ts,cmsModule,
                            rangeStartServiceTime,rangeEndServiceTime,rangeStartDeliveryTime,rangeEndDeliveryTime,allowedMinutesAfterOrder,currencyID,bookingAutoReplyEmail,leadsAutoReplyEmail,dreesCode,id_establecimiento,
                            _youtube_text,cmsModuleName,cmsModuleName,listBookingMails,lista_courts_levels,courts,levels,levelsID,modes,modesID,listImages,turns,currentSeason, tableTypes,context,
                            listaItinerary,_email_text,_phone_text,_website_text,hora_open,hora_final,id_dia,itemsCatalogEnabled,extBookingUrl,shareable,textList,bulletList,openingHours,gallery_id,id,paxSeparation,paymentRequired,published,publishedTimestamp,service,ordersAutoReplyEmail,floatPrice,nodoJsonCalendari,differentPrices,fixedCost,bookingConfirmAutoReplyEmail,webUrl,ratingImageUrl,price,listImagesViejo,openExternalUrl));

                    }
                }

                // Ordenamos por serviceOrder //
                try {
                    // Items are ordered ascending by serviceOrder. The sort is stable, so ties
                    // keep the field order of "items". Items without serviceOrder (-1) come first.
                    Collections.sort(itemsLista, new Comparator<Modulo_Generico>() {
                        @Override
                        public int compare(Modulo_Generico t, Modulo_Generico t1) {
                            if (t.getserviceOrder() < t1.getserviceOrder())
                                return -1;
                            else if (t.getserviceOrder() > t1.getserviceOrder())
                                return 1;

                            return 0;
                        }
                    });
                }catch (Exception e){
                }

            }catch (Exception e){
            }
        }

        // The list is empty when the document is missing or has no items. It is also empty when no
        // item opens within the window.
        return itemsLista;
    }

}
