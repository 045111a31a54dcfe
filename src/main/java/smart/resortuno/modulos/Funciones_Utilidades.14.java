package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;

public class Funciones_Utilidades {
	/**
	 * Every lookup below reads this root, so it must hold the app bundle before any of them runs.
	 * Methods without a surrounding try throw NullPointerException while it is null.
	 */
	public static JsonNode node;


	/**
	 * Builds one Overlay per element of establishmentData.overlay. Each one gets its level's
	 * localized name looked up in establishmentData.levels.
	 */
	public static ArrayList<Overlay> Obtener_Datos_Overlays(Context ctx, JsonNode jn_root_appbundle){
		ArrayList<Overlay> cases_details= new ArrayList<Overlay>();
		try{
			JsonNode overlay;
			JsonNode levels;
			overlay= jn_root_appbundle.path("data").path("establishmentData").get("overlay");
			levels= jn_root_appbundle.path("data").path("establishmentData").get("levels");
			// get() returns null for a missing key, so iteration waits until "overlay" is
			// confirmed to be an array. Any other shape yields an empty list.
			if(jn_root_appbundle.path("data").path("establishmentData").has("overlay") && jn_root_appbundle.path("data").path("establishmentData").get("overlay").isArray()){
				for (JsonNode overlay_ : overlay) {
					System.out.println(overlay);
					// -1 marks a coordinate missing from the entry. A present but non-numeric
					// value reads as 0.0 through Jackson's doubleValue().
					double neLat=-1,neLon=-1,swLat=-1,swLon=-1;
					if(overlay_.has("neLatitude"))
						neLat=overlay_.get("neLatitude").doubleValue();
					if(overlay_.has("neLongitude"))
						neLon=overlay_.get("neLongitude").doubleValue();
					if(overlay_.has("swLatitude"))
						swLat=overlay_.get("swLatitude").doubleValue();
					if(overlay_.has("swLongitude"))
						swLon=overlay_.get("swLongitude").doubleValue();

					int idlevel=-1,idImage=-1;
					String level_overlay_resort_activo=null;
					if(overlay_.has("level"))
						idlevel=overlay_.get("level").intValue();
					if(overlay_.has("image"))
						idImage=overlay_.get("image").intValue();
					// a missing or unreadable levels list still keeps the overlay
					try{
						for (JsonNode l : levels) {
							// When several levels share the id, the name from the last match wins.
							// With no match the name stays null.
							if(l.has("id") && idlevel== l.get("id").intValue()){
								level_overlay_resort_activo=FuncionesLanguages.getFiltroLanguage(l, "levelName", ctx);
							}
						}
					}catch (Exception e){}
					cases_details.add(new Overlay(neLat, neLon, swLat, swLon, idlevel, idImage, level_overlay_resort_activo));
				}
			}
		}catch (Exception e) {
			return cases_details;
		}

		return cases_details;
	}


	/**
	 * Gives one entry per overlay in the same order, with no duplicates removed. An overlay
	 * without an image contributes "-1".
	 */
	public static ArrayList<String> Obtener_Ids_Images_Overlays(Context ctx, JsonNode jn_root_appbundle){
		ArrayList<String> cases_details= new ArrayList<String>();
		try{
			ArrayList<Overlay> cases_details_= Obtener_Datos_Overlays(ctx, jn_root_appbundle);
			for (int i = 0; i < cases_details_.size(); i++) {
				cases_details.add(String.valueOf(cases_details_.get(i).getimage()));
			}

		}catch (Exception e) { e.printStackTrace(); }
		return cases_details;
	}




