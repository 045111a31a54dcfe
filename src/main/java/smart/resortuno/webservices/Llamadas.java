/*
 * Downloads a JSON object of external ticketing correspondences and keeps it in shared preferences
 * for later reverse lookups. updateExternalCorrespondences posts the app id, stores the JSON text
 * and a calling flag when the response parses, and tells an optional callback whether it did.
 * getIdCorrespondence later reads that text back and returns the key whose value matches an id, or
 * "0" when none does. Until a response has been stored, every lookup returns "0".
 */
package smart.resortuno.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;

/**
 * Llamadas del SmartServer
 */
public class Llamadas {

    /**
     * Clave de las correspondencias de ticketing.
     */
    public static final String STR_EXTERNAL_CORRESPONDENCES_TICKETING = "external_correspondences_ticketing";

    /**
     * Ejecuta la llamada de las correspondencias y carga el resultado.
     * @param context contexto
     * @param onExternalCorrespondencesUpdate listener
     */
    public static void updateExternalCorrespondences(final Context context, final OnExternalCorrespondencesUpdate onExternalCorrespondencesUpdate){
        //Construimos la lista con los parámetros POST
        List<NameValuePair> li = new ArrayList<>();
        // The only form field sent is a fixed app id.
        li.add(new BasicNameValuePair("id_app", "8"));
        Logger.debugSR1_Basic("testin app","updateExternalCorrespondences");
        // Returns at once. The listener runs only after the HttpAsyncTask completes.
        HttpFactory.postHttp ("https://panel.vendor-backend.example/api/complex/get_external_correspondences.php", li,
                new HttpResultListener(){
                    @Override
                    public void onHttpResult(HttpResultCode code, String result) {
                        // The result code is ignored. Success depends only on whether the text
                        // parses as a JSON object; anything else lands in the catch and reports
                        // false.
                        try{
                            JSONObject jdata = new JSONObject(result);

                            Logger.debugSR1_Basic("testin app","res llamada: "+jdata.toString());
                            // The preference file and the key inside it share the same name.
                            // MODE_MULTI_PROCESS makes other processes reload the file when they
                            // read it.
                            SharedPreferences trust_list = context.getSharedPreferences(STR_EXTERNAL_CORRESPONDENCES_TICKETING,context.MODE_MULTI_PROCESS);
                            SharedPreferences.Editor editor = trust_list.edit();
                            editor.putString(STR_EXTERNAL_CORRESPONDENCES_TICKETING, jdata.toString());
                            editor.putBoolean("external_correspondences_calling", true);
                            // commit writes synchronously, so the stored JSON is already readable
                            // when the callback runs.
                            editor.commit();
                            if (onExternalCorrespondencesUpdate != null) {
                                onExternalCorrespondencesUpdate.OnExternalCorrespondencesUpdated(true);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            if (onExternalCorrespondencesUpdate != null) {
                                onExternalCorrespondencesUpdate.OnExternalCorrespondencesUpdated(false);
                            }
                        }
                    }
                });
    }

    /**
     * Obtiene el identificador de la correspondencia con ticketing.
     * @param context
     * @param id_correspondence
     * @return
     */
    public static String getIdCorrespondence(Context context,String id_correspondence){
        // With nothing stored, the default "" fails to parse, and the method falls through to
        // return "0".
        String result = context.getSharedPreferences(STR_EXTERNAL_CORRESPONDENCES_TICKETING, context.MODE_MULTI_PROCESS)
                .getString(STR_EXTERNAL_CORRESPONDENCES_TICKETING, "");
        Logger.debugSR1_Basic("testin app","res "+result);
        try {
            JSONObject jdata = new JSONObject(result);
            Iterator<?> keys = jdata.keys();
            // Returns the first key whose value matches. For {"17":"A5","23":"B9"}, a lookup of
            // "B9" returns "23". If several keys share a value, the iteration order decides which
            // one wins.
            while( keys.hasNext() ){
                try {
                    String key = keys.next().toString();
                    if( jdata.getString(key).equals(id_correspondence) ){
                        return key;
                    }
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return "0";
    }

    public static void llamadaCorrespondencias(final Context context, boolean aniadir_establishment_id) { }

    /**
     * Hilo de ejecucion de llamadas al SmartServer en segundo plano.
     */
    private static class LlamadaSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * doInBackground only starts the asynchronous update with an empty callback and returns
         * true at once, so the Boolean it returns says nothing about whether the download
         * succeeded.
         */
        Context context;

        public LlamadaSegundoPlano(Context context){
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            updateExternalCorrespondences(context,new OnExternalCorrespondencesUpdate() {
                @Override
                public void OnExternalCorrespondencesUpdated(boolean success) {
                }
            });
            return true;
        }

        @Override
        protected void onPostExecute(Boolean res) {
        }
    }
}
