/*
 * Turns the agent-list response into Clase_All_Staff objects and wires them into the chat.
 * GestionAllStaff trims the raw response, parses it with getArrayListClase_All_Staff into the
 * shared static list and registers ContactManager's listener on each staff endpoint. Depending on
 * the current view, it then either loads the open agent conversation or processes pending push
 * chat popups.
 */
package smart.resortuno.respoke;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.newfragments.FragmentChatAgent;

public class Function_All_Staff {
	
	/**
	 * Replaced as a whole by GestionAllStaff whenever estado is 0; null until that first happens,
	 * and an empty list after a response that fails to parse.
	 */
	public static ArrayList<Clase_All_Staff> ArrayListClase_All_Staff;
	
	/**
	 * Reads the "data" array of the JSON; invalid JSON, a missing "data" key or a non-array value
	 * all leave the returned list empty rather than throwing.
	 */
	public static ArrayList<Clase_All_Staff> getArrayListClase_All_Staff(String stringJSON){
		
		ArrayList<Clase_All_Staff> ArrayListClase_All_Staff = new ArrayList<Clase_All_Staff>();
		
		try {
			
			JsonNode root;
			
			ObjectMapper mapper = new ObjectMapper();
			
			root = mapper.readTree(stringJSON);
			
			try{
			
				JsonNode listJSON = root.get("data");
				
				if (listJSON.isArray()) {
					
					for (JsonNode objNode : listJSON) {
						
						try {
							
							// Missing endpointId or name fields default to empty strings, so a
							// staff entry is still created.
							String id = "";
	    					String Name = "";
	    					// Stays null when speaksLanguages is absent or not an array, which
	    					// later makes callers' size() calls throw inside their own try blocks.
	    					ArrayList<String> SpeaksLanguages = null;
	    					
	    					if (objNode.has("endpointId")){
	    						
	    						id = objNode.get("endpointId").textValue();
								
							}
	    					
	    					if (objNode.has("name")){
	    						
	    						Name = objNode.get("name").textValue();
								
							}
	    					
	    					if (objNode.has("speaksLanguages")){
	    						
								Logger.debugSR1_Full("RESPOKE", "getLanguageSelectedFromShared(Context context): "
										+FuncionesLanguages.getSelectedLanguage(MenuManager.
												getMe()), "");

	    						JsonNode listJSON_lang = objNode.get("speaksLanguages");
	    						
	    						if (listJSON_lang.isArray()) {
	    							
	    							SpeaksLanguages = new ArrayList<String>();
	    							
	    							for (JsonNode objNode_lang : listJSON_lang) {
	    								
	    								SpeaksLanguages.add(objNode_lang.textValue());
	    								
	    								// the selected app language is moved to the front
	    								try{
	    									
	    									// Each language is added at the end and, if it matches
	    									// the selected app language case-insensitively,
	    									// swapped with index 0. Example: ["en"] then "fr" with
	    									// "FR" selected gives ["fr", "en"]. A match on the
	    									// first element has size 1, so nothing moves.
	    									if (FuncionesLanguages.getSelectedLanguage(MenuManager.
	    											getMe()).toUpperCase().
	    											equals(objNode_lang.textValue().toUpperCase())){
	    										
	    										Logger.debugSR1_Full("RESPOKE", "es igual: "+objNode_lang.textValue().toUpperCase(), "");
	    										
	    										if(SpeaksLanguages.size() > 1){
	    											
	    											String temp_objNode = SpeaksLanguages.get(0);
	    											
	    											SpeaksLanguages.set(0, objNode_lang.textValue());
	    											
	    											SpeaksLanguages.set((SpeaksLanguages.size()-1), temp_objNode);
	    											
	    										}
	    										
	    									}
	    									
	    								}catch (Exception e) {
										}
	    								
	    								Logger.debugSR1_Full("RESPOKE", "objNode_lang: "+objNode_lang.toString(), "");
	    								
								}
	    							
	    							for (int v = 0; v < SpeaksLanguages.size(); v++) {
	    								
	    								Logger.debugSR1_Full("RESPOKE", "objNode_lang i: "+v+" " +
	    										"ArrayListLanguage.get(i): "+SpeaksLanguages.get(v), "");
	    								
	    							}
	    							
								}
	    						
							}
	    					
	    					// Built from whatever fields were read; a node whose parsing throws is
	    					// skipped without affecting the rest of the list.
	    					Clase_All_Staff nuevo_Staff = new Clase_All_Staff(id, Name, SpeaksLanguages);
		    				
		    				ArrayListClase_All_Staff.add(nuevo_Staff);
	    					
						} catch (Exception a) {

							try{
								
								Logger.debugSR1_Full("RESPOKE", "error arrNode interior 1 getArrayListClase_All_Staff: "+a.toString(), "");
								
							}catch(Exception a_){
								
								Logger.debugSR1_Full("RESPOKE", "error arrNode interior 2 getArrayListClase_All_Staff: "+a_.toString(), "");
								
							}
							
						}

					}

				}

			}catch(Exception a){
				
				Logger.debugSR1_Full("RESPOKE", "error arrNode getArrayListClase_All_Staff: "+a.toString(), "");
				
			}
		
		}catch(Exception e){
			
			Logger.debugSR1_Full("RESPOKE", "error general getArrayListClase_All_Staff: "+e.toString(), "");
			
		}
		
		return ArrayListClase_All_Staff;
	
	}
	
