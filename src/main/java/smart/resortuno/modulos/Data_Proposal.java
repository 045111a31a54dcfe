/*
 * Holds one proposal's sixteen values, set only by the constructor; no getters are declared here,
 * so the values cannot be read back through this type's own methods.
 */
package smart.resortuno.modulos;

/**
 * A booking proposal of the establishment.
 */
public class Data_Proposal {

    private int id;
    private int service;
    private int stay;
    private int user;
    private int establishment;
    private String roomNumber;
    private String name;
    private String creationDatetime;
    private int bookingSystem;
    /**
     * Booking hour and date are separate strings, stored without parsing or checking.
     */
    private String bookingHour;
    private String bookingDate;
    private int turn;
    /**
     * status and bookingSystem are plain ints taken as given.
     */
    private int status;
    private String ts;
    private String comment;
    /**
     * pax is stored as any int, with no check for zero or negative counts.
     */
    private int pax;

    public Data_Proposal(int id, int service, int stay, int user, int establishment, String roomNumber, String name, String creationDatetime, int bookingSystem, String bookingHour, String bookingDate, int turn, int status, String ts, String comment, int pax) {
        this.id = id;
        this.service = service;
        this.stay = stay;
        this.user = user;
        this.establishment = establishment;
        this.roomNumber = roomNumber;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.bookingSystem = bookingSystem;
        this.bookingHour = bookingHour;
        this.bookingDate = bookingDate;
        this.turn = turn;
        this.status = status;
        this.ts = ts;
        this.comment = comment;
        this.pax = pax;
    }
}
