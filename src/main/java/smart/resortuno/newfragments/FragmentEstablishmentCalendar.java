/*
 * Builds an establishment calendar screen: onCreateView creates an empty container, reads the
 * "module" parameter from the latest navigation entry and starts a background task that loads that
 * module's items and reports the screen to analytics. When the task ends, template 7 fills the
 * container through View_Calendar_Establisment and requests the calendar for today's date. Later
 * dates arrive through onResponseDate and trigger new requests with the same container id. Server
 * replies come back through onResponseBooking and go to FuncionesCalendar_Establishment. Every
 * field is static, so the last created instance's context, listener and container id are the ones
 * all callbacks use.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Date;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.CalendarInterface;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesCalendar_Establishment;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.View_Calendar_Establisment;

/**
 * A simple {@link Fragment} subclass.
 */
public class FragmentEstablishmentCalendar extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, CalendarInterface {

    /**
     * Template id read from TemplateType on each onCreateView; it picks both the layout built and
     * the branch run after the background load, and only 4 and 7 are handled.
     */
    static int id_Template = 1;
    static LinearLayout Layout_Fondo;
    static Context context;
    static View view;
    /**
     * Items of the current module; replaced by doInBackground and read by the template 7 branch,
     * so it still holds the previous screen's list until the task finishes.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    /**
     * Reset to -1 on each onCreateView, so it stays -1 when the "module" parameter can't be
     * parsed.
     */
    static int ID_Modulo = 0;


    static NetworkInterface net;
    /**
     * Container id sent with every calendar request; -1 until onCreateView assigns a value from
     * Utils.getNumberId, and onResponseDate sends nothing while it is -1.
     */
    static int id_container_update = -1;

    public FragmentEstablishmentCalendar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // CargarTemplate takes its context from container directly, so it doesn't depend on
        // context and net being assigned below.
        View vista_cargada = CargarTemplate(container, id_Template);
        context = container.getContext();
        net = this;
        ID_Modulo = -1;
        id_container_update =  Utils.getNumberId();

        NavegacionMenuManager.setBackTabNuevoManager();
        try {

            // The task starts only when a navigation entry exists and its "module" parameter
            // parses as an integer; a missing or non-numeric value makes Integer.valueOf throw,
            // the catch logs it and the screen stays as the empty container.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                if (navegacion != null) {
                    ID_Modulo = Integer.valueOf(navegacion.Obtener_Parametro("module"));
                    CargandoInfoSegundoPlano cargando = new CargandoInfoSegundoPlano();
                    cargando.execute();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return vista_cargada;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();

    }

    /**
     * Carga  un template q se le pasa
     *
     * @param container
     * @param id_template
     * @return
     */
    public static View CargarTemplate(ViewGroup container, int id_template) {


        // Templates 4 and 7 build the same layout; for any other id the static view is returned
        // unchanged, holding whatever an earlier call left there, or null.
        switch (id_template) {

            case 7:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Cargar_Template_INICIAL(container);

                break;
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                view = Cargar_Template_INICIAL(container);
                break;

        }


        return view;
    }

    /**
     * Construye el template principal
     *
     * @param container
     * @return
     */
    public static View Cargar_Template_INICIAL(ViewGroup container) {

        Context context = container.getContext();

        LinearLayout linearLayout_principal = new LinearLayout(context);
        ViewGroup.LayoutParams params_grande = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        linearLayout_principal.setLayoutParams(params_grande);
        linearLayout_principal.setBackgroundColor(Color.TRANSPARENT);
        // Setting a click listener makes the root clickable, so taps on it are consumed here and
        // don't reach views underneath.
        linearLayout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        Layout_Fondo = new LinearLayout(context);
        // Sized from the device, not the parent: full width and 90% of the height, e.g. 1080x2000
        // gives 1080x1800; the minimum height repeats the 1800.
        ViewGroup.LayoutParams params_grande_fondo = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));

        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_grande_fondo);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
        linearLayout_principal.addView(Layout_Fondo);

        return linearLayout_principal;
    }

    public static void Cargar_Info_Template_SR1() {



    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String texto_menu, int id_top_tab) {

    }

    @Override
    public void optionTabButtonActionExtends(String texto_menu, int id_top_tab, String extra) {

    }

    @Override
    public void onResponse(int id_container, String response, int id_network) {

    }

    /**
     * Exceptions from handling the server response are caught and logged, so a bad response stops here.
     */
    @Override
    public void onResponseBooking(int id_category, String response, int id_container, int id_module, int id_updatebooking) {
        try {

            FuncionesCalendar_Establishment.Gestion_respuesta_Server(context, id_category, response, id_container, id_module);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * doInBackground loads the items and sends the analytics screen off the UI thread;
     * onPostExecute then posts the view work to MenuManager's UI thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            MenuManager.getMe().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {


                        switch (id_Template) {


                            case 4:
                                NavegacionMenuManager.setBackTabNuevoManager();
                                Cargar_Info_Template_SR1();


                                break;
                            case 7:

                                // The view is built with the freshly loaded items, then today's
                                // date is requested with the same container id that later date
                                // changes reuse.
                                View_Calendar_Establisment.getViewParquesCalendarEstablisment(context, net, Layout_Fondo, Obtener_Todos_Item_Modulo, "", id_container_update);
                                FuncionesCalendar_Establishment.getCalendarDate(context, net, UtilsDates.getStrDateActual(), id_container_update);

                                // The requests are sent before this check; a missing connection
                                // only adds an alert.
                                if (Funciones_aux.NoHayConexion(MenuManager.getMe()))
                                    Utils.AlertaConnection();
                                break;


                        }

                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
            });

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);

            String module_name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);

            // Falls back to the screen name "Calendar" when Utils.checkStr rejects the module
            // name.
            AnalyticsUtils.setScreenAnalytics(Utils.checkStr(module_name) ? module_name :"Calendar", context,true);
            return true;
        }

        @Override
        protected void onPreExecute() {
        }
    }


    @Override
    public void onResponseDate(Date current_date, String day_str) {
        try {

            Logger.debugSR1_Full("TURN_CALENDAR", "LA INFROMACIÓN QUE RETORNA DE FECHA ES: " + day_str, "");
            if (Utils.checkStr(day_str) && id_container_update != -1) {
                FuncionesCalendar_Establishment.getCalendarDate(context, net, day_str, id_container_update);
            }

        } catch (Exception e) {

        }
    }
}
