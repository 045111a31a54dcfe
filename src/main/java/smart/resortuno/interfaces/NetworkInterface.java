package smart.resortuno.interfaces;

/**
 * Receives the answer of a request: success code, body and the code that names who asked.
 */
public interface NetworkInterface {
    void onResponse(int success, String response, int whoIsCalling);
}
