/*
 * Builds the stay login screen and routes its later events to shared login and PMS helpers.
 * onCreateView resets the static state, draws fresh view ids, builds an empty root layout and sets
 * the nav bar title and close icon. It then reads the back action and redirection from the last
 * navigation entry and starts a background task. That task's post-execute step builds a
 * Class_Login_Booking, picks a subtitle from the establishment's login type, and fills the root
 * layout through View_Register_Stay. Network responses, tab-button options and alert answers all
 * read that booking object, so they rely on the post-execute step having already run.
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

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.bookings.Class_Login_Booking;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.views.Utils_componets_View;

public class Fragment_Login_Stay extends Fragment implements NetworkInterface,FragmentControl,FragmentControlExtends,TabButtonControl, Response_Alert {
    /**
     * Log tag for every lifecycle trace; onSaveInstanceState also stores it under "tag", and
     * onCreate logs it back.
     */
    public static String TAG_GENERAL = "FRAGMENT_INICIAL_REGISTER_STAY";
    public static LinearLayout Layout_Fondo;
    static Response_Alert response_Alert;
    /**
     * These ids are drawn again from Utils.getNumberId on every onCreateView, so a new instance
     * never keeps the previous instance's ids.
     */
    static int id_component_edit_text_name,id_component_edit_text_room,id_component_edit_autologin_pass,id_content_layout;
    static int id_buttom_menos,id_buttom_mas,id_number_night,id_number_day,id_mes;
    static String RoomNumber;
    /**
     * -1 means no redirection was given; it stays -1 when the navigation parameter is missing or
     * not numeric.
     */
    static int back_Redirection = -1;
    public static NetworkInterface net;
    public static Context context;
    static String checkinautologin ="";
    static String checkoutautologin ="";
    static int Identificador_View_Picker_Date_checkIn;
    static String Identificador_Action_Picker_Date_checkIn = "Login_Identificador_Action_Picker_DateCheckIn";
    static int back_Action = -1;
    /**
     * Stays null until the background task's post-execute step sets it. onResponse,
     * optionTabButtonActionExtends and onResponse_alert all call methods on it.
     */
    static Class_Login_Booking class_Login_Booking = null;
    static View view;
    public Fragment_Login_Stay() { }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter","");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");
        // The fields are static, so they are reset here; otherwise a booking object or autologin
        // dates from an earlier instance would carry into this one.
        this.net = this;class_Login_Booking = null;
        response_Alert = this;checkinautologin ="";checkoutautologin ="";
        // The container must be non-null here, and CargarTemplate below needs context to be set
        // first.
        context = container.getContext();
        Identificador_View_Picker_Date_checkIn = Utils.getNumberId();
        id_component_edit_text_name = Utils.getNumberId();id_component_edit_text_room = Utils.getNumberId();id_component_edit_autologin_pass = Utils.getNumberId();
        id_buttom_menos = Utils.getNumberId();id_buttom_mas = Utils.getNumberId();id_number_night = Utils.getNumberId();
        id_number_day = Utils.getNumberId();id_mes = Utils.getNumberId(); RoomNumber = "";back_Action = -1;back_Redirection = -1;id_content_layout=Utils.getNumberId();
        //Carga de template
        View mainView = CargarTemplate(container);
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context,"LOGIN"));
        NavegacionMenuManager.setBackTabNuevoManagerForKey("CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE");
        try {
            //Verificando los parametros utilizados
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!= null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Integer.valueOf throws when the parameter is absent or not numeric. The outer
                // catch then starts the load anyway and leaves back_Action at -1. For example, the
                // value "2" gives back_Action 2.
                back_Action = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_BOOKING));
                try {
                    // A separate try means a missing redirection value leaves back_Redirection at
                    // -1 without skipping the content load below.
                    back_Redirection = Integer.valueOf(nav.Obtener_Parametro(ManagerInterno.PARAMETER_NAV_LOGIN_MEETME));
                }
                catch(Exception ex) {
                    ex.printStackTrace();
                }
                //Cargando informacion de la vista
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            }
        }
        catch(Exception ex) {
            // Reached when reading the parameters throws; the screen still loads with whichever of
            // back_Action and back_Redirection were parsed before the failure.
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            ex.printStackTrace();
        }
        //GOOGLE ANALYTICS
        AnalyticsUtils.setScreenAnalytics("Login",context,true);
        Gestion_Eventos.sendEventFirebaseScreen(context,"connexion","personalSpacePage",true);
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
     * Builds the root as a LinearLayout from Utils_componets_View.getView with the device width
     * and wrap-content height, and keeps it in both Layout_Fondo and view. If that throws, the
     * error is swallowed and the method returns whatever view already held, which may come from an
     * earlier instance or be null.
     */
    public static View  CargarTemplate(ViewGroup container){
        try {
            Layout_Fondo = (LinearLayout) Utils_componets_View.getView(0,context,Utils.getWidthDevice(context),ViewGroup.LayoutParams.WRAP_CONTENT);
            view = Layout_Fondo;
        }
        catch(Exception ex) {

        }
        return view;

    }

    @Override
    public void onResponse(int step, String Url, int identificador){
        // Url is passed twice, once as the response and once in a later argument slot. The
        // date-picker view id comes from class_Login_Booking, not from the static field of the
        // same name.
        Funciones_Login_Stay.Gestion_Info_Server_Response(context, step, Url, identificador,Url,net,response_Alert,class_Login_Booking.getIdentificador_View_Picker_Date_checkIn());
    }

    //INICIA SECCION TABBUTTONCONTROL
    @Override
    public void backTabButtonAction() {
        Logger.debugSR1_Full("NEW_LOGIN" , "backTabButtonAction backTabButtonAction: " ,"");
        try {
            // Navigation errors are swallowed, so a failed back step leaves the screen unchanged.
            Almacen_Navegacion.Back_Navegation_View();
        }
        catch(Exception ex) {

        }
    }
    @Override
    public void nextTabButtonAction() {}
    @Override
    public void optionTabButtonAction(String identificador, int opcion) {
        Logger.debugSR1_Full("AUTHENTICATOR" , "optionTabButtonAction identificador: " + identificador,"");
        // Only the blocked-user identifier is handled. It opens an unlock-password prompt with
        // buttons "1" (cancel) and "2" (OK); the TreeMap keeps them in that key order. Because
        // response_Alert is this fragment, the user's answer returns through onResponse_alert.
        if(identificador.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)){
            try {
                AlertSR1 Mensaje = new AlertSR1();
                TreeMap<String, String> Botones = new TreeMap<String, String>();
                Botones.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                Botones.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                Mensaje.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER, Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"),"", 0, 18,
                        Botones, response_Alert,"");
                Mensaje.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            }
            catch(Exception ex) {

            }
        }
    }
    //FIN SECCION TABBUTTONCONTROL

    //INICIA SECCION FRAGMENT CONTROL EXTENDS
    @Override
    public void optionTabButtonActionExtends(String identificador, int opcion, String response) {
        // The picker response is applied to the booking object first, so the PMS handler below
        // reads the updated check-in, check-out and room values.
        Funciones_Login_Stay.gestion_response_picker_View(context,class_Login_Booking,response, identificador);
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), identificador, opcion, response, null, null,class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), class_Login_Booking.getCheckinautologin(),class_Login_Booking.getCheckoutautologin(), null, class_Login_Booking.getRoomNumber(), net, MenuManager.establishment, false, null,response_Alert, null, MenuManager.user_info.getdeviceKey(),true,0);
    }
    //FIN SECCION FRAGMENT CONTROL EXTENDS

    @Override
    public void onResponse_alert(String TipoAlerta, int opcionAlerta, String texto) {
        // Unlike optionTabButtonActionExtends, this takes the network and alert callbacks stored
        // in class_Login_Booking instead of the static net and response_Alert.
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), TipoAlerta, opcionAlerta, texto, null, null,class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), class_Login_Booking.getCheckinautologin(),class_Login_Booking.getCheckoutautologin(), null, class_Login_Booking.getRoomNumber(), class_Login_Booking.getNet(), MenuManager.establishment, false, null,class_Login_Booking.getResponse_Alert() , null, MenuManager.user_info.getdeviceKey(),true,0);
    }

	/**
	 * doInBackground does no work and returns true. The real setup happens in onPostExecute, which
	 * already runs on the UI thread, so runOnUiThread executes the Runnable at once.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean> {
        protected void onPreExecute() {}
        @Override
        protected void onPostExecute(final Boolean resultado){
            ((Activity)context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        String title = Funciones_Utilidades.Obtener_String_Key(context, "WELCOME_TO") + " " + MenuManager.establishment.getname();
                        // The subtitle depends on the login type: 2 gives LOGIN_REQUEST_PASS, 3
                        // gives LOGIN_PMS_ROOM, and any other value gives MAIN_WE_NEED_THIS_DATA.
                        // For example, type 3 shows the room prompt.
                        String subtitle = ((MenuManager.establishment.getlogin_type()==2)?Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_REQUEST_PASS"):((MenuManager.establishment.getlogin_type()==3)?Funciones_Utilidades.Obtener_String_Key(context, "LOGIN_PMS_ROOM"):Funciones_Utilidades.Obtener_String_Key(context, "MAIN_WE_NEED_THIS_DATA")));
                        // From this point, the callbacks that read class_Login_Booking can run.
                        // Any exception here or in the next call is swallowed, and the content is
                        // left empty.
                        class_Login_Booking = FunctionSumaryBooking.getClass_Login_Booking(response_Alert,net, id_content_layout, title, subtitle,back_Action, back_Redirection);
                        //SE CARGA EL TEMPLATE DEL CONTENIDO
                        View_Register_Stay.Cargar_Info_Register_Stay(context, Layout_Fondo, net,response_Alert, id_content_layout,class_Login_Booking);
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
