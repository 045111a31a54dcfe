/*
 * Holds one stay as received. Each value is set once by the constructor and afterwards only read
 * through getters, since no setters exist.
 */
package smart.resortuno.modulos;

/**
 * The user's stay at one establishment (users/get "establishments"): check-in, check-out, client id, room and user type.
 */
public class Class_Establishment_User {

    /**
     * Check-in and check-out are kept as the strings passed in; nothing here parses or compares
     * them as dates.
     */
    private String user_checkin;
    private String user_checkout;
    private int cliId;
    private String room;
    /**
     * Both room flags are taken as given and are not derived from room, so they can disagree with
     * it.
     */
    private boolean roomAssigned;
    private boolean roomChanged;
    private String userType;

    public Class_Establishment_User(String user_checkin, String user_checkout, int cliId, String room, boolean roomAssigned, boolean roomChanged, String userType) {
        this.user_checkin = user_checkin;
        this.user_checkout = user_checkout;
        this.cliId = cliId;
        this.room = room;
        this.roomAssigned = roomAssigned;
        this.roomChanged = roomChanged;
        this.userType = userType;
    }

    public String getRoom() {
        return room;
    }

    public String getUser_checkin() {
        return user_checkin;
    }

    public String getUser_checkout() {
        return user_checkout;
    }

    public boolean isRoomAssigned() {
        return roomAssigned;
    }

    public boolean isRoomChanged() {
        return roomChanged;
    }
}
