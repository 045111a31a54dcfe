/*
 * Posts a check-out reminder notification when its alarm fires, then hands the alarm to
 * InsertaBorraReceiver under check-out keys. onReceive reads the subscription, alert id,
 * timestamp, title, description, icon and app name from the intent. It chooses the extras that
 * NotificationsMenu gets by whether the subscription matches an establishment, and builds the
 * notification for the running Android version. Only after the notification is posted does
 * activa_borra_alerta run with the same subscription, alert id and timestamp.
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
import android.util.Log;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;

public class AlarmReceiverCheckOut extends BroadcastReceiver {

	private static final String logTag      = "IntentReceiver";

	private NotificationManager mNM;

	ImageManager ImManager;
	String str1_fromserver = "";
	JSONObject json_strings_server ;


	@Override
	public void onReceive(Context context, Intent intent) {

		Log.i(logTag, "Received intent: " + intent.toString());

		Log.i("alert", "Received intent: " + intent.toString());



		String action = intent.getAction(); 



		String alert_id = "";
		String id_suscripcion = "";
		String titulo = "";
		String desc = "";
		String ts = "" ;
		int NOMBRE_NOTIFICATION_LOGO = 0 ;
		String NAME_APP = "";

		mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		// A failure reading the bundle is logged and leaves the empty defaults and a zero logo.
		// The zero logo is replaced below.
		try {
			Bundle extras = intent.getExtras();

			id_suscripcion =   extras.getString("id_complex");

			alert_id = extras.getString("id_schedule_alert");
			ts = extras.getString("ts");
			titulo = extras.getString("titulo");
			desc = extras.getString("desc");

			NOMBRE_NOTIFICATION_LOGO = extras.getInt("NOMBRE_NOTIFICATION_LOGO");
			NAME_APP = extras.getString("NAME_APP");



		} catch(Exception d1) {
			Log.i("error", "al recibir alarma"); 
			d1.printStackTrace();
		}

		Intent intentActividad = new Intent();

		String texto_completo_alert = titulo + " " + desc; 

		// CONTROL SI ES EL MISMO O NO EL COMPLEJO ACTUAL
		if(Utils.checkStr(UtilsRedirecciones.checkEstablishmentById(context, id_suscripcion,false))){
			intentActividad.putExtra("otrocomplex", "otrocomplex");
		}else{
			intentActividad.putExtra("alerta_intent", "alerta_popup_scheduled");

			intentActividad.putExtra("pulsado", "pulsado");
		}

		intentActividad.setClass(context, NotificationsMenu.class);
		// A unique action per alarm makes each PendingIntent distinct despite request code 0. As a
		// result, FLAG_CANCEL_CURRENT does not cancel the intents of notifications already shown.
		intentActividad.setAction(Long.toString(System.currentTimeMillis()));
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intentActividad,
				PendingIntent.FLAG_CANCEL_CURRENT);

		int icono_android;

		// A zero logo means the intent carried none. The stored int_notification_logo is used
		// instead, falling back to the platform default app icon.
		if(NOMBRE_NOTIFICATION_LOGO == 0 ){
			Logger.debugSR1_Full("PUSH", " 11111 CREAR EL logo_notification de una alerta timetable logo_notification es: "+NOMBRE_NOTIFICATION_LOGO,"");

			try {
				SharedPreferences userData = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);

				NOMBRE_NOTIFICATION_LOGO = userData.getInt("int_notification_logo", android.R.drawable.sym_def_app_icon);

				Logger.debugSR1_Full("PUSH", "userData userData userData alarmreceivertimetable: "+userData ,"");

			} catch (Exception e) {
			}


		}

		icono_android = Utils.getNotificationIcon(context, NOMBRE_NOTIFICATION_LOGO);

		NotificationCompat.Builder mBuilder = null;
		// From Android O a channel is required. default_stay is created with high importance, gray
		// light and vibration only if it does not exist yet, so an existing channel is left as it
		// is.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannel mChannel =
					mNM.getNotificationChannel("default_stay");
			// The user-visible name of the channel.
			CharSequence name = "Default Channel";

			if (mChannel == null) {
				mChannel = new NotificationChannel("default_stay", name, android.app.NotificationManager.IMPORTANCE_HIGH);
				mChannel.setLightColor(Color.GRAY);
				// Configure the notification channel.
				mChannel.enableVibration(true);
				mNM.createNotificationChannel(mChannel);
			}


			mBuilder =
					new NotificationCompat.Builder(context, "default_stay")
							.setAutoCancel(true)
							.setContentTitle(NAME_APP)
							.setColor(Color.BLACK )
							.setSmallIcon(icono_android)
							.setContentText(titulo + " " + desc)
							.setContentIntent(contentIntent)

			;

		}else {
			// Below Lollipop no accent color is set. From Lollipop on, the builder gets black like
			// the O branch.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
				mBuilder =
					new NotificationCompat.Builder(context)
							.setAutoCancel(true)
							.setContentTitle(NAME_APP)
							.setSmallIcon(icono_android)
							.setContentText(titulo + " " + desc)
							.setContentIntent(contentIntent)


				;
			}
			else

			{
				mBuilder =
						new NotificationCompat.Builder(context)
								.setAutoCancel(true)
								.setContentTitle(NAME_APP)
								.setColor(Color.BLACK)
								.setSmallIcon(icono_android)
								.setContentText(titulo + " " + desc)
								.setContentIntent(contentIntent)

				;
			}


		}


		// The big-text style shows the full title and description when the notification is
		// expanded, beyond the single collapsed line.
		NotificationCompat.BigTextStyle bigStyle =
				new NotificationCompat.BigTextStyle();
		bigStyle.bigText( titulo + " " + desc);
		mBuilder.setStyle(bigStyle);


		// Unlike AlarmReceiver, the notification id comes from Utils.getNumberId rather than from
		// the alert id.
		mNM.notify(Utils.getNumberId(), mBuilder.build());

		Log.i("alarma turno recibida", titulo + " " + desc);



		// Rellena la lista de alertas preactivas

		activa_borra_alerta(context, id_suscripcion , alert_id , ts);



	}




	/**
	 * Delegates to InsertaBorraReceiver with three fixed check-out key strings. SCHEDULED is the
	 * alert id taken from the intent, and ts its timestamp.
	 */
	public static void activa_borra_alerta(Context context, String id_suscripcion, String SCHEDULED,  String ts) {

		InsertaBorraReceiver.activaAlertPreActivaYBorraAlarmaSemaforo(id_suscripcion, context, SCHEDULED, ts, "alarm_checkout","checkout","alerts_preactivas_checkout"); 
	}

}
