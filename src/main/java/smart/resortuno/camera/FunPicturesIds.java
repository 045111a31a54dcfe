/*
 * Keeps the ordered list of Fun Pictures image ids as one JSON array string in a SharedPreferences
 * file opened with MODE_MULTI_PROCESS, stored under a key with the same name as the file. Each
 * method reloads and reparses that string rather than keeping a parsed list, and an unparsable
 * value reads as an empty list. The append and delete methods rewrite the whole array inside a
 * lock on Lock, and the last entry is taken as the newest id.
 */
package smart.resortuno.camera;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.communication.ImageManager;

/* ******************************************************************************************************************
 * Clase FunPicturesIds
 * *******************************************************************************************************************
 * Funcion: Describir el array de ids de Fun Pictures
 * *******************************************************************************************************************
 */

public class FunPicturesIds {

	/**
	 * Overwritten by every method before use, so its earlier value never matters.
	 */
	static SharedPreferences shared_fun_pictures;
	static ImageManager ImManager = new ImageManager();
	public static String Lock="dblock", SHARED_FUNPICTURES="funpictures"; 
/**
 * First id handed out when the list is empty; later ids count up from the last stored entry.
 */
public static final int rango_int_fun_pictures=1000000000;
	
	/**
	 * Returns the last array entry, or -1 when the list is empty, unparsable or ends in a
	 * non-integer.
	 */
	public static int getLastImage(Context context){
		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String lista = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray lista_thumbnails;
		
		try {
			lista_thumbnails = new JSONArray(lista);
		} catch (JSONException e) {
			lista_thumbnails = new JSONArray();
		}
		Log.i("lista thumbnails comprueba", lista_thumbnails.toString() + " ");
		
		int last_id=-1;
		if (lista_thumbnails.length() != 0) {
			try {
				last_id = lista_thumbnails.getInt(lista_thumbnails.length()-1);
				Log.i("lista thumbnails comprueba", "last_id"+last_id);
			} catch (JSONException e) {
			}
		}
		
		return last_id;
	}
	
	/**
	 * Returns a freshly parsed array, so changing it does not touch the stored list.
	 */
	public static JSONArray getImagesFunPictures(Context context){
		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String lista = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray lista_thumbnails;
		
		try {
			lista_thumbnails = new JSONArray(lista);
		} catch (JSONException e) {
			lista_thumbnails = new JSONArray();
		}
		
		return lista_thumbnails;
	}
	
	/**
	 * Read, append and write happen under Lock so concurrent appends keep every id. An empty input
	 * writes nothing. The read-only methods here do not take Lock.
	 */
	public static void thumbnailsInsertando(Context context, JSONArray lista) {
		synchronized (Lock) {
			
			if(lista.length()!=0){
				shared_fun_pictures = context.getSharedPreferences(
						SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
				String new_lista = shared_fun_pictures.getString(
						SHARED_FUNPICTURES, "");
				JSONArray lista_thumbnails;
	
				try {
					lista_thumbnails = new JSONArray(new_lista);
				} catch (JSONException e) {
					lista_thumbnails = new JSONArray();
					e.printStackTrace();
				}
	
				// Appends in input order, so the newest id ends up last, where getLastImage looks
				// for it.
				for (int i = 0; i < lista.length(); i++) {
					try {
						lista_thumbnails.put(lista.get(i));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				SharedPreferences.Editor editor = shared_fun_pictures.edit();
			
				editor.putString(SHARED_FUNPICTURES, lista_thumbnails.toString());
				// commit writes synchronously, so the new list is stored before the lock is
				// released.
				editor.commit();
			}
		
		}

	}

	/**
	 * Linear scan that stops at the first match. An unparsable stored string returns false, and
	 * entries that are not integers are skipped.
	 */
	public static boolean compruebaImagenThumb(Context context, int idimage_borra) {
		boolean borrado = false;
		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String lista = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray lista_thumbnails;
		
		try {
			lista_thumbnails = new JSONArray(lista);
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
		Log.i("lista thumbnails comprueba", lista_thumbnails.toString() + " ");
		if (lista_thumbnails.length() != 0) {
			for (int j = 0; j < lista_thumbnails.length(); j++) {
				try {

					if (idimage_borra == lista_thumbnails.getInt(j)) {
						
						borrado = true;
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
	
		return borrado;
	}

	/**
	 * Rebuilds the list without every entry equal to the id, so duplicates all go. Entries that
	 * are not integers are dropped too, and an unparsable stored string is replaced by an empty
	 * array.
	 */
	public static void borraImagenThumb(Context context, int idimage_borra) {
		synchronized (Lock) {
		shared_fun_pictures = context.getSharedPreferences(SHARED_FUNPICTURES, Context.MODE_MULTI_PROCESS);
		String lista = shared_fun_pictures.getString(SHARED_FUNPICTURES, "");
		JSONArray lista_thumbnails;
		
		try {
			lista_thumbnails = new JSONArray(lista);
		} catch (JSONException e) {
			lista_thumbnails = new JSONArray();
			e.printStackTrace();
		}
		Log.i("lista thumbnails a borrar "+idimage_borra, lista_thumbnails.toString() + " ");

		JSONArray lista_nueva = new JSONArray();
		if (lista_thumbnails.length() != 0) {
			for (int j = 0; j < lista_thumbnails.length(); j++) {
				try {

					if (idimage_borra != lista_thumbnails.getInt(j)) {
						lista_nueva.put(lista_thumbnails.getInt(j));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		}

		SharedPreferences.Editor editor = shared_fun_pictures.edit();
		
		editor.putString(SHARED_FUNPICTURES, lista_nueva.toString());
		editor.commit();
		}
	
	}

	

}
