/*
 * Holds one bookable turn as plain mutable fields, set through the constructor and changed through
 * setters. Prices, quota and passenger limits are ints, and the start, end and ts timestamps are
 * strings. The only computed member is getts_m, which turns the ts text into epoch milliseconds on
 * each call, so callers get a number they can compare or sort by without parsing dates themselves.
 */
package smart.resortuno.modulos;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TurnosItem {
    private int id;
    private String starts;
    private int duration;
    private int adultsPrice;
    private int kidsPrice;
    private int babiesPrice;
    private int bookingsQuota;
    private int minPax;
    private int maxPax;
    private boolean letsplayEnabled;
    private boolean turnStatus;
    private boolean seasonLocked;
    private String turnName;
    private int season;
    private String ends;
    /**
     * Raw timestamp text that getts_m reads afresh on every call; it must be in year-month-day
     * hour:minute:second form, as the pattern in getts_m shows, or getts_m yields 0.
     */
    private String ts;

    private long ts_m;

    /**
     * Takes sixteen values in the same order as the fields, leaving ts_m at zero until setts_m is
     * called. Nothing is range-checked, so a minPax above maxPax or a negative price is stored as
     * given.
     */
    public TurnosItem(int id, String starts, int duration, int adultsPrice, int kidsPrice, int babiesPrice, int bookingsQuota, int minPax, int maxPax, boolean letsplayEnabled, boolean turnStatus, boolean seasonLocked, String turnName, int season, String ends, String ts) {
        this.id = id;
        this.starts = starts;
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
        this.season = season;
        this.ends = ends;
        this.ts = ts;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStarts() {
        return starts;
    }

    public void setStarts(String starts) {
        this.starts = starts;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getAdultsPrice() {
        return adultsPrice;
    }

    public void setAdultsPrice(int adultsPrice) {
        this.adultsPrice = adultsPrice;
    }

    public int getKidsPrice() {
        return kidsPrice;
    }

    public void setKidsPrice(int kidsPrice) {
        this.kidsPrice = kidsPrice;
    }

    public int getBabiesPrice() {
        return babiesPrice;
    }

    public void setBabiesPrice(int babiesPrice) {
        this.babiesPrice = babiesPrice;
    }

    public int getBookingsQuota() {
        return bookingsQuota;
    }

    public void setBookingsQuota(int bookingsQuota) {
        this.bookingsQuota = bookingsQuota;
    }

    public int getMinPax() {
        return minPax;
    }

    public void setMinPax(int minPax) {
        this.minPax = minPax;
    }

    public int getMaxPax() {
        return maxPax;
    }

    public void setMaxPax(int maxPax) {
        this.maxPax = maxPax;
    }

    public boolean isLetsplayEnabled() {
        return letsplayEnabled;
    }

    public void setLetsplayEnabled(boolean letsplayEnabled) {
        this.letsplayEnabled = letsplayEnabled;
    }

    public boolean isTurnStatus() {
        return turnStatus;
    }

    public void setTurnStatus(boolean turnStatus) {
        this.turnStatus = turnStatus;
    }

    public boolean isSeasonLocked() {
        return seasonLocked;
    }

    public void setSeasonLocked(boolean seasonLocked) {
        this.seasonLocked = seasonLocked;
    }

    public String getTurnName() {
        return turnName;
    }

    public void setTurnName(String turnName) {
        this.turnName = turnName;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getEnds() {
        return ends;
    }

    public void setEnds(String ends) {
        this.ends = ends;
    }

    public String getts() {
        return ts;
    }

    public void setts(String ts) {
        this.ts = ts;
    }

    /**
     * Returns milliseconds since the epoch, read in the device's default time zone. It returns 0
     * both when ts is null and when parsing fails, so a result of 0 cannot tell a missing
     * timestamp from a malformed one.
     */
    public long getts_m() {
        // A new formatter per call keeps each call's parse state separate, since SimpleDateFormat
        // instances are not thread-safe. parse reads from the start of the text and ignores
        // anything after the seconds field.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        if (ts!=null){
            try {
                date = formatter.parse(ts);
            } catch (ParseException e) {
                // A parse failure is only printed; date stays null and the ternary below turns
                // that into 0.
                e.printStackTrace();
            }
            return date != null ? date.getTime() : 0;
        }else {
            return 0;
        }
    }

    public void setts_m(long ts_m) {
        this.ts_m = ts_m;
    }
}
