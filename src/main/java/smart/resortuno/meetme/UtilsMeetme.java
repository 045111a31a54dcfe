/*
 * Helpers for the meetme feature that read the user's meetme profile, a JSON string kept in shared
 * preferences under MEETME_SHARED / MEETME_PROFILE_SHARED. The id, status and userId readers all
 * parse through getParamUserMeetme. From the status, redireccionMeetme picks a screen id and
 * showPopupAlertMeetme decides whether to show a new-chat alert. llamadaRefrescoChatMessages
 * fetches chat messages on its own thread.
 */
package smart.resortuno.meetme;

import android.content.Context;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class UtilsMeetme {

	public static final int SOCIAL_NETWORK_FACEBOOK = 1;
	public static final int SOCIAL_NETWORK_TWITTER = 2;
	public static final int SOCIAL_NETWORK_GOOGLE = 3;
	public static final int SOCIAL_NETWORK_LINKEDIN = 4;

	public static final String MEETME_SHARED = "meetme_shared_new_manager";
	public static final String MEETME_PROFILE_SHARED = "meetme_profile";
	public static final String MEETME_MATCHINGS_SHARED = "meetme_matchings";
	public static final String MEETME_CHATS_SHARED = "meetme_chats";
	
	public static final String MEETME_CHAT_TYPE_TEXT = "text";
	public static final String MEETME_CHAT_TYPE_IMAGE = "image";


	/**
	 * Returns 979 only when the profile status is "1" and the user is a client of the complex;
	 * otherwise it returns 976.
	 */
	public static int redireccionMeetme(Context context){
		boolean clientExists = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
		return (checkInsideMeetme(context) && clientExists) ? 979 : 976;
	}

	public static boolean checkInsideMeetme(Context context){
		// getParamUserMeetme returns "" when parsing fails, so a missing or broken profile gives
		// false here.
		String status = String.valueOf(getStatusMeetmeShared(context));
		return (Utils.checkStr(status))&&(status.equals("1"));
	}

	public static boolean checkInsideMeetmePorId(Context context){
		// The result depends on Utils.checkStr of the id string, which is "" when the profile
		// cannot be parsed.
		String id = String.valueOf(getIdMeetmeShared(context));
		return Utils.checkStr(id);
	}

	public static String getIdMeetmeShared(Context context){
		String data = Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, "");
		return getParamUserMeetme(data, context, "id");
	}

	public static String getStatusMeetmeShared(Context context){
		String data = Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, "");
        return getParamUserMeetme(data, context, "status");
	}

	/**
	 * Parses data, reads its "data" member as a string, parses that again and returns param as an
	 * integer string. For {"data":"{\"id\":42,\"status\":1}"} with "status", the result is "1". An
	 * empty string, a missing key or a non-integer field throws JSONException, which is caught,
	 * and the method returns "".
	 */
	public static String getParamUserMeetme(String data, Context context, String param) {
		String strParam = "";
        try {
			JSONObject objData = new JSONObject(data);
			JSONObject user = new JSONObject(objData.getString("data"));
			strParam = String.valueOf(user.getInt(param));
		} catch (JSONException e) {
			e.printStackTrace();
		}
        return strParam;
    }

	/**
	 * Reads userId the same way, but the wider catch returns "" on any exception, not only JSON
	 * errors.
	 */
	public static String getUserIdMeetmeShared(Context context){
		try{
			String data = Funciones_aux.getVariosElementosShared(context, MEETME_SHARED, MEETME_PROFILE_SHARED, "");
		    return getParamUserMeetme(data, context, "userId");
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Shows the alert only when the profile status is "1". It is built on MenuManager.getMe()'s UI
	 * thread. TreeMap sorts the keys "1" and "2", so VIEW comes before NO.
	 */
	public static void showPopupAlertMeetme(final Context context, final int TIPO_ALERT){
		Logger.debugSR1_Full("MEETME", "muestra popup alert meetme");
		try{
			boolean esMeetme = checkInsideMeetme(context);
			Logger.debugSR1_Basic("MEETME", " esmeetme: " + esMeetme);
			if(esMeetme){
				MenuManager.getMe().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						AlertSR1 dialog = new AlertSR1();
						TreeMap<String,String> buttons = new TreeMap<String, String>();
						buttons.put("1", Funciones_Utilidades.Obtener_String_Key(context, "VIEW"));
						buttons.put("2", Funciones_Utilidades.Obtener_String_Key(context, "NO"));
						dialog.init(context, ManagerInterno.TIPO_POUP_NEW_CHAT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "NEW_CHATS"), 0, 0, buttons);
						dialog.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a new thread, so the caller is not blocked by the network call. With a connection it
	 * asks WebServices for the chat's messages, passing the device key and networkInterface;
	 * otherwise it shows a no-connection toast.
	 */
	public static void llamadaRefrescoChatMessages(final String id_chat_general, final NetworkInterface networkInterface){
		Thread t = new Thread() {
			public void run() {
				if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
					Log.i("pushes", "llamadaRefrescoChatMessages " + id_chat_general);
					WebServices ws = new WebServices(MenuManager.getMe(), networkInterface, 1);
					String deviceKey = MenuManager.user_info.getdeviceKey();
					Logger.debugEntire("param getchat en utils : " + id_chat_general);
					ws.getMeetmeChatMessages(id_chat_general,deviceKey);
				}else {
					// no connection
					FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
			}
		};
		t.start();
	}
}
