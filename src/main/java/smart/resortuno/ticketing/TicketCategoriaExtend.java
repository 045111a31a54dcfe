/*
 * Pairs a category's id and name with its tickets. The fields are set only by the constructor. The
 * getter returns the list object itself, so changes made through it are seen by every holder of
 * that list.
 */
package smart.resortuno.ticketing;

import java.util.ArrayList;

/**
 * A ticket category with its tickets.
 */
public class TicketCategoriaExtend {

    private String categoriaId;
    private String categoriaName;
    private ArrayList<TicketItem> arrayTickets;

    public TicketCategoriaExtend(String categoriaId, String categoriaName, ArrayList<TicketItem> arrayTickets) {
        this.categoriaId = categoriaId;
        this.categoriaName = categoriaName;
        this.arrayTickets = arrayTickets;
    }

    public ArrayList<TicketItem> getArrayTickets() {
        return arrayTickets;
    }

    public String getCategoriaId() {
        return categoriaId;
    }

    public String getCategoriaName() {
        return categoriaName;
    }
}
