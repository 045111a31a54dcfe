package smart.resortuno.webservices;

/**
 * Receives the end of an HttpRequest and the text answered (null when there was none).
 */
public interface HttpResultListener {
    void onHttpResult(HttpResultCode code, String result);
}
