/*
 * Holds one user who joined an activity or show, with name and social networks readable and the
 * rest stored only.
 */
package smart.resortuno.modulos;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A user who joined an activity or show.
 */
public class Clase_Attendas_Activities_Join {

    private int uid;
    private String name;
    private String country;
    private int gender;
    private JsonNode socialNetworks;

    public Clase_Attendas_Activities_Join(int uid, String name, String country, int gender, JsonNode socialNetworks) {
        this.uid = uid;
        this.name = name;
        this.country = country;
        this.gender = gender;
        this.socialNetworks = socialNetworks;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored node reference, not a copy, so changes made through it affect this
     * object.
     */
    public JsonNode getSocialNetworks() {
        return socialNetworks;
    }
}
