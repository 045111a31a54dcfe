package smart.resortuno.moduloUserSync;

import java.util.ArrayList;

/**
 * A speaker of an event.
 */
public class EventSpeaker {

    private int id;
    private int congress;
    private String ts;
    private String biography;
    private int companyId;
    private String companyName;
    private String email;
    private String facebookUrl;
    private String linkedinUrl;
    private String googlePlusUrl;
    private String twitterUrl;
    private String position;
    private String name;
    private ArrayList<Integer> images;

    public EventSpeaker(int id, int congress, String ts, String biography, int companyId, String companyName, String email, String facebookUrl, String linkedinUrl, String googlePlusUrl, String twitterUrl, String position, String name, ArrayList<Integer> images) {
        this.id = id;
        this.congress = congress;
        this.ts = ts;
        this.biography = biography;
        this.companyId = companyId;
        this.companyName = companyName;
        this.email = email;
        this.facebookUrl = facebookUrl;
        this.linkedinUrl = linkedinUrl;
        this.googlePlusUrl = googlePlusUrl;
        this.twitterUrl = twitterUrl;
        this.position = position;
        this.name = name;
        this.images = images;
    }

    public String getBiography() {
        return biography;
    }

    public int getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }
}
