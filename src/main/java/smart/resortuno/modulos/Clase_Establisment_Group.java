/*
 * Bundles a list of Establishment objects with a city name string; the constructor sets both, and
 * the setters can replace them.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Clase_Establisment_Group {
    /**
     * Stored by reference, so the getter returns the caller's own list, and adding or removing
     * entries there changes this group.
     */
    private ArrayList<Establishment> ArrayListEstablishment;
    private String name_city;
    public Clase_Establisment_Group(ArrayList<Establishment> ArrayListEstablishment, String name_city) {
        this.ArrayListEstablishment = ArrayListEstablishment;
        this.name_city = name_city;
    }

    public ArrayList<Establishment> getArrayListEstablishment() {
        return ArrayListEstablishment;
    }

    public void setArrayListEstablishment(ArrayList<Establishment> ArrayListEstablishment) {
        this.ArrayListEstablishment = ArrayListEstablishment;
    }

    public String getName_city() {
        return name_city;
    }

    public void setName_city(String name_city) {
        this.name_city = name_city;
    }
}
