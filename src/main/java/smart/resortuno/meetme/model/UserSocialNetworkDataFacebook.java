package smart.resortuno.meetme.model;

import com.fasterxml.jackson.databind.JsonNode;

/** The Facebook profile linked by a user (its "name" and "picture"). */
public class UserSocialNetworkDataFacebook {

    private final JsonNode data;

    public UserSocialNetworkDataFacebook(JsonNode data) {
        this.data = data;
    }

    public String getNameSocialData() {
        return UserSocialNetwork.text(data, "name");
    }

    /** The picture url: "picture" as text, or the Graph API form picture.data.url. */
    public String getPictureSocialData() {
        if (data == null || !data.has("picture")) {
            return null;
        }
        JsonNode picture = data.get("picture");
        if (picture.isTextual()) {
            return picture.textValue();
        }
        return UserSocialNetwork.text(picture.path("data"), "url");
    }

    public String getEmailSocialData() {
        return UserSocialNetwork.text(data, "email");
    }
}
