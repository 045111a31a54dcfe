package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Static readers that turn the user-sync response tree into model objects. Each reader walks an
 * object keyed by arbitrary strings, fills absent fields with -1, null or "" defaults, and passes
 * the values to the model constructor.
 */
public class FuncionesUserSync {

    /**
     * Builds itineraries from data.itineraries, an object whose values are itineraries. Returns
     * null only for a null node; a missing "data" or "itineraries" gives an empty list.
     */
    public static ArrayList<Itineraries> getItineraries(JsonNode node, Context ctx) {

        if (node == null) {
            return null;
        }

        // Created before the checks, so every path past the null test returns a list, never null.
        ArrayList<Itineraries> listitineraries = new ArrayList<smart.resortuno.moduloUserSync.Itineraries>();
        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";


            if (node.path("data").has("itineraries")) {

                JsonNode arrNode = node.path("data").path("itineraries");

                try {
                    // The node is copied into a JSONObject only to walk its keys. The list is
                    // built in whatever order that iterator gives, which is why it is sorted
                    // afterwards.
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    // The loop runs json.length() times, so keys.next() is called once per key and
                    // never past the end.
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {
                            int id = -1;
                            int idEstablishment = -1;
                            int status = -1;
                            String createdOn = null;
                            int iCreatedBy = -1;
                            String points = null;
                            String ts = null;
                            String name = "";
                            String description = "";

                            if (arrNode.path(clave).has("id")) {
                                // intValue() gives 0 when the field exists but is not numeric, so
                                // a non-numeric id becomes 0 rather than the -1 default.
                                id = arrNode.path(clave).get("id").intValue();
                            }

                            if (arrNode.path(clave).has("establishment")) {
                                idEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }

                            if (arrNode.path(clave).has("status")) {
                                status = arrNode.path(clave).get("status").intValue();
                            }

                            if (arrNode.path(clave).has("createdOn")) {
                                createdOn = arrNode.path(clave).get("createdOn").textValue();
                            }
                            if (arrNode.path(clave).has("createdBy")) {
                                iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                            }

                            if (arrNode.path(clave).has("status")) {
                                status = arrNode.path(clave).get("status").intValue();
                            }


                            // Name and description are picked by FuncionesLanguages from the
                            // translatable fields, using ctx.
                            name = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableName", ctx);

                            description = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableDescription", ctx);


                            if (arrNode.path(clave).has("points")) {
                                // textValue() gives null unless the field is a JSON string, so
                                // points is kept only when it arrives as text.
                                points = arrNode.path(clave).get("points").textValue();
                            }

                            if (arrNode.path(clave).has("ts")) {
                                ts = arrNode.path(clave).get("ts").textValue();
                            }


                            listitineraries.add(
                                    new Itineraries(ctx, points, id, createdOn, iCreatedBy,
                                            idEstablishment, status, name, description, ts));


                        }
                    }

                    // Sorts ascending by id, so items without an id (-1) come first. The
                    // comparator compares values instead of subtracting them, so extreme ids
                    // cannot overflow.
                    Collections.sort(listitineraries, new Comparator<Itineraries>() {
                        @Override
                        public int compare(Itineraries outlet1, Itineraries outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });


                    // On JSONException, control falls through to the final return. That list holds
                    // the items added before the failure, in key order and not sorted by id.
                    return listitineraries;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listitineraries;
    }


    /**
     * Parses sPoints as a JSON array, and each element becomes one ItinerariePoint in array order,
     * with -1 or null for absent fields. A non-array root gives an empty list. Any exception,
     * including one from a null or unparsable string, is caught, and the points read so far are
     * returned.
     */
    public static ArrayList<ItinerariePoint> getItinerariePoints(Context ctx, String sPoints) {

        ArrayList<ItinerariePoint> listitineraries = new ArrayList<>();
        JsonNode arrNode = null;

        // Every variable is reassigned for each element, so no value carries over from the
        // previous point.
        int itinerary = -1, serviceId = -1, serviceType = -1, pointOderId = -1;
        String ts = null;

        try {

            ObjectMapper objectMapper = new ObjectMapper();

            arrNode = objectMapper.readTree(sPoints);

            if (arrNode.isArray()) {
                for (final JsonNode objNode : arrNode) {
                    itinerary = objNode.has("itinerary") ? objNode.get("itinerary").intValue() : -1;
                    serviceId = objNode.has("serviceId") ? objNode.get("serviceId").intValue() : -1;
                    serviceType = objNode.has("serviceType") ? objNode.get("serviceType").intValue() : -1;
                    pointOderId = objNode.has("pointOrder") ? objNode.get("pointOrder").intValue() : -1;
                    ts = objNode.has("ts") ? objNode.get("ts").textValue() : null;

                    listitineraries.add(new ItinerariePoint(itinerary, serviceId, serviceType, null, pointOderId, ts));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return listitineraries;
    }

    /**
     * Returns the booking with id iId from data.externalBookings. Returns null when the node is
     * null, the section is missing or no booking matches.
     */
    public static ExternalBooking getExternalBookingsForId(JsonNode node, Context ctx, int iId) {


        ExternalBooking ebookings = null;

        if (node == null) {
            return null;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("externalBookings")) {

                JsonNode arrNode = node.path("data").path("externalBookings");

                try {

                    String jsonStr = arrNode.toString();
                    json = new JSONObject(jsonStr);

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {


                            // Only the booking whose id equals iId is built, and a booking without
                            // an "id" key never matches. If several match, the last one visited
                            // wins because ebookings is overwritten.
                            if (arrNode.path(clave).has("id") && (iId == arrNode.path(clave).get("id").intValue())) {
                                int id = -1;
                                int iCliId = -1;
                                int idEstablishment = -1;
                                int iStay = -1;
                                String roomNumber = "";
                                String name = "";
                                String creationDatetime = "";
                                int iCreatedBy = -1;
                                String customData = "";
                                String bookingHour = "";
                                String bookingDate = "";
                                int pax = -1;
                                String comment = "";
                                String sOptionalParams = "";

                                String customData2 = "";
                                int pax2 = -1;
                                String name2 = "";

                                int statuscustomData = -1;
                                JSONObject jsonOptionalParams = null;

                                // Booking wrapped as {"data": {...}}
                                try {
                                    jsonOptionalParams = new JSONObject();
                                    String jsonStr2 = arrNode.get(clave).toString();
                                    jsonOptionalParams.put("data", new JSONObject(jsonStr2));
                                    sOptionalParams = jsonOptionalParams.toString();

                                } catch (JSONException e) {
                                    // If wrapping fails, sOptionalParams stays "" and the booking
                                    // is still built from the fields below.
                                    e.printStackTrace();
                                }

                                if (arrNode.path(clave).has("id")) {
                                    id = arrNode.path(clave).get("id").intValue();
                                }
                                if (arrNode.path(clave).has("cliId")) {
                                    iCliId = arrNode.path(clave).get("cliId").intValue();
                                }
                                if (arrNode.path(clave).has("stay")) {
                                    iStay = arrNode.path(clave).get("stay").intValue();
                                }
                                if (arrNode.path(clave).has("establishment")) {
                                    idEstablishment = arrNode.path(clave).get("establishment").intValue();
                                }
                                if (arrNode.path(clave).has("roomNumber")) {
                                    roomNumber = arrNode.path(clave).get("roomNumber").textValue();
                                }
                                if (arrNode.path(clave).has("name")) {
                                    name = arrNode.path(clave).get("name").textValue();
                                }
                                if (arrNode.path(clave).has("creationDatetime")) {
                                    creationDatetime = arrNode.path(clave).get("creationDatetime").textValue();
                                }
                                if (arrNode.path(clave).has("createdBy")) {
                                    iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                                }
                                if (arrNode.path(clave).has("customData")) {
                                    // Kept as the serialized JSON text of the node, whatever its
                                    // type.
                                    customData = arrNode.path(clave).get("customData").toString();
                                }
                                if (arrNode.path(clave).has("bookingHour")) {
                                    bookingHour = arrNode.path(clave).get("bookingHour").textValue();
                                }
                                if (arrNode.path(clave).has("bookingDate")) {
                                    bookingDate = arrNode.path(clave).get("bookingDate").textValue();
                                }
                                if (arrNode.path(clave).has("pax")) {
                                    pax = arrNode.path(clave).get("pax").intValue();
                                }
                                if (arrNode.path(clave).has("customData")) {
                                    customData2 = arrNode.path(clave).get("customData").textValue();

                                    // path() returns a missing node rather than null, so these
                                    // nested checks need no null guard when customData or
                                    // serviceInfo is absent.
                                    if (arrNode.path(clave).path("customData").has("pax")) {
                                        pax2 = arrNode.path(clave).path("customData").get("pax").intValue();
                                    }

                                    if (arrNode.path(clave).path("customData").path("serviceInfo").has("name")) {
                                        name2 = arrNode.path(clave).path("customData").path("serviceInfo").get("name").textValue();
                                    }

                                }
                                if (arrNode.path(clave).has("status")) {
                                    statuscustomData = arrNode.path(clave).get("status").intValue();
                                }
                                if (arrNode.path(clave).has("comment")) {
                                    comment = arrNode.path(clave).get("comment").textValue();
                                }


                                ebookings = new ExternalBooking(id, iCliId, idEstablishment,
                                        roomNumber, name, creationDatetime, iCreatedBy, pax, bookingHour, bookingDate,
                                        customData2, pax2, name2, statuscustomData, comment, "", ctx, sOptionalParams);
                            }

                        }
                    }

                    return ebookings;

                } catch (Exception e) {
                    // Any exception ends the scan. ebookings keeps a match found before the
                    // exception; otherwise it is null.
                    e.printStackTrace();
                }

            }
        }
        return ebookings;
    }




    /**
     * Works like getExternalBookingsForId but builds every booking and sorts them by id. Returns
     * null only for a null node; otherwise it returns a list, possibly empty.
     */
    public static ArrayList<ExternalBooking> getExternalBookings(JsonNode node, Context ctx) {

        if (node == null) {
            return null;
        }

        ArrayList<ExternalBooking> listExternalBookings = new ArrayList<ExternalBooking>();


        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("externalBookings")) {

                JsonNode arrNode = node.path("data").path("externalBookings");

                try {
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {
                            int id = -1;
                            int iCliId = -1;
                            int idEstablishment = -1;
                            int iStay = -1;
                            String roomNumber = "";
                            String clientName = "";
                            String creationDatetime = "";
                            int iCreatedBy = -1;
                            String customData = "";
                            String bookingHour = "";
                            String bookingDate = "";
                            int pax = -1;
                            String comment = "";
                            String sOptionalParams = "";

                            String customData2 = "";
                            int pax2 = -1;
                            String name2 = "";

                            int statuscustomData = -1;
                            JSONObject jsonOptionalParams = null;
                            // Booking wrapped as {"data": {...}}
                            try {
                                jsonOptionalParams = new JSONObject();
                                String jsonStr = arrNode.get(clave).toString();
                                jsonOptionalParams.put("data", new JSONObject(jsonStr));
                                sOptionalParams = jsonOptionalParams.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (arrNode.path(clave).has("id")) {
                                id = arrNode.path(clave).get("id").intValue();
                            }
                            // Here the client id is read from "child", while
                            // getExternalBookingsForId reads it from "cliId".
                            if (arrNode.path(clave).has("child")) {
                                iCliId = arrNode.path(clave).get("child").intValue();
                            }
                            if (arrNode.path(clave).has("stay")) {
                                iStay = arrNode.path(clave).get("stay").intValue();
                            }
                            if (arrNode.path(clave).has("establishment")) {
                                idEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }
                            if (arrNode.path(clave).has("roomNumber")) {
                                roomNumber = arrNode.path(clave).get("roomNumber").textValue();
                            }
                            if (arrNode.path(clave).has("name")) {
                                clientName = arrNode.path(clave).get("name").textValue();
                            }
                            if (arrNode.path(clave).has("creationDatetime")) {
                                creationDatetime = arrNode.path(clave).get("creationDatetime").textValue();
                            }
                            if (arrNode.path(clave).has("createdBy")) {
                                iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                            }
                            if (arrNode.path(clave).has("customData")) {
                                customData = arrNode.path(clave).get("customData").toString();
                            }
                            if (arrNode.path(clave).has("bookingHour")) {
                                bookingHour = arrNode.path(clave).get("bookingHour").textValue();
                            }
                            if (arrNode.path(clave).has("bookingDate")) {
                                bookingDate = arrNode.path(clave).get("bookingDate").textValue();
                            }
                            if (arrNode.path(clave).has("pax")) {
                                pax = arrNode.path(clave).get("pax").intValue();
                            }
                            if (arrNode.path(clave).has("customData")) {
                                customData2 = arrNode.path(clave).get("customData").textValue();

                                if (arrNode.path(clave).path("customData").has("pax")) {
                                    pax2 = arrNode.path(clave).path("customData").get("pax").intValue();
                                }

                                if (arrNode.path(clave).path("customData").path("serviceInfo").has("name")) {
                                    name2 = arrNode.path(clave).path("customData").path("serviceInfo").get("name").textValue();
                                }

                            }
                            if (arrNode.path(clave).has("status")) {
                                statuscustomData = arrNode.path(clave).get("status").intValue();
                            }
                            if (arrNode.path(clave).has("comment")) {
                                comment = arrNode.path(clave).get("comment").textValue();
                            }


                            listExternalBookings.add(new ExternalBooking(id, iCliId, idEstablishment, roomNumber, clientName,
                                    creationDatetime, iCreatedBy, pax, bookingHour, bookingDate,
                                    customData2, pax2, name2, statuscustomData, comment, "", ctx, sOptionalParams));
                        }
                    }

                    Collections.sort(listExternalBookings, new Comparator<ExternalBooking>() {
                        @Override
                        public int compare(ExternalBooking outlet1, ExternalBooking outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });

                    return listExternalBookings;

                } catch (JSONException e) {
                    // As with itineraries, a JSONException leaves the bookings added so far,
                    // unsorted.
                    e.printStackTrace();
                }
            }
        }
        return listExternalBookings;
    }


    /**
     * Builds events from data.events, sorted ascending by id. Only JSONException is caught here;
     * runtime exceptions from photograph or place parsing reach the caller.
     */
    public static ArrayList<Event> getMyEvents(Context ctx, JsonNode node) {

        ArrayList<Event> myEvent = new ArrayList<Event>();


        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("events")) {

                JsonNode arrNode = node.path("data").path("events");

                Logger.debugSR1_Full("EVENT_NORTHWIND", "arrNode: "+arrNode.toString(), "");
                try {
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        int iEventId = -1;
                        int iEstablishment = -1;
                        String dStartDate = null;
                        String dEndDate = null;
                        int iStatus = -1;
                        String sCongressCode = null;
                        String sTs = null;
                        String sNameTranslatable = null;
                        String translatableDescription = null;
                        String place = null;
                        int iServiceId = -1;
                        int iCmsModuleId = -1;
                        int iHotelCode = -1;
                        int iHotelLevel = -1;
                        double dLongitud = -1;
                        double dlatitude = -1;
                        String facebookUrl = null;
                        String twitterHashTag = null;
                        String twitterUrl = null;
                        String template = null;
                        JsonNode activities = null;
                        JsonNode attendants = null;
                        JsonNode speakers = null;
                        JsonNode companies = null;

                        // Stays null when the event has no "photographs" key and becomes an empty
                        // list when the array is empty, so Event receives two different cases.
                        ArrayList<Integer> arlResources = null;

                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {

                            if (arrNode.path(clave).has("id")) {
                                iEventId = arrNode.path(clave).get("id").intValue();
                            }
                            if (arrNode.path(clave).has("establishment")) {
                                iEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }
                            if (arrNode.path(clave).has("startDate")) {
                                dStartDate = arrNode.path(clave).get("startDate").textValue();
                            }
                            if (arrNode.path(clave).has("endDate")) {
                                dEndDate = arrNode.path(clave).get("endDate").textValue();
                            }
                            if (arrNode.path(clave).has("status")) {
                                iStatus = arrNode.path(clave).get("status").intValue();
                            }

                            if (arrNode.path(clave).has("congressCode")) {
                                sCongressCode = arrNode.path(clave).get("congressCode").textValue();
                            }
                            if (arrNode.path(clave).has("ts")) {
                                sTs = arrNode.path(clave).get("ts").textValue();
                            }
                            if (arrNode.path(clave).has("facebookUrl")) {
                                facebookUrl = arrNode.path(clave).get("facebookUrl").textValue();
                            }
                            if (arrNode.path(clave).has("twitterHashtag")) {
                                twitterHashTag = arrNode.path(clave).get("twitterHashtag").textValue();
                            }
                            if (arrNode.path(clave).has("twitterUrl")) {
                                twitterUrl = arrNode.path(clave).get("twitterUrl").textValue();
                            }
                            if (arrNode.path(clave).has("template")) {
                                template = arrNode.path(clave).get("template").textValue();
                            }
                            if (arrNode.path(clave).has("activities")) {
                                activities = arrNode.path(clave).get("activities");
                            }
                            if (arrNode.path(clave).has("attendants")) {
                                attendants = arrNode.path(clave).get("attendants");
                            }
                            if (arrNode.path(clave).has("speakers")) {
                                speakers = arrNode.path(clave).get("speakers");
                            }
                            if (arrNode.path(clave).has("companies")) {
                                companies = arrNode.path(clave).get("companies");
                            }


                            sNameTranslatable = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableName", ctx);
                            translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableDescription", ctx);


                            if (arrNode.path(clave).has("photographs")) {
                                JSONArray jsonarray = null;
                                String jsonStr = arrNode.path(clave).get("photographs").toString();

                                jsonarray = new JSONArray(jsonStr);
                                arlResources = new ArrayList<>();
                                for (int y = 0; y < jsonarray.length(); y++) {
                                    // Each entry goes through its string form, so both 12 and "12"
                                    // give 12. Anything else throws NumberFormatException, which
                                    // this method does not catch.
                                    Integer iIdResource = Integer.valueOf(jsonarray.get(y).toString());
                                    arlResources.add(iIdResource);
                                }
                            }

                            // The first key of "place" tells whether it refers to a service/module or to a map point
                            if (arrNode.path(clave).has("place")) {
                                JSONObject jsonPlace = new JSONObject(arrNode.path(clave).get("place").toString());
                                // Only the first key decides the branch. An empty place object
                                // makes next() throw NoSuchElementException, which this method
                                // does not catch.
                                String clavePlace = (String) jsonPlace.keys().next();
                                if (clavePlace.equals("service") || clavePlace.equals("cmsModule")
                                        || clavePlace.equals("translatableName")) {
                                    // Each lookup has its own try, so a missing or non-integer
                                    // service does not stop cmsModule or the name from being read.
                                    // A failed lookup keeps the -1 or null default.
                                    try {
                                        iServiceId = jsonPlace.getInt("service");
                                    } catch (Exception e) {

                                    }

                                    try {
                                        iCmsModuleId = jsonPlace.getInt("cmsModule");
                                    } catch (Exception e) {

                                    }
                                    try {
                                        place = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave).get("place"), "translatableName", ctx);
                                    } catch (Exception e) {

                                    }
                                } else if (clavePlace.equals("point")) {
                                    // All four point fields are required. A missing one throws
                                    // JSONException, which the outer catch takes, so parsing stops
                                    // for every remaining event and the list comes back partly
                                    // filled and unsorted.
                                    JSONObject jsonPoint = new JSONObject(jsonPlace.get(clavePlace).toString());
                                    dLongitud = jsonPoint.getDouble("longitude");
                                    dlatitude = jsonPoint.getDouble("latitude");
                                    iHotelCode = jsonPoint.getInt("hotelId");
                                    iHotelLevel = jsonPoint.getInt("hotelLevel");
                                }
                            }
                            myEvent.add(new Event(ctx, iEventId, iEstablishment, dStartDate, dEndDate, iStatus, sCongressCode, sTs, sNameTranslatable,
                                    translatableDescription, arlResources, iServiceId, dLongitud, dlatitude, iCmsModuleId, place,
                                    iHotelCode, iHotelLevel, facebookUrl, twitterHashTag, twitterUrl, template, activities, attendants,
                                    speakers, companies));


                        }
                    }

                    // Sorted after the loop because key iteration order is not tied to the ids.
                    // Events without an id (-1) come first.
                    Collections.sort(myEvent, new Comparator<Event>() {
                        @Override
                        public int compare(Event outlet1, Event outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });

                    return myEvent;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return myEvent;
    }

}
