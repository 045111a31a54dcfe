/*
 * Decides whether a hotel id matches the establishment the app last used, and whether the current
 * user has a user type for a given hotel. Both checks read stored app state through the shared
 * helper classes and return plain booleans.
 */
package smart.resortuno.selectorcomplejos;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.Login;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Funciones_Utilidades;

public class FuncionesConexionSelector 
{	
	public static boolean checkLastEstablishment(int id_hotel, Context context)
	{
		String ultimohotel = UtilsNavegacion.getUltimoHotelShare(context);
		// Called only for its effect, before getEstablishmentId is read below.
		FuncionesNodes.getHotelNode(context, null, FuncionesNodes.loadLastNodeEstablishment(context));
		int last = Funciones_Utilidades.getEstablishmentId();
		
		SharedPreferences Last_Hotel = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		String precarga = Last_Hotel.getString(Login.ULTIMO_HOTEL_LOAD, "0");
				
		Logger.debugSR1_Basic("ULTIMO_HOTEL", "checkLastEstablishment el que viene:" + id_hotel 
				+ " ultimosinback: " + ultimohotel
				+ " ultimo: " + last + " load: " + precarga);
		
		// The saved string is checked first, so a stored "12" with id_hotel 12 returns true
		// without looking at the node id; precarga is only logged.
		if(Utils.checkStr(ultimohotel) && ultimohotel.equals(String.valueOf(id_hotel)))
		{
			return true;
		}
		
		if(last == id_hotel)
		{
			return true;
		}
		
		return false;
	}
	
	public static boolean checkIsVisitorOrSomething(Context context, int id_hotel)
	{
		String user_type = Funciones_Utilidades.Obtener_Info_User(context).getUser_type(id_hotel);
		
		if(Utils.checkStr(user_type))
		{
			return true;
		}
		
		return false;
	}
}
