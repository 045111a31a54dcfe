/*
 * Routes a fired alert without a screen of its own. onCreate reads the last screen context stored
 * under the shared "currentContext" preference. If that context is "fuera", it relaunches the
 * app's entry activity in a fresh task; otherwise it hands the alert to UtilsRefresco.popupPush.
 * It finishes in both cases. pintaCurrentContext writes the same key onCreate reads, and
 * MODE_MULTI_PROCESS is passed so values written by other processes are seen.
 */
package smart.resortuno.notifications;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

public class NotificationsPopupAlert extends Activity {


    JSONObject json_strings_server;

    String str_fromserver_ok;
    String str_fromserver_in_minutes;
    Bundle extras;
    int height_device = 800;

    /**
     * Static, so the context read by the latest onCreate stays visible to other code in the
     * process after this activity finishes.
     */
    static String current_context_anterior;


    public NotificationsPopupAlert(){
        super();
    }

    public void onPause (){
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         SharedPreferences settings_currentContext = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS  );
         // Defaults to "otro" when nothing was stored, which sends control to the in-app popup
         // branch below.
         NotificationsPopupAlert.current_context_anterior = settings_currentContext.getString("currentContext", "otro");
         String	current_context_anterior = NotificationsPopupAlert.current_context_anterior;

         // The launching intent must carry extras; without them getExtras returns null and the
         // next line throws before any routing happens.
         Bundle extras = getIntent().getExtras();
        String name= extras.getString("name");
        String desc = extras.getString("desc");
        Log.i("alert","salta la alarma " + name + " " + desc);

        Log.i("alert","en notificationspopupalert " + current_context_anterior);

        // Only the exact string "fuera" takes the relaunch path; any other stored value, the
        // default included, goes to the popup branch.
        if(current_context_anterior.equals("fuera")) {


        	if(!Funciones_aux.getVieneDePasarela(NotificationsPopupAlert.this)) {
        		SharedPreferences settings_user = getSharedPreferences("user", Context.MODE_MULTI_PROCESS  );
        		String packagename = settings_user.getString("package_app", "");
        		Intent intent =  new Intent(Intent.ACTION_MAIN);
    	    	// Example: with package_app "a.b" and a non-dynamic app, the component is
    	    	// a.b/a.b.inicio; a dynamic app keeps package a.b but takes the class from
    	    	// Clase_Configuracion.packageDinamic.
    	    	if(Clase_Configuracion.isAppDinamic(NotificationsPopupAlert.this))
    	    		intent.setComponent(new ComponentName(packagename, Clase_Configuracion.packageDinamic + ".inicio"));
    	    	else
    	    		intent.setComponent(new ComponentName(packagename, packagename + ".inicio"));
    	        // The flags are added before the single start, so the start clears the task.
    	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
    	                Intent.FLAG_ACTIVITY_CLEAR_TOP |
    	                Intent.FLAG_ACTIVITY_CLEAR_TASK);
    	        startActivity(intent);
    	    }
        	else {
        		SharedPreferences settings_user = getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
        		String packagename = settings_user.getString("package_app", "");

        		String launch_classname = settings_user.getString("launch_class_name", "");
        		// With no stored launch class nothing is started, and the activity just finishes.
        		if(!launch_classname.equals("")) {
        			Intent intent =  new Intent(Intent.ACTION_MAIN);
        	    	intent.setComponent(new ComponentName(packagename,launch_classname));
        	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        	        startActivity(intent);
        		}
        	}

        }else {
            Log.i("lanza","mete valores");
            // The alert's name and desc are only logged above; they are not passed on to
            // popupPush.
            UtilsRefresco.popupPush(21,MenuManager.clase_home, "", false);




        }

        // Runs after either branch, so this activity does not stay on screen; the started activity
        // or the popup is what the user sees.
        finish();
    }


    /**
     * commit writes synchronously, so the value is stored before this returns and a later onCreate
     * here reads it.
     */
    public void pintaCurrentContext(String cadena_full){
        Logger.debugSR1_Full("PUSH","NOTIFICATION POP UP************************************************pintaCurrentContext:  cadena: " + cadena_full,"");
        SharedPreferences settings = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS );
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("currentContext", cadena_full);
        editor.commit();
    }



    public void onResume(Bundle savedInstanceState) {

    }

}
