package smart.resortuno.moduloUserSync;

import android.content.Context;
import android.util.Log;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesAlertasTimetable;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesRequests;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.utils.UtilsAfterUserSync;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONArray;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.utils.UtilsUnreadNotifications;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import com.fasterxml.jackson.core.JsonProcessingException;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.Funciones;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.lib.FuncionesAlarmas;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Class_Establishment_User;

/**
 * Static holder and helpers for the user-sync state: node_user_sync is the merged tree the app
 * reads and node_user_sync_aux the incoming payload merged into it through the synchronized
 * setUpdateUserSyncNode, one named node under "data" at a time. The readers turn the synced JSON
 * into model objects (vouchers, campaigns, events, ...); a missing field becomes -1, null or false.
 * Deleted or deactivated alarms are kept consistent in data[elementName][day][hour].
 */
public class FuncionesUserSync {

    public static JsonNode node_user_sync;
    public static JsonNode node_user_sync_alerts;
    public static JsonNode node_user_sync_aux;

    //------------------------------ NODO  USER SYNC ---------------------------------------------------------------------------------

    public static String getUserSyncNodeFromAssets(Context context) {

        String str = null;

        try {

            com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

            str = FuncionesNodes.AssetJSONFile("user_sync_shared.json", context);

            node_user_sync = mapper.readTree(str);

        } catch (IOException e) {
            e.printStackTrace();
            str = null;
        }

        return str;


    }

    /**
     * Same as above, but it fills the incoming payload node instead of the merged one.
     */
    public static String getUserSyncNodeAux(Context context) {

        String str = null;

        try {

            com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

            str = FuncionesNodes.AssetJSONFile("user_sync_shared2.json", context);

            node_user_sync_aux = mapper.readTree(str);

        } catch (IOException e) {
            e.printStackTrace();
            str = null;
        }

        return str;


    }

    /**
     * Overwrites node_user_sync with this asset, exactly as getUserSyncNodeFromAssets does with
     * its own file.
     */
    public static String getUserSyncNode(Context context) {

        String str = null;

        try {

            com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

            str = FuncionesNodes.AssetJSONFile("user_sync_sharedMar5.json", context);

            node_user_sync = mapper.readTree(str);

        } catch (IOException e) {
            e.printStackTrace();
            str = null;
        }

        return str;


    }

    /**
     * Clears only the in-memory copies. The stored copy remains, so loadUserSyncNode brings it
     * back.
     */
    public static void clearUserSyncNode() {
        Logger.debugSR1_Full(" infousersync limpia nodousersync ", " ");
        node_user_sync = null;

        try {

            MenuManager.setUserSyncData(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Despite the name, this sets the node.
     */
    public static void getUserSyncNode(JsonNode n) {

        node_user_sync = n;

    }

    /**
     * A null, empty or unparsable str leaves node_user_sync unchanged, so the return value may be
     * the previous node or null.
     */
    public static JsonNode getUserSyncNode(Context context, String str) {

        try {

            // Jackson 2.10+ reads "" (nothing stored) as a MissingNode, which the merges cannot extend.
            if (str != null && !str.isEmpty()) {
                com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

                node_user_sync = mapper.readTree(str);
            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        return node_user_sync;


    }

    /**
     * Parses without touching the shared nodes. Returns null for null or unparsable input.
     */
    public static JsonNode strToNode(Context context, String str) {

        try {

            if (str != null) {
                com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

                return mapper.readTree(str);

            } else {

                return null;

            }

        } catch (IOException e) {
            e.printStackTrace();

        }

        return null;
    }

    /**
     * Builds from the in-memory node only and never loads from storage. Returns null when nothing
     * is loaded.
     */
    public static UserSyncData getUserSyncData(Context context) {

        Logger.debugSR1_Full(" infousersync getUserSyncData ", " ");

        if (node_user_sync != null) {

            Logger.debugSR1_Full(" infousersync getUserSyncData ", " " + node_user_sync.toString());

            return new UserSyncData(node_user_sync.toString());

        }

        return null;

    }

    public static JsonNode getUserSyncDataJsonNode(Context context) {

        Logger.debugSR1_Full(" infousersync getUserSyncDataJsonNode ", " ");

        return loadUserSyncNode(context);

    }

    /**
     * When nothing is stored, this returns whatever is already in memory.
     */
    public static JsonNode loadUserSyncNode(Context context) {

        return  getUserSyncNode(context, FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared"));


    }


    /**
     * Synchronized because the merge reads and writes the static nodes. A null str merges nothing
     * and a parse failure returns false, but the client follow-up below still runs unless
     * solo_eventos is set.
     */
    public synchronized static boolean setUpdateUserSyncNode(Context context, String str, boolean activacion_alertas, boolean solo_cambios_alertas, boolean solo_eventos, int id_complex_param) {

        boolean JsonMenuUpdated = false;

        boolean isClient = false;

        Logger.debugSR1_Full("ERROR_USER_SYNC", "setUpdateUserSyncNode: " + str,"");

        try {
            if (str != null) {

                com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();

                node_user_sync_aux = mapper.readTree(str);

                Logger.debugSR1_Full("ERROR_USER_SYNC", "FuncionesUserSync el contenido del nodo es longitud: " + node_user_sync_aux.toString().length() + " _","" );

                // All three branches make the same call. The only difference is that a missing
                // in-memory node is first restored from storage, so the merge builds on the saved
                // state instead of starting empty.
                if (node_user_sync == null) {

                    getUserSyncNode(context, FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared"));

                    if (node_user_sync != null) {
                        Logger.debugSR1_Full("ERROR_USER_SYNC", "updating userdata3","");
                        JsonMenuUpdated = updateUserSyncNodes(context, activacion_alertas, solo_cambios_alertas, solo_eventos, id_complex_param);

                    } else {
                        Logger.debugSR1_Full("ERROR_USER_SYNC", "updating userdata4","");
                        JsonMenuUpdated = updateUserSyncNodes(context, activacion_alertas, solo_cambios_alertas, solo_eventos, id_complex_param);

                    }
                } else {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "updating userdata5","");
                    JsonMenuUpdated = updateUserSyncNodes(context, activacion_alertas, solo_cambios_alertas, solo_eventos, id_complex_param);

                }

            }

        } catch (IOException e) {

            e.printStackTrace();
            JsonMenuUpdated = false;
        }

        if (!solo_eventos) {

            try {

                // Any exception here, for example user_info not yet set, counts as "not a client"
                // and skips the after-sync action.
                if (MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe())) {

                    isClient = true;
                }

            } catch (Exception e) {
            }

            if (isClient) {
                UtilsAfterUserSync.GoActionAfterUserSync(context);
            }
        }

        return JsonMenuUpdated;

    }

    /**
     * Expects node_user_sync_aux to hold the incoming payload. It is always cleared before
     * returning, so a second call without a new payload does nothing and returns false. Returns
     * true only when the payload carried a menu and the merged node is not null.
     */
    public static boolean updateUserSyncNodes(Context context, boolean activacion_alertas, boolean solo_cambios_alertas, boolean solo_eventos, int id_complex_param) {

        boolean JsonMenuUpdated = false;

        if (node_user_sync_aux != null) {

            // Events-only path: merges just "events", persists it and publishes it, skipping
            // alerts, menu and user info. It always returns false.
            if (solo_eventos) {
                Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "300 ");
                node_user_sync = updateElementEvents(node_user_sync, node_user_sync_aux, context, "events", solo_eventos);
                if (node_user_sync != null) {
                    Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "31 ");
                    getUserSyncNode(context, node_user_sync.toString());
                    Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "32 ");
                    FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared", node_user_sync.toString());
                    Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "33 ");
                    MenuManager.setUserSyncData(node_user_sync);
                    Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS", "34 ");
                }

            } else {

                try {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "nodo usersync que viene " + node_user_sync_aux.toString(),"");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (node_user_sync != null) {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "antes de nada nodo: " + node_user_sync.toString(),"");
                } else {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "antes de nada nodo: a null");
                }

                // Bookings and requests go through the same merge with different type codes, 1 and
                // 2.
                node_user_sync = updateElementBookings(node_user_sync, node_user_sync_aux, context, "bookings", 1);
                node_user_sync = updateElementBookings(node_user_sync, node_user_sync_aux, context, "requests", 2);

                if (node_user_sync_aux != null) {
                    try {
                        Logger.debugSR1_Full("ERROR_USER_SYNC","antes de alerts el que viene " + node_user_sync_aux.toString(),"");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Keep this order. deactivatedAlertsTimetable and deletedAlerts take the node
                // already merged with alerts and alertsTimetable as their input.
                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "alerts", false);
                node_user_sync = updateElementAlertsTimetable(node_user_sync, node_user_sync_aux, context, "alertsTimetable", false);
                node_user_sync = deactivatedAlertsTimetable(context, node_user_sync, node_user_sync_aux);

                try {

                    // get() gives null when establishmentId is absent, so intValue() throws. The
                    // catch keeps this log-only line from aborting the merge.
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "complex id " + node_user_sync_aux.path("data").path("userData").get("establishmentId").intValue(),"");

                } catch (Exception e) {
                }
                Logger.debugSR1_Full("ERROR_USER_SYNC", "id_complex_param id " + id_complex_param, "");

                node_user_sync = deletedAlerts(node_user_sync, node_user_sync_aux, context, id_complex_param);

                if (node_user_sync != null) {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "despues de alerts y bookings nodo: " + node_user_sync.toString(),"");
                } else {
                    Logger.debugSR1_Full("ERROR_USER_SYNC", "despues de alerts y bookings: a null","");
                }

                node_user_sync = updateElementChats(node_user_sync, node_user_sync_aux, context, "chats");

                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "externalBookings", false);

                node_user_sync = updateElementConcierge(node_user_sync, node_user_sync_aux, context,"itineraries");

