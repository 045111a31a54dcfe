/*
 * Takes search-server responses, keeps the latest body in shared preferences, and turns the stored
 * JSON into EstablishmentElastic objects. GestionInfoServer first trims a trailing literal "null"
 * from the body. On a connection error it shows a toast and stops; on code 1 it saves the body,
 * may also write it to a preload file, and then asks main to refresh the park list.
 * Obtener_Establishments_Elastic reads the saved body back into the shared static
 * node_elastic_search, walks hits.hits and builds one establishment per usable hit.
 * getListadoElastic wraps that call and swallows errors. getComplexElasticListNode reads a bundled
 * asset as text.
 */
package es.obnotix.parkparquesreunidos.elastic;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.main;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.test.Gestion_Imagenes_Precarga;

public class Funciones_Elastic {

    /**
     * Shared, mutable parse of the latest response. Both loadNodeElasticSearch and
     * Obtener_Establishments_Elastic overwrite it, and it keeps its earlier value whenever the
     * text they are given or find fails Utils.checkStr.
     */
    public static JsonNode node_elastic_search;

    /**
     * Preference key for the last raw response body. GestionInfoServer saves under it and both
     * readers here load from it, so all three must use the same key.
     */
    public static final String LAST_ELASTIC_SEARCH_STAY_NODE_SHARED = "last_elastic_search_stay_shared";

    /**
     * obtiene la informacion del servidor
     */
    public static void GestionInfoServer(final Context context, final int errorCode, String content, final int code, String error, double currentLatitude, double currentLongitude, NetworkInterface network_interface, FragmentManager fr_manager, JsonNode complexListNode){
        Logger.debugSR1_Full("ELASTIC", "RESPONSE " + code + " " + errorCode + " ");
        Logger.debugSR1_Full("ELASTIC", "RESPONSE " + code + " " + errorCode );

        // content must not be null, since length() is called before any check. A body ending in
        // the literal text null, for example {...}null, becomes {...}. A body of exactly four
        // characters is left alone even if it reads null, because the test needs a length above 4.
        if (content.length() > 4) {
            String ultimoString = content.substring(content.length() - 4, content.length());
            if (ultimoString.equals("null")) {

                // quita el null final de la respuesta
                content = content.substring(0, content.length() - 4);
            }
        }

        // Any non-zero errorCode ends here after the toast. Nothing is saved, so the previously
        // stored response stays in place.
        if(errorCode != 0){

            // FALLO DE CONEXION
            FuncionesUtils.createToast(context, fr_manager, Utils.getNameApp(context), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "ERROR_CONNECTION", complexListNode));
            return;
        }

