/*
 * Pairs a module id with a list of date strings; only these two values are kept, and the list is
 * stored and returned by reference, so it is shared with callers.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Calendar_Hora {
    private int id_Modulo = 0;
    private ArrayList<String> fechas;
    public Calendar_Hora(int id_Modulo, String Hora, ArrayList<String> fechas) {
        this.id_Modulo = id_Modulo;
        this.fechas = fechas;
    }
    public int getid_Modulo() {
        return this.id_Modulo;
    }
    public void setid_Modulo(int id_Modulo) {
        this.id_Modulo = id_Modulo;
    }
    public ArrayList<String> getfechas() {
        return this.fechas;
    }
    public void setfechas(ArrayList<String> fechas) {
        this.fechas = fechas;
    }
}
