/*
 * Runs one HTTP GET or POST off the main thread with the Apache client and hands the response text
 * to the request's listener. doInBackground builds the client, sends the request, reads the body
 * as ISO-8859-1 text and sets the failed flag on I/O errors. onPostExecute then reports
 * cancellation, failure or success, checked in that order, together with the text. Cookies are
 * kept in a static store shared by every task, so a session cookie set by one response is sent
 * with later requests. HTTPS goes through a socket factory built from a TLS context that uses the
 * platform's default managers.
 */
package smart.resortuno.webservices;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Tarea asincrona que realiza las peticiones.
 */
public class HttpAsyncTask extends AsyncTask<HttpRequest, Void, String> {

    /**
     * Connection timeout in milliseconds. The read timeout comes from each request instead (30000
     * ms by default in HttpRequest).
     */
    private final static int REGISTRATION_TIMEOUT = 10000;

    /**
     * Cookie con la sesion.
     */
    private static CookieStore cookieStore;

    /**
     * Peticion actual.
     */
    private HttpRequest request;

    /**
     * Contenido de la peticion.
     */
    private String content = null;

    /**
     * Indica si la tarea ha sido cancelada.
     */
    private boolean canceled = false;

    /**
     * Indica si la peticion ha fallado.
     */
    private boolean failed = false;

    /**
     * Metodo que ejecuta la peticion.
     * @param requests peticion
     * @return respuesta HTML
     */
    @Override
    protected String doInBackground(HttpRequest... requests) {
        // Only the first request passed to execute is used; any others are ignored.
        request = requests[0];
        DefaultHttpClient httpclient = null;
        try {
            HttpResponse response;
            HttpParams httpParameters = new BasicHttpParams();
            httpParameters.setParameter(ClientPNames.COOKIE_POLICY, CookiePolicy.BROWSER_COMPATIBILITY);
            HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(httpParameters, "iso-8859-1");
            HttpProtocolParams.setUserAgent(httpParameters, System.getProperty("http.agent"));
            HttpConnectionParams.setConnectionTimeout(httpParameters, REGISTRATION_TIMEOUT);
            HttpConnectionParams.setSoTimeout(httpParameters, requests[0].getWaitTimeout());
            // Disables Expect: 100-continue, so a POST body is sent at once instead of waiting for
            // the server's interim reply.
            httpParameters.setBooleanParameter("http.protocol.expect-continue", false);
            // sslClient registers the custom HTTPS scheme on port 443 and returns a new client
            // that shares this client's connection manager and parameters.
            httpclient = (DefaultHttpClient) sslClient(new DefaultHttpClient(httpParameters));

            // The first request ever made starts with the client's own empty store. Later tasks
            // reuse the shared store, so the session carries over.
            if (cookieStore != null) {
                httpclient.setCookieStore(cookieStore);
            }
            switch (request.getMethod()) {
                case POST:
                    HttpPost httppost = new HttpPost(request.getURL());
                    // Form fields are URL-encoded as UTF-8, even though the default content
                    // charset above is ISO-8859-1.
                    UrlEncodedFormEntity a = new UrlEncodedFormEntity(request.getFormData(), HTTP.UTF_8);
                    httppost.setEntity(a);
                    response = (BasicHttpResponse) httpclient.execute(httppost);

                    break;
                // Any method other than POST is sent as a GET.
                default: /* case GET */
                    HttpGet httpget = new HttpGet(request.getURL());
                    response = (BasicHttpResponse) httpclient.execute(httpget);
                    break;
            }

            // Saves the store back after the request, so cookies set by this response are sent on
            // the next task.
            cookieStore = httpclient.getCookieStore();

            // When resultAsByteArray is true the body is never read and content stays null, yet
            // the listener still gets OK_RESPONSE. The HttpRequest constructors leave that flag
            // false.
            if (!requests[0].resultAsByteArray()) { // Resultado como texto
                content = fromInputStreamToString(response.getEntity().getContent());
            }

        } catch (UnsupportedEncodingException e) {
            // On any of these errors content is still null, so the listener gets REQUEST_ERROR
            // with a null result.
            failed = true;
            e.printStackTrace();
        } catch (ClientProtocolException e) {
            failed = true;
            e.printStackTrace();
        } catch (IOException e) {
            failed = true;
            e.printStackTrace();
        } finally {
            if (httpclient != null) {
                // The body has already been read into content at this point, so shutting down the
                // connection manager here loses no data.
                httpclient.getConnectionManager().shutdown();
            }
        }

        return content;
    }

