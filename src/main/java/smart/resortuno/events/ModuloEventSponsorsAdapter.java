/*
 * Pairs a type code and a type name with a single EventCompany item, exposed through getters and
 * setters with no checks, so any field, the item included, may be set to null.
 */
package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventCompany;

public class ModuloEventSponsorsAdapter {

    private int tipo;
    private String Name_tipo;
    private EventCompany Item;

    public ModuloEventSponsorsAdapter(int tipo,String Name_tipo, EventCompany itemSp) {
        this.tipo=tipo;
        this.Name_tipo=Name_tipo;
        this.Item=itemSp;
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
    public EventCompany getItem() {
        return Item;
    }
    public void setItem(EventCompany item) {
        Item = item;
    }

}
