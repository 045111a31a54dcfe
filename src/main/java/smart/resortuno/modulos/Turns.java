package smart.resortuno.modulos;

/**
 * A turn of a service: id, start time and duration.
 */
public class Turns {

    private int id;
    private String starts;
    private int duracion;

    public Turns(int id, String starts, int duracion) {
        this.id = id;
        this.starts = starts;
        this.duracion = duracion;
    }

    public int getid() {
        return id;
    }
}
