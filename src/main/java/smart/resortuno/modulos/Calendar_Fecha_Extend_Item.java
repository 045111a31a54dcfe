/*
 * Holds one calendar entry as plain mutable state: item, category and module ids as ints, plus
 * date, start hour, end hour, name, info and Titulo_Analytics strings, all kept exactly as given.
 * The constructor fills every field, and each getter/setter pair reads or replaces one field with
 * no validation or conversion, so dates and hours stay in whatever string form the caller
 * supplies.
 */
package smart.resortuno.modulos;

public class Calendar_Fecha_Extend_Item {
    private String Name = null;
    private String Info = null;
    private int id_Modulo = 0;
    private int item = 0;
    private int category = 0;
    private String fecha = null;
    private String Horas = null;
    private String Horas_Fin =null;
    private String Titulo_Analytics = null;
    /**
     * Arguments are positional and follow a different order from the field declarations: item and
     * category come before id_Modulo, and Name comes before Info. Swapping any of the int or
     * String arguments still compiles, so check call sites against this signature.
     */
    public Calendar_Fecha_Extend_Item(int item, int category, int id_Modulo, String fecha ,  String Horas, String Horas_Fin, String Name, String Info, String Titulo_Analytics) {
        this.id_Modulo = id_Modulo;
        this.item = item;
        this.category = category;
        this.fecha = fecha;
        this.Horas = Horas;
        this.Horas_Fin = Horas_Fin;
        this.Name = Name;
        this.Titulo_Analytics = Titulo_Analytics;
        this.Info = Info;
    }
    public String getHoras_Fin() {
        return Horas_Fin;
    }
    public void setHoras_Fin(String Horas_Fin) { this.Horas_Fin = Horas_Fin; }
    public int getItem() {
        return this.item;
    }
    public void setItem(int item) {
        this.item = item;
    }
    public int getCategory() {
        return this.category;
    }
    public void setCategory(int category) {
        this.category = category;
    }
    public String getName(){
        return this.Name;
    }
    public void setName(String Name){ this.Name = Name; }
    public String getInfo(){
        return this.Info;
    }
    public void setInfo(String Info){
        this.Info = Info;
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
    public String getTitulo_Analytics() {return this.Titulo_Analytics;}
    public void setTitulo_Analytics(String Titulo_Analytics) {this.Titulo_Analytics = Titulo_Analytics;}
}
