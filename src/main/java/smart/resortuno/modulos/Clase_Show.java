/*
 * Holds one show session entirely as text values set by the constructor, including the raw and
 * formatted date and the source JSON text. Each value is exposed through a getter, and there are
 * no setters.
 */
package smart.resortuno.modulos;

/**
 * A show session: date, formatted date, module, item, hour, name, image id, end hour and the source JSON text.
 */
public class Clase_Show {

    private String fecha;
    private String fecha_aux;
    private String modulo;
    private String item;
    private String hora;
    private String name;
    /**
     * The image id is kept as text, not as a number.
     */
    private String id_imagen;
    private String hora_Final;
    private String objeto;

    /**
     * All nine parameters are Strings, so the compiler cannot catch a swapped pair such as hora
     * and hora_Final; callers must follow this exact order.
     */
    public Clase_Show(String fecha, String fecha_aux, String modulo, String item, String hora, String name, String id_imagen, String hora_Final, String objeto) {
        this.fecha = fecha;
        this.fecha_aux = fecha_aux;
        this.modulo = modulo;
        this.item = item;
        this.hora = hora;
        this.name = name;
        this.id_imagen = id_imagen;
        this.hora_Final = hora_Final;
        this.objeto = objeto;
    }

    public String getFecha() {
        return fecha;
    }

    public String getFecha_aux() {
        return fecha_aux;
    }

    public String getHora() {
        return hora;
    }

    public String getHora_Final() {
        return hora_Final;
    }

    public String getId_imagen() {
        return id_imagen;
    }

    public String getItem() {
        return item;
    }

    public String getModulo() {
        return modulo;
    }

    public String getName() {
        return name;
    }

    public String getObjeto() {
        return objeto;
    }
}
