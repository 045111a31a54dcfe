/*
 * Builds a flat, in-memory search index from the shared JSON tree in Funciones_Utilidades.node and
 * filters it as the user types. getInfoByString first collects the ids of enabled modules that
 * have data and pass modulo_Capado. It then appends entries for modules (item type 1), services
 * (3), products (5), service items (14) and map points (22), in that order. Typing goes through
 * two chained AsyncTasks: LongTimeConsumingOperationLetras waits Tiempo_Busqueda milliseconds and
 * goes on only if no newer query has replaced query_letras. LongTimeConsumingOperationFillList
 * then filters FragmentSearch.ArrayListClass_Search off the UI thread and hands the result to
 * LoadListSearch, which refills View_Search's adapter.
 */
package smart.resortuno.new_frontpage;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Function_Search {
	
	/**
	 * Debounce delay in milliseconds that each LongTimeConsumingOperationLetras sleeps before
	 * deciding whether to filter.
	 */
	static int Tiempo_Busqueda = 200;
	/**
	 * Debounce task that LoadListSearch starts when a query has no matches; the static reference
	 * is overwritten on each such start.
	 */
	public static LongTimeConsumingOperationLetras operationLetras = null;
	/**
	 * Query of the most recently started debounce task; onPreExecute writes it and onPostExecute
	 * compares against it to drop stale queries.
	 */
	static String query_letras = "";
	
	/**
	 * Each stage swallows its own exceptions, so later stages still run on whatever the list
	 * already holds. Products and service items receive the same list twice, once as output and
	 * once as the source of parent names. Their parent is therefore the name of the first entry
	 * with the same module id, which is the module entry when Obtener_Modulos_Search added one,
	 * because modules are added first.
	 */
	public static ArrayList<Class_Search> getInfoByString(Context c){
		ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
		ArrayList<String> ArrayListModulos = new ArrayList<String>();
		try{
			ArrayListModulos = Obtener_Modulos_Actives(c);
			ArrayListClass_Search = Obtener_Modulos_Search(c);
		}catch(Exception e){
			// If either module lookup throws, services, products, items and points are all skipped
			// and the partial list is returned.
			return ArrayListClass_Search;
		}
		try{
			ArrayListClass_Search =Obtener_Services_Search(c, ArrayListModulos,ArrayListClass_Search);
		}catch(Exception e){
		}
		try{
			ArrayListClass_Search = Obtener_Product_Search(c,ArrayListModulos,ArrayListClass_Search,ArrayListClass_Search);
		}catch(Exception e){
		}
		try{
			ArrayListClass_Search = Obtener_Service_Item_Search(c,ArrayListModulos,ArrayListClass_Search,ArrayListClass_Search);
		}catch(Exception e){
		}
		try{
			ArrayListClass_Search = Obtener_Point(c,ArrayListClass_Search);
		}catch(Exception e){
		}
		return ArrayListClass_Search;
	}
	
	/**
	 * Returns module ids as strings, in the order of data.enabledModules. An id is kept only if it
	 * also keys an object in data.modulesData and modulo_Capado is true for it. An entry without
	 * an id is skipped by the inner catch; a missing enabledModules node lands in the
	 * NullPointerException catch and yields an empty list.
	 */
	public static ArrayList<String> Obtener_Modulos_Actives(Context c){
		ArrayList<String> ArrayListModulos = new ArrayList<String>();
		try{
			JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
			if (arrNode.isArray()) {
			    for (final JsonNode objNode : arrNode) {
			    	try{
			    		int idModule_ = objNode.get("id").intValue();
						if(!Funciones_Utilidades.node.path("data").path("modulesData").has(""+idModule_)) continue;
						if(FuncionesUtils.modulo_Capado(idModule_)){
							ArrayListModulos.add(""+idModule_);
						}
			    	}catch(Exception e){	  	}
				}
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		return ArrayListModulos;
	}
	
	/**
	 * Applies the same module filter as Obtener_Modulos_Actives and adds one type 1 entry per
	 * module. The entry's name is looked up from the module's name key, and the MODULES string
	 * serves as its service name. These are the entries filtradoFirstTimeModules shows for an
	 * empty query.
	 */
	public static ArrayList<Class_Search> Obtener_Modulos_Search(Context c){
		ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
		try{
			String service_name = "";
			try{
				service_name = Funciones_Utilidades.Obtener_String_Key(c,"MODULES");
			}catch(Exception e){
			}
			JsonNode arrNode = Funciones_Utilidades.node.path("data").get("enabledModules");
			if (arrNode.isArray()) {
			    for (final JsonNode objNode : arrNode) {
			    	try{
			    		int idModule_ = objNode.get("id").intValue();
			    		if(!Funciones_Utilidades.node.path("data").path("modulesData").has(""+idModule_)) continue;
			    		if(FuncionesUtils.modulo_Capado(idModule_)){
			    			String itemName = Funciones_Utilidades.Obtener_String_Key(c, objNode.get("name").textValue());
							ArrayListClass_Search.add(new Class_Search(itemName, service_name,idModule_, 1,idModule_,-1,-1,"","","",true));
			    		}
			    	}catch(Exception e){	  	}
				}
			}
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		return ArrayListClass_Search;
	}
	
	/**
	 * Adds one type 3 entry per service, meaning per field of modulesData[module].items, with the
	 * field key parsed as the numeric service id and the module's display name as service name.
	 * Name and description are the localized translatableName and translatableDescription of each
	 * service's info node. There is only the outer catch, so a failure such as a non-numeric key
	 * also stops every later module; entries already added are kept.
	 */
	public static ArrayList<Class_Search> Obtener_Services_Search(Context c, ArrayList<String> ArrayListModulos, ArrayList<Class_Search> ArrayListClass_Search){
		try{
			for (int i=0; i < ArrayListModulos.size();i++)
			{
				String service_name = "";
				try{
					service_name = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListModulos.get(i)),c);
				}catch(Exception e){
				}
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(""+ArrayListModulos.get(i))){
					if(FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListModulos.get(i)))){//capado
						Iterator<Map.Entry<String, JsonNode>> nodeIterator = Funciones_Utilidades.node.path("data").path("modulesData").path(""+ArrayListModulos.get(i)).path("items").fields();
						while (nodeIterator.hasNext()) {
							Map.Entry<String,JsonNode> entry = nodeIterator.next();
							JsonNode value = entry.getValue();
							String name_language = FuncionesLanguages.getFiltroLanguage(value.path("info"), "translatableName", c);
							String descripcion_language = FuncionesLanguages.getFiltroLanguage(value.path("info"), "translatableDescription", c);
							ArrayListClass_Search.add(new Class_Search(name_language, service_name,Integer.valueOf(ArrayListModulos.get(i)), 3,Integer.valueOf(entry.getKey()),Integer.valueOf(entry.getKey()),-1,service_name,descripcion_language,"",true));
						}
					}
				}	
			}
		}catch(Exception e){
		}
		return ArrayListClass_Search;
	}

	/**
	 * Goes one level below Obtener_Services_Search: for each service of each module, it adds a
	 * type 14 entry per field of that service's items node. The id and service come from the item
	 * itself. A bad item or a bad service is skipped on its own without stopping the others.
	 */
	public static ArrayList<Class_Search> Obtener_Service_Item_Search(Context c, ArrayList<String> ArrayListModulos, ArrayList<Class_Search> ArrayListClass_Search,ArrayList<Class_Search> listaservicios){
		try{
			for (int i=0; i < ArrayListModulos.size();i++)
			{
				
				String service_name = "";
				try{
					service_name = Funciones_Utilidades.Obtener_Modulo_Name_Ids(Integer.valueOf(ArrayListModulos.get(i)),c);
				}catch(Exception e){
				}
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(""+ArrayListModulos.get(i))){
					if(FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListModulos.get(i)))){
						String padre="";
						// Linear scan over the earlier entries; padre stays empty when no entry
						// carries this module id.
						for(int mp=0; mp < listaservicios.size(); mp ++){
							Class_Search entry_item = listaservicios.get(mp);
							int idModule = entry_item.getModule();
							if(idModule == Integer.parseInt(ArrayListModulos.get(i))){
								padre =entry_item.getName();
								break;
							}
						 }
						Iterator<Map.Entry<String, JsonNode>> nodeIterator = Funciones_Utilidades.node.path("data").path("modulesData").path(""+ArrayListModulos.get(i)).path("items").fields();
						while (nodeIterator.hasNext()) {
							try{
								Map.Entry<String,JsonNode> entry = nodeIterator.next();
								JsonNode value = entry.getValue();
								Iterator<Map.Entry<String, JsonNode>> nodeIterator_ = value.path("items").fields();
								while (nodeIterator_.hasNext()) {
									try{
										Map.Entry<String,JsonNode> entry_ = nodeIterator_.next();
										JsonNode value_ = entry_.getValue();
										String name_language = FuncionesLanguages.getFiltroLanguage(value_, "translatableName", c);
										String descripcion_language = FuncionesLanguages.getFiltroLanguage(value_, "translatableDescription", c);
										ArrayListClass_Search.add(new Class_Search(name_language, padre,Integer.valueOf(ArrayListModulos.get(i)), 14,value_.get("id").intValue(),value_.get("service").intValue(),-1,"",descripcion_language,service_name,true));
									}catch(Exception e){
									}
								}
							}catch(Exception e){
							}
						}
					}
				}				
			}
		}catch(Exception e){
		}
		return ArrayListClass_Search;
	}
	
	/**
	 * Adds a type 5 entry per field of each service's products node. The service's localized name
	 * becomes the extra label, and the first listaservicios entry of the same module becomes the
	 * parent. Products read their description from translatableDesc, not translatableDescription.
	 */
	public static ArrayList<Class_Search> Obtener_Product_Search(Context c, ArrayList<String> ArrayListModulos, ArrayList<Class_Search> ArrayListClass_Search,ArrayList<Class_Search> listaservicios){
		try{
			for (int i=0; i < ArrayListModulos.size();i++)
			{
				if(Funciones_Utilidades.node.path("data").path("modulesData").has(""+ArrayListModulos.get(i))){
					String padre="";
					int parar = 0;
					// parar ends the scan at the first matching module, like the break in
					// Obtener_Service_Item_Search.
					for(int mp=0; mp < listaservicios.size() && parar==0 ; mp ++){
						Class_Search entry_item = listaservicios.get(mp);
						int idModule = entry_item.getModule();
						
						if(idModule == Integer.parseInt(ArrayListModulos.get(i))){
							padre =entry_item.getName();
							parar= 1;
						}
					 }
					if(FuncionesUtils.modulo_Capado(Integer.parseInt(ArrayListModulos.get(i)))){
						Iterator<Map.Entry<String, JsonNode>> nodeIterator = Funciones_Utilidades.node.path("data").path("modulesData").path(""+ArrayListModulos.get(i)).path("items").fields();
						while (nodeIterator.hasNext()) {
							
							try{
								Map.Entry<String,JsonNode> entry = nodeIterator.next();
								JsonNode value = entry.getValue();
								Iterator<Map.Entry<String, JsonNode>> nodeIterator_ = value.path("products").fields();
								String service_name="";
								try{
									service_name = FuncionesLanguages.getFiltroLanguage(value.path("info"), "translatableName", c);
								}catch(Exception e){
									
								}
								while (nodeIterator_.hasNext()) {
									try{
										Map.Entry<String,JsonNode> entry_ = nodeIterator_.next();
										JsonNode value_ = entry_.getValue();
										String name_language = FuncionesLanguages.getFiltroLanguage(value_, "translatableName", c);
										String descripcion_language = FuncionesLanguages.getFiltroLanguage(value_, "translatableDesc", c);
										ArrayListClass_Search.add(new Class_Search(name_language, padre,Integer.valueOf(ArrayListModulos.get(i)), 5,value_.get("id").intValue(),value_.get("service").intValue(),-1,"",descripcion_language,service_name,true));
									}catch(Exception e){
									}
								}
							}catch(Exception e){
							}
						}
					}
				}				
			}
		}catch(Exception e){
		}
		return ArrayListClass_Search;
	}
	
	/**
	 * Adds a type 22 entry for every point under data.modulesData.complexMap.points, which is
	 * grouped first by zone key and then by point key. The
	 * FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING string serves as the section name for all points.
	 */
	public static ArrayList<Class_Search> Obtener_Point(Context c, ArrayList<Class_Search> ArrayListClass_Search){
		try{
			
			String name_module = "";
			try{
				name_module = Funciones_Utilidades.Obtener_String_Key(c,"FRONTPAGE_SEARCH_MAP_POINT_HEADER_STRING");
			}catch(Exception e){
			}
			if(Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").has("points")){
				JsonNode models = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap").get("points");
				try {
			     	Iterator<Map.Entry<String,JsonNode>> iter = models.fields();
			     	while(iter.hasNext()) {
			     		Map.Entry<String,JsonNode> entry = iter.next();
			     		String key_zone = entry.getKey();
			     		if(models.has(key_zone)){ 
			     			try {
								JsonNode model = models.get(key_zone);
							     	Iterator<Map.Entry<String,JsonNode>> iters = model.fields();
							     	while(iters.hasNext()) {
							     		Map.Entry<String,JsonNode> entrys = iters.next();
							     		String key_points = entrys.getKey();
							     		if(models.path(key_zone).has(key_points)){
							    			// Stays -1 when the point has no cmsModule, so a point
							    			// need not belong to a module.
							    			int int_aux =-1;
							    			try{
							    				int_aux = models.path(key_zone).get(key_points).get("cmsModule").intValue();
							    			}catch(Exception e){
							    			}
							    			String name_complete = FuncionesLanguages.getFiltroLanguage(models.path(key_zone).get(key_points),"translatableName",c);
											String descripcion_complete = FuncionesLanguages.getFiltroLanguage(models.path(key_zone).get(key_points),"translatableDesc",c);
											// A point without id or mapCategory throws here, and
											// the zone's catch skips the rest of that zone.
											Class_Search class_ =new Class_Search(name_complete, name_module,int_aux,22,models.path(key_zone).get(key_points).get("id").intValue(),models.path(key_zone).get(key_points).get("mapCategory").intValue(),-1,"",descripcion_complete,"",true);
											ArrayListClass_Search.add(class_);
							    		}
							     	}
			     			}catch(Exception e){}
			     		}
			         }
		         }catch(Exception e){
		        	 e.printStackTrace();
		         }
			}
		}catch(Exception e){
		}
		return ArrayListClass_Search;
	}
	
	/**
	 * Runs on the UI thread from onPostExecute. It always installs a fresh Adapter_Search and
	 * detaches the list first, so old results disappear even when nothing matches. A tipo of 0
	 * selects setNoResultsSizeZero; any other value selects setNoResultsSizeFull.
	 */
	public static void LoadListSearch(int tipo, String texto, Context context, ArrayList<Class_Search> ArrayListClass_Search_filtro){
		try{
			View_Search.adapter_Search = new Adapter_Search(context, 0);
			View_Search.adapter_Search.setParams(context);
			View_Search.list_search.setAdapter(null);
			View_Search.adapter_Search.notifyDataSetChanged();
			View_Search.texto_edit = texto;
			
			if(tipo == 0){
				View_Search.setNoResultsSizeZero(context);
			}else{
				View_Search.setNoResultsSizeFull(context);
			}
			
			// No matches for a non-empty query restarts the debounce with empty text and type 1,
			// so the list falls back to the module entries.
			if(ArrayListClass_Search_filtro == null || ArrayListClass_Search_filtro.size()<=0){
				if(Utils.checkStr(texto)){
					operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(1,"").execute();
				}
			}else{
				// The adapter is attached again only after every entry has been added.
				for(int i=0;i<ArrayListClass_Search_filtro.size();i++){
					View_Search.adapter_Search.add(ArrayListClass_Search_filtro.get(i));
				}
				View_Search.list_search.setAdapter(View_Search.adapter_Search);
				View_Search.adapter_Search.notifyDataSetChanged();
			}	
		}catch(Exception e){}	
	}
		
	/**
	 * Filters the master list in doInBackground into its own field, which onPostExecute passes to
	 * LoadListSearch with MenuManager.getMe() as context.
	 */
	public static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {
		ArrayList<Class_Search> ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
		String texto_edit = "";
		int tipo_aux = 0;
        public LongTimeConsumingOperationFillList(int tipo, String search) {
        	texto_edit = search;
        	tipo_aux = tipo;
        }
        @Override
        protected void onPreExecute() 
        {
        }
        @Override
        protected void onPostExecute(Boolean result) {
	        try{
	        	LoadListSearch(tipo_aux,texto_edit,MenuManager.getMe(),ArrayListClass_Search_filtro);
	        }catch(Exception e){}
	    }
        @Override
        protected Boolean doInBackground(String... arg0) {
        	ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
        	try{
        		for(int i=0;i<FragmentSearch.ArrayListClass_Search.size();i++){
        			try{
	        			// An empty query shows only module entries. The check sits inside the
	        			// loop, so an empty master list gives an empty result instead.
	        			if(!Utils.checkStr(texto_edit)){
	        				ArrayListClass_Search_filtro = filtradoFirstTimeModules();
	        				break;
	        			}
	        			// Case-insensitive substring match on the name or, when it is set, on the
	        			// keyboard text.
	        			if(FragmentSearch.ArrayListClass_Search.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase()) ||
	        					(Utils.checkStr(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard()) && FragmentSearch.ArrayListClass_Search.get(i).getKeyboard().toUpperCase().contains(texto_edit.toUpperCase()))){
	        				ArrayListClass_Search_filtro.add(FragmentSearch.ArrayListClass_Search.get(i));
	        			}else{
	        				// Second try with accents stripped from the entry: NFD splits É into E
	        				// plus a combining mark, and the regex drops the mark. So the query
	        				// "cafe" matches "Café" through "CAFE". The query itself is only
	        				// uppercased, not normalized.
	        				if(Normalizer.normalize(FragmentSearch.ArrayListClass_Search.get(i).getName().toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(texto_edit.toUpperCase()) ||
	        						(Utils.checkStr(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard()) && Normalizer.normalize(FragmentSearch.ArrayListClass_Search.get(i).getKeyboard().toUpperCase(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").contains(texto_edit.toUpperCase()))){
	        					ArrayListClass_Search_filtro.add(FragmentSearch.ArrayListClass_Search.get(i));
	        				}
	        			} 
	        			
        			}catch(Exception e){e.printStackTrace();}
        		} 
        	}catch(Exception e){
        	}
        	// Empty queries and the type 1 fallback skip header grouping, so header flags on those
        	// entries are left unchanged.
        	if(!Utils.checkStr(texto_edit) || tipo_aux == 1){
        		return true;
        	}
        	if(ArrayListClass_Search_filtro == null)return true;
        	if(ArrayListClass_Search_filtro.size() <=0) return true;
        	ArrayListClass_Search_filtro = aplicaFiltroCategorias(ArrayListClass_Search_filtro);
        	return true;
        }
	}
	
	/**
	 * Debounce step started per query change. Only the task whose query is still the latest when
	 * its sleep ends starts a LongTimeConsumingOperationFillList.
	 */
	public static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
		private String query_aux ="";
		private int tipo_aux=0;
			public LongTimeConsumingOperationLetras(int tipo, String text) {
				query_aux = text;
				tipo_aux = tipo;
			}
	
	        @Override
	        protected void onPreExecute() 
	        {
	        	// Runs on the UI thread in start order, so query_letras holds the newest started
	        	// query.
	        	query_letras = query_aux; 
	        }
	        @Override
	        protected void onPostExecute(Boolean result) {
		        try{
		        	// Example: typing "ca" and then "caf" within 200 ms sets query_letras to "caf"
		        	// before the "ca" task wakes, so only "caf" is filtered.
		        	if(query_letras.equals(query_aux)){
		        		new LongTimeConsumingOperationFillList(tipo_aux,query_aux).execute();	
		        	}
		        }catch(Exception e){}
		    }
	        @Override
	        protected Boolean doInBackground(String... arg0) {
	        	   try {
			        	// An interrupt only ends the wait early; the query check in onPostExecute
			        	// still applies.
			        	Thread.sleep(Tiempo_Busqueda);
			   	  	} catch (InterruptedException e) {
			        		e.printStackTrace();
			        } catch (Exception e) {
			        	e.printStackTrace();
			        }	     
		        return true;
	        }
		}
	
	/**
	 * Returns the type 1 entries of the master list in their original order.
	 */
	public static ArrayList<Class_Search> filtradoFirstTimeModules(){
		ArrayList<Class_Search> ArrayListClass_Search_filtro = new ArrayList<Class_Search>();
		for(int i=0;i<FragmentSearch.ArrayListClass_Search.size();i++){
			Class_Search ar = FragmentSearch.ArrayListClass_Search.get(i);
			if(ar.getItemtype() == 1){
				ArrayListClass_Search_filtro.add(ar);
			}
 		}
		return ArrayListClass_Search_filtro;
	}
	
	public static boolean checkRepeatedCabecera(String texto){
		if(Utils.checkStr(texto)){
		}
		return false;
	}
	
	/**
	 * Marks the first entry of each (service name, item type) pair to show a header and later ones
	 * to hide it, keeping the list order; the JSONArray records pairs already seen. Example:
	 * Spa/3, Spa/3, Spa/5 give true, false, true. The flags are set on the shared Class_Search
	 * objects, and the returned list holds those same objects.
	 */
	public static ArrayList<Class_Search> aplicaFiltroCategorias(ArrayList<Class_Search> ArrayListClass_Search_filtro){
		JSONArray jsonArray = new JSONArray();
		ArrayList<Class_Search> ArrayListClass_Search_filtro_ = new ArrayList<Class_Search>();
		for(int i=0;i<ArrayListClass_Search_filtro.size();i++){
			String Service_name = ArrayListClass_Search_filtro.get(i).getService_name();
			int Service_type = ArrayListClass_Search_filtro.get(i).getItemtype();
			boolean en_lista = checkinlist(jsonArray,Service_name,Service_type);
			if(!en_lista){
				 try {
					 JSONObject jsonOB = new JSONObject();
					 jsonOB.put("name", Service_name);
					 jsonOB.put("itemtype", Service_type);
					jsonArray.put(jsonOB);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				ArrayListClass_Search_filtro.get(i).setMuestra_cabecera(true);
			}else{
				ArrayListClass_Search_filtro.get(i).setMuestra_cabecera(false);
			}
			ArrayListClass_Search_filtro_.add(ArrayListClass_Search_filtro.get(i));
		}
		return ArrayListClass_Search_filtro_;
	}
	
	/**
	 * Linear search of the pairs seen so far. Name and type must both match, so the same name
	 * under another item type still gets its own header.
	 */
	public static boolean checkinlist(JSONArray jsonArray,String Service_name, int Service_type){
		
		if(jsonArray != null && jsonArray.length() >0){
			for(int j=0;j<jsonArray.length();j++){
				try {
					 JSONObject obj = (JSONObject) jsonArray.get(j);
					 String service_item_name = obj.getString("name");
					 int service_item_type = obj.getInt("itemtype");
					 
					 if(Service_name.equals(service_item_name) && Service_type== service_item_type){
						 return true;
					 }
				 } catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}
	
}
