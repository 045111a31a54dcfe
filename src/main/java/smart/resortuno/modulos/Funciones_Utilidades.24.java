package smart.resortuno.modulos;
import android.content.Context;
import android.content.SharedPreferences;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.FuncionesAnalytics;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.EventSurvey;

/**
 * Static lookups over the shared JSON tree in node. Most of them return a default such as -1, "",
 * null or an empty list instead of throwing.
 */
public class Funciones_Utilidades { 
 

    /**
     * Every method below reads this one tree, so replacing it changes all later results.
     */
    public static JsonNode node;
 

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



}
