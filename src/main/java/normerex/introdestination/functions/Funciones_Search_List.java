/*
 * Builds the rounded header view placed above search-list groups, handles server responses by
 * request case, and turns stored establishment and destination JSON into grouped or sorted lists.
 * GestionInfoServer takes a raw response and does one of three things: it stores the establishment
 * list, stores the destinations tree and opens the regions screen, or picks one establishment and
 * opens its screen, showing an alert on failure. The static node_destinations tree is shared by
 * the region methods. loadNodeDestinations parses it from the given content, or falls back to the
 * copy that case 77 saved under DESTINATIONS_STAY_NODE_SHARED. getRegionsFirstLevel reads the top
 * "data" array, getChildsFromIds walks down it by a path of ids, and getRegionsAnotherLevel turns
 * any returned childs array into Destination objects.
 */
package normerex.introdestination.functions;

import android.content.Context;

import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import normerex.introdestination.loading.Loading;
import es.obnotix.parkparquesreunidos.search.Destination;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

    public static int Tiempo_Busqueda = 300;


    /**
     * Shared-storage key for the destinations response: written by GestionInfoServer case 77 and
     * read back by loadNodeDestinations and getChildsFromIds when no usable content is at hand.
     */
    public static final String DESTINATIONS_STAY_NODE_SHARED= "destinations_stay_shared";

    /**
     * Parsed destinations tree shared by the region methods; null until loadNodeDestinations
     * parses something. It is only replaced when non-empty content is passed in again, so older
     * data stays cached until then.
     */
    public static JsonNode node_destinations;


    /**
     * Origin codes passed to GestionInfoServer as origen; only regions, mapa and geo change which
     * not-found message case 78 shows, and every other value falls through to the connection
     * error.
     */
    public static final int origen_indiferente = 0;
    public static final int origen_regions = 1;
    public static final int origen_geo = 2;
    public static final int origen_search_text = 3;
    public static final int origen_estancia = 4;

    public static final int origen_mapa = 5;


    /**
     * Returns a wrap-content LinearLayout with a top margin of 3.5% of screen height, holding a
     * centred bold TextView with capita (two lines at most, ellipsized at the end). The background
     * is drawn later in a layout listener, because the text size is only known after measuring.
     */
    public static View getHeader_Search_List_Item(final Context context, final String capita){

        // Minimum text height is 4.5% of screen height; for example, a 2000 px screen gives 90 px.
        int altunra = (int)(View_Tab_View_AND_Button.getAltoPantalla() * 0.045);

        final int anchura_contenido = (int)(View_Tab_View_AND_Button.getAnchoPantalla() * 0.8);
        final int margen = (int)(View_Tab_View_AND_Button.getAnchoPantalla() * 0.02);

        final int anchura_text_header_max = (int)(anchura_contenido * 0.95);

        // -2 is LayoutParams.WRAP_CONTENT, so both the container and the text size to their
        // content.
        final int width = -2;
        final int height = -2;

        final LinearLayout view_content_header = (LinearLayout) Utils_componets_View.getView_Margen(0, context, width,height,0,
                (int) (View_Tab_View_AND_Button.getAltoPantalla() * 0.035), 0, 0);

        final TextView TextView_Date_1 = new TextView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (width, height);

        TextView_Date_1.setMinHeight(altunra);

        params.setMargins(margen,0,margen,0);

        TextView_Date_1.setGravity(Gravity.CENTER);
        TextView_Date_1.setLayoutParams(params);

        int alturaFuente = 13;

        TextView_Date_1.setTextColor(Config_Static_COLOR.VIEW_TIME_STAY_COLOR_TEXT_HEADER_YEAR);
        TextView_Date_1.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, alturaFuente));
        TextView_Date_1.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

        TextView_Date_1.setText(capita);

        TextView_Date_1.setMaxLines(2);
        TextView_Date_1.setEllipsize(TextUtils.TruncateAt.END);

        view_content_header.addView(TextView_Date_1);



        // Measured width and height are zero until layout, so the background size is read in a
        // global layout callback.
        ViewTreeObserver vto_1 = TextView_Date_1.getViewTreeObserver();

        vto_1.addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        try {

                            // The listener removes itself first so it runs once; setWidth below
                            // would otherwise trigger another layout pass and call it again.
                            Utilidades_Park.removeOnGlobalLayoutListener(TextView_Date_1, this);

                            int ancho = TextView_Date_1.getMeasuredWidth();
                            int alto = TextView_Date_1.getMeasuredHeight();

                            // Text wider than 95% of the content width is clamped so it wraps
                            // instead; for example, a measured 900 px becomes 760 with the numbers
                            // above.
                            if(ancho > anchura_text_header_max)
                            {
                                ancho = anchura_text_header_max;

                                TextView_Date_1.setWidth(ancho);
                            }


                            // The bitmap background takes the clamped width and the height
                            // measured before clamping, and is set on the container rather than on
                            // the TextView; any exception here leaves the header without a
                            // background.
                            Drawable background = new BitmapDrawable(context.getResources(), UtilsDraw.CreateBackground(
                                    ancho,alto, 10, Config_Static_COLOR.VIEW_TIME_STAY_COLOR_BACKGROUND_HEADER_YEAR));


                            Utilidades_Park.setBackground(view_content_header, background);


                        }catch (Exception ex)
                        {

                        }
                    }
                });



        return view_content_header;
    }



    /**
     * Handles a server response. A non-zero entro ends processing at once, and case 77 then shows
     * a connection error. caso selects the handling: 0 stores the establishment list, 77 stores
     * destinations and opens the regions screen, and 78 opens one establishment or shows an error
     * chosen by origen. ventana_intermedia hides the loading overlay and, in case 78, chooses the
     * intermediate screen.
     */
    public static void GestionInfoServer(final Context context, int entro, String content, int caso,boolean ventana_intermedia, int origen){


        // Drop a trailing "null" appended to the response
        if (content != null && content.length() > 4 && content.substring(content.length() - 4, content.length()).equals("null")) {
            // For example, "{...}null" becomes "{...}"; a content of exactly "null" is left
            // unchanged, because the length must exceed 4.
            content = content.substring(0, content.length() - 4);
        }

        if (ventana_intermedia) {

            // Hidden before any branch, so the overlay is also removed on the early error return.
            Loading.HideLoading();

        }


        // Every case returns here when entro is non-zero; only case 77 tells the user.
        if(entro != 0)
        {
            // 77: destinations request
            if(caso == 77)
            {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");

                int tipo_mensaje = 1;

                String text_boton = "TIPO_POUP_OK_GENERIC";

                UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);
            }

            return;
        }

        if(caso == 0)
        {


            // The raw content is parsed and stored under Login.COMPLEJOS_HOTELEROS_SHARE, the same
            // key case 78 writes and Funciones_Stay.obtener_comlejos is used to read from.
            FuncionesNodes.getComplexListNode(context, content);

            FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, content);



            try {

                // Throws if content is not a JSON object, which skips the loop; the exception is
                // swallowed.
                new JSONObject(content);

                final JSONArray complejos = Funciones_Stay.obtener_comlejos(context);

                final int size = complejos.length();

                for ( int i = 0; i < size; i++)
                {
                    // An entry that is not an Establishment throws ClassCastException here, which
                    // is caught and ends the loop.
                    final Establishment alojamiento_hotel = (Establishment) complejos.get(i);



                }
            }catch (Exception ex)
            {

            }


        }
        else if(caso == 77)
        {


            if(UtilsLoginAndUpdate.getSuccess(content))
            {

                // Saved before the regions screen loads, so loadNodeDestinations can fall back to
                // this copy whenever it is given no content.
                FuncionesNodes.saveSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED, content);

                Funciones_Stay.LoadRegionsScreen(context,null);

            }else
            {
                String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_GETTING_ESTABLISHMENTS_FROM_DESTINATION");

                int tipo_mensaje = 1;

                String text_boton = "TIPO_POUP_OK_GENERIC";

                UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);

            }


        } else if (caso == 78)
        {
            // 78: establishment stay request

            if(UtilsLoginAndUpdate.getSuccess(content)) {

                try {

                    // Reshapes the response so "data" is an array, then stores it as the
                    // establishment list, overwriting what case 0 stored.
                    String content_cambiado = modifyDataFromEstablishmentStayResponse(context, content);


                FuncionesNodes.getComplexListNode(context, content_cambiado);

                FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, content_cambiado);

                Logger.debugSR1_Full("ELASTIC","content_cambiado "+ content_cambiado);


                ArrayList<Establishment> list_establecimientos = Funciones_Stay.getEstablishmentStay(content_cambiado, context);


                // A null or empty list falls through without returning and shows no alert.
                if (list_establecimientos != null) {

                    Logger.debugSR1_Basic("ELASTIC","size array "+ list_establecimientos.size());


                    if (list_establecimientos.size() > 0) {

                        // Only the first establishment is used, even when the response holds
                        // several.
                        final Establishment hotel_elegido_geo = list_establecimientos.get(0);

                        Logger.debugSR1_Basic("ELASTIC","establecimiento "+ hotel_elegido_geo.getname());

                        // The intermediate screen needs only the establishment id; the full stay
                        // screen takes the object and the shared network interface from
                        // UtilsSelector.
                        if (ventana_intermedia) {
                            Funciones_Stay.LoadEstablishmentIntermedia(context, hotel_elegido_geo.getid_Establishment());
                        } else {

                            Funciones_Stay.LoadInfoStaySR1(context, hotel_elegido_geo, UtilsSelector.net);

                        }


                        return;
                    }
                }

                }catch (Exception ex)
                {
                    // Any exception while reshaping, parsing or opening a screen ends here as a
                    // connection error.
                    ex.printStackTrace();


                    String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");

                    int tipo_mensaje = 1;

                    String text_boton = "TIPO_POUP_OK_GENERIC";

                    UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);

                }


            }else
            {

                // A response without success gets a message chosen by where the search started:
                // region or map searches say none were found in the region, geo says none were
                // found nearby, and anything else reports a connection error.
                if(origen == origen_regions || origen == origen_mapa)
                {

                    String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_FROM_REGION_NOT_FOUND");

                    int tipo_mensaje = 1;

                    String text_boton = "TIPO_POUP_OK_GENERIC";

                    UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);


                }else if(origen == origen_geo)
                {

                    String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ESTABLISHMENTS_NEAR_USER_NOT_FOUND");

                    int tipo_mensaje = 1;

                    String text_boton = "TIPO_POUP_OK_GENERIC";

                    UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);

                }else
                {
                    String mensaje = Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION");

                    int tipo_mensaje = 1;

                    String text_boton = "TIPO_POUP_OK_GENERIC";

                    UtilsStay.Show_Alert_OK(mensaje, tipo_mensaje, text_boton);

                }

            }

        }
    }


    /**
     * Rebuilds the response with only "errors" and "success" copied, then appends the original
     * "data" node wrapped in a one-element array. Example: {"success":true,"data":{"id":5}}
     * becomes {"success":true,"data":[{"id":5}]}. With neither key present, the object prints as
     * "{}", no comma is added, and the result is {"data":[...]}. A missing "data" gives
     * "data":[null], and unparsable input returns null.
     */
    public static String modifyDataFromEstablishmentStayResponse(final Context context, final String aDataStr) {
        ObjectMapper mapper = new ObjectMapper();

        String jsonret = null;

        try {
            JsonNode data = mapper.readTree(aDataStr);


                JsonNode dataSub = data.get("data");


                JSONObject jsonObject = new JSONObject();

                if(data.has("errors"))
                {
                    // JSONTokener turns the Jackson text back into an org.json value, so errors
                    // are embedded as structure rather than as a quoted string.
                    jsonObject.put("errors", new JSONTokener(data.get("errors").toString()).nextValue());
                }

                if(data.has("success"))
                {
                    // Jackson booleanValue returns false for any node that is not a boolean.
                    jsonObject.put("success", data.get("success").booleanValue());
                }




                // org.json output always ends in "}", which the next step cuts off so it can
                // append the data entry before closing.
                jsonret = jsonObject.toString();


                // Wrap the "data" node in an array
                jsonret = jsonret.substring(0, jsonret.length()-1).concat((jsonObject.length()>0?",":"") + "\"data\":[" + data.get("data") + "]}");


                Logger.debugSR1_Full("ELASTIC","jsonret "+ jsonret);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        return jsonret;
    }



    /**
     * Groups the stored establishment list by city into Clase_Establisment_Group objects titled
     * with the city name. Establishments whose city fails Utils.checkStr are dropped. Because
     * groups come from a HashMap, their order is unspecified.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_Group(final Context context){

        final ArrayList<Clase_Establisment_Group> retorno = new ArrayList<Clase_Establisment_Group>();

        final List<Establishment> list_destinos_aux = new ArrayList<Establishment>();

        {

            try {

                // If reading or casting fails partway, the entries added so far are kept and
                // grouped.
                final JSONArray complejos = Funciones_Stay.obtener_comlejos(context);

                final int size = complejos.length();

                for (int i = 0; i < size; i++) {
                    final Establishment alojamiento_hotel = (Establishment) complejos.get(i);

                    list_destinos_aux.add(alojamiento_hotel);

                }


            } catch (Exception ex) {

            }
        }

        final Map<String, List<Establishment>> groupedHashMap = new HashMap<String, List<Establishment>>();



        for (final Establishment alojamiento : list_destinos_aux) {

            try {
                final String group_name = alojamiento.getcity();

                if (Utils.checkStr(group_name)) {
                    // Establishments sharing a city go into one list, kept in the order they were
                    // read.
                    if (groupedHashMap.containsKey(group_name)) {
                        groupedHashMap.get(group_name).add(alojamiento);
                    } else {
                        final List<Establishment> list = new ArrayList<Establishment>();
                        list.add(alojamiento);
                        groupedHashMap.put(group_name, list);
                    }
                }
            }
            catch (Exception ex)
            {

            }
        }

        for (final Map.Entry<String, List<Establishment>> entry : groupedHashMap.entrySet()) {

            try {

                final String key_tittle = entry.getKey();

                final List<Establishment> listfinal = entry.getValue();

                Clase_Establisment_Group nueva = new Clase_Establisment_Group((ArrayList<Establishment>) listfinal, key_tittle);

                retorno.add(nueva);

            }
            catch (Exception ex)
            {

            }
        }


        return retorno;

    }



    /**
     * Same city grouping as getArrayListClase_Establisment_Group, but over the given list; lista
     * must be non-null, because the copy loop is not inside a try.
     */
    public static ArrayList<Clase_Establisment_Group> getArrayListClase_Establisment_by_Array(final Context context, ArrayList<Establishment> lista){

        final ArrayList<Clase_Establisment_Group> retorno = new ArrayList<Clase_Establisment_Group>();

        final List<Establishment> list_destinos_aux = new ArrayList<Establishment>();

        {

                for (final Establishment alojamiento_hotel : lista) {


                    list_destinos_aux.add(alojamiento_hotel);

                }

        }

        final Map<String, List<Establishment>> groupedHashMap = new HashMap<String, List<Establishment>>();



        for (final Establishment alojamiento : list_destinos_aux) {

            try {
                final String group_name = alojamiento.getcity();

                if (Utils.checkStr(group_name)) {
                    if (groupedHashMap.containsKey(group_name)) {
                        groupedHashMap.get(group_name).add(alojamiento);
                    } else {
                        final List<Establishment> list = new ArrayList<Establishment>();
                        list.add(alojamiento);
                        groupedHashMap.put(group_name, list);
                    }
                }
            }
            catch (Exception ex)
            {

            }
        }

        for (final Map.Entry<String, List<Establishment>> entry : groupedHashMap.entrySet()) {

            try {

                final String key_tittle = entry.getKey();

                final List<Establishment> listfinal = entry.getValue();

                Clase_Establisment_Group nueva = new Clase_Establisment_Group((ArrayList<Establishment>) listfinal, key_tittle);

                retorno.add(nueva);

            }
            catch (Exception ex)
            {

            }
        }


        return retorno;

    }

    /**
     * Parses content with Jackson; returns null for null content or when parsing throws
     * IOException.
     */
    public static JsonNode getJsonNodeFromStr(final Context context, final String content)
    {

        JsonNode root = null;

        if(content != null) {


            ObjectMapper mapper = new ObjectMapper();
            try {
                root = mapper.readTree(content);


            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return root;

    }


    /**
     * Fills node_destinations from content when Utils.checkStr accepts it, and otherwise from the
     * copy saved in shared storage.
     */
    public static void loadNodeDestinations(final Context context, String content)
    {

        if(Utils.checkStr(content))
        {
            node_destinations = getJsonNodeFromStr(context,content);
        }


        // The stored copy is read only when the cache is still null: either content was rejected
        // and nothing was cached before, or the given content failed to parse. A non-null cache is
        // kept as is when content is rejected.
        if(node_destinations == null)
        {
            content = FuncionesNodes.loadSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED);

            if(Utils.checkStr(content))
            {
                node_destinations = getJsonNodeFromStr(context,content);
            }
        }

    }



    /**
     * Returns the top-level destinations from the cached tree's "data" array, each turned into a
     * Destination, sorted by name with id 100 placed last. Returns null only when no tree can be
     * loaded. If "data" is missing or not an array, the result is an empty list.
     */
    public static ArrayList<Destination> getRegionsFirstLevel(final Context context, final String content)
    {


        loadNodeDestinations(context,content);

        ArrayList<Destination> regions = new ArrayList<Destination>();


        if(node_destinations == null)
        {
            return null;
        }


        try {


            if(node_destinations.has("data")) {
                JsonNode node_data = node_destinations.get("data");

                if (node_data.isArray()) {


                    for (final JsonNode node_destination : node_data) {

                        // Fields absent from the JSON stay at -1 or null in the Destination.
                        int fatherDestination = -1;
                        int status = -1;

                        int id = -1;
                        String ts = null;
                        String translatableName_filtro_idioma = null;
                        ArrayList<Integer> photographs = null;

                        double latitude = -1;
                        double longitude = -1;

                        boolean has_childs = false;

                        JsonNode node_childs = null;


                        if(node_destination.has("fatherDestination")) {
                            fatherDestination = node_destination.get("fatherDestination").intValue();
                        }

                        if(node_destination.has("status")) {
                            status = node_destination.get("status").intValue();
                        }


                        if(node_destination.has("id")) {
                            id = node_destination.get("id").intValue();
                        }

                        if(node_destination.has("ts")) {
                            ts = node_destination.get("ts").textValue();
                        }


                        if(node_destination.has("destinationData")) {


                            if(node_destination.path("destinationData").has("translatableName")) {
                                // The name is picked per language by FuncionesLanguages from
                                // translatableName.
                                translatableName_filtro_idioma = FuncionesLanguages.getFiltroLanguage(node_destination.path("destinationData"), "translatableName", context);
                            }


                            if(node_destination.path("destinationData").has("photographs")) {

                                JsonNode node_photographs = node_destination.path("destinationData").path("photographs");

                                // Each photograph entry is converted to text and parsed as an int;
                                // a non-integer value throws, and the outer catch then returns the
                                // destinations built so far, unsorted.
                                JSONArray array = new JSONArray(node_photographs.toString());

                                photographs = new ArrayList<Integer>();

                                for (int i = 0 ; i < array.length(); i++)
                                {
                                    int photo_current = Integer.valueOf(array.get(i).toString());

                                    photographs.add(photo_current);

                                }

                            }

                            if(node_destination.path("destinationData").has("coordinates")) {
                                // Within coordinates, a missing latitude or longitude stays -1.
                                latitude = -1;


                                if(node_destination.path("destinationData").path("coordinates").has("latitude")) {
                                    latitude = node_destination.path("destinationData").path("coordinates").get("latitude").doubleValue();
                                }

                                longitude = -1;

                                if(node_destination.path("destinationData").path("coordinates").has("longitude")) {
                                    longitude = node_destination.path("destinationData").path("coordinates").get("longitude").doubleValue();
                                }
                            }

                        }


                        // has_childs is true only for a non-empty childs array; node_childs is
                        // still passed on when it is empty or not an array.
                        if(node_destination.has("childs")) {
                            node_childs = node_destination.get("childs");

                            if(node_childs.isArray())
                            {

                                Logger.debugSR1_Basic("DESTINATION", "size " + node_childs.size());

                                if(node_childs.size() > 0) {
                                    has_childs = true;
                                }
                            }
                        }



                        Logger.debugSR1_Basic("orden_establecimientos ", id +" "+translatableName_filtro_idioma);

                        Destination region = new Destination(fatherDestination,id,status,ts,translatableName_filtro_idioma,photographs,latitude,longitude,has_childs,node_childs);


                        regions.add(region);

                    }


                    class orden_establecimientos implements java.util.Comparator<Destination> {

                        public orden_establecimientos() {}

                        @Override
                        public int compare(Destination o1, Destination o2) {

                            //Alfabético, con el id 100 siempre al final
                            String id = o1.getName();
                            String id_2 =   o2.getName();

                            // o2 is checked first, so if both ids are 100 the result is -1. For
                            // example, names "Zaragoza" (id 100) and "Avila" (id 3) sort as Avila,
                            // Zaragoza.
                            if(o2.getId() == 100)
                            {
                                return -1;
                            }else if(o1.getId() == 100)
                            {
                                return +1;
                            }

                            //Puede dar errror...
                            return id.compareToIgnoreCase(id_2);
                        }
                    }

                    Collections.sort(regions, new orden_establecimientos()) ;


                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }



        return regions;





    }


    /**
     * Follows a path of ids down the tree, one level per id, and returns the childs node of the
     * last match. Example: for [3,7], it finds id 3 in "data" and takes its childs, then finds 7
     * there and returns 7's childs. Returns null if nothing matched or the tree cannot be loaded,
     * since the null dereference is caught.
     */
    public static JsonNode getChildsFromIds(final Context context,final JSONArray array)
    {

        if(node_destinations == null)
        {
            String content = FuncionesNodes.loadSharedUnique(context, DESTINATIONS_STAY_NODE_SHARED);


            loadNodeDestinations(context,content);
        }


        JsonNode node_childs_retorno = null;


        try {


            if(node_destinations.has("data")) {
                JsonNode node_data = node_destinations.get("data");



                if (node_data.isArray()) {


                    // Walk down the tree, one id per level
                    for (int i= 0; i < array.length(); i++)
                    {
                        // Each element must be an Integer; any other type throws
                        // ClassCastException, and the method returns what was found before it.
                        int id_child = (Integer) array.get(i);



                        JsonNode node_iteracion = node_data;

                        if(node_childs_retorno != null)
                        {
                            // After the first match, the search continues in the previous match's
                            // children. If an id is not found, or the matched node has no childs,
                            // the next id is searched at the same level.
                            node_iteracion = node_childs_retorno;
                        }


                        for (final JsonNode node_destination : node_iteracion) {

                            int id = -1;


                            if (node_destination.has("id")) {
                                id = node_destination.get("id").intValue();
                            }


                            if (id_child == id) {

                                Logger.debugSR1_Basic("ELASTIC", "por iteracion "+ id_child);

                                if (node_destination.has("childs")) {
                                    node_childs_retorno = node_destination.get("childs");
                                }


                                break;
                            }


                        }


                    }


                }
            }



        } catch (Exception e) {
            e.printStackTrace();
        }


        return node_childs_retorno;
    }



    /**
     * Turns a childs array, such as one returned by getChildsFromIds, into Destination objects
     * using the same field rules as getRegionsFirstLevel. They are sorted by name only, with no
     * special place for id 100. A non-array node gives an empty list; a null node throws inside
     * the try and also gives an empty list.
     */
    public static ArrayList<Destination> getRegionsAnotherLevel(final Context context,final JsonNode node) {

        ArrayList<Destination> regions = new ArrayList<Destination>();


        try {

            if (node.isArray()) {


                for (final JsonNode node_destination : node) {

                    int fatherDestination = -1;
                    int status = -1;

                    int id = -1;
                    String ts = null;
                    String translatableName_filtro_idioma = null;

                    ArrayList<Integer> photographs = null;

                    double latitude = -1;
                    double longitude = -1;

                    boolean has_childs = false;

                    JsonNode node_childs = null;


                    if (node_destination.has("fatherDestination")) {
                        fatherDestination = node_destination.get("fatherDestination").intValue();
                    }

                    if (node_destination.has("status")) {
                        status = node_destination.get("status").intValue();
                    }


                    if (node_destination.has("id")) {
                        id = node_destination.get("id").intValue();
                    }

                    if (node_destination.has("ts")) {
                        ts = node_destination.get("ts").textValue();
                    }


                    if (node_destination.has("destinationData")) {


                        if (node_destination.path("destinationData").has("translatableName")) {
                            translatableName_filtro_idioma = FuncionesLanguages.getFiltroLanguage(node_destination.path("destinationData"), "translatableName", context);
                        }

                        if(node_destination.path("destinationData").has("photographs")) {

                            JsonNode node_photographs = node_destination.path("destinationData").path("photographs");

                            // As at the first level, a non-integer photograph ends parsing, and
                            // the destinations built so far are returned unsorted.
                            JSONArray array = new JSONArray(node_photographs.toString());

                            photographs = new ArrayList<Integer>();

                            for (int i = 0 ; i < array.length(); i++)
                            {
                                int photo_current = Integer.valueOf(array.get(i).toString());

                                photographs.add(photo_current);

                            }

                        }


                        if (node_destination.path("destinationData").has("coordinates")) {
                            latitude = -1;


                            if (node_destination.path("destinationData").path("coordinates").has("latitude")) {
                                latitude = node_destination.path("destinationData").path("coordinates").get("latitude").doubleValue();
                            }

                            longitude = -1;

                            if (node_destination.path("destinationData").path("coordinates").has("longitude")) {
                                longitude = node_destination.path("destinationData").path("coordinates").get("longitude").doubleValue();
                            }
                        }

                    }


                    if (node_destination.has("childs")) {
                        node_childs = node_destination.get("childs");

                        if (node_childs.isArray()) {

                            Logger.debugSR1_Basic("DESTINATION", "size " + node_childs.size());

                            if (node_childs.size() > 0) {
                                has_childs = true;
                            }
                        }
                    }


                    Destination region = new Destination(fatherDestination, id, status, ts, translatableName_filtro_idioma, photographs, latitude, longitude, has_childs, node_childs);


                    regions.add(region);

                }


                class orden_establecimientos implements java.util.Comparator<Destination> {

                    public orden_establecimientos() {
                    }

                    @Override
                    public int compare(Destination o1, Destination o2) {

                        //Alfabético
                        String id = o1.getName();
                        String id_2 = o2.getName();


                        //Puede dar errror...
                        return id.compareToIgnoreCase(id_2);
                    }
                }

                Collections.sort(regions, new orden_establecimientos());


            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return regions;


    }



}
