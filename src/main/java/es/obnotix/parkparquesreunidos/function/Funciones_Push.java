/*
 * Shows chat notifications from other establishments that were left pending in a shared
 * preferences file. check_notification_push first tests whether that file has any entry. If it
 * does, it reads the file 3 seconds later through get_External_Popup_Pending. That method turns
 * each JSON entry into an OK popup and then removes the key named by its "establishment_id".
 */
package es.obnotix.parkparquesreunidos.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;

import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Push {


    /**
     * Shows a popup with the given title and body and a single OK button. Any exception is
     * ignored.
     */
    public static void Show_Alert_Text(Context context, String titulo, String cuerpo)
    {
        try {
            AlertStay alert;
            alert = new AlertStay();

            TreeMap<String, String> mapTipoPopup = new TreeMap<String, String>();
            mapTipoPopup.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));

            alert.init(Activity_Principal.getMe(), "TIPO_POUP_OK_GENERIC", titulo, cuerpo, 0, 0, mapTipoPopup);
            alert.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");

        } catch (Exception e) {
        }
    }

    // Comprueba si hay notificaciones externas pendientes de mostrar
    public static boolean Check_External_Popup_Peding(Context context)
    {
        try {
            // MODE_MULTI_PROCESS makes the file be reloaded so that writes from another process
            // are seen.
            SharedPreferences getPrefs = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            Map<String, ?> prefsMap = getPrefs.getAll();
            // Any entry at all counts as pending; its content is not checked here.
            if (prefsMap.size()>0)
            {
                return true;
            }

        }catch (Exception nullo)
        {

        }
        return false;

    }

    /**
     * Removes one key with a synchronous commit. An absent key leaves the file unchanged.
     */
    public static void Del_External_Popup_Pending(Context context, String indice) {
        try {
            //Tenemos que quitar que se ha recibido notificacion para este Punto
            SharedPreferences settings = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = settings.edit();
            editor.remove(indice);
            editor.commit();
        }catch (Exception nullo)
        {

        }
    }

    public static void get_External_Popup_Pending(Context context)
    {
        try {
            SharedPreferences getPrefs = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), context.MODE_MULTI_PROCESS);
            Map<String, ?> prefsMap = getPrefs.getAll();
            for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {

                    // A value that is not a String makes getString throw. The inner catch skips
                    // that entry and the loop goes on.
                    String Informacion_Devuelta_Contact = getPrefs.getString(entry.getKey(), "");
                    try {
                        // Empty values show no popup and stay in the file.
                        if (Utils.checkStr(Informacion_Devuelta_Contact)) {
                            JSONObject jsonResponse = new JSONObject(Informacion_Devuelta_Contact);
                            String id_establecimiento = jsonResponse.getString("establishment_id");
                            String nombre_establecimiento = jsonResponse.getString("establishment_name");
                            Show_Alert_Text(context, Funciones_Utilidades.Obtener_String_Key(context, "NEW_MESSAGES_FROM") + " " + nombre_establecimiento, Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_CHECK_IN_HOTEL_APP"));
                            // The key removed is the establishment id from the JSON, not
                            // entry.getKey(), so the entry is cleared only when it was stored
                            // under that id.
                            Del_External_Popup_Pending(context, id_establecimiento);
                        }
                    } catch (Exception nullo) {

                    }
                }

            }catch (Exception nullo)
            {

        }
    }


    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one. The read is posted 3000 ms later, and only when an entry is pending.
     */
    public static void check_notification_push(final Context context)
    {
        Logger.debugSR1_Basic("RESPOKE", "check_notification_push check_notification_push");
        if (Check_External_Popup_Peding(context))
        {

            Logger.debugSR1_Basic("RESPOKE", "HAY NOTIFICATION PENDING check_notification_push");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    get_External_Popup_Pending(context);
                }
            }, 3000);
        }
    }
}
