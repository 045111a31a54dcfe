/*
 * Holds one entry of the user's schedule as seven strings, each with a getter that returns it
 * unchanged, so hour, date and the info JSON are never parsed here.
 */
package smart.resortuno.modulos;

/**
 * An activity of the user's schedule: name, item info (JSON text), category, item, hour, module and date.
 */
public class ActivitiesShedule {

    private String name;
    private String info;
    private String category;
    private String item;
    private String hora;
    private String modulo;
    private String fecha;

    /**
     * All seven parameters are Strings, so the compiler cannot catch a misordered call; hora and
     * fecha especially are easy to swap.
     */
    public ActivitiesShedule(String name, String info, String category, String item, String hora, String modulo, String fecha) {
        this.name = name;
        this.info = info;
        this.category = category;
        this.item = item;
        this.hora = hora;
        this.modulo = modulo;
        this.fecha = fecha;
    }

    public String getCategory() {
        return category;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    /**
     * Returns the JSON text as stored; callers must parse it themselves.
     */
    public String getInfo() {
        return info;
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
}
