/*
 * Value holder for the booking holder, set once through its constructor; unlike Class_guests it
 * has no id or postal data, and only the name and last name can be read back.
 */
package smart.resortuno.checkin.Class;

/**
 * The holder of the booking.
 */
public class Class_holder {

    private String dateOfBirth;
    private String documentNumber;
    private String documentType;
    private String email;
    private int guestType;
    private String lastName;
    private String name;
    private String phone;
    private String treatment;

    /**
     * Nine positional arguments with several adjacent Strings, so callers must keep exactly this
     * order.
     */
    public Class_holder(String dateOfBirth, String documentNumber, String documentType, String email, int guestType, String lastName, String name, String phone, String treatment) {
        this.dateOfBirth = dateOfBirth;
        this.documentNumber = documentNumber;
        this.documentType = documentType;
        this.email = email;
        this.guestType = guestType;
        this.lastName = lastName;
        this.name = name;
        this.phone = phone;
        this.treatment = treatment;
    }

    public String getLastName() {
        return lastName;
    }

    public String getName() {
        return name;
    }
}
