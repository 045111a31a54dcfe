/*
 * Builds the search tab in code and drives its Elasticsearch lookups. Cargar_Info_Tab_Search_Main
 * creates the inner container kept in view_content_info. loadInfoSinBusqueda and loadInfoSearch
 * each clear that container and draw one of two screens: the default screen, with a header search
 * box and two action buttons, or the search screen, with an edit text over a results scroll view.
 * Keystrokes start a debounce task that queries through callElasticText, and loadInfoContentScroll
 * draws result lists into view_content_scrollView as one tappable row per establishment. Because
 * this state lives in static fields, Cargar_Info_Tab_Search_Main must run before either screen is
 * drawn, and loadInfoSearch must run before results can appear.
 */
package es.obnotix.parkparquesreunidos.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchMain;
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.elasticsearch.ElasticSearchFilters;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Main 
{	 		
	/**
	 * Results column created by loadInfoSearch and refilled by loadInfoContentScroll. It stays
	 * null until the search screen has been built once, and until then loadInfoContentScroll's
	 * first call on it throws; its outer catch logs that failure.
	 */
	static LinearLayout 				view_content_scrollView;
	/**
	 * The container every screen is drawn into. Cargar_Info_Tab_Search_Main sets it, and
	 * loadInfoSinBusqueda and loadInfoSearch empty it before drawing, so it must be set before
	 * either of them runs.
	 */
	public static LinearLayout 			view_content_info;
	/**
	 * Latest debounce task started from the search box. It is cancelled before a replacement is
	 * created, so at most one delay is normally pending for the current text.
	 */
	static  LongTimeConsumingOperationLetras operationLetras;
	/**
	 * Cargar_Info_Tab_Search_Main replaces this initial list with the caller's list, so the field
	 * ends up holding the same reference as ArrayListEstablishmentGroup_General.
	 */
	static ArrayList<Clase_Establisment_Group> 		ArrayListEstablishmentGroup_Temp = new ArrayList<Clase_Establisment_Group>();
	
	/**
	 * Text of the most recently started debounce task. A task only queries if this still equals
	 * its own text after its delay. Both reads and writes happen in onPreExecute and onPostExecute
	 * on the UI thread, so the comparison does not race.
	 */
	static String query_letras = "";
	static ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup_General;
	
	/**
	 * Wraps view_content_global in a centred container of fragment width and height and returns
	 * the wrapper. view_content_global must not already have a parent, or Android's addView throws
	 * IllegalStateException.
	 */
	public static View Cargar_Template_Tab_Search_Main(final Context context, final LinearLayout view_content_global)
	{
		int ancho_fragment = View_Tab_View_AND_Button.getAnchoFragment();
		int alto_fragment = View_Tab_View_AND_Button.getAltoFragment();
		
		LinearLayout.LayoutParams layoutParams;
		
		LinearLayout view_content_principal_contenedor = new LinearLayout(context);
		view_content_principal_contenedor.setGravity(Gravity.CENTER);
		view_content_principal_contenedor.setLayoutParams(new LinearLayout.LayoutParams(ancho_fragment,alto_fragment));
		// An empty click listener makes the layout clickable, so taps on empty areas are consumed
		// here instead of falling through to views underneath; the same applies to
		// view_content_global below.
		view_content_principal_contenedor.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { } });
		
		layoutParams = new LinearLayout.LayoutParams(ancho_fragment,alto_fragment);
		view_content_global.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
		view_content_global.setOrientation(LinearLayout.VERTICAL);
		view_content_global.setLayoutParams(layoutParams);
		view_content_global.setOnClickListener(new OnClickListener() { @Override public void onClick(View v) { } });
		view_content_global.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
		
		view_content_principal_contenedor.addView(view_content_global);
				
		return view_content_principal_contenedor;
	}
	
	/**
	 * Stores the group list, builds a RelativeLayout margin view holding a LinearLayout container,
	 * publishes that container as view_content_info, and draws the default screen into it. The
	 * casts require getView_Margen to return those layout types for codes 1 and 11, or a
	 * ClassCastException is thrown.
	 */
	public static void Cargar_Info_Tab_Search_Main(final Context context, LinearLayout view_content_global,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup
			,final NetworkInterface net, final NetworkInterfaceElastic netelastic)
	{
		// The new list is overwritten two lines later, so after this method both static list
		// fields refer to the caller's list itself.
		ArrayListEstablishmentGroup_Temp = new ArrayList<Clase_Establisment_Group>();
		ArrayListEstablishmentGroup_General = ArrayListEstablishmentGroup;
		ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup;
		
		int alto_fragment  = View_Tab_View_AND_Button.getAltoFragment();
		int ancho_fragment = View_Tab_View_AND_Button.getAnchoFragment();
		
		RelativeLayout 		view_Margen;
		LinearLayout 		view_Margen_container;
		
		view_Margen = (RelativeLayout)Utils_componets_View.getView_Margen(1, context, ancho_fragment, alto_fragment, 0, 0, 0, 0);
		view_content_global.addView(view_Margen);
		
		view_Margen_container = (LinearLayout)Utils_componets_View.getView_Margen(11, context, ancho_fragment, alto_fragment, 0, 0, 0, 0);
		view_Margen.addView(view_Margen_container);
		// Later screen builders clear and refill this inner container, not view_content_global, so
		// the margin wrapper stays in place across screen switches.
		view_content_info = view_Margen_container;	
		
		
		loadInfoSinBusqueda(context,ArrayListEstablishmentGroup,net,netelastic);//Carga el list view con todo
		
	}
	
	/**
	 * Draws the default screen: a RelativeLayout holding a full-size background image under a
	 * vertical container, with a scroll view inside that holds the header and the button row. The
	 * close icon of the search screen calls this to return here, passing the same list and network
	 * callbacks along.
	 */
	public static void loadInfoSinBusqueda(Context context,ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup
			,NetworkInterface net, NetworkInterfaceElastic netelastic)
	{
		int alto_fragment  = View_Tab_View_AND_Button.getAltoFragment();
		int ancho_fragment = View_Tab_View_AND_Button.getAnchoFragment();
		
		// This matters when coming back from the search screen, where loadInfoSearch opened the
		// soft keyboard for its edit text.
		Almacen_Navegacion_Park.hideKeyboard(Activity_Principal.getMe());
		
		// Each call appends fresh views to the same container, so clearing first keeps screens
		// from piling up on top of each other.
		Utilidades_Park.delContentInLayout(view_content_info);
		
		//Estructura general
		int 			alto_fragment_view = View_Tab_View_AND_Button.getAltoFragment();
		int 			ancho_fragment_view = ancho_fragment;
		RelativeLayout 	rl_tab_contenedor_fragments = new RelativeLayout(context);
		rl_tab_contenedor_fragments.setLayoutParams(new RelativeLayout.LayoutParams(ancho_fragment,alto_fragment));			
		view_content_info.addView(rl_tab_contenedor_fragments);
		
		//Imagen de fondo
		ImageView image_background_fragment = new ImageView(context);
		image_background_fragment.setLayoutParams(new LinearLayout.LayoutParams(ancho_fragment_view,alto_fragment_view));
		image_background_fragment.setScaleType(ScaleType.CENTER_CROP);
		image_background_fragment.setImageResource(Config_Static_IMAGES.BACKGROUND_SEARCH_MAIN); 
		// Children of a RelativeLayout are drawn in the order they are added, so adding the image
		// first keeps it behind the content container added next.
		rl_tab_contenedor_fragments.addView(image_background_fragment);
		
		//Contenedor de la vista principal del fragment
		int 			alto_fragment_container = alto_fragment;
		int 			ancho_fragment_container = ancho_fragment;
		LinearLayout 	ll_tab_contenedor_fragment = new LinearLayout(context);			
		ll_tab_contenedor_fragment.setLayoutParams(new RelativeLayout.LayoutParams(ancho_fragment_container,alto_fragment_container));			
		ll_tab_contenedor_fragment.setOrientation(LinearLayout.VERTICAL);
		rl_tab_contenedor_fragments.addView(ll_tab_contenedor_fragment);
		
		//Contenedor de la info del tab 
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ancho_fragment_view,alto_fragment_view - 0);
		// The scroll view is exactly one fragment tall; the header and button row together may
		// exceed that and then scroll.
		ScrollView sv_tab_principal = new ScrollView(context);
		sv_tab_principal.setLayoutParams(lp); 
		sv_tab_principal.setVerticalScrollBarEnabled(false);
		ll_tab_contenedor_fragment.addView(sv_tab_principal);
		
		LinearLayout view_Margen_container = (LinearLayout)Utils_componets_View.getView(11, context, ancho_fragment_view, alto_fragment_view);
		sv_tab_principal.addView(view_Margen_container);
				
		//3 Info establishments
		int alto_establishments = View_Tab_View_AND_Button.getAltoPantalla((float) 0.40);
		// The header height comes from getAltoPantalla with factor 0.40 and is passed to
		// getViewCabecera as the height of its outer layouts.
		view_Margen_container.addView(getViewCabecera(context, alto_establishments, view_content_info,ArrayListEstablishmentGroup,net,netelastic));
		
		// The button row's minimum height is whatever fragment height the header leaves, so both
		// together fill at least one fragment. For example, a fragment height of 1000 and a header
		// of 400 leave 600.
		int alto_minimo = View_Tab_View_AND_Button.getAltoFragment() - alto_establishments;
		view_Margen_container.addView(getListhotel(context, alto_minimo,ArrayListEstablishmentGroup,net,netelastic));
		
	}
		
	
	/**
	 * Draws the search screen: a bar with a magnifier icon, an edit text and a close icon, then a
	 * scroll view whose column becomes view_content_scrollView. The list and network callbacks are
	 * only used to redraw the default screen when the close icon is tapped. The keyboard is
	 * requested for the edit text here.
	 */
	public static void loadInfoSearch(final Context context,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup
			,NetworkInterface net, final NetworkInterfaceElastic netelastic)
	{//LLamada para sacar info 
		Utilidades_Park.delContentInLayout(view_content_info);
		
		int alto_title_fragment = View_Tab_View_AND_Button.getAltoFragment();		
		
		//Contenedor del search
		int alto_contenedor_search = (int) (View_Tab_View_AND_Button.getAltoPantalla()* 0.1);
		int ancho_contenedor_search = View_Tab_View_AND_Button.getAnchoPantalla();
		int ancho_imagen			= (int) (View_Tab_View_AND_Button.getAnchoPantalla()* 0.15);
		int alto_imagen				= (int) (View_Tab_View_AND_Button.getAltoPantalla()* 0.05);
		
		LinearLayout view_Margen_container_search  = (LinearLayout)Utils_componets_View.getView(8, context, ancho_contenedor_search, alto_contenedor_search);
		view_Margen_container_search.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_EDIT_SEARCH);
		view_Margen_container_search.setGravity(Gravity.CENTER_VERTICAL);
		view_content_info.addView(view_Margen_container_search);
		
		//Imagen puesta
		ImageView imageView ;
		imageView = new ImageView(context);
		LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
		imageView.setLayoutParams(layoutParamsImage);		
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);		
		view_Margen_container_search.addView(imageView);
		
		//EditText
		final EditText editText = new EditText(context); 
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ancho_contenedor_search - (ancho_imagen*2), (alto_contenedor_search));
		layoutParams1.setMargins(0, 0, 0, 0);
		editText.setSingleLine();
		editText.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		editText.setLayoutParams(layoutParams1);
		editText.setTextColor(Color.BLACK);
		editText.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_FOCUS);
		editText.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_BUTTON_BACKGROUND_COLOR);
		editText.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		
		editText.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
		editText.setHint(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));//Nombre o codigo de hotel
		editText.setHintTextColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_EDIT_NO_FOCUS_FULL_SCREEN);
		view_Margen_container_search.addView(editText);		
			
		// Every text change, including deletions down to empty, cancels the pending debounce task
		// and starts a new one with the whole current text. A query is only sent once the text has
		// stayed unchanged for the delay.
		editText.addTextChangedListener(new TextWatcher() { 
	         @Override 
	         public void onTextChanged(CharSequence s, int start, int before, int count) { //When Text amount changes over here!, this method is called. 
	             String edit = s.toString(); 
	             
	             if(operationLetras != null)
	            	 operationLetras.cancel(true);
	             operationLetras = (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0,edit,context,netelastic).execute();
	         } 
	         @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } 
	         @Override public void afterTextChanged(Editable s) { } 
	 	    });
		
		// Focus is requested only after the edit text is attached to the layout. showSoftInput
		// with SHOW_IMPLICIT then asks the input method to open for it.
		editText.requestFocus();//Ask for focus after editText is added to the layout 
		
		//Bring up keyboard for user to input text 
		InputMethodManager inputMethodManager =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE); 
		inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT); 

		//Imagen close
		ImageView imageViewClose ;
		imageViewClose = new ImageView(context);
		LinearLayout.LayoutParams layoutParamsImage1 = new LinearLayout.LayoutParams(ancho_imagen,alto_imagen);
		imageViewClose.setLayoutParams(layoutParamsImage1);		
		imageViewClose.setScaleType(ScaleType.FIT_CENTER);
		imageViewClose.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_CLOSE);		
		view_Margen_container_search.addView(imageViewClose);
		
		
		//Contenedor de la info del tab 		
		int altoScrollview = alto_title_fragment - alto_contenedor_search;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(),altoScrollview);
		
		ScrollView sv_tab_principal = new ScrollView(context);
		sv_tab_principal.setLayoutParams(lp); 
		view_content_info.addView(sv_tab_principal);
				
		//Contenedor de resultados
		view_content_scrollView = (LinearLayout)Utils_componets_View.getView(0, context, ancho_contenedor_search, LinearLayout.LayoutParams.WRAP_CONTENT);//Alto del scroll
		// The column wraps its rows but has a minimum of the scroll area's height, so its
		// background covers the whole area even with few or no results.
		view_content_scrollView.setMinimumHeight(altoScrollview);
		view_content_scrollView.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_BACKGROUND_SCREEN);
		sv_tab_principal.addView(view_content_scrollView);
		
				
		//Listener de la imagen close
		imageViewClose.setOnClickListener( new OnClickListener() { 
	 			@Override 
	 			public void onClick(View v) {
	 				loadInfoSinBusqueda(context,ArrayListEstablishmentGroup,net,netelastic);
	 				
	 			} 
	 	});
		
		try 
		{
			view_content_scrollView.removeAllViewsInLayout();				
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}	
		
		
		
	}

	//region elastic

	
	private static class LongTimeConsumingOperationGeo extends AsyncTask<String,Void,Boolean>
	{
		private String query_aux = "";
		private Context context;
		private NetworkInterfaceElastic netelastic;
		/**
		 * Read in onPreExecute on the UI thread and then in doInBackground. When false, the
		 * background step skips everything and lat and lon stay 0.0.
		 */
		private boolean isenabled = false;

		/**
		 * Both stay 0.0 when location is disabled or no last location exists. onPostExecute treats
		 * the pairs 0.0,0.0 and -1,-1 as having no usable position.
		 */
		private double lat = 0.0, lon = 0.0;//Modificar en la ultima posicion obtenida de google
		
		
		public LongTimeConsumingOperationGeo(NetworkInterfaceElastic  mNetElastic,Context mContext)
		{
			netelastic 	= mNetElastic;
			context 	= mContext;
		}

		@Override
		protected void onPreExecute()
		{
			isenabled = UtilsPark.isLocationEnabled(context);
			Logger.debugSR1_Basic("ELASTIC","isenabledlocation "+isenabled);
			if(isenabled)
			{
				Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOCATING_YOU"));
				// The button flag and the request are set before polling starts, so the background
				// loop can observe the onlocationchangedGeo flag that the location update sets.
				Activity_Principal.pulso_boton_geo = true;
				Activity_Principal.lanzaRequestLocation();
			}
		}

		@Override
		protected Boolean doInBackground(String... params)
		{
			if(isenabled)
			{
				// Each pass calls getLastLocationFromGoogle, then exits at cont 14. That means 15
				// calls and 14 sleeps of 600 ms, about 8.4 seconds at most, unless the flag turns
				// true first. An interrupted sleep skips the increment, so it does not count
				// toward the limit.
				int cont = 0;
				while(true)
				{
					Logger.debugSR1_Basic("ELASTIC","Activity_Principal.onlocationchangedGeo "+Activity_Principal.onlocationchangedGeo+" cont: "+cont);

					if(Activity_Principal.onlocationchangedGeo)
					{
						// The flag is reset on both exits, so the next lookup waits for a fresh
						// location update instead of reusing this one.
						Activity_Principal.onlocationchangedGeo = false;
						break;
					}

					Activity_Principal.getLastLocationFromGoogle();

					if(cont == 14)//Numero maximo de intentos para obtener una posicion
					{
						Activity_Principal.onlocationchangedGeo = false;
						break;
					}

					try
					{
						Thread.sleep(600);
						cont++;//Tiempo de vuelta
					} catch (InterruptedException e) {e.printStackTrace();} catch (Exception e) { }

				}

				Location location = UtilsPark.getLastLocationUserStay();

				if(location == null)
				{
					lat = 0.0;
					lon = 0.0;
				}
				else
				{
					lat = location.getLatitude(); //getLatitude
					lon = location.getLongitude(); //getLongitude
				}
			}

			return true;
		}

		@Override protected void onPostExecute(Boolean result)
		{
			Logger.debugSR1_Basic("ELASTIC","lat lon detectado: "+lat+ " : "+lon);

			// When checkGeoPosition returns true, only the loading indicator is hidden and a log
			// line written; no address, stored position or search follows.
			boolean desdeFicha2 = UtilsPark.checkGeoPosition(lat, lon, context);
			// Hidden in both branches, so the indicator shown in onPreExecute is never left on
			// screen after this step runs.
			Loading.HideLoading();//oculta el loading
			if(desdeFicha2 == false)
			{
				String str_geo = Funciones_Stay.getAddress(lat, lon, context);

				// When the address lookup yields a string that fails checkStr, the localized "ME"
				// text is used as the header label.
				if(!Utils.checkStr(str_geo))
				{
					str_geo = Funciones_Utilidades.Obtener_String_Key(context, "ME");
				}

				// The header text and coordinates go into static fields of Fragment_TabSearchMain.
				// A failure there is printed and the search below still proceeds.
				try{
					Fragment_TabSearchMain.header_str_geo = str_geo;
					Fragment_TabSearchMain.lat_posicion = lat;
					Fragment_TabSearchMain.lon_posicion = lon;

				}catch (Exception e){e.printStackTrace();}

				// && binds tighter than ||, so this reads (0,0) or (-1,-1). Either pair shows the
				// not-found alert instead of searching.
				if(lat == 0.0 && lon == 0.0 || lat == -1 && lon == -1)
				{
					Funciones_Stay.ShowAlertOK("TIPO_POUP_OK_GENERIC","ESTABLISHMENTS_NEAR_USER_NOT_FOUND");
				}
				else
				{
					if(Funciones_aux.NoHayConexion(context) == false)
					{

						// An ElasticSearch is constructed with the context and callback before the
						// static search call, the same two steps that callElasticText performs.
						new ElasticSearch(context,netelastic,0);
						ElasticSearch.callElasticSearchGeo(10,0,lat,lon);

					}else Funciones_Stay.AlertaConnection();
				}
			}
			else
			{
				Logger.debugSR1_Basic("ELASTIC","lat lon salta popup");
			}
		}
	}

	/**
	 * Debounces typing. onPreExecute records this task's text as the latest, doInBackground sleeps
	 * for Tiempo_Busqueda, and onPostExecute queries only if no newer task has replaced that text.
	 * For example, typing "ro" then "rom" quickly sets query_letras to "rom"; even if the "ro"
	 * task finished its sleep, "ro" no longer equals it, so only "rom" is searched.
	 */
	private static class LongTimeConsumingOperationLetras extends AsyncTask<String,Void,Boolean>
	{
		private String query_aux = "";
		private Context context;
		private NetworkInterfaceElastic netelastic;

		public LongTimeConsumingOperationLetras(int mtipo,String mquery, final Context mContext, NetworkInterfaceElastic mNetelastic)
		{
			query_aux 	= mquery;
			context 	= mContext;
			netelastic 	= mNetelastic;
		}

		 @Override protected void onPreExecute()
		 {
			 query_letras = query_aux;
		 }

		 @Override protected void onPostExecute(Boolean result)
		 {
			 if(query_letras.equals(query_aux))
				 callElasticText(0,query_aux,context,netelastic);
		 }

		 @Override protected Boolean doInBackground(String... params) 
		 {             
			 try 
			 {
				 // An interrupt from cancel(true) ends this sleep early; it is caught and the task
				 // still returns true, but a cancelled task skips onPostExecute.
				 Thread.sleep(Funciones_Search_List.Tiempo_Busqueda); //Tiempo que se espera 
			 } 
			 catch (InterruptedException e) {e.printStackTrace();} 
			 catch (Exception e) {e.printStackTrace(); }

			 return true; 
		}
	}
	
	//  ************ Red carga de estabishments de elastic**************************************//
	public static class CargandoInfoSegundoPlanoFilasElastic extends AsyncTask<Integer,Void,ArrayList<EstablishmentElastic>>
	{
		private NetworkInterface net;
		private Context context;

		public CargandoInfoSegundoPlanoFilasElastic(final Context context,NetworkInterface mnet)
		{
			this.context 	= context;
			this.net 		= mnet;
		}


		@Override protected void onPreExecute()
		{

		}

		@Override protected ArrayList<EstablishmentElastic> doInBackground(Integer... params)
		{
			ArrayList<EstablishmentElastic> ArrayListEstablishmentElastic = new ArrayList<EstablishmentElastic>();
			try
			{
				ArrayListEstablishmentElastic = Funciones_Elastic.Obtener_Establishments_Elastic(context);
			}
			catch (Exception e) {}

			return ArrayListEstablishmentElastic;
		}

		@Override protected void onPostExecute(final ArrayList<EstablishmentElastic> establishments)
		{
			((Activity)context).runOnUiThread(new Runnable()
			{
				@Override public void run()
				{
					try 
					{
						loadInfoContentScroll(context,establishments,net);
					}
					catch (Exception e) {		} 
				}
			});
		}
	}
	//  ************ **************************************************************************//
	//  ************ Elastic **************************************************************************//
	public static void callElasticText(final int tipo, final String query,final Context context,final NetworkInterfaceElastic netelastic)
	{
		if(query == null || query.trim().length() == 0)
		{
			loadInfoContentScroll(context,null,null);
			return;
		}

		new ElasticSearch(context,netelastic,0);
		String QueryElasticString	= ElasticSearchFilters.getWildcard(query);
		ArrayList<String> arrayList = ElasticSearchFilters.getTerms(query);
		
		Logger.debugSR1_Basic("FILTER", "wildcard "+QueryElasticString);
		Logger.debugSR1_Basic("FILTER", "arrayList "+arrayList.toString());
		ElasticSearch.callElasticSearchTextoPredictivoFolded(50, 0, arrayList,QueryElasticString);
								
	}
		
	//  ************ **************************************************************************//
	public static void loadInfoContentScroll(final Context context,final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, final NetworkInterface net)
	{	
		try 
		{
			view_content_scrollView.removeAllViews();//Borra info anterior
			try 
			{
				if(ArrayListEstablishmentGroup != null)//Si la lista no es nula carga contenido
				{
					Logger.debugSR1_Basic("ELASTIC","ArrayListEstablishmentGroup size "+ArrayListEstablishmentGroup.size());
					
					// ultimo becomes true only at the last index: with 3 items it is false for 0
					// and 1 and true for 2.
					boolean ultimo = false;
					for(int i = 0; i < ArrayListEstablishmentGroup.size(); i++) 
					{
						if(i == ArrayListEstablishmentGroup.size() - 1)
							ultimo = true;
						
						// net may be null here when called from callElasticText; it is passed on
						// to each row's click handler.
						View view = getListHotelSeccionItem(context,ultimo,ArrayListEstablishmentGroup.get(i),net);
						if(view != null) view_content_scrollView.addView(view);
						
								
					}
				
					
				}
				else Logger.debugSR1_Basic("ELASTIC","ArrayListEstablishmentGroup es null");
				
				
			}
			catch (Exception e) 
			{ 
				Logger.debugSR1_Basic("ELASTIC","ERR1");
				e.printStackTrace();
			}
							
		}
		catch (Exception e) 
		{
			Logger.debugSR1_Basic("ELASTIC","ERR2");
			e.printStackTrace();
		}
	} 
	
	/**
	 * Builds a white panel with an icon, a description, an action button that loads tab 3, and a
	 * grey footer line. Its height is the fragment height minus a tenth of the screen height, and
	 * both branches give the same value whatever isGrupo is. Sizes follow the screen height: at
	 * 1920 the icon block is at least 480 and each button is 192 tall.
	 */
	public static View getVistaSuggest(Context context,boolean isGrupo)
	{	
		int alto_pantalla				= View_Tab_View_AND_Button.getAltoPantalla();
		int ancho_pantalla 				= View_Tab_View_AND_Button.getAnchoPantalla();
		int alto_fragment_search		= isGrupo == false?View_Tab_View_AND_Button.getAltoFragment():View_Tab_View_AND_Button.getAltoFragment();
		LinearLayout.LayoutParams layoutParams1		= new LinearLayout.LayoutParams((ancho_pantalla - 0), alto_fragment_search - (int) ((alto_pantalla * 0.10)));		
		int alto_pantalla_imagen_jaguar = (int) ((alto_pantalla * 0.25));
		int derecha_jaguar				= (int) (alto_pantalla_imagen_jaguar * 0.35);
		int alto_boton					= (int) ((alto_pantalla * 0.10));
		int alto_text_descripcion		= (int) ((alto_pantalla * 0.15));
		int margen_texto				= (int) (ancho_pantalla * 0.04);
		int anchoText 					= ancho_pantalla - (margen_texto * 2);
		
		//Contenedor general 
		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(layoutParams1);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		
		//Contenedor imagen y descripcion
		LinearLayout view_Margen_container;	
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ancho_pantalla, (int) (alto_pantalla * 0.07));
		view_Margen_container = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_pantalla, LinearLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);							
		view_Margen_container.setMinimumHeight(alto_pantalla_imagen_jaguar);
		layout.addView(view_Margen_container);
		
		ImageView imageView = new ImageView(context);
		// The icon's top margin is 30% of derecha_jaguar, which is 35% of the icon block height.
		// At a screen height of 1920 that is (int)(168*0.30) = 50.
		layoutParams.setMargins(0,(int)(derecha_jaguar * 0.30), 0, 0);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		imageView.setImageResource(Config_Static_IMAGES.ICON_IMAGE_SOBRE);		
		view_Margen_container.addView(imageView);
		
		//TextView descripcion
		TextView TextView_DESC 		= new TextView(context);
		layoutParams				= new LinearLayout.LayoutParams(anchoText, alto_text_descripcion);
		layoutParams.setMargins(margen_texto, 0, margen_texto, 0);
		TextView_DESC.setGravity(Gravity.CENTER);		
		TextView_DESC.setLayoutParams(layoutParams);
		TextView_DESC.setTextColor(Config_Static_COLOR.VIEW_INTERMEDIA_TEXT_NONAME);
		TextView_DESC.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
		TextView_DESC.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_DESC.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING1"));
		view_Margen_container.addView(TextView_DESC);
		
		//Contenedor de botones
		LinearLayout view_Margen_container_separador;		
		view_Margen_container_separador = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_pantalla_imagen_jaguar, 0, 0, 0, 0);							
		layout.addView(view_Margen_container_separador);
		
		final TextView TextView_Button_Action = new TextView(context);
		layoutParams = new LinearLayout.LayoutParams(anchoText, alto_boton);		
		layoutParams.setMargins(margen_texto, 0, margen_texto, 0);
		TextView_Button_Action.setGravity(Gravity.CENTER);		
		TextView_Button_Action.setLayoutParams(layoutParams);
		TextView_Button_Action.setTextColor(Color.parseColor("#ffffff"));
		TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
		TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "SUGGEST_HOTEL").toUpperCase());
		TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);
		view_Margen_container_separador.addView(TextView_Button_Action);
		TextView_Button_Action.setOnClickListener(new OnClickListener()
		{@Override public void onClick(View v)				
			{
				View_Tab_View_AND_Button.loadTab(3,context);				
			}
		});	
		// The background switches to the focus colour on press and back on release or cancel.
		// Returning false lets the event carry on to the click listener.
		TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() 
		{ 
			@Override 
			public boolean onTouch(View v, MotionEvent event) 
			{							
				if(event.getAction() == MotionEvent.ACTION_DOWN)			
				{ 
					TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON_FOCUS);     
				} 
				else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) 
				{ 
					TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INTERMEDIA_BACKGROUND_COLOR_BUTTON);     
				} 

				return false; 
			} 
		});

		TextView TextView_like_ubica = new TextView(context);
		layoutParams = new LinearLayout.LayoutParams(anchoText, alto_boton);		
		layoutParams.setMargins(margen_texto, 0, margen_texto, 0);
		TextView_like_ubica.setGravity(Gravity.CENTER);		
		TextView_like_ubica.setLayoutParams(layoutParams);
		TextView_like_ubica.setTextColor(Color.parseColor("#bbbbbb"));
		TextView_like_ubica.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		TextView_like_ubica.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_like_ubica.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_SEARCH_PROPOSE_FOOTER_STRING2"));		
		view_Margen_container_separador.addView(TextView_like_ubica);
				
		return layout;		
	}
	
	//Cabecera
	public static View getViewCabecera(Context context,int alto_cabecera,LinearLayout contenedor_search,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup
			,final NetworkInterface net, final NetworkInterfaceElastic netelastic)
	{		
		int ancho_pantalla = View_Tab_View_AND_Button.getAnchoFragment();
		
		//setup de variables
		int alto_fragment			= View_Tab_View_AND_Button.getAltoPantalla(0.16f);//Alto general del fragment
		int ancho_fragment			= View_Tab_View_AND_Button.getAnchoFragment();		
		int alto_picture_profile	= View_Tab_View_AND_Button.getAltoPantalla(0.11f);
		int ancho_picture_profile	= View_Tab_View_AND_Button.getAltoPantalla(0.11f);
		int alto_text_profile		= View_Tab_View_AND_Button.getAltoPantalla(0.03f);	
		int ancho_text_profile		= View_Tab_View_AND_Button.getAltoPantalla(0.05f);
		int ancho_button_profile	= View_Tab_View_AND_Button.getAnchoFragment();
		int alto_button_profile		= View_Tab_View_AND_Button.getAltoPantalla(0.08f);
		int ancho_edit_search	    = View_Tab_View_AND_Button.getAnchoPantalla(0.9f);
				
		
		//Relative layout principal
		RelativeLayout relative_content = (RelativeLayout)Utils_componets_View.getView(1, context, ancho_pantalla, alto_cabecera);
				
		//Layout Principal contenedor
		LinearLayout view_Margen_container_principal;		
		view_Margen_container_principal = (LinearLayout)Utils_componets_View.getView(0, context, ancho_pantalla, alto_cabecera);
		view_Margen_container_principal.setGravity(Gravity.CENTER);
		view_Margen_container_principal.setOrientation(LinearLayout.VERTICAL);
		relative_content.addView(view_Margen_container_principal);
		
		//Imagen cabecera
		LinearLayout view_Margen_container;		
		view_Margen_container = (LinearLayout)Utils_componets_View.getView(0, context, ancho_fragment, alto_fragment);
		view_Margen_container.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);				
		view_Margen_container_principal.addView(view_Margen_container);
	
		ImageView imageView = new ImageView(context);
		// Width and height both come from getAltoPantalla(0.11f), so the image area is square.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(alto_picture_profile,ancho_picture_profile);
		imageView.setLayoutParams(layoutParams);
		imageView.setScaleType(ScaleType.FIT_CENTER);
		view_Margen_container.addView(imageView);
		
		//TextView cabecera
		TextView TextView_Nombre_Profile ;
		TextView_Nombre_Profile = new TextView(context);
		layoutParams = new LinearLayout.LayoutParams(ancho_button_profile, ancho_text_profile);		
		TextView_Nombre_Profile.setGravity(Gravity.CENTER);	
		TextView_Nombre_Profile.setLayoutParams(layoutParams);
		TextView_Nombre_Profile.setTextColor(Color.parseColor("#ffffff"));
		TextView_Nombre_Profile.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
		TextView_Nombre_Profile.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		
		view_Margen_container_principal.addView(TextView_Nombre_Profile);
		
		// The magnifier's padding is a fifth of the search box height on every side; a box 150
		// tall gives 30, leaving a 90-pixel icon inside a 150 square.
		int padding_lupa = (int) (alto_button_profile * 0.2);
		
		//Margen
		view_Margen_container_principal.addView(Utils_componets_View.getView(1, context, ancho_edit_search, alto_text_profile));
		
		//Contenedor del buscador
		RelativeLayout relative_edit = (RelativeLayout)Utils_componets_View.getView(1, context, ancho_edit_search, alto_button_profile);
		RelativeLayout.LayoutParams layout_text_search = new RelativeLayout.LayoutParams(ancho_edit_search, alto_button_profile);		
		relative_edit.setLayoutParams(layout_text_search);
		// Gravity on a RelativeLayout positions children that have no layout rules, so both the
		// text and the magnifier sit at the left, vertically centred.
		relative_edit.setGravity(Gravity.CENTER|Gravity.LEFT);
		view_Margen_container_principal.addView(relative_edit);				
		
		ImageView imageView_Lupa;
		imageView_Lupa = new ImageView(context);
		LinearLayout.LayoutParams layoutParamsLupa = new LinearLayout.LayoutParams(alto_button_profile,alto_button_profile);
		imageView_Lupa.setPadding(padding_lupa, padding_lupa, padding_lupa, padding_lupa);
		imageView_Lupa.setLayoutParams(layoutParamsLupa);		
		imageView_Lupa.setScaleType(ScaleType.FIT_CENTER);
		imageView_Lupa.setImageResource(Config_Static_IMAGES.VIEW_TAB_SEARCH_LIST_EDIT_FOCUS_ICON_LUPA);		
		
		TextView textview_text_search;
		textview_text_search = new TextView(context);		
		layoutParams = new LinearLayout.LayoutParams(ancho_edit_search, alto_button_profile);
		textview_text_search.setGravity(Gravity.CENTER);		
		textview_text_search.setLayoutParams(layoutParams);
		textview_text_search.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 14));
		textview_text_search.setOnClickListener(new OnClickListener()
		{@Override public void onClick(View v)				
			{
				if(Funciones_aux.NoHayConexion(context))
				{
					Funciones_Stay.AlertaConnection();
				}
				else loadInfoSearch(context,ArrayListEstablishmentGroup,net,netelastic);
				
			}
		});	
		textview_text_search.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		textview_text_search.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_NAME_OR_HOTEL_CODE"));
		textview_text_search.setTextColor(Color.parseColor("#cccccc"));
		textview_text_search.setBackgroundResource(Config_Static_IMAGES.BACKGROUND_SEARCH_LIST_EDITEXT);
		relative_edit.addView(textview_text_search);
		// Added after the text, so the RelativeLayout draws the magnifier on top of the search
		// box's left edge.
		relative_edit.addView(imageView_Lupa);
		
		return relative_content;
		
	}

	//RELLENO VISTA
	public static View getListhotel(Context context,int alto_minimo,final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup
			,final NetworkInterface net, final NetworkInterfaceElastic netelastic)
	{
		
		
		LinearLayout.LayoutParams layoutParams;
		int ancho_pantalla 	  				= View_Tab_View_AND_Button.getAnchoPantalla();
		int alto_cabecera_list_hotel   		= View_Tab_View_AND_Button.getAltoPantalla(0.08f);
		
		int alto_text_cabecera_list_hotel = alto_cabecera_list_hotel;
		int ancho_text_button_favorito 	  = View_Tab_View_AND_Button.getAnchoPantalla(0.43f);
		int margen_cabecera 			  = View_Tab_View_AND_Button.getAnchoPantalla(0.04f);
		
		//Layout alto fijo
		LinearLayout contenido_alto_cabecera = (LinearLayout)Utils_componets_View.getView(0, context, ancho_pantalla, alto_cabecera_list_hotel);
		contenido_alto_cabecera.setGravity(Gravity.CENTER_HORIZONTAL);
		// Only the CENTER gravity set here takes effect; it replaces the value set on the line
		// before.
		contenido_alto_cabecera.setGravity(Gravity.CENTER);
		contenido_alto_cabecera.setMinimumHeight(alto_minimo);
		contenido_alto_cabecera.setOrientation(LinearLayout.HORIZONTAL);
		
		TextView TextView_Nombre_Area_Destinos;
		TextView_Nombre_Area_Destinos = new TextView(context);		
		layoutParams = new LinearLayout.LayoutParams(ancho_text_button_favorito, alto_text_cabecera_list_hotel);		
		layoutParams.setMargins(0, 0, margen_cabecera, 0);
		TextView_Nombre_Area_Destinos.setGravity(Gravity.CENTER);		
		TextView_Nombre_Area_Destinos.setLayoutParams(layoutParams);
		TextView_Nombre_Area_Destinos.setTextColor(Color.parseColor("#FFFFFF"));
		TextView_Nombre_Area_Destinos.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		TextView_Nombre_Area_Destinos.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Nombre_Area_Destinos.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_DESTINATIONS"));
		contenido_alto_cabecera.addView(TextView_Nombre_Area_Destinos);
		
		TextView TextView_Vestibers;
		TextView_Vestibers = new TextView(context);		
		layoutParams = new LinearLayout.LayoutParams(ancho_text_button_favorito, alto_text_cabecera_list_hotel);		
		
		layoutParams.setMargins(0, 0, 0,0);
		 
		
		TextView_Vestibers.setGravity(Gravity.CENTER);		
		TextView_Vestibers.setLayoutParams(layoutParams);
		TextView_Vestibers.setTextColor(Color.parseColor("#FFFFFF"));
		TextView_Vestibers.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
		TextView_Vestibers.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
		TextView_Vestibers.setText(Funciones_Utilidades.Obtener_String_Key(context, "STAY_AROUND_YOU"));		
		contenido_alto_cabecera.addView(TextView_Vestibers);
		
		
		TextView_Nombre_Area_Destinos.setBackgroundColor(Config_Static_COLOR.COLOR_BUTTON_SEARCH);
		TextView_Vestibers.setBackgroundColor(Config_Static_COLOR.COLOR_BUTTON_SEARCH);
		
		TextView_Nombre_Area_Destinos.setOnClickListener(new OnClickListener()
		{@Override public void onClick(View v)				
			{
				if(Funciones_aux.NoHayConexion(context))
				{
					Funciones_Stay.AlertaConnection();
				}
				else
				{
					// The loading indicator is shown before getStayDestinations starts; it is
					// shown only when a connection exists.
					Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_DESTINATIONS_LIST"));
					Funciones_Stay.getStayDestinations(context,net);
				}
				
			}
		});	
		
		
		TextView_Vestibers.setOnClickListener(new OnClickListener()
		{@Override public void onClick(View v)				
			{
				// After the connectivity check, this button only writes a debug log.
				if(Funciones_aux.NoHayConexion(context))
				{
					Funciones_Stay.AlertaConnection();
				}
				else
				{
					Logger.debugSR1_Full("PERMISO","ANTES DE PERMISO","");
				}
				
			}
		});	
		
		
		
		return contenido_alto_cabecera;	
	}

	/**
	 * Returns an empty strip of screen width and height from getAltoPantalla(0.06f); nothing is
	 * placed in it.
	 */
	public static View getheaderListHotel(Context context)
	{
		int ancho_pantalla 	  				= View_Tab_View_AND_Button.getAnchoPantalla();
		
		int alto_cabecera_list_hotel   		= View_Tab_View_AND_Button.getAltoPantalla(0.06f);
		
		
		//Layout alto fijo
		LinearLayout contenido_alto_cabecera = (LinearLayout)Utils_componets_View.getView(0, context, ancho_pantalla, alto_cabecera_list_hotel);
		
		
		return contenido_alto_cabecera;
	}
	
	
	
	//COntenido
	public static View getListHotelSeccionItem(final Context context,boolean ultimo,final EstablishmentElastic establishment,final NetworkInterface net)
	{
		int ancho_pantalla   		= View_Tab_View_AND_Button.getAnchoPantalla();
		int alto_fragment_hotel   	= View_Tab_View_AND_Button.getAltoPantalla(0.12f);
		int margen_hotel   			= View_Tab_View_AND_Button.getAltoPantalla(0.04f);
		// Both side margins come from a height factor, and the row width is the screen width minus
		// both.
		int ancho_hotel   			= ancho_pantalla - (2*margen_hotel);
		// Each text half gets half of the row's minimum height. With a row of 230, the name's
		// minimum is 115 and the city gets 115 minus the separator, 113 for a 2-pixel line.
		int alto_optatives   		= alto_fragment_hotel/2;
		
		int separador_hotel   	 	= View_Tab_View_AND_Button.getAltoPantalla(0.0020f);
		// Values below 2 are raised to 2, so the separator does not disappear when the derived
		// height rounds to 0 or 1 on small screens.
		if(separador_hotel < 2) 
			separador_hotel = 2;
		int top 		= View_Tab_View_AND_Button.getAltoPantalla(0.01f);
		
		// -2 is the value of LayoutParams.WRAP_CONTENT, so these containers grow with their text
		// and keep alto_fragment_hotel as a minimum.
		LinearLayout contenido_superior_hotel = (LinearLayout)Utils_componets_View.getView_Margen(8, context, ancho_hotel, -2,margen_hotel,0, margen_hotel, 0);
		contenido_superior_hotel.setMinimumHeight(alto_fragment_hotel);
		contenido_superior_hotel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		
		RelativeLayout contenido_box_hotel = (RelativeLayout)Utils_componets_View.getView_Margen(1, context, ancho_hotel, -2,0,0, 0, 0);
		contenido_box_hotel.setMinimumHeight(alto_fragment_hotel);		
		contenido_superior_hotel.addView(contenido_box_hotel);
		
		LinearLayout view_Margen_container_principal = (LinearLayout)Utils_componets_View.getView_Margen(8, context, ancho_hotel, -2, 0,0, 0, 0);
		view_Margen_container_principal.setMinimumHeight(alto_fragment_hotel);
		view_Margen_container_principal.setOrientation(LinearLayout.VERTICAL);
		view_Margen_container_principal.setGravity(Gravity.CENTER_VERTICAL);
		contenido_box_hotel.addView(view_Margen_container_principal);
		
		//Contenedor de textos
		LinearLayout contenedor_textos_hotel = (LinearLayout)Utils_componets_View.getView_Margen(0, context, ancho_hotel, -2, 0,0, 0, 0);
		// Reserving the separator height lets the texts plus the separator line fill the row's
		// minimum height.
		contenedor_textos_hotel.setMinimumHeight(alto_fragment_hotel - separador_hotel);
		contenedor_textos_hotel.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		view_Margen_container_principal.addView(contenedor_textos_hotel);
		
	//texto hotel
			TextView TextView_Button_Hotel_name = new TextView(context);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ancho_hotel, LinearLayout.LayoutParams.WRAP_CONTENT);			
			TextView_Button_Hotel_name.setMinHeight(alto_optatives);
			layoutParams.setMargins(0, top, 0, 0);
			TextView_Button_Hotel_name.setGravity(Gravity.LEFT|Gravity.BOTTOM);		
			TextView_Button_Hotel_name.setLayoutParams(layoutParams);
			TextView_Button_Hotel_name.setTextColor(Color.parseColor("#000000"));
			TextView_Button_Hotel_name.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
			TextView_Button_Hotel_name.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
			String name = establishment.getName();
			
			// The name is checked before the city is built; on failure the containers built so far
			// are discarded and the row is left out.
			if(Utils.checkStr(name))
			{
				TextView_Button_Hotel_name.setText(name);
				TextView_Button_Hotel_name.setMaxLines(2);
				TextView_Button_Hotel_name.setEllipsize(TextUtils.TruncateAt.END);
				contenedor_textos_hotel.addView(TextView_Button_Hotel_name);
			}
			else return null;
	
			
		//texto ciudad
			TextView TextView_Button_city = new TextView(context);
			layoutParams = new LinearLayout.LayoutParams(ancho_hotel, alto_optatives-separador_hotel);
			layoutParams.setMargins(0, 0, 0, top);
			TextView_Button_city.setGravity(Gravity.LEFT|Gravity.CENTER);		
			TextView_Button_city.setLayoutParams(layoutParams);
			TextView_Button_city.setTextColor(Color.parseColor("#777777"));
			TextView_Button_city.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 15));
			TextView_Button_city.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			// When the city fails checkStr the line stays empty but is still added, so rows keep
			// the same layout.
			if(Utils.checkStr(establishment.getCity()))		TextView_Button_city.setText(establishment.getCity());
			TextView_Button_city.setSingleLine();
			TextView_Button_city.setEllipsize(TextUtils.TruncateAt.END);
									
			contenedor_textos_hotel.addView(TextView_Button_city);
			
			LinearLayout TextView_Border_Top_Hotel   = new LinearLayout(context);
			layoutParams   = new LinearLayout.LayoutParams(ancho_hotel,separador_hotel);
			TextView_Border_Top_Hotel.setLayoutParams(layoutParams);
			TextView_Border_Top_Hotel.setBackgroundColor(Color.parseColor("#999999"));
			view_Margen_container_principal.addView(TextView_Border_Top_Hotel);//border item		
		
		// The listener is on the outermost container, so a tap anywhere in the row, including its
		// margins, opens the establishment.
		contenido_superior_hotel.setOnClickListener(new OnClickListener()
		{@Override public void onClick(View v)				
			{
				if(Funciones_aux.NoHayConexion(context))
				{
					Funciones_Stay.AlertaConnection();
				}
				else  
					Funciones_Stay.LoadInfoStayElasticSR1(context,establishment.getId_Establishment(),net,true);
				
			}
		});	
		return contenido_superior_hotel;
	}

	//endregion
}
