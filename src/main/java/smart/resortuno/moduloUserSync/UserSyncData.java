package smart.resortuno.moduloUserSync;

/**
 * The user sync data (users/get "data") as JSON text.
 */
public class UserSyncData {

    private String json;

    public UserSyncData(String json) {
        this.json = json;
    }
}
