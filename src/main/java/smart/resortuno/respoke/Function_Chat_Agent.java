/*
 * Manages the guest side of chats with establishment staff: it opens chat screens, turns server
 * message arrays into Clase_Message_Respoke objects and keeps several SharedPreferences stores of
 * JSON text. Incoming batches go through GestionMessages into Save_Message_to_Disk, which merges
 * them per chat, queues confirmations and rebuilds the visible list by rereading the store through
 * Get_Messages_For_Disk. A single live message enters through Set_Messages_From_Disk_For_Id, which
 * either shows it in the open chat or raises an alert. Most stores are keyed by the id_complex_app
 * int from the "user" preferences. The UI helpers read static ids and adapters held by
 * FragmentChatAgent and View_Chat_Agent.
 */
package smart.resortuno.respoke;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Info_Action;
import smart.resortuno.modulos.Clase_Message_Respoke;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.webservices.WebServices;

/**
 * Every member except the nested task is static. State lives in the SharedPreferences files named
 * by the constants below or in the few static fields.
 */
public class Function_Chat_Agent {


    /**
     * Keys of the navigation parameter map handed to view 206: the chat partner's type, display
     * name and id.
     */
    static public final String CHAT_USER_TYPE = "CHAT_USER_TYPE";
    static public final String CHAT_USER_NAME = "CHAT_USER_NAME";
    static public final String CHAT_USER_ID = "CHAT_USER_ID";


    /**
     * Values stored under CHAT_USER_TYPE. Load_Fragment_Chat and Load_Fragment_Chat_Agent always
     * pass CHAT_TYPE_ESTABLISHMENT_STAFF, while Load_Fragment_Chat_Staff forwards whatever type
     * its caller gives.
     */
    static public final String CHAT_TYPE_ESTABLISHMENT_STAFF = "ESTABLISHMENT_STAFF";
    static public final String CHAT_TYPE_MEET_ME = "MEET_ME";
    static public final String CHAT_TYPE_MODULE_ACTIVITIES = "MODULE_ACTIVITIES";
    static public final String CHAT_TYPE_MODULE_SHOWS = "MODULE_SHOWS";

    public final static String CHAT_USER_SELECTED_AGENT = "CHAT_USER_SELECTED_AGENT";
    public final static String CHAT_USER_SELECTED_AGENT_NAME = "CHAT_USER_SELECTED_AGENT_NAME";
    /**
     * SharedPreferences file names, each holding one JSON string per establishment or complex id.
     * The message store maps a chat user id to an object keyed by message server id. The name file
     * maps an agent id to {name}, and the last-update file maps an agent id to {time}.
     */
    public final static String CHAT_USER_ESTABLISMENT_AGENT = "CHAT_USER_ESTABLISMENT_AGENT";
    public final static String CHAT_USER_NAME_FOR_ID_ANGENT = "CHAT_USER_NAME_FOR_ID_ANGENT";
    public final static String CHAT_USER_LAST_UPDATE_MESSAGE = "CHAT_USER_LAST_UPDATE_MESSAGE";
    static public int id_complex_info = -1;
    /**
     * file_shared_info and editor_info are shared across calls by Check_Last_Message_For_Agent,
     * which opens them only while userData_info is null.
     */
    static public SharedPreferences file_shared_info;
    static public SharedPreferences.Editor editor_info;
    static public SharedPreferences userData_info;
    /**
     * File holding, per account id, {userId: {last: {created, node}}}: the newest message seen for
     * each chat.
     */
    public final static String CHAT_USER_LAST_MESSAGE_AGENT = "CHAT_USER_LAST_MESSAGE_AGENT";
    public final static String CHAT_USER_AVAILABLE_LANGUAGE = "CHAT_USER_AVAILABLE_LANGUAGE";

    /**
     * CHAT_SAVE_MESSAGE_PENDING holds notification lines per establishment as {userId: {stamp:
     * entry}}. The POPUP file holds one raw message string per chat id.
     * CHAT_EXTERNAL_PENDING_POPUP holds {establishment_id, establishment_name} per complex id.
     */
    public final static String CHAT_SAVE_MESSAGE_PENDING = "CHAT_SAVE_MESSAGE_PENDING";
    public final static String CHAT_SAVE_MESSAGE_PENDING_POPUP = "CHAT_SAVE_MESSAGE_PENDING_POPUP";
    public final static String CHAT_EXTERNAL_PENDING_POPUP = "CHAT_EXTERNAL_PENDING_POPUP";

    /**
     * Per account id, an object that maps a message server id to an action message whose
     * BOOLEAN_LASTUPDATE_USER flag is still false.
     */
    public final static String CHAT_MESSAGE_WAIT_SYNC = "CHAT_MESSAGE_WAIT_SYNC";

    /**
     * Per complex id, an object that maps a chat partner id to the created stamp of the latest
     * message saved for it.
     */
    public final static String CHAT_FINAL_MESSAGE_PARCHE = "CHAT_FINAL_MESSAGE_PARCHE";

    public final static String CHAT_MESSAGE_NO_READ_NO_PUSH = "CHAT_MESSAGE_NO_READ_NO_PUSH";



    /**
     * Picks the screen to open. The stored agent from Clases_Respoke.getAgentCMS is used only if
     * it is non-empty and reported present; view 206 then gets that agent as its staff chat
     * partner. Otherwise view 217 opens when the new front page check passes, else view 208. Each
     * branch pushes a Navegacion entry onto Almacen_Navegacion before ManagerInterno.show and
     * passes the view id again as a string tag.
     */
    public static void Load_Fragment_Chat(Context context) {

        String me = Clases_Respoke.getAgentCMS(context);
        if (Utils.checkStr(me) && Clases_Respoke.getPresence(me)) {
            TreeMap<String, String> parameters = new TreeMap<String, String>();
            Navegacion nav = new Navegacion(206, 0, parameters);

            parameters.put(Function_Chat_Agent.CHAT_USER_ID, me);
            parameters.put(Function_Chat_Agent.CHAT_USER_TYPE, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF);
            // The name comes from getName_For_Id_Agent, which reads the stored name file and then
            // the staff list.
            parameters.put(Function_Chat_Agent.CHAT_USER_NAME, getName_For_Id_Agent(me, context));

            Almacen_Navegacion.Aniadir_Elemento(nav);
            ManagerInterno.show(206, MenuManager.getMeFragmentManager(), 0, 0, "" + 206);
        } else {

            if (NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage()) {
                TreeMap<String, String> parameters = new TreeMap<String, String>();
                Navegacion nav = new Navegacion(217, 0, parameters);
                Almacen_Navegacion.Aniadir_Elemento(nav);

                ManagerInterno.show(217, MenuManager.getMeFragmentManager(), 0, 0, "" + 217);

            } else {

                TreeMap<String, String> parameters = new TreeMap<String, String>();
                Navegacion nav = new Navegacion(208, 0, parameters);

                Almacen_Navegacion.Aniadir_Elemento(nav);
                ManagerInterno.show(208, MenuManager.getMeFragmentManager(), 0, 0, "" + 208);
            }

        }
    }


