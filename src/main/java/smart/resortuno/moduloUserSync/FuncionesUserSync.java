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

/**
 * Static holder for the user-sync state: node_user_sync is the merged tree the app reads, and
 * node_user_sync_aux is the incoming payload being merged into it. Both are shared fields, so
 * every merge must go through setUpdateUserSyncNode, which is synchronized.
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
     * A null or unparsable str leaves node_user_sync unchanged, so the return value may be the
     * previous node or null.
     */
    public static JsonNode getUserSyncNode(Context context, String str) {

        try {

            if (str != null) {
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
                            String str2 = FuncionesNodes.loadSharedUnique(context, "user_sync_node_shared");
                            FuncionesNodes.saveSharedUnique(context, "user_sync_node_shared_alertas", str2);//salva data completa

                            MenuManager.setUserSyncDataAlerts(FuncionesAlertas.getUserSyncNodeAlerts(context, str2));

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

}
