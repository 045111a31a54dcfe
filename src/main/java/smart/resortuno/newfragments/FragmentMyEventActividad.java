/*
 * Shows the calendar entries of one event activity as swipeable pages and keeps each page's
 * question setting in step with the server. onCreateView reads the event, activity and calendar
 * ids from the latest navigation entry, builds an empty ViewPager and starts
 * CargandoInfoSegundoPlano, which resolves the event data in the background and then calls
 * updateActivityInfo. That call either requests the activity from the server, whose reply reaches
 * onResponse, or fills the pager at once when no request is made. onResponse stores the
 * userQuestionsEnabled flag and fills the pager on the first reply. On later replies it adds or
 * removes the speaker button, and it then schedules SaveActivityInfo to write the flag back into
 * the synced user data. All state lives in static fields shared by the static helpers, the nested
 * tasks and the callbacks.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.events.ModuloEventActividadesCalendarDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

/**
 * Because every field is static, two instances of this fragment share one set of state. The
 * instance assigned to net in onCreateView is the one whose callbacks and destroy logic act on
 * that state.
 */
public class FragmentMyEventActividad extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface {

    static View view;
    static Context context;
    //Parametros
    static Event event;
    static EventActivity eventactivity;
    static EventActivityCalendar eventactivitycalendar;
    public static final int TIPOSURVEY = 1;
    public static final int TIPOASK = 2;
    static int id_event = -1;
    static int id_activity_calendar = -1;
    static int id_activity = -1;
    /**
     * Holds the activity id of the page now on screen. It is set from navigation on create, from
     * the current page when the pager is filled, and again on every page change.
     */
    public static int id_activity_survey_ask = -1;
    static int position_activity_calendar;

    static boolean speaker_pulsable = true;

    static int id_Template;

    /**
     * Holds one adapter item per calendar entry shown. Its index order is the pager's page order,
     * so a pager position indexes straight into it.
     */
    static ArrayList<ModuloEventActividadesCalendarDetailAdapter> ArrayList_actividades_calendar;
    static ViewPager viewPager;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Botones;
    public static int ultima_pulsada;
    public static boolean survey_pulsable = true;
    public static boolean ask_pulsable = true;
    /**
     * Holds the raw calendar ids passed through navigation. It stays null when the parameter is
     * absent or can't be parsed, and the single calendar entry from idactivitycalendar is then
     * shown alone.
     */
    static JSONArray arridsactivitiescalendar_param_ids;
    static ArrayList<EventActivityCalendar> arridsactivitiescalendar_param;
    static ArrayList<EventSpeaker> arr_speakers;
    static ArrayList<EventActivity> arr_activities;
    static ArrayList<EventActivityCalendar> arr_activities_calendar;
    /**
     * This is the callback handed to the network call and the pager adapter. It also marks which
     * instance owns the static state when onDestroy runs.
     */
    private static NetworkInterface net;

    static ArrayList<EventActivityCalendar> ArrayList_actividades_calendar_filter_by_day;
    /**
     * Guards Cargar_Info_Template_SR1 so the pager is filled at most once per creation, whichever
     * path reaches it first: a reply, the offline branch, or a non-zero complex reply. Clearing it
     * on a failed load keeps later replies from filling the pager with no event.
     */
    private static boolean isFirstExecution = true;

