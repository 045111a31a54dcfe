package smart.resortuno.respoke;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.digium.respokesdk.Respoke;
import com.digium.respokesdk.RespokeClient;
import com.digium.respokesdk.RespokeEndpoint;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentChatAgent;

/**
 * Holds the guest's chat client (sharedClient) and handles the chat traffic with the staff.
 *
 * Every chat message travels as its content JSON: {"message", "text", "messageType", "stamp",
 * "created", "from", "fromStaff", "establishment", "establishmentName"} plus, for typed messages,
 * the fields of the item it refers to ("name", "description", "image", "url", "bookingId",
 * "requestId", "moduleId"). The stamp is "sender:receiver:created" and identifies the message.
 * Control messages are {"meta": {"type": "received" | "typing", "value": ...}}; "received"
 * confirms the message whose stamp is the value.
 */
public class ContactManager implements RespokeClient.Listener, RespokeEndpoint.Listener {

	public static RespokeClient sharedClient;
	public static boolean Connecting = false;
	public static Context context;
	/** Staff endpoints present (as the chat server tells): endpoint id to presence. */
	public static HashMap<String, String> cms_user_available = new HashMap<String, String>();

	private static ContactManager instance;

	private static final String META_RECEIVED = "received";
	private static final String META_TYPING = "typing";

	public static synchronized ContactManager sharedInstance() {
		if (instance == null) {
			instance = new ContactManager();
		}
		return instance;
	}

	/**
	 * Connects the chat with the token from /v1/users/respoke-token, which is the guest's chat
	 * endpoint id.
	 */
	public static void connect_Chat(String tokenId, Context ctx) {
		if (context == null) {
			context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
		}
		if (sharedClient == null) {
			sharedClient = Respoke.sharedInstance().createClient(context);
		}
		Connecting = true;
		Logger.debugSR1_Full("RESPOKE", "connect_Chat endpoint: " + tokenId, "");
		sharedClient.connect(tokenId, Clase_Configuracion.get_Host_Chat_Respoke(), sharedInstance());
	}

	// ---------------------------------------------------------------- client callbacks

	@Override
	public void onConnect(RespokeClient client) {
		Connecting = false;
		Logger.debugSR1_Full("RESPOKE", "chat connected", "");
		// The staff list registers this manager as listener of every staff endpoint.
		Function_Chat_LanguageAvailable.getAll_Staff(MenuManager.net, MenuManager.getMe());
		FuncionesMyChatList.loadData();
	}

	@Override
	public void onDisconnect(RespokeClient client) {
		Connecting = false;
		cms_user_available.clear();
		Clases_Respoke.loadIconNorman(false);
	}

	@Override
	public void onError(RespokeClient client, String errorMessage) {
		Logger.debugSR1_Full("RESPOKE", "chat error: " + errorMessage, "");
		Connecting = false;
		// A later GetToken may try again.
		Clases_Respoke.code_respoke = null;
		Clases_Respoke.tokenCall = false;
	}

