/*
 * Reads the LinkedIn profile fields by key through UserSocialNetwork.text. A missing node, a
 * missing key or a JSON null gives null rather than an exception.
 */
package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/** The LinkedIn profile linked by a user (id, firstName, lastName, headline, pictureUrl, publicProfileUrl). */
public class UserSocialNetworkDataLinkedIn {

    private final JsonNode data;

    public UserSocialNetworkDataLinkedIn(JsonNode data) {
        this.data = data;
    }

    /**
     * Returned as text even if the JSON holds a number, since text uses asText.
     */
    public String getId() {
        return UserSocialNetwork.text(data, "id");
    }

    public String getFirstName() {
        return UserSocialNetwork.text(data, "firstName");
    }

    public String getLastName() {
        return UserSocialNetwork.text(data, "lastName");
    }

    public String getHeadline() {
        return UserSocialNetwork.text(data, "headline");
    }

    public String getPictureUrl() {
        return UserSocialNetwork.text(data, "pictureUrl");
    }

    public String getPublicProfileUrl() {
        return UserSocialNetwork.text(data, "publicProfileUrl");
    }

    /**
     * The JSON key is "emailAddress", not "email" as in the other networks.
     */
    public String getEmail() {
        return UserSocialNetwork.text(data, "emailAddress");
    }
}
