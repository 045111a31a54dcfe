/*
 * Plain holder that pairs an int type and a type name with one calendar activity; each getter
 * returns what the constructor or its setter last stored.
 */
package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventActivityCalendar;

/**
 * Holds a type number, its name and one calendar activity. The activity is kept by reference, not
 * copied.
 */
public class ModuloEventActividadesCalendarDetailAdapter {

    private int tipo;
    private String Name_tipo;
    private EventActivityCalendar Item;

    /**
     * Arguments are stored without checks, so a null name or activity is kept and later returned
     * as null.
     */
    public ModuloEventActividadesCalendarDetailAdapter(int tipo,String Name_tipo, EventActivityCalendar itemCalendar) {
        this.tipo=tipo;
        this.Name_tipo=Name_tipo;
        this.Item=itemCalendar;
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
    public EventActivityCalendar getItem() {
        return Item;
    }
    public void setItem(EventActivityCalendar item) {
        Item = item;
    }

}
