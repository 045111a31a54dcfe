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
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.viewpager.widget.ViewPager;
import smart.resortuno.lib.FuncionesNodes;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import clean.data.frameworks.libImages.Function_Images;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.IOException;
import smart.resortuno.lib.Utils;
import android.util.Log;
import clean.data.frameworks.libImages.Function_Url_Image;
import java.util.Map;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.templates.TemplateType;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.app.Activity;
import android.util.DisplayMetrics;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import smart.resortuno.lib.UtilsMap;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Funciones_Additional_Info;
import java.text.ParseException;
import java.util.Date;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.Funciones;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.node.ArrayNode;
import smart.resortuno.Login;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.FuncionesAnalytics;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.moduloUserSync.EventSurvey;
import smart.resortuno.iBeacons.Class_Sync_Alert_Ibeacons_Info;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;

/**
 * Static helpers over the shared configuration tree kept in node (data.template, data.frontpage,
 * data.modulesData, data.establishmentData): they style text views, buttons and edit fields from
 * the template JSON, compute relative font and margin sizes, and turn modules, items, map points,
 * timetables and establishments into app objects. Jackson's path() returns a missing node instead
 * of null, so absent keys end in a default (-1, 0, "", null, false or an empty list); node must be
 * set before the lookups run, and replacing it changes every later call.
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

    public static JsonNode node_aux;
    /**
     * Root of the complex data; data is either an array of establishments or a single
     * establishment.
     */
    public static JsonNode node_complex;
	/**
	 * Login response. It is read by Obtener_Info_User and changed in place by
	 * Establecer_Name_Vacio_User.
	 */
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

    /**
     * Applies the template entry named clave to view. An entry with "image" wins over "hex", which
     * wins over "color". Returns true whenever the entry has one of those keys, even if tipoView
     * is unsupported, the cast fails or the colour cannot be parsed. So true means the key is
     * defined in the template, not that it was applied.
     */
    public static boolean Obtener_Image_Template_Plus(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo , int Background, boolean  visible){

        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {

            // path() yields a missing node instead of null for absent levels, so has() below is
            // simply false. Only a null node throws here, and that returns false.
            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");


            if (key_images.has(clave)) {


                JsonNode key = key_images.get(clave);

                if (key.has("image")) {
                    existe = true;
                    Tipo_Dato = 1;
                    // A non-numeric "image" value reads as 0, so a resource id of 0 is passed on.
                    valor_dato = String.valueOf(key.get("image").intValue());

                } else if (key.has("hex")) {
                    existe = true;
                    Tipo_Dato = 2;

                    try {
                        // textValue() is null when "hex" is stored as a JSON number. The number is
                        // then used as digits, e.g. 123456 becomes "123456" and later "#123456". A
                        // number with fewer than six digits gives a string parseColor rejects, and
                        // the view keeps its background.
                        valor_dato = key.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key.get("hex").intValue());
                        }
                    } catch (Exception Ex) {

                    }

                } else if (key.has("color")) {
                    existe = true;
                    Tipo_Dato = 2;
                    // A "color" entry is an indirection: its text names an entry in
                    // data.template.colors, and that entry's "hex" supplies the value.
                    JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                    String clave_color = key.get("color").textValue();

                    // When the named colour is absent, valor_dato stays "" and parsing "#" fails
                    // below. Nothing is painted, but existe is still true.
                    if (key_color.has(clave_color)) {
                        valor_dato = "";

                        try {
                            valor_dato = key_color.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                            }
                        } catch (Exception Ex) {

                        }

                    }


                }

            }
        } catch (Exception Ex) {
            return false;
        }


        // tipoView picks the class the view is cast to. A mismatched view raises
        // ClassCastException, which is swallowed. Supported here are 1 RelativeLayout, 2
        // LinearLayout, 4 TextView, 5 EditText, 7 Button and 8 CacheImageView. Any other value
        // applies nothing, but the return value is unchanged.
        switch (tipoView) {

            case 1:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        // Cannot fail, because valor_dato came from intValue() whenever Tipo_Dato
                        // is 1.
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout) view;
                        // Re-setting the view's own layout params requests a new layout pass. If
                        // the view has no params yet, Android throws here and the colour is not
                        // set.
                        main.setLayoutParams(view.getLayoutParams());
                        // parseColor accepts six or eight hex digits, e.g. "FF0000" gives opaque
                        // red and "80FF0000" the same red at half alpha. Anything else throws and
                        // is swallowed.
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 2:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 4:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        TextView text = (TextView) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 5:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText text = (EditText) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 7:
                try {
                    int resID = 0;

                    Logger.debugSR1_Full("PRUEBA_JSON", "TIPO DE DATO: " + Tipo_Dato, "");
                    Logger.debugSR1_Full("PRUEBA_JSON", "valor_dato DE DATO: " + valor_dato, "");
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        Button main = (Button) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 8:
                try {
                    int resID = 0;


                    // The cast and the layout-param reset run before either branch, so a view that
                    // is not a CacheImageView gets neither the image nor the colour.
                    CacheImageView image = (CacheImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // Only cases 6 and 8 forward Background to Function_Template.
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;

        }


        return  existe;

    }

    /**
     * Same lookup and return rule as the overload above, without visible. It supports the same
     * codes, plus 6 for a plain ImageView and 23 for a LinearLayout whose image goes through
     * setGlideTemplateTileMode.
     */
    public static boolean Obtener_Image_Template_Plus(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo , int Background){
        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {

            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");


            if (key_images.has(clave)) {


                JsonNode key = key_images.get(clave);

                if (key.has("image")) {
                    existe = true;
                    Tipo_Dato = 1;
                    valor_dato = String.valueOf(key.get("image").intValue());

                } else if (key.has("hex")) {
                    existe = true;
                    Tipo_Dato = 2;

                    try {
                        valor_dato = key.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key.get("hex").intValue());
                        }
                    } catch (Exception Ex) {

                    }

                } else if (key.has("color")) {
                    existe = true;
                    Tipo_Dato = 2;
                    JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                    String clave_color = key.get("color").textValue();

                    if (key_color.has(clave_color)) {
                        valor_dato = "";

                        try {
                            valor_dato = key_color.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                            }
                        } catch (Exception Ex) {

                        }

                    }


                }

            }
        } catch (Exception Ex) {
            return false;
        }


        switch (tipoView) {

            case 1:
                try {
                    int resID = 0;

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 2:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 23:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // This is the tile-mode variant of the image call. The colour branch is
                        // the same as in case 2.
                        Function_Template.setGlideTemplateTileMode(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 4:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        TextView text = (TextView) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 5:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText text = (EditText) view;
                        text.setLayoutParams(view.getLayoutParams());
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 6:
                try {
                    int resID = 0;


                    ImageView image = (ImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;
            case 7:
                try {
                    int resID = 0;

                    Logger.debugSR1_Full("PRUEBA_JSON", "TIPO DE DATO: " + Tipo_Dato, "");
                    Logger.debugSR1_Full("PRUEBA_JSON", "valor_dato DE DATO: " + valor_dato, "");
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        Button main = (Button) view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch (Exception Ex) {
                }
                break;
            case 8:
                try {
                    int resID = 0;


                    CacheImageView image = (CacheImageView) view;
                    image.setLayoutParams(view.getLayoutParams());

                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto, Background);

                    } else if (Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }

                } catch (Exception Ex) {
                }
                break;

        }


        return  existe;

    }

    /**
     * Returns the "image" resource id for key. It returns 0 when node is null, the key is missing,
     * the entry has no "image" (e.g. a hex or color entry), or the value is not numeric.
     */
    public static int GetIDForKey(String key)
    {
        int resp = 0;

        try {

            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");

            if (key_images.has(key)) {

                JsonNode key_valor = key_images.get(key);
                // # CASO IMAGE
                if (key_valor.has("image")) {
                    resp = key_valor.get("image").intValue();
                }
            }

        } catch (Exception Ex) {

        }

        return  resp;
    }

    /**
     * Sets node at most once. The two FuncionesNodes loaders are tried in order while node is
     * still null, and nodeParam is used only if both leave it null. Because each step checks for
     * null first, a node that is already set is never replaced by a later call. node stays null if
     * all three yield null.
     */
    public static void cargamosNodeFunciones_Utilidades(Context mContext, JsonNode nodeParam){



        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 1");
                FuncionesNodes.cargaNodeFuncionesUtilidades(mContext);
            } catch (Exception Ex) {
                // A failure in one loader is logged, and the next one is tried.
                Ex.printStackTrace();
            }



        }

        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 2");
                FuncionesNodes.cargaNodeFuncionesUtilidadesOtraForma(mContext);
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }



        }


        // Si no se pudo cargar de ninguna forma, se usa el nodo recibido
        if (Funciones_Utilidades.node == null) {

            try {
                Logger.debugSR1_Basic("INICIO", "cargamosNodeFunciones_Utilidades 3");
                Funciones_Utilidades.node = nodeParam;
            } catch (Exception Ex) {
                Ex.printStackTrace();
            }

        }


    }

    /**
     * Variant without Background. It supports 1, 2, 3 FrameLayout, 4, 5, 7, 8 and 19 ViewPager.
     * Here tipoView 7 casts to RelativeLayout, not Button, and cases 4, 5 and 8 leave the layout
     * params untouched. The return rule is the same as above.
     */
    public static boolean Obtener_Image_Template(Context context, View view , int tipoView, String clave , String valor_predeterminado , int ancho, int alto
            , int porcentaje , int Mititulo){
        String valor_dato = "";
        boolean existe = false;
        int Tipo_Dato = 0;

        try {
            JsonNode key_images = Funciones_Utilidades.node.path("data").path("template").path("images");

           if(key_images.has(clave)){

                JsonNode key = key_images.get(clave);

                    if(key.has("image")){
                        existe = true;
                        Tipo_Dato = 1;
                        valor_dato = String.valueOf(key.get("image").intValue());

                    } else if(key.has("hex")){
                        existe = true;
                        Tipo_Dato = 2;

                        if(clave.equals("CONGRESS_FILL_PROFILE_SAVE_BUTTON_IMAGE"))
                            Logger.debugSR1_Basic("PILLAKEY","1");

                        try{
                            valor_dato = key.get("hex").textValue();
                            if(valor_dato == null) {
                                valor_dato = String.valueOf(key.get("hex").intValue());
                            }

                        } catch (Exception Ex) {

                        }

                    } else if(key.has("color")){
                        existe = true;
                        Tipo_Dato = 2;
                        JsonNode key_color = Funciones_Utilidades.node.path("data").path("template").path("colors");
                        String clave_color = key.get("color").textValue();

                        if (key_color.has(clave_color)){
                            valor_dato = "";

                            try {
                                valor_dato = key_color.path(clave_color).get("hex").textValue();
                                if (valor_dato == null) {
                                    valor_dato = String.valueOf(key_color.path(clave_color).get("hex").intValue());
                                }
                            } catch (Exception Ex) { }

                        }

                    }




            }
        } catch (Exception Ex){
            return false;
        }


        switch (tipoView) {

            case 1:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;
            case 2:
                try {
                    int resID=0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        LinearLayout main = (LinearLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                    }catch (Exception Ex){}
                break;
            case 3 :
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                            Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                        } else if (Tipo_Dato == 2) {
                            FrameLayout frame = (FrameLayout) view;
                            frame.setLayoutParams(view.getLayoutParams());
                            frame.setBackgroundColor(Color.parseColor("#" + valor_dato));
                        }
                    } catch(Exception Ex){
                    }
                    break;
            case 4:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        TextView text = (TextView)view;
                        text.setBackgroundColor(Color.parseColor("#" + valor_dato));
                        }
                    }catch (Exception Ex){}
                break;
            case 5:
                try {
                    int resID = 0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        EditText edit = (EditText)view;
                        edit.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                }catch (Exception Ex){}
                break;
            case 7:
                try {
                    int resID=0;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        RelativeLayout main = (RelativeLayout)view;
                        main.setLayoutParams(view.getLayoutParams());
                        main.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;
            case 8:
                try {
                    int resID=0;

                    CacheImageView image = (CacheImageView)view;
                    if(Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        // Unlike the Plus overloads, no Background value is passed here.
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if(Tipo_Dato == 2) {
                        image.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                } catch(Exception Ex){
                }
                break;

            case 19:
                try {
                    int resID = 0;
                    if (Tipo_Dato == 1) {
                        resID = Integer.valueOf(valor_dato);
                        Function_Template.setGlideTemplate(context, resID, view, ancho, alto);
                    } else if (Tipo_Dato == 2) {
                        ViewPager viewPager = (ViewPager) view;
                        viewPager.setLayoutParams(view.getLayoutParams());
                        viewPager.setBackgroundColor(Color.parseColor("#" + valor_dato));
                    }
                    } catch(Exception Ex){
                    }
                break;

        }
        return  existe;

    }

    /**
     * Resolves clave to a colour int within nodeStepper.colors, following a "color" name to
     * another entry in the same map. Returns color_fondo only when clave is absent or the final
     * value does not parse. nodeStepper must not be null, because the first lookup is outside any
     * try.
     */
    public static int Obtener_Image_Color_Stepper(JsonNode nodeStepper,Context context, String clave, int color_fondo) {

        // Default used when clave exists but yields no hex. An entry with neither "color" nor
        // "hex", a missing named colour, or a missing "hex" all give white, not color_fondo.
        String valor_dato = "ffffff";
        JsonNode key_images = nodeStepper.path("colors");


        if (key_images.has(clave) ) {

            JsonNode key = key_images.get(clave);

            if (key.has("color")) {

                JsonNode key_color = nodeStepper.path("colors");
                String clave_color = key.get("color").textValue();

                if (key_color.has(clave_color)) {
                    JsonNode key_color_cl = key_color.get(clave_color);

                    try {
                        valor_dato = key_color_cl.get("hex").textValue();
                        if (valor_dato == null) {
                            valor_dato = String.valueOf(key_color_cl.get("hex").intValue());
                        }
                    } catch (Exception Ex) {
                        // Reached when "hex" is absent, since get() returns null. The retry fails
                        // the same way and leaves white.
                        valor_dato="ffffff";
                        try {
                            valor_dato = String.valueOf(key_color_cl.get("hex").intValue());
                        } catch (Exception Ex2) {

                        }
                    }

                }
            } else if (key.has("hex")) {

                try {
                    valor_dato = key.get("hex").textValue();
                    if (valor_dato == null) {
                        valor_dato = String.valueOf(key.get("hex").intValue());
                    }
                } catch (Exception Ex) {
                    valor_dato="ffffff";
                    try {
                        valor_dato=String.valueOf(key.get("hex").intValue());
                    } catch (Exception Ex2){

                    }
                }

            }

            try {
                return Color.parseColor("#" + valor_dato);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Also returned when clave is absent, so color_fondo is the fallback for missing keys.
        return color_fondo;

    }




    /**
     * Returns the "image" id under data.template.images of nodeStepper as text. It returns "" when
     * the node is null, the key is missing, or the entry has no "image": get() then returns null
     * and the exception is swallowed. A non-numeric value gives "0".
     */
    public static String getImagenIdForKeyNodeData(JsonNode nodeStepper, Context context, String clave) {

        String modulo_resultado = "";

        try {

            if(nodeStepper != null) {
                JsonNode key_images = nodeStepper.path("data").path("template").path("images");

                if (key_images.has(clave)) {

                    JsonNode key = key_images.get(clave);

                    modulo_resultado = String.valueOf(key.get("image").intValue());
                }
            }

        } catch (Exception Ex){
        }

        return modulo_resultado;

    }

    /**
     * Like getImagenIdForKeyNodeData, but reads "images" directly under nodeStepper rather than
     * under data.template. A null nodeStepper also yields "".
     */
    public static String getImagenIdForKeyNode(JsonNode nodeStepper, Context context, String clave) {

        String modulo_resultado = "";

        try {


                JsonNode key_images = nodeStepper.path("images");

                if (key_images.has(clave)) {

                    JsonNode key = key_images.get(clave);

                    modulo_resultado = String.valueOf(key.get("image").intValue());
                }


        } catch (Exception Ex){
        }

        return modulo_resultado;

    }

    /**
     * Applies the template entry images.<KeyStringName> from node to v. An entry is read as
     * "image" first, then "hex", then "color", and only the first key present is used. tipo_Vista
     * picks the cast applied to v. Every failure inside is swallowed, so the caller only learns
     * the outcome from the return value.
     */
    public static boolean Obtener_Image_Template_Plus_Stepper(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    // Jackson's intValue() gives 0 for a node that is not numeric, so an "image"
                    // given as text becomes "0" rather than failing here.
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        // textValue() is null when "hex" is a JSON number. In that case the number
                        // is used as its decimal digits, so hex 123456 becomes "123456" and is
                        // later parsed as "#123456".
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    // "color" holds the name of an entry in the top-level colors object, and that
                    // entry's own "hex" is read the same way as a direct "hex".
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    // This is set even when the named colour is absent and valor_dato stays "".
                    // The method then reports an entry found although parseColor("#") fails and
                    // nothing is painted.
                    imageData = true;
                }
                // View codes are 1 RelativeLayout, 2 LinearLayout, 4 TextView, 5 EditText, 15
                // ProgressBar and 8 CacheImageView. Any other code applies nothing but still
                // returns imageData.
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout layout = (RelativeLayout) v;
                                // Setting the view's own layout params again makes it request a
                                // new layout pass before the background changes.
                                layout.setLayoutParams(v.getLayoutParams());
                                // Color.parseColor accepts only #RRGGBB or #AARRGGBB and throws
                                // otherwise. The exception is caught just below, so a bad value
                                // leaves the background unchanged.
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            // The cast happens before either branch, so a view that is not a
                            // CacheImageView skips both the image load and the colour.
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                // Only the image-view case passes corners on to the template
                                // loader.
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setLayoutParams(v.getLayoutParams());
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                // true means the entry had a recognised key, not that the view actually changed.
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            // A null node or any other unexpected exception ends here as false.
            return false;
        }
    }

    /**
     * Same lookup and application as Obtener_Image_Template_Plus_Stepper, reading images and
     * colors from the top level of node. In case 8 the layout params are re-set only once, before
     * the branch.
     */
    public static boolean Obtener_Image_Template_Plus_Autologin(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout layout = (RelativeLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Obtiene la imagen o el color de la plantilla y lo aplica a la vista.
     */
    public static boolean Obtener_Image_Template_Stepper(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, boolean color) {
        // This variant has no corners parameter and handles only view codes 1, 2, 4 and 8. It uses
        // the color flag to choose a blurred-thumbnail load instead of the plain template load.
        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********Obtener_Image_Template_Stepper: " + KeyStringName, "");
        try {
            JsonNode node_Images = node.path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                // Logs the resolved value before it is applied, so the log shows "0" for a
                // non-numeric image and "" for an unresolved colour.
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "********** TipoVista: " + tipo_Vista + " valor_dato: " + valor_dato + " tipo_dato: " + tipo_dato, "");
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                // Here color selects the blurred-thumbnail loader for an image
                                // entry. It has no effect on hex or colour entries.
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                RelativeLayout relativeLayout = (RelativeLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                LinearLayout relativeLayout = (LinearLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                if (color) {
                                    Function_Template.setGlideTemplateBlurThumb(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                // Unlike cases 1 and 2, the TextView background is set without
                                // re-applying its layout params.
                                TextView relativeLayout = (TextView) v;
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            if (tipo_dato == 1) {
                                if (color) {
                                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "**********setGlideBlurThumb setGlideBlurThumb setGlideBlurThumb setGlideBlurThumb", "");
                                    // The blur loader receives the CacheImageView itself, while
                                    // the plain loader below receives v as a View.
                                    Function_Images.setGlideBlurThumb(context, Integer.valueOf(valor_dato), sizeFontPX, typefont, cache);
                                } else {
                                    Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                                }
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // When the key is missing, this variant logs and returns false without re-laying
                // out an image view.
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "********** TipoVista: " + tipo_Vista + " valor_dato: " + "" + " tipo_dato: " + 0, "");
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Same rules as Obtener_Image_Template_Plus_Stepper, except that images are looked up under
     * data.template.images instead of at the top level.
     */
    public static boolean Obtener_Image_Template_Plus_Precarga(JsonNode node, Context context, View v, int tipo_Vista, String KeyStringName, String KeyStringName2, int sizeFontPX, int typefont, int extra1, int extra2, int corners, boolean color) {
        try {
            JsonNode node_Images = node.path("data").path("template").path("images");
            if (node_Images.has(KeyStringName)) {
                JsonNode expectedObj = node_Images.get(KeyStringName);
                String valor_dato = "";
                int tipo_dato = 0;
                boolean imageData = false;
                if (expectedObj.has("image")) {
                    tipo_dato = 1;
                    valor_dato = String.valueOf(expectedObj.get("image").intValue());
                    imageData = true;
                } else if (expectedObj.has("hex")) {
                    tipo_dato = 2;
                    try {
                        valor_dato = expectedObj.get("hex").textValue();
                        if (valor_dato == null) {
                            try {
                                valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                            } catch (Exception ex) {

                            }
                        }
                    } catch (Exception ex) {
                        try {
                            valor_dato = String.valueOf(expectedObj.get("hex").intValue());
                        } catch (Exception ex2) {

                        }
                    }
                    imageData = true;
                } else if (expectedObj.has("color")) {
                    tipo_dato = 2;
                    String clave_color = expectedObj.get("color").textValue();
                    JsonNode expectedObj2 = node.path("colors");
                    if (expectedObj2.has(clave_color)) {
                        try {
                            valor_dato = expectedObj2.path(clave_color).get("hex").textValue();
                            if (valor_dato == null) {
                                try {
                                    valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                                } catch (Exception ex) {

                                }
                            }
                        } catch (Exception ex) {
                            try {
                                valor_dato = String.valueOf(expectedObj2.path(clave_color).get("hex").intValue());
                            } catch (Exception ex2) {

                            }
                        }
                    }
                    imageData = true;
                }
                switch (tipo_Vista) {
                    case 1:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                RelativeLayout relativeLayout = (RelativeLayout) v;
                                relativeLayout.setLayoutParams(v.getLayoutParams());
                                relativeLayout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 2:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                LinearLayout layout = (LinearLayout) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 4:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                TextView layout = (TextView) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 5:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                EditText layout = (EditText) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 15:
                        try {
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont);
                            } else if (tipo_dato == 2) {
                                ProgressBar layout = (ProgressBar) v;
                                layout.setLayoutParams(v.getLayoutParams());
                                layout.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;

                    case 8:
                        try {
                            CacheImageView cache = (CacheImageView) v;
                            cache.setLayoutParams(v.getLayoutParams());
                            if (tipo_dato == 1) {
                                Function_Template.setGlideTemplate(context, Integer.valueOf(valor_dato), v, sizeFontPX, typefont, corners);
                            } else if (tipo_dato == 2) {
                                cache.setBackgroundColor(Color.parseColor("#" + valor_dato));
                            }
                        } catch (Exception ex) {

                        }
                        break;
                }
                return imageData;
            } else {
                // Sin clave, la vista de imagen se reajusta igualmente
                if (tipo_Vista == 8) {
                    try {
                        CacheImageView cache = (CacheImageView) v;
                        cache.setLayoutParams(v.getLayoutParams());
                    } catch (Exception ex) {

                    }
                }
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the text of strings.<keystring> for the current language from the hotel node stored
     * in shared preferences. "new messages" is returned when the preferences are empty, the hotel
     * or key is missing, or any parse fails.
     */
    public static String Obtener_String_key_Out(Context context, String keystring, String hotel) {
        String texto_devolver = "new messages";
        try {
            // The preference file and the key inside it are both named "hotel_node_shared". The
            // stored value is one JSON object whose members are keyed by hotel.
            SharedPreferences settingsShared = context.getSharedPreferences("hotel_node_shared", context.MODE_MULTI_PROCESS);
            String jsonshared = "";
            Logger.debugSR1_Full("INICIO", "INICIO_1.................loadSharedHotels...", "");
            jsonshared = settingsShared.getString("hotel_node_shared", "");
            Logger.debugSR1_Full("INICIO", "INICIO_2.................loadSharedHotels...", "");
            try {
                // An empty or never-written preference gives "", which JSONObject rejects with a
                // JSONException, so the default text is returned.
                JSONObject jsonObj = new JSONObject(jsonshared);
                Logger.debugSR1_Full("INICIO", "FINAL TRY jsonshared.....................loadSharedHotels...", "");
                // getString throws when the hotel member is missing, so the null check below is
                // reached only with a value.
                String objectKey = jsonObj.getString(hotel);
                if (objectKey != null) {
                    try {
                        ObjectMapper mapperColor = new ObjectMapper();
                        // The hotel member holds its node as JSON text, so it is parsed a second
                        // time, this time with Jackson.
                        JsonNode nodeColor = mapperColor.readTree(objectKey);
                        JsonNode data = nodeColor.path("data").path("strings");
                        if (data.has(keystring)) {
                            // The language code comes from Utils.getLanguage2. If that language
                            // has no entry, get() returns null and the NullPointerException
                            // reaches the catch at 670, which keeps the default. An entry that is
                            // present but not text makes textValue() return null, and null is
                            // returned.
                            texto_devolver = nodeColor.path("data").path("strings").path(keystring).get(Utils.getLanguage2(context)).textValue();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {

        }
        return texto_devolver;
    }

    public static String Obtener_String_Key(Context ctx, String id_text) {
        JsonNode objString;
        try {

            // path() yields a missing node instead of null, so absent "data" or "strings" sections
            // just make has() false and the key comes back unchanged.
            objString = node.path("data").path("strings");
            String objStr = id_text;
            if (objString.has(id_text)) {
                // Template 5 resolves through the established-language filter. Every other
                // template uses the plain filter.
                if (TemplateType.getTemplateEstablishment() == 5) {
                    objStr = FuncionesLanguages.getFiltroLanguageEstablecido(objString, objStr, ctx);
                } else {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }
            return objStr;

        } catch (Exception e) {
            Log.d("COMPLEX_STRINGS", "LA CADENA ES errrorrrr: " + e.toString());
            return id_text;
        }
    }

    public static String Obtener_String_Key_Analaytics(Context ctx, String id_text) {
        JsonNode objString;
        String objStr;
        try {

            objString = node.path("data").path("strings");
            objStr = id_text;
            if (objString.has(id_text)) {

                // The English analytics check comes first, so it wins even on template 5.
                if (Utils.isAnalyticsInEnglish(ctx)) {
                    objStr = FuncionesLanguages.getFiltroLanguageLanguageDefecto(objString, objStr, ctx);

                } else if (TemplateType.getTemplateEstablishment() == 5) {
                    objStr = FuncionesLanguages.getFiltroLanguageEstablecido(objString, objStr, ctx);
                } else {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }
            return objStr;

        } catch (Exception e) {
            return id_text;
        }
    }

    public static ArrayList<String> Obtener_lista_ids_images_stepper_url(Context ctx, JsonNode nodePrecarga, ArrayList<String> listString) {
        JsonNode objString;
        // A passed list is appended to and returned, so calls can accumulate into one list.
        if (listString == null) listString = new ArrayList<>();
        try {
            // This reads top-level "images", not data.template.images. If it is absent, get()
            // returns null, the NPE is swallowed and the list is returned as it stood.
            objString = nodePrecarga.get("images");
            Iterator<Map.Entry<String, JsonNode>> fields = objString.fields();

            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String key = field.getKey();
                JsonNode node = field.getValue();

                // A non-numeric "image" reads as 0 through intValue().
                if (node.has("image")) {
                    if (Clase_Configuracion.Precarga_Steper_Capa_animation_images) {
                        // Animated step images are left out when the animation layer is preloaded
                        if (!key.equals("STEP_BY_STEP_ANIMATED_IMAGE1") &&
                                !key.equals("STEP_BY_STEP_ANIMATED_IMAGE2") && !key.equals("STEP_BY_STEP_ANIMATED_IMAGE3") &&
                                !listString.contains(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())))) {
                            listString.add(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())));
                        }
                    } else {

                        // Duplicates are checked by built URL, so two keys sharing one image id
                        // add one URL.
                        if (!listString.contains(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())))) {
                            listString.add(Function_Url_Image.getUrlImageForIdTemplate(String.valueOf(node.get("image").intValue())));
                        }
                    }
                }

            }
        } catch (Exception e) {

        }
        return listString;

    }

    /**
     * Unlike the URL variant, ids are added without a duplicate check, so repeated ids appear more
     * than once.
     */
    public static ArrayList<String> Obtener_lista_ids_images_stepper(Context ctx, JsonNode nodePrecarga, ArrayList<String> listString) {
        JsonNode objString;
        if (listString == null) listString = new ArrayList<>();
        try {
            objString = nodePrecarga.get("images");
            Iterator<Map.Entry<String, JsonNode>> fields = objString.fields();

            while (fields.hasNext()) {
                Map.Entry<String, JsonNode> field = fields.next();
                String key = field.getKey();
                JsonNode node = field.getValue();

                if (node.has("image")) {
                    if (Clase_Configuracion.Precarga_Steper_Capa_animation_images) {
                        // Animated step images are left out when the animation layer is preloaded
                        if (!key.equals("STEP_BY_STEP_ANIMATED_IMAGE1") &&
                                !key.equals("STEP_BY_STEP_ANIMATED_IMAGE2") && !key.equals("STEP_BY_STEP_ANIMATED_IMAGE3")) {
                            listString.add(String.valueOf(node.get("image").intValue()));
                        }
                    } else {
                        listString.add(String.valueOf(node.get("image").intValue()));
                    }
                }

            }
        } catch (Exception e) {

        }
        return listString;

    }

    public static String Obtener_ImageKey_Stepper(JsonNode nodePrecarga, Context ctx, String keyImage) {
        JsonNode objString;
        // An absent key or "image" field yields "", not the "-1" that ObtenerIdImagenForKey
        // returns.
        String objStr = "";
        try {
            objString = nodePrecarga.path("data").path("template").path("images");
            if (objString.has(keyImage)) {
                JsonNode objStrImage = objString.get(keyImage);

                if (objStrImage.has("image")) {
                    objStr = String.valueOf(objStrImage.get("image").intValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objStr;
    }

    public static String Obtener_String_Key_Stepper(Context ctx, String id_text, JsonNode nodePrecarga) {

        JsonNode objString;
        String objStr;
        try {
            // This reads top-level "strings" and always uses the plain language filter, with no
            // template 5 branch.
            objString = nodePrecarga.path("strings");

            objStr = id_text;

            if (objString.has(id_text)) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");

                objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);

            }

            return objStr;

        } catch (Exception e) {
            Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper cash: " + e.toString(), "");

            return id_text;
        }
    }

    public static String Obtener_String_Key_Stepper_Data(Context ctx, String id_text, JsonNode nodePrecarga) {
        // A null node returns the key untouched.
        if (nodePrecarga != null) {
            JsonNode objString = null;
            String objStr;

            try {
                objStr = id_text;
                // "data" takes precedence over "strings". With neither, objString stays null,
                // has() throws, and the catch returns the key.
                if (nodePrecarga.has("data")) {
                    objString = nodePrecarga.path("data").path("strings");
                } else if (nodePrecarga.has("strings")) {
                    objString = nodePrecarga.path("strings");
                }
                if (objString.has(id_text)) {
                    Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");

                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);

                }

                return objStr;

            } catch (Exception e) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper cash: " + e.toString(), "");

                return id_text;
            }
        } else {
            return id_text;
        }
    }

    /**
     * Looks the key up in nodePrecarga first, then in node.
     */
    public static String Obtener_String_Key_Stepper_DataStepper(Context ctx, String id_text, JsonNode nodePrecarga, JsonNode node) {
        JsonNode objString = null;
        String objStr;

        try {
            objStr = id_text;
            if (nodePrecarga.has("data")) {
                objString = nodePrecarga.path("data").path("strings");
            } else if (nodePrecarga.has("strings")) {
                objString = nodePrecarga.path("strings");
            }
            if (objString.has(id_text)) {
                Logger.debugSR1_Full("ONBOARDING", "Obtener_String_Key_Stepper nodoPrecarga: " + objString.get(id_text).toString(), "");
                objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
            }

        } catch (Exception e) {
            objStr = id_text;
        }

        // Falls back to the second node when the first one does not hold the key
        try {
            // The fallback runs only when the first lookup kept the key and the first strings lack
            // it. A key that is present but filters back to itself is not retried. A null
            // nodePrecarga lands here with objString null.
            if (objStr.equals(id_text) && (objString == null || !objString.has(id_text))) {
                if (node.has("data")) {
                    objString = node.path("data").path("strings");
                } else if (node.has("strings")) {
                    objString = node.path("strings");
                }
                // If node has neither section, objString still holds the first node's strings,
                // which lack the key, so nothing changes.
                if (objString.has(id_text)) {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

            }

        } catch (Exception e) {
        }

        return objStr;
    }

    // Returns whichever of the two nodes holds the string key, the second one by default
    public static JsonNode check_String_stepper_key(Context ctx, String id_text, JsonNode nodePrecarga, JsonNode node) {
        JsonNode objString = null;
        JsonNode resp;
        try {
            if (nodePrecarga.has("data")) {
                objString = nodePrecarga.path("data").path("strings");
            } else if (nodePrecarga.has("strings")) {
                objString = nodePrecarga.path("strings");
            }
            if (objString.has(id_text)) {
                resp = nodePrecarga;
            } else {
                resp = node;
            }
        } catch (Exception e) {
            resp = node;
        }

        try {
            // This block can only pick node, so nodePrecarga is returned only when its own strings
            // hold the key.
            if (objString == null || !objString.has(id_text)) {
                if (node.has("data")) {
                    objString = node.path("data").path("strings");
                } else if (node.has("strings")) {
                    objString = node.path("strings");
                }
                if (objString.has(id_text)) {
                    resp = node;
                }

            }

        } catch (Exception e) {
        }
        return resp;
    }

    /**
     * With no preload node this defers to the shared tree, including its template 5 branch.
     */
    public static String Obtener_String_Key_Precarga(Context ctx, String id_Text, JsonNode nodePrecarga) {

        try {
            if (nodePrecarga != null) {
                JsonNode objString;
                // Only data.strings is read here. A top-level "strings" is ignored.
                objString = nodePrecarga.path("data").path("strings");
                String objStr = id_Text;
                if (objString.has(id_Text)) {
                    objStr = FuncionesLanguages.getFiltroLanguage(objString, objStr, ctx);
                }

                return objStr;
            } else {
                return Obtener_String_Key(ctx, id_Text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id_Text;

    }

    public static void Pon_Atributos_texto(Context ctx, String id_text, View vista, int tipoVista) {
        String objColorKey;
        JsonNode objString;
        // Default text color when the font has no usable "color" or "hex".
        String objStr = "ffffff";

        objString = node.path("data").path("template").path("fonts");
        JsonNode objColores = node.path("data").path("template").path("colors");
        // An unknown font key leaves the view untouched.
        if (objString.has(id_text)) {
            JsonNode objStrNodeFonts = objString.get(id_text);
            if (objStrNodeFonts.has("color")) {
                objColorKey = objStrNodeFonts.get("color").textValue();
                if (objColores.has(objColorKey)) {
                    JsonNode objColor = objColores.get(objColorKey);
                    try {
                        objStr = objColor.get("hex").textValue();
                        // textValue() is null for a numeric node, so a numeric hex is read as its
                        // decimal digits. For example, 112233 becomes "112233" and is parsed as
                        // "#112233".
                        if (objStr == null)
                            objStr = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e) {
                        try {
                            objStr = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else if (objStrNodeFonts.has("hex")) {
                try {
                    objStr = objStrNodeFonts.get("hex").textValue();
                    if (objStr == null)
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                } catch (Exception e) {
                    try {
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            }

            // Only 4, 5 and 7 are handled. Any other value sets nothing. A view that does not
            // match the cast throws ClassCastException to the caller.
            switch (tipoVista) {
                case 4: //TextView
                    TextView vistaTextView = (TextView) vista;
                    // parseColor throws IllegalArgumentException on a malformed color, and nothing
                    // here catches it.
                    vistaTextView.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        // A missing "size" makes get() null. The NPE falls to the default of 12
                        // before scaling.
                        vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    // A missing "font" throws out of this method. EditText and Button below take
                    // fixed typefaces and ignore "font".
                    vistaTextView.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 5: //EditText
                    EditText vistaEdit = (EditText) vista;
                    vistaEdit.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    vistaEdit.setTypeface(Utilidades.Poner_Tipografia("GillSans", ctx));
                    break;
                case 7: //Button
                    Button vistaButton = (Button) vista;
                    vistaButton.setTextColor(Color.parseColor("#" + objStr));
                    try {
                        vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, objStrNodeFonts.get("size").intValue()));
                    } catch (Exception e) {
                        vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, 12)); //default
                    }
                    vistaButton.setTypeface(Utilidades.Poner_Tipografia("HelveticaBold", ctx));
                    break;

            }
        }
    }

    /**
     * Same as Pon_Atributos_texto, but SizeT always replaces the template size, and every view
     * type takes its typeface from "font".
     */
    public static void Pon_Atributos_texto_tamanio(Context ctx, String id_text, View vista, int tipoVista, int SizeT) {
        String objColorKey;
        JsonNode objString;
        String objStr = "ffffff";

        objString = node.path("data").path("template").path("fonts");
        JsonNode objColores = node.path("data").path("template").path("colors");
        if (objString.has(id_text)) {
            JsonNode objStrNodeFonts = objString.get(id_text);
            if (objStrNodeFonts.has("color")) {
                objColorKey = objStrNodeFonts.get("color").textValue();
                if (objColores.has(objColorKey)) {
                    JsonNode objColor = objColores.get(objColorKey);
                    try {
                        objStr = objColor.get("hex").textValue();
                        if (objStr == null)
                            objStr = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e) {
                        try {
                            objStr = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else if (objStrNodeFonts.has("hex")) {
                try {
                    objStr = objStrNodeFonts.get("hex").textValue();
                    if (objStr == null)
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                } catch (Exception e) {
                    try {
                        objStr = String.valueOf(objStrNodeFonts.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            }

            switch (tipoVista) {
                case 4: //TextView
                    TextView vistaTextView = (TextView) vista;
                    vistaTextView.setTextColor(Color.parseColor("#" + objStr));
                    vistaTextView.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaTextView.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 5: //EditText
                    EditText vistaEdit = (EditText) vista;
                    vistaEdit.setTextColor(Color.parseColor("#" + objStr));
                    vistaEdit.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaEdit.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;
                case 7: //Button
                    Button vistaButton = (Button) vista;
                    vistaButton.setTextColor(Color.parseColor("#" + objStr));
                    vistaButton.setTextSize(obtener_tam_letra_relativo(ctx, SizeT));
                    vistaButton.setTypeface(Utilidades.Poner_Tipografia(objStrNodeFonts.get("font").textValue(), ctx));
                    break;

            }
        }
    }


    public static String ObtenerIdImagenForKey(Context ctx, String keyImage) {
        // -1 marks a missing image and is returned as the string "-1". A non-numeric "image" gives
        // "0".
        int objResourceId = -1;
        try {

            JsonNode objImages = node.path("data").path("template").path("images").path(keyImage);

            if (objImages.has("image")) {
                objResourceId = objImages.get("image").intValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(objResourceId);
    }

    public static String ObtenerIdImagenForKeyAndNode(Context ctx, String keyImage, JsonNode nodePrecarga) {
        int objResourceId = -1;
        try {

            JsonNode objImages = nodePrecarga.path("data").path("template").path("images").path(keyImage);

            if (objImages.has("image")) {
                objResourceId = objImages.get("image").intValue();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return String.valueOf(objResourceId);
    }


    public static int ObtenerColorForKey(Context ctx, String keyColor) {
        // 16777215 is 0x00FFFFFF: white with zero alpha, so fully transparent. A parsed "#ffffff"
        // is opaque 0xFFFFFFFF instead.
        int objColorParsed = 16777215;
        try {
            Log.d("TEMPLATE", "Obteniendo el color de template0: " + keyColor);
            JsonNode objColores = node.path("data").path("template").path("colors");
            Log.d("TEMPLATE", "Obteniendo el color de template1: " + keyColor);
            if (objColores.has(keyColor)) {
                JsonNode objColor = objColores.get(keyColor);
                String objColorString = "";
                try {
                    objColorString = objColor.get("hex").textValue();
                    Log.d("TEMPLATE", "Obteniendo el color de template2: " + keyColor);
                    if (objColorString == null) {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                        Log.d("TEMPLATE", "Obteniendo el color de template3: " + keyColor);
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                        Log.d("TEMPLATE", "Obteniendo el color de template4: " + keyColor);
                    } catch (Exception e1) {
                    }
                }
                Log.d("TEMPLATE", "Obteniendo el color de template: " + objColorString);
                // A bad or empty color string throws here, and the outer catch keeps the
                // transparent default.
                objColorParsed = Color.parseColor("#" + objColorString);
                Log.d("TEMPLATE", "Obteniendo el color de template: " + objColorParsed);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objColorParsed;
    }

    public static String ObtenerColorForKeyNoAlmuadilla(Context ctx, String keyColor) {
        // Returns the bare color text without a leading '#', or "" when the key is absent.
        String objColorString = "";
        try {
            JsonNode objColores = node.path("data").path("template").path("colors");

            if (objColores.has(keyColor)) {
                JsonNode objColor = objColores.get(keyColor);

                try {
                    objColorString = objColor.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objColor.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return objColorString;
    }

    public static int ObtenerColorForKeyPrecargaOData(Context ctx, String keyColor, JsonNode nodePrecarga) {
        int objColorParsed = 16777215;

        // A null node falls back to the shared tree through ObtenerColorForKey.
        if (nodePrecarga != null) {
            try {

                JsonNode objColores = nodePrecarga.path("data").path("template").path("colors");

                if (objColores.has(keyColor)) {
                    JsonNode objColor = objColores.get(keyColor);
                    String objColorString = "";
                    try {
                        objColorString = objColor.get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColor.get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColor.get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }

                    objColorParsed = Color.parseColor("#" + objColorString);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                objColorParsed = ObtenerColorForKey(ctx, keyColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return objColorParsed;
    }

    public static int ObtenerColorForKeyByImage(Context ctx, String keyColor) {
        String objColorString = "ffffff";
        try {

            // The images entry is tried as "image", then "hex", then a "color" key into the colors
            // table.
            JsonNode objImage = node.path("data").path("template").path("images").path(keyColor);

            if (objImage.has("image")) {
                // The image id's decimal digits become the color string.
                objColorString = String.valueOf(objImage.get("image").intValue());
            } else if (objImage.has("hex")) {
                try {
                    objColorString = objImage.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            } else if (objImage.has("color")) {
                String keyColorString = objImage.get("color").textValue();
                JsonNode objColores = node.path("data").path("template").path("colors");

                if (objColores.has(keyColorString)) {
                    try {
                        objColorString = objColores.path(keyColorString).get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parsing is outside the try, so an unparseable string throws to the caller. With nothing
        // found, "ffffff" gives opaque white.
        int objColorParsed = Color.parseColor("#" + objColorString);

        return objColorParsed;
    }

    public static int ObtenerOnlyColorForKeyByImage(Context ctx, String keyColor) {
        String objColorString = "ffffff";
        try {

            JsonNode objImage = node.path("data").path("template").path("images").path(keyColor);

            // -1 signals "no color" here, whether the entry holds an image or has none of the
            // fields. As a color int, -1 is also opaque white (0xFFFFFFFF), so a parsed "#ffffff"
            // returns the same value.
            if (objImage.has("image")) {
                return -1;
            } else if (objImage.has("hex")) {
                try {
                    objColorString = objImage.get("hex").textValue();
                    if (objColorString == null) {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    }
                } catch (Exception e) {
                    try {
                        objColorString = String.valueOf(objImage.get("hex").intValue());
                    } catch (Exception e1) {
                    }
                }
            } else if (objImage.has("color")) {
                String keyColorString = objImage.get("color").textValue();
                JsonNode objColores = node.path("data").path("template").path("colors");

                if (objColores.has(keyColorString)) {
                    try {
                        objColorString = objColores.path(keyColorString).get("hex").textValue();
                        if (objColorString == null) {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        }
                    } catch (Exception e) {
                        try {
                            objColorString = String.valueOf(objColores.path(keyColorString).get("hex").intValue());
                        } catch (Exception e1) {
                        }
                    }
                }
            } else {
                return -1;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
        // A malformed color string throws here, since this parse is outside the try that returns
        // -1.
        int objColorParsed = Color.parseColor("#" + objColorString);

        return objColorParsed;
    }

    /**
     * Paints the background of view with the color under key in template.colors. type picks the
     * cast: 1 RelativeLayout, 2 LinearLayout, 3 FrameLayout, 4 TextView, 5 EditText, 6 ImageView,
     * 7 Button, 8 CacheImageView. Any other type paints nothing. A null node, a wrong cast or an
     * unparsable color is caught and only printed, so the view keeps its old background.
     */
    public static void PintaBackgroundColor(Context context, String key, View view, int type) {
        try {
            // path() never returns null, so this chain holds even when data or template is
            // missing. A missing level gives a node with no fields, and has(key) is then false.
            JsonNode Node_colors1 = node.path("data").path("template").path("colors");
            if (Node_colors1.has(key)) {
                JsonNode Nodo_tit = Node_colors1.get(key);
                String color11 = "";
                try {
                    // A colors entry keeps its value under "hex" without the '#', either as text
                    // or as a JSON number. textValue() returns null for a number node, so the
                    // number is read again with intValue() and turned into digits; 123456 becomes
                    // "#123456". If "hex" is absent, get() returns null, both attempts throw and
                    // are swallowed, and color11 keeps its previous value.
                    color11 = Nodo_tit.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
                // Un color no válido lanza y no se pinta el fondo
                int color1 = Color.parseColor("#" + color11);
                switch (type) {
                    case 1:
                        ((RelativeLayout) view).setBackgroundColor(color1);
                        break;
                    case 2:
                        ((LinearLayout) view).setBackgroundColor(color1);
                        break;
                    case 3:
                        ((FrameLayout) view).setBackgroundColor(color1);
                        break;
                    case 4:
                        ((TextView) view).setBackgroundColor(color1);
                        break;
                    case 5:
                        ((EditText) view).setBackgroundColor(color1);
                        break;
                    case 6:
                        ((ImageView) view).setBackgroundColor(color1);
                        break;
                    case 7:
                        ((Button) view).setBackgroundColor(color1);
                        break;
                    case 8:
                        ((CacheImageView) view).setBackgroundColor(color1);
                        break;

                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the text color of font entry key as an ARGB int. node must be set, because a null
     * node throws NullPointerException here, while the size, capitalize and typeface getters below
     * catch every exception.
     */
    public static int ObtenerColorFontKey(Context context, String key) {
        JsonNode Node_Font = node.path("data").path("template").path("fonts");
        JsonNode Node_colors = node.path("data").path("template").path("colors");
        String color11 = "ffffff";
        if (Node_Font.has(key)) {
            JsonNode nodoFont = Node_Font.get(key);
            // A font's "color" is the name of an entry in template.colors, whose "hex" is used. A
            // "hex" on the font itself is read only when "color" is absent. A "color" name that is
            // not in colors leaves the default white.
            if (nodoFont.has("color")) {
                String color2 = nodoFont.get("color").textValue();

                if (Node_colors.has(color2)) {
                    JsonNode Nodo_tit = Node_colors.get(color2);

                    try {
                        color11 = Nodo_tit.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
            } else if (nodoFont.has("hex")) {
                try {
                    color11 = nodoFont.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
            }
        }
        // There is no try here. A value that Color.parseColor rejects (it takes 6 or 8 hex digits
        // after '#') throws IllegalArgumentException to the caller. With no matching font the
        // result is opaque white.
        return Color.parseColor("#" + color11);
    }

    /**
     * Returns the raw "size" of font entry key, unconverted. The result is 0 when node is null,
     * the key or "size" is missing, or size is not a number (intValue() gives 0 there).
     */
    public static int ObtenerSizebyKey(Context context, String key) {
        int size = 0;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("size")) {
                    size = nodoFont.get("size").intValue();
                }
            }

        } catch (Exception ex) {
        }
        return size;
    }

    /**
     * This is the same lookup as ObtenerSizebyKey, but the value goes through
     * obtener_tam_letra_relativo. A missing size returns 0 without that call.
     */
    public static int ObtenerSizeFontKey(Context context, String key) {
        int size = 0;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("size")) {
                    int size1 = nodoFont.get("size").intValue();
                    size = obtener_tam_letra_relativo(context, size1);
                }
            }

        } catch (Exception ex) {
        }
        return size;
    }

    /**
     * Returns true only when the font entry has a boolean "capitalize" set to true. A value of any
     * other type reads as false.
     */
    public static boolean iscapitalizeFontKey(Context context, String key) {
        boolean capitalize = false;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("capitalize")) {
                    capitalize = (nodoFont.get("capitalize").booleanValue());
                    Logger.debugSR1_Full("DESTINATION_BARCELO", "iscapitalizeFontKey capitalize: " + capitalize, "");

                }
            }

        } catch (Exception ex) {
            Logger.debugSR1_Full("DESTINATION_BARCELO", "iscapitalizeFontKey error: " + ex.toString(), "");

        }
        return capitalize;
    }

    /**
     * Returns the typeface named by the entry's "font", taken from Utilidades.Poner_Tipografia. It
     * falls back to Typeface.SANS_SERIF when the key or "font" is missing, or when the call
     * throws.
     */
    public static Typeface ObtenerTypefaceFontKey(Context context, String key) {
        Typeface font = Typeface.SANS_SERIF;
        try {
            JsonNode Node_Font = node.path("data").path("template").path("fonts");

            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                if (nodoFont.has("font")) {
                    String tipo_letra = nodoFont.get("font").textValue();
                    font = Utilidades.Poner_Tipografia(tipo_letra, context);
                }
            }

        } catch (Exception ex) {
        }
        return font;
    }

    /**
     * Applies the color, size, typeface and gravity of font entry key to a TextView (type 4),
     * EditText (5) or Button (7). Other types change nothing. When key is not a font, nothing is
     * touched, gravity included. No try covers the cast or the "font" lookup: a view of the wrong
     * class, or a font entry without "font", throws to the caller.
     */
    public static void Pon_Atributos_texto(Context context, String key, View view, int type, int gravity) {
        JsonNode Node_Font = node.path("data").path("template").path("fonts");
        JsonNode Node_colors = node.path("data").path("template").path("colors");
        if (Node_Font.has(key)) {
            JsonNode nodoFont = Node_Font.get(key);
            String color11 = "ffffff";
            if (nodoFont.has("color")) {
                String color2 = nodoFont.get("color").textValue();

                if (Node_colors.has(color2)) {
                    JsonNode Nodo_tit = Node_colors.get(color2);

                    try {
                        color11 = Nodo_tit.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
            } else if (nodoFont.has("hex")) {
                try {
                    color11 = nodoFont.get("hex").textValue();
                    if (color11 == null) {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    }
                } catch (Exception ex1) {
                    try {
                        color11 = String.valueOf(nodoFont.get("hex").intValue());
                    } catch (Exception ex2) {
                    }
                }
            }

            // The type codes match PintaBackgroundColor: 4 TextView, 5 EditText, 7 Button. A view
            // of another class under one of these codes throws ClassCastException.
            switch (type) {
                //Para TextView
                case 4:
                    ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                    // Only a missing "size" throws and falls back to 12. A non-numeric size gives
                    // intValue() 0 and no fallback.
                    try {
                        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((TextView) view).setGravity(gravity);
                    break;
                //Para EditText
                case 5:
                    ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                    try {
                        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((EditText) view).setGravity(gravity);
                    break;
                //Para Button
                case 7:

                    ((Button) view).setTextColor(Color.parseColor("#" + color11));
                    try {
                        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                    } catch (Exception ex) {
                        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                    }
                    ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                    ((Button) view).setGravity(gravity);
                    break;

            }
        }

    }

    /**
     * This works like Pon_Atributos_texto and also sets texto and padding. For TextView and
     * Button, texto becomes the text. For EditText it becomes the hint, whose color comes from
     * font entry key2. Text, color, size and typeface are set only when node is set and key is a
     * font; gravity and padding always are.
     */
    public static void Pon_Atributos_texto_Full_Hint(String texto, Context context, String key, String key2, View view, int type, int gravity, int izquierda, int arriba, int derecha, int abajo) {
        if (node != null) {

            JsonNode Node_Font = node.path("data").path("template").path("fonts");
            JsonNode Node_colors = node.path("data").path("template").path("colors");
            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                String color11 = "ffffff";
                if (nodoFont.has("color")) {
                    String color2 = nodoFont.get("color").textValue();

                    if (Node_colors.has(color2)) {
                        JsonNode Nodo_tit = Node_colors.get(color2);

                        try {
                            color11 = Nodo_tit.get("hex").textValue();
                            if (color11 == null) {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            }
                        } catch (Exception ex1) {
                            try {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else if (nodoFont.has("hex")) {
                    try {
                        color11 = nodoFont.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
                // "capitalize" is read inside each case. When it is missing, get() returns null,
                // the call throws inside the try and capitalize stays false.
                boolean capitalize = false;
                switch (type) {
                    //Para TextView
                    case 4:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        // Upper-casing uses the default locale. A null texto passes through
                        // unchanged.
                        String textoS = capitalize && texto != null ? texto.toUpperCase() : texto;
                        ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((TextView) view).setText(textoS);
                        break;
                    //Para EditText
                    case 5:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        String textEdi = capitalize && texto != null ? texto.toUpperCase() : texto;

                        ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((EditText) view).setHint(textEdi);

                        // Color del hint según la fuente key2
                        if (Node_Font.has(key2)) {
                            // The hint color is white when key2 has no known "color" and no
                            // readable "hex". When key2 is not a font, the hint keeps its current
                            // color.
                            JsonNode nodoFontHint = Node_Font.get(key2);
                            String color22 = "ffffff";
                            if (nodoFontHint.has("color")) {
                                String color2 = nodoFontHint.get("color").textValue();

                                if (Node_colors.has(color2)) {
                                    JsonNode Nodo_tit = Node_colors.get(color2);

                                    try {
                                        color22 = Nodo_tit.get("hex").textValue();
                                        if (color22 == null) {
                                            color22 = String.valueOf(Nodo_tit.get("hex").intValue());
                                        }
                                    } catch (Exception ex1) {
                                        try {
                                            color22 = String.valueOf(Nodo_tit.get("hex").intValue());
                                        } catch (Exception ex2) {
                                        }
                                    }
                                }
                            } else if (nodoFontHint.has("hex")) {
                                try {
                                    color22 = nodoFontHint.get("hex").textValue();
                                    if (color22 == null) {
                                        color22 = String.valueOf(nodoFontHint.get("hex").intValue());
                                    }
                                } catch (Exception ex1) {
                                    try {
                                        color22 = String.valueOf(nodoFontHint.get("hex").intValue());
                                    } catch (Exception ex2) {
                                    }
                                }
                            }
                            ((EditText) view).setHintTextColor(Color.parseColor("#" + color22));

                        }

                        break;
                    //Para Button
                    case 7:
                        try {
                            capitalize = nodoFont.get("capitalize").booleanValue();
                        } catch (Exception ex) {

                        }
                        String textBut = capitalize && texto != null ? texto.toUpperCase() : texto;
                        ((Button) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((Button) view).setText(textBut);
                        break;

                }
            }
        }

        // Gravity and padding are applied even when node is null or key is not a font, so the
        // layout is set without a template. Padding values are percentages: left and right of
        // Utils.getWidthDevice, top and bottom of Utils.getHeightDevice. Dividing by 100d keeps
        // the fraction, since int division would give 0 for anything under 100. Example:
        // izquierda=5 with a width of 1080 gives (5/100.0)*1080 = 54, and 3 gives 32.4, truncated
        // to 32.
        switch (type) {
            case 4:
                ((TextView) view).setGravity(gravity);
                ((TextView) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 5:
                ((EditText) view).setGravity(gravity);
                ((EditText) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 7:
                ((Button) view).setGravity(gravity);
                ((Button) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;

        }
    }

    /**
     * This works like Pon_Atributos_texto_Full_Hint, except that texto becomes the text for all
     * three types, the EditText included. When strike is true, a line is drawn through the text of
     * a TextView only; EditText and Button ignore strike.
     */
    public static void Pon_Atributos_texto_Full_Strike(String texto, Context context, String key, View view, int type, int gravity, int izquierda, int arriba, int derecha, int abajo, boolean strike) {
        if (node != null) {

            JsonNode Node_Font = node.path("data").path("template").path("fonts");
            JsonNode Node_colors = node.path("data").path("template").path("colors");
            if (Node_Font.has(key)) {
                JsonNode nodoFont = Node_Font.get(key);
                String color11 = "ffffff";
                if (nodoFont.has("color")) {
                    String color2 = nodoFont.get("color").textValue();

                    if (Node_colors.has(color2)) {
                        JsonNode Nodo_tit = Node_colors.get(color2);

                        try {
                            color11 = Nodo_tit.get("hex").textValue();
                            if (color11 == null) {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            }
                        } catch (Exception ex1) {
                            try {
                                color11 = String.valueOf(Nodo_tit.get("hex").intValue());
                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else if (nodoFont.has("hex")) {
                    try {
                        color11 = nodoFont.get("hex").textValue();
                        if (color11 == null) {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        }
                    } catch (Exception ex1) {
                        try {
                            color11 = String.valueOf(nodoFont.get("hex").intValue());
                        } catch (Exception ex2) {
                        }
                    }
                }
                boolean capitalize = false;
                switch (type) {
                    //Para TextView
                    case 4:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }

                        } catch (Exception ex) {

                        }
                        String textoS = (capitalize && texto != null) ? texto.toUpperCase() : texto;
                        ((TextView) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        if (strike) {
                            // The span runs from 0 to length(), so every character is struck
                            // through.
                            SpannableString spanString = new SpannableString(textoS);
                            spanString.setSpan(new StrikethroughSpan(), 0, spanString.length(), 0);

                            ((TextView) view).setText(spanString);
                        } else {
                            ((TextView) view).setText(textoS);
                        }
                        break;
                    //Para EditText
                    case 5:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }
                        } catch (Exception ex) {

                        }

                        String textEdi = (capitalize && texto != null) ? texto.toUpperCase() : texto;

                        ((EditText) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));

                        ((EditText) view).setText(textEdi);


                        break;
                    //Para Button
                    case 7:
                        try {
                            if (nodoFont.has("capitalize")) {
                                capitalize = nodoFont.get("capitalize").booleanValue();
                            }
                        } catch (Exception ex) {

                        }
                        String textBut = (capitalize && texto != null) ? texto.toUpperCase() : texto;
                        ((Button) view).setTextColor(Color.parseColor("#" + color11));
                        try {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, (nodoFont.get("size").intValue())));
                        } catch (Exception ex) {
                            ((Button) view).setTextSize(obtener_tam_letra_relativo(context, 12));
                        }
                        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(nodoFont.get("font").textValue(), context));
                        ((Button) view).setText(textBut);
                        break;

                }
            } else {
                // Comparación sin efecto; el resultado no se usa
                key.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT");
            }
        }

        // As in Pon_Atributos_texto_Full_Hint, the percentage padding and gravity apply even
        // without a template or a matching font.
        switch (type) {
            case 4:
                ((TextView) view).setGravity(gravity);
                ((TextView) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 5:
                ((EditText) view).setGravity(gravity);
                ((EditText) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;
            case 7:
                ((Button) view).setGravity(gravity);
                ((Button) view).setPadding((int) ((izquierda / 100d) * Utils.getWidthDevice(context)),
                        (int) ((arriba / 100d) * Utils.getHeightDevice(context)),
                        (int) ((derecha / 100d) * Utils.getWidthDevice(context)),
                        (int) ((abajo / 100d) * Utils.getHeightDevice(context)));
                break;

        }
    }

    /**
     * Shared template root for the whole app, read by Pon_Atributos_texto_Full and
     * Pon_Atributos_texto_Full_Factor. While it is null, those methods apply only gravity and
     * padding.
     */
    public static JsonNode node = null;


    /**
     * Styles view using data.template.fonts[caso] from node. tipo selects the widget: 4 is
     * TextView, 5 is EditText, 7 is Button, and any other value leaves the view untouched. The
     * view must really be of that class, or the cast throws ClassCastException.
     */
    public static void Pon_Atributos_texto_Full(String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        int tam=0;
        if (node!=null) {
            // path() returns a missing node instead of null, so a template without data, template
            // or fonts simply makes has(caso) false, and no null checks are needed.
            JsonNode nodo_tipografia = node.path("data").path("template").path("fonts");
            JsonNode nodo_colores = node.path("data").path("template").path("colors");
            // White is the fallback whenever no color can be resolved. Color.parseColor needs six
            // or eight hex digits after "#", so any resolved value must have that form.
            String cvalue = "ffffff";
            String tpvalue = "ffffff";
            if (nodo_tipografia.has(caso)) {
                JsonNode item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            // If the color entry has no "hex" field, get() returns null and the
                            // call throws before anything is assigned. Both fallbacks then fail
                            // the same way, so cvalue keeps the white default.
                            cvalue = color_t.get("hex").textValue();
                            // Jackson's textValue() returns null for a non-text node, so a hex
                            // stored as a JSON number is turned into its decimal digits instead.
                            // For example, a numeric 112233 becomes "112233" and then "#112233".
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    // An inline hex is read as text first. If the node is numeric, textValue()
                    // returns null without throwing, so the null check further down is what
                    // converts the number.
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception er) {
                                // no existe.
                            }
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }

                // tipo values other than 4, 5 and 7 fall through both switches, so the call then
                // has no effect on the view.
                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            // If the entry has no "size", get() returns null and this line throws,
                            // so the catch falls back to 12 before the relative conversion.
                            tam = item.get("size").intValue();
                            // Only the TextView branch has this override. When the new small
                            // front-page key mode is on, both dynamic button font keys are forced
                            // to 12 whatever size the template gives. The log label says LEVEL1
                            // for both keys.
                            if( (caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT") || caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT")) &&
                                    smart.resortuno.lib.Utils.isNewFrontpagekeysmall(contexto)){
                                Logger.debugSR1_Basic("fonts","FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT "+tam);
                                tam=12; //font
                            }
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        // Unlike size and capitalize, "font" is read without a fallback, so each
                        // font entry that reaches this point is expected to carry a "font" field.
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            // Text is uppercased only when "capitalize" is a boolean true. With
                            // Jackson, a non-boolean value reads as false. toUpperCase() uses the
                            // default locale. If txt is null, the exception is swallowed and txt
                            // stays null.
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        // Only the TextView branch skips setText when Utils.checkStr rejects txt,
                        // so the view keeps its previous text. The EditText and Button branches
                        // always call setText.
                        if(Utils.checkStr(txt)) {
                            ed.setText(txt);
                        }
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;

                }
            } else {
                // A missing font key leaves the view's current color, size and typeface unchanged.
                // Only gravity and padding are set below.
                if (caso.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT")) {
                    int debugxx = 1;
                }
            }

        }
        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                // Padding arguments are percentages of the device size: left and right use the
                // width, top and bottom use the height. Dividing by 100.0 keeps the math in double
                // until the final cast, which truncates. For example, lef=5 on a 1080 px wide
                // screen gives 54 px.
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Same as Pon_Atributos_texto_Full, except the template font size is multiplied by factor
     * before it is converted to a relative size. The 12 used when size is missing is not scaled.
     */
    public static void Pon_Atributos_texto_Full_Factor(String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot,float factor) {
        int tam=0;
        if (node!=null) {
            JsonNode nodo_tipografia = node.path("data").path("template").path("fonts");
            JsonNode nodo_colores = node.path("data").path("template").path("colors");
            String cvalue = "ffffff";
            String tpvalue = "ffffff";
            if (nodo_tipografia.has(caso)) {
                JsonNode item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception eee) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }

                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // Multiplying the int size by a float factor truncates the result back
                            // to int, so a size of 15 with factor 0.9 gives 13.5, stored as 13.
                            // Scaling happens before the front-page override below, so the fixed
                            // 12 is never scaled.
                            tam *= factor;
                            if( (caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT") || caso.equals("FRONT_DYNAMIC_BUTTONS_LEVEL2_FONT")) &&
                                    Utils.isNewFrontpagekeysmall(contexto)){
                                Logger.debugSR1_Basic("fonts","FRONT_DYNAMIC_BUTTONS_LEVEL1_FONT "+tam);
                                tam=12; //font
                            }
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        if(Utils.checkStr(txt)) {
                            ed.setText(txt);
                        }
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // The same int truncation applies here, for example size 20 with
                            // factor 0.75 gives 15.
                            tam *= factor;
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);

                        break;

                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            // The same int truncation applies here. The Button branch has no
                            // front-page override.
                            tam *= factor;
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch(Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);

                        break;

                }
            } else {
                if (caso.equals("NAVBAR_TEXT_MY_CONGRESSES_FONT")) {
                    int debugxxx = 1;
                }
            }

        }
        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Variant that takes the template object directly instead of the static node. The object is
     * expected to hold "fonts" and "colors" children. If it has no "fonts", or no entry for caso,
     * only gravity and padding are applied. Unlike the other variants, the TextView branch always
     * calls setText.
     */
    public static void Pon_Atributos_texto_Full_Stepper(JsonNode nodo_tipografia,String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        // Colors are read from the object that was passed in, before nodo_tipografia is narrowed
        // to its "fonts" child below. Swapping these two steps would look up "colors" inside
        // "fonts". path() never returns null, so a missing "colors" just makes every later has()
        // false.
        JsonNode nodo_colores = nodo_tipografia.path("colors");
        JsonNode item;
        String cvalue = "ffffff";
        String tpvalue = "ffffff";
        int tam=0;
        // Without "fonts", no styling is applied and the switch below still sets gravity and
        // padding.
        if (nodo_tipografia.has("fonts"))  {
            nodo_tipografia = nodo_tipografia.path("fonts");
            if (nodo_tipografia.has(caso)) {
                item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    if (nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception e2) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }
                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed.setText(txt);
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;
                }
            } // end of if node
        } // end of nodofonts

        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Variant for a template passed in directly, where "colors" may be absent. In that case a font
     * entry that names a color stays white. Missing "fonts" or a missing caso entry again means
     * only gravity and padding are applied.
     */
    public static void Pon_Atributos_texto_Full_AutologinTemplate(JsonNode nodo_tipografia,String txt, Context contexto, String caso, View view, int tipo, int gravedad, int lef,int top, int  rig, int bot) {
        JsonNode nodo_colores = null;
        // Here a missing "colors" leaves nodo_colores null instead of a missing node. That is why
        // the lookup below checks for null before has().
        if (nodo_tipografia.has("colors")) {
            nodo_colores = nodo_tipografia.path("colors");
        }
        JsonNode item = null;
        String cvalue = "ffffff";
        String tpvalue = "ffffff";
        int tam=0;

        if (nodo_tipografia.has("fonts")) {
            nodo_tipografia = nodo_tipografia.path("fonts");
            if (nodo_tipografia.has(caso)) {
                item = nodo_tipografia.get(caso);
                //buscamos tamaño de letra y color
                if (item.has("color")) {
                    tpvalue = item.get("color").textValue();
                    // Both conditions are needed: a null nodo_colores means the passed template
                    // had no "colors" key at all.
                    if (nodo_colores != null && nodo_colores.has(tpvalue)) {
                        JsonNode color_t = nodo_colores.get(tpvalue);
                        try {
                            cvalue = color_t.get("hex").textValue();
                            if (cvalue==null) cvalue = String.valueOf(color_t.get("hex").intValue());
                        } catch (Exception eee) {
                            try {
                                String v = String.valueOf(color_t.get("hex").intValue());
                                cvalue = v;
                            } catch (Exception jj) {}
                        }
                    }
                } else {
                    if (item.has("hex")) {
                        try {
                            cvalue = item.get("hex").textValue();
                        } catch (Exception e) {
                            try {
                                cvalue = String.valueOf(item.get("hex").intValue());
                            } catch (Exception eee) {}
                        }
                        if (cvalue==null) try {
                            cvalue = String.valueOf(item.get("hex").intValue());
                        } catch (Exception eeee) {}
                    }
                }


                switch (tipo) {
                    case 4: //textview
                        TextView ed = (TextView) view;
                        ed.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed.setText(txt);
                        break;
                    case 5:  // EditText
                        EditText edt = (EditText) view;
                        edt.setTextColor(Color.parseColor("#" + cvalue));
                        // The size is applied twice in this branch, first here and then again
                        // inside the try below with the same value.
                        edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, item.get("size").intValue()));
                        try {
                            tam = item.get("size").intValue();
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            edt.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        edt.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        edt.setText(txt);
                        break;
                    case 7:  //Button
                        Button ed_final = (Button) view;
                        ed_final.setTextColor(Color.parseColor("#" + cvalue));
                        try {
                            tam = item.get("size").intValue();
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, tam));
                        } catch (Exception e) {
                            ed_final.setTextSize(smart.resortuno.modulos.Funciones_Utilidades.obtener_tam_letra_relativo(contexto, 12));
                        }
                        ed_final.setTypeface(Utilidades.Poner_Tipografia(item.get("font").textValue(), contexto));
                        try {
                            if (item.has("capitalize")) {
                                if (item.get("capitalize").booleanValue())
                                    txt = txt.toUpperCase();
                            }
                        } catch (Exception e) {
                            //no es capitalize
                        }
                        ed_final.setText(txt);
                        break;
                }
            } // end of if node
        } // end of nodofonts

        // gravedad y márgenes
        switch (tipo) {
            case 4: //textview
                TextView ed = (TextView) view;
                ed.setGravity(gravedad);
                ed.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 5:  // EditText
                EditText edt = (EditText) view;
                edt.setGravity(gravedad);
                edt.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
            case 7: //button
                Button ed_final = (Button) view;
                ed_final.setGravity(gravedad);
                ed_final.setPadding((int)(lef/100.0*Utils.getWidthDevice(contexto)),(int)(top/100.0*Utils.getHeightDevice(contexto)),(int)(rig/100.0*Utils.getWidthDevice(contexto)),(int)(bot/100.0*Utils.getHeightDevice(contexto)));
                break;
        }

    }

    /**
     * Reads fonts and colors from node_feed rather than the static node, and also applies
     * capitalize and sets the text. Gravity and padding are applied whenever node_feed has
     * data.template, even if id_fuente is not among the fonts. Every font entry must have "font",
     * or setTypeface throws NullPointerException.
     */
    public static void Pon_Atributos_texto_Full_Precarga(JsonNode node_feed,String palabra_texto, Context contexto, String id_fuente, View vista, int tipo_vista, int justificacion, int padrel_izq, int padrel_top, int padrel_derch, int padrel_bot) {
        //sacamos fonts y su color
        if (node_feed != null && node_feed.has("data") && node_feed.path("data").has("template")) {
            JsonNode fonts_jsn = node_feed.path("data").path("template").path("fonts");
            JsonNode colors_jsn = node_feed.path("data").path("template").path("colors");
            if (fonts_jsn.has(id_fuente)) {
                JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

                // The font colour stays white when the font has no colour reference, the reference
                // is not in colors, or hex cannot be read.
                String color_fuente = "ffffff";

                if (fuente_jsn.has("color")) {
                    String id_color = fuente_jsn.get("color").textValue();
                    if (colors_jsn.has(id_color)) {
                        JsonNode color_jsn = colors_jsn.get(id_color);
                        try {
                            // Jackson's textValue returns null for a non-text node, so a numeric
                            // hex falls through to intValue and is used as that int's decimal
                            // digits. A missing hex throws NullPointerException, which is caught,
                            // and white is kept.
                            color_fuente = color_jsn.get("hex").textValue();

                            if (color_fuente == null) {
                                try {
                                    color_fuente = color_jsn.get("hex").intValue() + "";
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else {
                    // Without a colour reference, the font entry may carry its own hex, read the
                    // same way.
                    if (fuente_jsn.has("hex")) {
                        try {
                            color_fuente = fuente_jsn.get("hex").textValue();

                            if (color_fuente == null) {

                                try {
                                    color_fuente = fuente_jsn.get("hex").intValue() + "";


                                } catch (Exception ex) {
                                }

                            }
                        } catch (Exception ex) {


                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }


                        }


                    }
                }

                // tipo_vista 4, 5 and 7 cast vista to TextView, EditText and Button. Other values
                // leave the view unstyled, and a view of the wrong class throws
                // ClassCastException. Color.parseColor throws for a string that is not a valid
                // colour, and that is not caught here.
                switch (tipo_vista) {

                    case 4: {//texto

                        ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        // A missing or unreadable size falls back to 12.
                        try {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        // Only a JSON true capitalizes, since booleanValue is false for any
                        // non-boolean node. A null palabra_texto throws inside this try and is
                        // ignored.
                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((TextView) vista).setText(palabra_texto);

                        break;
                    }
                    case 5: {//campo de texto

                        ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((EditText) vista).setText(palabra_texto);

                        break;
                    }
                    case 7: {//botón

                        ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                        try {
                            if(fuente_jsn.has("capitalize") && fuente_jsn.get("capitalize").booleanValue())
                                palabra_texto = palabra_texto.toUpperCase();
                        } catch (Exception ex) { }

                        ((Button) vista).setText(palabra_texto);

                        break;
                    }
                }

            }


            // Padding values are percentages: left and right of the device width, top and bottom
            // of the device height, truncated to int. For example, 5 on a width of 1080 gives 54.
            switch (tipo_vista) {

                case 4: {//texto

                    ((TextView) vista).setGravity(justificacion);

                    ((TextView) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
                case 5: {//campo de texto

                    ((EditText) vista).setGravity(justificacion);

                    ((EditText) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
                case 7: {//botón

                    ((Button) vista).setGravity(justificacion);

                    ((Button) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                    break;
                }
            }

        }
    }

    /**
     * Returns false while node is unset.
     */
    public static boolean hasKeyFont(Context contexto, String id_fuente) {
        if(node != null) {
            JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
            return fonts_jsn.has(id_fuente);
        }else {
            return false;
        }
    }

    /**
     * Styles from the static node. Gravity and padding are applied even when node is null or the
     * font id is missing.
     */
    public static void Pon_Atributos_texto(Context contexto,String id_fuente,View vista,int tipo_vista,int justificacion,int padrel_izq,int padrel_top,int padrel_derch,int padrel_bot) {

        //sacamos fonts y su color
        if(node != null) {
            JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
            JsonNode colors_jsn = node.path("data").path("template").path("colors");

            if (fonts_jsn.has(id_fuente)) {
                JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

                String color_fuente = "ffffff";

                if (fuente_jsn.has("color")) {
                    String id_color = fuente_jsn.get("color").textValue();
                    if (colors_jsn.has(id_color)) {
                        JsonNode color_jsn = colors_jsn.get(id_color);
                        try {
                            color_fuente = color_jsn.get("hex").textValue();

                            if (color_fuente == null) {
                                try {
                                    color_fuente = color_jsn.get("hex").intValue() + "";
                                } catch (Exception ex) {
                                }
                            }
                        } catch (Exception ex) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }
                        }
                    }
                } else {
                    if (fuente_jsn.has("hex")) {
                        try {
                            color_fuente = fuente_jsn.get("hex").textValue();

                            if (color_fuente == null) {

                                try {
                                    color_fuente = fuente_jsn.get("hex").intValue() + "";


                                } catch (Exception ex) {
                                }

                            }
                        } catch (Exception ex) {


                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";

                            } catch (Exception ex2) {
                            }


                        }


                    }
                }

                switch (tipo_vista) {

                    case 4: {//texto

                        ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                    case 5: {//campo de texto

                        ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                    case 7: {//botón

                        ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                        try {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                        } catch (Exception ex) {
                            ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto, 12));
                        }

                        ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));


                        break;
                    }
                }

            }

        }


        // Runs whether or not the font was found, so the layout settings always apply for types 4,
        // 5 and 7.
        switch (tipo_vista) {

            case 4: {//texto

                ((TextView) vista).setGravity(justificacion);

                ((TextView) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
            case 5: {//campo de texto

                ((EditText) vista).setGravity(justificacion);

                ((EditText) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
            case 7: {//botón

                ((Button) vista).setGravity(justificacion);

                ((Button) vista).setPadding((int)(((double)padrel_izq/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_top/(double)100)*((double)Utils.getHeightDevice(contexto))),(int)(((double)padrel_derch/(double)100)*((double)Utils.getWidthDevice(contexto))),(int)(((double)padrel_bot/(double)100)*((double)Utils.getHeightDevice(contexto))));
                break;
            }
        }

    }


    /**
     * Unlike the other overload, node must be non-null here. Gravity and padding are applied only
     * when the font is found, with one width percentage used for all four sides.
     */
    public static void Pon_Atributos_texto (Context contexto,String id_fuente,View vista,int tipo_vista , int justificacion, int padrel) {
        //sacamos fonts y su color
        JsonNode fonts_jsn = node.path("data").path("template").path("fonts");
        JsonNode colors_jsn = node.path("data").path("template").path("colors");
        if(fonts_jsn.has(id_fuente)){
            JsonNode fuente_jsn = fonts_jsn.get(id_fuente);

            String color_fuente = "ffffff";

            if (fuente_jsn.has("color")) {
                String id_color = fuente_jsn.get("color").textValue();
                if (colors_jsn.has(id_color)) {
                    JsonNode color_jsn = colors_jsn.get(id_color);
                    try {
                        color_fuente = color_jsn.get("hex").textValue();

                        if (color_fuente == null) {
                            try {
                                color_fuente = color_jsn.get("hex").intValue() + "";
                            } catch (Exception ex) {
                            }
                        }
                    } catch (Exception ex) {
                        try {
                            color_fuente = color_jsn.get("hex").intValue() + "";

                        } catch (Exception ex2) {
                        }
                    }
                }
            } else {
                if (fuente_jsn.has("hex")) {
                    try {
                        color_fuente = fuente_jsn.get("hex").textValue();

                        if (color_fuente == null) {

                            try {
                                color_fuente = fuente_jsn.get("hex").intValue() + "";


                            } catch (Exception ex) {
                            }

                        }
                    } catch (Exception ex) {



                        try {
                            color_fuente = fuente_jsn.get("hex").intValue() + "";

                        } catch (Exception ex2) {
                        }



                    }



                }
            }

            switch (tipo_vista) {

                case 4: {//texto

                    ((TextView) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((TextView) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((TextView) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((TextView) vista).setGravity(justificacion);

                    // For example, padrel 2 on a width of 1080 gives 21 px on every side, since
                    // 21.6 is truncated.
                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((TextView) vista).setPadding(padding_px,padding_px,padding_px,padding_px);

                    break;
                }
                case 5: {//campo de texto

                    ((EditText) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((EditText) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((EditText) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((EditText) vista).setGravity(justificacion);

                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((EditText) vista).setPadding(padding_px,padding_px,padding_px,padding_px);

                    break;
                }
                case 7: {//botón

                    ((Button) vista).setTextColor(Color.parseColor("#" + color_fuente));
                    try {
                        ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto,Integer.parseInt(fuente_jsn.get("size").intValue() + "")));
                    } catch (Exception ex) {
                        ((Button) vista).setTextSize(obtener_tam_letra_relativo(contexto,12));
                    }

                    ((Button) vista).setTypeface(Utilidades.Poner_Tipografia(fuente_jsn.get("font").textValue(), contexto));

                    ((Button) vista).setGravity(justificacion);

                    int padding_px = (int) (((double) padrel / (double) 100) * ((double) Utils.getWidthDevice(contexto)));

                    ((Button) vista).setPadding(padding_px,padding_px,padding_px,padding_px);
                    break;
                }
            }

        }
    }

    /**
     * Turns a template font size into a text size relative to the shorter screen side, divided by
     * scaledDensity times getDensityFactor. Callers pass the result to setTextSize, whose default
     * unit is sp. contexto must be an Activity; any other Context throws ClassCastException, which
     * is not caught here.
     */
    public static int obtener_tam_letra_relativo(Context contexto,int porc){

        // Proportion of the shorter screen side to use, (100 / porc) * 3.6. For example, porc 12
        // gives 30, and a 1080 px short side then gives 36 before the density division. This is
        // float division, so porc 0 gives Infinity rather than an ArithmeticException, and the
        // method returns 0.
        float proporcion = ( (float) 100 /porc) * (float) 3.6;

        try {

            /*########Obtenemos Altura y Ancho##########*/
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((Activity) contexto).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            float density = contexto.getResources().getDisplayMetrics().scaledDensity;

            float sidel = 0;
            float margen_width = 0;

            float factor = getDensityFactor(density);

            density = factor*density;

            // The shorter side is used, so the same porc gives the same size in portrait and
            // landscape.
            if (displaymetrics.widthPixels > displaymetrics.heightPixels) {
                sidel = displaymetrics.heightPixels;
            } else {
                sidel = displaymetrics.widthPixels;
            }

            margen_width = sidel;

            float x_tam_1 = (margen_width / proporcion);
            x_tam_1 = (x_tam_1 / density);
            return Math.round(x_tam_1);
        }catch (ArithmeticException ex){
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Builds the front-page items for today's weekly template from the static node.
     */
    public static ArrayList<Item_FrontPage> Obtener_Info_FrontPage(Context contexto){
        ArrayList<Item_FrontPage> lst_rsp = new ArrayList<Item_FrontPage>();



        try{


            JsonNode frontpage_jsn = node.path("data").path("frontpage");

            JsonNode weeklyConfig_jsn = frontpage_jsn.path("weeklyConfig");

            JsonNode templates_jsn = weeklyConfig_jsn.path("templates");

            //Obtenemos fecha actual
            String fecha_act = ObtenerFecha();

            int id_plantilla_act = 0;

            boolean found_plantilla = false;

            if(templates_jsn. isArray()) {
                for (JsonNode obj : templates_jsn) {

                    String str = obj.get("date").textValue();

                    // Dates are compared as exact "yyyy-MM-dd" strings. If several entries match
                    // today, the last one in the array wins.
                    if(str.equals(fecha_act)){
                        found_plantilla = true;
                        id_plantilla_act = obj.get("template").intValue();
                    }


                }
            }

            if(found_plantilla){
                //jalamos la información

                lst_rsp = Obtener_Datos_Item_Front(fecha_act,id_plantilla_act,contexto,frontpage_jsn);

            }else{
                // With no entry for today, the last entry in array order is used, which need not
                // be the latest date. size() is 0 when templates is missing or not an array, so
                // the result is then empty.
                int num_mtrs = templates_jsn.size();
                if(num_mtrs>0){
                    String fecha_ant = templates_jsn.get(num_mtrs-1).get("date").textValue();
                    int id_plantilla_ant = templates_jsn.get(num_mtrs-1).get("template").intValue();

                    lst_rsp = Obtener_Datos_Item_Front(fecha_ant,id_plantilla_ant,contexto,frontpage_jsn);

                }
            }




        } catch (Exception e) {
            // Any failure, including node being null, is logged and yields an empty list, because
            // lst_rsp is only replaced after Obtener_Datos_Item_Front returns.
            e.printStackTrace();


        }



        return lst_rsp;
    }

    public static ArrayList<Item_FrontPage> Obtener_Datos_Item_Front(String fecha, int id_plan_act, Context contexto,JsonNode frontpage_jsn){
        ArrayList<Item_FrontPage> lst_rsp = new ArrayList<Item_FrontPage>();

        try {
            JsonNode weeklyConfig_jsn = frontpage_jsn.path("weeklyConfig");

            JsonNode assetsFilter_jsn = weeklyConfig_jsn.path("assets");



            // assets maps each "yyyy-MM-dd" date to an array of assetsContent keys. A date missing
            // from assets makes get return null, and toString then throws, giving an empty list.
            JSONArray jarray_fecha = new JSONArray(assetsFilter_jsn.get(fecha).toString());


            int cant_mod = jarray_fecha.length();


            int id_mod_template = TemplateType.getTemplateEstablishment();

            for(int c= 0; c<cant_mod; c++){

                JsonNode assetsContent_jsn = null;
                if(frontpage_jsn.path("weeklyConfig").has("assetsContent")){
                    assetsContent_jsn = frontpage_jsn.path("weeklyConfig").path("assetsContent");


                    if(assetsContent_jsn.has(jarray_fecha.getString(c))){
                        JsonNode info_fecha_jsn = assetsContent_jsn.get(jarray_fecha.getString(c));

                        // Absent numeric fields default to -1 and absent text fields to null, and
                        // are passed to Item_FrontPage as is.
                        String titulo = null;
                        if(info_fecha_jsn.has("frontpageTitle")) {
                             titulo = FuncionesLanguages.getFiltroLanguage(info_fecha_jsn, "frontpageTitle", contexto);
                        }

                        String subtitulo = null;
                        if(info_fecha_jsn.has("frontpageSubtitle")){

                            subtitulo = FuncionesLanguages.getFiltroLanguage(info_fecha_jsn, "frontpageSubtitle", contexto);
                        }

                        ArrayList<Integer> lst_fotos = null;

                        if(info_fecha_jsn.has("photographs")){

                            JsonNode fotos_jsn = info_fecha_jsn.path("photographs");

                            // Every photograph entry must parse as an int, or a
                            // NumberFormatException drops this and all later assets. lst_fotos
                            // stays null when the key is absent and is empty for an empty array.
                            JSONArray jarray_fotos = new JSONArray(fotos_jsn.toString());

                            lst_fotos = new ArrayList<Integer>();
                            for (int k = 0; k < jarray_fotos.length(); k++) {
                                lst_fotos.add(Integer.parseInt(jarray_fotos.get(k).toString()));
                            }
                        }

                        int idmodulo = -1;

                        if(info_fecha_jsn.has("cmsModule")){
                            idmodulo = info_fecha_jsn.get("cmsModule").intValue();
                        }

                        int idservicio = -1;

                        if(info_fecha_jsn.has("serviceId")){
                            idservicio = info_fecha_jsn.get("serviceId").intValue();
                        }


                        int order = -1;

                        if(info_fecha_jsn.has("assetOrder")){
                            order = info_fecha_jsn.get("assetOrder").intValue();
                        }

                        int idModuleData = -1;

                        if(info_fecha_jsn.has("id")){
                            idModuleData = info_fecha_jsn.get("id").intValue();
                        }
                        int itemId= -1;

                        if(info_fecha_jsn.has("itemId")){
                            itemId = info_fecha_jsn.get("itemId").intValue();
                        }
                        int itemType = -1;

                        if(info_fecha_jsn.has("itemType")){
                            itemType = info_fecha_jsn.get("itemType").intValue();
                        }

                        int serviceType = -1;

                        if(info_fecha_jsn.has("serviceType")){
                            serviceType = info_fecha_jsn.get("serviceType").intValue();
                        }

                        String showAction = null;

                        if(info_fecha_jsn.has("showAction")){
                            showAction = info_fecha_jsn.get("showAction").textValue();
                        }

                        float h = -1;
                        float w = -1;
                        String g = null;


                        JsonNode templates_jsn = frontpage_jsn.path("templates");

                        // If the plan id has no entry in templates, g stays null and w and h stay
                        // -1.
                        if(templates_jsn.has(String.valueOf(id_plan_act))){
                            JsonNode plantilla_act_jsn = templates_jsn.get(String.valueOf(id_plan_act));

                            JsonNode gaps_jsn = plantilla_act_jsn.path("gaps");
                            ArrayList<Float> configuracionArray = new ArrayList<>();

                            // Gaps are keyed by the 1-based position in this date's asset list.
                            // Entries skipped for lacking assetsContent still count toward that
                            // position. A position without its own gap uses "other", and a missing
                            // "other" throws and ends the loop.
                            if (gaps_jsn.has(String.valueOf(c+1))) {
                                JsonNode gap_c = gaps_jsn.get(String.valueOf(String.valueOf(c+1)));
                                g = gap_c.get("gapType").textValue();

                                configuracionArray = Get_ancho_alto_configuracion(g,id_mod_template);

                                // Get_ancho_alto_configuracion returns an empty list for an
                                // unknown gapType, so get(0) throws here and the remaining assets
                                // are dropped.
                                w = configuracionArray.get(0);
                                h = configuracionArray.get(1);

                            }
                            else {
                                JsonNode gap_c = gaps_jsn.get("other");

                                g = gap_c.get("gapType").textValue();

                                configuracionArray = Get_ancho_alto_configuracion(g, id_mod_template);

                                w = configuracionArray.get(0);
                                h = configuracionArray.get(1);
                            }


                        }

                        Item_FrontPage itm = new Item_FrontPage(g,fecha, id_plan_act, idModuleData, idmodulo, idservicio, w, h, order, titulo, subtitulo, lst_fotos, itemId, itemType, serviceType, showAction);

                        lst_rsp.add(itm);


                    }

                }


            }


            // Ascending by assetOrder. Entries without one carry -1 and sort first.
            // Collections.sort is stable, so equal orders keep their place from the assets list.
            Collections.sort(lst_rsp, new Comparator<Item_FrontPage>() {
                @Override
                public int compare(Item_FrontPage obj1, Item_FrontPage obj2) {
                    // ## Ascending order
                    if(obj1.getorder() < obj2.getorder())
                        return -1;
                    else if (obj1.getorder() > obj2.getorder())
                        return 1;
                    else
                        return 0;
                }
            });


        } catch (Exception e) {
            // A failure inside the loop returns the items added so far, unsorted, because the sort
            // only runs after the loop completes.
            e.printStackTrace();


        }



        return lst_rsp;
    }

    /**
     * Returns width then height for a gap type. An unknown type gives an empty list, and a null
     * configur throws NullPointerException.
     */
    public static ArrayList<Float> Get_ancho_alto_configuracion(String configur, int tipotempate){

        ArrayList<Float> config_array_rsp = new ArrayList<>();

        if(configur.equals("FULL_SCREEN")){

            config_array_rsp.add((float) 1);
            config_array_rsp.add(Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1);

        }
        else if(configur.equals("HALF_WIDTH")){
            config_array_rsp.add((float) 0.5);
            config_array_rsp.add((float) 0.3);
        }
        else if(configur.equals("FULL_WIDTH")){
            config_array_rsp.add((float) 1);

            if(tipotempate== 7){
                config_array_rsp.add((float) 0.43);
            }else{
                config_array_rsp.add((float) 0.35);
            }


        }

        return config_array_rsp;

    }



    /**
     * Shorter screen side divided by porc with integer division, then by scaledDensity. For
     * example, 1080 / 20 = 54, and 54 / 3.0 gives 18. porc 0 throws ArithmeticException, and
     * contexto must be an Activity.
     */
    public static int obtener_tam_margen_relativo(Context contexto,int porc){

        /*########Obtenemos Altura y Ancho##########*/
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) contexto).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        float density = contexto.getResources().getDisplayMetrics().scaledDensity;

        int sidel = 0;

        if(displaymetrics.widthPixels>displaymetrics.heightPixels){
            sidel = displaymetrics.heightPixels/porc;
        }
        else{
            sidel = displaymetrics.widthPixels/porc;
        }



        return (int)(sidel/density);
    }


    /**
     * Today's date in the device's default time zone, in the same "yyyy-MM-dd" form as the weekly
     * template dates. It is an empty string if formatting fails, which then matches no date.
     */
    public static String ObtenerFecha(){
        String rsp_fecha = "";
        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            rsp_fecha = df.format(c.getTime());

        }
        catch (Exception ex){}

        return rsp_fecha;
    }

    /**
     * Gallery item ids in array order as decimal strings. The list is empty when items is missing
     * or not an array, and a null node throws NullPointerException.
     */
    public static ArrayList<String> Obtener_Imagenes_Only_IDS_Gallery(){
        ArrayList<String>  lst_rsp = new ArrayList<String>();

        if(node.path("data").path("modulesData").path("gallery").has("items")) {
            JsonNode json_ids_gallery = node.path("data").path("modulesData").path("gallery").path("items");

            if(json_ids_gallery. isArray()) {
                for(int i = 0; i < json_ids_gallery.size(); i++) {
                    lst_rsp.add(String.valueOf(json_ids_gallery.get(i).intValue()));
                }
            }
        }
        return lst_rsp;
    }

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

    /**
     * This builds one Item_Map per point across all map categories, each with its first module
     * photo. Any failure yields the items gathered so far.
     */
    public static ArrayList<Item_Map> Obtener_ALL_Map_Category(Context ctx){
		int itemid = -1;
		
		double longitude = -1;
		double latitude = -1;
		
		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;
		
		String itemname = null;
		
		int icon = -1;
		
		int id = -1;
		
		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();
		
		int module_now = -1;
		int category_now = -1;
		
		

		try {
			// If node is null, the NullPointerException is caught here and an empty list is
			// returned.
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){

				return itemsmap;

			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {
		
			// Each field of points is a category key whose value is an object of points. Both
			// levels are walked in the order they appear in the JSON.
			Iterator<Map.Entry<String, JsonNode>> items = node.path("data").path("modulesData").path("complexMap").path("points").fields();
			
				while (items.hasNext()) {

	        		Map.Entry<String, JsonNode> item = items.next();
					
					 if(node.path("data").path("modulesData").path("complexMap").path("categories").has(item.getKey())){

							int item_type_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).has("itemType") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).get("itemType").intValue() : -1;
							int item_id_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).has("itemId") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(item.getKey()).get("itemId").intValue() : -1;

							// Resetting the module before the lookup makes a failed resolution
							// leave the module at -1. category_now is not reset here, so it keeps
							// the last category that did resolve.
							module_now = -1;
						 
							try {
								Map_ModuloCategory result = UtilsMap.getModuleCategoryItem(item_type_category, item_id_category, ctx);							
								module_now = result.getModulo();
								category_now = result.getCategory();
							}catch(Exception e){
								// the category stays unresolved
							}
					
					 }
					 
					 else{
						 // A points key with no matching entry in categories gets module -1, which
						 // makes the photo lookup return -1.
						 module_now = -1;
					 }
					
					
					Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(item.getKey()).fields();
					
					
					while (photos.hasNext()){
						
						
						Map.Entry<String, JsonNode> photo = photos.next();
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("id")){
							
							// id, itemname, icon, coordinates and the hotel fields are declared
							// once outside both loops and set only when the field is present. A
							// point that lacks a field therefore carries the value read for the
							// previous point, and only the first point ever sees the initial -1 or
							// null.
							id = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("id").intValue();
							
						}
						
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("translatableName")){
							
							itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()),"translatableName",ctx);
							
						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("icon")){

							icon = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("icon").intValue();

						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("longitude")){
							
							longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("longitude").doubleValue();
							
						}
						
						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("latitude")){
							
							latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("latitude").doubleValue();
							
						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("hotelId")){

							hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("hotelId").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("hotelLevel")){

							hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("hotelLevel").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("translatableDescription")){

							hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()),"translatableDescription",ctx);

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("itemType")){

							node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("itemType").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("itemId")){

							itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("itemId").intValue();

						}

						if(node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).has("mapCategory")){

							node.path("data").path("modulesData").path("complexMap").path("points").path(item.getKey()).path(photo.getKey()).get("mapCategory").intValue();

						}

						// The photo lookup uses the module and category resolved for the whole
						// group, together with this point's itemId.
						int photograph_library  = Obtener_Image_For_Point_Map(module_now,category_now,itemid );

						ArrayList<Integer> photographs_map = new ArrayList<Integer>();
						photographs_map.add(photograph_library);
						 
						// This list is never sorted, so it keeps the JSON order, and every item
						// gets point order 0.
						itemsmap.add (new Item_Map (id,module_now,category_now,itemid,longitude,latitude,hotellv,hotelid,itemname,hoteldesc,icon,photographs_map,0));
						
					}	
		        	
				}			
			
		}catch(Exception exp){
			// A failure part-way through returns the items already added, not an empty list.
			exp.printStackTrace();
			
		}
		
		return itemsmap;
	}

	// Returns the first photograph of the item, or -1 if it has none.
	public static int Obtener_Image_For_Point_Map(int module_now,int category_now,int item_now){

		JsonNode modulesData = node.path("data").path("modulesData");
		// Keys in modulesData are the numbers as strings. An unresolved module of -1 looks up
		// "-1", which is missing, so path() yields a missing node and the method returns -1
		// without throwing.
		JsonNode modulo = modulesData.path(String.valueOf(module_now));

		int final_photo = -1;

		// A category of 0 or -1 means the item sits directly under the module's items with its
		// photos under "info". Any other value means the item is nested under that category's
		// items.
		if(category_now != -1 && category_now != 0){


			if(modulo.path("items").path(String.valueOf(category_now)).path("items").path(String.valueOf(item_now)).has("photographs")){

				JsonNode std = modulo.path("items").path(String.valueOf(category_now)).path("items").path(String.valueOf(item_now)).get("photographs");

				try {

					JSONArray array_images_module = new JSONArray(std.toString());

					// get(0) on an empty photographs array throws JSONException, which is caught,
					// so an empty array gives -1. The same happens when photographs is not an
					// array, because the JSONArray constructor rejects the text.
					final_photo = (int) array_images_module.get(0);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}else{

			if(modulo.path("items").path(String.valueOf(item_now)).path("info").has("photographs")){

				JsonNode std = modulo.path("items").path(String.valueOf(item_now)).path("info").get("photographs");

				try {

					JSONArray array_images_module = new JSONArray(std.toString());

					final_photo = (int) array_images_module.get(0);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}


		return final_photo;

	}

	/**
	 * This builds the points of one map category with the given module and item, sorted by
	 * pointOrder. It returns an empty list when the data has no points or no entry for that
	 * category.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category(Context ctx, int category, int module, int item){
		int itemid = -1;
		
		double longitude = -1;
		double latitude = -1;
		
		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;
		
		String itemname = null;

		int icon = -1;
		
		int id = -1;
		
		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		int point_order = -1;
		
		

		try {
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {
			
			// The category is used both as the key into points and as the mapCategory filter
			// below. A category with no points key gives an empty list.
			if(node.path("data").path("modulesData").path("complexMap").path("points").has(String.valueOf(category))){
						Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(String.valueOf(category)).fields();
							while (photos.hasNext()) {

								Map.Entry<String, JsonNode> photo = photos.next();

								if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")){
									// Only points whose own mapCategory equals the group key are
									// kept. A point filed under a different key is skipped.
									if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue() == category){

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("id")){

											id = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("id").intValue();

										}


										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableName")){

											itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()),"translatableName",ctx);

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("icon")){

											icon = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("icon").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("longitude")){

											longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("longitude").doubleValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("latitude")){

											latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("latitude").doubleValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelId")){

											hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelId").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelLevel")){

											hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelLevel").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableDescription")){

											hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()),"translatableDescription",ctx);

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemType")){

											node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemType").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemId")){

											itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemId").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")){

											node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue();

										}

										if(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("pointOrder")){

											// A point without pointOrder keeps the order of the
											// previous point, or -1 if it is the first, which
											// places it at the start after the sort.
											point_order = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("pointOrder").intValue();

										}

										// The item argument is passed in the category position.
										// When item is 0 or -1, the photo is read from the module
										// item's "info" and not from a category.
										int photograph_library  = Obtener_Image_For_Point_Map(module,item,itemid );

										ArrayList<Integer> photographs_map = new ArrayList<Integer>();
										photographs_map.add(photograph_library);

										itemsmap.add (new Item_Map (id,module,item,itemid,longitude,latitude,hotellv,hotelid,itemname,hoteldesc,icon,photographs_map,point_order));

									}

								}
							}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						// Sorts ascending by pointOrder. Collections.sort is stable, so equal
						// orders keep the JSON field order. For example, orders 3, -1 and 1 come
						// out as -1, 1, 3.
						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});
	        	
			}			
			
		}catch(Exception exp){
			
		}
		
		return itemsmap;
	}


	// Returns the key of the first map category whose itemId matches, or the given id if none does.
	public static int Obtener_Item_Map_Category_Custom_Id (Context ctx, int category){

		if(node.path("data").path("modulesData").path("complexMap").has("categories")) {

			Iterator<Map.Entry<String, JsonNode>> categories = node.path("data").path("modulesData").path("complexMap").path("categories").fields();

			while (categories.hasNext()) {

				Map.Entry<String, JsonNode> category_custom_item = categories.next();

				if(node.path("data").path("modulesData").path("complexMap").path("categories").path(category_custom_item.getKey()).has("itemId")){
					if(node.path("data").path("modulesData").path("complexMap").path("categories").path(category_custom_item.getKey()).get("itemId").intValue() == category){
						// This returns the first match in the JSON field order. parseInt throws
						// NumberFormatException for a non-numeric key, and this method catches
						// nothing, so the exception reaches the caller.
						return Integer.parseInt(category_custom_item.getKey());
					}
				}

			}
		}


		return category;
	}

	/**
	 * This lists the points of a map category found by its itemId, with the module and category
	 * resolved from the category entry, sorted by pointOrder.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Custom(Context ctx, int module_out, int itemtype_out,int category){

		// The caller's category may be an itemId and not a map-category key. It is translated
		// first, and the original value is kept when no category matches.
		int category_custom = Obtener_Item_Map_Category_Custom_Id (ctx, category);


		String tag = "MAPS";
		Logger.debugSR1_Basic(tag, "item category map custom "+category_custom+" "+category);

		int itemid = -1;

		double longitude = -1;
		double latitude = -1;

		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;

		String itemname = null;

		int icon = -1;

		int id = -1;

		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		// module_out is used only when the category cannot be resolved through UtilsMap.
		// category_now then stays -1.
		int module_now = module_out;
		int category_now = -1;

		int point_order = -1;



		try {
			if(!node.path("data").path("modulesData").path("complexMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {

			if(node.path("data").path("modulesData").path("complexMap").path("points").has(String.valueOf(category_custom))){
				Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("complexMap").path("points").get(String.valueOf(category_custom)).fields();

				try {

					// The category's itemType and itemId default to -1 when absent, and this pair
					// is what UtilsMap resolves into a module and category.
					if (node.path("data").path("modulesData").path("complexMap").path("categories").has(String.valueOf(category_custom))) {

						int item_type_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).has("itemType") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).get("itemType").intValue() : -1;
						int item_id_category = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).has("itemId") ? node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(category_custom)).get("itemId").intValue() : -1;

						Logger.debugSR1_Full("NEW_MAPA", "item_type_category: " + item_type_category, "");
						Logger.debugSR1_Full("NEW_MAPA", "item_id_category: " + item_id_category, "");

						try {

							Map_ModuloCategory result = UtilsMap.getModuleCategoryItem(item_type_category, item_id_category, ctx);
							module_now = result.getModulo();
							category_now = result.getCategory();

							Logger.debugSR1_Full("NEW_MAPA", "item_module: " + module_now, "");
							Logger.debugSR1_Full("NEW_MAPA", "item_category: " + category_now, "");

						} catch (Exception e) {

							Logger.debugSR1_Full("NEW_MAPA", "error map_ModuloCategory: ", "");

						}

					}

				}catch (Exception t){
					// A failure while reading the category entry returns an empty list even though
					// the points exist.
					return itemsmap;
				}

				while (photos.hasNext()) {

					Map.Entry<String, JsonNode> photo = photos.next();

					if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("mapCategory")) {
						if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("mapCategory").intValue() == category_custom) {

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("id")) {

								id = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("id").intValue();

							}


							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("translatableName")) {

								itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()), "translatableName", ctx);

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("icon")) {

								icon = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("icon").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("longitude")) {

								longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("longitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("latitude")) {

								latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("latitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("hotelId")) {

								hotelid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("hotelId").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("hotelLevel")) {

								hotellv = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("hotelLevel").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("translatableDescription")) {

								hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()), "translatableDescription", ctx);

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("itemType")) {

								node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("itemType").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("itemId")) {

								itemid = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("itemId").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("mapCategory")) {

								node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("mapCategory").intValue();

							}

							if (node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).has("pointOrder")) {

								point_order = node.path("data").path("modulesData").path("complexMap").path("points").path(String.valueOf(category_custom)).path(photo.getKey()).get("pointOrder").intValue();

							}

							// Unlike the other builders, this one passes null for the photographs
							// list, so readers of Item_Map must allow for a null list here.
							itemsmap.add(new Item_Map(id, module_now, category_now, itemid, longitude, latitude, hotellv, hotelid, itemname, hoteldesc, icon, null, point_order));


						}
					}
				}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});

			}

		}catch(Exception exp){

		}

		return itemsmap;
	}


	/**
	 * This reads from othersMap, not complexMap, and does no category resolution. Every item gets
	 * module_out and category -1.
	 */
	public static ArrayList<Item_Map> Obtener_Item_Map_Category_Generic(Context ctx, int module_out, int itemtype_out,int category){
		Logger.debugSR1_Basic("MAPS", "item category map custom "+category+" ");

		int itemid = -1;

		double longitude = -1;
		double latitude = -1;

		int hotelid = -1;
		int hotellv = -1;
		String hoteldesc = null;

		String itemname = null;

		int icon = -1;

		int id = -1;

		ArrayList<Item_Map> itemsmap = new ArrayList<Item_Map>();

		int point_order = -1;



		try {
			// Without a points object in othersMap, the result is an empty list. A null node is
			// caught below and gives the same result.
			if(!node.path("data").path("modulesData").path("othersMap").has("points")){


				return itemsmap;
			}
		}catch (Exception e){
			e.printStackTrace();
			return itemsmap;
		}

		try {

			if(node.path("data").path("modulesData").path("othersMap").path("points").has(String.valueOf(category))){
				Iterator<Map.Entry<String, JsonNode>> photos = node.path("data").path("modulesData").path("othersMap").path("points").get(String.valueOf(category)).fields();
				while (photos.hasNext()) {

					Map.Entry<String, JsonNode> photo = photos.next();

					if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")) {
						// Only points whose mapCategory equals the requested category are kept, as
						// in the complexMap version.
						if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue() == category) {

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("id")) {

								id = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("id").intValue();

							}


							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableName")) {

								itemname = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()), "translatableName", ctx);

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("icon")) {

								icon = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("icon").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("longitude")) {

								longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("longitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("latitude")) {

								latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("latitude").doubleValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelId")) {

								hotelid = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelId").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("hotelLevel")) {

								hotellv = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("hotelLevel").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("translatableDescription")) {

								hoteldesc = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()), "translatableDescription", ctx);

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemType")) {

								node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemType").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("itemId")) {

								itemid = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("itemId").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("mapCategory")) {

								node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("mapCategory").intValue();

							}

							if (node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).has("pointOrder")) {

								point_order = node.path("data").path("modulesData").path("othersMap").path("points").path(String.valueOf(category)).path(photo.getKey()).get("pointOrder").intValue();

							}

							// Photographs are not looked up for othersMap points, so the list is
							// null.
							itemsmap.add(new Item_Map(id, module_out, -1, itemid, longitude, latitude, hotellv, hotelid, itemname, hoteldesc, icon, null, point_order));


						}
					}
				}
				Collections.sort(itemsmap, new Comparator<Item_Map>() {
					@Override
					public int compare(Item_Map t1, Item_Map t2) {

						return t1.getPointOrder() < t2.getPointOrder() ? -1 : t1.getPointOrder() > t2.getPointOrder() ? 1 : 0;
					}
				});

			}

		}catch(Exception exp){

		}

		return itemsmap;
	}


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

    // Parsed project data; the map readers look up "modulesData" under its "data" node.


    /**
     * Collects every toursMap point whose itemId equals itemId_Point, across all groups, in the
     * order the JSON fields appear. A point matching in several groups adds several entries.
     * map_id is only copied into each result and plays no part in the search. Values are declared
     * outside the loop, so a later match that lacks a field inherits it from an earlier match. The
     * othersMap and poisMap readers do not do this.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapTours(Context mContext, int map_id, int itemId_Point) {

        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            // path never returns null, so a missing data, modulesData or toursMap level only makes
            // has return false, and the empty list is returned. A null node throws here instead,
            // and the catch below turns that into the same empty list.
            if (node.path("data").path("modulesData").path("toursMap").has("points")) {
                // These values carry over from one matching point to the next.
                int intID = -1;
                String translatableName = null;
                int mapCategoryID = -1;
                Double longitude = -1.0;
                Double latitude = -1.0;
                String translatableDescription = null;
                int icon_ID = -1;
                int hotelID = -1;
                int hotelLevel = -1;


                // fields yields entries only for an object node. A points value or group that is
                // an array or a scalar is passed over without error.
                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("toursMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    // get cannot return null here because key comes from iterating this same
                    // points object.
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("toursMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        // has is checked before get because get returns null for a missing field,
                        // and calling intValue on that would throw and end the whole search.
                        if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemId")) {
                            // intValue gives 0 for a non-numeric itemId such as the text "7", so
                            // such a point matches only when itemId_Point is 0. A fractional 7.9
                            // is cut to 7 and matches 7.
                            if (itemId_Point == node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    // Called only when the field exists. Otherwise
                                    // translatableName stays null, or keeps an earlier match's
                                    // name.
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    // mapCategoryID also carries over. If the first match has
                                    // mapCategory 3 and the second has none, the second's icon
                                    // fallback below still looks in category "3".
                                    mapCategoryID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // When no match so far has had a mapCategory, this looks under
                                    // categories "-1". If that has no icon, icon_ID keeps the
                                    // previous match's icon, or -1 for the first match.
                                    if (node.path("data").path("modulesData").path("toursMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("toursMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    // doubleValue gives 0.0 for a non-numeric value, so a
                                    // coordinate stored as text becomes 0.0 rather than the -1.0
                                    // default.
                                    longitude = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("toursMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                // itemId_Point is passed as the point's item id; it equals this
                                // point's itemId, since only matching points reach this call.
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            // Any exception stops the walk but keeps what was already added, so the caller gets
            // the points matched before the failure rather than nothing.
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        // Always a list: empty when nothing matched, partial when an exception cut the walk short.
        return mList;
    }

    /**
     * Same search over othersMap, but each match starts from the -1 and null defaults. A field a
     * point lacks therefore never inherits from an earlier match.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapOther(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("othersMap").has("points")) {

                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("othersMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("othersMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemId")) {
                            if (itemId_Point == node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {
                                // With two matches where only the first has hotelId 4, the second
                                // gets -1 here, whereas the toursMap reader would give it 4.
                                int intID = -1;
                                String translatableName = null;
                                int mapCategoryID = -1;
                                Double longitude = -1.0;
                                Double latitude = -1.0;
                                String translatableDescription = null;
                                int icon_ID = -1;
                                int hotelID = -1;
                                int hotelLevel = -1;

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // A point without mapCategory looks under categories "-1". Its
                                    // icon_ID stays -1 unless that entry has an icon.
                                    if (node.path("data").path("modulesData").path("othersMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("othersMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("othersMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }

    /**
     * Returns every othersMap point that has an itemId, taken from the groups named in
     * p_lstCategories. That argument is JSON array text such as ["3", 5], whose elements become
     * the group keys "3" and "5". Groups are read in array order, and a key listed twice adds its
     * points twice. map_id is only copied into each result.
     */
    public static ArrayList<Item_Map> Obtener_Categories_Generic_MapOther(Context mContext, int map_id, String p_lstCategories) {
        JSONArray lstCategories;
        try {
            lstCategories = new JSONArray(p_lstCategories);
        } catch (JSONException e) {
            e.printStackTrace();
            // Text that is not a JSON array leaves an empty array, so the loop below does nothing
            // and an empty list is returned.
            lstCategories = new JSONArray();
        }
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("othersMap").has("points")) {

                for (int i = 0; i < lstCategories.length(); i++) {
                    // String.valueOf turns 5 into "5" but 5.0 into "5.0", and "5.0" would not find
                    // a group keyed "5".
                    String categoryKey = String.valueOf(lstCategories.get(i));
                    // Unlike path, get returns null for a group key that points lacks. The
                    // exception that follows ends the loop, so groups listed after a missing one
                    // are never read and only the points gathered so far are returned.
                    Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("othersMap").path("points").get(categoryKey).fields();
                    while (fields.hasNext()) {
                        String key = fields.next().getKey();

                        // Points without itemId are skipped. Here the itemId value is not compared
                        // with anything, so every point that has one is returned.
                        if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemId")) {
                            int intID = -1;
                            String translatableName = null;
                            int mapCategoryID = -1;
                            Double longitude = -1.0;
                            Double latitude = -1.0;
                            String translatableDescription = null;
                            int icon_ID = -1;
                            int hotelID = -1;
                            int hotelLevel = -1;

                            // The item id comes from the point itself here rather than from a
                            // caller's argument.
                            int itemId_Point = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemId").intValue();

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("id")) {
                                intID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("id").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("translatableName")) {
                                translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key), "translatableName", mContext);
                            }

                            // This reader has no category fallback: a point without its own icon
                            // keeps -1.
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("icon")) {
                                icon_ID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("icon").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("longitude")) {
                                longitude = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("longitude").doubleValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("latitude")) {
                                latitude = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("latitude").doubleValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("hotelId")) {
                                hotelID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("hotelId").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("hotelLevel")) {
                                hotelLevel = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("hotelLevel").intValue();
                            }
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("translatableDescription")) {
                                translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key),
                                        "translatableDescription", mContext);
                            }

                            int itemType = -1;
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemType")) {
                                itemType = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemType").intValue();
                            }

                            int itemID = -1;
                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("itemId")) {
                                itemID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("itemId").intValue();
                            }

                            if (node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).has("mapCategory")) {
                                mapCategoryID = node.path("data").path("modulesData").path("othersMap").path("points").path(categoryKey).path(key).get("mapCategory").intValue();
                            }
                            // Each point gets fresh defaults above, so a missing coordinate is
                            // -1.0 here regardless of earlier points.
                            mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                    hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));

                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }


    /**
     * Same search over poisMap. Like the othersMap reader, each match starts from the -1 and null
     * defaults.
     */
    public static ArrayList<Item_Map> Obtener_Item_MapPois(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            if (node.path("data").path("modulesData").path("poisMap").has("points")) {

                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("poisMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("poisMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemId")) {
                            if (itemId_Point == node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {
                                int intID = -1;
                                String translatableName = null;
                                int mapCategoryID = -1;
                                Double longitude = -1.0;
                                Double latitude = -1.0;
                                String translatableDescription = null;
                                int icon_ID = -1;
                                int hotelID = -1;
                                int hotelLevel = -1;

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // With no mapCategory on the point this looks under "-1", and
                                    // icon_ID stays -1 unless that entry has an icon.
                                    if (node.path("data").path("modulesData").path("poisMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("poisMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("poisMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }

    /**
     * Same search over complexMap, and like the toursMap reader its values carry over between
     * matches. If the first match has longitude 2.5 and the second has none, the second is added
     * with 2.5.
     */
    public static ArrayList<Item_Map> Obtener_Item_Map(Context mContext, int map_id, int itemId_Point) {
        ArrayList<Item_Map> mList = new ArrayList<>();
        try {
            // A missing data, modulesData or complexMap level makes has return false, giving an
            // empty list. A null node throws and is caught below with the same result.
            if (node.path("data").path("modulesData").path("complexMap").has("points")) {
                // These values carry over from one matching point to the next.
                int intID = -1;
                String translatableName = null;
                int mapCategoryID = -1;
                Double longitude = -1.0;
                Double latitude = -1.0;
                String translatableDescription = null;
                int icon_ID = -1;
                int hotelID = -1;
                int hotelLevel = -1;


                Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path("complexMap").path("points").fields();
                while (fields.hasNext()) {
                    String key = fields.next().getKey();
                    Iterator<Map.Entry<String, JsonNode>> innerFields = node.path("data").path("modulesData").path("complexMap").path("points").get(key).fields();
                    while (innerFields.hasNext()) {
                        String innerKey = innerFields.next().getKey();

                        if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemId")) {
                            // Non-numeric itemId values read as 0 here, so they match only an
                            // itemId_Point of 0.
                            if (itemId_Point == node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemId").intValue()) {

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("id")) {
                                    intID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("id").intValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("translatableName")) {
                                    translatableName = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey), "translatableName", mContext);
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("mapCategory")) {
                                    mapCategoryID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("mapCategory").intValue();
                                }

                                // Without its own icon a point takes its category's icon.
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("icon")) {
                                    icon_ID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("icon").intValue();
                                } else {
                                    // With no mapCategory seen yet this looks under "-1". Failing
                                    // that, icon_ID keeps the previous match's icon, or -1 for the
                                    // first.
                                    if (node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(mapCategoryID)).has("icon")) {
                                        icon_ID = node.path("data").path("modulesData").path("complexMap").path("categories").path(String.valueOf(mapCategoryID)).get("icon").intValue();
                                    }
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("longitude")) {
                                    longitude = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("longitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("latitude")) {
                                    latitude = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("latitude").doubleValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("hotelId")) {
                                    hotelID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("hotelId").intValue();
                                }

                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("hotelLevel")) {
                                    hotelLevel = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("hotelLevel").intValue();
                                }
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("translatableDescription")) {
                                    translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey), "translatableDescription", mContext);
                                }

                                int itemType = -1;
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemType")) {
                                    itemType = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemType").intValue();
                                }

                                int itemID = -1;
                                if (node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).has("itemId")) {
                                    itemID = node.path("data").path("modulesData").path("complexMap").path("points").path(key).path(innerKey).get("itemId").intValue();
                                }

                                // itemId_Point equals this point's itemId, since only matching
                                // points reach this call.
                                mList.add(new Item_Map(intID, map_id, -1, itemId_Point, longitude, latitude,
                                        hotelLevel, hotelID, translatableName, translatableDescription, icon_ID, null, 0));
                            }
                        }

                    }

                }


            }


        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                try {
                    e2.printStackTrace();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }
        }
        return mList;
    }

    /* Getter which returns the complex map points whose serviceId matches the given id */
    public static ArrayList<Item_Map> Obtener_Item_MapCustom(Context mContext, int tipo, int id) {
        ArrayList<Item_Map> Lista_Item = new ArrayList<>();
        try{
            JsonNode items = node
                    .path("data")
                    .path("modulesData")
                    .path("complexMap");
            if(!items.has("points"))
                return Lista_Item;
            // These are declared once, outside both loops, so a matching point that lacks a field
            // inherits the value from the previous match rather than the default. For example, if
            // the first match has hotelId 4 and the second has none, both items carry hotelId 4.
            Double latitude = -1.0;
            Double longitude = -1.0;
            int itemId = -1, category = -1;
            int hotelId = -1, hotelLevel = -1, modulo = -1;
            String translatableName = null;
            String translatableDescription = null;
            int imagenIcono= -1;
            int idPof = -1;

            // The outer loop walks the groups under "points", and the inner loop walks the points
            // in each group. Items are added in JSON field order.
            for (final Iterator<Map.Entry<String, JsonNode>> fields = items.path("points").fields(); fields.hasNext(); ) {

                String clasificador = fields.next().getKey();
                // The same key names a group in "points" and, optionally, its entry in
                // "categories". Without that entry, modulo resets to -1 but category keeps its
                // last value.
                if(items.path("categories").has(clasificador)) {
                    int tipoCategoria = -1;
                    int idCategoria = -1;
                    if (items.path("categories").path(clasificador).has("itemType"))
                        tipoCategoria = items.path("categories").path(clasificador).get("itemType").intValue();

                    if (items.path("categories").path(clasificador).has("itemId"))
                        idCategoria = items.path("categories").path(clasificador).get("itemId").intValue();

                    Map_ModuloCategory modCategory = null;
                    try {
                        // A failed lookup, including a null result, sets modulo to -1 for every
                        // point in this group.
                        modCategory = UtilsMap.getModuleCategoryItem(tipoCategoria, idCategoria, mContext);
                        modulo = modCategory.getModulo();
                    } catch(Exception e){
                        modCategory = null;
                        modulo = -1;
                    }
                    // The category keeps its previous value when it can't be read
                    try {
                        category = modCategory.getCategory();
                    } catch(Exception e){
                    }
                } else {
                    modulo = -1;
                }

                for (final Iterator<Map.Entry<String, JsonNode>> fields2 = items.path("points").get(clasificador).fields(); fields2.hasNext(); ) {
                    String clasificador2 = fields2.next().getKey();
                    // Only points whose serviceId equals id become items. Jackson's intValue gives
                    // 0 for a non-numeric serviceId, so such points match only when id is 0.
                    if(items.path("points").path(clasificador).path(clasificador2).has("serviceId")
                            && items.path("points").path(clasificador).path(clasificador2).get("serviceId").intValue() == id) {

                        // Get ID
                        if(items.path("points").path(clasificador).path(clasificador2).has("id"))
                            idPof = items.path("points").path(clasificador).path(clasificador2).get("id").intValue();

                        // Conseguimos el nombre del clasificador
                        if(items.path("points").path(clasificador).path(clasificador2).has("translatableName"))
                            translatableName = FuncionesLanguages.getFiltroLanguage(items.path("points").path(clasificador).path(clasificador2),"translatableName", mContext);

                        // Conseguimos el icono
                        if(items.path("points").path(clasificador).path(clasificador2).has("icon"))
                            imagenIcono = items.path("points").path(clasificador).path(clasificador2).get("icon").intValue();

                        //Guardamos la longitud
                        if(items.path("points").path(clasificador).path(clasificador2).has("longitude"))
                            longitude = items.path("points").path(clasificador).path(clasificador2).get("longitude").doubleValue();

                        // Guardamos la latitud
                        if(items.path("points").path(clasificador).path(clasificador2).has("latitude"))
                            latitude = items.path("points").path(clasificador).path(clasificador2).get("latitude").doubleValue();

                        // Guardamos el hotelId
                        if(items.path("points").path(clasificador).path(clasificador2).has("hotelId"))
                            hotelId = items.path("points").path(clasificador).path(clasificador2).get("hotelId").intValue();


                        // Guardamos el hotelLevel
                        if(items.path("points").path(clasificador).path(clasificador2).has("hotelLevel"))
                            hotelLevel = items.path("points").path(clasificador).path(clasificador2).get("hotelLevel").intValue();

                        // Guardamos la translatableDescription
                        if(items.path("points").path(clasificador).path(clasificador2).has("translatableDescription"))
                            translatableDescription = FuncionesLanguages.getFiltroLanguage(items.path("points").path(clasificador).path(clasificador2),"translatableDescription", mContext);

                        // itemType is read but not used
                        if(items.path("points").path(clasificador).path(clasificador2).has("itemType"))
                            items.path("points").path(clasificador).path(clasificador2).get("itemType").intValue();

                        if(items.path("points").path(clasificador).path(clasificador2).has("itemId"))
                            itemId = items.path("points").path(clasificador).path(clasificador2).get("itemId").intValue();

                        // mapCategory is read but not used
                        if(items.path("points").path(clasificador).path(clasificador2).has("mapCategory"))
                            items.path("points").path(clasificador).path(clasificador2).get("mapCategory").intValue();

                        // Insert all the retrieved information to our list
                        Lista_Item.add(new Item_Map(idPof, modulo, category, itemId, longitude, latitude, hotelLevel, hotelId, translatableName, translatableDescription, imagenIcono, null, 0));
                    }
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return Lista_Item;
    }



    /* Getter which returns the module which corresponds to the given Item */
    // TODO -> Opción alternativa a esta función ->  Linear search-> Sacar el array asociado a un módulo e iteramos una a una hasta encontrar el item o terminemos de iterar
    public static int Obtener_ModuloFromItem(Context mContext, int idItem) {

        try {
            JsonNode items = node
                    .path("data")
                    .path("modulesData");
            // The Jackson tree is copied into org.json only to walk its top-level keys.
            JSONObject jsonObj = new JSONObject(items.toString());
            Iterator<?> keys = jsonObj.keys();
            // The loop is bounded by length(), so keys.next() is called exactly once per key and
            // never runs past the end.
            for (int i = 0; i < jsonObj.length(); i++) {
                String clasificador = (String) keys.next();
                try {
                    // Keys that are not integers, such as "complexMap", throw here and are
                    // skipped. A key like "007" parses to 7, and the lookup then uses "7".
                    int id = Integer.parseInt(clasificador);
                    // The first module whose items contain idItem wins. The item key is the
                    // decimal form of idItem.
                    if(node.path("data").path("modulesData").path(String.valueOf(id)).path("items").has(String.valueOf(idItem))){
                        return id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns -1 when no numeric module lists the item.
        return -1;
    }

    /*
       Return the complex Information returned from the login Wifi/Password option
     */
    public static ArrayList<Establishment> Obtener_Datos_Complex( Context mContext) {

        ArrayList<Establishment> establecimientos_List = new ArrayList<>();
        //leemos los datos del Complex
        if(!Comprobar_node_valido(node_complex,"data"))
            return establecimientos_List;
        JsonNode data = node_complex.path("data");
        // Only an array under "data" yields establishments. An object yields an empty list; the
        // single-object form is read by Obtener_Datos_Complex_Stay.
        if(data.isArray()){

            for(JsonNode establishment : data){

                // Define the variables which are going to be initialized for each establishment
                int id = -1, status = -1, logotype = -1, totalRooms = -1, loginType = -1, frontpageStyle=-1, type=-1;
                String country = null, timezone = null, ts = null, name = null, translatableName = null, website = null,
                        facebookUrl = null, twitterUrl = null, translatableDescription = null, firstAddressLine = null, city = null,
                        postalCode = null, addressCountry = null, allowedTo = null, accountDuration = null, lastUpdate = null, externalIds = null, checkoutTime = null;
                Double latitude = -1.0;
                Double longitude = -1.0;
                ArrayList<Integer> photographs = null;
                JsonNode stepper = null;
                JsonNode languages = null;
                JsonNode dependentEstablishments = null;
                JsonNode autologinTemplate = null;
                int autologinRadio = -1;
                int appTemplate = -1;
                // 17 is the zoom level used when the establishment gives none.
                int zoomLevelAndroid = 17;
                boolean termsAndConditionsRequired = false;
                JsonNode jsonEstablishment = null;

                // The whole establishment node is passed on, so fields not read here stay
                // reachable.
                jsonEstablishment = establishment;
                if(establishment.has("id"))
                    id = establishment.get("id").intValue();

                if(establishment.has("country"))
                    country = establishment.get("country").textValue();

                if(establishment.has("timezone"))
                    timezone = establishment.get("timezone").textValue();

                if(establishment.has("status"))
                    status = establishment.get("status").intValue();

                if(establishment.has("ts"))
                    ts = establishment.get("ts").textValue();

                if(establishment.has("name"))
                    name = establishment.get("name").textValue();

                // Only the English entry of translatableName is read. Other languages are ignored
                // here.
                if((establishment.has("translatableName")) && (establishment.path("translatableName").has("en"))){
                    translatableName = establishment.path("translatableName").path("en").textValue();
                }

                if(establishment.has("logotype"))
                    logotype = establishment.get("logotype").intValue();

                if(establishment.has("totalRooms"))
                    totalRooms = establishment.get("totalRooms").intValue();

                if(establishment.has("loginType"))
                    loginType = establishment.get("loginType").intValue();

                if(establishment.has("website"))
                    website = establishment.get("website").textValue();

                if(establishment.has("facebookUrl"))
                    facebookUrl = establishment.get("facebookUrl").textValue();

                if(establishment.has("twitterUrl"))
                    twitterUrl = establishment.get("twitterUrl").textValue();

                try {
                    if (establishment.path("coordinates").has("longitude"))
                        longitude = establishment.path("coordinates").get("longitude").doubleValue();

                    if (establishment.path("coordinates").has("latitude"))
                        latitude = establishment.path("coordinates").get("latitude").doubleValue();

                    // Jackson's doubleValue returns 0.0 for text nodes, so coordinates sent as
                    // strings read as 0,0 and are parsed again from their text. For example,
                    // "39.5" and "2.6" first give 0.0 and 0.0, then 39.5 and 2.6. When both fields
                    // are missing they stay -1,-1, and has() skips the reparse. The reparse runs
                    // only when both values match; a numeric latitude with a text longitude leaves
                    // longitude at 0.
                    if (((latitude == -1 && longitude == -1) || ((latitude == 0 && longitude ==0)))) {
                        if (establishment.path("coordinates").has("longitude"))
                            longitude = Double.parseDouble(establishment.path("coordinates").get("longitude").textValue());

                        if (establishment.path("coordinates").has("latitude"))
                            latitude = Double.parseDouble(establishment.path("coordinates").get("latitude").textValue());
                    }
                }catch(Exception e){
                    // Numeric coordinates that are both 0 have no text value, so
                    // Double.parseDouble gets null and throws. This retry throws the same way, and
                    // the zeros are kept.
                    e.printStackTrace();
                    try {
                        if (establishment.path("coordinates").has("longitude"))
                            longitude = Double.parseDouble(establishment.path("coordinates").get("longitude").textValue());

                        if (establishment.path("coordinates").has("latitude"))
                            latitude = Double.parseDouble(establishment.path("coordinates").get("latitude").textValue());
                    }catch(Exception e2){
                        e2.printStackTrace();
                    }
                }

                if(establishment.path("mainAddress").has("firstAddressLine"))
                    firstAddressLine = establishment.path("mainAddress").get("firstAddressLine").textValue();

                if(establishment.path("mainAddress").has("city"))
                    city = establishment.path("mainAddress").get("city").textValue();

                // The translated city replaces the plain city only when Utils.checkStr accepts it.
                // Otherwise the plain value stays.
                if(establishment.path("mainAddress").has("translatableCity")){
                    try {
                        String mainAddessCity = FuncionesLanguages.getFiltroLanguage(establishment.path("mainAddress"), "translatableCity", mContext);
                        if (Utils.checkStr(mainAddessCity))
                            city = mainAddessCity;
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }

                if(establishment.path("mainAddress").has("postalCode"))
                    postalCode = establishment.path("mainAddress").get("postalCode").textValue();

                if(establishment.path("mainAddress").has("country"))
                    addressCountry = establishment.path("mainAddress").get("country").textValue();

                // Read without a has() check, unlike the other fields.
                translatableDescription = FuncionesLanguages.getFiltroLanguage(establishment, "translatableDescription",mContext);

                if(establishment.path("meetme").has("allowedTo"))
                    allowedTo = establishment.path("meetme").get("allowedTo").textValue();

                if(establishment.path("meetme").has("accountDuration"))
                    accountDuration = establishment.path("meetme").get("accountDuration").textValue();

                if(establishment.has("autologinRadio"))
                    autologinRadio = establishment.path("autologinRadio").intValue();

                if(establishment.has("appTemplate"))
                    appTemplate = establishment.path("appTemplate").intValue();

                if(establishment.has("lastUpdate"))
                    lastUpdate = establishment.get("lastUpdate").textValue();

                if(establishment.has("frontpageStyle"))
                    frontpageStyle = establishment.get("frontpageStyle").intValue();

                if(establishment.has("type"))
                    type = establishment.get("type").intValue();

                // CAPTAR PUNTOS
                if(Clase_Configuracion.fuerzaPosicion && (id == Clase_Configuracion.fuerzaPosicionEstablisment || (id == 0))){
                    // 1000000000 replaces any radius sent by the server.
                    autologinRadio = 1000000000; // Radio de autologin para captación de puntos
                }

                // externalIds is kept as raw JSON text, not parsed.
                if(establishment.has("externalIds"))
                    externalIds = establishment.path("externalIds").toString();



                // JSON array with Photographies
                if(establishment.has("photographs")) {
                    JSONArray photoJSON = null;
                    try {
                        // Each entry goes through its string form, so 5 and "5" both give 5. If
                        // the array cannot be parsed, photographs stays null, because the list is
                        // created only after parsing.
                        photoJSON = new JSONArray(establishment.path("photographs").toString());
                        photographs = new ArrayList<>();
                        for (int i = 0; i < photoJSON.length(); i++) {
                            photographs.add(Integer.valueOf(photoJSON.get(i).toString()));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(establishment.has("stepper"))
                    stepper = establishment.get("stepper");

                if(establishment.has("languages"))
                    languages = establishment.path("languages");

                if(establishment.has("dependentEstablishments"))
                    dependentEstablishments = establishment.get("dependentEstablishments");

                if(establishment.has("autologinTemplate"))
                    autologinTemplate = establishment.get("autologinTemplate");

                if(establishment.has("zoomLevelAndroid"))
                    zoomLevelAndroid = establishment.get("zoomLevelAndroid").intValue();

                if(establishment.has("checkoutTime"))
                    checkoutTime = establishment.get("checkoutTime").textValue();

                if(establishment.has("termsAndConditionsRequired"))
                    termsAndConditionsRequired = establishment.get("termsAndConditionsRequired").booleanValue();


                // Get the new establishment with all filled values
                Establishment newEstablishment = new Establishment(id,country,timezone,status,ts,name,logotype,totalRooms, latitude,longitude,
                        loginType,website,facebookUrl,twitterUrl,translatableDescription,firstAddressLine,city,postalCode,addressCountry,allowedTo,accountDuration,
                        autologinRadio,appTemplate,photographs,lastUpdate,externalIds,stepper,languages,dependentEstablishments,autologinTemplate,zoomLevelAndroid,translatableName,checkoutTime,
                        frontpageStyle,type,termsAndConditionsRequired,jsonEstablishment);

                // Insert Establishment to the LIST
                establecimientos_List.add(newEstablishment);
            }
        }
        return establecimientos_List;
    }



    /**
     * Reads "data" as a single establishment object, not an array. Returns null when the node
     * check fails.
     */
    public static Establishment Obtener_Datos_Complex_Stay(Context mContext) {

        // Check if node is valid
        if(!Comprobar_node_valido(node_complex,"data"))
            return null;

        // Read the establishment data
        JsonNode data = node_complex.path("data");
        // Same defaults as in Obtener_Datos_Complex: -1 for numbers and null for text.
        int id = -1, status = -1, logotype = -1, totalRooms = -1, loginType = -1, frontpageStyle=-1, type=-1;
        String country = null, timezone = null, ts = null, name = null, translatableName = null, website = null,
                facebookUrl = null, twitterUrl = null, translatableDescription = null, firstAddressLine = null, city = null,
                postalCode = null, addressCountry = null, allowedTo = null, accountDuration = null, lastUpdate = null, externalIds = null, checkoutTime = null;
        Double latitude = -1.0;
        Double longitude = -1.0;
        ArrayList<Integer> photographs = null;
        JsonNode stepper = null;
        JsonNode languages = null;
        JsonNode dependentEstablishments = null;
        JsonNode autologinTemplate = null;
        int autologinRadio = -1;
        int appTemplate = -1;
        int zoomLevelAndroid = 17;
        boolean termsAndConditionsRequired = false;

        if(data.has("id"))
            id = data.get("id").intValue();

        if(data.has("country"))
            country = data.get("country").textValue();

        if(data.has("timezone"))
            timezone = data.get("timezone").textValue();

        if(data.has("status"))
            status = data.get("status").intValue();

        if(data.has("ts"))
            ts = data.get("ts").textValue();

        if(data.has("name"))
            name = data.get("name").textValue();

        if((data.has("translatableName")) && (data.path("translatableName").has("en"))){
            translatableName = data.path("translatableName").path("en").textValue();
        }
        if(data.has("logotype"))
            logotype = data.get("logotype").intValue();

        if(data.has("totalRooms"))
            totalRooms = data.get("totalRooms").intValue();

        if(data.has("loginType"))
            loginType = data.get("loginType").intValue();

        if(data.has("website"))
            website = data.get("website").textValue();

        if(data.has("facebookUrl"))
            facebookUrl = data.get("facebookUrl").textValue();

        if(data.has("twitterUrl"))
            twitterUrl = data.get("twitterUrl").textValue();

        try {
            if (data.path("coordinates").has("longitude"))
                longitude = data.path("coordinates").get("longitude").doubleValue();

            if (data.path("coordinates").has("latitude"))
                latitude = data.path("coordinates").get("latitude").doubleValue();

            // Same string-coordinate fallback as in Obtener_Datos_Complex, but failures here are
            // not logged.
            if (((latitude == -1 && longitude == -1) || ((latitude == 0 && longitude ==0)))) {
                if (data.path("coordinates").has("longitude"))
                    longitude = Double.parseDouble(data.path("coordinates").get("longitude").textValue());

                if (data.path("coordinates").has("latitude"))
                    latitude = Double.parseDouble(data.path("coordinates").get("latitude").textValue());
            }
        }catch(Exception e){
            try {
                if (data.path("coordinates").has("longitude"))
                    longitude = Double.parseDouble(data.path("coordinates").get("longitude").textValue());

                if (data.path("coordinates").has("latitude"))
                    latitude = Double.parseDouble(data.path("coordinates").get("latitude").textValue());
            }catch(Exception e2){
            }
        }

        if(data.path("mainAddress").has("firstAddressLine"))
            firstAddressLine = data.path("mainAddress").get("firstAddressLine").textValue();

        // Unlike the list version, there is no translatableCity override here, so the plain city
        // is always used.
        if(data.path("mainAddress").has("city"))
            city = data.path("mainAddress").get("city").textValue();

        if(data.path("mainAddress").has("postalCode"))
            postalCode = data.path("mainAddress").get("postalCode").textValue();

        if(data.path("mainAddress").has("country"))
            addressCountry = data.path("mainAddress").get("country").textValue();

        if(data.has("frontpageStyle"))
            frontpageStyle = data.get("frontpageStyle").intValue();

        if(data.has("type"))
            type = data.get("type").intValue();

        translatableDescription = FuncionesLanguages.getFiltroLanguage(data, "translatableDescription",mContext);

        if(data.path("meetme").has("allowedTo"))
            allowedTo = data.path("meetme").get("allowedTo").textValue();

        if(data.path("meetme").has("accountDuration"))
            accountDuration = data.path("meetme").get("accountDuration").textValue();

        if(data.has("autologinRadio"))
            autologinRadio = data.path("autologinRadio").intValue();

        if(data.has("appTemplate"))
            appTemplate = data.path("appTemplate").intValue();

        if(data.has("lastUpdate"))
            lastUpdate = data.get("lastUpdate").textValue();

        // Must follow the autologinRadio read above so the forced radius wins.
        if(Clase_Configuracion.fuerzaPosicion && (id == Clase_Configuracion.fuerzaPosicionEstablisment || (id == 0))){
            autologinRadio = 1000000000; // Radio de autologin para captación de puntos
        }

        if(data.has("externalIds"))
            externalIds = data.path("externalIds").toString();

        if(data.has("photographs")) {
            JSONArray photoJSON = null;
            try {
                // A failed parse leaves photographs null.
                photoJSON = new JSONArray(data.path("photographs").toString());
                photographs = new ArrayList<>();
                for (int i = 0; i < photoJSON.length(); i++) {
                    photographs.add(Integer.valueOf(photoJSON.get(i).toString()));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if(data.has("stepper"))
            stepper = data.get("stepper");

        if(data.has("languages"))
            languages = data.path("languages");

        if(data.has("dependentEstablishments"))
            dependentEstablishments = data.get("dependentEstablishments");

        if(data.has("autologinTemplate"))
            autologinTemplate = data.get("autologinTemplate");

        if(data.has("zoomLevelAndroid"))
            zoomLevelAndroid = data.get("zoomLevelAndroid").intValue();

        if(data.has("checkoutTime"))
            checkoutTime = data.get("checkoutTime").textValue();

        if(data.has("termsAndConditionsRequired"))
            termsAndConditionsRequired = data.get("termsAndConditionsRequired").booleanValue();

        // Build the establishment with all the values read
        Establishment establishment_WifiLogin  = new Establishment(id,country,timezone,status,ts,name,logotype,totalRooms,latitude,longitude,
            loginType,website,facebookUrl,twitterUrl,translatableDescription,firstAddressLine,city,postalCode,addressCountry,allowedTo,accountDuration,
            autologinRadio,appTemplate,photographs,lastUpdate,externalIds,stepper,languages,dependentEstablishments,autologinTemplate,zoomLevelAndroid,translatableName,checkoutTime,frontpageStyle,type,
                termsAndConditionsRequired,
                data);

        return establishment_WifiLogin;
    }

    /* Function which based on JSON returns in ordered Java Arrays this info*/
    /* ==========
     Get all userInfo Establisments from a generic JSON
     ========== */
    public static ArrayList<User_Establishments> getInfoUserArrayListEstablisment(String jsonUser){

        ArrayList<User_Establishments> User_Establisment = new ArrayList<>();
        JsonNode userData = null;
        // A null jsonUser gives an empty list.
        if(jsonUser != null){
            try {
                ObjectMapper mapper = new ObjectMapper();
                // Malformed JSON ends up in the IOException catch, and the list comes back empty.
                userData = mapper.readTree(jsonUser);
                // These are declared outside the while loop, so an establishment that lacks a
                // field inherits the value of the one before. For example, if the first has room
                // "101" and the second has no room, both get "101".
                int id = -1;
                String userType = null,checkIn = null, checkOut = null, room = null;
                int cliId = -1;
                if (userData.get("data").has("establishments")) {
                    try {
                        final Iterator<Map.Entry<String, JsonNode>> establishmentDetails = userData.get("data").get("establishments").fields();
                        while (establishmentDetails.hasNext()) {
                            final Map.Entry<String, JsonNode> establishment = establishmentDetails.next();
                            // Keys must be integers. A non-numeric key throws, the inner catch
                            // stops the loop, and the establishments already added are kept.
                            id = Integer.valueOf(establishment.getKey());
                            final JsonNode valueNode = establishment.getValue();
                            if(valueNode.has("userType"))
                                userType = valueNode.get("userType").textValue();

                            if(valueNode.has("checkIn"))
                                checkIn = valueNode.get("checkIn").textValue();

                            if(valueNode.has("checkOut"))
                                checkOut = valueNode.get("checkOut").textValue();

                            if(valueNode.has("room"))
                                room = valueNode.get("room").textValue();

                            if(valueNode.has("cliId"))
                                cliId = valueNode.get("cliId").intValue();

                            // Save a new Establisment
                            User_Establisment.add(new User_Establishments(id,userType,checkIn,checkOut,room,cliId));

                        }
                    } catch (Exception ex) {
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return User_Establisment;
    }
    /* ==========
     Get only the User info of the logged Establishment
     ========== */
    public static User_Establishments getInfoUserEstablisment(String jsonUser, int idEstablisment){

        // Stays null when jsonUser is null or malformed, or has no entry for idEstablisment.
        User_Establishments User_Establisment = null;
        JsonNode userData = null;
        if(jsonUser != null){
            try {
                ObjectMapper mapper = new ObjectMapper();
                userData = mapper.readTree(jsonUser);
                String userType = null,checkIn = null, checkOut = null, room = null;
                int cliId = -1;
                if (userData.get("data").has("establishments")) {
                    // Entries are keyed by the decimal string of the establishment id; for
                    // example, 12 is looked up as "12".
                    if (userData.get("data").path("establishments").has(String.valueOf(idEstablisment))) {
                        final JsonNode valueNode = userData.get("data").path("establishments").get(String.valueOf(idEstablisment));
                        if (valueNode.has("userType"))
                            userType = valueNode.get("userType").textValue();
                        if (valueNode.has("checkIn"))
                            checkIn = valueNode.get("checkIn").textValue();
                        if (valueNode.has("checkOut"))
                            checkOut = valueNode.get("checkOut").textValue();
                        if (valueNode.has("room"))
                            room = valueNode.get("room").textValue();
                        if (valueNode.has("cliId"))
                            cliId = valueNode.get("cliId").intValue();
                        // Save a new Establisment
                        User_Establisment = new User_Establishments(idEstablisment, userType, checkIn, checkOut, room, cliId);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return User_Establisment;
    }
    /* ======= Get commercial Entity node ========= */
    public static String getComercialEntity(){
        // Stays null when node fails the check or has no commercialEntity.
        String commercialEntity = null;
        try {
            // Jackson's intValue gives 0 for a text commercialEntity, so the result is then "0".
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("commercialEntity"))
                    commercialEntity = String.valueOf(node.path("data").path("establishmentData").get("commercialEntity").intValue());
        }catch(Exception e){
        }

        return commercialEntity;
    }

    /* ======= Get main establishment Id ========= */
    public static int getEstablishmentId(){

        // -1 means no establishment id could be read.
        int idEstablishment = -1;
        try {
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("id"))
                    idEstablishment = node.path("data").path("establishmentData").get("id").intValue();
        }catch(Exception e){

        }

        return idEstablishment;
    }

    /* ======= Get main establishment Name ========= */
    public static String getEstablishmentName(){

        // textValue is null for non-text nodes, so a numeric name gives null.
        String name = null;
        try {
            if(Comprobar_node_valido(node,"data"))
                if(node.path("data").path("establishmentData").has("name"))
                    name = node.path("data").path("establishmentData").get("name").textValue();
        }catch(Exception e){
        }

        return name;
    }

    public static String getEstablishmentCity (Context context){
        String ciudad ="";

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").path("mainAddress").has("translatableCity"))
                    ciudad = FuncionesLanguages.getFiltroLanguage(node.path("data").path("establishmentData").path("mainAddress"), "translatableCity", context);
            }
        } catch (Exception e) {

        }

        // Returns "" when the city is missing or any step throws, never null.
        return ciudad;
    }

    public static float getZoomLevel(Context context){
        float zoom = 17;

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").has("zoomLevelAndroid"))
                    zoom = node.path("data").path("establishmentData").get("zoomLevelAndroid").intValue();
            }
        } catch (Exception e) {

        }

        return zoom;
    }

    public static String get_name_hotel(Context context, int id) {
        String name_hotel = "";

        try{
            // The preferences file and the key inside it are both named hotel_node_shared. The
            // stored value is one JSON object mapping each establishment id (as a string) to that
            // establishment's full JSON text.
            SharedPreferences prefs = context.getSharedPreferences("hotel_node_shared", Context.MODE_MULTI_PROCESS);

            Logger.debugSR1_Full("INICIO", "INICIO_1.................loadSharedHotels...","");
            // An empty default makes the JSONObject constructor throw, which the catch below turns
            // into a "" result.
            String jsonshared = prefs.getString("hotel_node_shared", "");
            Logger.debugSR1_Full("INICIO", "INICIO_2.................loadSharedHotels...", "");

            try {
                JSONObject json = new JSONObject(jsonshared);  // Convert String to JSON object

                Logger.debugSR1_Full("INICIO", "FINAL TRY jsonshared.....................loadSharedHotels...", "");

                // getString throws when the id is not a key, so an unknown id also ends in "".
                // This local shadows the static node.
                String node = json.getString(String.valueOf(id));
                // Read the node's value as JSON
                if (node != null) {
                    try {
                        JsonNode node_establishment = new ObjectMapper().readTree(node);

                        if (node_establishment.path("data").path("establishmentData").has("name"))
                            name_hotel = node_establishment.path("data").path("establishmentData").get("name").textValue();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }


        }catch (Exception e){

        }

        return name_hotel;
    }

    //Obtenemos los datos del Hotel.
    public static Establishment Obtener_Datos_Hotel(Context context){
        Establishment hotel = null;

        // Returns null when this check fails; otherwise every field falls back to -1 or null
        // individually.
        if (Comprobar_node_valido(node,"data")) {
            int id = -1;

            if(node.path("data").path("establishmentData").has("id"))
                id = node.path("data").path("establishmentData").get("id").intValue();

            String country = null;

            if (node.path("data").path("establishmentData").has("country"))
                country = node.path("data").path("establishmentData").get("country").textValue();

            String timezone = null;

            if (node.path("data").path("establishmentData").has("timezone"))
                timezone = node.path("data").path("establishmentData").get("timezone").textValue();

            int status = -1;

            if(node.path("data").path("establishmentData").has("status"))
                status = node.path("data").path("establishmentData").get("status").intValue();

            String ts = null;

            if (node.path("data").path("establishmentData").has("ts"))
                ts = node.path("data").path("establishmentData").get("ts").textValue();

            String name = null;

            if (node.path("data").path("establishmentData").has("name"))
                name = node.path("data").path("establishmentData").get("name").textValue();

            String translatableName = null;

            if (node.path("data").path("establishmentData").has("translatableName") && node.path("data").path("establishmentData").path("translatableName").has("en"))
                translatableName = node.path("data").path("establishmentData").path("translatableName").path("en").textValue();

            int logotype = -1;

            if(node.path("data").path("establishmentData").has("logotype"))
                logotype = node.path("data").path("establishmentData").get("logotype").intValue();

            int totalRooms = -1;

            if(node.path("data").path("establishmentData").has("totalRooms"))
                totalRooms = node.path("data").path("establishmentData").get("totalRooms").intValue();

            int loginType = -1;

            if(node.path("data").path("establishmentData").has("loginType"))
                loginType = node.path("data").path("establishmentData").get("loginType").intValue();

            String website = null;

            if (node.path("data").path("establishmentData").has("website"))
                website = node.path("data").path("establishmentData").get("website").textValue();

            String facebookUrl = null;

            if (node.path("data").path("establishmentData").has("facebookUrl"))
                facebookUrl = node.path("data").path("establishmentData").get("facebookUrl").textValue();

            String twitterUrl = null;

            if (node.path("data").path("establishmentData").has("twitterUrl"))
                twitterUrl = node.path("data").path("establishmentData").get("twitterUrl").textValue();

            // The -1 sentinels survive only when a coordinate key is absent.
            Double latitud=-1.0, longitud=-1.0;

            try {
                if(node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                    longitud = node.path("data").path("establishmentData").path("coordinates").get("longitude").doubleValue();

                if(node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                    latitud = node.path("data").path("establishmentData").path("coordinates").get("latitude").doubleValue();

                // Jackson doubleValue returns 0.0 for textual nodes, so coordinates sent as
                // strings read as (0, 0) and are parsed again from their text here. For example,
                // "40.4" and "-3.7" first give 0.0 and 0.0, then 40.4 and -3.7. A numeric (0, 0)
                // also enters this branch; textValue is then null, parseDouble throws, and the
                // catch keeps the 0 values.
                if ((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0)) {
                    if (node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                        longitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());

                    if (node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                        latitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                }


            }catch (Exception e){
                // Retries the textual parse after any failure above; a second failure is only
                // printed and keeps whatever values were assigned so far.
                try {

                    if(node.path("data").path("establishmentData").path("coordinates").has("longitude"))
                        longitud =  Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());

                    if(node.path("data").path("establishmentData").path("coordinates").has("latitude"))
                        latitud = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());

                }catch (Exception e_2){
                    e_2.printStackTrace();
                }

            }

            String firstAddressLine = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("firstAddressLine"))
                firstAddressLine = node.path("data").path("establishmentData").path("mainAddress").get("firstAddressLine").textValue();

            String city = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("city"))
                city = node.path("data").path("establishmentData").path("mainAddress").get("city").textValue();

            String postalCode = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("postalCode"))
                postalCode = node.path("data").path("establishmentData").path("mainAddress").get("postalCode").textValue();

            String countryAddress = null;

            if (node.path("data").path("establishmentData").path("mainAddress").has("country"))
                countryAddress = node.path("data").path("establishmentData").path("mainAddress").get("country").textValue();

            // Unlike the plain text fields, the description goes through the language filter.
            String translatableDescription = FuncionesLanguages.getFiltroLanguage(node.path("data").path("establishmentData"),"translatableDescription", context);


            String allowedTo = null;

            if (node.path("data").path("establishmentData").path("meetme").has("allowedTo"))
                allowedTo = node.path("data").path("establishmentData").path("meetme").get("allowedTo").textValue();

            String accountDuration = null;

            if (node.path("data").path("establishmentData").path("meetme").has("accountDuration"))
                accountDuration = node.path("data").path("establishmentData").path("meetme").get("accountDuration").textValue();

            int autologinRadio = -1;

            if(node.path("data").path("establishmentData").has("autologinRadio"))
                autologinRadio = node.path("data").path("establishmentData").path("autologinRadio").intValue();

            int appTemplate = -1;

            if(node.path("data").path("establishmentData").has("appTemplate"))
                appTemplate = node.path("data").path("establishmentData").path("appTemplate").intValue();

            String lastUpdate = null;

            // longValue gives 0 for a non-numeric node, so a textual lastUpdate becomes "0".
            if (node.path("data").has("lastUpdate"))
                lastUpdate = String.valueOf(node.path("data").get("lastUpdate").longValue());


            // This must stay after autologinRadio is read, or the read would overwrite the forced
            // value. It applies to the configured establishment or to id 0; a missing id (-1) does
            // not match.
            if (Clase_Configuracion.fuerzaPosicion==true && (id==Clase_Configuracion.fuerzaPosicionEstablisment || id==0))
                autologinRadio = 1000000000;

            int frontpageStyle = -1;
            if (node.path("data").path("establishmentData").has("frontpageStyle"))
                frontpageStyle = node.path("data").path("establishmentData").get("frontpageStyle").intValue();

            int type = -1;
            if (node.path("data").path("establishmentData").has("type"))
                type = node.path("data").path("establishmentData").get("type").intValue();

            String externalIds = null;
            // Kept as raw JSON text; getIdExternalFromExternalSystemEstablishment parses it back
            // as an array.
            if (node.path("data").path("establishmentData").has("externalIds"))
                externalIds = node.path("data").path("establishmentData").path("externalIds").toString();

            JSONArray photographArray = null;
            ArrayList<Integer> photographs = null;

            // photographs stays null when the key is absent but becomes an empty list for [].
            if (node.path("data").path("establishmentData").has("photographs")) {
                try {

                    photographArray = new JSONArray(node.path("data").path("establishmentData").path("photographs").toString());
                    photographs = new ArrayList<Integer>();
                    for (int i = 0; i < photographArray.length(); i++) {
                        // Each element must print as an integer, e.g. 12 or "12". 12.0 raises
                        // NumberFormatException, which this catch (JSONException only) does not
                        // handle.
                        photographs.add(Integer.valueOf(photographArray.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JsonNode stepper = null;
            if (node.path("data").path("establishmentData").has("stepper"))
                stepper = node.path("data").path("establishmentData").get("stepper");

            JsonNode languages = null;
            if (node.path("data").path("establishmentData").has("languages"))
                languages = node.path("data").path("establishmentData").path("languages");

            JsonNode dependentEstablishments = null;
            if (node.path("data").path("establishmentData").has("dependentEstablishments"))
                dependentEstablishments = node.path("data").path("establishmentData").path("dependentEstablishments");


            JsonNode autologinTemplate = null;
            if (node.path("data").path("establishmentData").has("autologinTemplate"))
                autologinTemplate = node.path("data").path("establishmentData").get("autologinTemplate");

            int defaultZoom = 17;

            try {
                // get returns null for a missing key, so the NullPointerException is swallowed and
                // 17 remains, matching getZoomLevel.
                defaultZoom = node.path("data").path("establishmentData").get("zoomLevelAndroid").intValue();
            } catch (Exception e) {
            }


            String checkoutTime = null;
            if (node.path("data").path("establishmentData").has("checkoutTime"))
                checkoutTime = node.path("data").path("establishmentData").get("checkoutTime").textValue();


            Boolean termsAndConditionsRequired = false;
            if (node.path("data").path("establishmentData").has("termsAndConditionsRequired")) {
                termsAndConditionsRequired = node.path("data").path("establishmentData").get("termsAndConditionsRequired").booleanValue();
            }

            // get, unlike path, yields null when establishmentData is absent.
            JsonNode node_hotel = node.path("data").get("establishmentData");

            hotel = new Establishment(id, country, timezone, status, ts, name, logotype, totalRooms, latitud, longitud,
                                        loginType, website, facebookUrl, twitterUrl, translatableDescription,
                                        firstAddressLine, city, postalCode, countryAddress, allowedTo,
                                        accountDuration, autologinRadio, appTemplate, photographs,
                                        lastUpdate, externalIds, stepper, languages, dependentEstablishments,
                                        autologinTemplate, defaultZoom, translatableName, checkoutTime, frontpageStyle, type,
                                        termsAndConditionsRequired, node_hotel);

        }
        return hotel;

    }



    /**
     * Returns the identifier of the first element whose externalSystem matches. Returns "0" for no
     * match, unparsable text or null input.
     */
    public static String getIdExternalFromExternalSystemEstablishment(String externalIds, int externalSystem){
        String id = "0";

        try {
            JSONArray arrayExternals = new JSONArray(externalIds);  // Convert String to JSON array
            JSONObject externalElement;
            for (int i=0;i<arrayExternals.length();i++){
                // Per-element catch: an element lacking externalSystem or identifier is skipped
                // and the scan continues.
                try {
                    externalElement = new JSONObject(arrayExternals.get(i).toString());
                    Log.i("EXTERNALKEY","externals "+externalElement.toString());
                    ExternalIdsEstablishment externalIdsEstablishment = new ExternalIdsEstablishment(externalElement.getInt("externalSystem"), externalElement.getString("identifier"));
                    if(externalIdsEstablishment.getExternalSystem()==externalSystem)
                        return externalIdsEstablishment.getIdentifier();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Expects a JSON object keyed by dependent establishment. Adds one identifier per dependent
     * that has externalIds, in JSONObject key order, with "0" where no system matches. Non-object
     * input parses to nothing and yields an empty array.
     */
    public static JSONArray getIdExternalsFromExternalSystemDependentEstablishment(JsonNode dependentEstablishments, int externalSystem){
        JSONObject dependentObjects = null;
        JSONArray externalIdsDependentEstablishment = new JSONArray();
        // Null gives an empty array, never null.
        if (dependentEstablishments==null)
            return externalIdsDependentEstablishment;
        try {
            dependentObjects = new JSONObject(dependentEstablishments.toString());
            Iterator<String> iter = dependentObjects.keys();
            // The key iterator and length() walk the same object, so next() is called exactly
            // length() times.
            for (int i=0;i<dependentObjects.length();i++) {
                String key = iter.next();
                if (dependentEstablishments.has(key) && dependentEstablishments.path(key).has("externalIds"))
                    externalIdsDependentEstablishment.put(getIdExternalFromExternalSystemEstablishment(dependentEstablishments.path(key).get("externalIds").toString(),externalSystem));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return externalIdsDependentEstablishment;
    }


    //Obtenemos los datos de las Currency para el Convertisor
    public static ArrayList<AllowedCurrencies> Obtener_Datos_AllowedCurrencies(Context context){
        ArrayList<AllowedCurrencies> allowedCurrencies = new ArrayList<AllowedCurrencies>();
        JSONObject allowed_Currencies;
        // path never returns null, but node itself must be non-null here.
        JsonNode node_allowed_currencies = node.path("data").path("establishmentData").path("allowedCurrencies");

        if(node.path("data").path("establishmentData").has("allowedCurrencies")){
            try {
                allowed_Currencies = new JSONObject(node_allowed_currencies.toString());
                Iterator<String> iter = allowed_Currencies.keys();
                for(int i=0;i<allowed_Currencies.length();i++){
                    int id = -1;
                    String currencyString = null;
                    String currencyName = null;
                    String symbol = null;
                    String isoCode = null;
                    String countryCode = null;
                    String ts = null;

                    String key = iter.next();

                    if(node_allowed_currencies.has(key)){

                        if (node_allowed_currencies.path(key).has("id"))
                            id =  node_allowed_currencies.path(key).get("id").intValue();

                        if (node_allowed_currencies.path(key).has("currencyString"))
                            currencyString =  node_allowed_currencies.path(key).get("currencyString").textValue();

                        if (node_allowed_currencies.path(key).has("currencyName"))
                            currencyName =  node_allowed_currencies.path(key).get("currencyName").textValue();

                        if (node_allowed_currencies.path(key).has("symbol"))
                            symbol =  node_allowed_currencies.path(key).get("symbol").textValue();

                        if (node_allowed_currencies.path(key).has("isoCode"))
                            isoCode =  node_allowed_currencies.path(key).get("isoCode").textValue();

                        if (node_allowed_currencies.path(key).has("countryCode"))
                            countryCode =  node_allowed_currencies.path(key).get("countryCode").textValue();

                        if (node_allowed_currencies.path(key).has("ts"))
                            ts =  node_allowed_currencies.path(key).get("ts").textValue();
                    }

                    // One entry per key; fields absent in that entry stay -1 or null.
                    AllowedCurrencies currencies = new AllowedCurrencies(id, currencyString, currencyName, symbol, isoCode, countryCode, ts);
                    allowedCurrencies.add(currencies);
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return allowedCurrencies;
    }

    /**
     * key is the property name inside allowedCurrencies, not the currency's id field. Returns null
     * when node is null or the key is absent.
     */
    public static AllowedCurrencies Obtener_AllowedCurrency_by_id(Context context, String key) {
        AllowedCurrencies allowedCurrencies;

        if (node==null) return null;

        if (!node.path("data").path("establishmentData").path("allowedCurrencies").has(key)) return null;

        int id;
        String currencyString;
        String currencyName;
        String symbol;
        String isoCode;
        String countryCode;
        String ts=null;


        JsonNode node_allowed_currencies = node.path("data").path("establishmentData").path("allowedCurrencies").get(key);

        if (node.path("data").path("establishmentData").has("allowedCurrencies")) {

            id = node_allowed_currencies.has("id") ? node_allowed_currencies.get("id").intValue() : -1;
            currencyString = node_allowed_currencies.has("currencyString") ? node_allowed_currencies.get("currencyString").textValue() : null;
            currencyName = node_allowed_currencies.has("currencyName") ? node_allowed_currencies.get("currencyName").textValue() : null;
            symbol = node_allowed_currencies.has("symbol") ? node_allowed_currencies.get("symbol").textValue() : null;
            isoCode = node_allowed_currencies.has("isoCode") ? node_allowed_currencies.get("isoCode").textValue() : null;
            countryCode = node_allowed_currencies.has("countryCode") ? node_allowed_currencies.get("countryCode").textValue() : null;
            ts = node_allowed_currencies.has("ts") ? node_allowed_currencies.get("ts").textValue() : null;

            allowedCurrencies = new AllowedCurrencies(id, currencyString,currencyName,symbol,isoCode,countryCode,ts);

            return allowedCurrencies;
        }

        return null;
    }

    //Obtenemos los datos del Level_Hotel
    public static ArrayList<LevelHotel> Obtener_Level_Hotel(Context context){
        ArrayList<LevelHotel> levelHotels = new ArrayList<LevelHotel>();

        int id;
        String levelName;
        String ts;

        // Only an array counts; any other levels value gives an empty list.
        if(node.path("data").path("establishmentData").has("levels")){
            JsonNode levels = node.path("data").path("establishmentData").get("levels");
            if (levels.isArray()) {
                // Inside the loop, node is the level element and shadows the static field.
                for (JsonNode node : levels) {
                    id = -1;
                    levelName = "";
                    ts = "";

                    if (node.has("id")) {
                        id = node.get("id").intValue();
                    }

                    // Always replaces the "" default with the filtered, possibly localized name.
                    levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                    if (node.has("ts")) {
                        ts = node.get("ts").textValue();
                    }

                    LevelHotel levelHotel = new LevelHotel(id, levelName, ts);
                    levelHotels.add(levelHotel);
                }
            }


        }

        return levelHotels;
    }

    /**
     * Returns the name of the last level whose id equals level, or "" when none match.
     */
    public static String Obtener_Name_Level(Context context, int level){
        ArrayList<LevelHotel> levelHotels = new ArrayList<LevelHotel>();

        String levelName="";

        if(node.path("data").path("establishmentData").has("levels")){
            JsonNode levels = node.path("data").path("establishmentData").get("levels");
            if (levels.isArray()) {
                for (JsonNode node : levels) {

                    if (node.has("id") && level == node.get("id").intValue()) {
                        levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                    }
                }
            }


        }

        return levelName;


    }

    //Obtenemos los datos de la imagen para los Overlays
    public static Overlay Obtener_Datos_Overlays_Level(Context context, int level){
        Overlay overlay = null;

        JsonNode overlays = null;
        try {
            // get yields null when overlay is absent; the has check below guards the loop.
            overlays = node.path("data").path("establishmentData").get("overlay");
        } catch (Exception e) {
        }
        JsonNode levels = null;
        try {
            levels = node.path("data").path("establishmentData").get("levels");
        } catch (Exception e) {
        }

        try {
            if(node.path("data").path("establishmentData").has("overlay") && node.path("data").path("establishmentData").get("overlay").isArray()){

                for (JsonNode nodes : overlays) {
                    // Entries without a level are skipped, so levelId below always equals level.
                    if(!nodes.has("level") || nodes.get("level").intValue()!=level) continue;

                    double neLatitude = -1;
                    if(nodes.has("neLatitude"))
                        neLatitude = nodes.get("neLatitude").doubleValue();

                    double neLongitude = -1;
                    if(nodes.has("neLongitude"))
                        neLongitude =  nodes.get("neLongitude").doubleValue();

                    double swLatitude = -1;
                    if(nodes.has("swLatitude"))
                        swLatitude =  nodes.get("swLatitude").doubleValue();

                    double swLongitude = -1;
                    if(nodes.has("swLongitude"))
                        swLongitude = nodes.get("swLongitude").doubleValue();

                    int levelId = -1;
                    if(nodes.has("level"))
                        levelId = nodes.get("level").intValue();

                    int image = -1;
                    if(nodes.has("image"))
                        image = nodes.get("image").intValue();

                    String levelName = null;
                    // Guards the loop below, since levels is null when the key is missing.
                    if(node.path("data").path("establishmentData").has("levels")) {

                        for (JsonNode node : levels) {

                            if (node.has("id") && levelId == node.get("id").intValue()) {
                                levelName = FuncionesLanguages.getFiltroLanguage(node, "levelName", context);

                            }
                        }
                    }
                    overlay = new Overlay(neLatitude, neLongitude, swLatitude, swLongitude, levelId, image, levelName);
                }

            }

        } catch (Exception e){
            // Any failure leaves overlay as the last one built, or null.
            Logger.debugSR1_Full("OVERLAY", "ERROR OVERLAY: "+ e.toString());
        }

        return overlay;
    }


	/**
	 * Builds one Overlay per element of establishmentData.overlay. Each one gets its level's
	 * localized name looked up in establishmentData.levels.
	 */
	public static ArrayList<Overlay> Obtener_Datos_Overlays(Context ctx, JsonNode jn_root_appbundle){
		ArrayList<Overlay> cases_details= new ArrayList<Overlay>();
		try{
			JsonNode overlay;
			JsonNode levels;
			overlay= jn_root_appbundle.path("data").path("establishmentData").get("overlay");
			levels= jn_root_appbundle.path("data").path("establishmentData").get("levels");
			// get() returns null for a missing key, so iteration waits until "overlay" is
			// confirmed to be an array. Any other shape yields an empty list.
			if(jn_root_appbundle.path("data").path("establishmentData").has("overlay") && jn_root_appbundle.path("data").path("establishmentData").get("overlay").isArray()){
				for (JsonNode overlay_ : overlay) {
					System.out.println(overlay);
					// -1 marks a coordinate missing from the entry. A present but non-numeric
					// value reads as 0.0 through Jackson's doubleValue().
					double neLat=-1,neLon=-1,swLat=-1,swLon=-1;
					if(overlay_.has("neLatitude"))
						neLat=overlay_.get("neLatitude").doubleValue();
					if(overlay_.has("neLongitude"))
						neLon=overlay_.get("neLongitude").doubleValue();
					if(overlay_.has("swLatitude"))
						swLat=overlay_.get("swLatitude").doubleValue();
					if(overlay_.has("swLongitude"))
						swLon=overlay_.get("swLongitude").doubleValue();

					int idlevel=-1,idImage=-1;
					String level_overlay_resort_activo=null;
					if(overlay_.has("level"))
						idlevel=overlay_.get("level").intValue();
					if(overlay_.has("image"))
						idImage=overlay_.get("image").intValue();
					// a missing or unreadable levels list still keeps the overlay
					try{
						for (JsonNode l : levels) {
							// When several levels share the id, the name from the last match wins.
							// With no match the name stays null.
							if(l.has("id") && idlevel== l.get("id").intValue()){
								level_overlay_resort_activo=FuncionesLanguages.getFiltroLanguage(l, "levelName", ctx);
							}
						}
					}catch (Exception e){}
					cases_details.add(new Overlay(neLat, neLon, swLat, swLon, idlevel, idImage, level_overlay_resort_activo));
				}
			}
		}catch (Exception e) {
			return cases_details;
		}

		return cases_details;
	}


	/**
	 * Gives one entry per overlay in the same order, with no duplicates removed. An overlay
	 * without an image contributes "-1".
	 */
	public static ArrayList<String> Obtener_Ids_Images_Overlays(Context ctx, JsonNode jn_root_appbundle){
		ArrayList<String> cases_details= new ArrayList<String>();
		try{
			ArrayList<Overlay> cases_details_= Obtener_Datos_Overlays(ctx, jn_root_appbundle);
			for (int i = 0; i < cases_details_.size(); i++) {
				cases_details.add(String.valueOf(cases_details_.get(i).getimage()));
			}

		}catch (Exception e) { e.printStackTrace(); }
		return cases_details;
	}




    // Function Modulos Modulo
	public static ArrayList<Modulo_Generico> ObtenerItems_Categoria_Modulo(int idcategroy, int id_modulo, Context ctx, String name_category){
		ArrayList<Modulo_Generico> module_items= new ArrayList<Modulo_Generico>();
		ArrayList<Integer> data_photo_id= new ArrayList<Integer>();
			ArrayList<Modulo_Generico> items_modulos = Obtener_Todos_Item_Modulo(id_modulo, ctx,null, null);
        for (int j = 0; j < items_modulos.size(); j++) {
            if(items_modulos.get(j).getid_Categoria()==idcategroy){
				Modulo_Generico modulog_m = items_modulos.get(j);
				modulog_m.setName_Mostrar(name_category);
				items_modulos.set(j, modulog_m);
				module_items.add(items_modulos.get(j));
            }
        }
       return module_items;
	}

    // Function Item items Modulo
		public static ArrayList<Clase_Item_Item> ObtenerItemsItems_Categoria_(int idcategroy, int id_modulo,int id_Item, Context ctx, String name_category){
			ArrayList<Clase_Item_Item> item_items= new ArrayList<Clase_Item_Item>();
			ArrayList<Integer> data_photo_id= new ArrayList<Integer>();
				ArrayList<Clase_Item_Item> items_items = Obtener_Item_Item(id_modulo,id_Item, ctx);
	        for (int j = 0; j < items_items.size(); j++) {
				Logger.debugSR1_Basic("MAPS"," "+items_items.get(j).getid_category());
	            if(items_items.get(j).getid_category()==idcategroy){
					Clase_Item_Item modulog_m = items_items.get(j);
					modulog_m.setName_Mostrar(name_category);
					items_items.set(j, modulog_m);
					item_items.add(items_items.get(j));
	            }
	        }
	       return item_items;
		}



		/**
		 * Returns null unless the module, its categories and the category keyed by id_record all
		 * exist. Numeric fields missing from the record default to -1.
		 */
		public static Categories_Modulo ObtenerCategoria_Modulo(int id_record, int id_modulo, Context ctx){
			Categories_Modulo category=null;
			// This can be null when the module or its categories are missing. The condition below
			// tests those first, so the later has() call on it runs only once both exist.
			JsonNode jn_modubsdata = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("categories");
			 if(Funciones_Utilidades.node.path("data").path("modulesData").has(String.valueOf(id_modulo))
	            		&& Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("categories")
	            		&& jn_modubsdata.has(String.valueOf(id_record))){
				 int establecimiento, juego_id;
				 int idcategory = -1;
				 String category_name = null;
				 String category_des=null;
				 String type_c= null;
				 int chargeCategory = -1;

				 if (jn_modubsdata.path(String.valueOf(id_record)).has("id")) {
					 idcategory = jn_modubsdata.path(String.valueOf(id_record)).get("id").intValue();
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("establishment")) {
					 establecimiento = jn_modubsdata.path(String.valueOf(id_record)).get("establishment").intValue();
				 } else {
					 establecimiento = -1;
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("serviceType")) {
					 juego_id = jn_modubsdata.path(String.valueOf(id_record)).get("serviceType").intValue();
				 } else {
					 juego_id = -1;
				 }
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("categoryOrder")) {
					 chargeCategory = jn_modubsdata.path(String.valueOf(id_record)).get("categoryOrder").intValue();
				 } else {
					 chargeCategory = -1;
				 }
				 category_name = FuncionesLanguages.getFiltroLanguage(jn_modubsdata.path(String.valueOf(id_record)), "categoryName", ctx);
				 category_des = FuncionesLanguages.getFiltroLanguage(jn_modubsdata.path(String.valueOf(id_record)), "categoryDescription", ctx);
				 // textValue() returns null when "ts" is present but not a string.
				 type_c = jn_modubsdata.path(String.valueOf(id_record)).has("ts") ? jn_modubsdata.path(String.valueOf(id_record)).get("ts").textValue() : null;


				 ArrayList<Integer> photos = null;
				 if (jn_modubsdata.path(String.valueOf(id_record)).has("photographs")) {
					 JSONArray jn_photo;
					 try {
						 // If "photographs" is not an array, JSONArray throws here before the list
						 // exists, so photos stays null. A missing field also gives null, while an
						 // empty array gives an empty list.
						 jn_photo = new JSONArray(jn_modubsdata.path(String.valueOf(id_record)).path("photographs").toString());
						 photos = new ArrayList<>();
						 for (int m = 0; m < jn_photo.length(); m++) {
							 // Each entry goes through its text form, so numeric and quoted ids
							 // both parse: [5,"8"] gives [5, 8]. An entry like 5.5 throws
							 // NumberFormatException, which the JSONException handler does not
							 // catch.
							 photos.add(Integer.valueOf(jn_photo.get(m).toString()));
						 }
					 } catch (JSONException e) {
						 e.printStackTrace();
					 }

				 }
				 category = new Categories_Modulo(idcategory, establecimiento, juego_id, category_name,category_des,type_c, photos, chargeCategory);

				}
			return category;
		}
           /**
            * Builds every category of the module, sorted by categoryOrder ascending. If the module
            * has no "categories" field, the list is empty.
            */
           public static ArrayList<Categories_Modulo> ObtenerCategorias_Modulo(int id_modulo, Context ctx){
        	   ArrayList<Categories_Modulo> category_m= new ArrayList<Categories_Modulo>();
        	   int idcategory=-1,establecimiento,juego_id;
        	   JsonNode jn_modubsdata;
        	   String category_name=null;
        	   String category_des=null;
        	   String type_c;

				Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR,"contenido del nuevo modulo es: "+node.path("data").path("modulesData").get(String.valueOf(id_modulo)),"");
				if(node.path("data").path("modulesData").path(String.valueOf(id_modulo)).has("categories")) {
					jn_modubsdata = node.path("data").path("modulesData").path(String.valueOf(id_modulo)).get("categories");
					try {
						Iterator<Map.Entry<String, JsonNode>> entries = jn_modubsdata.fields();
						while (entries.hasNext()) {
							JsonNode values = entries.next().getValue();
							// These are reset on every entry so one category's values cannot carry
							// over into the next.
							int chargeCategory = -1;
							type_c = null;
							if (values.has("id")) {
								idcategory = values.get("id").intValue();
							} else {
								idcategory = -1;
							}
							if (values.has("establishment")) {
								establecimiento = values.get("establishment").intValue();
							} else {
								establecimiento = -1;
							}
							if (values.has("serviceType")) {
								juego_id = values.get("serviceType").intValue();
							} else {
								juego_id = -1;
							}
							if (values.has("categoryOrder")) {
								chargeCategory = values.get("categoryOrder").intValue();
							} else {
								chargeCategory = -1;
							}
							category_name = FuncionesLanguages.getFiltroLanguage(values, "categoryName", ctx);
							category_des = null;
							// A failing description lookup leaves the description null and keeps
							// the category, whereas a failing name lookup reaches the outer catch.
							try{
								category_des = FuncionesLanguages.getFiltroLanguage(values, "categoryDescription", ctx);
							}catch (Exception e){}
							type_c = values.has("ts") ? values.get("ts").textValue() : null;

							ArrayList<Integer> photos = null;
							if (values.has("photographs")) {
								JSONArray jn_photo;
								try {
									jn_photo = new JSONArray(values.path("photographs").toString());
									photos = new ArrayList<Integer>();
									for (int i = 0; i < jn_photo.length(); i++) {
										photos.add(Integer.valueOf(jn_photo.get(i).toString()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}

							}
							category_m.add(new Categories_Modulo(idcategory, establecimiento, juego_id, category_name, category_des, type_c, photos, chargeCategory));
						}
						// Missing categoryOrder is -1, so those categories sort first.
						// Collections.sort is stable, so equal orders keep the field order of the
						// JSON object.
						Collections.sort(category_m, new Comparator<Categories_Modulo>() {
							@Override
							public int compare(Categories_Modulo p1, Categories_Modulo p2) {
								// Comparing instead of subtracting keeps extreme order values from
								// overflowing into the wrong sign.
								return p1.getCategoryOrder() < p2.getCategoryOrder() ? -1 : p1.getCategoryOrder() > p2.getCategoryOrder() ? 1 : 0;
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
        	   return category_m;
           }
			  /**
			   * Reads the item's itemCategories into a list sorted by categoryOrder. Unlike module
			   * categories, the id here comes from "service", not "serviceType".
			   */
			  public static ArrayList<Product_Categories_Item> Obtener_item_item_Category(int id_modulo, int id_item,  Context ctx){
				  ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
				  int idcategory,juego_id;
				  JsonNode jn_modubsdata_itemmodulo;
				  String category_name=null;
				  String category_des=null;
				  String type_c;

				  if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("itemCategories")){
					  jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("itemCategories");

					  try{
						  Iterator<Map.Entry<String, JsonNode>> itemitems = jn_modubsdata_itemmodulo.fields();
						  while ( itemitems.hasNext() ) {
							  JsonNode items_itemitems = itemitems.next().getValue();
							  int chargeCategory=-1;
							  idcategory = items_itemitems.has("id") ? items_itemitems.get("id").intValue():-1;
							  juego_id =items_itemitems.has("service") ? items_itemitems.get("service").intValue(): -1;
							  category_name=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryName",ctx);
							  category_des=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryDescription",ctx);
							  chargeCategory = items_itemitems.has("categoryOrder") ? items_itemitems.path("categoryOrder").intValue():-1;
							  type_c = items_itemitems.has("ts") ? items_itemitems.get("ts").textValue():null;

							  ArrayList<Integer> photos = null;
							  if( items_itemitems.has("photographs")){
								  JSONArray jn_photo;
								  try {
									  jn_photo = new JSONArray(items_itemitems.path("photographs").toString());
									  photos = new ArrayList<Integer>();
									  for(int i = 0; i < jn_photo.length(); i++) {
										  photos.add(Integer.valueOf(jn_photo.get(i).toString()));
									  }
								  } catch (JSONException e) {
									  e.printStackTrace();
								  }

							  }
							  category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name,chargeCategory,category_des,type_c,photos));

						  }
						  Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
							  @Override
							  public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
								  return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
							  }
						  });

					  }catch (Exception e){
						  e.printStackTrace();
					  }
				  }
				  return category_m_items;
			  }


		/**
		 * Yields the same fields and sort as Obtener_item_item_Category, but walks the keys
		 * through org.json.
		 */
		public static ArrayList<Product_Categories_Item> ObtenerCategoria_Item_Item(int id_modulo, int id_item, Context ctx){
			ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
			int idcategory,juego_id;
			JsonNode jn_modubsdata_itemmodulo;
			String category_name=null;
			String category_des=null;
			String type_c;
			if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("itemCategories")){
				jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("itemCategories");

				try{
					// The keys come from an org.json copy of the node, but the values are still
					// read from the Jackson node. The sort fixes the final order, so only entries
					// with equal categoryOrder depend on key iteration order.
					JSONObject jsonObject = new JSONObject(jn_modubsdata_itemmodulo.toString());
					Iterator<String> keysItr = jsonObject.keys();
					List<String> keys = new ArrayList<String>();
					while(keysItr.hasNext()){
						keys.add(keysItr.next());
					}
					// keys holds exactly the object's keys, so its size equals jsonObject.length()
					// and get(i) stays in range.
					for(int i=0; i<jsonObject.length(); i++){
						String elems=keys.get(i);
						if(jsonObject.has(elems)) {
							idcategory = jn_modubsdata_itemmodulo.path(elems).has("id") ? jn_modubsdata_itemmodulo.path(elems).get("id").intValue() : -1;
							juego_id = jn_modubsdata_itemmodulo.path(elems).has("service") ? jn_modubsdata_itemmodulo.path(elems).get("service").intValue() : -1;
							category_name = FuncionesLanguages.getFiltroLanguage(jn_modubsdata_itemmodulo.path(elems), "categoryName", ctx);
							category_des = FuncionesLanguages.getFiltroLanguage(jn_modubsdata_itemmodulo.path(elems), "categoryDescription", ctx);
							int chargeCategory = jn_modubsdata_itemmodulo.path(elems).has("categoryOrder") ? jn_modubsdata_itemmodulo.path(elems).path("categoryOrder").intValue() : -1;
							type_c = jn_modubsdata_itemmodulo.path(elems).has("ts") ? jn_modubsdata_itemmodulo.path(elems).get("ts").textValue() : null;

							ArrayList<Integer> photos = null;
							if (jn_modubsdata_itemmodulo.path(elems).has("photographs")) {
								JSONArray jn_photo;
								try {
									jn_photo = new JSONArray(jn_modubsdata_itemmodulo.path(elems).path("photographs").toString());
									photos = new ArrayList<Integer>();
									for (int i2 = 0; i2 < jn_photo.length(); i2++) {
										photos.add(Integer.valueOf(jn_photo.get(i2).toString()));
									}
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
							category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name, chargeCategory, category_des, type_c, photos));

						}
					}

					Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
						@Override
						public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
							return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
						}
					});
				}catch (JSONException e){
					e.printStackTrace();
				}
			}
			return category_m_items;
		}


		/**
		 * Returns an empty string, not null, when the product category is absent.
		 */
		public static String ObtenerProductCategorias_Modulo_ById(int id_modulo, int id_item, int ItemsProducto,  Context ctx){
			  String category_name = "";
			  if( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").has(String.valueOf(ItemsProducto))) {
				  category_name = FuncionesLanguages.getFiltroLanguage(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").get(String.valueOf(ItemsProducto)), "categoryName",ctx);
			  }

			  return category_name;
		}

		/**
		 * Returns the first photograph id as text, or "" when the category or its photos are
		 * missing. For example, photographs [12, 7] gives "12".
		 */
		public static String ObtenerProductCategorias_Modulo_ById_Foto(int id_modulo, int id_item, int ItemsProducto,  Context ctx){
			String namephoto = "";
			if ( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").has(String.valueOf(ItemsProducto))) {
				ArrayList<Integer> photos = null;
				JsonNode jn_modubsdata = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).path("productCategories").get(String.valueOf(ItemsProducto));

				if (jn_modubsdata.has("photographs")) {
					JSONArray jn_photo;
					try {
						jn_photo = new JSONArray(jn_modubsdata.path("photographs").toString());
						photos = new ArrayList<Integer>();
						for (int i = 0; i < jn_photo.length(); i++) {
							photos.add(Integer.valueOf(jn_photo.get(i).toString()));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				if(photos != null && photos.size()>0){
					namephoto = String.valueOf(photos.get(0));
				}
			}

			return  namephoto;
		}

        /**
         * Follows the same pattern as Obtener_item_item_Category, applied to the item's
         * productCategories instead of itemCategories.
         */
        public static ArrayList<Product_Categories_Item> ObtenerProductCategorias_Modulo(int id_modulo, int id_item,  Context ctx){
        	  ArrayList<Product_Categories_Item> category_m_items= new ArrayList<Product_Categories_Item>();
        	  int idcategory,juego_id;
        	  JsonNode jn_modubsdata_itemmodulo;
        	  String category_name=null;
        	  String category_des=null;
        	  String type_c;
        	  if( Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).has("productCategories")){
        		  jn_modubsdata_itemmodulo = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(id_modulo)).path("items").path(String.valueOf(id_item)).get("productCategories");

                  try{
                	  Iterator<Map.Entry<String, JsonNode>> itemitems = jn_modubsdata_itemmodulo.fields();
                	  while ( itemitems.hasNext() ) {
	                      JsonNode items_itemitems = itemitems.next().getValue();
	                      int chargeCategory=-1;
	                      idcategory = items_itemitems.has("id") ? items_itemitems.get("id").intValue():-1;
	                      juego_id =items_itemitems.has("service") ? items_itemitems.get("service").intValue(): -1;
	                      category_name=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryName",ctx);
						  category_des=FuncionesLanguages.getFiltroLanguage(items_itemitems,"categoryDescription",ctx);
	                      chargeCategory = items_itemitems.has("categoryOrder") ? items_itemitems.path("categoryOrder").intValue():-1;
	                      type_c = items_itemitems.has("ts") ? items_itemitems.get("ts").textValue():null;

	                      ArrayList<Integer> photos = null;
	                      if( items_itemitems.has("photographs")){
	                    	  JSONArray jn_photo;
							  try {
								  jn_photo = new JSONArray(items_itemitems.path("photographs").toString());
								  photos = new ArrayList<Integer>();
								  for(int i = 0; i < jn_photo.length(); i++) {
									  photos.add(Integer.valueOf(jn_photo.get(i).toString()));
								  }
							  } catch (JSONException e) {
								  e.printStackTrace();
							  }

	                      }
	                      category_m_items.add(new Product_Categories_Item(idcategory, juego_id, category_name,chargeCategory,category_des,type_c,photos));

                	  }
                	  Collections.sort(category_m_items, new Comparator<Product_Categories_Item>() {
		            		 @Override
		            		public int compare(Product_Categories_Item p1, Product_Categories_Item p2) {
		            			 return p1.getcategroy_order() < p2.getcategroy_order() ? -1 : p1.getcategroy_order() > p2.getcategroy_order() ? 1 : 0;
		            		 }
		            	   });

                  }catch (Exception e){
                	  e.printStackTrace();
                  }
        	  }
        	  return category_m_items;
        }
        


		  /**
		   * Returns -1 when the product or its "category" field is missing. The ids are used
		   * directly as object keys, for example "3".
		   */
		  public static int getIdCategory_ProductForId(String idmodulo, String iditem, String idproducto,  Context ctx){

	    	  int idcategory_=-1;
	    	  int idcategory;
	    	if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
				JsonNode values = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
				if(values.has("category")){
					idcategory = values.get("category").intValue();
					idcategory_=idcategory;
				}
			}
			return idcategory_;
		}




	/**
	 * Returns null when the product is absent. There is no catch here, so a failure in the
	 * language lookup reaches the caller.
	 */
	public static String getNameProductForId(String idmodulo, String iditem, String idproducto,  Context ctx){
			
			String name_producto=null;

		  	  if(node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
				JsonNode values = node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
					name_producto = FuncionesLanguages.getFiltroLanguage(values,"translatableName",ctx);
			  }
		  
		return name_producto;
	  	 }

	/**
	 * Any exception is swallowed and yields null, the same result as a missing product type.
	 */
	public static String getDescProductForId(String idmodulo,String iditem, String idproducto, String idproducto_type, Context ctx){

		String desc_producto=null;

		try{
			if(node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").path(String.valueOf(idproducto)).path("productTypes").has(String.valueOf(idproducto_type))){
				JsonNode values=node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").path(String.valueOf(idproducto)).path("productTypes").get(String.valueOf(idproducto_type));
		 		desc_producto=FuncionesLanguages.getFiltroLanguage(values,"description",ctx);
		  	}
		}catch (Exception  e){

		}
		return desc_producto;
	}


	/**
	 * Sub-items sit under the item's own "items" object. Returns null when idsub_item is absent.
	 */
	public static String getNameItemItemForId(String idmodulo, String iditem, String idsub_item,  Context ctx){

		String name_sub_item=null;

		if(node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").has(String.valueOf(idsub_item))) {
			JsonNode values = node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").get(String.valueOf(idsub_item));
			name_sub_item = FuncionesLanguages.getFiltroLanguage(values,"translatableName",ctx);
		}

		return name_sub_item;
	}



	/**
	 * Returns null both when the sub-item is missing and when the lookup throws.
	 */
	public static String getDescItemItemForId(String idmodulo, String iditem, String idsub_item,  Context ctx){

		String desc_sub_item=null;

		try{
			if(node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").has(String.valueOf(idsub_item))){
				JsonNode values=node.path("data").path("modulesData").path((String.valueOf(idmodulo))).path("items").path(String.valueOf(iditem)).path("items").get(String.valueOf(idsub_item));
				desc_sub_item=FuncionesLanguages.getFiltroLanguage(values,"translatableDescription",ctx);
			}
		}catch (Exception  e){

		}
		return desc_sub_item;
	}


	/**
	 * Returns 0, not -1, when the product or its preparationTime is missing or the lookup fails.
	 */
	public static int getTiempoPreparationForId(String idmodulo,String iditem, String idproducto,  Context ctx){

		  	  int preparationTime=0;

		  	 try{
				 if(Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").has(String.valueOf(idproducto))) {
					 JsonNode values = Funciones_Utilidades.node.path("data").path("modulesData").path(String.valueOf(idmodulo)).path("items").path(String.valueOf(iditem)).path("products").get(String.valueOf(idproducto));
					 if (values.has("preparationTime")) {
						 preparationTime = values.get("preparationTime").intValue();
					 }
				 }
		  	 }catch (Exception r){
		  		
		  	 }
		return preparationTime;
	  	 }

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

    /**
     * Finds the first slot of the given date that has not started yet at hora, or that is running
     * at hora. Returns null if the module, its timetable or the date is absent, or if no slot
     * qualifies.
     */
    public static Calendar_Fecha_Item Obtener_Fecha_Calendario_Modulo_Con_Item_Fecha_Hora(int id_module, String fecha, String hora, Context context) {


        Calendar_Fecha_Item fecha_item = null;

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                if (timetable.has(fecha)) {

                    JsonNode date_timetable = timetable.get(fecha);
                    for (Iterator<Map.Entry<String,JsonNode>> it = date_timetable.fields(); it.hasNext(); ) {

                        Map.Entry<String,JsonNode> item_date = it.next();

                        JsonNode item_items = item_date.getValue();
                        String fecha_completa = item_date.getKey();

                        String inicio = item_date.getKey();
                        String fin = item_date.getKey();

                        // A key without "-" throws here, outside the per-slot try, so the whole
                        // search stops and null is returned even if a later slot would match.
                        inicio = inicio.split("-")[0];
                        fin = fin.split("-")[1];

                        inicio = UtilsDates.getHourMinutes(inicio);
                        fin = UtilsDates.getHourMinutes(fin);

                        // Parsing with only "HH:mm" puts every value on the same default day, so
                        // only hour and minute take part in the comparisons below.
                        SimpleDateFormat date = new SimpleDateFormat("HH:mm");

                        Logger.d("HORA ACDTUAL: " + hora);
                        try {

                            Date inicio_dt = date.parse(inicio);
                            Date hora_dt = date.parse(hora);
                            Date fin_dt = date.parse(fin);

                            ArrayList<Integer> list_items = new ArrayList<>();
                            // A non-array value leaves the item list empty. intValue does not
                            // throw on non-numeric entries; they are added as 0.
                            if (item_items.isArray()) {

                                for (JsonNode item : item_items) {
                                    try {

                                        list_items.add(item.intValue());
                                    }
                                    catch (Exception ee) {

                                    }

                                }

                            }

                            // A range that crosses midnight is compared up to the end of the day
                            if(fin_dt.before(inicio_dt)) {
                                fin_dt = new SimpleDateFormat("HH:mm").parse("23:59");
                            }

                            // Both comparisons are strict. With hora 10:00, slot 10:30-11:00
                            // matches as upcoming, 09:00-12:00 matches as running, and 09:00-10:00
                            // does not. A range that crossed midnight, such as 22:00-02:00, is
                            // checked as 22:00-23:59.
                            if (inicio_dt.after(hora_dt) || (inicio_dt.before(hora_dt) && fin_dt.after(hora_dt))) {
                                // The first matching slot in the timetable's own key order wins.
                                // The raw slot key is stored next to the normalized start and end.
                                return new Calendar_Fecha_Item(id_module, fecha_completa, inicio, fin, list_items);
                            }
                        }
                        catch (Exception ex) {

                        }

                    }
                }
            }

        }
        catch (Exception e) {

        }
        // fecha_item is never assigned, so reaching here always returns null.
        return fecha_item;
    }

    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Fecha_Hora(int id_module, String fecha, String hora_inicio, String hora_fin, Context context) {

        ArrayList<Calendar_Fecha_Item> fecha_item = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {

                JsonNode timetable = node_module.get("timetable");

                if (timetable.has(fecha)) {

                    JsonNode date_timetable = timetable.get(fecha);
                    for (Iterator<Map.Entry<String,JsonNode>> it = date_timetable.fields(); it.hasNext(); ) {

                        Map.Entry<String,JsonNode> item_date = it.next();

                        JsonNode item_items = item_date.getValue();

                        String inicio = item_date.getKey();

                        inicio = inicio.split("-")[0];

                        inicio = UtilsDates.getHourMinutes(inicio);

                            SimpleDateFormat date = new SimpleDateFormat("HH:mm");

                            try {

                                Date inicio_dt = date.parse(inicio);
                                Date hora_inicio_dt = date.parse(hora_inicio);
                                Date hora_fin_dt = date.parse(hora_fin);

                                if (inicio_dt.compareTo(hora_inicio_dt) == 1) {

                                    hora_inicio_dt.compareTo(hora_fin_dt);

                                }
                                
                            } catch (Exception ex) {

                            }

                    }
                }
            }

        }
        catch (Exception e) {

        }
        return fecha_item;
    }

    /**
     * Lists every slot of every date in the module's timetable as its own entry with its item ids,
     * keeping only dates that pass the end-of-day check, sorted by date.
     */
    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(int id_module, Context context) {

        ArrayList<Calendar_Fecha_Item> dates = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String,JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String,JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    for (Iterator<Map.Entry<String,JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String,JsonNode> start = s_timetable.next();

                        JsonNode item_item = start.getValue();
                        String start_f;
                        String end_f = "";

                        try {
                            // A slot key without "-" keeps the whole key as start and leaves end
                            // as "".
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        }
                        catch (Exception exc) {
                            start_f = start.getKey();
                        }

                        ArrayList<Integer> list_items = new ArrayList<>();
                        if (item_item.isArray()) {

                            for (JsonNode item : item_item) {
                                try {

                                    list_items.add(item.intValue());
                                }
                                catch (Exception ee) {

                                }

                            }

                        }

                        try {

                            // The second part of the date key is passed without leading zeros, so
                            // "07" becomes "7". A non-numeric part throws and drops only this
                            // slot.
                            int dia = Integer.valueOf(date.split("-")[1]);

                            // The date is checked against 23:59:59, so the slot's own times never
                            // decide whether it is kept.
                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], "23", "59", "59")) {
                                dates.add(new Calendar_Fecha_Item(id_module, date, start_f, end_f, list_items));
                            }

                        } catch (Exception ss) {


                        }

                    }

                }

                // Sorts by the date key read as yyyy-MM-dd. Collections.sort is stable, so slots
                // of the same date keep their timetable order.
                Collections.sort(dates, new Comparator<Calendar_Fecha_Item>() {
                    @Override
                    public int compare(Calendar_Fecha_Item s1, Calendar_Fecha_Item s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return d.compareTo(d1);
                    }
                });

            }

        }
        catch (Exception e) {

        }
        return dates;
    }

    /**
     * Same listing as the method above, but each slot is kept or dropped by checking the date
     * together with the slot's start time.
     */
    public static ArrayList<Calendar_Fecha_Item> Obtener_Fechas_Calendario_Modulo_Con_Item(int id_module, Context context) {

        ArrayList<Calendar_Fecha_Item> dates = new ArrayList<>();

        try {

            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

            if(node_module.has("timetable")) {
                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String,JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String,JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    for (Iterator<Map.Entry<String,JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String,JsonNode> start = s_timetable.next();

                        JsonNode item_item = start.getValue();
                        String start_f;
                        String end_f = "";

                        try {
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        }
                        catch (Exception exc) {
                            start_f = start.getKey();
                        }

                        ArrayList<Integer> list_items = new ArrayList<>();
                        if (item_item.isArray()) {

                            for (JsonNode item : item_item) {
                                try {

                                    list_items.add(item.intValue());
                                }
                                catch (Exception ee) {

                                }

                            }

                        }

                        try {

                            int dia = Integer.valueOf(date.split("-")[1]);

                            // The slot start must have three ":"-separated parts; with fewer, the
                            // split throws and only this slot is dropped.
                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], start_f.split(":")[0],start_f.split(":")[1], start_f.split(":")[2])){
                                dates.add(new Calendar_Fecha_Item(id_module, date, start_f, end_f, list_items));
                            }

                        }
                        catch (Exception ss) {


                        }

                    }

                }

                Collections.sort(dates, new Comparator<Calendar_Fecha_Item>() {
                    @Override
                    public int compare(Calendar_Fecha_Item s1, Calendar_Fecha_Item s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return d.compareTo(d1);
                    }
                });

            }

        }
        catch (Exception e) {

        }

        return dates;
    }

    /**
     * Builds one entry per qualifying slot for each date, carrying that date's start and end
     * lists, sorted by date.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo(int id_module, Context context){

        ArrayList<Calendar_Fecha> dates = new ArrayList<>();

        // This lookup runs outside the try, so a null node escapes as an exception instead of
        // giving an empty list.
        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));

        if(node_module.has("timetable")) {
            try {

                JsonNode timetable = node_module.get("timetable");

                for (Iterator<Map.Entry<String, JsonNode>> it = timetable.fields(); it.hasNext(); ) {

                    Map.Entry<String, JsonNode> item_date = it.next();

                    JsonNode item_items = item_date.getValue();
                    String date = item_date.getKey();

                    ArrayList<String> start_timetable = new ArrayList<>();
                    ArrayList<String> end_timetable = new ArrayList<>();

                    for (Iterator<Map.Entry<String, JsonNode>> s_timetable = item_items.fields(); s_timetable.hasNext(); ) {

                        Map.Entry<String, JsonNode> start = s_timetable.next();

                        String start_f, end_f = "";

                        try {
                            start_f = start.getKey().split("-")[0];
                            end_f = start.getKey().split("-")[1];
                        } catch (Exception exc) {
                            start_f = start.getKey();
                        }


                        // Slots are collected before the date check, so a slot that fails the
                        // check still appears in the lists of entries added for its other slots.
                        start_timetable.add(start_f);
                        end_timetable.add(end_f);

                        try {

                            int dia = Integer.valueOf(date.split("-")[1]);

                            if (FuncionesShow.Comprobar_FechaMayorActual(date.split("-")[0], String.valueOf(dia), date.split("-")[2], start_f.split(":")[0], start_f.split(":")[1], start_f.split(":")[2])) {
                                // The same two lists are passed for every slot of this date, so
                                // once the loop ends every entry added for a date holds all of
                                // that date's slots, including slots whose own check failed.
                                dates.add(new Calendar_Fecha(id_module, date, start_timetable, end_timetable));
                            }


                        } catch (Exception ss) {

                        }


                    }

                }

                Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                    @Override
                    public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                        Date d = null;
                        Date d1 = null;
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                            d = format.parse(s1.getfecha());
                            d1 = format.parse(s2.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        return d.compareTo(d1);
                    }
                });

            } catch (Exception e) {

            }

        }

        return dates;
    }

    /**
     * Returns the item ids listed under one date and slot of a module. The result is empty when
     * the tree fails the validity check.
     */
    public static ArrayList<Integer> getItem_For_Date_Hour(int id_module, String date, String hour, Context context) {
        ArrayList<Integer> items = new ArrayList<>();

        if(Comprobar_node_valido(node, "data")) {
            JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module));
            // hour must equal a stored slot key exactly. A missing module, date or slot gives null
            // here and an empty result.
            JsonNode jsonNode = node_module.path("timetable").path(date).get(hour);
            if(jsonNode != null) {
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(jsonNode.toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // An entry that is not an integer throws NumberFormatException. Only
                        // JSONException is caught here.
                        items.add(Integer.valueOf(jsonArray.get(i).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return items;
    }

    /**
     * Collects timetable dates from every item of the given category. Here each date maps to an
     * array of "start-end" strings, not to an object keyed by slot.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo_Item_Category(int id_module, int category, Context context){
        ArrayList<Calendar_Fecha> dates = new ArrayList<>();
        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module)).path("items");
        if(node_module != null) {
            try {
                JSONObject object = new JSONObject(node_module.toString());
                Iterator<String> items = object.keys();
                for (int i = 0; i < object.length(); i++) {
                    String node_item = items.next();
                    JsonNode jsonNode = node_module.path(node_item);
                    // If an item has no info.category, get returns null and the call throws a
                    // NullPointerException. It is not a JSONException, so it leaves the method.
                    if(jsonNode.path("info").get("category").intValue() == category){
                        if(jsonNode.has("timetable")) {
                                // A failure with one item's timetable skips that item only
                                try {
                                        JSONObject object2 = new JSONObject(jsonNode.get("timetable").toString());
                                        Iterator<String> keys = object2.keys();
                                        for (int j= 0; j< object2.length(); j++) {
                                            String key = keys.next();
                                            ArrayList<String> startList = null;
                                            ArrayList<String> endList = null;

                                            try {
                                                // A failure on one date still adds that date, with
                                                // null lists.
                                                JSONArray jsonArray = new JSONArray(jsonNode.path("timetable").get(key).toString());
                                                    startList = new ArrayList();
                                                    endList = new ArrayList<String>();
                                                    for (int a = 0; a < jsonArray.length(); a++) {
                                                        String start = "", end = "";
                                                        try {
                                                            start = jsonArray.get(a).toString().split("-")[0];
                                                            end = jsonArray.get(a).toString().split("-")[1];
                                                        } catch (Exception e) {
                                                            start = jsonArray.get(a).toString();
                                                        }
                                                        startList.add(start);
                                                        endList.add(end);
                                                    }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            // The entry is added even when the date's value was
                                            // not an array. In that case both lists are null.
                                            dates.add(new Calendar_Fecha(id_module, key, startList, endList));

                                        }

                                        // The sort runs after each matching item, so the final
                                        // list is ordered by date across all items of the
                                        // category.
                                        Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                                            @Override
                                            public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                                                Date d = null;
                                                Date d1 = null;
                                                try {
                                                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                    d = format.parse(s1.getfecha());
                                                    d1 = format.parse(s2.getfecha());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }

                                                return d.compareTo(d1);
                                            }
                                        });


                                } catch (Exception ex) {

                                }

                        }
                    }

                }



            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return dates;
    }






    /**
     * Builds one entry per timetable date of a single item, with start and end lists split from
     * its "start-end" strings, sorted by date.
     */
    public static ArrayList<Calendar_Fecha> Obtener_Fechas_Calendario_Modulo_Item(int id_module, int id_item, Context context){

        ArrayList<Calendar_Fecha> dates = new ArrayList<>();

        JsonNode node_module = node.path("data").path("modulesData").path(String.valueOf(id_module)).path("items").path(String.valueOf(id_item));

        if (node_module != null) {
            if(node_module.has("timetable")) {
                try {

                    JSONObject object = new JSONObject(node_module.get("timetable").toString());
                    Iterator<String> keys = object.keys();
                    for (int i= 0; i< object.length(); i++) {
                        String key = keys.next();
                        ArrayList<String> startList = null;
                        ArrayList<String> endList = null;

                        try {
                            JSONArray jsonArray = new JSONArray(node_module.path("timetable").get(key).toString());
                            startList = new ArrayList();
                            endList = new ArrayList<String>();
                            for (int a=0;a<jsonArray.length();a++){
                                String start = "", end="";
                                try {
                                    start = jsonArray.get(a).toString().split("-")[0];
                                    end = jsonArray.get(a).toString().split("-")[1];
                                }
                                catch (Exception e) {
                                    start = jsonArray.get(a).toString();

                                }
                                startList.add(start);
                                endList.add(end);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Added even when the date's value was not an array. In that case
                        // startList and endList are null.
                        dates.add(new Calendar_Fecha(id_module, key, startList, endList));

                    }

                    Collections.sort(dates, new Comparator<Calendar_Fecha>() {
                        @Override
                        public int compare(Calendar_Fecha s1, Calendar_Fecha s2) {
                            Date d = null;
                            Date d1 = null;
                            try {
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                d = format.parse(s1.getfecha());
                                d1 = format.parse(s2.getfecha());
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            return d.compareTo(d1);
                        }
                    });


                } catch (Exception ex) {

                }

            }
        }

        return dates;
    }

    // Builds a generic module item from the "info" node of the given module item
    public static Modulo_Generico Obtener_Item_Modulo (int module_index,int item_index,Context context, String key_fecha_publicacion, String key_googleMaps_API) {

        // Anything is read only when Comprobar_node_valido accepts the shared node for "data".
        // Otherwise the method falls through to return null.
        if (Comprobar_node_valido(node,"data")) {

            // -1, null and false mark a value the JSON did not supply. They reach the
            // Modulo_Generico constructor unchanged, so readers must treat them as "absent".
            int category = -1;
            int type = -1;
            Double longitude = -1.0;
            Double latitude = -1.0;
            int establishment = -1;
            int rating = -1;
            int galleryId = -1;
            boolean paxSeparation = false;
            boolean paymentRequired=false;
            boolean itemsCatalogEnabled = false;
            boolean productsCatalogEnabled = false;
            boolean productsCombosEnabled = false;
            boolean calendarEnabled = false;
            boolean leadsEnabled = false;
            boolean letsplayEnabled = false;
            boolean ordersEnabled = false;
            boolean seatingsEnabled = false;
            int bookingSystem = -1;
            int id = -1;
            int status = -1;
            int cmsModule = -1;
            String cmsModuleName = null;
            String cmsModuleTraslatableName = null;
            boolean enlace_externo = false;
            boolean published = false;
            boolean publishedTimestamp= false;
            int serviceOrder = -1;
            boolean actionableProducts = false;
            String ts = null;
            int bookingEnabled = -1;
            String serviceTimetable_rangeStart = null;
            String serviceTimetable_rangeEnd = null;
            String deliveryTimetable_rangeStart = null;
            String deliveryTimetable_rangeEnd = null;
            int allowedMinutesAfterOrder = -1;
            int currency = -1;
            String translatableName = null;
            String translatableNameDefault = null;
            String translatableDescription = null;
            String externalBookingUrl = null;
            String mail = null;
            String telephone = null;
            String bookingAutoReplyEmail = null;
            String bookingConfirmAutoReplyEmail = null;
            String web = null;
            String leadsTransactionalReplyEmail = null;
            String dreesCode = null;
            int icon = -1;
            String youtube = null;

            TreeMap<String, String> mapDays = null;
            double fixedCost = -1;
            float priceFrom = -1;
            JsonNode serviceTimetable = null;
            String ordersAutoReplyEmail = null;
            String turns = null;
            String currentSeason = null;
            int serviceType = -1;

            // Unlike the other flags, sharing stays enabled when "shareable" is missing.
            boolean shareable = true;

            boolean differentPrices = false;


            // path() yields a missing node instead of throwing, so this chain is safe for absent
            // modules or items. Module and item indexes are looked up as object field names, e.g.
            // "3", not as array positions.
            if (node.path("data").path("modulesData").path(String.valueOf(module_index)).path("items").path(String.valueOf(item_index)).has("info")) {

                JsonNode node_info = node.path("data").path("modulesData").path(String.valueOf(module_index)).path("items").path(String.valueOf(item_index)).get("info");

                // Presence is checked but type is not. A present key of the wrong JSON type yields
                // 0, false or null from intValue, booleanValue or textValue, never the -1 default.
                if (node_info.has("category")) {
                    category = node_info.get("category").intValue();
                }

                if (node_info.has("type")) {
                    type = node_info.get("type").intValue();
                }
                //Puede tener "place" cuando lo pido o directamente tengo los "coordinates"
                if (node_info.has("place")) {
                    if (node_info.path("place").path("point").has("longitude")) {
                        longitude = node_info.path("place").path("point").get("longitude").doubleValue();
                    }
                    if (node_info.path("place").path("point").has("latitude")) {
                        latitude = node_info.path("place").path("point").get("latitude").doubleValue();
                    }

                    if (node_info.path("place").path("point").has("hotelLevel")) {
                        rating = node_info.path("place").path("point").get("hotelLevel").intValue();
                    }

                    if (node_info.get("place").has("service")) {
                        serviceType = node_info.path("place").get("service").intValue();
                    }

                } else if (node_info.has("coordinates")) { // directamente tengo los "coordinates"
                    try {
                        if (node_info.get("coordinates").has("longitude")) {
                            longitude = node_info.get("coordinates").path("longitude").doubleValue();
                        }
                        if (node_info.get("coordinates").has("latitude")) {
                            latitude = node_info.get("coordinates").path("latitude").doubleValue();
                        }

                        // The establishment coordinates, when present, take the place of the item's
                        try {
                            // Establishment coordinates are expected as JSON strings and parsed. A
                            // numeric value has a null textValue, so the parse throws and the
                            // values already set for the remaining axes are kept. This override
                            // applies only in the "coordinates" branch, never when "place" is
                            // present.
                            if (node.path("data").path("establishmentData").path("coordinates").has("longitude")) {
                                longitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());
                            }

                            if (node.path("data").path("establishmentData").path("coordinates").has("latitude")) {
                                latitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (node_info.has("tableTypes")) {
                    try {


                        JsonNode rootNode = node_info.path("tableTypes");

                        JSONObject obj = new JSONObject(rootNode.toString());

                        Iterator<?> keys = obj.keys();

                        // Keys are table type ids as strings, so the TreeMap orders them as text.
                        // For example, ids 9 and 10 come out as "10" then "9".
                        mapDays = new TreeMap<>();


                        // The loop runs once per key of the same object, so keys.next() never runs
                        // past the end.
                        for (int i_2 = 0; i_2 < obj.length(); i_2++) {

                            String key = (String) keys.next();

                            if (node_info.path("tableTypes").has(key)) {
                                mapDays.put(String.valueOf(node_info.path("tableTypes").path(key).get("id").intValue()), node_info.path("tableTypes").path(key).get("tableName").textValue());
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (node_info.has("galleryId")) {
                    galleryId = node_info.get("galleryId").intValue();
                }
                if (node_info.has("id")) {
                    id = node_info.get("id").intValue();
                }
                if (node_info.has("paxSeparation")) {
                    paxSeparation = node_info.get("paxSeparation").booleanValue();
                }

                if (node_info.has("paymentRequired")) {
                    paymentRequired = node_info.get("paymentRequired").booleanValue();
                }
                if (node_info.has("published")) {
                    published = node_info.get("published").booleanValue();
                }
                if (node_info.has("publishedTimestamp")) {
                    publishedTimestamp = node_info.get("publishedTimestamp").booleanValue();
                }
                if (node_info.has("establishment")) {
                    establishment = node_info.get("establishment").intValue();
                }

                // Names and descriptions are resolved for the device language without a presence
                // check. translatableNameDefault holds the same key in the default language.
                translatableName = FuncionesLanguages.getFiltroLanguage(node_info, "translatableName", context);
                translatableNameDefault = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info, "translatableName", context);
                translatableDescription = FuncionesLanguages.getFiltroLanguage(node_info, "translatableDescription", context);

                if (node_info.has("externalBookingUrl")) {

                    try {
                        // TripAdvisor modules hold the URL per language, while other modules hold
                        // plain text. Any exception leaves externalBookingUrl null.
                        if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(module_index)){

                            externalBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info, "externalBookingUrl", context);

                        } else {
                            externalBookingUrl = node_info.get("externalBookingUrl").textValue();

                        }

                    }catch (Exception ignored){

                    }

                }

                if (node_info.has("itemsCatalogEnabled")) {

                    itemsCatalogEnabled = node_info.get("itemsCatalogEnabled").booleanValue();
                }

                if (node_info.has("bookingEnabled")) {

                    bookingEnabled = node_info.get("bookingEnabled").intValue();
                }
                if (node_info.has("productsCatalogEnabled")) {
                    productsCatalogEnabled = node_info.get("productsCatalogEnabled").booleanValue();
                }
                if (node_info.has("productsCombosEnabled")) {
                    productsCombosEnabled = node_info.get("productsCombosEnabled").booleanValue();
                }
                if (node_info.has("calendarEnabled")) {
                    calendarEnabled = node_info.get("calendarEnabled").booleanValue();
                }
                if (node_info.has("leadsEnabled")) {
                    leadsEnabled = node_info.get("leadsEnabled").booleanValue();
                }
                if (node_info.has("letsplayEnabled")) {
                    letsplayEnabled = node_info.get("letsplayEnabled").booleanValue();
                }
                if (node_info.has("ordersEnabled")) {
                    ordersEnabled = node_info.get("ordersEnabled").booleanValue();
                }
                if (node_info.has("seatingsEnabled")) {
                    seatingsEnabled = node_info.get("seatingsEnabled").booleanValue();
                }
                if (node_info.has("bookingSystem")) {
                    bookingSystem = node_info.get("bookingSystem").intValue();
                }
                if (node_info.has("status")) {
                    status = node_info.get("status").intValue();
                }

                if (node_info.has("serviceOrder")) {
                    serviceOrder = node_info.get("serviceOrder").intValue();
                }
                if (node_info.has("actionableProducts")) {
                    actionableProducts = node_info.get("actionableProducts").booleanValue();
                }
                if (node_info.has("ts")) {
                    ts = node_info.get("ts").textValue();
                }
                if (node_info.has("cmsModule")) {
                    cmsModule = node_info.get("cmsModule").intValue();
                    // The CMS module name is resolved once and used for both the name and the
                    // translatable name.
                    cmsModuleName = ObtenerNombreModulo(cmsModule, context);
                    cmsModuleTraslatableName = cmsModuleName;
                }

                serviceTimetable_rangeStart = null;
                // path() on a missing "serviceTime" or "deliveryTime" returns a missing node, so
                // these checks are false rather than throwing.
                if (node_info.path("serviceTime").has("rangeStart")) {
                    serviceTimetable_rangeStart = node_info.path("serviceTime").get("rangeStart").textValue();
                }

                serviceTimetable_rangeEnd = null;
                if (node_info.path("serviceTime").has("rangeEnd")) {
                    serviceTimetable_rangeEnd = node_info.path("serviceTime").get("rangeEnd").textValue();
                }

                deliveryTimetable_rangeStart = null;
                if (node_info.path("deliveryTime").has("rangeStart")) {
                    deliveryTimetable_rangeStart = node_info.path("deliveryTime").get("rangeStart").textValue();
                }
                deliveryTimetable_rangeEnd = null;
                if (node_info.path("deliveryTime").has("rangeEnd")) {
                    deliveryTimetable_rangeEnd = node_info.path("deliveryTime").get("rangeEnd").textValue();
                }

                if (node_info.has("allowedMinutesAfterOrder")) {
                    allowedMinutesAfterOrder = node_info.get("allowedMinutesAfterOrder").intValue();
                }
                if (node_info.has("currency")) {
                    currency = node_info.get("currency").intValue();
                }

                if (node_info.has("fixedCost")) {
                    fixedCost = node_info.get("fixedCost").doubleValue();
                }

                if (node_info.has("priceFrom")) {
                    priceFrom = node_info.get("priceFrom").floatValue();
                }

                differentPrices = false;
                if (node_info.has("differentPrices")) {
                    differentPrices = node_info.get("differentPrices").booleanValue();
                }

                serviceTimetable = null;
                try {
                    if (node_info.has("serviceTimetable")) {
                        serviceTimetable = node_info.get("serviceTimetable");
                    }
                } catch (Exception ignored) {
                }

                //Correos de notificaciones
                try {
                    ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "ordersAutoReplyEmail", context);
                } catch (Exception ignored) {
                }

                bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "bookingAutoReplyEmail", context);

                bookingConfirmAutoReplyEmail = null;
                if (node_info.has("bookingConfirmAutoReplyEmail")) {
                    bookingConfirmAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "bookingConfirmAutoReplyEmail", context);
                }

                // The JSON key "leadsAutoReplyEmail" is the source of
                // leadsTransactionalReplyEmail.
                leadsTransactionalReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info, "leadsAutoReplyEmail", context);
                dreesCode = FuncionesLanguages.getFiltroLanguage(node_info, "dreesCode", context);


                // The icon belongs to the module, not the item, so every item of a module gets the
                // same value.
                try {
                    if (node.path("data").path("modulesData").path(String.valueOf(module_index)).has("icon")) {
                        icon = node.path("data").path("modulesData").path(String.valueOf(module_index)).get("icon").intValue();
                    }
                } catch (Exception ignored) {
                }

                youtube = null;
                if (node_info.has("youtube")) {
                    youtube = node_info.get("youtube").textValue();
                }

                mail = null;
                // JSON keys "email", "phone" and "website" fill mail, telephone and web.
                if (node_info.has("email")) {
                    mail = node_info.get("email").textValue();
                }
                telephone = null;
                if (node_info.has("phone")) {
                    telephone = node_info.get("phone").textValue();
                }
                web = null;
                if (node_info.has("website")) {
                    web = node_info.get("website").textValue();
                }

                if (node_info.has("openExternalUrl")) {
                    enlace_externo = node_info.get("openExternalUrl").booleanValue();
                }
                ArrayList<Integer> mKeys = null;
                ArrayList<Integer> mValues = null;

                if (node_info.has("courts")) {
                    JSONObject jsonObject = null;
                    ArrayList<Integer> valores = null;
                    try {
                        String valor = node_info.get("courts").toString();

                        // Courts is an object with numeric keys. Its key iteration order is not
                        // fixed, so the keys are collected here and sorted below. Values are then
                        // fetched in that sorted order so that mKeys and mValues line up by index.
                        // For example, {"3":2,"1":5} gives mKeys [1,3] and mValues [5,2].
                        jsonObject = new JSONObject(valor);
                        Iterator<String> keysItr = jsonObject.keys();
                        valores = new ArrayList<>();
                        mKeys = new ArrayList<>();

                        for (int i_2 = 0; i_2 < jsonObject.length(); i_2++) {
                            String key = keysItr.next();
                            mKeys.add(Integer.valueOf(key));

                        }

                    } catch (Exception ignored) {
                        // A single non-integer key discards all courts, which leaves both mKeys
                        // and mValues null.
                        mKeys = null;
                    }

                    if (mKeys != null) {
                        try {
                            Collections.sort(mKeys);

                            // The values list is only kept once it holds at least one value
                            for (int i_2 = 0; i_2 < mKeys.size(); i_2++) {

                                valores.add(jsonObject.getInt(String.valueOf(mKeys.get(i_2))));
                                mValues = valores;
                            }

                        } catch (Exception ignored) {
                        }
                    }


                }

                ArrayList<String> mLevelValues = null;
                ArrayList<Integer> mLevelKeys = null;
                if (node_info.has("levels")) {
                    try {
                        String valor = node_info.get("levels").toString();

                        JSONArray jsonArray = new JSONArray(valor);

                        mLevelValues = new ArrayList<>();
                        mLevelKeys = new ArrayList<>();
                        // Levels keep array order. Index i of mLevelKeys matches index i of
                        // mLevelValues.
                        for (int i_4 = 0; i_4 < jsonArray.length(); i_4++) {
                            String levels = jsonArray.get(i_4).toString();
                            // Each element is reserialized and turned into a JsonNode so
                            // getFiltroLanguage can pick the localized levelName. A non-object
                            // element throws JSONException, and both lists become null.
                            JSONObject jsonObject = new JSONObject(levels);

                            mLevelValues.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()), "levelName", context));
                            mLevelKeys.add(jsonObject.getInt("id"));

                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        mLevelValues = null;
                        mLevelKeys = null;
                    }
                }

                ArrayList<String> mModesValues = null;
                ArrayList<Integer> mModesKeys = null;
                if (node_info.has("modes")) {
                    try {

                        String valor = node_info.get("modes").toString();

                        JSONArray jsonArray = new JSONArray(valor);
                        mModesValues = new ArrayList<>();
                        mModesKeys = new ArrayList<>();

                        // Modes follow the same rules as levels: the two lists are parallel by
                        // index and become null together on a JSONException.
                        for (int i_4 = 0; i_4 < jsonArray.length(); i_4++) {
                            String levels = jsonArray.get(i_4).toString();
                            JSONObject jsonObject = new JSONObject(levels);

                            mModesValues.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()), "modeName", context));
                            mModesKeys.add(jsonObject.getInt("id"));

                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        mModesValues = null;
                        mModesKeys = null;
                    }
                }

                ArrayList<String> lista_bookingEmails = null;

                if (node_info.has("bookingEmails")) {
                    try {
                        String valor = node_info.get("bookingEmails").toString();

                        JSONArray jsonArray = new JSONArray(valor);
                        lista_bookingEmails = new ArrayList<>();

                        for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                            // Elements are stored through toString, so a non-string entry is kept
                            // as its JSON text.
                            lista_bookingEmails.add(jsonArray.get(i_2).toString());
                        }

                    } catch (JSONException je) {
                        je.printStackTrace();
                        lista_bookingEmails = null;
                    }
                }

                ArrayList<Integer> mFotografias_Index = null;

                ArrayList<String> arrayList_photographs = null;

                // Photographs are first read as integer indexes. If any element fails
                // Integer.valueOf, the whole array is reread as strings, so at most one of
                // mFotografias_Index and arrayList_photographs is non-null. For example,
                // ["12","7"] gives [12,7], while ["12","a.jpg"] gives ["12","a.jpg"].
                if (node_info.has("photographs")) {
                    try {
                        String valor = node_info.get("photographs").toString();

                        JSONArray jsonArray = new JSONArray(valor);

                        mFotografias_Index = new ArrayList<>();
                        for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                            mFotografias_Index.add(Integer.valueOf(jsonArray.get(i_2).toString()));

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        mFotografias_Index = null;
                        // Photographs that are not numeric indexes are kept as strings
                        try{
                            String valor = node_info.get("photographs").toString();
                            JSONArray jsonArray = new JSONArray(valor);

                            arrayList_photographs = new ArrayList<>();
                            for (int i_2 = 0; i_2 < jsonArray.length(); i_2++) {
                                arrayList_photographs.add(jsonArray.get(i_2).toString());
                            }

                        }catch (Exception ignored){}
                    }


                }

                ArrayList<Itinerary> newLocation = null;

                if (node_info.has("itinerary")) {
                    JsonNode node_array_itinerario;

                    node_array_itinerario = node_info.get("itinerary");

                    // When "itinerary" is not an array, newLocation stays null and is passed on as
                    // null.
                    if (node_array_itinerario.isArray()) {
                        newLocation = new ArrayList<>();
                        for (final JsonNode entry : node_array_itinerario) {

                            ArrayList<Integer> images = new ArrayList<>();
                            String translatableName_itinerary = null;
                            String translatableDescription_itinerary = null;
                            int pointOrder = entry.has("pointOrder") ? entry.path("pointOrder").intValue() : -1;
                            double longitude_itinerary_2 = -1;
                            double latitude_itinerary_2 = -1;
                            int serviceId_2 = -1;
                            int serviceType_2 = -1;
                            int serviceCategory_2 = -1;
                            int itinerary_CMSmodule = -1;
                            int itemType_itinerary = -1;
                            int itemId_itinerary = -1;

                            // An entry with "serviceId" points at another module item, and its
                            // coordinates and images are looked up from that item. Inline
                            // "coordinates" are used only when there is no serviceId. An entry
                            // with neither is still added, with -1 coordinates and null texts.
                            if (entry.has("serviceId")) {

                                serviceId_2 = entry.path("serviceId").intValue();
                                if (entry.has("translatableName")) {
                                    translatableName_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableName", context);
                                }
                                if (entry.has("translatableDescription")) {
                                    translatableDescription_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableDescription", context);
                                }

                                if (entry.has("itemType")) {
                                    itemType_itinerary = entry.get("itemType").intValue();
                                }

                                if (entry.has("itemId")) {
                                    itemId_itinerary = entry.get("itemId").intValue();
                                }

                                if (entry.has("cmsModule")) {
                                    itinerary_CMSmodule = entry.get("cmsModule").intValue();
                                }

                                if (entry.has("serviceType")) {
                                    serviceType_2 = entry.get("serviceType").intValue();
                                }

                                if (entry.has("serviceCategory")) {
                                    serviceCategory_2 = entry.get("serviceCategory").intValue();
                                }

                                // Absent ids are passed as the text "-1", because the -1 defaults
                                // go through String.valueOf.
                                latitude_itinerary_2 = Obtener_Latitud_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);

                                longitude_itinerary_2 = Obtener_Longitud_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);

                                try {
                                    images = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(itinerary_CMSmodule), String.valueOf(serviceId_2), String.valueOf(itemId_itinerary), itemType_itinerary, context);
                                } catch (Exception ignored) {
                                }

                            } else if (entry.has("coordinates")) {

                                translatableName_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableName", context);
                                translatableDescription_itinerary = FuncionesLanguages.getFiltroLanguage(entry, "translatableDescription", context);
                                latitude_itinerary_2 = (entry.path("coordinates").get("latitude").doubleValue());
                                longitude_itinerary_2 = (entry.path("coordinates").get("longitude").doubleValue());
                            }

                            newLocation.add(new Itinerary(pointOrder, translatableName_itinerary, translatableDescription_itinerary, latitude_itinerary_2, longitude_itinerary_2, serviceId_2, serviceType_2, serviceCategory_2, itinerary_CMSmodule, itemType_itinerary, itemId_itinerary, images));

                        }
                    }

                }

                if (node_info.has("itinerary")) {
                    try {
                        // Points are ordered by ascending pointOrder, and entries without one (-1)
                        // come first. Collections.sort is stable, so equal pointOrder values keep
                        // their JSON order.
                        Collections.sort(newLocation, new Comparator<Itinerary>() { //SORTING by pointOrder
                            @Override
                            public int compare(Itinerary s1, Itinerary s2) {

                                return s1.getPointOrder() < s2.getPointOrder() ? -1 : s1.getPointOrder() > s2.getPointOrder() ? +1 : 0;
                            }
                        });

                    } catch (Exception ignored) {
                    }
                }
                // Kept as raw JSON text, not parsed. A string value keeps its quotes, e.g.
                // "summer" becomes "\"summer\"".
                if (node_info.has("turns")) {
                    turns = node_info.get("turns").toString();

                }

                // Same raw JSON text as turns. An object value is stored as its serialized form.
                if (node_info.has("currentSeason")) {
                    currentSeason = node_info.get("currentSeason").toString();

                }

                if (node_info.has("shareable")) {
                    shareable = node_info.get("shareable").booleanValue();
                }

                ArrayList arrayList_bulletList = null;
                if (node_info.has("bulletList")) {
                    arrayList_bulletList = Funciones_Additional_Info.ObtenerbulletList(context, node_info.get("bulletList"));
                }

                ArrayList arrayList_openingHours = null;
                if (node_info.has("openingHours")) {
                    arrayList_openingHours = Funciones_Additional_Info.ObtenerOpeningHours(context, node_info.get("openingHours"));
                }

                ArrayList arrayList_textList = null;
                if (node_info.has("textList")) {
                    arrayList_textList = Funciones_Additional_Info.ObtenerTextList(context, node_info.get("textList"));
                }

                // These three default to an empty string rather than null, unlike the other text
                // fields.
                String webUrl="";
                String ratingImageUrl="";
                String externalDataPrice ="";

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("webUrl")) {
                            webUrl = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"), "webUrl", context);
                        }
                    }

                }catch (Exception ignored){

                }

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("ratingImageUrl")) {
                            ratingImageUrl = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"), "ratingImageUrl", context);
                        }
                    }

                }catch (Exception ignored){

                }

                try {
                    if (node_info.has("externalData")) {

                        if (node_info.path("externalData").has("price")) {
                            // textValue is null for a numeric price, which replaces the
                            // empty-string default with null.
                            externalDataPrice = node_info.path("externalData").get("price").textValue();
                        }
                    }

                }catch (Exception ignored){

                }


                // Arguments are positional and must follow the Modulo_Generico constructor order
                // exactly. Several neighbours share a type, so a swap would still compile.
                return new Modulo_Generico(module_index, category, item_index, type, longitude, latitude, rating, establishment, translatableName, translatableNameDefault, translatableDescription, bookingEnabled, productsCatalogEnabled, productsCombosEnabled, calendarEnabled, leadsEnabled, letsplayEnabled, ordersEnabled, seatingsEnabled, bookingSystem, status, serviceOrder, actionableProducts, ts, cmsModule, serviceTimetable_rangeStart, serviceTimetable_rangeEnd, deliveryTimetable_rangeStart, deliveryTimetable_rangeEnd, allowedMinutesAfterOrder, currency, bookingAutoReplyEmail, leadsTransactionalReplyEmail, dreesCode, icon, youtube, cmsModuleName, cmsModuleTraslatableName, lista_bookingEmails, mKeys, mValues, mLevelValues, mLevelKeys, mModesValues, mModesKeys, mFotografias_Index, turns, currentSeason, mapDays, context, newLocation, mail, telephone, web, key_fecha_publicacion, null, key_googleMaps_API, itemsCatalogEnabled, externalBookingUrl, shareable, arrayList_textList, arrayList_bulletList, arrayList_openingHours, galleryId, id, paxSeparation, paymentRequired, published, publishedTimestamp, serviceType, ordersAutoReplyEmail, priceFrom, serviceTimetable, differentPrices, fixedCost, bookingConfirmAutoReplyEmail, webUrl, ratingImageUrl, externalDataPrice, arrayList_photographs, enlace_externo);

            }
        }

        // Reached when the data check fails or the item has no "info" node.
        return null;
    }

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
                                openExternalUrl = node_item_info.get("openExternalUrl").booleanValue();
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
                                book_mesa = node_item_info.get("shareable").booleanValue();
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

    // Funcion para obtener todos los datos de los servicios de un modulo incluido con el itinerary en horario y fecha
    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_Full(int _id_modulo, Context context, String _hora, String _fecha_hora_comprobar, String id_dia) {
        ArrayList<Modulo_Generico> itemsLista = new ArrayList<Modulo_Generico>();

        // The module must exist under data.modulesData with an "items" object. Otherwise the empty
        // list is returned.
        if(Comprobar_node_valido(node,"data") && node.path("data").path("modulesData").path(String.valueOf(_id_modulo)).has("items"))
        {
            // One try wraps the whole item loop and the final sort. An exception from an unguarded
            // call on any item ends the loop there. Items already built are returned unsorted, and
            // later items are dropped.
            try {
                Iterator<Map.Entry<String, JsonNode>> iter_info_subcategoria = node.path("data").path("modulesData").path(String.valueOf(_id_modulo)).get("items").fields();

                while (iter_info_subcategoria.hasNext()) {

                    Map.Entry<String, JsonNode> entry = iter_info_subcategoria.next();
                    JsonNode data_info_servicios = entry.getValue();

                    String hora_final = null;
                    String hora_open = "";

                    if(data_info_servicios.has("timetable") && data_info_servicios.get("timetable").has(id_dia)) {
                        // Solo se acepta una franja que abra entre las dos horas indicadas y cuyo item no este ya en la lista
                        boolean abierto = false;
                        try {
                            // The day's timetable is an array of range strings. The part before
                            // "-" is the opening time and the part after it is the closing time.
                            String array_horas = data_info_servicios.get("timetable").get(id_dia).toString();
                            JSONArray jsonArray = new JSONArray(array_horas);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                String horas = jsonArray.get(i).toString();
                                String horas_final = horas.split("-")[0];
                                hora_open = UtilsDates.getHourMinutes(horas_final);
                                try {

                                    // A slot without "-" throws here and the exception is
                                    // swallowed. hora_final then keeps whatever it already held:
                                    // null, or the end time of an earlier slot of the same item.
                                    horas_final = horas.split("-")[1];
                                    hora_final = UtilsDates.getHourMinutes(horas_final);

                                } catch (Exception e) {
                                }

                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                                try {
                                    // Times are parsed as "HH:mm" only, so every value lands on
                                    // the same day and the window cannot cross midnight. With
                                    // _hora "22:00" and limit "01:00", no opening time is both
                                    // later than 22:00 and earlier than 01:00. If any of the three
                                    // strings fails to parse, that slot is skipped silently.
                                    Date comprobar = simpleDateFormat.parse(_hora);
                                    Date horas_open = simpleDateFormat.parse(hora_open);
                                    Date horas_limite = simpleDateFormat.parse(_fecha_hora_comprobar);
                                    boolean repetido = false;
                                    if (itemsLista.size() > 0) {
                                        loop2:
                                        for (int ii = 0; ii < itemsLista.size(); ii++) {
                                            // The item's key in "items" is compared with
                                            // getid_Item of items already added. A match keeps
                                            // this item's slots from qualifying, so each item
                                            // appears at most once.
                                            if (String.valueOf(itemsLista.get(ii).getid_Item()).equals(entry.getKey())) {
                                                repetido = true;
                                                break loop2;
                                            }
                                        }
                                    }
                                    // The slot's opening time must fall strictly between _hora and
                                    // _fecha_hora_comprobar. With _hora "10:00" and limit "14:00",
                                    // a "12:00-15:00" slot qualifies, but a slot opening at
                                    // "10:00" or "14:00" does not. The first qualifying slot wins,
                                    // and its times become hora_open and hora_final.
                                    if (comprobar.compareTo(horas_open) == -1 && horas_open.compareTo(horas_limite) == -1 && !repetido) {
                                        abierto = true;
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                        }
                        // hora_final is not reset here, but with hora_open empty the item is
                        // skipped at the "info" check anyway.
                        if (!abierto)
                            hora_open = "";
                    }

                    // An item is built only when it has "info" and a slot passed the time check.
                    // Items with no timetable, or no entry for id_dia, keep hora_open empty and
                    // are left out.
                    if (data_info_servicios.has("info") && hora_open.length() > 0) {
                        JsonNode node_info_item = data_info_servicios.get("info");

                        // Numeric fields default to -1, which marks them as absent in the built
                        // item.
                        int category=-1;
                        int id=-1;
                        int type=-1;
                        double longitude=-1;
                        double latitude=-1;
                        int hotelLevel =-1;
                        int service = -1;

                        if (node_info_item.has("category"))
                            category = node_info_item.get("category").intValue();
                        if (node_info_item.has("id"))
                            id = node_info_item.get("id").intValue();
                        if (node_info_item.has("type"))
                            type = node_info_item.get("type").intValue();
                        boolean place = node_info_item.has("place");
                        // When "place" is present, its point and service are used and
                        // "coordinates" is ignored. Only without "place" are top-level coordinates
                        // read. Missing values stay at -1.
                        if (place) {
                            if (node_info_item.path("place").path("point").has("longitude"))
                                longitude = node_info_item.path("place").path("point").get("longitude").doubleValue();
                            if (node_info_item.path("place").path("point").has("latitude"))
                                latitude = node_info_item.path("place").path("point").get("latitude").doubleValue();
                            if (node_info_item.path("place").path("point").has("hotelLevel"))
                                hotelLevel = node_info_item.path("place").path("point").get("hotelLevel").intValue();
                            if (node_info_item.get("place").has("service"))
                                service = node_info_item.path("place").get("service").intValue();
                        }
                        else {
                            if (node_info_item.has("coordinates")) {
                                if (node_info_item.get("coordinates").has("longitude"))
                                    longitude = node_info_item.get("coordinates").path("longitude").doubleValue();
                                if (node_info_item.get("coordinates").has("latitude"))
                                    latitude = node_info_item.get("coordinates").path("latitude").doubleValue();
                            }
                        }

                        TreeMap<String, String> tableTypes = null;
                        if (node_info_item.has("tableTypes")){
                            try {
                            String table_Types = node_info_item.path("tableTypes").toString();
                            JSONObject json_tableTypes = new JSONObject(table_Types);
                            Iterator<String> iter_tableTypes = json_tableTypes.keys();
                                // The map is created before the loop, so a JSONException part way
                                // leaves it partly filled rather than null. It stays null only
                                // when "tableTypes" is absent.
                                tableTypes = new TreeMap<>();

                            for (int i = 0; i < json_tableTypes.length(); i++) {
                                String key = iter_tableTypes.next();
                                if(node_info_item.path("tableTypes").has(String.valueOf(key))){
                                    // Entries are keyed by the entry's "id" as text, not by the
                                    // JSON key. TreeMap orders these strings lexically, so "10"
                                    // sorts before "2".
                                    tableTypes.put(String.valueOf(node_info_item.path("tableTypes").path(key).get("id").intValue()), node_info_item.path("tableTypes").path(key).get("tableName").textValue());
                                }

                            }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        int gallery_id = -1;
                        boolean paxSeparation=false;
                        boolean paymentRequired=false;
                        boolean published=false;
                        boolean publishedTimestamp = false;
                        int establishment =-1;

                        if (node_info_item.has("galleryId"))
                            gallery_id = node_info_item.get("galleryId").intValue();
                        if (node_info_item.has("id"))
                            id = node_info_item.get("id").intValue();
                        if (node_info_item.has("paxSeparation"))
                            paxSeparation = node_info_item.get("paxSeparation").booleanValue();
                        if (node_info_item.has("paymentRequired"))
                            paymentRequired = node_info_item.get("paymentRequired").booleanValue();
                        if (node_info_item.has("published"))
                            published = node_info_item.get("published").booleanValue();
                        if (node_info_item.has("publishedTimestamp"))
                            publishedTimestamp = node_info_item.get("publishedTimestamp").booleanValue();
                        if (node_info_item.has("establishment"))
                            establishment = node_info_item.get("establishment").intValue();
                        // The name is taken in the current language and in the default language.
                        // The constructor receives both.
                        String name = FuncionesLanguages.getFiltroLanguage(node_info_item,"translatableName", context);
                        String name_leng_predefinido = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info_item,"translatableName", context);

                        String description = FuncionesLanguages.getFiltroLanguage(node_info_item,"translatableDescription", context);

                        String extBookingUrl = null;
                        if(node_info_item.has("externalBookingUrl")) {
                            try {

                                // Modules treated as external TripAdvisor modules hold the booking
                                // URL as a translatable field. Other modules hold it as plain
                                // text. Any failure leaves extBookingUrl null.
                                boolean externalModule = FuncionesTripAdvisor.isModuleExternalTripAdvisor(_id_modulo);
                                if (externalModule) {
                                    extBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info_item,"externalBookingUrl", context);
                                } else {
                                    extBookingUrl = node_info_item.get("externalBookingUrl").textValue();
                                }
                            }catch (Exception e){
                                extBookingUrl = null;
                            }
                        }

                            // Boolean flags default to false, and numeric fields default to -1
                            // when the key is missing.
                            boolean itemsCatalogEnabled = false;
                            int bookingEnabled =-1;
                            boolean productsCatalogEnabled = false;
                            boolean productsCombosEnabled = false;
                            boolean calendarEnabled = false;
                            boolean leadsEnabled = false;
                            boolean letsplayEnabled = false;
                            boolean ordersEnabled = false;
                            boolean seatingsEnabled = false;
                            int bookingSystem=-1;
                            int status=-1;
                            int serviceOrder=-1;
                            boolean actionableProducts = false;
                            String ts = null;
                            int cmsModule = -1;
                            String cmsModuleName = null;
                            String rangeStartServiceTime = null;
                            String rangeEndServiceTime = null;
                            String rangeStartDeliveryTime = null;
                            String rangeEndDeliveryTime = null;
                            int allowedMinutesAfterOrder = -1;
                            int currencyID = -1;

                            if (node_info_item.has("itemsCatalogEnabled"))
                                itemsCatalogEnabled = node_info_item.get("itemsCatalogEnabled").booleanValue();
                            if (node_info_item.has("bookingEnabled"))
                                bookingEnabled = node_info_item.get("bookingEnabled").intValue();
                            if (node_info_item.has("productsCatalogEnabled"))
                                productsCatalogEnabled = node_info_item.get("productsCatalogEnabled").booleanValue();
                            if (node_info_item.has("productsCombosEnabled"))
                                productsCombosEnabled = node_info_item.get("productsCombosEnabled").booleanValue();
                            if (node_info_item.has("calendarEnabled"))
                                calendarEnabled = node_info_item.get("calendarEnabled").booleanValue();
                            if (node_info_item.has("leadsEnabled"))
                                leadsEnabled = node_info_item.get("leadsEnabled").booleanValue();
                            if (node_info_item.has("letsplayEnabled"))
                                letsplayEnabled = node_info_item.get("letsplayEnabled").booleanValue();
                            if (node_info_item.has("ordersEnabled"))
                                ordersEnabled = node_info_item.get("ordersEnabled").booleanValue();
                            if (node_info_item.has("seatingsEnabled"))
                                seatingsEnabled = node_info_item.get("seatingsEnabled").booleanValue();
                            if (node_info_item.has("bookingSystem"))
                                bookingSystem = node_info_item.get("bookingSystem").intValue();
                            if (node_info_item.has("status"))
                                status = node_info_item.get("status").intValue();
                            if (node_info_item.has("serviceOrder"))
                                serviceOrder = node_info_item.get("serviceOrder").intValue();
                            if (node_info_item.has("actionableProducts"))
                                actionableProducts = node_info_item.get("actionableProducts").booleanValue();
                            if (node_info_item.has("ts"))
                                ts = node_info_item.get("ts").textValue();
                            // The module name is looked up only when cmsModule is present.
                            // Otherwise it stays null.
                            if (node_info_item.has("cmsModule")) {
                                cmsModule = node_info_item.get("cmsModule").intValue();
                                cmsModuleName = ObtenerNombreModulo(cmsModule,context);
                            }
                            if(node_info_item.path("serviceTime").has("rangeStart"))
                                rangeStartServiceTime = node_info_item.path("serviceTime").get("rangeStart").textValue();
                            if(node_info_item.path("serviceTime").has("rangeEnd"))
                                rangeEndServiceTime = node_info_item.path("serviceTime").get("rangeEnd").textValue();
                            if(node_info_item.path("deliveryTime").has("rangeStart"))
                                rangeStartDeliveryTime = node_info_item.path("deliveryTime").get("rangeStart").textValue();
                            if(node_info_item.path("deliveryTime").has("rangeEnd"))
                                rangeEndDeliveryTime = node_info_item.path("deliveryTime").get("rangeEnd").textValue();
                            if (node_info_item.has("allowedMinutesAfterOrder"))
                                allowedMinutesAfterOrder = node_info_item.get("allowedMinutesAfterOrder").intValue();
                            if (node_info_item.has("currency"))
                                currencyID = node_info_item.get("currency").intValue();

                            String ordersAutoReplyEmail = null;
                            // Only this auto-reply lookup is guarded; a failure just leaves it
                            // null. The lookups that follow are unguarded, and an exception from
                            // them ends the whole loop.
                            try{
                                ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"ordersAutoReplyEmail", context);
                            }catch (Exception e){
                                ordersAutoReplyEmail = null;
                            }

                            String bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"bookingAutoReplyEmail", context);
                            String bookingConfirmAutoReplyEmail = null;
                            // The confirmation email is looked up only when the key exists. The
                            // other auto-reply fields are always passed to getFiltroLanguage.
                            if(node_info_item.has("bookingConfirmAutoReplyEmail"))
                                bookingConfirmAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"bookingConfirmAutoReplyEmail", context);

                            String leadsAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info_item,"leadsAutoReplyEmail", context);
                            String dreesCode = FuncionesLanguages.getFiltroLanguage(node_info_item,"dreesCode", context);

                            // -1 marks a missing fixedCost or priceFrom.
                            double fixedCost = -1;
                            float floatPrice = -1;
                            if (node_info_item.has("fixedCost"))
                                fixedCost = node_info_item.get("fixedCost").doubleValue();
                            if (node_info_item.has("priceFrom"))
                                floatPrice = node_info_item.get("priceFrom").floatValue();
                            boolean differentPrices = false;
                            if (node_info_item.has("differentPrices"))
                                differentPrices = node_info_item.get("differentPrices").booleanValue();

                            // Parseo serviceTimetable //

                            JsonNode nodoJsonCalendari = null;
                            try {
                                // The serviceTimetable node is handed on unparsed. It is null when
                                // the key is absent.
                                if(node_info_item.has("serviceTimetable")){
                                    nodoJsonCalendari = node_info_item.get("serviceTimetable");
                                }
                            }catch(Exception e){
                                nodoJsonCalendari = null;
                            }

                            String _youtube_text = null;
                            if (node_info_item.has("youtube")) {
                                _youtube_text = node_info_item.get("youtube").textValue();
                            }

                            String _email_text = null;
                            if (node_info_item.has("email")) {
                                _email_text = node_info_item.get("email").textValue();
                            }

                            String _phone_text = null;
                            if (node_info_item.has("phone")) {
                                _phone_text = node_info_item.get("phone").textValue();
                            }

                            String _website_text = null;
                            if (node_info_item.has("website")) {
                                _website_text = node_info_item.get("website").textValue();
                            }

                            boolean openExternalUrl = false;
                            if(node_info_item.has("openExternalUrl"))
                                openExternalUrl = node_info_item.get("openExternalUrl").booleanValue();

                            // Claves de courts ordenadas y sus valores en el mismo orden
                            ArrayList<Integer> lista_courts_levels = null;
                            ArrayList<Integer> courts = null;
                            if(node_info_item.has("courts"))
                            {
                                try {
                                    String courtsStr = node_info_item.get("courts").toString();
                                    JSONObject jsonobject_courts = new JSONObject(courtsStr);
                                    Iterator<String> iter_tableTypes = jsonobject_courts.keys();

                                    ArrayList<Integer> valores_courts = new ArrayList<>();
                                    lista_courts_levels = new ArrayList<Integer>();

                                    // Court keys must be numeric. A non-numeric key throws, and
                                    // lista_courts_levels ends as null.
                                    for (int i = 0; i < jsonobject_courts.length(); i++) {
                                            lista_courts_levels.add(Integer.valueOf(iter_tableTypes.next()));
                                    }

                                    try {
                                        // Keys are sorted numerically, and courts takes the values
                                        // in that same order. For {"2":5,"1":3},
                                        // lista_courts_levels is [1,2] and courts is [3,5]. An
                                        // empty object leaves courts null but lista_courts_levels
                                        // empty. courts is assigned on the first pass, so a later
                                        // getInt failure leaves it holding only the values read so
                                        // far.
                                        Collections.sort(lista_courts_levels);
                                        for (int i = 0; i < lista_courts_levels.size(); i++) {
                                                valores_courts.add(jsonobject_courts.getInt(String.valueOf(lista_courts_levels.get(i))));
                                                courts = valores_courts;
                                        }
                                    } catch (Exception e) {
                                    }
                                } catch (Exception e) {
                                    lista_courts_levels = null;
                                }

                            }

                            ArrayList<String> levels = null;
                            ArrayList<Integer> levelsID = null;

                            if(node_info_item.has("levels"))
                            {
                                // levels and levelsID are parallel lists, one entry per array
                                // element. Each element must be an object with an "id". A
                                // JSONException clears both lists to null together, so they never
                                // differ in length.
                                try {
                                    String levelsStr = node_info_item.get("levels").toString();
                                    JSONArray jsonArray_levels = new JSONArray(levelsStr);

                                    levels = new ArrayList<>();
                                    levelsID = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_levels.length(); i++) {
                                        String jsonLevelsString = jsonArray_levels.get(i).toString();
                                        JSONObject jsonobject_levels = new JSONObject(jsonLevelsString);

                                        String levelName = jsonobject_levels.toString();
                                        levels.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(levelName),"levelName", context));
                                        levelsID.add(jsonobject_levels.getInt("id"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    levels = null;
                                    levelsID = null;
                                }
                            }

                            ArrayList<String> modes = null;
                            ArrayList<Integer> modesID = null;

                            if(node_info_item.has("modes"))
                            {
                                // modes and modesID follow the same rule as levels. The lists run
                                // in parallel and are nulled together on a JSONException.
                                try {
                                    String modesStr = node_info_item.get("modes").toString();
                                    JSONArray jsonArray_modes = new JSONArray(modesStr);

                                    modes = new ArrayList<>();
                                    modesID = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_modes.length(); i++) {
                                        String jsonModesString = jsonArray_modes.get(i).toString();
                                        JSONObject jsonobject_modes = new JSONObject(jsonModesString);

                                        String modeName = jsonobject_modes.toString();
                                        modes.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(modeName),"modeName", context));
                                        modesID.add(jsonobject_modes.getInt("id"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    modes = null;
                                    modesID = null;
                                }
                            }

                            ArrayList<String> listBookingMails = null;

                            if(node_info_item.has("bookingEmails"))
                            {
                                try {
                                    String bookingEmails = node_info_item.get("bookingEmails").toString();
                                    JSONArray jsonArray_bookingEmails = new JSONArray(bookingEmails);

                                    // Each entry is stored as its toString form. An entry that is
                                    // not a string is kept as its JSON text.
                                    listBookingMails = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_bookingEmails.length(); i++) {
                                        String jsonBookingMailsString = jsonArray_bookingEmails.get(i).toString();

                                        listBookingMails.add(jsonBookingMailsString);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listBookingMails = null;
                                }
                            }

                            // Imagenes como ids numericos; si no lo son, se guardan como texto //

                            ArrayList<Integer> listImages = null;
                            ArrayList<String> listImagesViejo = null;
                            if(node_info_item.has("photographs"))
                            {
                                try {
                                    String photographs = node_info_item.get("photographs").toString();
                                    JSONArray jsonArray_photographs = new JSONArray(photographs);

                                    listImages = new ArrayList<>();

                                    for (int i = 0; i < jsonArray_photographs.length(); i++) {
                                        String jsonPhotographsString = jsonArray_photographs.get(i).toString();

                                        listImages.add(Integer.valueOf(jsonPhotographsString));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    listImages = null;
                                    try {
                                        String photographs = node_info_item.get("photographs").toString();
                                        JSONArray jsonArrayV2_photographs = new JSONArray(photographs);

                                        listImagesViejo = new ArrayList<>();

                                        for (int i = 0; i < jsonArrayV2_photographs.length(); i++) {
                                            String jsonPhotographsStringV2 = jsonArrayV2_photographs.get(i).toString();

                                            listImagesViejo.add(jsonPhotographsStringV2);
                                        }
                                    } catch (Exception e2) {

                                    }
                                }
                            }

                            // Parseo itinerary //

                            boolean node_has_itinerary = node_info_item.has("itinerary");
                            ArrayList<Itinerary> listaItinerary = null;

                            // The list is only built when "itinerary" is a JSON array. Any other
                            // value leaves listaItinerary null.
                            if (node_has_itinerary && node_info_item.get("itinerary").isArray()) {
                                listaItinerary = new ArrayList<Itinerary>();
                                Iterator<JsonNode> iter_itinerario = node_info_item.get("itinerary").iterator();
                                while (iter_itinerario.hasNext()) {
                                    int pointOrder = -1;
                                    int serviceId = -1;
                                    String translatableName = null;
                                    String translatableDescription = null;
                                    int itemType = -1, itemId = -1, cmsModuleIt = -1;
                                    double lat = -1, lon= -1;
                                    int serviceType = -1;
                                    int serviceCategory = -1;
                                    ArrayList<Integer> listaAlbunes = new ArrayList<>();

                                    JsonNode itinerario_info_item = iter_itinerario.next();
                                    if (itinerario_info_item.has("pointOrder"))
                                        pointOrder = itinerario_info_item.path("pointOrder").intValue();
                                    // A point that names a serviceId takes its coordinates and
                                    // images from the referenced service through the Obtener_*
                                    // helpers. A point without one must carry its own
                                    // "coordinates". A point with neither keeps lat and lon at -1
                                    // and null texts, but is still added.
                                    if (itinerario_info_item.has("serviceId")) {
                                        serviceId = itinerario_info_item.path("serviceId").intValue();
                                        if (itinerario_info_item.has("translatableName"))
                                            translatableName = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableName", context);
                                        if (itinerario_info_item.has("translatableDescription"))
                                            translatableDescription = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableDescription", context);
                                        if (itinerario_info_item.has("itemType"))
                                            itemType = itinerario_info_item.get("itemType").intValue();
                                        if (itinerario_info_item.has("itemId"))
                                            itemId = itinerario_info_item.get("itemId").intValue();
                                        if (itinerario_info_item.has("cmsModule"))
                                            cmsModuleIt = itinerario_info_item.get("cmsModule").intValue();
                            if(itinerario_info_item.has("serviceType"))
                                serviceType = itinerario_info_item.get("serviceType").intValue();
                            if(itinerario_info_item.has("serviceCategory"))
                                serviceCategory = itinerario_info_item.get("serviceCategory").intValue();
                                        lat = Funciones_Utilidades.Obtener_Latitud_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        lon = Funciones_Utilidades.Obtener_Longitud_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        try {
                                            listaAlbunes = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(cmsModuleIt), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        } catch (Exception e) {
                                        }
                                    } else if (itinerario_info_item.has("coordinates")) {
                                        // Here latitude and longitude are read with get, so both
                                        // keys are expected inside "coordinates".
                                        lat = itinerario_info_item.path("coordinates").get("latitude").doubleValue();
                                        lon = itinerario_info_item.path("coordinates").get("longitude").doubleValue();
                                        translatableName = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableName", context);
                                        translatableDescription = FuncionesLanguages.getFiltroLanguage(itinerario_info_item, "translatableDescription", context);
                                    }

                                    listaItinerary.add(new Itinerary(pointOrder, translatableName, translatableDescription, lat, lon, serviceId, serviceType, serviceCategory, cmsModuleIt, itemType, itemId, listaAlbunes));
                                }
                            }

                            if (node_has_itinerary) {
                                try {
                                    // Collections.sort is stable, so points with equal pointOrder
                                    // keep their JSON order. Points without pointOrder (-1) come
                                    // first. The catch also covers an "itinerary" that is present
                                    // but not an array, where listaItinerary is still null.
                                    Collections.sort(listaItinerary, new Comparator<Itinerary>() {
                                        @Override
                                        public int compare(Itinerary t, Itinerary t1) {
                                            if (t.getPointOrder() < t1.getPointOrder())
                                                return -1;
                                            else if (t.getPointOrder() > t1.getPointOrder())
                                                return 1;

                                            return 0;
                                        }
                                    });
                                } catch (Exception e) {
                                }
                            }

                            // Parseo currentSeason //
                            String currentSeason = null;
                            // currentSeason is passed as raw JSON text rather than parsed fields.
                            // turns below is handled the same way.
                            if (node_info_item.has("currentSeason"))
                                currentSeason = node_info_item.get("currentSeason").toString();

                            // Parseo turns //
                            String turns = null;
                            if (node_info_item.has("turns"))
                                turns = node_info_item.get("turns").toString();

                            // Unlike the other flags, shareable defaults to true when the key is
                            // missing.
                            boolean shareable = true;
                            if (node_info_item.has("shareable"))
                                shareable = node_info_item.get("shareable").booleanValue();

                    ArrayList bulletList = null;
                    if (node_info_item.has("bulletList"))
                        bulletList = Funciones_Additional_Info.ObtenerbulletList(context, node_info_item.get("bulletList"));


                    ArrayList openingHours = null;
                    if (node_info_item.has("openingHours"))
                        openingHours = Funciones_Additional_Info.ObtenerOpeningHours(context, node_info_item.get("openingHours"));

                    ArrayList textList = null;
                    if (node_info_item.has("textList"))
                        textList = Funciones_Additional_Info.ObtenerTextList(context, node_info_item.get("textList"));

                    // The externalData fields default to an empty string rather than null. A
                    // failed lookup also falls back to the empty string.
                    String webUrl = "";
                    String ratingImageUrl = "";
                    String price = "";
                    if(node_info_item.has("externalData")) {

                        try{
                            if(node_info_item.path("externalData").has("webUrl")) {
                                webUrl = FuncionesLanguages.getFiltroLanguage(node_info_item.path("externalData"),"webUrl", context);
                            }
                        }catch(Exception e){
                            webUrl = "";
                        }
                        try{
                            if(node_info_item.path("externalData").has("ratingImageUrl")) {
                                ratingImageUrl = FuncionesLanguages.getFiltroLanguage(node_info_item.path("externalData"),"ratingImageUrl", context);
                            }
                        }catch(Exception e){
                            ratingImageUrl = "";
                        }

                        try{
                            if(node_info_item.path("externalData").has("price")) {
                                price = node_info_item.path("externalData").get("price").textValue();
                            }
                        }catch(Exception e){}

                    }

                    // id_establecimiento is always -1 here. The parsed "establishment" value is
                    // passed in its own argument.
                    int id_establecimiento = -1;
                    itemsLista.add(new Modulo_Generico(_id_modulo,category,id,type,longitude,latitude,hotelLevel,establishment,name,name_leng_predefinido,description,bookingEnabled,productsCatalogEnabled,productsCombosEnabled,
                            calendarEnabled,leadsEnabled,letsplayEnabled,ordersEnabled,seatingsEnabled,bookingSystem,status,serviceOrder,actionableProducts,ts,cmsModule,
                            rangeStartServiceTime,rangeEndServiceTime,rangeStartDeliveryTime,rangeEndDeliveryTime,allowedMinutesAfterOrder,currencyID,bookingAutoReplyEmail,leadsAutoReplyEmail,dreesCode,id_establecimiento,
                            _youtube_text,cmsModuleName,cmsModuleName,listBookingMails,lista_courts_levels,courts,levels,levelsID,modes,modesID,listImages,turns,currentSeason, tableTypes,context,
                            listaItinerary,_email_text,_phone_text,_website_text,hora_open,hora_final,id_dia,itemsCatalogEnabled,extBookingUrl,shareable,textList,bulletList,openingHours,gallery_id,id,paxSeparation,paymentRequired,published,publishedTimestamp,service,ordersAutoReplyEmail,floatPrice,nodoJsonCalendari,differentPrices,fixedCost,bookingConfirmAutoReplyEmail,webUrl,ratingImageUrl,price,listImagesViejo,openExternalUrl));

                    }
                }

                // Ordenamos por serviceOrder //
                try {
                    // Items are ordered ascending by serviceOrder. The sort is stable, so ties
                    // keep the field order of "items". Items without serviceOrder (-1) come first.
                    Collections.sort(itemsLista, new Comparator<Modulo_Generico>() {
                        @Override
                        public int compare(Modulo_Generico t, Modulo_Generico t1) {
                            if (t.getserviceOrder() < t1.getserviceOrder())
                                return -1;
                            else if (t.getserviceOrder() > t1.getserviceOrder())
                                return 1;

                            return 0;
                        }
                    });
                }catch (Exception e){
                }

            }catch (Exception e){
            }
        }

        // The list is empty when the document is missing or has no items. It is also empty when no
        // item opens within the window.
        return itemsLista;
    }

    // -------------Modulo Generico----------------------
    public static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo(int cms_module_id, Context context,String cad_establishmentName, String cad_establishmentLogo){
        // Builds one Modulo_Generico per item of module cms_module_id, read from the shared static
        // node under data.modulesData.<cms_module_id>.items. The result is never null: it is empty
        // when the check on "data" fails or the module has no "items".
        ArrayList<Modulo_Generico> lista_module = new ArrayList<Modulo_Generico>();

        //Logo del establecimiento intermedio: siempre vacio
        String cad_establishment_logo = null;

        boolean openExternalUrl=false;

        if(Comprobar_node_valido(node, "data")){
            // Jackson's path() returns a missing node instead of null for absent keys, so this
            // chain cannot throw when data, modulesData or the module id is absent; has("items")
            // is then simply false.
            if(node.path("data").path("modulesData").path(String.valueOf(cms_module_id)).has("items")){
                try {
                    // Only the entry values are used; the field names under "items" are ignored.
                    // fields() yields nothing unless "items" is a JSON object.
                    Iterator<Map.Entry<String, JsonNode>> fields = node.path("data").path("modulesData").path(String.valueOf(cms_module_id)).get("items").fields();
                    while (fields.hasNext()) {
                        Map.Entry<String, JsonNode> field = fields.next();
                        JsonNode nodo_
                                = field.getValue();
                        //Location
                        Double longitude = -1.0;
                        Double latitude = -1.0;

                        //Datos externos (TripAdvisor)
                        String website_Trip = "";
                        String price_Trip = "";
                        String rating_Trip = "";

                        //Los items sin "info" se omiten
                        if(!nodo_.has("info")){
                            // Items without "info" are left out of the result entirely.
                            continue;
                        }

                        JsonNode node_info = nodo_.get("info");
                        int categoria = -1;
                        // Jackson's intValue() returns 0 for a present but non-numeric value, so
                        // -1 only means the key is absent. The same holds for booleanValue(),
                        // which returns false, and textValue(), which returns null, throughout
                        // this loop.
                        if(node_info.has("category"))categoria =node_info.get("category").intValue();
                        //ID del item
                        int item_id = -1;
                        if(node_info.has("id"))item_id =node_info.get("id").intValue();
                        //TYPE
                        int type = -1;
                        if(node_info.has("type")){
                            type =node_info.get("type").intValue();
                        }
                        //Nivel de Hotel y servicio
                        int hotelLevel = -1;
                        int service = -1;
                        // When "place" exists, "coordinates" is ignored even if place has no
                        // point. Longitude, latitude and hotelLevel come from place.point, while
                        // service comes from place itself.
                        if(node_info.has("place")){
                            if(node_info.path("place").path("point").has("longitude"))longitude=node_info.path("place").path("point").get("longitude").doubleValue();
                            if(node_info.path("place").path("point").has("latitude"))latitude=node_info.path("place").path("point").get("latitude").doubleValue();
                            if(node_info.path("place").path("point").has("hotelLevel"))hotelLevel = node_info.path("place").path("point").get("hotelLevel").intValue();
                            if(node_info.get("place").has("service"))service = node_info.path("place").get("service").intValue();
                        }else{
                            if(node_info.has("coordinates")){
                                if(node_info.get("coordinates").has("longitude"))longitude = node_info.get("coordinates").path("longitude").doubleValue();
                                if(node_info.get("coordinates").has("latitude"))latitude = node_info.get("coordinates").path("latitude").doubleValue();
                            }
                        }

                        //TABLE TYPES
                        TreeMap<String, String> lista_tableTypes = null;
                        // Maps each entry's own "id" to its "tableName"; the key under tableTypes
                        // is used only to reach the entry. The TreeMap orders keys as strings, so
                        // "10" sorts before "9".
                        if(node_info.has("tableTypes")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(node_info.path("tableTypes").toString());
                                Iterator keys = jsonObject.keys();
                                lista_tableTypes = new TreeMap<>();
                                // The JSONObject copy serves only to enumerate the keys; the
                                // values are read back from the Jackson node.
                                for(int i = 0; i<jsonObject.length(); i++) {
                                    String key = (String)keys.next();
                                    if(node_info.path("tableTypes").has(key)) {
                                        lista_tableTypes.put(String.valueOf(node_info.path("tableTypes").path(key).get("id").intValue()), node_info.path("tableTypes").path(key).get("tableName").textValue());
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        //ID galería
                        int galleryId=-1;
                        if(node_info.has("galleryId"))galleryId =node_info.get("galleryId").intValue();

                        //ID del item
                        int Module_ItemID = -1;
                        // Reads the same "id" field as item_id, so both values passed to the
                        // constructor are always equal.
                        if(node_info.has("id"))Module_ItemID =node_info.get("id").intValue();

                        boolean paxSeparation=false;
                        if(node_info.has("paxSeparation"))paxSeparation =node_info.get("paxSeparation").booleanValue();

                        boolean paymentRequired=false;
                        if(node_info.has("paymentRequired"))paymentRequired =node_info.get("paymentRequired").booleanValue();

                        boolean published=false;
                        if(node_info.has("published"))published =node_info.get("published").booleanValue();

                        boolean publishedTimestamp=false;
                        if(node_info.has("publishedTimestamp"))publishedTimestamp =node_info.get("publishedTimestamp").booleanValue();

                        //ID del establecimiento
                        int establishment_id = -1;
                        if(node_info.has("establishment"))establishment_id =node_info.get("establishment").intValue();

                        //NAME
                        String name = FuncionesLanguages.getFiltroLanguage(node_info,"translatableName",context);
                        // name uses the current language and defaultname the default language,
                        // both from translatableName.
                        String defaultname = FuncionesLanguages.getFiltroLanguageLanguageDefecto(node_info,"translatableName",context);

                        //DESCRIPTION
                        String description = FuncionesLanguages.getFiltroLanguage(node_info,"translatableDescription",context);

                        //BOOKING ENABLED
                        int bookingEnabled=-1;
                        if(node_info.has("bookingEnabled"))bookingEnabled = node_info.get("bookingEnabled").intValue();
                        int bookingSystem=-1;



                        //Enlace externo de reserva
                        String externalBookingUrl = null;
                        if(node_info.has("externalBookingUrl")){
                            try {
                                // For TripAdvisor modules the booking URL is translatable and goes
                                // through the language filter. For other modules it is plain text.
                                // Any exception leaves it null.
                                if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(cms_module_id)){
                                    externalBookingUrl = FuncionesLanguages.getFiltroLanguage(node_info,"externalBookingUrl",context);
                                }else{
                                    externalBookingUrl = node_info.get("externalBookingUrl").textValue();
                                }
                            } catch (Exception e) {
                                externalBookingUrl = null;
                            }
                        }

                        //----------------------
                        //BUTTONS
                        boolean showProductsCatalog=false;
                        // The product-catalog button flag is read from "itemsCatalogEnabled", not
                        // from "productsCatalogEnabled", which feeds the separate
                        // productsCatalogEnabled value.
                        if(node_info.has("itemsCatalogEnabled"))showProductsCatalog =node_info.get("itemsCatalogEnabled").booleanValue();

                        boolean productsCatalogEnabled=false;
                        if(node_info.has("productsCatalogEnabled"))productsCatalogEnabled =node_info.get("productsCatalogEnabled").booleanValue();

                        boolean productsCombosEnabled=false;
                        if(node_info.has("productsCombosEnabled")) productsCombosEnabled =node_info.get("productsCombosEnabled").booleanValue();

                        boolean calendarEnabled=false;
                        if(node_info.has("calendarEnabled"))calendarEnabled =node_info.get("calendarEnabled").booleanValue();

                        boolean LeadsEnabled=false;
                        if(node_info.has("leadsEnabled"))LeadsEnabled =node_info.get("leadsEnabled").booleanValue();

                        boolean letsplayEnabled=false;
                        if(node_info.has("letsplayEnabled"))letsplayEnabled =node_info.get("letsplayEnabled").booleanValue();

                        boolean ordersEnabled=false;
                        if(node_info.has("ordersEnabled"))ordersEnabled =node_info.get("ordersEnabled").booleanValue();

                        boolean seatingsEnabled=false;
                        if(node_info.has("seatingsEnabled"))seatingsEnabled =node_info.get("seatingsEnabled").booleanValue();

                        if(node_info.has("bookingSystem"))bookingSystem = (node_info.get("bookingSystem").intValue());
                        int bookingPlatform = -1;
                        //----------------------

                        int status = -1;
                        if(node_info.has("status"))status = (node_info.get("status").intValue());
                        int serviceOrder = -1;
                        if(node_info.has("serviceOrder"))serviceOrder = (node_info.get("serviceOrder").intValue());


                        boolean actionableProducts = false;
                        if(node_info.has("actionableProducts"))actionableProducts = (node_info.get("actionableProducts").booleanValue());
                        String ts = null;
                        if(node_info.has("ts"))ts = (node_info.get("ts").textValue());

                        //Nombre del modulo
                        String ModuleName = null;
                        String ModuleName_Aux = null;
                        int ModuleID = -1;
                        if(node_info.has("cmsModule")){
                            ModuleID = node_info.get("cmsModule").intValue();
                            ModuleName = ObtenerNombreModulo(ModuleID,context);
                            ModuleName_Aux = ModuleName;
                        }

                        //Precios
                        double maxSpent = -1;
                        // maxSpent is filled from the "fixedCost" key.
                        if(node_info.has("fixedCost"))maxSpent = (node_info.get("fixedCost").doubleValue());
                        float priceFrom = -1;
                        if(node_info.has("priceFrom"))priceFrom = (node_info.get("priceFrom").floatValue());
                        boolean differentPrices = false;
                        if(node_info.has("differentPrices"))differentPrices = (node_info.get("differentPrices").booleanValue());
                        JsonNode serviceTimetable = null;
                        try {
                            // The timetable is passed on as a raw JSON node, without parsing.
                            if(node_info.has("serviceTimetable"))serviceTimetable = (node_info.get("serviceTimetable"));
                        } catch (Exception exception) {
                        }

                        //Horarios de servicio y entrega
                        String ordersAutoReplyEmail = null;
                        // path() on an absent serviceTime or deliveryTime yields a missing node,
                        // so each time is null rather than an exception.
                        String serviceStartTime = (node_info.path("serviceTime").has("rangeStart")? node_info.path("serviceTime").get("rangeStart").textValue():null);
                        String serviceEndTime = (node_info.path("serviceTime").has("rangeEnd")? node_info.path("serviceTime").get("rangeEnd").textValue():null);
                        String deliveryStartTime = (node_info.path("deliveryTime").has("rangeStart")? node_info.path("deliveryTime").get("rangeStart").textValue():null);
                        String deliveryEndTime = (node_info.path("deliveryTime").has("rangeEnd")? node_info.path("deliveryTime").get("rangeEnd").textValue():null);
                        // Minutes allowed after an order; -1 when absent.
                        int advanceMinutes = (node_info.has("allowedMinutesAfterOrder")? node_info.get("allowedMinutesAfterOrder").intValue():-1);
                        int currencyStripe = (node_info.has("currency")? node_info.get("currency").intValue():-1);
                        try {
                            ordersAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"ordersAutoReplyEmail",context);
                        } catch (Exception exception) {
                            ordersAutoReplyEmail = null;
                        }

                        //Respuestas automaticas y contacto
                        String bookingAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"bookingAutoReplyEmail",context);
                        // Unlike the neighbouring auto-reply texts, this one is only looked up
                        // when its key exists, so it is null otherwise.
                        String bookingConfirmAutoReplyEmail = (node_info.has("bookingConfirmAutoReplyEmail")? FuncionesLanguages.getFiltroLanguage(node_info,"bookingConfirmAutoReplyEmail",context):null);
                        String leadsAutoReplyEmail = FuncionesLanguages.getFiltroLanguage(node_info,"leadsAutoReplyEmail",context);
                        String dreesCode = FuncionesLanguages.getFiltroLanguage(node_info,"dreesCode",context);
                        String youtubeUrl = (node_info.has("youtube")? node_info.get("youtube").textValue():null);
                        String email = (node_info.has("email")? node_info.get("email").textValue():null);
                        String phone = (node_info.has("phone")? node_info.get("phone").textValue():null);
                        String website = (node_info.has("website")? node_info.get("website").textValue():null);
                        // Reassigned on every item, so no item inherits the previous item's value
                        // even though the variable is declared outside the loop.
                        openExternalUrl = (node_info.has("openExternalUrl")? node_info.get("openExternalUrl").booleanValue():false);



                        //----------------------
                        //Courts de cada Modulo: ids ordenados y sus valores
                        ArrayList lista_courts = null;
                        ArrayList lista_hours = null;
                        // Courts arrive as an object keyed by court id. The keys are parsed as
                        // integers and sorted numerically, and lista_hours takes the value of each
                        // key in that same order, so index i of both lists refers to one court.
                        // Example: {"12":2,"3":1} gives courts [3,12] and hours [1,2]. A
                        // non-numeric key makes lista_courts null and leaves lista_hours null.
                        if(node_info.has("courts")){
                            JSONObject jsonObject = null;
                            ArrayList<Integer> lista_auxiliar = null;
                            try {
                                jsonObject = new JSONObject(node_info.get("courts").toString());
                                Iterator keys = jsonObject.keys();
                                lista_auxiliar = new ArrayList<>();
                                ArrayList<Integer> lista_ids = new ArrayList<>();
                                for(int i = 0; i<jsonObject.length(); i++) {
                                    String key = (String)keys.next();
                                    lista_ids.add(Integer.valueOf(key));
                                }
                                lista_courts = lista_ids;
                            } catch (Exception e) {
                                lista_courts = null;
                            }
                            if(lista_courts != null){
                                try {
                                    Collections.sort(lista_courts);
                                    // lista_hours is only assigned inside this loop, so an empty
                                    // courts object leaves it null while lista_courts is an empty
                                    // list.
                                    for(int i = 0; i<lista_courts.size();i++){
                                        lista_auxiliar.add(jsonObject.getInt(String.valueOf(lista_courts.get(i))));
                                        lista_hours = lista_auxiliar;
                                    }
                                } catch (Exception e) {
                                    // Se conservan los valores leidos hasta el error
                                }
                            }
                        }

                        //Niveles de las actividades
                        ArrayList<String> lista_levels = null;
                        ArrayList<Integer> lista_levels_ids = null;
                        // Names and ids are parallel lists, so index i of lista_levels belongs to
                        // index i of lista_levels_ids. One entry without a numeric "id" throws
                        // JSONException and drops both lists to null.
                        if(node_info.has("levels")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("levels").toString());
                                lista_levels=new ArrayList<String>();
                                lista_levels_ids=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    lista_levels.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()),"levelName",context));
                                    lista_levels_ids.add(jsonObject.getInt("id"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_levels = null;
                                lista_levels_ids = null;
                            }
                        }


                        //Modo de las actividades
                        ArrayList<String> lista_modes = null;
                        ArrayList<Integer> lista_modes_ids = null;
                        // Same parallel-list rule as for levels: a failing entry leaves both mode
                        // lists null.
                        if(node_info.has("modes")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("modes").toString());
                                lista_modes=new ArrayList<String>();
                                lista_modes_ids=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                    lista_modes.add(FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jsonObject.toString()),"modeName",context));
                                    lista_modes_ids.add(jsonObject.getInt("id"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_modes = null;
                                lista_modes_ids = null;
                            }
                        }

                        //BOOKING-EMAILS
                        ArrayList<String> lista_bookingEmails = null;
                        if(node_info.has("bookingEmails")){
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(node_info.get("bookingEmails").toString());
                                lista_bookingEmails=new ArrayList<String>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each element is stored as its JSON text via toString, so
                                    // non-string elements are kept in their literal form.
                                    lista_bookingEmails.add(jsonArray.get(i).toString());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                lista_bookingEmails = null;
                            }
                        }

                        //Ids de imagenes de la galeria; si no son numericos se guardan como texto
                        ArrayList<Integer> lista_photographs = null;
                        ArrayList<String> lista_photographs_string= null;
                        // Photograph ids are first read as integers. If any element fails to
                        // parse, the integer list is dropped and every element is re-read as text.
                        // At most one of the two lists is non-null. Example: ["5","7"] still
                        // yields integers [5,7].
                        if(node_info.has("photographs")){
                            try {
                                JSONArray jsonArray = new JSONArray(node_info.get("photographs").toString());
                                lista_photographs=new ArrayList<Integer>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    lista_photographs.add(Integer.valueOf(jsonArray.get(i).toString()));
                                }
                            } catch (Exception e) {
                                lista_photographs = null;
                                try {
                                    e.printStackTrace();
                                    JSONArray jsonArray = new JSONArray(node_info.get("photographs").toString());
                                    lista_photographs_string=new ArrayList<String>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        lista_photographs_string.add(jsonArray.get(i).toString());
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }


                        //Lista de Itinerarios
                        ArrayList<Itinerary> lista_itineraries = null;
                        // A point that references a service (serviceId present) takes its position
                        // and images from that service's item. Otherwise it uses its own
                        // coordinates, names and descriptions. A point with neither keeps -1
                        // coordinates, null texts and an empty image list.
                        if(node_info.has("itinerary")){
                            JsonNode temp_itinerario = node_info.get("itinerary");
                            if(temp_itinerario.isArray()){
                                lista_itineraries = new ArrayList<>();
                                Iterator<JsonNode> iterator = temp_itinerario.iterator();
                                while(iterator.hasNext()){
                                    JsonNode node2 = iterator.next();
                                    ArrayList<Integer> lista_imagenes = new ArrayList<Integer>();
                                    int pointOrder=-1;
                                    int serviceCategory=-1;
                                    int serviceId=-1;
                                    int serviceType=-1;
                                    int cmsModuleId=-1;
                                    int itemType=-1;
                                    int itemId=-1;
                                    double latitud = -1;
                                    double longitud = -1;
                                    String translatName = null;
                                    String translatDescription = null;
                                    if(node2.has("pointOrder"))pointOrder = node2.path("pointOrder").intValue();
                                    //Punto asociado a un servicio
                                    if(node2.has("serviceId")){
                                        serviceId = node2.path("serviceId").intValue();
                                        //Name
                                        if(node2.has("translatableName")) translatName = FuncionesLanguages.getFiltroLanguage(node2,"translatableName",context);
                                        //DESCRIPTION
                                        if(node2.has("translatableDescription"))translatDescription = FuncionesLanguages.getFiltroLanguage(node2,"translatableDescription",context);
                                        //Type
                                        if(node2.has("itemType")) itemType=node2.get("itemType").intValue();
                                        //Item_CMS
                                        if(node2.has("itemId")) itemId=node2.get("itemId").intValue();
                                        //ModulO
                                        if(node2.has("cmsModule")) cmsModuleId=node2.get("cmsModule").intValue();
                                        //Categoria
                                        if(node2.has("serviceType"))serviceType=node2.get("serviceType").intValue();
                                        //SUB-Categoria
                                        if(node2.has("serviceCategory"))serviceCategory=node2.get("serviceCategory").intValue();
                                        //Location
                                        latitud = Obtener_Latitud_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        longitud = Obtener_Longitud_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        //imagen
                                        try {
                                            // On failure the point keeps the empty image list
                                            // created above, not null.
                                            lista_imagenes = Obtener_ArrayList_Imagenes_Item_Itinerary(String.valueOf(cmsModuleId), String.valueOf(serviceId), String.valueOf(itemId), itemType, context);
                                        } catch (Exception e) {

                                        }
                                    }else{
                                        //Location
                                        if(node2.has("coordinates")){
                                            latitud = node2.path("coordinates").get("latitude").doubleValue();
                                            longitud = node2.path("coordinates").get("longitude").doubleValue();
                                            //Name
                                            translatName = FuncionesLanguages.getFiltroLanguage(node2,"translatableName",context);
                                            //DESCRIPTION
                                            translatDescription = FuncionesLanguages.getFiltroLanguage(node2,"translatableDescription",context);
                                        }
                                    }

                                    lista_itineraries.add(new Itinerary(pointOrder,translatName,translatDescription,latitud,longitud,serviceId,serviceType,serviceCategory,cmsModuleId,itemType,itemId,lista_imagenes));
                                }
                            }
                        }
                        //sort in orden
                        if(node_info.has("itinerary")){
                            try {
                                Collections.sort(lista_itineraries, new Comparator<Itinerary>() {
                                    @Override
                                    public int compare(Itinerary lhs, Itinerary rhs) {
                                        // Compares instead of subtracting, so extreme pointOrder
                                        // values cannot overflow the result.
                                        return lhs.getPointOrder() < rhs.getPointOrder() ? -1 : (lhs.getPointOrder() > rhs.getPointOrder()) ? 1 : 0;
                                    }
                                });
                            } catch (Exception e) {

                            }
                        }


                        //Temporada Actividad
                        String currentSeason = null;
                        // toString() keeps the JSON form, so a text value retains its surrounding
                        // quotes. "turns" below is stored the same way.
                        if(node_info.has("currentSeason"))currentSeason =node_info.get("currentSeason").toString();

                        //Turnos
                        String turn = (node_info.has("turns")? node_info.get("turns").toString():null);


                        //SHARABLE
                        boolean shareable = true;
                        // Unlike the other flags, sharing defaults to true when the key is absent.
                        if(node_info.has("shareable"))shareable =node_info.get("shareable").booleanValue();


                        //Todos los tipos de información textList,bulletList,openingHours

                        ArrayList lista_textList = node_info.has("textList")? Funciones_Additional_Info.ObtenerTextList(context,node_info.get("textList")):null;
                        ArrayList lista_xulletList = node_info.has("bulletList")? Funciones_Additional_Info.ObtenerbulletList(context,node_info.get("bulletList")):null;
                        ArrayList lista_openingHours = node_info.has("openingHours")? Funciones_Additional_Info.ObtenerOpeningHours(context,node_info.get("openingHours")):null;

                        //Datos externos
                        if(node_info.has("externalData")){

                            try {
                                if(node_info.path("externalData").has("webUrl")){
                                    website_Trip = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"),"webUrl",context);
                                }
                            } catch (Exception e) {

                            }

                            try {
                                if(node_info.path("externalData").has("ratingImageUrl")){
                                    rating_Trip = FuncionesLanguages.getFiltroLanguage(node_info.path("externalData"),"ratingImageUrl",context);
                                }
                            } catch (Exception e) {

                            }

                            try {
                                if(node_info.path("externalData").has("price")){
                                    price_Trip = node_info.path("externalData").get("price").textValue();
                                }
                            } catch (Exception e) {

                            }

                        }

                        // Arguments are positional and must follow the Modulo_Generico constructor
                        // order exactly. cad_establishment_logo is always null here, while the
                        // caller's logo is passed separately.
                        Modulo_Generico module_generico = new Modulo_Generico(cms_module_id,categoria,item_id,type,longitude,latitude,hotelLevel,establishment_id,name,defaultname,
                                description,bookingEnabled,productsCatalogEnabled,productsCombosEnabled,calendarEnabled,LeadsEnabled,letsplayEnabled,ordersEnabled,seatingsEnabled, bookingSystem,
                                status,serviceOrder,actionableProducts,ts,ModuleID,serviceStartTime, serviceEndTime, deliveryStartTime, deliveryEndTime, advanceMinutes,currencyStripe,bookingAutoReplyEmail,
                                leadsAutoReplyEmail,dreesCode,bookingPlatform,youtubeUrl,ModuleName,ModuleName_Aux,lista_bookingEmails,lista_courts, lista_hours,lista_levels,
                                lista_levels_ids,lista_modes,lista_modes_ids,lista_photographs,turn,currentSeason,lista_tableTypes,context,lista_itineraries,email,phone,website,
                                cad_establishmentName,cad_establishment_logo,cad_establishmentLogo,showProductsCatalog,externalBookingUrl,shareable, lista_textList, lista_xulletList,
                                lista_openingHours,galleryId,Module_ItemID,paxSeparation, paymentRequired, published, publishedTimestamp,service,ordersAutoReplyEmail,priceFrom,serviceTimetable,differentPrices,
                                maxSpent,bookingConfirmAutoReplyEmail,website_Trip,rating_Trip,price_Trip,lista_photographs_string,openExternalUrl);

                        lista_module.add(module_generico);

                    }


                    // Items are returned ordered by serviceOrder ascending. The sort is stable, so
                    // ties keep the iteration order of "items", and items without serviceOrder
                    // (-1) come first.
                    try {
                        Collections.sort(lista_module, new Comparator<Modulo_Generico>() {
                            @Override
                            public int compare(Modulo_Generico lhs, Modulo_Generico rhs) {
                                // Comparison rather than subtraction avoids int overflow for large
                                // serviceOrder values.
                                return lhs.getserviceOrder() < rhs.getserviceOrder() ? -1 : (lhs.getserviceOrder() > rhs.getserviceOrder()) ? 1 : 0;
                            }
                        });
                    } catch (Exception e) {

                    }
                } catch (Exception e) {
                    // Ante un error se devuelven los items leidos hasta entonces, sin ordenar
                }

            }

        }

        // Also returned when an exception stopped the loop, holding the items built up to that
        // point.
        return lista_module;
    }

	/**
	 * Returns the first "id" found in the "data" array. It returns 0 if there is none, if "data"
	 * is not an array, or if parsing fails, so 0 is what a caller sees for any kind of failure.
	 */
	public static int ObtenerIdUploadedPhoto(Context context, String jsonString)
	{
		ObjectMapper mapper = new ObjectMapper();
		int id = 0;
		try
		{
			JsonNode rootNode = mapper.readTree(jsonString);

			if (Comprobar_node_valido(rootNode, "data"))
			{
				JsonNode data = rootNode.get("data");
				if (data.isArray())
				{
					for (JsonNode item : data)
					{
						if (item.has("id"))
						{
							// A non-numeric "id" reads as 0 and still stops the search.
							id = item.get("id").intValue();
							break; // Solo se usa el primer id
						}
					}
				}
			}
			return id;
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return id;
		}
	}


	/**
	 * Same extraction as Obtener_Info_User, but for any node given by the caller. It does not
	 * store the user key. Returns null when the node does not pass Comprobar_node_valido for
	 * "data".
	 */
	public static User_Info Obtener_Info_User_Param(Context context, JsonNode node_str)
	{
		User_Info user=null;

		if (Comprobar_node_valido(node_str, "data"))
		{

			String full_json=node_str.toString();

			// This local shadows the static field node, which is left untouched.
			JsonNode node = node_str.path("data");


			// Missing ints default to -1, strings to null and autologin to false. textValue()
			// gives null when the field is present but is not a string.
			int age=-1;
			if (node.has("age"))
				age=node.get("age").intValue();

			int id=-1;
			if (node.has("uid"))
				id=Integer.parseInt(node.get("uid").intValue()+"");

			int appId=-1;
			if (node.has("appId"))
				appId=Integer.parseInt(node.get("appId").intValue()+"");

			String userName=null;
			if (node.has("name"))
				userName=node.get("name").textValue();

			String userLastname=null;
			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String country=null;
			if (node.has("country"))
				country=node.get("country").textValue();

			String ts=null;
			if (node.has("ts"))
				ts=node.get("ts").textValue();

			String secret=null;
			if (node.has("userKey"))
				secret=node.get("userKey").textValue();

			String deviceKey=null;
			if (node.has("deviceKey"))
				deviceKey=node.get("deviceKey").textValue();

			if (node.has("name"))
				userName=node.get("name").textValue();

			String dni=null;
			if (node.has("nationalIdNumber"))
				dni=node.get("nationalIdNumber").textValue();

			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String birthDate=null;
			if (node.has("birthdate"))
				birthDate=node.get("birthdate").textValue();

			String email=null;
			if (node.has("email"))
				email=node.get("email").textValue();

			int sex=-1;
			if (node.has("gender"))
				sex=node.get("gender").intValue();

			int photo=-1;
			if (node.has("photo"))
				photo=node.get("photo").intValue();

			boolean autologin=false;
			if (node.has("autologin"))
				autologin=node.get("autologin").booleanValue();

			String credentials=null;
			if (node.has("credentials"))
				credentials=node.get("credentials").textValue();

			JsonNode socialnetworks=null;
			if (node.has("socialNetworks"))
			{
				socialnetworks=node.get("socialNetworks");
			}

			ArrayList<Integer> establishments__id= null;
			ArrayList<String> establishments__usertype= null;
			ArrayList<String> establishments__checkin= null;
			ArrayList<String> establishments__checkout= null;
			ArrayList<String> establishments__room= null;
			ArrayList<String> establishments__travelsWith= null;

			if (node.has("establishments"))
			{
				// Si el fallo llega despues de leer los ids, estos se conservan
				boolean ids_leidos=false;
				try {
					JSONObject jsonObject = new JSONObject(node.get("establishments").toString());
					Iterator<String> iterator = jsonObject.keys();

					establishments__id= new ArrayList<>();
					establishments__usertype= new ArrayList<>();
					establishments__checkin= new ArrayList<>();
					establishments__checkout= new ArrayList<>();
					establishments__room= new ArrayList<>();
					establishments__travelsWith= new ArrayList<>();

					// keys() yields exactly length() entries. A key that is not an integer throws
					// NumberFormatException here, before ids_leidos is set, so all lists end up
					// null.
					for (int i=0; i<jsonObject.length(); i++)
					{
						establishments__id.add(Integer.parseInt(iterator.next()));
					}
					ids_leidos=true;
					// Sorting makes establishments__id the common order for all the lists built
					// below, whatever order the keys came in.
					Collections.sort(establishments__id);

					// userType is required. A missing one throws out of this loop, so every list
					// except the ids becomes null.
					for (int i=0; i<establishments__id.size(); i++)
					{
						// Each key is rebuilt from the parsed int, so a key like "007" becomes "7"
						// and this lookup throws, sending the whole block to the outer catch. The
						// nested object comes back as JSON text and is parsed again.
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						establishments__usertype.add(obj.getString("userType"));
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							// Optional field. A null is added on failure so every list keeps one
							// entry per id at the same index.
							establishments__checkin.add(obj.getString("checkIn"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__checkin.add(null);
						}
					}


					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkout.add(obj.getString("checkOut"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__checkout.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__room.add(obj.getString("room"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__room.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__travelsWith.add(obj.getString("travelsWith"));
						}
						catch (Exception e)
						{
							e.printStackTrace();
							establishments__travelsWith.add(null);
						}
					}

				}
				catch (Exception e)
				{
					if (!ids_leidos)
						establishments__id= null;
					establishments__usertype= null;
					establishments__checkin= null;
					establishments__checkout= null;
					establishments__room= null;
					establishments__travelsWith= null;
				}
			}

			user= new User_Info(full_json, age, id, appId, country, ts, secret, deviceKey, userName, dni, userLastname, birthDate, email, sex, autologin, photo, establishments__id, establishments__usertype, credentials, establishments__checkin, establishments__checkout, establishments__room, socialnetworks, establishments__travelsWith);

		}

		return user;
	}

	/**
	 * Changes the shared node_login in place, so later Obtener_Info_User calls see an empty name.
	 * A null node_login or a "data" that is not an object is ignored silently.
	 */
	public static void Establecer_Name_Vacio_User()
	{
		try
		{
			((ObjectNode)node_login.get("data")).put("name", "");
		}
		catch (Exception e) {}
	}

	/**
	 * Builds the user from the static node_login, and when the key passes Utils.checkStr, passes
	 * it to Funciones.setUserKey. Returns null when node_login does not pass Comprobar_node_valido
	 * for "data".
	 */
	public static User_Info Obtener_Info_User(Context context)
	{
		User_Info user=null;

		Logger.debugSR1_Basic("user", "user 1");

		if (Comprobar_node_valido(node_login, "data"))
		{

			Logger.debugSR1_Basic("user", "user 2");

			String full_json=node_login.toString();

			JsonNode node = node_login.path("data");


			int age=-1;
			if (node.has("age"))
				age=node.get("age").intValue();

			int id=-1;
			if (node.has("uid"))
				id=Integer.parseInt(node.get("uid").intValue()+"");

			int appId=-1;
			if (node.has("appId"))
				appId=Integer.parseInt(node.get("appId").intValue()+"");

			String userName=null;
			if (node.has("name"))
				userName=node.get("name").textValue();

			String userLastname=null;
			if (node.has("lastname"))
				userLastname=node.get("lastname").textValue();

			String country=null;
			if (node.has("country"))
				country=node.get("country").textValue();

			String ts=null;
			if (node.has("ts"))
				ts=node.get("ts").textValue();

			String secret=null;
			if (node.has("userKey"))
				secret=node.get("userKey").textValue();

			String deviceKey=null;
			if (node.has("deviceKey"))
				deviceKey=node.get("deviceKey").textValue();

			String dni=null;
			if (node.has("nationalIdNumber"))
				dni=node.get("nationalIdNumber").textValue();

			String birthDate=null;
			if (node.has("birthdate"))
				birthDate=node.get("birthdate").textValue();

			String email=null;
			if (node.has("email"))
				email=node.get("email").textValue();

			int sex=-1;
			if (node.has("gender"))
				sex=node.get("gender").intValue();

			int photo=-1;
			if (node.has("photo"))
				photo=node.get("photo").intValue();

			boolean autologin=false;
			if (node.has("autologin"))
				autologin=node.get("autologin").booleanValue();

			String credentials=null;
			if (node.has("credentials"))
				credentials=node.get("credentials").textValue();

			JsonNode socialnetworks=null;
			if (node.has("socialNetworks"))
			{
				socialnetworks=node.get("socialNetworks");
			}

			ArrayList<Integer> establishments__id= null;
			ArrayList<String> establishments__usertype= null;
			ArrayList<String> establishments__checkin= null;
			ArrayList<String> establishments__checkout= null;
			ArrayList<String> establishments__room= null;
			ArrayList<String> establishments__travelsWith= null;

			if (node.has("establishments"))
			{
				// Si el fallo llega despues de leer los ids, estos se conservan
				boolean ids_leidos=false;
				try {
					JSONObject jsonObject = new JSONObject(node.get("establishments").toString());
					Iterator<String> iterator = jsonObject.keys();

					establishments__id= new ArrayList<>();
					establishments__usertype= new ArrayList<>();
					establishments__checkin= new ArrayList<>();
					establishments__checkout= new ArrayList<>();
					establishments__room= new ArrayList<>();
					establishments__travelsWith= new ArrayList<>();

					for (int i=0; i<jsonObject.length(); i++)
					{
						establishments__id.add(Integer.parseInt(iterator.next()));
					}
					ids_leidos=true;
					Collections.sort(establishments__id);

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						establishments__usertype.add(obj.getString("userType"));
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkin.add(obj.getString("checkIn"));
						}
						catch (Exception e)
						{
							// Unlike Obtener_Info_User_Param, a missing optional field is filled
							// with null without logging.
							establishments__checkin.add(null);
						}
					}


					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__checkout.add(obj.getString("checkOut"));
						}
						catch (Exception e)
						{
							establishments__checkout.add(null);
						}

					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__room.add(obj.getString("room"));
						}
						catch (Exception e)
						{
							establishments__room.add(null);
						}
					}

					for (int i=0; i<establishments__id.size(); i++)
					{
						JSONObject obj = new JSONObject(jsonObject.getString(establishments__id.get(i)+""));
						try
						{
							establishments__travelsWith.add(obj.getString("travelsWith"));
						}
						catch (Exception e)
						{
							establishments__travelsWith.add(null);
						}
					}

				}
				catch (Exception e)
				{
					if (!ids_leidos)
						establishments__id= null;
					establishments__usertype= null;
					establishments__checkin= null;
					establishments__checkout= null;
					establishments__room= null;
					establishments__travelsWith= null;
				}
			}

			// Only whether each key is present is logged, never its value.
			Logger.debugSR1_Basic("PRUEBA_JSON:", "userKey: "+(secret!=null ? "***" : null)+" deviceKey: "+(deviceKey!=null ? "***" : null));

			Logger.debugSR1_Basic("user", "user 3");

			user= new User_Info(full_json, age, id, appId, country, ts, secret, deviceKey, userName, dni, userLastname, birthDate, email, sex, autologin, photo, establishments__id, establishments__usertype, credentials, establishments__checkin, establishments__checkout, establishments__room, socialnetworks, establishments__travelsWith);

			Logger.debugSR1_Basic("user", "user 4");

			if (Utils.checkStr(secret))
				Funciones.setUserKey(context, secret);

		}

		return user;
	}

    /**
     * Builds User_Info from the login payload plus a map of establishment id to per-establishment
     * data. The user key is stored as a side effect.
     */
    public static User_Info Obtener_Info_User_SetEstablishments(Context context, JsonNode node) {

        Logger.debugSR1_Basic("user", "user 1");

        User_Info info = null;

        // The user data comes from the static node_login, not from a parameter. When node_login
        // has no valid "data", nothing is built and the method returns null.
        if ( Comprobar_node_valido(node_login, "data") ) {

            Logger.debugSR1_Basic("user", "user 2");

            String json = node_login.toString();
            JsonNode datanode = node_login.path("data");

            // Info
            int age = datanode.has("age") ? datanode.get("age").intValue() : -1;
            int uid = datanode.has("uid") ? datanode.get("uid").intValue() : -1;
            int appId = datanode.has("appId") ? datanode.get("appId").intValue() : -1;
            String name = datanode.has("name") ? datanode.get("name").textValue() : null;
            String lastname = datanode.has("lastname") ? datanode.get("lastname").textValue() : null;
            String country = datanode.has("country") ? datanode.get("country").textValue() : null;
            String ts = datanode.has("ts") ? datanode.get("ts").textValue() : null;
            String userKey = datanode.has("userKey") ? datanode.get("userKey").textValue() : null;
            String deviceKey = datanode.has("deviceKey") ? datanode.get("deviceKey").textValue() : null;
            String nationalIdNumber = datanode.has("nationalIdNumber") ? datanode.get("nationalIdNumber").textValue() : null;
            String birthdate = datanode.has("birthdate") ? datanode.get("birthdate").textValue() : null;
            String email = datanode.has("email") ? datanode.get("email").textValue() : null;
            int gender = datanode.has("gender") ? datanode.get("gender").intValue() : -1;
            int photo = datanode.has("photo") ? datanode.get("photo").intValue() : -1;
            boolean autologin = datanode.has("autologin") ? datanode.get("autologin").booleanValue() : false;
            String credentials = datanode.has("credentials") ? datanode.get("credentials").textValue() : null;
            JsonNode socialNetworks = datanode.has("socialNetworks") ? datanode.get("socialNetworks") : null;

            //Datos de cada establecimiento
            ArrayList<Integer> establishments = null;
            ArrayList<String> userType = null;
            ArrayList<String> checkIn = null;
            ArrayList<String> checkOut = null;
            ArrayList<String> room = null;
            ArrayList<String> travelsWith = null;

            // Here node is the parameter, which hides the static field of the same name. When it
            // is null, every establishment list stays null but User_Info is still built from the
            // login data.
            if (node != null) {

                //Cada lista se guarda solo cuando se ha leido entera; si algo falla, esa y las siguientes se quedan a null
                try {

                    JSONObject jsonObject = new JSONObject(node.toString());

                    // json is the text handed to User_Info. When the login payload carries
                    // "establishments", that entry is replaced by this method's node, so the
                    // stored text matches the parsed lists.
                    if (node_login.has("establishments")) {
                        try {
                            JSONObject jsonLogin = new JSONObject(node_login.toString());
                            jsonLogin.put("establishments", node);
                            json = jsonLogin.toString();
                        } catch (Exception e) {
                            // If the rewrite fails, the unmodified login text is kept.
                            json = node_login.toString();
                        }
                    }

                    Iterator<?> keys = jsonObject.keys();

                    //Ids de los establecimientos ordenados
                    ArrayList<Integer> lista_ids = new ArrayList<Integer>();
                    for (int i = 0; i < jsonObject.length(); i++) {
                        // Each key must be a numeric string. A non-numeric key throws, and through
                        // the outer catch every establishment list, including establishments,
                        // stays null. The loop runs exactly length() times, so next() is never
                        // called past the last key.
                        lista_ids.add(Integer.valueOf((String) keys.next()));
                    }
                    // The sort fixes the order every other list follows: index i of userType,
                    // checkIn, checkOut, room and travelsWith belongs to establishments.get(i).
                    // For example, keys "12" and "3" give [3, 12].
                    Collections.sort(lista_ids);
                    establishments = lista_ids;

                    ArrayList<String> lista_userType = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        // There is no inner catch here. A missing userType in any establishment
                        // aborts the block after establishments is already set, so userType and
                        // all later lists stay null.
                        lista_userType.add(new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))))
                                .getString("userType"));
                    }
                    userType = lista_userType;

                    ArrayList<String> lista_checkIn = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_checkIn.add(jsonEstablishment.getString("checkIn"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Adding null instead of skipping keeps this list the same length as
                            // establishments, so the indexes still line up.
                            lista_checkIn.add(null);
                        }
                    }
                    checkIn = lista_checkIn;

                    ArrayList<String> lista_checkOut = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_checkOut.add(jsonEstablishment.getString("checkOut"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            lista_checkOut.add(null);
                        }
                    }
                    checkOut = lista_checkOut;

                    ArrayList<String> lista_room = new ArrayList<String>();
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_room.add(jsonEstablishment.getString("room"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            lista_room.add(null);
                        }
                    }
                    room = lista_room;

                    ArrayList<String> lista_travelsWith = new ArrayList<String>();
                    // Same rule as checkIn: a missing travelsWith becomes null at that index. Here
                    // the failure is not printed.
                    for (int i = 0; i < establishments.size(); i++) {
                        JSONObject jsonEstablishment = new JSONObject(jsonObject.getString(String.valueOf(establishments.get(i))));
                        try {
                            lista_travelsWith.add(jsonEstablishment.getString("travelsWith"));
                        } catch (Exception e) {
                            lista_travelsWith.add(null);
                        }
                    }
                    travelsWith = lista_travelsWith;

                } catch (Exception e) {
                    //Las listas que no se han podido leer se quedan a null
                }
            }

            Logger.debugSR1_Basic("user", "user 3");
            // Only whether each key arrived is logged, never the key values.
            Logger.debugSR1_Basic("PRUEBA_JSON:", "userKey recibida: " + (userKey != null) + " deviceKey recibida: " + (deviceKey != null));

            info = new User_Info(json, age, uid, appId, country, ts, userKey, deviceKey, name, nationalIdNumber,
                    lastname, birthdate, email, gender, autologin, photo, establishments, userType, credentials,
                    checkIn, checkOut, room, socialNetworks, travelsWith);

            Logger.debugSR1_Basic("user", "user 4");

            // The key is passed to Funciones only when Utils.checkStr accepts it. Otherwise
            // setUserKey is not called.
            if (Utils.checkStr(userKey)) {
                Funciones.setUserKey(context, userKey);
            }
        }

        return info;
    }
    /**
     * info must not be null here. id_establishment must be a decimal integer, or Integer.parseInt
     * throws NumberFormatException.
     */
    public static String getVisitorTypeEstablishment(Context context, String id_establishment, User_Info info) {
        return info.getUser_type(Integer.parseInt(id_establishment));
    }
    /**
     * Returns false for null info or for a user type that Utils.checkStr rejects. A non-numeric id
     * still throws NumberFormatException.
     */
    public static boolean checkVisitorEstablishment(Context context, String id_establishment, User_Info info) {

        if (info == null) {
            return false;
        }

        String user_type = info.getUser_type(Integer.parseInt(id_establishment));

        if (!Utils.checkStr(user_type)) {
            return false;
        }

        Logger.debugSR1_Basic("PINTAMOSCOVERFLOW", "tipo de usuario " + user_type);
        return true;
    }
    /**
     * Returns the first establishment whose id matches, or null if none does. The list is rebuilt
     * by Obtener_Datos_Complex on every call and scanned linearly.
     */
    public static Establishment Obtener_Datos_Hotel(int id, Context context) {

        Establishment hotel = null;
        ArrayList<Establishment> Lista_Complex = new ArrayList<Establishment>();

        Lista_Complex = Obtener_Datos_Complex(context);

        for (int i = 0; i < Lista_Complex.size(); i++) {
            Logger.debugSR1_Basic("COMPLEX", "size: " + Lista_Complex.size() + " id del array de hoteles: " + Lista_Complex.get(i).getid_Establishment() + " queremos " + id + " iter: " + i);
            // The break keeps the first match when ids repeat.
            if (Lista_Complex.get(i).getid_Establishment() == id) {//Lo buscamos por numero del hotel
                hotel = Lista_Complex.get(i);
                break;
            }
        }
        return hotel;
    }
    /**
     * Returns one Campos_Leads_Reservas per element of the "data" array, in array order. The list
     * is empty when there is no "data", when it is not an array, or when the text does not parse.
     * Every entry receives the whole input text as nombre_del_json.
     */
    public static ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads(Context context, String json) {

        Campos_Leads_Reservas campos = null;

        //Campos
        ArrayList<Campos_Leads_Reservas> Lista_campos = new ArrayList<Campos_Leads_Reservas>();
        String nombre_del_json = json;
        String nombre_del_campo = null;
        String fieldText = null;
        String textField = null;
        String tipo = null;
        TreeMap<String, String> values = null;
        String values_cadena = null;
        String url = null;
        String valueField = null;
        boolean optional = false;
        ArrayList<String> requiredFields = null;
        ArrayList<String> optionalFields = null;
        boolean voucherInfoEnabled = false;
        String voucherInfoField = null;
        String onEmpty = null;
        String onError = null;
        String onSuccess = null;
        String originField = null;
        String originProperty = null;
        int values_es_diccionario = 0;
        ArrayList<String> composedFields = null;

        //Tags
        String iconKey = null;
        String fieldDepends = null;

        //paymentProvider
        String paymentProvider = null;

        //clientData
        String idClientData = null;
        String providerClientData = null;
        String secretKey = null;
        String publicKey = null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            //DATA
            if (rootNode.has("data")) {

                JsonNode datanode = rootNode.get("data");
                if (datanode.isArray()) {
                    for (JsonNode dataNode : datanode) {

                        //Reiniciamos los datos que solo se rellenan si vienen en el campo
                        requiredFields = null;
                        optionalFields = null;
                        composedFields = null;
                        paymentProvider = null;
                        idClientData = null;
                        providerClientData = null;
                        secretKey = null;
                        publicKey = null;
                        values = null;
                        values_cadena = null;
                        values_es_diccionario = 0;

                        // Info
                        nombre_del_campo = dataNode.has("fieldName") ? dataNode.get("fieldName").textValue() : null;
                        fieldDepends = dataNode.has("fieldDepends") ? dataNode.get("fieldDepends").textValue() : null;
                        iconKey = dataNode.has("iconKey") ? dataNode.get("iconKey").textValue() : null;
                        fieldText = dataNode.has("fieldText") ? dataNode.get("fieldText").textValue() : null;
                        textField = dataNode.has("textField") ? dataNode.get("textField").textValue() : null;
                        tipo = dataNode.has("type") ? dataNode.get("type").textValue() : null;
                        url = dataNode.has("url") ? dataNode.get("url").textValue() : null;
                        optional = dataNode.has("optional") ? dataNode.get("optional").booleanValue() : false;
                        valueField = dataNode.has("valueField") ? dataNode.get("valueField").textValue() : null;
                        voucherInfoEnabled = dataNode.has("voucherInfoEnabled") ? dataNode.get("voucherInfoEnabled").booleanValue() : false;
                        voucherInfoField = dataNode.has("voucherInfoField") ? dataNode.get("voucherInfoField").textValue() : null;
                        onEmpty = dataNode.has("onEmpty") ? dataNode.get("onEmpty").textValue() : null;
                        onError = dataNode.has("onError") ? dataNode.get("onError").textValue() : null;
                        onSuccess = dataNode.has("onSuccess") ? dataNode.get("onSuccess").textValue() : null;
                        originField = dataNode.has("originField") ? dataNode.get("originField").textValue() : null;
                        originProperty = dataNode.has("originProperty") ? dataNode.get("originProperty").textValue() : null;

                        //REQUIRED FIELDS
                        if(dataNode.has("requiredFields")) {
                            JsonNode campo_0 = dataNode.get("requiredFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // The list is null when the key is absent or not an array, and
                                // empty for an empty array. Non-text elements are added as null.
                                requiredFields = new ArrayList<String>();
                                for( JsonNode subiterator_2 : campo_0 ) {
                                    String nombre = subiterator_2.textValue();
                                    requiredFields.add(nombre);
                                }

                            }
                        }

                        //PAYMENT PROVIDER
                        if (dataNode.has("paymentProvider")) {
                            JsonNode campo_1 = dataNode.get("paymentProvider");
                            paymentProvider = campo_1.textValue();
                        }

                        //CLIENT DATA
                        if (dataNode.has("clientData")) {

                            JsonNode campo_0 = dataNode.path("clientData");
                            idClientData = campo_0.has("id") ? campo_0.get("id").textValue() : null;
                            providerClientData = campo_0.has("provider") ? campo_0.get("provider").textValue() : null;

                            if (campo_0.has("configuration")) {

                                JsonNode campo_1 = campo_0.path("configuration");
                                // Each key stays null when configuration does not carry it.
                                secretKey = campo_1.has("secret_key") ? campo_1.get("secret_key").textValue() : null;
                                publicKey = campo_1.has("publishable_key") ? campo_1.get("publishable_key").textValue() : null;

                            }
                        }

                        //OPTIONAL FIELD
                        if(dataNode.has("optionalFields")) {
                            JsonNode campo_0 = dataNode.get("optionalFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // Same rules as requiredFields.
                                optionalFields = new ArrayList<String>();
                                for( JsonNode subiterator_3 : campo_0 ) {
                                    String nombre = subiterator_3.textValue();
                                    optionalFields.add(nombre);
                                }

                            }
                        }

                        //COMPOSED FIELDS
                        if(dataNode.has("composedFields")) {
                            JsonNode campo_0 = dataNode.get("composedFields");
                            if ( campo_0.isArray() ) {   //Comprobar que es un array y si lo es recorrerlo
                                // Same rules as requiredFields.
                                composedFields = new ArrayList<String>();
                                for( JsonNode subiterator_4 : campo_0 ) {
                                    String nombre = subiterator_4.textValue();
                                    composedFields.add(nombre);
                                }

                            }
                        }

                        //VALUES
                        if(dataNode.has("values")) {

                            // The raw JSON text of "values" is kept whatever its shape. The map
                            // below is only built when it is an array.
                            values_cadena = dataNode.get("values").toString(); //Lo cogemos como cadena tambien

                            JsonNode campo_0 = dataNode.get("values");

                            if (campo_0.isArray()) {  //Si es un array lo recorremos

                                try {
                                    JSONArray jsonArray = new JSONArray(dataNode.get("values").toString());
                                    // A TreeMap orders by the id text, not by number. Ids 2 and 10
                                    // come out as "10" then "2".
                                    values = new TreeMap<String, String>();

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonList = new JSONObject(jsonArray.getString(i));

                                        // Entries lacking either id or label are left out of the
                                        // map.
                                        if (jsonList.has("id") && jsonList.has("label")) {

                                            if (jsonList.get("id") instanceof Integer) {
                                                // The flag reflects only the last entry that has
                                                // both id and label. With mixed id types, the last
                                                // entry decides.
                                                values_es_diccionario = 1; //1 si es un int
                                            }
                                            else {
                                                values_es_diccionario = 0; //0 si es otra cosa
                                            }


                                            values.put(jsonList.get("id").toString(), jsonList.get("label").toString()); //Insertamos el id (variable genérica porque puede ser int o string) y la etiqueta que se mostrará (que siempre es un String) en un TreeMap



                                        }

                                    }

                                } catch (JSONException error) {
                                    // A malformed entry stops the loop. values keeps the entries
                                    // put before it.
                                    error.printStackTrace();
                                }

                            }

                        }

                        campos = new Campos_Leads_Reservas(nombre_del_json, nombre_del_campo, fieldText, textField,
                                tipo, values, values_cadena, url, valueField, optional, requiredFields, optionalFields,
                                voucherInfoEnabled, voucherInfoField, onEmpty, onError, onSuccess, originField, originProperty, values_es_diccionario, composedFields,
                                iconKey, fieldDepends, paymentProvider, idClientData, providerClientData, secretKey, publicKey);


                        Lista_campos.add(campos);

                    }
                }
            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Lista_campos;

    }
    /**
     * Returns one Turns per key under "data", with a missing id or duration as -1 and missing
     * starts as null. The list is empty when "data" is not valid or the text does not parse.
     */
    public static ArrayList<Turns> Obtener_Turns(Context context, String json) {

        Turns luno = null;

        //Turnos
        ArrayList<Turns> Lista_campos = new ArrayList<Turns>();

        int id = -1;
        String starts = null;
        int duracion = -1;


        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_node_valido(rootNode, "data") ) {

                JSONObject jsonObject = null;

                try {

                    jsonObject = new JSONObject(rootNode.get("data").toString());

                    Iterator<?> keys = jsonObject.keys();

                    for (int i = 0; i < jsonObject.length(); i++) {

                        String key = (String) keys.next();

                        // Info
                        id = rootNode.path("data").path(key).has("id") ? rootNode.get("data").path(key).get("id").intValue() : -1;
                        starts = rootNode.get("data").path(key).has("starts") ? rootNode.get("data").path(key).get("starts").textValue() : null;
                        duracion = rootNode.get("data").path(key).has("duration") ? rootNode.get("data").path(key).get("duration").intValue() : -1;

                        luno = new Turns(id, starts, duracion);


                        Lista_campos.add(luno);
                    }


                    //Ordenamos el array en orden ascendente en base al id del turno
                    Collections.sort(Lista_campos, new Comparator<Turns>() {
                        @Override
                        public int compare(Turns pet1, Turns pet2) {
                            return pet1.getid() < pet2.getid() ? -1 : pet1.getid() > pet2.getid() ? 1 : 0;
                        }
                    });

                } catch ( Exception e ){
                    //Si falla se devuelven los turnos leidos hasta ese momento
                }

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return Lista_campos;

    }
    /**
     * Returns null unless "data" is valid. Each field keeps its -1 or null default when its key is
     * missing.
     */
    public static Data_Proposal Obtener_Datos_Proposal(Context context, String json) {

        Data_Proposal proposal = null;

        int service__ = -1;
        int id = -1;
        int stay = -1;
        int establishment = -1;
        int bookingSystem = -1;
        int turn = -1;
        int status = -1;
        int pax = -1;
        int user = -1;

        String bookingDate = null;
        String creationDatetime = null;
        String name = null;
        String ts = null;
        String comment = null;
        String bookingHour = null;
        String roomNumber = null;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_node_valido(rootNode, "data") ) {

                JsonNode datanode = rootNode.path("data");

                // Info
                id = datanode.has("id") ? datanode.get("id").intValue() : id;
                service__ = datanode.has("service") ? datanode.get("service").intValue() : service__;
                stay = datanode.has("stay") ? datanode.get("stay").intValue() : stay;
                user = datanode.has("user") ? datanode.get("user").intValue() : user;
                establishment = datanode.has("establishment") ? datanode.get("establishment").intValue() : establishment;
                roomNumber = datanode.has("roomNumber") ? datanode.get("roomNumber").textValue() : roomNumber;
                name = datanode.has("name") ? datanode.get("name").textValue() : name;
                creationDatetime = datanode.has("creationDatetime") ? datanode.get("creationDatetime").textValue() : creationDatetime;
                bookingSystem = datanode.has("bookingSystem") ? datanode.get("bookingSystem").intValue() : bookingSystem;
                bookingHour = datanode.has("bookingHour") ? datanode.get("bookingHour").textValue() : bookingHour;
                bookingDate = datanode.has("bookingDate") ? datanode.get("bookingDate").textValue() : bookingDate;
                turn = datanode.has("turn") ? datanode.get("turn").intValue() : turn;
                status = datanode.has("status") ? datanode.get("status").intValue() : status;
                ts = datanode.has("ts") ? datanode.get("ts").textValue() : ts;
                comment = datanode.has("comment") ? datanode.get("comment").textValue() : comment;
                // path() gives a missing node when customData is absent, so has() is false and pax
                // stays -1 without throwing.
                pax = datanode.path("customData").has("pax") ? datanode.path("customData").get("pax").intValue() : pax;

                proposal = new Data_Proposal(id, service__, stay, user, establishment, roomNumber, name, creationDatetime, bookingSystem, bookingHour, bookingDate, turn, status, ts, comment, pax);

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return proposal;

    }
    /**
     * Unlike the other readers, fields are read from the top level rather than under "data".
     * Returns null when the check fails or the text does not parse.
     */
    public static Match Obtener_Datos_Match(Context context, String json) {

        Match match = null;

        int service = -1;
        int closed = -1;
        String day = null;
        String customData = null;
        boolean shared = false;
        int mode = -1;
        int level = -1;
        int availablePax = -1;
        String listPaxes = null;
        int serviceBooking = -1;
        int turn = -1;
        int court = -1;

        ObjectMapper mapper = new ObjectMapper();
        try {
            JsonNode rootNode = null;
            rootNode = mapper.readTree(json);

            if ( Comprobar_json_valido(rootNode) ) {

                // Info
                service = rootNode.has("service") ? rootNode.get("service").intValue() : service;
                closed = rootNode.has("closed") ? rootNode.get("closed").intValue() : closed;
                day = rootNode.has("day") ? rootNode.get("day").textValue() : day;
                // customData is kept as raw JSON text and is also split into the fields below.
                // listPaxes is kept as raw JSON text too.
                customData = rootNode.has("customData") ? rootNode.get("customData").toString() : customData;
                // Missing customData leaves shared false and the numbers at -1.
                shared = rootNode.path("customData").has("shared") ? rootNode.path("customData").get("shared").booleanValue() : shared;
                mode = rootNode.path("customData").has("mode") ? rootNode.path("customData").get("mode").intValue() : mode;
                level = rootNode.path("customData").has("level") ? rootNode.path("customData").get("level").intValue() : level;
                availablePax = rootNode.path("customData").has("availablePax") ? rootNode.path("customData").get("availablePax").intValue() : availablePax;
                listPaxes = rootNode.path("customData").has("listPaxes") ? rootNode.path("customData").get("listPaxes").toString() : listPaxes;
                serviceBooking = rootNode.has("serviceBooking") ? rootNode.get("serviceBooking").intValue() : serviceBooking;
                turn = rootNode.has("turn") ? rootNode.get("turn").intValue() : turn;
                court = rootNode.has("court") ? rootNode.get("court").intValue() : court;

                match = new Match(service, closed, day, customData, shared, mode, level, availablePax, listPaxes, serviceBooking, turn, court);

            }

        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return match;

    }

    public static ArrayList<ListPaxes> Obtener_Datos_Participantes_Match(Context context, String tlvData){

        ArrayList<ListPaxes> listItems = new ArrayList<>();
        ObjectMapper mapper = new ObjectMapper();

        try{
            JsonNode node = mapper.readTree(tlvData);

            if(Comprobar_json_valido(node)){
                JSONObject json = null;
                try {
                    json = new JSONObject(node.toString());
                    Iterator x = json.keys();

                    // The loop runs json.length() times and takes keys from the iterator, so each
                    // key is visited exactly once. Every key must be a numeric string. A
                    // non-numeric key throws from Integer.valueOf, the empty catch below stops the
                    // loop, and the entries added before it are returned without being sorted.
                    for(int i=0; i< json.length(); i++){
                        String key = (String)x.next();

                        int id = Integer.valueOf(key);
                        // A missing field becomes -1 (numbers) or null (text). A field that is
                        // present but of another JSON type gives 0 from intValue() or null from
                        // textValue().
                        int uid = node.path(key).has("uid") ? node.path(key).get("uid").intValue():-1;
                        String country = node.path(key).has("country") ? node.path(key).get("country").textValue():null;
                        int pax = node.path(key).has("pax") ? node.path(key).get("pax").intValue():-1;
                        String name = node.path(key).has("name") ? node.path(key).get("name").textValue():null;

                        listItems.add(new ListPaxes(id, uid, country, pax, name));
                    }

                    // JSONObject key order is not defined, so the list is put in ascending id
                    // order here. For example, keys "12", "3" and "7" come back as 3, 7, 12.
                    Collections.sort(listItems, new Comparator<ListPaxes>() {
                        @Override
                        public int compare(ListPaxes o1, ListPaxes o2) {
                            if (o1.getid() < o2.getid()) {
                                return -1;
                            } else if (o1.getid() > o2.getid()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                } catch (Exception e) {

                }
            }
        }catch (JsonProcessingException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return listItems;
    }

    public static Datos_Pedido Obtener_Datos_Pedido_Creado(Context context ,String tlvData){
        ObjectMapper mapper = new ObjectMapper();
        Datos_Pedido orderItem = null;
        try{
            JsonNode node = mapper.readTree(tlvData);

            // Without a "data" object the method returns null. Unparseable text is printed and
            // also returns null.
            if(Comprobar_node_valido(node, "data")){
                node = node.get("data");

                int id = node.has("id") ? node.get("id").intValue():-1;
                int service = node.has("service") ? node.get("service").intValue():-1;
                int stay = node.has("stay") ? node.get("stay").intValue():-1;
                int establishment = node.has("establishment") ? node.get("establishment").intValue():-1;
                String roomNumber = node.has("roomNumber") ? node.get("roomNumber").textValue():null;
                String name = node.has("name") ? node.get("name").textValue():null;
                String creationDatetime = node.has("creationDatetime") ? node.get("creationDatetime").textValue():null;
                String deliveryDatetime = node.has("deliveryDatetime") ? node.get("deliveryDatetime").textValue():null;
                String orderFinalValue  =null;
                if (node.has("orderFinalValue")){
                    try {
                        // String.format uses the device's default locale, so 12.5 may come out as
                        // "12.50" or "12,50". A non-numeric value gives 0.0 from doubleValue(),
                        // formatted as "0.00" or "0,00".
                        orderFinalValue = String.format("%.2f", node.get("orderFinalValue").doubleValue());
                    }catch (Exception e){
                        orderFinalValue = String.valueOf(node.get("orderFinalValue").doubleValue());
                    }

                }
                String orderValue  =null;
                if (node.has("orderValue")){
                    try {
                        orderValue = String.format("%.2f", node.get("orderValue").doubleValue());
                    }catch (Exception e){
                        orderValue = String.valueOf(node.get("orderValue").doubleValue());
                    }
                }
                int status = node.has("status") ? node.get("status").intValue():-1;
                // toString() keeps orderData as serialized JSON text, so an object or array
                // survives intact. textValue() would return null for it.
                String orderData = node.has("orderData") ? node.get("orderData").toString():null;
                String ts = node.has("ts") ? node.get("ts").textValue():null;
                String comment = node.has("comment") ? node.get("comment").textValue():null;
                String serviceCommentuest = node.has("serviceComment") ? node.get("serviceComment").textValue():null;

                Datos_Pedido datosPedido = new Datos_Pedido(id, service, stay, establishment, roomNumber,
                        name, creationDatetime, deliveryDatetime, status, orderData, orderFinalValue,
                        orderValue, ts, comment, serviceCommentuest);
                orderItem = datosPedido;
            }
        }catch (JsonProcessingException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return orderItem;
    }

    //Obtener nombre_modulo por ID
    public static String ObtenerNombreModulo(int ModuloID, Context c){
        String modulo = "";
        try{
            if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
                JsonNode enabledModulesNode = node.path("data").get("enabledModules");
                if (enabledModulesNode.isArray()) {
                    for (final JsonNode objNode : enabledModulesNode) {
                        // The first entry whose id matches wins. An entry without "id" or "name"
                        // throws inside the try, and the method then returns "".
                        if (objNode.get("id").intValue() == ModuloID) {
                            modulo = Funciones_Utilidades.Obtener_String_Key(c, objNode.get("name").textValue());
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return modulo;
    }

    public static String ObtenerNombreModuloAnalytics(int ModuloID, Context c){
        String modulo = "";
        try{
            if (Funciones_Utilidades.Comprobar_node_valido(node, "data")){
                JsonNode enabledModulesNode = node.path("data").get("enabledModules");
                if (enabledModulesNode.isArray()) {
                    for (final JsonNode objNode : enabledModulesNode) {
                        if (objNode.get("id").intValue() == ModuloID) {
                            // The name is resolved through the analytics key lookup rather than
                            // the display one. Otherwise this is the same search as
                            // ObtenerNombreModulo.
                            modulo = Funciones_Utilidades.Obtener_String_Key_Analaytics(c, objNode.get("name").textValue());
                            break;
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        return modulo;
    }

    //EXTRAER LAS RUTAS DE IMAGENES

    public static ArrayList<String> getAll_ImagenesURLThumb(Context c , JsonNode node){
        ArrayList<String> imagenes = new ArrayList<>();

        try {
            // findParents collects every object, at any depth, that holds a "photographs" field.
            // findValue on each parent then reads that parent's own array. Each element is turned
            // into a thumbnail URL, and an element that fails is skipped on its own without
            // stopping the rest.
            for (JsonNode results : node.findParents("photographs")) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(results.findValue("photographs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            imagenes.add(Function_Url_Image.getUrlImageForIdThumb(jsonArray.get(i).toString()));
                        }catch (Exception e){
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    public static ArrayList<String> getAll_Imagenes(Context c , JsonNode node){
        ArrayList<String> imagenes = new ArrayList<>();

        try {
            for (JsonNode results : node.findParents("photographs")) {
                JSONArray jsonArray = null;
                try {
                    jsonArray = new JSONArray(results.findValue("photographs").toString());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Elements are added as they are: a number 42 becomes "42", and a string
                        // element becomes its raw text without quotes.
                        imagenes.add(jsonArray.get(i).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }catch (NullPointerException e){
                    e.printStackTrace();
                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    public static ArrayList<String> getAll_ImagenesUserInfo(Context c , String val){
        ArrayList<String> imagenes = new ArrayList<>();
        try{
            ObjectMapper mapper = new ObjectMapper();
            JsonNode node = mapper.readTree(val);

            JsonNode getData =  node.path("data");
            for (JsonNode results : getData.findParents("image")) {
                try {
                    // JsonNode.toString() returns JSON text, so a numeric image 42 gives "42" but
                    // a string value keeps its quotes. The same holds for the photograph and
                    // logotype entries below.
                    imagenes.add(results.findValue("image").toString());
                }catch (Exception e){

                }
            }

            for (JsonNode results : getData.findParents("photographs")) {
                Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "cargando nodo:" + results.toString(),"");
                try {
                    // Only the first photograph of each parent is taken. A "photographs" value
                    // that is not an array, or an empty array, is logged and skipped.
                    ArrayNode arrayNObjNode = (ArrayNode) results.findPath("photographs");
                    imagenes.add(arrayNObjNode.get(0).toString());
                }catch (Exception e){
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error carga photographs: " + e.toString(),"");
                }
            }

            for (JsonNode results : getData.findParents("logotype")) {
                try {
                    imagenes.add(results.findValue("logotype").toString());
                }catch (Exception e){

                }
            }
        }catch (Exception e){

        }
        return imagenes;
    }

    //Extraer imagenes de modulesData
    public static ArrayList<String> getImages_Thumb(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();
        // Photographs are gathered from two places in every module: categories.<key>.photographs
        // and items.<key>.info.photographs. Duplicates are kept, and modules without these fields
        // add nothing.
        if (node.path("data").has("modulesData")){
            JsonNode getModulesData = node.path("data").path("modulesData");

            //Pasamos el JsonNode a JsonObject
            JSONObject json = null;
            try {
                json = new JSONObject(getModulesData.toString());
                Iterator x = json.keys();
                for(int i=0; i< json.length(); i++){
                    String key = (String)x.next();
                    //Si existen categorias
                    if (getModulesData.path(key).has("categories")) {
                        JsonNode jsonNode2 = getModulesData.path(key).path("categories");

                        try {
                            JSONObject json2 = new JSONObject(jsonNode2.toString());
                            Iterator x2 = json2.keys();
                            for(int j = 0; j < json2.length(); j++) {
                                String key_list = (String)x2.next();

                                //Si existe photographs
                                if (jsonNode2.path(key_list).has("photographs")) {

                                        JSONArray jsonArray = null;

                                        try {
                                            jsonArray = new JSONArray(jsonNode2.path(key_list).get("photographs").toString());
                                            for (int k = 0; k < jsonArray.length(); k++) {
                                                // String.valueOf keeps numbers as digits and strings
                                                // without quotes, so the results match what
                                                // getAll_Imagenes produces.
                                                nodeImages.add(String.valueOf(jsonArray.get(k)));
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }

                        }catch (Exception e){

                        }

                    }

                    //Si existen items
                    if (getModulesData.path(key).has("items")) {
                        JsonNode jsonNode = getModulesData.path(key).path("items");

                        try {
                            JSONObject json2 = new JSONObject(jsonNode.toString());
                            Iterator x2 = json2.keys();

                                for(int j = 0; j < json2.length(); j++) {
                                    String key_list = (String)x2.next();

                                    //Si existe info
                                    if (jsonNode.path(key_list).has("info")) {

                                        JsonNode jsonNode2 = jsonNode.path(key_list).path("info");

                                        //Si existe photographs
                                        if (jsonNode2.has("photographs")) {

                                            JSONArray jsonArray = null;
                                            try {
                                                jsonArray = new JSONArray(jsonNode2.get("photographs").toString());
                                                for (int k = 0; k < jsonArray.length(); k++) {
                                                    nodeImages.add(String.valueOf(jsonArray.get(k)));
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e) {

                        }
                    }
                }
            }catch (Exception e){

            }
        }
        return nodeImages;
    }

    public static ArrayList<String> getImages_Template(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();
        if (node.path("data").path("template").has("images")){
            JsonNode getTemplate = node.path("data").path("template").path("images");
            //Pasamos el JsonNode a JsonObject
            JSONObject json = null;
            try {
                json = new JSONObject(getTemplate.toString());
                Iterator x = json.keys();
                for(int i=0; i< json.length(); i++) {
                    String key = (String) x.next();
                    //Si existe image
                    if (getTemplate.path(key).has("image")) {
                        try{
                            // Duplicates are dropped, so each image id appears once in first-seen
                            // order. intValue() turns a non-numeric image into 0, which is then
                            // added as "0".
                            if (!nodeImages.contains(String.valueOf(getTemplate.path(key).get("image").intValue())))
                                nodeImages.add(String.valueOf(getTemplate.path(key).get("image").intValue()));
                        }catch (Exception e){

                        }

                    }
                }
            }catch (Exception e){

            }
        }
        return nodeImages;
    }

    public static ArrayList<String> getImages_Icon(Context c , JsonNode node){
        ArrayList<String> nodeImages = new ArrayList<>();

        try{
            JsonNode object = node.path("data");

            for (JsonNode results : object.findParents("icon")) {
                    // The duplicate check runs on the raw JSON text. For example, icon 17 gives
                    // "17" and is kept, while the string "17" gives "\"17\"" and is rejected by
                    // the quote test below.
                    if (!nodeImages.contains(results.findValue("icon").toString()))
                    {
                        String Imagenid = results.findValue("icon").toString();
                        if (!Imagenid.contains("\""))
                        {
                            try{
                                // Only values that parse as an int are kept; anything else prints
                                // a stack trace and is skipped.
                                Integer.parseInt(Imagenid);
                                nodeImages.add(Imagenid);
                            }catch (Exception e){e.printStackTrace();}
                        }
                    }
                }

                // The same rules as for "icon" apply, and both kinds share one list, so an id used
                // both as icon and as appIcon is listed once.
                for (JsonNode results : object.findParents("appIcon")) {
                    if (!nodeImages.contains(results.findValue("appIcon").toString()))
                    {
                        String Imagenid = results.findValue("appIcon").toString();
                        if (!Imagenid.contains("\"")){
                            try{
                                Integer.parseInt(Imagenid);
                                nodeImages.add(Imagenid);
                            }catch (Exception e){e.printStackTrace();}
                        }

                    }
                }
        }catch (Exception e){}


        return nodeImages;
    }

    /**
     * A null list returns null and an empty list returns "[]". For example, ["a","b"] gives
     * ["a","b"] as JSON text.
     */
    public static String GetJSONtoArrayList(ArrayList<String> arrayList) {
        String jsonText = null;
        if (arrayList != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                jsonArray.put(arrayList.get(i));
            }
            jsonText = jsonArray.toString();
        }

        return jsonText;
    }

    public static ArrayList<String> GetArrayListtoJSON(String json){
        ArrayList<String> listdata = new ArrayList<String>();
        JSONArray jArray = null;
        try {
            // On a JSONException the entries read so far are returned, which is an empty list when
            // the text does not parse at all.
            jArray = new JSONArray(json);
            for (int i=0;i<jArray.length();i++){
                listdata.add(jArray.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listdata;
    }


    //Obtener SymbolCurrency por ID
    public static String getSymbolCurrency(ArrayList<AllowedCurrencies> list, int id){
        // The currency of the first item with a matching id is used. "" means no match.
        String symbol = "";

        for (int i = 0; i < list.size(); i++) {
            AllowedCurrencies item = list.get(i);

            if (item.getid() == id){
                  symbol = item.getsymbol();
                  break;
            }
        }
        return symbol;
    }


    /**
     * Returns -1 for an empty list. For example, prices 5.0, 3.5 and 4.0 give 3.5.
     */
    public static double getminPriceFromProductType(ArrayList<Products_Item_Type> listType){
        double min = -1;

        for (int i = 0; i < listType.size(); i++) {
            Products_Item_Type tipo = listType.get(i);
            if (min == -1){
                min = tipo.getprice();
            }else {
                if (tipo.getprice() < min) {
                    min = tipo.getprice();
                }
            }
        }

        return min;
    }

    /**
     * Returns "<product name> - <type description>", for example "Pizza - Large". It falls back to
     * the product name alone when the combo's type is not found, and to "" when the product is not
     * in the list.
     */
    public static String getNameDescCombo(Products_Combos combo, ArrayList<Products_Item> list, int establishmentId, int roomId, Context ctx){
        String nametipo = "";
        //Obtener tipo
        int tipoproduc = combo.getproductType();

        //Obtener id producto
        int itemproduct = combo.getproduct();
        for (int p = 0; p < list.size(); p++) {
            Products_Item product = list.get(p);
            if (itemproduct == product.getid()) {
                nametipo = product.getName();
                //Obtener descripcion del combo
                ArrayList<Products_Item_Type> listType = Obtener_Products_Item_Type(establishmentId, roomId, product.getid(), ctx);
                for (int t = 0; t < listType.size(); t++) {
                    Products_Item_Type tipo = listType.get(t);
                    if (tipo.getid() == tipoproduc) {
                        return nametipo + " - " + tipo.getDescription();
                    }
                }
            }
        }
         return nametipo;
    }

    public static ArrayList<TurnosItem> getTurnsItem(String ServiceData , Context ctx){
        // Returns null for null input or unparseable JSON. After a JSONException it returns the
        // list built so far, which may be empty.
        if (ServiceData == null) return null;

        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;

        try {
            node = mapper.readTree(ServiceData);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        ArrayList<TurnosItem> list = new ArrayList<>();
        //Pasamos el JsonNode a JsonObject
        JSONObject json = null;
        try {
            json = new JSONObject(ServiceData);
            Iterator x = json.keys();
            for(int i=0; i< json.length(); i++){
                String key = (String)x.next();
                if (node.has(key)){
                    //Cargar datos del datosTurno
                    int id = node.path(key).has("id") ? node.path(key).get("id").intValue():-1;
                    String starts = node.path(key).has("starts") ? node.path(key).get("starts").textValue():null;
                    int adultsPrice = node.path(key).has("adultsPrice") ? node.path(key).get("adultsPrice").intValue():-1;
                    int kidsPrice = node.path(key).has("kidsPrice") ? node.path(key).get("kidsPrice").intValue():-1;
                    int babiesPrice = node.path(key).has("babiesPrice") ? node.path(key).get("babiesPrice").intValue():-1;
                    int bookingsQuota = node.path(key).has("bookingsQuota") ? node.path(key).get("bookingsQuota").intValue():-1;
                    int minPax = node.path(key).has("minPax") ? node.path(key).get("minPax").intValue():-1;
                    int maxPax = node.path(key).has("maxPax") ? node.path(key).get("maxPax").intValue():-1;
                    boolean letsplayEnabled = node.path(key).has("letsplayEnabled") ? node.path(key).get("letsplayEnabled").booleanValue():false;
                    boolean turnStatus = node.path(key).has("turnStatus") ? node.path(key).get("turnStatus").booleanValue():false;
                    boolean seasonLocked = node.path(key).has("seasonLocked") ? node.path(key).get("seasonLocked").booleanValue():false;
                    String turnName = "";
                    if (node.path(key).has("turnName")){
                        // The language-filtered turnName is preferred. When it fails
                        // Utils.checkStr, the plain turnName text is used instead, and without the
                        // field the name stays "".
                        turnName = FuncionesLanguages.getFiltroLanguage(node.path(key), "turnName", ctx);
                        if (!Utils.checkStr(turnName))
                            turnName = node.path(key).get("turnName").textValue();
                    }

                    String ends = node.path(key).has("ends") ? node.path(key).get("ends").textValue():null;
                    String ts = node.path(key).has("ts") ? node.path(key).get("ts").textValue():"";

                    // The two -1 arguments fill TurnosItem fields that this JSON does not carry.
                    // They are positional, so keep their order in step with the constructor.
                    TurnosItem datosTurno = new TurnosItem(id, starts, -1, adultsPrice, kidsPrice, babiesPrice,
                            bookingsQuota, minPax, maxPax, letsplayEnabled, turnStatus, seasonLocked, turnName, -1, ends, ts );
                    list.add(datosTurno);
                }
            }

            // Turns are ordered by start time of day, for example "09:00:00" before "18:30:00".
            // Every starts value must match HH:mm:ss.
            Collections.sort(list, new Comparator<TurnosItem>() {
                @Override
                public int compare(TurnosItem o1, TurnosItem o2) {
                    Date startDate = null;
                    Date endDate = null;
                    try {
                        // A new formatter is made on each comparison rather than shared, because
                        // SimpleDateFormat keeps mutable state.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                        startDate = sdf.parse(o1.getStarts());
                        endDate = sdf.parse(o2.getStarts());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    return startDate.compareTo(endDate);
                }
            });

            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static SeasonItem getSeasonItem(String seasonDetail, Context ctx){
        ObjectMapper mapper = new ObjectMapper();
        JsonNode node = null;

        try {
            // Returns null when the text cannot be parsed. Missing numeric fields become -1, and
            // missing text fields become null.
            node = mapper.readTree(seasonDetail);
            int idPeriodo = -1;
            String name = "";

            idPeriodo = node.has("id")?node.get("id").intValue():-1;
            name = FuncionesLanguages.getFiltroLanguage(node, "name", ctx);
            //Fecha actualizacion
            String ts = node.has("ts")?node.path("ts").textValue():null;

            // idPeriodo already holds the id, or -1 without one, so this read gives the same
            // value.
            int id = node.has("id")?node.get("id").intValue():idPeriodo;
            int service = node.has("service")?node.get("service").intValue():-1;
            int dayLimitBooking = node.has("dayLimitBooking")?node.get("dayLimitBooking").intValue():-1;
            int minutesLimitBooking = node.has("minutesLimitBooking")?node.get("minutesLimitBooking").intValue():-1;
            int minutesLimitBookingType = node.has("minutesLimitBookingType")?node.get("minutesLimitBookingType").intValue():-1;
            int bookingDaysRange = node.has("bookingDaysRange")?node.get("bookingDaysRange").intValue():-1;
            int maxPaxFromMobile = node.has("maxPaxFromMobile")?node.get("maxPaxFromMobile").intValue():-1;
            String opensAt = node.has("opensAt")?node.get("opensAt").textValue():null;
            String closesAt = node.has("closesAt")?node.get("closesAt").textValue():null;

            return new SeasonItem(id, name, service, dayLimitBooking, minutesLimitBooking, minutesLimitBookingType,bookingDaysRange, maxPaxFromMobile, ts, opensAt, closesAt);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }
 

    /**
     * Builds the travelsWith list from data.establishmentData. Returns an empty list when
     * Comprobar_node_valido rejects node, when the key is missing or not an array, or when
     * anything throws before the loop.
     */
    public static ArrayList<Clase_TravelsWith> Obtener_Datos_TravelsWith(Context context){
        ArrayList<Clase_TravelsWith> vhotels=new ArrayList<Clase_TravelsWith>();

        try {

            if (Comprobar_node_valido(node, "data") ){


                Logger.debugSR1_Basic("parques", "1");

                if (node.path("data").path("establishmentData").has("travelsWith")){


                    Logger.debugSR1_Basic("parques", "2");
                    JsonNode json_hoteles = node.path("data").path("establishmentData").get("travelsWith");

                    if (json_hoteles.isArray()) {
                        for (JsonNode json_hotel : json_hoteles) {

                            // An entry without "id" gets -1, and one without "value" gets "". A
                            // non-numeric id reads as 0, and a non-text value reads as null.
                            int id=-1;
                            String value="";


                            if (json_hotel.has("id")) {
                                id=json_hotel.get("id").intValue();
                            }

                            if (json_hotel.has("value")) {
                                value=json_hotel.get("value").textValue();
                            }


                            vhotels.add(new Clase_TravelsWith(id,value));
                        }
                    }
                }
            } else {
                Logger.debugSR1_Basic("parques", "5");
            }

        } catch (Exception e) {
        }
        return vhotels;
    }


    public static ArrayList<Item_Map> getItemMapEstablisment(){

        ArrayList<Item_Map>ArrayItems=new ArrayList<Item_Map>();

        double item_longitude=0.0;
        double item_latitude=0.0;

        try {
            // doubleValue() yields 0.0 for a text node. Coordinates sent as strings such as "2.17"
            // therefore leave both values at 0.0 here and are parsed from their text below.
            if (node.path("data").path("establishmentData").path("coordinates").has("longitude")) {
                item_longitude = node.path("data").path("establishmentData").path("coordinates").get("longitude").doubleValue();
            }

            if (node.path("data").path("establishmentData").path("coordinates").has("latitude")) {
                item_latitude = node.path("data").path("establishmentData").path("coordinates").get("latitude").doubleValue();
            }

            // Coordinates may come as text instead of numbers
            if ((item_latitude==-1.0 && item_longitude==-1.0) || (item_latitude==0.0 && item_longitude==0.0)) {

                // A numeric pair of 0,0 or -1,-1 also lands here. textValue() is null for numeric
                // nodes, so parseDouble throws and the numbers already read are kept.
                if (node.path("data").path("establishmentData").path("coordinates").has("longitude")) {
                    item_longitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());
                }

                if (node.path("data").path("establishmentData").path("coordinates").has("latitude")) {
                    item_latitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                }

            }

        } catch (Exception e) {

            // Runs the text parse again after any failure above. A coordinate it cannot parse
            // keeps its earlier value, which is 0.0 if nothing was assigned.
            try {
                if (node.path("data").path("establishmentData").path("coordinates").has("longitude")) {
                    item_longitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("longitude").textValue());
                }
                if (node.path("data").path("establishmentData").path("coordinates").has("latitude")) {
                    item_latitude = Double.parseDouble(node.path("data").path("establishmentData").path("coordinates").get("latitude").textValue());
                }
            }
            catch (Exception e2){
                e2.printStackTrace();

            }

        }



        // This lookup sits outside the try blocks. node must be non-null here, or it throws to the
        // caller.
        String item_nombre="";
        if (node.path("data").path("establishmentData").has("name")){
            item_nombre=node.path("data").path("establishmentData").get("name").textValue();
        }


        // The list always holds exactly one item. Missing coordinates go in as 0.0 and a missing
        // name as "".
        ArrayItems.add(new Item_Map(-1,-1, -1, -1, item_longitude,item_latitude,-1,-1, item_nombre,"",
                -1, null,0));

        return ArrayItems;
    }
    /**
     * Returns the first non-zero id in the establishment's image list; for example, [0, 0, 37, 12]
     * gives 37. Returns 0 when the list is null or empty, holds only zeros, or establishment is
     * null. A null entry before the first non-zero id throws on unboxing and also yields 0.
     */
    public static int obtiene_primera_foto(Establishment establishment) {


        int id_imagen=0;
        try {
            ArrayList<Integer> imageArray = establishment.getimages();
            if (imageArray!=null){

                for (int j = 0; j < imageArray.size(); j++) {

                    if (imageArray.get(j)!=0) {
                        id_imagen = imageArray.get(j);
                        break;
                    }
                }
            }
        } catch (Exception e) {
          e.printStackTrace();
        }

        return id_imagen;
    }



    /**
     * Only module 3 produces a result, via Obtener_Item_Modulo. Any other module id returns null,
     * so callers must check for null.
     */
    public static Modulo_Generico getModulo_Generico(Context context,int modulo,int id_establisment,int level,int module_wordpress,int module_list_wordpress) {

        Modulo_Generico mod = null;


        switch (modulo) {
            case 3:
                mod=Funciones_Utilidades.Obtener_Item_Modulo(level, id_establisment, context,null,null);
                break;


            default:

        }


        return mod;
    }

    /**
     * Only module 14 produces a result, with the ids passed to Obtener_Item_Item as decimal
     * strings. Module 3 and every other value return null.
     */
    public static Clase_Item_Item getClase_Item_Item(Context context,int modulo,int id_habitat,int id_establisment,int id_item_item, int level) {

        Clase_Item_Item mod = null;

        switch (modulo) {
            case 3:
                break;
            case 14:
                mod=Funciones_Utilidades.Obtener_Item_Item(String.valueOf(id_establisment),String.valueOf(id_item_item), String.valueOf(id_habitat),context );
                break;

            default:
        }
        return mod;
    }

    /**
     * Gets the name for the lateral menu. Analytics apps use the lateral-menu list, and other apps
     * use the nav-bar list with item -1. If Utils.checkStr rejects that name, it falls back to the
     * enabledModules name in the default language.
     */
    public static String ObtenerNombreModuloLanguageDefectoLateralMenu(int id_modulo_seleccionado,Context context) {
        String name_modulo_seleccionado="";
        String modulolanguage = "";


        if (AnalyticsUtils.isAnalyticsApp(context)) {
            modulolanguage = FuncionesAnalytics.getNameFromLateralMenuList(id_modulo_seleccionado, context);
        } else {
            modulolanguage = FuncionesAnalytics.getNameFromLateralMenuListNavBar(id_modulo_seleccionado, -1, context);
        }


        if (Utils.checkStr(modulolanguage)) {
            name_modulo_seleccionado = modulolanguage;
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "modulolanguage : " + name_modulo_seleccionado);
        } else {
                name_modulo_seleccionado = ObtenerNombreModuloLanguageDefecto(id_modulo_seleccionado, context);
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "LanguageDefecto : " + name_modulo_seleccionado);


        }


        return name_modulo_seleccionado;
    }


    /**
     * Works as above, except the nav-bar lookup receives id_item_seleccionado. The analytics
     * branch ignores that id.
     */
    public static String ObtenerNombreModuloItemLanguageDefectoLateralMenu(int id_modulo_seleccionado,int id_item_seleccionado,Context context) {
        String name_modulo_seleccionado="";
        String modulolanguage = "";


        if (AnalyticsUtils.isAnalyticsApp(context)) {
            modulolanguage = FuncionesAnalytics.getNameFromLateralMenuList(id_modulo_seleccionado, context);
        } else {
            modulolanguage = FuncionesAnalytics.getNameFromLateralMenuListNavBar(id_modulo_seleccionado, id_item_seleccionado, context);
        }


        if (Utils.checkStr(modulolanguage)) {
            name_modulo_seleccionado = modulolanguage;
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "modulolanguage : " + name_modulo_seleccionado);
        } else {
            name_modulo_seleccionado = ObtenerNombreModuloLanguageDefecto(id_modulo_seleccionado, context);
            Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "LanguageDefecto : " + name_modulo_seleccionado);


        }


        return name_modulo_seleccionado;
    }


    /**
     * Scans data.enabledModules for the first entry whose id matches and translates its name
     * through the English-default strings. Returns "" when no entry matches, when enabledModules
     * is absent (get() then returns null), or when an entry without "id" comes before a match. An
     * entry with a non-numeric id reads as 0, so id_modulo 0 can match it.
     */
    public static String ObtenerNombreModuloLanguageDefectoIngles(int id_modulo,Context context) {
        String nombre="";

        Logger.debugSR1_Full("ANALYTICS", "id_modulo id_modulo: " + id_modulo, "");

        try {

            if (Comprobar_node_valido(node, "data") ) {
                JsonNode json_todos_modulos = node.path("data").get("enabledModules");

                if (json_todos_modulos.isArray()) {
                    for (JsonNode json_modulo : json_todos_modulos) {

                        int id_modulo_item = json_modulo.get("id").intValue();
                        if (id_modulo_item == id_modulo) {
                            nombre = json_modulo.get("name").textValue();
                            nombre=Obtener_String_key_LanguageInglesDefectoJson(context, nombre);
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

        return nombre;
    }

    /**
     * Same scan as the English variant, but the name is translated with the default-language
     * strings.
     */
    public static String ObtenerNombreModuloLanguageDefecto(int id_modulo,Context context) {
        String nombre="";

        try {

            if (Comprobar_node_valido(node, "data") ) {
                JsonNode json_todos_modulos = node.path("data").get("enabledModules");

                if (json_todos_modulos.isArray()) {
                    for (JsonNode json_modulo : json_todos_modulos) {

                        int id_modulo_item = json_modulo.get("id").intValue();
                        if (id_modulo_item == id_modulo) {
                            nombre = json_modulo.get("name").textValue();
                            nombre=Obtener_String_Key_LanguageDefecto(context, nombre);
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

        return nombre;
    }

    /**
     * Unlike the default-language variant, this always asks the lateral-menu list whatever the app
     * type. It then falls back to ObtenerNombreModuloLanguageNoDefecto.
     */
    public static String ObtenerNombreModuloLanguageNoDefectoLateralMenu(int id_modulo_seleccionado,Context context) {

        String name_modulo_seleccionado="";

        String modulolanguage=FuncionesAnalytics.getNameFromLateralMenuList(id_modulo_seleccionado,context);

        if (Utils.checkStr(modulolanguage)){
            name_modulo_seleccionado=modulolanguage;
        }
        else{
            name_modulo_seleccionado=ObtenerNombreModuloLanguageNoDefecto(id_modulo_seleccionado, context);
        }

        return name_modulo_seleccionado;

    }


    /**
     * Same scan again, with the name passed through Obtener_String_Key.
     */
    public static String ObtenerNombreModuloLanguageNoDefecto(int id_modulo,Context context) {
        String nombre="";

        try {

            if (Comprobar_node_valido(node, "data") ) {
                JsonNode json_todos_modulos = node.path("data").get("enabledModules");

                if (json_todos_modulos.isArray()) {
                    for (JsonNode json_modulo : json_todos_modulos) {

                        int id_modulo_item = json_modulo.get("id").intValue();
                        if (id_modulo_item == id_modulo) {
                            nombre = json_modulo.get("name").textValue();
                            nombre=Obtener_String_Key(context, nombre);
                            break;
                        }
                    }
                }

            }
        } catch (Exception e) {
        }

        return nombre;
    }


    public static String Obtener_String_key_LanguageInglesDefecto(Context context,String key1) {

        String salida=key1;

        try {
            JsonNode json_strings = node.path("data").path("strings");

            if (json_strings.has(key1)) {

                // The result is not used; the key itself is returned
                FuncionesLanguages.getFiltroLanguageFirebase(json_strings,key1,context);
            }

        }
        catch (Exception e){
        }



        return salida;
    }


    /**
     * Returns the translation from data.strings when key1 is present there. Otherwise, or on any
     * exception, it returns key1 itself, so the raw key is the visible fallback.
     */
    public static String Obtener_String_key_LanguageInglesDefectoJson(Context context,String key1) {

        String salida=key1;

        Logger.debugSR1_Full("ANALYTICS", "Obtener_String_key_LanguageInglesDefectoJson key: " + key1, "");

        try {
            JsonNode json_strings = node.path("data").path("strings");

            if (json_strings.has(key1)) {
                Logger.debugSR1_Full("ANALYTICS", "antes de llamar a getFiltroLanguageFirebase: ", "");
                salida = FuncionesLanguages.getFiltroLanguageFirebase(json_strings,key1,context);
            }

        }
        catch (Exception e){
        }



        return salida;
    }


    /**
     * Same contract as above, translated to the default language. Returns key1 when the key is
     * absent or anything throws.
     */
    public static String Obtener_String_Key_LanguageDefecto(Context context,String key1) {

        String salida=key1;

        try {
            JsonNode json_strings = node.path("data").path("strings");

            if (json_strings.has(key1)) {

                salida = FuncionesLanguages.getFiltroLanguageLanguageDefecto(json_strings,key1,context);
            }

        }
        catch (Exception e){
        }

        return salida;
    }

    /**
     * True only when the stored complexes JSON has a "data" array with two or more entries. A
     * missing preference gives "-", which is not JSON, so the parse throws and the result is
     * false. Any malformed value ends the same way.
     */
    public static boolean complex_size_mayor_1(Context context)
    {

        boolean mayor_1_complejo=false;

        String jsonStringComplex="";


        SharedPreferences preferences;
        preferences = context.getSharedPreferences(
                Login.COMPLEJOS_HOTELEROS_SHARE,
                Context.MODE_MULTI_PROCESS);
        jsonStringComplex=preferences.getString(Login.COMPLEJOS_HOTELEROS_SHARE,"-");



        try {


            JSONObject jsonObjectComplex = new JSONObject(jsonStringComplex);
            // getString() coerces a non-string value to its text, so "data" may be a real array or
            // an array encoded inside a string.
            JSONArray jsonArrayComplex = new JSONArray(jsonObjectComplex.getString("data"));

            if (jsonArrayComplex.length()>1){

                mayor_1_complejo=true;

            }



        }catch (Exception e){

        }



        return mayor_1_complejo;
    }

    /**
     * True only when Funciones_Elastic reports more than one complex. A size of 0, 1 or a negative
     * value gives false.
     */
    public static boolean complex_elastic_size_mayor_1(Context context) {

        boolean mayor_1_complejo = false;
        int size_complejos_elastic = Funciones_Elastic.getSizeElasticComplex(context);

        Logger.debugSR1_Basic("ELASTIC", "size elastic complex " + size_complejos_elastic);


        if (size_complejos_elastic > 1) {
            mayor_1_complejo = true;
        }

        return mayor_1_complejo;
    }

    /**
     * True only when data.weather has both a "now" and a "forecast" key. Their content is not
     * checked, so an explicit JSON null still counts. A null node is caught and gives false.
     */
    public static boolean getCheckInfoWeather() {
        boolean haveInfo = false;

        try {

            Logger.debugSR1_Full("BUG_WEATHER", "try getCheckInfoWeather : ", "");
            if (node.path("data").path("weather").has("now") && node.path("data").path("weather").has("forecast")) {
                Logger.debugSR1_Full("BUG_WEATHER", "correcto getCheckInfoWeather : ", "");
                haveInfo = true;

            }
        } catch (Exception e) {
            Logger.debugSR1_Full("BUG_WEATHER", "getCheckInfoWeather ERROR: " + e.toString(), "");
        }

        return haveInfo;
    }


    /**
     * Works as above, but only "now" is required.
     */
    public static boolean getCheckInfoNowWeather() {
        boolean haveInfo = false;

        try {
            Logger.debugSR1_Full("BUG_WEATHER", "try getCheckInfoWeather : ", "");
            if (node.path("data").path("weather").has("now")) {
                Logger.debugSR1_Full("BUG_WEATHER", "correcto getCheckInfoWeather : ", "");
                haveInfo = true;

            }
        } catch (Exception e) {
            Logger.debugSR1_Full("BUG_WEATHER", "getCheckInfoWeather ERROR: " + e.toString(), "");
        }

        return haveInfo;
    }


    /**
     * Returns null when weather or now is absent, or when any field read throws. node must be
     * non-null, because the checks before the try are not guarded.
     */
    public static Clase_weather_now getInfoWeatherNow() {
        Clase_weather_now info_now = null;

        if (node.path("data").has("weather")) {

            if (node.path("data").path("weather").has("now")) {


                JsonNode json_item = node.path("data").path("weather").get("now");

                try {


                    // -200.0 marks a numeric field absent from the payload, and "" marks a missing
                    // text field. A field that is present but not numeric reads as 0.0 instead. A
                    // non-text icon or string reads as null.
                    double humidity = -200.0;
                    String icon = "";
                    String string = "";
                    double temperature_actual_celsius = -200.0;
                    double temperature_actual_farenheit = -200.0;
                    double temperature_actual_kelvin = -200.0;
                    double min_temperature_celsius = -200.0;
                    double min_temperature_farenheit = -200.0;
                    double min_temperature_kelvin = -200.0;
                    double max_temperature_celsius = -200.0;
                    double max_temperature_farenheit = -200.0;
                    double max_temperature_kelvin = -200.0;
                    double wind_speed = -200.0;
                    double wind_degrees = -200.0;
                    double pressure = -200.0;


                    if (json_item.has("humidity")) {
                        humidity = json_item.get("humidity").doubleValue();
                    }

                    if (json_item.has("icon")) {
                        icon = json_item.get("icon").textValue();
                    }

                    if (json_item.has("string")) {
                        string = json_item.get("string").textValue();
                    }

                    if (json_item.path("temperature").path("current").has("celsius")) {
                        temperature_actual_celsius = json_item.path("temperature").path("current").get("celsius").doubleValue();
                    }

                    if (json_item.path("temperature").path("current").has("farenheit")) {
                        temperature_actual_farenheit = json_item.path("temperature").path("current").get("farenheit").doubleValue();
                    }

                    if (json_item.path("temperature").path("current").has("kelvin")) {
                        temperature_actual_kelvin = json_item.path("temperature").path("current").get("kelvin").doubleValue();
                    }

                    if (json_item.path("temperature").path("min").has("celsius")) {
                        min_temperature_celsius = json_item.path("temperature").path("min").get("celsius").doubleValue();
                    }

                    if (json_item.path("temperature").path("min").has("farenheit")) {
                        min_temperature_farenheit = json_item.path("temperature").path("min").get("farenheit").doubleValue();
                    }

                    if (json_item.path("temperature").path("min").has("kelvin")) {
                        min_temperature_kelvin = json_item.path("temperature").path("min").get("kelvin").doubleValue();
                    }

                    if (json_item.path("temperature").path("max").has("celsius")) {
                        max_temperature_celsius = json_item.path("temperature").path("max").get("celsius").doubleValue();
                    }

                    if (json_item.path("temperature").path("max").has("farenheit")) {
                        max_temperature_farenheit = json_item.path("temperature").path("max").get("farenheit").doubleValue();
                    }

                    if (json_item.path("temperature").path("max").has("kelvin")) {
                        max_temperature_kelvin = json_item.path("temperature").path("max").get("kelvin").doubleValue();
                    }

                    if (json_item.path("wind").has("speed")) {
                        wind_speed = json_item.path("wind").get("speed").doubleValue();
                    }

                    if (json_item.path("wind").has("degrees")) {
                        wind_degrees = json_item.path("wind").get("degrees").doubleValue();
                    }

                    if (json_item.has("pressure")) {
                        pressure = json_item.get("pressure").doubleValue();
                    }

                    info_now = new Clase_weather_now(humidity,
                            icon,
                            string,
                            temperature_actual_celsius,
                            temperature_actual_farenheit,
                            temperature_actual_kelvin,
                            min_temperature_celsius,
                            min_temperature_farenheit,
                            min_temperature_kelvin,
                            max_temperature_celsius,
                            max_temperature_farenheit,
                            max_temperature_kelvin,
                            wind_speed,
                            wind_degrees,
                            pressure


                    );


                } catch (Exception e) {


                    Logger.debugSR1_Full("LOBBY", "getInfoWeatherNow getInfoWeatherNow: " + e.toString(), "");


                }


            }

        }

        return info_now;
    }

    /**
     * Adds one entry per key of data.weather.forecast, and each key is the date carried into the
     * item. Order follows the object's field order. A forecast that is an array rather than an
     * object has no fields, so the list comes back empty. node must be non-null, because the
     * checks before the loop are not guarded.
     */
    public static ArrayList<Clase_weather_forecast> getInfoWeatherForecast() {
        ArrayList<Clase_weather_forecast> ArrayItems = new ArrayList<Clase_weather_forecast>();


        if (node.path("data").has("weather")) {

            Logger.debugSR1_Full("WEATHER", "forecast forecast-------: " + node.path("data").get("weather").toString(), "");


            if (node.path("data").path("weather").has("forecast")) {


                JsonNode json_json_all_items_dates = node.path("data").path("weather").get("forecast");

                Iterator<Map.Entry<String, JsonNode>> iterator = node.path("data").path("weather").get("forecast").fields();

                while (iterator.hasNext()) {
                    Map.Entry<String, JsonNode> entry = iterator.next();


                    String date=entry.getKey();

                    JsonNode json_item = json_json_all_items_dates.get(date);

                    Logger.debugSR1_Full("WEATHER", "json_weather_item_-------: " + json_item.toString(), "");

                    // An entry that throws is logged and skipped, and the remaining dates are
                    // still added.
                    try {

                        // Uses the same defaults as the current weather: -200.0 for an absent
                        // number, "" for absent text and 0.0 for a non-numeric value.
                        double humidity = -200.0;
                        String icon = "";
                        String string="";
                        double temperature_day_celsius = -200.0;
                        double temperature_day_farenheit = -200.0;
                        double temperature_day_kelvin = -200.0;
                        double min_temperature_celsius = -200.0;
                        double min_temperature_farenheit = -200.0;
                        double min_temperature_kelvin = -200.0;
                        double max_temperature_celsius = -200.0;
                        double max_temperature_farenheit = -200.0;
                        double max_temperature_kelvin = -200.0;
                        double temperature_night_celsius = -200.0;
                        double temperature_night_farenheit = -200.0;
                        double temperature_night_kelvin = -200.0;
                        double temperature_evening_celsius = -200.0;
                        double temperature_evening_farenheit = -200.0;
                        double temperature_evening_kelvin = -200.0;
                        double temperature_morning_celsius = -200.0;
                        double temperature_morning_farenheit = -200.0;
                        double temperature_morning_kelvin = -200.0;
                        double wind_speed = -200.0;
                        double wind_degrees = -200.0;
                        double pressure = -200.0;


                        if (json_item.has("humidity"))
                        {
                            humidity = json_item.get("humidity").doubleValue();
                        }

                        if (json_item.has("icon")) {
                            icon = json_item.get("icon").textValue();
                        }

                        if (json_item.has("string")) {
                            string = json_item.get("string").textValue();
                        }

                        if (json_item.path("temperature").path("day").has("celsius")) {
                            temperature_day_celsius = json_item.path("temperature").path("day").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("day").has("farenheit")) {
                            temperature_day_farenheit = json_item.path("temperature").path("day").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("day").has("kelvin")) {
                            temperature_day_kelvin = json_item.path("temperature").path("day").get("kelvin").doubleValue();
                        }

                        if (json_item.path("temperature").path("min").has("celsius")) {
                            min_temperature_celsius = json_item.path("temperature").path("min").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("min").has("farenheit")) {
                            min_temperature_farenheit = json_item.path("temperature").path("min").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("min").has("kelvin")) {
                            min_temperature_kelvin = json_item.path("temperature").path("min").get("kelvin").doubleValue();
                        }

                        if (json_item.path("temperature").path("max").has("celsius")) {
                            max_temperature_celsius = json_item.path("temperature").path("max").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("max").has("farenheit")) {
                            max_temperature_farenheit = json_item.path("temperature").path("max").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("max").has("kelvin")) {
                            max_temperature_kelvin = json_item.path("temperature").path("max").get("kelvin").doubleValue();
                        }

                        if (json_item.path("temperature").path("night").has("celsius")) {
                            temperature_night_celsius = json_item.path("temperature").path("night").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("night").has("farenheit")) {
                            temperature_night_farenheit = json_item.path("temperature").path("night").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("night").has("kelvin")) {
                            temperature_night_kelvin = json_item.path("temperature").path("night").get("kelvin").doubleValue();
                        }

                        if (json_item.path("temperature").path("evening").has("celsius")) {
                            temperature_evening_celsius = json_item.path("temperature").path("evening").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("evening").has("farenheit")) {
                            temperature_evening_farenheit = json_item.path("temperature").path("evening").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("evening").has("kelvin")) {
                            temperature_evening_kelvin = json_item.path("temperature").path("evening").get("kelvin").doubleValue();
                        }

                        if (json_item.path("temperature").path("morning").has("celsius")) {
                            temperature_morning_celsius = json_item.path("temperature").path("morning").get("celsius").doubleValue();
                        }

                        if (json_item.path("temperature").path("morning").has("farenheit")) {
                            temperature_morning_farenheit = json_item.path("temperature").path("morning").get("farenheit").doubleValue();
                        }

                        if (json_item.path("temperature").path("morning").has("kelvin")) {
                            temperature_morning_kelvin = json_item.path("temperature").path("morning").get("kelvin").doubleValue();
                        }

                        if (json_item.path("wind").has("speed")) {
                            wind_speed = json_item.path("wind").get("speed").doubleValue();
                        }

                        if (json_item.path("wind").has("degrees")) {
                            wind_degrees = json_item.path("wind").get("degrees").doubleValue();
                        }

                        if (json_item.has("pressure")) {
                            pressure = json_item.get("pressure").doubleValue();
                        }


                        ArrayItems.add(new Clase_weather_forecast(
                                date,
                                humidity,
                                icon,
                                string,
                                temperature_day_celsius,
                                temperature_day_farenheit,
                                temperature_day_kelvin,
                                min_temperature_celsius,
                                min_temperature_farenheit,
                                min_temperature_kelvin,
                                max_temperature_celsius,
                                max_temperature_farenheit,
                                max_temperature_kelvin,
                                temperature_night_celsius,
                                temperature_night_farenheit,
                                temperature_night_kelvin,
                                temperature_evening_celsius,
                                temperature_evening_farenheit,
                                temperature_evening_kelvin,
                                temperature_morning_celsius,
                                temperature_morning_farenheit,
                                temperature_morning_kelvin,
                                wind_speed,
                                wind_degrees,
                                pressure
                        ));

                    } catch (Exception e) {
                        Logger.debugSR1_Full("WEATHER", "error  json_weather_item_-------: " + e.toString(), "");
                    }
                }

            }

        }
        return ArrayItems;
    }

    /**
     * Looks up the survey id for an item under "<module>-<id>". For example, module 5 and
     * establishment 12 read itemSurveys."5-12".survey. Returns -1 when any level is missing, and a
     * non-numeric survey value reads as 0.
     */
    public static int getItemSurveyEstablishment(int grandParentmodule,int idEstabilshmentOrHabitat){

       int surveyItemEstablishment=-1;

        if (Comprobar_json_valido(node) && node.has("data")) {

            String tag_center=grandParentmodule+"-"+idEstabilshmentOrHabitat;

            if (node.path("data").has("itemSurveys") && node.path("data").path("itemSurveys").has(tag_center) && node.path("data").path("itemSurveys").path(tag_center).has("survey")){


               surveyItemEstablishment= node.path("data").path("itemSurveys").path(tag_center).get("survey").intValue();

            }

        }

        return surveyItemEstablishment;
    }


    /**
     * Survey ids are keys in data.surveys in decimal form; for example, 42 looks up "42". Only the
     * key's presence is tested.
     */
    public static boolean checkIdSurveyExists(int surveyId) {
        boolean checkSurvey = false;
        String tagIdSurvey = String.valueOf(surveyId);

        if (Comprobar_json_valido(node) && node.has("data")) {

            if (node.path("data").has("surveys") && node.path("data").path("surveys").has(tagIdSurvey)) {
                checkSurvey = true;
            }
        }

        return checkSurvey;
    }


    /**
     * Returns false when the survey or its flag is missing. A flag that is not a JSON boolean also
     * reads as false.
     */
    public static boolean checkSurveyResponsesAreEnabled(int surveyId) {
        boolean areResponsesEnabled = false;
        String tagIdSurvey = String.valueOf(surveyId);

        if (Comprobar_json_valido(node) && node.has("data")) {

            if (node.path("data").has("surveys") && node.path("data").path("surveys").has(tagIdSurvey)) {

                JsonNode surveyNode =  node.path("data").path("surveys").path(tagIdSurvey);

                if (surveyNode.has("responsesEnabled")) {
                    areResponsesEnabled = surveyNode.get("responsesEnabled").booleanValue();
                }
            }

        }

        return areResponsesEnabled;
    }


    /**
     * Builds an EventSurvey from data.surveys, or returns null when the survey is absent or
     * anything throws. Missing numbers default to -1, a missing ts to null and a missing
     * responsesEnabled to false.
     */
    public static EventSurvey getSurveyById (Context context, int surveyId){

        String tagIdSurvey = String.valueOf(surveyId);
        EventSurvey eventSurvey=null;

        try {

            // There is no explicit "data" test here. path() on a missing level gives a node with
            // no keys, so the has() below is simply false.
            if (Comprobar_json_valido(node)) {

                if (node.path("data").path("surveys").has(tagIdSurvey)) {

                    JsonNode surveyNode = node.path("data").path("surveys").get(tagIdSurvey);

                    int id = surveyNode.has("id") ? surveyNode.get("id").intValue() : -1;
                    int establishment = surveyNode.has("establishment") ? surveyNode.get("establishment").intValue() : -1;
                    int surveyType = surveyNode.has("surveyType") ? surveyNode.get("surveyType").intValue() : -1;

                    String translateName = FuncionesLanguages.getFiltroLanguage(surveyNode, "translatableName", context);
                    int responseTimeLimit = surveyNode.has("responseTimeLimit") ? surveyNode.get("responseTimeLimit").intValue() : -1;
                    int itemType = surveyNode.has("itemType") ? surveyNode.get("itemType").intValue() : -1;
                    // Without "itemId" the item type is used as the item id, so it is -1 when both
                    // are missing.
                    int itemId = surveyNode.has("itemId") ? surveyNode.get("itemId").intValue() : itemType;
                    int status = surveyNode.has("status") ? surveyNode.get("status").intValue() : -1;
                    String ts = surveyNode.has("ts") ? surveyNode.get("ts").textValue() : null;
                    boolean responsesEnabled = surveyNode.has("responsesEnabled") ? surveyNode.get("responsesEnabled").booleanValue() : false;

                    JsonNode questionsArray = surveyNode.has("questions") ? surveyNode.get("questions") : null;
                    JsonNode surveyMyAnswers = surveyNode.has("myAnswers") ? surveyNode.get("myAnswers") : null;


                    eventSurvey = new EventSurvey(

                            id,
                            establishment,
                            surveyType,
                            translateName,
                            responseTimeLimit,
                            itemId,
                            -1,
                            status,
                            questionsArray,
                            surveyMyAnswers,
                            -1,
                            null,
                            -1,
                            ts,
                            responsesEnabled,
                            context
                    );

                }

            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return eventSurvey;





    }

  /**
   * Builds one entry per field under data.beacons.active, in the object's field order; returns an
   * empty list when node is null or there is no "active" object.
   */
  public static ArrayList<Class_Sync_Alert_Ibeacons_Info> getArrayClass_Sync_Alert_Ibeacons_InfoActive() {
    ArrayList<Class_Sync_Alert_Ibeacons_Info> array_class_sync_alert_ibeacons_info_active =
        new ArrayList<>();

    try {
      if (Comprobar_json_valido(node)) {

        // get() returns null when data has no "beacons", so this line throws and the catch returns
        // the still-empty list.
        Logger.debugSR1_Full("BEACONS", "codigo_data_beacons: " + node.path("data").get("beacons").toString());

        if (node.path("data").path("beacons").has("active")) {
          JsonNode active = node.path("data").path("beacons").get("active");
          Iterator<Map.Entry<String, JsonNode>> iterator = active.fields();

          while (iterator.hasNext()) {
            Map.Entry<String, JsonNode> current = iterator.next();

            String currentKey = current.getKey();

            // A missing field keeps -1 (numbers) or null (strings); a present but non-numeric
            // field reads as 0 through intValue(), and a non-text field reads as null through
            // textValue().
            int id_beacon = -1;
            int establishment_id = -1;
            int major = -1;
            int minor = -1;
            int status = -1;
            int proximityTrigger = -1;

            double latitude = -1;
            double longitude = -1;

            String uuid = null;
            String name = null;
            String description = null;
            String ts = null;

            if (active.path(currentKey).has("beaconId")) {
              id_beacon = active.path(currentKey).get("beaconId").intValue();
            }

            if (active.path(currentKey).has("establishmentId")) {
              establishment_id = active.path(currentKey).get("establishmentId").intValue();
            }

            if (active.path(currentKey).has("uuid")) {
              uuid = active.path(currentKey).get("uuid").textValue();
            }

            if (active.path(currentKey).has("major")) {
              major = active.path(currentKey).get("major").intValue();
            }

            if (active.path(currentKey).has("minor")) {
              minor = active.path(currentKey).get("minor").intValue();
            }

            if (active.path(currentKey).has("name")) {
              name = active.path(currentKey).get("name").textValue();
            }

            if (active.path(currentKey).has("description")) {
              description = active.path(currentKey).get("description").textValue();
            }

            // Latitude and longitude are read independently, so one can be set while the other
            // stays -1.
            if (active.path(currentKey).has("coordinates")) {
              if (active.path(currentKey).path("coordinates").has("latitude")) {
                latitude = active.path(currentKey).path("coordinates").get("latitude").doubleValue();
              }

              if (active.path(currentKey).path("coordinates").has("longitude")) {
                longitude =
                    active.path(currentKey).path("coordinates").get("longitude").doubleValue();
              }
            }

            if (active.path(currentKey).has("status")) {
              status = active.path(currentKey).get("status").intValue();
            }

            if (active.path(currentKey).has("ts")) {
              ts = active.path(currentKey).get("ts").textValue();
            }

            if (active.path(currentKey).has("proximityTrigger")) {
              proximityTrigger = active.path(currentKey).get("proximityTrigger").intValue();
            }

            // The constructor takes ts first, ahead of the ids, so argument order must match it
            // exactly.
            Class_Sync_Alert_Ibeacons_Info class_sync_alert_ibeacons_info = new Class_Sync_Alert_Ibeacons_Info(ts, id_beacon, establishment_id,
                uuid, major, minor, name, description, latitude, longitude, status, proximityTrigger);

            array_class_sync_alert_ibeacons_info_active.add(class_sync_alert_ibeacons_info);
          }
        }
      }
    } catch (Exception ex) {
      // Any failure partway returns the entries already added, so callers may get a partial list.
      return array_class_sync_alert_ibeacons_info_active;
    }

    return array_class_sync_alert_ibeacons_info_active;
  }

  /**
   * Looks up a single active beacon by its field key; returns null when node is null, "active" is
   * absent, the key is absent or parsing throws.
   */
  public static Class_Sync_Alert_Ibeacons_Info getClass_Sync_Alert_Ibeacons_InfoActive(String key_active_beacon) {

    if (Comprobar_json_valido(node)) {
      Logger.debugSR1_Full("BEACONS", "node active beacons: " + node.path("data")
          .path("beacons")
          .path("active")
          .toString(), "");
    }

    Class_Sync_Alert_Ibeacons_Info class_sync_alert_ibeacons_info = null;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("beacons").has("active")) {
          JsonNode active = node.path("data").path("beacons").get("active");

          // Only an exact field-name match is found; the key is not compared against beaconId.
          if (node.path("data").path("beacons").path("active").has(key_active_beacon)) {

            int id_beacon = -1;
            int establishment_id = -1;
            int major = -1;
            int minor = -1;
            int status = -1;
            int proximityTrigger = -1;

            double latitude = -1;
            double longitude = -1;

            String uuid = null;
            String name = null;
            String description = null;
            String ts = null;

            if (active.path(key_active_beacon).has("beaconId")) {
              id_beacon = active.path(key_active_beacon).get("beaconId").intValue();
            }

            if (active.path(key_active_beacon).has("establishmentId")) {
              establishment_id = active.path(key_active_beacon).get("establishmentId").intValue();
            }

            if (active.path(key_active_beacon).has("uuid")) {
              uuid = active.path(key_active_beacon).get("uuid").textValue();
            }

            if (active.path(key_active_beacon).has("major")) {
              major = active.path(key_active_beacon).get("major").intValue();
            }

            if (active.path(key_active_beacon).has("minor")) {
              minor = active.path(key_active_beacon).get("minor").intValue();
            }

            if (active.path(key_active_beacon).has("name")) {
              name = active.path(key_active_beacon).get("name").textValue();
            }

            if (active.path(key_active_beacon).has("description")) {
              description = active.path(key_active_beacon).get("description").textValue();
            }

            if (active.path(key_active_beacon).has("coordinates")) {
              if (active.path(key_active_beacon).path("coordinates").has("latitude")) {
                latitude = active.path(key_active_beacon)
                    .path("coordinates")
                    .get("latitude")
                    .doubleValue();
              }

              if (active.path(key_active_beacon).path("coordinates").has("longitude")) {
                longitude = active.path(key_active_beacon)
                    .path("coordinates")
                    .get("longitude")
                    .doubleValue();
              }
            }

            if (active.path(key_active_beacon).has("status")) {
              status = active.path(key_active_beacon).get("status").intValue();
            }

            if (active.path(key_active_beacon).has("ts")) {
              ts = active.path(key_active_beacon).get("ts").textValue();
            }

            if (active.path(key_active_beacon).has("proximityTrigger")) {
              proximityTrigger = active.path(key_active_beacon)
                  .get("proximityTrigger")
                  .intValue();
            }

            class_sync_alert_ibeacons_info = new Class_Sync_Alert_Ibeacons_Info(ts, id_beacon,
                establishment_id, uuid, major, minor, name, description, latitude, longitude, status,
                proximityTrigger);
          }
        }
      }
    } catch (Exception ex) {
      return class_sync_alert_ibeacons_info;
    }

    return class_sync_alert_ibeacons_info;
  }

  /**
   * Reads data.frontpage.weeklyConfig.weatherEnabled; false when absent, when node is null, or
   * when the value is not a JSON boolean.
   */
  public static boolean get_Flag_Weahter() {
    boolean weatherEnabled = false;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("frontpage").path("weeklyConfig").has("weatherEnabled")) {
          weatherEnabled = node.path("data")
              .path("frontpage")
              .path("weeklyConfig")
              .get("weatherEnabled")
              .booleanValue();
        }
      }
    } catch (Exception e) {
      return weatherEnabled;
    }

    return weatherEnabled;
  }

  /**
   * Same rules as the weather flag, for weeklyConfig.wtdnEnabled.
   */
  public static boolean get_Flag_WTDN() {
    boolean wtdnEnabled = false;

    try {
      if (Comprobar_json_valido(node)) {
        if (node.path("data").path("frontpage").path("weeklyConfig").has("wtdnEnabled")) {
          wtdnEnabled = node.path("data")
              .path("frontpage")
              .path("weeklyConfig")
              .get("wtdnEnabled")
              .booleanValue();
        }
      }
    } catch (Exception e) {
      return wtdnEnabled;
    }

    return wtdnEnabled;
  }

  /**
   * option_text_view selects the cast: 4 TextView, 5 EditText, 7 Button. Any other value leaves
   * the view untouched, and a mismatched view type throws ClassCastException.
   */
  public static void Pon_Atributos_texto_Full_No_Key(String text, Context context, int color,
      int size, String tipo_letra, boolean uppercase, View view, int option_text_view,
      int gravity, int left, int top, int right, int bottom) {

    switch (option_text_view) {

      case 4: // TextView
        ((TextView) view).setTextColor(color);
        ((TextView) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((TextView) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_TextView = text;

        // toUpperCase() throws on null text; the catch then keeps the original value. It uses the
        // default locale.
        if (uppercase) {
          try {
            text_font_TextView = text.toUpperCase();
          } catch (Exception ex) {
            text_font_TextView = text;
          }
        }

        ((TextView) view).setText(text_font_TextView);
        break;

      case 5: // EditText
        ((EditText) view).setTextColor(color);
        ((EditText) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((EditText) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_EditText = text;

        if (uppercase) {
          try {
            text_font_EditText = text.toUpperCase();
          } catch (Exception ex) {
            text_font_EditText = text;
          }
        }

        ((EditText) view).setText(text_font_EditText);
        break;

      case 7: // Button
        ((Button) view).setTextColor(color);
        ((Button) view).setTextSize(obtener_tam_letra_relativo(context, size));
        ((Button) view).setTypeface(Utilidades.Poner_Tipografia(tipo_letra, context));

        String text_font_Button = text;

        if (uppercase) {
          try {
            text_font_Button = text.toUpperCase();
          } catch (Exception ex) {
            text_font_Button = text;
          }
        }

        ((Button) view).setText(text_font_Button);
        break;
    }

    // Padding values are percentages of the device width / height
    switch (option_text_view) {
      // Horizontal padding scales with device width and vertical padding with height, truncated to
      // whole pixels; for example, left 5 on a 1080 px width gives 54 px.
      case 4: //TextView
        ((TextView) view).setGravity(gravity);

        ((TextView) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
      case 5: //EditText
        ((EditText) view).setGravity(gravity);

        ((EditText) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
      case 7: //Button
        ((Button) view).setGravity(gravity);

        ((Button) view).setPadding(
            (int) (left / 100.0 * Utils.getWidthDevice(context)),    // left
            (int) (top / 100.0 * Utils.getHeightDevice(context)),    // top
            (int) (right / 100.0 * Utils.getWidthDevice(context)),    // right
            (int) (bottom / 100.0 * Utils.getHeightDevice(context))   // bottom
        );

        break;
    }
  }

  private static float getDensityFactor(float density) {
    return 1.0f;
  }

  /**
   * Returns 0 when node is null, and Color.WHITE when the key is in neither template.colors nor
   * template.images with a "hex". Colors take precedence over images.
   */
  public static int getColorForKey(String key) {

    if (node == null) {
      return 0;
    }

    JsonNode json = node.path("data")
        .path("template");

    JsonNode json_color = json.path("colors");
    JsonNode json_image = json.path("images");

    int value;
    String this_key;

    if (json_color.has(key)) {
      JsonNode color = json_color.get(key);

      try {
        // textValue() returns null for a numeric hex, which the null check below handles; the
        // catch only runs when "hex" itself is missing.
        this_key = color.get("hex").textValue();
      } catch (Exception ex) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex1) {
          this_key = "";
        }
      }

      if (this_key == null) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex) {
        }
      }

      // The "ff" prefix forces full opacity, so hex must be six hex digits without '#': "1a2b3c"
      // becomes 0xff1a2b3c. Any other string makes parseColor throw IllegalArgumentException,
      // which is not caught here.
      value = Color.parseColor("#ff" + this_key);
    } else if (json_image.has(key) && json_image.get(key).has("hex")) {
      JsonNode color = json_image.get(key);

      try {
        this_key = color.get("hex").textValue();
      } catch (Exception ex) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex1) {
          this_key = "";
        }
      }

      if (this_key == null) {
        try {
          this_key = String.valueOf(color.get("hex").intValue());
        } catch (Exception ex) {
        }
      }

      value = Color.parseColor("#ff" + this_key);
    } else {
      value = Color.WHITE;
    }

    Log.d("Color", String.format("Key: %s%nColor: %s", key, Integer.toHexString(value)));

    return value;
  }

  /**
   * Returns template.images.<key>.image as a decimal string, or null when the key or "image" is
   * absent; a non-numeric image reads as "0".
   */
  public static String getImageIdFromKey(String key) {

    JsonNode json_color = node.path("data")
        .path("template")
        .path("images");

    if (json_color.has(key)) {
      JsonNode color = json_color.get(key);

      return color.has("image")
          ? String.valueOf(color.get("image").intValue())
          : null;
    }

    return null;
  }

  /**
   * Only checks for null; it does not check that the expected fields exist.
   */
  public static boolean Comprobar_json_valido(JsonNode array_json) {
    boolean flag_json_valido;

    flag_json_valido = array_json != null;

    return flag_json_valido;
  }

  /**
   * Modules are allowed by default, including unknown codigo values.
   */
  public static boolean check_Modulo_Permitido_Facilities(int codigo, int tipo){

    boolean modulo_permitido = true;

    // For codigo 1, the tipos 7 and 8 are not allowed
    switch (codigo){
      case 1:
        switch (tipo){
          case 7:
            modulo_permitido = false;
            break;
          case 8:
            modulo_permitido = false;
            break;
        }
        break;
    }

    return modulo_permitido;
  }


    //Obtener un COMBO en conreto
    public static Combos_Items Obtener_Combo(String modulo, String item, String id_Combo, Context mContext){

        Combos_Items combos = null;

        // path returns a missing node instead of null for absent keys, so the chain never throws,
        // and has on it is false. When the combo is absent the method returns null.
        if(node.path("data").path("modulesData").path(modulo).path("items").path(item).path("combos").has(id_Combo)){

            JsonNode nodeCombo = node.path("data").path("modulesData").path(modulo).path("items").path(item).path("combos").get(id_Combo);


            // Fields absent from the JSON keep these defaults: -1 for numbers and null for ts and
            // the lists. intValue and doubleValue give 0 for a present but non-numeric value.
            int id = -1;
            int service = -1;
            double price = -1;
            int comboOrder = -1;
            String translatableName;
            String translatableDescription;
            String ts = null;
            ArrayList<Integer> photographs = null;
            ArrayList<Integer> products = null;
            int preparationTime = -1;
            ArrayList<Integer> serviceTurns = null;


            // textValue at ts is null when the value is not a string.
            if(nodeCombo.has("id")){ id = (nodeCombo.get("id").intValue()); }
            if(nodeCombo.has("service")){ service = (nodeCombo.get("service").intValue()); }
            if(nodeCombo.has("price")){ price = (nodeCombo.get("price").doubleValue()); }
            if(nodeCombo.has("comboOrder")){ comboOrder = (nodeCombo.get("comboOrder").intValue()); }
            translatableName = FuncionesLanguages.getFiltroLanguage(nodeCombo,"translatableName",mContext);
            translatableDescription = FuncionesLanguages.getFiltroLanguage(nodeCombo,"translatableDescription",mContext);
            if(nodeCombo.has("ts")){ ts = (nodeCombo.get("ts").textValue()); }
            if(nodeCombo.has("preparationTime")){ preparationTime = (nodeCombo.get("preparationTime").intValue()); }

            if(nodeCombo.has("photographs")){

                try {
                    // If photographs is not an array, the JSONArray constructor fails before the
                    // list is created, so photographs stays null rather than empty. Each element
                    // must read as an integer, e.g. [3, 7] gives 3 and 7.
                    JSONArray jsonArray = new JSONArray(nodeCombo.path("photographs").toString());
                    photographs = new ArrayList<>();
                    for (int h = 0; h < jsonArray.length(); h++){

                        photographs.add(Integer.valueOf(jsonArray.get(h).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if(nodeCombo.has("products")){

                // The list is created before the isArray check, so a non-array products value
                // gives an empty list, not null. Entries without an id are skipped. Only the entry
                // id is kept here, not its product field.
                products = new ArrayList<>();

                JsonNode nodeProducts = nodeCombo.get("products");
                if (nodeProducts.isArray()) {
                    for (final JsonNode objNode : nodeProducts) {
                        if(objNode.has("id")){
                            products.add(objNode.get("id").intValue());
                        }
                    }
                }
            }

            if(nodeCombo.has("serviceTurns")){
                try {
                    // Same rule as photographs: a non-array value leaves serviceTurns null, and
                    // each element must read as an integer.
                    JSONArray jsonArray = new JSONArray(nodeCombo.path("serviceTurns").toString());
                    serviceTurns = new ArrayList<>();
                    for (int h = 0; h < jsonArray.length(); h++) {
                        serviceTurns.add(Integer.valueOf(jsonArray.get(h).toString()));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            combos = new Combos_Items(id,
                    service,
                    price,
                    comboOrder,
                    translatableName,
                    translatableDescription,
                    ts,
                    photographs,
                    products,
                    preparationTime,
                    serviceTurns);
        }


        return combos;
    }

    //Obtener los COMBOS
    public static ArrayList<Combos_Items> Obtener_Combos_Items(int modulo, int item, Context mContext){

        ArrayList<Combos_Items> array_Combos_Items = new ArrayList<>();

        // Module and item ids are looked up by their decimal text, so the JSON keys must be plain
        // integers, e.g. 12 gives "12".
        if(node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").path(String.valueOf(item)).has("combos")){


            JsonNode nodeCombo = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").path(String.valueOf(item)).get("combos");

            try {

                // fields yields nothing when combos is not an object, which gives an empty list.
                Iterator<Map.Entry<String, JsonNode>> nodeCombo_IT = nodeCombo.fields();

                while (nodeCombo_IT.hasNext()) {

                    int id = -1;
                    int service = -1;
                    double price = -1;
                    int comboOrder = -1;
                    String translatableName;
                    String translatableDescription;
                    String ts = null;
                    ArrayList<Integer> photographs = null;
                    ArrayList<Integer> products = null;
                    int preparationTime = -1;
                    ArrayList<Integer> serviceTurns = null;


                    Map.Entry<String, JsonNode> entry = nodeCombo_IT.next();
                    JsonNode nodeCombos = entry.getValue();

                    if(nodeCombos.has("id")){ id = (nodeCombos.get("id").intValue()); }
                    if(nodeCombos.has("service")){ service = (nodeCombos.get("service").intValue()); }
                    if(nodeCombos.has("price")){ price = (nodeCombos.get("price").doubleValue()); }
                    if(nodeCombos.has("comboOrder")){ comboOrder = (nodeCombos.get("comboOrder").intValue()); }
                    translatableName = FuncionesLanguages.getFiltroLanguage(nodeCombos,"translatableName",mContext);
                    translatableDescription = FuncionesLanguages.getFiltroLanguage(nodeCombos,"translatableDescription",mContext);
                    if(nodeCombos.has("ts")){ ts = (nodeCombos.get("ts").textValue()); }
                    if(nodeCombos.has("preparationTime")){ preparationTime = (nodeCombos.get("preparationTime").intValue()); }

                    if(nodeCombos.has("photographs")){

                        try {
                            JSONArray jsonArray = new JSONArray(nodeCombos.path("photographs").toString());
                            photographs = new ArrayList<>();
                            for (int h = 0; h < jsonArray.length(); h++){

                                photographs.add(Integer.valueOf(jsonArray.get(h).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    if(nodeCombos.has("products")){

                        products = new ArrayList<>();

                        JsonNode nodeProducts = nodeCombos.get("products");
                        if (nodeProducts.isArray()) {
                            for (final JsonNode objNode : nodeProducts) {
                                if(objNode.has("id")){
                                    products.add(objNode.get("id").intValue());
                                }
                            }
                        }
                    }

                    if(nodeCombos.has("serviceTurns")){
                        try {
                            JSONArray jsonArray = new JSONArray(nodeCombos.path("serviceTurns").toString());
                            serviceTurns = new ArrayList<>();
                            for (int h = 0; h < jsonArray.length(); h++) {
                                serviceTurns.add(Integer.valueOf(jsonArray.get(h).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    array_Combos_Items.add(new Combos_Items(id,
                            service,
                            price,
                            comboOrder,
                            translatableName,
                            translatableDescription,
                            ts,
                            photographs,
                            products,
                            preparationTime,
                            serviceTurns));


                }
            } catch (Exception e) {
                // After an error the combos read so far are still sorted and returned.
                e.printStackTrace();
            }


            // ordenamos todos los campos de la array items
              Collections.sort(array_Combos_Items, new Comparator<Combos_Items>() {
                  @Override
                  public int compare(Combos_Items left, Combos_Items right) {
                      if (left.getcomboOrder()<right.getcomboOrder()){
                          return -1;
                      }else if (left.getcomboOrder()>right.getcomboOrder()){
                          return 1;
                      }else {
                          return 0;
                      }
                  }
              });

        }

        return array_Combos_Items;
    }

    //Obtenemos los Products_Combos
    public static ArrayList<Products_Combos> Obtener_Products_Combos(int modulo, int item, int combo, Context mContext){

        ArrayList<Products_Combos> array_Products_Combos = new ArrayList<>();

        // The combo must exist. get returns null for an absent key, and the has call below would
        // then throw a NullPointerException.
        JsonNode nodeCombo = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").path(String.valueOf(item)).path("combos").get(String.valueOf(combo));


        if(nodeCombo.has("products")){

            JsonNode nodeProducts_array = nodeCombo.get("products");
            if (nodeProducts_array.isArray()) {
                for (final JsonNode objNode : nodeProducts_array) {

                    int id = -1;
                    int combo_ID = -1;
                    int product = -1;
                    int productType = -1;
                    String ts = null;
                    int quantity = -1;


                    if(objNode.has("id")){

                        id = (objNode.get("id").intValue());
                    }
                    if(objNode.has("combo")){

                        combo_ID = (objNode.get("combo").intValue());
                    }
                    if(objNode.has("product")){

                        product = (objNode.get("product").intValue());
                    }
                    if(objNode.has("productType")){

                        productType = (objNode.get("productType").intValue());
                    }
                    if(objNode.has("ts")){

                        ts = (objNode.get("ts").textValue());
                    }
                    if(objNode.has("quantity")){

                        quantity = (objNode.get("quantity").intValue());
                    }


                    // Each combo product entry becomes one item. Missing fields stay -1, and ts
                    // stays null.
                    array_Products_Combos.add(new Products_Combos(id, combo_ID, product, productType, ts, quantity));
                }
            }
        }




        return array_Products_Combos;
    }



    /**
     * The module timetable maps "yyyy-MM-dd" date keys to objects. Those objects map "start-end"
     * time keys to arrays of item ids. A categoria of -1 accepts every category.
     */
    public static ArrayList<Calendar_Fecha_Extend> Obtener_Fechas_Calendario_Modulo_Category(int modulo, int categoria, Context mContext){

        ArrayList<Calendar_Fecha_Extend> array_calendar_Fecha_Extend = new ArrayList<>();

        JsonNode node_Modulo = node.path("data").path("modulesData").path(String.valueOf(modulo));

        if(node_Modulo.has("timetable")) {
            try {
                Iterator<Map.Entry<String, JsonNode>> timeTableIt = node_Modulo.get("timetable").fields();
                while (timeTableIt.hasNext()) {




                    Map.Entry<String, JsonNode> entry = timeTableIt.next();
                    JsonNode jsonFecha = entry.getValue();

                    String Fecha = entry.getKey();


                    // The date key is split on "-" into year, month and day, and checked at its
                    // last second, 23:59:59. Only dates that pass are kept. A key with fewer than
                    // three parts throws into the outer catch and stops the loop.
                    if(FuncionesShow.Comprobar_By_Semana(Fecha.split("-")[0],
                            Fecha.split("-")[1],
                            Fecha.split("-")[2],
                            "23",
                            "59",
                            "59",
                            0)){




                        ArrayList<String> array_ITIF_Horas_Disponibles = new ArrayList<>();
                        ArrayList<String> array_ITIF_Horas_Disponibles_Fin = new ArrayList<>();
                        ArrayList<String> array_ITIF_Name_Disponibles = new ArrayList<>();
                        ArrayList<String> array_ITIF_Titulo_Disponibles = new ArrayList<>();
                        ArrayList<String> array_ITIF_Info_Disponibles = new ArrayList<>();

                        Iterator<Map.Entry<String, JsonNode>> itemIt = jsonFecha.fields();

                        ArrayList<Calendar_Fecha_Extend_Item> array_calendar_Fecha_Extend_Item = new ArrayList<>();

                        ArrayList<String> array_ITIF_item_Disponibles = new ArrayList<>();
                        ArrayList<String> array_ITIF_cat_Disponibles = new ArrayList<>();

                        while (itemIt.hasNext()) {
                            Map.Entry<String, JsonNode> entry2 = itemIt.next();
                            JsonNode jsonHora = entry2.getValue();

                            if(jsonHora.isArray()) {

                                for (JsonNode objNode : jsonHora) {

                                    try {

                                        // An item without info makes get return null. The
                                        // NullPointerException is caught for that slot only, which
                                        // is logged and skipped.
                                        JsonNode nodeItem = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").path(String.valueOf(objNode.intValue())).get("info");

                                        int CATEGORY_Def = nodeItem.get("category").intValue();


                                        if(CATEGORY_Def== categoria || categoria ==-1){

                                            String Name_Def = FuncionesLanguages.getFiltroLanguage(nodeItem,"translatableName",mContext);
                                            String Name_Def_En = FuncionesLanguages.getFiltroLanguageLanguageDefecto(nodeItem,"translatableName",mContext);
                                            String Info_Def = "";

                                            int id = nodeItem.get("id").intValue();
                                            int cat = nodeItem.get("category").intValue();


                                            // The time key is split on "-", e.g.
                                            // "10:00:00-11:00:00" gives start "10:00:00" and end
                                            // "11:00:00".
                                            array_calendar_Fecha_Extend_Item.add( new Calendar_Fecha_Extend_Item(id,
                                                    cat,
                                                    modulo,
                                                    entry.getKey(),
                                                    entry2.getKey().split("-")[0],
                                                    entry2.getKey().split("-")[1],
                                                    Name_Def,
                                                    Info_Def,
                                                    Name_Def_En));
                                        }
                                    }catch (Exception e){

                                        e.printStackTrace();
                                        Logger.debugSR1_Full("ACTIVITIES","ERROR AL CARGAR FECHAS: "+e.toString(),"");

                                    }
                                }


                            }
                        }


                        //ordendamos las horas
                        if(array_calendar_Fecha_Extend_Item.size()>0){
                            // A start time that does not parse as HH:mm:ss leaves c1 or c2 null,
                            // and compareTo then throws NullPointerException out of the sort. That
                            // jumps to the outer catch, so the remaining dates are never read and
                            // the result is returned unsorted.
                            Collections.sort(array_calendar_Fecha_Extend_Item, new Comparator<Calendar_Fecha_Extend_Item>() {
                                @Override
                                public int compare(Calendar_Fecha_Extend_Item lhs, Calendar_Fecha_Extend_Item rhs) {
                                    Date c1 = null;
                                    Date c2 = null;

                                    try {
                                        SimpleDateFormat f1 = new SimpleDateFormat("HH:mm:ss");
                                        c1 = f1.parse(lhs.getHoras());
                                        c2 = f1.parse(rhs.getHoras());
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                    return c1.compareTo(c2);
                                }
                            });

                            // The lists are filled in parallel, so the same index in each refers
                            // to the same slot. Times are cut to hours and minutes, e.g.
                            // "10:00:00" becomes "10:00".
                            for (int i = 0; i < array_calendar_Fecha_Extend_Item.size(); i++) {

                                try{
                                    //1-Horas
                                    array_ITIF_Horas_Disponibles.add(array_calendar_Fecha_Extend_Item.get(i).getHoras().split(":")[0] + ":" + array_calendar_Fecha_Extend_Item.get(i).getHoras().split(":")[1]);
                                    //2-Horas_Fin
                                    array_ITIF_Horas_Disponibles_Fin.add(array_calendar_Fecha_Extend_Item.get(i).getHoras_Fin().split(":")[0] + ":" + array_calendar_Fecha_Extend_Item.get(i).getHoras_Fin().split(":")[1]);
                                }catch (Exception e){
                                    array_ITIF_Horas_Disponibles.add(array_calendar_Fecha_Extend_Item.get(i).getHoras());

                                }

                                //3-Info
                                array_ITIF_Info_Disponibles.add(array_calendar_Fecha_Extend_Item.get(i).getInfo());

                                //4-Name
                                array_ITIF_Name_Disponibles.add(array_calendar_Fecha_Extend_Item.get(i).getName());

                                //5-Titulo_Analytics
                                array_ITIF_Titulo_Disponibles.add(array_calendar_Fecha_Extend_Item.get(i).getTitulo_Analytics());

                                //6-Item
                                array_ITIF_item_Disponibles.add(String.valueOf(array_calendar_Fecha_Extend_Item.get(i).getItem()));

                                //7-Category
                                array_ITIF_cat_Disponibles.add(String.valueOf(array_calendar_Fecha_Extend_Item.get(i).getCategory()));

                            }

                            array_calendar_Fecha_Extend.add(new Calendar_Fecha_Extend(modulo,
                                    Fecha,
                                    array_ITIF_Horas_Disponibles,
                                    array_ITIF_Horas_Disponibles_Fin,
                                    array_ITIF_Name_Disponibles,
                                    array_ITIF_Info_Disponibles,
                                    array_ITIF_item_Disponibles,
                                    array_ITIF_cat_Disponibles,
                                    array_ITIF_Titulo_Disponibles));
                        }
                    }





                }

                //ordenamos las fechas
                Collections.sort(array_calendar_Fecha_Extend, new Comparator<Calendar_Fecha_Extend>() {
                    @Override
                    public int compare(Calendar_Fecha_Extend lhs, Calendar_Fecha_Extend rhs) {
                        Date c1 = null;
                        Date c2 = null;
                        try {
                            SimpleDateFormat f1 = new SimpleDateFormat("yyyy-MM-dd");
                            c1 = f1.parse(lhs.getfecha());
                            c2 = f1.parse(rhs.getfecha());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        return c1.compareTo(c2);
                    }
                });
            } catch (Exception e) {
                // ante un error se devuelven, sin ordenar, las fechas cargadas hasta ese momento
            }
        }

        return array_calendar_Fecha_Extend;
    }

    /**
     * Unlike the module timetable, the item timetable maps each date key directly to an array of
     * "start-end" strings. The returned slots keep timetable order, except for the selected one.
     */
    public static ArrayList<Clase_List_info_Adapter_Activities> Obtener_Fechas_Calendario_Modulo_Item_Detail(int modulo, int item, String Hora, String Fecha, Context mContext, NetworkInterface ni, String usuario_json){

        ArrayList<Clase_List_info_Adapter_Activities> array_calendar_Fecha_Extend_Item = new ArrayList<>();

        JsonNode node_Modulo = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items");

        if(node_Modulo.has(String.valueOf(item))) {

            JsonNode nodeItem = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").get(String.valueOf(item));

            if (nodeItem.has("timetable")) {
                try {
                    Iterator<Map.Entry<String, JsonNode>> timeTableIt = nodeItem.get("timetable").fields();
                    while (timeTableIt.hasNext()) {

                        Map.Entry<String, JsonNode> entry = timeTableIt.next();
                        JsonNode jsonFecha = entry.getValue();

                        String Fecha_Sel = entry.getKey();

                        // en el módulo 11 las fechas no se filtran por semana
                        boolean valido;
                        if(modulo==11){

                            valido = true;
                        }else{

                            valido = FuncionesShow.Comprobar_By_Semana(Fecha_Sel.split("-")[0],
                                    Fecha_Sel.split("-")[1],
                                    Fecha_Sel.split("-")[2],
                                    "23",
                                    "59",
                                    "59",
                                    0);
                        }

                        if (valido) {

                            // Date values that are not arrays add no slots.
                            if (entry.getValue().isArray()) {

                                ArrayList<String> array_ITIF_Horas_Disponibles = new ArrayList<>();
                                ArrayList<String> array_ITIF_Horas_Disponibles_Fin = new ArrayList<>();
                                ArrayList<String> array_ITIF_Name_Disponibles = new ArrayList<>();
                                ArrayList<String> array_ITIF_Titulo_Disponibles = new ArrayList<>();
                                ArrayList<String> array_ITIF_Info_Disponibles = new ArrayList<>();
                                ArrayList<String> array_ITIF_item_Disponibles = new ArrayList<>();
                                ArrayList<String> array_ITIF_cat_Disponibles = new ArrayList<>();


                                JsonNode jsonHora = entry.getValue();
                                Iterator<JsonNode> jsonH = jsonHora.iterator();
                                while (jsonH.hasNext()) {

                                    JsonNode objNode = jsonH.next();
                                    Logger.debugSR1_Full("ACTIVITIES_NEW","objNode: " + objNode.toString(),"");


                                    try{

                                        // The same info node serves every slot of the item. A
                                        // missing info or id throws, and that slot is skipped.
                                        JsonNode nodeItem_INFO = node.path("data").path("modulesData").path(String.valueOf(modulo)).path("items").path(String.valueOf(item)).get("info");

                                        String Name_Def = FuncionesLanguages.getFiltroLanguage(nodeItem_INFO, "translatableName", mContext);
                                        String Name_Def_En = FuncionesLanguages.getFiltroLanguageLanguageDefecto(nodeItem_INFO, "translatableName", mContext);

                                        int id = nodeItem_INFO.get("id").intValue();

                                        // category is optional here and stays -1 when absent,
                                        // unlike the module-level lookup, which requires it.
                                        int cat = -1;
                                        if (nodeItem_INFO.has("category")) {

                                            cat = nodeItem_INFO.get("category").intValue();
                                        }


                                        String Info_Def = "";
                                        // textValue is null for a non-text element, so the split
                                        // below throws and the slot is skipped. A string without
                                        // "-" fails the same way on index 1.
                                        String hora = objNode.textValue();

                                        JSONObject jsonObject = new JSONObject();
                                        // The payload depends on usuario_json. When it is
                                        // accepted, it is parsed and given the slot's date and
                                        // times; text that is not a JSON object throws and drops
                                        // the slot. Otherwise module 11 gets a payload built here,
                                        // and any other module gets an empty object.
                                        if(Utils.checkStr(usuario_json)){

                                            jsonObject = new JSONObject(usuario_json);
                                            jsonObject.put("Fecha", entry.getKey());
                                            jsonObject.put("Hora", hora.split("-")[0]);
                                            jsonObject.put("Hora_Final", hora.split("-")[1]);
                                        }else if(modulo==11){

                                            jsonObject.put("Fecha", entry.getKey());
                                            jsonObject.put("Hora", hora.split("-")[0]);
                                            jsonObject.put("Hora_Final", hora.split("-")[1]);
                                            jsonObject.put("Item", item);
                                            jsonObject.put("Modulo", modulo);
                                            jsonObject.put("Name", Name_Def);

                                        }



                                        array_calendar_Fecha_Extend_Item.add(new Clase_List_info_Adapter_Activities(id,
                                                cat,
                                                modulo,
                                                entry.getKey(),
                                                hora.split("-")[0],
                                                hora.split("-")[1],
                                                Name_Def,
                                                Info_Def,
                                                Name_Def_En,
                                                null,
                                                ni,
                                                jsonObject.toString()));

                                    }catch (Exception e){

                                        e.printStackTrace();
                                        Logger.debugSR1_Full("ACTIVITIES_NEW","ERROR AL CARGAR FECHAS: "+e.toString(),"");

                                    }


                                }

                            }


                        }

                    }



                    Logger.debugSR1_Full("ACTIVITIES_NEW"," rray_calendar_Fecha_Extend_Item.size(): " + array_calendar_Fecha_Extend_Item.size(),"");



                    if(Utils.checkStr(Hora)){

                        // Hora is given without seconds, while the stored start times carry them,
                        // e.g. "10:30" becomes "10:30:00". Fecha must equal the date key exactly
                        // to match.
                        String HoraT = Hora+":00";

                        // Only the first slot whose start time and date both match is moved to the
                        // front. Setting h to the size ends the loop, and the other slots keep
                        // their timetable order.
                        if(array_calendar_Fecha_Extend_Item.size()>0){
                            for(int h = 0; h < array_calendar_Fecha_Extend_Item.size(); h++){
                                Logger.debugSR1_Full("ACTIVITIES_NEW"," array_calendar_Fecha_Extend_Item.get(h).getHoras(): " + array_calendar_Fecha_Extend_Item.get(h).getHoras(),"");
                                Logger.debugSR1_Full("ACTIVITIES_NEW"," array_calendar_Fecha_Extend_Item.get(h).getfecha(): " + array_calendar_Fecha_Extend_Item.get(h).getfecha(),"");
                                Logger.debugSR1_Full("ACTIVITIES_NEW"," Hora_Item: " + HoraT,"");
                                Logger.debugSR1_Full("ACTIVITIES_NEW"," Fecha_Item: " + Fecha,"");
                                if(         array_calendar_Fecha_Extend_Item.get(h).getHoras().equals(HoraT)
                                        &&  array_calendar_Fecha_Extend_Item.get(h).getfecha().equals(Fecha)
                                ){
                                    Logger.debugSR1_Full("ACTIVITIES_NEW"," la hora seleccionada es: " + array_calendar_Fecha_Extend_Item.get(h).getHoras(),"");

                                    Clase_List_info_Adapter_Activities array_calendar_Fecha_Extend_Item_Sel = array_calendar_Fecha_Extend_Item.get(h);
                                    array_calendar_Fecha_Extend_Item.remove(h);
                                    array_calendar_Fecha_Extend_Item.add(0,array_calendar_Fecha_Extend_Item_Sel);
                                    h = array_calendar_Fecha_Extend_Item.size();
                                }

                            }
                        }
                    }
                } catch (Exception e) {
                    // ante un error se devuelven las horas cargadas hasta ese momento
                }
            }

        }


        return array_calendar_Fecha_Extend_Item;
    }

    /**
     * Parses a booking response from raw JSON text. Returns null when the text cannot be parsed or
     * Comprobar_node_valido rejects the "data" node. Otherwise every field is filled, with
     * sentinels for the absent ones.
     */
    public static Datos_Reserva Obtener_Datos_Respuesta_Booking(Context contexto,String respuesta_txt){

        Datos_Reserva obj_reser = null;

        ObjectMapper mapper = new ObjectMapper();
        // This local shadows the static node, so parsing a booking never replaces the shared tree.
        JsonNode node = null;

        try {

            node = mapper.readTree(respuesta_txt);

            if (Comprobar_node_valido(node, "data")) {


                JsonNode node_data = node.path("data");

                // has() is also true for a key holding JSON null, so such a key gives 0, null or
                // false rather than the -1/null/false default. This holds for every field read
                // this way in this file.
                int id = -1;
                if (node_data.has("id")) id = node_data.get("id").intValue();

                int cmsModule = -1;
                if (node_data.has("cmsModule")) cmsModule = node_data.get("cmsModule").intValue();

                int service = -1;
                if (node_data.has("service")) service = node_data.get("service").intValue();

                double bookingPrice = -1;
                if (node_data.has("bookingPrice")) bookingPrice = node_data.get("bookingPrice").doubleValue();

                double bookingFinalPrice = -1;
                if (node_data.has("bookingFinalPrice")) bookingFinalPrice = node_data.get("bookingFinalPrice").doubleValue();

                int stay = -1;
                if (node_data.has("stay")) stay = node_data.get("stay").intValue();

                int user = -1;
                if (node_data.has("user")) user = node_data.get("user").intValue();

                int establishment = -1;
                if (node_data.has("establishment")) establishment = node_data.get("establishment").intValue();

                String roomNumber = null;
                if (node_data.has("roomNumber")) roomNumber = node_data.get("roomNumber").textValue();

                String name = null;
                if (node_data.has("name")) name = node_data.get("name").textValue();

                String creationDatetime = null;
                if (node_data.has("creationDatetime")) creationDatetime = node_data.get("creationDatetime").textValue();

                int bookingSystem = -1;
                if (node_data.has("bookingSystem")) bookingSystem = node_data.get("bookingSystem").intValue();


                String bookingHour = null;
                if (node_data.has("bookingHour")) bookingHour = node_data.get("bookingHour").textValue();

                String bookingDate = null;
                if (node_data.has("bookingDate")) bookingDate = node_data.get("bookingDate").textValue();

                int turn = -1;
                if (node_data.has("turn")) turn = node_data.get("turn").intValue();

                int status = -1;
                if (node_data.has("status")) status = node_data.get("status").intValue();

                String ts = null;
                if (node_data.has("ts")) ts = node_data.get("ts").textValue();

                String comment = null;
                if (node_data.has("comment")) comment = node_data.get("comment").textValue();

                boolean mobileBooking = false;
                if (node_data.has("mobileBooking")) mobileBooking = node_data.get("mobileBooking").booleanValue();


               // path() on an absent "customData" gives a missing node whose has() is false, so no
               // null check is needed before these lookups.
               int customData_pax = -1;
               if (   node_data.path("customData").has("pax") ) customData_pax = node_data.path("customData").get("pax").intValue();

               String customData_voucherCode = null;
               if (   node_data.path("customData").has("voucherCode") ) customData_voucherCode = node_data.path("customData").get("voucherCode").textValue();

               int customData_campaign = -1;
               if (   node_data.path("customData").has("campaign") ) customData_campaign = node_data.path("customData").get("campaign").intValue();

               int customData_pax_v2 = customData_pax;
               if (   node_data.path("customData").has("pax") ) customData_pax_v2 = node_data.path("customData").get("pax").intValue();

                // textValue() returns null for a non-text node. When priceConcepts is an object,
                // as the parsing below expects, this stays null.
                String customData_priceConcepts = null;
                if (   node_data.path("customData").has("priceConcepts") ) customData_priceConcepts = node_data.path("customData").get("priceConcepts").textValue();

                int court = -1;
                if (   node_data.has("court") ) court = node_data.get("court").intValue();


                // Three states: -1 when "shared" is absent, 1 for true, 0 for false. A non-boolean
                // value reads as false and also gives 0.
                int shared = -1;
                if (   node_data.path("customData").has("shared") ) {
                    shared=node_data.path("customData").get("shared").booleanValue()?1:0;
                }

                String serviceComment = null;
                if (   node_data.has("serviceComment") ) serviceComment =node_data.get("serviceComment").textValue();

                // A price concept with a missing field is left as null
                PriceConcepts newAdults_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("adults") ) {

                    try{
                        newAdults_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("adults").get("total").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("adults").get("price").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("adults").get("pax").intValue());
                    }catch (Exception e){
                        newAdults_temp = null;
                    }

                }

                PriceConcepts newKids_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("kids") ) {

                   try{
                       newKids_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("kids").get("total").doubleValue(),
                               node_data.path("customData").path("priceConcepts").path("kids").get("price").doubleValue(),
                               node_data.path("customData").path("priceConcepts").path("kids").get("pax").intValue());
                   }catch (Exception e){
                       newKids_temp = null;
                   }

                }

                PriceConcepts newBabies_temp = null;

                if (   node_data.path("customData").path("priceConcepts").has("babies") ) {

                    try{
                        newBabies_temp = new PriceConcepts(node_data.path("customData").path("priceConcepts").path("babies").get("total").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("babies").get("price").doubleValue(),
                                node_data.path("customData").path("priceConcepts").path("babies").get("pax").intValue());
                    }catch (Exception e){
                        newBabies_temp = null;
                    }

                }

                int customData_bookingItem_id = -1;
                if (  node_data.path("customData").path("bookingItem").has("combo") ) customData_bookingItem_id = node_data.path("customData").path("bookingItem").get("combo").intValue();

                int customData_bookingItem_id_v2 = -1;
                if (  node_data.path("customData").path("bookingItem").has("product") ) customData_bookingItem_id_v2 = node_data.path("customData").path("bookingItem").get("product").intValue();

                int customData_bookingItem_type_v2 = -1;
                if (  node_data.path("customData").path("bookingItem").has("productType") ) customData_bookingItem_type_v2 = node_data.path("customData").path("bookingItem").get("productType").intValue();




                int table_type = -1;
                if (  node_data.path("customData").has("tableType") ) table_type = node_data.path("customData").get("tableType").intValue();



                String propousal_comment = null;
                if (     node_data.path("customData").has("proposal") &&  node_data.path("customData").path("proposal").has("comment") ) propousal_comment = node_data.path("customData").path("proposal").get("comment").textValue();

                ArrayList<Integer> listSeatings = null;
                ArrayList<Propousal> propousals = null;
                if (   node_data.path("customData").path("proposal").has("alternatives") ) {

                    try {
                        JsonNode alternatives = node_data.path("customData").path("proposal").get("alternatives");


                        // A non-array "alternatives" leaves propousals null. An empty array gives
                        // an empty list.
                        if (alternatives.isArray()) {
                            propousals = new ArrayList<>();


                            // An alternative without bookingHour or bookingDate throws
                            // NullPointerException from get(). The catch below then ends the loop,
                            // so the list keeps only the alternatives before it.
                            for (JsonNode nodes : alternatives) {
                                String bookingHour_v2 = nodes.get("bookingHour").textValue();
                                String bookingDate_v2 = nodes.get("bookingDate").textValue();
                                int turn_v2=-1;
                                try {
                                    if (nodes.has("turn"))
                                        turn_v2 = nodes.get("turn").intValue();
                                }catch (Exception e){
                                    turn_v2=-1;
                                }
                                propousals.add(new Propousal(bookingHour_v2, bookingDate_v2, turn_v2));

                            }
                        }
                    }catch(NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }

                if (   node_data.path("customData").has("listSeatings") ) {

                    try {

                        JsonNode listSeatings_v2 = node_data.path("customData").get("listSeatings");


                        // A non-array value leaves listSeatings null. Non-numeric elements are
                        // read by intValue() as 0, not skipped.
                        if (listSeatings_v2.isArray()) {

                            listSeatings = new ArrayList<Integer>();

                            for(int i=0; i < listSeatings_v2.size(); i++) {
                                int seating_id = listSeatings_v2.get(i).intValue();
                                listSeatings.add(seating_id);


                            }




                        }
                    }catch(NullPointerException e)
                    {
                        e.printStackTrace();
                    }

                }




                // The arguments are positional and must follow Datos_Reserva's parameter order.
                // The prices come after listSeatings, and the price concepts go babies, kids,
                // adults, the reverse of the order they are read above.
                obj_reser =	new Datos_Reserva ( id,
                        cmsModule,
                        service,
                        stay,
                        user,
                        establishment,
                        roomNumber,
                        name,
                        creationDatetime,
                        bookingSystem,
                        bookingHour,
                        bookingDate,
                        turn,
                        status,
                        ts,
                        comment,
                        mobileBooking,
                        customData_pax_v2,
                        customData_voucherCode,
                        customData_campaign,
                        customData_bookingItem_id,
                        customData_bookingItem_id_v2,
                        customData_bookingItem_type_v2,
                        table_type,
                        listSeatings,
                        bookingPrice,
                        bookingFinalPrice,
                        propousal_comment,
                        propousals,
                        customData_priceConcepts,
                        newBabies_temp,
                        newKids_temp,
                        newAdults_temp,
                        court,
                        shared,
                        serviceComment);


            }

        }
        catch (JsonProcessingException e)
        {
            // JsonProcessingException is a subclass of IOException, so it has to be caught first.
            // Swapping the two catches makes this one unreachable and the code fails to compile.
            e.printStackTrace();
            Logger.debugSR1_Full("SHEDULE", "el error 1 es: " + e.toString(), "");

        } catch (IOException e1) {
            e1.printStackTrace();
            Logger.debugSR1_Full("SHEDULE","el error 2 es: " + e1.toString(),"");
        }


        // Null on any parse failure or invalid "data"; callers must check before use.
        return obj_reser;
    }

    /**
     * Builds the social network list from an array node, sorted by network id. A null node returns
     * null, while a non-array node returns an empty list.
     */
    public static ArrayList<UserSocialNetwork> getUserSocialNetworks(JsonNode node,Context contexto){

        ArrayList<UserSocialNetwork> userSocialNetworks;
        userSocialNetworks = new ArrayList<UserSocialNetwork>();

        if (node == null){
            return null;
        }

        try {
            if (node.isArray()) {

                for (JsonNode nodes : node) {

                    try {

                        String  socialId = null;
                        if(nodes.has("socialId")) socialId = nodes.get("socialId").textValue();

                        int user = -1;
                        if(nodes.has("user")) user = nodes.get("user").intValue();

                        int socialNetwork = -1;
                        if(nodes.has("socialNetwork")) socialNetwork = nodes.get("socialNetwork").intValue();

                        JsonNode socialNetworkData = null;
                        if(nodes.has("socialNetworkData")) socialNetworkData = nodes.get("socialNetworkData");

                        int status = -1;
                        if(nodes.has("status"))  status = nodes.get("status").intValue();

                        // Each entry has its own try, so an entry that throws is dropped and the
                        // rest are still added.
                        userSocialNetworks.add(new UserSocialNetwork(user, socialNetwork, socialId,status,socialNetworkData));
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // Ascending by getSocialNetwork(). Collections.sort is stable, so entries with the
                // same network keep their input order. For example, networks 3, 1, 3 end up as 1,
                // 3, 3.
                Collections.sort(userSocialNetworks, new Comparator<UserSocialNetwork>() {
                    @Override
                    public int compare(UserSocialNetwork p1, UserSocialNetwork p2) {
                        int ret = 0;
                        if (p1.getSocialNetwork() < p2.getSocialNetwork()) ret = -1;
                        else if (p1.getSocialNetwork() > p2.getSocialNetwork()) ret = 1;

                        return ret;
                    }
                });

            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return userSocialNetworks;
    }

    /**
     * Returns the key of the module under data.modulesData whose "items" object has a key equal to
     * valor_item, or null. The loops do not stop on a match, so when several modules hold the
     * item, the last one in iteration order wins.
     */
    public static String OtbenerModuloForItem(String valor_item)
    {
        String modulo_buscado=null;

        // This call is outside the try blocks, so a null static node throws here instead of
        // returning null.
        JsonNode node_tema=node.path("data");


        if (node_tema.has("modulesData"))
        {
            try
            {

                JsonNode node_modulelist=node_tema.get("modulesData");
                String modulo_id="";
                String item_id_temp="";
                JsonNode subnode_items_temp=null;
                Iterator<Map.Entry<String,JsonNode>> fieldsIterator_langs_struct_languages = node_modulelist.fields();
                while (fieldsIterator_langs_struct_languages.hasNext()) {

                    Map.Entry<String, JsonNode> field = fieldsIterator_langs_struct_languages.next();
                    modulo_id = field.getKey();

                    try{

                        JsonNode module_node=field.getValue();

                        subnode_items_temp=module_node.get("items");

                        if (module_node.has("items")) {

                            Iterator<Map.Entry<String,JsonNode>> fieldsIterator_langs_struct_items = subnode_items_temp.fields();
                            while (fieldsIterator_langs_struct_items.hasNext())
                            {
                                Map.Entry<String, JsonNode> field_items = fieldsIterator_langs_struct_items.next();
                                item_id_temp = field_items.getKey();

                                // Keys are compared as exact strings, so "12" and "012" do not
                                // match. A null valor_item never matches.
                                if(item_id_temp.equals(valor_item))
                                {
                                    modulo_buscado = modulo_id;

                                }

                            }


                        }

                    }catch (Exception e)
                    {
                    }




                }

            }catch (Exception e)
            {

            }

        }


        return modulo_buscado;

    }

    public static JSONObject getNodeString() {

        JSONObject json_s = null;

        try {
            // Converting through text produces an org.json object separate from the Jackson tree.
            // Any failure, including a null static node, is swallowed and the method returns null.
            json_s = new JSONObject(node.path("data").path("strings").toString());
        }catch (Exception e){


        }

        return json_s;

    }

    /**
     * Returns the first two values of a Map_ModuloCategory, which are (-1, -1) when no item lists
     * item_category among its itemCategories keys. Every exception is swallowed, so a failure also
     * gives (-1, -1) or a partial result.
     */
    public static Map_ModuloCategory Obtener_Modulo_Category_for_itemtype(int item_type,int item_category,Context contexto) {
        // Devuelve dos valores
        // 1.Modulo id item
        // 2. Modulo id category




        Map_ModuloCategory map_ModuloCategory = new Map_ModuloCategory(-1,-1);


        String modulo_id_temp = null;
        int item_id = -1;
        int category_id = -1;


        try {

            JsonNode root = node.path("data");
            JsonNode nodeModules = root.path("modulesData");
            Iterator<Map.Entry<String, JsonNode>> fieldsIteratorModules = nodeModules.fields();

            //Busco el tipo de modulo del item tipo
            while (fieldsIteratorModules.hasNext())
            {
                Map.Entry<String, JsonNode> field = fieldsIteratorModules.next();
                modulo_id_temp = field.getKey();


                try {

                    String module_items = "items";
                    JsonNode module_node_child_struct = node.path("data").path("modulesData").path(modulo_id_temp).path(module_items);
                    Iterator<Map.Entry<String, JsonNode>> subfieldsIteratoritems = module_node_child_struct.fields();

                    while (subfieldsIteratoritems.hasNext())
                    {

                        Map.Entry<String, JsonNode> subfield = subfieldsIteratoritems.next();



                        String item_id_temp_key = subfield.getKey();

                        if (node.path("data").path("modulesData").path(modulo_id_temp).path(module_items).path(item_id_temp_key).has("itemCategories")) {
                            try {

                                Iterator<Map.Entry<String, JsonNode>> subfieldsIteratoritemCateg = node.path("data").path("modulesData").path(modulo_id_temp).path(module_items).path(item_id_temp_key).path("itemCategories").fields();


                                while (subfieldsIteratoritemCateg.hasNext())
                                {
                                    Map.Entry<String, JsonNode> subfield_items_item = subfieldsIteratoritemCateg.next();



                                    String item_categor_txt = subfield_items_item.getKey();



                                    // Category keys must be numeric text. A non-numeric key throws
                                    // NumberFormatException, and the per-item catch then skips
                                    // that item's remaining categories.
                                    int item_categor_int = Integer.valueOf(item_categor_txt);

                                    //Comprobar si el item es de la categoria buscada

                                    if (item_categor_int == item_category) {
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado","");
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado items: "+modulo_id_temp,"");
                                        Logger.debugSR1_Full("NEW_MAPA","encontrado items_item: "+item_id_temp_key,"");

                                        // Both map values come from object keys: the module key
                                        // and the item key. A non-numeric key throws here before
                                        // the setters run, so that match is lost.
                                        item_id=Integer.valueOf(modulo_id_temp);
                                        category_id=Integer.valueOf(item_id_temp_key);

                                        map_ModuloCategory.setModulo(item_id);
                                        map_ModuloCategory.setCategory(category_id);

                                        // The break leaves only the category loop. The item and
                                        // module loops keep going, so a later match overwrites the
                                        // values set above.
                                        break;
                                    }

                                }

                            } catch (Exception e) {


                            }
                        }

                    }


                } catch (Exception e) {

                }

            }

        } catch (Exception e) {

        }



        return map_ModuloCategory;
    }

    /**
     * Lists every entry of data.establishmentData.dependentEstablishments. The result is never
     * null and is empty when the key is absent. An exception mid-loop returns the entries parsed
     * up to that point.
     */
    public static ArrayList<Clase_Dependent_Establishments> getDependent_Establishments(Context contexto) {


        ArrayList<Clase_Dependent_Establishments> lista_establishment=new ArrayList<Clase_Dependent_Establishments>() ;

        // This check is outside the try, so a null static node throws here.
        if (node.path("data").path("establishmentData").has("dependentEstablishments") ) {

            JsonNode node_dependent=node.path("data").path("establishmentData").get("dependentEstablishments");

            try {
                Iterator<Map.Entry<String, JsonNode>> fieldsIterator_langs_dependentEstablishments = node_dependent.fields();
                while (fieldsIterator_langs_dependentEstablishments.hasNext()) {
                    Map.Entry<String, JsonNode> field_depended_establisment=fieldsIterator_langs_dependentEstablishments.next();
                    String clave_dependedt=field_depended_establisment.getKey();

                    if (node_dependent.has(clave_dependedt)){

                        int category=-1;
                        if (node_dependent.path(clave_dependedt).has("category")) category=node_dependent.path(clave_dependedt).get("category").intValue();

                        String clientCategories=null;
                        if (node_dependent.path(clave_dependedt).has("clientCategories")) clientCategories=node_dependent.path(clave_dependedt).get("clientCategories").textValue();

                        int cmsPackage=-1;
                        if (node_dependent.path(clave_dependedt).has("cmsPackage")) cmsPackage=node_dependent.path(clave_dependedt).get("cmsPackage").intValue();

                        int commercialEntity=-1;
                        if (node_dependent.path(clave_dependedt).has("commercialEntity")) commercialEntity=node_dependent.path(clave_dependedt).get("commercialEntity").intValue();


                        double longitude=-1;
                        double latitude=-1;

                        // "place" takes priority over "coordinates", and with neither present both
                        // values stay -1. A "place" without "point" reads through missing nodes as
                        // 0.0, not -1.
                        if (node_dependent.path(clave_dependedt).has("place")) {
                            longitude=node_dependent.path(clave_dependedt).get("place").path("point").path("longitude").doubleValue();
                            latitude=node_dependent.path(clave_dependedt).get("place").path("point").path("latitude").doubleValue();

                        }else {
                            if (node_dependent.path(clave_dependedt).has("coordinates")) {
                                longitude = node_dependent.path(clave_dependedt).get("coordinates").path("longitude").doubleValue();
                                latitude = node_dependent.path(clave_dependedt).get("coordinates").path("latitude").doubleValue();
                            }
                        }


                        String countries=null;
                        if (node_dependent.path(clave_dependedt).has("countries")) countries=node_dependent.path(clave_dependedt).get("countries").textValue();

                        String country=null;
                        if (node_dependent.path(clave_dependedt).has("country")) country=node_dependent.path(clave_dependedt).get("country").textValue();

                        String createdOn=null;
                        if (node_dependent.path(clave_dependedt).has("createdOn")) createdOn=node_dependent.path(clave_dependedt).get("createdOn").textValue();

                        int fatherEstablishment=-1;
                        if (node_dependent.path(clave_dependedt).has("fatherEstablishment")) fatherEstablishment=node_dependent.path(clave_dependedt).get("fatherEstablishment").intValue();

                        int id=-1;
                        if (node_dependent.path(clave_dependedt).has("id")) id=node_dependent.path(clave_dependedt).get("id").intValue();

                        int logotype=-1;
                        if (node_dependent.path(clave_dependedt).has("logotype")) logotype=node_dependent.path(clave_dependedt).get("logotype").intValue();

                        String name=null;
                        if (node_dependent.path(clave_dependedt).has("name")) name=node_dependent.path(clave_dependedt).get("name").textValue();

                        boolean published=false;
                        if (node_dependent.path(clave_dependedt).has("published")) published=node_dependent.path(clave_dependedt).get("published").booleanValue();

                        int smallLogotype=-1;
                        if (node_dependent.path(clave_dependedt).has("smallLogotype")) smallLogotype=node_dependent.path(clave_dependedt).get("smallLogotype").intValue();

                        int status=-1;
                        if (node_dependent.path(clave_dependedt).has("status")) status=node_dependent.path(clave_dependedt).get("status").intValue();

                        String timezone=null;
                        if (node_dependent.path(clave_dependedt).has("timezone")) timezone=node_dependent.path(clave_dependedt).get("timezone").textValue();

                        int topCommercialEntity=-1;
                        if (node_dependent.path(clave_dependedt).has("topCommercialEntity")) topCommercialEntity=node_dependent.path(clave_dependedt).get("topCommercialEntity").intValue();

                        String translatabledescription=FuncionesLanguages.getFiltroLanguage(node_dependent.path(clave_dependedt),"translatableDescription",contexto);



                        String ts=null;
                        if (node_dependent.path(clave_dependedt).has("ts")) ts=node_dependent.path(clave_dependedt).get("ts").textValue();

                        int type=-1;
                        if (node_dependent.path(clave_dependedt).has("type")) type=node_dependent.path(clave_dependedt).get("type").intValue();

                        // The constructor takes latitude before longitude, the reverse of the
                        // declaration order above.
                        lista_establishment.add(new Clase_Dependent_Establishments(category,clientCategories,cmsPackage,commercialEntity,latitude,longitude,countries,country,createdOn,fatherEstablishment,id,logotype,name,published,smallLogotype,status,timezone,topCommercialEntity,translatabledescription,ts,type));

                    }

                }
            }catch (Exception e){


            }
        }


        return lista_establishment;
    }

    /**
     * Finds the dependent establishment whose object key equals Id_Hotel_Buscado. The match uses
     * the key, not the "id" field inside the entry. Returns null when there is no match.
     */
    public static Clase_Dependent_Establishments getDependent_Establishments_ForID(Context contexto,int Id_Hotel_Buscado) {

        Clase_Dependent_Establishments clase_establecimiento=null;


        if (node.path("data").path("establishmentData").has("dependentEstablishments") ) {

            JsonNode node_dependent=node.path("data").path("establishmentData").get("dependentEstablishments");

            try {
                Iterator<Map.Entry<String, JsonNode>> fieldsIterator_langs_dependentEstablishments = node_dependent.fields();
                while (fieldsIterator_langs_dependentEstablishments.hasNext()) {
                    Map.Entry<String, JsonNode> field_depended_establisment=fieldsIterator_langs_dependentEstablishments.next();
                    String clave_dependedt=field_depended_establisment.getKey();

                    if (node_dependent.has(clave_dependedt)){


                        // A non-numeric key throws NumberFormatException, which the outer catch
                        // takes, ending the search. Entries after it are never checked.
                        int id_hotel=Integer.valueOf(clave_dependedt);

                        if(Id_Hotel_Buscado==id_hotel)
                        {
                            int category=-1;
                            if (node_dependent.path(clave_dependedt).has("category")) category=node_dependent.path(clave_dependedt).get("category").intValue();

                            String clientCategories=null;
                            if (node_dependent.path(clave_dependedt).has("clientCategories")) clientCategories=node_dependent.path(clave_dependedt).get("clientCategories").textValue();

                            int cmsPackage=-1;
                            if (node_dependent.path(clave_dependedt).has("cmsPackage")) cmsPackage=node_dependent.path(clave_dependedt).get("cmsPackage").intValue();

                            int commercialEntity=-1;
                            if (node_dependent.path(clave_dependedt).has("commercialEntity")) commercialEntity=node_dependent.path(clave_dependedt).get("commercialEntity").intValue();


                            double longitude=-1;
                            double latitude=-1;

                            if (node_dependent.path(clave_dependedt).has("place")) {
                                longitude=node_dependent.path(clave_dependedt).get("place").path("point").path("longitude").doubleValue();
                                latitude=node_dependent.path(clave_dependedt).get("place").path("point").path("latitude").doubleValue();
                            }else {
                                if (node_dependent.path(clave_dependedt).has("coordinates")) {
                                    longitude = node_dependent.path(clave_dependedt).get("coordinates").path("longitude").doubleValue();
                                    latitude = node_dependent.path(clave_dependedt).get("coordinates").path("latitude").doubleValue();
                                }
                            }


                            String countries=null;
                            if (node_dependent.path(clave_dependedt).has("countries")) countries=node_dependent.path(clave_dependedt).get("countries").textValue();

                            String country=null;
                            if (node_dependent.path(clave_dependedt).has("country")) country=node_dependent.path(clave_dependedt).get("country").textValue();

                            String createdOn=null;
                            if (node_dependent.path(clave_dependedt).has("createdOn")) createdOn=node_dependent.path(clave_dependedt).get("createdOn").textValue();

                            int fatherEstablishment=-1;
                            if (node_dependent.path(clave_dependedt).has("fatherEstablishment")) fatherEstablishment=node_dependent.path(clave_dependedt).get("fatherEstablishment").intValue();

                            int id=-1;
                            if (node_dependent.path(clave_dependedt).has("id")) id=node_dependent.path(clave_dependedt).get("id").intValue();

                            int logotype=-1;
                            if (node_dependent.path(clave_dependedt).has("logotype")) logotype=node_dependent.path(clave_dependedt).get("logotype").intValue();

                            String name=null;
                            if (node_dependent.path(clave_dependedt).has("name")) name=node_dependent.path(clave_dependedt).get("name").textValue();

                            boolean published=false;
                            if (node_dependent.path(clave_dependedt).has("published")) published=node_dependent.path(clave_dependedt).get("published").booleanValue();

                            int smallLogotype=-1;
                            if (node_dependent.path(clave_dependedt).has("smallLogotype")) smallLogotype=node_dependent.path(clave_dependedt).get("smallLogotype").intValue();

                            int status=-1;
                            if (node_dependent.path(clave_dependedt).has("status")) status=node_dependent.path(clave_dependedt).get("status").intValue();

                            String timezone=null;
                            if (node_dependent.path(clave_dependedt).has("timezone")) timezone=node_dependent.path(clave_dependedt).get("timezone").textValue();

                            int topCommercialEntity=-1;
                            if (node_dependent.path(clave_dependedt).has("topCommercialEntity")) topCommercialEntity=node_dependent.path(clave_dependedt).get("topCommercialEntity").intValue();

                            String translatabledescription=FuncionesLanguages.getFiltroLanguage(node_dependent.path(clave_dependedt),"translatableDescription",contexto);

                            String ts=null;
                            if (node_dependent.path(clave_dependedt).has("ts")) ts=node_dependent.path(clave_dependedt).get("ts").textValue();

                            int type=-1;
                            if (node_dependent.path(clave_dependedt).has("type")) type=node_dependent.path(clave_dependedt).get("type").intValue();

                            clase_establecimiento=new Clase_Dependent_Establishments(category,clientCategories,cmsPackage,commercialEntity,latitude,longitude,countries,country,createdOn,fatherEstablishment,id,logotype,name,published,smallLogotype,status,timezone,topCommercialEntity,translatabledescription,ts,type);
                        }

                    }

                }
            }catch (Exception e){


            }
        }

        return clase_establecimiento;
    }

    /**
     * Groups map items by dependent hotel. The first entry is the "ALL" group with the full list,
     * followed by one group per hotel whose id matches getid_hotel(). Hotels with no items get no
     * group.
     */
    public static ArrayList<Clase_Filtro_Hotel_Map> getFiltroMapPoints(Context contexto,ArrayList<Item_Map> item_map_lista){

        ArrayList<Clase_Filtro_Hotel_Map> lista_map_filtro=new ArrayList<Clase_Filtro_Hotel_Map>();


        try {

            ArrayList<Clase_Dependent_Establishments> lista_dependent_establishments = getDependent_Establishments(contexto);
            String str_all=Obtener_String_Key(contexto,"ALL");
            // "ALL" must be added first, because the removal at the end drops index 0.
            lista_map_filtro.add(new Clase_Filtro_Hotel_Map(str_all,item_map_lista));
            Clase_Dependent_Establishments clase_dependent_establishments;

            for (int i = 0; i < lista_dependent_establishments.size(); i++) {

                clase_dependent_establishments = lista_dependent_establishments.get(i);
                ArrayList<Item_Map> grupo_mapa_temp = new ArrayList<>();

                for (int r = 0; r < item_map_lista.size(); r++) {
                    if (clase_dependent_establishments.getId() == item_map_lista.get(r).getid_hotel()) {
                        grupo_mapa_temp.add(item_map_lista.get(r));
                    }

                }

                // Example: three items, all with hotel 7, give [ALL(3), hotel 7(3)]. The size is
                // 2, so only [hotel 7(3)] is returned. With items in two hotels the size is 3 and
                // "ALL" stays.
                if (grupo_mapa_temp.size() > 0) {
                    lista_map_filtro.add(new Clase_Filtro_Hotel_Map(clase_dependent_establishments.getName(), grupo_mapa_temp));
                }


            }

        }catch (Exception e){

        }

        // With a single hotel group the "all" entry is redundant
        if (lista_map_filtro.size() == 2) lista_map_filtro.remove(0);

        return lista_map_filtro;
    }

    /**
     * Lists the countries under data.establishmentData.countries. Absent text fields default to ""
     * here rather than null. Any exception ends the loop and returns the countries parsed so far.
     */
    public static ArrayList<Clase_Contries> Obtener_Datos_Countries(Context contexto){

        ArrayList<Clase_Contries> lista_countries;
        lista_countries= new ArrayList<Clase_Contries>();

        try {
            if (Comprobar_node_valido(node, "data")) {
                if (node.path("data").path("establishmentData").has("countries")) {
                    JsonNode node_countries = node.path("data").path("establishmentData").get("countries");


                    Iterator<Map.Entry<String, JsonNode>> fieldsIteratorCountries = node_countries.fields();
                    while (fieldsIteratorCountries.hasNext()) {

                        Map.Entry<String, JsonNode> fieldcourtitems = fieldsIteratorCountries.next();

                        JsonNode subfield_pay_temp = fieldcourtitems.getValue();

                        int id = -1;
                        if (subfield_pay_temp.has("id")) id = subfield_pay_temp.get("id").intValue();

                        // A "name" that is present but not text gives null from textValue(). The
                        // equals() call below then throws, and the outer catch stops the whole
                        // list at that country.
                        String name = "";
                        if (subfield_pay_temp.has("name")) name = subfield_pay_temp.get("name").textValue();

                        String iso = "";
                        if (subfield_pay_temp.has("iso")) iso = subfield_pay_temp.get("iso").textValue();

                        String iso3 = "";
                        if (subfield_pay_temp.has("iso3")) iso3 = subfield_pay_temp.get("iso3").textValue();

                        String isoNumeric = "";
                        if (subfield_pay_temp.has("isoNumeric"))
                            isoNumeric = subfield_pay_temp.get("isoNumeric").textValue();

                        String flag = "";
                        if (subfield_pay_temp.has("flag"))
                            flag = subfield_pay_temp.get("flag").textValue();

                        // "isDefault" is not taken over; every country is created as non-default
                        boolean _default = false;

                        // Only the exact lowercase "others" is replaced by the "OTHERS" string
                        // from Obtener_String_Key.
                        if (name.equals("others")) name=Obtener_String_Key(contexto,"OTHERS");


                        lista_countries.add(new Clase_Contries(id, name, iso, iso3, isoNumeric, flag, _default));

                    }
                }
            }


        }catch (Exception e) {

        }


        return lista_countries;
    }

    
}
