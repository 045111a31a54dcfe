/*
 * Value holder for one proposed slot, set only in the constructor: date and hour stay the strings
 * they arrive as, next to the turn number and its name and the ids of the booking and service it
 * belongs to.
 */
package smart.resortuno.bookings;

/**
 * A date and hour the establishment proposes for an on-demand booking, with its shown text.
 */
public class Class_Propousal_Info_Item {

    private String bookingDate;
    private String bookingHour;
    private int turn;
    private String name_turn;
    private int bookingId;
    private int service;

    public Class_Propousal_Info_Item(String bookingDate, String bookingHour, int turn, String name_turn, int bookingId, int service) {
        this.bookingDate = bookingDate;
        this.bookingHour = bookingHour;
        this.turn = turn;
        this.name_turn = name_turn;
        this.bookingId = bookingId;
        this.service = service;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public int getBookingId() {
        return bookingId;
    }

    public String getName_turn() {
        return name_turn;
    }

    public int getService() {
        return service;
    }

    public int getTurn() {
        return turn;
    }
}
