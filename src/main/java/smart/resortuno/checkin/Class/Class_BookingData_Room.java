/*
 * Holds the description, external booking id, room type id and Class_pax of one booked room, set
 * in the constructor; only the description and the pax object can be read back.
 */
package smart.resortuno.checkin.Class;

/**
 * A room of the booking data of a check-in form.
 */
public class Class_BookingData_Room {

    private String description;
    private String externalBookingId;
    private String typeId;
    private Class_pax class_pax;

    public Class_BookingData_Room(String description, String externalBookingId, String typeId, Class_pax class_pax) {
        this.description = description;
        this.externalBookingId = externalBookingId;
        this.typeId = typeId;
        this.class_pax = class_pax;
    }

    public Class_pax getClass_pax() {
        return class_pax;
    }

    public String getDescription() {
        return description;
    }
}
