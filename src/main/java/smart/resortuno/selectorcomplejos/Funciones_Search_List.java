/*
 * Groups establishments by city into Clase_Establisment_Group objects and keeps a shared
 * destinations JSON node. That node is filled from a given string or, failing that, from a stored
 * copy. Both paths parse through getJsonNodeFromStr, which returns null instead of throwing.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;

public class Funciones_Search_List 
{
	public static final int origen_indiferente = 0;
	public static final int origen_regions = 1;
	public static final int origen_geo = 2;
	public static final int origen_search_text = 3;
	public static final int origen_estancia = 4;
	public static final int origen_mapa = 5;
	
	
	public static int Tiempo_Busqueda = 300;
	
	//agrupa los establecimientos por ciudad
	public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(Context context, ArrayList<Establishment> Array_Establisment_src)
	{
		ArrayList<Clase_Establisment_Group> Array_Establisment_Group = new ArrayList<Clase_Establisment_Group>();
		
		Map<String, List<Establishment>> hm = new HashMap<String, List<Establishment>>();
		
		String city;
		// Establishments whose city fails Utils.checkStr are dropped, and an exception for one
		// establishment skips only that one.
		for (Establishment establishment : Array_Establisment_src) 
		{
			try
			{
				city = establishment.getcity();
				
				if(Utils.checkStr(city))
				{
					if(hm.containsKey(city))
					{
						hm.get(city).add(establishment);
					}
					else
					{
						List<Establishment> list = new ArrayList<Establishment>();
						list.add(establishment);
						
						hm.put(city,  list);
					}
				}
			}
			catch(Exception e)
			{
			}
		}
		
		// Group order follows HashMap iteration and is not sorted; within a group the input order
		// is kept.
		for(Map.Entry<String, List<Establishment>> entry : hm.entrySet()) 
		{
			try
			{
				String key = entry.getKey();
				List<Establishment> value = entry.getValue();
				
				// The cast holds because every list in the map was created as an ArrayList above.
				Clase_Establisment_Group group = new Clase_Establisment_Group((ArrayList<Establishment>) value, key);
				Array_Establisment_Group.add(group);
			}
			catch(Exception e)
			{
				
			}
		}
		
		return Array_Establisment_Group;
	}
	
	

	public static JsonNode getJsonNodeFromStr(Context context, String str)
	{
		JsonNode rootNode = null;
    	
    	if(str != null)
    	{
    		ObjectMapper mapper = new ObjectMapper();
    		
    		try 
    		{
    			rootNode = mapper.readTree(str);
    		} 
    		catch (IOException e) 
    		{
    			e.printStackTrace();
    		}
    	}
    	
    	return rootNode;
	}
	
	public static final String DESTINATIONS_STAY_NODE_SHARED = "destinations_stay_shared";
	public static JsonNode node_destinations = null;
	
	public static void loadNodeDestinations(Context context, String tiempo_real)
	{
		if(Utils.checkStr(tiempo_real))
		{
			// A given string replaces the shared node; if it does not parse, the stored copy is
			// tried next.
			node_destinations = getJsonNodeFromStr(context, tiempo_real);
		}
		
		// With an empty tiempo_real, an already loaded node is kept, and the stored copy is read
		// only when no node is loaded yet.
		if(node_destinations == null)
		{
			tiempo_real = FuncionesNodes.loadSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED);
		
			if(Utils.checkStr(tiempo_real))
			{
				node_destinations = getJsonNodeFromStr(context, tiempo_real);
			}
		}
	}
}
