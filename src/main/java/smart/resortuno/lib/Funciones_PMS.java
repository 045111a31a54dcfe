/*
 * Drives the guest login against the PMS service in steps. LlamadaPedirAuthenticator sends an
 * authenticator request, and Gestion_PMS_Authenticator reads its reply to learn which proof to ask
 * for and opens a prompt for it. Gestion_ActionExtends turns each prompt's button press into
 * either the next dialog or a JSON body for LlamadaAuthentication. The replies reach
 * Gestion_PMS_Authenticate or the session handlers, which send failures to Gestion_Errores and
 * successes to save_info_login. The static token and nodoPrecargaOData carry state between these
 * steps, so the authenticator reply must be handled before any authenticate or session body is
 * built.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Wheel_Picker;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.loading.AlertWaiting;
import smart.resortuno.loading.Loading;
import smart.resortuno.login.FragmentExternalLogin;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Clase_Options_Guest_Name;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * All members are static, so every caller shares one token and one preload node. A second login
 * flow started before the first ends reads and replaces the same values.
 */
public class Funciones_PMS {



    /**
     * Call kinds passed as typeCall to Gestion_Errores by the authenticator, authenticate and
     * session reply handlers respectively.
     */
    public static int TYPE_AUTHENTICATOR = 0;
    public static int TYPE_AUTHENTICATE = 1;
    public static int TYPE_SESSION = 2;

    /**
     * Error codes compared against UtilsLoginAndUpdate.getError in Gestion_Errores. Each listed
     * code picks a fixed dialog, and any code not listed is looked up as a preload text key
     * instead.
     */
    public static final String ERROR_INVALID_TOKEN = "pms.security.invalid_token";
    public static final String ERROR_AUTHENTICATION_FAILED = "pms.security.authentication_failed";
    public static final String ERROR_CORE_USER_CREATION_FAILED = "pms.core.user_creation_failed";
    public static final String ERROR_CORE_ESTABLISMENT_NO_FOUND = "pms.core.establishment_not_found";
    public static final String ERROR_DB_ESTABLISMENT_NO_FOUND = "pms.db.establishment_not_found";
    public static final String ERROR_DB_AUTHENTICATOR_NO_FOUND = "pms.db.authenticator_not_found";
    public static final String ERROR_REQUEST = "pms.client.request_error";
    public static final String ERROR_REQUEST_2 = "pms_client_request_error"; //CASO ESPECIAL: El error viene con punto o sin punto
    /**
     * Only this code makes Gestion_Errores read a token from the failed reply before it shows the
     * locked-account dialog.
     */
    public static final String ERROR_BLOCKED_ROOM = "security.room.blocked";


    /**
     * Session token shared by every step. It is reset and then filled from data.token by
     * Gestion_Info_PMS_Authenticator, by the LIST_NAME branch, by the guest-name loop in
     * save_info_login and by the blocked-room error. Every request body that Gestion_ActionExtends
     * builds copies it, and LlamadaAuthentication refuses to send while it is empty.
     */
    public static String token = "";

    /**
     * Preload node for every localized dialog text in this class. Only the first
     * LlamadaPedirAuthenticator overload assigns it, so until that runs, text lookups receive null
     * as the node.
     */
    public static JsonNode nodoPrecargaOData = null;



    /**
     * Parses the guest-name reply into options that all share the single data.token. Each level is
     * read as text and parsed again with a new JSONObject or JSONArray. Any parse error stops the
     * work and returns the options built so far, possibly none. Example:
     * {"data":{"token":"t","options":[{"id":0,"name":"PMS_GUEST_COMPANION"}]}} gives one option
     * (0, PMS_GUEST_COMPANION, t).
     */
    public static ArrayList<Clase_Options_Guest_Name> getInfoGuestName(String strDatosNode) {
        ArrayList<Clase_Options_Guest_Name> ArrayListClase_Options_Guest_Name = new ArrayList<>();
        try {

            JSONObject job2 = new JSONObject(strDatosNode);
            String strData = job2.getString("data");

            JSONObject Weather = new JSONObject(strData);
            String strOptions = Weather.getString("options");
            // Read once, outside the loop, so every option carries the same token. A missing token
            // or options entry fails the parse before any option is added.
            String strToken = Weather.getString("token");

            JSONArray arrayoptions = new JSONArray(strOptions);

            //BUCLE PARA CADA OPCIÓN
            for (int i = 0; i < arrayoptions.length(); i++) {

                // An option missing id or name aborts the loop at that index, and the options
                // before it are kept.
                int idOption = arrayoptions.getJSONObject(i).getInt("id");
                String name = arrayoptions.getJSONObject(i).getString("name");


                ArrayListClase_Options_Guest_Name.add(new Clase_Options_Guest_Name(idOption, name, strToken));

            }

        } catch (Exception e) {
        }
        return ArrayListClase_Options_Guest_Name;
    }


