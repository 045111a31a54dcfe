package smart.resortuno;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import clean.data.frameworks.libImages.Function_Images;

import com.fasterxml.jackson.databind.JsonNode;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elasticsearch.Funciones_Elastic;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.interfaces.NetworkInterfaceWithId;
import smart.resortuno.interfaces.OnboardingInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.login.GestionLoginStepper;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Test;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.onboarding.Function_Onboarding;
import smart.resortuno.preload.Function_Json_Preload;
import smart.resortuno.selectorcomplejos.swipe.PageControl;
import smart.resortuno.selectorcomplejos.swipe.SwipeView;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.ImageCache;
import smart.resortuno.test.ImageFetcher;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

public class Login extends FragmentActivity implements NetworkInterface, NetworkInterfaceWithId, FragmentControl, OnboardingInterface, NetworkInterfaceElastic, NetworkInterfaceParamString {

	public static User_Info user_info;
	private static Login me;
	public static Context context;
	public static int ID_COMPLEX_APP;
	public static int INT_PORTADA;
	public static SwipeView mSwipeView;
	public static RadioGroup swipe_radiogroup;
	static PageControl mPageControl;
	static boolean isLandscape;
	static LinearLayout Layout_root,Layout_Fondo_Background,Layout_Fondo,Layout_Fondo_Background_fade;
	static CacheImageView Image_Fondo_Background;
	static int alto_layout_abajo;
	public static ImageFetcher mImageFetcher;
	static SharedPreferences userData;
	static RelativeLayout rel_sliders;
	static JsonNode stepper_node;
	public static OnboardingInterface onboardingInterface;
	public static boolean reintentaLogin;
	public static String last_timestamp_before_err_conexion = "";
    public static String last_timestamp_templates_before_err_conexion = "";
    public static String last_timestamp_userinfo_before_err_conexion = "";

	private void insertarDeportes(String stepperPosition) throws JSONException {
	}

	public View Cargar_Template_SR1(){

        Login.Layout_root = new LinearLayout(Login.me);
        LinearLayout.LayoutParams layout_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Login.Layout_root.setLayoutParams(layout_params);
        Login.Layout_root.setBackgroundColor(Color.WHITE);
        Login.Layout_root.setOrientation(LinearLayout.VERTICAL);

		// An empty listener makes the root clickable, so taps on empty areas stop at the root.
		Login.Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		String str_alto = String.valueOf(Utils.getHeightDevice(Login.me));
		Log.i("height","alto device "+str_alto);
		/**********************************************************
		*********** Layout principal que contiene todo ************
		**********************************************************/

		RelativeLayout layout_total = new RelativeLayout(Login.me);
		RelativeLayout.LayoutParams layouttotal_params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layout_total.setLayoutParams(layouttotal_params);

		/********************** Contenedor de la imagen de fondo ****************************/
		Login.Layout_Fondo_Background = new LinearLayout(Login.me);
		LinearLayout.LayoutParams params_head = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		Login.Layout_Fondo_Background.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo_Background.setLayoutParams(params_head);
		Image_Fondo_Background = new CacheImageView(Login.me);
		// The image is sized to the device pixel dimensions instead of following its parent.
		LinearLayout.LayoutParams params_imageback = new LinearLayout.LayoutParams(Utils.getWidthDevice(Login.me), Utils.getHeightDevice(Login.me));
		Image_Fondo_Background.setLayoutParams(params_imageback);
		Image_Fondo_Background.setScaleType(ImageView.ScaleType.CENTER_CROP);
		Login.Layout_Fondo_Background.addView(Image_Fondo_Background);
		Image_Fondo_Background.setBackgroundColor(Color.BLACK);
		/********************** Fin Contenedor de la imagen de fondo ****************************/

		/*Si hay que pintar un blur aplicamos el degradado a la imagen*/
		Login.Layout_Fondo_Background_fade = new LinearLayout(Login.me);
		Login.Layout_Fondo_Background_fade.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo_Background_fade.setLayoutParams(params_head);


		/********************************************************************************************/
		/*********************************** Layout horizontal ***************************************/
		/********************************************************************************************/
		Login.Layout_Fondo = new LinearLayout(Login.me);
		// Full device height in portrait. pinta_fondo replaces it with the device width in
		// landscape.
		alto_layout_abajo = Utils.getHeightDevice(Login.me)*1;
		Login.Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Login.Layout_Fondo.setLayoutParams(params_head);

		/*********************** Relleno layouts de abajo *****************************/
		layout_total.addView(Login.Layout_Fondo_Background);
		layout_total.addView(Login.Layout_Fondo_Background_fade);
		layout_total.addView(Login.Layout_Fondo);
		/*********************** Fin relleno layouts de abajo *****************************/

		Login.Layout_root.addView(layout_total);

		setContentView(Login.Layout_root);

		return Layout_root;
	}

