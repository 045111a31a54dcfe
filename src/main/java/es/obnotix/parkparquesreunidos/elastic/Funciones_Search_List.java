/*
 * Turns a cached destinations JSON tree into sorted lists of Destination objects, and also
 * reshapes or groups other search data. loadNodeDestinations fills the static node_destinations,
 * either from the given text or from the string stored under DESTINATIONS_STAY_NODE_SHARED.
 * getRegionsFirstLevel reads the tree's top-level "data" array, getChildsFromIds walks down the
 * tree by a path of ids to a nested "childs" array, and getRegionsAnotherLevel turns such an array
 * into Destinations. The remaining two methods work on their own: one wraps a response's "data"
 * object in an array, and the other groups establishments by city.
 */
package es.obnotix.parkparquesreunidos.elastic;

import es.obnotix.parkparquesreunidos.search.Destination;
import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;

public class Funciones_Search_List {

    /**
     * Key of the stored string that loadNodeDestinations and getChildsFromIds fall back to when no
     * parsed tree is available.
     */
    public static final String DESTINATIONS_STAY_NODE_SHARED = "destinations_stay_shared";
    public static int Tiempo_Busqueda = 300;
    public static final int origen_geo = 2;
    public static final int origen_regions = 1;
    public static final int origen_indiferente = 0;
    public static final int origen_search_text = 3;
    public static final int origen_estancia = 4;
    public static final int origen_mapa = 5;
    /**
     * Parsed destinations tree shared by every static method here. It stays null until
     * loadNodeDestinations parses something, and each call given an argument that Utils.checkStr
     * accepts overwrites it.
     */
    public static JsonNode node_destinations = null;

    /**
     * Returns null both for null input and for text Jackson cannot parse, so callers need only one
     * null check. The stack trace is printed and not rethrown.
     */
    public static JsonNode getJsonNodeFromStr(Context activity, String strJson) {
        JsonNode nodes = null;
        try {
            if (strJson != null) {
                ObjectMapper objectMapper = new ObjectMapper();
                nodes = objectMapper.readTree(strJson);
            }
        } catch (IOException io) {
            io.printStackTrace();
            return null;
        }
        return nodes;
    }

    /**
     * The argument wins when it parses, because a successful parse replaces the cache. A failed
     * parse assigns null, which sends control on to the stored string, so a bad argument never
     * leaves an old tree in place. An argument that Utils.checkStr rejects leaves the cache
     * untouched, and the stored string is read only if the cache is still null.
     */
    public static void loadNodeDestinations(Context activity, String strJson) {

        if (Utils.checkStr(strJson)) {
            node_destinations = getJsonNodeFromStr(activity, strJson);
        }

        String strjson = "";
        if (node_destinations == null) {
            strjson = FuncionesNodes.loadSharedUnique(activity, DESTINATIONS_STAY_NODE_SHARED);
            if (Utils.checkStr(strjson)) {
                node_destinations = getJsonNodeFromStr(activity, strjson);
            }
        }

    }

