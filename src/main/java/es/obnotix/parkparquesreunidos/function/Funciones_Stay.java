/*
 * Static helpers for the stay and establishment flow: they load cached or bundled JSON into static
 * nodes, turn that JSON into Establishment objects, start WebServices calls and handle their
 * results in GestionInfoServer, and push navigation entries before showing fragments. Choosing an
 * establishment takes two steps. LoadInfoStaySR1 stores it in the static establishment field and
 * calls createVisitor with task code 82. When GestionInfoServer handles task 82, whether it
 * succeeded or not, it calls LoadInfoStaySR1withVisitor, which reads that field, fills a Bundle
 * and starts Login. A preferences flag set by setAlreadyVisitor records that a visitor exists;
 * checkAndCallVisitor reads it to decide whether to request one. Cached JSON is kept in
 * SharedPreferences, where "-" means nothing is stored, with assets or FuncionesNodes as
 * fallbacks.
 */
package es.obnotix.parkparquesreunidos.function;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.apache.http.util.ByteArrayBuffer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Every member is static, so the three fields below are process-wide state. Code on the main flow
 * writes them, and so do the AsyncTask and the thread started further down.
 */
public class Funciones_Stay {

	/**
	 * Parsed content of complex_template_strings.json. It stays null until
	 * inserta_precarga_keys_selector parses the asset, and posiblePrecargaNode copies it into
	 * Funciones_Utilidades.node while that is still null.
	 */
	public static JsonNode nodoPrecarga;
	/**
	 * Establishment waiting for the login launch. LoadInfoStaySR1 and putEstablishmentNoConnection
	 * set it, and LoadInfoStaySR1withVisitor reads it and then resets it to null.
	 */
	public static Establishment establishment = null;
	/**
	 * Stay establishments JSON. getComplexListEstanciasStayNode loads it once and
	 * Obtener_Datos_ComplexEstanciaById searches it. A non-null value stops both the reload and
	 * the background task.
	 */
	public static JsonNode node_complex_estancias = null;
	
	
	/**
	 * Loads the template strings only while no node is held, so the asset is read once per process
	 * unless that read leaves the field null.
	 */
	public static void precarga_node(Context context) {
		if(nodoPrecarga == null) {
			inserta_precarga_keys_selector(context);
		}
	}
	
	/**
	 * Reads the asset one byte at a time into a growable buffer that starts at 50 bytes. It
	 * decodes the bytes with the platform default charset and stores the parsed node in
	 * nodoPrecarga. An IOException, such as the asset failing to open, is printed and leaves
	 * nodoPrecarga unchanged.
	 */
	public static void inserta_precarga_keys_selector(Context context) {

		InputStream is = null;
		JsonNode j = null;
		try {
			is = context.getAssets().open("complex_template_strings.json");
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int read = 0;

			// read() returns -1 at end of stream. Every other value is a single byte in 0..255,
			// narrowed to byte before it is appended.
			while ((read = bis.read()) != -1) {
				baf.append((byte) read);
			}
			String strres = new String(baf.toByteArray());
			if (is != null || strres.equals("-no hay-") == false) {
				j = Utils.getNodeFromStr(strres);
				nodoPrecarga = j;
			}
			is.close();
		} catch (IOException evento) {
			evento.printStackTrace();
		}
	}
	
	/**
	 * Same as LoadActivityPrincipal.
	 */
	public static void vaASelector(Context _context){
		LoadActivityPrincipal(_context);	
	}
	public static void LoadActivityPrincipal(Context context) {
		
		Intent intent=new Intent(context,Activity_Principal.class);
		// NEW_TASK together with CLEAR_TASK replaces the whole back stack with a fresh
		// Activity_Principal.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		// The context must be an Activity. The cast used for overridePendingTransition(0,0), which
		// removes the transition animation, throws ClassCastException otherwise, and by then the
		// start request has already been made.
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(0,0);
	}
	
	
	/**
	 * The user counts as registered when the stored user info lists at least one social network.
	 * Null info, a null list, an empty list or any exception all give false.
	 */
	public static boolean user_register(Context context){
		boolean userRegister = false;
		try {
			Logger.debugSR1_Full("USER_INFO", "comprobando en user_register el usuario");
			User_Info userInfo = FuncionesNodes.loadUserInfoFromShared(context);
			if (userInfo !=null) {
				if (userInfo.getSocialNetworks() !=null) {
					if (userInfo.getSocialNetworks().size() > 0) {
						userRegister = true;
					}
				}
			}
		} catch (Exception e) {}
		
		return userRegister;
	}
	
