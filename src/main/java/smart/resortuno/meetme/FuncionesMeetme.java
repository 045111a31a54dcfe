package smart.resortuno.meetme;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.model.Chat;
import smart.resortuno.meetme.model.ChatUser;
import smart.resortuno.meetme.model.MeetmeUser;
import smart.resortuno.meetme.model.MensajeChat;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.tools.Funciones_aux;

/**
 * Meetme users, chats and messages. Chats (id, name, participants) come from the user sync
 * "chats" node and from the chats created on this device; their messages are kept in shared
 * storage (UtilsMeetme.MEETME_SHARED / MEETME_CHATS_SHARED) as {"chatId": [message, ...]}, each
 * message {message, from, status, type, timestamp (seconds), read}.
 */
public class FuncionesMeetme {

    private static final String MEETME_FAVORITES_SHARED = "meetme_favorites";
    private static final String MEETME_CREATED_CHATS_SHARED = "meetme_created_chats";

    private static final ObjectMapper mapper = new ObjectMapper();
    private static int numChatsNoLeidos = 0;

    // ---------------------------------------------------------------- users

    /** The users of a Meetme users response ({"data": [...]} or a bare array); empty when it cannot be read. */
    public static ArrayList<MeetmeUser> getMeetmeUsers(String json) {
        ArrayList<MeetmeUser> users = new ArrayList<>();
        JsonNode root = readTree(json);
        if (root == null) {
            return users;
        }
        JsonNode list = root.has("data") ? root.get("data") : root;
        for (JsonNode node : list) {
            String uid = node.has("uid") ? node.get("uid").asText() : node.path("id").asText();
            users.add(new MeetmeUser(uid,
                    node.path("name").asText(""),
                    node.path("country").asText(""),
                    node.path("age").asInt(0),
                    node.path("gender").asInt(-1),
                    node.path("photo").asInt(-1),
                    getUserSocialNetworks(node.get("socialNetworks"))));
        }
        return users;
    }

