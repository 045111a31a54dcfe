/*
 * Carries one row of data for the activity and show list adapters: ids, a date string, start and
 * end strings, a name, info, an analytics title, an attendee list, a NetworkInterface and a JSON
 * string. Those adapters pick the row's look from the attendee list alone: null gives an activity
 * row, a non-empty list gives an attendee header, and an empty list draws nothing.
 */
package smart.resortuno.modulos;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;

public class Clase_List_info_Adapter_Activities
{
    private int item;
    private int category;
    private int id_Modulo;
    private String fecha;
    private String Horas;
    private String Horas_Fin;
    private String Name;
    private String Info;
    private String Titulo_Analytics;
    /**
     * Stored by reference, not copied, so later changes to the caller's list show up here.
     */
    private ArrayList<Clase_Attendas_Activities_Join> ArrayListClase_Attendas_Activities_Join;
    /**
     * Held for callers of getNet; this class never calls it.
     */
    private NetworkInterface net;
    /**
     * Stored as given and never parsed here.
     */
    private String json;

    /**
     * Argument order is item, category, id_Modulo, unlike the field order; analytics goes to
     * Titulo_Analytics and interfaz goes to net. Nothing is checked, so any of the strings or the
     * list may be null.
     */
    public Clase_List_info_Adapter_Activities(int item, int category, int id_Modulo, String fecha, String horas, String horas_Fin, String name, String info, String analytics, ArrayList<Clase_Attendas_Activities_Join> listaAttendees, NetworkInterface interfaz, String json) {
        this.id_Modulo = id_Modulo;
        this.item = item;
        this.category = category;
        this.fecha = fecha;
        Horas = horas;
        Horas_Fin=horas_Fin;
        Name = name;
        Titulo_Analytics = analytics;
        Info = info;
        this.ArrayListClase_Attendas_Activities_Join=listaAttendees;
        this.net =interfaz;
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public NetworkInterface getNet() {
        return net;
    }

    public void setNet(NetworkInterface net) {
        this.net = net;
    }

    public ArrayList<Clase_Attendas_Activities_Join> getArrayListClase_Attendas_Activities_Join() {
        return ArrayListClase_Attendas_Activities_Join;
    }

    public void setArrayListClase_Attendas_Activities_Join(ArrayList<Clase_Attendas_Activities_Join> arrayListClase_Attendas_Activities_Join) {
        this.ArrayListClase_Attendas_Activities_Join = arrayListClase_Attendas_Activities_Join;
    }

    public String getHoras_Fin() {
        return Horas_Fin;
    }

    public void setHoras_Fin(String horas_Fin) {
        Horas_Fin = horas_Fin;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public int getid_Modulo() {
        return id_Modulo;
    }

    public void setid_Modulo(int id_Modulo) {
        this.id_Modulo = id_Modulo;
    }

    public String getfecha() {
        return fecha;
    }

    public void setfecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHoras() {
        return Horas;
    }

    public void setHoras(String horas) {
        Horas = horas;
    }

    public String getTitulo_Analytics() {
        return Titulo_Analytics;
    }

    public void setTitulo_Analytics(String titulo_Analytics) {
        Titulo_Analytics = titulo_Analytics;
    }
}
