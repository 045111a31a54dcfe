/*
 * Fetches LinkedIn relationship data for a list of member ids, caches it in shared preferences and
 * answers lookups from that cache. iniConnectionsLinkedin stores the ids and the MenuManager
 * activity in static fields, then an AsyncTask runs iniServices off the main thread. With a saved
 * token and secret, getConnectionsWithTokens signs a GET, converts the XML reply to JSON and hands
 * it to saveConnections, which merges each person by id. Without saved tokens only an OAuth
 * service is built. The getters parse the cached object and return a default on failure.
 */
package smart.resortuno.social;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.XML;
import org.scribe.builder.ServiceBuilder;
import org.scribe.builder.api.LinkedInApi;
import org.scribe.model.OAuthRequest;
import org.scribe.model.Response;
import org.scribe.model.Token;
import org.scribe.model.Verb;
import org.scribe.oauth.OAuthService;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.tools.Funciones_aux;

public class LinkedinConnections {


    private static Token mRequestToken;
    /**
     * Built only by iniServices when no saved token pair exists; the token path builds its own
     * local service instead.
     */
    private static OAuthService mService;
    private static WebView mWebView;
    private static boolean posteado =false;
    /**
     * Set by iniConnectionsLinkedin and read later on the background thread, so replacing it
     * before the task runs changes which ids are requested.
     */
    private static ArrayList<String> arrlist_ids;
    /**
     * Assigned only in iniConnectionsLinkedin and used by getConnectionsWithTokens, iniServices
     * and saveConnections for preferences and connectivity checks.
     */
    static Context context;
    private static ProgressDialog pd;

    /**
     * Rebuilds an access Token from the saved pair and signs the request directly, so no
     * authorization step happens here. It returns without saving when the id list is null or
     * empty, when offline, when sending throws, or when the body can't be converted.
     */
    public static void getConnectionsWithTokens(String token, String tokenSecret){


                Token accessToken = new Token(token, tokenSecret);
                OAuthService service = new ServiceBuilder()
                        .provider(LinkedInApi.class)
                        .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
                        .apiSecret(ConstantesSocial.getSecretKeyLinkedin(context))
                        .scope("r_fullprofile")
                        .build();


                final String urlGet;
                boolean send = false;

                if(arrlist_ids == null) return;
                String lista_ids = "";
                // One id uses the single-person path, while several use the people:: form with the
                // list built by getListStrings; for example ids [a, b] produce people::(a,b).
                if(arrlist_ids.size() == 1){
                    send = true;
                    lista_ids = arrlist_ids.get(0);
                    urlGet = "https://api.linkedin.com/v1/people/";
                }
                else if(arrlist_ids.size() > 1){
                    send = true;
                    lista_ids = getListStrings(arrlist_ids);
                    urlGet =  "https://api.linkedin.com/v1/people::";
                }else {
                    urlGet = "";
                }

                if (send && !Funciones_aux.NoHayConexion(context) ) {


                    // The field selector requests id, related connections with name, headline and
                    // picture, distance and num-connections, which are exactly the keys the
                    // getters below read.
                    String s = urlGet + lista_ids + ":(id,relation-to-viewer:(related-connections:(first-name,last-name,headline,picture-url),distance),num-connections)";


                    OAuthRequest request = new OAuthRequest(Verb.GET, s);
                    service.signRequest(accessToken, request);
                    Response response;
                    try {
                        response = request.send();
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                        return;
                    }
                    JSONObject json = null;
                    try {
                         // XML.toJSONObject turns the root element into a top-level key, so the
                         // result is rooted at "people" or "person", the two shapes
                         // saveConnections handles.
                         json = XML.toJSONObject(response.getBody());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (json == null) return;

                    Log.i("linkedin", "str connections: " + json.toString());



                   saveConnections(json.toString());


                }


    }



    /**
     * Example: [a, b, c] gives "(a,b,c)"; an empty list gives "()".
     */
    public static String getListStrings(ArrayList<String> c){

        String lista = "(";
        for(int i = 0; i < c.size(); i++){

            String id = c.get(i);
            if(i == 0)
                lista += id;
            else{
                lista += "," + id;
            }

        }
        lista += ")";
        return lista;
    }


    /**
     * Both static fields must be set here before the background task starts, because iniServices
     * and the save path read them.
     */
    public static void iniConnectionsLinkedin(ArrayList<String> id){
        context = MenuManager.getMe();
        arrlist_ids = id;

        (new CargandoInfoSegundoPlano()).execute();

    }

    /**
     * Returns true only when online and no complete token pair is saved, meaning authorization
     * must still go through mService. It returns false when offline and also after the token path
     * has run, whether or not that fetch saved anything.
     */
    public static boolean iniServices(){

        if(!Funciones_aux.NoHayConexion(MenuManager.getMe())) {



            final SharedPreferences prefs = context.getSharedPreferences(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);
            String token = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_TOKEN, "");
            String tokenSecret = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_SECRET, "");
            Log.d("LINKEDIN", "prefs access_token present: " + (token.length() > 0));
            Log.d("LINKEDIN", "prefs access_secret present: " + (tokenSecret.length() > 0));

            // Both token and secret must be non-empty; a single saved value leads to the
            // authorization branch.
            if (token.length() > 0 && tokenSecret.length() > 0) {

                getConnectionsWithTokens(token, tokenSecret);
            } else {


                // This service carries a callback URI and a wider scope than the read-only service
                // used with saved tokens.
                mService = new ServiceBuilder()
                        .provider(LinkedInApi.class)
                        .apiKey(ConstantesSocial.API_KEY_LINKEDIN)
                        .apiSecret(ConstantesSocial.getSecretKeyLinkedin(MenuManager.getMe()))
                        .callback("oauth://linkedin")
                        .scope("r_fullprofile rw_nus")
                        .build();

                return true;

            }
        }

