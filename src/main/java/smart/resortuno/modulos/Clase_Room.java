/*
 * Holds one room item's values, set once by the constructor with no setters. It adds
 * getimagesString, which turns the stored image id list into text ids for callers that need
 * strings.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A room (table) item: view_Catalogo is true when it has catalogue items, shareable comes from "shareable".
 */
public class Clase_Room {

    private int id;
    private String name;
    private String description;
    private boolean view_Catalogo;
    /**
     * The constructor stores the caller's list itself, not a copy, and getImages hands out that
     * same list, so edits made through either reach this room.
     */
    private ArrayList<Integer> images;
    private String website;
    private String email;
    private String phone;
    private String youtube;
    private boolean shareable;
    private boolean openExternalUrl;

    public Clase_Room(int id, String name, String description, boolean view_Catalogo, ArrayList<Integer> images, String website, String email, String phone, String youtube, boolean shareable, boolean openExternalUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.view_Catalogo = view_Catalogo;
        this.images = images;
        this.website = website;
        this.email = email;
        this.phone = phone;
        this.youtube = youtube;
        this.shareable = shareable;
        this.openExternalUrl = openExternalUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public ArrayList<Integer> getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getYoutube() {
        return youtube;
    }

    public boolean isOpenExternalUrl() {
        return openExternalUrl;
    }

    public boolean isShareable() {
        return shareable;
    }

    public boolean isView_Catalogo() {
        return view_Catalogo;
    }

    /** The image ids as strings, in order; an empty list when there are none. */
    public ArrayList<String> getimagesString() {
        // A new list is built on every call, so editing the result never changes images.
        ArrayList<String> res = new ArrayList<>();
        // Guards against a null images list, which would otherwise throw on size().
        if (this.images != null) {
            for (int i = 0; i < this.images.size(); i++) {
                // String.valueOf gives the decimal text of each id, so 12 becomes "12"; a null
                // element becomes the text "null".
                res.add(String.valueOf(this.images.get(i)));
            }
        }
        return res;
    }
}
