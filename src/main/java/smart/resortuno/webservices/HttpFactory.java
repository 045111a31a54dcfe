package smart.resortuno.webservices;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Espacio de nombres para ejecutar llamdas HTTP al Servidor Web al SmartServer y otros.
 */
public class HttpFactory {

    /**
     * Peticion HTTP GET.
     * @param url URL
     * @param listener Listener
     */
    public static void getHttp(String url,HttpResultListener listener){
        HttpRequest request = new HttpRequest(url,listener);
        new HttpAsyncTask().execute(request);
    }

    /**
     * Peticion HTTP POST.
     * @param url URL
     * @param formData campos
     * @param listener Listener
     */
    public static void postHttp(String url, List<NameValuePair> formData, HttpResultListener listener){
        HttpRequest request = new HttpRequest(url,formData,listener);
        new HttpAsyncTask().execute(request);
    }

    /**
     * Peticion HTTP POST.
     * @param url URL
     * @param formData campos
     * @param listener Listener
     * @param waitTimeout timeout de espera
     */
    public static void postHttp(String url, List<NameValuePair> formData, HttpResultListener listener, int waitTimeout){
        HttpRequest request = new HttpRequest(url,formData,listener,waitTimeout);
        new HttpAsyncTask().execute(request);
    }
}
