package smart.resortuno.webservices;

/**
 * Method of an HttpRequest.
 */
public enum HttpRequestMethod {
    GET, POST
}
