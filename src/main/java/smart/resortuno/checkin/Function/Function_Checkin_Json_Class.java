/*
 * Turns the Jackson JsonNode tree of a check-in response into the app's data classes, using one
 * static parser per object: check-in data, booking data, guest signature and payment config, plus
 * helpers for rooms, guests, postal data, currency, holder and passenger counts. Except for the
 * guest signature, which ObjectMapper binds directly, each parser checks for its key on the node
 * it is given. It fills each field from the matching child when present, keeps a default (empty
 * string, -1, 0, false or null) otherwise, and then calls the class constructor positionally. The
 * parsers chain downward: getCheckinData hands its sub-node to the room parser, which hands each
 * room to the guest parser, which calls the postal-information parser. No state is shared, and
 * errors are caught and logged, so single objects come back null and arrays may come back shorter.
 */
package smart.resortuno.checkin.Function;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import smart.resortuno.checkin.Class.Class_BookingData_Room;
import smart.resortuno.checkin.Class.Class_bookingData;
import smart.resortuno.checkin.Class.Class_checkInData;
import smart.resortuno.checkin.Class.Class_currency;
import smart.resortuno.checkin.Class.Class_guestSignature;
import smart.resortuno.checkin.Class.Class_guests;
import smart.resortuno.checkin.Class.Class_holder;
import smart.resortuno.checkin.Class.Class_pax;
import smart.resortuno.checkin.Class.Class_paymentConfig;
import smart.resortuno.checkin.Class.Class_postalAddress;
import smart.resortuno.checkin.Class.Class_postalInformation;
import smart.resortuno.checkin.Class.Class_rooms;
import smart.resortuno.lib.Logger;

public class Function_Checkin_Json_Class {

    /**
     * Expects the outer node that holds "checkInData". Returns null when that key is absent, or
     * when nodo_envio_info itself is null, since the NullPointerException from has() is caught and
     * logged.
     */
    public static Class_checkInData getCheckinData(Context ctx, JsonNode nodo_envio_info){

        Class_checkInData checkInData = null;

        try {

            if (nodo_envio_info.has("checkInData")) {

                // These are the values kept for any key the JSON leaves out: -1 for ids, empty
                // strings, and false for flags. The null rooms value is always replaced below.
                int bookingId = -1;
                String checkIn = "";
                String checkOut = "";
                String confirmedOn = "";
                String createdOn = "";
                int establishmentId = -1;
                String formId = "";
                boolean isConfirmed = false;
                String lodgingType = "";
                ArrayList<Class_rooms> rooms = null;
                boolean sentToProvider = false;
                int staId = -1;

                // has() is true even when the value is JSON null, and intValue() on a null or text
                // node returns 0. So {"bookingId": null} or {"bookingId": "12"} gives 0, not the
                // -1 default.
                if (nodo_envio_info.path("checkInData").has("bookingId")) {
                    bookingId = nodo_envio_info.path("checkInData").get("bookingId").intValue();
                }

                // textValue() returns null for any non-text node, so a JSON null or a number here
                // replaces the empty-string default with null. Callers can therefore receive null
                // strings.
                if (nodo_envio_info.path("checkInData").has("checkIn")) {
                    checkIn = nodo_envio_info.path("checkInData").get("checkIn").textValue();
                }

                if (nodo_envio_info.path("checkInData").has("checkOut")) {
                    checkOut = nodo_envio_info.path("checkInData").get("checkOut").textValue();
                }

                if (nodo_envio_info.path("checkInData").has("confirmedOn")) {
                    confirmedOn = nodo_envio_info.path("checkInData").get("confirmedOn").textValue();
                }

                if (nodo_envio_info.path("checkInData").has("createdOn")) {
                    createdOn = nodo_envio_info.path("checkInData").get("createdOn").textValue();
                }

                if (nodo_envio_info.path("checkInData").has("establishmentId")) {
                    establishmentId = nodo_envio_info.path("checkInData").get("establishmentId").intValue();
                }

                if (nodo_envio_info.path("checkInData").has("formId")) {
                    formId = nodo_envio_info.path("checkInData").get("formId").textValue();
                }

                if (nodo_envio_info.path("checkInData").has("isConfirmed")) {
                    isConfirmed = nodo_envio_info.path("checkInData").get("isConfirmed").booleanValue();
                }

                if (nodo_envio_info.path("checkInData").has("lodgingType")) {
                    lodgingType = nodo_envio_info.path("checkInData").get("lodgingType").textValue();
                }

                // The helper is called unconditionally and never returns null. It yields an empty
                // list when there is no "rooms" array, so every check-in built here carries a
                // non-null room list.
                rooms = getClassRoomCheckinData(ctx,nodo_envio_info.path("checkInData"));

                if (nodo_envio_info.path("checkInData").has("sentToProvider")) {
                    sentToProvider = nodo_envio_info.path("checkInData").get("sentToProvider").booleanValue();
                }

                if (nodo_envio_info.path("checkInData").has("staId")) {
                    staId = nodo_envio_info.path("checkInData").get("staId").intValue();
                }

                // Arguments are positional and several share the type String, so they must follow
                // the Class_checkInData constructor order exactly; a swap would still compile.
                checkInData = new Class_checkInData(bookingId,checkIn,checkOut,confirmedOn,createdOn,establishmentId,formId,isConfirmed,lodgingType,rooms,sentToProvider,staId);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(),"");
        }

        // The result is null if anything above threw before the constructor ran.
        return checkInData;
    }

