/*
 * Sends establishment searches to an Elasticsearch index over POST and hands each reply to a
 * shared listener. A constructor stores the context, listener, socket mode and app id in static
 * fields, so every static call method uses whatever the most recently built instance set, and one
 * must be constructed before any call. Each call method builds the same search path, with optional
 * from and size and a name.raw sort in its query string. It then asks ElasticSearchFilters for the
 * JSON body and passes both to SocketOperator, along with a request-type code that tells the
 * listener which search produced the result.
 */
package smart.resortuno.elasticsearch;

import android.content.Context;

import java.util.ArrayList;

import smart.resortuno.communication.SocketOperator;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;

public class ElasticSearch {

    /**
     * Socket modes; the chosen one is kept in socket_selected and forwarded unchanged to
     * SocketOperator on every request.
     */
    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;
    public static int socket_selected;
    /**
     * Every call starts from this path; query parameters are appended to a local copy, so this
     * value stays the same between calls.
     */
    private static String opSearchUrl = "/stay/establishment/_search";

    /**
     * Request-type codes sent with each request so the listener can tell searches apart; both
     * destination methods send SEARCHDESTINATION and both predictive-text methods send SEARCHTEXT.
     */
    public static final int SEARCHDESTINATION = 1;
    public static final int SEARCHGEO= 2;
    public static final int SEARCHTEXT= 3;
    public static final int SEARCHBYAPP=4;
    public static final int SEARCHDESTINATIONPAY=5;

    /**
     * Fixed radius that callElasticSearchGeo passes to the geo filter.
     */
    private static final String distance_geo = "10km";
    public static Context context;
    public static NetworkInterfaceElastic listener;

    /**
     * App id put into every filter body; it stays 0 until a constructor or initializeParams sets
     * it.
     */
    public static int appIds;

    /**
     * Set back to POST at the start of every call before it is passed to the sender.
     */
    public static int tipo_llamada=SocketOperator.POST;

    /**
     * Assigning through this still writes the static fields, so a second instance replaces the
     * context, listener and mode that every call sees; this form then derives appIds from the API
     * key.
     */
    public ElasticSearch(Context context, NetworkInterfaceElastic listener,int socket_selected){
        this.socket_selected=socket_selected;
        this.context=context;
        this.listener=listener;
        initializeParams();
    }

    /**
     * Takes the app id directly instead of from the API key; 0 and -1 are ignored, which leaves
     * appIds as any earlier instance set it.
     */
    public ElasticSearch(Context context, NetworkInterfaceElastic listener,int socket_selected, int appIds){
        this.socket_selected=socket_selected;
        this.context=context;
        this.listener=listener;
        if(appIds!=0 && appIds!=-1)
            this.appIds=appIds;
    }

    // Picks the app id from the app's API key
    public void initializeParams(){
        // Needs context to be set first, which both constructors do before this can run; a key
        // that matches neither value leaves appIds unchanged.
        String apiKeyApp = Funciones.getApiKeyApp(context);
        if(apiKeyApp.equals("YOUR_API_KEY_APP_14"))
            appIds=14;
        else if(apiKeyApp.equals("YOUR_API_KEY_APP_21"))
            appIds=21;
    }

    /**
     * Returns whatever the sender returns for a SEARCHDESTINATION request; the context argument
     * goes to the filter and the sender, while the listener comes from the static field.
     */
    public static String callElasticSearchDestinationVersion(int destinationId, int size, int from, Context context) {
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        // A value of -1 leaves the parameter out; the first parameter opens the query with ? and
        // later ones use &, so from 20 and size 10 give
        // /stay/establishment/_search?from=20&size=10&sort=name.raw, and both -1 give
        // ?sort=name.raw.
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }else{
            if(from_bandera){
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC","data elastic endpoint: "+url);
        SocketOperator socketOperator=new SocketOperator(url);
        // If building the filter throws, the error is printed and the body sent is the empty
        // object {}.
        try{
            String newdata= ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, destinationId,context,size,from,false,true).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.debugSR1_Full("ELASTIC","endpoint elastic: "+url);
        Logger.debugSR1_Full("ELASTIC","data elastic: "+data_enviar);
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHDESTINATION ,socket_selected,tipo_llamada);
    }

