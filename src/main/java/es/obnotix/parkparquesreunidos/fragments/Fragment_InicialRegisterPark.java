/*
 * Shows a park's initial registration screen and routes its user actions to shared PMS and
 * registration helpers. onCreateView resets the static state, allocates fresh view ids and builds
 * an empty template inside Layout_Fondo. It then starts a background task that reads the
 * establishment id from the last navigation entry, loads the stored user info and that
 * establishment, and fills the template on completion. Server responses, alert answers and picker
 * results are forwarded to Funciones_Park_Register or Funciones_PMS together with the ids, dates
 * and establishment kept in static fields, so every instance shares that state and the latest
 * onCreateView wins.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.function.Funciones_Park_Register;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialRegisterPark extends Fragment  implements NetworkInterface, Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, Response_Alert {

    /**
     * Set from the container in onCreateView and later cast to Activity for findViewById and
     * runOnUiThread, so it must be an Activity context before those casts run.
     */
    public static Context context;
    /**
     * Points at the most recently created instance; passed to helpers so their network results
     * come back through onResponse.
     */
    public static NetworkInterface net;
    /**
     * Recreated by each CargarTemplate call, filled by the background task, and nulled in
     * onDestroy.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Reset to "" in onCreateView and passed unchanged to Funciones_PMS; nothing in this class
     * assigns any other value.
     */
    public static String RoomNumber;

    public static String TAG_GENERAL = "FRAGMENT_INICIAL_REGISTER_STAY";
    static View view;
    static Response_Alert response_Alert;
    /**
     * Both back values stay at -1 here and are only handed to the view builder in onPostExecute.
     */
    static int back_Action = -1;
    static int back_Redirection =-1;
    static int id_component_edit_text_name;
    static int id_component_edit_text_room;

    /**
     * Regenerated on every onCreateView; Return_Param_Advanced finds the day and month labels by
     * id_number_day and id_mes, so the populated view must use these same ids.
     */
    static int Identificador_View_Picker_Date_checkIn,id_buttom_menos,id_buttom_mas,id_number_night,id_number_day,id_mes,id_component_edit_text_autologinpass;
    /**
     * Compared in Return_Param_Advanced to recognise a check-in date picker result.
     */
    static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
    static int Identificador_View_Picker_PMS;
    /**
     * Both reset on each onCreateView; only checkinautologin is assigned later, by the picker, so
     * checkout is always passed on as "".
     */
    public static String checkinautologin = "", checkoutautologin = "";

    /**
     * Filled by the background task; until it finishes, callbacks pass whatever these hold, null
     * right after onCreateView for establishment_actual.
     */
    static Establishment establishment_actual;
    static User_Info user_info;

    public Fragment_InicialRegisterPark() {
        super();

        }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");

        // Without a container nothing below is initialised; the app is restarted and no view is
        // returned.
        if (container==null) {
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate inicialregisterstay cantainer null");
            UtilsPark.restart();

            return null;
        }
        // These assignments must precede any helper call, because the helpers report back through
        // net and response_Alert.
        net = this;
        response_Alert =this;
        checkinautologin = "";
        checkoutautologin = "";

        establishment_actual = null;

        context = container.getContext();
        // Ids are assigned before the template and the background task, which both depend on them.
        Identificador_View_Picker_Date_checkIn =  Utils.getNumberId();
        Identificador_View_Picker_PMS =  Utils.getNumberId();
        id_component_edit_text_name =  Utils.getNumberId();
        id_component_edit_text_room =  Utils.getNumberId();
        id_component_edit_text_autologinpass = Utils.getNumberId();

         id_buttom_menos =  Utils.getNumberId();
         id_buttom_mas =  Utils.getNumberId();
         id_number_night =  Utils.getNumberId();
         id_number_day =  Utils.getNumberId();
         id_mes =  Utils.getNumberId();
        RoomNumber = "";

        // Nav bar and tab setup failures are ignored so the screen still loads.
        try {
             Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        }catch (Exception e){}

        try {
            View_Tab_View_AND_Button.MostrarOnlyFragment();
        }catch (Exception e){}

         // Builds the empty template synchronously; the content is added later in onPostExecute.
         view =  CargarTemplate(container);
        String establishment = "";

        // If the navigation store has no last element or no "establishment" parameter, the value
        // stays "".
        try {
            establishment = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("establishment");
            Logger.debugSR1_Full(TAG_GENERAL,"establishment: " + establishment, "");

        }catch (Exception e){}

        // The task is started with no parameters; doInBackground reads only the id given to its
        // constructor.
        TaskHelper.execute(new CargandoInfoSegundoPlano(establishment).execute());


        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");

        AnalyticsUtils.setScreenAnalytics("Login", context, true);
        return view;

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
            String strSavedState = savedInstanceState
                    .getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag="
                    + (strSavedState == null ? "null" : strSavedState));
        } else
            Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");

        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");

    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
        super.onDestroy();

        // Releases drawables held by the static view, then drops the static references so the
        // destroyed screen is not kept alive through them.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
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
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // Written here and read back in onCreate, where it is only logged.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");

    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }


    /**
     * Builds a new Layout_Fondo from the static context, so context must be set first; if loading
     * throws, the previous static view is returned instead, possibly null.
     */
    public static View CargarTemplate (ViewGroup container){
        try{

            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Park.Load_View_InicialLocationTemplate(container,Layout_Fondo);
        }catch(Exception e){
            ;
        }

        return view;
    }


    @Override
    public void onResponse(int type, String response, int Id_Req) {
        // Delegates all response handling, using the establishment loaded so far.
        Funciones_Park_Register.Gestion_Info_Server_Response(context, type, response, Id_Req, TAG_GENERAL, net, response_Alert, Identificador_View_Picker_PMS, establishment_actual);

        }

    @Override
     public void onResponse_alert(String id_popup,int response,  String valor) {
        Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: " + valor, "");

        // The popup id and button response take the identifier and position slots of
        // Gestion_ActionExtends, sharing one path with picker results.
        Funciones_PMS.Gestion_ActionExtends(context, Activity_Principal.getMeFragmentManager(), id_popup, response, valor, null, null,
                Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin, null, RoomNumber, net, establishment_actual, false, null, response_Alert, null, user_info != null ? user_info.getdeviceKey() : null, true,0);

        }



    /**
     * Handles values returned by pickers and other controls; a check-in result updates
     * checkinautologin before the common PMS handler receives it.
     */
    @Override
    public void Return_Param_Advanced(final String identificador, int position, final String valor) {
        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: " +identificador, "");

        if(identificador.equals(Identificador_Action_Picker_Date_checkIn)) {
            // Converts the picker value into the date string format that UtilsDates and the PMS
            // handler use.
            String str = UtilsDates.vueltaALaDate(valor);
            Logger.debugSR1_Full("PRUEBA_JSON", "checkin str" + valor, "");
            checkinautologin = str;

            // Label updates are posted to the UI thread; the runnable reads checkinautologin when
            // it runs, so a later picker result may already have replaced it.
            Activity_Principal.getMe().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TextView MesText = ((TextView) ((Activity) context).findViewById(id_mes));
                        TextView DiaText = ((TextView) ((Activity) context).findViewById(id_number_day));

                        String day = UtilsDates.getDayForDate(checkinautologin);
                        String mes = UtilsDates.getMesShorDate(checkinautologin);
                        DiaText.setText(day);
                        MesText.setText(mes);
                    }catch(Exception e){e.printStackTrace();}
                }
            });


        }
        // Runs for every identifier, including the check-in picker, so the PMS handler always gets
        // the current check-in date.
        Funciones_PMS.Gestion_ActionExtends(context, Activity_Principal.getMeFragmentManager(),identificador, position, valor, null, null,
                Identificador_Action_Picker_Date_checkIn, checkinautologin, checkoutautologin,null,RoomNumber,net, establishment_actual,false,null, response_Alert,null, user_info != null ? user_info.getdeviceKey() : null, true,0);

        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonActionExtends identificador: " +identificador, "");

    }

    /**
     * Reacts only to the blocked-user popup: it opens an unlock-password alert whose answer
     * returns through response_Alert into onResponse_alert.
     */
    @Override
    public void Return_Param_Simple(String identificador, int position) {
        Logger.debugSR1_Full("AUTHENTICATOR", "optionTabButtonAction identificador: " +identificador, "");
        if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {
            try {
                AlertSR1 dialogFragment = new AlertSR1();
                // TreeMap keeps the keys sorted, so "1" (Cancel) always comes before "2" (OK).
                TreeMap<String,String> combos = new TreeMap<String,String>();
                combos.put("1",  Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"));
                combos.put("2", Funciones_Utilidades.Obtener_String_Key(context,"OK"));

                dialogFragment.init(Activity_Principal.getMe(),ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER,Funciones_Utilidades.Obtener_String_Key(context,"PMS_INPUT_UNLOCK_PASS_WORD"),"",0,18,combos,response_Alert,"");
                dialogFragment.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
            }catch (Exception ignore){}
        }
    }

    /**
     * Loads user info and the establishment off the main thread, then fills Layout_Fondo with the
     * registration form.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Establishment> {

        String establishment = null;

        public CargandoInfoSegundoPlano(String establishment) {
            this.establishment = establishment;

        }

        @Override
        protected void onPostExecute(Establishment result) {

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Passes the static ids so the inflated widgets match what
                        // Return_Param_Advanced later looks up.
                        Gestion_View_Park.Load_View_Inicial_Register_Stay_Info(context, Fragment_InicialRegisterPark.this.getActivity(),Layout_Fondo,net,back_Action,back_Redirection,
                                id_component_edit_text_name, id_component_edit_text_room,
                                 id_buttom_menos,  id_buttom_mas,  id_number_night,  id_number_day,id_mes,
                                Identificador_Action_Picker_Date_checkIn, Identificador_View_Picker_Date_checkIn,establishment_actual,user_info,id_component_edit_text_autologinpass
                        );
                    }catch (Exception e){;}
                }
            });

        }

        @Override
        protected void onPreExecute() {

        }


        @Override
        protected Establishment doInBackground(Integer... params) {

           // Loading happens only when Utils.checkStr accepts the id taken from navigation; the id
           // is parsed with Integer.valueOf.
           if (Utils.checkStr(establishment)) {
               user_info = FuncionesNodes.loadUserInfoFromShared(context);
               establishment_actual = Funciones_Stay.getEstablismentForId(context, Integer.valueOf(establishment));
               }
           // Returns the static field, so when the check fails the result is the null set in
           // onCreateView.
           return (establishment_actual);
        }


    }

    @Override
    public void backFragmentAction() {
        // Back navigation is handled entirely by the navigation store; forward navigation below
        // does nothing.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {

    }

}
