/*
 * Pairs one show time with its Modulo_Generico and item id, plus the date in formatted and
 * unformatted text, all fixed by the constructor.
 */
package smart.resortuno.modulos;

/**
 * A show time of today's shows ("what to do now").
 */
public class Clase_Shows_WTDN {

    private String time;
    private Modulo_Generico modulo_generico;
    /**
     * A boxed Integer, so unlike the int ids elsewhere it can hold null.
     */
    private Integer id_item;
    private String date_format;
    private String date_no_format;

    public Clase_Shows_WTDN(String time, Modulo_Generico modulo_generico, Integer id_item, String date_format, String date_no_format) {
        this.time = time;
        this.modulo_generico = modulo_generico;
        this.id_item = id_item;
        this.date_format = date_format;
        this.date_no_format = date_no_format;
    }

    public String getDate_no_format() {
        return date_no_format;
    }

    public Modulo_Generico getModulo_generico() {
        return modulo_generico;
    }

    public String getTime() {
        return time;
    }
}
