/*
 * Shows the summary screen for a booking, request, order or sports-calendar entry, picked by
 * tipo_detalle. onCreateView first generates view ids, builds the root layout through
 * CargarTemplate, resets its fields and reads its parameters from the last Navegacion entry, then
 * starts CargandoInfoSegundoPlano. That task either sends the pending item stored in
 * "send_booking_tree_map" or refreshes info_json from the synced user data, and hands the result
 * to Gestion_Status_Booking.Gestion_Status. Server replies reach onResponse, which passes them to
 * FunctionSumaryBooking.gestion_call_server one second later on the UI thread. Alert and picker
 * results go to FunctionSumaryBooking and Funciones_PMS. Many fields are static, so every instance
 * shares them.
 */
package smart.resortuno.bookings;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.TreeMap;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.ExternalBooking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.request.Function_Request;
import smart.resortuno.stay_free.Funciones_Login_Stay;

public class FragmentSumaryBooking extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, Response_Alert, NetworkInterfaceParamString, FragmentControlExtends {


    /**
     * Becomes true only when the "viene_de_reservar" parameter holds that exact text, and it is
     * passed to every Gestion_Status call.
     */
    boolean viene_de_reservar = false;
    int id_modulo = 0;
    String id_item = null;
    /**
     * 1 comes from the "doble_back" parameter and makes backTabButtonAction pop two navigation
     * entries when the stack allows it.
     */
    int doble_back = 0;

    /////////////bookings/////////////
    static Context context;
    String info_json = "";
    /**
     * This field is static so the static template builders can set it, and onDestroy clears it.
     */
    static LinearLayout Layout_root;
    String timezone = "", name = "", simbolo = "";
    String VoucherCode = "";
    int imagen_icon = -1;
    String Fecha = "", hora = "";
    /**
     * This field and response_Alert both point at this fragment and are handed to helpers as
     * callback targets, so replies come back to onResponse and onResponse_alert.
     */
    NetworkInterface net = this;
    String commentario = "";
    Response_Alert response_Alert = this;
    boolean check_Button_Cancel = false;
    /**
     * Built lazily in onResponse and set back to null on each onCreateView.
     */
    static Class_Login_Booking class_Login_Booking = null;


    /**
     * This id and the three that follow are regenerated on each onCreateView, and the helpers use
     * them to find parts of the layout.
     */
    public static int id_content_layout = -1;
    public static int id_content_header_animation = -1;
    public static int id_content_basic_info = -1;
    public static int id_text_action_button = -1;
    /**
     * CargarTemplate only builds a view for 0, and this code never changes the value.
     */
    static int id_Template = 0;
    /**
     * Selects which kind of item is sent or refreshed: 0 is a booking, 5 a request, 3 a
     * room-service order and 7 a sports-calendar entry.
     */
    public static int tipo_detalle = 0;


    static RequestLead requestLead;
    /**
     * onCreateView nulls this holder and the three below it, but not requestLead.
     */
    static Datos_Reserva Datos_Reserva;

    static ExternalBooking Datos_Esternal_Reserva;
    static Datos_Pedido Datos_Pedido;

    static Modulo_Generico Datos_Actividades;
    View view;


