/*
 * Drives the booking and order summary flow. It serializes a booking map into navigation
 * parameters to open summary view 69, and sends create, cancel and proposal-acceptance requests
 * through WebServices. It dispatches server replies by a numeric caller code to alerts, navigation
 * resets, notification tracking or Gestion_Status_Booking, and builds summary row lists from a
 * Datos_Reserva or Datos_Pedido. The class holds no state of its own; every method works on static
 * shared state: MenuManager's user info, activity and fragment manager, and the Almacen_Navegacion
 * stack. getJsonFromTreeMap and getTreeMapFromJson form a pair: the map stored as a string
 * parameter by the openDetail methods can be rebuilt as a TreeMap, with "turn" restored to an
 * Integer so the casts in sendFromSportCalendar keep working.
 */
package smart.resortuno.bookings;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesShedule;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Datos_Pedido;
import smart.resortuno.modulos.Datos_Reserva;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.modulos.Propousal;
import smart.resortuno.stay_free.Funciones_Login_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.utils.UtilsUnreadNotifications;
import smart.resortuno.webservices.WebServices;

/**
 * Static helpers only; the int constants below are the codes that gestionActionButton,
 * cancelOrderBooking and getclass_Gestion_Action_Button compare or assign.
 */
public class FunctionSumaryBooking {

    public static final int TYPE_COMMEMNT_ME = 0;
    public static final int TYPE_COMMEMNT_CONCIERGE = 1;

    /**
     * Action codes stored in Class_Gestion_Action_Button; gestionActionButton switches on them,
     * and ACTION_BUTTON_LOGIN has no case there, so it reaches the default branch and is only
     * logged.
     */
    public static final int ACTION_BUTTON_CANCEL = 0;
    public static final int ACTION_BUTTON_CLOSE = 1;
    public static final int ACTION_BUTTON_LOGIN = 2;
    public static final int ACTION_BUTTON_RETRY = 3;

    /**
     * Type codes that pick which confirmation dialog gestionActionButton shows and which record
     * cancelOrderBooking looks up; TYPE_BUTTON_REQUEST matches no branch in either method, so it
     * produces no dialog and no request.
     */
    public static final int TYPE_BUTTON_BOOKING = 0;
    public static final int TYPE_BUTTON_ORDER = 1;
    public static final int TYPE_BUTTON_REQUEST = 2;

    /**
     * Builds a WebServices bound to the context and utilidades, then issues the create-booking
     * call with the device key read from MenuManager.user_info; user_info must already be set or
     * this throws. Nothing is returned from here.
     */
    public static void sendBooking(Context mContext, final String server, final String url, String VoucherCode, TreeMap<String, Object> array_create, NetworkInterface utilidades, boolean useAS400) {
        // info stays empty and only feeds the debug log below.
        String info = "";

        Logger.debugSR1_Full("NEW_LOGIN", "DENTRO sendBooking sendBooking sendBooking", info);

        WebServices mWebservices;
        mWebservices = new WebServices(mContext, utilidades, 0);
        mWebservices.getcreateBooking(server, MenuManager.user_info.getdeviceKey(), url, array_create, VoucherCode, useAS400);
    }

