package smart.resortuno.interfaces;

/**
 * Receives the answer of a search (elastic) request.
 */
public interface NetworkInterfaceElastic {
    void onResponseElastic(int success, String response, int whoIsCalling);
}
