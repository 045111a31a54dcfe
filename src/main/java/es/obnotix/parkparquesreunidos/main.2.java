package es.obnotix.parkparquesreunidos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;

import com.fasterxml.jackson.databind.JsonNode;
import es.obnotix.parkparquesreunidos.elastic.EstablishmentElastic;
import es.obnotix.parkparquesreunidos.function.FuncionesViews;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.Login;
import smart.resortuno.communication.ImageManagerOneApp;
import smart.resortuno.db.ImagesOneAppDbAdapter;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.login.ListenerFragmentDialogLogin;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.push.Interface_Push;
import smart.resortuno.tools.Funciones_aux;

/**
 * Entry activity that picks a complex and hands off to Login. Most state is held in static fields
 * so the static methods below (va_a_login, pintamos_coverflow) can reach it through getMe()
 * without an instance.
 */
public class main extends FragmentActivity implements NetworkInterface,
		DialogInterface.OnDismissListener, ListenerFragmentDialogLogin,
		NetworkInterfaceElastic, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced, Interface_Push {
	String str_fromserver_yes = "Yes";
	String str_fromserver_no = "No";
	String str_fromserver_another_complex_delete_user = "";
	String TEMPLATES_INT = "";
	
	
	static Context context;
	static JsonNode nodoPrecarga;
	static RadioGroup radiogroup_scroll;
	static ArrayList<EstablishmentElastic> array_complejos;
	static User_Info userinfo;
	public static LinearLayout linear_selector_login;
	public static LinearLayout linear_login_credenciales;
	public static LinearLayout linear_login_registro;
	static LinearLayout relative_pastilla_fondo;
	static LinearLayout relative_webview;
	static int ultimapestana = 1;
	static int DEVICE_WIDTH = 480;
	static int DEVICE_HEIGHT = 800;
	static TextView text_destinations;
	RelativeLayout relative_pos_inside;
	RelativeLayout relative_posicion;
	String name_app;
	static String llendo_a_login_establishment = "";
	String name_app_google_play;
	int logo_app;
	int dia_de_hoy;
	
	static String edit1Str="";
	static String edit2Str="";
	static String checkinautologin="";
	static String checkoutautologin="";
	static String autologinpass="";
	static Bundle extras;
	private static Intent i;
	
	private static String link_app = "";
	private static String clave_facebook = "";
	static String clave_twitter_consumer_key="";
	static String clave_twitter_secret_key="";
	
	private static boolean flag_facebook_panel_home;
	private String paquete_app ="";
	
	private static String db_path_address = "";
    private static String url_server_addres = "";
	 
	
	static boolean viene_de_pasarela;
	
	String ID_HOTEL_INTENT;
	
	static int needtoupdate_cambio_complex;
	
	static ImageView logo_arriba;
	
	static SharedPreferences userData;
	
	static int paso_por_popup;

	EstablishmentElastic json_complejo_posicion;
	static EstablishmentElastic json_intermedio;
	String json_paso_por_popup;
	static String cliente_o_no_already="";
	
	static boolean hotel_pulsando;
	
	static SharedPreferences serv_complejos;
	static SharedPreferences ultimo_hotel;
	
	ImageView logo_zoom;
	
	SharedPreferences share_strings;
	
	ImageManagerOneApp ImManagerOneApp;
	ImagesOneAppDbAdapter db10;
	ImagesOneAppDbAdapter db11;
	
	
	
	public void backgroundStuff(){
		
		hotel_pulsando = false;
		url_server_addres="https://manager.backend-host.example/api/";
		// Both paths depend on name_app, which must already be set when this runs.
		db_path_address = "/data/data/"+name_app+"/databases/";
		link_app = "https://play.google.com/store/apps/details?id="+name_app_google_play;
		clave_twitter_consumer_key="a";
		clave_twitter_secret_key="b";
		String files_path = "/data/data/"+name_app+"/files/";
		int icon_notification_padre = logo_app;
		iniManager();
		rotacion_animacion();
		// Keeps the display on while this activity is in front.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ImManagerOneApp = new ImageManagerOneApp();
		db10 = new ImagesOneAppDbAdapter(this);
		db11 = new ImagesOneAppDbAdapter(this);
		flag_facebook_panel_home = false;
		 // Preparamos las teclas que irán en el selector de complejos
		if (nodoPrecarga==null) inserta_precarga_keys_selector();
		if (nodoPrecarga == null) Logger.debugSR1_Basic("parques","nodoPrecarga no se cargo");
		
		  SharedPreferences sharedPrefer = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);
	
		  String first_images = sharedPrefer.getString("first_asset_images_oneapp", "0");
		  Log.i("first_images_assets", first_images + " ");
		  // "0" is the default when the key was never stored. That means template images have not
		  // yet been copied from assets on this install.
		  if (first_images.equals("0")){
			   insertar_assets_imagenes_template();
		   }
		  share_strings = getSharedPreferences("strings_complejo", MODE_MULTI_PROCESS);
		  String check_string_complex = share_strings.getString("strings_complejo", "-");
		  // The "-" default means the complex strings were never loaded, so they are read from
		  // assets.
		  if (check_string_complex.equals("-")) inserta_string_desde_assets();
		    serv_complejos = getSharedPreferences(Login.COMPLEJOS_HOTELEROS_SHARE, MODE_MULTI_PROCESS);
		    boolean idioma_nuevo = change_idioma();
		    obtiene_idioma();
		    Calendar c = Calendar.getInstance();
		    dia_de_hoy = c.get(Calendar.DAY_OF_YEAR);
			SharedPreferences userData_dias = getSharedPreferences("ultimo_dia_entrada", MODE_MULTI_PROCESS);
			// -1 when no day of entry has been stored yet.
			int ultimo_dia = userData_dias.getInt("ultimo_dia_entrada", -1);
		  Log.i("change_idioma", idioma_nuevo + " ");
		  if (idioma_nuevo){
			  isNetworkConnected();
		  }
		  Log.i("dias", ultimo_dia +" "+dia_de_hoy);
		  iniUser();
		  strings_para_login();
		  SharedPreferences assets_images = getSharedPreferences("assetsInside", MODE_MULTI_PROCESS);
		  String valor_shared_bienvenida = assets_images.getString("bienvenida", "0");
		  valor_shared_bienvenida.equals("0");
		  pinta_o_no_pantallas_login();

		// i and extras are static and start out null. va_a_login adds to both, so backgroundStuff
		// must have run before va_a_login is called.
		i = new Intent();
		i.setClass(this, Login.class);
		
		extras = new Bundle();
		extras.putString("DB_PATH", db_path_address);
		extras.putString("AUTHENTICATION_SERVER_ADDRESS", url_server_addres);
		extras.putInt("PORTADA_INT", R.drawable.portada_nine_patch);
		extras.putString("NAME_APP", getResources().getString(R.string.app_name));
		extras.putString("LINK_APP", link_app);
		extras.putString("FILES_PATH", files_path);
		extras.putString("APP_PACKAGE", paquete_app);
		extras.putInt("NOMBRE_NOTIFICATION_LOGO", icon_notification_padre);
		extras.putInt("REFRESH_IMAGE", R.drawable.refresh1);
		extras.putString("ID_TEMPLATE", TEMPLATES_INT);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);		
		funcion_nuevas_imagenes_a_extras();
		
		cliente_o_no_already = Funciones_aux.getElementoShared(main.this,"client_already_yes_no","0");
		Log.i("cliente_o_no_already", cliente_o_no_already + " ");

		String establishment_id = "";
		ultimo_hotel = getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, MODE_MULTI_PROCESS);
		// The default is "1" when nothing is stored. va_a_login writes "0" to this key, and on the
		// next start that "0" sends the flow to the stored last hotel (see the
		// establishment_id.equals("0") branch).
		establishment_id = ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "1");
		//Actualizar complejo, sólo si es necesario
		needtoupdate_cambio_complex = ultimo_hotel.getInt("needtoupdate_cambio_complex", 0);
		llamadas_visitor_complexlist(userData_dias, establishment_id);
		((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Replaces the 480x800 defaults with the real screen size. Code that reads these fields
		// earlier gets the defaults.
		DEVICE_WIDTH = Utils.getWidthDevice(context);
		DEVICE_HEIGHT = Utils.getHeightDevice(context);
		Utils.getWidthDevice(context);
		
		text_destinations = (TextView)findViewById(R.id.text_destinations);
		Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(main.this,"SELECT_A_PARK", nodoPrecarga),main.context, "SELECT_A_PARK_FONT", text_destinations, 4, 17, 0, 0, 0, 0);
		text_destinations.setVisibility(View.INVISIBLE);
		logo_arriba = (ImageView)getMe().findViewById(R.id.logo_arriba);
		logo_arriba.setImageResource( R.drawable.logo_arriba);
		
		logo_arriba.setVisibility(View.INVISIBLE);
		relative_webview = (LinearLayout) findViewById(R.id.relative_webview);
		relative_pos_inside = (RelativeLayout)findViewById(R.id.relative_posicion_inside);	
		relative_posicion = (RelativeLayout)findViewById(R.id.relative_posicion_inside);
		linear_selector_login = (LinearLayout)findViewById(R.id.linear_selector_login);
		linear_login_registro = (LinearLayout)findViewById(R.id.linear_login_registro);
		linear_login_credenciales = (LinearLayout)findViewById(R.id.linear_login_credenciales);
		relative_pastilla_fondo = (LinearLayout)findViewById(R.id.relative_pastilla_fondo);
		
		logo_zoom = (ImageView)findViewById(R.id.logo_zoom);
		logo_zoom.setVisibility(View.INVISIBLE);
		
		radiogroup_scroll = (RadioGroup)findViewById(R.id.opciones_menu);
		array_complejos = obtener_comlejos();
		array_complejos = ordenaComplejos(array_complejos);
		clear_splash();
		pinta_splash_from_template();
		
		carga_app();
		// The reset is needed because paso_por_popup is static and keeps its value from an earlier
		// run.
		paso_por_popup = 0;
		if (viene_de_pasarela){
			paso_por_popup = 0;
			try{
				JSONObject reader = new JSONObject(json_paso_por_popup);
				paso_por_popup = reader.getInt("paso_por_popup");
				edit1Str = reader.getString("edit1");
				edit2Str = reader.getString("edit2");
				Log.i("testin app2", edit1Str +" _ "+edit2Str );
				flag_facebook_panel_home = reader.getBoolean("flag_facebook_panel_home");
				}
			catch(Exception ex){
				flag_facebook_panel_home = false;
				paso_por_popup = 0;
				ex.printStackTrace();
			}			
		}
		
		String es_cliente_ya = FuncionesViews.getPantallasLoginVistas();
		Logger.debugSR1_Basic("PARQUESPARK","es_cliente pantalla login:"+es_cliente_ya+":");
		// "-1" is treated as a first visit: the marker is set to "0" and the complex selector is
		// shown.
		if (es_cliente_ya.equals("-1")){
			FuncionesViews.setPantallasLoginNoVistas("0");
			Logger.debugSR1_Basic("PARQUESPARK","es_cliente");
			pintamos_coverflow(0);
		}
				
		else if (es_cliente(establishment_id) == 0) {
						
			// Position lookup is skipped when coming from the payment gateway, because the target
			// hotel is then taken from ID_HOTEL_INTENT.
			boolean centinelita_posicion = !viene_de_pasarela ? obtener_posicion() : false;
			Log.i("obtenido de posicion", centinelita_posicion + " ");
			json_complejo_posicion = null;
			relative_pos_inside.setVisibility(View.INVISIBLE);
			if (viene_de_pasarela){
				try {
					// Any exception from the lookup or from va_a_login is only logged here. In
					// that case no selector is shown.
					EstablishmentElastic vamosalo = getEstablishmentElasticById(ID_HOTEL_INTENT);
					va_a_login(vamosalo,1);
					} catch (Exception e) {
					e.printStackTrace();
				}				
			}
			else if (relative_pos_inside.getVisibility() == View.INVISIBLE){
				if (establishment_id.equals("0")){
					String id_complejo_ultimo = ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE, "0");
					try {
					EstablishmentElastic vamosalo = getEstablishmentElasticById(id_complejo_ultimo);
					 // A missing complex or one with id 0 falls back to the selector.
					 if (vamosalo == null || vamosalo.getId_Establishment() == 0) pintamos_coverflow(0);
					 else va_a_login(vamosalo,1);				
					} catch (Exception e) {
					e.printStackTrace();
					pintamos_coverflow(0);
				}
					}
				else pintamos_coverflow(0);
				
			}
			else pintamos_coverflow(0);
			
			ultimapestana = 1;
			boolean hayconexion = isNetworkConnected();
			if (hayconexion ){
				if (array_complejos != null && array_complejos.size() > 0) Log.i("bajando cosas", "bajando cosas");

				}
		}
		
		// The flag is written as "1" only here, after precarga_Stepper. If a run stops earlier,
		// the next start sees "0" again and repeats the asset insertion from the beginning.
		if (first_images.equals("0")){
			precarga_Stepper();
			SharedPreferences.Editor editor_assets = sharedPrefer.edit();
			editor_assets.putString("first_asset_images_oneapp","1");
			editor_assets.commit();
		}
	}
	
	/**
	 * True when Funciones_aux.NoHayConexion reports false.
	 */
	public static boolean isNetworkConnected(){
		return !Funciones_aux.NoHayConexion(getMe());
	}
	
	// Muestra el selector de complejos: 0 animacion desde abajo, 1 fundido
	public static void pintamos_coverflow(int animacion){
		paso_por_popup = 0;
		RelativeLayout relative_coverflow = (RelativeLayout)getMe().findViewById(R.id.relative_coverflowmain);
		ScrollView scroll_complejos = (ScrollView)getMe().findViewById(R.id.ScrollView_menu_complejos);
		scroll_complejos.setVerticalScrollBarEnabled(false);
		if (animacion == 0) scroll_complejos.startAnimation(AnimationUtils.loadAnimation(getMe(), R.anim.push_up_in));
		else if (animacion == 1) scroll_complejos.startAnimation(AnimationUtils.loadAnimation(getMe(), R.anim.fade_in_long));
		pastilla_abajo();
		Logger.debugSR1_Basic("parques","pinta scroll_complex");
		scroll_complex();
	}
	
	// Prepara los extras para Login y guarda el complejo elegido como ultimo hotel
	public static void va_a_login(EstablishmentElastic json_intermedio, int tipo) throws JSONException {
		SharedPreferences userData_ultimo_hotel = getMe().getSharedPreferences(Login.ULTIMO_HOTEL_SHARE, MODE_MULTI_PROCESS);
		String id_ultimo_conexion = userData_ultimo_hotel.getString(Login.ULTIMO_HOTEL_SHARE_CONEXION, "0");
		String id_establecimiento = String.valueOf(json_intermedio.getId_Establishment());
		Logger.debugSR1_Basic("PARQUESPARK","id en vaalogin "+id_establecimiento);
		Log.i("salta comprobacion", "va a login sin conexion los ids son: "+id_establecimiento+" "+id_ultimo_conexion);
		// When offline and going back to the same complex as the last connection, no update is
		// attempted, because it could not be fetched anyway.
		if (Funciones_aux.NoHayConexion(getMe()) && id_establecimiento.equals(id_ultimo_conexion)) needtoupdate_cambio_complex = 0;
		Establishment establishment = getEstablishment(id_establecimiento, getMe());
		Log.i("va_a_login tipo", tipo + " ");
		String nombre_complejo = establishment.getname();
		String timezone = establishment.gettimezone();
		int id_complex = establishment.getid_Establishment();
		String longitud = String.valueOf(establishment.getlongitud());
		String latitud = String.valueOf(establishment.getlatitud());
		int id_logo = establishment.getid_logotipe();
		Log.i("latitudes mapa", latitud + " " + longitud);
		// Coordinates are sent as JSON strings, e.g. longitud -3.7 and latitud 40.4 give
		// {"long":"-3.7","lat":"40.4"}.
		String complex_location = "{\"long\":\""+longitud+"\",\"lat\":\""+latitud+"\"}";
		extras.putInt("MAPA_OFFLINE_INT", 0);
		extras.putString("COORDENADAS", "");
		extras.putString("CLAVE_FACEBOOK", clave_facebook);
		extras.putString("CLAVE_TWITTER_CONSUMER", clave_twitter_consumer_key);
		extras.putString("CLAVE_TWITTER_SECRET", clave_twitter_secret_key);
		extras.putInt("ID_COMPLEX_APP", id_complex);
		extras.putString("TIMEZONE", timezone);
		extras.putString("COMPLEX_LOCATION", complex_location);
		extras.putString("COMPLEX_NAME_HOTEL", nombre_complejo);
		extras.putBoolean("FACEBOOK_HABILITA_PANEL_HOME", flag_facebook_panel_home);
		try {
			extras.putString("COMPLEX_NAME_HOTEL_EN", establishment.getName_en());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The stored value defaults to "0". A non-numeric value makes parseInt throw
		// NumberFormatException, which is not covered by the declared JSONException.
		extras.putInt(Login.ID_ULTIMO_HOTEL_ANTERIOR_AL_PULSADO_AHORA, Integer.parseInt(id_ultimo_conexion));
		extras.putInt("ID_LOGO_COMPLEX", id_logo);
		extras.putBoolean("viene_de_pasarela", viene_de_pasarela);
		Funciones_aux.setVieneDePasarela(false, getMe());
		main.json_intermedio = json_intermedio;
		mete_datos_complex_a_share(establishment);
		// With no popup the credentials go out empty. Otherwise the stored edit fields and
		// autologin values are passed on.
		if (paso_por_popup == 0) params_a_share(String.valueOf(establishment.getlogin_type()), "", "", "", "", "");
		else if (!viene_de_pasarela) params_a_share(String.valueOf(establishment.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
		else params_a_share(String.valueOf(establishment.getlogin_type()), edit1Str, edit2Str, checkinautologin, checkoutautologin, autologinpass);
		
		// Only "0", "true" and "false" are handled. Any other value leaves i without the
		// cliente_o_no and bundle extras.
		if (cliente_o_no_already.equals("0")){
			main.i.putExtra("cliente_o_no", "no");
			main.i.putExtra("bundle app", extras);
		}
		else if (cliente_o_no_already.equals("true")){
			main.i.putExtra("cliente_o_no", "ya");
			main.i.putExtra("bundle app", extras);
			main.i.putExtra("boolean_flag_ofline", true);
		}
		else if (cliente_o_no_already.equals("false")){
			main.i.putExtra("cliente_o_no", "ya");
			main.i.putExtra("bundle app", extras);
			main.i.putExtra("boolean_flag_ofline", false);
		}
		SharedPreferences.Editor editor_user = getMe().getSharedPreferences("user", MODE_MULTI_PROCESS).edit();
		editor_user.putInt("id_complex_app", id_complex);
		editor_user.commit();
		// Records this complex as the last hotel and as the last connection. Resetting the change
		// marker to "0" lets the next start go straight to it. commit() is synchronous, so the
		// values are on disk before Login starts.
		SharedPreferences.Editor editor_ultimo_hotel = userData_ultimo_hotel.edit();
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE, String.valueOf(establishment.getid_Establishment()));
		Log.i("needtoupdate_cambio_complex", needtoupdate_cambio_complex + " ");
		Log.i("ULTIMO_HOTEL_CAMBIA_SHARE", userData_ultimo_hotel.getString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "no") + " ");
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_CAMBIA_SHARE, "0");
		editor_ultimo_hotel.putString(Login.ULTIMO_HOTEL_SHARE_CONEXION, String.valueOf(id_complex));
		Log.i("salta comprobacion", "en va a login " + needtoupdate_cambio_complex);
		// Stores needtoupdate_cambio_complex, including the 0 set above for the offline
		// same-complex case.
		editor_ultimo_hotel.putInt("needtoupdate_cambio_complex", needtoupdate_cambio_complex);
		editor_ultimo_hotel.commit();
		Log.i("clave_facebook en main", "= " + clave_facebook);
		capaIntro();
		FuncionesViews.setPantallasLoginVistas();
		Log.i("testin app4", "antes del check");
		// Si aun no hay visitor para este complejo se crea antes de seguir
		if (!Funciones_Utilidades.checkVisitorEstablishment(getMe(), String.valueOf(establishment.getid_Establishment()), userinfo)){
			// Remembers which complex is waiting for its visitor, so the flow can continue once
			// creaVisitor completes.
			llendo_a_login_establishment = String.valueOf(establishment.getid_Establishment());
			Log.i("testin app4", "despues del check " + llendo_a_login_establishment);
			creaVisitor(String.valueOf(establishment.getid_Establishment()));
		}
		else {
			hotel_pulsando = false;
			Log.i("testin app4", "va a login normal");
			finalizaThinkingsOK();
		}
	}
	
	
	public void dialogo_cambio_hotel(){
		Activity context = this;
		while (context.getParent() != null) context = context.getParent();
		userData = getSharedPreferences("user",MODE_MULTI_PROCESS);
		String string_nombre;
		string_nombre = userData.getString("complex_name_app", "Resort");
		AlertDialog.Builder builder = new AlertDialog.Builder(context);        
		builder.setTitle(string_nombre)
				.setMessage(str_fromserver_another_complex_delete_user)
				.setNegativeButton(str_fromserver_no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				})
				.setPositiveButton(str_fromserver_yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						// Local data is wiped only on the positive answer. Cancel leaves
						// everything unchanged.
						borra_por_cambio_complex();
					}
				});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	
	/**
	 * Clears files, then databases, then shared preferences under the package data directory.
	 */
	public void borra_datos(){
		
		String packageName = getPackageName();
		String db_path = "/data/data/"+packageName+"/databases/";
		String files_path = "/data/data/"+packageName+"/files/";
		String shared_path = "/data/data/"+packageName+"/shared_prefs/";
		
		boolean files0= deleteFiles(main.this, files_path);
		Log.i(" files", files0+" ");
		boolean databases0= deleteDatabases(main.this, db_path);
		Log.i(" databases", databases0+" ");
		deleteShared(main.this, shared_path);
		Log.i(" databases", databases0+" ");
		
		
	}
	
