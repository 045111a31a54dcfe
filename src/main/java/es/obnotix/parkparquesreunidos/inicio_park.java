/*
 * Launch activity that shows a splash screen, preloads template strings from an asset, decides
 * which complex to open and then routes to the main activity, an onboarding or intro screen, or an
 * establishment-info flow. The target complex comes from saved preferences or a Branch deep-link
 * session. onCreate publishes this instance through static fields (me, context, net,
 * onboardingInterface), which static helpers such as popupError read; onDestroy clears most of
 * them only while they still point here. onStart ends in loadView on every path except a demo link
 * that carries a code. Network replies return through onResponse, keyed by a method number, and
 * parametros packs the launch values into the Intent that starts main.
 */
package es.obnotix.parkparquesreunidos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Stay_Intro;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.interfaces.Code_Demo;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesExternasComunes;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_App_Inicio_Main;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.onboarding.Function_Onboarding;
import smart.resortuno.onboarding.View_Onboarding;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.selector.Clase_Interface_Selector;
import smart.resortuno.selector.Funciones_Selector;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.update.Clase_Version_Stay;
import smart.resortuno.url_direct.Gestion_Parametros;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as its own network listener, dialog listener, demo-code receiver and onboarding callback,
 * so every asynchronous reply started here comes back to this same object.
 */
