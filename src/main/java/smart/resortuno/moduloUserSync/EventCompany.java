package smart.resortuno.moduloUserSync;

import java.util.ArrayList;

/**
 * A company (sponsor) of an event.
 */
public class EventCompany {

    private int id;
    private int congress;
    private String ts;
    private String facebookUrl;
    private String linkedinUrl;
    private int logotype;
    private String name;
    private ArrayList<Integer> images;
    private String description;
    private String twitterHashtag;
    private String twitterUrl;
    private String website;

    public EventCompany(int id, int congress, String ts, String facebookUrl, String linkedinUrl, int logotype, String name, ArrayList<Integer> images, String description, String twitterHashtag, String twitterUrl, String website) {
        this.id = id;
        this.congress = congress;
        this.ts = ts;
        this.facebookUrl = facebookUrl;
        this.linkedinUrl = linkedinUrl;
        this.logotype = logotype;
        this.name = name;
        this.images = images;
        this.description = description;
        this.twitterHashtag = twitterHashtag;
        this.twitterUrl = twitterUrl;
        this.website = website;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getLogotype() {
        return logotype;
    }

    public String getName() {
        return name;
    }

    public String getWebsite() {
        return website;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
}
