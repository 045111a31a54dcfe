package smart.resortuno.lib;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.tools.Funciones_aux;

/**
 * Esta clase contiene las funciones y métodos necesarios para gestionar la lista de favoritos de los parques.
 *
 */
public class FuncionesScheduleParques {

	/** Shared favoritos de los parques*/
	public static final String STR_SHARED_PARK_FAVOURITES	="Favourites_Park_Item";
	
	
	//*********** METHODS SHARED PARK **************//
	/**
	 * Función que comprueba si un elemento ya se encuentra en la lista favoritos.
	 * 
	 * @param key Identificador del elemento.
	 * @param context Contexto en el que se llama a la función.
	 * @return true si hay información almacenada para el elemento.
	 */
	public static boolean checkItemAddFavorite(String key, Context context){
		// Deleting a favourite writes an empty value under its key instead of removing it, so this
		// check depends on Utils.checkStr rejecting that value.
		return Utils.checkStr(Funciones_aux.getVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES, key,""));
	}
	
	/**
	 * Función que añade un elemento a la lista de favoritos
	 * 
	 * @param key identificador del elemento
	 * @param json información a almacenar
	 * @param context Contexto en el que se llama a la función.
	 */
	public static void AddItemFavorite(String key, String json, Context context){
		Logger.debugSR1_Full("TURN_CALENDAR","AddItemFavorite json: "+json, "");
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES,key, json, Context.MODE_PRIVATE);
	}
	
	/**
	 * Función que elimina un elemento de la lista de favoritos.
	 * 
	 * @param key identificador del elemento
	 * @param context Contexto en el que se llama a la función.
	 */
	public static void DeleteItemFavorite(String key, Context context){
		// The key stays in the stored favourites with an empty value, and getAllClase_ItemFavorite
		// skips it.
		Funciones_aux.insertaVariosElementosShared(context, STR_SHARED_PARK_FAVOURITES,key, "", Context.MODE_PRIVATE);
	}

	/**
	 * Función que obtiene todos los parques de la lista de favoritos.
	 * 
	 * @param context Contexto en el que se llama a la función.
	 * @return Lista de los parques que se encuentran en la lista de favoritos.
	 */
	public static ArrayList<Clase_Item_Item> getAllClase_ItemFavorite(Context context){
		ArrayList<Clase_Item_Item> arrayResult					= new ArrayList<Clase_Item_Item>();
		String json_actividad	= Funciones_aux.getVariosElementosSharedActivitiesNew(context, STR_SHARED_PARK_FAVOURITES);
		try{

			// The stored value is one JSON object: each key is an item identifier and each value
			// is that item's JSON text. If this parse fails, an empty list is returned.
			JSONObject jsonData			= new JSONObject(json_actividad);
			Iterator<String> keys = jsonData.keys();
			// The loop count comes from length() while the iterator advances once per pass, so
			// both must walk the same object.
			for (int index = 0; index < jsonData.length(); index++) {
				String title = keys.next();
				try{
					// Each entry is parsed on its own. A malformed or deleted (empty) entry is
					// dropped by the inner catch, and the remaining entries are still read.
					JSONObject value				=new JSONObject(jsonData.get(title).toString());
					ArrayList<Integer>	image_array	=new ArrayList<Integer>();
					image_array						=getFirstImagesInt(value.getString("image"));
					String Name_Analytics			= "";
					// Entries without "Name_Analytics" fall back to "Name". If "Name" is missing
					// too, the entry is dropped.
					try{
						Name_Analytics 				= value.getString("Name_Analytics");
					}catch(Exception e){
						Name_Analytics 				= value.getString("Name");
					}
					// The numeric fields are stored as strings. Any value that Integer.parseInt
					// rejects drops the whole entry.
					arrayResult.add	(new Clase_Item_Item(Integer.parseInt(value.getString("cmsModule")),
														Integer.parseInt(value.getString("id")), 
														Integer.parseInt(value.getString("id_service")), 
														Integer.parseInt(value.getString("id_category")),
														-1,
														value.getString("Name"), 
														Name_Analytics,
														value.getString("Description"), 
														value.getString("ts"), 
														image_array,
														value.getString("Name_Mostrar"),
														null,
														null,
														null,
														null,
														0.0d,
														0.0d,
														-1,
														false,
														null,
														null,
														null,
														false));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return arrayResult;
	}

	/***
	 * Función que obtiene las imagenes de los parques que se cargan en la lista de favoritos
	 * @param cadena Identificador numérico de la imagen
	 * @return Un array con las imagenes correspondientes
	 */
	public static ArrayList<Integer> getFirstImagesInt(String cadena){
		// Returns at most one element, the whole string parsed as one int. For example, "42" gives
		// [42], while null or "a" gives an empty list.
		ArrayList<Integer> arrayResult = new ArrayList<Integer>();
		if(cadena!=null){
			try{
				arrayResult.add(Integer.parseInt(cadena));
			}catch(Exception e){}
		}
		return arrayResult;
	}
}
