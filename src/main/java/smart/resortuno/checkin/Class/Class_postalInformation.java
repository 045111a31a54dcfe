/*
 * Holds a guest's postal details as five strings set once by the constructor; unlike the booking
 * address it also carries country and town, and it has no getters.
 */
package smart.resortuno.checkin.Class;

/**
 * The postal information of a guest.
 */
public class Class_postalInformation {

    private String address;
    private String city;
    private String country;
    private String province;
    private String town;

    public Class_postalInformation(String address, String city, String country, String province, String town) {
        this.address = address;
        this.city = city;
        this.country = country;
        this.province = province;
        this.town = town;
    }
}
