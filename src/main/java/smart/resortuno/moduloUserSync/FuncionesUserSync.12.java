package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesAlertasTimetable;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesUserSync {

    /**
     * Applies the server's deletedAlerts list to the local sync tree and to the per-alert stored
     * state, then reschedules the alarm groups that lost an entry. Removals from data.alerts
     * change userSyncData in place, because sync_data starts as the same node. Every failure is
     * caught and logged, so the caller may get back a partly updated tree and is never told.
     */
    public static JsonNode deletedAlerts(JsonNode userSyncData, JsonNode userSyncResponse, Context context, int response_id){
        JSONArray JSON_Tiemetable_a_borrar = new JSONArray();

        JsonNode sync_data = userSyncData;


        // Without deletedAlerts in the response, the input tree is returned unchanged.
        if (userSyncResponse.path("data").has("deletedAlerts")){
            try {
                JSONObject json_alarmas_a_borrar = new JSONObject();

                Logger.debugSR1_Full("ALERT_LOG_DELETE","arrary deleted: " + userSyncResponse.path("data").get("deletedAlerts").toString(),"");
                // Needs data.alerts in userSyncData; if it is missing, toString throws and the
                // outer catch skips every deletion.
                Logger.debugSR1_Full("ALERT_LOG_DELETE","item a borrar Alerts: " + userSyncData.path("data").get("alerts").toString(),"");
                // Copied into an org.json array for indexed access. If deletedAlerts is not an
                // array, this throws and nothing is deleted.
                JSONArray json_array_delete = new JSONArray(userSyncResponse.path("data").get("deletedAlerts").toString());
                // Set when any alarm entry was actually removed; it gates the rescheduling at the
                // end.
                boolean alarm_exist = false;
                for (int i = 0; i < json_array_delete.length(); i++){
                    Logger.debugSR1_Full("ALERT_LOG_DELETE","item a borrar: " + json_array_delete.get(i),"");
                    // One deleted entry can map to several local alert ids.
                    ArrayList<String> ids = FuncionesUserSync.getdeletedArrayAlertId(sync_data, String.valueOf(json_array_delete.get(i)));
                    for (int count = 0; count< ids.size(); count++ ){
                        // Skips ids that are absent or were already removed by an earlier entry of
                        // deletedAlerts, so repeated ids are handled only once.
                        if (sync_data.path("data").path("alerts").has(String.valueOf(ids.get(count)))){
                            try {

                                // Alerts without a trigger, and triggers not matched below, are
                                // left in data.alerts and in local storage.
                                if (sync_data.path("data").path("alerts").path(String.valueOf(ids.get(count))).has("trigger")){

                                    // textValue() gives null for a non-text trigger. equals then
                                    // throws, and the catch at the end of this try leaves the
                                    // alert untouched.
                                    String trigger = sync_data.path("data").path("alerts").path(String.valueOf(ids.get(count))).get("trigger").textValue();
                                    if (trigger.equals("beacons")){
                                        String ts_borrar = "";
                                        ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                        FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar);
                                        FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas");
                                        FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas");
                                        // data.alerts must be an object keyed by alert id, or this
                                        // cast throws. Here the removal is inside the try, after
                                        // the stored-state cleanup, so a failure there keeps the
                                        // node.
                                        ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                        nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                    }else {
                                        // Same cleanup as beacons: find the active TS, then remove
                                        // the active, unseen and seen entries before dropping the
                                        // node.
                                        if ((trigger.equals("checkin")) || (trigger.equals("now")) || (trigger.equals("weather")) || (trigger.equals("crm"))) {
                                            String ts_borrar = "";
                                            ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar);
                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas");
                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas");
                                            ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                            nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                        } else {
                                            if (trigger.equals("timetable")) {
                                                try {// comprobamos si hay alguna activa de timetables con su TS en SHARED/ si la hay eliminamos la activa y su TS, la alarma tambien
                                                    ArrayList<String> arrayTS = new ArrayList<String>();
                                                    ArrayList<AlertTimetable> alertTimetableList = null;
                                                    // parseInt throws on a non-numeric id. The catch
                                                    // below then skips all timetable cleanup for this
                                                    // alert, but the node is still removed.
                                                    alertTimetableList = FuncionesAlertasTimetable.getArrayAlertsTimetableById(context, Integer.parseInt(ids.get(count).toString()), sync_data);

                                                    if (alertTimetableList != null) {
                                                        // Gathers the ts_m of every timetable occurrence of
                                                        // this alert, so that each scheduled instance is
                                                        // removed and not only the active one.
                                                        for (int i2 = 0; i2 < alertTimetableList.size(); i2++) {
                                                            if (Utils.checkStr(String.valueOf(alertTimetableList.get(i2).getts_m())))
                                                                arrayTS.add(String.valueOf(alertTimetableList.get(i2).getts_m()));
                                                        }
                                                    }

                                                    String ts_borrar = "";
                                                    ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                    // The active TS is added as well; it may duplicate a
                                                    // ts_m already collected, and each copy is
                                                    // processed.
                                                    if (Utils.checkStr(ts_borrar)) {
                                                        arrayTS.add(ts_borrar);
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de activa " + ts_borrar, "");
                                                    }

                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs para borrar " + arrayTS.toString(), "");
                                                    // borramos las alertas activas , en todos los estados y la alarma tambien
                                                    for (int i2 = 0; i2 < arrayTS.size(); i2++) {
                                                        String id_alerta_activa = arrayTS.get(i2);
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + id_alerta_activa, "");
                                                        try {
                                                            // Inner try, so a failure while removing the
                                                            // preactive entry or the alarm still lets the
                                                            // active, seen and unseen entries below be removed.
                                                            try {
                                                                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "LAS QUE SE PUEDEN BORRAR________________________________________________________");
                                                                String ids_alerts = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alerts_preactivas_enalarma","");
                                                                String log_deleted="alertas en tipo " + "alerts_preactivas_enalarma" + " antes de borrar " + " con id " + String.valueOf(ids.get(count)) + " con tsalert: "  + id_alerta_activa  +" " +ids_alerts;
                                                                Logger.debugSR1_Basic("ALERT_LOG_DELETE",log_deleted);

                                                                boolean borro_tipo = FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_preactivas_enalarma");
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ha borrado del tipo, id " + String.valueOf(ids.get(count)) + " de " + "alerts_preactivas_enalarma" + " : " + borro_tipo, "");
                                                                boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), id_alerta_activa, "alarm_scheduled");
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_scheduled : " + borro_alarma, "");
                                                                if (borro_alarma) {
                                                                    alarm_exist = true;
                                                                    // json_alarmas_a_borrar acts as a set of the alarm
                                                                    // groups that lost an entry. The key and the value
                                                                    // are both the trigger name, and the checks at the
                                                                    // end compare the value back to that name.
                                                                    json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger)); //borrar alarma de la aactiva borrada
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), id_alerta_activa); // borra de activa
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_no_vistas"); // borra de no vistas
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_vistas"); // borra de vistas
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + id_alerta_activa, "");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Every collected TS is queued for timetable
                                                        // reconciliation, whether or not the deletions above
                                                        // succeeded.
                                                        JSONObject obj_sch = new JSONObject();
                                                        obj_sch.put("id", String.valueOf(ids.get(count)));
                                                        obj_sch.put("ts", id_alerta_activa);
                                                        JSON_Tiemetable_a_borrar.put(obj_sch);
                                                    }
                                                } catch (Exception e) {
                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE","schedule err2");
                                                    e.printStackTrace();
                                                }

                                                // Sits outside the timetable try, so the alert is
                                                // dropped from sync_data even when the parse or
                                                // cleanup above fails.
                                                ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                            } else {
                                                if (trigger.equals("geo")) {
                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ID A BORRAR " + String.valueOf(ids.get(count)), "");
                                                    try {
                                                        String ts_borrar = "";
                                                        ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                        if (Utils.checkStr(ts_borrar)) {
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_borrar, "");
                                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar); // borra de activa
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas"); // borra de no vistas
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas"); // borra de vistas
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_borrar, "");
                                                        }
                                                    } catch (Exception e) {
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE","schedule err1");
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // The four removals from the geo preactive lists run
                                                        // only as side effects of building this log message,
                                                        // evaluated left to right, so dropping or reducing
                                                        // this log line also drops those removals.
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo_geofence") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_enalarma") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo_geofence") + " : ");
                                                        boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), "", "alarm_geo");
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_geo : " + borro_alarma, "");
                                                        if (borro_alarma) {
                                                            alarm_exist = true;
                                                            json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger));
                                                        }

                                                        // Separate try, so a menu failure does not undo the
                                                        // alarm flag already set.
                                                        try {
                                                            MenuManager.remove_alert_geo(String.valueOf(ids.get(count)));
                                                        } catch(Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                    nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                                } else {
                                                    if (trigger.equals("checkout")) {
                                                        try {
                                                            ArrayList<String> arrayTS = new ArrayList<String>();

                                                            String TS = "";
                                                            // A checkout alert can be pending in
                                                            // alerts_preactivas_enalarma as well as active, so
                                                            // both TS values are collected.
                                                            TS = FuncionesAlertas.getTsAlertaPreActiva(context, String.valueOf(ids.get(count)),"alerts_preactivas_enalarma");
                                                            if (Utils.checkStr(TS)) {
                                                                arrayTS.add(TS);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de ts_preactivacheckout " + TS, "");
                                                            }

                                                            String ts_borrar = "";
                                                            ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                            if (Utils.checkStr(ts_borrar)) {
                                                                arrayTS.add(ts_borrar);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de activa " + ts_borrar, "");
                                                            }

                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs para borrar " + arrayTS.toString(), "");
                                                            for (int i2 = 0; i2 < arrayTS.size(); i2++) {
                                                                String ts_activa_para_borrar = arrayTS.get(i2);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_activa_para_borrar, "");
                                                                try {
                                                                    // borramos las alertas activas y alarma asociada
                                                                    try {
                                                                        // borra de tipo
                                                                        boolean borro_tipo = FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_preactivas_enalarma");
                                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ha borrado del tipo, id " + String.valueOf(ids.get(count)) + " de " + "alerts_preactivas_enalarma" + " : " + borro_tipo, "");
                                                                        // borra alarma

                                                                        Logger.debugSR1_Basic("ALERT_LOG_DELETE", "CHECKOUT LAS QUE SE PUEDEN BORRAR________________________________________________________");
                                                                        String ids_alerts = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alarm_checkout","");
                                                                        String log_deleted="CHECKOUT alertas en alarma antes de borrar " +  " con id " + String.valueOf(ids.get(count)) + " con tsalert: "  + ts_activa_para_borrar +" " +ids_alerts;
                                                                        Logger.debugSR1_Basic("ALERT_LOG_DELETE",log_deleted);

                                                                        // The alarm is removed per TS. Only a successful
                                                                        // removal marks the checkout group for rescheduling.
                                                                        boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alarm_checkout");
                                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_checkout : " + borro_alarma, "");
                                                                        if (borro_alarma) {
                                                                            alarm_exist = true;
                                                                            json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger));
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_activa_para_borrar); // borra de activa
                                                                    FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_no_vistas"); // borra de no vistas
                                                                    FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_vistas"); // borra de vistas
                                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_activa_para_borrar, "");
                                                                } catch (Exception e) {
                                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "schedule err1");
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                        } catch (Exception e) {
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "schedule err2");
                                                            e.printStackTrace();
                                                        }


                                                        // As with timetable and geo, the node is removed
                                                        // even if the cleanup above failed.
                                                        ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                        nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "item alert json_array_delete: " + sync_data.path("data").get("alerts").toString(), "");
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }


                            }catch(Exception e){

                                Logger.debugSR1_Full("ALERT_LOG_DELETE","error en el borrado: " + e.toString(), "");
                                e.printStackTrace();
                            }
                            Logger.debugSR1_Full("ALERT_LOG_DELETE","item alert json_array_delete: " + String.valueOf(ids.get(count)), "");
                        }
                    }
                }

                // Timetable rows are only reconciled when at least one borraAlarma call returned
                // true, even if JSON_Tiemetable_a_borrar already holds rows.
                if (alarm_exist){
                    try {
                        // getString throws when no timetable alarm was removed. The catch below
                        // then skips this reconciliation without affecting the checkout and geo
                        // blocks, which sit in their own try blocks.
                        if (json_alarmas_a_borrar.getString("timetable").equals("timetable") && JSON_Tiemetable_a_borrar.length()>0){
                            JSONArray array = null;
                            array = parseaDeletedTimetables(JSON_Tiemetable_a_borrar,context);
                            if (array != null && array.length()>0){
                                // Both calls may return another node, so the tree returned can
                                // differ from the one passed in. This must run before the
                                // timetable alarms are rescheduled below.
                                sync_data = FuncionesUserSync.updateElementAlertsTimetableBorrar(sync_data, array, context, "alertsTimetable", false);
                                sync_data = FuncionesUserSync.checkElementAlertsTimetable(sync_data, context, "alertsTimetable");
                            }
                        }
                    }catch(Exception e){e.printStackTrace();}


                    Logger.debugSR1_Full("ALERT_LOG_DELETE","BORRANDO ALARMAS.........");
                    // Each group check has its own try because getString throws for groups that
                    // lost nothing.
                    try {
                        if (json_alarmas_a_borrar.getString("timetable").equals("timetable")){
                            // Rebuilds the scheduled-alarm group from its remaining entries after
                            // the removals above.
                            FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                    try {
                        if (json_alarmas_a_borrar.getString("checkout").equals("checkout")){
                            FuncionesAlarmas.alarmManager(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                    try {
                        if (json_alarmas_a_borrar.getString("geo").equals("geo")) {
                            FuncionesAlarmas.alarmManager(context, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("ALERT_LOG_DELETE","general error en el borrado: " + e.toString(), "");

            }
        }
        // Returns the updated tree; after a timetable reconciliation this can be a different node
        // than userSyncData.
        return sync_data;

    }

}
