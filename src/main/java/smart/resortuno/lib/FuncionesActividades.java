/*
 * Static helpers for joining and leaving resort activities, listing the activities joined, loading
 * an activity's participants, formatting activity dates and opening a group chat. The join and
 * leave helpers read Fecha, Hora and Item from an activity JSON and send a request through
 * WebServices, putting the preference key under "service" and the JSON under "json" in an
 * optionalArgs map. action_response_server_favorite reads those same keys from the optionalArgs it
 * receives. The favourites store is changed only in that handler: service 83 writes the JSON under
 * the key and service 84 writes an empty string. getAllItemFavorite and checkItemAddFavorite read
 * the store back, and service 85 turns a participant list into a row of the static
 * Views_Activities_Details adapter.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.modulos.ActivitiesShedule;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Attendas_Activities_Join;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static and the class holds no fields besides constants. The state it shares
 * lives in the favourites preferences and in the static list and adapter of
 * Views_Activities_Details.
 */
public class FuncionesActividades {
	/**
	 * Name of the preference store that holds one joined activity per item key, with the activity
	 * JSON as the value. A leave writes an empty string for the key instead of removing it, so
	 * readers must treat "" as not joined.
	 */
	public final static String STR_SHARED_ACTIVITIES_FAVOURITES = "Favourites_Activities";
	/**
	 * Value of the "type" argument telling the response handler to restyle a detail screen's join
	 * button, both its background image and its text.
	 */
	public final static String TYPE_DETAIL = "TYPE_DETAIL";
	public final static String TYPE_GALLERY = "TYPE_GALLERY";
	
	/**
	 * fecha must be yyyy-MM-dd. If parsing fails, fecha is returned unchanged. The
	 * result has the form "<weekday>, <day> <month>", using the device locale's long names and a
	 * day without a leading zero.
	 */
	public static String getFormatActivityDate(String fecha){
		// The initial empty value is never returned: the method returns either fecha itself or the
		// newly built string.
		String fecha_formated="";
		// No locale is given, so the device default applies. Parsing is lenient by default, so an
		// out-of-range month such as 13 rolls into the next year instead of failing, and any text
		// after the day is ignored.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		Date date  = null;
		try {
				date = formatter.parse(fecha);
				
				
			} catch (Exception e) {
				e.printStackTrace();
				// This also covers a null fecha, because SimpleDateFormat.parse throws on null and
				// the catch takes any Exception.
				return fecha;
			}
		Calendar c = Calendar.getInstance();
		c.setTime(date); 
		// Both names come from the device locale, so the result differs between languages while
		// the order stays weekday, day, month.
		String dia_nombre=c.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault());
		String mes_nombre=c.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
		
