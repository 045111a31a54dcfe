/*
 * Groups one room of the check-in data: its external booking id, whether it is the holder's room,
 * its type and its guest list.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * A room of the check-in data with its guests.
 */
public class Class_rooms {

    private String externalBookingId;
    private boolean holderRoom;
    private String type;
    private ArrayList<Class_guests> guests;

    public Class_rooms(String externalBookingId, boolean holderRoom, String type, ArrayList<Class_guests> guests) {
        this.externalBookingId = externalBookingId;
        this.holderRoom = holderRoom;
        this.type = type;
        // Stores the caller's list reference itself, so later changes to that list show through
        // this room.
        this.guests = guests;
    }
}
