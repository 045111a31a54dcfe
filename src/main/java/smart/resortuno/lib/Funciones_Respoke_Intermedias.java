/*
 * Hands the app's staff chat calls on to the chat package, mostly one call each, so callers never
 * touch those classes directly. The methods with their own steps share static state with that
 * package: the token fields of Clases_Respoke, the connection flag and online staff list of
 * ContactManager, and the complex id stored under "id_complex_app" in the "user" preferences.
 * CerrarSessionRespoke clears that state, so the next GetToken starts a new session.
 * getArrayClase_List_Chat builds the chat list from stored JSON, and Check_Message_Action_Chat
 * releases messages held back until a sync and redraws the open chat.
 */
package smart.resortuno.lib;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.MyChatsItem;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.respoke.Clases_Respoke;
import smart.resortuno.respoke.ContactManager;
import smart.resortuno.respoke.Function_All_Staff;
import smart.resortuno.respoke.Function_Chat_Agent;
import smart.resortuno.respoke.Function_Chat_LanguageAvailable;
import smart.resortuno.respoke.Function_Chat_List;
import smart.resortuno.respoke.Gestion_Push_Norman;
import smart.resortuno.respoke.View_Chat_Agent;
import smart.resortuno.respoke.View_Chat_Language_Available;

/**
 * What the rest of the app calls of the staff chat: it hands each call on to the chat package
 * (session, screens, stored messages, pushes).
 */
public class Funciones_Respoke_Intermedias {

    /**
     * Compared with ManagerInterno.getCurrentView in Check_Message_Action_Chat to tell whether the
     * chat agent screen is the current one.
     */
    private static final int VIEW_CHAT_AGENT = 206;

    // ------------------------------------------------------------------ navigation keys

    public static String get_CHAT_USER_ID() {
        // The keys come from Function_Chat_Agent, so callers and the chat screen use the same
        // constants.
        return Function_Chat_Agent.CHAT_USER_ID;
    }

    public static String get_CHAT_USER_TYPE() {
        return Function_Chat_Agent.CHAT_USER_TYPE;
    }

    public static String get_CHAT_USER_NAME() {
        return Function_Chat_Agent.CHAT_USER_NAME;
    }

    public static String get_CHAT_EXTERNAL_PENDING_POPUP() {
        return Function_Chat_Agent.CHAT_EXTERNAL_PENDING_POPUP;
    }

    // ------------------------------------------------------------------ session

    public static void GetToken() {
        // Clearing tokenCall before the request is the only difference from GetTokenNoFalse, which
        // leaves the flag as it is.
        Clases_Respoke.tokenCall = false;
        Clases_Respoke.GetToken();
    }

    /**
     * Asks for a chat token unless one is already being asked for.
     */
    public static void GetTokenNoFalse() {
        Clases_Respoke.GetToken();
    }

    /**
     * Ends the chat session: no token kept, no connection under way, no staff known online.
     */
    public static void CerrarSessionRespoke() {
        Clases_Respoke.code_respoke = null;
        Clases_Respoke.tokenCall = false;
        ContactManager.Connecting = false;
        // With the list empty, CheckOnlineStaff returns false until staff are reported online
        // again.
        ContactManager.cms_user_available.clear();
    }

    public static void disconnect_respoke() {
        Clases_Respoke.disconnect();
    }

    public static void disconnectBackground() {
        Clases_Respoke.disconnectBackground();
    }

    public static void back_background_mode() {
        Clases_Respoke.back_background_mode();
    }

    /**
     * True while the chat is connected and some staff member is online.
     */
    public static boolean CheckOnlineStaff(Context context) {
        // Both parts must hold: a connected chat with no staff online gives false, and so does a
        // non-empty staff list while disconnected. The context is not used.
        return Clases_Respoke.getStatusRespoke() && !ContactManager.cms_user_available.isEmpty();
    }

    public static void WebServices_Gestion_Respoke(int returnCode, String httpBody, int subtype) {
        Clases_Respoke.Gestion_Respoke(returnCode, httpBody, subtype);
    }

    public static void WebServices_GestionAllStaff(Context context, String httpBody, int subtype, int returnCode) {
        Function_All_Staff.GestionAllStaff(context, httpBody, subtype, returnCode);
    }

