/*
 * Shows a notification when a geo alert fires, either through the broadcast entry onReceive or
 * through the static recibeNotificationGeoInstantanea, and then hands the alert on to
 * InsertaBorraReceiver via activa_borra_alerta. Both paths read the same extras and fall back to
 * the "int_notification_logo" preference when no logo id arrives. They map that id through
 * Utils.getNotificationIcon and post on the "default_stay" channel that createDefaultStayChannel
 * makes, the same channel the shows and surveys receivers use. A tap always opens
 * NotificationsMenu. onReceive flags the intent for another complex or for the scheduled alert
 * popup, while the instant path flags it for the inbox.
 */
package smart.resortuno.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.push.PushManager;

/**
 * Registered as a receiver for geo alarms; its static members are also called directly by code
 * that needs the same notification without a broadcast.
 */
public class AlarmReceiverGeo extends BroadcastReceiver {

    /**
     * Static so that the static instant method can log under the same tag.
     */
    private static final String logTag = "IntentReceiver";
    String str1_fromserver = "";
    JSONObject json_strings_server;
    ImageManager ImManager;

    // Muestra la notificacion de la alerta geo recibida y actualiza su estado
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(logTag, "Received intent: " + intent.toString());
        Log.i("alert", "Received intent: " + intent.toString());
        // Si se activa la alarma.
        String action = intent.getAction();
        // Stored in the field so the channel helper and notify below share one manager.
        mNM = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // These empty defaults survive when the extras cannot be read, so the notification and the
        // later hand-off still run with blank values; a key that is absent yields null from
        // getString, which the text concatenation prints as "null".
        String id_complex = "";
        String id_alarm = "";
        String ts = "";
        String titulo = "";
        String desc = "";
        String nombre_app = "";
        // Zero means no logo was sent; Bundle.getInt also returns 0 for a missing key, which
        // triggers the preference fallback further down.
        int int_logo_notification = 0; // almacena el identificador del logotipo
        try {
            // obtener los datos; el primer fallo tras id_complex detiene la lectura
            Bundle extras = intent.getExtras();
            // Only id_complex has its own try, so a null extras bundle leaves id_complex "" and
            // then fails again at the next read, which the outer catch absorbs with every value
            // still at its default.
            try {
                id_complex = extras.getString("id_complex");
            } catch (Exception ex1) {
            }
            id_alarm = extras.getString("id_schedule_alert");
            ts = extras.getString("ts");
            titulo = extras.getString("titulo");
            desc = extras.getString("desc");
            int_logo_notification = extras.getInt("NOMBRE_NOTIFICATION_LOGO");
            nombre_app = extras.getString("NAME_APP");
        } catch (Exception e) {
            Log.i("error", "al recibir alarma");
            e.printStackTrace();
        }

        // Insertamos o modificamos la notificacion
        Intent notificationIntent = new Intent();

