/*
 * Hosts the main screen: it builds the tabbed layout, starts the SDK, push and preload helpers,
 * and stores itself in static fields that other classes reach through getMe, getMeFragmentManager,
 * response_Alert and net. A fused-location client is built in onCreate, connected in onStart and
 * onResume, and disconnected in onPause and onStop. onConnected asks for one fix while the
 * initial-location preference is still "0", and onLocationChanged stops updates after that fix.
 * Stay_SDK callbacks lead into an establishment, asking the user first when a push names a
 * different one. A shared progress overlay and preference markers follow the lifecycle.
 */
package es.obnotix.parkparquesreunidos;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.kaopiz.kprogresshud.KProgressHUD;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.sdkfunctions.FuncionesSmartResorts;
import smart.resortuno.sdkfunctions.Funciones_Push;
import smart.resortuno.sdkfunctions.OnStartStay;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.stay_free.Google_Sync_Stay;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

/**
 * One instance answers several roles at once: network response target, Google API connection
 * callbacks, location listener, Stay_SDK listener and alert responder, which is why onCreate
 * copies this into the static meActivity, net and response_Alert fields.
 */
public class Activity_Principal extends FragmentActivity implements NetworkInterface, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener, Stay_SDK.StayFrameworkManager,Response_Alert {
    private static final int MILLISECONDS_PER_SECOND = 1000;
    public static final int UPDATE_INTERVAL_IN_SECONDS = 5;
    /**
     * 1000 * 5 = 5000 ms between regular location updates.
     */
    private static final long UPDATE_INTERVAL =
            MILLISECONDS_PER_SECOND * UPDATE_INTERVAL_IN_SECONDS;
    /**
     * 1000 * 1 = 1000 ms, the shortest gap at which updates are accepted.
     */
    private static final long FASTEST_INTERVAL =
            MILLISECONDS_PER_SECOND * 1;
    private static final int FASTEST_INTERVAL_IN_SECONDS = 1;
    /**
     * Static so the static location helpers can use it; onCreate replaces it with a new client
     * each time the activity is created.
     */
    private static GoogleApiClient mGoogleApiClient;
    /**
     * Stays null until iniLocationListener runs, so startLocationUpdates must be preceded by
     * iniLocationListener.
     */
    private static LocationRequest mLocationRequest;

    /**
     * Both flags are reset to false in onCreate on every creation of the activity.
     */
    public static boolean pulso_boton_geo =false;
    public static boolean onlocationchangedGeo=false;

    /**
     * Reassigned in onCreate, onStart and onResume; the static helpers and getMe read it, so it is
     * null until the first onCreate.
     */
    public static Activity_Principal meActivity;
    public static Response_Alert response_Alert;
    public static NetworkInterface net;


    /**
     * Set in applicationdidenterbackground and cleared in applicationWillEnterForeground, so the
     * foreground marker is written only after a real background transition.
     */
    public static boolean isAppWentToBg = false;
    public static boolean isWindowFocused = false;
    public static boolean isBackPressed = false;
    /**
     * A single overlay shared by all callers; showLoading replaces it and DissmisLoading closes
     * it.
     */
    public static KProgressHUD kProgressHUD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The overlay stays up through setup and is dismissed in onStart.
        showLoading(this);
        pulso_boton_geo =false;
        onlocationchangedGeo=false;
        meActivity = this;
        response_Alert = this;
        net = this;
        // Listener and permission activity are registered before any SDK or permission work below
        // can call back.
        Stay_SDK.getInstance().setListener(this);
        Permiso.getInstance().setActivity(this);
        //Obtiene la direccion de nuestra actividad
        String nombre=getPackageName()+"."+getClass().getSimpleName();
        // Registers the full class name, for example
        // "es.obnotix.parkparquesreunidos.Activity_Principal".
        Gestion_Push.setActivity(nombre);
        Funciones_Push.check_notification_push(this,meActivity);

        // On releases newer than Froyo the thread policy becomes one that permits all operations,
        // so disk or network calls on the main thread are not flagged.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        FuncionesExternasComunes.FuncionesComunesInicio(this);

