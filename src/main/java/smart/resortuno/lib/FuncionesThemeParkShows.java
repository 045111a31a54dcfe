/*
 * Fetches show turns and the day's establishment calendar through WebServices, parses the JSON
 * answers into Clase_Theme_Park_Shows lists and passes them to View_Theme_Park_Show. Favorites
 * live in shared storage under STR_SHARED_TURN_FAVOURITES as one JSON record per
 * "module_category_item" key. Each record's "info" array holds the chosen turns, each wrapped in
 * an object keyed by a number built from the turn's date and start. That same number is the
 * request code of the AlarmManager broadcast set 15 minutes before the turn and the id of its
 * notification, so storage and alarm code must derive it identically. Notification popups show at
 * once on the UI thread or wait in FLAG_TURN_PENDING until CheckTurn_Peding shows them.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.AlertTurnos;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Establisment_Calendar;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Theme_Park_Shows;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.notifications.AlarmReceiverTurnos;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.View_Theme_Park_Show;
import smart.resortuno.webservices.WebServices;

/**
 * Calendario de turnos
 **/

public class FuncionesThemeParkShows {

    /**
     * Name of the shared-storage group that every favorites method here reads and writes through
     * the Funciones_aux helpers; each entry is keyed by "module_category_item" and holds a JSON
     * record built by CreateJsonSaveFavorite or CreateJsonSaveFavorite_Info.
     */
    public static final String STR_SHARED_TURN_FAVOURITES = "Favourites_Turn";
    /**
     * Serves both as the SharedPreferences file name and as the key inside that file for the
     * single parked popup payload; setTurn_Pending, setDeleteTurn_Peding and CheckTurn_Peding must
     * agree on both.
     */
    public static final String FLAG_TURN_PENDING= "FLAG_TURN_PENDING";

    /**
     * Hands the turn-list request for one item to a new WebServices built with the given context
     * and network interface, identified by item, module and category plus the device key from
     * MenuManager.user_info; nothing is returned here.
     */
    public static void getTurnos(Context context, NetworkInterface netinterface, int item, int module, int category){

        Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarToday: ", "");

        (new WebServices( context, netinterface,1)).getThemeParkShows_with_id(item, MenuManager.user_info.getdeviceKey(), module, category);

    }


    /**
     * Same request as getTurnos but through getThemeParkShows_with_id_Manager, with item passed in
     * both the item and the category positions. If either argument is null, both the context and
     * the listener fall back to MenuManager.getMe(); btn_favoritos relies on this by passing null
     * for both.
     */
    public static void getTurnos_Favorite(Context context1, NetworkInterface netinterface1, int module, int item){

        Context context = null;
        NetworkInterface netinterface = null;
        if(netinterface1 == null || context1 == null) {
            context = MenuManager.getMe();
            netinterface = MenuManager.getMe();
        }else{
            context = context1;
            netinterface = netinterface1;
        }
        Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarToday: ", "");

        (new WebServices(context, netinterface,1)).getThemeParkShows_with_id_Manager(item, MenuManager.user_info.getdeviceKey(), module, item);

    }


    /**
     * Requests the establishment calendar for the item, with an empty string as the first
     * argument; the branch of Gestion_respuesta_Server for service type 57 is the one that reads
     * calendar answers.
     */
    public static void getCalendarToday(Context context, NetworkInterface netinterface, int module, int item){

        Logger.debugSR1_Full("TURN_CALENDAR", "Llamada getCalendarToday: ", "");


        (new WebServices(context, netinterface,1)).getEstablisment_Calendar_with_id("", MenuManager.user_info.getdeviceKey(), module, item);
    }