        return false;
    }


    /**
     * Merges into the existing cache rather than replacing it: each person is stored under its id,
     * so a repeated id overwrites its old entry while other ids remain. A missing cache reads as
     * an empty string, fails to parse and starts from an empty object.
     */
    public static void saveConnections(String str){

        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections = null;
        Logger.debugSR1_Full("LINKEDIN", "saveConnections str: " + str);
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");


        try {
             json_connections = new JSONObject(connections);

        } catch (JSONException e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }



        SharedPreferences.Editor ed = prefs.edit();
        Logger.debugSR1_Full("LINKEDIN", "saveConnections 2");

        try {
            JSONObject json = null;
                json = new JSONObject(str);

                // A "people" root holds the results under "person", read here as an array, or as a
                // single object when only one result is returned. A "person" root is a single result.
                if(json.has("people")){
                    Logger.debugSR1_Full("LINKEDIN", "saveConnections 2");
                    String people = json.getString("people");

                    JSONObject js = new JSONObject(people);
                    JSONArray ja = js.optJSONArray("person");
                    if (ja == null) ja = new JSONArray().put(js.get("person"));

                    for(int i =0; i< ja.length(); i++){
                        // Each person is re-parsed from its text, and getString("id") throws if an
                        // entry has no id, which jumps to the catch before commit, so nothing from
                        // that reply is saved.
                        JSONObject c = new JSONObject(ja.get(i).toString());
                        Logger.debugSR1_Full("LINKEDIN", "saveConnections 5" + c);
                        json_connections.put(c.getString("id"), c);
                    }
                    ed.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, json_connections.toString());
                    Logger.debugSR1_Full("LINKEDIN", "GUARDANDO EL SIGUIENTE CONTENIDO: " + json_connections.toString());
                    ed.commit();
                }
                else if(json.has("person")){
                    Logger.debugSR1_Full("LINKEDIN", "saveConnections 3");
                    JSONObject js = new JSONObject(json.get("person").toString());
                    json_connections.put(js.getString("id"), js);
                    ed.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, json_connections.toString());
                    ed.commit();

                }



        } catch (JSONException e) {
            Logger.debugSR1_Full("LINKEDIN", "ERRORRRRRR GUARDANDO EL SIGUIENTE CONTENIDO: " + e.toString());
            e.printStackTrace();
        }



    }

    /**
     * Returns -1 when the cache, the id entry or num-connections is missing; otherwise the count
     * stored for that id.
     */
    public static int getNum_connections(String id_linkedin, Context context){
        int num = -1;
        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections;
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");


        try {
            json_connections = new JSONObject(connections);

            JSONObject js = new JSONObject(json_connections.get(id_linkedin).toString());

            num = js.getInt("num-connections");

        } catch (JSONException e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }



        return num;
    }

    /**
     * Reads related-connections.total; when total is absent the fallback counts a lone person with
     * first-name as 1, else 0. Example: {total: 5, person: [...]} gives 5, and {person:
     * {first-name: ...}} gives 1. A missing id entry also ends at 0.
     */
    public static int getNum_connections_common(String id_linkedin, Context context){
        int distancia = 0;
        Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin: ", "");
        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections;
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
        try {
            Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin connections***************************: " + connections, "");
        }catch(Exception e){}
        try {
            json_connections = new JSONObject(connections);

        } catch (JSONException e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }

        try {
            Logger.debugSR1_Full("SOCIAL", "EL JSON DE LA DISTANCIA ES: " + json_connections.toString(), "");
        }catch (Exception e){}
        try {


            JSONObject js = new JSONObject(json_connections.get(id_linkedin).toString());
            JSONObject js2 = new JSONObject(js.get("relation-to-viewer").toString());
            JSONObject js3 = new JSONObject(js2.get("related-connections").toString());

               distancia = js3.getInt("total");



        } catch (Exception e) {
            try {
                JSONObject js = new JSONObject(json_connections.get(id_linkedin).toString());
                JSONObject js2 = new JSONObject(js.get("relation-to-viewer").toString());
                JSONObject js3 = new JSONObject(js2.get("related-connections").toString());
                JSONObject js4 = js3.optJSONObject("person");

                // A single shared connection comes as one person instead of a list with a total
                if(js4 != null && js4.has("first-name"))
                    distancia = 1;
                else
                    distancia = 0;
            }
            catch (Exception ee){}
            e.printStackTrace();
        }


        Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin La distancia es: ***************************: " + distancia, "");
        return distancia;
    }

    /**
     * Returns relation-to-viewer.distance for the id, or -1 when the entry or field is missing.
     */
    public static int getDistanciaLinkedin(String id_linkedin, Context context){

        int distancia = -1;
        Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin: ", "");
        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections;
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");
        try {
            Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin connections***************************: " + connections, "");
        }catch(Exception e){}
        try {
            json_connections = new JSONObject(connections);

        } catch (JSONException e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }

        try {
            Logger.debugSR1_Full("SOCIAL", "EL JSON DE LA DISTANCIA ES: " + json_connections.toString(), "");
        }catch (Exception e){}


        try {


            JSONObject js = new JSONObject(json_connections.get(id_linkedin).toString());

            JSONObject js2 = new JSONObject(js.get("relation-to-viewer").toString());

            distancia =  js2.getInt("distance");



        } catch (JSONException e) {
            e.printStackTrace();
        }


        Logger.debugSR1_Full("SOCIAL", "getDistanciaLinkedin La distancia es: ***************************: " + distancia, "");
        return distancia;
    }

    /**
     * Returns the cached "person" value as text: array text when there are several shared
     * connections, object text when there is one, so callers must handle both shapes; null when
     * any level is missing.
     */
    public static String getRelatedConnectionsLinkedin(String id_linkedin, Context context){

        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections;
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");


        try {
            json_connections = new JSONObject(connections);

        } catch (JSONException e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }

        try {
            Log.i("linkedin", "json commons: " + json_connections);
            JSONObject js = new JSONObject(json_connections.get(id_linkedin).toString());
            JSONObject js2 = new JSONObject(js.get("relation-to-viewer").toString());
            JSONObject js3 = new JSONObject(js2.get("related-connections").toString());

            return  js3.getString("person");



        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Lists the ids cached by saveConnections, one per key, and returns an empty list when nothing
     * is cached or the cache can't be parsed.
     */
    public static ArrayList<String> getArrayIdsLinkedinFromShared(Context context){


        SharedPreferences prefs = context.getSharedPreferences( ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN, Context.MODE_MULTI_PROCESS);


        JSONObject json_connections;
        String connections = prefs.getString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_CONNECTIONS, "");


        try {
            json_connections = new JSONObject(connections);

        } catch (Exception e) {
            json_connections = new JSONObject();
            e.printStackTrace();
        }

        ArrayList<String> c = new ArrayList<String>();

        if(json_connections.length() == 0) return c;
        Iterator<String> itor=json_connections.keys();
        // The loop runs length() times and advances the key iterator once per pass, so every key
        // is visited exactly once.
        for (int i = 0; i < json_connections.length(); i++) {
            String value =  itor.next();

            c.add(value);
        }

        return c;
    }

    /**
     * Runs iniServices on a background thread so the network request stays off the main thread;
     * its return value is not passed on, and doInBackground always yields true while the pre- and
     * post-execute hooks do nothing.
     */
    private static class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {


            iniServices();


            return true;

        }

        @Override
        protected void onPostExecute(Boolean result) {
        }
    }
}
