package smart.resortuno.moduloUserSync;

import android.content.Context;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.lib.FuncionesAlertasTimetable;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Class_Establishment_User;

/**
 * Helpers that keep the "data" section of the user sync node consistent with deleted or
 * deactivated alarms, where data[elementName][day][hour] is an array of integer alarm ids.
 */
public class FuncionesUserSync {

    /**
     * Convierte un array de alarmas a un JSONArray, para el delete
     * Guardamos ts / id / dia / hora
     *
     * @param borradas
     * @param context
     * @return
     */
    public static JSONArray parseaDeletedTimetables(ArrayList<AlertTimetable> borradas, Context context) {
        // Each alarm becomes {ts, id, day, hour}; day and hour come from the millisecond timestamp
        // and are the keys that updateElementAlertsTimetableBorrar looks up.
        JSONArray salida = new JSONArray();
        if (borradas != null) {
            for (int i = 0; i < borradas.size(); i++) {
                try {
                    AlertTimetable alertTimetable = borradas.get(i);
                    String id = String.valueOf(alertTimetable.getIdAlert());
                    String ts_m = String.valueOf(alertTimetable.getts_m());
                    String day = UtilsDates.getStrDateFormatTsMillis(ts_m);
                    String hour = UtilsDates.getStrHourFormatTsMillis(ts_m);
                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "PARSEANDO......... " + id + " " + day + " " + hour + " " + ts_m);
                    JSONObject obj = new JSONObject();
                    obj.put("ts", ts_m);
                    obj.put("id", id);
                    obj.put("day", day);
                    obj.put("hour", hour);
                    salida.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.debugSR1_Full("ALERT_LOG_DELETE", "PARSEADAS......... " + salida.toString());
        return salida;
    }

    /**
     * Convierte un array de alarmas a un JSONArray, para el delete
     * Recibe un JSONArray con ts / id de cada alarma
     *
     * @param borradas
     * @param context
     * @return
     */
    public static JSONArray parseaDeletedTimetables(JSONArray borradas, Context context) {
        JSONArray salida = new JSONArray();
        if (borradas != null) {
            Logger.debugSR1_Full("ALERT_LOG_DELETE", "PARSEANDO......... " + borradas.toString());
            for (int i = 0; i < borradas.length(); i++) {
                try {
                    // Each entry must have "ts" and "id"; an entry missing either is skipped by
                    // the catch below.
                    JSONObject alertTimetable = new JSONObject(borradas.get(i).toString());
                    String ts_m = alertTimetable.getString("ts");
                    String id = alertTimetable.getString("id");
                    String day = UtilsDates.getStrDateFormatTsMillis(ts_m);
                    String hour = UtilsDates.getStrHourFormatTsMillis(ts_m);
                    JSONObject obj = new JSONObject();
                    obj.put("ts", ts_m);
                    obj.put("id", id);
                    obj.put("day", day);
                    obj.put("hour", hour);
                    salida.put(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Logger.debugSR1_Full("ALERT_LOG_DELETE", "PARSEADAS......... " + salida.toString());
        return salida;
    }


    /**
     * Actualizamos el nodo data de la base de datos
     * Quitamos del campo elementName los ids de las alarmas de update
     *
     * @param orig
     * @param update
     * @param context
     * @param elementName
     * @param printData
     * @return
     */
    public static JsonNode updateElementAlertsTimetableBorrar(JsonNode orig, JSONArray update, Context context, String elementName, boolean printData) {
        try {
            Logger.debugSR1_Full("ALERT_LOG_DELETE", "CARGANDO ALERT_LOG************************: " + elementName + " update: " + update, "");
        } catch (Exception e) {
        }
        JsonNode nodoJson = orig;
        boolean modificado = false;
        if (nodoJson != null && nodoJson.path("data").has(elementName)) {
            JsonNode origData = nodoJson.path("data").get(elementName);
            JSONObject data;
            try {
                data = new JSONObject(origData.toString());
            } catch (JSONException e1) {
                return nodoJson;
            }
            try {
                for (int a = 0; a < update.length(); a++) {
                    // un elemento que no se puede leer corta el recorrido
                    JSONObject al = new JSONObject(update.get(a).toString());
                    try {
                        String dia = al.getString("day");
                        String hora = al.getString("hour");
                        String id = al.getString("id");
                        // The day and hour are checked on the original node; a day or hour that is
                        // missing skips this entry with no change.
                        if (origData.has(dia) && origData.path(dia).has(hora)) {
                            try {
                                JSONObject diaArray = new JSONObject(data.get(dia).toString());
                                JSONArray diaArr = new JSONArray(diaArray.get(hora).toString());
                                JSONArray newArray = new JSONArray();
                                for (int pos = 0; pos < diaArr.length(); pos++) {
                                        int actual = diaArr.getInt(pos);
                                        // Every slot equal to the id is dropped, so duplicate ids
                                        // go together. A non-numeric id throws here and leaves
                                        // this day unchanged. For example,
                                        // {"d1":{"10:00":[3,7,7]}} with id "7" becomes
                                        // {"d1":{"10:00":[3]}}.
                                        if (actual == Integer.parseInt(id)) {
                                            modificado = true;
                                        } else {
                                            newArray.put(actual);
                                        }
                                }
                                // An hour whose array ends up empty stays as [];
                                // checkElementAlertsTimetable removes it later.
                                diaArray.put(hora, newArray);
                                data.put(dia, diaArray);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (JSONException e) {
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.debugSR1_Basic("ALERT_LOG_DELETE", "acabando " + elementName + " modificado " + modificado);
            // When nothing was removed, the same orig instance is returned, so callers can rely on
            // it being unchanged.
            if (!modificado)
                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "modificado false");
            else {
                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "modificado " + data.toString());
                try {
                    JSONObject jObjectRaiz;
                    JSONObject jObjectData;
                    if (nodoJson != null) {
                        // The whole tree is copied through its JSON text so that only
                        // data[elementName] is replaced and all other keys are kept.
                        jObjectRaiz = new JSONObject(nodoJson.toString());
                        jObjectData = new JSONObject(jObjectRaiz.get("data").toString());
                    } else {
                        jObjectRaiz = new JSONObject();
                        jObjectData = new JSONObject();
                    }
                    jObjectData.put(elementName, data);
                    jObjectRaiz.put("data", jObjectData);
                    return FuncionesUserSync.strToNode(context, jObjectRaiz.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return nodoJson;
    }

    /**
     * Check por si hay algún campo que tenga el
     * dia sin horas o la hora sin valores, para limpiarlo
     *
     * @param orig
     * @param context
     * @param alertName
     * @return
     */
    public static JsonNode checkElementAlertsTimetable(JsonNode orig, Context context, String alertName) {
        try {
            Logger.debugSR1_Full("ALERT_LOG_DELETE", "CARGANDO ALERT_LOG************************: " + alertName + " orig: " + orig, "");
        } catch (Exception e) {
        }
        JsonNode nodoJson = orig;
        boolean modificado = false;
        if (nodoJson != null && nodoJson.path("data").has(alertName)) {
            JsonNode origData = nodoJson.path("data").get(alertName);
            JSONObject alertsTimetable;
            try {
                alertsTimetable = new JSONObject(origData.toString());
            } catch (JSONException e1) {
                return nodoJson;
            }
            JsonNode data = nodoJson.get("data");
            JSONObject jObject;
            try {
                jObject = new JSONObject(data.toString());
            } catch (JSONException e1) {
            }
            JSONObject salida;
            try {
                //borramos las horas que no tienen ids
                JSONObject copyDatos = new JSONObject(alertsTimetable.toString());
                int numDias = copyDatos.length();
                Iterator<String> numerosDatos = copyDatos.keys();
                for (int a = 0; a < numDias; a++) {
                    String dia = numerosDatos.next();
                    if (alertsTimetable.has(dia)) {
                        JSONObject nuevoDiaAlerta = new JSONObject();
                        JSONObject diaAlertas = new JSONObject(alertsTimetable.get(dia).toString());
                        int numHoras = diaAlertas.length();
                        Iterator<String> horas2 = diaAlertas.keys();
                        for (int h = 0; h < numHoras; h++) {
                            String hora = horas2.next();
                            JSONArray ids = new JSONArray(diaAlertas.get(hora).toString());
                            // Pass 1 keeps only hours with at least one id. For example,
                            // {"d1":{"10:00":[],"11:00":[5]},"d2":{"09:00":[]}} becomes
                            // {"d1":{"11:00":[5]},"d2":{}}.
                            if (ids.length() > 0)
                                nuevoDiaAlerta.put(hora, diaAlertas.get(hora));
                            else modificado = true;
                        }
                        alertsTimetable.put(dia, nuevoDiaAlerta);
                    }
                }
                //miramos si hay que borrar el día, si tiene horas o no
                JSONObject copyDias = new JSONObject(alertsTimetable.toString());
                int numDiasQuedan = copyDias.length();
                Iterator<String> numerosDias = copyDias.keys();
                salida = new JSONObject();
                for (int a = 0; a < numDiasQuedan; a++) {
                    String dia = numerosDias.next();
                    if (alertsTimetable.has(dia)) {
                        JSONObject nuevoDiaAlerta = new JSONObject(alertsTimetable.get(dia).toString());
                        // Pass 2 drops days left with no hours, so the example above ends as
                        // {"d1":{"11:00":[5]}}.
                        if (nuevoDiaAlerta.length() > 0) {
                            String hora = nuevoDiaAlerta.keys().next();
                            // A day is kept only if Utils.checkStr accepts its first hour key;
                            // only that key is tested.
                            if (Utils.checkStr(hora)) {
                                salida.put(dia, nuevoDiaAlerta);
                            }
                        } else modificado = true;
                    }
                }
            } catch (Exception o) {
                // On any parse failure the partly cleaned alertsTimetable is used as it stands.
                salida = alertsTimetable;
            }
            Logger.debugSR1_Basic("ALERT_LOG_DELETE", "acabando CHECK " + alertName + " modificado " + modificado);
            if (!modificado)
                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "modificado CHECK false");
            else {
                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "modificado CHECK " + salida.toString());
                try {
                    JSONObject jObjectRaiz;
                    JSONObject jObjectData;
                    if (nodoJson != null) {
                        jObjectRaiz = new JSONObject(nodoJson.toString());
                        jObjectData = new JSONObject(jObjectRaiz.get("data").toString());
                    } else {
                        jObjectRaiz = new JSONObject();
                        jObjectData = new JSONObject();
                    }
                    jObjectData.put(alertName, salida);
                    jObjectRaiz.put("data", jObjectData);
                    return FuncionesUserSync.strToNode(context, jObjectRaiz.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return nodoJson;
    }

    /**
     * Borra las alarmas desactivadas y las quita también de alertsTimetable
     *
     * @param context
     * @param dataNode
     * @param envNode
     * @return
     */
    public static JsonNode deactivatedAlertsTimetable(Context context, JsonNode dataNode, JsonNode envNode) {

        // Order matters: the deactivated list is merged first, the alarms it cancels are deleted
        // next, and only those deleted alarms are then removed from alertsTimetable and cleaned
        // up.
        JsonNode modificado = updateElementAlertsTimetable(dataNode, envNode, context, "deactivatedAlertsTimetable", false);
        ArrayList<AlertTimetable> alertasBorradas = FuncionesAlertasTimetable.borraAlertasTimetable(context, modificado);
        if (alertasBorradas != null && alertasBorradas.size() > 0) {
            JSONArray deletedSobran = parseaDeletedTimetables(alertasBorradas, context);
            if (deletedSobran != null && deletedSobran.length() > 0) {
                // Removal starts from dataNode, not from modificado, so the returned node carries
                // only the alertsTimetable changes; modificado serves only to pick the alarms to
                // delete.
                JsonNode deleted = updateElementAlertsTimetableBorrar(dataNode, deletedSobran, context, "alertsTimetable", false);
                JsonNode checkAu = checkElementAlertsTimetable(deleted, context, "alertsTimetable");
                Logger.debugEntire("ALERT_LOG_DELETE", "deactivated, nodo que queda " + checkAu);
                return checkAu;
            }
        }
        // With no deleted alarms, the input node is returned as is.
        return dataNode;
    }

    /**
     * Returns null when the text cannot be parsed or has no data.establishments entry for
     * package_id.
     */
    public static Class_Establishment_User getEstablismentUserInfo(String nodo, String package_id) {
        Class_Establishment_User info = null;
        try {
            final ObjectMapper mapper = new ObjectMapper();
            final JsonNode nodoJson = mapper.readTree(nodo);
            if (nodoJson.path("data").path("establishments").has(package_id)) {
                JsonNode establishment = nodoJson.path("data").path("establishments").get(package_id);
                String checkIn = "";
                // Missing fields default to "", -1 or false. In Jackson, textValue gives null for
                // a non-text node, intValue gives 0 for a non-numeric node and booleanValue gives
                // false for a non-boolean node.
                if (establishment.has("checkIn"))
                    checkIn = establishment.get("checkIn").textValue();
                String checkOut = "";
                if (establishment.has("checkOut"))
                    checkOut = establishment.get("checkOut").textValue();
                int cliId = -1;
                if (establishment.has("cliId"))
                    cliId = establishment.get("cliId").intValue();
                String room = "";
                if (establishment.has("room"))
                    room = establishment.get("room").textValue();
                boolean roomAssigned = false;
                if (establishment.has("roomAssigned"))
                    roomAssigned = establishment.get("roomAssigned").booleanValue();
                boolean roomChanged = false;
                if (establishment.has("roomChanged"))
                    roomChanged = establishment.get("roomChanged").booleanValue();
                String userType = "";
                if (establishment.has("userType"))
                    userType = establishment.get("userType").textValue();
                info = new Class_Establishment_User(checkIn, checkOut, cliId, room, roomAssigned, roomChanged, userType);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Same mapping as getEstablismentUserInfo, but it catches every exception, so a null node also
     * gives null.
     */
    public static Class_Establishment_User getEstablismentUserInfoNode(JsonNode node, String package_id) {
        Class_Establishment_User info = null;
        try {
            if (node.path("data").path("establishments").has(package_id)) {
                JsonNode establishment = node.path("data").path("establishments").get(package_id);
                String checkIn = "";
                if (establishment.has("checkIn"))
                    checkIn = establishment.get("checkIn").textValue();
                String checkOut = "";
                if (establishment.has("checkOut"))
                    checkOut = establishment.get("checkOut").textValue();
                int cliId = -1;
                if (establishment.has("cliId"))
                    cliId = establishment.get("cliId").intValue();
                String room = "";
                if (establishment.has("room"))
                    room = establishment.get("room").textValue();
                boolean roomAssigned = false;
                if (establishment.has("roomAssigned"))
                    roomAssigned = establishment.get("roomAssigned").booleanValue();
                boolean roomChanged = false;
                if (establishment.has("roomChanged"))
                    roomChanged = establishment.get("roomChanged").booleanValue();
                String userType = "";
                if (establishment.has("userType"))
                    userType = establishment.get("userType").textValue();
                info = new Class_Establishment_User(checkIn, checkOut, cliId, room, roomAssigned, roomChanged, userType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

}
