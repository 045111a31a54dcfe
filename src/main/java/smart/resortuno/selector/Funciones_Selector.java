/*
 * Reads a demo code from the "code_demo_app" key of the "code_demo_app_preference" preferences and
 * reports it as JSON of the form {"code": value}. "{}" stands for an empty or missing code and for
 * any failure. getJsonDataUser also returns "{}" once the "code_demo_app_user_lobby" int is
 * non-zero. FindCode only reports whether a non-empty code is stored.
 */
package smart.resortuno.selector;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class Funciones_Selector {
    public static String getJsonData(Context context) {
        String resultado = "{}";
        try {
            SharedPreferences mPreferences = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
            String code = mPreferences.getString("code_demo_app", "");
            // A stored "ABC" yields {"code":"ABC"}; an empty string yields "{}".
            if(code != null && code.length() > 0){
                JSONObject jobj = new JSONObject();
                try {
                    jobj.put("code", code);
                    resultado = jobj.toString();
                } catch (JSONException er) {
                    er.printStackTrace();
                }
            }else{
                resultado = "{}";
            }
        } catch (Exception e) {
            resultado = "{}";
        }
        return resultado;
    }

    public static String getJsonDataUser(Context context) {
        String resultado = "{}";
        try {
            SharedPreferences mPreferences = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
            int find = mPreferences.getInt("code_demo_app_user_lobby",0);
            // Only a flag of 0, or an absent flag, lets the code through. A flag of 1 gives "{}"
            // even when a code is stored.
            if(find == 0){
                String code = mPreferences.getString("code_demo_app", "");
                if(code != null && code.length() > 0){
                    JSONObject jobj = new JSONObject();
                    try {
                        jobj.put("code", code);
                        resultado = jobj.toString();
                    } catch (JSONException er) {
                        er.printStackTrace();
                    }
                }else{
                    resultado = "{}";
                }
            }else{
                resultado = "{}";
            }

        } catch (Exception e) {
            resultado = "{}";
        }
        return resultado;
    }

    public static boolean FindCode(Context context) {
        boolean find = false;
        try {
            SharedPreferences mPreferences = context.getSharedPreferences("code_demo_app_preference", Context.MODE_MULTI_PROCESS);
            String code = mPreferences.getString("code_demo_app", "");
            // True only for a non-empty stored string; a failure to read preferences counts as not
            // found.
            if(code != null && code.length() > 0){
                find = true;
            }
        } catch (Exception e) {
            find = false;
        }
        return find;
    }
}
