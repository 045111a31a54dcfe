/*
 * Builds a search-results list screen as a fragment. onCreateView builds a template around a new
 * background layout and reads the header, an origin code and origin coordinates from the last
 * navigation entry. It then starts a background task that fetches establishments and hands them,
 * with those values, to the view builder on the UI thread. Context, view, layout, header, origin
 * code and coordinates live in static fields. onCreateView resets the origin code and coordinates
 * before refilling them, and the task reads them later. Server replies reach onResponse, and back
 * navigation pops the shared navigation store.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchList extends Fragment implements
        Fragment_Nav_Control, Fragment_Return_Param_Simple,
        Fragment_Return_Param_Advanced, NetworkInterface {

    /**
     * Shared by all instances. onDestroy clears it only while it still is the view this instance
     * built, so a view set later by another instance is left alone.
     */
    static View view;
    /**
     * Taken from the container in onCreateView. CargarTemplate, the background task and onResponse
     * all use it, and onDestroy sets it to null under the same condition as view.
     */
    public static Context context = null;

    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_LIST";
    /**
     * Created anew by each CargarTemplate call. The task captures it when constructed and fills it
     * with the list once the data arrives.
     */
    public static LinearLayout Layout_Fondo = null;

    /**
     * Read from the last navigation entry in onCreateView. A missing "header" gives null.
     */
    public static String header_str;
    /**
     * Set from the "from" navigation parameter. Because onCreateView resets it to 0 first, a
     * missing or non-numeric value leaves 0.
     */
    private static int from =0;

    /**
     * Reset to 0 in each onCreateView, then both are parsed in one try block. If latitude parses
     * but longitude fails, latitude keeps its new value while longitude stays 0.
     */
    private static double lat_orig = 0;
    private static double lon_orig = 0;

    /**
     * Set to this fragment in onCreateView and passed to the list view builder.
     */
    NetworkInterface net = null;
    /**
     * This instance's own view, compared against the static view in onDestroy to decide whether
     * the shared fields may be cleared.
     */
    private View vista_propia = null;



    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs,
                          Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="
                    + ((tag == null) ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no container nothing is built and no task starts; the app restarts through
        // UtilsStay and the fragment shows no view.
        if (container == null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate tabsearchlist cantainer null");
            UtilsStay.restart();
            return null;
        }


        // Must be set before CargarTemplate, which builds the LinearLayout from it, and before the
        // task is created, since the task captures it.
        context = container.getContext();
        // Reset so that values from an earlier screen do not carry over when the new navigation
        // entry lacks them.
        from=0;
        net = this;
        /*** *** *** *** *** *** *** ***/
        lat_orig = 0;
        lon_orig = 0;
        /*** *** *** *** *** *** *** ***/

        Gestion_Eventos.sendEventFirebaseScreen(context, "destinationsPage2","welcome",false);

        View_Tab_View_AND_Button.MostrarOnlyNavBarView();
        // Nav bar height is a tenth of the device height, truncated to int; a device height of
        // 1920 gives 192.
        Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar =  (int) (Utils.getHeightDevice(context) * 0.1);


        //para mostrar el navbar fram fondo
        Gestion_Nav_Bar_Stay.NavBarVisible();

        //modificar icono de nav_bar
        try {
            // Failures while setting up the nav bar icons are ignored so the rest of the screen
            // still builds.
            Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
        }catch(Exception e) {
        }

        try {
            Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        }catch(Exception e) {
        }

        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

        //Crear Fondo
        view = CargarTemplate(container);
        // Kept so onDestroy can tell whether the static view is still this instance's own.
        vista_propia = view;

        try {
            // The task only starts when a last navigation entry exists. With none, the template
            // stays empty. If anything in this block throws, the catch still starts the task with
            // whatever values were set so far.
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {

                Navegacion ultima_navegacion= Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();

                    try
                    {
                        header_str =  ultima_navegacion.Obtener_Parametro("header");
                    }
                    catch (Exception e)
                    {

                    }

                    try
                    {
                        // Each parameter is read in its own try block, so a bad origin code does
                        // not stop the coordinates from being read.
                        from = Integer.parseInt(ultima_navegacion.Obtener_Parametro("from"));
                    }
                    catch (Exception e)
                    {

                    }

                    try
                    {
                        lat_orig = Double.parseDouble(ultima_navegacion.Obtener_Parametro("latitud_posicion"));
                        lon_orig = Double.parseDouble(ultima_navegacion.Obtener_Parametro("longitud_posicion"));
                    }
                    catch (Exception e)
                    {

                    }

                    CargandoInfoSegundoPlano usotask = new CargandoInfoSegundoPlano();

                    // Created after CargarTemplate so that its captured context and layout are the
                    // ones just built.
                    TaskHelper.execute(usotask.execute());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            CargandoInfoSegundoPlano usotask = new CargandoInfoSegundoPlano();

            TaskHelper.execute(usotask.execute());
        }


        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        return view;

    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        super.onStart();

        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();

        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();

        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();

        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Drawables are released and the shared fields cleared only if no other instance has
        // replaced the static view since this one was created.
        if (view == vista_propia) {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            context = null;
        }

        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();

        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);

        // -------------------
        // Save Instance State here
        // -------------------
        outState.putString("tag", TAG_GENERAL);


        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }


    //-----------------------------
    // BACK FUNCIONALITY sEGUNDO PLANO
    //-----------------------------
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> {
        /**
         * Captured when the task is constructed, so onPostExecute uses the context and layout from
         * that moment even if the static fields change later.
         */
        private final Context contexto = context;
        private final LinearLayout layout = Layout_Fondo;

        public CargandoInfoSegundoPlano  () {
        }

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... parametros) {

            // Starts as an empty list; if the fetch throws, the view builder receives this empty
            // list.
            ArrayList<EstablishmentElastic> establishments_array = new ArrayList<EstablishmentElastic>();
            try{
                // Runs on the background thread and reads the static context rather than the
                // captured one.
                establishments_array =  Funciones_Elastic.Obtener_Establishments_Elastic(context);

            }catch(Exception e)
            {
            }

            return establishments_array;
        }


        //-----------------------------------------
        //Mapa y fichas MUESTRA LA LISTA
        //-----------------------------------------
        @Override
        protected void onPostExecute (final ArrayList<EstablishmentElastic> establishments_array)
        {

            ((Activity) contexto)
                    .runOnUiThread(new Runnable() {
                        // onPostExecute already runs on the UI thread, so runOnUiThread executes
                        // this at once. The cast requires the captured context to be an Activity.
                        public void run() {

                            try {

                                Logger.debugSR1_Basic("ELASTIC", "empty 0");

                                // The header, origin code and coordinates are read from the static
                                // fields when this runs, not captured with the task.
                                Gestion_View_Stay_Free.Load_View_TAB_Search_List_Info(contexto, getActivity(), layout, establishments_array, header_str, net, from, lat_orig, lon_orig);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }//run
                    });
        }//onPostExecute
    }


    //-----------------------------
    // BACK FUNCIONALITY
    //-----------------------------
    @Override
    public void backFragmentAction() {
        // Goes back by popping the shared navigation store.
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    //-----------------------------
    // NEXT FUNCIONALITY
    //-----------------------------
    @Override
    public void nextFragmentAction() {
        //No se va a utilizar
    }

    //---------------------------------------------
    // Metodo para cargar el visual del template
    //---------------------------------------------
    public static View CargarTemplate(ViewGroup container) {
        try {
            // Replaces the static layout on every call and needs context to be set first.
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_Search_List_Template(container, Layout_Fondo);
        }catch(Exception e) {
        }
        return view;
    }

    //Respuesta del interface
    @Override
    public void onResponse(int statusCode, String response, int arg) {
        // Forwards each server reply with the stored origin code and a false flag; the map screen
        // passes true and a fixed code instead.
        Funciones_Search_List.GestionInfoServer(context, statusCode, response, arg, false, from);

    }

    @Override
    public void Return_Param_Simple(String type, int resultCode) {

    }

    @Override
    public void Return_Param_Advanced(String type, int resultCode, String param_message) {

    }


}
