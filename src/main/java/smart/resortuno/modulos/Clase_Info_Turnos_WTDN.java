/*
 * Holds a name, an hour string and a price as mutable fields, set by the constructor, with a
 * getter and setter for each.
 */
package smart.resortuno.modulos;

public class Clase_Info_Turnos_WTDN {
    private String  Name;
    private String Hora;
    /**
     * A float keeps only about seven significant digits, so a price such as 19.99 is stored as the
     * nearest binary float value.
     */
    private float Precio;
    public Clase_Info_Turnos_WTDN(String Name, String Hora, float Precio) {
        this.Name = Name;
        this.Hora = Hora;
        this.Precio = Precio;
    }

    public String getName() { return Name; }

    public void setName(String Name) { this.Name = Name; }

    public String getHora() { return Hora; }

    public void setHora(String Hora) {this.Hora = Hora; }

    public float getPrecio() {return Precio;}

    public void setPrecio(float Precio) {this.Precio = Precio; }
}
