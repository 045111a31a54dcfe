/*
 * Holds one booking's seven text values as a plain mutable record: guest phone, room, name,
 * check-in, check-out, hotel id and booking id. The constructor fills every field at once. Each
 * getter or setter reads or replaces a single field, with no checks or conversion, so null or
 * empty strings are kept as given.
 */
package smart.resortuno.mobileKey.Class;

public class Class_Indra_call {
    private String Phone;
    private String Room;
    private String Checkin;
    private String Checkout;
    private String Name;
    private String HotelId;
    private String BookingId;

    /**
     * Arguments map to fields in declaration order. All seven are String, so swapping checkin and
     * checkout at a call site still compiles.
     */
    public Class_Indra_call(String phone, String room, String checkin, String checkout, String name, String hotelId, String bookingId) {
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

    /**
     * Returned exactly as stored; no date format is parsed or enforced here.
     */
    public String getCheckin() {
        return Checkin;
    }

    public void setCheckin(String checkin) {
        Checkin = checkin;
    }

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
