package smart.resortuno.moduloUserSync;

/**
 * One timetable entry of an alert: the alert id, the day ("yyyy-MM-dd") and the hour ("HH:mm").
 */
public class AlertTimetable {

    private int idAlert;
    private String ts;
    private String hora;

    public AlertTimetable(int idAlert, String ts, String hora) {
        this.idAlert = idAlert;
        this.ts = ts;
        this.hora = hora;
    }

    public int getIdAlert() {
        return idAlert;
    }

    public String getts() {
        return ts;
    }

    public String getHora() {
        return hora;
    }

    /** Day plus hour in milliseconds (device time zone). */
    public long getts_m() {
        return smart.resortuno.lib.FuncionesAlertas.getTimestampCheck(null, this.ts, this.hora);
    }
}
