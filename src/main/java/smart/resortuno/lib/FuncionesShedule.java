/*
 * Turns the user-sync JSON tree into Booking, Order and RequestLead objects, and merges them with
 * favourite activities, events, shows and park items into schedule lists for the screens. The
 * parsers read the tree returned by MenuManager.getUserSyncData(). Every missing key becomes -1,
 * null or false, and each parsed entry also keeps its raw JSON wrapped as {"data": …}, which
 * getRequestsLead can parse back. The schedule builders apply checkCancel, the chechUpcoming* time
 * tests and the current-establishment filter before wrapping items. The remaining static helpers
 * turn status and module numbers into text keys, icon keys and formatted dates.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.moduloUserSync.RequestStaffComment;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.new_frontpage.Item_Shedule_FrontPage;

/**
 * Holds no instance state: every member is static. The only shared state it writes is the two
 * UtilsSchedule list fields, which getAllScheduled and getUpcomingScheduled replace.
 */
public class FuncionesShedule {

    /**
     * Type tags passed as the first constructor argument of Item_Shedule and
     * Item_Shedule_FrontPage; they tell later code which of the object slots in the item is
     * filled.
     */
    public static final int TIPO_SHEDULE_ORDER = 0;
    public static final int TIPO_SHEDULE_BOOKING = 1;
    public static final int TIPO_SHEDULE_ACTIVITIES = 2;
    public static final int TIPO_SHEDULE_ACTIVITIES_EVENTS = 3;
    public static final int TIPO_SHEDULE_PARK_ITEM = 4;
    public static final int TIPO_SHEDULE_PARK_ROUTE = 5;
    public static final int TIPO_SHEDULE_PARK_TURNO = 6;
    public static final int TIPO_SHEDULE_PARK_ITEM_GENERIC = 7;
    public static final int TIPO_SHEDULE_BOOKING_EXTERNAL = 8;
    public static final int TIPO_SHEDULE_SHOWS = 9;
    public static  int TIPO_REQUEST;

    public static int TIPO_TIME_SHEDULE_UPCOMING = 0;
    public static int TIPO_TIME_SHEDULE_PAST = 1;
    public static int TIPO_TIME_SHEDULE_CANCELED = 2;


    /**
     * Parses the array at data.bookings into Booking objects sorted by ascending id. A null tree
     * returns null. A tree without data.bookings, or with a non-array there, returns an empty
     * list, so callers must handle both null and empty.
     */
    public static ArrayList<Booking> getBookings(JsonNode kResultJsonNode,Context context){

        if(kResultJsonNode == null){
            return null;
        }

        ArrayList<Booking> items_result_language= new ArrayList<Booking>();

        // Comprobar_node_valido gates the "data" node and has() gates "bookings"; only when both
        // pass is the path walked.
        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("bookings")){

            JsonNode nodo = kResultJsonNode.path("data").path("bookings");

            if(nodo.isArray()){

                for (JsonNode booking_node : nodo) {

                    // These locals are declared per element and assigned unconditionally below, so
                    // no value carries over from the previous booking.
                    boolean voucherRedeemed,mobileBooking;
                    String ts,bookingHour,roomNumber,serviceComment,name,creationDatetime,bookingDate,bookingHistory,comment,bookingFinalPrice;
                    int paxBaby = 0,bookingSystem=0,paxAdult=0,id,turn,stay,status,establishment,totalPax,cmsModule,paxChildren,duration,bookingPrice,createBy,service,user=0;




                    String info_json_info=null;

                    // Re-serialises the Jackson node through org.json and wraps it as {"data":
                    // booking}, so the Booking carries its full raw JSON. If org.json rejects the
                    // text, the stack trace is printed and the string stays null while parsing
                    // goes on.
                    try {
                        JSONObject json_jsin_info = new JSONObject();
                        JSONObject json = new JSONObject(booking_node.toString());
                        json_jsin_info.put("data", json);
                        info_json_info = json_jsin_info.toString();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }



                    // For every key, absence gives the default (false, null or -1). A key that is
                    // present but of the wrong JSON type goes through Jackson's accessors instead:
                    // booleanValue() gives false, textValue() gives null and intValue() gives 0,
                    // not -1.
                    voucherRedeemed=(booking_node.has("voucherRedeemed"))?booking_node.get("voucherRedeemed").booleanValue():false;
                    mobileBooking=(booking_node.has("mobileBooking"))?booking_node.get("mobileBooking").booleanValue():false;
                    ts=(booking_node.has("ts"))?booking_node.get("ts").textValue():null;
                    // Each count and id defaults to -1 when its key is missing, so -1 marks "not
                    // sent" and 0 is a real value.
                    paxBaby=(booking_node.has("paxBaby"))?booking_node.get("paxBaby").intValue():-1;
                    bookingHour=(booking_node.has("bookingHour"))?booking_node.get("bookingHour").textValue():null;
                    bookingSystem=(booking_node.has("bookingSystem"))?booking_node.get("bookingSystem").intValue():-1;
                    paxAdult=(booking_node.has("paxAdult"))?booking_node.get("paxAdult").intValue():-1;
                    id=(booking_node.has("id"))?booking_node.get("id").intValue():-1;
                    roomNumber=(booking_node.has("roomNumber"))?booking_node.get("roomNumber").textValue():null;
                    serviceComment=(booking_node.has("serviceComment"))?booking_node.get("serviceComment").textValue():null;
                    name=(booking_node.has("name"))?booking_node.get("name").textValue():null;
                    creationDatetime=(booking_node.has("creationDatetime"))?booking_node.get("creationDatetime").textValue():null;
                    turn=(booking_node.has("turn"))?booking_node.get("turn").intValue():-1;
                    bookingDate=(booking_node.has("bookingDate"))?booking_node.get("bookingDate").textValue():null;
                    stay=(booking_node.has("stay"))?booking_node.get("stay").intValue():-1;
                    status=(booking_node.has("status"))?booking_node.get("status").intValue():-1;
                    establishment=(booking_node.has("establishment"))?booking_node.get("establishment").intValue():-1;
                    totalPax=(booking_node.has("totalPax"))?booking_node.get("totalPax").intValue():-1;
                    cmsModule=(booking_node.has("cmsModule"))?booking_node.get("cmsModule").intValue():-1;
                    paxChildren=(booking_node.has("paxChildren"))?booking_node.get("paxChildren").intValue():-1;
                    duration=(booking_node.has("duration"))?booking_node.get("duration").intValue():-1;
                    // bookingPrice is read with intValue(), so a fractional price such as 12.5 is
                    // truncated to 12. bookingFinalPrice, by contrast, is kept as text.
                    bookingPrice=(booking_node.has("bookingPrice"))?booking_node.get("bookingPrice").intValue():-1;
                    createBy=(booking_node.has("createBy"))?booking_node.get("createBy").intValue():-1;
                    // textValue() returns a value only when customData is a JSON string. When
                    // customData is an object, bookingHistory is null, and the nested fields below
                    // are read through path() instead.
                    bookingHistory=(booking_node.has("customData"))?booking_node.get("customData").textValue():null;
                    service=(booking_node.has("service"))?booking_node.get("service").intValue():-1;
                    comment=(booking_node.has("comment"))?booking_node.get("comment").textValue():null;
                    bookingFinalPrice=(booking_node.has("bookingFinalPrice"))?booking_node.get("bookingFinalPrice").textValue():null;
                    user=(booking_node.has("user"))?booking_node.get("user").intValue():-1;

                    // info customData

                    int pax=(booking_node.path("customData").has("pax"))?booking_node.path("customData").get("pax").intValue():-1;
                    // path() returns a missing node when customData is absent, and has() on it is
                    // false, so every customData field falls back to its default without a null
                    // check.
                    String voucherCode=(booking_node.path("customData").has("voucherCode"))?booking_node.path("customData").get("voucherCode").textValue():null;
                    int campaign=(booking_node.path("customData").has("campaign"))?booking_node.path("customData").get("campaign").intValue():-1;
                    // pax2 reads the same customData key as pax, and its fallback is pax, which is
                    // already -1 when the key is absent. pax2 is therefore the customData pax
                    // value or -1.
                    int pax2=(booking_node.path("customData").has("pax"))?booking_node.path("customData").get("pax").intValue():pax;
                    // combo, product and productType sit one level deeper, under
                    // customData.bookingItem, and each falls back to -1 on its own.
                    int combo=(booking_node.path("customData").path("bookingItem").has("combo"))?booking_node.path("customData").path("bookingItem").get("combo").intValue():-1;
                    int product=(booking_node.path("customData").path("bookingItem").has("product"))?booking_node.path("customData").path("bookingItem").get("product").intValue():-1;
                    int productType=(booking_node.path("customData").path("bookingItem").has("productType"))?booking_node.path("customData").path("bookingItem").get("productType").intValue():-1;
                    // The Booking constructor takes these values positionally, so any added field
                    // must be inserted at the matching position here and in getBookingsFor_id.
                    int tableType=(booking_node.path("customData").has("tableType"))?booking_node.path("customData").get("tableType").intValue():-1;


                    // info customData

                    items_result_language.add(  new Booking(voucherRedeemed, mobileBooking, ts,paxBaby, bookingHour, bookingSystem,paxAdult, id,
                            roomNumber,serviceComment,name, creationDatetime, turn, bookingDate,stay, status, establishment, totalPax, cmsModule, paxChildren,
                            duration,bookingPrice, createBy, bookingHistory, service, comment, bookingFinalPrice, user,info_json_info,pax2,voucherCode,campaign,combo,product,productType,tableType)  );

                }

                // Orders the bookings by id with < and > rather than by subtracting ids, so very
                // large or negative ids cannot overflow the result. Equal ids keep their array
                // order, because Collections.sort is stable.
                Collections.sort(items_result_language, new Comparator<Booking>() {
                    @Override
                    public int compare(Booking s1, Booking s2) {

                        if(s1.getId() < s2.getId()){
                            return -1;
                        }else if(s1.getId() >  s2.getId()){
                            return 1;
                        }else{
                            return 0;
                        }

                    }
                });



            }
        }