                node_user_sync = updatePutElementArray(node_user_sync, node_user_sync_aux, context,"views");

                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context,"orders", false);
                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "vouchers", false);

                node_user_sync = updateElementEvents(node_user_sync, node_user_sync_aux, context, "events", solo_eventos);





                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context,"campaigns", false);

                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context,"mySurveysAnswers", false);
                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "surveysAnswers", false);


                try {
                    // The menu flag is set only when the payload's data has a menu. That flag
                    // becomes the method's return value.
                    if (node_user_sync_aux.has("data") && node_user_sync_aux.path("data").has("menu")) {

                        JsonMenuUpdated = true;

                        node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "menu", true);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                node_user_sync = setLastUpdate(node_user_sync, node_user_sync_aux, context);

                if (node_user_sync != null) {

                    if (node_user_sync.path("data").has("lastUpdate")) {
                    }
                }

                node_user_sync = updateElement(node_user_sync, node_user_sync_aux, context, "establishments", false);

                // With userData, the user node is rebuilt from it. Without it, only establishments
                // are refreshed, and only if the payload has them.
                if (node_user_sync_aux.path("data").has("userData")) {

                    Logger.debugSR1_Basic("testinapp8", "hay userData");

                    Logger.debugSR1_Full("ERROR_USER_SYNC", "guardando info user","");

                    String userData = node_user_sync_aux.path("data").get("userData").toString();
                    // Needs userData to contain establishmentId, because this line sits outside
                    // any try.
                    int idcomplex = node_user_sync_aux.path("data").path("userData").get("establishmentId").intValue();

                    // Wraps userData as {"data": userData} so the stored user node has the same
                    // shape as the sync node. On JSONException the wrapper stays {} and is still
                    // stored.
                    JSONObject json = new JSONObject();
                    try {
                        json.put("data", new JSONObject(userData));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    FuncionesNodes.getUserInfoNode(context, json.toString());

                    Logger.debugSR1_Full("ERROR_USER_SYNC", "guardando info user: " + json.toString(),"");

                    User_Info infouser = Funciones_Utilidades.Obtener_Info_User(context);

                    try {
                        String strcred = UtilsLogin.meteCredenciales(context, idcomplex, infouser).toString();

                        // Credentials are not written to the log
                        Logger.debugSR1_Full("ERROR_USER_SYNC", "guardando info user metecred","");

                        if (strcred != null) {

                            infouser.setUserCredentials(strcred);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String userInfo = infouser.getjson_user_original();

                    Logger.debugSR1_Full("ERROR_USER_SYNC", "saveSharedUnique","");

                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", userInfo);
                    MenuManager.setUserInfoMenuManager(infouser);

                } else {
                    actualizaEstablishments(context);

                }

                if (node_user_sync != null) {

                    boolean ambos = false;

                    try {

                        User_Info u = Funciones_Utilidades.Obtener_Info_User(context);
                        ambos = u.checkUserIsClientOrVisitorInComplex(MenuManager.getMe());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    // Same as !solo_cambios_alertas && ambos. A full refresh happens only for a
                    // client or visitor of the current complex, and an exception above leaves
                    // ambos false, which takes the short path.
                    if (!solo_cambios_alertas && !(!ambos)) {

                        getUserSyncNode(context, node_user_sync.toString());
                        Logger.debugSR1_Full("ERROR_USER_SYNC", "  infousersync salva2 ");
                        // The full node is written to both the main slot and the alerts slot, so
                        // alerts read the same data as the menu.
                        FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared", node_user_sync.toString());//salva data completa

                        try {

                            MenuManager.setUserSyncData(node_user_sync);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        FuncionesAlertas.getUserSyncNodeAlerts(context, node_user_sync.toString());

                        FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared_alertas", node_user_sync.toString());//salva data completa

                        try {

                            MenuManager.setUserSyncDataAlerts(node_user_sync);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            // Alert arrays are refreshed before activation so the activation calls
                            // see the merged alerts.
                            FuncionesAlertas.refreshArrayAlerts(context);
                            FuncionesAlertas.activacionAlertasNuevas(context, activacion_alertas);

                            FuncionesAlertasTimetable.refreshArrayAlertsTimetable(context, id_complex_param);
                            FuncionesAlertasTimetable.activacionSheduledNuevas(context, activacion_alertas);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            FuncionesMeetme.refreshChats(context);

                            FuncionesMeetme.refreshNumChatsNoLeidos(context);

                            UtilsSchedule.refreshScheduled(context);

                            UtilsSchedule.refreshNumScheduledNoLeidos(context);

                            FuncionesRequests.refreshRequests(context);

                            FuncionesRequests.refreshNumRequests(context);

                            if (ManagerInterno.getCurrentView() == 69) {
                                Logger.debugSR1_Basic("NEW_LOGIN", "refresco user booking detail");
                                Almacen_Navegacion.agnadeParametroUltimaNavegacion("no_call", "no_call");
                                Almacen_Navegacion.Reload_Navegation_View();
                            } else if (ManagerInterno.getCurrentView() == 60) {

                                // With a single navigation entry, the module is shown again
                                // instead of reloading the navigation stack.
                                if (Almacen_Navegacion.tieneSoloUnElemento()) {
                                    Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                                    ManagerInterno.show(nav.Modulo(), MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));

                                } else {
                                    Almacen_Navegacion.Reload_Navegation_View();
                                }


                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {

                            // The requests popup appears only when the payload carries both
                            // lastUpdate and requests.
                            if (node_user_sync_aux != null && node_user_sync_aux.has("data") && node_user_sync_aux.path("data").has("lastUpdate") && node_user_sync_aux.path("data").has("requests")) {

                                Logger.debugSR1_Basic("NEW_LOGIN", "refresco user request saca popup");

                                FuncionesRequests.sacaPopup(context);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        if (solo_cambios_alertas) {
                            // Loaded before the save below, so the alerts slot receives the
                            // previously stored full node, not this merge.
                            String nodo_guardado = FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared");
                            FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared_alertas", nodo_guardado);//salva data completa

                            MenuManager.setUserSyncDataAlerts(FuncionesAlertas.getUserSyncNodeAlerts(context, nodo_guardado));

                        } else {
                            // Not alerts-only and not client or visitor: the alerts data is
                            // reloaded unchanged from its own slot.
                            MenuManager.setUserSyncDataAlerts(FuncionesAlertas.getUserSyncNodeAlerts(context, FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared_alertas")));

                        }

                        getUserSyncNode(context, node_user_sync.toString());
                        Logger.debugSR1_Full("ERROR_USER_SYNC", "  infousersync salva1 " + solo_cambios_alertas + " " + ambos);
                        FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared", node_user_sync.toString());//salva data completa

                        MenuManager.setUserSyncData(node_user_sync);


                    }

                    Log.i("menu", "actualiza menu respuesta de usersync: " + JsonMenuUpdated);

                } else {

                    // A merge that produced null reports no menu update, even if the payload had a
                    // menu.
                    JsonMenuUpdated = false;


                }

            }
        } else {

            Log.i("testin app4", "updating userdata7");

        }

        // Cleared on every path. actualizaEstablishments and the other readers of the payload must
        // run before this.
        node_user_sync_aux = null;

        return JsonMenuUpdated;

    }

    /**
     * Reads the static payload and does nothing unless its data has "establishments". Errors are
     * swallowed.
     */
    public static void actualizaEstablishments(Context context) {

        try {

            if (node_user_sync_aux != null && node_user_sync_aux.path("data").has("establishments")) {

                Logger.debugSR1_Basic("testinapp8", "mete establishments");

                String userInfo = null;

                User_Info infouser = Funciones_Utilidades.Obtener_Info_User_SetEstablishments(context, node_user_sync_aux.path("data").get("establishments"));


                userInfo = infouser.getjson_user_original();

                if (infouser.getarray_user_type() != null) {
                  Logger.debugSR1_Basic("testinapp8", infouser.getarray_user_type().toString());
                }

                FuncionesNodes.saveSharedUnique(context, "user_node_shared", userInfo);

                FuncionesNodes.getUserInfoNode(context, userInfo);

                MenuManager.setUserInfoMenuManager(infouser);

                Logger.debugSR1_Basic("testinapp8", "metio establishments");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces the whole array at data.element instead of merging it. For example, target views
     * [1] and source views [2,3] give views [2,3]. A non-array value fails the cast, and the
     * target is returned unchanged.
     */
    public static JsonNode updatePutElementArray(JsonNode node_target, JsonNode node_source, Context context, String element) {

        try {

            ArrayNode node_element = null;

            if (node_source != null && node_source.path("data").has(element)) {

                node_element = (ArrayNode) node_source.path("data").get(element);

                if (node_target != null && node_target.has("data")) {
                    ((com.fasterxml.jackson.databind.node.ObjectNode) node_target.get("data")).put(element, node_element);
                } else {

                    // A null target, or one without "data", is replaced by a new {"data":{}} that
                    // holds only this element.
                    JSONObject json;

                    json = new JSONObject();
                    try {
                        json.put("data", new JSONObject());
                        node_target = FuncionesUserSync.strToNode(context, json.toString());

                        if (node_target.has("data")) {
                            ((com.fasterxml.jackson.databind.node.ObjectNode) node_target.get("data")).put(element, node_element);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        } catch (Exception e) {
            Logger.debugSR1_Basic("VIEWS_CONFIG", "updatePutElementArray ERROR: " + e.toString());
            e.printStackTrace();
        }

        return node_target;

    }

    /**
     * Merges the entries of data.<nodo> from newElemnet into original_userSync and returns the
     * result as a new tree. If no entry was applied, or rebuilding the JSON fails, it returns
     * original_userSync itself.
     */
    public static JsonNode updateElement(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo, boolean chat) {
        if (nodo.equals("establishments")) {
            // Runs before the merge so the room check sees the stored tree and the incoming one as
            // they arrived.
            Function_Checkin.checkChangeRoom(MenuManager.getMe(), original_userSync, newElemnet);
        }

        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            // When chat is true the stored entries are not loaded, so the resulting node holds
            // only the entries of this update.
            if (chat)
                json_total = new JSONObject();
            else {
                JsonNode data = original_userSync.path("data").get(nodo);
                try {
                    json_total = new JSONObject(data.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                if (nodo.equals("chats")) {
                    Log.i("meetme", "nodo chats: " + json_desf.toString());
                }
                Iterator<String> keysIterator = json_desf.keys();

                // Visits each key of the incoming node once. The iterator and the length come from
                // the same JSONObject.
                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if (new_data.has(clave)) {
                        try {

                            if(nodo.equals("orders")) {
                                // Called for every incoming order key, so the key visited last is
                                // the one that is kept.
                                UtilsRedirecciones.setLastIdOrderOnDemand(context, clave);
                            }

                            if(nodo.equals("externalBookings") || nodo.equals("orders")){
                                UtilsUnreadNotifications.TYPE_NOTIFICATION typeNotification = UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER;

                                if(nodo.equals("externalBookings")){
                                    typeNotification = UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING;
                                }

                                if (new_data.path(clave).has("status")) {
                                    // Jackson's toString keeps JSON quoting, so a text status is
                                    // stored with its quotes. Lookups in the notification store
                                    // must use the same form.
                                    String newStatus = new_data.path(clave).get("status").toString();
                                    // A notification is recorded only once for each pair of id and
                                    // status. A new status for the same id adds a new entry.
                                    if(!UtilsUnreadNotifications.containsIdNotification(context, clave, newStatus, typeNotification)){
                                        UtilsUnreadNotifications.addIdNotification(context, clave, newStatus, 0, typeNotification);
                                    }
                                }
                            }


                            if (nodo.equals("alerts")) {
                                try {
                                    if (new_data.path(clave).has("trigger")) {
                                        String trigger = new_data.path(clave).get("trigger").textValue();
                                        Logger.debugSR1_Basic("SELECTOR","2 " + trigger);

                                        // For "crm" and "now" alerts that carry a uniqueId, the
                                        // alert is stored under that uniqueId instead of the
                                        // server key. Its "id" becomes the uniqueId and the server
                                        // id moves to "notificationId", so resending it overwrites
                                        // the same entry.
                                        if(trigger.equals("crm") || trigger.equals("now")){
                                            if(new_data.path(clave).has("uniqueId")){
                                                JSONObject alertaCrm = json_desf.getJSONObject(clave);
                                                alertaCrm.put("notificationId", new_data.path(clave).get("id").intValue());
                                                alertaCrm.put("id",  new_data.path(clave).get("uniqueId").textValue());
                                                json_total.put(new_data.path(clave).get("uniqueId").textValue(), alertaCrm);
                                            }else{
                                                JSONObject alerta = json_desf.getJSONObject(clave);
                                                alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                                json_total.put(clave, alerta);
                                            }
                                        } else{
                                            JSONObject alerta = json_desf.getJSONObject(clave);
                                            alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                            json_total.put(clave, alerta);
                                        }

                                    } else {
                                        JSONObject alerta = json_desf.getJSONObject(clave);
                                        alerta.put("notificationId", new_data.path(clave).get("id").intValue());
                                        json_total.put(clave, alerta);
                                    }
                                } catch (Exception e) {
                                    Logger.debugSR1_Basic("SELECTOR","err 2 " + clave);
                                }
                            } else {
                                json_total.put(clave, json_desf.get(clave));
                            }
                            // Any applied entry, even one that failed inside the alerts branch,
                            // causes the tree to be rebuilt.
                            isModificado = true;
                        } catch (Exception e) {
                            Logger.debugSR1_Full("SELECTOR","error update alerts: " + e.toString(), "");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isModificado) {
            return original_userSync;
        }

        try {
            JSONObject json2_total = null;
            JSONObject data = null;

            // Both the stored tree and its "data" are copied through strings, so original_userSync
            // is never changed here. Only data.<nodo> is replaced.
            if (original_userSync != null) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }

            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Unlike updateElement, stored chats are always kept. Incoming chats are merged over them key
     * by key.
     */
    public static JsonNode updateElementChats(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo) {

        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            JsonNode data = original_userSync.path("data").get(nodo);
            try {
                json_total = new JSONObject(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                if(nodo.equals("chats")){
                    Log.i("meetme", "nodo chats: " + json_desf.toString());
                }
                Iterator<String> keysIterator = json_desf.keys();

                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if(new_data.has(clave)){
                        // Runs for every incoming chat key, so the chat visited last is the one
                        // remembered.
                        UtilsRedirecciones.setLastIdChat(context, clave);

                        JsonNode chatAnterior = new_data.get(clave);
                        // Only entries that have both appId and participants replace the stored
                        // chat and mark the tree as modified.
                        if (chatAnterior.has("appId") && chatAnterior.has("participants")) {
                            json_total.put(clave, json_desf.get(clave));
                            isModificado=true;
                        }

                        // Entries that carry only messages never change the tree. Their messages
                        // are handed to FuncionesMeetme.
                        if (chatAnterior.has("messages")) {
                            FuncionesMeetme.insertaChatNuevo(clave, FuncionesMeetme.getMensajesByIdChat(context, newElemnet, clave), context);
                        }

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (!isModificado) {
            return original_userSync;
        }

        try {
            JSONObject json2_total = null;
            JSONObject data = null;

            if (original_userSync != null) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }

            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Merges per-hour alert schedules. Each entry maps an hour key to an array of numeric ids.
     * Matching hours get the union of their id arrays, and other incoming hours are added. For
     * example, stored {"09:00":[1,2]} and new {"09:00":[2,3],"10:00":[4]} give
     * {"09:00":[1,2,3],"10:00":[4]}.
     */
    public static JsonNode updateElementAlertsTimetable(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo, boolean isDhower) {
        JSONObject json_total = null;
        boolean isModificado = false;

        if (original_userSync != null && original_userSync.path("data").has(nodo)) {
            JsonNode data = original_userSync.path("data").get(nodo);
            try {
                json_total = new JSONObject(data.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else
            json_total = new JSONObject();

        if (newElemnet != null && newElemnet.path("data").has(nodo)) {
            JsonNode new_data = newElemnet.path("data").get(nodo);
            try {
                JSONObject json_desf = new JSONObject(new_data.toString());
                Iterator<String> keysIterator = json_desf.keys();

                for (int i = 0; i < json_desf.length(); i++) {
                    String clave = keysIterator.next();
                    if(new_data.has(clave)){
                        // Entries with no stored counterpart are copied as they come. Only
                        // existing entries are merged hour by hour.
                        if(json_total.has(clave)){
                            // Merge the scheduled hours of the stored entry with the new ones
                            JSONObject progamadasOriginal = new JSONObject();
                            JSONObject progamadasOriginalDes = new JSONObject(json_total.get(clave).toString());
                            Iterator<String> keysIteratorPro = progamadasOriginalDes.keys();

                            // Records the stored hours already written, so an incoming hour that
                            // is not yet handled is not added a second time.
                            JSONObject total_json_alpha = new JSONObject();
                            for (int j = 0; j < progamadasOriginalDes.length(); j++) {
                                String horaProg = keysIteratorPro.next();

                                JSONObject progamadasNewEventDes = new JSONObject(json_desf.get(clave).toString());
                                Iterator<String> keysIteratorProNew = progamadasNewEventDes.keys();
                                boolean exhist_new_ing = false;

                                for (int jh = 0; jh < progamadasNewEventDes.length(); jh++) {
                                    String horaProgNew = keysIteratorProNew.next();
                                    if (horaProgNew.equals(horaProg)) {
                                        exhist_new_ing = true;
                                    } else if (!total_json_alpha.has(horaProgNew)) {
                                        // Incoming hours that do not match the current stored hour
                                        // are added right away. If a stored hour with the same key
                                        // is reached later, its merged array replaces this value.
                                        progamadasOriginal.put(horaProgNew, progamadasNewEventDes.get(horaProgNew));
                                        try {
                                            Logger.debugSR1_Full("ALERT_LOG","RELLENANDO HORA NUEVA: " + horaProgNew,"");
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                                Log.i("testin app alert", clave + " hora actualizando: " + horaProg + " " + exhist_new_ing);
                                // A stored hour absent from the update keeps its stored ids.
                                if (!exhist_new_ing) {
                                    total_json_alpha.put(horaProg, "");
                                    progamadasOriginal.put(horaProg, progamadasOriginalDes.get(horaProg));
                                } else {
                                    JSONArray array_original = new JSONArray();
                                    Log.i("testin app alert", "testin app alert orig"+ horaProg + " " + progamadasOriginalDes.toString());
                                    Log.i("testin app alert", "testin app alert nuevo"+ horaProg + " " + progamadasNewEventDes.toString());
                                    array_original = new JSONArray(progamadasOriginalDes.get(horaProg).toString());
                                    JSONArray array_nuevo = new JSONArray(progamadasNewEventDes.get(horaProg).toString());

                                    for (int j_array = 0; j_array < array_nuevo.length(); j_array++) {
                                        // Ids are compared as ints. Ids already in the stored
                                        // array are skipped, so the merged array has no duplicates
                                        // added, and stored ids come first.
                                        int value = array_nuevo.getInt(j_array);
                                        boolean exist_id = false;
                                        for (int j_search = 0; j_search < array_original.length(); j_search++) {
                                            if (array_original.getInt(j_search) == value) {
                                                exist_id = true;
                                                break;
                                            }
                                        }
                                        if (!exist_id) {
                                            array_original.put(value);
                                            try {
                                                Logger.debugSR1_Full("ALERT_LOG","jsonarray_ids_insertando: " + value,"");
                                            } catch (Exception e) {
                                            }
                                        }
                                    }
                                    total_json_alpha.put(horaProg, "");
                                    try {
                                        Logger.debugSR1_Full("ALERT_LOG","id insertados jsonarray_ids_insertando: " + array_original,"");
                                    } catch (Exception e) {
                                    }
                                    progamadasOriginal.put(horaProg, array_original);
                                }
                                Log.i("testin app alert", "json rellenando hora: " + horaProg + " " + progamadasOriginal.toString());
                            }
                            try {
                                Logger.debugSR1_Full("ALERT_LOG","id insertados json_total: " + progamadasOriginal,"");
                            } catch (Exception e) {
                            }

                            json_total.put(clave, progamadasOriginal);
                        } else{
                            json_total.put(clave, json_desf.get(clave));
                        }
                        isModificado=true;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        Logger.debugSR1_Basic("ALERT_LOG","acabando " + nodo + " modificado " + isModificado);
        if (!isModificado) {
            return original_userSync;
        }
        Logger.debugSR1_Basic("ALERT_LOG","modificado " + json_total.toString());

        try {
            JSONObject json2_total = null;
            JSONObject data = null;
            // For "deactivatedAlertsTimetable" the result is always a fresh tree with only
            // data.deactivatedAlertsTimetable, and every other node of the stored tree is left
            // out.
            if (original_userSync != null && !nodo.equals("deactivatedAlertsTimetable")) {
                json2_total = new JSONObject(original_userSync.toString());
                data = new JSONObject(json2_total.get("data").toString());

                data.put(nodo, json_total);
                json2_total.put("data", data);
            } else {
                json2_total = new JSONObject();
                data = new JSONObject();

                data.put(nodo, json_total);
                json2_total.put("data", data);
            }
            return FuncionesUserSync.strToNode(context, json2_total.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return original_userSync;
    }

    /**
     * Changes original_userSync in place through ObjectNode and returns that same instance.
     */
    public static JsonNode updateElementConcierge(JsonNode original_userSync, JsonNode newElemnet, Context context, String nodo) {
        try {
            if (original_userSync != null && original_userSync.path("data").has(nodo)) {
                // Every entry of the incoming data.itineraries is written into the stored
                // data.itineraries, replacing entries that have the same key.
                Iterator<Map.Entry<String, JsonNode>> it = newElemnet.path("data").get("itineraries").fields();
                while (it.hasNext()) {
                    Map.Entry<String, JsonNode> entry = it.next();

                    ((ObjectNode)original_userSync.path("data").get("itineraries")).put(entry.getKey(), newElemnet.path("data").get("itineraries").get(entry.getKey()));
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry nueva key: " + entry.getKey());
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "el nuevo itinerario: " + original_userSync);
                }
            } else if(newElemnet.get("data").has(nodo)){
                // On the first sync nothing is stored yet: the itineraries start the stored node.
                if (original_userSync == null || !original_userSync.has("data")) original_userSync = strToNode(context, "{\"data\":{}}");
                ((ObjectNode)original_userSync.get("data")).put(nodo, newElemnet.path("data").get(nodo));
            }
        }catch (Exception e){
        }

        // Any exception is swallowed. The stored tree comes back as it is, possibly with only part
        // of the update applied.
        return original_userSync;
    }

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
            JSONObject jsonob_data = new JSONObject();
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
                                if (dato_elemento.has("deletedAttendants")) {
                                    JSONArray array_nuevo_attendants_bien = deleteElementsEventsByType(dato_elemento, "deletedAttendants", dato_orig, key_elemento, "attendants");
                                    jsonob.put("attendants", array_nuevo_attendants_bien);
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

    /**
     * Returns the voucher whose voucherCode equals code, or null when none matches or the document
     * has no data.vouchers. A null user_sync means the document from getUserSyncDataJsonNode is
     * read instead. code must not be null, because equals is called on it.
     */
    public static Voucher getVouchers(JsonNode user_sync, String code, Context context) {
        Voucher voucher = null;
        JsonNode user_sync_node = null;
        if (user_sync == null) {
            user_sync_node = getUserSyncDataJsonNode(context);
        } else {
            user_sync_node = user_sync;
        }


        if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
            if (user_sync_node.path("data").has("vouchers")) {
                JsonNode sync_vouchers = user_sync_node.path("data").path("vouchers");
                JSONObject rootobj;
                try {
                    // The Jackson node is turned into an org.json object only to list its keys;
                    // the values are still read from sync_vouchers. If data.vouchers is not a JSON
                    // object this throws JSONException, which is caught below, and null is
                    // returned.
                    rootobj = new JSONObject(sync_vouchers.toString());
                    Iterator<String> iter = rootobj.keys();
                    // The loop is bounded by the key count, so next() is called exactly once per
                    // key.
                    for (int i = 0; i < rootobj.length(); i++) {
                        String key = iter.next();
                        if (sync_vouchers.has(key)) {
                            int id = -1;
                            // has() is also true for an explicit JSON null, and Jackson's
                            // intValue() returns 0 for null or non-numeric nodes. So {"id": null}
                            // gives 0, not -1.
                            if (sync_vouchers.path(key).has("id")) {
                                id = sync_vouchers.path(key).get("id").intValue();
                            }

                            String voucherCode = null;
                            if (sync_vouchers.path(key).has("voucherCode")) {
                                // textValue() returns null for a node that is not text, so a
                                // numeric voucherCode is read as null and never matches code.
                                voucherCode = sync_vouchers.path(key).get("voucherCode").textValue();
                            }

                            int user = -1;
                            if (sync_vouchers.path(key).has("user")) {
                                user = sync_vouchers.path(key).get("user").intValue();
                            }

                            String expirationDate = null;
                            if (sync_vouchers.path(key).has("expirationDate")) {
                                expirationDate = sync_vouchers.path(key).get("expirationDate").textValue();
                            }

                            int campaign = -1;
                            if (sync_vouchers.path(key).has("campaign")) {
                                campaign = sync_vouchers.path(key).get("campaign").intValue();
                            }

                            int itemId = -1;
                            if (sync_vouchers.path(key).has("itemId")) {
                                itemId = sync_vouchers.path(key).get("itemId").intValue();
                            }

                            int serviceValue = -1;
                            if (sync_vouchers.path(key).has("serviceValue")) {
                                serviceValue = sync_vouchers.path(key).get("serviceValue").intValue();
                            }

                            int voucherValue = -1;
                            if (sync_vouchers.path(key).has("voucherValue")) {
                                voucherValue = sync_vouchers.path(key).get("voucherValue").intValue();
                            }


                            int finalPrice = -1;
                            if (sync_vouchers.path(key).has("finalPrice")) {
                                finalPrice = sync_vouchers.path(key).get("finalPrice").intValue();
                            }

                            int currency = -1;
                            if (sync_vouchers.path(key).has("currency")) {
                                currency = sync_vouchers.path(key).get("currency").intValue();
                            }

                            int itemType = -1;
                            if (sync_vouchers.path(key).has("itemType")) {
                                itemType = sync_vouchers.path(key).get("itemType").intValue();
                            }

                            int status = -1;
                            if (sync_vouchers.path(key).has("status")) {
                                status = sync_vouchers.path(key).get("status").intValue();
                            }

                            String ts = null;
                            if (sync_vouchers.path(key).has("ts")) {
                                ts = sync_vouchers.path(key).get("ts").textValue();
                            }

                            int cmsModule = -1;
                            if (sync_vouchers.path(key).has("cmsModule")) {
                                cmsModule = sync_vouchers.path(key).get("cmsModule").intValue();
                            }

                            int serviceId = -1;
                            if (sync_vouchers.path(key).has("serviceId")) {
                                serviceId = sync_vouchers.path(key).get("serviceId").intValue();
                            }

                            // The loop does not break on a match. If two entries share a code, the
                            // one later in key order is the one returned.
                            if (code.equals(voucherCode)) {
                                // The seventh argument is always -1 here; no field of the entry
                                // feeds it.
                                voucher = new Voucher(id, voucherCode, user, expirationDate, campaign, itemId, -1, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            }
        }

        return voucher;
    }

    /**
     * Looks up the voucher stored under the field name key inside data.vouchers. key is that
     * object key, not the entry's "id" value. Returns null if the document, data.vouchers or that
     * key is missing.
     */
    public static Voucher getVoucherById(JsonNode user_sync, Context context, String key) {
        Voucher voucher;
        JsonNode user_sync_node;
        if (user_sync == null) {
            user_sync_node = getUserSyncDataJsonNode(context);
        } else {
            user_sync_node = user_sync;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
            if (user_sync_node.path("data").has("vouchers")) {
                Log.i("key", "1 " + key);
                Log.i("key", "11 " + user_sync_node.toString());
                if (user_sync_node.path("data").path("vouchers").has(key)) {
                    Log.i("key", "2");
                    // From here on user_sync_node refers to the single voucher entry, not the
                    // whole document.
                    user_sync_node = user_sync_node.path("data").path("vouchers").get(key);

                    Log.i("key", "3");
                    int id = -1;
                    // Same defaults as getVouchers: an absent field gives -1, but an explicit JSON
                    // null or a non-numeric value gives 0.
                    if (user_sync_node.has("id")) {
                        id = user_sync_node.get("id").intValue();
                    }

                    String voucherCode = null;
                    if (user_sync_node.has("voucherCode")) {
                        voucherCode = user_sync_node.get("voucherCode").textValue();
                    }

                    int user = -1;
                    if (user_sync_node.has("user")) {
                        user = user_sync_node.get("user").intValue();
                    }

                    String expirationDate = null;
                    if (user_sync_node.has("expirationDate")) {
                        expirationDate = user_sync_node.get("expirationDate").textValue();
                    }

                    int campaign = -1;
                    if (user_sync_node.has("campaign")) {
                        campaign = user_sync_node.get("campaign").intValue();
                    }

                    int itemId = -1;
                    if (user_sync_node.has("itemId")) {
                        itemId = user_sync_node.get("itemId").intValue();
                    }

                    int serviceValue = -1;
                    if (user_sync_node.has("serviceValue")) {
                        serviceValue = user_sync_node.get("serviceValue").intValue();
                    }

                    int voucherValue = -1;
                    if (user_sync_node.has("voucherValue")) {
                        voucherValue = user_sync_node.get("voucherValue").intValue();
                    }

                    int finalPrice = -1;
                    if (user_sync_node.has("finalPrice")) {
                        finalPrice = user_sync_node.get("finalPrice").intValue();
                    }

                    int currency = -1;
                    if (user_sync_node.has("currency")) {
                        currency = user_sync_node.get("currency").intValue();
                    }

                    int itemType = -1;
                    if (user_sync_node.has("itemType")) {
                        itemType = user_sync_node.get("itemType").intValue();
                    }

                    int status = -1;
                    if (user_sync_node.has("status")) {
                        status = user_sync_node.get("status").intValue();
                    }

                    String ts = null;
                    if (user_sync_node.has("ts")) {
                        ts = user_sync_node.get("ts").textValue();
                    }

                    int cmsModule = -1;
                    if (user_sync_node.has("cmsModule")) {
                        cmsModule = user_sync_node.get("cmsModule").intValue();
                    }

                    int serviceId = -1;
                    if (user_sync_node.has("serviceId")) {
                        serviceId = user_sync_node.get("serviceId").intValue();
                    }

                    Log.i("key", "4");
                    // As in getVouchers, the seventh argument is always -1.
                    voucher = new Voucher(id, voucherCode, user, expirationDate, campaign, itemId, -1, itemType, serviceValue, voucherValue, finalPrice, currency, status, ts, cmsModule, serviceId);
                } else {
                    Log.i("key", "5");
                    return null;
                }
            } else {
                Log.i("key", "5");
                return null;
            }
        } else {
            Log.i("key", "5");
            return null;
        }


        return voucher;
    }

    /**
     * Returns a new list of the vouchers whose status equals type, in input order; the input list
     * is not changed. arrayVouchers must not be null. Vouchers read without a status field carry
     * -1, so a type of -1 selects exactly those.
     */
    public static ArrayList<Voucher> getVouchersByStatus(int type, ArrayList<Voucher> arrayVouchers) {
        ArrayList<Voucher> vouchers = new ArrayList<Voucher>();
        for (int i = 0; i < arrayVouchers.size(); i++) {
            Voucher voucher = arrayVouchers.get(i);
            if (type == voucher.getstatus()) {
                vouchers.add(voucher);
            }
        }
        return vouchers;
    }

    /**
     * Unlike the other lookups, user_sync here is a raw JSON string, which is parsed with
     * ObjectMapper when it is not null. The result is sorted ascending by getts_m, except when an
     * entry fails to parse.
     */
    public static ArrayList<Campaign> getCampaigns(Context context, String user_sync) {
        ArrayList<Campaign> campaigns = new ArrayList<>();
        try {
            JsonNode user_sync_node;
            if (user_sync == null) {
                user_sync_node = getUserSyncDataJsonNode(context);
            } else {
                // Malformed text makes readTree throw. That is caught at the end of the method, so
                // the result is an empty list.
                user_sync_node = new ObjectMapper().readTree(user_sync);
            }

            if (Funciones_Utilidades.Comprobar_node_valido(user_sync_node, "data")) {
                if (user_sync_node.path("data").has("campaigns")) {
                    JsonNode node_campaigns = user_sync_node.path("data").get("campaigns");
                    JSONObject rootobj;
                    try {
                        // If data.campaigns is not a JSON object this throws, and the catch below
                        // returns the still-empty list.
                        rootobj = new JSONObject(node_campaigns.toString());
                        Iterator<String> iter = rootobj.keys();
                        for (int i = 0; i < rootobj.length(); i++) {
                            String key = iter.next();

                            int cancelledVouchers = -1;
                            if (node_campaigns.path(key).has("cancelledVouchers")) {
                                cancelledVouchers = node_campaigns.path(key).get("cancelledVouchers").intValue();
                            }

                            int createdBy = -1;
                            if (node_campaigns.path(key).has("createdBy")) {
                                createdBy = node_campaigns.path(key).get("createdBy").intValue();
                            }

                            int creationLimit = -1;
                            if (node_campaigns.path(key).has("creationLimit")) {
                                creationLimit = node_campaigns.path(key).get("creationLimit").intValue();
                            }

                            int currency = -1;
                            if (node_campaigns.path(key).has("currency")) {
                                currency = node_campaigns.path(key).get("currency").intValue();
                            }

                            String deliveryFrom = null;
                            if (node_campaigns.path(key).has("deliveryFrom")) {
                                deliveryFrom = node_campaigns.path(key).get("deliveryFrom").textValue();
                            }

                            String deliveryTo = null;
                            if (node_campaigns.path(key).has("deliveryTo")) {
                                deliveryTo = node_campaigns.path(key).get("deliveryTo").textValue();
                            }

                            int establishment = -1;
                            if (node_campaigns.path(key).has("establishment")) {
                                establishment = node_campaigns.path(key).get("establishment").intValue();
                            }

                            int expiredVouchers = -1;
                            if (node_campaigns.path(key).has("expiredVouchers")) {
                                expiredVouchers = node_campaigns.path(key).get("expiredVouchers").intValue();
                            }

                            int generatedVouchers = -1;
                            if (node_campaigns.path(key).has("generatedVouchers")) {
                                generatedVouchers = node_campaigns.path(key).get("generatedVouchers").intValue();
                            }

                            int id = -1;
                            if (node_campaigns.path(key).has("id")) {
                                id = node_campaigns.path(key).get("id").intValue();
                            }

                            int itemId = -1;
                            if (node_campaigns.path(key).has("itemId")) {
                                itemId = node_campaigns.path(key).get("itemId").intValue();
                            }

                            int itemType = -1;
                            if (node_campaigns.path(key).has("itemType")) {
                                itemType = node_campaigns.path(key).get("itemType").intValue();
                            }

                            int maxPaxPerVoucher = -1;
                            if (node_campaigns.path(key).has("maxPaxPerVoucher")) {
                                maxPaxPerVoucher = node_campaigns.path(key).get("maxPaxPerVoucher").intValue();
                            }

                            int maxVouchersToReddemByPurchase = -1;
                            if (node_campaigns.path(key).has("maxVouchersToReddemByPurchase")) {
                                maxVouchersToReddemByPurchase = node_campaigns.path(key).get("maxVouchersToReddemByPurchase").intValue();
                            }

                            int minimumPurchase = -1;
                            if (node_campaigns.path(key).has("minimumPurchase")) {
                                minimumPurchase = node_campaigns.path(key).get("minimumPurchase").intValue();
                            }

                            int redeemedVouchers = -1;
                            if (node_campaigns.path(key).has("redeemedVouchers")) {
                                redeemedVouchers = node_campaigns.path(key).get("redeemedVouchers").intValue();
                            }

                            int redemptionLimit = -1;
                            if (node_campaigns.path(key).has("redemptionLimit")) {
                                redemptionLimit = node_campaigns.path(key).get("redemptionLimit").intValue();
                            }

                            // booleanValue() returns false for any node that is not a JSON
                            // boolean, so a string "true" reads as false.
                            boolean sameVoucherAssignmentForAll = false;
                            if (node_campaigns.path(key).has("sameVoucherAssignmentForAll")) {
                                sameVoucherAssignmentForAll = node_campaigns.path(key).get("sameVoucherAssignmentForAll").booleanValue();
                            }

                            int status = -1;
                            if (node_campaigns.path(key).has("status")) {
                                status = node_campaigns.path(key).get("status").intValue();
                            }

                            boolean targetedCampaign = false;
                            if (node_campaigns.path(key).has("targetedCampaign")) {
                                targetedCampaign = node_campaigns.path(key).get("targetedCampaign").booleanValue();
                            }

                            String sdescription = FuncionesLanguages.getFiltroLanguage(node_campaigns.path(key), "translatableDescription", context);
                            String sname = FuncionesLanguages.getFiltroLanguage(node_campaigns.path(key), "translatableName", context);


                            int typeId = -1;
                            if (node_campaigns.path(key).has("typeId")) {
                                typeId = node_campaigns.path(key).get("typeId").intValue();
                            }

                            int valueType = -1;
                            if (node_campaigns.path(key).has("valueType")) {
                                valueType = node_campaigns.path(key).get("valueType").intValue();
                            }

                            String voucherAssignment = null;
                            if (node_campaigns.path(key).has("voucherAssignment")) {
                                voucherAssignment = node_campaigns.path(key).get("voucherAssignment").textValue();
                            }

                            String voucherAssignmentFilter = null;
                            if (node_campaigns.path(key).has("voucherAssignmentFilter")) {
                                voucherAssignmentFilter = node_campaigns.path(key).get("voucherAssignmentFilter").textValue();
                            }

                            int voucherValue = -1;
                            if (node_campaigns.path(key).has("voucherValue")) {
                                voucherValue = node_campaigns.path(key).get("voucherValue").intValue();
                            }

                            int vouchersToAssign = -1;
                            if (node_campaigns.path(key).has("vouchersToAssign")) {
                                vouchersToAssign = node_campaigns.path(key).get("vouchersToAssign").intValue();
                            }

                            String ts = null;
                            if (node_campaigns.path(key).has("ts")) {
                                ts = node_campaigns.path(key).get("ts").textValue();
                            }

                            ArrayList<Integer> photographs = null;
                            if (node_campaigns.path(key).has("photographs")) {
                                try {
                                    // photographs stays null when the field is absent or is not a
                                    // JSON array. An empty array gives an empty list.
                                    JSONArray array = new JSONArray(node_campaigns.path(key).get("photographs").toString());
                                    photographs = new ArrayList<>();
                                    for (int i2 = 0; i2 < array.length(); i2++) {
                                        // Each element goes through toString and then
                                        // Integer.valueOf. So 7 and "7" both give 7, while 7.5
                                        // throws NumberFormatException. That is not a
                                        // JSONException, so it reaches the outer catch and ends
                                        // the whole parse.
                                        photographs.add(Integer.valueOf(array.get(i2).toString()));
                                    }
                                } catch (
                                        JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                            // The arguments must follow the Campaign constructor's order exactly.
                            // currency goes last even though it is read fourth, and sdescription
                            // comes before sname.
                            campaigns.add(new Campaign(
                                    cancelledVouchers,
                                    createdBy,
                                    creationLimit,
                                    deliveryFrom,
                                    deliveryTo,
                                    establishment,
                                    expiredVouchers,
                                    generatedVouchers,
                                    id,
                                    itemId,
                                    itemType,
                                    maxPaxPerVoucher,
                                    maxVouchersToReddemByPurchase,
                                    minimumPurchase,
                                    redeemedVouchers,
                                    redemptionLimit,
                                    sameVoucherAssignmentForAll,
                                    status,
                                    targetedCampaign,
                                    sdescription,
                                    sname,
                                    typeId,
                                    valueType,
                                    voucherAssignment,
                                    voucherAssignmentFilter,
                                    voucherValue,
                                    vouchersToAssign,
                                    ts,
                                    photographs,
                                    currency

                            ));
                        }
                    } catch (Exception e) {
                        // Any malformed entry stops the parse and returns the unsorted list so far
                        return campaigns;
                    }
                    // Collections.sort is stable, so campaigns with equal getts_m keep their key
                    // iteration order. The comparator orders smallest getts_m first.
                    Collections.sort(campaigns, new Comparator<Campaign>() {
                        @Override
                        public int compare(Campaign o1, Campaign o2) {

                            if (o1.getts_m() < o2.getts_m()) {
                                return -1;
                            } else if (o1.getts_m() > o2.getts_m()) {
                                return 1;
                            } else {
                                return 0;
                            }

                        }
                    });
                }
            }
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return campaigns;
    }


    /**
     * Builds the campaign stored under the field name idCampana in data.campaigns. Returns null if
     * the document, data.campaigns or that key is missing. Unlike getCampaigns, user_sync here is
     * an already parsed node, and null means the stored document is read.
     */
    public static Campaign getCampaignsById(Context context, JsonNode user_sync, String idCampana) {
        Campaign campaign = null;
        JsonNode node = null;
        if (user_sync == null) {
            node = getUserSyncDataJsonNode(context);
        } else {
            node = user_sync;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            if (node.path("data").has("campaigns")) {
                if (node.path("data").path("campaigns").has(idCampana)) {
                    Log.i("key", "idcampaign " + idCampana);
                    // From here on node_campaigns is the single campaign entry, so the reads below
                    // need no key path.
                    JsonNode node_campaigns = node.path("data").path("campaigns").get(idCampana);

                    int cancelledVouchers = -1;
                    if (node_campaigns.has("cancelledVouchers")) {
                        cancelledVouchers = node_campaigns.get("cancelledVouchers").intValue();
                    }

                    int createdBy = -1;
                    if (node_campaigns.has("createdBy")) {
                        createdBy = node_campaigns.get("createdBy").intValue();
                    }

                    int creationLimit = -1;
                    if (node_campaigns.has("creationLimit")) {
                        creationLimit = node_campaigns.get("creationLimit").intValue();
                    }

                    int currency = -1;
                    if (node_campaigns.has("currency")) {
                        currency = node_campaigns.get("currency").intValue();
                    }

                    String deliveryFrom = null;
                    if (node_campaigns.has("deliveryFrom")) {
                        deliveryFrom = node_campaigns.get("deliveryFrom").textValue();
                    }

                    String deliveryTo = null;
                    if (node_campaigns.has("deliveryTo")) {
                        deliveryTo = node_campaigns.get("deliveryTo").textValue();
                    }

                    int establishment = -1;
                    if (node_campaigns.has("establishment")) {
                        establishment = node_campaigns.get("establishment").intValue();
                    }

                    int expiredVouchers = -1;
                    if (node_campaigns.has("expiredVouchers")) {
                        expiredVouchers = node_campaigns.get("expiredVouchers").intValue();
                    }

                    int generatedVouchers = -1;
                    if (node_campaigns.has("generatedVouchers")) {
                        generatedVouchers = node_campaigns.get("generatedVouchers").intValue();
                    }

                    int id = -1;
                    if (node_campaigns.has("id")) {
                        id = node_campaigns.get("id").intValue();
                    }

                    int itemId = -1;
                    if (node_campaigns.has("itemId")) {
                        itemId = node_campaigns.get("itemId").intValue();
                    }

                    int itemType = -1;
                    if (node_campaigns.has("itemType")) {
                        itemType = node_campaigns.get("itemType").intValue();
                    }

                    int maxPaxPerVoucher = -1;
                    if (node_campaigns.has("maxPaxPerVoucher")) {
                        maxPaxPerVoucher = node_campaigns.get("maxPaxPerVoucher").intValue();
                    }

                    int maxVouchersToReddemByPurchase = -1;
                    if (node_campaigns.has("maxVouchersToReddemByPurchase")) {
                        maxVouchersToReddemByPurchase = node_campaigns.get("maxVouchersToReddemByPurchase").intValue();
                    }

                    int minimumPurchase = -1;
                    if (node_campaigns.has("minimumPurchase")) {
                        minimumPurchase = node_campaigns.get("minimumPurchase").intValue();
                    }

                    int redeemedVouchers = -1;
                    if (node_campaigns.has("redeemedVouchers")) {
                        redeemedVouchers = node_campaigns.get("redeemedVouchers").intValue();
                    }

                    int redemptionLimit = -1;
                    if (node_campaigns.has("redemptionLimit")) {
                        redemptionLimit = node_campaigns.get("redemptionLimit").intValue();
                    }

                    boolean sameVoucherAssignmentForAll = false;
                    if (node_campaigns.has("sameVoucherAssignmentForAll")) {
                        // As in getCampaigns, any value that is not a JSON boolean reads as false.
                        sameVoucherAssignmentForAll = node_campaigns.get("sameVoucherAssignmentForAll").booleanValue();
                    }

                    int status = -1;
                    if (node_campaigns.has("status")) {
                        status = node_campaigns.get("status").intValue();
                    }

                    boolean targetedCampaign = false;
                    if (node_campaigns.has("targetedCampaign")) {
                        targetedCampaign = node_campaigns.get("targetedCampaign").booleanValue();
                    }

                    String sname = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableName", context);

                    String sdescription = FuncionesLanguages.getFiltroLanguage(node_campaigns, "translatableDescription", context);


                    int typeId = -1;
                    if (node_campaigns.has("typeId")) {
                        typeId = node_campaigns.get("typeId").intValue();
                    }

                    int valueType = -1;
                    if (node_campaigns.has("valueType")) {
                        valueType = node_campaigns.get("valueType").intValue();
                    }

                    String voucherAssignment = null;
                    if (node_campaigns.has("voucherAssignment")) {
                        voucherAssignment = node_campaigns.get("voucherAssignment").textValue();
                    }

                    String voucherAssignmentFilter = null;
                    if (node_campaigns.has("voucherAssignmentFilter")) {
                        voucherAssignmentFilter = node_campaigns.get("voucherAssignmentFilter").textValue();
                    }

                    int voucherValue = -1;
                    if (node_campaigns.has("voucherValue")) {
                        voucherValue = node_campaigns.get("voucherValue").intValue();
                    }

                    int vouchersToAssign = -1;
                    if (node_campaigns.has("vouchersToAssign")) {
                        vouchersToAssign = node_campaigns.get("vouchersToAssign").intValue();
                    }

                    String ts = null;
                    if (node_campaigns.has("ts")) {
                        ts = node_campaigns.get("ts").textValue();
                    }

                    ArrayList<Integer> photographs = null;
                    // An absent or non-array field leaves photographs null; an empty array gives
                    // an empty list.
                    if (node_campaigns.has("photographs")) {
                        try {
                            JSONArray array = new JSONArray(node_campaigns.get("photographs").toString());
                            photographs = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                // The conversion matches getCampaigns: 7 and "7" give 7, and 7.5
                                // throws NumberFormatException. Only JSONException is caught here,
                                // so that exception leaves this method.
                                photographs.add(Integer.valueOf(array.get(i).toString()));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // The constructor order is the same as in getCampaigns, with sdescription
                    // passed before sname and currency last.
                    campaign = new Campaign(
                            cancelledVouchers,
                            createdBy,
                            creationLimit,
                            deliveryFrom,
                            deliveryTo,
                            establishment,
                            expiredVouchers,
                            generatedVouchers,
                            id,
                            itemId,
                            itemType,
                            maxPaxPerVoucher,
                            maxVouchersToReddemByPurchase,
                            minimumPurchase,
                            redeemedVouchers,
                            redemptionLimit,
                            sameVoucherAssignmentForAll,
                            status,
                            targetedCampaign,
                            sdescription,
                            sname,
                            typeId,
                            valueType,
                            voucherAssignment,
                            voucherAssignmentFilter,
                            voucherValue,
                            vouchersToAssign,
                            ts,
                            photographs,
                            currency

                    );

                }
            }
        }

        return campaign;
    }


    public static ArrayList<Wedding> getMyWeddings(Context context, JsonNode node) {

        ArrayList<Wedding> listWedding = new ArrayList<Wedding>();

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data") && node.path("data").has("weddings")) {

            JsonNode weddings = node.path("data").path("weddings");



            try {
                JSONObject jobj = null;
                String jsonString = weddings.toString();
                jobj = new JSONObject(jsonString);

                Iterator<String> iterator = jobj.keys();
                // The weddings arrive as an object keyed by name rather than an array, so each key
                // is read in turn. JSONObject does not promise any key order, which is why the
                // list is sorted by id after the loop.
                for (int x = 0; x < jobj.length(); ++x) {
                    String key = iterator.next();

                    int id = -1;
                    int establishment = -1;
                    String startDate = null;
                    String endDate = null;
                    int status = -1;
                    String weddingCode = null;
                    String ts = null;
                    String translatableName = null;
                    String translatableDescription = null;
                    ArrayList<Integer> photographs = null;

                    int service = -1;
                    double longitude = -1;
                    double latitude = -1;
                    int hotel = -1;
                    int hotelLevel = -1;

                    // A field that is missing keeps its default of -1 or null. Jackson's
                    // intValue() gives 0 for a node that is not numeric, and textValue() gives
                    // null for a node that is not text.
                    if (jobj.has(key)) {

                        if (weddings.path(key).has("id"))
                            id = weddings.path(key).get("id").intValue();

                        if (weddings.path(key).has("establishment"))
                            establishment = weddings.path(key).get("establishment").intValue();

                        if (weddings.path(key).has("startDate")) {
                            startDate = weddings.path(key).get("startDate").textValue();
                        }

                        if (weddings.path(key).has("endDate")) {
                            endDate = weddings.path(key).get("endDate").textValue();
                        }

                        if (weddings.path(key).has("status"))
                            status = weddings.path(key).get("status").intValue();

                        if (weddings.path(key).has("weddingCode"))
                            weddingCode = weddings.path(key).get("weddingCode").textValue();

                        if (weddings.path(key).has("ts"))
                            ts = weddings.path(key).get("ts").textValue();


                        //////////////// BUSCAR DENTRO DE TRANSLATABLES SI HAY IDIOMA ////////////////
                        translatableName = FuncionesLanguages.getFiltroLanguage(weddings.path(key), "translatableName", context);
                        translatableDescription = FuncionesLanguages.getFiltroLanguage(weddings.path(key), "translatableDescription", context);

                        // Each photograph entry, whether a number or a string, must parse with
                        // Integer.valueOf. For example, 12 and "12" both give 12.
                        if (weddings.path(key).has("photographs")) {
                            JsonNode path = weddings.path(key).path("photographs");
                            jsonString = path.toString();
                            JSONArray array = new JSONArray(jsonString);
                            photographs = new ArrayList<Integer>();

                            for (int i = 0; i < array.length(); i++) {
                                Object nombre = array.get(i);
                                photographs.add(Integer.valueOf(nombre.toString()));
                            }
                        }


                        // The place object is expected to hold a single key, either "service" or
                        // "point". Only the first key is read, and any other key leaves all the
                        // place values at -1.
                        if (weddings.path(key).has("place")) {
                            JsonNode path = weddings.path(key).get("place");
                            jsonString = path.toString();
                            JSONObject placeObj = new JSONObject(jsonString);

                            Iterator<String> it = placeObj.keys();
                            String next = it.next();
                            if (next.equals("service")) {
                                service = placeObj.getInt(next);
                            } else if (next.equals("point")) {
                                String jsonS = placeObj.get(next).toString();
                                JSONObject json = new JSONObject(jsonS);

                                longitude = json.getDouble("longitude");
                                latitude = json.getDouble("latitude");
                                hotel = json.getInt("hotelId");
                                hotelLevel = json.getInt("hotelLevel");

                            }

                        }
                    }

                    String jObj_wedding = weddings.get(key).toString();
                    Wedding wed = new Wedding(jObj_wedding, context, id, establishment,
                            startDate, endDate, status, weddingCode, ts,
                            translatableName, translatableDescription, photographs, service, longitude, latitude, hotel, hotelLevel);
                    listWedding.add(wed);

                }

                // This sorts ascending by id. It uses explicit comparisons rather than
                // subtraction, so ids far apart cannot overflow an int. Entries without an id keep
                // -1 and sort first, for example ids 7, -1, 3 become -1, 3, 7.
                Collections.sort(listWedding, new Comparator<Wedding>() {
                    public int compare(Wedding one, Wedding other) {
                        int ret = 0;
                        if (one.getid() < other.getid()) {
                            ret = -1;
                        } else if (one.getid() > other.getid()) {
                            ret = 1;
                        }
                        return ret;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result is an empty list, never null, when data.weddings is absent.
        return listWedding;
    }

    /**
     * This returns null when the input cannot be parsed, when nameKey is absent, when the object
     * under nameKey is empty, or when a JSONException occurs. Otherwise it builds a person from
     * the first entry under nameKey only.
     */
    public static WeddingPerson getWeddingPerson(Context context, String jObj_String, String nameKey){

        WeddingPerson wPerson= null;


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(jObj_String);


            if(rootNode.has(nameKey)) {
                rootNode = rootNode.path(nameKey);
            }else{
                return null;
            }

        } catch (JsonProcessingException e1) {
            e1.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {


            String json = rootNode.toString();

            JSONObject jobj = new JSONObject(json);
            String firstKey ="";

            Iterator<String> iterator = jobj.keys();
            // Calling next() on an empty key iterator would throw, so the empty case returns null
            // first.
            if(jobj.length() > 0)  {
                firstKey = iterator.next();
            }else{
                return null;
            }


            int id = -1;

            int groom = -1;
            String ts = null;

            String name = null;

            String lastname = null;
            ArrayList<Integer> photographs = null;

            String email = null;

            String twitterUrl = null;

            String facebookUrl = null;

            String googlePlusUrl = null;


            if (jobj.has(firstKey)) {

                if (rootNode.path(firstKey).has("id"))
                    id = rootNode.path(firstKey).get("id").intValue();

                // The "wedding" field is stored in the groom slot of WeddingPerson.
                if (rootNode.path(firstKey).has("wedding"))
                    groom = rootNode.path(firstKey).get("wedding").intValue();

                if (rootNode.path(firstKey).has("name"))
                    name = rootNode.path(firstKey).get("name").textValue();

                if (rootNode.path(firstKey).has("lastname"))
                    lastname = rootNode.path(firstKey).get("lastname").textValue();

                if (rootNode.path(firstKey).has("email"))
                    email = rootNode.path(firstKey).get("email").textValue();

                if (rootNode.path(firstKey).has("twitterUrl"))
                    twitterUrl = rootNode.path(firstKey).get("twitterUrl").textValue();

                if (rootNode.path(firstKey).has("facebookUrl"))
                    facebookUrl = rootNode.path(firstKey).get("facebookUrl").textValue();

                if (rootNode.path(firstKey).has("googlePlusUrl"))
                    googlePlusUrl = rootNode.path(firstKey).get("googlePlusUrl").textValue();

                if (rootNode.path(firstKey).has("ts"))
                    ts = rootNode.path(firstKey).get("ts").textValue();

                if (rootNode.path(firstKey).has("photographs")) {
                    JsonNode path = rootNode.path(firstKey).path("photographs");
                    json = path.toString();
                    JSONArray array = new JSONArray(json);
                    photographs = new ArrayList<Integer>();

                    for (int i = 0; i < array.length(); i++) {
                        Object nombre = array.get(i);
                        photographs.add(Integer.valueOf(nombre.toString()));
                    }


                }

            }

            wPerson = new WeddingPerson(id, groom, ts, name, lastname, photographs,email,twitterUrl,facebookUrl,googlePlusUrl);



        } catch (JSONException e) {
            e.printStackTrace();
        }



        return wPerson;
    }



    /**
     * This returns an empty list when the input is unparsable, when "attendants" is absent, or
     * when "attendants" is not an array. Any exception part way through returns the attendants
     * collected so far.
     */
    public static ArrayList<WeddingPerson>getWeddingAttendants(Context context, String jObj_String){

        ArrayList<WeddingPerson> speakers = new ArrayList<WeddingPerson>();


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(jObj_String);

            if(rootNode.has("attendants")) {
                JsonNode attendants = rootNode.path("attendants");
                if(attendants.isArray()) {

                    try {

                        for (JsonNode attend : attendants) {

                            int id = -1;
                            if (attend.has("id"))
                                id = attend.get("id").intValue();

                            int groom = -1;
                            if (attend.has("wedding"))
                                groom = attend.get("wedding").intValue();

                            String name = null;
                            if (attend.has("name"))
                                name = attend.get("name").textValue();

                            String lastname = null;
                            if (attend.has("lastname"))
                                lastname = attend.get("lastname").textValue();

                            String email = null;
                            if (attend.has("email"))
                                email = attend.get("email").textValue();

                            String twitterUrl = null;
                            if (attend.has("twitterUrl"))
                                twitterUrl = attend.get("twitterUrl").textValue();

                            String facebookUrl = null;
                            if (attend.has("facebookUrl"))
                                facebookUrl = attend.get("facebookUrl").textValue();

                            String googlePlusUrl = null;
                            if (attend.has("googlePlusUrl"))
                                googlePlusUrl = attend.get("googlePlusUrl").textValue();

                            String ts = null;
                            if (attend.has("ts"))
                                ts = attend.get("ts").textValue();

                            ArrayList<Integer> photographs = null;
                            // As with weddings, each photograph entry must parse as an int.
                            if (attend.has("photographs")) {
                                JsonNode path = attend.path("photographs");
                                String json = path.toString();
                                JSONArray array = new JSONArray(json);
                                photographs = new ArrayList<Integer>();

                                for (int i = 0; i < array.length(); i++) {
                                    Object nombre = array.get(i);
                                    photographs.add(Integer.valueOf(nombre.toString()));
                                }
                            }


                            WeddingPerson person = new WeddingPerson(id, groom, ts, name, lastname, photographs, email, twitterUrl, facebookUrl, googlePlusUrl);
                            speakers.add(person);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return speakers;
                    }


                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            return speakers;
        }

        return speakers;
    }



    /**
     * The activities must be an array under "activities". On any exception the activities read so
     * far are returned unsorted, because the sort only runs after a complete parse.
     */
    public static ArrayList<WeddingActivity> getWeddingActivities(Context context, String jObj_String){

        ArrayList<WeddingActivity> activities = new ArrayList<WeddingActivity>();


        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        try {
            rootNode = mapper.readTree(jObj_String);

            if(rootNode.has("activities")) {
                JsonNode attendants = rootNode.path("activities");
                if(attendants.isArray()) {

                    try {

                        for (JsonNode anActivity : attendants) {

                            int id = -1;
                            if (anActivity.has("id"))
                                id = anActivity.get("id").intValue();

                            int groom = -1;
                            if (anActivity.has("wedding"))
                                groom = anActivity.get("wedding").intValue();

                            //////////////// BUSCAR DENTRO DE TRANSLATABLES SI HAY IDIOMA ////////////////
                            String name = FuncionesLanguages.getFiltroLanguage(anActivity, "translatableName", context);
                            String description = FuncionesLanguages.getFiltroLanguage(anActivity, "translatableDescription", context);


                            String ts = null;
                            if (anActivity.has("ts"))
                                ts = anActivity.get("ts").textValue();

                            ArrayList<Integer> photographs = null;
                            if (anActivity.has("photographs")) {
                                JsonNode path = anActivity.path("photographs");
                                String json = path.toString();
                                JSONArray array = new JSONArray(json);
                                photographs = new ArrayList<Integer>();

                                for (int i = 0; i < array.length(); i++) {
                                    Object nombre = array.get(i);
                                    photographs.add(Integer.valueOf(nombre.toString()));
                                }
                            }


                            int service = -1;
                            double longitude = -1;
                            double latitude = -1;
                            int hotel = -1;
                            int hotelLevel = -1;

                            if (anActivity.has("place")) {
                                JsonNode path = anActivity.get("place");
                                // The input was already parsed at the start of the method, so
                                // overwriting jObj_String here does not affect any later read.
                                jObj_String = path.toString();
                                JSONObject jobj = new JSONObject(jObj_String);

                                // Only the first key of place decides between "service" and
                                // "point". An empty place object makes next() throw, and the
                                // catch-all below then ends the parse.
                                Iterator<String> it = jobj.keys();
                                String next = it.next();
                                if (next.equals("service")) {
                                    service = jobj.getInt(next);
                                } else if (next.equals("point")) {
                                    String jsonS = jobj.get(next).toString();
                                    JSONObject json = new JSONObject(jsonS);
                                    longitude = json.getDouble("longitude");
                                    latitude = json.getDouble("latitude");
                                    hotel = json.getInt("hotelId");
                                    hotelLevel = json.getInt("hotelLevel");
                                }

                            }

                            // The raw calendarItems node is handed to WeddingActivity as it is. It
                            // stays null when the activity has none.
                            JsonNode currCalendar = null;
                            if (anActivity.has("calendarItems"))
                                currCalendar = anActivity.get("calendarItems");


                            WeddingActivity anAct = new WeddingActivity(currCalendar, context,id,groom, ts, name, description, photographs, service, longitude, latitude, hotel, hotelLevel);
                            activities.add(anAct);

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return activities;
                    }
                }
            }

        } catch (Exception e1) {
            e1.printStackTrace();
            return activities;
        }

        // This is the same ascending id order used for the weddings, and activities without an id
        // (-1) come first.
        Collections.sort(activities, new Comparator<WeddingActivity>() {
            public int compare(WeddingActivity one, WeddingActivity other) {
                int ret = 0;
                if( one.getid() < other.getid() ){
                    ret = -1;
                }else if(one.getid() > other.getid()){
                    ret = 1;
                }
                return ret;
            }
        });

        return activities;
    }
    /**
     * A node that is not an array gives an empty list. A null node throws on isArray(), is caught,
     * and also gives an empty list.
     */
    public static ArrayList<WeddingActivityCalendar>getWeddingCalendarItems(Context context, JsonNode jsonNode){

        ArrayList<WeddingActivityCalendar> calendarItems = new ArrayList<WeddingActivityCalendar>();


        ObjectMapper mapper = new ObjectMapper();

        try {

            if(jsonNode.isArray()) {

                    // Every field defaults to -1 or null when absent. Items are kept in the order
                    // they appear in the array.
                    for (JsonNode anItem : jsonNode){

                        int _id = -1;
                        if(anItem.has("id"))
                        _id = anItem.get("id").intValue();

                        int _wedding = -1;
                        if (anItem.has("wedding"))
                            _wedding = anItem.get("wedding").intValue();

                        int _activity = -1;
                        if (anItem.has("activity"))
                            _activity = anItem.get("activity").intValue();

                        int _duration = -1;
                        if (anItem.has("duration"))
                            _duration = anItem.get("duration").intValue();


                        String _date = null;
                        if (anItem.has("date"))
                            _date = anItem.path("date").textValue();


                        String _starts = null;
                        if (anItem.has("starts"))
                            _starts = anItem.path("starts").textValue();

                        String _ends = null;
                        if (anItem.has("ends"))
                            _ends = anItem.path("ends").textValue();

                        String _ts = null;
                        if (anItem.has("ts"))
                            _ts = anItem.get("ts").textValue();



                        WeddingActivityCalendar anIt = new WeddingActivityCalendar(_id,_wedding,_activity,_ts,_date,_starts,_ends,_duration);
                        calendarItems.add(anIt);

                    }




            }






        } catch (Exception e1) {
            e1.printStackTrace();
            return calendarItems;
        }

        return calendarItems;
    }

    /**
     * A null root returns null, while a root without data.surveys returns an empty list. Callers
     * therefore see two different results for "nothing".
     */
    public static ArrayList<Survey> getSurveys(JsonNode rootNode, Context context) {

        if (rootNode == null)
            return null;

        ArrayList<Survey> listSurveys = new ArrayList<Survey>();

        if (Funciones_Utilidades.Comprobar_node_valido(rootNode, "data") && rootNode.path("data").has("surveys")) {

            JsonNode surveys = rootNode.path("data").path("surveys");

            try {
                JSONObject jobj = null;
                // Survey keys come from an object, so their order is not fixed. The list is sorted
                // by id further down.
                String jsonString = surveys.toString();
                jobj = new JSONObject(jsonString);

                Iterator<String> iterator = jobj.keys();
                for (int x = 0; x < jobj.length(); ++x) {
                    String key = iterator.next();

                    int id = -1;
                    int establishment = -1;
                    int createdBy = -1;
                    String ts = null;
                    String createdOn = null;

                    if (surveys.has(key)) {

                        if (surveys.path(key).has("id"))
                            id = surveys.path(key).get("id").intValue();

                        if (surveys.path(key).has("establishment"))
                            establishment = surveys.path(key).get("establishment").intValue();

                        if (surveys.path(key).has("createdBy"))
                            createdBy = surveys.path(key).get("createdBy").intValue();

                        if (surveys.path(key).has("createdOn"))
                            createdOn = surveys.path(key).get("createdOn").textValue();

                        if (surveys.path(key).has("ts"))
                            ts = surveys.path(key).get("ts").textValue();

                        // "questions" is read with textValue(), so it has to arrive as a string
                        // that holds the JSON. An object or array node here yields null.
                        String jObj_file = surveys.path(key).get("questions").textValue();

                        Survey anSurvey = new Survey(jObj_file, context, id, establishment, createdBy, ts, createdOn);
                        listSurveys.add(anSurvey);


                    }
                }

                // This is ascending by id, with -1 first. If a JSONException occurs, this sort is
                // skipped and the surveys read so far are returned unsorted.
                Collections.sort(listSurveys, new Comparator<Survey>() {
                    public int compare(Survey one, Survey other) {
                        int ret = 0;
                        if (one.getid() < other.getid()) {
                            ret = -1;
                        } else if (one.getid() > other.getid()) {
                            ret = 1;
                        }
                        return ret;
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        return listSurveys;
    }

    /**
     * The input must be a JSON array of questions. Any other shape, or a parse error, gives an
     * empty list.
     */
    public static ArrayList<SurveyQuestions> getSurveyQuestions(Context context, String jObj){


        ArrayList<SurveyQuestions> myQuest = new ArrayList<SurveyQuestions>();

        ObjectMapper mapper = new ObjectMapper();
        JsonNode rootNode = null;
        ArrayList<JsonNode> questionResponses = null;

        try {
            rootNode = mapper.readTree(jObj);

            if (rootNode.isArray()) {


                for (JsonNode json : rootNode){

                    int id = -1;
                    int type = -1;
                    int survey = -1;
                    String question = null;
                    // This is reset for each question so that one question's responses never carry
                    // over to the next.
                    questionResponses = null;



                    if(json.has("id"))
                        id = json.get("id").intValue();

                    if(json.has("type"))
                        type = json.get("type").intValue();

                    if(json.has("survey"))
                        survey = json.get("survey").intValue();

                    if(json.has("question")){
                        question = FuncionesLanguages.getFiltroLanguage(json.path("question"), "question", context);
                        // The question text is looked up in the language filter under the field
                        // name "question" inside the question node.
                        if(json.path("question").has("responses")){

                            questionResponses = new ArrayList<JsonNode>();

                            JsonNode responses = json.path("question").get("responses");
                            // "responses" is read as text and then parsed again with JSONObject.
                            // It therefore has to be a string containing a JSON object and not a
                            // nested object.
                            String jObj_store = responses.textValue();


                            try {
                                JSONObject jobj = new JSONObject(jObj_store);

                                Iterator<String> keys = jobj.keys();

                                for(int x = 0; x < jobj.length(); ++x){
                                    //Ahora mismo recoje los keys
                                    String next = keys.next();

                                    //analiza el objeto
                                    String jsString = jobj.get(next).toString();
                                    JSONObject jOb = new JSONObject(jsString);

                                    // Each response's language-filtered text is looked up using
                                    // the response's own key as the field name.
                                    String text = FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(jobj.get(next).toString()), next, context);

                                    // A response whose text is null or empty is left out, so
                                    // questionResponses can end up shorter than the number of
                                    // response keys.
                                    if(text != null && !text.equals("")) {
                                        JSONObject pp = new JSONObject();
                                        pp.put(next, text);
                                        JsonNode nodeResp = Utils.getJsonNodeFromString(pp.toString());
                                        if (nodeResp != null)
                                            questionResponses.add(nodeResp);
                                    }

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }

                    SurveyQuestions anQ = new SurveyQuestions(question,questionResponses,context,id,type,survey,null);
                    myQuest.add(anQ);


                }


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return myQuest;

    }

    public static ArrayList<ProductOrComboOrder> getProductsOrder(String jObj, Context context){

        ArrayList<ProductOrComboOrder>myOrder = new ArrayList<ProductOrComboOrder>();
        ObjectMapper mapper = new ObjectMapper();


        try {
            JsonNode rootNode = mapper.readTree(jObj);

            // Combos are read before products, so every combo order comes before every product
            // order in the result.
            ArrayList<String> structureNames = new ArrayList<>();
            structureNames.add("combos");
            structureNames.add("products");

            for(int struc = 0; struc < structureNames.size(); ++struc){

                String nameS = structureNames.get(struc);

                JsonNode path = null;
                if (rootNode.has(nameS))
                    path =  rootNode.path(nameS);

                // A section that is missing or not an array is skipped, and only the other section
                // contributes.
                if (path != null && path.isArray()) {
                    for (JsonNode ord : path){
                        int combo = -1;
                        int type = -1;
                        int product = -1;
                        int quantity = -1;

                        if(ord.has("combo"))
                            combo = ord.get("combo").intValue();

                        if(ord.has("type"))
                            type = ord.get("type").intValue();

                        if(ord.has("product"))
                            product = ord.get("product").intValue();

                        if(ord.has("quantity"))
                            quantity = ord.get("quantity").intValue();

                        // The constructor takes combo, product, type, quantity, which is not the
                        // same order the fields are read in above.
                        ProductOrComboOrder anOrder = new ProductOrComboOrder(combo,product,type,quantity);
                        myOrder.add(anOrder);
                    }
                }


            }





        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return myOrder;

    }

    /**
     * Builds itineraries from data.itineraries, an object whose values are itineraries. Returns
     * null only for a null node; a missing "data" or "itineraries" gives an empty list.
     */
    public static ArrayList<Itineraries> getItineraries(JsonNode node, Context ctx) {

        if (node == null) {
            return null;
        }

        // Created before the checks, so every path past the null test returns a list, never null.
        ArrayList<Itineraries> listitineraries = new ArrayList<smart.resortuno.moduloUserSync.Itineraries>();
        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";


            if (node.path("data").has("itineraries")) {

                JsonNode arrNode = node.path("data").path("itineraries");

                try {
                    // The node is copied into a JSONObject only to walk its keys. The list is
                    // built in whatever order that iterator gives, which is why it is sorted
                    // afterwards.
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    // The loop runs json.length() times, so keys.next() is called once per key and
                    // never past the end.
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {
                            int id = -1;
                            int idEstablishment = -1;
                            int status = -1;
                            String createdOn = null;
                            int iCreatedBy = -1;
                            String points = null;
                            String ts = null;
                            String name = "";
                            String description = "";

                            if (arrNode.path(clave).has("id")) {
                                // intValue() gives 0 when the field exists but is not numeric, so
                                // a non-numeric id becomes 0 rather than the -1 default.
                                id = arrNode.path(clave).get("id").intValue();
                            }

                            if (arrNode.path(clave).has("establishment")) {
                                idEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }

                            if (arrNode.path(clave).has("status")) {
                                status = arrNode.path(clave).get("status").intValue();
                            }

                            if (arrNode.path(clave).has("createdOn")) {
                                createdOn = arrNode.path(clave).get("createdOn").textValue();
                            }
                            if (arrNode.path(clave).has("createdBy")) {
                                iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                            }

                            if (arrNode.path(clave).has("status")) {
                                status = arrNode.path(clave).get("status").intValue();
                            }


                            // Name and description are picked by FuncionesLanguages from the
                            // translatable fields, using ctx.
                            name = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableName", ctx);

                            description = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableDescription", ctx);


                            if (arrNode.path(clave).has("points")) {
                                // textValue() gives null unless the field is a JSON string, so
                                // points is kept only when it arrives as text.
                                points = arrNode.path(clave).get("points").textValue();
                            }

                            if (arrNode.path(clave).has("ts")) {
                                ts = arrNode.path(clave).get("ts").textValue();
                            }


                            listitineraries.add(
                                    new Itineraries(ctx, points, id, createdOn, iCreatedBy,
                                            idEstablishment, status, name, description, ts));


                        }
                    }

                    // Sorts ascending by id, so items without an id (-1) come first. The
                    // comparator compares values instead of subtracting them, so extreme ids
                    // cannot overflow.
                    Collections.sort(listitineraries, new Comparator<Itineraries>() {
                        @Override
                        public int compare(Itineraries outlet1, Itineraries outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });


                    // On JSONException, control falls through to the final return. That list holds
                    // the items added before the failure, in key order and not sorted by id.
                    return listitineraries;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listitineraries;
    }


    /**
     * Parses sPoints as a JSON array, and each element becomes one ItinerariePoint in array order,
     * with -1 or null for absent fields. A non-array root gives an empty list. Any exception,
     * including one from a null or unparsable string, is caught, and the points read so far are
     * returned.
     */
    public static ArrayList<ItinerariePoint> getItinerariePoints(Context ctx, String sPoints) {

        ArrayList<ItinerariePoint> listitineraries = new ArrayList<>();
        JsonNode arrNode = null;

        // Every variable is reassigned for each element, so no value carries over from the
        // previous point.
        int itinerary = -1, serviceId = -1, serviceType = -1, pointOderId = -1;
        String ts = null;

        try {

            ObjectMapper objectMapper = new ObjectMapper();

            arrNode = objectMapper.readTree(sPoints);

            if (arrNode.isArray()) {
                for (final JsonNode objNode : arrNode) {
                    itinerary = objNode.has("itinerary") ? objNode.get("itinerary").intValue() : -1;
                    serviceId = objNode.has("serviceId") ? objNode.get("serviceId").intValue() : -1;
                    serviceType = objNode.has("serviceType") ? objNode.get("serviceType").intValue() : -1;
                    pointOderId = objNode.has("pointOrder") ? objNode.get("pointOrder").intValue() : -1;
                    ts = objNode.has("ts") ? objNode.get("ts").textValue() : null;

                    listitineraries.add(new ItinerariePoint(itinerary, serviceId, serviceType, null, pointOderId, ts));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return listitineraries;
    }

    /**
     * Returns the booking with id iId from data.externalBookings. Returns null when the node is
     * null, the section is missing or no booking matches.
     */
    public static ExternalBooking getExternalBookingsForId(JsonNode node, Context ctx, int iId) {


        ExternalBooking ebookings = null;

        if (node == null) {
            return null;
        }

        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("externalBookings")) {

                JsonNode arrNode = node.path("data").path("externalBookings");

                try {

                    String jsonStr = arrNode.toString();
                    json = new JSONObject(jsonStr);

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {


                            // Only the booking whose id equals iId is built, and a booking without
                            // an "id" key never matches. If several match, the last one visited
                            // wins because ebookings is overwritten.
                            if (arrNode.path(clave).has("id") && (iId == arrNode.path(clave).get("id").intValue())) {
                                int id = -1;
                                int iCliId = -1;
                                int idEstablishment = -1;
                                int iStay = -1;
                                String roomNumber = "";
                                String name = "";
                                String creationDatetime = "";
                                int iCreatedBy = -1;
                                String customData = "";
                                String bookingHour = "";
                                String bookingDate = "";
                                int pax = -1;
                                String comment = "";
                                String sOptionalParams = "";

                                String customData2 = "";
                                int pax2 = -1;
                                String name2 = "";

                                int statuscustomData = -1;
                                JSONObject jsonOptionalParams = null;

                                // Booking wrapped as {"data": {...}}
                                try {
                                    jsonOptionalParams = new JSONObject();
                                    String jsonStr2 = arrNode.get(clave).toString();
                                    jsonOptionalParams.put("data", new JSONObject(jsonStr2));
                                    sOptionalParams = jsonOptionalParams.toString();

                                } catch (JSONException e) {
                                    // If wrapping fails, sOptionalParams stays "" and the booking
                                    // is still built from the fields below.
                                    e.printStackTrace();
                                }

                                if (arrNode.path(clave).has("id")) {
                                    id = arrNode.path(clave).get("id").intValue();
                                }
                                if (arrNode.path(clave).has("cliId")) {
                                    iCliId = arrNode.path(clave).get("cliId").intValue();
                                }
                                if (arrNode.path(clave).has("stay")) {
                                    iStay = arrNode.path(clave).get("stay").intValue();
                                }
                                if (arrNode.path(clave).has("establishment")) {
                                    idEstablishment = arrNode.path(clave).get("establishment").intValue();
                                }
                                if (arrNode.path(clave).has("roomNumber")) {
                                    roomNumber = arrNode.path(clave).get("roomNumber").textValue();
                                }
                                if (arrNode.path(clave).has("name")) {
                                    name = arrNode.path(clave).get("name").textValue();
                                }
                                if (arrNode.path(clave).has("creationDatetime")) {
                                    creationDatetime = arrNode.path(clave).get("creationDatetime").textValue();
                                }
                                if (arrNode.path(clave).has("createdBy")) {
                                    iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                                }
                                if (arrNode.path(clave).has("customData")) {
                                    // Kept as the serialized JSON text of the node, whatever its
                                    // type.
                                    customData = arrNode.path(clave).get("customData").toString();
                                }
                                if (arrNode.path(clave).has("bookingHour")) {
                                    bookingHour = arrNode.path(clave).get("bookingHour").textValue();
                                }
                                if (arrNode.path(clave).has("bookingDate")) {
                                    bookingDate = arrNode.path(clave).get("bookingDate").textValue();
                                }
                                if (arrNode.path(clave).has("pax")) {
                                    pax = arrNode.path(clave).get("pax").intValue();
                                }
                                if (arrNode.path(clave).has("customData")) {
                                    customData2 = customData;

                                    // path() returns a missing node rather than null, so these
                                    // nested checks need no null guard when customData or
                                    // serviceInfo is absent.
                                    if (arrNode.path(clave).path("customData").has("pax")) {
                                        pax2 = arrNode.path(clave).path("customData").get("pax").intValue();
                                    }

                                    if (arrNode.path(clave).path("customData").path("serviceInfo").has("name")) {
                                        name2 = arrNode.path(clave).path("customData").path("serviceInfo").get("name").textValue();
                                    }

                                }
                                if (arrNode.path(clave).has("status")) {
                                    statuscustomData = arrNode.path(clave).get("status").intValue();
                                }
                                if (arrNode.path(clave).has("comment")) {
                                    comment = arrNode.path(clave).get("comment").textValue();
                                }


                                ebookings = new ExternalBooking(id, iCliId, idEstablishment,
                                        roomNumber, name, creationDatetime, iCreatedBy, pax, bookingHour, bookingDate,
                                        customData2, pax2, name2, statuscustomData, comment, "", ctx, sOptionalParams);
                            }

                        }
                    }

                    return ebookings;

                } catch (Exception e) {
                    // Any exception ends the scan. ebookings keeps a match found before the
                    // exception; otherwise it is null.
                    e.printStackTrace();
                }

            }
        }
        return ebookings;
    }




    /**
     * Works like getExternalBookingsForId but builds every booking and sorts them by id. Returns
     * null only for a null node; otherwise it returns a list, possibly empty.
     */
    public static ArrayList<ExternalBooking> getExternalBookings(JsonNode node, Context ctx) {

        if (node == null) {
            return null;
        }

        ArrayList<ExternalBooking> listExternalBookings = new ArrayList<ExternalBooking>();


        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("externalBookings")) {

                JsonNode arrNode = node.path("data").path("externalBookings");

                try {
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {
                            int id = -1;
                            int iCliId = -1;
                            int idEstablishment = -1;
                            int iStay = -1;
                            String roomNumber = "";
                            String clientName = "";
                            String creationDatetime = "";
                            int iCreatedBy = -1;
                            String customData = "";
                            String bookingHour = "";
                            String bookingDate = "";
                            int pax = -1;
                            String comment = "";
                            String sOptionalParams = "";

                            String customData2 = "";
                            int pax2 = -1;
                            String name2 = "";

                            int statuscustomData = -1;
                            JSONObject jsonOptionalParams = null;
                            // Booking wrapped as {"data": {...}}
                            try {
                                jsonOptionalParams = new JSONObject();
                                String jsonStr = arrNode.get(clave).toString();
                                jsonOptionalParams.put("data", new JSONObject(jsonStr));
                                sOptionalParams = jsonOptionalParams.toString();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (arrNode.path(clave).has("id")) {
                                id = arrNode.path(clave).get("id").intValue();
                            }
                            // Here the client id is read from "child", while
                            // getExternalBookingsForId reads it from "cliId".
                            if (arrNode.path(clave).has("child")) {
                                iCliId = arrNode.path(clave).get("child").intValue();
                            }
                            if (arrNode.path(clave).has("stay")) {
                                iStay = arrNode.path(clave).get("stay").intValue();
                            }
                            if (arrNode.path(clave).has("establishment")) {
                                idEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }
                            if (arrNode.path(clave).has("roomNumber")) {
                                roomNumber = arrNode.path(clave).get("roomNumber").textValue();
                            }
                            if (arrNode.path(clave).has("name")) {
                                clientName = arrNode.path(clave).get("name").textValue();
                            }
                            if (arrNode.path(clave).has("creationDatetime")) {
                                creationDatetime = arrNode.path(clave).get("creationDatetime").textValue();
                            }
                            if (arrNode.path(clave).has("createdBy")) {
                                iCreatedBy = arrNode.path(clave).get("createdBy").intValue();
                            }
                            if (arrNode.path(clave).has("customData")) {
                                customData = arrNode.path(clave).get("customData").toString();
                            }
                            if (arrNode.path(clave).has("bookingHour")) {
                                bookingHour = arrNode.path(clave).get("bookingHour").textValue();
                            }
                            if (arrNode.path(clave).has("bookingDate")) {
                                bookingDate = arrNode.path(clave).get("bookingDate").textValue();
                            }
                            if (arrNode.path(clave).has("pax")) {
                                pax = arrNode.path(clave).get("pax").intValue();
                            }
                            if (arrNode.path(clave).has("customData")) {
                                customData2 = customData;

                                if (arrNode.path(clave).path("customData").has("pax")) {
                                    pax2 = arrNode.path(clave).path("customData").get("pax").intValue();
                                }

                                if (arrNode.path(clave).path("customData").path("serviceInfo").has("name")) {
                                    name2 = arrNode.path(clave).path("customData").path("serviceInfo").get("name").textValue();
                                }

                            }
                            if (arrNode.path(clave).has("status")) {
                                statuscustomData = arrNode.path(clave).get("status").intValue();
                            }
                            if (arrNode.path(clave).has("comment")) {
                                comment = arrNode.path(clave).get("comment").textValue();
                            }


                            listExternalBookings.add(new ExternalBooking(id, iCliId, idEstablishment, roomNumber, clientName,
                                    creationDatetime, iCreatedBy, pax, bookingHour, bookingDate,
                                    customData2, pax2, name2, statuscustomData, comment, "", ctx, sOptionalParams));
                        }
                    }

                    Collections.sort(listExternalBookings, new Comparator<ExternalBooking>() {
                        @Override
                        public int compare(ExternalBooking outlet1, ExternalBooking outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });

                    return listExternalBookings;

                } catch (JSONException e) {
                    // As with itineraries, a JSONException leaves the bookings added so far,
                    // unsorted.
                    e.printStackTrace();
                }
            }
        }
        return listExternalBookings;
    }


    /**
     * Builds events from data.events, sorted ascending by id. Only JSONException is caught here;
     * runtime exceptions from photograph or place parsing reach the caller.
     */
    public static ArrayList<Event> getMyEvents(Context ctx, JsonNode node) {

        ArrayList<Event> myEvent = new ArrayList<Event>();


        if (Funciones_Utilidades.Comprobar_node_valido(node, "data")) {


            JSONObject json;
            String clave = "";

            if (node.path("data").has("events")) {

                JsonNode arrNode = node.path("data").path("events");

                Logger.debugSR1_Full("EVENT_NORTHWIND", "arrNode: "+arrNode.toString(), "");
                try {
                    json = new JSONObject(arrNode.toString());

                    Iterator<?> keys = json.keys();
                    for (int i = 0; i < json.length(); i++) {
                        int iEventId = -1;
                        int iEstablishment = -1;
                        String dStartDate = null;
                        String dEndDate = null;
                        int iStatus = -1;
                        String sCongressCode = null;
                        String sTs = null;
                        String sNameTranslatable = null;
                        String translatableDescription = null;
                        String place = null;
                        int iServiceId = -1;
                        int iCmsModuleId = -1;
                        int iHotelCode = -1;
                        int iHotelLevel = -1;
                        double dLongitud = -1;
                        double dlatitude = -1;
                        String facebookUrl = null;
                        String twitterHashTag = null;
                        String twitterUrl = null;
                        String template = null;
                        JsonNode activities = null;
                        JsonNode attendants = null;
                        JsonNode speakers = null;
                        JsonNode companies = null;

                        // Stays null when the event has no "photographs" key and becomes an empty
                        // list when the array is empty, so Event receives two different cases.
                        ArrayList<Integer> arlResources = null;

                        clave = (String) keys.next();

                        if (arrNode.has(clave)) {

                            if (arrNode.path(clave).has("id")) {
                                iEventId = arrNode.path(clave).get("id").intValue();
                            }
                            if (arrNode.path(clave).has("establishment")) {
                                iEstablishment = arrNode.path(clave).get("establishment").intValue();
                            }
                            if (arrNode.path(clave).has("startDate")) {
                                dStartDate = arrNode.path(clave).get("startDate").textValue();
                            }
                            if (arrNode.path(clave).has("endDate")) {
                                dEndDate = arrNode.path(clave).get("endDate").textValue();
                            }
                            if (arrNode.path(clave).has("status")) {
                                iStatus = arrNode.path(clave).get("status").intValue();
                            }

                            if (arrNode.path(clave).has("congressCode")) {
                                sCongressCode = arrNode.path(clave).get("congressCode").textValue();
                            }
                            if (arrNode.path(clave).has("ts")) {
                                sTs = arrNode.path(clave).get("ts").textValue();
                            }
                            if (arrNode.path(clave).has("facebookUrl")) {
                                facebookUrl = arrNode.path(clave).get("facebookUrl").textValue();
                            }
                            if (arrNode.path(clave).has("twitterHashtag")) {
                                twitterHashTag = arrNode.path(clave).get("twitterHashtag").textValue();
                            }
                            if (arrNode.path(clave).has("twitterUrl")) {
                                twitterUrl = arrNode.path(clave).get("twitterUrl").textValue();
                            }
                            if (arrNode.path(clave).has("template")) {
                                template = arrNode.path(clave).get("template").textValue();
                            }
                            if (arrNode.path(clave).has("activities")) {
                                activities = arrNode.path(clave).get("activities");
                            }
                            if (arrNode.path(clave).has("attendants")) {
                                attendants = arrNode.path(clave).get("attendants");
                            }
                            if (arrNode.path(clave).has("speakers")) {
                                speakers = arrNode.path(clave).get("speakers");
                            }
                            if (arrNode.path(clave).has("companies")) {
                                companies = arrNode.path(clave).get("companies");
                            }


                            sNameTranslatable = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableName", ctx);
                            translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave), "translatableDescription", ctx);


                            if (arrNode.path(clave).has("photographs")) {
                                JSONArray jsonarray = null;
                                String jsonStr = arrNode.path(clave).get("photographs").toString();

                                jsonarray = new JSONArray(jsonStr);
                                arlResources = new ArrayList<>();
                                for (int y = 0; y < jsonarray.length(); y++) {
                                    // Each entry goes through its string form, so both 12 and "12"
                                    // give 12. Anything else throws NumberFormatException, which
                                    // this method does not catch.
                                    Integer iIdResource = Integer.valueOf(jsonarray.get(y).toString());
                                    arlResources.add(iIdResource);
                                }
                            }

                            // The first key of "place" tells whether it refers to a service/module or to a map point
                            if (arrNode.path(clave).has("place")) {
                                JSONObject jsonPlace = new JSONObject(arrNode.path(clave).get("place").toString());
                                // Only the first key decides the branch. An empty place object
                                // makes next() throw NoSuchElementException, which this method
                                // does not catch.
                                String clavePlace = jsonPlace.keys().next();
                                if (clavePlace.equals("service") || clavePlace.equals("cmsModule")
                                        || clavePlace.equals("translatableName")) {
                                    // Each lookup has its own try, so a missing or non-integer
                                    // service does not stop cmsModule or the name from being read.
                                    // A failed lookup keeps the -1 or null default.
                                    try {
                                        iServiceId = jsonPlace.getInt("service");
                                    } catch (Exception e) {

                                    }

                                    try {
                                        iCmsModuleId = jsonPlace.getInt("cmsModule");
                                    } catch (Exception e) {

                                    }
                                    try {
                                        place = FuncionesLanguages.getFiltroLanguage(arrNode.path(clave).get("place"), "translatableName", ctx);
                                    } catch (Exception e) {

                                    }
                                } else if (clavePlace.equals("point")) {
                                    // All four point fields are required. A missing one throws
                                    // JSONException, which the outer catch takes, so parsing stops
                                    // for every remaining event and the list comes back partly
                                    // filled and unsorted.
                                    JSONObject jsonPoint = new JSONObject(jsonPlace.get(clavePlace).toString());
                                    dLongitud = jsonPoint.getDouble("longitude");
                                    dlatitude = jsonPoint.getDouble("latitude");
                                    iHotelCode = jsonPoint.getInt("hotelId");
                                    iHotelLevel = jsonPoint.getInt("hotelLevel");
                                }
                            }
                            myEvent.add(new Event(ctx, iEventId, iEstablishment, dStartDate, dEndDate, iStatus, sCongressCode, sTs, sNameTranslatable,
                                    translatableDescription, arlResources, iServiceId, dLongitud, dlatitude, iCmsModuleId, place,
                                    iHotelCode, iHotelLevel, facebookUrl, twitterHashTag, twitterUrl, template, activities, attendants,
                                    speakers, companies));


                        }
                    }

                    // Sorted after the loop because key iteration order is not tied to the ids.
                    // Events without an id (-1) come first.
                    Collections.sort(myEvent, new Comparator<Event>() {
                        @Override
                        public int compare(Event outlet1, Event outlet2) {

                            return outlet1.getid() < outlet2.getid() ? -1 : outlet1.getid() > outlet2.getid() ? 1 : 0;

                        }
                    });

                    return myEvent;

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return myEvent;
    }
	
	/**
	 * Builds the events of one establishment from data.events, which is an object keyed by event
	 * id rather than an array. The result is sorted by id. Missing data or events gives an empty
	 * list.
	 */
	public static ArrayList<Event> getMyEventsForEstablisment(Context context, JsonNode json_node, int idEstablishment) {
		ArrayList<Event> arrEvents = new ArrayList<Event>();
		if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

			JsonNode arrNode = json_node.path("data").path("events");

			Logger.debugSR1_Full("EVENT_CLIENT",
					"arrNode: " + arrNode.toString(),
					"");

			try
			{
				JSONObject json_object = new JSONObject(arrNode.toString());

				// The keys are read from an org.json copy of the node, and the loop takes exactly
				// length() keys, one per entry.
				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!json_object.has(aux))
						continue;

					if (!arrNode.path(aux).has("establishment"))
						continue;

					// Events without an establishment are skipped, so idEstablishmentAux below
					// always equals idEstablishment.
					if (arrNode.path(aux).get("establishment").intValue()!=idEstablishment)
						continue;


					// Absent numeric fields default to -1 and absent text fields default to null.
					int idEvent = (arrNode.path(aux).has("id"))?arrNode.path(aux).get("id").intValue():-1;
					int idEstablishmentAux = (arrNode.path(aux).has("establishment"))?arrNode.path(aux).get("establishment").intValue():-1;
					String startDate = (arrNode.path(aux).has("startDate"))?arrNode.path(aux).get("startDate").textValue():null;
					String endDate = (arrNode.path(aux).has("endDate"))?arrNode.path(aux).get("endDate").textValue():null;
					int status = (arrNode.path(aux).has("status"))?arrNode.path(aux).get("status").intValue():-1;
					String congressCode = (arrNode.path(aux).has("congressCode"))?arrNode.path(aux).get("congressCode").textValue():null;
					// textValue() gives null for a non-text node, so a numeric ts arrives as null.
					String ts = (arrNode.path(aux).has("ts"))?arrNode.path(aux).get("ts").textValue():null;
					String facebookUrl = (arrNode.path(aux).has("facebookUrl"))?arrNode.path(aux).get("facebookUrl").textValue():null;
					String twitterHashtag = (arrNode.path(aux).has("twitterHashtag"))?arrNode.path(aux).get("twitterHashtag").textValue():null;
					String twitterUrl = (arrNode.path(aux).has("twitterUrl"))?arrNode.path(aux).get("twitterUrl").textValue():null;
					String template = (arrNode.path(aux).has("template"))?arrNode.path(aux).get("template").textValue():null;

					JsonNode _activities = (arrNode.path(aux).has("activities"))?arrNode.path(aux).get("activities"):null;
					JsonNode _attendants = (arrNode.path(aux).has("attendants"))?arrNode.path(aux).get("attendants"):null;
					JsonNode _speakers = (arrNode.path(aux).has("speakers"))?arrNode.path(aux).get("speakers"):null;
					JsonNode _companies = (arrNode.path(aux).has("companies"))?arrNode.path(aux).get("companies"):null;


					String translatableName = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableName", context);
					String translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableDescription", context);



					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (arrNode.path(aux).has("photographs")) {
						node_photographs = arrNode.path(aux).get("photographs");
						JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
						arrPhotographs = new ArrayList<Integer>();
						for (int i2=0; i2<arrJ_photographs.length(); i2++){
							// Each entry is parsed from its string form, so 12 and "12" both give
							// 12. A non-integer entry throws NumberFormatException, which the
							// JSONException handler does not catch.
							arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i2).toString()));
						}
					}

					 double longitude = -1.0;
					 double latitude = -1.0;
					 int hotelId = -1;
					 int hotelLevel = -1;
					 int idModuleCms = -1;
					 int idService = -1;
					 String translatableNamePlace = null;
					 if (arrNode.path(aux).has("place")) {

						 JSONObject jstopics = new JSONObject(arrNode.path(aux).get("place").toString());
						 Iterator keysStorie = jstopics.keys();
						 // Only the first key of place decides its shape. A service, cmsModule or
						 // translatableName key reads the service fields, a point key reads
						 // coordinates, and any other key leaves every place field at -1 or null.
						 String keyStr = (String) keysStorie.next();

						 if (keyStr.equals("service") || keyStr.equals("cmsModule") || keyStr.equals("translatableName")) {
							 // Each field has its own try, so a missing one keeps its default
							 // without losing the others. For example, {"cmsModule":7} gives
							 // idService -1 and idModuleCms 7.
							 try {
								 idService = jstopics.getInt("service");
							 }
							 catch (Exception e){}
							 try {
								 idModuleCms = jstopics.getInt("cmsModule");
							 }
							 catch (Exception e){}
							 try {
								 translatableNamePlace = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux).get("place"), "translatableName", context);
							 }
							 catch (Exception e){}

						 } else if (keyStr.equals("point")) {
							 JSONObject point = new JSONObject(jstopics.get(keyStr).toString());

							 // All four point fields are required. A missing one throws
							 // JSONException, which ends parsing and returns the events added so
							 // far, unsorted.
							 longitude = point.getDouble("longitude");
							 latitude = point.getDouble("latitude");
							 hotelId = point.getInt("hotelId");
							 hotelLevel = point.getInt("hotelLevel");
						 }
					 }

					 Event aEvent = new Event(context,idEvent, idEstablishmentAux, startDate, endDate, status, congressCode,
							 ts, translatableName, translatableDescription, arrPhotographs, idService, longitude, latitude,
							 idModuleCms,translatableNamePlace, hotelId, hotelLevel, facebookUrl, twitterHashtag, twitterUrl,
							 template, _activities, _attendants, _speakers, _companies);
					 arrEvents.add(aEvent);
				}

				// Sorted only when every event was parsed
				Collections.sort(arrEvents, new Comparator<Event>() {
					// Ids are compared with < and > rather than subtracted, so ids of opposite
					// sign near the int limits cannot overflow the result.
					public int compare (Event o1, Event o2){
						if ( o1.getid() < o2.getid())
							return -1;
						else if (o1.getid() > o2.getid())
							return 1;

						return 0;
					}});

			}
			catch (JSONException e) {e.printStackTrace();}
		}

		return arrEvents;
	}

	/**
	 * Returns true only when an entry keyed exactly eventId exists and carries an id field. Any
	 * exception, including malformed data, yields false.
	 */
	public static boolean checkEventById(Context context, JsonNode json_node, String eventId) {
		try{

			if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

				Logger.debugEntire("EVENT", "*********json_node.path(data): "+json_node.path("data").get("events").toString(), "");
				JsonNode arrNode = json_node.path("data").path("events");

				JSONObject json_object = new JSONObject(arrNode.toString());

				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!aux.equals(eventId))
						continue;

					if (!json_object.has(aux))
						continue;


					if (arrNode.path(aux).has("id"))
						return true;


				}
			}

		}
		catch (Exception e){}
		return false;
	}

	/**
	 * Returns the event stored under key eventId. Returns null when that key is absent or its data
	 * throws JSONException.
	 */
	public static Event getEventById(Context context, JsonNode json_node, String eventId) {
		if (Funciones_Utilidades.Comprobar_node_valido(json_node, "data") && json_node.path("data").has("events")) {

			Logger.debugEntire("EVENT", "*********json_node.path(data): "+json_node.path("data").get("events").toString(), "");
			JsonNode arrNode = json_node.path("data").path("events");

			try
			{
				JSONObject json_object = new JSONObject(arrNode.toString());

				Iterator keys = json_object.keys();
				for (int i = 0; i < json_object.length(); i++) {
					String aux = (String) keys.next();

					if (!aux.equals(eventId))
						continue;

					if (!json_object.has(aux))
						continue;


					int idEvent = ( arrNode.path(aux).has("id") )?arrNode.path(aux).get("id").intValue():-1;
					int idEstablishment = ( arrNode.path(aux).has("establishment") )?arrNode.path(aux).get("establishment").intValue():-1;
					String startDate = ( arrNode.path(aux).has("startDate") )?arrNode.path(aux).get("startDate").textValue():null;

					String endDate = ( arrNode.path(aux).has("endDate") )?arrNode.path(aux).get("endDate").textValue():null;
					int status = ( arrNode.path(aux).has("status") )?arrNode.path(aux).get("status").intValue():-1;
					String congressCode = ( arrNode.path(aux).has("congressCode") )?arrNode.path(aux).get("congressCode").textValue():null;
					String ts = ( arrNode.path(aux).has("ts") )?arrNode.path(aux).get("ts").textValue():null;
					String facebookUrl = ( arrNode.path(aux).has("facebookUrl") )?arrNode.path(aux).get("facebookUrl").textValue():null;
					String twitterHashtag = ( arrNode.path(aux).has("twitterHashtag") )?arrNode.path(aux).get("twitterHashtag").textValue():null;
					String twitterUrl = ( arrNode.path(aux).has("twitterUrl") )?arrNode.path(aux).get("twitterUrl").textValue():null;
					String template = ( arrNode.path(aux).has("template") )?arrNode.path(aux).get("template").textValue():null;

					JsonNode _activities = (arrNode.path(aux).has("activities"))?arrNode.path(aux).get("activities"):null;
					JsonNode _attendants = (arrNode.path(aux).has("attendants"))?arrNode.path(aux).get("attendants"):null;
					JsonNode _speakers = (arrNode.path(aux).has("speakers"))?arrNode.path(aux).get("speakers"):null;
					JsonNode _companies = (arrNode.path(aux).has("companies"))?arrNode.path(aux).get("companies"):null;


					String translatableName=null, translatableDescription=null;


					// Unlike the establishment list, names are filtered only when present and
					// otherwise stay null.
					if (arrNode.path(aux).has("translatableName"))
						translatableName = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableName", context);

					if (arrNode.path(aux).has("translatableDescription"))
						translatableDescription = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux), "translatableDescription", context);




					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (arrNode.path(aux).has("photographs")) {
						node_photographs = arrNode.path(aux).get("photographs");
						JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
						arrPhotographs = new ArrayList<Integer>();
						for (int i2=0; i2<arrJ_photographs.length(); i2++){
							arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i2).toString()));
						}
					}


					double longitude = -1.0;
					double latitude = -1.0;
					int hotelId = -1;
					int hotelLevel = -1;
					int idModuleCms = -1;
					int idService = -1;
					String translatableNamePlace = null;
					if (arrNode.path(aux).has("place")) {

						JSONObject jstopics = new JSONObject(arrNode.path(aux).get("place").toString());
						Iterator keysStorie = jstopics.keys();
						String keyStr = (String) keysStorie.next();

						if (keyStr.equals("service") || keyStr.equals("cmsModule") || keyStr.equals("translatableName")) {
							try {
								idService = jstopics.getInt("service");
							}
							catch (Exception e){}
							try {
								idModuleCms = jstopics.getInt("cmsModule");
							}
							catch (Exception e){}
							try {
								translatableNamePlace = FuncionesLanguages.getFiltroLanguage(arrNode.path(aux).get("place"), "translatableName", context);
							}
							catch (Exception e){}

						} else if (keyStr.equals("point")) {
							// A missing point field throws JSONException, and the method then
							// returns null.
							JSONObject point = new JSONObject(jstopics.get(keyStr).toString());

							longitude = point.getDouble("longitude");
							latitude = point.getDouble("latitude");
							hotelId = point.getInt("hotelId");
							hotelLevel = point.getInt("hotelLevel");
						}
					}


					Event aEvent = new Event(context,idEvent, idEstablishment, startDate, endDate, status, congressCode,
											ts, translatableName, translatableDescription, arrPhotographs, idService, longitude, latitude,
											idModuleCms,translatableNamePlace, hotelId, hotelLevel, facebookUrl, twitterHashtag, twitterUrl,
											template, _activities, _attendants, _speakers, _companies);
					return aEvent;

				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}


		}

		return null;
	}


	/**
	 * Builds companies from a JSON array, sorted by id. A null or non-array node gives an empty
	 * list.
	 */
	public static ArrayList<EventCompany> getEventCompanies(JsonNode jsonNode, Context context) {
		ArrayList<EventCompany> arrEventCompanys = new ArrayList<EventCompany>();

		ObjectMapper oMapper = new ObjectMapper();
		// Any exception other than the photographs JSONException ends the loop and returns the
		// companies built so far, unsorted.
		try
		{
			if (jsonNode!=null && jsonNode.isArray())
			{
				for (final JsonNode node_element : jsonNode)
				{

					// Absent numeric fields default to -1 and absent text fields default to null,
					// as in the event parsers.
					int id = (node_element.has("id"))?node_element.get("id").intValue():-1;
					int idCongress = (node_element.has("congress"))?node_element.get("congress").intValue():-1;

					int logotype = (node_element.has("logotype"))?node_element.get("logotype").intValue():-1;
					String ts = (node_element.has("ts"))?node_element.get("ts").textValue():null;
					String facebookUrl = (node_element.has("facebookUrl"))?node_element.get("facebookUrl").textValue():null;
					String linkedinUrl = (node_element.has("linkedinUrl"))?node_element.get("linkedinUrl").textValue():null;
					String name = (node_element.has("name"))?node_element.get("name").textValue():null;
					String twitterHashtag = (node_element.has("twitterHashtag"))?node_element.get("twitterHashtag").textValue():null;

					String twitterUrl = (node_element.has("twitterUrl"))?node_element.get("twitterUrl").textValue():null;
					String website = (node_element.has("website"))?node_element.get("website").textValue():null;
					String translatableDescription = FuncionesLanguages.getFiltroLanguage(node_element, "translatableDescription", context);



					ArrayList<Integer> arrPhotographs = null;
					JsonNode node_photographs;
					if (node_element.has("photographs")) {
						// A malformed photographs array only drops the photographs, and the
						// company is still added with null.
						try{
							node_photographs = node_element.path("photographs");
							JSONArray arrJ_photographs = new JSONArray(node_photographs.toString());
							arrPhotographs = new ArrayList<Integer>();
							for (int i=0; i<arrJ_photographs.length(); i++){
								arrPhotographs.add(Integer.valueOf(arrJ_photographs.get(i).toString()));
							}
						}
						catch (JSONException e) {
							e.printStackTrace();
							arrPhotographs = null;
						}

					}



					EventCompany aEvent = new EventCompany(id, idCongress, ts, facebookUrl, linkedinUrl, logotype, name,
							arrPhotographs, translatableDescription, twitterHashtag, twitterUrl, website);
					arrEventCompanys.add(aEvent);

				}

				Collections.sort(arrEventCompanys, new Comparator<EventCompany>() {
					public int compare (EventCompany o1, EventCompany o2){
						if ( o1.getId() < o2.getId())
							return -1;
						else if (o1.getId() > o2.getId())
							return 1;

						return 0;
					}});

			}
		}
		catch (Exception e) {e.printStackTrace();}

		return arrEventCompanys;
	}
    /**
     * Builds one EventSpeaker per element of a JSON array and returns them sorted by id. A null
     * node or a non-array node gives an empty list. Any exception other than JSONException while
     * reading photographs ends the loop in the outer catch, which returns the speakers built so
     * far without sorting them.
     */
    public static ArrayList<EventSpeaker> getEventSpeakers(JsonNode nodo,Context contexto)
    {
        ArrayList<EventSpeaker> listaUsuarios=new ArrayList<EventSpeaker>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode roomNode = it.next();
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           // Jackson's intValue() returns 0 for a present but non-numeric value,
                           // so a quoted or null "id" becomes 0, not -1.
                           id=roomNode.get("id").intValue();
                       }
                       int congress=-1;
                       if (roomNode.has("congress"))
                       {
                            congress=roomNode.get("congress").intValue();
                       }
                       int companyId=-1;
                       if (roomNode.has("companyId"))
                       {
                            companyId=roomNode.get("companyId").intValue();
                       }
                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }
                       String facebookUrl=null;
                       if (roomNode.has("facebookUrl"))
                       {
                           facebookUrl=roomNode.get("facebookUrl").textValue();
                       }
                       String linkedinUrl=null;
                       if (roomNode.has("linkedinUrl"))
                       {
                           linkedinUrl=roomNode.get("linkedinUrl").textValue();
                       }
                       String twitterUrl=null;
                       if (roomNode.has("twitterUrl"))
                       {
                           twitterUrl=roomNode.get("twitterUrl").textValue();
                       }
                       String name=null;
                       if (roomNode.has("name"))
                       {
                            name=roomNode.get("name").textValue();
                       }
                       String companyName=null;
                       if (roomNode.has("companyName"))
                       {
                            companyName=roomNode.get("companyName").textValue();
                       }
                       String email=null;
                       if (roomNode.has("email"))
                       {
                            email=roomNode.get("email").textValue();
                       }
                       String googlePlusUrl=null;
                       if (roomNode.has("googlePlusUrl"))
                       {
                            googlePlusUrl=roomNode.get("googlePlusUrl").textValue();
                       }
                       String position=null;
                       if (roomNode.has("position"))
                       {
                            position=roomNode.get("position").textValue();
                       }
                       String biography=null;
                       if (roomNode.has("biography"))
                       {
                            // The biography is resolved through the language filter, and only when
                            // the key is present. Otherwise it stays null.
                            biography=FuncionesLanguages.getFiltroLanguage(roomNode, "biography", contexto);
                       }
                       ArrayList<Integer> photographs=null;
                       if (roomNode.has("photographs"))
                       {
                            try {

                                JsonNode n=roomNode.path("photographs");
                                // Re-parsed with org.json so each element can be read through
                                // toString(). Both a number 7 and a string "7" become 7.
                                JSONArray photographsJSON = new JSONArray(n.toString());

                                photographs=new ArrayList<Integer>();

                                for(int i=0; i<photographsJSON.length(); i++){
                                    // Only JSONException is caught below. A non-numeric element
                                    // throws NumberFormatException, which escapes to the outer
                                    // catch.
                                    photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                // On a malformed array the speaker is still added, with null
                                // photographs rather than a partial list.
                                photographs=null;
                            }
                       }

                        EventSpeaker nuevoUsuario=new EventSpeaker(id,congress,ts,biography,companyId,companyName,email,facebookUrl,linkedinUrl,googlePlusUrl,twitterUrl,position,name, photographs);
                        listaUsuarios.add(nuevoUsuario);
                    }

                    //ordenar por id
                    Collections.sort(listaUsuarios, new Comparator<EventSpeaker>()
                            {
                        public int compare(EventSpeaker a, EventSpeaker b)
                        {
                            // Uses explicit comparisons instead of subtraction, so extreme ids
                            // cannot overflow. Entries without an id (-1) sort first.
                            // Collections.sort is stable, so equal ids keep their input order.
                            return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaUsuarios;
    }

    /**
     * Same contract as getEventSpeakers, for attendants: an empty list for null or non-array
     * input, sorted by id on success. Duplicate ids are kept.
     */
    public static ArrayList<EventAttendant> getEventAttendants(JsonNode nodo,Context contexto)
    {
        ArrayList<EventAttendant> listaUsuarios=new ArrayList<EventAttendant>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode roomNode = it.next();
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","********************************************");
                        Log.i("events","attendant: "+roomNode.toString());
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           id=roomNode.get("id").intValue();
                       }
                       int congress=-1;
                       if (roomNode.has("congress"))
                       {
                            congress=roomNode.get("congress").intValue();
                       }
                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }
                       int userId=-1;
                       if (roomNode.has("userId"))
                       {
                            userId=roomNode.get("userId").intValue();
                       }
                       String name=null;
                       int userStay=-1;
                       if (roomNode.has("userStay"))
                       {
                            userStay=roomNode.get("userStay").intValue();
                       }
                       if (roomNode.has("name"))
                       {
                            name=roomNode.get("name").textValue();
                       }
                       String roomNumber=null;
                       if (roomNode.has("roomNumber"))
                       {
                            roomNumber=roomNode.get("roomNumber").textValue();
                       }
                       int uid=-1;
                       if (roomNode.has("uid"))
                       {
                            uid=roomNode.get("uid").intValue();
                       }
                       String email=null;
                       if (roomNode.has("email"))
                       {
                            email=roomNode.get("email").textValue();
                       }
                       String lastname=null;
                       if (roomNode.has("lastname"))
                       {
                           lastname=roomNode.get("lastname").textValue();
                       }
                        // Kept as the raw JsonNode. EventAttendant receives it unparsed, and it is
                        // null when the key is absent.
                        JsonNode socialNetworks=null;
                       if (roomNode.has("socialNetworks"))
                       {
                           socialNetworks=roomNode.get("socialNetworks");
                       }
                        Logger.debugSR1_Full("SOCIAL", "CARGANDO socialNetworks**************"+socialNetworks,"");
                       ArrayList<Integer> photographs=null;
                       if (roomNode.has("photographs"))
                       {
                            try {

                                JsonNode n=roomNode.path("photographs");
                                JSONArray photographsJSON = new JSONArray(n.toString());

                                photographs=new ArrayList<Integer>();

                                for(int i=0; i<photographsJSON.length(); i++){
                                    photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                                }
                            }
                            catch (JSONException e)
                            {
                                e.printStackTrace();
                                photographs=null;
                            }
                       }

                        EventAttendant nuevoUsuario=new EventAttendant(id,congress,userId,userStay,ts,name,roomNumber,uid,email,lastname,photographs,socialNetworks);
                        listaUsuarios.add(nuevoUsuario);
                    }

                    //ordenar por id
                    Collections.sort(listaUsuarios, new Comparator<EventAttendant>()
                            {
                        public int compare(EventAttendant a, EventAttendant b)
                        {
                            return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
                        }
                    });
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaUsuarios;
    }

    /**
     * Parses a raw string of LinkedIn-style users with hyphenated keys. It first tries a JSON
     * array. If that fails anywhere, it retries the whole string as a single object and gives at
     * most one user.
     */
    public static ArrayList<EventCommonLinkedinUser> getEventCommonLinkedinAttendants(String cadena,Context contexto)
    {
        ArrayList<EventCommonLinkedinUser> listaUsuarios=new ArrayList<EventCommonLinkedinUser>();
        try
        {
            JSONArray trackers = new JSONArray(cadena); // nodos
            for(int i=0; i< trackers.length(); i++) {
                // Each element is reparsed from its string form, so an element that is not an
                // object throws here and triggers the single-object fallback below.
                JSONObject n = new JSONObject(trackers.get(i).toString());

                String name=null;
                String last_name=null;
                String headline=null;
                String picture_url=null;
                // Each key has its own try, so a missing key leaves only that field null and the
                // user is still added.
                try
                {
                    name=n.getString("first-name");
                }
                catch (Exception e)
                {

                }
                try
                {
                    last_name=n.getString("last-name");
                }
                catch (Exception e)
                {

                }
                try
                {
                    headline=n.getString("headline");
                }
                catch (Exception e)
                {

                }
                try
                {
                    picture_url=n.getString("picture-url");
                }
                catch (Exception e)
                {

                }

                EventCommonLinkedinUser nuevoTracker=new EventCommonLinkedinUser(name,picture_url,last_name,headline);

                listaUsuarios.add(nuevoTracker);
            }

        }
        catch (Exception e)
        {
            // Reached for any failure above. If the string was an array that failed partway, this
            // parse also fails, and the list keeps the users added before the failure.
            try {
                e.printStackTrace();
                JSONObject n = new JSONObject(cadena);
                String name = null;
                String last_name = null;
                String headline = null;
                String picture_url = null;
                try {
                    name = n.getString("first-name");
                } catch (Exception e1) {

                }
                try {
                    last_name = n.getString("last-name");
                } catch (Exception e1) {

                }
                try {
                    headline = n.getString("headline");
                } catch (Exception e1) {

                }
                try {
                    picture_url = n.getString("picture-url");
                } catch (Exception e1) {

                }
                EventCommonLinkedinUser nuevoTracker=new EventCommonLinkedinUser(name,picture_url,last_name,headline);
                listaUsuarios.add(nuevoTracker);

            }
            catch (Exception e2)
            {

                e2.printStackTrace();
            }
        }

        return listaUsuarios;
    }

    /**
     * Builds EventActivity objects from a JSON array, drops later duplicates of an id, and sorts
     * by id. Unlike the speaker parser, a bad photograph array or place node is not caught
     * locally. It ends the whole loop and skips the sort.
     */
    public static ArrayList<EventActivity> getEventActivities(Context contexto,JsonNode nodo)
    {
        ArrayList<EventActivity> listaUsuarios=new ArrayList<EventActivity>();
        ArrayList<Integer> ids=new ArrayList<Integer>();
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                        JsonNode roomNode = it.next();
                       int id=-1;
                       if (roomNode.has("id"))
                       {
                           id=roomNode.get("id").intValue();
                       }

                        int congress=-1;
                        if (roomNode.has("congress"))
                        {
                            congress=roomNode.get("congress").intValue();
                        }

                       int pdfAttachment=-1;
                       if (roomNode.has("pdfAttachment"))
                       {
                            pdfAttachment=roomNode.get("pdfAttachment").intValue();
                       }

                       // Read without a has() check, so whatever the language filter returns for a
                       // missing key is passed on.
                       String translatableName= FuncionesLanguages.getFiltroLanguage(roomNode,"translatableName",contexto);


                        String translatableDescription= FuncionesLanguages.getFiltroLanguage(roomNode,"translatableDescription",contexto);

                       String ts=null;
                       if (roomNode.has("ts"))
                       {
                           ts=roomNode.get("ts").textValue();
                       }

                        ArrayList<Integer> photographs=null;

                        if (roomNode.has("photographs")) {
                            JsonNode n=roomNode.path("photographs");
                            // There is no local try here. A malformed array or a non-numeric
                            // element aborts the remaining activities.
                            JSONArray photographsJSON = new JSONArray(n.toString());

                            photographs=new ArrayList<Integer>();

                            for(int i=0; i<photographsJSON.length(); i++){
                                photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                            }
                        }

                        int placeService=-1;
                        int placeCmsModule=-1;
                        String placeTranslatableName=null;
                        //datos place

                        double placeLongitude=-1;
                        double placeLatitude=-1;
                        int placeHotelId=-1;
                        int placeHotelLevel=-1;

                        if (roomNode.has("place"))
                        {
                            // Parse the Json
                            JSONObject place_elem = new JSONObject(roomNode.get("place").toString());

                            String place_key = null;
                            // An empty place object makes keys.next() throw
                            // NoSuchElementException, which also ends the whole parse.
                            Iterator<String> keys = place_elem.keys();

                            // Only the first key decides the kind of place
                            place_key = keys.next();

                            // Any of these three keys in first position selects the named-place
                            // form. Each of the three values is then read independently, and a
                            // missing one keeps its default.
                            if (place_key.equals("service") || place_key.equals("cmsModule") || place_key.equals("translatableName")) {
                                try {
                                    placeService = place_elem.getInt("service");
                                } catch (Exception e) {

                                }

                                try {
                                    placeCmsModule = place_elem.getInt("cmsModule");
                                } catch (Exception e) {
                                }

                                try {
                                    // The translated place name is read from the place sub-node,
                                    // not from the activity itself.
                                    placeTranslatableName= FuncionesLanguages.getFiltroLanguage(roomNode.get("place"),"translatableName",contexto);

                                } catch (Exception e) {
                                }


                            } else if (place_key.equals("point")) {


                                // In the point form all four fields are required. getDouble or
                                // getInt throws when one is missing, which aborts the parse
                                // instead of leaving a default.
                                JSONObject point = new JSONObject(place_elem.get(place_key).toString());

                                placeLongitude = point.getDouble("longitude");
                                placeLatitude = point.getDouble("latitude");

                                placeHotelId = point.getInt("hotelId");
                                placeHotelLevel = point.getInt("hotelLevel");
                            }
                        }

                        JsonNode calendarItems=null;
                    if (roomNode.has("calendarItems"))
                    {
                        calendarItems=roomNode.get("calendarItems");
                    }
                        JsonNode speakers=null;
                        if (roomNode.has("speakers"))
                        {
                            speakers=roomNode.get("speakers");
                        }

                        boolean userQuestionsEnabled= false;
                        if (roomNode.has("userQuestionsEnabled"))
                        {
                            userQuestionsEnabled = roomNode.get("userQuestionsEnabled").booleanValue();
                        }

                        JsonNode surveys = null;
                        if (roomNode.has("surveys"))
                        {
                            surveys=roomNode.get("surveys");
                        }


                        EventActivity nuevoUsuario=new EventActivity(calendarItems,contexto
                                ,id,congress,ts
                                ,translatableName,translatableDescription,photographs
                                ,placeService,placeLongitude,placeLatitude,placeCmsModule,placeTranslatableName,placeHotelId,placeHotelLevel
                                ,pdfAttachment,speakers,userQuestionsEnabled,surveys);

                        // Deduplicates by id, and the first occurrence wins. Later entries with
                        // the same id are dropped even if their content differs. Several
                        // activities without an id also collapse into one under -1.
                        boolean yaInsertado=false;
                        for (int i=0;i<ids.size();i++)
                        {
                            // The Integer from the list is unboxed because id is a primitive int,
                            // so this compares values, not references.
                            if (ids.get(i)==id)
                            {
                                yaInsertado=true;
                            }
                        }
                        if (yaInsertado==false)
                        {
                            ids.add(id);
                            listaUsuarios.add(nuevoUsuario);
                        }
                    }

                    // The sort runs only when the whole loop finished without an exception.
                    Collections.sort(listaUsuarios, new Comparator<EventActivity>()
                            {
                        public int compare(EventActivity a, EventActivity b)
                        {
                            return a.getid() < b.getid() ? -1 : a.getid() > b.getid() ? 1 : 0;
                        }
                    });
                }
            }
        }
       catch (Exception e)
        {
            try {
                e.printStackTrace();
            } catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }

        return listaUsuarios;
    }

    /**
     * Returns the first activity whose id equals requestId, or null when there is no match, the
     * input is null or not an array, or an exception occurs before the match. Every element before
     * the match is fully built, so parsing errors in earlier elements also hide the match.
     */
    public static EventActivity getEventActivityById(Context contexto,JsonNode nodo,int requestId)
    {
        ObjectMapper mapper = new ObjectMapper();
        try
        {
            if (nodo!=null)
            {
                if (nodo.isArray()==true)
                {
                    Iterator<JsonNode> it = nodo.iterator();
                    while (it.hasNext()) {
                       JsonNode jsonNode = it.next();
                       int id=-1;
                       if (jsonNode.has("id"))
                       {
                           id=jsonNode.get("id").intValue();
                       }
                       int congress=-1;
                        if (jsonNode.has("congress"))
                        {
                            congress=jsonNode.get("congress").intValue();
                        }
                       int pdfAttachment=-1;
                        if (jsonNode.has("pdfAttachment"))
                        {
                            pdfAttachment=jsonNode.get("pdfAttachment").intValue();
                        }
                       String translatableName=FuncionesLanguages.getFiltroLanguage(jsonNode,"translatableName",contexto);
                        String translatableDescription=FuncionesLanguages.getFiltroLanguage(jsonNode,"translatableDescription",contexto);

                       String ts=null;
                        if (jsonNode.has("ts"))
                        {
                            ts=jsonNode.get("ts").textValue();
                        }

                        ArrayList<Integer> photographs=null;

                        if (jsonNode.has("photographs")) {
                            JsonNode n=jsonNode.path("photographs");
                            JSONArray photographsJSON = new JSONArray(n.toString());

                            photographs=new ArrayList<Integer>();

                            for(int i=0; i<photographsJSON.length(); i++){
                                photographs.add(Integer.valueOf(photographsJSON.get(i).toString()));
                            }
                        }

                        //dato nuevo place
                        int placeService=-1;
                        int placeCmsModule=-1;
                        String placeTranslatableName=null;

                        //datos place

                        double placeLongitude=-1;
                        double placeLatitude=-1;
                        int placeHotelId=-1;
                        int placeHotelLevel=-1;
                        if (jsonNode.has("place"))
                        {
                            // Parse the Json
                            JSONObject place_elem = new JSONObject(jsonNode.get("place").toString());
                            String place_key=null;
                            Iterator<String> keys = place_elem.keys();

                            // Only the first key decides the kind of place
                            place_key = keys.next();

                            // Same first-key rule as getEventActivities. The service, cmsModule
                            // and name values each fall back to their defaults independently.
                            if (place_key.equals("service") || place_key.equals("cmsModule") || place_key.equals("translatableName")) {

                                try {
                                    placeService = place_elem.getInt("service");
                                }
                                catch (Exception e)
                                {

                                }

                                try {
                                    placeCmsModule = place_elem.getInt("cmsModule");
                                }
                                catch (Exception e)
                                {
                                }


                                try {
                                    placeTranslatableName= FuncionesLanguages.getFiltroLanguage(jsonNode.get("place"),"translatableName",contexto);

                                } catch (Exception e) {


                                }


                            }
                            else if (place_key.equals("point"))
                            {

                                // All four point fields are required here as well. A missing one
                                // throws, and the method returns null even if a later element
                                // would match.
                                JSONObject point = new JSONObject(place_elem.get(place_key).toString());

                                placeLongitude=point.getDouble("longitude");
                                placeLatitude=point.getDouble("latitude");

                                placeHotelId= point.getInt("hotelId");
                                placeHotelLevel= point.getInt("hotelLevel");
                            }
                        }

                        JsonNode calendarItems=null;
                        if (jsonNode.has("calendarItems"))
                        {
                            calendarItems=jsonNode.get("calendarItems");
                        }
                        JsonNode speakers=null;
                        if (jsonNode.has("speakers"))
                        {
                            speakers=jsonNode.get("speakers");
                        }

                        boolean userQuestionsEnabled= false;
                        if (jsonNode.has("userQuestionsEnabled"))
                        {
                            userQuestionsEnabled = jsonNode.get("userQuestionsEnabled").booleanValue();
                        }

                        JsonNode surveys = null;
                        if (jsonNode.has("surveys"))
                        {
                            surveys=jsonNode.get("surveys");
                        }

                        EventActivity nuevoUsuario=new EventActivity(calendarItems,contexto
                                ,id,congress,ts
                                ,translatableName,translatableDescription,photographs
                                ,placeService,placeLongitude,placeLatitude,placeCmsModule,placeTranslatableName,placeHotelId,placeHotelLevel
                                    ,pdfAttachment,speakers,userQuestionsEnabled,surveys);

                        // A requestId of -1 matches the first element that has no "id" key.
                        if (requestId==id)
                        {
                            return nuevoUsuario;
                        }


                    }


                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds one EventSurvey per array element, in input order with no sorting. The owning
     * activity's id, ts and congress are copied into every survey. nodo is not null-checked. A
     * null node throws inside the try and yields an empty list.
     */
    public static ArrayList<EventSurvey> getEventActivitySurveys(Context contexto,JsonNode nodo,int idActividad,String tsActividad,int congressActividad)
    {
        ArrayList<EventSurvey> listaSurvey=new ArrayList<EventSurvey>();
        try
        {
            if (nodo.isArray()==true)
            {
                Iterator<JsonNode> it = nodo.iterator();
                while (it.hasNext()) {
                   JsonNode roomNode = it.next();
                   int id=-1;
                   if (roomNode.has("id"))
                   {
                       id=roomNode.get("id").intValue();
                   }

                    int establishment=-1;
                    if (roomNode.has("establishment"))
                    {
                        establishment=roomNode.get("establishment").intValue();
                    }


                    int surveyType=-1;
                    if (roomNode.has("surveyType"))
                    {
                        surveyType=roomNode.get("surveyType").intValue();
                    }

                   // Read without a has() check. The language filter decides what a missing name
                   // becomes.
                   String translatableName=FuncionesLanguages.getFiltroLanguage(roomNode,"translatableName",contexto);



                    int responseTimeLimit=-1;
                    if (roomNode.has("responseTimeLimit"))
                    {
                        responseTimeLimit=roomNode.get("responseTimeLimit").intValue();
                    }

                   int itemType=-1;
                    if (roomNode.has("itemType"))
                    {
                        itemType=roomNode.get("itemType").intValue();
                    }

                   int itemId=-1;
                    if (roomNode.has("itemId"))
                    {
                        itemId=roomNode.get("itemId").intValue();
                    }

                   int status=-1;
                    if (roomNode.has("status"))
                    {
                        status=roomNode.get("status").intValue();
                    }

                    String ts=null;
                    if (roomNode.has("ts"))
                    {
                        ts=roomNode.get("ts").textValue();
                    }

                   boolean responsesEnabled=false;
                    if (roomNode.has("responsesEnabled"))
                    {
                        // Jackson's booleanValue() is false for non-boolean nodes, so a quoted
                        // "true" reads as false.
                        responsesEnabled=roomNode.get("responsesEnabled").booleanValue();
                    }

                   JsonNode questions=null;
                    if (roomNode.has("questions"))
                    {
                        questions=roomNode.get("questions");
                    }

                    JsonNode myAnswers=null;
                    if (roomNode.has("myAnswers"))
                    {
                        myAnswers=roomNode.get("myAnswers");
                    }




                    EventSurvey nuevoEStablecimiento=new EventSurvey(id,establishment,surveyType,translatableName,responseTimeLimit,itemType,itemId,status,questions,myAnswers,idActividad,tsActividad,congressActividad,ts, responsesEnabled,contexto);

                    listaSurvey.add(nuevoEStablecimiento);
                }


            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return listaSurvey;
    }

    /**
     * The node is an object whose field names are response ids, not an array. Each entry becomes
     * an EventSurveyResponse, and the result is sorted numerically by id.
     */
    public static ArrayList<EventSurveyResponse> getEventSurveyResponses(Context contexto,JsonNode nodo)
    {
        ArrayList<EventSurveyResponse> listaResponses=new ArrayList<EventSurveyResponse>();
        try
        {
           //Es un hash
              Iterator<Map.Entry<String,JsonNode>> roomsIterator= nodo.fields();

              while (roomsIterator.hasNext()) {

                 Map.Entry<String,JsonNode> roomNode = roomsIterator.next();

                   // Parsed outside the inner try. A non-numeric key throws NumberFormatException
                   // into the outer catch, so later entries are dropped but the partial list is
                   // still sorted and returned.
                   int id=Integer.parseInt(roomNode.getKey().toString());
                   boolean rightAnswer=false;
                   String text=null;
                   // Failures while reading the value only lose rightAnswer or text. The response
                   // is still added with the defaults false and null.
                   try
                   {
                       JsonNode valores=roomNode.getValue();
                       if (valores.has("rightAnswer"))
                       {
                           rightAnswer=valores.get("rightAnswer").booleanValue();
                       }

                       if (valores.has("text"))
                       {
                           text=FuncionesLanguages.getFiltroLanguage(valores,"text",contexto);
                       }

                   }
                   catch (Exception e)
                   {

                   }


                    EventSurveyResponse nuevoEStablecimiento=new EventSurveyResponse(id,text,rightAnswer);



                listaResponses.add(nuevoEStablecimiento);

              }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        //ordenar por id
        Collections.sort(listaResponses, new Comparator<EventSurveyResponse>()
        {
            public int compare(EventSurveyResponse a, EventSurveyResponse b)
            {
                return a.getId() < b.getId() ? -1 : a.getId() > b.getId() ? 1 : 0;
            }
        });


        return listaResponses;
    }


    /**
     * Builds survey questions from a JSON array, sorted by itemOrder. A non-array node gives an
     * empty list. A null node throws inside the try and also gives an empty list. If a later item
     * throws, the questions parsed so far come back unsorted, because the sort runs only after the
     * loop.
     */
    public static ArrayList<EventSurveyQuestion> getEventSurveyQuestions(Context context, JsonNode node){
        ArrayList<EventSurveyQuestion> questions = new ArrayList<EventSurveyQuestion>();
        try {
            if (node.isArray()) {
                for (JsonNode item : node) {

                    // ID
                    int id = -1;
                    if (item.has("id")) {
                        // Jackson's intValue() yields 0 for a non-numeric node, so an "id" sent as
                        // text becomes 0, not -1.
                        id = item.get("id").intValue();
                    }

                    // QUESTION TYPE
                    int questionType = -1;
                    if (item.has("questionType")) {
                        questionType = item.get("questionType").intValue();
                    }

                    // SURVEY
                    int survey = -1;
                    if (item.has("survey")) {
                        survey = item.get("survey").intValue();
                    }

                    // STATUS
                    int status = -1;
                    if (item.has("status")) {
                        status = item.get("status").intValue();
                    }

                    // QUESTION, ITEM ORDER & RESPONSES
                    String question = null;
                    // maxValue stays -1 unless content carries it.
                    int maxValue = -1;
                    JsonNode responses = null;
                    int itemOrder = -1;
                    if (item.has("content")) {
                        JsonNode content = item.get("content");

                        if (content.has("question")) {
                            // The question text is picked per language by getFiltroLanguage.
                            // responses is kept as the raw node.
                            question = FuncionesLanguages.getFiltroLanguage(content, "question", context);
                        }
                        if (content.has("responses")) {
                            responses = content.get("responses");
                        }
                        if (content.has("maxValue")) {
                            maxValue = content.get("maxValue").intValue();
                        }
                    }

                    // itemOrder is read from the item's top level, not from inside content.
                    if (item.has("itemOrder")) {
                        itemOrder = item.get("itemOrder").intValue();
                    }

                    // TIMESTAMP
                    String ts = null;
                    if (item.has("ts")) {
                        // textValue() is null for a non-text node, so a numeric ts ends up null.
                        ts = item.get("ts").textValue();
                    }

                    questions.add(new EventSurveyQuestion(id, questionType, survey, status, question, maxValue, responses, ts, context, itemOrder));
                }

                // Ordenamos por itemOrder
                Collections.sort(questions, new Comparator<EventSurveyQuestion>() {
                    @Override
                    public int compare(EventSurveyQuestion o1, EventSurveyQuestion o2) {

                        // The orders are compared rather than subtracted, so large or negative
                        // values cannot overflow. A question without itemOrder (-1) sorts first.
                        // Collections.sort is stable, so equal orders keep the array's order.
                        if (o1.getItemOrder() <  o2.getItemOrder()) {
                            return -1;
                        } else if (o1.getItemOrder() >  o2.getItemOrder()) {
                            return 1;
                        } else{
                            return 0;
                        }
                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return questions;
    }



    /**
     * Builds calendar entries in array order, with no sorting. order, orderType, event and
     * orderName are not read from JSON: the same values are stamped onto every entry. Failure
     * handling matches getEventSurveyQuestions.
     */
    public static ArrayList<EventActivityCalendar> getEventCalendarItems(Context context, JsonNode node, String order, int orderType, int event, String orderName){
        ArrayList<EventActivityCalendar> calendarItems = new ArrayList<EventActivityCalendar>();
        try {
            if (node.isArray()) {
                for (JsonNode item : node) {

                    // ID
                    int id = -1;
                    if (item.has("id")) {
                        id = item.get("id").intValue();
                    }

                    // CONGRESS
                    int congress = -1;
                    if (item.has("congress")) {
                        congress = item.get("congress").intValue();
                    }

                    // ACTIVITY
                    int activity = -1;
                    if (item.has("activity")) {
                        activity = item.get("activity").intValue();
                    }

                    // DURATION
                    int duration = -1;
                    if (item.has("duration")) {
                        duration = item.get("duration").intValue();
                    }

                    // DATE
                    String date = null;
                    if (item.has("date")) {
                        // has() is checked first, so path() behaves the same as get() here.
                        date = item.path("date").textValue();
                    }

                    // STARTS
                    String starts = null;
                    if (item.has("starts")) {
                        starts = item.path("starts").textValue();
                    }

                    // ENDS
                    String ends = null;
                    if (item.has("ends")) {
                        ends = item.path("ends").textValue();
                    }

                    // TIMESTAMP
                    String ts = null;
                    if (item.has("ts")) {
                        ts = item.get("ts").textValue();
                    }

                    // USER QUESTIONS ENABLED
                    boolean userQuestionsEnabled = false;
                    if (item.has("userQuestionsEnabled")) {
                        // booleanValue() is false for a non-boolean node, so "true" sent as text
                        // counts as false.
                        userQuestionsEnabled = item.get("userQuestionsEnabled").booleanValue();
                    }


                    calendarItems.add(new EventActivityCalendar(id, congress, activity, ts, date, starts, ends, duration, order, orderType, event, orderName, userQuestionsEnabled));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return calendarItems;
    }



    /**
     * Expects a JSON object whose keys are speaker ids. Each entry comes back as a JSON string of
     * the form {"id":"12","role":"..."}. A non-object node makes the JSONObject constructor throw,
     * which gives an empty list.
     */
    public static ArrayList<String> getEventSpeakersActivity(Context context, JsonNode node){
        ArrayList<String> speakers = new ArrayList<String>();
        try {
            JSONObject item = new JSONObject(node.toString());
            Iterator<String> keys = item.keys();
            // next() is called once per pass, so bounding by length() visits every key exactly
            // once.
            for (int i=0; i<item.length(); i++) {
                String key = keys.next();

                JSONObject itemSpeaker = new JSONObject();

                String role = "";
                // A failed role lookup is caught per speaker. That speaker is still added, with an
                // empty role.
                try{
                    role = FuncionesLanguages.getFiltroLanguage(Utils.getJsonNodeFromString(item.get(key).toString()), key, context);
                }catch (Exception e){
                    e.printStackTrace();
                }

                itemSpeaker.put("id", key);
                itemSpeaker.put("role", role);

                speakers.add(itemSpeaker.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return speakers;
    }


    /**
     * Returns null for a null node, but an empty list when data or data.alerts is absent. Only
     * JSONException is caught. A JSONException stops the loop but keeps the alerts already added.
     * A NumberFormatException from coordinates or id lists reaches the caller.
     */
    public static ArrayList<Alert> getAlerts(JsonNode node, Context context){

        if(node == null) return null;

        ArrayList<Alert> alertas = new ArrayList<Alert>();

        if(Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            // COMPROBAMOS SI TENEMOS DATA > ALERTS
            boolean hayAlerts = false;
            if (node.path("data").has("alerts")) {
                hayAlerts = true;
            }

            if (hayAlerts == true) {
                JsonNode data = node.path("data");
                JsonNode constantes = data.path("alerts");

                try {
                    JSONObject obj = new JSONObject(constantes.toString());
                    // data.alerts is an object keyed per alert, and each value holds one alert's
                    // fields.
                    Iterator<String> keys = obj.keys();
                    for(int i=0; i<obj.length(); i++){

                        String id = keys.next();

                        if(constantes.has(id)){

                            String configuration = null;

                            // TRIGGER TIME
                            String triggerTime = null;

                            // GEOINFO
                            String geoInfoJson = null;

                            // SERVICE
                            int service = -1;

                            // ITEM ID ASOCIADO
                            int itemIdAssociated = -1;

                            // ITEM TYPE ASOCIADO
                            int itemTypeAssociated = -1;

                            // The alert's full JSON is kept as text alongside the parsed fields.
                            configuration = constantes.get(id).toString();

                            // ALERT ID
                            String alertId = "";

                            // TYPE
                            int type = -1;

                            // CREATED BY
                            int createdBy = -1;

                            // ITEM TYPE, ITEM ID & CREATED ON
                            int itemType = -1;
                            int itemId = -1;
                            String createdOn = null;

                            String promoCode = null;
                            String qrCode = null;

                            // promoCode takes precedence over qrCode, so an alert carries at most
                            // one of them.
                            if(constantes.path(id).has("promoCode")){
                                promoCode = constantes.path(id).get("promoCode").textValue();
                            }else if(constantes.path(id).has("qrCode")){
                                qrCode = constantes.path(id).get("qrCode").textValue();
                            }


                            int notificationId = -1;

                            if(constantes.path(id).has("notificationId")){
                                notificationId = constantes.path(id).get("notificationId").intValue();
                            }


                            // TRIGGER
                            String trigger = null;

                            if(constantes.path(id).has("trigger")){
                                trigger = constantes.path(id).get("trigger").textValue();
                            }

                            // Without an "id" field, alertId stays "" even when uniqueId is
                            // present. For "crm" and "now" triggers uniqueId is preferred. For
                            // example, {"id":7,"trigger":"now","uniqueId":"a1"} gives "a1", while
                            // the same alert with any other trigger gives "7".
                            if(constantes.path(id).has("id") ){

                                if("crm".equals(trigger) || "now".equals(trigger)){
                                    if(constantes.path(id).has("uniqueId")){
                                        alertId = constantes.path(id).get("uniqueId").textValue();
                                    }else{
                                        alertId = String.valueOf(constantes.path(id).get("id").intValue());
                                    }
                                }else{
                                    alertId = String.valueOf(constantes.path(id).get("id").intValue());
                                }
                            }

                            if(constantes.path(id).has("type") ){
                                type = constantes.path(id).get("type").intValue();
                            }

                            // ESTABLISHMENT
                            int establishment = -1;
                            int alertTemplate = -1;

                            if(constantes.path(id).has("alertTemplate") ){
                                try {
                                    alertTemplate = constantes.path(id).get("alertTemplate").intValue();
                                }catch (Exception ee){}
                            }

                            if(constantes.path(id).has("createdBy")){
                                try {
                                    createdBy = constantes.path(id).get("createdBy").intValue();
                                }catch (Exception ee){}
                            }

                            if(constantes.path(id).has("itemType")){
                                itemType = constantes.path(id).get("itemType").intValue();
                            }
                            if(constantes.path(id).has("itemId")){
                                itemId = constantes.path(id).get("itemId").intValue();
                            }
                            if(constantes.path(id).has("createdOn") ){
                                createdOn = constantes.path(id).get("createdOn").textValue();
                            }

                            JsonNode recipients = null;
                            if(constantes.path(id).has("recipients") ){
                                recipients = constantes.path(id).get("recipients");
                            }

                            if(constantes.path(id).has("establishment") ){
                                establishment = constantes.path(id).get("establishment").intValue();
                            }

                            // VIDEO URL
                            String alertVideoUrl = null;

                            if(constantes.path(id).has("alertVideoUrl") ){
                                alertVideoUrl = constantes.path(id).get("alertVideoUrl").textValue();
                            }

                            // NAME
                            String name = null;

                            if(constantes.path(id).has("alertName") ){
                                name = constantes.path(id).get("alertName").textValue();
                            }

                            // TITULO
                            String alertTitle = FuncionesLanguages.getFiltroLanguage(constantes.path(id), "alertTitle", context);

                            // DESCRIPTION
                            String alertDescription = FuncionesLanguages.getFiltroLanguage(constantes.path(id), "alertDescription", context);

                            // COMPROBAMOS SI TENEMOS CONFIGURATION
                            boolean hayConfiguration = false;
                            if (constantes.path(id).has("configuration")) {
                                hayConfiguration = true;
                            }

                            if (hayConfiguration == true) {

                                // TRIGGER TIME
                                if(constantes.path(id).path("configuration").has("triggerTime")){
                                    // This value is replaced just below when checkinInfo also has
                                    // a triggerTime.
                                    triggerTime = constantes.path(id).path("configuration").get("triggerTime").textValue();
                                }

                                // TRIGGER TIME CHECKIN
                                if(constantes.path(id).path("configuration").has("checkinInfo")){
                                    // Read after configuration.triggerTime, so checkinInfo's value
                                    // wins when both exist.
                                    if(constantes.path(id).path("configuration").path("checkinInfo").has("triggerTime")){
                                        triggerTime = constantes.path(id).path("configuration").path("checkinInfo").get("triggerTime").textValue();
                                    }
                                }
                                
                                // GEO INFO
                                JSONObject geoInfo;
                                geoInfoJson = null;

                                boolean hayGeoInfo = false;
                                if (constantes.path(id).path("configuration").has("geoInfo")) {
                                    hayGeoInfo = true;
                                }

                                if (hayGeoInfo == true) {
                                    geoInfo = new JSONObject();

                                    // EVENT
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("event")){
                                        geoInfo.put("event", constantes.path(id).path("configuration").path("geoInfo").get("event").textValue());
                                    }

                                    // LONGITUD
                                    double longitud = 0;
                                    // doubleValue() gives 0 for a text node, and the fallback
                                    // below relies on that.
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                        longitud = constantes.path(id).path("configuration").path("geoInfo").get("longitude").doubleValue();
                                    }

                                    // LATITUD
                                    double latitud = 0;
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                        latitud = constantes.path(id).path("configuration").path("geoInfo").get("latitude").doubleValue();
                                    }

                                    // Las coordenadas pueden venir como texto
                                    if((latitud == -1 && longitud == -1) || (latitud == 0 && longitud == 0)){
                                        // When both coordinates are 0 or both are -1, they are
                                        // parsed again from text. For example,
                                        // "latitude":"40.5","longitude":"-3.7" is first read as 0
                                        // and 0, then parsed to 40.5 and -3.7. Numeric zeros stay
                                        // 0, because textValue() is null for them. Text that is
                                        // not a number throws NumberFormatException out of the
                                        // method.
                                        if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                            String longitudText = constantes.path(id).path("configuration").path("geoInfo").get("longitude").textValue();
                                            if(longitudText != null){
                                                longitud = Double.parseDouble(longitudText);
                                            }
                                        }
                                        if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                            String latitudText = constantes.path(id).path("configuration").path("geoInfo").get("latitude").textValue();
                                            if(latitudText != null){
                                                latitud = Double.parseDouble(latitudText);
                                            }
                                        }
                                    }

                                    // Each coordinate is written only if the source had it. It is
                                    // always written as a number, even when it arrived as text.
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("longitude")){
                                        geoInfo.put("longitude", longitud);
                                    }
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("latitude")){
                                        geoInfo.put("latitude", latitud);
                                    }

                                    // RADIO
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("radio")){
                                        // radio is stored as a long and minutes as an int.
                                        geoInfo.put("radio", constantes.path(id).path("configuration").path("geoInfo").get("radio").longValue());
                                    }

                                    // MINUTES
                                    if(constantes.path(id).path("configuration").path("geoInfo").has("minutes")){
                                        geoInfo.put("minutes", constantes.path(id).path("configuration").path("geoInfo").get("minutes").intValue());
                                    }

                                    geoInfoJson = geoInfo.toString();
                                }

                                // SERVICE
                                boolean hayAfterVisiting = false;
                                if (constantes.path(id).path("configuration").has("afterVisitingInfo")) {
                                    hayAfterVisiting = true;
                                }

                                if (hayAfterVisiting == true) {
                                    // service is taken only from configuration.afterVisitingInfo.
                                    if(constantes.path(id).path("configuration").path("afterVisitingInfo").has("service")){
                                        service = constantes.path(id).path("configuration").path("afterVisitingInfo").get("service").intValue();
                                    }
                                }

                                // ITEM TYPE ASOCIADO
                                if(constantes.path(id).path("configuration").has("itemTypeAssociated")){
                                    itemTypeAssociated = constantes.path(id).path("configuration").get("itemTypeAssociated").intValue();
                                }

                                // ITEM ID ASOCIADO
                                if(constantes.path(id).path("configuration").has("itemIdAssociated")){
                                    itemIdAssociated = constantes.path(id).path("configuration").get("itemIdAssociated").intValue();
                                }

                            }

                            // PHOTOGRAPHS
                            ArrayList<Integer> photographs = null;

                            // photographs is null when absent but an empty list for an empty
                            // array. Each element goes through toString(), so both 7 and "7"
                            // become 7. Anything else throws NumberFormatException out of the
                            // method.
                            if(constantes.path(id).has("photographs")){
                                JsonNode arrayList = constantes.path(id).path("photographs");
                                JSONArray jsonArray = new JSONArray(arrayList.toString());

                                photographs = new ArrayList<Integer>();

                                for (int i_photos = 0; i_photos < jsonArray.length(); i_photos++) {
                                    photographs.add(Integer.valueOf(jsonArray.get(i_photos).toString()));
                                }
                            }

                            // TIMESTAMP
                            String ts = null;
                            if(constantes.path(id).has("ts")) ts = constantes.path(id).get("ts").textValue();

                            // WEBSITE
                            String alertLink = null;
                            if(constantes.path(id).has("website")) alertLink = constantes.path(id).get("website").textValue();

                            // CMS MODULE
                            int cmsModule = -1;
                            if(constantes.path(id).has("cmsModule")) cmsModule = constantes.path(id).get("cmsModule").intValue();

                            // SERVICE ID
                            int serviceId = -1;
                            if(constantes.path(id).has("serviceId")) serviceId = constantes.path(id).get("serviceId").intValue();

                            // SERVICE TYPE
                            int serviceType = -1;
                            if(constantes.path(id).has("serviceType")) serviceType = constantes.path(id).get("serviceType").intValue();

                            // ALERT TYPE
                            String alertType = null;
                            if(constantes.path(id).has("alertType")) alertType = constantes.path(id).get("alertType").textValue();

                            // Beacons
                            ArrayList<Integer> beaconsToTrigger = null;
                            // Parsed the same way as photographs: null when absent, and
                            // non-integer entries throw.
                            if(constantes.path(id).has("beaconsToTrigger")){
                                JsonNode arrayList = constantes.path(id).path("beaconsToTrigger");
                                JSONArray jsonArray = new JSONArray(arrayList.toString());

                                beaconsToTrigger = new ArrayList<Integer>();

                                for (int i_beacons = 0; i_beacons < jsonArray.length(); i_beacons++) {
                                    beaconsToTrigger.add(Integer.valueOf(jsonArray.get(i_beacons).toString()));
                                }
                            }

                            // Status
                            int status = -1;
                            if(constantes.path(id).has("status")){
                                status = constantes.path(id).get("status").intValue();
                            }

                            // Ocultar en el manager
                            boolean hideOnManager = false;
                            if(constantes.path(id).has("hideOnManager")){
                                hideOnManager = constantes.path(id).get("hideOnManager").booleanValue();
                            }


                            Alert alerta = new Alert(configuration, alertId, type, alertTemplate, establishment, itemType, itemId, trigger, recipients, false, name, alertDescription, alertTitle, photographs, ts, triggerTime, geoInfoJson, cmsModule, serviceId, serviceType, alertVideoUrl, alertLink, service, itemIdAssociated, itemTypeAssociated, alertType, beaconsToTrigger, hideOnManager, status, notificationId);

                            // Asociamos el promo code o el QR code a la alerta
                            if(promoCode != null){
                                alerta.setPromoCode(promoCode);
                            }else if(qrCode != null){
                                alerta.setQrCode(qrCode);
                            }

                            alertas.add(alerta);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return alertas;
    }


    /**
     * Flattens data.alertsTimetable, shaped {alertId: {day: [startTime, ...]}}, into one
     * AlertTimetable per start time, sorted by getts_m(). For example, one alert "5" with a single
     * day holding [600, 900] gives two entries for "5" under that day key. A null node gives null,
     * and missing data gives an empty list.
     */
    public static ArrayList<AlertTimetable> getAlertsTimetable(JsonNode node, Context context){

        if(node == null) return null;

        ArrayList<AlertTimetable> timeTables = new ArrayList<AlertTimetable>();

        if(Funciones_Utilidades.Comprobar_node_valido(node, "data")) {
            // COMPROBAMOS SI TENEMOS DATA > ALERTSTIMETABLE
            boolean hayAlerts = false;
            if (node.path("data").has("alertsTimetable")) {
                hayAlerts = true;
            }

            if (hayAlerts == true) {
                JsonNode data = node.path("data");
                JsonNode constantes = data.path("alertsTimetable");

                try {
                    JSONObject obj = new JSONObject(constantes.toString());
                    Iterator<String> keys = obj.keys();
                    for(int i=0; i<obj.length(); i++){

                        String id = keys.next();

                        if(constantes.has(id)){
                            // The value for each alert id must itself be an object keyed by day,
                            // or a JSONException ends the parsing.
                            JSONObject timeTableFull = new JSONObject(constantes.get(id).toString());
                            Iterator<String> keysTimeTablesFull = timeTableFull.keys();
                            for(int k=0; k<timeTableFull.length(); k++){
                                String day = keysTimeTablesFull.next();

                                if(timeTableFull.has(day)){
                                    // Each day's value must be an array of start times.
                                    JSONArray timeTable = new JSONArray(timeTableFull.get(day).toString());

                                    for(int m=0; m<timeTable.length(); m++){
                                        int startTime = timeTable.getInt(m);
                                        timeTables.add(new AlertTimetable(startTime, id, day));
                                    }
                                }
                            }
                        }
                    }

                    // Ordenamos por ts_m
                    Collections.sort(timeTables, new Comparator<AlertTimetable>() {
                        @Override
                        public int compare(AlertTimetable o1, AlertTimetable o2) {

                            // Sorts ascending by getts_m() without subtraction. Ties keep
                            // insertion order, because the sort is stable.
                            if(o1.getts_m() <  o2.getts_m()){
                                return -1;
                            }else if(o1.getts_m() >  o2.getts_m()){
                                return 1;
                            }else{
                                return 0;
                            }
                        }
                    });

                } catch (JSONException e) {
                    // A failure before the sort skips it, so the entries added so far are returned
                    // unsorted.
                    e.printStackTrace();
                }
            }
        }

        return timeTables;
    }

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

	/**
	 * Returns the first voucher with this id, or null when the list holds none.
	 */
	public static Voucher getVoucherById(int id_voucher, ArrayList<Voucher> arrVouchers){

		Voucher voucher=null;

		int j;
		for(j = 0; j < arrVouchers.size(); j++) {
			if(id_voucher == arrVouchers.get(j).getId())
			{
				voucher=arrVouchers.get(j);
				return voucher;
			}
		}
		return voucher;

	}

	/**
	 * Returns the first image of the first product in the category that has a non-empty image
	 * list. Products without images are skipped, not returned. Returns "" when none is found.
	 */
	public static String getPhotoProductFromCategory(int id_categoria, ArrayList<Products_Item> arrProductos){

		String photoServ="";

		int j;
		for(j = 0; j < arrProductos.size(); j++) {
			Products_Item producto=arrProductos.get(j);

			if(id_categoria == producto.getid_category()) {
				if (producto.getimages() != null && producto.getimages().size()>0) {
					photoServ= producto.getimages().get(0).toString();
					return photoServ;
				}
			}
		}

		return photoServ;

	}

    /**
     * As with categories, a matching combo without images does not stop the search. Returns ""
     * when none is found.
     */
    public static String getPhotoProductFromCombo(int id_combo, ArrayList<Combos_Items> arrCombos){

        String photoServ="";

        int j;
        for(j = 0; j < arrCombos.size(); j++) {
            Combos_Items combo=arrCombos.get(j);

            if(id_combo == combo.getid()) {
                if (combo.getimages() != null && combo.getimages().size()>0) {
                    photoServ= combo.getimages().get(0).toString();
                    return photoServ;
                }
            }
        }

        return photoServ;

    }

	/**
	 * Returns the first alert whose id matches, or null. A numeric id also matches composite ids
	 * by their part after the first "-", so "12" finds "abc-12". A non-numeric id must match the
	 * whole stored id.
	 */
	public static Alert getAlertById(Context mConxtext, ArrayList<Alert> alerts, String id){

		Alert alert_final=null;

        boolean id_number=true;
        try {
            // This fails for non-digits and for values outside the int range, and in both cases
            // only exact whole-id matching is used.
            Integer.parseInt(id.toString());
        } catch (Exception e) {
            id_number=false;
        }

        int j;
		for(j = 0; j < alerts.size(); j++) {

            String id_al = alerts.get(j).getId();

            // A numeric id is compared against the short part of composite ids ("xxx-id")
            if(id_number) {
                try {
                    if(id_al!=null && id_al.contains("-")) {
                        // For "abc-12" this takes "12". For "a-b-c" it takes "b". An id ending in
                        // "-" has no second part; the exception is swallowed and the full id is
                        // kept.
                        String id_Reemplazo=id_al.split("-")[1];
                        Logger.debugSR1_Full("ALERT_LOG","se cambio el id largo "+id_al +" por el id corto "+id_Reemplazo,"");
                        if(Utils.checkStr(id_Reemplazo))
                            id_al=id_Reemplazo;
                    }
                }catch (Exception ex){

                }
            }

            Logger.debugSR1_Full("ALERT_LOG","getAlertById: id_al: "+id_al +"EL ID A BUSCAR ES: "+id,"");
        	if(id.equals(id_al))
			{
				alert_final=alerts.get(j);
				return alert_final;
			}

		}

		return alert_final;

	}

    /**
     * Matches on the full stored id only, with no composite-id shortening. Returns the first match
     * or null.
     */
    public static Alert getAlertByIdTs(Context mConxtext, ArrayList<Alert> alerts, String id,String ts){

        Alert alert_final=null;

        int j;
        for(j = 0; j < alerts.size(); j++) {

            if(id.equals(alerts.get(j).getId()))
            {
                alert_final=alerts.get(j);
                return alert_final;
            }

        }

        return alert_final;

    }

	/**
	 * Parses one alert from its JSON text. Unparseable text, or a JSONException while building,
	 * returns null. Absent fields stay at -1, null or false, and the full JSON text is handed to
	 * the Alert along with the parsed fields.
	 */
	public static Alert getAlertFromNodo(String str,Context mConxtext)
	{
		Alert alert_creado = null;
		ObjectMapper mapper = new ObjectMapper();
		JsonNode json_node=null;

        try {
            // convert JSON string to Jackson JsonNode
            json_node = mapper.readTree(str);
             
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
		
		if(json_node!=null)
		{
			try {

                String id = "";
                String tipo = null;
                int establishment = -1;
                int itemType = -1;
                int createdBy = -1;
                int itemId = -1;
                String triggerTime = null;
                int notificationType = -1;
				int notificationTemplate = -1;
				JsonNode targetAudience=null;
				String alertURL=null;
				String alertName=null;
				String alertTitle=null;
                String alertDescription=null;
                ArrayList<Integer> photographs=null;
                String timestamp=null;
                String geoInfo=null;
                int afterVisitingService=-1;
				int cmsModule=-1;
				int serviceId=-1;
				int serviceType=-1;
                String ts_createdOn=null;
                String website=null;
                int serviceId_associated=-1;
                int serviceType_associated=-1;
                String trigger_onlyIbeacon=null;
                ArrayList<Integer> beaconsTriggers=null;
                int status=-1;
                boolean hideOnManager=false;
                int notificationId=-1;

                if(json_node.has("notificationId")) {
                    // Jackson's intValue() gives 0 for a node that is present but not numeric, so
                    // such fields become 0 rather than -1. In the same way, textValue() gives null
                    // for non-text nodes.
                    notificationId = json_node.get("notificationId").intValue();
                }

                // The trigger is read before the id on purpose, because the trigger decides which
                // field the id comes from.
                if(json_node.has("trigger")) {
                    tipo = json_node.get("trigger").textValue();
                }
                
                if(json_node.has("id")) {
                    // For "crm" and "now" triggers the textual uniqueId wins over the numeric id.
                    // For every other trigger the numeric id is turned into a string, e.g. 42
                    // becomes "42".
                    if("crm".equals(tipo) || "now".equals(tipo))
                    {
                        if(json_node.has("uniqueId")) {
                            id = json_node.get("uniqueId").textValue();
                        }
                        else id = String.valueOf(json_node.get("id").intValue());
                    }
                    else id = String.valueOf(json_node.get("id").intValue());
                }

				if(json_node.has("type")) {
					notificationType = json_node.get("type").intValue();
				}

				if(json_node.has("alertTemplate")) {
					notificationTemplate = json_node.get("alertTemplate").intValue();
				}

                if(json_node.has("createdBy")) {
                    createdBy = json_node.get("createdBy").intValue();
                }

				if(json_node.has("establishment")) {
					establishment = json_node.get("establishment").intValue();
				}

				if(json_node.has("itemType")) {
					itemType = json_node.get("itemType").intValue();
				}

				if(json_node.has("itemId")) {
					itemId = json_node.get("itemId").intValue();
				}

                if(json_node.has("createdOn")) {
                    ts_createdOn = json_node.get("createdOn").textValue();
                }

				if(json_node.has("recipients")) {
					targetAudience = json_node.get("recipients");
				}

				if(json_node.has("alertVideoUrl")) {
					alertURL = json_node.get("alertVideoUrl").textValue();
				}

				if(json_node.has("alertName")) {
					alertName = json_node.get("alertName").textValue();
				}

                alertTitle=FuncionesLanguages.getFiltroLanguage(json_node,"alertTitle",mConxtext);

                alertDescription=FuncionesLanguages.getFiltroLanguage(json_node,"alertDescription",mConxtext);

				if(json_node.has("configuration")) {
					// path() returns a missing node rather than null, so these chained has()
					// checks never dereference null.
					if(json_node.path("configuration").has("triggerTime")) {
						triggerTime = json_node.path("configuration").get("triggerTime").textValue();
					}

                    // This is read after configuration.triggerTime, so a checkinInfo triggerTime
                    // overrides it when both are present.
                    if(json_node.path("configuration").has("checkinInfo")) {
                        if(json_node.path("configuration").path("checkinInfo").has("triggerTime"))
                        triggerTime = json_node.path("configuration").path("checkinInfo").get("triggerTime").textValue();
                    }

                    // Only the geoInfo keys that are present are copied, and they are stored as a
                    // JSON string. For example, {"event":"in","radio":50} gives geoInfo
                    // {"event":"in","radio":50} with no latitude or longitude.
                    if(json_node.path("configuration").has("geoInfo")) {
                        JSONObject objDiet1=new JSONObject();

                        if(json_node.path("configuration").path("geoInfo").has("event"))
                            objDiet1.put("event",json_node.path("configuration").path("geoInfo").get("event").textValue());

                        if(json_node.path("configuration").path("geoInfo").has("longitude"))
                            objDiet1.put("longitude",json_node.path("configuration").path("geoInfo").get("longitude").doubleValue());

                        if(json_node.path("configuration").path("geoInfo").has("latitude"))
                            objDiet1.put("latitude",json_node.path("configuration").path("geoInfo").get("latitude").doubleValue());

                        // radio is stored as a long and minutes as an int. Non-numeric values
                        // become 0.
                        if(json_node.path("configuration").path("geoInfo").has("radio"))
                            objDiet1.put("radio",json_node.path("configuration").path("geoInfo").get("radio").longValue());

                        if(json_node.path("configuration").path("geoInfo").has("minutes"))
                            objDiet1.put("minutes",json_node.path("configuration").path("geoInfo").get("minutes").intValue());

                        geoInfo=objDiet1.toString();
                    }

					if(json_node.path("configuration").has("afterVisitingInfo")) {
						if(json_node.path("configuration").path("afterVisitingInfo").has("service")) {
							afterVisitingService = json_node.path("configuration").path("afterVisitingInfo").get("service").intValue();
						}
					}
                    
                    if(json_node.path("configuration").has("itemTypeAssociated"))
                    {
                        serviceType_associated=json_node.path("configuration").get("itemTypeAssociated").intValue();
                    }

                    if(json_node.path("configuration").has("itemIdAssociated"))
                    {
                        serviceId_associated=json_node.path("configuration").get("itemIdAssociated").intValue();
                    }
				}

                if(json_node.has("photographs")) {
                    JsonNode json_photographs=null;
                    json_photographs = json_node.path("photographs");
                    // The elements are read through their string form, so [3,"7"] becomes the list
                    // [3, 7].
                    JSONArray jArr = new JSONArray(json_photographs.toString());
                    photographs=new ArrayList<>();
                    for (int j = 0; j < jArr.length() ; j++) {
                        photographs.add(Integer.valueOf(jArr.get(j).toString()));
                    }
                }

                if(json_node.has("ts")) {
                    timestamp=json_node.get("ts").textValue();
                }

				if(json_node.has("website")) {
					website=json_node.get("website").textValue();
				}

				if(json_node.has("cmsModule")) {
					cmsModule=json_node.get("cmsModule").intValue();
				}

				if(json_node.has("serviceId")) {
					serviceId=json_node.get("serviceId").intValue();
				}

				if(json_node.has("serviceType")) {
					serviceType=json_node.get("serviceType").intValue();
				}
                
                if(json_node.has("alertType")) {
                    trigger_onlyIbeacon=json_node.get("alertType").textValue();
                }

                if(json_node.has("beaconsToTrigger")) {
                    JsonNode json_beaconsTriggers=null;

                    json_beaconsTriggers = json_node.path("beaconsToTrigger");
                    JSONArray jArr = new JSONArray(json_beaconsTriggers.toString());
                    beaconsTriggers=new ArrayList<>();
                    for (int j = 0; j < jArr.length() ; j++) {
                        beaconsTriggers.add(Integer.valueOf(jArr.get(j).toString()));
                    }
                }

                if(json_node.has("status")) {
                    status =json_node.get("status").intValue();
                }

                if(json_node.has("hideOnManager")) {
                    hideOnManager =json_node.get("hideOnManager").booleanValue();
                }

				alert_creado = new Alert(json_node.toString(), id,notificationType,notificationTemplate,establishment,
                        itemType,itemId,
						tipo,targetAudience, false,alertName,
						alertDescription,alertTitle,photographs,timestamp,
                        triggerTime,geoInfo,
                        cmsModule,serviceId,serviceType,
                        alertURL, website, afterVisitingService, serviceId_associated, serviceType_associated,
                        trigger_onlyIbeacon, beaconsTriggers, hideOnManager,
                        status,notificationId);
    			
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return alert_creado;
	}

	/**
	 * Returns null for a null node, and an empty list when data.menu is missing. Each key of
	 * data.menu is a menu id and its value describes the entry. The result is sorted by
	 * getIdPosition.
	 */
	public static ArrayList<MenuItem> getMenusPrimerNivel(JsonNode jnode,Context mConxtext){

		if(jnode==null)
		{
			return null;
		}

		ArrayList<MenuItem> array_menu = new ArrayList<MenuItem>();

		JsonNode node_menu_primer_nivel= null;

		// Both data and data.menu must be present; otherwise an empty list is returned rather than
		// null.
		if(Funciones_Utilidades.Comprobar_node_valido(jnode,"data") && jnode.path("data").has("menu")) {
			node_menu_primer_nivel = jnode.path("data").path("menu");
		}
		else{
			return array_menu;
		}

		try {
			JSONObject jsonObj = new JSONObject(node_menu_primer_nivel.toString());
			Iterator<String> keys = jsonObj.keys();

			// The key count from the org.json copy bounds the loop, so keys.next() is called
			// exactly once per key.
			for (int i = 0; i < jsonObj.length(); i++) {

				String key=keys.next();

				if(node_menu_primer_nivel.has(key) ) {

					int id;
					int moduleId;
					int itemId;
					int itemType;
					String label;
					String labelTracking;
					int serviceId;
					int serviceType;

					// Keys are expected to be integer strings, e.g. "7" gives id 7.
					id = Integer.valueOf(key);

					if( node_menu_primer_nivel.path(key).has("cmsModule") ) {
						moduleId = node_menu_primer_nivel.path(key).get("cmsModule").intValue();
					} else{
						moduleId = -1;
					}

                    boolean group;

                    if(node_menu_primer_nivel.path(key).has("group"))
                    {
                        group=node_menu_primer_nivel.path(key).get("group").booleanValue();
                    }
                    else group=false;

					if( node_menu_primer_nivel.path(key).has("itemId") ) {
						itemId = node_menu_primer_nivel.path(key).get("itemId").intValue();
					} else{
						itemId = -1;
					}

                    if( node_menu_primer_nivel.path(key).has("itemType") ) {
                        itemType = node_menu_primer_nivel.path(key).get("itemType").intValue();
                    } else{
                        itemType = -1;
                    }

					if( node_menu_primer_nivel.path(key).has("serviceId") ) {
						serviceId = node_menu_primer_nivel.path(key).get("serviceId").intValue();
					} else{
						serviceId = -1;
					}

					if( node_menu_primer_nivel.path(key).has("serviceType") ) {
						serviceType = node_menu_primer_nivel.path(key).get("serviceType").intValue();
					} else{
						serviceType = -1 ;
					}

                    int identificadorLogo=-1;

                    if(node_menu_primer_nivel.path(key).has("image")) {
                        identificadorLogo = node_menu_primer_nivel.path(key).get("image").intValue();
                    }

					if( node_menu_primer_nivel.path(key).has("label") ){
						label = FuncionesLanguages.getFiltroLanguage(node_menu_primer_nivel.path(key),"label",mConxtext);
						// The second label comes from the Firebase language variant and is only
						// used for tracking.
						labelTracking = FuncionesLanguages.getFiltroLanguageFirebase(node_menu_primer_nivel.path(key),"label",mConxtext);
						Logger.debugSR1_Full("ANALYTICS","labelTracking: "+labelTracking,"");
					} else{
						label = null;
						labelTracking=null;
					}

					JsonNode options=null;

					if(node_menu_primer_nivel.path(key).has("options"))
						options=node_menu_primer_nivel.path(key).get("options");

					// Anadimos al array de menus principales el menu del indice
					array_menu.add(new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,options, identificadorLogo));

				}
			}
		} catch (JSONException e) {
			// On a JSONException, the entries built so far are kept and still sorted.
			e.printStackTrace();
		}


		//ORDENAR menuItems POR IDPOSITION
		Collections.sort(array_menu, new Comparator<MenuItem>() {
			@Override
			public int compare(MenuItem left, MenuItem right) {
				return left.getIdPosition() < right.getIdPosition() ? -1 : left.getIdPosition() > right.getIdPosition() ? 1 : 0;
			}
		});


		return array_menu;

	}

    /**
     * Same parsing as getMenusPrimerNivel, except that the given node itself holds the id-keyed
     * entries. A null node returns null.
     */
    public static ArrayList<MenuItem> getMenusNivelInterno(JsonNode node_menu_primer_nivel,Context mConxtext){

        if(node_menu_primer_nivel==null)
        {
            return null;
        }
        
        ArrayList<MenuItem> array_menu = new ArrayList<MenuItem>();

        try {
            JSONObject jsonObj = new JSONObject(node_menu_primer_nivel.toString());
            Iterator<String> keys = jsonObj.keys();

            for (int i = 0; i < jsonObj.length(); i++) {

                String key=keys.next();

                if(node_menu_primer_nivel.has(key) ) {

                    int id;
                    int moduleId;
                    int itemId;
                    int itemType;
                    String label;
                    String labelTracking;
                    int serviceId;
                    int serviceType;

                    id = Integer.valueOf(key);

                    if( node_menu_primer_nivel.path(key).has("cmsModule") ) {
                        moduleId = node_menu_primer_nivel.path(key).get("cmsModule").intValue();
                    } else{
                        moduleId = -1;
                    }

                    boolean group;

                    if(node_menu_primer_nivel.path(key).has("group"))
                    {
                        group=node_menu_primer_nivel.path(key).get("group").booleanValue();
                    }
                    else group=false;

                    if( node_menu_primer_nivel.path(key).has("itemId") ) {
                        itemId = node_menu_primer_nivel.path(key).get("itemId").intValue();
                    } else{
                        itemId = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("itemType") ) {
                        itemType = node_menu_primer_nivel.path(key).get("itemType").intValue();
                    } else{
                        itemType = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("serviceId") ) {
                        serviceId = node_menu_primer_nivel.path(key).get("serviceId").intValue();
                    } else{
                        serviceId = -1;
                    }

                    if( node_menu_primer_nivel.path(key).has("serviceType") ) {
                        serviceType = node_menu_primer_nivel.path(key).get("serviceType").intValue();
                    } else{
                        serviceType = -1 ;
                    }

                    int identificadorLogo=-1;

                    if(node_menu_primer_nivel.path(key).has("image")) {
                        identificadorLogo = node_menu_primer_nivel.path(key).get("image").intValue();
                    }

                    if( node_menu_primer_nivel.path(key).has("label") ){
                        label = FuncionesLanguages.getFiltroLanguage(node_menu_primer_nivel.path(key),"label",mConxtext);
                        labelTracking = FuncionesLanguages.getFiltroLanguageFirebase(node_menu_primer_nivel.path(key),"label",mConxtext);
                    } else{
                        label = null;
                        labelTracking=null;
                    }

                    JsonNode options=null;

                    if(node_menu_primer_nivel.path(key).has("options"))
                        options=node_menu_primer_nivel.path(key).get("options");

                    // Anadimos al array de menus principales el menu del indice
                    array_menu.add(new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,options, identificadorLogo));

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        //ORDENAR menuItems POR IDPOSITION
        Collections.sort(array_menu, new Comparator<MenuItem>() {
            @Override
            public int compare(MenuItem left, MenuItem right) {
                return left.getIdPosition() < right.getIdPosition() ? -1 : left.getIdPosition() > right.getIdPosition() ? 1 : 0;
            }
        });


        return array_menu;

    }
    
    /**
     * Builds the fixed schedule menu entry. Its label is localized, while its tracking label comes
     * from the English default.
     */
    public static MenuItem getMenuItemSchedule(Context mConxtext)
    {
        int id=0;
        int moduleId=150;
        int serviceId=-1;
        int serviceType=-1;
        String label;
        String labelTracking;
        int itemType=1;
        int itemId=-1;
        boolean group=false;
        int identificadorLogo=-1;

        label= Funciones_Utilidades.Obtener_String_Key(mConxtext,"MY_SCHEDULE");
        labelTracking=Funciones_Utilidades.Obtener_String_key_LanguageInglesDefectoJson(mConxtext,"MY_SCHEDULE");

        return new MenuItem(mConxtext,id,moduleId,group,itemId,itemType,label,labelTracking,serviceId,serviceType,null, identificadorLogo);
    }

    /**
     * Builds one answer per field of the node, in any field order, and sorts the answers by
     * question ascending. Fields that are missing or unreadable leave question -1, response null
     * and rightAnswer false. Such answers still get added and sort first.
     */
    public static ArrayList<EventSurveyAnswer> getEventSurveyAnswers(Context mConxtext, JsonNode jsonNode)
    {
        ArrayList<EventSurveyAnswer> respuestas = new ArrayList<EventSurveyAnswer>();


        if(jsonNode!=null)
        {
            Logger.debugSR1_Basic("SPEAKER","NODO "+jsonNode.toString());
        }
        else Logger.debugSR1_Basic("SPEAKER","NODO es null");

        try{

            // A null node fails here; the outer catch logs it and an empty list is returned.
            Iterator<Map.Entry<String, JsonNode>> fields = jsonNode.fields();

            while(fields.hasNext()){
                Map.Entry<String, JsonNode> field = fields.next();

                boolean respuesta_correcta=false;
                int id_question=-1;
                JsonNode responseJsonNode=null;

                // A failure partway keeps the values read so far, so the answer is still added.
                try{

                    JsonNode jNodeIndice=field.getValue();

                    if(jNodeIndice.has("rightAnswer"))
                        respuesta_correcta= jNodeIndice.get("rightAnswer").booleanValue();

                    if(jNodeIndice.has("question"))
                        id_question=(jNodeIndice.get("question").intValue());

                    // The response node is kept as it is, in whatever JSON shape it has.
                    if(jNodeIndice.has("response"))
                    {
                        responseJsonNode=jNodeIndice.get("response");
                    }

                }catch (Exception e){}

                respuestas.add(new EventSurveyAnswer(id_question,responseJsonNode,respuesta_correcta));

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

        // ORDENAR ARRAY POR QUESTION
        Collections.sort(respuestas, new Comparator<EventSurveyAnswer>() {
            @Override
            public int compare(EventSurveyAnswer left, EventSurveyAnswer right) {
                return left.getQuestion() < right.getQuestion() ? -1 : left.getQuestion() > right.getQuestion() ? 1 : 0;
            }
        });

        return respuestas;
    }

    /**
     * lastTs is the key under data.mySurveysAnswers. Returns null when that entry or its answers
     * are missing. A null json_node makes it fall back to getUserSyncDataJsonNode.
     */
    public static ArrayList<EventSurveyAnswer> getAnswersSurveysById(Context context, JsonNode json_node, String lastTs) {

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            // The has() checks come before get(), so a missing lastTs entry returns null instead
            // of reaching getEventSurveyAnswers.
            if(json_nodeLocal.path("data").has("mySurveysAnswers") && json_nodeLocal.path("data").path("mySurveysAnswers").has(lastTs)){
                JsonNode json_node_indice = json_nodeLocal.path("data").path("mySurveysAnswers").get(lastTs);
                if(json_nodeLocal.path("data").path("mySurveysAnswers").path(lastTs).has("answers"))
                    return getEventSurveyAnswers(context,json_nodeLocal.path("data").path("mySurveysAnswers").path(lastTs).get("answers"));

            }
        }
        return null;
    }

    /**
     * The entry key joins the three ids with "-", e.g. "12-event-3". The entry's survey field must
     * also equal idSurvey as a string before its answers are read.
     */
    public static ArrayList<EventSurveyAnswer> getAnswersSurveysServiceById(Context context, JsonNode json_node,String idEvent, String typeEvent, int idSurvey) {

        String key=idEvent+"-"+typeEvent+"-"+idSurvey;

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            if(json_nodeLocal.path("data").has("surveysAnswers") 
                    &&json_nodeLocal.path("data").path("surveysAnswers").has(key)
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).has("survey")
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).get("survey").textValue().equals(String.valueOf(idSurvey))
                    && json_nodeLocal.path("data").path("surveysAnswers").path(key).has("answers")){
                return getEventSurveyAnswers(context,json_nodeLocal.path("data").path("surveysAnswers").path(key).get("answers"));
            }
        }
        return null;
    }
    
    /**
     * Uses the same "idEvent-typeEvent-idSurvey" key as getAnswersSurveysServiceById. Here
     * idSurvey is a String.
     */
    public static String getCommentSurveysServiceById(Context context, JsonNode json_node,String idEvent, String typeEvent, String idSurvey) {

        String key=idEvent+"-"+typeEvent+"-"+idSurvey;

        JsonNode json_nodeLocal= null;

        if(json_node==null)
            json_nodeLocal=getUserSyncDataJsonNode(context);
        else     json_nodeLocal=json_node;

        if(Funciones_Utilidades.Comprobar_node_valido(json_nodeLocal,"data")) {
            try{
                // path() yields missing nodes instead of null, so an absent surveysAnswers or key
                // simply fails has() and null is returned.
                if(json_nodeLocal.path("data").path("surveysAnswers").path(key).has("comment"))
                {
                    return json_nodeLocal.path("data").path("surveysAnswers").path(key).get("comment").textValue();
                }
            } catch (Exception ex) {

            }
            
        }
        return null;
    }

    /**
     * Collects the keys under data.alerts to delete for deletedAlertId. A key is collected when it
     * equals the id, or when its part after the first "-" equals it. With "12", the keys "12" and
     * "abc-12" are collected but "12-abc" is not. Only keys are gathered; json_node_actual itself
     * is left unchanged.
     */
    public static ArrayList<String> getdeletedArrayAlertId(JsonNode json_node_actual, String deletedAlertId){

        ArrayList<String> array_keysRemove = new ArrayList<>();

        try {
            Iterator<Map.Entry<String, JsonNode>> entryalerts = json_node_actual.path("data").get("alerts").fields();

            //ITERAR EN "INDICE" ITERADORES SON " ENTRY "

            while (entryalerts.hasNext()) {

                Map.Entry entry = entryalerts.next();

                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********json_node_actual: "+json_node_actual.path("data").get("alerts").toString(),"");
                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********getdeletedArrayAlertId id: "+deletedAlertId,"");
                Logger.debugSR1_Full("ALERT_LOG_DELETE","**********getdeletedArrayAlertId entry.getKey(): "+(String) entry.getKey(),"");

                try
                {

                    if(((String) entry.getKey()).equals(deletedAlertId))
                    {
                        array_keysRemove.add(deletedAlertId);
                        Logger.debugSR1_Full("ALERT_LOG_DELETE","elemento aniadido al array id: "+deletedAlertId,"");
                    }
                    else if(((String) entry.getKey()).split("-")[1].equals(deletedAlertId))
                    {
                        array_keysRemove.add((String) entry.getKey());
                        Logger.debugSR1_Full("ALERT_LOG_DELETE","elemento aniadido al array: "+(String) entry.getKey(),"");
                    }

                }catch (Exception e)
                {
                    Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId EXCEPTION ((ObjectNode) json_node_actual.path(data).get(alerts)): "+e.toString(),"");
                }

            }

            Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId el json_node_actual resultante sería: "+json_node_actual.toString(),"");

        }catch (Exception e)
        {
            // A missing data.alerts ends up here, and the list collected so far, possibly empty,
            // is returned.
            Logger.debugSR1_Full("ALERT_LOG_DELETE","deletedAlertId exception general: "+e.toString(),"");
        }

        return array_keysRemove;
    }

    /**
     * Applies the server's deletedAlerts list to the local sync tree and to the per-alert stored
     * state, then reschedules the alarm groups that lost an entry. Removals from data.alerts
     * change userSyncData in place, because sync_data starts as the same node. Every failure is
     * caught and logged, so the caller may get back a partly updated tree and is never told.
     */
    public static JsonNode deletedAlerts(JsonNode userSyncData, JsonNode userSyncResponse, Context context, int response_id){
        JSONArray JSON_Tiemetable_a_borrar = new JSONArray();

        JsonNode sync_data = userSyncData;


        // Without deletedAlerts in the response, the input tree is returned unchanged.
        if (userSyncResponse.path("data").has("deletedAlerts")){
            try {
                JSONObject json_alarmas_a_borrar = new JSONObject();

                Logger.debugSR1_Full("ALERT_LOG_DELETE","arrary deleted: " + userSyncResponse.path("data").get("deletedAlerts").toString(),"");
                // Needs data.alerts in userSyncData; if it is missing, toString throws and the
                // outer catch skips every deletion.
                Logger.debugSR1_Full("ALERT_LOG_DELETE","item a borrar Alerts: " + userSyncData.path("data").get("alerts").toString(),"");
                // Copied into an org.json array for indexed access. If deletedAlerts is not an
                // array, this throws and nothing is deleted.
                JSONArray json_array_delete = new JSONArray(userSyncResponse.path("data").get("deletedAlerts").toString());
                // Set when any alarm entry was actually removed; it gates the rescheduling at the
                // end.
                boolean alarm_exist = false;
                for (int i = 0; i < json_array_delete.length(); i++){
                    Logger.debugSR1_Full("ALERT_LOG_DELETE","item a borrar: " + json_array_delete.get(i),"");
                    // One deleted entry can map to several local alert ids.
                    ArrayList<String> ids = FuncionesUserSync.getdeletedArrayAlertId(sync_data, String.valueOf(json_array_delete.get(i)));
                    for (int count = 0; count< ids.size(); count++ ){
                        // Skips ids that are absent or were already removed by an earlier entry of
                        // deletedAlerts, so repeated ids are handled only once.
                        if (sync_data.path("data").path("alerts").has(String.valueOf(ids.get(count)))){
                            try {

                                // Alerts without a trigger, and triggers not matched below, are
                                // left in data.alerts and in local storage.
                                if (sync_data.path("data").path("alerts").path(String.valueOf(ids.get(count))).has("trigger")){

                                    // textValue() gives null for a non-text trigger. equals then
                                    // throws, and the catch at the end of this try leaves the
                                    // alert untouched.
                                    String trigger = sync_data.path("data").path("alerts").path(String.valueOf(ids.get(count))).get("trigger").textValue();
                                    if (trigger.equals("beacons")){
                                        String ts_borrar = "";
                                        ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                        FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar);
                                        FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas");
                                        FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas");
                                        // data.alerts must be an object keyed by alert id, or this
                                        // cast throws. Here the removal is inside the try, after
                                        // the stored-state cleanup, so a failure there keeps the
                                        // node.
                                        ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                        nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                    }else {
                                        // Same cleanup as beacons: find the active TS, then remove
                                        // the active, unseen and seen entries before dropping the
                                        // node.
                                        if ((trigger.equals("checkin")) || (trigger.equals("now")) || (trigger.equals("weather")) || (trigger.equals("crm"))) {
                                            String ts_borrar = "";
                                            ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar);
                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas");
                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas");
                                            ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                            nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                        } else {
                                            if (trigger.equals("timetable")) {
                                                try {// comprobamos si hay alguna activa de timetables con su TS en SHARED/ si la hay eliminamos la activa y su TS, la alarma tambien
                                                    ArrayList<String> arrayTS = new ArrayList<String>();
                                                    ArrayList<AlertTimetable> alertTimetableList = null;
                                                    // parseInt throws on a non-numeric id. The catch
                                                    // below then skips all timetable cleanup for this
                                                    // alert, but the node is still removed.
                                                    alertTimetableList = FuncionesAlertasTimetable.getArrayAlertsTimetableById(context, Integer.parseInt(ids.get(count).toString()), sync_data);

                                                    if (alertTimetableList != null) {
                                                        // Gathers the ts_m of every timetable occurrence of
                                                        // this alert, so that each scheduled instance is
                                                        // removed and not only the active one.
                                                        for (int i2 = 0; i2 < alertTimetableList.size(); i2++) {
                                                            if (Utils.checkStr(String.valueOf(alertTimetableList.get(i2).getts_m())))
                                                                arrayTS.add(String.valueOf(alertTimetableList.get(i2).getts_m()));
                                                        }
                                                    }

                                                    String ts_borrar = "";
                                                    ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                    // The active TS is added as well; it may duplicate a
                                                    // ts_m already collected, and each copy is
                                                    // processed.
                                                    if (Utils.checkStr(ts_borrar)) {
                                                        arrayTS.add(ts_borrar);
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de activa " + ts_borrar, "");
                                                    }

                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs para borrar " + arrayTS.toString(), "");
                                                    // borramos las alertas activas , en todos los estados y la alarma tambien
                                                    for (int i2 = 0; i2 < arrayTS.size(); i2++) {
                                                        String id_alerta_activa = arrayTS.get(i2);
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + id_alerta_activa, "");
                                                        try {
                                                            // Inner try, so a failure while removing the
                                                            // preactive entry or the alarm still lets the
                                                            // active, seen and unseen entries below be removed.
                                                            try {
                                                                Logger.debugSR1_Basic("ALERT_LOG_DELETE", "LAS QUE SE PUEDEN BORRAR________________________________________________________");
                                                                String ids_alerts = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alerts_preactivas_enalarma","");
                                                                String log_deleted="alertas en tipo " + "alerts_preactivas_enalarma" + " antes de borrar " + " con id " + String.valueOf(ids.get(count)) + " con tsalert: "  + id_alerta_activa  +" " +ids_alerts;
                                                                Logger.debugSR1_Basic("ALERT_LOG_DELETE",log_deleted);

                                                                boolean borro_tipo = FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_preactivas_enalarma");
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ha borrado del tipo, id " + String.valueOf(ids.get(count)) + " de " + "alerts_preactivas_enalarma" + " : " + borro_tipo, "");
                                                                boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), id_alerta_activa, "alarm_scheduled");
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_scheduled : " + borro_alarma, "");
                                                                if (borro_alarma) {
                                                                    alarm_exist = true;
                                                                    // json_alarmas_a_borrar acts as a set of the alarm
                                                                    // groups that lost an entry. The key and the value
                                                                    // are both the trigger name, and the checks at the
                                                                    // end compare the value back to that name.
                                                                    json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger)); //borrar alarma de la aactiva borrada
                                                                }
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                            }
                                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), id_alerta_activa); // borra de activa
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_no_vistas"); // borra de no vistas
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), id_alerta_activa, "alerts_vistas"); // borra de vistas
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + id_alerta_activa, "");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        // Every collected TS is queued for timetable
                                                        // reconciliation, whether or not the deletions above
                                                        // succeeded.
                                                        JSONObject obj_sch = new JSONObject();
                                                        obj_sch.put("id", String.valueOf(ids.get(count)));
                                                        obj_sch.put("ts", id_alerta_activa);
                                                        JSON_Tiemetable_a_borrar.put(obj_sch);
                                                    }
                                                } catch (Exception e) {
                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE","schedule err2");
                                                    e.printStackTrace();
                                                }

                                                // Sits outside the timetable try, so the alert is
                                                // dropped from sync_data even when the parse or
                                                // cleanup above fails.
                                                ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                            } else {
                                                if (trigger.equals("geo")) {
                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ID A BORRAR " + String.valueOf(ids.get(count)), "");
                                                    try {
                                                        String ts_borrar = "";
                                                        ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                        if (Utils.checkStr(ts_borrar)) {
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_borrar, "");
                                                            FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_borrar); // borra de activa
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_no_vistas"); // borra de no vistas
                                                            FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_borrar, "alerts_vistas"); // borra de vistas
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "SCHEDULE BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_borrar, "");
                                                        }
                                                    } catch (Exception e) {
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE","schedule err1");
                                                        e.printStackTrace();
                                                    }
                                                    try {
                                                        // The four removals from the geo preactive lists run
                                                        // only as side effects of building this log message,
                                                        // evaluated left to right, so dropping or reducing
                                                        // this log line also drops those removals.
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo_geofence") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_enalarma") + " : " + FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), "", "alerts_preactivas_geo_geofence") + " : ");
                                                        boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), "", "alarm_geo");
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "GEO ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_geo : " + borro_alarma, "");
                                                        if (borro_alarma) {
                                                            alarm_exist = true;
                                                            json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger));
                                                        }

                                                        // Separate try, so a menu failure does not undo the
                                                        // alarm flag already set.
                                                        try {
                                                            MenuManager.remove_alert_geo(String.valueOf(ids.get(count)));
                                                        } catch(Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                    nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                                } else {
                                                    if (trigger.equals("checkout")) {
                                                        try {
                                                            ArrayList<String> arrayTS = new ArrayList<String>();

                                                            String TS = "";
                                                            // A checkout alert can be pending in
                                                            // alerts_preactivas_enalarma as well as active, so
                                                            // both TS values are collected.
                                                            TS = FuncionesAlertas.getTsAlertaPreActiva(context, String.valueOf(ids.get(count)),"alerts_preactivas_enalarma");
                                                            if (Utils.checkStr(TS)) {
                                                                arrayTS.add(TS);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de ts_preactivacheckout " + TS, "");
                                                            }

                                                            String ts_borrar = "";
                                                            ts_borrar = FuncionesAlertas.getTsAlertaActiva(context, String.valueOf(ids.get(count)));
                                                            if (Utils.checkStr(ts_borrar)) {
                                                                arrayTS.add(ts_borrar);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs de activa " + ts_borrar, "");
                                                            }

                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TSs para borrar " + arrayTS.toString(), "");
                                                            for (int i2 = 0; i2 < arrayTS.size(); i2++) {
                                                                String ts_activa_para_borrar = arrayTS.get(i2);
                                                                Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_activa_para_borrar, "");
                                                                try {
                                                                    // borramos las alertas activas y alarma asociada
                                                                    try {
                                                                        // borra de tipo
                                                                        boolean borro_tipo = FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_preactivas_enalarma");
                                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ha borrado del tipo, id " + String.valueOf(ids.get(count)) + " de " + "alerts_preactivas_enalarma" + " : " + borro_tipo, "");
                                                                        // borra alarma

                                                                        Logger.debugSR1_Basic("ALERT_LOG_DELETE", "CHECKOUT LAS QUE SE PUEDEN BORRAR________________________________________________________");
                                                                        String ids_alerts = Funciones_aux.getVariosElementosShared(context, "alarms_estado_shared", "alarm_checkout","");
                                                                        String log_deleted="CHECKOUT alertas en alarma antes de borrar " +  " con id " + String.valueOf(ids.get(count)) + " con tsalert: "  + ts_activa_para_borrar +" " +ids_alerts;
                                                                        Logger.debugSR1_Basic("ALERT_LOG_DELETE",log_deleted);

                                                                        // The alarm is removed per TS. Only a successful
                                                                        // removal marks the checkout group for rescheduling.
                                                                        boolean borro_alarma = FuncionesAlarmas.borraAlarma(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alarm_checkout");
                                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT ha borrado de alarma, id " + String.valueOf(ids.get(count)) + " de alarm_checkout : " + borro_alarma, "");
                                                                        if (borro_alarma) {
                                                                            alarm_exist = true;
                                                                            json_alarmas_a_borrar.put(String.valueOf(trigger), String.valueOf(trigger));
                                                                        }
                                                                    } catch (Exception e) {
                                                                        e.printStackTrace();
                                                                    }

                                                                    FuncionesAlertas.borraAlertaActiva(context, String.valueOf(ids.get(count)), ts_activa_para_borrar); // borra de activa
                                                                    FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_no_vistas"); // borra de no vistas
                                                                    FuncionesAlertas.borraAlertaTipo(context, String.valueOf(ids.get(count)), ts_activa_para_borrar, "alerts_vistas"); // borra de vistas
                                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "CHECKOUT BORRO VISTASNOVISTAS ID A BORRAR " + String.valueOf(ids.get(count)) + " TS de activa " + ts_activa_para_borrar, "");
                                                                } catch (Exception e) {
                                                                    Logger.debugSR1_Full("ALERT_LOG_DELETE", "schedule err1");
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                        } catch (Exception e) {
                                                            Logger.debugSR1_Full("ALERT_LOG_DELETE", "schedule err2");
                                                            e.printStackTrace();
                                                        }


                                                        // As with timetable and geo, the node is removed
                                                        // even if the cleanup above failed.
                                                        ObjectNode nodo_array_alerts = (ObjectNode) sync_data.path("data").get("alerts");
                                                        nodo_array_alerts.remove(String.valueOf(ids.get(count)));
                                                        Logger.debugSR1_Full("ALERT_LOG_DELETE", "item alert json_array_delete: " + sync_data.path("data").get("alerts").toString(), "");
                                                    }
                                                }
                                            }
                                        }

                                    }
                                }


                            }catch(Exception e){

                                Logger.debugSR1_Full("ALERT_LOG_DELETE","error en el borrado: " + e.toString(), "");
                                e.printStackTrace();
                            }
                            Logger.debugSR1_Full("ALERT_LOG_DELETE","item alert json_array_delete: " + String.valueOf(ids.get(count)), "");
                        }
                    }
                }

                // Timetable rows are only reconciled when at least one borraAlarma call returned
                // true, even if JSON_Tiemetable_a_borrar already holds rows.
                if (alarm_exist){
                    try {
                        // getString throws when no timetable alarm was removed. The catch below
                        // then skips this reconciliation without affecting the checkout and geo
                        // blocks, which sit in their own try blocks.
                        if (json_alarmas_a_borrar.getString("timetable").equals("timetable") && JSON_Tiemetable_a_borrar.length()>0){
                            JSONArray array = null;
                            array = parseaDeletedTimetables(JSON_Tiemetable_a_borrar,context);
                            if (array != null && array.length()>0){
                                // Both calls may return another node, so the tree returned can
                                // differ from the one passed in. This must run before the
                                // timetable alarms are rescheduled below.
                                sync_data = FuncionesUserSync.updateElementAlertsTimetableBorrar(sync_data, array, context, "alertsTimetable", false);
                                sync_data = FuncionesUserSync.checkElementAlertsTimetable(sync_data, context, "alertsTimetable");
                            }
                        }
                    }catch(Exception e){e.printStackTrace();}


                    Logger.debugSR1_Full("ALERT_LOG_DELETE","BORRANDO ALARMAS.........");
                    // Each group check has its own try because getString throws for groups that
                    // lost nothing.
                    try {
                        if (json_alarmas_a_borrar.getString("timetable").equals("timetable")){
                            // Rebuilds the scheduled-alarm group from its remaining entries after
                            // the removals above.
                            FuncionesAlarmas.alarmManager(context, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                    try {
                        if (json_alarmas_a_borrar.getString("checkout").equals("checkout")){
                            FuncionesAlarmas.alarmManager(context, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                    try {
                        if (json_alarmas_a_borrar.getString("geo").equals("geo")) {
                            FuncionesAlarmas.alarmManager(context, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
                        }
                    }catch(Exception e){e.printStackTrace();}
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("ALERT_LOG_DELETE","general error en el borrado: " + e.toString(), "");

            }
        }
        // Returns the updated tree; after a timetable reconciliation this can be a different node
        // than userSyncData.
        return sync_data;

    }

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
