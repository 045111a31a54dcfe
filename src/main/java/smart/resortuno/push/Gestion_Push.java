/*
 * Turns an incoming push Intent into at most one status-bar notification and a screen refresh.
 * Redirigir clears the shared static state, then runs the comprueba_* checks in a fixed order, and
 * each check sets a kind flag and ids from the Intent's extras. comprueba_alertas runs first and
 * sets flag_alerta_normal whenever an alert text is present, and each later check that matches
 * clears it again. Redirigir then drops, cancels or posts the push and builds a tap Intent for
 * NotificationsMenu whose extras name the target screen. Finally actualizaSharedAndRefresh marks a
 * SharedPreferences flag, or starts NotificationsMenu, so the matching screen reloads.
 */
package smart.resortuno.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import smart.resortuno.Login;
import smart.resortuno.almacendatos.Log_SR1;
import smart.resortuno.checkin.Function.Function_Checkin;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.NotificationsMenu;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsRedirecciones;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.tools.Funciones_aux;

/**
 * Almost every member is static, so one copy of the state serves every push. comprueba_anarquicas
 * and obtiene_hora are the only instance methods and need an object to be called.
 */
public class Gestion_Push{
	
	/**
	 * Context of the push being handled. Redirigir sets it to null during the reset and then to
	 * its context argument before the connectivity check reads it.
	 */
	static Context cont;
	private static final String logTag = "IntentReceiver";
	static String str_new_alert = "";
	/**
	 * Alert id taken from the "alertId" extra by comprueba_alertas and passed to marcaRedireccion.
	 * It stays "" when the push has no such key.
	 */
	static String id_alerta_recibida = "";
	static String id_request_recibido="";
	static String moduleId_recibido="";
	static String bookingIdOnDemand = "";
	static String bookingIdSport = "";
	static String orderIdOnDemand ="";
	/**
	 * Kind flags. Each is reset at the start of Redirigir and set by its matching comprueba_*
	 * check. Several can end up true for one push, and then the order of the if-else chains in
	 * Redirigir decides which kind wins.
	 */
	static boolean flag_order_ondemand;
	static boolean flag_request_normal;
	/**
	 * flag_error_google comes from isErrorGoogle; when it is true, Redirigir returns before any
	 * kind check runs.
	 */
	static boolean flag_premium_service,flag_error_google,flag_chat_norman;
	static boolean flag_alerta_normal ;
	static boolean flag_checkin;
	static boolean flag_chat_normal;
	static boolean creo_alerta ;
	static boolean flag_reserva_ondemand ;
	static boolean flag_sport;
	/**
	 * Reset first to "" and then to "0" inside Redirigir, and overwritten with the "id_service"
	 * extra only when comprueba_premium gets that far.
	 */
	static String id_service_premium = "";
	/**
	 * Filled from the "type_push" extra by comprueba_premium, or by comprueba_anarquicas; it is
	 * only logged here.
	 */
	static String tipo_push = "";
	static String id_chat_recibido = "";
	static String mensaje_empleado_premium = "";
	static boolean flag_concierge_service ;
	static boolean flag_push_invisible;
	static String id_complex_alert = "0";
	/**
	 * Backing field for getActivity and setActivity. Redirigir declares a local variable with the
	 * same name, so its top-activity lookup never writes this field.
	 */
	static String activity;
	static boolean flag_concierge_reserva;
	static String establishmentId_recibido = "";
	/**
	 * Callback that actualizaSharedAndRefresh calls with the notification id and the push extras;
	 * while it is null, no callback happens.
	 */
	static Interface_Push interface_Push;


	public static String getActivity() {
		return activity;
	}

	public static void setActivity(String activity) {
		Gestion_Push.activity = activity;
	}

	/**
	 * Replaces any listener set earlier, and passing null turns the callback off.
	 */
	public static void setListenerPush(Interface_Push interface_Push1)
	{
		interface_Push=interface_Push1;
	}
	/**
	 * Stores the notification icon resource id under "int_notification_logo" in the "user"
	 * preferences file.
	 */
	public static void SaveIconId(Context context, int id_icon){
		   
	    SharedPreferences prefs = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = prefs.edit();
		  
        String name_app = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        
        editor.putInt("int_notification_logo", id_icon);
	       
		// commit writes synchronously, so the value is on disk when this method returns.
		editor.commit();
		
	}

