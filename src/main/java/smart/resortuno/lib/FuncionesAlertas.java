/*
 * Keeps track of guest alerts as lists of JSON entries stored in shared preferences under the
 * ALERTS_ESTADO group, one list per state (active, unread, read, deleted and several pre-active
 * lists), each entry carrying at least "id" and "ts". Alerts come from the user sync node as Alert
 * objects, which are held in a static cache, filtered by trigger and then either activated at once
 * or parked in a pre-active list. Geo pre-actives are promoted by position checks, geofence
 * transitions or alarms, and checkout pre-actives by alarms. Promotion removes the entry from its
 * source list before adding a fresh one, and a popup may then be shown through MenuManager.
 */
package smart.resortuno.lib;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.AlertTopSR1;
import smart.resortuno.alertas.geo.Gestion_Geo_Alertas;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.moduloUserSync.Alert;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Combos_Items;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.notifications.AlarmReceiverCheckOut;
import smart.resortuno.notifications.AlarmReceiverGeo;
import smart.resortuno.notifications.AlarmReceiverTimetable;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;

public class FuncionesAlertas {
	
	//-triggers/tipos
	//<<
	public static final String ALERT_TRIGGER_BEACONS = "beacons";
	/**
	 * Trigger values compared with Alert.getTrigger() in getAlertsTrigger to route each alert into
	 * immediate activation or a pre-active list.
	 */
	public static final String ALERT_TRIGGER_GEO = "geo";
	public static final String ALERT_TRIGGER_CRM = "crm";
	public static final String ALERT_TRIGGER_SCHEDULED = "timetable";
	public static final String ALERT_TRIGGER_AFTERVISITING = "aftervisiting";
	public static final String ALERT_TRIGGER_CHECKIN = "checkin";
	public static final String ALERT_TRIGGER_CHECKOUT = "checkout";
	public static final String ALERT_TRIGGER_NOW = "now";
	public static final String ALERT_TRIGGER_WEATHER = "weather";
	
	//-shared lists, estados
	//<<
	public static final String  ALERTS_ESTADO = "alerts_estado_shared";
	
	/**
	 * Keys inside the ALERTS_ESTADO store. Each one holds a JSON array string of objects such as
	 * {"id":"7","ts":"1700000000000"}; ts is the activation time in milliseconds, written as a
	 * string.
	 */
	public static final String  ALERTS_ACTIVAS = "alerts_activas";
	public static final String  ALERTS_VISTAS = "alerts_vistas";
	public static final String  ALERTS_NOVISTAS = "alerts_no_vistas";
	public static final String  ALERTS_NOVISTAS_PRE = "alerts_no_vistas_pre";
	public static final String  ALERTS_BORRADAS = "alerts_borradas";
	
	/**
	 * Pre-active lists hold alerts that wait for a condition. insertaAlertaActiva adds extra
	 * fields by destination: "geoInfo" for GEO, "id_service" for AFTER and "checkout_time" for
	 * CHECKOUT. ENALARMA collects entries whose alarm has already been scheduled.
	 */
	public static final String  ALERTS_PREACTIVAS_GEO = "alerts_preactivas_geo";
	public static final String  ALERTS_PREACTIVAS_GEO_GEOFENCE = "alerts_preactivas_geo_geofence";
	public static final String  ALERTS_PREACTIVAS_AFTER = "alerts_preactivas_after";
	public static final String  ALERTS_PREACTIVAS_CHECKOUT = "alerts_preactivas_checkout";
	public static final String  ALERTS_PREACTIVAS_SCHEDULED = "alerts_preactivas_scheduled";	
	public static final String  ALERTS_PREACTIVAS_ENALARMA = "alerts_preactivas_enalarma";	
	public static final String  ALERTS_PREACTIVAS_TURNOS = "alerts_preactivas_turnos";
	/**
	 * Per-alert record of the last known inside or outside state, kept by comprobacionRadio so
	 * that it can detect transitions between two checks.
	 */
	public static final String  ALERTS_GEO_POSICIONES_ALERTAS = "geo_posiciones_alertas";	
	/**
	 * Cache of alerts parsed from the sync node. It is null until getArrayAlerts,
	 * refreshArrayAlerts or getArrayAlertsFromNodo fills it, and several methods read it directly
	 * without loading it first.
	 */
	static ArrayList<Alert> arr_alerts;
 
	/**
	 * SALIO, ENTRO and IGUAL are the transition results returned by comprobacionRadio.
	 * ESTABA_DENTRO and ESTABA_FUERA are the states it stores under "posicionactual".
	 */
	public static final String  ALERTS_GEO_SALIO = "geo_salio";
	public static final String  ALERTS_GEO_ENTRO = "geo_entro";
	public static final String  ALERTS_GEO_IGUAL = "geo_igual";
	public static final String  ALERTS_GEO_ESTABA_DENTRO = "geo_estaba_dentro";
	public static final String  ALERTS_GEO_ESTABA_FUERA = "geo_estaba_fuera";
	
	/**
	 * Values of the "event" field inside an alert's geoInfo JSON. Only ENTER and AFTERENTERING are
	 * handled directly in checkGeoAlerts; any other event is handed to a geofence.
	 */
	public static final String ALERTS_GEO_ENTER = "enter";
	public static final String ALERTS_GEO_LEAVE = "leave";
	public static final String ALERTS_GEO_AFTERLEAVING = "afterleaving";
	public static final String ALERTS_GEO_AFTERENTERING = "afterentering";
	
	/**
	 * Set to true once a popup has been built on the UI thread. No method in this class sets it
	 * back to false.
	 */
	public static boolean popup_push_showing;
	
	/**
	 * Delay used by checkGeoAlertChange when a geofence transition arrives for an alert whose
	 * minutes value is below umbral_minutes: the alarm is set 30 seconds ahead instead of firing
	 * at once.
	 */
	static final int segundos_geo_instantanea = 30;
	/**
	 * Minutes threshold for geo alerts. For example, "minutes":1 counts as immediate (activation
	 * in checkGeoAlerts, 30-second alarm in checkGeoAlertChange), while "minutes":5 schedules an
	 * alarm 5 minutes ahead.
	 */
	public static final int umbral_minutes = 2;
	
	/**
	 * Reads the stored node string under "user_sync_node_shared_alertas" and passes it to
	 * FuncionesUserSync to build the node.
	 */
	public static JsonNode loadUserSyncNode(Context c){
		return FuncionesUserSync.getUserSyncNode(c,FuncionesNodes.loadSharedUnique(c, "user_sync_node_shared_alertas"));
	}
		
	/**
	 * Parses str_user into the shared static node. When str_user is null or cannot be parsed, the
	 * node already held is returned unchanged.
	 */
	public static JsonNode getUserSyncNodeAlerts(Context c, String str_user){

		if (str_user != null)
			try {
				FuncionesUserSync.node_user_sync_alerts = new ObjectMapper().readTree(str_user);
			} catch (IOException e) {
				e.printStackTrace();
			}
		return FuncionesUserSync.node_user_sync_alerts;
	}
	
	/**
	 * Despite the name, this overload only stores the given node into
	 * FuncionesUserSync.node_user_sync_alerts and returns nothing.
	 */
	public static void getUserSyncNodeAlerts(JsonNode node){
		FuncionesUserSync.node_user_sync_alerts = node;
	}
	
	/**
	 * The order matters here. The node is saved and handed to MenuManager first, then the alert
	 * cache is rebuilt from MenuManager.user_sync_data_alerts, and only then does activation read
	 * that cache.
	 */
	public static void precargaAlertsTest(Context c){
		
		FuncionesNodes.saveSharedUnique(c, "user_sync_node_shared", FuncionesUserSync.getUserSyncNode(c));
		MenuManager.setUserSyncData(FuncionesUserSync.loadUserSyncNode(c));
		refreshArrayAlerts(c);
		activacionAlertasNuevas(c, false);
	}
	
	/**
	 * Lazy cache: once arr_alerts is non-null it is returned even if MenuManager's data has
	 * changed since. Call refreshArrayAlerts to force a rebuild.
	 */
	public static ArrayList<Alert> getArrayAlerts(Context c){
		
		if (arr_alerts != null )
			return arr_alerts;
		
		Logger.debugSR1_Full("ALERT_LOG_VISITOR", "MenuManager.user_sync_data_alerts: "+MenuManager.user_sync_data_alerts, "");
		arr_alerts = FuncionesUserSync.getAlerts(MenuManager.user_sync_data_alerts, c);
		return arr_alerts;		
	}
	
	
	/**
	 * Replaces the cache with alerts parsed from the given node. insertaAlertaActiva uses it when
	 * it is reached from a notification.
	 */
	public static ArrayList<Alert> getArrayAlertsFromNodo(Context c, JsonNode node){	
		arr_alerts = FuncionesUserSync.getAlerts(node, c);
		return arr_alerts;		
	}
	
	/**
	 * Rebuilds the cache unconditionally from MenuManager's current alert data.
	 */
	public static void refreshArrayAlerts(Context c){
		
		arr_alerts = FuncionesUserSync.getAlerts(MenuManager.user_sync_data_alerts, c);
	}
	
	//obtiene las alertas del node que coinciden con un tipo de trigger
	//<<Context, alerts, trigger
	//>>arraylist alertas, con las encontradas hasta el error si lo hay
	public static ArrayList<Alert> getAlertsTrigger(Context c, ArrayList<Alert> alerts, String trigger){

		// A null alerts list, or an alert with a null trigger, throws inside the try. The catch
		// then returns the matches collected so far, so callers always get a non-null list (empty
		// if the cache is null).
		ArrayList<Alert> selected = new ArrayList();
		
		try{
		
		for (int i=0; i<alerts.size(); i++){
			if (alerts.get(i).getTrigger().equals(trigger)){
				selected.add(alerts.get(i));
			}
		}
		
		return selected;
	
		}catch (Exception e){
			Logger.debugSR1_Full("BEACONS", "ERROR getAlertsTrigger: "+e.toString(), "");
			return selected;
		}
	}	
	
