package smart.resortuno.modulos;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesTripAdvisor;

public class Funciones_Utilidades {

    /**
     * Shared parsed document that every method here reads. It must be assigned before any call;
     * while it is null the first path() throws, the outer catch logs it, and the caller gets an
     * empty list.
     */
    public static JsonNode node = null;


    /**
     * Returns the poisMap points stored under the key equal to idmodule whose mapCategory also
     * equals idmodule. The result is empty when the section, the key or the document is missing.
     * Any error inside the scan returns the points gathered so far.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Puntos_Pois_For_Ids(Context context, int idmodule) {
        /*
        Obtiene los puntos de poisMap del modulo cuya categoria es el id del modulo
        * */

        ArrayList<Clase_Points_Maps> lis = new ArrayList<Clase_Points_Maps>();
        // Keys under "points" are JSON field names, so the int id is turned into text: idmodule 42
        // looks up "42".
        String id_Module_String = "";
        String idparent = "";
        try {
            //la forma del punto es la siguiente:
            //points->idmoduleMap->"id"->datos
            //datos:
            //          id:id
            //          mapCategory: "ID_Category",
            //          translatableName:"NOMBRE",
            //          icon:""
            //          longitude:"",
            //          latitude:""",
            //          hotelId:hotelId,
            //          hotelLevel: idFloor,
            //          translatableDescription: desciption
            //          itemType:""
            //          itemId:idModulo
            //
            id_Module_String = String.valueOf(idmodule);
            // path() never returns null; a missing level gives a missing node whose has() is
            // false, so this chain only needs the has() checks that follow.
            JsonNode childNode = node.path("data").path("modulesData").path("poisMap");
            if (childNode.has("points")) {
                if (childNode.path("points").has(id_Module_String)) {
                    int id_punto = -1;
                    int id_Chas_Category = -1; //id_chas_category
                    String traducible_name = null;
                    int icon = -1;
                    double longitude = -1;
                    double latitude = -1;
                    int id_floor = -1;
                    int id_hotel = -1;
                    String descrip = null;
                    int itemType = -1;
                    int idItemModule = -1;
                    //recorro los puntos que trae el modulo map
                    try {
                        // get() is safe here because the has() check above proved the key exists.
                        Iterator<Map.Entry<String, JsonNode>> child = childNode.path("points").get(id_Module_String).fields();
                        while(child.hasNext()) {
                            Map.Entry<String, JsonNode> field = child.next();
                            idparent = field.getKey();
                            try {
                                if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory")) {
                                    // Points already sit under the module's key, yet only those
                                    // whose mapCategory equals idmodule are kept. intValue() gives
                                    // 0 for a mapCategory stored as text, so such a point never
                                    // matches a nonzero id.
                                    if (childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue() == idmodule) {
                                        // Each field is read only when present; an absent field
                                        // leaves the default set above (-1, or null for the two
                                        // texts).
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("id"))
                                            id_punto = childNode.path("points").path(id_Module_String).path(idparent).get("id").intValue();
                                        // The name and description go through the language filter
                                        // with the given context instead of being read as raw
                                        // text.
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableName"))
                                            traducible_name = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableName", context);
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("icon"))
                                            icon = childNode.path("points").path(id_Module_String).path(idparent).get("icon").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("longitude"))
                                            longitude = childNode.path("points").path(id_Module_String).path(idparent).get("longitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("latitude"))
                                            latitude = childNode.path("points").path(id_Module_String).path(idparent).get("latitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelId"))
                                            id_hotel = childNode.path("points").path(id_Module_String).path(idparent).get("hotelId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelLevel"))
                                            id_floor = childNode.path("points").path(id_Module_String).path(idparent).get("hotelLevel").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableDescription"))
                                            descrip = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableDescription", context);

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemType"))
                                            itemType = childNode.path("points").path(id_Module_String).path(idparent).get("itemType").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemId"))
                                            idItemModule = childNode.path("points").path(id_Module_String).path(idparent).get("itemId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory"))
                                            id_Chas_Category = childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue();

                                        // One entry is added per matching point, in the order the
                                        // fields appear in the JSON. Duplicate ids are not merged.
                                        lis.add(new Clase_Points_Maps(id_punto, traducible_name, icon, longitude, latitude, id_hotel, id_floor, descrip, itemType, idItemModule, id_Chas_Category));
                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while reading one point ends the whole scan and
                                // returns the points added so far; later points are not read.
                                return lis;
                            }
                        }
                    } catch (Exception e) {
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lis;
    }

    /**
     * Same scan as Obtener_Puntos_Pois_For_Ids, over the toursMap section: points under the key
     * idmodule whose mapCategory equals idmodule.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Puntos_Tours_For_Ids(Context context, int idmodule) {
        /*
        Obtiene los puntos de toursMap del modulo cuya categoria es el id del modulo
        * */

        ArrayList<Clase_Points_Maps> lis = new ArrayList<Clase_Points_Maps>();
        String id_Module_String = "";
        String idparent = "";
        try {
            //la forma del punto es la siguiente:
            //points->idmoduleMap->"id"->datos
            //datos:
            //          id:id
            //          mapCategory: "ID_Category",
            //          translatableName:"NOMBRE",
            //          icon:""
            //          longitude:"",
            //          latitude:""",
            //          hotelId:hotelId,
            //          hotelLevel: idFloor,
            //          translatableDescription: desciption
            //          itemType:""
            //          itemId:idModulo
            //
            id_Module_String = String.valueOf(idmodule);
            // Only the section name differs from the poisMap scan; the nested layout and the
            // defaults are the same.
            JsonNode childNode = node.path("data").path("modulesData").path("toursMap");
            if (childNode.has("points")) {
                if (childNode.path("points").has(id_Module_String)) {
                    int id_punto = -1;
                    int id_Chas_Category = -1; //id_chas_category
                    String traducible_name = null;
                    int icon = -1;
                    double longitude = -1;
                    double latitude = -1;
                    int id_floor = -1;
                    int id_hotel = -1;
                    String descrip = null;
                    int itemType = -1;
                    int idItemModule = -1;
                    //recorro los puntos que trae el modulo map
                    try {
                        // Walks the same node that the has() checks above confirmed, reached again
                        // from the document root.
                        Iterator<Map.Entry<String, JsonNode>> child = node.path("data").path("modulesData").path("toursMap").path("points").get(id_Module_String).fields();
                        while (child.hasNext()) {
                            Map.Entry<String, JsonNode> field = child.next();
                            idparent = field.getKey();
                            try {
                                if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory")) {
                                    if (childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue() == idmodule) {
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("id"))
                                            id_punto = childNode.path("points").path(id_Module_String).path(idparent).get("id").intValue();
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableName"))
                                            traducible_name = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableName", context);
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("icon"))
                                            icon = childNode.path("points").path(id_Module_String).path(idparent).get("icon").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("longitude"))
                                            longitude = childNode.path("points").path(id_Module_String).path(idparent).get("longitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("latitude"))
                                            latitude = childNode.path("points").path(id_Module_String).path(idparent).get("latitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelId"))
                                            id_hotel = childNode.path("points").path(id_Module_String).path(idparent).get("hotelId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelLevel"))
                                            id_floor = childNode.path("points").path(id_Module_String).path(idparent).get("hotelLevel").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableDescription"))
                                            descrip = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableDescription", context);

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemType"))
                                            itemType = childNode.path("points").path(id_Module_String).path(idparent).get("itemType").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemId"))
                                            idItemModule = childNode.path("points").path(id_Module_String).path(idparent).get("itemId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory"))
                                            id_Chas_Category = childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue();

                                        lis.add(new Clase_Points_Maps(id_punto, traducible_name, icon, longitude, latitude, id_hotel, id_floor, descrip, itemType, idItemModule, id_Chas_Category));
                                    }
                                }
                            } catch (Exception e) {
                                // As in the poisMap scan, the first failing point stops the loop
                                // and the partial list is returned.
                                return lis;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lis;
    }

    /**
     * Same scan again, over the complexMap section.
     */
    public static ArrayList<Clase_Points_Maps> Obtener_Puntos_For_Ids(Context context, int idmodule) {
        /*
        Obtiene los puntos de complexMap del modulo cuya categoria es el id del modulo
        * */

        ArrayList<Clase_Points_Maps> lis = new ArrayList<Clase_Points_Maps>();
        String id_Module_String = "";
        String idparent = "";
        try {
            //la forma del punto es la siguiente:
            //points->idmoduleMap->"id"->datos
            //datos:
            //          id:id
            //          mapCategory: "ID_Category",
            //          translatableName:"NOMBRE",
            //          icon:""
            //          longitude:"",
            //          latitude:""",
            //          hotelId:hotelId,
            //          hotelLevel: idFloor,
            //          translatableDescription: desciption
            //          itemType:""
            //          itemId:idModulo
            //
            id_Module_String = String.valueOf(idmodule);
            JsonNode childNode = node.path("data").path("modulesData").path("complexMap");
            if (childNode.has("points")) {
                if (childNode.path("points").has(id_Module_String)) {
                    int id_punto = -1;
                    int id_Chas_Category = -1; //id_chas_category
                    String traducible_name = null;
                    int icon = -1;
                    double longitude = -1;
                    double latitude = -1;
                    int id_floor = -1;
                    int id_hotel = -1;
                    String descrip = null;
                    int itemType = -1;
                    int idItemModule = -1;
                    //recorro los puntos que trae el modulo map
                    try {
                        // Safe to call get() because the key was checked at the line above the
                        // defaults.
                        Iterator<Map.Entry<String, JsonNode>> child = node.path("data").path("modulesData").path("complexMap").path("points").get(id_Module_String).fields();
                        while (child.hasNext()) {
                            Map.Entry<String, JsonNode> field = child.next();
                            idparent = field.getKey();
                            try {
                                if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory")) {
                                    if (childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue() == idmodule) {
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("id"))
                                            id_punto = childNode.path("points").path(id_Module_String).path(idparent).get("id").intValue();
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableName"))
                                            traducible_name = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableName", context);
                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("icon"))
                                            icon = childNode.path("points").path(id_Module_String).path(idparent).get("icon").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("longitude"))
                                            longitude = childNode.path("points").path(id_Module_String).path(idparent).get("longitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("latitude"))
                                            latitude = childNode.path("points").path(id_Module_String).path(idparent).get("latitude").doubleValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelId"))
                                            id_hotel = childNode.path("points").path(id_Module_String).path(idparent).get("hotelId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("hotelLevel"))
                                            id_floor = childNode.path("points").path(id_Module_String).path(idparent).get("hotelLevel").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("translatableDescription"))
                                            descrip = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_Module_String).path(idparent), "translatableDescription", context);

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemType"))
                                            itemType = childNode.path("points").path(id_Module_String).path(idparent).get("itemType").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("itemId"))
                                            idItemModule = childNode.path("points").path(id_Module_String).path(idparent).get("itemId").intValue();

                                        if (childNode.path("points").path(id_Module_String).path(idparent).has("mapCategory"))
                                            id_Chas_Category = childNode.path("points").path(id_Module_String).path(idparent).get("mapCategory").intValue();

                                        lis.add(new Clase_Points_Maps(id_punto, traducible_name, icon, longitude, latitude, id_hotel, id_floor, descrip, itemType, idItemModule, id_Chas_Category));
                                    }
                                }
                            } catch (Exception e) {
                                // The first failing point ends the scan with the partial list.
                                return lis;
                            }
                        }
                    } catch (Exception e) {
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lis;
    }

    /**
     * Builds the category list for complexMap. When a "categories" object exists, the synthetic
     * "ALL" entry is always included, plus each category that passes the permission check, sorted
     * by categoryOrder. With no "categories" object the list is empty.
     */
    public static ArrayList<Clase_Categories_Maps> Obtener_Item_Facilities_New(Context context) {
        /*
        Obtiene las categorias de complexMap permitidas, ordenadas por categoryOrder
        * */
        ArrayList<Clase_Categories_Maps> lis = new ArrayList<Clase_Categories_Maps>();
        String id_childNode = "";
        String idparent = "";
        try {
            id_childNode = "complexMap";
            JsonNode childNode = node.path("data").path("modulesData").path(id_childNode);
            if (childNode.has("categories")) {
                try {
                    Iterator<Map.Entry<String, JsonNode>> child = node.path("data").path("modulesData").path(id_childNode).get("categories").fields();

                    // The "ALL" entry (id -2, order 0) is added before the loop and is not run
                    // through check_Modulo_Permitido_Facilities, so it appears even when no real
                    // category passes.
                    lis.add(new Clase_Categories_Maps(-2, Funciones_Utilidades.Obtener_String_Key(context, "ALL"), -1, -1, 0, 0));


                    while (child.hasNext()) {
                        Map.Entry<String, JsonNode> field = child.next();
                        idparent = field.getKey();
                        if (childNode.path("categories").has(idparent)) {
                            int id;
                            String nombre = null;
                            int icon = -1;
                            int module = -1;
                            int item_module = -1;
                            int orden = -1;

                            // Missing numeric fields become -1 and a missing name becomes null, so
                            // a category with no categoryOrder gets order -1.
                            id = childNode.path("categories").path(idparent).has("id") ? childNode.path("categories").path(idparent).get("id").intValue() : -1;
                            nombre = childNode.path("categories").path(idparent).has("translatableName") ? FuncionesLanguages.getFiltroLanguage(childNode.path("categories").path(idparent), "translatableName", context) : null;
                            icon = childNode.path("categories").path(idparent).has("icon") ? childNode.path("categories").path(idparent).get("icon").intValue() : -1;

                            module = childNode.path("categories").path(idparent).has("itemType") ? childNode.path("categories").path(idparent).get("itemType").intValue() : -1;
                            item_module = childNode.path("categories").path(idparent).has("itemId") ? childNode.path("categories").path(idparent).get("itemId").intValue() : -1;
                            orden = childNode.path("categories").path(idparent).has("categoryOrder") ? childNode.path("categories").path(idparent).get("categoryOrder").intValue() : -1;


                            // Categories for which check_Modulo_Permitido_Facilities returns false
                            // are dropped. It is given itemId first and itemType second.
                            if (check_Modulo_Permitido_Facilities(item_module, module)) {
                                lis.add(new Clase_Categories_Maps(id, nombre, icon, module, item_module, orden));
                            }
                        }
                    }


                    // Ascending by categoryOrder. Collections.sort is stable, so equal orders keep
                    // JSON order. Entries with order -1 come before "ALL" (order 0): orders ALL=0,
                    // 2, -1 end up as -1, ALL, 2.
                    Collections.sort(lis, new Comparator<Clase_Categories_Maps>() {
                        public int compare(Clase_Categories_Maps o1, Clase_Categories_Maps o2) {
                            int result = 0;
                            if (o1.getCategoryOrder() < o2.getCategoryOrder()) {
                                result = -1;
                            } else if (o1.getCategoryOrder() > o2.getCategoryOrder()) {
                                result = 1;
                            }

                            return result;
                        }
                    });


                } catch (Exception e) {
                    // A failure while reading or sorting leaves whatever was added so far,
                    // possibly unsorted.
                    e.printStackTrace();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return lis;
    }

    /**
     * Unlike the *_For_Ids methods, this scans every module bucket under complexMap "points". It
     * keeps a point when Obtener_Module_Only_ID of its itemId equals idmodule.
     */
    public static ArrayList<Item_Map> Obtener_Item_Map_Modulo(Context context, int idmodule) {
        /*
        Obtiene los items de complexMap cuyo itemId pertenece al modulo indicado
        * */

        ArrayList<Item_Map> lis = new ArrayList<Item_Map>();
        String id_childNode = "";
        String idparent = "";
        try {
            id_childNode = "complexMap";
            JsonNode childNode = node.path("data").path("modulesData").path(id_childNode);
            if (childNode.has("points")) {
                int id_item = -1;
                int id_submapa = -1; //id_chas_category
                String traducible_name = null;
                int icon = -1;
                double longitude = -1;
                double latitude = -1;
                int id_floor = -1;
                int id_hotel = -1;
                String descrip = null;
                int itemType = -1;
                int idItemModule = -1;

                //recorro los puntos de cada modulo del mapa
                try {
                    // Outer loop over module keys, inner loop over the points in each bucket.
                    Iterator<Map.Entry<String, JsonNode>> child = node.path("data").path("modulesData").path("complexMap").path("points").fields();
                    String id_modulo_buscado = null;
                    while (child.hasNext()) {
                        Map.Entry<String, JsonNode> field = child.next();
                        id_modulo_buscado = field.getKey();
                        Iterator<Map.Entry<String, JsonNode>> child2 = node.path("data").path("modulesData").path("complexMap").path("points").get(id_modulo_buscado).fields();
                        while (child2.hasNext()) {
                            Map.Entry<String, JsonNode> field2 = child2.next();
                            idparent = field2.getKey();
                            if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("mapCategory")) {
                                //aca verifico si el moduleItem es parte del modulo buscado...
                                int id_buscado = Obtener_Module_Only_ID(context, childNode.path("points").path(id_modulo_buscado).path(idparent).get("itemId").intValue());
                                if (id_buscado == idmodule) {

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("id"))
                                        id_item = childNode.path("points").path(id_modulo_buscado).path(idparent).get("id").intValue();
                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("translatableName"))
                                        traducible_name = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_modulo_buscado).path(idparent), "translatableName", context);
                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("icon"))
                                        icon = childNode.path("points").path(id_modulo_buscado).path(idparent).get("icon").intValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("longitude"))
                                        longitude = childNode.path("points").path(id_modulo_buscado).path(idparent).get("longitude").doubleValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("latitude"))
                                        latitude = childNode.path("points").path(id_modulo_buscado).path(idparent).get("latitude").doubleValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("hotelId"))
                                        id_hotel = childNode.path("points").path(id_modulo_buscado).path(idparent).get("hotelId").intValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("hotelLevel"))
                                        id_floor = childNode.path("points").path(id_modulo_buscado).path(idparent).get("hotelLevel").intValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("translatableDescription"))
                                        descrip = FuncionesLanguages.getFiltroLanguage(childNode.path("points").path(id_modulo_buscado).path(idparent), "translatableDescription", context);

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("itemType"))
                                        itemType = childNode.path("points").path(id_modulo_buscado).path(idparent).get("itemType").intValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("itemId"))
                                        idItemModule = childNode.path("points").path(id_modulo_buscado).path(idparent).get("itemId").intValue();

                                    if (childNode.path("points").path(id_modulo_buscado).path(idparent).has("mapCategory"))
                                        id_submapa = childNode.path("points").path(id_modulo_buscado).path(idparent).get("mapCategory").intValue();

                                    // Each item gets a one-element image list, built from idmodule
                                    // and the point's itemId with -1 as the middle argument.
                                    int id_final = Obtener_Image_For_Point_Map(idmodule, -1, idItemModule);
                                    ArrayList<Integer> array_images = new ArrayList<Integer>();
                                    array_images.add(id_final);

                                    // The item is stored under idmodule, not under the bucket key
                                    // it was found in, with -1 in the third position and 0 as the
                                    // last argument.
                                    lis.add(new Item_Map(id_item, idmodule, -1, idItemModule, longitude, latitude, id_floor, id_hotel, traducible_name, descrip, icon, array_images, 0));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return lis;
    }

    /**
     * Returns the distinct levels of the items in first-seen order, skipping -1, the default for a
     * missing hotelLevel. Levels 2, -1, 2, 0 give [2, 0]. An empty input gives an empty list; a
     * null input throws.
     */
    public static ArrayList<Integer> Obtener_Numero_Levels(ArrayList<Item_Map> lst) {
        ArrayList<Integer> lis_nuevo = new ArrayList<Integer>();
        for (int i = 0; i < lst.size(); i++) {
            //aca debo buscar , la cantidad de levels que se encuentran en los items del mapa...
            if (!lis_nuevo.contains(lst.get(i).getlevel()) && lst.get(i).getlevel() != -1) {
                lis_nuevo.add(lst.get(i).getlevel());
            }
        }

        return lis_nuevo;
    }

    /**
     * With main_map true, only the base map items are returned. Otherwise tours, pois and others
     * are appended after them, in that order. If the result is still empty and the module is a
     * TripAdvisor external module, a single point built from the module itself is added.
     */
    public static ArrayList<Item_Map> Obtener_Item_Map_NEW(Context context, int id_module, int idmodule_target, boolean main_map) {
        //cargo el item map y ademas los tours,pois  y los otros que me puede traer esto...
        ArrayList<Item_Map> lis_map = new ArrayList<Item_Map>();
        try {
            if (main_map) {
                lis_map = Obtener_Item_Map(context, id_module, idmodule_target);
            } else {
                ArrayList<Item_Map> lis_tours = new ArrayList<Item_Map>();
                ArrayList<Item_Map> lis_pois = new ArrayList<Item_Map>();
                ArrayList<Item_Map> lis_others = new ArrayList<Item_Map>();

                // If any of the four loads throws, the append stops. lis_map keeps whatever it
                // held at that moment: the base items if Obtener_Item_Map had already returned, or
                // the empty initial list if it had not.
                try {
                    lis_map = Obtener_Item_Map(context, id_module, idmodule_target);
                    lis_tours = Obtener_Item_MapTours(context, id_module, idmodule_target);
                    lis_pois = Obtener_Item_MapPois(context, id_module, idmodule_target);
                    lis_others = Obtener_Item_MapOther(context, id_module, idmodule_target);

                    // Null or empty partial lists are skipped; the items are appended to the list
                    // returned by Obtener_Item_Map.
                    if (lis_tours != null && lis_tours.size() > 0) {
                        for (int i = 0; i < lis_tours.size(); i++)
                            lis_map.add(lis_tours.get(i));
                    }
                    if (lis_pois != null && lis_pois.size() > 0) {
                        for (int i = 0; i < lis_pois.size(); i++)
                            lis_map.add(lis_pois.get(i));
                    }
                    if (lis_others != null && lis_others.size() > 0) {
                        for (int i = 0; i < lis_others.size(); i++)
                            lis_map.add(lis_others.get(i));
                    }
                } catch (Exception e) {

                }

            }

            //si no hay puntos y el modulo es de tripadvisor, se agrega el punto del propio modulo
            if (lis_map != null && lis_map.size() == 0) {
                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(id_module)) {
                    try {
                        // The two trailing nulls are passed as they stand; the result is used only
                        // to fill a single Item_Map.
                        Modulo_Generico modu = Obtener_Item_Modulo(id_module, idmodule_target, context, null, null);
                        int id_floor = -1;
                        // The floor is read in its own try so that a failure leaves -1 and the
                        // point is still added.
                        try {
                            id_floor = modu.getlevel_point();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        int icon = -1;
                        // The default icon is used only when the module reports no icon (-1). If
                        // that lookup is not a number, Integer.valueOf throws, the catch logs it,
                        // and icon stays -1.
                        if (modu.getid_icon() == -1) {
                            try {
                                icon = Integer.valueOf(ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The fallback item uses the module's category, coordinates, hotel, title,
                        // subtitle and images, with -1 as the last argument, where complexMap
                        // items use 0.
                        lis_map.add(new Item_Map(modu.getId(), id_module, modu.getid_Categoria(), idmodule_target, modu.getlongitud(), modu.getlatitud(), id_floor, modu.getid_hotel(), modu.gettitulo(), modu.getsubtitulo(), icon, modu.getimages(), -1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {

        }

        // Never null: at worst the empty list created at the start.
        return lis_map;
    }

}
