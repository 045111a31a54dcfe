/*
 * Value holder for one booking, set entirely through its eighteen-argument constructor and never
 * changed afterwards. It nests currency, holder, pax and postal address objects and a list of
 * rooms; getters exist only for the two dates, currency, external id, holder, lodging type, price
 * and rooms.
 */
package smart.resortuno.checkin.Class;

import java.util.ArrayList;

/**
 * The booking data of a check-in form ("bookingData").
 */
public class Class_bookingData {

    private String checkIn;
    private boolean checkInDone;
    private String checkOut;
    private boolean checkoutDone;
    private Class_currency class_currency;
    private int establishmentId;
    private String externalId;
    private Class_holder class_holder;
    private String internalId;
    private String lodgingType;
    private boolean paid;
    private Class_pax class_pax;
    private Class_postalAddress class_postalAddress;
    private boolean preCheckInFromAppIsDone;
    private float price;
    private String provider;
    private ArrayList<Class_BookingData_Room> array_Class_BookingData_Room;
    /**
     * Passed in on its own and not checked against the size of the room list.
     */
    private int roomsCount;

    public Class_bookingData(String checkIn, boolean checkInDone, String checkOut, boolean checkoutDone, Class_currency class_currency, int establishmentId, String externalId, Class_holder class_holder, String internalId, String lodgingType, boolean paid, Class_pax class_pax, Class_postalAddress class_postalAddress, boolean preCheckInFromAppIsDone, float price, String provider, ArrayList<Class_BookingData_Room> array_Class_BookingData_Room, int roomsCount) {
        this.checkIn = checkIn;
        this.checkInDone = checkInDone;
        this.checkOut = checkOut;
        this.checkoutDone = checkoutDone;
        this.class_currency = class_currency;
        this.establishmentId = establishmentId;
        this.externalId = externalId;
        this.class_holder = class_holder;
        this.internalId = internalId;
        this.lodgingType = lodgingType;
        this.paid = paid;
        this.class_pax = class_pax;
        this.class_postalAddress = class_postalAddress;
        this.preCheckInFromAppIsDone = preCheckInFromAppIsDone;
        this.price = price;
        this.provider = provider;
        this.array_Class_BookingData_Room = array_Class_BookingData_Room;
        this.roomsCount = roomsCount;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public Class_currency getClass_currency() {
        return class_currency;
    }

    public String getExternalId() {
        return externalId;
    }

    public Class_holder getClass_holder() {
        return class_holder;
    }

    public String getLodgingType() {
        return lodgingType;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Returns the list that was passed in, not a copy, so a caller that changes it changes this
     * booking's rooms.
     */
    public ArrayList<Class_BookingData_Room> getArray_Class_BookingData_Room() {
        return array_Class_BookingData_Room;
    }
}
