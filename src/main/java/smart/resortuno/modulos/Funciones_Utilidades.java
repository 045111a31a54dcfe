package smart.resortuno.modulos;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import clean.data.frameworks.libImages.Function_Template;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;

/**
 * This class holds static helpers that read the shared configuration tree kept in node. Jackson's
 * path() returns a missing node instead of null, so long path chains do not throw and has() is
 * simply false. Only a null node, or a get() that returns null, raises NullPointerException.
 */
public class Funciones_Utilidades {
    // PUBLIC CONSTANTES
    public static final int GALLERY_TYPE_VIDEO = 2;
    public static final int GALLERY_TYPE_IMAGEN = 1;
    public static final int TAMAÑO_TEXT_DEFAULT = 12;
    public static final int DEFAULT_VALUE_WEATHER = -200;
    /**
     * These values equal android.view.Gravity flags. The combined ones are bitwise ORs, for
     * example ALIG_TOP_LEFT 51 = 48 | 3 and ALIG_CENTER_VERTICAL_RIGHT 21 = 16 | 5.
     */
    public final static int ALIG_TOP= 48;
    public final static int ALIG_BOTTOM= 80;
    public final static int ALIG_LEFT= 3;
    public final static int ALIG_RIGT= 5;
    public final static int ALIG_CENTER_VERTICAL= 16;
    public final static int ALIG_CENTER_HORIZONTAL= 1;
    public final static int ALIG_CENTER= 17;
    public final static int ALIG_TOP_LEFT= 51;
    public final static int ALIG_TOP_RIGHT= 53;
    public final static int ALIG_BOTTOM_LEFT= 83;
    public final static int ALIG_BOTTOM_RIGHT= 85;
    public final static int ALIG_CENTER_HORIZONTAL_TOP= 49;
    public final static int ALIG_CENTER_HORIZONTAL_BOTTOM= 81;
    public final static int ALIG_CENTER_VERTICAL_LEFT= 19;
    public final static int ALIG_CENTER_VERTICAL_RIGHT= 21;


    // NODE TERMINAL
    public static JsonNode node;
    public static JsonNode node_aux;
    public static JsonNode node_complex;
    public static JsonNode node_login;
    public static JsonNode node_login_auxiliar;

    static String jsonLocation;
    static String jsonLocation_complex;
    static String jsonLocation_login;


    public static boolean getSuccessResponse(String response){
        boolean success=false;
        try {
            JSONObject jobject=new JSONObject(response);
            // getBoolean throws when the key is missing or not a boolean. Malformed JSON also ends
            // up here, so every failure reads as false.
            success= jobject.getBoolean("success");
        }catch(JSONException e){
            e.printStackTrace();
        }
        return success;
    }

    public static JsonNode getJsonNodeRaiz(){
        return node;
    }

    public static  String getError(String response){
        String error="";
        try {
            JSONObject jobject=new JSONObject(response);
            // Only the first message of "errors" is returned. The result is an empty string when
            // the response cannot be parsed, has no "errors", or the array is empty.
            JSONArray jsonArray= new JSONArray(jobject.getString("errors"));
            error=jsonArray.getString(0);
        }catch(JSONException e){
            e.printStackTrace();
        }
        return error;
    }

    public static boolean Comprobar_node_valido(JsonNode node_capa_1, String elementos_capa_2) {
        boolean todo_ok= false;

        // A null node is treated as "key absent" instead of throwing.
        if (node_capa_1 != null && node_capa_1.has(elementos_capa_2)){
            todo_ok= true;
        }

        return todo_ok;
    }

