/*
 * Shows a reminder notification for a favourited show when its alarm fires, but only after
 * CheckShowAlert approves it. The check requires a date that passes
 * UtilsDates.check_date_day_superior, a stored current hotel equal to the alarm's complex, and the
 * show saved as a favourite; a date that fails the first test deletes the alarm through
 * FuncionesShow.eliminar_alarma instead. An approved alarm becomes a notification whose id is the
 * alarm id and whose tap intent carries the show details to NotificationsMenu. The channel comes
 * from AlarmReceiverGeo.createDefaultStayChannel. Exceptions during the check or the posting are
 * swallowed, so a failure simply shows nothing.
 */
package smart.resortuno.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import smart.resortuno.Login;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;

/**
 * Entry point for show reminder alarms; all its work happens in onReceive and the static check.
 */
public class AlarmReceiverShows extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "RECEIVED INTENT---------------: "+intent.toString(),"");
        String action = intent.getAction();
        mNM = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // -1 remains only when the extras bundle itself is missing, because Bundle.getInt returns
        // 0 for an absent key.
        int id_complex = -1;
        int id_alarm = -1;
        String tittle = "";
        String modulo = "";
        String id_item = "";
        String date = "";
        String hour = "";
        String id_save = "";
        String description = "";
        // Example: a missing logo key gives 0 and so triggers the preference fallback, while a
        // null bundle leaves -1, which skips the fallback and goes straight to
        // Utils.getNotificationIcon.
        int int_logo_notification_push = -1; // almacena el identificador del logotipo
        String name_app_push = "";
        try {
            // obtener los datos
            Bundle extras = intent.getExtras();
            // Each key has its own try, so one failed read does not stop the others, unlike the
            // geo receiver.
            try {id_complex = extras.getInt("id_complex");} catch(Exception ex1){}
            try {id_alarm = extras.getInt("id_alarm");} catch(Exception ex2){}
            try {tittle = extras.getString("titulo");} catch(Exception ex3){}
            try {id_item = extras.getString("id_item");} catch(Exception ex1){}
            try {modulo = extras.getString("module");} catch(Exception ex2){}
            try {date = extras.getString("date");} catch(Exception ex3){}
            try {hour = extras.getString("hour");} catch(Exception ex3){}
            try {id_save = extras.getString("id_save");} catch(Exception ex4){}
            try {description = extras.getString("description");} catch(Exception ex5){}
            try {int_logo_notification_push = extras.getInt("NOMBRE_NOTIFICATION_LOGO");} catch(Exception ex6){}
            try {name_app_push = extras.getString("NAME_APP");} catch(Exception ex7){}
        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "Error al al recibir alarma TURNOS", "");
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____","");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_complex: "+id_complex,"");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ module: "+modulo,"");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_item: "+id_item,"");
        Logger.debugSR1_Full("ALERT_SHOW_TURN", "ANTES DE CHECKEAR_____ id_alarm: "+id_alarm,"");
        // Insertamos o modificamos la notificacion
        int mId = id_alarm;
        try {
            // The check may delete the alarm as a side effect and returns false in that case, so
            // nothing is posted.
            if (CheckShowAlert(id_complex, modulo, id_item, id_alarm, context, date, hour, id_save)) {
                Logger.debugSR1_Full("ALERT_SHOW_TURN", "CHECK IS CORRECT","");
                Intent notificationIntent = new Intent();
                notificationIntent.setClass(context, NotificationsMenu.class);
                notificationIntent.putExtra("show", "show");
                notificationIntent.putExtra("show_modulo", modulo);
                notificationIntent.putExtra("show_id_item", id_item);
                // The tap intent carries the module, item, alarm, title, save id and complex, so
                // NotificationsMenu can open the show without reading any other store.
                notificationIntent.putExtra("show_id_alarm", mId);
                notificationIntent.putExtra("show_titulo", tittle);
                notificationIntent.putExtra("show_id_save", id_save);
                notificationIntent.putExtra("id_complex", id_complex);
                notificationIntent.putExtra("name_app", name_app_push);
                notificationIntent.putExtra("description", description);
                notificationIntent.setAction(Long.toString(System.currentTimeMillis()));  // una accion distinta en cada llamada evita reutilizar el pendingintent anterior
                PendingIntent intentBack = PendingIntent.getActivity(context, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                // A second NotificationManager posts the notification, while the mNM field is only
                // used to create the channel.
                NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
                // Only an explicit 0 triggers the stored logo fallback; the platform default icon
                // is used if the preference is unset.
                if (int_logo_notification_push == 0) {
                    try{
                        SharedPreferences userData2 = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                        int_logo_notification_push = userData2.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
                        Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+userData2,"");
                    } catch(Exception ex){
                    }
                }
                int int_icon_push = Utils.getNotificationIcon(context,int_logo_notification_push);
                NotificationCompat.Builder builder;

                // The three builders differ only in channel id and colour; the title is the app
                // name and the text is the show description.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
                    AlarmReceiverGeo.createDefaultStayChannel(mNM);
                    builder = new NotificationCompat.Builder(context,"default_stay")
                            .setAutoCancel(true)
                            .setContentTitle(name_app_push)
                            .setColor(Color.BLACK)
                            .setSmallIcon(int_icon_push)
                            .setContentText(description)
                            .setContentIntent(intentBack);
                } else {
                    if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
                        builder = new NotificationCompat.Builder(context)
                                .setAutoCancel(true)
                                .setContentTitle(name_app_push)
                                .setSmallIcon(int_icon_push)
                                .setContentText(description)
                                .setContentIntent(intentBack);
                    } else {
                        builder = new NotificationCompat.Builder(context)
                                .setAutoCancel(true)
                                .setContentTitle(name_app_push)
                                .setColor(Color.BLACK)
                                .setSmallIcon(int_icon_push)
                                .setContentText(description)
                                .setContentIntent(intentBack);
                    }
                }
                NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
                bigText.bigText(description);
                builder.setStyle(bigText);
                // Because the id is the alarm id, the show reminder replaces any earlier one with
                // the same alarm id rather than stacking.
                mNotificationManager.notify(mId, builder.build());
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true only if the date check, the hotel match and the favourite check all pass. A
     * failed date check deletes the alarm and returns false; a wrong hotel or a non-favourite
     * returns false and keeps the alarm.
     */
    public static boolean CheckShowAlert(int id_complex, String module, String id_item, int id_alarm, Context context, String date, String hour, String id_save){
        boolean success = false;
        if((UtilsDates.check_date_day_superior(date))){
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+date,"");
            // The last hotel is stored as a string and defaults to "0"; a non-numeric value throws
            // NumberFormatException, which reaches the catch in onReceive and suppresses the
            // notification.
            int id_complex_actual = Integer.parseInt(context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS).getString(Login.ULTIMO_HOTEL_SHARE, "0"));
            Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id_complex_actual: "+id_complex_actual,"");
            Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id_complex: "+id_complex,"");
            // Example: stored "12" and an alarm complex of 12 continue to the favourite check,
            // while an alarm for complex 7 is silently skipped.
            if (id_complex_actual == id_complex) {
                Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR item: "+id_save,"");
                Logger.debugSR1_Full("ALERT_SHOW_TURN", " CHECKEAR id: "+id_alarm,"");
               // Check que el show esta en favoritos
                 if (FuncionesShow.checkItemAddFavoriteNew(id_save, context)) {
                    Logger.debugSR1_Full("ALERT_SHOW_TURN", "CheckShowAlert CHECK IS CORRECT FAVORITE","");
                    success = true;
                }
            }
        } else {
            // Borrar Alerta
            Logger.debugSR1_Full("ALERT_SHOW_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: "+id_alarm,"");
            try {
                // Deletion errors are swallowed, so the method still returns false.
                FuncionesShow.eliminar_alarma(context, id_alarm, id_save);
            } catch (Exception ex1) {
            }
        }
        return success;
    }

    /**
     * Assigned in onReceive and used only for creating the channel.
     */
    private NotificationManager mNM;
}
