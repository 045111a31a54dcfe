/*
 * Turns a scheduled-alert alarm into an inbox entry and a status-bar notification. onReceive first
 * loads the localized new-alert text through obtiene_strings, reads the alert id, icon and app
 * name from the intent, then looks the alert up in the scheduled-alerts table. Only when the alert
 * exists is it written into the alerts inbox, either created with the time from obtiene_hora or
 * marked unread. It is then posted as a notification that opens NotificationsMenu on the inbox.
 */
package smart.resortuno.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.AlertasDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.tools.Funciones_aux;

public class AlarmReceiver extends BroadcastReceiver {

	private static final String logTag      = "IntentReceiver";

	private NotificationManager mNM;

	private ScheduledAlertsDbAdapter db13;

	ImageManager ImManager;
	String str1_fromserver = "";
	JSONObject json_strings_server ;


	@Override
	public void onReceive(Context context, Intent intent) {

		// Relaxes the thread policy to permit all, so the database reads below can run in this
		// main-thread callback without policy violations.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		obtiene_strings(context);
		Log.i("llego un intent", "llego un intent");
		String action = intent.getAction(); 



		int alert_id = 0;
		int NOMBRE_NOTIFICATION_LOGO = 0 ;
		String NAME_APP = "";



		db13 = new ScheduledAlertsDbAdapter(context);
		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			Bundle extras = intent.getExtras();
			// Missing extras throw here and leave alert_id at 0, so the lookup below runs with id
			// 0.
			alert_id = extras.getInt("id_schedule_alert");

			NOMBRE_NOTIFICATION_LOGO = extras.getInt("NOMBRE_NOTIFICATION_LOGO");
			NAME_APP = extras.getString("NAME_APP");

			extras.getString("AUTHENTICATION_SERVER_ADDRESS");

		} catch(Exception d1) {
			Log.i("error", "al recibir alarma"); 
		}


		String description = "";
		String title = "";
		String ids_images = "";

		db13.open();
		Cursor curSchedule = db13.fetchAlertById(alert_id);

		int hay_alerta = 0;

		if (curSchedule.getCount() != 0){
			description = curSchedule.getString(curSchedule.getColumnIndex("body"));
			title = curSchedule.getString(curSchedule.getColumnIndex("title"));
			ids_images = curSchedule.getString(curSchedule.getColumnIndex("ids_images"));
		} else{

			// Despite the name, 1 means no scheduled alert was found; nothing is stored or shown
			// in that case.
			hay_alerta = 1;

		}
		curSchedule.close();
		db13.close();										

		// The parsed array is discarded. A malformed ids_images string is only logged and is still
		// stored as it is.
		try {
			// comprueba el formato de los ids de imagenes
			new JSONArray(ids_images);
		} catch (JSONException et) {
			et.printStackTrace();
		}



		ImManager = new ImageManager();

		if(hay_alerta == 0){

			AlertasDbAdapter db8 = new AlertasDbAdapter(context);
			db8.open();

			Cursor curInbox = db8.fetchAlertById(alert_id);
			int inboxCount = curInbox.getCount();
			curInbox.close();
			// An alert already in the inbox is marked unread instead of being duplicated, so a
			// repeated alarm for the same id revives the existing entry.
			if (inboxCount == 0){
				db8.createAlert(title, description,alert_id, 0, ids_images,0.0,0.0,obtiene_hora(context), Funciones_aux.obtiene_ts(context));

			}else{
				db8.updateAlertToUnReadById(alert_id);
			}

			db8.close();

			Intent intentActividad = new Intent();
			intentActividad.putExtra("inbox", "inbox");
			intentActividad.setClass(context, NotificationsMenu.class);
			PendingIntent intentDispara = null;
			intentDispara = PendingIntent.getActivity(context, 0, intentActividad, 0 );	  

			// "default_stay" is the channel the other alarm receivers use.
			AlarmReceiverGeo.createDefaultStayChannel(mNM);
			Notification notificacion = new NotificationCompat.Builder(context, "default_stay")
					.setSmallIcon(NOMBRE_NOTIFICATION_LOGO)
					.setTicker(NAME_APP   // titulo portada notifiacion
					+ ":" + str1_fromserver)  // texto es scrolling
					.setWhen(System.currentTimeMillis())
					.setContentTitle(NAME_APP)
					.setContentText(title)
					.setContentIntent(intentDispara)
					.build();

			// Using alert_id as the notification id makes a repeat of the same alert replace its
			// earlier notification.
			mNM.notify(alert_id, notificacion);

			Log.i("alarma recibida", title + " ");

		}

	}




	/**
	 * Fills str1_fromserver from the YOU_HAVE_NEW_ALERT entry of the stored JSON strings. When
	 * nothing is stored, the "-" default fails to parse and json_strings_server stays null on a
	 * new receiver. The ticker then shows only the app name and a colon.
	 */
	public void obtiene_strings(Context context) {

		SharedPreferences settings_strings_complejo= context.getSharedPreferences("strings_complejo", Context.MODE_MULTI_PROCESS);
		String complex_string = settings_strings_complejo.getString("strings_complejo", "-");
		try {
			json_strings_server= new JSONObject(complex_string);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (json_strings_server != null) {
			try {
				str1_fromserver = json_strings_server.getString("YOU_HAVE_NEW_ALERT");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}


	/**
	 * Returns the current time in the user's stored time zone as hours:minutes. Calendar.HOUR is
	 * the 12-hour field, so 14:05 gives "2:05" and 12:30 gives "0:30". Minutes under 10 get a
	 * leading zero, so 9:07 gives "9:07". A zone ID that Java does not recognise falls back to
	 * GMT.
	 */
	public String obtiene_hora(Context context) {



		Calendar mCalendario=Calendar.getInstance(TimeZone.getTimeZone(context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("timezone","")));
		int hours = mCalendario.get(Calendar.HOUR);        
		int minutes = mCalendario.get(Calendar.MINUTE);  

		String  minuto_bonito = ""+ minutes;

		if (minutes < 10){
			minuto_bonito = "0"+ minutes;
		}

		return hours  + ":" + minuto_bonito;

	}

}
