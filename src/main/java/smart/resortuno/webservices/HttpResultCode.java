package smart.resortuno.webservices;

/**
 * How an HttpAsyncTask ended: with the server's answer, or cancelled.
 */
public enum HttpResultCode {
    OK_RESPONSE, TASK_CANCELLED
}