        // The list is new on each call, so callers may change it freely.
        return items_result_language;
    }

    /**
     * Scans data.bookings for the first element whose numeric id equals id_event and builds one
     * Booking from it with the same field rules as getBookings. It returns null when the tree is
     * null, when nothing matches or when the structure is absent.
     */
    public static Booking getBookingsFor_id(JsonNode kResultJsonNode,Context context,int id_event){

        if(kResultJsonNode == null){
            return null;
        }

        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("bookings")){

            JsonNode nodo = kResultJsonNode.path("data").path("bookings");

            if(nodo.isArray()){


                for (JsonNode booking_node : nodo) {
                    boolean voucherRedeemed,mobileBooking;
                    String ts,bookingHour,roomNumber,serviceComment,name,creationDatetime,bookingDate,bookingHistory,comment,bookingFinalPrice;
                    int paxBaby = 0,bookingSystem=0,paxAdult=0,id,turn,stay,status,establishment,totalPax,cmsModule,paxChildren,duration,bookingPrice,createBy,service,user=0;


                    // Elements without an "id" key are skipped. An id that is not a number reads
                    // as 0, so passing id_event 0 could match it.
                    if(booking_node.has("id") && booking_node.get("id").intValue() == id_event){




                        String info_json_info=null;

                        // The same {"data": booking} wrapping as in getBookings, so a Booking
                        // built here carries identical raw JSON.
                        try {
                            JSONObject json_jsin_info = new JSONObject();
                            JSONObject json = new JSONObject(booking_node.toString());
                            json_jsin_info.put("data", json);
                            info_json_info = json_jsin_info.toString();
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }



                        // Field extraction mirrors getBookings one for one, so a rule changed
                        // there should be changed here too.
                        voucherRedeemed=(booking_node.has("voucherRedeemed"))?booking_node.get("voucherRedeemed").booleanValue():false;
                        mobileBooking=(booking_node.has("mobileBooking"))?booking_node.get("mobileBooking").booleanValue():false;
                        ts=(booking_node.has("ts"))?booking_node.get("ts").textValue():null;
                        paxBaby=(booking_node.has("paxBaby"))?booking_node.get("paxBaby").intValue():-1;
                        bookingHour=(booking_node.has("bookingHour"))?booking_node.get("bookingHour").textValue():null;
                        bookingSystem=(booking_node.has("bookingSystem"))?booking_node.get("bookingSystem").intValue():-1;
                        paxAdult=(booking_node.has("paxAdult"))?booking_node.get("paxAdult").intValue():-1;
                        id=(booking_node.has("id"))?booking_node.get("id").intValue():-1;
                        roomNumber=(booking_node.has("roomNumber"))?booking_node.get("roomNumber").textValue():null;
                        serviceComment=(booking_node.has("serviceComment"))?booking_node.get("serviceComment").textValue():null;
                        name=(booking_node.has("name"))?booking_node.get("name").textValue():null;
                        creationDatetime=(booking_node.has("creationDatetime"))?booking_node.get("creationDatetime").textValue():null;
                        turn=(booking_node.has("turn"))?booking_node.get("turn").intValue():-1;
                        bookingDate=(booking_node.has("bookingDate"))?booking_node.get("bookingDate").textValue():null;
                        stay=(booking_node.has("stay"))?booking_node.get("stay").intValue():-1;
                        status=(booking_node.has("status"))?booking_node.get("status").intValue():-1;
                        establishment=(booking_node.has("establishment"))?booking_node.get("establishment").intValue():-1;
                        totalPax=(booking_node.has("totalPax"))?booking_node.get("totalPax").intValue():-1;
                        cmsModule=(booking_node.has("cmsModule"))?booking_node.get("cmsModule").intValue():-1;
                        paxChildren=(booking_node.has("paxChildren"))?booking_node.get("paxChildren").intValue():-1;
                        duration=(booking_node.has("duration"))?booking_node.get("duration").intValue():-1;
                        bookingPrice=(booking_node.has("bookingPrice"))?booking_node.get("bookingPrice").intValue():-1;
                        createBy=(booking_node.has("createBy"))?booking_node.get("createBy").intValue():-1;
                        bookingHistory=(booking_node.has("customData"))?booking_node.get("customData").textValue():null;
                        service=(booking_node.has("service"))?booking_node.get("service").intValue():-1;
                        comment=(booking_node.has("comment"))?booking_node.get("comment").textValue():null;
                        bookingFinalPrice=(booking_node.has("bookingFinalPrice"))?booking_node.get("bookingFinalPrice").textValue():null;
                        user=(booking_node.has("user"))?booking_node.get("user").intValue():-1;
                        // info customData

                        int pax=(booking_node.path("customData").has("pax"))?booking_node.path("customData").get("pax").intValue():-1;
                        String voucherCode=(booking_node.path("customData").has("voucherCode"))?booking_node.path("customData").get("voucherCode").textValue():null;
                        int campaign=(booking_node.path("customData").has("campaign"))?booking_node.path("customData").get("campaign").intValue():-1;
                        int pax2=(booking_node.path("customData").has("pax"))?booking_node.path("customData").get("pax").intValue():pax;
                        int combo=(booking_node.path("customData").path("bookingItem").has("combo"))?booking_node.path("customData").path("bookingItem").get("combo").intValue():-1;
                        int product=(booking_node.path("customData").path("bookingItem").has("product"))?booking_node.path("customData").path("bookingItem").get("product").intValue():-1;
                        int productType=(booking_node.path("customData").path("bookingItem").has("productType"))?booking_node.path("customData").path("bookingItem").get("productType").intValue():-1;
                        int tableType=(booking_node.path("customData").has("tableType"))?booking_node.path("customData").get("tableType").intValue():-1;


                        // info customData

                        return new Booking(voucherRedeemed, mobileBooking, ts,paxBaby, bookingHour, bookingSystem,
                                paxAdult, id,roomNumber,serviceComment,name, creationDatetime, turn, bookingDate,stay, status, establishment, totalPax, cmsModule, paxChildren,duration,bookingPrice, createBy, bookingHistory,
                                service, comment, bookingFinalPrice, user,info_json_info,pax2,voucherCode,campaign,combo,product,productType,tableType);
                    }
                }





            }
        }

        // Reached when no element matches, and also when data.bookings is missing or not an array.
        return null;
    }

    /**
     * Looks up one Order under data.orders, which this code treats as a JSON object keyed by order
     * id in string form, not as an array. It returns null when the tree is null, when the key is
     * absent, or when the orders node cannot be read as an object.
     */
    public static Order getOrdersById(JsonNode kResultJsonNode,Context context,int id){

        if(kResultJsonNode == null){
            return null;
        }

        Order  order= null;

        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("orders")){

            // These locals are shared across loop passes, but each match assigns all of them
            // before building the Order.
            JsonNode nodo = kResultJsonNode.path("data").path("orders");
            boolean voucherRedeemed,mobileOrder;
            int turn,orderValue,status,establishment,id_order,orderFinalValue,service,stay,user;
            String ts,orderData,roomNumber_,name,creationDatetime,deliveryDatetime;


            try {

                String stringFromJson = nodo.toString();

                // Converts the Jackson node to an org.json object only to walk its keys. If
                // data.orders is an array, this constructor throws JSONException, the outer catch
                // prints it, and the method returns null.
                JSONObject jsonObject = new JSONObject(stringFromJson);

                for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String someKey = iterator.next();

                    // Matches a key by its text, so id 42 matches the key "42". Each key in an
                    // object appears once, so at most one Order is built.
                    if(someKey.equals(String.valueOf(id)) && nodo.has(someKey)){

                        String info_json_info=null;

                        try {
                            JSONObject json_jsin_info = new JSONObject();
                            // Wraps only the matched order's JSON as {"data": order}, the same
                            // shape the booking and request parsers keep.
                            JSONObject json = new JSONObject(nodo.get(someKey).toString());
                            json_jsin_info.put("data", json);
                            info_json_info = json_jsin_info.toString();
                            // Writes the whole order JSON to the debug log on every match.
                            Log.d("SHEDULE","info_json_ ORDERRRRR =nodo.textValue(): "+info_json_info);
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        // nodo.path(someKey) is re-resolved for each field. Missing fields give
                        // false, null or -1, and the numeric values orderValue and orderFinalValue
                        // are truncated to int.
                        voucherRedeemed=(nodo.path(someKey).has("voucherRedeemed"))?nodo.path(someKey).get("voucherRedeemed").booleanValue():false;
                        turn=(nodo.path(someKey).has("turn"))?nodo.path(someKey).get("turn").intValue():-1;
                        orderData=(nodo.path(someKey).has("orderData"))?nodo.path(someKey).get("orderData").textValue():null;
                        orderValue=(nodo.path(someKey).has("orderValue"))?nodo.path(someKey).get("orderValue").intValue():-1;
                        stay=(nodo.path(someKey).has("stay"))?nodo.path(someKey).get("stay").intValue():-1;
                        ts=(nodo.path(someKey).has("ts"))?nodo.path(someKey).get("ts").textValue():null;
                        status=(nodo.path(someKey).has("status"))?nodo.path(someKey).get("status").intValue():-1;
                        establishment=(nodo.path(someKey).has("establishment"))?nodo.path(someKey).get("establishment").intValue():-1;
                        mobileOrder=(nodo.path(someKey).has("mobileOrder"))?nodo.path(someKey).get("mobileOrder").booleanValue():false;
                        id_order=(nodo.path(someKey).has("id"))?nodo.path(someKey).get("id").intValue():-1;
                        roomNumber_=(nodo.path(someKey).has("roomNumber"))?nodo.path(someKey).get("roomNumber").textValue():null;
                        orderFinalValue=(nodo.path(someKey).has("orderFinalValue"))?nodo.path(someKey).get("orderFinalValue").intValue():-1;
                        name=(nodo.path(someKey).has("name"))?nodo.path(someKey).get("name").textValue():null;
                        service=(nodo.path(someKey).has("service"))?nodo.path(someKey).get("service").intValue():-1;
                        creationDatetime=(nodo.path(someKey).has("creationDatetime"))?nodo.path(someKey).get("creationDatetime").textValue():null;
                        user=(nodo.path(someKey).has("user"))?nodo.path(someKey).get("user").intValue():-1;
                        deliveryDatetime=(nodo.path(someKey).has("deliveryDatetime"))?nodo.path(someKey).get("deliveryDatetime").textValue():null;


                        // Order's constructor is positional in the same sequence as the locals
                        // above, the raw JSON last.
                        order = new Order(voucherRedeemed,turn, orderData,orderValue, stay,ts, status,
                                establishment, mobileOrder, id_order,roomNumber_, orderFinalValue, name,
                                service, creationDatetime, user,deliveryDatetime,info_json_info);
                    }


                }

            } catch (JSONException err) {
                err.printStackTrace();
            }


        }
        // null unless a matching key was found and parsed.
        return order;
    }

    /**
     * Builds an Order for every key of the data.orders object and returns them sorted by ascending
     * id. A null tree returns null. A missing orders node, or one that is not an object, yields an
     * empty list, because the JSONException is caught and printed.
     */
    public static ArrayList<Order> getOrders(JsonNode kResultJsonNode,Context context){

        if(kResultJsonNode == null){
            return null;
        }

        ArrayList<Order> items_result_language= new ArrayList<Order>();

        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("orders")){

            JsonNode nodo = kResultJsonNode.path("data").path("orders");

            boolean voucherRedeemed,mobileOrder;
            int turn,orderValue,status,establishment,id_order,orderFinalValue,service,stay,user;
            String ts,orderData,roomNumber_,name,creationDatetime,deliveryDatetime;


            try {

                String stringFromJson = nodo.toString();

                JSONObject jsonObject = new JSONObject(stringFromJson);

                // The keys come from org.json, whose iteration order is not defined, which is why
                // the list is sorted afterwards instead of relying on input order.
                for (Iterator<String> iterator = jsonObject.keys(); iterator.hasNext(); ) {
                    String someKey = iterator.next();

                    // The keys are read from a copy of this same node, so this check passes for
                    // each of them. It only guards the path() reads below.
                    if(nodo.has(someKey)){

                        String info_json_info=null;

                        try {
                            JSONObject json_jsin_info = new JSONObject();
                            JSONObject json = new JSONObject(nodo.get(someKey).toString());
                            json_jsin_info.put("data", json);
                            info_json_info = json_jsin_info.toString();
                            // Logs the wrapped JSON of every order, so a large order set produces
                            // one debug line per order.
                            Log.d("SHEDULE","info_json_ ORDERRRRR =nodo.textValue(): "+info_json_info);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        voucherRedeemed=(nodo.path(someKey).has("voucherRedeemed"))?nodo.path(someKey).get("voucherRedeemed").booleanValue():false;
                        turn=(nodo.path(someKey).has("turn"))?nodo.path(someKey).get("turn").intValue():-1;
                        orderData=(nodo.path(someKey).has("orderData"))?nodo.path(someKey).get("orderData").textValue():null;
                        orderValue=(nodo.path(someKey).has("orderValue"))?nodo.path(someKey).get("orderValue").intValue():-1;
                        stay=(nodo.path(someKey).has("stay"))?nodo.path(someKey).get("stay").intValue():-1;
                        ts=(nodo.path(someKey).has("ts"))?nodo.path(someKey).get("ts").textValue():null;
                        status=(nodo.path(someKey).has("status"))?nodo.path(someKey).get("status").intValue():-1;
                        establishment=(nodo.path(someKey).has("establishment"))?nodo.path(someKey).get("establishment").intValue():-1;
                        mobileOrder=(nodo.path(someKey).has("mobileOrder"))?nodo.path(someKey).get("mobileOrder").booleanValue():false;
                        id_order=(nodo.path(someKey).has("id"))?nodo.path(someKey).get("id").intValue():-1;
                        roomNumber_=(nodo.path(someKey).has("roomNumber"))?nodo.path(someKey).get("roomNumber").textValue():null;
                        orderFinalValue=(nodo.path(someKey).has("orderFinalValue"))?nodo.path(someKey).get("orderFinalValue").intValue():-1;
                        name=(nodo.path(someKey).has("name"))?nodo.path(someKey).get("name").textValue():null;
                        service=(nodo.path(someKey).has("service"))?nodo.path(someKey).get("service").intValue():-1;
                        creationDatetime=(nodo.path(someKey).has("creationDatetime"))?nodo.path(someKey).get("creationDatetime").textValue():null;
                        user=(nodo.path(someKey).has("user"))?nodo.path(someKey).get("user").intValue():-1;
                        deliveryDatetime=(nodo.path(someKey).has("deliveryDatetime"))?nodo.path(someKey).get("deliveryDatetime").textValue():null;


                        // Every order is added with its wrapped raw JSON, even when info_json_info
                        // stayed null after an org.json failure.
                        items_result_language.add(new Order(voucherRedeemed,turn, orderData,orderValue, stay,ts, status,
                                establishment, mobileOrder, id_order,roomNumber_, orderFinalValue, name,
                                service, creationDatetime, user,deliveryDatetime,info_json_info));

                    }


                }

            } catch (JSONException err) {
                err.printStackTrace();
            }



        }

        // Runs on the empty list too, so a missing orders node still returns a valid, empty,
        // sorted list. The comparison is by id, with no subtraction.
        Collections.sort(items_result_language, new Comparator<Order>() {
            @Override
            public int compare(Order s1, Order s2) {

                if(s1.getId() < s2.getId()){
                    return -1;
                }else if(s1.getId() >  s2.getId()){
                    return 1;
                }else{
                    return 0;
                }

            }
        });

        return items_result_language;
    }

    /**
     * Tells whether an order's delivery time lies strictly after now. The string must match
     * "yyyy-MM-dd HH:mm:ss"; any other form, or null, ends in false.
     */
    public static boolean chechUpcomingOrder(String delivery){

        try {
            boolean vacio = false;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                // On a parse failure the stack trace is printed and date stays null. The compareTo
                // below then throws, and the outer catch turns that into false.
                date = sdf.parse(delivery);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2012-11-21 00:00:00


            if (date.compareTo(new Date()) > 0) {
                // Only a strictly later time counts, so a delivery time equal to the current
                // second is not upcoming. The comparison uses the device's default time zone,
                // because the format has no zone set.
                vacio = true;
            }
            return vacio;


        }catch (Exception err){
            // Covers a null or unparsable delivery time, so callers never see an exception from
            // this check.
            return false;
        }

    }

    /**
     * Tells whether a booking date plus hour lies strictly after now. The hour is used as given,
     * so it must already carry seconds: "HH:mm:ss" passes, while "HH:mm" fails the pattern and
     * yields false.
     */
    public static boolean chechUpcomingBooking(String delivery,String hour){

        try {
            boolean vacio = false;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                String finalString = hour ;


                // Builds the text that is parsed, for example the date followed by a space and
                // "18:30:00". A null date or hour becomes the text "null" and fails to parse.
                String dateComplete = delivery + " " +finalString;


                date = sdf.parse(dateComplete);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2012-11-21 00:00:00


            if (date.compareTo(new Date()) > 0) {
                // Strictly later than the moment of the call, as in chechUpcomingOrder.
                vacio = true;
            }
            return vacio;


        }catch (Exception err){
            return false;
        }

    }

    /**
     * The same strict future test as chechUpcomingBooking, for activity, event and show times that
     * come as "HH:mm".
     */
    public static boolean chechUpcomingActivities(String delivery,String hour){
        try {
            boolean vacio = false;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;

            try {
                // Appends seconds so "18:30" becomes "18:30:00". When the hour already has
                // seconds, the result "18:30:00:00" still parses, because DateFormat.parse(String)
                // reads from the start of the text and ignores the trailing ":00".
                String finalString = hour +":00";


                String dateComplete = delivery + " " +finalString;


                date = sdf.parse(dateComplete);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 2012-11-21 00:00:00


            if (date.compareTo(new Date()) > 0) {
                vacio = true;
            }
            return vacio;


        }catch (Exception err){
            return false;
        }

    }

    /**
     * Cuts a time string down to hours and minutes, keeping the first two colon-separated parts:
     * "18:30:00" gives "18:30" and "18:30" stays "18:30". Input without a colon, or null, is
     * returned unchanged through the catch.
     */
    public static String GetHoraSinSegundos(String hora,Context context){

        try {
            // split(":")[1] throws ArrayIndexOutOfBoundsException when there is no colon, which is
            // what sends "1830" back unchanged.
            hora = hora.split(":")[0] + ":" + hora.split(":")[1] ;

            return hora;
        } catch (Exception e) {
            return hora;
        }

    }

    /**
     * Formats a "yyyy-MM-dd" date as the long weekday name in the default locale, a comma and the
     * day of month, all lower-cased. A day 5 that falls on a Monday gives "monday, 5" in an
     * English locale. Any parse failure returns the input text.
     */
    public static String GetFormatNameDayComaDay(String fecha, Context context){
        try {
            Calendar cal = new GregorianCalendar();
            // Calendar months are 0-based, so the text month is decremented (month 12 becomes 11).
            // The calendar starts at the current instant and only its date is replaced. Because
            // the default calendar is lenient, a day of 32 rolls into the next month instead of
            // failing.
            cal.set(Integer.valueOf(fecha.split("-")[0]),(Integer.valueOf(fecha.split("-")[1]) - 1),Integer.valueOf(fecha.split("-")[2]));

            String weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            // The day of month is printed without zero padding, so the 5th is "5", not "05".
            String date = weekDay + ", "+String.valueOf(cal.get(cal.DAY_OF_MONTH));



            return date.toLowerCase();

        } catch (Exception e) {
            return fecha;
        }
    }

    /**
     * Card style: long weekday, day of month and short month name, upper-cased, for example
     * "MONDAY 5 JAN" in an English locale. Malformed input is returned as given.
     */
    public static String GetFechaFormatSheduleCard(String fecha, Context context){
        try {
            Calendar cal = new GregorianCalendar();
            cal.set(Integer.valueOf(fecha.split("-")[0]),(Integer.valueOf(fecha.split("-")[1]) - 1),Integer.valueOf(fecha.split("-")[2]));

            String weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.LONG, Locale.getDefault());

            String date = weekDay + " "+String.valueOf(cal.get(cal.DAY_OF_MONTH))+" "+cal.getDisplayName(Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault());



            return date.toUpperCase();

        } catch (Exception e) {
            return fecha;
        }
    }

    /**
     * Chat style: short weekday, day of month and short month, lower-cased, for example "mon 5
     * jan" in an English locale.
     */
    public static String GetFechaFormatSheduleChat(String fecha, Context context){
        try {
            Calendar cal = new GregorianCalendar();
            cal.set(Integer.valueOf(fecha.split("-")[0]),(Integer.valueOf(fecha.split("-")[1]) - 1),Integer.valueOf(fecha.split("-")[2]));

            String weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.SHORT, Locale.getDefault());

            String date = weekDay + " "+String.valueOf(cal.get(cal.DAY_OF_MONTH))+" "+cal.getDisplayName(Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault());



            return date.toLowerCase();

        } catch (Exception e) {
            return fecha;
        }
    }

    /**
     * Like the chat style, but with the short weekday and month each lower-cased and then passed
     * through Utils.capitalize, and a comma after the weekday, for example "Mon, 5 Jan" if
     * Utils.capitalize upper-cases the first letter.
     */
    public static String GetFechaFormatCapitalChat(String fecha, Context context){
        try {
            Calendar cal = new GregorianCalendar();
            cal.set(Integer.valueOf(fecha.split("-")[0]),(Integer.valueOf(fecha.split("-")[1]) - 1),Integer.valueOf(fecha.split("-")[2]));

            String weekDay = cal.getDisplayName(Calendar.DAY_OF_WEEK,
                    Calendar.SHORT, Locale.getDefault());

            String month = cal.getDisplayName(Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault());

            // The names are lower-cased before capitalising, so locales whose short names come
            // back upper-case still give a single leading capital.
            String date = Utils.capitalize(weekDay.toLowerCase()) + ", "+String.valueOf(cal.get(cal.DAY_OF_MONTH))+" "+ Utils.capitalize(month.toLowerCase());



            return date;

        } catch (Exception e) {
            return fecha;
        }
    }

    /**
     * Reduced card style: day of month and short month only, upper-cased, for example "5 JAN". The
     * weekday is not computed.
     */
    public static String GetFechaFormatSheduleCardReduced(String fecha, Context context){
        try {
            Calendar cal = new GregorianCalendar();
            cal.set(Integer.valueOf(fecha.split("-")[0]),(Integer.valueOf(fecha.split("-")[1]) - 1),Integer.valueOf(fecha.split("-")[2]));



            String date = String.valueOf(cal.get(cal.DAY_OF_MONTH))+" "+cal.getDisplayName(Calendar.MONTH,
                    Calendar.SHORT, Locale.getDefault());



            return date.toUpperCase();

        } catch (Exception e) {
            return fecha;
        }
    }

    /**
     * The cancel button is shown only when cancelling is enabled and the status is outside 2, 3, 6
     * and 7, the values checkCancel reports. For example, status 1 with the flag on gives true,
     * and status 6 gives false whatever the flag is.
     */
    public static boolean checkButtonCancelarAvailable(int status,boolean cancelBookingEnabled){

        if((status == 2 || status == 3 || status == 6 || status == 7) ||  (!cancelBookingEnabled) ){
            //boton no visible
            return false;
        }else{
            return true;
        }


    }

    /**
     * Groups statuses 2, 3, 6 and 7. spGetBookingStatus maps 2 and 3 to BOOKING_CANCELLED and 6
     * and 7 to BOOKING_PROPOSAL_REJECTED. The schedule builders use this group to decide whether
     * the time check is applied.
     */
    public static boolean checkCancel(int status){

        if(status == 2 || status == 3 || status == 6 || status == 7 ){
            return true;
        }else{
            return false;
        }


    }

    /**
     * True for module 10 whatever the status, and for any module with status 0, 4 or 5. For
     * example, module 18 with status 4 gives true, and module 18 with status 1 gives false.
     */
    public static boolean getCheckExtraLayout(int module,int status){

        if((module == 10 || status == 0|| 4 == status || 5 == status)  ){

            return true;
        }else {
            return false;
        }

    }

    /**
     * Picks the localized status text for a schedule card, looked up through
     * Funciones_Utilidades.Obtener_String_Key. Module 10 and module 12 get fixed bookmark texts.
     * Modules 49, 73 and 74 use request states, module 18 uses order states, and every other
     * module uses booking states.
     */
    public static String getStryExtraLayout(int module,int status,Context context){
        Log.d("MY_SHUDULE","getStryExtraLayout module: "+module);
        Log.d("MY_SHUDULE","getStryExtraLayout status: "+status);

        if(module == 10){
            return Funciones_Utilidades.Obtener_String_Key(context,"BOOKMARKED_ACTIVITY");
        }else if(module == 12){
            return Funciones_Utilidades.Obtener_String_Key(context,"BOOKMARKED_ACTIVITY_EVENT");
        }else if(module == 49 || module == 73 || module == 74){
            // For the request modules, each listed status has its own key, tested in the order -1,
            // 0, 3, 1, 2, 5, 6. Status 4, and any value outside the list, falls through to
            // REQUEST_CANCEL.
            if(status == -1 ){
                //SENT
                return  Funciones_Utilidades.Obtener_String_Key(context,"SENT");
            }else if(status == 0 ){
                //REQUEST_PENDING
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_PENDING");
            }else if(status == 3 ){
                //REQUEST_SOLVED
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_SOLVED");
            }else if(status == 1 ){
                //REQUEST_NEW
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_NEW");
            }else if(status == 2 ){
                //REQUEST_OPEN
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_OPEN");
            }else if(status == 5 ){
                //REQUEST_HOLD
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_HOLD");
            }else if(status == 6 ){
                //REQUEST_CLOSED
                return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_CLOSED");
            }

            return  Funciones_Utilidades.Obtener_String_Key(context,"REQUEST_CANCEL");

        }else if(module == 18){

            // Each branch passes status through unchanged, so for module 18 the result is
            // spGetOrderStatus(status), which is "" for statuses it does not list.
            if(status == 0 ){
                return spGetOrderStatus(status,context);
            }else if(4 == status ){
                return spGetOrderStatus(status,context);
            }else if(5 == status ){
                return spGetOrderStatus(status,context);
            }else{
                return spGetOrderStatus(status,context);
            }

        }else{
            // All four branches call spGetBookingStatus with the same status, so unknown statuses
            // give "".
            if(status == 0 ){
                return spGetBookingStatus(status,context);
            }else if(4 == status ){
                return spGetBookingStatus(status,context);
            }else if(5 == status ){
                return spGetBookingStatus(status,context);
            }else{
                return spGetBookingStatus(status,context);
            }
        }


    }


    /**
     * Returns the name of an icon key, not an icon. Module 10 always gets the bookmark icon. For
     * modules 49, 73 and 74, statuses 0 and 5 mean waiting on the guest, 1 and 2 waiting on staff,
     * 3 and 6 confirmed, and anything else, including -1, canceled.
     */
    public static String getIdIconStatus(int status,int module){

        if(module == 10){
            return "ICON_BOOKMARKED_ACTIVITY_MY_SCHEDULE";
        }else if(module == 49 || module == 73 || module == 74){

            if(status == 0 ){
                return "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else if(status == 1 || status == 2){
                return "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
            }else if(status == 3 ){
                return "ICON_CONFIRMED_MY_SCHEDULE";
            }else if(status == 5 ){
                return "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else if(status == 6 ){
                return "ICON_CONFIRMED_MY_SCHEDULE";
            }else{
                return "ICON_CANCELED_MY_SCHEDULE";
            }
        }else{
            // For every other module: 0 is waiting on staff, 1, 5 and 8 are confirmed, 4 is
            // waiting on the guest, and any remaining status, including 2, 3, 6 and 7, is
            // canceled.
            if(status == 0 ){
                return "ICON_PENDING_STAFF_ANSWER_MY_SCHEDULE";
            }else if(status == 1 || status == 5 || status == 8){
                return "ICON_CONFIRMED_MY_SCHEDULE";
            }else if(status == 4 ){
                return "ICON_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else{
                return "ICON_CANCELED_MY_SCHEDULE";
            }
        }

    }


    /**
     * Returns the style key for the status text, mirroring getIdIconStatus branch for branch. The
     * one difference is that status -1 in the request modules maps to the staff-pending style,
     * while the icon lookup sends -1 to canceled.
     */
    public static String getKey_Font_Shedule(int status,int module){

        if(module == 10){
            return "STATUS_BOOKMARKED_ACTIVITY_MY_SCHULE";
        }else if(module == 49 || module == 73 || module == 74){

            // Status -1 is the value getStryExtraLayout labels SENT, and here it shares the
            // staff-pending style with statuses 1 and 2.
            if(status == -1 ){
                return "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
            }else if(status == 0 ){
                return "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else if(status == 1 || status == 2){
                return "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
            }else if(status == 3 ){
                return "STATUS_CONFIRMED_MY_SCHEDULE";
            }else if(status == 5 ){
                return "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else if(status == 6 ){
                return "STATUS_CONFIRMED_MY_SCHEDULE";
            }else{
                return "STATUS_CANCELED_MY_SCHEDULE";
            }
        }else{
            if(status == 0 ){
                return "STATUS_PENDING_STAFF_ANSWER_MY_SCHEDULE";
            }else if(status == 1 || status == 5 || status == 8){
                return "STATUS_CONFIRMED_MY_SCHEDULE";
            }else if(status == 4 ){
                return "STATUS_PENDING_GUEST_ANSWER_MY_SCHEDULE";
            }else{
                return "STATUS_CANCELED_MY_SCHEDULE";
            }
        }

    }


    /**
     * Maps order statuses to localized text: 0 pending, 1 confirmed, 2 and 3 cancelled, 8
     * accepted-modified. Statuses 4 to 7, -1 and any other value give an empty string.
     */
    public static String spGetOrderStatus(int status, Context context){


        switch (status) {
            case 0:
                return  Funciones_Utilidades.Obtener_String_Key(context,"ORDER_PENDING");
            case 1:
                return  Funciones_Utilidades.Obtener_String_Key(context,"ORDER_CONFIRMED");
            case 2:
                return  Funciones_Utilidades.Obtener_String_Key(context,"ORDER_CANCELLED");

            case 3:
                return  Funciones_Utilidades.Obtener_String_Key(context,"ORDER_CANCELLED");
            case 8:
                return  Funciones_Utilidades.Obtener_String_Key(context,"ORDER_ACCEPTED_MODIFIED");
            // The empty string is returned as-is, so a card can show no status text.
            default:
                return "";
        }
    }

    /**
     * Maps booking statuses 0 to 8 to localized text, with 2 and 3 sharing the cancelled key and 6
     * and 7 sharing the rejected-proposal key. Any other value, including -1, gives "".
     */
    public static String spGetBookingStatus(int status, Context context){

        switch (status) {
            case 0:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PENDING");
            case 1:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CONFIRMED");
            case 2:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CANCELLED");
            case 3:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_CANCELLED");
            case 4:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_RECEIVED");
            case 5:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_SENT");
            case 6:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_REJECTED");
            case 7:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_PROPOSAL_REJECTED");
            case 8:
                return  Funciones_Utilidades.Obtener_String_Key(context,"BOOKING_ACCEPTED_MODIFIED");
            default:
                return "";
        }

    }


    /**
     * Builds the full list of orders, bookings and external bookings for the user, in that order,
     * with no establishment filter. An item is kept if its status is in the checkCancel group,
     * whatever its time, or else if its time is still in the future. The result is not re-sorted,
     * so it keeps each parser's own order.
     */
    public static  ArrayList<Item_Shedule> getAllScheduled(Context context){
        // Replaces the shared static list before filling it, so any earlier reference held by a
        // caller stops reflecting new results. The returned reference is this same static list.
        UtilsSchedule.ArrayList_All_Scheduled = new ArrayList<Item_Shedule>();
        //id order
        ArrayList<Order> array_orders=getOrders(MenuManager.getUserSyncData(),context);
        if(array_orders != null && array_orders.size() > 0){

            for (int i = 0; i <  array_orders.size(); i++) {
                // Cancelled and rejected items are kept even when their time has passed.
                // Non-cancelled items with a past or unparsable delivery time are dropped.
                if(checkCancel(array_orders.get(i).getStatus())){
                    Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_ORDER,array_orders.get(i).getStatus(),null,
                            array_orders.get(i),null,null,null,null,null);
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule);
                }else{
                    if(chechUpcomingOrder(array_orders.get(i).getDeliveryDatetime())  ){
                        Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_ORDER,array_orders.get(i).getStatus(),null,
                                array_orders.get(i),null,null,null,null,null);
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule);
                    }
                }

            }

        }
        //id booking
        ArrayList<Booking> array_bookings=getBookings(MenuManager.getUserSyncData(),context);
        if(array_bookings != null && array_bookings.size() > 0){
            for (int i = 0; i <  array_bookings.size(); i++) {
                if(checkCancel(array_bookings.get(i).getStatus())){
                    Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING,array_bookings.get(i).getStatus(),
                            array_bookings.get(i),null,null,null,null,null,null);
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule);
                }else{
                    // The booking date and hour are joined, so the hour must include seconds for
                    // the booking to count as upcoming.
                    if(chechUpcomingBooking(array_bookings.get(i).getBookingDate(),array_bookings.get(i).getBookingHour()) ){
                        Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING,array_bookings.get(i).getStatus(),
                                array_bookings.get(i),null,null,null,null,null,null);
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule);
                    }
                }

            }
        }

        // External bookings use their own getters (getstatus, getestablishment) and fill the last
        // slot of Item_Shedule, leaving the other slots null.
        ArrayList<ExternalBooking> array_external_bookings= FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);

        if(array_external_bookings != null && array_external_bookings.size() > 0){
            for (int i = 0; i <  array_external_bookings.size(); i++) {

                if(checkCancel(array_external_bookings.get(i).getstatus())){
                    Item_Shedule item_shedule_external = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING_EXTERNAL,array_external_bookings.get(i).getstatus(),
                            null,null,null,null,null,null,array_external_bookings.get(i));
                    UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule_external);
                }else{
                    if(chechUpcomingBooking(array_external_bookings.get(i).getBookingDate(),array_external_bookings.get(i).getBookingHour()) ){
                        Item_Shedule item_shedule_external = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING_EXTERNAL,array_external_bookings.get(i).getstatus(),
                                null,null,null,null,null,null,array_external_bookings.get(i));
                        UtilsSchedule.ArrayList_All_Scheduled.add(item_shedule_external);
                    }
                }

            }
        }

        // The caller receives the static list itself, not a copy.
        return UtilsSchedule.ArrayList_All_Scheduled;
    }

    /**
     * Collects the upcoming items for the front page and sorts them by date and hour. Bookings and
     * external bookings must not be cancelled, must lie in the future and must belong to
     * MenuManager.id_complex_actual; orders are not included. Favourite activities, events and
     * shows need only a future time. Favourite park items and park turns are always included,
     * stamped with the current date and time.
     */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpage(Context context){
        ArrayList<Item_Shedule_FrontPage> lista = new ArrayList<Item_Shedule_FrontPage>();
        try{
            //id booking
            ArrayList<Booking> array_bookings=getBookings(MenuManager.getUserSyncData(),context);
            if(array_bookings != null && array_bookings.size() > 0){
                for (int i = 0; i <  array_bookings.size(); i++) {
                    // Unlike getAllScheduled, cancelled items are dropped here, and the
                    // establishment must equal the current complex id.
                    if(!checkCancel(array_bookings.get(i).getStatus())){
                        if(chechUpcomingBooking(array_bookings.get(i).getBookingDate(),array_bookings.get(i).getBookingHour()) && array_bookings.get(i).getEstablishment() == MenuManager.id_complex_actual){
                            Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_BOOKING,array_bookings.get(i).getStatus(),
                                    array_bookings.get(i),null,null,null,null,null,null,array_bookings.get(i).getBookingDate(),array_bookings.get(i).getBookingHour());
                            lista.add(item_shedule);
                        }
                    }
                }
            }

            ArrayList<ExternalBooking> array_external_bookings= FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);

            if(array_external_bookings != null && array_external_bookings.size() > 0){
                for (int i = 0; i <  array_external_bookings.size(); i++) {

                    if(!checkCancel(array_external_bookings.get(i).getstatus())){
                        if(chechUpcomingBooking(array_external_bookings.get(i).getBookingDate(),array_external_bookings.get(i).getBookingHour())&& array_external_bookings.get(i).getestablishment() == MenuManager.id_complex_actual ){
                            Item_Shedule_FrontPage item_shedule_external = new
                                    Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_BOOKING_EXTERNAL,array_external_bookings.get(i).getstatus(),
                                    null,null,null,null,null,null,array_external_bookings.get(i),array_external_bookings.get(i).getBookingDate(),
                                    array_external_bookings.get(i).getBookingHour());
                            lista.add(item_shedule_external);
                        }
                    }

                }
            }

            //CHECK ACTIVIDADES FAVORITAS (SALTAR SI YA ESTAMOS EN PASADO)
            ArrayList<ActivitiesShedule> array_activities=FuncionesActividades.getAllItemFavorite(context);
            if(array_activities != null && array_activities.size() > 0){
                for (int i = 0; i <  array_activities.size(); i++) {
                    if(chechUpcomingActivities(array_activities.get(i).getFecha(),array_activities.get(i).getHora())){
                        // Activities carry status 0 and fill the third slot. The date and hour
                        // strings passed last are what the sort below parses.
                        Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_ACTIVITIES,0,null,null,array_activities.get(i),null,null,null,null,array_activities.get(i).getFecha(),array_activities.get(i).getHora());
                        lista.add(item_shedule);
                    }

                }
            }

            ArrayList<ActivitiesShedule> array_events=FuncionesActividadesEvents.getAllItemFavorite(context);
            if(array_events != null && array_events.size() > 0){
                for (int i = 0; i <  array_events.size(); i++) {
                    if(chechUpcomingActivities(array_events.get(i).getFecha(),array_events.get(i).getHora())){
                        Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_ACTIVITIES_EVENTS,0,null,null,array_events.get(i),null,null,null,null,array_events.get(i).getFecha(),array_events.get(i).getHora());
                        lista.add(item_shedule);
                    }

                }
            }

            ArrayList<Clase_Item_Item> array_item_item=FuncionesScheduleParques.getAllClase_ItemFavorite(context);
            if(array_item_item != null && array_item_item.size() > 0){
                for (int i = 0; i <  array_item_item.size(); i++) {
                    // Park items have no time of their own, so each is stamped with the current
                    // date and time when the list is built, which places them at "now" in the
                    // sort.
                    Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_PARK_ITEM,0,null,null,null,array_item_item.get(i),null,
                            null,null,new SimpleDateFormat("yyyy-MM-dd").format(new Date()),new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    lista.add(item_shedule);
                }
            }

            // The shows list is raw, and each element is cast to ActivitiesShedule. An element of
            // another type throws ClassCastException, which the outer catch turns into a log line
            // and an early return of the list built so far.
            ArrayList array_shows=FuncionesShow.getAllItemFavoriteShows(context);
            if(array_shows != null){
                // A null shows list is skipped; an empty one only logs size 0.
                Logger.debugSR1_Basic("SHOWS_NEW","SIZE "+array_shows.size());
                for (int i = 0; i <  array_shows.size(); i++) {
                    ActivitiesShedule show = (ActivitiesShedule) array_shows.get(i);
                    if(chechUpcomingActivities(show.getFecha(),show.getHora())){
                        Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_SHOWS,0,null,null,show,null,null,null,null,show.getFecha(),show.getHora());
                        lista.add(item_shedule);
                    }
                }
            }

            ArrayList array_item_item_turno=FuncionesThemeParkShows.getAllItemFavorite(context);
            if(array_item_item_turno != null){
                for (int i = 0; i <  array_item_item_turno.size(); i++) {
                    // Park turns are cast to Generic_Shedule_Turn and stamped with the current
                    // time, like the park items.
                    Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_PARK_TURNO,0,null,null,null,null,
                            (Generic_Shedule_Turn) array_item_item_turno.get(i),null,null,new SimpleDateFormat("yyyy-MM-dd").format(new Date()),new SimpleDateFormat("HH:mm:ss").format(new Date()));
                    Logger.debugSR1_Full("FAVORITE","getName: "+((Generic_Shedule_Turn) array_item_item_turno.get(i)).getName(),"");
                    lista.add(item_shedule);
                }
            }

            // Sorts by the full "yyyy-MM-dd HH:mm:ss" time of each entry, earliest first.
            // Activity, event and show hours are passed as getHora() returns them, without the
            // ":00" that chechUpcomingActivities appends, so each date and hour must match the
            // pattern exactly for the comparator to succeed.
            Collections.sort(lista, new Comparator<Item_Shedule_FrontPage>() {
                @Override
                public int compare(Item_Shedule_FrontPage event1, Item_Shedule_FrontPage event2) {
                    Date date1 = null;
                    Date date2 = null;

                    try {

                        Logger.debugSR1_Basic("schedule","SHEDULE:  "+event1.getDate()+" "+event1.getHour());

                        String pattern = "yyyy-MM-dd HH:mm:ss";

                        SimpleDateFormat format = new SimpleDateFormat(pattern);

                        // A fresh SimpleDateFormat is built on every comparison, so the comparator
                        // shares no formatter state across calls.
                        date1 = format.parse(event1.getDate()+" "+event1.getHour());
                        date2 = format.parse(event2.getDate()+" "+event2.getHour());


                    } catch (ParseException e) {

                        e.printStackTrace();
                    }

                    // If either parse failed, its date is still null and this throws. The
                    // exception leaves Collections.sort, and the outer catch logs it and lets the
                    // method return the list in whatever order it holds at that point.
                    return date1.compareTo(date2);

                }
            });
        }catch (Exception err){
            // Any failure while collecting or sorting is logged, and the list gathered so far is
            // still returned.
            Logger.debugSR1_Basic("schedule","error: "+err.toString());
        }
        return lista;
    }

    /**
     * The same as getUpcomingScheduledNewFrontpage but limited to favourite activities with a
     * future time. No bookings, shows or park items are added, and any exception is swallowed
     * without logging.
     */
    public static ArrayList<Item_Shedule_FrontPage> getUpcomingScheduledNewFrontpageOnlyActivity(Context context){
        ArrayList<Item_Shedule_FrontPage> lista = new ArrayList<Item_Shedule_FrontPage>();
        try{
            //CHECK ACTIVIDADES FAVORITAS (SALTAR SI YA ESTAMOS EN PASADO)
            ArrayList<ActivitiesShedule> array_activities=FuncionesActividades.getAllItemFavorite(context);
            if(array_activities != null && array_activities.size() > 0){
                for (int i = 0; i <  array_activities.size(); i++) {
                    if(chechUpcomingActivities(array_activities.get(i).getFecha(),array_activities.get(i).getHora())){
                        Item_Shedule_FrontPage item_shedule = new Item_Shedule_FrontPage(FuncionesShedule.TIPO_SHEDULE_ACTIVITIES,0,
                                null,null,array_activities.get(i),null,null,
                                null,null,array_activities.get(i).getFecha(),array_activities.get(i).getHora());
                        lista.add(item_shedule);
                    }

                }
            }

            // The same earliest-first sort by "yyyy-MM-dd HH:mm:ss". A failed parse ends the sort
            // through the empty outer catch, and the list is returned as it stands.
            Collections.sort(lista, new Comparator<Item_Shedule_FrontPage>() {
                @Override
                public int compare(Item_Shedule_FrontPage event1, Item_Shedule_FrontPage event2) {
                    Date date1 = null;
                    Date date2 = null;

                    try {

                        String pattern = "yyyy-MM-dd HH:mm:ss";

                        SimpleDateFormat format = new SimpleDateFormat(pattern);

                        date1 = format.parse(event1.getDate()+" "+event1.getHour());
                        date2 = format.parse(event2.getDate()+" "+event2.getHour());


                    } catch (ParseException e) {

                        e.printStackTrace();
                    }

                    return date1.compareTo(date2);

                }
            });
        }catch (Exception err){

        }
        return lista;
    }

    /**
     * Builds the upcoming schedule into the shared UtilsSchedule.ArrayList_UpcomingScheduled. It
     * covers orders, bookings and external bookings of the current complex with future times,
     * favourite activities and events with future times, and every favourite park item and park
     * turn. Unlike the front-page list, it includes orders and is not sorted.
     */
    public static ArrayList<Item_Shedule> getUpcomingScheduled(Context context){
        UtilsSchedule.ArrayList_UpcomingScheduled = new ArrayList<Item_Shedule>();
        //id order
        ArrayList<Order> array_orders=getOrders(MenuManager.getUserSyncData(),context);
        if(array_orders != null && array_orders.size() > 0){

            for (int i = 0; i <  array_orders.size(); i++) {
                // The empty branch skips cancelled orders of the current complex. Any other order,
                // including a cancelled one of another complex, still has to pass the future-time
                // and establishment test, so only current-complex orders with a future delivery
                // time are added.
                if(checkCancel(array_orders.get(i).getStatus()) && array_orders.get(i).getEstablishment()==MenuManager.id_complex_actual){

                }else{
                    if(chechUpcomingOrder(array_orders.get(i).getDeliveryDatetime()) && array_orders.get(i).getEstablishment()==MenuManager.id_complex_actual ){
                        Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_ORDER,array_orders.get(i).getStatus(),null,
                                array_orders.get(i),null,null,null,null,null);
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);
                    }
                }

            }

        }
        //id booking
        ArrayList<Booking> array_bookings=getBookings(MenuManager.getUserSyncData(),context);
        if(array_bookings != null && array_bookings.size() > 0){
            for (int i = 0; i <  array_bookings.size(); i++) {
                // The negation of the same compound test. Cancelled bookings of the current
                // complex are skipped, and the inner test again requires the current complex, so
                // the result matches the order case.
                if(!(checkCancel(array_bookings.get(i).getStatus()) &&  array_bookings.get(i).getEstablishment()==MenuManager.id_complex_actual )){
                    if(chechUpcomingBooking(array_bookings.get(i).getBookingDate(),array_bookings.get(i).getBookingHour()) && array_bookings.get(i).getEstablishment() == MenuManager.id_complex_actual){
                        Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING,array_bookings.get(i).getStatus(),
                                array_bookings.get(i),null,null,null,null,null,null);
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);
                    }
                }
            }
        }

        ArrayList<ExternalBooking> array_external_bookings= FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);

        if(array_external_bookings != null && array_external_bookings.size() > 0){
            for (int i = 0; i <  array_external_bookings.size(); i++) {

                // The same filter for external bookings, through their own status and
                // establishment getters.
                if(!(checkCancel(array_external_bookings.get(i).getstatus()) &&   array_external_bookings.get(i).getestablishment()==MenuManager.id_complex_actual )) {
                    if (chechUpcomingBooking(array_external_bookings.get(i).getBookingDate(), array_external_bookings.get(i).getBookingHour()) && array_external_bookings.get(i).getestablishment() == MenuManager.id_complex_actual) {
                        Item_Shedule item_shedule_external = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_BOOKING_EXTERNAL, array_external_bookings.get(i).getstatus(),
                                null, null, null, null, null, null, array_external_bookings.get(i));
                        UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule_external);
                    }
                }

            }
        }

        //CHECK ACTIVIDADES FAVORITAS (SALTAR SI YA ESTAMOS EN PASADO)
        ArrayList<ActivitiesShedule> array_activities=FuncionesActividades.getAllItemFavorite(context);
        if(array_activities != null && array_activities.size() > 0){
            for (int i = 0; i <  array_activities.size(); i++) {
                if(chechUpcomingActivities(array_activities.get(i).getFecha(),array_activities.get(i).getHora())){
                    // Activities and events get status 0, since they carry no booking state; they
                    // are tagged apart by their type constant only.
                    Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_ACTIVITIES,0,null,null,array_activities.get(i),null,null,null,null);
                    UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);
                }

            }
        }

        ArrayList<ActivitiesShedule> array_events=FuncionesActividadesEvents.getAllItemFavorite(context);
        if(array_events != null && array_events.size() > 0){
            for (int i = 0; i <  array_events.size(); i++) {
                // Logs every event's date and hour, and whether it passed the future-time test, to
                // trace why an event is missing.
                Logger.debugSR1_Basic("schedule","event "+array_events.get(i).getFecha()+" "+array_events.get(i).getHora());
                if(chechUpcomingActivities(array_events.get(i).getFecha(),array_events.get(i).getHora())){
                    Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_ACTIVITIES_EVENTS,0,null,null,array_events.get(i),null,null,null,null);
                    UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);
                    Logger.debugSR1_Basic("schedule","event si "+array_events.get(i).getFecha()+" "+array_events.get(i).getHora());
                }else{
                    Logger.debugSR1_Basic("schedule","event no "+array_events.get(i).getFecha()+" "+array_events.get(i).getHora());
                }

            }
        }else{
            Logger.debugSR1_Basic("schedule","event sin elementos en el array");
        }

        ArrayList<Clase_Item_Item> array_item_item=FuncionesScheduleParques.getAllClase_ItemFavorite(context);
        if(array_item_item != null && array_item_item.size() > 0){
            for (int i = 0; i <  array_item_item.size(); i++) {
                // Park items are added without any time check.
                Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_PARK_ITEM,0,null,null,null,array_item_item.get(i),null,null,null);
                UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);

            }
        }



        ArrayList array_item_item_turno=FuncionesThemeParkShows.getAllItemFavorite(context);

        if(array_item_item_turno != null){
            for (int i = 0; i <  array_item_item_turno.size(); i++) {
                // Each park turn element is cast to Generic_Shedule_Turn, and every turn is added
                // without a time check.
                Item_Shedule item_shedule = new Item_Shedule(FuncionesShedule.TIPO_SHEDULE_PARK_TURNO,0,null,null,null,null,(Generic_Shedule_Turn) array_item_item_turno.get(i),null,null);
                Logger.debugSR1_Full("FAVORITE","getName: "+((Generic_Shedule_Turn) array_item_item_turno.get(i)).getName(),"");
                UtilsSchedule.ArrayList_UpcomingScheduled.add(item_shedule);

            }
        }



        Logger.debugSR1_Full("FAVORITE","UtilsSchedule.ArrayList_UpcomingScheduled.size(): "+UtilsSchedule.ArrayList_UpcomingScheduled.size(),"");
        // Like getAllScheduled, it hands back the static list itself.
        return UtilsSchedule.ArrayList_UpcomingScheduled;
    }

    /**
     * Parses the data.requests array into RequestLead objects sorted by ascending id. A null tree
     * returns null; a missing or non-array requests node gives an empty list. Each request keeps
     * its raw JSON as {"data": request}, the shape getRequestsLead reads back.
     */
    public static ArrayList<RequestLead> getRequests(JsonNode kResultJsonNode,Context context){

        if(kResultJsonNode == null){
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
            return null;
        }

        ArrayList<RequestLead> items_result= new ArrayList<RequestLead>();

        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("requests")){

            JsonNode nodo = kResultJsonNode.path("data").path("requests");

            if(nodo.isArray()){

                for (JsonNode bookingsJsonNode : nodo) {

                    String name,creationDatetime,ts,customData;
                    int cliId,cmsModule,id,establishment,status,user,service,stay;


                    String info_json_info=null;

                    try {
                        JSONObject json_jsin_info = new JSONObject();
                        JSONObject json = new JSONObject(bookingsJsonNode.toString());
                        json_jsin_info.put("data", json);
                        info_json_info = json_jsin_info.toString();
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                    // Top-level fields follow the same defaults as bookings: -1 for missing
                    // numbers and null for missing text.
                    cliId=(bookingsJsonNode.has("cliId"))?bookingsJsonNode.get("cliId").intValue():-1;
                    cmsModule=(bookingsJsonNode.has("cmsModule"))?bookingsJsonNode.get("cmsModule").intValue():-1;
                    creationDatetime=(bookingsJsonNode.has("creationDatetime"))?bookingsJsonNode.get("creationDatetime").textValue():null;
                    establishment=(bookingsJsonNode.has("establishment"))?bookingsJsonNode.get("establishment").intValue():-1;
                    id=(bookingsJsonNode.has("id"))?bookingsJsonNode.get("id").intValue():-1;
                    name=(bookingsJsonNode.has("name"))?bookingsJsonNode.get("name").textValue():null;
                    service=(bookingsJsonNode.has("service"))?bookingsJsonNode.get("service").intValue():-1;
                    status=(bookingsJsonNode.has("status"))?bookingsJsonNode.get("status").intValue():-1;
                    stay=(bookingsJsonNode.has("stay"))?bookingsJsonNode.get("stay").intValue():-1;
                    ts=(bookingsJsonNode.has("ts"))?bookingsJsonNode.get("ts").textValue():null;
                    user=(bookingsJsonNode.has("user"))?bookingsJsonNode.get("user").intValue():-1;
                    // customData is kept as text only when it is a JSON string; an object gives
                    // null here, while its inner fields are read through path() below.
                    customData=(bookingsJsonNode.has("customData"))?bookingsJsonNode.get("customData").textValue():null;


                    // comment, productType and productId come from inside customData and fall back
                    // to null or -1 on their own.
                    String comment=(bookingsJsonNode.path("customData").has("comment"))?bookingsJsonNode.path("customData").get("comment").textValue():null;
                    int productType=(bookingsJsonNode.path("customData").has("productType"))?bookingsJsonNode.path("customData").get("productType").intValue():-1;
                    int productId=(bookingsJsonNode.path("customData").has("productId"))?bookingsJsonNode.path("customData").get("productId").intValue():-1;
                    int zendeskId=(bookingsJsonNode.path("customData").has("zendeskId"))?bookingsJsonNode.path("customData").get("zendeskId").intValue():-1;
                    // The staff and guest comment subtrees are kept as raw JsonNodes, not parsed
                    // here. Staff comments are parsed on demand by getStaffCommentsArray.
                    JsonNode stf=(bookingsJsonNode.path("customData").has("staffComments"))?bookingsJsonNode.path("customData").get("staffComments"):null;
                    JsonNode gst=(bookingsJsonNode.path("customData").has("guestComments"))?bookingsJsonNode.path("customData").get("guestComments"):null;

                    items_result.add( new RequestLead(cliId, cmsModule,creationDatetime,establishment,id,name,service,status,stay,ts,user,customData,info_json_info,comment,productType,productId,zendeskId,stf,gst));
                }



            }
        }

        // Sorts outside the if, so an empty list is also returned sorted; ids are compared without
        // subtraction.
        Collections.sort(items_result, new Comparator<RequestLead>() {
            @Override
            public int compare(RequestLead s1, RequestLead s2) {

                if(s1.getId() < s2.getId()){
                    return -1;
                }else if(s1.getId() >  s2.getId()){
                    return 1;
                }else{
                    return 0;
                }

            }
        });

        return items_result;
    }

    /**
     * Turns a comment object, whose field names are its keys, into RequestStaffComment objects
     * sorted newest first by date. An array node, or an empty object, gives an empty list. A null
     * node gives null. Any unexpected exception is printed and the list built so far is returned.
     */
    public static ArrayList<RequestStaffComment> getStaffCommentsArray(JsonNode kResultJsonNode){

        if(kResultJsonNode == null){
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
            return null;
        }

        String key;
        int status = -1;
        String message = "";

        ArrayList<RequestStaffComment> items_result_language= new ArrayList<RequestStaffComment>();
        try{

            if(!kResultJsonNode.isArray()){
                // Each field becomes one comment: the field name is the key, and the value
                // supplies status and message.
                for (Iterator<Map.Entry<String, JsonNode>> ite = kResultJsonNode.fields(); ite.hasNext();) {
                    Map.Entry<String, JsonNode> entry = ite.next();
                    key = entry.getKey();
                    // message / status
                    JsonNode node_value = entry.getValue();

                    // A missing status becomes -1 and a missing message becomes "", so the
                    // constructor never receives a null message.
                    status =  (node_value.has("status"))?node_value.get("status").intValue():-1;

                    message = (node_value.has("message"))?node_value.get("message").textValue():"";

                    // The fourth constructor argument is always null in this path.
                    items_result_language.add(new RequestStaffComment(key,message,status,null));

                }

                // newest first
                Collections.sort(items_result_language, new Comparator<RequestStaffComment>() {
                    @Override
                    public int compare(RequestStaffComment s1, RequestStaffComment s2) {

                        // Each calendar starts at the current instant; only the date, hour, minute
                        // and second are overwritten, so the milliseconds come from the moment
                        // each calendar was created.
                        Calendar cal_1 = new GregorianCalendar();
                        Calendar cal = new GregorianCalendar();

                        String date1,date,hour1,hour;
                        try{
                            // Expects getDate() to give "yyyy-MM-dd HH:mm:ss". Text without a
                            // space throws here, which jumps to the catch below.
                            date1 = s1.getDate().split(" ")[0];
                            hour1 = s1.getDate().split(" ")[1];

                            date = s2.getDate().split(" ")[0];
                            hour = s2.getDate().split(" ")[1];

                            // The month is turned 0-based as in the date formatters. A lenient
                            // calendar rolls an out-of-range day into the next month.
                            cal_1.set(Integer.valueOf(date1.split("-")[0]),(Integer.valueOf(date1.split("-")[1]) - 1),Integer.valueOf(date1.split("-")[2]));
                            cal.set(Integer.valueOf(date.split("-")[0]),(Integer.valueOf(date.split("-")[1]) - 1),Integer.valueOf(date.split("-")[2]));

                            // Each time part is set in its own try, so a missing or bad part, such
                            // as seconds in "10:15", leaves that field at the creation-time value
                            // while the other parts still apply.
                            try{
                                cal.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hour.split(":")[0]));
                            }catch (Exception err){

                            }

                            try{
                                cal.set(Calendar.MINUTE,Integer.parseInt(hour.split(":")[1]));
                            }catch (Exception err){

                            }

                            try{
                                cal.set(Calendar.SECOND,Integer.parseInt(hour.split(":")[2]));
                            }catch (Exception err){

                            }

                            try{
                                cal_1.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hour1.split(":")[0]));
                            }catch (Exception err){

                            }

                            try{
                                cal_1.set(Calendar.MINUTE,Integer.parseInt(hour1.split(":")[1]));
                            }catch (Exception err){

                            }

                            try{
                                cal_1.set(Calendar.SECOND,Integer.parseInt(hour1.split(":")[2]));
                            }catch (Exception err){

                            }


                        }catch (Exception err){
                            err.printStackTrace();
                            // When the date part fails, both calendars still hold about the
                            // current time, so such entries compare as nearly equal.
                            return cal.compareTo(cal_1);
                        }

                        // Compares s2 against s1, reversing natural order: a comment at 10:15:00
                        // comes before one at 09:00:00 on the same day.
                        return cal.compareTo(cal_1);



                    }
                });



            }


        }catch (Exception e){
            e.printStackTrace();
        }


        return items_result_language;
    }

    /**
     * Returns the first element of data.requests whose id equals id_issueData, built with the same
     * field rules as getRequests, or null when there is no tree, no requests array or no match.
     */
    public static RequestLead getRequests_For_id(JsonNode kResultJsonNode, int id_issueData, Context context){

        if(kResultJsonNode == null){
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
            return null;
        }

        if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") && kResultJsonNode.path("data").has("requests")){

            JsonNode nodo = kResultJsonNode.path("data").path("requests");

            if(nodo.isArray()){

                for (JsonNode bookingsJsonNode : nodo) {

                    int id = (bookingsJsonNode.has("id"))?bookingsJsonNode.get("id").intValue():-1;

                    // This reads get("id") directly, so the has() check on the line above does not
                    // guard it.
                    if(bookingsJsonNode.get("id").intValue() == id_issueData){

                        Logger.debugSR1_Full("RESPOKE","getRequests_For_id ENCONTRAMOS UN ID VALIDO issue id_issueData: ","");

                        String name,creationDatetime,ts,customData;
                        int cliId,cmsModule,establishment,status,user,service,stay;


                        String info_json_info=null;

                        try {
                            JSONObject json_jsin_info = new JSONObject();
                            JSONObject json = new JSONObject(bookingsJsonNode.toString());
                            json_jsin_info.put("data", json);
                            info_json_info = json_jsin_info.toString();
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }

                        cliId=(bookingsJsonNode.has("cliId"))?bookingsJsonNode.get("cliId").intValue():-1;
                        cmsModule=(bookingsJsonNode.has("cmsModule"))?bookingsJsonNode.get("cmsModule").intValue():-1;
                        creationDatetime=(bookingsJsonNode.has("creationDatetime"))?bookingsJsonNode.get("creationDatetime").textValue():null;
                        establishment=(bookingsJsonNode.has("establishment"))?bookingsJsonNode.get("establishment").intValue():-1;
                        id=(bookingsJsonNode.has("id"))?bookingsJsonNode.get("id").intValue():-1;
                        name=(bookingsJsonNode.has("name"))?bookingsJsonNode.get("name").textValue():null;
                        service=(bookingsJsonNode.has("service"))?bookingsJsonNode.get("service").intValue():-1;
                        status=(bookingsJsonNode.has("status"))?bookingsJsonNode.get("status").intValue():-1;
                        stay=(bookingsJsonNode.has("stay"))?bookingsJsonNode.get("stay").intValue():-1;
                        ts=(bookingsJsonNode.has("ts"))?bookingsJsonNode.get("ts").textValue():null;
                        user=(bookingsJsonNode.has("user"))?bookingsJsonNode.get("user").intValue():-1;
                        customData=(bookingsJsonNode.has("customData"))?bookingsJsonNode.get("customData").textValue():null;


                        String comment=(bookingsJsonNode.path("customData").has("comment"))?bookingsJsonNode.path("customData").get("comment").textValue():null;
                        int productType=(bookingsJsonNode.path("customData").has("productType"))?bookingsJsonNode.path("customData").get("productType").intValue():-1;
                        int productId=(bookingsJsonNode.path("customData").has("productId"))?bookingsJsonNode.path("customData").get("productId").intValue():-1;
                        int zendeskId=(bookingsJsonNode.path("customData").has("zendeskId"))?bookingsJsonNode.path("customData").get("zendeskId").intValue():-1;
                        JsonNode stf=(bookingsJsonNode.path("customData").has("staffComments"))?bookingsJsonNode.path("customData").get("staffComments"):null;
                        JsonNode gst=(bookingsJsonNode.path("customData").has("guestComments"))?bookingsJsonNode.path("customData").get("guestComments"):null;

                        // Returns at the first match, so if ids repeat, later elements are never
                        // read.
                        return   new RequestLead(cliId, cmsModule,creationDatetime,establishment,id,name,service,status,stay,ts,user,customData,info_json_info,comment,productType,productId,zendeskId,stf,gst);
                    }




                }



            }
        }

        return null;
    }

    /**
     * Rebuilds a RequestLead from a JSON string of the form {"data": request}, the shape stored as
     * info_json_info by the request parsers. A null string, a string without a valid "data" node,
     * or malformed JSON (which the catch prints) returns null.
     */
    public static RequestLead getRequestsLead(String jsonString,Context context){

        if(jsonString == null){
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        Logger.debugSR1_Full("GUEST_SERVICE","infonode es "+jsonString);




        try {
            // Jackson parses the text here; a syntax error throws and ends in the catch below.
            JsonNode kResultJsonNode = mapper.readTree(jsonString);


            if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") ){


                JsonNode nodo = kResultJsonNode.path("data");

                String name,creationDatetime,ts,customData;
                int cliId,cmsModule,id,establishment,status,user,service,stay;


                String info_json_info=null;

                try {
                    JSONObject json_jsin_info = new JSONObject();
                    // Re-wraps the data node so the rebuilt RequestLead carries the same {"data":
                    // …} JSON shape it was read from.
                    JSONObject json = new JSONObject(nodo.toString());

                    json_jsin_info.put("data", json);
                    info_json_info = json_jsin_info.toString();
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                // Field reads match getRequests, so a round trip keeps every field that the
                // constructor takes.
                cliId=(nodo.has("cliId"))?nodo.get("cliId").intValue():-1;
                cmsModule=(nodo.has("cmsModule"))?nodo.get("cmsModule").intValue():-1;
                creationDatetime=(nodo.has("creationDatetime"))?nodo.get("creationDatetime").textValue():null;
                establishment=(nodo.has("establishment"))?nodo.get("establishment").intValue():-1;
                id=(nodo.has("id"))?nodo.get("id").intValue():-1;
                name=(nodo.has("name"))?nodo.get("name").textValue():null;
                service=(nodo.has("service"))?nodo.get("service").intValue():-1;
                status=(nodo.has("status"))?nodo.get("status").intValue():-1;
                stay=(nodo.has("stay"))?nodo.get("stay").intValue():-1;
                ts=(nodo.has("ts"))?nodo.get("ts").textValue():null;
                user=(nodo.has("user"))?nodo.get("user").intValue():-1;
                customData=(nodo.has("customData"))?nodo.get("customData").textValue():null;


                String comment=(nodo.path("customData").has("comment"))?nodo.path("customData").get("comment").textValue():null;
                int productType=(nodo.path("customData").has("productType"))?nodo.path("customData").get("productType").intValue():-1;
                int productId=(nodo.path("customData").has("productId"))?nodo.path("customData").get("productId").intValue():-1;
                int zendeskId=(nodo.path("customData").has("zendeskId"))?nodo.path("customData").get("zendeskId").intValue():-1;
                JsonNode stf=(nodo.path("customData").has("staffComments"))?nodo.path("customData").get("staffComments"):null;
                JsonNode gst=(nodo.path("customData").has("guestComments"))?nodo.path("customData").get("guestComments"):null;

                return   new RequestLead(cliId, cmsModule,creationDatetime,establishment,id,name,service,status,stay,ts,user,customData,info_json_info,comment,productType,productId,zendeskId,stf,gst);

            }

        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

    /**
     * Same as the two-argument getRequestsLead, except that Cmsmodule fills in a missing cmsModule
     * both in the stored JSON and in the cmsModule field, so the two stay in agreement.
     */
    public static RequestLead getRequestsLead(String jsonString,Context context, int Cmsmodule){

        if(jsonString == null){
            Logger.debugSR1_Full("GUEST_SERVICE","nodo es null");
            return null;
        }
        ObjectMapper mapper = new ObjectMapper();
        Logger.debugSR1_Full("GUEST_SERVICE","infonode es "+jsonString);




        try {
            JsonNode kResultJsonNode = mapper.readTree(jsonString);


            if(Funciones_Utilidades.Comprobar_node_valido(kResultJsonNode, "data") ){


                JsonNode nodo = kResultJsonNode.path("data");
                String info_json_info=null;
                try {
                    JSONObject json_jsin_info = new JSONObject();
                    JSONObject json = new JSONObject(nodo.toString());

                    // Writes cmsModule into the org.json copy only when the source lacks it; a
                    // value already present is never overwritten.
                    if(!nodo.has("cmsModule")){
                        json.put("cmsModule", Cmsmodule);
                    }

                    json_jsin_info.put("data", json);
                    info_json_info = json_jsin_info.toString();
                } catch (JSONException e) {

                    e.printStackTrace();
                }

                String name,creationDatetime,ts,customData;
                int cliId,cmsModule,id,establishment,status,user,service,stay;


                cliId=(nodo.has("cliId"))?nodo.get("cliId").intValue():-1;
                // The fallback is Cmsmodule rather than -1, matching the value injected into the
                // stored JSON above.
                cmsModule=(nodo.has("cmsModule"))?nodo.get("cmsModule").intValue():Cmsmodule;
                creationDatetime=(nodo.has("creationDatetime"))?nodo.get("creationDatetime").textValue():null;
                establishment=(nodo.has("establishment"))?nodo.get("establishment").intValue():-1;
                id=(nodo.has("id"))?nodo.get("id").intValue():-1;
                name=(nodo.has("name"))?nodo.get("name").textValue():null;
                service=(nodo.has("service"))?nodo.get("service").intValue():-1;
                status=(nodo.has("status"))?nodo.get("status").intValue():-1;
                stay=(nodo.has("stay"))?nodo.get("stay").intValue():-1;
                ts=(nodo.has("ts"))?nodo.get("ts").textValue():null;
                user=(nodo.has("user"))?nodo.get("user").intValue():-1;
                customData=(nodo.has("customData"))?nodo.get("customData").textValue():null;


                String comment=(nodo.path("customData").has("comment"))?nodo.path("customData").get("comment").textValue():null;
                int productType=(nodo.path("customData").has("productType"))?nodo.path("customData").get("productType").intValue():-1;
                int productId=(nodo.path("customData").has("productId"))?nodo.path("customData").get("productId").intValue():-1;
                int zendeskId=(nodo.path("customData").has("zendeskId"))?nodo.path("customData").get("zendeskId").intValue():-1;
                JsonNode stf=(nodo.path("customData").has("staffComments"))?nodo.path("customData").get("staffComments"):null;
                JsonNode gst=(nodo.path("customData").has("guestComments"))?nodo.path("customData").get("guestComments"):null;

                return   new RequestLead(cliId, cmsModule,creationDatetime,establishment,id,name,service,status,stay,ts,user,customData,info_json_info,comment,productType,productId,zendeskId,stf,gst);

            }

        }catch (Exception e){
            e.printStackTrace();
        }


        return null;
    }

}
