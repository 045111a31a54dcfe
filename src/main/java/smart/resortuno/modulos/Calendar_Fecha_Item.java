/*
 * Groups a module id, a date string, start and end hour strings and a list of Integer item ids
 * into one mutable record, with a getter and setter that read or replace each field directly.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Calendar_Fecha_Item {
    private int id_Modulo = 0;
    private String fecha = null;
    private String Horas = null;
    private String Horas_Final = null;
    /**
     * The list passed to the constructor or setter is stored by reference, not copied, so
     * getItem_id returns that same list and any change made through it by another holder is
     * visible here.
     */
    private ArrayList<Integer> item_id;
    public Calendar_Fecha_Item(int id_Modulo, String fecha,String Horas, String Horas_Final, ArrayList<Integer> item_id) {
        this.id_Modulo = id_Modulo;
        this.fecha = fecha;
        this.Horas = Horas;
        this.Horas_Final = Horas_Final;
        this.item_id=item_id;
    }
    public String getHoras_Final() {
        return Horas_Final;
    }
    public void setHoras_Final(String Horas_Final) { this.Horas_Final = Horas_Final; }
    public ArrayList<Integer> getItem_id() {
        return item_id;
    }
    public void setItem_id(ArrayList<Integer> item_id) {
        this.item_id = item_id;
    }
    public int getid_Modulo() {
        return this.id_Modulo;
    }
    public void setid_Modulo(int id_Modulo) {
        this.id_Modulo = id_Modulo;
    }
    public String getfecha() {
        return this.fecha;
    }
    public void setfecha(String fecha) {
        this.fecha = fecha;
    }
    public String getHoras() {
        return this.Horas;
    }
    public void setHoras(String Horas) {this.Horas = Horas; }
}
