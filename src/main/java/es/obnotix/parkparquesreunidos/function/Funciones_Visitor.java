/*
 * Keeps the latest social info text in a static field, checks a shared-preferences flag and asks
 * the server to create a visitor. callVisitorAndActions stores the text only when it is non-empty,
 * then sends the request only when there is a connection. mContext must implement
 * NetworkInterface, because creaVisitorTipo casts it.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.content.SharedPreferences;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_Visitor {

	public static String info_social; 
	
	public static String getLastInfoSocial() {
		return info_social;
	}


	public static void setLastInfoSocial(String info_social) {
		Funciones_Visitor.info_social = info_social;
	}
	
	/**
	 * Returns true only when the stored flag exists and is not "0"; a missing key defaults to "0"
	 * and gives false.
	 */
	public static boolean checkFirtTimeCallComplexList(Context mContext){
		SharedPreferences prefs = mContext.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS|Context.MODE_PRIVATE);
		String visitor_already_shared = prefs.getString("visitor_already_shared", "0");
		if(visitor_already_shared!=null && !visitor_already_shared.equals("0")){
			return true;
		}else{
			return false;
		}
	}
	public static void callVisitorAndActions(int peticionTipo,Context mContext, String workreminder){
		if(Utils.checkStr(workreminder)){
			Funciones_Visitor.setLastInfoSocial(workreminder);
		}
		
		if(!Funciones_aux.NoHayConexion(mContext)){	
			creaVisitorTipo("",mContext,peticionTipo);
		}
	}
		
	public static void creaVisitorTipo(String codigo, Context mContext,int TipoDePeticion){	
		NetworkInterface NI = (NetworkInterface) mContext;
		WebServices wbs = new WebServices(mContext,NI,codigo);
		wbs.createVisitor(TipoDePeticion);
	}
}
