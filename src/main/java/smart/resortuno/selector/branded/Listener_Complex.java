package smart.resortuno.selector.branded;

import smart.resortuno.elastic.EstablishmentElastic;

/**
 * Told which complex was picked in the list selector.
 */
public interface Listener_Complex {
    void onSelectedComplex(EstablishmentElastic establishmentElastic);
}
