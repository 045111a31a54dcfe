package smart.resortuno;
import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import clean.data.frameworks.libImages.Function_Images;
import java.util.ArrayList;
import org.json.JSONObject;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesGPDR;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.preload.Function_Call_Preload;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.s3.S3Services;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;

/**
 * This activity receives every login-time web service response, and onResponse dispatches on
 * whoIsCalling. Background work is tracked by string tags in UtilsLogin.arrlist_hilos_background.
 */
public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {

    public static Context context;
    public static int ID_COMPLEX_APP;
    public static String passautologin_param_precarga;


    public static User_Info user_info;


    public static boolean hace_hotel_precarga;
    public static NetworkInterface fragm_precarga = null;
    public static String lastupdate_precarga;

    public static String tipologinhotel_precarga, name_user_param_precarga, room_pass_precarga;
    public static String checkin_param_precarga, checkout_param_precarga;


    /**
     * These hold the last-update timestamps captured during login and are copied into persisted
     * keys after the templates and user info steps.
     */
    public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";

    /**
     * These fields hand response payloads to background insert threads and are cleared once each
     * insert finishes.
     */
    static String content_imagen = "";
    static String content_imagen_template = "";
    static String content_imagen_lateral = "";


    public static String COMPLEJOS_HOTELEROS_SHARE = "complex_hotels_share";

    public static String KEY_ERROR_LOGIN;
    public static String KEY_ERROR_LOGIN_DESC;

    ArrayList<String> arrlist_hilos_background;
    static boolean errorCredenciales;

    private static Login me;


    // whoIsCalling identifies the web service call that produced this response
    @Override
    public void onResponse(int succes, String salida, int whoIsCalling) {
        Logger.debugEntire("onresponse success: " + succes + " " + whoIsCalling);

        // a response ending in "null" is stripped and treated as an error
        if ((salida != null) && (salida.length() > 4) && (salida.substring(salida.length() - 4, salida.length()).equals("null"))) {
            // Only payloads longer than four characters are stripped, so a bare "null" is left as
            // is. "{...}null" becomes "{...}", and setting succes to 1 sends it to the failure
            // branch below.
            salida = salida.substring(0, salida.length() - 4);
            succes = 1;
        }

        int id_complex = ID_COMPLEX_APP;

        // A pending connection error overrides any result with 4. In every failure branch, code 4
        // leaves KEY_ERROR_LOGIN unchanged, so an earlier error key survives.
        if (UtilsLogin.checkErrorConexion())
            succes = 4;

        // Any nonzero code is a failure. Each branch removes its own tag from
        // arrlist_hilos_background so the pending set can still drain. Overlays (29) alone do not
        // set error_conexion_importante.
        if (succes != 0) {
            Logger.debugEntire("LLEGA ERROR DE " + whoIsCalling + " success:" + succes);
            if (whoIsCalling == 1) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "complex code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if ((whoIsCalling == 3) || (whoIsCalling == 28) || (whoIsCalling == 65) || (whoIsCalling == 99)) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "login code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
                errorCredenciales = true;
            } else if (whoIsCalling == 29) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "overlays code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                Logger.debugSR1_Basic("str_connection", "fallo al coger imagesone");
            } else if (whoIsCalling == 30) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "images code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                Logger.debugSR1_Full("IMAGENES_DOWNLOAD", "removiendo hilo thumbs: ","");
                Logger.debugSR1_Basic("str_connection", "fallo al coger imagesnormal");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 4) {
                if (succes != 4) {
                    KEY_ERROR_LOGIN = "infouser code";
                    Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGININFOUSER:" + KEY_ERROR_LOGIN);
                }

                Logger.debugSR1_Basic("str_connection", "fallo al coger infouser");
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 61) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "templates code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                UtilsLogin.error_conexion_importante = true;
            } else if (whoIsCalling == 31) {
                if (succes != 4)
                    KEY_ERROR_LOGIN = "templates code";

                UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                Logger.debugSR1_Basic("str_connection", "fallo al coger templates");
                UtilsLogin.error_conexion_importante = true;
            }
        } else {
            // While a connection error is flagged, a successful response is dropped unhandled, and
            // its background tag is not removed here.
            if (UtilsLogin.checkErrorConexion()) {
                Log.i("testin app3", "error de conexion " + whoIsCalling);
                return;
            } else if (whoIsCalling == 0 && UtilsLoginAndUpdate.getSuccess(salida)) {
                FuncionesNodes.getComplexListNode(this, salida);
                FuncionesNodes.saveSharedUnique(this, COMPLEJOS_HOTELEROS_SHARE, salida);
                Function_Json_Preload.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_LIST, Login.getMe());
                // Clearing the payload releases it. Since whoIsCalling is 0, none of the branches
                // below match.
                salida = null;

                // The stored *_precarga parameters feed the next call chain, so they must be set
                // before the complex list (0) response arrives.
                UtilsLogin.iniLlamadas(fragm_precarga, me, ID_COMPLEX_APP, 1, name_user_param_precarga,
                        room_pass_precarga, hace_hotel_precarga, false,
                        checkin_param_precarga, checkout_param_precarga, tipologinhotel_precarga,
                        lastupdate_precarga, false, passautologin_param_precarga);
            }

            if (whoIsCalling == 1) {
                // A failure already flagged by another call also fails the hotel step, but the
                // error key and description are set only when this payload itself reports failure.
                if (UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) {
                    UtilsLogin.error_conexion_importante = true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");

                    if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                        KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                        KEY_ERROR_LOGIN = "complex code";
                        Logger.debugSR1_Basic("LOGTAG", "KEY_ERROR_LOGIN3:" + KEY_ERROR_LOGIN);

                    }
                } else {
                    // Without the stepper, the hotel node is parsed and image downloads are
                    // queued. With it, the raw JSON is only saved for preloading.
                    if (!Clase_Configuracion.Precarga_Steper) {
                        FuncionesNodes.getHotelNode(context, salida, null);

                        ArrayList<String> imagenes = new ArrayList<String>();
                        ArrayList<String> imagenes_bbdd = new ArrayList<String>();

                        imagenes = Funciones_Utilidades.Obtener_Ids_Images_Overlays(context, Funciones_Utilidades.node);
                        ArrayList<String> imagenes_template = Funciones_Utilidades.getImages_Template(context, Funciones_Utilidades.node);
                        ArrayList<String> imagenes_iconos = Funciones_Utilidades.getImages_Icon(context, Funciones_Utilidades.node);
                        // Icons are merged into the template list so they download under
                        // HILO_TEMPLATES.
                        for (int i = 0; i < imagenes_iconos.size(); i++) {
                            imagenes_template.add(imagenes_iconos.get(i));
                        }

                        imagenes_bbdd = Funciones_Utilidades.getAll_Imagenes(context, Funciones_Utilidades.node);


                        if (imagenes_bbdd != null && imagenes_bbdd.size() > 0) {

                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_bbdd, Clase_Configuracion.get_type_Image(context));

                            UtilsLogin.numero_imagenes += datos_imagenes.length();
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strThumbs: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    // The tag is added before the download starts so the pending
                                    // set is not empty meanwhile. The catch removes it if the call
                                    // throws, and the handlers for call 30 remove it too.
                                    UtilsLogin.arrlist_hilos_background.add("HILO_THUMBS");

                                    try {
                                        S3Services s3_services = new S3Services();
                                        s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 3, 1, "HILO_THUMBS");

                                    }catch(Exception e){
                                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                                        Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error strThumbs: " + e.toString(), "");
                                    }
                                } else {
                                    // Only the thumbs download marks an important error when
                                    // offline. Offline overlays and templates just skip the
                                    // download, and templates are flagged only when their JSON is
                                    // empty.
                                    UtilsLogin.error_conexion_importante = true;
                                }
                            }
                        }

                        if (imagenes != null && imagenes.size() > 0) {
                            // Overlays are always fetched at "original" quality, while thumbs use
                            // the configured image type.
                            String tipo_calidad = "original";
                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes, tipo_calidad);

                            // Each overlay counts four times toward numero_imagenes, so 3 overlays
                            // add 12. Thumbs and templates count one per entry.
                            UtilsLogin.numero_imagenes += (datos_imagenes.length() * 4);
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strOverlays: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.arrlist_hilos_background.add("HILO_OVERLAYS");

                                    S3Services s3_services = new S3Services();
                                    s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 2, 1, "HILO_OVERLAYS");
                                }
                            }
                        }


                        if (imagenes_template != null && imagenes_template.size() > 0) {
                            //template
                            JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_template, "original");

                            UtilsLogin.numero_imagenes += datos_imagenes.length();
                            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strTemplates: " + datos_imagenes.toString(), "");

                            if (datos_imagenes.length() > 0) {
                                if (!Funciones_aux.NoHayConexion(context)) {
                                    UtilsLogin.arrlist_hilos_background.add("HILO_TEMPLATES");
                                    S3Services s3_services = new S3Services();
                                    s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 5, 1, "HILO_TEMPLATES");
                                }
                            } else {
                                UtilsLogin.error_conexion_importante = true;
                            }
                        }

                        Establishment ate = Funciones_Utilidades.Obtener_Datos_Hotel(Login.context);
                        FuncionesNodes.setEstablishmentStepper(ate);

                        long last_ts = ate.getts_m();

                        Log.i("ts marca", "ts establishment nuevo " + last_ts);

                        // This timestamp is copied later into the templates (31) and user info (4)
                        // keys. Both record the right value only if this hotel response is handled
                        // first.
                        Login.last_timestamp_before_err_conexion = String.valueOf(last_ts);
                        Funciones.setLastUpdate(this, String.valueOf(last_ts));


                        FuncionesNodes.saveSharedHotels(context, "hotel_node_shared", salida, String.valueOf(id_complex));

                        FuncionesNodes.setStringHotel(salida);


                        // HILO_HOTEL is removed only after every download tag above has been
                        // added, so the pending set never drains between steps.
                        UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                    } else {
                        Function_Json_Preload.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_TEMPLATES, Login.getMe());
                        FuncionesNodes.saveSharedUnique(context, Gestion_Imagenes_Precarga.TEMPLATES_SHARED_PRECARGA, salida);

                        if(!Utils.isOnBoarding(context)) {
                            Function_Call_Preload.LoadImageStepper(context, ID_COMPLEX_APP);
                        }

                        if(!Utils.isParkUnEstablishment(context)
                                && !Utils.isAppParkV2(context))
                            Function_Call_Preload.llamadaImagenesSelectorComplex(context, ID_COMPLEX_APP);
                    }
                }

            } else if (whoIsCalling == 30) {
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "images code";
                }

                Logger.debugSR1_Full("IMAGENES_DOWNLOAD","****************whoIsCalling == WebServices.GETIMAGESNORMAL","");
                Logger.debugEntire("onresponse insertando thumbs");
                content_imagen = salida;
                // The database insert runs off the calling thread. The payload travels through a
                // static field that is cleared afterwards, and the tag is removed only once the
                // insert finishes.
                new Thread() {
                    @Override
                    public void run() {

                        UtilsImagesBBDD.insertImagesNormal(content_imagen, context);
                        content_imagen = null;
                        UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                        Logger.debugEntire("onresponse elimina hilo thumbs");
                    }
                }.start();
            } else if (whoIsCalling == 61) {
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "images code";
                }

                content_imagen_lateral = salida;
                new Thread() {
                    @Override
                    public void run() {
                        UtilsImagesBBDD.insertImagesNormal(content_imagen_lateral, context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                        content_imagen_lateral = null;
                    }
                }.start();
            } else if (whoIsCalling == 31) {
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "templates code";
                }

                content_imagen_template = salida;
                new Thread() {
                    @Override
                    public void run() {
                        Logger.debugEntire("onresponse insertando templates");

                        UtilsImagesBBDD.insertImagesTemplate(content_imagen_template, context);
                        content_imagen_template = null;

                        // The templates timestamp is taken from the hotel response's value, not
                        // from this payload.
                        Login.last_timestamp_templates_before_err_conexion = String.valueOf(Login.last_timestamp_before_err_conexion);
                        Funciones.setLastKeyUpdate(Login.this, String.valueOf(last_timestamp_before_err_conexion), "last_template_login");
                        UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                    }
                }.start();
            } else if (whoIsCalling == 29) {
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "overlays code";
                }

                // Unlike calls 30, 61 and 31, overlays are inserted on the calling thread.
                UtilsImagesBBDD.insertImagesOne(salida, context);
                UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
            } else if (whoIsCalling == 62)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_STEPPER_NAME, Login.context);
            else if (whoIsCalling == 63)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_AUTOLOGIN_NAME, Login.context);
            else if (whoIsCalling == 64)
                Gestion_Imagenes_Precarga.SaveInfoFile(salida, Gestion_Imagenes_Precarga.TIPO_COMPLEX_SELECTOR_NAME, Login.context);
            else if ((whoIsCalling == 3) || (whoIsCalling == 28) || (whoIsCalling == 99) || (whoIsCalling == 65)) {
                // This branch covers only call 65 failing with ANOTHER_USER_ALREADY_SIGNED_IN. The
                // stored deep-link and SDK credentials are cleared, and neither errorCredenciales
                // nor KEY_ERROR_LOGIN is set.
                if ((UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) && (whoIsCalling == 65)
                        && (!UtilsLoginAndUpdate.getSuccess(salida)) && UtilsLoginAndUpdate.getError(salida).equals("ANOTHER_USER_ALREADY_SIGNED_IN")) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    UtilsLogin.borraDeepLinkingLoginCredentials(context, ID_COMPLEX_APP);
                    UtilsLogin.borraSDKLoginCredentials(context, ID_COMPLEX_APP);
                } else if (UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(salida)) {
                    UtilsLogin.error_conexion_importante = true;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");

                    if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                        KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                        KEY_ERROR_LOGIN = "login code";
                    }
                    errorCredenciales = true;
                } else {
                    // GDPR acceptance is recorded only for a successful call 65.
                    if ((whoIsCalling == 65)
                            && (UtilsLoginAndUpdate.getSuccess(salida))) {
                        FuncionesGPDR.setAcceptGPDR(context, ID_COMPLEX_APP, "YES");
                    }

                    Gestion_Eventos.sendEventFirebaseLogin(context, "village login");

                    FuncionesNodes.getUserInfoNode(context, salida);
                    user_info = Funciones_Utilidades.Obtener_Info_User(context);
                    // If building the credentials throws, the error is printed and login continues
                    // without them.
                    try {
                        String str_credenciales = UtilsLogin.meteCredenciales(context, id_complex, user_info).toString();

                        if (str_credenciales != null) {
                            user_info.setUserCredentials(str_credenciales);

                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    String user_node = user_info.getjson_user_original();
                    Logger.debugSR1_Full("PRUEBA_JSON", "user al recibir de autologin o loginpassword", "");
                    Test.pintaUserInfo(user_info, this);

                    // The user node is saved to shared storage and then reloaded from it, before
                    // HILO_LOGIN is released.
                    FuncionesNodes.saveSharedUnique(context, "user_node_shared", user_node);
                    FuncionesNodes.loadUserInfoFromShared(this);
                    UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                }
             } else if (whoIsCalling == 4) {
                Logger.debugSR1_Full("PRUEBA_JSON", "recibio llamada getinfouser en login.java", "");
                Logger.debugSR1_Full("pushes", "on response getinfouser en login.java", "");
                if (!UtilsLoginAndUpdate.getSuccess(salida)) {
                    KEY_ERROR_LOGIN_DESC = UtilsLoginAndUpdate.getError(salida) + "";
                    KEY_ERROR_LOGIN = "infouser code";
                    Logger.debugSR1_Basic("LOGIN", "KEY_ERROR_LOGIN5:" + KEY_ERROR_LOGIN);
                }

                // Any failure while collecting user info images removes HILO_IMAGENES_MENU so the
                // pending set can drain. The user sync below runs even when this response reports
                // failure.
                try {
                    ArrayList<String> imagenes_mark=null;
                    imagenes_mark = Funciones_Utilidades.getAll_ImagenesUserInfo(context, salida);
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strImageInfoUser size: " + imagenes_mark.size(), "");
                    JSONObject datos_imagenes = CacheUtils.getJSONImages(imagenes_mark, Clase_Configuracion.get_type_Image(context));
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "strImageInfoUser: " + datos_imagenes.toString(), "");

                    try {
                        UtilsLogin.numero_imagenes += datos_imagenes.length();
                        if (datos_imagenes.length() > 0) {
                            if (!Funciones_aux.NoHayConexion(context)) {
                                UtilsLogin.arrlist_hilos_background.add("HILO_IMAGENES_MENU");
                                S3Services s3_services = new S3Services();
                                s3_services.downloadS3TypeImages (context, id_complex, datos_imagenes, 3, 1, "HILO_IMAGENES_MENU");
                            }
                        } else {
                            // With no user images to fetch, the menu tag is removed straight away.
                            UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                        }
                    } catch (Exception e) {
                        UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");
                    }

                }catch(Exception e){
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "ERRROR AL CARGAR IMAGENES HILO_IMAGENES_MENU: " + e.toString(), "");
                    UtilsLogin.arrlist_hilos_background.remove("HILO_IMAGENES_MENU");

                }


                UtilsLoginAndUpdate.respuestaUserSync(context, salida, id_complex, 1, false, false);

                if (UtilsLoginAndUpdate.getSuccess(salida)) {
                    // An empty or "0" hotel timestamp is stored as the "usercreadoya" marker
                    // instead. For example, "0" becomes "usercreadoya", while "1700" is kept as
                    // "1700".
                    String aux_last_userinfo_err = (Utils.checkStr(Login.last_timestamp_before_err_conexion) && !Login.last_timestamp_before_err_conexion.equals("0")) ? Login.last_timestamp_before_err_conexion : "usercreadoya";
                    Login.last_timestamp_userinfo_before_err_conexion = String.valueOf(aux_last_userinfo_err);
                    Funciones.setLastKeyUpdate(Login.this, aux_last_userinfo_err, "last_userinfo_login");
                }


                Logger.debugSR1_Full("testin app", "GETINFOUSER fin en login");

                // HILO_USERSYNC is released only after the sync and the timestamp bookkeeping are
                // done.
                UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
            }
        }
    }


}
