/*
 * Starts a guest's login round for one hotel complex and tracks it until it ends. iniLlamadas
 * stores the credentials in static fields, then starts one background thread per requested call
 * (complex data, login, user refresh), and registers each by name in a shared list. Each request
 * goes through a new WebServices object that reports to a NetworkInterface; when none is given,
 * the Context is used. The wait methods poll that list from a background thread, and the progress
 * variants post bar and percentage updates to the UI thread; the list, the error flag and the
 * counters are static and shared by every caller. Other helpers set or blank per-complex
 * credentials in the user's credentials JSON, clear stored deep-link and SDK login values, and
 * build a diagnostic string and a display name.
 */
package smart.resortuno.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONObject;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataGoogle;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class UtilsLogin {
	// Variables estaticas para poder comunicar hilos que gestionan distintas descargas y llamadas
	static TextView TextView_Cargando;	
	/**
	 * Set by esperaHilosProgress so the runnables it posts to the UI thread can reach the bar
	 * after the call's parameters are gone.
	 */
	static ProgressBar progress;
    /**
     * Bar value in percent, reset to 0 at the start of each progress wait and raised by UI-thread
     * runnables; it can pass 100, and only the label text is capped.
     */
    static int progreso;
    /**
     * True while HILO_HOTEL was still in the list on the latest poll; hotel_bajando_anterior holds
     * the value from the poll before, so the pair marks the one tick on which the complex download
     * finishes.
     */
    static boolean hotel_bajando;
    static boolean hotel_bajando_anterior;
    static String str_loading;
    /**
     * Percent left when the complex call ended (100 minus progreso, or 1 once progreso reaches
     * 100), and the per-tick image step derived from it.
     */
    static int progreso_restante;
    static int fraccion_progreso_imagenes;
    /**
     * Count of images for the image phase; both progress waits set it to 0 on entry and on exit,
     * and while it is 0 no image step is added.
     */
    public static int numero_imagenes;
    /**
     * Poll interval in milliseconds for the progress loops; the _FIN value is one last pause in
     * milliseconds before those waits return.
     */
    static final int SLEEP_TIME_HILOS_PROGRESS = 150;
	static final int SLEEP_TIME_HILOS_PROGRESS_FIN = 200;

    /**
     * Compared with the number parsed from type_login in LoginNewManager; 2 and every number other
     * than 1, 3, 4, 7 and 8 end in the room and password login.
     */
    public static final int TYPE_LOGIN_AUTOLOGIN = 1;
	public static final int TYPE_LOGIN_AUTOLOGIN_PASS = 8;
    public static final int TYPE_LOGIN_AUTOLOGIN_NORADIO = 7;
	public static final int TYPE_LOGIN_PASSWORD = 2;
    public static final int TYPE_LOGIN_PMS = 3;
    public static final int TYPE_LOGIN_DEEPLINKING = 4;

	/**
	 * Poll interval in milliseconds for esperaHilos.
	 */
	final static int SLEEP_TIME_HILOS = 500;
    /**
     * Names of the background calls still pending in the current round. It is null before the
     * first iniLlamadas call, which every wait loop and compruebaHilos treat as nothing pending;
     * an empty list, or one holding a single null entry, means the round is done.
     */
    public static ArrayList<String> arrlist_hilos_background;

    /**
     * Credentials from the latest iniLlamadas call, read later by LoginNewManager; for the PMS
     * login type, name_user_param carries a JSON string rather than a name.
     */
    public static String name_user_param = "";
    public static String room_pass = "";
    public static String checkin_pass = "";
    public static String checkout_pass = "";
    public static String autologin_pass = "";


    
    /**
     * Names put in arrlist_hilos_background; only HILO_HOTEL, HILO_LOGIN and HILO_USERSYNC are
     * added in this class, and the progress loops single out HILO_HOTEL.
     */
    public static final String HILO_HOTEL = "HILO_HOTEL";
    public static final String HILO_LOGIN = "HILO_LOGIN";
    public static final String HILO_THUMBS = "HILO_THUMBS";
    public static final String HILO_TEMPLATES = "HILO_TEMPLATES";
    public static final String HILO_OVERLAYS = "HILO_OVERLAYS";
    public static final String HILO_IMAGENES_MENU = "HILO_IMAGENES_MENU";
    public static final String HILO_USERSYNC = "HILO_USERSYNC";
    public static final String HILO_IMAGEUSER = "HILO_IMAGEUSER";

    /**
     * Set when a connectivity check fails before a call is sent; iniLlamadas clears it each round,
     * and esperaHilos stops waiting once it is true.
     */
    public static boolean error_conexion_importante = false;
	User_Info userinfo;

	/**
	 * Each of hacerHotel, hacerLogin and hacerUserSync adds its name to the list on the calling
	 * thread before its thread starts, so a wait begun right after this returns already sees the
	 * call pending. With no connection at entry, no thread starts: the list stays empty and the
	 * error flag is set, so esperaHilos returns at once and checkErrorConexion reports true.
	 */
	public static void iniLlamadas(final NetworkInterface networkinterf, final Context context, final int id_complex, final int threads_o_background_s,
			final String name, final String room_pass, final boolean hacerHotel, final boolean hacerLogin, final String checkin, final String checkout,
			final String type_login, final String lastUpdate, final boolean hacerUserSync, final String autologin){

		// A new list and a cleared flag for every round, so names and errors from an earlier call
		// do not carry over. The response threads and the image download workers add and remove
		// names at the same time, so each change takes the list's lock.
		arrlist_hilos_background = new ArrayList<String>() {
			@Override public synchronized boolean add(String s) { return super.add(s); }
			@Override public synchronized boolean remove(Object o) { return super.remove(o); }
		};
		error_conexion_importante = false;  // Inicializamos
		name_user_param = name;
		UtilsLogin.room_pass = room_pass;
		UtilsLogin.checkin_pass = checkin;
		UtilsLogin.checkout_pass = checkout;
		UtilsLogin.autologin_pass = autologin;

		if(Funciones_aux.NoHayConexion(context)){
			error_conexion_importante = true;
		}
		else{
			// CASO NORMAL, NO PRECARGA STEPER
			if(!Clase_Configuracion.Precarga_Steper){
		    	if(hacerHotel){
		    		arrlist_hilos_background.add(HILO_HOTEL);
					new Thread() {
					    public void run() {
					        // inicializamos el webservice
					    	if(!Funciones_aux.NoHayConexion(context)){
					    		getHotelNewManager(networkinterf, context, id_complex, threads_o_background_s, lastUpdate);

					    	}
					    	else{
					    		arrlist_hilos_background.remove(HILO_HOTEL);
					    		error_conexion_importante = true;
					    	}
					    }
					}.start();
		        }
		    	if(hacerLogin){
		    		arrlist_hilos_background.add(HILO_LOGIN);
					new Thread() {
					    public void run() {
					        // inicializamos el webservice
							
								if(!Funciones_aux.NoHayConexion(context)){

									LoginNewManager(networkinterf, context, id_complex, threads_o_background_s, type_login);
								}
								else{
									
									arrlist_hilos_background.remove(HILO_LOGIN);
									error_conexion_importante = true;
								}
						}
					}.start();
		        }
		    	if(hacerUserSync){
		    		arrlist_hilos_background.add(HILO_USERSYNC);
					new Thread() {
					    public void run() {
					        // inicializamos el webservice
							
								if(!Funciones_aux.NoHayConexion(context)){
									//Hacemos el refresco del usuario una vez logado
									refrescoUserSyncLoginFirstTime(networkinterf, context, id_complex, threads_o_background_s, type_login);
								}
								else{
									arrlist_hilos_background.remove(HILO_USERSYNC);
									error_conexion_importante = true;
								}
						}
					}.start();
		    	}
			}
			else{
				// Caso de Precarga Steper
				new Thread() {
				    public void run() {
				        // inicializamos el webservice
				    	if(!Funciones_aux.NoHayConexion(context)){
				    		getHotelNewManager(networkinterf, context, id_complex, threads_o_background_s, lastUpdate);
				    	}
				    	else{
				    		arrlist_hilos_background.remove(HILO_HOTEL);
				    		error_conexion_importante = true;
				    	}
				    }
				}.start();
			}
		}
	}
	
	/**
	 * Read by esperaHilos on every poll; once a thread sets it, only the next iniLlamadas clears
	 * it.
	 */
	public static boolean checkErrorConexion(){
		return error_conexion_importante;
	}

	/**
	 * Realiza la llamada inicial para obtener los datos del hotel
	 * 
	 **/
	public static void getHotelNewManager(NetworkInterface networkinterf, final Context context, int id_complex, int threads_o_background_s, String lastUpdate){

		// A null interface is replaced by the context, so the context must then implement
		// NetworkInterface or the cast throws ClassCastException.
		if(networkinterf==null)
			networkinterf = (NetworkInterface) context;
		
		WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);
		webservices_obj.getComplex(lastUpdate);
	}
	
	/**
	 * Realiza el login con las credenciales
	 * 
	 **/
	
	public static void LoginNewManager(NetworkInterface networkinterf, final Context context, int id_complex, int threads_o_background_s, String type_authentication_actual){
		// El login PMS usa la interfaz tal como llega, sin sustituirla por el contexto
		NetworkInterface networkinterf_pms = networkinterf;
		if(networkinterf==null)
			networkinterf = (NetworkInterface) context;
	
		// type_authentication_actual must be a numeric string; a non-numeric value throws
		// NumberFormatException here, before any branch is chosen.
		int PMS_TYPE = Integer.parseInt(type_authentication_actual);
		Logger.debugSR1_Full("AUTHENTICATOR", "PMS_TYPE (UtilsLogin): " + PMS_TYPE,"");

		Logger.debugSR1_Full("AUTHENTICATOR",
				"type_authentication_actual_int type_authentication_actual_int type_authentication_actual_int ;" + PMS_TYPE,"");
		// Only logs whether the three stored values pass Utils.checkStr; the catch keeps a logging
		// failure from stopping the login.
		try {
			Logger.debugSR1_Full("AUTHENTICATOR",
					"params check " + Utils.checkStr(checkin_pass) + " : " + Utils.checkStr(checkout_pass) + " : " +
							Utils.checkStr(autologin_pass) );
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Branch order decides the request. Types 1 and 7 need checkin and checkout accepted by
		// Utils.checkStr, and type 8 also needs autologin_pass; otherwise the chain falls to the
		// last else. Example: type "8" with checkin and checkout set but autologin_pass rejected
		// sends loginRoomPassword(name, room_pass).
		if( (PMS_TYPE == TYPE_LOGIN_AUTOLOGIN || PMS_TYPE == TYPE_LOGIN_AUTOLOGIN_NORADIO) &&
				Utils.checkStr(checkin_pass) && Utils.checkStr(checkout_pass) ){

			WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);
			webservices_obj.autologin(room_pass, name_user_param, checkin_pass, checkout_pass);

		}
		else if(PMS_TYPE == TYPE_LOGIN_AUTOLOGIN_PASS &&
				Utils.checkStr(checkin_pass) && Utils.checkStr(checkout_pass) && Utils.checkStr(autologin_pass) ){

			WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);
			webservices_obj.autologinPass(room_pass, name_user_param, checkin_pass, checkout_pass, autologin_pass);

		}
		else if(PMS_TYPE == TYPE_LOGIN_PMS){

			try {
				// llamada a servicio con token y value correspondientes para recibir las credenciales
				String json = name_user_param;
				// For the PMS type, the stored name is parsed as JSON holding "type" and "token",
				// plus "value", or, when type is "session", optional "name" and "userId". Text
				// that is not JSON, or a missing required key, lands in the catch, which removes
				// HILO_LOGIN so the waits can end.
				JSONObject credentials = new JSONObject(json);

				if(credentials.getString("type").equals("session"))
				{
					Logger.debugSR1_Full("AUTHENTICATOR","TIPO SESSION: ","");
					String name;
					// A missing name becomes "" and a missing userId becomes -1, rather than
					// aborting the session call.
					try{name = credentials.getString("name");} catch(Exception e){name = "";}
					int userId;
					try{userId =credentials.getInt("userId");} catch (Exception e){userId=-1;}

					// Both PMS calls use the interface exactly as it was passed, which may be
					// null, and the WebServices constructor without the complex id; the id goes as
					// the last request argument instead.
					WebServices webservices_obj = new WebServices(context, networkinterf_pms,threads_o_background_s);
					webservices_obj.getPMS_SessionPMS(
							room_pass, checkin_pass, checkout_pass,
							Funciones.getDeviceKeyFunction(context),
							credentials.getString("token"), name, userId, id_complex);
				}
				else{

					Logger.debugSR1_Full("AUTHENTICATOR","TIPO NORMAL___: ","");

					WebServices webservices_obj = new WebServices(context, networkinterf_pms,threads_o_background_s);
					String data = Funciones.getDeviceKeyFunction(context);
					Logger.debugEntire("devicekey " + data);
					webservices_obj.getPMS_AuthenticatePMS(
							room_pass, checkin_pass, checkout_pass, data,
							credentials.getString("token"), credentials.getString("value"), id_complex);
				}

			} catch (Exception e) {
				e.printStackTrace();
				if(arrlist_hilos_background != null)
					arrlist_hilos_background.remove(HILO_LOGIN);
			}
		}
		else if(PMS_TYPE == TYPE_LOGIN_DEEPLINKING){
			WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);

			// The deep-link id and establishment are read from shared storage for this complex.
			// Both must pass Utils.checkStr and the establishment must parse as an int; otherwise
			// HILO_LOGIN is dropped and no request is sent.
			String devicekey = Funciones.getDeviceKeyFunction(context);

			String id_deeplinking_login = Funciones_aux.getVariosElementosShared(context,
					"PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ID", "", id_complex);

			String establishment_deeplinking_login = Funciones_aux.getVariosElementosShared(context,
					"PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_ESTABLISHMENT", "", id_complex);

			Logger.debugSR1_Basic("login", "llamada deeplinkin " + id_deeplinking_login + " - " + establishment_deeplinking_login + " - " + id_complex + " devicekey:" + devicekey);
			try {
				if (Utils.checkStr(id_deeplinking_login) && Utils.checkStr(establishment_deeplinking_login)){
					webservices_obj.deepLinkingLogin(id_deeplinking_login,
							devicekey,
							Integer.parseInt(establishment_deeplinking_login));
				}
				else if(arrlist_hilos_background != null){
					arrlist_hilos_background.remove(HILO_LOGIN);
				}
			} catch (Exception e) {
				e.printStackTrace();
				if(arrlist_hilos_background != null)
					arrlist_hilos_background.remove(HILO_LOGIN);
			}

		}else{
			// Reached for type 2, for any unlisted number, and for autologin types whose checks on
			// the stored values failed.
			WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);
			webservices_obj.loginRoomPassword(name_user_param, room_pass);
		}
	}
	
	public static void refrescoUserSyncLoginFirstTime(NetworkInterface networkinterf, final Context context, int id_complex, int threads_o_background_s, String type_authentication_actual){
		if(networkinterf==null)
			networkinterf = (NetworkInterface) context;


		// Sends the device key of the user that FuncionesNodes.loadUserInfoFromShared returns,
		// with "0" passed as the first argument as it stands.
		User_Info user_info= FuncionesNodes.loadUserInfoFromShared(context);
		WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);

		String textdevice =	 user_info.getdeviceKey();
		webservices_obj.getInfoUser("0", textdevice);

	}


	/**
	 * Uses the same null-interface fallback as the other request methods; params and
	 * id_image_defined go to getImages unchanged.
	 */
	public static void getImagenes(NetworkInterface networkinterf, final Context context, int id_complex, JSONObject params, int id_image_defined, int threads_o_background_s) {

		if(networkinterf==null)
			networkinterf = (NetworkInterface) context;

		WebServices webservices_obj = new WebServices(context, networkinterf, String.valueOf(id_complex),threads_o_background_s);
		webservices_obj.getImages(params, id_image_defined);
	}
	
    /**
     * Starts from a copy of the user's credentials JSON, or an empty object if the copy fails.
     * Under the complex id as a string key it puts the login type (default "0") and the name and
     * room pass stored in preferences, replacing any entry for that id. Example: id 12 gives
     * {"12":{"id":12,"type":...,"room":name,"name_pass":room pass}} beside the other entries. The
     * deep-link and SDK login values for that complex are then blanked, and null is returned if
     * building the entry fails.
     */
    public static JSONObject meteCredenciales(Context context, int id, User_Info user_info) {
    	JSONObject data = new JSONObject();
    	
		String tipo_login = Funciones_aux.getVariosElementosShared(context,
				"parametros_authentication_login",
				"type_authentication_login", "0");
		String authentication_name = Funciones_aux.getVariosElementosShared(context,
				"parametros_authentication_login",
				"authentication_name", "");
		String authentication_room_pass = Funciones_aux.getVariosElementosShared(context,
				"parametros_authentication_login",
				"authentication_room_pass", "");

    	try {
			data = new JSONObject(user_info.getCredentials().toString());

		} catch (Exception e1) {
			try {
    	    	data = new JSONObject();
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
     
    	try {
        	
			JSONObject complex_id = new JSONObject();
			complex_id.put("id", id);
			complex_id.put("type", tipo_login);
			complex_id.put("room", authentication_name);
			complex_id.put("name_pass", authentication_room_pass);
			data.put(""+id, complex_id); 		
		
			Logger.debugSR1_Basic("login", "meteCredenciales " + id);
			borraDeepLinkingLoginCredentials(context, id);

			borraSDKLoginCredentials(context, id);

    	} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
     
        return data;
    }
    
    /**
     * Does not delete the key; the entry for the id is overwritten with an empty object. For
     * example, {"12":{...},"7":{...}} with id 12 becomes {"12":{},"7":{...}}, other complexes keep
     * their entries, and null comes back only if the put fails.
     */
    public static JSONObject borraCredenciales(Context context, int id, User_Info user_info) {
    	JSONObject data = new JSONObject();
    	
    	try {
			data = new JSONObject(user_info.getCredentials().toString());

		} catch (Exception e1) {
			try {
    	    	data = new JSONObject();
				e1.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
     
    	try {
        	
			JSONObject complex_id = new JSONObject();
			data.put(""+id, complex_id);		
		
    	} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
     
        return data;
    }

	/**
	 * Writes empty strings to the two deep-link keys that LoginNewManager reads for this property.
	 */
	public static void borraDeepLinkingLoginCredentials(Context context, int propertyId){
		Logger.debugSR1_Basic("login", "borraDeepLinkingLoginCredentials " + propertyId);
		Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING",
				"PARAMS_DEEPLINKING_ID", "", 0, propertyId);

		Funciones_aux.insertaVariosElementosShared(context, "PARAMS_DEEPLINKING",
				"PARAMS_DEEPLINKING_ESTABLISHMENT", "", 0, propertyId);
	}

	/**
	 * Writes an empty string to the stored SDK autologin id for the property; meteCredenciales
	 * calls it after borraDeepLinkingLoginCredentials.
	 */
	public static void borraSDKLoginCredentials(Context context, int propertyId){
		Logger.debugSR1_Basic("login", "borraDeepLinkingLoginCredentials " + propertyId);
		Funciones_aux.insertaVariosElementosShared(context, "PARAMS_AUTOLOGIN_SDK",
				"PARAMS_AUTOLOGIN_SDK_ID", "", 0, propertyId);
	}
	
	/**
	 * Polls every SLEEP_TIME_HILOS ms until the list is empty or holds a single null, the error
	 * flag is set, or the thread is interrupted; a null list returns at once. It sleeps, so it
	 * blocks whichever thread calls it.
	 */
	public static void esperaHilos(){

		try{
		    while(arrlist_hilos_background != null && checkErrorConexion() == false){
				// The check holds the list's own lock, the same monitor its add and remove take,
				// so size and get(0) are read with no change in between.
				synchronized (arrlist_hilos_background) {
				Logger.debugSR1_Full("arrlist_hilos_background bucle","arr_list "+arrlist_hilos_background.toString(),"");
				if((arrlist_hilos_background != null &&arrlist_hilos_background.size() == 0)||(arrlist_hilos_background != null &&arrlist_hilos_background.size() == 1 && arrlist_hilos_background.get(0) == null)){
		    		break;
		    	}
				}
		    	try {
					Thread.sleep(SLEEP_TIME_HILOS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
		    }
		}catch(Exception e2 ){e2.printStackTrace();}
	}
	
	/**
	 * Stores the bar and label in statics, resets the counters, and on each poll posts one
	 * runnable to the UI thread that advances progreso. Every tick adds 2, plus
	 * fraccion_progreso_imagenes + 1 whenever numero_imagenes is non-zero; the image step is
	 * recomputed on the tick when HILO_HOTEL leaves the list. The loop ends when the list empties,
	 * becomes null, or the thread is interrupted.
	 */
	public static void esperaHilosProgress(ProgressBar progr, Handler handler_ini, final Activity activity, String str_loading, final TextView TextView_Cargando_param){
		UtilsLogin.str_loading = str_loading;
		UtilsLogin.TextView_Cargando = TextView_Cargando_param;
		UtilsLogin.progress = progr;
		progreso = 0;
    	hotel_bajando = false;
    	hotel_bajando_anterior = false;
    	numero_imagenes = 0;

		Logger.debugSR1_Full("progreso","progreso inicial: " + progreso,"");

		ArrayList<String> arrlist_aux = arrlist_hilos_background;
		try{
		    while(arrlist_hilos_background != null){
				Logger.debugSR1_Full("arrlist_hilos_background","arr_list iteracion "+arrlist_hilos_background.toString(),"");
				hotel_bajando_anterior = hotel_bajando;
		    	// The runnables read these statics when they run on the UI thread, so each sees
		    	// the latest values the loop has written, not a copy taken on its own tick.
		    	hotel_bajando = checkInArray(arrlist_hilos_background, HILO_HOTEL);

		    	// This end case posts a last runnable that forces the bar and label to 100
		    	// whatever progreso had reached, then leaves the loop.
		    	if((arrlist_hilos_background != null &&arrlist_hilos_background.size() == 0)||(arrlist_hilos_background != null &&arrlist_hilos_background.size() == 1 && arrlist_hilos_background.get(0) == null)){
		    		// Todos los hilos han terminado: la barra llega al 100%
		    		activity.runOnUiThread(new Runnable() {

		    			@Override
		    			public void run() {
		    				try {
		    					progress.setProgress(100);
		    					intentaPintarCargandoText(TextView_Cargando, UtilsLogin.str_loading, 100);
		    				} catch (Exception e) {
		    					e.printStackTrace();
		    				}
		    			}
		    		});
		    		break;
		    	}
				activity.runOnUiThread(new Runnable() {
	
					@Override
					public void run() {
						Logger.debugSR1_Full("arrlist_hilos_background","en handler: "+hotel_bajando + " " + hotel_bajando_anterior +
							" numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" +
							fraccion_progreso_imagenes,"");
						if(hotel_bajando){
							progreso = progreso + 2;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, UtilsLogin.str_loading, progreso);

						}
						else if(!hotel_bajando && hotel_bajando_anterior){
							progreso = progreso + 2;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, UtilsLogin.str_loading, progreso);

							// Example: progreso reaches 42 on the hotel's last tick with
							// numero_imagenes 10, so progreso_restante is 58 and the step is 58/10
							// = 5; each later tick adds 2 + 5 + 1 = 8. At 100 or more the
							// remaining value is held at 1.
							if(progreso<100)
								progreso_restante = 100-progreso;
							else
								progreso_restante=1;

							Logger.debugSR1_Full("arrlist_hilos_background",
									"en handler, acabo hotel: "+hotel_bajando + " " + hotel_bajando_anterior +
									" numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + 
										" fraccion_progreso_imagenes:" + fraccion_progreso_imagenes,"");

							if(numero_imagenes != 0){
								if(progreso_restante == 0){
									fraccion_progreso_imagenes = 1;
								}
								else{
									// Integer division would give 0 when the images outnumber the
									// remaining percent, as with 58 left and 80 images; the step
									// is held at 1 instead.
									if (numero_imagenes > progreso_restante)
										fraccion_progreso_imagenes = 1;
									else
										fraccion_progreso_imagenes = progreso_restante / numero_imagenes;
								}
							}else{
								fraccion_progreso_imagenes = 1;
							}
							
						}else{
							// Ticks with no complex download pending and none just finished also
							// add 2 and refresh progreso_restante, but keep the image step as last
							// computed.
							progreso = progreso + 2;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, UtilsLogin.str_loading, progreso);
							if(progreso<100)
								progreso_restante = 100-progreso;
							else
								progreso_restante=1;
						}
						
						if(numero_imagenes != 0){
							progreso = progreso + fraccion_progreso_imagenes +1;
							progress.setProgress(progreso);
							intentaPintarCargandoText(TextView_Cargando, UtilsLogin.str_loading, progreso);
						}
					    Logger.debugSR1_Full("arrlist_hilos_background","progreso: "+progreso,"");
					}
				});
				
				try {
					Thread.sleep(SLEEP_TIME_HILOS_PROGRESS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
		    }
		}catch(Exception e3){e3.printStackTrace();}
		
    	// Cleared so the next progress wait starts counting images from zero.
    	numero_imagenes = 0;
		try {
			Thread.sleep(SLEEP_TIME_HILOS_PROGRESS_FIN);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Caps only the shown number: a progreso of 108 is shown as str_loading followed by " 100%".
	 * Exceptions, such as from a null view, are caught and printed.
	 */
	public static void intentaPintarCargandoText(final TextView TextView_Cargando_param, final String str_loading,
                                                 final int progreso_texto) {
		try{
			TextView_Cargando_param.setText(str_loading + " " + (progreso_texto > 100 ? 100 : progreso_texto) + "%" );

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same polling as esperaHilosProgress, but its runnables only advance the shared progreso and
	 * touch no view. The tick where the complex call ends adds 10 instead of 2, ticks with no
	 * complex download add only the image step, and nothing sets 100 when the list empties.
	 */
	public static void esperaHilosImageBar(Handler handler_ini, final Activity activity){
		progreso = 0;
    	hotel_bajando = false;
    	hotel_bajando_anterior = false;
    	numero_imagenes = 0;

		Logger.debugSR1_Full("progreso","progreso inicial: " + progreso,"");
	    if(arrlist_hilos_background != null){
		    try{
		    	Logger.debugSR1_Full("arrlist_hilos_background","array inicial"+arrlist_hilos_background.toString(),"");
		    }
		    catch(Exception e1){e1.printStackTrace();}
	    }
	    try{
	    	while(arrlist_hilos_background != null){
				Logger.debugSR1_Full("arrlist_hilos_background","arr_list iteracion "+arrlist_hilos_background.toString(),"");

				hotel_bajando_anterior = hotel_bajando;	    	
				hotel_bajando = checkInArray(arrlist_hilos_background, HILO_HOTEL);

		    	if((arrlist_hilos_background != null &&arrlist_hilos_background.size() == 0)||(arrlist_hilos_background != null &&arrlist_hilos_background.size() == 1 && arrlist_hilos_background.get(0) == null)){
		    		break;
		    	}
				activity.runOnUiThread(new Runnable() {
	
					@Override
					public void run() {
						Logger.debugSR1_Full("arrlist_hilos_background","en handler: "+hotel_bajando + " " + hotel_bajando_anterior +
							" numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + " fraccion_progreso_imagenes:" +
							fraccion_progreso_imagenes,"");
						if(hotel_bajando){
							progreso = progreso + 2;
						}
						else if(!hotel_bajando && hotel_bajando_anterior){
							// Example: progreso 30 when the complex call ends becomes 40,
							// progreso_restante is 60, and with 12 images the step is 60/12 = 5,
							// so each image tick then adds 6.
							progreso = progreso + 10;
							if(progreso<100)
								progreso_restante = 100-progreso;
							else
								progreso_restante=1;

							Logger.debugSR1_Full("arrlist_hilos_background",
									"en handler, acabo hotel: "+hotel_bajando + " " + hotel_bajando_anterior +
									" numero_imagenes:" + numero_imagenes + " progreso_restante:" + progreso_restante + 
										" fraccion_progreso_imagenes:" + fraccion_progreso_imagenes,"");

							if(numero_imagenes != 0){
								if(progreso_restante == 0){
									fraccion_progreso_imagenes = 1;
								}
								else{
									if (numero_imagenes > progreso_restante)
										fraccion_progreso_imagenes = 1;
									else
										fraccion_progreso_imagenes = progreso_restante/numero_imagenes;
								}
							}else{
								fraccion_progreso_imagenes = 1;
							}
							
						}
						if(numero_imagenes != 0){
							progreso = progreso + fraccion_progreso_imagenes +1;
						}
					    Logger.debugSR1_Full("arrlist_hilos_background","progreso: "+progreso,"");
					}
				});
				
				try {
					Thread.sleep(SLEEP_TIME_HILOS_PROGRESS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					break;
				}
		    }
	    }catch(Exception e4){e4.printStackTrace();}
		
    	numero_imagenes = 0;
		try {
			Thread.sleep(SLEEP_TIME_HILOS_PROGRESS_FIN);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
		
	/**
	 * Linear scan using equals on each entry; a null list gives false. The loops call it with
	 * HILO_HOTEL to tell whether the complex call is still pending.
	 */
	public static boolean checkInArray(ArrayList<String> arrlist_hilos_background_param,String value){
		if(arrlist_hilos_background_param != null){
			for(int i =0; i < arrlist_hilos_background_param.size();i++){
				if(arrlist_hilos_background_param.get(i).equals(value)){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Non-blocking form of the wait condition: true when no round was ever started (null list) or
	 * the current one has finished, false while any name is pending. Unlike esperaHilos it ignores
	 * the error flag.
	 */
	public static boolean compruebaHilos(){

		if(arrlist_hilos_background == null){
			return true;
		}
		else if((arrlist_hilos_background != null &&arrlist_hilos_background.size() == 0)||(arrlist_hilos_background != null &&arrlist_hilos_background.size() == 1 && arrlist_hilos_background.get(0) == null)){
			return true;
		}
		return false;
	}
	
	public static synchronized void AutoLoginParques() {}


	/**
	 * Builds one string of space-separated "key:value" pairs from the arguments plus app and
	 * device data: keys, version code, country, OS version, model, language, device UUID and push
	 * token. The device key is read only when the version code is non-zero, else it stays empty,
	 * and Clase_Configuracion picks which device UUID source is used.
	 */
	public static String construye_params_log_crashlytics(
			final Context activityaux,
			final String name,
			final String room,
			final boolean hacehotel,
			final boolean hace_login,
			final boolean haceuser,
			final String lastupdate,
			final int idhotel,
			final String tipologin,
			final String phone_number,
			final String email){

		Logger.debugSR1_Basic("LOGTAG", "construyendo params crash");

		String params = "";

		String apik = (Funciones.getApiKey(activityaux)) ;
		String userk = Funciones.getUserKey(activityaux);
		int vc = Funciones.getAppVersion(activityaux);
		String devicek = "";

		if(vc != 0)
			devicek = Funciones.getDeviceKeyFunction((activityaux));

		String country = Utils.getCountry(activityaux);
		String version = Utils.getVersionAndroid(activityaux);
		String model = Utils.getModelDevice(activityaux);
		String lang = Utils.getLanguagePhone(activityaux);
		String deviceUuid =  (Clase_Configuracion.isAleatorioDeviceUUidApp(activityaux) ?
            Funciones.getUUIDDeviceKeyAleatoria(activityaux) : Funciones.getUUIDDeviceKey(activityaux));

		String pushToken = Utils.getPushToken(activityaux);

		params =
				"name:" + name  + " room:" + room +
				" hacehotel:" + hacehotel + " hace_login:" + hace_login +
				" haceuser: " + haceuser + " tipologin:" + tipologin +
				" lastupdate:" + lastupdate + " idhotel: " + idhotel + " apik:" + apik +
				" userk:" + userk + " version_code:" + vc + " devicek:" + devicek +
				" country:" + country + " version:" + version + " model:" + model +
				" language:" + lang +" deviceUid:" + deviceUuid + " pushToken:" + pushToken;

		Logger.debugSR1_Basic("LOGTAG", "acaba params crash: " + params);
		return params;
	}
	
	/**
	 * Prefers the profile name. Otherwise it walks the social networks in list order and stops at
	 * the first value accepted by Utils.checkStr: the Facebook name, the LinkedIn first name, or
	 * for Google Plus the nick name and then the user name. Null user_info, no match or any
	 * exception gives an empty string, since userLogged is set only right before a break.
	 */
	public static String getNameSocial(final Context activityaux, final User_Info user_info){
		String userLogged = "";
		if(user_info == null) return userLogged;
		try {
			if(Utils.checkStr(user_info.getname())){
				userLogged = user_info.getname();
			}else{
				ArrayList<UserSocialNetwork> socialNetworks = user_info.getSocialNetworks(activityaux);
				if(socialNetworks != null && socialNetworks.size() > 0){
					for (int i = 0; i < socialNetworks.size(); i++) {
						int red_social = socialNetworks.get(i).getSocialNetwork();
						if(red_social == ConstantesSocial.ID_SOCIAL_NETWORKS_FACEBOOK){
							String nameFB = socialNetworks.get(i).getSocialNetworkDataFacebook(activityaux).getNameSocialData();
							
							if(Utils.checkStr(nameFB)){
								userLogged = nameFB;
								break;
							}
						}else if(red_social == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
							String first_name = socialNetworks.get(i).getSocialNetworkDataLinkedin(activityaux).getFirstName();
							
							if(Utils.checkStr(first_name)){
								userLogged = first_name;
								break;
							}
						}else if(red_social == ConstantesSocial.ID_SOCIAL_NETWORKS_GOOGLE_PLUS){
							UserSocialNetworkDataGoogle socialGooglePlusDataGoogle = socialNetworks.get(i).getSocialGooglePlusData(activityaux);
							String first_name = socialGooglePlusDataGoogle.getNick_name();
							
							if(Utils.checkStr(first_name)){
								userLogged = first_name;
								break;
	                        }
	                        first_name = socialGooglePlusDataGoogle.getUserName();
	                        if(Utils.checkStr(first_name)){
	                            userLogged = first_name;
	                            break;
	                        }
	                    }
					}
				}
			}
		} catch (Exception e) {
		}
		return userLogged;
	}

	/**
	 * Logs the MenuManager user's name, or that there is none, tagged with debug, and in each case
	 * the stored "user_node_shared" value; exceptions are swallowed so a logging failure never
	 * reaches the caller.
	 */
	public static void LogNameUser(final Context context, final String debug){
		try {
			if(MenuManager.user_info!=null){
				String username = MenuManager.user_info.getname();
				if(Utils.checkStr(username)){
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NOMBRE " + username +  " :" + debug);

					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "PILLO EL NOMBRE DEL NODO: " + " :" +
						FuncionesNodes.loadSharedUnique(context,"user_node_shared"));

				} else {
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE 1 :" + debug);
					Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE pinta nodo: " + " :" +
						 FuncionesNodes.loadSharedUnique(context,"user_node_shared"));
				}
				
			} else {
				Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE 2 :" + debug);
				Logger.debugSR1_Basic("USER_NAME_MENUMANAGER", "NO TIENE NOMBRE pinta nodo: " + " :" +
				 FuncionesNodes.loadSharedUnique(context,"user_node_shared"));
			}
		} catch (Exception e) {
		}
	}
	
	public static void setProgressOnMainRun(final ProgressBar progress, final int i, final Context context, Handler hand) {
	}

}
