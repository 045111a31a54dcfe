package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;

/**
 * Static helpers that read values from the shared JSON tree in node, mostly under
 * data.modulesData. Lookups go through path(), which yields a missing node instead of null, so
 * absent keys end in a default value (-1, 0, null or an empty list) rather than an exception.
 */
public class Funciones_Utilidades {
    /**
     * Root of the loaded data. The methods read it directly, so it must be set before they are
     * called. Most of them catch the NullPointerException while it is null and return their
     * default; Obtener_Number_Points_Ids_by_Category does not.
     */
    public static JsonNode node;

    /**
     * Returns gallery entries whose itemType equals tipo, in the order of the ids in
     * gallery.items. Details come from gallery.additionalInfo, keyed by the id as a string. An id
     * repeated in items is added once per occurrence.
     */
    public static ArrayList<Item_Gallery> Obtener_Imagenes_Videos_Gallery(int tipo) {
        ArrayList<Item_Gallery> items = new ArrayList<>();
        if (node != null){
            // Without a node or an items key, the result is an empty list, never null.
            if (node.path("data").path("modulesData").path("gallery").has("items")){
                JsonNode nodeList = node.path("data").path("modulesData").path("gallery").path("items");
                JsonNode additionalInfo = node.path("data").path("modulesData").path("gallery").path("additionalInfo");
                if (nodeList.isArray()) {
                    for (int i = 0; i < nodeList.size(); i++) {
                        int idToReturn;
                        // intValue() yields 0 for a non-numeric element, so such an entry is
                        // looked up as id "0".
                        int id = nodeList.get(i).intValue();
                        String originalFile = null, url = null, formato = null;
                        // Stays -1 when the id has no additionalInfo entry or no itemType, so such
                        // ids are returned only when tipo is -1.
                        int itemType = -1;
                        if (additionalInfo.has(String.valueOf(id))){
                            JsonNode nodeItem = additionalInfo.get(String.valueOf(id));
                            // Each field is read in its own try, so one bad field leaves the
                            // others set. textValue() gives null for a non-text value.
                            try {
                                if (nodeItem.has("originalFile")){
                                    originalFile = nodeItem.get("originalFile").textValue();
                                }
                            } catch (Exception e){}
                            try {
                                if (nodeItem.has("publicUri")){
                                    url = nodeItem.get("publicUri").textValue();
                                }
                            } catch (Exception e){}
                            try {
                                if (nodeItem.has("format")){
                                    formato = nodeItem.get("format").textValue();
                                }
                            } catch (Exception e){};
                            try {
                                if (nodeItem.has("itemType")){
                                    itemType = nodeItem.get("itemType").intValue();
                                }
                            } catch (Exception e){};
                        }if (itemType == tipo){
                            idToReturn = id;
                            items.add(new Item_Gallery(idToReturn,originalFile,url,formato));
                        }

                    }
                }
            }
        }

        return items;
    }

