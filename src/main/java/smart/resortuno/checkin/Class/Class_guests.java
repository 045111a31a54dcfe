/*
 * Value holder for one guest, filled only through its constructor; it has no getters, so its
 * values cannot be read back through this class. id is a String here, and postalInformation nests
 * a Class_postalInformation.
 */
package smart.resortuno.checkin.Class;

/**
 * A guest of a room of the check-in data.
 */
public class Class_guests {

    private String dateOfBirth;
    private String documentNumber;
    private String documentType;
    private String email;
    private int guestType;
    private String id;
    private String lastName;
    private String name;
    private String nationality;
    private String phone;
    private Class_postalInformation postalInformation;
    private String treatment;

    /**
     * Twelve positional arguments, several of them adjacent Strings such as lastName and name, so
     * callers must keep exactly this order.
     */
    public Class_guests(String dateOfBirth, String documentNumber, String documentType, String email, int guestType, String id, String lastName, String name, String nationality, String phone, Class_postalInformation postalInformation, String treatment) {
        this.dateOfBirth = dateOfBirth;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.email = email;
        this.guestType = guestType;
        this.id = id;
        this.lastName = lastName;
        this.name = name;
        this.nationality = nationality;
        this.phone = phone;
        this.postalInformation = postalInformation;
        this.treatment = treatment;
    }
}
