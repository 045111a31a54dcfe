/*
 * Holds every value of one show turn as given to the constructor: its times, prices, capacity
 * limits, flags, and the module, category, item and complex it belongs to. Every field has a
 * getter and none has a setter, so an instance does not change after it is built.
 */
package smart.resortuno.modulos;

/**
 * A turn (session) of a theme park show on a date.
 */
public class Clase_Theme_Park_Shows {

    private int id;
    private int season;
    /**
     * starts and ends are kept as text, and duration is a separate int rather than being derived
     * from them.
     */
    private String starts;
    private String ends;
    private int duration;
    /**
     * Prices are doubles, so an amount such as 0.1 is held as the nearest binary value; round when
     * showing or summing them.
     */
    private double adultsPrice;
    private double kidsPrice;
    private double babiesPrice;
    private double bookingsQuota;
    private int minPax;
    private int maxPax;
    private boolean letsplayEnabled;
    /**
     * turnStatus and seasonLocked are separate booleans; this class does not combine them.
     */
    private boolean turnStatus;
    private boolean seasonLocked;
    private String turnName;
    private String ts;
    private int module;
    private int category;
    private int id_item;
    private String date;
    private int id_complex;
    private String text_desc;

    /**
     * Takes 22 values in field order. adultsPrice, kidsPrice, babiesPrice and bookingsQuota are
     * four doubles in a row, and module, category and id_item are three ints in a row, so a
     * swapped pair compiles and only shows up as wrong data.
     */
    public Clase_Theme_Park_Shows(int id, int season, String starts, String ends, int duration, double adultsPrice, double kidsPrice, double babiesPrice, double bookingsQuota, int minPax, int maxPax, boolean letsplayEnabled, boolean turnStatus, boolean seasonLocked, String turnName, String ts, int module, int category, int id_item, String date, int id_complex, String text_desc) {
        this.id = id;
        this.season = season;
        this.starts = starts;
        this.ends = ends;
        this.duration = duration;
        this.adultsPrice = adultsPrice;
        this.kidsPrice = kidsPrice;
        this.babiesPrice = babiesPrice;
        this.bookingsQuota = bookingsQuota;
        this.minPax = minPax;
        this.maxPax = maxPax;
        this.letsplayEnabled = letsplayEnabled;
        this.turnStatus = turnStatus;
        this.seasonLocked = seasonLocked;
        this.turnName = turnName;
        this.ts = ts;
        this.module = module;
        this.category = category;
        this.id_item = id_item;
        this.date = date;
        this.id_complex = id_complex;
        this.text_desc = text_desc;
    }

    public double getAdultsPrice() {
        return adultsPrice;
    }

    public double getBabiesPrice() {
        return babiesPrice;
    }

    public double getBookingsQuota() {
        return bookingsQuota;
    }

    public int getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public String getEnds() {
        return ends;
    }

    public int getId() {
        return id;
    }

    public int getId_complex() {
        return id_complex;
    }

    public int getId_item() {
        return id_item;
    }

    public double getKidsPrice() {
        return kidsPrice;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public int getMinPax() {
        return minPax;
    }

    public int getModule() {
        return module;
    }

    public int getSeason() {
        return season;
    }

    public String getStarts() {
        return starts;
    }

    public String getText_desc() {
        return text_desc;
    }

    public String getTs() {
        return ts;
    }

    public String getTurnName() {
        return turnName;
    }

    public boolean isLetsplayEnabled() {
        return letsplayEnabled;
    }

    public boolean isSeasonLocked() {
        return seasonLocked;
    }

    public boolean isTurnStatus() {
        return turnStatus;
    }
}