        CharSequence text = titulo + " " + desc;
        // The result of checkEstablishmentById, tested by Utils.checkStr, picks the tap behaviour:
        // when it passes, NotificationsMenu receives "otrocomplex" instead of the popup flags.
        if(Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_complex, false))) notificationIntent.putExtra("otrocomplex", "otrocomplex");
        else {
            // se marca el intent como alerta programada pulsada para abrir su popup
            notificationIntent.putExtra("alerta_intent","alerta_popup_scheduled");
            notificationIntent.putExtra("pulsado","pulsado");
        }
        notificationIntent.setClass(context, NotificationsMenu.class);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis())); // una accion distinta en cada llamada evita reutilizar el pendingintent anterior
        PendingIntent intentBack = PendingIntent.getActivity(context, 0, notificationIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

        // Example: with no logo extra the value is 0, so the stored "int_notification_logo" is
        // used; if that preference is unset, the platform default app icon is used. Any exception
        // leaves the value at 0.
        if (int_logo_notification == 0) {
            try{
            Logger.debugSR1_Full("PUSH"," 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+int_logo_notification,"");
            SharedPreferences userData2 = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int_logo_notification = userData2.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
            Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+userData2,"");
            } catch(Exception ex){

            }
        }
        // The logo id is translated by Utils.getNotificationIcon before it becomes the small icon,
        // so the raw id is not used directly.
        int int_icon_push = Utils.getNotificationIcon(context,int_logo_notification);
        NotificationCompat.Builder builder = null;

        // From API 26 a notification needs a channel (see createDefaultStayChannel).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createDefaultStayChannel(mNM);

            builder = new NotificationCompat.Builder(context,"default_stay")
                    .setAutoCancel(true)
                    .setContentTitle(nombre_app)
                    .setColor(Color.BLACK)
                    .setSmallIcon(int_icon_push)
                    .setContentText(titulo + " " + desc)
                    .setContentIntent(intentBack);
        } else {
            // The builders differ only in channel and colour: below Lollipop no colour is set, and
            // below API 26 no channel id is passed.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                builder = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(nombre_app)
                        .setSmallIcon(int_icon_push)
                        .setContentText(titulo + " " + desc)
                        .setContentIntent(intentBack);
            } else {
                builder = new NotificationCompat.Builder(context)
                        .setAutoCancel(true)
                        .setContentTitle(nombre_app)
                        .setColor(Color.BLACK)
                        .setSmallIcon(int_icon_push)
                        .setContentText(titulo + " " + desc)
                        .setContentIntent(intentBack);
            }
        }
        // The notification id comes from Utils.getNumberId, not from id_alarm, so whether an
        // earlier alert's notification is replaced depends on that helper.
        int mId = Utils.getNumberId();
        // The expanded style repeats the title and description so long text is not cut to one
        // line.
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(titulo + " " + desc);
        builder.setStyle(bigText);
        mNM.notify(mId, builder.build());
        Log.i("alarma turno recibida", titulo + " " + desc);
        // Runs after notify and also when reading the extras failed, in which case the empty
        // default strings are passed on.
        activa_borra_alerta(context,id_complex,id_alarm,ts);
    }

    /**
     * Set in onReceive only; the static methods use a local manager instead.
     */
    private NotificationManager mNM;

    /**
     * From API 26 a notification needs a channel. "default_stay" is created only when missing, so
     * its light and vibration settings apply only on first creation. The other alarm receivers
     * post on the same channel.
     */
    static void createDefaultStayChannel(NotificationManager mNM) {
        // The version check is repeated here because some callers, such as the instant path and
        // the surveys receiver, call this without checking the API level first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mNM.getNotificationChannel("default_stay") == null) {
            NotificationChannel channel = new NotificationChannel("default_stay",
                    "Default Channel", NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.GRAY);
            channel.enableVibration(true);
            mNM.createNotificationChannel(channel);
        }
    }

    // Muestra directamente la notificacion de una alerta geo que abre el inbox
    public static void recibeNotificationGeoInstantanea(Context context, Intent intent){
        // Same reading and icon logic as onReceive, but reachable without a broadcast, so it keeps
        // no instance state.
        Log.i(logTag, "Received intent: " + intent.toString());
        Log.i("alert", "Received intent: " + intent.toString());
        NotificationManager mNM =  (NotificationManager)context.getSystemService(context.NOTIFICATION_SERVICE);
        String id_complex = "";
        String id_alarm = "";
        String ts = "";
        String titulo = "";
        String desc = "";
        String nombre_app = "";
        int int_logo_notification = 0;
        try {
            // obtener los datos; el primer fallo tras id_complex detiene la lectura
            Bundle extras = intent.getExtras();
            // As in onReceive, only this read has its own try; a failure at any later key stops
            // the remaining reads.
            try {id_complex = extras.getString("id_complex"); } catch(Exception ex1){}
            id_alarm = extras.getString("id_schedule_alert");
            ts = extras.getString("ts");
            titulo = extras.getString("titulo");
            desc = extras.getString("desc");
            int_logo_notification = extras.getInt("NOMBRE_NOTIFICATION_LOGO");
            nombre_app = extras.getString("NAME_APP");

        } catch (Exception e) {
            Log.i("error", "al recibir alarma");
            e.printStackTrace();
        }

        // Insertamos o modificamos la notificacion
        Intent notificationIntent = new Intent();
        // se marca el intent como notipush para abrirla en el inbox
        notificationIntent.putExtra("inbox", "inbox");
        notificationIntent.setClass(context, NotificationsMenu.class);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));  // una accion distinta en cada llamada evita reutilizar el pendingintent anterior
        // Unlike onReceive, this passes flags 0 and adds no colour; the tap target is the inbox
        // rather than a popup.
        PendingIntent intentBack = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        if (int_logo_notification == 0) {
            try {
                SharedPreferences userData2 = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
                int_logo_notification = userData2.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);
            } catch (Exception ex) {
            }
        }
        int int_icon_push = Utils.getNotificationIcon(context, int_logo_notification);
        // Called without a version guard; the helper checks the API level itself.
        createDefaultStayChannel(mNM);
        // When PushManager.generaIcon returns a bitmap it becomes the large icon; a null result
        // gives a notification with only the small icon.
        Bitmap icon_push = PushManager.generaIcon(context,int_logo_notification);
        NotificationCompat.Builder builder;
        if (icon_push!=null) {
            builder = new NotificationCompat.Builder(context, "default_stay")
                    .setAutoCancel(true)
                    .setContentTitle(nombre_app)
                    .setLargeIcon(icon_push)
                    .setSmallIcon(int_icon_push)
                    .setContentText(titulo + " " + desc)
                    .setContentIntent(intentBack);
        } else builder = new NotificationCompat.Builder(context, "default_stay")
                .setAutoCancel(true)
                .setContentTitle(nombre_app)
                .setSmallIcon(int_icon_push)
                .setContentText(titulo + " " + desc)
                .setContentIntent(intentBack);

        int mId = Utils.getNumberId();
        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(titulo + " " + desc);
        builder.setStyle(bigText);
        mNM.notify(mId, builder.build());
        Log.i("alarma turno recibida", titulo + " " + desc);
        // Like onReceive, the alert is handed on after the notification is shown.
        activa_borra_alerta(context,id_complex,id_alarm,ts);
    }

    /**
     * Forwards the complex, alert id and timestamp together with three fixed geo-specific strings,
     * so the shared InsertaBorraReceiver logic works on the geo entries.
     */
    public static void activa_borra_alerta(Context context,final String id_complex,String id, String ts){
        InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(id_complex, context, id, ts, "alarm_geo", "geo",
                "alerts_preactivas_geo");
    }
}
