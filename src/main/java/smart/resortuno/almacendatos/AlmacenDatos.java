/*
 * Shared constants: a placeholder date string and the two log tags that Log_SR1 writes under.
 */
package smart.resortuno.almacendatos;

public class AlmacenDatos {
    public static String DATE_DEFAULT = "00-00-0000";
    public static String TAG_SR1 = "TAG_SR1";
    public static String TAG_CONCIERGE = "TAG_CONCIERGE";
}
