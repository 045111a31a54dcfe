/*
 * Shows a rate-the-app dialog once two days have passed since the first recorded launch, unless
 * the user has opted out or the device has no connection. app_launched stores the context, the
 * store link and a preferences editor in static fields. opcionesAppRater relies on those fields
 * when it handles the chosen option, so app_launched must run first. Option 1 opens the link and
 * sets the opt-out flag, option 2 restarts the two-day wait, and option 3 only sets the opt-out
 * flag.
 */
package smart.resortuno.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.TreeMap;

import smart.resortuno.Login;
import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AppRater {

	/**
	 * Two days; the check below turns this into 2 × 86,400,000 = 172,800,000 milliseconds.
	 */
	private static final int DAYS_UNTIL_PROMPT = 2;
	
	static Context context;
	static SharedPreferences.Editor editor;
	static String link_app_rate = "";
	
	static String str_fromserver_rateit = ""; 
	static String str_fromserver_later = "";
	static String str_fromserver_no = "";
	static String str_fromserver_pleaserate = "";
	static String str_fromserver_noconnection = "";
	
	public static String APP_TITLE="";
	
	public static void app_launched(Context con, 
			String link_app_rate) {
		
		context = con;
		AppRater.link_app_rate = link_app_rate;
		
		// The same preferences file that option 2 in opcionesAppRater rewrites to restart the
		// wait.
		SharedPreferences prefs = con.getSharedPreferences(Login.APP_RATER, Context.MODE_MULTI_PROCESS);
		
		
		if (prefs.getBoolean("dontshowagain", false)) { return ; }
		
		if(Funciones_aux.NoHayConexion(context)) return;
		
		SharedPreferences fotourl=con.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		// Falls back to the app_name string resource when no stored name exists.
		APP_TITLE = fotourl.getString("complex_name_app",con.getResources().getString(R.string.app_name));
		
		
		editor = prefs.edit();
		
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		
		// A stored value of 0 means no launch has been recorded yet. The new timestamp is only
		// written by the commit at the end of the method.
		if(date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);	
		}

		// Wait at least n days before opening
		try {
			// For example, a first launch at time t shows the dialog on any launch at or after t +
			// 172,800,000.
			if (System.currentTimeMillis() >= date_firstLaunch +
					(DAYS_UNTIL_PROMPT * 24l * 60l * 60l * 1000l)) {
				
				AlertSR1 alert = new AlertSR1();
				TreeMap<String, String>mape = new TreeMap<String, String>();
				// Labels for rate, later and no thanks, keyed "1" to "3"; the TreeMap keeps them
				// in that key order.
				mape.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RATE_IT"));
				mape.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RATE_LATER"));
				mape.put("3", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RATE_NO_THANKS"));
				alert.init(context,ManagerInterno.TIPO_POUP_APP_RATER,Utils.getNameComplex()
						,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "RATE_PLEASE_RATE_APP")
						,0,1,mape);
				alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
				
			}
		} catch (Exception e) {
			// Por si el fragment no esta creado
		}
		// Runs even when the dialog failed, so a newly recorded first-launch date is still saved.
		editor.commit();
	}
	
	
	public static void opcionesAppRater(String tipo,int opcion){
		// Calls with any other dialog type are ignored.
		if(tipo.equals(ManagerInterno.TIPO_POUP_APP_RATER)){
			
			if (opcion==1) {
			
				try{
					// Checks connectivity again at click time. Without a connection a toast is
					// shown and the opt-out flag stays unset, so the prompt can appear again.
					if(!Funciones_aux.NoHayConexion(context))
					{
					 context.startActivity(new Intent(
			                    Intent.ACTION_VIEW,Uri.parse(link_app_rate)));
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
	                    editor.commit();
			            }
					}
					else {
						FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(),
								Utils.getNameComplex(),
								Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
					}
		            } catch (ActivityNotFoundException e) {
				// No installed app could open the link, so the opt-out flag is left unset.
				e.printStackTrace();
			} }
			else 
				if(opcion==2)
				{
					// Uses a fresh editor rather than the static one. Resetting the start date
					// makes the prompt wait another two days.
					SharedPreferences.Editor ed=context.getSharedPreferences(Login.APP_RATER, Context.MODE_MULTI_PROCESS).edit();
					ed.putLong("date_firstlaunch", System.currentTimeMillis() );
					ed.commit();
				}
			else
				if(opcion==3)
				{
					if(editor==null)
						return;
					
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				
				

		}
		
	}
	
	
}
