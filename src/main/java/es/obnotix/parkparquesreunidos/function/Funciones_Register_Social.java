/*
 * Static helpers that link and unlink the user's Facebook, Google and LinkedIn accounts with the
 * server and keep the stored user profile in step. Popup button results enter through
 * Return_Param_Simple_Function, which opens a sync dialog, starts the shared Google API client, or
 * sends an unlink request tagged 45, 49 or 51. Dialog results come back through
 * Return_Param_Advanced_Fuction, which sends link requests tagged 46 or 52.
 * Gestion_Info_Server_Response receives the server reply and branches on that same code: it shows
 * an alert, merges the reply into the "user_node_shared" preference through
 * ActualizarInfoSocialNetworks, and for links adjusts the Almacen_Navegacion_Park stack. Dialogs
 * and alerts are shown through Activity_Principal's static activity and fragment manager.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.common.api.GoogleApiClient;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.fragments.Fragment_InicialRegisterSocial;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.sync_social.Facebook_Sync_Dialog_Park;
import es.obnotix.sync_social.Linkedin_Sync_Dialog_Park;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.stay_free.Google_Sync_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_Register_Social {

	//TIPO DE SOCIAL
	public static final int SOCIAL_TYPE_FACEBOOK				= 0;
	public static final int SOCIAL_TYPE_GOOGLE					= 1;
	public static final int SOCIAL_TYPE_LINKEDIN				= 2;

	//ID SOCIAL NETWORK SERVIDOR
	public static final int SOCIAL_ID_SERVER_FACEBOOK			= 1;
	public static final int SOCIAL_ID_SERVER_TWITTER			= 2;
	/**
	 * Google's server id is 3, not its local type 1, so the local type constants and the server id
	 * constants cannot stand in for each other.
	 */
	public static final int SOCIAL_ID_SERVER_GOOGLE			= 3;
	public static final int SOCIAL_ID_SERVER_LINKEDIN			= 4;

	/**
	 * Every known local type shows the same confirmation alert; any other value does nothing.
	 */
	public static void Sync_Social_Ok(int type){

		switch (type){
			case SOCIAL_TYPE_FACEBOOK:
				loadAlert_Sync_OK();
				break;
			case SOCIAL_TYPE_GOOGLE:
				loadAlert_Sync_OK();
				break;
			case SOCIAL_TYPE_LINKEDIN:
				loadAlert_Sync_OK();
				break;
			default: break;
		}

	}

	/**
	 * Shows a fragment dialog, so Return_Param_Simple_Function calls it inside runOnUiThread on
	 * the main activity.
	 */
	public static void CallFacebookInfo() {
		Log.d("facebook", "CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo");
		Facebook_Sync_Dialog_Park dialog = new Facebook_Sync_Dialog_Park();
		dialog.show(Activity_Principal.getMeFragmentManager(), "tag");
	}


	/**
	 * The popup id matches the POPUP_SYNC_INTEGRATION_OK branch of Return_Param_Simple_Function,
	 * where button option 1 opens the fragment. The button map has one entry, keyed "1", holding
	 * the localized OK label. Any exception is swallowed, so on failure no alert appears.
	 */
	public static void loadAlert_Sync_OK(){
		try{
			AlertStay tempAlert = new AlertStay();
			TreeMap<String,String> mapAux= new TreeMap<String, String>();
			mapAux.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));
			tempAlert.init(Activity_Principal.getMe(), "POPUP_SYNC_INTEGRATION_OK", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SOCIAL_INTEGRATION_OK") , 0, 0, mapAux,0);
			tempAlert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
		}
		catch(Exception ex){}
	}

	/**
	 * Routes a popup result by popup id and pressed option: sync and unsync popups act only on
	 * option 2, and the integration popup only on option 1. Every network action first checks
	 * connectivity and shows the connection alert when offline. Unknown popups or other options
	 * are ignored.
	 */
	public static void Return_Param_Simple_Function(Context me,String popup,int option,String LABEL_DEBUG,NetworkInterface callback,GoogleApiClient.ConnectionCallbacks mConnection, GoogleApiClient.OnConnectionFailedListener mConnectionFailed){

		if(popup.equals("POPUP_SYNC_FACEBOOK")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){
					Activity_Principal.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							try{
								Funciones_Register_Social.CallFacebookInfo(); // load dialog
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					});
				}
				else{
					Funciones_Stay.AlertaConnection();
				}
				Logger.debugSR1_Full(LABEL_DEBUG, "POPUP_SYNC_FACEBOOK");
			}
		}
		else if(popup.equals("POPUP_SYNC_GOOGLE_PLUS")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){

					// Set before connect() is started, so it is already true by the time the
					// client's connection callbacks run.
					Fragment_InicialRegisterSocial.googlePlusClicked = true;
					Logger.debugSR1_Full(LABEL_DEBUG, "*****************************************POPUP_SYNC_GOOGLE_PLUS1");

					Logger.debugSR1_Full("GOOGLEAPI", "GOOGLEAPI1");
					// The client is a static field that must already be built; connect() returns
					// at once and the result arrives through the callbacks registered on that
					// client.
					Google_Sync_Stay.mGoogleApiClient.connect();
					Logger.debugSR1_Full("GOOGLEAPI", "GOOGLEAPI2");
					Logger.debugSR1_Full(LABEL_DEBUG, "*****************************************POPUP_SYNC_GOOGLE_PLUS2");


				}
				else{
					Logger.debugSR1_Full("GOOGLEAPI", "GOOGLEAPI NO CONNECTION");
					Logger.debugSR1_Full(LABEL_DEBUG, "*****************************************POPUP_SYNC_GOOGLE_PLUS no pilla conexion");
					Funciones_Stay.AlertaConnection();
				}
				Logger.debugSR1_Full(LABEL_DEBUG, "POPUP_SYNC_GOOGLE_PLUS");
			}
		}
		else if(popup.equals("POPUP_SYNC_LINKEDIN")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){
					Linkedin_Sync_Dialog_Park dialog = new Linkedin_Sync_Dialog_Park();
					dialog.setContext(me);
					dialog.show(Activity_Principal.getMeFragmentManager(), "tag");
				}
				else{
					Funciones_Stay.AlertaConnection();
				}
				Log.d(LABEL_DEBUG, "CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if(popup.equals("POPUP_SYNC_INTEGRATION_OK")){
			if(option==1){
				Logger.debugSR1_Full(LABEL_DEBUG, "POPUP_SYNC_INTEGRATION_OK: ");
				// Same fragment call that Gestion_Info_Server_Response uses when the navigation
				// stack has one entry or fewer.
				Gestion_Fragment.show(3, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(3));
			}
		}
		else if(popup.equals("POPUP_UNSYNC_FACEBOOK")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){
					// Code 45 is the one Gestion_Info_Server_Response handles as a Facebook
					// removal. The loading overlay shown next is hidden there when the reply
					// arrives.
					WebServices ws= new WebServices(me,callback,0);
					ws.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), 45);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(me, "LOADING"));
				}
				else{
					Funciones_Stay.AlertaConnection();
				}
				Log.d(LABEL_DEBUG, "CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if(popup.equals("POPUP_UNSYNC_GOOGLE_PLUS")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){
					// Code 49 marks this as a Google removal in Gestion_Info_Server_Response.
					WebServices ws= new WebServices(me,callback,0);
					ws.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS), 49);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(me, "LOADING"));
				}
				else{
					Funciones_Stay.AlertaConnection();
				}
				Log.d(LABEL_DEBUG, "CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if(popup.equals("POPUP_UNSYNC_LINKEDIN")){
			if(option==2){
				if(!Funciones_aux.NoHayConexion(me)){
					// Code 51 marks this as a LinkedIn removal in Gestion_Info_Server_Response.
					WebServices ws= new WebServices(me,callback,0);
					ws.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), 51);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(me, "LOADING"));
				}
				else{
					Funciones_Stay.AlertaConnection();
				}
				Log.d(LABEL_DEBUG, "CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if (popup.equals("POPUP_ENTER_NOREGISTER")) {
			if (option == 2) {
				Almacen_Navegacion_Park.Back_Navegation_View();
			}
		}
	}

	/**
	 * InfoAdicional carries the profile returned by a sync dialog as JSON text. The Facebook
	 * branch reads its top-level "id". The LinkedIn branch reads a nested "person" object. Invalid
	 * JSON only prints the stack trace, so no request is sent and no loading overlay is shown.
	 */
	public static void Return_Param_Advanced_Fuction(Context me, String ConstantesDestino, int OPTION, String InfoAdicional, String LABEL_DEBUG, NetworkInterface callback) {
		Logger.debugSR1_Full(LABEL_DEBUG,"Return_Param_Advanced OptionTabButtonActionExtends: "+ConstantesDestino+" OPTION: "+OPTION+" INFO:"+InfoAdicional);

		if(ConstantesDestino.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)){
			if(!Funciones_aux.NoHayConexion(me)){
				WebServices ws= new WebServices(me,callback,0);
				JSONObject json;
				try {
					json = new JSONObject(InfoAdicional);
					ws.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), json.getString("id"), json, 46);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(me, "LOADING"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else{
				Funciones_Stay.AlertaConnection();
			}
		}
		else if(ConstantesDestino.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)){
			if(!Funciones_aux.NoHayConexion(me)){
				WebServices ws= new WebServices(me, callback, 0);
				JSONObject json;
				try {
					json = new JSONObject(InfoAdicional);
					// The "person" value is read as a string and parsed again; for
					// {"person":{"id":"x"}}, jsonAux is {"id":"x"} and "x" is sent as the network
					// user id together with that whole object.
					JSONObject jsonAux = new JSONObject(json.getString("person"));
					ws.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), jsonAux.getString("id"), jsonAux, 52);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(me, "LOADING"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			else{
				Funciones_Stay.AlertaConnection();
			}
		}

	}


	public static void Gestion_Info_Server_Response(Context me, int resultado, String response,int OPTION,String LABEL_DEBUG){

		// Hidden first, so the overlay shown when the request was sent is cleared on every outcome
		// below.
		Loading.HideLoading();
		String infoServer= response;
		// strip a trailing "null" appended to the server response
		if(infoServer.length()>4){
			// Example: "{...}null" loses its last four characters and becomes "{...}"; a response
			// that is exactly "null" (length 4) is left unchanged.
			if((infoServer.substring((infoServer.length()-4), infoServer.length())).equals("null"))
				infoServer=infoServer.substring(0,(infoServer.length()-4));
		}
		Logger.debugSR1_Basic("LOGTAG", "response social "+OPTION+" " +infoServer);
		if(resultado==0){
			if(UtilsLoginAndUpdate.getSuccess(infoServer) ){
				// Link codes 46, 52 and 50 share the same steps: show the success alert, update
				// the stored profile, then either go back one view or, when the stack has one
				// entry or fewer, reset it to a single Navegacion(3,0,empty) entry before showing
				// that view, so the stack matches the screen.
				if (OPTION == 46) {

					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "SOCIAL_INTEGRATION_OK"));

					ActualizarInfoSocialNetworks(infoServer, me);
					if(Almacen_Navegacion_Park.tieneMasdeUnElementos()){
						Almacen_Navegacion_Park.Back_Navegation_View();
					}
					else{
						Almacen_Navegacion_Park.Limpiar_Array();
						TreeMap<String,String> mapaVacio= new TreeMap<String, String>();
						Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(3,0,mapaVacio));
						Gestion_Fragment.show(3, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(3));
					}
				}
				else if (OPTION == 52) {
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "SOCIAL_INTEGRATION_OK"));
					ActualizarInfoSocialNetworks(infoServer, me);
					if(Almacen_Navegacion_Park.tieneMasdeUnElementos()){
						Almacen_Navegacion_Park.Back_Navegation_View();
					}
					else{
						Almacen_Navegacion_Park.Limpiar_Array();
						TreeMap<String,String> mapaVacio= new TreeMap<String, String>();
						Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(3,0,mapaVacio));
						Gestion_Fragment.show(3, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(3));
					}
				}
				else if (OPTION == 50) {
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "SOCIAL_INTEGRATION_OK"));
					ActualizarInfoSocialNetworks(infoServer, me);

					if(Almacen_Navegacion_Park.tieneMasdeUnElementos()){
						Almacen_Navegacion_Park.Back_Navegation_View();
					}
					else{
						Almacen_Navegacion_Park.Limpiar_Array();
						TreeMap<String,String> mapaVacio= new TreeMap<String, String>();
						Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(3,0,mapaVacio));
						Gestion_Fragment.show(3, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(3));
					}
				}
				else if (OPTION == 49) {
					// Unlink codes 49, 45 and 51 only alert and refresh the stored profile, with
					// no navigation change.
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "DATA_REMOVED_SUCCESSFULLY"));
					ActualizarInfoSocialNetworks(infoServer, me);
				}
				else if (OPTION == 45) {
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "DATA_REMOVED_SUCCESSFULLY"));
					ActualizarInfoSocialNetworks(infoServer, me);
				}
				else if (OPTION == 51) {
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "DATA_REMOVED_SUCCESSFULLY"));
					ActualizarInfoSocialNetworks(infoServer, me);
				}
			}
			else{
				// A reply without success, like a nonzero resultado below, gets the same
				// connection error alert.
				Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "ERROR_SOCIAL_CONNECTION_SERVER"));
			}

		}
		else{
			Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(me, "ERROR_SOCIAL_CONNECTION_SERVER"));
		}
	}


	/**
	 * Replaces the "data" field of the stored user JSON with the one from the reply, saves it,
	 * then refreshes both user nodes and reloads the user info. With or without "socialNetworks"
	 * in the reply, the same steps run. If either string is null or not valid JSON, getNodeUpdate
	 * returns null, the cast or put throws, and the swallowed exception leaves the stored
	 * preference unchanged.
	 */
	public static void ActualizarInfoSocialNetworks(String serverResponse,Context me) {

		Logger.debugSR1_Full("INICIO_USERKEY","ActualizarInfoSocialNetworks--: "+serverResponse, "");
		try{
			JsonNode infoUpdateLocal= getNodeUpdate(serverResponse);
			JsonNode infoUpdateAux;
			if(infoUpdateLocal.path("data").has("socialNetworks")) {
				infoUpdateAux=getNodeUpdate(FuncionesNodes.loadSharedUnique(me,"user_node_shared"));
				((ObjectNode) infoUpdateAux).put("data", infoUpdateLocal.get("data"));
				// Saved before the node helpers run, so the preference already holds the merged
				// JSON when they are called.
				FuncionesNodes.saveSharedUnique(me,"user_node_shared",infoUpdateAux.toString());
				FuncionesNodes.getUserInfoNodeAuxiliar(me,infoUpdateAux.toString());
				FuncionesNodes.getUserInfoNode(me,serverResponse);
			}
			else{
				infoUpdateAux=getNodeUpdate(FuncionesNodes.loadSharedUnique(me,"user_node_shared"));
				((ObjectNode) infoUpdateAux).put("data", infoUpdateLocal.get("data"));
				FuncionesNodes.saveSharedUnique(me,"user_node_shared",infoUpdateAux.toString());
				FuncionesNodes.getUserInfoNodeAuxiliar(me,infoUpdateAux.toString());
				FuncionesNodes.getUserInfoNode(me, serverResponse);

			}
			Funciones_Utilidades.Obtener_Info_User(me);

		}catch(Exception e){}

	}


	/**
	 * Returns null both for a null input and for text Jackson cannot parse, so callers must expect
	 * null.
	 */
	public static JsonNode getNodeUpdate(String serverResponse) {
		try {
			if (serverResponse != null)
				return new ObjectMapper().readTree(serverResponse);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Scans the user's social networks and returns true at the first entry whose network value
	 * equals socialTyp. An exception on one entry only skips that entry; a failure while loading
	 * the list gives false.
	 */
	public static boolean EnableSocialRed(Context me,int socialTyp){
		boolean exist=false;
		try{
			ArrayList<UserSocialNetwork> userNet=Funciones_Utilidades.Obtener_Info_User(me).getSocialNetworks(MenuManager.getMe());
			for(int i=0;i<userNet.size();i++){
				try{
					if(userNet.get(i).getSocialNetwork()==socialTyp){
						exist=true;
						return exist;
					}
				}
				catch(Exception ex){}
			}
		}
		catch(Exception ex){}
		return exist;
	}

	/**
	 * True only when the list has exactly one entry; zero, several, or an exception while loading
	 * all give false.
	 */
	public static boolean OnlyOneSocial(Context me){
		boolean onlyOne=false;
		try{
			ArrayList<UserSocialNetwork> userNet=Funciones_Utilidades.Obtener_Info_User(me).getSocialNetworks(MenuManager.getMe());
			if(userNet.size()==1)
				onlyOne=true;
		}
		catch(Exception ex){}
		return onlyOne;
	}
}
