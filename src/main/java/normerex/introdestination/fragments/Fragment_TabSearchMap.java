/*
 * Builds a map screen as a fragment. onCreateView sets up the nav bar and sends an analytics
 * screen event, then builds a template around a new background layout. It reads the "json_map"
 * parameter from the last navigation entry and starts a task that does no background work and
 * passes that string to the map view builder on the UI thread. Context, view, layout and the
 * network callback are static fields shared by all instances. onDestroy releases the view's
 * drawables and clears the view and layout. Server replies go through onResponse with fixed
 * arguments, and back navigation pops the navigation store.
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

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchMap extends Fragment implements
        Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface {

    static View view;
    public static Context context = null;

    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_MAP";
    /**
     * Static and set to this fragment in onCreateView, so it refers to whichever instance last
     * created its view.
     */
    public static NetworkInterface net = null;
    /**
     * Created anew by each CargarTemplate call and read by the task when it runs, not when it is
     * constructed.
     */
    public static LinearLayout Layout_Fondo = null;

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
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no container the app restarts through UtilsStay and null is returned, so no
        // template is built and no task starts.
        if (container == null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate tabsearchmain cantainer null");
            UtilsStay.restart();
            return null;
        }

        net = this;
        // Must be set before CargarTemplate, which builds the LinearLayout from it, and before the
        // task runs, since onPostExecute casts it to Activity.
        context = container.getContext();

        //modificar icono de nav_bar
        try {
            Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
        }catch(Exception e) {
        }

        //modificar icono de nav_bar
        try {
            Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        }catch(Exception e) {
        }

        Gestion_Eventos.sendEventFirebaseScreen(context, "destinationsMap","welcome",false);
        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

        //Crear Fondo
        view = CargarTemplate(container);

        // Empty by default. If there is no navigation entry, the lookup throws, and the task
        // receives the empty string.
        String json_mapa="";
        try {
            json_mapa = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("json_map");
            Logger.debugSR1_Full(TAG_GENERAL, "json_mapa es: " + json_mapa, "");
        } catch (Exception e) {
        }

        // The map string is captured in the constructor; context and layout are read from the
        // static fields when the task runs.
        CargandoInfoSegundoPlano usotask = new CargandoInfoSegundoPlano(json_mapa);

        TaskHelper.execute(usotask.execute());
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
        // Releases the drawables of whatever view the static field holds, without checking which
        // instance built it. Context is not cleared here.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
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


    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    //-----------------------------
    // BACK FUNCIONALITY
    //-----------------------------
    @Override
    public void backFragmentAction() {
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
            view = Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(container, Layout_Fondo);
        }catch(Exception e) {
        }
        return view;
    }

    //Respuesta del interface
    @Override
    public void onResponse(int statusCode, String response, int arg) {
        // Passes true and a fixed origin code of 5, where the list screen passes false and its
        // stored origin code.
        Funciones_Search_List.GestionInfoServer(context, statusCode, response, arg, true, 5);
    }

    @Override
    public void Return_Param_Simple(String type, int resultCode) {

    }

    @Override
    public void Return_Param_Advanced(String type, int resultCode, String param_message) {

    }


    //-----------------------------------------
    // BACK FUNCIONALITY sEGUNDO PLANO
    //-----------------------------------------
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        /**
         * The map string read from the navigation entry; defaults to empty.
         */
        String json_mapa="";
        public CargandoInfoSegundoPlano  (String json_mapa ) {
            this.json_mapa=json_mapa;
        }

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected Boolean doInBackground(Integer... parametros) {

            // No background work is done, and onPostExecute does not read the result. Its effect
            // is to run the map build in a later UI-thread step, after onCreateView has returned.
            return true;
        }


        //-----------------------------------------
        //Mapa y fichas
        //-----------------------------------------
        @Override
        protected void onPostExecute (final Boolean result)
        {
            ((Activity) context)
                    .runOnUiThread(new Runnable() {
                        public void run() {

                            try {
                                // Uses the static context and layout as they are at run time. Any
                                // exception while building the map view is ignored, leaving the
                                // template empty.
                                Gestion_View_Stay_Free.Load_View_TAB_Search_Map_Info(context, getActivity(), Layout_Fondo, json_mapa);

                            } catch (Exception e) {
                            }

                        }//run
                    });
        }//onPostExecute
    }
}
