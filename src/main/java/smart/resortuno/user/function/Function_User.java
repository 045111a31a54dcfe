/*
 * Handles the user area's account actions: building the settings popup, acting on the chosen
 * option, handling server responses for a user update and for logout, storing the user photo, and
 * merging new user JSON into the stored copy. showAlertSettings writes each option as a JSON
 * string whose "name" is one of the POPUP_ACTION ids, and Gestion_Info_Popup reads that name back
 * to open a view, ask for logout confirmation, or do nothing. State lives in MenuManager statics
 * and shared entries such as "user_node_shared". The photo helpers all use the path from
 * getPathPhoto, so SaveBitmapUser writes the file that GetFileBitmapUser and GetBitmapUser read.
 */
package smart.resortuno.user.function;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageHelper;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.lib.FuncionesAlertas;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsSchedule;
import smart.resortuno.loading.Loading;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux_imag_voltear;
import smart.resortuno.user.fragment.FragmentNewUser;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.views.View_User;
import smart.resortuno.webservices.WebServices;

public class Function_User {

    /**
     * The popup ids are strings because each is stored in an option's JSON "name" and matched by
     * string in Gestion_Info_Popup; MY_PROFILE "0" leads to view 110 and MY_SETTINGS "1" leads to
     * view 216.
     */
    public final static  String POPUP_ACTION_MY_PROFILE ="0";
    public final static  String POPUP_ACTION_MY_SETTINGS ="1";
    public final static  String POPUP_ACTION_LOGOUT="2";
    public final static  String POPUP_ACTION_CANCEL="3";

    public final static int USER_ACTION_SHEDULE = 0;
    public final static int USER_ACTION_REQUEST = 1;
    public final static int USER_ACTION_INBOX = 2;

    /**
     * A single fixed file name, so each saved photo replaces the previous one.
     */
    public final static String NAME_PHOTO_USER="photo.jpg";