	@Override
	public void onMessage(String message, RespokeEndpoint endpoint) {
		String from = endpoint.getEndpointID();
		try {
			JsonNode node = new ObjectMapper().readTree(message);
			if (node.has("meta")) {
				onMeta(node.get("meta"), from);
				return;
			}
			ObjectNode objNode = buildIncomingNode(node, message, from);
			Function_Chat_Agent.Set_Messages_From_Disk_For_Id(getContext(), from, sharedClient.getEndpointID(), objNode,
					Clase_Status_Messages.STATUS_RECEIVED, getEstablishmentKey());
			FuncionesMyChatList.loadData();
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "onMessage error: " + e.toString(), "");
		}
	}

	@Override
	public void onPresence(Object presence, RespokeEndpoint endpoint) {
		if ("available".equals(String.valueOf(presence))) {
			cms_user_available.put(endpoint.getEndpointID(), String.valueOf(presence));
		} else {
			cms_user_available.remove(endpoint.getEndpointID());
		}
		Function_Chat_Agent.setpresence_text_conecction(endpoint.getEndpointID(), getContext());
	}

	private void onMeta(JsonNode meta, String from) {
		String type = meta.path("type").asText("");
		if (META_RECEIVED.equals(type)) {
			boolean chatOpen = ManagerInterno.getCurrentView() == 206 && from.equals(FragmentChatAgent.chat_user_id);
			FunctionConfirmMessageChatKt.gestionConfirmChat(meta.path("value").asText(""), getContext(), type, from,
					false, getEstablishmentKey(), chatOpen);
		} else if (META_TYPING.equals(type)) {
			Logger.debugSR1_Full("RESPOKE", "typing: " + from, "");
		}
	}

	/** A message node as stored on disk, from a live message (its content JSON) sent by from. */
	private static ObjectNode buildIncomingNode(JsonNode content, String rawContent, String from) {
		if (content.has("_id") && content.has("content")) {
			ObjectNode node = (ObjectNode) content;
			node.put("left", true);
			return node;
		}
		String stamp = content.path("stamp").asText("");
		String created = content.path("created").asText("");
		if (!Utils.checkStr(created)) {
			created = Clases_Respoke.getISODate_GMT();
		}
		if (!Utils.checkStr(stamp)) {
			stamp = from + ":" + sharedClient.getEndpointID() + ":" + created;
		}
		String display = content.path("fromStaff").asText(content.path("from").asText(""));
		ObjectNode node = JsonNodeFactory.instance.objectNode();
		node.put("_id", stamp);
		node.putObject("from").put("_id", from).put("display", display);
		node.putObject("to").put("_id", sharedClient.getEndpointID());
		node.put("created", created);
		node.put("content", rawContent);
		node.put("fromStaff", display);
		node.put("left", true);
		return node;
	}

	private static Context getContext() {
		return context != null ? context : MenuManager.getMe();
	}

	/** Key of the current establishment in the chat stores. */
	private static String getEstablishmentKey() {
		return String.valueOf(getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
	}

	// ---------------------------------------------------------------- sending

	/** Sends a text to chat_user_id, shows it in the open chat and stores it with its send status. */
	public static void SendMessage(String text, final String chat_user_id) {
		try {
			String own = sharedClient != null ? sharedClient.getEndpointID() : null;
			String created = Clases_Respoke.getISODate_GMT();
			String stamp = own + ":" + chat_user_id + ":" + created;
			String display = "";
			try {
				display = MenuManager.user_info.getname();
			} catch (Exception e) {
			}

			JSONObject content = new JSONObject();
			content.put("message", text);
			content.put("text", text);
			content.put("messageType", Clases_Respoke.TYPE_MESSAGE_TEXT);
			content.put("stamp", stamp);
			content.put("created", created);
			content.put("from", display);
			content.put("establishment", getEstablishmentKey());
			try {
				content.put("establishmentName", Utils.getNameComplex());
			} catch (Exception e) {
			}
			String contentString = content.toString();

			ObjectNode node = JsonNodeFactory.instance.objectNode();
			node.put("_id", stamp);
			node.putObject("from").put("_id", own).put("display", display);
			node.putObject("to").put("_id", chat_user_id);
			node.put("created", created);
			node.put("content", contentString);
			node.put("left", false);
			node.put("status", Clase_Status_Messages.STATUS_SENDING);

			final Clase_Message_Respoke message = new Clase_Message_Respoke(stamp, stamp, own, chat_user_id, created, contentString,
					node, display, false, text, Clase_Status_Messages.STATUS_SENDING, Clases_Respoke.TYPE_MESSAGE_TEXT, null);

			if (View_Chat_Agent.chatArrayAdapter != null && chat_user_id.equals(FragmentChatAgent.chat_user_id)) {
				View_Chat_Agent.chatArrayAdapter.add(message);
				Function_Chat_Agent.Move_Chat_End_Position();
			}
			store(message, chat_user_id, false);
			send(message, chat_user_id);
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "SendMessage error: " + e.toString(), "");
		}
	}

	/** Tells chat_user_id that the guest is typing. */
	public static void SendMessage_Meta(String chat_user_id) {
		try {
			RespokeEndpoint endpoint = sharedClient.getEndpoint(chat_user_id, false);
			if (endpoint == null) {
				return;
			}
			JSONObject meta = new JSONObject();
			meta.put("type", META_TYPING);
			meta.put("value", sharedClient.getEndpointID());
			JSONObject message = new JSONObject();
			message.put("meta", meta);
			endpoint.sendMessage(message.toString(), false, false, new Respoke.TaskCompletionListener() {
				@Override
				public void onSuccess() {
				}

				@Override
				public void onError(String errorMessage) {
					Logger.debugSR1_Full("RESPOKE", "typing not sent: " + errorMessage, "");
				}
			});
		} catch (Exception e) {
			Logger.debugSR1_Full("RESPOKE", "SendMessage_Meta error: " + e.toString(), "");
		}
	}

	/** Sends a stored message of the chat with chat_user_id again (after a failed send). */
	public static void resendMessage(Clase_Message_Respoke message, String chat_user_id) {
		if (message == null) {
			return;
		}
		message.setStatus(Clase_Status_Messages.STATUS_SENDING);
		store(message, chat_user_id, true);
		send(message, chat_user_id);
	}

	private static void send(final Clase_Message_Respoke message, final String chat_user_id) {
		RespokeEndpoint endpoint = sharedClient != null && sharedClient.isConnected() ? sharedClient.getEndpoint(chat_user_id, false) : null;
		if (endpoint == null) {
			onSendFailed(message, chat_user_id);
			return;
		}
		String content = message.getJson().path("content").asText("");
		endpoint.sendMessage(content, true, true, new Respoke.TaskCompletionListener() {
			@Override
			public void onSuccess() {
				message.setStatus(Clase_Status_Messages.STATUS_SEND);
				store(message, chat_user_id, true);
			}

			@Override
			public void onError(String errorMessage) {
				Logger.debugSR1_Full("RESPOKE", "message not sent: " + errorMessage, "");
				onSendFailed(message, chat_user_id);
			}
		});
	}

	private static void onSendFailed(Clase_Message_Respoke message, String chat_user_id) {
		message.setStatus(Clase_Status_Messages.STATUS_NO_SEND);
		store(message, chat_user_id, true);
		Clases_Respoke.Show_Alert_Error_Send_Message(resendInfo(message, chat_user_id), getContext());
	}

	/** What the resend dialog hands back: the chat id as "from._id" and the message content. */
	private static String resendInfo(Clase_Message_Respoke message, String chat_user_id) {
		ObjectNode info = JsonNodeFactory.instance.objectNode();
		info.putObject("from").put("_id", chat_user_id);
		info.put("content", message.getJson().path("content").asText(""));
		return info.toString();
	}

	private static void store(Clase_Message_Respoke message, String chat_user_id, boolean refresh) {
		if (message.getJson() instanceof ObjectNode) {
			((ObjectNode) message.getJson()).put("status", message.getStatus());
		}
		ArrayList<Clase_Message_Respoke> list = new ArrayList<Clase_Message_Respoke>();
		list.add(message);
		Function_Chat_Agent.Save_Message_to_Disk(list, getContext(), chat_user_id,
				refresh && chat_user_id.equals(FragmentChatAgent.chat_user_id), null);
	}

	// ---------------------------------------------------------------- stored messages

	/**
	 * The stored node with the sync flags that the chat readers need: text and file messages are
	 * always shown; a typed message (booking, issue, ...) waits until the user data is at least as
	 * new as the message (LASTUPDATE_USER).
	 */
	public static JsonNode check_json_param(JsonNode objNode) {
		ObjectNode node = objNode.deepCopy();
		String type = "";
		try {
			type = new JSONObject(objNode.path("content").asText("")).optString("messageType", "");
		} catch (Exception e) {
		}
		boolean typed = !Clases_Respoke.TYPE_MESSAGE_TEXT.equals(type) && !Clases_Respoke.TYPE_MESSAGE_FILE.equals(type);
		if (!node.has("BOOLEAN_LASTUPDATE_ESTABLISHMENT")) {
			node.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
		}
		if (!node.has("BOOLEAN_LASTUPDATE_USER")) {
			node.put("BOOLEAN_LASTUPDATE_USER", !typed);
		}
		if (typed && !node.get("BOOLEAN_LASTUPDATE_USER").booleanValue()) {
			try {
				long userUpdate = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, getContext());
				if (userUpdate > 0 && userUpdate >= node.path("LASTUPDATE_USER").asLong(0)) {
					node.put("BOOLEAN_LASTUPDATE_USER", true);
				}
			} catch (Exception e) {
			}
		}
		return node;
	}

	/**
	 * Extra content of a message: for a file its address, for a typed message the item it refers
	 * to and the header of its card. Null for text messages and for content that is not JSON.
	 */
	public static Clase_Info_Action getClase_Info_Action(String json, String type, Context context) {
		if (type == null || Clases_Respoke.TYPE_MESSAGE_TEXT.equals(type)) {
			return null;
		}
		JSONObject content;
		try {
			content = new JSONObject(json);
		} catch (Exception e) {
			return null;
		}
		if (Clases_Respoke.TYPE_MESSAGE_FILE.equals(type)) {
			String url = content.optString("url", content.optString("message", ""));
			return new Clase_Info_Action(url, "", "", "", "", null, 0L, type);
		}
		String headerKey;
		switch (type) {
			case "booking":
			case "externalBooking":
				headerKey = "BOOKING_CONFIRMATION";
				break;
			case "concierge":
				headerKey = "STAFF_ITINERARY";
				break;
			case "issue":
				headerKey = "STAFF_ISSUE";
				break;
			case "proposal":
				headerKey = "STAFF_PROPOSE_SERVICE";
				break;
			default:
				return null;
		}
		String name = content.optString("name", content.optString("title", content.optString("message", "")));
		String description = content.optString("description", "");
		long image = content.optLong("image", 0L);
		JsonNode node = null;
		try {
			node = new ObjectMapper().readTree(json);
		} catch (Exception e) {
		}
		return new Clase_Info_Action(content.optString("url", ""), name, description,
				Funciones_Utilidades.Obtener_String_Key(context, headerKey), "DEFAULT_FONT", node, image, type);
	}

	/**
	 * A tap on a message of the chat: a message that could not be sent offers to send it again, a
	 * file opens its address, and a typed message opens the booking, request or module it refers
	 * to.
	 */
	public static void load_action_info(Clase_Message_Respoke message, Context context) {
		if (message == null) {
			return;
		}
		if (!message.isLeft() && Clase_Status_Messages.STATUS_NO_SEND.equals(message.getStatus())) {
			Clases_Respoke.Show_Alert_Error_Send_Message(resendInfo(message, message.getId_to()), context);
			return;
		}
		JSONObject content;
		try {
			content = new JSONObject(message.getJson().path("content").asText(""));
		} catch (Exception e) {
			return;
		}
		switch (message.getType()) {
			case "file":
				Clase_Info_Action info = message.getClase_Info_Action();
				if (info != null && Utils.checkStr(info.getUrl_imagen_file())) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl_imagen_file()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				}
				break;
			case "booking":
			case "externalBooking":
				UtilsRedirecciones.goToRedireccionBookingOrOrder(content.optString("bookingId", ""), context,
						UtilsRedirecciones.LAST_ID_BOOKINGONDEMAND);
				break;
			case "issue":
				UtilsRedirecciones.goToRedireccionRequests(content.optString("requestId", ""), context,
						UtilsRedirecciones.LAST_ID_REQUEST);
				break;
			case "concierge":
			case "proposal":
				int module = content.optInt("moduleId", 0);
				if (module > 0) {
					Almacen_Navegacion.muestraFragmentMenu(module, MenuManager.getMe());
				}
				break;
			default:
				break;
		}
	}
}