    /**
     * True only when data.establishments.<id>.userType is exactly "CLIENT". Parse errors are
     * caught and give false. A missing establishment entry or a missing userType also gives
     * false.
     */
    public static boolean Check_Client(String strDatosNode, String idEstablecimiento) {
        JsonNode node = null;
        ObjectMapper db_jackson = new ObjectMapper();

        boolean esCliente = false;


        try {
            node = db_jackson.readTree(strDatosNode);
            // path() yields a missing node instead of null at each absent level, so the chain
            // never throws. textValue() is null for missing or non-text nodes, and the equals
            // check below treats that as not a client.
            String userType = node.path("data").path("establishments").path(idEstablecimiento).path("userType").textValue();
            if("CLIENT".equals(userType)){
                esCliente = true;
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }


        return esCliente;
    }


    /**
     * Reads a successful authenticator reply and opens the prompt that data.authenticator names:
     * an ID-card or email text input, a birthday wheel picker, or the full-name list dialog. Each
     * prompt is given response_Alert for the user's answer. Labels come from the static
     * nodoPrecargaOData. Any exception that escapes the branches ends in an ERROR_CONNECTION
     * toast.
     */
    public static void Gestion_Info_PMS_Authenticator(String strDatosNode, final Context mContext,
                                                      final FragmentManager fm, int id_establishment, JsonNode nodoPrecarga,
                                                      final Response_Alert response_Alert) {

        JsonNode node = null;
        ObjectMapper db_jackson = new ObjectMapper();


        try {

            // Cleared first so that a token from an earlier reply is not reused when this reply
            // carries none. With an empty token, LlamadaAuthentication later refuses to send.
            token = "";
            String authenticator = "";
            ArrayList<String> Array_clases_options_dialog = new ArrayList<>();

            // A null or unparsable reply leaves node null. node.has below then throws, and the
            // outer catch shows the connection toast.
            if (strDatosNode != null) {
                try {
                    node = db_jackson.readTree(strDatosNode);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }


            // Without data, authenticator stays empty and no branch below matches, so only the
            // final log runs.
            if (node.has("data")) {

                if(node.get("data").has("authenticator")){
                    authenticator = node.get("data").get("authenticator").textValue();
                }

                if(node.get("data").has("token")){
                    token = node.get("data").get("token").textValue();
                }

                // The completeName branch passes the whole reply on, and the LIST_NAME branch of
                // Gestion_ActionExtends reads nameChooser from it again.
                if (node.get("data").has("nameChooser")) {
                    ArrayNode datasetArray = (ArrayNode)node.get("data").get("nameChooser");

                    for (int i = 0; i < datasetArray.size(); i++) {
                        Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: datasetArray.get(i): " + datasetArray.get(i).textValue(), "");
                        Array_clases_options_dialog.add(datasetArray.get(i).textValue());
                    }
                }


            }


            Logger.debugSR1_Full("AUTHENTICATOR", "authenticator: " + authenticator, "");

            // El token no se escribe en el log
            Logger.debugSR1_Full("AUTHENTICATOR", "token: " + (token != null && token.length() > 0 ? "***" : ""), "");

            // Comparisons use exact, case-sensitive strings. An authenticator value outside the
            // four handled here falls through to the final log, and no prompt appears.
            if (authenticator.equals("nationalIdCard")) {
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: nationalIdCard", "");
                try {
                    AlertSR1 newFragment = new AlertSR1();
                    // The button keys matter: Gestion_ActionExtends sends the typed value only
                    // when id_boton is 2, so OK must stay under key 2 and CANCEL under key 1.
                    TreeMap<String, String> entries2 = new TreeMap<String, String>();
                    entries2.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "CANCEL", nodoPrecargaOData));
                    entries2.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));

                    // The dialog type constant given here is the identificador that
                    // Gestion_ActionExtends dispatches on when the user answers.
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_DNI, Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "INPUT_NATIONAL_ID_CARD", nodoPrecargaOData), "",
                            0, 18, entries2, response_Alert, "");
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception e) {
                }

            } else if (authenticator.equals("email")) {
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: email", "");
                try {
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries2 = new TreeMap<String, String>();
                    entries2.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "CANCEL", nodoPrecargaOData));
                    entries2.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));

                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL, Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "INPUT_EMAIL", nodoPrecargaOData), "",
                            0, 18, entries2, response_Alert, "");
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception e) {
                }

            } else if (authenticator.equals("dateOfBirth")) {
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: dateOfBirth", "");

                Logger.debugSR1_Full("AUTHENTICATOR", "response_Alert: " + response_Alert, "");
                // The picker range runs from the literal 01-01-0001 to the date
                // FuncionesRoomServices.getDateActual returns. The BIRTH branch of
                // Gestion_ActionExtends sends the answer without checking which button was
                // pressed.
                Wheel_Picker.ShowPickerInfo_PMS_Date(Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "SELECT_BIRTHDAY_DATE", nodoPrecargaOData), "01-01-0001", FuncionesRoomServices.getDateActual(),
                        id_establishment,  ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH, mContext, response_Alert, nodoPrecargaOData);

            } else if (authenticator.equals("completeName")) {

                try {
                    // Se pasa la respuesta completa para elegir después el nombre de la lista
                    AlertSR1 newFragment = new AlertSR1();
                    // This prompt has one button, OK, under key 1.
                    TreeMap<String, String> entries2 = new TreeMap<String, String>();
                    entries2.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));

                    // The raw reply goes in as the last argument. The LIST_NAME branch of
                    // Gestion_ActionExtends expects this shape, with data.token and
                    // data.nameChooser, in its strDatos.
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "SELECT_CORRECT_NAME", nodoPrecargaOData),
                            0, 0, entries2, response_Alert, strDatosNode);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception e) {


                }

            }else{
                // For an unknown authenticator type nothing is shown; Gestion_PMS_Authenticator
                // has already closed the progress dialog by this point.
                Logger.debugSR1_Full("AUTHENTICATOR", "else funcion Gestion_Info_PMS_Authenticator: " , "");
            }

        } catch (Exception ex) {
            Logger.debugSR1_Full("AUTHENTICATOR", "error en la funcion Gestion_Info_PMS_Authenticator: " + ex.toString() , "");
            // Any exception in the steps above, including a missing data node, ends here with a
            // connection-error toast.
            FuncionesUtils.createToast(mContext, fm, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "ERROR_CONNECTION", nodoPrecargaOData));
        }


    }


    /**
     * Sends the authenticator request, using the text typed in value as the identifier. It needs a
     * connection and non-empty input. Otherwise it closes AlertWaiting and shows either the
     * connection alert or PMS_LOGIN_WRONG.
     */
    public static void LlamadaPedirAuthenticator(Context mContext, final FragmentManager fm, String strIdentificador,
                                                 EditText value, String idRoom, String strLast_name,
                                                 NetworkInterface networkInterface,  String deviceKey, int id_establishment,
                                                 JsonNode nodoPrecargaOData) {
        // Must run before any dialog below, because this method's error branch and every later
        // step in the class read the static field.
        Funciones_PMS.nodoPrecargaOData = nodoPrecargaOData;
        Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaPedirAuthenticator id_establishment id_establishment id_establishment: " + id_establishment, "");

        String _uuid = value.getText().toString();

        if ((!Funciones_aux.NoHayConexion(mContext)) && (value.getText().toString().length() > 0)) {
            WebServices http = new WebServices(mContext, networkInterface, 0);
            Logger.debugEntire("devicekey " + deviceKey);

            // Opens a non-cancellable progress dialog; Gestion_PMS_Authenticator closes it when it
            // handles the reply.
            Loading.progressDialogShowNoCancel(mContext);
            http.getPMS_AuthenticatorPMS(value.getText().toString(), idRoom, strLast_name, deviceKey, id_establishment);

        }else {
            AlertWaiting.dismissAlertLoading();
            // The connection check runs again to tell the two failure causes apart: no network
            // gets the connection alert, and an empty field gets PMS_LOGIN_WRONG.
            if (Funciones_aux.NoHayConexion(mContext)) {
                FuncionesGenericModule.AlertaConnection();
            } else {

                try{
                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "2");
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception ex) {

                }

            }
        }
    }

    /**
     * Sends the same request as the overload above, but takes the identifier as a string and does
     * not store a preload node, so its dialogs use whatever node is already static. Unlike that
     * overload, it does not dismiss AlertWaiting on failure. Gestion_ActionExtends calls it to
     * start over when the confirmed name is rejected.
     */
    public static void LlamadaPedirAuthenticator(Context mContext, final FragmentManager fm, String strIdentificador,String idRoom, String strLast_name,
                                                 NetworkInterface networkInterface,  String deviceKey, int id_establishment) {
        Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaPedirAuthenticator id_establishment id_establishment id_establishment: " + id_establishment, "");

        // An empty identifier is treated like a wrong login, not like a missing connection.
        if ((!Funciones_aux.NoHayConexion(mContext)) && (strIdentificador.length() > 0)) {
            WebServices http = new WebServices(mContext, networkInterface, 0);
            Logger.debugEntire("devicekey " + deviceKey);

            Loading.progressDialogShowNoCancel(mContext);
            http.getPMS_AuthenticatorPMS(strIdentificador, idRoom, strLast_name, deviceKey, id_establishment);

        }else {
            if (Funciones_aux.NoHayConexion(mContext)) {
                FuncionesGenericModule.AlertaConnection();
            } else {

                try{
                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "3");
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception ex) {

                }

            }
        }
    }


    /**
     * Sends an authenticate or session body built by Gestion_ActionExtends through
     * UtilsLoginAndUpdate.loginUpdateFunction. It needs a connection, a non-empty room id and the
     * static token from an earlier authenticator reply. Exceptions from the call are only logged,
     * so the user sees no dialog for them.
     */
    public static void LlamadaAuthentication(String JSON_Datos, final Context mContext, FragmentManager fm,
                                              String idRoom, NetworkInterface networkInterface, String last_name,
                                              String idReserva, Establishment establishment, boolean mostrarPoup_show, JsonNode nodoConsejo,
                                              boolean esPrecheckin, final int priContinues) {


        Logger.debugSR1_Full("AUTHENTICATOR", "11111111 LlamadaAuthentication____", "");

        // Example: if the authenticator reply had no data.token, token is empty here, and every
        // submission ends in PMS_LOGIN_WRONG even with a working network.
        if ((!Funciones_aux.NoHayConexion(mContext)) && (idRoom.length() > 0) && (token.length() > 0)) {



            try {
                Logger.debugSR1_Full("AUTHENTICATOR", "222222222222 LlamadaAuthentication____", "");

                // The literal 61, priContinues and the empty last string are passed through to
                // loginUpdateFunction unchanged.
                UtilsLoginAndUpdate.loginUpdateFunction(networkInterface, mContext, JSON_Datos, idRoom, last_name, idReserva,
                        61, priContinues, establishment,
                        mostrarPoup_show, Utils.getNameComplex(), nodoConsejo, fm, esPrecheckin, "");
            } catch (Exception ex) {
                Logger.debugSR1_Full("AUTHENTICATOR", "LlamadaAuthentication ERROR e: " + ex.toString(), "");
            }


        } else {



            if (Funciones_aux.NoHayConexion(mContext)) {
                FuncionesGenericModule.AlertaConnection();
            } else {

                try{
                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "4");
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception ex) {

                }

            }

            // El token no se escribe en el log
            Logger.debugSR1_Full("AUTHENTICATOR", "RoomNumber: " + idRoom + " token: " + (token != null && token.length() > 0 ? "***" : ""), "");



        }


    }

    /**
     * Reacts to an answer from any dialog this flow opens, dispatching on identificador (the
     * dialog type it was created with) and id_boton (the pressed button). Proof answers go out as
     * type authenticate, with the static token and the answer as value: ID card, email, confirmed
     * name, birthday and unlock. A typed companion name or a picked user goes out as type session.
     * Name-list and name-selection answers only open the next dialog.
     */
    public static void Gestion_ActionExtends(final Context mContext, final FragmentManager fm,
                                             String identificador, final int id_boton, String strDatos, final TextView et_title,
                                             TextView et_message, String strIdioma, String strLast_name, final String idReserva,
                                             String strIdentificador, final String idRoom, final NetworkInterface networkInterface,
                                             final Establishment establishment, final boolean mostrarPoup_show, final JsonNode nodoConsejo,
                                             Response_Alert response_Alert, final DialogFragment dialogFragment, final String strCodeExternoS,
                                             boolean esPrecheckin, final int priContinues) {

        Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_ActionExtends info: " + strDatos + " identificador: " + identificador, "");

        // Button 2 is the OK key set when the input dialog was built; pressing cancel (1) does
        // nothing.
        if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_DNI)) {

            if (id_boton == 2) {

                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + id_boton, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: " + strDatos, "");


                try {

                    // Body shape shared by every authenticate step: {"token": static token,
                    // "value": the answer, "type": "authenticate"}.
                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);
                    jsonObject.put("value", strDatos);
                    jsonObject.put("type", "authenticate");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }

            }


        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_EMAIL)) {
            // Handled exactly like the ID-card branch; only the dialog type differs.
            if (id_boton == 2) {
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + id_boton, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: " + strDatos, "");


                try {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);
                    jsonObject.put("value", strDatos);
                    jsonObject.put("type", "authenticate");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }



            }
        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO)) {
            // Reached from the confirmation dialog that the NAME branch opens. OK sends the
            // strDatos it receives as the value.
            if (id_boton == 2) {
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + id_boton, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "info: " + strDatos, "");


                try {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);
                    jsonObject.put("value", strDatos);
                    jsonObject.put("type", "authenticate");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }



            } else { //IR AL NUEVO PEDIR NOMBRE

                // Any other button restarts the flow with a new authenticator request, and
                // strCodeExternoS fills the deviceKey parameter.
                LlamadaPedirAuthenticator(mContext, fm,
                        idRoom, strLast_name, idReserva,
                        networkInterface, strCodeExternoS, establishment.getid_Establishment());
            }



        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_NAME)) {

            // strDatos here is the JSON of the picked list row, and only its name field is used.
            Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "identificador: " + id_boton, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "info: " + strDatos, "");


            String name = "";



            try {
                final JSONObject Weather = new JSONObject(strDatos);
                // A parse failure is only printed, so the confirmation below still shows, with an
                // empty name.
                name = Weather.getString("name");


            } catch (final JSONException e) {
                e.printStackTrace();
            }



            // Usuario seleccionado
            try {
                // The message is YOU_SELECTED, then the name, then IS_THIS_CORRECT, separated by
                // blank lines.
                String mensaje =  Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "YOU_SELECTED", nodoPrecargaOData) + "\n\n";
                mensaje += name + "\n\n";
                mensaje += Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "IS_THIS_CORRECT", nodoPrecargaOData);

                AlertSR1 alertFragmentSR1 = new AlertSR1();
                TreeMap<String, String> entries = new TreeMap<String, String>();
                entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "CANCEL", nodoPrecargaOData));
                entries.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));

                // The name is passed as the dialog's extra, and the trailing 19 is forwarded to
                // AlertSR1 unchanged. The CONFIRMADO branch then sends its own strDatos as the
                // authenticate value.
                alertFragmentSR1.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_CONFIRMADO, "", mensaje,
                        0, 0, entries, response_Alert, name, 19);
                alertFragmentSR1.show(fm, "alert_dialog");
            } catch (Exception ex) {

            }



        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_BIRTH)) {


            // There is no button check, so whatever the picker delivers as strDatos is sent as the
            // birthday value.
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: " + identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: " + id_boton, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____info: " + strDatos, "");

            try {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("token", token);
                jsonObject.put("value", strDatos);
                jsonObject.put("type", "authenticate");


                LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                        idRoom, networkInterface, strLast_name,
                        idReserva, establishment, mostrarPoup_show, nodoConsejo,
                        esPrecheckin, priContinues);

            } catch (final Exception e) {

            }



        } else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_DISBLOCKED_USER)) {
            // Uses the same authenticate body as the other proofs. The token is whatever the
            // static field holds at this point, for example one that Gestion_Errores read from a
            // blocked-room reply.
            if (id_boton == 2) {



                try {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);
                    jsonObject.put("value", strDatos);
                    jsonObject.put("type", "authenticate");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }

                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____identificador: " + identificador, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____option: " + id_boton, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "TIPO_POUP_PMS_DISBLOCKED_USER ____info: " + strDatos, "");

            }
        }




        else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_IMPUT_NAME)) {

            // A companion name typed by the user goes out as a session body.
            if (id_boton == 2) {



                try {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);
                    // The typed text goes under name rather than value, and type is session rather
                    // than authenticate.
                    jsonObject.put("name", strDatos);
                    jsonObject.put("type", "session");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }



            }


        }
        else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATION_LIST_NAME)) {



            // strDatos is the full authenticator reply handed over by the completeName prompt. It
            // is parsed again to refresh the token and rebuild the name list as selectable rows.
            Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: completeName" , "");


            try {

                AlertSR1 newFragment = new AlertSR1();
                TreeMap<String, String> entries2 = new TreeMap<String, String>();

                String selectNAme = "";


                JSONObject anObject = null;


                ArrayList<String> Array_clases_options_dialog = new ArrayList<>();

                JsonNode nodeOptions = null;
                ObjectMapper db_jackson = new ObjectMapper();

                // A null or unparsable strDatos leaves nodeOptions null. The has call below then
                // throws, and the outer catch drops the dialog without a message.
                if (strDatos != null) {
                    try {
                        nodeOptions = db_jackson.readTree(strDatos);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }


                if(nodeOptions.has("data")){
                    if(nodeOptions.get("data").has("token")){
                        // Re-reads the token from this same reply into the static field.
                        token = nodeOptions.get("data").get("token").textValue();
                    }

                    if (nodeOptions.get("data").has("nameChooser")) {
                        ArrayNode datasetArray = (ArrayNode)nodeOptions.get("data").get("nameChooser");

                        for (int i = 0; i < datasetArray.size(); i++) {
                            Logger.debugSR1_Full("AUTHENTICATOR", "TIPO AUTHENTICATOR: datasetArray.get(i): " + datasetArray.get(i).textValue(), "");
                            Array_clases_options_dialog.add(datasetArray.get(i).textValue());
                        }
                    }
                }





                // Each row is a JSON string whose id_value, pos_array and pos_datos all equal the
                // list index. The keys are decimal strings in a TreeMap, which orders them as
                // text, so with eleven names the order is 0, 1, 10, 2, and so on.
                for (int i = 0; i < Array_clases_options_dialog.size(); i++) {

                    // Añadir nombre de la opción

                    String name = Array_clases_options_dialog.get(i);

                    try {
                        anObject = new JSONObject();
                        anObject.put("tipo", "booking");
                        anObject.put("id_value", i);
                        anObject.put("label_value", name);
                        anObject.put("name", name);
                        anObject.put("class", "");
                        anObject.put("pos_array", i);
                        anObject.put("pos_datos", i);

                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }

                    entries2.put(String.valueOf(i), anObject.toString());
                }


                // Opened with the NAME dialog type. The NAME branch above reads the name from the
                // picked row and asks for confirmation.
                newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_NAME, Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "SELECT_CORRECT_NAME", nodoPrecargaOData), selectNAme,
                        0, 4, entries2, response_Alert, "");
                newFragment.show(fm, "alert_dialog");
            } catch (Exception ex) {


            }

        }
        else if (identificador.equals(ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER)) {

            // Handles a pick from the guest list built in save_info_login, where id_value is the
            // option's id and name is its raw name.
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: " + identificador, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____identificador: " + id_boton, "");
            Logger.debugSR1_Full("AUTHENTICATOR", "____info: " + strDatos, "");


            int id_value = 0;
            String label_value = "";
            String name = "";


            try {
                final JSONObject Weather = new JSONObject(strDatos);
                label_value = Weather.getString("label_value");
                name = Weather.getString("name");
                id_value = Weather.getInt("id_value");

                Logger.debugSR1_Full("AUTHENTICATOR", "id_value id_value : " + id_value, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "name name : " + name, "");
                Logger.debugSR1_Full("AUTHENTICATOR", "value_name value_name : " + label_value, "");

            } catch (final JSONException e) {
                e.printStackTrace();
                // If label_value, name or id_value is missing, nothing is sent and no dialog
                // opens.
                return;
            }


            // id_value 0 marks a row without a user id. The companion placeholder asks for a typed
            // name, a row with an empty label is ignored, and any other label is sent as a session
            // name. Example: {id_value:0, name:"PMS_GUEST_COMPANION"} opens the INPUT_NAME prompt,
            // while {id_value:42} sends {"token": …, "userId": 42, "type": "session"}.
            if(id_value == 0){ //INTRODUCIR NOMBRE

                if(name.equals("PMS_GUEST_COMPANION")){

                    try {
                        AlertSR1 newFragment = new AlertSR1();
                        TreeMap<String, String> entries2 = new TreeMap<String, String>();
                        entries2.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "CANCEL", nodoPrecargaOData));
                        entries2.put("2", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));

                        newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_IMPUT_NAME, Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "INPUT_NAME", nodoPrecargaOData), "",
                                0, 18, entries2, response_Alert, "");
                        newFragment.show(fm, "alert_dialog");
                    } catch (Exception ex) {


                    }

                }else if( label_value == null || label_value.length() == 0){
                    //NO HACER NADA

                }else{
                    //HACER LLAMADA INFO LOGIN

                    try {

                        JSONObject jsonObject = new JSONObject();

                        Logger.debugSR1_Full("AUTHENTICATOR", "CASO ACOMPAÑANTE", "");
                        //caso acompañante
                        jsonObject.put("token", token);
                        jsonObject.put("type", "session");
                        jsonObject.put("name", label_value);


                        LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                                idRoom, networkInterface, strLast_name,
                                idReserva, establishment, mostrarPoup_show, nodoConsejo,
                                esPrecheckin, priContinues);

                    } catch (final Exception e) {

                    }

                }
            }else{
                //HACER LLAMADA INFO LOGIN

                try {

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("token", token);

                    // A non-zero id is sent as userId, so no name is included in this body.
                    jsonObject.put("userId", id_value);
                    jsonObject.put("type", "session");


                    LlamadaAuthentication(jsonObject.toString(), mContext, fm,
                            idRoom, networkInterface, strLast_name,
                            idReserva, establishment, mostrarPoup_show, nodoConsejo,
                            esPrecheckin, priContinues);

                } catch (final Exception e) {

                }
            }

        }


    }

    /**
     * Finishes a successful authenticate or session reply. When esPrecheckin is set and
     * getReason_Guestname flags the reply, it sets the login state to 2 and shows the guest list
     * instead of saving. Otherwise it stores the user and closes the login dialog, or, when no
     * dialog is given, hands the reply to UtilsLoginAndUpdate.LoadUpdateInfoUser. Every path
     * except the LoadUpdateInfoUser one removes HILO_LOGIN from
     * UtilsLogin.arrlist_hilos_background.
     */
    public static void save_info_login(Context mContext, FragmentManager fm,
                                       NetworkInterface networkInterface, String strDatos, int id_establishment,
                                       boolean esPrecheckin, Response_Alert response_Alert,
                                       DialogFragment dialogFragment) {
        boolean ejecutarSave = true;
        Logger.debugSR1_Full("AUTHENTICATOR", "pms: " + esPrecheckin, "");
        Logger.debugSR1_Full("AUTHENTICATOR", "content: " + strDatos, "");

        if (esPrecheckin) {

            Logger.debugSR1_Full("AUTHENTICATOR", "UtilsLoginAndUpdate.getReason_Guestname(content): " + UtilsLoginAndUpdate.getReason_Guestname(strDatos), "");
            // Gestion_PMS_Authenticate passes true here, while both session handlers pass false
            // and skip the guest list.
            if (UtilsLoginAndUpdate.getReason_Guestname(strDatos)) { // CASO ACOMPAÑANTE

                // Values this method assigns to hubo_exito_login: 2 here, 1 after a failed save,
                // and 0 after a successful one.
                UtilsLoginAndUpdate.hubo_exito_login = 2;
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                ArrayList<Clase_Options_Guest_Name> ArrayListClase_Options_Guest_Name= getInfoGuestName(strDatos);
                Logger.debugSR1_Full("AUTHENTICATOR", "Lanzando ArrayListClase_Options_Guest_Name.size(): " + ArrayListClase_Options_Guest_Name.size() , "");
                try {


                    // Usar Main Thread

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            AlertSR1 newFragment = new AlertSR1();
                            TreeMap<String, String> entries2 = new TreeMap<String, String>();


                            JSONObject anObject = null;

                            int contador_selector = 0;
                            // All options carry the same token from getInfoGuestName, so after the
                            // loop the static token equals data.token of the guest-name reply.
                            for (int i = 0; i < ArrayListClase_Options_Guest_Name.size(); i++) {


                                // Añadir nombre de la opción

                                token = ArrayListClase_Options_Guest_Name.get(i).getToken(); //se cambia en cada bucle

                                Logger.debugSR1_Full("AUTHENTICATOR", "Lanzando AUTHENTICATOR: " + ArrayListClase_Options_Guest_Name.get(i).getName() , "");

                                    try {
                                        anObject = new JSONObject();
                                        anObject.put("tipo", "booking");
                                        anObject.put("id_value", ArrayListClase_Options_Guest_Name.get(i).getId());
                                        anObject.put("name", ArrayListClase_Options_Guest_Name.get(i).getName());


                                           // The companion placeholder is shown with its localized
                                           // text. Its name keeps the raw key, because the
                                           // SELECT_USER branch matches on that key.
                                           if ( ArrayListClase_Options_Guest_Name.get(i).getName().equals("PMS_GUEST_COMPANION")) {
                                               Logger.debugSR1_Full("AUTHENTICATOR","PMS_GUEST_COMPANION PMS_GUEST_COMPANION PMS_GUEST_COMPANION PMS_GUEST_COMPANION", "");
                                               anObject.put("label_value",  Funciones_Utilidades.Obtener_String_Key_Precarga(
                                                       mContext,  ArrayListClase_Options_Guest_Name.get(i).getName() , nodoPrecargaOData));
                                           }else{
                                               anObject.put("label_value", ArrayListClase_Options_Guest_Name.get(i).getName());
                                           }

                                        anObject.put("class", "");
                                        anObject.put("pos_array", contador_selector);
                                        anObject.put("pos_datos", contador_selector);


                                    } catch (JSONException e2) {
                                        e2.printStackTrace();
                                    }

                                    // contador_selector grows in step with i, so each key and
                                    // position equals the option's index.
                                    entries2.put(String.valueOf(contador_selector), anObject.toString());
                                    contador_selector++;

                            }


                            // Opened with the SELECT_USER dialog type, whose branch in
                            // Gestion_ActionExtends turns the pick into a session body or a name
                            // prompt.
                            newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_AUTHENTIFICATOR_SELECT_USER, Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "SELECT_USER", nodoPrecargaOData), "",
                                    0, 4, entries2, response_Alert, "");
                            newFragment.show(fm, "alert_dialog");
                        }
                    });
                } catch (Exception ex) {

                }
                // Set outside the runnable, so the save below is skipped even if the list has not
                // been shown yet.
                ejecutarSave = false;

            }else{
                Logger.debugSR1_Full("AUTHENTICATOR", "2222 else UtilsLoginAndUpdate.getReason_Guestname(content)", "");
            }

        }else{
            Logger.debugSR1_Full("AUTHENTICATOR", "else UtilsLoginAndUpdate.getReason_Guestname(content)", "");
        }



        if (ejecutarSave) {  // NO ES ACOMPAÑANTE

            Logger.debugSR1_Full("AUTHENTICATOR", "info login", "");

            if (dialogFragment != null) {
                try {
                    // Either a failure recorded earlier (state 1) or a failed reply stops the
                    // save. The state then stays 1 until a later successful save resets it to 0.
                    if (UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(strDatos)) {       //Ha habido algún error
                        UtilsLoginAndUpdate.hubo_exito_login = 1;
                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                        return;
                    }
                } catch (Exception ex2) {

                }


                Logger.debugSR1_Full("AUTHENTICATOR", "PASO 2__", "");

                Gestion_Eventos.sendEventFirebaseLogin(mContext, "village login"); // Analytics.

                // Obtenemos la info del usuario en memoria:
                FuncionesNodes.getUserInfoNode(mContext, strDatos);
                // getUserInfoNode runs on the reply first, then Obtener_Info_User reads the user.
                // Credentials are added before the user JSON is written under user_node_shared.
                User_Info mUser = Funciones_Utilidades.Obtener_Info_User(mContext);
                try {
                    String strCredentials = UtilsLogin.meteCredenciales(mContext, id_establishment, mUser).toString();
                    if (strCredentials != null) {
                        mUser.setUserCredentials(strCredentials);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // JAVA STORAGE
                FuncionesNodes.saveSharedUnique(mContext, "user_node_shared", mUser.getjson_user_original());

                // Reset to 0 so that a later save is not blocked by an earlier failure.
                UtilsLoginAndUpdate.hubo_exito_login = 0;
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                // The activity hosting dialogFragment must implement ListenerFragmentDialogLogin.
                // It is given FragmentExternalLogin.strCodeExternoPasarela before the dialog is
                // dismissed.
                ListenerFragmentDialogLogin activity = (ListenerFragmentDialogLogin) dialogFragment.getActivity();
                activity.onFinishEditDialog("", "", "", "", false, FragmentExternalLogin.strCodeExternoPasarela, "");
                dialogFragment.dismiss();

            } else {

                // With no login dialog, the reply goes to LoadUpdateInfoUser, and this method
                // leaves the state flag and HILO_LOGIN untouched.
                UtilsLoginAndUpdate.LoadUpdateInfoUser(mContext, strDatos, id_establishment, networkInterface);

            }
        }

    }

    /**
     * Handles the authenticator response. It closes the progress dialog opened by
     * LlamadaPedirAuthenticator, then shows either the error dialog or the matching prompt. The
     * outcome is logged afterwards.
     */
    public static void Gestion_PMS_Authenticator(Context mContext, FragmentManager fm, String strJsonHttp,
                                                 int id_establishment, JsonNode nodoPrecargaOData, Response_Alert response_Alert) {
        Loading.progressDialogClose();

        boolean success = UtilsLoginAndUpdate.getSuccess(strJsonHttp);
        if (!success) {

            Gestion_Errores(mContext, fm, strJsonHttp, TYPE_AUTHENTICATOR);

        } else {


            // The nodoPrecargaOData parameter is passed on here, and the static field of the same
            // name is left unchanged.
            Gestion_Info_PMS_Authenticator(strJsonHttp, mContext, fm, id_establishment, nodoPrecargaOData,
                    response_Alert);

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "*******************++++++++++++++PMS_AUTHENTICATOR: " + success);
    }

    /**
     * Handles the reply to an authenticate body. It closes the progress dialog. On failure it
     * removes HILO_LOGIN and shows the error dialog for TYPE_AUTHENTICATE. On success it calls
     * save_info_login with esPrecheckin true, so a reply asking to choose a guest shows the guest
     * list instead of saving.
     */
    public static void Gestion_PMS_Authenticate(Context mContext, FragmentManager fm, String strJsonHttp,
                                                int id_establishment,
                                                final NetworkInterface networkInterface,
                                                final Response_Alert response_Alert,
                                                DialogFragment dialogFragment) {
        Logger.debugSR1_Full("AUTHENTICATOR", "Gestion_PMS_Authenticate Gestion_PMS_Authenticate Gestion_PMS_Authenticate", "");
        Loading.progressDialogClose();
        boolean success = UtilsLoginAndUpdate.getSuccess(strJsonHttp);
        if (!success) {
            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE *******************++++++++++++++: " + strJsonHttp);

            /** ERROR */
            try {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception ex){

            }


            Gestion_Errores(mContext, fm, strJsonHttp, TYPE_AUTHENTICATE);

        } else {

            save_info_login(mContext, fm, networkInterface, strJsonHttp, id_establishment, true, response_Alert, dialogFragment);

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE: " + strJsonHttp);
    }


    /**
     * Handles the reply to a session body. A failure removes HILO_LOGIN and shows the error
     * dialog. A success is saved only when Check_Client finds userType CLIENT for this
     * establishment; otherwise HILO_LOGIN is removed and this method shows nothing. The progress
     * dialog is not closed here.
     */
    public static void Gestion_PMS_Authenticate_Session(Context mContext, FragmentManager fm, String strJsonHttp,
                                                        int id_establishment, final NetworkInterface networkInterface,
                                                        final Establishment establishment,
                                                        final Response_Alert response_Alert,
                                                        DialogFragment dialogFragment) {

        boolean success = UtilsLoginAndUpdate.getSuccess(strJsonHttp);
        if (!success) {
            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE_SESSION *******************++++++++++++++: " + strJsonHttp);
            /** ERROR */
            try {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception ex){

            }



            Gestion_Errores(mContext, fm, strJsonHttp, TYPE_SESSION);

        } else {

            // Example: establishment id 7 checks data.establishments."7".userType, and an id
            // missing from the reply counts as not a client.
            boolean isClient = Check_Client(strJsonHttp, String.valueOf(establishment.getid_Establishment()));
            if (isClient){

                save_info_login(mContext, fm, networkInterface, strJsonHttp, id_establishment, false, response_Alert, dialogFragment);

            } else { // Failure: the user is not a client type.
                try {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }  catch (Exception ex){

                }
            }

        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE_SESSION: " + strJsonHttp);
    }



    /**
     * Does the same work as Gestion_PMS_Authenticate_Session, but closes the progress dialog
     * first. It returns whether the login went on to save_info_login: false for a failed reply or
     * a non-client user, and true otherwise.
     */
    public static boolean Gestion_PMS_Authenticate_Session_Stay(Context mContext, FragmentManager fm, String strJsonHttp,
                                                                int id_establishment, final NetworkInterface networkInterface,
                                                                final Establishment establishment,
                                                                final Response_Alert response_Alert, DialogFragment dialogFragment) {

        boolean respuesta = true;

        Loading.progressDialogClose();

        boolean success = UtilsLoginAndUpdate.getSuccess(strJsonHttp);
        if (!success) {

            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATE_SESSION *******************++++++++++++++: " + strJsonHttp);
            /** ERROR */
            try {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            }catch (Exception ex){

            }



            Gestion_Errores(mContext, fm, strJsonHttp, TYPE_SESSION);


            respuesta = false;



        } else {

            boolean isClient = Check_Client(strJsonHttp, String.valueOf(establishment.getid_Establishment()));
            if (isClient){

                save_info_login(mContext, fm, networkInterface, strJsonHttp, id_establishment, false, response_Alert, dialogFragment);

            } else { // Failure: the user is not a client type.
                try {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }  catch (Exception ex){

                }
                respuesta = false;
            }


        }
        Logger.debugSR1_Full("AUTHENTICATOR", "onresponse *******************++++++++++++++PMS_AUTHENTICATE_SESSION: " + strJsonHttp);

        return respuesta;
    }

    /**
     * Shows the dialog for a failed PMS reply, chosen by the code from
     * UtilsLoginAndUpdate.getError; a reply that getSuccess accepts is ignored. A blocked room
     * also reloads the static token. Request errors in either spelling show PMS_LOGIN_WRONG, and
     * the other listed codes show the generic service error.
     */
    public static void Gestion_Errores(Context mContext, FragmentManager fm, String strJsonHttp, int typeCall) {


        if (!UtilsLoginAndUpdate.getSuccess(strJsonHttp)) {
            Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS_AUTHENTICATOR *******************++++++++++++++: " + UtilsLoginAndUpdate.getError(strJsonHttp));

            if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_BLOCKED_ROOM)) {

                try {
                    //recogemos el token
                    JsonNode node = null;
                    // Cleared before reading so that a stale token is not kept. If the reply lacks
                    // data, the lookup throws, the catch leaves the token empty, and the locked
                    // dialog still shows.
                    token = "";
                    if (strJsonHttp != null) {
                        try {
                            node = new ObjectMapper().readTree(strJsonHttp);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (node.get("data").has("token")) {
                        token = node.get("data").get("token").textValue();
                    }
                } catch (Exception ex) {
                    // Bloqueado sin token
                }

                try {
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_PMS_BLOCKED_USER, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "PMS_LOCKED_ACCOUNT_PRESS_OK_UNLOCK", nodoPrecargaOData), 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception ex) {

                }


            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_DB_ESTABLISMENT_NO_FOUND)) {
                // This and the other listed codes below get the same ERROR_SERVICE_PMS dialog
                // through ErrorGeneric.
                ErrorGeneric(mContext, fm);
            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_DB_AUTHENTICATOR_NO_FOUND)) {
                ErrorGeneric(mContext, fm);
            } else if ((UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_REQUEST)) ||
                    (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_REQUEST_2))) {

                try {
                    Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "5");
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "PMS_LOGIN_WRONG", nodoPrecargaOData), 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");
                } catch (Exception ex) {

                }


            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_INVALID_TOKEN)) {
                ErrorGeneric(mContext, fm);
            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_AUTHENTICATION_FAILED)) {
                ErrorGeneric(mContext, fm);
            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_CORE_USER_CREATION_FAILED)) {
                ErrorGeneric(mContext, fm);
            } else if (UtilsLoginAndUpdate.getError(strJsonHttp).equals(ERROR_CORE_ESTABLISMENT_NO_FOUND)) {
                ErrorGeneric(mContext, fm);
            } else {

                // An unknown code is used directly as a preload key. Example: code pms.other.x
                // looks up the text stored under pms.other.x. If Utils.checkStr rejects the
                // result, the full reply goes to Utils.fuerzaNonTrashCrashlytics with the literal
                // 4, and ERROR_SERVICE_PMS is shown instead.
                String errorMsg = "";
                errorMsg = Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, UtilsLoginAndUpdate.getError(strJsonHttp), nodoPrecargaOData);


                if (!Utils.checkStr(errorMsg)) {
                    Utils.fuerzaNonTrashCrashlytics("ERROR PMS: " + strJsonHttp, 4);
                    errorMsg = Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "ERROR_SERVICE_PMS", nodoPrecargaOData);

                }

                Logger.debugSR1_Full("AUTHENTICATOR", "ERROR PMS ELSE: " + UtilsLoginAndUpdate.getError(strJsonHttp));
                try {

                    String mensaje = errorMsg;
                    AlertSR1 newFragment = new AlertSR1();
                    TreeMap<String, String> entries = new TreeMap<String, String>();
                    entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
                    newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", mensaje, 0, 0, entries);
                    newFragment.show(fm, "alert_dialog");


                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Shows a one-button dialog with ERROR_SERVICE_PMS from the static preload node; any failure
     * to show it is swallowed.
     */
    public static void ErrorGeneric(Context mContext, final FragmentManager fm) {

        try {
            AlertSR1 newFragment = new AlertSR1();
            TreeMap<String, String> entries = new TreeMap<String, String>();
            entries.put("1", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "OK", nodoPrecargaOData));
            Logger.debugSR1_Basic("PMS_LOGIN_WRONG", "GENERIC");
            newFragment.init(mContext, ManagerInterno.TIPO_POUP_OK_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "ERROR_SERVICE_PMS", nodoPrecargaOData), 0, 0, entries);
            newFragment.show(fm, "alert_dialog");
        } catch (Exception ex) {

        }
    }


    /**
     * Closes the progress dialog and shows an ERROR_CONNECTION toast through the activity's
     * support fragment manager. The text comes from Funciones_Utilidades.Obtener_String_Key, not
     * from a preload node. mContext must be a FragmentActivity; otherwise the cast throws after
     * the progress dialog closes, and no toast appears.
     */
    public static void FunctionErrorInfoPMS(Context mContext) {

        try {
            Loading.progressDialogClose();
            FragmentManager fm = ((FragmentActivity) mContext).getSupportFragmentManager();
            FuncionesUtils.createToast(mContext, fm, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(mContext, "ERROR_CONNECTION"));
        }catch (Exception ex){

        }

    }

    /**
     * Shows the toast through the given fm and reads ERROR_CONNECTION from the nodoPrecargaOData
     * parameter, which hides the static field of the same name. The cast to FragmentActivity still
     * runs, so a plain Context makes it throw before the toast, and the catch hides the error.
     */
    public static void FunctionErrorInfoPMSPrecarga(Context mContext, FragmentManager fm, JsonNode nodoPrecargaOData) {

        try {
            Loading.progressDialogClose();
            FragmentManager fm1 = ((FragmentActivity) mContext).getSupportFragmentManager();
            FuncionesUtils.createToast(mContext, fm, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key_Precarga(mContext, "ERROR_CONNECTION", nodoPrecargaOData));
        }catch (Exception ex){

        }

    }

}
