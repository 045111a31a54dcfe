/*
 * Holds one point of an itinerary as passed to the constructor, read afterwards through getters;
 * it keeps the itinerary's id, not a reference to the itinerary object.
 */
package smart.resortuno.modulos;

/**
 * A point of a concierge itinerary.
 */
public class Concierge_Itinerarie_Points {

    private int id;
    private String addedOn;
    private int addedBy;
    private int itinerary;
    /**
     * Latitude and longitude are stored as given, with no range check.
     */
    private double latitude;
    private double longitude;
    /**
     * pointOrder is only stored; nothing here sorts points by it, so ordering is left to the code
     * that reads the list.
     */
    private int pointOrder;
    private int pointType;
    private int serviceId;
    private int status;
    private String name;
    private String description;
    /**
     * addedOn and ts stay raw strings, never parsed here.
     */
    private String ts;

    public Concierge_Itinerarie_Points(int id, String addedOn, int addedBy, int itinerary, double latitude, double longitude, int pointOrder, int pointType, int serviceId, int status, String name, String description, String ts) {
        this.id = id;
        this.addedOn = addedOn;
        this.addedBy = addedBy;
        this.itinerary = itinerary;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pointOrder = pointOrder;
        this.pointType = pointType;
        this.serviceId = serviceId;
        this.status = status;
        this.name = name;
        this.description = description;
        this.ts = ts;
    }

    public String getName() {
        return name;
    }

    public int getPointOrder() {
        return pointOrder;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
