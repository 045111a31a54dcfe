package smart.resortuno.moduloUserSync;

/**
 * A LinkedIn contact shared with an event attendant.
 */
public class EventCommonLinkedinUser {

    private String first_name;
    private String picture_url;
    private String last_name;
    private String headline;

    public EventCommonLinkedinUser(String first_name, String picture_url, String last_name, String headline) {
        this.first_name = first_name;
        this.picture_url = picture_url;
        this.last_name = last_name;
        this.headline = headline;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getPicture_url() {
        return picture_url;
    }
}
