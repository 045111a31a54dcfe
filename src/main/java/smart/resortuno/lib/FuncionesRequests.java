/*
 * Keeps a static cache of the guest's request leads and their count, and shows alerts when a new
 * request arrives. The list is loaded through FuncionesShedule.getRequests using MenuManager's
 * user-sync data, and getArrayRequests loads it lazily. refreshNumRequests copies its size into a
 * counter that getNumRequests reads. showPopupAlertRequests picks either navigation to view 204, a
 * top alert built by alertaNewRequest, or a plain two-option dialog. Every member is static, so
 * all callers share one list and one counter.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.request.Function_Request;
import smart.resortuno.templates.TemplateType;

public class FuncionesRequests {


    /**
     * Shared cache of leads; null until one of the loading methods runs, and replaced wholesale on
     * each reload.
     */
    public static ArrayList<RequestLead> ArrayList_Requests;
    /**
     * Count derived from the cached list; it changes only when refreshNumRequests runs.
     */
    private static int num_requests =0;
    /**
     * Set to true when the default request dialog is shown; nothing in this class clears it.
     */
    public static boolean popup_push_showing =false;

    /**
     * Returns the last computed count without recounting, so refreshNumRequests must run after a
     * reload for the value to be current.
     */
    public static int getNumRequests() {

        Logger.debugSR1_Basic("GUEST_SERVICE", "num_chats_no_leidos " + num_requests);
        return num_requests;

    }


    /**
     * Lazy loader: the first call fetches from user-sync data, and later calls return the same
     * cached list even if the data has changed since.
     */
    public static ArrayList<RequestLead> getArrayRequests(Context context){
        if(ArrayList_Requests!=null){
            return ArrayList_Requests;
        }else{

            ArrayList_Requests = FuncionesRequests.getRequestsFromNode(context);
            return ArrayList_Requests;
        }
    }

    /**
     * Always refetches, overwriting the shared cache, and returns the new list.
     */
    public static ArrayList<RequestLead> getRequestsFromNode(Context context){

        ArrayList_Requests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(), context);
        return ArrayList_Requests;
    }


    /**
     * Same reload as getRequestsFromNode, for callers that do not need the list returned.
     */
    public static void refreshRequests(Context context){

        ArrayList_Requests = FuncionesShedule.getRequests(MenuManager.getUserSyncData(), context);

    }

    /**
     * Counts every cached lead regardless of status; with three leads cached, num_requests becomes
     * 3.
     */
    public static void refreshNumRequests(Context context){
        // Reset first so that any exception below leaves the count at zero instead of a stale
        // value.
        num_requests =0;

        try {
            if(ArrayList_Requests==null){
                num_requests = 0 ;
            }else{
                for (int i = 0; i < ArrayList_Requests.size(); i++){

                }
                num_requests = ArrayList_Requests.size() ;

            }

        }catch (Exception ex){
            Logger.debugSR1_Full("USER_INFO", "ERROR GENERAL refreshNumScheduledNoLeidos: " + ex.toString(), "");

        }
    }



    /**
     * tipo equal to 1 also triggers an online user-sync refresh after the alert decision. The
     * boolean asks for a visibility check before a top alert is drawn.
     */
    public static void showPopupAlertRequests(final Context contextAlert, final int tipo, final boolean check_from_notification_not_dupllicate_popup) {

        Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------" + "contexto : " + contextAlert + " tipo: " + tipo, "");

        try{
            // The view id is read once for logging and the inbox check; the 206 check below reads
            // it again.
            int currentView = ManagerInterno.getCurrentView(); // View actual
            Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------" + "current : " + currentView, "");


            // Under the new navigation scheme only the stored navigation target is updated to 204.
            // No popup is shown.
            if(Almacen_Navegacion.check_New_User_Navigation_And_View_User(contextAlert)){
                Almacen_Navegacion.Update_New_User_Navigation(contextAlert, 204);
            }else{
                // When the inbox view 204 is already on screen, it is redrawn instead of showing a
                // popup.
                if (currentView==204){
                    Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
                    Logger.debugSR1_Full("PUSH", "es inbox: ", "");
                }else{



                    // The popup is tied to the current MenuManager activity rather than the
                    // caller's context; nothing is shown when it is null.
                    final Context context = MenuManager.getMe();
                    Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + context, "");
                    if (context != null) {
                        try {
                            Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
                            // No alert is shown while view 206 is active or when
                            // Function_Request.Check_Show_Alert_Request says no.
                            if(!(ManagerInterno.getCurrentView()==206) ){
                                if (Function_Request.Check_Show_Alert_Request()){

                                    // Dialogs need the UI thread, so building and showing them is
                                    // posted to the activity.
                                    MenuManager.getMe().runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                        try {
                                            {


                                                // The id of the last request decides which popup
                                                // style is used.
                                                String str_idbooking_poup = UtilsRedirecciones.getLastIdRequest(context);
                                                Logger.debugSR1_Basic("ALERT_TOP", "IDBOOKING " + str_idbooking_poup);


                                                // The top alert needs a non-empty id (per
                                                // Utils.checkStr), establishment template 4 and the
                                                // new_alerts flag. If any of these fails, the
                                                // default dialog below is used.
                                                if (Utils.checkStr(str_idbooking_poup) && TemplateType.getTemplateEstablishment()==4 && Clase_Configuracion.new_alerts ) {
                                                    //alerta top
                                                    String str_check_duplicy= UtilsAlertsTop.getStrIdentificadorVisibleRequests(str_idbooking_poup,context);
                                                    Logger.debugSR1_Basic("ALERT_TOP_CHECK", "str_check_duplicy " + str_check_duplicy);

                                                    //comprobamos que no esta ya creada
                                                    boolean notDeployCompleter = true;
                                                    // The visibility lookup is consulted only when the
                                                    // caller requests the duplicate check; otherwise
                                                    // notDeployCompleter stays true and the top alert is
                                                    // always built.
                                                    if(check_from_notification_not_dupllicate_popup){
                                                        notDeployCompleter = UtilsAlertsTop.getisVisible(context, str_check_duplicy);
                                                    }


                                                    if(notDeployCompleter){


                                                        alertaNewRequest(str_idbooking_poup, context, str_check_duplicy);


                                                    }else{
                                                        Logger.debugSR1_Basic("ALERT_TOP_CHECK", "request no pinta popup");
                                                    }


                                                }else{

                                                    //pintamos una popup por defecto
                                                    Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");

                                                    // Fallback dialog: a generic "new request" message
                                                    // with the complex name as title.
                                                    AlertSR1 alert = new AlertSR1() ;
                                                    // Keys "1" and "2" hold the localized VIEW and NO
                                                    // labels.
                                                    TreeMap<String, String> mopciones = new TreeMap<String, String>();
                                                    mopciones.put("1",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW"));
                                                    mopciones.put("2",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO"));
                                                    alert.init(context,ManagerInterno.TIPO_POUP_NEW_ALERT_REQUEST, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_REQUEST")  , 0, 0, mopciones);
                                                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                                    popup_push_showing =true;

                                                }

                                            }
                                        } catch (Exception e) {

                                            e.printStackTrace();
                                        }}
                                    });

                                }
                            }


                        } catch (Exception ex) {

                        }


                    }

                }

            }

            // Runs whichever branch was taken above, but is skipped if an exception escapes to the
            // outer catch first.
            if (tipo==1){
                refrescoAlertasOnline();
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA refrescoAlertasOnline(): ", "");
            }

        }catch (Exception ex){
            Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: " + ex.toString(), "");
            ex.printStackTrace();
        }

    }



    /**
     * Wraps MenuManager.refrescoUserSync so that a failure there is printed rather than
     * propagated.
     */
    public static  void refrescoAlertasOnline(){

        try {

            MenuManager.refrescoUserSync();
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * The context serves only as a null guard; the popup itself uses MenuManager.getMe and fixed
     * type 49 with an empty string and false.
     */
    public static void sacaPopup(final Context context) {
        Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: " + context, "");
        if (context != null) {
            try {
                Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");

                // Posted to the UI thread because popupPush shows UI.
                MenuManager.getMe().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {

                            UtilsRefresco.popupPush(49, MenuManager.getMe(), "",false);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                });

            } catch (Exception ex) {

            }


        }
    }



    /**
     * Reloads the leads and looks for the one whose numeric id equals str_request, then shows a
     * non-cancelable top alert with its product name and localized status.
     */
    public static void alertaNewRequest(String str_request, final Context contexto, final String str_check_duplicy) {
        Log.i("pushes", "request id del push anterior: " + str_request + "");
        final TreeMap<String, String> mopciones = new TreeMap<String, String>();
        try {


            // Refreshes the shared cache, so the lookup sees a request that has only just arrived.
            getRequestsFromNode(contexto);


            //obtengo el lead, sus propiedades, su estado y su titulo para mostrar en el Popup
            //recorremos la lista de leads de la instancia de leads
            int i = 0;
            RequestLead lead;
            // A null list from the reload throws here; the outer catch then runs the navigation
            // fallback at the end.
            for (i = 0; i < ArrayList_Requests.size(); i++) {
                lead = ArrayList_Requests.get(i);
                int id_lead = lead.getId();

                //buscamos el lead por la request id que nos describe su id
                try { //comprobamos que el id es numerico
                    // A non-numeric str_request throws on every iteration, each caught below, so
                    // the loop finishes with no match.
                    if (id_lead == Integer.parseInt(str_request)) {
                        Log.i("pushes", "match en lista scheduled de " + id_lead + "");

                        //obtenemos las propiedades para mostrar en el popup
                        int id_establecimiento = lead.getCmsModule();

                        int id_obj_type = lead.getService();
                        String creation_date ="";
                        String creation_date_hour = "";
                        // The datetime is expected as "date time". Without a space, index 1 throws
                        // and creation_date_hour stays empty.
                        try {
                            //hacemos un split del datetime
                            creation_date = lead.getCreationDatetime().split(" ")[0];
                        } catch (Exception ex) {
                        }
                        try {

                            //hacemos un split del datetime
                            creation_date_hour = lead.getCreationDatetime().split(" ")[1];
                        } catch (Exception ex) {
                        }
                        try {
                            lead.getInfo_json();


                            // The product and its type are looked up by module, service and the
                            // custom product id and type, all passed as strings.
                            Products_Item products_item = Funciones_Utilidades.Obtener_Products(String.valueOf(lead.getCmsModule()), String.valueOf(lead.getService()), String.valueOf(lead.getCustomData_productId()), contexto);
                            Products_Item_Type products_item_type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(lead.getCmsModule()), String.valueOf(lead.getService()), String.valueOf(lead.getCustomData_productId()), String.valueOf(lead.getCustomData_productType()), contexto);
                            Funciones_Utilidades.Obtener_Item_Modulo(id_establecimiento, id_obj_type, contexto, null, null);

                            //nombre - descripcion
                            String title = products_item.getName() + " - " + products_item_type.getDescription();

                            //titulo del lead solicitado
                            String subtitle = Funciones_Utilidades.Obtener_String_Key(contexto, "ALERT_REQUEST_TITLE");

                            //nombre del item
                            String str_estado = products_item.getName();
                            //estado de la solicitud

                            String generico = "";
                            // Status codes 0 to 6 map to localized push titles. Any other code
                            // leaves generico empty, so the status line ends up empty.
                            switch (lead.getStatus()) {
                                case 0:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_PENDING_PUSH_TITLE");
                                    break;
                                case 1:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_RECEIVED_PUSH_TITLE");
                                    break;
                                case 2:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_ON_RESOLUTION_PUSH_TITLE");
                                    break;
                                case 3:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_RESOLVED_PUSH_TITLE");
                                    break;
                                case 4:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_CANCELLED_PUSH_TITLE");
                                    break;
                                case 5:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_ON_HOLD_PUSH_TITLE");
                                    break;
                                case 6:
                                    generico = Funciones_Utilidades.Obtener_String_Key(contexto, "LEAD_STATUS_CLOSED_PUSH_TITLE");
                                    break;
                            }

                            String str_estado_final = "";
                            // A title containing the placeholder gets the product name
                            // substituted: "%s is ready" with name "Spa" becomes "Spa is ready".
                            if (Utils.checkStr(generico) && generico.contains("%s")) {
                                Logger.debugSR1_Basic("ALERT_TOP", "%s 1");
                                str_estado_final = generico.replace("%s", str_estado);
                                Logger.debugSR1_Basic("ALERT_TOP", "%s 2 " + str_estado_final);
                            } else {
                                str_estado_final = Utils.checkStr(generico) ? generico : "";
                            }


                            AlertTopSR1 alert = new AlertTopSR1();


                            // mopciones is passed empty, and str_check_duplicy is passed on so the
                            // alert carries the same identifier used in the duplicate check.
                            alert.initBooking(contexto, ManagerInterno.TIPO_POUP_NEW_ALERT, 0, 22,mopciones, str_request, subtitle, str_estado, str_estado_final, -1,"", str_check_duplicy);
                            alert.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
                            // Cancelable is turned off after show, so tapping outside does not
                            // dismiss the alert.
                            alert.setCancelable(false);
                            // Only the first matching lead is shown.
                            return;

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Returning here, with or without a match, means the navigation fallback below runs
            // only when the outer try throws.
            return;

        } catch (Exception ex) {

            ex.printStackTrace();
        }

        //mostramos la vista de solicitudes en el menu
        try {
            // Unlike showPopupAlertRequests, this uses check_New_User_Navigation. It either stores
            // 204 as the navigation target or shows fragment 204 directly.
            if (Almacen_Navegacion.check_New_User_Navigation(contexto)) {

                Almacen_Navegacion.Update_New_User_Navigation(contexto, 204);

            } else{
                Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());

            }


        } catch (Exception ex) {
        }



    }

}
