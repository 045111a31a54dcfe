/*
 * Routes the app to the booking form and to an in-app web view, and answers a few questions from
 * shared preferences and room data. Each navigation method checks connectivity first. It then
 * builds a sorted TreeMap of string parameters, pushes a Navegacion entry onto Almacen_Navegacion,
 * and asks ManagerInterno to show the same screen id through the fragment manager held by
 * MenuManager. When offline, the methods show an alert or a toast instead. The room helpers decide
 * from the first room of a module whether a URL should open in an external browser.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.generalFunction.CheckRoom;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

/**
 * Clase para ir controlando los diferentes botones de navegación de los tabs
 */
public class UtilsNavegacion {

    public static final int TIPO_ICON_BY_FRAGMENT = 2;
    public static final int TIPO_ICON_TAB_CART = 1;
    public static final int TIPO_ICON_TAB_GENERIC = 0;
    public static final int TIPO_ICON_TAB_LEFT = 0;
    public static final int TIPO_ICON_TAB_RIGHT = 1;


    /**
     * ************************************************************************
     * *********************** NAVEGACION MODULOS  ****************************
     * ************************************************************************ */

    /**
     * función para hacer la navegación al calendario de booking, por reservar
     */
    public static void va_a_booking_form_WTDN(Context context, Modulo_Generico modulo, String idproducttipo, String idproduct, String Voucher, String idcombo, String pax, String day, String hour) {

        // A true result from Utils.NoHayConexion is treated as offline, and the outer else then
        // shows the NO_CONNECTION alert. Navigation only happens when it returns false.
        boolean connection = Utils.NoHayConexion(context);
        if (!connection) {


            // Users who are not clients of the complex get a YES/NO login prompt instead of the
            // form. When Clase_Configuracion.new_booking_stepper is on, this check is skipped and
            // anyone goes straight to the form.
            if (!MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && !Clase_Configuracion.new_booking_stepper) {

                // Any exception while building or showing the dialog is caught and ignored, so the
                // user stays on the current screen without a message.
                try {
                    AlertSR1 alert_need_log = new AlertSR1();
                    TreeMap<String, String> buttons = new TreeMap<>();
                    String button01 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");
                    String button02 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");
                    // Button keys "1" and "2" are TreeMap keys, so YES sorts before NO in the map
                    // handed to the dialog.
                    buttons.put("1", button01);
                    buttons.put("2", button02);
                    String need_login_msg = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                    alert_need_log.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), need_login_msg, 0, 0, buttons);
                    alert_need_log.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {

                }
            } else {

                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_modulo(): " + modulo.getid_modulo());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_Item(): " + modulo.getid_Item());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.gettitulo(): " + modulo.gettitulo());


                // The map always carries all ten keys. Missing ids fall back to "-1", and a
                // missing voucher, pax, day or hour falls back to "". For example, idproduct null
                // and pax "2" give id_product "-1" and pax "2". A value counts as missing whenever
                // Utils.checkStr rejects it.
                TreeMap<String, String> parametros = new TreeMap<>();
                parametros.put("module", String.valueOf(modulo.getid_modulo()));
                parametros.put("item", String.valueOf(modulo.getid_Item()));
                parametros.put("name", modulo.gettitulo());

                if (Utils.checkStr(idproducttipo)) {
                    parametros.put("id_product_tipo", idproducttipo);
                } else {
                    parametros.put("id_product_tipo", "-1");
                }

                if (Utils.checkStr(idproduct)) {
                    parametros.put("id_product", idproduct);

                } else {
                    parametros.put("id_product", "-1");
                }
                if (Utils.checkStr(idcombo)) {
                    parametros.put("id_combo", idcombo);

                } else {
                    parametros.put("id_combo", "-1");
                }
                if (Utils.checkStr(Voucher)) {
                    parametros.put("voucher", Voucher);

                } else {
                    parametros.put("voucher", "");
                }

                if (Utils.checkStr(pax)) {
                    parametros.put("pax", pax);

                } else {
                    parametros.put("pax", "");
                }

                if (Utils.checkStr(day)) {
                    parametros.put("day", day);

                } else {
                    parametros.put("day", "");
                }

                if (Utils.checkStr(hour)) {
                    parametros.put("hour", hour);

                } else {
                    parametros.put("hour", "");
                }

                // The entry is stored before ManagerInterno.show runs with the same id, so the
                // store already holds these parameters when the screen is shown. Swapping the two
                // steps would show the screen before its parameters exist in the store.
                Navegacion BK = new Navegacion(68, 0, parametros);
                Almacen_Navegacion.Aniadir_Elemento(BK);


                ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(68));

