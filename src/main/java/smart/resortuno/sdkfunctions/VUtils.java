/*
 * Keeps a first-run flag in the "PHONE_PARAMETERS_STAY" preferences. Also maps an external hotel
 * key to its smartRCode, using a JSON array stored in the "stayHotels" preferences.
 */
package smart.resortuno.sdkfunctions;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.tools.Funciones_aux;

public class VUtils {
    public static String FIRST_TIME = "FIRST_TIME_STAY";
    public static String PHONE_PARAMETERS = "PHONE_PARAMETERS_STAY";

    public static boolean isFirstTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PHONE_PARAMETERS, Context.MODE_MULTI_PROCESS);
        int creado = preferences.getInt(FIRST_TIME, 0);
        // True when the flag is absent or still 0.
        return creado == 0 ? true : false;
    }

    public static void setFirstTime(Context context) {
        // The flag is written only when Funciones_aux.NoHayConexion returns false. A first run
        // made offline therefore counts as first again on the next start.
        if (!Funciones_aux.NoHayConexion(context)) {  //solo escribimos si hay red
            SharedPreferences.Editor mEditor = context.getSharedPreferences(PHONE_PARAMETERS, Context.MODE_MULTI_PROCESS).edit();
            mEditor.putInt(FIRST_TIME, 1);
            // commit writes synchronously, so the flag is on disk before this method returns.
            mEditor.commit();
        }
    }

    /**
     * Returns the smartRCode of the first array entry whose "key" equals key. It returns "" when
     * nothing matches, when the stored string is empty (parsing "" throws and is caught) or when
     * any entry lacks a field.
     */
    public static String obtenerIdSRFromExternalCode(String key, Context context) {
        try {

            SharedPreferences mPreferences = context.getSharedPreferences("stayHotels", Context.MODE_MULTI_PROCESS);
            String jsonAllHoteles = "";
            jsonAllHoteles = mPreferences.getString("json_stayHotels", "");
            JSONArray data = new JSONArray(jsonAllHoteles);
            JSONObject hotel = null;
            for (int i = 0; i < data.length(); i++) {
                hotel = new JSONObject(data.get(i).toString());
                String id = hotel.getString("key");
                if (id.equals(key)) {
                    return hotel.getString("smartRCode");
                }
            }
            return "";

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
