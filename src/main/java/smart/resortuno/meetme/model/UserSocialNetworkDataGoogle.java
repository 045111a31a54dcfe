/*
 * Reads fields of the Google+ JSON by key through UserSocialNetwork.text. Each getter returns null
 * when the data node is null or the key is missing or JSON null.
 */
package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/** The Google+ profile linked by a user. */
public class UserSocialNetworkDataGoogle {

    private final JsonNode data;

    public UserSocialNetworkDataGoogle(JsonNode data) {
        this.data = data;
    }

    public String getNick_name() {
        return UserSocialNetwork.text(data, "nickname");
    }

    public String getUserName() {
        return UserSocialNetwork.text(data, "displayName");
    }

    public String getUserEmail() {
        return UserSocialNetwork.text(data, "email");
    }

    /**
     * Returned as the network's text, not the 0/1 int that MeetmeUser uses.
     */
    public String getGender() {
        return UserSocialNetwork.text(data, "gender");
    }

    /**
     * Read from the "url" key.
     */
    public String getPublicProfileUrl() {
        return UserSocialNetwork.text(data, "url");
    }
}
