package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.utils.UtilsUnreadNotifications;

/**
 * Merges partial user-sync updates into the stored user-sync tree, one named node under "data" at
 * a time.
 */
public class FuncionesUserSync {

    /**
     * Merges the entries of data.<nodo> from newElemnet into original_userSync and returns the
     * result as a new tree. If no entry was applied, or rebuilding the JSON fails, it returns
     * original_userSync itself.
     */
    public static JsonNode updateElement(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo, boolean chat) {
        if (nodo.equals("establishments")) {
            // Runs before the merge so the room check sees the stored tree and the incoming one as
            // they arrived.
            Function_Checkin.checkChangeRoom(MenuManager.getMe(), original_userSync, newElemnet);
        }

        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            // When chat is true the stored entries are not loaded, so the resulting node holds
            // only the entries of this update.
            if (chat)
                json_total = new JSONObject();
            else {
                JsonNode data = original_userSync.path("data").get(nodo);
                try {
                    json_total = new JSONObject(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                if (nodo.equals("chats")) {
                    Log.i("meetme", "nodo chats: " + json_desf.toString());
                }
                Iterator<String> keysIterator = json_desf.keys();

                // Visits each key of the incoming node once. The iterator and the length come from
                // the same JSONObject.
                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if (new_data.has(clave)) {
                        try {

                            if(nodo.equals("orders")) {
                                // Called for every incoming order key, so the key visited last is
                                // the one that is kept.
                                UtilsRedirecciones.setLastIdOrderOnDemand(context, clave);
                            }

                            if(nodo.equals("externalBookings") || nodo.equals("orders")){
                                UtilsUnreadNotifications.TYPE_NOTIFICATION typeNotification = UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER;

                                if(nodo.equals("externalBookings")){
                                    typeNotification = UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING;
                                }

                                if (new_data.path(clave).has("status")) {
                                    // Jackson's toString keeps JSON quoting, so a text status is
                                    // stored with its quotes. Lookups in the notification store
                                    // must use the same form.
                                    String newStatus = new_data.path(clave).get("status").toString();
                                    // A notification is recorded only once for each pair of id and
                                    // status. A new status for the same id adds a new entry.
                                    if(!UtilsUnreadNotifications.containsIdNotification(context, clave, newStatus, typeNotification)){
                                        UtilsUnreadNotifications.addIdNotification(context, clave, newStatus, 0, typeNotification);
                                    }
                                }
                            }


                            if (nodo.equals("alerts")) {
                                try {
                                    if (new_data.path(clave).has("trigger")) {
                                        String trigger = new_data.path(clave).get("trigger").textValue();
                                        Logger.debugSR1_Basic("SELECTOR","2 " + trigger);

                                        // For "crm" and "now" alerts that carry a uniqueId, the
                                        // alert is stored under that uniqueId instead of the
                                        // server key. Its "id" becomes the uniqueId and the server
                                        // id moves to "notificationId", so resending it overwrites
                                        // the same entry.
                                        if(trigger.equals("crm") || trigger.equals("now")){
                                            if(new_data.path(clave).has("uniqueId")){
                                                JSONObject alertaCrm = json_desf.getJSONObject(clave);
                                                alertaCrm.put("notificationId", new_data.path(clave).get("id").intValue());
                                                alertaCrm.put("id",  new_data.path(clave).get("uniqueId").textValue());
                                                json_total.put(new_data.path(clave).get("uniqueId").textValue(), alertaCrm);
                                            }else{
                                                JSONObject alerta = json_desf.getJSONObject(clave);
                                                alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                                json_total.put(clave, alerta);
                                            }
                                        } else{
                                            JSONObject alerta = json_desf.getJSONObject(clave);
                                            alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                            json_total.put(clave, alerta);
                                        }

                                    } else {
                                        JSONObject alerta = json_desf.getJSONObject(clave);
                                        alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                        json_total.put(clave, alerta);
                                    }
                                } catch (Exception e) {
                                    Logger.debugSR1_Basic("SELECTOR","err 2 " + clave);
                                }
                            } else {
                                json_total.put(clave, json_desf.get(clave));
                            }
                            // Any applied entry, even one that failed inside the alerts branch,
                            // causes the tree to be rebuilt.
                            isModificado = true;
                        } catch (Exception e) {
                            Logger.debugSR1_Full("SELECTOR","error update alerts: " + e.toString(), "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isModificado) {
            return original_userSync;
        }

        try {
            JSONObject json2_total = null;
            JSONObject data = null;

            // Both the stored tree and its "data" are copied through strings, so original_userSync
            // is never changed here. Only data.<nodo> is replaced.
            if (original_userSync != null) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }

            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Unlike updateElement, stored chats are always kept. Incoming chats are merged over them key
     * by key.
     */
    public static JsonNode updateElementChats(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo) {

        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            JsonNode data = original_userSync.path("data").get(nodo);
            try {
                json_total = new JSONObject(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                if(nodo.equals("chats")){
                    Log.i("meetme", "nodo chats: " + json_desf.toString());
                }
                Iterator<String> keysIterator = json_desf.keys();

                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if(new_data.has(clave)){
                        // Runs for every incoming chat key, so the chat visited last is the one
                        // remembered.
                        UtilsRedirecciones.setLastIdChat(context, clave);

                        JsonNode chatAnterior = new_data.get(clave);
                        // Only entries that have both appId and participants replace the stored
                        // chat and mark the tree as modified.
                        if (chatAnterior.has("appId") && chatAnterior.has("participants")) {
                            json_total.put(clave, json_desf.get(clave));
                            isModificado=true;
                        }

                        // Entries that carry only messages never change the tree. Their messages
                        // are handed to FuncionesMeetme.
                        if (chatAnterior.has("messages")) {
                            FuncionesMeetme.insertaChatNuevo(clave, FuncionesMeetme.getMensajesByIdChat(context, newElemnet, clave), context);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isModificado) {
            return original_userSync;
        }

        try {
            JSONObject json2_total = null;
            JSONObject data = null;

            if (original_userSync != null) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }

            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Merges per-hour alert schedules. Each entry maps an hour key to an array of numeric ids.
     * Matching hours get the union of their id arrays, and other incoming hours are added. For
     * example, stored {"09:00":[1,2]} and new {"09:00":[2,3],"10:00":[4]} give
     * {"09:00":[1,2,3],"10:00":[4]}.
     */
    public static JsonNode updateElementAlertsTimetable(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo, boolean isDhower) {
        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            JsonNode data = original_userSync.path("data").get(nodo);
            try {
                json_total = new JSONObject(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                Iterator<String> keysIterator = json_desf.keys();

                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if(new_data.has(clave)){
                        // Entries with no stored counterpart are copied as they come. Only
                        // existing entries are merged hour by hour.
                        if(json_total.has(clave)){
                            // Merge the scheduled hours of the stored entry with the new ones
                            JSONObject progamadasOriginal = new JSONObject();
                            JSONObject progamadasOriginalDes = new JSONObject(json_total.get(clave).toString());
                            Iterator<String> keysIteratorPro = progamadasOriginalDes.keys();

                            // Records the stored hours already written, so an incoming hour that
                            // is not yet handled is not added a second time.
                            JSONObject total_json_alpha = new JSONObject();
                            for (int j = 0; j < progamadasOriginalDes.length(); j++) {
                                String horaProg = keysIteratorPro.next();

                                JSONObject progamadasNewEventDes = new JSONObject(json_desf.get(clave).toString());
                                Iterator<String> keysIteratorProNew = progamadasNewEventDes.keys();
                                boolean exhist_new_ing = false;

                                for (int jh = 0; jh < progamadasNewEventDes.length(); jh++) {
                                    String horaProgNew = keysIteratorProNew.next();
                                    if (horaProgNew.equals(horaProg)) {
                                        exhist_new_ing = true;
                                    } else if (!total_json_alpha.has(horaProgNew)) {
                                        // Incoming hours that do not match the current stored hour
                                        // are added right away. If a stored hour with the same key
                                        // is reached later, its merged array replaces this value.
                                        progamadasOriginal.put(horaProgNew, progamadasNewEventDes.get(horaProgNew));
                                        try {
                                            Logger.debugSR1_Full("ALERT_LOG","RELLENANDO HORA NUEVA: " + horaProgNew,"");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                Log.i("testin app alert", clave + " hora actualizando: " + horaProg + " " + exhist_new_ing);
                                // A stored hour absent from the update keeps its stored ids.
                                if (!exhist_new_ing) {
                                    total_json_alpha.put(horaProg, "");
                                    progamadasOriginal.put(horaProg, progamadasOriginalDes.get(horaProg));
                                } else {
                                    JSONArray array_original = new JSONArray();
                                    Log.i("testin app alert", "testin app alert orig"+ horaProg + " " + progamadasOriginalDes.toString());
                                    Log.i("testin app alert", "testin app alert nuevo"+ horaProg + " " + progamadasNewEventDes.toString());
                                    array_original = new JSONArray(progamadasOriginalDes.get(horaProg).toString());
                                    JSONArray array_nuevo = new JSONArray(progamadasNewEventDes.get(horaProg).toString());

                                    for (int j_array = 0; j_array < array_nuevo.length(); j_array++) {
                                        // Ids are compared as ints. Ids already in the stored
                                        // array are skipped, so the merged array has no duplicates
                                        // added, and stored ids come first.
                                        int value = array_nuevo.getInt(j_array);
                                        boolean exist_id = false;
                                        for (int j_search = 0; j_search < array_original.length(); j_search++) {
                                            if (array_original.getInt(j_search) == value) {
                                                exist_id = true;
                                                break;
                                            }
                                        }
                                        if (!exist_id) {
                                            array_original.put(value);
                                            try {
                                                Logger.debugSR1_Full("ALERT_LOG","jsonarray_ids_insertando: " + value,"");
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    total_json_alpha.put(horaProg, "");
                                    try {
                                        Logger.debugSR1_Full("ALERT_LOG","id insertados jsonarray_ids_insertando: " + array_original,"");
                                    } catch (Exception e) {
                                    }
                                    progamadasOriginal.put(horaProg, array_original);
                                }
                                Log.i("testin app alert", "json rellenando hora: " + horaProg + " " + progamadasOriginal.toString());
                            }
                            try {
                                Logger.debugSR1_Full("ALERT_LOG","id insertados json_total: " + progamadasOriginal,"");
                            } catch (Exception e) {
                            }

                            json_total.put(clave, progamadasOriginal);
                        } else{
                            json_total.put(clave, json_desf.get(clave));
                        }
                        isModificado=true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Logger.debugSR1_Basic("ALERT_LOG","acabando " + nodo + " modificado " + isModificado);
        if (!isModificado) {
            return original_userSync;
        }
        Logger.debugSR1_Basic("ALERT_LOG","modificado " + json_total.toString());

        try {
            JSONObject json2_total = null;
            JSONObject data = null;
            // For "deactivatedAlertsTimetable" the result is always a fresh tree with only
            // data.deactivatedAlertsTimetable, and every other node of the stored tree is left
            // out.
            if (original_userSync != null && !nodo.equals("deactivatedAlertsTimetable")) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }
            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Changes original_userSync in place through ObjectNode and returns that same instance.
     */
    public static JsonNode updateElementConcierge(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo) {
        try {
            if (original_userSync != null && original_userSync.path("data").has(nodo)) {
                // Every entry of the incoming data.itineraries is written into the stored
                // data.itineraries, replacing entries that have the same key.
                Iterator<Map.Entry<String, JsonNode>> it = newElemnet.path("data").get("itineraries").fields();
                while (it.hasNext()) {
                    Map.Entry<String, JsonNode> entry = it.next();

                    ((ObjectNode)original_userSync.path("data").get("itineraries")).put(entry.getKey(), newElemnet.path("data").get("itineraries").get(entry.getKey()));
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry nueva key: " + entry.getKey());
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "el nuevo itinerario: " + original_userSync);
                }
            } else if(newElemnet.get("data").has(nodo)){
                ((ObjectNode)original_userSync.get("data")).put(nodo, newElemnet.path("data").get(nodo));
            }
        }catch (Exception e){
        }

        // Any exception is swallowed. The stored tree comes back as it is, possibly with only part
        // of the update applied.
        return original_userSync;
    }

}
