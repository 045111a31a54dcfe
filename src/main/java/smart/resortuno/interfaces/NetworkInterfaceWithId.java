package smart.resortuno.interfaces;

/**
 * Receives the answer of a request together with the id it was made for.
 */
public interface NetworkInterfaceWithId {
    void onResponseWithId(int success, String response, int whoIsCalling, String id);
}
