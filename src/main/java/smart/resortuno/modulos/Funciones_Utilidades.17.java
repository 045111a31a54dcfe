package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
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
     * Shared root read by Obtener_Item_Modulo on every call. It must hold the loaded JSON before
     * any item is built.
     */
    public static JsonNode node;     //JsonNode con el Json principal

    // Builds a generic module item from the "info" node of the given module item
    public static Modulo_Generico Obtener_Item_Modulo (int module_index,int item_index,Context context, String key_fecha_publicacion, String key_googleMaps_API) {

        // Anything is read only when Comprobar_node_valido accepts the shared node for "data".
        // Otherwise the method falls through to return null.
        if (Comprobar_node_valido(node,"data")) {

            // -1, null and false mark a value the JSON did not supply. They reach the
            // Modulo_Generico constructor unchanged, so readers must treat them as "absent".
            int category = -1;
            int type = -1;
            Double longitude = -1.0;
            Double latitude = -1.0;
            int establishment = -1;
            int rating = -1;
            int galleryId = -1;
            boolean paxSeparation = false;
            boolean paymentRequired=false;
            boolean itemsCatalogEnabled = false;
            boolean productsCatalogEnabled = false;
            boolean productsCombosEnabled = false;
            boolean calendarEnabled = false;
            boolean leadsEnabled = false;
            boolean letsplayEnabled = false;
            boolean ordersEnabled = false;
            boolean seatingsEnabled = false;
            int bookingSystem = -1;
            int id = -1;
            int status = -1;
            int cmsModule = -1;
            String cmsModuleName = null;
            String cmsModuleTraslatableName = null;
            boolean enlace_externo = false;
            boolean published = false;
            boolean publishedTimestamp= false;
            int serviceOrder = -1;
            boolean actionableProducts = false;
            String ts = null;
            int bookingEnabled = -1;
            String serviceTimetable_rangeStart = null;
            String serviceTimetable_rangeEnd = null;
            String deliveryTimetable_rangeStart = null;
            String deliveryTimetable_rangeEnd = null;
            int allowedMinutesAfterOrder = -1;
            int currency = -1;
            String translatableName = null;
            String translatableNameDefault = null;
            String translatableDescription = null;
            String externalBookingUrl = null;
            String mail = null;
            String telephone = null;
            String bookingAutoReplyEmail = null;
            String bookingConfirmAutoReplyEmail = null;
            String web = null;
            String leadsTransactionalReplyEmail = null;
            String dreesCode = null;
            int icon = -1;
            String youtube = null;

            TreeMap<String, String> mapDays = null;
            double fixedCost = -1;
            float priceFrom = -1;
            JsonNode serviceTimetable = null;
            String ordersAutoReplyEmail = null;
            String turns = null;
            String currentSeason = null;
            int serviceType = -1;

            // Unlike the other flags, sharing stays enabled when "shareable" is missing.
            boolean shareable = true;

            boolean differentPrices = false;


            // path() yields a missing node instead of throwing, so this chain is safe for absent
            // modules or items. Module and item indexes are looked up as object field names, e.g.
            // "3", not as array positions.
            if (node.path("data").path("modulesData").path(String.valueOf(module_index)).path("items").path(String.valueOf(item_index)).has("info")) {

                JsonNode node_info = node.path("data").path("modulesData").path(String.valueOf(module_index)).path("items").path(String.valueOf(item_index)).get("info");

                // Presence is checked but type is not. A present key of the wrong JSON type yields
                // 0, false or null from intValue, booleanValue or textValue, never the -1 default.
                if (node_info.has("category")) {
                    category = node_info.get("category").intValue();
                }

                if (node_info.has("type")) {
                    type = node_info.get("type").intValue();
                }
                //Puede tener "place" cuando lo pido o directamente tengo los "coordinates"
                if (node_info.has("place")) {
                    if (node_info.path("place").path("point").has("longitude")) {
                        longitude = node_info.path("place").path("point").get("longitude").doubleValue();
                    }
                    if (node_info.path("place").path("point").has("latitude")) {
                        latitude = node_info.path("place").path("point").get("latitude").doubleValue();
                    }

                    if (node_info.path("place").path("point").has("hotelLevel")) {
                        rating = node_info.path("place").path("point").get("hotelLevel").intValue();
                    }

                    if (node_info.get("place").has("service")) {
                        serviceType = node_info.path("place").get("service").intValue();
                    }

                } else if (node_info.has("coordinates")) { // directamente tengo los "coordinates"
                    try {
                        if (node_info.get("coordinates").has("longitude")) {
                            longitude = node_info.get("coordinates").path("longitude").doubleValue();
                        }
                        if (node_info.get("coordinates").has("latitude")) {
                            latitude = node_info.get("coordinates").path("latitude").doubleValue();
                        }

                        // The establishment coordinates, when present, take the place of the item's
                        try {
                            // Establishment coordinates are expected as JSON strings and parsed. A
                            // numeric value has a null textValue, so the parse throws and the
                            // values already set for the remaining axes are kept. This override
                            // applies only in the "coordinates" branch, never when "place" is
                            // present.
                            if (node.path("data").path("establishmentData").path("coordinates").has("longitude")) {
                                longitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());
                            }

                            if (node.path("data").path("establishmentData").path("coordinates").has("latitude")) {
                                latitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (node_info.has("tableTypes")) {
                    try {


                        JsonNode rootNode = node_info.path("tableTypes");

                        JSONObject obj = new JSONObject(rootNode.toString());

                        Iterator<?> keys = obj.keys();

                        // Keys are table type ids as strings, so the TreeMap orders them as text.
                        // For example, ids 9 and 10 come out as "10" then "9".
                        mapDays = new TreeMap<>();


                        // The loop runs once per key of the same object, so keys.next() never runs
                        // past the end.
                        for (int i_2 = 0; i_2 < obj.length(); i_2++) {

                            String key = (String) keys.next();

                            if (node_info.path("tableTypes").has(key)) {
                                mapDays.put(String.valueOf(node_info.path("tableTypes").path(key).get("id").intValue()), node_info.path("tableTypes").path(key).get("tableName").textValue());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (node_info.has("galleryId")) {
                    galleryId = node_info.get("galleryId").intValue();
                }
                if (node_info.has("id")) {
                    id = node_info.get("id").intValue();
                }
                if (node_info.has("paxSeparation")) {
                    paxSeparation = node_info.get("paxSeparation").booleanValue();
                }

                if (node_info.has("paymentRequired")) {
                    paymentRequired = node_info.get("paymentRequired").booleanValue();
                }
                if (node_info.has("published")) {
                    published = node_info.get("published").booleanValue();
                }
                if (node_info.has("publishedTimestamp")) {
                    publishedTimestamp = node_info.get("publishedTimestamp").booleanValue();
                }
                if (node_info.has("establishment")) {
                    establishment = node_info.get("establishment").intValue();
                }

                // Names and descriptions are resolved for the device language without a presence
                // check. translatableNameDefault holds the same key in the default language.
                translatableName = FuncionesLanguages.getFiltroLanguage(node_info, "translatableName", context);
                translatableNameDefault = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info, "translatableName", context);
                translatableDescription = FuncionesLanguages.getFiltroLanguage(node_info, "translatableDescription", context);

                if (node_info.has("externalBookingUrl")) {

                    try {
                        // TripAdvisor modules hold the URL per language, while other modules hold
                        // plain text. Any exception leaves externalBookingUrl null.
                        if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(module_index)){

                            externalBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info, "externalBookingUrl", context);

                        } else {
                            externalBookingUrl = node_info.get("externalBookingUrl").textValue();

                        }

                    }catch (Exception ignored){

                    }

                }

                if (node_info.has("itemsCatalogEnabled")) {

                    itemsCatalogEnabled = node_info.get("itemsCatalogEnabled").booleanValue();
                }

                if (node_info.has("bookingEnabled")) {

                    bookingEnabled = node_info.get("bookingEnabled").intValue();
                }
                if (node_info.has("productsCatalogEnabled")) {
                    productsCatalogEnabled = node_info.get("productsCatalogEnabled").booleanValue();
                }
                if (node_info.has("productsCombosEnabled")) {
                    productsCombosEnabled = node_info.get("productsCombosEnabled").booleanValue();
                }
                if (node_info.has("calendarEnabled")) {
                    calendarEnabled = node_info.get("calendarEnabled").booleanValue();
                }
                if (node_info.has("leadsEnabled")) {
                    leadsEnabled = node_info.get("leadsEnabled").booleanValue();
                }
                if (node_info.has("letsplayEnabled")) {
                    letsplayEnabled = node_info.get("letsplayEnabled").booleanValue();
                }
                if (node_info.has("ordersEnabled")) {
                    ordersEnabled = node_info.get("ordersEnabled").booleanValue();
                }
                if (node_info.has("seatingsEnabled")) {
                    seatingsEnabled = node_info.get("seatingsEnabled").booleanValue();
                }
                if (node_info.has("bookingSystem")) {
                    bookingSystem = node_info.get("bookingSystem").intValue();
                }
                if (node_info.has("status")) {
                    status = node_info.get("status").intValue();
                }

                if (node_info.has("serviceOrder")) {
                    serviceOrder = node_info.get("serviceOrder").intValue();
                }
                if (node_info.has("actionableProducts")) {
                    actionableProducts = node_info.get("actionableProducts").booleanValue();
                }
                if (node_info.has("ts")) {
                    ts = node_info.get("ts").textValue();
                }
                if (node_info.has("cmsModule")) {
                    cmsModule = node_info.get("cmsModule").intValue();
                    // The CMS module name is resolved once and used for both the name and the
                    // translatable name.
                    cmsModuleName = ObtenerNombreModulo(cmsModule, context);
                    cmsModuleTraslatableName = cmsModuleName;
                }

                serviceTimetable_rangeStart = null;
                // path() on a missing "serviceTime" or "deliveryTime" returns a missing node, so
                // these checks are false rather than throwing.
                if (node_info.path("serviceTime").has("rangeStart")) {
                    serviceTimetable_rangeStart = node_info.path("serviceTime").get("rangeStart").textValue();
                }

                serviceTimetable_rangeEnd = null;
                if (node_info.path("serviceTime").has("rangeEnd")) {
                    serviceTimetable_rangeEnd = node_info.path("serviceTime").get("rangeEnd").textValue();
                }

                deliveryTimetable_rangeStart = null;
                if (node_info.path("deliveryTime").has("rangeStart")) {
                    deliveryTimetable_rangeStart = node_info.path("deliveryTime").get("rangeStart").textValue();
                }
                deliveryTimetable_rangeEnd = null;
                if (node_info.path("deliveryTime").has("rangeEnd")) {
                    deliveryTimetable_rangeEnd = node_info.path("deliveryTime").get("rangeEnd").textValue();
                }

                if (node_info.has("allowedMinutesAfterOrder")) {
                    allowedMinutesAfterOrder = node_info.get("allowedMinutesAfterOrder").intValue();
                }
                if (node_info.has("currency")) {
                    currency = node_info.get("currency").intValue();
                }

                if (node_info.has("fixedCost")) {
                    fixedCost = node_info.get("fixedCost").doubleValue();
                }

                if (node_info.has("priceFrom")) {
                    priceFrom = node_info.get("priceFrom").floatValue();
                }

                differentPrices = false;
                if (node_info.has("differentPrices")) {
                    differentPrices = node_info.get("differentPrices").booleanValue();
                }

                serviceTimetable = null;
                try {
                    if (node_info.has("serviceTimetable")) {
                        serviceTimetable = node_info.get("serviceTimetable");
                    }
                } catch (Exception ignored) {
                }

                //Correos de notificaciones
                try {
                    ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "ordersAutoReplyEmail", context);
                } catch (Exception ignored) {
                }

                bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "bookingAutoReplyEmail", context);

                bookingConfirmAutoReplyEmail = null;
                if (node_info.has("bookingConfirmAutoReplyEmail")) {
                    bookingConfirmAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "bookingConfirmAutoReplyEmail", context);
                }

                // The JSON key "leadsAutoReplyEmail" is the source of
                // leadsTransactionalReplyEmail.
                leadsTransactionalReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "leadsAutoReplyEmail", context);
                dreesCode = FuncionesLanguages.getFiltroLanguage(node_info, "dreesCode", context);


                // The icon belongs to the module, not the item, so every item of a module gets the
                // same value.
                try {
                    if (node.path("data").path("modulesData").path(String.valueOf(module_index)).has("icon")) {
                        icon = node.path("data").path("modulesData").path(String.valueOf(module_index)).get("icon").intValue();
                    }
                } catch (Exception ignored) {
                }

                youtube = null;
                if (node_info.has("youtube")) {
                    youtube = node_info.get("youtube").textValue();
                }

                mail = null;
                // JSON keys "email", "phone" and "website" fill mail, telephone and web.
                if (node_info.has("email")) {
                    mail = node_info.get("email").textValue();
                }
                telephone = null;
                if (node_info.has("phone")) {
                    telephone = node_info.get("phone").textValue();
                }
                web = null;
                if (node_info.has("website")) {
                    web = node_info.get("website").textValue();
                }

                if (node_info.has("openExternalUrl")) {
                    enlace_externo = node_info.get("openExternalUrl").booleanValue();
                }
                ArrayList<Integer> mKeys = null;
                ArrayList<Integer> mValues = null;

                if (node_info.has("courts")) {
                    JSONObject jsonObject = null;
                    ArrayList<Integer> valores = null;
                    try {
                        String valor = node_info.get("courts").toString();

                        // Courts is an object with numeric keys. Its key iteration order is not
                        // fixed, so the keys are collected here and sorted below. Values are then
                        // fetched in that sorted order so that mKeys and mValues line up by index.
                        // For example, {"3":2,"1":5} gives mKeys [1,3] and mValues [5,2].
                        jsonObject = new JSONObject(valor);
                        Iterator<String> keysItr = jsonObject.keys();
                        valores = new ArrayList<>();
                        mKeys = new ArrayList<>();

                        for (int i_2 = 0; i_2 < jsonObject.length(); i_2++) {
                            String key = keysItr.next();
                            mKeys.add(Integer.valueOf(key));

                        }

                    } catch (Exception ignored) {
                        // A single non-integer key discards all courts, which leaves both mKeys
                        // and mValues null.
                        mKeys = null;
                    }

                    if (mKeys != null) {
                        try {
                            Collections.sort(mKeys);

                            // The values list is only kept once it holds at least one value
                            for (int i_2 = 0; i_2 < mKeys.size(); i_2++) {

                                valores.add(jsonObject.getInt(String.valueOf(mKeys.get(i_2))));
                                mValues = valores;
                            }

                        } catch (Exception ignored) {
                        }
                    }


                }

                ArrayList<String> mLevelValues = null;
                ArrayList<Integer> mLevelKeys = null;
                if (node_info.has("levels")) {
                    try {
                        String valor = node_info.get("levels").toString();

                        JSONArray jsonArray = new JSONArray(valor);

                        mLevelValues = new ArrayList<>();
                        mLevelKeys = new ArrayList<>();
                        // Levels keep array order. Index i of mLevelKeys matches index i of
                        // mLevelValues.
                        for (int i_4 = 0; i_4 < jsonArray.length(); i_4++) {
                            String levels = jsonArray.get(i_4).toString();
                            // Each element is reserialized and turned into a JsonNode so
                            // getFiltroLanguage can pick the localized levelName. A non-object
                            // element throws JSONException, and both lists become null.
                            JSONObject jsonObject = new JSONObject(levels);

                            mLevelValues.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()), "levelName", context));
                            mLevelKeys.add(jsonObject.getInt("id"));

                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        mLevelValues = null;
                        mLevelKeys = null;
                    }
                }

                ArrayList<String> mModesValues = null;
                ArrayList<Integer> mModesKeys = null;
                if (node_info.has("modes")) {
                    try {

                        String valor = node_info.get("modes").toString();

                        JSONArray jsonArray = new JSONArray(valor);
                        mModesValues = new ArrayList<>();
                        mModesKeys = new ArrayList<>();

                        // Modes follow the same rules as levels: the two lists are parallel by
                        // index and become null together on a JSONException.
                        for (int i_4 = 0; i_4 < jsonArray.length(); i_4++) {
                            String levels = jsonArray.get(i_4).toString();
                            JSONObject jsonObject = new JSONObject(levels);

                            mModesValues.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()), "modeName", context));
                            mModesKeys.add(jsonObject.getInt("id"));

                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        mModesValues = null;
                        mModesKeys = null;
                    }
                }

                ArrayList<String> lista_bookingEmails = null;

                if (node_info.has("bookingEmails")) {
                    try {
                        String valor = node_info.get("bookingEmails").toString();

                        JSONArray jsonArray = new JSONArray(valor);
                        lista_bookingEmails = new ArrayList<>();

                        for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                            // Elements are stored through toString, so a non-string entry is kept
                            // as its JSON text.
                            lista_bookingEmails.add(jsonArray.get(i_2).toString());
                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        lista_bookingEmails = null;
                    }
                }

                ArrayList<Integer> mFotografias_Index = null;

                ArrayList<String> arrayList_photographs = null;

                // Photographs are first read as integer indexes. If any element fails
                // Integer.valueOf, the whole array is reread as strings, so at most one of
                // mFotografias_Index and arrayList_photographs is non-null. For example,
                // ["12","7"] gives [12,7], while ["12","a.jpg"] gives ["12","a.jpg"].
                if (node_info.has("photographs")) {
                    try {
                        String valor = node_info.get("photographs").toString();

                        JSONArray jsonArray = new JSONArray(valor);

                        mFotografias_Index = new ArrayList<>();
                        for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                            mFotografias_Index.add(Integer.valueOf(jsonArray.get(i_2).toString()));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mFotografias_Index = null;
                        // Photographs that are not numeric indexes are kept as strings
                        try{
                            String valor = node_info.get("photographs").toString();
                            JSONArray jsonArray = new JSONArray(valor);

                            arrayList_photographs = new ArrayList<>();
                            for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                                arrayList_photographs.add(jsonArray.get(i_2).toString());
                            }

                        }catch (Exception ignored){}
                    }


                }

                ArrayList<Itinerary> newLocation = null;

                if (node_info.has("itinerary")) {
                    JsonNode node_array_itinerario;

                    node_array_itinerario = node_info.get("itinerary");

                    // When "itinerary" is not an array, newLocation stays null and is passed on as
                    // null.
                    if (node_array_itinerario.isArray()) {
                        newLocation = new ArrayList<>();
                        for (final JsonNode entry : node_array_itinerario) {

                            ArrayList<Integer> images = new ArrayList<>();
                            String translatableName_itinerary = null;
                            String translatableDescription_itinerary = null;
                            int pointOrder = entry.has("pointOrder") ? entry.path("pointOrder").intValue() : -1;
                            double longitude_itinerary_2 = -1;
                            double latitude_itinerary_2 = -1;
                            int serviceId_2 = -1;
                            int serviceType_2 = -1;
                            int serviceCategory_2 = -1;
                            int itinerary_CMSmodule = -1;
                            int itemType_itinerary = -1;
                            int itemId_itinerary = -1;

                            // An entry with "serviceId" points at another module item, and its
                            // coordinates and images are looked up from that item. Inline
                            // "coordinates" are used only when there is no serviceId. An entry
                            // with neither is still added, with -1 coordinates and null texts.
                            if (entry.has("serviceId")) {

                                serviceId_2 = entry.path("serviceId").intValue();
                                if (entry.has("translatableName")) {
                                    translatableName_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableName", context);
                                }
                                if (entry.has("translatableDescription")) {
                                    translatableDescription_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableDescription", context);
                                }

                                if (entry.has("itemType")) {
                                    itemType_itinerary = entry.get("itemType").intValue();
                                }

                                if (entry.has("itemId")) {
                                    itemId_itinerary = entry.get("itemId").intValue();
                                }

                                if (entry.has("cmsModule")) {
                                    itinerary_CMSmodule = entry.get("cmsModule").intValue();
                                }

                                if (entry.has("serviceType")) {
                                    serviceType_2 = entry.get("serviceType").intValue();
                                }

                                if (entry.has("serviceCategory")) {
                                    serviceCategory_2 = entry.get("serviceCategory").intValue();
                                }

                                // Absent ids are passed as the text "-1", because the -1 defaults
                                // go through String.valueOf.
                                latitude_itinerary_2 = Obtener_Latitud_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);

                                longitude_itinerary_2 = Obtener_Longitud_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);

                                try {
                                    images = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);
                                } catch (Exception ignored) {
                                }

                            } else if (entry.has("coordinates")) {

                                translatableName_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableName", context);
                                translatableDescription_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableDescription", context);
                                latitude_itinerary_2 = (entry.path("coordinates").get("latitude").doubleValue());
                                longitude_itinerary_2 = (entry.path("coordinates").get("longitude").doubleValue());
                            }

                            newLocation.add(new Itinerary(pointOrder, translatableName_itinerary, translatableDescription_itinerary, latitude_itinerary_2, longitude_itinerary_2, serviceId_2, serviceType_2, serviceCategory_2, itinerary_CMSmodule, itemType_itinerary, itemId_itinerary, images));

                        }
                    }

                }

                if (node_info.has("itinerary")) {
                    try {
                        // Points are ordered by ascending pointOrder, and entries without one (-1)
                        // come first. Collections.sort is stable, so equal pointOrder values keep
                        // their JSON order.
                        Collections.sort(newLocation, new Comparator<Itinerary>() { //SORTING by pointOrder
                            @Override
                            public int compare(Itinerary s1, Itinerary s2) {

                                return s1.getPointOrder() < s2.getPointOrder() ? -1 : s1.getPointOrder() > s2.getPointOrder() ? +1 : 0;
                            }
                        });

                    } catch (Exception ignored) {
                    }
                }
                // Kept as raw JSON text, not parsed. A string value keeps its quotes, e.g.
                // "summer" becomes "\"summer\"".
                if (node_info.has("turns")) {
                    turns = node_info.get("turns").toString();

                }

                // Same raw JSON text as turns. An object value is stored as its serialized form.
                if (node_info.has("currentSeason")) {
                    currentSeason = node_info.get("currentSeason").toString();

                }

                if (node_info.has("shareable")) {
                    shareable = node_info.get("shareable").booleanValue();
                }

                ArrayList arrayList_bulletList = null;
                if (node_info.has("bulletList")) {
                    arrayList_bulletList = Funciones_Additional_Info.ObtenerbulletList(context, node_info.get("bulletList"));
                }

                ArrayList arrayList_openingHours = null;
                if (node_info.has("openingHours")) {
                    arrayList_openingHours = Funciones_Additional_Info.ObtenerOpeningHours(context, node_info.get("openingHours"));
                }

                ArrayList arrayList_textList = null;
                if (node_info.has("textList")) {
                    arrayList_textList = Funciones_Additional_Info.ObtenerTextList(context, node_info.get("textList"));
                }

                // These three default to an empty string rather than null, unlike the other text
                // fields.
                String webUrl="";
                String ratingImageUrl="";
                String externalDataPrice ="";

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("webUrl")) {
                            webUrl = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"), "webUrl", context);
                        }
                    }

                }catch (Exception ignored){

                }

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("ratingImageUrl")) {
                            ratingImageUrl = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"), "ratingImageUrl", context);
                        }
                    }

                }catch (Exception ignored){

                }

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("price")) {
                            // textValue is null for a numeric price, which replaces the
                            // empty-string default with null.
                            externalDataPrice = node_info.path("externalData").get("price").textValue();
                        }
                    }

                }catch (Exception ignored){

                }


                // Arguments are positional and must follow the Modulo_Generico constructor order
                // exactly. Several neighbours share a type, so a swap would still compile.
                return new Modulo_Generico(module_index, category, item_index, type, longitude, latitude, rating, establishment, translatableName, translatableNameDefault, translatableDescription, bookingEnabled, productsCatalogEnabled, productsCombosEnabled, calendarEnabled, leadsEnabled, letsplayEnabled, ordersEnabled, seatingsEnabled, bookingSystem, status, serviceOrder, actionableProducts, ts, cmsModule, serviceTimetable_rangeStart, serviceTimetable_rangeEnd, deliveryTimetable_rangeStart, deliveryTimetable_rangeEnd, allowedMinutesAfterOrder, currency, bookingAutoReplyEmail, leadsTransactionalReplyEmail, dreesCode, icon, youtube, cmsModuleName, cmsModuleTraslatableName, lista_bookingEmails, mKeys, mValues, mLevelValues, mLevelKeys, mModesValues, mModesKeys, mFotografias_Index, turns, currentSeason, mapDays, context, newLocation, mail, telephone, web, key_fecha_publicacion, null, key_googleMaps_API, itemsCatalogEnabled, externalBookingUrl, shareable, arrayList_textList, arrayList_bulletList, arrayList_openingHours, galleryId, id, paxSeparation, paymentRequired, published, publishedTimestamp, serviceType, ordersAutoReplyEmail, priceFrom, serviceTimetable, differentPrices, fixedCost, bookingConfirmAutoReplyEmail, webUrl, ratingImageUrl, externalDataPrice, arrayList_photographs, enlace_externo);

            }
        }

        // Reached when the data check fails or the item has no "info" node.
        return null;
    }
}
