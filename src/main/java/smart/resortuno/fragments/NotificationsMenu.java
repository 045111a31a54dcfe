/*
 * Handles taps and deliveries of push notifications without showing a screen of its own: onCreate
 * never sets a content view. It turns the intent extras into a numeric type by checking marker
 * keys in a fixed order, and reads the current context strings that other components store in
 * shared preferences. When neither the home screen nor the ticket scanner is alive, it hands the
 * push to Stay_SDK. It then takes one of three branches. If the home screen is alive in an
 * in-resort context, it writes refresh flags through the pintaActualiza methods. If the app is
 * outside, it stores pending data and may relaunch the app. Otherwise it refreshes or shows popups
 * directly on MenuManager.clase_home, and finally finishes itself.
 */
package smart.resortuno.fragments;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.FuncionesMyChatList;
import smart.resortuno.lib.FuncionesShow;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.push.Gestion_Push;
import smart.resortuno.ticketing.ScannerActivityTicketing;
import smart.resortuno.tools.Funciones_aux;

public class NotificationsMenu extends Activity {
	Bundle extras;
	public void onResume(Bundle savedInstanceState) {
		super.onResume();
		Logger.debugSR1_Full("PUSH","onResume NOTIFICATION MENUUUUUUUUU","");		
	}	
	@Override
	public void onPause() {
		// Only logs; the activity holds no resources that need releasing here.
		super.onPause();	
		Logger.debugSR1_Full("PUSH","DESTRUYENDO NOTIFICATION MENUUUUUUUUU","");
	}		
	/**
	 * Logs the class name of each activity declared in this app's own package, for debugging which
	 * components exist.
	 */
	public static void listAllActivities(Context c) {
	    PackageManager pm = c.getPackageManager();
	    PackageInfo pi;
	    String packageName = c.getApplicationContext().getPackageName();
	    try {
	        // GET_ACTIVITIES is required for pi.activities to be filled in; without that flag the
	        // array is not populated.
	        pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	        ActivityInfo[] list = pi.activities;
	        for (int i = 0, len = list.length; i < len; i++) {
	            Log.d("PUSH", "--------------------------------ActivityInfo = " + list[i].name);
	            Log.d("PUSH", "******************");
	        }
	    } catch (PackageManager.NameNotFoundException e) {
	        // NameNotFoundException can only come from the lookup of this app's own package name;
	        // it is printed and the method returns without logging anything.
	        e.printStackTrace();
	    }
	}	
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Logger.debugSR1_Full("PUSH","--------ONCREATE NOTIFICATION MEN---------------","");
		// pulsada and tipo stay false and 0 when the activity starts without extras, which sends
		// the 0 code down the later branches.
		boolean pulsada=false;
		int tipo=0;
		//comprobamos que no sea null en el caso de que la app viene cerrada
		Bundle extras= getIntent().getExtras();
		// Extras are null or empty when the activity is opened without push data; example: a plain
		// launch gives tipo 0, pulsada false.
		if(extras==null||extras.size()==0){
			Logger.debugSR1_Full("PUSH","TIPO MEET 0: ","");
		}else{
			//entra desde el push
			//buscamos que menu ha enviado el push
			Logger.debugSR1_Full("PUSH","******************INFO PUSH: "+extras.toString(),"");
			// The checks run top to bottom and the first match wins. Example:
			// {"alerta_intent":"meetme_refresh"} fails the inbox, schedule,
			// alerta_intent=="alerta_intent", meetme, meetme_intent, concierge and alerta_refresh
			// tests and lands on tipo 8. Extras holding both "inbox":"inbox" and
			// "schedule":"schedule" give tipo 1.
			if (extras.getString("inbox")!=null && extras.getString("inbox").equals("inbox"))
			{
				tipo=1;
				Logger.debugSR1_Full("PUSH","TIPO INBOX 1: ","");
			}else if (extras.getString("schedule")!=null && extras.getString("schedule").equals("schedule"))
			{
				tipo=2;
				Logger.debugSR1_Full("PUSH","TIPO SHEDULE 2: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("alerta_intent"))
			{
				tipo=3;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA_ITENT 3: ","");				
			}else if (extras.getString("meetme")!=null && extras.getString("meetme").equals("meetme"))
			{
				tipo=4;
				Logger.debugSR1_Full("PUSH","TIPO MEETME CHAT 4: ","");				
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("meetme_intent"))
			{
				tipo=5;
				Logger.debugSR1_Full("PUSH","TIPO MEETME CHAT 2 5: ","");
			}else if (extras.getString("concierge")!=null && extras.getString("concierge").equals("concierge"))
			{
				tipo=6;
				Logger.debugSR1_Full("PUSH","TIPO CONCIERGE 6: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("alerta_refresh"))
			{
				tipo=7;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH 7: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("meetme_refresh"))
			{
				tipo=8;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH MEETME 8: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("schedule_refresh"))
			{
				tipo=9;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH SHEDULE 9: ","");
			}else if (extras.getString("schedule")!=null && extras.getString("schedule").equals("orders"))
			{
				tipo=10;
				Logger.debugSR1_Full("PUSH","TIPO ORDER 10: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("alerta_popup_scheduled"))
			{
				tipo=11;
				Logger.debugSR1_Full("PUSH","TIPO POUP SHEDULE 11: ","");
			}else if (extras.getString("otrocomplex")!=null && extras.getString("otrocomplex").equals("otrocomplex"))
			{
				tipo=12;
				Logger.debugSR1_Full("PUSH","TIPO OTRO COMPLEX 12: ","");
			}else if (extras.getString("inbox")!=null && extras.getString("inbox").equals("request"))
			{
				tipo=13;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH REQUEST 13: ","");
			}else if (extras.getString("alerta_intent")!=null && extras.getString("alerta_intent").equals("request_refresh"))
			{
				tipo=14;
				Logger.debugSR1_Full("PUSH","TIPO ALERTA REFRESH MEETME 14: ","");
			}else if (extras.getString("turnos")!=null && extras.getString("turnos").equals("turnos"))
			{
				// Types 20 to 24 are only consumed in the outside branch and the final else
				// branch; the first branch ignores them.
				tipo=20;
			}else if (extras.getString("norman")!=null && extras.getString("norman").equals("norman"))
			{
				tipo=21;
			}else if (extras.getString("beacons")!=null && extras.getString("beacons").equals("beacons"))
			{
				tipo=22;
			}else if (extras.getString("checkin")!=null && extras.getString("checkin").equals("checkin"))
			{
				tipo=23;
			}else if (extras.getString("show")!=null && extras.getString("show").equals("show"))
			{
				tipo=24;
			} else {
				// Any extras that match no marker fall back to tipo 0, the same code used when
				// there are no extras.
				tipo=0;
			}
			// pulsado is read independently of the type; it later decides whether the app may be
			// reopened from the outside branch.
			if (extras.getString("pulsado")!=null && extras.getString("pulsado").equals("pulsado"))
			{
				pulsada=true;
			}
		}
		//cargar id de current_context de las preferences
		final SharedPreferences preferences_app = getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
		String current_context = preferences_app.getString("currentContext", "otro");
		//cargar id de currentContextPre de las preferences
		final SharedPreferences preferences_pre = getSharedPreferences("currentContextPre", Context.MODE_MULTI_PROCESS);
		String current_context_pre = preferences_pre.getString("currentContextPre", "PRE_SR1_FUERA");
		Logger.debugSR1_Full("PUSH","CURRENT_CONTEXT: "+current_context,"");
		//reinicia el contador de pushes acumulados
		Login.int_pushes_acumulados_notification=0;	
		if (MenuManager.clase_home==null){
			Logger.debugSR1_Full("PUSH","NotificationsMenu ES NULL","");
		}else{
			Logger.debugSR1_Full("PUSH","NotificationsMenu NOOO ES NULL","");
		}
		Logger.debugSR1_Full("PUSH","NotificationsMenu CODE: "+tipo,"");
		Logger.debugSR1_Full("PUSH","NotificationsMenu current_context: "+current_context,"");

		//inicializa popup
		FuncionesExitApp.setPopupScheduled(this, "");
		boolean flag_background = FuncionesExitApp.getAppBackground(this);
		// Runs only while the app is flagged as in background. It asks the app for a user refresh
		// on return and records pending show or popup data.
		if (flag_background== true){
			FuncionesExitApp.setFlagRefresco(this, "FLAG_REFRESCO_USER_YES");
			if (tipo==24) {
				// show_modulo and show_id_item must be numeric strings. A missing or non-numeric
				// value makes Integer.valueOf throw NumberFormatException, and this call sits
				// outside any try.
				FuncionesShow.setShow_Pending(this, Integer.valueOf(extras.getString("show_modulo")), Integer.valueOf(extras.getString("show_id_item")), extras.getInt("show_id_alarm"), extras.getString("show_titulo"), extras.getString("show_id_save"), extras.getInt("id_complex"),extras.getString("name_app"), extras.getString("description"));
			}
			if (tipo==11){
				FuncionesExitApp.setPopupScheduled(this, "FLAG_SCHEDULED_POPUP_YES");
			}
			Logger.debugSR1_Full("PUSH","ESTA EN BACKGROUND ","");
		}else{
			Logger.debugSR1_Full("PUSH","NO ESTA EN BACKGROUND ","");
		}

		// These two flags, together with pulsada and app_selector, decide below whether the
		// outside branch reopens the app or just finishes.
		boolean flag_background_menu_manager = FuncionesExitApp.getAppBackgroundMenuManager(this);
		boolean flag_background_sr1 = FuncionesExitApp.getAppBackgroundStay(this);

		boolean app_selector=Utils.isSelectorApp(this);
		Logger.debugSR1_Full("PUSH","-------------- "+pulsada+" "+flag_background_menu_manager+" "+flag_background_sr1 ,"");
			    
		Logger.debugSR1_Full("STAY_SDK","Stay_SDK.getStatusEstablisment(this): "+Stay_SDK.getStatusEstablisment(this) ,"");
	    try{
	    	Logger.debugSR1_Full("STAY_SDK","current_context current_context: "+current_context ,"");
			Logger.debugSR1_Full("STAY_SDK","MenuManager.clase_home MenuManager.clase_home: "+MenuManager.clase_home ,"");
			Logger.debugSR1_Full("STAY_SDK","MenuManager.clase_home MenuManager.clase_home: "+ScannerActivityTicketing.me ,"");
		    // The push is forwarded to Stay_SDK only when neither the home screen nor the ticket
		    // scanner instance exists.
		    if(MenuManager.clase_home!=null||ScannerActivityTicketing.me!=null){
		    	Logger.debugSR1_Full("STAY_SDK","dentro de MENUManager","");
		    }else{
				String turnstile = "";
				// getString gives null for a missing key. If extras itself is null, the exception
				// is swallowed and turnstile stays "".
				try{
					turnstile = extras.getString("establishmentName");
				}catch (Exception e){
				}

				Class_Push sr1_push = null;
				// Class_Push needs "establishment" as a numeric string. Otherwise construction
				// fails, sr1_push stays null and nothing is forwarded.
				try {
		    		sr1_push = new Class_Push(turnstile, Integer.valueOf(extras.getString("establishment")), extras.getString("message"));
				}catch(Exception e) {
					Logger.debugSR1_Full("STAY_SDK", "NOTIFICATIONNNNN establishmentPush establishmentPush error 1: "+e.toString() ,"");
				}
				if (sr1_push != null) {
					try {
			    		Logger.debugSR1_Full("STAY_SDK", "NOTIFICATIONNNNN establishmentPush establishmentPush", "");

			    		// With a listener registered, the push is delivered at once. Otherwise
			    		// setPushJson stores it so it can be picked up later.
			    		if(Stay_SDK.getInstance().isListener()){
			    			Stay_SDK.getInstance().establishmentPush(sr1_push);
			    		}else{
			    			Logger.debugSR1_Full("STAY_SDK", "set pusshhhhhhhhhh", "");
			    			Stay_SDK.setPushJson(this, sr1_push);
			    		}
			    	}catch(Exception e) {
			    		try {
			    			Logger.debugSR1_Full("STAY_SDK", "guardamos el push ya que no tiene Stay_SDK y esta fuera ", "");
			    			Stay_SDK.setPushJson(this, sr1_push);
			    		}catch(Exception e2){
			    			Logger.debugSR1_Full("STAY_SDK", "NOTIFICATIONNNNN establishmentPush establishmentPush error 1: "+e2.toString() ,"");
			    		}
			    	}
				}
		    }
	    }catch(Exception e){
	    }
	    
		if( (current_context.equals("enresorts")==true ||current_context.equals("no_menu_manager")==true )
				&& MenuManager.clase_home!=null)
		{
			// First branch: the home screen is alive in the "enresorts" or "no_menu_manager"
			// context. It only writes "yes" flags to shared preferences for the visible screens to
			// pick up.
			Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 1------------------------- ","");
			Logger.debugSR1_Full("PUSH","(current_context.equals(Login.EN_RESORTS)==true || current_context.equals(Login.NO_MENU_MANAGER)==true)","");
			
			// Mapping: 1, 3, 7, 8 and 11 refresh inbox; 2, 9 and 10 refresh schedule; 5 refreshes
			// meetme; 6 refreshes concierge; 13 refreshes requests. Every other type writes
			// nothing here.
			if (tipo==1||tipo==3||tipo==7||tipo==8||tipo==11){
				//Refrescar inbox
				pintaActualizaInbox("yes");		
			}else if (tipo==2||tipo==9||tipo==10){
				//Refrescar Schedule
				pintaActualizaSchedule("yes");	
			}else if (tipo==5){
				//actualizar meetme
				pintaActualizaMeetme("yes");			
			}else if (tipo==6){
				//Refrescar concierge
				pintaActualizaConcierge(extras);			
			}else if (tipo==13){
				//Refrescar Requests
				pintaActualizaRequest("yes");			
			}
		}else if( (current_context_pre.equals("PRE_SR1_FUERA")) &&
				(current_context.equals("fuera")==true || MenuManager.clase_home==null)){
			
			// Second branch: the previous context is PRE_SR1_FUERA and the app is either flagged
			// "fuera" or has no home screen instance.
			Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 2------------------------- ","");
			Logger.debugSR1_Full("PUSH","(current_context.equals(Login.FUERA_APP)==true || MenuManager.clase_home==null): "+tipo,"");
			// Refresh-style types 3, 7, 8, 9, 12 and 14 only decide whether to relaunch the app;
			// they store no pending data.
			if(tipo==3 || tipo == 7 || tipo == 8 || tipo == 9|| tipo == 12 || tipo == 14)
			{
				//pulsada: true push pulsado
				if (pulsada==false||(flag_background_menu_manager==false||(app_selector==true&&flag_background_sr1==false)))
				{
					// Entered when the push was not tapped, the menu manager is not in background,
					// or a selector app's stay part is not in background. Here the activity
					// finishes early only for a park V2 app with the park activity enabled. All
					// other apps continue to the relaunch check. Example: pulsada true, menu
					// background true, selector false goes to the else log instead.
					Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 40 no pulsada, sale------------------------- ","");
					Logger.debugSR1_Full("PUSH","40--- "+pulsada+" "+ flag_background_menu_manager+" "+flag_background_sr1,"");
					if (Utils.isAppParkV2(this)==true){
						if(Utils.isActivityParquesEnable(this)==true){
							Logger.debugSR1_Full("PUSH","no se lanza actividad","");
							finish();
							return;
						}else{
							Logger.debugSR1_Full("PUSH","hay que lanzar actividad","");
						}
					}
				}else{
					Logger.debugSR1_Full("PUSH","else 40--- "+pulsada+" "+ flag_background_menu_manager+" "+flag_background_sr1,"");
				}
				
				Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 4 pulsada, entra------------------------- ","");
				Logger.debugSR1_Full("PUSH","else estoy fuera de la app y el push si ha llegado cuando estaba dentro","");
				
				//si no hay actividad activa se relanza la app
				if (Gestion_Push.getActivity() == null){
					// Relaunch is attempted only when Gestion_Push has no live activity.
					// Login_name is read here only for logging.
					final String Login_name = getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app", "");

					// class_name_app is only tested for being non-empty. The intent actually
					// started comes from the package manager's launch intent, not from this class
					// name.
					String class_name_app=Clase_Configuracion.getIniActivity(this, true);
					if (Utils.isStayFree(this))
					{
						class_name_app=".Activity_Principal";							
					}else if (Utils.isSelectorAppNoStay(this))
					{
						class_name_app=".inicio";
					}else if (Utils.isParquesReunidos(this)){
						class_name_app=".Activity_Principal";
					}
					if (class_name_app.equals("")==false) {
						Log.d("PUSH_STAY", "class_name_app: "+class_name_app);
						Log.d("PUSH_STAY", "package_app: "+Login_name);
						
						// setPackage(null) removes the package restriction on the launch intent
						// before starting it. The activity then finishes and returns at once.
						Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
						if (launchIntent != null) {
							Logger.debugSR1_Full("PUSH_STAY","----caso 4 intent distinto de null: "+launchIntent.toString() ,"");
							launchIntent.setPackage(null);
					        startActivity(launchIntent);
					        finish();
					        return;
						}else{
							// With no launch intent, control falls through to the final finish
							// without opening anything.
							Logger.debugSR1_Full("PUSH_STAY","intent es null: " ,"");
						}
					}
				}else{
					Logger.debugSR1_Full("PUSH","por 4 - actividad no null" ,"");	
				}
			}else
			{
				// Third sub-branch: every type not listed above, including 0, 1, 2, 4, 5, 6, 10,
				// 11, 13 and 20 to 24. It stores pending data for the app to show when opened.
				Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 3------------------------- ","");
				Logger.debugSR1_Full("PUSH","code!=3","");
				try{
					if(tipo == 20)
					{
						// getInt returns 0 for any missing turnos key, so a partial payload stores
						// zeros rather than failing.
						FuncionesThemeParkShows.setTurn_Pending(this, extras.getInt("turnos_modulo"),extras.getInt("turnos_category"), extras.getInt("turnos_id_item"), extras.getInt("turnos_id_alarm"), extras.getString("description"));			
					}else if (tipo == 24)
					{
						FuncionesShow.setShow_Pending(this, Integer.valueOf(extras.getString("show_modulo")), Integer.valueOf(extras.getString("show_id_item")), extras.getInt("show_id_alarm"), extras.getString("show_titulo"), extras.getString("show_id_save"), extras.getInt("id_complex"),extras.getString("name_app"), extras.getString("description"));
					}
					else if (tipo == 21)
					{
						//no hacer nada
					}else if (tipo==6){
						//Refrescar concierge
						pintaActualizaConcierge(extras);	
					}else if (tipo==11){
						// A scheduled-popup push sets the flag even when the app is not in
						// background, unlike the earlier background-only check.
						Logger.debugSR1_Full("PUSH","se mete por nueva alerta de scheduled en notificationsmanager" ,"");
						FuncionesExitApp.setPopupScheduled(this, "FLAG_SCHEDULED_POPUP_YES");
					}
					//pulsada: true push pulsado
					if (pulsada==false||(flag_background_menu_manager==false||(app_selector==true&&flag_background_sr1==false)))
					{
						// Same condition as the relaunch guard above, but here only a park V2 app
						// without the park activity enabled continues. Any non-park app finishes
						// immediately. So the app is reopened only for a tapped push with both
						// background flags allowing it.
						Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 30 no pulsada, sale------------------------- ","");
						Logger.debugSR1_Full("PUSH","30--- "+pulsada+" "+ flag_background_menu_manager+" "+flag_background_sr1,"");
						if (Utils.isAppParkV2(this)==true){
							if(Utils.isActivityParquesEnable(this)==true){
								Logger.debugSR1_Full("PUSH","no se lanza actividad","");
								finish();
								return;
							}else{
								Logger.debugSR1_Full("PUSH","hay que lanzar actividad","");
							}
						}else{
							//no hacer nada
							finish();
							return;
						}
					}else{
						Logger.debugSR1_Full("PUSH","30--- "+pulsada+" "+ flag_background_menu_manager+" "+flag_background_sr1,"");
					}

					// Chooses between starting the ".inicio" activity explicitly and using the
					// package's launch intent.
					boolean viene_de_pasarela = Funciones_aux.getVieneDePasarela(this);

					Logger.debugSR1_Full("PUSH","-----viene_de_pasarela: "+viene_de_pasarela,"");
					Logger.debugSR1_Full("PUSH","-----package_app: "+ getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("package_app", ""),"");
					if(viene_de_pasarela == false)
					{
						
						Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 31------------------------- ","");
						Logger.debugSR1_Full("PUSH","ABRIMOS LA APP viene_de_pasarela=false","");

						// Example: package_app "a.b" targets component "a.b.inicio". Dynamic apps
						// keep package_app but take the class prefix from
						// Clase_Configuracion.packageDinamic. NEW_TASK, CLEAR_TOP and CLEAR_TASK
						// start a fresh task in place of the existing one. There is no return, so
						// the final finish still runs.
						String package_app= getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("package_app", "");
						Intent startIntent = new Intent(Intent.ACTION_MAIN);
						startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
								Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						if(Clase_Configuracion.isAppDinamic(this)==true){
							startIntent.setComponent(new ComponentName(package_app, Clase_Configuracion.packageDinamic+".inicio"));
						}else{
							startIntent.setComponent(new ComponentName(package_app, package_app+".inicio"));			
						}
						startActivity(startIntent);
					}
					else{
						
						Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 32------------------------- ","");			
						Logger.debugSR1_Full("PUSH","ABRIMOS LA APP viene_de_pasarela=true","");
					
						final String Login_name = getSharedPreferences("user",Context.MODE_MULTI_PROCESS).getString("package_app", "");
						
						// Launches only when a start activity is configured. Otherwise nothing is
						// started and the final finish runs.
						if( Clase_Configuracion.getIniActivity(this, true).equals("")==false)
						{
							Logger.debugSR1_Full("PUSH","**************EN EL CASO DE ARRANCAR ACTIVIDAD","");
							Logger.debugSR1_Full("PUSH","---caso 32 .....","");
							
							Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
							if (launchIntent != null) {
								Logger.debugSR1_Full("PUSH_STAY","----caso 32 intent distinto de null: "+launchIntent.toString() ,"");
								launchIntent.setPackage(null);
						        startActivity(launchIntent);
						        finish();
						        return;
							}

						}
					}
				}catch(Exception e){
					// Any exception in this sub-branch is printed, and control continues to the
					// final finish.
					e.printStackTrace();
				}
			}
			
		}else{
			try{
				// Last branch: the context matches neither earlier case, for example a live home
				// screen with context "otro", or a previous context other than PRE_SR1_FUERA. Here
				// the app is running, so popups go straight to MenuManager.clase_home.
				Logger.debugSR1_Full("PUSH","-------------------------ENTRA POR 5------------------------- ","");
				Logger.debugSR1_Full("PUSH","code+++++++++++++++: "+tipo,"");
				Utils.isParquesReunidos(this);
				if (tipo==1){
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
				}else if (tipo==2){
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
					try{
						Logger.debugSR1_Full("PUSH","schedule dentro del json","");
						// If "tipo" is missing, tipo_schedule is null. The equals call then
						// throws, and the catch below logs that no popup applies. Only
						// "ondemandreserva" and "sports" open popup 150.
						String tipo_schedule = extras.getString("tipo");
						Logger.debugSR1_Full("PUSH","schedule dentro del json2: "+tipo_schedule,"");
						if (tipo_schedule.equals("ondemandreserva") || tipo_schedule.equals("sports")){
							UtilsRefresco.popupPush(150, MenuManager.clase_home, tipo_schedule, true);
						}
					}catch(Exception e){
						Logger.debugSR1_Full("PUSH","es un push schedule, pero no salta el popup porque no es del tipo","");
					}
				}else if (tipo==3){
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
				}else if (tipo==4){
					// After popup 979, the screen already showing is refreshed. View 979 must hold
					// a FragmentMeetmeMatchings for the cast to succeed. View 207 reloads the chat
					// list, and errors there are ignored.
					UtilsRefresco.popupPush(979, MenuManager.clase_home, "", false);
					int currentView = ManagerInterno.getCurrentView();
					if (currentView==979){
						((FragmentMeetmeMatchings) ManagerInterno.getViewWithoutRefresh()).pintaMeetmeUsers();
					}else if (currentView==207){
						try{
							FuncionesMyChatList.loadData();
						}catch(Exception e){
						}
					}
				}else if (tipo==5){
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
				}else if (tipo==6){
					Logger.debugSR1_Full("VIEW_CONCIERGE","es un push concierge","");
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
					try{
						Logger.debugSR1_Full("VIEW_CONCIERGE","dentro del json","");
						// Unlike pintaActualizaConcierge, this JSON also carries "establishment".
						// A missing extra is null, and JSONObject.put with null leaves that key
						// out.
						JSONObject obj = new JSONObject();
						obj.put("modulo", extras.getString("modulo"));
						obj.put("id", extras.getString("id"));
						obj.put("establishment", extras.getString("establishment"));
						obj.put("name", extras.getString("name"));
						Logger.debugSR1_Full("VIEW_CONCIERGE","fin del json: "+obj.toString(),"");
						UtilsRefresco.popupPush(201, MenuManager.clase_home, obj.toString(), false);
					}catch(Exception e){
						Logger.debugSR1_Full("VIEW_CONCIERGE","es un push concierge error: "+e.toString(),"");
					}
				}else if (tipo==7||tipo==8||tipo==9||tipo==10){
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
				}else if (tipo==11){
					Logger.debugSR1_Full("PUSH","code==11","");
					UtilsRefresco.popupPush(21, MenuManager.clase_home, "", false);
				}else if (tipo==12){
					Logger.debugSR1_Full("PUSH","------code==12","");
					// Opens the configured start activity only when Gestion_Push has no live
					// activity. Example: package "a.b" with class ".inicio" targets "a.b.inicio",
					// or packageDinamic plus ".inicio" for dynamic apps.
					if (Gestion_Push.getActivity() == null){
						String package_app= getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("package_app", "");
						String class_name_app=Clase_Configuracion.getIniActivity(this, true);
						if (class_name_app.equals("")==false){
							Intent startIntent = new Intent(Intent.ACTION_MAIN);
							if(Clase_Configuracion.isAppDinamic(this)==true){
								startIntent.setComponent(new ComponentName(package_app, Clase_Configuracion.packageDinamic+class_name_app));
							}else{
								startIntent.setComponent(new ComponentName(package_app, package_app+class_name_app));
							}
							startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
									Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
							startActivity(startIntent);
						}
					}
				}else if (tipo==13){
					UtilsRefresco.popupPush(49, MenuManager.clase_home, "", true);
				}else if (tipo==14){
					//retardo opcional antes de sincronizar
					if (Clase_Configuracion.millis_retardo_sincro!=0){
						try{
							Logger.debugSR1_Basic("RETARDO_LEADS_SINCRO","MILLIS "+Clase_Configuracion.millis_retardo_sincro);
							// onCreate runs on the main thread, so this sleep holds that thread
							// for millis_retardo_sincro milliseconds before the sync starts. A
							// value of 0 skips it.
							Thread.sleep(Clase_Configuracion.millis_retardo_sincro);
						}catch(Exception e){
							e.printStackTrace();
						}
					}
					UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
				}else if (tipo==20){
					try{
						// Shows the turn popup directly. Missing int extras arrive as 0, and any
						// exception is silently ignored.
						FuncionesThemeParkShows.LoadPopupFromNotification(MenuManager.clase_home, extras.getInt("turnos_modulo"), extras.getInt("turnos_category"), extras.getInt("turnos_id_item"), extras.getInt("turnos_id_alarm"), extras.getString("description"));
						Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","NOTIFICATION MENU CASO 20","");
					}catch(Exception e){
					}
				}else if (tipo==24){
					try{
						// Same numeric-string requirement on show_modulo and show_id_item as
						// above, but here a failure is caught and no popup appears.
						FuncionesShow.LoadPopupFromNotificationShow(MenuManager.clase_home, Integer.valueOf(extras.getString("show_modulo")), Integer.valueOf(extras.getString("show_id_item")), extras.getInt("show_id_alarm"), extras.getString("show_titulo"), extras.getInt("id_complex"), extras.getString("name_app"), extras.getString("description"), extras.getString("show_id_save"));
						Logger.debugSR1_Full("ALERT_NOTIFICATION_TURN","NOTIFICATION MENU CASO 24","");
					}catch(Exception e){
					}
				}else if (tipo==21){
					if (Gestion_Push.getActivity() != null){
						try{
							// Compares the stored id_complex_app, which defaults to 0, as a string
							// with the "establishment" extra. Example: 42 and "42" match and open
							// the chat. Otherwise a toast-style alert is built, with its title
							// using establishmentName as a string key.
							if (String.valueOf(MenuManager.clase_home.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0)).equals(extras.getString("establishment"))){
								Funciones_Respoke_Intermedias.Load_Fragment_Chat(MenuManager.clase_home);
							}else{
								AlertSR1 alert = new AlertSR1();
								TreeMap<String, String> map = new TreeMap<>();
								alert.init(MenuManager.clase_home, ManagerInterno.TIPO_POUP_TOAST_GENERIC,
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES_FROM")+" "+Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), extras.getString("establishmentName")),
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES"), 0, 2, map);
								alert.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
							}
						}catch(Exception e){
						}
					}
				}else if (tipo==23){
					if (Gestion_Push.getActivity() != null){
						try{
							// Same establishment comparison as the chat case. A match shows the
							// check-in prompt; a mismatch shows an alert whose title looks up the
							// establishment value as a string key.
							if (String.valueOf(MenuManager.clase_home.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0)).equals(extras.getString("establishment"))){
								Function_Checkin.showPushCheckin(MenuManager.clase_home);
							}else{
								AlertSR1 alert = new AlertSR1();
								TreeMap<String, String> map = new TreeMap<>();
								alert.init(MenuManager.clase_home, ManagerInterno.TIPO_POUP_TOAST_GENERIC,
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), extras.getString("establishment")),
										Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES"), 0, 2, map);
								alert.show(MenuManager.clase_home.getSupportFragmentManager(), "alert_dialog");
							}
						}catch(Exception e){
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		Logger.debugSR1_Full("PUSH","FINALIZANDO ACTIVIDAD","");
		// Reached by every branch that did not already finish and return, so no path leaves this
		// activity visible.
		finish();
	}

	/**
	 * Each pintaActualiza method writes one value into its own preferences file under a key of the
	 * same name. commit writes synchronously, so the value is on disk before finish runs.
	 */
	public void pintaActualizaInbox(String string){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaInbox","");
		final SharedPreferences preferences = getSharedPreferences("actualizaInbox", Context.MODE_MULTI_PROCESS);
		final SharedPreferences.Editor edit = preferences.edit();
		edit.putString("actualizaInbox", string);
		edit.commit();
	}
	/**
	 * The file name is plural ("actualizaRequests") while the key is singular
	 * ("actualizaRequest"); readers must use both exactly as written.
	 */
	public void pintaActualizaRequest(String string){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaRequest","");
		final SharedPreferences preferences = getSharedPreferences("actualizaRequests", Context.MODE_MULTI_PROCESS);
		final SharedPreferences.Editor edit = preferences.edit();
		edit.putString("actualizaRequest", string);
		edit.commit();		
	}
	public void pintaActualizaSchedule(String string){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaSchedule","");
		final SharedPreferences preferences = getSharedPreferences("actualizaSchedule", Context.MODE_MULTI_PROCESS);
		final SharedPreferences.Editor edit = preferences.edit();
		edit.putString("actualizaSchedule", string);
		edit.commit();
	}
	public void pintaActualizaMeetme(String string){
		Logger.debugSR1_Full("PUSH","funcion pintaActualizaMeetme","");
		final SharedPreferences preferences = getSharedPreferences("actualizaMeetme", Context.MODE_MULTI_PROCESS);
		final SharedPreferences.Editor edit = preferences.edit();
		edit.putString("actualizaMeetme", string);
		edit.commit();		
	}
	/**
	 * Stores modulo, id and name as a JSON string. A missing extra is left out of the JSON because
	 * put with null drops the key. If extras is null, the exception is swallowed and nothing is
	 * written.
	 */
	public void pintaActualizaConcierge(Bundle extras){
		//Refrescar concierge
		try{
			JSONObject obj = new JSONObject();
			obj.put("modulo", extras.getString("modulo"));
			obj.put("id", extras.getString("id"));
			obj.put("name", extras.getString("name"));

			String Obtener_JsonString = obj.toString();
			final SharedPreferences preferences = getSharedPreferences("actualizaConcierge", Context.MODE_MULTI_PROCESS);
			final SharedPreferences.Editor edit = preferences.edit();
			edit.putString("actualizaConcierge", Obtener_JsonString);
			edit.commit();
		}catch (Exception e) {
		}
	}
	public void pintaObtenerJsonString(String Obtener_JsonString){
	}
}
