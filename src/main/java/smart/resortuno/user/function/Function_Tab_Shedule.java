/*
 * Gathers the user's schedule entries for the current establishment template, turns them into
 * sorted Class_Schedule_Info rows, and opens the right detail screen for a chosen row.
 * CargandoInfoTabSchedule collects orders, bookings and favorites in the background and wraps each
 * in an Item_Shedule tagged with a TIPO_SHEDULE number. getArrayListSheduleInfoByObjectJson
 * converts them and sorts them by date and time. For template 4 only, the result is then handed to
 * View_Tab_Shedule on the UI thread, and the tab title is refreshed with an unread count.
 * ActionListMyShedule takes one Class_Schedule_Info and reads the same numeric type back to choose
 * the screen it pushes through Almacen_Navegacion and ManagerInterno.
 */
package smart.resortuno.user.function;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesScheduleParques;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Generic_Shedule_Turn;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.user.view.View_Tab_Shedule;
import smart.resortuno.utils.UtilsUnreadNotifications;

/**
 * Holds only static members. The TIPO_SHEDULE constants are the numbers stored in each
 * Item_Shedule and copied as the Tipo_value string. ActionListMyShedule compares against the
 * literals 0, 2, 3, 8 and 9 rather than these names, so any renumbering here must be matched
 * there.
 */
public class Function_Tab_Shedule {

    // Item_Shedule type values
    private static final int TIPO_SHEDULE_ORDER = 0;
    private static final int TIPO_SHEDULE_BOOKING = 1;
    private static final int TIPO_SHEDULE_ACTIVITIES = 2;
    private static final int TIPO_SHEDULE_ACTIVITIES_EVENTS = 3;
    /**
     * Built only for template 7, from park favorites. These items convert with a blank Fecha and
     * hora, so the sort places them after every dated entry.
     */
    private static final int TIPO_SHEDULE_PARK_ITEM = 4;
    /**
     * Built only for template 7, but getArrayListSheduleInfoByObjectJson has no case for this
     * type. These items take the default branch and are left out of the list.
     */
    private static final int TIPO_SHEDULE_PARK_TURN = 6;
    private static final int TIPO_SHEDULE_BOOKING_EXTERNAL = 8;
    private static final int TIPO_SHEDULE_SHOWS = 9;