                Log.d("PRUEBA_JSON", "ACCION_BOOKING");
            }
        } else {

            // The offline alert has a single OK button, the localized ADVICE title and the
            // NO_CONNECTION message. Unlike the login prompt, this dialog is initialised with the
            // caller's context rather than MenuManager.getMe().
            try {
                AlertSR1 alert_need_log = new AlertSR1();
                TreeMap<String, String> buttons = new TreeMap<>();
                String button01 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");

                buttons.put("1", button01);

                alert_need_log.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADVICE"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 0, buttons);
                alert_need_log.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {

            }
        }


    }

    /**
     * This method does not navigate by itself; it forwards to CheckRoom.CheckCallCheckRoom. It
     * passes Voucher before idproducttipo, so the argument order there differs from this method's
     * own signature.
     */
    public static void va_a_booking_form(Context context, Modulo_Generico modulo, String idproducttipo, String idproduct, String Voucher, String idcombo) {
        CheckRoom.CheckCallCheckRoom(context, modulo, Voucher, idproducttipo,
                idproduct, idcombo);
    }

    /**
     * función para hacer la navegación al calendario de booking
     */
    public static void va_a_booking_form_execute(Context context, Modulo_Generico modulo, String idproducttipo, String idproduct, String Voucher, String idcombo) {

        // The connectivity rule is the same as in va_a_booking_form_WTDN. The difference is that a
        // module whose booking system is 4 skips the login check and the booking screen. It opens
        // its external booking URL in the web view fragment instead.
        boolean connection = Utils.NoHayConexion(context);
        if (!connection) {

            if(modulo.getbookingSystem() == 4) {


                        aFragmentWebViewURL(context, modulo.getExternalBookingUrl());



            }
            else{

            // From here on the flow matches va_a_booking_form_WTDN, except that only seven keys
            // are sent. Pax, day and hour are not part of this call.
            if (!MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe()) && !Clase_Configuracion.new_booking_stepper) {
                try {
                    AlertSR1 alert_need_log = new AlertSR1();
                    TreeMap<String, String> buttons = new TreeMap<>();
                    String button01 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES");
                    String button02 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO");
                    buttons.put("1", button01);
                    buttons.put("2", button02);
                    String need_login_msg = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FUNCTION_ONLY_CLIENTS") + " " + Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_TO_LOG_IN");
                    alert_need_log.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEED_LOGIN_BOOKING, Utils.getNameComplex(), need_login_msg, 0, 0, buttons);
                    alert_need_log.show(MenuManager.getMeFragmentManager(), "alert_dialog");
                } catch (Exception e) {

                }
            } else {

                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_modulo(): " + modulo.getid_modulo());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.getid_Item(): " + modulo.getid_Item());
                Log.d("PRUEBA_JSON", "ACCION_BOOKING modulo.gettitulo(): " + modulo.gettitulo());

                TreeMap<String, String> parametros = new TreeMap<>();
                parametros.put("module", String.valueOf(modulo.getid_modulo()));
                parametros.put("item", String.valueOf(modulo.getid_Item()));
                parametros.put("name", modulo.gettitulo());

                if (Utils.checkStr(idproducttipo)) {
                    parametros.put("id_product_tipo", idproducttipo);
                } else {
                    parametros.put("id_product_tipo", "-1");
                }

                if (Utils.checkStr(idproduct)) {
                    parametros.put("id_product", idproduct);

                } else {
                    parametros.put("id_product", "-1");
                }
                if (Utils.checkStr(idcombo)) {
                    parametros.put("id_combo", idcombo);

                } else {
                    parametros.put("id_combo", "-1");
                }
                if (Utils.checkStr(Voucher)) {
                    parametros.put("voucher", Voucher);

                } else {
                    parametros.put("voucher", "");
                }


                // This uses the same store-then-show order as the other booking path, with the
                // same id for the entry and the shown screen.
                Navegacion BK = new Navegacion(68, 0, parametros);
                Almacen_Navegacion.Aniadir_Elemento(BK);


                ManagerInterno.show(68, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(68));

                Log.d("PRUEBA_JSON", "ACCION_BOOKING");
            }
        }
        } else {

            try {
                AlertSR1 alert_need_log = new AlertSR1();
                TreeMap<String, String> buttons = new TreeMap<>();
                String button01 = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK");

                buttons.put("1", button01);

                alert_need_log.init(context, ManagerInterno.TIPO_POUP_ERROR_CONNECTION, Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ADVICE"), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"), 0, 0, buttons);
                alert_need_log.show(MenuManager.getMeFragmentManager(), "alert_dialog");
            } catch (Exception e) {

            }
        }
    }


    /**
     * función para hacer la navegación al fragment que abre una URL
     */
    public static void aFragmentWebViewURL(Context context, String URL) {

        // This check uses Funciones_aux.NoHayConexion rather than Utils.NoHayConexion. A true
        // result again means offline, and here it leads to a toast rather than a dialog.
        boolean conexion = Funciones_aux.NoHayConexion(context);

        if (!conexion) {

            TreeMap<String, String> parametros = new TreeMap<>();
            // String.valueOf turns a null URL into the text "null", so the map always has a url
            // entry. arrows_yes_no is sent as the string "false", not a boolean.
            parametros.put("url", String.valueOf(URL));
            parametros.put("arrows_yes_no", "false");
            Navegacion BK = new Navegacion(213, 0, parametros);
            Almacen_Navegacion.Aniadir_Elemento(BK);
            ManagerInterno.show(213, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(213));


        } else {

            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), "NO_CONNECTION");
        }
    }



    public static void logsDataApertura(Context context, String id){
        try {
            SharedPreferences SR_Preferences = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, context.MODE_MULTI_PROCESS);

        }
        catch (Exception e){

        }

    }

    /**
     * Returns the stored hotel value only when the flag under ULTIMO_HOTEL_CAMBIA_SHARE equals
     * "0". In every other case it returns an empty string, including a missing flag (default "_")
     * or a read failure. Both values live in the preferences file named Login.ULTIMO_HOTEL_SHARE,
     * and the hotel value also uses that name as its key. For example, flag "0" with stored "12"
     * gives "12", while flag "1" gives "".
     */
    public static String getUltimoHotelShare(Context context){
        String result = "";
        try {
            SharedPreferences SR_Preferences = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, context.MODE_MULTI_PROCESS);

            String ultimo_hotel_cambiado = SR_Preferences.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE,"_");

            if(ultimo_hotel_cambiado.equals("0")){

                // If the flag is "0" but no hotel value was ever stored, the result is the default
                // "0", not an empty string.
                result = SR_Preferences.getString(Login.ULTIMO_HOTEL_SHARE,"0");

            }

        }
        catch (Exception e){

        }

        return result;
    }

    /**
     * Returns true only when the "currentContextPre" entry of the "currentContextStay" preferences
     * equals "PRE_SR1_FUERA". A missing or empty entry, any other value, or an exception all yield
     * false.
     */
    public static boolean currentActivityPrincipalStayFreeIsDead(Context context){
        boolean isDead = false;
        try {


            SharedPreferences SR_Preferences = context.getSharedPreferences("currentContextStay", context.MODE_MULTI_PROCESS);


            String currentContextPre = SR_Preferences.getString("currentContextPre","");


            if(Utils.checkStr(currentContextPre)){
                Logger.debugSR1_Basic("APERTURA_PARAMS","currentContextStay  "+currentContextPre);

                if(currentContextPre.equals("PRE_SR1_FUERA")){
                    isDead = true;
                }

            }


        }
        catch (Exception e){

        }

        return isDead;
    }



    /**
     * Returns true when the module's first room has its open-external-URL flag set and a
     * connection is available. It only makes the decision and launches nothing. An empty room list
     * throws inside the try, so the result stays false.
     */
    public static boolean checkOpenBrowserWithOpenExternalUrl(int moduleId, int itemId, Context context, String generalUrl) {
        boolean openExternalUrl;
        boolean result = false;
        String mWeb = "";
        try {
            ArrayList<Clase_Room> rooms = Funciones_Utilidades.Obtener_Modulo_Room(moduleId, itemId, context);
            mWeb = rooms.get(0).getWebsite();

            Utils.checkStrTrim(generalUrl);

            openExternalUrl = rooms.get(0).isOpenExternalUrl();





            boolean conexion = Funciones_aux.NoHayConexion(context);
            if (!conexion) {
                if (openExternalUrl) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;

    }


    /**
     * Makes the same decision as checkOpenBrowserWithOpenExternalUrl, but also launches the
     * browser. It returns true only when startActivity returned without throwing.
     */
    public static boolean openBrowserWithOpenExternalUrl(int moduleId, int itemId, Context context, String generalUrl) {
        boolean openExternalUrl;
        boolean result = false;
        String mWeb = "";
        try {
            ArrayList<Clase_Room> rooms = Funciones_Utilidades.Obtener_Modulo_Room(moduleId, itemId, context);
            mWeb = rooms.get(0).getWebsite();

            // When Utils.checkStrTrim accepts generalUrl, it replaces the room's website as the
            // target. Otherwise the website of the first room is opened.
            if (Utils.checkStrTrim(generalUrl)) {
                mWeb = generalUrl;
            }

            openExternalUrl = rooms.get(0).isOpenExternalUrl();

            boolean conexion = Funciones_aux.NoHayConexion(context);
            if (!conexion) {
                if (openExternalUrl) {
                    try {
                        // If no activity can be started for the URI, for example because no app
                        // handles ACTION_VIEW for it, the error is printed and result stays false.
                        // The outer catch separately covers failures in the room lookup.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mWeb)));
                        result = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        } catch (Exception e) {

        }
        return result;

    }


}
