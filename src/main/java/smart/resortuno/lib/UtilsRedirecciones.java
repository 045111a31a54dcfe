/*
 * Stores the ids carried by push notifications in one SharedPreferences file and later uses them
 * to pick which screen to open. marcaRedireccion writes a single target id, chosen by a priority
 * order of flags, plus the sender establishment id. The redireccion and goTo methods read those
 * ids back, refresh or query the matching lists (alerts, the scheduled list in UtilsSchedule, the
 * request list in FuncionesRequests, meetme chats) and look for the item. On a match they add a
 * Navegacion entry to Almacen_Navegacion and then call ManagerInterno.show with the same screen
 * id; otherwise most of them fall back to a list screen. The establishment methods compare the
 * push's establishment with the one currently in use and build a notice text. The ids must be
 * written before the redirect methods run, since every reader depends on the MenuManager.getMe()
 * instance and on the stored preferences.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.UtilsMeetme;
import smart.resortuno.moduloUserSync.Booking;
import smart.resortuno.moduloUserSync.Order;
import smart.resortuno.moduloUserSync.RequestLead;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Shedule;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.push.Gestion_Push;

/**
 * All members are static, so callers share one set of stored ids. Nothing in this class removes a
 * key, so a stored id stays until the next write replaces it.
 */
public class UtilsRedirecciones {
	//claves para redirecciones
	public static final String REDIRECCION_NOTIFICATIONS = "redireccionNotifications";
	/**
	 * Unlike the other keys, this entry holds a JSON object string with "id" and "ts" fields,
	 * which redireccionInbox parses.
	 */
	public static final String LAST_IDTS_ALERT = "lastIdTsAlertPush";
	public static final String LAST_ID_REQUEST = "lastIdRequestPush";
	
	/**
	 * Written both for on-demand schedule pushes and for plain booking pushes, so both reach
	 * goToBookingDetailFromPush through the same key.
	 */
	public static final String LAST_ID_BOOKINGONDEMAND = "lastIdBookingOnDemand";
	public static final String LAST_ID_ORDER = "lastIdOrder";
	public static final String LAST_ID_CHAT = "lastIdChat";
	public static final String LAST_ID_ESTABLISHMENT = "lastIdEstablishment";
	
	//marca la redireccion en sharedpreferences
	public static void marcaRedireccion(boolean conbooking, boolean conalert, boolean conchat, String id_booking, String id_alert_inbox, String id_chat, Context context, boolean schedule_order, String schedule_id, boolean schedule_request, String request_id, 
			String establishmentId_recibido, boolean schedule_onDemand, String schedule_id_onDemand){
		// Only the first true flag in the chain below is stored. For example, with conbooking and
		// conalert both true, only id_booking is saved and the alert id is dropped.
		Logger.debugSR1_Basic("pushes", "marcaRedireccion " + conbooking + ", " + conalert + ", " + conchat + ", " + id_alert_inbox + " " + id_chat + ", " + schedule_request + ", " + request_id + ", " + establishmentId_recibido);
		if(schedule_onDemand){
			setLastIdBookingOnDemand(context, schedule_id_onDemand);
		}
		else if (conbooking){
			setLastIdBookingOnDemand(context, id_booking);
		}
		else if (conalert){
			Log.i("pushes","setlastid: " + id_alert_inbox + " __");
			// The timestamp is always passed empty here, so redireccionInbox has to look it up
			// with getTsAlertaActiva before it can open the alert.
			setLastIdAlert(context, id_alert_inbox, "");
		}
		else if (conchat){
			setLastIdChat(context, id_chat);
		}
		else if (schedule_order){
			setLastIdOrderOnDemand(context, schedule_id);
		}
		else if (schedule_request){
			setLastIdRequest(context, request_id);
		}
		Log.i("pushes", "establishmentId_recibido " + establishmentId_recibido);
		// Written whatever the flags are. Passing null to Editor.putString removes the key, so the
		// getter then returns "".
		setLastIdEstablishmentPush(context, establishmentId_recibido);
	}

