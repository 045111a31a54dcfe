/*
 * Holds a proposed booking hour, date and turn, set once by the constructor and read through three
 * getters; date and hour stay unparsed strings.
 */
package smart.resortuno.modulos;

/**
 * An alternative date, hour and turn proposed for a booking.
 */
public class Propousal {

    private String bookingHour;
    private String bookingDate;
    private int turn;

    public Propousal(String bookingHour, String bookingDate, int turn) {
        this.bookingHour = bookingHour;
        this.bookingDate = bookingDate;
        this.turn = turn;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public int getTurn() {
        return turn;
    }
}