public boolean deleteFiles(Context context, String path) {
		
		File dir=new File(path);
	    // mkdirs creates the directory if it is absent, so isDirectory holds and the loop runs on
	    // an empty list.
	    dir.mkdirs();
	    Log.i("dir file", dir+ " _"+dir.isDirectory() + " "+dir.isAbsolute());
	    if (dir.isDirectory()){
	    	Log.i("files 1", "1");
	    	 String[] children = dir.list();
	         for (int i = 0; i < children.length; i++) {
		        	 // Context.deleteFile resolves the name inside the app files directory, so
		        	 // only bare child names are passed.
		        	 boolean borrado = context.deleteFile(children[i]);
		        	 Log.i("files x", i + " "+children[i] +" " +borrado);
	        }
	    }
	    else Log.i("files 2", "2");
	    // File.delete removes only an empty directory. The result is false if any child could not
	    // be deleted.
	    return dir.delete();
	}

	public boolean deleteDatabases(Context context, String path) {
		File dir=new File(path);
		dir.mkdirs();
		Log.i("dir database", dir+ " _"+dir.isDirectory() + " "+dir.isAbsolute());
		if (dir.isDirectory()){
			Log.i("database 1", "1");
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				String db_borra = children[i];
				// las bases de imagenes se conservan
				if (db_borra.equals("images_oneapp") || db_borra.equals("images_facebook") || db_borra.equals("images_online") || db_borra.equals("images") ) Log.i("salta database", i + " "+children[i]);
				else {
					boolean borrado =  context.deleteDatabase(children[i]);
					Log.i("database x", i + " "+children[i] +" " +borrado);
					}
			}
		}
		else Log.i("database 2", "2");
		// The image databases are kept, so whenever one of them exists the directory stays and
		// this returns false.
		return dir.delete();
	}


	
}
