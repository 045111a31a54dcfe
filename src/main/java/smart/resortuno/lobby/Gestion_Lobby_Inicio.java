/*
 * Runs the lobby kiosk's start-up and keeps its state in SharedPreferences, where each key gets
 * its own preferences file named after that key. Web service replies all come into
 * Gestion_Onresponse_Services, which uses the service type to decide which callback receives them.
 * Creating a visitor marks it as created and then calls LoadViewCode. If no device code is stored,
 * LoadViewCode shows the code entry view; if one is stored, it uses the cached establishment data
 * or links the device again with that code. Link and config replies store the device key and pass
 * the establishment id on. Stay data is rewritten, cached and passed to the complex list callback.
 * Most failures restart the process.
 */
package smart.resortuno.lobby;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONObject;
import org.json.JSONTokener;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.webservices.WebServices;

public class Gestion_Lobby_Inicio {
    /**
     * Each of these strings is used both as the SharedPreferences file name and as the key inside
     * that file. CODE_LOBBY_TOUCH holds the device key, and ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK
     * caches the rewritten stay data JSON.
     */
    public static String CLEAN_LOBBY_INFO = "CLEAN_LOBBY_INFO";
    public static String CODE_LOBBY_TOUCH = "CODE_LOBBY_TOUCH";
    public static String ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK = "ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK";

    /**
     * Only sends the visitor creation request and returns true at once. The reply is handled later
     * by Gestion_Onresponse_Services as type 2.
     */
    public static boolean callsVisitorFirstTime(Context context, NetworkInterface netiface){
        WebServices ws = new WebServices(context,netiface,"");
        ws.createVisitorLobby();
        return true;
    }



    /**
     * Returns true only after setAlreadyVisitor has stored "1". A missing entry defaults to "0"
     * and reads as false.
     */
    public static boolean checkFirtTimeCallComplexList(Context context){// si ya se ha generado el visitante.

        SharedPreferences sharedPreferences = context.getSharedPreferences("visitor_already_shared",Context.MODE_MULTI_PROCESS);
        String already_shared = sharedPreferences.getString("visitor_already_shared","0");
        return (already_shared != null) && (!already_shared.equals("0"));


    }


    /**
     * Reads from the preferences file named after the key. "0" is the absent marker, so a stored
     * value of "0" also gives false.
     */
    public static boolean FindKeyPrefereLobby(Context context, String key){// si existe la llave en las preferencias.

        SharedPreferences sharedPreferences = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS);
        String already = sharedPreferences.getString(key,"0");
        if((already != null) && (!already.equals("0"))){ // si encontramos la llave.
            return true;
        }