    // ------------------------------------------------------------------ screens

    public static void Load_Fragment_Chat(Context context) {
        Function_Chat_Agent.Load_Fragment_Chat(context);
    }

    /**
     * Opens the chat with the staff member agent (from an alert or a push popup).
     */
    public static void Load_Fragment_Chat_Staff(String agent) {
        // The main activity from MenuManager.getMe() is the context, so it must exist; the chat
        // type is always establishment staff.
        Function_Chat_Agent.Load_Fragment_Chat_Staff(MenuManager.getMe(), agent, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF);
    }

    public static void Load_Fragment_Chat_Staff(Context context, String id, String type, String name) {
        Function_Chat_Agent.Load_Fragment_Chat_Staff(context, id, type, name);
    }

    /**
     * Right button of the front page: the chat.
     */
    public static void nextTabButtonAction() {
        // Same screen as Load_Fragment_Chat, opened with the main activity as context.
        Function_Chat_Agent.Load_Fragment_Chat(MenuManager.getMe());
    }

    /**
     * Chat icon of the nav bar, shown when the chat can be used.
     */
    public static void loadIconNorman() {
        Clases_Respoke.loadIconNorman(true);
    }

    public static View Cargar_Template_Chat_Agent_View_1(ViewGroup container, LinearLayout layout) {
        return View_Chat_Agent.Cargar_Template_Chat_Agent_View_1(container, layout);
    }

    public static void Cargar_Info_Chat_Agent_View_1(NetworkInterface net, Context context, LinearLayout layout, int id_send,
                                                     int id_send_for_clic, int id_container_message_and_text_status,
                                                     int id_send_text_status, int id_container_scroll_text_for_clic,
                                                     int id_container_scroll, String chat_user_id, String chat_user_type,
                                                     String chat_user_name, int id_container_alert_list_facility) {
        View_Chat_Agent.Cargar_Info_Chat_Agent_View_1(net, context, layout, id_send, id_send_for_clic,
                id_container_message_and_text_status, id_send_text_status, id_container_scroll_text_for_clic,
                id_container_scroll, chat_user_id, chat_user_type, chat_user_name, id_container_alert_list_facility);
    }

    public static void Chat_Agent_enabled_Component(boolean data, boolean update_navbar) {
        Function_Chat_Agent.enabled_Component(data, update_navbar);
    }

    public static void Chat_Agent_GestionMessages(Context context, String response, int tag, int id_peticion) {
        Function_Chat_Agent.GestionMessages(context, response, tag, id_peticion);
    }

    public static View Cargar_Template_Chat_Language_Available_View_1(ViewGroup container, LinearLayout layout) {
        return View_Chat_Language_Available.Cargar_Template_Chat_Language_Available_View_1(container, layout);
    }

    public static void Cargar_Info_Chat_Language_Available_View_1(NetworkInterface net, Context context, LinearLayout layout, int id_text_language_selected) {
        View_Chat_Language_Available.Cargar_Info_Chat_Language_Available_View_1(net, context, layout, id_text_language_selected);
    }

    public static void GestionLanguageAvailable(Context context, String response, int tag, int id_peticion) {
        Function_Chat_LanguageAvailable.GestionLanguageAvailable(context, response, tag, id_peticion);
    }

    // ------------------------------------------------------------------ messages

    public static int getNumberMessageNoRead(Context context, String user_id, String id_establishment) {
        return Function_Chat_List.getNumberMessageNoRead(context, user_id, id_establishment);
    }

    /**
     * Unread chat messages of the complex, on the nav bar.
     */
    public static void LoadDataMessageNoRead() {
        // The count is taken with the main activity as context and then shown on the nav bar.
        Function_Chat_List.Show_Message_No_Read(Function_Chat_List.getNumberMessageNoRead(MenuManager.getMe()));
    }

    public static void cancelNotification(Context context, String chat_user_id) {
        Function_Chat_Agent.cancelNotification(context, chat_user_id);
    }

    public static void resend_message_from_popup(String info) {
        Function_Chat_Agent.resend_message_from_popup(info);
    }