	/**
	 * The file name and the key inside it are the same string.
	 */
	static private final String PREFERENCIES_NOTIFICATIONS="notifications";
    /**
     * Defaults to true, so notifications show until setShowNotifications(false) is called. When
     * this returns false, Redirigir still classifies the push but returns before posting or
     * refreshing anything.
     */
    public static boolean getShowNotifications(Context context)
    {
		return context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS).getBoolean("notifications", true);
    }

    public static void setShowNotifications(Context context, boolean showNotifications)
    {
        SharedPreferences.Editor editor =
                (context.getApplicationContext().getSharedPreferences(PREFERENCIES_NOTIFICATIONS, Context.MODE_MULTI_PROCESS)).edit();
        editor.putBoolean("notifications",showNotifications);
        editor.commit();
    }

	/**
	 * Handles one push: it logs the extras, resets the state, classifies the push, builds and
	 * posts the notification, then triggers the refresh for its kind. id_icon is the small icon
	 * and name_app is the preferred title. class_app_launcher is compared with the top activity
	 * unless a build-specific launcher name replaces it, and bitmap_notification only chooses
	 * between two near-identical builder branches. Every step runs inside one try, so an exception
	 * ends the call after a printed stack trace, and whatever was already done stays done.
	 */
	public static void Redirigir(Intent intent, Context context, int id_icon, String name_app, String class_app_launcher, Bitmap bitmap_notification)
	{
		try
		{
			// Calls toString on every extra's value. A push with no extras, or with a null value,
			// throws here, and the outer catch ends the call before anything is posted.
			for (String key : intent.getExtras().keySet()) {
				Logger.debugSR1_Basic("EXTRAS PUSH", String.format("%s => %s", key, intent.getExtras().get(key).toString()) );
			}

            // Clears every flag and id so that nothing from the previous push leaks into this one,
            // because all of them are shared static fields.
            flag_sport=false;
			flag_reserva_ondemand = false;
			flag_order_ondemand = false;
			flag_request_normal=false;
			flag_alerta_normal = false;
			creo_alerta = false;
			flag_concierge_service = false;
			flag_concierge_reserva = false;
			flag_chat_normal = false;
            flag_push_invisible=false;
			str_new_alert = "";
			id_complex_alert = "0";
			flag_premium_service = false;
			flag_error_google=false;
			flag_chat_norman = false;
			flag_checkin = false;

			id_service_premium = "";
			tipo_push = "";
			id_alerta_recibida="";
			id_request_recibido="";
			moduleId_recibido="";
			id_chat_recibido = "";

            bookingIdOnDemand = "";
			bookingIdSport="";
			orderIdOnDemand="";
			establishmentId_recibido = "";
			cont=null;
			mensaje_empleado_premium = "";


			android.os.Bundle extras = intent.getExtras();
			Logger.debugSR1_Full("PUSH","---------------ONRECEIVE NEW---------------","");
			Logger.debugSR1_Full("PUSH","intent.toString(): " + intent.toString(),"");
			Logger.debugSR1_Full("PUSH","extras.toString(): " + extras.toString(),"");
			Logger.debugSR1_Full("PUSH", "NAME APP: " + name_app, "");
			// Permits every operation on the current thread, so disk or network work done during
			// handling is not flagged or penalised by StrictMode.
			if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.FROYO) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			id_chat_recibido = "";

			cont = context;

					String action = intent.getAction();
                    Logger.debugSR1_Full("PUSH","action: " + action,"");
					// Defaults to "otro" when no screen has recorded itself; here the value is
					// only logged.
					String current_context = (context.getSharedPreferences("currentContext",Context.MODE_MULTI_PROCESS)).getString("currentContext", "otro");
                    Logger.debugSR1_Full("PUSH","current_context: " + current_context,"");
                    NotificationManager messageManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Uses the id sent with the push, or 0 when it is missing.
                    int notificationId =  intent.getIntExtra(PushManager.EXTRA_NOTIFICATION_ID, 0);

					// Falls back to the "alertId" extra parsed as an int. For example, "125" gives
					// id 125, while a missing or non-numeric value leaves 0 because the exception
					// is swallowed.
					if(notificationId==0)
					{
						try
						{
							notificationId=Integer.valueOf(intent.getExtras().getString("alertId"));
						}
						catch (Exception e){

						}

					}

                    Logger.debugSR1_Full("PUSH", "EXTRA_NOTIFICATION_ID: " + notificationId, "");
                    // Second reset of the kind flags. Note that id_service_premium becomes "0"
                    // here, not the "" set above.
                    flag_sport=false;
					flag_reserva_ondemand = false;
					flag_order_ondemand = false;
					flag_request_normal=false;
					flag_premium_service = false;
					flag_concierge_service = false;
					flag_alerta_normal = false;
					flag_chat_norman = false;
					creo_alerta = false;
					id_service_premium = "0";
					Log.i("por logpush","extras");
					logPushExtras(intent);
					mensaje_empleado_premium = "";
					// A push carrying CMD=RST_FULL is treated as a control message: the method
					// returns with nothing posted or refreshed.
					flag_error_google = isErrorGoogle(intent);
                    if(flag_error_google){
                        Logger.debugSR1_Full("ERROR_GOOGLE","flag_error_google: " + flag_error_google,"");
                        return;
                    }
					//Vemos si la notificacion es a un establishment u otro
					try
					{
						getEstablishmentId(intent.getExtras(),intent);
					}
					catch (Exception e){

					}

					//Comprobamos si la notificacion entrante corresponde a una alerta
					try
					{
						// Sets flag_alerta_normal whenever the alert text extra is present; a
						// later match turns it back off.
						comprueba_alertas(intent.getExtras(),intent);
					}
					catch (Exception e){
					}

					//Comrprobamos si el mensaje es de un ondemand
					try
					{
						comprueba_ondemand(intent.getExtras());
					}
					catch (Exception e){
					}


					try
					{
						comprueba_order_ondemand(intent.getExtras());
					}
					catch (Exception e){
					}

					try
					{
						comprueba_sport(intent.getExtras());
					}
					catch (Exception e){
					}
				
					try
					{
						comprueba_request(intent.getExtras());
					}
					catch (Exception e){
					}
				
					//Comprobamos si el mensaje es de un servicio premium
					try
					{
						comprueba_premium(intent.getExtras(),intent);
					}
					catch (Exception e){
					}

					//Comprobamos si la notificacion entrante corresponde a concierge
					try
					{
						comprueba_concierge(intent.getExtras());
					}
					catch (Exception e){
					}

					//Si viene chat de meetme
					try
					{
						comprueba_chat(intent.getExtras());
					}
					catch (Exception e){
					}

					//Si viene chat de norman
					try
					{
						comprueba_chat_norman(intent.getExtras(),intent);
					}
					catch (Exception e){
					}

                    //Comprobamos si la notificacion entrante corresponde a concierge reserva
                    try
                    {
                        comprueba_concierge_reserva(intent.getExtras());
                    }
                    catch (Exception e){
                    }

                    //Comprobamos si la notificacion entrante es una push invisible (content available)
					try
					{
						comprueba_pushInvisible(intent.getExtras());
					}
					catch (Exception e){
					}

					//Si viene chat de checkin
					try
					{
						comprueba_chat_checkin(intent.getExtras(), intent);
					}
					catch (Exception e){
					}

					// si el boolean esta a false no tiene que salir ninguna notificacion
					if(getShowNotifications(context) == false)
					{
						return;
					}

					// A content-available push is silent, so it returns before the concierge
					// refresh and before any notification is built.
					if(flag_push_invisible)
					{
                        Logger.debugSR1_Full("PUSH","flag_push_invisible: " + flag_push_invisible + " cerramos el gestion_push","");
                        return;
					}


                    // A concierge booking push marks the schedule for reload and also updates the
                    // home schedule text at once. A failure there, for example when
                    // MenuManager.clase_home is not ready, is ignored.
                    if(flag_concierge_reserva)
                    {
                        pintaActualizaShared("yes", context, "actualizaSchedule");
						try
						{
                            UtilsRefresco.actualizaTextoSchedule(MenuManager.clase_home);
                        }
                        catch (Exception e)
                        {
                        }
                    }

					Logger.debugSR1_Full("PUSH","es order: " + flag_order_ondemand,"");
					Logger.debugSR1_Full("PUSH","es request: " + flag_request_normal,"");
                    Logger.debugSR1_Full("PUSH","flag_reserva_ondemand: " + flag_reserva_ondemand,"");
					Logger.debugSR1_Full("PUSH","flag_premium_service: " + flag_premium_service,"");
					Logger.debugSR1_Full("PUSH","flag_alerta_normal: " + flag_alerta_normal,"");
					Logger.debugSR1_Full("PUSH","flag_concierge_service: " + flag_concierge_service,"");
					Logger.debugSR1_Full("PUSH","flag_push_invisible: " + flag_push_invisible,"");
					Logger.debugSR1_Full("PUSH","flag_chat_norman: " + flag_chat_norman,"");



                    Logger.debugSR1_Full("PUSH", "Received push notification. Alert: "
                            + intent.getStringExtra(PushManager.EXTRA_ALERT)
                            + ". NotificationID="
                            + notificationId + " 1:" + intent.getExtras().toString(),"");


					// Only logs; no alert fetch happens in this branch.
					if(flag_alerta_normal == true && Funciones_aux.NoHayConexion(cont) == false)
					{
						Logger.debugSR1_Full("PUSH","obtiene alertas hay connection","");
						Logger.debugSR1_Full("PUSH","Funcion en segundo plano flag_alerta_normal","");
					}

                    Logger.debugSR1_Full("PUSH", "actividad actual: " + current_context, "");
                    // Screen id recorded by ManagerInterno; 980 and 69 are the values compared
                    // against below.
                    int current_view = ManagerInterno.getCurrentViewShared(context);
                    String chat_recibido_recortado = ManagerInterno.getCurrentIdChatShared(context);
                    Logger.debugSR1_Full("PUSH", "comprueba chat: " + flag_chat_normal + " _ " + current_view + "=980 , " + id_chat_recibido + " " + chat_recibido_recortado, "");

                    Logger.debugSR1_Full("PUSH", "MenuManager.getMe(): " + MenuManager.getMe(), "");

					//Si las actividades han sido lanzadas desde fuera no se pueden coger bien los context, se compara la actividad de arriba con la clase lanzadora.
                    String activity = Utils.getTopActivity(context);
                    String launcher_clase_actual = "";

                    // Some builds, detected through Utils checks, use a fixed launcher class name,
                    // and one of them appends the suffix from Clase_Configuracion. Every other
                    // build uses the class_app_launcher argument.
                    if(Utils.isStayFree(context)){
                        launcher_clase_actual = "es.obnotix.stay_free.Activity_Principal";
                    }else if(Utils.isBarcelo(context)){
                        launcher_clase_actual = "barcelo.app.inicio";
                    }else if(Utils.isNormeRex(context)){
                        launcher_clase_actual = "es.obnotix.normerex" + Clase_Configuracion.getTerminacionNormeRex() + ".inicio";
                    }else if (Utils.isParquesReunidos(context)){
						launcher_clase_actual = "es.obnotix.parkparquesreunidos.Activity_Principal";
					}else{
                        launcher_clase_actual = class_app_launcher;
                    }
					Logger.debugSR1_Full("PUSH","class_app_launcher:" + launcher_clase_actual + " actual:" + activity,"");
                    
                    boolean is_external_app=false;
					// When the top activity is the launcher class itself, the push counts as
					// external. That forces complexEnc to true below, so the tap opens
					// NotificationsMenu with the "otrocomplex" marker.
					if(activity.equals(launcher_clase_actual)){
						Logger.debugSR1_Full("PUSH","ESTAMOS EN EL CASO DE LA CLASE PRINCIPAL DE LA APP","");
						is_external_app=true;
					}

					if(flag_push_invisible){
                        funcionPushInvisible();
                    }
					else if(flag_sport == false && flag_reserva_ondemand == false && flag_order_ondemand == false && flag_request_normal==false && flag_premium_service == false && flag_chat_normal==true && flag_concierge_service == false && current_view == 980 && id_chat_recibido.equals(chat_recibido_recortado)==true && FuncionesExitApp.getAppBackground(context)==false && (activity.equals("smart.resortuno.fragments.MenuManager")||activity.equals("smart.resortuno.fragments.NotificationsMenu")))
					{
						Logger.debugSR1_Full("PUSH","MEETME comprueba chat: se mete por chat","");
						Logger.debugSR1_Full("PUSH","recibio chat, pero estaba en fragm chat con id: " + id_chat_recibido,"");
						id_chat_recibido = "";
						// Cancels whatever notification has this id; no notification is posted and
						// no refresh runs for this push.
						messageManager.cancel(notificationId); //cerramos la notificacion
                    }else{
						Logger.debugSR1_Full("PUSH","MEETME comprueba chat: no se mete por chat","");
    					String nombre_other_complex;
						//Funcion para las redirecciones
						try
						{
                            nombre_other_complex = UtilsRedirecciones.checkEstablishmentById(context,establishmentId_recibido,is_external_app);
                        }
						catch (Exception e)
						{
							Logger.debugSR1_Full("RESPOKE","nombre_other_complex error: " + e.toString(),"");
							nombre_other_complex = "";
						}
						Logger.debugSR1_Full("PUSH"," nombre_other_complex: " + nombre_other_complex + " is_external_app: " + is_external_app,"");
						boolean complexEnc = Utils.checkStr(nombre_other_complex);
						if(is_external_app){
							complexEnc=true;
						}
						Logger.debugSR1_Full("PUSH","en otro complex: " + complexEnc,"");
						// Hands every kind flag and id to marcaRedireccion before the notification
						// is built.
						UtilsRedirecciones.marcaRedireccion(flag_reserva_ondemand, flag_alerta_normal, flag_chat_normal, bookingIdOnDemand, id_alerta_recibida, id_chat_recibido, context, flag_order_ondemand, orderIdOnDemand,flag_request_normal,id_request_recibido,establishmentId_recibido,flag_sport,bookingIdSport);


						//Vamos a pintar en la barra de notificaciones
						Intent resultIntent = new Intent();

						// Counts the pushes handled here. It cancels the notification posted under
						// the previously stored id and stores the current one; for example, after
						// id 5, a push with id 9 cancels 5 and is then posted as 9.
						Login.int_pushes_acumulados_notification++;
						messageManager.cancel(Login.int_id_last_notification_urbanairship);
						Login.int_id_last_notification_urbanairship = notificationId;
						Logger.debugSR1_Full("PUSH", "pinta banner: " + Login.int_pushes_acumulados_notification, "");
						Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand: " + flag_reserva_ondemand, "");
						Logger.debugSR1_Full("PUSH", "flag_premium_service: " + flag_premium_service, "");
						// The other-establishment case is checked before any kind, so it overrides
						// all of them and the tap opens NotificationsMenu with only the
						// "otrocomplex" marker.
						if (complexEnc) {

						Logger.debugSR1_Full("PUSH", " estaenotrocomplex", "");

						resultIntent.setClass(context, NotificationsMenu.class);
						resultIntent.putExtra("otrocomplex", "otrocomplex");
							resultIntent.putExtra("pulsado", "pulsado");
					} else
					{
						// The first true flag wins, in this order: reservation, order, request,
						// premium, sport, concierge, concierge booking, chat, flag_chat_norman,
						// check-in, and plain inbox as the fallback. For example, moduleId "6"
						// together with service_type "6" sets both sport and concierge booking,
						// and sport wins.
						if (flag_reserva_ondemand == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_reserva_ondemand ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("schedule", "schedule");
							try
							{
								resultIntent.putExtra("tipo", "ondemandreserva");
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_order_ondemand == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_order_ondemand ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("schedule", "orders");
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_request_normal == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_request_normal ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("inbox", "request");
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_premium_service == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_premium_service ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("inbox", "inbox");
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_sport == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_sport ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("schedule", "schedule");
							try
							{
								resultIntent.putExtra("tipo", "sports");
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_concierge_service == true) {
							// Copies the concierge details from the push into the tap Intent; the
							// push's "message" extra becomes "name".
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("concierge", "concierge");
							resultIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
							resultIntent.putExtra("id", intent.getExtras().getString("itineraryId"));
							resultIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
							resultIntent.putExtra("name", intent.getExtras().getString("message"));
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_concierge_reserva == true) {
							Logger.debugSR1_Full("PUSH", " if(flag_concierge_reserva ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("schedule", "schedule");
							resultIntent.putExtra("pulsado", "pulsado");
							Log_SR1.MostrarLog(1, "else if(flag_concierge_service==true){");
						} else if (flag_chat_normal == true) {

							Logger.debugSR1_Full("PUSH", " if(flag_chat_normal ==true){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("meetme", "meetme");
							resultIntent.putExtra("pulsado", "pulsado");
						} else if (flag_chat_norman == true) {
							// Carries the chat payload fields into the tap Intent so
							// NotificationsMenu receives them when the notification is opened.
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("norman", "norman");
							resultIntent.putExtra("text", intent.getExtras().getString("message"));
							resultIntent.putExtra("messageType", intent.getExtras().getString("messageType"));
							resultIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
							resultIntent.putExtra("fromStaff", intent.getExtras().getString("fromStaff"));
							resultIntent.putExtra("stamp", intent.getExtras().getString("stamp"));
							resultIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
							resultIntent.putExtra("pulsado", "pulsado");
						}else if (flag_checkin == true) {
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("checkin", "checkin");
							resultIntent.putExtra("modulo", intent.getExtras().getString("moduleId"));
							resultIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
							resultIntent.putExtra("name", intent.getExtras().getString("message"));
							resultIntent.putExtra("pulsado", "pulsado");
						} else {
							Logger.debugSR1_Full("PUSH", " if(else inbox){", "");
							resultIntent.setClass(context, NotificationsMenu.class);
							resultIntent.putExtra("inbox", "inbox");
							resultIntent.putExtra("pulsado", "pulsado");
						}
					}
						// These three extras are added after the branch above, so "establishment"
						// here overwrites the concierge value set there. When the push has no such
						// key it becomes null.
						try {
							resultIntent.putExtra("establishment", intent.getExtras().getString("establishment"));
						} catch (Exception e) {

						}
						try {
							resultIntent.putExtra("message", intent.getExtras().getString("message"));
						} catch (Exception e) {

						}
						try {
							resultIntent.putExtra("establishmentName", intent.getExtras().getString("establishmentName"));
						} catch (Exception e) {

						}

						// A time-based action makes each tap Intent differ under
						// Intent.filterEquals. As a result, PendingIntent.getActivity with request
						// code 0 creates a new entry instead of reusing an earlier one that would
						// hold old extras.
						resultIntent.setAction(Long.toString(System.currentTimeMillis()));

                        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, resultIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
                           
                        // Generamos una notificacion (barra notificaciones)
						Logger.debugSR1_Full("PUSH"," flag_premium_servicessss: " + flag_premium_service + " " + tipo_push,"");

						Logger.debugSR1_Full("PUSH","if(flag_alerta_normal==true){","");
						// The title is name_app unless it is empty or the literal "true" or
						// "false". In that case it uses the "complex_name_app" preference, then a
						// single space if that is empty, and finally the establishment name
						// whenever one was found.
						String title = name_app;
                        Logger.debugSR1_Basic("PUSH","  NAME APP QUE VIENE " + name_app);

                        if(Utils.checkStr(name_app) == false || name_app.equals("false") || name_app.equals("true"))
						{
								SharedPreferences pref_shared = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
								title = pref_shared.getString("complex_name_app", "");
                                if(Utils.checkStr(title) == false)
								{
									// A single space keeps the title non-empty when no name is
									// stored.
									title =" ";
								}

								if(Utils.checkStr(nombre_other_complex))
								{
									title = nombre_other_complex;
								}
							
						}

					Logger.debugSR1_Basic("PUSH","  NAME APP COJIDO " + title);


					// En otro complex el texto de la notificacion es el nombre del complex
					String msg2 = nombre_other_complex;
                           
                        if(complexEnc)
						{
							if(is_external_app){
								Logger.debugSR1_Basic("PUSH","mensaje otro complex " + nombre_other_complex + " : " + intent.getStringExtra(PushManager.EXTRA_ALERT) + " " + establishmentId_recibido + " " + title + " clase:" + launcher_clase_actual);
								title=intent.getStringExtra(PushManager.EXTRA_ALERT);
								Logger.debugSR1_Basic("PUSH","  NAME APP SE CAMBIA EN EXTERNAL APP " + title);

							}
						}
						else
						{
                            if(flag_alerta_normal)
							{
								Logger.debugSR1_Full("PUSH","notification 3","");
								msg2 = intent.getStringExtra(PushManager.EXTRA_ALERT);
							}
							else
							{
								Logger.debugSR1_Full("PUSH","notification 4","");
								msg2 = intent.getStringExtra(PushManager.EXTRA_ALERT);
							}
						}

					//Pintar la notificación
					NotificationCompat.Builder n;

					Logger.debugSR1_Full("PUSH", "EL RECURSO A PINTAR ES: " + id_icon, "");

					// The bitmap is never attached to the notification. The two branches differ
					// only in the light colour given to the channel when it is first created.
					if (bitmap_notification != null) {
						Logger.debugSR1_Full("PUSH", "EL BITMAP NO ES NULL", "");
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							// Android 8 and later need a channel. The "default_stay" channel is
							// created once with high importance, and after that its existing
							// settings are kept because creation happens only when the lookup
							// returns null.
							NotificationChannel notificationChannel = messageManager.getNotificationChannel("default_stay");

							// If the notificationChannel is null, then it's the app's first time trying to
							// send a notification, so we'll need to build one.
							if (notificationChannel == null) {
								notificationChannel =
										new NotificationChannel("default_stay", "Default Channel", NotificationManager.IMPORTANCE_HIGH);
								notificationChannel.setLightColor(Color.GRAY);
								notificationChannel.enableVibration(true);
								messageManager.createNotificationChannel(notificationChannel);
							}

							n = new NotificationCompat.Builder(context, "default_stay")
									.setAutoCancel(true)
									.setContentTitle(title)
									.setColor(Color.BLACK)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
									.setContentText(msg2)
									.setContentIntent(pendingIntent1);
						} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							n = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true)
                                    .setContentTitle(title)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
                                    .setContentText(msg2)
                                    .setContentIntent(pendingIntent1);

						} else {
							n = new NotificationCompat.Builder(context)
                                    .setAutoCancel(true)
                                    .setContentTitle(title)
                                    .setColor(Color.BLACK)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
                                    .setContentText(msg2)
                                    .setContentIntent(pendingIntent1);

						}
					}
                    else {
						Logger.debugSR1_Full("PUSH", "EL BITMAP ES NULL", "");

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							NotificationChannel notificationChannel = messageManager.getNotificationChannel("default_stay");

							// If the notificationChannel is null, then it's the app's first time trying to
							// send a notification, so we'll need to build one.
							if (notificationChannel == null) {
								notificationChannel =
										new NotificationChannel("default_stay", "Default Channel", NotificationManager.IMPORTANCE_HIGH);
								notificationChannel.setLightColor(Color.GREEN);
								notificationChannel.enableVibration(true);
								messageManager.createNotificationChannel(notificationChannel);
							}

							n = new NotificationCompat.Builder(context, "default_stay")
									.setAutoCancel(true)
									.setContentTitle(title)
									.setColor(Color.BLACK)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
									.setContentText(msg2)
									.setContentIntent(pendingIntent1);
						} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
							n = new NotificationCompat.Builder(context)
									.setAutoCancel(true)
									.setContentTitle(title)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
									.setContentText(msg2)
									.setContentIntent(pendingIntent1);

						} else {
							n = new NotificationCompat.Builder(context)
									.setAutoCancel(true)
									.setContentTitle(title)
									.setColor(Color.BLACK)
									.setSmallIcon(id_icon) // aqui va el icono NO EL P DE LA REDONDA
									.setContentText(msg2)
									.setContentIntent(pendingIntent1);
						}
					}


					// The big-text style shows the whole body when expanded, instead of the single
					// truncated line.
					NotificationCompat.BigTextStyle notiStyle = new NotificationCompat.BigTextStyle();
							notiStyle.bigText(msg2);
							n.setStyle(notiStyle);

					// For flag_chat_norman, posting is handed to the helper called here with the
					// pending intent and manager, and builder n is not posted.
					if(flag_chat_norman)
					{
						Funciones_Respoke_Intermedias.gestion_push_respoke(context, intent, id_icon, pendingIntent1, messageManager);

					}
					else if(flag_checkin){
						// Stores the check-in establishment and message, then posts under the
						// fixed id 7272, so each check-in push replaces the previous check-in
						// notification.
						Function_Checkin.setPushCheckinInfo(context, intent.getExtras().getString("establishment"), intent.getExtras().getString("message"));
						messageManager.notify(7272, n.build());
					}
					else
					{
						// Posting under an id that is already showing replaces that notification
						// instead of adding a second one.
						messageManager.notify(notificationId, n.build());
					}

					Logger.debugSR1_Full("PUSH", "ANTES DE ABRIR NOTIFICATION NMMM isexternal: " + is_external_app,"");
					id_chat_recibido = "";
					// After posting, the matching screen data is refreshed. An external push
					// refreshes the inbox only in the NormeRex and Barcelo builds. A norman chat or
					// a concierge booking triggers nothing here.
					if(is_external_app){
						Logger.debugSR1_Full("PUSH", "isexternal");
						if(Utils.isNormeRex(context) || Utils.isBarcelo(context)){
							actualizaSharedAndRefresh(context, "actualizaInbox", "alerta_refresh",intent.getExtras(),notificationId);
						}
					}else if(flag_chat_norman)
					{
						Logger.debugSR1_Full("PUSH", "flag_chat_norman");
						Logger.debugSR1_Full("PUSH", "current_context current_context: " + current_context,"");
					}
					else if(flag_chat_normal)
					{
						Logger.debugSR1_Full("PUSH", "flag_chat_normal");

						// Chat data is marked for refresh only when the chat view (980) is not the
						// current screen; otherwise nothing is refreshed.
						if(current_view != 980)
						{
							actualizaSharedAndRefresh(context, "actualizaMeetme", "meetme_refresh",intent.getExtras(),notificationId);
						}
					}
					else if(flag_reserva_ondemand == true || flag_order_ondemand == true)
					{
						Logger.debugSR1_Full("PUSH", "flag_reserva_ondemand==true || flag_order_ondemand==true");
						if(current_view == 69)
						{
							actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh",intent.getExtras(),notificationId);

						}
						else
						{
							actualizaSharedAndRefresh(context, "actualizaSchedule", "schedule_refresh",intent.getExtras(),notificationId);
						}
					}
					else if(flag_request_normal==true)
					{
						Logger.debugSR1_Full("PUSH", "flag_request_normal");

						// Marks requests for reload and, depending on the current screen, also
						// restarts NotificationsMenu with "request_refresh".
						actualizaSharedAndRefresh(context, "actualizaRequest", "request_refresh",intent.getExtras(),notificationId);

					}
					else if(flag_concierge_reserva==true)
					{
						Logger.debugSR1_Full("PUSH", "flag_concierge_reserva");
						//DE MOMENTO NO HAY QUE HACER NADA CON ESTO
					}
					else
					{
						Logger.debugSR1_Full("PUSH", "----------------------NINGUNA DE LAS ANTERIORES------------------------------");
						// Plain alerts, premium, sport, concierge service and check-in pushes all
						// fall through to the inbox refresh.
						actualizaSharedAndRefresh(context, "actualizaInbox", "alerta_refresh",intent.getExtras(),notificationId);
					}
						
					}
               
				    
				}
                catch (Exception e) {
                    // Catches anything thrown above. Effects already done, such as a cancelled
                    // notification or a changed counter, are not undone.
                    e.printStackTrace();
                }
         
    }

    /**
     * Calls the listener first, then records the refresh request. When the current screen is
     * "enresorts" or "no_menu_manager", it only sets the marker named by actualiza_shared to
     * "yes". Otherwise it also restarts NotificationsMenu with alerta_intent if the previous
     * context was "PRE_SR1_FOREGROUND" or the current one is Menu_principal. Last, if MenuManager
     * has a live instance, it asks for a user sync.
     */
    public static void actualizaSharedAndRefresh(Context context, String actualiza_shared, String alerta_intent,Bundle bundle,int idpush) {
    	Logger.debugSR1_Full("PUSH","actualizaSharedAndRefresh context: " + context,"");
    
        SharedPreferences simbolo_context_actual_escondido = context.getSharedPreferences("currentContext", Context.MODE_MULTI_PROCESS);
        String currentContext = simbolo_context_actual_escondido.getString("currentContext", "otro");
        
        SharedPreferences simbolo_context_pre_escondido = context.getSharedPreferences("currentContextPre", Context.MODE_MULTI_PROCESS);
        String currentContext_Pre = simbolo_context_pre_escondido.getString("currentContextPre", "otro");


		// Exceptions thrown by the listener are swallowed, so the refresh below still happens.
		try {
			if (interface_Push != null)
				interface_Push.onResponsePush(idpush, bundle);
		}
		catch (Exception e){

		}


		if (currentContext.equals("enresorts") || currentContext.equals("no_menu_manager"))
		{
			pintaActualizaShared("yes", context, actualiza_shared);
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh IF alerta_intent ACTUALIZA refrescara en onresume: " + currentContext, "");
		}
		else {
			Logger.debugSR1_Full("PUSH", "current_context current_context: " + currentContext, "");
    	Logger.debugSR1_Full("PUSH","Login.MENU_PRINCIPAL: " + "smart.resortuno.Menu_principal","");
    	Logger.debugSR1_Full("PUSH","currentContext_Pre currentContext_Pre: " + currentContext_Pre,"");
		Logger.debugSR1_Full("PUSH","PRE_SR1_FOREGROUND: " + "PRE_SR1_FOREGROUND","");
		// NotificationsMenu is started only when the app was recorded as in the foreground or the
		// main menu is current; otherwise the marker alone is left for the screen to read later.
		if(currentContext_Pre.equals("PRE_SR1_FOREGROUND")|| currentContext.equals("smart.resortuno.Menu_principal")) {
			Logger.debugSR1_Full("PUSH", "REFRESCAMOS LA INFORMACION", "");
			Intent i = new Intent().setClass(context, NotificationsMenu.class);
			i.putExtra("alerta_intent", alerta_intent);
			// NEW_TASK is required when starting an activity from a context that is not an
			// Activity. SINGLE_TOP makes an instance already on top receive the Intent instead of
			// a new one being stacked, and NO_HISTORY keeps it off the back stack.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			context.startActivity(i);
		}
		Logger.debugSR1_Full("PUSH", "EN EL ELSE actualizaSharedAndRefresh ELSE alerta_intent ACTUALIZA refrescara en onresume", "");
        	// The marker is set in this branch whether or not NotificationsMenu was started.
        	pintaActualizaShared("yes", context, actualiza_shared);
        }

		if (MenuManager.getMe() != null) {
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh ACTUALIZANDO INFO FROM NOTIFICATION: " + alerta_intent, "");
			try
			{
				
				// Errors from the sync request are swallowed, so they never reach Redirigir's
				// catch.
				UtilsRefresco.refrescaUserSyncFromNotificationsMenu(true);
			}
			catch (Exception e)
			{

			}
		} else {
			Logger.debugSR1_Full("PUSH", "actualizaSharedAndRefresh pilla menumanager a null", "");
		}
	}
        
    /**
     * Logs extras until the first one whose string value is "0", then returns true and logs
     * nothing more. An extra that is not a string reads as null and never matches. Missing extras
     * throw inside the try and give false.
     */
    private static boolean logPushExtras(Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            Iterator itKeys = extras.keySet().iterator();

            while (itKeys.hasNext()) {
                try {
                    String key = (String) itKeys.next();
                    Logger.debugSR1_Full("PUSH","Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]","");
                    if (intent != null &&intent.getStringExtra(key) != null&&intent.getStringExtra(key).equals("0")) {
						return  true;
					}
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  false;

    }

	/**
	 * Returns true only for the key "CMD" with the value "RST_FULL". It has no outer try, so an
	 * Intent without extras throws straight to Redirigir's catch.
	 */
	private static boolean isErrorGoogle(Intent intent) {
		Iterator itKeys = null;

		Bundle extras = intent.getExtras();
		itKeys = extras.keySet().iterator();


		while (itKeys.hasNext()) {
			try {
				String key = (String) itKeys.next();
				Logger.debugSR1_Full("PUSH","Push Notification Extra: [" + key + " : " + intent.getStringExtra(key) + "]","");
				if (intent != null &&intent.getStringExtra(key) != null&& key.equals("CMD") && intent.getStringExtra(key).equals("RST_FULL")) {
					return  true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return  false;

	}

    /**
     * cmsModule "38" marks an on-demand reservation. When cmsModule is missing, equals throws
     * before bookingId is read and bookingIdOnDemand stays "". Otherwise bookingId is stored for
     * every push, whether or not it matched.
     */
    public static void comprueba_ondemand(Bundle extras) {
        
        try{
            if(extras == null || extras.size() == 0){
                
            }else{
                String cmsModule = extras.getString("cmsModule");
                if(cmsModule.equals("38")){
                    flag_reserva_ondemand = true;
	                flag_alerta_normal = false;
                    
                }
	            bookingIdOnDemand = extras.getString("bookingId");
                
            }

        }catch(NullPointerException e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        
    }


	/**
	 * moduleId "18" marks an on-demand order. orderId is stored whenever moduleId is present, and
	 * a missing moduleId leaves orderIdOnDemand "".
	 */
	public static void comprueba_order_ondemand(Bundle extras) {

		try{
			if(extras == null || extras.size() == 0){

			}else{
				String moduleId = extras.getString("moduleId");
				if(moduleId.equals("18")){
					flag_order_ondemand = true;
					flag_alerta_normal = false;

				}
				orderIdOnDemand = extras.getString("orderId");

			}

		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * moduleId "49", "73" or "74" marks a request. requestId is stored whenever moduleId is
	 * present, even for other modules.
	 */
	public static void comprueba_request(Bundle extras) {

		try{
			if(extras == null || extras.size() == 0){

			}else{
				String moduleId = extras.getString("moduleId");
				if(moduleId.equals("49")|| moduleId.equals("73")|| moduleId.equals("74")){
					flag_request_normal = true;
					flag_alerta_normal = false;

				}
				id_request_recibido = extras.getString("requestId");

			}

		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}
	
	/**
	 * moduleId "6" marks a sport booking. bookingIdSport takes the bookingId extra whenever
	 * moduleId is present.
	 */
	public static void comprueba_sport(Bundle extras) {

		try{
			if(extras == null || extras.size() == 0){

			}else{
				String moduleId = extras.getString("moduleId");
				if(moduleId.equals("6")){
					flag_sport = true;
					flag_alerta_normal = false;

				}
				bookingIdSport = extras.getString("bookingId");

			}

		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	//Funcion para compobar las notificaciones que vienen de las anarquicas
	public void comprueba_anarquicas(Bundle extras) {
	    
	    try{
	        if(extras == null || extras.size() == 0){
	            
	        }else{
	            tipo_push = extras.getString("type_push");
                Logger.debugSR1_Full("PUSH","tipo_push anarquico: " + tipo_push,"");
	            String service_type = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH","service_type: " + service_type,"");
	            if(service_type.equals("56")){
	                flag_reserva_ondemand = true;
	                flag_alerta_normal = false;
	            }
	        }

	    }catch(NullPointerException e){
	        e.printStackTrace();
	    }
	    catch(Exception e){
	        e.printStackTrace();
	    }
	}

	//Funcion para compobar las notificaciones que vienen de los servicios premium
	public static void comprueba_premium(Bundle extras, Intent intent) {

		try{
			if(extras == null || extras.size() == 0){

			}else{
				tipo_push = extras.getString("type_push");
                Logger.debugSR1_Full("PUSH","tipo_push premium: " + tipo_push,"");
				try{
					mensaje_empleado_premium = extras.getString("message_employee");
				}
				catch(Exception e){
					e.printStackTrace();
				}

				id_service_premium = extras.getString("id_service");
                Logger.debugSR1_Full("PUSH","id_service : " + id_service_premium,"");

				String service_type = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH","service_type  : " + service_type,"");

				if(service_type.equals("60")){
					flag_premium_service = true;
					flag_alerta_normal = false;
				}
			}

		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}


	}

	/**
	 * Runs only when the alert text extra is present. It resets establishmentId_recibido and then
	 * copies the "establishment" extra if it is non-null, so a push without alert text keeps the
	 * value cleared by Redirigir.
	 */
	public static void getEstablishmentId(Bundle extras, Intent intent) {
		if(intent.getStringExtra(PushManager.EXTRA_ALERT) != null) {
			establishmentId_recibido = "";

			try{

				String establishmentId = extras.getString("establishment");
                Logger.debugSR1_Full("PUSH","tipo_push alert establishment:_ " + establishmentId,"");
				if(establishmentId!=null)
				{
					establishmentId_recibido = establishmentId;
				}

			}catch(Exception e){
				e.printStackTrace();
			}

		}
		else {
            Logger.debugSR1_Full("PUSH","noes alerta","");
        }

	}

	//Funcion para comprabar las notificaciones que vienen como alerta
	public static void comprueba_alertas(Bundle extras, Intent intent) {
		if(intent.getStringExtra(PushManager.EXTRA_ALERT) != null) {
			flag_alerta_normal = true;

			try{

				String idAlerta = extras.getString("alertId");
                Logger.debugSR1_Full("PUSH","tipo_push alert idalert: " + idAlerta,"");
				if(idAlerta!=null)
				{
					id_alerta_recibida = idAlerta;
				}

			}catch(Exception e){
				e.printStackTrace();
			}

			try{

				String moduleId = extras.getString("moduleId");
                Logger.debugSR1_Full("PUSH","tipo_push alert moduleId: " + moduleId,"");
				if(moduleId!=null)
				{
					moduleId_recibido = moduleId;
				}

			}catch(Exception e){
				e.printStackTrace();
			}

		}else{
            Logger.debugSR1_Full("PUSH","NO ES ALERTA","");
		}
	}
	
	//Funcion para comprabar las notificaciones que vienen como concierge
	public static void comprueba_concierge(Bundle extras) {
		
		try{
			String moduleId = extras.getString("moduleId");
            Logger.debugSR1_Full("PUSH","moduleId push es: " + moduleId,"");
			if(moduleId.equals("28")){
                Logger.debugSR1_Full("PUSH","comprueba_concierge, moduleId push es: " + moduleId,"");
				flag_concierge_service = true;
				flag_alerta_normal = false;
			}
			
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
	}
    //Obtenemos los chats
    public static void comprueba_chat_norman(Bundle extras, Intent intent) {

        Logger.debugSR1_Full("PUSH","comprueba_chat_respoke comprueba_chat_respoke: " + extras.toString(),"");
        if(extras != null){
            try
            {
                if (extras.size() != 0) {
                    try {
                        String moduleId = extras.getString("moduleId");
                        int moduleIdInt = Integer.valueOf(moduleId);

                        Logger.debugSR1_Full("PUSH", "comprueba_chat_norman moduleId push es: " + moduleIdInt, "");
                        if (moduleIdInt == 63) {
                            Logger.debugSR1_Full("PUSH", "comprueba_chat_norman comprueba_modulo_chat, moduleId push es: " + moduleIdInt, "");
                            flag_chat_norman = true;
                            flag_alerta_normal = false;
                        }
                    } catch (Exception e) {

						Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: " + e.toString(), "");
					}
                }
            }
            catch(Exception e)
            {
            	e.printStackTrace();
            }

        }


    }

	//Obtenemos los chats
	public static void comprueba_chat_checkin(Bundle extras, Intent intent) {

		Logger.debugSR1_Full("PUSH","comprueba_chat_respoke comprueba_chat_respoke: " + extras.toString(),"");
		if(extras != null){
			try
			{
				if (extras.size() != 0) {
					try {
						String moduleId = extras.getString("moduleId");
						int moduleIdInt = Integer.valueOf(moduleId);

						Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin moduleId push es: " + moduleIdInt, "");
						if (moduleIdInt == 72) {
							Logger.debugSR1_Full("PUSH", "comprueba_chat_checkin comprueba_modulo, moduleId push es: " + moduleIdInt, "");
							flag_checkin = true;
							flag_alerta_normal = false;
						}
					} catch (Exception e) {

						Logger.debugSR1_Full("PUSH", "error comprueba_chat_norman: " + e.toString(), "");
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}

		}


	}
	//Obtenemos los chats
	public static void comprueba_chat(Bundle extras) {
		
		try{
			if(extras == null || extras.size() == 0){
				
			}else{
				String id_chat = extras.getString("chatId");
                Logger.debugSR1_Full("PUSH","tipo_push chat: " + id_chat,"");
				if(id_chat!=null)
				{
					id_chat_recibido = id_chat;
					flag_chat_normal = true;
					flag_alerta_normal = false;
				}
			}
			
		}catch(NullPointerException e){
			e.printStackTrace();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
		
	}

    /**
     * The service_type extra, not moduleId, is compared here, and "6" marks a concierge booking.
     */
    public static void comprueba_concierge_reserva(Bundle extras) {

        try{
            if(extras == null || extras.size() == 0){

            }else{
            	//Entrada tipo {service_type=6}
                String moduleId = extras.getString("service_type");
                Logger.debugSR1_Full("PUSH","service_type push es: " + moduleId,"");
                if(moduleId.equals("6")){

                    Logger.debugSR1_Full("PUSH","comprueba_concierge, service_type push es: " + moduleId,"");
                    flag_alerta_normal = false;
                    flag_concierge_reserva = true;
                }
            }

        }catch(NullPointerException e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }
    /**
     * The "content-available" extra equal to "1" marks the push as silent, which makes Redirigir
     * return early.
     */
    public static void comprueba_pushInvisible(Bundle extras) {

        try{
            if(extras == null || extras.size() == 0){

            }else{
                String moduleId = extras.getString("content-available");
                Logger.debugSR1_Full("PUSH","content-available push es: " + moduleId,"");
                if(moduleId.equals("1")){
                    Logger.debugSR1_Full("PUSH","comprueba_concierge, service_type push es: " + moduleId,"");
                    flag_alerta_normal = false;
                    flag_push_invisible = true;
                }
            }

        }
        catch(Exception e){
            e.printStackTrace();
        }


    }
	/**
	 * Cambiamos las shared preferences para que refresquen desde 0.
	 * @param valor valor a guardar
	 * @param nombre_shared nombre de las shared preferences y de la clave
	 */
	public static void pintaActualizaShared(String valor, Context cont, String nombre_shared) {
		SharedPreferences pref_sch_est = cont.getSharedPreferences(nombre_shared,Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = pref_sch_est.edit();
		editor.putString(nombre_shared, valor);
		editor.commit();
	}



	/**
	 * Returns the time in the stored timezone as hour:minute. Calendar.HOUR is the 12-hour field
	 * (0 to 11) with no AM/PM mark, and only the minutes are padded, so 14:05 gives "2:05". An
	 * empty or unknown timezone id makes TimeZone.getTimeZone return GMT.
	 */
	public String obtiene_hora(Context context) {
		SharedPreferences userSettings = context.getSharedPreferences("user",Context.MODE_MULTI_PROCESS);
		String timezone = userSettings.getString("timezone", "");
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone(timezone));
		int hora = c.get(Calendar.HOUR);
		int minuto = c.get(Calendar.MINUTE);
		String string_min = String.valueOf(minuto);
		if(minuto < 10){
			string_min = "0" + string_min;
		}
		String hora_minuto = String.valueOf(hora+":"+string_min);
		return hora_minuto;
	}


	public static void funcionPushInvisible(){

    }




}
