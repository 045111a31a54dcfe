/*
 * Turns a fired timetable alarm into a posted notification, then passes the alert on to
 * InsertaBorraReceiver. onReceive reads the alert fields from the intent extras and chooses the
 * extras for the tap target from the result of the establishment lookup. It then resolves the
 * small icon, builds the notification on the "default_stay" channel and posts it under the alert
 * id. Last, activa_borra_alerta calls
 * InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo with the fixed values
 * "alarm_scheduled", "timetable" and "alerts_timetable_trigger", which activate the alert and
 * delete its alarm.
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

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.push.PushManager;

public class AlarmReceiverTimetable extends BroadcastReceiver {
    String str1_fromserver = "";
    private NotificationManager mNM;
    ImageManager ImManager;
    JSONObject json_strings_server;
    private static final String logTag = "IntentReceiver";


    @Override
    public void onReceive(android.content.Context context, Intent intent) {
        Logger.debugSR1_Full("PUSH", "RECEIVED INTENT---------------: " + intent.toString(), "");
        Logger.debugSR1_Full("PUSH", "RECEIVED INTENT---------------: " + intent.getExtras().toString(), "");
        intent.getAction();
        mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // These defaults stay when the extras cannot be read: empty strings for the text fields
        // and 0 for the logo. A logo of 0 later switches to the stored-preference fallback.
        // Bundle.getString gives null for a missing key, so a key that is absent, unlike a failed
        // read, leaves null here, not "".
        String id_complex = "";
        String id_schedule_alert = "";
        String titulo = "";
        String desc = "";
        String NAME_APP = "";
        int NOMBRE_NOTIFICATION_LOGO = 0;
        String ts = "";

        // Only a failure reading id_complex is ignored; any other failure stops reading the rest
        try {
            Bundle bundle = intent.getExtras();
            Logger.debugSR1_Full("PUSH", "bundle bundle bundle" + " ---------------: " + bundle.toString(), "");
            try {
                id_complex = bundle.getString("id_complex");
            } catch (Exception e) {
            }
            id_schedule_alert = bundle.getString("id_schedule_alert");
            ts = bundle.getString("ts");
            titulo = bundle.getString("titulo");
            desc = bundle.getString("desc");
            NOMBRE_NOTIFICATION_LOGO = bundle.getInt("NOMBRE_NOTIFICATION_LOGO");
            NAME_APP = bundle.getString("NAME_APP");
        } catch (Exception e) {
            Logger.debugSR1_Full("PUSH", "Error al al recibir alarma", "");
            e.printStackTrace();
        }
        String message = titulo + " " + desc;

        Intent launchIntentMessage = new Intent();
        // If Utils.checkStr accepts the establishment lookup for id_complex, the tap target is
        // flagged "otrocomplex". Otherwise it is flagged as a scheduled popup and marked
        // "pulsado". Both branches carry the establishment id and the description.
        if (Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_complex, false))) {
            launchIntentMessage.putExtra("otrocomplex", "otrocomplex");
            Logger.debugSR1_Full("PUSH", "otrocomplex otrocomplex" + " tipo 11", "");
            launchIntentMessage.putExtra("establishment", id_complex);
            launchIntentMessage.putExtra("message", desc);
        }else {
            launchIntentMessage.putExtra("alerta_intent", "alerta_popup_scheduled");

            launchIntentMessage.putExtra("pulsado", "pulsado");
            launchIntentMessage.putExtra("establishment", id_complex);
            launchIntentMessage.putExtra("message", desc);
        }
        launchIntentMessage.setClass(context,NotificationsMenu.class);
        // Intent.filterEquals compares actions, so a timestamp action makes this intent differ
        // from earlier ones. Every call uses request code 0 and FLAG_CANCEL_CURRENT, so without it
        // a new alert would cancel the PendingIntent behind an earlier notification that is still
        // shown.
        launchIntentMessage.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pi = PendingIntent.getActivity(context, 0, launchIntentMessage, PendingIntent.FLAG_CANCEL_CURRENT);
        Logger.debugSR1_Full("PUSH", "context context context" + " alarmreceivertimetable: " + context, "");

        // 0 means the extra was absent (getInt's default) or was sent as 0. The icon then comes
        // from the stored "int_notification_logo", or from the platform's default app icon if that
        // preference is also unset.
        if (NOMBRE_NOTIFICATION_LOGO == 0) {
            Logger.debugSR1_Full("PUSH", " 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: " + NOMBRE_NOTIFICATION_LOGO, "");
            final SharedPreferences userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            NOMBRE_NOTIFICATION_LOGO = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
            Logger.debugSR1_Full("PUSH", "userData userData userData" + " alarmreceivertimetable: " + userData, "");
        }
        Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es: " + NOMBRE_NOTIFICATION_LOGO, "");


        PushManager.generaIcon(context, NOMBRE_NOTIFICATION_LOGO);
        int logo_notification = Utils.getNotificationIcon(context,NOMBRE_NOTIFICATION_LOGO);
        Logger.debugSR1_Full("PUSH", "CREAR EL logo_notification de una alerta timetable logo_notification es2: " + logo_notification, "");
        NotificationCompat.Builder builder  = null;
        // Three branches: API 26 and up must post on a channel, API 21 to 25 also set an accent
        // colour, and older versions omit the colour. All three share the title, text, icon,
        // auto-cancel and tap intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getNotificationChannel returns null until the channel exists, so "default_stay" is
            // created with high importance, grey light and vibration only on the first alert. An
            // existing channel is reused as it is.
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
                    .setContentText(titulo + " " + desc)
                    .setContentIntent(pi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(NAME_APP)
                    .setColor(Color.BLACK)
                    .setSmallIcon(logo_notification)
                    .setContentText(titulo + " " + desc)
                    .setContentIntent(pi);
        else
            builder = new NotificationCompat.Builder(context)
                    .setAutoCancel(true)
                    .setContentTitle(NAME_APP)
                    .setSmallIcon(logo_notification)
                    .setContentText(titulo + " " + desc)
                    .setContentIntent(pi);

        Logger.debugSR1_Full("PUSH", "alarma alert_id: " + id_schedule_alert, "");

        // The big-text style shows the full title and description when the notification is
        // expanded, where the collapsed text may be cut short.
        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText(titulo + " " + desc);
        builder.setStyle(bigStyle);

        // The notification id is the parsed alert id, so a later alert with the same id replaces
        // the earlier notification. A missing or non-numeric id makes Integer.valueOf throw, and
        // the notification is then posted under Utils.getNumberId() instead.
        try {
            mNM.notify(Integer.valueOf(id_schedule_alert), builder.build());
        } catch (Exception e) {
            mNM.notify(Utils.getNumberId(), builder.build());
        }

        Logger.debugSR1_Full("PUSH", "alarma turno recibida: " + titulo + " " + desc, "");

        // This runs after notify, so the notification is already shown before the alert
        // bookkeeping, and any exception thrown there does not take it back. ts is passed as the
        // alert date.
        activa_borra_alerta(
                context, id_complex, id_schedule_alert, ts
        );
    }


    /**
     * The arguments map in order onto id_complex, context, idalarm and alertDate of
     * activaAlertPreActivaYBorraAlarmaSemaforo. The three type strings are fixed for timetable
     * alerts.
     */
    public static void activa_borra_alerta(android.content.Context context,
                                           String id_complex,
                                           String idalert,
                                           String ts) {
        Logger.debugSR1_Full("ALERT_LOG", "ANTES DE activaAlertPreActivaYBorraAlarmaSemaforo......" + " id_complex: " + id_complex+ " idalert: " + idalert, "");
        InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(
                id_complex, context, idalert, ts, "alarm_scheduled", "timetable", "alerts_timetable_trigger"
        );
    }

}
