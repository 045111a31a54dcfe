/*
 * Value holder for the check-in record of a form, filled only by its constructor; of its twelve
 * values only the check-in and check-out dates and the lodging type can be read back, and the
 * rooms list is stored as the reference given.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * The check-in data of a check-in form ("checkInData").
 */
public class Class_checkInData {

    private int bookingId;
    private String checkIn;
    private String checkOut;
    private String confirmedOn;
    private String createdOn;
    private int establishmentId;
    private String formId;
    private boolean isConfirmed;
    private String lodgingType;
    private ArrayList<Class_rooms> rooms;
    private boolean sentToProvider;
    private int staId;

    public Class_checkInData(int bookingId, String checkIn, String checkOut, String confirmedOn, String createdOn, int establishmentId, String formId, boolean isConfirmed, String lodgingType, ArrayList<Class_rooms> rooms, boolean sentToProvider, int staId) {
        this.bookingId = bookingId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.confirmedOn = confirmedOn;
        this.createdOn = createdOn;
        this.establishmentId = establishmentId;
        this.formId = formId;
        this.isConfirmed = isConfirmed;
        this.lodgingType = lodgingType;
        this.rooms = rooms;
        this.sentToProvider = sentToProvider;
        this.staId = staId;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public String getLodgingType() {
        return lodgingType;
    }
}