        return false;


    }

    /**
     * Returns "0" when the key is absent, so callers compare with "0" to tell whether a value
     * exists.
     */
    public static String GetKeyPrefereLobby(Context context, String key){// obtenemos el valor de la llave, "0" si no existe.


        SharedPreferences sharedPreferences = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS);
        String already = sharedPreferences.getString(key,"0");

        return already;


    }


    /**
     * commit writes synchronously, so a Get on the same key that runs after this call sees the new
     * value.
     */
    public static void SetKeyPrefereLobby(Context context, String value, String key){// guardamos el valor en la llave.


        SharedPreferences.Editor editor = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS).edit();
        editor.putString(key, value);
        editor.commit();

    }


    /**
     * Removes only the key from the file named after it. The file itself stays.
     */
    public static void DelKeyPrefereLobby(Context context, String value, String key){// eliminamos la llave.


        SharedPreferences.Editor editor = context.getSharedPreferences(key,Context.MODE_MULTI_PROCESS).edit();
        editor.remove(key);
        editor.commit();

    }



    /**
     * type_convenio selects the branch: 2 visitor creation, 0 complex list, 80 device link, 81
     * device config, 78 stay establishment data, and 79 only logs; any other value does nothing. A
     * failed success check on 2, 0, 81 or 78 restarts the process. A failed 80 only shows the
     * wrong code message, so the user can try again.
     */
    public static void Gestion_Onresponse_Services(Context context, int status, String content, int type_convenio,
                                                   LinearLayout lineareory, FragmentManager fragmentManager, Code_Lobby_Touch code_lobby_touch,
                                                   Establishment_Lobby_Touch establishment_lobby_touch, Info_ComplexList_Lobby_Touch info_complexList_lobby_touch, NetworkInterface netiface){


        //type_convenio --> indica el servicio que ha respondido.
        Logger.debugSR1_Full("LOBBY_INICIO", "Gestion_Onresponse_Services" +  content, "");

        /*Controlamos el contenido del JSON que nos llega.*/
        String json_auxiliar = content;
        // Removes a literal "null" that follows the JSON text, so "{\"success\":true}null" becomes
        // "{\"success\":true}". Because of the length > 4 check, content that is exactly "null" is
        // left as it is.
        if(content.length() > 4 && (content.substring(content.length() - 4, content.length()).equals("null"))){
            json_auxiliar = content.substring(0, content.length() - 4);
        }
        content = json_auxiliar;


        /*AHORA VEMOS SI RETORNÓ ERRORES*/

        if(type_convenio == 2){ // crear visitante

            if (UtilsLoginAndUpdate.getSuccess(content)) {

                Logger.debugSR1_Full("LOBBY_INICIO", "CREATEVISITOR CREATEVISITOR CREATEVISITOR: " +  content, "");
                // The steps run in this order: parse the user node, refresh the user info, save
                // the raw reply, set the visitor flag, and only then load the code view.
                FuncionesNodes.getUserInfoNode(context, content);

                // Actualizamos el usuario information.
                Funciones_Utilidades.Obtener_Info_User(context);

                //y lo guardamos mediante el SharedPreference
                FuncionesNodes.saveSharedUnique(context, "user_node_shared", content);

                //marco como usuario que ya se ha generado.
                Gestion_Lobby_Inicio.setAlreadyVisitor(context);

                // una vez se haya creado el usuario tenemos que cargar la view para que introduzca el CODIGO.
                LoadViewCode(context, lineareory, fragmentManager, code_lobby_touch, establishment_lobby_touch, info_complexList_lobby_touch, netiface);

            }else{
                function_error_connection(context);
            }


        }else if(type_convenio == 0){ // lista del complejo
            Logger.debugSR1_Full("LOBBY_INICIO", "GETCOMPLEXLIST" + content, "");
            if (UtilsLoginAndUpdate.getSuccess(content)) {
                Logger.debugSR1_Full("LOBBY_INICIO", "GETCOMPLEXLIST getSuccess", "");
                // The raw reply goes to the callback unchanged, unlike the type 78 branch, which
                // rewrites it first.
                info_complexList_lobby_touch.ReturnInfoComplexListLobby(content);


            }else{
                Logger.debugSR1_Full("LOBBY_INICIO", "Ha fallado la llamada que hacer", "");
                function_error_connection(context);
            }


        }else if(type_convenio == 80){ // LOBBY_LINK_DEVICE
            Logger.debugSR1_Full("LOBBY_INICIO", "LOBBY_LINK_DEVICE LOBBY_LINK_DEVICE: " +  content, "");

            if (UtilsLoginAndUpdate.getSuccess(content)) { // si es válido
                try{

                    // If parsing fails, the result is null and the next call throws into the empty
                    // catch, so no key is stored and no callback runs.
                    Clase_Lobby_Config l_clase_lobby_config = getClase_Lobby_Config(context, content);
                    String code = l_clase_lobby_config.getDeviceKey();
                    // Once this key is stored, LoadViewCode takes the stored code branch on later
                    // starts instead of showing the entry view.
                    Gestion_Lobby_Inicio.SetKeyPrefereLobby(context, code, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH);
                    Logger.debugSR1_Full("LOBBY_INICIO", "LOBBY_LINK_DEVICE code code: " +  code, "");
                    // establishmentId is -1 when data has no such field, so the callback can
                    // receive "-1".
                    String establishment_id = String.valueOf(l_clase_lobby_config.getEstablishmentId());

                    establishment_lobby_touch.ReturnEstablishmentLobby(establishment_id);

                }catch (Exception ex){

                }
            }else{

                // A rejected code clears the input and shows the error text without a restart, so
                // the entry view stays up for another try.
                loadTextErrorCode(context, true);

                // como hay un error mostramos un texto en warning del tipo de que no hay código.
                Logger.debugSR1_Full("LOBBY_INICIO", "ERRRORRRRRR LOBBY_LINK_DEVICE ", "");

            }



        }else if(type_convenio == 81){ // LOBBY_CONFIG_DEVICE
            Logger.debugSR1_Full("LOBBY_INICIO", "LOBBY_CONFIG_DEVICE LOBBY_CONFIG_DEVICE: " +  content, "");

            if (UtilsLoginAndUpdate.getSuccess(content)) { // si es válido
                try{

                    Clase_Lobby_Config l_clase_lobby_config = getClase_Lobby_Config(context, content);
                    // Same handling as the link reply: the device key is stored under
                    // CODE_LOBBY_TOUCH and the establishment id is passed on.
                    Gestion_Lobby_Inicio.SetKeyPrefereLobby(context, l_clase_lobby_config.getDeviceKey(), Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH);

                    String establishment_id = String.valueOf(l_clase_lobby_config.getEstablishmentId());

                    establishment_lobby_touch.ReturnEstablishmentLobby(establishment_id);

                }catch (Exception ex){

                }
            }else{

                function_error_connection(context);

            }



        }else if(type_convenio == 79){
            Logger.debugSR1_Full("LOBBY_INICIO", "LOBBY_LINK_DEVICE LOBBY_LINK_DEVICE: " +  content, "");

        }else if(type_convenio == 78){ // STAY_ESTABLISHMENT_DATA
            Logger.debugSR1_Full("LOBBY_INICIO", "STAY_ESTABLISHMENT_DATA STAY_ESTABLISHMENT_DATA: " +  content, "");

            if (UtilsLoginAndUpdate.getSuccess(content)) { // si es válido
                try{

                    // After the rewrite, data is a one-element array. The cached string is what
                    // LoadViewCode later gives straight to the callback instead of asking the
                    // service again.
                    String content_cambiado = modifyDataFromEstablishmentStayResponse(context, content);
                    Gestion_Lobby_Inicio.SetKeyPrefereLobby(context, content_cambiado, Gestion_Lobby_Inicio.ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK);
                    Logger.debugSR1_Full("LOBBY_INICIO", "STAY_ESTABLISHMENT_DATA STAY_ESTABLISHMENT_DATA content_cambiado: " +  content_cambiado, "");

                    info_complexList_lobby_touch.ReturnInfoComplexListLobby(content_cambiado);

                }catch (Exception ex){

                }
            }else{

                // As in the other branches, a failed reply restarts the whole process instead of
                // showing a message.
                function_error_connection(context);

            }

        }


    }

    /**
     * These ids are generated once, when the class loads. They are shared by the code view built
     * in LoadViewCode and by loadTextErrorCode, so both refer to the same widgets.
     */
    public static int id_edit_text = Utils.getNumberId();
    public static int id_text_error = Utils.getNumberId();
    /**
     * context must be an Activity, or the cast throws ClassCastException. If the code view is not
     * in the current layout, the method returns without doing anything.
     */
    public static void loadTextErrorCode(Context context, boolean error){ // el código no es válido. mostramos el error.

        EditText l_EditText = ((Activity)context).findViewById(id_edit_text);
        TextView l_TextView_Error = ((Activity)context).findViewById(id_text_error);

        if(l_EditText == null || l_TextView_Error == null){ // la view del código no está cargada.
            return;
        }

        // In both cases the input is emptied; only the message text differs.
        if(error) {
            l_EditText.setText("");
            l_TextView_Error.setText("El código introducido es incorrecto");
        }else{
            l_EditText.setText("");
            l_TextView_Error.setText("");
        }

    }



    /**
     * Any exception thrown in here is swallowed, so a failure leaves the screen as it was.
     */
    public static void LoadViewCode(Context context, LinearLayout lineareory,
                                    FragmentManager fragmentManager, Code_Lobby_Touch code_lobby_touch,
                                    Establishment_Lobby_Touch establishment_lobby_touch, Info_ComplexList_Lobby_Touch info_complexList_lobby_touch, NetworkInterface netiface){ // cargamos la view para que el usuario utilice el código.

        try{



            if(Gestion_Lobby_Inicio.FindKeyPrefereLobby(context, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH)){ // si encontramos la llave, esto quiere decir que ya tenemos el CODE. y ahora cargamos los establecimientos.

                String content = Gestion_Lobby_Inicio.GetKeyPrefereLobby(context, Gestion_Lobby_Inicio.ESTABLISHMENT_LOBBY_TOUCH_INFO_LINK);
                // The check against "0" is needed because GetKeyPrefereLobby returns "0" for an
                // absent key.
                if(Utils.checkStr(content) && (!content.equals("0"))){ // si ya tenemos cargado el contenido no nos volvemos ha descargar.
                    info_complexList_lobby_touch.ReturnInfoComplexListLobby(content);

                }else{ // aun no tenemos el contenido, como ya tenemos el código se lo auto introducimos.
                    // The stored device key is sent as the code, so the user is not asked for it
                    // again.
                    Gestion_Lobby_Inicio.LoadCodeAction(context, Gestion_Lobby_Inicio.GetKeyPrefereLobby(context, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH), netiface); // se lo paso como CODE

                }



                Logger.debugSR1_Full("LOBBY_INICIO", "tenemos el codigo", "");
                Logger.debugSR1_Full("LOBBY_INICIO", "el codigo es: " +  Gestion_Lobby_Inicio.GetKeyPrefereLobby(context, Gestion_Lobby_Inicio.CODE_LOBBY_TOUCH), "");


            }else{ // si no tenemos el codigo guardado le solicito este :

                // The view is built with the shared ids, which loadTextErrorCode later finds with
                // findViewById.
                lineareory.addView(View_Lobby_Inicio.getViewCode(context, code_lobby_touch, id_edit_text, id_text_error, fragmentManager));

            }

        }catch (Exception ex){

        }


    }


    /**
     * Sends the code to the device link service through a WebServices object built with netiface.
     * Exceptions are printed and not rethrown. The log line runs whether or not the call failed.
     */
    public static void LoadCodeAction(Context context, String code, NetworkInterface netiface){ // comprobamos el código con LOBBY_LINK_DEVICE

        WebServices ws=new WebServices(context,netiface, 0);
        try {
            ws.getLobbyDeviceLink(code);
        } catch (Exception e) {
            e.printStackTrace();

        }
        Logger.debugSR1_Full("LOBBY_INICIO", "LoadCodeAction LoadCodeAction EL CONTENIDO (code) ES: " +  code, "");

    }


    /**
     * Sends the same device link request as LoadCodeAction, without the log line.
     */
    public static void LinkLobbyDevice(Context context, String code, NetworkInterface netiface){

        WebServices ws=new WebServices(context,netiface, 0);
        try {
            ws.getLobbyDeviceLink(code);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Asks for the device configuration. Exceptions are printed and not rethrown.
     */
    public static void LinkLobbyConfig(Context context, String code, NetworkInterface netiface){

        WebServices ws=new WebServices(context,netiface, 0);
        try {
            ws.getLobbyDeviceConfig();
        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * "-" is the absent marker here. The bundled asset is copied only when nothing is stored yet,
     * so an existing value is never overwritten.
     */
    public static void loadStrings(Context context){

        SharedPreferences sharedPreferences = context.getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS);
        String json_strings = sharedPreferences.getString("strings_complejo","-");

        if((json_strings.equals("-"))){ // no hay almacenados los strings, los cargamos desde los assets.
            inserta_string_desde_assets(context);
        }


    }


    /**
     * Reads the bundled asset one byte at a time into a buffer that starts at 50 bytes and grows.
     * The whole text is stored under strings_complejo. If an IOException occurs, it is printed and
     * the value may not be stored.
     */
    public static void inserta_string_desde_assets(Context context){

        try {
            InputStream fis = context.getAssets().open("strings_complejo.json");
            BufferedInputStream bis = new BufferedInputStream(fis);
            ByteArrayBuffer baf = new ByteArrayBuffer(50);
            int current = 0;
            while ((current = bis.read()) != -1) {
                baf.append((byte) current);
            }
            // new String(byte[]) decodes with the platform default charset.
            String json_string = new String(baf.toByteArray());

            if((fis != null) || (!json_string.equals("-no hay-"))){
                SharedPreferences.Editor editor = context.getSharedPreferences("strings_complejo",Context.MODE_MULTI_PROCESS).edit();
                editor.putString("strings_complejo", json_string);
                //Commit.
                editor.commit();

            }

            // The stream is closed only when nothing before this line threw.
            fis.close();
        }catch (IOException ex){
            ex.printStackTrace();

        }

    }

    /**
     * Stores "1", which checkFirtTimeCallComplexList reads as true.
     */
    public static void setAlreadyVisitor(Context context){


        SharedPreferences.Editor editor = context.getSharedPreferences("visitor_already_shared",Context.MODE_MULTI_PROCESS).edit();
        editor.putString("visitor_already_shared", "1");

        //Commit.
        editor.commit();

    }


    /**
     * Reads each field from the data object. A missing string field becomes null and a missing
     * number becomes -1; a missing data object gives all defaults. For example,
     * {"data":{"deviceKey":"K","establishmentId":7}} gives deviceKey "K", establishmentId 7, and
     * -1 or null for the rest. If the text cannot be parsed, null is returned.
     */
    public static Clase_Lobby_Config getClase_Lobby_Config(Context context, String ret){

        Clase_Lobby_Config clase_lobby_config = null;

        try{
            ObjectMapper mapper = new ObjectMapper();
            JsonNode json = mapper.readTree(ret);

            String deviceKey = null;
            String deviceName = null;
            int establishmentId = -1, id = -1, lobbyMode = -1, realDeviceId = -1, status = -1;
            String ts = null;

            deviceKey = json.path("data").has("deviceKey") ? json.path("data").get("deviceKey").textValue() : null;
            deviceName = json.path("data").has("deviceName") ? json.path("data").get("deviceName").textValue() : null;
            establishmentId = json.path("data").has("establishmentId") ? json.path("data").get("establishmentId").intValue() : -1;
            id = json.path("data").has("id") ? json.path("data").get("id").intValue() : -1;
            lobbyMode = json.path("data").has("lobbyMode") ? json.path("data").get("lobbyMode").intValue() : -1;
            realDeviceId = json.path("data").has("realDeviceId") ? json.path("data").get("realDeviceId").intValue() : -1;
            status = json.path("data").has("status") ? json.path("data").get("status").intValue() : -1;
            ts = json.path("data").has("ts") ? json.path("data").get("ts").textValue() : null;

            clase_lobby_config = new Clase_Lobby_Config(deviceKey, deviceName, establishmentId, id, lobbyMode, realDeviceId, status, ts);

        }catch (Exception ex) {

        }

        return clase_lobby_config;


    }


    /**
     * Stores a boolean rather than a string. The string-based Get and Find helpers here are not
     * used for this key.
     */
    public static void SetCleanInfo(Context context){


        SharedPreferences.Editor editor = context.getSharedPreferences(CLEAN_LOBBY_INFO ,Context.MODE_MULTI_PROCESS).edit();
        editor.putBoolean(CLEAN_LOBBY_INFO , true);

        //Commit.
        editor.commit();

    }


    /**
     * Builds new JSON that keeps errors and success and wraps data in an array. For example,
     * {"success":true,"data":{"id":3}} becomes {"success":true,"data":[{"id":3}]}. Returns null if
     * parsing fails.
     */
    public static String modifyDataFromEstablishmentStayResponse(Context context, String ret){

        ObjectMapper mapper = new ObjectMapper();

        try{
            JsonNode json = mapper.readTree(ret);

            // reconstruimos el JSON con errors y success, envolviendo el data en un array.
            json.get("data");
            JSONObject obj_intern_0 = new JSONObject();
            if(json.has("errors")){

                // The errors node is parsed again through JSONTokener, so it is kept as a JSON
                // value rather than a quoted string.
                obj_intern_0.put("errors", new JSONTokener(json.get("errors").toString()).nextValue());
            }

            if(json.has("success")){

                obj_intern_0.put("success", json.get("success").booleanValue());
            }

            String jsonret = obj_intern_0.toString();

            // Removes the closing brace so data can be appended. A comma is added only when errors
            // or success were copied, so an input with neither gives {"data":[...]}. If data is
            // absent, the result holds "data":[null].
            jsonret = jsonret.substring(0, jsonret.length() - 1);
            jsonret = jsonret.concat((obj_intern_0.length()>0?",":"")+"\"data\":["+json.get("data")+"]}");

            Logger.debugSR1_Full("ELASTIC", "jsonret " + jsonret);

            return jsonret;


        } catch (Exception e) {
            e.printStackTrace();

        }


        return null;

    }


    /**
     * Stores the clean flag, schedules the kiosk's start 100 ms ahead through AlarmManager, then
     * ends the process with status 2. Nothing after this call runs.
     */
    public static void function_error_connection(Context context){


        // The flag is written before the restart, so it is stored before the process ends.
        Gestion_Lobby_Inicio.SetCleanInfo(context); // guardamos un true por si se ha cerrado la aplicación por un error desconocido.

        // reiniciamos la aplicación.
        Intent mStartActivity = new Intent(context.getApplicationContext(), Activity_Lobby_Inicio.class);
        // The restart goes through a PendingIntent fired by the system, which can be started from
        // any context; NEW_TASK and CLEAR_TOP make it open a fresh task for the start activity.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending restart built the
        // same way.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mStartActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC fires by wall clock time but does not wake a sleeping device.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        // Ends the process right away. Only the alarm set on the line before brings the app back.
        System.exit(2);

    }

}
