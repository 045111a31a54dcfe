package smart.resortuno.webservices;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Peticion HTTP.
 */
public class HttpRequest {

    /**
     * Tipo de metodo (GET, POST).
     */
    private HttpRequestMethod method;

    /**
     * URL a la que llamar.
     */
    private String URL;

    /**
     * Campos para peticiones POST.
     */
    private List<NameValuePair> formData;

    /**
     * Listener.
     */
    private HttpResultListener listener;

    /**
     * Resultado como bytes[].
     */
    private boolean resultAsByteArray = false;

    /**
     * Tiempo de espera por defecto.
     */
    private int waitTimeout = 30000;

    /**
     * Constructor para peticiones POST.
     * @param url URL
     * @param formData campos
     * @param listener Listener
     */
    public HttpRequest(String url, List<NameValuePair> formData,HttpResultListener listener){

        this.method = HttpRequestMethod.POST;
        this.URL = url;
        this.formData = formData;
        this.listener = listener;
    }

    /**
     * Constructor para peticiones POST.
     * @param url URL
     * @param formData campos
     * @param listener Listener
     * @param waitTimeout tiempo de espera
     */
    public HttpRequest(String url, List<NameValuePair> formData,HttpResultListener listener, int waitTimeout){

        this.method = HttpRequestMethod.POST;
        this.URL = url;
        this.formData = formData;
        this.listener = listener;
        this.waitTimeout = waitTimeout;
    }

    /**
     * Constructor para peticiones GET.
     * @param url URL
     * @param listener Listener
     */
    public HttpRequest(String url, HttpResultListener listener){

        this.method = HttpRequestMethod.GET;
        this.URL = url;
        this.listener = listener;
    }

    /**
     * Retorna el metodo de la peticion.
     * @return el metodo de la peticion.
     */
    public HttpRequestMethod getMethod() {
        return method;
    }

    /**
     * Retorna la URL.
     * @return la URL.
     */
    public String getURL() {
        return URL;
    }

    /**
     * Retorna el listener.
     * @return el listener.
     */
    public HttpResultListener getListener() {
        return listener;
    }

    /**
     * Indica el tipo de resultado.
     * @return tipo de resultado.
     */
    public boolean resultAsByteArray(){
        return resultAsByteArray;
    }

    /**
     * Retorna el conjunto de parametros.
     * @return conjunto de parametros.
     */
    public List<NameValuePair> getFormData() {
        return formData;
    }

    /**
     * Retorna el timeout para esta peticion.
     * @return timeout para esta peticion.
     */
    public int getWaitTimeout() {
        return waitTimeout;
    }
}
