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
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.selector.branded.Listener_Complex;
import smart.resortuno.tools.Funciones_aux;

/**
 * All-hotels list fragment. Like the search screen, it keeps its context, view and layout in
 * static fields. Picking an entry in the list loads that stay's information.
 */
public class Fragment_AllHotels extends Fragment implements Fragment_Nav_Control,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,NetworkInterface,Listener_Complex,NetworkInterfaceElastic{
    public static Context context;

    public static String TAG_GENERAL="FRAGMENT_TAB_SEARCH_LIST";
    static View view;

    public static String header_str;
    NetworkInterface net=null;
    NetworkInterfaceElastic netelastic=null;
    Listener_Complex listener_Complex=null;
    private static int from=0;
    private static double lat_orig=0.0;
    private static double lon_orig=0.0;
    public static LinearLayout Layout_Fondo;



    //FUNCIONES GENERALES

    /**
     * Called when the fragment is inflated as part of a layout
     * @param activity
     * @param attrs
     * @param savedInstanceState
     */
    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "" );
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "" );
    }

    /**
     * Called to do the initial creation of the fragment
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter" );
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        }else{
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null" );
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit" );
    }

    /**
     * Called every time that the fragment have to render his view
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");
        // The listener is cleared first so it stays null when no view is created.
        listener_Complex=null;
        // With no container, no view is built and no load is started.
        if(container==null){
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate tabsearchlist cantainer null");
            return null;
        }else {

            context=container.getContext();
            listener_Complex=this;

            View_Tab_View_AND_Button.MostrarOnlyNavBarView();
            // The nav bar height is 10% of the device height, truncated. For example, 2400 px
            // gives 240 px.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
            Gestion_Nav_Bar_Stay.NavBarVisible();
            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            } catch (Exception ee){

            }
            Gestion_Eventos.sendEventFirebaseScreen(context,"Start","welcome",false);

            // This local shadows the static field, which CargarTemplate assigns and onDestroy
            // releases.
            View view = CargarTemplate(container);
            // These must be set before any load starts, because onSelectedComplex, onResponse and
            // onResponseElastic pass net on.
            net=this;
            netelastic=this;
            // The from value is reset to 0 for each view and is forwarded to GestionInfoServer in
            // onResponse.
            from=0;
            // There are two paths that both end in the same background task. If the NormeRex
            // selector is on, the list loads directly. Otherwise the elastic request runs first,
            // and onResponseElastic starts the task.
            if(Clase_Configuracion.getSelectorNormeRex()){
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());  //segundo plano
            }else {
                getEstablishmentElastic(netelastic);
            }
            return view;
        }
    }

    /**
     * Called when the fragment is first attached to its activity
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter" );
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit" );
    }

    /**
     * This method is called after onCreateView() is complete and is displayed in the UI.
     * This is the last part of initialization and the fragment has almost reached its READY state.
     * Called when the fragment's activity has been created and this fragment's view hierarchy instantiated
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter" );
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit" );
    }

    /**
     * Called when the view previously created by onCreateView() has been detached from the fragment.
     * The next time the fragment needs to be displayed, a new view will be created.
     * This is called after onStop() and before onDestroy().
     */
    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter" );
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit" );

    }

    /**
     * Called when the fragment is no longer in use
     */
    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter" );
        super.onDestroy();
        // Drawables are released before the static view reference is dropped.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null;

        listener_Complex=null;
        view = null;
        // This only requests a collection.
        System.gc();

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit" );
    }

    /**
     * Called to ask the fragment to save its current dynamic state, so it can later be reconstructed if necessary.
     * If a fragment is killed and later recreated, this Bundle will be passed back to onCreate(Bundle) and onCreateView(LayoutInflater, ViewGroup, Bundle))
     * @param outState
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter" );
        super.onSaveInstanceState(outState);
        // The saved tag is only read back for logging in onCreate.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit" );
    }

    /**
     * Called when the fragment becomes visible to the user
     */
    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter" );
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit" );
    }

    /**
     * Called when the fragment is no longer started.
     */
    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter" );
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit" );
    }

    /**
     * Called when the Fragment is being disassociated from the activity
     */
    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter" );
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit" );
    }

    /**
     * Called when the Fragment has been paused.
     */
    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter" );
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit" );
    }

    /**
     * Called when the fragment is visible to the user and actively running
     */
    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter" );
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit" );
    }

    /**
     * Called after onCreateView() so its view hierarchy is initialized
     * @param savedInstanceState
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter" );
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit" );
    }




    @Override
    public void backFragmentAction() {
        Almacen_Navegacion_Stay.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {

    }



    /**
     * Precondition: the static context is set. Exceptions are swallowed, and the static view is
     * returned unchanged, possibly null or left by an earlier instance.
     */
    public static View CargarTemplate(ViewGroup container) {

        try {
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_List_All_Hotel_Template(container,Layout_Fondo);
        }catch (Exception ex){

        }
        return view;
    }

    @Override
    public void onSelectedComplex(EstablishmentElastic establishmentElastic) {
        // establishmentElastic must not be null. Its id is used to load the stay information, with
        // responses going to this fragment.
        Funciones_Stay.LoadInfoStayElasticSR1(context, establishmentElastic.getId_Establishment(), net, true);
    }

    @Override
    public void onResponse(int response_code, String response, int whoIsCalling) {
        Logger.debugSR1_Full("ONRESPONSE","whoIsCalling: "+whoIsCalling+" content: "+response,"");
        Funciones_Search_List.GestionInfoServer(context, response_code, response, whoIsCalling, false,from);
    }

    /**
     * This is static and uses the static context, so it works only after onCreateView has set it.
     * Without a connection, an alert is shown and no request is sent.
     */
    public static void getEstablishmentElastic(NetworkInterfaceElastic go) {
        if(Funciones_aux.NoHayConexion(context)){
            Funciones_Stay.AlertaConnection();
        }
        else {
            Logger.debugSR1_Full("ELASTIC","ANTES DE llamar elastic","");
            try {
                Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context,"LOADING"));
                // The app API id must parse as an int. A parse or call exception is logged here
                // and not rethrown.
                Funciones_Elastic.callElasticNetworkElastic(context, Integer.parseInt(Funciones.getApiIDApp(context)), go);
                Logger.debugSR1_Full("ELASTIC","DESPUES de llamar a elastic","");

            }catch (Exception e){
                Logger.debugSR1_Full("ELASTIC","error al llamar a elastic: "+e.toString(),"");
            }
        }
    }

    @Override
    public void onResponseElastic(int response_code, String response, int whoIsCalling) {
        // Responses are handled with an empty geo header and 0.0 coordinates. The list is then
        // read again in the background.
        normerex.introdestination.functions.Funciones_Elastic.GestionInfoServer(context,response_code,response,whoIsCalling,"",0.0,0.0,net);
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());  //segundo plano
    }

    @Override
    public void Return_Param_Simple(String key, int value) {

    }

    @Override
    public void Return_Param_Advanced(String TAG_GENERAL, int valor, String mensaje) {

    }


    //si alguna llamada de fragment al inicio tarda mucho ejecutar en segundo plano
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>>  {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... params) {
            // The list starts empty, and an exception returns it empty, so onPostExecute never
            // receives null from here.
            ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup = new ArrayList<>();

            try {
                ArrayListEstablishmentGroup = normerex.introdestination.functions.Funciones_Elastic.Obtener_Establishments_Elastic(context);
            }catch (Exception e){

            }

            return ArrayListEstablishmentGroup;
        }

        /**
         * The context must be an Activity because of the cast. listener_Complex is passed on as it
         * stands and is null after onDestroy.
         */
        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {

            ((Activity) context).runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    try {
                        Logger.debugSR1_Basic("ELASTIC", "empty 0");
                        Gestion_View_Stay_Free.Load_View_List_All_Hotel_Info(context, getActivity(), Layout_Fondo, ArrayListEstablishmentGroup, listener_Complex);
                    }catch (Exception ex){

                    }
                }

            });
        }

    }
}
