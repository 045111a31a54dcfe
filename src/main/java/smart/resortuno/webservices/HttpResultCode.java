package smart.resortuno.webservices;

/**
 * How an HttpAsyncTask ended: with the server's answer, cancelled, or failed before an answer came.
 */
public enum HttpResultCode {
    OK_RESPONSE, TASK_CANCELLED, REQUEST_ERROR
}
