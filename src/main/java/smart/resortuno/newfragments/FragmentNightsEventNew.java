/*
 * Shows night events as a gallery of up to three week pages, built from the calendar of module 11.
 * onCreateView builds an empty two-level layout for templates 4, 5 or 7, sets the nav bar title
 * and screen analytics, then starts a background task that sorts each dated item into week pages 0
 * to 2. When the task finishes, Cargar_Info_Template_SR1 adds a background image and the gallery
 * to the inner layout. The layout, context, template id and lists are static, so each new instance
 * overwrites them. The task and onDestroy first check that these statics still belong to their own
 * instance before using or clearing them.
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

import org.json.JSONObject;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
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

public class FragmentNightsEventNew extends Fragment implements TabButtonControl, FragmentControl {
    /**
     * Inner vertical layout that Cargar_Info_Template_SR1 fills once the background task ends; it
     * stays null until Cargar_Template_SR1 runs.
     */
    static LinearLayout Layout_Fondo;
    /**
     * These statics are shared by every instance; onCreateView replaces them with fresh empty
     * lists before the task is created.
     */
    static ArrayList<Modulo_Generico> ArrayModulo_Generico;
    static ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha;
    static ArrayList<String> ids_imagenes;
    static ArrayList<Clase_Slider_Show> ArrayListClase_Slider_Show;
    /**
     * Root view last built by CargarTemplate; onDestroy compares it with ownView to learn whether
     * the statics still belong to this instance.
     */
    static View view;
    /**
     * This instance's own root, kept so a newer instance overwriting the static view does not
     * change what this one releases.
     */
    private View ownView;
    /**
     * Template chosen in onCreateView; both CargarTemplate and onPostExecute handle only the
     * values 4, 5 and 7.
     */
    static int id_Template;
    static Context context;
    static ViewPager viewPager;
    /**
     * Held so onDestroy can cancel the task; it stays null when the navigation store had no last
     * element.
     */
    private CargandoInfoSegundoPlano myAyncTask;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentNightsEventNew() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myAyncTask != null) {
            // Passing false does not interrupt a doInBackground already running, but a cancelled
            // AsyncTask skips onPostExecute, so the destroyed layout is never filled.
            myAyncTask.cancel(false);
            myAyncTask = null;
        }
        try {
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);
            // A newer instance may already have set the statics; they are then left to it.
            if (view == ownView) {
                Layout_Fondo = null;
                view = null;
                context = null;
            }
            ownView = null;
            // Exceptions while releasing drawables are swallowed, so destruction always finishes.
            System.gc();
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try {
            id_Template = TemplateType.getTemplateEstablishment();
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            // Must run before ownView is taken, because CargarTemplate is what sets the static
            // view.
            CargarTemplate(container, id_Template);
            ownView = view;


            context = container.getContext();
            // The lists are reset before the task is created, since the task captures the slider
            // list in its field initializer.
            ids_imagenes = new ArrayList<>();
            ArrayModulo_Generico = new ArrayList<>();
            ArrayListCalendar_Fecha = new ArrayList<>();
            ArrayListClase_Slider_Show = new ArrayList<>();


            // With the changed nav bar texts on template 4, the default-language side-menu name is
            // preferred. Otherwise, or when that name is empty, the module's own name is used.
            if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                String Name_Module = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
                if (Utils.checkStr(Name_Module)) {
                    Gestion_Nav_Bar.ChangeTextNavBar(Name_Module);

                } else {
                    Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11, context));
                }
            } else {
                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.ObtenerNombreModulo(11, context));
            }
            // Analytics always uses the default-language name, with the fixed fallback "Night
            // Events" when it is empty.
            String Name_Module = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(11, context);
            if (!Utils.checkStr(Name_Module)){
                Name_Module = "Night Events";
            }
            AnalyticsUtils.setScreenAnalytics(Name_Module,context,true);

            NavegacionMenuManager.setBackTabNuevoManager();


        } catch (Exception e) {

        }

        try {

            // The gallery data is loaded only when the navigation store has a last element;
            // otherwise the screen keeps its empty layout.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                myAyncTask = new CargandoInfoSegundoPlano();
                myAyncTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // May be null when the template id is not 4, 5 or 7 and no earlier instance set view.
        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {

            // Back navigation is handed entirely to the shared navigation store.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {

        }

    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String nameOption, int idOption) {
    }


    /**
     * Builds the layout for templates 4, 5 and 7; only template 4 also shows the home button. For
     * any other id, view keeps whatever value it already held and that value is returned.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        switch (id_Template) {

            case 4: {
                Gestion_Nav_Bar.loadNavBarHomeButton();
                view = Cargar_Template_SR1(container);

                break;
            }


            case 5: {
                view = Cargar_Template_SR1(container);
                break;
            }
            case 7:
                view = Cargar_Template_SR1(container);
                break;


        }
        return view;
    }


    /**
     * Returns an outer full-screen layout wrapping the vertical Layout_Fondo, which is stored
     * statically so it can be filled later from onPostExecute.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        final Context context = container.getContext();

        LinearLayout Layout_Padre_Fondo = new LinearLayout(context);

        LinearLayout.LayoutParams Params_Fondo;
        Params_Fondo = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Padre_Fondo.setLayoutParams(Params_Fondo);
        Params_Fondo = null;
        // Consumes clicks so they do not reach views underneath
        Layout_Padre_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Layout_Fondo = new LinearLayout(context);
        Params_Fondo = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(Params_Fondo);
        Layout_Padre_Fondo.addView(Layout_Fondo);

        return Layout_Padre_Fondo;
    }


    /**
     * Both the background image and the gallery span the device width and 90% of its height, e.g.
     * 1800 px on a 2000 px screen. The background call sits outside the try, so its failure skips
     * the gallery and is caught in onPostExecute.
     */
    public static void Cargar_Info_Template_SR1() {
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Fondo, 2, "MAIN_BACKGROUND_SHOWS", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), 0, 0);
        try {
            // Built from the static slider list, which the task filled with one page per week. The
            // gallery starts at index 0 and gets a fresh view id.
            View Sliders_View = UtilsElementInterfaces.ViewGalleryShow(context, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9), ArrayListClase_Slider_Show, 0, Utils.getNumberId());
            Layout_Fondo.addView(Sliders_View);
        } catch (Exception e) {

        }

    }


    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        /**
         * Captured when the task is created; onPostExecute compares it with the static list to
         * detect a newer instance that replaced it.
         */
        private final ArrayList<Clase_Slider_Show> listaSemanas = ArrayListClase_Slider_Show;

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {


        }

        // Builds one slider page of shows for each of the next three weeks
        @Override
        protected Boolean doInBackground(Integer... urls) {
            try {
                // Calendar dates of module 11 without times; each entry carries its item ids plus
                // start and end hours.
                ArrayList<Calendar_Fecha_Item> ArrayListCalendar_Fecha = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Con_Item_Sin_Hora(11, context);
                Gestion_Eventos.sendEventFirebaseScreen(context, FuncionesShow.DameCabeceraSemanaFechasNoMonth(0), "dressCodePage", true);

                // Each of the three weeks always yields a page, even an empty one. An exception
                // outside the per-item catch stops the loop and leaves fewer pages.
                for (int semana = 0; semana < 3; semana++) {
                    ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<>();
                    for (int fecha_modulo_general = 0; fecha_modulo_general < ArrayListCalendar_Fecha.size(); fecha_modulo_general++) {

                            /*CALLBACK WEEKS*/
                        if (FuncionesShow.Comprobar_By_Semana(ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha().split("-")[0], ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha().split("-")[1], ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha().split("-")[2], "23", "59", "59", semana)) {

                            for (int item_modulo_general = 0; item_modulo_general < ArrayListCalendar_Fecha.get(fecha_modulo_general).getItem_id().size(); item_modulo_general++) {
                                try {
                                    // Any failure while building an item, including a failed
                                    // lookup, is caught below and only that item is skipped.
                                    Modulo_Generico mModuleGeneric = Funciones_Utilidades.Obtener_Item_Modulo(11, ArrayListCalendar_Fecha.get(fecha_modulo_general).getItem_id().get(item_modulo_general), context, null, null);
                                    String id_Imagen = "";
                                    // The first image id is used; an item with no images gets an
                                    // empty id.
                                    if (mModuleGeneric.getimagesString().size() > 0) {
                                        id_Imagen = mModuleGeneric.getimagesString().get(0);
                                    }
                                    String horas = ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras();

                                    try {
                                        // Trims a time such as 20:30:00 to 20:30. A value without
                                        // a colon throws on index 1 and keeps the untrimmed value;
                                        // a null one stays null.
                                        horas = ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras().split(":")[0] + ":" + ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras().split(":")[1];
                                    } catch (Exception e) {


                                    }

                                    String Horas_Finales = ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras_Final();

                                    try {
                                        Horas_Finales = ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras_Final().split(":")[0] + ":" + ArrayListCalendar_Fecha.get(fecha_modulo_general).getHoras_Final().split(":")[1];
                                    } catch (Exception e) {

                                    }

                                    // The same fields are also serialized to JSON and handed to
                                    // Clase_Show as its last argument.
                                    JSONObject data = new JSONObject();
                                    try {
                                        data.put("Fecha_aux", FuncionesShow.FormatearFecha(ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha()));
                                        data.put("Fecha", ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha());
                                        data.put("Hora", horas);
                                        data.put("Hora_Final", Horas_Finales);
                                        data.put("Id_Imagen", id_Imagen);
                                        data.put("Item", String.valueOf(ArrayListCalendar_Fecha.get(fecha_modulo_general).getItem_id().get(item_modulo_general)));
                                        data.put("Modulo", String.valueOf(ArrayListCalendar_Fecha.get(fecha_modulo_general).getid_Modulo()));
                                        data.put("Name", mModuleGeneric.gettitulo());

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    Clase_Show mClase_Show = new Clase_Show(ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha(), FuncionesShow.FormatearFechaListado(ArrayListCalendar_Fecha.get(fecha_modulo_general).getfecha()), String.valueOf(ArrayListCalendar_Fecha.get(fecha_modulo_general).getid_Modulo()), String.valueOf(ArrayListCalendar_Fecha.get(fecha_modulo_general).getItem_id().get(item_modulo_general)), horas, mModuleGeneric.gettitulo(), id_Imagen, Horas_Finales,data.toString());
                                    ArrayListClase_Show.add(mClase_Show);

                                } catch (Exception e) {

                                }
                            }

                        }
                    }
                    Clase_Slider_Show mClase_Slider_Show = new Clase_Slider_Show(FuncionesShow.DameCabeceraSemanaFechasNoMonth(semana), ArrayListClase_Show);
                    listaSemanas.add(mClase_Slider_Show);
                }


            } catch (Exception e) {

            }

            // Always reports true, even when building the weeks failed.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A newer instance has replaced the static list, so these weeks are stale and the
            // current layout is left untouched.
            if (listaSemanas != ArrayListClase_Slider_Show) {
                return;
            }
            // The three cases do the same work; any other template id shows nothing.
            switch (id_Template) {
                case 4:
                    try {
                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }

                    break;

                case 5:
                    try {
                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }

                    break;

                case 7:
                    try {
                        Cargar_Info_Template_SR1();

                    } catch (Exception e) {
                    }
                    break;
            }

        }
    }

}
