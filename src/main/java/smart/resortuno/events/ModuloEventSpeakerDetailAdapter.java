/*
 * Pairs a type code and a type name with a single EventSpeaker item, kept as a plain value with
 * getters and setters and no logic of its own. It has the same layout as
 * ModuloEventSponsorsAdapter, with a different item type.
 */
package smart.resortuno.events;

import smart.resortuno.moduloUserSync.EventSpeaker;

public class ModuloEventSpeakerDetailAdapter {

    private int tipo;
    private String Name_tipo;
    private EventSpeaker Item;

    public ModuloEventSpeakerDetailAdapter(int tipo,String Name_tipo, EventSpeaker itemSpeaker) {
        this.tipo=tipo;
        this.Name_tipo=Name_tipo;
        this.Item=itemSpeaker;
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
    public EventSpeaker getItem() {
        return Item;
    }
    public void setItem(EventSpeaker item) {
        Item = item;
    }

}
