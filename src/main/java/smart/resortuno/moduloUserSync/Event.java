/*
 * Holds one event record: schedule strings, venue ids and coordinates, hotel ids, social links, a
 * timestamp string, image ids, and four JsonNode payloads for activities, attendants, speakers and
 * companies. The constructor also stores an Android Context. The list getters hand that context
 * and the matching raw node to FuncionesUserSync, which builds EventActivity, EventAttendant,
 * EventSpeaker or EventCompany objects each time a getter is called. getts_m turns the ts string
 * into epoch milliseconds, and the remaining members are plain field accessors.
 */
package smart.resortuno.moduloUserSync;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Event {
    public static final String EVENT_ACTIVITIES = "activities";
    public static final String EVENT_COMPANIES = "companies";
    public static final String EVENT_ATTENDANTS = "attendants";
    public static final String EVENT_SPEAKERS = "speakers";
    public static final String EVENT_RULES = "rules";
    public static final String EVENT_INFO = "info";
    public static final String EVENT_ABOUT = "about";
    public static final String EVENT_ASKSPEAKER = "askspeaker";
    public static final String EVENT_ACTIVITYSURVEY = "activitysurvey";
    public static final String EVENT_SURVEY_QUESTIONS = "activitysurveyquestions";

    private int id;
    private int establishment; // entero
    private String startDate;
    private String endDate;
    private int status; // entero
    private String name; // string
    private String description; // string
    private int place; // entero
    private double longitude; // double
    private double latitude;
    private int hotelId; // entero
    private int hotelLevel; // entero
    private String congressCode; // string
    private String facebookUrl; // string
    private String twitterHashtag; // string
    private String twitterUrl; // string
    private String ts; // string
    private ArrayList<Integer> images;
    /**
     * The four nodes are kept as raw JSON and never inspected in this class. They are only
     * decoded, through FuncionesUserSync, when getActivities, getActivityById, getAttendants,
     * getSpeakers or getCompanies runs.
     */
    private JsonNode activities;
    private JsonNode attendants;
    private JsonNode speakers;
    private JsonNode companies;
    /**
     * Set only by the constructor; there is no setter, and getTemplate returns the value as given.
     */
    private String template; // string
    /**
     * Passed to FuncionesUserSync by every list getter, so it must be set for those getters to
     * receive a context. This object holds the reference for as long as the object lives.
     */
    private Context contexto;
    private long ts_m;
    private int moduloPlace;
    private String namePlace;

    /**
     * Argument order does not follow field order. ts comes before name, and place, longitude and
     * latitude come before moduloPlace and namePlace, so positional calls must be checked against
     * this signature. moduloPlace and namePlace go through their setters, which only assign. ts_m
     * is not a parameter and stays 0.
     */
    public Event(Context contexto, int id, int establishment, String startDate, String endDate, int status, String congressCode,  String ts, String name, String description, ArrayList<Integer> images, int place, double longitude, double latitude, int moduloPlace, String namePlace, int hotelId, int hotelLevel, String facebookUrl, String twitterHashtag, String twitterUrl, String template, JsonNode activities, JsonNode attendants, JsonNode speakers, JsonNode companies){
        this.id = id;
        this.establishment = establishment;
        this.startDate = startDate;
        this.endDate = endDate;
        this.status = status;
        this.ts = ts;
        this.name = name;
        this.description = description;
        this.images = images;
        this.place = place;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotelId = hotelId;
        this.hotelLevel = hotelLevel;
        this.congressCode = congressCode;
        this.facebookUrl = facebookUrl;
        this.twitterHashtag = twitterHashtag;
        this.twitterUrl = twitterUrl;
        this.template = template;
        this.activities = activities;
        this.attendants = attendants;
        this.speakers = speakers;
        this.companies = companies;
        setModuloPlace(moduloPlace);
        setNamePlace(namePlace);
        this.contexto = contexto;
    }

    public int getid(){return this.id; }
    public void setid(int id){this.id = id; }

    public int getestablishment(){return this.establishment; }
    public void setestablishment(int establishment){this.establishment = establishment; }

    public String getstartDate(){return this.startDate; }
    public void setstartDate(String startDate){this.startDate = startDate; }

    public String getendDate(){return this.endDate; }
    public void setendDate(String endDate){this.endDate = endDate; }

    public int getstatus(){return this.status; }
    public void setstatus(int status){this.status = status; }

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

    public String getCongressCode(){ return this.congressCode; }
    public void setCongressCode(String congressCode){ this.congressCode = congressCode; }

    public String getFacebookUrl() {return facebookUrl;}
    public void setFacebookUrl(String facebookUrl) {this.facebookUrl = facebookUrl;}

    public String getTwitterHashtag() {return twitterHashtag;}
    public void setTwitterHashtag(String twitterHashtag) {this.twitterHashtag = twitterHashtag;}

    public String getTwitterUrl() {return twitterUrl;}
    public void setTwitterUrl(String twitterUrl) {this.twitterUrl = twitterUrl;}

    public String getts(){return this.ts; }
    public void setts(String ts){this.ts = ts; }
    /**
     * Returns ts read as yyyy-MM-dd HH:mm:ss in the default time zone, as epoch milliseconds, or 0
     * when ts is null or cannot be parsed. A fresh formatter per call means no instance is shared
     * between threads.
     */
    public long getts_m() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;

        if(this.ts != null){
            try {
                d1 = sdf.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // After a ParseException, d1 is still null, so this check is what stops getTime from
            // throwing and returns 0 instead.
            return d1 != null ? d1.getTime() : 0;
        }
        else{
            return 0;
        }
    }
    public void setts_m(long ts_m) { this.ts_m = ts_m; }

    public ArrayList<Integer> getimages(){return this.images; }
    public void setimages(ArrayList<Integer> images){this.images = images; }

    public String getTemplate(){ return template; }

    /**
     * Decodes the activities node on every call, passing the context first and the node second.
     * The attendant, speaker and company getters take the same two values in the opposite order.
     */
    public ArrayList<EventActivity> getActivities(){
        return FuncionesUserSync.getEventActivities(contexto,activities);
    }

    /**
     * Passes the context, the stored activities node and the requested id to FuncionesUserSync,
     * which performs the search. This class keeps no index of activities by id.
     */
    public EventActivity getActivityById(int activityId){
        return FuncionesUserSync.getEventActivityById(contexto,activities,activityId);
    }

    /**
     * Here the node comes first and the context second, unlike the two activity methods above.
     */
    public ArrayList<EventAttendant> getAttendants(){
        return FuncionesUserSync.getEventAttendants(attendants,contexto);
    }

    public ArrayList<EventSpeaker> getSpeakers(){
        return FuncionesUserSync.getEventSpeakers(speakers,contexto);
    }

    public ArrayList<EventCompany> getCompanies(){
        return FuncionesUserSync.getEventCompanies(companies,contexto);
    }

    public int getModuloPlace(){ return moduloPlace;}
    public void setModuloPlace(int moduloPlace){this.moduloPlace = moduloPlace;}

    public String getNamePlace() {return namePlace;}
    public void setNamePlace(String namePlace) {this.namePlace = namePlace;}
}
