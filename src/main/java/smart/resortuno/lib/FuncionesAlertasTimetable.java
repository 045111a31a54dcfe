/*
 * Turns timetable alerts from user-sync data into scheduled alarms, and removes them again when
 * they are deactivated. activacionSheduledNuevas takes the cached alert list and passes it to
 * activaArrayAlertasScheduled. That method stores each id/ts pair in shared preferences through
 * insertaAlertaActivaScheduled. checkScheduledAlerts then reads those pairs back, inserts
 * "alarm_scheduled" alarms, moves each pair to "alerts_preactivas_enalarma" and reschedules
 * through FuncionesAlarmas.alarmManager. borraAlertasTimetable runs the reverse path for
 * deactivated alerts. All methods share the static list cache and the static stop flag, which most
 * steps poll and clear before returning early.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.AlertTimetable;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.tools.Funciones_aux;

/**
 * Every member is static, so all callers share one list cache and one stop flag across the
 * process.
 */
public class FuncionesAlertasTimetable {

    /**
     * Filter type passed to FuncionesUserSync.getAlertsTimetableFiltro to select active timetable
     * alerts.
     */
    public static final String TIPO_TIMETABLE = "alertsTimetable";
    /**
     * Filter type used to select deactivated timetable alerts for removal.
     */
    public static final String TIPO_DEACTIVATED_TIMETABLE = "deactivatedAlertsTimetable";
    /**
     * Serves as the key under "alerts_estado_shared" that holds pending id/ts pairs, and as the
     * trigger type given to the insert, check and delete helpers.
     */
    public static final String ALERT_TRIGGER_ALERTSTIMETABLE = "alerts_timetable_trigger";

    /**
     * Result codes of borrarDeactivatedAlert. As shown, that method returns only
     * NOHAYBORRADODEALARMAS or ESSCHEDULED.
     */
    public static final int NOHAYBORRADODEALARMAS = 0;
    public static final int ESSCHEDULED = 1;
    public static final int ESCHECKOUT = 2;
    /**
     * Cached filtered list; null means not loaded. getArrayAlertsTimetable reloads it only when it
     * is null. The id lookup and refresh overwrite it, and refresh nulls it when interrupted.
     */
    static ArrayList<AlertTimetable> arr_alerts_timetable_filtro;

    // When set, the running scheduled insertion stops and the flag is cleared
    public static boolean orden_desconexion_para_insercion_scheduled = false;


    /**
     * Always reloads from the given node with the given id and overwrites the shared cache. Later
     * getArrayAlertsTimetable calls then return this id-filtered list. The log before the reload
     * reports the previous cache size.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetableById(Context context, int idalert, JsonNode node_user_sync_data_alerts ) {
        Logger.debugSR1_Full("ALERT_LOG", "timetable size arr_alerts_timetable_filtro: " + (arr_alerts_timetable_filtro != null ? arr_alerts_timetable_filtro.size() : 0), "");

        arr_alerts_timetable_filtro  = FuncionesUserSync.getAlertsTimetableFiltro(node_user_sync_data_alerts, context, TIPO_TIMETABLE, idalert);
        return arr_alerts_timetable_filtro;
    }
    /**
     * Lazy load: a non-null cache is returned even when it is empty. Otherwise the list is read
     * from MenuManager.user_sync_data_alerts, with -1 passed as the id.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetable(Context context) {
        if (arr_alerts_timetable_filtro != null) {
            return arr_alerts_timetable_filtro;
        }
        arr_alerts_timetable_filtro  = FuncionesUserSync.getAlertsTimetableFiltro(MenuManager.user_sync_data_alerts, context, TIPO_TIMETABLE, -1);
        Logger.debugSR1_Full("ALERT_LOG", "timetable size getArrayAlertsTimetable: " + (arr_alerts_timetable_filtro != null ? arr_alerts_timetable_filtro.size() : 0), "");
        return arr_alerts_timetable_filtro;
    }

    /**
     * This local variable shadows the static cache, so loading deactivated alerts never replaces
     * the active list. A null node yields null.
     */
    public static ArrayList<AlertTimetable> getArrayAlertsTimetableDeactivated(Context context, JsonNode node_user_sync_data_alerts) {
        ArrayList<AlertTimetable> arr_alerts_timetable_filtro = null;

        if (node_user_sync_data_alerts != null) {
            arr_alerts_timetable_filtro = FuncionesUserSync.getAlertsTimetableFiltro(node_user_sync_data_alerts, context, TIPO_DEACTIVATED_TIMETABLE, -1);
        }
        return arr_alerts_timetable_filtro;
    }

