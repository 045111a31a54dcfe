/*
 * Holds one person's ids, country, pax value and name as passed to the constructor; only id can be
 * read back.
 */
package smart.resortuno.modulos;

/**
 * A person of a booking's pax list.
 */
public class ListPaxes {

    private int id;
    private int uid;
    private String country;
    private int pax;
    private String name;

    public ListPaxes(int id, int uid, String country, int pax, String name) {
        this.id = id;
        this.uid = uid;
        this.country = country;
        this.pax = pax;
        this.name = name;
    }

    public int getid() {
        return id;
    }
}
