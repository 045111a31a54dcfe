package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.utils.UtilsUnreadNotifications;

public class FuncionesUserSync {

    public static JsonNode node_user_sync;

    public static JsonNode updateElementBookings(JsonNode nodo_orig, JsonNode nodo_update, Context context, String name_elemento, int type){
        Logger.debugSR1_Basic("BOOKINGS", "nodo_orig: " + nodo_orig);
        Logger.debugSR1_Basic("BOOKINGS", "nodo_update: " + nodo_update);

        Logger.debugSR1_Basic("BOOKINGS", "name_elemento: " + name_elemento);


        boolean hay_actualizacion = false;


        JSONArray array_orig = null;
        if(nodo_orig != null && nodo_orig.path("data").has(name_elemento)){
            JsonNode nodo_orig2 = nodo_orig.path("data").get(name_elemento);
            if( nodo_orig2.isArray() ) {
                try {
                    array_orig = new JSONArray( nodo_orig2.toString() );
                } catch (JSONException e) {
                    array_orig = new JSONArray();
                    e.printStackTrace();
                }
            }
        }else{ // se agrega por primera vez
            array_orig = new JSONArray();
        }
        if(nodo_update != null && nodo_update.path("data").has(name_elemento)){
            JsonNode nodo_update2 = nodo_update.path("data").get(name_elemento);
            JSONArray array_update = null;
            if( nodo_update2.isArray() ) {

                try {
                    array_update = new JSONArray( nodo_update2.toString() );
                } catch (JSONException e) {
                    array_update = new JSONArray();
                    e.printStackTrace();
                }
            }else{
                array_update = new JSONArray();
            }

            for( int i= 0 ; i < array_update.length(); i++ ){

                try {

                    JSONObject iteracion_nueva = new JSONObject( array_update.get(i).toString() );

                    Log.d("BOOKINGS", "iteracion_nueva: " + iteracion_nueva);
                    String id_nuevo = iteracion_nueva.get("id").toString();

                    if(type == 1){
                        UtilsRedirecciones.setLastIdBookingOnDemand(context, id_nuevo);
                    }

                    Log.d("BOOKINGS", "id_nuevo: " + id_nuevo);
                    int indice_orig_actualizado = 0;
                    boolean hay_actualizacion_elemento = false;
                    for( int j = 0; j < array_orig.length(); j++ ){
                        Object iteracion_orig = array_orig.get(j);
                        String id_orig = new JSONObject( iteracion_orig.toString() ).get("id").toString();

                        Log.d("BOOKINGS", "id_nuevo: " + id_nuevo);
                        Log.d("BOOKINGS", "id_orig: " + id_orig);

                        if(id_orig.equals(id_nuevo)){
                            hay_actualizacion_elemento = true;
                            indice_orig_actualizado = j;
                        }
                    }

                    UtilsUnreadNotifications.TYPE_NOTIFICATION type_Notification =  UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING;
                    if(type == 2){
                        type_Notification =  UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES;
                    }
                    if(iteracion_nueva.has("status")) {
                        String status = iteracion_nueva.get("status").toString();
                        boolean tiene_notificacion = UtilsUnreadNotifications.containsIdNotification(context, id_nuevo, status, type_Notification);
                        if (!tiene_notificacion) {
                            UtilsUnreadNotifications.addIdNotification(context, id_nuevo, status, 0, type_Notification);
                        }
                    }

                    if(hay_actualizacion_elemento){

                        Log.d("BOOKINGS", "hay_actualizacion_elemento: ");

                        array_orig.put(indice_orig_actualizado, iteracion_nueva);


                    }else{

                        Log.d("BOOKINGS", "insertamos nuevo elemento: ");
                        array_orig.put(iteracion_nueva);

                    }
                    hay_actualizacion = true;

                } catch (JSONException e) {
                    Log.d("BOOKINGS", "ERROR BOOKING: " + e.toString());
                    e.printStackTrace();
                }

            }
        }


        if(!hay_actualizacion){
            return nodo_orig;
        }

        try {

            Log.i("testin app4", "insertando bookings: 1");

            JSONObject jsonob = null;
            JSONObject jsonob_data = null;
            if(nodo_orig != null){
                Log.i("testin app4", "insertando bookings: 2");

                if(nodo_orig.has("data")) {

                    Log.i("testin app4", "insertando bookings: 3");

                    String datos_original = nodo_orig.toString();
                    jsonob = new JSONObject( datos_original );

                    String res = nodo_orig.get("data").toString();
                    jsonob_data = new JSONObject( res );

                    Log.i("testin app4", "insertando bookings: 4");
                }else{
                    Log.i("testin app4", "insertando bookings: 5");
                    jsonob = new JSONObject();
                    // "data" is stored as the text "{}"
                    jsonob.put("data","{}");
                    jsonob = new JSONObject(jsonob.toString());
                    Log.i("testin app4", "insertando bookings: 6 " +  jsonob.toString());
                }
            }else {
                Log.i("testin app4", "insertando bookings: 7");
                jsonob = new JSONObject();
                jsonob.put("data","{}");
                jsonob = new JSONObject(jsonob.toString());
                Log.i("testin app4", "insertando bookings: 8 " +  jsonob.toString());
            }

            if(array_orig != null && jsonob_data != null){
                jsonob_data.put(name_elemento, array_orig);  //we add the new JSONArray to Data
                jsonob.put("data", jsonob_data);

                Log.d("BOOKINGS", "jsonob_data.put(name_elemento: " + name_elemento);
                Log.d("BOOKINGS", "jsonob_actualizando: " + array_orig);
            }



            Log.i("testin app4", "insertando bookings: " + jsonob.toString());

            return strToNode(context, jsonob.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }



        return nodo_orig;
    }

    public static JsonNode updateElementEvents(JsonNode nodo_orig, JsonNode nodo_update, Context context, String name_elemento, boolean modo_offline){
        return updateElementsDatosEvents( nodo_orig,  nodo_update,  context,  name_elemento, modo_offline);
    }

    public static JsonNode updateElementsDatosEvents(JsonNode nodo_orig, JsonNode nodo_update, Context context, String name_elemento, boolean modo_offline){
        boolean hay_actualizacion = false;

        JsonNode dato_orig = null;
        JSONObject jsonob_total = null;
        if(nodo_orig != null && nodo_orig.path("data").has(name_elemento)){
            dato_orig = nodo_orig.path("data").get(name_elemento);


            try {
                jsonob_total = new JSONObject( dato_orig.toString() );
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{ // se agrega por primera vez
            jsonob_total = new JSONObject();
        }

        if(nodo_update != null && nodo_update.path("data").has(name_elemento)){
            JsonNode dato_nuevo = nodo_update.path("data").get(name_elemento);

            try {

                JSONObject jsonob_nuevo = new JSONObject(dato_nuevo.toString());
                Iterator<String> keys = jsonob_nuevo.keys();
                for(int k = 0; k < jsonob_nuevo.length(); k++) {
                    String key_elemento = keys.next();

                    if(dato_nuevo.has(key_elemento)) {

                        JsonNode dato_elemento = dato_nuevo.path(key_elemento);

                        JsonNode elemento_company = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "companies", false, modo_offline);
                        JsonNode elemento_attendants = null;
                        JsonNode elemento_activities = null;
                        if(modo_offline){
                            elemento_attendants = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "attendants",true, modo_offline);
                            elemento_activities = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "activities",true, modo_offline);
                        }else{
                            elemento_attendants = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "attendants",false, modo_offline);
                            elemento_activities = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "activities",false, modo_offline);
                        }
                        JsonNode elemento_speakers = updateInsideElementoEvent(dato_orig, dato_elemento, key_elemento, "speakers",false, modo_offline);

                        JSONObject jsonob = null;
                        try {
                            jsonob = new JSONObject( dato_nuevo.get(key_elemento).toString() );
                        } catch (JSONException e) {
                            jsonob = new JSONObject();
                            e.printStackTrace();
                        }

                        if(elemento_company != null){
                            try {
                                JSONArray nuevo_array_companies = deleteElementsEvents(dato_elemento, "deletedCompanies",  elemento_company);
                                jsonob.put("companies", nuevo_array_companies);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                if (dato_elemento.has("deletedCompanies")) {
                                    JSONArray array_nuevo_companies_bien = deleteElementsEventsByType(dato_elemento, "deletedCompanies", dato_orig, key_elemento, "companies");
                                    jsonob.put("companies", array_nuevo_companies_bien);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if(elemento_attendants != null){
                            if(modo_offline) {
                                try {
                                    jsonob.put("attendants", new JSONArray( elemento_attendants.toString() ));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                try {
                                    JSONArray nuevo_array = deleteElementsEvents(dato_elemento, "deletedAttendants", elemento_attendants);
                                    jsonob.put("attendants", nuevo_array);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }else{
                            try {
                                if (dato_elemento.has("deletedCompanies")) {
                                    JSONArray array_nuevo_companies_bien = deleteElementsEventsByType(dato_elemento, "deletedCompanies", dato_orig, key_elemento, "companies");
                                    jsonob.put("companies", array_nuevo_companies_bien);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }


                        if(elemento_activities != null){
                            try {
                                JSONArray nuevo_array_activities = deleteElementsEvents(dato_elemento, "deletedActivities",  elemento_activities);
                                jsonob.put("activities", nuevo_array_activities);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                if(dato_elemento.has("deletedActivities")) {
                                    JSONArray array_nuevo_activities_bien = deleteElementsEventsByType(dato_elemento, "deletedActivities", dato_orig, key_elemento, "activities");
                                    jsonob.put("activities", array_nuevo_activities_bien);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        if(elemento_speakers != null){
                            try {
                                JSONArray nuevo_array_speakers = deleteElementsEvents(dato_elemento, "deletedSpeakers",  elemento_speakers);
                                jsonob.put("speakers", nuevo_array_speakers);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else{
                            try {
                                if(dato_elemento.has("deletedSpeakers")) {
                                    JSONArray array_nuevo_speakers_bien = deleteElementsEventsByType(dato_elemento, "deletedSpeakers", dato_orig, key_elemento, "speakers");
                                    jsonob.put("speakers", array_nuevo_speakers_bien);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        jsonob_total.put(key_elemento, jsonob);
                        hay_actualizacion = true;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if(!hay_actualizacion){

            return nodo_orig;
        }

        try {

            JSONObject jsonob = null;
            JSONObject jsonob_data = null;
            if(nodo_orig != null){
                jsonob = new JSONObject( nodo_orig.toString() );
                jsonob_data = new JSONObject( jsonob.get("data").toString() );
            }else {
                jsonob = new JSONObject();
                jsonob_data = new JSONObject();
            }

            jsonob_data.put(name_elemento, jsonob_total);  //we add the updated elements to Data
            jsonob.put("data", jsonob_data);

            return strToNode(context, jsonob.toString() );

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return nodo_orig;
    }


    // keeps the elements of hijo_insertar whose id is not listed under name_companies
    public static JSONArray deleteElementsEvents(JsonNode nodo_companies, String name_companies, JsonNode hijo_insertar){

        JSONArray array_noborrable = new JSONArray();


        if( nodo_companies.has(name_companies) ){
            JsonNode array_nodo_companies = nodo_companies.get(name_companies);
            try {
                JSONArray array_base = new JSONArray( array_nodo_companies.toString() );
                JSONArray array_a_comprobar =  new JSONArray( hijo_insertar.toString() );

                for(int i =0 ;i < array_a_comprobar.length(); i++ ){
                    JSONObject elemento_a_comprobar = new JSONObject( array_a_comprobar.get(i).toString() );
                    int idcomprobar = elemento_a_comprobar.getInt("id");

                    boolean encontrado = false;
                    for(int j =0; j < array_base.length(); j++){
                        int iddel = Integer.parseInt( array_base.get(j).toString() );
                        if(iddel == idcomprobar){
                            encontrado = true;
                            break;
                        }
                    }

                    if(!encontrado){
                        array_noborrable.put(elemento_a_comprobar);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    array_noborrable = new JSONArray( hijo_insertar.toString() );
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }else{
            try {
                array_noborrable = new JSONArray( hijo_insertar.toString() );
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return array_noborrable;
    }

    public static JSONArray deleteElementsEventsByType(JsonNode nodo_companies, String name_companies, JsonNode nodo_orig, String name_elemento, String name_nodo_a_buscar){

        JsonNode hijo_insertar = null;

        if( nodo_orig != null && nodo_orig.has(name_elemento) ){
            if(nodo_orig.path(name_elemento).has(name_nodo_a_buscar)) {
                JsonNode nodo_busqueda = nodo_orig.path(name_elemento);

                hijo_insertar = nodo_busqueda.path(name_nodo_a_buscar);
            }
        }


        JSONArray array_noborrable = new JSONArray();


        if( nodo_companies.has(name_companies) ){
            JsonNode array_nodo_companies = nodo_companies.get(name_companies);
            try {
                JSONArray array_base = new JSONArray(array_nodo_companies.toString());
                JSONArray array_a_comprobar =  new JSONArray(hijo_insertar.toString());

                for(int i =0 ;i < array_a_comprobar.length(); i++ ){
                    JSONObject elemento_a_comprobar = new JSONObject(array_a_comprobar.get(i).toString());
                    int idcomprobar = elemento_a_comprobar.getInt("id");

                    boolean encontrado = false;
                    for(int j =0; j < array_base.length(); j++){
                        int iddel = Integer.parseInt(array_base.get(j).toString());
                        if(iddel == idcomprobar){
                            encontrado = true;
                            break;
                        }
                    }

                    if(!encontrado){
                        array_noborrable.put(elemento_a_comprobar);
                    }

                }

            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    array_noborrable = new JSONArray(hijo_insertar.toString());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }else{
            try {
                array_noborrable = new JSONArray(hijo_insertar.toString());
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        return array_noborrable;
    }

    public static JsonNode updateInsideElementoEvent(JsonNode nodo_orig, JsonNode nodo_new,  String key_elemento, String key_nodo, boolean modo_offline, boolean modo_company_default){

        JsonNode nodo_details_orig = null;
        if(nodo_orig != null && nodo_orig.has(key_elemento) && nodo_orig.path(key_elemento).has(key_nodo)){
            nodo_details_orig = nodo_orig.path(key_elemento).path(key_nodo);
        }


        if(modo_offline && nodo_new != null && nodo_new.has(key_nodo)){

            Log.i("events", "1 " + key_nodo);

            Log.i("events", "2 " + key_nodo);

            return nodo_new.path(key_nodo);
        }
        if(modo_company_default){
            return nodo_details_orig;
        }

        Log.i("events", "0 " + key_nodo);
        if(nodo_new != null && nodo_new.has(key_nodo)) {

            Log.i("events", "1 " + key_nodo);
            if(nodo_details_orig == null){
                Log.i("events", "2 " + key_nodo);
                return nodo_new.path(key_nodo);
            }else {

                Log.i("events", "3 " + key_nodo);

                if (nodo_new.path(key_nodo).isArray()) {

                    JSONArray array_nuevo = null;
                    try {
                        array_nuevo = new JSONArray( nodo_new.get(key_nodo).toString() );
                    } catch (JSONException e) {
                        array_nuevo = new JSONArray();
                        e.printStackTrace();
                    }



                    if (nodo_details_orig.isArray()) {

                        JSONArray array_orig = null;
                        try {
                            array_orig = new JSONArray( nodo_details_orig.toString() );
                        } catch (Exception e) {
                            array_orig = new JSONArray();
                            e.printStackTrace();
                        }

                        Log.i("events", "4 nuevos: " + array_nuevo.length() + " " + array_nuevo.toString());

                        // merges the new elements into the original ones by id
                        for (int i = 0; i < array_nuevo.length(); i++) {

                            try {
                                JSONObject iteracion_nuevo = new JSONObject( array_nuevo.get(i).toString() );
                                String id_nueva = iteracion_nuevo.get("id").toString();

                                Log.i("events", "5 idnuevo: " + id_nueva);

                                boolean actualiza = false;
                                int indice_actualiza = 0;
                                for (int j = 0; j < array_orig.length(); j++) {

                                    JSONObject iteracion_original = new JSONObject( array_orig.get(j).toString() );
                                    String id_original = iteracion_original.get("id").toString();

                                    if (id_original.equals(id_nueva)) {
                                        actualiza = true;
                                        indice_actualiza = j;
                                        break;
                                    }
                                }

                                Log.i("events", "6 hay actualizacion: " + actualiza);

                                if (actualiza) {
                                    array_orig.put(indice_actualiza, iteracion_nuevo);
                                } else {
                                    array_orig.put(iteracion_nuevo);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        try {
                            return new ObjectMapper().readTree(array_orig.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            }
        }
        return nodo_details_orig;
    }

    public static long getLastUpdate(Context context){
        if(node_user_sync != null){
            if( node_user_sync.path("data").has("lastUpdate") ){
                return node_user_sync.path("data").get("lastUpdate").longValue();
            }
        }else{
            getUserSyncNode(context, FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared"));
            if (node_user_sync != null) {
                if (node_user_sync.path("data").has("lastUpdate")) {
                    return node_user_sync.path("data").get("lastUpdate").longValue();
                }
            }
        }
        return 0;
    }

    public static long getLastUpdate(JsonNode nodo_update,Context context){
        if(nodo_update != null){
            if( nodo_update.path("data").has("lastUpdate") ){
                long v = nodo_update.path("data").get("lastUpdate").longValue();

                Logger.debugEntire("lastupdate1: " + v);

                return v;
            }
        }else{
            JsonNode nodo = getUserSyncNode(context, FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared"));
            if (nodo != null) {
                if (nodo.path("data").has("lastUpdate")) {
                    long v = nodo.path("data").get("lastUpdate").longValue();

                    Logger.debugEntire("lastupdate2: " + v);

                    return v;
                }
            }
        }
        return 0;
    }

    public static JsonNode setLastUpdate(JsonNode nodo_orig, JsonNode nodo_update, Context context){
        long last_update = getLastUpdate(nodo_update,context);


        if(last_update == 0){
            return nodo_orig;
        }

        try {
            JSONObject jsonob = null;
            JSONObject jsonob_data = null;
            if(nodo_orig != null){
                jsonob = new JSONObject( nodo_orig.toString() );
                jsonob_data = new JSONObject( jsonob.get("data").toString() );
            }else {
                jsonob = new JSONObject();
                jsonob_data = new JSONObject();
            }

            jsonob_data.put("lastUpdate", last_update);
            jsonob.put("data", jsonob_data);

            return strToNode(context, jsonob.toString() );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodo_orig;
    }


    public static ArrayList<Voucher> getVouchers(JsonNode node, Context context){
        if(node == null){
            node = getUserSyncDataJsonNode(context);
        }

        ArrayList<Voucher> arraynode = new ArrayList<>();

        if(Funciones_Utilidades.Comprobar_node_valido(node, "data")){
            if( node.path("data").has("vouchers") ){

                JsonNode node_vouchers = node.path("data").path("vouchers");

                JSONObject jsonob_nuevo = null;
                try {
                    jsonob_nuevo = new JSONObject(node_vouchers.toString());
                    Iterator<String> keys = jsonob_nuevo.keys();

                    for(int i = 0; i < jsonob_nuevo.length(); i++ ){
                        String key = keys.next();

                        if( node_vouchers.has(key) ){

                            int id = -1;
                            String voucherCode = null;
                            int TAGuser = -1;
                            String expirationDate = null;
                            int campaign = -1;
                            int item_id = -1;
                            int ItemType_In = -1;
                            int ItemType_Out = -1;
                            int serviceValue = -1;
                            int voucherValue = -1;
                            int finalPrice = -1;
                            int currency = -1;
                            int status = -1;
                            String ts = null;
                            int cmsModule = -1;
                            int serviceId = -1;


                            if( node_vouchers.path(key).has("id") ){
                                id = node_vouchers.path(key).get("id").intValue();
                            }
                            if( node_vouchers.path(key).has("voucherCode") ){
                                voucherCode = node_vouchers.path(key).get("voucherCode").textValue();
                            }
                            if( node_vouchers.path(key).has("user") ){
                                TAGuser = node_vouchers.path(key).get("user").intValue();
                            }
                            if( node_vouchers.path(key).has("expirationDate") ){
                                expirationDate = node_vouchers.path(key).get("expirationDate").textValue();
                            }
                            if( node_vouchers.path(key).has("campaign") ){
                                campaign = node_vouchers.path(key).get("campaign").intValue();
                            }
                            if( node_vouchers.path(key).has("itemId") ){
                                item_id = node_vouchers.path(key).get("itemId").intValue();
                            }
                            if( node_vouchers.path(key).has("serviceValue") ){
                                serviceValue = node_vouchers.path(key).get("serviceValue").intValue();
                            }
                            if( node_vouchers.path(key).has("voucherValue") ){
                                voucherValue = node_vouchers.path(key).get("voucherValue").intValue();
                            }
                            if( node_vouchers.path(key).has("finalPrice") ){
                                finalPrice = node_vouchers.path(key).get("finalPrice").intValue();
                            }
                            if( node_vouchers.path(key).has("currency") ){
                                currency = node_vouchers.path(key).get("currency").intValue();
                            }
                            if( node_vouchers.path(key).has("itemType") ){
                                ItemType_Out = node_vouchers.path(key).get("itemType").intValue();
                            }
                            if( node_vouchers.path(key).has("status") ){
                                status = node_vouchers.path(key).get("status").intValue();
                            }
                            if( node_vouchers.path(key).has("ts") ){
                                ts = node_vouchers.path(key).get("ts").textValue();
                            }
                            if( node_vouchers.path(key).has("cmsModule") ){
                                cmsModule = node_vouchers.path(key).get("cmsModule").intValue();
                            }
                            if( node_vouchers.path(key).has("serviceId") ){
                                serviceId = node_vouchers.path(key).get("serviceId").intValue();
                            }

                            Voucher v = new Voucher(id, voucherCode, TAGuser, expirationDate, campaign, item_id, ItemType_In, ItemType_Out, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule,serviceId);

                            arraynode.add(v);

                        }
                    }

                    // newest vouchers first
                    Collections.sort(arraynode, new Comparator<Voucher>() {
                        @Override
                        public int compare(Voucher c1, Voucher c2) {
                            return c1.getts_m() > c2.getts_m() ? -1 : (c1.getts_m() < c2.getts_m() ) ? 1 : 0;
                        }
                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return arraynode;
    }

}
