/*
 * Keeps the upcoming and full schedule lists of bookings and orders in static fields and raises
 * alerts about them when a push arrives. The get methods load a list only while its field is null,
 * and the refresh methods always reload it. refreshScheduleUpdates reloads the upcoming list,
 * recounts it and updates the menu text, in that order. The popup methods post work to the
 * MenuManager UI thread. There they show either a generic two-button dialog or a top alert built
 * by alertaNewBook. alertaNewBook reloads the full list, finds the item whose id matches, builds
 * its title, message and image, and navigates to the schedule screen if the reload or lookup
 * throws.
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
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

public class UtilsSchedule {

    /***
     * variables publicas para evitar llamadas a base de datos
     */
    public static ArrayList<Item_Shedule> ArrayList_UpcomingScheduled = null;
    /**
     * Filled from FuncionesShedule.getAllScheduled by the "Canceled" methods; alertaNewBook
     * overwrites it on every call.
     */
    public static ArrayList<Item_Shedule> ArrayList_All_Scheduled = null;
    /**
     * Derived from the size of ArrayList_UpcomingScheduled and changed only by
     * refreshNumScheduledNoLeidos, so it stays stale after a list reload until that method runs.
     */
    private static int num_scheduled_upcoming = 0;

    /**
     * Returns the last computed count, which is zero before the first recount.
     */
    public static int  getNumScheduledUpcoming(){
        return num_scheduled_upcoming;
    }

    /**
     * Lazy load: once the field is non-null this never hits storage again, so callers must use
     * refreshScheduled to see new data; if the loader returns null, the next call simply tries
     * again.
     */
    public static ArrayList<Item_Shedule> getArrayUpcomingScheduled(Context e){
        if (ArrayList_UpcomingScheduled != null)return ArrayList_UpcomingScheduled;
        else{
            ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(e);
            return ArrayList_UpcomingScheduled;
        }
    }

    /**
     * Reloads unconditionally but leaves num_scheduled_upcoming untouched; refreshScheduleUpdates
     * pairs the two.
     */
    public static void refreshScheduled(Context e){
        ArrayList_UpcomingScheduled = FuncionesShedule.getUpcomingScheduled(e);
    }

    // recalculo el numero de schedules proximos
    public static void refreshNumScheduledNoLeidos(Context e){

        // Reset first so a null list or an exception during counting leaves the count at zero
        // rather than a previous value.
        num_scheduled_upcoming = 0;

        try {

            if (ArrayList_UpcomingScheduled == null){
                num_scheduled_upcoming = 0;
            }
            else {
                for (int i = 0 ; i < ArrayList_UpcomingScheduled.size(); i++){

                    Item_Shedule sh = ArrayList_UpcomingScheduled.get(i);
                }
                // Every item in the upcoming list is counted, so the count equals the list size,
                // e.g. 3 cached items give 3.
                num_scheduled_upcoming = ArrayList_UpcomingScheduled.size();
            }

        }catch (Exception ex){
            Logger.debugSR1_Full("USER_INFO","ERROR GENERAL refreshNumScheduledNoLeidos: "+ex.toString(),"");
        }
    }

    /**
     * Same lazy pattern as getArrayUpcomingScheduled, applied to the full list.
     */
    public static ArrayList<Item_Shedule> getArrayCanceledScheduled(Context e) {
        if (ArrayList_All_Scheduled != null)return ArrayList_All_Scheduled;
        else{
            ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(e);
            return ArrayList_All_Scheduled;
        }
    }

    public static void refreshCanceledScheduled(Context e) {

        ArrayList_All_Scheduled = FuncionesShedule.getAllScheduled(e);
    }

    /***
     * refresco la lista del schedule, el num de no leidos y pego en el menu
     * @param c
     */
    public static void refreshScheduleUpdates(Context c){
        // The reload must come first so the recount on the next line, and then the menu text
        // update, see the fresh list.
        refreshScheduled(c);
        refreshNumScheduledNoLeidos(c);
        UtilsRefresco.actualizaTextoSchedule(c);
    }

    public static void showPopupAlertSchedule(final Context context, final int REFRESH_USERSYNC_FLAG,
                                              final boolean check_from_notification_not_duplicate_popup) {

        Logger.debugSR1_Full("PUSH","-----------------showPopupAlertSchedule----------SCHEDULE: "+REFRESH_USERSYNC_FLAG,"");

        try {
            // With no MenuManager instance, nothing is shown and the user-sync refresh below is
            // skipped as well.
            if (MenuManager.getMe() != null) {
                MenuManager.getMe().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Logger.debugSR1_Full("PUSH","-----------------showPopupAlertSchedule----------SCHEDULE: antes","");

                        Logger.debugSR1_Full("PUSH","-----------------showPopupAlertSchedule----------SCHEDULE: mostrando","");


                        // The top-alert path needs a non-empty stored booking id, template type 4
                        // and Clase_Configuracion.new_alerts; otherwise the generic dialog is
                        // used.
                        final String lastIdBookingOnDemand = UtilsRedirecciones.getLastIdBookingOnDemand(context);
                        Logger.debugSR1_Basic("ALERT_TOP","IDBOOKING "+lastIdBookingOnDemand);

                        // solo para la plantilla 4 con las alertas nuevas activas
                        if (Utils.checkStr(lastIdBookingOnDemand) && 4 == TemplateType.getTemplateEstablishment() &&
                                Clase_Configuracion.new_alerts){

                            // This identifier is passed to the top alert and is used for the
                            // visibility check when the call comes from a notification.
                            String strIdentificadorVisibleSchedule = UtilsAlertsTop.getStrIdentificadorVisibleSchedule(lastIdBookingOnDemand,context);

                            boolean show_dialog = true;
                            /*** no tener dos alertas del mismo tipo con el mismo id*/
                            if (check_from_notification_not_duplicate_popup) {
                                // objeto proviene de push, consultar si esta visible
                                show_dialog = UtilsAlertsTop.getisVisible(context, strIdentificadorVisibleSchedule);
                            }

                            // When the call comes from a notification, the alert is shown only if
                            // UtilsAlertsTop.getisVisible returned true for the identifier; other
                            // calls always show it.
                            if (show_dialog)alertaNewBook(lastIdBookingOnDemand,context,strIdentificadorVisibleSchedule);
                            else{
                                Logger.debugSR1_Basic("ALERT_TOP_CHECK","schedule no pinta popup");
                            }
                        }
                        else{
                            AlertSR1 alerta = new AlertSR1();
                            // A TreeMap keeps the button keys "1" and "2" in sorted order, so VIEW
                            // comes before NO.
                            java.util.TreeMap<String, String> buttons = new java.util.TreeMap<String, String>();
                            buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                            buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                            alerta.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_BOOKINGS, Utils.getNameComplex(),
                                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"),
                                    0, 0, buttons);

                            alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                        }



                    }
                });
                // This runs on the calling thread right after posting, so unless the caller is
                // already on the UI thread it is not ordered after the dialog code.
                if (REFRESH_USERSYNC_FLAG == 1)MenuManager.refrescoUserSync();

            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * Mirrors showPopupAlertSchedule, but reads the last order id, skips the duplicate check,
     * passes an empty visibility identifier and uses the order dialog type. It does not check
     * MenuManager.getMe() for null; any exception is caught and printed.
     */
    public static void showPopupAlertOrder(final Context context, final int REFRESH_USERSYNC_FLAG) {

        try{
            MenuManager.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Logger.debugSR1_Full("PUSH","-----------------showPopupAlertSchedule----------SCHEDULE: mostrando","");


                    final String lastIdBookingOnDemand = UtilsRedirecciones.getLastIdOrderOnDemand(context);
                    Logger.debugSR1_Basic("ALERT_TOP","IDBOOKING "+lastIdBookingOnDemand);

                    // solo para la plantilla 4 con las alertas nuevas activas
                    if (Utils.checkStr(lastIdBookingOnDemand) && 4 == TemplateType.getTemplateEstablishment() &&
                            Clase_Configuracion.new_alerts){

                        alertaNewBook(lastIdBookingOnDemand,context,"");
                    }
                    else{
                        AlertSR1 alerta = new AlertSR1();
                        java.util.TreeMap<String, String> buttons = new java.util.TreeMap<String, String>();
                        buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
                        buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));

                        alerta.init(context, ManagerInterno.TIPO_POUP_NEW_INFO_ORDERS, Utils.getNameComplex(),
                                Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_BOOKINGS_INFO"),
                                0, 0, buttons);

                        alerta.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }


                }
            });
            if (REFRESH_USERSYNC_FLAG == 1)MenuManager.refrescoUserSync();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /*** muestra la alerta superior del booking u order con el id indicado;
     * si falla la carga del schedule, navega al schedule */
    public static void alertaNewBook(String idBooking, Context context, String strIdentificadorVisibleSchedule){

        try{
            String t;
            String m;
            int f;

            // The full list is reloaded rather than read from the cache, so the id from the push
            // is searched for in current data.
            UtilsSchedule.refreshCanceledScheduled(context);

            // If the reload leaves the list null, this size() call throws and control goes to the
            // outer catch, which navigates to the schedule screen.
            Log.i("pushes", "tamano array schedule orders "+ArrayList_All_Scheduled.size());

            for (int i=0 ; i < ArrayList_All_Scheduled.size();i++){

                Item_Shedule itemSchedule = ArrayList_All_Scheduled.get(i);

                Log.i("pushes", "item schedule " + itemSchedule.getTipo_value());

                Booking booking = null;
                int id=0,cmsModule=0,service=0;
                String bookingDate="",bookingHour="",titulo="",info_json="";

                // Type value 0 marks an order; any other value is read as a booking.
                if (itemSchedule.getTipo_value() == 0){
                    Order orden = itemSchedule.getOrder();
                    id =  orden.getId();
                    cmsModule = 18;
                    service = orden.getService();

                    // The delivery datetime is split at spaces into date and hour; a missing part
                    // throws inside its own try and leaves the empty default.
                    try{ bookingDate = orden.getDeliveryDatetime().split(" ")[0]; }catch (Exception ex){}
                    try{ bookingHour = orden.getDeliveryDatetime().split(" ")[1]; }catch (Exception ex){}
                    info_json = orden.getInfo_json();
                    titulo =  orden.getName();

                }
                else {
                    booking = itemSchedule.getBooking();
                    id =  booking.getId();
                    cmsModule = booking.getCmsModule();
                    service = booking.getService();
                    bookingDate =  booking.getBookingDate();
                    bookingHour =  booking.getBookingHour();
                    info_json = booking.getInfo_json();
                }

                try {
                    // idBooking is parsed for every item; a non-numeric id throws here, is caught
                    // per item, and ends in neither an alert nor navigation.
                    if (id == Integer.parseInt(idBooking)){

                        String tipoStrBooking = String.valueOf(itemSchedule.getTipo_value());

                        // Only bookings take their title and first image from the generic module;
                        // with no images, or for orders, the image index f is -1.
                        if (itemSchedule.getTipo_value() == 1){

                            Modulo_Generico moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo(cmsModule, service, context, null, null);

                            titulo = moduloGenerico.gettitulo();

                            ArrayList<Integer> array_images = moduloGenerico.getimages();
                            if (array_images.size() > 0) {
                                f = array_images.get(0);
                            }
                            else f = -1;
                        }
                        else f = -1;

                        // Message shape is "<day month year>, <hour:minutes>", built from the date
                        // and hour split out above.
                        m = UtilsDates.getDay_Month_Years(bookingDate,false) + ", " + UtilsDates.getHourMinutes(bookingHour);

                        // Round-trips the type value through its string form, so numEntero equals
                        // itemSchedule.getTipo_value().
                        int numEntero = Integer.valueOf(tipoStrBooking);

                        if (numEntero == 0){

                            // The key "ROOM_SERVICE" is resolved once, and the resulting text is
                            // used as a second key to get the heading.
                            t = Funciones_Utilidades.Obtener_String_Key(context, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ROOM_SERVICE"));
                            Datos_Pedido pedido = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
                            // For orders, the title becomes the status text of the order parsed
                            // from info_json, or "" if parsing or lookup fails.
                            try{ titulo = Funciones_Booking.GetStringForStatus_ORDER(context,pedido.getstatus()); }   catch (Exception ex){ titulo = ""; }

                            // Prefixes the products label, e.g. "<label> 12 May 2024, 10:30";
                            // orders never carry an image, so f is forced to -1.
                            m = Funciones_Utilidades.Obtener_String_Key(context,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ORDER_PRODUCTS_LABEL")) + " " + m;
                            f = -1;

                        }
                        else{

                            /// BOOKING
                            t = Funciones_Booking.GetStringForStatus(context, Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json).getstatus());
                        }

                        Logger.debugSR1_Basic("ALERT_TOP","salta  t: "+t+" t2: "+titulo+" m: "+m+" f: "+f);

                        AlertTopSR1 alertaErroresUser = new AlertTopSR1();
                        TreeMap<String, String> buttons = new TreeMap<String, String>();
                        // The buttons map is deliberately empty; the alert also carries the
                        // booking id and the visibility identifier.
                        alertaErroresUser.initBooking(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT,0,23, buttons, idBooking,t, titulo,m,f,"", strIdentificadorVisibleSchedule);
                        alertaErroresUser.show(MenuManager.getMeFragmentManager(), "new_alert_booking");
                        // The alert cannot be dismissed by tapping outside it or by the back key.
                        alertaErroresUser.setCancelable(false);
                        // Only the first matching item raises an alert; if no item matches, the
                        // loop ends silently with no navigation.
                        return;
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }

            }

        }catch (Exception e){
            e.printStackTrace();

            // navegacion al schedule
            try{

                // Falls back to the schedule screen (navigation id 150), using the new-user
                // navigation store when it is active and the fragment menu otherwise.
                if (Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
                    Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
                }
                else Almacen_Navegacion.muestraFragmentMenu(150,MenuManager.getMe());
            }
            catch (Exception ex){}
        }

    }

}