	public static void GestionAllStaff(Context context, String respuesta,
			int tipo, int estado){

		// strip a trailing "null" from the response
		if(respuesta.length() > 4){
			
			if (respuesta.substring(respuesta.length()-4, respuesta.length()).equals("null")){

				respuesta = respuesta.substring(0, respuesta.length()-4);
				
			}
			
		}

		// Only estado 0 does anything; any other value leaves the static list and the chat
		// untouched.
		if(estado == 0){
			Gestion_Eventos.sendEvent(context,
					"NORMAN_MOBILE_RECEIVED_LIST_AGENTS", null);

			ArrayListClase_All_Staff = getArrayListClase_All_Staff(respuesta);

			for (int i = 0; i < ArrayListClase_All_Staff.size(); i++) {

				Logger.debugSR1_Full("RESPOKE", "ArrayListClase_All_Staff: "
						+ ArrayListClase_All_Staff.get(i).getEndpointId(), "");

				// Each staff member is handled in its own try, so a failure on one endpoint does
				// not stop the others from being registered.
				try{
					
					ContactManager.sharedClient
							.getEndpoint(ArrayListClase_All_Staff.get(i).getEndpointId(), false)
							.setListener(ContactManager.sharedInstance());
					
					for (int v = 0; v < ArrayListClase_All_Staff.get(i).getSpeaksLanguages().size(); v++) {
						
						String language = ArrayListClase_All_Staff.get(i).getSpeaksLanguages().get(v);
						
					}

				}catch(Exception e){
					
				}
				
			}

			// Runs after every endpoint has its listener set, whether or not some registrations
			// failed.
			Clases_Respoke.loadIconNorman(true);
			
			int currentView = ManagerInterno.getCurrentView();
			
			try{
			
				// View 206 reloads the agent conversation; every other view instead processes
				// pending push chat popups for the current establishment.
				if (currentView == 206){
					
					String agentEndPointID = ContactManager.sharedClient.getEndpointID();
					
					// Messages are requested only when the client's endpoint id passes
					// Utils.checkStr.
					if (Utils.checkStr(agentEndPointID)){
						
						Function_Chat_Agent.getMessageAgent(FragmentChatAgent.net, MenuManager.getMe(),
								FragmentChatAgent.chat_user_id, agentEndPointID);
						
					}
					
				}else{
					
					// proceso chat por popup en push
					Function_Chat_Agent.Get_Save_Push_Chat_Popup_Pending(MenuManager.getMe(),
							String.valueOf(MenuManager.establishment
							.getid_Establishment()));
					
				}
				
				
			}catch(Exception e){
				
			}
			
		}
		
	}
	
}
