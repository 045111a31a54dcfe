package smart.resortuno.interfaces;

/**
 * Receives the answer of an alert: its identifier, the option chosen and the text entered or picked.
 */
public interface Response_Alert {
    void onResponse_alert(String identificador, int opcion, String respuesta);
}
