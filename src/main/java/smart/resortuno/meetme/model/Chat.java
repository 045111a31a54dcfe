/*
 * Holds a chat's numeric id, its conversation name and its participants, all set once in the
 * constructor. The list passed in is the same one getUsers returns, so changes through either are
 * shared.
 */
package smart.resortuno.meetme.model;

import java.util.ArrayList;

/** A chat: its id, name and participants. */
public class Chat {

    private int id;
    private String conversationName;
    private ArrayList<ChatUser> users;

    public Chat(int id, String conversationName, ArrayList<ChatUser> users) {
        this.id = id;
        this.conversationName = conversationName;
        this.users = users;
    }

    public int getId() {
        return id;
    }

    public String getConversationName() {
        return conversationName;
    }

    public ArrayList<ChatUser> getUsers() {
        return users;
    }
}