    /**
     * Builds parallel lists of labels and action ids and shows them in one popup: four options
     * (profile, settings, logout, cancel) when status_login is true, and two (settings, cancel)
     * otherwise. extra is copied into every option as id_value.
     */
    public static void showAlertSettings(Context context, int extra, boolean status_login){
        ArrayList<String> options = new ArrayList<>();
        ArrayList<String> actionsIds = new ArrayList<>();

        if(status_login){
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"MY_PROFILE"));
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"MY_SETTINGS"));
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"LOGOUT"));
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"));

            actionsIds.add(POPUP_ACTION_MY_PROFILE);
            actionsIds.add(POPUP_ACTION_MY_SETTINGS);
            actionsIds.add(POPUP_ACTION_LOGOUT);
            actionsIds.add(POPUP_ACTION_CANCEL);

        }else{
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"MY_SETTINGS"));
            options.add(Funciones_Utilidades.Obtener_String_Key(context,"CANCEL"));

            actionsIds.add(POPUP_ACTION_MY_SETTINGS);
            actionsIds.add(POPUP_ACTION_CANCEL);

        }

        JSONObject jsonActions = null;

        // Any exception while building or showing the popup is swallowed, so a failure shows no
        // dialog and no message.
        try {
            AlertSR1 alert = new AlertSR1();
            TreeMap<String, String> map = new TreeMap<>();
            int element_map = 0;
            // Each option becomes a JSON string keyed by its index as text. TreeMap sorts keys as
            // strings, which here matches numeric order because at most the four keys "0" to "3"
            // are added; with ten or more options "10" would sort before "2".
            for (int option = 0; option < options.size(); option++) {
                try {
                    jsonActions = new JSONObject();
                    jsonActions.put("tipo", "booking");
                    jsonActions.put("id_value", extra);
                    jsonActions.put("name", actionsIds.get(option));
                    jsonActions.put("label_value", options.get(option));
                    jsonActions.put("class", "");
                    jsonActions.put("pos_array", option);
                    jsonActions.put("pos_datos", option);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                map.put(String.valueOf(element_map), jsonActions.toString());
                element_map++;
            }
            alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_USER_SETTINGS,
                    Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SELECT_OPTION"), "", 0, 4, map);

            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");


        } catch (Exception e) {}
    }

    /**
     * A nonzero tipo_usuario always gives a connection-error toast. Otherwise identifier 33
     * refreshes the stored user after an update, identifier 4 completes a logout, and any other
     * identifier does nothing.
     */
    public static void Gestion_Info_Response(Context context, int tipo_usuario, String info, int identificador){
        //Quitamos el "null" que a veces queda al final del json
        if(info!=null && info.length() > 4 && info.substring(info.length()-4, info.length()).equals("null")){
            // Example: "{\"ok\":true}null" becomes "{\"ok\":true}". The length must exceed 4, so a
            // bare "null" is left unchanged.
            info = info.substring(0,info.length()-4);
        }


        if(tipo_usuario != 0){//no entendemos el codigo de error del usuario

            FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));;
        }else{

            // The establishment id is passed to the credential step and to the user-sync request
            // below.
            int pais = MenuManager.establishment.getid_Establishment();

            if(identificador == 33){
                // The progress dialog is closed before success is checked, so it is closed on both
                // the success path and the error toast.
                Loading.progressDialogClose();
                if(UtilsLoginAndUpdate.getSuccess(info)){


                    // The parsed user info is stored first, so Obtener_Info_User on the next step
                    // reads the updated values.
                    FuncionesNodes.getUserInfoNode(context, info);

                    //Volvemos a pintar la informacion del user
                    User_Info userInfo = Funciones_Utilidades.Obtener_Info_User(context);

                    try{
                        // If borraCredenciales or toString throws, the exception is caught and
                        // userInfo keeps its previous credentials.
                        String p_getBck_JSON = UtilsLogin.borraCredenciales(context, pais, userInfo).toString();
                        if(p_getBck_JSON != null)
                            userInfo.setUserCredentials(p_getBck_JSON);
                    }catch (Exception e){    e.printStackTrace();    }

                    // Saves the original user JSON and then reloads MenuManager's copy from that
                    // saved value, so memory and shared storage hold the same node before the side
                    // menu is redrawn.
                    FuncionesNodes.saveSharedUnique(context,"user_node_shared", userInfo.getjson_user_original());
                    MenuManager.setUserInfoMenuManager(FuncionesNodes.loadUserInfoFromShared(MenuManager.getMe()));

                    // reemplazar información del usuario en el menú lateral
                    if(TemplateType.esMenuLateral()){
                        Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
                    }

                    //Borraremos las variables de user sync para tener nodo nuevo si viene en blanco al cargar el usuario, por lo que tanto en el sharedpreference como en su variable su valor sera nulo
                    FuncionesUserSync.clearUserSyncNode();
                    FuncionesNodes.deleteSharedUnique(MenuManager.getMe(), "user_sync_node_shared");
                    // Llamada al servicio al getUserSync
                    UtilsLoginAndUpdate.llamadaGetUserSync(MenuManager.getMe(), FragmentNewUser.net, pais, userInfo, String.valueOf(0), false);
                }else{
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));;
                }
            }else if(identificador == 4){
                try{

                    // On success the user-sync data is processed, disconnect alerts are cleared, a
                    // logged-out message is shown, schedules and menu texts are refreshed, and
                    // view 60 is shown with an empty Bundle. A failure or any exception shows an
                    // error toast and returns early, so the analytics identity is sent only after
                    // full success.
                    if(UtilsLoginAndUpdate.getSuccess(info)){
                        UtilsLoginAndUpdate.respuestaUserSync(context, info, pais,1, false, true);

                        FuncionesAlertas.borraAlertasDesconexion(context);

                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGGED_OUT_OK"));

                        //desconectamos respoke
                        Funciones_Respoke_Intermedias.disconnect_respoke();

                        //Actulizamos los menues
                        UtilsSchedule.refreshScheduleUpdates(context);

                        //Volvemos a pintar los menues
                        UtilsRefresco.actualizaTextosMenuLateralOnUiThread();

                        //Mostramos el login de nuevo
                        Bundle tipoCarga = new Bundle();
                        ManagerInterno.show(60, MenuManager.getMeFragmentManager(), 1, 0, String.valueOf(60), tipoCarga);

                    }else{
                        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));;
                        return;
                    }


                }catch (Exception e){
                    e.printStackTrace();
                    FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_CONNECTION"));
                    return;
                }
                //Enviamos la identidad a analytics
                try{
                    // Errors while sending the identity are ignored and do not undo the completed
                    // logout.
                    Gestion_Eventos.SendIdentity(context);
                }catch (Exception e){

                }
            }






        }
    }

    public static void sendPhotoUser(Bitmap bitmapImage){

    }

    /**
     * Maps the option's JSON "name" to a local code and acts on it: settings opens view 216,
     * profile opens view 110, logout asks for confirmation, and cancel does nothing. An unknown
     * name keeps -1 and matches no case. Invalid JSON is swallowed. identificador and a_booking
     * are only logged.
     */
    public static void Gestion_Info_Popup(Context context, String identificador, int a_booking, String info) {
        Logger.debugSR1_Full("NEW_USER", "identificador: "+identificador+", option: "+a_booking+", info:"+info, "");

        try 	{
            int opcionBooking=-1;
            JSONObject jsonObject = new JSONObject(info);
            switch (jsonObject.getString("name")){
                case POPUP_ACTION_MY_PROFILE:
                    opcionBooking=1;
                    break;
                case POPUP_ACTION_MY_SETTINGS:
                    opcionBooking=0;
                    break;
                case POPUP_ACTION_LOGOUT:
                    opcionBooking=2;
                    break;
                case POPUP_ACTION_CANCEL:
                    opcionBooking=3;
                    break;
            }
            switch (opcionBooking) {
                case 0:
                    loadActionFragment(216);
                    break;
                case 1:
                    loadActionFragment(110);
                    break;
                case 2:
                    ShowPopupLogout();

                    break;
                case 3:

                    break;
            }
        }catch(Exception e){

        }

    }

    /**
     * Shows a yes/no dialog with keys "1" and "2" under the close-session popup type. This method
     * only shows the question and does not log out by itself.
     */
    public static void ShowPopupLogout(){
        try{
            AlertSR1 alert= new AlertSR1();
            TreeMap<String,String> map = new TreeMap<>();
            map.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
            map.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
            alert.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_CLOSE_SESSION,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "IF_CONTINUE_DELETE_USER_OK"), 0, 0, map);

            alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");

        }catch (Exception e){

        }
    }

    /**
     * Pushes a navigation entry with empty extras before showing the view, so the navigation
     * history holds it. The view number is also used as the fragment tag.
     */
    public static void loadActionFragment(int view){
        try{
            TreeMap<String, String> extras_prueba = new TreeMap<String, String>();
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(view, 0, extras_prueba));	//Actualizamos el navegador
            ManagerInterno.show(view, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(view));

        }catch (Exception e){

        }
    }

    /**
     * Shows a non-cancellable progress dialog and then sends the logout request with the user's
     * device key for the current establishment.
     */
    public static void cerrarSesion() {
        Loading.progressDialogShowNoCancel(MenuManager.getMe());
        WebServices net = new WebServices(MenuManager.getMe(), FragmentNewUser.net, String.valueOf(MenuManager.establishment.getid_Establishment()),0);
        net.logoutUser(MenuManager.user_info.getdeviceKey());
    }




    /**
     * Picks the image target by the current view: 60 paints the new-user screen image and 110
     * paints the profile icon, both at the "original" size. Any other view paints nothing, and
     * errors are ignored.
     */
    public static void LoadImageForUser(){
        //Pintamos la imagen del usuario segun la vista actual
        try{
            if(ManagerInterno.getCurrentView() == 60){

                UtilsPhotoUserFb.pintaImButtonUser(View_FragmentNewUser.Imagen_User, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 2);

            }else if(ManagerInterno.getCurrentView() == 110){

                UtilsPhotoUserFb.pintaImButtonUser(View_User.cacheimageview_icon, CacheUtils.obtieneAnchoImageApi("original"), CacheUtils.obtieneAltoImageApi("original"), 5);

            }

        }catch(Exception ex){

        }

    }


    //Funciones para mostrar camara y a para el manejo de imagenes

    public static String getPathPhoto(){
        // The photo sits in the app's own files directory, not in shared storage.
        return MenuManager.getMe().getFilesDir() + File.separator + NAME_PHOTO_USER;
    }

    /**
     * A null bitmap is first loaded from image_uri. The bitmap is then resized to the Login photo
     * dimensions, rotated by the uri when one is given, PNG-encoded and written to the fixed path.
     * If a load, resize or rotate step fails, that step is skipped and the previous bitmap is
     * kept; a failure while encoding or writing returns null.
     */
    public static File SaveBitmapUser(Bitmap bitmap, Uri image_uri)throws IOException {
        File photo = null;
        //Comprobamos que el bitmap no sea nulo
        if(bitmap==null){
            try{
                bitmap=MediaStore.Images.Media.getBitmap(MenuManager.getMe().getContentResolver(), image_uri);
            }catch (Exception e){

            }
        }
        //Recortamos la imagen a los tamaños establecidos
        try{
            bitmap=CacheImageHelper.getResizedBitmap_v2(bitmap,Login.IM_TIPO8_FOTO_USER_WIDTH,Login.IM_TIPO8_FOTO_USER_HEIGHT);

        }catch (Exception e){

        }
        //Rotamos la imagen segun la uri
        try {
            if(image_uri!=null)
                bitmap=Funciones_aux_imag_voltear.rotaImagenUri(image_uri, MenuManager.getMe(),bitmap);
        }catch (Exception e){

        }


        //Guardamos la imagen en un fichero
        try {
            //Stream de salida
            ByteArrayOutputStream stream = new ByteArrayOutputStream();

            // The whole image is encoded into memory before the file is opened. PNG is lossless,
            // so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            //Especificamos la ruta de directorio
            photo = new File(getPathPhoto());

            // createNewFile returns false if the file already exists, and the FileOutputStream
            // then truncates it, so an older photo is overwritten.
            photo.createNewFile();
            //Escribir los bytes en el archivo
            FileOutputStream fo = new FileOutputStream(photo);
            try {
                fo.write(stream.toByteArray());
            } finally {
                // The finally block closes the stream even if the write fails; that exception is
                // then caught and null is returned.
                fo.close();
            }
        }catch (Exception e){
            photo = null;
        }

        return photo;

    }
    /**
     * Returns a File for the photo path without checking that it exists, so the file may be
     * missing.
     */
    public static File GetFileBitmapUser(){
        File photo = null;
        try{
            photo = new File(getPathPhoto());
        }catch (Exception e){

        }

        return photo;

    }
    /**
     * Returns null when no photo has been saved or when decodeFile cannot decode the file.
     */
    public static Bitmap GetBitmapUser(){
        Bitmap photo = null;
        try{
            File archivo = new File(getPathPhoto());
            if(archivo.exists() == true)
                photo=BitmapFactory.decodeFile(archivo.getAbsolutePath());

        }catch (Exception e){

        }

        return photo;

    }



    /**
     * Parses the new JSON and replaces the "data" field of the stored "user_node_shared" node with
     * the new "data", whether or not it has socialNetworks. It then saves the merged node, updates
     * auxiliary info from the merged node and main info from the new JSON, and reloads the user
     * info. If either JSON fails to parse, getNodeUpdate returns null, the next call throws, and
     * the swallowed exception leaves the stored node unchanged.
     */
    public static void updateInfoSocialNetworks(String json,Context context){
        Logger.debugSR1_Full("INICIO_USERKEY", "ActualizarInfoSocialNetworks--: "+ json, "");

        try{
            //Creamos el node de la nueva info del usuario
            JsonNode mainNodeUpdate = getNodeUpdate(json);

            // Obtenemos el objeto data
            if(mainNodeUpdate.path("data").has("socialNetworks")){

                //Obtenemos el userInfo antiguo
                JsonNode oldData = getNodeUpdate(FuncionesNodes.loadSharedUnique(context, "user_node_shared"));

                //Actualizamos datos con la info nueva
                ((ObjectNode)oldData).put("data",mainNodeUpdate.get("data"));
                FuncionesNodes.saveSharedUnique(context,"user_node_shared",oldData.toString());
                FuncionesNodes.getUserInfoNodeAuxiliar(context, oldData.toString());
                FuncionesNodes.getUserInfoNode(context, json);

            }else{
                //Obtenemos el userInfo antiguo
                JsonNode oldData = getNodeUpdate(FuncionesNodes.loadSharedUnique(context, "user_node_shared"));

                //Actualizamos datos con la info nueva
                ((ObjectNode)oldData).put("data",mainNodeUpdate.get("data"));
                FuncionesNodes.saveSharedUnique(context,"user_node_shared",oldData.toString());
                FuncionesNodes.getUserInfoNodeAuxiliar(context, oldData.toString());
                FuncionesNodes.getUserInfoNode(context, json);

            }
            Funciones_Utilidades.Obtener_Info_User(context);


        }catch (Exception e){

        }

    }

    /**
     * Returns null for null input and for malformed JSON, because Jackson's parse errors are
     * IOExceptions and are caught here.
     */
    public static JsonNode getNodeUpdate(String info){
        JsonNode node=null;
        try{
            if(info != null){
                ObjectMapper mapper = new ObjectMapper();
                node = mapper.readTree(info);	//Obtenemos el nodo raiz
            }

        }catch (IOException e) {
            e.printStackTrace();
        }

        return node;
    }

}