    /**
     * Metodo que cancela la tarea.
     */
    @Override
    protected void onCancelled() {
        // Runs on the main thread. The flag it sets is polled by the read loop in
        // fromInputStreamToString, which stops early once it sees it.
        canceled = true;
    }

    /**
     * Metodo que notifica con el resultado.
     * @param result
     */
    @Override
    protected void onPostExecute(String result) {
        // Cancellation takes precedence over failure, which takes precedence over success.
        if (canceled) {
            request.getListener().onHttpResult(HttpResultCode.TASK_CANCELLED, result);
        } else if (failed) {
            request.getListener().onHttpResult(HttpResultCode.REQUEST_ERROR, result);
        } else {
            request.getListener().onHttpResult(HttpResultCode.OK_RESPONSE, result);
        }
    }

    /**
     * Metodo que procesa la respuesta y carga el byte[]
     * @param is
     * @return
     * @throws IOException
     */
    public ByteArrayOutputStream readBytes(InputStream is) throws IOException {
        // Copies the stream in 1024-byte chunks until read returns -1. The input stream is not
        // closed here.
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        int r;
        byte[] b = new byte[1024];
        while ((r = is.read(b)) != -1) {
            bo.write(b, 0, r);
        }
        return bo;
    }

    /**
     * Metodo que procesa el InputStream y carga el texto.
     * @param in
     * @return
     */
    private String fromInputStreamToString(InputStream in) {
        // A null stream yields an empty string rather than null.
        if (in !=null) {
            StringWriter writer = new StringWriter();
            char[] buffer = new char[255];
            try {
                // The body is always decoded as ISO-8859-1, whatever charset the response
                // declares, and is read 255 chars at a time.
                Reader reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"), 255);
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    // Controlo si se ha cancelado la tarea.
                    if (canceled) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                            // nothing
                        }
                        // On cancellation, returns only the text read so far.
                        return writer.toString();
                    }
                    writer.write(buffer, 0, n);
                }
            } catch (IOException e) {
                // An error mid-read marks the task failed, but the partial text read before the
                // error is still returned.
                failed = true;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // nothing
                    }
                }
            }
            return writer.toString();
        }
        return "";
    }

    public void printCookies (CookieStore cookieStore) {
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {
        }
    }

    private HttpClient sslClient(HttpClient client) {
        try {
            // Usa los gestores de confianza por defecto del sistema
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null arguments make JSSE use the default key managers, trust managers and random
            // source.
            sslContext.init(null, null, null);
            SSLSocketFactory sf = new MySSLSocketFactory(sslContext);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

            ClientConnectionManager ccm = client.getConnectionManager();
            SchemeRegistry sr = ccm.getSchemeRegistry();
            sr.register(new Scheme("https", sf, 443));
            return new DefaultHttpClient(ccm, client.getParams());
        } catch (Exception ex) {
            // Any setup error makes this method return null instead of a client.
            return null;
        }
    }

    /**
     * Overrides both socket-creation methods so that sockets come from the held SSLContext rather
     * than from the base class's own context.
     */
    private class MySSLSocketFactory extends SSLSocketFactory {

        /**
         * This initializer runs before either constructor body; the SSLContext constructor then
         * replaces the value with the given context.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            sslContext.init(null, null, null);
        }

        public MySSLSocketFactory(SSLContext context) throws KeyManagementException, NoSuchAlgorithmException,
                KeyStoreException, UnrecoverableKeyException {
            super((KeyStore) null);
            sslContext = context;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException,
                UnknownHostException {
            // This is the layered form, which wraps an already-connected plain socket in TLS for
            // the given host and port.
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }
}
