/*
 * Handles the server reply to a profile login or edit request. The body is first trimmed of a
 * trailing "null"; then a successful reply with status 0 and request id 55 is parsed into the
 * shared login node and turned into a User_Info with credentials. That user is stored in shared
 * preferences and pushed into MenuManager and the side menu. The side-menu photo refresh is posted
 * to the UI thread of the MenuManager activity.
 */
package smart.resortuno.lib;

import android.content.Context;

import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;

public class FuncionesMyProfile {
    
    public static synchronized void GestionRespuestaLoginEdit(Context mContext, int status, String body, int requestId)
    {

        try {

            // Strip a trailing "null" appended to the response body
            if (body.length() > 4) {


                // Example: a 10-character body "{...}null" ends in "null" and is cut to "{...}". A
                // body of four characters or fewer is never trimmed, so a bare "null" stays as it
                // is.
                if ( (body.substring(body.length() - 4, body.length())).equals("null") ) {
                    body = body.substring(0, body.length() - 4);

                }

            }


            // Any other status or request id is ignored without effect. Any exception in the
            // method is swallowed by the outer catch, so a failed update leaves no trace to the
            // caller.
            if (status == 0 && requestId == 55
            )

            {

                boolean succes = UtilsLoginAndUpdate.getSuccess(body);

                if (succes) {

                    // This fills the shared login node from the reply before Obtener_Info_User
                    // runs. That call receives only the context, so the order of these two steps
                    // matters.
                    FuncionesNodes.getUserInfoNode(mContext, body);

                    User_Info myUser = Funciones_Utilidades.Obtener_Info_User(mContext);


                        /*************** GESTION CREDENCIALES*********************************/
                    try
                    {
                        // A failure while building credentials is only printed, so the rest of the
                        // update still runs with the user's credentials left as they were.
                        String cadena = UtilsLogin.meteCredenciales(mContext,MenuManager.establishment.getid_Establishment(),myUser).toString();
                        if(cadena!=null)
                        {
                            myUser.setUserCredentials(cadena);

                        }
                    }
                    catch(Exception e){
                        e.printStackTrace();
                    }
                        /*************** GESTION CREDENCIALES*********************************/

                    String node_temp_login = myUser.getjson_user_original();

                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "user al recibir de autologin" );
                    Test.pintaUserInfo(myUser,MenuManager.getMe());

                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "saveSharedUnique" );
                    // The string saved is the user's getjson_user_original value, not the trimmed
                    // body itself.
                    FuncionesNodes.saveSharedUnique(mContext, FuncionesNodes.USER_NODE_SHARED,node_temp_login );
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "setUserInfoMenuManager" );
                    MenuManager.setUserInfoMenuManager(myUser);
                    Logger.debugSR1_Full("AUTOLOGIN_EDIT", "pintaFotoMenuLateral" );
                    pintaFotoMenuLateral();

                    Clase_Gestion_Menu_Lateral.setNameUser(myUser.getname());
                }


            }

        }
        catch(Exception e){

        }

    }

    public static void pintaFotoMenuLateral(){
        // Posting through the MenuManager activity lets this be called from any thread. Any
        // exception thrown by the photo update is discarded.
        MenuManager.getMe().runOnUiThread(new Runnable() { public void run() {

            try
            {
                UtilsPhotoUserFb.actualizaPhotoImage();
            }catch (Exception e){}
        }
        });
    }

}
