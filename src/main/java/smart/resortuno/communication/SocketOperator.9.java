package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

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
import smart.resortuno.lib.Utils;

/**
 * Posts JSON to the configured base URL plus phpPage and returns the response body to a
 * NetworkInterface listener.
 */
public class SocketOperator implements ISocketOperator {

    static boolean progressDialog = false;
    private String phpPage;

    private class LongTimeConsumingOperation extends AsyncTask<String, Void, Boolean>
    {
        String params;
        Context cont;
        NetworkInterface listener;
        ProgressDialog dialog;
        int whoIsCalling;
        String version;
        StringBuffer buf;
        /**
         * Shadows the outer static flag, so only the value passed to the constructor decides
         * whether this task shows a dialog.
         */
        boolean progressDialog;

        public LongTimeConsumingOperation( String params, Context cont, NetworkInterface listener, int whoIsCalling, String version, boolean progressDialog, String textDialog)
        {
            this.params = params;
            this.cont = cont;
            this.listener = listener;
            this.whoIsCalling = whoIsCalling;
            this.progressDialog = progressDialog;
            this.version = version;
            // The dialog is shown when the task is built, before execute, so it covers the whole
            // request.
            if(this.progressDialog){
                Logger.debugSR1_Basic("COMPLEX", "muestra progressdialog ");
                dialog = ProgressDialog.show(cont, "" , textDialog, true);
            }
        }


        protected void onPreExecute() {
            buf = new StringBuffer();
        }

        @Override
        protected void onPostExecute(Boolean retorno)
        {
            dismissDialog();
            // The Boolean result is ignored. A non-empty body gives code 0 even for a non-200
            // status, and an empty body or any caught failure gives code 1 with "".
            if(buf != null && buf.toString().length() != 0)
            {
                if(listener != null)
                {
                    listener.onResponse(0, buf.toString(), whoIsCalling);
                }
            }
            else if(listener != null)
            {
                listener.onResponse(1, "", whoIsCalling);
            }
            // Dropping the buffer means this instance cannot deliver a second response.
            buf=null;
        }

        @Override
        protected Boolean doInBackground(String... args) {
            URL url;
            String text;
            BufferedReader reader = null;
            try {
                Logger.debugSR1_Basic("COMPLEX", "LA INFO A ENVIAR ES: " + cont);

                url = new URL(Clase_Configuracion.get_URL_SMART_PLACES() + phpPage);
                Logger.debugEntire("URL DESTINO http " + url.toString() + "\n params: " + params );
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/json");
                try {
                    // A version of "1" sends no Stay-Api-Version header, the same as no version at
                    // all.
                    if(Utils.checkStr(version)){
                        if(!version.equals("1")){
                            con.addRequestProperty("Stay-Api-Version", version);
                        }
                    }
                }catch(Exception e){
                }
                con.setRequestMethod("POST");

                // Writing the body before getResponseCode is needed, because asking for the status
                // sends the request.
                PrintWriter writer = new PrintWriter(con.getOutputStream());
                // println adds a line separator after the JSON.
                writer.println(params);
                writer.close();
                Logger.debugSR1_Basic("COMPLEX", "antes del status: " + Clase_Configuracion.get_URL_SMART_PLACES() + phpPage + params);
                int status = 500;
                if ( con instanceof HttpURLConnection) {
                    status = con.getResponseCode();
                    Logger.debugEntire(String.valueOf(status));
                }

                // For any status other than 200, the error stream is read instead, so the listener
                // gets the server's error body.
                if (status == HttpURLConnection.HTTP_OK) {// 200 OK
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream()));
                } else {
                    reader = new BufferedReader(new InputStreamReader(con.getErrorStream()));
                }

                // read the response body line by line into the buffer
                try {
                    while ((text = reader.readLine()) != null) {
                        // readLine strips line terminators, so a body of "a\nb" arrives as "ab".
                        buf.append(text);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");

                reader.close();

                System.gc();
            }
            catch (MalformedURLException e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE MalformedURLException: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                }
            }
            catch (ConnectException e) {
                // ConnectException and MalformedURLException are subclasses of IOException, so
                // they must be caught before it.
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE InputStreamReader: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                }
            }
            catch (IOException e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE IOException: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {

                }
            }
            catch (Exception e) {
                Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception: " + e.toString(), "");
                e.printStackTrace();
                try {
                    // close and exit
                    reader.close();
                } catch (Exception aux) {
                    Logger.debugSR1_Full("COMPLEX", "DESPUES DE Exception 2: " + aux.toString(), "");
                }
            }
            // Always true; success or failure is judged only from the buffer contents.
            return true;
        }

        private void dismissDialog() {

            // The dialog exists only when the flag was set.
            if(this.progressDialog){
                if(dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }
}