    /**
     * Handles web service answers and does nothing unless result is 0. map_info carries module,
     * item, category and the two layout ids as strings under the key names CreateJson writes. Each
     * value is read back with Integer.valueOf, so a missing or non-numeric value throws inside the
     * branch's try and silently ends that branch.
     */
    public static void Gestion_respuesta_Server(Context context, int result, String info, int tipoServicio, TreeMap<String, String> map_info) {

        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR content "  + info , "");

            String aux = "";

            // Drops a literal "null" glued to the end of the body: '{"success":true}null' becomes
            // '{"success":true}'. A body of four characters or fewer is used as it is, even if it
            // is exactly "null".
            if (info.length() > 4 && info.substring(info.length()-4, info.length()).equals("null")) {
                aux = info.substring(0, info.length()-4);
            } else {
                aux = info;
            }

            if (result == 0) {
                // Service type 58 is a turn list; the success flag decides between building the
                // list and showing the no-result view.
                if (tipoServicio == 58) {

                    Logger.debugSR1_Full("TURN_CALENDAR", "module: " + map_info.get("module"), "");
                    Logger.debugSR1_Full("TURN_CALENDAR", "item: " + map_info.get("item"), "");
                    Logger.debugSR1_Full("TURN_CALENDAR", "category: " + map_info.get("category"), "");
                    Logger.debugSR1_Full("TURN_CALENDAR", "id_layout_1: " + map_info.get("id_layout_1"), "");
                    Logger.debugSR1_Full("TURN_CALENDAR", "id_layout_2: " + map_info.get("id_layout_2"), "");

                    try {
                        if (UtilsLoginAndUpdate.getSuccess(aux)) {
                            // The complex id comes from the user preferences, defaulting to 0, and
                            // is stamped on every parsed turn so that the alarms later carry it as
                            // an extra.
                            int id_complex_actual = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);

                            Logger.debugSR1_Full("TURN_CALENDAR", "id_complex_actual ACTUALLLL" + id_complex_actual, "");
                            String mensaje_alerta = "";
                            // Builds the alert text from the item title plus the localized
                            // WILL_BEGIN_AT text; getArrayListClase_Theme_Park_Shows then appends
                            // each turn's start and "!". If the item lookup fails, the text stays
                            // empty and parsing still goes ahead.
                            try {
                                mensaje_alerta = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(map_info.get("module")), Integer.valueOf(map_info.get("item")), context, null, null).gettitulo() + " " + Funciones_Utilidades.Obtener_String_Key(context, "WILL_BEGIN_AT");
                            }catch (Exception ex12){}

                            // Every turn gets today's date from UtilsDates rather than a date
                            // taken from the answer, so the keys and alarm times built from these
                            // turns later assume the current day.
                            ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = getArrayListClase_Theme_Park_Shows(aux,
                                    Integer.valueOf(map_info.get("module")),
                                    Integer.valueOf(map_info.get("category")),
                                    Integer.valueOf(map_info.get("item")),
                                     UtilsDates.getStrDateActual(),
                                    id_complex_actual, mensaje_alerta);

                            // A successful answer with no turns, or one whose data fails to parse,
                            // shows neither the list nor the no-result view; only a failed success
                            // flag reaches getViewParquesTurnosNO_RESULT.
                            if(ArrayListClase_Theme_Park_Shows != null && ArrayListClase_Theme_Park_Shows.size() > 0) {
                                View_Theme_Park_Show.getViewParquesTurnos(context, ArrayListClase_Theme_Park_Shows, Integer.valueOf(map_info.get("id_layout_1")), Integer.valueOf(map_info.get("id_layout_2")));
                            }

                            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess TRUE" + aux, "");
                        }else{
                            View_Theme_Park_Show.getViewParquesTurnosNO_RESULT(context, Integer.valueOf(map_info.get("id_layout_1")));
                            Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + aux, "");
                        }
                    } catch (Exception ex) {}

                }else if (tipoServicio == 57) {
                    if (UtilsLoginAndUpdate.getSuccess(aux)) {
                        try {

                            Clase_Establisment_Calendar calendar = FuncionesCalendar_Establishment.getEstablismentCalendar(aux);

                            // The last argument to loadInfoHorario marks the park as closed. It is
                            // false only when both the opening and the closing time pass
                            // Utils.checkStr and isClosed_park() is false, so a single missing
                            // time is enough to show the park as closed.
                            if(Utils.checkStr(calendar.getOpensAt()) && Utils.checkStr(calendar.getClosesAt()) &&
                                    !calendar.isClosed_park()) {

                                View_Theme_Park_Show.loadInfoHorario(context, Integer.valueOf(map_info.get("id_layout_1")), calendar.getDate(), calendar.getOpensAt(), calendar.getClosesAt(), false);

                            }else{
                                View_Theme_Park_Show.loadInfoHorario(context, Integer.valueOf(map_info.get("id_layout_1")), calendar.getDate(), calendar.getOpensAt(), calendar.getClosesAt(), true);
                            }

                        }catch (Exception ex) {

                        }

                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess TRUE" + aux, "");
                    }else{
                        Logger.debugSR1_Full("TURN_CALENDAR", "ESTABLIHMENENTS_CALENDAR getSuccess FALSE" + aux, "");
                    }

                }

            }
        }


    /**
     * Parses a raw answer's "data" array into turns. A missing field keeps its default: -1 for
     * numbers, "" for text and false for flags. Module, category, item, date and id_complex come
     * from the arguments, and the description is texto + " " + starts + "!". If "data" is absent
     * or the body is not JSON, the empty list is returned, so the result is never null.
     */
    public static ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows(String info, int module, int category, int item, String date, int id_complex, String texto){

        ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<Clase_Theme_Park_Shows>();
        JsonNode json = null;

        try {


            // Only the "data" member of the body is used; when it is absent, get returns null, the
            // isArray call throws, and the outer catch leaves the list empty.
            json = new ObjectMapper().readTree(info).get("data");

            // Counts the entries reached so far, starting at 1 for the first entry, to number the
            // turn names.
            int contador = 0;
            if(json.isArray()){

                Iterator<JsonNode> it = json.iterator();

                while (it.hasNext()) {

                    JsonNode objNode = it.next();

                    int id = -1;
                    int season = -1;
                    String starts = "";
                    String ends = "";
                    int duration = -1;
                    double adultsPrice = -1;
                    double kidsPrice = -1;
                    double babiesPrice = -1;
                    double bookingsQuota = -1;
                    int minPax = -1;
                    int maxPax = -1;
                    boolean letsplayEnabled = false;
                    boolean turnStatus = false;
                    boolean seasonLocked = false;
                    String turnName = "";
                    String ts = "";

                    // A failure inside one entry drops only that entry, and the loop carries on
                    // with the next one.
                    try {
                        if(objNode.has("id")) {
                            id = objNode.get("id").intValue();
                        }

                        if(objNode.has("season")) {
                            season = objNode.get("season").intValue();
                        }

                        if(objNode.has("starts")) {
                            starts = objNode.get("starts").textValue();
                        }

                        if(objNode.has("ends")) {
                            ends = objNode.get("ends").textValue();
                        }

                        if(objNode.has("duration")) {
                            duration = objNode.get("duration").intValue();
                        }

                        if(objNode.has("adultsPrice")) {
                            adultsPrice = objNode.get("adultsPrice").doubleValue();
                        }

                        if(objNode.has("kidsPrice")) {
                            kidsPrice = objNode.get("kidsPrice").doubleValue();
                        }

                        if(objNode.has("babiesPrice")) {
                            babiesPrice = objNode.get("babiesPrice").doubleValue();
                        }

                        if(objNode.has("bookingsQuota")) {
                            bookingsQuota = objNode.get("bookingsQuota").doubleValue();
                        }

                        if(objNode.has("minPax")) {
                            minPax = objNode.get("minPax").intValue();
                        }

                        if(objNode.has("maxPax")) {
                            maxPax = objNode.get("maxPax").intValue();
                        }
                        if(objNode.has("letsplayEnabled")) {
                            letsplayEnabled = objNode.get("letsplayEnabled").booleanValue();
                        }

                        if(objNode.has("turnStatus")) {
                            turnStatus = objNode.get("turnStatus").booleanValue();
                        }

                        if(objNode.has("seasonLocked")) {
                            seasonLocked = objNode.get("seasonLocked").booleanValue();
                        }

                        // The counter is bumped before the turnName check, so numbering follows
                        // the entry's position: the third entry gets the localized "TURN" text
                        // plus " 3", even when earlier entries lacked turnName. The server's own
                        // turnName value is never used, and an entry without that key keeps an
                        // empty name.
                        contador = contador + 1;
                        if(objNode.has("turnName")) {
                            turnName = Funciones_Utilidades.Obtener_String_Key((MenuManager.getMe()), "TURN") + " " + contador;
                        }

                        if(objNode.has("ts")) {
                            ts = objNode.get("ts").textValue();
                        }



                        Clase_Theme_Park_Shows item_catalogo = new Clase_Theme_Park_Shows(        id,    //int id,
                                 season,    //int season,
                                 starts,    //String starts,
                                 ends,    //String ends,
                                 duration,    //int duration,
                                 adultsPrice,    //double adultsPrice,
                                 kidsPrice,    //double kidsPrice,
                                 babiesPrice,    //double babiesPrice,
                                 bookingsQuota,    //double bookingsQuota,
                                 minPax,    //int minPax,
                                 maxPax,    //int maxPax,
                                 letsplayEnabled,    //boolean letsplayEnabled,
                                 turnStatus,    //boolean turnStatus,
                                 seasonLocked,    //boolean seasonLocked,
                                 turnName,    //String turnName,
                                 ts,    //String ts,
                                 module, //int module,
                                 category, //int category,
                                 item, //int id_item,
                                 date,     //String date,
                                id_complex,    //int id_complex,
                                texto + " " + starts + "!");    //String text_desc)


                        ArrayListClase_Theme_Park_Shows.add(item_catalogo);

                    }catch(Exception ex){}


                }
            }

        }catch(Exception ex){

        }

        return ArrayListClase_Theme_Park_Shows;
    }



    /**
     * Rebuilds turns from a stored "info" array in the shape getJson writes, where each element is
     * an object whose first field, the turn key, holds the turn. Unlike
     * getArrayListClase_Theme_Park_Shows, this reads turnName, date, id_complex, module, id_item,
     * id_category and description from the stored JSON. There is no try: a null argument or an
     * element with no fields throws to the caller, while a node that is not an array gives an
     * empty list.
     */
    public static ArrayList<Clase_Theme_Park_Shows> getArrayListClase_Theme_Park_Shows_By_JSON(JsonNode json){

        ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<Clase_Theme_Park_Shows>();

        Logger.debugSR1_Full("TURN_CALENDAR", "getArrayListClase_Theme_Park_Shows_By_JSON json: "  + json , "");



                if(json.isArray()){

                    Iterator<JsonNode> it = json.iterator();

                    while (it.hasNext()) {

                        JsonNode objNodeaux = it.next();

                        // fields().next() takes the wrapper's first key, so for the element
                        // {"key": {...}} written by getJson, objNode becomes the inner {...}; any
                        // further fields in the wrapper are ignored.
                        Map.Entry<String, JsonNode> next = objNodeaux.fields().next();

                        JsonNode objNode = next.getValue();

                        int id = -1;
                        int season = -1;
                        String starts = "";
                        String ends = "";
                        int duration = -1;
                        double adultsPrice = -1;
                        double kidsPrice = -1;
                        double babiesPrice = -1;
                        double bookingsQuota = -1;
                        int minPax = -1;
                        int maxPax = -1;
                        boolean letsplayEnabled = false;
                        boolean turnStatus = false;
                        boolean seasonLocked = false;
                        String turnName = "";
                        String ts = "";

                        String date = "";
                        int id_complex = -1;
                        int module = -1;
                        int id_item = -1;
                        int category = -1;
                        String text_desc = "";



                        Logger.debugSR1_Full("TURN_CALENDAR", "getArrayListClase_Theme_Park_Shows_By_JSON objNode: "  + next.getValue() , "");
                        if(objNode.has("id")) {
                            id = objNode.get("id").intValue();
                        }

                        if(objNode.has("season")) {
                            season = objNode.get("season").intValue();
                        }

                        if(objNode.has("starts")) {
                            starts = objNode.get("starts").textValue();
                        }

                        if(objNode.has("ends")) {
                            ends = objNode.get("ends").textValue();
                        }

                        if(objNode.has("duration")) {
                            duration = objNode.get("duration").intValue();
                        }

                        if(objNode.has("adultsPrice")) {
                            adultsPrice = objNode.get("adultsPrice").doubleValue();
                        }

                        if(objNode.has("kidsPrice")) {
                            kidsPrice = objNode.get("kidsPrice").doubleValue();
                        }

                        if(objNode.has("babiesPrice")) {
                            babiesPrice = objNode.get("babiesPrice").doubleValue();
                        }

                        if(objNode.has("bookingsQuota")) {
                            bookingsQuota = objNode.get("bookingsQuota").doubleValue();
                        }

                        if(objNode.has("minPax")) {
                            minPax = objNode.get("minPax").intValue();
                        }

                        if(objNode.has("maxPax")) {
                            maxPax = objNode.get("maxPax").intValue();
                        }
                        if(objNode.has("letsplayEnabled")) {
                            letsplayEnabled = objNode.get("letsplayEnabled").booleanValue();
                        }

                        if(objNode.has("turnStatus")) {
                            turnStatus = objNode.get("turnStatus").booleanValue();
                        }

                        if(objNode.has("seasonLocked")) {
                            seasonLocked = objNode.get("seasonLocked").booleanValue();
                        }

                        if(objNode.has("turnName")) {
                            turnName = objNode.get("turnName").textValue();
                        }

                        if(objNode.has("ts")) {
                            ts = objNode.get("ts").textValue();
                        }

                        if(objNode.has("date")) {
                            date = objNode.get("date").textValue();
                        }

                        if(objNode.has("id_complex")) {
                            id_complex = objNode.get("id_complex").intValue();
                        }

                        if(objNode.has("module")) {
                            module = objNode.get("module").intValue();
                        }

                        if(objNode.has("id_item")) {
                            id_item = objNode.get("id_item").intValue();
                        }

                        if(objNode.has("id_category")) {
                            category = objNode.get("id_category").intValue();
                        }

                        if(objNode.has("description")) {
                            text_desc = objNode.get("description").textValue();
                        }


                        Clase_Theme_Park_Shows item_catalogo = new Clase_Theme_Park_Shows(        id,    //int id,
                                season,    //int season,
                                starts,    //String starts,
                                ends,    //String ends,
                                duration,    //int duration,
                                adultsPrice,    //double adultsPrice,
                                kidsPrice,    //double kidsPrice,
                                babiesPrice,    //double babiesPrice,
                                bookingsQuota,    //double bookingsQuota,
                                minPax,    //int minPax,
                                maxPax,    //int maxPax,
                                letsplayEnabled,    //boolean letsplayEnabled,
                                turnStatus,    //boolean turnStatus,
                                seasonLocked,    //boolean seasonLocked,
                                turnName,    //String turnName,
                                ts,    //String ts,
                                module, //int module,
                                category, //int category,
                                id_item, //int id_item,
                                date,     //String date,
                                id_complex,    //int id_complex,
                                text_desc);    //String text_desc)


                        ArrayListClase_Theme_Park_Shows.add(item_catalogo);

                    }
                }

        return ArrayListClase_Theme_Park_Shows;
    }


    /**
     * Serializes turns into the stored "info" shape, one object per turn as {key: turn}, where key
     * is getStringtoOnltyInteger(date + starts) written as a string. That key also replaces the
     * turn's own id in the "id" field, so stored turns are identified by key rather than by server
     * id.
     */
    public static JSONArray getJson(ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows){

        JSONArray jsonarray = null;

        try{

            jsonarray = new JSONArray();

            Logger.debugSR1_Full("TURN_CALENDAR", "getJson ArrayListClase_Theme_Park_Shows.size(): "  + ArrayListClase_Theme_Park_Shows.size() , "");
            // This log reads element 0. For an empty list it throws, the outer catch swallows the
            // exception, and the empty array created just above is returned.
            Logger.debugSR1_Full("TURN_CALENDAR", "getJson ArrayListClase_Theme_Park_Shows.size() ArrayListClase_Theme_Park_Shows.get(i).getId(): "  + ArrayListClase_Theme_Park_Shows.get(0).getId() , "");

            for(int i =0;i<ArrayListClase_Theme_Park_Shows.size();i++){


                JSONObject json2 = new JSONObject();
                
                try {

                    JSONObject json = new JSONObject();


                    // The key must match the one that isFavoriteItem, DelFavoriteItem and the
                    // alarm code compute, since all of them call getStringtoOnltyInteger on the
                    // same date + starts concatenation.
                    String val = String.valueOf(getStringtoOnltyInteger(ArrayListClase_Theme_Park_Shows.get(i).getDate() + ArrayListClase_Theme_Park_Shows.get(i).getStarts()));


                    json.put("id",val);
                    json.put("season",ArrayListClase_Theme_Park_Shows.get(i).getSeason());
                    json.put("starts",ArrayListClase_Theme_Park_Shows.get(i).getStarts());
                    json.put("ends",ArrayListClase_Theme_Park_Shows.get(i).getEnds());
                    json.put("duration",ArrayListClase_Theme_Park_Shows.get(i).getDuration());
                    json.put("adultsPrice",ArrayListClase_Theme_Park_Shows.get(i).getAdultsPrice());
                    json.put("kidsPrice",ArrayListClase_Theme_Park_Shows.get(i).getKidsPrice());
                    json.put("babiesPrice",ArrayListClase_Theme_Park_Shows.get(i).getBabiesPrice());
                    json.put("bookingsQuota",ArrayListClase_Theme_Park_Shows.get(i).getBookingsQuota());
                    json.put("minPax",ArrayListClase_Theme_Park_Shows.get(i).getMinPax());
                    json.put("maxPax",ArrayListClase_Theme_Park_Shows.get(i).getMaxPax());
                    json.put("letsplayEnabled",ArrayListClase_Theme_Park_Shows.get(i).isLetsplayEnabled());
                    json.put("turnStatus",ArrayListClase_Theme_Park_Shows.get(i).isTurnStatus());
                    json.put("seasonLocked",ArrayListClase_Theme_Park_Shows.get(i).isSeasonLocked());
                    json.put("turnName",ArrayListClase_Theme_Park_Shows.get(i).getTurnName());
                    json.put("ts",ArrayListClase_Theme_Park_Shows.get(i).getTs());
                    json.put("date",ArrayListClase_Theme_Park_Shows.get(i).getDate());
                    json.put("id_complex",ArrayListClase_Theme_Park_Shows.get(i).getId_complex());
                    json.put("module",ArrayListClase_Theme_Park_Shows.get(i).getModule());
                    json.put("id_item",ArrayListClase_Theme_Park_Shows.get(i).getId_item());
                    json.put("id_category",ArrayListClase_Theme_Park_Shows.get(i).getCategory());
                    json.put("description",ArrayListClase_Theme_Park_Shows.get(i).getText_desc());

                    json2.put(val, json);


                }catch(Exception ex){}

                // json2 is appended even when filling it failed, so a turn whose key cannot be
                // computed leaves an empty object in the array.
                jsonarray.put(json2);


            }


        } catch (Exception ex) { }
        Logger.debugSR1_Full("TURN_CALENDAR", "******************getJson jsonarray.toString() jsonarray.toString(): "  + jsonarray.toString() , "");

        return jsonarray;
    }





    /**
     * Presence test for a favorite record, whether or not the record holds any turns: true when
     * the value read for the item key passes Utils.checkStr, false on any exception.
     */
    public static boolean checkItemAddFavorite(String item, Context context) {
        Logger.debugSR1_Full("TURN_CALENDAR", "checkItemAddFavorite item: "  + item , "");
        boolean contieneElemento = false;

        try {

            String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

            contieneElemento = Utils.checkStr(value);

            Logger.debugSR1_Full("TURN_CALENDAR", "checkItemAddFavorite value: "  + value , "");

        } catch (Exception ex) {

        }

        return contieneElemento;
    }



    /**
     * Returns the raw stored record string for the item key, with "" passed to the reader as the
     * default.
     */
    public static String getContentFavorite(String item, Context context){

        String content = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES,item, "");

        Logger.debugSR1_Full("TURN_CALENDAR", "***************getContentFavorite: " + content, "");

        return content;
    }

    /**
     * Looks up item_id as a field of the record's "info" node and returns it, or null. With no
     * "info" field, path() yields a missing node whose has() is false, so no null check is needed.
     * Content that does not parse also gives null.
     */
    public static JsonNode getContentFavoriteItem(String item, String item_id, Context context){
        JsonNode js = null;
        try {

            String content = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

            JsonNode jsonnode_info = (new ObjectMapper()).readTree(content);

            if(jsonnode_info.path("info").has(item_id)) {
                js = jsonnode_info.path("info").get(item_id);
            }

        }catch(Exception e){}

        Logger.debugSR1_Full("TURN_CALENDAR", "***************getContentFavoriteItem: " + js, "");
        return js;
    }

    /**
     * Returns the record's "info" node as stored: the turn array for records built by
     * CreateJsonSaveFavorite_Info, or a text node holding "" for records built by
     * CreateJsonSaveFavorite. Returns null when "info" is missing or the content does not parse;
     * getArrayListClase_Theme_Park_Shows_By_JSON turns the text node into an empty list but throws
     * on null.
     */
    public static JsonNode getContentFavoriteInfo(String item, Context context){
        JsonNode js = null;
        try {

            String content = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

            JsonNode jsonnode_info = (new ObjectMapper()).readTree(content);

            if(jsonnode_info.has("info")) {
                js = jsonnode_info.get("info");
            }

        }catch(Exception e){}

        Logger.debugSR1_Full("TURN_CALENDAR", "***************getContentFavoriteInfo: " + js, "");
        return js;
    }


    /**
     * Tells whether the turn with key item_id is saved under the item by scanning the "info" array
     * for an element that has item_id as a field, which matches the {key: turn} wrappers getJson
     * writes. A record without an info array, or one that fails to parse, reads as not saved.
     */
    public static boolean isFavoriteItem(String item, String item_id, Context context){
        boolean esfavorito = false;

        Logger.debugSR1_Full("TURN_CALENDAR", "***************isFavoriteItem item_id: " + item_id, "");

        try {

            String content = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

            Logger.debugSR1_Full("TURN_CALENDAR", "***************isFavoriteItem item_id value: " + content, "");

            JsonNode jsonnode_info = (new ObjectMapper()).readTree(content);

            if(jsonnode_info.path("info").isArray()) {
                Iterator<JsonNode> it = jsonnode_info.path("info").iterator();
                while (it.hasNext()) {
                    JsonNode objNode = it.next();

                    Logger.debugSR1_Full("TURN_CALENDAR", "BUSCANDO---- objNode IDDDDDDDDDD: " + objNode, "");
                    if(objNode.has(item_id)) {
                        Logger.debugSR1_Full("TURN_CALENDAR", "ENCONTRADO IDDDDDDDDDD: " + item_id, "");

                        esfavorito = true;
                        break;
                    }
                }
            }


        }catch(Exception e){
        }

        Logger.debugSR1_Full("TURN_CALENDAR", "***************isFavoriteItem: " + esfavorito, "");
        return esfavorito;
    }





    /**
     * Removes the turn with key item_id from the item's record and returns true if at least one
     * element held that key. The alarm and notification with the same number are cancelled first
     * and apart from the storage update, so they are cleared even if the record cannot be read.
     * item_id must be numeric for that cancel; otherwise only the storage part runs.
     */
    public static boolean DelFavoriteItem(String item, String item_id, Context context){
        boolean esfavorito = false;


            try{borra_alarma_turnos_For_id(context, Integer.valueOf(item_id));}catch (Exception ex){}



        String content = "";

        try {


            content = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");
        }catch(Exception e){
            return esfavorito;
        }

        try {

            JSONObject json_aux = new JSONObject(content);


            // getJSONArray throws when "info" is missing or is not an array, as in a record saved
            // without turns; the method then returns false and leaves storage untouched.
            JSONArray ObjJsonAux = json_aux.getJSONArray("info");

            JSONArray jsonaux2 = new JSONArray();
            esfavorito = false;
            // Copies every element except those carrying item_id, so duplicates of the same key
            // are all dropped.
            for(int i =0;i<ObjJsonAux.length();i++){


                if(ObjJsonAux.getJSONObject(i).has(item_id)) {
                    esfavorito = true;
                }else{

                    JSONObject json = ObjJsonAux.getJSONObject(i);
                    jsonaux2.put(json);
                }
            }

            json_aux.put("info", jsonaux2);

            // Writes through Funciones_aux directly rather than through AddItemFavorite, so the
            // alarms of the remaining turns are not cleared and re-armed here.
            Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, json_aux.toString(), 0);


        }catch(Exception e){}


        return esfavorito;
    }



    public static boolean AddFavoriteItem(String item, String item_id, String content,  Context context){

        try {


            String content_aux = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

            JsonNode jsonnode_info = (new ObjectMapper()).readTree(content_aux);

            ((ObjectNode)jsonnode_info.path("info")).put(item_id, content);

        } catch (Exception e) { }
        return false;
    }






    /**
     * Builds a turn's numeric key from date + starts. It skips the first four characters, then
     * joins every run of digits after Integer.parseInt strips that run's leading zeros. Date and
     * start are joined without a separator, so the day and hour digits form one run: a run "0309"
     * contributes "309", and "05" contributes "5". Input shorter than four characters, with no
     * digits after them, or whose joined digits exceed int range throws.
     */
    public static int getStringtoOnltyInteger(String cadena){

        cadena = cadena.substring(4);
        Logger.debugSR1_Full("TURN_CALENDAR", "getStringtoOnltyInteger item cadena: "  + cadena, "");
        String dato = "";
        StringBuffer sb= new StringBuffer ();
        Pattern p= Pattern.compile("[0-9]+");
        Matcher m= p.matcher(cadena);
        while (m.find ()){
            dato = dato + Integer.parseInt(m.group());
        }

        return Integer.valueOf(dato);

    }



    /**
     * Same presence test as checkItemAddFavorite, but without the try, so a failure while reading
     * storage reaches the caller.
     */
    public static boolean checkItemAddFavorite_Turn(String item, Context context) {

       Logger.debugSR1_Full("TURN_CALENDAR", "checkItemAddFavorite item: "  + item , "");

        String value = Funciones_aux.getVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, "");

        boolean contieneElemento = Utils.checkStr(value);

        Logger.debugSR1_Full("TURN_CALENDAR", "checkItemAddFavorite value: "  + value , "");

        return contieneElemento;


    }





    /**
     * Builds one Generic_Shedule_Turn per stored favorite, each with an empty turn list. An entry
     * missing any of the other seven fields throws JSONException and is skipped; id_imagen is
     * absent when the item had no images, and then reads as "".
     */
    public static ArrayList<Generic_Shedule_Turn> getAllItemFavorite(Context context){


        ArrayList<Generic_Shedule_Turn> ArrayListAlarmas = new ArrayList<Generic_Shedule_Turn>();



        // Reads the whole favorites group as one JSON object whose keys are item keys and whose
        // values are the saved records.
        String all_item = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_TURN_FAVOURITES);

        JSONObject json;
        try {

            json = new JSONObject(all_item);
            Iterator i = json.keys();
            // Loops json.length() times and advances the key iterator once per pass, so each key
            // is visited exactly once.
            for(int j = 0; j < json.length(); j++){

                String clave = (String) i.next();



                try {

                    // The value is reparsed from its string form, which accepts both a nested
                    // object and a record stored as a JSON string.
                    JSONObject jsonob = new JSONObject(json.get(clave).toString());

                    Logger.debugSR1_Full("TURN_CALENDAR", "getAllItemFavorite checkItemAddFavorite jsonob.get(value).toString(): "  + json.get(clave).toString() , "");

                    ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<Clase_Theme_Park_Shows>();

                    ArrayListAlarmas.add(   new Generic_Shedule_Turn(   jsonob.getString("name"),
                                                        jsonob.getString("description"),
                                                        jsonob.optString("id_imagen"),
                                                        jsonob.getString("info"),
                                                        jsonob.getString("category"),
                                                        jsonob.getString("item"),
                                                        jsonob.getString("item_catalogo"),
                                                        jsonob.getString("modulo"),
                            ArrayListClase_Theme_Park_Shows));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        return ArrayListAlarmas;
    }



    /**
     * Packs the request context into the string map that Gestion_respuesta_Server reads back under
     * the same five key names. TreeMap accepts null values, so a null argument is stored here and
     * fails only later, when the handler parses it.
     */
    public static  TreeMap<String, String> CreateJson(String module, String item, String category, String id_layout_1, String id_layout_2){

        TreeMap<String,String> map_info = new TreeMap<String,String>();

        try{map_info.put("module", module);}catch(Exception e){}
        try{map_info.put("item", item);}catch(Exception e){}
        try{map_info.put("category", category);}catch(Exception e){}
        try{map_info.put("id_layout_1", id_layout_1);}catch(Exception e){}
        try{map_info.put("id_layout_2", id_layout_2);}catch(Exception e){}

        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJson module: " + map_info.get("module"), "");
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJson item: " + map_info.get("item"), "");
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJson category: " + map_info.get("category"), "");
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJson id_layout_1: " + map_info.get("id_layout_1"), "");
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJson id_layout_2: " + map_info.get("id_layout_2"), "");

        return map_info;
    }


    /**
     * Builds the record saved when an item is first bookmarked: name, subtitle, the first image if
     * there is one, an empty "info", and the category, item and module ids as strings, with
     * "item_catalogo" left as "". Any failure returns "".
     */
    public static String CreateJsonSaveFavorite(Modulo_Generico item){

        String data = "";
        try{
            JSONObject json = new JSONObject();

            json.put("name", item.gettitulo());
            json.put("description", item.getsubtitulo());
            if(item.getimagesString() != null && item.getimagesString().size() > 0) {
                json.put("id_imagen", item.getimagesString().get(0));
            }
            json.put("info", "");
            json.put("category", String.valueOf(item.getid_Categoria()));
            json.put("item", String.valueOf(item.getid_Item()));
            json.put("item_catalogo", "");
            json.put("modulo", String.valueOf(item.getcmsModule()));

            data = json.toString();

        }catch(Exception e){}
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJsonSaveFavorite: " + data.toString(), "");
        return data;
    }


    /**
     * Same record as CreateJsonSaveFavorite, except that "info" holds the given turn array, which
     * getContentFavoriteInfo later returns and getArrayListClase_Theme_Park_Shows_By_JSON reads
     * back.
     */
    public static String CreateJsonSaveFavorite_Info(Modulo_Generico item, JSONArray jsonarray){

        String data = "";
        try{
            JSONObject json = new JSONObject();

            json.put("name", item.gettitulo());
            json.put("description", item.getsubtitulo());
            if(item.getimagesString() != null && item.getimagesString().size() > 0) {
                json.put("id_imagen", item.getimagesString().get(0));
            }
            json.put("info", jsonarray);
            json.put("category", String.valueOf(item.getid_Categoria()));
            json.put("item", String.valueOf(item.getid_Item()));
            json.put("item_catalogo", "");
            json.put("modulo", String.valueOf(item.getcmsModule()));

            data = json.toString();

        }catch(Exception e){}
        Logger.debugSR1_Full("TURN_CALENDAR", "CreateJsonSaveFavorite: " + data.toString(), "");
        return data;
    }





    /**
     * Shows a generic one-button dialog on MenuManager's fragment manager. The context argument is
     * used only to look up the localized "OK" label; the dialog itself is bound to
     * MenuManager.getMe().
     */
    public static void LoadPopudGeneric(Context context, String titulo, String texto){

        try {
            AlertSR1 newFragment = new AlertSR1();
            TreeMap<String, String> opciones = new TreeMap<String, String>();
            opciones.put("1",  Funciones_Utilidades.Obtener_String_Key(context, "OK"));

            newFragment.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, titulo, texto, 0 , 0 , opciones);
            newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");
        }catch(Exception ex){

        }
    }





    /**
     * Toggles the bookmark of an item keyed "module_category_item"; for example, module 11,
     * category 4 and item 7 give "11_4_7". An existing favorite gets its icon swapped, its record
     * and alarms removed, the schedule screen refreshed and a removal toast. Otherwise a record
     * without turns is saved and the screen refreshed; then either turns are requested, when the
     * calendar is enabled, or the added toast is shown at once.
     */
    public static void btn_favoritos(Modulo_Generico item, Clase_Item_Item item_catalogo, CacheImageView img_shedule, View layout, int id_layout_2){


        String id_item = "";

        id_item = item.getcmsModule() +"_" + item.getid_Categoria() + "_" + item.getid_Item();

        Logger.debugSR1_Full("TURN_CALENDAR", "FUNCIONESTHEMEPARQUES id_item: " + id_item, "");
        if (FuncionesThemeParkShows.checkItemAddFavorite(id_item, MenuManager.getMe())) {

            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), img_shedule, 8,
                    "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.
                            getTamanioImageDownload(1, MenuManager.getMe()), id_layout_2, id_layout_2, 0, 0, 3);

            // DeleteItemFavorite finds the alarms to cancel through the stored turns, so the
            // record must still be present when this call runs.
            FuncionesThemeParkShows.DeleteItemFavorite(id_item, MenuManager.getMe());

            // Refrescamos la pantalla de favoritos.
            UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());

            // Hacemos el toast

            FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
                    Funciones_Utilidades.Obtener_String_Key((MenuManager.getMe()), "REMOVED_FROM_SCHEDULE"));


        }else {


            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), img_shedule, 8,
                    "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.
                            getTamanioImageDownload(1, MenuManager.getMe()), id_layout_2, id_layout_2, 0, 0, 3);

            //SAVE FAVORITE
            FuncionesThemeParkShows.AddItemFavorite(id_item, FuncionesThemeParkShows.CreateJsonSaveFavorite(item), MenuManager.getMe());

            // Refrescamos la pantalla de favoritos.
            UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());


            //Obtenemos los turnos.
            if(item.getcalendarEnabled()){
                FuncionesThemeParkShows.getTurnos_Favorite(null, null, item.getcmsModule(), item.getid_Item());
            }else{
                Show_Toast_Add_Shedule();
            }
        }


    }



    // ***************************************** ALERTA TURNOS - ALARMA TURNOS ******************



    public static void Show_Alert_All_Notification(String json){


        try {

            // Asks, with Yes and No choices, whether to be notified of the item's turns. json
            // travels with the dialog as its payload, in the "module_item_info" form that
            // Gestion_respuesta_server_popup builds.
            AlertSR1 newFragment = new AlertSR1();
            TreeMap<String, String> opciones = new TreeMap<String, String>();
            opciones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            opciones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            newFragment.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_APP_NOTIFY_TURNS"), 0, 0, opciones, true, json);
            newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        }catch(Exception ex){}

    }



    /**
     * Handles a turns answer for the bookmark flow. On result 0 with a success flag, it offers to
     * notify of all turns, passing "module_item_" followed by the raw body; module 11, item 7 and
     * body B give "11_7_B". Every other outcome, including an exception, only shows the
     * added-to-schedule toast.
     */
    public static void Gestion_respuesta_server_popup(int result_title, String info,  int module, int item){

        try {
            if (result_title == 0) {

                if (UtilsLoginAndUpdate.getSuccess(info)) {
                    Logger.debugSR1_Full("TURN_CALENDAR", "content: " + info, "");
                    Show_Alert_All_Notification( "" + module + "_" + item + "_" + info);
                }else{
                    Show_Toast_Add_Shedule();
                }


            } else {

                Show_Toast_Add_Shedule();
            }

        }catch(Exception ex){
            Show_Toast_Add_Shedule();
        }

    }

    /**
     * Toast confirming that the item was added to the schedule, titled with the complex name.
     */
    public static void Show_Toast_Add_Shedule(){

    FuncionesUtils.createToast2secs(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
            Funciones_Utilidades.Obtener_String_Key((MenuManager.getMe()), "ADDED_TO_SCHEDULE"));

}


    /**
     * Expects "module_item_info" as built by Gestion_respuesta_server_popup. The split is limited
     * to three parts, so info keeps any underscores of its own. If the item lookup fails,
     * item_catalogo is null and nothing is saved.
     */
    public static void Load_Alla_Notification_Turn (String json_palendary){


        String json = json_palendary;

        Logger.debugSR1_Full("TURN_CALENDAR", "HAS PULSADO SI EN EL ALERT: " + json , "");


        try {
            String module = json.split("_")[0];
            String item = json.split("_")[1];
            String info = json.split("_", 3)[2];

            String mensaje_alerta = "";

            // Same source for the complex id as in Gestion_respuesta_Server, defaulting to 0.
            int id_complex_actual = Utils.shared_pref_user_preferences.getInt("id_complex_app", 0);


            Modulo_Generico item_catalogo = null;
            try {
                item_catalogo = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(module), Integer.valueOf(item), MenuManager.getMe(), null, null);
                mensaje_alerta = item_catalogo.gettitulo() + " " + Funciones_Utilidades.Obtener_String_Key((MenuManager.getMe()), "WILL_BEGIN_AT");

            }catch(Exception ex){}


            // Parses the body with the same rules as a type-58 answer and dates every turn today,
            // so the saved list holds every turn in the answer.
            ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows_a = FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows(info,
                    item_catalogo.getcmsModule(),
                    item_catalogo.getid_Categoria(),
                    item_catalogo.getid_Item(),
                    UtilsDates.getStrDateActual(),
                    id_complex_actual, mensaje_alerta);

            // AddItemFavorite saves the record with all these turns, then arms one alarm per
            // stored turn through insertaAlertasTurnos.
            FuncionesThemeParkShows.AddItemFavorite(
                    item_catalogo.getcmsModule()+"_"+
                            item_catalogo.getid_Categoria() +"_"+
                            item_catalogo.getid_Item(),

                    CreateJsonSaveFavorite_Info(item_catalogo, FuncionesThemeParkShows.getJson(ArrayListClase_Theme_Park_Shows_a)), MenuManager.getMe());



        }catch(Exception ex){}



    }





        /**
         * Writes the record for the item key, then reschedules its alarms from what was just
         * stored. The write must come first because insertaAlertasTurnos reads the turns back from
         * storage. A record whose "info" is the empty string yields no turns and so no alarms, and
         * any alarm error is swallowed.
         */
        public static void AddItemFavorite(String item, String item_SHared, Context context) {

            Logger.debugSR1_Full("TURN_CALENDAR", "AddItemFavorite item: " + item + " json: " + item_SHared, "");
            Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, item_SHared, 0);

            // INSERTAMOS EN ALARMAS DE NOTIFICAICONES.


            try{
                insertaAlertasTurnos(context, item);
            } catch (Exception ex) {
            }

        }



    /**
     * Cancels the alarms of the item's stored turns, then removes the record. The order matters:
     * once the record is gone, its turns, and so their alarm ids, can no longer be read.
     */
    public static void DeleteItemFavorite(String item, Context context) {

        Logger.debugSR1_Full("TURN_CALENDAR", "DeleteItemFavorite item: " + item, "");


        // DELTE ALARMA RELACIONADA CON ITEM.
        try {

            borra_alarma_turnos(context, FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(item, context)));
        } catch (Exception ex) {

        }

        Funciones_aux.RemoveElementosShared(context, STR_SHARED_TURN_FAVOURITES, item, 0);

    }


    /**
     * Toggles one turn within an item's favorites and returns true only when the turn was added.
     * With no record yet, a new record is built from the item lookup holding just this turn. With
     * a record that lacks the turn, the stored turns are read back, this one appended and all
     * saved again; if the turn is already there, it is removed instead. Any exception also ends in
     * an attempt to remove the turn, and a false result.
     */
    public static  boolean AddItemFavorite_Turn(String id_item, Clase_Theme_Park_Shows turno_info, Context context){


        // The key is computed before the try, so an unusable date or start throws straight to the
        // caller.
        String val = String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(turno_info.getDate() + turno_info.getStarts()));

        boolean flag_turno_anadido  = false;

        try {


            ArrayList<Clase_Theme_Park_Shows> ArrayListClase_Theme_Park_Shows = new ArrayList<Clase_Theme_Park_Shows>();

            if (FuncionesThemeParkShows.checkItemAddFavorite(id_item, context)) {


                if(!FuncionesThemeParkShows.isFavoriteItem(id_item, val, context)){
                    flag_turno_anadido  = true;
                    // 1.-  Cogemos JSON_VALUE

                    JsonNode info_data_scheduler = FuncionesThemeParkShows.getContentFavoriteInfo(id_item, context);

                    // For a record saved without turns, "info" is a text node and this read gives
                    // an empty list, so the new turn becomes the first one. Otherwise earlier
                    // turns are kept, and the whole list is rewritten, which re-arms alarms for
                    // every turn through AddItemFavorite.
                    ArrayListClase_Theme_Park_Shows =  FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(info_data_scheduler);

                    // 2.- Anadimos elemento al array.
                    ArrayListClase_Theme_Park_Shows.add(turno_info);


                    // 3.- Lo guardamos como valor
                    FuncionesThemeParkShows.AddItemFavorite(id_item, FuncionesThemeParkShows.CreateJsonSaveFavorite_Info(
                            Funciones_Utilidades.Obtener_Item_Modulo(turno_info.getModule(), turno_info.getId_item(), context, null, null) ,FuncionesThemeParkShows.getJson(ArrayListClase_Theme_Park_Shows)), context);



                }
            } else {
                flag_turno_anadido  = true;

                Logger.debugSR1_Full("TURN_CALENDAR", "***************NO HAY NINGUN TURNO ANADIDO", "");
                Modulo_Generico item_favoritos = Funciones_Utilidades.Obtener_Item_Modulo(turno_info.getModule(),
                        turno_info.getId_item(), context, null, null);

                // 1.- Anadimos elemento al array.
                ArrayListClase_Theme_Park_Shows.add(turno_info);

                // 2.- Lo guardamos como valor
                FuncionesThemeParkShows.AddItemFavorite(id_item, FuncionesThemeParkShows.CreateJsonSaveFavorite_Info(item_favoritos, FuncionesThemeParkShows.getJson(ArrayListClase_Theme_Park_Shows)), context);


            }


            // A false flag here means the record existed and already held the turn, so the call
            // removes that turn instead of adding it.
            if(!flag_turno_anadido) {
                try{
                    DeleteItemFavorite_Turn(id_item, val, context);
                    flag_turno_anadido = false;
                }catch (Exception ex){
                    flag_turno_anadido = false;
                }

            }



        }catch(Exception ex){

            try{
                DeleteItemFavorite_Turn(id_item, val, context);
                flag_turno_anadido = false;
            }catch (Exception ex2){
                flag_turno_anadido = false;
            }
        }

        return flag_turno_anadido;

    }



    /**
     * Removes one turn by key and hides every failure, including those of the alarm cancel inside
     * DelFavoriteItem.
     */
    public static void DeleteItemFavorite_Turn(String item, String item_id, Context context) {

        try{
            FuncionesThemeParkShows.DelFavoriteItem(item,  item_id, context);
        }catch(Exception ex){}
    }


    /**
     * Removes one turn and, when that removed something and no turns remain, deletes the whole
     * record so the item stops being a favorite. If nothing was removed, the record is left as it
     * is.
     */
    public static void DeleteItemFavorite_Turn_And_Delete(String id_item, String val, Context context) {


        boolean flag_delete_item = FuncionesThemeParkShows.DelFavoriteItem(id_item,  val, context);

        if(flag_delete_item) {


            if (FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(id_item, context)) == null ||
                    FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(id_item, context)).size() == 0) {

                FuncionesThemeParkShows.DeleteItemFavorite(id_item,   context);

            }

        }

    }




    /**
     * Maps each turn to an AlertTurnos holding its numeric key, today's date from UtilsDates
     * rather than the turn's own date, and its start time.
     */
    public static ArrayList<AlertTurnos> getArrayTurnos(ArrayList<Clase_Theme_Park_Shows> ArrayList_Clase_Theme_Park_Shows){

        ArrayList<AlertTurnos> ArrayListAlarmas = new ArrayList<AlertTurnos>();

        for(int i = 0 ;i<ArrayList_Clase_Theme_Park_Shows.size(); i++ ){

            String val = String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(ArrayList_Clase_Theme_Park_Shows.get(i).getDate() +
                    ArrayList_Clase_Theme_Park_Shows.get(i).getStarts()));

            ArrayListAlarmas.add(new AlertTurnos(Integer.valueOf(val), UtilsDates.getStrDateActual(), ArrayList_Clase_Theme_Park_Shows.get(i).getStarts()));
        }
        return ArrayListAlarmas;
    }


    /**
     * Cancels, then re-arms, the alarms of every turn stored for the item, so the alarms follow
     * the stored list after each save. Returns the result of activa_alarma_turnos, where true
     * means at least one turn could not be scheduled. A record without an "info" field makes the
     * read throw to the caller.
     */
    public static boolean insertaAlertasTurnos(Context context, String id_item ){

        ArrayList<Clase_Theme_Park_Shows> ArrayList_Clase_Theme_Park_Shows =
                FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(FuncionesThemeParkShows.getContentFavoriteInfo(id_item, context));

        borra_alarma_turnos(context, ArrayList_Clase_Theme_Park_Shows);

        return activa_alarma_turnos(context, ArrayList_Clase_Theme_Park_Shows);

    }










    /**
     * Cancels the alarms and notifications of every stored turn across all favorite records, while
     * leaving the records in storage. The whole group is read as one JSON object keyed by item
     * key, and each key is then read again on its own to get its "info". A single try wraps the
     * walk, so an exception on one key skips every key after it.
     */
    public static void BorraTodosLosTurnos(Context context){

        Iterator<Map.Entry<String, JsonNode>> fieldsIterator = null;

        try {

            String content = Funciones_aux.getVariosElementosSharedALL(context, STR_SHARED_TURN_FAVOURITES, "");

            JsonNode node_info = (new ObjectMapper()).readTree(content);
            Logger.debugSR1_Full("TURN_CALENDAR", "++++BorraTodosLosTurnos ************** BorraTodosLosTurnos, node_info.textValue(): " + node_info.toString(), "");

            fieldsIterator = node_info.fields();
            while (fieldsIterator.hasNext()) {            Map.Entry<String,JsonNode> field = fieldsIterator.next(); String key = field.getKey();
                Logger.debugSR1_Full("TURN_CALENDAR", "++++BorraTodosLosTurnos ************** BorraTodosLosTurnos, _______key key key key: " + key, "");

                borra_alarma_turnos(context, FuncionesThemeParkShows.getArrayListClase_Theme_Park_Shows_By_JSON(
                        FuncionesThemeParkShows.getContentFavoriteInfo(key, context)));



            }


            Logger.debugSR1_Full("TURN_CALENDAR", "BorraTodosLosTurnos ************** BorraTodosLosTurnos, value: " + content, "");

        } catch (Exception e) {

        }


    }












    /**
     * Cancels each turn's pending alarm and posted notification. The PendingIntent is rebuilt as
     * activa_alarma_turnos builds it, with the same receiver class and the turn key as request
     * code, so AlarmManager can match it; intent extras play no part in that match. Returns true
     * if any turn failed, for example on an unusable date, and the loop carries on past that turn.
     */
    public static boolean borra_alarma_turnos(Context context, ArrayList<Clase_Theme_Park_Shows> ArrayList_Clase_Theme_Park_Shows ){


        boolean error_borrado = false;

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        try{

            for(int i = 0 ;i<ArrayList_Clase_Theme_Park_Shows.size(); i++ ){


                try {
                    Intent my_intent = new Intent(context, AlarmReceiverTurnos.class);
                    String val = String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(ArrayList_Clase_Theme_Park_Shows.get(i).getDate() +
                            ArrayList_Clase_Theme_Park_Shows.get(i).getStarts()));

                    // FLAG_CANCEL_CURRENT also cancels any existing PendingIntent with this
                    // request code, so an alarm holding that PendingIntent can no longer deliver,
                    // even before the cancel call.
                    PendingIntent pending_intent = PendingIntent.getBroadcast(context, Integer.valueOf(val), my_intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    alarmManager.cancel(pending_intent);

                    cancelNotification(context, Integer.valueOf(val));

                }catch(Exception ex){
                    error_borrado = true;
                }
            }

        } catch (Exception ex) {
            error_borrado = true;
        }

        return error_borrado;
    }

    /**
     * Cancels one alarm and notification by numeric key, which is what DelFavoriteItem needs when
     * only the key is known. The flag starts true and becomes false only once both cancels have
     * run, so false means success.
     */
    public static boolean borra_alarma_turnos_For_id(Context context, int id_alarma){


        boolean error_borrado = true;

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        try{

                try {
                    Intent my_intent = new Intent(context, AlarmReceiverTurnos.class);
                    PendingIntent pending_intent = PendingIntent.getBroadcast(context, id_alarma, my_intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    alarmManager.cancel(pending_intent);
                    cancelNotification(context, id_alarma);
                    error_borrado = false;
                }catch(Exception ex){
                 }


        } catch (Exception ex) {
         }

        return error_borrado;
    }





    /**
     * Schedules one wake-up broadcast per turn, 15 minutes before its start, and returns true if
     * any turn failed. Each intent carries the turn's key, name, ids, duration, date, start,
     * description and complex id, plus the notification logo from the "user" preferences and the
     * complex name, for AlarmReceiverTurnos.
     */
    public static boolean activa_alarma_turnos(Context context,  ArrayList<Clase_Theme_Park_Shows> ArrayList_Clase_Theme_Park_Shows){
        boolean error_borrado = false;
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        try {
        for(int i = 0 ;i<ArrayList_Clase_Theme_Park_Shows.size(); i++ ){

                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA: " + ArrayList_Clase_Theme_Park_Shows.get(i).getId(), "");
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA: " + ArrayList_Clase_Theme_Park_Shows.get(i).getModule(), "");
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA: " + ArrayList_Clase_Theme_Park_Shows.get(i).getCategory(), "");
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA: " + ArrayList_Clase_Theme_Park_Shows.get(i).getId_item(), "");
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA: " + ArrayList_Clase_Theme_Park_Shows.get(i).getText_desc(), "");

                String val = String.valueOf(FuncionesThemeParkShows.getStringtoOnltyInteger(ArrayList_Clase_Theme_Park_Shows.get(i).getDate() +
                        ArrayList_Clase_Theme_Park_Shows.get(i).getStarts()));
                SharedPreferences shared_pref_user_preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                // The logo value defaults to 0 when unset and is only passed on in the intent.
                int NOMBRE_NOTIFICATION_LOGO = shared_pref_user_preferences.getInt("int_notification_logo", 0);
                Intent my_intent = new Intent(context, AlarmReceiverTurnos.class);
                // id_alarm carries the turn key, the same number that borra_alarma_turnos and
                // cancelNotification use.
                my_intent.putExtra("id_alarm",  Integer.valueOf(val));
                my_intent.putExtra("titulo", ArrayList_Clase_Theme_Park_Shows.get(i).getTurnName());
                my_intent.putExtra("category", ArrayList_Clase_Theme_Park_Shows.get(i).getCategory());
                my_intent.putExtra("id_item", ArrayList_Clase_Theme_Park_Shows.get(i).getId_item());
                my_intent.putExtra("module",  ArrayList_Clase_Theme_Park_Shows.get(i).getModule());
                my_intent.putExtra("duration",  ArrayList_Clase_Theme_Park_Shows.get(i).getDuration());
                my_intent.putExtra("date",  ArrayList_Clase_Theme_Park_Shows.get(i).getDate());
                my_intent.putExtra("hour",  ArrayList_Clase_Theme_Park_Shows.get(i).getStarts());
                my_intent.putExtra("NOMBRE_NOTIFICATION_LOGO", NOMBRE_NOTIFICATION_LOGO);
                my_intent.putExtra("NAME_APP",  Utils.getNameComplex());
                my_intent.putExtra("description",  ArrayList_Clase_Theme_Park_Shows.get(i).getText_desc());
                my_intent.putExtra("id_complex",  ArrayList_Clase_Theme_Park_Shows.get(i).getId_complex());




                // FLAG_UPDATE_CURRENT keeps one PendingIntent per key and refreshes its extras, so
                // scheduling the same turn twice sets a single alarm carrying the latest data.
                PendingIntent pending_intent = PendingIntent.getBroadcast(context, Integer.valueOf(val), my_intent, PendingIntent.FLAG_UPDATE_CURRENT);



                // The zone id comes from the "user" preferences. With an empty id, the parser
                // keeps the device's default zone; only the parser's zone affects the parsed
                // instant, because the Calendar's own zone does not change getTimeInMillis.
                String times_zone = shared_pref_user_preferences.getString("timezone", "");

            try {
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(times_zone));
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                if (Utils.checkStr(times_zone)) {
                    sdf.setTimeZone(TimeZone.getTimeZone(times_zone));
                }
                // date must be "yyyy-MM-dd" and starts "HH:mm:ss" to match the pattern. A start
                // without seconds fails to parse, which marks an error and skips the turn.
                final String date = ArrayList_Clase_Theme_Park_Shows.get(i).getDate()+  " " + ArrayList_Clase_Theme_Park_Shows.get(i).getStarts();
                calendar.setTime(sdf.parse(date));
                // The alarm is set 60000 * 15 = 900000 ms earlier, so a turn starting at 18:00:00
                // gets its alarm at 17:45:00 in the same zone. If the start is under 15 minutes
                // away, that time is already past and AlarmManager fires at once.
                long when = calendar.getTimeInMillis();


                // Aviso 15 minutos antes del comienzo del turno
                calendar.setTimeInMillis(when - 60000 * 15);


                // Turns whose start fails UtilsDates.check_date_suprerior are not scheduled. Among
                // them, those whose date also fails check_date_day_superior are removed from
                // favorites by key, while the rest are only logged; either way the loop moves on
                // to the next turn.
                if(!UtilsDates.check_date_suprerior(date)){

                    if(UtilsDates.check_date_day_superior(ArrayList_Clase_Theme_Park_Shows.get(i).getDate())) {

                        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + ArrayList_Clase_Theme_Park_Shows.get(i).getId(), "");
                    }else{

                        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + ArrayList_Clase_Theme_Park_Shows.get(i).getId(), "");
                        DeleteItemFavorite_Turn(ArrayList_Clase_Theme_Park_Shows.get(i).getModule()+"_"+
                                ArrayList_Clase_Theme_Park_Shows.get(i).getCategory()+"_"+
                                ArrayList_Clase_Theme_Park_Shows.get(i).getId_item(), val, context );
                    }
                    continue;
                }

                // setExact is used above API 18 (JELLY_BEAN_MR2), where plain set may be batched
                // and delayed by the system; on older versions set is already exact.
                if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2){
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending_intent);
                }else{
                    alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pending_intent);
                }

                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + ArrayList_Clase_Theme_Park_Shows.get(i).getId(), "");

            }catch(Exception ex){
                error_borrado = true;

            }
        }
        }catch(Exception ex){
            error_borrado = true;
        }


        return error_borrado;
    }



    /**
     * Removes a posted notification by id; the callers pass the turn key, the same number sent as
     * the id_alarm extra.
     */
    public static void  cancelNotification(Context context, int notifyId) {
        try {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);
            notificationManager.cancel(notifyId);
        }catch(Exception ex){

        }
    }


    // ************************************** NOTIFION POPUP ***************************



    public static void RedirigirPantallaDetalle(String json){

        try {

            // Expects a payload like the ones LoadPopupFromNotification or setTurn_Pending build,
            // and reads only "modulo" and "id_item"; the detail opens with voucher 0, map 1 and an
            // empty category name.
            JSONObject json_j = new JSONObject(json);

            FuncionesThemeParkShows.Load_generic_detail_view(json_j.getInt("modulo"), json_j.getInt("id_item"), 0, 1, "");

        }catch(Exception ex){}
    }







    /**
     * Opens the item's detail unless the last navigation entry already shows the same module and
     * item. If that entry is missing, or its module or item cannot be read as numbers, the detail
     * is opened anyway.
     */
    public static void Load_generic_detail_view(int module, int item, int voucher, int map, String category_name){

        try {

            Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

            int module2 = Integer.valueOf(navegacion.Obtener_Parametro("module"));
            int item2 = Integer.valueOf(navegacion.Obtener_Parametro("item"));

            if(module2 == module && item2 == item){
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ESTAMOS EN EL MISMO FRAGMENTO", "");
            }else{
                LoadGenericDetail_View(module, item, voucher,  map, category_name);
            }
        }catch(Exception ex){
            try {
                LoadGenericDetail_View(module, item, voucher, map, category_name);
            }catch(Exception ex2){}
        }
    }












    /**
     * Opens the detail screen. The parameters go into a navigation entry that is pushed before
     * ManagerInterno.show, so the last entry, which Load_generic_detail_view compares against,
     * describes the screen being opened. voucher is added only when non-zero, and the category
     * name is stored as "titulo".
     */
    public static void LoadGenericDetail_View(int module, int item, int voucher, int map, String category_name){

        try {

            TreeMap<String, String> map_notification = new TreeMap<>();

            map_notification.put("module", String.valueOf(module));
            map_notification.put("item", String.valueOf(item));
            map_notification.put("map", String.valueOf(map));

            try{
                map_notification.put("titulo", category_name);
            }catch(Exception e){}

            if (voucher != 0) {
                map_notification.put("voucher", String.valueOf(voucher));
            }

            int id_pantalla = 0;

            // Module 11 in apps where Utils.isAppParkV2 holds opens screen 82; every other case
            // opens screen 59.
            if(Utils.isAppParkV2(MenuManager.getMe()) && module == 11){

                id_pantalla = 82;

            }else {
                id_pantalla = 59;
            }

            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(id_pantalla, 0, map_notification));
            ManagerInterno.show(id_pantalla, MenuManager.getMeFragmentManager(), 10,  0, String.valueOf(id_pantalla));


        }catch(Exception ex){}
    }














    /**
     * Shows the wake-up dialog for a fired turn with View and Cancel choices, but only while a
     * MenuManager instance exists; otherwise nothing is shown and nothing is stored. The payload
     * holds modulo, category, id_item and turnos_id_alarm; the description is not in it and is
     * shown as the message instead.
     */
    public static void LoadPopupFromNotification(final Context context, final int modulo, final int category, final int id_item, final int turnos_id_alarm, final String description){




        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification modulo: " + modulo, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification category: " + category, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification id_item: " + id_item, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification turnos_id_alarm: " + turnos_id_alarm, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "LoadPopupFromNotification description: " + description, "");


        if(MenuManager.getMe() != null) {
            try{

                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "MOSTRANDO ALERTA ", "");

              // runOnUiThread lets this be called from any thread, since building and showing the
              // dialog fragment must happen on the UI thread.
              MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject json = new JSONObject();
                            json.put("modulo", modulo);
                            json.put("category", category);
                            json.put("id_item", id_item);
                            json.put("turnos_id_alarm", turnos_id_alarm);
                            AlertSR1 newFragment = new AlertSR1();
                            TreeMap<String, String> opciones = new TreeMap<String, String>();
                            opciones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                            opciones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CANCEL"));
                            newFragment.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, "", description, 0, 0, opciones, true, json.toString());
                            newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        }catch(Exception ex) {
                            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + ex.toString(), "");
                            ex.printStackTrace();
                        }
                    }
                });

            }catch (Exception ex){}

        }
    }


    /**
     * Variant of LoadPopupFromNotification for a stored payload: the message comes from its
     * "description" field, and the whole payload string goes to the dialog unchanged. A payload
     * without a description throws inside the runnable, which only logs the error.
     */
    public static void LoadPopupFromNotificationJSON(final Context context, final String objecto){

        if(MenuManager.getMe() != null) {
            try{

                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "MOSTRANDO ALERTA objecto_.getString(description): " + objecto, "");

                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject aux_objecto = new JSONObject(objecto);
                            AlertSR1 newFragment = new AlertSR1();
                            TreeMap<String, String> opciones = new TreeMap<String, String>();
                            opciones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                            opciones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CANCEL"));
                            newFragment.init_m(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TURN_WAKE_UP, "", aux_objecto.getString("description"), 0, 0, opciones, true, objecto.toString());
                            newFragment.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        }catch(Exception ex) {
                            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + ex.toString(), "");
                            ex.printStackTrace();
                        }
                    }
                });

            }catch (Exception ex){}

        }
    }


    /**
     * Parks one popup payload (modulo, category, id_item, turnos_id_alarm and description) for
     * later display, and a new call overwrites the previous one. commit writes synchronously, so
     * the value is stored by the time the method returns; the file is opened with
     * MODE_MULTI_PROCESS, as in the reader.
     */
    public static void setTurn_Pending(Context context, final int modulo, final int category, final int id_item, final int turnos_id_alarm, final String description) {

        try {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending inicio description: " + description, "");
            JSONObject json = new JSONObject();
            json.put("modulo", modulo);
            json.put("category", category);
            json.put("id_item", id_item);
            json.put("turnos_id_alarm", turnos_id_alarm);
            json.put("description", description);

            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending inicio: " + json.toString(), "");


            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending contexto_____: " + context, "");

            SharedPreferences shared_pref_user_preferences = context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor edt = shared_pref_user_preferences.edit();

            edt.putString(FLAG_TURN_PENDING, json.toString());

            edt.commit();

            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending objecto: " + json.toString(), "");
        }catch (Exception ex){
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "setTurn_Pending error____: " + ex.toString(), "");
        }

    }



    /**
     * Clears the payload by storing "" rather than removing the key; CheckTurn_Peding treats an
     * empty string as nothing pending.
     */
    public static void setDeleteTurn_Peding(Context context) {

        try {

            SharedPreferences shared_pref_user_preferences = context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor edt = shared_pref_user_preferences.edit();

            edt.putString(FLAG_TURN_PENDING, "");

            edt.commit();

        }catch (Exception ex){}

    }


    /**
     * Shows a parked popup, if there is one, and then clears it. The clear runs right after the
     * call, so the payload is gone even when LoadPopupFromNotificationJSON shows nothing because
     * no MenuManager instance exists or the payload cannot be read.
     */
    public static void CheckTurn_Peding(Context context) {
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CheckTurn_Peding ", "");
        try {
            SharedPreferences shared_pref_user_preferences = context.getSharedPreferences(FLAG_TURN_PENDING, Context.MODE_MULTI_PROCESS);

            String objecto = shared_pref_user_preferences.getString(FLAG_TURN_PENDING, "");



            if (objecto != null && objecto.length() > 0) {

                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CheckTurn_Peding info: " + objecto, "");
                LoadPopupFromNotificationJSON(context, objecto);

                setDeleteTurn_Peding(context);
            }

        }catch (Exception ex){

        }


    }



}
