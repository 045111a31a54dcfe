/*
 * Links and unlinks the user's Facebook, LinkedIn and Google accounts, from the confirm popups
 * through the server calls to the stored profile. Return_Param_Simple_Function reacts to popup
 * buttons: it opens a provider dialog or connects the Google client to link an account, or it
 * sends an unlink request to the server. Return_Param_Advanced_Fuction takes the profile JSON a
 * provider dialog returns and posts it with a link request. Each request carries one of the SYNC_*
 * codes, and Gestion_Info_Server_Response branches on that code to pick the alert and the check
 * icon. A successful response also merges its "data" into the "user_node_shared" preference
 * through ActualizarInfoSocialNetworks. EnableSocialRed and OnlyOneSocial read the linked networks
 * back from the stored user info.
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.fragments.Fragment_PerfilRegisterSocial;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.sync_social.Facebook_Sync_Dialog_Park;
import es.obnotix.sync_social.Linkedin_Sync_Dialog_Park;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.stay_free.Google_Sync_Stay;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Funciones_Perfil_Register_Social {

    /**
     * Local network codes read only by Sync_Social_Ok, numbered 0 to 2.
     */
    public static final int SOCIAL_TYPE_FACEBOOK = 0;
    public static final int SOCIAL_TYPE_GOOGLE = 1;
    public static final int SOCIAL_TYPE_LINKEDIN = 2;

    /**
     * Server-side network numbering, which differs from the local codes: Google is 1 locally but 3
     * here.
     */
    public static final int SOCIAL_ID_SERVER_FACEBOOK = 1;
    public static final int SOCIAL_ID_SERVER_TWITTER = 2;
    public static final int SOCIAL_ID_SERVER_GOOGLE = 3;
    public static final int SOCIAL_ID_SERVER_LINKEDIN = 4;

    /**
     * Each of the three known local codes shows the same success popup, and any other value shows
     * nothing.
     */
    public static void Sync_Social_Ok(int social_network_type) {
        switch (social_network_type) {
            case SOCIAL_TYPE_FACEBOOK:
                loadAlert_Sync_OK();
                break;
            case SOCIAL_TYPE_GOOGLE:
                loadAlert_Sync_OK();
                break;
            case SOCIAL_TYPE_LINKEDIN:
                loadAlert_Sync_OK();
                break;
        }
    }

    /**
     * Shows the Facebook dialog on the main activity's fragment manager;
     * Return_Param_Simple_Function posts this call through runOnUiThread.
     */
    public static void CallFacebookInfo() {
        Log.d("facebook", "CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo CallFacebookInfo");
        Facebook_Sync_Dialog_Park facebook_sync_dialog_park = new Facebook_Sync_Dialog_Park();
        facebook_sync_dialog_park.show(Activity_Principal.getMeFragmentManager(), "tag");
    }

   /**
    * The popup is keyed "POPUP_SYNC_INTEGRATION_OK", so a tap on its button comes back to the
    * matching branch of Return_Param_Simple_Function, which only logs button 1. Any exception
    * while building or showing the popup is ignored.
    */
   public static void loadAlert_Sync_OK() {
        
        try {
            AlertStay alert;
            alert = new AlertStay();

            // A single button numbered "1", labelled with the localized OK text.
            TreeMap<String, String> mapTipoPopup = new TreeMap<String, String>();
            mapTipoPopup.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));

            alert.init(Activity_Principal.getMe(), "POPUP_SYNC_INTEGRATION_OK", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "SOCIAL_INTEGRATION_OK"), 0, 0, mapTipoPopup, 0);
            alert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {
        }
    }


    /**
     * Dispatches a popup result on its type key and the button pressed, and every branch acts only
     * on one button number: 2 for the sync and unsync confirmations, 1 for the success popup.
     * Before any network step it checks connectivity and shows the connection alert when offline.
     * Sync popups start the provider flow, whose data later reaches Return_Param_Advanced_Fuction.
     * Unsync popups send the server request with a SYNC_DELETE_* code. An unknown key does
     * nothing.
     */
    public static void Return_Param_Simple_Function(Context context, String tipo_accion_popup, int button, String info, final NetworkInterface mi_networkInterface) {
        
        if (tipo_accion_popup.equals("POPUP_SYNC_FACEBOOK")) {
            if (button == 2) {
                if (!Funciones_aux.NoHayConexion(context)) {
                    // The Facebook dialog is shown on the UI thread, and an exception there is
                    // printed, not passed up.
                    Activity_Principal.getMe().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                CallFacebookInfo();
                            } catch (Exception ee) {
                                ee.printStackTrace();
                            }
                        }
                    });
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Logger.debugSR1_Full(info, "POPUP_SYNC_FACEBOOK");
            }
        } else if (tipo_accion_popup.equals("POPUP_SYNC_GOOGLE_PLUS")) {
            if (button == 2) {
                if (!Funciones_aux.NoHayConexion(context)) {
                    // The fragment's static flag is set before connect() is called on the shared
                    // static Google client.
                    Fragment_PerfilRegisterSocial.googlePlusClicked = true;
                    Logger.debugSR1_Full(info, "*****************************************POPUP_SYNC_GOOGLE_PLUS");
                    Google_Sync_Stay.mGoogleApiClient.connect();
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Logger.debugSR1_Full(info, "POPUP_SYNC_GOOGLE_PLUS");
            }
        } else if (tipo_accion_popup.equals("POPUP_SYNC_LINKEDIN")) {
            if (button == 2) {
                if (!Funciones_aux.NoHayConexion(context)) {
                    // The LinkedIn dialog receives the context before it is shown.
                    Linkedin_Sync_Dialog_Park linkedinSyncDialogFragment = new Linkedin_Sync_Dialog_Park();
                    linkedinSyncDialogFragment.setContext(context);
                    linkedinSyncDialogFragment.show(Activity_Principal.getMeFragmentManager(), "tag");
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Log.d(info, "CARGANDO LinkedinSyncDialogFragment");
            }
        } else if (tipo_accion_popup.equals("POPUP_SYNC_INTEGRATION_OK")) {
            if (button == 1) {
                Logger.debugSR1_Full(info, "POPUP_SYNC_INTEGRATION_OK: ");
            }
        } else if (tipo_accion_popup.equals("POPUP_UNSYNC_FACEBOOK")) {
            if (button == 2) {
                if (!Funciones_aux.NoHayConexion(context)) {
                    // The loading indicator shown here is hidden as the first step of
                    // Gestion_Info_Server_Response.
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                    WebServices wb = new WebServices(context, mi_networkInterface, 0);
                    // The network id goes as a string, and the request code
                    // SYNC_DELETE_INFO_FACEBOOK (45) is the CONECTION_TYPE that the response
                    // handler branches on.
                    wb.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), SYNC_DELETE_INFO_FACEBOOK);
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Log.d(info, "CARGANDO LinkedinSyncDialogFragment");
            }
        } else if (tipo_accion_popup.equals("POPUP_UNSYNC_GOOGLE_PLUS")) {
            if (button == 2) {
                if (!Funciones_aux.NoHayConexion(context)) {
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                    WebServices wb = new WebServices(context, mi_networkInterface, 0);
                    wb.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS), SYNC_DELETE_INFO_GOOGLE_PLUS);
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Log.d(info, "CARGANDO LinkedinSyncDialogFragment");
            }
        } else if (tipo_accion_popup.equals("POPUP_UNSYNC_LINKEDIN")) {
            if (button == 2) {

                if (!Funciones_aux.NoHayConexion(context)) {
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                    WebServices wb = new WebServices(context, mi_networkInterface, 0);
                    wb.UnLinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), SYNC_DELETE_INFO_LINKEDIN);
                } else {
                    Funciones_Stay.AlertaConnection();
                }
                Log.d(info, "CARGANDO LinkedinSyncDialogFragment");
            }
        }
    }

    /**
     * Sends provider profile data to the server as a link request. optionTab is only logged. For
     * Facebook, info_return is the profile object itself and must hold "id". For LinkedIn,
     * info_return wraps the profile in a "person" field. If the JSON fails to parse, the error is
     * printed and no request is sent and no loading is shown. Keys other than the two sync
     * constants do nothing.
     */
    public static void Return_Param_Advanced_Fuction(Context context, String optionTabButtonActionExtends, int optionTab, String info_return, String info, final NetworkInterface mi_networkInterface) {

        Logger.debugSR1_Full(info, "Return_Param_Advanced OptionTabButtonActionExtends: " + optionTabButtonActionExtends + " OPTION: " + optionTab + " INFO:" + info_return);

        if (optionTabButtonActionExtends.equals(ConstantesSocial.FACEBOOK_SYNC_INFO)) {
            if ((!Funciones_aux.NoHayConexion(context))) {
                WebServices wb = new WebServices(context, mi_networkInterface, 0);
                try {
                    // For example, {"id":"123","name":"A"} links with id "123" and sends the whole
                    // object as the profile.
                    JSONObject json = new JSONObject(info_return);
                    wb.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK), json.getString("id"), json, SYNC_SEND_INFO_FACEBOOK);
                    // The loading indicator is shown only after the request call returns without a
                    // JSON error.
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Funciones_Stay.AlertaConnection();
            }

        } else if (optionTabButtonActionExtends.equals(ConstantesSocial.LINKEDIN_SYNC_INFO)) {
            if (!Funciones_aux.NoHayConexion(context)) {
                WebServices wb = new WebServices(context, mi_networkInterface, 0);
                try {
                    JSONObject json = new JSONObject(info_return);
                    // The "person" value is read as text and parsed into its own object, and both
                    // the id and the object sent come from it.
                    JSONObject userInfo = new JSONObject(json.getString("person"));
                    wb.LinkSocial_Stay(String.valueOf(ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN), userInfo.getString("id"), userInfo, SYNC_SEND_INFO_LINKEDIN);
                    Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Funciones_Stay.AlertaConnection();
            }
        }
    }


    /**
     * Request codes, one send and one delete per network. They are passed to WebServices and
     * matched against CONECTION_TYPE in Gestion_Info_Server_Response.
     */
    public static final int SYNC_SEND_INFO_FACEBOOK = 46;
    public static final int SYNC_DELETE_INFO_FACEBOOK = 45;

    public static final int SYNC_SEND_INFO_LINKEDIN = 52;
    public static final int SYNC_DELETE_INFO_LINKEDIN = 51;

    public static final int SYNC_SEND_INFO_GOOGLE_PLUS = 50;
    public static final int SYNC_DELETE_INFO_GOOGLE_PLUS = 49;


    /*PROCESAMIENTO RESPUESTAS DE SERVIDOR CONTROL DE TODAS LAS REDES SOCIALES*/
    public static void Gestion_Info_Server_Response(Context context, int STATUS_OK_FAILED, String response, int CONECTION_TYPE, String INFO_ADVANCED) {
        // The loading indicator is hidden for every response, whatever its outcome.
        Loading.HideLoading();
        Logger.debugSR1_Basic("LOGTAG", "response social " + CONECTION_TYPE + " " + response);
        // Quita un "null" pegado al final de la respuesta
        int contadorReferencia = 4;
        // For example, a body such as {"success":true}null is longer than 4 characters and ends in
        // "null", so those 4 characters are cut. A body that is exactly "null" has length 4, so it
        // is kept as it is.
        if (response.length() > contadorReferencia) {
            if (((response.substring(response.length() - contadorReferencia, response.length())).equals("null"))) {
                response = response.substring(0, response.length() - contadorReferencia);
            }
        }
        // Status 0 means the request got a reply. Any other status shows the server error alert.
        if (STATUS_OK_FAILED == 0) {
            // Even when the reply arrived, a body without the success flag shows the same error
            // alert.
            if (UtilsLoginAndUpdate.getSuccess(response)) {

                // These defaults apply unless a branch changes them. Send branches set VISIBLE,
                // which shows the network's check icon. Delete branches keep INVISIBLE, which
                // hides it. For a code matching no branch, imageID stays 0 and no profile update
                // happens.
                int imageID = 0;
                int visibleImage = View.INVISIBLE;

                if (CONECTION_TYPE == SYNC_SEND_INFO_FACEBOOK) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_face;
                    visibleImage = View.VISIBLE;
                } else if (CONECTION_TYPE == SYNC_SEND_INFO_LINKEDIN) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_linkedin;
                    visibleImage = View.VISIBLE;
                } else if (CONECTION_TYPE == SYNC_SEND_INFO_GOOGLE_PLUS) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "SOCIAL_INTEGRATION_OK"));
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_google;
                    visibleImage = View.VISIBLE;
                } else if (CONECTION_TYPE == SYNC_DELETE_INFO_GOOGLE_PLUS) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_google;
                } else if (CONECTION_TYPE == SYNC_DELETE_INFO_FACEBOOK) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_face;
                } else if (CONECTION_TYPE == SYNC_DELETE_INFO_LINKEDIN) {
                    Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "DATA_REMOVED_SUCCESSFULLY"));
                    Logger.debugSR1_Full("USER_INFO", "UNLINKSOCIAL_LINKEDIN--*****: " + response, "");
                    ActualizarInfoSocialNetworks(response, context);
                    imageID = Fragment_PerfilRegisterSocial.iconcheck_linkedin;
                }
                try {
                    // findViewById returns null when the icon is not in the current layout. The
                    // NullPointerException that follows is swallowed, so the icon change is just
                    // skipped.
                    View imageViews = Activity_Principal.getMe().findViewById(imageID);
                    imageViews.setVisibility(visibleImage);
                } catch (Exception ex) {

                }

            } else {
                Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
            }
        } else {//RESPUESTA MALA
            Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC", Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
        }
    }

    /**
     * Replaces the "data" member of the stored "user_node_shared" JSON with the "data" of the
     * server response, keeping the other top-level fields. It saves the result, then refreshes the
     * user info through the FuncionesNodes helpers. Both branches perform the same steps and
     * differ only in where they log. If the stored value is missing or unparsable, getNodeUpdate
     * returns null and the cast throws. The exception is logged and nothing is saved.
     */
    public static void ActualizarInfoSocialNetworks(String json_string_information_User_up, Context context) {

        Logger.debugSR1_Full("INICIO_USERKEY", "ActualizarInfoSocialNetworks--: " + json_string_information_User_up, "");

        try {
            JsonNode node_finish = getNodeUpdate(json_string_information_User_up); //Información full que se desea guardar

            if (node_finish.path("data").has("socialNetworks")) {
                JsonNode node_original = getNodeUpdate(FuncionesNodes.loadSharedUnique(context, "user_node_shared")); //Informacion original que quedó almacenada
                ((ObjectNode) node_original).put("data", node_finish.get("data"));

                // The merged JSON is saved before the helper refreshes run.
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_original.toString());
                FuncionesNodes.getUserInfoNodeAuxiliar(context, node_original.toString());
                FuncionesNodes.getUserInfoNode(context, json_string_information_User_up);

                Logger.debugSR1_Full("INICIO_USERKEY", "if node_info_save.toString()--: " + node_original.toString(), "");

            } else {
                JsonNode node_original = getNodeUpdate(FuncionesNodes.loadSharedUnique(context, "user_node_shared")); //Informacion original que quedó almacenada
                ((ObjectNode) node_original).put("data", node_finish.get("data"));

                Logger.debugSR1_Full("INICIO_USERKEY", "else node_info_save.toString()--: " + node_original.toString(), "");

                FuncionesNodes.saveSharedUnique(context, "user_node_shared", node_original.toString());
                FuncionesNodes.getUserInfoNodeAuxiliar(context, node_original.toString());
                FuncionesNodes.getUserInfoNode(context, json_string_information_User_up);
            }

            Logger.debugSR1_Full("INICIO_USERKEY", "userinfo guardada: " + Funciones_Utilidades.Obtener_Info_User(context).getjson_user_original(), "");

        } catch (Exception e) {
            Logger.debugSR1_Full("INICIO_USERKEY", "el error es: " + e.toString(), "");
        }
    }


    /**
     * Parses the text with Jackson. It returns null for a null input or a parse error, so callers
     * must handle null.
     */
    public static JsonNode getNodeUpdate(String read_value_preference) {
        if (read_value_preference != null) {
            try {
                JsonNode rootNode = new ObjectMapper().readTree(read_value_preference);
                return rootNode;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns true if any stored social network entry has a getSocialNetwork() value equal to
     * social. An entry that throws is skipped and the scan goes on. A failure reading the list
     * returns false.
     */
    public static boolean EnableSocialRed(Context context, int social) {

        try {
            boolean enabled_from_server = false;
            ArrayList<UserSocialNetwork> userSocial = Funciones_Utilidades.Obtener_Info_User(context).getSocialNetworks(Activity_Principal.getMe());
            for (int i_social = 0; i_social < userSocial.size(); i_social++) {
                try {
                    if (userSocial.get(i_social).getSocialNetwork() == social) {
                        enabled_from_server = true;
                        break;
                    }
                } catch (Exception nullo) {

                }
            }
            return enabled_from_server;
        } catch (Exception x) {
            return false;
        }
    }

    /**
     * Returns true only when exactly one network is linked. Zero, several or a failed read all
     * return false.
     */
    public static boolean OnlyOneSocial(Context context) {
        //El usuario solo puede desvincular en caso de estar más de 1
        try {
            if (Funciones_Utilidades.Obtener_Info_User(context).getSocialNetworks(Activity_Principal.getMe()).size() == 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception x) {
            return false;
        }
    }

}
