/*
 * Holds one chat message as set in the constructor. The read flag is the only field that changes
 * afterwards, through setRead.
 */
package smart.resortuno.meetme.model;

/** A chat message: text, sender, status, type, time (seconds), read flag and chat id. */
public class MensajeChat {

    private String message;
    /**
     * The sender is held as an int, while the chat id below is a String.
     */
    private int messageFrom;
    private String status;
    private String type;
    /**
     * Seconds, per the class comment, so multiply by 1000 before use as a Java millisecond time.
     */
    private long timestamp;
    /**
     * Mutable so a message can be marked read after it arrives.
     */
    private boolean read;
    private String idChat;

    public MensajeChat(String message, int messageFrom, String status, String type, long timestamp, boolean read, String idChat) {
        this.message = message;
        this.messageFrom = messageFrom;
        this.status = status;
        this.type = type;
        this.timestamp = timestamp;
        this.read = read;
        this.idChat = idChat;
    }

    public String getmessage() {
        return message;
    }

    public int getmessageFrom() {
        return messageFrom;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public long gettimestamp() {
        return timestamp;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getIdChat() {
        return idChat;
    }
}
