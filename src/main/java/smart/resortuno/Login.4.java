package smart.resortuno;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.db.ActividadesChildDbAdapter;
import smart.resortuno.db.ActividadesDbAdapter;
import smart.resortuno.db.ActividadesTeenDbAdapter;
import smart.resortuno.db.MapaOfflineDbAdapter;
import smart.resortuno.db.PeriodosDbAdapter;
import smart.resortuno.db.RestaurantMenusDbAdapter;
import smart.resortuno.db.ScheduledAlertsDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.newfragments.FragmentControl;

public class Login extends FragmentActivity implements
		NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {

	static SharedPreferences userData;

	public static String GALLERY_SHARE = "gallery_share";
	public static String VIDEOS_SHARE = "video_share";
	public static String FRONTPAGE_SHARE = "frontpage_share";



	public static String GALLERY_SHARE_YA_DOWNLOAD = "gallery_ya_donwload";



	//////////////////////////////////////////////////////////////////////////////////////
	// DATABASE ACTIVIDADES
	//////////////////////////////////////////////////////////////////////////////////////
	ActividadesDbAdapter db5;
	ActividadesChildDbAdapter db50;
	ActividadesTeenDbAdapter db51;
	PeriodosDbAdapter db8;
	ScheduledAlertsDbAdapter db13;
	RestaurantMenusDbAdapter db15;
	MapaOfflineDbAdapter db20;

	/**
	 * Stores activities only when the response carries need_update == 1; a null or empty response
	 * leaves need_update at 0 and the table untouched. Every stored row is first deleted, then one
	 * row is written per activity, weekday and hour, so an activity with 2 days of 3 hours each
	 * becomes 6 rows sharing one id.
	 */
	private void insertarActividades(String jsonResponse) throws JSONException {
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db5 = new ActividadesDbAdapter(this);
			db5.open();
			Cursor cur = db5.getAllActivities();

			if ((cur != null) && (cur.getCount() > 0)) {
				db5.deleteAllActivities();
			}

			cur.close();
			db5.close();


			db5 = new ActividadesDbAdapter(this);
			db5.open();

			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					// The translated text is kept only if funcion_comprueba_string_por_idioma
					// accepts it; a rejected or missing name_trans falls back to name.
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}



				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db5.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}

			db5.close();
		}
	}

	/**
	 * Same flow as insertarActividades, writing to the ActividadesChildDbAdapter table.
	 */
	private void insertarActividades1(String jsonResponse) throws JSONException {
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades1 insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db50 = new ActividadesChildDbAdapter(this);
			db50.open();
			Cursor cur = db50.getAllActivities();

			if ((cur != null) && (cur.getCount() > 0)) {
				db50.deleteAllActivities();
			}

			cur.close();
			db50.close();


			db50 = new ActividadesChildDbAdapter(this);
			db50.open();
			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}
				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db50.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}
			db50.close();
		}
	}

	/**
	 * Same flow as insertarActividades, writing to the ActividadesTeenDbAdapter table.
	 */
	private void insertarActividades2(String jsonResponse ) throws JSONException {
		JSONArray activities = new JSONArray();
		JSONObject json_resp = new JSONObject();
		Log.i("actividades2 insertando", jsonResponse + " ");
		int need_update = 0;
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			json_resp = new JSONObject(jsonResponse);
			need_update = json_resp.getInt("need_update");
			activities = json_resp.getJSONArray("activities");
		}
		if (need_update == 1) {
			/// Borro primero todas las actividades anteriores
			db51 = new ActividadesTeenDbAdapter(this);
			db51.open();
			Cursor cur = db51.getAllActivities();

			if ((cur != null) && (cur.getCount() > 0)) {
				db51.deleteAllActivities();
			}

			cur.close();
			db51.close();


			db51 = new ActividadesTeenDbAdapter(this);
			db51.open();
			for (int i = 0; i < activities.length(); i++) {
				JSONObject activity = (JSONObject) activities.get(i);
				Log.i("actividad iteracion", activity.toString() + " ");

				int id_activity = activity.getInt("id");
				double lat = Double.parseDouble(activity.getString("lat"));
				double lon = Double.parseDouble(activity.getString("long"));
				String name = null;
				try
				{
					name = activity.getString("name_trans");
					boolean result = funcion_comprueba_string_por_idioma(name);

					if (!result)
					{
						name = activity.getString("name");
					}
				}catch ( JSONException e)
				{
					name = activity.getString("name");

				}
				String description = null;
				try
				{
					description = activity.getString("description_trans");
					boolean result = funcion_comprueba_string_por_idioma(description);

					if (!result)
					{
						description = activity.getString("description");

					}
				}catch ( JSONException e)
				{
					description = activity.getString("description");
				}
				JSONArray days = activity.getJSONArray("days");
				for (int j = 0; j < days.length(); j++) {
					JSONObject day = (JSONObject) days.get(j);
					int weekday = day.getInt("weekday");
					JSONArray hours = day.getJSONArray("hours");
					for (int k = 0; k < hours.length(); k++) {
						JSONObject hour = (JSONObject) hours.get(k);
						String h = hour.getString("hour");
						db51.createActividad(id_activity, name, weekday, h, lat, lon, description);
					}
				}
			}
			db51.close();
		}
	}

	/**
	 * Unlike the activity loaders there is no need_update check: a null or empty response still
	 * deletes every period and inserts nothing.
	 */
	private void insertarPeriodos(String jsonResponse) throws JSONException {
		JSONArray periods = new JSONArray();
		JSONObject json_resp = new JSONObject();
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			periods = new JSONArray(jsonResponse);
		}
		db8 = new PeriodosDbAdapter(this);
		db8.open();
		Cursor cur = db8.getAllPeriods();
		if (cur != null) {
			cur.moveToFirst();
		}
		if (cur.getCount() > 0) {
			db8.deleteAllPeriods();
		}
		cur.close();
		for (int i = 0; i < periods.length(); i++) {
			JSONObject period = (JSONObject) periods.get(i);
			int category = period.getInt("category");
			int id_service = period.getInt("id_service");
			// get().toString() takes start and end as text whether the server sends them as
			// strings or numbers.
			String start = period.get("start").toString();
			String end = period.get("end").toString();
			int interval = period.getInt("interval");
			db8.createPeriod(category, id_service, start, end, interval);
		}
		db8.close();
	}

	/**
	 * Alerts are upserted by id. Afterwards, when ids_a_borrar has entries, every stored alert
	 * whose id is not in that list is deleted and the listed ones are kept; an empty list deletes
	 * nothing.
	 */
	public void insertar_scheduled_alerts(String jsonResponse, JSONArray ids_a_borrar) throws JSONException {
		try {
			Log.i("scheduled_alerts", jsonResponse + " " + ids_a_borrar.toString());
			JSONArray scheduled_alerts = null;
			if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {

				try {
					scheduled_alerts = new JSONArray(jsonResponse);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			db13 = new ScheduledAlertsDbAdapter(this);
			db13.open();
			if (scheduled_alerts != null) {
				for (int i = 0; i < scheduled_alerts.length(); i++) {
					JSONObject scheduled_alert = (JSONObject) scheduled_alerts.get(i);
					int id = scheduled_alert.getInt("id");
					String body = scheduled_alert.get("body").toString();
					String title = scheduled_alert.get("title").toString();
					String ts_alert = scheduled_alert.getString("ts_alert").toString();
					int id_image1 = scheduled_alert.getInt("id_image1");
					int id_image2 = scheduled_alert.getInt("id_image2");
					int id_image3 = scheduled_alert.getInt("id_image3");
					// Image ids of 0 are skipped and the rest are stored as strings, so ids 5, 0,
					// 7 become [{"id":"5"},{"id":"7"}].
					JSONArray array_images = new JSONArray();
					if (id_image1 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image1));
						array_images.put(json_id);
					}

					if (id_image2 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image2));
						array_images.put(json_id);
					}

					if (id_image3 != 0) {
						JSONObject json_id = new JSONObject();
						json_id.put("id", String.valueOf(id_image3));
						array_images.put(json_id);
					}

					Cursor cur = db13.fetchAlertById(id);
					if (cur.getCount() == 0) {

						db13.createAlert(title, body, id, array_images.toString(), ts_alert);
					} else {
						db13.updateAlert(title, body, id, array_images.toString(), ts_alert);
					}
					cur.close();
				}
			}
			db13.close();

			if (ids_a_borrar != null) {
				/** BORRO TODAS LAS ALERTAS QUE SE HAYAN BORRADO **/
				db13.open();

				ArrayList<Integer> ids_att = new ArrayList<>();
				for (int i = 0; i < ids_a_borrar.length(); i++) {
					ids_att.add(ids_a_borrar.getInt(i));
				}

				if (ids_att.size() != 0) {
					Cursor cursor_alertas = db13.fetchAllAlerts();
					cursor_alertas.moveToFirst();
					for (int i = 0; i < cursor_alertas.getCount(); i++) {
						boolean ha_cambiado = false;
						// The id is read before moveToNext, so the cursor advance does not change
						// which row is compared.
						int id_alerta = cursor_alertas.getInt(cursor_alertas.getColumnIndex("id"));
						cursor_alertas.moveToNext();
						for (int j = 0; j < ids_att.size(); j++) {
							if (id_alerta == ids_att.get(j)) {
								ha_cambiado = true;
							}
						}

						if (!ha_cambiado) {
							db13.deleteAlertById(id_alerta);
						}
					}
					cursor_alertas.close();
				}
				db13.close();
			}
		}catch ( NullPointerException n)
		{
			n.printStackTrace();
		}
	}

	/**
	 * Each top-level value is an object of menus, or the literal text "[]" when that key has none.
	 * A JSONException ends only the current top-level key; the loop goes on with the next one.
	 */
	public void insertar_restaurant_menus(String jsonResponse) throws JSONException {
		JSONObject menus = new JSONObject(jsonResponse);
		Iterator<?> keys = menus.keys();

		// Counting with length() while pulling from keys() visits each key exactly once.
		for (int i = 0; i < menus.length(); i++) {
			try {
				db15 = new RestaurantMenusDbAdapter(this);
				db15.open();
				String key = (String) keys.next();
				String menu_entry = menus.getString(key);
				if (!menu_entry.equals("[]")) {
					JSONObject menu_entrys = new JSONObject(menu_entry);
					Iterator<?> keys_secondary = menu_entrys.keys();
					for (int j = 0; j < menu_entrys.length(); j++) {
						String key_secondary = (String) keys_secondary.next();
						String info = menu_entrys.getString(key_secondary);
						JSONObject single = new JSONObject(info);
						int id_menu = single.getInt("id");
						String name_menu = single.getString("name");
						int id_service = single.getInt("id_service");

						String dishes = single.getString("dishes");
						JSONArray aux = new JSONArray();
						JSONObject dishes_j = new JSONObject(dishes);
						Iterator<?> keys_dishes = dishes_j.keys();

						for (int z = 0; z < dishes_j.length(); z++) {
							String key_att = (String) keys_dishes.next();
							String dish = dishes_j.getString(key_att);
							JSONObject dish_js = new JSONObject(dish);
							JSONObject obj = new JSONObject();
							// Dish fields are copied as strings under the short keys id, name,
							// price and desc.
							obj.put("id", dish_js.getString("id"));
							obj.put("name", dish_js.getString("name"));
							obj.put("price", dish_js.getString("price"));
							obj.put("desc", dish_js.getString("desc"));
							aux.put(obj);
						}

						// Upsert on id_menu: insert when no row exists, otherwise update.
						Cursor cur = db15.fetchMenu(id_menu);
						if (cur.getCount() == 0) {

							db15.createMenu(id_menu, name_menu, id_service, aux.toString());
						} else {
							db15.updateMenu(id_menu, name_menu, id_service, aux.toString());
						}

						cur.close();
					}
				}
				db15.close();
			}catch (JSONException e)
			{
				db15.close();
				e.printStackTrace();
			}
		}
	}

	/**
	 * GALLERY_SHARE names both the preferences file and the key inside it. The value is a JSON
	 * object mapping the complex id to its gallery array text, for example {"3":"[...]"}, so
	 * entries for other complexes are kept. A missing id_complex_app writes under "0".
	 */
	public void insertar_gallery(String jsonResponse) {
		Log.i("gallerys cogidas", jsonResponse + " ");
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONArray gallerys = new JSONArray(jsonResponse);
				SharedPreferences preferences = getSharedPreferences(GALLERY_SHARE, Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor editor = preferences.edit();
				// The "0" flag is committed before the new gallery is stored.
				editor.putString(GALLERY_SHARE_YA_DOWNLOAD, "0");
				editor.commit();
				JSONObject json = new JSONObject();
				try {
					json = new JSONObject(preferences.getString(GALLERY_SHARE, ""));
				} catch (JSONException e) {
					e.printStackTrace();
					json = new JSONObject();

				}

				SharedPreferences.Editor editor2 = preferences.edit();
				userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int complexId = userData.getInt("id_complex_app", 0);
				json.put(String.valueOf(complexId), gallerys.toString());
				editor2.putString(GALLERY_SHARE, json.toString());
				editor2.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}

	/**
	 * Videos go into the GALLERY_SHARE preferences file under VIDEOS_SHARE, keyed by complex id in
	 * the same way as the gallery.
	 */
	public void insertar_videos(String jsonResponse) {
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONArray videos = new JSONArray(jsonResponse);
				SharedPreferences preferences = getSharedPreferences(GALLERY_SHARE, Context.MODE_MULTI_PROCESS);

				JSONObject json = new JSONObject();
				try {
					json = new JSONObject(preferences.getString(VIDEOS_SHARE, ""));
				} catch (JSONException e) {
					e.printStackTrace();
					json = new JSONObject();

				}

				SharedPreferences.Editor editor = preferences.edit();
				userData = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int complexId = userData.getInt("id_complex_app", 0);
				json.put(String.valueOf(complexId), videos.toString());
				editor.putString(VIDEOS_SHARE, json.toString());
				editor.commit();
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}



	/**
	 * userData is not loaded here; it must already be set by insertar_gallery or insertar_videos.
	 * If it is null, the NullPointerException is caught and nothing is stored.
	 */
	public void insertar_frontpage(String jsonResponse) {
		if (jsonResponse != null && !jsonResponse.equalsIgnoreCase("")) {
			try {
				JSONObject json = new JSONObject(jsonResponse);
				int need_update = json.getInt("need_update");
				Log.i("need update frontpage", need_update + " ");
				Log.i("get frontpage", jsonResponse + " ");
				// Logs the text past the first 4000 characters, prefixed by the total length, so
				// the tail of long responses appears in logcat as well.
				if ( jsonResponse.length() > 3999)
				{
					Log.i("front2 ",  jsonResponse.length() + jsonResponse.substring(4000) );
				}
				if (need_update == 1) {

					SharedPreferences preferences = getSharedPreferences(FRONTPAGE_SHARE, Context.MODE_MULTI_PROCESS);



					JSONObject json_prueba = new JSONObject();
					try {
						json_prueba = new JSONObject(preferences.getString(FRONTPAGE_SHARE, ""));
					} catch (JSONException e) {
						e.printStackTrace();
						json_prueba = new JSONObject();

					}
					String frontpage = json.getString("frontpage");
					JSONArray frontpageArreglado = new JSONArray(frontpage);
					int complexId = userData.getInt("id_complex_app", 0);

					JSONObject json_att = new JSONObject();
					json_att.put(FRONTPAGE_SHARE, frontpageArreglado);
					// Stored shape: {"<complexId>":{"frontpage_share":[...]}}; entries for other
					// complexes are preserved.
					json_prueba.put(String.valueOf(complexId), json_att);

					SharedPreferences.Editor editor = preferences.edit();
					String aux = json_prueba.toString();
					// org.json writes "/" as "\/", and removing every backslash restores plain
					// slashes. Any other escape is removed as well, so the stored text must not
					// depend on backslashes.
					aux = aux.replace("\\", "");
					editor.putString(FRONTPAGE_SHARE, aux);
					editor.commit();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}catch ( NullPointerException n)
			{
				n.printStackTrace();
			}
		}
	}

	/**
	 * Nests premium services under their category: each category gets an "items" array holding the
	 * services whose id_category equals its id, with both compared as parsed ints. Categories
	 * [{"id":"1"}] with items whose id_category is "1" and "2" yield [{"id":"1","items":[first
	 * item]}], and the second item is dropped. On a JSONException, whatever was built so far is
	 * returned, which may be "[]".
	 */
	public String descompone_json_items(String response)
	{
		JSONArray array_completo = new JSONArray();
		try
		{
			JSONObject response_items = new JSONObject(response);
			String premium_services_categories = response_items.getString("premium_services_categories");
			JSONArray array_categories = new JSONArray(premium_services_categories);


			String premium_services = response_items.getString("premium_services");
			JSONArray array_items = new JSONArray(premium_services);


			for ( int i = 0 ; i < array_categories.length() ; i++ )
			{
				JSONObject category_j = new JSONObject(array_categories.get(i).toString());
				int id_category = Integer.parseInt(category_j.getString("id"));


				JSONArray array_items_tmp = new JSONArray();


				for ( int j = 0 ; j < array_items.length() ; j ++ )
				{
					JSONObject item_j = new JSONObject(array_items.get(j).toString());
					int id_item = Integer.parseInt(item_j.getString("id_category"));

					if ( id_item == id_category)
					{
						array_items_tmp.put(item_j);

					}
				}
				category_j.put("items", array_items_tmp);

				array_completo.put(category_j);
			}


		}catch ( JSONException e)
		{
			e.printStackTrace();
		}
		return array_completo.toString();
	}



	/**
	 * Writes the bundled map image only once, as row 1; later calls find the row and skip. The
	 * drawable id comes from the "int_mapa_offline" preference and defaults to 0.
	 */
	public void insertaMapaOffline() {
		db20 = new MapaOfflineDbAdapter(this);
		db20.open();
		Cursor cursor = db20.fetchMapLoginById(1);
		if (cursor.getCount() == 0)
		{

			try
			{
				Log.i("Mapa metiendolo", "metiendolo");
				int resource_map = getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("int_mapa_offline", 0);
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), resource_map);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// JPEG at quality 100 keeps full detail at the cost of a large blob.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				byte[] imageBytes = stream.toByteArray();
				db20.create_image(1, imageBytes);
				Log.i("Mapa metido con exito", "metido con exito");
			} catch (java.lang.OutOfMemoryError ex) {
				// When decoding or compressing runs out of memory, the entry "mapa" is deleted so
				// no partial image stays stored.
				Log.i("Fallo al meter mapa", "borrandolo de BBDD");
				db20.delete_imageById("mapa");
				ex.printStackTrace();
			}
		}
		else
		{
			Log.i("Mapa inside", "already");

		}

		db20.close();


	}



}
