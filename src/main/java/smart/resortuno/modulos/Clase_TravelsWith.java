/*
 * Pairs an option id with its key_name text, both fixed by the constructor and read through
 * getters.
 */
package smart.resortuno.modulos;

/**
 * A "travels with" option of the establishment.
 */
public class Clase_TravelsWith {

    private int id;
    private String key_name;

    public Clase_TravelsWith(int id, String key_name) {
        this.id = id;
        this.key_name = key_name;
    }

    public int getId() {
        return id;
    }

    public String getKey_name() {
        return key_name;
    }
}