    // Function Modulos Modulo
	public static ArrayList<Modulo_Generico> ObtenerItems_Categoria_Modulo(int idcategroy, int id_modulo, Context ctx, String name_category){
		ArrayList<Modulo_Generico> module_items= new ArrayList<Modulo_Generico>();
		ArrayList<Integer> data_photo_id= new ArrayList<Integer>();
			ArrayList<Modulo_Generico> items_modulos = Obtener_Todos_Item_Modulo(id_modulo, ctx,null, null);
        for (int j = 0; j < items_modulos.size(); j++) {
            if(items_modulos.get(j).getid_Categoria()==idcategroy){
				Modulo_Generico modulog_m = items_modulos.get(j);
				modulog_m.setName_Mostrar(name_category);
				items_modulos.set(j, modulog_m);
				module_items.add(items_modulos.get(j));
            }
        }
       return module_items;
	}

    // Function Item items Modulo
		public static ArrayList<Clase_Item_Item> ObtenerItemsItems_Categoria_(int idcategroy, int id_modulo,int id_Item, Context ctx, String name_category){
			ArrayList<Clase_Item_Item> item_items= new ArrayList<Clase_Item_Item>();
			ArrayList<Integer> data_photo_id= new ArrayList<Integer>();
				ArrayList<Clase_Item_Item> items_items = Obtener_Item_Item(id_modulo,id_Item, ctx);
	        for (int j = 0; j < items_items.size(); j++) {
				Logger.debugSR1_Basic("MAPS"," "+items_items.get(j).getid_category());
	            if(items_items.get(j).getid_category()==idcategroy){
					Clase_Item_Item modulog_m = items_items.get(j);
					modulog_m.setName_Mostrar(name_category);
					items_items.set(j, modulog_m);
					item_items.add(items_items.get(j));
	            }
	        }
	       return item_items;
		}



