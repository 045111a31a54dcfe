package smart.resortuno.modulos;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsMap;

/**
 * Reads map points and map categories from the loaded JSON data and builds
 * lists of map items from them.
 */
public class Funciones_Utilidades {

	/**
	 * Every method reads this shared root and never sets it. It must hold the loaded data before
	 * any call; while it is null, the list methods return an empty list and
	 * Obtener_Item_Map_Category_Custom_Id throws.
	 */
	public static JsonNode node;

    /**
     * This builds one Item_Map per point across all map categories, each with its first module
     * photo. Any failure yields the items gathered so far.
     */
    public static ArrayList<Item_Map> Obtener_ALL_Map_Category(Context ctx){
		int itemid = -1;
		
		double longitude = -1;
		double latitude = -1;
		
		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;
		
		String itemname = null;
		
		int icon = -1;
		
		int id = -1;
		
		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();
		
		int module_now = -1;
		int category_now = -1;
		
		

		try {
			// If node is null, the NullPointerException is caught here and an empty list is
			// returned.
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){

				return itemsmap;

			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {
		
			// Each field of points is a category key whose value is an object of points. Both
			// levels are walked in the order they appear in the JSON.
			Iterator<Map.Entry<String, JsonNode>> items = node.path("data").path("modulesData").path("complexMap").path("points").fields();
			
				while (items.hasNext()) {

	        		Map.Entry<String, JsonNode> item = items.next();
					
					 if(node.path("data").path("modulesData").path("complexMap").path("categories").has(item.getKey())){

							int item_type_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).has("itemType") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).get("itemType").intValue() : -1;
							int item_id_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).has("itemId") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).get("itemId").intValue() : -1;

							// Resetting the module before the lookup makes a failed resolution
							// leave the module at -1. category_now is not reset here, so it keeps
							// the last category that did resolve.
							module_now = -1;
						 
							try {
								Map_ModuloCategory result = UtilsMap.getModuleCategoryItem(item_type_category, item_id_category, ctx);							
								module_now = result.getModulo();
								category_now = result.getCategory();
							}catch(Exception e){
								// the category stays unresolved
							}
					
					 }
					 