    public FragmentSumaryBooking() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            Logger.debugSR1_Full("NEW_LOGIN", "onCreateView onCreateView: ", "");
        } catch (Exception ex) {

        }
        // Kept in a static field so the static methods, the callbacks and the background task all
        // use the container's context.
        context = container.getContext();


        // The ids must exist before CargarTemplate runs, because Cargar_Template_SR1 passes
        // id_content_layout and id_text_action_button to ViewSumaryBooking.LoadInicialView.
        // Building the view first would use the previous screen's ids, or -1.
        id_content_layout = Utils.getNumberId();
        id_content_header_animation = Utils.getNumberId();
        id_content_basic_info = Utils.getNumberId();
        id_text_action_button = Utils.getNumberId();

        View rootView = CargarTemplate(container, id_Template);
        view = rootView;

        //reset values

        Datos_Reserva = null;
        Datos_Esternal_Reserva = null;
        Datos_Pedido = null;
        Datos_Actividades = null;

        // Instance fields are reset as well, so a value left from an earlier display is not reused
        // when a parameter below is missing or fails to parse.
        viene_de_reservar = false;
        id_modulo = 0;
        id_item = null;
        doble_back = 0;
        info_json = "";
        timezone = "";
        name = "";
        simbolo = "";
        VoucherCode = "";
        imagen_icon = -1;
        Fecha = "";
        hora = "";
        net = this;
        commentario = "";
        response_Alert = this;
        check_Button_Cancel = false;
        tipo_detalle = 0;

        // Cleared so that onResponse builds a fresh login helper for this screen.
        class_Login_Booking = null;

        // Single back is the default, and the "doble_back" parameter below may override it.
        NavegacionMenuManager.setBackTabNuevoManager();

        try {
            // When the navigation store has no last entry, the view is returned empty and no
            // loading task starts.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {

                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();

                try {
                    // This local name shadows the field and lives only in this try block. If
                    // reading the title throws, the app logo is shown instead.
                    String name = nav.Obtener_Parametro("title");
                    Gestion_Nav_Bar.ChangeTextNavBar(name);
                } catch (Exception ex) {
                    Gestion_Nav_Bar.LoadLogoApp();
                }

                try {
                    VoucherCode = nav.Obtener_Parametro("VoucherCode");
                } catch (Exception ex) {
                }

                try {
                    commentario = nav.Obtener_Parametro("comment");
                } catch (Exception ex) {

                }
                try {

                    hora = nav.Obtener_Parametro("hora");
                    Fecha = nav.Obtener_Parametro("Fecha");
                } catch (Exception ex) {
                }


                // These three reads have no try block of their own. If tipo_detalle is missing or
                // not numeric, Integer.valueOf throws and control jumps to the outer catch, which
                // skips the remaining parameters and the background task.
                name = nav.Obtener_Parametro("name");
                info_json = nav.Obtener_Parametro("info_json");
                try {

                    id_modulo = Integer.valueOf(nav.Obtener_Parametro("module"));
                } catch (Exception ex) {
                }

                try {

                    id_item = String.valueOf(nav.Obtener_Parametro("id"));


                } catch (Exception ex) {
                }

                tipo_detalle = Integer.valueOf(nav.Obtener_Parametro("tipo_detalle"));

                try {
                    // A value of 1 selects double back, and any other number keeps single back. A
                    // value that is not a number leaves the default from above and doble_back at
                    // 0.
                    doble_back = Integer.valueOf(nav.Obtener_Parametro("doble_back"));
                    if (doble_back == 1) {
                        NavegacionMenuManager.setDoubleBackTabNuevoManager();
                    } else {
                        NavegacionMenuManager.setBackTabNuevoManager();
                    }

                } catch (Exception ex) {
                }

                try {
                    String cadena = nav.Obtener_Parametro("viene_de_reservar");

                    // A missing parameter throws here, the exception is swallowed, and the flag
                    // stays false.
                    if (cadena.equals("viene_de_reservar")) {
                        viene_de_reservar = true;
                    }

                } catch (Exception ex) {
                }
                try {
                    Logger.debugSR1_Basic("NEW_LOGIN", "VoucherCode: " + VoucherCode);
                } catch (Exception ex) {

                }

                try {
                    Logger.debugSR1_Basic("NEW_LOGIN", "tipo_detalle: " + tipo_detalle + " vienedereservar " + viene_de_reservar);
                } catch (Exception ex) {

                }
                (new CargandoInfoSegundoPlano()).execute();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void optionTabButtonActionExtends(String option, int result, String info) {

        // The picker result goes first to the stay-login handler and then to the PMS handler. The
        // PMS handler receives the check-in and check-out values and the room number from
        // class_Login_Booking, the device key, and the same constant 69 that onResponse_alert
        // passes.
        Funciones_Login_Stay.gestion_response_picker_View(context, class_Login_Booking, info, option);
        Funciones_PMS.Gestion_ActionExtends(context, MenuManager.getMeFragmentManager(), option, result, info, null, null,
                class_Login_Booking.getIdentificador_Action_Picker_Date_checkIn(), class_Login_Booking.getCheckinautologin(), class_Login_Booking.getCheckoutautologin(),
                null, class_Login_Booking.getRoomNumber(), net, MenuManager.establishment, false, null, response_Alert, null, MenuManager.user_info.getdeviceKey(), true, 69);

    }

    public static void Cargar_Info_Template_SR1() {


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the drawables of the view tree and then drops the static and instance
        // references to the destroyed layout.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_root = null;
        view = null;

        System.gc();

    }

    public static View CargarTemplate(ViewGroup container, int templateId) {
        // Only template 0 builds a view. For any other id this returns null, and onCreateView
        // returns that null as the fragment's view.
        if (templateId == 0) {

            return Cargar_Template_SR1(container);

        } else {
            return null;
        }

    }

    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();
        Layout_root = new LinearLayout(context);

        Layout_root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_root.setLayoutParams(params_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        // A click listener, even an empty one, makes the root clickable, so taps on empty areas
        // are consumed instead of reaching views behind it.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The same ids are later passed to Gestion_Status and gestion_call_server.
        Layout_root.addView(ViewSumaryBooking.LoadInicialView(context, id_content_layout, id_text_action_button));
        return Layout_root;
    }

    @Override
    public void backTabButtonAction() {
        if (doble_back == 1) {
            // With doble_back 1 two entries are popped only when the store holds more than two;
            // otherwise one is popped.
            if (Almacen_Navegacion.tieneMasdeDosElementos()) {
                Almacen_Navegacion.Double_Back_Navegation_View();
            } else {
                Almacen_Navegacion.Back_Navegation_View();
            }

        } else {
            Almacen_Navegacion.Back_Navegation_View();
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String tag, int response) {
        // A cancel confirmation only acts on response 1. Orders call cancelOrderBooking with 1 and
        // bookings with 0, both with info_json and net, so the server reply arrives in onResponse.
        if (tag.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER)) {
            if (response == 1) {

                FunctionSumaryBooking.cancelOrderBooking(context, info_json, 1, net);

            }

        } else if (tag.equals(ManagerInterno.TIPO_POUP_CANCEL_BOOKING)) {
            if (response == 1) {

                FunctionSumaryBooking.cancelOrderBooking(context, info_json, 0, net);

            }

        } else if (tag.equals(ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER)) {
            try {
                // Opens a numeric password prompt with CANCEL under key "1" and OK under key "2".
                // Its answer is sent to response_Alert, which is this fragment, under the tag
                // TIPO_POUP_PMS_DISBLOCKED_USER.
                AlertSR1 pms_blocked_user = new AlertSR1();
                TreeMap<String, String> treeMaptmp = new TreeMap<String, String>();
                treeMaptmp.put("1", Funciones_Utilidades.Obtener_String_Key(context, "CANCEL"));
                treeMaptmp.put("2", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
                pms_blocked_user.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER,
                        Funciones_Utilidades.Obtener_String_Key(context, "PMS_INPUT_UNLOCK_PASS_WORD"), "", 0, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, treeMaptmp, response_Alert, "");
                pms_blocked_user.show(MenuManager.getMeFragmentManager(), "alert_dialog");

            } catch (Exception ex) {

            }
        } else if (tag.equals(ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK)) {
        }
    }


    @Override
    public void onResponse_alert(String tag, int response, String value) {
        // Every alert result is delegated, together with net and the current class_Login_Booking.
        FunctionSumaryBooking.gestion_Response_alert(context, tag, response, value, net, class_Login_Booking, 69);
    }

    @Override
    public void onResponseParamString(int sucess, String Response, int whoIsCalling, TreeMap<String, String> treeMAp) {

    }

    @Override
    public void onResponse(final int sucess, final String Response, final int whoIsCalling) {

        Logger.debugSR1_Basic("LOGTAG", "sucess " + sucess + " whoiscalling " + whoIsCalling);


        // The login helper is created only for users who are not clients in the complex, and at
        // most once per screen.
        if (!MenuManager.user_info.checkUserIsClientInComplex(context)) {
            if (class_Login_Booking == null) {
                class_Login_Booking = FunctionSumaryBooking.getClass_Login_Booking(response_Alert, net, id_content_layout, "", "", ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL, ManagerInterno.PARAMETER_VALUE_NAV_BOOKING_DETAIL);

            }
        }

        // The work is moved onto the UI thread because this callback may arrive on any thread. The
        // Handler created there binds to the main looper, and its one-second delay holds back the
        // handling of every server reply.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run(){
                        FunctionSumaryBooking.gestion_call_server(context, sucess, Response, whoIsCalling, id_item, id_modulo, id_content_layout, id_content_header_animation, id_content_basic_info, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking);
                    }
                }, 1000);

            }
        });

    }

    /**
     * doInBackground does no work, so the only effect is that onPostExecute runs on the main
     * thread after onCreateView has returned and the layout is in place.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Boolean doInBackground(Integer... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {


            // The local VoucherCode shadows the field, so the value read from "VoucherCode" is not
            // used here. Only "send_booking_VoucherCode" fills it.
            String url = "", VoucherCode = "";


            // Stays -1 unless the module-item lookup or the synced-booking lookup below succeeds.
            int bookingSystem = -1;


            if (id_Template == 0) {
                try {
                    Logger.debugSR1_Full("NEW_LOGIN", "info_json: " + info_json, "");
                } catch (Exception ex) {

                }
                Logger.debugSR1_Basic("NEW_LOGIN", "id_item " + id_item + " id_modulo " + id_modulo);
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    Logger.debugSR1_Full("NEW_LOGIN", "nav.Obtener_Parametro(\"send_booking_tree_map\"): " + nav.Obtener_Parametro("send_booking_tree_map"), "");
                } catch (Exception ex) {

                }
                // Send the pending booking only when it has not been sent yet and there is no stored result
                if (!Utils.checkStr(nav.Obtener_Parametro("no_call")) && (!Utils.checkStr(info_json))
                        && Utils.checkStr(nav.Obtener_Parametro("send_booking_tree_map"))) {
                        try {
                            Logger.debugSR1_Basic("NEW_LOGIN", "por1 " + id_modulo + " " + id_item);
                        } catch (Exception ex) {

                        }

                        // Parses the stored JSON into the field map that each send call below
                        // receives.
                        TreeMap<String, Object> datos_tree = FunctionSumaryBooking.getTreeMapFromJson(nav.Obtener_Parametro("send_booking_tree_map"));
                        try {
                            if (Utils.checkStr(nav.Obtener_Parametro("send_booking_VoucherCode"))) {
                                VoucherCode = nav.Obtener_Parametro("send_booking_VoucherCode");
                            }

                        } catch (Exception ex) {

                        }

                        try {
                            if (Utils.checkStr(nav.Obtener_Parametro("send_booking_url"))) {
                                url = nav.Obtener_Parametro("send_booking_url");
                            }

                        } catch (Exception ex) {

                        }
                        try {
                            // Taken from the module item first. For bookings (tipo_detalle 0) the
                            // synced booking with id_item overrides it.
                            bookingSystem = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, Integer.valueOf(id_item), context, null, null).getbookingSystem();

                        } catch (Exception ex) {

                        }

                        if (tipo_detalle == 0) {
                            try {
                                Booking booking = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data, context, Integer.valueOf(id_item));

                                bookingSystem = booking.getBookingSystem();

                            } catch (Exception ex) {

                            }

                        }

                        // Before sending, the status is drawn with -1 and an empty info string,
                        // while the stored-data branch passes 1 together with info_json.
                        Gestion_Status_Booking.Gestion_Status(context, -1, bookingSystem, id_content_layout, id_content_header_animation, id_content_basic_info, -1, "", id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking, viene_de_reservar);

                        // Each send passes net, so its reply arrives in onResponse. Any other
                        // tipo_detalle draws the status but sends nothing.
                        if (tipo_detalle == 0) {

                            FunctionSumaryBooking.sendBooking(context, id_item, url, VoucherCode, datos_tree, net, false);


                        } else if (tipo_detalle == 5) {

                            Function_Request.sendRequest(context, net, id_item, url, datos_tree, VoucherCode);

                        } else if (tipo_detalle == 3) {

                            FuncionesRoomServices.sendOrderRoomServices(context, net, id_item, datos_tree, VoucherCode);

                        }else if (tipo_detalle == 7) {

                            FunctionSumaryBooking.sendFromSportCalendar(context, net,datos_tree,VoucherCode);

                        }

                } else {
                    try {
                        Logger.debugSR1_Basic("NEW_LOGIN", "por2 " + id_modulo + " " + id_item);
                    } catch (Exception ex) {

                    }
                    // Marking the last navigation entry with "no_call" stops any later display of
                    // it from sending, even if info_json is empty then.
                    Almacen_Navegacion.agnadeParametroUltimaNavegacion("no_call","");
                    try {
                        bookingSystem = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, Integer.valueOf(id_item), context, null, null).getbookingSystem();

                    } catch (Exception ex) {

                    }
                    if (tipo_detalle == 0) {
                        try {
                            Booking booking = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data, context, Integer.valueOf(id_item));

                            bookingSystem = booking.getBookingSystem();

                            Logger.debugSR1_Basic("NEW_LOGIN", "por3");

                        } catch (Exception e) {

                        }
                        try {
                            // Parses info_json to get the reservation id, then replaces info_json
                            // and bookingSystem with the synced booking's copies. If any step
                            // fails, the earlier values are kept.
                            Datos_Reserva reserva = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(context, info_json);

                            Booking booking = FuncionesShedule.getBookingsFor_id(MenuManager.user_sync_data, context, reserva.getid());
                            bookingSystem = booking.getBookingSystem();

                            info_json = booking.getInfo_json();

                            Logger.debugSR1_Basic("NEW_LOGIN", "por4");

                        } catch (Exception e) {

                        }
                        Gestion_Status_Booking.Gestion_Status(context, 1, bookingSystem, id_content_layout, id_content_header_animation, id_content_basic_info, -1, info_json, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking, viene_de_reservar);

                    } else if (tipo_detalle == 5) {

                        try {

                            // Parses the request from info_json and reloads it by id from the
                            // synced data, so the stored copy of info_json is shown.
                            RequestLead request = FuncionesShedule.getRequestsLead(info_json, context);

                            request = FuncionesShedule.getRequests_For_id(MenuManager.getUserSyncData(), request.getId(), context);
                            info_json = request.getInfo_json();

                        } catch (Exception ex) {
                            Logger.debugSR1_Basic("NEW_LOGIN", "error refresco request");


                        }
                        Gestion_Status_Booking.Gestion_Status(context, 1, bookingSystem, id_content_layout, id_content_header_animation, id_content_basic_info, -1, info_json, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking, viene_de_reservar);


                    } else if (tipo_detalle == 3) {

                        try {
                            // Finds the created order's id in info_json and swaps in the synced
                            // order's stored info_json. On failure the received info_json is kept.
                            Datos_Pedido pedido = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(context, info_json);
                            Order order = FuncionesShedule.getOrdersById(MenuManager.user_sync_data, context, pedido.getid());

                            info_json = order.getInfo_json();

                        } catch (Exception ex) {

                        }
                        Gestion_Status_Booking.Gestion_Status(context, 1, bookingSystem, id_content_layout, id_content_header_animation, id_content_basic_info, -1, info_json, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking, viene_de_reservar);


                    } else {
                        // Any other tipo_detalle is shown with info_json exactly as received from
                        // navigation.
                        Gestion_Status_Booking.Gestion_Status(context, 1, bookingSystem, id_content_layout, id_content_header_animation, id_content_basic_info, -1, info_json, id_text_action_button, tipo_detalle, response_Alert, class_Login_Booking, viene_de_reservar);


                    }

                }


            }


        }
    }

}