	/**
	 * Wraps id and ts in a JSON object. If id_alert is null, JSONObject.put removes the "id" key,
	 * so obj.get("id") later throws in redireccionInbox and the alert list is shown instead.
	 */
	public static void setLastIdAlert(Context c, String id_alert, String ts){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id_alert);
			obj.put("ts", ts);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		editor.putString(UtilsRedirecciones.LAST_IDTS_ALERT, obj.toString());
		// commit writes synchronously before it returns, so a redirect that runs right after this
		// call reads the new value.
		editor.commit();
	}
	
	/**
	 * Returns the raw JSON string, or "" when nothing has been stored.
	 */
	public static String getLastIdAlert(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_IDTS_ALERT, "");
	}
	
	/**
	 * Stores the request id as a plain string, read back by getLastIdRequest and
	 * goToRequestDetailFromPush.
	 */
	public static void setLastIdRequest(Context c, String id_alert){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		editor.putString(UtilsRedirecciones.LAST_ID_REQUEST, id_alert);
		editor.commit();
	}
	
	public static String getLastIdRequest(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_ID_REQUEST, "");
	}
	
	/**
	 * Plain string setter. The value is later parsed with Integer.parseInt in
	 * goToRedireccionBookingOrOrder.
	 */
	public static void setLastIdBookingOnDemand(Context c, String id_order){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		editor.putString(UtilsRedirecciones.LAST_ID_BOOKINGONDEMAND, id_order);
		editor.commit();
	}
	
	public static String getLastIdBookingOnDemand(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_ID_BOOKINGONDEMAND, "");
	}

	/**
	 * Order ids use a separate key from bookings, so storing an order does not overwrite a stored
	 * booking id.
	 */
	public static void setLastIdOrderOnDemand(Context c, String id_order){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		editor.putString(UtilsRedirecciones.LAST_ID_ORDER, id_order);
		editor.commit();
	}
	
	public static String getLastIdOrderOnDemand(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_ID_ORDER, "");
	}
	
	/**
	 * Chat id read by redireccionMeetmeChatMessage to decide between opening a chat and showing
	 * the matchings list.
	 */
	public static void setLastIdChat(Context c, String id_chat){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		editor.putString(UtilsRedirecciones.LAST_ID_CHAT, id_chat);
		editor.commit();
	}
	
	public static String getLastIdChat(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_ID_CHAT, "");
	}
	
	/**
	 * Establishment id of the last push, compared with the current establishment in
	 * checkEstablishmentById and getAndCheckNameEstablishmentById23.
	 */
	public static void setLastIdEstablishmentPush(Context c, String id_establishment){
		SharedPreferences capitulo_share = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor editor = capitulo_share.edit();
		editor.putString(UtilsRedirecciones.LAST_ID_ESTABLISHMENT, id_establishment);
		editor.commit();
	}
	
	public static String getLastIdEstablishmentPush(Context c){
		SharedPreferences datos = c.getSharedPreferences(UtilsRedirecciones.REDIRECCION_NOTIFICATIONS, Context.MODE_MULTI_PROCESS);
		return datos.getString(UtilsRedirecciones.LAST_ID_ESTABLISHMENT, "");
	}
	
	//////REDIRECCIONES
	//redireccion a inbox
	public static void redireccionInbox(){
		//comprueba si hay algun id de push guardado para abrir
		Log.i("pushes","redireccionInbox");
		// Any failure inside, such as malformed JSON or a missing field, lands in the outer catch,
		// which still tries to show list screen 21.
		try{
			MenuManager m = MenuManager.getMe();
			String last_id = UtilsRedirecciones.getLastIdAlert(m);
			try{Logger.debugSR1_Basic("NEW_LOGIN", "redireccionInbox lastid: " + last_id);
			}catch(Exception e){}
			// No usable stored value: screen 21 is shown, either through
			// Update_New_User_Navigation or through muestraFragmentMenu, depending on
			// check_New_User_Navigation.
			if(!Utils.checkStr(last_id)){
				//mostrar la lista de alertas
				if(Almacen_Navegacion.check_New_User_Navigation(m)){
					Almacen_Navegacion.Update_New_User_Navigation(m, 21);
				}
				else Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
			}
			else{
				//hay algun id que recuperar...
				Log.i("pushes", "alert del push anterior " + last_id);
				// Throws JSONException if the stored string is not a JSON object. The catch below
				// then shows screen 21.
				JSONObject obj = new JSONObject(last_id);
				String id_alert_info = obj.get("id").toString();
				String ts_alert_info = obj.get("ts").toString();
				//si no se paso el ts se busca la alerta para recuperarlo
				if(!Utils.checkStr(ts_alert_info)){
					// marcaRedireccion stores ts as "", so this lookup is the normal path for
					// alerts that came from a push.
					ts_alert_info = FuncionesAlertas.getTsAlertaActiva(m, id_alert_info);
				}
				Log.i("pushes", "ts alert del push anterior " + ts_alert_info);
				// Opens the detail only when both the id and the ts are usable; otherwise it falls
				// back to the list.
				if(Utils.checkStr(id_alert_info) && Utils.checkStr(ts_alert_info)){
					//marca la alerta como vista
					FuncionesAlertas.insertaAlertaTipo(m, id_alert_info, ts_alert_info, "alerts_vistas");
		            FuncionesAlertas.borraAlertaTipo(m, id_alert_info, ts_alert_info, "alerts_no_vistas");
					UtilsRefresco.actualiza_inbox(MenuManager.clase_home, 1);
					int push_notification_id = -1;
					// setLastIdAlert never writes "notificationId", so for values it stored getInt
					// throws here and the id stays -1.
					try{push_notification_id = obj.getInt("notificationId");}catch(Exception e){}
					Open_Detail_Inbox(id_alert_info, push_notification_id); 
				}
				else{
					if(Almacen_Navegacion.check_New_User_Navigation(m)){
						Almacen_Navegacion.Update_New_User_Navigation(m, 21);
					}
					else Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
				}
			}
		}catch(Exception e){
			// Fallback that repeats the list navigation. A second failure is swallowed, and the
			// original stack trace is printed afterwards.
			try{
				if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
					Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 21);
				}
				else Almacen_Navegacion.muestraFragmentMenu(21, MenuManager.getMe());
			}catch(Exception er){
			
			}
			e.printStackTrace();
		}
	}
	/**
	 * Same structure as redireccionInbox, with list screen 204. A stored id is not used here
	 * directly: goToRequestDetailFromPush reads the same key again.
	 */
	public static void redireccionRequests(){
		//comprueba si hay algun id de push guardado para abrir
		Log.i("pushes","redireccionrequests");
		try{
			MenuManager m = MenuManager.getMe();
			String last_id = UtilsRedirecciones.getLastIdRequest(m);
			try{Logger.debugSR1_Basic("NEW_LOGIN", "redireccionRequests lastid: " + last_id);
			}catch(Exception e){}
			if(!Utils.checkStr(last_id)){
				//mostrar la lista
				if(Almacen_Navegacion.check_New_User_Navigation(m)){
					Almacen_Navegacion.Update_New_User_Navigation(m, 204);
				}
				else Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
			}
			else{
				//hay algun id que recuperar...
				Log.i("pushes", "alert del push anterior " + last_id);
				//abre el detalle del request
				goToRequestDetailFromPush();
			}
		}catch(Exception e){
			try{
				if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
					Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 204);
				}
				else Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
			}catch(Exception er){
			
			}
			e.printStackTrace();
		}
	}
	
	//redirecciona al detalle de inbox
	public static void Open_Detail_Inbox(String id, int push_id){
		// Example: id "57" and push_id -1 give {"id_alert":"57","id_notification":"-1"}.
		// String.valueOf turns a null id into the text "null".
		TreeMap<String, String> hm = new TreeMap<String, String>();
		hm.put("id_alert", String.valueOf(id));
		hm.put("id_notification", String.valueOf(push_id));
		// The navigation entry is added before ManagerInterno.show is called with the same screen
		// id 212, so the stack and the shown screen stay matched.
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(212, 0, hm));
		ManagerInterno.show(212,  MenuManager.getMeFragmentManager(),  10 , 0, String.valueOf(212));
	}
	
	
	/////////////////BOOKINGSONDEMAND
	//cuando viene de la notificacion push
	public static void goToBookingDetailFromPush(){
		Log.i("pushes", "redireccionOnDemand, booking");
		MenuManager m = MenuManager.getMe();
		String lastid = getLastIdBookingOnDemand(m);
		goToRedireccionBookingOrOrder(lastid, m, LAST_ID_BOOKINGONDEMAND);
	}
	
	//cuando viene de la notificacion push
	public static void goToOrderDetailFromPush(){
		Log.i("pushes", "redireccionOnDemand, order");
		MenuManager m = MenuManager.getMe();
		String lastid = getLastIdOrderOnDemand(m);
		goToRedireccionBookingOrOrder(lastid, m, LAST_ID_ORDER);
	}
	
	//cuando viene de la notificacion push
	public static void goToRequestDetailFromPush(){
		Log.i("pushes", "redireccionOnDemand, order");
		MenuManager m = MenuManager.getMe();
		String lastid = getLastIdRequest(m);
		goToRedireccionRequests(lastid, m, LAST_ID_REQUEST);
	}

	//busca el id en la lista de schedule y abre su detalle
	public static void goToRedireccionBookingOrOrder(String lastid, Context con, String keydelete){
		if(!Utils.checkStr(lastid)){
			//mostrar la lista
			if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
				Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
			}
			else Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
		}
		else{
			//hay algun id que recuperar...debe ser de un booking ya pedido
			Log.i("pushes", "schedule id booking or order del push anterior: " + lastid);
			//obtiene el schedule
			try{
				// Refreshes the shared static list before iterating, so the search runs on the
				// refreshed contents rather than a stale copy.
				UtilsSchedule.refreshCanceledScheduled(con);
				Log.i("pushes","tamano array schedule orders " + UtilsSchedule.ArrayList_All_Scheduled.size());
				for(int pos=0; pos<UtilsSchedule.ArrayList_All_Scheduled.size();pos++){
					//obtenemos si coincide el id, sacamos el nombre, fecha, hora
					Item_Shedule item = UtilsSchedule.ArrayList_All_Scheduled.get(pos);
					Log.i("pushes", "item schedule " +  item.getTipo_value());
					String title = "";
					String date = "";
					String time = "";
					String info_json = "";
					int scheduleid = 0;
					int module = 0;
					int service_item = 0;
					//si es booking
					if(item.getTipo_value()!=0){
						Booking item_Schedule_Booking = item.getBooking();
						scheduleid = item_Schedule_Booking.getId();
						module = item_Schedule_Booking.getCmsModule();
						service_item = item_Schedule_Booking.getService();
						date = item_Schedule_Booking.getBookingDate();
						time = item_Schedule_Booking.getBookingHour();
						info_json = item_Schedule_Booking.getInfo_json();
					}
					else{
						//order
						Order order = item.getOrder();
						scheduleid = order.getId();
						// Orders always carry module 18 in the detail parameters, instead of a
						// value read from the order.
						module = 18;
						service_item = order.getService();
						// The datetime is split on a space: "D T" gives date D and time T. With no
						// space, index 1 throws and time stays "". A null value leaves both date
						// and time as "".
						try{date = order.getDeliveryDatetime().split(" ")[0];}catch(Exception e){}
						try{time = order.getDeliveryDatetime().split(" ")[1];}catch(Exception e){}
						info_json = order.getInfo_json();
						title = order.getName();
					}
					try{
						// A non-numeric lastid throws here on every item. Each throw is caught per
						// item, so the loop ends without opening anything and the list is shown
						// after it.
						if(scheduleid==Integer.parseInt(lastid)){
							Log.i("pushes", "match en lista scheduled de " + lastid);
							//match abre detalle
							String type_received = String.valueOf(item.getTipo_value());
							//obtenemos el titulo del booking
							  if(item.getTipo_value()==1){title = Funciones_Utilidades.Obtener_Item_Modulo(module, service_item, con, null, null).gettitulo();}
							  String scheduleIdString = String.valueOf(scheduleid);
							  String id_module = String.valueOf(module);
							  Log.i("pushes","match: " + title + " " + date + " " + time + " " + info_json + " :" + type_received);
				  				TreeMap<String, String> hm = new TreeMap<String, String>();
				  				hm.put("doble_back", "0"); 
				  				hm.put("name", title);
				  				hm.put("title", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BOOKING_SUMMARY"));
				  				hm.put("info_json", info_json);
				  				hm.put("id", scheduleIdString);
				  				hm.put("module", id_module);
				  				hm.put("Fecha",date);
				  				hm.put("hora",time);
				  				int type_rec = Integer.valueOf(type_received).intValue();
				  					// Orders (type 0) get tipo_detalle "3"; every booking type
				  					// gets "0".
				  					if(type_rec==0){
				  						hm.put("tipo_detalle", String.valueOf(3));
				  					}
				  					else{
				  						hm.put("tipo_detalle", String.valueOf(0));
				  					}
								  Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, hm));
								  
								  ManagerInterno.show(69,  MenuManager.getMeFragmentManager(),  10 , 0, String.valueOf(69));
							  // Returns on the first match, so a later item with the same id is
							  // never opened.
							  return;
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				//sin coincidencia, mostrar la lista
				if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
					Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
				}
				else Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
			}catch(Exception e){
				// Covers failures outside the per-item try, such as the refresh or an item with a
				// null booking or order.
				e.printStackTrace();
				try{
					if(Almacen_Navegacion.check_New_User_Navigation(MenuManager.getMe())){
						Almacen_Navegacion.Update_New_User_Navigation(MenuManager.getMe(), 150);
					}
					else Almacen_Navegacion.muestraFragmentMenu(150, MenuManager.getMe());
				}catch(Exception er){
				
				}
			}
		}
	}
	
	//busca el id en la lista de requests y abre su detalle
	public static void goToRedireccionRequests(String lastid, Context con, String keydelete){
		if(!Utils.checkStr(lastid)){
			//mostrar la lista
			if(Almacen_Navegacion.check_New_User_Navigation(con)){
				Almacen_Navegacion.Update_New_User_Navigation(con, 204);
			}
			else Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
			
		}else{
			Log.i("pushes", "request id del push anterior: " + lastid);
			//obtiene los requests
			try{
				// Fills the shared static request list before the loop reads it.
				FuncionesRequests.getRequestsFromNode(con);
				for(int pos=0; pos<FuncionesRequests.ArrayList_Requests.size();pos++){
					//obtenemos si coincide el id, sacamos el nombre, fecha, hora
					RequestLead item = FuncionesRequests.ArrayList_Requests.get(pos);
					String date = "";
					String time = "";
					String info_json = "";
					int requestId = item.getId();
					int module = 0;
					int service_item = 0;
					try{
						// A non-numeric lastid throws on every item. Each throw is caught per
						// item, so the list screen is shown after the loop.
						if(requestId==Integer.parseInt(lastid)){
							Log.i("pushes", "match en lista scheduled de " + requestId);
							//match abre detalle
							module = item.getCmsModule();
							service_item = item.getService();
							try{date = item.getCreationDatetime().split(" ")[0];}catch(Exception e){}
							try{time = item.getCreationDatetime().split(" ")[1];}catch(Exception e){}
							
							try{
								info_json = item.getInfo_json();
								// If either product lookup returns null, the getName or
								// getDescription call below throws. The inner catch then lets the
								// loop continue, and without another match the list is shown.
								Products_Item product = Funciones_Utilidades.Obtener_Products(String.valueOf(item.getCmsModule()), String.valueOf(item.getService()), String.valueOf(item.getCustomData_productId()), con);
								Products_Item_Type product_type = Funciones_Utilidades.Obtener_Products_Type(String.valueOf(item.getCmsModule()), String.valueOf(item.getService()), String.valueOf(item.getCustomData_productId()), String.valueOf(item.getCustomData_productType()), con);
								Funciones_Utilidades.Obtener_Item_Modulo(49, item.getService(), con, null, null);
								// Title has the form "<product name> - <type description>".
								String title_request = product.getName()+ " - " + product_type.getDescription();
							  String scheduleIdString = String.valueOf(requestId);
							  String id_module = String.valueOf(module);
							  
							  Log.i("pushes","match: " + title_request + " " + date + " " + time + " " + info_json + " :");
				  				TreeMap<String, String> hm = new TreeMap<String, String>();
				  				hm.put("doble_back", "0"); 
				  				hm.put("name", title_request);
				  				hm.put("title", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "REQUEST_SUMMARY"));
				  				hm.put("info_json", info_json);
				  				hm.put("id", scheduleIdString);
				  				hm.put("module", id_module);
				  				hm.put("Fecha",date);
				  				hm.put("hora",time);
				  				// Requests always open the detail with tipo_detalle 5, separate
				  				// from the 0 and 3 used for scheduled items.
				  				int type_rec = 5;
				  				hm.put("tipo_detalle", String.valueOf(type_rec));
				  				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(69, 0, hm));
								ManagerInterno.show(69,  MenuManager.getMeFragmentManager(),  10 , 0, String.valueOf(69));
								return;
							}catch(Exception e){
								e.printStackTrace();
							}
						}
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				//sin coincidencia, mostrar la lista
				if(Almacen_Navegacion.check_New_User_Navigation(con)){
					Almacen_Navegacion.Update_New_User_Navigation(con, 204);
				}
				else Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
			}catch(Exception e){
				e.printStackTrace();
				try{
					if(Almacen_Navegacion.check_New_User_Navigation(con)){
						Almacen_Navegacion.Update_New_User_Navigation(con, 204);
					}
					else Almacen_Navegacion.muestraFragmentMenu(204, MenuManager.getMe());
				}catch(Exception er){
				
				}
			}
		}
	}
	
	
	//////////////MEETME
	//redireccion al detalle del chat
	public static void redireccionMeetmeChatMessage(){
		// With a stored chat id it opens that chat. Without one it shows matchings only when the
		// user is both a client in the complex and inside meetme; otherwise no screen is changed.
		Log.i("pushes","redireccionMeetmeChat");
		try{
			MenuManager m = MenuManager.getMe();
			String idchat = UtilsRedirecciones.getLastIdChat(m);
			Log.i("pushes","redireccionMeetmeChat idchat " + idchat);
			if(Utils.checkStr(idchat)){
				Open_Detail_Chat(m, idchat);
			}
			else{
				boolean esuser = MenuManager.user_info.checkUserIsClientInComplex(MenuManager.getMe());
				boolean esmeetme = UtilsMeetme.checkInsideMeetme(m);
				Logger.debugSR1_Basic("MEETME", "isuser: " + esuser + " esmeetme: " + esmeetme);
				if(esmeetme && esuser){
					vaAMatchings();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	//muestra la lista de matchings
	public static void vaAMatchings(){
		// Shows menu screen 979. Exceptions are only printed, so a failure leaves the current
		// screen in place.
		try{
			Almacen_Navegacion.muestraFragmentMenu(979, MenuManager.getMe());
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	//muestra la lista de matchings
	public static void vaAMatchingsAssistants(){
		// Shows the same screen 979 as vaAMatchings, with the same error handling.
		try{
			Almacen_Navegacion.muestraFragmentMenu(979, MenuManager.getMe());
		}catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	//abre el detalle del chat
	public static void Open_Detail_Chat(Context con, String idchat){
		//refresca chats
		FuncionesMeetme.refreshChats(con);
		//si no se encuentra el chat muestra los matchings
		boolean encontrado_chat = redireccionChat(idchat, con);
		if(!encontrado_chat) vaAMatchings();
	}
	
	/**
	 * Refreshes chats and then shows the matchings list, whatever idevent holds.
	 */
	public static void Open_Detail_Chat_Event(Context con, String idevent){
		//refresca chats
		FuncionesMeetme.refreshChats(con);
		//muestra la lista de matchings
		vaAMatchingsAssistants();
	}
	//redirige guardando chat en el shared
	public static boolean redireccionChat(String idchat, Context con){
		// Returns true only when a meetme user id is stored and parsing, the user lookup and
		// Open_Chat all finish without throwing. A non-numeric stored user id makes parseInt throw
		// and gives false.
		boolean encontrado = false;
		String id_profile_service_meetme_token = "";
		try{
			id_profile_service_meetme_token = UtilsMeetme.getUserIdMeetmeShared(con);
			
			if(Utils.checkStr(id_profile_service_meetme_token)){
				//si existe obtener users y mostrarlo
				JSONArray obj = new JSONArray(FuncionesMeetme.getUsersFromChat(con, idchat, Integer.parseInt(id_profile_service_meetme_token)));
				Log.i("pushes" , "users del chat: " + obj.toString());
				// Called before Open_Chat, so the shared current-chat value is set before the chat
				// screen is shown.
				ManagerInterno.setCurrentIdChatShared(con);
				Open_Chat(idchat, obj, con, id_profile_service_meetme_token);
				encontrado = true;
			}			
		}catch(Exception e){e.printStackTrace();}
		return encontrado;
	}
	
	//abre el chat seleccionado
	public static void Open_Chat(String idchat, JSONArray obj, Context con, String id_profile_service_meetme_token) {
			// Screen 980 receives the chat id, the caller's meetme user id and the chat's users as
			// a JSON array string.
			TreeMap<String, String> hm_chat = new TreeMap<String, String>();
			hm_chat.put("id_chat", idchat);
			//refresca los chats
			FuncionesMeetme.refreshChats(con);
			hm_chat.put("myuiduser",id_profile_service_meetme_token);
			hm_chat.put("users",obj.toString());
			Almacen_Navegacion.Aniadir_Elemento(new Navegacion(980, 0, hm_chat));
			ManagerInterno.show(980,  MenuManager.getMeFragmentManager(),  10 , 0, String.valueOf(980));

	}

	//cuando es un attendant y llega un msg,
	public static void redireccionAttendantChatMessage(){
		// If the first attempt throws, the same call is made once more from the catch, and that
		// second call is not guarded.
		try{
			vaAMatchingsAssistants();
		}catch(Exception e){
			e.printStackTrace();
			vaAMatchingsAssistants();
		}
	}
		

	////////////ESTABLISHMENT
	//muestra un aviso si la notificacion es de otro establecimiento
    public static boolean getAndCheckNameEstablishmentById23(Context c){
		// Returns false when the push belongs to the current establishment. Otherwise it shows an
		// OK dialog with the notice text and returns true.
		String idPush = UtilsRedirecciones.getLastIdEstablishmentPush(c);
		SharedPreferences hotel_selected_share = c.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		String id_establecimiento = hotel_selected_share.getString(Login.ULTIMO_HOTEL_SHARE, "0");
		// The stored selected-hotel value defaults to "0". A non-numeric stored value makes
		// parseInt throw out of this method.
		int id_establecimiento_seleccionado = Integer.parseInt(id_establecimiento);
		int id_establecimiento_activo = -1;
		try{id_establecimiento_activo = MenuManager.establishment!=null?MenuManager.establishment.getid_Establishment():-1;}catch(Exception e){e.printStackTrace();}
		int complexapp = 0;
		try{complexapp = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0); Log.i("pushes", "get complexapp en share: " + complexapp);}catch(Exception e){e.printStackTrace();}
		Log.i("pushes", "getcheckname IDPUSH: " + idPush + " " + id_establecimiento_seleccionado + " " + id_establecimiento_activo + " " + complexapp);
		//prioridades: establecimiento activo, complex de la app, hotel seleccionado
		id_establecimiento = id_establecimiento_activo!=-1?String.valueOf(id_establecimiento_activo):complexapp!=0?String.valueOf(complexapp):id_establecimiento_seleccionado!=0?String.valueOf(id_establecimiento_seleccionado):String.valueOf(0);
		// An unusable push id is replaced by the current establishment id, so the comparison below
		// matches and no dialog is shown.
		idPush = !Utils.checkStr(idPush)?id_establecimiento:idPush;
		if(idPush.equals(id_establecimiento)) return false;
		//busca el nombre
		String notif_actuales_info = getCadenaRecibeNotifications(String.valueOf(idPush), c);
		try{
			AlertSR1 alert = new AlertSR1();
			TreeMap<String,String> hm_dos = new TreeMap<String, String>();
			hm_dos.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
			alert.init(c, "0", Utils.getNameComplex()	, notif_actuales_info, 0,  0,  hm_dos);
			alert.show(MenuManager.getMeFragmentManager(), "alert_dialog");
		}catch(Exception e){
			try{
				e.printStackTrace();
			}catch(Exception er){}
		}
		// Returns true even when building or showing the dialog failed inside the catch above.
		return true;
	}
	
	/**
	 * Returns null when no notice is needed and the notice text otherwise. The establishment
	 * resolution repeats the logic of getAndCheckNameEstablishmentById23.
	 */
	public static String checkEstablishmentById(Context c, String id_id_to_check, boolean isIdOnChangeDefaultPush){
		String idPush = UtilsRedirecciones.getLastIdEstablishmentPush(c);
		SharedPreferences hotel_selected_share = c.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
		String id_establecimiento = hotel_selected_share.getString(Login.ULTIMO_HOTEL_SHARE, "0");
		int id_establecimiento_seleccionado = Integer.parseInt(id_establecimiento);
		int id_establecimiento_activo = -1;
		try{id_establecimiento_activo = MenuManager.establishment!=null?MenuManager.establishment.getid_Establishment():-1;}catch(Exception e){e.printStackTrace();}
		int complexapp = 0;
		try{complexapp = c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getInt("id_complex_app", 0); Log.i("pushes", "get complexapp en share: " + complexapp);}catch(Exception e){e.printStackTrace();}
		Log.i("pushes", "getcheckname IDPUSH: " + idPush + " " + id_establecimiento_seleccionado + " " + id_establecimiento_activo + " " + complexapp);
		//prioridades: establecimiento activo, complex de la app, hotel seleccionado
		id_establecimiento = id_establecimiento_activo!=-1?String.valueOf(id_establecimiento_activo):complexapp!=0?String.valueOf(complexapp):id_establecimiento_seleccionado!=0?String.valueOf(id_establecimiento_seleccionado):String.valueOf(0);
		idPush = !Utils.checkStr(idPush)?id_establecimiento:idPush;
		Log.i("pushes", "compara " + idPush + " " + id_establecimiento + " _ " + id_id_to_check);
		// Only when the push id and the current id both resolve to "0" does the caller's id take
		// the place of the push id.
		boolean hay_forzado_id = idPush.equals("0") && id_establecimiento.equals("0") && Utils.checkStr(id_id_to_check);
		if(hay_forzado_id) {
			idPush = id_id_to_check;
		}
		Log.i("pushes", "compara despues " + idPush + " " + id_establecimiento + " _ " + id_id_to_check);

		// When isIdOnChangeDefaultPush is false, the text is forced only if the top activity class
		// equals Gestion_Push.getActivity().
		boolean mostrar_con_timeloaded = isIdOnChangeDefaultPush;
		if(!isIdOnChangeDefaultPush) {
			//comprueba si la activity de arriba es la de los push
			String launchclass = Utils.getPackageClassTop(c);
			Log.i("pushes", "launchclass " + launchclass);
			Log.i("pushes", "Gestion_Push.getActivity() " + Gestion_Push.getActivity());
			mostrar_con_timeloaded = launchclass.equals(Gestion_Push.getActivity());
		}
		// Example: push "7", current "7", top activity not the push activity gives null. The same
		// ids with the push activity on top return the text.
		if(idPush.equals(id_establecimiento) && !mostrar_con_timeloaded) {
			return null;
		}
		return getCadenaRecibeNotifications(String.valueOf(idPush), c);
	}


	public static String getCadenaRecibeNotifications(String idPush, Context c) {
		Establishment hotel_recibido = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(idPush), c);
		// Uses the establishment name when it is found in the stored list, else the stored
		// complex_name_app, else "App".
		String el_tyo_name_notif = hotel_recibido!=null?hotel_recibido.getname():c.getSharedPreferences("user", Context.MODE_MULTI_PROCESS).getString("complex_name_app", "App");
		String notif_actuales = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NEW_MESSAGES_FROM");
		String notif_actuales_info = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_CHECK_IN_HOTEL_APP");
		String lang = Utils.getLanguagePhone(c);
		// A lookup that returns its own key unchanged is treated as missing. A built-in phrase is
		// then used instead, Spanish when the phone language is "es" and English otherwise.
		if(notif_actuales.equals("NEW_MESSAGES_FROM")){
			notif_actuales = lang.equals("es")?"Notificacion de":"Notification from";
		}
		boolean isPark = Utils.isParkEstablishment(c);
		boolean isAppPark = Utils.isAppParkV2(c);
		if(notif_actuales_info.equals("PLEASE_CHECK_IN_HOTEL_APP")){
			// The park wording is chosen when either isPark or isAppPark is true; the hotel
			// wording needs both to be false.
			notif_actuales_info = lang.equals("es")?!isPark &&!isAppPark?"Mira el hotel en la app.":"Mira el parque en la app.":
				!isPark &&!isAppPark?"Look in the hotel app.":"Look in the park app.";
		}
        // Example result with no establishment match and English defaults: "Notification from App.
        // Look in the hotel app."
        notif_actuales_info = notif_actuales + " " + el_tyo_name_notif + ". " + notif_actuales_info;
		return notif_actuales_info;
	}

}
