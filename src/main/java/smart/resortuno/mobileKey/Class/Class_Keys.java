package smart.resortuno.mobileKey.Class;

/**
 * A mobile key of the user, listed by its room name.
 */
public class Class_Keys {

    private String room_name;

    public Class_Keys(String room_name) {
        this.room_name = room_name;
    }

    public String getRoom_name() {
        return room_name;
    }
}
