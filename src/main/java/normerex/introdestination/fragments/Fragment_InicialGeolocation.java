/*
 * Shows the opening geolocation screen. onAttach sets the nav-bar title and switches the tab view
 * to show only the fragment. onCreateView saves the container's context in a static field, hides
 * both nav-bar buttons and builds the root layout through CargarTemplate. It then starts a
 * background task; that task's doInBackground returns true at once, so its only effect is to run
 * Gestion_View_Stay_Free's info loader on the UI thread after creation. The static view,
 * Layout_Fondo and context are shared by all instances and are cleared by the onDestroy of any
 * instance.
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

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialGeolocation extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced {
    //variables globales
    public static LinearLayout Layout_Fondo;
    public static String TAG_GENERAL="FRAGMENT_GEOINICIALLOCATION";
    /**
     * Shared by all instances; replaced by each CargarTemplate call and cleared in onDestroy.
     */
    static View view;
    /**
     * Set in onCreateView and cleared in onDestroy; the background task skips drawing when it is
     * null and otherwise casts it to Activity.
     */
    public static Context context;

    public Fragment_InicialGeolocation() {}


    //ESTADOS
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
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

    @Override
    public void onAttach(Activity activity) {
        // Title and tab visibility are set before super.onAttach; any error from them is ignored
        // so attaching still proceeds.
        try {
            Gestion_Nav_Bar_Stay.ChangeTextNavBar("BIENVENIDOS A STAY");
            View_Tab_View_AND_Button.MostrarOnlyFragment();
        }
        catch(Exception ex){

        }
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no container there is nothing to attach to, so UtilsStay.restart is called and no
        // view is returned.
        if(container==null){
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate inicialgeolocation cantainer null");
            UtilsStay.restart();
            return null;
        }

        // Must be set before CargarTemplate, which builds Layout_Fondo from this static context.
        context=container.getContext();
        try {
            // Both nav-bar buttons are hidden separately, so a failure hiding one does not stop
            // the other.
            Gestion_Nav_Bar_Stay.HideLeftButon();
        }
        catch(Exception ex){

        }

        try {
            Gestion_Nav_Bar_Stay.HideRightButon();
        }
        catch(Exception ex){}

        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);


        //Creamos al vista de este fragment con todos sus componentes
        view= CargarTemplate(container);
        // Started after the template is built, so Layout_Fondo exists when the task's UI step
        // fills it.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        return view;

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
    public void onSaveInstanceState(Bundle savedState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(savedState);
        savedState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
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
        // Runs without an ownership check, so destroying any instance releases the drawables of
        // whichever view is in the shared field and clears all three statics.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null;
        view=null;
        context=null;
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    //Funciones básicas necesarias que implementan las interfaces
    @Override
    public void nextFragmentAction() {

    }

    @Override
    public void backFragmentAction() {
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void Return_Param_Simple(String param_seccionReturn, int param_pos) {

    }

    @Override
    public void Return_Param_Advanced(String param_seccionReturn, int param_pos, String param_Record) {

    }

    //Creamos la vista
    public static View CargarTemplate(ViewGroup container) {

        // If loading throws, the exception is swallowed and the static view is returned unchanged,
        // which may be null or an earlier instance's view.
        try{
            Layout_Fondo = new LinearLayout(context);

            view=
                    Gestion_View_Stay_Free.Load_View_InicialGeoLocationTemplate(container,Layout_Fondo);

        }
        catch(Exception ex){

        }
        return view;
    }

    /**
     * Does no background work; it is used only to defer the info load until after onCreateView
     * returns.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean resultado){
            // If onDestroy cleared the context before this runs, nothing is drawn.
            if (context == null) {
                return;
            }

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The same context is passed both as a Context and cast to Activity; any
                        // exception while drawing is swallowed.
                        Gestion_View_Stay_Free.Load_View_InicialGeoLocation_Info(context,
                                (Activity)context,
                                Layout_Fondo);
                    }catch (Exception ex){

                    }
                }
            });

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            // The result is not used by onPostExecute.
            return true;
        }
    }
}
