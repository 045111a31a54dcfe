package smart.resortuno.iBeacons;

/**
 * An active beacon of the establishment, as the user sync sends it.
 */
public class Class_Sync_Alert_Ibeacons_Info {

    private String ts;
    private int id_beacon;
    private int establishment_id;
    private String uuid;
    private int major;
    private int minor;
    private String name;
    private String description;
    private double latitude;
    private double longitude;
    private int status;
    private int proximityTrigger;

    public Class_Sync_Alert_Ibeacons_Info(String ts, int id_beacon, int establishment_id, String uuid, int major, int minor,
                                          String name, String description, double latitude, double longitude, int status,
                                          int proximityTrigger) {
        this.ts = ts;
        this.id_beacon = id_beacon;
        this.establishment_id = establishment_id;
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
        this.status = status;
        this.proximityTrigger = proximityTrigger;
    }

    public String getTs() { return ts; }

    public int getId_beacon() { return id_beacon; }

    public int getEstablishment_id() { return establishment_id; }

    public String getUuid() { return uuid; }

    public int getMajor() { return major; }

    public int getMinor() { return minor; }

    public String getName() { return name; }

    public String getDescription() { return description; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public int getStatus() { return status; }

    public int getProximityTrigger() { return proximityTrigger; }
}
