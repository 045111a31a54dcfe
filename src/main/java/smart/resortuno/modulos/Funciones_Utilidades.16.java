package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsDates;

/**
 * Static lookups over module and item timetables held in the shared JSON tree. Missing paths give
 * empty or null results rather than errors, except where noted.
 */
public class Funciones_Utilidades {

    /**
     * Shared tree read by every helper through data, then modulesData, then the module id. It must
     * be set before any call. Methods that begin outside a try block let a null tree escape as an
     * exception.
     */
    public static JsonNode node;

    /**
     * Finds the first slot of the given date that has not started yet at hora, or that is running
     * at hora. Returns null if the module, its timetable or the date is absent, or if no slot
     * qualifies.
     */
    public static Calendar_Fecha_Item Obtener_Fecha_Calendario_Modulo_Con_Item_Fecha_Hora(int id_module, String fecha, String hora, Context context) {


        Calendar_Fecha_Item fecha_item = null;

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                if (timetable.has(fecha)) {

                    JsonNode date_timetable = timetable.get(fecha);
                    for (Iterator<Map.Entry<String,JsonNode>> it = date_timetable.fields(); it.hasNext(); ) {

                        Map.Entry<String,JsonNode> item_date = it.next();

                        JsonNode item_items = item_date.getValue();
                        String fecha_completa = item_date.getKey();

                        String inicio = item_date.getKey();
                        String fin = item_date.getKey();

                        // A key without "-" throws here, outside the per-slot try, so the whole
                        // search stops and null is returned even if a later slot would match.
                        inicio = inicio.split("-")[0];
                        fin = fin.split("-")[1];

                        inicio = UtilsDates.getHourMinutes(inicio);
                        fin = UtilsDates.getHourMinutes(fin);

                        // Parsing with only "HH:mm" puts every value on the same default day, so
                        // only hour and minute take part in the comparisons below.
                        SimpleDateFormat date = new SimpleDateFormat("HH:mm");

                        Logger.d("HORA ACDTUAL: " + hora);
                        try {

                            Date inicio_dt = date.parse(inicio);
                            Date hora_dt = date.parse(hora);
                            Date fin_dt = date.parse(fin);

                            ArrayList<Integer> list_items = new ArrayList<>();
                            // A non-array value leaves the item list empty. intValue does not
                            // throw on non-numeric entries; they are added as 0.
                            if (item_items.isArray()) {

                                for (JsonNode item : item_items) {
                                    try {

                                        list_items.add(item.intValue());
                                    }
                                    catch (Exception ee) {

                                    }

                                }

                            }

                            // A range that crosses midnight is compared up to the end of the day
                            if(fin_dt.before(inicio_dt)) {
                                fin_dt = new SimpleDateFormat("HH:mm").parse("23:59");
                            }

                            // Both comparisons are strict. With hora 10:00, slot 10:30-11:00
                            // matches as upcoming, 09:00-12:00 matches as running, and 09:00-10:00
                            // does not. A range that crossed midnight, such as 22:00-02:00, is
                            // checked as 22:00-23:59.
                            if (inicio_dt.after(hora_dt) || (inicio_dt.before(hora_dt) && fin_dt.after(hora_dt))) {
                                // The first matching slot in the timetable's own key order wins.
                                // The raw slot key is stored next to the normalized start and end.
                                return new Calendar_Fecha_Item(id_module, fecha_completa, inicio, fin, list_items);
                            }
                        }
                        catch (Exception ex) {

                        }

                    }
                }
            }

        }
        catch (Exception e) {

        }
        // fecha_item is never assigned, so reaching here always returns null.
        return fecha_item;
    }

    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(int id_module, String fecha, String hora_inicio, String hora_fin, Context context) {

        ArrayList<Calendar_Fecha_Item> fecha_item = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {

                JsonNode timetable = node_module.get("timetable");

                if (timetable.has(fecha)) {

                    JsonNode date_timetable = timetable.get(fecha);
                    for (Iterator<Map.Entry<String,JsonNode>> it = date_timetable.fields(); it.hasNext(); ) {

                        Map.Entry<String,JsonNode> item_date = it.next();

                        JsonNode item_items = item_date.getValue();

                        String inicio = item_date.getKey();

                        inicio = inicio.split("-")[0];

                        inicio = UtilsDates.getHourMinutes(inicio);

                            SimpleDateFormat date = new SimpleDateFormat("HH:mm");

                            try {

                                Date inicio_dt = date.parse(inicio);
                                Date hora_inicio_dt = date.parse(hora_inicio);
                                Date hora_fin_dt = date.parse(hora_fin);

                                if (inicio_dt.compareTo(hora_inicio_dt) == 1) {

                                    hora_inicio_dt.compareTo(hora_fin_dt);

                                }
                                
                            } catch (Exception ex) {

                            }

                    }
                }
            }

        }
        catch (Exception e) {

        }
        return fecha_item;
    }

    /**
     * Lists every slot of every date in the module's timetable as its own entry with its item ids,
     * keeping only dates that pass the end-of-day check, sorted by date.
     */
    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(int id_module, Context context) {

        ArrayList<Calendar_Fecha_Item> dates = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String,JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String,JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    for (Iterator<Map.Entry<String,JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String,JsonNode> start = s_timetable.next();

                        JsonNode item_item = start.getValue();
                        String start_f;
                        String end_f = "";

                        try {
                            // A slot key without "-" keeps the whole key as start and leaves end
                            // as "".
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        }
                        catch (Exception exc) {
                            start_f = start.getKey();
                        }

                        ArrayList<Integer> list_items = new ArrayList<>();
                        if (item_item.isArray()) {

                            for (JsonNode item : item_item) {
                                try {

                                    list_items.add(item.intValue());
                                }
                                catch (Exception ee) {

                                }

                            }

                        }

                        try {

                            // The second part of the date key is passed without leading zeros, so
                            // "07" becomes "7". A non-numeric part throws and drops only this
                            // slot.
                            int dia = Integer.valueOf(date.split("-")[1]);

                            // The date is checked against 23:59:59, so the slot's own times never
                            // decide whether it is kept.
                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], "23", "59", "59")) {
                                dates.add(new Calendar_Fecha_Item(id_module, date, start_f, end_f, list_items));
                            }

                        } catch (Exception ss) {


                        }

                    }

                }

                // Sorts by the date key read as yyyy-MM-dd. Collections.sort is stable, so slots
                // of the same date keep their timetable order.
                Collections.sort(dates, new Comparator<Calendar_Fecha_Item>() {
                    @Override
                    public int compare(Calendar_Fecha_Item s1, Calendar_Fecha_Item s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        int d2 = d.compareTo(d1);
                        return d2;
                    }
                });

            }

        }
        catch (Exception e) {

        }
        return dates;
    }

    /**
     * Same listing as the method above, but each slot is kept or dropped by checking the date
     * together with the slot's start time.
     */
    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item(int id_module, Context context) {

        ArrayList<Calendar_Fecha_Item> dates = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String,JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String,JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    for (Iterator<Map.Entry<String,JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String,JsonNode> start = s_timetable.next();

                        JsonNode item_item = start.getValue();
                        String start_f;
                        String end_f = "";

                        try {
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        }
                        catch (Exception exc) {
                            start_f = start.getKey();
                        }

                        ArrayList<Integer> list_items = new ArrayList<>();
                        if (item_item.isArray()) {

                            for (JsonNode item : item_item) {
                                try {

                                    list_items.add(item.intValue());
                                }
                                catch (Exception ee) {

                                }

                            }

                        }

                        try {

                            int dia = Integer.valueOf(date.split("-")[1]);

                            // The slot start must have three ":"-separated parts; with fewer, the
                            // split throws and only this slot is dropped.
                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], start_f.split(":")[0],start_f.split(":")[1], start_f.split(":")[2])){
                                dates.add(new Calendar_Fecha_Item(id_module, date, start_f, end_f, list_items));
                            }

                        }
                        catch (Exception ss) {


                        }

                    }

                }

                Collections.sort(dates, new Comparator<Calendar_Fecha_Item>() {
                    @Override
                    public int compare(Calendar_Fecha_Item s1, Calendar_Fecha_Item s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        int d2 = d.compareTo(d1);
                        return d2;
                    }
                });

            }

        }
        catch (Exception e) {

        }

        return dates;
    }

    /**
     * Builds one entry per qualifying slot for each date, carrying that date's start and end
     * lists, sorted by date.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo(int id_module, Context context){

        ArrayList<Calendar_Fecha> dates = new ArrayList<>();

        // This lookup runs outside the try, so a null node escapes as an exception instead of
        // giving an empty list.
        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

        if(node_module.has("timetable")) {
            try {

                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String, JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String, JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    ArrayList<String> end_timetable = new ArrayList<>();

                    for (Iterator<Map.Entry<String, JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String, JsonNode> start = s_timetable.next();

                        String start_f, end_f = "";

                        try {
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        } catch (Exception exc) {
                            start_f = start.getKey();
                        }


                        // Slots are collected before the date check, so a slot that fails the
                        // check still appears in the lists of entries added for its other slots.
                        start_timetable.add(start_f);
                        end_timetable.add(end_f);

                        try {

                            int dia = Integer.valueOf(date.split("-")[1]);

                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], start_f.split(":")[0], start_f.split(":")[1], start_f.split(":")[2])) {
                                // The same two lists are passed for every slot of this date, so
                                // once the loop ends every entry added for a date holds all of
                                // that date's slots, including slots whose own check failed.
                                dates.add(new Calendar_Fecha(id_module, date, start_timetable, end_timetable));
                            }


                        } catch (Exception ss) {

                        }


                    }

                }

                Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                    @Override
                    public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        int d2 = d.compareTo(d1);
                        return d2;
                    }
                });

            } catch (Exception e) {

            }

        }

        return dates;
    }

    /**
     * Returns the item ids listed under one date and slot of a module. The result is empty when
     * the tree fails the validity check.
     */
    public static ArrayList<Integer> getItem_For_Date_Hour(int id_module, String date, String hour, Context context) {
        ArrayList<Integer> items = new ArrayList<>();

        if(Comprobar_node_valido(node, "data")) {
            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));
            // hour must equal a stored slot key exactly. A missing module, date or slot gives null
            // here and an empty result.
            JsonNode jsonNode = node_module.path("timetable").path(date).get(hour);
            if(jsonNode != null) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(jsonNode.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An entry that is not an integer throws NumberFormatException. Only
                        // JSONException is caught here.
                        items.add(Integer.valueOf(jsonArray.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return items;
    }

    /**
     * Collects timetable dates from every item of the given category. Here each date maps to an
     * array of "start-end" strings, not to an object keyed by slot.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo_Item_Category(int id_module, int category, Context context){
        ArrayList<Calendar_Fecha> dates = new ArrayList<>();
        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module)).path("items");
        if(node_module != null) {
            try {
                JSONObject object = new JSONObject(node_module.toString());
                Iterator<String> items = object.keys();
                for (int i = 0; i < object.length(); i++) {
                    String node_item = items.next();
                    JsonNode jsonNode = node_module.path(node_item);
                    // If an item has no info.category, get returns null and the call throws a
                    // NullPointerException. It is not a JSONException, so it leaves the method.
                    if(jsonNode.path("info").get("category").intValue() == category){
                        if(jsonNode.has("timetable")) {
                                // A failure with one item's timetable skips that item only
                                try {
                                        JSONObject object2 = new JSONObject(jsonNode.get("timetable").toString());
                                        Iterator<String> keys = object2.keys();
                                        for (int j= 0; j< object2.length(); j++) {
                                            String key = keys.next();
                                            ArrayList<String> startList = null;
                                            ArrayList<String> endList = null;

                                            try {
                                                // A failure on one date still adds that date, with
                                                // null lists.
                                                JSONArray jsonArray = new JSONArray(jsonNode.path("timetable").get(key).toString());
                                                    startList = new ArrayList();
                                                    endList = new ArrayList<String>();
                                                    for (int a = 0; a < jsonArray.length(); a++) {
                                                        String start = "", end = "";
                                                        try {
                                                            start = jsonArray.get(a).toString().split("-")[0];
                                                            end = jsonArray.get(a).toString().split("-")[1];
                                                        } catch (Exception e) {
                                                            start = jsonArray.get(a).toString();
                                                        }
                                                        startList.add(start);
                                                        endList.add(end);
                                                    }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The entry is added even when the date's value was
                                            // not an array. In that case both lists are null.
                                            dates.add(new Calendar_Fecha(id_module, key, startList, endList));

                                        }

                                        // The sort runs after each matching item, so the final
                                        // list is ordered by date across all items of the
                                        // category.
                                        Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                                            @Override
                                            public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                                                Date d = null;
                                                Date d1 = null;
                                                try {
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                    d = format.parse(s1.getfecha());
                                                    d1 = format.parse(s2.getfecha());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                int d2 = d.compareTo(d1);
                                                return d2;
                                            }
                                        });


                                } catch (Exception ex) {

                                }

                        }
                    }

                }



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return dates;
    }






    /**
     * Builds one entry per timetable date of a single item, with start and end lists split from
     * its "start-end" strings, sorted by date.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo_Item(int id_module, int id_item, Context context){

        ArrayList<Calendar_Fecha> dates = new ArrayList<>();

        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module)).path("items").path(String.valueOf(id_item));

        if (node_module != null) {
            if(node_module.has("timetable")) {
                try {

                    JSONObject object = new JSONObject(node_module.get("timetable").toString());
                    Iterator<String> keys = object.keys();
                    for (int i= 0; i< object.length(); i++) {
                        String key = keys.next();
                        ArrayList<String> startList = null;
                        ArrayList<String> endList = null;

                        try {
                            JSONArray jsonArray = new JSONArray(node_module.path("timetable").get(key).toString());
                            startList = new ArrayList();
                            endList = new ArrayList<String>();
                            for (int a=0;a<jsonArray.length();a++){
                                String start = "", end="";
                                try {
                                    start = jsonArray.get(a).toString().split("-")[0];
                                    end = jsonArray.get(a).toString().split("-")[1];
                                }
                                catch (Exception e) {
                                    start = jsonArray.get(a).toString();

                                }
                                startList.add(start);
                                endList.add(end);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Added even when the date's value was not an array. In that case
                        // startList and endList are null.
                        dates.add(new Calendar_Fecha(id_module, key, startList, endList));

                    }

                    Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                        @Override
                        public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                            Date d = null;
                            Date d1 = null;
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                d = format.parse(s1.getfecha());
                                d1 = format.parse(s2.getfecha());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            int d2 = d.compareTo(d1);
                            return d2;
                        }
                    });


                } catch (Exception ex) {

                }

            }
        }

        return dates;
    }


}