		/**
		 * Returns null unless the module, its categories and the category keyed by id_record all
		 * exist. Numeric fields missing from the record default to -1.
		 */
		public static Categories_Modulo ObtenerCategoria_Modulo(int id_record, int id_modulo, Context ctx){
			Categories_Modulo category=null;
			// This can be null when the module or its categories are missing. The condition below
			// tests those first, so the later has() call on it runs only once both exist.
			JsonNode jn_modubsdata = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("categories");
			 if(Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id_modulo))
	            		&& Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("categories")
	            		&& jn_modubsdata.has(String.valueOf(id_record))){
				 int establecimiento, juego_id;
				 int idcategory = -1;
				 String category_name = null;
				 String category_des=null;
				 String type_c= null;
				 int chargeCategory = -1;

				 if (jn_modubsdata.path(String.valueOf(id_record)).has("id")) {
					 idcategory = jn_modubsdata.path(String.valueOf(id_record)).get("id").intValue();
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("establishment")) {
					 establecimiento = jn_modubsdata.path(String.valueOf(id_record)).get("establishment").intValue();
				 } else {
					 establecimiento = -1;
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("serviceType")) {
					 juego_id = jn_modubsdata.path(String.valueOf(id_record)).get("serviceType").intValue();
				 } else {
					 juego_id = -1;
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("categoryOrder")) {
					 chargeCategory = jn_modubsdata.path(String.valueOf(id_record)).get("categoryOrder").intValue();
				 } else {
					 chargeCategory = -1;
				 }
				 category_name = FuncionesLanguages.getFiltroLanguage(jn_modubsdata.path(String.valueOf(id_record)), "categoryName", ctx);
				 category_des = FuncionesLanguages.getFiltroLanguage(jn_modubsdata.path(String.valueOf(id_record)), "categoryDescription", ctx);
				 // textValue() returns null when "ts" is present but not a string.
				 type_c = jn_modubsdata.path(String.valueOf(id_record)).has("ts") ? jn_modubsdata.path(String.valueOf(id_record)).get("ts").textValue() : null;


				 ArrayList<Integer> photos = null;
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("photographs")) {
					 JSONArray jn_photo;
					 try {
						 // If "photographs" is not an array, JSONArray throws here before the list
						 // exists, so photos stays null. A missing field also gives null, while an
						 // empty array gives an empty list.
						 jn_photo = new JSONArray(jn_modubsdata.path(String.valueOf(id_record)).path("photographs").toString());
						 photos = new ArrayList<>();
						 for (int m = 0; m < jn_photo.length(); m++) {
							 // Each entry goes through its text form, so numeric and quoted ids
							 // both parse: [5,"8"] gives [5, 8]. An entry like 5.5 throws
							 // NumberFormatException, which the JSONException handler does not
							 // catch.
							 photos.add(Integer.valueOf(jn_photo.get(m).toString()));
						 }
					 } catch (JSONException e) {
						 e.printStackTrace();
					 }

				 }
				 category = new Categories_Modulo(idcategory, establecimiento, juego_id, category_name,category_des,type_c, photos, chargeCategory);

				}
			return category;
		}
           /**
            * Builds every category of the module, sorted by categoryOrder ascending. If the module
            * has no "categories" field, the list is empty.
            */
           public static ArrayList<Categories_Modulo> ObtenerCategorias_Modulo(int id_modulo, Context ctx){
        	   ArrayList<Categories_Modulo> category_m= new ArrayList<Categories_Modulo>();
        	   int idcategory=-1,establecimiento,juego_id;
        	   JsonNode jn_modubsdata;
        	   String category_name=null;
        	   String category_des=null;
        	   String type_c;

				Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"contenido del nuevo modulo es: "+node.path("data").path("modulesData").get(String.valueOf(id_modulo)),"");
				if(node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("categories")) {
					jn_modubsdata = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("categories");
					try {
						Iterator<Map.Entry<String, JsonNode>> entries = jn_modubsdata.fields();
						while (entries.hasNext()) {
							JsonNode values = entries.next().getValue();
							// These are reset on every entry so one category's values cannot carry
							// over into the next.
							int chargeCategory = -1;
							type_c = null;
							if (values.has("id")) {
								idcategory = values.get("id").intValue();
							} else {
								idcategory = -1;
							}
							if (values.has("establishment")) {
								establecimiento = values.get("establishment").intValue();
							} else {
								establecimiento = -1;
							}
							if (values.has("serviceType")) {
								juego_id = values.get("serviceType").intValue();
							} else {
								juego_id = -1;
							}
							if (values.has("categoryOrder")) {
								chargeCategory = values.get("categoryOrder").intValue();
							} else {
								chargeCategory = -1;
							}
							category_name = FuncionesLanguages.getFiltroLanguage(values, "categoryName", ctx);
							category_des = null;
							// A failing description lookup leaves the description null and keeps
							// the category, whereas a failing name lookup reaches the outer catch.
							try{
								category_des = FuncionesLanguages.getFiltroLanguage(values, "categoryDescription", ctx);
							}catch (Exception e){}
							type_c = values.has("ts") ? values.get("ts").textValue() : null;

							ArrayList<Integer> photos = null;
							if (values.has("photographs")) {
								JSONArray jn_photo;
								try {
									jn_photo = new JSONArray(values.path("photographs").toString());
									photos = new ArrayList<Integer>();
									for (int i = 0; i < jn_photo.length(); i++) {
										photos.add(Integer.valueOf(jn_photo.get(i).toString()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
							category_m.add(new Categories_Modulo(idcategory, establecimiento, juego_id, category_name, category_des, type_c, photos, chargeCategory));
						}
						// Missing categoryOrder is -1, so those categories sort first.
						// Collections.sort is stable, so equal orders keep the field order of the
						// JSON object.
						Collections.sort(category_m, new Comparator<Categories_Modulo>() {
							@Override
							public int compare(Categories_Modulo p1, Categories_Modulo p2) {
								// Comparing instead of subtracting keeps extreme order values from
								// overflowing into the wrong sign.
								return p1.getCategoryOrder() < p2.getCategoryOrder() ? -1 : p1.getCategoryOrder() > p2.getCategoryOrder() ? 1 : 0;
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
        	   return category_m;
           }
			  /**
			   * Reads the item's itemCategories into a list sorted by categoryOrder. Unlike module
			   * categories, the id here comes from "service", not "serviceType".
			   */
			  public static ArrayList<Product_Categories_Item> Obtener_item_item_Category(int id_modulo, int id_item,  Context ctx){
				  ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
				  int idcategory,juego_id;
				  JsonNode jn_modubsdata_itemmodulo;
				  String category_name=null;
				  String category_des=null;
				  String type_c;

				  if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("itemCategories")){
					  jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("itemCategories");

					  try{
						  Iterator<Map.Entry<String, JsonNode>> itemitems = jn_modubsdata_itemmodulo.fields();
						  while ( itemitems.hasNext() ) {
							  JsonNode items_itemitems = itemitems.next().getValue();
							  int chargeCategory=-1;
							  idcategory = items_itemitems.has("id") ? items_itemitems.get("id").intValue():-1;
							  juego_id =items_itemitems.has("service") ? items_itemitems.get("service").intValue(): -1;
							  category_name=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryName",ctx);
							  category_des=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryDescription",ctx);
							  chargeCategory = items_itemitems.has("categoryOrder") ? items_itemitems.path("categoryOrder").intValue():-1;
							  type_c = items_itemitems.has("ts") ? items_itemitems.get("ts").textValue():null;

							  ArrayList<Integer> photos = null;
							  if( items_itemitems.has("photographs")){
								  JSONArray jn_photo;
								  try {
									  jn_photo = new JSONArray(items_itemitems.path("photographs").toString());
									  photos = new ArrayList<Integer>();
									  for(int i = 0; i < jn_photo.length(); i++) {
										  photos.add(Integer.valueOf(jn_photo.get(i).toString()));
									  }
								  } catch (JSONException e) {
									  e.printStackTrace();
								  }

							  }
							  category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name,chargeCategory,category_des,type_c,photos));

						  }
						  Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
							  @Override
							  public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
								  return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
							  }
						  });

					  }catch (Exception e){
						  e.printStackTrace();
					  }
				  }
				  return category_m_items;
			  }


		/**
		 * Yields the same fields and sort as Obtener_item_item_Category, but walks the keys
		 * through org.json.
		 */
		public static ArrayList<Product_Categories_Item> ObtenerCategoria_Item_Item(int id_modulo, int id_item, Context ctx){
			ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
			int idcategory,juego_id;
			JsonNode jn_modubsdata_itemmodulo;
			String category_name=null;
			String category_des=null;
			String type_c;
			if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("itemCategories")){
				jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("itemCategories");

				try{
					// The keys come from an org.json copy of the node, but the values are still
					// read from the Jackson node. The sort fixes the final order, so only entries
					// with equal categoryOrder depend on key iteration order.
					JSONObject jsonObject = new JSONObject(jn_modubsdata_itemmodulo.toString());
					Iterator<String> keysItr = jsonObject.keys();
					List<String> keys = new ArrayList<String>();
					while(keysItr.hasNext()){
						keys.add(keysItr.next());
					}
					// keys holds exactly the object's keys, so its size equals jsonObject.length()
					// and get(i) stays in range.
					for(int i=0; i<jsonObject.length(); i++){
						String elems=keys.get(i);
						if(jsonObject.has(elems)) {
							idcategory = jn_modubsdata_itemmodulo.path(elems).has("id") ? jn_modubsdata_itemmodulo.path(elems).get("id").intValue() : -1;
							juego_id = jn_modubsdata_itemmodulo.path(elems).has("service") ? jn_modubsdata_itemmodulo.path(elems).get("service").intValue() : -1;
							category_name = FuncionesLanguages.getFiltroLanguage(jn_modubsdata_itemmodulo.path(elems), "categoryName", ctx);
							category_des = FuncionesLanguages.getFiltroLanguage(jn_modubsdata_itemmodulo.path(elems), "categoryDescription", ctx);
							int chargeCategory = jn_modubsdata_itemmodulo.path(elems).has("categoryOrder") ? jn_modubsdata_itemmodulo.path(elems).path("categoryOrder").intValue() : -1;
							type_c = jn_modubsdata_itemmodulo.path(elems).has("ts") ? jn_modubsdata_itemmodulo.path(elems).get("ts").textValue() : null;

							ArrayList<Integer> photos = null;
							if (jn_modubsdata_itemmodulo.path(elems).has("photographs")) {
								JSONArray jn_photo;
								try {
									jn_photo = new JSONArray(jn_modubsdata_itemmodulo.path(elems).path("photographs").toString());
									photos = new ArrayList<Integer>();
									for (int i2 = 0; i2 < jn_photo.length(); i2++) {
										photos.add(Integer.valueOf(jn_photo.get(i2).toString()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name, chargeCategory, category_des, type_c, photos));

						}
					}

					Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
						@Override
						public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
							return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
						}
					});
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			return category_m_items;
		}


		/**
		 * Returns an empty string, not null, when the product category is absent.
		 */
		public static String ObtenerProductCategorias_Modulo_ById(int id_modulo, int id_item, int ItemsProducto,  Context ctx){
			  String category_name = "";
			  if( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").has(String.valueOf(ItemsProducto))) {
				  category_name = FuncionesLanguages.getFiltroLanguage(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").get(String.valueOf(ItemsProducto)), "categoryName",ctx);
			  }

			  return category_name;
		}

		/**
		 * Returns the first photograph id as text, or "" when the category or its photos are
		 * missing. For example, photographs [12, 7] gives "12".
		 */
		public static String ObtenerProductCategorias_Modulo_ById_Foto(int id_modulo, int id_item, int ItemsProducto,  Context ctx){
			String namephoto = "";
			if ( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").has(String.valueOf(ItemsProducto))) {
				ArrayList<Integer> photos = null;
				JsonNode jn_modubsdata = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").get(String.valueOf(ItemsProducto));

				if (jn_modubsdata.has("photographs")) {
					JSONArray jn_photo;
					try {
						jn_photo = new JSONArray(jn_modubsdata.path("photographs").toString());
						photos = new ArrayList<Integer>();
						for (int i = 0; i < jn_photo.length(); i++) {
							photos.add(Integer.valueOf(jn_photo.get(i).toString()));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				if(photos != null && photos.size()>0){
					namephoto = String.valueOf(photos.get(0));
				}
			}

			return  namephoto;
		}

        /**
         * Follows the same pattern as Obtener_item_item_Category, applied to the item's
         * productCategories instead of itemCategories.
         */
        public static ArrayList<Product_Categories_Item> ObtenerProductCategorias_Modulo(int id_modulo, int id_item,  Context ctx){
        	  ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
        	  int idcategory,juego_id;
        	  JsonNode jn_modubsdata_itemmodulo;
        	  String category_name=null;
        	  String category_des=null;
        	  String type_c;
        	  if( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("productCategories")){
        		  jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("productCategories");

                  try{
                	  Iterator<Map.Entry<String, JsonNode>> itemitems = jn_modubsdata_itemmodulo.fields();
                	  while ( itemitems.hasNext() ) {
	                      JsonNode items_itemitems = itemitems.next().getValue();
	                      int chargeCategory=-1;
	                      idcategory = items_itemitems.has("id") ? items_itemitems.get("id").intValue():-1;
	                      juego_id =items_itemitems.has("service") ? items_itemitems.get("service").intValue(): -1;
	                      category_name=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryName",ctx);
						  category_des=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryDescription",ctx);
	                      chargeCategory = items_itemitems.has("categoryOrder") ? items_itemitems.path("categoryOrder").intValue():-1;
	                      type_c = items_itemitems.has("ts") ? items_itemitems.get("ts").textValue():null;

	                      ArrayList<Integer> photos = null;
	                      if( items_itemitems.has("photographs")){
	                    	  JSONArray jn_photo;
							  try {
								  jn_photo = new JSONArray(items_itemitems.path("photographs").toString());
								  photos = new ArrayList<Integer>();
								  for(int i = 0; i < jn_photo.length(); i++) {
									  photos.add(Integer.valueOf(jn_photo.get(i).toString()));
								  }
							  } catch (JSONException e) {
								  e.printStackTrace();
							  }

	                      }
	                      category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name,chargeCategory,category_des,type_c,photos));

                	  }
                	  Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
		            		 @Override
		            		public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
		            			 return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
		            		 }
		            	   });

                  }catch (Exception e){
                	  e.printStackTrace();
                  }
        	  }
        	  return category_m_items;
        }
        


		  /**
		   * Returns -1 when the product or its "category" field is missing. The ids are used
		   * directly as object keys, for example "3".
		   */
		  public static int getIdCategory_ProductForId(String idmodulo, String iditem, String idproducto,  Context ctx){

	    	  int idcategory_=-1;
	    	  int idcategory;
	    	if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
				JsonNode values = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
				if(values.has("category")){
					idcategory = values.get("category").intValue();
					idcategory_=idcategory;
				}
			}
			return idcategory_;
		}




	/**
	 * Returns null when the product is absent. There is no catch here, so a failure in the
	 * language lookup reaches the caller.
	 */
	public static String getNameProductForId(String idmodulo, String iditem, String idproducto,  Context ctx){
			
			String name_producto=null;

		  	  if(node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
				JsonNode values = node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
					name_producto = FuncionesLanguages.getFiltroLanguage(values,"translatableName",ctx);
			  }
		  
		return name_producto;
	  	 }

	/**
	 * Any exception is swallowed and yields null, the same result as a missing product type.
	 */
	public static String getDescProductForId(String idmodulo,String iditem, String idproducto, String idproducto_type, Context ctx){

		String desc_producto=null;

		try{
			if(node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").path(String.valueOf(idproducto)).path("producttypes").has(String.valueOf(idproducto_type))){
				JsonNode values=node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").path(String.valueOf(idproducto)).path("producttypes").get(String.valueOf(idproducto_type));
		 		desc_producto=FuncionesLanguages.getFiltroLanguage(values,"description",ctx);
		  	}
		}catch (Exception  e){

		}
		return desc_producto;
	}


	/**
	 * Sub-items sit under the item's own "items" object. Returns null when idsub_item is absent.
	 */
	public static String getNameItemItemForId(String idmodulo, String iditem, String idsub_item,  Context ctx){

		String name_sub_item=null;

		if(node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").has(String.valueOf(idsub_item))) {
			JsonNode values = node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").get(String.valueOf(idsub_item));
			name_sub_item = FuncionesLanguages.getFiltroLanguage(values,"translatableName",ctx);
		}

		return name_sub_item;
	}



	/**
	 * Returns null both when the sub-item is missing and when the lookup throws.
	 */
	public static String getDescItemItemForId(String idmodulo, String iditem, String idsub_item,  Context ctx){

		String desc_sub_item=null;

		try{
			if(node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").has(String.valueOf(idsub_item))){
				JsonNode values=node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").get(String.valueOf(idsub_item));
				desc_sub_item=FuncionesLanguages.getFiltroLanguage(values,"translatableDescription",ctx);
			}
		}catch (Exception  e){

		}
		return desc_sub_item;
	}


	/**
	 * Returns 0, not -1, when the product or its preparationTime is missing or the lookup fails.
	 */
	public static int getTiempoPreparationForId(String idmodulo,String iditem, String idproducto,  Context ctx){

		  	  int preparationTime=0;

		  	 try{
				 if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
					 JsonNode values = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
					 if (values.has("preparationTime")) {
						 preparationTime = values.get("preparationTime").intValue();
					 }
				 }
		  	 }catch (Exception r){
		  		
		  	 }
		return preparationTime;
	  	 }

}
