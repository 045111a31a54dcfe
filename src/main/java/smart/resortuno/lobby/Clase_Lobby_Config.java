/*
 * Holds one lobby device record as plain values. The constructor sets all eight fields once and
 * the class has only getters, so an instance never changes after it is built.
 */
package smart.resortuno.lobby;

/**
 * Settings of a lobby device, as the server answers them for its code.
 */
public class Clase_Lobby_Config {

    private String deviceKey;
    private String deviceName;
    private int establishmentId;
    private int id;
    private int lobbyMode;
    private int realDeviceId;
    private int status;
    /**
     * Kept as the text it was given; nothing here parses it as a time.
     */
    private String ts;

    /**
     * Arguments follow the field order. Nothing is checked, so null strings and any int values are
     * stored exactly as passed.
     */
    public Clase_Lobby_Config(String deviceKey, String deviceName, int establishmentId, int id, int lobbyMode,
                              int realDeviceId, int status, String ts) {
        this.deviceKey = deviceKey;
        this.deviceName = deviceName;
        this.establishmentId = establishmentId;
        this.id = id;
        this.lobbyMode = lobbyMode;
        this.realDeviceId = realDeviceId;
        this.status = status;
        this.ts = ts;
    }

    public String getDeviceKey() { return deviceKey; }

    public String getDeviceName() { return deviceName; }

    public int getEstablishmentId() { return establishmentId; }

    public int getId() { return id; }

    public int getLobbyMode() { return lobbyMode; }

    public int getRealDeviceId() { return realDeviceId; }

    public int getStatus() { return status; }

    public String getTs() { return ts; }
}