    /**
     * Pushes a navigation entry for view 69 carrying everything needed to send the booking later,
     * then shows that view. tipo_detalle 0 separates this entry from the sport-calendar variant,
     * which uses 7. Any exception is swallowed, so a failed string lookup means the view is
     * silently not shown.
     */
    public static void openDetailFromNewBookingForm(Context mContext, String id, String url, TreeMap<String, Object> array_create, String VoucherCode, String name, String module, String info_json) {

        TreeMap<String, String> param = new TreeMap<String, String>();

        try {
            param.put("doble_back", "1");
            param.put("name", name);
            param.put("title", Funciones_Utilidades.Obtener_String_Key(mContext, "BOOKING_SUMMARY"));
            param.put("info_json", info_json);
            param.put("module", String.valueOf(module));
            param.put("id", String.valueOf(id));
            param.put("tipo_detalle", String.valueOf(0));

            // The key and value are the same text, so the receiving view only needs to test that
            // the key exists.
            param.put("viene_de_reservar", "viene_de_reservar");

            // The map must travel as a string because param is String-to-String; res is null if
            // serialization failed, and TreeMap still stores that null under the key.
            String res = getJsonFromTreeMap(array_create);

            param.put("send_booking_tree_map", res);
            param.put("send_booking_VoucherCode", VoucherCode);
            param.put("send_booking_url", url);

            // The entry is pushed before show is called, so the top of Almacen_Navegacion already
            // holds these parameters when view 69 is displayed.
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, param));
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

        } catch (Exception e) {

        }


    }


    /**
     * Copies each entry into a JSONObject in the TreeMap's sorted key order. For example
     * {"court"=3, "turn"=2} becomes {"court":3,"turn":2}, and an empty map gives "{}". With
     * Android's org.json, a null value removes the key instead of storing it, and a non-finite
     * Double makes put throw. Any exception, including a null map, makes the method return null
     * instead of a partial string.
     */
    public static String getJsonFromTreeMap(TreeMap<String, Object> array_create) {
        String res = null;

        try {
            Iterator<Map.Entry<String, Object>> entries = array_create.entrySet().iterator();
            JSONObject test2 = new JSONObject();

            while (entries.hasNext()) {
                Map.Entry<String, Object> entry = entries.next();
                Logger.debugSR1_Full("BOOKING_SUMARY", "entry.getKey(): " + entry.getKey() + " entry.getValue(): " + entry.getValue(), "");
                test2.put(entry.getKey().toString(), entry.getValue());

            }
            res = test2.toString();
        } catch (Exception e) {

        }

        return res;
    }

    /**
     * Inverse of getJsonFromTreeMap. Each top-level key is copied as the Object that
     * JSONObject.get returns. Malformed or null input is caught and logged, giving an empty map.
     * An exception inside the loop keeps the entries already copied.
     */
    public static TreeMap<String, Object> getTreeMapFromJson(String json) {


        TreeMap<String, Object> res = new TreeMap<>();


        try {

            JSONObject json2 = new JSONObject(json);
            Iterator<?> keys = json2.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                Object value = json2.get(key);


                // Only "turn" is normalized. The string "3" becomes Integer 3. A numeric 3 fails
                // the String cast, and the catch stores the value unchanged, which is already an
                // Integer. A non-numeric string such as "x" is kept as the String "x".
                if (key.equals("turn")) {
                    Logger.debugSR1_Full("BOOKING_SUMARY", "truno key: " + key + " value: " + value, "");
                    try {
                        int resturn = Integer.parseInt((String) value);
                        res.put(key, resturn);
                    } catch (Exception e) {
                        res.put(key, value);
                    }

                } else {
                    res.put(key, value);
                }

                Logger.debugSR1_Full("BOOKING_SUMARY", "++++JSONNNNNNN key: " + key + " value: " + value, "");
            }
        } catch (Exception e) {

            Logger.debugSR1_Full("BOOKING_SUMARY", "error e: " + e.toString(), "");
        }


        return res;


    }


    /**
     * Entry point for server replies. success_call 0 means a reply arrived; who_is_calling selects
     * the handling. Code 17 handles an order and codes 40 and 43 a booking. Codes 44, 35, 16 and
     * 42 go to Gestion_Status_Booking, and every other code goes to Funciones_Login_Stay. info
     * must be non-null because its length is read before any branch.
     */
    public static void gestion_call_server(Context mContext, int success_call, String info, int who_is_calling, String Info_Login, int module, int id_picker_dateCheckIn, int id_picker_dateCheckOut, int login_Identificador_DescriptionLogin, int login_identificador_Title, int login_id_banner, Response_Alert alert, Class_Login_Booking array_local_summary) {

        // Example: "{...}null" of length 20 exceeds 4 and ends in "null", so the last four
        // characters are cut off. The bare string "null" is kept, since its length must be greater
        // than 4.
        String un4bias_null = "null";
        Logger.debugSR1_Full("BOOKING_SUMARY", " gestion_call_server success: " + success_call, "");
        Logger.debugSR1_Full("BOOKING_SUMARY", " gestion_call_server whoIsCalling: " + who_is_calling, "");
        Logger.debugSR1_Full("BOOKING_SUMARY", " gestion_call_server content: " + info, "");

        // Strip a trailing "null" appended to the server response
        if ((info.length() > un4bias_null.length()) && (info.substring(info.length() - un4bias_null.length(), info.length()).equals(un4bias_null))) {

            info = info.substring(0, info.length() - un4bias_null.length());

        }

        // For caller 53 the loading dialog is dismissed before anything else, whether or not the
        // call succeeded.
        if (who_is_calling == 53) {
            AlertWaiting.dismissAlertLoading();
        }


        if (success_call == 0) {
            if (who_is_calling == 17) {
                boolean success = Funciones_Utilidades.getSuccessResponse(info);
                // On success the new id in info is recorded as an ORDER notification and the user
                // data is refreshed. The confirmation alert is then shown before
                // CloseViewToUserInfo clears the navigation stack.
                if (success) {
                    UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER);
                    MenuManager.refrescaUserOnly();

                    try {
                        AlertSR1 alert2 = new AlertSR1();
                        TreeMap<String, String> botones = new TreeMap<String, String>();
                        botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                        String title = Funciones_Utilidades.Obtener_String_Key(mContext, "CANCEL_OK");

                        alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), title, 0, 0, botones);
                        alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {

                    }

                    CloseViewToUserInfo();

                } else {
                    try {
                        AlertSR1 alert2 = new AlertSR1();
                        TreeMap<String, String> botones = new TreeMap<String, String>();
                        botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                        // The server error code from Funciones_Booking.getError is used directly
                        // as the localized string key for the failure text.
                        String title = Funciones_Utilidades.Obtener_String_Key(mContext, Funciones_Booking.getError(info));

                        alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), title, 0, 0, botones);
                        alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    } catch (Exception e) {

                    }
                }


            } else {
                // Same sequence as caller 17, except the notification is tracked as BOOKING.
                if (who_is_calling == 40) {

                    boolean success = Funciones_Utilidades.getSuccessResponse(info);
                    if (success) {

                        UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);

                        MenuManager.refrescaUserOnly();
                        try {
                            AlertSR1 alert2 = new AlertSR1();
                            TreeMap<String, String> botones = new TreeMap<String, String>();
                            botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                            String title = Funciones_Utilidades.Obtener_String_Key(mContext, "CANCEL_OK");

                            alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), title, 0, 0, botones);
                            alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        } catch (Exception e) {

                        }

                        CloseViewToUserInfo();


                    } else {
                        try {
                            AlertSR1 alert2 = new AlertSR1();
                            TreeMap<String, String> botones = new TreeMap<String, String>();
                            botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                            String title = Funciones_Utilidades.Obtener_String_Key(mContext, Funciones_Booking.getError(info));

                            alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_KO, Utils.getNameComplex(), title, 0, 0, botones);
                            alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                        } catch (Exception e) {

                        }
                    }
                } else {
                    // Caller 43 keeps the current screen: it shows a pending-confirmation message
                    // and refreshes user data only while view 69 is current. Its failure alert
                    // uses the generic OK type instead of the cancel-KO type.
                    if (who_is_calling == 43) {

                        boolean success = Funciones_Utilidades.getSuccessResponse(info);
                        if (success) {

                            try {
                                // This call sits inside the try, so if it throws, the alert below
                                // is also skipped.
                                UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);
                                AlertSR1 alert2 = new AlertSR1();
                                TreeMap<String, String> botones = new TreeMap<String, String>();
                                botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                                String title = Funciones_Utilidades.Obtener_String_Key(mContext, "YOUR_BOOKING_IS_PENDING_WAIT_CONFIRMATION");

                                alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER_OK, Utils.getNameComplex(), title, 0, 0, botones);
                                alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");


                                if (ManagerInterno.getCurrentView() == 69) {
                                    MenuManager.refrescaUserOnly();
                                }

                            } catch (Exception e) {

                            }


                        } else {

                            try {
                                AlertSR1 alert2 = new AlertSR1();
                                TreeMap<String, String> botones = new TreeMap<String, String>();
                                botones.put("1", Funciones_Utilidades.Obtener_String_Key(mContext, "OK"));
                                String title = Funciones_Utilidades.Obtener_String_Key(mContext, Funciones_Booking.getError(info));

                                alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC, Utils.getNameComplex(), title, 0, 0, botones);
                                alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");

                            } catch (Exception e) {

                            }

                        }


                    } else {

                        // Any caller outside the four listed codes is delegated to
                        // Funciones_Login_Stay only when array_local_summary is non-null;
                        // otherwise the reply is not processed here.
                        if (who_is_calling != 44 && who_is_calling != 35 && who_is_calling != 16 && who_is_calling != 42) {
                            try {
                                if (array_local_summary != null) {
                                    Funciones_Login_Stay.Gestion_Info_Server_Response(mContext, success_call, info, who_is_calling, info, array_local_summary.getNet(), alert, array_local_summary.getIdentificador_View_Picker_Date_checkIn());
                                }
                            } catch (Exception e) {

                            }
                        } else {
                            // Success here is judged by UtilsLoginAndUpdate.getSuccess, not
                            // Funciones_Utilidades. The notification type follows the caller: 44
                            // gives ISSUES, 16 gives ORDER, and 35 or 42 give BOOKING. Status 11
                            // is then applied, and the reply is stored as "info_json" on the last
                            // navigation entry.
                            Logger.debugSR1_Full("BOOKINGS", "CREATELESTPLAY: " + who_is_calling, "");
                            try {
                                if (UtilsLoginAndUpdate.getSuccess(info)) {
                                    if (who_is_calling == 44) {
                                        UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.ISSUES);
                                    } else if (who_is_calling == 16) {
                                        UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.ORDER);
                                    } else {
                                        UtilsUnreadNotifications.addIdNotificationFromCreate(mContext, info, UtilsUnreadNotifications.TYPE_NOTIFICATION.BOOKING);
                                    }
                                    Gestion_Status_Booking.Gestion_Status(mContext, 11, -1, id_picker_dateCheckIn, id_picker_dateCheckOut, login_Identificador_DescriptionLogin, -1, info, login_identificador_Title, login_id_banner, alert, null, false);
                                    Almacen_Navegacion.agnadeParametroUltimaNavegacion("info_json", info);
                                    MenuManager.refrescaUserOnly();
                                } else {
                                    // A failed reply applies status 14 and, unlike the success
                                    // path, passes the login summary object through.
                                    Gestion_Status_Booking.Gestion_Status(mContext, 14, -1, id_picker_dateCheckIn, id_picker_dateCheckOut, login_Identificador_DescriptionLogin, -1, info, login_identificador_Title, login_id_banner, alert, array_local_summary, false);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                }
            }

        } else {
            // A failed call also applies status 14, but with a null summary object, whatever the
            // caller code.
            Logger.debugSR1_Full("BOOKINGS_SUMARY", "NO HAY INFO ERROR EN LA LLAMADA*********", "");
            Gestion_Status_Booking.Gestion_Status(mContext, 14, -1, id_picker_dateCheckIn, id_picker_dateCheckOut, login_Identificador_DescriptionLogin, -1, info, login_identificador_Title, login_id_banner, alert, null, false);


        }
    }


    /**
     * Builds one Class_Propousal_Info_Item per proposal. All items share the reservation's id and
     * service; each keeps its own date, hour, turn and a label of the form "<lowercased date> /
     * <hour without seconds>". Any exception, such as a null reservation or proposal list, returns
     * null instead of a partial list. An empty list still yields an object holding an empty list.
     */
    public static Class_Propousal_Info getClass_Propousal_Info(Context mContext, Datos_Reserva on_demand_reservation) {
        Class_Propousal_Info_Item array_sumary = null;
        Class_Propousal_Info array_sumary_total = null;
        try {

            ArrayList<Class_Propousal_Info_Item> a = new ArrayList<Class_Propousal_Info_Item>();

            Logger.debugSR1_Basic("BOOKING_SUMARY", "size propousals " + on_demand_reservation.getArrayPropousal().size());
            for (int k = 0; k < on_demand_reservation.getArrayPropousal().size(); k++) {
                String text_alert_abierto = FuncionesShedule.GetFechaFormatSheduleCard(on_demand_reservation.getArrayPropousal().get(k).getBookingDate(), mContext).toLowerCase() + " / " + FuncionesShedule.GetHoraSinSegundos(on_demand_reservation.getArrayPropousal().get(k).getBookingHour(), mContext);
                Logger.debugSR1_Basic("BOOKING_SUMARY", "propousal " + k + " " + text_alert_abierto);
                array_sumary = new Class_Propousal_Info_Item(on_demand_reservation.getArrayPropousal().get(k).getBookingDate(), on_demand_reservation.getArrayPropousal().get(k).getBookingHour(), on_demand_reservation.getArrayPropousal().get(k).getTurn(), text_alert_abierto, on_demand_reservation.getid(), on_demand_reservation.getservice());
                a.add(array_sumary);
            }

            array_sumary_total = new Class_Propousal_Info("", a);
        } catch (Exception e) {
            Logger.debugSR1_Basic("BOOKING_SUMARY", "propousals vacias");
        }
        return array_sumary_total;
    }


    /**
     * An order takes precedence over a booking when both are given; with neither, the result is
     * null.
     */
    public static Class_OrderBookings_Sumary getClass_OrderBookings_Sumary(Context mContext, Datos_Reserva datos_booking_local, Datos_Pedido datos_pedido) {
        Class_OrderBookings_Sumary array_sumary = null;

        if (datos_pedido != null) {
            array_sumary = getClass_Order_Sumary(mContext, datos_pedido, datos_booking_local);
        } else {
            if (datos_booking_local != null) {
                array_sumary = getClass_Bookings_Sumary(mContext, datos_pedido, datos_booking_local);
            }
        }
        return array_sumary;
    }


    /**
     * Produces up to three rows for a booking, in this order: product, voucher discount, total.
     * Returns null when no row was added. booking_local must be non-null, because it is read
     * outside any try on the next line.
     */
    public static Class_OrderBookings_Sumary getClass_Bookings_Sumary(Context mContext, Datos_Pedido datos_pedido, Datos_Reserva booking_local) {
        ArrayList<Class_OrderBookings_Sumary_Item> Array_Class_Sumary_Item = new ArrayList<Class_OrderBookings_Sumary_Item>();

        Class_OrderBookings_Sumary_Item array_sumary_item = null;
        Class_OrderBookings_Sumary array_sumary = null;

        int id_avaidable_currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(booking_local.getCmsModule()), String.valueOf(booking_local.getservice()), mContext);
        String simbolo_currency = "";
        // A failed lookup or a null symbol leaves the currency symbol as "", so rows are still
        // built without a symbol.
        try {
            simbolo_currency = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(mContext, String.valueOf(id_avaidable_currency)).getsymbol();
            if (simbolo_currency == null) {
                simbolo_currency = "";
            }
        } catch (Exception e) {

        }


        try {

            // A product id of -1 means no product row. If the type lookup returns null, the
            // description falls back to "", but reading its id then throws and the row is skipped.
            // Quantity is fixed at 1, and both price fields carry the booking price.
            if (booking_local.getCustomData_bookingItem_product() != -1) {
                Products_Item_Type array_products_item_type = null;
                Products_Item array_products = null;
                try {
                    array_products = Funciones_Utilidades.Obtener_Products(String.valueOf(booking_local.getCmsModule()), String.valueOf(booking_local.getservice()), String.valueOf(booking_local.getCustomData_bookingItem_product()), mContext);
                    array_products_item_type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(booking_local.getCmsModule()), String.valueOf(booking_local.getservice()), String.valueOf(booking_local.getCustomData_bookingItem_product()), String.valueOf(booking_local.getCustomData_bookingItem_productType()), mContext);
                    String description = "";
                    try {
                        description = array_products_item_type.getDescription();
                    } catch (Exception e) {

                    }

                    Logger.debugSR1_Full("BOOKINGS", "description description description: " + description, "");

                    array_sumary_item = new Class_OrderBookings_Sumary_Item(array_products.getid(), array_products_item_type.getid(), 1, array_products.getName(), description, String.valueOf(booking_local.getBookingPrice()), simbolo_currency, false, false, String.valueOf(booking_local.getBookingPrice()), "", false);
                    Array_Class_Sumary_Item.add(array_sumary_item);
                } catch (Exception e) {

                }
            }

            try {
                // The discount row appears only when a voucher code is set and the price exceeds
                // the final price. For example, price 50 and final 40 give a row showing 50
                // against 40 with the discount text. If the price is not above the final price, no
                // row is added even with a voucher.
                if (Utils.checkStr(booking_local.getCustomData_voucher_code())) {
                    if (booking_local.getBookingPrice() > booking_local.getBookingFinalPrice()) {
                        Logger.debugSR1_Full("BOOKINGS", "MenuManager.user_sync_data: " + MenuManager.user_sync_data, "");
                        String descuento = Funciones_Booking.DiscountVoucher(FuncionesUserSync.getVouchers(MenuManager.user_sync_data, booking_local.getCustomData_voucher_code(), mContext), FuncionesUserSync.getCampaignsById(mContext, MenuManager.user_sync_data, String.valueOf(booking_local.getCustomData_campaign())), mContext);
                        Logger.debugSR1_Full("BOOKINGS", "descuento: " + descuento, "");
                        // Ids and quantity are -1 and the name is empty. Only this row sets the
                        // second boolean argument, while the total row below sets the first.
                        array_sumary_item = new Class_OrderBookings_Sumary_Item(-1, -1, -1, "", "", String.valueOf(booking_local.getBookingPrice()), simbolo_currency, false, true, String.valueOf(booking_local.getBookingFinalPrice()), descuento, false);
                        Array_Class_Sumary_Item.add(array_sumary_item);
                    }
                }
            } catch (Exception e) {

            }


            try {
                // A zero or negative price adds no total row. A booking with price 0, no product
                // and no voucher therefore ends with an empty list and a null result.
                if (booking_local.getBookingPrice() > 0) {
                    array_sumary_item = new Class_OrderBookings_Sumary_Item(-1, -1, -1, Funciones_Utilidades.Obtener_String_Key(mContext, "TOTAL_PRICE"), "", String.valueOf(booking_local.getBookingPrice()), simbolo_currency, true, false, String.valueOf(booking_local.getBookingFinalPrice()), "", false);
                    Array_Class_Sumary_Item.add(array_sumary_item);
                }
            } catch (Exception e) {

            }


        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("BOOKINGS", "EL ERROR DE Class_Order_Sumary ES: " + e.toString());

        }

        if (Array_Class_Sumary_Item.size() > 0) {
            String title = Funciones_Utilidades.Obtener_String_Key(mContext, "BOOKING_SUMMARY");
            array_sumary = new Class_OrderBookings_Sumary(String.valueOf(booking_local.getBookingPrice()), String.valueOf(booking_local.getBookingFinalPrice()), datos_pedido, booking_local, Array_Class_Sumary_Item, title);

        }


        return array_sumary;
    }

    /**
     * Parses the order's JSON and adds, in order, one row per product, one per combo, an optional
     * fixed-cost row and a total row. All lookups use module 18 and the order's service. An error
     * in the products part skips everything after it, while an error in the combos part only skips
     * the remaining combos.
     */
    public static Class_OrderBookings_Sumary getClass_Order_Sumary(Context mContext, Datos_Pedido datos_pedido, Datos_Reserva booking_local) {
        ArrayList<Class_OrderBookings_Sumary_Item> Array_Class_Sumary_Item = new ArrayList<Class_OrderBookings_Sumary_Item>();

        Class_OrderBookings_Sumary_Item array_sumary_item = null;
        Class_OrderBookings_Sumary array_sumary = null;

        int id_avaidable_currency = Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(18), String.valueOf(datos_pedido.getservice()), mContext);
        String simbolo_currency = "";
        try {
            String symbol = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(mContext, String.valueOf(id_avaidable_currency)).getsymbol();
            if (symbol != null) {
                simbolo_currency = symbol;
            }
        } catch (Exception e) {

        }


        try {

            JSONObject mJsonOrder = new JSONObject(datos_pedido.getorderData());
            if (mJsonOrder.has("products")) {

                JSONArray array_order = new JSONArray(mJsonOrder.getString("products"));
                for (int i = 0; i < array_order.length(); i++) {

                    JSONObject producto = array_order.getJSONObject(i);
                    Products_Item_Type array_products_item_type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(18), String.valueOf(datos_pedido.getservice()), String.valueOf(producto.getInt("product")), String.valueOf(producto.getInt("type")), mContext);
                    Products_Item array_products = Funciones_Utilidades.Obtener_Products(String.valueOf(18), String.valueOf(datos_pedido.getservice()), String.valueOf(producto.getInt("product")), mContext);
                    // The shown price is the unit price of the product type, not multiplied by
                    // quantity. Quantity 3 at 4.5 shows "4.50" in both price fields, with 3 as the
                    // quantity. %.2f follows the default locale, so it may print "4,50".
                    array_sumary_item = new Class_OrderBookings_Sumary_Item(producto.getInt("product"), producto.getInt("type"), producto.getInt("quantity"), array_products.getName(), array_products_item_type.getDescription(), String.format("%.2f", array_products_item_type.getprice()), simbolo_currency, false, false, String.format("%.2f", array_products_item_type.getprice()), "", false);
                    Array_Class_Sumary_Item.add(array_sumary_item);
                }
            }
            try {
                if (mJsonOrder.has("combos")) {

                    JSONArray array_order = new JSONArray(mJsonOrder.getString("combos"));
                    for (int i = 0; i < array_order.length(); i++) {

                        JSONObject producto = array_order.getJSONObject(i);
                        Combos_Items array_combo_item = Funciones_Utilidades.Obtener_Combo(String.valueOf(18), String.valueOf(datos_pedido.getservice()), String.valueOf(producto.getInt("combo")), mContext);
                        array_sumary_item = new Class_OrderBookings_Sumary_Item(-1, -1, producto.getInt("quantity"), array_combo_item.getName(), "", String.format("%.2f", array_combo_item.getprice()), simbolo_currency, false, false, String.format("%.2f", array_combo_item.getprice()), "", false);
                        Array_Class_Sumary_Item.add(array_sumary_item);
                    }
                }
            } catch (Exception e) {
                Logger.debugSR1_Full("BOOKINGS", "EL ERROR DE combo ES: " + e.toString());

            }


            Logger.debugSR1_Full("BOOKINGS", "datos_pedido.getOrderValue(): " + datos_pedido.getOrderValue());

            try {
                Modulo_Generico data_info_module = Funciones_Utilidades.Obtener_Item_Modulo(18, datos_pedido.getservice(), mContext, null, null);
                // Fixed cost is shown only when it is neither -1 nor 0. Its row leaves the
                // final-price text empty and is the only row here with the last boolean set.
                if ((data_info_module.getFixedCost() != -1) && (data_info_module.getFixedCost() != 0)) {

                    array_sumary_item = new Class_OrderBookings_Sumary_Item(-1, -1, -1, Funciones_Utilidades.Obtener_String_Key(mContext, "ROOM_SERVICE_FIXED_COST_TEXT"), "", String.format("%.2f", data_info_module.getFixedCost()), simbolo_currency, false, false, "", "", true);
                    Array_Class_Sumary_Item.add(array_sumary_item);
                }

            } catch (Exception e) {

            }


            try {
                // The comma is swapped so that a value like "12,50" parses as 12.5. Without the
                // swap, Double.valueOf throws, the error is logged and no total row is added.
                if (Double.valueOf(datos_pedido.getOrderValue().replace(',', '.')) > 0) {
                    array_sumary_item = new Class_OrderBookings_Sumary_Item(-1, -1, -1, Funciones_Utilidades.Obtener_String_Key(mContext, "TOTAL_PRICE"), "", datos_pedido.getOrderValue(), simbolo_currency, true, false, datos_pedido.getOrderFinalValue(), "", false);
                    Array_Class_Sumary_Item.add(array_sumary_item);
                }

            } catch (Exception e) {

                Logger.debugSR1_Full("BOOKINGS", "ERROR DOUBLE VALUE: " + e.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debugSR1_Full("BOOKINGS", "EL ERROR DE Class_Order_Sumary ES: " + e.toString());

        }

        if (Array_Class_Sumary_Item.size() > 0) {
            String title = Funciones_Utilidades.Obtener_String_Key(mContext, "ORDER_SUMARY");
            // Both totals are passed as the order's own strings, unformatted, unlike the per-item
            // prices above.
            array_sumary = new Class_OrderBookings_Sumary(datos_pedido.getOrderValue(), datos_pedido.getOrderFinalValue(), datos_pedido, booking_local, Array_Class_Sumary_Item, title);

        }

        return array_sumary;
    }


    /**
     * Shows a YES/NO dialog asking whether to accept a proposal. The dialog carries a JSON payload
     * with service, bookingId, turn and bookingDate, which are the four keys
     * gestion_Response_alert reads back. Button "1" is YES, matching response 1 there.
     * type_commment 7 switches the alert type, which decides which accept call is made later.
     */
    public static void getActionPropousal(Context mContext, Class_Propousal_Info_Item notice, Response_Alert alert, int type_commment) {

        String tipoAlerta = ManagerInterno.TIPO_POUP_PROPOUSAL;
        if (type_commment == 7) {
            tipoAlerta = ManagerInterno.TIPO_POUP_PROPOUSAL_SEND;
        }

        JSONObject json_info = new JSONObject();
        try {
            json_info.put("service", notice.getService());
            json_info.put("bookingId", notice.getBookingId());
            json_info.put("turn", notice.getTurn());
            json_info.put("bookingDate", notice.getBookingDate());


            try {
                AlertSR1 alert2 = new AlertSR1();
                TreeMap<String, String> botones = new TreeMap<String, String>();
                String yes = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");
                String no = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");
                botones.put("1", yes);
                botones.put("2", no);

                // The hour is only part of the dialog text and is not in the payload. The text
                // reads "<question> <lowercased date>, <hour>h".
                String bookingdate = FuncionesShedule.GetFechaFormatSheduleCard(notice.getBookingDate(), mContext).toLowerCase() + ", " + FuncionesShedule.GetHoraSinSegundos(notice.getBookingHour(), mContext) + "h";
                String title_want = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_ACCEPT_PROPOUSAL");
                String title2 = title_want + " " + bookingdate;
                alert2.init(MenuManager.getMe(), tipoAlerta, Utils.getNameComplex(), title2, 0, 0, botones, alert, json_info.toString());
                alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Handles the answer to one of this class's dialogs by alert type. A proposal answered 1
     * triggers getAcceptOnDemand, and a sent proposal answered 1 triggers getAcceptNewOnDemand.
     * Any other type is forwarded to Funciones_PMS.Gestion_ActionExtends, but only when
     * mLoginBooking is non-null.
     */
    public static void gestion_Response_alert(Context mContext, String tipoAlerta, int response, String mObject, NetworkInterface utilidades, Class_Login_Booking mLoginBooking, int max_length_checkinout) {
        if (tipoAlerta.equals(ManagerInterno.TIPO_POUP_PROPOUSAL)) {
            if (response == 1) {

                try {
                    JSONObject json_info = new JSONObject(mObject);
                    // These reads do nothing with their values. A missing or wrongly typed key
                    // throws JSONException here, before a WebServices object is created, so no
                    // request is sent.
                    json_info.getInt("service");
                    json_info.getInt("bookingId");
                    json_info.getInt("turn");
                    json_info.getString("bookingDate");
                    WebServices mWebservices = new WebServices(mContext, utilidades, 0);
                    mWebservices.getAcceptOnDemand(String.valueOf(json_info.getInt("service")), json_info.getInt("bookingId"), json_info.getString("bookingDate"), json_info.getInt("turn"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (tipoAlerta.equals(ManagerInterno.TIPO_POUP_PROPOUSAL_SEND)) {

                if (response == 1) {

                    try {
                        JSONObject json_info = new JSONObject(mObject);
                        json_info.getInt("service");
                        json_info.getInt("bookingId");
                        json_info.getInt("turn");
                        json_info.getString("bookingDate");
                        WebServices mWebservices = new WebServices(mContext, utilidades, 0);
                        mWebservices.getAcceptNewOnDemand(String.valueOf(json_info.getInt("service")), json_info.getInt("bookingId"), json_info.getString("bookingDate"), json_info.getInt("turn"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            } else {
                Logger.debugSR1_Full("PMS_EXTERIOR", "onResponse_alert, la info es: " + mObject, "");


                if (mLoginBooking != null) {
                    Funciones_PMS.Gestion_ActionExtends(mContext, MenuManager.getMeFragmentManager(), tipoAlerta, response, mObject, null, null, mLoginBooking.getIdentificador_Action_Picker_Date_checkIn(), mLoginBooking.getCheckinautologin(), mLoginBooking.getCheckoutautologin(), null, mLoginBooking.getRoomNumber(), utilidades, MenuManager.establishment, false, null, mLoginBooking.getResponse_Alert(), null, MenuManager.user_info.getdeviceKey(), true, max_length_checkinout);
                }
            }
        }
    }

    /**
     * Sends nothing without a connection and shows the connection alert instead. Otherwise it
     * looks up the locally stored order or booking by id and cancels it using that record's id and
     * service; any other type code sends no request.
     */
    public static void cancelOrderBooking(Context mContext, String id, int booking_or_order, NetworkInterface utilidades) {
        if (!Funciones_aux.NoHayConexion(mContext)) {
            WebServices mWebservices;
            mWebservices = new WebServices(mContext, utilidades, 0);
            if (booking_or_order == TYPE_BUTTON_ORDER) {
                Datos_Pedido datos_pedido = Funciones_Utilidades.Obtener_Datos_Pedido_Creado(mContext, id);
                mWebservices.cancelOrder(String.valueOf(datos_pedido.getid()), String.valueOf(datos_pedido.getservice()));
            } else {
                if (booking_or_order == TYPE_BUTTON_BOOKING) {
                    Datos_Reserva booking_local = Funciones_Utilidades.Obtener_Datos_Respuesta_Booking(mContext, id);
                    mWebservices.cancelBookings(String.valueOf(booking_local.getid()), String.valueOf(booking_local.getservice()));
                }
            }
        } else {
            Utils.AlertaConnection();
        }

    }


    /**
     * CANCEL only opens a YES/NO confirmation dialog whose alert type names booking or order; no
     * cancel request is sent from this method. CLOSE resets navigation to view 20, RETRY reloads
     * the current navigation view, and any other action is just logged.
     */
    public static void gestionActionButton(Context mContext, int success, Class_Gestion_Action_Button mClass_Gestion_Action_Button) {

        switch (mClass_Gestion_Action_Button.getAction_Button()) {
            case FunctionSumaryBooking.ACTION_BUTTON_CANCEL:
                Logger.debugSR1_Full("BOOKING_SUMARY", "ACTION_BUTTON_CANCEL", "");

                if (mClass_Gestion_Action_Button.getType_Button() == FunctionSumaryBooking.TYPE_BUTTON_BOOKING) {
                    AlertSR1 alert2 = new AlertSR1();
                    TreeMap<String, String> botones = new TreeMap<String, String>();
                    botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                    botones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                    String NOMBRE_SURE_WANT_TO_CANCEL = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL");
                    alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_BOOKING, Utils.getNameComplex(), NOMBRE_SURE_WANT_TO_CANCEL, 0, 0, botones);
                    alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } else {
                    if (mClass_Gestion_Action_Button.getType_Button() == FunctionSumaryBooking.TYPE_BUTTON_ORDER) {
                        AlertSR1 alert2 = new AlertSR1();
                        TreeMap<String, String> botones = new TreeMap<String, String>();
                        botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
                        botones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
                        String NOMBRE_SURE_WANT_TO_CANCEL = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_TO_CANCEL_ORDER");
                        alert2.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CANCEL_ORDER, Utils.getNameComplex(), NOMBRE_SURE_WANT_TO_CANCEL, 0, 0, botones);
                        alert2.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                    }
                }
                break;
            case FunctionSumaryBooking.ACTION_BUTTON_CLOSE:
                Logger.debugSR1_Full("BOOKING_SUMARY", "ACTION_BUTTON_CLOSE", "");
                CloseViewToFront();
                break;
            case FunctionSumaryBooking.ACTION_BUTTON_RETRY:
                Logger.debugSR1_Full("BOOKING_SUMARY", "ACTION_BUTTON_RETRY ACTION_BUTTON_RETRY", "");
                Almacen_Navegacion.Reload_Navegation_View();
                break;
            default:
                Logger.debugSR1_Full("BOOKING_SUMARY", "DEFAULT", "");
        }


    }


    /**
     * The stack is cleared first, so after this call view 20 is the only entry in
     * Almacen_Navegacion.
     */
    public static void CloseViewToFront() {

        Almacen_Navegacion.Limpiar_Array();
        TreeMap<String, String> param = new TreeMap<String, String>();
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(20, 0, param));
        ManagerInterno.show(20, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(20));

    }

    /**
     * Same reset as CloseViewToFront but to view 60; gestion_call_server calls this after a
     * successful cancel.
     */
    public static void CloseViewToUserInfo() {

        Almacen_Navegacion.Limpiar_Array();
        TreeMap<String, String> param = new TreeMap<String, String>();

        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(60, 0, param));

        ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(60));

    }


    /**
     * Returns the localized connection-error text when info is empty or null; otherwise it maps
     * the server error code through Obtener_String_Key. The two login-related codes also trigger
     * the complex-client check first, but both branches produce the same text. Any exception
     * yields "".
     */
    public static String GetTextFromError(Context mContext, String info) {

        String ErrorString = "";
        Logger.debugSR1_Full("BOOKINGS_SUMARY", "content *************************: " + info, "");

        try {
            if (!Utils.checkStr(info)) {
                ErrorString = Funciones_Utilidades.Obtener_String_Key(mContext, "ERROR_CONNECTION");
            } else {
                String error = Funciones_Booking.getError(info);

                if ((error.equals("LOGGED_USER_NEEDED")) || (error.equals("ONLY_GUEST_CAN_BOOK"))) {
                    MenuManager.user_info.checkUserIsClientInComplex(mContext);

                    ErrorString = Funciones_Utilidades.Obtener_String_Key(mContext, error);

                } else {
                    ErrorString = Funciones_Utilidades.Obtener_String_Key(mContext, error);

                    Logger.debugSR1_Full("BOOKINGS_SUMARY", "getclass_Gestion_Action_Button ErrorString: " + ErrorString, "");
                }


            }


        } catch (Exception e) {
            Logger.debugSR1_Full("BOOKINGS_SUMARY", "GetTextFromError *************************: " + e.toString(), "");
        }


        Logger.debugSR1_Full("BOOKINGS_SUMARY", "*************************: " + ErrorString, "");

        return ErrorString;
    }


    /**
     * Changes and returns the same object passed in. For the two login-related errors the button
     * is hidden: CONTINUE/LOGIN when the user is not a client of the complex, RETRY/RETRY when
     * they are. Any other error gives a visible RETRY button.
     */
    public static Class_Gestion_Action_Button getclass_Gestion_Action_Button(Context mContext, String info, Class_Gestion_Action_Button mclass) {
        String error = Funciones_Booking.getError(info);
        Logger.debugSR1_Full("BOOKINGS", "getclass_Gestion_Action_Button Error: " + error, "");

        if ((error.equals("LOGGED_USER_NEEDED")) || (error.equals("ONLY_GUEST_CAN_BOOK"))) {
            boolean check_is_client = MenuManager.user_info.checkUserIsClientInComplex(mContext);
            if (!check_is_client) {
                mclass.setText_Button(Funciones_Utilidades.Obtener_String_Key(mContext, "CONTINUE"));
                mclass.setAction_Button(FunctionSumaryBooking.ACTION_BUTTON_LOGIN);
                mclass.setVisible_Button(false);

            } else {

                mclass.setText_Button(Funciones_Utilidades.Obtener_String_Key(mContext, "RETRY"));
                mclass.setAction_Button(FunctionSumaryBooking.ACTION_BUTTON_RETRY);
                mclass.setVisible_Button(false);

            }
        } else {
            mclass.setText_Button(Funciones_Utilidades.Obtener_String_Key(mContext, "RETRY"));
            mclass.setAction_Button(FunctionSumaryBooking.ACTION_BUTTON_RETRY);
            mclass.setVisible_Button(true);

        }


        return mclass;
    }


    /**
     * Allocates nine fresh ids from Utils.getNumberId and bundles them with the callbacks and
     * auto-login dates. The name id is allocated fifth but passed near the end of the constructor,
     * so argument order does not follow allocation order. The picker identifiers are fixed
     * strings, not generated ids. Returns null if anything throws.
     */
    public static Class_Login_Booking getClass_Login_Booking(Response_Alert mResponse_Alert, NetworkInterface mUtilidades, int getSymbolo, String checkinautologin, String checkoutautologin, int RoomNumber, int max_length_checkinout) {
        Class_Login_Booking mClass_Login_Booking = null;
        try {
            int login_identificador_TitleLogin = Utils.getNumberId();
            int login_Identificador_DescriptionLogin = Utils.getNumberId();
            int login_identificador_PolicyLogin = Utils.getNumberId();
            int login_identificador_Pais_Numero = Utils.getNumberId();
            int login_Identificador_Nombre = Utils.getNumberId();
            int login_Identificador_Direccion = Utils.getNumberId();
            int login_Identificador_Numero = Utils.getNumberId();
            int login_Identificador_Email = Utils.getNumberId();
            int login_id_banner = Utils.getNumberId();
            mClass_Login_Booking = new Class_Login_Booking(login_identificador_TitleLogin, login_Identificador_DescriptionLogin, login_identificador_PolicyLogin, login_identificador_Pais_Numero, login_Identificador_Direccion, login_Identificador_Numero, login_Identificador_Email, login_id_banner, "", "", "", mResponse_Alert, mUtilidades, getSymbolo, "Login_Identificador_Action_Picker_DateCheckIn", "Login_Identificador_Action_Picker_DateCheckOut", "", login_Identificador_Nombre, checkinautologin, checkoutautologin, RoomNumber, max_length_checkinout);

        } catch (Exception e) {

        }
        return mClass_Login_Booking;
    }

    /**
     * Same navigation push as openDetailFromNewBookingForm, but with tipo_detalle 7, empty
     * info_json, module and url. The voucher is stored under both "send_booking_VoucherCode" and
     * "VoucherCode".
     */
    public static void openDetailFromSportCalendar(Context mContext, String id, TreeMap<String, Object> array_create, String name, String voucherCode) {
        TreeMap<String, String> param = new TreeMap<String, String>();

        try {
            param.put("doble_back", "1");
            param.put("name", name);
            param.put("title", Funciones_Utilidades.Obtener_String_Key(mContext, "BOOKING_SUMMARY"));
            param.put("info_json", "");
            param.put("module", "");
            param.put("id", String.valueOf(id));
            param.put("tipo_detalle", String.valueOf(7));

            param.put("viene_de_reservar", "viene_de_reservar");

            String res = getJsonFromTreeMap(array_create);

            param.put("send_booking_tree_map", res);
            param.put("send_booking_VoucherCode", voucherCode);
            param.put("send_booking_url", "");
            param.put("VoucherCode", voucherCode);

            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, param));
            ManagerInterno.show(69, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(69));

        } catch (Exception e) {

        }

    }

    /**
     * Expects service and bookingDate as Strings and court and turn as Integers. Another type
     * throws ClassCastException, which is not caught here. getTreeMapFromJson restores "turn" as
     * an Integer, so a map rebuilt from JSON fits these casts.
     */
    public static void sendFromSportCalendar(Context mContext, NetworkInterface mut, TreeMap<String, Object> data, String VoucherCode) {
        WebServices mWebservices;
        Logger.debugSR1_Full("BOOKINGS_SUMARY", "VoucherCode *************************: " + VoucherCode, "");
        String deviceKey = MenuManager.user_info.getdeviceKey();
        mWebservices = new WebServices(mContext, mut, 0);
        mWebservices.getCreateBookingLestPlay((String) data.get("service"), (String) data.get("bookingDate"), (Integer) data.get("court"), false, (Integer) data.get("turn"), deviceKey, VoucherCode);
    }

}
