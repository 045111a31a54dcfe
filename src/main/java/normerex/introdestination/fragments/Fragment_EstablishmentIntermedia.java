/*
 * Shows one establishment's details: onCreateView saves the container's context in a static field,
 * sets up the nav bar, builds a root layout through CargarTemplate, and starts a background task
 * when the navigation store has a last entry. That task reads a stored session string, asks
 * Funciones_Stay for the establishments and passes the first one, or null, to
 * Gestion_View_Stay_Free. That class fills Layout_Fondo on the UI thread. The static view,
 * Layout_Fondo and context are shared by every instance, so context must be set before
 * CargarTemplate runs. onDestroy clears them only while this instance's view is still the current
 * one.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;

import java.util.ArrayList;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_EstablishmentIntermedia extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced {
    //variables globales
    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_INTERMEDIA";
    /**
     * Shared by all instances and cleared in onDestroy only by the instance that set it last.
     */
    static View view;
    /**
     * Root layout created in CargarTemplate; the background task draws its result into it, so it
     * must still be set when onPostExecute runs.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Set from the container in onCreateView and cleared in onDestroy; the task checks it for null
     * before loading and before drawing, and the drawing step casts it to Activity.
     */
    public static Context context;
    public static Establishment establishment;
    NetworkInterface net = null;
    /**
     * This instance's own view, compared with the shared static view in onDestroy so an older
     * instance does not clear state a newer one set.
     */
    View ownView;


    public Fragment_EstablishmentIntermedia() {
    }

    //ESTADOS
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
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
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        // With no container there is nothing to attach to, so UtilsStay.restart is called and no
        // view is returned.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate intermedia cantainer null");
            UtilsStay.restart();
            return null;
        }

        // Needed before CargarTemplate, which builds Layout_Fondo from this static context.
        context = container.getContext();

        // Nav-bar setup errors are ignored so the screen is still built.
        try {
            Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
        }
        catch(Exception ex){}
        try {
            Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        }
        catch(Exception ex){}

        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);


        //Creamos al vista de este fragment con todos sus componentes
        view = CargarTemplate(container);
        // Recorded right after the static view is replaced, so onDestroy can later tell whether
        // the shared view is still this one.
        ownView = view;
        try {
            // The task starts only when a last navigation entry exists; if the lookup throws, the
            // catch below starts it anyway.
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                //El id solo se comprueba, su valor no se usa
                try {
                    Integer.parseInt(navegacion.Obtener_Parametro("id_establishment"));
                }
                catch(Exception ex){}
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
        }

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
        // Hides a loading indicator that may still be showing when this screen becomes active.
        Loading.HideLoading();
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
        // Example: instance A builds view A, then instance B replaces the static view with view B;
        // when A is destroyed the check fails, so B's view, layout and context stay intact.
        if (view == ownView) {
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

    //Funciones basicas necesarias que implementan las interfaces

    @Override
    public void Return_Param_Simple(String param_Clave, int param_SeccionId) {

    }

    @Override
    public void Return_Param_Advanced(String param_clave, int param_SeccionId, String param_Info) {

    }

    //Ejecuta algo al volver atrás con el boton de interfaz
    @Override
    public void backFragmentAction() {
        // Going back is handled by the navigation store, not by this fragment.
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {

    }

    //Creamos la vista
    public static View CargarTemplate(ViewGroup container) {

        try {
            // Built from the static context, so context must already be set. On any exception the
            // static view is cleared and null is returned.
            Layout_Fondo = new LinearLayout(context);

            // Writes the shared static view, so each call replaces the view seen by every
            // instance.
            view =
                    Gestion_View_Stay_Free.Load_View_TAB_Search_Intermedia_Template(container, Layout_Fondo);

        } catch (Exception ex) {
            ex.printStackTrace();
            view = null;
        }
        return view;
    }


    /**
     * Loads the establishment off the UI thread and then draws it into Layout_Fondo; its integer
     * parameters are not used.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Establishment establishment) {
            // If onDestroy cleared the context while loading ran, nothing is drawn.
            if (context == null) {
                return;
            }
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A null establishment is passed through unchanged; any exception while
                        // drawing is swallowed, leaving the layout as CargarTemplate built it.
                        Gestion_View_Stay_Free.Load_View_TAB_Search_Intermedia_Info(context, getActivity(), Layout_Fondo, establishment);
                    } catch (Exception ex) {

                    }
                }
            });

        }

        @Override
        protected Establishment doInBackground(Integer... params) {
            // Copied into a local so a concurrent onDestroy that nulls the static field cannot
            // make it null partway through this method.
            Context ctx = context;
            if (ctx == null) {
                return null;
            }
            String sessionJson = FuncionesNodes.loadSharedUnique(ctx, Login.COMPLEJOS_HOTELEROS_SHARE);
            FuncionesNodes.getComplexListNode(ctx, sessionJson);

            // Only the first entry is used: a list of three returns index 0, while an empty or
            // null list returns null.
            ArrayList<Establishment> establishments = Funciones_Stay.getEstablishmentStay(sessionJson, ctx);
            if (establishments != null) {
                if (establishments.size() > 0) {
                    Establishment establishment = establishments.get(0);
                    Logger.debugSR1_Basic("ELASTIC", "establecimiento " + establishment.getname());
                    return establishment;

                } else {
                    return null;
                }

            } else {

                return null;
            }
        }
    }


}
