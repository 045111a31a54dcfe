/*
 * Builds a region picker tab that lists destinations and drills one level deeper for each set of
 * region ids it is given. onCreateView stores the container's context in a static field, builds
 * the layout through CargarTemplate and slides it in from the left or the right. It reads the
 * "identificadores" ids and the "returning" flag from the latest navigation entry, then starts
 * CargandoInfoSegundoPlano. That task picks children of the given ids, or first-level regions from
 * stored data, and then either fills layoutFondo or navigates back when nothing was found. The
 * static fields context, layoutFondo, view and header_str are shared by the static template
 * builder, the task and onResponseElastic.
 */
package es.obnotix.parkparquesreunidos.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.Destination;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchRegions  extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterfaceElastic {

    /**
     * Used as the log tag and written into the saved instance state under "tag", which onCreate
     * reads back and logs.
     */
    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS";
    /**
     * Static view built by CargarTemplate and returned from it; onDestroy releases its drawables
     * and then nulls it.
     */
    static View view;
    /**
     * Backdrop layout created in CargarTemplate; it is the target of the slide animation and the
     * container that the task fills with the region list.
     */
    public static LinearLayout layoutFondo;
    /**
     * Set from the container in onCreateView before CargarTemplate runs, because CargarTemplate
     * builds layoutFondo with it; onPostExecute casts it to Activity, so it must be an Activity
     * context.
     */
    public static Context context;
    /**
     * Set to this in onCreateView and passed to the region list loader, so Elastic responses come
     * back through onResponseElastic.
     */
    NetworkInterfaceElastic net = null;

    String ultima_region_pulsada = null;

    /**
     * Reset to null on every onCreateView and handed to Funciones_Elastic.GestionInfoServer with
     * each response.
     */
    public static String header_str;

    /**
     * Region ids for the level being shown; an empty array makes the task load the first level
     * instead of children.
     */
    JSONArray json_identificadores;

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    /**
     * With a null container the app is restarted and no view is returned; otherwise the per-view
     * state is reset, the layout is built and animated, and loading starts.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchregions cantainer null");
            UtilsPark.restart();//Volvemos a inicio aplicacion
            return null;
        } else {
            // context must be assigned before CargarTemplate, which creates layoutFondo from it.
            context = container.getContext();
            net = this;

            // Resets per-view state so a new view never starts with ids or header text left over
            // in these fields.
            json_identificadores = new JSONArray();
            ultima_region_pulsada = null;
            header_str = null;

            // A failure while setting up the nav bar is swallowed, so the view is still built.
            try {
                Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
            } catch (Exception e) {
            }

            Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);

            Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

            // CargarTemplate assigns layoutFondo, which the background colour below and both
            // animations use.
            View v = CargarTemplate(container);

            v.setBackgroundColor(Color.parseColor("#FFFFFF"));
            layoutFondo.setBackgroundColor(Color.parseColor("#FFFFFF"));

            try{
                // When the navigation store has no latest entry, this block is skipped and no
                // loading task is started; if anything in the block throws, the catch below still
                // starts the task.
                if (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento() != null) {
                    Navegacion actual = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();

                    try {
                        // If the entry has no "identificadores" value or it does not parse as a
                        // JSON array, the exception is ignored and the empty array from above
                        // remains, which selects the first-level branch.
                        json_identificadores = new JSONArray(actual.Obtener_Parametro("identificadores"));
                        Logger.debugSR1_Basic("ELASTIC", "oncreate identificadores " + json_identificadores.toString());
                    } catch (Exception e) {}

                    // Full device width, used as the starting offset of the slide.
                    final int ancho100 = Utils.getWidthDevice(context);

                    //Si viene de vuelta, queremos que la animacion venga por la izquierda
                    //Si no, viene por la derecha
                    boolean backfragment = false;
                    try {
                        // Only the presence of a "returning" parameter counts, whatever its value;
                        // it marks a backward navigation.
                        if (actual.Obtener_Parametro("returning") != null) {
                            backfragment = true;
                        }
                    } catch (Exception e) {
                    }

                    if (backfragment == true) {
                        Animation expandAni = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {

                                // Starts one width off to the left and ends at 0; with a width of
                                // 1080 the offset is -1080 at interpolatedTime 0, -540 at 0.5 and
                                // 0 at 1.
                                layoutFondo.setTranslationX(-ancho100 * (1 - interpolatedTime));
                            }
                        };
                        expandAni.setDuration(500);
                        layoutFondo.startAnimation(expandAni);
                    } else {
                        Animation expandAni = new Animation() {
                            @Override
                            protected void applyTransformation(float interpolatedTime, Transformation t) {

                                // Mirror of the case above, starting off to the right: 1080 at 0,
                                // 540 at 0.5, 0 at 1.
                                layoutFondo.setTranslationX(ancho100 * (1 - interpolatedTime));
                            }
                        };
                        expandAni.setDuration(500);
                        layoutFondo.startAnimation(expandAni);
                    }

                    // execute() starts the task here, and the started task is then handed to
                    // TaskHelper.execute.
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

                    Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
                }
            }
            catch(Exception e)
            {
                // Even after an error in the navigation or animation setup, the region list is
                // still loaded, only without the ids or the slide.
                e.printStackTrace();

                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

                Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
            }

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

    public Fragment_TabSearchRegions() {
        super();
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();

        // The drawables are released through view before view is set to null, because both calls
        // need that reference.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);

        layoutFondo = null;
        view= null;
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

        // Stored so that onCreate can log which fragment the restored state belongs to.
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
        // Back from this tab pops the navigation store to the previous view.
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
     * Like Return_Param_Simple above, a returned parameter does not change anything in this tab.
     */
    @Override
    public void Return_Param_Advanced(String locale, int code, String field) {
    }

    //
    // CUSTOM
    //

    public static View CargarTemplate(final ViewGroup container)
    {
        // A new LinearLayout is made each time, from the static context, and Gestion_View_Park
        // builds the view around it; if that throws, the exception is dropped and whatever view
        // already holds (null after onDestroy) is returned.
        try {
            layoutFondo = new LinearLayout(context);
            view = Gestion_View_Park.Load_View_TAB_SearchRegions(container, layoutFondo);
        }
        catch(Exception e){}

        return view;
    }

    //
    //AsyncTask para cargar la información o demás tareas que puedan tardar y saturar el UI thread
    //

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Destination>> {

        public CargandoInfoSegundoPlano(){}

        @Override
        protected void onPreExecute() {
        }

        /**
         * With a non-empty json_identificadores, for example two ids, it fetches the children of
         * those ids and turns them into regions one level down; with an empty or null array it
         * reads the stored "destinations_stay_shared" string and builds the first level. Any
         * exception leaves the empty list created below.
         */
        @Override
        protected ArrayList<Destination> doInBackground(Integer... values) {

            // Starting with an empty list means a failure in either branch returns size 0 instead
            // of null, so onPostExecute goes back rather than failing.
            ArrayList<Destination> ArrayListDestinations = new ArrayList<Destination>();

            if ((json_identificadores != null) && (json_identificadores.length() != 0)) {
                try{
                    JsonNode jsHijos = Funciones_Search_List.getChildsFromIds(context, json_identificadores);
                    ArrayListDestinations = Funciones_Search_List.getRegionsAnotherLevel(context, jsHijos);
                }
                catch(Exception e){}
            }
            else{
                String destinations_stay = FuncionesNodes.loadSharedUnique(context, "destinations_stay_shared");

                try{
                    ArrayListDestinations = Funciones_Search_List.getRegionsFirstLevel(context, destinations_stay);
                }
                catch(Exception e){}
            }

            return ArrayListDestinations;
        }

        /**
         * Fills layoutFondo with the regions, passing net and the current ids; getActivity() is
         * read when the runnable runs.
         */
        @Override
        protected void onPostExecute(final ArrayList<Destination> ArrayListDestinations) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A list of size 0, from no data or from a failed lookup, sends the user
                        // back instead of showing an empty screen.
                        if (ArrayListDestinations.size() > 0) {
                            Gestion_View_Park.Load_View_TAB_SearchRegionsInfo(context, getActivity(), layoutFondo, net, ArrayListDestinations, json_identificadores);
                        }
                        else{
                            //No hay destinos, volvemos hacia atras
                            Almacen_Navegacion_Park.Back_Navegation_View();
                        }
                    }
                    catch (Exception e){}
                }
            });
        }
    }

    @Override
    public void onResponseElastic(int actividad, String response, int estado) {
        // Forwards every Elastic response with the current header_str and fixed 0, 0 and null for
        // the remaining arguments.
        Funciones_Elastic.GestionInfoServer(context, actividad, response, estado, header_str, 0, 0, null);
    }
}
