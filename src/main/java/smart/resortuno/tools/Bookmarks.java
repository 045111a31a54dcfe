package smart.resortuno.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bookmarks are stored in "bookmarks" prefs with one key per date ("dd-MM-yyyy"). Each value is a
 * JSON object keyed by hour, with entries holding Hora, Nombre, Sitio and Tipo. allValues is read
 * once here, so changes another instance commits later are not seen.
 */
public class Bookmarks {
	
	SharedPreferences bookmarks;
	SharedPreferences userData;
	Map<String,String> allValues;
	TimeZone tz;
	
	
	public Bookmarks(Context cont){
		// Cargo los storages
		bookmarks = cont.getSharedPreferences("bookmarks", Context.MODE_MULTI_PROCESS);
		// Unchecked cast: every value under "bookmarks" is expected to be a String.
		allValues = (Map<String,String>) bookmarks.getAll();
		userData = cont.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		// TimeZone.getTimeZone returns GMT for an empty or unknown ID.
		tz = TimeZone.getTimeZone(userData.getString("timezone", ""));
	}

	/**
	 * Compruebo que está bookmarked el fragment diario.
	 * @param hour horario
	 * @param name nombre del evento
	 * @param day día de la semana
	 * @return true si el evento está guardado
	 */
	public boolean bookmarked(String hour, String name, int day){
		
		// day follows Calendar.DAY_OF_WEEK numbering (Sunday = 1). Only today or tomorrow is
		// checked, in the default time zone rather than tz.
		Calendar cal = Calendar.getInstance();
		
		// Lo poco bonito
		if(cal.get(Calendar.DAY_OF_WEEK)%7+1==day){
			// Será mañana
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
	
		String date = DateFormat.format("dd-MM-yyyy",cal).toString();
		

		// Compruebo los bookmarked del día
		if(allValues.size()>0){
			JSONObject day_bookmarked;

			try{
				if(allValues.containsKey(date)){
					day_bookmarked = new JSONObject(allValues.get(date));
					if(day_bookmarked.has(hour)){
						
						JSONObject bookmarked_item = (JSONObject) day_bookmarked.get(hour);
						// Names match case-insensitively. Another name at the same hour counts as
						// not bookmarked.
						if(bookmarked_item.getString("Nombre").equalsIgnoreCase(name))
							return true;
						else
							return false;
					}
					else
						return false;
				}
				else 
					return false;
			} catch(JSONException e){
			}
		}
		return false;
	}
	
	
	/**
	 * Compruebo que está bookmarked el horario pasado como parámetro.
	 * @param hour horario
	 * @param type tipo
	 * @param name nombre del evento
	 * @param day día de la semana
	 * @return true si el evento está guardado
	 */
	public boolean bookmarked(String hour, String type, String name, int day){
		
		Calendar cal = Calendar.getInstance();
		
		// The target date is resolved in the time zone read from "user" prefs.
		cal.setTimeZone(tz);
		Log.i("bookmarked", day + " " + hour + " " + cal.get(Calendar.DAY_OF_WEEK));
		// The types bookmark resolves move to the next date, up to six days ahead, whose weekday equals day. For
		// example, on a Tuesday (3) with day = 5, cal2 matches and the date becomes two days
		// ahead. If nothing matches, today is used.
		if(type.equals("sport")||type.equals("restaurant")||type.equals("excursions")||type.equals("spa")||type.equals("activities")){
			Calendar cal1 = Calendar.getInstance(tz);
			cal1.add(Calendar.DAY_OF_WEEK, 1);

			Calendar cal2 = Calendar.getInstance(tz);
			cal2.add(Calendar.DAY_OF_WEEK, 2);
			
			Calendar cal3 = Calendar.getInstance(tz);
			cal3.add(Calendar.DAY_OF_WEEK, 3);
			
			Calendar cal4 = Calendar.getInstance(tz);
			cal4.add(Calendar.DAY_OF_WEEK, 4);
			
			Calendar cal5 = Calendar.getInstance(tz);
			cal5.add(Calendar.DAY_OF_WEEK, 5);
			
			Calendar cal6 = Calendar.getInstance(tz);
			cal6.add(Calendar.DAY_OF_WEEK, 6);
			
			if(cal.get(Calendar.DAY_OF_WEEK)!=day){
				if(cal1.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 1);
				else if(cal2.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 2);
				else if(cal3.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 3);
				else if(cal4.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 4);
				else if(cal5.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 5);
				else if(cal6.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 6);
			}
		}
		
		String date = DateFormat.format("dd-MM-yyyy",cal).toString();
		

		// Compruebo los bookmarked del día
		if(allValues.size()>0){
			JSONObject day_bookmarked;

			try{
				if(allValues.containsKey(date)){
					day_bookmarked = new JSONObject(allValues.get(date));
					if(day_bookmarked.has(hour)){
						
						JSONObject bookmarked_item = (JSONObject) day_bookmarked.get(hour);
						if(bookmarked_item.getString("Nombre").equalsIgnoreCase(name))
							return true;
						else
							return false;
					}
					else
						return false;
				}
				else 
					return false;
			} catch(JSONException e){
			}
		}
		return false;
	}
	
	/**
	 * Bookmark de evento
	 * @param hour
	 * @param type
	 * @param site
	 * @param name
	 */
	public void bookmark(String hour, String type, String site, String name, int day){
		JSONObject day_bookmarked, event_data;
		Calendar cal = Calendar.getInstance();
		cal.setTimeZone(tz);
		// Only these types resolve day to an upcoming date. Any other type is stored under today's
		// date.
		if(type.equals("sport")||type.equals("restaurant")||type.equals("excursions")||type.equals("spa")||type.equals("activities")){
			Calendar cal1 = Calendar.getInstance(tz);
			cal1.add(Calendar.DAY_OF_WEEK, 1);

			Calendar cal2 = Calendar.getInstance(tz);
			cal2.add(Calendar.DAY_OF_WEEK, 2);
			
			Calendar cal3 = Calendar.getInstance(tz);
			cal3.add(Calendar.DAY_OF_WEEK, 3);
			
			Calendar cal4 = Calendar.getInstance(tz);
			cal4.add(Calendar.DAY_OF_WEEK, 4);
			
			Calendar cal5 = Calendar.getInstance(tz);
			cal5.add(Calendar.DAY_OF_WEEK, 5);
			
			Calendar cal6 = Calendar.getInstance(tz);
			cal6.add(Calendar.DAY_OF_WEEK, 6);
			
			if(cal.get(Calendar.DAY_OF_WEEK)!=day){
				if(cal1.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 1);
				else if(cal2.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 2);
				else if(cal3.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 3);
				else if(cal4.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 4);
				else if(cal5.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 5);
				else if(cal6.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 6);
			}
		}
		


		String date = DateFormat.format("dd-MM-yyyy",cal).toString();
		
		// A stored day that fails to parse is replaced by an empty object, so its old entries are
		// lost when saved.
		if(allValues.size()>0){
			if(allValues.containsKey(date))
				try {
					day_bookmarked = new JSONObject(allValues.get(date));
				} catch (JSONException e) {
					day_bookmarked = new JSONObject();
				}
			else{
				day_bookmarked = new JSONObject();
			}
		}
		else{
			day_bookmarked = new JSONObject();
		}
		
		
		event_data = new JSONObject();
		try{
			event_data.put("Hora",hour);
			event_data.put("Nombre",name);
			//Evita que se repitan eventos, pues lo guarda con el horario como clave
			event_data.put("Sitio",site);
			event_data.put("Tipo",type);
	
			// Entries are keyed by hour, so a second bookmark at the same hour and date replaces
			// the first.
			day_bookmarked.put(hour, event_data);
			
			//esto coge el array guardado del storage para añadirlo al shared_preference para así poder guardarlo
			allValues.put(date, day_bookmarked.toString());
		}catch(JSONException je){
			je.printStackTrace();
		}
		// Every key in allValues is rewritten, not only the changed date. commit() writes
		// synchronously.
		SharedPreferences.Editor ed = bookmarks.edit();
		Object[] array = allValues.keySet().toArray();
		
		//guardar info
		for(int i=0;i<array.length;i++){
			ed.putString(array[i].toString(), allValues.get(array[i]).toString());
		}
		ed.commit();
	}
	
	/**
	 * Unbookmark de perfil
	 * @param hour
	 */
	public void unbookmark(String hour, int day){
		
		// Uses the same today-or-tomorrow rule as the name-based bookmarked check, but in tz.
		Calendar cal = Calendar.getInstance();
		
		cal.setTimeZone(tz);
		// Lo poco bonito
		if(cal.get(Calendar.DAY_OF_WEEK)%7+1==day){
			// Será mañana
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		

		String date = DateFormat.format("dd-MM-yyyy",cal).toString();
		
		// Quito el evento de los bookmarked del día
		if(allValues.containsKey(date)){
			JSONObject day_bookmarked;
			try{
				day_bookmarked = new JSONObject(allValues.get(date));
				// Removing an hour that is not present leaves the object unchanged.
				day_bookmarked.remove(hour);
				allValues.put(date, day_bookmarked.toString());
			} catch(JSONException e){}
		}
		SharedPreferences.Editor ed = bookmarks.edit();
		Object[] array = allValues.keySet().toArray();
		
		//guardar info
		for(int i=0;i<array.length;i++){
			ed.putString(array[i].toString(), allValues.get(array[i]).toString());
		}
		ed.commit();
	}
	
	/**
	 * Unbookmark de evento
	 * @param hour
	 * @param day 
	 */
	public void unbookmark(String hour, String type, int day){
	
       Calendar cal = Calendar.getInstance();
		
		cal.setTimeZone(tz);
		// Same type set as bookmark, so the date resolved here matches the key bookmark wrote.
		if(type.equals("sport")||type.equals("restaurant")||type.equals("spa")||type.equals("excursions")||type.equals("activities")){
			Calendar cal1 = Calendar.getInstance(tz);
			cal1.add(Calendar.DAY_OF_WEEK, 1);

			Calendar cal2 = Calendar.getInstance(tz);
			cal2.add(Calendar.DAY_OF_WEEK, 2);
			
			Calendar cal3 = Calendar.getInstance(tz);
			cal3.add(Calendar.DAY_OF_WEEK, 3);
			
			Calendar cal4 = Calendar.getInstance(tz);
			cal4.add(Calendar.DAY_OF_WEEK, 4);
			
			Calendar cal5 = Calendar.getInstance(tz);
			cal5.add(Calendar.DAY_OF_WEEK, 5);
			
			Calendar cal6 = Calendar.getInstance(tz);
			cal6.add(Calendar.DAY_OF_WEEK, 6);
			
			if(cal.get(Calendar.DAY_OF_WEEK)!=day){
				if(cal1.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 1);
				else if(cal2.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 2);
				else if(cal3.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 3);
				else if(cal4.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 4);
				else if(cal5.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 5);
				else if(cal6.get(Calendar.DAY_OF_WEEK)==day)
					cal.add(Calendar.DAY_OF_MONTH, 6);
			}
		}

		String date = DateFormat.format("dd-MM-yyyy",cal).toString();
		
		// Quito el evento de los bookmarked del día
		if(allValues.size()>0){
			JSONObject day_bookmarked;
			try{
				day_bookmarked = new JSONObject(allValues.get(date));
				day_bookmarked.remove(hour);
				allValues.put(date, day_bookmarked.toString());
			} catch(Exception e){e.printStackTrace();}
		}
		
		SharedPreferences.Editor ed = bookmarks.edit();
		Object[] array = allValues.keySet().toArray();
		for(int i =0 ;i<array.length;i++){
			ed.putString(array[i].toString(), allValues.get(array[i]).toString());
		}
		ed.commit();	
	}

}
