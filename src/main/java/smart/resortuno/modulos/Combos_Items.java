/*
 * Holds one combo's values as passed to the constructor. Lists are kept by reference, so the
 * getters hand back the same list objects the caller supplied, while getimagesString builds a
 * fresh list of strings from the image ids.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

/**
 * A combo of products of a service (modulesData "combos").
 */
public class Combos_Items {

    private int id;
    private int service;
    private double price;
    private int comboOrder;
    private String name;
    private String description;
    private String ts;
    /**
     * Images, products and service turns are held as int ids, not objects; each is null if the
     * caller passed null.
     */
    private ArrayList<Integer> images;
    private ArrayList<Integer> products;
    private int preparationTime;
    private ArrayList<Integer> serviceTurns;

    public Combos_Items(int id, int service, double price, int comboOrder, String name, String description, String ts, ArrayList<Integer> images, ArrayList<Integer> products, int preparationTime, ArrayList<Integer> serviceTurns) {
        this.id = id;
        this.service = service;
        this.price = price;
        this.comboOrder = comboOrder;
        this.name = name;
        this.description = description;
        this.ts = ts;
        this.images = images;
        this.products = products;
        this.preparationTime = preparationTime;
        this.serviceTurns = serviceTurns;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public int getPreparationTime() {
        return preparationTime;
    }

    public ArrayList<Integer> getServiceTurns() {
        return serviceTurns;
    }

    public int getcomboOrder() {
        return comboOrder;
    }

    public int getid() {
        return id;
    }

    public ArrayList<Integer> getimages() {
        return images;
    }

    public double getprice() {
        return price;
    }

    /** The image ids as strings, in order; an empty list when there are none. */
    public ArrayList<String> getimagesString() {
        ArrayList<String> res = new ArrayList<>();
        // The null check lets a combo built without images still return a list instead of
        // throwing.
        if (this.images != null) {
            for (int i = 0; i < this.images.size(); i++) {
                // For example, image ids [12, 7] become ["12", "7"], in the same order.
                res.add(String.valueOf(this.images.get(i)));
            }
        }
        return res;
    }
}
