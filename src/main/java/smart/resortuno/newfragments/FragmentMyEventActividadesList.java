/*
 * Builds a screen that shows one event's activities as a day-by-day slider. onCreateView sets up
 * the nav bar and an empty full-screen layout for template 4 or 7, reads the event id and an
 * optional date from the last navigation entry, and starts CargandoInfoSegundoPlano. That task
 * loads the event, groups its calendar items by day off the UI thread, and picks the starting day.
 * onPostExecute then stores the list and position in static fields and calls
 * Cargar_Info_Template_SR1, which fills Layout_Fondo. All state is static, so CargarTemplate must
 * have set Layout_Fondo and context before the task finishes.
 */
package smart.resortuno.newfragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.ModuloEventActividadesCalendarAdapter;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

@SuppressLint({"DefaultLocale", "ClickableViewAccessibility", "SimpleDateFormat"})
public class FragmentMyEventActividadesList extends Fragment implements TabButtonControl, FragmentControl {

    // Shared by the static template methods and the background task; onDestroy clears it so the
    // static field does not keep a destroyed view alive.
    static View view;
    static Context context;
    static LinearLayout Layout_Fondo;
    static LinearLayout Layout_Botones;
    static ScrollView ScrollView_General;
    // Selects the layout branch in CargarTemplate and onPostExecute; only 4 and 7 build and fill a
    // view.
    static int id_Template = 0;

    static ArrayList<EventActivityCalendar> arr_activities_calendar;
    static ArrayList<EventActivity> arr_activities;
    // One adapter per day, in the order returned by getEventActivityDay; this is the list the
    // slider receives.
    static ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_actividades_calendar;
    static ArrayList<EventActivityCalendar> ArrayList_actividades_calendar_filter_by_day;
    static ViewPager viewPager;
    static Event event;
    // Kept so a new onCreateView can cancel a task still running from an earlier one.
    static CargandoInfoSegundoPlano tarea_carga;
    int id_event =-1;

    // Index of the day the slider opens on; the task may replace it from the navigation date.
    public static int position_calendar = 0;
    // "0" means no date was passed, which turns off date matching in the task.
    public static String position_calendar_date_string = "0";


    // Frees the drawables of the shared view, drops the static references and requests a garbage
    // collection.
    @Override
    public void onDestroy() {
        super.onDestroy();

        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null;
        view=null;
        System.gc();
    }



    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        id_Template = TemplateType.getTemplateEstablishment();
        View Template = CargarTemplate(container,id_Template);

        // Must be set before the task starts, because doInBackground and Cargar_Info_Template_SR1
        // read this static context.
        context = container.getContext();


        id_event = -1;
        // A previously selected day position wins: the task only searches by date when this is 0.
        position_calendar = FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED;
        position_calendar_date_string = "0";
        try {
            if ((Almacen_Navegacion.Obtener_Ultimo_Elemento() != null))
            {
                //obtiene el id del evento y la fecha seleccionada de la navegacion
                Navegacion ModuloNavegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // A missing or non-numeric id throws here; the outer catch then skips starting the
                // task and the empty template is shown.
                id_event = (Integer.valueOf(ModuloNavegacion.Obtener_Parametro("idevent")));
                try {
                    // Optional; if reading it fails, the value stays "0".
                    position_calendar_date_string = (ModuloNavegacion.Obtener_Parametro("position"));

                } catch (Exception e) {
                    e.printStackTrace();
                }


                // cancel(false) lets a running doInBackground finish, but AsyncTask then skips its
                // onPostExecute, so only the newest task fills the screen.
                if (tarea_carga != null) tarea_carga.cancel(false);
                tarea_carga = new CargandoInfoSegundoPlano();
                tarea_carga.execute();


            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return Template;

    }


    // Sets the nav bar and builds the root view for the chosen template; other ids return whatever
    // view is already stored.
    static public View CargarTemplate(ViewGroup container, int id_Template){

        // ESTA ES LA SELECCION DE TEMPLATE SEGUN EL QUE DECIDAS
        switch (id_Template){

            case 4:

                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar_Key( Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_SR1(container);

                break;
            case 5:

                break;
            case 6:

                break;
            // Same setup as case 4; with no break it continues into default, which only breaks.
            case 7:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
                Gestion_Nav_Bar.ChangeTextNavBar_Key( Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITIES"),"NAVBAR_TEXT_MY_CONGRESSES_FONT");
                NavegacionMenuManager.setBackTabNuevoManager();
                view = Cargar_Template_SR1(container);


            default:
                break;
        }

        // para otros templates se devuelve la vista anterior
        return view;
    }


    // Returns a full-size root holding the vertical Layout_Fondo, which stays empty until the task
    // adds the slider.
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout Template = new LinearLayout(context);
        LinearLayout.LayoutParams LL_completo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Template.setLayoutParams(LL_completo);
        // An empty listener makes the root clickable, so taps on blank areas are consumed here
        // instead of reaching views behind the fragment.
        Template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { }
        });


        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams LL_fondo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Utils.getTamanioMargenTemplate(context);

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LL_fondo);

