/*
 * Holds one name, description and icon entry, set once by the constructor and read back through
 * getters.
 */
package smart.resortuno.modulos;

/**
 * An entry of an item's additional info text list.
 */
public class Clase_TextList {

    private String name;
    private String description;
    /**
     * The icon is an int id, returned unchanged by getIcon.
     */
    private int icon;

    public Clase_TextList(String name, String description, int icon) {
        this.name = name;
        this.description = description;
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
