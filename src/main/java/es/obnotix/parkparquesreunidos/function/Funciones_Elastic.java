/*
 * Handles replies from a search server request, stores the raw reply, and turns the stored reply
 * into a list of establishments. GestionInfoServer hides the loading indicator. On a non-zero id
 * it shows a connection alert. On success it saves the JSON under a shared key, then opens a
 * search list or starts a background task depending on type. Obtener_Establishments_Elastic
 * rereads that saved text into the static node_elastic_search and builds one EstablishmentElastic
 * per hit under hits.hits. It then keeps only a fixed set of ids, in a fixed order. The static
 * node is shared with loadNodeElasticSearch, so either method may reuse what the other parsed.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.views.View_Tab_Search_Main;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Elastic {

	/**
	 * Last parsed search reply. When no saved or new text is available, the value parsed by an
	 * earlier call stays in use.
	 */
	public static JsonNode node_elastic_search = null;
	/**
	 * Storage key for the raw reply text: written by GestionInfoServer and read back by both
	 * loader methods.
	 */
	public final static String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED 					= "last_elastic_search_stay_shared";
	
	/**
	 * An id of 0 is treated as success and anything else as failure; type picks the search flow,
	 * name and coordinates go only to LoadSearchList, and aux_inter is only used by type 3.
	 */
	public static void GestionInfoServer (Context actividad, int id, String json, int type, String name, double latitud, double longitud, NetworkInterface aux_inter)
	{
		Logger.debugSR1_Full("ELASTIC", "RESPONSE "+type+" "+id+" ");
		
		// Drops a trailing literal "null" appended to the body: "{...}null" becomes "{...}", while
		// a body that is exactly "null" is kept because the length must exceed 4.
		if (json.length() > 4 && json.substring(json.length()-4, json.length()).equals("null"))
		{
			json = json.substring(0, json.length()-4);
		}
	
		// Hidden before branching so that both the failure and the success paths close the
		// indicator.
		Loading.HideLoading();
		
		// On failure nothing is saved, so the previously stored reply stays readable. Types 1, 2,
		// 3 and 5 show the same alert, and any other type shows nothing.
		if (id != 0)
		{
			if (type == 1)
			{
				UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(actividad, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");				
			}
			else if (type == 2)
			{
				UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(actividad, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");				
			}
			else if (type == 3)
			{
				UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(actividad, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");				
			}
			else if (type == 5)
			{
				UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(actividad, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");				
			}
		}
		else
		if (id == 0)
		{
			
			// Types 1 and 5 both store the reply, but only type 1 opens the list; type 5 just
			// leaves it for later reads.
			if (type == 1 || type == 5) //busqueda por tabs
			{
				FuncionesNodes.saveSharedUnique(actividad, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, json);
				if (type == 1)
				{
					Funciones_Stay.LoadSearchList(actividad, null, name, 1, latitud, longitud);
				}
			}
			else if (type == 2)
			{
				FuncionesNodes.saveSharedUnique(actividad, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, json);
				Funciones_Stay.LoadSearchList(actividad, null, name, 2, latitud, longitud);
			}
			else if (type == 3)
			{
				FuncionesNodes.saveSharedUnique(actividad, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, json);
				
				Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");
				
				try
				{
					// Exceptions from creating or starting the task are swallowed, so the saved
					// JSON remains even if the task never runs.
					new View_Tab_Search_Main.CargandoInfoSegundoPlanoFilasElastic(actividad, aux_inter).execute(new Integer[0]);
					
				}
				catch (Exception e) {
					
				}			
			}
		}
	}
	
	/**
	 * newJson wins when Utils.checkStr accepts it. The stored text is read only if the static node
	 * is still null afterwards. So when newJson is rejected and an older node exists, that older
	 * node is kept without rereading storage.
	 */
	public static void loadNodeElasticSearch(Context context, String newJson)
	{
		if (Utils.checkStr(newJson)) {
			node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, newJson);
		}
		if (node_elastic_search == null) {
			String json_saved = FuncionesNodes.loadSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
			if (Utils.checkStr(json_saved)) {
				node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, json_saved);
			}
		}
	}
	
	/**
	 * Returns null only when no node can be obtained at all. If storage is empty, an earlier
	 * node_elastic_search is reused. Otherwise the result is a list, possibly empty.
	 */
	public static ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(Context context)
	{
		String json_saved = FuncionesNodes.loadSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
		if (Utils.checkStr(json_saved)) {
			node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, json_saved);
		}
		
		if (node_elastic_search == null)
		{
			Logger.debugSR1_Basic("ELASTIC", "node_elastic_search es null");
			return null;
		}
		
		
		int id = -1;
		ArrayList<EstablishmentElastic> ArrayListEstablishment = new ArrayList<EstablishmentElastic>();
		
		// Any reply without a hits.hits array gives an empty list rather than null.
		if (node_elastic_search.has("hits"))
		{
			if (node_elastic_search.path("hits").has("hits"))
			{
				Logger.debugSR1_Full("ELASTIC", "hay hits");
				
				JsonNode node_hits = node_elastic_search.path("hits").path("hits"); 
				
				if (node_hits.isArray())
				{
					for (JsonNode node_AddressParser : node_hits)
					{	
						Logger.debugSR1_Full("ELASTIC", "nodo "+node_AddressParser.toString());
					
						EstablishmentElastic establishment = null;
						
						// Reset for every hit so a hit without an id keeps -1; such an id is not
						// in the final id list and is dropped there.
						id = -1;
						String firstAddressLine = null;
						String secondAddressLine = null;
						String city = null;
						String postalCode = null;
						String country = null;
						String region = null;
						String website = null;
						String twitterUrl = null;
						String description = null;
						double latitud = -1.0;
						double longitud = -1.0;
						int airPollution = -1;
						int logotype = -1;
						int smallLogotype = -1;
						ArrayList<Integer> images = null;
						String establishmentName = null, establishmentNameEnglish = null, tags=null;
						ArrayList<String> searchableName = null;
						ArrayList<String> searchableDescription = null;
						// Stays true unless this app's entry under accessibilityByApp says
						// otherwise.
						boolean status = true;
						JsonNode appIds = null;
						JsonNode destinations= null;
						
						if (node_AddressParser.has("_source"))
						{
							// An uncaught exception inside one hit prints its trace and skips only
							// that hit; the loop continues with the next one.
							try 
							{
								if (node_AddressParser.path("_source").has("id"))
								{
									try
									{
										// Jackson's intValue gives 0 for a text node, which
										// triggers the fallbacks. For "1104" as text: intValue is
										// 0, toString is the quoted form and parseInt throws, then
										// the catch parses textValue to get 1104. A numeric 1104
										// is taken directly.
										JsonNode node = node_AddressParser.path("_source").get("id");
										id = node.intValue();
										if (id == 0 || id == -1)
											id = Integer.parseInt(node.toString());
									}
									catch (Exception e)
									{
										try
										{
											JsonNode node = node_AddressParser.path("_source").get("id");
											id = Integer.parseInt(node.textValue());
										}
										catch (Exception e1)
										{
											
										}
									}
								}
								
								if (node_AddressParser.path("_source").has("ts"))
								{
									JsonNode node = node_AddressParser.path("_source").get("ts");
									tags = node.textValue();
								}
								
								
								
								if (node_AddressParser.path("_source").has("name"))
								{
									JsonNode node = node_AddressParser.path("_source").get("name");
									establishmentName = node.textValue();
								}
								
								if (node_AddressParser.path("_source").has("translatableName"))
								{
									if (node_AddressParser.path("_source").path("translatableName").has("en"))
									{
										JsonNode node = node_AddressParser.path("_source").path("translatableName").path("en");
										establishmentNameEnglish = node.textValue();
									}
								}
								
								try
								{
									if (node_AddressParser.path("_source").has("logotype"))
									{
										JsonNode node = node_AddressParser.path("_source").get("logotype");
										// A non-numeric value gives 0 here, not the -1 default.
										logotype = node.intValue();
									}
								}
								catch (Exception e)
								{
							
								}
								
								try
								{
									if (node_AddressParser.path("_source").has("smallLogotype"))
									{
										JsonNode node = node_AddressParser.path("_source").get("smallLogotype");
										smallLogotype = node.intValue();
									}
								}
								catch (Exception e)
								{
									
								}
								
								if (node_AddressParser.path("_source").has("website"))
								{
									JsonNode node = node_AddressParser.path("_source").get("website");
									website = node.textValue();
								}
								
								if (node_AddressParser.path("_source").has("twitterUrl"))
								{
									JsonNode node = node_AddressParser.path("_source").get("twitterUrl");
									twitterUrl = node.textValue();
								}
								
								

								try
								{
								
									// doubleValue returns 0.0 for text nodes, so both coordinates
									// coming out 0.0 or both still -1 triggers a reparse as text.
									// If only one is text, no reparse happens and that one stays
									// 0.0. For real numeric 0,0, textValue is null and parseDouble
									// throws. The catch retries the same parse, fails again, and
									// leaves both at 0.0.
									if (node_AddressParser.path("_source").has("coordinates"))
									{
										if (node_AddressParser.path("_source").path("coordinates").has("lon"))
										{
											JsonNode node = node_AddressParser.path("_source").path("coordinates").get("lon");
											
											longitud = node.doubleValue();
										}
										
										if (node_AddressParser.path("_source").path("coordinates").has("lat"))
										{
											JsonNode node = node_AddressParser.path("_source").path("coordinates").get("lat");
											
											latitud = node.doubleValue();
										}
										
										// Si salen -1 o 0.0, se prueban a leer como texto
										
										if ((latitud == -1.0 && longitud == -1.0) || (latitud == 0.0 && longitud == 0.0))
										{
											
											if (node_AddressParser.path("_source").path("coordinates").has("lon"))
											{
												longitud = Double.parseDouble(node_AddressParser.path("_source").path("coordinates").get("lon").textValue());
											}
											
											if (node_AddressParser.path("_source").path("coordinates").has("lat"))
											{
												latitud = Double.parseDouble(node_AddressParser.path("_source").path("coordinates").get("lat").textValue());
											}
											
										}
									
									}
									
								}
								catch (Exception e)
								{
									
									try
									{
										
										if (node_AddressParser.path("_source").path("coordinates").has("lon"))
										{
											longitud = Double.parseDouble(node_AddressParser.path("_source").path("coordinates").get("lon").textValue());
										}
										
										if (node_AddressParser.path("_source").path("coordinates").has("lat"))
										{
											latitud = Double.parseDouble(node_AddressParser.path("_source").path("coordinates").get("lat").textValue());
										}
										
									}
									catch (Exception e2)
									{
										
									}
									
								}
								
								

								// path() yields a missing node when mainAddress is absent, so
								// these has() checks return false instead of throwing.
								if (node_AddressParser.path("_source").path("mainAddress").has("firstAddressLine"))
								{
									JsonNode node = node_AddressParser.path("_source").path("mainAddress").get("firstAddressLine");
									firstAddressLine = node.textValue();
								}
								
								if (node_AddressParser.path("_source").path("mainAddress").has("secondAddressLine"))
								{
									JsonNode node = node_AddressParser.path("_source").path("mainAddress").get("secondAddressLine");
									secondAddressLine = node.textValue();
								}
								
								if (node_AddressParser.path("_source").path("mainAddress").has("postalCode"))
								{
									JsonNode node = node_AddressParser.path("_source").path("mainAddress").get("postalCode");
									postalCode = node.textValue();
								}
								
								if (node_AddressParser.path("_source").path("mainAddress").has("country"))
								{
									JsonNode node = node_AddressParser.path("_source").path("mainAddress").get("country");
									country = node.textValue();
								}
								if (node_AddressParser.path("_source").path("mainAddress").has("region"))
								{
									// Region, city and description are multilingual fields
									// resolved through FuncionesLanguages with the current
									// context.
									region = FuncionesLanguages.getFiltroLanguage(node_AddressParser.path("_source").path("mainAddress"),"region", context);
								}
								
								if (node_AddressParser.path("_source").path("mainAddress").has("city"))
								{
									city = FuncionesLanguages.getFiltroLanguage(node_AddressParser.path("_source").path("mainAddress"),"city", context);
									
								}
								
								if (node_AddressParser.path("_source").has("translatableDescription"))
								{
									description = FuncionesLanguages.getFiltroLanguage(node_AddressParser.path("_source"),"translatableDescription", context);
									
								}
								
								if (node_AddressParser.path("_source").has("photographs"))
								{
									try
									{
										// The list is created before the loop. If an element is
										// not an integer, parsing stops there and images keeps the
										// elements already added.
										JSONArray jsonObj = new JSONArray(node_AddressParser.path("_source").path("photographs").toString());
										images = new ArrayList<Integer>();
										for (int i=0; i < jsonObj.length(); i++) 
										{ 
											images.add(Integer.valueOf(jsonObj.get(i).toString()));
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
								}		
								
								// The app's own code from resources is used as the key into
								// accessibilityByApp.
								String code = context.getResources().getString(R.string.appID);
								
								 
								if ( node_AddressParser.path("_source").path("accessibilityByApp").has( code ) )
								{
									JsonNode node = node_AddressParser.path("_source").path("accessibilityByApp").get( code );
									
									// Jackson's booleanValue gives false for any non-boolean node,
									// so such a value marks the establishment as not accessible.
									if ( node.booleanValue() )
									{
										status = true;
										
									}	
									else
									{
										status = false;
										
									}	
									
								}
								
								if (node_AddressParser.path("_source").has("appIds"))
								{
									// appIds and destinations are handed to the establishment as
									// raw JSON nodes.
									appIds = node_AddressParser.path("_source").get("appIds");
								}
								if (node_AddressParser.path("_source").has("destinations"))
								{
									destinations = node_AddressParser.path("_source").path("destinations");
								}
								
								if (node_AddressParser.path("_source").has("searchableName"))
								{
									
									try
									{
										JSONArray jsonObj = new JSONArray(node_AddressParser.path("_source").path("searchableName").toString());
										searchableName = new ArrayList<String>();
										for (int i=0; i < jsonObj.length(); i++) 
										{ 
											searchableName.add(jsonObj.get(i).toString());
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
							
								}
								
								if (node_AddressParser.path("_source").has("searchableDescription"))
								{
									
									try
									{
										JSONArray jsonObj = new JSONArray(node_AddressParser.path("_source").path("searchableDescription").toString());
										searchableDescription = new ArrayList<String>();
										for (int i=0; i < jsonObj.length(); i++) 
										{ 
											searchableDescription.add(jsonObj.get(i).toString());
										}
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
							
								}
								
								// Only ids accepted by isNewParkVersion become establishments;
								// airPollution is always -1 here.
								if (Funciones_Parks.isNewParkVersion(id)){

									establishment = new EstablishmentElastic(id, establishmentName, establishmentNameEnglish, images, logotype,  smallLogotype, tags, description, searchableName, searchableDescription,
																				 firstAddressLine, secondAddressLine, postalCode,
																				 country, city, region,  website, twitterUrl, latitud, longitud,appIds,destinations,airPollution, -1, status);	
									
									Logger.debugSR1_Basic("ELASTIC", "pilla establishment "+establishmentName);	
									
									
									ArrayListEstablishment.add(establishment);						
								}
								
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}		
						}
						else
						{
							Logger.debugSR1_Basic("ELASTIC", "no pilla _source");
						}
						
					}
				}
			
			}
		}
		
		ArrayList<EstablishmentElastic> listOrder = new ArrayList<EstablishmentElastic>();
		
				
		// Output order comes from this array, not from the reply. Ids not listed are dropped, and
		// for duplicate ids only the first hit is kept because of the break. For example, hits
		// with ids 1105 then 1088 give the list [1088, 1105].
		if (ArrayListEstablishment.size() > 0) {
			// Solo se muestran estos establecimientos, en este orden
			int[] ind_to_show= new int[]{1088, 1104, 1107, 1105, 1106, 1108, 1117, 1118};
			
			for (int i = 0; i < ind_to_show.length; i++)
			{
				for (int i2 = 0; i2 < ArrayListEstablishment.size(); i2++)
				{
					if(ArrayListEstablishment.get(i2).getId_Establishment() == ind_to_show[i])
					{
						listOrder.add(ArrayListEstablishment.get(i2));
						break;
					}
				}
			}
		}
		
		// An empty list here means a node existed but no hit matched the fixed ids.
		return listOrder;
	}
	
	
}
