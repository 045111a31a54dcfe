/*
 * Links a hotel name string to a list of Item_Map entries. The list is kept and returned by
 * reference, so changes a caller makes through getArray_Item_Map show up in this object. Both
 * fields start as null until the constructor assigns them.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Clase_Filtro_Hotel_Map {
    private String Name_Hotel = null;
    private ArrayList<Item_Map> Array_Item_Map = null;
    public Clase_Filtro_Hotel_Map(String Name_Hotel, ArrayList<Item_Map> Array_Item_Map) {
        this.Name_Hotel = Name_Hotel;
        this.Array_Item_Map = Array_Item_Map;
    }

    public String getName_Hotel() {
        return Name_Hotel;
    }

    public void setName_Hotel(String Name_Hotel) {
        this.Name_Hotel = Name_Hotel;
    }

    public ArrayList<Item_Map> getArray_Item_Map() {
        return Array_Item_Map;
    }

    public void setArray_Item_Map(ArrayList<Item_Map> Array_Item_Map) {
        this.Array_Item_Map = Array_Item_Map;
    }
}
