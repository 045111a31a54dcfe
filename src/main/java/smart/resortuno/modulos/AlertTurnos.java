package smart.resortuno.modulos;

/**
 * An alert for a show turn: its id (date and start as digits), date and start time.
 */
public class AlertTurnos {

    private Integer id;
    private String date;
    private String starts;

    public AlertTurnos(Integer id, String date, String starts) {
        this.id = id;
        this.date = date;
        this.starts = starts;
    }
}
