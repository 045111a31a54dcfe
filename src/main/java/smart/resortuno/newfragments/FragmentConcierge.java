/*
 * Builds the concierge screen and fills it with the user's itinerary points. onCreateView reads
 * the establishment template, hides every nav bar item but the left one, and builds the view
 * through CargarTemplate. When the navigation store has a last element, it then starts
 * CargandoInfoSegundoPlano, which fetches the points on a worker thread and hands them to
 * Gestion_View_SR1 on the UI thread. Context, the background layout and the root view sit in
 * static fields, so the static CargarTemplate and the task read what onCreateView set, and
 * onDestroy clears them. Only template 4 produces a view or any content.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;

public class  FragmentConcierge extends Fragment implements TabButtonControl,FragmentControl,FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking{

    /**
     * Static so the static CargarTemplate and the task can read it; it must be set before
     * CargarTemplate runs, because CargarTemplate builds Layout_Fondo from it.
     */
    static Context context;
    /**
     * Layout the template is built around and that the loaded itineraries are drawn into later; it
     * is null until CargarTemplate runs with template 4, and null again after onDestroy.
     */
    static LinearLayout Layout_Fondo;
    static View view;

    static NetworkInterface net;
    static String category = "-1";
    static String module = "-1";
    static String service = "-1";

    /**
     * Starts at 1 until onCreateView reads the establishment's template; only the value 4 leads to
     * a built view and drawn content.
     */
    static int id_Template = 1;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Drawables are released while the view tree is still referenced, so the old view and
            // its images can be collected once the static references are dropped; any exception is
            // swallowed so destruction carries on.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {

        }
    }



    /**
     * Metodo será ejecutado cuando se creee el layout.
     *
     * @return Vista generada.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Full("VIEW_CONCIERGE","ENTRANDO EN ONCREATE","");

        // OBTENER EL TEMPLATE QUE VAMOS A USAR
        id_Template = TemplateType.getTemplateEstablishment();

        View v = null;
        // Taken from the container before CargarTemplate, which needs the static context to create
        // Layout_Fondo.
        context = container.getContext();
        net = this;

        // Clears the nav bar first; for template 4 CargarTemplate then adds the home button back.
        Gestion_Nav_Bar.HideALLOnlyLeft();
        v = CargarTemplate(container, id_Template);
        // The title is replaced only for template 4 and only when the flag is set, using the
        // default-language lateral-menu name for module 28, and only if Utils.checkStr accepts
        // that text.
        if (Clase_Configuracion.navbar_tx_cambiados){
            if (id_Template == 4){
                String texto = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(28, context);
                if(Utils.checkStr(texto)) Gestion_Nav_Bar.ChangeTextNavBar(texto);
            }
        }

        try {
            // The itinerary load starts only when the navigation store returns a last element;
            // with null, the screen stays as the template left it.
            Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();

            if(navegacion != null) {
                //GENERAR_THREAD_PARA_SEGUNDO_PLANO
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            // A failure in the lookup is only printed, and the view is still returned.
            e.printStackTrace();
        }

        // This is whatever CargarTemplate left in the static view; for templates other than 4
        // nothing new is built.
        return v;
    }



    /**
     * doInBackground fetches the points off the UI thread, and onPostExecute then draws them on
     * the UI thread, where view changes are allowed.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        /**
         * Starts as an empty list and is replaced by the result of the fetch in doInBackground.
         */
        ArrayList<Concierge_Itineraries> ArrayListConcierge_Itineraries = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            // Metodo que se ejecuta cuando se vaya a generar el thread.
        }


        @Override
        protected void onPostExecute(Boolean result) {
            // Content is drawn only for template 4, matching CargarTemplate; the back tab is set
            // first, and any exception, for example a context that can't be cast to Activity, is
            // dropped.
            if (id_Template == 4) {
                try {
                    NavegacionMenuManager.setBackTabNuevoManager();
                    Gestion_View_SR1.Load_View_CONCIERGE_Container_Info(context, (Activity) context, Layout_Fondo,ArrayListConcierge_Itineraries);
                } catch (Exception e) {
                }
            }
        }


        @Override
        protected Boolean doInBackground(Integer... params) {

            // Runs on the worker thread and reads the static context together with the current
            // user-sync node.
            ArrayListConcierge_Itineraries = FuncionesConcierge.getItinerariePoints(context, FuncionesUserSync.node_user_sync);

            return true;
        }
    }



    /**
     * Returns to the previous navigation view; any failure is ignored, so the button just does
     * nothing.
     */
    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }
    }

    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String tag_count, int number) {

    }

    @Override
    public void optionTabButtonActionExtends(String tag, int number,String data) {

    }

    /**
     * For template 4, creates a new Layout_Fondo from the static context, loads the template
     * around it into the static view, and adds the nav bar home button. If loading fails, view
     * keeps its earlier value. Any other id returns the static view unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_tipo_elemento) {


        if (id_tipo_elemento == 4) {
            Layout_Fondo = new LinearLayout(context);
            try {
               view = Gestion_View_SR1.Load_View_CONCIERGE_Template(container, Layout_Fondo);
            } catch (Exception e) {
            }
            Gestion_Nav_Bar.loadNavBarHomeButton();
        }

        return view;
    }



    @Override
    public void onResponse(int responseCode, String info, int service) {

    }

    @Override
    public void onResponseBooking(int responseCode, String info, int service, int header, int number_alert) {

    }

    public static void Cargar_Info_Template_SR1() {


    }

}
