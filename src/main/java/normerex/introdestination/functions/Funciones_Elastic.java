/*
 * Handles search responses shaped as hits.hits arrays of _source objects and turns a stored
 * response into EstablishmentElastic objects. GestionInfoServer receives the raw response with a
 * service code from 1 to 4 and shows a connection alert on failure. On success it saves the text
 * under LAST_ELASTIC_SEARCH_STAY_NODE_SHARED and then hands off to a list loader, a background row
 * task or the all-hotels screen. loadNodeElasticSearch and Obtener_Establishments_Elastic fill the
 * static node_elastic_search, either from a given string or from that saved text.
 * Obtener_Establishments_Elastic then maps each hit field by field, so it only sees what a
 * successful GestionInfoServer call, or an earlier one, left in storage.
 */
package normerex.introdestination.functions;

import android.content.Context;

import es.obnotix.parkparquesreunidos.function.Funciones_Stay;

import normerex.introdestination.loading.Loading;
import normerex.introdestination.views.View_Tab_Search_Main;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selectorcomplejos.Funciones_Search_List;
import smart.resortuno.tools.Funciones_aux;

public class Funciones_Elastic {

    /**
     * Key under which GestionInfoServer saves the raw response with
     * FuncionesNodes.saveSharedUnique. Both loaders read it back with loadSharedUnique, so
     * changing the key orphans any response already stored.
     */
    public final static String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";
    /**
     * Parsed tree shared by every caller. Each loader replaces it only when it has text to parse,
     * so when storage is empty the tree from an earlier call stays in place.
     */
    public static JsonNode node_elastic_search = null;

    /**
     * Callback for a finished search request. A status of 0 means success, and the service code
     * picks the follow-up: 1 and 2 reload the search list in those modes, 3 starts a background
     * row task and 4 feeds the all-hotels screen. For a service outside 1 to 4 the method only
     * logs and hides the loading indicator.
     */
    public static void GestionInfoServer(
            Context context,
            int status,
            String STRRESPONSE,
            int service,
            String search,
            double latitud,
            double longitud,
            NetworkInterface listener
    ) {

        String strResponse = STRRESPONSE;
        Logger.debugSR1_Full("ELASTIC", "RESPONSE " + service + " " + status + " ");
        // Trims a trailing literal "null" before the text is saved. For example, {"hits":{}}null
        // becomes {"hits":{}}. The test needs more than four characters, so a response that is
        // exactly "null" is kept as is. A null response throws NullPointerException here.
        if (STRRESPONSE.length() > 4) {
            if (STRRESPONSE.substring(STRRESPONSE.length() - 4, STRRESPONSE.length()).equals("null")) {
                strResponse = STRRESPONSE.substring(0, STRRESPONSE.length() - 4);
            }
        }

        // Hidden before branching, so the indicator goes away on failure and on success, whatever
        // the service code.
        Loading.HideLoading();

        // Each failing service from 1 to 4 shows the same localized ERROR_CONNECTION alert. The
        // response is not saved in that case, so the previously stored search stays available to
        // the loaders.
        if (status != 0) {
            if (service == 1) {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");
                UtilsStay.Show_Alert_OK(
                        mensaje,
                        1,
                        "TIPO_POUP_OK_GENERIC"
                );
            } else if (service == 2) {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");
                UtilsStay.Show_Alert_OK(
                        mensaje,
                        1,
                        "TIPO_POUP_OK_GENERIC"
                );
            } else if (service == 3) {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");
                UtilsStay.Show_Alert_OK(
                        mensaje,
                        1,
                        "TIPO_POUP_OK_GENERIC"
                );
            } else if (service == 4) {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");
                UtilsStay.Show_Alert_OK(
                        mensaje,
                        1,
                        "TIPO_POUP_OK_GENERIC"
                );
            }

        } else {
            if (status == 0) {

                // The response is saved before LoadSearchList runs, so anything that reads the
                // shared key during the load already sees this response. The search text and
                // coordinates are passed through unchanged, with mode 1 and a null second
                // argument.
                if (service == 1) {
                    //SearchApp
                    //Tengo el listado con el search listo
                    FuncionesNodes.saveSharedUnique(context, Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, strResponse);
                    Funciones_Stay.LoadSearchList(
                            context,
                            null,
                            search,
                            1,
                            latitud,
                            longitud
                    );
                } else if (service == 2) {
                    //SearchApp
                    //Tengo el listado con el search listo
                    FuncionesNodes.saveSharedUnique(context, Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, strResponse);
                    // Same as service 1, except that the list is loaded in mode 2.
                    Funciones_Stay.LoadSearchList(
                            context,
                            null,
                            search,
                            2,
                            latitud,
                            longitud
                    );
                } else if (service == 3) {
                    //SearchApp
                    //Tengo el listado con el search listo
                    FuncionesNodes.saveSharedUnique(context, Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, strResponse);
                    Logger.debugSR1_Basic("ELASTIC", "SEARCHTEXT");

                    // The background task from View_Tab_Search_Main receives the listener, so the
                    // caller learns about the rows through that listener and not through this
                    // method. An exception while creating or starting the task is caught, and
                    // nothing else runs.
                    try {
                        View_Tab_Search_Main.CargandoInfoSegundoPlanoFilasElastic myTaskSegundoPlano = new View_Tab_Search_Main.CargandoInfoSegundoPlanoFilasElastic(context, listener);
                        myTaskSegundoPlano.execute();
                    } catch (Exception ex) {
                    }

                } else if (service == 4) {
                    try {
                        // Unlike services 1 to 3, this one saves the response only while a
                        // connection is available. The all-hotels screen is loaded only when the
                        // NormeRex selector is enabled in Clase_Configuracion, but the response is
                        // saved either way.
                        if (!Funciones_aux.NoHayConexion(context)) {
                            //SearchApp
                            //Tengo el listado con el search listo
                            FuncionesNodes.saveSharedUnique(context, Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, strResponse);
                            if (Clase_Configuracion.getSelectorNormeRex()) {
                                Functions_All_Hotels.LoadScreenAllHotels();
                            }
                            Logger.debugSR1_Full("NORMEREX", "METEMOS LA INFO DEL LISTADO", "");
                        }
                    } catch (Exception ex) {
                        // Any exception from the connection check, the save or the screen load is
                        // logged, and the method returns normally.
                        Logger.debugSR1_Full("NORMEREX", "error ElasticSearch.SEARCHBYAPP: " + ex.toString(), "");

                    }

                }
            }
        }
    }