	/**
	 * Decides how a new alert is surfaced. When Almacen_Navegacion reports the new-user
	 * navigation, that navigation is moved to view 21. When view 21 is already current, it is
	 * shown again. Otherwise a dialog is posted to the UI thread.
	 */
	public static void showPopupAlert(final Context contexto, int id_service, final Alert alert, final String id_alert, final int size_alerts, final String ts_alert){
		
		Logger.debugSR1_Full("PUSH", "showpopupalert new");
		Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------contexto : "+contexto + " tipo: "+id_service, "");
        
		try{
		
		int current = ManagerInterno.getCurrentView();
		Logger.debugSR1_Full("PUSH", "FuncionesAlertas-----------------------current : "+current, "");
		//si esta en full, sustituimos la vista por el inbox
		if (Almacen_Navegacion.check_New_User_Navigation_And_View_User(contexto))
			Almacen_Navegacion.Update_New_User_Navigation(contexto, 21);
		else if (current == 21 ){
				Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
				Logger.debugSR1_Full("PUSH", "es inbox: ", "");
		}else{	
			// The dialog uses MenuManager.getMe(), not the contexto parameter, which is only
			// logged. When no activity is available, nothing is shown and popup_push_showing stays
			// as it was.
			final Context context = MenuManager.getMe();
			Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA contexto: "+context, "");
			//que si no sabemos el contexto no aparezca la alerta
			 if (context !=null){
				 
				 try{
				 
				 Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA ", "");
				 // Android requires dialog fragments to be shown on the main thread, so building
				 // and showing the dialog is posted there. Exceptions inside run() are caught
				 // there, because the outer try no longer covers them once the Runnable runs.
				 MenuManager.getMe().runOnUiThread(new Runnable() {

					 @Override
					 public void run() {	
						 try{
							 // Template 4 with Clase_Configuracion.new_alerts selects the top
							 // alert. The target view is 21 for a single alert and 26 for more
							 // than one; for example, size_alerts 3 gives 26. Alert, id and ts are
							 // passed through, and they may be null when several alerts arrived.
							 if (4== TemplateType.getTemplateEstablishment() && Clase_Configuracion.new_alerts){
								//AlertTopSR1
								Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread", "");
								AlertTopSR1 alert_top = new AlertTopSR1();
								Logger.debugSR1_Basic("ALERT_TOP", "size alerts "+size_alerts);
								int id_view_go = 21;
								if (size_alerts>1)
									id_view_go = 26;
								TreeMap<String, String> varios = new TreeMap<String, String>();
								alert_top.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_NEW_ALERT, 0, id_view_go, varios, alert, size_alerts, id_alert, ts_alert);
								alert_top.show(MenuManager.getMeFragmentManager(), "new_alert");
								alert_top.setCancelable(false);
								
							 }else{
							 //-------------
							 //EL ALERTSR1
							 //-------------
							 AlertSR1 alert_sr = new AlertSR1();
							 TreeMap<String, String> varios = new TreeMap<String, String>();
							 varios.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "VIEW"));
							 varios.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));							 
							 alert_sr.init(context, ManagerInterno.TIPO_POUP_NEW_ALERT, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_ALERT"), 0, 0, varios);
						 	 alert_sr.show(MenuManager.getMeFragmentManager(),"alert_dialog");
							}
							 
							 Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread FIN", "");
							 popup_push_showing = true;
						 }catch (Exception e){
							 Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA MenuManager.getMe().runOnUiThread ERRRRROORRRR: "+e.toString(), "");
							 e.printStackTrace();
						 }	
					 }
				 });
				 
				 }catch (Exception e){
				 }
		 } 
		}
			  
		// Runs after whichever branch above was taken. Only id_service 1 triggers an online
		// user-sync refresh, and every call in this class passes 0.
		if (id_service == 1){
			refrescoAlertasOnline();
			Logger.debugSR1_Full("PUSH", "MOSTRANDO ALERTA refrescoAlertasOnline(): ", "");
		}
		
		}catch (Exception e){
			Logger.debugSR1_Full("PUSH", "ERRRORRRRRR: "+e.toString(), "");
			e.printStackTrace();
		}
	}
	
	
	
	public static void activacionAlertasNuevas(Context c, boolean from_fragment_login){

		//comprueba los no leidos 
		Log.i("alert", "METODO activacionAlertasNuevas");
		// Two accumulators are used: array holds Alert objects that were activated at once, and
		// jsarr holds the {"id","ts","type"} entries that checkGeoAlerts activated. Together they
		// determine the popup's count and target.
		boolean activo_alerta_popup = false;
		ArrayList<Alert> array = new ArrayList();
		JSONArray jsarr = new JSONArray();
		Logger.debugSR1_Full("PUSH", "METODO activacionAlertasNuevas", "");
		// Ensures the cache exists. Every trigger filter below reads this same list.
		arr_alerts = FuncionesAlertas.getArrayAlerts(c);
        
		//activa crm no leidos
		ArrayList<Alert> arr_no_leidas = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_CRM);
		
		 // Logging only. It reports whether each CRM alert carries a promo code, a QR code, or
		 // neither.
		 for (Alert alert : arr_no_leidas) {
			 if (alert.getPromoCode() != null) {
				 Log.d("Alert CRM", String.format("Promo code: %s", alert.getPromoCode()));
			 } else if (alert.getQrCode() != null) {
				 Log.d("Alert CRM", String.format("QR code: %s", alert.getQrCode()));
			 } else {
				 Log.d("Alert CRM", "No code");
			 }
		 }
		
		// CRM alerts go straight to ACTIVAS and are also marked unread. Only alerts that
		// activaArrayAlertas actually inserted, meaning ones not already stored in some list,
		// count towards the popup.
		if ( arr_no_leidas != null && arr_no_leidas.size()>0){
			ArrayList<Alert> arr_alerts_pushed = activaArrayAlertas(c,arr_no_leidas,ALERTS_ACTIVAS,ALERTS_NOVISTAS);
			if (arr_alerts_pushed != null && arr_alerts_pushed.size()>0){
				for (int i=0; i<arr_alerts_pushed.size();i++){
					array.add(arr_alerts_pushed.get(i));
				}
				activo_alerta_popup = true;
			}
		}

		//comprueba checknow
		ArrayList<Alert> arr_alerts_checknow = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_NOW);
		Logger.debugSR1_Full("PUSH", "arr_alerts_checknow: "+arr_alerts_checknow.size(), "");
		// "now" alerts follow the same immediate path as CRM.
		if ( arr_alerts_checknow != null && arr_alerts_checknow.size()>0){
			ArrayList<Alert> arr_alerts_pushed = activaArrayAlertas(c,arr_alerts_checknow,ALERTS_ACTIVAS,ALERTS_NOVISTAS);
			if (arr_alerts_pushed != null && arr_alerts_pushed.size()>0){
				for (int i=0; i<arr_alerts_pushed.size();i++){
					array.add(arr_alerts_pushed.get(i));
				}
				activo_alerta_popup = true;
			}
		}
		
		//activa checkin para array IDs
		if (from_fragment_login || Utils.isParkEstablishment(c)){
		// Check-in alerts are activated only when the call comes from the login fragment or
		// Utils.isParkEstablishment reports a park establishment. Otherwise they are left
		// untouched.
		ArrayList<Alert> arr_alerts_checkin = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_CHECKIN);
		if ( arr_alerts_checkin != null && arr_alerts_checkin.size()>0){
			Log.i("alert", "checkin size"+arr_alerts_checkin.size());
			ArrayList<Alert> arr_alerts_pushed = activaArrayAlertas(c,arr_alerts_checkin,ALERTS_ACTIVAS,ALERTS_NOVISTAS);
			if (arr_alerts_pushed != null && arr_alerts_pushed.size()>0){
				for (int i=0; i<arr_alerts_pushed.size();i++){
					array.add(arr_alerts_pushed.get(i));
				}
				activo_alerta_popup = true;
			}
		}else
			Log.i("alert", "checkin size 0");
		
		}else
			Log.i("alert", "checkin from_fragment_login viene a false");
			
		//activa preactivas timetable para array IDs
		ArrayList<Alert> arr_alerts_scheduled = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_SCHEDULED);
		// Timetable alerts are only parked in the scheduled pre-active list with NOVISTAS_PRE, so
		// they are not marked unread and never raise the popup here.
		if ( arr_alerts_scheduled != null && arr_alerts_scheduled.size()>0){ //timetable
			Log.i("alert", "timetable size"+arr_alerts_scheduled.size());
			activaArrayAlertas(c,arr_alerts_scheduled,ALERTS_PREACTIVAS_SCHEDULED, ALERTS_NOVISTAS_PRE);
		}
				
		//activa preactivas checkout para array IDs
		ArrayList<Alert> arr_alerts_checkout = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_CHECKOUT);
		// Checkout alerts are parked and then immediately converted into alarms by
		// checkCheckoutAlerts. That method only ever returns false, so this branch does not set
		// the popup flag.
		if ( arr_alerts_checkout != null && arr_alerts_checkout.size()>0){
			activaArrayAlertas(c,arr_alerts_checkout,ALERTS_PREACTIVAS_CHECKOUT, ALERTS_NOVISTAS_PRE);
			Log.i("alert", "checkout size"+arr_alerts_checkout.size());
			if ( checkCheckoutAlerts(c,false))//comprueba los checkouts pendientes y modifica preactivas con alarms
				activo_alerta_popup = true;
		}
		
		//activa preactivas geo
		//comprueba posicion
		ArrayList<Alert> arr_alerts_geo = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_GEO);
		// Geo alerts are parked, then checked against the current position. Passing false stops
		// checkGeoAlerts from showing its own popup, because its activated entries are merged into
		// jsarr for the single popup below. A null result (location unavailable) adds nothing.
		if ( arr_alerts_geo != null && arr_alerts_geo.size()>0){
			activaArrayAlertas(c,arr_alerts_geo,ALERTS_PREACTIVAS_GEO, ALERTS_NOVISTAS_PRE);
			Log.i("alert", "geo size"+arr_alerts_geo.size());
			JSONArray jsarr_geo = checkGeoAlerts(c, false);
			if ( jsarr_geo != null && jsarr_geo.length() > 0){
				for (int i=0; i<jsarr_geo.length();i++){
					try{
						jsarr.put(jsarr_geo.get(i));
					}catch (Exception e){}	
				}
				activo_alerta_popup = true;
			}
		}
		
		//activa weather para array IDs
		ArrayList<Alert> arr_alerts_weather = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_WEATHER);
		// Weather alerts follow the immediate path into ACTIVAS and unread.
		if ( arr_alerts_weather != null && arr_alerts_weather.size()>0){
			ArrayList<Alert> arr_alerts_pushed = activaArrayAlertas(c,arr_alerts_weather,ALERTS_ACTIVAS, ALERTS_NOVISTAS);
			if (arr_alerts_pushed != null && arr_alerts_pushed.size()>0){
				for (int i=0; i<arr_alerts_pushed.size();i++){
					array.add(arr_alerts_pushed.get(i));
				}
				activo_alerta_popup = true;
			}
		}
		
		Logger.debugSR1_Full("PUSH", "activoAlertaNuevaPopup: "+activo_alerta_popup, "");
		
		//si activoalertnuevapopup 
		if ( activo_alerta_popup ){
			Logger.debugSR1_Full("PUSH", "activoAlertaNuevaPopup: context: "+c, "");
			Alert alerta = null;
			String ts = null;
			int size_alerts = array.size();
			if ( size_alerts == 1){
				alerta = array.get(0);
			}
			String id = null;
			
			if (jsarr.length()>0){
				//ES UN JSOARR DE ALERTS PREACTIVAS, hay que recuperar del array al ts
				if (size_alerts<=0){
					size_alerts = jsarr.length();
					if (jsarr.length()==1){
						try {
							JSONObject json_alerts = new JSONObject (jsarr.get(0).toString());
							id = json_alerts.get("id").toString();
							ts = json_alerts.get("ts").toString();
						} catch (Exception e1) {}
					}
				}else{
					size_alerts = size_alerts + jsarr.length();
				}
			}
			
			Logger.debugSR1_Basic("ALERT_TOP", "por sincro "+size_alerts);
			showPopupAlert(c, 0, alerta, id, size_alerts, ts);
	    	
		}
		
		// The inbox texts are refreshed on every call, whether or not anything was activated.
		UtilsRefresco.refrescaTextosInbox();
		
	}
	
	/**
	 * Repeats the geo step of activacionAlertasNuevas after the user returns from location
	 * settings. It reads arr_alerts as it stands, so with a null cache getAlertsTrigger yields an
	 * empty list and nothing happens.
	 */
	public static void refrescaGeoAlVolverDesdeSettings(Context c){
				
		//activa preactivas geo
		//comprueba posicion
		JSONArray jsarr = new JSONArray();
		ArrayList<Alert> arr_alerts_geo = getAlertsTrigger(c,arr_alerts,ALERT_TRIGGER_GEO);
		boolean activo_alerta_popup;
		activo_alerta_popup = false;
		if ( arr_alerts_geo != null && arr_alerts_geo.size()>0){
			activaArrayAlertas(c,arr_alerts_geo,ALERTS_PREACTIVAS_GEO, ALERTS_NOVISTAS_PRE);
			Log.i("alert", "geo size"+arr_alerts_geo.size());
			// jsarr can become null here when location is still unavailable. It is only read when
			// the popup flag is true, and that requires a non-empty array.
			jsarr = checkGeoAlerts(c, false);
			if ( jsarr != null && jsarr.length() > 0){
				activo_alerta_popup = true;
			}
		}else{
			Log.i("alert", "geo size a 0");
		}
		
		
		if (activo_alerta_popup){
			//ES UN JSOARR DE ALERTS PREACTIVAS, hay que recuperar del array al ts
			int size_alerts = jsarr.length();
			String id = null;
			String ts = null;
			if (size_alerts>0){
				if (size_alerts==1){
					try {
						JSONObject json_alerts = new JSONObject (jsarr.get(0).toString());
						id = json_alerts.get("id").toString();
						ts = json_alerts.get("ts").toString();
					} catch (Exception e1) {}
				}
			}
			Logger.debugSR1_Basic("ALERT_TOP", "por geo volver");
			showPopupAlert(c, 0, null, id, size_alerts, ts);
		}
		
		UtilsRefresco.refrescaTextosInbox();
		
	}
		
	/**
	 * Stores one alert in shared_destino. Unless isold is true, an id already present in any
	 * tracked list (see insertaAlertaActivaBorradaCheck) makes it return false without writing
	 * anything. Otherwise it returns true, even if a JSON error stopped the write.
	 */
	public static boolean insertaAlertaActiva(Context c, String id, String ts, String trigger, String shared_destino, String shared_novistas, String service_info, boolean isold, boolean fromNotification,int id_switcher){
		if (isold==false && insertaAlertaActivaBorradaCheck(c,id, ts, trigger,id_switcher)){
			Logger.debugSR1_Full("ALERT_LOG", "alerta "+id+" estaba metida", "");
			return false;
		}
		
		// The trigger comparisons here only choose log lines and do not change what is stored.
		if (trigger.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE))
			Logger.debugSR1_Full("ALERT_LOG", "1 inserta ALERTS_PREACTIVAS_GEO_GEOFENCE en preactivas: "+id, "");
		
		if (trigger.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO))
			Logger.debugSR1_Full("ALERT_LOG", "1 inserta ALERTS_PREACTIVAS_GEO en preactivas: "+id, "");
		
		// The unread list is written only when shared_novistas is ALERTS_NOVISTAS. Pre-active
		// callers pass ALERTS_NOVISTAS_PRE, so parked alerts are not counted as unread.
		if (shared_novistas.equals(FuncionesAlertas.ALERTS_NOVISTAS))
			insertaAlertaNoLeida(c,id, ts,id_switcher);
		
		try{
		
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 2 inserta en preactivas: "+id, "");
			JSONObject json_alert = new JSONObject();
	
			json_alert.put("id", id);
			json_alert.put("ts", ts);
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: ****************EL CONTEXTO ES:"+c, "");
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: from_notification: "+fromNotification, "");
			// When reached from a notification, the cache is rebuilt from the stored alert node,
			// replacing arr_alerts. Any failure while doing so is swallowed and the existing cache
			// is used.
			if (fromNotification){
				try{
				String str_user_previo = FuncionesNodes.loadSharedUnique(c, "user_sync_node_shared_alertas");
				Logger.debugSR1_Full("ALERT", "insertaAlertaActiva: str_user_previo: "+str_user_previo, "");
				JsonNode json_user_previo = getUserSyncNodeAlerts(c, str_user_previo);
				Logger.debugSR1_Full("ALERT", "insertaAlertaActiva: jsonprevio: "+json_user_previo.toString(), "");
				arr_alerts = getArrayAlertsFromNodo(c,json_user_previo);
				}
				catch (Exception e){
					//falla aqui cuando el contexto no tiene datos aun porque no ha inicializado
				}
			}
				
				// Copies the alert's original JSON under "alert" so that getAlertasActivas and
				// getAlertaActivaWithTs can rebuild it later. If the cache is null or the lookup
				// yields null, the NullPointerException is caught and the entry is saved without
				// "alert".
				try{
				if (arr_alerts == null)
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: arr_alerts NULLLLLLLLLLLLLLLLLLLLLLLLLLLLL: ", "");
				Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: arr_alerts: "+arr_alerts.size(), "");
				json_alert.put("alert", FuncionesUserSync.getAlertById(c,arr_alerts,id).getjson_alert_original());
				}catch (NullPointerException e){
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: ERROR EN insertaAlertaActiva, arr_alerts es null", "");
					e.printStackTrace();
					
				}
				Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 3 inserta en preactivas: "+id, "");
			// Adds the destination-specific field read later by getAlertaIdPreActivaAfter,
			// checkGeoAlerts, checkGeoAlertChange and checkCheckoutAlerts. geoInfo is left out
			// when the call comes from a notification.
			if (shared_destino.equals(ALERTS_PREACTIVAS_AFTER))
				json_alert.put("id_service", service_info);
			 if (shared_destino.equals(ALERTS_PREACTIVAS_GEO) && !fromNotification)
				json_alert.put("geoInfo", service_info);
			 if (shared_destino.equals(ALERTS_PREACTIVAS_CHECKOUT))
				json_alert.put("checkout_time", service_info);
			 
			 Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 4 inserta en preactivas: "+id+" "+json_alert, "");
			 // Read-modify-write append: the stored array is parsed, the new entry is added at the
			 // end, and the whole array is written back. An unparsable stored value is replaced by
			 // an array holding only this entry.
			 String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, shared_destino,"",id_switcher);
			 JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
					jsarray.put(json_alert);
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 5 inserta en preactivas: "+id+" "+jsarray.length()+" "+jsarray, "");
				// Activations into ACTIVAS also record this id and ts as the last alert through
				// UtilsRedirecciones.
				if (shared_destino.equals(ALERTS_ACTIVAS))
					UtilsRedirecciones.setLastIdAlert(c, id, ts);
						
				Funciones_aux.insertaVariosElementosShared(c, ALERTS_ESTADO, shared_destino, jsarray.toString(),0,id_switcher);
				
			} catch (JSONException e) {
				Logger.debugSR1_Full("ALERT_LOG", "ERRORRRRRR EN LA FUNCION insertaAlertaActiva", "");
				e.printStackTrace();}
		
		return true;
	}	
	
	/**
	 * Same steps as the overload above, but every read and write of the state store goes through
	 * the Funciones_aux calls that take no id_switcher.
	 */
	public static boolean insertaAlertaActiva(Context c, String id, String ts, String trigger, String shared_destino, String shared_novistas, String service_info, boolean isold, boolean fromNotification){
		if (isold==false && insertaAlertaActivaBorradaCheck(c,id, ts, trigger)){
			Logger.debugSR1_Full("ALERT_LOG", "alerta "+id+" estaba metida", "");
			return false;
		}
		
		if (trigger.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE))
			Logger.debugSR1_Full("ALERT_LOG", "1 inserta ALERTS_PREACTIVAS_GEO_GEOFENCE en preactivas: "+id, "");
		
		if (trigger.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO))
			Logger.debugSR1_Full("ALERT_LOG", "1 inserta ALERTS_PREACTIVAS_GEO en preactivas: "+id, "");
		
		if (shared_novistas.equals(FuncionesAlertas.ALERTS_NOVISTAS))
			insertaAlertaNoLeida(c,id, ts);
		
		try{
		
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 2 inserta en preactivas: "+id, "");
			JSONObject json_alert = new JSONObject();
	
			json_alert.put("id", id);
			json_alert.put("ts", ts);
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: ****************EL CONTEXTO ES:"+c, "");
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: from_notification: "+fromNotification, "");
			if (fromNotification){
				try{
				String str_user_previo = FuncionesNodes.loadSharedUnique(c, "user_sync_node_shared_alertas");
				Logger.debugSR1_Full("ALERT", "insertaAlertaActiva: str_user_previo: "+str_user_previo, "");
				JsonNode json_user_previo = getUserSyncNodeAlerts(c, str_user_previo);
				Logger.debugSR1_Full("ALERT", "insertaAlertaActiva: jsonprevio: "+json_user_previo.toString(), "");
				arr_alerts = getArrayAlertsFromNodo(c,json_user_previo);
				}
				catch (Exception e){
					//falla aqui cuando el contexto no tiene datos aun porque no ha inicializado
				}
			}
				
				try{
				if (arr_alerts == null)
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: arr_alerts NULLLLLLLLLLLLLLLLLLLLLLLLLLLLL: ", "");
				Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: arr_alerts: "+arr_alerts.size(), "");
				json_alert.put("alert", FuncionesUserSync.getAlertById(c,arr_alerts,id).getjson_alert_original());
				}catch (NullPointerException e){
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: ERROR EN insertaAlertaActiva, arr_alerts es null", "");
					e.printStackTrace();
					
				}
				Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 3 inserta en preactivas: "+id, "");
			if (shared_destino.equals(ALERTS_PREACTIVAS_AFTER))
				json_alert.put("id_service", service_info);
			 if (shared_destino.equals(ALERTS_PREACTIVAS_GEO) && !fromNotification)
				json_alert.put("geoInfo", service_info);
			 if (shared_destino.equals(ALERTS_PREACTIVAS_CHECKOUT))
				json_alert.put("checkout_time", service_info);
			 
			 Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 4 inserta en preactivas: "+id+" "+json_alert, "");
			 String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, shared_destino,"");
			 JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
					jsarray.put(json_alert);
					Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActiva: 5 inserta en preactivas: "+id+" "+jsarray.length()+" "+jsarray, "");
				if (shared_destino.equals(ALERTS_ACTIVAS))
					UtilsRedirecciones.setLastIdAlert(c, id, ts);
						
				Funciones_aux.insertaVariosElementosShared(c, ALERTS_ESTADO, shared_destino, jsarray.toString(),0);
				
			} catch (JSONException e) {
				Logger.debugSR1_Full("ALERT_LOG", "ERRORRRRRR EN LA FUNCION insertaAlertaActiva", "");
				e.printStackTrace();}
		
		return true;
	}

	/**
	 * Appends {"id","ts"} to the unread list of the store selected by id_switcher. No duplicate
	 * check is made here; duplicates are prevented upstream by insertaAlertaActivaBorradaCheck.
	 */
	public static void insertaAlertaNoLeida(Context c, String id, String ts,int id_switcher){
		try {
		
	         	JSONObject json_alert = new JSONObject();
	           
	         	json_alert.put("id", id);
	         	json_alert.put("ts", ts);         	
	         	
	         	String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS,"",id_switcher);
				JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
				Logger.debugSR1_Full("ALERT_LOG", "inserta insertaAlertaNoLeida en preactivas: "+id+"  "+str+" "+json_alert, "");
				jsarray.put(json_alert);

				Funciones_aux.insertaVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS, jsarray.toString(),0,id_switcher);
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}	
	
	/**
	 * Same append as above, through the store calls that take no id_switcher.
	 */
	public static void insertaAlertaNoLeida(Context c, String id, String ts){
		try {
		
	         	JSONObject json_alert = new JSONObject();
	           
	         	json_alert.put("id", id);
	         	json_alert.put("ts", ts);         	
	         	
	         	String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS,"");
				JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
				Logger.debugSR1_Full("ALERT_LOG", "inserta insertaAlertaNoLeida en preactivas: "+id+"  "+str+" "+json_alert, "");
				jsarray.put(json_alert);

				Funciones_aux.insertaVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS, jsarray.toString(),0);
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	
	/**
	 * Decides whether an alert is already tracked, so that re-syncing does not reactivate it.
	 * Timetable and turn triggers match on id plus ts against their own list and their pre-active
	 * list. All other triggers match on id alone across ACTIVAS, AFTER, GEO, CHECKOUT, ENALARMA,
	 * SCHEDULED and BORRADAS.
	 */
	public static boolean insertaAlertaActivaBorradaCheck(Context c, String id, String ts, String trigger,int id_switcher){
		
		try {
			
			//----------
			//timetable
			//----------
			if (trigger.equals("alerts_timetable_trigger"))
			{
				
				String str_alertsvistas;
				
					// The list key here is the trigger string itself, not one of the ALERTS_
					// constants. Matching both id and ts lets the same timetable alert be stored
					// again for a different occurrence.
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,"alerts_timetable_trigger","",id_switcher);
					JSONArray jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en timetable
						return true;
					}
					
					//si no esta aqui, pero esta en pre enalarma pasa lo mismo
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA,"",id_switcher);
					jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en preactivas enalarma
						return true;
					}
					
			}
			//----------
			//turnos
			//----------
			else if (trigger.equals("alerts_turn_trigger"))
			{
				
				String str_alertsvistas;
				
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,"alerts_turn_trigger","",id_switcher);
					JSONArray jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en turnos
						return true;
					}
					
					//si no esta aqui, pero esta en preactivas turnos pasa lo mismo
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_TURNOS,"",id_switcher);
					jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en preactivas turnos
						return true;
					}
					
			}
			//resto de tipos
			else{
				
				String str_alertsvistas;
				JSONArray jsarray_vistas;
				
				// Id-only checks in a fixed order. The first list containing the id ends the
				// search with true. NOVISTAS and the GEOFENCE list are not consulted.
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_ACTIVAS,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en activas
					return true;
				}
				
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_AFTER,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preafter
					return true;
				}
				
				//-------
				//geo
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_GEO,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas geo
					return true;
				}
				
				//-------
				//checkout
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_CHECKOUT,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas checkout
					return true;
				}
				
				//-------
				//enalarma
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas enalarma
					return true;
				}
				//-------
				//timetable
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_SCHEDULED,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas timetable
					return true;
				}
				
				//-------
				//borradas
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_BORRADAS,"",id_switcher);
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta borrada
					return true;
				}
				
				return false;
			}
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaBorradaCheck ERROR: "+e.toString(), "");
			e.printStackTrace();
			// On any error the check reports "not tracked", so the caller goes ahead and inserts.
			return false;
		}
		
		// Reached only by the timetable and turn branches when neither of their lists matched.
		return false;
	}	
	
	/**
	 * Same checks as the overload above, through the store calls that take no id_switcher.
	 */
	public static boolean insertaAlertaActivaBorradaCheck(Context c, String id, String ts, String trigger){
		
		try {
			
			//----------
			//timetable
			//----------
			if (trigger.equals("alerts_timetable_trigger"))
			{
				
				String str_alertsvistas;
				
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,"alerts_timetable_trigger","");
					JSONArray jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en timetable
						return true;
					}
					
					//si no esta aqui, pero esta en pre enalarma pasa lo mismo
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA,"");
					jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en preactivas enalarma
						return true;
					}
					
			}
			//----------
			//turnos
			//----------
			else if (trigger.equals("alerts_turn_trigger"))
			{
				
				String str_alertsvistas;
				
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,"alerts_turn_trigger","");
					JSONArray jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en turnos
						return true;
					}
					
					//si no esta aqui, pero esta en preactivas turnos pasa lo mismo
					str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_TURNOS,"");
					jsarray_vistas = new JSONArray();
					try {
						jsarray_vistas = new JSONArray(str_alertsvistas);
					} catch (JSONException e) {       		
						jsarray_vistas = new JSONArray();
						e.printStackTrace();
					}
					
					if (FuncionesAlertasTimetable.checkIdTsArray(jsarray_vistas,id,ts)){
						//alerta continue, esta en preactivas turnos
						return true;
					}
					
			}
			//resto de tipos
			else{
				
				String str_alertsvistas;
				JSONArray jsarray_vistas;
				
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_ACTIVAS,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en activas
					return true;
				}
				
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_AFTER,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preafter
					return true;
				}
				
				//-------
				//geo
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_GEO,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas geo
					return true;
				}
				
				//-------
				//checkout
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_CHECKOUT,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas checkout
					return true;
				}
				
				//-------
				//enalarma
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas enalarma
					return true;
				}
				//-------
				//timetable
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_PREACTIVAS_SCHEDULED,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta en preactivas timetable
					return true;
				}
				
				//-------
				//borradas
				//-------
				str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_BORRADAS,"");
				jsarray_vistas = new JSONArray();
				try {
					jsarray_vistas = new JSONArray(str_alertsvistas);
				} catch (JSONException e) {       		
					jsarray_vistas = new JSONArray();
					e.printStackTrace();
				}
				
				if (checkIdArray(jsarray_vistas,id)){
					//alerta continue, esta borrada
					return true;
				}
				
				return false;
			}
			
		} catch (Exception e) {
			Logger.debugSR1_Full("ALERT_LOG", "insertaAlertaActivaBorradaCheck ERROR: "+e.toString(), "");
			e.printStackTrace();
			return false;
		}
		
		return false;
	}
	
	
	/**
	 * Returns the unread list, or an empty array when nothing is stored or the stored value cannot
	 * be parsed.
	 */
	public static JSONArray getAlertasNoLeidas(Context c){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		return jsarray;	
	}
	
	public static JSONArray getAlertasNoLeidas(Context c,int id_switcher){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_NOVISTAS,"",id_switcher);
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		return jsarray;	
	}
	
	/**
	 * True only when an unread entry matches both id and ts. The same alert id with another
	 * activation time does not count.
	 */
	public static boolean checkAlertaNoLeida(Context c, String id, String ts){
		boolean exists = false;
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO,FuncionesAlertas.ALERTS_NOVISTAS,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		if(checkIdTsArray(jsarray,id, ts)){
			exists = true;
		}
		
		return exists;
	}
	
	/**
	 * Generic reader for any list key in the state store, including alarm lists such as
	 * "alarm_geo".
	 */
	public static JSONArray getAlertasTipo(Context c, String tipo){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, tipo,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		return jsarray;	
	}
	
	/**
	 * Matching is chosen by Utils.checkStr(ts). When ts passes, both id and ts must match, using
	 * FuncionesAlertasTimetable's comparison. Otherwise the id alone decides. An empty list
	 * returns false before either comparison runs.
	 */
	public static boolean checkAlertaTipo(Context c, String id, String tipo, String ts){
		boolean exists = false;
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO,tipo,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		if (tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE)){
			Log.i("alert geo","ALERTS_PREACTIVAS_GEO_GEOFENCE tipo check array "+tipo+" "+ts+": "+jsarray.toString());
		}
			
		if (jsarray.length()==0)return false;
			
			
		if(Utils.checkStr(ts)){
			//comprueba el timestamp para el caso de las timetable
			if (FuncionesAlertasTimetable.checkIdTsArray(jsarray,id, ts))
				return true;
			
		}else{
			if(checkIdArray(jsarray,id))
				return true;
		}
				
		return exists;
	}
	
	/**
	 * Rewrites the list without the matching entries and returns whether any were removed. In
	 * NOVISTAS and ENALARMA both id and ts must match, except in ENALARMA when ts fails
	 * Utils.checkStr, where the id alone is enough. Every other list matches on id alone. Every
	 * matching entry is removed, not just the first.
	 */
	public static boolean borraAlertaTipo(Context c, String id, String ts, String tipo, int id_switcher){
		boolean borrado=false;
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, tipo, "", id_switcher);
		JSONArray jsarray = new JSONArray();
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		JSONArray jsarray_n = new JSONArray();
		JSONObject json_alert;
		
		for (int i=0; i<jsarray.length();i++){
			try {
				
				// Entries that cannot be parsed, or that lack "id" or "ts", throw here and are not
				// copied into jsarray_n, so they disappear on write-back.
				json_alert = new JSONObject (jsarray.get(i).toString());
				String idalert = json_alert.get("id").toString();
				String tsalert = json_alert.get("ts").toString();
				if (tipo.equals(FuncionesAlertas.ALERTS_NOVISTAS))
					Log.i("alerts", "borrara de no vistas, si son iguales "+idalert+"="+id+" "+tsalert+"="+ts);
				
				//en novistas y enalarma compara idalert con id, y tsalert con ts
				if ( tipo.equals( FuncionesAlertas.ALERTS_NOVISTAS ) || tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA) ) {
					if ( tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA) && !Utils.checkStr( ts ) && idalert.equals(id) ){
						//compara solo con id
						Logger.debugSR1_Basic("ALERT_LOG_DELETE", "borra por el caso 1 en borraAlertaTipo de PREACTIVAS_ENALARMA la alerta "+id);
					}else{
						// Example: NOVISTAS holds {"id":"7","ts":"100"} and {"id":"7","ts":"200"}.
						// Deleting id 7 with ts "100" keeps only the second entry and returns
						// true.
						if ( idalert.equals(id) && tsalert.equals(ts)){
							//compara id y ts
							if (tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA))
								Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALERTS_PREACTIVAS_ENALARMA "+id+" ts en shared: "+tsalert+" ts buscado: "+ts);
						}else{
							jsarray_n.put(json_alert);
							continue;
						}
					}
				}else{
				//compara idalert con id, no necesita mas
					if (!idalert.equals(id)){
						jsarray_n.put(json_alert);
						continue;
					}
				}
					borrado=true;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		// The list is written back even when nothing matched, so it is also rewritten in
		// normalized form.
		Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, tipo, jsarray_n.toString(),0,id_switcher);	
				
		return borrado;
	}
	
	/**
	 * Same removal rules as the overload above, against the store selected without id_switcher.
	 */
	public static boolean borraAlertaTipo(Context c, String id, String ts, String tipo){
		boolean borrado=false;
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, tipo,"");
		JSONArray jsarray = new JSONArray();
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		JSONArray jsarray_n = new JSONArray();
		JSONObject json_alert;
		
		for (int i=0; i<jsarray.length();i++){
			try {
				
				json_alert = new JSONObject (jsarray.get(i).toString());
				String idalert = json_alert.get("id").toString();
				String tsalert = json_alert.get("ts").toString();
				if (tipo.equals(FuncionesAlertas.ALERTS_NOVISTAS))
					Log.i("alerts", "borrara de no vistas, si son iguales "+idalert+"="+id+" "+tsalert+"="+ts);
				
				//en novistas y enalarma compara idalert con id, y tsalert con ts
				if ( tipo.equals( FuncionesAlertas.ALERTS_NOVISTAS ) || tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA) ) {
					if ( tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA) && !Utils.checkStr( ts ) && idalert.equals(id) ){
						//compara solo con id
						Logger.debugSR1_Basic("ALERT_LOG_DELETE", "borra por el caso 1 en borraAlertaTipo de PREACTIVAS_ENALARMA la alerta "+id);
					}else{
						if ( idalert.equals(id) && tsalert.equals(ts)){
							//compara id y ts
							if (tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA))
								Logger.debugSR1_Basic("ALERT_LOG_BORRAR", "HA BORRADO ALERTS_PREACTIVAS_ENALARMA "+id+" ts en shared: "+tsalert+" ts buscado: "+ts);
						}else{
							jsarray_n.put(json_alert);
							continue;
						}
					}
				}else{
				//compara idalert con id, no necesita mas
					if (!idalert.equals(id)){
						jsarray_n.put(json_alert);
						continue;
					}
				}
					borrado=true;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, tipo, jsarray_n.toString(),0);	
				
		return borrado;
	}
	
	/**
	 * Empties one list by storing "[]".
	 */
	public static void borraTodasAlertasTipo(Context c, String tipo){
		
		Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, tipo, new JSONArray().toString(),0);	
	}
	
	/**
	 * Appends {"id","ts"} with no duplicate check. Callers such as checkGeoAlerts remove the entry
	 * from its source list first, so the move does not leave two copies.
	 */
	public static void insertaAlertaTipo(Context c, String id, String ts, String tipo){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, tipo,"");
		Logger.debugSR1_Full("BEACONS", "tipoalerta: "+tipo+" alertsactivas: "+str);
		
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}

		JSONObject json_alert = new JSONObject();
		try {
			json_alert.put("id", id);
			json_alert.put("ts", ts);		
			jsarray.put(json_alert);
			if (tipo.equals(FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE))
				Log.i("alert geo","ALERTS_PREACTIVAS_GEO_GEOFENCE inserto en pref "+jsarray.toString());
			// Marking an alert read sends an "Alert Read" screen event only when the same id and
			// ts are still in NOVISTAS. For example, a title "Spa" gives "Alert Read:[Spa]". The
			// unread entry itself is not removed here.
			if (tipo.equals(FuncionesAlertas.ALERTS_VISTAS)){
				Log.i("alerts", "inserta en vistas "+id+" "+ts);
				//si estaba en no vistas con la misma ts, mide la lectura
				boolean estaba_novistas = checkAlertaTipo(c, id, FuncionesAlertas.ALERTS_NOVISTAS, ts);
				Logger.debugSR1_Basic("alerts", "estaba_novistas "+estaba_novistas);
				if (estaba_novistas){
					String name_alerta = FuncionesAlertas.getNameAlert(id, c);
					Logger.debugSR1_Basic("alerts", "name_alerta:"+name_alerta+":");
					if (Utils.checkStr(name_alerta)){
						String name_alarma = ":["+name_alerta+"]";
						AnalyticsUtils.setScreenAnalytics("Alert Read"+name_alarma, c, true);
					}
				}
			}else if (tipo.equals(FuncionesAlertas.ALERTS_NOVISTAS))
				Log.i("alerts", "inserta en no vistas "+id+" "+ts);
			Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, tipo, jsarray.toString(),0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//id alerta
	public static String getNameAlert(String id, Context c){
		
		try{
		getArrayAlerts(c);
		Alert alert = FuncionesUserSync.getAlertById(c,arr_alerts,id);
		return alert.getTitle();
		}catch (Exception e){
			return "";
		}
	}
	
	//recupera todas las alertas y timestamp de las alertas activas
	public static ArrayList<Alert> getAlertasActivas(Context c){
		
		// Rebuilds Alert objects from the "alert" JSON stored with each active entry and applies
		// the stored ts through setts_m. Entries saved without "alert" throw JSONException and are
		// skipped.
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_ACTIVAS,"");
		Logger.debugSR1_Full("BEACONS", "alertsactivas: "+str, "");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		JSONObject json_alert;
		ArrayList<Alert> array_activas = new ArrayList();
		
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
					Logger.debugSR1_Full("ALERT_LOG", "jsontostring: "+json_alert.toString(), "");
					Alert al = FuncionesUserSync.getAlertFromNodo(json_alert.get("alert").toString(),c);
 					al.setts_m(Long.parseLong(json_alert.getString("ts")));
					array_activas.add(al);
					Logger.debugSR1_Full("ALERT_LOG", "INSERTANDO", "");
				} catch (JSONException e) {
					Logger.debugSR1_Full("ALERT_LOG", "ERRROOOOOOOOR: "+e.toString(), "");
					e.printStackTrace();
				}
			}
		
		return array_activas;
	}
	
	/**
	 * Keeps alerts whose establishment equals the stored "id_complex_app" (0 when absent) and
	 * whose id also appears in alertas_check. On any exception, such as a null alertas_check, the
	 * unfiltered input is returned.
	 */
	public static ArrayList<Alert> filtraAlertasEstablishmentCheck(Context c, ArrayList<Alert> alertas, ArrayList<Alert> alertas_check){
		
		try{
		
		SharedPreferences prefs;
		prefs = c.getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS);
    	int id_complex = prefs.getInt("id_complex_app", 0);
    	
    	ArrayList<Alert> selected = new ArrayList();		
    	
		if ( alertas != null && alertas.size()>0)
		for (int i=0; i<alertas.size(); i++){
			Alert alerta = alertas.get(i);
			Logger.debugSR1_Basic("CUSTOM", "ID ALERTA "+alerta.getId()+" estab ahora: "+id_complex+" "+alerta.getEstablishment());
			
			if (alerta.getEstablishment() == id_complex){
				for (int j=0; j<alertas_check.size(); j++)
					if (alerta.getId().equals(alertas_check.get(j).getId())){
						selected.add(alerta);
						break;
					}	
			}
			
		}
		
		if ( selected.size() <= 0)
			selected = new ArrayList();

		
		return selected;	
		
		}catch (Exception e ){
			return alertas;
		}
	}
	
	/**
	 * Same establishment filter without the cross-check list. It returns an empty list when
	 * nothing matches, and the input when something throws.
	 */
	public static ArrayList<Alert> filtraAlertasEstablishment(Context c, ArrayList<Alert> alertas){
		
		try{
		
		SharedPreferences prefs;
		prefs = c.getSharedPreferences("user",
                Context.MODE_MULTI_PROCESS);
    	int id_complex = prefs.getInt("id_complex_app", 0);
    	
    	ArrayList<Alert> selected = new ArrayList();		
    	
		if ( alertas != null && alertas.size()>0)
		for (int i=0; i<alertas.size(); i++){
			Alert alerta = alertas.get(i);
			Logger.debugSR1_Basic("CUSTOM", "ID ALERTA "+alerta.getId()+" estab ahora: "+id_complex+" "+alerta.getEstablishment());
			if (alerta.getEstablishment() == id_complex)
				selected.add(alerta);
		}
		
		if ( selected.size() <= 0)
			selected = new ArrayList();

		
		return selected;	
		
		}catch (Exception e ){
			return alertas;
		}
	}
	
	/**
	 * Counts alerts of the current establishment that are still unread under their getts_m3()
	 * timestamp. Failing items are skipped, and any wider failure gives 0.
	 */
	public static int filtraAlertasEstablishmentNoLeidas(Context c, ArrayList<Alert> alertas){
		
		int unread=0;
		SharedPreferences prefs;
		prefs = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
    	int id_complex = prefs.getInt("id_complex_app", 0);
    	try{
    	ArrayList<Alert> selected = new ArrayList();				
		if ( alertas != null && alertas.size()>0)
		for (int i=0; i<alertas.size(); i++){
			try{
			Alert alerta = alertas.get(i);
			Logger.debugSR1_Basic("CUSTOM", "ID ALERTA "+alerta.getId()+" estab ahora: "+id_complex+" "+alerta.getEstablishment());
			if (alerta.getEstablishment() == id_complex){
				if (checkAlertaNoLeida(c, String.valueOf(alerta.getId()), String.valueOf(alerta.getts_m3())))
					selected.add(alerta);
			}
			}catch(Exception e){}
		}
					
		if ( selected.size() > 0)
			unread = selected.size();
		}catch(Exception e){}
		
		
		return unread;	
		
	}
	
	//devuelve ts o "" 	
	public static String getTsAlertaActiva(Context c, String id){
		
		// Returns the ts of the first ACTIVAS entry with this id, or "" when there is none.
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_ACTIVAS,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		JSONObject json_alert;
		
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
            		
					if (json_alert.get("id").toString().equals(id)){
						return json_alert.getString("ts");
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		
		return "";
	}

	
	/**
	 * Returns true on the first entry whose "id" string equals id. Entries without "id" are logged
	 * and skipped.
	 */
	public static boolean checkIdArray(JSONArray jsarray, String id){
		boolean valido=false;
		
			JSONObject json_alert;
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
            		
					if (json_alert.get("id").toString().equals(id))
							return true;
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
				
		return valido;
	}
	
	/**
	 * Compares id and ts as strings. Since ts is stored as String.valueOf of a long, "100" matches
	 * "100" but not "0100".
	 */
	public static boolean checkIdTsArray(JSONArray jsarray, String id, String ts){
		boolean valido=false;
		
		JSONObject json_alert;
		for (int i=0; i<jsarray.length();i++){
			try {				
				json_alert = new JSONObject (jsarray.get(i).toString());
        		String id2 = json_alert.get("id").toString();
        		String ts2 = json_alert.get("ts").toString();
        		Log.i("alerts", "checkea "+id2+"="+id+" "+ts2+"="+ts);
				if (id2.equals(id) && ts2.equals(ts))
						return true;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
			
		return valido;
	}
	
	/**
	 * Deleting an active alert takes three steps. Every ACTIVAS entry with the id is dropped
	 * whatever its ts. {"id","ts"} is appended to BORRADAS so that insertaAlertaActivaBorradaCheck
	 * blocks reinsertion. Finally the unread entry with the same id and ts is removed.
	 */
	public static void borraAlertaActiva(Context c, String id, String ts){
		try {
		
		         JSONObject json_alert = new JSONObject();
		           
	         	json_alert.put("id", id);
	         	json_alert.put("ts", ts);
			
	         	JSONArray jsarray = new JSONArray();
	         	
	         	String str = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, FuncionesAlertas.ALERTS_ACTIVAS,"");
				JSONArray jsarray_2 = new JSONArray();
				
				try {
					jsarray_2 = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray_2 = new JSONArray();
					e.printStackTrace();
				}
				
				JSONObject json;
				for (int i=0; i<jsarray_2.length(); i++){
					try {
						json = new JSONObject(jsarray_2.get(i).toString());
						if (!json.get("id").toString().equals(id))
							jsarray.put(json);
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, FuncionesAlertas.ALERTS_ACTIVAS, jsarray.toString(),0);
		
		
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
		
		try {
			
	         	JSONObject json_alert = new JSONObject();
	           
	         	json_alert.put("id", id);
	         	json_alert.put("ts", ts);
	         	
				String str = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_BORRADAS,"");
				JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
				
				jsarray.put(json_alert);

				Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, FuncionesAlertas.ALERTS_BORRADAS, jsarray.toString(),0);
			
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		borraAlertaTipo(c, id, ts, FuncionesAlertas.ALERTS_NOVISTAS);  //correcto en este punto retira el id
		
	}
	
	//convertir a ts a cadena simple hora o dia mes
	public static String getStrDate(String milliseconds) {
		
		// Only the day of year is compared, not the year. A timestamp from today at 9:05 gives
		// "09:05". Any other day gives the day of month and the short month name in the default
		// locale, for example "3 Mar" in English.
		Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Long.parseLong(milliseconds));

        if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR)==calendar.get(Calendar.DAY_OF_YEAR)){
        	int hora = calendar.get(Calendar.HOUR_OF_DAY);
        	String string_hora = hora<10 ? "0"+hora : String.valueOf(hora);
        	int minuto = calendar.get(Calendar.MINUTE);
        	String string_minuto = minuto<10 ? "0"+minuto : String.valueOf(minuto);
        	
        	return string_hora+":"+string_minuto;
        }else{
        	String month_name = calendar.getDisplayName(Calendar.MONTH,Calendar.SHORT, Locale.getDefault());
        	return calendar.get(Calendar.DAY_OF_MONTH)+" "+month_name;
        }
    }
	
	//inserta las alertas en el shared destino y devuelve las que se han insertado
	public static ArrayList<Alert> activaArrayAlertas(Context c, ArrayList<Alert> array, String shared_destino, String shared_novistas){
		
		// For each alert, the destination-specific info is taken from the alert and the current
		// time is used as ts. isold is passed as false, so alerts already tracked are skipped, and
		// only newly inserted alerts are returned. For destinations other than AFTER, GEO and
		// CHECKOUT, service_info stays "".
		ArrayList<Alert> arr_pushed=new ArrayList();
		String service_info = "";
		for (int i=0; i<array.size(); i++){
    		
    		Alert alert = array.get(i);
    		
    		if (shared_destino.equals(ALERTS_PREACTIVAS_AFTER))
    			service_info = String.valueOf(alert.getAfterVisitingInfoService());
    		if (shared_destino.equals(ALERTS_PREACTIVAS_GEO))
    			service_info = String.valueOf(alert.getGeoInfo());
    		if (shared_destino.equals(ALERTS_PREACTIVAS_CHECKOUT))
    			service_info = String.valueOf(alert.getCheckInOutInfoTriggerTime());
    		
    		if( insertaAlertaActiva(c,String.valueOf(alert.getId()),String.valueOf(getCurrentTimestamp()),alert.getTrigger(),shared_destino,shared_novistas,service_info,false,false))
    			arr_pushed.add(alert);
    	}
		return arr_pushed;
	}
	
	
	/**
	 * Asks MenuManager for a new user sync. Failures are printed and do not propagate.
	 */
	public static void refrescoAlertasOnline(){
		
		try{
		MenuManager.refrescoUserSync();
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	
	public static void refrescoAlertasOffline(Context c){
	}
	
	/**
	 * A checkout clears the same alarms and pre-active lists as a disconnection.
	 */
	public static void borraAlertasCheckout(Context c){
		FuncionesAlertas.borraAlertasDesconexion(c);
	}
	
	/**
	 * Cancels the scheduled, checkout and geo alarm types, unregisters every geofence listed in
	 * MenuManager, and empties the pre-active lists. ACTIVAS, NOVISTAS, BORRADAS and the turn
	 * lists are kept. A NullPointerException at any step skips the remaining steps.
	 */
	public static void borraAlertasDesconexion(Context c){
		
		try{
		FuncionesAlarmas.borraAlarmasTipo(c, "alarm_scheduled", "alarm_scheduled_activas", AlarmReceiverTimetable.class);
		FuncionesAlarmas.borraAlarmasTipo(c, "alarm_checkout", "alarm_checkout_activas", AlarmReceiverCheckOut.class);
		FuncionesAlarmas.borraAlarmasTipo(c, "alarm_geo", "alarm_geo_activas", AlarmReceiverGeo.class);
		
		// Sets a flag in FuncionesAlertasTimetable. What it controls is decided in that class.
		FuncionesAlertasTimetable.orden_desconexion_para_insercion_scheduled = true;
		ArrayList<String> array_to_delete = new ArrayList<String>();
		for (int i=0;i<MenuManager.mGeofenceList.size();i++)
			array_to_delete.add(MenuManager.mGeofenceList.get(i).getRequestId());
		if (array_to_delete.size()>0){
			Gestion_Geo_Alertas.mPrefs.clearArrayGeofences(array_to_delete);
			MenuManager.remove_alert_geo_array(array_to_delete);
		}
		
		
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_GEO);
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE);
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_AFTER);
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_CHECKOUT);
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_SCHEDULED);
		borraTodasAlertasTipo(c, "alerts_timetable_trigger");
		borraTodasAlertasTipo(c, FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA);
		
		Logger.debugSR1_Full("ALERT_LOG", "borro alertas y alarmas del user ", "");
		
		}catch (NullPointerException e){
			e.printStackTrace();}
	}
	
	
	/**
	 * Finds the first after-visiting pre-active whose "id_service" matches and promotes it with a
	 * popup. An empty id means no match, so nothing is done.
	 */
	public static void checkAfterVisitingService(Context c, String id_service){
		
		String id_alerta = getAlertaIdPreActivaAfter(c,id_service);
		String id_ts = getTsAlertaPreActiva(c, id_alerta, ALERTS_PREACTIVAS_AFTER);
		Log.i("alert", "check after visiting "+id_service+"_"+id_alerta+"_"+id_ts);
		
		if (Utils.checkStr(id_alerta))
			activaAlertPreActiva(c, id_alerta, id_ts, ALERT_TRIGGER_AFTERVISITING, ALERTS_PREACTIVAS_AFTER,true,false);
	}
	
	//pasa la alerta de preactiva a activa; siempre devuelve true
	public static boolean activaAlertPreActiva(Context c, String id_alerta, String id_ts_al, String trigger, String desde, boolean popup, boolean from_notification,int id_switcher){
		
		// The entry is removed from the source list using its old ts and added to ACTIVAS with a
		// fresh timestamp. isold is true, so the duplicate check is skipped and the insert always
		// goes ahead. When popup is set, a single-alert popup uses the new id and ts.
		borraAlertaTipo(c, id_alerta, id_ts_al, desde,id_switcher);				
		String ts;
		ts = String.valueOf(FuncionesAlertas.getCurrentTimestamp());
		FuncionesAlertas.insertaAlertaActiva(c, id_alerta, ts, trigger, FuncionesAlertas.ALERTS_ACTIVAS,FuncionesAlertas.ALERTS_NOVISTAS,"",true,from_notification,id_switcher);
		Logger.debugSR1_Full("ALERT_LOG", "activaAlertPreActiva: inserto preactiva  "+id_alerta+" "+id_ts_al+"---"+trigger, "");
		
		if (popup){
			Alert alert = null;
			Logger.debugSR1_Basic("ALERT_TOP", "por activaAlertPreActiva");
			showPopupAlert(c, 0, alert, id_alerta, 1, ts);
		}
		Logger.debugSR1_Full("ALERT_LOG", "antes de refrescar en activaalertpre", "");
		UtilsRefresco.refrescaTextosInbox();
		Logger.debugSR1_Full("ALERT_LOG", "despues de refrescar en activaalertpre", "");
		return true;	                                   
	}
	
	/**
	 * Same promotion as the overload above, against the store selected without id_switcher.
	 */
	public static boolean activaAlertPreActiva(Context c, String id_alerta, String id_ts_al, String trigger, String desde, boolean popup, boolean from_notification){
		
		borraAlertaTipo(c, id_alerta, id_ts_al, desde);				
		String ts;
		ts = String.valueOf(FuncionesAlertas.getCurrentTimestamp());
		FuncionesAlertas.insertaAlertaActiva(c, id_alerta, ts, trigger, FuncionesAlertas.ALERTS_ACTIVAS,FuncionesAlertas.ALERTS_NOVISTAS,"",true,from_notification);
		Logger.debugSR1_Full("ALERT_LOG", "activaAlertPreActiva: inserto preactiva  "+id_alerta+" "+id_ts_al+"---"+trigger, "");
		
		if (popup){
			Alert alert = null;
			Logger.debugSR1_Basic("ALERT_TOP", "por activaAlertPreActiva");
			showPopupAlert(c, 0, alert, id_alerta, 1, ts);
		}
		Logger.debugSR1_Full("ALERT_LOG", "antes de refrescar en activaalertpre", "");
		UtilsRefresco.refrescaTextosInbox();
		Logger.debugSR1_Full("ALERT_LOG", "despues de refrescar en activaalertpre", "");
		return true;	                                   
	}
	
	/**
	 * Entries without "id_service", for example ones not written through the AFTER path, throw
	 * JSONException and are skipped. The first match wins.
	 */
	public static String getAlertaIdPreActivaAfter(Context c, String id_service){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_PREACTIVAS_AFTER,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
		}
		
		JSONObject json_alert;
		
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
					String id_service_alert = json_alert.get("id_service").toString();
					Log.i("alert", "comprobacion service: "+id_service_alert+" "+id_service);
					String id_alert = json_alert.get("id").toString();
					if (id_service_alert.equals(id_service)){
						return id_alert;
					}
				} catch (JSONException e) {
				}
			}
		
		return "";
	}
	
	/**
	 * Returns the ts of the first entry with this id in the named list, or "" when there is none
	 * or the list cannot be parsed.
	 */
	public static String getTsAlertaPreActiva(Context c, String id, String desde){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, desde,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
		}
		
		JSONObject json_alert;
		
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
            		
					if (json_alert.get("id").toString().equals(id)){
						return json_alert.getString("ts");
					}
					
				} catch (JSONException e) {
				}
			}
		
		return "";
	}
	
	//devuelve las alertas geo activadas, [{"id":..,"ts":..,"type":"geo"}], o null sin ubicacion
	public static JSONArray checkGeoAlerts(Context c, boolean necesitar_popup_alert){
		// Returns null without touching any list when location permission or providers are
		// missing. activacionAlertasNuevas and refrescaGeoAlVolverDesdeSettings both treat null as
		// nothing activated.
		if ( !compruebaUbicacionHabilitadaMovil(c)){
			return null;
		}
		
		boolean hay_popup_alert = false;
		boolean alarma_a_refrescar = false;
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_PREACTIVAS_GEO,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}

		JSONObject json_alert;
		JSONArray jsarray_posicion_colocados = new JSONArray();

		for (int i=0; i<jsarray.length();i++){
			try {
				int minutos;
				json_alert = new JSONObject (jsarray.get(i).toString());
        		String string_alert = json_alert.get("geoInfo").toString();
        		String id_alert = json_alert.get("id").toString();
        		
        		// Alerts that already have a geofence (id present in the GEOFENCE list) are left
        		// to the geofence transition path in checkGeoAlertChange.
        		boolean ya_creada_geofence_revisa = checkAlertaTipo(c, id_alert, FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE,"");
				
        		if (ya_creada_geofence_revisa){
					continue; //si ya esta creada geofence
				}
				
        		Logger.debugSR1_Full("ALERT_LOG", "paso filtro check geofence, intentando insertar "+id_alert, ""); 
        		
				int radio;
				double longitud;
				double latitud;
				// "minutes" is optional and defaults to 0. "event", "radio", "latitude" and
				// "longitude" are required; when any is missing, the JSONException skips this
				// alert.
				JSONObject jso = new JSONObject(string_alert);
				String evento = jso.getString("event");
				try{
					minutos = jso.getInt("minutes");
				}catch (Exception e){
					e.printStackTrace();
					minutos = 0;
				}
				radio = jso.getInt("radio");
				longitud = jso.getDouble("longitude");
				latitud = jso.getDouble("latitude");
				
				String string_longitud = jso.getString("longitude");
				String string_latitud = jso.getString("latitude");
				Logger.debugSR1_Basic("geofence", "latitud y longitud con double "+latitud+" "+longitud);
				Logger.debugSR1_Basic("geofence", "latitud y longitud "+string_latitud+" "+string_longitud);
				try{
					Logger.debugSR1_Basic("geofence", "jsonob_geoinfo "+jso.toString());
				}catch(Exception e){}
				
				Logger.debugSR1_Full("ALERT_LOG", "paso filtro check geofence, intentando insertar "+id_alert, "");
				
				String desde = ALERTS_PREACTIVAS_GEO;
								
				//comprueba si hemos entrado en el radio
				String posicion_actual = comprobacionRadio(c, radio, latitud, longitud, id_alert);
				String ts_anterior = getTsAlertaPreActiva(c, id_alert, FuncionesAlertas.ALERTS_PREACTIVAS_GEO);
				
				// Only an ENTRO result can activate directly. An enter event activates now. An
				// afterentering event activates now when minutes is below 2; otherwise an alarm is
				// set minutes ahead and the entry moves to ENALARMA. Example: minutes 10 on
				// entering gives an alarm ten minutes from now. Any other event, or a SALIO or
				// IGUAL result, hands the alert to a geofence.
				if (posicion_actual.equals(FuncionesAlertas.ALERTS_GEO_ENTRO)){
					if (evento.equals(FuncionesAlertas.ALERTS_GEO_AFTERENTERING)){
						if (minutos<FuncionesAlertas.umbral_minutes){
							if (activaAlertPreActiva(c, id_alert,ts_anterior,ALERT_TRIGGER_GEO,desde,false,false)){
								hay_popup_alert = true;
								JSONObject json_colocado = new JSONObject();
								json_colocado.put("id", id_alert);
								json_colocado.put("ts", getTsAlertaActiva(c, id_alert));
								json_colocado.put("type", ALERT_TRIGGER_GEO);
								jsarray_posicion_colocados.put(json_colocado);
							}
						}else{
							//checkeo de alarma activa
							alarma_a_refrescar = true;
							// An alarm is inserted only if "alarm_geo" does not already hold this
							// id, so repeated checks do not stack alarms.
							if (!FuncionesAlertas.checkAlertaTipo(c, id_alert, "alarm_geo", "")){
								FuncionesAlarmas.insertaAlarma(c, id_alert, String.valueOf(FuncionesAlertas.getCurrentTimestampAddMinutes(minutos)),"alarm_geo");
							}
							borraAlertaTipo(c, id_alert, ts_anterior, ALERTS_PREACTIVAS_GEO);
							insertaAlertaTipo(c, id_alert, ts_anterior, FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA);
						}
					}else if (evento.equals(FuncionesAlertas.ALERTS_GEO_ENTER)){
						if(activaAlertPreActiva(c, id_alert,ts_anterior,ALERT_TRIGGER_GEO,desde,false,false)){
							hay_popup_alert = true;
							JSONObject json_colocado = new JSONObject();
							json_colocado.put("id", id_alert);
							json_colocado.put("ts", getTsAlertaActiva(c, id_alert));
							json_colocado.put("type", ALERT_TRIGGER_GEO);
							jsarray_posicion_colocados.put(json_colocado);
						}
					}
					else{
						//geofence para el resto de eventos
						insertaGeofence(c,id_alert,latitud,longitud,radio,evento);
					}
				}
				else{
					insertaGeofence(c,id_alert,latitud,longitud,radio,evento);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// The popup uses the id and ts only when exactly one alert was activated. With several,
		// only the count is passed.
		if ( hay_popup_alert && necesitar_popup_alert){
			int size_alerts = jsarray_posicion_colocados.length();
			String id = null;
			String ts = null;
			if (size_alerts>0){
				if (size_alerts==1){
					try {
						JSONObject json_alerts = new JSONObject (jsarray_posicion_colocados.get(0).toString());
						id = json_alerts.get("id").toString();
						ts = json_alerts.get("ts").toString();
					} catch (Exception e1) {}
				}
			}
			Logger.debugSR1_Basic("ALERT_TOP", "por por check geo");
			showPopupAlert(c, 0, null, id, size_alerts, ts);
			UtilsRefresco.refrescaTextosInbox();
		}
		// Rescheduling runs once after the loop rather than per alert, when at least one alarm was
		// added or kept.
		if (alarma_a_refrescar){
			FuncionesAlarmas.alarmManager(c, "alarm_geo","alarm_geo_activas",AlarmReceiverGeo.class);
		}
		return jsarray_posicion_colocados;
	}//fin de checkgeoalerts
	
	/**
	 * The id is recorded in the GEOFENCE list first, so later checkGeoAlerts calls skip it. The
	 * geofence is then registered through MenuManager using the entry's old ts.
	 */
	public static void insertaGeofence(Context c, String id_alert, double latitud, double longitud,int radio, String evento){
		String ts_anterior = getTsAlertaPreActiva(c, id_alert, FuncionesAlertas.ALERTS_PREACTIVAS_GEO);
		Logger.debugSR1_Full("ALERT_LOG", "ALERTS_PREACTIVAS_GEO_GEOFENCE intenta insertar en pref "+id_alert, "");
				
		insertaAlertaTipo(c, id_alert, ts_anterior, ALERTS_PREACTIVAS_GEO_GEOFENCE);
		Gestion_Geo_Alertas.IniGeoManager(c);
		MenuManager.createGeofences(latitud, longitud, id_alert,radio,evento);
		
	}	
	
	public static boolean compruebaUbicacionHabilitadaMovil(Context c){
		
		boolean pre_marshmallow_granted;
		// From Android M on, either fine or coarse permission is enough. If the permission check
		// itself throws, the method goes on to the provider check.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try{
				boolean marshmallow_permission_fine_granted = false;
				boolean marshmallow_permission_coarse_granted = false;
				
					marshmallow_permission_fine_granted = c.checkSelfPermission(
						      Manifest.permission.ACCESS_FINE_LOCATION)
						      == PackageManager.PERMISSION_GRANTED;
				
					marshmallow_permission_coarse_granted = c.checkSelfPermission(
						      Manifest.permission.ACCESS_COARSE_LOCATION)
						      == PackageManager.PERMISSION_GRANTED;
					
					Logger.debugSR1_Basic("geofence", "compruebaUbicacionHabilitadaMovil is granted Marshmallow location fine "+marshmallow_permission_fine_granted+" coarse "+marshmallow_permission_coarse_granted);
					
					pre_marshmallow_granted = marshmallow_permission_fine_granted || marshmallow_permission_coarse_granted;
					
					if (!pre_marshmallow_granted)
						return false;
				}catch (Exception e){
					e.printStackTrace();
				}
		}
		
		LocationManager locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE); 
		// With neither GPS nor network provider enabled, the go-to-settings dialog is offered only
		// once, tracked by "popup_settings_ubication" going from "0" to "1", and false is returned
		// every time.
		if(!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
			
			SharedPreferences myPreferences
			   = c.getSharedPreferences("popup_settings_ubication", Context.MODE_MULTI_PROCESS);
			String ya_ha_pasado = myPreferences.getString("popup_settings_ubication","0");
			if (ya_ha_pasado.equals("0")){
			
				try{	
					AlertSR1 alert = new AlertSR1();
					TreeMap<String, String> varios = new TreeMap<String, String>();
					varios.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
					varios.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
					alert.init(c, ManagerInterno.TIPO_POUP_NO_LOCATION_GO_TO_SETTINGS, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_LOCATION_GO_TO_SETTINGS"),0,0, varios);
					alert.show(MenuManager.getMeFragmentManager(),"alert_dialog");
				}catch (Exception e){
				}
				
				SharedPreferences.Editor editor = myPreferences.edit();
				editor.putString("popup_settings_ubication", "1");
				editor.commit();
			
			}
			
			return false;
			}else
				return true;
		
		
	}
	
	/**
	 * Opens the system location settings and sets MenuManager.paso_por_popup_settings_location.
	 * Any failure is printed.
	 */
	public static void vaASettingsLocation(){

		try {

			Intent settingsIntent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			MenuManager.getMe().startActivity(settingsIntent);
			MenuManager.paso_por_popup_settings_location = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Opens the same location settings screen and sets the same flag as vaASettingsLocation.
	 */
	public static void vaAPermisosMarshmallow() {
		
		try {

			Intent settingsIntent = new Intent(
					Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			MenuManager.getMe().startActivity(settingsIntent);
			MenuManager.paso_por_popup_settings_location = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	//pasa a alarma las preactivas geo de las alertas recibidas en la transicion de geofence
	public static boolean checkGeoAlertChange(Context c, boolean necesita_popup_alert, String[] idsalertas){
		
		// The ids delivered by the geofence transition are gathered into a JSON array so they can
		// be filtered.
		JSONArray jsarray_alertas = new JSONArray();
		for (int i=0;i<idsalertas.length;i++)
			jsarray_alertas.put(idsalertas[i]);
		Logger.debugSR1_Full("ALERT_LOG", "id alerta/s en checkgeoalertchange "+jsarray_alertas.toString(), "");
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_PREACTIVAS_GEO,"");
				JSONArray jsarray = new JSONArray();
				
				try {
					jsarray = new JSONArray(str);
				} catch (JSONException e) {       		
					jsarray = new JSONArray();
					e.printStackTrace();
				}
				
				//---
				//FILTRA FALSOS POSITIVOS
				//---	
				JSONArray jsarray_posicion_colocados = new JSONArray();
				
				// Drops ids that are already active, deleted or waiting on an alarm, so a repeated
				// transition does not schedule a second alarm.
				jsarray_posicion_colocados = filtroAlertasGeoReceiveTransition(c, jsarray_alertas);
				
				Logger.debugSR1_Full("ALERT_LOG", "id alerta/s en checkgeoalertchange filtradas"+jsarray_posicion_colocados.toString(), "");
				jsarray_alertas = jsarray_posicion_colocados;
				
				JSONObject json_alert;
				boolean alarma_a_refrescar = false;
				// Each pre-active geo entry whose id survived the filter is converted into an
				// alarm. The inner break stops the id scan once the entry is handled.
				for (int i=0; i<jsarray.length();i++){
					try {
        				json_alert = new JSONObject (jsarray.get(i).toString());
        				String id_alert = json_alert.get("id").toString();
        				
        				for (int j=0;j<jsarray_alertas.length();j++){
        					String id_filtrada = jsarray_alertas.get(j).toString();
        					if (!id_filtrada.equals(id_alert)) 
        						continue;
        				
        					Logger.debugSR1_Full("ALERT_LOG", "id alerta/s en checkgeoalertchange inserta en activa o alarma:"+id_filtrada, "");
        				
        					String string_alert = json_alert.get("geoInfo").toString();
        					JSONObject json = new JSONObject(string_alert);
    						// The read values are discarded. The calls only make entries missing
    						// "event", "radio" or coordinates throw JSONException and be skipped.
    						json.getString("event");
            				int minutos;
    						try{
    							minutos = json.getInt("minutes");
    						}catch (Exception e){
    							e.printStackTrace();
    							minutos = 0;
    						}
        					json.getInt("radio");
        					json.getDouble("longitude");
        					json.getDouble("latitude");
        					String ts_anterior = getTsAlertaPreActiva(c, id_alert,FuncionesAlertas.ALERTS_PREACTIVAS_GEO);
        					alarma_a_refrescar = true;
        					// Minutes below 2 give an alarm 30 seconds ahead; otherwise the alarm
        					// is set minutes ahead. In both cases the entry moves from GEO to
        					// ENALARMA with its old ts.
        					if (minutos<FuncionesAlertas.umbral_minutes){
        						//alarma casi instantanea
        						if (!FuncionesAlertas.checkAlertaTipo(c, id_alert, "alarm_geo", "")){
        							FuncionesAlarmas.insertaAlarma(c, id_alert, String.valueOf(FuncionesAlertas.getCurrentTimestampAddSeconds(FuncionesAlertas.segundos_geo_instantanea)), "alarm_geo");
        						}
        						borraAlertaTipo(c, id_alert, ts_anterior, ALERTS_PREACTIVAS_GEO);
        						insertaAlertaTipo(c, id_alert, ts_anterior, FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA);
        					}else{
        						//checkeo de alarma activa
        						if (!FuncionesAlertas.checkAlertaTipo(c, id_alert, "alarm_geo", "")){
        							FuncionesAlarmas.insertaAlarma(c, id_alert, String.valueOf(FuncionesAlertas.getCurrentTimestampAddMinutes(minutos)), "alarm_geo");
        						}
        						borraAlertaTipo(c, id_alert, ts_anterior, ALERTS_PREACTIVAS_GEO);
        						insertaAlertaTipo(c, id_alert, ts_anterior, FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA);
        					}
        					//borrar geofence
        					
        					MenuManager.remove_alert_geo(id_alert);
        					// ts is passed as "", and the GEOFENCE list matches by id only in
        					// borraAlertaTipo, so the marker is removed. The next checkGeoAlerts
        					// will not skip this id, but the entry is no longer in GEO either.
        					borraAlertaTipo(c, id_alert, "", FuncionesAlertas.ALERTS_PREACTIVAS_GEO_GEOFENCE);
        					break;
        				}
    					
        			} catch (JSONException e) {
        				e.printStackTrace();
        			}
				}
		
		if (alarma_a_refrescar){
			FuncionesAlarmas.alarmManager(c, "alarm_geo","alarm_geo_activas",AlarmReceiverGeo.class);
		}
		
		return false;
	}
	
	
	/**
	 * Returns, in order, the ids not found by id in ACTIVAS, BORRADAS or ENALARMA.
	 */
	public static JSONArray filtroAlertasGeoReceiveTransition(Context c, JSONArray jsarray_alertas){
		boolean remove;
		JSONArray jsarray;
		jsarray = new JSONArray();
		for (int i=0;i<jsarray_alertas.length();i++){
			try {
				String id_alerta = jsarray_alertas.get(i).toString();
				remove = false;
				remove = checkAlertaTipo(c, id_alerta, FuncionesAlertas.ALERTS_ACTIVAS,"");
				if (!remove)
					remove = checkAlertaTipo(c, id_alerta, FuncionesAlertas.ALERTS_BORRADAS,"");
				if (!remove)
					remove = checkAlertaTipo(c, id_alerta, FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA,"");
				
			if (!remove)
				jsarray.put(id_alerta);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsarray;
	}
	
	/**
	 * Reads the stored state for this alert, gets the current inside/outside state and returns the
	 * transition. Example: stored estaba_dentro and now outside gives SALIO. No stored record
	 * counts as estaba_fuera, so the first check made while inside gives ENTRO.
	 */
	public static String comprobacionRadio(Context c, int radio, double latitud, double longitud, String id_alert){
		
		boolean estaba_dentro;
		
		//lee
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_GEO_POSICIONES_ALERTAS,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		JSONObject json_alert;
		JSONArray jsnarray = new JSONArray(); //nuevo jsarray
		JSONObject jsobnueva = new JSONObject();
		String p_actual = FuncionesAlertas.ALERTS_GEO_IGUAL;
		for (int i=0; i<jsarray.length();i++){
			try {				
				json_alert = new JSONObject (jsarray.get(i).toString());
        		
				if (json_alert.get("id").toString().equals(id_alert)){
					// The matching record is taken out of the list, and the others are copied, so
					// the updated record is re-added once at the end.
					jsobnueva = json_alert;
				}else{
					jsnarray.put(json_alert);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		String posicion_anterior;
		try {
			posicion_anterior = jsobnueva.getString("posicionactual");
		} catch (Exception e) {
			e.printStackTrace();
			posicion_anterior = FuncionesAlertas.ALERTS_GEO_ESTABA_FUERA; //forzado para el enter si no se encuentra el elemento
		}
		
		// Whether the device is inside the radius is decided by
		// FuncionesGeo.obtener_posicionGoogleGeo.
		estaba_dentro = FuncionesAlertas.comprobacionRadioDentroGeoPoint(c,radio,latitud,longitud,id_alert);
		
		if (estaba_dentro){
			p_actual = FuncionesAlertas.ALERTS_GEO_ESTABA_DENTRO;
		}else
			p_actual = FuncionesAlertas.ALERTS_GEO_ESTABA_FUERA;
		
		Log.i("alert", "posicion de :"+id_alert+" anterior:"+posicion_anterior+" actual:"+p_actual+" radio:"+radio+" lat:"+latitud+" lon:"+longitud );
		
		//escribe
		String p_guardar = FuncionesAlertas.ALERTS_GEO_IGUAL;	
		try{
		jsobnueva.put("id", id_alert);
		jsobnueva.put("latitude", latitud);
		jsobnueva.put("longitude", longitud);
		jsobnueva.put("radio", radio);
		
		jsobnueva.put("posicionactual",p_actual);
		
		{
			if ( !posicion_anterior.equals(p_actual)){
				if ( p_actual.equals(FuncionesAlertas.ALERTS_GEO_ESTABA_FUERA))
					p_guardar = FuncionesAlertas.ALERTS_GEO_SALIO;
				else if ( p_actual.equals(FuncionesAlertas.ALERTS_GEO_ESTABA_DENTRO))
					p_guardar = FuncionesAlertas.ALERTS_GEO_ENTRO;
			}else{
				p_guardar = FuncionesAlertas.ALERTS_GEO_IGUAL;
			}
		}
		
		jsnarray.put(jsobnueva);
		
		// The whole positions list is written back, with this alert's record moved to the end.
		Funciones_aux.insertaVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO, FuncionesAlertas.ALERTS_GEO_POSICIONES_ALERTAS,jsnarray.toString(),0);
		}catch (JSONException e){
			e.printStackTrace();
		}
		
		return p_guardar;// entro, salio o igual
		
	}
	
	public static boolean comprobacionRadioDentroGeoPoint(Context contexto, int radio, double latitud, double longitud, String id_place){
		return FuncionesGeo.obtener_posicionGoogleGeo(contexto, Funciones_aux.TIPO_ESCRIBE_A_SHARED, radio, latitud, longitud, id_place);
	}
	
	//pasa las preactivas checkout a alarma; siempre devuelve false
	public static boolean checkCheckoutAlerts(Context c, boolean no_aplica_comprobacion){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_PREACTIVAS_CHECKOUT,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		//hora
		int establecimiento = Funciones.getEstablecimientoActual(c);
		String user_checkout = MenuManager.user_info.getUser_checkout(establecimiento); //yyyy-mm-dd
		Logger.debugSR1_Full("ALERT_LOG", "datos user: "+MenuManager.user_info.getname()+" - "+user_checkout+" - "+MenuManager.user_info.getarray_user_checkout(), "");
		
		JSONObject json_alert;
		boolean necesita_relanzar_alarma = false;
		for (int i=0; i<jsarray.length(); i++){
			try {
				json_alert = new JSONObject (jsarray.get(i).toString());
				String id_alert = json_alert.get("id").toString();
				String horadia = json_alert.getString("checkout_time"); //00:00

					long time = getTimestampCheck(c,user_checkout,horadia);
					
					Logger.debugSR1_Full("ALERT_LOG", "inserta checkout alert "+id_alert+" "+user_checkout+" "+horadia+" "+time, "");
					
					String ts_anterior = getTsAlertaPreActiva(c, id_alert,FuncionesAlertas.ALERTS_PREACTIVAS_CHECKOUT);
					
					//checkeo de alarma activa
					necesita_relanzar_alarma = true;
					// Each checkout pre-active gets an alarm at the computed time unless
					// "alarm_checkout" already holds its id. It is then moved to ENALARMA with its
					// old ts.
					if (!FuncionesAlertas.checkAlertaTipo(c, id_alert, "alarm_checkout", "")){
						Logger.debugSR1_Full("ALERT_LOG", "inserta alarma checkout");
						FuncionesAlarmas.insertaAlarma(c, id_alert, String.valueOf(time), "alarm_checkout");
					}else
						Logger.debugSR1_Full("ALERT_LOG", "no inserta alarma checkout");
					borraAlertaTipo(c, id_alert,ts_anterior,ALERTS_PREACTIVAS_CHECKOUT);//borra la preactiva con su ts correspondiente
					insertaAlertaTipo(c, id_alert,ts_anterior,FuncionesAlertas.ALERTS_PREACTIVAS_ENALARMA);

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		// Alarms are rescheduled once when any checkout entry was processed.
		if ( necesita_relanzar_alarma ){
			FuncionesAlarmas.alarmManager(c, "alarm_checkout","alarm_checkout_activas",AlarmReceiverCheckOut.class);
		}
		
		return false;
	}
	
	/**
	 * Parses fecha as local midnight of that day and adds the hours and minutes from horadia. For
	 * example, "18:30" gives 18:30 on that date. A null fecha gives 0, and a horadia without ":"
	 * throws, is caught, and leaves midnight.
	 */
	public static long getTimestampCheck(Context context,String fecha,String horadia){
		
		long time = 0;
		
		if (fecha!=null){
			
			//fecha
			SimpleDateFormat formatofecha = new SimpleDateFormat("yyyy-MM-dd");
			Date date = null;
			try {
				date = formatofecha.parse(fecha); //de string a date
			} catch (ParseException e) {
				e.printStackTrace();
			}	
			
			Calendar c = Calendar.getInstance();
			c.setTime(date);
			
			//horadia 00:00
			if ( horadia != null ){
			try{
				if (! horadia.equals("")){
				
					String[] separated = horadia.split(":");
				
						String hora = separated[0];
						String minutos = separated[1];
						
						c.add(Calendar.HOUR_OF_DAY, Integer.parseInt(hora));
						c.add(Calendar.MINUTE, Integer.parseInt(minutos));	
			
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			}
			
			long timestamp_hoy = c.getTimeInMillis();
			time = timestamp_hoy;
			
		}
		
		return time;
	}
	
	/**
	 * Midnight at the start of the current local day, in milliseconds.
	 */
	public static long getCurrentTimestampDay(){
		
		long ms = 0;
		
		Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.HOUR_OF_DAY, 0);
   	    calendar.set(Calendar.MINUTE, 0);
   	    calendar.set(Calendar.SECOND, 0);
   	    calendar.set(Calendar.MILLISECOND, 0);
   	    ms = calendar.getTimeInMillis();
   	    
		return ms;
	}
	
	/**
	 * Current time in milliseconds. It is used as ts for every new activation.
	 */
	public static long getCurrentTimestamp(){
		
		return Calendar.getInstance().getTimeInMillis();
	}
	
	/**
	 * Current time plus the given minutes, used as alarm time. For example, 10 gives ten minutes
	 * from now.
	 */
	public static long getCurrentTimestampAddMinutes(int minutes){

		Calendar cal_event_start_more_five = Calendar.getInstance();
    	cal_event_start_more_five.add(Calendar.MINUTE, minutes);
		return cal_event_start_more_five.getTimeInMillis();
	}
	
	/**
	 * Current time plus the given seconds. checkGeoAlertChange passes 30.
	 */
	public static long getCurrentTimestampAddSeconds(int Seconds){

		Calendar cal_event_start_more_five = Calendar.getInstance();
    	cal_event_start_more_five.add(Calendar.SECOND, Seconds);
		return cal_event_start_more_five.getTimeInMillis();
	}
	
	/**
	 * Matches ACTIVAS by id only. An unparsable stored value leaves the array null, and the
	 * resulting exception is caught, so the answer is false.
	 */
	public static boolean isAlertaActiva(Context c, String id_alerta){
		try{
			String str_alertsvistas;
			str_alertsvistas = Funciones_aux.getVariosElementosShared(c, FuncionesAlertas.ALERTS_ESTADO,FuncionesAlertas.ALERTS_ACTIVAS,"");
			JSONArray jsarray_vistas = null;
			try {
				jsarray_vistas = new JSONArray(str_alertsvistas);
			} catch (JSONException e) {       		
			}
			
			JSONObject json_alert;
			
			for (int i=0; i<jsarray_vistas.length();i++){
    			try {
    				json_alert = new JSONObject (jsarray_vistas.get(i).toString());
            		if (json_alert.get("id").toString().equals(id_alerta)){
            			return true;
            		}
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    		}
			
		}catch ( Exception e ){
			Logger.debugSR1_Full("BEACONS", "ERROR EN LA FUNCION isAlertaActiva: "+e.toString(), "");
		}
		return false;
	}
	
	/**
	 * Returns the first active entry with this id, rebuilt as an Alert carrying the stored ts.
	 * Entries that fail to rebuild are logged and skipped. Returns null when there is no usable
	 * match.
	 */
	public static Alert getAlertaActivaWithTs(Context c, String id_alerttocheck){
		
		String str = Funciones_aux.getVariosElementosShared(c, ALERTS_ESTADO, FuncionesAlertas.ALERTS_ACTIVAS,"");
		JSONArray jsarray = new JSONArray();
		
		try {
			jsarray = new JSONArray(str);
		} catch (JSONException e) {       		
			jsarray = new JSONArray();
			e.printStackTrace();
		}
		
		JSONObject json_alert;
		
			for (int i=0; i<jsarray.length();i++){
				try {				
					json_alert = new JSONObject (jsarray.get(i).toString());
            		String idservicio = json_alert.getString("id");
					Logger.debugSR1_Full("ALERT_TOP", "id: "+idservicio+" id_alerttocheck "+id_alerttocheck, "");
					if (idservicio.equals(id_alerttocheck))	{
					
						 Logger.debugSR1_Full("ALERT_TOP", "jsontostring: "+json_alert.toString(), "");
						 Alert al = FuncionesUserSync.getAlertFromNodo(json_alert.get("alert").toString(),c);
						 al.setts_m(Long.parseLong(json_alert.getString("ts")));
						 Logger.debugSR1_Full("ALERT_TOP", "id: "+idservicio+" ts "+json_alert.getString("ts"), "");
						return al;
					}else {
						Logger.debugSR1_Full("ALERT_LOG", "cogida de activas: "+idservicio+" "+json_alert.getString("ts"), "");
					}
				} catch (Exception e) {
					Logger.debugSR1_Full("ALERT_TOP", "ERRROOOOOOOOR: "+e.toString(), "");
					e.printStackTrace();
				}
			}
		
		return null;
	}
	
	//imagenes del objeto enlazado a la alerta segun su tipo, o null
	public static ArrayList<Integer> getObjectFromAlert(int tipo, int id_objeto, int id_modulo, int id_padre, Context c){
		
		// Picks the image list by the tipo code. Codes 3 to 6, 11, 13 and 14 look up different
		// objects. Codes 1, 2, 8, 12, 22 and any code without a branch return null, as does any
		// exception.
		if (tipo != 1 && tipo != 2){
			try{
				if (tipo == 3)
					return Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_objeto, c, null, null).getimages();
				
				if (tipo == 4){
					ArrayList<Combos_Items> combos = Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_padre, c);
					for (int i=0; i<combos.size(); i++)
						if (id_objeto == combos.get(i).getid())
							return combos.get(i).getimages();
				}else if (tipo == 5){
					ArrayList<Products_Item> productos = Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_padre, c);
					for (int i=0; i<productos.size(); i++)
						if (id_objeto == productos.get(i).getid())
							return productos.get(i).getimages();
				}else if (tipo == 6){
					ArrayList<Product_Categories_Item> categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(id_modulo, id_padre, c);
					for (int i=0; i<categorias.size(); i++)
						if (id_objeto == categorias.get(i).getid())
							return categorias.get(i).getimages();
				}else if (tipo != 8){
					if (tipo == 11){
						Event evento = FuncionesUserSync.getEventById(MenuManager.getMe(), MenuManager.user_sync_data, String.valueOf(id_objeto));
						if (evento != null)
							return evento.getimages();
					}else if (tipo != 12 && tipo != 22){
						if (tipo == 13){
							ArrayList<Clase_Item_Item> items = Funciones_Utilidades.ObtenerItemsItems_Categoria_(id_objeto, id_modulo, id_padre, c, "");
							if (items != null && items.size() > 0){
								int size = items.size();
								// Picks a random item: Math.random() times size, truncated. With 4
								// items this gives an index from 0 to 3.
								return items.get((int) (Math.random() * size)).getimages();
							}
						}else if (tipo == 14){
							// Code 14 tries the module item first and falls back to the item
							// lookup only when that returns null.
							Modulo_Generico generico = Funciones_Utilidades.Obtener_Item_Modulo(id_modulo, id_padre, c, null, null);
							if (generico != null)
								return generico.getimages();
							Clase_Item_Item item = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(id_modulo), String.valueOf(id_padre), String.valueOf(id_objeto), c);
							if (item != null)
								return item.getimages();
						}
					}
				}
			}catch (Exception e){}
		}
		return null;
	}
	
	public static void showNotificationAlert(Context c, int id_service){
	}
}
