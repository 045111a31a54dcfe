package smart.resortuno.modulos;
import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Funciones_Utilidades {

    /**
     * Shared JSON tree read by every method in this class. It must be assigned before any call,
     * and all lookups start at data.modulesData.<module>.
     */
    public static JsonNode node;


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























}
