/*
 * Holds one concierge record as public string fields with plain getters and setters. The
 * eight-argument constructor fills the same fields through the seven-argument one and then parses
 * the record id into the class-wide static ID.
 */
package smart.resortuno.almacendatos;

public class Clase_Datos_Concierge {
    /**
     * Static, so every instance shares it: it holds the id of whichever object was last built with
     * the eight-argument constructor, and getID reads that value.
     */
    public static long ID;
    public String id = "";

    public String name = "";
    public String description = "";
    public String id_employee = "";
    public String id_client = "";
    public String list_arounds_s = "";
    public String puntos = "";

    /**
     * Arguments are copied as given, so a null argument leaves a null field in place of the ""
     * default.
     */
    public Clase_Datos_Concierge (String _id,
                                  String _name,
                                  String _description,
                                  String _id_employee,
                                  String _id_client,
                                  String _list_arounds_s,
                                  String _puntos){
        id = _id;
        name = _name;
        description = _description;
        id_employee = _id_employee;
        id_client = _id_client;
        list_arounds_s = _list_arounds_s;
        puntos = _puntos;
    }

    public Clase_Datos_Concierge (long codigo, String _id, String _name, String _description, String _id_employee,
                                  String _id_client, String _list_arounds_s, String _puntos ){
        this (_id, _name, _description, _id_employee,
                _id_client, _list_arounds_s, _puntos);
        // Runs after the delegated constructor has assigned every field, so if _id is not a
        // decimal integer, Integer.valueOf throws NumberFormatException from a half-built object.
        // The int result is widened to long, e.g. "42" gives 42.
        ID = Integer.valueOf(_id);
    }

    public static long getID() {
        return ID;
    }

    public String getid() {
        return id;
    }

    public void setid(String id) {
        this.id = id;
    }

    public String getname() {
        return name;
    }

    public void setname(String name) {
        this.name = name;
    }

    public String getdescription() {
        return description;
    }

    public void setdescription(String description) {
        this.description = description;
    }

    public String getid_employee() {
        return id_employee;
    }

    public void setid_employee(String id_employee) {
        this.id_employee = id_employee;
    }

    public String getid_client() {
        return id_client;
    }

    public void setid_client(String id_client) {
        this.id_client = id_client;
    }

    public String getlist_arounds_s() {
        return list_arounds_s;
    }

    public void setlist_arounds_s(String list_arounds_s) {
        this.list_arounds_s = list_arounds_s;
    }

    public String getpuntos() {
        return puntos;
    }

    public void setpuntos(String puntos) {
        this.puntos = puntos;
    }




}
