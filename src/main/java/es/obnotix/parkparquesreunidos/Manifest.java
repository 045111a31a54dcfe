/*
 * Holds the app-specific Maps receive permission name as a constant.
 */
package es.obnotix.parkparquesreunidos;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE = "es.obnotix.parkparquesreunidos.permission.MAPS_RECEIVE";
    }
}
