/*
 * Formats activity dates for display and keeps a favourites store for activities and events in
 * shared storage, under one group name with one entry per activity or event id. AddItemFavorite
 * writes the caller's JSON under the id. DeleteItemFavorite overwrites it with an empty string.
 * checkItemAddFavorite reads the stored value back. getAllItemFavorite reads the whole group as
 * one JSON object and rebuilds an ActivitiesShedule from each entry.
 */
package smart.resortuno.lib;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesActividadesEvents {

    /**
     * Group name through which every method here reads or writes, so entries stored under another
     * name are never seen by this class.
     */
    public static final String STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS = "Favourites_Activities_Events";

    /**
     * Expects yyyy-MM-dd and returns the long weekday name, a comma, the unpadded day of month and
     * the short month name, all in the device locale; input that fails to parse is returned
     * unchanged.
     */
    public static String getFormatActivityDate(String fecha){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date fechaEntrada = null;
        try {
            fechaEntrada = dateFormat.parse(fecha);
        } catch (Exception e) {
            e.printStackTrace();
            return fecha;
        }
        Calendar calendarioEntrada = Calendar.getInstance();
        calendarioEntrada.setTime(fechaEntrada);
        String dia = calendarioEntrada.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
        String mes = calendarioEntrada.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault());
        String fecha_act = dia+", "+calendarioEntrada.get(Calendar.DAY_OF_MONTH)+" "+mes;
        return fecha_act;
    }

    /**
     * Decides by passing the value read for this id, with an empty-string fallback argument, to
     * Utils.checkStr.
     */
    public static boolean checkItemAddFavorite(String id_act_evn, Context context) {
        String item = Funciones_aux.getVariosElementosShared(context,  STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS, id_act_evn, "");
        if (Utils.checkStr(item)) {
            return true;
        }
        return false;
    }

    public static void AddItemFavorite(String id_act_evn, String json, Context context) {
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS
                , id_act_evn, json, 0);
    }

    /**
     * Removes a favourite by writing an empty string under its id instead of the caller's JSON.
     */
    public static void DeleteItemFavorite(String id_act_evn, Context context) {
        Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS
                , id_act_evn, "", 0);
    }

    public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context context) {

        ArrayList<ActivitiesShedule> arrayActivitiesEvents = new ArrayList<>();
        // The group is expected as one JSON object whose keys are ids and whose values are the
        // stored entries; if it does not parse, the outer catch leaves the list empty.
        String arrActivities = Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_ACTIVITIES_FAVOURITES_EVENTS);
        Logger.debugSR1_Basic("schedule", "event activities: " + arrActivities);
        try {
            JSONObject jsonObject = new JSONObject(arrActivities);
            Iterator<String> iterador = jsonObject.keys();

            // Runs once per key of the object, taking the next key from the iterator on each pass.
            for (int i = 0; i < jsonObject.length(); i++){
                String value = iterador.next();
                try {
                    Logger.debugSR1_Basic("schedule", "event activities value: " + value);
                    // Each entry must carry Name, Category, Item, Hora, Modulo and Fecha; if one
                    // is missing, getString throws and only this entry is skipped.
                    JSONObject json_act = new JSONObject(jsonObject.get(value).toString());
                    String data = null;
                    // Info holds a nested JSON string that is rewrapped as an object under "data";
                    // if Info is absent or not an object, data stays null and the entry is still
                    // built.
                    try {
                        JSONObject data1 = new JSONObject();
                        data1.put("data",new JSONObject(json_act.getString("Info")));
                        data = data1.toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Logger.debugSR1_Basic("schedule", "event activities data: " + data );
                    Logger.debugSR1_Basic("schedule", "event activities data1: " +  json_act.getString("Name"));

                    ActivitiesShedule actSchedule = new ActivitiesShedule(json_act.getString("Name"),
                            data,
                            json_act.getString("Category"),
                            json_act.getString("Item"),
                            json_act.getString("Hora"),
                            json_act.getString("Modulo"),
                            json_act.getString("Fecha"));
                    arrayActivitiesEvents.add(actSchedule);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.debugSR1_Basic("schedule", "ArrayActivitiesShedule size: " + arrayActivitiesEvents.size());
        return arrayActivitiesEvents;
    }
}
