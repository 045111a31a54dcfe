/*
 * Holds one booking made for a room at an establishment: who created it and when, the booking date
 * and hour as text, party size, child count, status and comment. It also keeps a customData
 * string, separate customData_pax and customData_name values, and an info_json string. Only the
 * timestamp ts is converted, into epoch milliseconds by getts_m on each call; every other value is
 * returned exactly as stored.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExternalBooking{

    /**
     * pax and customData_pax are separate fields, each set from its own constructor argument with
     * no check that they agree.
     */
    private int id, stay, establishment, status, pax, customData_pax, child, createdBy;

    private String roomNumber, creationDatetime, bookingDate, bookingHour, comment, customData, name, customData_name, ts;

    Context contexto;

    /**
     * Kept as an unparsed string; nothing in this class reads its contents.
     */
    private String info_json;

    private long ts_m;

    /**
     * The parameter order differs from the field order: child comes right after id, and
     * bookingHour comes before bookingDate. Those two adjacent String arguments can therefore be
     * swapped without any compile error.
     */
    public ExternalBooking(int id, int child, int establishment, String roomNumber, String name, String creationDatetime, int createdBy, int pax, String bookingHour, String bookingDate, String customData, int customData_pax, String customData_name, int status, String comment, String ts, Context contexto, String info_json) {
        this.id = id;
        this.child = child;
        this.stay = stay;
        this.establishment = establishment;
        this.roomNumber = roomNumber;
        this.name = name;
        this.creationDatetime = creationDatetime;
        this.createdBy = createdBy;
        this.pax = pax;
        this.bookingHour = bookingHour;
        this.bookingDate = bookingDate;
        this.customData = customData;
        this.customData_pax = customData_pax;
        this.customData_name = customData_name;
        this.status = status;
        this.comment = comment;
        this.ts = ts;
        this.contexto = contexto;
        this.info_json = info_json;
    }

    public String getInfo_json() {
        return info_json;
    }

    public void setInfo_json(String info_json) {
        this.info_json = info_json;
    }

    public int getCustomData_pax() {
        return customData_pax;
    }

    public void setCustomData_pax(int customData_pax) {
        this.customData_pax = customData_pax;
    }

    public String getCustomData_name() {
        return customData_name;
    }

    public void setCustomData_name(String customData_name) {
        this.customData_name = customData_name;
    }

    public int getid() {
        return id;
    }

    public void setid(int id) {
        this.id = id;
    }

    public int getchild() {
        return child;
    }

    public void setchild(int child) {
        this.child = child;
    }

    /**
     * The constructor takes no stay argument, so this returns 0 for a freshly built booking until
     * setstay is called.
     */
    public int getstay() {
        return stay;
    }

    public void setstay(int stay) {
        this.stay = stay;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public String getCreationDatetime() {
        return creationDatetime;
    }

    public void setCreationDatetime(String creationDatetime) {
        this.creationDatetime = creationDatetime;
    }

    public String getBookingHour() {
        return bookingHour;
    }

    public void setBookingHour(String bookingHour) {
        this.bookingHour = bookingHour;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    public int getPax() {
        return pax;
    }

    public void setPax(int pax) {
        this.pax = pax;
    }

    public int getcreatedBy() {
        return createdBy;
    }

    public void setcreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public int getestablishment() {
        return establishment;
    }

    public void setestablishment(int establishment) {
        this.establishment = establishment;
    }

    public int getstatus() {
        return status;
    }

    public void setstatus(int status) {
        this.status = status;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Converts ts using yyyy-MM-dd HH:mm:ss in the default time zone. Null or unparsable text
     * gives 0, and a parse failure's stack trace is printed. creationDatetime, bookingDate and
     * bookingHour are never converted here and stay as text.
     */
    public long getts_m(){
        Date fecha;
        long milliseconds;

        DateFormat dfm= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if(ts != null){
            try {
                fecha = dfm.parse(ts);
            } catch (ParseException e) {
                fecha = null;
                e.printStackTrace();
            }
            milliseconds = fecha != null ? fecha.getTime() : 0;
        }else{
            milliseconds = 0;
        }

        return milliseconds;
    }

    public void setts_m(long milliseconds){
        this.ts_m = milliseconds;
    }
}