    /**
     * Obtiene los destinos de primer nivel ordenados por nombre.
     * Si no se puede cargar el nodo de destinos devuelve null.
     */
    public static ArrayList<Destination> getRegionsFirstLevel(Context context, String country) {
        // The country argument is handed over as the JSON text to parse, so it follows
        // loadNodeDestinations' rules.
        loadNodeDestinations(context, country);
        ArrayList<Destination> destinations = new ArrayList<>();
        // Null here means that neither the argument nor the stored string produced a tree. A tree
        // without a "data" array gives an empty list instead.
        if (node_destinations == null) return null;
        try {
            if (node_destinations.has("data")) {
                JsonNode nodeAux = node_destinations.get("data");
                if (nodeAux.isArray()) {
                    for (JsonNode itemr : nodeAux) {
                        // Missing ints default to -1 and missing strings to null, so a Destination
                        // can be built from a partial item.
                        int fatherDestination = -1;
                        if (itemr.has("fatherDestination")) {
                            fatherDestination = itemr.get("fatherDestination").intValue();
                        }

                        int status = -1;
                        if (itemr.has("status")) {
                            status = itemr.get("status").intValue();
                        }

                        int id = -1;
                        if (itemr.has("id")) {
                            id = itemr.get("id").intValue();
                        }

                        String ts = null;
                        if (itemr.has("ts")) {
                            ts = itemr.get("ts").textValue();
                        }

                        String translatableName = null;
                        ArrayList<Integer> photographs = null;
                        double latitude = -1;
                        double longitude = -1;
                        if (itemr.has("destinationData")) {
                            if (itemr.path("destinationData").has("translatableName")) {
                                // The name comes from FuncionesLanguages.getFiltroLanguage, which
                                // is given the destinationData node, the key and the context.
                                translatableName = FuncionesLanguages.getFiltroLanguage(itemr.path("destinationData"), "translatableName", context);
                            }

                            if (itemr.path("destinationData").has("photographs")) {
                                JsonNode jsonNode = itemr.path("destinationData").path("photographs");

                                // Photograph ids are re-read through org.json, and each element's
                                // text is parsed as an Integer, so [12, "40"] gives [12, 40]. A
                                // non-numeric element throws, the outer catch ends the loop, and
                                // the list built so far is returned unsorted.
                                JSONArray jsonArray = new JSONArray(jsonNode.toString());

                                photographs = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    photographs.add(Integer.valueOf((jsonArray.get(i)).toString()));
                                }
                            }

                            if (itemr.path("destinationData").has("coordinates")) {
                                if (itemr.path("destinationData").path("coordinates").has("latitude")) {
                                    latitude = itemr.path("destinationData").path("coordinates").get("latitude").doubleValue();
                                }

                                if (itemr.path("destinationData").path("coordinates").has("longitude")) {
                                    longitude = itemr.path("destinationData").path("coordinates").get("longitude").doubleValue();
                                }
                            }
                        }

                        // hasChilds is true only for a non-empty "childs" array. The raw childs
                        // node is still passed to the Destination even when it is empty or not an
                        // array.
                        boolean hasChilds = false;
                        JsonNode lstChilds = null;
                        if (itemr.has("childs")) {
                            lstChilds = itemr.get("childs");
                            if (lstChilds.isArray()) {
                                Logger.debugSR1_Basic("DESTINATION", "size " + lstChilds.size());
                                if (lstChilds.size() > 0) hasChilds = true;
                            }
                        }

                        Destination item = new Destination(fatherDestination, id, status, ts, translatableName, photographs, latitude, longitude, hasChilds, lstChilds);
                        destinations.add(item);
                    }

                    // Sorted in place, case-insensitively, by getName.
                    Collections.sort(destinations, new Comparator<Destination>(){
                        @Override
                        public int compare(Destination obj1, Destination obj2) {
                            return obj1.getName().compareToIgnoreCase(obj2.getName()); // To compare string values
                        }
                    });

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return destinations;
    }

    /**
     * Walks a path of ids down the tree. The first id is looked up in the top-level "data" array,
     * and each later id in the "childs" of the previous match. For [3, 17] it finds item 3, takes
     * its childs, finds 17 there and returns 17's childs. An id that is not found, or a match
     * without "childs", leaves the current level unchanged, so the next id is searched at that
     * same level. An empty array returns null.
     */
    public static JsonNode getChildsFromIds(Context context, JSONArray jsonArray) {
        // The stored string is passed in as the argument, so when it parses it replaces the cache
        // directly.
        if (node_destinations == null) {
            String country = FuncionesNodes.loadSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED);
            loadNodeDestinations(context, country);
        }
        //return childs to have to iterate
        JsonNode childs = null;
        try {
            if (node_destinations.has("data")) {
                JsonNode nodeAux = node_destinations.get("data");
                if (nodeAux.isArray()) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // The cast needs each element to be an Integer. Any other type throws, and
                        // the catch below returns the childs reached so far.
                        int idEnter = (int) jsonArray.get(i);
                        if (childs != null) {
                            nodeAux = childs;
                        }
                        for (JsonNode itemr : nodeAux) {
                            int id = -1;
                            if (itemr.has("id")) {
                                id = itemr.get("id").intValue();
                            }
                            if (idEnter == id) {
                                Logger.debugSR1_Basic("ELASTIC", "por iteracion " + idEnter);
                                if (itemr.has("childs")) {
                                    childs = itemr.get("childs");
                                }
                                // Only the first item with a matching id is used.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return childs;
    }

    /**
     * Builds Destinations from one "childs" array, using the same field defaults, photograph
     * parsing and name sort as getRegionsFirstLevel. A non-array node gives an empty list, and so
     * does null, because the resulting exception is caught. Unlike getRegionsFirstLevel, it never
     * returns null and never reads node_destinations.
     */
    public static ArrayList<Destination> getRegionsAnotherLevel(Context context, JsonNode childs) {
        ArrayList<Destination> destinations = new ArrayList<>();

        try {

            if (childs.isArray()) {
                for (JsonNode itemr : childs) {
                    int fatherDestination = -1;
                    if (itemr.has("fatherDestination")) {
                        fatherDestination = itemr.get("fatherDestination").intValue();
                    }

                    int status = -1;
                    if (itemr.has("status")) {
                        status = itemr.get("status").intValue();
                    }

                    int id = -1;
                    if (itemr.has("id")) {
                        id = itemr.get("id").intValue();
                    }

                    String ts = null;
                    if (itemr.has("ts")) {
                        ts = itemr.get("ts").textValue();
                    }

                    String translatableName = null;
                    ArrayList<Integer> photographs = null;
                    double latitude = -1;
                    double longitude = -1;
                    if (itemr.has("destinationData")) {
                        if (itemr.path("destinationData").has("translatableName")) {
                            translatableName = FuncionesLanguages.getFiltroLanguage(itemr.path("destinationData"), "translatableName", context);
                        }

                        if (itemr.path("destinationData").has("photographs")) {
                            JsonNode jsonNode = itemr.path("destinationData").path("photographs");

                            JSONArray jsonArray = new JSONArray(jsonNode.toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                photographs.add(Integer.valueOf(jsonArray.get(i).toString()));
                            }
                        }

                        if (itemr.path("destinationData").has("coordinates")) {
                            if (itemr.path("destinationData").path("coordinates").has("latitude")) {
                                latitude = itemr.path("destinationData").path("coordinates").get("latitude").doubleValue();
                            }

                            if (itemr.path("destinationData").path("coordinates").has("longitude")) {
                                longitude = itemr.path("destinationData").path("coordinates").get("longitude").doubleValue();
                            }

                        }
                    }

                    boolean hasChilds = false;
                    JsonNode lstChilds = null;
                    if (itemr.has("childs")) {
                        lstChilds = itemr.get("childs");
                        if (lstChilds.isArray()) {
                            Logger.debugSR1_Basic("DESTINATION", "size " + lstChilds.size());
                            if (lstChilds.size() > 0) hasChilds = true;
                        }
                    }


                    Destination item = new Destination(fatherDestination, id, status, ts, translatableName, photographs, latitude, longitude, hasChilds, lstChilds);
                    destinations.add(item);
                }


                Collections.sort(destinations, new Comparator<Destination>(){
                    @Override
                    public int compare(Destination obj1, Destination obj2) {
                        return obj1.getName().compareToIgnoreCase(obj2.getName()); // To compare string values
                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return destinations;
    }

    /**
     * Rebuilds a response so that its "data" object becomes a one-element array, keeping "errors"
     * and "success" and dropping any other top-level field. For {"success":true,"data":{"id":5}},
     * the built object prints as {"success":true}, its closing brace is cut, and the result is
     * {"success":true,"data":[{"id":5}]}. Returns null if the text cannot be parsed.
     */
    public static String modifyDataFromEstablishmentStayResponse(Context activity, String elastic_json) {
        ObjectMapper objectMapper = new ObjectMapper();
        try {
            JsonNode node = objectMapper.readTree(elastic_json);

            JsonNode independentData = node.get("data");
            JSONObject jsonObj = new JSONObject();
            //COGEMOS LOS CAMPOS INDEPENDIENTES
            if (node.has("errors")) {
                // The errors node is re-tokenized so that it is stored as an org.json value
                // (array, object or primitive) rather than as a string.
                jsonObj.put("errors", new JSONTokener(node.get("errors").toString()).nextValue());
            }
            if (node.has("success")) {
                jsonObj.put("success", node.get("success").booleanValue());
            }

            String jsonret = jsonObj.toString();

            //AÑADIMOS EL OBJETO DATA DENTRO DE UN ARRAY
            jsonret = jsonret.substring(0, jsonret.length() - 1);

            jsonret = jsonret + ",\"data\":" + "[" + independentData + "]" + "}";

            Logger.debugSR1_Full("ELASTIC", "jsonret " + jsonret);

            return jsonret;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Groups establishments by getcity in a HashMap, so the order of the returned groups is not
     * fixed, while entries inside a group keep their input order. Establishments whose city
     * Utils.checkStr rejects are left out, and an exception for one item skips only that item. The
     * cast to ArrayList holds because every list in the map is created as an ArrayList.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(Context activity, ArrayList<Establishment> arrFeatures) {
        ArrayList<Clase_Establisment_Group> groups = new ArrayList<>();
        Map<String, List<Establishment>> multiMap = new HashMap<String, List<Establishment>>();

        for (Establishment feature_concept : arrFeatures) {
            try {
                String city = feature_concept.getcity();
                if (Utils.checkStr(city)) {
                    if (multiMap.containsKey(city)) {
                        multiMap.get(city).add(feature_concept);
                    } else {
                        List<Establishment> list = new ArrayList<>();
                        list.add(feature_concept);
                        multiMap.put(city, list);
                    }

                }
            } catch (Exception e) {

            }
        }

        for (Map.Entry<String, List<Establishment>> mapEntry : multiMap.entrySet()) {
            try {
                String keyEntry = mapEntry.getKey();
                List<Establishment> lstObjetcs = mapEntry.getValue();
                Clase_Establisment_Group clase_services_group = new Clase_Establisment_Group((ArrayList<Establishment>) lstObjetcs, keyEntry);
                groups.add(clase_services_group);
            } catch (Exception e) {

            }
        }


        return groups;
    }

}
