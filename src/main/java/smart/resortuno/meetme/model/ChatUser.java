/*
 * Holds a chat participant's numeric id and name, set once in the constructor, with no setters.
 */
package smart.resortuno.meetme.model;

/** A participant of a chat. */
public class ChatUser {

    private int id;
    private String name;

    public ChatUser(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