	public static boolean pinta_slides(boolean hayconexion,ArrayList<String> lista_elementos) {
		ArrayList<String> lista;
		boolean resultado = false;
		int posicion = 0;
		// Only a non-empty list draws anything. A null or empty list leaves the slider hidden and
		// returns false.
		if(lista_elementos!=null && lista_elementos.size()>0) {
			lista = lista_elementos;
			rel_sliders = (RelativeLayout) me.findViewById(R.id.sliders);
			rel_sliders.setVisibility(View.VISIBLE);
			swipe_radiogroup = (RadioGroup) me.findViewById(R.id.opciones);
			mSwipeView = (SwipeView) me.findViewById(R.id.swipe);
			mPageControl = (PageControl) me.findViewById(R.id.pagecontrol);
			// With a connection the swipe starts on the last slide, for example page 2 of 3.
			// Without one it starts on page 0.
			if(hayconexion){
				posicion = lista.size()-1;
			}

			resultado = true;
			swipe_sliders(lista, posicion);
		}
		return resultado;
	}

	public static void swipe_sliders(ArrayList<String> lista,int posicion) {

		borrar_anterior();

		inicializa_layouts(Utils.getWidthDevice(me),lista);

		rellena_layouts(lista);

		SwipeImageLoader swipeImageLoader = new Login.SwipeImageLoader();
		swipeImageLoader.setList(lista);
		Log.i("testin app3","posicion swipe inicial "+posicion);
		mSwipeView.scrollToPage(posicion);
		mSwipeView.setOnPageChangedListener(swipeImageLoader);
		mSwipeView.setPageControl(mPageControl);
	}

	public static void borrar_anterior() {
		try {

			if (swipe_radiogroup != null) {
				Log.i("1 congresosactividades_vertical.getChildCount()", swipe_radiogroup.getChildCount() + " ");
				for (int i = 0; i < swipe_radiogroup.getChildCount(); i++) {
					Log.i("j", i + " ");
					ViewGroup lineal = (ViewGroup) swipe_radiogroup.getChildAt(i);

					lineal.removeAllViews();
				}
				// Children are removed from the last index down to 1 so earlier indexes stay valid
				// while removing. removeAllViews then clears whatever is left.
				for (int j = swipe_radiogroup.getChildCount() - 1; j > 0; j--) {
					Log.i("j2", j + " ");

					swipe_radiogroup.removeViewAt(j);
				}
				swipe_radiogroup.removeAllViews();
			}
		}catch (Exception e){
		}
	}

	public static ArrayList<String> rellenaElementos() {

		ArrayList<String> lista_elementos = new ArrayList<>();

		lista_elementos.add("a");

		lista_elementos.add("b");

		lista_elementos.add("c");

		// An empty list makes pinta_slides(boolean, ArrayList) draw nothing and return false.
		if(Login.seSaltaComprobacionConexion()) {
			lista_elementos.clear();
		}

		return lista_elementos;

	}