    /**
     * Opens the detail screen for one schedule entry. The type is parsed from the Tipo_value
     * string with Integer.valueOf at every check, so a non-numeric value throws
     * NumberFormatException into the outer catch and nothing opens. Type 9 opens screen 82, type 2
     * opens 101, type 3 opens 93, and every other type opens 69 with the navegation_s map.
     */
    public static void ActionListMyShedule(Context contexto, Class_Schedule_Info s) {
        try {
            // The current pager index is passed to Almacen_Navegacion as text under the key "tab",
            // so the second tab becomes "1". A null pager skips this step, and any failure here is
            // ignored so the detail still opens.
            if (View_FragmentNewUser.view_pager_user_tab != null) {
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null", "");
                String position_tab = "" + View_FragmentNewUser.view_pager_user_tab.getCurrentItem();
                Logger.debugSR1_Full("NEW_USER", "view_pager_user_tab no es null y el tab es: " + position_tab, "");
                //navigation
                Almacen_Navegacion.Mod_Obtener_Ultimo_Elemento("tab", position_tab);
            }
        } catch (Exception e) {

        }
        try {
            // Reused by whichever branch opens a screen, so at most one Navegacion record is added
            // per call.
            Navegacion almacen_navegacion = null;

            // Keys for the generic detail screen 69. title starts as BOOKING_SUMMARY and is
            // replaced for orders, and tipo_detalle is set from the type below.
            TreeMap<String, String> navegation_s = new TreeMap<>();

            //Hacer las navecagiones de lo de los detalles
            navegation_s.put("doble_back", "0");
            navegation_s.put("name", s.getName());
            navegation_s.put("title", Funciones_Utilidades.Obtener_String_Key(contexto, "BOOKING_SUMMARY"));
            navegation_s.put("info_json", s.getJson_info());
            navegation_s.put("id", s.getId());
            navegation_s.put("module", s.getItem_modulo());
            navegation_s.put("Fecha", s.getFecha());
            navegation_s.put("hora", s.getHora());

            // Maps the entry type to tipo_detalle. Order 0 gives 3 plus the ORDER_SUMARY title,
            // activity 2 gives 2, activity event 3 gives 4, external booking 8 gives 6, and any
            // other value, such as booking 1 or park item 4, gives 0.
            if (Integer.valueOf(s.getTipo_value()) == 0) {
                navegation_s.put("title", Funciones_Utilidades.Obtener_String_Key(contexto, "ORDER_SUMARY"));
                navegation_s.put("tipo_detalle", String.valueOf(3));

            } else if (Integer.valueOf(s.getTipo_value()) == 2) {
                navegation_s.put("tipo_detalle", String.valueOf(2));
                // Detail payload for an activity, serialized into the objeto key. A failed put is
                // only logged, so navigation goes ahead with whatever fields were set.
                JSONObject object = new JSONObject();
                try {
                    object.put("Hora", s.getHora());
                    object.put("Name", s.getName());
                    object.put("Fecha", s.getFecha());
                    object.put("Modulo", s.getItem_modulo());
                    object.put("Item", s.getId());
                    object.put("Category", s.getCategory());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Activities open screen 101 here in the first chain; the second chain below takes
                // no further action for type 2. The record is added to Almacen_Navegacion before
                // ManagerInterno.show is called with the same id 101.
                try {
                    TreeMap<String, String> nav_keys_activities = new TreeMap<String, String>();
                    nav_keys_activities.put("module", s.getItem_modulo());
                    nav_keys_activities.put("item", s.getId());
                    nav_keys_activities.put("item_module", s.getId());
                    nav_keys_activities.put("tipo", String.valueOf(2));
                    nav_keys_activities.put("Name", s.getName());
                    nav_keys_activities.put("Hora", s.getHora());
                    nav_keys_activities.put("objeto", object.toString());
                    nav_keys_activities.put("tipo", String.valueOf(2));
                    nav_keys_activities.put("Fecha", s.getFecha());
                    nav_keys_activities.put("detail", String.valueOf(0));
                    almacen_navegacion = new Navegacion(101, 0, nav_keys_activities);
                    Almacen_Navegacion.Aniadir_Elemento(almacen_navegacion);
                    ManagerInterno.show(101, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(101));
                } catch (Exception ee) {
                    ee.printStackTrace();
                }
            } else if (Integer.valueOf(s.getTipo_value()) == 3) {
                // Activity events only get tipo_detalle here; their screen is opened in the second
                // chain.
                navegation_s.put("tipo_detalle", String.valueOf(4));
            } else if (Integer.valueOf(s.getTipo_value()) == 8) {
                navegation_s.put("tipo_detalle", String.valueOf(6));
            } else if (Integer.valueOf(s.getTipo_value()) == 9) {
                // shows have no tipo_detalle
            } else {
                navegation_s.put("tipo_detalle", String.valueOf(0));
            }

            // The second chain does the navigation for every type except 2: shows go to 82,
            // activity events to 93, and the rest to 69.
            if (Integer.valueOf(s.getTipo_value()) == 9) {// shows
                Logger.debugSR1_Basic("SHOWS_NEW", "TIPO_SHEDULE_SHOWS 2");
                // Starts from the entry's own fields, with Id_Imagen taken from getId_imagen
                // before json_info may override it.
                JSONObject object = new JSONObject();
                try {
                    object.put("Hora", s.getHora());
                    object.put("Name", s.getName());
                    object.put("Fecha", s.getFecha());
                    object.put("Modulo", s.getItem_modulo());
                    object.put("Item", s.getId());
                    object.put("Id_Imagen", s.getId_imagen());

                    // json_info must be valid JSON holding Fecha_aux and Hora_Final. If either is
                    // missing, get throws, the catch below logs it and the image override is
                    // skipped, but the show still opens with the fields already put.
                    JSONObject json_info = new JSONObject(s.getJson_info());
                    object.put("Fecha_aux", json_info.get("Fecha_aux"));
                    object.put("Hora_Final", json_info.get("Hora_Final"));


                    try {//Si existe el json info, a veces no esta el Id_imagen del servicio.
                        String imagen_show = json_info.get("Id_Imagen").toString();
                        boolean hay_imagen = Utils.checkStr(imagen_show);

                        // The image is replaced only when json_info has an Id_Imagen that passes
                        // Utils.checkStr and is not "-1". A missing key throws into the empty
                        // catch, and the value from getId_imagen stays.
                        if ((hay_imagen == true) && (!imagen_show.equals("-1"))) {
                            object.put("Id_Imagen", json_info.get("Id_Imagen"));
                        }

                    } catch (Exception e) {
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                TreeMap<String, String> nav_keys_activities = new TreeMap<String, String>();
                nav_keys_activities.put("module", s.getItem_modulo());
                nav_keys_activities.put("item", s.getId());
                nav_keys_activities.put("Fecha", s.getFecha());
                nav_keys_activities.put("Hora", s.getHora());
                nav_keys_activities.put("map", String.valueOf("1"));
                nav_keys_activities.put("objeto", object.toString());
                almacen_navegacion = new Navegacion(82, 0, nav_keys_activities);
                Almacen_Navegacion.Aniadir_Elemento(almacen_navegacion);
                // Screen 82 reads the objeto JSON built above along with module, item, date and
                // time.
                ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));

            } else if ((Integer.valueOf(s.getTipo_value()) == 2) || Integer.valueOf(s.getTipo_value()) == 3) {//Evento de activities
                // Only type 3 acts in this branch. json_info must hold a data entry that is itself
                // JSON with idevent, idactivitycalendar and idactivity; bad JSON or any missing
                // key is caught, and no screen opens.
                if (Integer.valueOf(s.getTipo_value()) == 3) {//Eventos con detallesn

                    try {
                        JSONObject jsonObject = new JSONObject(s.getJson_info());
                        JSONObject data_acitivity = new JSONObject(jsonObject.getString("data"));

                        TreeMap<String, String> data_navegation_activities = new TreeMap<String, String>();
                        data_navegation_activities.put("idevent", data_acitivity.getString("idevent"));
                        data_navegation_activities.put("idactivitycalendar", data_acitivity.getString("idactivitycalendar"));
                        data_navegation_activities.put("idactivity", data_acitivity.getString("idactivity"));
                        almacen_navegacion = new Navegacion(93, 0, data_navegation_activities);
                        Almacen_Navegacion.Aniadir_Elemento(almacen_navegacion);
                        ManagerInterno.show(93, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(93));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }else {
                // Orders, bookings, external bookings, park items and any other unmatched type
                // land here and open screen 69 with navegation_s and the tipo_detalle chosen
                // above.
                almacen_navegacion = new Navegacion(69, 0, navegation_s);
                Almacen_Navegacion.Aniadir_Elemento(almacen_navegacion);
                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    /**
     * AsyncTask that gathers schedule sources for the establishment's template in doInBackground
     * and shows them in onPostExecute. Execute it with one Class_Tab_Info_Schedule; that same
     * object is filled with the converted list and handed back. An AsyncTask instance runs only
     * once, so ArrayList_Tab_Shedule starts empty for each run.
     */
    public static class CargandoInfoTabSchedule extends AsyncTask<Class_Tab_Info_Schedule, Void, Class_Tab_Info_Schedule> {

        /**
         * Tab strip whose title at the given position is updated with the unread count once
         * loading ends.
         */
        PagerSlidingTabStrip indicator;
        ArrayList<Item_Shedule> ArrayList_Tab_Shedule;
        /**
         * Read once in the constructor. Only templates 4 and 7 gather entries, and only template 4
         * updates the UI.
         */
        int id_Template = 0;

        public CargandoInfoTabSchedule(PagerSlidingTabStrip indicator) {
            this.id_Template = TemplateType.getTemplateEstablishment();
            this.indicator = indicator;
            ArrayList_Tab_Shedule = new ArrayList<>();
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Class_Tab_Info_Schedule Class_Tab_Info_Schedule) {


            // For any template other than 4, nothing is shown and the tab title is not touched,
            // even though template 7 entries were gathered and converted.
            if (id_Template == 4) {
                try {
                    ((Activity) Class_Tab_Info_Schedule.getContext()).runOnUiThread(new Runnable() {
                        public void run() {

                            try {
                                // This checks the converted list. With no entries to show,
                                // getViewSheduleData is not called, the tab keeps its placeholder
                                // and the push counter is not reset.
                                if (Class_Tab_Info_Schedule.getArrayListItem_Shedule() != null && Class_Tab_Info_Schedule.getArrayListItem_Shedule().size() > 0) {

                                    View_Tab_Shedule.getViewSheduleData(Class_Tab_Info_Schedule);

                                    Login.int_pushes_acumulados_notification = 0;
                                }


                                // Runs whether or not the list was empty. The tab at getPosition
                                // is renamed with getName plus the sum of unread BOOKING and ORDER
                                // notifications, so 2 and 1 give 3; other notification types are
                                // not counted.
                                indicator.updateNameTab(Class_Tab_Info_Schedule.getPosition(), Class_Tab_Info_Schedule.getName(), UtilsUnreadNotifications.getUnreadNotificationSize((Activity) Class_Tab_Info_Schedule.getContext(), UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING) + UtilsUnreadNotifications.getUnreadNotificationSize((Activity) Class_Tab_Info_Schedule.getContext(), UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER));

                            } catch (Exception e) {

                            }


                        }
                    });

                } catch (Exception e) {

                }
            }


        }

        /**
         * Only params[0] is used. All sources are read inside one try, so an exception stops the
         * remaining sources but keeps the items already added, and conversion still runs on
         * whatever was collected.
         */
        @Override
        protected Class_Tab_Info_Schedule doInBackground(Class_Tab_Info_Schedule... params) {


            try {
                // Sources are added in this order: orders, bookings, external bookings,
                // activities, shows, activity events. Because Collections.sort is stable, this
                // order only matters among undated entries or entries with equal times.
                if (this.id_Template == 4) {

                    ArrayList<Order> orders = FuncionesShedule.getOrders(MenuManager.getUserSyncData(), params[0].getContext());

                    if (orders != null) {
                        for (int i = 0; i < orders.size(); i++) {
                            // Orders, bookings and external bookings are kept only for the current
                            // complex, MenuManager.id_complex_actual. The favorites further down
                            // have no establishment filter.
                            if (orders.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                // Item_Shedule takes the type and a status, then one object slot
                                // per source: booking third, order fourth, activity fifth, park
                                // item sixth, park turn seventh and external booking ninth. The
                                // remaining slots stay null.
                                Item_Shedule shedule_order = new Item_Shedule(TIPO_SHEDULE_ORDER, orders.get(i).getStatus(), null, orders.get(i), null, null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_order);
                            }
                        }
                    }

                    ArrayList<Booking> bookings = FuncionesShedule.getBookings(MenuManager.getUserSyncData(), params[0].getContext());

                    if (bookings != null) {
                        for (int i = 0; i < bookings.size(); i++) {
                            if (bookings.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                Item_Shedule shedule_booking = new Item_Shedule(TIPO_SHEDULE_BOOKING, bookings.get(i).getStatus(), bookings.get(i), null, null, null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_booking);
                            }
                        }
                    }

                    // External bookings come from FuncionesUserSync rather than FuncionesShedule,
                    // and their status is copied as the item status.
                    ArrayList<ExternalBooking> external_bookings = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(), params[0].getContext());
                    if (external_bookings != null) {
                        for (int i = 0; i < external_bookings.size(); i++) {
                            if (external_bookings.get(i).getestablishment() == MenuManager.id_complex_actual) {
                                Item_Shedule shedule_external_booking = new Item_Shedule(TIPO_SHEDULE_BOOKING_EXTERNAL, external_bookings.get(i).getstatus(), null, null, null, null, null, null, external_bookings.get(i));
                                ArrayList_Tab_Shedule.add(shedule_external_booking);
                            }
                        }
                    }


                    ArrayList<ActivitiesShedule> actividades = FuncionesActividades.getAllItemFavorite(params[0].getContext());

                    if (actividades != null) {
                        for (int i = 0; i < actividades.size(); i++) {
                            // Both outcomes of the upcoming check add the same activity item with
                            // status 0, so past and upcoming favorites are all listed.
                            if (FuncionesShedule.chechUpcomingActivities(actividades.get(i).getFecha(), actividades.get(i).getHora())) {
                                Item_Shedule shedule_activities = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES, 0, null, null, actividades.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_activities);
                            } else {
                                Item_Shedule shedule_activities = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES, 0, null, null, actividades.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_activities);
                            }
                        }
                    }

                    //get Shows
                    ArrayList<ActivitiesShedule> actividades_shows =  FuncionesShow.getAllItemFavoriteShows(params[0].getContext());

                    if (actividades_shows != null) {
                        Logger.debugSR1_Basic("SHOWS_NEW", "SIZE "+actividades_shows.size());
                        for (int i=0; i<actividades_shows.size(); i++) {
                            // As with activities, every favorite show is added; the upcoming check
                            // only changes which log line is written.
                            if(FuncionesShedule.chechUpcomingActivities(actividades_shows.get(i).getFecha(), actividades_shows.get(i).getHora())){
                                Item_Shedule shedule_show = new Item_Shedule(TIPO_SHEDULE_SHOWS, 0, null, null, actividades_shows.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_show);
                                Logger.debugSR1_Basic("SHOWS_NEW", "upcoming ");
                            }else{
                                Item_Shedule shedule_show = new Item_Shedule(TIPO_SHEDULE_SHOWS, 0, null, null, actividades_shows.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_show);
                                Logger.debugSR1_Basic("SHOWS_NEW", "past ");
                            }

                        }

                    }

                    ArrayList<ActivitiesShedule> actividades_events = FuncionesActividadesEvents.getAllItemFavorite(params[0].getContext());

                    if (actividades_events != null) {
                        for (int i = 0; i < actividades_events.size(); i++) {
                            // Activity events follow the same rule: each favorite is added with
                            // status 0 whatever the upcoming check returns.
                            if (FuncionesShedule.chechUpcomingActivities(actividades_events.get(i).getFecha(), actividades_events.get(i).getHora())) {
                                Item_Shedule shedule_activities = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES_EVENTS, 0, null, null, actividades_events.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_activities);
                            } else {
                                Item_Shedule shedule_activities = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES_EVENTS, 0, null, null, actividades_events.get(i), null, null, null, null);
                                ArrayList_Tab_Shedule.add(shedule_activities);
                            }
                        }
                    }

                } else if (this.id_Template == 7) {

                    // Template 7 has no upcoming check and no establishment filter. Every park
                    // favorite, park turn and activity event is added with status 0.
                    ArrayList<Clase_Item_Item> clase_favoritos = FuncionesScheduleParques.getAllClase_ItemFavorite(params[0].getContext());

                    if (clase_favoritos != null) {
                        for (int i = 0; i < clase_favoritos.size(); i++) {

                            Item_Shedule shedule_clase_item = new Item_Shedule(TIPO_SHEDULE_PARK_ITEM, 0, null, null, null, clase_favoritos.get(i), null, null, null);
                            ArrayList_Tab_Shedule.add(shedule_clase_item);

                        }
                    }


                    ArrayList<Generic_Shedule_Turn> turnos = FuncionesThemeParkShows.getAllItemFavorite(params[0].getContext());

                    if (turnos != null) {
                        for (int i = 0; i < turnos.size(); i++) {

                            Item_Shedule shedule_turno_park = new Item_Shedule(TIPO_SHEDULE_PARK_TURN, 0, null, null, null, null, turnos.get(i), null, null);
                            ArrayList_Tab_Shedule.add(shedule_turno_park);

                        }
                    }

                    ArrayList<ActivitiesShedule> actividades_events = FuncionesActividadesEvents.getAllItemFavorite(params[0].getContext());

                    if (actividades_events != null) {
                        for (int i = 0; i < actividades_events.size(); i++) {

                            Item_Shedule shedule_activities = new Item_Shedule(TIPO_SHEDULE_ACTIVITIES_EVENTS, 0, null, null, actividades_events.get(i), null, null, null, null);
                            ArrayList_Tab_Shedule.add(shedule_activities);

                        }
                    }

                }

            } catch (Exception e) {

            }

            try {
                // Replaces the list on params[0] with the converted and sorted one. If conversion
                // throws, the value already on params[0] is kept.
                params[0].setArrayListItem_Shedule(getArrayListSheduleInfoByObjectJson(params[0].getContext(), ArrayList_Tab_Shedule));
            } catch (Exception e) {

            }
            // Returns the same object that was passed in; onPostExecute receives it.
            return params[0];
        }

    }


    /**
     * Converts each Item_Shedule into a Class_Schedule_Info in two steps. The switch writes the
     * entry's fields into a JSONObject under fixed keys, then the block after it reads them back,
     * with defaults for keys the type did not set. Items whose case throws, or whose type has no
     * case, are dropped. lista must not be null; an empty list gives an empty result.
     */
    public static ArrayList<Class_Schedule_Info> getArrayListSheduleInfoByObjectJson(final Context contexto, ArrayList<Item_Shedule> lista) {
        final JSONArray jsonArray = new JSONArray();
        ArrayList<Class_Schedule_Info> arrayList_Class_Schedule_Info = new ArrayList<Class_Schedule_Info>();

        for (int i = 0; i < lista.size(); i++) {

            JSONObject object = new JSONObject();
            try {
                // Both values are stored as strings, so type 8 becomes "8". Tipo_value is later
                // given to Class_Schedule_Info, and ActionListMyShedule parses it back with
                // Integer.valueOf.
                object.put("Tipo_estatus", String.valueOf(lista.get(i).getTipo_estatus()));
                object.put("Tipo_value", String.valueOf(lista.get(i).getTipo_value()));
                // Set when a case fails or the type has no case. The item is still read back below
                // but is not added to the result.
                boolean sw_ignorar_objeto = false;
                switch (lista.get(i).getTipo_value()) {

                    case TIPO_SHEDULE_ORDER:

                        try {
                            Order order = lista.get(i).getOrder();

                            // An order's name and image come from module 18, looked up by the
                            // order's service. A failed lookup, or any other exception in this
                            // case, drops the order.
                            Modulo_Generico Delivery = Funciones_Utilidades.Obtener_Item_Modulo(18, order.getService(), contexto, null, null);

                            // The name joins the module name and the ORDERS string with " - ".
                            object.put("Name", Delivery.getModulo_Name()+" - "+Funciones_Utilidades.Obtener_String_Key(contexto,"ORDERS"));

                            if (Delivery.getimages() != null && Delivery.getimages().size() > 0) {
                                object.put("Id_imagen", String.valueOf(Delivery.getimages().get(0)));
                            }

                            object.put("id", String.valueOf(order.getId()));


                            // getDeliveryDatetime is split on a space, so "A B" gives Fecha A and
                            // hora B. With no space, index 1 throws, so hora becomes blank while
                            // Fecha takes the whole value; a null value blanks both.
                            try {
                                object.put("hora", order.getDeliveryDatetime().split(" ")[1]);
                            } catch (Exception e) {
                                object.put("hora", "");
                            }
                            try {
                                object.put("Fecha", order.getDeliveryDatetime().split(" ")[0]);
                            } catch (Exception e) {
                                object.put("Fecha", "");
                            }

                            // Orders always report module "18", whatever module the booking-style
                            // types use.
                            object.put("Module", String.valueOf(18));
                            object.put("json_info", order.getInfo_json());
                        } catch (Exception e) {
                            sw_ignorar_objeto = true;
                        }

                        break;
                    case TIPO_SHEDULE_ACTIVITIES_EVENTS:
                        Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_ACTIVITIES_EVENTS: ", "");
                        try {

                            // Activity events need no module lookup. The image is always "0", and
                            // name, time, date and module come straight from the favorite.
                            ActivitiesShedule evento_activitie = lista.get(i).getActivities();

                            object.put("Name", evento_activitie.getName());

                            object.put("Id_imagen", String.valueOf("0"));

                            object.put("id", evento_activitie.getItem());
                            object.put("hora", evento_activitie.getHora());
                            object.put("Fecha", evento_activitie.getFecha());

                            object.put("Module", evento_activitie.getModulo());
                            object.put("json_info", evento_activitie.getInfo());

                        } catch (Exception e) {
                            Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                            sw_ignorar_objeto = true;
                        }
                        break;

                    case TIPO_SHEDULE_SHOWS:
                        Logger.debugSR1_Basic("SHOWS_NEW", "TIPO_SHEDULE_SHOWS ");
                        try {
                            ActivitiesShedule activitiesShedule = lista.get(i).getActivities();
                            // Both Modulo and Item must parse as integers for the lookup. A
                            // non-numeric value throws, and the show is dropped.
                            Modulo_Generico Shows = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()), contexto, null, null);

                            object.put("Name", activitiesShedule.getName());

                            // The image is the first module image, or "0" when the module has
                            // none.
                            if (Shows.getimages() != null && Shows.getimages().size() > 0) {
                                try {
                                    object.put("Id_imagen", String.valueOf(Shows.getimages().get(0)));
                                } catch (Exception e) {
                                    object.put("Id_imagen", String.valueOf(0));
                                }
                            }else {
                                object.put("Id_imagen", String.valueOf(0));
                            }

                            object.put("id", activitiesShedule.getItem());
                            object.put("hora", activitiesShedule.getHora());
                            object.put("Fecha", activitiesShedule.getFecha());

                            object.put("Module", activitiesShedule.getModulo());
                            object.put("json_info", activitiesShedule.getInfo());
                            // Shows always get a blank category, unlike activities, which copy
                            // getCategory.
                            object.put("category", "");

                            Logger.debugSR1_Basic("SHOWS_NEW", "EL JSON INFO ES "+"activitiesShedule.getInfo(): "+ activitiesShedule.getInfo());


                        } catch (Exception e) {
                            sw_ignorar_objeto = true;
                        }
                        break;
                    case TIPO_SHEDULE_ACTIVITIES:

                        try {

                            ActivitiesShedule activitiesShedule = lista.get(i).getActivities();
                            // Activities use the same lookup and image rule as shows. Non-numeric
                            // Modulo or Item drops the activity.
                            Modulo_Generico Activities = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(activitiesShedule.getModulo()), Integer.valueOf(activitiesShedule.getItem()), contexto, null, null);

                            object.put("Name", activitiesShedule.getName());

                            if (Activities.getimages() != null && Activities.getimages().size() > 0) {
                                try {
                                    object.put("Id_imagen", String.valueOf(Activities.getimages().get(0)));
                                } catch (Exception e) {
                                    object.put("Id_imagen", String.valueOf(0));
                                }
                            }else {
                                object.put("Id_imagen", String.valueOf(0));
                            }

                            object.put("id", activitiesShedule.getItem());
                            object.put("hora", activitiesShedule.getHora());
                            object.put("Fecha", activitiesShedule.getFecha());

                            object.put("Module", activitiesShedule.getModulo());
                            object.put("json_info", activitiesShedule.getInfo());
                            object.put("category", activitiesShedule.getCategory());

                            Log.d("ACTIVIDADES", "EL JSON INFO ES "+"activitiesShedule.getInfo(): "+ activitiesShedule.getInfo());
                            Log.d("ACTIVIDADES", "EL JSON INFO ES "+"activitiesShedule.getCategory(): "+ activitiesShedule.getCategory());
                        } catch (Exception e) {
                            sw_ignorar_objeto = true;
                        }
                        break;

                    case TIPO_SHEDULE_BOOKING:

                        Booking booking = lista.get(i).getBooking();
                        try {

                            // A booking's name comes from the module item's gettitulo, found by
                            // CMS module and service. When the module has no images, Id_imagen is
                            // never put, and the read-back below gives "0".
                            Modulo_Generico modulo_booking = Funciones_Utilidades.Obtener_Item_Modulo(booking.getCmsModule(), booking.getService(), contexto, null, null);

                            Log.i("testin app4", "cms y service: " + booking.getCmsModule() + " : " + booking.getService());
                            Log.i("testin app4", "name booking: " + modulo_booking.gettitulo());

                            object.put("Name", modulo_booking.gettitulo());

                            if (modulo_booking.getimages() != null && modulo_booking.getimages().size() > 0) {
                                object.put("Id_imagen", String.valueOf(modulo_booking.getimages().get(0)));
                            }

                            object.put("id", String.valueOf(booking.getId()));

                            object.put("hora", booking.getBookingHour());
                            object.put("Fecha", booking.getBookingDate());

                            object.put("Module", booking.getCmsModule());
                            object.put("json_info", booking.getInfo_json());

                            // Only bookings set pax; every other type reads back pax 0.
                            object.put("pax", booking.getCustomData_pax());

                        } catch (Exception e) {
                            Log.d("MESAGE", "ERROR: booking.getCmsModule(): " + booking.getCmsModule() + " booking.getService(): " + booking.getService());
                            e.printStackTrace();
                            sw_ignorar_objeto = true;
                        }

                        break;

                    case TIPO_SHEDULE_BOOKING_EXTERNAL:
                        // External bookings have no module, so Module is -1 and the image comes
                        // from the DEFAULT_IMAGE key.
                        ExternalBooking external_booking = lista.get(i).getExternalBooking();
                        Logger.debugSR1_Full("RESPOKE", "externalBooking.getname : " + external_booking.getname(), "");
                        try {

                            try {
                                // A failing getCustomData_name gives a blank name rather than
                                // dropping the booking.
                                object.put("Name", external_booking.getCustomData_name());
                            }catch (Exception e){
                                object.put("Name", "");
                            }

                            object.put("Id_imagen", Funciones_Utilidades.ObtenerIdImagenForKey(contexto, "DEFAULT_IMAGE"));

                            object.put("id", String.valueOf(external_booking.getid()));
                            object.put("hora", external_booking.getBookingHour());
                            object.put("Fecha", external_booking.getBookingDate());

                            object.put("Module", -1);
                            object.put("json_info", external_booking.getInfo_json());

                        } catch (Exception e) {
                            Logger.debugSR1_Full("RESPOKE", "ERROR TIPO_SHEDULE_BOOKING_EXTERNAL : " + e.toString(), "");
                            e.printStackTrace();
                            sw_ignorar_objeto = true;
                        }

                        break;


                    case TIPO_SHEDULE_PARK_ITEM:
                        Logger.debugSR1_Full("EVENT_SHEDULE", "TIPO_SHEDULE_PARK_ITEM: ", "");
                        try {

                            // Park items carry no date or time, so Fecha and hora are blank and
                            // the sort puts them after dated entries. json_info takes
                            // getName_Mostrar, and category takes getid_category.
                            Clase_Item_Item item_favorito = lista.get(i).getClaseItem();

                            object.put("Name", item_favorito.getName());

                            object.put("Id_imagen", String.valueOf("0"));

                            object.put("id", item_favorito.getid());
                            object.put("hora", "");
                            object.put("Fecha", "");

                            object.put("Module", item_favorito.getcmsModule());
                            object.put("json_info", item_favorito.getName_Mostrar());
                            object.put("category", item_favorito.getid_category());


                        } catch (Exception e) {
                            Logger.debugSR1_Full("EVENT_SHEDULE", "ERROR TIPO_SHEDULE_ACTIVITIES_EVENTS: " + e.toString(), "");
                            sw_ignorar_objeto = true;
                        }
                        break;

                    default:
                        sw_ignorar_objeto = true;
                        break;
                }


                // sw_ignorar_objeto keeps a failed or unknown item out of jsonArray and out of the
                // returned list. A kept item gets blank strings, image "0",
                // category "" and pax 0 for every field the switch did not set.
                if (sw_ignorar_objeto == false) {
                    jsonArray.put(object);
                }

                String str_name_item = "";
                String str_imagen_item = "";


                String json_info = "";
                String item = "";
                String hora = "";
                String fecha = "";
                String module = "";
                String category;


                try {
                    // A key the case did not put throws JSONException here, which is logged, and
                    // the default assigned above stays.
                    str_name_item = object.getString("Name");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Id_imagen alone falls back to "0" rather than blank, for bookings whose
                    // module had no image.
                    str_imagen_item = object.getString("Id_imagen");
                } catch (Exception e) {
                    str_imagen_item = "0";
                    e.printStackTrace();
                }

                try {
                    json_info = object.getString("json_info");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    item = object.getString("id");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    hora = object.getString("hora");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    fecha = object.getString("Fecha");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Module was put as text for orders and as the value from getModulo,
                    // getCmsModule or -1 for the other types. getString reads it back as text, so
                    // an external booking gives "-1".
                    module = object.getString("Module");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    category = object.getString("category");
                } catch (Exception e) {
                    category = "";

                    e.printStackTrace();
                }

                int pax = 0;
                try {
                    // getInt succeeds only for bookings, the one type that puts pax.
                    pax = object.getInt("pax");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These two keys are put first for every item, so their getString calls need no
                // try of their own.
                String tipo_estatus = object.getString("Tipo_estatus");
                String object_tipo = object.getString("Tipo_value");
                // Built for every item, even one that is dropped just below.
                Class_Schedule_Info nuevo_class_Schedule_Info = new Class_Schedule_Info(contexto, json_info, tipo_estatus,object_tipo, str_name_item, str_imagen_item, item, hora, fecha, module,category,pax);
                if (sw_ignorar_objeto == false) {
                    arrayList_Class_Schedule_Info.add(nuevo_class_Schedule_Info);
                }

            } catch (Exception e) {
                // Any exception not caught above is logged and drops this item only; the loop
                // carries on with the next.
                Logger.debugSR1_Full("NEW_USER", "ERROR INFO ADAPTER: " + e.toString(), "");
            }
        }

