/*
 * Runs a login or data refresh for an establishment and acts on its outcome, keeping the whole
 * flow in static fields. loginUpdateFunction saves the entered credentials to shared preferences,
 * records the caller's context in the static fields, starts the network calls through
 * UtilsLogin.iniLlamadas and then starts ProgressWaitDialog. LoadUpdateInfoUser handles the login
 * response: it sets hubo_exito_login, removes "HILO_LOGIN" from UtilsLogin's thread list and, when
 * a MenuManager exists, refreshes the UI and starts the user-sync and complex threads. The
 * dialog's background step waits in UtilsLogin.esperaHilos, and onPostExecute then reads the same
 * static fields to show a toast, navigate and reset the status. Because the state is static, a
 * second run started before the first finishes overwrites the first run's fields.
 */
package smart.resortuno.lib;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.dialogs.UtilsPhotoUserFb;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class UtilsLoginAndUpdate {

	/**
	 * Values of hubo_exito_login; LOGIN_INI is the neutral state set at the start of a run and
	 * again after onPostExecute has used the result.
	 */
	public static final int LOGIN_INI = -1;
	public static final int LOGIN_OK = 0;
	public static final int LOGIN_ERR = 1;
	/**
	 * Never assigned in this class; when set elsewhere, onPostExecute shows no result toast and
	 * does no navigation.
	 */
	public static final int LOGIN_REQUIERE_OTHER_CALL_PMS = 2;

	/**
	 * True means toasts and dialogs use MenuManager's activity, fragment manager and
	 * Obtener_String_Key; false means they use fmGeneral and strings from nodePrecargaGeneral.
	 */
	static boolean viene_de_login_interno = true;
	public static int hubo_exito_login = LOGIN_INI;


	/**
	 * True only when both the user name and room/password passed Utils.checkStr; it gates the
	 * result toast and the back navigation for destination 0.
	 */
	static boolean hace_login;
	/**
	 * Destination code read in onPostExecute: 0 goes back, 69 reloads, 978 on failure becomes 976,
	 * 232 on success removes the last navigation entry, and any other code is opened only on
	 * success.
	 */
	static int fragmentoDestino;
	/**
	 * These three are only read by ProgressWaitDialog for logins started outside the dashboard.
	 */
	static JsonNode nodePrecargaGeneral;
	static FragmentManager fmGeneral;
	static String name_establishmentGeneral;





	// Guarda las credenciales del login, lanza las llamadas y muestra el dialogo de espera
	public static void loginUpdateFunction(NetworkInterface frag, Context me, String name_user_param, String room_pass, String date_checkin, String date_checkout, int type_User, int fragmentosiguiente, Establishment establishment,boolean updating,String name_establishment,JsonNode nodePrecarga,FragmentManager fm,boolean viene_de_interno,String autologin_password){
		int id_complex_actual = establishment.getid_Establishment();
		fragmentoDestino = fragmentosiguiente;


		String type_login = String.valueOf(establishment.getlogin_type());
		// Reset before any call starts, because LoadUpdateInfoUser treats an existing LOGIN_ERR as
		// a failure and returns early.
		hubo_exito_login = LOGIN_INI;

		Log.i("ts marca", "inicio llamadas login");
		// Long.parseLong requires the stored last-update value to be a numeric string; otherwise
		// NumberFormatException ends the method before any call or dialog starts.
		Log.i("ts marca", "ts establishment actual " + Long.parseLong(Funciones.getLastUpdate(me)));


		hace_login = false;

		viene_de_login_interno=viene_de_interno;
		nodePrecargaGeneral=nodePrecarga;
		fmGeneral=fm;
		name_establishmentGeneral=name_establishment;

		Logger.debugSR1_Full("AUTHENTICATOR","PMS_TYPE (UtilsLoginAndUpdate): "+establishment.getlogin_type(),"");
		// Type 3 is the PMS login: only the login type and room/password are stored, not the name
		// or the autologin password.
		if(establishment.getlogin_type()==3) { // login PMS
			Logger.debugSR1_Full("AUTHENTICATOR","establishment.getlogin_type()== UtilsLogin.TYPE_LOGIN_PMS","");
			if(Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)){
				Logger.debugSR1_Full("AUTHENTICATOR","Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");
				hace_login = true;
					Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "type_authentication_login", type_login, 0);
					Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);

			}else{
				Logger.debugSR1_Full("AUTHENTICATOR","hacelogin=false","");
			}
		}else{
			Logger.debugSR1_Full("AUTHENTICATOR","NO PMS","");
			// Other login types also store the user name and the autologin password; with either
			// credential empty nothing is stored and hace_login stays false.
			if(Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)){
				hace_login = true;
				Logger.debugSR1_Full("AUTHENTICATOR","Utils.checkStr(name_user_param) && Utils.checkStr(room_pass)","");
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "type_authentication_login", type_login, 0);
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_name", name_user_param, 0);
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_room_pass", room_pass, 0);
				Funciones_aux.insertaVariosElementosShared(me, "parametros_authentication_login", "authentication_autologin_password", autologin_password, 0);
			}

		}

		// The password is written as "***" so it never reaches the log.
		Logger.debugSR1_Full("AUTHENTICATOR","params a inillamadas: "+id_complex_actual+" : "+name_user_param+" - "+ "***" +" - "+updating+" - "+hace_login+" - "+date_checkin+" - "+date_checkout+ " typelogin: "+String.valueOf(establishment.getlogin_type()),"");
		// hace_login is passed so the same call chain serves both a real login and a plain refresh
		// with no credentials.
		UtilsLogin.iniLlamadas(frag, me, id_complex_actual, 1, name_user_param, room_pass, updating, hace_login, date_checkin, date_checkout, String.valueOf(establishment.getlogin_type()),establishment.getlastUpdate(), false,autologin_password);

		// Only the source of the "PLEASE_WAIT" text differs; the dialog itself is shown in the
		// ProgressWaitDialog constructor, before execute starts the wait.
		if(!viene_de_login_interno) {
			new ProgressWaitDialog(true, name_establishment, Funciones_Utilidades.Obtener_String_Key_Precarga(me, "PLEASE_WAIT", nodePrecarga), me, establishment.getlogin_type()).execute();
		}else{
			new ProgressWaitDialog(true, name_establishment, Funciones_Utilidades.Obtener_String_Key(me,"PLEASE_WAIT"), me, establishment.getlogin_type()).execute();
		}

	}



	/**
	 * idComplex and tipo are ignored; the raw response goes straight to
	 * FuncionesNodes.getHotelNodeAux.
	 */
	public static void respuestaGetComplex(Context context,String result,int idComplex, int tipo){
		FuncionesNodes.getHotelNodeAux(context,result);
	}

	/**
	 * Any parse error, a missing key or a non-boolean value gives false; for example
	 * {"success":true} gives true and an empty string gives false.
	 */
	public static boolean getSuccess(String result){
		boolean resultado = false;
		try {
			JSONObject jObject = new JSONObject(result);
			resultado = jObject.getBoolean("success");
		} catch (Exception e1) {
			resultado = false;
			e1.printStackTrace();
		}
		return resultado;
	}

	/**
	 * True only when "data" exists and its text is non-empty; a missing key throws JSONException,
	 * which is caught and gives false.
	 */
	public static boolean getData(String result) {
		JSONObject jObject = null;
		try {
			jObject = new JSONObject(result);
			String data = jObject.getString("data");
			if (data != null && data.length()>0)
				return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * "data" is parsed as a second JSON object; the result is true only when its "reason" equals
	 * "request.guestname", and every exception gives false.
	 */
	public static boolean getReason_Guestname(String result) {
		JSONObject jObject = null;
		try {
			jObject = new JSONObject(result);
			String data = jObject.getString("data");
			JSONObject json_data = new JSONObject(data);
			String errorenviar = json_data.getString("reason");
			if (errorenviar != null && errorenviar.length()>0){
				if(errorenviar.equals("request.guestname")) {
					return true;
				}
			}
		}catch (Exception e1){}

		return false;
	}

	/**
	 * "errors" may hold an array or a plain value: {"errors":["bad"]} gives "bad";
	 * {"errors":"bad"} fails as an array and falls back to "bad"; {"errors":[]} fails at index 0
	 * and falls back to "[]". An unparsable result returns "".
	 */
	public static String getError(String result) {
		String error = "";
		JSONObject jObject = null;
		try {
			jObject = new JSONObject(result);
			try {
				JSONArray arr = new JSONArray(jObject.getString("errors"));
				error = arr.getString(0);
			}catch (Exception e1){
				try{
					error = jObject.getString("errors");
				}catch (Exception e2){}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return error;
	}

	/**
	 * Login variant: registers "HILO_USERSYNC" in UtilsLogin.arrlist_hilos_background before the
	 * request; with no connection it sets the important-connection-error flag instead.
	 */
	public static void llamadaGetUserSyncFragmentLogin(final Context me, final NetworkInterface frag,final int id_complex_actual ,final User_Info user_info, final String lastUpdate) {
		new Thread() {
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {
					UtilsLogin.arrlist_hilos_background.add("HILO_USERSYNC");
					new WebServices(me, frag, String.valueOf(id_complex_actual), 1).getInfoUser(lastUpdate, user_info.getdeviceKey());
				}else{
					UtilsLogin.error_conexion_importante = true;
				}
			}
		}.start();
	}

	/**
	 * synchronized covers only creating and starting the thread, not the request itself. With no
	 * connection, "HILO_USERSYNC" is removed from the side-menu update list only when
	 * updating_menu_lateral is true.
	 */
	public static synchronized void llamadaGetUserSync(final Context me, final NetworkInterface frag,final int id_complex_actual ,final User_Info user_info, final String lastUpdate, final boolean updating_menu_lateral) {

		new Thread() {
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {
					new WebServices(me, frag, String.valueOf(id_complex_actual), 1).getInfoUser(lastUpdate, user_info.getdeviceKey());
				}else{
					if (updating_menu_lateral) {
						try {
							Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_USERSYNC");
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			}
		}.start();
	}

	/**
	 * With no connection, "HILO_HOTEL" is always removed from the side-menu update list.
	 */
	public static void llamadaGetComplex(final Context me, final NetworkInterface frag,final int id_complex_actual ,final User_Info user_info, final  String lastUpdate)	{

		new Thread() {
			public void run() {
				if (!Funciones_aux.NoHayConexion(me)) {
					new WebServices(me, frag, String.valueOf(id_complex_actual), 1).getComplex(lastUpdate);
				} else {
					try {
						Clase_Gestion_Menu_Lateral.arrlist_hilos_background_update.remove("HILO_HOTEL");
					}catch(Exception e){
						e.printStackTrace();
					}
				}
			}
		}.start();
	}


	/**
	 * id is unused; the fifth argument false marks a normal sync, while respuestaUserSyncCongress
	 * passes true.
	 */
	public static boolean respuestaUserSync(Context context, String result, int idComplex, int id, boolean actualizandoMenuLateral , boolean factorial) {
		Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync respuestaUserSync respuestaUserSync content ES:  "+result,"");
		return FuncionesUserSync.setUpdateUserSyncNode(context,result,actualizandoMenuLateral,factorial,false, idComplex);
	}

	public static boolean respuestaUserSyncCongress(Context context, String result, int idComplex, int id, boolean actualizandoMenuLateral , boolean factorial) {
		Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync respuestaUserSync respuestaUserSync content ES:  "+result,"");
		return FuncionesUserSync.setUpdateUserSyncNode(context,result,actualizandoMenuLateral,factorial,true, idComplex);
	}



	// Procesa la respuesta del login y actualiza la info del usuario
	public static void LoadUpdateInfoUser(Context me, String result, int idComplex, NetworkInterface frag){
		Logger.debugSR1_Full("AUTHENTICATOR","PASO 1","");
		try{
			// A status already set to LOGIN_ERR wins even if this response succeeds.
			if (hubo_exito_login==LOGIN_ERR || !getSuccess(result)){
				hubo_exito_login = LOGIN_ERR;
				UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
				return;
			}

		}catch (Exception e){}

		Logger.debugSR1_Full("AUTHENTICATOR","PASO 2","");

		Gestion_Eventos.sendEventFirebaseLogin(me,"village login");

		// The user node is parsed and stored first, so Obtener_Info_User on the next line reads
		// the just-received data.
		FuncionesNodes.getUserInfoNode(me, result);

		User_Info userMeteUser = Funciones_Utilidades.Obtener_Info_User(me);

		try {
			// If building the credentials throws, the exception is caught and the user keeps
			// whatever credentials it already had.
			String credencial = UtilsLogin.meteCredenciales(me,idComplex,userMeteUser).toString();
			if (credencial != null) {
				userMeteUser.setUserCredentials(credencial);
			}
		}catch (Exception e){e.printStackTrace();}

		String userInfoStr = userMeteUser.getjson_user_original();
		Log.d("PRUEBA_JSON","user al recibir de autologin");

		Logger.debugSR1_Full("ERROR_USER_SYNC","EL respuestaUserSync userinfoStr ES:  "+userInfoStr,"");
		FuncionesNodes.saveSharedUnique(me,"user_node_shared",userInfoStr);


		// Without a MenuManager instance only the status is set: no UI update and no follow-up
		// sync calls.
		if (MenuManager.getMe() == null) {
			hubo_exito_login = LOGIN_OK;
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		} else {
			try {
				Test.pintaUserInfo(userMeteUser, MenuManager.getMe());

				MenuManager.setUserInfoMenuManager(userMeteUser);

				if (TemplateType.esMenuLateral()) {
					Clase_Gestion_Menu_Lateral.UpdateMenuLateral();
				}
				UtilsPhotoUserFb.checkPintaPhotoRecibida(frag,me,MenuManager.user_info.getphoto(),userMeteUser.getphoto());

				// Set only after the UI steps succeed; an exception before this leaves LOGIN_INI,
				// which onPostExecute treats as a failed login.
				hubo_exito_login = LOGIN_OK;
				Logger.debugSR1_Full("AUTHENTICATOR","UtilsLoginAndUpdate.hubo_exito_login "+hubo_exito_login,"");


				if (!Funciones_aux.NoHayConexion(me)) {
					// The user-sync request always sends last update "0".
					String last_Update = "0";
					Log.i("testin app4", "llama usersyncdata en login con ts " + last_Update);
					llamadaGetUserSyncFragmentLogin(me, frag, idComplex, userMeteUser, last_Update);

					// The complex refresh uses the establishment's timestamp, falling back to the
					// one in Funciones_Utilidades.node, and is skipped when that is empty or "0".
					last_Update = MenuManager.establishment.getlastUpdate();
					if (!Utils.checkStr(last_Update))
						last_Update = String.valueOf(FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, me));

					Log.i("testin app4", "llama getcomplex en login con ts " + last_Update);
					if (Utils.checkStr(last_Update))
						if (!last_Update.equals("0"))
							llamadaGetComplex(me, frag, idComplex, userMeteUser, last_Update);

				} else{
					UtilsLogin.error_conexion_importante = true;
				}
			}catch(Exception e){}
			UtilsLogin.arrlist_hilos_background.remove("HILO_LOGIN");
		}


		// Reached on every path that passes the success check, including the one without a
		// MenuManager.
		try {Gestion_Eventos.SendIdentity(me);}catch (Exception e){}

	}

	public static void checkeaModificaServicios() {
	}

	/**
	 * Shows a loading alert from its constructor, waits in the background for the login threads,
	 * then reports the result and navigates on the UI thread.
	 */
	public static class ProgressWaitDialog extends AsyncTask<String, Void, Boolean> {
		boolean progressDialog;
		Context cont;
		int type_login;
		AlertSR1 dialog_loading;

		public ProgressWaitDialog(boolean create, String name, String mensaje_load, Context cont,int type_login) {
			this.cont = cont;
			this.type_login = type_login;
			progressDialog = create;
			// Any failure while building or showing the alert is swallowed and leaves
			// dialog_loading null; the dismiss below is therefore wrapped in a try.
			if(progressDialog){
				try{
					if(viene_de_login_interno) {
						Logger.debugSR1_Full("AUTHENTICATOR","ProgressWaitDialog viene_de_login_interno ;","");
						dialog_loading = new AlertSR1();
						TreeMap<String, String> estable = new TreeMap<String, String>();
						dialog_loading.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOADING"), 0, 16, estable);
						dialog_loading.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					}else{
						Logger.debugSR1_Full("AUTHENTICATOR","ProgressWaitDialog EXTERNO ;","");
						dialog_loading = new AlertSR1();
						TreeMap<String, String> estable = new TreeMap<String, String>();
						dialog_loading.init(cont, ManagerInterno.TIPO_POUP_TOAST_GENERIC, "", Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOADING",nodePrecargaGeneral), 0, 17, estable);
						dialog_loading.show(fmGeneral, "alert_dialog");
					}
				}catch(Exception e){}

			}
		}

		@Override
		protected Boolean doInBackground(String... params) {
			// Blocks the background thread until UtilsLogin.esperaHilos returns, so onPostExecute
			// sees the status the response handlers set.
			UtilsLogin.esperaHilos();
			return true;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Boolean result) {

			Logger.debugSR1_Full("AUTHENTICATOR","ENTRANDO EN POST DIALOG","");


			Logger.debugSR1_Full("AUTHENTICATOR","ENTRANDO EN POST DIALOG "+viene_de_login_interno+" "+hace_login+" "+hace_login+" "+hubo_exito_login+" "+type_login,"");
			try{
				// Result handling and the status reset happen only for logins started inside the
				// dashboard; external logins only get the dialog dismissed.
				if(viene_de_login_interno) {
					// A connection error takes precedence over the login result, and no navigation
					// happens in that case.
					if(UtilsLogin.checkErrorConexion()){
						if(viene_de_login_interno){
							FuncionesUtils.createToast(cont, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"NO_CONNECTION"));
						}
						else{
							FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont,"LOGIN_WRONG",nodePrecargaGeneral));
						}
					}
					else {
						// The result toast appears only when credentials were given; a plain
						// refresh shows none.
						if (hace_login) {

							if (hubo_exito_login == UtilsLoginAndUpdate.LOGIN_OK) {
								if (viene_de_login_interno) {
									FuncionesUtils.createToast2secs(cont, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_OK"));
									// A token is requested only after a successful login from
									// inside the dashboard.
									Funciones_Respoke_Intermedias.GetToken();
								} else {
									FuncionesUtils.createToast2secs(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOGIN_OK", nodePrecargaGeneral));
								}
							} else {
								if (hubo_exito_login == UtilsLoginAndUpdate.LOGIN_REQUIERE_OTHER_CALL_PMS) {
									Logger.debugSR1_Full("AUTHENTICATOR","dialog LOGIN_REQUIERE_OTHER_CALL_PMS","");
								} else if (type_login == 3) { // login PMS
									if (!viene_de_login_interno) {
										try{
											Logger.debugSR1_Basic("PMS_LOGIN_WRONG","1");
											FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "PMS_LOGIN_WRONG", nodePrecargaGeneral));
										}catch(Exception e){}
									}
								} else {
									if (viene_de_login_interno) {
										FuncionesUtils.createToast(cont, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "LOGIN_WRONG"));
									} else {

										FuncionesUtils.createToast(cont, fmGeneral, name_establishmentGeneral, Funciones_Utilidades.Obtener_String_Key_Precarga(cont, "LOGIN_WRONG", nodePrecargaGeneral));
									}
								}
							}
						}
						// Navigation runs whether or not credentials were given, and is skipped
						// entirely while a second PMS call is pending.
						if (viene_de_login_interno){
							if(hubo_exito_login!=UtilsLoginAndUpdate.LOGIN_REQUIERE_OTHER_CALL_PMS) {

								try{
									Logger.debugSR1_Full("BOOKINGS","fragmentoDestino"+fragmentoDestino,"");
								}catch(Exception e){}
								// Example: destination 978 with a failed login opens 976; the same
								// destination after a successful login reaches the else branch and
								// opens 978.
								if(fragmentoDestino==0){
									if(hace_login){
										Almacen_Navegacion.Back_Navegation_View();
									}
								}else if(fragmentoDestino==69){
									Almacen_Navegacion.Reload_Navegation_View();
								}
								else if(hubo_exito_login!=UtilsLoginAndUpdate.LOGIN_OK && fragmentoDestino==978){ //978 -> MeetMe
									Logger.debugSR1_Basic("HACEREDIRECCION","LOGINERR MEETME");


									fragmentoDestino= 976;

									NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
								}else{
									if(hubo_exito_login==UtilsLoginAndUpdate.LOGIN_OK){
										Logger.debugSR1_Basic("HACEREDIRECCION","LOGINOK");
										// Destination 232 removes the last navigation entry
										// instead of opening a fragment.
										if(fragmentoDestino==232){
											Almacen_Navegacion.Eliminar_Ultimo_Elemento();
										}else {
											NavegacionMenuManager.va_a_fragmento(fragmentoDestino,true);
										}
									}else{
										Logger.debugSR1_Basic("HACEREDIRECCION","LOGINERR NO HACE");
									}

								}

							}
						}
					}
					// Reset so the next run's LoadUpdateInfoUser does not see this run's result.
					hubo_exito_login = UtilsLoginAndUpdate.LOGIN_INI;
				}

			}catch(Exception e){
				e.printStackTrace();
				return;
			}
			if(progressDialog) {
				try{
					dialog_loading.dismiss();
				}catch(Exception e){}
			}
		}

	}



}
