/*
 * Turns server responses about establishments and destinations into cached JSON and into lists the
 * search screens show. GestionInfoServer handles each response by result and request code: it
 * stores establishment lists and destination trees in shared storage, and it opens a regions or
 * establishment screen or shows an alert. The destination tree is parsed once into the static
 * node_destinations, either from a given string or from shared storage. getRegionsFirstLevel reads
 * its top level, and getChildsFromIds with getRegionsAnotherLevel walk down into child levels.
 * Establishments are grouped by city for list display, and getHeader_Search_List_Item builds the
 * section header for each group.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.search.Destination;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.Login;
import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class Funciones_Search_List {



    /**
     * Origin codes for a search request. GestionInfoServer uses them only to choose which
     * not-found message to show when a code-78 response reports failure.
     */
    public static final int origen_indiferente = 0;
    public static final int origen_regions = 1;
    public static final int origen_geo = 2;
    public static final int origen_search_text = 3;
    public static final int origen_estancia = 4;
    public static final int origen_mapa = 5;






    public static int Tiempo_Busqueda = 300;
    /**
     * Shared, lazily filled parse of the destinations JSON. loadNodeDestinations sets it, and
     * getRegionsFirstLevel and getChildsFromIds read it, so a later load replaces what every
     * caller sees.
     */
    public static JsonNode node_destinations;

    /**
     * Shared-storage key for the raw destinations response. A successful code-77 response is saved
     * under it, and loadNodeDestinations falls back to reading it.
     */
    public static final String DESTINATIONS_STAY_NODE_SHARED  = "destinations_stay_shared";



    /**
     * Builds a header row with a bold title of up to two lines, ending in an ellipsis if it is
     * longer. Sizes are fractions of the screen: the height is 4.5% of screen height and the top
     * gap is 3.5% of it. The text width is capped at 95% of a content width that is itself 80% of
     * screen width. For example, a 1080 px wide screen gives a content width of 864, a text cap of
     * 820 and side margins of 21.
     */
    public static View getHeader_Search_List_Item(final Context context, String title){

        int alto_header = (int)(View_Tab_View_AND_Button.getAltoPantalla() * 0.045);
        final int anchura_contenido = (int)(View_Tab_View_AND_Button.getAnchoPantalla() * 0.8);
        final int separation = (int)(View_Tab_View_AND_Button.getAnchoPantalla() * 0.02);
        final int anchura_text_header_max = (int)(anchura_contenido * 0.95);

        int alto_espacio_arriba = (int)(View_Tab_View_AND_Button.getAltoPantalla() * 0.035);



        // The container gets only a top margin, which puts the space above the header so each
        // header is separated from the items before it.
        final LinearLayout view_content_header = (LinearLayout) Utils_componets_View.getView_Margen(0,context, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, alto_espacio_arriba, 0, 0);
        final TextView TextView_Date_1 = new TextView(context);
        final LinearLayout.LayoutParams params_TextView_Date_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView_Date_1.setMinHeight(alto_header);
        params_TextView_Date_1.setMargins(separation,0,separation,0);
        TextView_Date_1.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        TextView_Date_1.setLayoutParams(params_TextView_Date_1);
        TextView_Date_1.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
        TextView_Date_1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        TextView_Date_1.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
        TextView_Date_1.setText(title);
        TextView_Date_1.setMaxLines(2);
        TextView_Date_1.setEllipsize(TextUtils.TruncateAt.END);

        view_content_header.addView(TextView_Date_1);

        // Once measured, cap the text width and draw the header background to fit it
        TextView_Date_1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            try{
                // The listener removes itself first, so the width cap and the background are
                // applied only once, after the first layout pass. Any failure here leaves the
                // header without a background and is not reported.
                Utilidades_Park.removeOnGlobalLayoutListener(TextView_Date_1, this);
                int alto_texto = TextView_Date_1.getMeasuredHeight();
                int ancho_texto = TextView_Date_1.getMeasuredWidth();
                // A title wider than the cap is forced to the cap width, and the drawn background
                // then uses that capped width so it matches the text.
                if (ancho_texto > anchura_text_header_max) {
                    TextView_Date_1.setWidth(anchura_text_header_max);
                    ancho_texto = anchura_text_header_max;
                }
                BitmapDrawable Bitmap_image = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(ancho_texto, alto_texto, 10, Config_Static_COLOR.VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR));
                Utilidades_Park.setBackground(view_content_header, Bitmap_image);
            }catch (Exception e){

            }
            }
        });
        return view_content_header;
    }

    /**
     * Handles the server reply for one request. resultado is the transport outcome, with 0 meaning
     * a reply was received, and codigo_retornado identifies the request. Code 0 is a complex list,
     * 77 is the destination tree and 78 is the establishments for a stay. Any other code, or a
     * non-zero resultado with a code other than 77, produces no visible effect apart from hiding
     * the loader when asked.
     */
    public static void GestionInfoServer(Context context, int resultado, String resultadoInfo, int codigo_retornado, boolean hide_loading, int origen) {

        // Strip a trailing literal "null" from the response
        if (resultadoInfo != null) {
            // Only a body longer than four characters is trimmed. For example, "{...}null" loses
            // its last four characters, while a body that is exactly "null" is kept as it is.
            if (resultadoInfo.length() > 4) {
                if (resultadoInfo.substring(resultadoInfo.length() - 4, resultadoInfo.length()).equals("null")) {
                    resultadoInfo = resultadoInfo.substring(0, resultadoInfo.length() - 4);
                }
            }
        }


        // The loader is hidden before any branch, so it is gone whether the reply succeeds, fails
        // or is ignored.
        if(hide_loading) {
            Loading.HideLoading();
        }

        if(resultado != 0 ){
            // Transport failures raise an alert only for the destination-tree request; failures
            // for the other codes pass silently.
            if(codigo_retornado==77)
                UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
        }else if (resultado == 0) {

            if (codigo_retornado == 0) {

                // The complex list is parsed and then stored under the shared key, so later calls
                // to Funciones_Stay.obtener_comlejos read this data.
                FuncionesNodes.getComplexListNode(context, resultadoInfo);


                FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, resultadoInfo);


                try {
                    new JSONObject(resultadoInfo);

                    JSONArray arr = Funciones_Stay.obtener_comlejos(context);
                    for (int i = 0; i < arr.length(); i++) {
                        Establishment entidadQueRecibes = (Establishment) arr.get(i);
                    }

                } catch (Exception e) {

                }

            } else if (codigo_retornado == 77) {

                // The destination tree is saved only if the body reports success. Saving it before
                // opening the regions screen lets that screen load it through loadNodeDestinations
                // when no string is passed.
                if(UtilsLoginAndUpdate.getSuccess( resultadoInfo)){
                    FuncionesNodes.saveSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED,resultadoInfo);
                    Funciones_Stay.LoadRegionsScreen(context,null);
                }else{
                    UtilsPark.Show_Alert_OK( Funciones_Utilidades.Obtener_String_Key(context, "ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION"), 1, "TIPO_POUP_OK_GENERIC");
                }

            } else if (codigo_retornado == 78){

                if(UtilsLoginAndUpdate.getSuccess( resultadoInfo)){

                    try {
                        // The body is reshaped so that "data" is an array, then parsed and cached
                        // like a code-0 list. This lets the same establishment-list readers handle
                        // a single-object reply.
                        String content_cambiado = Funciones_Search_List.modifyDataFromEstablishmentStayResponse(context,resultadoInfo);

                        FuncionesNodes.getComplexListNode(context,content_cambiado);
                        FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE,content_cambiado);

                        Logger.debugSR1_Full( "ELASTIC", "content_cambiado " + content_cambiado);


                        ArrayList<Establishment> array = Funciones_Stay.getEstablishmentStay(content_cambiado,context);

                        // Only the first establishment is opened. hide_loading picks the target:
                        // true opens the intermediate establishment screen by id, and false loads
                        // the stay info directly with the shared network handler.
                        if(array!=null) {

                            Logger.debugSR1_Basic( "ELASTIC", "size array " + array.size());
                            if(array.size()>0) {
                                Establishment est = array.get(0);

                                Logger.debugSR1_Basic("ELASTIC", "establecimiento " + est.getname());
                                if (hide_loading)
                                    Funciones_Stay.LoadEstablishmentIntermedia(context, est.getid_Establishment());
                                else
                                    Funciones_Stay.LoadInfoStaySR1(context, est, Activity_Principal.net);
                                return;

                            }

                        }
                    }catch(Exception e){
                        // A failure while reshaping or parsing the reply, including a null result
                        // from modifyDataFromEstablishmentStayResponse, ends in a connection-error
                        // alert.
                        e.printStackTrace();
                        UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
                    }
                }else{
                    // An unsuccessful code-78 reply gets a message matched to where the search
                    // started. Region and map searches report that the region has no
                    // establishments, geo searches report that nothing is near the user, and every
                    // other origin reports a connection error.
                    if(origen==origen_regions || origen==origen_mapa)
                        UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_FROM_REGION_NOT_FOUND"), 1, "TIPO_POUP_OK_GENERIC");
                    else if(origen==origen_geo)
                        UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_NEAR_USER_NOT_FOUND"), 1, "TIPO_POUP_OK_GENERIC");
                    else
                        UtilsPark.Show_Alert_OK(Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"), 1, "TIPO_POUP_OK_GENERIC");
                    return;
        }
                }
         }


    }



    /**
     * Rebuilds the reply keeping only "errors", "success" and "data", with "data" wrapped in a
     * one-element array. For example, {"success":true,"data":{"id":5}} becomes
     * {"success":true,"data":[{"id":5}]}. Returns null if the reply cannot be parsed.
     */
    public static String modifyDataFromEstablishmentStayResponse(Context context, String response){
        ObjectMapper objectMapper = new ObjectMapper();
        String retorno = null;
        try {


            JsonNode node_raiz = objectMapper.readTree(response);
            JsonNode node_data_obtenido = node_raiz.get("data");

            JSONObject json = new JSONObject();

            // Errors are copied as a parsed value rather than a string, so they stay JSON objects
            // or arrays in the output.
            if(node_raiz.has("errors")) {
                json.put("errors", new JSONTokener(node_raiz.get("errors").toString()).nextValue());
            }if(node_raiz.has("success")) {
                json.put("success", node_raiz.get("success").booleanValue());
            }

            String jsonAstring = json.toString();

            // Rebuild the response with "data" wrapped in an array
            retorno = jsonAstring.substring(0,jsonAstring.length()-1).concat((json.length()>0?",":"")+"\"data\":["+node_raiz.get("data")+"]}");



            Logger.debugSR1_Full( "ELASTIC", "jsonret "  + retorno);
            return retorno;
        }catch (Exception e){
            e.printStackTrace();
        }
        return  null;
    }



    /**
     * Groups the cached establishments by city, one group per distinct city name. Establishments
     * whose city fails Utils.checkStr are left out. The groups come out in HashMap order, so their
     * order is not stable, while each group keeps the order of the cache. If the cache cannot be
     * read, the result is an empty list.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_Group(Context context){

        ArrayList<Clase_Establisment_Group> array_return = new ArrayList<>();


        List<Establishment> translist = new ArrayList<Establishment>();


        try {
            JSONArray arr = Funciones_Stay.obtener_comlejos(context);

            for (int i = 0; i < arr.length(); i++) {
                // The cast means the cached array must hold Establishment objects. Any other
                // element throws and stops the copy, and only the establishments copied so far are
                // grouped.
                translist.add(((Establishment) arr.get(i)));
            }
        }catch(Exception e){

        }

        Map<String, List<Establishment>> maps = new HashMap<>();


        for(Establishment est: translist){

            try{

                String name_city = est.getcity();

                if(Utils.checkStr(name_city)) {
                    if (maps.containsKey(name_city)) {
                        maps.get(name_city).add(est);
                    } else {
                        List<Establishment> lsit_aux = new ArrayList<>();
                        lsit_aux.add(est);
                        maps.put(name_city, lsit_aux);
                    }
                }
            }catch (Exception e){ }
        }

        Set set4 = maps.entrySet();
        Iterator iterator4 = set4.iterator();
        while(iterator4.hasNext()) {

            try {
                // Each map entry becomes one group, with the city name as its key. A failing entry
                // is skipped without stopping the others.
                Map.Entry mentry4 = (Map.Entry)iterator4.next();
                String key = (String)mentry4.getKey();
                List<Establishment> estabties = (List)mentry4.getValue();

                Clase_Establisment_Group my_clase_establisment_group = new Clase_Establisment_Group((ArrayList) estabties, key);

                array_return.add(my_clase_establisment_group);
            }catch (Exception e){}
        }



        return array_return;
    }



    /**
     * Groups a caller-supplied list of establishments by city, using the same rules as
     * getArrayListClase_Establisment_Group: blank cities are dropped, group order is unspecified
     * and order within a group is kept. A null list throws from the loop.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(Context context, ArrayList<Establishment> arr){

        ArrayList<Clase_Establisment_Group> array_return = new ArrayList<>();



        Map<String, List<Establishment>> maps = new HashMap<>();


        for(Establishment est: arr){

            try{

                String name_city = est.getcity();

                if(Utils.checkStr(name_city)) {
                    if (maps.containsKey(name_city)) {
                        maps.get(name_city).add(est);
                    } else {
                        List<Establishment> lsit_aux = new ArrayList<>();
                        lsit_aux.add(est);
                        maps.put(name_city, lsit_aux);
                    }
                }
            }catch (Exception e){ }
        }

        Set set4 = maps.entrySet();
        Iterator iterator4 = set4.iterator();
        while(iterator4.hasNext()) {

            try {
                Map.Entry mentry4 = (Map.Entry)iterator4.next();
                String key = (String)mentry4.getKey();
                List<Establishment> estabties = (List)mentry4.getValue();

                Clase_Establisment_Group my_clase_establisment_group = new Clase_Establisment_Group((ArrayList) estabties, key);

                array_return.add(my_clase_establisment_group);
            }catch (Exception e){}
        }



        return array_return;
    }


    /**
     * Parses a string into a Jackson tree, returning null for a null string or for text that fails
     * to parse.
     */
    public static JsonNode getJsonNodeFromStr(Context context, String str){

        if(str!=null) {
            ObjectMapper objectMapper = new ObjectMapper();
            try {

                return objectMapper.readTree(str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * Refreshes node_destinations, and a usable input string takes priority. If the input is
     * blank, the previous tree is kept. If it fails to parse, the field becomes null and the copy
     * saved in shared storage is parsed instead.
     */
    public static void loadNodeDestinations(Context context,String string_input){
        if(Utils.checkStr(string_input))
            node_destinations = getJsonNodeFromStr(context, string_input);

        if(node_destinations==null) {
            String content = FuncionesNodes.loadSharedUnique(context, Funciones_Search_List.DESTINATIONS_STAY_NODE_SHARED);
            if (Utils.checkStr(content))
                node_destinations = getJsonNodeFromStr(context, content);
        }
    }


    /**
     * Builds the top level of the destination tree as Destination objects sorted by name, ignoring
     * case. Returns null only when no tree can be loaded at all, and an empty list when the tree
     * has no "data" array.
     */
    public static ArrayList<Destination> getRegionsFirstLevel(Context context, String string_input){



        loadNodeDestinations(context,string_input);

        ArrayList<Destination> arr = new ArrayList<>();
        if(node_destinations==null) return null;



        try {
            if (node_destinations.has("data")) {
                JsonNode data = node_destinations.get("data");


                if(data.isArray()) {


                    for (JsonNode nodo : data) {
                        // Missing fields keep these defaults: -1 for numbers and coordinates, null
                        // for the timestamp, name and photographs, and false for is_final.
                        int father_destination = -1;
                        int status = -1;
                        int id = -1;
                        String ts = null;
                        double coordinates_latitude = -1;
                        double coordinates_longitude = -1;
                        String translatableName = null;
                        ArrayList<Integer> photographs = null;
                        boolean is_final = false;
                        JsonNode node_childs = null;

                        if (nodo.has("fatherDestination"))
                            father_destination = nodo.get("fatherDestination").intValue();
                        if (nodo.has("status")) status = nodo.get("status").intValue();
                        if (nodo.has("id")) id = nodo.get("id").intValue();
                        if (nodo.has("ts")) ts = nodo.get("ts").textValue();
                        if (nodo.has("destinationData")) {
                            if (nodo.path("destinationData").has("translatableName")) {
                                // The display name is picked by the language filter from
                                // destinationData rather than read as plain text.
                                translatableName = FuncionesLanguages.getFiltroLanguage(nodo.path("destinationData"), "translatableName", context);
                            }


                            if (nodo.path("destinationData").has("photographs")) {
                                JsonNode photographs_json = nodo.path("destinationData").path("photographs");

                                JSONArray array = new JSONArray(photographs_json.toString());
                                photographs = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each photograph entry is parsed as an integer. A non-numeric
                                    // entry throws, which ends the whole loop, and the
                                    // destinations built so far are returned unsorted.
                                    photographs.add(Integer.valueOf(array.get(i).toString()));
                                }
                            }

                            if (nodo.path("destinationData").has("coordinates")) {
                                coordinates_latitude = nodo.path("destinationData").path("coordinates").has("latitude") ? nodo.path("destinationData").path("coordinates").get("latitude").doubleValue() : -1;
                                coordinates_longitude = nodo.path("destinationData").path("coordinates").has("longitude") ? nodo.path("destinationData").path("coordinates").get("longitude").doubleValue() : -1;

                            }
                        }
                        // The child node is kept even when it is empty. is_final is set to true
                        // only when "childs" is a non-empty array, and that node is what
                        // getRegionsAnotherLevel is later given for the next level.
                        if (nodo.has("childs")) {
                            JsonNode childs = nodo.get("childs");
                            node_childs = childs;



                            if(childs.isArray()){

                                Logger.debugSR1_Basic("DESTINATION", "size "  + childs.size());
                                if(childs.size()>0){
                                    is_final = true;
                                }
                            }
                        }

                        Destination destination = new Destination(father_destination, id, status, ts, translatableName, photographs, coordinates_latitude, coordinates_longitude, is_final, node_childs);

                        arr.add(destination);

                    }
                    Collections.sort(arr, new Comparator<Destination>() {
                        @Override public int compare(Destination o1, Destination o2) {
                            // Sorting calls getName on both items, so a destination whose name
                            // cannot be compared makes the sort throw. In that case the list is
                            // returned in its original order.
                            return o1.getName().compareToIgnoreCase(o2.getName());
                        }
                    });
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        return arr;
    }




    /**
     * Follows a path of destination ids down the tree and returns the "childs" array of the last
     * node it matches. For example, the path [3,7] finds id 3 at the top level, then looks for id
     * 7 among its children and returns 7's children. If the first id matches nothing, the result
     * is null.
     */
    public static JsonNode getChildsFromIds(Context context, JSONArray jsonArray){

        JsonNode jsonNode_return = null;
        // The tree is loaded from shared storage only if nothing is cached. If that also fails,
        // the has() call below throws, the exception is caught and the method returns null.
        if(node_destinations==null){
            String m_content = FuncionesNodes.loadSharedUnique(context, Funciones_Search_List.DESTINATIONS_STAY_NODE_SHARED);

            loadNodeDestinations(context, m_content);

        }


        try {


            if (node_destinations.has("data")) {
                JsonNode data = node_destinations.get("data");


                if(data.isArray()) {

                    // Walk down the tree one level per id, searching the children found so far
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element must be an Integer. Any other type throws, and the method
                        // returns whatever level had been reached before it.
                        int busqueda = (Integer) jsonArray.get(i);

                        JsonNode jsonNode;
                        // The search level moves down only after a match. An id that matches
                        // nothing leaves the level unchanged, so the next id is searched at the
                        // same depth, and that is still the top level if nothing has matched yet.
                        if(jsonNode_return!=null){
                            jsonNode = jsonNode_return;
                        }else{
                            jsonNode = data;
                        }

                        for (JsonNode nodo : jsonNode) {
                            int id = -1;
                            if (nodo.has("id")) id = nodo.get("id").intValue();

                            if (busqueda == id) {
                                Logger.debugSR1_Basic( "ELASTIC","por iteracion "+ busqueda);
                                // A matching node with no "childs" keeps the previous level as the
                                // result, and the walk goes on from there.
                                if (nodo.has("childs")) jsonNode_return = nodo.get("childs");
                                break;
                            }
                        }

                    }
                }
            }

        }catch(Exception e){
            e.printStackTrace();
        }



        return jsonNode_return;
    }


    /**
     * Builds a sorted Destination list from one level of the tree, normally the children returned
     * by getChildsFromIds or stored in a Destination. It parses exactly as getRegionsFirstLevel
     * does. A null or non-array node gives an empty list.
     */
    public static ArrayList<Destination> getRegionsAnotherLevel(Context context, JsonNode node){
        ArrayList<Destination> arr = new ArrayList<>();
        try {



            if(node.isArray()) {


                for (JsonNode nodo : node) {
                    int father_destination = -1;
                    int status = -1;
                    int id = -1;
                    String ts = null;
                    double coordinates_latitude = -1;
                    double coordinates_longitude = -1;
                    String translatableName = null;
                    ArrayList<Integer> photographs = null;
                    boolean is_final = false;
                    JsonNode node_childs = null;

                    if (nodo.has("fatherDestination"))
                        father_destination = nodo.get("fatherDestination").intValue();
                    if (nodo.has("status")) status = nodo.get("status").intValue();
                    if (nodo.has("id")) id = nodo.get("id").intValue();
                    if (nodo.has("ts")) ts = nodo.get("ts").textValue();
                    if (nodo.has("destinationData")) {
                        if (nodo.path("destinationData").has("translatableName")) {
                            translatableName = FuncionesLanguages.getFiltroLanguage(nodo.path("destinationData"), "translatableName", context);
                        }


                        if (nodo.path("destinationData").has("photographs")) {
                            JsonNode photographs_json = nodo.path("destinationData").path("photographs");

                            JSONArray array = new JSONArray(photographs_json.toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // A non-numeric photograph entry throws and ends the loop here
                                // too, returning the destinations built so far unsorted.
                                photographs.add(Integer.valueOf(array.get(i).toString()));
                            }
                        }

                        if (nodo.path("destinationData").has("coordinates")) {
                            coordinates_latitude = nodo.path("destinationData").path("coordinates").has("latitude") ? nodo.path("destinationData").path("coordinates").get("latitude").doubleValue() : -1;
                            coordinates_longitude = nodo.path("destinationData").path("coordinates").has("longitude") ? nodo.path("destinationData").path("coordinates").get("longitude").doubleValue() : -1;

                        }
                    }
                    if (nodo.has("childs")) {
                        JsonNode childs = nodo.get("childs");
                        node_childs = childs;



                        if(childs.isArray()){

                            Logger.debugSR1_Basic("DESTINATION", "size "  + childs.size());
                            if(childs.size()>0){
                                // As at the top level, is_final is true only when the node has a
                                // non-empty "childs" array.
                                is_final = true;
                            }
                        }
                    }

                    Destination destination = new Destination(father_destination, id, status, ts, translatableName, photographs, coordinates_latitude, coordinates_longitude, is_final, node_childs);

                    arr.add(destination);

                }
                Collections.sort(arr, new Comparator<Destination>() {
                    @Override public int compare(Destination o1, Destination o2) {
                        return o1.getName().compareToIgnoreCase(o2.getName());
                    }
                });

            }

        }catch(Exception e){
            e.printStackTrace();
        }


        return arr;
    }


}
