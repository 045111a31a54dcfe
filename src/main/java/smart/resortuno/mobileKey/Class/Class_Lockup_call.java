/*
 * Carries the same seven String values as Class_Indra_call (phone, room, check-in, check-out,
 * name, hotel id and booking id) in a mutable holder. Values go in through the constructor or the
 * setters and come out unchanged through the getters, with no validation.
 */
package smart.resortuno.mobileKey.Class;

public class Class_Lockup_call {
    private String Phone;
    private String Room;
    private String Checkin;
    private String Checkout;
    private String Name;
    private String HotelId;
    private String BookingId;

    /**
     * Parameter order matters: every parameter is a String, so a misplaced argument compiles and
     * lands in the wrong field.
     */
    public Class_Lockup_call(String phone, String room, String checkin, String checkout, String name, String hotelId, String bookingId) {
        Phone = phone;
        Room = room;
        Checkin = checkin;
        Checkout = checkout;
        Name = name;
        HotelId = hotelId;
        BookingId = bookingId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getRoom() {
        return Room;
    }

    public void setRoom(String room) {
        Room = room;
    }

    public String getCheckin() {
        return Checkin;
    }

    public void setCheckin(String checkin) {
        Checkin = checkin;
    }

    /**
     * Checkout stays text, so ordering it against Checkin needs parsing by the caller.
     */
    public String getCheckout() {
        return Checkout;
    }

    public void setCheckout(String checkout) {
        Checkout = checkout;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String hotelId) {
        HotelId = hotelId;
    }

    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }
}
