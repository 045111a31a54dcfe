package smart.resortuno.interfaces;

import java.util.TreeMap;

/**
 * Receives the answer of a request together with the parameters it was sent with.
 */
public interface NetworkInterfaceParamString {
    void onResponseParamString(int success, String response, int whoIsCalling, TreeMap<String, String> param);
}