        // Sorts oldest first by Fecha and hora, parsed together as "yyyy-MM-dd HH:mm:ss". An entry
        // with an empty or differently shaped date or time, such as a park item, leaves a null
        // Date and is placed after the dated entries.
        try {
            Collections.sort(arrayList_Class_Schedule_Info, new Comparator<Class_Schedule_Info>() {
                @Override
                public int compare(Class_Schedule_Info abc1, Class_Schedule_Info abc2) {
                    // A new SimpleDateFormat is made on each comparison. Fecha and hora are joined
                    // with a space, so "D" and "T" give "D T". An hora without seconds, such as
                    // "13:30", or a blank Fecha fails to parse and counts as undated.
                    Date sDate1 = null;
                    Date sDate2 = null;
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        sDate1 = formatter.parse(abc1.getFecha() + " " + abc1.getHora());
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        sDate2 = formatter.parse(abc2.getFecha() + " " + abc2.getHora());
                    }
                    catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (sDate1 == null || sDate2 == null) {
                        // If only abc1 is undated it returns 1, and if only abc2 is undated it
                        // returns -1. Two undated entries compare equal, so they keep their
                        // earlier order.
                        return sDate1 == null ? (sDate2 == null ? 0 : 1) : -1;
                    }
                    // Two dated entries compare by time, earliest first.
                    return sDate1.compareTo(sDate2);
                }
            });
        } catch (Exception e) {

        }

        // An exception from sorting is swallowed, and the list is still returned.
        return arrayList_Class_Schedule_Info;
    }


}
