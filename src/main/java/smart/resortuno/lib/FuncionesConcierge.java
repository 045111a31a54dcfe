/*
 * Builds concierge itinerary models from a server JSON tree and raises the popups that announce a
 * new itinerary. The two parsers walk data.itineraries the same way: each entry and its points
 * become Concierge_Itineraries and Concierge_Itinerarie_Points with fixed defaults, and the points
 * are sorted by pointOrder. One parser returns every itinerary, the other only the one whose id
 * matches. showPopupConcierge filters a push payload by the complex id stored in preferences, then
 * either reshows view 28 or shows a dialog on the UI thread, handing off to alertaNewConcierge for
 * the top-style alert. check_new_itinerarios replays a payload kept in preferences and then clears
 * it.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Concierge_Itinerarie_Points;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.templates.TemplateType;

public class FuncionesConcierge {

    /**
     * json_node must be non-null, because it is logged before any check. The result is an empty
     * list when data.itineraries is absent. If any entry throws, parsing stops there and the list
     * holds only the itineraries built before it.
     */
    public static ArrayList<Concierge_Itineraries> getItinerariePoints(Context context, JsonNode json_node) {
        ArrayList<Concierge_Itineraries> list_Itineraries = new ArrayList<Concierge_Itineraries>();
        Logger.debugSR1_Full("VIEW_CONCIERGE", "json_node json_node json_node: " + json_node.toString(), "");
        if (json_node.path("data").has("itineraries")) {
            Logger.debugSR1_Full("VIEW_CONCIERGE","json_node.path(data).has(itineraries)","");
            try {
                JsonNode arrNode = json_node.path("data").get("itineraries");
                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());
                // fields() walks itineraries as a JSON object, one entry per key; the key itself
                // is only logged. When that node is an array, fields() yields nothing and the list
                // stays empty.
                for (Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields(); nodeIterator.hasNext(); ) {

                    Map.Entry<String, JsonNode> entry = nodeIterator.next();
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                    Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());
                    // Missing keys take defaults: -1 for ints, null for strings, false for public.
                    // For example, an entry {"id":3} becomes id 3, addedOn null, addedBy -1,
                    // establishment -1 and status -1.
                    int    id=entry.getValue().has("id")?entry.getValue().get("id").intValue():-1;
                    String addedOn=entry.getValue().has("addedOn")?entry.getValue().get("addedOn").textValue():null;
                    int    addedBy=entry.getValue().has("addedBy")?entry.getValue().get("addedBy").intValue():-1;
                    int    establishment=entry.getValue().has("establishment")?entry.getValue().get("establishment").intValue():-1;
                    boolean public_esta=entry.getValue().has("public")?entry.getValue().get("public").booleanValue():false;
                    int   status=entry.getValue().has("status")?entry.getValue().get("status").intValue():-1;

                    // Translated texts come from FuncionesLanguages.getFiltroLanguage using the
                    // context, not from the raw field value.
                    String translatableName=entry.getValue().has("translatableName")? FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableName",context):null;
                    String translatableDescription=entry.getValue().has("translatableDescription")? FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableDescription",context):null;
                    String ts=entry.getValue().has("ts")?entry.getValue().get("ts").textValue():null;
                    ArrayList<Concierge_Itinerarie_Points> list_points_Itineraries = new ArrayList<Concierge_Itinerarie_Points>();
                    // If "points" is absent, get returns null and the itinerary is kept with an
                    // empty point list.
                    JsonNode points_0 = entry.getValue().get("points");
                    // A "points" value that is not an array is treated like a missing one.
                    if (points_0 != null && points_0.isArray()) {
                        for (final JsonNode points_1 : points_0) {
                            int    idp=points_1.has("id")?points_1.get("id").intValue():-1;
                            String addedOnp=points_1.has("addedOn")?points_1.get("addedOn").textValue():null;
                            int    addedByp=points_1.has("addedBy")?points_1.get("addedBy").intValue():-1;
                            int    itineraryp=points_1.has("itinerary")?points_1.get("itinerary").intValue():-1;
                            // Coordinates default to 0 rather than -1, so a point without latitude
                            // or longitude is kept at 0,0 instead of being dropped.
                            double latitudep=0;
                            double longitudep=0;
                            if(points_1.has("latitude")){
                                latitudep=points_1.get("latitude").doubleValue();
                            }
                            if(points_1.has("longitude")){
                                longitudep=points_1.get("longitude").doubleValue();
                            }
                            int pointOrderp=points_1.has("pointOrder")?points_1.get("pointOrder").intValue():-1;
                            int pointTypep=points_1.has("pointType")?points_1.get("pointType").intValue():-1;
                            int   servicep=points_1.has("serviceId")?points_1.get("serviceId").intValue():-1;
                            int   statusp=points_1.has("status")?points_1.get("status").intValue():-1;
                            String translatableNamep=points_1.has("translatableName")? FuncionesLanguages.getFiltroLanguage(points_1, "translatableName",context):null;
                            String translatableDescriptionp=points_1.has("translatableDescription")? FuncionesLanguages.getFiltroLanguage(points_1, "translatableDescription",context):null;
                            String tsp=points_1.has("ts")?points_1.get("ts").textValue():null;

                            Concierge_Itinerarie_Points itinerarie_points=new Concierge_Itinerarie_Points(idp,addedOnp,addedByp,itineraryp,latitudep,longitudep,pointOrderp,pointTypep,servicep,statusp,translatableNamep,translatableDescriptionp,tsp);
                            list_points_Itineraries.add(itinerarie_points);
                        }
                    }
                    // Points are sorted by ascending pointOrder, and a point without one has -1
                    // and goes first. Collections.sort is stable, so array orders [2, -1, 2] come
                    // out as [-1, 2, 2], with the two 2s in their original order.
                    Collections.sort(list_points_Itineraries, new Comparator<Concierge_Itinerarie_Points>() {
                        @Override
                        public int compare(Concierge_Itinerarie_Points itinerarie_points, Concierge_Itinerarie_Points other) {
                            if (itinerarie_points.getPointOrder() < other.getPointOrder()) {
                                return -1;
                            } else if (itinerarie_points.getPointOrder() > other.getPointOrder()) {
                                return 1;
                            }
                            return 0;
                        }
                    });
                    // The fifth argument is always false here; it is not read from the JSON.
                    Concierge_Itineraries itineraries=new Concierge_Itineraries(id,addedOn,addedBy,establishment,false,public_esta,status,translatableName,translatableDescription,ts,list_points_Itineraries);
                    list_Itineraries.add(itineraries);

                }

            } catch (Exception e) {
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }
        }
        return list_Itineraries;
    }

    /**
     * Returns null when data.itineraries is absent, when no entry matches, or when an exception is
     * thrown before a match is built. id must be non-null. The loop does not stop at a match, so
     * if several entries share the id, the last one wins.
     */
    public static Concierge_Itineraries getItinerariePoints_ForId(Context context, JsonNode json_node,String id) {
        Concierge_Itineraries itineraries=null;
        if (json_node.path("data").has("itineraries")) {
            try {
                JsonNode arrNode = json_node.path("data").get("itineraries");
                Logger.debugSR1_Full("VIEW_CONCIERGE", "arrNode: " + arrNode.toString());

                for (Iterator<Map.Entry<String, JsonNode>> nodeIterator = arrNode.fields(); nodeIterator.hasNext(); ) {
                    Map.Entry<String, JsonNode> entry = nodeIterator.next();
                    // An entry without "id" is skipped and the search goes on.
                    if(!entry.getValue().has("id")) continue;
                    int tid=entry.getValue().get("id").intValue();
                    // The match is on the decimal text of the int id, so "7" matches 7 but "07"
                    // and " 7" do not.
                    if(id.equals(String.valueOf(tid))){
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getKey());
                        Logger.debugSR1_Full("VIEW_CONCIERGE", "entry: " + entry.getValue());
                        int    cid=entry.getValue().has("id")?entry.getValue().get("id").intValue():-1;
                        String addedOn=entry.getValue().has("addedOn")?entry.getValue().get("addedOn").textValue():null;
                        int    addedBy=entry.getValue().has("addedBy")?entry.getValue().get("addedBy").intValue():-1;
                        int    establishment=entry.getValue().has("establishment")?entry.getValue().get("establishment").intValue():-1;
                        boolean public_esta=entry.getValue().has("public")?entry.getValue().get("public").booleanValue():false;
                        int   status=entry.getValue().has("status")?entry.getValue().get("status").intValue():-1;

                        String translatableName=entry.getValue().has("translatableName")? FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableName",context):null;
                        String translatableDescription=entry.getValue().has("translatableDescription")? FuncionesLanguages.getFiltroLanguage(entry.getValue(), "translatableDescription",context):null;
                        String ts=entry.getValue().has("ts")?entry.getValue().get("ts").textValue():null;
                        ArrayList<Concierge_Itinerarie_Points> list_points_Itineraries = new ArrayList<Concierge_Itinerarie_Points>();
                        // As in getItinerariePoints, a matching entry without "points" is
                        // returned with an empty point list.
                        JsonNode points_0 = entry.getValue().get("points");
                        if (points_0 != null && points_0.isArray()) {
                            for (final JsonNode points_1 : points_0) {
                                int    idp=points_1.has("id")?points_1.get("id").intValue():-1;
                                String addedOnp=points_1.has("addedOn")?points_1.get("addedOn").textValue():null;
                                int    addedByp=points_1.has("addedBy")?points_1.get("addedBy").intValue():-1;
                                int    itineraryp=points_1.has("itinerary")?points_1.get("itinerary").intValue():-1;
                                double latitudep=0;
                                double longitudep=0;
                                if(points_1.has("latitude")){
                                    latitudep=points_1.get("latitude").doubleValue();
                                }
                                if(points_1.has("longitude")){
                                    longitudep=points_1.get("longitude").doubleValue();
                                }
                                int pointOrderp=points_1.has("pointOrder")?points_1.get("pointOrder").intValue():-1;
                                int pointTypep=points_1.has("pointType")?points_1.get("pointType").intValue():-1;
                                int   servicep=points_1.has("serviceId")?points_1.get("serviceId").intValue():-1;
                                int   statusp=points_1.has("status")?points_1.get("status").intValue():-1;
                                String translatableNamep=points_1.has("translatableName")? FuncionesLanguages.getFiltroLanguage(points_1, "translatableName",context):null;
                                String translatableDescriptionp=points_1.has("translatableDescription")? FuncionesLanguages.getFiltroLanguage(points_1, "translatableDescription",context):null;
                                String tsp=points_1.has("ts")?points_1.get("ts").textValue():null;

                                Concierge_Itinerarie_Points itinerarie_points=new Concierge_Itinerarie_Points(idp,addedOnp,addedByp,itineraryp,latitudep,longitudep,pointOrderp,pointTypep,servicep,statusp,translatableNamep,translatableDescriptionp,tsp);
                                list_points_Itineraries.add(itinerarie_points);
                            }
                        }
                        Collections.sort(list_points_Itineraries, new Comparator<Concierge_Itinerarie_Points>() {
                            @Override
                            public int compare(Concierge_Itinerarie_Points itinerarie_points, Concierge_Itinerarie_Points other) {
                                if (itinerarie_points.getPointOrder() < other.getPointOrder()) {
                                    return -1;
                                } else if (itinerarie_points.getPointOrder() > other.getPointOrder()) {
                                    return 1;
                                }
                                return 0;
                            }
                        });
                        // The result is assigned rather than returned. Later entries are still
                        // parsed, and if one of them throws, the outer catch runs but this result
                        // is kept and returned.
                        itineraries=new Concierge_Itineraries(cid,addedOn,addedBy,establishment,false,public_esta,status,translatableName,translatableDescription,ts,list_points_Itineraries);

                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("VIEW_CONCIERGE", "error : " + e.toString());
            }
        }
        return itineraries;
    }

    /**
     * json_alert must hold an "establishment" value equal to the id_complex_app int saved in the
     * "user" preferences (0 when unset); otherwise nothing happens. A missing key or malformed
     * JSON throws JSONException, which is logged and ends the call.
     */
    public static void showPopupConcierge(final Context context, final int tipo, final String json_alert) {
        final JSONObject json;
        try {
            json = new JSONObject(json_alert);

            // Opened with MODE_MULTI_PROCESS, the same mode check_new_itinerarios uses for its own
            // preferences file.
            SharedPreferences pre = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
            int id_complex=pre.getInt("id_complex_app", 0);
            String id_complex_a=String.valueOf(id_complex);
            if(json.getString("establishment").equals(id_complex_a)){
                int current =ManagerInterno.getCurrentView();
                Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------"+"current : " + current, "");
                // When view 28 is the current view, the fragment for 28 is shown again through
                // Almacen_Navegacion instead of raising a popup.
                if (current == 28) {
                    final Context menu_me = MenuManager.getMe();
                    Almacen_Navegacion.muestraFragmentMenu(28, menu_me);
                    Logger.debugSR1_Full("PUSH", "es inbox: ", "");
                } else {
                    final Context menuContext = MenuManager.getMe();
                    Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + menuContext, "");
                    // With no MenuManager instance, nothing is shown and nothing is logged beyond
                    // the context line above.
                    if (menuContext != null) {
                        try {
                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                            // Dialogs are built and shown on the UI thread. The body runs after
                            // this method may already have returned, so its exceptions are caught
                            // and logged only inside run, not by the catches here.
                            MenuManager.getMe().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {

                                    try {
                                        // The top-style alert is used only when the payload has a
                                        // non-empty id, the establishment template is 4 and
                                        // Clase_Configuracion.new_alerts is on. If "id" is
                                        // missing, getString throws, the catch below logs it, and
                                        // no dialog is shown.
                                        if (Utils.checkStr(json.getString("id")) && 4 ==TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts) {
                                            FuncionesConcierge.alertaNewConcierge(json_alert,menuContext);
                                        } else {

                                                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");
                                                AlertSR1 alert = new AlertSR1();
                                                // The button labels are keyed "1" and "2" in a
                                                // TreeMap, so they iterate in that order: VIEW, then
                                                // NO.
                                                TreeMap<String, String> map = new TreeMap<String, String>();
                                                map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                                                map.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                                alert.init_m(menuContext, ManagerInterno.TIPO_POUP_NEW_ITINERARY, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, map, true, json_alert);
                                                alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");
                                                // Set only after show returns, recording in
                                                // FuncionesAlertas that a push popup is on screen.
                                                FuncionesAlertas.popup_push_showing=true;

                                        }
                                    } catch (Exception e) {
                                        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: " + e.toString(), "");
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: " + e.toString(), "");
            e.printStackTrace();
        }
    }

    /**
     * The stored value is cleared only after popupPush returns, so each saved payload is replayed
     * once. If popupPush throws, the value stays and the next call tries it again. commit writes
     * synchronously, so the cleared value is on disk before the method ends.
     */
    public static void check_new_itinerarios(Context context){
        try {

            SharedPreferences prefs = context.getSharedPreferences("actualizaConcierge", Context.MODE_MULTI_PROCESS);
            String valor = prefs.getString("actualizaConcierge", "");
            if (valor != null) {
                if (valor.length() > 0) {
                    UtilsRefresco.popupPush(201, MenuManager.clase_home, valor,false);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("actualizaConcierge", "");
                    editor.commit();
                }
            }
        }catch (Exception e){

        }

    }
    /**
     * Reads "id" as the message and "name" as the kind for AlertTopSR1.initConcierge, with an
     * empty button map. If anything throws, such as a missing "name", it falls back to the same
     * generic AlertSR1 dialog that showPopupConcierge builds.
     */
    public static void alertaNewConcierge(String json_alert,Context context){
        try {

                JSONObject json=new JSONObject(json_alert);
                String msg=json.getString("id");
                String tipo=json.getString("name");
                String title_new_restaurante= Funciones_Utilidades.Obtener_String_Key(context,"CONCIERGE");
                String itinerary_Alert= Funciones_Utilidades.Obtener_String_Key(context, "NEW_ITINERARY_ALERT_TITLE");
                AlertTopSR1 alert=new AlertTopSR1();
                TreeMap<String, String> map = new TreeMap<>();
                alert.initConcierge(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, 0, 25, map, msg, title_new_restaurante, itinerary_Alert, tipo, -1, "",json_alert);
                alert.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
                // Cancelable is turned off after show, so the shown top alert is not dismissed by
                // back or outside taps.
                alert.setCancelable(false);

        } catch (Exception e) {
            e.printStackTrace();
            // The fallback dialog. A failure here is swallowed, leaving no alert shown and
            // popup_push_showing unchanged.
            try {
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");
                AlertSR1 alert = new AlertSR1();
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                map.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                // The labels are read through MenuManager.getMe(), while the dialog is initialised
                // with the context that was passed in.
                alert.init_m(context, ManagerInterno.TIPO_POUP_NEW_ITINERARY, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, map, true, json_alert);
                alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");
                FuncionesAlertas.popup_push_showing=true;
            } catch (Exception e2) {
            }
        }
    }
}
