/*
 * Holds one itinerary and its points, set once by the constructor. The points list is kept by
 * reference, so getArrayListConcierge_Itinerarie_Points returns the very list passed in, and
 * changes made to it through either reference are seen by both.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A concierge itinerary with its points (establishments/get "itineraries").
 */
public class Concierge_Itineraries {

    private int id;
    private String addedOn;
    private int addedBy;
    /**
     * establishment is stored as an int id, not an object.
     */
    private int establishment;
    /**
     * userItinerary and public_itinerary are two independent flags stored as given; nothing here
     * keeps them exclusive of each other.
     */
    private boolean userItinerary;
    private boolean public_itinerary;
    private int status;
    private String name;
    private String description;
    private String ts;
    /**
     * Null or empty if the caller passes so; the getter does not replace it with an empty list.
     */
    private ArrayList<Concierge_Itinerarie_Points> arrayListConcierge_Itinerarie_Points;

    public Concierge_Itineraries(int id, String addedOn, int addedBy, int establishment, boolean userItinerary, boolean public_itinerary, int status, String name, String description, String ts, ArrayList<Concierge_Itinerarie_Points> arrayListConcierge_Itinerarie_Points) {
        this.id = id;
        this.addedOn = addedOn;
        this.addedBy = addedBy;
        this.establishment = establishment;
        this.userItinerary = userItinerary;
        this.public_itinerary = public_itinerary;
        this.status = status;
        this.name = name;
        this.description = description;
        this.ts = ts;
        this.arrayListConcierge_Itinerarie_Points = arrayListConcierge_Itinerarie_Points;
    }

    public ArrayList<Concierge_Itinerarie_Points> getArrayListConcierge_Itinerarie_Points() {
        return arrayListConcierge_Itinerarie_Points;
    }

    public int getEstablishment() {
        return establishment;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
