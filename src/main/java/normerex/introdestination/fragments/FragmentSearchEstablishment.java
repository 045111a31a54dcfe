package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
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
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.optimization.TaskHelper;

/**
 * Search screen fragment. Its context, view, background layout and geo fields are static, so every
 * instance and the static CargarTemplate share whatever the most recently created view stored.
 */
public class FragmentSearchEstablishment extends Fragment implements Fragment_Nav_Control,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,NetworkInterface,NetworkInterfaceElastic{



    public  static  int id_imagen_background=0;
    static View view;
    public static   int animationCounter = 0;
    public static  Context context;
    NetworkInterface net=null;
    NetworkInterfaceElastic netelastic=null;
    View viewPropio=null;

    public static Handler imageSwitcherHandler;
    public static String TAG_GENERAL="FRAGMENT_ESTABLISHMENT_SEARCH";
    public static String header_str_geo="";

    public static double lat_posicion=0.0;
    public static double lon_posicion=0.0;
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

        // With no container there is nothing to attach to. UtilsStay.restart() is called and no
        // view is created.
        if(container==null){
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate  cantainer null");
            UtilsStay.restart();
            return null;
        }else {

            // The context must be set before CargarTemplate, because CargarTemplate builds
            // Layout_Fondo from the static context rather than from the container.
            context=container.getContext();
            net=this;
            netelastic=this;
            id_imagen_background = Utils.getNumberId();


            // These values are reset on every view creation. Geo responses then use an empty
            // header until the geo flags and header are set again.
            animationCounter = 0;

            header_str_geo = "";
            UtilsSelector.pulso_boton_geo = false;
            UtilsSelector.onlocationchangedGeo = false;
            Gestion_Eventos.sendEventFirebaseScreen(context,"startSearchBar","welcome",false);
            // Nav bar failures are ignored so the screen still loads.
            try {
                View_Tab_View_AND_Button.MostrarOnlyNavBarView();
            }catch (Exception ex){}
            Loading.HideLoading();
            // The nav bar is 10% of the device height, truncated to an int. For example, 1920 px
            // gives 192 px.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
            Gestion_Nav_Bar_Stay.NavBarVisible();
            try {
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
            }catch (Exception ex){

            }
            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            } catch (Exception ee){

            }
            Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net);
            // This local shadows the static field. The field is assigned inside CargarTemplate,
            // and that field is the one onDestroy releases.
            View view = CargarTemplate(container);
            viewPropio = view;
            // The task starts after the template is built, so Layout_Fondo, net and netelastic
            // already exist when onPostExecute uses them.
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());  //segundo plano





            Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");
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

        // Drawables are released while the static view is still referenced. Once it is set to null
        // below, they can no longer be reached.
        if (view == viewPropio) {
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null;
        try{
            imageSwitcherHandler=null;
        }catch (Exception ex){

        }
        view = null;
        context = null;
        }
        viewPropio = null;
        // This only requests a collection and does not force one.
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
     * Called after onViewCreated() so its view hierarchy is initialized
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
     * returned as it stands, which can be null or a view left by an earlier instance.
     */
    public static View CargarTemplate(ViewGroup container) {

        try {
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Template(container, Layout_Fondo);
        } catch (Exception ex) {


        }
        return view;
    }

    @Override
    public void onResponse(int response_code, String response, int whoIsCalling) {
        Loading.HideLoading();
        Funciones_Search_List.GestionInfoServer(context, response_code, response, whoIsCalling, false,0);
    }

    @Override
    public void onResponseElastic(int response_code, String response, int whoIsCalling) {
        // header_str_geo and the coordinates come from static fields. The coordinates start at
        // 0.0.
        Funciones_Elastic.GestionInfoServer(context,response_code,response,whoIsCalling,header_str_geo,lat_posicion,lon_posicion,net);
    }

    @Override
    public void Return_Param_Simple(String key, int value) {
        // Only POPUP_CHECK_GEO with value 1 opens the location settings, and every other key or
        // value is ignored. A null key throws.
        if(key.equals("POPUP_CHECK_GEO")){
            if(value==1){
                UtilsStay.goToLocationSettings(SelectorContextKt.getFragmentActivity());
            }
        }
    }

    @Override
    public void Return_Param_Advanced(String TAG_GENERAL, int valor, String mensaje) {

    }


    //si alguna llamada de fragment al inicio tarda mucho ejecutar en segundo plano
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Clase_Establisment_Group>>  {

        @Override
        protected void onPreExecute() {

        }

        /**
         * This always returns null, so onPostExecute passes a null group list to
         * Load_View_TAB_Search_Main_Info.
         */
        @Override
        protected ArrayList<Clase_Establisment_Group> doInBackground(Integer... params) {
            ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup = null;

            return ArrayListEstablishmentGroup;
        }

        /**
         * The context must be an Activity because of the cast. getActivity() returns null if the
         * fragment has been detached by the time the task finishes.
         */
        @Override
        protected void onPostExecute(final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup) {
            if (context == null) {
                return;
            }

            ((Activity) context).runOnUiThread(new Runnable(){
                @Override
                public void run(){
                    try {
                        Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Info(context, getActivity(), Layout_Fondo, ArrayListEstablishmentGroup, net,netelastic);
                    }catch (Exception ex){

                    }
                }

            });
            // The stay list is loaded in the background only when checkNodeEstancias returns
            // false.
            if(!Funciones_Stay.checkNodeEstancias()){
                Funciones_Stay.cargaComplexListEstanciasSegundoPlano(context);
            }

        }

    }
}