    /** The social networks of a "socialNetworks" array; empty for a missing node. */
    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode socialNetworks) {
        ArrayList<UserSocialNetwork> list = new ArrayList<>();
        if (socialNetworks == null) {
            return list;
        }
        for (JsonNode node : socialNetworks) {
            list.add(new UserSocialNetwork(node.path("user").asInt(-1),
                    node.path("socialNetwork").asInt(-1),
                    node.path("socialId").asText(null),
                    node.path("status").asInt(-1),
                    node.get("socialNetworkData")));
        }
        return list;
    }

    /**
     * The picture of the user in their social networks (the given list, or the user's own when it
     * is null): LinkedIn first, then Facebook. Null when none has a picture.
     */
    public static String getImageUrlFromSocial(MeetmeUser user, ArrayList<UserSocialNetwork> socialNetworks, Context context) {
        ArrayList<UserSocialNetwork> networks = socialNetworks != null ? socialNetworks : user.getSocialNetworks();
        if (networks == null) {
            return null;
        }
        for (UserSocialNetwork network : networks) {
            if (network.getSocialNetwork() == UtilsMeetme.SOCIAL_NETWORK_LINKEDIN) {
                String url = network.getSocialNetworkDataLinkedin(context).getPictureUrl();
                if (url != null && !url.isEmpty()) {
                    return url;
                }
            }
        }
        for (UserSocialNetwork network : networks) {
            if (network.getSocialNetwork() == UtilsMeetme.SOCIAL_NETWORK_FACEBOOK) {
                String url = network.getSocialNetworkDataFacebook(context).getPictureSocialData();
                if (url != null && !url.isEmpty()) {
                    return url;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- favorites

    public static boolean isFavorite(Context context, MeetmeUser user) {
        return getFavorites(context).contains(user.getuid());
    }

    public static void addToFavorites(Context context, MeetmeUser user) {
        Set<String> favorites = getFavorites(context);
        favorites.add(user.getuid());
        saveFavorites(context, favorites);
    }

    public static void removeFromFavorites(Context context, MeetmeUser user) {
        Set<String> favorites = getFavorites(context);
        favorites.remove(user.getuid());
        saveFavorites(context, favorites);
    }

    private static Set<String> getFavorites(Context context) {
        Set<String> favorites = new HashSet<>();
        JsonNode node = readTree(Funciones_aux.getVariosElementosShared(context, UtilsMeetme.MEETME_SHARED, MEETME_FAVORITES_SHARED, "[]"));
        if (node != null) {
            for (JsonNode uid : node) {
                favorites.add(uid.asText());
            }
        }
        return favorites;
    }

    private static void saveFavorites(Context context, Set<String> favorites) {
        ArrayNode array = mapper.createArrayNode();
        for (String uid : favorites) {
            array.add(uid);
        }
        Funciones_aux.insertaVariosElementosShared(context, UtilsMeetme.MEETME_SHARED, MEETME_FAVORITES_SHARED, array.toString(), 0);
    }

    // ---------------------------------------------------------------- chats

    /** The chat with this id, from the user sync data or the chats created here; null when unknown. */
    public static Chat getChatFromId(String idChat, Context context) {
        JsonNode node = getChatsInfo(context).get(idChat);
        return node == null ? null : toChat(idChat, node);
    }

    /** The chat of a "createchat" response ({"data": {id, participants, ...}}); null when it has none. */
    public static Chat getChatFromCreateChat(String response, Context context) {
        JsonNode root = readTree(response);
        if (root == null || !root.has("data")) {
            return null;
        }
        JsonNode data = root.get("data");
        return toChat(data.path("id").asText(), data);
    }

    /** Keeps the chat of a "createchat" response so it is found before the next user sync. */
    public static void syncChatCreated(String response, Context context, String idChat) {
        JsonNode root = readTree(response);
        if (root == null || !root.has("data")) {
            return;
        }
        ObjectNode created = getSharedObject(context, MEETME_CREATED_CHATS_SHARED);
        created.set(idChat, root.get("data"));
        Funciones_aux.insertaVariosElementosShared(context, UtilsMeetme.MEETME_SHARED, MEETME_CREATED_CHATS_SHARED, created.toString(), 0);
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        if (!chats.has(idChat)) {
            chats.set(idChat, mapper.createArrayNode());
            saveMessages(context, chats);
        }
    }

    /**
     * The id of the chat whose other participants (all but myUid, when given) are exactly these
     * users; null when there is none yet.
     */
    public static String compruebaChatCreado(JSONArray users, Context context, String myUid) {
        Set<String> wanted = new HashSet<>();
        for (int i = 0; i < users.length(); i++) {
            try {
                wanted.add(users.get(i).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        wanted.remove(myUid);
        Iterator<Map.Entry<String, JsonNode>> it = getChatsInfo(context).fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> entry = it.next();
            Set<String> participants = new HashSet<>();
            for (ChatUser user : toChat(entry.getKey(), entry.getValue()).getUsers()) {
                participants.add(String.valueOf(user.getId()));
            }
            participants.remove(myUid);
            if (participants.equals(wanted)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** The ids of the chat's participants other than myUid, as a JSON array text ("[]" for an unknown chat). */
    public static String getUsersFromChat(Context context, String idChat, int myUid) {
        JSONArray users = new JSONArray();
        Chat chat = getChatFromId(idChat, context);
        if (chat != null) {
            for (ChatUser user : chat.getUsers()) {
                if (user.getId() != myUid) {
                    users.put(user.getId());
                }
            }
        }
        return users.toString();
    }

    /** The first participant of the chat that is not myUid; -1 when there is none. */
    public static int getOtherUserUnoAUnoFromChat(Chat chat, int myUid) {
        if (chat != null) {
            for (ChatUser user : chat.getUsers()) {
                if (user.getId() != myUid) {
                    return user.getId();
                }
            }
        }
        return -1;
    }

    // ---------------------------------------------------------------- messages

    /** The messages of one chat of a user sync response (data.chats.{id}.messages). */
    public static ArrayList<MensajeChat> getMensajesByIdChat(Context context, JsonNode response, String idChat) {
        ArrayList<MensajeChat> list = new ArrayList<>();
        if (response == null) {
            return list;
        }
        for (JsonNode message : response.path("data").path("chats").path(idChat).path("messages")) {
            list.add(toMensaje(idChat, message, false));
        }
        return list;
    }

    /** Adds to the stored chat the messages it does not hold yet. */
    public static void insertaChatNuevo(String idChat, ArrayList<MensajeChat> mensajes, Context context) {
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        if (addMessages(chats, idChat, mensajes)) {
            saveMessages(context, chats);
        }
    }

    /** The stored messages of the chat, oldest first. */
    public static ArrayList<MensajeChat> getChatsFromIdShared(String idChat, Context context) {
        ArrayList<MensajeChat> list = new ArrayList<>();
        for (JsonNode message : getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED).path(idChat)) {
            list.add(toMensaje(idChat, message, message.path("read").asBoolean(false)));
        }
        Collections.sort(list, new Comparator<MensajeChat>() {
            @Override
            public int compare(MensajeChat a, MensajeChat b) {
                return Long.compare(a.gettimestamp(), b.gettimestamp());
            }
        });
        return list;
    }

    /** Stores the shown list as the chat's messages, all read. */
    public static void updateChatsToSharedListChats(ArrayList<MensajeChat> mensajes, String idChat, Context context) {
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        ArrayNode array = mapper.createArrayNode();
        for (MensajeChat mensaje : mensajes) {
            array.add(toNode(mensaje, true));
        }
        chats.set(idChat, array);
        saveMessages(context, chats);
    }

    /**
     * True when a "getmessages" response holds a message not stored yet: of the chat idChat, or of
     * any chat when anyChat is set.
     */
    public static boolean checkNewMessagesChatById(String response, String idChat, Context context, boolean anyChat, Context menuManager) {
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        for (Map.Entry<String, ArrayList<MensajeChat>> entry : parseResponseMessages(response, idChat).entrySet()) {
            if (!anyChat && !entry.getKey().equals(idChat)) {
                continue;
            }
            for (MensajeChat mensaje : entry.getValue()) {
                if (!contains(chats.path(entry.getKey()), mensaje)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Stores the new messages of the open chat idChat from a "getmessages" response, as read. */
    public static void updateChatsToSharedReceived(String response, String idChat, Context context) {
        ArrayList<MensajeChat> mensajes = parseResponseMessages(response, idChat).get(idChat);
        if (mensajes == null) {
            return;
        }
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        for (MensajeChat mensaje : mensajes) {
            mensaje.setRead(true);
        }
        if (addMessages(chats, idChat, mensajes)) {
            saveMessages(context, chats);
        }
    }

    /** Stores the new messages of every chat of a "getmessages" response, unread; true when any was added. */
    public static boolean updateChatsToSharedReceivedWithoudIdChat(String response, Context context) {
        ObjectNode chats = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED);
        boolean added = false;
        for (Map.Entry<String, ArrayList<MensajeChat>> entry : parseResponseMessages(response, "").entrySet()) {
            added |= addMessages(chats, entry.getKey(), entry.getValue());
        }
        if (added) {
            saveMessages(context, chats);
        }
        return added;
    }

    /** The last message of each stored chat, newest first. */
    public static ArrayList<MensajeChat> getLastChatsFromEachChat(Context context) {
        ArrayList<MensajeChat> list = new ArrayList<>();
        Iterator<String> ids = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED).fieldNames();
        while (ids.hasNext()) {
            ArrayList<MensajeChat> mensajes = getChatsFromIdShared(ids.next(), context);
            if (!mensajes.isEmpty()) {
                list.add(mensajes.get(mensajes.size() - 1));
            }
        }
        Collections.sort(list, new Comparator<MensajeChat>() {
            @Override
            public int compare(MensajeChat a, MensajeChat b) {
                return Long.compare(b.gettimestamp(), a.gettimestamp());
            }
        });
        return list;
    }

    /** Unread messages of the chat. */
    public static int getUnreadChatsCount(Context context, String idChat) {
        int count = 0;
        for (JsonNode message : getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED).path(idChat)) {
            if (!message.path("read").asBoolean(false)) {
                count++;
            }
        }
        return count;
    }

    /** Adds the messages of the user sync "chats" to the stored chats. */
    public static void refreshChats(Context context) {
        JsonNode userSync = MenuManager.getUserSyncData();
        if (userSync == null) {
            return;
        }
        Iterator<String> ids = userSync.path("data").path("chats").fieldNames();
        while (ids.hasNext()) {
            String id = ids.next();
            insertaChatNuevo(id, getMensajesByIdChat(context, userSync, id), context);
        }
    }

    /** Counts the chats with unread messages; getNumChatsNoLeidos then returns it. */
    public static void refreshNumChatsNoLeidos(Context context) {
        int count = 0;
        Iterator<String> ids = getSharedObject(context, UtilsMeetme.MEETME_CHATS_SHARED).fieldNames();
        while (ids.hasNext()) {
            if (getUnreadChatsCount(context, ids.next()) > 0) {
                count++;
            }
        }
        numChatsNoLeidos = count;
    }

    public static int getNumChatsNoLeidos() {
        return numChatsNoLeidos;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonNode readTree(String json) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return mapper.readTree(json);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static ObjectNode getSharedObject(Context context, String arrayKey) {
        JsonNode node = readTree(Funciones_aux.getVariosElementosShared(context, UtilsMeetme.MEETME_SHARED, arrayKey, "{}"));
        return node instanceof ObjectNode ? (ObjectNode) node : mapper.createObjectNode();
    }

    private static void saveMessages(Context context, ObjectNode chats) {
        Funciones_aux.insertaVariosElementosShared(context, UtilsMeetme.MEETME_SHARED, UtilsMeetme.MEETME_CHATS_SHARED, chats.toString(), 0);
    }

    /** The chats of the user sync data, with those created here that it does not hold yet. */
    private static ObjectNode getChatsInfo(Context context) {
        ObjectNode info = getSharedObject(context, MEETME_CREATED_CHATS_SHARED);
        JsonNode userSync = MenuManager.getUserSyncData();
        if (userSync != null) {
            Iterator<Map.Entry<String, JsonNode>> it = userSync.path("data").path("chats").fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> entry = it.next();
                info.set(entry.getKey(), entry.getValue());
            }
        }
        return info;
    }

    /** A chat node: "participants" holds user ids or {id, name} objects. */
    private static Chat toChat(String idChat, JsonNode node) {
        ArrayList<ChatUser> users = new ArrayList<>();
        for (JsonNode participant : node.path("participants")) {
            if (participant.isObject()) {
                users.add(new ChatUser(participant.path("id").asInt(-1), participant.path("name").asText("")));
            } else {
                users.add(new ChatUser(participant.asInt(-1), ""));
            }
        }
        String name = node.has("conversationName") ? node.get("conversationName").asText() : node.path("name").asText("");
        int id;
        try {
            id = Integer.parseInt(idChat);
        } catch (NumberFormatException e) {
            id = node.path("id").asInt(-1);
        }
        return new Chat(id, name, users);
    }

    private static MensajeChat toMensaje(String idChat, JsonNode node, boolean read) {
        String text = node.has("message") ? node.get("message").asText() : node.path("text").asText("");
        int from = node.has("from") ? node.get("from").asInt(-1) : node.path("user").asInt(-1);
        long timestamp = node.has("timestamp") ? node.get("timestamp").asLong(0) : node.path("ts").asLong(0);
        return new MensajeChat(text, from, node.path("status").asText(""), node.path("type").asText(UtilsMeetme.MEETME_CHAT_TYPE_TEXT),
                timestamp, read, idChat);
    }

    private static ObjectNode toNode(MensajeChat mensaje, boolean read) {
        ObjectNode node = mapper.createObjectNode();
        node.put("message", mensaje.getmessage());
        node.put("from", mensaje.getmessageFrom());
        node.put("status", mensaje.getStatus());
        node.put("type", mensaje.getType());
        node.put("timestamp", mensaje.gettimestamp());
        node.put("read", read);
        return node;
    }

    private static boolean contains(JsonNode stored, MensajeChat mensaje) {
        for (JsonNode message : stored) {
            if (message.path("timestamp").asLong() == mensaje.gettimestamp()
                    && message.path("from").asInt() == mensaje.getmessageFrom()
                    && message.path("message").asText().equals(mensaje.getmessage())) {
                return true;
            }
        }
        return false;
    }

    private static boolean addMessages(ObjectNode chats, String idChat, ArrayList<MensajeChat> mensajes) {
        boolean added = false;
        ArrayNode array = chats.has(idChat) && chats.get(idChat).isArray() ? (ArrayNode) chats.get(idChat) : mapper.createArrayNode();
        for (MensajeChat mensaje : mensajes) {
            if (!contains(array, mensaje)) {
                array.add(toNode(mensaje, mensaje.isRead()));
                added = true;
            }
        }
        chats.set(idChat, array);
        return added;
    }

    /**
     * The messages of a "getmessages" response by chat: "data" keyed by chat id (an array, or an
     * object with "messages"), or an array of messages naming their "chat" (defaultChat otherwise).
     */
    private static java.util.LinkedHashMap<String, ArrayList<MensajeChat>> parseResponseMessages(String response, String defaultChat) {
        java.util.LinkedHashMap<String, ArrayList<MensajeChat>> result = new java.util.LinkedHashMap<>();
        JsonNode root = readTree(response);
        if (root == null) {
            return result;
        }
        JsonNode data = root.path("data");
        if (data.isObject()) {
            Iterator<Map.Entry<String, JsonNode>> it = data.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> entry = it.next();
                JsonNode messages = entry.getValue().isArray() ? entry.getValue() : entry.getValue().path("messages");
                ArrayList<MensajeChat> list = new ArrayList<>();
                for (JsonNode message : messages) {
                    list.add(toMensaje(entry.getKey(), message, false));
                }
                result.put(entry.getKey(), list);
            }
        } else if (data.isArray()) {
            for (JsonNode message : data) {
                String chat = message.has("chat") ? message.get("chat").asText() : defaultChat;
                ArrayList<MensajeChat> list = result.get(chat);
                if (list == null) {
                    list = new ArrayList<>();
                    result.put(chat, list);
                }
                list.add(toMensaje(chat, message, false));
            }
        }
        return result;
    }
}