    /**
     * The stop flag is checked both before and after the load, because a stop can arrive while the
     * load runs. In that case the fresh result is dropped and the cache is nulled, so the next
     * getArrayAlertsTimetable reloads. The flag is cleared either way.
     */
    public static void refreshArrayAlertsTimetable(Context context, int current_numero_autorizado) {
        Logger.debugSR1_Full("ALERT_LOG", "refreshArrayAlertsTimetable: ", "");
        if (orden_desconexion_para_insercion_scheduled) {
            FuncionesAlertasTimetable.arr_alerts_timetable_filtro = null;
            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
            return;
        }
        // Unlike getArrayAlertsTimetable, this call reads the node through
        // FuncionesAlertas.loadUserSyncNode and also passes the authorisation number.
        arr_alerts_timetable_filtro  = FuncionesUserSync.getAlertsTimetableFiltro(FuncionesAlertas.loadUserSyncNode(context), context, TIPO_TIMETABLE, -1, current_numero_autorizado);
        if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
            FuncionesAlertasTimetable.arr_alerts_timetable_filtro = null;
            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
            return;
        }
        if (arr_alerts_timetable_filtro != null && arr_alerts_timetable_filtro.size() > 0) {
            Logger.debugSR1_Full("ALERT_LOG", "refreshArrayAlertsTimetable: ", "");
            Logger.debugSR1_Full("ALERT_LOG", "timetable size refreshArrayAlertsTimetable: " + arr_alerts_timetable_filtro.size(), "");
        } else {
            Logger.debugSR1_Full("ALERT_LOG", "timetable size a 0 refresh: ", "");
        }
    }

    /**
     * Order matters here: pairs must be stored under the trigger key before checkScheduledAlerts
     * reads that key. Any exception is caught and logged, so callers are never interrupted.
     */
    public static void activacionSheduledNuevas(Context context, boolean resetear_array) {
        try {
            arr_alerts_timetable_filtro = getArrayAlertsTimetable(context);
            // A stop requested while the list loaded ends the run here and consumes the flag.
            if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
                return;
            }
            Logger.debugSR1_Full("ALERT_LOG", "timetable size activacionSheduledNuevas: " + (arr_alerts_timetable_filtro != null ? arr_alerts_timetable_filtro.size() : 0), "");
            if (arr_alerts_timetable_filtro != null && arr_alerts_timetable_filtro.size() > 0) {
                Logger.debugSR1_Full("ALERT_LOG", "timetable size " + arr_alerts_timetable_filtro.size(), "");
                activaArrayAlertasScheduled(context, arr_alerts_timetable_filtro, "alerts_no_vistas_pre");
                checkScheduledAlerts(context, false);
            } else {
                Logger.debugSR1_Full("ALERT_LOG", "timetable size a 0: ", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("ALERT_LOG", "ERROR EN activacionSheduledNuevas", "");
        }
    }

    /**
     * Returns true if at least one pair was newly stored. The list must be non-null, since size()
     * is called on it; activacionSheduledNuevas checks this first. If a stop comes mid-loop, pairs
     * already stored stay stored.
     */
    public static boolean activaArrayAlertasScheduled(Context context, ArrayList<AlertTimetable> arr_alerts_timetable_filtro, String tipo_shared) {
        if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
            return false;
        }
        boolean insertado = false;
        for (int i = 0; i < arr_alerts_timetable_filtro.size(); i++) {
            AlertTimetable alertTimetable = arr_alerts_timetable_filtro.get(i);
            if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
                return insertado;
            }
            Logger.debugSR1_Full("ALERT_LOG", "ACTIVANDO_________: " + alertTimetable.getIdAlert() + " " + alertTimetable.getts_m()+" fecha:"+alertTimetable.getts().toString()+" HORA: "+alertTimetable.getHora(), "");
            // The trigger key is passed both as trigger type and as preferences key, so each pair
            // lands exactly where checkScheduledAlerts reads. The ts value comes from getts_m, the
            // same form borraAlertasTimetable uses for removal.
            if (insertaAlertaActivaScheduled(context, String.valueOf(alertTimetable.getIdAlert()), String.valueOf(alertTimetable.getts_m()), ALERT_TRIGGER_ALERTSTIMETABLE, ALERT_TRIGGER_ALERTSTIMETABLE, tipo_shared, "", false)) {
                Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaScheduled***********: " + alertTimetable.getIdAlert(), "" );
                insertado = true;
            }
        }
        return insertado;
    }

    /**
     * Skips and returns false when insertaAlertaActivaBorradaCheck reports the pair and
     * volver_a_poner is false. Otherwise the pair is appended, so volver_a_poner true can add a
     * duplicate entry. Returns true even when a JSONException stopped the write.
     */
    public static boolean insertaAlertaActivaScheduled(Context context, String id_alert, String ts, String tipo_trigger, String tipo_shared_prefs, String tipo_guardado,  String update_alerta, boolean volver_a_poner) {
        if (FuncionesAlertas.insertaAlertaActivaBorradaCheck(context, id_alert, ts, tipo_trigger) && !volver_a_poner) {
            Logger.debugSR1_Full("ALERT_LOG", "inserta alerta " + id_alert + " estaba metida", "");
            return false;
        }
        Logger.debugSR1_Full("ALERT_LOG", "inserta  id y ts insertando no leida y activando: "+ id_alert + " " +ts , "");
        JSONObject json_obj_enviar = null;
        try {
            json_obj_enviar = new JSONObject();
            json_obj_enviar.put("id", id_alert);
            json_obj_enviar.put("ts", ts);
            // The default "" cannot be parsed by JSONArray and throws, so the first insertion
            // starts from an empty array. Any unparseable stored text is also replaced by an array
            // holding only the new pair.
            String jsonarr_str_coge = Funciones_aux.getVariosElementosShared(context, "alerts_estado_shared", tipo_shared_prefs, "");
            JSONArray jsonarr_enviar =  new JSONArray();
            try {
                jsonarr_enviar = new JSONArray(jsonarr_str_coge);
            } catch (JSONException e) {
                jsonarr_enviar =  new JSONArray();
                e.printStackTrace();
            }
            // Example: stored [{"id":"5","ts":"100"}], adding id 7 with ts 200, writes back a
            // two-element array with the new pair last.
            jsonarr_enviar.put(json_obj_enviar);
            Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaScheduled jsonarr_str_coge: " + jsonarr_enviar.toString(), "");

            Funciones_aux.insertaVariosElementosShared(context, "alerts_estado_shared", tipo_shared_prefs, jsonarr_enviar.toString(), 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Looks the id up in FuncionesAlertas.arr_alerts, the in-memory list, not in the sync node.
     */
    public static Alert getAlertFromId(Context context, String id_alert) {
        return FuncionesUserSync.getAlertById(context, FuncionesAlertas.arr_alerts, id_alert);
    }

    /**
     * Always returns false, so callers learn nothing from the result. Each stored pair not yet
     * recorded as "alarm_scheduled" becomes an alarm, leaves the pending list and joins
     * "alerts_preactivas_enalarma". A stop breaks the loop; the flag is then cleared and no
     * rescheduling happens.
     */
    public static boolean checkScheduledAlerts(Context context, boolean is_actividad_or_servicio) {
        String jsonarr_str = Funciones_aux.getVariosElementosShared(context, "alerts_estado_shared", ALERT_TRIGGER_ALERTSTIMETABLE, "");
        JSONArray jsonarr_alertstimetable = new JSONArray();
        try {
            jsonarr_alertstimetable = new JSONArray(jsonarr_str);
        } catch (JSONException e) {
            jsonarr_alertstimetable = new JSONArray();
            e.printStackTrace();
        }
        Logger.debugSR1_Full("ALERT_LOG","alertstimetable en check, size: " + jsonarr_alertstimetable.length(), "");
        boolean inserta_nuevas_en_alarma = false;
        for (int i = 0; i < jsonarr_alertstimetable.length(); i++) {
            if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                break;
            }
            try {
                // Each element is re-parsed from its string form. An element missing "id" or "ts"
                // throws JSONException, is logged and skipped, and does not stop the loop.
                JSONObject jsonobj_id_ts = new JSONObject(jsonarr_alertstimetable.get(i).toString());
                String id = jsonobj_id_ts.get("id").toString();
                String ts = jsonobj_id_ts.get("ts").toString();
                Logger.debugSR1_Full("ALERT_LOG","checkScheduledAlerts inserta timetable alert " + id + " " + ts, "");
                Logger.debugSR1_Full("ALERT_LOG_BORRAR","checkScheduledAlerts inserta timetable alert " + id + " " + ts, "");
                if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                    break;
                }
                // Set for every parsed pair, including ones that already have an alarm, so a
                // non-empty pending list always leads to the alarmManager call below.
                inserta_nuevas_en_alarma = true;
                if (!FuncionesAlertas.checkAlertaTipo(context, id, "alarm_scheduled", ts)) {
                    if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                        break;
                    } else {
                        // The alarm is inserted before the pair leaves the pending list. A stop
                        // between the two steps therefore leaves the pair pending rather than
                        // dropped.
                        FuncionesAlarmas.insertaAlarma(context, id, ts, "alarm_scheduled");
                    }

                    if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                        break;
                    } else {
                        FuncionesAlertas.borraAlertaTipo(context, id, ts, ALERT_TRIGGER_ALERTSTIMETABLE );
                    }
                    if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                        Logger.debugSR1_Full("ALERT_LOG","________borramos de preactivas " + id + " " + ts, "");
                        break;
                    } else {
                        // Recording the pair here is what lets borrarDeactivatedAlert later find
                        // it and remove its scheduled alarm.
                        FuncionesAlertas.insertaAlertaTipo(context, id, ts, "alerts_preactivas_enalarma");
                    }
                    if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                        Logger.debugSR1_Full("ALERT_LOG","________anadimos a preactivas en alarma " + id + " " + ts, "");
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
            return false;
        }
        if (inserta_nuevas_en_alarma) {
            if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                return false;
            }
            // Reschedules system alarms from the "alarm_scheduled" entries, using
            // "alarm_scheduled_activas" and AlarmReceiverTimetable as the receiver.
            FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);

        }
        return false;
    }

    /**
     * Linear scan that compares id and ts as strings. Example: with [{"id":"3","ts":"50"}], id "3"
     * with ts "50" gives true, while ts "51" gives false. Malformed elements are skipped.
     */
    public static boolean checkIdTsArray(JSONArray jsonarr_alertstimetable, String id, String ts) {
        for (int i = 0; i < jsonarr_alertstimetable.length(); i++) {
            try {
                JSONObject jsonobj_id_ts = new JSONObject(jsonarr_alertstimetable.get(i).toString());
                String id_arr = jsonobj_id_ts.get("id").toString();
                String ts_arr = jsonobj_id_ts.get("ts").toString();
                if (id_arr.equals(id) && ts_arr.equals(ts)) {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }




    /**
     * Returns the deactivated list, or null when the node or that list is null. Each alarm type is
     * rescheduled at most once, however many alerts were removed, because jsonobj keeps one key
     * per result code.
     */
    public static ArrayList<AlertTimetable> borraAlertasTimetable(Context context, JsonNode node_user_sync_data_alerts ) {
        boolean hay_que_activar_alarma = false;
        JSONObject jsonobj = new JSONObject();
        ArrayList<AlertTimetable> arr_alerts_timetable_filtro= null;
        if(node_user_sync_data_alerts != null) {
            Logger.debugSR1_Full("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo " + node_user_sync_data_alerts.toString());
            arr_alerts_timetable_filtro = getArrayAlertsTimetableDeactivated(context, node_user_sync_data_alerts);
            if (arr_alerts_timetable_filtro != null) {
                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo, size " + arr_alerts_timetable_filtro.size());
                for (int i = 0; i < arr_alerts_timetable_filtro.size(); i++) {
                    try {
                        AlertTimetable alertTimetable = arr_alerts_timetable_filtro.get(i);
                        Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "en borraAlertasTimetable, vamos a borrar  " + alertTimetable.getIdAlert() + " ts: " + alertTimetable.getts());
                        // Passes getts_m so the ts matches the form stored at insertion in
                        // activaArrayAlertasScheduled.
                        int alarma_borrada = FuncionesAlertasTimetable.borrarDeactivatedAlert(context, String.valueOf(alertTimetable.getIdAlert()), String.valueOf(alertTimetable.getts_m()));
                        if (alarma_borrada == FuncionesAlertasTimetable.ESSCHEDULED || alarma_borrada == FuncionesAlertasTimetable.ESCHECKOUT) {
                                hay_que_activar_alarma = true;
                                // jsonobj works as a set: the key and the value are both the code
                                // string, for example "1" to "1".
                                jsonobj.put(String.valueOf(alarma_borrada), String.valueOf(alarma_borrada));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (hay_que_activar_alarma) {
                    try {
                        // getString throws when the key is absent, and the catch treats that as
                        // "no reschedule". The two blocks are separate, so a missing scheduled key
                        // does not skip the checkout check.
                        String activar_alarma_scheduled = jsonobj.getString(String.valueOf(FuncionesAlertasTimetable.ESSCHEDULED));
                        if (activar_alarma_scheduled.equals(String.valueOf(FuncionesAlertasTimetable.ESSCHEDULED))) {
                            FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        String activar_alarma_scheduled = jsonobj.getString(String.valueOf(FuncionesAlertasTimetable.ESCHECKOUT));
                        if (activar_alarma_scheduled.equals(String.valueOf(FuncionesAlertasTimetable.ESCHECKOUT))) {
                            FuncionesAlarmas.alarmManager(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else {
                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable no es null el nodo pero el arraydeleted si");
            }
        } else {
            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "borraAlertasTimetable es null el nodo");
        }
        return arr_alerts_timetable_filtro;

    }

    // Removes a deactivated alert from the pre-active-in-alarm list and, if it was there, from the scheduled alarms
    public static int borrarDeactivatedAlert(Context context, String id_alert, String tsalert) {
        // Returns ESSCHEDULED only when the pair was removed from "alerts_preactivas_enalarma".
        // Only on that path is the matching "alarm_scheduled" alarm deleted.
        Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "intenta borrar " + id_alert + " con ts " + tsalert + " .el tipo: " + ALERT_TRIGGER_ALERTSTIMETABLE);
        //Borramos de alarmas.
        boolean ha_borrado = FuncionesAlertas.borraAlertaTipo(context, id_alert, tsalert, "alerts_preactivas_enalarma");
        Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "ha borrado3 " + ha_borrado);
        if (ha_borrado) {
            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "alertas en alarma antes de borrar  con id " + id_alert + " con tsalert: " + tsalert + " " + Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alarm_scheduled", ""));
            // The borraAlarma call sits inside the log string, so it runs only while this log line
            // exists; its result is only logged.
            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "ha borrado scheduled true  con id " + id_alert + " con ts " + tsalert + " .el tipo: " + ALERT_TRIGGER_ALERTSTIMETABLE+" borroalarma "+FuncionesAlarmas.borraAlarma(context, id_alert, tsalert, "alarm_scheduled"));
            Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "alertas en alarma despues de borrar "  + Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alarm_scheduled", ""));
            return ESSCHEDULED;
        }
        return NOHAYBORRADODEALARMAS;
    }

}