    /**
     * Only templates 4 and 7 build a new view here. For any other value, and on any exception, the
     * static view is returned as it stands.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        try {
            switch (id_Template) {
                case 5: {

                }
                break;
                case 4:
                case 7: {
                    // Sets the nav bar for this screen: only the left button is shown, with the
                    // congress background and the localized ACTIVITIES title. The background task
                    // later appends the date to that title.
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    //Cambiamos el backTab
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                }
                break;
            }
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fields are reset on each creation because a previous instance leaves its static
        // values behind.
        super.onSaveInstanceState(savedInstanceState);

        //Inicializamos los paramsetros a -1

        id_event = -1;
        id_activity_calendar = -1;
        id_activity = -1;
        position_activity_calendar = 0;
        ultima_pulsada = 0;
        // Marking this instance as the callback lets onDestroy tell whether a newer instance has
        // already taken over the shared fields.
        net = this;
        arridsactivitiescalendar_param_ids = null;

        id_Template = TemplateType.getTemplateEstablishment();

        view = CargarTemplate(container, id_Template);
        // The context is taken from the container, so onCreateView needs a non-null container.
        context = container.getContext();
        habilita_flags_pulsables();
        isFirstExecution = true;

        //Cargamos los parametros
        try {
            // The sparse arrays reset here are read in onResponse to map an activity id to the
            // view ids of its button row and speaker icon.
            FuncionesEvents.restartSparseArrays();
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                ///Cargamos los parametros desde la navegacion
                id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
                id_activity = Integer.valueOf(nav.Obtener_Parametro("idactivity"));
                FragmentMyEventActividad.id_activity_survey_ask = id_activity;
                id_activity_calendar = Integer.valueOf(nav.Obtener_Parametro("idactivitycalendar"));

                Logger.debugSR1_Basic("SPEAKER", "idactivitycreate " + id_activity + " " + id_activity_calendar);

                speaker_pulsable = true;

                try {
                    // When the screen was opened from a speaker, the speaker button is made
                    // non-pressable. If the parameter is absent or unparsable, the caught
                    // exception leaves speaker_pulsable true.
                    if (Integer.valueOf(nav.Obtener_Parametro("viene_de_speaker")) == 1) {
                        speaker_pulsable = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    arridsactivitiescalendar_param_ids = new JSONArray(nav.Obtener_Parametro("ids_calendar_activity"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public static View Cargar_Template_SR1(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout ll = new LinearLayout(context);
        ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // Setting a listener makes the root clickable, so taps on it are consumed here and not
        // passed to views behind it.
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // The pager is stored statically so that Cargar_Info_Template_SR1 can attach the adapter
        // once the data has loaded. It stays empty until then.
        viewPager = new ViewPager(context);
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(lp);
        ll.addView(viewPager);

        return ll;
    }

    public static void Cargar_Info_Template_SR1() {
        Context context = FragmentMyEventActividad.context;


        Funciones_Utilidades.Obtener_Image_Template(context, viewPager, 19, "ACTIVITY_LIST_DETAIL_BACKGROUND_VIEW_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(FragmentMyEventActividad.context), Utils.getHeightDevice(FragmentMyEventActividad.context), 0, 0);

        int margin_pastillas = Utils.getTamanioMargenLateralPastillasEvents(FragmentMyEventActividad.context);
        // The page width is the device width minus the side margin on both sides. For example,
        // 1080 px with a 40 px margin gives 1000 px pages. The adapter needs event to be non-null,
        // which the isFirstExecution handling ensures.
        RecursosGraficos.FragmentAdapterEventActividadesDetail myPagerAdapter = new RecursosGraficos.FragmentAdapterEventActividadesDetail(FragmentMyEventActividad.context, Utils.getWidthDevice(FragmentMyEventActividad.context) - margin_pastillas * 2, Utils.getHeightDevice(FragmentMyEventActividad.context) * 1, ArrayList_actividades_calendar, event.getid(), eventactivity, speaker_pulsable, arr_activities, net);
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
        // position_activity_calendar was found in the background task by matching the navigation's
        // calendar id, and it defaults to 0 when no entry matched.
        viewPager.setCurrentItem(position_activity_calendar);

        // The counter and the page listener are set up only when there is more than one page. With
        // a single page there is nothing to swipe.
        if (ArrayList_actividades_calendar != null && ArrayList_actividades_calendar.size() > 1) {
            // The counter is one-based. For example, position 1 of three pages gives "2/3".
            String strpos = "" + (position_activity_calendar + 1) + "/" + ArrayList_actividades_calendar.size();
            if (id_Template == 4) {
                Gestion_Nav_Bar.LoadTextoRightNavBar(strpos, "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
            }

            FragmentMyEventActividad.id_activity_survey_ask = ArrayList_actividades_calendar.get(position_activity_calendar).getItem().getactivity();

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    Logger.debugSR1_Full("TEST", "position_activity " + position, "");

                    onActivitySelected(position);

                }

            });

        }
    }

    /**
     * Each swipe does four things: it updates the current activity id and the counter, and it
     * writes the new ids into the latest navigation entry so that a later onCreateView reopens on
     * this page. It then refetches the activity, and the reply updates that page's speaker button.
     */
    public static void onActivitySelected(int position) {
        FragmentMyEventActividad.id_activity_survey_ask = ArrayList_actividades_calendar.get(position).getItem().getactivity();
        String strpos = "" + (position + 1) + "/" + ArrayList_actividades_calendar.size();

        if (id_Template == 4) {
            Gestion_Nav_Bar.LoadTextoRightNavBar(strpos, "ACTIVITY_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
        }

        position_activity_calendar = position;
        // eventactivity has to follow the page, because onResponse and SaveActivityInfo both read
        // it to find the activity being updated.
        eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, FragmentMyEventActividad.id_activity_survey_ask);
        //Guardo el ultimo en navegacion
        Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
        nav.addParametro("idactivity", Integer.toString(FragmentMyEventActividad.id_activity_survey_ask));
        nav.addParametro("idactivitycalendar", Integer.toString(ArrayList_actividades_calendar.get(position).getItem().getid()));

        updateActivityInfo(FragmentMyEventActividad.id_activity_survey_ask);
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void optionTabButtonAction(String option, int tabrefid) {

    }

    @Override
    public void onDestroy() {
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            // Shared references are cleared only if this instance is still the registered
            // callback. This keeps an older fragment being destroyed from wiping the pager and
            // context of a newer one.
            if (net == this) {
                net = null;
                viewPager = null;
                context = null;
                isFirstExecution = false;
            }
            System.gc();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onResponse(int id_Complex, String response, int callType) {
        Logger.debugSR1_Full("EVENT", "onresponse fragment my event " + callType + ":" + response, "");
        // A reply ending in the literal text null has those four characters cut off. For example,
        // {"success":true}null becomes {"success":true}. A reply that is exactly "null" is not
        // over four characters long, so it is left unchanged.
        if (response != null && response.length() > 4 && response.substring(response.length() - 4, response.length()).equals("null")) {
            response = response.substring(0, response.length() - 4);
        }

        // This establishment id is passed to the save. It differs from the id_Complex argument,
        // which only picks the branch: 0 for activity replies, anything else for other calls.
        final int id_complex = MenuManager.establishment.getid_Establishment();

        if (id_Complex == 0) {
            //nos traemos la info de las encuestas y las actualizamos
            if (callType == 95) {

                Logger.debugSR1_Full("TIME", "END Calling Activity: " + eventactivity.getid() + ": " + System.currentTimeMillis(), "");

                if (UtilsLoginAndUpdate.getSuccess(response)) {
                    final boolean userQuestionsEnabled = FuncionesEventsParseo.isBooleanFieldEnabled(response, "userQuestionsEnabled");
                    eventactivity.setUserQuestionsEnabled(userQuestionsEnabled);
                    if (isFirstExecution == true) {
                        isFirstExecution = false;
                        Cargar_Info_Template_SR1();
                    } else {

                        if (getView() != null) {

                            try {

                                // After the first fill, the pager is not rebuilt. Only the button
                                // row of the current activity is patched, and it is found by view
                                // id through the sparse arrays.
                                Integer idxLayout = FuncionesEvents.sparseArrayActivitiesIconContainer.get(eventactivity.getid());

                                if (idxLayout != null) {

                                    LinearLayout layout_buttons = (LinearLayout) getView().findViewById(idxLayout);

                                    Integer idxIcono = FuncionesEvents.sparseArrayActivitiesSpeakerIcon.get(eventactivity.getid());
                                    View iconoSpeaker = null;
                                    if (idxIcono != null) {
                                        iconoSpeaker = getView().findViewById(idxIcono);
                                    }

                                    if (layout_buttons != null) {
                                        // If an icon is present and questions are now disabled,
                                        // the icon is removed and forgotten. If no icon exists,
                                        // questions are enabled and the activity has speakers, an
                                        // icon is added. Every other combination leaves the row as
                                        // it is.
                                        if (iconoSpeaker != null && !userQuestionsEnabled) {
                                            layout_buttons.removeView(iconoSpeaker);
                                            FuncionesEvents.sparseArrayActivitiesSpeakerIcon.remove(eventactivity.getid());
                                            layout_buttons.invalidate();

                                        } else {
                                            if (iconoSpeaker == null) {
                                                if (userQuestionsEnabled) {
                                                    if (eventactivity.getSpeakers() != null && eventactivity.getSpeakers().size() > 0) {
                                                        FuncionesEvents.addSpeakerButton(context, layout_buttons, FuncionesEvents.tamanio_width, FuncionesEvents.tamanio_height, FuncionesEvents.tamano_ico, FuncionesEvents.margen_lateral, eventactivity.getUserQuestionsEnabled(), eventactivity.getid(), eventactivity.getcongress());
                                                        layout_buttons.invalidate();
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The task is created now, so it captures the current eventactivity id and
                    // context before the 100 ms delay, during which a swipe could change them.
                    final SaveActivityInfo saveTask = new SaveActivityInfo(userQuestionsEnabled, id_complex, 1);
                    final Handler ha = new Handler();
                    ha.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            saveTask.execute();
                        }
                    }, 100); //1000: 1s. = 1000ms

                } else {
                    // On an unsuccessful reply, nothing is saved, but the pager is still filled
                    // once so the screen is not left empty.
                    if (isFirstExecution == true) {
                        isFirstExecution = false;
                        Cargar_Info_Template_SR1();
                    }
                }
            }
        } else {
            //Alguno de los calls anterires a desbloqueado la memoria
            habilita_flags_pulsables();
            AlertWaiting.dismissAlertLoading();

            if (isFirstExecution == true) {
                isFirstExecution = false;
                Cargar_Info_Template_SR1();
            }
        }
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        protected void onPreExecute() {

        }

        protected Boolean doInBackground(Integer... params) {
            try {
                //Cargo el evento
                event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(FragmentMyEventActividad.id_event));
                if (event == null) {
                    return false;
                }

                if (event == null || event.getActivities() == null) {
                    arr_activities = new ArrayList<EventActivity>();
                } else {
                    arr_activities = event.getActivities();
                }

                arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context, arr_activities);
                //Inicializamos
                eventactivity = FuncionesEvents.getEventActivityById(context, arr_activities, FragmentMyEventActividad.id_activity);
                eventactivitycalendar = FuncionesEvents.getEventActivityCalendarById(context, arr_activities_calendar, FragmentMyEventActividad.id_activity_calendar);
                arr_speakers = event.getSpeakers();

                arridsactivitiescalendar_param = new ArrayList<EventActivityCalendar>();

                // When navigation passed a list of calendar ids, each one becomes a page.
                // Otherwise the single calendar entry from idactivitycalendar is the only page.
                if (arridsactivitiescalendar_param_ids != null && arridsactivitiescalendar_param_ids.length() > 0) {
                    for (int i = 0; i < arridsactivitiescalendar_param_ids.length(); i++) {
                        try {
                            String idactivitycalendar = arridsactivitiescalendar_param_ids.get(i).toString();
                            // Only JSONException is caught per element. A NumberFormatException
                            // from an unparsable id reaches the outer catch and fails the whole
                            // load.
                            arridsactivitiescalendar_param.add(FuncionesEvents.getEventActivityCalendarById(context, arr_activities_calendar, Integer.parseInt(idactivitycalendar)));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    arridsactivitiescalendar_param.add(eventactivitycalendar);
                }

                try {
                    Logger.debugSR1_Basic("EVENT_CONGRESS", "EVENT_CONGRESS 1 " + arridsactivitiescalendar_param.size());
                } catch (Exception e) {
                }

                ArrayList_actividades_calendar = new ArrayList<ModuloEventActividadesCalendarDetailAdapter>();
                //Le añadimos las fragments que son arridsactivitiescalendar_param
                if (arridsactivitiescalendar_param != null && arridsactivitiescalendar_param.size() > 0) {

                    for (int i = 0; i < arridsactivitiescalendar_param.size(); i++) {
                        ModuloEventActividadesCalendarDetailAdapter item = new ModuloEventActividadesCalendarDetailAdapter(0, "", arridsactivitiescalendar_param.get(i));
                        ArrayList_actividades_calendar.add(item);
                        //Necesitamos la posicion
                        if (FragmentMyEventActividad.id_activity_calendar == arridsactivitiescalendar_param.get(i).getid()) {
                            FragmentMyEventActividad.position_activity_calendar = i;
                        }
                    }
                }

                // The title uses the date of the first page. An empty or null first entry throws
                // here, and the outer catch turns that into a failed load.
                Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES") + " " + UtilsDates.FormatearFechaDay_MonthShort(arridsactivitiescalendar_param.get(0).getdate()), "NAVBAR_TEXT_MY_CONGRESSES_FONT");

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        protected void onPostExecute(Boolean resul) {
            if (!resul) {
                isFirstExecution = false;
                return;
            }
            // Templates 4 and 7 both fetch the starting activity. For any other template no
            // request is started here, so the pager is never filled by this path.
            if (id_Template == 7) {
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            updateActivityInfo(FragmentMyEventActividad.id_activity);
                        }
                    });
                } catch (Exception e) {
                }
            } else if (id_Template == 4) {
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            updateActivityInfo(FragmentMyEventActividad.id_activity);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    private class SaveActivityInfo extends AsyncTask<Void, Void, Void> {
        boolean userQuestionsEnabled;
        int id_complex;
        int tipo_socket;
        /**
         * Field initializers run inside the constructor call in onResponse. So ctx and
         * id_activity_save hold the values current when the reply arrived, not when the delayed
         * task runs.
         */
        final Context ctx = context;
        final int id_activity_save = eventactivity.getid();

        public SaveActivityInfo(boolean userQuestionsEnabled, int id_complex, int tipo_socket) {
            this.userQuestionsEnabled = userQuestionsEnabled;
            this.id_complex = id_complex;
            this.tipo_socket = tipo_socket;
        }

        protected void onPreExecute() {

        }

        protected Void doInBackground(Void... params) {

            // This runs on the AsyncTask's worker thread. It waits for the fragment's lock if
            // another save on the same instance is still running.
            saveActivityInfo(ctx, id_activity_save, userQuestionsEnabled, id_complex, tipo_socket);

            return null;
        }

        protected void onPostExecute() {

        }
    }

    /**
     * Synchronized on the fragment so two delayed saves do not run at once. This form reads
     * eventactivity when it runs; the delayed save uses the activity taken when the reply arrived.
     */
    public void saveActivityInfo(boolean userQuestionsEnabled, int id_complex, int tipo_socket) {
        // This form reads eventactivity when called, so it needs eventactivity to be non-null at
        // that moment.
        saveActivityInfo(context, eventactivity.getid(), userQuestionsEnabled, id_complex, tipo_socket);
    }

    private void saveActivityInfo(Context ctx, int id_activity_save, boolean userQuestionsEnabled, int id_complex, int tipo_socket) {
        // The lock is this fragment instance, so it only serializes saves made through the same
        // instance.
        synchronized (this) {
            Logger.debugSR1_Full("TIME", "INIT saving activity: " + id_activity_save + ": " + System.currentTimeMillis(), "");

            // The JSON is built from the synced user data with the static id_event read now, plus
            // the captured activity id and question flag. It is then passed to
            // respuestaUserSyncCongress with the establishment id and socket type 1 chosen in
            // onResponse.
            String json = FuncionesEventsParseo.updateEventActivity(MenuManager.user_sync_data, Integer.toString(id_event), Integer.toString(id_activity_save), userQuestionsEnabled);
            UtilsLoginAndUpdate.respuestaUserSyncCongress(ctx, json, id_complex, tipo_socket, false, false);

            Logger.debugSR1_Full("TIME", "End saving activity:: " + id_activity_save + ": " + System.currentTimeMillis(), "");

        }
    }

    /**
     * This is called on create and after every non-zero complex reply, so both buttons become
     * pressable again after a call that locked them.
     */
    public void habilita_flags_pulsables() {
        survey_pulsable = true;
        ask_pulsable = true;
    }

    public static void updateActivityInfo(int id_activity) {
        // When NoHayConexion returns false, the activity is requested with net as the callback, so
        // the reply comes back through onResponse. Otherwise, on the first run only, the pager is
        // filled without the server's question flag.
        if (!Funciones_aux.NoHayConexion(context)) {
            Logger.debugSR1_Full("TIME", "INIT call Activity: " + id_activity + ": " + System.currentTimeMillis(), "");
            FuncionesEvents.callGetEventActivity(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(), id_event, id_activity);
        } else if (isFirstExecution == true) {
            isFirstExecution = false;
            Cargar_Info_Template_SR1();
        }
    }

}
