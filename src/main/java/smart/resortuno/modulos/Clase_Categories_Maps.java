/*
 * Holds one facilities-map category as plain values, each with a getter that returns it unchanged;
 * categoryOrder is stored as given and nothing here sorts by it.
 */
package smart.resortuno.modulos;

/**
 * A category of the facilities map.
 */
public class Clase_Categories_Maps {

    private int id;
    private String translatableName;
    private int icon;
    private int itemType;
    private int itemId;
    private int categoryOrder;

    /**
     * Five of the six parameters are ints (id, icon, itemType, itemId, categoryOrder), so a
     * misordered call compiles and silently stores wrong values.
     */
    public Clase_Categories_Maps(int id, String translatableName, int icon, int itemType, int itemId, int categoryOrder) {
        this.id = id;
        this.translatableName = translatableName;
        this.icon = icon;
        this.itemType = itemType;
        this.itemId = itemId;
        this.categoryOrder = categoryOrder;
    }

    public int getCategoryOrder() {
        return categoryOrder;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getItemId() {
        return itemId;
    }

    public int getItemType() {
        return itemType;
    }

    public String getTranslatableName() {
        return translatableName;
    }
}
