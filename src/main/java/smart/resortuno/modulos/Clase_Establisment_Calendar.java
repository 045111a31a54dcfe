/*
 * Keeps one date's opening and closing times as text together with a closed flag, set once by the
 * constructor and exposed through read-only getters.
 */
package smart.resortuno.modulos;

/**
 * Opening hours of the park for one date.
 */
public class Clase_Establisment_Calendar {

    private String opensAt;
    private String closesAt;
    private String date;
    /**
     * Stored independently of opensAt and closesAt, which keep whatever was passed even when this
     * is true.
     */
    private boolean closed_park;

    public Clase_Establisment_Calendar(String opensAt, String closesAt, String date, boolean closed_park) {
        this.opensAt = opensAt;
        this.closesAt = closesAt;
        this.date = date;
        this.closed_park = closed_park;
    }

    public String getClosesAt() {
        return closesAt;
    }

    public String getDate() {
        return date;
    }

    public String getOpensAt() {
        return opensAt;
    }

    public boolean isClosed_park() {
        return closed_park;
    }
}