    public static void gestion_push_respoke(Context context, Intent intent, int id_icon, PendingIntent pendingIntent, NotificationManager messageManager) {
        Gestion_Push_Norman.show_push(context, intent, id_icon, pendingIntent, messageManager);
    }

    public static void Delete_All_Info_Save_Chat_Saff_App(Context context) {
        Clases_Respoke.Delete_All_Info_Save_Chat_Saff_App(context);
    }

    /**
     * The staff chats stored for the current complex, each with its last message, the staff
     * member's name and whether the member is online.
     */
    public static ArrayList<MyChatsItem> getArrayClase_List_Chat(Context context) {
        ArrayList<MyChatsItem> chats = new ArrayList<MyChatsItem>();
        // The complex id defaults to 0 when none is stored; the chats are stored under that id as
        // text.
        int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
        // The stored JSON's field names are taken as staff user ids; their values are not read
        // here.
        String stored = context.getSharedPreferences(Function_Chat_Agent.CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS)
                .getString(String.valueOf(id_complex), "");
        // When checkStr rejects the stored text, the empty list is returned without parsing.
        if (!Utils.checkStr(stored)) {
            return chats;
        }
        try {
            Iterator<String> users = new ObjectMapper().readTree(stored).fieldNames();
            while (users.hasNext()) {
                String user_id = users.next();
                Clase_Message_Respoke last = Function_Chat_Agent.getLastMessage_For_Agent(context, user_id);
                // Users with no stored last message are skipped, so the list can be shorter than
                // the stored ids: three ids with one lacking messages give two rows.
                if (last != null) {
                    chats.add(new MyChatsItem(last, user_id, Function_Chat_Agent.getName_For_Id_Agent(user_id, context), id_complex,
                            Clases_Respoke.getPresence(user_id)));
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged; rows added before it are kept, so the result can be
            // partial.
            Logger.debugSR1_Full("RESPOKE", "getArrayClase_List_Chat error: " + e.toString(), "");
        }
        return chats;
    }

    /**
     * After a sync: the chat messages that waited for data at least as new as lastupdate (the
     * complex) and lastupdate_node (the user) stop waiting, and an open chat is drawn again.
     */
    public static void Check_Message_Action_Chat(long lastupdate, long lastupdate_node) {
        // The main activity is the context, and it is final so the Runnable below can use it.
        final Context context = MenuManager.getMe();
        SharedPreferences user = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        String id_complex = String.valueOf(user.getInt("id_complex_app", 0));
        JsonNode waiting = Function_Chat_Agent.getMessageSyncUser(context, id_complex);
        // Nothing waiting means no removal and no redraw.
        if (waiting == null || waiting.size() == 0) {
            return;
        }
        boolean ready = false;
        Iterator<Map.Entry<String, JsonNode>> messages = waiting.fields();
        while (messages.hasNext()) {
            Map.Entry<String, JsonNode> message = messages.next();
            // A message is released only when both syncs have reached its marks; a missing mark
            // counts as 0. Example: marks USER 500 and ESTABLISHMENT 300 with lastupdate_node 600
            // and lastupdate 200 stay waiting, but lastupdate 300 releases the message.
            if (lastupdate_node >= message.getValue().path("LASTUPDATE_USER").asLong(0)
                    && lastupdate >= message.getValue().path("LASTUPDATE_ESTABLISHMENT").asLong(0)) {
                // The removal uses the message's field name as its key in the stored waiting list.
                Function_Chat_Agent.RemoveMessageSyncUser(context, id_complex, message.getKey());
                // Set by any released message, even if others still wait.
                ready = true;
            }
        }
        // The chat is reloaded only when something was released and the chat agent screen is
        // showing.
        if (ready && ManagerInterno.getCurrentView() == VIEW_CHAT_AGENT) {
            // The adapter and views are changed, so the reload runs on the UI thread.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (View_Chat_Agent.chatArrayAdapter != null) {
                        // Emptying the adapter first keeps the reload from disk from being added
                        // to the rows already shown.
                        View_Chat_Agent.chatArrayAdapter.clear();
                    }
                    // Reloads the messages of the chat user whose screen is open, now including
                    // the released ones.
                    Function_Chat_Agent.Get_Messages_For_Disk(context, FragmentChatAgent.chat_user_id);
                }
            });
        }
    }
}
