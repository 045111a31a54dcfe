package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Funciones_Additional_Info;

/**
 * Static readers over one shared configuration tree. Every method walks
 * data.modulesData.<module>.items.<group> and turns JSON fields into model objects, using -1 or
 * null where a field is absent.
 */
public class Funciones_Utilidades {

    /**
     * Must be assigned before any method here runs; every method dereferences it, so a null tree
     * throws NullPointerException. All callers share it, so replacing it changes what every later
     * lookup sees.
     */
    public static JsonNode node;

    /**
     * Builds one item from data.modulesData.<id_module>.items.<id_group>.items.<id_items>. Returns
     * null when that key is absent.
     */
    public static Clase_Item_Item Obtener_Item_Item(final String id_module, final String id_group,
                                                    final String id_items, Context cntx) {
        Clase_Item_Item item = null;
        // path() yields a missing node rather than null at any absent level, so a wrong module or
        // group id makes has() false instead of throwing. For example, ids "3", "12" and "40" read
        // data.modulesData.3.items.12.items.40.
        if (node.path("data").path("modulesData").path(id_module)
                .path("items").path(id_group).path("items").has(id_items)) {
            JsonNode rcs_categoria = node.path("data").path("modulesData").path(id_module)
                    .path("items").path(id_group).path("items").get(id_items);

            // -1 marks an absent field. A present but non-numeric value gives 0 from intValue(),
            // not -1.
            int id = -1;
            if (rcs_categoria.has("id")) {
                id = rcs_categoria.get("id").intValue();
            }

            int service = -1;
            if (rcs_categoria.has("service")) {
                service = rcs_categoria.get("service").intValue();
            }

            int category = -1;
            if (rcs_categoria.has("category")) {
                category = rcs_categoria.get("category").intValue();
            }

            int item_order = -1;
            if (rcs_categoria.has("itemOrder")) {
                item_order = rcs_categoria.get("itemOrder").intValue();
            }

            // textValue() gives null when the field exists but is not a JSON string, so ts can be
            // null even when present.
            String ts = null;
            if (rcs_categoria.has("ts")) {
                ts = rcs_categoria.get("ts").textValue();
            }

            String translatable_name = FuncionesLanguages.getFiltroLanguage(rcs_categoria, "translatableName", cntx);
            String translatable_name_languagedefault = FuncionesLanguages.getFiltroLanguageLanguageDefecto(rcs_categoria, "translatableName", cntx);
            String translatable_description =FuncionesLanguages.getFiltroLanguage(rcs_categoria, "translatableDescription", cntx);
            // The field is re-serialized into org.json to read it. A non-array value makes the
            // constructor throw JSONException, so the list stays null. An entry that is not an
            // integer throws NumberFormatException, which is not caught here and leaves the
            // method.
            ArrayList<Integer> photographs = null;
            if (rcs_categoria.has("photographs")) {
                try {
                    JSONArray data = new JSONArray(rcs_categoria.path("photographs").toString());
                    photographs = new ArrayList<>();
                    for (int i = 0; i < data.length(); i++) {
                        photographs.add(Integer.valueOf(data.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            String youtube = null;

            if (rcs_categoria.has("youtube")) {
                youtube = rcs_categoria.get("youtube").textValue();
            }

            String email = null;
            if (rcs_categoria.has("email")) {
                email = rcs_categoria.get("email").textValue();
            }

            String phone = null;
            if (rcs_categoria.has("phone")) {
                phone = rcs_categoria.get("phone").textValue();
            }

            String site = null;
            if (rcs_categoria.has("website")) {
                site = rcs_categoria.get("website").textValue();
            }

            // booleanValue() is false for a non-boolean value, the same as the default.
            boolean openexternal = false;
            if (rcs_categoria.has("openExternalUrl")) { openexternal = rcs_categoria.get("openExternalUrl").booleanValue(); }

            // -1.0 marks a missing coordinate. A present non-numeric value reads as 0.0.
            Double longitud = -1.0;
            Double latitud = -1.0;
            int hoteleLevel = -1;

            // "place" takes precedence over "coordinates" even when place has no point. hotelLevel
            // is read only from place.point, so items located by coordinates keep -1.
            if (rcs_categoria.has("place")) {
                if (rcs_categoria.get("place").path("point").has("longitude")) { longitud = rcs_categoria.get("place").path("point").path("longitude").doubleValue(); }
                if (rcs_categoria.get("place").path("point").has("latitude")) { latitud = rcs_categoria.get("place").path("point").path("latitude").doubleValue(); }
                if (rcs_categoria.get("place").path("point").has("hotelLevel")) { hoteleLevel = rcs_categoria.get("place").path("point").path("hotelLevel").intValue(); }
            } else if (rcs_categoria.has("coordinates")) {
                if (rcs_categoria.get("coordinates").has("longitude")) { longitud = rcs_categoria.get("coordinates").path("longitude").doubleValue(); }
                if (rcs_categoria.get("coordinates").has("latitude")) { latitud = rcs_categoria.get("coordinates").path("latitude").doubleValue(); }
            }

            // The item's own "shareable" wins. Otherwise the group's info.shareable applies, and
            // true is used when neither is set.
            boolean compartir = true;
            if (rcs_categoria.has("shareable")) {
                compartir = rcs_categoria.get("shareable").booleanValue();
            }else{
                JsonNode rcs_info = node.path("data").path("modulesData").path(id_module)
                        .path("items").path(id_group).path("info");
                if (rcs_info.has("shareable")) { compartir = rcs_info.get("shareable").booleanValue(); }
            }

            ArrayList<Clase_Bullets> bullets = null;
            if (rcs_categoria.has("bulletList")) {
                bullets = Funciones_Additional_Info.ObtenerbulletList(cntx,rcs_categoria.get("bulletList"));
            }

            ArrayList<Clase_OpeningHours> openingHours = null;
            if (rcs_categoria.has("openingHours")) {
                openingHours = Funciones_Additional_Info.ObtenerOpeningHours(cntx,rcs_categoria.get("openingHours"));

            }

            ArrayList<Clase_TextList> textList = null;
            if (rcs_categoria.has("textList")) {
                textList = Funciones_Additional_Info.ObtenerTextList(cntx,rcs_categoria.get("textList"));
            }


            // The constructor takes latitude before longitude. Integer.valueOf throws
            // NumberFormatException if id_module is not numeric; this is reached only after the
            // lookup succeeded.
            item = new Clase_Item_Item(Integer.valueOf(id_module),id,service,category, item_order, translatable_name, translatable_name_languagedefault,translatable_description, ts, photographs, translatable_name, email, phone,site,youtube,latitud,longitud,hoteleLevel,compartir,textList,bullets,openingHours,openexternal);
        }

        return item;
    }

    /**
     * True when the group node has a "products" key at all, even an empty object. Its contents are
     * not inspected.
     */
    public static boolean Check_Product_Active(int Module_Id, int Item_Id) {

        boolean productActive = false;
        if (node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                .path("items").path(String.valueOf(Item_Id)).has("products")) {
            productActive = true;
        }

        return productActive;
    }

    /**
     * Builds one product from data.modulesData.<Module_Id>.items.<Id_group>.products.<Id_items>.
     * Returns null when the key is absent.
     */
    public static Products_Item Obtener_Products(String Module_Id, String Id_group, String Id_items, Context context) {

        Products_Item ProductItem = null;
        if (node.path("data").path("modulesData").path(Module_Id)
                .path("items").path(Id_group).path("products").has(Id_items)) {
            JsonNode rcs_obj_product = node.path("data").path("modulesData").path(Module_Id)
                    .path("items").path(Id_group).path("products").get(Id_items);

            int Id = -1;
            if (rcs_obj_product.has("id")) {
                Id = rcs_obj_product.get("id").intValue();
            }

            int service = -1;
            if (rcs_obj_product.has("service")) {
                service = rcs_obj_product.get("service").intValue();
            }

            int category = -1;
            if (rcs_obj_product.has("category")) {
                category = rcs_obj_product.get("category").intValue();
            }

            int product_order = -1;
            if (rcs_obj_product.has("productOrder")) {
                product_order = rcs_obj_product.get("productOrder").intValue();
            }

            String ts = null;
            if (rcs_obj_product.has("ts")) {
                ts = rcs_obj_product.get("ts").textValue();
            }

            String translatable_name = FuncionesLanguages.getFiltroLanguage(rcs_obj_product, "translatableName", context);

            String translatable_description =FuncionesLanguages.getFiltroLanguage(rcs_obj_product, "translatableDescription", context);

            ArrayList<Integer> photographs = null;
            if (rcs_obj_product.has("photographs")){
                try {
                    JSONArray photo = new JSONArray(rcs_obj_product.path("photographs").toString());
                    photographs = new ArrayList<>();
                    for (int i = 0; i < photo.length();i++){
                        photographs.add(Integer.valueOf(photo.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Only the keys of the productTypes object are kept, parsed as integers, and the
            // values are ignored. A key that is not an integer throws NumberFormatException out of
            // the method. The order follows org.json key iteration and is not sorted.
            ArrayList<Integer> product_type = null;
            if (rcs_obj_product.has("productTypes")) {
                try {

                    JSONObject jsonobj = new JSONObject(rcs_obj_product.path("productTypes").toString());
                    Iterator<String> iterator = jsonobj.keys();
                    product_type = new ArrayList<>();
                    for(int i = 0; i < jsonobj.length(); i++)
                    {
                        String k = iterator.next();
                        product_type.add(Integer.valueOf(k));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Both stay -1 in this method; preparationTime is not read here.
            int prep_time = -1;
            int status = -1;

            //preferences_Items
            ArrayList<Integer> preferences_Items = null;
            // serviceTurns must be an array of integers. A non-array leaves the list null, and a
            // non-integer entry throws out of the method.
            if (rcs_obj_product.has("serviceTurns")) {
                try {
                    JSONArray preferences = new JSONArray(rcs_obj_product.path("serviceTurns").toString());
                    preferences_Items = new ArrayList<>();
                    for (int i = 0; i < preferences.length();i++){
                        preferences_Items.add(Integer.valueOf(preferences.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            int img_icono = -1;
            if (rcs_obj_product.has("appIcon")) {
                img_icono = rcs_obj_product.get("appIcon").intValue();
            }

            ProductItem = new Products_Item(Integer.valueOf(Module_Id),Id,service,category, product_order, translatable_name,translatable_description, ts, photographs,product_type,status, prep_time,preferences_Items,img_icono);
        }

        return ProductItem;

    }

    /**
     * Returns all items of a group sorted by itemOrder. The list is empty when the group or its
     * "items" node is absent.
     */
    public static ArrayList<Clase_Item_Item> Obtener_Item_Item(int Module_Id, int Id_group, Context cntx) {
        ArrayList<Clase_Item_Item> item_item = new ArrayList<>();

        if (node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                .path("items").path(String.valueOf(Id_group)).has("items")) {
            // Any exception here, such as a non-integer photograph id, ends the loop. Items
            // already added are returned, and the sort below is skipped, so that partial list is
            // unsorted.
            try {

                Iterator<Map.Entry<String, JsonNode>> infoIterator;
                infoIterator = node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                        .path("items").path(String.valueOf(Id_group)).get("items").fields();
                while (infoIterator.hasNext()) {
                    // All fields are redeclared on each iteration so no value carries over from
                    // the previous item.
                    int id = -1;
                    int service = -1;
                    int category = -1;
                    int item_order = -1;
                    String ts = null;
                    ArrayList<Integer> photographs = null;
                    String email = null;
                    String phone = null;
                    String site = null;
                    String youtube = null;
                    boolean sharable = true;
                    boolean openexternal = false;
                    Double longtd = -1.0;
                    Double lat = -1.0;
                    int hotel_level = -1;
                    ArrayList<Clase_Bullets> rcs_bulletList = null;
                    ArrayList<Clase_OpeningHours> rcs_OpeningHours = null;
                    ArrayList<Clase_TextList> rcs_TextsList = null;
                    String translatable_name;
                    String translatable_name_languageDefault;
                    String translatable_description;
                    JsonNode rcs_categoria;
                    rcs_categoria = infoIterator.next().getValue();

                    if (rcs_categoria.has("id")) {
                        id = rcs_categoria.get("id").intValue();
                    }
                    if (rcs_categoria.has("service")) {
                        service = rcs_categoria.get("service").intValue();
                    }

                    if (rcs_categoria.has("category")) {
                        category = rcs_categoria.get("category").intValue();
                    }

                    if (rcs_categoria.has("itemOrder")) {
                        item_order = rcs_categoria.get("itemOrder").intValue();
                    }

                    if (rcs_categoria.has("ts")) {
                        ts = rcs_categoria.get("ts").textValue();
                    }

                    translatable_name = FuncionesLanguages.getFiltroLanguage(rcs_categoria, "translatableName", cntx);

                    translatable_name_languageDefault = FuncionesLanguages.getFiltroLanguageLanguageDefecto(rcs_categoria, "translatableName", cntx);

                    translatable_description = FuncionesLanguages.getFiltroLanguage(rcs_categoria, "translatableDescription", cntx);

                    if (rcs_categoria.has("photographs")) {
                        try {
                            JSONArray photo = new JSONArray(rcs_categoria.path("photographs").toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < photo.length(); i++) {
                                photographs.add(Integer.valueOf(photo.get(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    if (rcs_categoria.has("youtube")) {
                        youtube = rcs_categoria.get("youtube").textValue();
                    }

                    if (rcs_categoria.has("email")) {
                        email = rcs_categoria.get("email").textValue();
                    }

                    if (rcs_categoria.has("phone")) {
                        phone = rcs_categoria.get("phone").textValue();
                    }

                    if (rcs_categoria.has("website")) {
                        site = rcs_categoria.get("website").textValue();
                    }

                    if (rcs_categoria.has("openExternalUrl")) { openexternal = rcs_categoria.get("openExternalUrl").booleanValue(); }

                    // Same precedence as the single-item reader: place over coordinates, and
                    // hotelLevel only from place.point.
                    if (rcs_categoria.has("place")){
                        if (rcs_categoria.get("place").path("point").has("longitude")) {
                            longtd = rcs_categoria.get("place").path("point").path("longitude").doubleValue();
                        }

                        if (rcs_categoria.get("place").path("point").has("latitude")) {
                            lat = rcs_categoria.get("place").path("point").path("latitude").doubleValue();
                        }

                        if (rcs_categoria.get("place").path("point").has("hotelLevel")) {
                            hotel_level = rcs_categoria.get("place").path("point").path("hotelLevel").intValue();
                        }

                    }else if (rcs_categoria.has("coordinates")){
                        if (rcs_categoria.get("coordinates").has("longitude")) { longtd = rcs_categoria.get("coordinates").path("longitude").doubleValue(); }
                        if (rcs_categoria.get("coordinates").has("latitude")) { lat = rcs_categoria.get("coordinates").path("latitude").doubleValue(); }
                        hotel_level = -1;
                    }

                    // The group-level info.shareable is the fallback for each item without its own
                    // flag.
                    if (rcs_categoria.has("shareable")){
                        sharable = rcs_categoria.get("shareable").booleanValue();
                    }else{
                        JsonNode rcs_info = node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                                .path("items").path(String.valueOf(Id_group)).path("info");
                        if (rcs_info.has("shareable")) { sharable = rcs_info.get("shareable").booleanValue(); }

                    }

                    if (rcs_categoria.has("bulletList")){
                        rcs_bulletList = Funciones_Additional_Info.ObtenerbulletList(cntx,rcs_categoria.get("bulletList"));
                    }

                    if (rcs_categoria.has("openingHours")){
                        rcs_OpeningHours = Funciones_Additional_Info.ObtenerOpeningHours(cntx,rcs_categoria.get("openingHours"));
                    }

                    if (rcs_categoria.has("textList")){
                        rcs_TextsList = Funciones_Additional_Info.ObtenerTextList(cntx,rcs_categoria.get("textList"));
                    }

                    item_item.add(new Clase_Item_Item(Integer.valueOf(Module_Id),id,service,category, item_order, translatable_name,translatable_name_languageDefault, translatable_description, ts, photographs, translatable_name, email, phone,site,youtube,lat,longtd,hotel_level,sharable,rcs_TextsList,rcs_bulletList,rcs_OpeningHours,openexternal));

                }
                // Ascending by itemOrder, so items lacking it (-1) come first. Collections.sort is
                // stable, so items with equal order keep their field iteration order.
                Collections.sort(item_item, new Comparator<Clase_Item_Item>() {
                    @Override
                    public int compare(Clase_Item_Item u1, Clase_Item_Item u2) {

                        if(u1.getitem_order() < u2.getitem_order()){
                            return -1;
                        }
                        else if(u1.getitem_order() > u2.getitem_order()){
                            return 1;
                        }
                        else{
                            return 0;
                        }

                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return item_item;
    }

    /**
     * Returns all products of a group sorted by productOrder. The list is empty when the group has
     * no "products" node.
     */
    public static ArrayList<Products_Item> Obtener_Products_Item(int Module_Id, int Id_group, Context cntx) {
        ArrayList<Products_Item> find_product= new ArrayList<>();

        if (node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                .path("items").path(String.valueOf(Id_group)).has("products")) {

            JsonNode rcs_categoria = node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                    .path("items").path(String.valueOf(Id_group)).get("products");
            // As with items, an exception stops the loop. Products already added are returned
            // without sorting.
            try {

                Iterator<Map.Entry<String, JsonNode>> infoIterator;
                infoIterator = rcs_categoria.fields();

                while (infoIterator.hasNext()) {

                    int id = -1;
                    int service = -1;
                    int category = -1;
                    int product_order = -1;
                    String ts = null;
                    String translatable_name;
                    String translatable_description;
                    ArrayList<Integer> photographs= null;
                    ArrayList<Integer> product_type = null;
                    int status = -1;
                    int prep_time = -1;
                    ArrayList<Integer> preferences_Items = null;
                    int img_icono = -1;

                    JsonNode rcs_obj_product = infoIterator.next().getValue();

                    if (rcs_obj_product.has("id")) {
                        id = rcs_obj_product.get("id").intValue();
                    }
                    if (rcs_obj_product.has("service")) {
                        service = rcs_obj_product.get("service").intValue();
                    }

                    if (rcs_obj_product.has("category")) {
                        category = rcs_obj_product.get("category").intValue();
                    }

                    if (rcs_obj_product.has("productOrder")) {
                        product_order = rcs_obj_product.get("productOrder").intValue();
                    }

                    if (rcs_obj_product.has("ts")) {
                        ts = rcs_obj_product.get("ts").textValue();
                    }

                    translatable_name = FuncionesLanguages.getFiltroLanguage(rcs_obj_product, "translatableName", cntx);

                    translatable_description = FuncionesLanguages.getFiltroLanguage(rcs_obj_product, "translatableDescription", cntx);

                    // preparationTime is read in this method, unlike the single-product reader.
                    // status stays -1 here as well.
                    if (rcs_obj_product.has("preparationTime")){
                        prep_time = rcs_obj_product.get("preparationTime").intValue();
                    }

                    if (rcs_obj_product.has("photographs")) {
                        try {
                            JSONArray photo = new JSONArray(rcs_obj_product.path("photographs").toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < photo.length(); i++) {
                                photographs.add(Integer.valueOf(photo.get(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    // Keys of productTypes become integer ids, and the values are not read.
                    if (rcs_obj_product.has("productTypes")) {
                        try {

                            JSONObject jsonobj = new JSONObject(rcs_obj_product.path("productTypes").toString());
                            Iterator<String> iterator = jsonobj.keys();
                            product_type = new ArrayList<>();

                            for(int i = 0; i < jsonobj.length(); i++)
                            {
                                String k = iterator.next();
                                product_type.add(Integer.valueOf(k));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    //preferences_Items
                     if (rcs_obj_product.has("serviceTurns")) {
                        try {
                            JSONArray preferences = new JSONArray(rcs_obj_product.path("serviceTurns").toString());
                            preferences_Items = new ArrayList<>();

                            for (int i = 0; i < preferences.length();i++){
                                preferences_Items.add(Integer.valueOf(preferences.get(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    if (rcs_obj_product.has("appIcon")) {
                        img_icono = rcs_obj_product.get("appIcon").intValue();
                    }

                    Products_Item item = new Products_Item(Integer.valueOf(Module_Id),id,service,category,product_order,translatable_name,translatable_description, ts,photographs,product_type,status, prep_time,preferences_Items,img_icono);
                    find_product.add(item);
                }
                // ordenar los productos
                Collections.sort(find_product, new Comparator<Products_Item>() {
                    @Override
                    public int compare(Products_Item u1, Products_Item u2) {

                        // Ascending by productOrder, so products lacking it (-1) sort first. The
                        // stable sort keeps ties in iteration order.
                        if(u1.getproduct_order() < u2.getproduct_order()){
                            return -1;
                        }
                        else if(u1.getproduct_order() > u2.getproduct_order()){
                            return 1;
                        }
                        else{
                            return 0;
                        }

                    }
                });

            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        return find_product;
    }

    /**
     * Reads one product type at
     * data.modulesData.<Module_Id>.items.<Id_group>.products.<id_product>.productTypes.<prod_type>.
     * Returns null when the key is absent.
     */
    public static Products_Item_Type Obtener_Products_Type(String Module_Id, String Id_group,String id_product, String prod_type, Context context) {

        Products_Item_Type items_type = null;
        if (node.path("data").path("modulesData").path(Module_Id)
                .path("items").path(Id_group).path("products").path(id_product).path("productTypes").has(prod_type)) {
            JsonNode product_types_data = node.path("data").path("modulesData").path(Module_Id)
                    .path("items").path(Id_group).path("products").path(id_product).path("productTypes").get(prod_type);


            int id = -1;
            if (product_types_data.has("id")) { id = product_types_data.get("id").intValue(); }

            int serviceProduct = -1;
            if (product_types_data.has("serviceProduct")) { serviceProduct = product_types_data.get("serviceProduct").intValue(); }

            String description = FuncionesLanguages.getFiltroLanguage(product_types_data, "description", context);

            // price is a double; -1 marks an absent price, and a present non-numeric value reads
            // as 0.0.
            double price = -1;
            if (product_types_data.has("price")) { price = product_types_data.get("price").doubleValue(); }

            int typeOrder = -1;
            if (product_types_data.has("typeOrder")) { typeOrder = product_types_data.get("typeOrder").intValue(); }

            String ts  = null;
            if (product_types_data.has("ts")) { ts = product_types_data.get("ts").textValue(); }

            int duration = -1;
            if (product_types_data.has("duration")) { duration = product_types_data.get("duration").intValue(); }


            items_type = new Products_Item_Type(id,serviceProduct,price,typeOrder,description,ts,duration);
        }
        return items_type;
    }

    /**
     * Returns every type of a product sorted by typeOrder. get() returns null when "productTypes"
     * or any parent is absent. The toString() call then throws, the exception is caught, and an
     * empty list is returned.
     */
    public static ArrayList<Products_Item_Type> Obtener_Products_Item_Type(int Module_Id, int Id_group, int id_product, Context cntx) {
        ArrayList<Products_Item_Type> items_type = new ArrayList<>();

        JsonNode product_type = node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                .path("items").path(String.valueOf(Id_group)).path("products").path(String.valueOf(id_product)).get("productTypes");
        try {

            // org.json does not guarantee key order, so the result relies on the typeOrder sort
            // below, not on key order.
            JSONObject jsonobj = new JSONObject(product_type.toString());
            Iterator<String> iterator = jsonobj.keys();

            for(int i = 0; i < jsonobj.length(); i++) {
                String k = iterator.next();

                // Defaults are reset for each key. A type missing a field gets -1, or null for ts.
                // description comes from the language filter.
                int id = -1;
                int serviceProduct = -1;
                String description = null;
                double price = -1;
                int typeOrder = -1;
                String ts  = null;
                int duration = -1;

                if (product_type.has(k)) {

                    if (product_type.path(k).has("id")){ id = product_type.path(k).get("id").intValue(); }
                    if (product_type.path(k).has("serviceProduct")){ serviceProduct = product_type.path(k).get("serviceProduct").intValue(); }
                    description = FuncionesLanguages.getFiltroLanguage(product_type.path(k), "description", cntx);
                    if (product_type.path(k).has("price")){ price = product_type.path(k).get("price").doubleValue(); }
                    if (product_type.path(k).has("typeOrder")){ typeOrder = product_type.path(k).get("typeOrder").intValue(); }
                    if (product_type.path(k).has("ts")){ ts = product_type.path(k).get("ts").textValue(); }
                    if (product_type.path(k).has("duration")){ duration = product_type.path(k).get("duration").intValue(); }

                }


                items_type.add(new Products_Item_Type(id,serviceProduct,price,typeOrder,description,ts,duration));
            }
            // Ascending by typeOrder. Types without it (-1) come first, and ties keep their key
            // order.
            Collections.sort(items_type, new Comparator<Products_Item_Type>() {
                @Override
                public int compare(Products_Item_Type u1, Products_Item_Type u2) {

                    if(u1.gettypeOrder() < u2.gettypeOrder()){
                        return -1;
                    }
                    else if(u1.gettypeOrder() > u2.gettypeOrder()){
                        return 1;
                    }
                    else{
                        return 0;
                    }

                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }

        return items_type;
    }


    /**
     * True only when the group's products object contains the key findid_product. A missing
     * module, group or "products" node gives false.
     */
    public static boolean Obtener_Existencia_Product_Items(int Module_Id, int Id_group, int findid_product, Context cntx) {

        boolean filtrar = false;
        ArrayList<Products_Item> find_product= new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                    .path("items").path(String.valueOf(Id_group)).has("products") == true) {
                JsonNode producto = node.path("data").path("modulesData").path(String.valueOf(Module_Id))
                        .path("items").path(String.valueOf(Id_group)).path("products");

                if (producto.has(String.valueOf(findid_product)) == true) {
                    filtrar = true;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return filtrar;
    }

}
