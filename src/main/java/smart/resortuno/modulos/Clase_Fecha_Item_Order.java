/*
 * Pairs a list of Calendar_Fecha_Item records with a Fecha_Cabecera string, held as mutable state
 * with a getter and setter for each.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

public class Clase_Fecha_Item_Order {
    /**
     * Both fields have package-private access, so other classes in smart.resortuno.modulos can
     * read or assign them directly without the setters; the list is also shared by reference.
     */
    ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha;
    String Fecha_Cabecera;
    public Clase_Fecha_Item_Order(ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha, String Fecha_Cabecera) {
        this.ArrayListCalendar_Fecha = ArrayListCalendar_Fecha;
        this.Fecha_Cabecera = Fecha_Cabecera;
    }

    public ArrayList<Calendar_Fecha_Item> getArrayListCalendar_Fecha() {
        return ArrayListCalendar_Fecha;
    }

    public void setArrayListCalendar_Fecha(ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha) {
        this.ArrayListCalendar_Fecha = ArrayListCalendar_Fecha;
    }

    public String getFecha_Cabecera() {
        return Fecha_Cabecera;
    }

    public void setFecha_Cabecera(String Fecha_Cabecera) {
        this.Fecha_Cabecera = Fecha_Cabecera;
    }
}
