/*
 * Records which top alerts are hidden, as a JSON array of identifier strings stored under one
 * shared-preference key. setVisible appends an identifier, setInvisible rewrites the array without
 * it, clean stores an empty string, and getisVisible returns false when the identifier is listed.
 * The two getStrIdentificador methods build those identifiers. Each reloads scheduled orders and
 * bookings, or requests, finds the entry whose id equals the push id, and returns
 * "<id>_23_<status>" or "<id>_22_<status>". They return "" when nothing matches.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;

import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;

public class UtilsAlertsTop {


    public static final String SHARED_VISIBLE_ALERTS_TOP = "SHARED_VISIBLE_ALERTS_TOP";

    /**
     * Returns false when the identifier is stored, and true otherwise. This includes an empty or
     * unparsable stored value, because the parse exception is caught. Example: with ["12_22_1"]
     * stored, "12_22_1" gives false and "12_22_2" gives true.
     */
    public static boolean getisVisible(Context mContext, String identificadorVisible){
       String strshared = FuncionesNodes.loadSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP);
        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getisvisible "+identificadorVisible+ " strshared: "+strshared);
        try {
            JSONArray Array_ShardPrefPushes = new JSONArray(strshared);
            for (int i = 0; i < Array_ShardPrefPushes.length(); i++) {

                // toString lets non-string elements match by their text.
                if (identificadorVisible.equals(Array_ShardPrefPushes.get(i).toString())) {

                    return false;

                }
            }
        }catch (Exception e) {    e.printStackTrace();    }

        return true;
    }

    public static void setVisible(Context mContext, String identificadorVisible){
        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "setVisible "+identificadorVisible);
        String strshared = FuncionesNodes.loadSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP);
        JSONArray Array_ShardPrefPushes;
        try {
            // An empty or unreadable stored value, such as the one clean leaves, starts a fresh
            // array.
            Array_ShardPrefPushes = new JSONArray(strshared);
        }catch (Exception e){   Array_ShardPrefPushes = new JSONArray();e.printStackTrace(); }
        // There is no duplicate check, so calling this twice stores the identifier twice.
        // setInvisible drops every copy.
        Array_ShardPrefPushes.put(identificadorVisible);
        FuncionesNodes.saveSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP, Array_ShardPrefPushes.toString());


    }


    public static void setInvisible(Context mContext, String identificadorVisible){
        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "setInvisible "+identificadorVisible);
        String strshared = FuncionesNodes.loadSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP);
        JSONArray Array_ShardPrefPushes = new JSONArray();
        try {
            JSONArray Array_ShardPrefPushes2 = new JSONArray(strshared);
            for (int i = 0; i < Array_ShardPrefPushes2.length(); i++) {

                // The raw element is compared with equals and no toString, so only string elements
                // can match and be removed.
                if (!identificadorVisible.equals(Array_ShardPrefPushes2.get(i))) {
                    Array_ShardPrefPushes.put(Array_ShardPrefPushes2.get(i));

                }
            }
        } catch (Exception e) {
            // If the stored value cannot be parsed, the array stays empty and the save below
            // clears the whole list.
            e.printStackTrace();
        }


        FuncionesNodes.saveSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP, Array_ShardPrefPushes.toString());


    }

    public static void clean(Context mContext){
        // An empty string rather than "[]"; every reader treats the resulting parse failure as an
        // empty list.
        FuncionesNodes.saveSharedUnique(mContext,SHARED_VISIBLE_ALERTS_TOP, "");

    }

    public static String getStrIdentificadorVisibleSchedule(String stridpush, Context mContext){

        try {
            // The scheduled list is refreshed first, so the status built into the identifier
            // reflects current data.
            UtilsSchedule.refreshCanceledScheduled(mContext);
            Log.i("pushes", "tamano array schedule orders " + UtilsSchedule.ArrayList_All_Scheduled.size());
            for (int i = 0; i < UtilsSchedule.ArrayList_All_Scheduled.size(); i++) {
                Item_Shedule schedule = UtilsSchedule.ArrayList_All_Scheduled.get(i);
                Log.i("pushes", "item schedule " + schedule.getTipo_value());
                int idOrderOrBook = 0;
                String strjson_response = "";
                // A type value of 0 means the entry is an order; any other value is treated as a
                // booking.
                if (schedule.getTipo_value() == 0){
                    Order order = schedule.getOrder();
                    idOrderOrBook = order.getId();
                    strjson_response = order.getInfo_json();
                }
                else{
                    Booking book = schedule.getBooking();
                    idOrderOrBook = book.getId();
                    strjson_response = book.getInfo_json();

                }
                try {

                    // parseInt throws on a non-numeric push id. The exception is caught for each
                    // item, so the loop runs to the end and "" is returned.
                    if (idOrderOrBook == Integer.parseInt(stridpush)) {

                        int tipoSchedule= Integer.valueOf(schedule.getTipo_value());
                        try {
                            if (tipoSchedule == 0){
                                // Example: push id "45" for an order whose parsed status is 3
                                // yields "45_23_3".
                                String stridentificador = stridpush + "_23_" + Funciones_Utilidades.Obtener_Datos_Pedido_Creado(mContext, strjson_response).getstatus();
                                Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getStrIdentificadorVisibleSchedule1 "+ stridentificador);
                                return stridentificador;
                            }else{
                                String stridentificador = stridpush + "_23_" + Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(mContext, strjson_response).getstatus();
                                Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getStrIdentificadorVisibleSchedule2 "+ stridentificador);
                                return stridentificador;

                            }

                        }catch (Exception e){e.printStackTrace();}
                    }

                }catch (Exception e ){e.printStackTrace();}

            }
        }catch (Exception e){ e.printStackTrace();}

        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getStrIdentificadorVisibleSchedule3 "+ stridpush);
        // Reached when no entry matches or when refreshing or parsing fails.
        return "";

    }




    public static String getStrIdentificadorVisibleRequests(String stridpush, Context mContext) {
        Log.i("pushes","request id del push anterior: " +stridpush);

        try {
            // Reloads FuncionesRequests.ArrayList_Requests before it is scanned.
            FuncionesRequests.getRequestsFromNode(mContext);
            for (int i = 0; i < FuncionesRequests.ArrayList_Requests.size(); i++) {

                RequestLead request = FuncionesRequests.ArrayList_Requests.get(i);
                int idRequest = request.getId();
                try {

                    if (idRequest == Integer.parseInt(stridpush)) {
                        Log.i("pushes","match en lista scheduled de "+idRequest);
                        // Example: push id "7" for a request with status 2 yields "7_22_2".
                        String stridentificador = stridpush + "_22_" + request.getStatus();
                        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getStrIdentificadorVisibleRequests "+ stridentificador);
                        return stridentificador;
                    }

                }catch (Exception e ){e.printStackTrace();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "getStrIdentificadorVisibleRequests2 "+ stridpush);
        return "";
    }



}
