package smart.resortuno.communication;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.ISocketOperator;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;

public class SocketOperator implements ISocketOperator{

    static boolean progressDialog;

    private String phpPage;

    /**
     * Runs one GET against the configured base URL plus phpPage and passes the body to listener
     * along with whoIsCalling, so one listener can tell its requests apart.
     */
    private class LongTimeConsumingOperationGet extends AsyncTask<String, Void, Boolean> {

        NetworkInterface listener;
        String params;
        int whoIsCalling ;
        ProgressDialog dialog;
        StringBuffer buf;
        Context cont;
        boolean progressDialog ;

        public LongTimeConsumingOperationGet(String params , Context context , NetworkInterface listener , int whoIsCalling , boolean progressDialog , String waitingText) {
            this.params = params;
            this.cont = context;
            this.listener = listener;
            this.whoIsCalling = whoIsCalling;
            this.progressDialog = progressDialog;
            // ProgressDialog.show needs the UI thread, so this task must be built there. The
            // dialog stays null when progressDialog is false.
            if ( progressDialog)
                dialog = ProgressDialog.show(context,"", waitingText, true);
        }

        /**
         * Runs on the UI thread before doInBackground, so buf exists before the read loop appends
         * to it.
         */
        protected void onPreExecute() {
            buf = new StringBuffer();
        }

        @Override
        protected void onPostExecute(Boolean arg0) {
            dismissDialog();
            // An empty body reports code 1 with "". Any other body reports code 0, including a
            // body read from the error stream on a non-200 status.
            if (buf == null || buf.toString().length() == 0 ) {
                if (listener != null)
                    listener.onResponse(1, "", whoIsCalling);
            }
            else {
                if (listener != null)
                    listener.onResponse(0, buf.toString(), whoIsCalling);
            }
            buf = null ;
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            URL url;
            BufferedReader reader = null;
            try {
                Logger.debugSR1_Full("COMPLEX", "LA INFO A ENVIAR ES: " + cont, "");


                //target URL
                url = new URL(Clase_Configuracion.get_URL_EXT_GET() +  phpPage);
                Logger.debugEntire("URL DESTINO http " + url.toString() + "\n" + " params: " + params);
                //making HTTP request


                //abrimos conexion HttpURL
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.addRequestProperty("Authorization" , getB64Auth("YOUR_API_USER", "YOUR_API_PASSWORD"));
                conn.setRequestMethod("GET");

                conn.setUseCaches(true);
                Logger.debugSR1_Full("COMPLEX", "antes del status: " + Clase_Configuracion.get_URL_EXT_GET() +  phpPage + params, "");
                // Stays 500 if getResponseCode throws, which sends reading to the error stream.
                int status = 500;

                try{
                    if (conn instanceof HttpURLConnection)
                    {
                        status = conn.getResponseCode();
                        Logger.debugEntire(String.valueOf(status));
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

                // on error the body is read from the error stream
                if (status == 200) {
                    reader = new BufferedReader(
                            new InputStreamReader(conn.getInputStream()));                } else {
                    reader = new BufferedReader(new InputStreamReader(conn.getErrorStream()));}

                //Leer respuesta obtenida
                String line = "";
                try {
                    while ((line = reader.readLine()) != null) {
                        buf.append(line);
                    }
                }
                catch(IOException e ){
                    e.printStackTrace();
                }
                finally
                {
                    try{
                        reader.close();
                    }
                    catch(IOException e){
                        e.printStackTrace();
                    }
                }
                Logger.debugSR1_Full("testin app2", "acabo de bajar la info de " + whoIsCalling, "");
                reader.close();
                System.gc();
            } catch (MalformedURLException ex) {
                ex.printStackTrace();
            } catch (ConnectException ex){
                ex.printStackTrace();
            } catch (IOException ex){
                ex.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Swallows every exception, including when an earlier failure left reader
                    // unassigned.
                    reader.close();
                } catch (Exception ex) {
                }
            }

            // Always true. The outcome is judged from buf in onPostExecute instead.
            return true;
        }
        private void dismissDialog(){
            // The dialog exists only when progressDialog was set in the constructor.
            if (progressDialog){
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        }
    }

}
