/*
 * Holds a type code, a type name and a list of EventActivityCalendar items as one plain value with
 * getters and setters. The constructor and setItem store the given list reference as is, so later
 * changes to that list show through getItem.
 */
package smart.resortuno.events;

import java.util.ArrayList;

import smart.resortuno.moduloUserSync.EventActivityCalendar;

public class ModuloEventActividadesCalendarAdapter {

    private int tipo;
    private String Name_tipo;
    private ArrayList<EventActivityCalendar> Item;

    public ModuloEventActividadesCalendarAdapter(int tipo,String Name_tipo, ArrayList<EventActivityCalendar> itemMd) {
        this.tipo=tipo;
        this.Name_tipo=Name_tipo;
        this.Item=itemMd;
    }

    public int gettipo() {
        return tipo;
    }
    public void settipo(int tipo) {
        this.tipo = tipo;
    }
    public String getName_tipo() {
        return Name_tipo;
    }
    public void setName_tipo(String name_tipo) {
        Name_tipo = name_tipo;
    }
    public ArrayList<EventActivityCalendar> getItem() {
        return Item;
    }
    public void setItem(ArrayList<EventActivityCalendar> item) {
        Item = item;
    }

}
