package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesAlertasTimetable;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;

public class FuncionesUserSync {

    /**
     * Expected shape: data -> fecha -> day key -> hour key -> array of alert ids. The result is
     * sorted by getts_m ascending. It is null for a null node, an absent date, a client past
     * checkout, or a pending disconnection order.
     */
    public static ArrayList<AlertTimetable> getAlertsTimetableFiltro(
            JsonNode node, Context context, String fecha, int id_alerta) {

        Logger.debugSR1_Full("ALERT_LOG_NODO", fecha + " getAlertsTimetableFiltro nodo: " + node, "");
        Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro1");

        if (node == null) {
            return null;
        }
        Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro2");
        ArrayList<AlertTimetable> array_alert_timetable = new ArrayList<>();
        // The method goes on if data is missing or rejected, or if it holds this date. It returns
        // null only when data is accepted but has no entry for fecha. In the first case it falls
        // through to an empty list.
        if ((Funciones_Utilidades.Comprobar_node_valido(node, "data") && node.path("data").has(fecha))
                || !Funciones_Utilidades.Comprobar_node_valido(node, "data")) {

            Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro22");
        } else {
            Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro21");

            return null;
        }

        int en_actual = Funciones.getEstablecimientoActual(context);
        String checkin = null, checkout = null;
        try {
            // If the user info cannot be read, checkin and checkout stay null and go to
            // getTimestampCheck as null.
            User_Info info = Funciones_Utilidades.Obtener_Info_User(context);
            checkout = info.getUser_checkout(en_actual);
            checkin = info.getUser_checkin(en_actual);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //--------para el caso de que la fecha de cliente este vacio, es decir no sea cliente
        long timestamp_today = FuncionesAlertas.getCurrentTimestampDay();
        Logger.debugSR1_Basic("ALERT_LOG_FILTRO", "timestamp_today timestamp_today" + timestamp_today);
        long timestamp_start = FuncionesAlertas.getTimestampCheck(context, checkin, null);
        long timestamp_end = FuncionesAlertas.getTimestampCheck(context, checkout, null);
        // A zero timestamp for both check-in and check-out means the user is treated as a
        // non-client. One non-zero value is enough to apply the stay window below.
        boolean esCliente =
                (timestamp_start != 0) || (timestamp_end != 0);
        Logger.debugSR1_Basic("ALERT_LOG_FILTRO", esCliente + " getAlertsTimetableFiltro23");

        if (esCliente) {
            // A client whose checkout day is already past gets null, not an empty list.
            if (timestamp_today > timestamp_end) {
                Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro3");
                return null;
            }
            // Before the stay starts, the lower bound moves up to check-in, so days between today
            // and check-in are left out.
            if (timestamp_today < timestamp_start) {
                timestamp_today = timestamp_start;//si el checkin es mayor que la fecha actual, se pone la fecha actual a la del checkin
            }
        }

        Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro4 " +timestamp_today);

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            try {
                Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + "array de entrada-.....getAlertsTimetableFiltro5 " + node.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (node.path("data").has(fecha)) {
                Logger.debugSR1_Basic("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro6");
                JsonNode nodo = node.path("data").path(fecha);
                Logger.debugSR1_Full("ALERT_LOG_FILTRO", fecha + "++++++++++++++++JSON++++++++" + nodo.toString(), "");
                JSONObject json = null;
                try {
                    json = new JSONObject(nodo.toString());
                    Iterator<?> keys = json.keys();

                    // The loop runs length() times and draws each key from the iterator, so the
                    // key count and the iterator must describe the same object.
                    for (int i = 0; i < json.length(); i++) {
                        String key = (String) keys.next();
                        long timestamp_filtro = FuncionesAlertas.getTimestampCheck(context, key, null);
                        Logger.debugSR1_Full("ALERT_LOG_FILTRO", fecha + " " + key + " getAlertsTimetableFiltro7", "");
                        // The flag is checked once per day key, and finding it set clears it
                        // before returning null. It therefore aborts exactly one run, and the next
                        // call starts with the flag false.
                        if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
                            return null;
                        }
                        Logger.debugSR1_Full("ALERT_LOG_FILTRO", "timestampsfiltrotimetable " + timestamp_filtro + " > " + timestamp_today + " " + timestamp_filtro + " <= " + timestamp_end + " ESCLIENTE " + esCliente, "");

                        // Clients keep only day keys whose timestamp lies in [today, checkout],
                        // both ends inclusive. For non-clients every day key passes, with no date
                        // filter.
                        if (((timestamp_filtro >= timestamp_today) && (timestamp_filtro <= timestamp_end)&&
                                (esCliente))||(!esCliente) )
                        {
                            if (nodo.has(key)) {
                                JSONObject json_dia = new JSONObject(nodo.get(key).toString());
                                Iterator<?> keys_dia = json_dia.keys();
                                for (int i_dia = 0; i_dia < json_dia.length(); i_dia++) {
                                    String key_dia = (String) keys_dia.next();
                                    if (json_dia.has(key_dia))   //if horas
                                    {

                                        JSONArray arreglo_id = new JSONArray(json_dia.get(key_dia).toString());
                                        for (int i_arr = 0; i_arr < arreglo_id.length(); i_arr++) {
                                            try {
                                                // An id that cannot be read as an int throws here
                                                // and only that entry is skipped. For an array [5,
                                                // "x", 7], ids 5 and 7 are kept.
                                                int id_alert = arreglo_id.getInt(i_arr);
                                                AlertTimetable alerttimetable = new AlertTimetable(id_alert, key, key_dia);
                                                Logger.debugSR1_Full("ALERT_LOG_FILTRO", "--------idabuscar" + id_alerta, "");
                                                Logger.debugSR1_Full("ALERT_LOG_FILTRO", "--------id_alert" + id_alert, "");
                                                //---------FILTRAR POR ID DE ALERTA---------------------------------------------------------
                                                if (id_alerta == -1) {
                                                    // An id_alerta of -1 keeps every alert. Any other
                                                    // value keeps only entries whose id equals it.
                                                    array_alert_timetable.add(alerttimetable);
                                                } else if (id_alerta == id_alert) {
                                                    array_alert_timetable.add(alerttimetable);
                                                } else {
                                                    continue;
                                                }
                                            } catch (Exception e) {
                                                // Se ignora la entrada que no se puede procesar y se sigue con la siguiente
                                            }


                                        }

                                    }
                                }

                            }

                        }


                    }
                    // The values are compared with < and > rather than subtracted, so large
                    // timestamps cannot overflow the comparison result. Entries with equal getts_m
                    // keep their insertion order, because Collections.sort is stable.
                    Collections.sort(array_alert_timetable, new Comparator<AlertTimetable>() {
                        @Override
                        public int compare(AlertTimetable lhs, AlertTimetable rhs) {
                            return lhs.getts_m() < rhs.getts_m() ? -1 : (lhs.getts_m() > rhs.getts_m()) ? 1 : 0;
                        }
                    });

                    return array_alert_timetable;

                } catch (JSONException e) {
                    // A JSON error leaves the early return unreached. The list gathered up to that
                    // point is returned unsorted from the end of the method, not null.
                    e.printStackTrace();
                }
            } else {
                Logger.debugSR1_Full("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro21", "");
            }
        } else {
            Logger.debugSR1_Full("ALERT_LOG_FILTRO", fecha + " getAlertsTimetableFiltro20", "");
        }

        return array_alert_timetable;
    }