		int day  = c.get(Calendar.DAY_OF_MONTH);
		
		
		fecha_formated=dia_nombre+", "+String.valueOf(day)+" "+mes_nombre;
		return fecha_formated;
	}
	
	/**
	 * An absent key yields the "" default, and so does a key cleared by a leave, so both give the
	 * same result. The method returns whatever Utils.checkStr reports for the stored value.
	 */
	public static boolean checkItemAddFavorite(String item,Context mContext){
		boolean add=false;
		String valuejson=Funciones_aux.getVariosElementosShared(mContext, STR_SHARED_ACTIVITIES_FAVOURITES, item, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW", "checkItemAddFavorite check: "+valuejson, "");
		add=Utils.checkStr(valuejson);
		return add;
	}
	
	/*Añadi al queque la ultima actividad que se ha seleccionado en join para luego leer 
	sus datos y insertar el join despues de recibir ok de el webservice*/
	public static void AddItemFavorite(String item,String json,Context mContext,NetworkInterface networkInterface){
		// Only sends the join request; nothing is stored here. The JSON is saved under item when
		// action_response_server_favorite sees a successful reply for service 83.
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item, "");
		try{
			JSONObject jsonObject;
			String hora="";
			String fecha="";
			String itemvalue="";
			try {
				jsonObject = new JSONObject(json);
				// Hora is expected as hours:minutes and seconds are always appended, so 10:30 is
				// sent as 10:30:00.
				hora=jsonObject.getString("Hora")+":00";
				fecha=jsonObject.getString("Fecha");
				itemvalue=jsonObject.getString("Item");
			}
			catch (Exception e1) {
				// A bad JSON or a missing key ends here and is swallowed by the outer empty catch,
				// so no request is made and the caller gets no signal.
				throw new Exception();
			}
			WebServices ser=new WebServices(mContext,networkInterface,0); 
			try {
				TreeMap<String, String> optionalArgs=new TreeMap<String, String>();
				// item becomes the preference key when the join succeeds, and json, unchanged,
				// becomes the stored value.
				optionalArgs.put("service", item);//Los argumentos siempre son service:item y json:json
				optionalArgs.put("json", json);
				ser.getJoinActivity(fecha, itemvalue, hora, optionalArgs);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		catch(Exception e){
			
		}
		
	}
	//Añadi al queque la ultima actividad que se ha seleccionado en join para luego leer 
	//sus datos y insertar el join despues de recibir ok de el webservice
	public static void AddItemFavoriteNew(String item,String json,Context mContext,NetworkInterface networkInterface,int id_backgound,int id_text,int width_button,int height_item,String type){	
		// Same request as AddItemFavorite, but it also carries view ids and sizes. With these, the
		// response handler can restyle the button that started the join, and type chooses detail
		// or gallery styling.
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A GUARDAR AL HACER JOIN ES: "+json+" item es: "+item, "");
		try{
			JSONObject jsonObject;
			String hora="";
			String fecha="";
			String itemvalue="";
			try {
				jsonObject = new JSONObject(json);
				hora=jsonObject.getString("Hora");
				
				//Por si acaso, miro si la hora ya trae los segundos
				int length_json=hora.split(":").length;
				if(length_json == 2){//Solo un dos puntos, le añado uno mas
					hora=hora+":00";
				}
				// The normalized Hora goes into jsonObject only. The "json" argument below is the
				// caller's original string, so the stored favourite keeps Hora as it was given.
				jsonObject.put("Hora",hora);
				Logger.debugSR1_Full("ACTIVITIES_NEW", "AddItemFavoriteNew: "+hora, "");
				fecha=jsonObject.getString("Fecha");
				itemvalue=jsonObject.getString("Item");
			}
			catch (Exception e1) {
				throw new Exception();
			}
			WebServices ser=new WebServices(mContext,networkInterface,0); 
			try {
				TreeMap<String, String> optionalArgs=new TreeMap<String, String>();
				optionalArgs.put("service", item);//Los argumentos siempre son service:item y json:json
				optionalArgs.put("json", json);
				
				// The ints travel as strings and getIntArg parses them back in the response
				// handler. Any key left out there reads as 0.
				optionalArgs.put("id_background", String.valueOf(id_backgound));
				optionalArgs.put("id_text", String.valueOf(id_text));
				optionalArgs.put("width_button", String.valueOf(width_button));
				
				optionalArgs.put("height_item", String.valueOf(height_item));
				optionalArgs.put("type", type);
				
				
				ser.getJoinActivity(fecha, itemvalue, hora, optionalArgs);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		catch(Exception e){
			
		}
		
	}
	
	//Añadi al queque la ultima actividad que se ha seleccionado en join para luego leer 
		//sus datos y insertar el join despues de recibir ok de el webservice
		public static void DeleteItemFavoriteNew(String item,String json,Context mContext,NetworkInterface networkInterface,int id_backgound,int id_text,int width_button, int height_item,String type){
			
			// The JSON is read from the favourites store instead of being passed in. If the item
			// was never joined, the value is "", the JSONObject constructor throws and no leave
			// request is sent.
			Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A DELETED item: "+item, "");
			String valuejson=Funciones_aux.getVariosElementosShared(mContext, STR_SHARED_ACTIVITIES_FAVOURITES,item, "");
			Logger.debugSR1_Full("ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+valuejson+" item es: "+item, "");
			try{
				JSONObject jsonObject;
				String hora="";
				String fecha="";
				String itemvalue="";
				try {
					jsonObject = new JSONObject(valuejson);
					
					hora=jsonObject.getString("Hora");
					//Por si acaso, miro si la hora ya trae los segundos
					int length_json=hora.split(":").length;
					if(length_json == 2){//Solo un dos puntos, le añado uno mas
						hora=hora+":00";
					}
					jsonObject.put("Hora",hora);
					Logger.debugSR1_Full("ACTIVITIES_NEW", "DeleteItemFavoriteNew: "+hora, "");
					fecha=jsonObject.getString("Fecha");
					itemvalue=jsonObject.getString("Item");
				}
				catch (Exception e1) {
					throw new Exception();
				}
				WebServices ser=new WebServices(mContext,networkInterface,0); 
				try {
					TreeMap<String, String> optionalArgs=new TreeMap<String, String>();
					optionalArgs.put("service", item);//Los argumentos siempre son service:item y json:json
					// Unlike AddItemFavoriteNew, this sends the normalized JSON, with seconds
					// added to Hora.
					optionalArgs.put("json", jsonObject.toString());
					
					optionalArgs.put("id_background", String.valueOf(id_backgound));
					optionalArgs.put("id_text", String.valueOf(id_text));
					optionalArgs.put("width_button", String.valueOf(width_button));
					
					optionalArgs.put("height_item", String.valueOf(height_item));
					optionalArgs.put("type", type);
					
					
					// A successful reply comes back as service 84, which clears the item's stored
					// value and restores the join styling.
					ser.getLeaveActivity(fecha, itemvalue, hora, optionalArgs);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				
			}
			catch(Exception e){
				
			}
			
		}
	//Borra el join del servicio
	public static void DeleteItemFavorite(String item,Context mContext,NetworkInterface networkInterface){
		// Leave request without view arguments. The handler then sees a null type, changes no
		// views and still clears the stored entry.
		Logger.debugSR1_Full("ACTIVITIES_NEW", "EL JSON A DELETED item: "+item, "");
		String valuejson=Funciones_aux.getVariosElementosShared(mContext, STR_SHARED_ACTIVITIES_FAVOURITES,item, "");
		Logger.debugSR1_Full("ACTIVITIES_NEW", "DELETE EL JSON A GUARDAR AL HACER JOIN ES: "+valuejson+" item es: "+item, "");
		try{
			JSONObject jsonObject;
			String hora="";
			String fecha="";
			String itemvalue="";
			try {
				jsonObject = new JSONObject(valuejson);
				// Seconds are appended without checking. A stored Hora of 10:30 is sent as
				// 10:30:00.
				hora=jsonObject.getString("Hora")+":00";
				fecha=jsonObject.getString("Fecha");
				itemvalue=jsonObject.getString("Item");
			}
			catch (Exception e1) {
				throw new Exception();
			}
			WebServices ser=new WebServices(mContext,networkInterface,0); 
			try {
				TreeMap<String, String> optionalArgs=new TreeMap<String, String>();
				optionalArgs.put("service", item);//Los argumentos siempre son service:item y json:json
				optionalArgs.put("json", valuejson);
				ser.getLeaveActivity(fecha, itemvalue, hora, optionalArgs);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		catch(Exception e){
			
		}
		
	}
	//Obtiene la lista de participantes de una actividad
	public static void getParticipants(String item,String json,Context mContext,NetworkInterface networkInterface){
		// Unlike the join and leave helpers, this puts the JSON's Item under "service" and does
		// not use the item parameter. Nothing is stored for this call.
		try{
			JSONObject jsonObject;
			String hora="";
			String fecha="";
			String itemvalue="";
			try {
				jsonObject = new JSONObject(json);
				hora=jsonObject.getString("Hora")+":00";
				fecha=jsonObject.getString("Fecha");
				itemvalue=jsonObject.getString("Item");
			}
			catch (Exception e1) {
				throw new Exception();
			}
			WebServices ser=new WebServices(mContext,networkInterface,0); 
			try {
				TreeMap<String, String> optionalArgs=new TreeMap<String, String>();
				optionalArgs.put("service", itemvalue);
				optionalArgs.put("json", json);
				// A successful reply arrives as service 85 and becomes a participant row in the
				// activity detail list.
				ser.getParticipantsActivity(fecha, itemvalue, hora, optionalArgs);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		catch(Exception e){
			
		}
		
	}
	
	public static ArrayList<ActivitiesShedule> getAllItemFavorite(Context mContext){
		//Devuelve todos los items que estan en favoritos
		ArrayList<ActivitiesShedule> data = new ArrayList<ActivitiesShedule>();
		
		// The whole store is read as one JSON object string that maps each item key to its stored
		// value.
		String valuejson=Funciones_aux.getVariosElementosSharedActivitiesNew(mContext, STR_SHARED_ACTIVITIES_FAVOURITES);
		Logger.debugSR1_Full("favorite", "valuejson: "+valuejson, "");
		try {
				JSONObject jsonobject = new JSONObject(valuejson);
				Iterator<String> it=jsonobject.keys();
				// The loop runs length() times and takes the keys from the iterator, so each key
				// is visited once, in the object's own key order and not by date.
				for(int i=0; i< jsonobject.length();i++){
					String key=it.next();
					JSONObject jsonObjectAux;
					try {
					
						// Entries cleared by a leave hold "", which fails to parse here. The inner
						// catch skips them, so only joined activities are returned.
						jsonObjectAux = new JSONObject(jsonobject.get(key).toString());	
						
						String info = null;
						
						try{
							String aux="";
							// Info holds a nested JSON string that is wrapped as {"data": <Info>}.
							// If Info is missing or invalid, info stays null and the activity is
							// still added.
							aux=jsonObjectAux.getString("Info");
							JSONObject jsonObject=new JSONObject();
							jsonObject.put("data", new JSONObject(aux));
							info=jsonObject.toString();

						}
						catch(Exception ex){
							ex.printStackTrace();
						}
						
						// If any of Name, Category, Item, Hora, Modulo or Fecha is missing,
						// getString throws and the whole entry is skipped.
						ActivitiesShedule custom_activitiesevent = new ActivitiesShedule(jsonObjectAux.getString("Name"), info, jsonObjectAux.getString("Category"), jsonObjectAux.getString("Item"),jsonObjectAux.getString("Hora"), jsonObjectAux.getString("Modulo"),jsonObjectAux.getString("Fecha"));
						data.add(custom_activitiesevent);
						
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty list when the store cannot be parsed as a JSON object.
		return data;
	}

		public static void llamadaCreateChatUser(final JSONArray arrayUsers){
			   // The connectivity check and the request run on a new thread, not the caller's. All
			   // results come back through the callback.
			   new Thread(){
				       public void run() {
							if(!Funciones_aux.NoHayConexion(MenuManager.getMe())){
								WebServices xmlc = new WebServices(MenuManager.getMe(),new NetworkInterface(){
									@Override
									public void onResponse(int requestCode,String response, final int success_code) {
										// On success, the chat id is read from the response and
										// the chat is saved locally. Only then is the chat screen
										// opened with that id.
										if(UtilsLoginAndUpdate.getSuccess(response)){
											String id_chat= String.valueOf(FuncionesMeetme.getChatFromCreateChat(response,MenuManager.getMe()).getId());
						                    //guardamos en local el chat
						                    FuncionesMeetme.syncChatCreated(response,MenuManager.getMe(),id_chat);
											FuncionesActividades.openChat(arrayUsers, id_chat);
											
											
										}else{
											// Any reply without success only shows a toast; no
											// chat is saved or opened.
											FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ERROR_SOCIAL_CONNECTION_SERVER"));
										}
										
									}
									},1);
								xmlc.createMeetmeEventChat(String.valueOf(arrayUsers.toString()), 1,24);//Necesito que devuelva el id
							}else{
								FuncionesUtils.createToast(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
							}
						}
					}.start();         
		}
		
	
	
	
	//SINCRONIZACION
	public static void action_response_server_favorite(String response, int success_code,int service,  TreeMap<String, String> optionalArgs,final NetworkInterface networkInterface){
			// Drops a trailing literal "null" from the body, so {"success":true}null becomes
			// {"success":true} before the success check. The body must be longer than 4
			// characters, and a null response would throw here.
			if(response.length() >4){
      			if(response.substring(response.length()-4, response.length()).equals("null")){
      				response=response.substring(0, response.length()-4);
      			}
      		}
			// The request must have gone through with code 0 and the body must report success.
			// Otherwise the error branch below runs.
			if(success_code == 0 && Funciones_Utilidades.getSuccessResponse(response) ==true){
					if(service == 83){//Solo cuando haya devuelto success lo guardaremos efectivamente
						
						// These keys are only put by AddItemFavoriteNew and DeleteItemFavoriteNew.
						// A missing key is read as 0 and a missing type leaves the views as they are,
						// so the favourite is still stored.
						final int id_background=getIntArg(optionalArgs, "id_background");
						final int id_text=getIntArg(optionalArgs, "id_text");
						final int width_button=getIntArg(optionalArgs, "width_button");
						final int height_item=getIntArg(optionalArgs, "height_item");
						// A null or unknown type matches neither branch of the UI runnable, so no
						// views change. The entry is still stored below.
						final String type=optionalArgs.get("type");
						
						try{
				            // View changes are posted with runOnUiThread because Android only
				            // allows views to be changed on the main thread.
				            MenuManager.getMe().runOnUiThread(new Runnable(){
				                public void run(){
				                	//El type me indica de donde viene si de la galeria o del detalle
				                	if(TYPE_DETAIL.equals(type)){
				                		
				                		//Cambiamos el template por joined y cambiamos el texto de boton join por joined
				                		try{
					                		((CacheImageView)MenuManager.getMe().findViewById(id_background)).setImageById_Mode(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOINED_IMAGE")), Utils.getTamanioImageDownload(1,MenuManager.getMe()), width_button, height_item, 0, true,3,3, 0, 0, 0,false);
					                		((TextView)MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOINED"));
				                		}catch(Exception e){
				                			
				                		}
					                	
				                		
				                	}else if(TYPE_GALLERY.equals(type)){
				                		
				                		try{
					                		// First treats the view as a CacheImageView. If the
					                		// cast fails, the catch treats it as a plain ImageView
					                		// and uses a different mode argument.
					                		CacheImageView peticion_red=(CacheImageView)MenuManager.getMe().findViewById(id_background);
					                		// The icon is 5% of the device height on each side, so
					                		// a 1920 px tall screen gives 96 px.
					                		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),peticion_red,8,"ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0, 3);
				                		}catch(Exception e1){
					                		ImageView peticion_red=(ImageView)MenuManager.getMe().findViewById(id_background);
					                		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),peticion_red,6,"ICON_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0,3);
				                		}
				                		
				                		
				                		
				                		FuncionesUtils.createToast2secs(MenuManager.getMe(),MenuManager.getMeFragmentManager(),Utils.getNameComplex(),Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ACTIVITY_ADDED_TO_SCHEDULE"));
				                	}
				                	
				                	
				                	
				                }
				            });
			         } catch(Exception e){
			            Logger.debugSR1_Full("ACTIVITIES_NEW", "SE HA HECHO JOIN ERRRROOOR: "+e.toString(), "");
			         }
						
						
						// The store write comes after the UI work is posted and does not wait for
						// it to run.
						Logger.debugSR1_Full("ACTIVITIES_NEW", "SE HA HECHO JOIN: "+optionalArgs.get("service"), "");
						
						// Written only after a successful reply, so a failed join never marks the
						// item as joined. An existing value for the key is replaced.
						Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_ACTIVITIES_FAVOURITES, optionalArgs.get("service"),optionalArgs.get("json"),Activity.MODE_PRIVATE);
						
						// Refreshes the schedule so the newly joined activity shows up.
						UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
					}else if(service == 84){
						
						// Same argument handling as service 83, with missing keys read as 0. The
						// views are restored to the not-joined styling.
						final int id_background=getIntArg(optionalArgs, "id_background");
						final int id_text=getIntArg(optionalArgs, "id_text");
						final int width_button=getIntArg(optionalArgs, "width_button");
						final int height_item=getIntArg(optionalArgs, "height_item");
						final String type=optionalArgs.get("type");
						
						try{
				            MenuManager.getMe().runOnUiThread(new Runnable(){
				                public void run(){
				                	
				                	//El type me indica de donde viene si de la galeria o del detalle
				                	if(TYPE_DETAIL.equals(type)){
				                		
				                		//Cambiamos el template por join y cambiamos el texto del boton por join
				                		try{
					                		((CacheImageView)MenuManager.getMe().findViewById(id_background)).setImageById_Mode(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "ACTIVITY_LIST_DETAIL_BUTTON_BACKGROUND_JOIN_IMAGE")), Utils.getTamanioImageDownload(1, MenuManager.getMe()), width_button, height_item, 0, true,3,3,0,0,0,false);
					                		((TextView)MenuManager.getMe().findViewById(id_text)).setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "JOIN"));
				                		}catch(Exception e){
				                			
				                		}
				                		
				                	}else if(TYPE_GALLERY.equals(type)){
				                		try{
					                		CacheImageView peticion_red=(CacheImageView)MenuManager.getMe().findViewById(id_background);
					                		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),peticion_red,8,"ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0,3);
				                		}catch(Exception e1){
					                		ImageView peticion_red=(ImageView)MenuManager.getMe().findViewById(id_background);
					                		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),peticion_red,6,"ICON_NOT_SELECTED_ADD_MY_SCHEDULE_ACTIVITY_LIST_IMAGE",Utils.getTamanioImageDownload(1,MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),(int)(Utils.getHeightDevice(MenuManager.getMe())*0.05),0,0,3);
				                		}
				                	}
				                	
				                	
				                	
				                	
				                }
				            });
			         } catch(Exception e){
			            Logger.debugSR1_Full("ACTIVITIES_NEW", "SE HA HECHO LEAVE ERRRROOOR: "+e.toString(), "");
			         }
						
						
						//Si se quita correctamente
						Funciones_aux.insertaVariosElementosShared(MenuManager.getMe(), STR_SHARED_ACTIVITIES_FAVOURITES, optionalArgs.get("service"),"",Activity.MODE_PRIVATE);
						
						UtilsSchedule.refreshScheduleUpdates(MenuManager.getMe());
					}else if(service == 85){
						Logger.debugSR1_Full("ACTIVITIES_NEW", "EL RESULTADO DE LA LLAMADA ES: "+response, "");
						// The list leaves out the current user and is empty if the body has no
						// "data" array.
						ArrayList<Clase_Attendas_Activities_Join> id_array_attenders= getClase_Attendas_Activities_Join(response);
						Clase_List_info_Adapter_Activities clase_order_menu_manager=new Clase_List_info_Adapter_Activities(-1, -1, -1, null, null, null,null, null, null, id_array_attenders,networkInterface,"");
						// Appends a new row to the static detail adapter, so each successful
						// participants call adds another row.
						Views_Activities_Details.claseListActivityAdapter.add(clase_order_menu_manager);
						// Clearing the adapter and setting it again makes the list rebuild its
						// rows with the appended item.
						Views_Activities_Details.lista_activity.setAdapter(null);
						Views_Activities_Details.claseListActivityAdapter.notifyDataSetChanged();
						Views_Activities_Details.lista_activity.setAdapter(Views_Activities_Details.claseListActivityAdapter);
						Views_Activities_Details.claseListActivityAdapter.notifyDataSetChanged();
						
					}
			}else{//error
				// A participants failure is only logged. Join and leave failures show an OK dialog
				// with the connection error text.
				if(service == 85){
					Logger.debugSR1_Full("ACTIVITIES_NEW", "error PARTICIPANTS_ACTIVITY ", "");
				}else{
			    	try{
	           			String text_cancel="OK";
	
	           			TreeMap<String, String> translations_dialogs=new TreeMap<String,String>();
	           			// Key "1" holds the translated label of the dialog's single button.
	           			translations_dialogs.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), text_cancel));
						
						AlertSR1 dialogFrag =new AlertSR1();
						dialogFrag.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameApp(MenuManager.getMe()), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ERROR_CONNECTION"),0,0, translations_dialogs);
						dialogFrag.show(MenuManager.getMeFragmentManager() , "alert_dialog");
			      
			    	} catch(Exception e){
			    
			    	}
				}
				
			}
	}

	/**
	 * Parses the body with Jackson and expects a "data" array of user objects. Any other shape
	 * gives an empty list.
	 */
	public static ArrayList<Clase_Attendas_Activities_Join> getClase_Attendas_Activities_Join(String response) {
		ArrayList<Clase_Attendas_Activities_Join> array =new ArrayList<Clase_Attendas_Activities_Join>();
		try{
            ObjectMapper mapper = new ObjectMapper();
            JsonNode rootMapper;
            rootMapper = mapper.readTree(response);
          //Puede ser array 
            if(rootMapper.path("data").isArray()){
            	Iterator<JsonNode> ite = rootMapper.get("data").iterator();
				while (ite.hasNext()) {
						JsonNode node = ite.next();
						String name = null;
						// These defaults stay when a field is missing. Jackson's textValue gives
						// null for non-text nodes and intValue gives 0 for non-numeric nodes.
						int uid=-1;
						String country=null;
						int gender=-1;
						JsonNode socialNetworks=null;
						//Comprobamos que existan los campos
						if(node.has("name")){name = node.get("name").textValue();}
						if(node.has("uid")){uid = node.get("uid").intValue();}
						if(node.has("country")){country =node.get("country").textValue();}
						if(node.has("gender")){gender = node.get("gender").intValue();}
						if(node.has("socialNetworks")){socialNetworks = node.get("socialNetworks");}
						// Skips the entry whose uid matches the logged-in user. A user with no uid
						// gets -1 and is kept unless the current UID is also -1.
						if(MenuManager.user_info.getUID() != uid){//Que no sea el propio usuario
							array.add(new Clase_Attendas_Activities_Join(uid, name, country, gender, socialNetworks));	
						}
						
	
						
					}//end while 
	
			
			}
            
           
        }catch(Exception e){
        	
        }
		// If parsing fails partway, the entries collected so far are still returned.
		return array;
	}

	
	
	/**
	 * Reads an int that was passed as a string in optionalArgs, so "120" gives 120. A missing key
	 * gives 0, and non-numeric text throws NumberFormatException to the caller.
	 */
	private static int getIntArg(TreeMap<String, String> args, String key){
		String value=args.get(key);
		return value==null ? 0 : Integer.valueOf(value);
	}

	//Comprueba si la fecha y hora de la actividad es posterior a la actual
	public static boolean checkDatePos(Context mContext, String fecha, String hora_open) {
		boolean check=false;
		try{
			Logger.debugSR1_Full("ACTIVITIES_NEW", "checkDatePos Fecha: "+fecha, "");
			Logger.debugSR1_Full("ACTIVITIES_NEW", "checkDatePos Hora: "+hora_open, "");
			// hora_open must be hours:minutes, because seconds are always added: "10:30" becomes
			// "<fecha> 10:30:00". Any exception makes the method return false.
			String fecha_and_hora_object=fecha+" "+hora_open+":"+"00";
			check=UtilsDates.check_date_suprerior(fecha_and_hora_object);
			
			
		}catch(Exception ex){
			
		}
		
		return check;
	}

	/**
	 * Returns "" when no usable URL is found, including when socialNetworks is not an array or is
	 * null.
	 */
	public static String getPhoto(Context mContext,JsonNode socialNetworks) {
		String url="";
		  ArrayList<UserSocialNetwork> userPropSocialsNetworksArray = null;
			try{
				// A null socialNetworks throws here and is caught, leaving the list null, and the
				// URL lookup below still runs with it.
				if(socialNetworks.isArray()){
				  	userPropSocialsNetworksArray = Funciones_Utilidades.getUserSocialNetworks(socialNetworks,mContext);
				  }
			}catch(Exception ex){
				ex.printStackTrace();
			}
			
			try{
				String urlAux=UtilsPhotoUserFb.getImageUrlFromSocial(userPropSocialsNetworksArray, mContext, false);
				// urlAux is used only when Utils.checkStr accepts it; otherwise the empty default
				// is returned.
				if(Utils.checkStr(urlAux) == true)url=urlAux;
				
			}catch(Exception ex){
			}
		return url;
	}
	
	/**
	 * Puts the user list and chat id into the navigation entry's extras. The entry is added to the
	 * navigation store before the screen with the same id 980 is shown, which also uses that id as
	 * its tag.
	 */
	public static void openChat(JSONArray usersEvent,String id_chat){
		TreeMap<String, String> complementos=new TreeMap<String, String>();
		complementos.put("users", usersEvent.toString());
		complementos.put("id_chat", id_chat);
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(980, 0, complementos));
		ManagerInterno.show(980, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(980));
	}    
}