    /**
     * Reads the "rooms" array of the node it receives, which is the checkInData object and not the
     * outer response. It returns an empty list when the key is missing, the value is not an array,
     * or the node is null (the exception is caught and logged).
     */
    public static ArrayList<Class_rooms> getClassRoomCheckinData(Context ctx, JsonNode nodo_envio_info){

        ArrayList<Class_rooms> rooms = new ArrayList<>();
        try {

            // The isArray() check stops an object-valued "rooms" from being iterated, because
            // iterating an ObjectNode would walk its field values.
            if (nodo_envio_info.has("rooms") && nodo_envio_info.get("rooms").isArray()) {
                for (JsonNode nodo2 : nodo_envio_info.get("rooms")) {
                    // Each room has its own try, so an exception in one entry silently drops only
                    // that room, with nothing logged. The list can end up shorter than the JSON
                    // array.
                    try {

                        String externalBookingId = "";
                        boolean holderRoom = false;
                        String type = "";
                        // The null here is always overwritten, because getArrayClass_guests
                        // returns a list even when there are no guests.
                        ArrayList<Class_guests> guests = null;

                        if (nodo2.has("externalBookingId")) {
                            externalBookingId = nodo2.get("externalBookingId").textValue();
                        }
                        if (nodo2.has("holderRoom")) {
                            holderRoom = nodo2.get("holderRoom").booleanValue();
                        }
                        if (nodo2.has("type")) {
                            type = nodo2.get("type").textValue();
                        }
                        guests = getArrayClass_guests(ctx,nodo2);

                        rooms.add(new Class_rooms(externalBookingId,holderRoom,type,guests));

                    } catch (Exception e2) {
                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(),"");
        }

        return rooms;
    }

    /**
     * Builds the guest list of a single room node and follows the same rules as the room parser:
     * the result is never null, a bad entry is skipped without logging, and a non-array "guests"
     * gives an empty list.
     */
    public static ArrayList<Class_guests> getArrayClass_guests(Context ctx, JsonNode nodo_envio_info){

        ArrayList<Class_guests> guests = new ArrayList<>();
        try {

            if (nodo_envio_info.has("guests") && nodo_envio_info.get("guests").isArray()) {
                for (JsonNode nodo2 : nodo_envio_info.get("guests")) {
                    try {

                        String dateOfBirth = "";
                        String documentNumber = "";
                        String documentType = "";
                        String email = "";
                        // -1 marks a guestType that is absent. A JSON null or a text value gives 0
                        // through intValue().
                        int guestType = -1;
                        String id = "";
                        String lastName = "";
                        String name = "";
                        String nationality = "";
                        String phone = "";
                        // This stays null when the guest has no "postalInformation" key, because
                        // the helper returns null in that case.
                        Class_postalInformation postalInformation = null;
                        String treatment = "";

                        if (nodo2.has("dateOfBirth")) {
                            dateOfBirth = nodo2.get("dateOfBirth").textValue();
                        }

                        if (nodo2.has("documentNumber")) {
                            documentNumber = nodo2.get("documentNumber").textValue();
                        }

                        if (nodo2.has("documentType")) {
                            documentType = nodo2.get("documentType").textValue();
                        }

                        if (nodo2.has("email")) {
                            email = nodo2.get("email").textValue();
                        }

                        if (nodo2.has("guestType")) {
                            guestType = nodo2.get("guestType").intValue();
                        }

                        if (nodo2.has("id")) {
                            id = nodo2.get("id").textValue();
                        }

                        if (nodo2.has("lastName")) {
                            lastName = nodo2.get("lastName").textValue();
                        }

                        if (nodo2.has("name")) {
                            name = nodo2.get("name").textValue();
                        }

                        if (nodo2.has("nationality")) {
                            nationality = nodo2.get("nationality").textValue();
                        }

                        if (nodo2.has("phone")) {
                            phone = nodo2.get("phone").textValue();
                        }

                        postalInformation = getClass_postalInformation(ctx,nodo2);

                        if (nodo2.has("treatment")) {
                            treatment = nodo2.get("treatment").textValue();
                        }

                        // Twelve positional arguments; the order must match the Class_guests
                        // constructor.
                        guests.add(new Class_guests(dateOfBirth,documentNumber,documentType,email,guestType,id,lastName,name,nationality,phone,postalInformation,treatment));

                    } catch (Exception e2) {
                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(),"");
        }

        return guests;
    }

    /**
     * Returns null only when "postalInformation" is absent or an error is caught. If the key holds
     * JSON null or a string, path() gives a node whose has() checks are all false, so the result
     * is an object with five empty strings.
     */
    public static Class_postalInformation getClass_postalInformation(Context ctx, JsonNode nodo_envio_info){

        Class_postalInformation postalInfo = null;
        try {

            if (nodo_envio_info.has("postalInformation")) {
                String address = "";
                String city = "";
                String country = "";
                String province = "";
                String town = "";

                // path() is used rather than get(), so a non-object value yields a node with no
                // children instead of a null to dereference.
                if (nodo_envio_info.path("postalInformation").has("address")) {
                    address = nodo_envio_info.path("postalInformation").get("address").textValue();
                }

                if (nodo_envio_info.path("postalInformation").has("city")) {
                    city = nodo_envio_info.path("postalInformation").get("city").textValue();
                }

                if (nodo_envio_info.path("postalInformation").has("country")) {
                    country = nodo_envio_info.path("postalInformation").get("country").textValue();
                }

                if (nodo_envio_info.path("postalInformation").has("province")) {
                    province = nodo_envio_info.path("postalInformation").get("province").textValue();
                }

                if (nodo_envio_info.path("postalInformation").has("town")) {
                    town = nodo_envio_info.path("postalInformation").get("town").textValue();
                }

                postalInfo = new Class_postalInformation(address,city,country,province,town);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return postalInfo;
    }

    /**
     * Reads the "currency" child of the booking node. id defaults to -1, and "ts" is read with
     * textValue(), so a numeric timestamp becomes null rather than text.
     */
    public static Class_currency getClass_currency(Context ctx, JsonNode nodo_envio_info){

        Class_currency currency = null;
        try {

            if (nodo_envio_info.has("currency")) {
                String countryCode = "";
                String currencyName = "";
                String currencyString = "";
                int id = -1;
                String isoCode = "";
                String symbol = "";
                String ts = "";

                if (nodo_envio_info.path("currency").has("countryCode")) {
                    countryCode = nodo_envio_info.path("currency").get("countryCode").textValue();
                }

                if (nodo_envio_info.path("currency").has("currencyName")) {
                    currencyName = nodo_envio_info.path("currency").get("currencyName").textValue();
                }

                if (nodo_envio_info.path("currency").has("currencyString")) {
                    currencyString = nodo_envio_info.path("currency").get("currencyString").textValue();
                }

                if (nodo_envio_info.path("currency").has("id")) {
                    id = nodo_envio_info.path("currency").get("id").intValue();
                }

                if (nodo_envio_info.path("currency").has("isoCode")) {
                    isoCode = nodo_envio_info.path("currency").get("isoCode").textValue();
                }

                if (nodo_envio_info.path("currency").has("symbol")) {
                    symbol = nodo_envio_info.path("currency").get("symbol").textValue();
                }

                if (nodo_envio_info.path("currency").has("ts")) {
                    ts = nodo_envio_info.path("currency").get("ts").textValue();
                }

                currency = new Class_currency(countryCode,currencyName,currencyString,id,isoCode,symbol,ts);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return currency;
    }

    /**
     * Same approach as the guest parser but for the booking's "holder" object, which has no id,
     * nationality or postal information. Returns null when the key is absent.
     */
    public static Class_holder getClass_holder(Context ctx, JsonNode nodo_envio_info){

        Class_holder holder = null;
        try {

            if (nodo_envio_info.has("holder")) {

                String dateOfBirth = "";
                String documentNumber = "";
                String documentType = "";
                String email = "";
                int guestType = -1;
                String lastName = "";
                String name = "";
                String phone = "";
                String treatment = "";

                if (nodo_envio_info.path("holder").has("dateOfBirth")) {
                    dateOfBirth = nodo_envio_info.path("holder").get("dateOfBirth").textValue();
                }

                if (nodo_envio_info.path("holder").has("documentNumber")) {
                    documentNumber = nodo_envio_info.path("holder").get("documentNumber").textValue();
                }

                if (nodo_envio_info.path("holder").has("documentType")) {
                    documentType = nodo_envio_info.path("holder").get("documentType").textValue();
                }

                if (nodo_envio_info.path("holder").has("email")) {
                    email = nodo_envio_info.path("holder").get("email").textValue();
                }

                if (nodo_envio_info.path("holder").has("guestType")) {
                    guestType = nodo_envio_info.path("holder").get("guestType").intValue();
                }

                if (nodo_envio_info.path("holder").has("lastName")) {
                    lastName = nodo_envio_info.path("holder").get("lastName").textValue();
                }

                if (nodo_envio_info.path("holder").has("name")) {
                    name = nodo_envio_info.path("holder").get("name").textValue();
                }

                if (nodo_envio_info.path("holder").has("phone")) {
                    phone = nodo_envio_info.path("holder").get("phone").textValue();
                }

                if (nodo_envio_info.path("holder").has("treatment")) {
                    treatment = nodo_envio_info.path("holder").get("treatment").textValue();
                }

                holder = new Class_holder(dateOfBirth,documentNumber,documentType,email,guestType,lastName,name,phone,treatment);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return holder;
    }

    /**
     * Unlike the other parsers, the counts default to 0 rather than -1, so a missing count cannot
     * be told apart from an explicit zero. For example, {"adults":2} gives 2, 0, 0, 0.
     */
    public static Class_pax getClass_Pax(Context ctx, JsonNode nodo_envio_info){

        Class_pax pax = null;
        try {

            if (nodo_envio_info.has("pax")) {

                int adults = 0;
                int babies = 0;
                int juniors = 0;
                int kids = 0;

                if (nodo_envio_info.path("pax").has("adults")) {
                    adults = nodo_envio_info.path("pax").get("adults").intValue();
                }

                if (nodo_envio_info.path("pax").has("babies")) {
                    babies = nodo_envio_info.path("pax").get("babies").intValue();
                }

                if (nodo_envio_info.path("pax").has("juniors")) {
                    juniors = nodo_envio_info.path("pax").get("juniors").intValue();
                }

                if (nodo_envio_info.path("pax").has("kids")) {
                    kids = nodo_envio_info.path("pax").get("kids").intValue();
                }

                pax = new Class_pax(adults,babies,juniors,kids);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return pax;
    }

    /**
     * Reads "postalAddress", which carries postalCode, whereas postalInformation carries country
     * and town instead. Returns null when the key is absent.
     */
    public static Class_postalAddress getClass_postalAddress(Context ctx, JsonNode nodo_envio_info){

        Class_postalAddress postalAddress = null;
        try {

            if (nodo_envio_info.has("postalAddress")) {
                String address = "";
                String city = "";
                String postalCode = "";
                String province = "";

                if (nodo_envio_info.path("postalAddress").has("address")) {
                    address = nodo_envio_info.path("postalAddress").get("address").textValue();
                }

                if (nodo_envio_info.path("postalAddress").has("city")) {
                    city = nodo_envio_info.path("postalAddress").get("city").textValue();
                }

                if (nodo_envio_info.path("postalAddress").has("postalCode")) {
                    postalCode = nodo_envio_info.path("postalAddress").get("postalCode").textValue();
                }

                if (nodo_envio_info.path("postalAddress").has("province")) {
                    province = nodo_envio_info.path("postalAddress").get("province").textValue();
                }


                postalAddress = new Class_postalAddress(address,city,postalCode,province);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return postalAddress;
    }

    /**
     * Parses the rooms of the booking data, not of the check-in data. Each entry has a
     * description, typeId and its own pax object. It returns an empty list rather than null, and a
     * failing entry is dropped silently.
     */
    public static ArrayList<Class_BookingData_Room> getClass_BookingData_Room(Context ctx, JsonNode nodo_envio_info){

        ArrayList<Class_BookingData_Room> rooms = new ArrayList<>();
        try {

            if (nodo_envio_info.has("rooms") && nodo_envio_info.get("rooms").isArray()) {
                for (JsonNode nodo2 : nodo_envio_info.get("rooms")) {
                    try {

                        String description = "";
                        String externalBookingId = "";
                        String typeId = "";
                        Class_pax paxBookingData_room = null;

                        if (nodo2.has("description")) {
                            description = nodo2.get("description").textValue();
                        }
                        if (nodo2.has("externalBookingId")) {
                            externalBookingId = nodo2.get("externalBookingId").textValue();
                        }
                        if (nodo2.has("typeId")) {
                            typeId = nodo2.get("typeId").textValue();
                        }
                        // This is null when the room JSON has no "pax" key.
                        paxBookingData_room = getClass_Pax(ctx,nodo2);

                        rooms.add(new Class_BookingData_Room(description,externalBookingId,typeId,paxBookingData_room));

                    } catch (Exception e2) {
                    }

                }
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getClass_postalInformation ERROR: " + e.toString(),"");
        }

        return rooms;
    }

    /**
     * Expects the outer node that holds "bookingData". The child is fetched once with get(). If it
     * is JSON null, every has() on it is false and the helpers return null or an empty list, so a
     * booking made only of defaults is still returned.
     */
    public static Class_bookingData getBookingData(Context ctx, JsonNode nodo_envio_info){

        Class_bookingData bookingData = null;

        try {

            if (nodo_envio_info.has("bookingData")) {

                JsonNode nodo_pre = nodo_envio_info.get("bookingData");

                String checkIn = "";
                boolean checkInDone = false;
                String checkOut = "";
                boolean checkoutDone = false;

                Class_currency currency = null;
                int establishmentId = -1;
                String externalId = "";
                Class_holder holderBooking = null;
                String internalId = "";
                String lodgingType = "";
                boolean paid = false;
                Class_pax pax = null;
                Class_postalAddress postalAddress = null;
                boolean preCheckInFromAppIsDone = false;
                // -1.0F marks a missing price. A present but non-numeric price gives 0 through
                // floatValue().
                float price = -1.0F;
                String provider = "";
                ArrayList<Class_BookingData_Room> rooms = null;
                int roomsCount = -1;

                if (nodo_pre.has("checkIn")) {
                    checkIn = nodo_pre.get("checkIn").textValue();
                }
                if (nodo_pre.has("checkInDone")) {
                    checkInDone = nodo_pre.get("checkInDone").booleanValue();
                }
                if (nodo_pre.has("checkOut")) {
                    checkOut = nodo_pre.get("checkOut").textValue();
                }
                if (nodo_pre.has("checkoutDone")) {
                    checkoutDone = nodo_pre.get("checkoutDone").booleanValue();
                }
                if (nodo_pre.has("establishmentId")) {
                    establishmentId = nodo_pre.get("establishmentId").intValue();
                }
                if (nodo_pre.has("externalId")) {
                    externalId = nodo_pre.get("externalId").textValue();
                }
                if (nodo_pre.has("internalId")) {
                    internalId = nodo_pre.get("internalId").textValue();
                }
                if (nodo_pre.has("lodgingType")) {
                    lodgingType = nodo_pre.get("lodgingType").textValue();
                }
                if (nodo_pre.has("paid")) {
                    paid = nodo_pre.get("paid").booleanValue();
                }
                if (nodo_pre.has("preCheckInFromAppIsDone")) {
                    preCheckInFromAppIsDone = nodo_pre.get("preCheckInFromAppIsDone").booleanValue();
                }
                if (nodo_pre.has("price")) {
                    price = nodo_pre.get("price").floatValue();
                }
                if (nodo_pre.has("provider")) {
                    provider = nodo_pre.get("provider").textValue();
                }
                if (nodo_pre.has("roomsCount")) {
                    roomsCount = nodo_pre.get("roomsCount").intValue();
                }
                // Nested objects are parsed after the scalar fields, and each helper catches its
                // own errors. A malformed currency therefore gives a null currency while the
                // booking is still built.
                currency = getClass_currency(ctx,nodo_pre);
                holderBooking = getClass_holder(ctx,nodo_pre);
                pax = getClass_Pax(ctx,nodo_pre);
                postalAddress = getClass_postalAddress(ctx,nodo_pre);
                rooms = getClass_BookingData_Room(ctx,nodo_pre);

                // Eighteen positional arguments; the order must match the Class_bookingData
                // constructor.
                bookingData = new Class_bookingData(checkIn,checkInDone,checkOut,checkoutDone,currency,establishmentId,externalId,holderBooking,internalId,lodgingType,paid,pax,postalAddress,preCheckInFromAppIsDone,price,provider,rooms,roomsCount);
            }


        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(),"");
        }

        return bookingData;
    }

    /**
     * Unlike the other parsers, this one lets ObjectMapper bind "guestSignature" straight onto
     * Class_guestSignature, so the fields that get filled depend on that class's properties.
     * Returns null when the key is absent or mapping fails.
     */
    public static Class_guestSignature getGuestSignature(Context ctx, JsonNode nodo_envio_info){
        Class_guestSignature data = null;

        try {

            if (nodo_envio_info.has("guestSignature")){
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets JSON keys with no matching
                    // property be ignored instead of failing the whole mapping.
                    mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    // The node is serialized back to JSON text and then read again as the target
                    // class.
                    data = mapper.readValue(nodo_envio_info.get("guestSignature").toString(), Class_guestSignature.class);

                    // This line runs only after readValue has returned.
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,  "getGuestSignature getAddress : " + data.getAddress(), "");

                }catch (Exception e){
                    // A mapping failure is logged here and data stays null. The outer catch only
                    // handles errors from the has() check.
                    Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN,  "getGuestSignature errorrrr 1: " + e.toString(), "");

                }

            }

        } catch(Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "getGuestSignature ERROR 2: " + e.toString(),"");
        }

        return data;
    }

    /**
     * Reads "paymentConfig" field by field and also keeps the whole object's JSON text, which is
     * passed as the last constructor argument. Returns null when the key is absent.
     */
    public static Class_paymentConfig getPaymentConfig(Context ctx, JsonNode nodo_envio_info){

        Class_paymentConfig paymentConfig = null;
        try {

            if (nodo_envio_info.has("paymentConfig")) {

                JsonNode nodo2 = nodo_envio_info.get("paymentConfig");

                // toString() on a JsonNode produces its JSON text, so the raw object is stored
                // unchanged alongside the parsed fields.
                String json = nodo2.toString();
                String brandCode = "";
                String closeURL = "";
                String currencyCode = "";
                String implementation = "";
                String merchantAccount = "";
                String merchantReference = "";
                String merchantReturnData = "";
                String merchantSig = "";
                String payEndPoint = "";
                // paymentAmount is read with doubleValue(), so an amount sent as text such as
                // "10.50" becomes 0.0, the same as a missing one.
                double paymentAmount = 0.0;
                String paymentMethod = "";
                String resURL = "";
                String sessionValidity = "";
                String shipBeforeDate = "";
                String shopperEmail = "";
                String shopperLocale = "";
                String shopperReference = "";
                String skinCode = "";


                if (nodo2.has("brandCode")) {
                    brandCode = nodo2.get("brandCode").textValue();
                }
                if (nodo2.has("closeURL")) {
                    closeURL = nodo2.get("closeURL").textValue();
                }
                if (nodo2.has("currencyCode")) {
                    currencyCode = nodo2.get("currencyCode").textValue();
                }
                if (nodo2.has("implementation")) {
                    implementation = nodo2.get("implementation").textValue();
                }
                if (nodo2.has("merchantAccount")) {
                    merchantAccount = nodo2.get("merchantAccount").textValue();
                }
                if (nodo2.has("merchantReference")) {
                    merchantReference = nodo2.get("merchantReference").textValue();
                }
                if (nodo2.has("merchantReturnData")) {
                    merchantReturnData = nodo2.get("merchantReturnData").textValue();
                }
                if (nodo2.has("merchantSig")) {
                    merchantSig = nodo2.get("merchantSig").textValue();
                }
                if (nodo2.has("payEndPoint")) {
                    payEndPoint = nodo2.get("payEndPoint").textValue();
                }
                if (nodo2.has("paymentAmount")) {
                    paymentAmount = nodo2.get("paymentAmount").doubleValue();
                }
                if (nodo2.has("paymentMethod")) {
                    paymentMethod = nodo2.get("paymentMethod").textValue();
                }
                if (nodo2.has("resURL")) {
                    resURL = nodo2.get("resURL").textValue();
                }
                if (nodo2.has("sessionValidity")) {
                    sessionValidity = nodo2.get("sessionValidity").textValue();
                }
                if (nodo2.has("shipBeforeDate")) {
                    shipBeforeDate = nodo2.get("shipBeforeDate").textValue();
                }
                if (nodo2.has("shopperEmail")) {
                    shopperEmail = nodo2.get("shopperEmail").textValue();
                }
                if (nodo2.has("shopperLocale")) {
                    shopperLocale = nodo2.get("shopperLocale").textValue();
                }
                if (nodo2.has("shopperReference")) {
                    shopperReference = nodo2.get("shopperReference").textValue();
                }
                if (nodo2.has("skinCode")) {
                    skinCode = nodo2.get("skinCode").textValue();
                }

                // Nineteen positional arguments, with json last; the order must match the
                // Class_paymentConfig constructor.
                paymentConfig = new Class_paymentConfig(brandCode,closeURL,currencyCode,implementation,merchantAccount,merchantReference,merchantReturnData,merchantSig,payEndPoint,paymentAmount,paymentMethod,resURL,sessionValidity,shipBeforeDate,shopperEmail,shopperLocale,shopperReference,skinCode,json);
            }

        } catch (Exception e) {
            Logger.debugSR1_Full(Function_Checkin.TAG_CHECKIN, "gestionInfoFirstStep ERROR: " + e.toString(),"");
        }

        return paymentConfig;
    }


}