    /**
     * Uses the same path, filter arguments and SEARCHDESTINATION code as
     * callElasticSearchDestinationVersion, so the two send identical requests.
     */
    public static String callElasticSearchDestinationByAppVersion(int destinationId, int size, int from, Context context) {
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }else{
            if(from_bandera){
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC","data elastic endpoint: "+url);
        SocketOperator socketOperator=new SocketOperator(url);
        try{
            String newdata= ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, destinationId,context,size,from,false,true).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.debugSR1_Full("ELASTIC","endpoint elastic: "+url);
        Logger.debugSR1_Full("ELASTIC","data elastic: "+data_enviar);
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHDESTINATION ,socket_selected,tipo_llamada);
    }

    /**
     * Geo search around the given latitude and longitude within distance_geo; with no context
     * parameter it uses the static context for both the filter and the sender.
     */
    public static String callElasticSearchGeo(int size,int from,double lati,double longi){
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }
            else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }
        else{
            if(from_bandera)
                url = url.concat("&sort=name.raw");
            else{
                url = url.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator=new SocketOperator(url);
        try{
            // As in the other methods, a throw here leaves the body as {}, and the request is
            // still sent.
            String newdata= ElasticSearchFilters.getFilterElasticGeo(appIds,distance_geo,lati,longi,context,size,from).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHGEO ,socket_selected,tipo_llamada);
    }

    /**
     * Predictive search on texto_busqueda narrowed by calidades, tagged SEARCHTEXT and using the
     * static context.
     */
    public static String callElasticSearchTextoPredictivo(int size, int from, ArrayList<String> calidades, String texto_busqueda){
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }
            else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }
        else{
            if(from_bandera)
                url = url.concat("&sort=name.raw");
            else{
                url = url.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator=new SocketOperator(url);
        try{
            String newdata= ElasticSearchFilters.getFilterPredictiveText(appIds,calidades,texto_busqueda,context,size,from).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHTEXT ,socket_selected,tipo_llamada);
    }

    /**
     * Differs from callElasticSearchTextoPredictivo only in calling the folded filter builder; the
     * request code is also SEARCHTEXT, so the listener gets the same code from both.
     */
    public static String callElasticSearchTextoPredictivoFolded(int size, int from, ArrayList<String> calidades, String texto_busqueda){
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }
            else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }
        else{
            if(from_bandera)
                url = url.concat("&sort=name.raw");
            else{
                url = url.concat("?sort=name.raw");
            }
        }
        SocketOperator socketOperator=new SocketOperator(url);
        try{
            String newdata= ElasticSearchFilters.getFilterPredictiveTextFolded(appIds,calidades,texto_busqueda,context,size,from).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHTEXT ,socket_selected,tipo_llamada);
    }

    /**
     * Searches across the app with no destination: the filter receives -1 as the destination id
     * and the two flags as true, false, the reverse of the destination methods, and the reply is
     * tagged SEARCHBYAPP.
     */
    public static String callElasticSearchByApp(int size, int from, Context context) {
        String data_enviar = "{}";
        tipo_llamada=SocketOperator.POST;
        String url=opSearchUrl;
        boolean from_bandera=false;
        if(from!=-1){
            from_bandera=true;
            url = url.concat("?from="+from);
        }
        if(size!=-1){
            if(from_bandera){
                url = url.concat("&size="+size);
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?size="+size);
                url = url.concat("&sort=name.raw");
            }
        }else{
            if(from_bandera){
                url = url.concat("&sort=name.raw");
            }else{
                url = url.concat("?sort=name.raw");
            }
        }
        Logger.debugSR1_Full("ELASTIC","data elastic endpoint: "+url);
        SocketOperator socketOperator=new SocketOperator(url);
        try{
            String newdata= ElasticSearchFilters.getFilterElasticDestinationVersion(appIds, -1,context,size,from,true,false).toString();
            newdata=newdata!=null?newdata:"{}";
            data_enviar=newdata;
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.debugSR1_Full("ELASTIC","endpoint elastic: "+url);
        Logger.debugSR1_Full("ELASTIC","data elastic: "+data_enviar);
        // The context parameter, not the static one, goes to the sender here, while the listener
        // and socket mode still come from the last constructed instance.
        return socketOperator.sendHttpRequestElasticPost(data_enviar,context,listener, SEARCHBYAPP ,socket_selected,tipo_llamada);
    }


}
