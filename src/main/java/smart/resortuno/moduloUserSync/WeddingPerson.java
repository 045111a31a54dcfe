/*
 * Holds one person of a wedding as plain values; there are no getters, so everything is as the
 * constructor received it.
 */
package smart.resortuno.moduloUserSync;

import java.util.ArrayList;

/**
 * A person (attendant) of a wedding.
 */
public class WeddingPerson {

    private int id;
    private int groom;
    private String ts;
    private String name;
    private String lastname;
    private ArrayList<Integer> photographs;
    private String email;
    private String twitterUrl;
    private String facebookUrl;
    private String googlePlusUrl;

    /**
     * name, lastname, email and the three URL strings are adjacent Strings, so a swapped argument
     * compiles silently; photographs is stored by reference, not copied.
     */
    public WeddingPerson(int id, int groom, String ts, String name, String lastname, ArrayList<Integer> photographs, String email, String twitterUrl, String facebookUrl, String googlePlusUrl) {
        this.id = id;
        this.groom = groom;
        this.ts = ts;
        this.name = name;
        this.lastname = lastname;
        this.photographs = photographs;
        this.email = email;
        this.twitterUrl = twitterUrl;
        this.facebookUrl = facebookUrl;
        this.googlePlusUrl = googlePlusUrl;
    }
}
