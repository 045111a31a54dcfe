/*
 * Holds the values passed to its constructor; only the id, name, images and hasChilds have
 * getters.
 */
package es.obnotix.parkparquesreunidos.search;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

/**
 * One destination (region) of the destinations tree: its translated name, photographs,
 * coordinates and, when hasChilds, the JSON of its child destinations. Missing numbers are -1.
 */
public class Destination {

    /**
     * Id of the parent destination, -1 when missing.
     */
    private int fatherDestination;
    private int id;
    private int status;
    private String ts;
    private String name;
    private ArrayList<Integer> images;
    private double latitude;
    private double longitude;
    private boolean hasChilds;
    /**
     * Raw JSON of the child destinations, meaningful when hasChilds is true.
     */
    private JsonNode childs;

    public Destination(int fatherDestination, int id, int status, String ts, String name,
                       ArrayList<Integer> images, double latitude, double longitude,
                       boolean hasChilds, JsonNode childs) {
        this.fatherDestination = fatherDestination;
        this.id = id;
        this.status = status;
        this.ts = ts;
        this.name = name;
        // The list is stored as passed, so later changes by the caller show through getImages.
        this.images = images;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasChilds = hasChilds;
        this.childs = childs;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Integer> getImages() {
        return images;
    }

    public boolean isHasChilds() {
        return hasChilds;
    }
}
