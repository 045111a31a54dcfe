/*
 * Holds one chat message as the constructor receives it, including both the raw JSON text and a
 * parsed JsonNode. Only the parsed node and the status can be replaced later through setters; all
 * other values stay as given.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A chat message: ids, creation date (ISO text), the message JSON, the sender's display name, side, text, status, type
 * and the extra content of action/file messages.
 */
public class Clase_Message_Respoke {

    private String stamp_id;
    private String id_message_server;
    private String id_from;
    private String id_to;
    private String created;
    /**
     * json_string and json are stored separately; nothing here derives one from the other.
     */
    private String json_string;
    private JsonNode json;
    private String display_cms;
    /**
     * A boolean, so a message is on one of exactly two sides.
     */
    private boolean left;
    private String text_message;
    private String status;
    private String type;
    private Clase_Info_Action clase_Info_Action;

    /**
     * Takes 13 values, and the first six are all Strings, so swapping, say, id_from and id_to
     * compiles and silently reverses sender and recipient.
     */
    public Clase_Message_Respoke(String stamp_id, String id_message_server, String id_from, String id_to, String created, String json_string, JsonNode json, String display_cms, boolean left, String text_message, String status, String type, Clase_Info_Action clase_Info_Action) {
        this.stamp_id = stamp_id;
        this.id_message_server = id_message_server;
        this.id_from = id_from;
        this.id_to = id_to;
        this.created = created;
        this.json_string = json_string;
        this.json = json;
        this.display_cms = display_cms;
        this.left = left;
        this.text_message = text_message;
        this.status = status;
        this.type = type;
        this.clase_Info_Action = clase_Info_Action;
    }

    public Clase_Info_Action getClase_Info_Action() {
        return clase_Info_Action;
    }

    public String getCreated() {
        return created;
    }

    public String getDisplay_cms() {
        return display_cms;
    }

    public String getId_from() {
        return id_from;
    }

    public String getId_message_server() {
        return id_message_server;
    }

    public String getId_to() {
        return id_to;
    }

    public JsonNode getJson() {
        return json;
    }

    public String getStatus() {
        return status;
    }

    public String getText_message() {
        return text_message;
    }

    public String getType() {
        return type;
    }

    public boolean isLeft() {
        return left;
    }

    /**
     * Replaces only the parsed node; json_string keeps its old text, so after this call the two
     * may no longer match.
     */
    public void setJson(JsonNode json) {
        this.json = json;
    }

    /**
     * Lets a caller update the status of an existing message in place instead of building a new
     * one.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
