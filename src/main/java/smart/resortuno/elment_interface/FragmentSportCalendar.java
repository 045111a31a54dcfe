/*
 * Lists the bookable sport court turns for one service and date as a scrollable column of rows,
 * and starts the booking flow from them. onCreate stores the arguments and self-references,
 * onCreateView builds an empty container, and onResumeFragment clears it and requests the turns
 * with this fragment as the network callback. When onResponse gets request 41, it splits the turns
 * into free and occupied, removes duplicate free turns, sorts them by start time and adds one row
 * per turn from getViewItem. A free row leads to a confirmation alert whose payload comes back
 * through onResponse_alert; request 42 turns a booking reply into the summary screen or an error
 * alert.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.bookings.FunctionSumaryBooking;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.funnel.FuncionesFunnel;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.webservices.WebServices;

public class FragmentSportCalendar extends Fragment implements NetworkInterface, NetworkInterfaceBooking, Response_Alert, FragmentLifecycle{

    /**
     * Set to this fragment in onCreate and handed to WebServices in onResumeFragment, so turn
     * replies arrive in onResponse.
     */
    private NetworkInterface net = null;
    /**
     * Set to this fragment in onCreate and passed only to the booking confirmation alert, so the
     * user's choice comes back to onResponse_alert.
     */
    Response_Alert response_Alert;

    // Parametros recibidos
    String titulo, id_item, Fecha, Name_Service, json, voucher;

    LinearLayout Layout_Principal;
    ArrayList<Turnos_Available> ArrayListTurnos_Available_Full;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // id_item and Fecha are sent with the turn request and the booking payload, Name_Service
        // titles the summary screen, and voucher travels inside the confirmation payload.
        Bundle arguments = getArguments();
        titulo = arguments.getString("titulo");
        id_item = arguments.getString("id_item");
        Fecha = arguments.getString("Fecha");
        Name_Service = arguments.getString("Name_Service");
        voucher = arguments.getString("voucher");

        // Assigned here, before the view exists, so net is already set when onResumeFragment
        // starts the request.
        net=this;
        response_Alert = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The fragment is not kept across configuration changes; it is rebuilt and its arguments
        // are read again in onCreate.
        setRetainInstance(false);

        // Builds principal, then a ScrollView, then Layout_Principal; only Layout_Principal gets
        // content: one row per turn in onResponse, removed again in onResumeFragment.
        LinearLayout principal = new LinearLayout(getActivity());
        principal.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        ScrollView Scroll = new ScrollView(getActivity());
        Scroll.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        principal.addView(Scroll);

        Layout_Principal = new LinearLayout(getActivity());
        Layout_Principal.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Layout_Principal.setGravity(Gravity.CENTER);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        Scroll.addView(Layout_Principal);

        return principal;
    }


    /**
     * Builds one row: 12% of device height tall, with 5% side margins, and columns of 18%, 58% and
     * 14% of device width. On a 1080x1920 screen that is 230 px tall, with 54 px margins and
     * columns of 194, 626 and 151 px, 1079 px in all. Any exception is swallowed, so the row is
     * returned as far as it was built.
     */
    public View getViewItem(final Turnos_Available turnos_Available, String status){
        LinearLayout principal = new LinearLayout(getActivity());

        try {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int)(Utils.getHeightDevice(getActivity())* 0.12));
            params.setMargins((int)(Utils.getWidthDevice(getActivity())* 0.05), 0, (int)(Utils.getWidthDevice(getActivity())* 0.05), 0);
            principal.setLayoutParams(params);
            principal.setGravity(Gravity.CENTER);
            principal.setOrientation(LinearLayout.HORIZONTAL);

            // Capa => Hora
            LinearLayout layout_hour = new LinearLayout(getActivity());
            layout_hour.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())* 0.18),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout_hour.setGravity(Gravity.CENTER);
            principal.addView(layout_hour);

            // A view keeps only one click listener, so this one is replaced by the listener set
            // further down.
            principal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            TextView hour_label = new TextView(getActivity());
            hour_label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

            // Shows the turn's start time in the hour column; the status column shows the free or
            // full text chosen by the caller.
            Funciones_Utilidades.Pon_Atributos_texto_Full(turnos_Available.getstarts(), getActivity(), "HOUR_AVAILABLE_SPORTS_FONT",
                    hour_label,
                    4 , Gravity.CENTER, 0, 0, 0, 0);
            layout_hour.addView(hour_label);

            // Capa => estado
            LinearLayout layout_status = new LinearLayout(getActivity());
            layout_status.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())* 0.58),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout_status.setGravity(Gravity.CENTER);
            principal.addView(layout_status);

            TextView status_label = new TextView(getActivity());
            status_label.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Funciones_Utilidades.Pon_Atributos_texto_Full(status, getActivity(),  "HOUR_AVAILABLE_SPORTS_FONT", status_label,
                    4 , Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0, 0, 0);
            layout_status.addView(status_label);

            // Capa => imagen
            RelativeLayout layout_icon = new RelativeLayout(getActivity());
            layout_icon.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())* 0.14),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout_icon.setGravity(Gravity.CENTER);
            principal.addView(layout_icon);

            LinearLayout layout_icon_abs = new LinearLayout(getActivity());
            layout_icon_abs.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())* 0.14),
                    LinearLayout.LayoutParams.MATCH_PARENT));
            layout_icon_abs.setGravity(Gravity.CENTER);
            layout_icon.addView(layout_icon_abs);

            CacheImageView icon = new CacheImageView(getActivity());
            // The icon is a square of 5% of device height, for example 96 px on a 1920 px tall
            // screen, and the same size is asked for from the image loader.
            LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams((int)(Utils.getHeightDevice(getActivity())* 0.05),
                    (int)(Utils.getHeightDevice(getActivity())* 0.05));
            params_icon.gravity = Gravity.CENTER;
            icon.setLayoutParams(params_icon);
            layout_icon_abs.addView(icon);

            // The free or occupied court image depends only on getfree(), the same flag the click
            // handler checks.
            if(turnos_Available.getfree()) {
                Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), icon,
                        8, "ICON_FREE_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()),
                        (int)(Utils.getHeightDevice(getActivity())* 0.05), (int)(Utils.getHeightDevice(getActivity())* 0.05), 0, 0, 3);
            }
            else {
                Funciones_Utilidades.Obtener_Image_Template_Plus(getActivity(), icon,
                        8, "ICON_OCCUPIED_COURT_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()),
                        (int)(Utils.getHeightDevice(getActivity())* 0.05), (int)(Utils.getHeightDevice(getActivity())* 0.05), 0, 0, 3);
            }


            // my game capa
            final LinearLayout layout_my_game = new LinearLayout(getActivity());
            layout_my_game.setLayoutParams(new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(getActivity())* 0.14), (int)(Utils.getHeightDevice(getActivity())* 0.03)));
            layout_my_game.setGravity(Gravity.TOP);
            layout_icon.addView(layout_my_game);

            // my game texto
            final TextView my_game = new TextView(getActivity());
            my_game.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            my_game.setGravity(Gravity.CENTER);
            layout_my_game.addView(my_game);

            Log.d("SPORT", "ANTES DE FUNCION");

            // The badge and "MY_MATCH" text appear only when the turn's match JSON has a "user"
            // equal to the current user's UID. Unparsable match data or a missing "user" key is
            // caught, and the row then has no badge.
            try{
                JSONObject json_match = new JSONObject(turnos_Available.getmatch());
                if(json_match.getString("user").equals(String.valueOf(MenuManager.user_info.getUID()))){
                    Funciones_Utilidades.Obtener_Image_Template(getActivity(), layout_my_game, 2,
                            "ICON_MY_GAME_SPORTS_IMAGE", Utils.getTamanioImageDownload(1, getActivity()),
                            (int)(Utils.getWidthDevice(getActivity())* 0.14), (int)(Utils.getHeightDevice(getActivity())* 0.03), 0, 0);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(getActivity(), "MY_MATCH"), getActivity(),
                            "TEXT_MY_GAME_SPORTS_FONT", my_game, 4 , Gravity.CENTER, 0, 0, 0, 0);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {}

            Log.d("SPORT", "DESPUES DE FUNCION");

            // Free turn: an offline alert, a login prompt or a booking confirmation. Occupied
            // turn: the booking summary, but only for the user's own room; otherwise the tap does
            // nothing.
            principal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.d("SPORT", "turnos_Available.getfree() 1: " + turnos_Available.getfree());

                    if(turnos_Available.getfree()) {

                        Log.d("SPORT", "turnos_Available.getfree() 2: " + turnos_Available.getfree());

                        if(Utils.NoHayConexion(MenuManager.getMe())){
                            try {
                                AlertSR1 alert = new AlertSR1();
                                TreeMap<String, String> buttons = new TreeMap<String, String>();
                                buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                                alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_ERROR_CONNECTION,
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ADVICE"),
                                        Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"),
                                        0, 0, buttons);
                                alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                            } catch (Exception e) {
                            }
                        }
                        else{
                            boolean isUser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
                            Log.d("SPORT", "isUser: " + isUser);
                            // The login prompt appears only when the user is not a client of the
                            // complex and Clase_Configuracion.new_booking_stepper is false. With
                            // the stepper flag on, non-clients go straight on to the confirmation.
                            if(!isUser && !Clase_Configuracion.new_booking_stepper){
                                try {
                                    AlertSR1 alert = new AlertSR1();
                                    TreeMap<String, String> buttons = new TreeMap<String, String>();
                                    buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                    buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                    String msg = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") +
                                            " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                                    alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), msg, 0, 0, buttons);
                                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                } catch (Exception e) {
                                }
                            }
                            else{

                                // onResponse_alert reads these keys back, with court and turn as
                                // ints, so their values must be numbers or numeric strings. If a
                                // put throws, the partly filled payload is still sent with the
                                // alert.
                                JSONObject json_send = new JSONObject();
                                try {
                                    json_send.put("turn", turnos_Available.getid());
                                    json_send.put("bookingDate", Fecha);
                                    json_send.put("court", turnos_Available.getCourt());
                                    json_send.put("service", id_item);
                                    json_send.put("voucher", voucher);

                                    Logger.debugSR1_Full("BOOKINGS_SUMARY", "************************* voucher: " + voucher , "");

                                }catch (JSONException e) {
                                    e.printStackTrace();
                                }


                                try {
                                    AlertSR1 alert = new AlertSR1();
                                    TreeMap<String, String> buttons = new TreeMap<String, String>();
                                    buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                                    buttons.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                                    // The confirmation text is the SPORTS_SURE_BOOK string plus
                                    // the start time in brackets; a start of "10:00" gives "<text>
                                    // (10:00)".
                                    String msg_final = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPORTS_SURE_BOOK") +
                                            " (" + turnos_Available.getstarts() + ")";
                                    // Only this alert gets the response_Alert callback and the
                                    // JSON payload, which returns as datos_extra. Button "1" (YES)
                                    // is option 1 in onResponse_alert.
                                    alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT, Utils.getNameComplex(),
                                            msg_final, 0, 0, buttons,
                                            response_Alert, json_send.toString());
                                    alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                                } catch (Exception e) {
                                }

                            }
                        }
                    }// end if turn
                    else{
                        // The summary opens only when Utils.checkStr accepts the turn's room
                        // number and it equals the room in the user's record for the current
                        // establishment.
                        User_Establishments user_Establishments =Funciones_Utilidades.getInfoUserEstablisment(
                                MenuManager.user_info.getjson_user_original(), Funciones_Utilidades.getEstablishmentId());

                        Logger.debugSR1_Full("BUG_SPORT", "turnos_Available.getRoomNumber(): " + turnos_Available.getRoomNumber(), "" );
                        Logger.debugSR1_Full("BUG_SPORT", "user_Establishments.getUser_Room(): " + user_Establishments.getUser_Room(), "" );
                        try {
                            if(Utils.checkStr(turnos_Available.getRoomNumber()) &&
                                    turnos_Available.getRoomNumber().equals(user_Establishments.getUser_Room())) {

                                // Parameters for screen 69: the turn's match JSON is wrapped under
                                // "data" as info_json. Unlike the request-42 path, there is no
                                // viene_de_reservar entry.
                                final TreeMap<String, String> parametros = new TreeMap<String, String>();
                                parametros.put("name", Name_Service);
                                parametros.put("title", Funciones_Utilidades.Obtener_String_Key(getActivity(), "BOOKING_SUMMARY"));
                                JSONObject json_send = new JSONObject();
                                try {
                                    json_send.put("data", new JSONObject(turnos_Available.getmatch()));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                parametros.put("info_json", json_send.toString());
                                parametros.put("tipo_detalle", String.valueOf(0));

                                // As on the request-42 path, the navigation entry is stored in
                                // Almacen_Navegacion before screen 69 is shown.
                                Navegacion navigate = new Navegacion(69, 0, parametros);
                                Almacen_Navegacion.Aniadir_Elemento(navigate);
                                ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0,
                                        String.valueOf(69));
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });

        } catch (Exception e) {
        }

        return principal;
    }


    @Override
    public void onResponse(int tipo, String response, int peticion) {

        // Removes a trailing literal "null" from the body, so "{...}null" becomes "{...}". A body
        // that is exactly "null" is kept, because it must be longer than four characters.
        if(response.length() > 4 && response.substring(response.length() -4, response.length()).equals("null")) {
            response = response.substring(0, response.length() -4);
        }

        final String json = response;

        Logger.debugSR1_Full("BUG_SPORT", "onResponse: " + json, "" );

        // Only tipo 0 is handled; other types are ignored.
        if(tipo==0){

            if(peticion == 41) {

                // Occupied turns go into the full list first and are kept as they come; only the
                // free ones are deduplicated before being appended.
                ArrayList<Turnos_Available> ArrayListTurnos_Available = FuncionesFunnel.Obtener_Turnos_Disponibles(getActivity(), json);
                ArrayList<Turnos_Available> ArrayListTurnos_Available_Free = new ArrayList<>();
                final ArrayList<Turnos_Available> ArrayListTurnos_Available_Full = new ArrayList<>();

                // Buscamos los turnos si estan o no libres
                for(int i = 0; i < ArrayListTurnos_Available.size(); i++){
                    if(ArrayListTurnos_Available.get(i).getfree()){
                        ArrayListTurnos_Available_Free.add(ArrayListTurnos_Available.get(i));
                    }
                    else{
                        ArrayListTurnos_Available_Full.add(ArrayListTurnos_Available.get(i));
                    }
                }

                // Quitamos los turnos repetidos
                Map<Integer, Turnos_Available> ArrayListTurnos_Available_Free_Map
                        = new LinkedHashMap<Integer, Turnos_Available>();
                for(int i = 0; i < ArrayListTurnos_Available_Free.size(); i++){
                    ArrayListTurnos_Available_Free_Map.put(
                            Integer.parseInt(ArrayListTurnos_Available_Free.get(i).getid()),
                            ArrayListTurnos_Available_Free.get(i));
                }

                ArrayList<Turnos_Available> Free = new ArrayList<Turnos_Available>(ArrayListTurnos_Available_Free_Map.values());

                for(int i = 0; i < Free.size(); i++){
                    ArrayListTurnos_Available_Full.add(Free.get(i));
                }

                // Ordenamos el arraylist por hora de inicio
                try{
                    // Collections.sort is stable, so turns with the same start time keep their
                    // order, occupied before free. Any exception from the comparator is caught,
                    // and the rows are then added in whatever order the list has.
                    Collections.sort(ArrayListTurnos_Available_Full,
                            new Comparator<Turnos_Available>() {
                                @Override
                                public int compare(final Turnos_Available object1, final Turnos_Available object2) {

                                    Date firstHour =null, secondHour=null;

                                    try {

                                        // Adds ":00" so that an "HH:mm" start fits the HH:mm:ss
                                        // pattern; "09:30" sorts before "14:00". A failed parse
                                        // leaves a null Date, and compareTo then throws into the
                                        // catch around the sort.
                                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");

                                        firstHour = sdf.parse(object1.getstarts()+":00");
                                        secondHour = sdf.parse(object2.getstarts()+":00");


                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }


                                    return firstHour.compareTo(secondHour);
                                }
                            }
                    );
                }
                catch(Exception e){e.printStackTrace();}


                // Each row is added through runOnUiThread, because views may only be changed on
                // the UI thread. position is copied to a final local so that the Runnable sees
                // that iteration's index. If the activity is gone, the exception is caught and
                // that row is skipped.
                for(int i = 0; i < ArrayListTurnos_Available_Full.size(); i++){
                    final int position = i;
                    try{
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                String status = "";
                                if(ArrayListTurnos_Available_Full.get(position).getfree()){
                                    status = Funciones_Utilidades.Obtener_String_Key(getActivity(), "SPORTS_FREE");
                                }
                                else{
                                    status = Funciones_Utilidades.Obtener_String_Key(getActivity(), "FULL_COURT");
                                }

                                Layout_Principal.addView(getViewItem(ArrayListTurnos_Available_Full.get(position), status
                                        ));
                            }
                        });
                    } catch (Exception e){
                    }
                }
            }
            else if(peticion == 42) {
                // After a successful booking reply, the whole reply goes to screen 69 as
                // info_json, with the viene_de_reservar marker. On failure, the error from
                // getError is used as a string key for the alert text.
                if (Funciones_Utilidades.getSuccessResponse(json)) {

                    TreeMap<String, String> parametros = new TreeMap<String, String>();
                    parametros.put("name", Name_Service);
                    parametros.put("title", Funciones_Utilidades.Obtener_String_Key(getActivity(), "BOOKING_SUMMARY"));
                    parametros.put("info_json", json);
                    parametros.put("tipo_detalle", String.valueOf(0));
                    parametros.put("viene_de_reservar", "viene_de_reservar");

                    Navegacion navigate = new Navegacion(69, 0, parametros);
                    Almacen_Navegacion.Aniadir_Elemento(navigate);
                    ManagerInterno.show(69, MenuManager.getMeFragmentManager(),
                            10, 0,
                            String.valueOf(69));

                } else {
                    try {
                        AlertSR1 alert = new AlertSR1();
                        TreeMap<String, String> buttons = new TreeMap<String, String>();
                        buttons.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
                        String msg_final = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),
                                Funciones_Utilidades.getError(json));
                        alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(),
                                msg_final, 0, 0, buttons);
                        alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {
                    }

                }
            }
        }
    }

    @Override
    public void onResponseBooking(int type, String response, int number_poup, int estado, int peticion) {

    }


    /**
     * Returns a separator line of 0.2% of device height, painted with APP_SECONDARY_COLOR; 1920 px
     * gives 3 px after int truncation.
     */
    public static View CargarBarraSeparatoria(Context c){

        LinearLayout line = new LinearLayout(c);
        LinearLayout.LayoutParams params_line = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int)(Utils.getHeightDevice(c)* 0.002));
        Utils.getTamanioMargenTemplate(c);
        line.setLayoutParams(params_line);
        Funciones_Utilidades.PintaBackgroundColor(c, "APP_SECONDARY_COLOR", line, 2);

        return line;
    }

    /**
     * Removes the old rows before asking again for the turns of id_item on Fecha, so that resuming
     * does not add duplicate rows. Any exception, including one when no activity is attached, is
     * ignored.
     */
    @Override
    public void onResumeFragment(int position) {
        try {
            Layout_Principal.removeAllViews();
            WebServices ws = new WebServices(getActivity(), net, 0);
            ws.getTurnAvailableDate(String.valueOf(id_item), Fecha);
        }
        catch (Exception e) { }
    }

    @Override
    public void onPauseFragment() {

    }

    @Override
    public void onResponse_alert(String tipo_alert, int opcion_alert, String datos_extra) {
        // Only a YES (option 1) on the court booking confirmation continues; NO and any other
        // alert type do nothing.
        if(tipo_alert.equals(ManagerInterno.TIPO_POUP_SURE_BOOKING_COURT)) {
            if (opcion_alert == 1) {
                try{
                    // Rebuilds the booking parameters from the payload made in the row's click
                    // handler; court and turn become ints. A missing key throws JSONException,
                    // which is logged, and no detail opens.
                    JSONObject j = new JSONObject(datos_extra);
                    TreeMap<String, Object> parameter = new TreeMap<String, Object>();
                    parameter.put("service", j.getString("service"));
                    parameter.put("bookingDate", j.getString("bookingDate"));
                    parameter.put("court", j.getInt("court"));
                    parameter.put("turn", j.getInt("turn"));

                    Logger.debugSR1_Full("BOOKINGS_SUMARY", "antes openDetailFromSportCalendar************************* voucher: " + j.getString("voucher") , "");

                    FunctionSumaryBooking.openDetailFromSportCalendar(getActivity(), id_item, parameter, Name_Service, j.getString("voucher"));
                }catch (JSONException e) {
                    e.printStackTrace();
                }catch (Exception e) {
                }
            }
        }
    }
}
