/*
 * Static constants grouped as screen colour strings, one string key whose value equals its own
 * name, and two integer settings.
 */
package es.obnotix.parkparquesreunidos.function;

public class Constants {


    /**
     * Colours are six-digit hex strings with no leading '#'.
     */
    public static final String color_fondo_pantalla_stay = "FFFFFF";
    public static final String color_back_stay = "FFFFFF";
    public static final String color_back_stay_header = "E5E5E5";

    public static final String SHARED_COMPLEX_ESTANCIAS = "SHARED_COMPLEX_ESTANCIAS";
    public static final int time_geo=600;
    public static final int iteraciones_geo=14;
}