    // Igual que el anterior, pero filtrando además por establecimiento
    public static ArrayList<AlertTimetable> getAlertsTimetableFiltro(
            JsonNode node, Context context, String fecha, int id_alerta, int est) {

        // Null and empty results follow the same rules as the method above. An alert is also
        // skipped when its establishment differs from est, and id_alerta is applied after that
        // check.
        Logger.debugSR1_Full("ALERT_LOG_ID_COMPLEX", fecha + " getAlertsTimetableFiltro nodo: " + node, "");
        Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro1");

        if (node == null) {
            return null;
        }
        Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro2");
        ArrayList<AlertTimetable> array_alert_timetable = new ArrayList<>();


        if ((Funciones_Utilidades.Comprobar_node_valido(node, "data") && node.path("data").has(fecha))
                || !Funciones_Utilidades.Comprobar_node_valido(node, "data")) {

            Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro22");
        } else {
            Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro21");

            return null;
        }

        int en_actual = Funciones.getEstablecimientoActual(context);
        String checkin = null, checkout = null;
        try {
            User_Info info = Funciones_Utilidades.Obtener_Info_User(context);
            checkout = info.getUser_checkout(en_actual);
            checkin = info.getUser_checkin(en_actual);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //--------para el caso de que la fecha de cliente este vacio, es decir no sea cliente
        long timestamp_today = FuncionesAlertas.getCurrentTimestampDay();
        long timestamp_start = FuncionesAlertas.getTimestampCheck(context, checkin, null);
        long timestamp_end = FuncionesAlertas.getTimestampCheck(context, checkout, null);
        boolean esCliente =
                (timestamp_start != 0) || (timestamp_end != 0);
        Logger.debugSR1_Basic("ALERT_LOG", esCliente + " getAlertsTimetableFiltro23");

        if (esCliente) {
            if (timestamp_today > timestamp_end) {
                Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro3");
                return null;
            }
            if (timestamp_today < timestamp_start) {
                timestamp_today = timestamp_start;//si el checkin es mayor que la fecha actual, se pone la fecha actual a la del checkin
            }
        }

        Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro4 " + timestamp_today);

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            try {
                Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro5 " + node.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (node.path("data").has(fecha)) {
                Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro6");
                JsonNode nodo = node.path("data").path(fecha);
                Logger.debugSR1_Full("ALERT_LOG", fecha + "++++++++++++++++JSON++++++++" + nodo.toString(), "");
                JSONObject json = null;
                try {
                    json = new JSONObject(nodo.toString());
                    Iterator<?> keys = json.keys();

                    for (int i = 0; i < json.length(); i++) {
                        String key = (String) keys.next();
                        long timestamp_filtro = FuncionesAlertas.getTimestampCheck(context, key, null);
                        Logger.debugEntire("ALERT_LOG", fecha + " " + key + " getAlertsTimetableFiltro7");
                        if (FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled) {
                            FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = false;
                            return null;
                        }
                        // The same inclusive window as above applies: clients need today <= day <=
                        // checkout, and non-clients pass every day.
                        Logger.debugSR1_Full("ALERT_LOG", "timestampsfiltrotimetable " + timestamp_filtro + " > " + timestamp_today + " " + timestamp_filtro + " <= " + timestamp_end + " ESCLIENTE " + esCliente);

                        if (((timestamp_filtro >= timestamp_today) && (timestamp_filtro <= timestamp_end) &&
                                (esCliente)) || (!esCliente)) {
                        Logger.debugSR1_Full("ALERT_LOG", "json entero **:  " + nodo.toString() , "");
                            if (nodo.has(key)) {
                                JSONObject json_dia = new JSONObject(nodo.get(key).toString());
                                Logger.debugSR1_Full("ALERT_LOG", "jsondia-------------> " + json_dia.toString(), "");
                                Iterator<?> keys_dia = json_dia.keys();
                                for (int i_dia = 0; i_dia < json_dia.length(); i_dia++) {
                                    String key_dia = (String) keys_dia.next();
                                    if (json_dia.has(key_dia))   //if horas
                                    {

                                        JSONArray arreglo_id = new JSONArray(json_dia.get(key_dia).toString());
                                        for (int i_arr = 0; i_arr < arreglo_id.length(); i_arr++) {
                                            Logger.debugSR1_Full("ALERT_LOG", "sonarr.length()-------------> " + arreglo_id.length(), "");
                                            // Un error en una alerta se registra y no interrumpe el recorrido
                                            try {
                                                // Extraer ID de alerta como entero
                                                int id_alert = arreglo_id.getInt(i_arr);
                                                Logger.debugSR1_Full("ALERT_LOG", "id_alert a buscar-------------> " + id_alert, "");
                                                Logger.debugSR1_Full("ALERT_LOG", "nodo-------------> " + node.path("data").path("alerts").toString(), "");
                                                // This block only logs. It catches its own errors so
                                                // a missing alert is reported here and then handled
                                                // by the establishment check below.
                                                try{
                                                    // Verificar existencia de la alerta
                                                    if (node.path("data").path("alerts").has(String.valueOf(id_alert))) {
                                                        // Mostrar detalles de la alerta
                                                        Logger.debugSR1_Full("ALERT_LOG", "nodo**-------------> " + node.path("data").path("alerts").get(String.valueOf(id_alert)).toString(), "");
                                                        Logger.debugSR1_Full("ALERT_LOG", "nodo**-------------> " + node.path("data").path("alerts").path(String.valueOf(id_alert)).get( "establishment" ).intValue(), "");
                                                    }
                                                    else
                                                        Logger.debugSR1_Full("ALERT_LOG", "no esta el id**:  " + id_alert, "");
                                                }
                                                catch(Exception e)
                                                {
                                                    Logger.debugSR1_Full("ALERT_LOG", "no esta el id**:  " + id_alert + " error: "+ e.toString(), "");
                                                }

                                                AlertTimetable alerttimetable = new AlertTimetable(id_alert, key, key_dia);
                                                // The establishment is read from data.alerts under
                                                // the alert id. If that id is not listed there,
                                                // get("establishment") returns null and intValue()
                                                // throws. The catch below then logs the error and
                                                // drops the entry, so an alert with no entry in
                                                // data.alerts is never returned.
                                                if (node.path("data").path("alerts").path(String.valueOf(id_alert)).get( "establishment" ).intValue() != est) {
                                                    Logger.debugSR1_Full("ALERT_LOG", "--------no es este establecimiento: " + id_alert, "");
                                                    continue;
                                                }
                                                Logger.debugSR1_Full("ALERT_LOG", "--------idabuscar" + id_alerta, "");
                                                Logger.debugSR1_Full("ALERT_LOG", "--------id_alert" + id_alert, "");
                                                if (id_alerta == -1) {
                                                    array_alert_timetable.add(alerttimetable);
                                                } else if (id_alerta == id_alert) {
                                                    array_alert_timetable.add(alerttimetable);
                                                } else {
                                                    continue;
                                                }
                                            } catch (Exception e) {
                                                Logger.debugSR1_Full("ALERT_LOG", "error....: " + e.toString(), "");
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                    Collections.sort(array_alert_timetable, new Comparator<AlertTimetable>() {
                        @Override
                        public int compare(AlertTimetable lhs, AlertTimetable rhs) {
                            return lhs.getts_m() < rhs.getts_m() ? -1 : (lhs.getts_m() > rhs.getts_m()) ? 1 : 0;
                        }
                    });

                    return array_alert_timetable;

                } catch (Exception e) {
                    // Any exception here, not only JSON errors, skips the sort. The method then
                    // returns whatever was collected so far, unsorted.
                    e.printStackTrace();
                    Logger.debugSR1_Full("ALERT_LOG", "--------error general: " + e.toString(), "");
                }
            } else {
                Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro21");
            }
        } else {
            Logger.debugSR1_Basic("ALERT_LOG", fecha + " getAlertsTimetableFiltro20");
        }

        return array_alert_timetable;
    }

    /**
     * This is a linear search that returns the first campaign with a matching id, or null when
     * none matches. It costs O(n) per call.
     */
    public static Campaign getCampaignFromVoucher( int id_campaing, ArrayList<Campaign> array_campaigns)
    {
        for (int i=0;i<array_campaigns.size();i++)
        {
            if (id_campaing==array_campaigns.get(i).getid())
                return array_campaigns.get(i);

        }
        return null;
    }
    /**
     * The result has one entry per voucher, in voucher order. Each voucher with no matching
     * campaign adds null, so index t here lines up with voucher t. For 3 vouchers with only the
     * second one matched, the result is [null, campaign, null].
     */
    public static ArrayList<Campaign> getArrayCampaignsVoucher( ArrayList<Voucher> array_vouchers, ArrayList<Campaign> array_campaigns)
    {
        ArrayList<Campaign>  campaigns_return = new ArrayList<Campaign>();
        for (int t=0;t< array_vouchers.size();t++)
        {
            Voucher voucher_aux = array_vouchers.get(t);
            Campaign campaign_aux=getCampaignFromVoucher(voucher_aux.getcampaign(), array_campaigns);
            // Null is added on purpose to keep positions aligned. Callers must handle null
            // entries.
            campaigns_return.add(campaign_aux);

        }
        return campaigns_return;
    }
}
