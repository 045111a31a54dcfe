/*
 * Keeps a JSON object of locator ids mapped to ticket strings under MY_TICKETS_SHARED, and turns
 * the ticket response held in the shared static node_tickets_actual into MyTicketsData, TicketItem
 * and TicketCategoriaExtend objects. The loader methods pass a stored string to
 * FuncionesNodes.getTicketsInfoNode and then read node_tickets_actual, so every reader of that
 * node sees whichever load ran last. Readers expect a "data" object whose "tickets" field is keyed
 * by category id, next to "categories" and "categoryLegalConditions" maps with the same keys. A
 * separate preferences file holds string tokens written by setLastLocatorTicket and read by
 * getLastLocatorTicket.
 */
package smart.resortuno.ticketing;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesTicketing {




    /**
     * Shared state for the whole class: the getters read it instead of taking a node argument, and
     * a null value makes them return null or an empty result rather than throw. Nothing here
     * synchronizes access, so two loads running at once can leave either response in place.
     */
    public static JsonNode node_tickets_actual;


    public static String LAST_IDCATEGORY_LOCATOR_SELECTED="LAST_IDCATEGORY_LOCATOR_SELECTED";

    public static String LAST_POSITION_LOCATOR_SELECTED="LAST_POSITION_LOCATOR_SELECTED";

    /**
     * Both constants hold the same string, so the preferences file name and this key name are
     * identical text.
     */
    public static String LAST_TICKET_LOCATOR_SELECTED="LAST_TICKET_LOCATOR_SELECTED";
    public static String LAST_TICKET_LOCATOR_SELECTED_SHARED="LAST_TICKET_LOCATOR_SELECTED";

    /**
     * Created lazily by openShared and reused after that; setLastLocatorTicket writes through it,
     * while getLastLocatorTicket opens the same file on its own.
     */
    public static SharedPreferences shared_keys_locator;





    /**
     * Reads the stored locator map, adds or replaces one entry and writes the whole map back, so
     * each locator keeps at most one ticket string.
     */
    public static void  insertaTicketsLocalizador(Context contexto,String idTciketActual,String idLocalizador) {
        String tickets_localizador=Funciones_aux.getElementoShared(contexto,"MY_TICKETS_SHARED");
        JSONObject json_tickets = null;
        try {
            json_tickets = new JSONObject(tickets_localizador);
        } catch (JSONException e) {
            // Stored text that does not parse starts a new empty map, and the next save overwrites
            // whatever was stored before.
            json_tickets=new JSONObject();
            e.printStackTrace();
        }
        try {

            // put replaces an earlier ticket for the same locator; for example, saving "T2" for
            // locator "L1" when it held "T1" leaves only "T2".
            json_tickets.put(idLocalizador,idTciketActual);

            Logger.debugSR1_Basic("LOGTAG", "inserta "+json_tickets);
            Funciones_aux.insertaJsonElementoShared(contexto,"MY_TICKETS_SHARED",json_tickets);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the stored text as it is, without parsing, so callers get the raw JSON map.
     */
    public static String  getTicketsEstablishment(Context contexto) {


        return Funciones_aux.getElementoShared(contexto,"MY_TICKETS_SHARED");
    }

    public static  void getTicketsEstablishmentLog(Context contexto){
        Logger.debugSR1_Full("testin app","tickets "+Funciones_aux.getElementoShared(contexto,"MY_TICKETS_SHARED"));

    }

    /**
     * Builds one MyTicketsData per stored locator, following the map's key iteration order, and
     * returns an empty list when nothing parses.
     */
    public static ArrayList<MyTicketsData>  getArrayMyTicketsData(Context contexto){
        String tickets_localizador=Funciones_aux.getElementoShared(contexto,"MY_TICKETS_SHARED");
        JSONObject json_tickets = null;
        try {
            json_tickets = new JSONObject(tickets_localizador);
        } catch (JSONException e) {
            json_tickets=new JSONObject();
            e.printStackTrace();
        }

        ArrayList<MyTicketsData> lista_tikects_datos=new ArrayList<>();
        Logger.debugSR1_Basic("testin app","getArrayMyTicketsData "+json_tickets);
        try {


            Iterator iterator = json_tickets.keys();
            while( iterator.hasNext() )
            {
                try {
                    String key = iterator.next().toString();
                    Logger.debugSR1_Basic("testin app","getArrayMyTicketsData iteracion "+key);
                   // This call reloads node_tickets_actual for each entry, so once the loop ends
                   // the shared node holds the last entry that was processed.
                   MyTicketsData mytdata= getTicketUserData(contexto,json_tickets.get(key).toString());

                    // A null result, for a response without "data", is still added, so the list
                    // can contain null elements.
                    lista_tikects_datos.add(mytdata);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return  lista_tikects_datos;
    }

    /**
     * Loads the ticket string stored for one locator into the shared node and returns that node,
     * or null when the locator has no entry.
     */
    public static JsonNode getTicketsLocalizador(Context contexto,String idLocalizador) {
        String str_tickets_actual;
        String tickets_localizador=Funciones_aux.getElementoShared(contexto,"MY_TICKETS_SHARED");
        JSONObject json_tickets = null;
        try {
            json_tickets = new JSONObject(tickets_localizador);
        } catch (JSONException e) {
            json_tickets=new JSONObject();
            e.printStackTrace();
        }

        JsonNode retorno=null;
        try {

            // JSONObject.get throws JSONException when the key is absent; the catch below then
            // returns null and leaves node_tickets_actual unchanged.
            str_tickets_actual=json_tickets.get(idLocalizador).toString();
            // loads the ticket info into node_tickets_actual
            FuncionesNodes.getTicketsInfoNode(contexto,str_tickets_actual);
            // The node returned is the shared one, so a later load replaces what this reference
            // reports only if the loader builds a new node.
            retorno= node_tickets_actual;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retorno;
    }


    /**
     * Reads from whatever is already loaded. It returns null when no node or no "data" object
     * exists; each missing field falls back to 0, 0.0 or null.
     */
    public static MyTicketsData getTicketUserData(Context contexto) {

        if(node_tickets_actual!=null) {
            JsonNode data;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                int locator = 0;
                int currency=0;
                String completeName = null;
                String email = null;
                double price = 0.0;
                JsonNode tickets = null;
                JsonNode categories = null;
                JsonNode categoriesLegalConditions=null;

                if (data.has("locator")) {
                    // Jackson's intValue gives 0 for a node that is not numeric, so a locator sent
                    // as text also ends up as 0.
                    locator = data.get("locator").intValue();
                }
                if (data.has("completeName")) {
                    completeName = data.get("completeName").textValue();
                }
                if (data.has("email")) {
                    email = data.get("email").textValue();
                }

                if (data.has("price")) {
                    price = data.get("price").doubleValue();
                }
                if (data.has("currency")) {
                    currency = data.get("currency").intValue();
                }
                if (data.has("tickets")) {
                    tickets = data.get("tickets");
                }
                if (data.has("categories")) {
                    categories = data.get("categories");
                }
                if(data.has("categoryLegalConditions")){
                    categoriesLegalConditions = data.get("categoryLegalConditions");
                }


                return new MyTicketsData(locator,completeName,email,price,currency,tickets,categories,categoriesLegalConditions);
            } else {
                return null;
            }
        }else{
            return null;
        }
    }

    /**
     * Builds one TicketCategoriaExtend per entry in data.categories, each carrying that category's
     * tickets, sorted numerically by category id. It returns an empty list when anything it needs
     * is missing.
     */
    public static ArrayList<TicketCategoriaExtend> getTicketCategoriasExtend(Context contexto) {

        ArrayList<TicketCategoriaExtend> l=new ArrayList<>();
        ArrayList<TicketItem> lit=new ArrayList<>();

        if(node_tickets_actual!=null) {
            JsonNode data;
            JsonNode tickets;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                // Both maps must be present, although the loop below iterates only the categories
                // map; the tickets are fetched per key.
                if(data.has("tickets") && data.has("categories")){
                    tickets = data.get("categories");

                    try {
                        String categoria_key;
                        String categoria_value;

                        // Converting through the string form gives an org.json object whose keys
                        // can be iterated; a category value that is a JSON string comes back as
                        // its plain text.
                        JSONObject jsonObj = new JSONObject(tickets.toString());
                        Iterator iterator = jsonObj.keys();
                        while( iterator.hasNext() )
                        {
                            try {
                                categoria_key = iterator.next().toString();
                                categoria_value=jsonObj.get(categoria_key).toString();

                                ArrayList<TicketItem> lista=new ArrayList<>();
                                 // A category with no matching entry under "tickets" gets an empty
                                 // list, not null, because "data" and "tickets" were checked
                                 // above.
                                 lista=getTicketsNodoActualByIdCategory(contexto,categoria_key);
                                 TicketCategoriaExtend tce=new TicketCategoriaExtend(categoria_key,categoria_value,lista);
                                 l.add(tce);

                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }
                        // Orders by numeric value, so ids "10" and "2" end up as 2 then 10, where
                        // a string sort would put "10" first. A non-numeric id makes the
                        // comparator throw; the outer catch then returns the list without a
                        // guaranteed order.
                        Collections.sort(l, new Comparator<TicketCategoriaExtend>() {
                            @Override
                            public int compare(TicketCategoriaExtend o1, TicketCategoriaExtend o2) {

                                return Integer.valueOf(o1.getCategoriaId()).compareTo(Integer.valueOf(o2.getCategoriaId()));
                            }
                        });



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }



        return l;
    }


    /**
     * Returns the legal-conditions text stored under catId in data.categoryLegalConditions, or ""
     * when the node, "tickets", that map or the key is missing.
     */
    public static String getTicketLegalConditionsCategoriasExtend(Context contexto,String catId) {

        String  strRetorno="";

        if(node_tickets_actual!=null) {
            JsonNode data;
            JsonNode categoryLegalConditions;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                if(data.has("tickets") && data.has("categoryLegalConditions")){
                    categoryLegalConditions = data.get("categoryLegalConditions");

                    try {
                        String categoria_key;
                        String categoria_value;

                        JSONObject jsonObj = new JSONObject(categoryLegalConditions.toString());
                        Iterator iterator = jsonObj.keys();
                        while( iterator.hasNext() )
                        {
                            try {
                                categoria_key = iterator.next().toString();

                                // A null catId throws here on every key, and the inner catch
                                // swallows each one, so the method returns "".
                                if(catId.equals(categoria_key)){
                                    categoria_value=jsonObj.get(categoria_key).toString();
                                    strRetorno=categoria_value;
                                    break;
                                }


                            }catch(Exception e){
                                e.printStackTrace();
                            }

                        }



                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }



        return  strRetorno;
    }



    /**
     * Same extraction as getTicketUserData(Context), but it first loads str_val into the shared
     * node, replacing the current ticket for every other reader as well.
     */
    public static MyTicketsData getTicketUserData(Context contexto,String str_val) {
        // loads the ticket info into node_tickets_actual
        FuncionesNodes.getTicketsInfoNode(contexto,str_val);
        if(node_tickets_actual!=null) {
            JsonNode data;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                int locator = 0;
                int currency=0;
                String completeName = null;
                String email = null;
                double price = 0.0;
                JsonNode tickets = null;
                JsonNode categories = null;
                JsonNode categoriesLegalConditions=null;

                if (data.has("locator")) {
                    locator = data.get("locator").intValue();
                }
                if (data.has("completeName")) {
                    completeName = data.get("completeName").textValue();
                }
                if (data.has("email")) {
                    email = data.get("email").textValue();
                }

                if (data.has("price")) {
                    price = data.get("price").doubleValue();
                }
                if (data.has("currency")) {
                    currency = data.get("currency").intValue();
                }
                if (data.has("tickets")) {
                    tickets = data.get("tickets");
                }
                if (data.has("categories")) {
                    categories = data.get("categories");
                }
                if(data.has("categoryLegalConditions")){
                    categoriesLegalConditions = data.get("categoryLegalConditions");
                }


               return new MyTicketsData(locator,completeName,email,price,currency,tickets,categories,categoriesLegalConditions);
            } else {
                return null;
            }
        }else{
            return null;
        }
    }


    /**
     * Reads each field of data.tickets as an array of ticket objects; the field name serves as both
     * tag and category. Returns null, not an empty list, when no node, "data" or "tickets" exists.
     */
    public static ArrayList<TicketItem> getTicketsNodoActual(Context contexto) {

        ArrayList<TicketItem> lit=new ArrayList<>();

        if(node_tickets_actual!=null) {
            JsonNode data;
            JsonNode tickets;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                if(data.has("tickets")){
                    tickets = data.get("tickets");

                    Iterator<Map.Entry<String, JsonNode>> fields = tickets.fields();
                    while (fields.hasNext()) {
                        Map.Entry<String, JsonNode> entry = fields.next();
                        // Iterating a non-array value still runs: an object gives its field values
                        // as tickets and a scalar gives none, so entries are not checked to be
                        // arrays.
                        for (JsonNode value : entry.getValue()) {
                        String key = entry.getKey();

                        double ticketId = 0.0;
                        String ticketType = null;
                        String validFrom = null;
                        String validTo = null;
                        String qrCode = null;
                        double price = 0.0;

                        if (value.has("ticketId")) {
                            // doubleValue turns an integer id such as 42 into 42.0, and a
                            // non-numeric id into 0.0.
                            ticketId = value.get("ticketId").doubleValue();
                        }
                        if (value.has("ticketType")) {
                            ticketType = value.get("ticketType").textValue();
                        }
                        if (value.has("validFrom")) {
                            validFrom = value.get("validFrom").textValue();
                        }
                        if (value.has("validTo")) {
                            validTo = value.get("validTo").textValue();
                        }
                        if (value.has("qrCode")) {
                            qrCode = value.get("qrCode").textValue();
                        }
                        if (value.has("price")) {
                            price = value.get("price").doubleValue();
                        }

                        // Unlike the other builders, this loop has no try/catch, so an exception
                        // from TicketItem leaves this method.
                        lit.add(new TicketItem(ticketId, ticketType, validFrom, validTo, price, qrCode, key, key));
                        }
                    }

                    return  lit;
                }
            }
        }



        return  null;
    }

    /**
     * Returns the tickets of one category as TicketItem objects. It returns null when the node,
     * "data" or "tickets" is missing, an empty list when the category is absent or not an array,
     * and a partial list if reading one item throws. For example, tickets {"3":[{},{}]} with
     * categoryId "3" gives two items with defaults and tag and category "3".
     */
    public static ArrayList<TicketItem> getTicketsNodoActualByIdCategory(Context contexto,String categoryId) {



        ArrayList<TicketItem> lit=new ArrayList<>();

        if(node_tickets_actual!=null) {
            JsonNode data;
            JsonNode tickets;
            JsonNode itemsByCategorias;
            if (node_tickets_actual.has("data")) {
                data = node_tickets_actual.path("data");
                if(data.has("tickets")){
                    tickets = data.get("tickets");
                    if(tickets.has(categoryId)) {

                        itemsByCategorias = tickets.get(categoryId);


                         Iterator<JsonNode> iterator=null;
                        try {
                            // Only an array is accepted; any other shape returns the empty list at
                            // once.
                            if(itemsByCategorias.isArray()){
                                iterator =   itemsByCategorias.iterator();
                                lit=new ArrayList<>();

                            }else{

                                return  lit;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            return  lit;

                        }

                        try {


                            // Items are read in array order; an exception partway through returns
                            // the items already added.
                            while (iterator.hasNext()) {

                                JsonNode node=  iterator.next();

                                double ticketId = 0.0;
                                String ticketType = null;
                                String validFrom = null;
                                String validTo = null;
                                String qrCode = null;
                                double price = 0.0;

                                if (node.has("ticketId")) {
                                    ticketId = node.get("ticketId").doubleValue();
                                }
                                if (node.has("ticketType")) {
                                    ticketType = node.get("ticketType").textValue();
                                }
                                if (node.has("validFrom")) {
                                    validFrom = node.get("validFrom").textValue();
                                }
                                if (node.has("validTo")) {
                                    validTo = node.get("validTo").textValue();
                                }
                                if (node.has("qrCode")) {
                                    qrCode = node.get("qrCode").textValue();
                                }
                                if (node.has("price")) {
                                    price = node.get("price").doubleValue();
                                }


                                lit.add(new TicketItem(ticketId, ticketType, validFrom, validTo, price, qrCode, categoryId, categoryId));


                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return  lit;

                        }




                    }

                    return  lit;
                }
            }
        }



        // Reached only when the node, "data" or "tickets" is missing, which lets callers tell "no
        // data" (null) from "no tickets" (empty list).
        return  null;
    }

    /**
     * Takes the tickets object directly instead of the shared node, so it reads no shared state.
     * Each array field becomes items tagged with its field name; non-array fields are skipped; a
     * null node gives an empty list.
     */
    public static ArrayList<TicketItem> getTicketsNodoActual(JsonNode node) {

        ArrayList<TicketItem> lit=new ArrayList<>();
        if(node!=null) {
            Iterator<Map.Entry<String, JsonNode>> fields = node.fields();

            while (fields.hasNext()) {

                Map.Entry<String, JsonNode> entry = fields.next();
                JsonNode value = entry.getValue();
                Logger.debugSR1_Basic("LOGTAG", "getnum1 " + entry.getKey() + " : " + value);
                // Non-array values are skipped here, unlike getTicketsNodoActual(Context), which
                // iterates any value.
                if (value.isArray()) {
                    for (JsonNode tickets_itm :
                            value) {

                        try {


                            Logger.debugSR1_Basic("LOGTAG", "getnum2 " + tickets_itm);
                            String tag = entry.getKey();
                            String categoryId = entry.getKey();
                            double ticketId = 0.0;
                            String ticketType = null;
                            String validFrom = null;
                            String validTo = null;
                            String qrCode = null;
                            double price = 0.0;

                            if (tickets_itm.has("ticketId")) {
                                ticketId = tickets_itm.get("ticketId").doubleValue();
                            }
                            if (tickets_itm.has("ticketType")) {
                                ticketType = tickets_itm.get("ticketType").textValue();
                            }
                            if (tickets_itm.has("validFrom")) {
                                validFrom = tickets_itm.get("validFrom").textValue();
                            }
                            if (tickets_itm.has("validTo")) {
                                validTo = tickets_itm.get("validTo").textValue();
                            }
                            if (tickets_itm.has("qrCode")) {
                                qrCode = tickets_itm.get("qrCode").textValue();
                            }
                            if (tickets_itm.has("price")) {
                                price = tickets_itm.get("price").doubleValue();
                            }


                            try {

                                // A failure while building one item is logged and skipped, so the
                                // other items are still returned.
                                lit.add(new TicketItem(ticketId, ticketType, validFrom, validTo, price, qrCode, tag, categoryId));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
        return  lit;
    }



    /**
     * Opens the preferences file only on first use and keeps it in shared_keys_locator for later
     * writes.
     */
    public static void openShared(Context contexto) {

        if (shared_keys_locator ==null) {
            shared_keys_locator = contexto.getSharedPreferences(LAST_TICKET_LOCATOR_SELECTED_SHARED, Context.MODE_MULTI_PROCESS);
        }

    }

    /**
     * Opens the preferences file on each call instead of using the cached handle, and returns ""
     * for a token that was never set.
     */
    public static String getLastLocatorTicket(Context contexto,String nombreToken){
        String retorno="";
        SharedPreferences prefs=null;
        prefs = contexto.getSharedPreferences(LAST_TICKET_LOCATOR_SELECTED_SHARED, Context.MODE_MULTI_PROCESS);
        retorno= prefs.getString(nombreToken, "");

        return retorno;
    }


    /**
     * Ensures the cached handle exists before editing, so no earlier call to openShared is needed.
     */
    public static void setLastLocatorTicket(String tokenName,String tokenValor,Context contexto) {
        openShared(contexto);
        SharedPreferences.Editor Ed=  shared_keys_locator.edit();
        Ed.putString(tokenName, tokenValor);
        // commit writes synchronously and blocks the calling thread until the value is stored.
        Ed.commit();

    }


}
