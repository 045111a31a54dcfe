package smart.resortuno.meetme.model;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

/**
 * A social network linked by a user: the network id (1 Facebook, 2 Twitter, 3 Google+,
 * 4 LinkedIn), the user's id in it, its status and the data the network gave.
 */
public class UserSocialNetwork {

    private int user;
    private int socialNetwork;
    private String socialId;
    private int status;
    private JsonNode socialNetworkData;

    public UserSocialNetwork(int user, int socialNetwork, String socialId, int status, JsonNode socialNetworkData) {
        this.user = user;
        this.socialNetwork = socialNetwork;
        this.socialId = socialId;
        this.status = status;
        this.socialNetworkData = socialNetworkData;
    }

    public int getSocialNetwork() {
        return socialNetwork;
    }

    public UserSocialNetworkDataFacebook getSocialNetworkDataFacebook(Context context) {
        return new UserSocialNetworkDataFacebook(socialNetworkData);
    }

    public UserSocialNetworkDataGoogle getSocialGooglePlusData(Context context) {
        return new UserSocialNetworkDataGoogle(socialNetworkData);
    }

    public UserSocialNetworkDataLinkedIn getSocialNetworkDataLinkedin(Context context) {
        return new UserSocialNetworkDataLinkedIn(socialNetworkData);
    }

    /** Text of key in node, or null when the node or the key is missing. */
    static String text(JsonNode node, String key) {
        if (node == null || !node.hasNonNull(key)) {
            return null;
        }
        return node.get(key).asText();
    }
}