					 else{
						 // A points key with no matching entry in categories gets module -1, which
						 // makes the photo lookup return -1.
						 module_now = -1;
					 }
					
					
					Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(item.getKey()).fields();
					
					
					while (photos.hasNext()){
						
						
						Map.Entry<String, JsonNode> photo = photos.next();
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("id")){
							
							// id, itemname, icon, coordinates and the hotel fields are declared
							// once outside both loops and set only when the field is present. A
							// point that lacks a field therefore carries the value read for the
							// previous point, and only the first point ever sees the initial -1 or
							// null.
							id = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("id").intValue();
							
						}
						
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("translatableName")){
							
							itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()),"translatableName",ctx);
							
						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("icon")){

							icon = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("icon").intValue();

						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("longitude")){
							
							longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("longitude").doubleValue();
							
						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("latitude")){
							
							latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("latitude").doubleValue();
							
						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("hotelId")){

							hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("hotelId").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("hotelLevel")){

							hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("hotelLevel").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("translatableDescription")){

							hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()),"translatableDescription",ctx);

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("itemType")){

							node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("itemType").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("itemId")){

							itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("itemId").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("mapCategory")){

							node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("mapCategory").intValue();

						}

						// The photo lookup uses the module and category resolved for the whole
						// group, together with this point's itemId.
						int photograph_library  = Obtener_Image_For_Point_Map(module_now,category_now,itemid );

						ArrayList<Integer> photographs_map = new ArrayList<Integer>();
						photographs_map.add(photograph_library);
						 
						// This list is never sorted, so it keeps the JSON order, and every item
						// gets point order 0.
						itemsmap.add (new Item_Map (id,module_now,category_now,itemid,longitude,latitude,hotellv,hotelid,itemname,hoteldesc,icon,photographs_map,0));
						
					}	
		        	
				}			
			
		}catch(Exception exp){
			// A failure part-way through returns the items already added, not an empty list.
			exp.printStackTrace();
			
		}
		
		return itemsmap;
	}

	// Returns the first photograph of the item, or -1 if it has none.
	public static int Obtener_Image_For_Point_Map(int module_now,int category_now,int item_now){

		JsonNode modulesData = node.path("data").path("modulesData");
		// Keys in modulesData are the numbers as strings. An unresolved module of -1 looks up
		// "-1", which is missing, so path() yields a missing node and the method returns -1
		// without throwing.
		JsonNode modulo = modulesData.path(String.valueOf(module_now));

		int final_photo = -1;

		// A category of 0 or -1 means the item sits directly under the module's items with its
		// photos under "info". Any other value means the item is nested under that category's
		// items.
		if(category_now != -1 && category_now != 0){


			if(modulo.path("items").path(String.valueOf(category_now)).path("items").path(String.valueOf(item_now)).has("photographs")){

				JsonNode std = modulo.path("items").path(String.valueOf(category_now)).path("items").path(String.valueOf(item_now)).get("photographs");

				try {

					JSONArray array_images_module = new JSONArray(std.toString());

					// get(0) on an empty photographs array throws JSONException, which is caught,
					// so an empty array gives -1. The same happens when photographs is not an
					// array, because the JSONArray constructor rejects the text.
					final_photo = (int) array_images_module.get(0);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}else{

			if(modulo.path("items").path(String.valueOf(item_now)).path("info").has("photographs")){

				JsonNode std = modulo.path("items").path(String.valueOf(item_now)).path("info").get("photographs");

				try {

					JSONArray array_images_module = new JSONArray(std.toString());

					final_photo = (int) array_images_module.get(0);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}


		return final_photo;

	}

	/**
	 * This builds the points of one map category with the given module and item, sorted by
	 * pointOrder. It returns an empty list when the data has no points or no entry for that
	 * category.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category(Context ctx, int category, int module, int item){
		int itemid = -1;
		
		double longitude = -1;
		double latitude = -1;
		
		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;
		
		String itemname = null;

		int icon = -1;
		
		int id = -1;
		
		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		int point_order = -1;
		
		

		try {
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {
			
			// The category is used both as the key into points and as the mapCategory filter
			// below. A category with no points key gives an empty list.
			if(node.path("data").path("modulesData").path("complexMap").path("points").has(String.valueOf(category))){
						Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(String.valueOf(category)).fields();
							while (photos.hasNext()) {

								Map.Entry<String, JsonNode> photo = photos.next();

								if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")){
									// Only points whose own mapCategory equals the group key are
									// kept. A point filed under a different key is skipped.
									if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue() == category){

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("id")){

											id = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("id").intValue();

										}


										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableName")){

											itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()),"translatableName",ctx);

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("icon")){

											icon = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("icon").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("longitude")){

											longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("longitude").doubleValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("latitude")){

											latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("latitude").doubleValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelId")){

											hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelId").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelLevel")){

											hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelLevel").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableDescription")){

											hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()),"translatableDescription",ctx);

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemType")){

											node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemType").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemId")){

											itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemId").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")){

											node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("pointOrder")){

											// A point without pointOrder keeps the order of the
											// previous point, or -1 if it is the first, which
											// places it at the start after the sort.
											point_order = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("pointOrder").intValue();

										}

										// The item argument is passed in the category position.
										// When item is 0 or -1, the photo is read from the module
										// item's "info" and not from a category.
										int photograph_library  = Obtener_Image_For_Point_Map(module,item,itemid );

										ArrayList<Integer> photographs_map = new ArrayList<Integer>();
										photographs_map.add(photograph_library);

										itemsmap.add (new Item_Map (id,module,item,itemid,longitude,latitude,hotellv,hotelid,itemname,hoteldesc,icon,photographs_map,point_order));

									}

								}
							}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						// Sorts ascending by pointOrder. Collections.sort is stable, so equal
						// orders keep the JSON field order. For example, orders 3, -1 and 1 come
						// out as -1, 1, 3.
						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});
	        	
			}			
			
		}catch(Exception exp){
			
		}
		
		return itemsmap;
	}


	// Returns the key of the first map category whose itemId matches, or the given id if none does.
	public static int Obtener_Item_Map_Category_Custom_Id (Context ctx, int category){

		if(node.path("data").path("modulesData").path("complexMap").has("categories")) {

			Iterator<Map.Entry<String, JsonNode>> categories = node.path("data").path("modulesData").path("complexMap").path("categories").fields();

			while (categories.hasNext()) {

				Map.Entry<String, JsonNode> category_custom_item = categories.next();

				if(node.path("data").path("modulesData").path("complexMap").path("categories").path(category_custom_item.getKey()).has("itemId")){
					if(node.path("data").path("modulesData").path("complexMap").path("categories").path(category_custom_item.getKey()).get("itemId").intValue() == category){
						// This returns the first match in the JSON field order. parseInt throws
						// NumberFormatException for a non-numeric key, and this method catches
						// nothing, so the exception reaches the caller.
						return Integer.parseInt(category_custom_item.getKey());
					}
				}

			}
		}


		return category;
	}

	/**
	 * This lists the points of a map category found by its itemId, with the module and category
	 * resolved from the category entry, sorted by pointOrder.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Custom(Context ctx, int module_out, int itemtype_out,int category){

		// The caller's category may be an itemId and not a map-category key. It is translated
		// first, and the original value is kept when no category matches.
		int category_custom = Obtener_Item_Map_Category_Custom_Id (ctx, category);


		String tag = "MAPS";
		Logger.debugSR1_Basic(tag, "item category map custom "+category_custom+" "+category);

		int itemid = -1;

		double longitude = -1;
		double latitude = -1;

		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;

		String itemname = null;

		int icon = -1;

		int id = -1;

		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		// module_out is used only when the category cannot be resolved through UtilsMap.
		// category_now then stays -1.
		int module_now = module_out;
		int category_now = -1;

		int point_order = -1;



		try {
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {

			if(node.path("data").path("modulesData").path("complexMap").path("points").has(String.valueOf(category_custom))){
				Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(String.valueOf(category_custom)).fields();

				try {

					// The category's itemType and itemId default to -1 when absent, and this pair
					// is what UtilsMap resolves into a module and category.
					if (node.path("data").path("modulesData").path("complexMap").path("categories").has(String.valueOf(category_custom))) {

						int item_type_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).has("itemType") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).get("itemType").intValue() : -1;
						int item_id_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).has("itemId") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).get("itemId").intValue() : -1;

						Logger.debugSR1_Full("NEW_MAPA", "item_type_category: " + item_type_category, "");
						Logger.debugSR1_Full("NEW_MAPA", "item_id_category: " + item_id_category, "");

						try {

							Map_ModuloCategory result = UtilsMap.getModuleCategoryItem(item_type_category, item_id_category, ctx);
							module_now = result.getModulo();
							category_now = result.getCategory();

							Logger.debugSR1_Full("NEW_MAPA", "item_module: " + module_now, "");
							Logger.debugSR1_Full("NEW_MAPA", "item_category: " + category_now, "");

						} catch (Exception e) {

							Logger.debugSR1_Full("NEW_MAPA", "error map_ModuloCategory: ", "");

						}

					}

				}catch (Exception t){
					// A failure while reading the category entry returns an empty list even though
					// the points exist.
					return itemsmap;
				}

				while (photos.hasNext()) {

					Map.Entry<String, JsonNode> photo = photos.next();

					if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("mapCategory")) {
						if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("mapCategory").intValue() == category_custom) {

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("id")) {

								id = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("id").intValue();

							}


							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("translatableName")) {

								itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()), "translatableName", ctx);

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("icon")) {

								icon = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("icon").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("longitude")) {

								longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("longitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("latitude")) {

								latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("latitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("hotelId")) {

								hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("hotelId").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("hotelLevel")) {

								hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("hotelLevel").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("translatableDescription")) {

								hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()), "translatableDescription", ctx);

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("itemType")) {

								node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("itemType").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("itemId")) {

								itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("itemId").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("mapCategory")) {

								node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("mapCategory").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("pointOrder")) {

								point_order = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("pointOrder").intValue();

							}

							// Unlike the other builders, this one passes null for the photographs
							// list, so readers of Item_Map must allow for a null list here.
							itemsmap.add(new Item_Map(id, module_now, category_now, itemid, longitude, latitude, hotellv, hotelid, itemname, hoteldesc, icon, null, point_order));


						}
					}
				}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});

			}

		}catch(Exception exp){

		}

		return itemsmap;
	}


	/**
	 * This reads from othersMap, not complexMap, and does no category resolution. Every item gets
	 * module_out and category -1.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Generic(Context ctx, int module_out, int itemtype_out,int category){
		Logger.debugSR1_Basic("MAPS", "item category map custom "+category+" ");

		int itemid = -1;

		double longitude = -1;
		double latitude = -1;

		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;

		String itemname = null;

		int icon = -1;

		int id = -1;

		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		int point_order = -1;



		try {
			// Without a points object in othersMap, the result is an empty list. A null node is
			// caught below and gives the same result.
			if(!node.path("data").path("modulesData").path("othersMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {

			if(node.path("data").path("modulesData").path("othersMap").path("points").has(String.valueOf(category))){
				Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("othersMap").path("points").get(String.valueOf(category)).fields();
				while (photos.hasNext()) {

					Map.Entry<String, JsonNode> photo = photos.next();

					if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")) {
						// Only points whose mapCategory equals the requested category are kept, as
						// in the complexMap version.
						if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue() == category) {

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("id")) {

								id = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("id").intValue();

							}


							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableName")) {

								itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()), "translatableName", ctx);

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("icon")) {

								icon = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("icon").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("longitude")) {

								longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("longitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("latitude")) {

								latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("latitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelId")) {

								hotelid = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelId").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelLevel")) {

								hotellv = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelLevel").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableDescription")) {

								hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()), "translatableDescription", ctx);

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemType")) {

								node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemType").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemId")) {

								itemid = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemId").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")) {

								node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("pointOrder")) {

								point_order = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("pointOrder").intValue();

							}

							// Photographs are not looked up for othersMap points, so the list is
							// null.
							itemsmap.add(new Item_Map(id, module_out, -1, itemid, longitude, latitude, hotellv, hotelid, itemname, hoteldesc, icon, null, point_order));


						}
					}
				}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});

			}

		}catch(Exception exp){

		}

		return itemsmap;
	}

}
