/*
 * Holds one map point's values as given to the constructor, with getters only for its name,
 * coordinates, hotel id and hotel level.
 */
package smart.resortuno.modulos;

/**
 * A point of a map (modulesData complexMap/poisMap points).
 */
public class Clase_Points_Maps {

    private int id;
    private String translatableName;
    private int icon;
    private double longitude;
    private double latitude;
    private int hotelId;
    private int hotelLevel;
    private String description;
    private int itemType;
    private int itemId;
    private int mapCategory;

    /**
     * Longitude comes before latitude here, the reverse of Clase_Dependent_Establishments. A point
     * at latitude 40.4, longitude -3.7 is built with ..., -3.7, 40.4, ..., and swapping them
     * compiles but moves the point.
     */
    public Clase_Points_Maps(int id, String translatableName, int icon, double longitude, double latitude, int hotelId, int hotelLevel, String description, int itemType, int itemId, int mapCategory) {
        this.id = id;
        this.translatableName = translatableName;
        this.icon = icon;
        this.longitude = longitude;
        this.latitude = latitude;
        this.hotelId = hotelId;
        this.hotelLevel = hotelLevel;
        this.description = description;
        this.itemType = itemType;
        this.itemId = itemId;
        this.mapCategory = mapCategory;
    }

    public int getHotelId() {
        return hotelId;
    }

    public int getHotelLevel() {
        return hotelLevel;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTranslatableName() {
        return translatableName;
    }
}
