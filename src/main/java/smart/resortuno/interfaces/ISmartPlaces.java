package smart.resortuno.interfaces;

/**
 * Owner of a SocketOperator made for the smart places pages.
 */
public interface ISmartPlaces {
}
