/*
 * Holds one session of a wedding activity as plain values, with no getters and no parsing of its
 * date and time text.
 */
package smart.resortuno.moduloUserSync;

/**
 * A session of a wedding activity (users/get "weddings" calendar).
 */
public class WeddingActivityCalendar {

    private int id;
    private int wedding;
    private int activity;
    private String ts;
    private String date;
    private String starts;
    private String ends;
    private int duration;

    /**
     * id, wedding and activity are adjacent ints, so misordering them compiles; duration is stored
     * as given and is not computed from starts and ends.
     */
    public WeddingActivityCalendar(int id, int wedding, int activity, String ts, String date, String starts, String ends, int duration) {
        this.id = id;
        this.wedding = wedding;
        this.activity = activity;
        this.ts = ts;
        this.date = date;
        this.starts = starts;
        this.ends = ends;
        this.duration = duration;
    }
}
