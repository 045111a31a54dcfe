/*
 * Holds a user's profile as set in the constructor, with getters only and no setters. The view
 * holders read the name and country, whose null shows as empty text, and the age and photo. The
 * social-network list is stored and returned as the same reference.
 */
package smart.resortuno.meetme.model;

import java.util.ArrayList;

/** A Meetme user: id, name, country code, age, gender (0 male, 1 female), photo id (-1 none) and social networks. */
public class MeetmeUser {

    private String uid;
    private String name;
    private String country;
    /**
     * The grid cell shows the age only when it is above 0.
     */
    private int age;
    private int gender;
    /**
     * When this is -1, the view holders skip loading any image.
     */
    private int photo;
    private ArrayList<UserSocialNetwork> socialNetworks;

    public MeetmeUser(String uid, String name, String country, int age, int gender, int photo, ArrayList<UserSocialNetwork> socialNetworks) {
        this.uid = uid;
        this.name = name;
        this.country = country;
        this.age = age;
        this.gender = gender;
        this.photo = photo;
        this.socialNetworks = socialNetworks;
    }

    public String getuid() {
        return uid;
    }

    public String getname() {
        return name;
    }

    public String getcountry() {
        return country;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getPhoto() {
        return photo;
    }

    public ArrayList<UserSocialNetwork> getSocialNetworks() {
        return socialNetworks;
    }
}
