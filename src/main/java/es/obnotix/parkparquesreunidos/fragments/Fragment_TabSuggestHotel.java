/*
 * Runs a hotel suggestion tab whose content is all built by Gestion_View_Park. onCreateView sets
 * up the nav bar, calls the visitor check and builds the template around a new static
 * Layout_Fondo. It then starts CargandoInfoSegundoPlano, which does no background work and on
 * completion asks Gestion_View_Park to fill Layout_Fondo with suggestion content, handing it net.
 * Server replies reach onResponse through NetworkInterface and go to
 * Funciones_Suggest.GestionInfoServer. The static fields context, Layout_Fondo, view and net link
 * the static CargarTemplate, the task and the callback, so context must be set before the template
 * is built.
 */
package es.obnotix.parkparquesreunidos.fragments;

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

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Funciones_Suggest;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSuggestHotel extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface {

    /**
     * Used as the log tag and saved into the instance state bundle under "tag".
     */
    public static String TAG_GENERAL = "FRAGMENT_TAB_SUGGEST_HOTEL";
    static View view;
    /**
     * Taken from the container in onCreateView; CargarTemplate builds Layout_Fondo with it, and
     * onPostExecute casts it to Activity.
     */
    public static Context context;
    /**
     * Container built in CargarTemplate and later filled with the suggestion content.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Static and set to this on each onCreateView, so responses go to the most recently created
     * instance.
     */
    public static NetworkInterface net;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        // With no container the app is restarted and no view is returned.
        if (container == null) {
            //Volvemos a inicio aplicacion
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsuggesthotel cantainer null");
            UtilsPark.restart();
            return null;
        } else {
            net = this;
            context = container.getContext();

            try {
                Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
            } catch (Exception e) {
            }

            Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

            // Built before the task starts so that Layout_Fondo exists when onPostExecute fills
            // it.
            View v = CargarTemplate(container);
            // execute() starts the task, and the started task is passed on to TaskHelper.execute.
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

            return v;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);

        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    public Fragment_TabSuggestHotel() {
        super();
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();

        // Drawables are released through view before the static references are dropped, since both
        // calls need view.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        Layout_Fondo = null;
        view = null;
        System.gc();

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();

        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();

        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();

        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(savedInstanceState);

        // Lets onCreate log the tag when the fragment is restored from saved state.
        savedInstanceState.putString("tag", TAG_GENERAL);

        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        super.onStart();

        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();

        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    //
    //FRAGMENT NAV CONTROL
    //

    @Override
    public void backFragmentAction() {
        // Back pops the navigation store to the previous view.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {}

    //
    //INTERFACE FRAGMENT RETURN PARAM
    //

    @Override
    public void Return_Param_Simple(String param, int code) {
    }

    /**
     * Returned parameters do not change anything in this tab, as with Return_Param_Simple.
     */
    @Override
    public void Return_Param_Advanced(String locale, int code, String field) {
    }

    //
    // CUSTOM
    //

    public static View CargarTemplate(final ViewGroup container)
    {
        // Makes a new LinearLayout from the static context and lets Gestion_View_Park build the
        // suggestion template around it; if that throws, the exception is dropped and the view
        // already stored (null after onDestroy) is returned.
        try {
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Park.Load_View_TAB_SuggestTemplate(container, Layout_Fondo);
        }
        catch(Exception e){}

        return view;
    }

    //
    //AsyncTask para cargar la información o demás tareas que puedan tardar y saturar el UI thread
    //

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano(){}

        @Override
        protected void onPreExecute() {
        }

        /**
         * Returns true at once; the content load in onPostExecute therefore runs on the main
         * thread in a later turn, after onCreateView has returned the view.
         */
        @Override
        protected Boolean doInBackground(Integer... values) {

            return true;
        }

        /**
         * The Boolean result is not read; the content load always runs, and any exception from it
         * is swallowed.
         */
        @Override
        protected void onPostExecute(Boolean sucess) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {

                        Gestion_View_Park.Load_View_TAB_Suggest_Info(context, getActivity(), Layout_Fondo, net);
                    }
                    catch (Exception e){}
                }
            });
        }
    }

    /**
     * Passes every server reply, with its activity code and status, to
     * Funciones_Suggest.GestionInfoServer using the static context.
     */
    @Override
    public void onResponse(int actividad, String response, int estado) {
        Funciones_Suggest.GestionInfoServer(context, actividad, response, estado);
    }
}
