/*
 * Requests establishment search results, keeps the raw JSON response under one storage key, and
 * turns its hits.hits array into EstablishmentElastic objects. callElastic and
 * callElasticNetworkElastic start a request through ElasticSearch when a connection exists.
 * GestionInfoServer handles the reply: it saves the string and, for type 4, may also write it to a
 * preload file and start a background parse. Parsed JSON is held in the static
 * node_elastic_search, which the synchronized methods share under the class lock.
 * Obtener_Establishments_Elastic and getSizeElasticComplex re-read storage before using that
 * cache, while getEstablishmentElasticById only reads it, so the cache must be filled first.
 */
package smart.resortuno.elasticsearch;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.selectorcomplejos.Funciones_Search_List;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

public class Funciones_Elastic
{
    /**
     * Parsed form of the last search response, shared by every method here. It is volatile so a
     * node written on one thread, such as the AsyncTask worker, is seen by others. Readers must
     * handle null, which means nothing has been parsed or loaded yet.
     */
    public static volatile JsonNode node_elastic_search;
    /**
     * Passed as the first argument to callElasticSearchByApp by both request methods.
     */
    public static final int MAX_ELASTIC_ESTABLISHMENTS =100;
    /**
     * Storage key for the raw response string, used by saveSharedUnique and loadSharedUnique. For
     * type 4 it is also the name under which Function_Json_Preload.SaveInfoFile writes the
     * response.
     */
    public static final String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";

    /**
     * Starts a search request and sends the reply to the given context, which must also implement
     * NetworkInterfaceElastic. Without a connection it returns at once, with no request and no
     * callback.
     */
    public static void callElastic(final Context context, final int type) {
        if (Funciones_aux.NoHayConexion(context))
        {
        }
        else
        {
            // The cast throws ClassCastException when the context does not implement
            // NetworkInterfaceElastic. In that case callElasticNetworkElastic should be used,
            // passing the listener separately.
            ElasticSearch elasticSearch=new ElasticSearch(context, (NetworkInterfaceElastic)context, 0, type);
            elasticSearch.callElasticSearchByApp(MAX_ELASTIC_ESTABLISHMENTS, 0, context);

        }
    }

    /**
     * Same request as callElastic, but the reply goes to an explicit listener, so the context can
     * be any Context.
     */
    public static void callElasticNetworkElastic(final Context context, final int type, NetworkInterfaceElastic networkInterfaceElastic) {
        if (Funciones_aux.NoHayConexion(context))
        {

        }
        else
        {
            ElasticSearch elasticSearch=new ElasticSearch(context, networkInterfaceElastic, 0, type);
            elasticSearch.callElasticSearchByApp(MAX_ELASTIC_ESTABLISHMENTS, 0, context);

        }
    }

