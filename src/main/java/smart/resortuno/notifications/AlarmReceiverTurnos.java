/*
 * Handles a fired show-time ("turnos") alarm. It reads ids, date, hour and text from the extras
 * and posts a notification only when CheckShowAlert passes. CheckShowAlert passes only if the date
 * check holds, the last stored hotel id equals the alarm's complex, and the item is still a
 * favourite under this alarm id. If the date check fails, eliminar_alarma removes the stored alarm
 * and the favourite entry instead. Tapping the notification opens NotificationsMenu with the
 * module, category, item and alarm ids. The alarm id is also the notification id.
 */
package smart.resortuno.notifications;

import android.app.NotificationChannel;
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

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;

public class AlarmReceiverTurnos extends BroadcastReceiver {
    String str1_fromserver = "";
    private NotificationManager mNM;
    JSONObject json_strings_server;


    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        Logger.debugSR1_Full("ALARMA_TURNOS", "RECEIVED INTENT---------------: " + intent.toString(), "");
        intent.getAction();
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // -1 survives only when a read throws, for example on a null bundle, where each inner
        // catch swallows the NullPointerException. For a missing key in a non-null bundle, getInt
        // gives 0 and getString gives null.
        int id_complex = -1;
        int id_alarm = -1;
        int NOMBRE_NOTIFICATION_LOGO = -1;
        String NAME_APP = "";
        int module = -1;
        int category = -1;
        int id_item = -1;
        String date = "";
        String hour = "";
        String description = "";



