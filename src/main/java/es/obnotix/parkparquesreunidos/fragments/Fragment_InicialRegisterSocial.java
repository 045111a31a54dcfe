/*
 * Shows the initial social-registration screen and drives a Google sign-in connection alongside
 * it. onCreateView publishes the container's context and this fragment, as network and connection
 * callbacks, into static fields. It then adjusts the nav bar and tabs, builds the template into a
 * fresh Layout_Fondo, marks the app as entered in shared preferences, starts a task that fills
 * Layout_Fondo, and builds the Google API client. Server responses and child return values go to
 * Funciones_Register_Social with that static context and net. The googlePlusClicked and
 * googlePlusConnectionFailed flags link onConnectionFailed to onResume, which restarts the API
 * once; onStop stops it.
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.function.Funciones_Register_Social;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Register_Social;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.stay_free.Google_Sync_Stay;

public class Fragment_InicialRegisterSocial extends Fragment implements NetworkInterface,Fragment_Nav_Control, Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener {

    /**
     * Log tag, also stored in the saved state and passed to every helper call so they can tell
     * which screen called them.
     */
    public static String TAG_GENERAL = "FRAGMENT_INICIALREGISTERSOCIAL";

    /**
     * Static, so it holds the context of the most recently created instance; set in onCreateView
     * and read by every callback and by the background task.
     */
    public static Context context;
    /**
     * Written only by CargarTemplate; the local variable of the same name in onCreateView shadows
     * it.
     */
    static View view;
    /**
     * This field and the next two point at this fragment after onCreateView and are handed to the
     * Google client builder and the helper functions.
     */
    public static GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public static GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;
    public static NetworkInterface net;
    public static ConnectionResult mConnectionResult;
    /**
     * When true, a connection failure is recorded and passed on in onConnectionFailed; it is
     * cleared in onCreateView, onResume and onConnectionFailed.
     */
    public static boolean googlePlusClicked = false;
    /**
     * Set by onConnectionFailed; this flag or googlePlusClicked makes the next onResume restart
     * the Google API once, after which both are cleared.
     */
    public static boolean googlePlusConnectionFailed = false;
    /**
     * Root layout created by CargarTemplate and filled later by the background task; replaced on
     * every onCreateView.
     */
    public static LinearLayout Layout_Fondo = null;


    /*************************************************
     FRAGMENT PRINCIPAL
     *************************************************/

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");

        // With no container there is nothing to attach to, so the app is restarted and no view is
        // returned; none of the static state below is set in that case.
        if (container == null){
            Logger.debugSR1_Basic("ParkCONTEXT","oncreate inicialregisterstay cantainer null");
            UtilsPark.restart();

            return null;
        }

        // Must come first: CargarTemplate builds Layout_Fondo from this context, and
        // saveSharedUnique and the client builder use it too.
        context = container.getContext();
        net = this;
        connectionCallbacks = this;
        onConnectionFailedListener = this;

        // The flags are static, so they are reset here to keep a previous instance's state from
        // triggering a reconnect in onResume.
        googlePlusClicked = false;
        googlePlusConnectionFailed = false;


        // Each adjustment has its own try, so a failure in one skips neither the other nor the
        // view creation.
        try{ Gestion_Nav_Bar_Park.BasicOperationFragmentTab();}catch (Exception err){};
        try{ View_Tab_View_AND_Button.MostrarOnlyFragment();}catch (Exception err){};


        // Receives whatever CargarTemplate returns, which is the static view.
        View view = CargarTemplate(container);

        /* Guardamos el valor de que el usuario ya a entrado por la app */
        FuncionesNodes.saveSharedUnique(context,Constants_Stay.SHAREPREFERENCES_INICIAL_APP,"1");

        // The task is started by its own execute() call and then passed to TaskHelper; it runs
        // after the template exists, so Layout_Fondo is ready to be filled.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");

        // Built after the callbacks are published, and stored in Google_Sync_Stay's shared field
        // that start_google_api and stop_google_api use.
        Google_Sync_Stay.mGoogleApiClient = Google_Sync_Stay.buildGoogleAPIClient(context,connectionCallbacks,onConnectionFailedListener);

        return view;
    }

    public void onActivityCreated (Bundle savedInstanceState){
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }

    public void onAttach(Activity activity)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }


    public void onCreate (Bundle savedInstanceState){

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String	tag	= savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="	+ (tag == null ?"null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");

    }


    public void onDestroy()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
        super.onDestroy();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }

    public void onDestroyView()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }

    public void onDetach()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }

    public void onPause()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }

    public void onResume()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");

        // Both flags are cleared before the restart, so the restart happens once per resume.
        if (googlePlusClicked || googlePlusConnectionFailed) {
            // Se reanuda el proceso de conexión de Google+.
            googlePlusClicked = false;
            googlePlusConnectionFailed = false;
            Google_Sync_Stay.start_google_api(this,this,context);
        }

        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }

    public void onViewStateRestored(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(savedInstanceState);
        // Read back in onCreate only to log which fragment state was restored.
        savedInstanceState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }

    public void onStop(){
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");

        // Pairs with the restart in onResume; the client is stopped whenever the fragment leaves
        // the screen.
        Google_Sync_Stay.stop_google_api();

        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }


    /*************************************************
     NETWORK INTERFACE
     *************************************************/

    @Override
    public void onResponse(int ERROR, String SERVER_RESPONSE, int TYPE) {
        // Every response, of any TYPE, goes to the shared register helper together with this
        // screen's tag.
        Funciones_Register_Social.Gestion_Info_Server_Response(context,ERROR,SERVER_RESPONSE,TYPE,TAG_GENERAL);
    }



    /*************************************************
     NAV BAR (INTERFAZ)
     *************************************************/


    @Override
    public void nextFragmentAction() {

    }
    @Override
    public void backFragmentAction() {
        // Back uses the social-register navigation variant; nextFragmentAction does nothing.
        Almacen_Navegacion_Park.Back_Navegation_View_Social_Register();
    }


    /*************************************************
     RETURN PARAM SIMPLE (INTERFAZ)
     *************************************************/
    @Override
    public void Return_Param_Simple(String ID, int type_return_param) {
        Logger.debugSR1_Full(TAG_GENERAL, "Return_Param_Simple: " + ID + " option: " + type_return_param);

        try{
            Logger.debugSR1_Full(TAG_GENERAL, "Return_Param_Simple: " + ID + " option: " + type_return_param+" context "+context+" net "+net);
        }catch (Exception err){};


        // The helper receives the static context and net, so it works on the most recently created
        // instance's state; this fragment fills the two trailing parameters.
        Funciones_Register_Social.Return_Param_Simple_Function(context, ID, type_return_param, TAG_GENERAL, net, this,this);

    }

    /*************************************************
     RETURN PARAM ADVANCE (INTERFAZ)
     *************************************************/
    @Override
    public void Return_Param_Advanced(String ID_FUNCTION, int OPTION, String parametro) {

        // parametro fills both the fifth and the sixth argument.
        Funciones_Register_Social.Return_Param_Advanced_Fuction(context,ID_FUNCTION,OPTION,parametro,parametro,net);
    }



    /*********************************************************************
     FUNCIONES AUXILIARES CARGA DE ELEMENTOS DE LA VISTA
     *********************************************************************/

    public static View CargarTemplate(ViewGroup container){
        try{
            // A new LinearLayout is made on every call. If loading throws, view keeps its previous
            // value (null on first use), and that value is returned.
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Park.Load_View_Inicial_Register_Social_Template(container,Layout_Fondo);
        }catch (Exception err){};

        return view;
    }



    /********************************************
     * GESTION DE LA CONEXION GOOGLE
     ********************************************/

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures are acted on only after a click; otherwise they are ignored. Setting the failed
        // flag and clearing the clicked flag makes the next onResume retry once.
        if (googlePlusClicked) {
            // Contiene un código de error que indica en modo el error encontrado.
            googlePlusConnectionFailed = true;
            googlePlusClicked = false;
            Google_Sync_Stay.onConnectionFailed(context,result,TAG_GENERAL);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        Logger.debugSR1_Basic(TAG_GENERAL, "onconnected " + googlePlusClicked + " " + googlePlusConnectionFailed );

        // Passes the static net, which is this fragment once onCreateView has run.
        Google_Sync_Stay.onConnected(context,net,TAG_GENERAL);
    }

    @Override
    public void onConnectionSuspended(int cause) {
        Google_Sync_Stay.onConnectionSuspended();
    }





    /*********************************************************************************************
     DESCRIPCION: Cargamos Informacion en segundo plano
     TIPO: Funcion significativa
     *********************************************************************************************/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        protected void onPreExecute() {}

        /**
         * The Boolean is not used. Because onPostExecute already runs on the UI thread,
         * runOnUiThread runs the Runnable at once. context is cast to Activity.
         */
        protected void onPostExecute(final Boolean encontrado_establecimiento ) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Fills the Layout_Fondo created by CargarTemplate; any exception is
                        // dropped and the template stays empty.
                        View_Inicial_Register_Social.Cargar_Info_Register_Social(context, Layout_Fondo);
                    }catch (Exception err){}
                }
            });

        }


        /**
         * There is no background work: it always returns true.
         */
        protected Boolean doInBackground(Integer... urls) {
            return true;
        }
    }


}
