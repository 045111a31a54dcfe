package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;

/**
 * Static lookups over the shared `node`. Every method reads under data.modulesData.<id_modulo>,
 * and each returns null (or an empty list) when Comprobar_node_valido(node, "data") fails.
 */
public class Funciones_Utilidades {
    public static JsonNode node;

    /**
     * Builds a reduced Modulo_Generico for one item. It returns null unless
     * data.modulesData.<id_modulo>.items.<id_item_en_modulo> has an "info" object. Missing numeric
     * fields stay at -1.
     */
    public static Modulo_Generico Obtener_Item_Modulo_Reducido_Congreso(int id_modulo,int id_item_en_modulo, Context context,String color, String marcadorMapa){

        JsonNode node_item = null;
        JsonNode node_item_info = null;

        if (Funciones_Utilidades.Comprobar_node_valido(node,"data")) {
            node_item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item_en_modulo));


            if (node_item.has("info")) {
                node_item_info = node_item.get("info");

                int id_Creador = (node_item_info.has("id")) ? node_item_info.get("id").intValue() : -1;
                int establishment = (node_item_info.has("establishment")) ? node_item_info.get("establishment").intValue() : -1;
                int category = (node_item_info.has("category")) ? node_item_info.get("category").intValue() : -1;
                int type = (node_item_info.has("type")) ? node_item_info.get("type").intValue() : -1;

                // The -1.0f literals widen to -1.0 as doubles, and -1 marks a value that was not
                // present.
                double longitud = -1.0f, latitud = -1.0f;
                int hotel_star = -1,  service = -1;

                // Si tiene info mira ubicacion en place, sino si tiene coordinates
                if( node_item_info.has("place")  ){
                    // "place" wins over "coordinates": coordinates are only read when "place" is
                    // absent. Hotel level and service only ever come from "place". Hotel level
                    // sits under place.point, while service sits directly under place.
                    if (node_item_info.path("place").path("point").has("longitude")) {
                        longitud = node_item_info.path("place").path("point").get("longitude").doubleValue();
                    }
                    if (node_item_info.path("place").path("point").has("latitude")) {
                        latitud = node_item_info.path("place").path("point").get("latitude").doubleValue();
                    }
                    if (node_item_info.path("place").path("point").has("hotelLevel")) {
                        hotel_star = node_item_info.path("place").path("point").get("hotelLevel").intValue();
                    }
                    if (node_item_info.get("place").has("service")) {
                        service = node_item_info.path("place").get("service").intValue();
                    }
                }else if( node_item_info.has("coordinates")  ){
                    if (node_item_info.get("coordinates").has("longitude")) {
                        longitud = node_item_info.get("coordinates").path("longitude").doubleValue();
                    }
                    if (node_item_info.get("coordinates").has("latitude")) {
                        latitud = node_item_info.get("coordinates").path("latitude").doubleValue();
                    }
                }

                TreeMap<String,String> tipo_Mesas = null;
                try {
                    if( node_item_info.has("tableTypes")  ){

                        // The org.json copy is only used to walk the keys. The values are read
                        // back from the Jackson node. The map key is each entry's "id" as text,
                        // and the value is its "tableName".
                        JSONObject jsonTableTypes = new JSONObject(node_item_info.path("tableTypes").toString());
                        Iterator<String> iterator = jsonTableTypes.keys();

                        // A TreeMap orders keys as strings, so ids 2 and 10 come out as "10", "2".
                        tipo_Mesas = new TreeMap<>();
                        for (int i1 = 0; i1<jsonTableTypes.length(); i1++){
                            String key = iterator.next();

                            if( node_item_info.path("tableTypes").has(key)  ){
                                tipo_Mesas.put(String.valueOf(node_item_info.path("tableTypes").path(key).get("id").intValue()), node_item_info.path("tableTypes").path(key).get("tableName").textValue());
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                int icon_For_Item = -1;
                try{
                // The icon comes from the module, not from the item. Any failure leaves it at -1.
                if( node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("icon")  ){
                    icon_For_Item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("icon").intValue();}
                }catch (Exception e){}

                // Caso que se monte como ID los id de las imagenes
                ArrayList<Integer> arrayFotos = null;
                ArrayList<String> arrayFotos_URL = null;
                if( node_item_info.has("photographs")  ){
                    try {
                        // Photographs are first read as integer ids, for example [12, 40]. If any
                        // element is not an integer, Integer.valueOf throws and the catch below
                        // re-reads the whole array as strings.
                        JSONArray jsonArray = new JSONArray(node_item_info.get("photographs").toString());
                        arrayFotos = new ArrayList<Integer>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            arrayFotos.add(Integer.valueOf(jsonArray.get(i).toString()));
                        }
                    } catch (Exception e) {
                        // en caso contrario se monte como array directo de las URL
                        e.printStackTrace();
                        try {
                            // In the fallback every element becomes a string. [3, "a.jpg"] yields
                            // ["3", "a.jpg"], so at most one of arrayFotos and arrayFotos_URL ends
                            // up non-null.
                            JSONArray jsonArray = new JSONArray(node_item_info.get("photographs").toString());
                            arrayFotos_URL = new ArrayList<String>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                arrayFotos_URL.add(jsonArray.get(i).toString());
                            }
                        } catch (Exception ex){}
                        // This drops any ids added before the failing element.
                        arrayFotos = null;
                    }
                }


                ArrayList<String> array_levels_NAME = null;
                ArrayList<Integer> array_levels_ID = null;

                    // Names and ids are parallel lists, matched by index. A level without "id"
                    // makes getInt throw JSONException, which nulls both lists so they never
                    // differ in length.
                    if( node_item_info.has("levels")  ){

                        try {

                            JSONArray jsonArray = new JSONArray(node_item_info.get("levels").toString());
                            array_levels_NAME = new ArrayList();
                            array_levels_ID = new ArrayList();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json_result = new JSONObject(jsonArray.get(i).toString());

                                array_levels_NAME.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(json_result.toString()), "levelName", context));
                                array_levels_ID.add(json_result.getInt("id"));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            array_levels_ID = null;
                            array_levels_NAME = null;
                        }

                    }


                // The arguments are positional, so their order must match the Modulo_Generico
                // constructor exactly. Name and description go through the language filter for
                // this context.
                return new Modulo_Generico(id_modulo,category ,id_item_en_modulo ,type,longitud,latitud,hotel_star,establishment,FuncionesLanguages.getFiltroLanguage(node_item_info,"translatableName",context),null,FuncionesLanguages.getFiltroLanguage(node_item_info,"translatableDescription",context),
                        -1, false,false,false,false,false,
                        false,false,-1,-1,-1, false,
                        null,-1, null,null,null,
                        null, -1,-1,null,null,null,
                        icon_For_Item,null,null,null,null,null,null,array_levels_NAME,
                        array_levels_ID,null,null,arrayFotos,null,null,tipo_Mesas,context,
                        null,null,null,null,color,null, marcadorMapa,
                        false, null, true, null,null,
                        null,-1,id_Creador,
                        false,false,false,
                        false,service,null,-1.0f,null,
                        false,-1.0,null,"","",
                        "",arrayFotos_URL, false);

            }

        }

        return null;
    }

    /**
     * Returns the item's translatableName filtered for the context's language. It returns null
     * when the module has no items, the item has no "info", or any exception occurs.
     */
    public static String Obtener_Name_For_Modulo_Custom(int id_modulo,int id_item_en_modulo, Context context){
        JsonNode node_item = null;
        JsonNode node_item_info = null;
        String nombre_item = null;

        if (Funciones_Utilidades.Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("items") ){
            node_item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("items");

            try {
                if( node_item.path(String.valueOf(id_item_en_modulo)).has("info")  ){
                    node_item_info = node_item.path(String.valueOf(id_item_en_modulo)).get("info");

                    nombre_item = FuncionesLanguages.getFiltroLanguage(node_item_info, "translatableName", context);
                }
            } catch (Exception e){}
        }
        return nombre_item;
    }

    // Nombre del item en el idioma por defecto.
    public static String Obtener_Name_For_Modulo_Custom_LanguageDefecto(int id_modulo,int id_item_en_modulo, Context context){
        JsonNode node_item = null;
        JsonNode node_item_info = null;
        String nombre_item = null;

        if (Funciones_Utilidades.Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("items") ){
            node_item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("items");

            try {
                if( node_item.path(String.valueOf(id_item_en_modulo)).has("info")  ){
                    node_item_info = node_item.path(String.valueOf(id_item_en_modulo)).get("info");

                    nombre_item = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_item_info, "translatableName", context);
                }
            } catch (Exception e){}
        }
        return nombre_item;
    }

    // Obtiene el item solo en el caso de Custom.
    // Devuelve el ID de la ultima foto del item.
    public static String Obtener_ID_Photo_For_Modulo_Custom(int id_modulo,int id_item_en_modulo, Context context){
        JsonNode node_item = null;
        JsonNode node_item_info = null;
        String id_Photo = null;

        if (Funciones_Utilidades.Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("items") ){
            node_item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("items");

            try {
                if( node_item.path(String.valueOf(id_item_en_modulo)).has("info")  ){
                    node_item_info = node_item.path(String.valueOf(id_item_en_modulo)).get("info");

                    // Caso que se monte como ID los id de las imagenes
                    if( node_item_info.has("photographs")  ){
                        try {
                            JSONArray jsonArray = new JSONArray(node_item_info.get("photographs").toString());
                            // Each pass overwrites id_Photo, so only the last element survives.
                            // For [5, 9, 14] the result is "14". Elements come back as text
                            // whatever their JSON type.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                id_Photo = jsonArray.get(i).toString();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e){}
        }
        return id_Photo;
    }

    /**
     * Lists rooms of a module. An id_room of -1 returns every item, and any other value keeps only
     * the item with that key. The result is never null and is empty when nothing matches.
     */
    public static ArrayList<Clase_Room> Obtener_Modulo_Room(int id_modulo, int id_room, Context context){
        JsonNode node_item = null;
        JsonNode node_item_info = null;

        ArrayList<Clase_Room> arrayModuloName = new ArrayList<>();

        if (Funciones_Utilidades.Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("items") ){
            node_item = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("items");

            try {
                Iterator<Map.Entry<String, JsonNode>> nodeIterator = node_item.fields();
                while (nodeIterator.hasNext()){
                    Map.Entry<String, JsonNode> entry = nodeIterator.next();
                    JsonNode jsonMesaID = entry.getValue();

                    // Keys must be numeric. A non-numeric key throws inside the outer try, so the
                    // iteration stops and only rooms added before it are returned.
                    if (id_room == -1 || id_room == Integer.valueOf(entry.getKey())){
                        int id_mesa = Integer.parseInt(entry.getKey());
                        String translatableName = null;
                        String translatableDescription = null;
                        boolean habilitada = false;
                        boolean book_mesa = true;
                        ArrayList<Integer> arrayFotos = null;
                        String webURL = null;
                        String email = null;
                        String phone = null;
                        boolean openExternalUrl = false;
                        String youtube = null;


                        if( jsonMesaID.has("info")  ){
                            node_item_info = jsonMesaID.get("info");

                            // "websiteList" goes through the language filter and takes precedence.
                            // The plain "website" text is only read when the list is absent.
                            if( node_item_info.has("websiteList")  ){
                                try {
                                    webURL = FuncionesLanguages.getFiltroLanguage(node_item_info,"websiteList",context);
                                } catch (Exception e){

                                }
                            } else if( node_item_info.has("website")  ){
                                try {
                                    webURL = node_item_info.get("website").textValue();
                                } catch (Exception e){}
                            }

                            if( node_item_info.has("openExternalUrl")  ){
                                openExternalUrl = (boolean) node_item_info.get("openExternalUrl").booleanValue();
                            }

                            translatableName = FuncionesLanguages.getFiltroLanguage(node_item_info,"translatableName",context);
                            translatableDescription = FuncionesLanguages.getFiltroLanguage(node_item_info,"translatableDescription",context);

                            // Caso que se monte como ID los id de las imagenes
                            if( node_item_info.has("photographs")  ){
                                try {
                                    // Here photographs are only read as integer ids, with no
                                    // URL-list fallback.
                                    JSONArray jsonArray = new JSONArray(node_item_info.get("photographs").toString());
                                    arrayFotos = new ArrayList<Integer>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        arrayFotos.add(Integer.valueOf(jsonArray.get(i).toString()));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    arrayFotos = null;
                                }
                            }

                            if( node_item_info.has("youtube")  ){
                                youtube = node_item_info.get("youtube").textValue();
                            }

                            if( node_item_info.has("email")  ){
                                email = node_item_info.get("email").textValue();
                            }

                            if( node_item_info.has("phone")  ){
                                phone = node_item_info.get("phone").textValue();
                            }

                            // book_mesa comes from "shareable" and defaults to true when the flag
                            // is absent, including when there is no "info" at all.
                            if( node_item_info.has("shareable")  ){
                                book_mesa = (boolean) node_item_info.get("shareable").booleanValue();
                            }else book_mesa = true;
                        }

                        // A room is enabled only when it has an "items" object with at least one
                        // entry. An empty {} or a value that cannot parse as an object leaves it
                        // disabled.
                        if( jsonMesaID.has("items")  ){
                            try {
                                JSONObject jsonArrayStatus = new JSONObject(jsonMesaID.get("items").toString());
                                if( jsonArrayStatus.length() > 0 ) {
                                    habilitada = true;
                                }
                            } catch (Exception e){ habilitada = false; }
                        }else habilitada = false;

                        arrayModuloName.add(new Clase_Room(id_mesa,translatableName,translatableDescription,habilitada,arrayFotos, webURL,email,phone, youtube, book_mesa, openExternalUrl));
                    }
                }
            } catch (Exception e){}
        }

        return arrayModuloName;
    }

}