	private static class SwipeImageLoader implements SwipeView.OnPageChangedListener {
		ArrayList<String> lista;
		int paginanueva = 0;
		@Override
		public void onPageChanged(int oldPage, int newPage) {

			paginanueva = newPage;
			if(lista != null) {
				// The page indicator shows on every page except the last. Indexes past the end
				// also hide it. With 3 items, pages 0 and 1 show it and page 2 hides it.
				if (newPage != lista.size() - 1 && newPage <= lista.size() - 1) mPageControl.setVisibility(View.VISIBLE);
				else mPageControl.setVisibility(View.INVISIBLE);
			}

		}

		public void setList(ArrayList<String> lista_paginas){
			lista = lista_paginas;
		}

	}

	public static void inicializa_layouts(int ancho,ArrayList<String> listasustituido){

		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams (ancho, mSwipeView.getLayoutParams().height );
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		LayoutInflater inflater = LayoutInflater.from(context);

		swipe_radiogroup.setGravity(Gravity.LEFT);
		// Adds listasustituido.size()-1 pages, so a list of 3 adds 2 pages and a list of 1 adds
		// none.
		for(int j=0;j<listasustituido.size()-1;j++) {

			RelativeLayout linear = (RelativeLayout) inflater.inflate(R.layout.transparente, swipe_radiogroup, false);
			linear.setLayoutParams(params);
			linear.setGravity(Gravity.LEFT);
			mSwipeView.addView(linear, params);
		}

	}

	public static void reintentaLogin(ArrayList<String> listaaux) {
		Establishment hotel = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
		RecursosGraficosLogin.reintentaLoginNew(TemplateType.getTemplateEstablishment(hotel),context);
	}

	public static void reintentaLogin() {
		// The flag is set before reloading so the reload can tell it is a retry.
		reintentaLogin = true;
		Cargar_Despues_Oncreate();
	}

	public static void rellena_layouts(ArrayList<String> listaaux) {

		RelativeLayout.LayoutParams  params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mSwipeView.getLayoutParams().height );
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

		LayoutInflater inflater = LayoutInflater.from(me);

