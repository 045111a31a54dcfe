/*
 * Shows a swipeable detail page for one or more speakers of an event. onCreateView resets the
 * shared state, builds a layout holding a ViewPager for the establishment's template, reads the
 * event id, the speaker id and an optional JSON list of speaker ids from the last navigation
 * entry, and starts a background task. The task loads the event, works out which speakers to page
 * through, the chosen speaker's activities and the starting page. onPostExecute then fills the
 * pager for templates 4 and 7, and template 4 also keeps an "n/total" counter in the nav bar. All
 * state lives in static fields shared by the fragment, the task and the static helpers, so each
 * new onCreateView overwrites the data of any earlier instance.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import smart.resortuno.events.ModuloEventSpeakerDetailAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentMyEventSpeaker extends Fragment implements TabButtonControl , FragmentControl {
    /**
     * Static so that the static template methods and the inner task can reach the same values;
     * they are shared across every instance of this fragment.
     */
    static Context context;
    static View view;
    static ScrollView ScrollView_General;
    static LinearLayout Layout_Botones;
    static int id_Template;
    static EventSpeaker speaker;
    static Event event;
    static ArrayList<EventCompany> arr_companies;
    static ArrayList<EventSpeaker> arr_speakers;
    static ArrayList<EventSpeaker> arridsspeakers_param;
    static ArrayList<EventActivityCalendar> arr_activities_calendar;
    static ArrayList<EventActivity> arr_activities;
    static ArrayList<ModuloEventSpeakerDetailAdapter> ArrayList_Speakers;
    static ViewPager viewPager;
    /**
     * -1 means no id has been read yet; onCreateView resets both ids so a failed parameter read
     * does not reuse ids from an earlier screen.
     */
    static int id_event = -1;
    static int id_speaker = -1;
    static JSONArray arridsspeakers_param_ids;
    /**
     * Index of the page showing id_speaker; it stays 0 when that speaker is not in the paged list.
     */
    static int position_speaker = 0;


    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void backTabButtonAction() {
        try {
            // Returns to the previous navigation view; any failure is swallowed and the screen
            // stays as it is.
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception e){

        }
    }

    @Override
    public void optionTabButtonAction(String tag, int inicio_option_tab) {

    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        try{
            // Frees the drawables of the root view and drops the static view and pager, so a task
            // still running finds viewPager null in onPostExecute and returns without drawing.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            viewPager = null;
            System.gc();}catch (Exception e){}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        try{
            id_event = -1;
            id_speaker = -1;
            arridsspeakers_param_ids = null;
            position_speaker = 0;
            // CargarTemplate builds a view only for templates 4 and 7; for any other value the
            // static view keeps whatever it already held, which may be null.
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate( container,id_Template);
            // The background task reads this static context, so it must be set before the task
            // starts below.
            context = container.getContext();
        }catch (Exception e){}

        try{
        if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
            Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();


            Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER", "");

            // Integer.valueOf throws for a missing or non-numeric parameter; the outer catch then
            // logs it and the task is never started, leaving the pager empty.
            id_event = Integer.valueOf(nav.Obtener_Parametro("idevent"));
            id_speaker = Integer.valueOf(nav.Obtener_Parametro("idspeaker"));

            try {
                // ids_speakers is optional, for example "[12,15,20]"; if it cannot be parsed the
                // field stays null and the task falls back to the single speaker.
                arridsspeakers_param_ids = new JSONArray(nav.Obtener_Parametro("ids_speakers"));
                Logger.debugSR1_Full("EVENT_NEW", "nav.Obtener_Parametro(ids_speakers): " + nav.Obtener_Parametro("ids_speakers"), "");
            } catch (Exception e) {
                Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER Exception 1: " + e.toString(), "");
                e.printStackTrace();
            }

            // Started only when a navigation entry exists and both ids parsed.
            new CargandoInfoSegundoPlano().execute();
        }
        }catch (Exception e){
            Logger.debugSR1_Full("EVENT_NEW", "onCreateView MYEVENTSPEAKER Exception: " + e.toString(), "");
            e.printStackTrace();
        }

        // Returns whatever CargarTemplate stored in the static view field.
        return view;
    }

    /*************************************CARGAR EL TEMPALTE DEL LA ACTIVIDAD***************************/
    public static View CargarTemplate(ViewGroup container, int templateid) {
        // Cases 4 and 7 run the same steps: show only the left nav bar button, set the background
        // and the SPEAKERS title, set up the back tab, then build the pager layout.
        switch (templateid) {
            case 4:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    NavegacionMenuManager.setBackTabNuevoManager();
                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            case 7:
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                    Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SPEAKERS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
                    NavegacionMenuManager.setBackTabNuevoManager();

                    view = Cargar_Template_SR1(container);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
        return view;
    }


    /**
     * Inner class, so it reads and writes the fragment's static fields directly; returning false
     * makes onPostExecute skip drawing.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

                try {


                    // A null event makes the next line throw; the outer catch turns that into a
                    // false result.
                    event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
                    arr_speakers  = event.getSpeakers();
                    arr_companies  = event.getCompanies();

                    try {
                        // A failed lookup is ignored, and speaker keeps the value it already held.
                        speaker = FuncionesEvents.getEventSpeakerById(context, arr_speakers, id_speaker);
                    }catch (Exception e){ }

                    arr_activities = event.getActivities();
                    ArrayList<EventActivity> arr_activities_speakers  = new ArrayList<>();

                    // Only activities linked to id_speaker are kept, and these are turned into the
                    // calendar items passed to the pager adapter.
                    arr_activities_speakers = FuncionesEvents.getEventActivitiesBySpeaker(context,arr_activities,id_speaker);
                    arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities_speakers);

                    arridsspeakers_param = new ArrayList<EventSpeaker>();

                    // Each listed id becomes one page, in JSON order; with [12,15,20] and
                    // id_speaker 15 the pager opens at page 1. A JSONException skips just that
                    // entry, while a non-numeric id makes parseInt throw into the outer catch and
                    // fail the whole load.
                    if (arridsspeakers_param_ids != null && arridsspeakers_param_ids.length() > 0) {

                        for (int i = 0; i < arridsspeakers_param_ids.length(); i++) {

                            try {

                                String valor = arridsspeakers_param_ids.get(i).toString();
                                arridsspeakers_param.add(FuncionesEvents.getEventSpeakerById(context, arr_speakers, Integer.parseInt(valor)));

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }else{
                        // With no id list, the pager holds just the selected speaker. If that
                        // lookup returned null, getId below throws and the load fails.
                        arridsspeakers_param.add(speaker);
                    }

                    ArrayList_Speakers = new ArrayList<ModuloEventSpeakerDetailAdapter>();
                    if (arridsspeakers_param!=null && arridsspeakers_param.size()>0) {

                        for (int i = 0; i < arridsspeakers_param.size(); i++) {

                            ModuloEventSpeakerDetailAdapter speakeradapter = new ModuloEventSpeakerDetailAdapter(0, "", arridsspeakers_param.get(i));
                            ArrayList_Speakers.add(speakeradapter);

                            // If the same speaker appears more than once, the last matching index
                            // wins.
                            if (id_speaker == arridsspeakers_param.get(i).getId()) {
                                position_speaker = i;
                            }
                        }
                    }




                } catch (Exception e) {
                    return false;
                }
            // The result is true only when the load completed; otherwise onPostExecute fills nothing.
            return true;

        }

        @Override
        protected void onPreExecute() {
        }
        @Override
        protected void onPostExecute(Boolean result) {
            // Nothing is drawn when the load failed or the view was already destroyed.
            if (!result || viewPager == null) {
                return;
            }
            // Only templates 4 and 7 fill the pager; any other template leaves it empty.
            switch (id_Template){
                case 4:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();// Stuff that updates the UI
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    try {
                        MenuManager.getMe().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Cargar_Info_Template_SR1();
                                // Stuff that updates the UI
                            }
                        });
                    } catch (Exception e) {
                    }
                    break;
            }
        }

    }

    /*************************************************TEMPLATE SR1 *************************************************************************/

    public static View Cargar_Template_SR1(ViewGroup container) {

        // This local context shadows the static field, which is set later in onCreateView.
        Context context = container.getContext();
        LinearLayout Layout_General = new LinearLayout(context);
        LinearLayout.LayoutParams params_general = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_General.setLayoutParams(params_general);
        // An empty click listener makes the layout clickable, so taps on it are consumed instead
        // of passing to views behind it.
        Layout_General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });

            viewPager = new ViewPager(context);
            LinearLayout.LayoutParams paramsviewPager = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(paramsviewPager);
            Layout_General.addView(viewPager);


        return Layout_General;
    }

    public static void Cargar_Info_Template_SR1() {

        // Loads the template background image into the pager, sized to the device screen.
        Funciones_Utilidades.Obtener_Image_Template(context, viewPager,19,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0);

        // Each page is the full device width and 90% of its height, for example 1800 px on a 2000
        // px screen. The adapter gets the speaker list together with the event, its calendar items
        // and its activities.
        RecursosGraficos.FragmentAdapterSpeakersDetail s = new RecursosGraficos.FragmentAdapterSpeakersDetail(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * .90),ArrayList_Speakers, event.getid(),arr_activities_calendar, event,arr_activities);
        viewPager.setAdapter(s);
        viewPager.setPageTransformer(true, new UtilsElementInterfaces.ZoomOutPageTransformer());
        // The page is set before the listener is attached, so the first counter value is computed
        // separately below.
        viewPager.setCurrentItem(position_speaker);

        // The counter is shown only when there are two or more speakers; position 1 of 3 shows
        // "2/3". Only template 4 writes it to the nav bar.
        if (ArrayList_Speakers!=null && ArrayList_Speakers.size()>1) {

            String counter = "";
            counter = (position_speaker + 1) + "/" + ArrayList_Speakers.size();

            if (id_Template == 4) {
                Gestion_Nav_Bar.LoadTextoRightNavBar(counter, "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
            }

            // Recomputes the counter from the new page index on every swipe; failures are ignored
            // so paging keeps working.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {

                    try {
                        String counter = "";
                        counter = (position + 1) + "/" + ArrayList_Speakers
                                .size();

                        if (id_Template == 4) {
                            Gestion_Nav_Bar.LoadTextoRightNavBar(counter, "SPEAKER_NAVBAR_NUMBER_USER_CARD_VIEW_FONT");
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}
