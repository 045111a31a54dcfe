/*
 * Shows the social-profile registration screen and ties it to Google sign-in through
 * GoogleApiClient. onCreateView stores this fragment in static fields as the network listener and
 * the Google connection callbacks. It hides the nav bar, builds the template, starts a background
 * task whose post-execute step fills the content, and builds the Google client into
 * Google_Sync_Stay.mGoogleApiClient. onStart starts the Google API, onStop stops it, and onResume
 * starts it again after a click or a failed connection. Network responses, Google callbacks and
 * tab-button options are passed on to Google_Sync_Stay and Funciones_Perfil_Register_Social_SR1.
 */
package smart.resortuno.stay_free;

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

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_PerfilRegisterSocial_SR1 extends Fragment implements NetworkInterface,GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener,FragmentControl,FragmentControlExtends,TabButtonControl {

    public static String TAG_GENERAL = "FRAGMENT_INICIALREGISTERSOCIAL";
    public static LinearLayout Layout_Fondo;
    public static NetworkInterface net;
    public static Context context;
    public static GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;

    public static GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    public static int iconcheck_linkedin,iconcheck_google,iconcheck_face;
    public static ConnectionResult mConnectionResult;
    /**
     * onCreateView resets googlePlusClicked. onConnectionFailed turns a clicked state into
     * googlePlusConnectionFailed, and onResume clears both flags when it retries.
     */
    public static boolean googlePlusClicked=false, googlePlusConnectionFailed=false;

    static View view;
    public Fragment_PerfilRegisterSocial_SR1() { }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");
        // context must be set before CargarTemplate, which creates Layout_Fondo from it.
        context = container.getContext();
        this.net = this;
        connectionCallbacks = this;
        onConnectionFailedListener = this;
        googlePlusClicked = false;
        // The nav bar is hidden on this screen, unlike the login screen, which sets a title.
        Gestion_Nav_Bar.NavBarInVisible();
        //Carga de template
        View mainView = CargarTemplate(container);
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");
        // The client is built after the template and stored statically in Google_Sync_Stay.
        // onStart and onResume later call start_google_api with this fragment as both callbacks.
        Google_Sync_Stay.mGoogleApiClient = Google_Sync_Stay.buildGoogleAPIClient(context,connectionCallbacks,onConnectionFailedListener);
        return mainView;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }
    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag"); Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag=" + (tag == null?"null":tag));
        }
        else {
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");
    }
    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
        super.onDestroy();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }
    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }
    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }
    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }
    @Override
    public void onResume() {
        // Both flags are cleared before the retry, so a later failure marks a retry again only if
        // googlePlusClicked has been set once more.
        if (googlePlusClicked || googlePlusConnectionFailed) {
            googlePlusConnectionFailed = false;
            googlePlusClicked = false;
            Google_Sync_Stay.start_google_api(this,this,context);
        }
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }
    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        // The Google API is started before super.onStart, which means it runs on every start and
        // not only after a click.
        Google_Sync_Stay.start_google_api(this, this, context);
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }
    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
        // The Google API is stopped before super.onStop, pairing with the start in onStart.
        Google_Sync_Stay.stop_google_api();
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }
    public  static View  CargarTemplate(final ViewGroup container){

        try {
            // The root layout is built from the static context, while the template uses the
            // container's context. If either throws, the error is swallowed and the previous
            // static view is returned.
            Layout_Fondo = new LinearLayout(context);
            view = View_Perfil_Register_Social_SR1.Cargar_Template_Perfil_Register_Social(container.getContext(),Layout_Fondo);
        }
        catch(Exception ex) {

        }

        return view;
    }

    @Override
    public void onResponse(int step, String Url, int identificador) {
        // TAG_GENERAL is passed so the shared handler knows which screen the response belongs to.
        Funciones_Perfil_Register_Social_SR1.Gestion_Info_Server_Response(context, step, Url, identificador,TAG_GENERAL);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Failures are acted on only after a click. For example, a failure while googlePlusClicked
        // is false changes no flag and calls no handler.
        if(googlePlusClicked) {
            googlePlusClicked = false;
            //DEFINIMOS QUE ALGO FALLO EN EL PROCESO Y CUANDO REGRESE DEL ONRESUME DEL FRAGMENT INTENTE CONECTARSE NUEVAMENTE CON GOOGLE PLUS
            googlePlusConnectionFailed = true;
            //CUENTA FALLIDA, ACCION TOMADA POR GOOGLE PLUS
            Google_Sync_Stay.onConnectionFailed(context,result,TAG_GENERAL);
        }
    }
    @Override
    public void onConnected(Bundle bundle) {
        // A successful connection is handed to Google_Sync_Stay along with net, so any server
        // calls it starts report back through onResponse.
        Google_Sync_Stay.onConnected(context, net, TAG_GENERAL);
    }
    @Override
    public void onConnectionSuspended(int i) {
        Google_Sync_Stay.onConnectionSuspended();
    }

    @Override
    public void optionTabButtonActionExtends(String identificador, int opcion, String info) {
        // info is passed in two argument slots of the shared handler.
        Funciones_Perfil_Register_Social_SR1.Return_Param_Advanced_Fuction(context, identificador, opcion, info, info,net);
    }

    @Override
    public void optionTabButtonAction(String identificador, int opcion) {
        Funciones_Perfil_Register_Social_SR1.Return_Param_Simple_Function(context, identificador, opcion, TAG_GENERAL,net);
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void backTabButtonAction() {
        // The back button simply pops the navigation store; no extra state is cleared.
        Almacen_Navegacion.Back_Navegation_View();
    }

    /**
     * doInBackground returns true without doing any work. onPostExecute fills Layout_Fondo on the
     * UI thread and swallows any exception.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {
        protected void onPreExecute() {

        }
        @Override
        protected void onPostExecute(final Boolean resultado){
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        //SE CARGA EL TEMPLATE DEL CONTENIDO
                        View_Perfil_Register_Social_SR1.Cargar_Info_Perfil_Register_Social(context,Layout_Fondo);
                    }
                    catch (Exception ex){
                    }
                }
            });
        }
        @Override
        protected Boolean doInBackground(Integer... params) {
            return true;
        }
    }
}
