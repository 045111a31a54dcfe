/*
 * Holds one scheduled slot of an event activity: ids for the congress, activity and place, the
 * date with start and end times as strings, a duration, display names and a flag for user
 * questions. Two getters turn strings into epoch milliseconds: getts_m reads ts, and getts_starts
 * joins date and starts. Both give 0 when parsing fails. The other members only read or replace
 * single fields.
 */
package smart.resortuno.moduloUserSync;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EventActivityCalendar {
    private int id;
    private int congress; // entero
    private int activity; // entero
    private int duration; // entero
    /**
     * date is expected as yyyy-MM-dd and starts as HH:mm:ss, because getts_starts joins them with
     * one space and parses the result with the combined pattern.
     */
    private String date; // string
    private String starts; // string
    private String ends; // string
    private String nameActivity; // string
    private String ts; // string
    private long ts_m;
    private int place; // entero
    private int moduloPlace;
    private String namePlace;
    private boolean userQuestionsEnabled;

    /**
     * ts is the fourth argument but is assigned near the end; the order of assignment has no
     * effect, since every line only stores a value. ts_m is not a parameter and stays 0.
     */
    public EventActivityCalendar(int id, int congress, int activity, String ts, String date, String starts, String ends, int duration, String nameActivity, int place, int moduloPlace, String namePlace, boolean userQuestionsEnabled){
        this.id = id;
        this.congress = congress;
        this.activity = activity;
        this.date = date;
        this.starts = starts;
        this.ends = ends;
        this.duration = duration;
        this.nameActivity = nameActivity;
        this.place = place;
        this.moduloPlace = moduloPlace;
        this.namePlace = namePlace;
        this.ts = ts;
        this.userQuestionsEnabled = userQuestionsEnabled;
    }

    public int getid(){return this.id; }
    public void setid(int id){this.id = id; }

    public int getcongress(){return this.congress; }
    public void setcongress(int congress){this.congress = congress; }

    public int getactivity(){return this.activity; }
    public void setactivity(int activity){this.activity = activity; }

    public int getduration(){return this.duration; }
    public void setduration(int duration){this.duration = duration; }

    public String getdate(){return this.date; }
    public void setdate(String date){this.date = date; }

    public String getstarts(){return this.starts; }
    public void setstarts(String starts){this.starts = starts; }

    public String getends(){return this.ends; }
    public void setends(String ends){this.ends = ends; }

    public String getts(){return this.ts; }
    public void setts(String ts){this.ts = ts; }
    /**
     * Returns 0 when ts is null or fails to parse. The early return in the catch keeps getTime
     * from running on the null date left by the failure.
     */
    public long getts_m() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = null;

        if(this.ts != null){
            try {
                d1 = sdf.parse(this.ts);
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }

            return d1.getTime();
        }
        else{
            return 0;
        }
    }
    public void setts_m(long ts_m) { this.ts_m = ts_m; }

    /**
     * Joins date and starts with a space, for example a date followed by "09:30:00", and parses
     * the result as one local time in the default time zone. A start written as "09:30" lacks the
     * seconds the pattern needs, so parsing fails and the method returns 0. A null date or starts
     * becomes the text "null" in the join and also fails there, without a NullPointerException.
     * ends and duration play no part in the result.
     */
    public long getts_starts() {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            return sdf.parse(this.date+" "+this.starts).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String getNameActivity() { return nameActivity; }
    public void setNameActivity(String nameActivity) { this.nameActivity = nameActivity; }

    public int getPlace() {return place;}
    public void setPlace(int place) {this.place = place;}

    public int getModuloPlace(){return moduloPlace;}
    public void setModuloPlace(int moduloPlace){this.moduloPlace = moduloPlace;}

    public String getNamePlace() {return namePlace;}
    public void setNamePlace(String namePlace) {this.namePlace = namePlace;}

    public boolean getUserQuestionsEnabled() { return userQuestionsEnabled; }
    public void setUserQuestionsEnabled(boolean userQuestionsEnabled) { this.userQuestionsEnabled = userQuestionsEnabled; }
}