    /**
     * Handles a search reply: strips a trailing "null", then, only when correcto is 0 and type is
     * 1 to 4, saves the string under LAST_ELASTIC_SEARCH_STAY_NODE_SHARED. Any other correcto or
     * type does nothing beyond logging. StringRespuesta must be non-null, since length() is called
     * on it. This method does not touch node_elastic_search itself; later readers reparse the
     * saved string.
     */
    public static void GestionInfoServer(Context context,int correcto, String StringRespuesta, int type) {
        Logger.debugSR1_Full("ELASTIC","RESPONSE "+type+" " + correcto + " ");
        Logger.debugSR1_Full("ELASTIC","RESPONSE2 "+type+" " + correcto + " " + StringRespuesta);



        // Removes a literal "null" glued to the end of the body. For example "{"hits":{}}null"
        // becomes "{"hits":{}}". A string of exactly four characters is not checked, so a bare
        // "null" is kept as is.
        if (StringRespuesta.length()>4)
        {
            String comprobar = StringRespuesta.substring(StringRespuesta.length()-4, StringRespuesta.length());
            if (comprobar.equals("null")) // quita el "null" final de la respuesta
            {
                StringRespuesta = StringRespuesta.substring(0, StringRespuesta.length()-4);
            }
        }

        // Only the 0 case exists; every other value of correcto skips saving, so a failed call
        // never replaces the last stored response.
        switch (correcto) {
            case 0:
                if (correcto == 0) {
                    if (type == 1) {
                        // Types 1, 2 and 3 all write to the same key, so the newest reply of any
                        // type replaces the previous one.
                        FuncionesNodes.saveSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED,StringRespuesta);
                    } else if (type == 2) {
                        FuncionesNodes.saveSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED,StringRespuesta);
                    } else if (type == 3) {
                        FuncionesNodes.saveSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED,StringRespuesta);
                        Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");

                    } else if (type == 4) {

                        Logger.debugSR1_Basic("ELASTIC", "SEARCHBYAPP");
                        // The save must come before the background task below, because
                        // Obtener_Establishments_Elastic reads this stored string and not
                        // StringRespuesta.
                        FuncionesNodes.saveSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED,StringRespuesta);
                        // When the Precarga_Steper flag is set, the same response is also written
                        // to a file through Function_Json_Preload.
                        if (Clase_Configuracion.Precarga_Steper)
                        {
                            Function_Json_Preload.SaveInfoFile(StringRespuesta, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, context);
                        }
                        Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");
                        try
                        {
                            // Parses the just-saved response off the UI thread. Any exception from
                            // creating or starting the task is swallowed, so the save above still
                            // stands.
                            new CargandoInfoSegundoPlanoFilasElastic(context).execute();
                        }
                        catch (Exception e){}

                    }

                }
                break;
        }
    }

    /**
     * Fills node_elastic_search, preferring the given response string. It falls back to the stored
     * string only when the cache is still null afterwards. A non-null cache is kept when
     * respuesta_recibida fails Utils.checkStr, so stored data never replaces a node that is
     * already loaded.
     */
    public static synchronized void loadNodeElasticSearch(Context context, String respuesta_recibida)
    {


        if (Utils.checkStr(respuesta_recibida))
        {
            Funciones_Elastic.node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, respuesta_recibida);
        }

        // Reached both when no usable response was given and when parsing it left the node null.
        // In either case the last saved response is tried instead.
        if (node_elastic_search == null)
        {
            String Temp = FuncionesNodes.loadSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
            if (Utils.checkStr(Temp))
            {
                Funciones_Elastic.node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, Temp);
            }
        }

    }

    /**
     * Rebuilds the establishment list from the stored response. It returns null when no node can
     * be had, an empty list when the node lacks a hits.hits array, and otherwise one entry per hit
     * that has a _source and builds without an exception. Hits keep the response's order.
     */
    public static synchronized ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(Context context) {

        // Re-reads storage on every call, so the result reflects the latest saved response even
        // when node_elastic_search was set elsewhere. When storage is empty or fails checkStr, the
        // previous cache is used unchanged.
        String Temp = FuncionesNodes.loadSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
        if (Utils.checkStr(Temp))
        {
            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, Temp);
        }





        // A null cache makes the method fall through to return null rather than an empty list, so
        // callers must check for null.
        if (node_elastic_search == null)
        {
            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");
        } else // si tenemos nodo guardado pasamos...
        {
            ArrayList<EstablishmentElastic> elasticlistarray = new ArrayList<>();
            // path() yields a missing node instead of null, so this check and the isArray test
            // below never throw on an unexpected shape. They just leave the list empty.
            if ((node_elastic_search.has("hits")) && (node_elastic_search.path("hits").has("hits")))
            {
                Logger.debugSR1_Full("ELASTIC","hay hits");
                JsonNode msg = node_elastic_search.path("hits").path("hits");
                if (msg.isArray())
                {
                    for (final JsonNode objNode : msg)
                    {
                        final JsonNode nodo = objNode;
                        // Coordinates start at -1.0 and stay there when the hit has no coordinates
                        // object.
                        Double lat=-1.0;
                        Double lon=-1.0;

                        if ((nodo.has("_source")))
                        {

                            try
                            {
                                // Sentinel defaults: -1 for ints and null for strings and lists
                                // mark fields absent from _source. They are passed to the
                                // constructor as is.
                                int id_elastic=-1;
                                String ts_outdate=null;
                                String name_elastic=null;
                                String name_lenguages=null;
                                int logotype=-1;
                                int small_logotype=-1;
                                String website=null;
                                String twitter_url=null;
                                String mainAddress_firstline=null;
                                String mainAddress_secondline=null;
                                String mainAddress_postalcode=null;
                                String mainAddress_country=null;
                                String mainAddress_region=null;
                                String mainAddress_city=null;
                                String searchable_description=null;
                                int loginType=-1;
                                int autologinRadio=-1;


                                ArrayList<String> searchableNameElastic=null;
                                ArrayList<String> searchableDescriptionElastic=null;


                                ArrayList<Integer> photographs=null;
                                JsonNode destinations=null;
                                JsonNode appIds = null;



                                // CALCULAR TODOS LOS DATOS

                                if ((nodo.path("_source").has("id")))
                                {
                                    JsonNode tempnode=nodo.path("_source").get("id");

                                    try
                                    {
                                        // Numeric ids come straight from intValue(). A text id
                                        // such as "42" gives 0 there, so toString() is tried; it
                                        // yields "\"42\"" with quotes and throws, and the catch
                                        // parses textValue() to get 42. An unparsable text id like
                                        // "abc" ends as 0, not -1, because intValue() has already
                                        // set it.
                                        id_elastic = tempnode.intValue();
                                        if ((id_elastic==0)||(id_elastic==-1))
                                        {
                                            id_elastic=Integer.parseInt(tempnode.toString());
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        try
                                        {
                                            id_elastic = Integer.parseInt(tempnode.textValue());
                                        }
                                        catch (Exception ex){}
                                    }
                                }

                                if ((nodo.path("_source").has("ts")))
                                {
                                    // textValue() returns null for non-text nodes, so a numeric ts
                                    // becomes null here.
                                    ts_outdate=nodo.path("_source").get("ts").textValue();
                                }

                                if ((nodo.path("_source").has("name")))
                                {
                                    name_elastic=nodo.path("_source").get("name").textValue();
                                }

                                if ((nodo.path("_source").has("translatableName")))
                                {
                                    if ((nodo.path("_source").path("translatableName").has("en")))
                                    {
                                        // Only the English entry of translatableName is read. Any
                                        // other language is ignored.
                                        name_lenguages=nodo.path("_source").path("translatableName").path("en").textValue();
                                    }
                                }

                                logotype=-1;
                                try
                                {
                                    if ((nodo.path("_source").has("logotype")))
                                    {
                                        // intValue() returns 0 for a non-numeric node, so a text
                                        // logotype becomes 0, not -1.
                                        logotype=nodo.path("_source").get("logotype").intValue();
                                    }
                                }
                                catch (Exception e){}

                                small_logotype=-1;
                                try
                                {
                                    if ((nodo.path("_source").has("smallLogotype")))
                                    {
                                        small_logotype=nodo.path("_source").get("smallLogotype").intValue();
                                    }
                                }
                                catch (Exception e){}

                                if ((nodo.path("_source").has("website")))
                                {
                                    website=nodo.path("_source").get("website").textValue();
                                }

                                if ((nodo.path("_source").has("twitterUrl")))
                                {
                                    twitter_url=nodo.path("_source").get("twitterUrl").textValue();
                                }

                                try
                                {
                                    // First attempt uses doubleValue(), which is right for numeric
                                    // JSON but gives 0.0 for string values.
                                    if ((nodo.path("_source").has("coordinates")))
                                    {
                                        if ((nodo.path("_source").path("coordinates").has("lon")))
                                        {
                                            lon=nodo.path("_source").path("coordinates").get("lon").doubleValue();
                                        }
                                        if ((nodo.path("_source").path("coordinates").has("lat")))
                                        {
                                            lat=nodo.path("_source").path("coordinates").get("lat").doubleValue();
                                        }

                                        // si las coordenadas son las iniciales o 0
                                        if (((lat == -1.0)&&(lon == -1.0))||((lat == 0.0)&&(lon == 0.0)))
                                        {
                                            // When both values are still -1.0 or both 0.0, they
                                            // are re-read as text. For example,
                                            // "lat":"40.4","lon":"-3.7" first give 0.0 and 0.0,
                                            // then parse to 40.4 and -3.7. For real numeric zeros,
                                            // textValue() is null and parseDouble throws, which
                                            // the catch below absorbs, leaving 0.0.
                                            if ((nodo.path("_source").path("coordinates").has("lon")))
                                            {
                                                lon=Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());

                                            }
                                            if ((nodo.path("_source").path("coordinates").has("lat")))
                                            {
                                                lat=Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Retries the text parse once. If that fails too, each
                                    // coordinate keeps whatever value was last assigned to it
                                    // before the exception.
                                    try
                                    {
                                        if ((nodo.path("_source").path("coordinates").has("lon")))
                                        {
                                            lon=Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                        }
                                        if ((nodo.path("_source").path("coordinates").has("lat")))
                                        {
                                            lat=Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                        }
                                    }
                                    catch (Exception ex){}

                                }






                                // A missing mainAddress resolves through path() to a missing node,
                                // so all four address lines simply stay null.
                                if ((nodo.path("_source").path("mainAddress").has("firstAddressLine")))
                                {
                                    mainAddress_firstline=nodo.path("_source").path("mainAddress").get("firstAddressLine").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("secondAddressLine")))
                                {
                                    mainAddress_secondline=nodo.path("_source").path("mainAddress").get("secondAddressLine").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("postalCode")))
                                {
                                    mainAddress_postalcode=nodo.path("_source").path("mainAddress").get("postalCode").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("country")))
                                {
                                    mainAddress_country=nodo.path("_source").path("mainAddress").get("country").textValue();
                                }

                                mainAddress_region=null;
                                if ((nodo.path("_source").path("mainAddress").has("region")))
                                {
                                    // Region, city and description go through
                                    // FuncionesLanguages.getFiltroLanguage with the context,
                                    // unlike name, which always reads the "en" entry.
                                    mainAddress_region= FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"region",context);
                                }

                                mainAddress_city=null;
                                if ((nodo.path("_source").path("mainAddress").has("city")))
                                {
                                    mainAddress_city= FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"city",context);
                                }

                                searchable_description=null;
                                if ((nodo.path("_source").has("translatableDescription")))
                                {
                                    searchable_description= FuncionesLanguages.getFiltroLanguage(nodo.path("_source"),"translatableDescription",context);
                                }

                                loginType=-1;
                                if ((nodo.path("_source").has("loginType")))
                                {
                                    // Same intValue() rule as the logotypes: a non-numeric value
                                    // becomes 0.
                                    loginType=nodo.path("_source").get("loginType").intValue();
                                }

                                autologinRadio=-1;
                                if ((nodo.path("_source").has("autologinRadio")))
                                {
                                    autologinRadio=nodo.path("_source").get("autologinRadio").intValue();
                                }




                                if ((nodo.path("_source").has("photographs")))
                                {
                                    try {
                                        // Copies through org.json. A non-array value throws in the
                                        // JSONArray constructor and leaves photographs null. A
                                        // non-integer element throws part way through and keeps
                                        // the ids added before it, for example [5, "x", 7] ends as
                                        // [5].
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("photographs").toString());
                                        photographs = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            photographs.add(Integer.valueOf(jarrFirstRow.get(j).toString()));
                                            }

                                        }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }


                                if ((nodo.path("_source").has("appIds")))
                                {
                                    // appIds and destinations are passed on as raw JsonNode
                                    // subtrees, not converted.
                                    appIds=nodo.path("_source").get("appIds");
                                }

                                if ((nodo.path("_source").has("destinations")))
                                {
                                    destinations=nodo.path("_source").path("destinations");
                                }

                                if ((nodo.path("_source").has("searchableName")))
                                {
                                    try {
                                        // Each element is stored in its toString() form, so nested
                                        // objects or numbers become their JSON text.
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("searchableName").toString());
                                        searchableNameElastic = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            searchableNameElastic.add(jarrFirstRow.get(j).toString());
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                if ((nodo.path("_source").has("searchableDescription")))
                                {
                                    try {
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("searchableDescription").toString());
                                        searchableDescriptionElastic = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            searchableDescriptionElastic.add(jarrFirstRow.get(j).toString());
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }



                                // Built for every hit with a _source, even when its id stayed at
                                // -1 or 0. The list therefore holds incomplete entries rather than
                                // dropping them.
                                EstablishmentElastic establet = new EstablishmentElastic(
                                        id_elastic,
                                        name_elastic,
                                        name_lenguages,
                                        photographs,
                                        logotype,
                                        small_logotype,
                                        ts_outdate,
                                        searchable_description,
                                        searchableNameElastic,
                                        searchableDescriptionElastic,
                                        mainAddress_firstline,
                                        mainAddress_secondline,
                                        mainAddress_postalcode,
                                        mainAddress_country,
                                        mainAddress_city,
                                        mainAddress_region,
                                        website,
                                        twitter_url,
                                        lat,
                                        lon,
                                        appIds,
                                        destinations,
                                        loginType,
                                        autologinRadio);

                                Logger.debugSR1_Basic("ELASTIC", "pilla establishment " + name_elastic);

                                // Added only when nothing above threw outside the inner try
                                // blocks.
                                elasticlistarray.add(establet);




                            }
                            catch (Exception e)
                            {
                                // An exception escaping the field parsing drops only this hit; the
                                // loop continues with the next one.
                                e.printStackTrace();
                            }


                        }
                        else
                        {
                            // Hits without _source are skipped with a log line and are not counted
                            // in the result.
                            Logger.debugSR1_Basic("ELASTIC", "no pilla _source");

                        }
                    }
                }
            }



            // The list is returned even when empty, so "empty" and "no data" stay distinguishable
            // through the null return below.
            return elasticlistarray;
        }

        // Reached only when node_elastic_search is null after the reload attempt.
        return null;
    }

    /**
     * Makes sure the cache is loaded, then looks up one establishment in it. Unlike
     * Obtener_Establishments_Elastic, the reload keeps an already set cache rather than re-reading
     * storage.
     */
    public static synchronized EstablishmentElastic getEstablishmentElastic(String id, Context context)
    {
        loadNodeElasticSearch(context,"");
        return getEstablishmentElasticById(context,id);
    }


    /**
     * Finds the hit whose parsed id, written as a decimal string, equals id. It builds each hit
     * with the same field rules as Obtener_Establishments_Elastic and returns the first match, or
     * null when nothing matches or the cache is null. It reads node_elastic_search without
     * reloading it, and id must be non-null because id.equals is called.
     */
    public static synchronized EstablishmentElastic getEstablishmentElasticById(Context context, String id) {

        if (node_elastic_search == null)
        {
            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");
        } else // si tenemos nodo guardado pasamos...
        {

            if ((node_elastic_search.has("hits")) && (node_elastic_search.path("hits").has("hits")))
            {
                Logger.debugSR1_Full("ELASTIC","hay hits");
                JsonNode msg = node_elastic_search.path("hits").path("hits");
                if (msg.isArray())
                {
                    for (final JsonNode objNode : msg)
                    {
                        final JsonNode nodo = objNode;
                        // Logs the whole JSON of every hit visited, not just the match.
                        Logger.debugSR1_Full("ELASTIC","nodo "+nodo.toString());

                        Double lat=-1.0;
                        Double lon=-1.0;

                        if ((nodo.has("_source")))
                        {

                            try
                            {
                                int id_elastic=-1;
                                String ts_outdate=null;
                                String name_elastic=null;
                                String name_lenguages=null;
                                int logotype=-1;
                                int small_logotype=-1;
                                String website=null;
                                String twitter_url=null;
                                String mainAddress_firstline=null;
                                String mainAddress_secondline=null;
                                String mainAddress_postalcode=null;
                                String mainAddress_country=null;
                                String mainAddress_region=null;
                                String mainAddress_city=null;
                                String searchable_description=null;
                                int loginType=-1;
                                int autologinRadio=-1;


                                ArrayList<String> searchableNameElastic=null;
                                ArrayList<String> searchableDescriptionElastic=null;


                                ArrayList<Integer> photographs=null;
                                JsonNode destinations=null;
                                JsonNode appIds = null;



                                // CALCULAR TODOS LOS DATOS

                                if ((nodo.path("_source").has("id")))
                                {
                                    JsonNode tempnode=nodo.path("_source").get("id");

                                    try
                                    {
                                        // Same id fallback chain as in
                                        // Obtener_Establishments_Elastic, so a text id "42" still
                                        // matches the argument "42".
                                        id_elastic = tempnode.intValue();
                                        if ((id_elastic==0)||(id_elastic==-1))
                                        {
                                            id_elastic=Integer.parseInt(tempnode.toString());
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        try
                                        {
                                            id_elastic = Integer.parseInt(tempnode.textValue());
                                        }
                                        catch (Exception ex){}
                                    }
                                }

                                if ((nodo.path("_source").has("ts")))
                                {
                                    ts_outdate=nodo.path("_source").get("ts").textValue();
                                }

                                if ((nodo.path("_source").has("name")))
                                {
                                    name_elastic=nodo.path("_source").get("name").textValue();
                                }

                                if ((nodo.path("_source").has("translatableName")))
                                {
                                    if ((nodo.path("_source").path("translatableName").has("en")))
                                    {
                                        name_lenguages=nodo.path("_source").path("translatableName").path("en").textValue();
                                    }
                                }

                                logotype=-1;
                                try
                                {
                                    if ((nodo.path("_source").has("logotype")))
                                    {
                                        logotype=nodo.path("_source").get("logotype").intValue();
                                    }
                                }
                                catch (Exception e){}

                                small_logotype=-1;
                                try
                                {
                                    if ((nodo.path("_source").has("smallLogotype")))
                                    {
                                        small_logotype=nodo.path("_source").get("smallLogotype").intValue();
                                    }
                                }
                                catch (Exception e){}

                                if ((nodo.path("_source").has("website")))
                                {
                                    website=nodo.path("_source").get("website").textValue();
                                }

                                if ((nodo.path("_source").has("twitterUrl")))
                                {
                                    twitter_url=nodo.path("_source").get("twitterUrl").textValue();
                                }

                                try
                                {
                                    if ((nodo.path("_source").has("coordinates")))
                                    {
                                        if ((nodo.path("_source").path("coordinates").has("lon")))
                                        {
                                            lon=nodo.path("_source").path("coordinates").get("lon").doubleValue();
                                        }
                                        if ((nodo.path("_source").path("coordinates").has("lat")))
                                        {
                                            lat=nodo.path("_source").path("coordinates").get("lat").doubleValue();
                                        }

                                        // si las coordenadas son las iniciales o 0
                                        if (((lat == -1.0)&&(lon == -1.0))||((lat == 0.0)&&(lon == 0.0)))
                                        {
                                            if ((nodo.path("_source").path("coordinates").has("lon")))
                                            {
                                                lon=Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());

                                            }
                                            if ((nodo.path("_source").path("coordinates").has("lat")))
                                            {
                                                lat=Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                            }
                                        }
                                    }
                                }
                                catch (Exception e)
                                {
                                    try
                                    {
                                        if ((nodo.path("_source").path("coordinates").has("lon")))
                                        {
                                            lon=Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                        }
                                        if ((nodo.path("_source").path("coordinates").has("lat")))
                                        {
                                            lat=Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                        }
                                    }
                                    catch (Exception ex){}

                                }






                                if ((nodo.path("_source").path("mainAddress").has("firstAddressLine")))
                                {
                                    mainAddress_firstline=nodo.path("_source").path("mainAddress").get("firstAddressLine").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("secondAddressLine")))
                                {
                                    mainAddress_secondline=nodo.path("_source").path("mainAddress").get("secondAddressLine").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("postalCode")))
                                {
                                    mainAddress_postalcode=nodo.path("_source").path("mainAddress").get("postalCode").textValue();
                                }

                                if ((nodo.path("_source").path("mainAddress").has("country")))
                                {
                                    mainAddress_country=nodo.path("_source").path("mainAddress").get("country").textValue();
                                }

                                mainAddress_region=null;
                                if ((nodo.path("_source").path("mainAddress").has("region")))
                                {
                                    mainAddress_region= FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"region",context);
                                }

                                mainAddress_city=null;
                                if ((nodo.path("_source").path("mainAddress").has("city")))
                                {
                                    mainAddress_city= FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"city",context);
                                }

                                searchable_description=null;
                                if ((nodo.path("_source").has("translatableDescription")))
                                {
                                    searchable_description= FuncionesLanguages.getFiltroLanguage(nodo.path("_source"),"translatableDescription",context);
                                }

                                loginType=-1;
                                if ((nodo.path("_source").has("loginType")))
                                {
                                    loginType=nodo.path("_source").get("loginType").intValue();
                                }

                                autologinRadio=-1;
                                if ((nodo.path("_source").has("autologinRadio")))
                                {
                                    autologinRadio=nodo.path("_source").get("autologinRadio").intValue();
                                }




                                if ((nodo.path("_source").has("photographs")))
                                {
                                    try {
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("photographs").toString());
                                        photographs = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            photographs.add(Integer.valueOf(jarrFirstRow.get(j).toString()));
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }


                                if ((nodo.path("_source").has("appIds")))
                                {
                                    appIds=nodo.path("_source").get("appIds");
                                }

                                if ((nodo.path("_source").has("destinations")))
                                {
                                    destinations=nodo.path("_source").path("destinations");
                                }

                                if ((nodo.path("_source").has("searchableName")))
                                {
                                    try {
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("searchableName").toString());
                                        searchableNameElastic = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            searchableNameElastic.add(jarrFirstRow.get(j).toString());
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }

                                if ((nodo.path("_source").has("searchableDescription")))
                                {
                                    try {
                                        JSONArray jarrFirstRow = new JSONArray(nodo.path("_source").path("searchableDescription").toString());
                                        searchableDescriptionElastic = new ArrayList<>();
                                        for (int j = 0; j < jarrFirstRow.length(); j++) {
                                            searchableDescriptionElastic.add(jarrFirstRow.get(j).toString());
                                        }

                                    }
                                    catch (Exception e)
                                    {
                                        e.printStackTrace();
                                    }
                                }



                                EstablishmentElastic establet = new EstablishmentElastic(
                                        id_elastic,
                                        name_elastic,
                                        name_lenguages,
                                        photographs,
                                        logotype,
                                        small_logotype,
                                        ts_outdate,
                                        searchable_description,
                                        searchableNameElastic,
                                        searchableDescriptionElastic,
                                        mainAddress_firstline,
                                        mainAddress_secondline,
                                        mainAddress_postalcode,
                                        mainAddress_country,
                                        mainAddress_city,
                                        mainAddress_region,
                                        website,
                                        twitter_url,
                                        lat,
                                        lon,
                                        appIds,
                                        destinations,
                                        loginType,
                                        autologinRadio);

                                // The comparison is between strings, so "42" matches id 42 but
                                // "042" or " 42" does not. A hit whose id fell back to 0 matches
                                // the argument "0".
                                if (id.equals(String.valueOf(id_elastic)))
                                {
                                    return establet;
                                }


                                // Reached only for hits that did not match, since a match returns
                                // above.
                                Logger.debugSR1_Basic("ELASTIC", "pilla establishment " + name_elastic);


                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }


                        }
                        else
                        {
                            Logger.debugSR1_Basic("ELASTIC", "no pilla _source");

                        }
                    }
                }
            }
        }

        // Returned for a null cache, a missing or non-array hits.hits, or no matching id.
        return null;
    }

    /**
     * Counts the raw hits in the stored response. Like Obtener_Establishments_Elastic it re-reads
     * storage first, which also refreshes node_elastic_search for later lookups.
     */
    public static synchronized int getSizeElasticComplex(Context context)
    {

        // When storage holds nothing usable, the count comes from whatever node is already cached.
        String Temp = FuncionesNodes.loadSharedUnique(context,LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
        if (Utils.checkStr(Temp))
        {
            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, Temp);
        }





        if (node_elastic_search == null)
        {
            Logger.debugSR1_Basic("ELASTIC","node_elastic_search es null");
        } else // si tenemos nodo guardado pasamos...
        {
            if ((node_elastic_search.has("hits")) && (node_elastic_search.path("hits").has("hits")))
            {
                Logger.debugSR1_Full("ELASTIC","hay hits");
                JsonNode msg = node_elastic_search.path("hits").path("hits");
                if (msg.isArray())
                {
                    // Counts every element of hits.hits, including ones without _source that the
                    // list builder skips. The count can therefore exceed the size of
                    // Obtener_Establishments_Elastic's list.
                    return msg.size();
                }
            }
        }

        // Zero covers both a null cache and a response without a hits.hits array.
        return 0;
    }


    /**
     * Wrapper that swallows exceptions from the list builder.
     */
    public static ArrayList<EstablishmentElastic> getListadoElastic(final Context context)
    {
        ArrayList<EstablishmentElastic> elastic_list_array = new ArrayList<>();

        try
        {
            // The call's result replaces the initial empty list, so a null from
            // Obtener_Establishments_Elastic is passed through. The empty list is returned only
            // when the call throws.
            elastic_list_array = Funciones_Elastic.Obtener_Establishments_Elastic(context);
        }
        catch (Exception e){}

        return elastic_list_array;

    }

    /**
     * Background parse started after a type 4 reply. It runs Obtener_Establishments_Elastic on a
     * worker thread, which also refreshes node_elastic_search, and then only logs the number of
     * entries.
     */
    public static class CargandoInfoSegundoPlanoFilasElastic extends AsyncTask<Integer, Void , ArrayList<EstablishmentElastic>>
    {

        /**
         * Must be an Activity for onPostExecute, and is also passed to the storage reads in
         * doInBackground.
         */
        private Context context;


        public CargandoInfoSegundoPlanoFilasElastic(Context context)
        {

            this.context=context;


        }

        protected void onPreExecute()
        {



        }

        /**
         * AsyncTask already calls this on the UI thread, so runOnUiThread runs the body either
         * directly or as a posted task there. The cast throws ClassCastException when the context
         * is not an Activity.
         */
        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> elastic_list_lines)
        {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // A null list from doInBackground makes size() throw, which the empty
                        // catch absorbs, so nothing is logged.
                        Logger.debugSR1_Basic("ELASTIC","SIZE COMPLEJOS "+elastic_list_lines.size());
                    }
                    catch (Exception e){}
                }
            });

        }

        /**
         * Runs the parse off the UI thread. Its result may be null, an empty list on exception, or
         * the parsed entries.
         */
        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... arg0) {
            ArrayList<EstablishmentElastic> elastic_list_lines = new ArrayList<>();
            try
            {
                elastic_list_lines = Funciones_Elastic.Obtener_Establishments_Elastic(context);
            }
            catch (Exception e){}



            return elastic_list_lines;
        }
    }


    /**
     * Loads a bundled copy of the establishment list from the app's assets. It returns the file
     * text, or null when the asset cannot be opened or read.
     */
    public static String getComplexElasticListNode(final Context context)
    {
        try
        {

            Logger.debugSR1_Basic("COMPLEX", "PRECARGA DE ASSETS");
            // The asset file name comes from Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST.
            return AssetJSONFile(Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST,context);

        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns the text of the named asset. IOException from opening or reading propagates to the
     * caller, which getComplexElasticListNode turns into null.
     */
    public static String AssetJSONFile (String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        // The buffer size comes from available(), and a single read() call fills it. The result is
        // at most that many bytes.
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        // Decodes the bytes with the platform default charset.
        return new String(formArray);
    }

}