    /**
     * Returns the object-valued members of json, ordered by key. TreeMap compares keys as strings,
     * so "10" sorts before "2". Returns null for null input.
     */
    public static List listFromJsonSorted(JSONObject json) {
        if (json == null) {
            return null;
        }

        SortedMap< String, JSONObject > m =
                new TreeMap< String, JSONObject >();
        JSONObject j;
        for (Iterator it = json.keys(); it.hasNext();) {
            try {
                String k = it.next().toString();
                // Members that are not JSON objects throw here and are skipped after logging; the
                // loop goes on with the next key.
                j = json.getJSONObject(k);
                m.put(k, j);
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }
        // The values are copied into a new list, so changing the result does not touch the map.
        return new LinkedList(m.values());
    }



    /**
     * Icon id for module idMod from modulesData.<idMod>.icon, or -1 if it is absent or node is
     * null. A non-numeric icon gives 0.
     */
    public static int getIdIconModule(int idMod){
        int res = -1;
        try{
            if (node.path("data").path("modulesData").path(String.valueOf(idMod)).has("icon")){
                res = node.path("data").path("modulesData").path(String.valueOf(idMod)).get("icon").intValue();
            }
        }catch (Exception e){}
        return res;
    }

    /**
     * Prefers the category's own icon and falls back to the module icon. If the module has no icon
     * either, get() returns null, the call throws, and the method returns -1.
     */
    public static int getIdIconCategory(int idMod, int idCategory){
        int res = -1;
        try{
            if (node.path("data").path("modulesData").path(String.valueOf(idMod)).path("categories").path(String.valueOf(idCategory)).has("icon")){
                res = node.path("data").path("modulesData").path(String.valueOf(idMod)).path("categories").path(String.valueOf(idCategory)).get("icon").intValue();
            }else{
                res = node.path("data").path("modulesData").path(String.valueOf(idMod)).get("icon").intValue();
            }
        }catch (Exception e){}
        return res;
    }

    /**
     * Flattens every point under poisMap.points into one list. That object maps category keys to
     * objects of points, and the list follows the JSON field order at both levels. The reading is
     * the same as in Obtener_Todos_Puntos_Maps; only the source key differs.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Todos_Puntos_Maps_Pois(Context context){
        ArrayList<Clase_Points_Maps> points_maps = new ArrayList<>();
        try{
            // This local shadows the static field; the qualified name reaches the root.
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("poisMap");
            if (node.has("points")){
                try{
                    Iterator<Map.Entry<String, JsonNode>> itra= node.get("points").fields();
                    while (itra.hasNext()){
                        String key = itra.next().getKey();
                        if (node.path("points").has(key)){
                            int id_point_map = -1; String name = null;int id_icon_point =-1; double point_lng = -1, point_lat = -1; int id_hotel = -1, level = -1; String description = null;int itemType = -1, itemId=-1, mapCategory =-1;
                            // An exception while reading one point, for example from
                            // getFiltroLanguage, drops that point and the rest of its category;
                            // points already added stay in the list, and the next category is
                            // still read.
                            try{
                                Iterator<Map.Entry<String, JsonNode>> iter = node.path("points").get(key).fields();
                                while (iter.hasNext()){
                                    String key_iter = iter.next().getKey();
                                    if (node.path("points").path(key).has(key_iter)){
                                        if (node.path("points").path(key).path(key_iter).has("id")){
                                            id_point_map = node.path("points").path(key).path(key_iter).get("id").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableName")){
                                            name = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableName",context);
                                        } if (node.path("points").path(key).path(key_iter).has("icon")){
                                            id_icon_point = node.path("points").path(key).path(key_iter).get("icon").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("longitude")){
                                            point_lng = node.path("points").path(key).path(key_iter).get("longitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("latitude")){
                                            point_lat = node.path("points").path(key).path(key_iter).get("latitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelId")){
                                            id_hotel = node.path("points").path(key).path(key_iter).get("hotelId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelLevel")){
                                            level = node.path("points").path(key).path(key_iter).get("hotelLevel").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableDescription")){
                                            description = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableDescription",context);
                                        }if (node.path("points").path(key).path(key_iter).has("itemType")){
                                            itemType = node.path("points").path(key).path(key_iter).get("itemType").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("itemId")){
                                            itemId = node.path("points").path(key).path(key_iter).get("itemId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("mapCategory")){
                                            mapCategory = node.path("points").path(key).path(key_iter).get("mapCategory").intValue();
                                        }Clase_Points_Maps point_map = new Clase_Points_Maps(id_point_map,name,id_icon_point,point_lng,point_lat,id_hotel,level,description,itemType,itemId,mapCategory);
                                        points_maps.add(point_map);


                                    }
                                }
                            }catch (Exception e){
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return points_maps;
    }

    /**
     * Same reading as Obtener_Todos_Puntos_Maps_Pois, but from toursMap.points.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Todos_Puntos_Maps_Tours(Context context){
        ArrayList<Clase_Points_Maps> points_maps = new ArrayList<>();
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("toursMap");
            if (node.has("points")){
                try{
                    Iterator<Map.Entry<String, JsonNode>> itra= node.get("points").fields();
                    while (itra.hasNext()){
                        String key = itra.next().getKey();
                        if (node.path("points").has(key)){
                            int id_point_map = -1; String name = null;int id_icon_point =-1; double point_lng = -1, point_lat = -1; int id_hotel = -1, level = -1; String description = null;int itemType = -1, itemId=-1, mapCategory =-1;
                            try{
                                Iterator<Map.Entry<String, JsonNode>> iter = node.path("points").get(key).fields();
                                while (iter.hasNext()){
                                    String key_iter = iter.next().getKey();
                                    if (node.path("points").path(key).has(key_iter)){
                                        if (node.path("points").path(key).path(key_iter).has("id")){
                                            id_point_map = node.path("points").path(key).path(key_iter).get("id").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableName")){
                                            name = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableName",context);
                                        } if (node.path("points").path(key).path(key_iter).has("icon")){
                                            id_icon_point = node.path("points").path(key).path(key_iter).get("icon").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("longitude")){
                                            point_lng = node.path("points").path(key).path(key_iter).get("longitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("latitude")){
                                            point_lat = node.path("points").path(key).path(key_iter).get("latitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelId")){
                                            id_hotel = node.path("points").path(key).path(key_iter).get("hotelId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelLevel")){
                                            level = node.path("points").path(key).path(key_iter).get("hotelLevel").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableDescription")){
                                            description = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableDescription",context);
                                        }if (node.path("points").path(key).path(key_iter).has("itemType")){
                                            itemType = node.path("points").path(key).path(key_iter).get("itemType").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("itemId")){
                                            itemId = node.path("points").path(key).path(key_iter).get("itemId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("mapCategory")){
                                            mapCategory = node.path("points").path(key).path(key_iter).get("mapCategory").intValue();
                                        }Clase_Points_Maps point_map = new Clase_Points_Maps(id_point_map,name,id_icon_point,point_lng,point_lat,id_hotel,level,description,itemType,itemId,mapCategory);
                                        points_maps.add(point_map);


                                    }
                                }
                            }catch (Exception e){
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return points_maps;
    }

    /**
     * Reads complexMap.points. The counting and lookup methods below read the same section, so all
     * of them rely on the layout category key, then point key, then point object.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Todos_Puntos_Maps(Context context){
        ArrayList<Clase_Points_Maps> points_maps = new ArrayList<>();
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap");
            if (node.has("points")){
                try{
                    Iterator<Map.Entry<String, JsonNode>> itra= node.get("points").fields();
                    while (itra.hasNext()){
                        String key = itra.next().getKey();
                        if (node.path("points").has(key)){
                            int id_point_map = -1; String name = null;int id_icon_point =-1; double point_lng = -1, point_lat = -1; int id_hotel = -1, level = -1; String description = null;int itemType = -1, itemId=-1, mapCategory =-1;
                            try{
                                Iterator<Map.Entry<String, JsonNode>> iter = node.path("points").get(key).fields();
                                while (iter.hasNext()){
                                    String key_iter = iter.next().getKey();
                                    if (node.path("points").path(key).has(key_iter)){
                                        if (node.path("points").path(key).path(key_iter).has("id")){
                                            id_point_map = node.path("points").path(key).path(key_iter).get("id").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableName")){
                                            name = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableName",context);
                                        } if (node.path("points").path(key).path(key_iter).has("icon")){
                                            id_icon_point = node.path("points").path(key).path(key_iter).get("icon").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("longitude")){
                                            point_lng = node.path("points").path(key).path(key_iter).get("longitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("latitude")){
                                            point_lat = node.path("points").path(key).path(key_iter).get("latitude").doubleValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelId")){
                                            id_hotel = node.path("points").path(key).path(key_iter).get("hotelId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("hotelLevel")){
                                            level = node.path("points").path(key).path(key_iter).get("hotelLevel").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("translatableDescription")){
                                            description = FuncionesLanguages.getFiltroLanguage(node.path("points").path(key).path(key_iter),"translatableDescription",context);
                                        }if (node.path("points").path(key).path(key_iter).has("itemType")){
                                            itemType = node.path("points").path(key).path(key_iter).get("itemType").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("itemId")){
                                            itemId = node.path("points").path(key).path(key_iter).get("itemId").intValue();
                                        }if (node.path("points").path(key).path(key_iter).has("mapCategory")){
                                            mapCategory = node.path("points").path(key).path(key_iter).get("mapCategory").intValue();
                                        }Clase_Points_Maps point_map = new Clase_Points_Maps(id_point_map,name,id_icon_point,point_lng,point_lat,id_hotel,level,description,itemType,itemId,mapCategory);
                                        points_maps.add(point_map);


                                    }
                                }
                            }catch (Exception e){
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return points_maps;
    }

    /**
     * Counts every point in every category of complexMap.points, with no filter on mapCategory.
     * For example, categories with 3 and 2 points give 5.
     */
    public static int Obtener_All_Number_Points(Context context){
        int size =0;
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap");
            if (node.has("points")){
                try{
                    Iterator<Map.Entry<String, JsonNode>> itra= node.path("points").fields();
                    while (itra.hasNext()){
                        String key = itra.next().getKey();
                        // get() with a key taken from this object's own iterator is never null. A
                        // category value that is not an object has no fields and adds 0.
                        Iterator<Map.Entry<String, JsonNode>> iter = node.path("points").get(key).fields();
                        while (iter.hasNext()){
                            String key_iter = iter.next().getKey();
                            size++;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Builds the point stored at complexMap.points.<id_category>.<key>, or returns null if it is
     * absent. Missing fields default to -1 for numbers and coordinates and null for texts. Nothing
     * is caught here, so a null node or a failing language lookup reaches the caller.
     */
    public static Clase_Points_Maps Obtener_Number_Points_Ids_by_Category(Context context, String key, String id_category){
        Clase_Points_Maps point_map = null;
        if (node.path("data").path("modulesData").path("complexMap").path("points").path(id_category).has(key)){
            JsonNode point = node.path("data").path("modulesData").path("complexMap").path("points").path(id_category).get(key);
            int id_point_map = -1; String name = null;int id_icon_point =-1; double point_lng = -1, point_lat = -1; int id_hotel = -1, level = -1; String description = null;int itemType = -1, itemId=-1, mapCategory =-1;
            if (point.has("id")){
                id_point_map = point.get("id").intValue();
            }
            if (point.has("translatableName")){
                name = FuncionesLanguages.getFiltroLanguage(point,"translatableName",context);
            }
            if (point.has("icon")){
                id_icon_point = point.get("icon").intValue();
            }
            if (point.has("longitude")){
                point_lng = point.get("longitude").doubleValue();
            }
            if (point.has("latitude")){
                point_lat = point.get("latitude").doubleValue();
            }
            if (point.has("hotelId")){
                id_hotel = point.get("hotelId").intValue();
            }
            if (point.has("hotelLevel")){
                level = point.get("hotelLevel").intValue();
            }
            if (point.has("translatableDescription")){
                description = FuncionesLanguages.getFiltroLanguage(point,"translatableDescription",context);
            }
            if (point.has("itemType")){
                itemType = point.get("itemType").intValue();
            }
            if (point.has("itemId")){
                itemId = point.get("itemId").intValue();
            }
            if (point.has("mapCategory")){
                mapCategory = point.get("mapCategory").intValue();
            }
            point_map = new Clase_Points_Maps(id_point_map,name,id_icon_point,point_lng,point_lat,id_hotel,level,description,itemType,itemId,mapCategory);
        }
        return point_map;
    }

    /**
     * Counts points in category id_category whose own mapCategory equals id_category. Points
     * without mapCategory, or with another value, are not counted. A missing category makes get()
     * return null, which is caught and gives 0.
     */
    public static int Obtener_Number_Points_Ids(Context context, int id_category){
        int size =0;
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap");
            if (node.has("points")){
                try{
                    Iterator<Map.Entry<String, JsonNode>> iter = node.path("points").get(String.valueOf(id_category)).fields();
                    while (iter.hasNext()){
                        String key_iter = iter.next().getKey();
                        if (node.path("points").path(String.valueOf(id_category)).path(key_iter).has("mapCategory")){
                            if (node.path("points").path(String.valueOf(id_category)).path(key_iter).get("mapCategory").intValue() == id_category){
                                size++;
                            }
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Module id linked to a map category through complexMap.categories.<id>.itemId, or -1 if it is
     * absent.
     */
    public static int Obtener_Module_ID_For_Category(Context context, int id_category){
        int itemId = -1;
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap");
            if (node.path("categories").path(String.valueOf(id_category)).has("itemId")){
                itemId = node.path("categories").path(String.valueOf(id_category)).get("itemId").intValue();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemId;
    }

    /**
     * Like Obtener_Module_ID_For_Category, but returns the itemId only when itemType is 1. Any
     * other type, or a missing field, gives -1.
     */
    public static int Obtener_Module_Only_ID(Context context, int id_category){
        int itemId = -1;
        try{
            JsonNode node = Funciones_Utilidades.node.path("data").path("modulesData").path("complexMap");
            if (node.path("categories").path(String.valueOf(id_category)).has("itemId") && node.path("categories").path(String.valueOf(id_category)).has("itemType")){
                if (node.path("categories").path(String.valueOf(id_category)).get("itemType").intValue() == 1){
                    itemId = node.path("categories").path(String.valueOf(id_category)).get("itemId").intValue();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemId;
    }


}
