/*
 * Value holder set once in the constructor; check-in and check-out stay as strings, and stepId and
 * type are stored without getters, so only the room, its assignment flag and the two dates can be
 * read back.
 */
package smart.resortuno.checkin.Class;

/**
 * The room of the user's stay as returned by the check-in service.
 */
public class Class_Room_Available {

    private String room;
    private boolean roomAssigned;
    private String checkIn;
    private String checkOut;
    private int stepId;
    private String type;

    public Class_Room_Available(String room, boolean roomAssigned, String checkIn, String checkOut, int stepId, String type) {
        this.room = room;
        this.roomAssigned = roomAssigned;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.stepId = stepId;
        this.type = type;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getRoom() {
        return room;
    }

    public boolean isRoomAssigned() {
        return roomAssigned;
    }
}
