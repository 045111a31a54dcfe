/*
 * Writes a debug message under a tag chosen by tipo: 0 uses TAG_SR1, 1 uses TAG_CONCIERGE, and any
 * other value discards the message.
 */
package smart.resortuno.almacendatos;

import android.util.Log;

public class Log_SR1 {
    public static void MostrarLog (int tipo, String mensaje){
        switch (tipo) {
            case 0:
                Log.d(AlmacenDatos.TAG_SR1, mensaje);
                break;
            case 1:
                Log.d(AlmacenDatos.TAG_CONCIERGE, mensaje);
                break;
            default:
                break;
        }
    }
}
