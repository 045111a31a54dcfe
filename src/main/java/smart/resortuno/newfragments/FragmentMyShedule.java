/*
 * Builds a "My Schedule" screen in one of two layouts, chosen by the establishment template id (4
 * or 7), and fills it with the user's orders, bookings and favourites. onCreateView computes sizes
 * and builds an empty view skeleton through CargarTemplate into static fields. It then resets the
 * static item lists and starts CargandoInfoSegundoPlano. On a worker thread that task sorts the
 * items into upcoming, past and canceled lists and wraps them in ModuloSheduleAdapter groups. On
 * the main thread it fills the skeleton: a tabbed ViewPager for template 4, a vertical list inside
 * a scroll view for template 7. Because the builders and fillers share static fields, the build
 * step must run before the fill step, and onDestroy clears those fields only while they still
 * belong to this instance.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.ClaseSheduleAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesActividadesEvents;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesScheduleParques;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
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
import smart.resortuno.modulos.ModuloSheduleAdapter;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.templates.TemplateType;

/**
 * Views, sizes, context and item lists are static, so they are shared by every instance of this
 * fragment. The static builder and filler methods reach them without an instance, and each new
 * onCreateView overwrites what an earlier instance set.
 */
public class FragmentMyShedule extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Layout_Fondo is the content root in both templates. In template 4 it holds the tab header
     * and the pager. In template 7 it sits inside ScrollView_General and later receives the list
     * built by Cargar_Info_Template_Parques.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Only template 7 builds these two panels: the outer one with the panel margins and the inner
     * one with the margins that frame the scroll area.
     */
    static LinearLayout Layout_FondoPanel;
    static LinearLayout Layout_FondoPanelMargin;
    static LinearLayout Layout_Cabecera;
    /**
     * Set in onCreateView, and read again by the background task in both doInBackground and
     * onPostExecute to pick its branch; only 4 and 7 produce any content.
     */
    static int id_Template;
    /**
     * Taken from the container in onCreateView and used by the task and the static fill methods,
     * which have no fragment reference of their own.
     */
    static Context context;
    /**
     * Both sizes are shares of 90% of the device height, computed in onCreateView before the
     * template is built, since Cargar_Template_SR1 reads them for the header and pager heights.
     */
    static int tamanio_view = 0;
    static int tamanio_tab_alto = 0;
    static PagerSlidingTabStrip tabs;
    static ViewPager viewPager;
    /**
     * Root of the last template built by CargarTemplate. onDestroy compares it with ownView to
     * tell whether the statics still belong to this instance.
     */
    static android.view.View view;
    /**
     * Per-instance reference to the root this fragment returned, so onDestroy can release its own
     * tree even after another instance has replaced the static view.
     */
    private android.view.View ownView;
    static ProgressDialog mDialog;
    //turno reserva
    static ArrayList<Item_Shedule> ArrayList_Upcoming=new ArrayList<>();
    /**
     * Upcoming, past and canceled items of the current load. onCreateView replaces them with new
     * empty lists, and each task keeps the instances that existed when it was created.
     */
    static ArrayList<Item_Shedule> ArrayList_Past=new ArrayList<>();
    static ArrayList<Item_Shedule> ArrayList_Canceled=new ArrayList<>();
    /**
     * One group per section shown. For template 4 the upcoming group is always present and past
     * and canceled only when non-empty; template 7 has only the upcoming group.
     */
    static ArrayList<ModuloSheduleAdapter> ArrayList_ModuloShedule=new ArrayList<>();

    /**
     * Built only by Cargar_Template_Parques; template 4 leaves it as it was.
     */
    static ScrollView ScrollView_General;

    /**
     * Empty public constructor so the framework can re-create the fragment without arguments.
     */
    public FragmentMyShedule() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static fields would otherwise keep the whole view tree and its drawables reachable
        // after the fragment is gone. Drawables are released and the fields cleared, and errors
        // are ignored because view may already be null. A newer instance may already have set the
        // statics; they are then left to it.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);
            if (view == ownView) {
                Layout_Fondo = null;
                Layout_FondoPanel = null;
                Layout_FondoPanelMargin = null;
                Layout_Cabecera = null;
                ScrollView_General = null;
                tabs = null;
                viewPager = null;
                context = null;
                view = null;
            }
            // Cleared in every case, so this instance drops its own root even when the static
            // fields were left to a newer instance.
            ownView = null;
            System.gc();
        } catch (Exception ex) {

        }
    }



    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        // Must be read before CargarTemplate and before the task starts, because both branch on
        // it.
        id_Template = TemplateType.getTemplateEstablishment();

        // The container is dereferenced here, so a null container throws before anything is built.
        context=container.getContext();

        // Example: with a device height of 2000 px the base is 1800, giving a tab row of 234 px
        // and a pager height of 1566 px.
        tamanio_tab_alto = (int) ((Utils.getHeightDevice(context) * 0.9) * 0.13);
        tamanio_view = (int) ((Utils.getHeightDevice(context) * 0.9) * 0.87);

        // CargarTemplate also stores the root in the static view field, which this local variable
        // shadows. For a template other than 4 or 7 it returns whatever the static field already
        // held.
        android.view.View view = CargarTemplate(container,id_Template);
        ownView = view;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();

        NavegacionMenuManager.setBackTabNuevoManager();

        // New list objects are created, not cleared in place. A task still running from an earlier
        // build keeps filling its own captured lists, and its onPostExecute sees they are no
        // longer current and skips the views.
        ArrayList_Upcoming=null;
        ArrayList_Past=null;
        ArrayList_Canceled=null;
        ArrayList_ModuloShedule=null;

        ArrayList_Upcoming=new ArrayList<>();
        ArrayList_Past=new ArrayList<>();
        ArrayList_Canceled=new ArrayList<>();
        ArrayList_ModuloShedule=new ArrayList<>();

        //Vamos a obtener primero la actividad anterior a esta para saber que volver para atras cuendo acabemos esta.

        try {
            // The background load starts only when the navigation store has a last element;
            // otherwise the skeleton stays empty. Any exception here is printed and the view is
            // still returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Almacen_Navegacion.Obtener_Ultimo_Elemento();

                //Cargamos la información de fondo.
                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        //Enviamos una vista al Analytics
        AnalyticsUtils.setScreenAnalytics("My Schedule",context,true);

        // May be null when the template id is unknown and no earlier build left a view in the
        // static field.
        return view;
    }


    /**
     * Loads and classifies the schedule off the main thread in doInBackground, then fills the
     * static views on the main thread in onPostExecute. The task takes no parameters and its
     * Boolean result is not used.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Captured when the task is constructed inside onCreateView, so doInBackground writes to
         * the lists of that build even if a later onCreateView swaps in new ones. onPostExecute
         * compares the group list by identity to detect that.
         */
        private final ArrayList<Item_Shedule> ArrayList_Upcoming = FragmentMyShedule.ArrayList_Upcoming;
        private final ArrayList<Item_Shedule> ArrayList_Past = FragmentMyShedule.ArrayList_Past;
        private final ArrayList<Item_Shedule> ArrayList_Canceled = FragmentMyShedule.ArrayList_Canceled;
        private final ArrayList<ModuloSheduleAdapter> ArrayList_ModuloShedule = FragmentMyShedule.ArrayList_ModuloShedule;

        /**
         * Contructor para la clase en segundo plano.
         */
        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... arg0) {

            try {
                // Any template other than 4 or 7 leaves all lists empty and adds no groups.
                switch (id_Template) {
                    case 4:
                        // Orders get type code 0. The checks run in a fixed order: canceled status
                        // first, then an upcoming delivery time, else past. Each branch also
                        // requires the order's establishment to equal
                        // MenuManager.id_complex_actual, so orders of other complexes are dropped
                        // entirely. Example: a canceled order with a future delivery goes to
                        // canceled, not upcoming.
                        ArrayList<Order> ArrayListOrder = FuncionesShedule.getOrders(MenuManager.getUserSyncData(),context);
                        if (ArrayListOrder != null) {
                            for (int i = 0; i < ArrayListOrder.size(); i++) {
                                //Solo mostramos las ordenes del complejo actual.
                                if (FuncionesShedule.checkCancel(ArrayListOrder.get(i).getStatus()) && ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    // The first argument is the item type code and the second the
                                    // status. The source object goes in the constructor slot for
                                    // its type: booking third, order fourth, activity or event
                                    // fifth, park appointment sixth, turn seventh, external
                                    // booking ninth.
                                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);
                                    ArrayList_Canceled.add(item_Shedule);
                                } else if (FuncionesShedule.chechUpcomingOrder(ArrayListOrder.get(i).getDeliveryDatetime()) && ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);
                                    ArrayList_Upcoming.add(item_Shedule);
                                } else if (ArrayListOrder.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    Item_Shedule item_Shedule = new Item_Shedule(0, ArrayListOrder.get(i).getStatus(), null, ArrayListOrder.get(i), null, null, null, null, null);
                                    ArrayList_Past.add(item_Shedule);
                                }
                            }
                        }

                        //Obtenemos las reservas
                        ArrayList<Booking> ArrayListBooking = FuncionesShedule.getBookings(MenuManager.getUserSyncData(),context);
                        if (ArrayListBooking != null) {
                            for (int i = 0; i < ArrayListBooking.size(); i++) {
                                //Solo mostramos las reservas del complejo actual.
                                if (FuncionesShedule.checkCancel(ArrayListBooking.get(i).getStatus()) && ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);
                                    ArrayList_Canceled.add(item_Shedule);
                                } else if (FuncionesShedule.chechUpcomingBooking(ArrayListBooking.get(i).getBookingDate(), ArrayListBooking.get(i).getBookingHour()) && ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);
                                    ArrayList_Upcoming.add(item_Shedule);
                                } else if (ArrayListBooking.get(i).getEstablishment() == MenuManager.id_complex_actual) {
                                    Item_Shedule item_Shedule = new Item_Shedule(1, ArrayListBooking.get(i).getStatus(), ArrayListBooking.get(i), null, null, null, null, null, null);
                                    ArrayList_Past.add(item_Shedule);
                                }
                            }
                        }
                        //Obtenemos las reservas externas
                        ArrayList<ExternalBooking> ArrayListBookingExternal = FuncionesUserSync.getExternalBookings(MenuManager.getUserSyncData(),context);
                        if (ArrayListBookingExternal != null) {
                            Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal size : "+ArrayListBookingExternal.size(),"");
                            for (int i = 0; i < ArrayListBookingExternal.size(); i++) {
                                //Solo mostramos las reservas externas del complejo actual.
                                Logger.debugSR1_Full("RESPOKE","***************ArrayListBookingExternal.get(i).getstatus() : "+ArrayListBookingExternal.get(i).getstatus(),"");
                                Logger.debugSR1_Full("RESPOKE","***************ArrayListBookingExternal.get(i).getestablishment()() : "+ArrayListBookingExternal.get(i).getestablishment(),"");
                                if (FuncionesShedule.checkCancel(ArrayListBookingExternal.get(i).getstatus()) && ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                                    Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal CANCEL","");
                                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null,null, null, null, null, null, ArrayListBookingExternal.get(i));
                                    ArrayList_Canceled.add(item_Shedule);
                                } else if (FuncionesShedule.chechUpcomingBooking(ArrayListBookingExternal.get(i).getBookingDate(), ArrayListBookingExternal.get(i).getBookingHour()) && ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                                    Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal chechUpcomingBooking","");
                                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                                    ArrayList_Upcoming.add(item_Shedule);
                                } else if (ArrayListBookingExternal.get(i).getestablishment() == MenuManager.id_complex_actual) {
                                    Logger.debugSR1_Full("RESPOKE","ArrayListBookingExternal ArrayListBookingExternal normal","");
                                    Item_Shedule item_Shedule = new Item_Shedule(8, ArrayListBookingExternal.get(i).getstatus(), null, null, null, null, null, null, ArrayListBookingExternal.get(i));
                                    ArrayList_Past.add(item_Shedule);
                                }
                            }
                        }
                        //Actividades favoritas
                        ArrayList<ActivitiesShedule> arrayListActividades = FuncionesActividades.getAllItemFavorite(context);
                        if (arrayListActividades != null) {
                            for (int i = 0; i < arrayListActividades.size(); i++) {
                                if (FuncionesShedule.chechUpcomingActivities(arrayListActividades.get(i).getFecha(), arrayListActividades.get(i).getHora())) {
                                    Item_Shedule item_Shedule = new Item_Shedule(2, 0, null, null, arrayListActividades.get(i), null, null, null, null);
                                    ArrayList_Upcoming.add(item_Shedule);
                                } else {
                                    Item_Shedule item_Shedule = new Item_Shedule(2, 0, null, null, arrayListActividades.get(i), null, null, null, null);
                                    ArrayList_Past.add(item_Shedule);
                                }
                            }
                        }
                        //Eventos favoritos
                        ArrayList<ActivitiesShedule> arrayListEventos = FuncionesActividadesEvents.getAllItemFavorite(context);
                        if (arrayListEventos != null) {
                            for (int i = 0; i < arrayListEventos.size(); i++) {
                                if (FuncionesShedule.chechUpcomingActivities(arrayListEventos.get(i).getFecha(), arrayListEventos.get(i).getHora())) {
                                    Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, arrayListEventos.get(i), null, null, null, null);
                                    ArrayList_Upcoming.add(item_Shedule);
                                } else {
                                    Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, arrayListEventos.get(i), null, null, null, null);
                                    ArrayList_Past.add(item_Shedule);
                                }
                            }
                        }

                        // The upcoming group is added even when empty; past and canceled are added
                        // only when they hold items. The pager therefore has one to three pages,
                        // in the order upcoming, past, canceled. Example: 2 upcoming, 0 past and 1
                        // canceled give the groups upcoming and canceled.
                        ModuloSheduleAdapter moduloSheduleAdapter = new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_UPCOMING, Funciones_Utilidades.Obtener_String_Key(context, "UPCOMING_EVENTS"), ArrayList_Upcoming);
                        ArrayList_ModuloShedule.add(moduloSheduleAdapter);
                        if (ArrayList_Past != null && ArrayList_Past.size() > 0) {
                            ModuloSheduleAdapter moduloSheduleAdapter2 = new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_PAST, Funciones_Utilidades.Obtener_String_Key(context, "PAST_EVENTS"), ArrayList_Past);
                            ArrayList_ModuloShedule.add(moduloSheduleAdapter2);
                        }
                        if (ArrayList_Canceled != null && ArrayList_Canceled.size() > 0) {
                            ModuloSheduleAdapter moduloSheduleAdapter3 = new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_CANCELED, Funciones_Utilidades.Obtener_String_Key(context, "CANCELED_EVENTS"), ArrayList_Canceled);
                            ArrayList_ModuloShedule.add(moduloSheduleAdapter3);
                        }

                        break;

                    //parques: citas y turnos registrados y eventos favoritos, todos como próximos.

                    case 7:
                        // In the parks template nothing is sorted by date or status. Appointments
                        // (code 4), show turns (code 6) and favourite events (code 3) are all
                        // appended to upcoming in that order.
                        ArrayList<Clase_Item_Item> ArrayListCita=FuncionesScheduleParques.getAllClase_ItemFavorite(context);
                        if(ArrayListCita!=null){
                            for(int i=0;i<ArrayListCita.size();i++){
                                Item_Shedule item_Shedule = new Item_Shedule(4, 0, null, null, null, ArrayListCita.get(i), null, null, null);
                                ArrayList_Upcoming.add(item_Shedule);
                            }
                        }
                        ArrayList<Generic_Shedule_Turn> ArrayListTurn=FuncionesThemeParkShows.getAllItemFavorite(context);
                        if(ArrayListTurn!=null){
                            for(int i=0;i<ArrayListTurn.size();i++){
                                Item_Shedule item_Shedule = new Item_Shedule(6, 0, null, null, null, null, ArrayListTurn.get(i), null, null);
                                ArrayList_Upcoming.add(item_Shedule);
                                Logger.debugSR1_Full("TURN_CALENDAR","TURN_CALENDAR item_Shedule getName: "+item_Shedule.getGeneric_Turn().getName(),"");
                            }
                        }
                        ArrayList<ActivitiesShedule> ArrayListEventosShows=FuncionesActividadesEvents.getAllItemFavorite(context);
                        if(ArrayListEventosShows!=null){
                            for(int i=0;i<ArrayListEventosShows.size();i++){
                                Item_Shedule item_Shedule = new Item_Shedule(3, 0, null, null, ArrayListEventosShows.get(i), null, null, null, null);
                                ArrayList_Upcoming.add(item_Shedule);
                            }
                        }
                        // A single upcoming group is always added, even when it has no items.
                        ModuloSheduleAdapter moduloSheduleAdapterParques = new ModuloSheduleAdapter(FuncionesShedule.TIPO_TIME_SHEDULE_UPCOMING, Funciones_Utilidades.Obtener_String_Key(context, "UPCOMING_EVENTS"), ArrayList_Upcoming);
                        ArrayList_ModuloShedule.add(moduloSheduleAdapterParques);
                        break;
                }
            } catch (Exception ex) {
            }

            // An exception anywhere above stops classification at that point. Items already added
            // stay in their lists, but if it happened before the group step no groups exist for
            // onPostExecute.
            Log.d("SHEDULE_TIME","EL TIEMPO HASTA EL FINAL DE MYSHEDULE");


            // Always true whatever happened above; onPostExecute ignores it.
            return true;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // A newer onCreateView has replaced the static group list, so this task's results
            // belong to an older build and must not touch views now owned by the newer one.
            if (ArrayList_ModuloShedule != FragmentMyShedule.ArrayList_ModuloShedule) {
                return;
            }
            //A partir de aqui continuamos con la carga de información del resto de template.
            switch (id_Template) {
                case 4:
                    try {
                        //Cargamos la información del resto del template.
                        Cargar_Info_Template_SR1();
                        UtilsRefresco.actualizaTextoSchedule(MenuManager.getMe());
                    } catch (Exception ex) {

                    }
                    break;

                case 7:
                    try {
                        // The list built from the groups is attached under Layout_Fondo, which
                        // sits inside the scroll view of the parks template.
                        Layout_Fondo.addView(Cargar_Info_Template_Parques());
                        UtilsRefresco.actualizaTextoSchedule(MenuManager.getMe());
                    } catch (Exception ex) {

                    }
                    break;

                default:

                    break;
            }

        }
    }



    /**
     * Builds the root for the given template and stores it in the static view field as well as
     * returning it. When the id is unknown or the builder throws, the previous static value is
     * returned unchanged.
     */
    public static android.view.View CargarTemplate(ViewGroup container,int tipo_Template) {

        switch (tipo_Template) {
            case 4:
                try {
                    view= Cargar_Template_SR1(container);
                } catch (Exception ex) {

                }
                break;
            case 7:
                try {
                    view= Cargar_Template_Parques(container);
                } catch (Exception ex) {

                }
                break;

            default:

                break;
        }

        return view;
    }



    /**
     * Builds the template 4 skeleton: a full-size root holding the vertical Layout_Fondo, which
     * contains a header of tamanio_tab_alto height with the tab strip, then a container of device
     * width and tamanio_view height holding the ViewPager. The pager has no adapter until
     * Cargar_Info_Template_SR1 runs.
     */
    public static android.view.View Cargar_Template_SR1(ViewGroup container) {

        Context contexto=container.getContext();

        LinearLayout actividad = new LinearLayout(contexto);
        LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        actividad.setLayoutParams(paramsX);

        // Setting a listener makes the root clickable, so taps on empty areas are consumed here
        // instead of passing to views behind it.
        actividad.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

            }
        });

        //Layout principal
        Layout_Fondo = new LinearLayout(contexto);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);
        // Minimum height uses the same 90% device-height base as the tab and pager sizes.
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(contexto)*0.9));

        actividad.addView(Layout_Fondo);

        //Realizamos la cabecera con el menu de botones.
        Layout_Cabecera = new LinearLayout(contexto);

        LinearLayout.LayoutParams paramsCabecera = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tamanio_tab_alto);
        Layout_Cabecera.setLayoutParams(paramsCabecera);

        Layout_Fondo.addView(Layout_Cabecera);

        tabs = new PagerSlidingTabStrip(contexto);
        LinearLayout.LayoutParams paramsTabs = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tabs.setLayoutParams(paramsTabs);

        Layout_Cabecera.addView(tabs);

        viewPager = new ViewPager(contexto);
        LinearLayout.LayoutParams paramsPaginador = new LinearLayout.LayoutParams(Utils.getWidthDevice(contexto), tamanio_view);
        viewPager.setLayoutParams(paramsPaginador);

        // The pager sits inside its own container of the same size, and the background image is
        // painted on that container rather than on the pager itself.
        LinearLayout fondo_optimizado = new LinearLayout(contexto);
        LinearLayout.LayoutParams paramsFondoOptimizado = new LinearLayout.LayoutParams(Utils.getWidthDevice(contexto), tamanio_view);
        fondo_optimizado.setLayoutParams(paramsFondoOptimizado);

        Layout_Fondo.addView(fondo_optimizado);

        fondo_optimizado.addView(viewPager);

        //Fondo del contenedor del paginador.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), fondo_optimizado, 2, "MAIN_BACKGROUND_MY_SCHEDULE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(contexto), tamanio_view, 0, 0);

        return actividad;
    }



    /**
     * Runs after the task on the main thread and needs the static views from Cargar_Template_SR1
     * and the groups from doInBackground. Each group in ArrayList_ModuloShedule becomes one page
     * of the adapter.
     */
    public static void Cargar_Info_Template_SR1() {

        Log.d("RESPOKE", "La longitud del array es Cargar_Info_Template_SR1: "+ArrayList_ModuloShedule.size());

        RecursosGraficos.FragmentAdapterGallery myPagerAdapter = new RecursosGraficos.FragmentAdapterGallery(context, Utils.getWidthDevice(context), tamanio_view,ArrayList_ModuloShedule);
        viewPager.setAdapter(myPagerAdapter);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Cabecera, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), tamanio_tab_alto, 0, 0);
        
        // Uses the current height of Layout_Fondo, which is whatever its last layout pass produced
        // at the moment this runs.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_MY_SCHEDULE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), Layout_Fondo.getHeight(), 0, 0);


        // The strip is styled before setViewPager, which comes last once the pager already has its
        // adapter.
        tabs.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));//Color Barra de seleccion
        tabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
        tabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");

        tabs.setMargen_central(5);

        tabs.setDividerPadding(0);
        tabs.setVerticalSeparators(true);
        // Attach the view pager to the tab strip
        tabs.setViewPager(viewPager);


    }




    /**
     * Builds the template 7 skeleton by nesting the root, Layout_FondoPanel with the outer panel
     * margins, Layout_FondoPanelMargin with the inner margins, ScrollView_General, and finally
     * Layout_Fondo. Layout_Fondo receives the list later in onPostExecute.
     */
    public static android.view.View Cargar_Template_Parques(ViewGroup container) {

        Context contexto=container.getContext();

        LinearLayout actividad = new LinearLayout(contexto);
        LinearLayout.LayoutParams paramsX = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        actividad.setLayoutParams(paramsX);

        actividad.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {

            }
        });

        //Se sitúa un panel con margen y sobre esa capa-panel, se sitúa un layfondo y un scrollview.
        //********************CONFIGURACIÓN DEL PANEL********************
        int margenWidthPanelPostCero=0;
        int margenHeightPanelPostCero=0;
        int doudleMargenHeightPanelPostCero=0;

        margenWidthPanelPostCero=Utils.getMargenWidthParksPanelInside(contexto);
        margenHeightPanelPostCero=Utils.getMargenHeightParksPanelInside(contexto);
        //Calculamos el margen inferior
        doudleMargenHeightPanelPostCero=Utils.getMargenHeightDoubleBottomParksPanelInside(contexto);

        Layout_FondoPanel = new LinearLayout(contexto);
        LinearLayout.LayoutParams paramsHola = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsHola.setMargins(Utils.getTamanioMargenWidthParksPanel(contexto), Utils.getTamanioMargenHeightParksPanel(contexto), Utils.getTamanioMargenWidthParksPanel(contexto), Utils.getTamanioMargenHeightParksPanel(contexto));
        Layout_FondoPanel.setLayoutParams(paramsHola);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);


        //Ahora le damos el tamaño al layout que contendrá la parte scrollable
        Layout_FondoPanelMargin = new LinearLayout(contexto);
        LinearLayout.LayoutParams paramsHolaMargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsHolaMargin.setMargins(margenWidthPanelPostCero, margenHeightPanelPostCero, margenWidthPanelPostCero, doudleMargenHeightPanelPostCero);
        //**************************MODIFICAMOS EL PANEL ANTERIOR*************************************
        paramsHola.setMargins(Utils.getTamanioMargenWidthParksPanel(contexto), Utils.getTamanioMargenHeightParksPanel(contexto), Utils.getTamanioMargenWidthParksPanel(contexto), Utils.getTamanioMargenHeightParksPanel(contexto));


        Layout_FondoPanelMargin.setLayoutParams(paramsHolaMargin);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        //Obtenemos el tamaño del panel del mapa.
        int widthPanelMap=Utils.getWidthPanelMap(contexto);
        int heightPanelMap=Utils.getHeightPanelMap(contexto);

        // A ScrollView holds a single child, and here that child is Layout_Fondo, so all rows
        // scroll together.
        ScrollView_General = new ScrollView(contexto);
        FrameLayout.LayoutParams paramsScroll = new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        ScrollView_General.setVerticalScrollBarEnabled(false);
        ScrollView_General.setLayoutParams(paramsScroll);

        Layout_FondoPanelMargin.addView(ScrollView_General);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);

        //Añadimos el layout padre al layout principal.
        actividad.addView(Layout_FondoPanel);

        //********************FIN CONFIGURACIÓN DEL PANEL********************

        //Layout principal
        Layout_Fondo = new LinearLayout(contexto);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);

        //Pongo el fondo del template al totan de la pantalla.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");

        ScrollView_General.addView(Layout_Fondo);

        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_MY_SCHEDULE");

        return actividad;

    }





    /**
     * Builds the parks list. It creates a vertical parent with the inner horizontal margins and
     * paints the panel background on the static Layout_FondoPanel, so Cargar_Template_Parques must
     * have run first. For each group that holds items it creates a ClaseSheduleAdapter bound to
     * the parent and passes it to a RecursosGraficos.CargandoInfoContenedorParques run with the
     * panel width and the row height.
     */
    public static android.view.View Cargar_Info_Template_Parques() {

        Log.d("VIEWPAGER", "La longitud del array es: "+ArrayList_ModuloShedule.size());

        //Hacemos el layout padre
        LinearLayout layoutPadre = new LinearLayout(context);

        LinearLayout.LayoutParams paramsHola = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        paramsHola.setMargins(Utils.getMargenWidthParksPanelInside(context), 0, Utils.getMargenWidthParksPanelInside(context), 0);
        layoutPadre.setGravity(Gravity.CENTER_VERTICAL);
        layoutPadre.setLayoutParams(paramsHola);
        layoutPadre.setOrientation(LinearLayout.VERTICAL);

        //Antes de agregar la información ponemos el fondo del mapContainer
        int widthPanelMap=Utils.getWidthPanelMap(context);
        int heightPanelMap=Utils.getHeightPanelMap(context);
        //Ponemos el fondo del parques panel
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), widthPanelMap, heightPanelMap, 0, 0);

        //Añadimos información a la vista padre.

        int tamanio_individual = 0;
        // Row height for each listed item, taken from the template settings.
        tamanio_individual = TemplateType.getTamanioFilasListados(context);


        for (int i = 0; i < ArrayList_ModuloShedule.size(); i++) {

            ModuloSheduleAdapter PAadaptador_Modulo=ArrayList_ModuloShedule.get(i);

            // Group name and type are passed on as strings; String.valueOf turns a null name into
            // the text "null".
            String nombre_Modulo = String.valueOf(PAadaptador_Modulo.getName_Tipo_Shedule());
            String tipo_Modulo = String.valueOf(PAadaptador_Modulo.getTipo_Shedule());


            // Groups without items are skipped, so in template 7 nothing is listed when there are
            // no favourites.
            if (PAadaptador_Modulo.getItem().size() > 0) {

                ClaseSheduleAdapter adaptador_Modulado = new ClaseSheduleAdapter(layoutPadre, context, nombre_Modulo, tipo_Modulo,PAadaptador_Modulo);
                new RecursosGraficos.CargandoInfoContenedorParques(context, widthPanelMap, tamanio_individual).execute(adaptador_Modulado);



            }

        }



        return layoutPadre;
    }








    @Override
    public void backTabButtonAction() {
        // Back from this screen delegates to the navigation store; any exception is ignored and
        // the screen stays.
        try {
            //Almacen navegación.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ex) {
        }
    }

    /**
     * Nothing happens here: this screen has no next-tab or option-tab behaviour.
     */
    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String selectedTab, int scrollY) {

    }

}