        if(errorCode == 0) {

            // Only code 1 is treated as a result to keep; other codes with errorCode 0 fall
            // through and do nothing.
            if (code == 1) {
                // Saved before the refresh call, so any read of this key during the refresh sees
                // the new body.
                FuncionesNodes.saveSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED, content);
                // The extra copy to a preload file is written only while the
                // Clase_Configuracion.Precarga_Steper flag is on.
                if (Clase_Configuracion.Precarga_Steper) {
                    Logger.debugSR1_Full("ELASTIC", "RESPONSE content elasti" + content, "");
                    Function_Json_Preload.SaveInfoFile(content, Function_Json_Preload.ELASTIC_SEARCH_LIST_ESTABLISHMENT, context);
                }
                main.refrescoListadoParques();
            }
        }
    }

    /**
     * Any exception yields the empty list made above. A null from Obtener_Establishments_Elastic,
     * when there is no stored body and no earlier node, is returned as null, so callers must
     * handle both an empty list and null.
     */
    public static ArrayList<EstablishmentElastic>  getListadoElastic(Context context){

        ArrayList<EstablishmentElastic> listado_json_final = new ArrayList<>();
        try {
            listado_json_final = Funciones_Elastic.Obtener_Establishments_Elastic(context);
        }catch (Exception e){
        }

        return listado_json_final;
    }

    /**
     * Parses elastic_json when it passes Utils.checkStr. The stored response is used only if
     * node_elastic_search is still null afterwards. A node set by an earlier call is therefore
     * kept when elastic_json is rejected, and the fallback is skipped.
     */
    public static void loadNodeElasticSearch(Context context, String elastic_json){

        if (Utils.checkStr(elastic_json)) {
            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, elastic_json);
        }

        if (node_elastic_search == null){
            String elastic = FuncionesNodes.loadSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
            if (Utils.checkStr(elastic)) {
                node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, elastic);
            }
        }

    }

    /**
     * obtiene los establishment y su info
     * objeto JSON con la informacion devuelta desde el server
     * @return ArrayList -> EstablishmentElastic
     */
    public static ArrayList<EstablishmentElastic> Obtener_Establishments_Elastic(Context context){

        // Reads the saved body on every call, replacing any node that loadNodeElasticSearch set.
        // When the stored text fails the check, the node from an earlier call is used as it is.
        String elastic = FuncionesNodes.loadSharedUnique(context, LAST_ELASTIC_SEARCH_STAY_NODE_SHARED);
        if (Utils.checkStr(elastic)) {
            node_elastic_search = Funciones_Search_List.getJsonNodeFromStr(context, elastic);
        }

        // Null at this point means no usable stored body and no earlier node. The caller gets
        // null, not an empty list.
        if (node_elastic_search == null){
            Logger.debugSR1_Basic("ELASTIC", "node_elastic_search es null");
            return null;
        }

        ArrayList<EstablishmentElastic> listado = new ArrayList<>();

        // The expected shape is an object whose hits field holds a hits array. If either level is
        // missing, the result is an empty list.
        if(!node_elastic_search.has("hits")) {
            return listado;
        }
        if (!node_elastic_search.path("hits").has("hits")){
            return listado;
        }


        Logger.debugSR1_Full("ELASTIC", "hay hits");

        JsonNode jsonNode = node_elastic_search.path("hits").path("hits");

        // A hits.hits that is not an array also gives an empty list.
        if (jsonNode.isArray()){

            for (JsonNode nodo : jsonNode) {

                Logger.debugSR1_Full("ELASTIC", "nodo " + nodo.toString());


                // Defaults for fields a hit may lack: -1 for ids and login values, -1.0 for
                // coordinates, null for text, lists and nodes, and true for accessible. They are
                // declared inside the loop, so one hit's values never carry over to the next.
                int id_Establishment = -1;
                String name = null;
                String name_en = null;
                ArrayList<Integer> images = null;
                int id_logotipe = -1;
                int id_small_logotipe = -1;
                String ts = null;
                String descripcion = null;
                ArrayList<String> searchableName = null;
                ArrayList<String> searchableDescription = null;
                String firstAddressLine = null;
                String secondAddressLine = null;
                String postalCode = null;
                String country = null;
                String city = null;
                String region = null;
                String website = null;
                String twitter_Url = null;
                Double latitud = -1.0;
                Double longitud = -1.0;
                JsonNode appIds = null;
                JsonNode destinations = null;
                boolean accessible = true;
                int loginType = -1;
                int autologinRadio = -1;




                // Hits without _source are logged and skipped. Inside, any exception not caught by
                // an inner block drops only this hit, and the loop moves on.
                if (nodo.has("_source")) {

                    try {

                        // Jackson's intValue gives 0 for a non-numeric node instead of throwing,
                        // so an id stored as text becomes 0. In the same way, textValue below
                        // gives null for a value that is not a JSON string.
                        if (nodo.path("_source").has("id")){
                            id_Establishment =  nodo.path("_source").get("id").intValue();

                        }
                        if (nodo.path("_source").has("ts")){
                            ts = nodo.path("_source").get("ts").textValue();
                        }
                        if (nodo.path("_source").has("name")){
                            name = nodo.path("_source").get("name").textValue();
                        }
                        if (nodo.path("_source").has("translatableName")){
                            if (nodo.path("_source").path("translatableName").has("en") ){
                                // Only the en entry of translatableName is read; other languages
                                // are ignored.
                                name_en = nodo.path("_source").path("translatableName").path("en").textValue();
                            }
                        }

                        if (nodo.path("_source").has("logotype")){
                            id_logotipe = nodo.path("_source").get("logotype").intValue();
                        }

                        if (nodo.path("_source").has("smallLogotype")){
                            id_small_logotipe = nodo.path("_source").get("smallLogotype").intValue();
                        }


                        // website
                        if (nodo.path("_source").has("website")){
                            website = nodo.path("_source").get("website").textValue();
                        }

                        // twitter_Url
                        if (nodo.path("_source").has("twitterUrl")){
                            twitter_Url = nodo.path("_source").get("twitterUrl").textValue();
                        }

                        // loginType
                        if (nodo.path("_source").has("loginType")){
                            loginType = nodo.path("_source").get("loginType").intValue();
                        }

                        // autologinRadio
                        if (nodo.path("_source").has("autologinRadio")){
                            autologinRadio = nodo.path("_source").get("autologinRadio").intValue();
                        }

                        // ELASTIC_ESTABLISHMENT.coordinates.lat ELASTIC_ESTABLISHMENT.coordinates.lon
                        try{
                            // Coordinates are first read as numbers with doubleValue, which gives
                            // 0.0 for a text node. If both values stay -1 or both come out 0, each
                            // present key is parsed again from its text. Example: lat "1.5" and
                            // lon "2.5" first give 0.0 and 0.0, then parse to 1.5 and 2.5. If only
                            // one of the two is text, neither branch applies and that one stays
                            // 0.0.
                            if (nodo.path("_source").has("coordinates")) {

                                if (nodo.path("_source").path("coordinates").has("lon")) {
                                    longitud = nodo.path("_source").path("coordinates").get("lon").doubleValue();

                                }
                                if (nodo.path("_source").path("coordinates").has("lat")) {
                                    latitud = nodo.path("_source").path("coordinates").get("lat").doubleValue();
                                }

                                // A text parse that throws, for example parseDouble on the null
                                // textValue of a numeric node, is retried once in the catch. A
                                // second failure is swallowed, leaving the values as they stood at
                                // that point.
                                try{
                                    // sin valor numerico: se leen las coordenadas como texto
                                    if (latitud == -1 && longitud == -1) {
                                        if (nodo.path("_source").path("coordinates").has("lon")) {
                                            longitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                        }
                                        if (nodo.path("_source").path("coordinates").has("lat")) {
                                            latitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                        }

                                    }else if(latitud == 0 && longitud == 0) {
                                        if (nodo.path("_source").path("coordinates").has("lon")) {
                                            longitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                        }

                                        if (nodo.path("_source").path("coordinates").has("lat")) {
                                            latitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                        }
                                    }
                                }catch (Exception e){
                                    // coordenadas como texto
                                    try {
                                        if (nodo.path("_source").path("coordinates").has("lon")) {
                                            longitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                        }
                                        if (nodo.path("_source").path("coordinates").has("lat")) {
                                            latitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                        }
                                    } catch (Exception e1) {
                                    }
                                }
                            }
                        }catch (Exception e){
                            // coordenadas como texto
                            try {
                                if (nodo.path("_source").path("coordinates").has("lon")) {
                                    longitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lon").textValue());
                                }
                                if (nodo.path("_source").path("coordinates").has("lat")) {
                                    latitud = Double.parseDouble(nodo.path("_source").path("coordinates").get("lat").textValue());
                                }
                            } catch (Exception e1) {
                            }
                        }




                            // ELASTIC_ESTABLISHMENT.mainAddress.firstAddressLine
                            if (nodo.path("_source").path("mainAddress").has("firstAddressLine")){
                                // This line runs only when mainAddress holds the key. path() on an
                                // absent mainAddress yields a missing node whose has() is false,
                                // so mainAddress itself needs no separate check.
                                firstAddressLine = nodo.path("_source").path("mainAddress").get("firstAddressLine").textValue();
                            }

                            // ELASTIC_ESTABLISHMENT.mainAddress.secondAddressLine
                            if (nodo.path("_source").path("mainAddress").has("secondAddressLine")){
                                secondAddressLine = nodo.path("_source").path("mainAddress").get("secondAddressLine").textValue();
                            }

                            // ELASTIC_ESTABLISHMENT.mainAddress.postalCode
                            if (nodo.path("_source").path("mainAddress").has("postalCode")){
                                postalCode = nodo.path("_source").path("mainAddress").get("postalCode").textValue();
                            }

                            // ELASTIC_ESTABLISHMENT.mainAddress.country
                            if (nodo.path("_source").path("mainAddress").has("country")){
                                country = nodo.path("_source").path("mainAddress").get("country").textValue();
                            }


                            // ELASTIC_ESTABLISHMENT.mainAddress.region
                            if (nodo.path("_source").path("mainAddress").has("region")) {
                                // Region, city and description go through
                                // FuncionesLanguages.getFiltroLanguage with the context, unlike
                                // the plain textValue reads above.
                                region = FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"region", context);
                            }

                            // ELASTIC_ESTABLISHMENT.mainAddress.city
                            if (nodo.path("_source").path("mainAddress").has("city")) {
                                city = FuncionesLanguages.getFiltroLanguage(nodo.path("_source").path("mainAddress"),"city", context);
                            }


                            // ELASTIC_ESTABLISHMENT.translatableDescription
                            if (nodo.path("_source").has("translatableDescription")) {
                                descripcion = FuncionesLanguages.getFiltroLanguage(nodo.path("_source"), "translatableDescription", context);
                            }

                        // ELASTIC_ESTABLISHMENT.photographs
                        if (nodo.path("_source").has("photographs")){
                            try {
                                // Converts the Jackson array to org.json and parses each item as
                                // an int, so [12, 34] gives [12, 34]. If photographs is not an
                                // array, the JSONException is caught and images stays null. A
                                // non-integer item such as "12.0" throws NumberFormatException,
                                // which that catch does not handle, so the outer catch drops the
                                // whole hit.
                                JSONArray jArrayImages = new JSONArray(nodo.path("_source").path("photographs").toString());
                                images = new ArrayList<Integer>();
                                for (int j = 0; j < jArrayImages.length(); j++) {
                                    images.add(Integer.parseInt(jArrayImages.get(j).toString()));
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                            }
                        }

                        // ELASTIC_ESTABLISHMENT.accessibilityByApp.R.string.appID
                        accessible = true;
                        // The key is this app's appID string resource. accessible stays true
                        // unless accessibilityByApp has that key. Jackson's booleanValue gives
                        // false for a non-boolean value there.
                        String key_posible = context.getResources().getString(R.string.appID);
                        if (nodo.path("_source").has("accessibilityByApp")){
                            if (nodo.path("_source").path("accessibilityByApp").has(key_posible)) {
                                accessible = nodo.path("_source").path("accessibilityByApp").get(key_posible).booleanValue();
                            }
                        }

                        // APPIDS
                        if (nodo.path("_source").has("appIds")){
                            appIds =nodo.path("_source").get("appIds");
                        }

                    // ELASTIC_APP.destinations
                    if (nodo.path("_source").has("destinations")){
                        destinations =nodo.path("_source").path("destinations");
                    }

                        // SEARCHABLE NAME
                        if (nodo.path("_source").has("searchableName")){

                            try {
                                // Each element becomes text through toString, so numbers keep
                                // their JSON spelling. A bad array leaves the list null. A failure
                                // partway through leaves the items added so far.
                                JSONArray hArray = new JSONArray(nodo.path("_source").path("searchableName").toString());
                                searchableName = new ArrayList<String>();
                                for (int j = 0; j < hArray.length(); j++) {
                                    searchableName.add(hArray.get(j).toString());
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // SEARCHABLE DESCRIPTION
                        if (nodo.path("_source").has("searchableDescription")) {

                            try {
                                JSONArray hArray = new JSONArray(nodo.path("_source").path("searchableDescription").toString());
                                searchableDescription = new ArrayList<String>();
                                for (int j = 0; j < hArray.length(); j++) {
                                    searchableDescription.add(hArray.get(j).toString());
                                }
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }

                        // Built only when nothing above threw outside its own catch. Any such
                        // exception skips the add, so the result can be shorter than hits.hits.
                        EstablishmentElastic establishmentElastic = new EstablishmentElastic(
                                id_Establishment, name, name_en, images, id_logotipe, id_small_logotipe, ts, descripcion, searchableName, searchableDescription, firstAddressLine, secondAddressLine,
                                postalCode, country, city, region, website, twitter_Url, latitud, longitud, appIds, destinations, loginType, autologinRadio, accessible);


                        Logger.debugSR1_Basic("ELASTIC", "pilla establishment " + name);

                        listado.add(establishmentElastic);

                } catch (Exception e) {
                    e.printStackTrace();
                    }

                }else {
                    Logger.debugSR1_Basic("ELASTIC", "no pilla _source");
                }



            }

        }

        // Empty when no hit had _source or every hit failed.
        return listado;
    }

    /**
     * obtiene el listado elastic desde los assets
     * @return contenido del archivo o null si falla la lectura
     */
    public static String getComplexElasticListNode(Context context){

        // Returns null when the asset can't be opened or read, since the IOException is only
        // printed.
        String json_node = null;

        try {

            // CARGA ASSET
            Logger.debugSR1_Basic("COMPLEX", "PRECARGA DE ASSETS");
            json_node = AssetJSONFile(Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST, context);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return json_node;
    }

    /**
     * Reads the named asset into a byte array and decodes it with the default charset, which is
     * UTF-8 on Android. An IOException from open or read passes to the caller.
     */
    public static String AssetJSONFile(String filename, Context context) throws IOException {
        AssetManager manager = context.getAssets();
        InputStream file = manager.open(filename);
        byte[] formArray = new byte[file.available()];
        file.read(formArray);
        file.close();

        return new String(formArray);
    }

}
