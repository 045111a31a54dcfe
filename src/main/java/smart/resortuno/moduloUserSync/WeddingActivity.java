/*
 * Holds one wedding activity, keeping its calendar sessions as a raw JsonNode, along with
 * descriptive values and an Android Context. Only the id is readable from outside, through getid.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;

/**
 * An activity of a wedding; its sessions are read from calendarItems.
 */
public class WeddingActivity {

    /**
     * Sessions stay as the node given; building WeddingActivityCalendar objects from them is not
     * done here.
     */
    private JsonNode calendarItems;
    private Context context;
    private int id;
    private int groom;
    private String ts;
    private String name;
    private String description;
    /**
     * The photograph id list is stored by reference, so caller changes show through.
     */
    private ArrayList<Integer> photographs;
    private int service;
    private double longitude;
    private double latitude;
    private int hotel;
    private int hotelLevel;

    /**
     * Longitude precedes latitude and both are doubles, so swapped arguments compile and silently
     * misplace the activity.
     */
    public WeddingActivity(JsonNode calendarItems, Context context, int id, int groom, String ts, String name, String description, ArrayList<Integer> photographs, int service, double longitude, double latitude, int hotel, int hotelLevel) {
        this.calendarItems = calendarItems;
        this.context = context;
        this.id = id;
        this.groom = groom;
        this.ts = ts;
        this.name = name;
        this.description = description;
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
