/*
 * Links and unlinks the user's Facebook, Google Plus and LinkedIn accounts from the profile
 * screen, and keeps the locally stored user record in step with the server. Dialog button presses
 * arrive in Return_Param_Simple_Function, which checks connectivity and then opens a sync dialog
 * or sends an unlink request. Data coming back from a sync dialog arrives in
 * Return_Param_Advanced_Fuction, which sends the link request. Every request carries a numeric tag
 * that Gestion_Info_Server_Response later uses to pick the alert text and the check icon to show
 * or hide. ActualizarInfoSocialNetworks then merges the reply into the stored user node, and
 * EnableSocialRed and OnlyOneSocial read the linked networks back from it.
 */
package smart.resortuno.stay_free;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.UtilsSocialFragments;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_Perfil_Register_Social_SR1
{
	/**
	 * Network ids as the server numbers them; EnableSocialRed compares an id of this kind with
	 * each entry's getSocialNetwork().
	 */
	public final static int SOCIAL_ID_SERVER_FACEBOOK=1;
    public final static int SOCIAL_ID_SERVER_TWITTER=2;
    public final static int SOCIAL_ID_SERVER_GOOGLE=3;
    public final static int SOCIAL_ID_SERVER_LINKEDIN=4;
    public final static int SOCIAL_ID_SERVER_NINGUNO=-1;
	
	/**
	 * Local type codes accepted by Sync_Social_Ok; they are numbered differently from the server
	 * ids above (Facebook is 0 here and 1 there), so the two sets must not be mixed.
	 */
	public final static int SOCIAL_TYPE_FACEBOOK=0;
	public final static int SOCIAL_TYPE_GOOGLE=1;
	public final static int SOCIAL_TYPE_LINKEDIN=2;

	/**
	 * All three known types show the same success alert; any other value does nothing.
	 */
	public static void Sync_Social_Ok (int tipo)
	{
		switch (tipo)
		{
			case SOCIAL_TYPE_FACEBOOK:
				loadAlert_Sync_OK();
				break;
			case SOCIAL_TYPE_GOOGLE:
				loadAlert_Sync_OK();
				break;
			case SOCIAL_TYPE_LINKEDIN:
				loadAlert_Sync_OK();
				break;
		}
	}
	
	
	/**
	 * Opens the Facebook sync dialog on the activity's fragment manager without checking
	 * connectivity; the callers in this class check it first.
	 */
	public static void CallFacebookInfo() 
	{
		Log.d("facebook","CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo");
		
		Facebook_Sync_Dialog_Stay facebookSyncDialogFragment=new Facebook_Sync_Dialog_Stay();
		facebookSyncDialogFragment.show(MenuManager.getMeFragmentManager(),"tag");
	}

	/**
	 * Builds a one-button alert with its only button keyed "1", under the dialog name
	 * POPUP_SYNC_INTEGRATION_OK, which Return_Param_Simple_Function matches with button 1 and only
	 * logs. Any exception while building or showing the alert is swallowed, so the alert may
	 * simply not appear.
	 */
	public static void loadAlert_Sync_OK()
	{

		final String tipo = "POPUP_SYNC_INTEGRATION_OK";

		final String mensaje ="SOCIAL_INTEGRATION_OK";
		try
		{
			AlertSR1 alert_beta = new AlertSR1();

			final TreeMap<String, String> map = new TreeMap<String, String>();
			map.put("1",  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"OK"));

			alert_beta.init(MenuManager.getMe(), tipo, "",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),mensaje),0, 0, map);
			alert_beta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		} catch (Exception e){}

	}

	
	/**
	 * Dispatches on the dialog name. On the sync and unsync popups only button id 2 acts, and on
	 * the integration-ok popup button 1 only logs; other names or buttons do nothing. Every action
	 * first calls NoHayConexion and shows the no-connection toast instead when it reports no
	 * connection. A null dialog name throws a NullPointerException at the first equals.
	 */
	public static void Return_Param_Simple_Function(Context context, String NombreDialogFragment, int id_boton,String Nombre, NetworkInterface mListener)
	{

		if (NombreDialogFragment.equals("POPUP_SYNC_FACEBOOK"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					CallFacebookInfo();
				}
				else
				{
					AlertaConnection();
				}

				Logger.debugSR1_Full(Nombre, "POPUP_SYNC_FACEBOOK");
				
			}
		}
		else if (NombreDialogFragment.equals("POPUP_SYNC_GOOGLE_PLUS"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					// connect() is called on the shared static client, so
					// Google_Sync_Stay.start_google_api must have built it first, or a
					// NullPointerException is thrown; once connected, Google_Sync_Stay.onConnected
					// sends the link request tagged 50.
					Fragment_PerfilRegisterSocial_SR1.googlePlusClicked = true;
					Logger.debugSR1_Full(Nombre, "*****************************************POPUP_SYNC_GOOGLE_PLUS");
					Google_Sync_Stay.mGoogleApiClient .connect();
				}
				else
				{
					AlertaConnection();
				}

				Logger.debugSR1_Full(Nombre, "POPUP_SYNC_GOOGLE_PLUS");
				
			}
		}
		else if (NombreDialogFragment.equals("POPUP_SYNC_LINKEDIN"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					Linkedin_Sync_Dialog_Stay linkedinSyncDialogFragment = new Linkedin_Sync_Dialog_Stay();
					linkedinSyncDialogFragment.setContext(context);
					linkedinSyncDialogFragment.show(MenuManager.getMeFragmentManager(), "tag");
				}
				else
				{
					AlertaConnection();
				}
				

				Log.d(Nombre,"CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if (NombreDialogFragment.equals("POPUP_SYNC_INTEGRATION_OK"))
		{
			if (id_boton == 1)
			{
				Logger.debugSR1_Full(Nombre, "POPUP_SYNC_INTEGRATION_OK: ");
			}
		}
		else if (NombreDialogFragment.equals("POPUP_UNSYNC_FACEBOOK"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					// The loading view is shown before the request, and
					// Gestion_Info_Server_Response hides it on any reply; tag 45 makes that reply
					// show the removed-data alert and hide the Facebook check icon.
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					WebServices mWebServices_social_facebook = new WebServices(context, mListener,0);
					mWebServices_social_facebook.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),45);
				}
				else
				{
					AlertaConnection();
				}

				Log.d(Nombre,"CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if (NombreDialogFragment.equals("POPUP_UNSYNC_GOOGLE_PLUS"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
							WebServices mWebServices_social_google = new WebServices(context, mListener,0);
					// Tag 49 routes the reply to the Google check icon.
					mWebServices_social_google.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS),49);
				}
				else
				{
					AlertaConnection();
				}

				Log.d(Nombre,"CARGANDO LinkedinSyncDialogFragment");
			}
		}
		else if (NombreDialogFragment.equals("POPUP_UNSYNC_LINKEDIN"))
		{
			if (id_boton == 2)
			{
				if (!Funciones_aux.NoHayConexion(context))
				{
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					WebServices mWebServices_social_linkedin = new WebServices(context, mListener,0);
					// Tag 51 routes the reply to the LinkedIn check icon.
					mWebServices_social_linkedin.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN),51);
				}
				else
				{
					AlertaConnection();
				}

				Log.d(Nombre,"CARGANDO LinkedinSyncDialogFragment");
			}
		}
		
	}
	
	/**
	 * For FACEBOOK_SYNC_INFO, param must be a JSON object with an "id". For LINKEDIN_SYNC_INFO,
	 * param must hold a "person" value that is itself parsed as a JSON object with an "id". That
	 * object is sent whole as the payload. Malformed JSON is only printed: no request is sent, no
	 * loading view appears and no alert is shown. Any other action name is only logged.
	 */
	public static void Return_Param_Advanced_Fuction(Context context,String OptionTabButtonActionExtends, int OPTION, String param, String Nombre, NetworkInterface mListener)
	{
		Logger.debugSR1_Full(Nombre, "Return_Param_Advanced OptionTabButtonActionExtends: " + OptionTabButtonActionExtends + " OPTION: " + OPTION + " INFO:" + param);
		
		if (OptionTabButtonActionExtends.equals(ConstantesSocial.FACEBOOK_SYNC_INFO))
		{
			Log.d("FACEBOOK","LA INFO RECIBIDA AL FRAGMENTO ES: "+param);
			
			if (!Funciones_aux.NoHayConexion(context))
			{
				WebServices mWebServices_social_facebook = new WebServices(context, mListener,0);
				JSONObject facebook_data;
				try
				{
					facebook_data = new JSONObject(param);
					// The loading view is shown only after LinkSocial_Stay returns; if
					// getString("id") throws, neither the request nor the loading view happens.
					// Tag 46 marks a Facebook link.
					mWebServices_social_facebook.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK),facebook_data.getString("id"),facebook_data,46);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
					
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				AlertaConnection();
			}
			
			
		}
		else if (OptionTabButtonActionExtends.equals(ConstantesSocial.LINKEDIN_SYNC_INFO))
		{
			if (!Funciones_aux.NoHayConexion(context))
			{

				WebServices mWebServices_linkedin_server = new WebServices(context, mListener,0);
				JSONObject linkedin_data;
				try
				{
					JSONObject linkedin_data_dta;
					linkedin_data = new JSONObject(param);
					// The "person" value is read as text and parsed again. For example,
					// {"person":"{\"id\":\"a1\"}"} yields the id a1, and the inner object becomes
					// the payload with tag 52.
					linkedin_data_dta = new JSONObject(linkedin_data.getString("person"));
					mWebServices_linkedin_server.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN),linkedin_data_dta.getString("id"),linkedin_data_dta,52);
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				AlertaConnection();
			}
			
			
		}
	
		
	}
	
	/**
	 * Handles every reply to the tagged requests. Tags 46, 52 and 50 (link Facebook, LinkedIn,
	 * Google) show the integration-ok alert and make the matching check icon visible. Tags 45, 49
	 * and 51 (unlink) show the removed-data alert and leave the icon invisible. Each success also
	 * merges the reply through ActualizarInfoSocialNetworks. A nonzero reponsetype, or a reply
	 * whose getSuccess is false, shows the generic server-error alert instead.
	 */
	public static void Gestion_Info_Server_Response(Context context, int reponsetype,String param, int sending_from,String Nombre)
	{
		Loading.HideLoading();

		Log.d("TWITTER", "on response*******************CONTENIDO DEL SOCIAL ES: " + param);
		Log.d("TWITTER","on response*******************CONTENIDO DEL whoIsCalling ES: "+sending_from);

		// The defaults hold for unlink tags; a successful reply with an unknown tag keeps view_id
		// 0, and any exception from that lookup is swallowed below. For example, "{...}null" is
		// cut to "{...}", while a reply of exactly "null" (length 4) is kept.
		int view_id= 0;
		int visibility=View.INVISIBLE;
		// strip a trailing "null" appended to the response body
 		if(param.length()>4 && param.substring(param.length() - 4, param.length()).equals("null"))
			param=param.substring(0, param.length()-4);
		if(reponsetype == 0)
		{
				if(UtilsLoginAndUpdate.getSuccess(param))
				{
					if (sending_from == 46)
					{
							ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
							ActualizarInfoSocialNetworks(param,context);

							 view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_face;
							visibility=View.VISIBLE;

					}
					 else if (sending_from == 52) {
						ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
						ActualizarInfoSocialNetworks(param,context);

						 view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin;
						visibility=View.VISIBLE;
					}
				else if (sending_from == 50) {
					ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
					ActualizarInfoSocialNetworks(param,context);

					 view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_google;
					visibility=View.VISIBLE;
					}
					else if (sending_from == 49)
					{
						ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));

					ActualizarInfoSocialNetworks(param,context);

					 view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_google;


					}
					else if (sending_from == 45)
					{
						ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));

					ActualizarInfoSocialNetworks(param,context);

					 view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_face;

					}
					else if (sending_from == 51) {
						ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));

						Logger.debugSR1_Full("USER_INFO", "UNLINKSOCIAL_LINKEDIN--*****: "+param, "");
						ActualizarInfoSocialNetworks(param,context);

						view_id= Fragment_PerfilRegisterSocial_SR1.iconcheck_linkedin;
					}

					try {
						// The icon is looked up in MenuManager's activity, not in the context that
						// was passed in.
						MenuManager.getMe().findViewById(view_id).setVisibility(visibility);
					}catch (Exception e){}
				}
				else
				{
					UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
				}

		}
		else
		{
			UtilsSocialFragments.ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(context,"ERROR_SOCIAL_CONNECTION_SERVER"));
		} 
		
		
	}


	/**
	 * Loads the JSON stored under "user_node_shared", replaces its "data" field with the reply's
	 * "data" and saves the result back. It then refreshes the user info from the merged text and
	 * from the raw reply. Both branches perform the same steps and differ only in what they log.
	 * If the stored value is missing or unparsable, getNodeUpdate returns null and the cast or put
	 * throws; the catch only logs, so nothing is saved.
	 */
	public static void ActualizarInfoSocialNetworks(String param, Context context)
	{
		Logger.debugSR1_Full("INICIO_USERKEY","ActualizarInfoSocialNetworks--: "+param,"");
			try
			{
				JsonNode node_info = getNodeUpdate(param);

				if (node_info.path("data").has("socialNetworks"))
				{

					JsonNode node_info_save = getNodeUpdate(FuncionesNodes.loadSharedUnique(context,"user_node_shared"));

					((ObjectNode) node_info_save).put("data", node_info.get("data"));

					FuncionesNodes.saveSharedUnique(context, "user_node_shared",node_info_save.toString());
					FuncionesNodes.getUserInfoNodeAuxiliar(context, node_info_save.toString());
					FuncionesNodes.getUserInfoNode(context,param);

					Logger.debugSR1_Full("INICIO_USERKEY", "SR1 if node_info_save.toString()--: "+node_info_save.toString(), "");
				}
				else
				{
					JsonNode node_info_save = getNodeUpdate(FuncionesNodes.loadSharedUnique(context,"user_node_shared"));

					((ObjectNode) node_info_save).put("data", node_info.get("data"));

					Logger.debugSR1_Full("INICIO_USERKEY", "SR1 else node_info_save.toString()--: "+node_info_save.toString(), "");

					FuncionesNodes.saveSharedUnique(context, "user_node_shared",node_info_save.toString());
					FuncionesNodes.getUserInfoNodeAuxiliar(context, node_info_save.toString());
					FuncionesNodes.getUserInfoNode(context,param);
				}
				Logger.debugSR1_Full("INICIO_USERKEY","SR1 userinfo guardada: "+Funciones_Utilidades.Obtener_Info_User(context).getjson_user_original(), "");
			}
			catch (Exception e){
					Logger.debugSR1_Full("INICIO_USERKEY", "el error es: "+e.toString(), "");
				}

	}

	/**
	 * Uses a new ObjectMapper on each call. It returns null for null input and for malformed JSON,
	 * because Jackson's parse exceptions are IOExceptions.
	 */
	public static JsonNode getNodeUpdate(String value)
	{
		ObjectMapper mapper = new ObjectMapper();
		
		JsonNode jsonNode=null;
		Log.d("UPDATE", "getNodeUpdate "+value);
		
		try
		{
			if(value!=null)
			jsonNode=mapper.readTree(value);
		}
		catch(IOException ex)
		{
				Log.d("UPDATE","error string "+value);
				ex.printStackTrace();
		}
		
		return jsonNode;
	}


	
	/**
	 * Scans the stored user's networks and returns true at the first entry whose
	 * getSocialNetwork() equals id_server. An entry that throws is skipped. An empty list, or a
	 * failure while reading the user info, gives false.
	 */
	public static boolean EnableSocialRed(Context context, int id_server)
	{
		boolean resultado = false;

		User_Info mUser_info;
		try
		{
			mUser_info = Funciones_Utilidades.Obtener_Info_User(context);
			Log.d("ENABLE_SOCIAL", "getjson_user_original " + mUser_info.getjson_user_original());
			Log.d("ENABLE_SOCIAL", "id_server " + id_server);

				ArrayList<UserSocialNetwork> RedesSocialesList = mUser_info.getSocialNetworks(MenuManager.getMe());

				int cont = 0;

				while (cont < RedesSocialesList.size())
				{
					try
					{
						if (RedesSocialesList.get(cont).getSocialNetwork() == id_server)
						{
							return true;
						}
					} catch (Exception e) {
					}
					cont++;
				}
		}
		catch (Exception e) {  return resultado; }
		return resultado;
	}
	
	/**
	 * True only when exactly one network is linked; zero, two or more, or any exception, give
	 * false.
	 */
	public static boolean OnlyOneSocial(Context context)
	{
		boolean resultado = false;
		
		try
		{
			User_Info mUser_info = Funciones_Utilidades.Obtener_Info_User(context);

			ArrayList<UserSocialNetwork> RedesSocialesList = mUser_info.getSocialNetworks(MenuManager.getMe());
			if (RedesSocialesList.size() == 1) resultado = true;
					
		}
		catch (Exception e) {  return resultado; }
		return resultado;
	}
	
	
	/**
	 * Unlike loadAlert_Sync_OK, the title comes from Utils.getNameComplex(), and mensaje is used
	 * both as the key for the body text and as a raw argument further along; any exception is
	 * swallowed.
	 */
	public static void ShowAlertOK(String tipo,String mensaje)
	{

			try
			{
				AlertSR1 alert_beta = new AlertSR1();
				final TreeMap<String, String> map = new TreeMap<String, String>();
				map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));

				alert_beta.init(MenuManager.getMe(), tipo, Utils.getNameComplex(),  Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),mensaje),0, 0,map,null,mensaje,0);
				alert_beta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			} catch (Exception e)
			{
			}

	}
	

    /**
     * Shows the no-connection toast on MenuManager's activity; if building it fails, nothing is
     * shown.
     */
    public static void AlertaConnection()
    {
    	try
		{
			FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		}
		catch (Exception e){}

	}

}