    /**
     * If the argument passes Utils.checkStr, its parsed tree replaces the node, and a parse result
     * of null falls through to the saved response. If the argument fails checkStr, the node is
     * left untouched, and storage is consulted only when the node was already null. So a tree left
     * by an earlier call can win over storage.
     */
    public static void loadNodeElasticSearch(Context context, String strElasticSearchNode) {
        if (Utils.checkStr(strElasticSearchNode)) {
            Funciones_Elastic.node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, strElasticSearchNode);
        }
        if (Funciones_Elastic.node_elastic_search == null) {
            String STRELASTICSEARCHNODE = FuncionesNodes.loadSharedUnique(
                    context,
                    Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED
            );
            if (Utils.checkStr(STRELASTICSEARCHNODE)) {
                Funciones_Elastic.node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, STRELASTICSEARCHNODE);
            }
        }
    }


    /**
     * Rebuilds the establishment list from the saved response on every call, reparsing it into
     * node_elastic_search. It returns null only when neither storage nor an earlier call provides
     * a node. It returns an empty list when the tree lacks a hits.hits array. Hits without
     * _source, or whose mapping throws, are left out, so the list can be shorter than the array.
     */
    public static ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(
            Context context
    ) {
        ArrayList<EstablishmentElastic> ArrayListResult = null;

        //BUSCAMOS EN EL SHARED DEL ULTIMO TRABAJO, PERO UNA SEGUNDA VEZ
        String keyJSON = Funciones_Elastic.LAST_ELASTIC_SEARCH_STAY_NODE_SHARED;
        String jsonString = FuncionesNodes.loadSharedUnique(context, keyJSON);

        // When storage is empty, the node from an earlier call is used as it stands. That node may
        // have come from loadNodeElasticSearch with text that was never saved.
        if (
                Utils.checkStr(jsonString)
                ) {
            Funciones_Elastic.node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, jsonString);
        }

        if (
                Funciones_Elastic.node_elastic_search != null
                ) {
            ArrayListResult = new ArrayList<EstablishmentElastic>();
            // Calling has() on the node returned by path() gives false for a missing field instead
            // of throwing, so a response without hits goes straight to returning the empty list.
            if (Funciones_Elastic.node_elastic_search.has("hits")) {
                if (Funciones_Elastic.node_elastic_search.path("hits").has("hits")) {
                    Logger.debugSR1_Full("ELASTIC", "hay hits");
                    JsonNode listNodes = Funciones_Elastic.node_elastic_search.path("hits").path("hits");

                    if (listNodes.isArray()) {

                        for (final JsonNode node : listNodes) {
                            Logger.debugSR1_Full("ELASTIC", "nodo " + node.toString());

                            // The defaults of -1 and null mark fields that are absent from
                            // _source, and they reach EstablishmentElastic unchanged.
                            int id_Establishment = -1;
                            String ts = null;
                            String name = null;
                            String translatableName = null;
                            String description = null;

                            int logotype = -1;
                            int smallLogotype = -1;
                            String website = null;
                            String twitterUrl = null;

                            Double latitud = -1.0;
                            Double longitud = -1.0;

                            String firstAddressLine = null;
                            String secondAddressLine = null;
                            String postalCode = null;
                            String country = null;
                            String region = null;
                            String city = null;

                            ArrayList<Integer> images = null;

                            JsonNode appIds = null;
                            JsonNode destinations = null;

                            ArrayList<String> searchableNames = null;
                            ArrayList<String> searchableDescription = null;
                            // Neither distance is computed here, so every establishment built by
                            // this method carries -1 for both.
                            int distance_kilometers = -1;
                            int distance_miles = -1;

                            if (node.has("_source")) {
                                try {

                                    // Jackson's intValue() returns 0 for a non-numeric node, so a
                                    // result of 0 or -1 triggers the text fallbacks. For the
                                    // textual id "42", toString() gives the quoted form and
                                    // parseInt fails, then textValue() gives "42", which parses to
                                    // 42. For a numeric 42 the first read is kept. A numeric 0
                                    // stays 0, because both reparses throw and are caught. An id
                                    // that cannot be parsed ends as 0, not -1.
                                    if (node.path("_source").has("id")) {
                                        JsonNode auxnode = node.path("_source").get("id");
                                        int test = -1;
                                        try {
                                            test = auxnode.intValue();
                                            if (test == 0 || test == -1) {
                                                try {
                                                    test = Integer.parseInt(auxnode.toString());
                                                } catch (Exception exc) {
                                                }
                                                try {
                                                    test = Integer.parseInt(auxnode.textValue());
                                                } catch (Exception exc) {
                                                }
                                            }
                                        } catch (Exception ex) {
                                            try {
                                                test = Integer.parseInt(auxnode.textValue());
                                            } catch (Exception exc) {
                                            }
                                        }
                                        id_Establishment = test;
                                    }

                                    // textValue() returns null for any non-text node. So a numeric
                                    // ts, name, website or twitterUrl arrives as null, not as its
                                    // digits.
                                    if (node.path("_source").has("ts")) {
                                        ts = node.path("_source").get("ts").textValue();
                                    }

                                    if (node.path("_source").has("name")) {
                                        name = node.path("_source").get("name").textValue();
                                    }

                                    // Only the "en" entry of translatableName is taken. Region,
                                    // city and description below go through
                                    // FuncionesLanguages.getFiltroLanguage with the context.
                                    if (node.path("_source").has("translatableName")) {
                                        if (node.path("_source").path("translatableName").has("en")) {
                                            translatableName = node.path("_source").path("translatableName").path("en").textValue();
                                        }
                                    }

                                    // intValue() returns 0 for a non-numeric node, so a logotype
                                    // that is present but textual becomes 0, while an absent one
                                    // stays -1. The same holds for smallLogotype.
                                    if (node.path("_source").has("logotype")) {
                                        try {
                                            logotype = node.path("_source").get("logotype").intValue();
                                        } catch (Exception ex) {
                                        }
                                    }

                                    if (node.path("_source").has("smallLogotype")) {
                                        try {
                                            smallLogotype = node.path("_source").get("smallLogotype").intValue();
                                        } catch (Exception ex) {
                                        }
                                    }

                                    if (node.path("_source").has("website")) {
                                        website = node.path("_source").get("website").textValue();
                                    }

                                    if (node.path("_source").has("twitterUrl")) {
                                        twitterUrl = node.path("_source").get("twitterUrl").textValue();
                                    }

                                    // doubleValue() returns 0.0 for textual nodes. So the text
                                    // pair lat "40.4" and lon "-3.7" first reads as 0,0 and is
                                    // then reparsed from text to 40.4 and -3.7. Both values still
                                    // at -1 means neither key was present. A numeric point at
                                    // exactly 0,0 also enters the retry. There textValue() is null
                                    // and parseDouble throws; the catch below tries once more and
                                    // fails, which keeps 0,0.
                                    if (node.path("_source").has("coordinates")) {
                                        try {

                                            if (node.path("_source").path("coordinates").has("lon")) {
                                                longitud = node.path("_source").path("coordinates").get("lon").doubleValue();
                                            }

                                            if (
                                                    node.path("_source").path("coordinates").has("lat")
                                                    ) {
                                                latitud = node.path("_source").path("coordinates").get("lat").doubleValue();

                                            }

                                            // numeric read gave nothing usable: retry with the text value
                                            if (
                                                    (latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0)
                                                    ) {
                                                if (
                                                        node.path("_source").path("coordinates").has("lon")
                                                        ) {
                                                    longitud = Double.parseDouble(node.path("_source").path("coordinates").get("lon").textValue());
                                                }

                                                if (node.path("_source").path("coordinates").has("lat")) {
                                                    latitud = Double.parseDouble(node.path("_source").path("coordinates").get("lat").textValue());
                                                }

                                            }


                                        } catch (Exception ex) {
                                            try {
                                                if (node.path("_source").path("coordinates").has("lon")) {
                                                    longitud = Double.parseDouble(node.path("_source").path("coordinates").get("lon").textValue());
                                                }

                                                if (node.path("_source").path("coordinates").has("lat")) {
                                                    latitud = Double.parseDouble(node.path("_source").path("coordinates").get("lat").textValue());
                                                }
                                            } catch (Exception ex2) {

                                            }
                                        }

                                    }

                                    // When mainAddress is absent, path() yields a node whose has()
                                    // is false, so each address field stays null. Postal code and
                                    // country are read as plain text, while region and city are
                                    // filtered by language.
                                    if (node.path("_source").path("mainAddress").has("firstAddressLine")) {
                                        firstAddressLine = node.path("_source").path("mainAddress").get("firstAddressLine").textValue();
                                    }

                                    if (node.path("_source").path("mainAddress").has("secondAddressLine")) {
                                        secondAddressLine = node.path("_source").path("mainAddress").get("secondAddressLine").textValue();
                                    }

                                    if (node.path("_source").path("mainAddress").has("postalCode")) {
                                        postalCode = node.path("_source").path("mainAddress").get("postalCode").textValue();
                                    }

                                    if (node.path("_source").path("mainAddress").has("country")) {
                                        country = node.path("_source").path("mainAddress").get("country").textValue();
                                    }

                                    if (node.path("_source").path("mainAddress").has("region")) {
                                        region = FuncionesLanguages.getFiltroLanguage(node.path("_source").path("mainAddress"), "region", context);
                                    }

                                    if (node.path("_source").path("mainAddress").has("city")) {
                                        city = FuncionesLanguages.getFiltroLanguage(node.path("_source").path("mainAddress"), "city", context);
                                    }

                                    if (node.path("_source").has("translatableDescription")) {
                                        description = FuncionesLanguages.getFiltroLanguage(node.path("_source"), "translatableDescription", context);
                                    }


                                    // Each photograph entry is turned into an Integer through its
                                    // string form. An entry that is not an integer stops the loop
                                    // and is logged, but entries added before it stay in images.
                                    if (node.path("_source").has("photographs")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(node.path("_source").path("photographs").toString());
                                            images = new ArrayList<Integer>();
                                            for (int h = 0; h < jsonArray.length(); h++) {
                                                images.add(Integer.valueOf(jsonArray.get(h).toString()));
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    // appIds and destinations are kept as raw JsonNode subtrees
                                    // and passed to EstablishmentElastic unparsed.
                                    if (node.path("_source").has("appIds")) {
                                        appIds = node.path("_source").get("appIds");
                                    }

                                    if (node.path("_source").has("destinations")) {
                                        destinations = node.path("_source").path("destinations");
                                    }

                                    // Each element of searchableName and searchableDescription is
                                    // stored as its string form. A field that is not a JSON array
                                    // makes the JSONArray constructor throw, which leaves that
                                    // list null.
                                    if (node.path("_source").has("searchableName")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(node.path("_source").path("searchableName").toString());
                                            searchableNames = new ArrayList<String>();
                                            for (int h = 0; h < jsonArray.length(); h++) {
                                                searchableNames.add(jsonArray.get(h).toString());
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }

                                    if (node.path("_source").has("searchableDescription")) {
                                        try {
                                            JSONArray jsonArray = new JSONArray(node.path("_source").path("searchableDescription").toString());
                                            searchableDescription = new ArrayList<String>();
                                            for (int h = 0; h < jsonArray.length(); h++) {
                                                searchableDescription.add(jsonArray.get(h).toString());
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }


                                    // The catch for this block sits inside the loop, so any
                                    // exception up to and including this constructor drops only
                                    // the current hit.
                                    EstablishmentElastic element = new EstablishmentElastic(
                                            id_Establishment,
                                            name,
                                            translatableName,
                                            images,
                                            logotype,
                                            smallLogotype,
                                            ts,
                                            description,
                                            searchableNames,
                                            searchableDescription,
                                            firstAddressLine,
                                            secondAddressLine,
                                            postalCode,
                                            country,
                                            city,
                                            region,
                                            website,
                                            twitterUrl,
                                            latitud,
                                            longitud,
                                            appIds,
                                            destinations,
                                            distance_kilometers,
                                            distance_miles
                                    );
                                    Logger.debugSR1_Basic("ELASTIC", "pilla establishment " + name);
                                    ArrayListResult.add(element);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            } else {
                                Logger.debugSR1_Basic("ELASTIC", "no pilla _source");
                            }

                        }

                    }
                }
            }
        } else {
            // Reached when no node exists at all. The method then returns null, which callers must
            // tell apart from an empty list.
            Logger.debugSR1_Basic("ELASTIC", "node_elastic_search es null");
        }
        return ArrayListResult;
    }


}
