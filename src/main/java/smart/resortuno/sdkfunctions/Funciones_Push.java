/*
 * Handles pending chat popups stored as JSON strings in a shared-preferences file whose name comes
 * from `Funciones_Respoke_Intermedias`. `check_notification_push` tests for any entry and, after
 * three seconds, `get_External_Popup_Pending` reads each entry. For each one it builds a localized
 * title and body, passes them to `Show_Alert_Text`, and deletes the key named by the entry's
 * `establishment_id`.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.Map;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Push {




    public static void Show_Alert_Text(final Context context, String title, String text, final Activity activity){

    }

    /**
     * True when the file holds at least one entry of any type; any exception yields false.
     */
    public static boolean Check_External_Popup_Peding(Context context){
        boolean hay = false;
        try{

            SharedPreferences pref_demo = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            int size_pendientes = pref_demo.getAll().size();

            if(size_pendientes>0){
                hay = true;
            }

        }catch(Exception e){

        }
        return hay;
    }

    /**
     * An entry is removed only if its key equals `empresa_id`; a missing key leaves the file
     * unchanged.
     */
    public static void Del_External_Popup_Pending(Context context, String empresa_id){
        try{




            SharedPreferences pref_demo = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = pref_demo.edit();
            edit.remove(empresa_id);
            edit.commit();

        }catch(Exception e){

        }
    }

    public static void check_notification_push(final Context context, final Activity activity) {

        Logger.debugSR1_Basic("RESPOKE", "check_notification_push check_notification_push");

        boolean hay_push_pendiente = Check_External_Popup_Peding( context);
        if(hay_push_pendiente){

            Logger.debugSR1_Basic("RESPOKE", "HAY NOTIFICATION PENDING check_notification_push");


            // `new Handler()` binds to the calling thread's Looper, so this must be called from a
            // thread that has one, normally the main thread.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    get_External_Popup_Pending(context, activity);

                }
            }, 3000);

        }
    }


    public static void get_External_Popup_Pending(Context context, Activity activity){

        try{

            SharedPreferences pref2 = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            Map<String,?> keys = pref2.getAll();

            for(Map.Entry<String,?> entry : keys.entrySet()){

                // A non-string value makes `getString` throw outside the inner try, and the outer
                // catch then ends the whole loop.
                String dataJsonP = pref2.getString(entry.getKey(), "");


                try{
                    if(Utils.checkStr(dataJsonP)) {
                        // A missing `establishment_id` or `establishment_name` throws, and that
                        // entry is skipped without being deleted.
                        JSONObject json = new JSONObject(dataJsonP);
                        String edit1 = json.getString("establishment_id");
                        String nombre_corto = json.getString("establishment_name");

                        String nombre_corto_notif = Funciones_Utilidades.Obtener_String_Key(context, "NEW_MESSAGES_FROM");
                        String body_notif = Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_CHECK_IN_HOTEL_APP");
                        Show_Alert_Text(context, nombre_corto_notif + " " + nombre_corto, body_notif, activity);

                        // Deletion uses `establishment_id` from the JSON, not the map key being
                        // iterated.
                        Del_External_Popup_Pending(context,edit1);
                    }
                }catch(Exception e1){

                }
            }
        }catch(Exception e){

        }
    }
}
