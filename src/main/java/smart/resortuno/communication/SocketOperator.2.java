package smart.resortuno.communication;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;

/**
 * Sends raw POST bodies and reports the outcome through NetworkInterface.onResponse rather than
 * through the returned string.
 */
public class SocketOperator implements ISocketOperator {

    /* ***************************************************************************** */
    // MANEJA PETICIONES POST RAW A LAS DIFERENTES URLS
    // MODO 0: delega en sendHttpRequestRawPostURL, OTRO: realiza la peticion aqui
    /* ***************************************************************************** */
    @Override
    public String sendHttpRequestRawPost_URL(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality) {

        BufferedReader bufferedReader = null;

        // Mode 0 hands the whole request to sendHttpRequestRawPostURL; any other value runs the
        // request here.
        if(modo == 0){
            sendHttpRequestRawPostURL(requestData, URLstring, context, networkInterface, requestCode, modality);
        } else {

            StringBuffer stringBufferOfData = new StringBuffer();


            URL url = null;
            HttpURLConnection httpURLConnection = null;
            // Stays 500 if getResponseCode throws below, so the error stream is read in that case.
            int statusCode = 500;

            try {
                url = new URL(URLstring);
                httpURLConnection = (HttpURLConnection) url.openConnection();


                // The credentials come from configuration on every call and go into the
                // Authorization header as returned by getB64Auth.
                String authString = getB64Auth(
                        Clase_Configuracion.getIndraKeySearchUser(context),
                        Clase_Configuracion.getIndraKeySearchPass(context) );

                httpURLConnection.setRequestProperty(
                        "Authorization",
                        authString
                );

                httpURLConnection.addRequestProperty("Content-Type","application/x-www-form-urlencoded; charset=UTF-8");

                httpURLConnection.setUseCaches(false);

                // Timeout connection
                httpURLConnection.setConnectTimeout(10000);


                PrintWriter out = new PrintWriter(httpURLConnection.getOutputStream());

                // A null or empty requestData sends no body; otherwise println adds a line
                // separator after it.
                if(requestData != null && requestData.length()>0){

                    out.println(requestData);
                }

                out.close();

                try{
                    if (httpURLConnection instanceof HttpURLConnection) { //cast is safe
                        statusCode = ((HttpURLConnection) httpURLConnection).getResponseCode();
                        Logger.debugEntire(String.valueOf(statusCode));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Only 200 reads the normal stream; any other status reads the error stream, so a
                // non-empty error body still reaches onResponse with code 0.
                if (statusCode == 200) {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                }

                try {

                    String inputLine;

                    // Lines are joined without separators, so multi-line bodies arrive as one
                    // line.
                    while ((inputLine = bufferedReader.readLine()) != null) {

                        stringBufferOfData.append(inputLine);
                    }

                }catch(IOException ex){
                    ex.printStackTrace();

                } catch (Exception e){
                    e.printStackTrace();

                } finally {
                    //cerrar conexion
                    try{
                        Log.i("cierra","cierra in porque fallo el bufferedreader");
                        bufferedReader.close();
                    } catch (IOException esp){
                        esp.printStackTrace();
                    }
                }

                out.close();
                bufferedReader.close();

                System.gc();

            }  catch (MalformedURLException e) {
                // Callback codes: 2 for any exception (null return), 1 for an empty body (null
                // return), 0 with the body text.
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (ConnectException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (IOException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (Exception e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            }  finally {
                //cerrar conexion
                try{
                    // If the failure came before the reader was opened, it is still null here and
                    // the resulting exception lands in the empty catch.
                    bufferedReader.close();
                } catch (Exception esp){

                }
            }

            // An empty body, including one made empty by a read error caught above, is reported as
            // code 1.
            if(stringBufferOfData.toString().length() == 0){
                networkInterface.onResponse(1, "", requestCode);
                return null;
            }

            String totalString = stringBufferOfData.toString();

            if (networkInterface != null) {
                networkInterface.onResponse(0, totalString, requestCode);
            }

        }

        // Also reached in mode 0, so the response text only ever arrives through the callback,
        // never through the return value.
        return "";
    }

    /**
     * Same flow as sendHttpRequestRawPost_URL, but with a JSON content type, POST and output set
     * explicitly, and no Authorization header.
     */
    @Override
    public String sendHttpRequestRawPost_URL_Simple(String requestData, String URLstring, Context context, NetworkInterface networkInterface, int requestCode, int modo, String modality) {

        BufferedReader bufferedReader = null;

        // Mode 0 hands the request to sendHttpRequestRawPostURLSimple.
        if(modo == 0){
            sendHttpRequestRawPostURLSimple(requestData, URLstring, context, networkInterface, requestCode, modality);
        } else {

            StringBuffer stringBufferOfData = new StringBuffer();


            URL url = null;
            HttpURLConnection httpURLConnection = null;
            int statusCode = 500;

            try {
                url = new URL(URLstring);
                httpURLConnection = (HttpURLConnection) url.openConnection();

                httpURLConnection.addRequestProperty("Content-Type","application/json");

                httpURLConnection.setUseCaches(false);
                httpURLConnection.setDoOutput(true);

                httpURLConnection.setRequestMethod("POST");

                // Timeout connection
                httpURLConnection.setConnectTimeout(10000);


                PrintWriter out = new PrintWriter(httpURLConnection.getOutputStream());

                if(requestData != null && requestData.length()>0){
                    out.println(requestData);
                }

                out.close();

                try{
                    if (httpURLConnection instanceof HttpURLConnection) { //cast is safe
                        statusCode = ((HttpURLConnection) httpURLConnection).getResponseCode();
                        Logger.debugEntire(String.valueOf(statusCode));
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }

                // Non-200 statuses read the error stream, so error bodies are also passed on with
                // code 0.
                if (statusCode == 200) {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                } else {
                    bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                }

                try{

                    String inputLine;

                    while ((inputLine = bufferedReader.readLine()) != null) {
                        stringBufferOfData.append(inputLine);
                    }

                }catch(IOException ex){
                    ex.printStackTrace();
                } catch (Exception e){
                    e.printStackTrace();
                } finally {
                    //cerrar conexion
                    try{
                        Log.i("cierra","cierra in porque fallo el bufferedreader");
                        bufferedReader.close();
                    } catch (IOException esp){
                        esp.printStackTrace();
                    }
                }

                out.close();
                bufferedReader.close();

                System.gc();

            }  catch (MalformedURLException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (ConnectException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (IOException e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            } catch (Exception e) {
                networkInterface.onResponse(2, "", requestCode);
                e.printStackTrace();
                return null;

            }  finally {
                //cerrar conexion
                try{
                    bufferedReader.close();
                } catch (Exception esp){

                }
            }

            // An empty body gives code 1 and a null return.
            if(stringBufferOfData.toString().length() == 0){
                networkInterface.onResponse(1, "", requestCode);
                return null;
            }

            String totalString = stringBufferOfData.toString();

            if (networkInterface != null) {
                networkInterface.onResponse(0, totalString, requestCode);
            }

        }

        return "";
    }

}