        //AQUI SOLO PRECARGA adicional
        Funciones_Stay.posiblePrecargaNode(meActivity);
        //Limpiar el array de navegacion
        Almacen_Navegacion_Park.Limpiar_Array();

        Logger.debugSR1_Basic("INICIO","oncreate actividad principal");
        //preregistro
        Funciones_Stay.callsVisitorFirstTime(meActivity,net);

        Gestion_Imagenes_Precarga.InicializarGestion(meActivity);
        Logger.debugSR1_Basic("INICIO","user_register");

        //Cojo y me hago mi layout
        View mLayout=View_Tab_View_AND_Button.LoadMenuTabInferior(meActivity);

        // The layout is built by View_Tab_View_AND_Button from the activity and must exist before
        // the push check and establishment entry below.
        setContentView(mLayout);
        es.obnotix.parkparquesreunidos.function.Funciones_Push.check_notification_push(meActivity);
        // Built but not connected here; connection happens in onStart, and onConnected runs later.
        mGoogleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        // Runs last, after the layout is set, so entering an active establishment starts from a
        // visible screen.
        EnterEstablishmentActive();
    }



    @Override
    public void onStart() {
        Logger.debugSR1_Basic("MELIAERR","onstart");
        Logger.debugSR1_Basic("APERTURA_PARAMS","onstart");

        meActivity = this;
        // Connects the client; onConnected or onConnectionFailed follows asynchronously.
        mGoogleApiClient.connect();
        // Closes the overlay opened in onCreate.
        DissmisLoading();

        OnStartStay.onStartStayOnlyPush(this, meActivity);

        // Exceptions from the foreground bookkeeping are swallowed so onStart always reaches
        // super.onStart.
        try {
            applicationWillEnterForeground();
        } catch (Exception e) {
        }

        super.onStart();
    }

    @Override
    protected void onStop() {
        Logger.debugSR1_Basic("MELIAERR","onstop");
        Logger.debugSR1_Basic("APERTURA_PARAMS","onstop");

        DissmisLoading();
        // Updates are removed while still connected, because removeLocationUpdates needs a
        // connected client; only then is the client disconnected.
        try {
            if (mGoogleApiClient.isConnected()) {
                stopLocationUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }


        // Marks the app as backgrounded; any failure is ignored so super.onStop still runs.
        try{
            applicationdidenterbackground();
        }catch (Exception e){}
        super.onStop();
    }


    @Override
    public void onPause() {
        Logger.debugSR1_Basic("MELIAERR","onpause");
        Logger.debugSR1_Basic("APERTURA_PARAMS","onpause");



        // The client is disconnected here and connected again in onResume.
        if (mGoogleApiClient.isConnected()) {
            // Unregisters this listener before disconnecting, mirroring onStop.
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
            mGoogleApiClient.disconnect();
        }

        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Writes "PRE_SR1_FUERA" into the currentContextStay file and "fuera" into the
        // currentContext file as the last markers of this activity.
        pintaCurrentContextPre("PRE_SR1_FUERA");
        Log.i("APERTURA_PARAMS","ondestroy");
        pintaCurrentContext("fuera");
        Logger.debugSR1_Basic("MELIAERR","ondestroy");
        Logger.debugSR1_Basic("APERTURA_PARAMS","ondestroy 2");

        Log.i("APERTURA_PARAMS","ondestroy activity principal fin");

        super.onDestroy();
    }

    /**
     * Stores cadena under key "currentContext" in the multi-process preferences file of the same
     * name, using commit so the write finishes before returning; any exception, including a null
     * meActivity, is ignored.
     */
    public static void pintaCurrentContext(String cadena) {
        try {
            Logger.debugSR1_Full("PUSH","MENU MANAGER************************************************" +
                    "pintaCurrentContext:  cadena: " + cadena,"");
            SharedPreferences preferences = meActivity.getSharedPreferences("currentContext", Activity_Principal.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("currentContext", cadena);
            editor.commit();
        } catch (Exception e) {
        }
    }


    /**
     * Stores cadena under key "currentContextPre" in the "currentContextStay" file; this class
     * writes "PRE_SR1_FUERA", "PRE_SR1_FOREGROUND" and "PRE_SR1_BACKGROUND" there.
     */
    public static void pintaCurrentContextPre(String cadena) {
        try {
            SharedPreferences preferences = meActivity.getSharedPreferences("currentContextStay", Activity_Principal.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("currentContextPre", cadena);
            editor.commit();

            Logger.debugSR1_Full("APERTURA_PARAMS","MENU MANAGER************************************************" +
                    "pintaCurrentContext:  cadena: " + cadena,"");
            Logger.debugSR1_Full("PUSH","MENU MANAGER************************************************" +
                    "pintaCurrentContext:  cadena: " + cadena,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full("GOOGLEAPI","ONRESUME");
        //Meto el response de los permiso
        Permiso.getInstance().setActivity(this);
        meActivity=this;
        // Reconnects because onPause disconnected the client.
        mGoogleApiClient.connect();
        // Hides the overlay according to stored preferences rather than unconditionally.
        Loading.HideLoading_By_Preferences(meActivity);
        super.onResume();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Back navigation is handled only by Gestion_Fragment; super.onBackPressed is not called, so
     * the activity is not finished here.
     */
    @Override
    public void onBackPressed() {
        //Quito uno de la pila y miro que pasa en la vista capturada
        try{
            Gestion_Fragment.onBackPressed();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public static Activity_Principal getMe() {
        return meActivity;
    }

    /**
     * Dereferences meActivity directly, so it throws if called before the first onCreate.
     */
    public static FragmentManager getMeFragmentManager() {
        return meActivity.getSupportFragmentManager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.debugSR1_Basic("ELASTIC", " onActivityResult " + requestCode + " " + resultCode);

        Logger.debugSR1_Full("facebook", "onActivityResult*********************** requestCode:  " + requestCode,"");
        // For request code 64206 the result is passed to every fragment that is neither detached
        // nor removing; with no fragments the method returns at once.
        if(requestCode == 64206) {
            try {
                Logger.debugSR1_Full("facebook", "onActivityResult*********************** resultCode:  " + resultCode,"");
                FragmentManager fm = getSupportFragmentManager();
                if(fm != null) {
                    List<Fragment> fragments = fm.getFragments();
                    if(fragments == null || fragments.size() == 0) {
                        return;
                    }

                    for(Fragment fragment : fragments) {
                        if(fragment != null && !fragment.isDetached() && !fragment.isRemoving())
                            fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }
            } catch (Exception ex) {}
        }


        // Request code 10 clears Google_Sync_Stay's in-progress flag and reconnects its client
        // unless it is already connecting.
        if (requestCode == 10) {
            Logger.debugSR1_Full("ERROR_USER_SYNC_YOUTUBE", "onActivityResult***********************:  " + requestCode,"");
            try {
                Google_Sync_Stay.mIntentInProgress = false;
                if (!Google_Sync_Stay.mGoogleApiClient.isConnecting()) {
                    Google_Sync_Stay.mGoogleApiClient.connect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResponse(int success, String cadena, int tarea) {
        // Every network result, with its success code, body and task id, goes to
        // Funciones_Stay.GestionInfoServer together with this activity and listener.
        Funciones_Stay.GestionInfoServer(meActivity,success, cadena, tarea,net);
    }

    /**
     * One-shot handler: the fix is only logged, the geo check runs, and updates are removed so no
     * further fixes arrive.
     */
    @Override
    public void onLocationChanged(Location location) {
        Logger.debugSR1_Basic("ELASTIC", " onLocationChanged");
        try{
            Logger.debugSR1_Basic("ELASTIC", " onLocationChanged " + location.getLatitude() + " " + location.getLongitude());
        }catch (Exception e){
            e.printStackTrace();
        }

        UtilsPark.compruebaPulsoBotonGeoYvaAGeo();

        stopLocationUpdates();
    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {
        Logger.debugSR1_Basic("ELASTIC", " onConnectionFailed");
    }

    @Override
    public void onConnected(Bundle arg0) {
        Logger.debugSR1_Basic("ELASTIC", " onConnected");

        // The geo check runs on every connection, before the registration check.
        UtilsPark.compruebaPulsoBotonGeoYvaAGeo();

        // Read before registration so that returning from location settings does not start another
        // update request.
        boolean viene=UtilsPark.compruebaVieneDeSettingsLocation();
        boolean devolver=Funciones_Stay.user_register(meActivity);
        if(devolver) {
            try {
                //Solo la primera vez, mientras no se haya guardado una localizacion inicial
                String sincronizado = Funciones_aux.getVariosElementosShared(meActivity, Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION, Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION, "0");
                // Example: on first launch the preference defaults to "0"; a null last fix starts
                // updates, while a cached fix stores "1" so later connections skip this block.
                if (sincronizado.equals("0")) {

                    Location mLastLocation = null;
                    if (mGoogleApiClient != null) {
                        if (mGoogleApiClient.isConnected()) {
                            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        }
                    }
                    if (mLastLocation == null) {
                        if (!viene)
                            lanzaRequestLocation();
                    } else {
                        Funciones_aux.insertaVariosElementosShared(this, Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION,
                                Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION, "1", 0);
                    }

                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onConnectionSuspended(int arg0) {
        Logger.debugSR1_Basic("ELASTIC", " onConnectionSuspended");
    }

    /**
     * Reads the cached fix without a connection check; any exception from the call yields null.
     */
    public static Location getLastLocationFromGoogle() {
        Location mLastLocation = null;
        try {
            mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
        } catch (Exception e) {

        }
        return mLastLocation;
    }

    /**
     * Returns the cached fix when the client is connected and has one; otherwise it starts updates
     * and returns null, leaving the new fix to onLocationChanged. Exceptions also yield null.
     */
    public static Location getLocationFromGoogleApi() {
        try {

            Location mLastLocation = null;
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    mLastLocation = LocationServices.FusedLocationApi.getLastLocation(
                            mGoogleApiClient);
                }
            }
            if (mLastLocation != null) {
                try {
                    Logger.debugSR1_Basic("ELASTIC", "ya tiene location " + mLastLocation.getLatitude() + " " + mLastLocation.getLongitude());
                    return mLastLocation;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            } else {
                iniLocationListener();
                startLocationUpdates();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds the request first, because startLocationUpdates uses mLocationRequest.
     */
    public static void lanzaRequestLocation() {
        iniLocationListener();
        startLocationUpdates();
    }

    /**
     * Does nothing unless the client exists and is connected; registers getMe, so updates go to
     * the current instance.
     */
    private static void startLocationUpdates() {
        Logger.debugSR1_Basic("ELASTIC", "startLocationUpdates");
        try {
            if (mGoogleApiClient != null) {
                if (mGoogleApiClient.isConnected()) {
                    LocationServices.FusedLocationApi.requestLocationUpdates(
                            mGoogleApiClient, mLocationRequest, Activity_Principal.getMe());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a new request on each call: high accuracy, 5000 ms interval, 1000 ms fastest
     * interval.
     */
    public static void iniLocationListener() {
        Logger.debugSR1_Basic("ELASTIC", "iniLocationListener");
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
    }

    /**
     * Removes this instance as listener only when the client is connected; otherwise it is a
     * no-op.
     */
    protected void stopLocationUpdates() {
        Logger.debugSR1_Basic("ELASTIC", "stopLocationUpdates");
        if (mGoogleApiClient != null)
            if (mGoogleApiClient.isConnected())
                LocationServices.FusedLocationApi.removeLocationUpdates(
                        mGoogleApiClient, this);
    }

    /**
     * Writes the foreground marker only when the background flag is set, then clears the flag.
     */
    private void applicationWillEnterForeground() {
        if (isAppWentToBg) {
            isAppWentToBg = false;
            Logger.debugSR1_Full("PUSH", "applicationWillEnterForeground " +
                    "APP STAY NO ESTA EN BACKGROUND", "");
            pintaCurrentContextPre("PRE_SR1_FOREGROUND");
        }
    }

    /**
     * Called from onStop: writes the background marker, sets isAppWentToBg and records the
     * background flag through FuncionesExitApp; failures of that flag are only printed.
     */
    public void applicationdidenterbackground() {

        Logger.debugSR1_Full("PUSH", "APP STAY " +
                "applicationdidenterbackground____isWindowFocused: " +
                isWindowFocused, "");

        Logger.debugSR1_Full("PUSH", "APP STAY " +
                "applicationdidenterbackground_____isAppWentToBg: " +
                isAppWentToBg, "");
        pintaCurrentContextPre("PRE_SR1_BACKGROUND");
        isAppWentToBg = true;
        try {
            FuncionesExitApp.setFlagBackgroundStay(getMe(),"FLAG_BACKGROUND_APP_YES");
            Logger.debugSR1_Full("NotificationsMenu", "set in background metio flag true en shared","");

            Logger.debugSR1_Full("EVENT", "map ","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger.debugSR1_Full("NotificationsMenu", "APP STAY set in background " +
                isAppWentToBg, "");
        Logger.debugSR1_Full("PUSH", "APP STAY ESTA EN BACKGROUND", "");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus is mirrored into FuncionesExitApp: the YES flag when focused, an empty string when
        // not.
        if (hasFocus) {
            FuncionesExitApp.setFlagBackgroundFocusStay(getMe(),"FLAG_BACKGROUND_APP_FOCUS_YES");
        }else{
            FuncionesExitApp.setFlagBackgroundFocusStay(getMe(),"");
        }
        Logger.debugSR1_Full("PUSH", "stay free onWindowFocusChanged________isWindowFocused: "
                + isAppWentToBg + " hasFocus: " + hasFocus + " isBackPresseD: " + isBackPressed, "");
        isWindowFocused = hasFocus;

        // After a back press a loss of focus is still counted as focused, and the back-press flag
        // is consumed.
        if (isBackPressed && !hasFocus) {
            Logger.debugSR1_Full("PUSH", "stay free onWindowFocusChanged________isBackPressed && !hasFocus", "");
            isBackPressed = false;
            isWindowFocused = true;
        }
        super.onWindowFocusChanged(hasFocus);
    }


    static boolean user_register=false;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to Permiso, which was given this activity in onCreate and
        // onResume.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void establishmentState() {
        Log.d("STAY_SDK", "establishmentState is change: " + Stay_SDK.getInstance().getestablishmentState());
    }

    @Override
    public void establishmentPush() {
        // The overlay is shown before the push is read; each branch below dismisses it or hands it
        // on to callEstablishment.
        showLoading(this);
        Log.d("STAY_SDK", "establishmentPush");
        final Class_Push push=Stay_SDK.getInstance().getestablishmentPush(this);
        // A null push only dismisses the overlay shown above.
        if(push!=null){
            //Si no esta el mismo establecimiento pregunto antes de entrar
            if(Stay_SDK.getStatusEstablisment(this)>=0 && (push.getId_establishment()!=Stay_SDK.getStatusEstablisment(this))) {
                // Stays empty when no listed establishment matches the push id.
                String nombreEstableciento="";
                ArrayList<EstablishmentElastic>  listado= Funciones_Elastic.Obtener_Establishments_Elastic(this);
                if(listado!=null){
                    if(listado.size()>0){
                        try {
                            // The first establishment whose id matches wins; an entry that throws
                            // is skipped.
                            for (int j = 0; j < listado.size(); j++) {
                                try {
                                    if (listado.get(j).getId_Establishment() == push.getId_establishment()) {
                                        nombreEstableciento = listado.get(j).getName();
                                        break;
                                    }
                                } catch (Exception e) {
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                String mensajePush= Funciones_Utilidades.Obtener_String_Key(getMe(),
                        "VIEW_NOTIFICATION_PARK") + " " +push.getMessage();

                DissmisLoading();
                AlertStay a = new AlertStay();
                // Button keys "1" (NO) and "2" (YES) come back as option 1 or 2 in
                // onResponse_alert.
                TreeMap<String, String> con_boton = new TreeMap<String, String>();
                con_boton.put("1", Funciones_Utilidades.Obtener_String_Key(getMe(), "NO"));
                con_boton.put("2", Funciones_Utilidades.Obtener_String_Key(getMe(), "YES"));
                // Identifier "push" and the push id as a string are returned to onResponse_alert,
                // which parses the id back.
                a.init(getMe(), "push", nombreEstableciento, mensajePush, 1,
                        0, con_boton, response_Alert,String.valueOf(push.getId_establishment()),
                        17,0);
                a.show(getMeFragmentManager(), "alert_dialog");
            }else{
                callEstablishment(this,push.getId_establishment(),"");
            }

        }else{
            DissmisLoading();
        }
    }

    @Override
    public void establishmentClosed() {
    }

    @Override
    public void establishmentClosedWithUserData() {
    }

    @Override
    public void showNoConnection(String msj) {

    }

    @Override
    public void establishmentBranch(String data_info) {

    }

    /**
     * Shows the overlay, then enters establishment id; an id of 0 or less falls back to the stored
     * status. The numeric appID resource is parsed with Integer.parseInt, which throws
     * NumberFormatException if it is not a number.
     */
    public static void callEstablishment(Context context,int id,String data_info){
        showLoading(context);
        if(id<=0){
            id=Stay_SDK.getStatusEstablisment(context);
        }
        FuncionesSmartResorts.enterEstablisment(context,id,data_info,"-1",
                context.getResources().getString(R.string.app_id),
                context.getResources().getString(R.string.api_key_app),
                R.drawable.ic_launcher,
                Integer.parseInt(context.getResources().getString(R.string.appID)));
    }


    /**
     * Enters the stored establishment only when no push is pending and the status is above 0;
     * unlike establishmentPush, a status of 0 does not count here.
     */
    public void EnterEstablishmentActive(){
        Logger.debugSR1_Full("STAY_SDK", "EnterEstablishmentActive....: ");
        if(Stay_SDK.getInstance().getestablishmentPushNoDel(this)==null){
            if(Stay_SDK.getStatusEstablisment(this)>0){
                callEstablishment(this,Stay_SDK.getStatusEstablisment(this),"");
            }
        }
    }

    @Override
    public void onResponse_alert(String identificado, int option, String Key) {
        // Only alerts tagged "push" are handled: NO re-enters the active establishment, YES enters
        // the id from Key; a Key that fails to parse is ignored.
        if(identificado.equals("push")) {
            if (option == 1) {
                EnterEstablishmentActive();
            } else if (option == 2) {
                try {
                    callEstablishment(this, Integer.valueOf(Key),"");
                } catch (Exception e) {
                }
            }
            Logger.debugSR1_Full("STAY_SDK", "option....: " + option);
            Logger.debugSR1_Full("STAY_SDK", "info....: " + Key);
            Logger.debugSR1_Full("STAY_SDK", "identificador....: " + identificado);
        }
    }


    /**
     * Each call dismisses any previous overlay and replaces the static reference, so DissmisLoading
     * dismisses the most recently created overlay.
     */
    public static void showLoading(Context context) {
        // Any earlier overlay is dismissed before a new one is created, so only one is ever open.
        try { if (kProgressHUD != null) kProgressHUD.dismiss(); } catch (Exception e) {}
        try{
            // If creating or showing throws, the field keeps the overlay just dismissed.
            kProgressHUD = KProgressHUD.create(context)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setLabel("Loading...")
                    .show();
        }catch (Exception e){}

    }

    public void DissmisLoading(){
        try{
            // Before the first showLoading the field is null; the resulting exception is ignored.
            kProgressHUD.dismiss();
        }catch (Exception e){}
    }
}
