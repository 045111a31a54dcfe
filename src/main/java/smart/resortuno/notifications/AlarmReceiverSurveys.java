/*
 * Reminds the user to fill a survey when its alarm fires, either by opening the
 * NotificationsSurveys screen at once or by posting a notification that leads to
 * NotificationsMenu. Before choosing, onReceive loads the localized server strings through
 * obtiene_strings and reads the survey extras. The stored "currentContext" value decides the
 * route. The notification uses the survey id as its id, posts on the shared "default_stay"
 * channel, and takes its title from the server strings when both are present.
 */
package smart.resortuno.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;

public class AlarmReceiverSurveys extends BroadcastReceiver {

    private static final String logTag = "IntentReceiver";
    String str1_fromserver = "";
    String str_fromserver_please_fill = "";
    String str_fromserver_thanks_for_visiting = "";
    ImageManager ImManager;

    /**
     * Reads the complex strings JSON; the default "-" is not valid JSON, so with nothing stored
     * both strings stay "".
     */
    public void obtiene_strings(Context context) {
        SharedPreferences myPrefs = context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
        String str = myPrefs.getString("strings_complejo", "-");
        try {
            JSONObject json_strings_server_algo = null;
            json_strings_server_algo = new JSONObject(str);
            // Keys are read in order, so if only PLEASE_FILL_SURVEY exists it is set, the second
            // read throws, and the title later falls back to the app name.
            str_fromserver_please_fill = json_strings_server_algo.getString("PLEASE_FILL_SURVEY");
            str_fromserver_thanks_for_visiting = json_strings_server_algo.getString("THANKS_FOR_VISITING");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException ex1) {
            ex1.printStackTrace();
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Si se activa la alarma.
        String action = intent.getAction();
        obtiene_strings(context);
        mNM = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        String titulo = "";
        int id_survey = 0;
        int int_logo_notification = 0; // almacena el identificador del logotipo
        String nombre_app = "";
        try {
            // obtener los datos; el primer fallo detiene la lectura
            Bundle extras = intent.getExtras();
            // The survey id is read first; a null bundle leaves it 0, and 0 then becomes the
            // notification id.
            id_survey = extras.getInt("id_survey");
            titulo = extras.getString("titulo");
            int_logo_notification = extras.getInt("NOMBRE_NOTIFICATION_LOGO");
            nombre_app = extras.getString("NAME_APP");
            extras.getString("AUTHENTICATION_SERVER_ADDRESS");
        } catch (Exception e) {
            Log.i("error", "al recibir alarma");
        }

        // With no stored value the default "otro" matches none of the three names, so the popup
        // route is taken.
        String currentContext = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS).getString("currentContext", "otro");
        Log.i("surveys", "en alarmreceiver currentcontext: " + currentContext + " ");
        // fuera de los contextos del resort se lanza el popup de la survey; si no se lanza, se prepara la notificacion
        boolean bl_popupLanzado = false;
        // These three contexts skip the popup and fall through to the notification below.
        if (currentContext.equals("enresorts") || currentContext.equals("no_menu_manager") || currentContext.equals("fuera")) {
            updateSharedSurveys(context, id_survey);
        } else {
            try {
                updateSharedSurveys(context, id_survey);
                try {
                    Intent intent2 = new Intent();
                    intent2.setClass(context.getApplicationContext(), NotificationsSurveys.class);
                    // Starting an activity from a receiver context requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent2.putExtra("id", id_survey);
                    intent2.putExtra("name", titulo);
                    Log.i("surveys", "en alarmreceiver dentro lanza popup");
                    context.startActivity(intent2);
                } catch (Exception ex) {
                }
                // A true flag skips the notification, so the survey arrives either as a popup or
                // as a notification, never both.
                bl_popupLanzado = true;
            } catch (Exception ex) {
            }
        }

        if (!bl_popupLanzado) {
            Intent repIntent = new Intent();
            repIntent.setClass(context, NotificationsMenu.class);

            //pass repIntent the user Id to replace
            repIntent.putExtra("survey", "survey");
            repIntent.putExtra("id", id_survey);
            repIntent.putExtra("name", titulo);

            //initiate the pending intent with repIntent
            PendingIntent notificationPendingIntent = PendingIntent.getActivity(context, /*to open*/
                    0,
                    repIntent, 0);

            String tit = "";
            // Example: with both server strings present the title reads thanks then please-fill;
            // otherwise it is the app name, a colon and the survey title.
            if ((!str_fromserver_please_fill.equals("")) && (!str_fromserver_thanks_for_visiting.equals("")))
                tit = str_fromserver_thanks_for_visiting + " " + str_fromserver_please_fill;
            else tit = nombre_app + ":" + titulo;
            // The logo id from the extras is used directly as the small icon, with no preference
            // fallback or Utils.getNotificationIcon mapping.
            int icono = int_logo_notification;
            // "default_stay" is the channel the other alarm receivers use.
            AlarmReceiverGeo.createDefaultStayChannel(mNM);
            Notification notification = new NotificationCompat.Builder(context, "default_stay")
                    .setSmallIcon(icono)
                    .setTicker(tit)
                    .setContentTitle(tit)
                    .setWhen(java.lang.System.currentTimeMillis())
                    .setContentIntent(notificationPendingIntent)
                    .build();
            Log.i("alarma survey recibida", titulo + " ");
            // Using the survey id means a repeated alarm for the same survey replaces its earlier
            // notification.
            mNM.notify(id_survey, notification);
        }
    }

    public void updateSharedSurveys(Context contexto, int idRec) {
    }

    /**
     * Set in onReceive before use; it serves both channel creation and notify.
     */
    private NotificationManager mNM;
}
