/*
 * Handles each server response in the park login flow, choosing the handling by request type. It
 * logs the response, strips a trailing "null" from the body, and on failure removes the request's
 * entry from UtilsLogin.arrlist_hilos_background and may set UtilsLogin.error_conexion_importante.
 * On success it passes the body to one handler per type: complex data, one of three image sets,
 * user sync, one of the PMS steps, or the login itself. A successful login stores the user node
 * and credentials, shows a toast on the UI thread and loads the stay. The background list and the
 * flags in UtilsLogin and UtilsLoginAndUpdate are static, so one response can change how later
 * responses are treated. pulsa_fecha opens a date wheel picker.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.Context;

import es.obnotix.alertas.Wheel_Picker_Park;
import es.obnotix.parkparquesreunidos.Activity_Principal;

import smart.resortuno.imagescache.UtilsImagesBBDD;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.Response_Alert;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_PMS;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.update.UpdateData;

public class Funciones_Park_Register {

    /**
     * fue_satisfactoria of 0 means success; any other value takes the error branch and returns.
     * Types 3, 28 and 99 have no handler of their own and reach the final login branch.
     * establishment_somuplus must be non-null because its id is read before any branch is chosen.
     */
    public static void Gestion_Info_Server_Response(final Context context, final int fue_satisfactoria, final String info_response, final int tipo_peticion, final String uuid_menu, final NetworkInterface net, final Response_Alert response_alert, final int id_pms, final Establishment establishment_somuplus) {
        // info_response must be non-null here because every branch logs either its length or its
        // content. Types 3, 28, 4 and 54 log the whole body, and the other types log only its
        // length.
        if (tipo_peticion != 28 && tipo_peticion != 3) {
            if (tipo_peticion == 32) {
                Logger.debugEntire("onresponse fragment login " + tipo_peticion + " :" + info_response.length() + "_");
            } else if (tipo_peticion == 1) {
                Logger.debugEntire("GETCOMPLEX GETCOMPLEX GETCOMPLEX GETCOMPLEX onresponse fragment login " + tipo_peticion + " :" + info_response.length());
            } else if (tipo_peticion != 30 && tipo_peticion != 29 && tipo_peticion != 31) {
                if (tipo_peticion == 4) {
                    Logger.debugEntire("onresponse fragment login " + tipo_peticion + " :" + info_response);
                } else if (tipo_peticion == 54) {
                    Logger.debugEntire("onresponse fragment login " + tipo_peticion + " :" + info_response);
                } else {
                    Logger.debugEntire("onresponse fragment login " + tipo_peticion + ":" + info_response.length());
                }
            } else {
                Logger.debugEntire("onresponse fragment login " + tipo_peticion + " :" + info_response.length());
            }
        } else {
            Logger.debugEntire("onresponse fragment login " + tipo_peticion + " " + info_response);
        }
        String respuesta = info_response;
        // A body longer than four characters that ends in the literal "null" loses it, e.g.
        // {"ok":1}null becomes {"ok":1}. A body that is exactly "null" is kept as it is, because
        // its length must exceed 4.
        if (info_response != null && info_response.length() > 4) {
            String fourCharacter_fin = info_response.substring(info_response.length() - 4, info_response.length());
            if (fourCharacter_fin.equals("null")) {
                respuesta = info_response.substring(0, info_response.length() - 4);
            }
        }

        final int id_establecimiento = establishment_somuplus.getid_Establishment();

        //ERROR: release the background thread of the request and flag the connection error
        if (fue_satisfactoria != 0) {
            // Types 1, 31, 30 and 4, and the 3/28/99 group below, set error_conexion_importante.
            // The login branch later treats that flag as a failed login.
            if (tipo_peticion == 1) {
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
                UtilsLogin.error_conexion_importante = true;
            } else if (tipo_peticion != 3 && tipo_peticion != 28 && tipo_peticion != 99) {
                if (tipo_peticion == 31) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
                    UtilsLogin.error_conexion_importante = true;
                } else if (tipo_peticion == 29) {
                    // On an overlays failure the entry is freed, but error_conexion_importante is
                    // left unchanged.
                    UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
                } else if (tipo_peticion == 30) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
                    UtilsLogin.error_conexion_importante = true;
                } else if (tipo_peticion == 4) {
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                    UtilsLogin.error_conexion_importante = true;
                } else if (tipo_peticion != 53 && tipo_peticion != 56) {
                    if (tipo_peticion == 54) {
                        Funciones_PMS.FunctionErrorInfoPMS(context);
                        UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                    }
                } else {
                    Funciones_PMS.FunctionErrorInfoPMS(context);
                }
            } else {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                UtilsLogin.error_conexion_importante = true;
            }
            // This return skips all of the success handling below.
            return;
        }

        // This check only logs; handling continues even when a connection error was recorded.
        if (UtilsLogin.checkErrorConexion()) {
            Logger.debugEntire("return por err conexion " + tipo_peticion);
        }

        if (tipo_peticion == 1) {
            // Once hubo_exito_login is 1, later complex and user sync responses are dropped after
            // their entry is freed. A body that getSuccess rejects also sets the flag to 1.
            if (UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(respuesta)) {
                UtilsLoginAndUpdate.hubo_exito_login = 1;
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");

                return;
            } else {
                UtilsLoginAndUpdate.respuestaGetComplex(context, respuesta, id_establecimiento, 1);
            }

            // UpdateInfo runs with the same body after respuestaGetComplex. The HILO_HOTEL entry
            // stays in the list until both have run.
            UpdateData.UpdateInfo(respuesta, context, false);
            try {
                UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");
            } catch (Exception e) {
            }

            Logger.debugEntire("GETCOMPLEX *******************++++++++++++++: " + respuesta);

            UtilsLoginAndUpdate.checkeaModificaServicios();
        }

        //THUMBS
        else if (tipo_peticion == 30) {
            // Each image type stores its body through its own UtilsImagesBBDD insert and then
            // frees its entry.
            UtilsImagesBBDD.insertImagesNormal(respuesta, context);
            UtilsLogin.arrlist_hilos_background.remove("HILO_THUMBS");
        }
        //TEMPLATES
        else if (tipo_peticion == 31) {
            UtilsImagesBBDD.insertImagesTemplate(respuesta, context);
            UtilsLogin.arrlist_hilos_background.remove("HILO_TEMPLATES");
        }
        //OVERLAYS
        else if (tipo_peticion == 29) {
            UtilsImagesBBDD.insertImagesOne(respuesta, context);
            UtilsLogin.arrlist_hilos_background.remove("HILO_OVERLAYS");
        }

        else if (tipo_peticion != 3 && tipo_peticion != 28 && tipo_peticion != 99) {
            //USERSYNC
            if (tipo_peticion == 4) {
                Logger.debugEntire("usersync " + UtilsLoginAndUpdate.hubo_exito_login + " " + UtilsLoginAndUpdate.getSuccess(respuesta));
                if (UtilsLoginAndUpdate.hubo_exito_login == 1 || !UtilsLoginAndUpdate.getSuccess(respuesta)) {
                    UtilsLoginAndUpdate.hubo_exito_login = 1;
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                } else {
                    Logger.debugEntire("borra hilo usersync");
                    UtilsLogin.arrlist_hilos_background.remove("HILO_USERSYNC");
                    // The returned boolean is passed to the side menu as its user sync update
                    // flag.
                    boolean id_menu_panel_lateral1 = UtilsLoginAndUpdate.respuestaUserSync(context, respuesta, id_establecimiento, 1, true, false);
                    Clase_Gestion_Menu_Lateral.setUpdateUserSyncMenuLateral(id_menu_panel_lateral1);
                    try {
                        Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");

                        // The side menu is rebuilt only after the last pending update entry is
                        // removed. While other entries remain, it is not rebuilt here.
                        if (Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.size() == 0) {
                            Clase_Gestion_Menu_Lateral.actualizaMenuLateral();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //RECIBO LAS PMS
            } else if (tipo_peticion == 53) {
                // The PMS handlers receive the fragment manager of Activity_Principal. Type 53
                // passes id_pms, while types 54 and 56 pass the establishment id.
                Funciones_PMS.Gestion_PMS_Authenticator(context, Activity_Principal.getMeFragmentManager(), respuesta, id_pms, null, response_alert);

                //RECIBO LOGIN SESSION
            } else if (tipo_peticion == 54) {
                Funciones_PMS.Gestion_PMS_Authenticate(context, Activity_Principal.getMeFragmentManager(), respuesta, id_establecimiento, net, response_alert, null);

                //RECIBO GET_STAY_SESSION
            } else if (tipo_peticion == 56) {
                boolean compruebaDateOutStay = Funciones_PMS.Gestion_PMS_Authenticate_Session_Stay(context, Activity_Principal.getMeFragmentManager(), respuesta, id_establecimiento, net, establishment_somuplus, response_alert, null);
                // When the stay check passes, the stay is loaded through Activity_Principal.net
                // rather than the net argument. Otherwise a connection error toast is shown.
                if (compruebaDateOutStay) {
                    Funciones_Stay.LoadInfoStaySR1(context, establishment_somuplus, Activity_Principal.net);
                } else {
                    FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
                }
            }
        }
        //LOGIN
        else {
            // An earlier important connection error, e.g. from a failed thumbs request, makes this
            // login fail even with a good body. Failing here also sets the flag, so it stays set.
            if (UtilsLogin.error_conexion_importante || !UtilsLoginAndUpdate.getSuccess(respuesta)) {
                UtilsLogin.error_conexion_importante = true;
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment_somuplus.getname(), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_WRONG", null));
                        } catch (Exception e) {
                        }
                    }
                });
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
            } else {
                UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
                // The body is parsed into the user node before Obtener_Info_User reads the user
                // back, so these two calls must stay in this order.
                FuncionesNodes.getUserInfoNode(context, respuesta);
                User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
                try {
                    // Credentials built from the establishment id and user are attached as JSON
                    // text. If building them fails, the error is printed and the login continues
                    // without them.
                    String json_credentials = UtilsLogin.meteCredenciales(context, id_establecimiento, user_info).toString();
                    if (json_credentials != null)
                        user_info.setUserCredentials(json_credentials);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The user's original JSON is saved under "user_node_shared" and then reloaded
                // through loadUserInfoFromShared, the same loader that
                // Funciones_Parks.user_register calls.
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", user_info.getjson_user_original());
                FuncionesNodes.loadUserInfoFromShared(context);

                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            FuncionesUtils.createToast(context, Activity_Principal.getMeFragmentManager(), establishment_somuplus.getname(), Funciones_Utilidades.Obtener_String_Key_Precarga(context, "LOGIN_OK", null));
                        } catch (Exception e) {
                        }
                    }
                });

                // The stay load runs right after the toast is posted and does not wait for the
                // toast to show.
                Funciones_Stay.LoadInfoStaySR1(context, establishment_somuplus, Activity_Principal.net);
            }
        }
    }

    /**
     * Opens the check-in date picker, bounded by the dates from getStrDateShortNowLastYear and
     * getStrDateShortNow. id_text_view_text and posCabecera are passed through to the picker
     * unchanged.
     */
    public static void pulsa_fecha(Context context, String id_text_view_text, int posCabecera) {
        String StringHastaAnno = UtilsDates.getStrDateShortNowLastYear();
        String Anno_hoy = UtilsDates.getStrDateShortNow();
        Wheel_Picker_Park.ShowPickerInfo_RoomServices_DateLogin_Stay(Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CHECKIN_DATE"), StringHastaAnno, Anno_hoy, posCabecera, id_text_view_text, context, null, null, Funciones_Utilidades.Obtener_String_Key(context, "OK"), false);
    }

}
