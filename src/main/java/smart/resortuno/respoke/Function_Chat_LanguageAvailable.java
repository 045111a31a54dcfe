/*
 * Runs the chat-language selection flow. A web-service request is sent, and
 * GestionLanguageAvailable handles the reply: it trims a trailing "null" and, on result code 75,
 * passes the JSON to setArrayListClase_Agent_Available. That method saves the raw reply in shared
 * preferences under the id_complex_app key, turns each entry under "data" into a
 * Clase_Agent_Available, and passes the list to LoadAlertLanguageSelected, which builds a popup
 * from JSON-string options. getStringNamebyId later reads the saved reply to map an endpointId to
 * its name.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.webservices.WebServices;

public class Function_Chat_LanguageAvailable {

	
	public static void Load_Fragment_Chat_Language_Available() {
		// The navigation entry is pushed onto Almacen_Navegacion before ManagerInterno.show is
		// called with the same id: 217 when the establishment uses the new front page, 208
		// otherwise. Each entry gets an empty hidden-data map.
		if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage())
		{
			TreeMap<String, String> datos_navegacion_oculto_ = new TreeMap<String, String>();
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(217, 0, datos_navegacion_oculto_));
			ManagerInterno.show(217, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(217));
		}else{
			TreeMap<String, String> datos_navegacion_oculto_ = new TreeMap<String, String>();
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(208, 0, datos_navegacion_oculto_));
			ManagerInterno.show(208, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(208));
		}
	}


	public static void getLanguage_Available(NetworkInterface sr1_Activity,Context context)
	{
		// The WebServices object gets the caller's NetworkInterface. An exception thrown while
		// issuing the request is only printed, never rethrown.
		WebServices obj=new WebServices(context,sr1_Activity,0);

		try
		{
			obj.getLanguageAvailable();
		}
		catch (Exception e)
		{
				e.printStackTrace();
		}

	}


	public static void getAll_Staff(NetworkInterface sr1_Activity,Context context)
	{

		// A failure to send the analytics event is swallowed silently, so the staff request below
		// is still issued.
		try
		{
			Gestion_Eventos.sendEvent(MenuManager.getMe(), "NORMAN_MOBILE_REQUEST_LIST_AGENTS", null);

		}
		catch (Exception e) {

		}

		WebServices obj=new WebServices(context,sr1_Activity,0);

		try
		{
				obj.getAll_Staff();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

	}





	//gestion del resultado del websevice  para ver la lista de lenguages disponibles
	public static void GestionLanguageAvailable(Context ctx,String result,int result_code,int error)
	{
		// A non-zero error shows the no-languages alert whatever the result code is. With error 0,
		// only result code 75 is processed and any other code does nothing.
		Logger.debugSR1_Full("RESPOKE", "onresponse fragment chat language available "+result_code+" :"+result, "");

		// quita el "null" final que a veces viene pegado a la respuesta
		if (result.length()>4 && result.substring(result.length() - 4, result.length()).equals("null") == true) {
			// The check needs a length above 4, so a reply that is exactly "null" stays as it is,
			// while "{...}null" becomes "{...}".
			result = result.substring(0, result.length() - 4);
		}

		if (error!=0) {
			Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx);
		}
		else
		{
			if (result_code == 75) {
						Gestion_Eventos.sendEvent(ctx, "NORMAN_MOBILE_RECEIVED_AVAILABLE_LANGUAGES", null);
						// Passing true means this path always ends in either the language popup or
						// the no-languages alert.
						setArrayListClase_Agent_Available(result,true,ctx);
			}
		}
	}




	public static void LoadAlertLanguageSelected(Context ctx,ArrayList<Clase_Agent_Available> list_)
	{
		try {
			AlertSR1 frg = new AlertSR1();





			TreeMap<String, String> datos = new TreeMap<String, String>();
			// contador always equals i, so the keys are "0", "1" and so on. Because the TreeMap
			// orders them as strings, "10" sorts between "1" and "2".
			int contador=0;
			String nombre_a_mostrar = "";
			String nombre_codigo = "";

			for (int i = 0; i < list_.size(); i++) {

				JSONObject jsonParam = null;

				try {

						nombre_codigo = list_.get(i).getCode_language();
						// getDisplayLanguage names the code in the device's default locale, for
						// example "es" gives "Spanish" on an English device.
						Locale loc = new Locale(nombre_codigo);
						nombre_a_mostrar = loc.getDisplayLanguage();

						jsonParam = new JSONObject();

						jsonParam.put("tipo", "booking");
						// id_value carries the endpointId, name carries the raw code, and
						// label_value carries the localized display name. pos_array and pos_datos
						// both hold the list index.
						jsonParam.put("id_value", list_.get(i).getendpointId());
						jsonParam.put("name", list_.get(i).getCode_language());
						jsonParam.put("label_value",nombre_a_mostrar);
						jsonParam.put("class", "");
						jsonParam.put("pos_array", i);
						jsonParam.put("pos_datos", i);
				}
				catch (Exception e)
				{
							e.printStackTrace();
				}

				// If building jsonParam threw before it was assigned, it is still null here. The
				// resulting exception reaches the outer catch, which shows the no-languages alert
				// instead of the popup.
				datos.put(String.valueOf(contador), jsonParam.toString());
				contador++;
			}



			// datos has one entry per list element, so this branch depends only on whether the
			// list is empty.
			if (datos.size()>0) {
				Logger.debugSR1_Basic("ALERT_TOP","por LoadAlertLanguageSelected 1");
				frg.init(ctx,  ManagerInterno.TIPO_POUP_AGENT_LANGUAGE_AVAILABLE, Funciones_Utilidades.Obtener_String_Key(ctx, "SELECT_RESPOKE_CHAT_LANGUAGE"), "", 0, 4, datos);
				frg.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}
			else
			{
				Logger.debugSR1_Basic("ALERT_TOP","por LoadAlertLanguageSelected 2");
					Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx);
			}
		}
		catch (Exception e)
		{
				Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx);
		}

	}






	//obtiene el lenguaje guardado para el apartado de chat AVAILABLE
	public static String getLanguageAvailable(Context ctx)
	{
		// Returns "" when nothing is stored or when any exception occurs.
		String necesario="";	

		try {

			SharedPreferences  prefs = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
			// A missing id defaults to 0. The setter never writes under key "0", so a read with id
			// 0 returns "".
			int id_complex_app = prefs.getInt("id_complex_app", 0);

			SharedPreferences muestra = ctx.getSharedPreferences("CHAT_USER_AVAILABLE_LANGUAGE", Context.MODE_MULTI_PROCESS);
			necesario = muestra.getString(String.valueOf(id_complex_app), "");
		}
		catch (Exception ex)
		{

		}

		return necesario;
	}

	//guarda el lenguage para el apartado de chat AVAILABLE
	public static void setLanguageAvailable(Context ctx,String necesario)
	{

		try {
				SharedPreferences  prefs = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
				int id_complex_app = prefs.getInt("id_complex_app", 0);

				SharedPreferences muestra = ctx.getSharedPreferences("CHAT_USER_AVAILABLE_LANGUAGE", Context.MODE_MULTI_PROCESS);
				SharedPreferences.Editor spe = muestra.edit();

				// Nothing is written while no id_complex_app is stored. commit writes
				// synchronously.
				if (id_complex_app!=0) {
					spe.putString(String.valueOf(id_complex_app), necesario);
					spe.commit();
				}
		} catch (Exception e) {
				Logger.debugSR1_Full("RESPOKE", "error setLanguageAvailable: "+e.toString(), "");
		}

	}



	//obtiene el nombre guardado para el endpointId indicado
	public static String getStringNamebyId(Context ctx,String endpointId)
	{

		try {
			JsonNode objNode;
			// Parse the string into a JsonNode
			String content=Function_Chat_LanguageAvailable.getLanguageAvailable(ctx);

			if (Utils.checkStr(content)) {
				try {
					objNode = new ObjectMapper().readTree(content);

					// get the iterator of the JSON Object
					Iterator<Map.Entry<String, JsonNode>> iterator = objNode.get("data").fields();

					while (iterator.hasNext()) {
						Map.Entry<String, JsonNode> entry = iterator.next();
						String nombre_Agente = entry.getKey();
						JsonNode detallesAgente = objNode.path("data").get(nombre_Agente);

						try {
							// This log reads "name" before the has("name") check. An entry without
							// a name therefore throws, is caught, and the loop moves on to the
							// next entry.
							Logger.debugSR1_Full("RESPOKE", "objNode.get(name).textValue(); " + detallesAgente.get("name").textValue(), "");

							if (detallesAgente.has("endpointId")) {
								// The first entry whose endpointId matches wins. A non-text
								// endpointId yields null and is skipped through the catch.
								if (detallesAgente.get("endpointId").textValue().equals(endpointId)) {
									if (detallesAgente.has("name")) {

										return detallesAgente.get("name").textValue(); //simepre que exista nombre me lo llevo

									}
								}
							}
						}catch(Exception e){
								Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE content: "+content, "");
						}
					}


				} catch (Exception e) {
					Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
				}
			}

		} catch (Exception e) {
		Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
		}

		return "";
	}


	public static void setArrayListClase_Agent_Available(String content,boolean mostrar,Context ctx_)
	{
		ArrayList<Clase_Agent_Available> List_Agent=new ArrayList<Clase_Agent_Available>() ;





		// Replies of 3 characters or fewer skip parsing. The list then stays empty and the alert
		// below is shown.
		if (content != null && content.length() > 3) {
			//guardo en el telefono la respuesta recibida
			Function_Chat_LanguageAvailable.setLanguageAvailable(ctx_, content);
			try {
				JsonNode objNode;
				// Parse the string into a JsonNode
				try {
					objNode = new ObjectMapper().readTree(content);

					// get the iterator of the JSON Object
					Iterator<Map.Entry<String, JsonNode>> iterator = objNode.get("data").fields();

					while (iterator.hasNext()) {
						Map.Entry<String, JsonNode> entry = iterator.next();
						String nombre_Agente = entry.getKey();
						JsonNode detallesAgente = objNode.path("data").get(nombre_Agente);

						try {

							// onlyId is the entry's own key inside "data".
							String onlyId=nombre_Agente.toString();

							String endpointId="";
							String name="";

							// A missing endpointId or name stays "". For example,
							// {"data":{"a1":{"endpointId":"e1","name":"es"}}} yields
							// Clase_Agent_Available("es","e1","a1").
							if (detallesAgente.has("endpointId")) {
								endpointId = detallesAgente.get("endpointId").textValue();
							}

							if (detallesAgente.has("name")) {
								name = detallesAgente.get("name").textValue();
							}

							Clase_Agent_Available clase_temporal=new Clase_Agent_Available(name,endpointId,onlyId);


							List_Agent.add(clase_temporal);

						}catch(Exception e){

							Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE content: "+content, "");
						}

					}

							} catch (Exception e) {
						Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx_);
						Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
						// Returning here skips the final popup or alert step, since the alert has
						// already been shown.
						return;
					}
				} catch (Exception e) {
			Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx_);
			Logger.debugSR1_Full("RESPOKE", "AGENT AVAILABLE ERROR GENERAL : " + e.toString(), "");
		}
		}


		// When mostrar is false, the alert is shown even if agents were parsed.
		if (mostrar && List_Agent.size()>0) {
			LoadAlertLanguageSelected(ctx_,List_Agent);
		}
		else
		{
			Clases_Respoke.Show_Alert("NO_AVAILABLE_CHAT_LANGUAGES",ctx_);
		}

	}





}
