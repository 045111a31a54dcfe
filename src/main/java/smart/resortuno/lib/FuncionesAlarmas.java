/*
 * Keeps per-type lists of pending alerts in shared storage and turns them into AlarmManager
 * broadcasts. Under the ALARM_ESTADO group, a list key holds a JSON array of records with id, ts
 * and id_complex, and a second key holds how many broadcasts were last scheduled. insertaAlarma
 * appends records and the borraAlarma overloads remove them. alarmManager then cancels the
 * previously counted broadcasts by request codes 0 to count-1, schedules one broadcast per record
 * at its ts using the record's position as request code, and stores the new count.
 * borraAlarmasTipo cancels by the same counted codes and empties a list.
 */
package smart.resortuno.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesAlarmas{
    public static final String ALARM_GEO = "alarm_geo";
    public static final String ALARM_GEO_ACTIVAS = "alarm_geo_activas";

    public static final String ALARM_CHECKOUT = "alarm_checkout";
    public static final String ALARM_CHECKOUT_ACTIVAS = "alarm_checkout_activas";

    public static final String ALARM_SCHEDULED = "alarm_scheduled";
    public static final String ALARM_SCHEDULED_ACTIVAS = "alarm_scheduled_activas";

    public static final String ALARM_TURN = "alarm_turn";
    public static final String ALARM_TURN_ACTIVAS = "alarm_turn_activas";

    public static final String ALARM_NOTIFICATIONS = "alarm_notifications";
    public static final String ALARM_NOTIFICATIONS_ACTIVAS = "alarm_notifications_activas";

    public static final String ALARM_SURVEYS = "alarm_surveys";
    public static final String ALARM_SURVEYS_ACTIVAS = "alarm_surveys_activas";


    /**
     * Shared-storage group holding every alarm list and every stored count; all methods in this
     * class go through it.
     */
    public static final String ALARM_ESTADO = "alarms_estado_shared";

    /**
     * Appends a record to the list stored under tipo_alarma; an unreadable stored list is replaced
     * by a new array. Duplicates are not checked, so the same id inserted twice yields two records
     * and, after alarmManager runs, two broadcasts.
     */
    public static void insertaAlarma(Context context, String id, String ts, String tipo_alarma){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("ts", ts);
            // Stored as a string so alarmManager can read it back with getString and parse it with
            // Integer.valueOf when saving the count.
            jsonObject.put("id_complex", String.valueOf(Funciones.getEstablecimientoActual(context)));
            Logger.debugSR1_Full("ALERT_LOG", "INSERTA ALARMA CON ID: " + String.valueOf(Funciones.getEstablecimientoActual(context)) + " ts:"+ts +" alertId:"+id, "");
            String array_alarm = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
            JSONArray jsonArray = new JSONArray();
            try {
                jsonArray = new JSONArray(array_alarm);

            } catch (JSONException e) {
                jsonArray = new JSONArray();
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);

            Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO
                    , tipo_alarma, jsonArray.toString(), 0);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the count from the key passed as tipo_alarma and clears the list under the key passed
     * as tipo_alarma_array, which is the opposite role of the same-named parameters in
     * alarmManager. A non-numeric count makes Integer.valueOf throw, and nothing here catches it.
     */
    public static void borraAlarmasTipo(Context context,String tipo_alarma_array, String tipo_alarma, Class<?> clase){
        int last = Integer.valueOf(Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO,tipo_alarma, "0"));

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);;
        Logger.debugSR1_Full("ALERT_LOG", "borraAlarmasTipo borrara " + last + " de " + tipo_alarma, "");
        // Cancels broadcasts to clase with request codes 0 to last-1, the codes alarmManager
        // assigned by list position; with last 3, codes 0, 1 and 2 are cancelled. Extras are not
        // part of PendingIntent matching, so fresh intents without extras match.
        for (int i= 0; i < last; i++) {
            Intent intent = new Intent(context, clase);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
        // Only the list is emptied; the stored count keeps its old value.
        Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO,tipo_alarma_array, new JSONArray().toString(), 0);

    }

    /**
     * Same removal as the overload below, but passes id_complex through to both storage calls.
     */
    public static boolean borraAlarma(Context context, String id, String ts, String tipo_alarma, int id_complex){
        boolean haborrao = false;
        try {
            if (Utils.checkStr(id)) {

                String array_alarm = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "", id_complex);
                JSONArray jsonArrayAlarms = new JSONArray();
                try {
                    jsonArrayAlarms = new JSONArray(array_alarm);

                } catch (JSONException e) {
                    jsonArrayAlarms = new JSONArray();
                    e.printStackTrace();
                }
                JSONArray jsonArrayAlarmsForeach = new JSONArray();

                for (int i = 0; i < jsonArrayAlarms.length(); i++) {
                    try {
                        JSONObject jsonAlarm = new JSONObject(jsonArrayAlarms.get(i).toString());
                        String alarmId = jsonAlarm.get("id").toString();
                        String alarmTs = jsonAlarm.get("ts").toString();
                        // Scheduled alarms are matched on id and ts, so only the record with the
                        // same timestamp goes; other types drop every record with that id. For
                        // example, records (7, 100) and (7, 200) with id 7 and ts 200 leave (7,
                        // 100) for scheduled alarms and nothing for other types.
                        if (tipo_alarma.equals(ALARM_SCHEDULED)) {
                            if (alarmId.equals(id) && alarmTs.equals(ts)) {
                                haborrao = true;
                                if (tipo_alarma.equals(ALARM_SCHEDULED)) {
                                    Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALARMA ALARM_SCHEDULED " + id + " ts en shared: " + alarmTs + " ts buscado: " + ts);
                                }
                            } else {
                                jsonArrayAlarmsForeach.put(jsonAlarm);
                            }
                        }else{
                            if (alarmId.equals(id)) {
                                haborrao = true;
                            } else {
                                jsonArrayAlarmsForeach.put(jsonAlarm);
                            }
                        }


                    } catch (JSONException e) {
                        // A record lacking id or ts throws before being kept, so it is dropped
                        // from the rewritten list as well.
                        e.printStackTrace();
                    }
                }
                // The list is rewritten even when nothing matched; haborrao only reports whether
                // some record was removed.
                Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonArrayAlarmsForeach.toString(), 0, id_complex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



        return haborrao;
    }



    /**
     * Removes, from the list stored under tipo_alarma, every record matching id (and ts for
     * scheduled alarms) and returns true if any matched; an id rejected by Utils.checkStr leaves
     * storage untouched and returns false.
     */
    public static boolean borraAlarma(Context context, String id, String ts, String tipo_alarma){
        boolean haborrao = false;
        try {
        if (Utils.checkStr(id)) {
            String array_alarm = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
            JSONArray jsonArrayAlarms = new JSONArray();
            try {
                jsonArrayAlarms = new JSONArray(array_alarm);

            } catch (JSONException e) {
                jsonArrayAlarms = new JSONArray();
                e.printStackTrace();
            }
            JSONArray jsonArrayAlarmsForeach = new JSONArray();

            for (int i = 0; i < jsonArrayAlarms.length(); i++) {
                try {
                    JSONObject jsonAlarm = new JSONObject(jsonArrayAlarms.get(i).toString());
                    String alarmId = jsonAlarm.get("id").toString();
                    String alarmTs = jsonAlarm.get("ts").toString();
                    if (tipo_alarma.equals(ALARM_SCHEDULED)) {
                        if (alarmId.equals(id) && alarmTs.equals(ts)) {
                            haborrao = true;
                            if (tipo_alarma.equals(ALARM_SCHEDULED)) {
                                Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALARMA ALARM_SCHEDULED " + id + " ts en shared: " + alarmTs + " ts buscado: " + ts);
                            }
                        } else {
                            jsonArrayAlarmsForeach.put(jsonAlarm);
                        }
                    }else{
                        if (alarmId.equals(id)) {
                            haborrao = true;
                        } else {
                            jsonArrayAlarmsForeach.put(jsonAlarm);
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, jsonArrayAlarmsForeach.toString(), 0);

        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return haborrao;

    }

    /**
     * Rebuilds the broadcasts of one type, using tipo_alarma as the list key and tipo_alarma_array
     * as the count key. insertaAlarma and borraAlarma only change storage, so AlarmManager only
     * sees those changes when this runs.
     */
    public static void alarmManager(Context context,String tipo_alarma,String tipo_alarma_array, Class<? extends BroadcastReceiver> clase) {
        Logger.debugSR1_Full("ALERT_LOG", "tipo_alarma " + tipo_alarma + "  tipo_alarma: " + tipo_alarma + " ", "");
        AlarmManager alarmManager;
        String array_alarm = Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma, "");
        // Count of broadcasts set by the previous run; a non-numeric value throws from
        // Integer.valueOf before anything is cancelled.
        int last = Integer.valueOf(Funciones_aux.getVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_array, "0"));

        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(array_alarm);

        } catch (JSONException e) {
            jsonArray = new JSONArray();
            e.printStackTrace();
        }
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);;
        //aqui obtenemos el numero de alarmas que teniamos guardadas para borrar el mismo numero
        Logger.debugSR1_Full("ALERT_LOG", "borrara " + last + " de " + tipo_alarma_array, "");

        Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA", "borrara " + last + " de " + tipo_alarma_array, "");
        Logger.debugSR1_Full("ALERT_LOG_BORRAR_ALARMA", "alarmManager " + array_alarm);

        // Cancels all previous codes before scheduling, so codes past the new list length do not
        // linger; with last 5 and a new list of 3 records, codes 3 and 4 are cancelled and not set
        // again.
        for (int i= 0; i < last; i++) {
            Intent intent = new Intent(context, clase);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);
        }

        int alerts = 0;
        String id_complex = null;

        // With an empty list nothing is scheduled and id_complex stays null, so the stored count
        // is not rewritten and keeps its old value.
        if (jsonArray.length() > 0) {
            alerts = jsonArray.length();
            Logger.debugSR1_Full("ALERT_LOG", "insertara " + alerts + " de " + tipo_alarma + " context: " + context, "");

            Logger.debugSR1_Full("ALERT_LOG", "insertara " + alerts + " de " + tipo_alarma + " context: " + context, "");
            SharedPreferences settings = context.getApplicationContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS);

            // Notification icon resource read from the user preferences, defaulting to the
            // platform app icon; it is passed to the receiver in the extras.
            int aplicacionNotificationLogo = settings.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
            try {
                Logger.debugSR1_Full("PUSH", "EL VALOR DEL ICONO EN LA CLASE ALARMA ES context: " + context, "");
                Logger.debugSR1_Full("PUSH", "EL VALOR DEL ICONO EN LA CLASE ALARMA ES: " + aplicacionNotificationLogo, "");
                Logger.debugSR1_Full("PUSH", "EL VALOR DEL Login.USER_PREFERENCES EN LA CLASE ALARMA ES: user", "");
                Logger.debugSR1_Full("PUSH", "EL VALOR DEL Login.NOMBRE_NOTIFICATION_LOGO_EN_SHARE EN LA CLASE ALARMA ES: int_notification_logo", "");



            }catch (Exception e){

            }

            // Alert definitions come from getArrayAlerts, falling back to the stored user-sync
            // alert node when that returns null; each record's id is looked up in this list.
            ArrayList<Alert> alerts_array = FuncionesAlertas.getArrayAlerts(context);
            if(alerts_array == null){

                alerts_array = FuncionesAlertas.getArrayAlertsFromNodo(context,FuncionesAlertas.getUserSyncNodeAlerts(context,FuncionesNodes.loadSharedUnique(context,"user_sync_node_shared_alertas")));
            }


            for (int posicion = 0; posicion < jsonArray.length(); posicion++){
                try {
                    JSONObject jsonAlarm = new JSONObject(jsonArray.get(posicion).toString());
                    String alerta = jsonAlarm.getString("id");
                    String ts = jsonAlarm.getString("ts");
                    // Read before the alert lookup, so a record skipped later still sets
                    // id_complex; the last record reaching this line decides the establishment
                    // used when the count is saved.
                    id_complex = jsonAlarm.getString("id_complex");


                    Logger.debugSR1_Full("ALERT_LOG", "EL ID COMPLEX RECOGIDO ES: " +id_complex +" idalerta: " + alerta, "");
                    Alert alertaN = null;
                    String title = "";
                    String type = "";
                    String description = "";


                        alertaN = FuncionesUserSync.getAlertById(context, alerts_array, alerta);
                        if (alertaN != null) {
                            Logger.debugSR1_Full("ALERT_LOG", "GESTION INFO USER CONTENIDO: " + alertaN.getTitle(), "");
                            title = alertaN.getTitle();
                            type = String.valueOf(alertaN.getId());
                            description = alertaN.getDescription();
                        }
                        else{
                            Logger.debugSR1_Full("ALERT_LOG", "NO SE METE ALARMA CON ID: " + alerta + " PORQUE NO EXISTE O SE BORRO", "");
                            // A record whose alert is not found gets no broadcast but still counts
                            // in alerts, so its position's code is cancelled on the next run.
                            continue;
                        }

                    Logger.debugSR1_Full("ALERT_LOG", "alerta a insertar " + tipo_alarma + " " + posicion, title, "");

                    Logger.debugSR1_Full("ALERT_LOG", "alerta a insertar " + tipo_alarma + " " + posicion, title, "");

                    final Intent intent = new Intent(context, clase);
                    intent.putExtra("id_schedule_alert", alerta);
                    intent.putExtra("titulo", title);
                    intent.putExtra("desc", description);
                    intent.putExtra("ts", ts);
                    intent.putExtra("name_seccion", type);
                    intent.putExtra("id_complex", id_complex);
                    intent.putExtra("NOMBRE_NOTIFICATION_LOGO", aplicacionNotificationLogo);
                    Logger.debugSR1_Full("ALERT_LOG", "id_complex******: " +id_complex, "");
                    Logger.debugSR1_Full("ALERT_LOG", "Utils.getIdComplex()******: " + Utils.getIdComplex(), "");
                    String complex_name_app_resort = "";
                    try {
                        // NAME_APP carries the complex name only when the record's id_complex
                        // equals the one Utils reports; otherwise, or if that check throws, it is
                        // empty.
                        if (Utils.getIdComplex().equals(id_complex)) {
                            Logger.debugSR1_Full("ALERT_LOG", "Utils.getNameComplex()******: " + Utils.getNameComplex(), "");
                            complex_name_app_resort = Utils.getNameComplex();
                        }

                    }catch (Exception e){

                    }
                    intent.putExtra("NAME_APP",complex_name_app_resort);
                    Logger.debugSR1_Full("ALERT_LOG", "sin param---complex_name_app_resort******: " + complex_name_app_resort, "");

                    // The request code is the record's position, which the cancel loops rely on;
                    // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with
                    // the same code and class.
                    final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, posicion, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    // The time zone only affects the logged calendar fields, because ts is epoch
                    // milliseconds and getTimeInMillis returns it unchanged; an unknown or empty
                    // zone id falls back to GMT. A non-numeric ts throws here and that record is
                    // skipped.
                    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(settings.getString("timezone","")));
                    calendar.setTimeInMillis(Long.parseLong(ts));

                    int min = calendar.get(Calendar.MINUTE);

                    String minuto_aviso = "";
                    // Pads the minute for the log line, so 5 becomes 05; the logged month is
                    // zero-based.
                    if (min < 10) {
                        minuto_aviso = "0"+min;
                    }else{
                        minuto_aviso= ""+min;
                    }

                    Logger.debugSR1_Full("ALERT_LOG", calendar.get(Calendar.YEAR)+" "+ calendar.get(Calendar.MONTH)+" "+ calendar.get(Calendar.DAY_OF_MONTH)+" "+ calendar.get(Calendar.DAY_OF_WEEK)+" "+ calendar.get(Calendar.HOUR_OF_DAY) +":"+ minuto_aviso, "");

                    Logger.debugSR1_Full("ALERT_LOG", "alerta fijada ts", ts, "");
                    Logger.debugSR1_Full("ALERT_LOG", "alerta fijada ts", ts, "");
                    // setExact is used from API 19 up, where set may defer delivery; older
                    // versions use set.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }else{

                        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                    }
                }catch (Exception e){//una alarma errorea pero las demas seguiran.
                    Logger.debugSR1_Full("ALERT_LOG", "error al crear la alerta: " + e.toString(), "");
                    e.printStackTrace();

                    continue;
                }
            }


        }
        Logger.debugSR1_Full("ALERT_LOG", "pasamos a hacer la llamada insertaVariosElementosShared: ", "");
        // The count saved is the full list length, skipped records included, so the next run's
        // cancel loop covers every position. It is saved under the establishment of the last
        // record read, and Integer.valueOf throws if that id is not numeric.
        if(id_complex != null) {
            Logger.debugSR1_Full("ALERT_LOG", "------id_complex es: " + id_complex, "");
            Funciones_aux.insertaVariosElementosShared(context, ALARM_ESTADO, tipo_alarma_array,  String.valueOf(alerts), 1, Integer.valueOf(id_complex));
            return;
        }
        Logger.debugSR1_Full("ALERT_LOG", "-------no tiene id_complex es: ", "");

    }
}
