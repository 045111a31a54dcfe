package smart.resortuno.selector;

import smart.resortuno.modulos.Establishment;

/**
 * Told when the complex selector closes: 1 with the complex chosen, 0 with null when dismissed.
 */
public interface Listener_Complex_Selector {
    void onResponseComplex(int opcion, Establishment establishment);
}
