/*
 * Persists a single push-token state string in the preferences file named STATE_PUSH, under a key
 * of the same name, and reads it back either raw or as a yes/no decision. The five constants are
 * the values the stored state is compared against.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.SharedPreferences;

public class FunctionPush {
    static final public String STATE_PUSH = "STATE_PUSH";
    static final public String STATE_NO_CONTENT = "STATE_NO_CONTENT";
    static final public String STATE_CHANGE = "STATE_CHANGE";
    static final public String STATE_SEND = "STATE_SEND";
    static final public String STATE_NO_CHANGE = "STATE_NO_CHANGE";


    /**
     * commit writes synchronously, so a read right after this call in the same process already
     * sees the new state.
     */
    public static void setStatePushTokenVisitor(Context context ,String state){
        SharedPreferences prefs = context.getSharedPreferences(STATE_PUSH, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(STATE_PUSH, state);
        editor.commit();
    }

    public static boolean getStatePushTokenVisitor(Context context){  //miro el estado para saber si tengo que mandar los datos al visitor o no
        final SharedPreferences prefs = context.getSharedPreferences(STATE_PUSH, Context.MODE_MULTI_PROCESS);
        String estado = prefs.getString(STATE_PUSH, "");
        // Only these two states give false; an empty value (nothing stored yet), STATE_SEND,
        // STATE_NO_CHANGE or any other string gives true.
        if (estado.equals(STATE_NO_CONTENT) || estado.equals(STATE_CHANGE )){
            return false;
        }
        else {
            return true;
        }
    }

    public static String getStatePushTokenVisitorState(Context context){

        final SharedPreferences prefs = context.getSharedPreferences(STATE_PUSH, Context.MODE_MULTI_PROCESS);
        String estado = prefs.getString(STATE_PUSH, "");

        return estado;

    }



}