	/**
	 * Reverse-geocodes with the device locale, asks for a single match and returns that match's
	 * first address line. No match, or an IOException from the geocoder, gives null.
	 */
	public static String getAddress(double latitude, double longitude, Context context) {
		try {
			Geocoder geocoder = new Geocoder(context,
					Locale.getDefault());
			List<Address> addresses = geocoder.getFromLocation(latitude, longitude,
					1);
			StringBuilder sb = new StringBuilder();
			if (addresses == null || addresses.isEmpty()) {
				return null;
			}
			return addresses.get(0).getAddressLine(0);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Shows the localized NO_CONNECTION string as a toast titled with the complex name on the
	 * current Activity_Principal. Any failure is ignored.
	 */
	public static void AlertaConnection() {
		try {
			FuncionesUtils.createToast(Activity_Principal.getMe(), Activity_Principal.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "NO_CONNECTION"));
		} catch (Exception err) {
		}
	}
	
	/**
	 * Builds a one-button alert whose map entry "1" holds the localized OK label. string_key is
	 * looked up as a localized string, not shown as it is. Exceptions are swallowed, so nothing
	 * appears if building or showing the alert fails.
	 */
	public static void ShowAlertOK(String titulo, String string_key) {

		try {
			AlertStay alert_stay = new AlertStay();
			
			TreeMap<String, String> alert_typo = new TreeMap<String, String>();
			alert_typo.put("1", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), "OK"));
			alert_stay.init(Activity_Principal.getMe(), 
					titulo, 
					Utils.getNameComplex(),
					Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), string_key), 
					0, 
					0, 
					alert_typo,
					0);
			alert_stay.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");
			
		} catch (Exception e) {}
		
	}
	
	/**
	 * Only starts the request; the result is handled through net.
	 */
	public static void getStayDestinations(Context context, NetworkInterface net){
		WebServices ws_que_sea = new WebServices(context, net);
		ws_que_sea.getStayDestinations();
	}
	
	/**
	 * Returns the known establishments as a JSONArray that holds Establishment objects rather than
	 * JSON objects, so callers cast each element back. The list comes from the string cached in
	 * preferences. When that is "-" or is not valid JSON, it comes from
	 * FuncionesNodes.getComplexListNode instead, and that result is cached. The result is an empty
	 * array when neither source yields a list, and null when any other exception escapes.
	 */
	public static JSONArray obtener_comlejos(Context context){
		JSONArray array_complex = new JSONArray();
		try {
			JSONObject joComplexList = null;
			SharedPreferences shared = context.getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, Context.MODE_MULTI_PROCESS);
			String prefs_complexlist = shared.getString(Login.COMPLEJOS_HOTELEROS_SHARE, "-");
			// The default "-" marks that nothing was cached under this key.
			if(prefs_complexlist.equals("-"))
			{
				String strComplexListNode = FuncionesNodes.getComplexListNode(context);
				if(strComplexListNode != null && strComplexListNode.equals("") == false && strComplexListNode.length() > 0 )
				{
					// Text before the first '{' is dropped, so "xx{\"data\":[]}" is parsed from
					// index 2. A string with no '{' gives indexOf -1, substring throws, and the
					// outer catch returns null.
					joComplexList = new JSONObject(strComplexListNode.substring(strComplexListNode.indexOf('{')));
					FuncionesNodes.saveSharedUnique(context,Login.COMPLEJOS_HOTELEROS_SHARE,strComplexListNode);
				}
			}
			else
			{
				try 
				{
					joComplexList = new JSONObject(prefs_complexlist.substring(prefs_complexlist.indexOf('{')));
					
				} catch (JSONException ex) {
					
					// Only a JSONException falls back to the fresh list here; any other exception
					// reaches the outer catch.
					String strComplexListNode = FuncionesNodes.getComplexListNode(context);
					if(strComplexListNode != null && strComplexListNode.equals("") == false && strComplexListNode.length() > 0 )
					{
						joComplexList = new JSONObject(strComplexListNode.substring(strComplexListNode.indexOf('{')));
						FuncionesNodes.saveSharedUnique(context,Login.COMPLEJOS_HOTELEROS_SHARE,strComplexListNode);
					}
					
					ex.printStackTrace();
				}
			}
			if(joComplexList != null)
			{	
				// The parsed list is handed to FuncionesNodes before Obtener_Datos_Complex is
				// called, and that call receives only the context.
				FuncionesNodes.getComplexListNode(context, joComplexList.toString());
				ArrayList<Establishment> establishmentStay = new ArrayList<Establishment>();
				establishmentStay = Funciones_Utilidades.Obtener_Datos_Complex(context);
				for (int i = 0; i < establishmentStay.size(); i++) {
					array_complex.put(establishmentStay.get(i));
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}
		return array_complex;
	}
	
	/**
	 * Same conversion as the second half of obtener_comlejos, but from a given string and without
	 * caching. A null json or any exception gives null.
	 */
	public static ArrayList<Establishment> getEstablishmentStay(String json, Context context){
		
		try {
			
			if(json != null){
				FuncionesNodes.getComplexListNode(context, json);
				ArrayList<Establishment> establishmentStay = new ArrayList<Establishment>();
				return establishmentStay = Funciones_Utilidades.Obtener_Datos_Complex(context);
			}			
			return null;
			
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Dispatches a web service result by the task code tarea. When success equals 0, the response
	 * is stored or acted on for tasks 0, 2, 1 and 82. Any other success value reaches the second
	 * branch, which acts only for tasks 1 and 82. Other task codes do nothing.
	 */
	public static void GestionInfoServer(Context context, int success, String response, int tarea, NetworkInterface net){
		// Strips a trailing literal "null": "{\"a\":1}null" (length 11) becomes "{\"a\":1}". A
		// response that is exactly "null" is kept, because the length must exceed 4. A null
		// response throws here.
		if(((response.length() > 4) && (response.substring(response.length() - 4, response.length()).equals("null")))){
			response = response.substring(0, response.length() - 4);
		}
		
		if(success == 0){
			if(tarea == 0){
				// Task 0 passes the list to FuncionesNodes and caches it raw, then
				// obtener_comlejos rebuilds the Establishments. Invalid JSON is only logged.
				FuncionesNodes.getComplexListNode(context, response);
				
				FuncionesNodes.saveSharedUnique(context,Login.COMPLEJOS_HOTELEROS_SHARE,response);
				
				JSONObject complexlist = null;
				try {
					complexlist = new JSONObject(response);
					JSONArray array_complex = null;
					array_complex = obtener_comlejos(context);
					for (int i = 0; i < array_complex.length(); i++) {
						Establishment establishmen_stay = null;
						establishmen_stay = (Establishment) array_complex.get(i);
						if(i == 0){
							establishmen_stay.getid_Establishment();
						}
					}
				} catch (Exception e) {
					Log.d("COMPLEXLIST", "--------errorrrrrrr: " + e.toString());
				}
				// Runs whether or not the parsing above failed.
				FuncionesUserSync.getLastUpdate(Funciones_Utilidades.node, context);
			}else if(tarea == 2){
				Logger.debugSR1_Full("ERROR_USER_SYNC", "CREATE VISITORRRRR: " + response, "");
				// Task 2 stores and caches the user info node, sets the visitor flag that
				// checkFirtTimeCallComplexList reads, and then loads the user info.
				FuncionesNodes.getUserInfoNode(context, response);
				FuncionesNodes.saveSharedUnique(context,"user_node_shared",response);
				
				Funciones_Stay.setAlreadyVisitor(context);
				
				Funciones_Utilidades.Obtener_Info_User(context);
				
			}else if(tarea == 1){
				
				if(Funciones_Utilidades.node == null) {
					Logger.debugSR1_Basic("INICIO", "5 el node aun null en getcomplex");
				}else {
					Logger.debugSR1_Basic("INICIO", "6 el node ya no es null en getcomplex");
				}
			}else if(tarea == 82){
				
				// Task 82 stores the node and sets the flag exactly as task 2 does, then goes on
				// to the login launch.
				FuncionesNodes.getUserInfoNode(context, response);
				FuncionesNodes.saveSharedUnique(context,"user_node_shared",response);
				
				Funciones_Stay.setAlreadyVisitor(context);
				
				//next step
				LoadInfoStaySR1withVisitor(context);
				
			}
			
		}else{
			if(tarea == 1){
				Logger.debugSR1_Full("COMPLEX_STRINGS", "NOOOOOOOOOO***********************************el contenido es: " + response, "");

			}else if(tarea == 82){
				
				// A failed task 82 still goes on to LoadInfoStaySR1withVisitor, so Login is
				// launched without a new user info node.
				LoadInfoStaySR1withVisitor(context);
			}
		}
	}
	
	/**
	 * Requests a visitor only when Funciones_aux.NoHayConexion reports a connection. A return of
	 * true means the request was started, not that it succeeded.
	 */
	public static boolean callsVisitorFirstTime(Context context, NetworkInterface net){
		if(!Funciones_aux.NoHayConexion(context)){
			WebServices ws_que_sea = new WebServices(context,net, "");
			Logger.debugSR1_Full("ERROR_USER_SYNC", "CREATE VISITOR PRIMERA VEZ:  ", "");
			ws_que_sea.createVisitor();
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Returns true once any value other than "0" is stored under the flag. The default "0" covers
	 * the case where nothing was ever written; setAlreadyVisitor writes "1".
	 */
	public static boolean checkFirtTimeCallComplexList(Context context){
		boolean response = false;
		
		SharedPreferences shared = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
		String prefs_already_visitor = shared.getString("visitor_already_shared", "0");
		
		if(prefs_already_visitor != null){
			if(!prefs_already_visitor.equals("0")){
				response = true;
			}
		}
		
		
		return response;
	}
	
	/**
	 * commit() writes synchronously, so the flag is stored before the caller continues.
	 */
	public static void setAlreadyVisitor(Context context){
		
		SharedPreferences.Editor edit_pref = null;
		SharedPreferences shared = context.getSharedPreferences("visitor_already_shared", Context.MODE_MULTI_PROCESS);
		edit_pref = shared.edit();
		
		edit_pref.putString("visitor_already_shared","1");
		
		edit_pref.commit();
	}
	
	/**
	 * Linear search over obtener_comlejos. If several entries share the id, the last one wins
	 * because the loop does not break. A null list gives null, and an element that fails the cast
	 * is skipped.
	 */
	public static Establishment getEstablismentForId(Context context, int id_Establishment){
		Establishment establishment = null;
		JSONArray array_complex = null;
		try {		
			array_complex = obtener_comlejos(context);
			for (int i = 0; i < array_complex.length(); i++) {
				try {
					Establishment establishmen_stay = null;
					establishmen_stay = (Establishment) array_complex.get(i);
					if(establishmen_stay.getid_Establishment() == id_Establishment){
						establishment = establishmen_stay;
					}
				} catch (Exception e) {
				}
				
			}
		} catch (Exception e) {
		}		
		
		return establishment;
	}
	
	/**
	 * Shows the loading indicator and then requests the establishment by its id. The indicator is
	 * not hidden here.
	 */
	public static void LoadInfoStayElasticSR1(Context context, EstablishmentElastic establishmentElastic, NetworkInterface net){
		

		try {
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_ESTABLISHMENT_DATA"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		WebServices ws_que_sea = new WebServices(context, net);
		ws_que_sea.getStayEstablishment(establishmentElastic.getId_Establishment());
	}
	
	/**
	 * Same request by raw id, with the indicator shown only when showLoading is true.
	 */
	public static void LoadInfoStayElasticSR1(Context context, int id_establishment, NetworkInterface net, boolean showLoading){
		
		Logger.debugSR1_Full("NEW_VISITOR", "LoadInfoStayElasticSR1 LoadInfoStayElasticSR1", "");

		if(showLoading) {
			try {
				Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_ESTABLISHMENT_DATA"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		WebServices ws_que_sea = new WebServices(context, net);
		ws_que_sea.getStayEstablishment(id_establishment);
	}
	
	/**
	 * Takes the first cached establishment as the pending one. A null or empty list leaves
	 * establishment unchanged.
	 */
	public static void putEstablishmentNoConnection(Context context){
		
		String json_comlejos_hoteleros = FuncionesNodes.loadSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE);		
		
		ArrayList<Establishment> establishmentStayList = getEstablishmentStay(json_comlejos_hoteleros, context);
		
		if(establishmentStayList != null) {
			Logger.debugSR1_Basic("ELASTIC", "size array " + establishmentStayList.size());
			if(establishmentStayList.size() > 0) {
				establishment = establishmentStayList.get(0);
			}
			
		}
		
	}
	
	/**
	 * Starts Login for the establishment held in the static field, passing its data in a Bundle
	 * under the extra "bundle app". The context must be an Activity because of the casts. Any
	 * exception hides the loading indicator and skips the launch. The field is cleared afterwards
	 * either way, so another launch needs LoadInfoStaySR1 or putEstablishmentNoConnection to set
	 * it again.
	 */
	public static void LoadInfoStaySR1withVisitor(Context context){
		
		UtilsNavegacion.logsDataApertura(context, "INI LoadInfoStaySR1withVisitor");
		
		Logger.debugSR1_Full("NEW_VISITOR", "LoadInfoStaySR1widthVisitor LoadInfoStaySR1widthVisitor", "");
		try{
			try {
				// Trims navigation: a last entry with module 2 is popped, then a module 0 entry
				// beneath it is popped too. Failures in this step are printed and do not stop the
				// launch.
				if(Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Modulo() == 2){
					Almacen_Navegacion_Park.Back_Navegation_View();
					if(Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Modulo() == 0){
						Almacen_Navegacion_Park.Back_Navegation_View();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
	
			Logger.debugSR1_Full("LOAD_SR1", "ENTRANDO EN LoadInfoStaySR1 ***********", "");
					
				String nombre_package = context.getPackageName();
				Intent initent_mis_casas=context.getPackageManager().getLaunchIntentForPackage(nombre_package);
				ComponentName comp_nom_appk = initent_mis_casas.getComponent();
				String nombre_package_con_classe = comp_nom_appk.getClassName();
				
				// Paths are built from the app data directory, for example dataDir +
				// "/databases/".
				String path_db = context.getApplicationInfo().dataDir + "/databases/";
	            String link_application = "https://play.google.com/store/apps/details?id=" + nombre_package;
	            
	            String path_files = context.getApplicationInfo().dataDir + "/files/";
	            
	            Intent intent=new Intent();
	        	
	            
	            intent.setClass((Activity) context,Login.class);
				
				Bundle data_bundle = new Bundle();  
				
				data_bundle.putString("DB_PATH", path_db);
				data_bundle.putString("AUTHENTICATION_SERVER_ADDRESS", "https://auth-server.example/api/");
				
				data_bundle.putInt("PORTADA_INT", R.drawable.portada_paradisus);
				
				data_bundle.putString("NAME_APP", context.getResources().getString(R.string.app_name));
				data_bundle.putString("LINK_APP", link_application);
				data_bundle.putString("FILES_PATH", path_files);
				data_bundle.putString("APP_PACKAGE",nombre_package);

				data_bundle.putInt("NOMBRE_NOTIFICATION_LOGO", R.drawable.icon_app);

				data_bundle.putInt("REFRESH_IMAGE", R.drawable.refresh1);

				// First read of establishment. If the field is null this throws, and the outer
				// catch ends the method without starting Login.
				data_bundle.putString("ID_TEMPLATE", String.valueOf(establishment.getapptemplate()));
				
				data_bundle.putBoolean("viene_de_pasarela", true);

				Log.i("latitudes mapa", establishment.getlatitud() + " " + establishment.getlongitud());
				// Builds {"long":"x","lat":"y"} with the values as strings, so lat 40.5 and long
				// -3.7 give {"long":"-3.7","lat":"40.5"}. This goes into COMPLEX_LOCATION, while
				// COORDENADAS gets an empty string.
				String coordenadas = "{\"long\":\"" + String.valueOf(establishment.getlongitud()) + "\",\"lat\":\"" + String.valueOf(establishment.getlatitud()) + "\"}";

				int map_downloads = 0;

				data_bundle.putInt("MAPA_OFFLINE_INT", map_downloads);

				data_bundle.putString("COORDENADAS", "");

				data_bundle.putString("CLAVE_FACEBOOK", "c");

				data_bundle.putString("CLAVE_TWITTER_CONSUMER", "a");

				data_bundle.putString("CLAVE_TWITTER_SECRET", "b");

				data_bundle.putInt("ID_COMPLEX_APP", establishment.getid_Establishment());

				data_bundle.putString("TIMEZONE", establishment.gettimezone());

				data_bundle.putString("COMPLEX_LOCATION",coordenadas);

				data_bundle.putString("COMPLEX_NAME_HOTEL",establishment.getname());

				data_bundle.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", false);

				try {
					data_bundle.putString("COMPLEX_NAME_HOTEL_EN", establishment.getName_en());
				} catch (Exception e) {
					e.printStackTrace();
				}
				

				// Puts the login type into the bundle with empty credential fields and an empty
				// autologin token.
				params_a_share(String.valueOf(establishment.getlogin_type()), "", "", "", "", data_bundle, "");
				SharedPreferences.Editor edit_pref = null;
				// guardamos el id del hotel del ultimo acceso
				
				SharedPreferences shared = context.getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, Context.MODE_MULTI_PROCESS);
				// Previous hotel id, defaulting to "0" when none is stored.
				String id_hotel_anterior = shared.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
				Logger.debugSR1_Basic("APERTURA_PARAMS", "IDHOTELANTERIOR " + id_hotel_anterior);
				
				String nuevo_id_hotel = String.valueOf(establishment.getid_Establishment());
				
				int need_to_update = shared.getInt("needtoupdate_cambio_complex", 0);
				
				// When offline and reopening the same hotel, the update flag is cleared. In every
				// other case the stored flag is written back unchanged.
				if(Funciones_aux.NoHayConexion(context)){
					if(nuevo_id_hotel.equals(id_hotel_anterior)){
						need_to_update = 0;
					}
				}
				
				// The new id is stored under both hotel keys and the change marker is reset to
				// "0", committed synchronously before the intent starts.
				edit_pref = shared.edit();
				edit_pref.putString(Login.ULTIMO_HOTEL_SHARE, nuevo_id_hotel);
				edit_pref.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
				edit_pref.putString(Login.ULTIMO_HOTEL_SHARE_CONEXION, String.valueOf(nuevo_id_hotel));
				edit_pref.putInt("needtoupdate_cambio_complex", need_to_update);
				
				edit_pref.commit();
				
				// The stored id must be numeric. A non-numeric value throws NumberFormatException,
				// the catch hides the loading indicator and Login is not started, although the new
				// id has already been saved.
				int id_complejo_anterior = Integer.parseInt(id_hotel_anterior);
				data_bundle.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, id_complejo_anterior);
				
				data_bundle.putInt("ID_LOGO_COMPLEX", establishment.getid_logotipe());
				data_bundle.putBoolean("viene_de_pasarela", true);
				
				// client_already_yes_no decides the extras. "0" gives "no"; "true" and "false"
				// both give "ya" with boolean_flag_ofline set to match. Any other stored value
				// attaches neither the bundle nor the flag.
				String cliente_o_no = Funciones_aux.getElementoShared((Activity)context, "client_already_yes_no", "0");
				if(cliente_o_no.equals("0")){//no es cliente
					intent.putExtra("cliente_o_no", "no");
					intent.putExtra("bundle app",data_bundle);
				}else if(cliente_o_no.equals("true")){//si
					intent.putExtra("cliente_o_no", "ya");
					intent.putExtra("bundle app",data_bundle);
					intent.putExtra("boolean_flag_ofline", true);
				}else if(cliente_o_no.equals("false")){//no
					intent.putExtra("cliente_o_no", "ya");
					intent.putExtra("bundle app",data_bundle);
					intent.putExtra("boolean_flag_ofline", false);
				}
				
				UtilsNavegacion.logsDataApertura(context, "FIN LoadInfoStaySR1withVisitor");
				
	            // setFlags overwrites any flags already on the intent, leaving CLEAR_TASK alone.
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
		} catch (Exception e) {
			Loading.HideLoading();
			e.printStackTrace();
		}
		// Cleared after success and after failure, so the next launch needs a newly stored
		// establishment.
		establishment = null;
	}
	
	/**
	 * Stores the establishment for LoadInfoStaySR1withVisitor, optionally shows the loading
	 * indicator, then calls createVisitor(82) on a WebServices built with the establishment id. A
	 * null establishment throws at the log call, and the catch hides the indicator without sending
	 * any request.
	 */
	public static void LoadInfoStaySR1(Context context, Establishment establishmen, NetworkInterface net, boolean show_loading){
		establishment =  null;
		establishment = establishmen;
		if(show_loading){
			try {
				Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		try {
			Logger.debugSR1_Full("NEW_VISITOR", "LoadInfoStaySR1 establishment_.getid_Establishment(): " + establishment.getid_Establishment(), "");
		
			WebServices ws_que_sea = new WebServices(context, net, String.valueOf(establishment.getid_Establishment()));
			ws_que_sea.createVisitor(82);
			
					
		} catch (Exception e) {
			Loading.HideLoading();
		}
	}
	
	/**
	 * Same as the overload above with show_loading set to true.
	 */
	public static void LoadInfoStaySR1(Context context, Establishment establishmen, NetworkInterface net){
		establishment =  null;
		establishment = establishmen;
		
		try {
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			Logger.debugSR1_Full("NEW_VISITOR", "LoadInfoStaySR1 establishment_.getid_Establishment(): " + establishment.getid_Establishment(), "");
		
			WebServices ws_que_sea = new WebServices(context, net, String.valueOf(establishment.getid_Establishment()));
			ws_que_sea.createVisitor(82);
					
		} catch (Exception e) {
			Loading.HideLoading();
		}
	}
	
	/**
	 * Copies the login type, the four credential strings and the autologin token into datos_bundle
	 * under fixed keys, and logs number_1.
	 */
	public static void params_a_share(String type, String number_1, String number_2, String number_3, String text_4, Bundle datos_bundle, String token_autologin){
		datos_bundle.putString("type_authentication_login",type);
		datos_bundle.putString("authentication_name",number_1);
		datos_bundle.putString("authentication_room_pass",number_2);
		datos_bundle.putString("authentication_check_in",number_3);
		datos_bundle.putString("authentication_check_out",text_4);
		
		datos_bundle.putString("authentication_autologin_password",token_autologin);
		
		Log.i("parametros a login2",number_1);
	}
	
	/**
	 * Runs the connectivity check and getComplex on a new thread instead of the caller's. No
	 * reference to the thread is kept, so it cannot be joined or interrupted, and the result is
	 * handled through net.
	 */
	public static void llamadaGetComplex2(final Context context, final NetworkInterface net, final int id_activity, final String version){
		Thread t = new Thread() {
		    public void run() {
		    	if(!Funciones_aux.NoHayConexion(context)){
		    	
					WebServices ws_que_sea = new WebServices(context,net, String.valueOf(id_activity), 1);
					ws_que_sea.getComplex(version);
		    	}
		    }
		};
		t.start();
	}
	
	/**
	 * Finds an establishment whose autologin radius covers the given point. The radius is compared
	 * with Location.distanceTo, which returns metres. Entries whose coordinates parse to zero on
	 * either axis are skipped. The loop does not break, so when several radii cover the point the
	 * last one in list order wins. A match is also pushed as a navigation entry and fragment 0 is
	 * shown.
	 */
	public static Establishment getEstablishmentLocation(Context context, double latitude, double longitude){
		double latitude_from_complex = 0;
		double longitude_from_complex = 0;
		double range = 0;
		
		Establishment establishmentLocation = null;
		JSONArray array_complex = null;
		try {			
			array_complex = obtener_comlejos(context);

			for (int i = 0; i < array_complex.length(); i++) {
					Establishment establishmen_stay = null;
					establishmen_stay = (Establishment) array_complex.get(i);
					
					String str_range = String.valueOf(establishmen_stay.getautologinRadio());
					String str_lat = String.valueOf(establishmen_stay.getlatitud());
					String str_long = String.valueOf(establishmen_stay.getlongitud());
					
					if((str_range == null) 
							|| (str_range.equals("") == true) 
							|| (str_long == null) 
							|| (str_lat == null)) continue;

					// Reset for each entry, so a failed parse leaves zeros and the check below
					// skips the entry.
					range = 0.0;
					longitude_from_complex = 0.0;
					latitude_from_complex = 0.0;//lat y long a 0
					try {
						range = Double.parseDouble(str_range);
						longitude_from_complex = Double.parseDouble(str_long);
						latitude_from_complex = Double.parseDouble(str_lat);
					} catch (NumberFormatException e) {
					}
					
					
					
					// With a range of 500, a distance of 320.4 selects this entry and a distance
					// of 620 does not.
					if((latitude_from_complex != 0) && (longitude_from_complex != 0)) {
						Location coordenadas_complex = new Location("");
						coordenadas_complex.setLatitude(latitude_from_complex);
						coordenadas_complex.setLongitude(longitude_from_complex);
						
						Location position = new Location("");
						position.setLatitude(latitude);
						position.setLongitude(longitude);
						float distance = position.distanceTo(coordenadas_complex);
						
						Log.i("testin app2", "distancia " + String.valueOf(distance) + " radio " + range + " " + establishmen_stay.getname());
						if(distance <= range){
							establishmentLocation = establishmen_stay;
						}
					}
				
			}
		} catch (Exception e) {
			Log.d("COMPLEXLIST", "--------errorrrrrrr: " + e.toString());
		}
		
		// Pushes a navigation entry holding the id under "establishment" and shows it. Failures in
		// this UI step are ignored and the match is still returned.
		if(establishmentLocation != null){
			try {
				TreeMap<String, String> rellenahastaelculo = new TreeMap<String, String>();
				rellenahastaelculo.put("establishment",String.valueOf(establishmentLocation.getid_Establishment()));
				
				Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(0,0,rellenahastaelculo));
				Gestion_Fragment.show(0,Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(0));
			} catch (Exception e2) {
			}
		}
		return establishmentLocation;
	}
	
	/**
	 * Makes Funciones_Utilidades.node usable at startup. When it is null it receives the preloaded
	 * template node, and the asset is loaded first if needed. A non-null node is left as it is.
	 */
	public static void posiblePrecargaNode(Context context) {
		
		
		
		if (Funciones_Utilidades.node == null) {
			Logger.debugSR1_Basic("INICIO", "1 el node es null");
		}else {
			Logger.debugSR1_Basic("INICIO", "2 el node no es null");
		}

		//precargando
		if(nodoPrecarga == null) precarga_node(context);
			
		
			
	
			if(Funciones_Utilidades.node == null) {
				Logger.debugSR1_Basic("INICIO", "31");
				if(nodoPrecarga != null) {
					Funciones_Utilidades.node = nodoPrecarga;
					Logger.debugSR1_Basic("INICIO", "32");
				}else {
					precarga_node(context);
					Funciones_Utilidades.node = nodoPrecarga;
					Logger.debugSR1_Basic("INICIO", "33");
				}
			}
			
			if (Funciones_Utilidades.node == null) {
				Logger.debugSR1_Basic("INICIO", "3 el node aun null");
			}else {
				Logger.debugSR1_Basic("INICIO", "4 el node ya no es null");
			}
	}
	
	/**
	 * Pushes a navigation entry for screen 11 holding the id array's JSON text under
	 * "identificadores", omitted when the array is null, then shows that fragment.
	 */
	public static void LoadRegionsScreen(Context context, JSONArray arrayIDs) {
		TreeMap<String, String> rellenahastaelculo = new TreeMap<String, String>();
		if(arrayIDs != null) {
			rellenahastaelculo.put("identificadores",String.valueOf(arrayIDs.toString()));
			Logger.debugSR1_Basic("ELASTIC", "id param " + arrayIDs.toString());
		}
		
		Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(11,0,rellenahastaelculo));
		
		Gestion_Fragment.show(11,Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(11));
	}
	
	/**
	 * Fills the parameters for screen 13. The header is added only when Utils.checkStr accepts it.
	 * The position is added unless it is exactly (0,0) or (-1,-1), so (0, 2.1) and (-1, 0) are
	 * both kept. palabra is stored as text under "from".
	 */
	public static void LoadSearchList(Context context, JSONArray array_id, String header, int palabra,double latitud,double longitud) {
		TreeMap<String, String> rellenahastaelculo = new TreeMap<String, String>();
		if(Utils.checkStr(header)) rellenahastaelculo.put("header",header);
		if(((latitud != 0) || (longitud != 0)) && ((latitud != -1) || (longitud != -1))) {
			rellenahastaelculo.put("latitud_posicion",String.valueOf(latitud));
			rellenahastaelculo.put("longitud_posicion",String.valueOf(longitud));
		}
		
		rellenahastaelculo.put("from",String.valueOf(palabra));
		Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(13,0,rellenahastaelculo));
		
		Gestion_Fragment.show(13,Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(13));
	}
	
	/**
	 * Screen 14 receives the establishment id as a string under "id_establishment".
	 */
	public static void LoadEstablishmentIntermedia(Context context, int id_complex) {
		TreeMap<String, String> rellenahastaelculo = new TreeMap<String, String>();
		rellenahastaelculo.put("id_establishment",String.valueOf(id_complex));
		Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(14,0,rellenahastaelculo));
		
		Gestion_Fragment.show(14,Activity_Principal.getMeFragmentManager(),10,0,String.valueOf(14));
	}
	
	
	/**
	 * Background task whose only work is loading the stay establishments node, and only when
	 * stored user info lists at least one establishment. onPreExecute and onPostExecute do
	 * nothing.
	 */
	private static class CargandoInfoSegundoPlano extends AsyncTask<Void, Void, Void> {

		private Context context;
		public CargandoInfoSegundoPlano(Context context) {
			this.context = context;
			
			Logger.debugSR1_Basic("ESTANCIAS", "CargandoInfoSegundoPlano getComplexListEstanciasStayNode");

		}
		
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected Void doInBackground(Void... params) {
			
				try {
					//VERIFICAR SI EL USUARIO TIENE ESTABLECIMIENTOS
					User_Info user_info = null;
					user_info = FuncionesNodes.loadUserInfoFromShared(context);
					if(user_info != null){
						ArrayList<User_Establishments> userArrayListEstablisment = null;
						userArrayListEstablisment = Funciones_Utilidades.getInfoUserArrayListEstablisment(user_info.getjson_user_original());
						if((userArrayListEstablisment != null)){
							if(userArrayListEstablisment.size() > 0){
								
								getComplexListEstanciasStayNode(context);
							}
						}
					}
					
					
					
				} catch (Exception e) {
					e.printStackTrace();
				}
							
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
		}
	}

	
	/**
	 * True once node_complex_estancias has been loaded.
	 */
	public static boolean checkNodeEstancias() {
		boolean check = false;
		
		if(node_complex_estancias != null) check = true;
		
		return check;
	}
	
	/**
	 * Starts the background load only while the node is still missing.
	 */
	public static void cargaComplexListEstanciasSegundoPlano(final Context context){
		if((node_complex_estancias == null)) {
			new CargandoInfoSegundoPlano(context).execute();
		}
	}
	
	/**
	 * Loads node_complex_estancias once, from the "SHARED_COMPLEX_ESTANCIAS" preference when it is
	 * set, otherwise from the bundled complex_hotels_share_estancias.json asset. An IOException,
	 * which includes Jackson parse errors, is printed and leaves the node null, so a later call
	 * tries again.
	 */
	public static void getComplexListEstanciasStayNode(Context context){
			
			try {
				
				if(node_complex_estancias == null) {	
					
					Logger.debugSR1_Basic("ESTANCIAS", "getComplexListEstanciasStayNode node_complex_estancias es null");
					
					SharedPreferences shared = context.getSharedPreferences("SHARED_COMPLEX_ESTANCIAS", Context.MODE_MULTI_PROCESS);
					String prefs_complexlist_estancias = shared.getString("SHARED_COMPLEX_ESTANCIAS", "-");
					
					
					if(prefs_complexlist_estancias.equals("-")){
						String json_template = null;
						json_template = AssetJSONFile("complex_hotels_share_estancias.json", context);	
						
						ObjectMapper mapper = new ObjectMapper();
						Logger.debugSR1_Basic("ESTANCIAS", "getComplexListEstanciasStayNode shared es null coge de assets");
						node_complex_estancias = mapper.readTree(json_template);
					}else{
						
						Logger.debugSR1_Basic("ESTANCIAS", "getComplexListEstanciasStayNode shared no es null");
						ObjectMapper mapper = new ObjectMapper();
						node_complex_estancias = mapper.readTree(prefs_complexlist_estancias);
					}
				}else {
					Logger.debugSR1_Basic("ESTANCIAS", "getComplexListEstanciasStayNode node_complex_estancias no es null");
				}
				
				
				
			} catch (IOException e) {
				e.printStackTrace();
			}
		
	}
	
	/**
	 * Reads an asset into a buffer sized by available() with a single read call and decodes it
	 * with the platform default charset. Errors opening the asset propagate to the caller.
	 */
	public static String AssetJSONFile (String filename, Context context) throws IOException {
		
	    AssetManager manager = context.getAssets();
	    InputStream file = manager.open(filename);
	    byte[] formArray = new byte[file.available()];
	    file.read(formArray);
	    file.close();

	    return new String(formArray);
	}
	
	/**
	 * Turns any exception from the lookup into null.
	 */
	public static Establishment getEstablismentEstanciaForId(Context context, int id_Establishment){
		Establishment establishment = null;
		try {		
			establishment = obtener_comlejosEstanciasById(context, id_Establishment);
		} catch (Exception e) {
		}
		
		return establishment;
	}
	
	/**
	 * Loads the stay node if needed, then looks up the id. Any exception, for example a
	 * non-numeric photograph id, gives null.
	 */
	public static Establishment obtener_comlejosEstanciasById(Context context, int id_Establishment){
		
		JSONArray array_complex = new JSONArray();
		try {
				
			getComplexListEstanciasStayNode(context);
			
			ArrayList<Establishment> establishmentStay = new ArrayList<Establishment>();
			return Obtener_Datos_ComplexEstanciaById(context, id_Establishment);
			
		}catch (Exception e) {
			e.printStackTrace();
			
			return null;
		}
	}
	
	/**
	 * Builds an Establishment from the first entry in node_complex_estancias under "data" whose
	 * "id" equals id_complex. Returns null when Comprobar_node_valido rejects the node, when data
	 * is not an array, or when no id matches. Absent fields keep their defaults: -1 for numbers
	 * and coordinates, null for strings, 17 for zoom and false for terms required.
	 */
	public static Establishment Obtener_Datos_ComplexEstanciaById(Context context, int id_complex) 
	{
			Establishment establishment_found = null;
			
			Double latitud_stay = (double) -1;
			Double longitud_stay = (double) -1;
			int autologin_radius = -1;
			String website = null;
			String facebook = null;
			String twitter = null;
			
			int apptemplate = -1;
			
			
			if (!Funciones_Utilidades.Comprobar_node_valido(node_complex_estancias, "data"))	return establishment_found;	
			
			JsonNode list_complex = null;
			list_complex = node_complex_estancias.path("data");		
			
			
			if (!list_complex.isArray()) {
				return establishment_found;
			}
			
			JsonNode complex_low = null;
			
			// busca si es uno por id
			for (JsonNode current_complex : list_complex) {
				// Entries without "id" keep -1 and never match, so an id_complex of -1 finds
				// nothing.
				int tmp_id_compex = -1;
				if(current_complex.has("id")) tmp_id_compex = current_complex.get("id").intValue();
				if((tmp_id_compex != -1) && (tmp_id_compex == id_complex)){
					complex_low = current_complex;
					break;
				}
			}
			
			if (complex_low == null) return establishment_found;
			
			Double latitud = (double) -1;
			Double longitud = (double) -1;
			
			int id_complex_create = -1;
			String country = null;
			String timezone = null;
			int status = -1;
			String tsLastActual = null;
			String name = null;
			String name_en = null;
			int logotype = -1;
			int totalRooms = -1;
			int loginType = -1;
			String firstAddressLine = null;
			String city = null;
			String postalCode = null;
			String country_adress = null;
			String translatableDescription = null;
			String allowedTo = null;
			String accountDuration = null;
			String externalIds = null;
			ArrayList<Integer> photographs = null;
			String lastUpdate = null;
			
			if(complex_low.has("id")) id_complex_create = complex_low.get("id").intValue();
			if(complex_low.has("country")) country = complex_low.get("country").textValue();
			if(complex_low.has("timezone")) timezone = complex_low.get("timezone").textValue();
			if(complex_low.has("status")) status = complex_low.get("status").intValue();
			if(complex_low.has("ts")) tsLastActual = complex_low.get("ts").textValue();
			
			if(complex_low.has("name")) name = complex_low.get("name").textValue();
			if(complex_low.has("translatableName")) {
				if(complex_low.path("translatableName").has("en")){
					name_en = complex_low.path("translatableName").path("en").textValue();	
				}
			}
			if(complex_low.has("logotype")) logotype = complex_low.get("logotype").intValue();
			if(complex_low.has("totalRooms")) totalRooms = complex_low.get("totalRooms").intValue();
			if(complex_low.has("loginType")) loginType = complex_low.get("loginType").intValue();
			if(complex_low.has("website")) website = complex_low.get("website").textValue();
			if(complex_low.has("facebookUrl")) facebook = complex_low.get("facebookUrl").textValue();
			if(complex_low.has("twitterUrl")) twitter = complex_low.get("twitterUrl").textValue();
			
			
			
			try {
				
				// doubleValue gives 0.0 for text nodes, so coordinates stored as strings fall into
				// the second pass, which parses the text. For example, "latitude":"40.42" first
				// reads 0.0 and then 40.42. A missing field stays -1.
				if(complex_low.path("coordinates").has("longitude")) longitud = complex_low.path("coordinates").get("longitude").doubleValue();
				if(complex_low.path("coordinates").has("latitude")) latitud = complex_low.path("coordinates").get("latitude").doubleValue();
								
				if (((latitud == -1) && (longitud == -1))
						|| ((latitud == 0) && (longitud == 0))) {
					if(complex_low.path("coordinates").has("longitude")) longitud = Double.parseDouble(complex_low.path("coordinates").get("longitude").textValue());
					if(complex_low.path("coordinates").has("latitude")) latitud = Double.parseDouble(complex_low.path("coordinates").get("latitude").textValue());
				}
				
			} catch (Exception e) {
				
				// Retries with text parsing when the numeric pass threw; a second failure keeps
				// whatever values were already set.
				try {
					if(complex_low.path("coordinates").has("longitude")) longitud = Double.parseDouble(complex_low.path("coordinates").get("longitude").textValue());
					if(complex_low.path("coordinates").has("latitude")) latitud = Double.parseDouble(complex_low.path("coordinates").get("latitude").textValue());
				} catch (Exception e2) {
				}
				
			}
			
			if(complex_low.path("mainAddress").has("firstAddressLine")) firstAddressLine = complex_low.path("mainAddress").get("firstAddressLine").textValue();
			if(complex_low.path("mainAddress").has("city")) city = complex_low.path("mainAddress").get("city").textValue();
			if(complex_low.path("mainAddress").has("postalCode")) postalCode = complex_low.path("mainAddress").get("postalCode").textValue();
			if(complex_low.path("mainAddress").has("country")) country_adress = complex_low.path("mainAddress").get("country").textValue();
						
			translatableDescription = FuncionesLanguages.getFiltroLanguage(complex_low, "translatableDescription", context);
			
			if(complex_low.path("meetme").has("allowedTo")) allowedTo = complex_low.path("meetme").get("allowedTo").textValue();
			if(complex_low.path("meetme").has("accountDuration")) accountDuration = complex_low.path("meetme").get("accountDuration").textValue();
			// These fields are read through path().intValue(), which yields 0 for non-numeric
			// values.
			if(complex_low.has("autologinRadio")) autologin_radius = complex_low.path("autologinRadio").intValue();
			if(complex_low.has("appTemplate")) apptemplate = complex_low.path("appTemplate").intValue();
			if(complex_low.has("lastUpdate")) lastUpdate = complex_low.get("lastUpdate").textValue();
			
			//SI ES FUERZA POSICION Y ES EL MISMO COMPLEJO O DESTINO CAMBIO EL RADIO PARA QUE APAREZCA siempre
			if((Clase_Configuracion.fuerzaPosicion) 
					&& ((id_complex_create == Clase_Configuracion.fuerzaPosicionEstablisment)
					|| (id_complex_create == 0)))  autologin_radius = 1000000000;
			
			// Stored as raw JSON text rather than parsed.
			if(complex_low.has("externalIds")) {
				JsonNode nodoexternalIds = null;
				nodoexternalIds = complex_low.path("externalIds");
				externalIds = nodoexternalIds.toString();
				nodoexternalIds = null;
			}
			
			// Each element becomes an Integer through its string form. A JSONException is printed
			// and leaves photographs null or partly filled, while a non-numeric element throws
			// NumberFormatException out of this method.
			if(complex_low.has("photographs")) {
				try {
					JSONArray array = new JSONArray(complex_low.path("photographs").toString());
					photographs = new ArrayList<Integer>();
					for (int i = 0; i < array.length(); i++) {
						photographs.add(Integer.valueOf(array.get(i).toString()));
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
				
			}
			
			JsonNode stepper = null;
			if(complex_low.has("stepper")) stepper = complex_low.get("stepper");
			
			JsonNode languages = null;
			if(complex_low.has("languages")) languages = complex_low.path("languages");
			
			JsonNode dependentEstablishments = null;
			if(complex_low.has("dependentEstablishments")) {
				try {
					
					dependentEstablishments = complex_low.get("dependentEstablishments");
					
				} catch (Exception e) { }
				
			}
			
			JsonNode autologinTemplate = null;
			if(complex_low.has("autologinTemplate")) autologinTemplate = complex_low.get("autologinTemplate");
			
			int zoomlevel = 17;
			if(complex_low.has("zoomLevelAndroid")) zoomlevel = complex_low.get("zoomLevelAndroid").intValue();
			
			String checkoutTime = null;
			if(complex_low.has("checkoutTime")) checkoutTime = complex_low.get("checkoutTime").textValue();
			
			int frontpageStyle = -1;
			if(complex_low.has("frontpageStyle")) frontpageStyle = complex_low.get("frontpageStyle").intValue();
			
			int type = -1;
			if(complex_low.has("type")) type = complex_low.get("type").intValue();
			
			boolean termsandConditions = false;
			if(complex_low.has("termsAndConditionsRequired")) termsandConditions = complex_low.get("termsAndConditionsRequired").booleanValue();
			
			
			// complex_low is also passed as the last argument, so the Establishment keeps the raw
			// entry.
			establishment_found = new Establishment(id_complex_create, country, timezone, status, tsLastActual, name,
					logotype, totalRooms, latitud, longitud, loginType, website, facebook, twitter,
					translatableDescription, firstAddressLine, city, postalCode, country_adress, allowedTo,
					accountDuration, autologin_radius, apptemplate, photographs, lastUpdate,
					externalIds, stepper, languages, dependentEstablishments, autologinTemplate, zoomlevel, name_en, checkoutTime, frontpageStyle, type, termsandConditions, complex_low);
			
			complex_low = null;
			return establishment_found;
	}
	
	/**
	 * Returns true only when the visitor flag is already set. Otherwise, if there is a connection
	 * and a listener, it starts createVisitor and still returns false; when net is null it falls
	 * back to Activity_Principal.net. The caller therefore gets false both when a request was sent
	 * and when none could be sent.
	 */
	public static boolean checkAndCallVisitor(Context context, NetworkInterface net){		
		
		boolean callVisitor = false;
		
		if(!checkFirtTimeCallComplexList(context)){
			Logger.debugSR1_Basic("CHECKVISITOR", "1");
			
			if(!Funciones_aux.NoHayConexion(context)){
				Logger.debugSR1_Basic("CHECKVISITOR", "2");
				if(net == null) net = Activity_Principal.net;
					
					if(net != null){
						Logger.debugSR1_Basic("CHECKVISITOR", "3");
						callsVisitorFirstTime(context, net);
					}else{
						Logger.debugSR1_Basic("CHECKVISITOR", "4");
					}
				
			}else{
				Logger.debugSR1_Basic("CHECKVISITOR", "5");
			}
			
			
			
		}else{
			callVisitor = true;
			Logger.debugSR1_Basic("CHECKVISITOR", "6");
		}
		
		return callVisitor;
	}
	
	public static void loadInfoEstablisments(Context context, NetworkInterface net){
	}
					
	
	/**
	 * Finishes the current Activity_Principal instance; any exception is logged and printed.
	 */
	public static void cierraActividadesPrincipal() {
        try {
            
        	Logger.debugSR1_Basic("posiciones", "cierraActividadesPrincipalYMenuManager 2");
        	Activity_Principal.getMe().finish();
        	
        	
        }catch(Exception e) {
        	Logger.debugSR1_Basic("posiciones", "cierraActividadesPrincipalYMenuManager 2 err");
        	e.printStackTrace();
        }
    }
}
