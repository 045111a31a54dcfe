/*
 * Builds a full-screen vertical layout for the night events module (module 11), then fills it once
 * a background task has grouped that module's calendar dates into three weekly rows of show cells.
 * The view, context, background layout, data lists and running task are held in static fields
 * shared by every instance. onCreateView builds the view, cancels any earlier task, resets the
 * lists and starts a new task. onPostExecute then loads the background image and gallery on the
 * main thread. onDestroy clears the statics only if they still belong to the instance being
 * destroyed.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Calendar_Fecha_Item;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Clase_Slider_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentNightsEvent extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Read by Cargar_Info_Template_SR1 and by the background task, so it must be set in
     * onCreateView before the task starts.
     */
    static Context context;
    static View view;
    private View ownView;
    static ViewPager viewPager;
    /**
     * Set from TemplateType in onCreateView and read again in onPostExecute; every value currently
     * leads to the same layout and loader.
     */
    static int id_Template=0;


    static LinearLayout Layout_Fondo;

    //View
    public static View CargarTemplate(ViewGroup container, int Template){

        // All cases, including default, call Cargar_Template_SR1, so the template number does not
        // change the layout; the result is also stored in the static view.
        switch (Template) {

            case 4:
                view = Cargar_Template_SR1(container);
                break;
            case 5:
                view = Cargar_Template_SR1(container);
                break;
            case 7:
                view = Cargar_Template_SR1(container);
                break;
            default:
                view = Cargar_Template_SR1(container);
                break;
        }
        return view;
    }

    public static View Cargar_Template_SR1(ViewGroup container) {
        LinearLayout container_Principal = null;
        Context context = container.getContext();

        container_Principal = new LinearLayout(context);
        container_Principal.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting a listener, even an empty one, makes the root clickable, so taps on it are
        // consumed here instead of reaching views underneath.
        container_Principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Kept in a static field so Cargar_Info_Template_SR1 can add content to it later; it is
        // the root's only child.
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);

        container_Principal.addView(Layout_Fondo);

        return container_Principal;
    }
    /**
     * Expects Layout_Fondo, context and ArrayListClase_Slider_Show to have been set by
     * onCreateView and the background task; it is called from onPostExecute on the main thread.
     */
    public static void Cargar_Info_Template_SR1() {

        //Cargamos el fondo de Pantalla.
        LinearLayout fondo = Layout_Fondo;
        // The image is sized to the device width and 90% of its height, e.g. a 1920 px tall screen
        // gives 1728 px.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),fondo,2,"MAIN_BACKGROUND_SHOWS",Utils.getTamanioImageDownload(1,MenuManager.getMe()),Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context) * 0.9) ,0,0);

        try {
            // The gallery gets the weekly rows built in doInBackground; a failure here is
            // swallowed, so the background image stays without the gallery.
            View ViewCalendario = UtilsElementInterfaces.ViewGalleryShowOld(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), ArrayListClase_Slider_Show, 0, Utils.getNumberId());
            Layout_Fondo.addView(ViewCalendario);
        } catch (Exception ignored) {
        }
    }

    //Control Interacion del Usuario
    @Override
    public void backTabButtonAction() {
        try {
            // Back navigation is delegated to the navigation store, and any error it throws is
            // ignored.
            Almacen_Navegacion.Back_Navegation_View();
        }catch (Exception ignored){}

    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String info, int id_info) {

    }

    //Fragment
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drawables are released while the static view is still referenced, and only then are the
        // static references cleared. A newer instance may already have set the statics; they are
        // then left to it.
        try {FuncionesMemory.nullViewDrawablesRecursive(ownView);

            FuncionesMemory.unbindDrawables(ownView);

            if (view == ownView) {
                Layout_Fondo = null;
                view = null;
                context = null;
            }
            ownView = null;

            System.gc();
        }catch (Exception e){}
    }

    static ArrayList<Modulo_Generico> ArrayModulo_Generico;
    static ArrayList<String> ids_imagenes;
    static ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha;

    static ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show;

    /**
     * Tracks the running load so a later onCreateView can cancel it and onPostExecute can tell
     * whether it is still the current one.
     */
    static CargandoInfoSegundoPlano tareaCarga;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);

        try {

            //Cargamos el Sistema de navegacion
            id_Template = TemplateType.getTemplateEstablishment();
            CargarTemplate(container, id_Template);
            // Captured right after CargarTemplate so onDestroy can check whether the static view
            // is still this instance's.
            ownView = view;


            context = container.getContext();

            // cancel(false) does not interrupt a running doInBackground, but AsyncTask then calls
            // onCancelled instead of onPostExecute, so the old task never fills the new layout.
            if (tareaCarga != null) {
                tareaCarga.cancel(false);
                tareaCarga = null;
            }
            // Fresh lists are created after cancelling; an old task still running keeps writing
            // into the list it captured, not these.
            ids_imagenes = new ArrayList<>();
            ArrayModulo_Generico = new ArrayList<>();
            ArrayListCalendar_Fecha = new ArrayList<>();
            ArrayListClase_Slider_Show = new ArrayList<>();

            // Nav Bar
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11, context));

            String nameModulePattern= Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11,context);
            // Falls back to a fixed analytics screen name when Utils.checkStr rejects the
            // localized lateral-menu name.
            if(!Utils.checkStr(nameModulePattern)){
                nameModulePattern="Night Events";
            }
            AnalyticsUtils.setScreenAnalytics(nameModulePattern,context,true);


            //Cargamos Treeview de Navegacion
            NavegacionMenuManager.setBackTabNuevoManager();

        } catch (Exception e) {

        }
        try {
            // The load only starts when the navigation store has a last element; otherwise the
            // view is returned empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){

                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                tareaCarga = new CargandoInfoSegundoPlano();
                tareaCarga.execute();

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // This is the static view built in this call, unless CargarTemplate threw before assigning
        // it.
        return view;
    }

    //Cargar item home backend
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Captured when the task is built, so rows go to the list created by the same onCreateView
         * even if a later call replaces the static field.
         */
        private final ArrayList<Clase_Slider_Show> filas = ArrayListClase_Slider_Show;

        //Antes de comenzar en el hilo determinado ejecutamos esto.
        @Override
        protected void onPreExecute() {
        }

        /**
         * Clearing tareaCarga only when it still points to this task keeps a newer task's
         * reference intact; every switch branch runs the same loader.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            // Despues de ejecutar el hilo en el segundo plano ejecutamos esto:
            if (tareaCarga == this) {
                tareaCarga = null;
            }
            int id_Template = FragmentNightsEvent.id_Template;

            try {

                switch (id_Template){

                    case 5:
                        Cargar_Info_Template_SR1();
                        break;
                    case 7:
                        Cargar_Info_Template_SR1();
                        break;
                    default:
                        Cargar_Info_Template_SR1();
                        break;
                }
            }catch (Exception ignored){}

        }

        //Aqui ejecutar el hilo en el segundo plano.
        @Override
        protected Boolean doInBackground(Integer... params) {

            try {

                // The module's dates and their item ids are fetched off the main thread.
                ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(11, context);

                // Una fila del slider por cada una de las 3 semanas
                for(int i=0;i<3;i++) {
                    // Each of the three weeks gets its own cell list; a row is built even when no
                    // date matches.
                    ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<>();
                    for (int a = 0; a < ArrayListCalendar_Fecha.size(); a++) {

                        // Each date is split on "-", and the three parts are checked with an
                        // end-of-day time of 23:59:59 against week index i.
                        boolean is_by_week = FuncionesShow.Comprobar_By_Semana(ArrayListCalendar_Fecha.get(a).getfecha().split("-")[0], ArrayListCalendar_Fecha.get(a).getfecha().split("-")[1], ArrayListCalendar_Fecha.get(a).getfecha().split("-")[2], "23", "59", "59", i);
                        if (is_by_week) {

                            // One cell is produced for each item id attached to a matching date.
                            for (int b = 0; b < ArrayListCalendar_Fecha.get(a).getItem_id().size(); b++) {

                                // A failing item is skipped on its own without dropping the other
                                // cells in the week.
                                try {
                                    String hour_new = "";
                                    Modulo_Generico moduloGenerico = Funciones_Utilidades.Obtener_Item_Modulo(11, ArrayListCalendar_Fecha.get(a).getItem_id().get(b), context, null, null);
                                    String image_load = "";
                                    // The first image is used, or an empty string when the item
                                    // has none.
                                    if (moduloGenerico.getimagesString().size() > 0) {
                                        image_load = moduloGenerico.getimagesString().get(0);
                                    }

                                    hour_new = ArrayListCalendar_Fecha.get(a).getHoras();
                                    try {
                                        // Keeps only the first two colon-separated parts, e.g.
                                        // "21:30:00" becomes "21:30"; if there are fewer than two
                                        // parts, the split throws and the raw value from the line
                                        // above is kept.
                                        hour_new = ArrayListCalendar_Fecha.get(a).getHoras().split(":")[0] + ":" + ArrayListCalendar_Fecha.get(a).getHoras().split(":")[1];
                                    } catch (Exception ex) {
                                    }

                                    Clase_Show celda = new Clase_Show(FuncionesShow.FormatearFecha(ArrayListCalendar_Fecha.get(a).getfecha()), "", String.valueOf(ArrayListCalendar_Fecha.get(a).getid_Modulo()), String.valueOf(ArrayListCalendar_Fecha.get(a).getItem_id().get(b)), hour_new, moduloGenerico.gettitulo(), image_load, "", null);
                                    ArrayListClase_Show.add(celda);
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                    // The row header comes from the week index, and the row is added even if its
                    // cell list is empty.
                    Clase_Slider_Show Clase_Slider_Show_Row_Cual=new Clase_Slider_Show(FuncionesShow.DameCabeceraSemanaFechas(i),ArrayListClase_Show);
                    filas.add(Clase_Slider_Show_Row_Cual);
                }


            } catch (Exception e) {

            }
            // Returns true on every path, including after a swallowed exception, and onPostExecute
            // does not read the result.
            return true;
        }

    }
}
