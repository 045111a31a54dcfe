package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * The guest's chat list: connection to the chat and the count of unread chat messages, kept per
 * establishment and chat partner in CHAT_MESSAGE_NO_READ_NO_PUSH as {user id: count}.
 */
public class Function_Chat_List {

	/**
	 * Shows the stored chats and, when the chat is not connected and no connection is under way,
	 * asks for a chat token so that it connects.
	 */
	public static void checkRespokeConnection(Context context) {
		FuncionesMyChatList.loadData();
		if (!Clases_Respoke.getStatusRespoke() && !ContactManager.Connecting) {
			Logger.debugSR1_Full("RESPOKE", "checkRespokeConnection: not connected, asking for a token", "");
			Clases_Respoke.GetToken();
		}
	}

	/** Without network: tells the user, and shows the chats stored on the device. */
	public static void NoConnectionMyChat() {
		FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(),
				Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
		FuncionesMyChatList.loadData();
	}

	private static SharedPreferences getStore(Context context) {
		return context.getSharedPreferences(Function_Chat_Agent.CHAT_MESSAGE_NO_READ_NO_PUSH, Context.MODE_MULTI_PROCESS);
	}

	private static JSONObject getCounts(Context context, String id_establishment) {
		try {
			String stored = getStore(context).getString(id_establishment, "");
			return Utils.checkStr(stored) ? new JSONObject(stored) : new JSONObject();
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	/** One more unread message from user_id in the establishment. */
	public static void addMessageNoRead(Context context, String user_id, String id_establishment) {
		try {
			JSONObject counts = getCounts(context, id_establishment);
			counts.put(user_id, counts.optInt(user_id, 0) + 1);
			getStore(context).edit().putString(id_establishment, counts.toString()).commit();
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "addMessageNoRead error: " + e.toString(), "");
		}
	}

	/** The chat with user_id has been read. */
	public static void removeMessageNoRead(Context context, String user_id, String id_establishment) {
		JSONObject counts = getCounts(context, id_establishment);
		counts.remove(user_id);
		getStore(context).edit().putString(id_establishment, counts.toString()).commit();
	}

	/** Unread messages from user_id in the establishment. */
	public static int getNumberMessageNoRead(Context context, String user_id, String id_establishment) {
		return getCounts(context, id_establishment).optInt(user_id, 0);
	}

	/** Unread messages of every chat in the current establishment. */
	public static int getNumberMessageNoRead(Context context) {
		int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
		JSONObject counts = getCounts(context, String.valueOf(id_complex));
		int total = 0;
		Iterator<String> keys = counts.keys();
		while (keys.hasNext()) {
			total += counts.optInt(keys.next(), 0);
		}
		return total;
	}

	/** Shows the number of unread chat messages on the nav bar's right button (none: hidden). */
	public static void Show_Message_No_Read(int number) {
		try {
			Gestion_Nav_Bar.LoadImagenRightGlobo("NORMAN_MY_CHATS_UNREAD_IMAGE", number, "NORMAN_MY_CHATS_UNREAD_FONT");
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "Show_Message_No_Read error: " + e.toString(), "");
		}
	}
}
