/*
 * Holds a booking's postal address as four strings set once in the constructor; the class has no
 * getters, so the values cannot be read back through it.
 */
package smart.resortuno.checkin.Class;

/**
 * The postal address of the booking.
 */
public class Class_postalAddress {

    private String address;
    private String city;
    private String postalCode;
    private String province;

    public Class_postalAddress(String address, String city, String postalCode, String province) {
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.province = province;
    }
}
