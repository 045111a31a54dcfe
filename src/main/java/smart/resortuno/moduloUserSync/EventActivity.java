/*
 * Holds one congress activity and hands its raw JSON sections, with the Context captured at
 * construction, to FuncionesUserSync whenever a list getter is called. The getters add this
 * activity's own fields where a helper needs them: name and place data for calendar entries, and
 * congress, name and id for surveys. setSpeakers and setSurveys replace the raw JSON, so the next
 * matching getter converts the new value. getts_m parses the ts text on every call and never reads
 * the ts_m field.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * One activity within a congress. Calendar items, speakers and surveys stay as JsonNode until
 * their getters convert them.
 */
public class EventActivity {
    private int id;
    private int congress; // entero
    private String name; // string
    private String description; // string
    private int place; // entero
    private double longitude; // double
    private double latitude;
    private int hotelId; // entero
    private int hotelLevel; // entero
    private String ts; // string
    private ArrayList<Integer> images;
    /**
     * The constructor never sets this, so it stays 0 until setts_m is called, and getts_m ignores
     * it either way.
     */
    private long ts_m;
    private JsonNode calendarItems;
    private JsonNode speakers;
    /**
     * Package-private, not private. Every JSON-backed getter passes it to FuncionesUserSync.
     */
    Context contexto;
    private int pdfAttachment;
    private int moduloPlace;
    private String namePlace;
    /**
     * Package-private like contexto. It is stored and returned here without being passed to any
     * helper.
     */
    boolean userQuestionsEnabled;
    private JsonNode surveys;

    /**
     * calendarItems and contexto come first, unlike the other model constructors. Arguments are
     * positional, so reordering breaks callers that still compile.
     */
    public EventActivity(JsonNode calendarItems, Context contexto, int id, int congress, String ts, String name, String description, ArrayList<Integer> images, int place, double longitude, double latitude, int moduloPlace, String namePlace, int hotelId, int hotelLevel, int pdfAttachment, JsonNode speakers, boolean userQuestionsEnabled, JsonNode surveys){
        this.id = id;
        this.congress = congress;
        this.name = name;
        this.description = description;
        this.images = images;
        this.place = place;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotelId = hotelId;
        this.hotelLevel = hotelLevel;
        this.ts = ts;
        this.calendarItems = calendarItems;
        // Stored so the conversion getters can use it later. Nothing here converts the JSON at
        // construction time.
        this.contexto = contexto;
        this.pdfAttachment = pdfAttachment;
        this.speakers = speakers;
        // These two setters only store their value, matching the direct assignments around them.
        setModuloPlace(moduloPlace);
        setNamePlace(namePlace);
        this.userQuestionsEnabled = userQuestionsEnabled;
        this.surveys = surveys;
    }

    public int getid(){return this.id; }
    public void setid(int id){this.id = id; }

    /**
     * Besides plain reads, getSurveys passes this value on so each survey can carry the congress
     * id.
     */
    public int getcongress(){return this.congress; }
    public void setcongress(int congress){this.congress = congress; }

    public int getpdfAttachment(){return this.pdfAttachment; }
    public void setpdfAttachment(int pdfAttachment){this.pdfAttachment = pdfAttachment; }

    public String getname(){return this.name; }
    public void setname(String name){this.name = name; }

    public String getdescription(){return this.description; }
    public void setdescription(String description){this.description = description; }

    public int getplace(){return this.place; }
    public void setplace(int place){this.place = place; }

    public double getlongitude(){return this.longitude; }
    public void setlongitude(double longitude){this.longitude = longitude; }

    public double getlatitude(){return this.latitude; }
    public void setlatitude(double latitude){this.latitude = latitude; }

    public int gethotelId(){return this.hotelId; }
    public void sethotelId(int hotelId){this.hotelId = hotelId; }

    public int gethotelLevel(){return this.hotelLevel; }
    public void sethotelLevel(int hotelLevel){this.hotelLevel = hotelLevel; }

    public String getts(){return this.ts; }
    public void setts(String ts){this.ts = ts; }
    public long getts_m() {
        // Parsed in the device's default time zone. A null ts returns 0.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;

        // A null ts and a ts that fails to parse both give 0, so a caller cannot tell a missing
        // timestamp from a malformed one.
        if(this.ts != null){
            try {
                d1 = sdf.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }

            // d1 is not null here, because parse either returns a Date or throws, and the throw
            // path already returned.
            return d1.getTime();
        }
        else{
            return 0;
        }

    }
    /**
     * Only writes the field. getts_m keeps deriving its value from ts, so this setter has no
     * effect on it.
     */
    public void setts_m(long ts_m) { this.ts_m = ts_m; }

    public ArrayList<Integer> getimages(){return this.images; }
    public void setimages(ArrayList<Integer> images){this.images = images; }

    /**
     * Reads the same calendarItems JSON as getEventCalendarActivity, only through the wedding
     * helper.
     */
    public ArrayList<WeddingActivityCalendar> getWeddingCalendarActivity(){
        // Converts the JSON again on each call, just like the other list getters.
        return FuncionesUserSync.getWeddingCalendarItems(contexto,calendarItems);
    }

    public ArrayList<EventActivityCalendar> getEventCalendarActivity(){
        // Passes this activity's name and place data along so each calendar entry carries them.
        return FuncionesUserSync.getEventCalendarItems(contexto, calendarItems, name, place, moduloPlace, namePlace);
    }

    /**
     * Returns plain strings rather than speaker objects.
     */
    public ArrayList<String> getSpeakers(){ return FuncionesUserSync.getEventSpeakersActivity(contexto,speakers); }
    /**
     * Takes raw JSON while getSpeakers returns strings, so a get followed by a set cannot
     * round-trip the same value.
     */
    public void setSpeakers(JsonNode speakers) { this.speakers = speakers; }

    public String getNamePlace() {return namePlace;}
    public void setNamePlace(String namePlace) {this.namePlace = namePlace;}

    public int getModuloPlace() {return moduloPlace;}
    public void setModuloPlace(int moduloPlace) {this.moduloPlace = moduloPlace;}

    public boolean getUserQuestionsEnabled() { return userQuestionsEnabled; }
    public void setUserQuestionsEnabled(boolean userQuestionsEnabled) { this.userQuestionsEnabled = userQuestionsEnabled; }

    /**
     * Passes congress, name and id so each survey can be linked back to this activity.
     */
    public ArrayList<EventSurvey> getSurveys() { return FuncionesUserSync.getEventActivitySurveys(contexto, surveys, congress, name,id); }
    /**
     * The new JSON is read on the next getSurveys call together with the current congress, name
     * and id.
     */
    public void setSurveys(JsonNode surveys) { this.surveys = surveys; }
}
