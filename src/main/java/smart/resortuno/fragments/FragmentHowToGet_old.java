/*
 * Shows a map route in an embedded WebView, from the device's last known network location to the
 * resort location stored in shared preferences. onCreateView loads translated strings, reads the
 * start point (getPointsIni) and the destination (getPointsFin), then refresca_pantalla builds a
 * Google Maps URL and loads it through carrito_webview_llamada when there is a connection. The tab
 * buttons from TabButtonControl either blank the WebView (back) or switch between the embedded and
 * plain URL forms and reload (next). The coordinate fields are the shared state: the two getPoints
 * methods write them and refresca_pantalla reads them. The context and several strings are static,
 * so they outlive a single instance.
 */
package smart.resortuno.fragments;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.db.ImagesDbAdapter;
import smart.resortuno.tools.Funciones_aux;

public class FragmentHowToGet_old extends Fragment implements TabButtonControl {
	WebView webview_carrito;

	JSONArray jsonarray_hoy;
	JSONArray jsonarr_categorias; // categorias actuales
	JSONArray json_frontpage = null;

	Typeface font_titulo;
	TextView text_title;
	/**
	 * Static, so the value set by one instance is still seen by later instances until it is
	 * overwritten.
	 */
	static TextView text_title_desc;

	View view;
	JSONObject json_strings_server;

	JSONObject jsonfonts = null;
	/**
	 * Static and set in onCreateView; getContext and every helper here read it, so none of them
	 * work before the first onCreateView.
	 */
	static Context context;

	/**
	 * These start empty or null and are only filled by obtiene_strings; if a key is missing they
	 * keep their earlier value.
	 */
	static String str_fromserver_howtoget = "", str_fromserver_pleasewait, str_fromserver_select_category;
	String str_fromserver_noconnection,str_fromserver_noconn_notable,
	str_fromserver_spas,str_fromserver_noresults,
	str_fromserver_no_connection = "",str_fromserver_no_available = "";

	// colores desde el server
	int int_fromservercolor_cell_background_sel = 99999999;
	int int_fromservercolor_cell_background = 99999999;
	int int_fromservercolor_text_over_nav_bar = 99999999;
	int int_fromservercolor_text_over_background = 99999999;
	int int_fromservercolor_unread_cell = 99999999;
	int int_fromservercolor_text_over_default = 99999999;
	int int_fromservercolor_default_color = 99999999;
	int int_fromservercolor_navigation_bar_color = 99999999;
	int int_fromservercolor_loading_popup_spinner = 99999999;
	int int_fromservercolor_text_over_chat_bubble = 99999999;

	static CustomParkDbAdapter db2;
	TextView texto_noresults;
	ImageView im_noresults;
	boolean flashInstalled;
	private ProgressDialog progressBar;

	static int categoria_global;
	static RelativeLayout rel_scroll_categorias;
	static RelativeLayout rel_scroll_inside;
	RadioGroup radiogroup_scroll;
	RadioGroup radiogroup_scroll_parques;
	SharedPreferences night_shared;
	SharedPreferences sharedparks;
	String nameBBDD = "";

	static String nameTituloGlobal = "";
	static String name_global_mapa = "";
	LinearLayout relative_noresults;
	static boolean no_categorias;

	String complex_name_app_hotel;
	SharedPreferences userData;

	LocationManager locationManager;
	LocationListener locationListener;
	String bestProvider = "";
	boolean hay_gps = false, vista_mapa = true;
	String nueva_pos_inicio = "";

	@Override
	public void onResume() {
		super.onResume();
		// This only refreshes lat_inicio and lon_inicio; the map is not reloaded until
		// refresca_pantalla runs again.
		getPointsIni();

	}

	@Override
	public Context getContext() {
		// Returns the static context captured in onCreateView instead of the framework's host
		// context, so it is null before the first onCreateView.
		return context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		view = inflater.inflate(R.layout.fragment_web_view, container, false);

		// The cast means the fragment must live inside a MenuManager, or this line throws
		// ClassCastException; setTitle below relies on the same cast.
		context = (MenuManager)view.getContext();

		Log.i("custompark", "1");

		// Must come after the inflate and the context assignment, because iniFragment looks up
		// views in view and reads preferences through context; it also sets nameTituloGlobal,
		// which the title below uses.
		iniFragment();

		userData = context.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);	
		// Falls back to the app_name resource when no hotel name has been stored; the name becomes
		// the progress dialog title.
		complex_name_app_hotel = userData.getString("complex_name_hotel", getResources().getString(R.string.app_name) );