public class inicio_park extends FragmentActivity implements NetworkInterface,
        DialogInterface.OnDismissListener, ListenerFragmentDialogLogin, Code_Demo, OnboardingInterface {


    /**
     * Set in onCreate and nulled in onDestroy only while it still refers to this instance; getMe
     * and popupError depend on it.
     */
    private static inicio_park me;							/* REFERENCIA A LA PROPIA CLASE CONTROLADOR*/
    /**
     * Static so static helpers (popupError, loadView's shared-preference write) can reach the live
     * activity; it is null after that activity is destroyed.
     */
    public static Context context = null;
    Code_Demo code_demo;
    /* VARIABLES PARA PASARLE AL MAIN */
    public String claveFacebookSR;
    public int icono_app;
    /**
     * Passed as the listener to the stay helpers so their web-service replies arrive in
     * onResponse.
     */
    public static NetworkInterface net;
    public static OnboardingInterface onboardingInterface;
    public boolean viene_de_pasarela;
    public String id_hotel;
    public String complejos_json;
    public String paso_por_popup;
    public  String checkinautologin;
    public  String checkoutautologin;
    public String autologinpass = "";
    /* FIN VARIABLES PARA PASARLE AL MAIN */
    public String complexListInfo = null;					/* RESPUESTA DEL LISTADO DE COMPLEJOS QUE SE PASA AL MAIN */
    /**
     * Parsed JSON from the preload asset; it supplies popup texts, the loading splash and the
     * onboarding view, and stays null if the asset could not be read.
     */
    public static JsonNode nodoPrecarga = null;

    /**
     * Last hotel id read from preferences in onStart; loadView compares it with the target and
     * then resets it, so the comparison happens once per start.
     */
    public String id_hotel_shared_previo = "";
    /**
     * Target complex id; a non-empty value switches loadView and onResponse into the complex flow.
     * It is passed to Integer.parseInt, so it must hold digits only.
     */
    public String id_complex_branch = null;

    /* DEVUELVE LA REFERENCIA A LA PROPIA CLASE */
    public static inicio_park getMe()
    {
        return me;
    }

    /**
     * Returns null when no instance is alive; popupError passes this straight to dialog.show, and
     * its catch block absorbs the resulting failure.
     */
    public static FragmentManager getMeFragmentManager()
    {
        if (me != null)
            return me.getSupportFragmentManager();
        else
            return null;
    }

    /* -------------------------------------------
       onCreate()
       Establece valores a variables
    ---------------------------------------------- */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The statics are assigned before any helper below runs, since those helpers may read
        // inicio_park.context or getMe().
        me = this;
        context = this;
        code_demo = this;
        complexListInfo = null;
        onboardingInterface = this;
        net = this;                 /* ESTABLECE LA INTERFACE NETWORK A ESTA ACTIVITY */
        id_complex_branch = null;

        // Clears the stored navigation history; any exception is ignored so a failed clear never
        // blocks startup.
        try
        { Almacen_Navegacion_Park.Limpiar_Array();}catch (Exception e){}

        Clase_Version_Stay.Action_Update(context, MyApplicationParquesReunidos.Version_Update);      /* INCLUYE LA FUNCION DE UPDATE SI DEBE */

        FuncionesExternasComunes.FuncionesComunesInicio(this);
        Funciones.setApiKeyApp(this, getResources().getString(R.string.api_key_app) );             /* procesa api secret interna */
        Gestion_Push.setActivity(getPackageName() + "." + getClass().getSimpleName());

        // The splash is shown first, so the screen is not blank while the asset is read on the UI
        // thread.
        setContentView(Clase_Interface_Selector.LoadViewSplash(context, R.drawable.portada_paradisus));
        // Fills nodoPrecarga here, before onStart calls loadView and popupError, which read it.
        inserta_precarga_keys_selector();                             /* inserta strings y templates */
    }

    /* -------------------------------------------
      onResume()
    ---------------------------------------------- */
    @Override
    public void onResume()
    {
        super.onResume();
    }

    /* -------------------------------------------
      onPause()
   ---------------------------------------------- */
    @Override
    public void onPause()
    {
        super.onPause();
    }

    /* -------------------------------------------
      onDestroy()
    ---------------------------------------------- */
    @Override
    public void onDestroy()
    {
       super.onDestroy();
       // onboardingInterface is cleared unconditionally, while me, context and net are cleared
       // only when no newer instance has replaced them.
       onboardingInterface = null;
       if (me == this) {
           me = null;
           context = null;
           net = null;
       }
    }

    /* -------------------------------------------
     GESTION DE RESPUESTA DE SERVICIO WEB RESUMIDO
   ---------------------------------------------- */
    @Override
    public void onResponse(int success, String content, int METODO)
    {
        // Strips a trailing literal "null" from the reply, e.g. "{\"a\":1}null" becomes
        // "{\"a\":1}"; the length check above 4 leaves a bare "null" untouched.
        if ( (content.length() > 4) && ((content.substring(content.length() - 4, content.length()).equals("null")))   ) {
           content = content.substring(0,content.length() - 4);
        }

        // success 0 means a reply arrived; any other value is a connection failure, reported to
        // the user only when a target complex was awaited.
        if (success == 0)
        {
            if (METODO == 0)
            {
                    // A valid reply is stored for main, which receives it as the "info" extra
                    // through parametros.
                    if (UtilsLoginAndUpdate.getSuccess(content)) {

                        complexListInfo = content;          /* METE EL RESULTADO EN LA VARIABLE CON TODO LO RECIBIDO */
                        Logger.debugSR1_Basic("TIME", "TIME 2");
                        Intent i = new Intent(this, main.class);
                        parametros(i, context);
                        // NEW_TASK together with CLEAR_TASK removes this launcher from the back
                        // stack, so Back from main does not return here.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                    else /* show error */
                    {
                        // On an invalid reply the code-entry screen returns and the stored demo
                        // code is erased, so the next launch does not retry the same code.
                        setContentView(Clase_Interface_Selector.LoadViewStayCode(context, code_demo, getMeFragmentManager()));

                        FuncionesUtils.createPopupOKGeneric( context, getSupportFragmentManager(), Utils.getNameApp(context),
                                "Code Not Valid.");

                        complexListInfo = "";
                        SharedPreferences preference = getSharedPreferences( "code_demo_app_preference", Context.MODE_MULTI_PROCESS);       /* BORRA DEL SHARE */
                        SharedPreferences.Editor editor = preference.edit();
                        editor.putString("code_demo_app", "");
                        editor.commit();
                    }
            }
            else if (METODO == 2)           /* RESPUESTA DE USUARIO */
            {
                // Reply for the user: the node is cached and the device is marked as a visitor;
                // establishment info is then requested only when there is a target complex and a
                // connection.
                if (UtilsLoginAndUpdate.getSuccess(content)) {
                    FuncionesNodes.getUserInfoNode(context, content);
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", content);
                    Funciones_Stay.setAlreadyVisitor(context);
                    Funciones_Utilidades.Obtener_Info_User(context);
                    if (Utils.checkStr(id_complex_branch) && !Funciones_aux.NoHayConexion(context)) {
                        Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.parseInt(id_complex_branch), net, false);
                    }
                }
                else if (Utils.checkStr(id_complex_branch))
                    popupError();
            }
            else if (METODO == 82)          /* CREACION DE VISITANTE EN EL ESTABLECIMIENTO */
            {
                // After the visitor is created, the main activities are closed and reopened with
                // the visitor's stay, and this launcher finishes.
                if (UtilsLoginAndUpdate.getSuccess(content)) {
                    FuncionesNodes.getUserInfoNode(context, content);
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", content);
                    Funciones_Stay.setAlreadyVisitor(context);
                    Logger.debugSR1_Basic("ini_branch", "onresponse CREATEVISITOR_STAY_ESTABLISMENT");
                    Funciones_Stay.cierraActividadesPrincipal();
                    Funciones_Stay.LoadInfoStaySR1withVisitor(context);
                    finish();
                }
                else
                    popupError();
            }
            else if (METODO == 78)          /* INFORMACION DEL ESTABLECIMIENTO */
            {
                // Establishment reply: the content is rewritten, cached as the complex list and
                // parsed, and the first establishment is loaded. An empty or null list leaves the
                // current screen without a popup, and only a thrown exception or an unsuccessful
                // reply shows the error.
                if (UtilsLoginAndUpdate.getSuccess(content)) {
                    try {
                        Logger.debugSR1_Basic("LOGTAG", "success 2 response");
                        String contenidoModificado = Funciones_Search_List.modifyDataFromEstablishmentStayResponse(context, content);
                        FuncionesNodes.getComplexListNode(context, contenidoModificado);
                        FuncionesNodes.saveSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE, contenidoModificado);
                        Logger.debugSR1_Full("ELASTIC", "content_cambiado " + contenidoModificado);
                        ArrayList establecimientos = Funciones_Stay.getEstablishmentStay(contenidoModificado, context);
                        if (establecimientos != null) {
                            Logger.debugSR1_Basic("ELASTIC", "size array " + establecimientos.size());
                            if (establecimientos.size() > 0) {
                                Establishment establishment = (Establishment) establecimientos.get(0);
                                Logger.debugSR1_Basic("ELASTIC", "establecimiento " + establishment.getname());
                                // The return skips the catch path; this is the only successful way
                                // out of this branch.
                                Funciones_Stay.LoadInfoStaySR1(context, establishment, net, false);
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.debugSR1_Basic("LOGTAG", "err 2 response");
                        popupError();
                    }
                }
                else
                {
                    Logger.debugSR1_Basic("LOGTAG", "err 3 response");
                    popupError();
                }
            }
        }
        else        /* SHOW ERROR SIN CONEXION */
        {
            if (Utils.checkStr(id_complex_branch))
                popupError();
        }
    }

    /**
     * Starts main with an empty complex list; it runs after a demo code is stored, without waiting
     * for any web-service reply.
     */
    public void entraSinComplexList()
    {
        complexListInfo = "";
        Intent i = new Intent(this, main.class);
        parametros(i, context);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
    }

    /* LLAMA AL WEBSERVICE */
    public void CallComplexList()
    {

        Logger.debugSR1_Basic("TIME", "TIME 1");
        // The activity is both the context and the listener, so the reply of getComplexList
        // reaches onResponse.
        WebServices Common = new WebServices(this, this);
        Common.getComplexList();
    }


    @Override
    public void ReturnCodeDemo(String code) {
        Logger.debugSR1_Full("STAY_APP", "ReturnCodeDemo: " + code, "");

        /* load vew loading */
        LoadLoading();
        // commit writes synchronously, so the code is on disk before main is started a few lines
        // below.
        SharedPreferences preference = getSharedPreferences( "code_demo_app_preference", Context.MODE_MULTI_PROCESS);   /* add to share */
        SharedPreferences.Editor editor = preference.edit();
        editor.putString("code_demo_app", code );
        editor.commit();

        iniParams();
        entraSinComplexList();
    }




    /* inicializa parametros */
    public void iniParams()
    {
        // Fixed launch values that parametros later copies into the JSON bundle; they must be set
        // before entraSinComplexList runs.
        claveFacebookSR = "YOUR_FACEBOOK_APP_ID";
        icono_app =  R.drawable.icon_app;
        Funciones.setApiKeyApp(this,getResources().getString(R.string.api_key_app) );             /* ENVIA LA KEY DE LA APP A LA CLASE FUNCIONES */
        checkinautologin = "2015-01-29";
        checkoutautologin = "2015-02-28";
        autologinpass = "";
        viene_de_pasarela = false;
        id_hotel = "";
        complejos_json = "";
        paso_por_popup = "";

    }


    /* PASA LOS PARAMETROS A TRAVÉS DE LA ACTIVITY */
    public Intent parametros(Intent i, Context context)
    {
            // Puts every launch field into one JSON string under the "bundle" extra and the raw
            // list under "info". On JSONException it returns a new empty Intent, but callers
            // ignore the return value and start i, which then carries no extras, because both
            // putExtra calls come last.
            try
            {
                String name_package = context.getPackageName();
                JSONObject dato = new JSONObject();
                // The class name comes from the package's launch intent, so main can reopen the
                // launcher activity declared in the manifest.
                String nombre_main_local = context.getPackageManager().getLaunchIntentForPackage(name_package).getComponent().getClassName();
                dato.put("viene_de_pasarela", viene_de_pasarela);
                dato.put("class_name", nombre_main_local);                     /* NOMBRE DE LA CLASE MAIN PADRE */
                dato.put("name_package", name_package);                        /* NOMBRE DEL PAQUETE ESPECIFICADO EN EL MANIFEST */
                dato.put("logo_app", icono_app);                               /* ICONO DE LA APP */
                dato.put("clave_facebook", claveFacebookSR);
                dato.put("checkinautologin", checkinautologin);
                dato.put("checkoutautologin", checkoutautologin);
                dato.put("autologinpass", autologinpass);
                dato.put("complejos_json", complejos_json);
                dato.put("ID_HOTEL", id_hotel);
                dato.put("paso_por_popup", paso_por_popup);
                dato.put("api_key",getResources().getString(R.string.api_key_app));
                i.putExtra("bundle", dato.toString());
                i.putExtra("info", complexListInfo);

                return i;
            } catch (JSONException e) {
                e.printStackTrace();
                return new Intent();
            }
    }


    /* CONTENT VIEW */
    public void LoadLoading()
    {
        ((Activity)context).runOnUiThread(new Runnable()
                                          {
                                              @Override
                                              public void run()
                                              {
                                                  // Builds the loading splash from nodoPrecarga, so
                                                  // its texts come from the preloaded templates.
                                                  setContentView(Clase_Interface_Selector.LoadViewComplexSplash(context, nodoPrecarga));
                                              }
                                          }
        );
    }


    /**
     * Required by DialogInterface.OnDismissListener; dismissals need no action here.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    /**
     * Required by ListenerFragmentDialogLogin; login dialog results are ignored in this activity.
     */
    @Override
    public void onFinishEditDialog(String PACKAGERCVD, String control, String control1, String inputText, boolean answer, String facebookpicture, String usuariofacebook) {

    }


    @Override
    public void onStart()
    {
        super.onStart();
        Logger.debugSR1_Basic("BRANCH", "ONSTART");

        try
        {
            // Deep-link data from earlier sessions is removed before this start's link is read;
            // failures are ignored.
            Gestion_Parametros.DelInfoBranch(context);
        }catch (Exception e){}        /* Si viene al inicio, se borran datos de uri de branch antiguas,  */


        // Logs the app opening with the tag "inicio_stay".
        UtilsNavegacion.logsDataApertura(this, "inicio_stay");  /* registra la apertura de la app */
        id_hotel_shared_previo = "";


        String id_hotel_shared = UtilsNavegacion.getUltimoHotelShare(this);               /* PONE EL SHARED PREVIO */

        // A stored hotel such as "15" becomes both the target and the remembered previous id; an
        // empty value or "0" leaves both unset.
        if ((Utils.checkStr(id_hotel_shared)) && (!id_hotel_shared.equals("0")) )
        {
            id_complex_branch = id_hotel_shared;
            id_hotel_shared_previo = id_hotel_shared;
            Logger.debugSR1_Basic("APERTURA_PARAMS", "PONE id_complex_branch a " + id_complex_branch + " por preferences");
        }

        // Without a usable Branch key, or if anything below throws, the screen is built straight
        // away by loadView.
        if (checkHasBranch(getApplicationContext())) {
            try {
                final Branch branch = Branch.getInstance(getApplicationContext());
                Uri uridata = null;
                try {
                    uridata = getIntent().getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (branch != null) {
                    final Uri uri = uridata;
                    // The session reports through the callback, so loadView runs later on this
                    // path, once the link parameters are known.
                    branch.initSession(new Branch.BranchReferralInitListener() {
                        @Override
                        public void onInitFinished(JSONObject referringParams, BranchError error) {
                            if (error == null) {
                                if (referringParams != null) {
                                    Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished " + referringParams.toString());
                                } else {
                                    Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished referringParams es null");
                                }

                                if (uri != null) {
                                    Logger.debugSR1_Full("BRANCH_TEST", "uridata " + String.valueOf(uri));
                                }

                                try {
                                    // A missing "action" key throws JSONException, and null
                                    // referringParams throws NullPointerException; both are caught
                                    // and fall through to the generic parameter handling below.
                                    String action = referringParams.getString("action");
                                    // A "staydemo" link with a non-empty code clears the app data
                                    // and enters demo mode; with an empty code the normal screen
                                    // loads.
                                    if (action.equals("staydemo")) {
                                        String code = referringParams.getString("code");
                                        if (code != null && code.length() > 0) {
                                            MyApplicationParquesReunidos.clearApplicationData();
                                            ReturnCodeDemo(code);
                                            return;
                                        } else {
                                            loadView();
                                            return;
                                        }
                                    }
                                } catch (JSONException | NullPointerException e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // A hotel id from the link overrides the one from preferences
                                    // only when it is non-empty, e.g. preferences "15" and link
                                    // "20" give "20".
                                    String id_hotel = Gestion_Parametros.SaveInfoParam(referringParams, getApplicationContext(), uri);
                                     Logger.debugSR1_Basic("APERTURA_PARAMS", "PONE id_complex_branch a " + id_complex_branch + " por branch");
                                    if (Utils.checkStr(id_hotel)) {
                                        id_complex_branch = id_hotel;
                                    }
                                    Logger.debugSR1_Basic("APERTURA_PARAMS", "PONE id_complex_branch a " + id_complex_branch + " definitivo");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main1", "");
                                loadView();
                            }
                            else
                            {
                                Logger.debugSR1_Full("BRANCH_TEST", "error.getMessage(): " + error.getMessage(), "");
                                Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main2", "");
                                loadView();
                            }

                        }
                    }, getIntent().getData(), this);
                } else {
                    loadView();
                }
            } catch (Exception e) {
                loadView();
            }
        } else {
            loadView();
        }
    }


    /**
     * Returns true only when the bnc_app_key string resource is non-empty and longer than one
     * character, so a one-character key such as "0" is rejected by the length check.
     */
    public static boolean checkHasBranch(Context con)
    {
        boolean exist = false;
        String branchKey = con.getResources().getString(R.string.bnc_app_key);
        if (Utils.checkStr(branchKey) && branchKey != "0") {
            if (branchKey.length() > 1) {
                exist = true;
            }

        }
        return exist;
    }



    /* --------------------------
    loadView
    Carga la pantalla inicial segun el usuario y el complejo recibido
     ----------------------------*/
    public void loadView()
    {
        Logger.debugSR1_Basic("TIME", "loadView");
        // Resets the stored initial location to "0" on each load of the screen.
        Funciones_aux.insertaVariosElementosShared( ((Activity)inicio_park.context), Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION, Constants_Stay.SHAREPREFERENCES_INICIAL_LOCATION, "0", 0);
        Funciones_App_Inicio_Main.SetDeleteNavegacion(context);

        // Everything below runs only when FindCode returns false; otherwise this method changes
        // nothing more.
        if (!Funciones_Selector.FindCode(context))
        {
            // The stored user key chooses the route: target complex first, then an existing key,
            // otherwise first-run onboarding.
            String keyAplicacion = FuncionesNodes.loadSharedUnique(context, Constants_Stay.SHAREPREFERENCES_INICIAL_APP);
            Logger.debugSR1_Full("inicio_stay_USERKEY", "***************Vvalor obtenido de iniciar la app es: " + keyAplicacion, "");
        if (Utils.checkStr(id_complex_branch)) {

            Logger.debugSR1_Basic("ini_branch", "-1 " + UtilsNavegacion.getUltimoHotelShare(this) + " : " + id_complex_branch);

            /* el complejo recibido es el mismo que el guardado previamente */
            boolean mismoHotelPrevio = Utils.checkStr(id_hotel_shared_previo) &&  (!id_hotel_shared_previo.equals("0"))  && (id_hotel_shared_previo.equals(id_complex_branch));
            // Reset so a later call to loadView in the same session treats the target as a new
            // hotel.
            id_hotel_shared_previo = "";

            if (mismoHotelPrevio)
            {
                // When offline, the same hotel opens from cached data, while a different hotel has
                // no cache and shows the connection error.
                if (Funciones_aux.NoHayConexion(context)) {
                    Logger.debugSR1_Basic("ini_branch", "00");
                    entraAComplejoSinConexion(keyAplicacion);
                    return;
                }
                Logger.debugSR1_Basic("ini_branch", "01");
            }
            else
            {
                Logger.debugSR1_Basic("ini_branch", "0");
                if (Funciones_aux.NoHayConexion(context)) {
                    popupError();
                    return;
                }
            }


            Logger.debugSR1_Basic("ini_branch", "1");
            // Without a user key (empty or "0") a device UUID is obtained before the visitor
            // check.
            if ((!Utils.checkStr(keyAplicacion)) || (keyAplicacion.equals("0"))) {              /* SI NO HAY usuario obtiene uuid */
                Funciones.getUUIDDeviceKey(context);
                Logger.debugSR1_Basic("ini_branch", "2");
            }



                // Establishment info is requested only when checkAndCallVisitor returns true; with
                // false, this method does nothing more.
                if (Funciones_Stay.checkAndCallVisitor( getMe(), net))        /* LLAMA A CREAUSUARIO & EJECUTA SU RESPUESTA */
                {
                    Logger.debugSR1_Basic("ini_branch", "3");
                    // parseInt throws NumberFormatException if the id is not purely numeric.
                    Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.parseInt(id_complex_branch), net, true);
                }
                else
                {
                    Logger.debugSR1_Basic("ini_branch", "4");
                }

        } else if ((Utils.checkStr(keyAplicacion)) && (!keyAplicacion.equals("0"))   /* EXISTE UNA USER KEY  */ ) {

            // A returning user with a key goes straight to the main activity and this launcher
            // closes.
            Funciones_Stay.LoadActivityPrincipal(context);
            finish();


        } else {
            Logger.debugSR1_Full("inicio_stay_USERKEY", "Vvalor obtenido de iniciar la app es: " + keyAplicacion, "");
            // First run: a UUID is obtained, then either the onboarding or the intro screen is
            // shown, and the visitor check starts.
            Funciones.getUUIDDeviceKey(context); /* NO HAY USERKEY; OBTIENE EL UUID DEL DISPOSITIVO */

                if (Utils.isOnBoarding(context)) {
                    setContentView(View_Onboarding.getViewOnborading(context, nodoPrecarga, null, false, 0, onboardingInterface));
                } else {
                    setContentView(View_Stay_Intro.loadScreen(context));
                }
                Funciones_Stay.checkAndCallVisitor( getMe(), net);

        }
        }
    }


    @Override
    public void onNewIntent(Intent intent)
    {
        Logger.debugSR1_Full("RESPOKE", "onNewIntent onNewIntent onNewIntent", "");
        // Stores the new intent so that onStart's getIntent().getData() reads the link that
        // brought the activity back.
        this.setIntent(intent);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Ends the Branch session on every stop; onStart opens a new one each time it runs.
        Branch.getInstance(getApplicationContext()).closeSession();
    }


    /* INICIO PRECARGA TEMPLATES STRINGS */
/*
 *  inserta keys del selector de resorts desde el fichero de assets
 */
    public void inserta_precarga_keys_selector()
    {
        try {
            // The asset is read byte by byte into a growing buffer that starts at 50 bytes.
            InputStream keys = getAssets().open( "complex_template_strings.json" );

            BufferedInputStream bis = new BufferedInputStream(keys);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }

            // The bytes are decoded with the platform default charset.
            String preload_keys = new String(baf.toByteArray());

            if ((keys != null) || (! preload_keys.equals("-no hay-")))
            {
                Logger.debugSR1_Full("ONBOARDING", "nodoPrecarga nodoPrecarga ANTES", "");
                // Replaces nodoPrecarga with the parsed tree; on IOException it keeps its previous
                // value, which is null on the first launch.
                nodoPrecarga = Utils.getNodeFromStr(preload_keys);
                Logger.debugSR1_Full("ONBOARDING", "nodoPrecarga nodoPrecarga DESPUES", "");
            }
            keys.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onboardingResponse(String response, int requestcode) {
        // Any onboarding result, whatever its code, opens the main activity and closes this
        // launcher.
        Funciones_Stay.LoadActivityPrincipal(context);
        finish();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Logger.debugSR1_Full("ONBOARDING", "onRequestPermissionsResult", "");           /* comprueba si acepto o no:  */

        // Forwards permission answers to the onboarding helper with nodoPrecarga and the callback,
        // so it can continue onboarding or call onboardingResponse.
        Function_Onboarding.gestionRequestPermision(permissions, grantResults, context, 0, nodoPrecarga, onboardingInterface, "", null);
    }


    /**
     * Static so callers without an instance can use it; it relies on the static context and on
     * getMe(), and any exception, such as no live activity, is swallowed and nothing is shown.
     */
    public static void popupError()
    {
        try
        {
            // Both texts are looked up in nodoPrecarga, so they depend on the preload asset having
            // been parsed.
            String btnOK =  Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"OK", nodoPrecarga);                 /* titulo */
            String mensaje =  Funciones_Utilidades.Obtener_String_Key_Stepper_Data(context,"ERROR_CONNECTION", nodoPrecarga);      /* mensaje */

            AlertStay dialog = new AlertStay();

            TreeMap<String, String> buttons1 = new TreeMap<String, String>();
            // A single button under key "1"; the TreeMap keeps buttons ordered by key.
            buttons1.put("1", Funciones_Utilidades.Obtener_String_Key(inicio_park.getMe(), btnOK));


            // The tag "POPUP_EXIT_APP_STAY_BRANCH" identifies this popup to AlertStay.
            dialog.init(inicio_park.getMe(), "POPUP_EXIT_APP_STAY_BRANCH", "", mensaje, 0, 0, buttons1, 2);
            dialog.show(getMeFragmentManager(), "alert_dialog");
            dialog.setCancelable(false);           /* no deja otro tipo de salida -- no funciona ninguna tecla o menu que no sea la de los botones del popup*/
        } catch (Exception e){}

    }

    /**
     * Offline entry into the cached complex: a UUID is obtained first if there is no user key, and
     * the main activities are closed and this launcher finished only when a target complex is set.
     */
    public void entraAComplejoSinConexion(String keyAplicacion) {
        if ((! Utils.checkStr(keyAplicacion)) || (keyAplicacion.equals("0")))
        {
            Funciones.getUUIDDeviceKey(context);
        }
        // With no visitor, nothing is shown from here and the current screen stays.
        if (Funciones_Stay.checkAndCallVisitor(getMe(), net)) /* USUARIO EXISTE */ {
            try {
                if (Utils.checkStr(id_complex_branch)) {
                    Funciones_Stay.cierraActividadesPrincipal();
                    Logger.debugSR1_Basic("ini_branch", "10");
                }

                Logger.debugSR1_Basic("ini_branch", "11");
                // A cached establishment is stored before the stay loads, because no web reply is
                // available offline.
                Funciones_Stay.putEstablishmentNoConnection(context);
                Logger.debugSR1_Basic("ini_branch", "12");
                Funciones_Stay.LoadInfoStaySR1withVisitor(context);

                if (Utils.checkStr(id_complex_branch)) {
                    getMe().finish();
                    Logger.debugSR1_Basic("ini_branch", "13");
                }
                Logger.debugSR1_Basic("ini_branch", "14");

            } catch (Exception e) {
                Logger.debugSR1_Basic("ini_branch", "15");
            }

        } else {
            Logger.debugSR1_Basic("ini_branch", "16");
        }
    }


}
