/*
 * Activates a fired alert and deletes its scheduled alarm while holding a shared lock, logging
 * unread alerts before and after. It then either leaves a scheduled-popup flag when the app is in
 * the background, or opens NotificationsMenu directly unless the stored screen context is one of
 * three excluded values. The timetable receiver calls it after posting its notification.
 */
package smart.resortuno.notifications;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;

public class InsertaBorraReceiver {
    /**
     * String literals are interned, so every block that synchronizes on this field, or on an equal
     * literal anywhere in the process, shares one monitor.
     */
    static public String Lock = "dblockalerts";

    public static void activaAlertPreActivaYBorraAlarmaSemaforo(String id_complex, Context context,
                                                                String idalarm, String alertDate,
                                                                String idalarmtype, String origen, String tipo_alerta) {

        Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo" + " id_complex : " + id_complex, "");

        Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 1 " + " tipo_alerta: " + tipo_alerta + " id:" + idalarm, "");
        // Activation, alarm deletion and the launch decision run as one unit, so alerts firing
        // together cannot interleave their database steps.
        synchronized (Lock) {
            // Integer.valueOf throws on an empty or non-numeric id_complex. The exception leaves
            // the synchronized block, releasing the lock, and reaches the caller before anything
            // is activated.
            logActivas(context, Integer.valueOf(id_complex));
            Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 2 " + " tipo_alerta: " + tipo_alerta + " id:" + idalarm, "");
            // The alert is activated before its alarm is deleted. The calls that log unread alerts
            // before and after this step show the change in the log.
            FuncionesAlertas.activaAlertPreActiva(context, idalarm, alertDate, origen,
                    tipo_alerta, true, true, Integer.valueOf(id_complex));
            Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 3 " + " tipo_alerta: " + tipo_alerta + " id:" + idalarm, "");
            FuncionesAlarmas.borraAlarma(context, idalarm, alertDate, idalarmtype, Integer.valueOf(id_complex));
            Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: 4 " + " tipo_alerta: " + tipo_alerta + " id:" + idalarm, "");


            logActivas(context, Integer.valueOf(id_complex));

            Logger.debugSR1_Full("PUSH", "activaAlertPreActivaYBorraAlarmaSemaforo: lanza refresco: ", "");

            if (MenuManager.clase_home == null) {
                Logger.debugSR1_Full("PUSH", "MenuManager.clase_home en insertaborrareceiver es null ", "");
            } else {
                Logger.debugSR1_Full("PUSH", "MenuManager.clase_home en insertaborrareceiver no es null ", "");
            }

            // The current screen context is read from the "currentContext" preferences and
            // defaults to "otro" when unset. That default is not one of the excluded values, so an
            // unset context leads to the direct launch.
            final SharedPreferences currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
            String current_context = currentContext.getString("currentContext", "otro");
            Logger.debugSR1_Full("PUSH", "current_context en insertaborrareceiver: " + current_context, "");
            // In the background only a flag is stored, for the popup to be shown later. In the
            // foreground the popup activity is started now, unless the context is "fuera",
            // "enresorts" or "no_menu_manager", where nothing happens.
            if (FuncionesExitApp.getAppBackground(context)) {
                FuncionesExitApp.setPopupScheduled(context, "FLAG_SCHEDULED_POPUP_YES");
            } else {
                if (current_context.equals("fuera") || current_context.equals("enresorts") || current_context.equals("no_menu_manager")) {

                } else {
                    Logger.debugSR1_Full("PUSH", " caso de geo para arrancar la app que esta matada", "");

                    Intent launchIntentMessage = new Intent();
                    launchIntentMessage.setClass(context, NotificationsMenu.class);
                    if (Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_complex, false))) {
                        launchIntentMessage.putExtra("otrocomplex", "otrocomplex");
                    } else {
                        Logger.debugSR1_Full("GEO_ALERTAS_TAG", " caso de geo para arrancar la app que esta matada", "");
                        launchIntentMessage.putExtra("alerta_intent", "alerta_popup_scheduled");
                    }
                    // NEW_TASK is needed to start an activity from a non-Activity context such as
                    // a receiver. SINGLE_TOP reuses an instance already on top, and NO_HISTORY
                    // keeps the popup off the back stack once the user leaves it.
                    launchIntentMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    launchIntentMessage.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    launchIntentMessage.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    launchIntentMessage.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    context.startActivity(launchIntentMessage);
                }
            }
        }
    }


    /**
     * Only logs the unread-alert array for the complex, its length and JSON text. It changes no
     * state.
     */
    public static void logActivas(Context ctx, int id_complex) {
        JSONArray jArray = FuncionesAlertas.getAlertasNoLeidas(ctx, id_complex);


        Logger.debugSR1_Basic("alert", "NO LEIDAS:" + jArray.length() + " , " + jArray.toString());
    }
}