		((MenuManager) context).setTitle(nameTituloGlobal.toUpperCase()+" ");

		LinearLayout layout_main = (LinearLayout)view.findViewById(R.id.fondo_main);
		pinta_fondo_frag(view);
		SharedPreferences shared_tamano = context.getSharedPreferences("device_caracteristicas", Context.MODE_MULTI_PROCESS);
		// These replace the field defaults (800 and 480); the stored values, or 800 for both, feed
		// the tablet text scaling.
		height_device = shared_tamano.getInt("alto", 800);
		width_device = shared_tamano.getInt("ancho", 800);

		name_global_mapa = nameTituloGlobal;
		
		// Both endpoints must be read before refresca_pantalla, because the URL is built from
		// them.
		getPointsIni();
		getPointsFin();
		refresca_pantalla();
		vista_mapa = true;
		
				RelativeLayout relative_night = (RelativeLayout)view.findViewById(R.id.relative_night);

		return view;
	}

	public void iniFragment() {

		font_titulo = Funciones_aux.getTypeFace(context);
		jsonfonts = Funciones_aux.get_fonts(context);
		obtiene_strings();
		nameTituloGlobal = str_fromserver_howtoget;
		LinearLayout fondo_logimelia = (LinearLayout) view.findViewById(R.id.fondo_logo_melia_main);
		// Zero width and height collapse the logo container, so it takes no space in this screen.
		RadioGroup.LayoutParams paramsLogoMelia = new RadioGroup.LayoutParams(0,0);
		fondo_logimelia.setLayoutParams(paramsLogoMelia);

		webview_carrito = (WebView) view.findViewById(R.id.webview_carrito);

	}

	public FragmentHowToGet_old() {
	}

	@Override
	public void backTabButtonAction() {
		// Loading about:blank first removes the current map before the history is cleared.
		webview_carrito.loadUrl("about:blank");
		webview_carrito.clearView();
		webview_carrito.clearHistory();
	}

	@Override
	public void nextTabButtonAction() {
		/**
		 * Si no hay conexion avisa, sino cambia de vista del mapa 
		 */
		if(!Funciones_aux.NoHayConexion(context)){
			// The flip only happens when there is a connection, so an offline tap leaves the mode
			// unchanged and just shows the toast.
			if (vista_mapa) {
				vista_mapa = false;
			} else {
				vista_mapa = true;
			}
			refresca_pantalla();
		
		}
		else{
			Toast.makeText(context, str_fromserver_no_connection, Toast.LENGTH_LONG).show();

		}
	}

	public void refresca_pantalla() {
		
		/**
		 * Refresca la webview del mapa
		 */

		String url1 = "";
		
		Log.i("params mapa", lat_inicio + " " + lon_inicio +" : "+lat_fin + " "+lon_fin);

		// Double fields concatenate as decimals, for example 40.4 and -3.7 give "40.4,-3.7".
		String iniLocation = lat_inicio+","+lon_inicio;

		// A non-empty override replaces only the saddr text; which URL branch is chosen still
		// depends on the numeric lat_inicio and lon_inicio.
		if (nueva_pos_inicio != null && nueva_pos_inicio.length() > 0 && !nueva_pos_inicio.equals("")) {
			iniLocation = nueva_pos_inicio;
		}
		
		//Para Moviepark quitamos el t=h creando encoger_str
		String encoger_str = "&t=h";
		// When the check is true the URL gets no t=h parameter, so the map type is left to the
		// Maps default.
		boolean comprueba = Funciones_aux.comprueba_paquete_moviepark(context);
		if(comprueba){
			encoger_str = "";
		}

		// Example with start (40.4,-3.7), end (39.5,2.6), map mode and t=h:
		// saddr=40.4,-3.7&daddr=39.5,2.6&t=h&output=embed&z=4. A start of exactly (0,0) drops
		// saddr and keeps only daddr. Any other mix, such as a zero destination with a real start,
		// or a start where only one coordinate is zero, leaves url1 empty.
		if (lat_inicio != 0 && lon_inicio != 0 && lat_fin != 0 && lon_fin != 0) {
			if (vista_mapa) {
				String url2 = "https://maps.google.com/maps?saddr="
						+ iniLocation + "&daddr="
						+ lat_fin + ","
						+ lon_fin + encoger_str + "&output=embed&z=4";	
				url1 = url2;
			} else {
				String url3 = "https://maps.google.com/maps?saddr="
						+ iniLocation + "&daddr="
						+ lat_fin + ","
						+ lon_fin + encoger_str + "&z=4";
				url1 = url3;
			}


		} else if (lat_inicio == 0 && lon_inicio == 0) {
			if (vista_mapa) {
				String url4 = "https://maps.google.com/maps?" +
						"daddr="
						+ lat_fin + "," + lon_fin
						+ encoger_str + "&output=embed&z=4";
				url1 = url4;

			} else {
				String url5 = "https://maps.google.com/maps?" +
						"daddr="
						+ lat_fin + "," + lon_fin
						+ encoger_str + "&z=4";
				url1 = url5;
			}


		}

		flashInstalled = false;

		// flashInstalled ends up true if either of the two packages is installed;
		// NameNotFoundException is the expected result when a package is absent.
		PackageManager pm = context.getPackageManager();
		try {
			if (pm.getApplicationInfo("com.adobe.flashplayer",
					0) != null)
				flashInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			flashInstalled = false;
		}

		if (!flashInstalled) {
			try {
				if (pm.getApplicationInfo("com.htc.flash", 0) != null)
					flashInstalled = true;
			} catch (PackageManager.NameNotFoundException e) {
				flashInstalled = false;
			}
		}

		Log.i("1","1");
		// An empty url1 comes from the coordinate mix that no branch above accepts; the WebView is
		// hidden instead of loading an empty address.
		if(url1 == null || url1.equals("") || url1.equals("")){
			webview_carrito.setVisibility(View.INVISIBLE);
			Toast.makeText(context, str_fromserver_no_available, Toast.LENGTH_LONG).show();
		}
		else{
			//Miramos conexion
			
			if(!Funciones_aux.NoHayConexion(context)){
				// The WebView is made visible again here because an earlier failed attempt may
				// have hidden it.
				webview_carrito.setVisibility(View.VISIBLE);
				Log.i("url_recibida", url1+" ");
				carrito_webview_llamada(url1);
			}
			else{
				webview_carrito.setVisibility(View.INVISIBLE);
				Toast.makeText(context, str_fromserver_no_connection, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	
	/**
	 * Obtiene cadenas traducidas
	 */
	public void obtiene_strings(){
		SharedPreferences shared;
		shared = context.getSharedPreferences("strings_complejo",  Context.MODE_MULTI_PROCESS);
		// The default "-" is not valid JSON, so when nothing is stored the constructor throws and
		// every string keeps its previous value.
		String str_strings = shared.getString("strings_complejo", "-");
		try {
			json_strings_server = new JSONObject(str_strings);
			// getString throws on the first missing key, so the keys after it are not read in that
			// call.
			str_fromserver_noconnection = json_strings_server.getString("NO_CONNECTION");
			str_fromserver_noconn_notable = json_strings_server.getString("SPORT_NOCONNECTIONNOTABLE");
			str_fromserver_pleasewait = json_strings_server.getString("PLEASE_WAIT");
			str_fromserver_spas = json_strings_server.getString("SERVICES_SPA");
			str_fromserver_select_category = json_strings_server.getString("SELECT_CATEGORY");
			str_fromserver_noresults = json_strings_server.getString("INFO_NO_RESULTS");
			str_fromserver_howtoget = json_strings_server.getString("HOW_TO_GET_HERE");
			str_fromserver_no_connection = json_strings_server.getString("NO_CONNECTION");
			str_fromserver_no_available = json_strings_server.getString("NOT_AVAILABLE");
		} catch ( JSONException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Holds 0 to 6 after obtiene_hoy, with 0 meaning the previous day was Sunday.
	 */
	int dia_hoy = 0;
	boolean hoy_hay_custom = false;
	
public void obtiene_hoy() {
		
		Calendar calendar;
		calendar = Calendar.getInstance();
		// Steps back one day before reading the weekday. For example, on a Monday the previous day
		// is Sunday, DAY_OF_WEEK gives 1, and the decrement stores 0.
		calendar.add(Calendar.DAY_OF_YEAR,-1);
		dia_hoy = calendar.get(Calendar.DAY_OF_WEEK);
		dia_hoy--;
	}

	int posicion_night = 0;

	/**
	 * aux para alturas de lugares en segun que tipo de pantalla
	 * lo necesiten
	 */
	int altura_fila = 50;


	int height_device = 800;
	int width_device = 480;
	ImageManager ImManager;


	ArrayList<Long> arraytimestamps;

	JSONArray jsonarr_ids_timest;

	ImagesDbAdapter db10;

	JSONArray jsonarr_categorias_ids;

	JSONArray jsonarr_atractions_ids;



	/**
	 * Control de los colores obtenidos desde el server
	 */
	public void obtiene_colors(){

		Funciones_aux.obtiene_colors(context);
		int_fromservercolor_cell_background_sel = Funciones_aux.int_fromservercolor_cell_background_sel_aux;
		int_fromservercolor_cell_background = Funciones_aux.int_fromservercolor_cell_background_aux;
		int_fromservercolor_text_over_nav_bar = Funciones_aux.int_fromservercolor_text_over_nav_bar_aux;
		int_fromservercolor_text_over_background = Funciones_aux.int_fromservercolor_text_over_background_aux;
		int_fromservercolor_unread_cell = Funciones_aux.int_fromservercolor_unread_cell_aux;
		int_fromservercolor_text_over_default = Funciones_aux.int_fromservercolor_text_over_default_aux;
		int_fromservercolor_default_color = Funciones_aux.int_fromservercolor_default_color_aux;
		int_fromservercolor_navigation_bar_color = Funciones_aux.int_fromservercolor_navigation_bar_color_aux;
		int_fromservercolor_loading_popup_spinner = Funciones_aux.int_fromservercolor_loading_popup_spinner_aux;
		int_fromservercolor_text_over_chat_bubble = Funciones_aux.int_fromservercolor_text_over_chat_bubble_aux;
	}


	/*
	 * Ajustamos tamaño de texto en textViews especificos
	 * en pantallas grandes
	 */
	public void adapta_tam_texto_tablet(TextView texto,Context context2) {
		// The mask keeps only the size class bits of screenLayout, so the test below matches LARGE
		// exactly; XLARGE and smaller screens are left unchanged.
		int size_dispositivo = context2.getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		if (size_dispositivo == Configuration.SCREENLAYOUT_SIZE_LARGE) {
			float calcula_tam_letra = Funciones_aux
					.calcula_tamano_letra(context2,height_device);

			// The computed amount is added to the view's current size, so calling this twice on
			// the same view enlarges the text twice.
			texto.setTextSize(texto.getTextSize() + calcula_tam_letra);

		}
	}

	public void pinta_fondo_frag(View vista_fondo) {

		RelativeLayout layout_fondo = (RelativeLayout) vista_fondo
				.findViewById(R.id.relative_layout_tabla);

		// Setting even an empty click listener makes the layout clickable, so taps on its empty
		// area are consumed there and not passed to views behind it.
		layout_fondo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// nada
			}
		});

		layout_fondo.setOnTouchListener(new View.OnTouchListener() {

			// Returning false leaves the touch unhandled here, so normal click processing still
			// runs.
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// nada
				return false;
			}
		});
	}

	private class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i("por override", "url");
			// Loads every navigated link in this same WebView instead of handing it to another
			// app; returning true tells the WebView the load was handled.
			view.loadUrl(url);
			return true;
		}	


		@Override
		public void onPageFinished(WebView view, String url) {
			// progressBar is assigned in carrito_webview_llamada before this client is installed,
			// so it is set by the time a page finishes.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}	
		}	

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}
	}

	public void carrito_webview_llamada(String str_extra) {
		try{
			Log.i("flash instalado", flashInstalled+" ");
			// The previous map is cleared first so the old page and its history do not show while
			// the new URL loads.
			webview_carrito.loadUrl("about:blank");
			webview_carrito.clearView();
			webview_carrito.clearHistory();


			webview_carrito.getSettings().setJavaScriptEnabled(true);
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
				webview_carrito
				.getSettings()
				.setPluginState(WebSettings.PluginState.ON);
			} else {
				webview_carrito.getSettings().setPluginState(
						WebSettings.PluginState.ON);
			}


			// The dialog stays up until HelloWebViewClient.onPageFinished dismisses it.
			progressBar = ProgressDialog.show(context, complex_name_app_hotel,str_fromserver_pleasewait);

			webview_carrito.setWebViewClient(new HelloWebViewClient());

			Animation animation_avoid = AnimationUtils.loadAnimation(
					context, R.anim.push_up_in);
			webview_carrito.startAnimation(animation_avoid);
			webview_carrito.setVisibility(View.VISIBLE);
			Log.i("ini", "webview");
			try {

				webview_carrito.loadUrl(str_extra);

			} catch (Exception e1) {
				e1.printStackTrace();
				// If loadUrl throws, the URL is opened in an external viewer; when no app can
				// handle it, the ActivityNotFoundException is caught by the outer handler.
				Intent i = new Intent(Intent.ACTION_VIEW,
						Uri.parse(str_extra));
				startActivity(i);

			}

			Log.i("ya", "webview");

		}catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}catch (NullPointerException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 0.0 means no point is known yet; refresca_pantalla tests for exactly zero to decide whether
	 * a start point exists.
	 */
	Double lat_inicio = 0.0, lon_inicio = 0.0;

	String nombre_inicio = "";
	String descripcion_inicio = "";

	public void getPointsFin() {
		SharedPreferences userDatas = context.getSharedPreferences("user", android.content.Context.MODE_MULTI_PROCESS);
		// Expects JSON with "lat" and "long" as strings, such as {"lat":"39.5","long":"2.6"}; the
		// empty default throws JSONException and leaves the destination at 0.0.
		String point = userDatas.getString("complex_location", "");
		try {
			JSONObject jsonObject = new JSONObject(point);
			String latitude = jsonObject.getString("lat");
			String longitude = jsonObject.getString("long");

			lat_fin = Double.parseDouble(latitude);
			lon_fin = Double.parseDouble(longitude);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	Double lat_fin = 0.0, lon_fin = 0.0;
	String nombre_fin = "";
	String descripcion_fin = "";

	/**
	 * Without a location permission the last known fix is not read and the start point keeps its
	 * earlier value (0,0 at first, so the route shows only the destination). Whatever provider is
	 * picked above, only the network provider's last known fix is read at the end.
	 */
	public void getPointsIni() {
		// Getting LocationManager object from System Service
		// LOCATION_SERVICE
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		hay_gps = false;
		// hay_gps only records that the device has a GPS provider at all; whether it is enabled is
		// checked separately below.
		List<String> lista_proveedores = locationManager.getAllProviders();
		for (String proveedor : lista_proveedores) {
			Log.i("providers existentes:", proveedor+" ");
			if (proveedor.equals(LocationManager.GPS_PROVIDER)) {
				hay_gps = true;
			} else {
				// nada
			}
		}
		
	
		Criteria criteria = new Criteria();

		// Getting the name of the best provider
		bestProvider = locationManager.getBestProvider(criteria, false);

		Log.i("best provider", "bestProvider: " + bestProvider);

		if (hay_gps && locationManager.isProviderEnabled(locationManager.GPS_PROVIDER)) {


			bestProvider = locationManager.GPS_PROVIDER;

			try {
				bestProvider = locationManager.NETWORK_PROVIDER;
			} catch (Exception e) {
				e.printStackTrace();
				bestProvider = locationManager.NETWORK_PROVIDER;
			}
		} else if (locationManager.isProviderEnabled(locationManager.NETWORK_PROVIDER)) {

			bestProvider = locationManager.NETWORK_PROVIDER;
		} else {

			bestProvider = locationManager.PASSIVE_PROVIDER;
		}

		try {

			Log.i("network enabled",
					locationManager.isProviderEnabled(locationManager.NETWORK_PROVIDER)+" ");
			Log.i("no gps1",
					""+locationManager
					.isProviderEnabled(locationManager.NETWORK_PROVIDER)+" "+bestProvider+" _");

			if (hay_gps) {
				Log.i("gps enabled",
						locationManager.isProviderEnabled(locationManager.GPS_PROVIDER)+" ");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		Log.i("bestProvider on resume", bestProvider + " ");

		if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return;
		}
		// Ultima posicion conocida por red
		bestProvider = locationManager.NETWORK_PROVIDER;
		Location location = locationManager
		.getLastKnownLocation(bestProvider);

		// A fix at exactly (0,0) fails this test, but the else branch reads the same provider
		// again and stores any non-null fix, so (0,0) can still be stored and then counts as
		// having no start.
		if (location != null
				&& (location.getLatitude() != 0 || location.getLongitude() != 0)) {

				lat_inicio = location.getLatitude();
				lon_inicio = location.getLongitude();
		}else {

			bestProvider = locationManager.NETWORK_PROVIDER;
			location = locationManager
			.getLastKnownLocation(bestProvider);
			if(location!=null){
				lat_inicio = location.getLatitude();
				lon_inicio = location.getLongitude();
			}
		}
	}

}
