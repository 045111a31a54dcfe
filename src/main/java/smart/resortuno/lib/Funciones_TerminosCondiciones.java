/*
 * Parses a JSON response string with Jackson and reads one field from its "data" object: a URL, a
 * passwordChanged flag or a processInitiated flag. Each method first rejects input that fails
 * Utils.checkStr. It then parses the string and checks Comprobar_node_valido before it reads
 * anything. A parse failure prints the stack trace and leaves node null, which ends in the
 * method's failure value.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_TerminosCondiciones {
	
	/**
	 * Returns null when the input is rejected or cannot be parsed. Returns "" when "data" is not
	 * valid or has no "url".
	 */
	public static String getUrlTerminos(String json, Context context){
		JsonNode node = null;
		if(!Utils.checkStr(json)) return null;
		if (json != null) {
			try {
				node = new ObjectMapper().readTree(json);			
			} catch (IOException e) { e.printStackTrace();}
		}
		if(node==null) return null;
		if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
			// textValue() gives null when "url" is present but is not a JSON string.
			if(node.path("data").has("url")) return node.path("data").get("url").textValue();
		}
			
		return "";//sin dato
	}//getUrlTerminos
	
	public static boolean getpasswordChanged(String json, Context context){
		
		if(!Utils.checkStr(json)) return false;
		
		JsonNode node = null;
		
		if (json != null) {
			try {
				node = new ObjectMapper().readTree(json);			
			} catch (IOException e) { e.printStackTrace();}
		}
		
		if(node==null) return false;
		
		if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
			// booleanValue() gives false for a non-boolean value, so the string "true" reads as
			// false.
			if(node.path("data").has("passwordChanged")) return node.path("data").get("passwordChanged").booleanValue();
		}
			
		return false;//no ok
	}//getpasswordChanged
	
	public static boolean getProcessInitiated(String json, Context context){
		
		if(!Utils.checkStr(json)) return false;
		
		JsonNode node = null;
		
		if (json != null) {
			try {
				node = new ObjectMapper().readTree(json);			
			} catch (IOException e) { e.printStackTrace();}
		}
		
		if(node==null) return false;
		
		if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
			if(node.path("data").has("processInitiated")) return node.path("data").get("processInitiated").booleanValue();
		}
			
		return false;//no ok
	}//getProcessInitiated


}//class