    /**
     * Switches to a chat with the given agent only when the id is non-empty and the agent is
     * present. An offline agent or an empty id leaves the navigation unchanged. The agent becomes
     * the stored CMS agent, and its name is resolved and cached for the establishment before the
     * view opens. Every failure is swallowed.
     */
    public static void Load_Fragment_Chat_Agent(Context context, String agent) {

        try {
            if (Utils.checkStr(agent)) {
                if (Clases_Respoke.getPresence(agent)) {

                    Clases_Respoke.setAgentCMS(context, agent);
                    try {
                        // The name lookup reads the agent back through MenuManager.getMe(), not
                        // through the context argument. It therefore depends on the setAgentCMS
                        // call just above having stored it.
                        Clases_Respoke.setAgentCMS_Name(context, Function_Chat_LanguageAvailable.getStringNamebyId(MenuManager.getMe(), Clases_Respoke.getAgentCMS(MenuManager.getMe())));
                    } catch (Exception e) {
                    }
                    try {
                        set_Name_Agent_For_Id(context, agent, Clases_Respoke.getAgentCMS_Name(context), String.valueOf(MenuManager.establishment.getid_Establishment()));
                    } catch (Exception e) {
                    }
                    // The last navigation entry is removed before the chat is pushed, so the chat
                    // replaces the current top entry instead of stacking above it.
                    Almacen_Navegacion.Eliminar_Ultimo_Elemento();
                    TreeMap<String, String> parameters = new TreeMap<String, String>();
                    Navegacion nav = new Navegacion(206, 0, parameters);

                    parameters.put(Function_Chat_Agent.CHAT_USER_ID, agent);
                    parameters.put(Function_Chat_Agent.CHAT_USER_TYPE, Function_Chat_Agent.CHAT_TYPE_ESTABLISHMENT_STAFF);
                    parameters.put(Function_Chat_Agent.CHAT_USER_NAME, Clases_Respoke.getAgentCMS_Name(context));

                    Almacen_Navegacion.Aniadir_Elemento(nav);
                    ManagerInterno.show(206, MenuManager.getMeFragmentManager(), 0, 0, "" + 206);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens view 206 for any chat partner under the name the caller gives. Nothing happens unless
     * the id is non-empty and Clases_Respoke.is_connect_Chat() is true. Exceptions are logged, not
     * thrown.
     */
    public static void Load_Fragment_Chat_Staff(Context context, String id, String type, String name) {
        try {
            if (Utils.checkStr(id) && Clases_Respoke.is_connect_Chat()) {
                
                Logger.debugSR1_Full("RESPOKE", "Load_Fragment_Chat_Staff ERROR name: " + name, ""); 

                TreeMap<String, String> parameters = new TreeMap<String, String>();
                parameters.put(Function_Chat_Agent.CHAT_USER_ID, id);
                parameters.put(Function_Chat_Agent.CHAT_USER_TYPE, type);
                parameters.put(Function_Chat_Agent.CHAT_USER_NAME, name);

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(206, 0, parameters));
                ManagerInterno.show(206, MenuManager.getMeFragmentManager(), 0, 0, "" + 206);

            }
        } catch (Exception ex) {
            Logger.debugSR1_Full("RESPOKE", "Load_Fragment_Chat_Staff ERROR: " + ex.toString(), "");
        }
    }


    /**
     * Works like the four-argument overload, but resolves the display name from the stored agent
     * names or the staff list through getName_For_Id_Agent.
     */
    public static void Load_Fragment_Chat_Staff(Context context, String id, String type) {
        try {
            if (Utils.checkStr(id) && Clases_Respoke.is_connect_Chat()) {

                String name = getName_For_Id_Agent(id, MenuManager.getMe());
                
                Logger.debugSR1_Full("RESPOKE", "Load_Fragment_Chat_Staff ERROR name: " + name, "");

                TreeMap<String, String> parameters = new TreeMap<String, String>();
                parameters.put(Function_Chat_Agent.CHAT_USER_ID, id);
                parameters.put(Function_Chat_Agent.CHAT_USER_TYPE, type);
                parameters.put(Function_Chat_Agent.CHAT_USER_NAME, name);

                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(206, 0, parameters));
                ManagerInterno.show(206, MenuManager.getMeFragmentManager(), 0, 0, "" + 206);

            }
        } catch (Exception ex) {
            Logger.debugSR1_Full("RESPOKE", "Load_Fragment_Chat_Staff ERROR: " + ex.toString(), "");
        }
    }


    /**
     * Asks the server, through WebServices.getMessageRespoke, for the messages of one chat since
     * the stored last-update time of the current complex. The request carries the given
     * NetworkInterface, and the reply is not handled in this method. Any exception is printed and
     * the request is skipped.
     */
    public static void getMessageAgent(NetworkInterface net, Context context, String user_id, String endpointID) {

        Logger.debugSR1_Full("RESPOKE", "LLAMADA     getMessageAgent", "");

        WebServices wbGestion = new WebServices(context, net, 0);

        try {

            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            // With data true, getLastUpdateMessage stores and returns the current GMT time when no
            // time is saved yet. A chat with no saved time therefore asks from the current moment.
            String last_date = Get_Last_Date_Chat(context, String.valueOf(id_complex), user_id, true);
            // A null result gets the same treatment: the current GMT ISO time is saved for this
            // agent and used for the request.
            if (last_date == null) {
                Logger.debugSR1_Full("RESPOKE", "getMessageAgent last_date==null", "");
                last_date = Clases_Respoke.getISODate_GMT();
                setLastUpdateMessage(last_date, context, String.valueOf(id_complex), user_id);
            }

            wbGestion.getMessageRespoke(user_id, last_date, endpointID);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    /**
     * Parses a server reply into messages and stores them. Only mode 0 is parsed; any other mode
     * goes straight to initHandlerConfirm at the end, which runs in every case. mode_hidden is
     * only logged. The reply must be a JSON array, and a root that is not an array leaves nothing
     * saved.
     */
    static public void GestionMessages(Context context, String message, int mode_hidden, int mode) {

        Logger.debugEntire("GestionMessages fragment chat agent "+mode_hidden +" :"+message);
        
        //En ocasiones sale un null al final del mensaje y no se parsea
        if (message.length() > 4 && message.substring(message.length() - 4, message.length()).equals("null")) {
            // For example, a body ending in "]null" becomes "]" and parses. Bodies of four
            // characters or fewer are never trimmed.
            message = message.substring(0, message.length() - 4);
        }

        
        if(mode==0 && message != null){

        try {
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootNode = mapper.readTree(message);
            try {
                if (rootNode.isArray()) {

                    // correct turns false when any entry fails to read or build. The list is still
                    // built, but nothing from the batch is saved and the last-update time does not
                    // move. get_name limits the saved agent name to the first agent message in the
                    // batch.
                    boolean correct = true;
                    boolean get_name = true;

                    // last_from and last_to keep the ids of the last array entry reached,
                    // including one that failed. They later choose the chat under which the batch
                    // is saved.
                    String last_from = "";
                    String last_to = "";

                    ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
                    for (JsonNode objNode : rootNode) {

                        // Starts as received and is normally replaced by the ownership check
                        // further down.
                        String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

                        Logger.debugSR1_Full("RESPOKE",
                                "GestionMessages: " + objNode.toString(), "");

                        String id_message_server = "";
                        String id_from = "";
                        String id_to = "";
                        String created = "";
                        String json = "";
                        String from_staff = "";

                        String texto = "";
                        String stamp_id = "";

                        String type = "";

                        try {
                            // Each field is read only when present, so a missing _id, from, to,
                            // created or content leaves an empty string. path() returns a missing
                            // node rather than null, so an absent from or to object does not
                            // throw.
                            if (objNode.has("_id")) {
                                id_message_server = objNode.get("_id").textValue();
                            }

                            if (objNode.path("from").has("_id")) {
                                id_from = objNode.path("from").get("_id").textValue();
                            }

                            if (objNode.path("to").has("_id")) {
                                id_to = objNode.path("to").get("_id").textValue();
                            }

                            if (objNode.has("created")) {
                                created = objNode.get("created").textValue();
                            }

                            if (objNode.has("content")) {
                                json = objNode.get("content").textValue();
                            }

                            //Guardamos el nombre del agente
                            if (objNode.path("from").has("display")) {
                                from_staff = objNode.path("from").get("display").textValue();
                                // check_Agent is true for ids containing "cmsuser". Only the first
                                // such sender in the batch has its display name saved under the
                                // current establishment id.
                                if (get_name && check_Agent(id_from)) {
                                    try {
                                        set_Name_Agent_For_Id(context, id_from, from_staff, String.valueOf(MenuManager.establishment.getid_Establishment()));
                                    } catch (Exception e) {
                                    }
                                    get_name = false;
                                }
                            }

                            Logger.debugSR1_Full("RESPOKE", "TEXT: " + texto, "");
                            Logger.debugSR1_Full("RESPOKE", "STAMP ID 1: " + stamp_id, "");

                            // content is itself a JSON string. text, stamp and messageType are
                            // each read in their own try, so an absent key leaves only that field
                            // empty.
                            try {
                                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                                texto = json_built.getString("text");

                            } catch (Exception e) {
                            }

                            try {
                                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                                stamp_id = json_built.getString("stamp");

                            } catch (Exception e) {
                            }

                            if (objNode.path("from").has("display")) {
                                from_staff = objNode.path("from").get("display").textValue();
                            }
                        } catch (Exception e) {
                            // A failure in the field block skips the entry and marks the whole
                            // batch incorrect, but still records its from and to ids.
                            correct = false;
                            last_from = id_from;
                            last_to = id_to;
                            continue;
                        }

                        try {
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            type = json_built.getString("messageType");

                        } catch (Exception e) {
                        }

                        //Saber si es nuestro o no.
                        try {
                            // Agent-sent entries are tagged left true with status NO_CHAGE, which
                            // Save_Message_to_Disk reads as "keep the stored status". Guest
                            // entries get left false and STATUS_CONFIRM. The tag is written into
                            // objNode, so it is stored with the message JSON.
                            if (check_Agent(id_from)) {
                                ((ObjectNode) objNode).put("left", true);
                                STATUS = Clase_Status_Messages.STATUS_NO_CHAGE;
                            } else {
                                STATUS = Clase_Status_Messages.STATUS_CONFIRM;
                                ((ObjectNode) objNode).put("left", false);
                            }
                        } catch (Exception e) {
                        }

                        try {
                            Logger.debugSR1_Basic("ALERT_TOP","por GestionMessages 1: "+STATUS);
                            // ContactManager.getClase_Info_Action parses the content for the given
                            // type. Any failure while building the object marks the batch
                            // incorrect.
                            ArrayListClase_Message_Respoke.add(
                                    new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json,
                                            objNode, from_staff, true, texto, STATUS, type, ContactManager.getClase_Info_Action(json, type, context)));
                        } catch (Exception e) {
                            correct = false;
                        }

                        last_from = id_from;
                        last_to = id_to;

                    }

                    // Sorts by the created strings with String.compareTo. The order is
                    // chronological only while all stamps share one text format, for example ISO
                    // times that differ only in "T09" and "T10".
                    Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>() {

                        @Override
                        public int compare(Clase_Message_Respoke p1, Clase_Message_Respoke p2) {
                            return p1.getCreated().compareTo(p2.getCreated());
                        }
                    });

                    // The newest message sets the last-update time. It is stored under the sender
                    // id when an agent sent it, else under the recipient id, so in a guest-agent
                    // chat the key is the agent side. On an empty array get(size - 1) throws, and
                    // this catch only logs it.
                    try {
                        Logger.debugSR1_Full("RESPOKE",
                                "SET LASTUPDATE MENSAJES: " + ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getCreated(), "");
                        if (correct) {

                            if (check_Agent(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getId_from())) {
                                
                                Logger.debugSR1_Full("RESPOKE", "SET LASTUPDATE MENSAJES: ES CMS " + ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getId_from(), "");
                                setLastUpdateMessage(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getCreated(), context, String.valueOf(MenuManager.establishment.getid_Establishment()), ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getId_from());
                            } else {
                                
                                Logger.debugSR1_Full("RESPOKE", "SET LASTUPDATE MENSAJES: ES GUEST " + ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getId_to(), "");
                                setLastUpdateMessage(ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getCreated(), context, String.valueOf(MenuManager.establishment.getid_Establishment()), ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size() - 1).getId_to());
                            }
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("RESPOKE", "SET LASTUPDATE MENSAJES ERROR: " + e.toString(), "");
                    }
                    
                    //Si hay datos se guardan
                    if (ArrayListClase_Message_Respoke.size() > 0) {

                        // A correct batch is saved under last_from if that id is an agent, else
                        // under last_to. refresh is true, so the chat list is rebuilt from disk,
                        // and the offline banner is then updated for the chat that is open.
                        if (correct) {
                            
                            if (check_Agent(last_from)) {
                                Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, last_from, true, null);
                            } else {
                                Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, last_to, true, null);
                            }

                            setpresence_text_conecction(FragmentChatAgent.chat_user_id, MenuManager.getMe());
                        }

                    } else if (ArrayListClase_Message_Respoke.size()==0) {

                        // An empty array re-enables the send and camera buttons, restores the
                        // partner name in the nav bar and updates the presence text.
                        enabled_Component(true, true);
                        load_namecms_view_chat();

                        setpresence_text_conecction(FragmentChatAgent.chat_user_id, MenuManager.getMe());

                    }

                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        }

        // Runs for every mode. It also runs after an IOException or NullPointerException has been
        // caught above. It passes the establishment, the activity and the currently open chat user
        // id.
        FunctionConfirmMessageChatKt.initHandlerConfirm(String.valueOf(MenuManager.establishment.getid_Establishment()),MenuManager.getMe(),FragmentChatAgent.chat_user_id);
    }



    /**
     * Looks up one stored message of a chat in the message store of the current complex, using
     * stamp_id as the key under user_id, and rebuilds it as a Clase_Message_Respoke. Returns null
     * when the store is empty, the key is absent, reading fails, or an action message is not yet
     * synced.
     */
    static public Clase_Message_Respoke Get_Message_For_Disk_For_ID(Context context, String user_id,String stamp_id){

        Clase_Message_Respoke ClaseRespoke = null;

        String content_agent;
        JsonNode objNode;

        try {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_ESTABLISMENT_AGENT;
            String shared_id = String.valueOf(id_complex);
            SharedPreferences agent = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            content_agent = agent.getString(shared_id, "");

            if (content_agent == null || content_agent.length() <= 0) {
                return ClaseRespoke;
            }

            JsonNode rootNode = new ObjectMapper().readTree(content_agent);

            if (!rootNode.path(user_id).has(stamp_id)) {
                return ClaseRespoke;
            }

            objNode = rootNode.path(user_id).get(stamp_id);
        }
        catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
            return ClaseRespoke;
        }

        try {
            String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

            String id_message_server = "";
            String id_from = "";
            String id_to = "";
            String created = "";
            String json = "";
            String from_staff = "";
            boolean left=false;

            String texto = "";
            String stamp_message = "";
            String type = "";

            if (objNode.has("_id")) {
                id_message_server = objNode.get("_id").textValue();
            }
            if (objNode.path("from").has("_id")) {
                id_from = objNode.path("from").get("_id").textValue();
            }
            if (objNode.path("from").has("display")) {
                from_staff = objNode.path("from").get("display").textValue();
            }
            if (objNode.path("to").has("_id")) {
                id_to = objNode.path("to").get("_id").textValue();
            }

            // A message without a top-level created takes it from the created field of its content
            // JSON. If neither exists, the exception lands in the outer catch and the method
            // returns null.
            if (objNode.has("created")) {
                created = objNode.get("created").textValue();
            } else {
                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                created = json_built.getString("created");
            }

            if (objNode.has("content")) {
                json = objNode.get("content").textValue();
            }
            if (objNode.has("status")) {
                STATUS = objNode.get("status").textValue();
            }

            try {
                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                texto = json_built.getString("text");

            } catch (Exception e) {
            }

            try {
                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                stamp_message = json_built.getString("stamp");

            } catch (Exception e) {
            }

            try {
                if (objNode.has("left")) {
                    left = objNode.get("left").booleanValue();
                }
            } catch (Exception e) {
            }
            try {
                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                type = json_built.getString("messageType");

            } catch (Exception e) {
            }

            // Types other than text and file are action messages. They are returned only when the
            // node from ContactManager.check_json_param has both BOOLEAN_LASTUPDATE flags true and
            // the content parses into a Clase_Info_Action; otherwise the result is null.
            if (!type.equals("text") && !type.equals("file")) {
                Logger.debugSR1_Basic("ALERT_TOP","por Get_Message_For_Disk_For_ID 1");

                JsonNode objNode_send = ContactManager.check_json_param(objNode);

                Clase_Info_Action ObjectClase_Info_Action = ContactManager.getClase_Info_Action(json, type, context);
                if (objNode_send.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && objNode_send.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && ObjectClase_Info_Action != null) {
                    ClaseRespoke = new Clase_Message_Respoke(stamp_message, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ObjectClase_Info_Action);
                }
                return ClaseRespoke;
            }

            Logger.debugSR1_Basic("ALERT_TOP","por Get_Message_For_Disk_For_ID 2");
            return new Clase_Message_Respoke(stamp_message, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ContactManager.getClase_Info_Action(json, type, context));

        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
        }

        return  ClaseRespoke;
    }



    /**
     * Rebuilds every stored message of one chat, sorted by created. It appends them to the chat
     * adapter when view 206 is showing and user_id is non-empty, and returns the list either way.
     * Action messages are dropped unless synced and parsable. Entries are only appended, which is
     * why Save_Message_to_Disk replaces the adapter before calling this method. Afterwards, a
     * non-empty wait-sync store for the complex triggers MenuManager.refrescoUserSync().
     */
    static public ArrayList<Clase_Message_Respoke> Get_Messages_For_Disk(Context context, String user_id) {

        ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();

        int id_complex;
        String content_agent;

        try {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            // If reading the preferences fails, the method returns before id_complex is set, which
            // also skips the sync check at the end.
            id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_ESTABLISMENT_AGENT;
            String shared_id = String.valueOf(id_complex);
            SharedPreferences agent = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            content_agent = agent.getString(shared_id, "");
        }
        catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
            return ArrayListClase_Message_Respoke;
        }

        if (content_agent != null && content_agent.length() > 0) {
            try {

                JsonNode rootNode = new ObjectMapper().readTree(content_agent);

                // rootNode.get(user_id) is null for an unknown chat, so fields() throws and the
                // catch below logs it. Nothing is added, but the sync check still runs.
                Iterator<Map.Entry<String, JsonNode>> iteratorNode = rootNode.get(user_id).fields();
                while (iteratorNode.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iteratorNode.next();
                    String id = entry.getKey();
                    JsonNode objNode = rootNode.path(user_id).get(id);

                    String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

                    String id_message_server = "";
                    String id_from = "";
                    String id_to = "";
                    String created = "";
                    String json = "";
                    String from_staff = "";
                    boolean left=false;

                    String texto = "";
                    String stamp_id = "";
                    String type = "";

                    try {
                        if (objNode.has("_id")) {
                            id_message_server = objNode.get("_id").textValue();
                        }
                        if (objNode.path("from").has("_id")) {
                            id_from = objNode.path("from").get("_id").textValue();
                        }
                        // The sender name prefers from.display, then a top-level fromStaff field,
                        // then the from field inside content, which is filled in further down.
                        if (objNode.path("from").has("display")) {
                            from_staff = objNode.path("from").get("display").textValue();
                        }else if(objNode.has("fromStaff")){
                            from_staff = objNode.get("fromStaff").textValue();
                        }
                        if (objNode.path("to").has("_id")) {
                            id_to = objNode.path("to").get("_id").textValue();
                        }

                        if (objNode.has("created")) {
                            created = objNode.get("created").textValue();
                        } else {
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            created = json_built.getString("created");
                        }

                        if (objNode.has("content")) {
                            json = objNode.get("content").textValue();
                        }
                        if (objNode.has("status")) {
                            STATUS = objNode.get("status").textValue();
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                        continue;
                    }

                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        texto = json_built.getString("text");

                    } catch (Exception e) {
                    }

                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        stamp_id = json_built.getString("stamp");

                    } catch (Exception e) {
                    }

                    try {
                        if (objNode.has("left")) {
                            left = objNode.get("left").booleanValue();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        type = json_built.getString("messageType");

                    } catch (Exception e) {
                    }


                    try {
                        if(!Utils.checkStr(from_staff)){
                            Logger.debugSR1_Full("RESPOKE", "_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : " + objNode.get("content").textValue(), "");
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            from_staff = json_built.getString("from");

                        }

                    } catch (Exception e) {
                    }

                    try {
                        // Same action filter as Get_Message_For_Disk_For_ID: unsynced or
                        // unparsable action messages are logged and left out of the list.
                        if (!type.equals("text") && !type.equals("file")) {
                            Logger.debugSR1_Basic("ALERT_TOP","por Get_Messages_For_Disk 1");

                            JsonNode objNode_send = ContactManager.check_json_param(objNode);

                            Clase_Info_Action ObjectClase_Info_Action = ContactManager.getClase_Info_Action(json, type, context);
                            Logger.debugSR1_Full("RESPOKE", "clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");
                            if (objNode_send.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && objNode_send.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && ObjectClase_Info_Action != null) {
                                Logger.debugSR1_Full("RESPOKE", "DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");

                                ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ObjectClase_Info_Action));

                            } else {
                                Logger.debugSR1_Full("RESPOKE", "FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");

                            }

                        } else {
                            Logger.debugSR1_Basic("ALERT_TOP","por Get_Messages_For_Disk 2");
                            ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ContactManager.getClase_Info_Action(json, type,context)));
                        }
                    } catch (Exception e) {
                        Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                    }

                }

                Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>() {

                    @Override
                    public int compare(Clase_Message_Respoke p1, Clase_Message_Respoke p2) {
                        return p1.getCreated().compareTo(p2.getCreated());
                    }
                });

                // Items are added only while view 206 is current. An adapter error on one item is
                // ignored, so the remaining items still load.
                for (int i = 0; i < ArrayListClase_Message_Respoke.size(); i++) {

                    try {
                        if(ManagerInterno.getCurrentView()==206 && Utils.checkStr(user_id)){
                            View_Chat_Agent.chatArrayAdapter.add(ArrayListClase_Message_Respoke.get(i));
                        }
                        
                    } catch (Exception e) {
                    }
                }

                try {
                    // The scroll is posted to the list, so it runs after the rows just added have
                    // been handed to it.
                    Move_Chat_End_Position();
                } catch (Exception e) {
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
            }
        }


        try {
            //hay mensajes pendientes de sincronizar
            JsonNode messageWaitSync = getMessageSyncUser(context, String.valueOf(id_complex));
            if (messageWaitSync != null && messageWaitSync.size() > 0) {
                MenuManager.refrescoUserSync();
            }

        } catch (Exception e) {
        }


        return ArrayListClase_Message_Respoke;
    }

    
    /**
     * Handles one live message. It builds the message with the caller's status, then shows it in
     * the open chat or raises an alert. In every case it then saves the message without refresh
     * and sends a confirmation built by FunctionConfirmMessageChatKt. A node with no readable
     * created data makes the method return with nothing saved.
     */
    static public void Set_Messages_From_Disk_For_Id(Context context, String user_id,String endpointID, JsonNode objNode,String status,String stamp_data){

        String id_message_server = "";
        String id_from = "";
        String id_to = "";
        String created = "";
        String json = "";
        String from_staff = "";
        boolean left=false;

        String texto = "";
        String stamp_id = "";
        String type = "";

        try {
            if (objNode.has("_id")) {
                id_message_server = objNode.get("_id").textValue();
            }
            if (objNode.path("from").has("_id")) {
                id_from = objNode.path("from").get("_id").textValue();
            }
            if (objNode.path("from").has("display")) {
                from_staff = objNode.path("from").get("display").textValue();
            }
            if (objNode.path("to").has("_id")) {
                id_to = objNode.path("to").get("_id").textValue();
            }

            if (objNode.has("created")) {
                created = objNode.get("created").textValue();
            } else {
                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                created = json_built.getString("created");
            }

            if (objNode.has("content")) {
                json = objNode.get("content").textValue();
            }
        } catch (Exception e) {
            return;
        }

        try {
            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
            texto = json_built.getString("text");

        } catch (Exception e) {
        }

        try {
            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
            stamp_id = json_built.getString("stamp");

            Logger.debugSR1_Full("RESPOKE", "stamp_id stamp_id : " + stamp_id, "");
        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "stamp_id stamp_id error: " + e.toString(), "");
        }

        try {
            if (objNode.has("left")) {
                left = objNode.get("left").booleanValue();
            }
        } catch (Exception e) {
        }

        try {
            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
            type = json_built.getString("messageType");

        } catch (Exception e) {
        }

        try {
            try {
                if(!Utils.checkStr(from_staff)){
                    JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                    from_staff = json_built.getString("from");

                }

            } catch (Exception e) {
            }

            Logger.debugSR1_Basic("ALERT_TOP","por Set_Messages_From_Disk_For_Id 0");
            Clase_Message_Respoke ClaseRespoke = new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, status, type, ContactManager.getClase_Info_Action(json, type, context));
            // The message is shown directly only when view 206 is open on this same user_id. When
            // view 206 is open on another chat, neither branch runs, so the message is only saved
            // and confirmed.
            if(ManagerInterno.getCurrentView()==206 && Utils.checkStr(user_id) && FragmentChatAgent.chat_user_id.equals(user_id)){

                final Clase_Message_Respoke clase_Message_Respoke = ClaseRespoke;
                final String type_function = type;
                // Adapter changes are posted to the UI thread of MenuManager.getMe(). The final
                // copies are there so the anonymous Runnable can use them.
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Los mensajes con tipo solo se muestran si se han podido parsear
                        if (!"text".equals(type_function) && clase_Message_Respoke.getClase_Info_Action() != null){
                            View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
                            Function_Chat_Agent.Move_Chat_End_Position();

                        }else if ("text".equals(type_function)){
                            View_Chat_Agent.chatArrayAdapter.add(clase_Message_Respoke);
                            Function_Chat_Agent.Move_Chat_End_Position();

                        }
                    }
                });

            }else if(ManagerInterno.getCurrentView()!=206 && Utils.checkStr(user_id)){
                //No se esta mostrando la vista del chat, mostramos un aviso

                String title = "";
                // The alert title depends on the type: the text itself for text, a localized key
                // for file, booking, externalBooking, concierge, issue and proposal, and an empty
                // title for any other type.
                switch (type) {
                    case "text":
                        title=texto;
                        break;
                    case "file":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "IMAGE_SENT");
                        break;
                    case "booking":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
                        break;
                    case "externalBooking":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
                        break;
                    case "concierge":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ITINERARY");
                        break;
                    case "issue":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ISSUE");
                        break;
                    case "proposal":
                        title =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_PROPOSE_SERVICE");
                        break;
                    default:
                        break;
                }

                // issue messages raise no alert. Like every other type here, they still bump the
                // unread count, and the chat list data is reloaded before any alert.
                if(!type.equals("issue")){

                    try {
                        FuncionesMyChatList.loadData();
                        Logger.debugSR1_Basic("ALERT_TOP", "por Show_Alert_Chat_Message 1");
                        Clases_Respoke.Show_Alert_Chat_Message(context,user_id,from_staff, title);

                    } catch (Exception e) {

                    }

                }

                Function_Chat_List.addMessageNoRead(context, user_id, String.valueOf(MenuManager.establishment.getid_Establishment()));

            }

            // Saving goes through the same merge as a batch, with refresh false so the visible
            // list is not rebuilt.
            ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();
            ArrayListClase_Message_Respoke.add(ClaseRespoke);

            Function_Chat_Agent.Save_Message_to_Disk(ArrayListClase_Message_Respoke, context, user_id, false, null);

            //Obtenemos y llamamos al metodo de confirmación de datos
            String json_publish = FunctionConfirmMessageChatKt.create_json_confirm(ClaseRespoke);

            FunctionConfirmMessageChatKt.callConfirmMessage(json_publish,context,user_id,stamp_data);

        } catch (Exception e) {
        }
    }

    public static void add_Chat_Message(Clase_Message_Respoke object){
        View_Chat_Agent.chatArrayAdapter.add(object);
    }

    /**
     * Thin alias of getLastUpdateMessage. With data true, a missing time is created as the current
     * time and stored.
     */
    static public String Get_Last_Date_Chat (Context context, String id_complex, String id_agent, boolean data){

        return getLastUpdateMessage(context, id_complex, id_agent, data);
    }

    /**
     * Stores last_date as {time} for one agent inside the JSON kept under id_complex, replacing
     * any earlier object for that agent and keeping the other agents. Example: stored
     * {"a":{"time":"T1"}} and a call for agent b with T2 gives
     * {"a":{"time":"T1"},"b":{"time":"T2"}}. An unreadable stored string is logged and left
     * unchanged.
     */
    public static void setLastUpdateMessage(String last_date, Context context, String id_complex, String id_agent) {
        
        String shared = CHAT_USER_LAST_UPDATE_MESSAGE;
        String shared_id = id_complex;
        
        SharedPreferences lastUpdateMessage = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
        String content = lastUpdateMessage.getString(shared_id, "");
        SharedPreferences.Editor editor = lastUpdateMessage.edit();

        try {

            ObjectMapper mapper = new ObjectMapper();

            try {
                JsonNode arrayNode;

                if (content == null || content.length() == 0) {
                    arrayNode = mapper.createObjectNode();
                    ((ObjectNode)arrayNode).putObject(id_agent);
                } else {
                    arrayNode = mapper.readTree(content);
                    if(!arrayNode.has(id_agent)){
                        ((ObjectNode)arrayNode).putObject(id_agent);
                    }
                }

                if(arrayNode.has(id_agent)){
                    
                    ObjectNode userNode = JsonNodeFactory.instance.objectNode();

                    userNode.put("time", last_date);
                    ((ObjectNode) arrayNode).put(id_agent, userNode);
                    editor.putString(String.valueOf(id_complex), arrayNode.toString());
                    // commit() writes synchronously, so a read right after this call sees the new
                    // time.
                    editor.commit();

                }
            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "setLastUpdateMessage ERROR 1: " + e.toString(), "");
            }

        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "setLastUpdateMessage: " + "ERROR 2"+err.toString(), "");
        }
    }


    /**
     * Returns the time saved for an agent under id_complex. When none is saved, data false returns
     * an empty string, while data true stores the current GMT ISO time and returns it. A parse
     * error logs and returns the empty string without storing anything.
     */
    public static String getLastUpdateMessage(Context context, String id_complex, String id_agent, boolean data) {
        
        String shared = CHAT_USER_LAST_UPDATE_MESSAGE;
        String shared_id = id_complex;
        
        SharedPreferences getLastUpdateMessage = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
        String content = getLastUpdateMessage.getString(shared_id, "");

        String time = "";

        try {

            ObjectMapper mapper = new ObjectMapper();

            JsonNode arrayNode;

            if (content == null || content.length() == 0) {
                arrayNode = mapper.createObjectNode();
                ((ObjectNode)arrayNode).putObject(id_agent);
            } else {
                arrayNode = mapper.readTree(content);
                if(!arrayNode.has(id_agent)){
                    ((ObjectNode)arrayNode).putObject(id_agent);
                }
            }

            if(!arrayNode.has(id_agent)){

                if (data) {
                    time = Clases_Respoke.getISODate_GMT();
                    setLastUpdateMessage(time, context, id_complex, id_agent);
                }
                return time;
            }

            if(arrayNode.path(id_agent).has("time")){
                return arrayNode.path(id_agent).get("time").textValue();
            }

            if (!data) {
                return time;
            }

        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "getLastUpdateMessage ERROR 1: " + err.toString(), "");
            return time;
        }

        //Sin fecha guardada para el agente, usamos la actual
        try {
            time = Clases_Respoke.getISODate_GMT();
            setLastUpdateMessage(time, context, id_complex, id_agent);
        } catch (Exception e) {
        }
        return time;
    }

    
    /**
     * Returns the newest message of one chat, using the same rebuild and action filter as
     * Get_Messages_For_Disk. It returns null when the store or the chat is missing. When no
     * message is kept, get(size - 1) throws and the catch also ends in null.
     */
    static public Clase_Message_Respoke getLastMessageClaseRespoke(String user_id,Context context) {

        ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();

        String content_agent;

        try {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_ESTABLISMENT_AGENT;
            String shared_id = String.valueOf(id_complex);
            SharedPreferences agent = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            content_agent = agent.getString(shared_id, "");

            if (content_agent == null || content_agent.length() <= 0) {
                return null;
            }
        }
        catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR GENERAL : " + e.toString(), "");
            return null;
        }

        try {
            JsonNode rootNode = new ObjectMapper().readTree(content_agent);

            Iterator<Map.Entry<String, JsonNode>> iteratorNode = rootNode.get(user_id).fields();
            while (iteratorNode.hasNext()) {
                Map.Entry<String, JsonNode> entry = iteratorNode.next();
                String id = entry.getKey();
                JsonNode objNode = rootNode.path(user_id).get(id);

                String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

                String id_message_server = "";
                String id_from = "";
                String id_to = "";
                String created = "";
                String json = "";
                String from_staff = "";
                boolean left=false;

                String texto = "";
                String stamp_id = "";
                String type = "";

                try {
                    if (objNode.has("_id")) {
                        id_message_server = objNode.get("_id").textValue();
                    }
                    if (objNode.path("from").has("_id")) {
                        id_from = objNode.path("from").get("_id").textValue();
                    }
                    if (objNode.path("from").has("display")) {
                        from_staff = objNode.path("from").get("display").textValue();
                    }else if(objNode.has("fromStaff")){
                        from_staff = objNode.get("fromStaff").textValue();
                    }
                    if (objNode.path("to").has("_id")) {
                        id_to = objNode.path("to").get("_id").textValue();
                    }

                    if (objNode.has("created")) {
                        created = objNode.get("created").textValue();
                    } else {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        created = json_built.getString("created");
                    }

                    if (objNode.has("content")) {
                        json = objNode.get("content").textValue();
                    }
                    if (objNode.has("status")) {
                        STATUS = objNode.get("status").textValue();
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                    continue;
                }

                try {
                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        texto = json_built.getString("text");

                    } catch (Exception e) {
                    }

                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        stamp_id = json_built.getString("stamp");

                    } catch (Exception e) {
                    }

                    try {
                        if (objNode.has("left")) {
                            left = objNode.get("left").booleanValue();
                        }
                    } catch (Exception e) {
                    }
                    try {
                        JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                        type = json_built.getString("messageType");

                    } catch (Exception e) {
                    }

                    if (!type.equals("text") && !type.equals("file")) {
                        Logger.debugSR1_Basic("ALERT_TOP","por getLastMessageClaseRespoke 1");

                        JsonNode objNode_send = ContactManager.check_json_param(objNode);
                        Clase_Info_Action ObjectClase_Info_Action = ContactManager.getClase_Info_Action(json, type, context);
                        if (objNode_send.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && objNode_send.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && ObjectClase_Info_Action != null) {
                            ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ObjectClase_Info_Action));
                        }
                    } else {
                        Logger.debugSR1_Basic("ALERT_TOP","por getLastMessageClaseRespoke 2");
                        ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ContactManager.getClase_Info_Action(json, type, context)));
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                }

            }

            Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>() {

                @Override
                public int compare(Clase_Message_Respoke p1, Clase_Message_Respoke p2) {
                    return p1.getCreated().compareTo(p2.getCreated());
                }
            });

            return ArrayListClase_Message_Respoke.get(ArrayListClase_Message_Respoke.size()-1);

        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk ERROR MAPER : " + e.toString(), "");
        }

        return null;

    }


    /**
     * Merges messages into the chat stored under id_from_agent, keyed by message server id, under
     * the complex id, or under id_establishmente when that is non-empty. Messages whose status
     * ends as RECEIVED are queued for confirmation, and new action messages are queued for user
     * sync. The merged store is written only if no message threw. With refresh true and the
     * complex key, the chat list is then rebuilt from disk.
     */
    static public void Save_Message_to_Disk(ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke_arg, Context context, String id_from_agent, boolean refresh, String id_establishmente) {

        ArrayList<Clase_Message_Respoke> data_pendients = new ArrayList<Clase_Message_Respoke>();

        // id_user_sync is the complex id. The sync timestamps below are read only when saving
        // under it; under another establishment key they stay 0.
        String id_user_sync = String.valueOf(context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0));
        String shared_id = id_user_sync;
        
        try {
            if(Utils.checkStr(id_establishmente)){
                shared_id=id_establishmente;
            }

            String shared = CHAT_USER_ESTABLISMENT_AGENT;
            SharedPreferences agent = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            
            String content_agent = agent.getString(shared_id, "");

            try {
                ObjectMapper mapper = new ObjectMapper();
                JsonNode arrayNode = null;

                //Si algo falla al combinar los mensajes no se guarda nada
                boolean update = true;

                try {
                    if (content_agent == null || content_agent.length() == 0) {
                        arrayNode = mapper.createObjectNode();
                        ((ObjectNode)arrayNode).putObject(id_from_agent);

                    } else {
                        arrayNode = mapper.readTree(content_agent);

                        if(!arrayNode.has(id_from_agent)){
                            ((ObjectNode)arrayNode).putObject(id_from_agent);
                        }
                    }

                    if(arrayNode.has(id_from_agent)){
                        JsonNode rootNodeChat =  arrayNode.get(id_from_agent);
                        for(int i = 0 ; i < ArrayListClase_Message_Respoke_arg.size(); i++){

                            //Solo mensajes del invitado o del propio agente
                            if(!check_Agent(ArrayListClase_Message_Respoke_arg.get(i).getId_from()) || ArrayListClase_Message_Respoke_arg.get(i).getId_from().equals(id_from_agent)){
                                try {
                                    // An existing entry means the message was seen before. The
                                    // stored flags and status decide what the incoming JSON keeps
                                    // before it replaces the stored entry.
                                    if (rootNodeChat.has(ArrayListClase_Message_Respoke_arg.get(i).getId_message_server())) {

                                        //Vamos a comprobar si el estado cambia o no
                                        ObjectNode userNode_check = (ObjectNode) rootNodeChat.get(ArrayListClase_Message_Respoke_arg.get(i).getId_message_server());
                                        ObjectNode userNode_send = (ObjectNode) ArrayListClase_Message_Respoke_arg.get(i).getJson();

                                        if (!ArrayListClase_Message_Respoke_arg.get(i).getType().equals("text") && !ArrayListClase_Message_Respoke_arg.get(i).getType().equals("file")) {

                                            boolean boolean_establishment = userNode_check.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue();
                                            boolean boolean_user = userNode_check.get("BOOLEAN_LASTUPDATE_USER").booleanValue();
                                            userNode_check.get("LASTUPDATE_ESTABLISHMENT").longValue();
                                            long last_update_user = userNode_check.get("LASTUPDATE_USER").longValue();

                                            long last_update_local = 0;
                                            long last_update_server = 0;

                                            if (shared_id.equals(id_user_sync)) {
                                                last_update_local = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context);
                                                last_update_server = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context);
                                            }

                                            // Action messages already synced on both sides keep
                                            // both flags true with fresh times. Otherwise the
                                            // establishment flag is set true. The user flag is set
                                            // true for types other than booking, externalBooking
                                            // and issue, and for those three only when the server
                                            // time is newer. Example: stored LASTUPDATE_USER 100
                                            // and server time 150 give 150 and true; server time
                                            // 90 leaves the incoming node's values.
                                            if (boolean_establishment && boolean_user) {
                                                userNode_send.put("BOOLEAN_LASTUPDATE_USER", true);
                                                userNode_send.put("LASTUPDATE_USER", last_update_server);
                                                userNode_send.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
                                                userNode_send.put("LASTUPDATE_ESTABLISHMENT", last_update_local);
                                            } else {
                                                if (!ArrayListClase_Message_Respoke_arg.get(i).getType().equals("booking") && !ArrayListClase_Message_Respoke_arg.get(i).getType().equals("externalBooking") && !ArrayListClase_Message_Respoke_arg.get(i).getType().equals("issue")) {
                                                    userNode_send.put("BOOLEAN_LASTUPDATE_USER", true);
                                                    userNode_send.put("LASTUPDATE_USER", last_update_server);
                                                } else if (last_update_server > last_update_user) {
                                                    userNode_send.put("BOOLEAN_LASTUPDATE_USER", true);
                                                    userNode_send.put("LASTUPDATE_USER", last_update_server);
                                                }
                                                userNode_send.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
                                                userNode_send.put("LASTUPDATE_ESTABLISHMENT", last_update_local);
                                            }
                                        }

                                        // NO_CHAGE means keep the stored status. A stored
                                        // STATUS_ERROR_CONFIRM becomes RECEIVED, and any other
                                        // stored status is copied onto both the JSON and the
                                        // message. Any other incoming status overwrites the stored
                                        // one.
                                        if (ArrayListClase_Message_Respoke_arg.get(i).getStatus().equals(Clase_Status_Messages.STATUS_NO_CHAGE)) {

                                            if (userNode_check.has("status")) {
                                                if (userNode_check.get("status").textValue().equals(Clase_Status_Messages.STATUS_ERROR_CONFIRM) ) {
                                                    //Un mensaje fallado pasa a recibido para no provocar mensajes repetidos
                                                    userNode_send.put("status", Clase_Status_Messages.STATUS_RECEIVED);
                                                    ArrayListClase_Message_Respoke_arg.get(i).setStatus(Clase_Status_Messages.STATUS_RECEIVED);
                                                }
                                                else{
                                                    userNode_send.put("status", userNode_check.get("status"));
                                                    ArrayListClase_Message_Respoke_arg.get(i).setStatus(userNode_check.get("status").textValue());
                                                }

                                            }else{
                                                Logger.debugSR1_Full("RESPOKE", "*****guardado, NO no change else: " + ArrayListClase_Message_Respoke_arg.get(i).getStatus(), "");
                                            }

                                        } else {
                                            userNode_send.put("status", ArrayListClase_Message_Respoke_arg.get(i).getStatus());
                                            Logger.debugSR1_Full("RESPOKE", "*****guardado, no change: " + ArrayListClase_Message_Respoke_arg.get(i).getStatus(), "");
                                        }

                                        Logger.debugSR1_Full("RESPOKE", "_____ status  guardado y modificado es: " + userNode_send.get("status").toString()+" ArrayListClase_Message_Respoke.get(i).getText_message(): "+ArrayListClase_Message_Respoke_arg.get(i).getText_message(), "");

                                        //Añadimos el estado si lo cambia.
                                        if(userNode_send.has("status")){
                                            // Only entries that end as RECEIVED are queued for
                                            // confirmation after the write.
                                            if(userNode_send.get("status").textValue().equals(Clase_Status_Messages.STATUS_RECEIVED)){
                                                Logger.debugSR1_Full("RESPOKE", "_____ añadimos el estado...", "");
                                                data_pendients.add(ArrayListClase_Message_Respoke_arg.get(i));
                                            }

                                        }else{
                                            Logger.debugSR1_Full("RESPOKE", "_____ El mensaje no tiene status, su texto es "+ArrayListClase_Message_Respoke_arg.get(i).getText_message(), "");
                                        }

                                        ((ObjectNode) rootNodeChat).put(ArrayListClase_Message_Respoke_arg.get(i).getId_message_server(), userNode_send);

                                        // Each call overwrites the chat's final stamp, so the last
                                        // message processed wins. GestionMessages passes its list
                                        // already sorted by created.
                                        set_final_message(context, ArrayListClase_Message_Respoke_arg.get(i).getCreated(), id_from_agent);

                                    } else {

                                        // A new entry with an explicit status keeps it. A NO_CHAGE
                                        // entry without a status gets RECEIVED, and one that
                                        // already carries a status keeps it.
                                        ObjectNode user_send = (ObjectNode) ArrayListClase_Message_Respoke_arg.get(i).getJson();
                                        if (!ArrayListClase_Message_Respoke_arg.get(i).getStatus().equals(Clase_Status_Messages.STATUS_NO_CHAGE)){
                                            user_send.put("status", ArrayListClase_Message_Respoke_arg.get(i).getStatus());
                                        }else if (!user_send.has("status")){
                                            user_send.put("status", Clase_Status_Messages.STATUS_RECEIVED);
                                            ArrayListClase_Message_Respoke_arg.get(i).setStatus(Clase_Status_Messages.STATUS_RECEIVED);
                                        }

                                        Logger.debugSR1_Full("RESPOKE", "_____ status no guardado es: " + user_send.get("status").toString(), "");

                                        if (user_send.has("status") && user_send.get("status").textValue().equals(Clase_Status_Messages.STATUS_RECEIVED)) {
                                            Logger.debugSR1_Full("RESPOKE", "_____ añadimos el estado... no guardada", "");
                                            data_pendients.add(ArrayListClase_Message_Respoke_arg.get(i));
                                        }

                                        // New action messages are stored as not yet synced with
                                        // the user (BOOLEAN_LASTUPDATE_USER false) and copied into
                                        // the wait-sync store under shared_id. The message object
                                        // also receives the updated JSON.
                                        if (!ArrayListClase_Message_Respoke_arg.get(i).getType().equals("text") && !ArrayListClase_Message_Respoke_arg.get(i).getType().equals("file")) {

                                            long last_update_local = 0;
                                            long last_update_server = 0;

                                            if (shared_id.equals(id_user_sync)) {
                                                last_update_local = FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context);
                                                last_update_server = FuncionesUserSync.getLastUpdate(MenuManager.user_sync_data, context);
                                            }

                                            user_send.put("BOOLEAN_LASTUPDATE_USER", false);
                                            user_send.put("LASTUPDATE_USER", last_update_server);
                                            user_send.put("BOOLEAN_LASTUPDATE_ESTABLISHMENT", true);
                                            user_send.put("LASTUPDATE_ESTABLISHMENT", last_update_local);

                                            //Pendiente de sincronizar con el usuario
                                            setMessageSyncUser(context, user_send, ArrayListClase_Message_Respoke_arg.get(i).getId_message_server(), shared_id);
                                            ArrayListClase_Message_Respoke_arg.get(i).setJson(user_send);
                                        }

                                        ((ObjectNode) rootNodeChat).put(ArrayListClase_Message_Respoke_arg.get(i).getId_message_server(), user_send);

                                        set_final_message(context, ArrayListClase_Message_Respoke_arg.get(i).getCreated(), id_from_agent);

                                        try {
                                            // Only new entries update the chat's last message, and
                                            // only when Check_Last_Message_For_Agent judges them
                                            // newer.
                                            Check_Last_Message_For_Agent(context, id_from_agent, ArrayListClase_Message_Respoke_arg.get(i).getCreated(), user_send, shared_id);
                                        } catch (Exception e) {
                                            Logger.debugSR1_Full("RESPOKE", "Save_Message_to_Disk Check_Last_Message_For_Agent errrrorrr " + e.toString(), "");
                                        }
                                    }
                                } catch (Exception e) {
                                    // A failure on any single message clears update, so none of
                                    // this call's changes to the store are written. Entries
                                    // already added to data_pendients are still queued below.
                                    update = false;
                                }
                            }

                        }
                        
                        ((ObjectNode) arrayNode).put(id_from_agent, rootNodeChat);
                        
                    }else{
                        Logger.debugSR1_Full("RESPOKE", "_____ 2.- NO tenemos el agente ya guardado " + content_agent, "");
                    }
                } catch (Exception e) {
                    update = false;
                }

                if (update) {
                    SharedPreferences.Editor editor = agent.edit();
                    editor.putString(String.valueOf(shared_id), arrayNode.toString());
                    editor.commit();
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "_____ 5.- Exception Save_Message_to_Disk  share: " + e.toString(), "");
            }
            
        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "_____ 5.- Exception Save_Message_to_Disk general: " + e.toString(), "");
            e.printStackTrace();
        }

        Logger.debugSR1_Full("RESPOKE", "respoke, tamanio del bucle es: " + data_pendients.size(), "");
        try {
            // Confirmations are queued even when the store was not written.
            if (data_pendients.size() > 0) {
                for (int i = 0; i < data_pendients.size(); i++) {
                    //Añadimos el mensaje al array.
                    FunctionConfirmMessageChatKt.addMessagePendingConfirm(data_pendients.get(i), context, shared_id);
                }
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "ERROR EN EL BUCLE DE CONFIRM RESPOKE MESSAGE" + e.toString(), "");

        }

        // The rebuild runs only for refresh calls on the complex key. A new adapter replaces the
        // old one, the list is detached and reattached, and Get_Messages_For_Disk refills it from
        // the store just written. The button and nav-bar updates after the Runnable are not
        // posted, so they run on the calling thread.
        if(refresh && shared_id.equals(id_user_sync)){
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                View_Chat_Agent.chatArrayAdapter = new Chat_Message_Adapter(context, 0, true);
                View_Chat_Agent.lista_chat.setAdapter(null);
                View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
                View_Chat_Agent.lista_chat.setAdapter(View_Chat_Agent.chatArrayAdapter);


                Function_Chat_Agent.Get_Messages_For_Disk(context, id_from_agent);


                View_Chat_Agent.chatArrayAdapter.notifyDataSetChanged();
                }
            });

            enabled_Component(true, true);
            load_namecms_view_chat();

        }
    }

    /**
     * Enables or disables the send and camera buttons from data, then styles them from the
     * presence of the open chat partner: alpha 1.0 only when the partner is present and data is
     * true, else 0.3. With update_navbar, a present partner with data true restores the partner
     * name; any other case shows the loading spinner and the localized CONNECTING text. The two
     * findViewById casts run outside the try, so those views must exist in MenuManager.getMe().
     */
    static public void enabled_Component(boolean data, boolean update_navbar){

        CacheImageView view_button_send = ((CacheImageView) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_button_send));
        view_button_send.setEnabled(data);

        CacheImageView view_icon_camera = ((CacheImageView) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_icon_camera));
        view_icon_camera.setEnabled(data);

        boolean presence = Clases_Respoke.getPresence(FragmentChatAgent.chat_user_id);

        try {
                if (presence) {
                    //Si esta disponible habilitar icons y boton.
                    if (data) {
                        if (update_navbar) {
                            
                            load_namecms_view_chat();
                        } 
                        view_button_send.setAlpha((float)1.0);
                        view_icon_camera.setAlpha((float)1.0);

                    } else {
                        if (update_navbar) {
                            
                            Gestion_Nav_Bar.Load_LoadingRight();
                            String text=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING");
                            Gestion_Nav_Bar.ChangeTextNavBar_Key(text,"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                        } 
                        view_button_send.setAlpha((float)0.3);
                        view_icon_camera.setAlpha((float)0.3);
                    }
                 } else {
                     
                     if (update_navbar) {
                            Gestion_Nav_Bar.Load_LoadingRight();
                            String text=Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "CONNECTING");
                            Gestion_Nav_Bar.ChangeTextNavBar_Key(text,"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
                    }
                     
                    view_button_send.setAlpha((float)0.3);
                    view_icon_camera.setAlpha((float)0.3);
                }
        }catch(Exception e){}
    }

    /**
     * Hides the nav bar loading image and shows the open chat's partner name from
     * FragmentChatAgent.chat_user_name.
     */
    static  public void load_namecms_view_chat(){

        Gestion_Nav_Bar.HideLoadImagenRightNavBar();
        Gestion_Nav_Bar.ChangeTextNavBar_Key(FragmentChatAgent.chat_user_name,"NAME_USER_NAVBAR_MEETME_CHAT_FONT");
    }


    /**
     * Grows or shrinks the bottom input area to show a status line. data true uses the taller
     * height and gives the text view the difference; data false gives the text view height 0.
     * Example: heights 120 and 170 give the status text 50 pixels. The upper layout gets a bottom
     * margin equal to the new height, so it ends above the input. component is forwarded to
     * enabled_Component without nav-bar changes.
     */
    static  public void load_view_text_info(String text,boolean data,boolean component,Context context){
        try{

            RelativeLayout rl = (RelativeLayout) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_relative_inferior);
            RelativeLayout ll = (RelativeLayout) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_relative_superior);
            LinearLayout view = (LinearLayout) MenuManager.getMe().findViewById(FragmentChatAgent.id_view_content_message);

            TextView textinfo = (TextView)MenuManager.getMe().findViewById(FragmentChatAgent.id_view_status_message_and_agent);

            int height = View_Chat_Agent.view_content_send_message_height;

            int draw = 0;

            // The text is cleared first, so a call with data false or an empty text leaves no
            // stale status.
            textinfo.setText("");

            if(data){

                height = View_Chat_Agent.view_content_send_message_and_text_status_height;

                draw = height - View_Chat_Agent.view_content_send_message_height;

                if (Utils.checkStr(text)) {
                    textinfo.setText(text);
                }
                
            }

            try{

                view.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height));
                RelativeLayout.LayoutParams params_two = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                params_two.setMargins(0,0,0,height);
                ll.setLayoutParams(params_two);
                textinfo.setLayoutParams(new LinearLayout.LayoutParams(Utils.getWidthDevice(context),draw));

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getWidthDevice(context),height);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rl.setLayoutParams(params);

            }catch(Exception exvex){}

            enabled_Component(component, false);
        }catch(Exception e){
            Logger.debugSR1_Full("RESPOKE", "load_view_text_info error: " + e.toString(), "");
        }
    }


    /**
     * Saves one notification entry under the establishment id, grouped by the part of stamp_data
     * before the first colon and keyed by the full stamp. Example: stamp "u7:x9" is stored under
     * "u7", then under "u7:x9". Repeating the same stamp overwrites the entry, so the counts below
     * do not double.
     */
    static public void set_Chat_Norman_Pending(Context context, String text, String message_type, String id_establishment, String from_staff, String stamp_data) {
        try {
            SharedPreferences message_noti_share = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
            String content_noti = message_noti_share.getString(id_establishment, "");

            ObjectMapper mapper = new ObjectMapper();
            // A stamp with no colon uses the whole stamp as the user id.
            String id_user = stamp_data.split(":")[0];
            JsonNode arrayNode;

            if (!Utils.checkStr(content_noti)) {
                arrayNode = mapper.createObjectNode();
                ((ObjectNode) arrayNode).putObject(id_user);
            } else {
                arrayNode = mapper.readTree(content_noti);
                if (!arrayNode.has(id_user)) {
                    ((ObjectNode) arrayNode).putObject(id_user);
                }
            }

            if (arrayNode.has(id_user)) {
                ObjectNode userNode = JsonNodeFactory.instance.objectNode();
                userNode.put("text", text);
                userNode.put("messageType", message_type);
                userNode.put("fromStaff", from_staff);
                userNode.put("stamp", stamp_data);
                userNode.put("establishment", id_establishment);
                ((ObjectNode) arrayNode.get(id_user)).put(stamp_data, userNode);
            }

            SharedPreferences.Editor editor = message_noti_share.edit();
            editor.putString(id_establishment, arrayNode.toString());
            editor.commit();

        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "setTurn_Pending error____: " + e.toString(), "");
        }
    }


    /**
     * Removes one stamp entry from a user's group under the current establishment id. Nothing is
     * written when the stamp is absent, and parse errors are ignored.
     */
    static public void delete_Chat_Norman_Pending(Context context,String user_id, String stamp_data) {

        SharedPreferences message_noti_share = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);

        try {
                String id_establishment = String.valueOf(MenuManager.establishment.getid_Establishment());
                String content_noti = message_noti_share.getString(id_establishment, "");
                ObjectMapper mapper = new ObjectMapper();
                JsonNode arrayNode = null;
                arrayNode = mapper.readTree(content_noti);

                if(arrayNode.path(user_id).has(stamp_data)){
                    ((ObjectNode) arrayNode.get(user_id)).remove(stamp_data);
                    SharedPreferences.Editor editor = message_noti_share.edit();
                    editor.putString(id_establishment, arrayNode.toString());
                    editor.commit();
                }

        } catch (Exception e) {

        }

    }


    /**
     * Counts the pending notification entries for the user taken from stamp_data under the id_chat
     * key. It returns 0 when nothing is stored, and also when the user has no group, because get
     * returns null and the catch logs.
     */
    static public int getNumberMessagesPushChat(Context context, String id_chat, String stamp_data) {

        SharedPreferences message_noti_share = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
        String content_noti = message_noti_share.getString(id_chat, "");

        int number_messages = 0;
        if (Utils.checkStr(content_noti)) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                String id_user = stamp_data.split(":")[0];
                JsonNode arrayNode = null;
                arrayNode = mapper.readTree(content_noti);

                Iterator<Map.Entry<String, JsonNode>> iteratorNode = arrayNode.get(id_user).fields();
                while (iteratorNode.hasNext()) {
                    iteratorNode.next();

                    number_messages = number_messages+1;
                }

            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "**********ERROR AL CREAR STYLE: " + e.toString(), "");
            }
        }

        return number_messages;
    }


    /**
     * Same count as getNumberMessagesPushChat, but with the user id given directly; errors give 0
     * silently.
     */
    static public int getNumberNoRead (Context context, String id_establishment, String id_user) {

        SharedPreferences message_noti_share = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
        String content_noti = message_noti_share.getString(id_establishment, "");

        int number_no_read = 0;

        if (Utils.checkStr(content_noti)) {
            try {
                ObjectMapper mapper = new ObjectMapper();
                
                JsonNode arrayNode = null;
                arrayNode = mapper.readTree(content_noti);

                Iterator<Map.Entry<String, JsonNode>> iteratorNode = arrayNode.get(id_user).fields();
                while (iteratorNode.hasNext()) {
                    iteratorNode.next();

                    number_no_read = number_no_read+1;
                }

            } catch (Exception e) {
                
            }
        }

        return number_no_read;
    }
 
    /**
     * Builds an inbox style with one line per pending text of the stamp's user, in stored key
     * order, titled STRING_ALERT_SHOW with string_group as summary. An empty store or a read error
     * returns the style with no lines and no title.
     */
    static public NotificationCompat.InboxStyle get_Chat_Norman_Pending(Context context,String STRING_ID_MEET_AND_EX, String key_notification, String id_establishment, String string_group, String stamp_data, String STRING_ALERT_SHOW) {

                    NotificationCompat.InboxStyle CHAT_INBOXSTYLE = new NotificationCompat.InboxStyle();

                    SharedPreferences message_noti_share = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
                    String content_noti = message_noti_share.getString(id_establishment, "");

                    if (Utils.checkStr(content_noti)) {
                        try {
                            ObjectMapper mapper = new ObjectMapper();

                            String id_user = stamp_data.split(":")[0];
                            JsonNode arrayNode = null;
                            arrayNode = mapper.readTree(content_noti);


                            Iterator<Map.Entry<String, JsonNode>> iteratorNode = arrayNode.get(id_user).fields();
                            while (iteratorNode.hasNext()) {
                                Map.Entry<String, JsonNode> entry = iteratorNode.next();
                                String key = entry.getKey(); 

                                    CHAT_INBOXSTYLE.addLine(arrayNode.path(id_user).get(key).get("text").textValue());

                            }

                            CHAT_INBOXSTYLE.setBigContentTitle(STRING_ALERT_SHOW).setSummaryText(string_group);

                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "**********ERROR AL CREAR STYLE: " + e.toString(), "");
                        }
                    }

                    return CHAT_INBOXSTYLE;
    
    }

    /**
     * Removes the whole group for user text from the establishment's pending notifications. The
     * other overload removes a single stamp instead.
     */
    static public void delete_Chat_Norman_Pending(Context context, int id_complex, String text) {

        try{
            SharedPreferences lastUpdateMessage = context.getSharedPreferences(CHAT_SAVE_MESSAGE_PENDING, Context.MODE_MULTI_PROCESS);
            String content = lastUpdateMessage.getString(String.valueOf(id_complex), "");

            if (Utils.checkStr(content)) {
                try{
                    ObjectMapper mapper = new ObjectMapper();
                    

                    JsonNode arrayNode = null;
                    arrayNode = mapper.readTree(content);
                    ((ObjectNode) arrayNode).remove(text);

                    SharedPreferences.Editor editor = lastUpdateMessage.edit();
                    editor.putString(String.valueOf(id_complex), arrayNode.toString());
                    editor.commit();

                }catch(Exception ex){
                     Logger.debugSR1_Full("RESPOKE", "delete_Chat_Norman_Pending ERROR EN EL BORRADO 1", "");
                }
            }
            
        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "delete_Chat_Norman_Pending ERROR EN EL BORRADO 2", "");
        }

    }

    //Concatena todos los grupos de digitos del texto para formar el id de la notificacion
    static public int getid_chat_notification(String text_)
    {
        StringBuffer result = new StringBuffer();
        // Each digit group goes through Integer.parseInt, so leading zeros drop: "ab12cd034" gives
        // groups 12 and 34, so numero is "1234" and the id is 1234. Text with no digits leaves
        // numero empty and Integer.valueOf throws NumberFormatException, as does a result beyond
        // the int range. The callers shown here catch it.
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(text_);
        String numero="";
        while (m.find()) {
            numero=numero+Integer.parseInt(m.group());
        }
        return Integer.valueOf(numero);
    }


    /**
     * Clears everything pending for one chat user in the current establishment. That covers the
     * system notification whose id is derived from the user id plus the establishment id, the
     * pending notification lines, the popup entry and external popup stored under the
     * establishment id, and the unread counter. The meet-me box refresh runs even if the first
     * part failed.
     */
    static public void cancelNotification(Context context, String id_user){

        try {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            int id = getid_chat_notification(id_user+MenuManager.establishment.getid_Establishment());
            notificationManager.cancel(id);
            
            Function_Chat_Agent.delete_Chat_Norman_Pending(context, MenuManager.establishment.getid_Establishment(), id_user);


            Function_Chat_Agent.Del_Save_Push_Chat_Popup_Pending(context, String.valueOf(MenuManager.establishment.getid_Establishment()), id_user);

            Function_Chat_Agent.Del_External_Popup_Pending(context, String.valueOf(MenuManager.establishment.getid_Establishment()));

            Function_Chat_List.removeMessageNoRead(context, id_user, String.valueOf(MenuManager.establishment.getid_Establishment()));

        } catch (Exception e) {
             Logger.debugSR1_Full("RESPOKE", "cancelNotification ERROR cancelNotification: " + e.toString(), "");
        }

        try {
            UtilsRefresco.actualiza_meetme_caja(MenuManager.getMe());
        } catch (Exception e) {
        }


    }

    /**
     * Cancels the notification of every agent named in any entry of the name file. Each id is
     * derived from the agent id plus the current complex id, whichever key the entry was stored
     * under. A bad entry is skipped without stopping the rest.
     */
    static public void cancel_all_push_notification_App(Context context){

        try {
            int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
            
            SharedPreferences preferences = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);

            for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
                String my_key = entry.getKey();
                String jsonmessagges = preferences.getString(my_key, "");
                try {
                    ObjectMapper mapper = new ObjectMapper();

                    JsonNode jsonmessagge_ = null;
                    if (jsonmessagges != null && jsonmessagges.length() > 0) {
                        jsonmessagge_ = mapper.readTree(jsonmessagges);
                        Iterator<Map.Entry<String, JsonNode>> iteratorNode = jsonmessagge_.fields();
                        while (iteratorNode.hasNext()) {
                            Map.Entry<String, JsonNode> entrys = iteratorNode.next();
                            String key = entrys.getKey();

                            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
                            int id = getid_chat_notification(key+id_complex);
                            notificationManager.cancel(id);

                        }
                    }

                } catch (Exception e) {}
            }

        } catch (Exception e) {
        }

    }



    /**
     * Same as cancel_all_push_notification_App, but only for the agents stored under the current
     * complex id.
     */
    static public void cancel_all_push_notification(Context context){

        try {
            int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
            
            SharedPreferences preferences = context.getSharedPreferences(CHAT_USER_NAME_FOR_ID_ANGENT, Context.MODE_MULTI_PROCESS);
            String jsonmessagges = preferences.getString(String.valueOf(id_complex), "");

            ObjectMapper mapper = new ObjectMapper();
            JsonNode jsonmessagge_ = null;
            if (jsonmessagges != null && jsonmessagges.length() > 0) {
                jsonmessagge_ = mapper.readTree(jsonmessagges);
                Iterator<Map.Entry<String, JsonNode>> iteratorNode = jsonmessagge_.fields();
                while (iteratorNode.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iteratorNode.next();
                    String key = entry.getKey();

                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
                    int id = getid_chat_notification(key+id_complex);
                    notificationManager.cancel(id);

                }
            }

        } catch (Exception e) {
        }
        
    }

    /**
     * Stores create under from in the JSON for the current complex, overwriting any earlier stamp.
     * An empty create or from returns at once. If the stored string cannot be parsed, arrayNode
     * stays null, the write below throws and is swallowed, so nothing changes.
     */
    static public void set_final_message(Context context, String create, String from){

        String shared = CHAT_FINAL_MESSAGE_PARCHE;

        int id_complex;
        SharedPreferences.Editor editor;
        JsonNode arrayNode = null;

        try {

            if (!Utils.checkStr(create) || !Utils.checkStr(from)) return;

            id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);


            SharedPreferences preferences = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            
            String content_agent = preferences.getString(String.valueOf(id_complex), "");

            editor = preferences.edit();
            ObjectMapper mapper = new ObjectMapper();

            if (content_agent == null || content_agent.length() == 0) {
                // putObject followed by put leaves a plain string value, because the empty object
                // is replaced.
                arrayNode = mapper.createObjectNode();
                ((ObjectNode)arrayNode).putObject(from);
                ((ObjectNode)arrayNode).put (from, create);

            } else {
                try {
                    arrayNode = mapper.readTree(content_agent);

                    if(!arrayNode.has(from)){
                        ((ObjectNode)arrayNode).putObject(from);
                        ((ObjectNode)arrayNode).put (from, create);
                    }else{
                        arrayNode.path(from).textValue();
                        ((ObjectNode)arrayNode).put (from, create);
                    }

                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "set_final_message 1: " + e.toString(), "");
                }
            }

        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "set_final_message 2: " + err.toString(), "");
            return;
        }

        try {
            editor.putString(String.valueOf(id_complex), arrayNode.toString());
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the stamp stored by set_final_message, or an empty string when none is stored or
     * reading fails.
     */
    static public String get_final_message(Context context, String from){
        String time="";
        try {

            String shared = CHAT_FINAL_MESSAGE_PARCHE;

            int id_complex = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);


            SharedPreferences preferences = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            String content_agent = preferences.getString(String.valueOf(id_complex), "");


            JsonNode arrayNode = null;
            ObjectMapper mapper = new ObjectMapper();

            arrayNode = mapper.readTree(content_agent);
            time = arrayNode.get(from).textValue();

        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "get_final_message ERROR: "+err.toString(), "");
        }

        return time;
    }



    /**
     * Keeps one raw message string per chat id, overwriting any earlier one.
     */
    static public void Save_Push_Chat_Popup_Pending(Context context, String id_chat, String message, String from) {

        String shared_after = CHAT_SAVE_MESSAGE_PENDING_POPUP;
        SharedPreferences preferences_after = context.getSharedPreferences(shared_after, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences_after.edit();

        editor.putString(String.valueOf(id_chat), message);
        editor.commit();
                                    
    }


    /**
     * Blanks the entry instead of removing the key. Get_Save_Push_Chat_Popup_Pending treats a
     * blank value as nothing pending.
     */
    static public void Del_Save_Push_Chat_Popup_Pending(Context context, String id_chat, String message) {

        String shared_after = CHAT_SAVE_MESSAGE_PENDING_POPUP;
        String shared_agent = String.valueOf(id_chat);
        SharedPreferences preferences_after = context.getSharedPreferences(shared_after, Context.MODE_MULTI_PROCESS);
        String content_agent = preferences_after.getString(shared_agent, "");

        SharedPreferences.Editor editor = preferences_after.edit();

        editor.putString(String.valueOf(id_chat), "");
        editor.commit();

    }

    /**
     * Shows the alert for a stored popup message and then blanks it. The stored string must be a
     * JSON object with message, messageType, fromStaff and stamp. No try surrounds the parse, so a
     * parse or key failure leaves the method before the entry is blanked. The alert user id is the
     * stamp part before the first colon, and an unknown type gives empty text.
     */
    static public void Get_Save_Push_Chat_Popup_Pending(Context context, String id_chat) {

        String shared_after = CHAT_SAVE_MESSAGE_PENDING_POPUP;
        String shared_agent = String.valueOf(id_chat);
        SharedPreferences preferences_after = context.getSharedPreferences(shared_after, Context.MODE_MULTI_PROCESS);
        String content_agent = preferences_after.getString(shared_agent, "");

        if (Utils.checkStr(content_agent)) {

            JSONObject json = new JSONObject(content_agent);
            String message = json.getString("message");
            String type = json.getString("messageType");
            String from = json.getString("fromStaff");
            String stamp = json.getString("stamp");



            String text = "";
            switch (type){
            case "text":
                text = message;
                break;

            case "file":
                text = message;
                break;

            case "booking":
                text =  Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
                break;

            case "externalBooking":
                text =  Funciones_Utilidades.Obtener_String_Key(context, "BOOKING_CONFIRMATION");
                break;

            case "concierge":
                text =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ITINERARY");
                break;

            case "issue":
                text =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_ISSUE");
                break;

            case "proposal":
                text =  Funciones_Utilidades.Obtener_String_Key(context, "STAFF_PROPOSE_SERVICE");
                break;
            }

            if(!type.equals("issue")){
                try {
                    Logger.debugSR1_Basic("ALERT_TOP","por Show_Alert_Chat_Message 2");
                    Clases_Respoke.Show_Alert_Chat_Message(context,stamp.split(":")[0],from, text);

                } catch (Exception e) {

                }
            }

            SharedPreferences.Editor editor = preferences_after.edit();

            editor.putString(shared_agent, "");
            editor.commit();
        }
    }

    /**
     * Reads the sender id and stamp from a raw message, fetches the stored copy keyed by that
     * stamp, and hands it to ContactManager.resendMessage, which receives null if no copy is
     * found. All errors are ignored.
     */
    static public void resend_message_from_popup(String message){

        try {
            
                ObjectMapper mapper = new ObjectMapper();
                JsonNode rootNode = mapper.readTree(message);

                String id_from = "";
                String stamp_id = "";

                if (rootNode.path("from").has("_id")) {
                    id_from = rootNode.path("from").get("_id").textValue();
                }

                try {
                    JSONObject json_built = new JSONObject(rootNode.get("content").textValue());
                    stamp_id = json_built.getString("stamp");

                } catch (Exception e) {
                }



                Clase_Message_Respoke ClaseRespoke = Get_Message_For_Disk_For_ID(MenuManager.getMe(), id_from,stamp_id);

                ContactManager.resendMessage(ClaseRespoke, id_from);

            
        } catch (Exception e) {}

    }



    /**
     * Posts the scroll to the list so it runs after pending adapter changes, then selects the last
     * adapter position.
     */
    static public void Move_Chat_End_Position(){
        
        View_Chat_Agent.lista_chat.post(new Runnable() {
            @Override
            public void run() {
                View_Chat_Agent.lista_chat.setSelection(View_Chat_Agent.chatArrayAdapter.getCount() - 1);
            }
        });


    }

    /**
     * Tries the stored name file and the staff list first. Function_Chat_LanguageAvailable is
     * consulted only when that lookup gives null.
     */
    static public String getName_For_Id_Agent (String id, Context context) {

        String name="";
        try{
            name = get_Name_Agent_For_Id(context, id);
        }catch(Exception e){}

        if (name == null) {
            try {
                name = Function_Chat_LanguageAvailable.getStringNamebyId(context, id);
            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "El error en el nombre del agente es: " + e.toString(), "");
            }
        }

        return name;
	}



    /**
     * Reads the node saved as "last" for userId under the current complex id and rebuilds it. The
     * returned message carries the raw content string as its text, and its Clase_Info_Action is
     * built from that raw content with empty fields rather than parsed by type. Returns null when
     * nothing is stored or the node has no readable created data.
     */
    static public Clase_Message_Respoke getLastMessage_For_Agent (Context context, String userId) {

        String content_userData;
        JsonNode itemNode;

        try{
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_LAST_MESSAGE_AGENT;
            SharedPreferences userData = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            content_userData = userData.getString(String.valueOf(id_complex), "");

            if (content_userData == null || content_userData.length() <= 0) {
                return null;
            }

            JsonNode rootNode = new ObjectMapper().readTree(content_userData);

            if(!rootNode.path(userId).path("last").has("node")){
                return null;
            }

            itemNode = rootNode.path(userId).path("last").get("node");

        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "getLastMessage_For_Agent ERROR GENERAL : " + e.toString(), "");
            return null;
        }

        try {
            String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

            String id_message_server = "";
            String id_from = "";
            String id_to = "";
            String created = "";
            String json = "";
            String from_staff = "";
            boolean left=false;

            String stamp_id = "";
            String type = "";

            if (itemNode.has("_id")) {
                id_message_server = itemNode.get("_id").textValue();
            }
            if (itemNode.path("from").has("_id")) {
                id_from = itemNode.path("from").get("_id").textValue();
            }
            if (itemNode.path("from").has("display")) {
                from_staff = itemNode.path("from").get("display").textValue();
            }else if(itemNode.has("fromStaff")){
                from_staff = itemNode.get("fromStaff").textValue();
            }
            if (itemNode.path("to").has("_id")) {
                id_to = itemNode.path("to").get("_id").textValue();
            }

            if (itemNode.has("created")) {
                created = itemNode.get("created").textValue();
            } else {
                JSONObject json_built = new JSONObject(itemNode.get("content").textValue());
                created = json_built.getString("created");
            }

            if (itemNode.has("content")) {
                json = itemNode.get("content").textValue();
            }
            if (itemNode.has("status")) {
                STATUS = itemNode.get("status").textValue();
            }

            try {
                new JSONObject(itemNode.get("content").textValue()).getString("text");
            } catch (Exception e) {
            }

            try {
                JSONObject json_built = new JSONObject(itemNode.get("content").textValue());
                stamp_id = json_built.getString("stamp");

            } catch (Exception e) {
            }

            try {
                if (itemNode.has("left")) {
                    left = itemNode.get("left").booleanValue();
                }
            } catch (Exception e) {
            }
            try {
                JSONObject json_built = new JSONObject(itemNode.get("content").textValue());
                type = json_built.getString("messageType");

            } catch (Exception e) {
            }

            Clase_Info_Action no_obligatoria = new Clase_Info_Action(itemNode.get("content").textValue(), "", "", "", "", null, 0L, "");

            return new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, itemNode, from_staff, left, itemNode.get("content").textValue(), STATUS, type, no_obligatoria);

        } catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "getLastMessage_For_Agent content: " + content_userData, "");
        }
		return null;
	}



    /**
     * Records save as the last message of userId under the _id_account_agent key. The first
     * message for a user is always stored. After that, a message replaces the stored one only when
     * Clases_Respoke.check_date(create, stored created) is true.
     */
    static public void Check_Last_Message_For_Agent (Context context, String userId, String create, JsonNode save,String  _id_account_agent){
        try {

            String text = CHAT_USER_LAST_MESSAGE_AGENT;


            if (userData_info == null) {
                file_shared_info = context.getSharedPreferences(text, Context.MODE_MULTI_PROCESS);
                editor_info =    file_shared_info.edit();
            }


            String content = file_shared_info.getString(_id_account_agent, "");

            ObjectMapper mapper = new ObjectMapper();
            JsonNode arrayNode = null;

            if (content == null || content.length() == 0) {
                arrayNode = mapper.createObjectNode();
                ((ObjectNode)arrayNode).putObject(userId);
            } else {    
                arrayNode = mapper.readTree(content);
                  if(!arrayNode.has(userId)){
                            ((ObjectNode)arrayNode).putObject(userId);
                        }
                
            }
            if(!arrayNode.path(userId).has("last")){

                String last ="node";

                ObjectNode userNode = JsonNodeFactory.instance.objectNode();
                userNode.put("created" , create);
                userNode.put(last, save);


                ((ObjectNode) arrayNode.get(userId)).put("last", userNode);

                editor_info.putString(String.valueOf(_id_account_agent), arrayNode.toString());
                editor_info.commit();
            }else{

                if (Clases_Respoke.check_date(create , arrayNode.path(userId).path("last").get("created").textValue())) {
                            ((ObjectNode) arrayNode.path(userId).get("last")).put("created", create);
                            ((ObjectNode) arrayNode.path(userId).get("last")).put("node", save);
                           
                            editor_info.putString(String.valueOf(_id_account_agent), arrayNode.toString());
                            editor_info.commit();
                }
            }

        } catch(Exception e){
            Logger.debugSR1_Full("RESPOKE", "Check_Last_Message_For_Agent ERROR: " + e.toString(), "");
        
        }


    }

    /**
     * Sets the last message of userId under the current complex id without any date check. node is
     * stored as a JSON string value, not parsed into an object.
     */
    static public void setLastMessage_For_Agent (Context context, String userId, String node, String creted) {
		try{
			SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_LAST_MESSAGE_AGENT;
            SharedPreferences userData = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            String content_userData = userData.getString(String.valueOf(id_complex), "");

            ObjectMapper mapper = new ObjectMapper();
            JsonNode arrayNode = null;

            if (content_userData == null || content_userData.length() == 0) {
                arrayNode = mapper.createObjectNode();
                ((ObjectNode)arrayNode).putObject(userId);
            } else {    
                arrayNode = mapper.readTree(content_userData);
                  if(!arrayNode.has(userId)){
                            ((ObjectNode)arrayNode).putObject(userId);
                        }
                
            }
            if(arrayNode.has(userId)){

                String last ="node";

                ObjectNode userNode = JsonNodeFactory.instance.objectNode();
                userNode.put("created" , creted);
                userNode.put(last, node);


                ((ObjectNode) arrayNode.get(userId)).put("last", userNode);

                SharedPreferences.Editor editor = userData.edit();
                editor.putString(String.valueOf(id_complex), arrayNode.toString());
                editor.commit();

            }

		} catch(Exception e){
			
		
		}
    }


    /**
     * Stores display_agent as {name} for id_account_agent inside the JSON kept under the key
     * _id_account_agent. Any earlier name is replaced and other agents are kept. All errors are
     * ignored.
     */
    static public void set_Name_Agent_For_Id (Context context, String id_account_agent, String display_agent, String _id_account_agent){
        try{

            String text = CHAT_USER_NAME_FOR_ID_ANGENT;
            SharedPreferences name_userData_info = context.getSharedPreferences(text, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor name_editor_info = name_userData_info.edit();

            String content = name_userData_info.getString(String.valueOf(_id_account_agent), "");

            ObjectMapper mapper = new ObjectMapper();
            JsonNode arrayNode = null;

            if (content == null || content.length() == 0) {
                arrayNode = mapper.createObjectNode();
                ((ObjectNode)arrayNode).putObject(id_account_agent);
            } else {    
                arrayNode = mapper.readTree(content);
                  if(!arrayNode.has(id_account_agent)){
                            ((ObjectNode)arrayNode).putObject(id_account_agent);
                        }
                
            }
            if(arrayNode.has(id_account_agent)){

                String name_agent ="name";

                ObjectNode userNode = JsonNodeFactory.instance.objectNode();
                userNode.put(name_agent , display_agent);

                ((ObjectNode) arrayNode).put(id_account_agent, userNode);

                name_editor_info.putString(String.valueOf(_id_account_agent), arrayNode.toString());
                name_editor_info.commit();
            }

        }catch(Exception e){

        }

    }
    
    /**
     * Reads names from the entry for the current complex id. When that entry or the agent's name
     * is missing, it searches Function_All_Staff.ArrayListClase_All_Staff for a matching endpoint
     * id. Returns an empty string when nothing matches or reading fails.
     */
    static public String get_Name_Agent_For_Id (Context context, String id_account_agent){
        
        String name="";

        try{

            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex = preferences.getInt("id_complex_app", 0);

            String shared = CHAT_USER_NAME_FOR_ID_ANGENT;
            SharedPreferences userData = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            String content_userData = userData.getString(String.valueOf(id_complex), "");

            ObjectMapper mapper = new ObjectMapper();

            if (content_userData == null || content_userData.length() <= 0) {

                //Sin nombres guardados, lo buscamos en el listado del staff
                for(int i = 0 ; i < Function_All_Staff.ArrayListClase_All_Staff.size(); i++){
                    if(Function_All_Staff.ArrayListClase_All_Staff.get(i).getEndpointId().equals(id_account_agent)){
                        return Function_All_Staff.ArrayListClase_All_Staff.get(i).getName();
                    }
                }
                return name;
            }

            JsonNode arrayNode = mapper.readTree(content_userData);
            if(!arrayNode.has(id_account_agent) || !arrayNode.path(id_account_agent).has("name")){

                for(int i = 0 ; i < Function_All_Staff.ArrayListClase_All_Staff.size(); i++){
                    if(Function_All_Staff.ArrayListClase_All_Staff.get(i).getEndpointId().equals(id_account_agent)){
                        return Function_All_Staff.ArrayListClase_All_Staff.get(i).getName();
                    }
                }
                return name;
            }

            name = arrayNode.path(id_account_agent).get("name").textValue();

        }catch(Exception e){
        }

        return name;
    }


    /**
     * Acts only while view 206 is current. A present partner hides the status line and enables the
     * input. An absent one shows "name: IS_OFFLINE" text and disables the send and camera buttons.
     */
    static public void setpresence_text_conecction(String id_chat_agent, Context context){
        try {
            if (ManagerInterno.getCurrentView() == 206) {     
               if (Clases_Respoke.getPresence(id_chat_agent)) {
                    
                    load_view_text_info("", false, true, context);

               } else {
                   load_view_text_info("  " + get_Name_Agent_For_Id(context, id_chat_agent) + ": " + Funciones_Utilidades.Obtener_String_Key(context, "IS_OFFLINE"), true, false, context);
               }
                
            }

        } catch (Exception e) {
        }
    }



    /**
     * Stores, under the complex id, the establishment id and name for a later "new messages"
     * alert. A second save for the same id overwrites the first.
     */
    static public void Save_External_Popup_Pending(Context context, String id_complex, String name_account_agent) {

        try {

            SharedPreferences preferences_after = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences_after.edit();

            JSONObject json = new JSONObject();
            json.put("establishment_id",id_complex);
            json.put("establishment_name",name_account_agent);

            editor.putString(String.valueOf(id_complex), json.toString());
            editor.commit();

        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "Save_External_Popup_Pending Save_External_Popup_Pending error: "+err.toString(), "");
        }

    }

    static public void Del_External_Popup_Pending(Context context, String id_complex) {

        try {
            SharedPreferences preferences_after = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);

            SharedPreferences.Editor editor = preferences_after.edit();

            editor.remove(id_complex);
            editor.commit();
        }catch (Exception err) {
        }

    }


    /**
     * Shows a one-button OK alert. context must be a FragmentActivity; otherwise the cast throws
     * and the error is only logged.
     */
    static public void Show_Alert_Text (Context context, String header, String content) {

        try {

            Logger.debugSR1_Basic("ALERT_TOP","por Show_Alert_Text");

            AlertSR1 pop = new AlertSR1();
            TreeMap<String,String> buttons = new TreeMap<String, String>();
            buttons.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
            pop.init(context,
                    "TIPO_POUP_OK_GENERIC",
                    header,
                    content,
                    0, 0, buttons);

            pop.show(((FragmentActivity) context).getSupportFragmentManager(), "alert_dialog");

        }
        catch (Exception e) {
            Logger.debugSR1_Full("RESPOKE", "Show_Alert_Text Show_Alert_Text 1: " + e.toString(), "");
        }


    }


    /**
     * True when the external popup file holds any key at all, including blank values.
     */
    static public boolean Check_External_Popup_Peding(Context context){

        try {
            SharedPreferences preferences = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);

            if (preferences.getAll().size() > 0) {
                return true;
            }

        } catch (Exception err) {
            
        }
        return false;
    }


    /**
     * Shows one alert per stored external entry and deletes that entry afterwards. Blank values
     * are skipped without deletion, and one bad entry does not stop the others.
     */
    static public void get_External_Popup_Pending(Context context){
        try {
            SharedPreferences preferences_info = context.getSharedPreferences(CHAT_EXTERNAL_PENDING_POPUP, Context.MODE_MULTI_PROCESS);

            for (Map.Entry<String, ?> entry : preferences_info.getAll().entrySet()) {
                String my_key = entry.getKey();

                String value = preferences_info.getString(my_key, "");

                try {
                    if (Utils.checkStr(value)) {
                        JSONObject in_json = new JSONObject(value);

                        String id_establishment = in_json.getString("establishment_id");
                        String name_establishment = in_json.getString("establishment_name");

                        Show_Alert_Text(context, Funciones_Utilidades.Obtener_String_Key(context, "NEW_MESSAGES_FROM") + " " + name_establishment, Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_CHECK_IN_HOTEL_APP"));

                        try {
                            Function_Chat_Agent.Del_External_Popup_Pending(context, id_establishment);
                        }catch(Exception er){
                            
                        }

                    } 

                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "check_notification_push check_notification_push 1: " + e.toString(), "");
                }
            }
        } catch (Exception err) {
            Logger.debugSR1_Full("RESPOKE", "check_notification_push check_notification_push 2: " + err.toString(), "");
        }
    }
    

    /**
     * Handler() binds to the calling thread's Looper, so this must be called on a thread that has
     * one. The alerts appear 3000 ms later.
     */
    static public void check_notification_push(Context context_){
        final Context context = context_;
        if(Check_External_Popup_Peding(context)){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Function_Chat_Agent.get_External_Popup_Pending(context);
                }
            }, 3000L);

        }

    }

    /**
     * Adds or replaces node under its message server id in the wait-sync store of one account. An
     * unreadable stored string turns the call into a silent no-op.
     */
    static public void setMessageSyncUser (Context context, ObjectNode node, String id_message_server, String _id_account_agent) {
        try {
            String shared = CHAT_MESSAGE_WAIT_SYNC;
            String shared_id = String.valueOf(_id_account_agent);
            
            SharedPreferences Sync = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor SyncEditor = Sync.edit();

            String content = Sync.getString(shared_id, "");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode arrayNode = null;

            if (content == null || content.length() == 0) {
                arrayNode = mapper.createObjectNode();
            } else {
                arrayNode = mapper.readTree(content);

            }
            
            ((ObjectNode)arrayNode).put(id_message_server, node);


            SyncEditor.putString(String.valueOf(_id_account_agent), arrayNode.toString());
            SyncEditor.commit();

        } catch (Exception e) {
            
        }
    }


    /**
     * Returns the whole wait-sync object for the account, or null when nothing is stored or it
     * cannot be parsed.
     */
    static public JsonNode getMessageSyncUser (Context context, String _id_account_agent) {
        JsonNode node = null;
        try{
            String shared = CHAT_MESSAGE_WAIT_SYNC;
            String shared_id = String.valueOf(_id_account_agent);
            
            SharedPreferences Sync = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor SyncEditor = Sync.edit();
            

            String content = Sync.getString(shared_id, "");
            ObjectMapper mapper = new ObjectMapper();
            

            if (Utils.checkStr(content)) {
                node = mapper.readTree(content);

            }

        }catch(Exception e){
        
        }

        return node;

    }

    /**
     * Removes one message from the account's wait-sync object. Nothing is written when the store
     * is empty.
     */
    static public void  RemoveMessageSyncUser (Context context, String _id_account_agent, String id_message_server) {
        
      try{
            
            String shared = CHAT_MESSAGE_WAIT_SYNC;
            String shared_id = String.valueOf(_id_account_agent);
            
            SharedPreferences Sync = context.getSharedPreferences(shared, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor SyncEditor = Sync.edit();
            

            String content = Sync.getString(shared_id, "");
            ObjectMapper mapper = new ObjectMapper();
            JsonNode arrayNode = null;

            if (Utils.checkStr(content)) {
                arrayNode = mapper.readTree(content);
                ((ObjectNode) arrayNode).remove(id_message_server);

                SyncEditor.putString(String.valueOf(_id_account_agent), arrayNode.toString());
                SyncEditor.commit();
            }


        }catch(Exception e){
        }

    }

    /**
     * Agents are recognised only by the substring "cmsuser" in their id. A null id throws inside
     * the try and gives false.
     */
    static public boolean check_Agent(String id){
        boolean NO_YO=false;
        try{
            NO_YO=id.contains("cmsuser");
            
        }catch(Exception e){

        }

        return NO_YO;


    }


    /**
     * Background form of Get_Messages_For_Disk. doInBackground reads and sorts the stored messages
     * off the UI thread, and onPostExecute shows them, starts the user sync if messages wait, and
     * asks the server for newer messages.
     */
    public static class Get_Messages_For_Disk_Background extends AsyncTask<Clase_Background_Get_Message_Info, Void, Clase_Background_Get_Message_Info> {

        /**
         * Filled by doInBackground and read in onPostExecute. AsyncTask runs onPostExecute only
         * after doInBackground returns, so the two never overlap.
         */
        ArrayList<Clase_Message_Respoke> ArrayListClase_Message_Respoke = null;

        @Override
        protected void onPostExecute(final Clase_Background_Get_Message_Info info) {
            try {
                ((Activity) info.getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (Get_Messages_For_Disk_Background.this.ArrayListClase_Message_Respoke != null) {
                            for (int i = 0; i < Get_Messages_For_Disk_Background.this.ArrayListClase_Message_Respoke.size(); i++) {
                                try {
                                    if (ManagerInterno.getCurrentView() == 206) {
                                        View_Chat_Agent.chatArrayAdapter.add(Get_Messages_For_Disk_Background.this.ArrayListClase_Message_Respoke.get(i));
                                    }
                                } catch (Exception e) {
                                }
                            }
                            try {
                                Function_Chat_Agent.Move_Chat_End_Position();
                            } catch (Exception e) {
                            }
                        }

                        int id_complex = info.getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
                        //hay mensajes pendientes de sincronizar
                        JsonNode messageWaitSync = Function_Chat_Agent.getMessageSyncUser(info.getContext(), String.valueOf(id_complex));
                        if (messageWaitSync != null && messageWaitSync.size() > 0) {
                            try {
                                MenuManager.refrescoUserSync();
                            } catch (Exception e) {
                            }
                        }
                    }
                });

                try {
                    // After the stored messages, newer ones are requested with the client's
                    // endpoint id. An empty id skips the request.
                    String endpointID = ContactManager.sharedClient.getEndpointID();
                    if (Utils.checkStr(endpointID)) {
                        Function_Chat_Agent.getMessageAgent(info.getNet(), info.getContext(), info.getUser_id(), endpointID);
                    }
                } catch (Exception e) {
                    Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk_Background ERROR CHAT " + e.toString(), "");
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk_Background ERROR CHAT " + e.toString(), "");
            }
        }

        /**
         * Uses the same parsing, fallbacks and action filter as Get_Messages_For_Disk. Only
         * infos[0] is used, and it is passed unchanged to onPostExecute. Any failure, such as an
         * unknown chat whose node is null, leaves the list empty or partly filled.
         */
        @Override
        protected Clase_Background_Get_Message_Info doInBackground(Clase_Background_Get_Message_Info... infos) {

            ArrayListClase_Message_Respoke = new ArrayList<Clase_Message_Respoke>();

            try {
                int id_complex = infos[0].getContext().getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0);
                String content_agent = infos[0].getContext().getSharedPreferences(CHAT_USER_ESTABLISMENT_AGENT, Context.MODE_MULTI_PROCESS).getString(String.valueOf(id_complex), "");

                if (content_agent != null && content_agent.length() > 0) {

                    JsonNode rootNode = new ObjectMapper().readTree(content_agent);

                    Iterator<Map.Entry<String, JsonNode>> iteratorNode = rootNode.get(infos[0].getUser_id()).fields();
                    while (iteratorNode.hasNext()) {
                        Map.Entry<String, JsonNode> entry = iteratorNode.next();
                        String id = entry.getKey();
                        JsonNode objNode = rootNode.path(infos[0].getUser_id()).get(id);

                        String STATUS = Clase_Status_Messages.STATUS_RECEIVED;

                        String id_message_server = "";
                        String id_from = "";
                        String id_to = "";
                        String created = "";
                        String json = "";
                        String from_staff = "";
                        boolean left = false;

                        String texto = "";
                        String stamp_id = "";
                        String type = "";

                        try {
                            if (objNode.has("_id")) {
                                id_message_server = objNode.get("_id").textValue();
                            }
                            if (objNode.path("from").has("_id")) {
                                id_from = objNode.path("from").get("_id").textValue();
                            }
                            if (objNode.path("from").has("display")) {
                                from_staff = objNode.path("from").get("display").textValue();
                            } else if (objNode.has("fromStaff")) {
                                from_staff = objNode.get("fromStaff").textValue();
                            }
                            if (objNode.path("to").has("_id")) {
                                id_to = objNode.path("to").get("_id").textValue();
                            }

                            if (objNode.has("created")) {
                                created = objNode.get("created").textValue();
                            } else {
                                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                                created = json_built.getString("created");
                            }

                            if (objNode.has("content")) {
                                json = objNode.get("content").textValue();
                            }
                            if (objNode.has("status")) {
                                STATUS = objNode.get("status").textValue();
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                            continue;
                        }

                        try {
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            texto = json_built.getString("text");
                        } catch (Exception e) {
                        }

                        try {
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            stamp_id = json_built.getString("stamp");
                        } catch (Exception e) {
                        }

                        try {
                            if (objNode.has("left")) {
                                left = objNode.get("left").booleanValue();
                            }
                        } catch (Exception e) {
                        }

                        try {
                            JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                            type = json_built.getString("messageType");
                        } catch (Exception e) {
                        }

                        try {
                            if (!Utils.checkStr(from_staff)) {
                                Logger.debugSR1_Full("RESPOKE", "_____________Set_Messages_From_Disk_For_Id objNode.get(content).textValue() : " + objNode.get("content").textValue(), "");
                                JSONObject json_built = new JSONObject(objNode.get("content").textValue());
                                from_staff = json_built.getString("from");
                            }
                        } catch (Exception e) {
                        }

                        try {
                            if (!type.equals("text") && !type.equals("file")) {
                                JsonNode objNode_send = ContactManager.check_json_param(objNode);
                                Clase_Info_Action ObjectClase_Info_Action = ContactManager.getClase_Info_Action(json, type, infos[0].getContext());
                                Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 1");
                                Logger.debugSR1_Full("RESPOKE", "clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");
                                if (objNode_send.get("BOOLEAN_LASTUPDATE_ESTABLISHMENT").booleanValue() && objNode_send.get("BOOLEAN_LASTUPDATE_USER").booleanValue() && ObjectClase_Info_Action != null) {
                                    Logger.debugSR1_Full("RESPOKE", "DENTROOOOO clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");
                                    ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ObjectClase_Info_Action));
                                } else {
                                    Logger.debugSR1_Full("RESPOKE", "FUERAAAA clase_Info_Action clase_Info_Action clase_Info_Action clase_Info_Action: " + ObjectClase_Info_Action, "");
                                }
                            } else {
                                Logger.debugSR1_Basic("ALERT_TOP", "por Clase_Background_Get_Message_Info 2");
                                ArrayListClase_Message_Respoke.add(new Clase_Message_Respoke(stamp_id, id_message_server, id_from, id_to, created, json, objNode, from_staff, left, texto, STATUS, type, ContactManager.getClase_Info_Action(json, type, infos[0].getContext())));
                            }
                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "Get_Messages_For_Disk content: " + content_agent, "");
                        }
                    }

                    Collections.sort(ArrayListClase_Message_Respoke, new Comparator<Clase_Message_Respoke>() {

                        @Override
                        public int compare(Clase_Message_Respoke p1, Clase_Message_Respoke p2) {
                            return p1.getCreated().compareTo(p2.getCreated());
                        }
                    });
                }
            } catch (Exception e) {
            }

            return infos[0];
        }

        @Override
        protected void onPreExecute() {}
    }

}