        Template.addView(Layout_Fondo);


        return Template;
    }


    // Runs on the UI thread after the task, and needs event and ArrayList_actividades_calendar to
    // be set already.
    static public void Cargar_Info_Template_SR1(){
        // Any exception while building the slider is printed, and the background stays without
        // the activity list.
        try {

            Funciones_Utilidades.Obtener_Image_Template(context,Layout_Fondo,2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", Utils.getTamanioImageDownload(1,context), Layout_Fondo.getWidth(), Layout_Fondo.getHeight(),0,0);

            int ancho= Utils.getWidthDevice(context);
            // Slider height is 90 % of the device height; for example, 2000 px gives 1800.
            int largo=(int)(Utils.getHeightDevice(context)*0.9);
            View view = UtilsElementInterfaces.ViewSliderActivity_Congress(context, ancho, largo ,ArrayList_actividades_calendar,0, Utils.getNumberId(), event.getid(),position_calendar);

            Layout_Fondo.addView(view);


        }catch (Exception e){
            e.printStackTrace();
        }


    }





    // Goes back by popping the app's navigation stack.
    @Override
    public void backTabButtonAction() {


        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String text, int pos) {


    }

    // Inner class so it can read id_event; its results go only into the outer static fields.
    @SuppressLint("StaticFieldLeak")
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {





        /**
         * Field initializers run at construction, after onCreateView has set position_calendar and
         * the date string.
         */
        private int pos_task = position_calendar;
        private final String date_task = position_calendar_date_string;
        private ArrayList<ModuloEventActividadesCalendarAdapter> lista_task;

        public CargandoInfoSegundoPlano() {}

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Boolean doInBackground(Integer... params) {



            // Runs off the UI thread; if no event is found, the calls below throw and the task has
            // no handler for it.
            event = FuncionesUserSync.getEventById(context,MenuManager.user_sync_data,String.valueOf(id_event));

            arr_activities = event.getActivities(); //devuelve las actividades del evento
            arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities);


            // con calendar
            lista_task = new ArrayList<>();
            ArrayList<ModuloEventActividadesCalendarAdapter> ArrayList_noinsertadas = new ArrayList<>();
            // The returned day strings become the slider pages and are compared against the
            // navigation date.
            ArrayList<String> arr_days = FuncionesEvents.getEventActivityDay(context,arr_activities_calendar);
            if(arr_days!=null && arr_days.size()>0){
                boolean check_pos=false;
                for (int i=0; i<arr_days.size(); i++){
                    String dia =arr_days.get(i);

                    // Date matching happens only once (check_pos), only when a real date was
                    // passed and no day position was stored. The first day equal to the date, or
                    // the first for which compareDatesStr returns true, is chosen. With days 19th,
                    // 20th and 21st and the date 20th, index 1 is chosen.
                    if (Utils.checkStr(date_task) && !date_task.equals("0") && pos_task==0 && !check_pos ) {

                        if (dia.equals(date_task))
                        {
                            //si elemento 20 es igual al 20 true entonces la posición seria 2
                            pos_task = i;
                            check_pos = true;
                            Logger.debugSR1_Basic("SURVEY","position_calendar "+ date_task + " es igual "+ pos_task + " "+ check_pos);

                        }else if (UtilsDates.compareDatesStr(date_task,dia)){
                            //si elemento 21 es posterior al 20 true entonces la posición seria 2
                            pos_task = i;
                            check_pos = true;
                            Logger.debugSR1_Basic("SURVEY","position_calendar "+ date_task + " "+ dia + " es posterioroigual "+ pos_task + " "+ check_pos);
                        }

                    }

                    // Also written to a static field, but only this day's items go into the
                    // adapter built below.
                    ArrayList_actividades_calendar_filter_by_day = FuncionesEvents.getEventActivitiesFiltersByDay(context,arr_activities_calendar,dia);
                    // Each page pairs a day string with that day's activities; the leading 0 is
                    // passed unchanged.
                    ModuloEventActividadesCalendarAdapter ArrayList_dia = new ModuloEventActividadesCalendarAdapter(0,dia,ArrayList_actividades_calendar_filter_by_day);

                    lista_task.add(ArrayList_dia);




                }




            }


            // Always true; an empty day list yields an empty slider.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean respuesta) {

            // Published only here on the UI thread, so the slider never sees a half-built list.
            ArrayList_actividades_calendar = lista_task;
            position_calendar = pos_task;

            // Only templates 4 and 7 built Layout_Fondo, so only they are filled.
            switch (id_Template){

                case 4:
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Cargar_Info_Template_SR1();
                        }
                    });
                    break;

                case 7:
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Cargar_Info_Template_SR1();
                        }
                    });
                    break;


            }


        }
    }

}