		for(int j=0;j<listaaux.size();j++) {

			LinearLayout layout_totall = (LinearLayout) inflater.inflate(R.layout.login_sliders, swipe_radiogroup,false);
			layout_totall.setLayoutParams(params);
			layout_totall.setGravity(Gravity.LEFT);
			TextView text = (TextView) layout_totall.findViewById(R.id.text_title);
			text.setText(listaaux.get(j));
			if(j==listaaux.size()-1){
				ultimoFrame(layout_totall);
			}
			// Requires the swipe container to already hold a child at every index up to
			// listaaux.size()-1. inicializa_layouts adds one page fewer than the list size.
			ViewGroup relativel = (ViewGroup) mSwipeView.getChildContainer().getChildAt(j);
			relativel.addView(layout_totall,params);
		}

	}

	public static void pinta_fondo(Establishment stepper) {


		isLandscape = false;

		if(Clase_Configuracion.isLandscapeApp(context)) isLandscape = true;

		boolean blur;
		
			int widthDevice = Utils.getWidthDevice(context);
					
			
			// In landscape the dimensions are swapped. The image height takes the device width and
			// the width takes the device height.
			if(isLandscape){
				alto_layout_abajo = Utils.getWidthDevice(context);
				widthDevice = Utils.getHeightDevice(context);
				
			}
			int templateAplicar = TemplateType.getTemplateEstablishment(stepper);
			Logger.debugSR1_Basic("PRUEBA_JSON","pinta fondo blur "+templateAplicar);
			// Template 7 is the only one drawn without blur. Every other template value blurs.
			if(templateAplicar == 7){
				blur = false;
			}else blur = true;

		
			if(!isLandscape){

					String tam_descarga;
					// The blurred image is requested at size level 4 and the sharp one at level 1.
					if(blur) tam_descarga = Utils.getTamanioImageDownload(4,context);
					else tam_descarga = Utils.getTamanioImageDownload(1,context);
					
					try {
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
								"**********VAMOS A CARGAR LA IMAGEN BLUR tam_descarga: " + tam_descarga, "");
						Funciones_Utilidades.Obtener_Image_Template_Stepper(stepper.getSteeper(), context,Image_Fondo_Background,8,"STEP_BY_STEP_BACKGROUND_IMAGE",
                                tam_descarga,
                                widthDevice,alto_layout_abajo,1,0,blur);
						
					} catch (Exception ex) {
						Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,
								"**********ERROR EN LA CARGA: " + ex.toString(), "");
					}
					if (blur) {
						Layout_Fondo_Background_fade.setBackgroundResource(R.drawable.cuadro_meetme5);
					}
				
			}else{
				 // Landscape uses the INT_PORTADA resource as the background and downloads
				 // nothing.
				 Layout_Fondo_Background.setBackgroundResource(INT_PORTADA);
			}
		

	}

	public static void pinta_slides(Establishment stepper) {

		try {
			// Uses alto_layout_abajo and isLandscape as pinta_fondo left them, so pinta_fondo must
			// run first for the landscape sizes to apply.
			Layout_Fondo.addView(GestionLoginStepper.CargarFilaHorizontal(me, alto_layout_abajo, stepper.getSteeper(), stepper, isLandscape));
		} catch (Exception ex) {
		}
	}



	public static void insertaRadioComplex(Establishment stepper,Context ctx) {

		userData = ctx.getSharedPreferences("user", Context.MODE_MULTI_PROCESS);
		SharedPreferences.Editor edit = userData.edit();

		String radio = String.valueOf(stepper.getautologinRadio());
		String latitud = String.valueOf(stepper.getlatitud());
		String longitud = String.valueOf(stepper.getlongitud());
		Log.i("posiciones","inserta en login: "+radio+" "+latitud+" "+longitud);
		JSONObject json = new JSONObject();
		// If building the JSON fails, the location is skipped but the radius is still written.
		try {
			json.put("lat", latitud);
			json.put("long", longitud);

			edit.putString("complex_location", json.toString());

		} catch (JSONException e) {
			e.printStackTrace();
		}
		edit.putString("complex_radius", radio);
		// commit writes synchronously, so both keys are stored when this method returns.
		edit.commit();

	}

	public static void observadorLogin(){
	}

	public static void precargaApp(){
		// Steps run in order: hotel, then user info, then user sync. An exception prints its trace
		// and skips every step after it.
		try{

			int getAutologinIdApp = ID_COMPLEX_APP;
			String static_node_shared = FuncionesNodes.getHotelNode(getMe());
			//Metemos los hoteles en un shared para tenerlos disponibles en la siguiente ejecución en caso de que no halla conexión
			Establishment hotel = Funciones_Utilidades.Obtener_Datos_Hotel(context);

			FuncionesNodes.setEstablishmentStepper(hotel);
			long ts_m = hotel.getts_m();
			Log.i("ts marca","ts establishment nuevo "+ts_m);
			// Keeps the hotel timestamp in memory. insertaSinConexionSiYaEntro later copies it
			// into the template key.
			Login.last_timestamp_before_err_conexion = String.valueOf(ts_m);
			Funciones.setLastUpdate(Login.getMe(),String.valueOf(ts_m));
			FuncionesNodes.saveSharedHotels(context,"hotel_node_shared",static_node_shared,String.valueOf(getAutologinIdApp));
			FuncionesNodes.setStringHotel(static_node_shared);
			// The hotel background task is taken off the pending list only after the hotel node
			// has been saved and set.
			UtilsLogin.arrlist_hilos_background.remove("HILO_HOTEL");

			//Metemos la info del usuario en un shared para tenerlo disponible en la siguiente ejecución en caso de que no haya conexión
			FuncionesNodes.getUserInfoNodeFromAssets(context);
			user_info = Funciones_Utilidades.Obtener_Info_User(context);


			// Credentials are set only when they are built without an exception. Otherwise
			// user_info keeps what Obtener_Info_User loaded.
			try{
				String credentials = UtilsLogin.meteCredenciales(context,getAutologinIdApp,user_info).toString();
				if(credentials!=null)user_info.setUserCredentials(credentials);
			}catch (Exception e){
				e.printStackTrace();
			}

			String user_node_shared = user_info.getjson_user_original();

			Logger.debugSR1_Full("PRUEBA_JSON","user al recibir de autologin o loginpassword","");
			Test.pintaUserInfo(user_info,Login.getMe());
			FuncionesNodes.saveSharedUnique(context,"user_node_shared",user_node_shared);
			FuncionesNodes.loadUserInfoFromShared(Login.getMe());

			/********************************************************************************
			 * Lógica de userSync
			 ********************************************************************************/

			String user_sync_json = FuncionesUserSync.getUserSyncNodeFromAssets(context);

			UtilsLoginAndUpdate.respuestaUserSync(context,user_sync_json,getAutologinIdApp,1,false,false);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void iniciarlizarImageCache(Context ctx) {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(ctx, "images");
		// A quarter of the app memory is given to the in-memory image cache.
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher = new ImageFetcher(ctx, 2000);
		mImageFetcher.addImageCache(getMeFragmentManager(), cacheParams);
		mImageFetcher.setImageFadeIn(true);
	}

	public static void insertaSinConexionSiYaEntro() {
		// Each key is filled only when it is null, empty or "0", so saved values are never
		// overwritten. For example, an empty template key with hotel timestamp "1700" becomes
		// "1700".
		if(last_timestamp_templates_before_err_conexion == null
				|| last_timestamp_templates_before_err_conexion.equals("")
				|| last_timestamp_templates_before_err_conexion.equals("0")) {
			last_timestamp_templates_before_err_conexion = String.valueOf(last_timestamp_before_err_conexion);
			Funciones.setLastKeyUpdate(getMe(), String.valueOf(last_timestamp_before_err_conexion), "last_template_login");
		}
		if(last_timestamp_userinfo_before_err_conexion == null
				|| last_timestamp_userinfo_before_err_conexion.equals("")
				|| last_timestamp_userinfo_before_err_conexion.equals("0")) {
			// The user info key gets a fixed marker string, not a timestamp.
			last_timestamp_userinfo_before_err_conexion = "infouserflag_paraversionanterior";
			Funciones.setLastKeyUpdate(getMe(), last_timestamp_userinfo_before_err_conexion, "last_userinfo_login");
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Logger.debugSR1_Full("ONBOARDING","onRequestPermissionsResult","");
		String conversation = "";
		int type;
		try {
			conversation = Funciones_aux.getVariosElementosShared(context, "PARAMS_DEEPLINKING", "PARAMS_DEEPLINKING_CONVERSATION", "", ID_COMPLEX_APP);
			Logger.debugSR1_Full("ONBOARDING","getViewOnborading String_conversation: "+conversation,"");
			// type is 2 when a stored deep-link conversation passes checkStr. It is 1 otherwise,
			// including when reading it throws.
			type = Utils.checkStr(conversation) ? 2 : 1;
		} catch (Exception e) {
			type = 1;
		}
		Logger.debugSR1_Full("ONBOARDING","onRequestPermissionsResult type type type: "+type,"");
		Establishment establishment = null;
		// A failed lookup leaves establishment null for the onboarding handler.
		try {
			establishment = FuncionesUtils.getEstablishmentFromArrayEstablishments(String.valueOf(ID_COMPLEX_APP), context);
		} catch (Exception e) {
		}
		Function_Onboarding.gestionRequestPermision(permissions, grantResults, me, type, stepper_node, onboardingInterface, conversation, establishment);
	}

	@Override
	public void onboardingResponse(String responseString, int requestCode) {
	}

	private static class LongTimeConsumingOperationEscuchaHilos extends AsyncTask<String, Void, Boolean>{
		
		ProgressBar progressbar;
		ImageButton imbutton;
		TextView textv;
		Dialog dialog_aux;
		TextView text_cargando;
		String str_loading;
		private Handler mHandler;
		
		public LongTimeConsumingOperationEscuchaHilos(ProgressBar progressbar, TextView textv,ImageButton imbutton) {
			this.textv = textv;
			this.imbutton = imbutton;
			this.progressbar = progressbar;
			this.text_cargando = text_cargando;
			this.str_loading = str_loading;
		}
		
		@Override
		protected void onPreExecute() {
			this.progressbar.setVisibility(View.VISIBLE);
			this.progressbar.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			progressbar.setProgress(0);
			progressbar.setMax(100);
			// The Handler is created here on the UI thread, so progress posted through it from
			// doInBackground runs on that thread.
			mHandler = new Handler();
		}
		
		@Override
		protected void onPostExecute(final Boolean result) {
			// The bar is filled to 100 and then hidden.
			progressbar.setProgress(100);
			textv.setText("enter");
			progressbar.setVisibility(View.INVISIBLE);
		}
		
		@Override
		protected Boolean doInBackground(final String... args) {
			// Blocks the background thread until the waited-for tasks finish, then reports
			// success.
			UtilsLogin.esperaHilosProgress(progressbar,mHandler,me,str_loading,text_cargando);
			return true;
		}
	}

	public void inicia_servicio(Context ctx) {
	}

	public void urban_airship_control() {
	}

	public static void CallComplexList() {
		// Skipped without a connection. Login serves as both the context and the response
		// callback.
		if(!Funciones_aux.NoHayConexion(context)) {
			Login login = Login.getMe();
			new WebServices(Login.getMe(), login).getComplexList();
		}
	}

	public static void CallAndSaveElastic() {

		if(Clase_Configuracion.Precarga_Steper) {
			String callE = FuncionesNodes.loadSharedUnique(context, "last_elastic_search_stay_shared");
			Logger.debugSR1_Basic("ELASTIC", "get ELASTIC");
			// A stored response is preferred. The network is called only when there is none, a
			// connection exists, and the app is a selector app but not a park app.
			if (Utils.checkStr(callE)) {
				Logger.debugSR1_Basic("ELASTIC", "save ELASTIC desde preferences");
				Function_Json_Preload.SaveInfoFile(callE, Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST, context);
			} else {
				if (!Funciones_aux.NoHayConexion(context) && !Utils.isParkUnEstablishment(context) && !Utils.isAppParkV2(context) && Utils.isSelectorApp(context)) {
					Logger.debugSR1_Basic("ELASTIC", "call ELASTIC previo");
					// parseInt throws NumberFormatException if the API id is not numeric, and this
					// method does not catch it.
					Funciones_Elastic.callElastic(context, Integer.parseInt(Funciones.getApiIDApp(Login.getMe())));
				}
			}
		}

	}

	@Override
	public void onResponseElastic(int estado, String json, int requestType) {
		Logger.debugSR1_Basic("INICIO_MAIN","onResponseElastic main "+estado+" "+requestType);
		// A literal "null" at the very end of the response is cut off, so "{...}null" is stored as
		// "{...}". The length check keeps a body that is exactly "null" unchanged.
		if (json.length() > 4 && json.substring(json.length() - 4, json.length()).equals("null")) {
			json = json.substring(0,json.length()-4);
		}
		switch (estado){
			case 0:
				// Only a successful state 0 with request type 4 is stored. Every other combination
				// is ignored.
				switch (requestType){
					case 4:
						Logger.debugSR1_Basic("ELASTIC", "SEARCHBYAPP");
						// The shared copy is always saved, and it is what CallAndSaveElastic reads
						// first on a later run. The preload file is written only when
						// Precarga_Steper is set.
						FuncionesNodes.saveSharedUnique(context,"last_elastic_search_stay_shared",json);
						if(Clase_Configuracion.Precarga_Steper){
							Logger.debugSR1_Basic("ELASTIC", "SAVE ELASTIC desde call");
							Function_Json_Preload.SaveInfoFile(json,Gestion_Imagenes_Precarga.TIPO_COMPLEX_ELASTIC_LIST,context);
						}
						break;
				}
				break;
			default:
				break;
		}
	}
}
