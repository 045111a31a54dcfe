/*
 * Keeps the user's favourites as JSON array strings in SharedPreferences and schedules daily
 * reminders for favourited shifts. General favourites are stored under "shared_favoritos" and
 * matched by id and "tipo_favorito". Shift favourites are stored under "shared_favoritos_turnos"
 * with one entry per shift time. Every read parses the stored string and every change writes the
 * whole array back. Inserting shifts calls alarm_manager_turns_alerts, which cancels the alarms
 * counted in "shared_turnos_activos", sets one repeating alarm per stored shift and saves the new
 * count; removing shifts does not reschedule by itself.
 */
package smart.resortuno.tools;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.notifications.AlarmReceiverTurnos;

public class Funciones_favoritos {
	/**
	 * Each method reassigns these from the context before use, so they only cache the most
	 * recently fetched preference files.
	 */
	static SharedPreferences shared_favoritos,shared_favoritos_turnos;

	
	/**
	 * Appends the favourite to the stored array without checking for duplicates, so the same id
	 * and type can appear twice.
	 */
	public static void favoritoInsertando(Context context, JSONObject json_favorito) {
		shared_favoritos = context.getSharedPreferences("shared_favoritos", context.MODE_MULTI_PROCESS);
		
		String json_favoritos_shared = shared_favoritos.getString("shared_favoritos","");
		
		JSONArray jsonarr_list_aux = null;
		try {
			// A missing value is read as "", which org.json rejects as a JSONArray, so the first
			// insert starts from an empty array.
			jsonarr_list_aux = new JSONArray(json_favoritos_shared);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
			e.printStackTrace();
		}

		jsonarr_list_aux.put(json_favorito);

		Editor edit = shared_favoritos.edit();
		
		Log.i("insertando todo ", jsonarr_list_aux.toString() + " ");
		 edit.putString("shared_favoritos", jsonarr_list_aux.toString());
		 edit.commit();
	}


	
	/**
	 * Returns true as soon as any stored entry has the same id and type; entries that fail to
	 * parse are skipped.
	 */
	public static boolean compruebaFavorito(Context c, int id, String tipo_favorito) {
		
		Log.i("el que viene", id + " "+ tipo_favorito);
		
		shared_favoritos = c.getSharedPreferences("shared_favoritos", c.MODE_MULTI_PROCESS);
		 
		String json_favoritos_shared = shared_favoritos.getString("shared_favoritos","");
		
		Log.i("comprueba todo "+ id, json_favoritos_shared.toString() + " ");

		JSONArray jsonarr_list_aux = null;
		try {
			jsonarr_list_aux = new JSONArray(json_favoritos_shared);
		} catch (JSONException e) {
			e.printStackTrace();
			// An empty or corrupt store counts as "not a favourite".
			return false;
		}
		
		
		if(jsonarr_list_aux.length() != 0){


			Log.i("jsonarr_list_aux", jsonarr_list_aux.toString() + " ");


			

			for (int i = 0; i < jsonarr_list_aux.length(); i++) {
				JSONObject json_jodoble;
				try {
					json_jodoble = new JSONObject(jsonarr_list_aux.get(i)
							.toString());
					int id1 = json_jodoble.getInt("id");
					
					String tipo_favorito1 = json_jodoble.getString("tipo_favorito");
				


					if (id == id1 && tipo_favorito.equals(tipo_favorito1)) {
						return true;
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		
	}else{
		Log.i("es", "0");
	}	
		return false;
	}
	
	
	/**
	 * Rebuilds the array without the matching entries, so every duplicate of that id and type is
	 * removed in one call.
	 */
	public static void borraFavoritoShared(Context c, int id, String tipo_favorito) {

		shared_favoritos = c.getSharedPreferences("shared_favoritos", c.MODE_MULTI_PROCESS);
		 
		String json_favoritos_shared = shared_favoritos.getString("shared_favoritos","");
		
		
		JSONArray jsonarr_list_aux = null;
		try {
			jsonarr_list_aux = new JSONArray(json_favoritos_shared);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
			e.printStackTrace();
		}


			

		Log.i("lista favoritos a borrar "+ id, jsonarr_list_aux.toString() + " ");

		JSONArray aux_jsonarr_list_aux = new JSONArray();

		if (jsonarr_list_aux.length() != 0) {

			for (int i = 0; i < jsonarr_list_aux.length(); i++) {
				JSONObject json_jodoble;
				try {
					json_jodoble = new JSONObject(jsonarr_list_aux.get(i)
							.toString());
					int id1 = json_jodoble.getInt("id");


					// keeps every favourite except the one with this id and type
					if (id1 != id || !json_jodoble.getString("tipo_favorito").equals(tipo_favorito)) {
						aux_jsonarr_list_aux.put(json_jodoble);
					}

				} catch (JSONException e1) {
					// An entry that fails to parse or lacks an "id" is left out of the rebuilt
					// array and is therefore dropped from storage.
					e1.printStackTrace();
				}
			}
		}

		// The array is written back even when nothing matched.
		Editor edit_letra = shared_favoritos.edit();
		 edit_letra.putString("shared_favoritos", aux_jsonarr_list_aux.toString());
		 edit_letra.commit();

	}



	/**
	 * Expands one favourite into one stored entry per shift and then reschedules all shift alarms.
	 */
	public static void favoritoInsertandoTurnos(Context c,
			JSONObject json_favorito) {

		shared_favoritos_turnos = c.getSharedPreferences("shared_favoritos_turnos", c.MODE_MULTI_PROCESS);
		
		String json_favoritos_shared = shared_favoritos_turnos.getString("shared_favoritos_turnos","");
		
		JSONArray jsonarr_list_aux = null;
		try {
			jsonarr_list_aux = new JSONArray(json_favoritos_shared);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
			e.printStackTrace();
		}



			try {
				int id = json_favorito.getInt("id");
				String name = json_favorito.getString("name");
				// The "turnos" field holds a JSON array encoded as a string, so it is parsed a
				// second time here.
				JSONArray json_turnos = new JSONArray(json_favorito.getString("turnos"));
				
				// For id 5, name "Pool" and turnos "[\"09:00\",\"17:30\"]", two entries are
				// appended: {id 5, name Pool, turno 09:00} and {id 5, name Pool, turno 17:30}. If
				// parsing stops partway, the entries already appended are still saved.
				for (int i = 0; i < json_turnos.length(); i++) {
					JSONObject json_turno_clave_valor = new JSONObject();
					String turno = json_turnos.getString(i);
					try {
						json_turno_clave_valor.put("id", id);
						json_turno_clave_valor.put("name", name);
						json_turno_clave_valor.put("turno", turno);
						jsonarr_list_aux.put(json_turno_clave_valor);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}

		Editor edit = shared_favoritos_turnos.edit();
		
		
		 Log.i("insertando todo ", jsonarr_list_aux.toString() + " ");
		 edit.putString("shared_favoritos_turnos", jsonarr_list_aux.toString());
		 edit.commit();

		 alarm_manager_turns_alerts(c);
		
		
		
		
	}



	/**
	 * Removes every shift entry with the given id and returns true if at least one was removed.
	 */
	public static boolean borraFavoritoSharedTurnos(Context c,	int id_aux) {

		shared_favoritos_turnos = c.getSharedPreferences("shared_favoritos_turnos", c.MODE_MULTI_PROCESS);
		 
		String json_favoritos_shared = shared_favoritos_turnos.getString("shared_favoritos_turnos","");
		
		
		JSONArray jsonarr_list_aux = null;
		try {
			jsonarr_list_aux = new JSONArray(json_favoritos_shared);
		} catch (JSONException e) {
			jsonarr_list_aux = new JSONArray();
			e.printStackTrace();
		}



		Log.i("lista favoritos turnos a borrar "+ id_aux, jsonarr_list_aux.toString() + " ");

		JSONArray aux_jsonarr_list_aux = new JSONArray();
		boolean borrado= false;
		

		if (jsonarr_list_aux.length() != 0) {

			for (int i = 0; i < jsonarr_list_aux.length(); i++) {
				JSONObject json_jodoble;
				try {
					json_jodoble = new JSONObject(jsonarr_list_aux.get(i).toString());
					int id = json_jodoble.getInt("id");

					

					if (id != id_aux ) {
					
						aux_jsonarr_list_aux.put(json_jodoble);
					}else{
					
						borrado = true;
					}

				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}

		// Only the list is rewritten here; the already scheduled alarms stay until
		// alarm_manager_turns_alerts runs again.
		Editor edit_letra_turnos = shared_favoritos_turnos.edit();
		 edit_letra_turnos.putString("shared_favoritos_turnos", aux_jsonarr_list_aux.toString());
		 edit_letra_turnos.commit();

		 
		 
		 
		return borrado;

	
	}
	
	






/**
 * Replaces all shift alarms with one daily alarm per stored shift, each set 15 minutes before its
 * time in the timezone stored under "timezone".
 */
public static void alarm_manager_turns_alerts(Context context) {
	
	shared_favoritos_turnos = context.getSharedPreferences("shared_favoritos_turnos", context.MODE_MULTI_PROCESS);
	 
	String json_favoritos_shared = shared_favoritos_turnos.getString("shared_favoritos_turnos","");
	// This is the number of alarms set on the previous run; request codes 0 to this count minus 1
	// are the ones to cancel.
	int alarmas_activas= shared_favoritos_turnos.getInt("shared_turnos_activos",0); 
	
	
	JSONArray jsonarr_list_aux = null;
	try {
		jsonarr_list_aux = new JSONArray(json_favoritos_shared);
	} catch (JSONException e) {
		jsonarr_list_aux = new JSONArray();
		e.printStackTrace();
	}
	AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	
	
	//borra!
	Log.i("Login.alarmas_activas a borrar ", alarmas_activas + " ");
	
	// A PendingIntent matching the old one by request code and target is recreated so that
	// AlarmManager can cancel it; extras do not take part in the match.
	for (int i = 0; i < alarmas_activas; i++) {
		Intent intent = new Intent(context, AlarmReceiverTurnos.class);
		PendingIntent pendingintent =PendingIntent.getBroadcast(context, i, 
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		alarmMgr.cancel(pendingintent);
	}
	ArrayList<Object> modulos= new ArrayList<Object>();
	
	
	
	if(jsonarr_list_aux.length()>0){
		
		// When the list is empty this stays at the old count, so that count is saved again and the
		// same request codes are cancelled on the next run.
		alarmas_activas= jsonarr_list_aux.length();
		Log.i("getCount()",alarmas_activas + " ");
		SharedPreferences shared = context.getSharedPreferences("user", context.MODE_MULTI_PROCESS);
		int NOMBRE_NOTIFICATION_LOGO = shared.getInt("int_notification_logo",0);

		for (int i = 0; i < jsonarr_list_aux.length(); i++) {

			
				try {

					JSONObject jsonobj = new JSONObject(jsonarr_list_aux.get(i).toString());
					int alert_id_aux = jsonobj.getInt("id");
					String alert_name= jsonobj.getString("name");
					String alert_turno= jsonobj.getString("turno");
					
					
					
					Intent intent = new Intent(context, AlarmReceiverTurnos.class);
					intent.putExtra("id_schedule_alert", (alert_id_aux));
					intent.putExtra("titulo", alert_name);
					intent.putExtra("turno", alert_turno);
					intent.putExtra("NOMBRE_NOTIFICATION_LOGO", NOMBRE_NOTIFICATION_LOGO);
					intent.putExtra("NAME_APP", shared.getString("complex_name_app", "Resort"));
					intent.putExtra("AUTHENTICATION_SERVER_ADDRESS", shared.getString("authentication_server_address", ""));
					intent.putExtra("alerta pulsado de imservice", "alerta pulsado de imservice");
					
					// The request code is the entry's index, which is why the cancel loop above
					// can reach every alarm from the previous run by index.
					PendingIntent pendingintent =PendingIntent.getBroadcast(context, i, intent, 
							PendingIntent.FLAG_UPDATE_CURRENT);
					
					// TimeZone.getTimeZone returns GMT for an unknown or empty id.
					TimeZone time_zone = TimeZone.getTimeZone(shared.getString("timezone", ""));
					SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
					Date date_turno = null;
					try {
						// SimpleDateFormat parses in the device zone and the hour and minute below
						// are read back in the same zone, so they equal the text. A shift that
						// does not parse is skipped.
						date_turno = formatter.parse(alert_turno);
					} catch (ParseException e) {
						e.printStackTrace();
						continue;
					}
					Calendar calendar_time = Calendar.getInstance(time_zone);
					Calendar calendar_app = Calendar.getInstance(time_zone);
					Calendar calendar_not_zone = Calendar.getInstance();
					Log.i("fechas date_aux antes" , calendar_not_zone.get(Calendar.DAY_OF_WEEK) + " "  + calendar_not_zone.get(Calendar.DAY_OF_MONTH));
					calendar_not_zone.setTime(date_turno);
					Log.i("fechas date_tz" , calendar_app.get(Calendar.DAY_OF_WEEK) + " "  + calendar_app.get(Calendar.DAY_OF_MONTH));
					Log.i("fechas date_aux despues" , calendar_not_zone.get(Calendar.DAY_OF_WEEK) + " "  + calendar_not_zone.get(Calendar.DAY_OF_MONTH));

					int hour = calendar_not_zone.get(Calendar.HOUR_OF_DAY);
					int minute = calendar_not_zone.get(Calendar.MINUTE);
					
					// the alert goes off 15 minutes before the shift
					if(minute >= 15){
						minute = minute - 15;
					}else{
						minute = minute -15;
						minute = minute + 60;
						if(minute == 60){
							minute = 0;
						}
						hour = hour-1;
					}
					
					
					
					Log.i("inserta alert schedule", alert_name + " -  "+ hour + ":"+ minute);

					calendar_time.set(Calendar.HOUR_OF_DAY, hour);
					calendar_time.set(Calendar.MINUTE, minute);

					
					
					Log.i("fechas date" , calendar_time.get(Calendar.DAY_OF_WEEK) + " "  + calendar_time.get(Calendar.DAY_OF_MONTH));
					

					// if the time has already passed today, start tomorrow
					if(hour < calendar_app.get(Calendar.HOUR_OF_DAY) || 
					
							(  (hour == calendar_app.get(Calendar.HOUR_OF_DAY)) && 
									( minute < calendar_app.get(Calendar.MINUTE)) ) ){
					
						// Comparing against the current time in the app timezone, an alert time of
						// 8:50 when it is already 10:00 moves to tomorrow at 8:50.
						calendar_time.add(Calendar.DAY_OF_MONTH, 1);
					}
					

					Log.i("alerta fijada"+i, calendar_time.get(Calendar.YEAR) + " "+ calendar_time.get(Calendar.MONTH) 
							+ " " + calendar_time.get(Calendar.DAY_OF_MONTH) + " "+ calendar_time.get(Calendar.DAY_OF_WEEK) 
							+  " " + calendar_time.get(Calendar.HOUR_OF_DAY) +  ":" + calendar_time.get(Calendar.MINUTE)   );
					
					// Only the hour and minute were set, so the seconds and milliseconds of the
					// trigger time keep their values from the current time.
					long datetime = calendar_time.getTimeInMillis();
					// poniendo RTC_WAKEUP se despierta el terminal
					alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, datetime, AlarmManager.INTERVAL_DAY,  pendingintent);
					
					
					
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
		
			

		}
	}

	
	
	// The count saved here tells the next run how many request codes to cancel.
	Editor edit = shared_favoritos_turnos.edit();
	edit.putInt("shared_turnos_activos", alarmas_activas);
	edit.commit();
	
}



}