        try {
            Bundle bundle = intent.getExtras();
            // Each field is read in its own try, so one failed read leaves that field at its
            // default and the others are still read.
            try {
                id_complex = bundle.getInt("id_complex");
            } catch (Exception e) {
            }
            try {
                id_alarm = bundle.getInt("id_alarm");
            } catch (Exception e) {
            }
            try {
                bundle.getString("titulo");
            } catch (Exception e) {
            }
            try {
                id_item = bundle.getInt("id_item");
            } catch (Exception e) {
            }
            try {
                module = bundle.getInt("module");
            } catch (Exception e) {
            }
            try {
                bundle.getInt("duration");
            } catch (Exception e) {
            }
            try {
                date = bundle.getString("date");
            } catch (Exception e) {
            }
            try {
                category = bundle.getInt("category");
            } catch (Exception e) {
            }



            try {
                hour = bundle.getString("hour");
            } catch (Exception e) {
            }
            try {
                description = bundle.getString("description");
            } catch (Exception e) {
            }
            try {
                NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
            } catch (Exception e) {
            }
            try {
                NAME_APP = bundle.getString("NAME_APP");
            } catch (Exception e) {
            }

        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "Error al al recibir alarma TURNOS", "");
            e.printStackTrace();
        }

        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____", "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____"+ " id_complex: " + id_complex, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____"+ " category: " + category, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____"+ " module: " + module, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____"+ " id_item: " + id_item, "");
        Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ANTES DE CHECKEAR_____"+ " id_alarm: " + id_alarm, "");

        // Every exception from the check or the notification is caught and logged here. The receiver then
        // returns without posting anything.
        try {
            // CheckShowAlert can delete the alarm as a side effect, so a stale alarm is removed
            // here even though no notification is shown.
            if (CheckShowAlert(id_complex, category, module, id_item, id_alarm, context, date, hour)) {
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CHECK IS CORRECT", "");

                Intent modulo_Generico = new Intent();
                modulo_Generico.setClass(context, NotificationsMenu.class);
                modulo_Generico.putExtra("turnos", "turnos");
                modulo_Generico.putExtra("turnos_modulo", module);
                modulo_Generico.putExtra("turnos_id_item", id_item);
                modulo_Generico.putExtra("turnos_category", category);
                modulo_Generico.putExtra("turnos_id_alarm", id_alarm);
                modulo_Generico.putExtra("description", description);
                // A timestamp action makes each intent differ under Intent.filterEquals. Without
                // it, FLAG_CANCEL_CURRENT with request code 0 would cancel the PendingIntent of an
                // earlier show notification.
                modulo_Generico.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent pi = PendingIntent.getActivity(context, 0, modulo_Generico, PendingIntent.FLAG_CANCEL_CURRENT);
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "modulo_Generico.gettitulo() modulo_Generico.gettitulo(): " + description, "");
                NotificationManager notificationManager = (NotificationManager)
                        context.getSystemService(Context.NOTIFICATION_SERVICE);

                NotificationCompat.Builder builder;

                // Only 0 (a missing or zero extra) switches to the stored "int_notification_logo"
                // or the default app icon. The -1 left by a failed read goes straight to
                // Utils.getNotificationIcon.
                if (NOMBRE_NOTIFICATION_LOGO == 0) {
                    try {
                        final SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                        NOMBRE_NOTIFICATION_LOGO = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
                        Logger.debugSR1_Full("PUSH", "userData userData userData" + " alarmreceivertimetable: " + userData, "");
                    } catch (Exception x) {}
                }

                int logo_notification = Utils.getNotificationIcon(context,NOMBRE_NOTIFICATION_LOGO);

                // On API 26 and up the notification must go to a channel, so "default_stay" is
                // created on first use with high importance. API 21 to 25 add an accent colour,
                // and older versions leave it out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = mNM.getNotificationChannel("default_stay");
                    if (mChannel == null) {
                        mChannel = new NotificationChannel("default_stay", "Default Channel", NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setLightColor(Color.GRAY);
                        mChannel.enableVibration(true);
                        mNM.createNotificationChannel(mChannel);
                    }
                    builder = new NotificationCompat.Builder(context, "default_stay")
                            .setAutoCancel(true)
                            .setContentTitle(NAME_APP)
                            .setColor(Color.BLACK)
                            .setSmallIcon(logo_notification)
                            .setContentText(description)
                            .setContentIntent(pi);
                }

                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                    builder = new NotificationCompat.Builder(context)
                            .setAutoCancel(true)
                            .setContentTitle(NAME_APP)
                            .setSmallIcon(logo_notification)
                            .setContentText(description)
                            .setContentIntent(pi);
                else
                    builder = new NotificationCompat.Builder(context)
                            .setAutoCancel(true)
                            .setContentTitle(NAME_APP)
                            .setColor(Color.BLACK)
                            .setSmallIcon(logo_notification)
                            .setContentText(description)
                            .setContentIntent(pi);



                // The big-text style shows the whole description when the notification is
                // expanded.
                NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
                bigStyle.bigText(description);
                builder.setStyle(bigStyle);

                // The notification id is id_alarm, so the same alarm firing again replaces its
                // earlier notification.
                notificationManager.notify(id_alarm, builder.build());
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "Error al mostrar alarma TURNOS: " + e, "");
            e.printStackTrace();
        }
    }

    /**
     * The two removals sit in separate try blocks, so the favourite entry is still removed if
     * deleting the stored alarm fails. The favourite key is "module_category_item": module 3,
     * category 7 and item 12 give "3_7_12", looked up together with the alarm id as a string.
     */
    public static void eliminar_alarma(android.content.Context context, int id_alarm, int module, int category, int id_item) {
        try {
            FuncionesThemeParkShows.borra_alarma_turnos_For_id(context, id_alarm);
        } catch (Exception e) {}
        try {
            FuncionesThemeParkShows.DeleteItemFavorite_Turn(module + "_" + category + "_" + id_item, String.valueOf(id_alarm), context);
        } catch (Exception e) {}
    }


    /**
     * Función para checkear si mostrar la alerta o no
     * 1.- checkea si ha cambiado el día/hora
     * 2.- checkea si la alerta está en los favoritos
     */
    public static boolean CheckShowAlert(int id_complex, int category, int module, int id_item, int id_alarm, Context context, String date, String hour) {
        boolean showAlert = false;
        // When check_date_day_superior(date) is false, the alarm is not shown and its stored alarm
        // and favourite are removed. When it is true, the complex and favourite checks decide.
        if (UtilsDates.check_date_day_superior(date)) {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + date, "");
            final SharedPreferences user_Data = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
            // The last hotel id is read from the preferences file and key both named
            // Login.ULTIMO_HOTEL_SHARE, defaulting to "0". A non-numeric stored value makes
            // parseInt throw, and onReceive's catch logs it without posting anything.
            final String id = user_Data.getString(Login.ULTIMO_HOTEL_SHARE, "0");
            int id_complex_actual = Integer.parseInt(id);
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex_actual: "+ id_complex_actual, "");
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id_complex: "+ id_complex, "");
            // A complex mismatch returns false and deletes nothing, so the alarm is kept for when
            // that complex is current again.
            if (id_complex_actual == id_complex) {
                String item =  module + "_" + category + "_" + id_item;
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR item: "+ item, "");
                Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", " CHECKEAR id: "+ id_alarm, "");
                // The alert shows only while the item is still a favourite under this alarm id. A
                // removed favourite silences the alarm even though it fired.
                if (FuncionesThemeParkShows.isFavoriteItem(item, String.valueOf(id_alarm), context)) {
                    showAlert = true;
                    Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "CheckShowAlert CHECK IS CORRECT FAVORITE", "");
                }
            }
        } else {
            Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN", "ACTIVANDO ALERTA CORRECTAMENTE: " + id_alarm, "");
            try {
                eliminar_alarma(context, id_alarm, module, category, id_item);
            } catch (Exception e) {}
        }
        return showAlert;
    }

}
