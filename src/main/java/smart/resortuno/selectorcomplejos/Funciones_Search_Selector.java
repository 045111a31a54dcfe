/*
 * Loads, merges and serializes establishment lists for the complex selector. Elastic results come
 * through Funciones_Elastic, with one retry after saving the complex list node when the first read
 * is empty. Stay responses are parsed by FuncionesNodes.getComplexListNode followed by
 * Funciones_Utilidades.Obtener_Datos_Complex, in that order. addAndGetEstablishmentStay merges a
 * response into the list saved in shared preferences, and getStrFromArrayEstablishments turns a
 * list back into the {"success":...,"data":[...]} shape. Remote loads go through WebServices with
 * the caller's NetworkInterface.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.Login;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.loading.Loading;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;

public class Funciones_Search_Selector 
{	
	public static int Tiempo_Busqueda = 300;
	
	public static final int origen_indiferente = 0;
	public static final int origen_regions = 1;
	public static final int origen_geo = 2;
	public static final int origen_search_text = 3;
	public static final int origen_estancia = 4;
	public static final int origen_mapa = 5;
	
	public static ArrayList<EstablishmentElastic> obtener_complejos(Context context)
	{
		ArrayList<EstablishmentElastic> ret = null;
		
		try 
		{
			ret = Funciones_Elastic.getListadoElastic(context);
			
			// An empty or missing list triggers one refill: the complex list node is saved under a
			// fixed key and the list is read again; any exception makes the result null.
			if(ret == null || ret.size() == 0)
			{
				FuncionesNodes.saveSharedUnique(context, "last_elastic_search_stay_shared",
						Funciones_Elastic.getComplexElasticListNode(context));
				ret = Funciones_Elastic.getListadoElastic(context);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			ret = null;
		}
		
		return ret;
	}
	
	public static ArrayList<EstablishmentElastic> ordenaComplejosByName(ArrayList<EstablishmentElastic> Array_Complejos)
	{
		Collections.sort(Array_Complejos, new Comparator<EstablishmentElastic>() 
		{
		    @Override
		    public int compare(EstablishmentElastic object2, EstablishmentElastic object1)
		    {
		    	int ret = 0;
		    	
		        try 
		        {
					// Sorts in place by ascending name and returns the same list; a comparison
					// that throws, such as for a null name, counts as greater.
					ret = object2.getName().compareTo(object1.getName());
					
				}
		        catch (Exception e) 
				{
					e.printStackTrace();
					
					ret = 1;
				}
		        
		        return ret;
		    }
		});
		
		
		return Array_Complejos;
	}
	
	public static Establishment getEstablishment(String str, Context context)
	{
		return FuncionesUtils.getEstablishmentFromArrayEstablishments(str, context);
	}
	
	public static final String radio_establecimiento_fija = "2000";
	public static final String status_fija = "1";
	public static final String autenticacion_login_fija = String.valueOf(2);
	
	public static void LoadInfoStayElasticSR1(Context context, int id, NetworkInterface networkInterface, boolean show_loading)
	{
		// The loading message is looked up by key and shown before the request starts.
		if(show_loading)
		{
			String message = Funciones_Utilidades.Obtener_String_Key(context, "GETTING_ESTABLISHMENT_DATA");
			
			Loading.ShowLoading(message);
		}
		
		WebServices webService = new WebServices(context, networkInterface);
		webService.getStayEstablishment(id);
	}
	
	public static void LoadInfoStaySR1(int id_establishmentstr, Context context, NetworkInterface networkInterface)
	{
		// Exceptions while building or sending the request are swallowed, so the caller gets no
		// error from here.
		try 
		{
			Logger.debugSR1_Full("PARQUESPARK", "LoadInfoStaySR1 establishment_.getid_Establishment(): " + id_establishmentstr, "");
				
			WebServices webService = new WebServices(context, networkInterface, String.valueOf(id_establishmentstr));
			webService.createVisitor(82);
		} 
		catch (Exception e) 
		{
		}
	}
	
	
	
	
	public static String modifyDataFromEstablishmentStayResponse(Context context,
			String response) 
	{
		String jsonret = null, text;
		ObjectMapper mapper = new ObjectMapper();
		JSONObject jsonObject = null;
		JsonNode rootNode = null;
		
		try 
		{
			rootNode = mapper.readTree(response);
			rootNode.get("data");
			jsonObject = new JSONObject();
			
			if(rootNode.has("errors"))
			{
				jsonObject.put("errors", new JSONTokener(rootNode.get("errors").toString()).nextValue());
			}
			
			if(rootNode.has("success"))
			{
				jsonObject.put("success", rootNode.get("success").booleanValue());
			}
			
			text = jsonObject.toString();
			// The closing brace is cut so data can be appended: {"success":true} becomes
			// {"success":true,"data":[...]}, and an empty {} becomes {"data":[...]} without a
			// comma.
			text = text.substring(0, text.length() - 1);
			
			// data is always wrapped in brackets, so a single object becomes a one-element array
			// and a missing data field gives [null].
			jsonret = text.concat((jsonObject.length()>0?",":"") + "\"data\":[" + rootNode.get("data") +"]}");
			
			Logger.debugSR1_Full("ELASTIC", "jsonret " + jsonret);
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			// Unparseable input returns null.
			return null;
		}		
		
		return jsonret;
	}
	
	public static ArrayList<Establishment> getEstablishmentStay(String response,
			Context context)
	{
		ArrayList<Establishment> ret = null;
		
		if(response != null)
		{
			try
			{
				// The return value is ignored; the call runs for its effect before
				// Obtener_Datos_Complex reads the list, and any failure gives null.
				FuncionesNodes.getComplexListNode(context, response);
				ret = Funciones_Utilidades.Obtener_Datos_Complex(context);
			}
			catch(Exception e)
			{
				e.printStackTrace();
				ret = null;
			}
		}
		
		return ret;
	}
	
	public static Establishment getEstablishmentFromStr(String response,
			Context context)
	{
		if(response != null)
		{
			FuncionesNodes.getComplexListNode(context, response);
			ArrayList<Establishment> mArrayEstablishments = Funciones_Utilidades.Obtener_Datos_Complex(context);
			// Only the first parsed establishment is returned; an empty list throws
			// IndexOutOfBoundsException.
			return mArrayEstablishments.get(0);
		}
		
		return null;
	}
	
	//añade (o actualiza) el establecimiento recibido a la lista guardada de complejos
	public static ArrayList<Establishment> addAndGetEstablishmentStay(String response, Context context)
	{
		try
		{
			if(response != null)
			{
				// The response is parsed first and its establishment kept, because loading the
				// saved list below goes through the same parsing step.
				Establishment establishment_add = getEstablishmentFromStr(response, context);
				int id_added = establishment_add.getid_Establishment();
				
				SharedPreferences complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
				String complejos_str = complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "");
				
				Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay 0: " + complejos_str.length());
				
				ArrayList<Establishment> mArrayEstablishments_old = null;
				
				if(Utils.checkStr(complejos_str))
				{
					FuncionesNodes.getComplexListNode(context, complejos_str);
					mArrayEstablishments_old = Funciones_Utilidades.Obtener_Datos_Complex(context);
					
					Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay 1: " + mArrayEstablishments_old.size());
				}
				
				ArrayList<Establishment> ret = new ArrayList<Establishment>();
				
				if(mArrayEstablishments_old == null)
				{
					Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay 2: solo uno");
					ret.add(establishment_add);
				}
				else
				{
					for(int g = 0; g < mArrayEstablishments_old.size(); g++)
					{
						Establishment establishment = mArrayEstablishments_old.get(g);
						
						// An entry with the same id is left out, so the new establishment replaces
						// it and moves to the end: saved ids 3,5,7 and response id 5 give 3,7,5.
						if(establishment.getid_Establishment() == id_added)
						{
							Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay 4: actualiza " + establishment.getid_Establishment());
						}
						else
						{
							ret.add(mArrayEstablishments_old.get(g));
						}
					}
					
					Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay 5: mete " + id_added);
					ret.add(establishment_add);
					
					Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStay size antes: " + mArrayEstablishments_old.size());
					Logger.debugSR1_Basic("STAY_ESTABLISHMENT_DATA", "addAndGetEstablishmentStayMix ahora size: " + ret.size());
				}
				
				return ret;
			}
			
			// With no response, the saved list is parsed and returned unchanged.
			SharedPreferences complejos = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
			FuncionesNodes.getComplexListNode(context, complejos.getString(Login.COMPLEJOS_HOTELEROS_SHARE, ""));
			
			return Funciones_Utilidades.Obtener_Datos_Complex(context);
		}
		catch(Exception e)
		{
			// Any failure, including an empty response list, returns null.
			e.printStackTrace();
			return null;
		}
	}
	
	public static String getStrFromArrayEstablishments(ArrayList<Establishment> mArrayEstablishments, Context context)
	{
		String ret = "";
		
		// A null list gives ""; an empty list gives {"success":true,"data":[]}.
		if(mArrayEstablishments != null)
		{
			JSONObject json = new JSONObject();
			
			try 
			{
				json.put("success", true);
				ret = json.toString();
				ret = ret.substring(0, ret.length()-1);
				ret = ret.concat(",\"data\":[");
				
				Establishment establishment;
				for (int g = 0; g < mArrayEstablishments.size(); g++) 
				{
					establishment = mArrayEstablishments.get(g);
					JsonNode node_establishment = establishment.getNodoEstablishment();
					
					try
					{
						// A comma goes before each element after the first, so two nodes give
						// [a,b]; a null node is written as null.
						if(g == 0)
						{
							ret = ret.concat("" + node_establishment);
						}
						else
						{
							ret = ret.concat(",");
							ret = ret.concat("" + node_establishment);
						}
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				
				ret = ret.concat("]}");
			} 
			catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		
		return ret;
	}
	
	public static EstablishmentElastic getEstablishmentElasticById(String estableshment_id, Context context)
	{
		int e_id = -1;
		
		EstablishmentElastic establishment = null;
		
		try
		{
			// A non-numeric id leaves -1, and the method returns null without loading the list;
			// "-1" itself is likewise treated as no id.
			e_id = Integer.parseInt(estableshment_id);
		}
		catch(Exception e)
		{
		}
		
		if(e_id != -1)
		{
			ArrayList<EstablishmentElastic> Array_Complejos = obtener_complejos(context);
			
			if(Array_Complejos != null && Array_Complejos.size() > 0)
			{
				int g;
				for(g = 0; g < Array_Complejos.size();++g)
			    {
			    	EstablishmentElastic establishment_aux = Array_Complejos.get(g);
			    	
			    	// Linear search; the first establishment with a matching id wins.
			    	if(establishment_aux.getId_Establishment() == e_id)
			    	{
						Logger.debugSR1_Basic("PARQUESPARK", "getEstablishmentElasticById coincide " + establishment_aux.getName() + " id " + e_id);
			    		establishment = establishment_aux;
			    		break;
			    	}
			    }
			}
		}
		
		return establishment;
	}
	
	public static void LoadInfoStaySR1Params(int id_establishmentstr, Context context, NetworkInterface networkInterface)
	{
		try 
		{
			Logger.debugSR1_Full("PARQUESPARK", "LoadInfoStaySR1 establishment_.getid_Establishment(): " + id_establishmentstr, "");
			
			WebServices webService = new WebServices(context, networkInterface, String.valueOf(id_establishmentstr));
			
			//prepare params
			TreeMap<String, String>params = new TreeMap<String, String>();
			// The id is sent both through the WebServices constructor and as the id_establishment
			// parameter.
			params.put("id_establishment", String.valueOf(id_establishmentstr));
			
			webService.createVisitorWithParam(82, params);
		} 
		catch (Exception e) 
		{
		}
	}
}
