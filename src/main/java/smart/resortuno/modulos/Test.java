package smart.resortuno.modulos;

import android.content.Context;
import android.util.Log;

/**
 * Debug output of the signed-in user.
 */
public class Test {


    /** Logs the user's data as received from the server. */
    public static void pintaUserInfo(User_Info user, Context context) {
        if (user == null) {
            Log.d("USER_INFO", "user: null");
            return;
        }
        Log.d("USER_INFO", "user: " + user.getjson_user_original());
    }
}
