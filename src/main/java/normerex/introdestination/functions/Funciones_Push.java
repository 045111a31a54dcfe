/*
 * Shows chat popups queued in a shared preferences file and offers a generic one-button alert.
 * check_notification_push tests whether the file named by
 * Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP() holds any entry. If it does,
 * get_External_Popup_Pending runs three seconds later on the calling thread's looper. That method
 * reads each entry as JSON, shows an alert naming the establishment through Show_Alert_Text, and
 * then calls Del_External_Popup_Pending. Every helper opens the same file in MODE_MULTI_PROCESS,
 * and all but check_notification_push catch and drop their exceptions.
 */
package normerex.introdestination.functions;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import normerex.introdestination.alerts.AlertStay;

import com.nostra13.socialsharing.twitter.extpack.winterwell.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class Funciones_Push {
    /**
     * Builds an AlertStay with a single button, keyed "1" and labeled with the localized OK text,
     * and shows it with the fragment manager from SelectorContextKt. The context argument is used
     * only for that label. Any exception while building or showing the alert is caught, so the
     * caller cannot tell whether it appeared.
     */
    public static void Show_Alert_Text(
            final Context context,
            String TITULO,
            String MESSAGE
    ) {
        try {
            AlertStay mFragmentPOP = new AlertStay();
            TreeMap<String,String> ListButton = new TreeMap<String,String>();
            ListButton.put("1", Funciones_Utilidades.Obtener_String_Key( context, "OK"));
            mFragmentPOP.init(
                    SelectorContextKt.getContext(),
                    "TIPO_POUP_OK_GENERIC",
                    TITULO,
                    MESSAGE,
                    0,
                    0,
                    ListButton
            );
            mFragmentPOP.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        } catch (Exception ex) {

        }
    }
    /**
     * Returns true as soon as the file holds at least one entry, of any value type. An exception
     * while opening or reading the file gives false.
     */
    public static boolean Check_External_Popup_Peding(Context context) {
        boolean isPending = false;
        try {
            SharedPreferences SHARED_EXTERNAL_POPUP_PENDING = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_MULTI_PROCESS);
            Map<String, ?> mapExternalPopupPending = SHARED_EXTERNAL_POPUP_PENDING.getAll();
            if (
                    mapExternalPopupPending.size() > 0
                    ) {
                isPending = true;
            }
        } catch (Exception ex) {
        }
        return isPending;
    }
    /**
     * commit() writes synchronously, so the removal is stored before the caller moves on to the
     * next entry. Removing a key that is not present changes nothing.
     */
    public static void Del_External_Popup_Pending(Context context, String ID_Key) {
        try {
            SharedPreferences SHARED_EXTERNAL_POPUP_PENDING = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = SHARED_EXTERNAL_POPUP_PENDING.edit();
            editor.remove(ID_Key);
            editor.commit();
        } catch (Exception ex) {
        }
    }
    /**
     * Each value must be a JSON string holding establishment_id and establishment_name. getString
     * throws for a non-string value or a missing field, and that entry is then skipped and left in
     * place. After the alert, the entry removed is the one keyed by the payload's
     * establishment_id, not by the entry's own key, so the two must be equal for the entry to be
     * deleted. Several entries produce several alerts in a row.
     */
    public static void get_External_Popup_Pending(Context context) {
        try {
            SharedPreferences SHARED_EXTERNAL_POPUP_PENDING = context.getSharedPreferences(Funciones_Respoke_Intermedias.get_CHAT_EXTERNAL_PENDING_POPUP(), Context.MODE_MULTI_PROCESS);
            Map<String, ?> mapExternalPopupPending = SHARED_EXTERNAL_POPUP_PENDING.getAll();
            for (Map.Entry<String, ?> entry : mapExternalPopupPending.entrySet()) {
                String ID_Key = entry.getKey();
                String data = SHARED_EXTERNAL_POPUP_PENDING.getString(ID_Key, "");
                try {
                    if (Utils.checkStr(data)) {

                        JSONObject auxjSONObject = new JSONObject(data);

                        String chat_establishment_id = auxjSONObject.getString("establishment_id");
                        String chat_establishment_name = auxjSONObject.getString("establishment_name");

                        String tituloMessage = Funciones_Utilidades.Obtener_String_Key(context, "NEW_MESSAGES_FROM") + " " + chat_establishment_name;
                        String Message = Funciones_Utilidades.Obtener_String_Key(context, "PLEASE_CHECK_IN_HOTEL_APP");
                        Show_Alert_Text(
                                context,
                                tituloMessage,
                                Message
                        );
                        Del_External_Popup_Pending(context, chat_establishment_id);
                    }
                } catch (Exception ex) {
                }

            }
        } catch (Exception ex) {
        }
    }
    /**
     * new Handler() binds to the calling thread's Looper, so this must run on a thread that has
     * one, such as the main thread. Popups are shown about 3000 ms after the check, and only if an
     * entry existed at check time.
     */
    public static void check_notification_push(Context context) {
        Logger.debugSR1_Basic("RESPOKE", "check_notification_push check_notification_push");
        if (
                Funciones_Push.Check_External_Popup_Peding(context)
                ) {
            Logger.debugSR1_Basic("RESPOKE", "HAY NOTIFICATION PENDING check_notification_push");
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Funciones_Push.get_External_Popup_Pending(context);
                }
            }, 3000);
        }
    }

}
