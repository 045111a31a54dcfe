/*
 * Declares an empty public class with no fields or methods.
 */
package smart.resortuno.iBeacons;

public class Funciones_Beacons {

}
