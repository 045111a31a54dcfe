/*
 * Converts establishments into a map JSON string. Each one becomes a ClaseMaps marker with its id,
 * coordinates, name, first address line and an image id, and FuncionesMaps serialises the whole
 * list.
 */
package es.obnotix.parkparquesreunidos.function;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Map_List {
	

	public static String ObtenerJsonMapas(ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup)
	{	
		String json_mapa = "";
		
		ArrayList<ClaseMaps> maps = new ArrayList<ClaseMaps>();
		ClaseMaps map = null;

		try
		{
			
			Logger.debugSR1_Full("JSON_MAPA", "ArrayListEstablishmentGroup.size(): " +ArrayListEstablishmentGroup.size(), "");

			String id_image;
			EstablishmentElastic group = null;
			
			for(int i=0; i < ArrayListEstablishmentGroup.size(); i++)
			{
				group = ArrayListEstablishmentGroup.get(i);
											
				// The first photograph id is used as the marker image. With no photographs, the id
				// registered for the DEFAULT_IMAGE key is looked up through the main activity.
				if (group.getImages() != null && group.getImages().size() > 0)
				{
					id_image = String.valueOf(group.getImages().get(0));
				}
				else
				{				
					id_image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(), "DEFAULT_IMAGE"));
				}
					
				map = new ClaseMaps(group.getId_Establishment(), group.getLongitud(), group.getLatitud(), group.getName(), group.getFirstAddressLine(), -1, -1, 0, -1, 1, Integer.valueOf(id_image));
				maps.add(map);
			}
			
			json_mapa = FuncionesMaps.getJsonMapa(maps);
	
		}
		catch(Exception ex)
		{
			// Any failure, including a null input list, is logged, and the empty string set at the
			// start is returned.
			Logger.debugSR1_Full("JSON_MAPA", "ERROR EN EL MAPA: " +ex.toString(), "");  
			
		}

		return json_mapa;
	}
}