    public static String Obtener_Modulo_Name_Ids(int int_modulo_id, Context contexto) {
        String modules_name_obtenido= "";

        try{
            // get() returns null when enabledModules is missing. The NullPointerException from
            // isArray() is then caught and an empty name is returned.
            JsonNode node1= Funciones_Utilidades.node.path("data").get("enabledModules");

            if (node1.isArray()) {
                for (JsonNode arrNode : node1) {
                    System.out.println(arrNode);

                    // The loop does not break, so if two entries share an id, the last one's name
                    // wins. An entry without "id" ends the scan through the catch.
                    if (arrNode.get("id").intValue() == int_modulo_id) {
                        modules_name_obtenido = Funciones_Utilidades.Obtener_String_Key(contexto, arrNode.get("name").textValue());
                    }
                }
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return modules_name_obtenido;
    }


    public static int Obtener_Currency_Item(String string_modulo, String string_item, Context contexto) {
        int valor_currency= -1;

        try {
            // This returns -1 when the item or its currency is absent. A non-numeric currency
            // value reads as 0.
            if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").has("currency")) {
                valor_currency = Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").get("currency").intValue();
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return valor_currency;
    }

    public static double Obtener_Latitud(String string_modulo, String string_item, Context contexto) {
        JsonNode nodeInfo= Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info");
        double valor_latitud= 0;

        // When "place" is present it wins, and "coordinates" is never consulted, even if
        // place.point lacks latitude. A result of 0 means "not found" and cannot be told apart
        // from a real zero coordinate. There is no try block, so a null node throws to the caller.
        if (nodeInfo.has("place")){
            if (nodeInfo.get("place").path("point").has("latitude")) {
                valor_latitud = nodeInfo.get("place").path("point").path("latitude").doubleValue();
            }

        }else{
            if (nodeInfo.has("coordinates") && nodeInfo.get("coordinates").has("latitude")){
                valor_latitud= nodeInfo.get("coordinates").path("latitude").doubleValue();
            }
        }

        return valor_latitud;
    }

    public static double Obtener_Longitud(String string_modulo, String string_item, Context contexto) {
        JsonNode nodeInfo= Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info");
        double valor_longitud= 0;

        // This uses the same precedence as Obtener_Latitud. If place is present, coordinates are
        // ignored, and 0 means not found.
        if (nodeInfo.has("place")){
            if (nodeInfo.get("place").path("point").has("longitude")) {
                valor_longitud = nodeInfo.get("place").path("point").path("longitude").doubleValue();
            }

        }else{
            if (nodeInfo.has("coordinates") && nodeInfo.get("coordinates").has("longitude")){
                valor_longitud= nodeInfo.get("coordinates").path("longitude").doubleValue();
            }
        }

        return valor_longitud;
    }

    public static double Obtener_Latitud_Itinerary(String string_modulo, String string_item, String string_item_itinerary, int int_tipo_item, Context contexto) {
        JsonNode nodeInfo;
        double valor_latitud= 0;

        try {
            // ITINERARIOS
            if (int_tipo_item == 14) {
                nodeInfo = Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("items").path(string_item_itinerary);
            } else {
                nodeInfo = Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info");
            }

            if (nodeInfo.has("place")) {
                if (nodeInfo.get("place").path("point").has("latitude")) {
                    valor_latitud = nodeInfo.get("place").path("point").path("latitude").doubleValue();
                }

            } else {
                if (nodeInfo.has("coordinates") && nodeInfo.get("coordinates").has("latitude")) {
                    valor_latitud = nodeInfo.get("coordinates").path("latitude").doubleValue();
                }
            }

            Logger.debugSR1_Full("ITINERARY", "valor_latitud: " +valor_latitud, "");

        }catch(Exception err){

        }

        return valor_latitud;
    }

    public static double Obtener_Longitud_Itinerary(String string_modulo, String string_item, String string_item_itinerary, int int_tipo_item, Context contexto) {
        JsonNode nodeInfo;
        double valor_longitud= 0;

        try{
            // ITINERARIOS
            if (int_tipo_item==14){
                nodeInfo= Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("items").path(string_item_itinerary);
            }else{
                nodeInfo= Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info");
            }


            if (nodeInfo.has("place")){
                if (nodeInfo.get("place").path("point").has("longitude")) {
                    valor_longitud = nodeInfo.get("place").path("point").path("longitude").doubleValue();
                }

            } else {
                if (nodeInfo.has("coordinates") && nodeInfo.get("coordinates").has("longitude")) {
                    valor_longitud = nodeInfo.get("coordinates").path("longitude").doubleValue();
                }
            }

            Logger.debugSR1_Full("ITINERARY", "valor_longitud: " +valor_longitud, "");

        }catch(Exception err){

        }

        return valor_longitud;
    }


    public static ArrayList<Integer> Obtener_ArrayList_Imagenes_Item(String string_modulo, String string_item, Context contexto) {
        ArrayList<Integer> array_int_imagenes= new ArrayList<>();

        try {
            if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").has("photographs")){
                JsonNode nodeImagenes= Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").path("photographs");

                try{
                    JSONArray jsonArray = new JSONArray(nodeImagenes.toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each element goes through its string form into Integer.valueOf. A
                        // non-integer element throws NumberFormatException, which is not caught
                        // here and reaches the caller.
                        array_int_imagenes.add(Integer.valueOf(jsonArray.get(i).toString()));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return array_int_imagenes;
    }

    public static ArrayList<Integer> Obtener_ArrayList_Imagenes_Item_Itinerary(String string_modulo, String string_item, String string_item_itinerary, int int_tipo_item, Context contexto) {
        ArrayList<Integer> array_int_imagenes= new ArrayList<>();

        try {
            JsonNode nodeImagenes= null;

            // ITINERARIOS
            if (int_tipo_item==14){
                if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("items").path(string_item_itinerary).has("photographs")) {
                    nodeImagenes = Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("items").path(string_item_itinerary).path("photographs");
                }

            }else{
                if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").has("photographs")) {
                    nodeImagenes = Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info").path("photographs");
                }
            }

            try{
                JSONArray jsonArray = new JSONArray(nodeImagenes.toString());

                for (int i = 0; i < jsonArray.length(); i++) {
                    array_int_imagenes.add(Integer.valueOf(jsonArray.get(i).toString()));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return array_int_imagenes;
    }

    public static String Obtener_Description_Item(String string_modulo, String string_item, Context contexto) {
        String description_item= "";

        try{
            // The has("info") check only confirms that the item exists. When it is absent, the
            // result stays empty without calling the language filter.
            if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).has("info")){
                description_item= FuncionesLanguages.getFiltroLanguage(Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info"), "translatableDescription", contexto);
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return description_item;
    }

    public static String Obtener_Name_Item(String string_modulo, String string_item, Context contexto) {
        String name_item= "";

        try {
            if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).has("info")) {
                name_item = FuncionesLanguages.getFiltroLanguage(Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info"), "translatableName", contexto);
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return name_item;
    }

    public static String Obtener_Name_Item_LanguageDefecto(String string_modulo, String string_item, Context contexto) {
        String name_item= "";

        try {
            if (Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).has("info")) {
                name_item = FuncionesLanguages.getFiltroLanguageLanguageDefecto(Funciones_Utilidades.node.path("data").path("modulesData").path(string_modulo).path("items").path(string_item).path("info"), "translatableName", contexto);
            }
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return name_item;
    }

    public static String Obtener_Category_Name_Ids(int int_modulo_id, int int_category_id, Context contexto) {
        String categoryName= "";

        try {
            // Module and category ids become object keys, for example module 5, category 12 →
            // modulesData["5"].categories["12"]. No existence check is made before the language
            // filter.
            JsonNode node1= Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(int_modulo_id)).path("categories").path(String.valueOf(int_category_id));
            categoryName= FuncionesLanguages.getFiltroLanguage(node1, "categoryName", contexto); // Category names por Language
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return categoryName;
    }

    public static String Obtener_Category_Catalogo_Name_Ids(int int_modulo_id, int int_item_id, int int_category_id_catalogo, Context contexto) {
        String categoryName= "";

        try {
            // The category is looked up under the item's own itemCategories, not the module-level
            // categories.
            JsonNode node1= Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(int_modulo_id)).path("items").path(String.valueOf(int_item_id)).path("itemCategories").path(String.valueOf(int_category_id_catalogo));
            categoryName= FuncionesLanguages.getFiltroLanguage(node1, "categoryName", contexto); // Category names por Language
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return categoryName;
    }

    public static String Obtener_Category_Catalogo_Name_Ids_LanguageDefecto(int int_modulo_id, int int_item_id, int int_category_id_catalogo, Context contexto) {
        String categoryName= "";

        try {
            JsonNode node1= Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(int_modulo_id)).path("items").path(String.valueOf(int_item_id)).path("itemCategories").path(String.valueOf(int_category_id_catalogo));
            categoryName= FuncionesLanguages.getFiltroLanguageLanguageDefecto(node1, "categoryName", contexto); // Category names por Language
        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return categoryName;
    }

    public static boolean GetActiveModule(int int_modulo_id, Context contexto) {
        boolean obtenido= false;

        try{
            JsonNode node1= Funciones_Utilidades.node.path("data").get("enabledModules");

            if (node1.isArray()) {
                for (JsonNode arrNode : node1) {
                    if (arrNode.get("id").intValue() == int_modulo_id) {
                        obtenido = true;
                        // The result comes from FuncionesUtils.modulo_Capado, not from the match
                        // itself, so a module listed in enabledModules can still be reported
                        // inactive. The loop stops at the first entry with a matching id.
                        obtenido= FuncionesUtils.modulo_Capado(int_modulo_id);
                        break;
                    }
                }
            }
        }catch(Exception err){
            err.printStackTrace();
        }

        return obtenido;
    }

    public static String Obtener_Modulos_Operativos(Context contexto) {
        String modules_obtenido= "";

        try{
            JsonNode node1= Funciones_Utilidades.node.path("data").get("enabledModules");

            if (node1.isArray()) {
                for (JsonNode arrNode : node1) {
                    System.out.println(arrNode);
                    String modules_name_obtenido= Funciones_Utilidades.Obtener_String_Key(contexto, arrNode.get("name").textValue());
                    ((ObjectNode)arrNode).put("texto",  modules_name_obtenido); // Agregamos el texto traducido del Modules Name
                }
            }

            modules_obtenido= Funciones_Utilidades.node.path("data").get("enabledModules").toString();

        }catch(NullPointerException err){
            err.printStackTrace();
        }

        return modules_obtenido;
    }

    public static JSONObject Obtener_Ids_Etiquetas_Templates(Context contexto) {
        JSONObject returnedMap= new JSONObject();

        try {
            JsonNode nodeImagenes= Funciones_Utilidades.node.path("data").path("template").path("images");

            JSONObject jsonImages= new JSONObject(nodeImagenes.toString());
            Iterator<String> iterator= jsonImages.keys();

            // The iterator is advanced once per key, so its count matches length(). A malformed
            // entry is skipped without stopping the rest.
            for (int i = 0; i < jsonImages.length(); i++) {
                String key_id= iterator.next();
                try {
                    JSONObject jsonImagen= new JSONObject(jsonImages.getString(key_id));

                    if (jsonImagen.has("image")) {
                        String valor_imagen= String.valueOf(jsonImagen.get("image"));

                        // The map is inverted: image value → template key. If two keys share the
                        // same image value, the one iterated later replaces the earlier one.
                        returnedMap.put(valor_imagen, key_id);
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
        }catch(Exception err){
            err.printStackTrace();
        }

        return returnedMap;
    }

    public static boolean Obtener_Image_Template_Existencia(Context contexto, String string_varJSon) {
        boolean existe_predefinida= false;

        try {
            JsonNode node_images= Funciones_Utilidades.node.path("data").path("template").path("images");
            if (node_images.has(string_varJSon)) {
                JsonNode nodeImagenes= node_images.get(string_varJSon);
                if (nodeImagenes.has("image")) {
                    // Only a non-zero image id counts as predefined. intValue() returns 0 for a
                    // non-numeric value, so text ids also give false. Entries defined only by
                    // "hex" or "color" give false as well.
                    if (!String.valueOf(nodeImagenes.get("image").intValue()).equals("0")) {
                        existe_predefinida= true;
                    }
                }
            }
        } catch (Exception err) {
        }

        return existe_predefinida;
    }

    public static void Obtener_Image_Template(Context contexto, View obj_view, int tipo_view, String string_varJSon, String string_box_Blur, int integer_anchuraView, int integer_alturaView, int integer_margenH_Padding, int integer_margenW_Padding, int int_radio_circulo_image) {
        // 1: imagen del template, 2: color hex
        int tipo_componente= 0;
        String componente_obtenido= "";

        try {
            JsonNode node_images= Funciones_Utilidades.node.path("data").path("template").path("images");
            if (node_images.has(string_varJSon)) {
                JsonNode nodeImagenes = node_images.get(string_varJSon);

                // The precedence is: "image" (a template image id), then "hex" (a literal color),
                // then "color" (an id looked up in template.colors). Only the first key present is
                // used.
                if (nodeImagenes.has("image")) {
                    tipo_componente = 1;
                    componente_obtenido = String.valueOf(nodeImagenes.get("image").intValue());
                } else {

                    if (nodeImagenes.has("hex")) {
                        tipo_componente = 2;
                        componente_obtenido = nodeImagenes.get("hex").textValue();

                        // textValue() is null when "hex" is stored as a number, so the number is
                        // turned into its digits instead. For example, 123456 gives "123456".
                        // Leading zeros cannot survive this: 000123 gives "123", which
                        // Color.parseColor rejects, and the exception is swallowed below.
                        if (componente_obtenido==null){
                            try {
                                componente_obtenido = String.valueOf(nodeImagenes.get("hex").intValue());
                            } catch (Exception ignored) { }
                        }

                    } else {
                        if (nodeImagenes.has("color")) {
                            tipo_componente = 2;
                            String colorId = nodeImagenes.get("color").textValue();
                            // The color id must be a key of template.colors. Otherwise
                            // componente_obtenido stays empty while tipo_componente is already 2.
                            JsonNode nodeColores = Funciones_Utilidades.node.path("data").path("template").path("colors");
                            if (nodeColores.has(colorId)) {
                                try {
                                    componente_obtenido = nodeColores.path(colorId).get("hex").textValue();
                                } catch (Exception ignored) {
                                    try {
                                        componente_obtenido = String.valueOf(nodeColores.path(colorId).get("hex").intValue());
                                    } catch (Exception ignored2) { }
                                }

                                if (componente_obtenido==null){
                                    try {
                                        componente_obtenido = String.valueOf(nodeColores.path(colorId).get("hex").intValue());
                                    } catch (Exception ignored3) { }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception err) {
            // When the lookup fails, nothing is applied to the view.
            return;
        }


        // The view type codes are 1 RelativeLayout, 2 LinearLayout, 4 TextView and 8
        // CacheImageView. Any other code, or tipo_componente 0 (no entry found), leaves the view
        // unchanged. A view that does not match its code throws ClassCastException inside the try,
        // and that exception is swallowed.
        switch (tipo_view) {
            case 1: // RelativeLayout
                try {
                    switch (tipo_componente) {
                        case 1:
                            if (componente_obtenido!=null){
                                // Integer.valueOf requires a numeric id. A failure is swallowed by
                                // the surrounding catch.
                                Function_Template.setGlideTemplate(contexto, Integer.valueOf(componente_obtenido), obj_view, integer_anchuraView, integer_alturaView);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (componente_obtenido!=null){
                                RelativeLayout relLayoutTemplate = (RelativeLayout) obj_view;
                                // The stored hex must not include "#" and must be 6 or 8 digits
                                // (RRGGBB or AARRGGBB) for Color.parseColor to accept it.
                                relLayoutTemplate.setBackgroundColor(Color.parseColor("#"+componente_obtenido));
                            }
                            break;
                    }
                } catch (Exception err) {

                }
                break;

            case 2: // LinearLayout
                try {
                    switch (tipo_componente) {
                        case 1:
                            if (componente_obtenido!=null){
                                Function_Template.setGlideTemplate(contexto, Integer.valueOf(componente_obtenido), obj_view, integer_anchuraView, integer_alturaView);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (componente_obtenido!=null){
                                LinearLayout linLayoutTemplate = (LinearLayout) obj_view;
                                linLayoutTemplate.setBackgroundColor(Color.parseColor("#"+componente_obtenido));
                            }
                            break;
                    }
                } catch (Exception err) {

                }
                break;

            case 4: // TextView
                try {
                    switch (tipo_componente) {
                        case 1:
                            if (componente_obtenido!=null){
                                Function_Template.setGlideTemplate(contexto, Integer.valueOf(componente_obtenido), obj_view, integer_anchuraView, integer_alturaView);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (componente_obtenido!=null){
                                TextView btnTemplate = (TextView) obj_view;
                                btnTemplate.setBackgroundColor(Color.parseColor("#"+componente_obtenido));
                            }
                            break;
                    }
                } catch (Exception err) {

                }
                break;

            case 8: // CacheImageView
                try {
                    // The cast happens before the switch, so a mismatched view aborts this case
                    // even when no component was found.
                    CacheImageView imageView = (CacheImageView) obj_view;
                    switch (tipo_componente) {
                        case 1:
                            if (componente_obtenido!=null){
                                Function_Template.setGlideTemplate(contexto, Integer.valueOf(componente_obtenido), obj_view, integer_anchuraView, integer_alturaView, int_radio_circulo_image);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (componente_obtenido!=null){
                                imageView.setBackgroundColor(Color.parseColor("#"+componente_obtenido));
                            }
                            break;
                    }
                } catch (Exception err) {

                }
                break;
        }
    }


    // ICONO CIRCULO
    public static boolean Obtener_Image_Template_Circle(Context contexto, View obj_view, int tipo_view, String string_varJSon, String string_box_Blur, int integer_anchuraView, int integer_alturaView, int margenW_Padding, int margenH_Padding, int dimSombra, int dimBorde, String colorBorde, int MaxRedondez, boolean activado) {
        boolean existe_predefinida= false;

        // 1: imagen del template, 2: color hex
        int modo_color=0;
        String hex_transformada="";

        try {
            JsonNode node_images= Funciones_Utilidades.node.path("data").path("template").path("images");
            if (node_images.has(string_varJSon)) {
                JsonNode nodeImagenes= node_images.get(string_varJSon);

                if (nodeImagenes.has("image")) {
                    existe_predefinida= true;
                    modo_color= 1;
                    hex_transformada= String.valueOf(nodeImagenes.get("image").intValue());
                } else {

                    if (nodeImagenes.has("hex")) {
                        existe_predefinida= true;
                        modo_color= 2;
                        // This follows the same text-or-number fallback as Obtener_Image_Template,
                        // so a numeric hex loses any leading zeros.
                        hex_transformada= nodeImagenes.get("hex").textValue();

                        if (hex_transformada==null){
                            try {
                                hex_transformada = String.valueOf(nodeImagenes.get("hex").intValue());
                            } catch (Exception ignored) { }
                        }

                    } else {
                        if (nodeImagenes.has("color")) {
                            existe_predefinida= true;
                            modo_color= 2;
                            String colorId= nodeImagenes.get("color").textValue();
                            JsonNode nodeColores= Funciones_Utilidades.node.path("data").path("template").path("colors");
                            if(nodeColores.has(colorId)){
                                try {
                                    hex_transformada = nodeColores.path(colorId).get("hex").textValue();
                                }  catch (Exception ignored) {
                                    try{
                                        hex_transformada= String.valueOf(nodeColores.path(colorId).get("hex").intValue());
                                    }catch(Exception ignored2){
                                    }
                                }

                                if (hex_transformada==null){
                                    try{
                                        hex_transformada= String.valueOf(nodeColores.path(colorId).get("hex").intValue());
                                    }catch(Exception ignored3){
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception err) {
            return false;
        }


        switch (tipo_view) {
            case 1: // RelativeLayout
                try {
                    switch (modo_color) {
                        case 1:
                            if (hex_transformada!=null){
                                CacheGenericView genericView= new CacheGenericView(contexto);
                                // The argument just before string_varJSon repeats the view type
                                // code: 1 here, 2 and 4 in the next cases.
                                genericView.setImageByIdTemplate(obj_view, contexto, hex_transformada, string_box_Blur, integer_anchuraView, integer_alturaView, 0, true, 5, 2, 1, string_varJSon, margenW_Padding, margenH_Padding);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            RelativeLayout relLayoutTemplate = (RelativeLayout) obj_view;
                            // The layout params are replaced before the color is parsed, so the
                            // view is resized even when parsing fails, including when
                            // hex_transformada is null. These are LinearLayout params whatever the
                            // view type, so the parent is expected to be a LinearLayout.
                            relLayoutTemplate.setLayoutParams(new LinearLayout.LayoutParams(integer_anchuraView, integer_alturaView));
                            relLayoutTemplate.setBackgroundColor(Color.parseColor("#"+hex_transformada));
                            break;
                    }
                } catch (Exception err) {
                }
                break;

            case 2: // LinearLayout
                try {
                    switch (modo_color) {
                        case 1:
                            if (hex_transformada!=null){
                                CacheGenericView genericView= new CacheGenericView(contexto);
                                genericView.setImageByIdTemplate(obj_view, contexto, hex_transformada, string_box_Blur, integer_anchuraView, integer_alturaView, 0, true, 5, 2, 2, string_varJSon, margenW_Padding, margenH_Padding);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            LinearLayout linLayoutTemplate = (LinearLayout) obj_view;
                            linLayoutTemplate.setLayoutParams(new LinearLayout.LayoutParams(integer_anchuraView, integer_alturaView));
                            linLayoutTemplate.setBackgroundColor(Color.parseColor("#"+hex_transformada));
                            break;
                    }
                } catch (Exception err) {
                }
                break;

            case 4: // TextView
                try {
                    switch (modo_color) {
                        case 1:
                            if (hex_transformada!=null){
                                CacheGenericView genericView= new CacheGenericView(contexto);
                                genericView.setImageByIdTemplate(obj_view, contexto, hex_transformada, string_box_Blur, integer_anchuraView, integer_alturaView, 0, true, 5, 2, 4, string_varJSon, margenW_Padding, margenH_Padding);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (hex_transformada!=null){
                                TextView btnTemplate = (TextView) obj_view;
                                btnTemplate.setBackgroundColor(Color.parseColor("#"+hex_transformada));
                            }
                            break;
                    }
                } catch (Exception err) {
                }
                break;

            case 8: // CacheImageView
                try {
                    CacheImageView imageView = (CacheImageView) obj_view;
                    switch (modo_color) {
                        case 1:
                            if (hex_transformada!=null){
                                // Only the CacheImageView case passes the shadow, border, rounding
                                // and activado arguments on.
                                imageView.setImageByUrlTemplateCircle(contexto, hex_transformada, string_box_Blur, integer_anchuraView, integer_alturaView, 0, true, MaxRedondez, dimSombra, margenW_Padding, margenH_Padding, dimBorde, colorBorde, true, activado);
                            }
                            break;

                        case 2:
                            // Ponemos el color del template.json en el Background
                            if (hex_transformada!=null){
                                imageView.setBackgroundColor(Color.parseColor("#"+hex_transformada));
                            }
                            break;
                    }
                } catch (Exception err) {
                }
                break;
        }


        // This is true whenever the entry has "image", "hex" or "color". It stays true even if the
        // color id is missing from template.colors or applying the result fails. It is false only
        // when there is no such entry or the lookup threw.
        return existe_predefinida;
    }


}
