/*
 * Holds one user wedding both as its JSON text and as separate values set beside it, together with
 * an Android Context. The text and the fields are passed to the constructor independently and this
 * class does not keep them in agreement; only the id is readable from outside, through getid.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;
import java.util.ArrayList;

/**
 * A wedding of the user (users/get "weddings"); jObj_wedding is its JSON as received.
 */
public class Wedding {

    private String jObj_wedding;
    private Context context;
    private int id;
    private int establishment;
    private String startDate;
    private String endDate;
    private int status;
    private String weddingCode;
    private String ts;
    private String translatableName;
    private String translatableDescription;
    /**
     * The caller's list of photograph ids is stored by reference, not copied.
     */
    private ArrayList<Integer> photographs;
    private int service;
    /**
     * Longitude comes before latitude in the constructor; both are doubles, so swapping them
     * compiles and silently moves the location.
     */
    private double longitude;
    private double latitude;
    private int hotel;
    private int hotelLevel;

    /**
     * Seventeen positional arguments; the int and String runs (id, establishment, status and the
     * date strings) are easy to misorder without a compile error.
     */
    public Wedding(String jObj_wedding, Context context, int id, int establishment, String startDate, String endDate, int status, String weddingCode, String ts, String translatableName, String translatableDescription, ArrayList<Integer> photographs, int service, double longitude, double latitude, int hotel, int hotelLevel) {
        this.jObj_wedding = jObj_wedding;
        this.context = context;
        this.id = id;
        this.establishment = establishment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.weddingCode = weddingCode;
        this.ts = ts;
        this.translatableName = translatableName;
        this.translatableDescription = translatableDescription;
        this.photographs = photographs;
        this.service = service;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotel = hotel;
        this.hotelLevel = hotelLevel;
    }

    public int getid() {
        return id;
    }
}
