/*
 * Builds the resort front page in one of three layouts chosen by a template id: 4 (SR1), 5 (lobby)
 * and 7 (parks). onCreateView reads the id, builds an empty scrollable shell through
 * CargarTemplate, stores the container's context in a static field and starts a background task
 * that loads the front-page items. When the load ends, the task fills the shell on the UI thread.
 * If the first item's gap type is FULL_SCREEN it adds a full-screen pager; otherwise it adds rows
 * grouped by gap type, built on a worker thread. Almost all state lives in static fields shared by
 * every instance, so the builders depend on onCreateView and the background load having run first,
 * and onDestroy clears much of that state. Tapping a row item packs its ids into a JSON object,
 * sends analytics and hands the object to ItemTypeRedireccionamiento.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Funciones_Respoke_Intermedias;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRefresco;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.lobby.Funciones_Lobby;
import smart.resortuno.lobby.Item_FrontPage_Extend;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_WhatToDoNow;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.pageindicator.CirclePageIndicator;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.template.SR1.Views_Weather;
import smart.resortuno.template.SR1.Views_What_To_Do_Now;
import smart.resortuno.templates.TemplateType;

/**
 * Of the booking and network callbacks, only onResponseBooking does work, and only for the lobby
 * template. Because the fields are static, a second instance overwrites the views, lists and
 * context of the first.
 */
public class FragmentFrontPage  extends Fragment implements TabButtonControl,NetworkInterfaceBooking,NetworkInterface{
	
	 static Modulo_Generico modulo_Generico;
	 
	 static TextView TextView_Titulo_Item,TextView_Descripcion_Item;

	 /**
	  * Set in onCreateView from the container and read by every static builder, by the background
	  * task and by the click and layout listeners, which read it when they run rather than when
	  * they were created. Several methods cast it to Activity, so the container must sit in an
	  * Activity.
	  */
	 static Context context;
	 /**
	  * Starts at 1 and is replaced in onCreateView before any builder runs; the switches here
	  * handle 4, 5 and 7, and any other value builds no content.
	  */
	 static int id_Template=1;
		
	 /**
	  * Vertical container inside the scroll view that the background task fills once the items are
	  * loaded; for the lobby template CargarTemplate creates it and the lobby loader fills it.
	  * onDestroy sets it to null.
	  */
	 static LinearLayout  layoutFondoExterno;
	 /**
	  * Reassigned by each shell builder and again by Cargar_Info_Template_Parques, so it holds the
	  * last scroll view created.
	  */
	 static ScrollView scrollViewGeneral;
	 
		// GENERAL
	 public static ArrayList<Clase_WhatToDoNow> ArrayList_Clase_WhatToDoNow;
	 /**
	  * Set to the running fragment in onCreateView and passed to the lobby loader as the receiver
	  * of its network responses.
	  */
	 public static NetworkInterface net;
	 
	// SR1
	 static LinearLayout Layout_fondo;
	 static CacheImageView ImageView_Principal_Destacada;
	 /**
	  * Replaced by the list the background task loads; onDestroy sets it to null, so builders that
	  * read it must not run before the next load reassigns it.
	  */
	 static ArrayList<Item_FrontPage>  ArrayList_Item_FrontPage=new ArrayList<>();
	 /**
	  * Filled only for the lobby template, from the loaded front-page items.
	  */
	 static ArrayList<Item_FrontPage_Extend>  ArrayList_Item_FrontPage_Extend=new ArrayList<>();
		
	 /**
	  * Buffer that collects the items of one row before CargarFila draws them; CargarFila empties
	  * it before returning.
	  */
	 static ArrayList<Item_FrontPage>  ArrayList_Item_FrontPage_Temp=new ArrayList<>();
	 static LinearLayout   Layout_Inferior_Botones;
	 static ArrayList<View> ArrayListVistas;
	 /**
	  * view holds the shell returned by CargarTemplate and is released in onDestroy; Loading is
	  * the placeholder shown while rows are built.
	  */
	 static View view,Loading;
	 static AlertSR1 dialog_loading;
	 /**
	  * Page that the full-screen pager and its indicator open on; both read it so they start on
	  * the same page.
	  */
	 public static int position_general_frontpage_full_screen=0;
	 
	 /**
	  * Tears down the static state in a fixed order: drawables are released from the shell while
	  * the static view still refers to it, and only then are the view, the list references and the
	  * outer layout cleared.
	  */
	 @Override
		public void onDestroy() 
		{
			super.onDestroy();
			try{
				// Errors from hiding the nav bar image are ignored so the rest of the teardown
				// still runs.
				Gestion_Nav_Bar.HideLoadImagenRightNavBar();
			}catch(Exception e)
			{
				
			}
			Logger.debugSR1_Full("MEMORY_LOBBY", "OOOOOOOOOOOOOOOOOonDestroy FragmentFrontPage", "");
			// Both helpers take the static view, so they must run before it is set to null below.
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			layoutFondoExterno = null;

			ArrayList_Clase_WhatToDoNow = null;
			ArrayList_Item_FrontPage = null;
			ArrayList_Item_FrontPage_Extend = null;
			view = null;
			System.gc(); // May not work sometimes
		}
	 
		@Override
		public void onPause() {
			super.onPause();
		}
		
		 /**
		  * Reads the template id, builds the shell, records the context, logs the screen for
		  * analytics and starts the background load. The returned view is the empty shell, which
		  * the task fills later.
		  */
		 @Override
		    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
			 super.onSaveInstanceState(savedInstanceState);

			 Logger.debugSR1_Basic("BRANCH_TEST", "oncreate front");
			 // Read first because CargarTemplate and the background task both switch on it.
			 id_Template=TemplateType.getTemplateEstablishment();

		        ArrayList_Clase_WhatToDoNow=new ArrayList<Clase_WhatToDoNow>();
		        
		        net=this;
		        // The parks template (7) skips the generic background here because
		        // Cargar_Template_Parques paints its own background key. A failure to paint is
		        // ignored.
		        if(id_Template!=7)
			 	{
					try
					{
						Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
					}catch(Exception e)
					{
					
					}
			 	}
				// Built before context is set; CargarTemplate takes its own context from the
				// container, which must not be null.
				View v = CargarTemplate(container, id_Template);
		   
				// Must be set before the task starts, since doInBackground and onPostExecute read
				// the static context.
				context=container.getContext();

			 Gestion_Eventos.sendEventFirebaseScreen(context, "resort start page", "resort homepage", true);

			// AsyncTask.execute() starts the task and returns it; that task is what
			// TaskHelper.execute receives.
			TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

			 AnalyticsUtils.setScreenAnalytics("Frontpage", context, true);
			
			
		        return  v;
			}
		 
		 /**
		  * Delegates back navigation to Almacen_Navegacion.
		  */
		 @Override
		    public void backTabButtonAction()
		    {
		    	Almacen_Navegacion.Back_Navegation_View(); 
		    }
		    
		    /**
		     * Delegates the forward tab action to Funciones_Respoke_Intermedias.
		     */
		    @Override
			public void nextTabButtonAction()
			{
		    	Funciones_Respoke_Intermedias.nextTabButtonAction();
			}
		 	
		    @Override
			public void onResume()
			{
				super.onResume();
			}

		 /**
		  * Picks the shell builder for the template and stores the result in the static view that
		  * onDestroy releases. For any id other than 4, 5 or 7 the switch assigns nothing and the
		  * current static view is returned unchanged.
		  */
		 public static View CargarTemplate(ViewGroup container,int idTemplate)
		 {
			 switch (idTemplate)
		 	 {
			 
	         case 4: //Front con el template SR1
	        	 view=Cargar_Template_SR1(container);
	        	 break;
	        	 
	         case 5: //Front con el template LOBBY
	        	 // For the lobby template the outer layout is created here and handed to the lobby
	        	 // view builder, since no shell builder of this class creates it; for 4 and 7 the
	        	 // shell builders create it.
	        	 layoutFondoExterno = new LinearLayout(container.getContext());
	        	 view=Gestion_View_Lobby.Load_View_Lobby_FrontPage_Template(container,layoutFondoExterno);
	        	 break;
	        	
	         case 7: //Front con el template PARKS
	        	 view=Cargar_Template_Parques(container);
	        	 
	        	 break;
		 	 }
			 return view;
		 }
		 
		 /**
		  * Builds the SR1 shell: an outer layout holding a scroll view that wraps the vertical
		  * layoutFondoExterno. It does not load items; the background task adds the content to
		  * layoutFondoExterno later.
		  */
		 public  static View Cargar_Template_SR1(ViewGroup container)
		 {
        	 Context context=container.getContext();
     		LinearLayout ll_Fondo = new LinearLayout(context);
     		LinearLayout.LayoutParams params_Fondo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     		ll_Fondo.setLayoutParams(params_Fondo);
     		// An empty click listener makes the outer layout clickable, so taps on it are consumed
     		// here.
     		ll_Fondo.setOnClickListener(new View.OnClickListener() {
     				
     				@Override
     				public void onClick(View v) {
     					
     				}
     			});
     			
     		scrollViewGeneral=new ScrollView(context);
     		FrameLayout.LayoutParams params_Scroll=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
     		scrollViewGeneral.setLayoutParams(params_Scroll);
     		scrollViewGeneral.setVerticalScrollBarEnabled(false);
     			
     		layoutFondoExterno = new LinearLayout(context);
     		LinearLayout.LayoutParams params_Fondo_Exterior=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
     		layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
     		layoutFondoExterno.setLayoutParams(params_Fondo_Exterior);
     		// The container is at least 90% of the device height even before any content arrives;
     		// on a 2000-pixel-high screen that is 1800 pixels.
     		layoutFondoExterno.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.90));
     			
     		scrollViewGeneral.addView(layoutFondoExterno);
     		ll_Fondo.addView(scrollViewGeneral);
        		
     		//Seteamos el fondo
     		try
     		{
    			Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_GENERIC");
    		}catch(Exception e)
    		{
    				
    		}
     		
     		return ll_Fondo;
		 }
	
		 /**
		  * Builds the SR1 content: an optional button bar and weather view, a background image in
		  * layoutFondoExterno, then either a full-screen pager or the grid of rows. It runs from
		  * onPostExecute, so context and the item list are already set. The share of the screen
		  * height used by the pager is worked out first and stored in
		  * Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1.
		  */
		 public  static View Cargar_Info_Template_SR1()
		 {
        	 Layout_fondo = new LinearLayout(context);
        	 LinearLayout.LayoutParams layoutParams_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        	 Layout_fondo.setLayoutParams(layoutParams_Fondo);
        	 Layout_fondo.setOrientation(LinearLayout.VERTICAL);
        	 
        	 // Si esta activo el what to do now SR1, cargamos la botonera
        	if(Funciones_Utilidades.GetActiveModule(50,MenuManager.getMe()))
 		 	{
        		Logger.debugSR1_Full("BUG_WEATHER","WTDN IF" , "");
 				// With module 50 active the button bar takes 8% of the height, leaving 0.82 for
 				// the pager; without it the pager may use 0.90.
 				Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.82f;
 				Layout_fondo.addView(Views_What_To_Do_Now.Cargar_Layout_Button_Horizontal(context,Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.08)));

 		 	}else
 		 	{
 		 		Logger.debugSR1_Full("BUG_WEATHER","WTDN ELSE" , "");
 		 		Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.90f;
			}
        	
        	// Weather is shown only when weather info is present and module 70 is active. The 0.10
        	// is subtracted only after the weather view is added, so a failure while building it
        	// leaves the fraction as it was. With module 50 and weather the fraction becomes 0.72;
        	// on a 2000-pixel screen the pager is 1440 pixels high.
        	if(Funciones_Utilidades.getCheckInfoWeather()&&Funciones_Utilidades.GetActiveModule(70,context))
			{
				try
				{
					Logger.debugSR1_Full("BUG_WEATHER","CARGANDO WEATHER" , "");
					Layout_fondo.addView(Views_Weather.getViewWeatherFrontPage(MenuManager.getMe(),Funciones_Utilidades.getInfoWeatherNow()));
					Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1-0.10f;

				}catch(Exception e)
				{
					
				}
			}
        	 
        	 //Imagen a TODA la pantalla
        	 Funciones_Utilidades.Obtener_Image_Template(
 					MenuManager.getMe(),
 					layoutFondoExterno,
 					2,
 					"MAIN_BACKGROUND_FRONTPAGE_IMAGE",
 					Utils.getTamanioImageDownload(1,MenuManager.getMe()),
 					Utils.getWidthDevice(context),
 					(int) (Utils.getHeightDevice(context)*0.90),0,0);
			
			// Logs each item's title for debugging; it does not change the list.
			for(int i=0;i<ArrayList_Item_FrontPage.size();i++)
			{
				Logger.debugSR1_Full("FRONTPAGE", ArrayList_Item_FrontPage.size()+" _ "+ArrayList_Item_FrontPage.get(i).getTitulo(), "");
			}
			 
			// Only the first item decides the layout; when its gap type is FULL_SCREEN the whole
			// list goes to the pager and no rows are built. The null check keeps a missing gap
			// type from throwing here.
			if(ArrayList_Item_FrontPage.size()>0&&ArrayList_Item_FrontPage.get(0).getgaptype()!=null
					&& ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN"))
			{
				Layout_fondo.addView(CargarFilaHorizontal((int)(Utils.getHeightDevice(context)*Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
			}else
			{
				// Returns at once; CargandoFilasFront shows a loading view and adds the rows later
				// from a worker thread.
				CargandoFilasFront();
			}
			
			return  Layout_fondo;
		 }
		 
		 /**
		  * Builds a full-width pager of the given height over all front-page items, with a circle
		  * indicator pinned to the bottom centre. Both the pager and the indicator start on
		  * position_general_frontpage_full_screen.
		  */
		 public static View CargarFilaHorizontal(int height)
		 {
			 RelativeLayout RelativeLayout = new RelativeLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height);
					RelativeLayout.setLayoutParams(params);
					ViewPager viewpager=new ViewPager(context);
					LinearLayout.LayoutParams params_Imagen = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height);
					viewpager.setLayoutParams(params_Imagen);
					RelativeLayout.addView(viewpager);
					
					Log.d("FRONT", "ArrayList_Item_FrontPage: "+ArrayList_Item_FrontPage.size());
					// The adapter receives the whole front-page item list, whatever gap types the
					// later items have.
					RecursosGraficos.ShowCarruselFrontHorizontal adapter = new RecursosGraficos.ShowCarruselFrontHorizontal(context,ArrayList_Item_FrontPage,0);
					viewpager.setAdapter(adapter);
					viewpager.setCurrentItem(position_general_frontpage_full_screen);
					
					CirclePageIndicator indicator=new CirclePageIndicator(context);
					RelativeLayout.LayoutParams params_indicator=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
					params_indicator.addRule(RelativeLayout.CENTER_HORIZONTAL);
					params_indicator.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					indicator.setLayoutParams(params_indicator);
					indicator.setViewPager(viewpager);
					// Indicator colours come from the selected and not-selected colour keys.
					indicator.setFillColor(Funciones_Utilidades.ObtenerColorForKey(context,"FRONTPAGE_SLIDER_INDICATOR_SELECTED_COLOR"));
					indicator.setStrokeColor(Funciones_Utilidades.ObtenerColorForKey(context,"SLIDER_INDICATOR_NOTSELECTED_COLOR"));
					indicator.setCurrentItem(position_general_frontpage_full_screen);
					RelativeLayout.addView(indicator);
					
					return RelativeLayout;
			 
		 }
		 
		 /**
		  * Builds one horizontal row from the items in ArrayList_temp and empties that list before
		  * returning. ultimo_impar_half_width marks a lone HALF_WIDTH item drawn on its own row.
		  * tam_array is the total item count and posicion_elem the row's position; both are only
		  * sent with click analytics. Items whose data cannot be found are skipped, so a row can
		  * come out with fewer views than items.
		  */
		 public static View CargarFila(ArrayList<Item_FrontPage> ArrayList_temp,boolean ultimo_impar_half_width,int tam_array,int posicion_elem)
		 {
				int alto_Device=Utils.getHeightDevice(context);
			int ancho_Fila=0;//ancho base de la fila
			 
			Logger.debugSR1_Basic("parques","ultimo_impar_half_width es "+ultimo_impar_half_width);
	    	 
		    int gravity_filas=0;
		    // Gap between items as a share of the item width: 0.01 for SR1, 0.03 for parks.
		    double margen_lat_porcent=0.01;

			int margen_estandar_parques=0;

		    // The row width depends on the template; for any template other than 4 and 7 it stays
		    // 0, and so does every item width.
		    switch (id_Template)
	    	{
	    	  case 7: //Front con el template PARKS
	    		
	    		  // Parks rows leave a panel margin on both sides; with a 1080-pixel screen and a
	    		  // 40-pixel margin the row is 1000 pixels wide.
	    		  ancho_Fila=Utils.getWidthDevice(context)-Utils.getTamanioMargenWidthParksPanel(context)*2;
	    		  margen_lat_porcent=0.03;
	    		  
	    		  // A normal parks row centres its items; a lone half-width row is not centred but
	    		  // pushed in by one panel margin on the left.
	    		  if(ultimo_impar_half_width==false)
		    		{
		    			gravity_filas=Gravity.CENTER_HORIZONTAL;
		    			
		    		}else
		    		{
		    			Logger.debugSR1_Basic("parques","ultimo_impar_half_width");
		    			gravity_filas=0;
		    			margen_estandar_parques=Utils.getTamanioMargenWidthParksPanel(context);
		    		}
	    		  break;
	    		  
	    	  case 4: //Front con el template SR1
	    		  ancho_Fila=Utils.getWidthDevice(context);
	    		  break;
	    	}
		    
			LinearLayout ll_fila_total=new LinearLayout(context);
			LinearLayout.LayoutParams params_filas = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),LayoutParams.WRAP_CONTENT);
			ll_fila_total.setOrientation(LinearLayout.HORIZONTAL);
			
			params_filas.setMargins(margen_estandar_parques,0,0,0);
			ll_fila_total.setGravity(gravity_filas);
			ll_fila_total.setLayoutParams(params_filas);

			for(int posicion_imag_fila=0;posicion_imag_fila<ArrayList_temp.size();posicion_imag_fila++)
			{
				Item_FrontPage Item_FrontPage_Temp=ArrayList_temp.get(posicion_imag_fila);
				final String showAction=Item_FrontPage_Temp.getShowAction();
				final int cmsModule=Item_FrontPage_Temp.getcmsModule();
				final int serviceid=Item_FrontPage_Temp.getserviceId();
				int itemid=Item_FrontPage_Temp.getItemId();
				final int itemtype=Item_FrontPage_Temp.getItemType();
				// Item sizes are fractions taken from the item: with a 2000-pixel screen and an
				// alto of 0.25 the height is 500; with a 1080-pixel row and an ancho of 0.5 the
				// width is 540.
				int alto_Item=(int) (alto_Device*Item_FrontPage_Temp.getalto()); //alto de la imagen 
				int ancho_Item=(int) (ancho_Fila*(Item_FrontPage_Temp.getancho())); //ancho de la imagen dependiendo si es entera o la mitad

				String Titulo="";
				String Descripccion="";
				String hora_guardar=null;
				String fecha_guardar=null;
				int IdImagen_defecto=0;
				
				RelativeLayout RelativeLayout_item = new RelativeLayout(context);
				RelativeLayout_item.setId(Utils.getNumberId());
		    	// A null gap type throws here, which ends the whole row; the caller catches it.
		    	if(Item_FrontPage_Temp.getgaptype().equals("HALF_WIDTH"))
		    	{
		    		int margen_lat_porcent_param=(int)(margen_lat_porcent*ancho_Item);

		    		// The gap is cut from the width in halves and from the height in full. SR1
		    		// example: width 540 and 0.01 give a gap of 5, so the item is 538 by 495,
		    		// since 5/2 is 2 in integer division.
		    		LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(ancho_Item-margen_lat_porcent_param/2,alto_Item-margen_lat_porcent_param);
		    		// The first item gets its half gap on the right and later items on the left,
		    		// so a pair of half-width items shares one gap between them; every item gets
		    		// the full gap below.
		    		if(posicion_imag_fila==0)
		    		{
			    		params_item.setMargins(0, 0,margen_lat_porcent_param/2, margen_lat_porcent_param);

		    		}else if(posicion_imag_fila==ArrayList_temp.size()-1)
		    		{
			    		params_item.setMargins(margen_lat_porcent_param/2, 0,0,margen_lat_porcent_param);

		    		}else 
		    		{
			    		params_item.setMargins(margen_lat_porcent_param/2, 0,0,margen_lat_porcent_param);
		    		}
		    		RelativeLayout_item.setLayoutParams(params_item);
		    		
		    	}else //FULL_WIDTH
		    	{
		    		LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(ancho_Item,alto_Item);
		    		RelativeLayout_item.setLayoutParams(params_item);
		    	}
		    	//Rellenamos los valores de cada tipo de acción
				if(showAction.equals("content"))
		    	{
					// "content" items use their own title, subtitle and first photograph. They
					// fall back to the module's first-level image when there is no photograph or
					// its id is 0.
					Titulo=Item_FrontPage_Temp.getTitulo();
					Descripccion=Item_FrontPage_Temp.getSubtitulo();
					if(Item_FrontPage_Temp.getPhotographs()!=null&&Item_FrontPage_Temp.getPhotographs().size()>0)
					{
						IdImagen_defecto=Item_FrontPage_Temp.getPhotographs().get(0);

					}else
					{
						IdImagen_defecto=0;
					}
					
					if(IdImagen_defecto==0)
					{
						IdImagen_defecto=FuncionesFrontPage.getImagenFrontModuloPrimerNivel(cmsModule, context);
				    }
		    	}
		    	else if(showAction.equals("random"))
		    	{
		    		 // "random" items take their text and image from an object picked by
		    		 // FuncionesFrontPage; when none is found the item is skipped.
		    		 Object object=FuncionesFrontPage.objetoRandom(itemtype, cmsModule, serviceid, context,itemid);
		    		 
		    		 if(object==null)
		    		 {
		    			 continue;
		    		 }
		    		// The object's class must match the item type (1, 2, 6 or 13); a failed cast
		    		// or id parse prints the trace and skips the item. Any other type keeps an
		    		// empty title and image 0 and is still drawn, with the default image.
		    		try
		    		{
		 		   if(itemtype==1)
		 		   {
		 			   Modulo_Generico modulo_Generico_temp=(Modulo_Generico)object;
		 				
		 					Titulo=modulo_Generico_temp.gettitulo();

		 				Descripccion=modulo_Generico_temp.getsubtitulo();
		 				
		 					IdImagen_defecto=FuncionesFrontPage.getImagenFrontCategoriaActividades(modulo_Generico_temp, cmsModule,context);

		 				// itemid is replaced by the picked object's id, so the click opens that
		 				// object rather than the configured one.
		 				itemid=Integer.valueOf(modulo_Generico_temp.getid_Item());

		 			}
		 		   else if(itemtype==2)
		 		   {
		 			   Categories_Modulo categories_Modulo_temp=(Categories_Modulo)object;
		 				
		 					Titulo=categories_Modulo_temp.getName_category();

		 					Descripccion=categories_Modulo_temp.getDescricpion_category();
		 					if(categories_Modulo_temp.getimages()!=null&&categories_Modulo_temp.getimages().size()>0)
		 					{
		 						IdImagen_defecto=categories_Modulo_temp.getimages().get(0);
		 					}else
		 					{
		 						IdImagen_defecto=0;
		 					}
			 					
		 					// Obtenemos la imagen del modulo asociado
		 					if(IdImagen_defecto==0||IdImagen_defecto==-1)
							  {
				 					// When the category has no usable image (0 or -1), every item
				 					// of the module is scanned. Each one in that category
				 					// overwrites the image, so the last match wins.
				 					ArrayList<Modulo_Generico> ArrayList_Modulo=Funciones_Utilidades.Obtener_Todos_Item_Modulo(cmsModule, context,null,null);
				 					for(int t=0;t<ArrayList_Modulo.size();t++)
				 					{
				 						if(categories_Modulo_temp.getid_categoria()==ArrayList_Modulo.get(t).getid_Categoria())
				 						{
				 							IdImagen_defecto=FuncionesFrontPage.getImagenFrontCategoriaActividades(ArrayList_Modulo.get(t),cmsModule,context);
				 						}
				 					}
							  }

		 					itemid=Integer.valueOf(categories_Modulo_temp.getid_categoria());

		 			}else if(itemtype==6)
		 		   {
		 			   Product_Categories_Item product_Categories_Item_Temp=(Product_Categories_Item)object;
		 				
		 					Titulo=product_Categories_Item_Temp.getcategory_name();

		 					Descripccion=product_Categories_Item_Temp.getcategory_description();
		 					// Product categories have no fallback; with no images the id stays 0
		 					// and the default image is shown.
		 					if(product_Categories_Item_Temp.getimages()!=null&&product_Categories_Item_Temp.getimages().size()>0)
		 					{
		 						IdImagen_defecto=product_Categories_Item_Temp.getimages().get(0);
		 					}else
		 					{
		 						IdImagen_defecto=0;
		 					}
		 					
		 					itemid=Integer.valueOf(product_Categories_Item_Temp.getid());

		 			}
		 			   else if(itemtype==13)
		 			   {
		 				   Clase_Item_Item clase_Item_Item_temp=(Clase_Item_Item)object;
		 				   Titulo=clase_Item_Item_temp.getName();
		 				   Descripccion=clase_Item_Item_temp.getDescription();
		 					IdImagen_defecto=FuncionesFrontPage.getImagenFrontRandomCustom(clase_Item_Item_temp, context);

		 					itemid=Integer.valueOf(clase_Item_Item_temp.getid());

		 			   }
		    		} catch (Exception e) {
		    			e.printStackTrace();
		    			continue;
		    		}
		    	}else if(showAction.equals("next"))
				{
			    	// "next" items use the next Modulo_Generico found for the module, including
			    	// its date and time, which are later passed on the click.
			    	Object object=FuncionesFrontPage.objetoNext(itemtype,cmsModule, context);
			    	
			    	if(object==null)
					 {
			    		continue;
					 }
			    		Modulo_Generico modulo_Generico_temp=(Modulo_Generico)object;
			    		IdImagen_defecto=FuncionesFrontPage.getImagenFrontCategoriaActividades(modulo_Generico_temp, cmsModule,context);
			    		
			    		Titulo=modulo_Generico_temp.gettitulo();
	
	
						Descripccion=modulo_Generico_temp.getsubtitulo();
						fecha_guardar=modulo_Generico_temp.getFecha();
						hora_guardar=modulo_Generico_temp.getHora();
						itemid=Integer.valueOf(modulo_Generico_temp.getid_Item());

						// An entry without a valid title or date is skipped.
						if(showAction.equals("next")&&(!Utils.checkStr(Titulo) || !Utils.checkStr(fecha_guardar))){
							continue;
						}
				}
				
				// Any showAction other than the three handled ones reaches here with an empty
				// title and image 0.
				CacheImageView ImageView_Item=new CacheImageView(context);
				
				// The item body depends on the template; for templates other than 4 and 7 the item
				// stays an empty layout.
				if(id_Template==4)
		    	{
					cargaFilasSR1(ImageView_Item,ancho_Item,alto_Item,IdImagen_defecto,RelativeLayout_item,Item_FrontPage_Temp,Titulo,Descripccion);

		    	}
				else if(id_Template==7)
				{

					cargaFilasParques(ImageView_Item,ancho_Item,alto_Item,IdImagen_defecto,RelativeLayout_item,Item_FrontPage_Temp,Titulo,Descripccion);
				}
				
				// The item is added to the row before its image loads, since the image is
				// requested only after layout.
				ll_fila_total.addView(RelativeLayout_item);
				
				// Copies for the click listener, which can only capture final or effectively final
				// locals.
				final int final_itemid=itemid;
				final String showActionTemp=showAction;
				final String fecha_guardar2=fecha_guardar;
				final String hora_guardar2=hora_guardar;
				final String titulo_analytics=Titulo;
				final String gap_type=Item_FrontPage_Temp.getgaptype();

				Logger.debugSR1_Full("AMPLITUDE","posicion_elem posicion_elem: "+posicion_imag_fila);
				Logger.debugSR1_Full("AMPLITUDE","ArrayList_Item_FrontPage_Temp.size() ArrayList_Item_FrontPage_Temp.size(): "+ArrayList_temp.size());

				// Each click builds a fresh JSON object from the captured values, sends analytics
				// and opens the target. posicion_elem is the row's position, not the item's, so
				// both items of a half-width pair report the same position: items 0 and 1 paired
				// in one row both send position 2.
				ImageView_Item.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Logger.debugSR1_Basic("params del front", "params: "+itemtype+" "+final_itemid+" "+serviceid+""+" "+cmsModule+""+""+" "+showActionTemp+" "+hora_guardar2+" "+fecha_guardar2);
						JSONObject params=new JSONObject();
						try {
							params.put("itemtype", itemtype);
							params.put("itemid", final_itemid);
							params.put("serviceid", serviceid);
							params.put("module", cmsModule);
							params.put("showAction", showActionTemp);
							// Time and date are only set for "next" items, so other items send
							// neither key.
							if(hora_guardar2!=null)
							{
								params.put("hora", hora_guardar2);
							}
							if(fecha_guardar2!=null)
							{
								params.put("fecha", fecha_guardar2);
							}

							// The label and the numeric argument both use the 1-based position.
							// Position 3 gives "FRONT_BANNER 4", and the numeric argument is 4.
							AnalyticsUtils.eventAnalytics(context, "FRONT_BANNER " + (posicion_elem + 1), gap_type, posicion_elem+1, titulo_analytics, "Frontpage");

							// A failure sending this event is ignored so the target still opens.
							try
							{
								JSONObject params_send=new JSONObject();
								params_send.put("position_element", (posicion_elem+1));
								params_send.put("type_gap_front", gap_type);
								params_send.put("number_front_element", tam_array);
								params_send.put("module_link", cmsModule);

								Gestion_Eventos.sendEvent(MenuManager.getMe(), "FRONT_OLD_EVENT", params_send);
							}catch(Exception e)
							{

							}

							// A JSONException above skips this call, so no target opens; the
							// exception is only printed.
							ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, params);	
							
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			   	  	
			}
			// Empties the caller's buffer, which pintaFrontNoHorizontal reuses for the next row.
			ArrayList_temp.clear();
			return ll_fila_total;


		 }

		/**
		 * Fills an SR1 item with a centre-cropped image of the item size and a text strip over its
		 * bottom. The image and the strip's decoration image are loaded in one-shot layout
		 * listeners, so they are requested once the views are laid out.
		 */
		public static void  cargaFilasSR1(CacheImageView ImageView_Item,int ancho_item,int alto_item,int id_imagen,RelativeLayout RelativeLayout_item,Item_FrontPage Item_FrontPage_Temp,String Titulo,String Descripccion){
			ImageView_Item.setLayoutParams(new RelativeLayout.LayoutParams(ancho_item,alto_item));
			ImageView_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);

			// The listener removes itself before loading so it runs only once;
			// removeOnGlobalLayoutListener exists from API 16 (Jelly Bean), so older versions call
			// the older name.
			ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					else
					{
						ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					// An image id of 0 means no image was found, so a default image is shown
					// instead.
					if (id_imagen != 0) {
						ImageView_Item.setId(Utils.getNumberId());
						ImageView_Item.setImageById(context, String.valueOf(id_imagen),
								Utils.getTamanioImageDownload(3,context),
								ancho_item,
								alto_item,
								0,
								true,
								3,
								2,
								0,
								1,
								0);

					} else {
						UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context,
								8,
								2, 5,"");
					}

				}
			});

			RelativeLayout_item.addView(ImageView_Item);


			//CARGAMOS LAY EXTERIOR PARA PINTAR LOS TEXTOS(TITULO Y DESCRIPCIÓN) SOBRE LA IMAGEN PRINCIPAL
			LinearLayout Layout_Fondo_Textos;
			Layout_Fondo_Textos = new LinearLayout(context);
			// The strip covers the bottom 30% of the item: 148 pixels on a 495-pixel item.
			LayoutParams layoutParams_fondo_textos=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int) (alto_item*0.3));
			layoutParams_fondo_textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo_Textos.setLayoutParams(layoutParams_fondo_textos);
			Layout_Fondo_Textos.setGravity(Gravity.CENTER_VERTICAL);

			Layout_Fondo_Textos.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Layout_Fondo_Textos.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
					else
					{
						Layout_Fondo_Textos.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					//Pintamos la imagen

					Funciones_Utilidades.Obtener_Image_Template_Plus(
							context,
							Layout_Fondo_Textos,
							2,
							"FRONTPAGE_MAIN_DECORATION_IMAGE",
							Utils.getTamanioImageDownload(1,context),
							ancho_item,
							(int) (alto_item*0.3),0,0,2);

				}
			});

			RelativeLayout_item.addView(Layout_Fondo_Textos);


			// Left and right text margin from the template.
			int tamanioMargenIzquierdo=Utils.getTamanioMargenTemplatePorcent(context);

			TextView textView_title=new TextView(context);
			LinearLayout.LayoutParams params_texto_titulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
			textView_title.setLayoutParams(params_texto_titulo);
			textView_title.setSingleLine();
			textView_title.setEllipsize(TextUtils.TruncateAt.END);

			Layout_Fondo_Textos.addView(textView_title);


			//VISTA EN LA QUE SE PINTA LA TEXTVIEW EN LA IMAGEN PRINCIPAL, USE UN Layout_Fondo_Textos PARA ANADIR EL TEXTVIEW
			if(!Item_FrontPage_Temp.getgaptype().equals("HALF_WIDTH")){
				// Non-half-width items get a taller strip, 35% of the height (173 of 495), and a
				// description of up to two lines under the title; half-width items show only the
				// title.
				RelativeLayout.LayoutParams layoutParams_fondo_textos2=new LayoutParams(LayoutParams.MATCH_PARENT,(int) (alto_item*0.35));
				layoutParams_fondo_textos2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);
				Layout_Fondo_Textos.setLayoutParams(layoutParams_fondo_textos2);

				TextView textView_Description=new TextView(context);
				LinearLayout.LayoutParams params_texto_Subtitulo=new LinearLayout.LayoutParams(ancho_item,LayoutParams.WRAP_CONTENT);
				textView_Description.setLayoutParams(params_texto_Subtitulo);
				textView_Description.setMaxLines(2);
				textView_Description.setEllipsize(TextUtils.TruncateAt.MARQUEE);

				Layout_Fondo_Textos.addView(textView_Description);

				Funciones_Utilidades.Pon_Atributos_texto_Full(Descripccion,context,"SUBTITLE_BANNER_FULLWIDTH_FONT",textView_Description,4,Gravity.CENTER_VERTICAL,tamanioMargenIzquierdo,0,tamanioMargenIzquierdo,0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo,context,"TITLE_BANNER_FULLWIDTH_FONT",textView_title,4,Gravity.CENTER_VERTICAL,tamanioMargenIzquierdo,0,tamanioMargenIzquierdo,0);
			}else
			{
				Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo,context,"TITLE_BANNER_HALF_WIDTH_FONT",textView_title,4,Gravity.CENTER_VERTICAL,tamanioMargenIzquierdo,0,tamanioMargenIzquierdo,0);

			}
		}

		/**
		 * Fills a parks item with a vertical panel holding the image, a panel background image and
		 * title text. Full-width items lay the text over the bottom of the item, while half-width
		 * items place a title strip under the image inside the panel. Image sizes are the item
		 * size minus inner panel margins.
		 */
		public static void  cargaFilasParques(final CacheImageView ImageView_Item, int ancho_item, int alto_item, int id_imagen, RelativeLayout RelativeLayout_item, Item_FrontPage Item_FrontPage_Temp, final String Titulo, String Descripccion) {

			final int final_ancho_imagen;
			final int final_alto_imagen;

			final LinearLayout lin_panel;
			lin_panel = new LinearLayout(context);
			lin_panel.setGravity(Gravity.CENTER_HORIZONTAL);
			lin_panel.setOrientation(LinearLayout.VERTICAL);

			int final_alto_imagen_temp;

			if(!Item_FrontPage_Temp.getgaptype().equals("HALF_WIDTH")) {

				// Worked sizes for a 1000 by 500 item with inner margins of 20 wide and 15 high
				// and a double bottom margin of 30: the width is 1000 - 40 = 960 for both kinds,
				// and a full-width image is 500 - 30 - 30 = 440 high.
				final_alto_imagen_temp=alto_item-(Utils.getMargenHeightParksPanelInside(context))*2;
				final_ancho_imagen=ancho_item-(Utils.getMargenWidthParksPanelInside(context))*2;
				final_alto_imagen=final_alto_imagen_temp-(Utils.getMargenHeightDoubleBottomParksPanelInside(context));

				//PANEL
				RelativeLayout_item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					// On first layout, the full-width panel background is painted on the item
					// itself, at the item height less two inner height margins.
					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							RelativeLayout_item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						else
						{
							RelativeLayout_item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						//Pintamos la imagen
						Funciones_Utilidades.Obtener_Image_Template_Plus(
								context,
								RelativeLayout_item,
								1,
								"FRONT_PANEL_BACKGROUND_ELEMENT",
								Utils.getTamanioImageDownload(1,context),
								ancho_item,
								alto_item-(Utils.getMargenHeightParksPanelInside(context))*2,
								0,
								0,3);

					}
				});
				lin_panel.setLayoutParams(new LinearLayout.LayoutParams(ancho_item,alto_item));

			}else
			{
				final_alto_imagen_temp=alto_item-(Utils.getMargenHeightParksPanelInside(context))*2;
				final_ancho_imagen=ancho_item-(Utils.getMargenWidthParksPanelInside(context))*2;
				// Half-width images take 80% of the height left after the inner margins: (500 -
				// 30) * 0.8 = 376 in the example above.
				final_alto_imagen=(int)(final_alto_imagen_temp*0.8);

				LinearLayout.LayoutParams layoutParams_Menu=new LinearLayout.LayoutParams(ancho_item,alto_item);
				// The half-width panel background is painted on the inner panel instead, also only
				// once, after its first layout.
				lin_panel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							lin_panel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						else
						{
							lin_panel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						//Pintamos la imagen

						Funciones_Utilidades.Obtener_Image_Template_Plus(
								context,
								lin_panel,
								2,
								"FRONT_PANEL_BACKGROUND_ELEMENT",
								Utils.getTamanioImageDownload(1,context),
								ancho_item,
								alto_item-(Utils.getMargenHeightParksPanelInside(context))*2,0,
								0,3);

					}
				});
				lin_panel.setLayoutParams(layoutParams_Menu);
			}

			if(!Item_FrontPage_Temp.getgaptype().equals("HALF_WIDTH")) 
			{
				LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(final_ancho_imagen,final_alto_imagen);
				// The image sits one outer panel margin in from each side and one inner height
				// margin from the top.
				params_item.setMargins(Utils.getTamanioMargenWidthParksPanel(context),Utils.getMargenHeightParksPanelInside(context),Utils.getTamanioMargenWidthParksPanel(context),0);
				ImageView_Item.setLayoutParams(params_item);


				ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						else
						{
							ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						// Loads through the cache at the final image size; an id of 0 shows the
						// default image.
						if (id_imagen != 0) {
							Logger.debugSR1_Basic("imagefront","en el front no halfwidth: "+id_imagen);
							ImageView_Item.setId(Utils.getNumberId());
							ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen),Utils.getTamanioImageDownload(3,context),
									final_ancho_imagen,
									final_alto_imagen,
									0,
									true,
									6,
									2,
									0,
									1,
									0,false);

						} else {
							UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context,
									8,
									2, 5,"");
						}

					}
				});
				

				lin_panel.addView(ImageView_Item);

				RelativeLayout_item.addView(lin_panel);
				
				//CARGAMOS LAY EXTERIOR PARA PINTAR LOS TEXTOS(TITULO Y DESCRIPCIÓN) SOBRE LA IMAGEN PRINCIPAL
				LinearLayout Layout_Fondo_Textos;
				Layout_Fondo_Textos = new LinearLayout(context);
				// The text block is 90% of the item width and 40% of its height less the double
				// bottom margin, pinned to the bottom: 0.4 * 500 - 30 = 170 in the example.
				LayoutParams layoutParams_fondo_textos=new RelativeLayout.LayoutParams((int)(ancho_item*0.9),(int) (alto_item*0.4)-(Utils.getMargenHeightDoubleBottomParksPanelInside(context)));
				layoutParams_fondo_textos.setMargins(0, 0,0, 0);
				layoutParams_fondo_textos.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				Layout_Fondo_Textos.setOrientation(LinearLayout.VERTICAL);

				Layout_Fondo_Textos.setLayoutParams(layoutParams_fondo_textos);
				Layout_Fondo_Textos.setGravity(Gravity.TOP);

				//VISTA EN LA QUE SE PINTA LA TEXTVIEW EN LA IMAGEN PRINCIPAL, USE UN Layout_Fondo_Textos PARA ANADIR EL TEXTVIEW
				int tamanioMargenIzquierdo=Utils.getTamanioMargenTemplatePorcent(context);
				
				TextView textView_title=new TextView(context);
				LinearLayout.LayoutParams params_texto_titulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				textView_title.setLayoutParams(params_texto_titulo);
				textView_title.setSingleLine();
				textView_title.setEllipsize(TextUtils.TruncateAt.END);
				
				Layout_Fondo_Textos.addView(textView_title);
				
				TextView textView_Description=new TextView(context);
				LinearLayout.LayoutParams params_texto_Subtitulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				textView_Description.setLayoutParams(params_texto_Subtitulo);
				textView_Description.setSingleLine();
				textView_Description.setEllipsize(TextUtils.TruncateAt.END);
				
				Layout_Fondo_Textos.addView(textView_Description);
				
				// Title and description are styled with the full-width font keys before
				// setTextParques is applied to the title.
				Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo,context,"TITLE_BANNER_FULLWIDTH_FONT",textView_title,4,Gravity.CENTER_VERTICAL,tamanioMargenIzquierdo,tamanioMargenIzquierdo/2,tamanioMargenIzquierdo,0);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Descripccion,context,"SUBTITLE_BANNER_FULLWIDTH_FONT",textView_Description,4,Gravity.TOP|Gravity.LEFT,tamanioMargenIzquierdo,0,tamanioMargenIzquierdo,0);

				UtilsTextView.setTextParques(textView_title, Titulo, true,context,true);

				// The decoration image is requested right away and again by the layout listener
				// below, both times at the same size.
				Funciones_Utilidades.Obtener_Image_Template_Plus(
						context,
						Layout_Fondo_Textos,
						2,
						"FRONTPAGE_MAIN_DECORATION_IMAGE",
						Utils.getTamanioImageDownload(1,context),
						(int) (ancho_item*0.9),
						(int) (alto_item*0.4)-(Utils.getMargenHeightDoubleBottomParksPanelInside(context)),0,0,2);


				Layout_Fondo_Textos.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							Layout_Fondo_Textos.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						else
						{
							Layout_Fondo_Textos.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						//Pintamos la imagen

						Funciones_Utilidades.Obtener_Image_Template_Plus(
								context,
								Layout_Fondo_Textos,
								2,
								"FRONTPAGE_MAIN_DECORATION_IMAGE",
								Utils.getTamanioImageDownload(1,context),
								(int) (ancho_item*0.9),
								(int) (alto_item*0.4)-(Utils.getMargenHeightDoubleBottomParksPanelInside(context)),0,0,2);

					}
				});

				RelativeLayout_item.addView(Layout_Fondo_Textos);

				
				
			}else
			{
				// Half-width images use the same side and top margins as full-width ones.
				LinearLayout.LayoutParams params_item = new LinearLayout.LayoutParams(final_ancho_imagen,final_alto_imagen);
				params_item.setMargins(Utils.getTamanioMargenWidthParksPanel(context),Utils.getMargenHeightParksPanelInside(context),Utils.getTamanioMargenWidthParksPanel(context),0);
				ImageView_Item.setLayoutParams(params_item);



				ImageView_Item.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
							ImageView_Item.getViewTreeObserver().removeGlobalOnLayoutListener(this);
						}
						else
						{
							ImageView_Item.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						}

						if (id_imagen != 0) {
							Logger.debugSR1_Basic("imagefront","en el front halfwidth: "+id_imagen);
							ImageView_Item.setId(Utils.getNumberId());
							ImageView_Item.setImageByIdCacheHiloOpcional(context, String.valueOf(id_imagen),Utils.getTamanioImageDownload(3,context),
									final_ancho_imagen,
									final_alto_imagen,
									0,
									true,
									6,
									2,
									0,
									1,
									0,false);

						} else {
							UtilsImagen.EstablecerImagenDefault(1, ImageView_Item, context,
									8,
									2, 5,"");
						}

					}
				});


				LinearLayout RelativeLayout_Textos_Lateral=new LinearLayout(context);
				// The title strip is 20% of the item height less half the double bottom margin,
				// and that half is its bottom margin: 100 - 15 = 85 pixels with a 15-pixel margin
				// for a 500-pixel item.
				RelativeLayout.LayoutParams params_RelativeLayout_Textos_Lateral=new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,(int)(alto_item*0.20)-(int)(Utils.getMargenHeightDoubleBottomParksPanelInside(context)*0.5));
				params_RelativeLayout_Textos_Lateral.setMargins(0, 0, 0, (int)(Utils.getMargenHeightDoubleBottomParksPanelInside(context)*0.5));
				params_RelativeLayout_Textos_Lateral.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				RelativeLayout_Textos_Lateral.setOrientation(LinearLayout.VERTICAL);
				RelativeLayout_Textos_Lateral.setLayoutParams(params_RelativeLayout_Textos_Lateral);
				RelativeLayout_Textos_Lateral.setGravity(Gravity.CENTER_VERTICAL);

				int tamanioMargenIzquierdo=Utils.getTamanioMargenTemplatePorcent(context);
				
				TextView textView_title=new TextView(context);
				LinearLayout.LayoutParams params_texto_titulo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				textView_title.setLayoutParams(params_texto_titulo);
				textView_title.setSingleLine();
				textView_title.setEllipsize(TextUtils.TruncateAt.END);
				
				RelativeLayout_Textos_Lateral.addView(textView_title);
				Funciones_Utilidades.Pon_Atributos_texto_Full(Titulo,context,"TITLE_BANNER_HALF_WIDTH_FONT",textView_title,4,Gravity.CENTER_VERTICAL,tamanioMargenIzquierdo,0,tamanioMargenIzquierdo,0);

				UtilsTextView.setTextParques(textView_title, Titulo, true,context,true);									

				
				// Image first, then the title strip, so in the vertical panel the title sits under
				// the image.
				lin_panel.addView(ImageView_Item);
				lin_panel.addView(RelativeLayout_Textos_Lateral);
				RelativeLayout_item.addView(lin_panel);
			}
		}
		 
		 /**
		  * Puts a loading view into Layout_fondo and starts the worker thread that builds the
		  * rows. It is called from UI-thread code, where runOnUiThread runs the runnable at once,
		  * so the loading view is in place before the thread starts.
		  */
		 public static void CargandoFilasFront()
		 {
			 ArrayListVistas=new ArrayList<View>();
			
			 //Mostramos Loading mientras cargamos
				((Activity) context).runOnUiThread(new Runnable() {

		               public void run()
					{
		            	   // The placeholder fills the width and 90% of the screen height, the
		            	   // same height as the shell's minimum.
		            	   Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int) (Utils.getHeightDevice(context)*0.90));

		            	   Layout_fondo.addView(Loading);
					}
				});
				
				try 
				{
					// Only a failure to start the thread is caught here; row errors are handled
					// inside it.
					pintaFrontNoHorizontal();
			} catch (Exception e) {
					e.printStackTrace();
			}
		 }
		 
		 /**
		  * Builds all rows on a worker thread into a layout that is not yet attached, then posts
		  * one runnable to the UI thread that swaps the loading view for it. If anything outside
		  * the per-item catch throws, the swap is never posted and the loading view stays.
		  */
		 private static void pintaFrontNoHorizontal() 
		 {
					final Thread t = new Thread() {
							@Override
							public void run() {
								try {
									final LinearLayout Layout_Temp = new LinearLayout(context);
									Layout_Temp.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
									Layout_Temp.setOrientation(LinearLayout.VERTICAL);
									
									// Starts from an empty buffer, whatever an earlier build left
									// in it.
									ArrayList_Item_FrontPage_Temp.clear();
									// Items are grouped into rows. A FULL_WIDTH item gets a row
									// of its own. HALF_WIDTH items pair
									// up, and a lone HALF_WIDTH at the end of the list gets its
									// own row flagged as the odd last one. Any other gap type is
									// left out, and so is a null one, because its exception is
									// caught per item. A single pending HALF_WIDTH followed by a
									// FULL_WIDTH first gets its own row, flagged as odd.
									for(int posicion_elem=0;posicion_elem<ArrayList_Item_FrontPage.size();posicion_elem++)
									{
										try
										{
											// Trace for gap types HALF, HALF, FULL, HALF: items 0
											// and 1 form a pair drawn at position 1, and item 2 is
											// drawn alone at position 2. Item 3, the last, is
											// drawn alone at position 3 as the odd last row,
											// giving three rows for four items.
											Item_FrontPage Item_FrontPage_Temp=ArrayList_Item_FrontPage.get(posicion_elem);
											if(Item_FrontPage_Temp.getgaptype().equals("FULL_WIDTH"))
							    			{
												if(ArrayList_Item_FrontPage_Temp.size()>0)
												{
													// The pending half is drawn at the index before the
													// full-width item, which is its own index when no
													// skipped item lies between them.
													Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,true,ArrayList_Item_FrontPage.size(),posicion_elem-1));
													ArrayList_Item_FrontPage_Temp.clear();
												}
												ArrayList_Item_FrontPage_Temp.add(Item_FrontPage_Temp);
												Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,false,ArrayList_Item_FrontPage.size(),posicion_elem));
												
												ArrayList_Item_FrontPage_Temp.clear();
							    			}else if(Item_FrontPage_Temp.getgaptype().equals("HALF_WIDTH"))
											{
												ArrayList_Item_FrontPage_Temp.add(Item_FrontPage_Temp);
												// Two collected half-width items complete a row.
												if(ArrayList_Item_FrontPage_Temp.size()==2) 
												{
													Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,false,ArrayList_Item_FrontPage.size(),posicion_elem));
													ArrayList_Item_FrontPage_Temp.clear();
												}
												
												//Si es el último, se carga aunque la fila no esté llena
												if(ArrayList_Item_FrontPage_Temp.size()==1&&posicion_elem==ArrayList_Item_FrontPage.size()-1) 
												{
													// A lone half-width last item is drawn flagged as
													// odd. A pending half-width item followed only by
													// items of other gap types is not drawn, since this
													// check runs only on a HALF_WIDTH item.
													Layout_Temp.addView(CargarFila(ArrayList_Item_FrontPage_Temp,true,ArrayList_Item_FrontPage.size(),posicion_elem));
													ArrayList_Item_FrontPage_Temp.clear();
												}
											}
										}catch(Exception e)
										{
											e.printStackTrace();
											
										}
									}
									
									//Borramos el loading
									((Activity) context).runOnUiThread(new Runnable() {

							               public void run()
										{
							            	   try
							            	   {
							            		   // Errors removing the loading view are ignored so
							            		   // the rows are still added.
							            		   Layout_fondo.removeView(Loading);
							            	   }catch(Exception e)
							            	   {
							            		   
							            	   }
							            	   // The whole grid is attached in one step, on the UI
							            	   // thread.
							            	   Layout_fondo.addView(Layout_Temp);
										}
									});
									

								} catch (Exception e) {
								}
							}
						};
						t.start();
		 }

		/**
		 * Blocks the calling thread until the image cache reports no loaders left, calling
		 * Utils.retardoCerrarMenuLateral on each pass. Any exception ends the wait early, and the
		 * method returns at once when no loaders are pending.
		 */
		public static void esperaImagenes()
		 {
			try 
			{
			 while(CacheUtils.getSizeArrCacheImagesLoaders()!=0)
			 {
				 Utils.retardoCerrarMenuLateral();
			 }
			
			}catch (Exception e) {
				e.printStackTrace();
			}
		 }
		 /**
		  * Builds the parks shell: the same scroll view and 90%-height container as SR1, but with
		  * centred content. The background task adds the content later.
		  */
		 public  static View Cargar_Template_Parques(ViewGroup container)
		 {

			Context context=container.getContext();
		    	LinearLayout ll_Fondo = new LinearLayout(context);
		    	LinearLayout.LayoutParams params_Fondo=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		    	ll_Fondo.setLayoutParams(params_Fondo);
		    	ll_Fondo.setGravity(Gravity.CENTER);
				
				ll_Fondo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
					}
				});
				
				scrollViewGeneral=new ScrollView(context);
				FrameLayout.LayoutParams params_Scroll=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
				scrollViewGeneral.setLayoutParams(params_Scroll);
				
				scrollViewGeneral.setVerticalScrollBarEnabled(false); //quitamos la barra de scroll

				
				layoutFondoExterno = new LinearLayout(context);
				LinearLayout.LayoutParams params_Fondo_Exterior=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
				layoutFondoExterno.setOrientation(LinearLayout.VERTICAL);
				layoutFondoExterno.setLayoutParams(params_Fondo_Exterior);
				layoutFondoExterno.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.90));
				
				scrollViewGeneral.addView(layoutFondoExterno);
				ll_Fondo.addView(scrollViewGeneral);
				
				//Seteamos el fondo
				Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_FRONTPAGE_IMAGE");
				
				// The background is painted with the MAIN_BACKGROUND_FRONTPAGE_IMAGE key and,
				// unlike in the SR1 shell, without a catch, so a failure reaches onCreateView.
				return ll_Fondo;
		    }
		 
        /**
         * Builds the parks content: a full-screen pager when the first item's gap type is
         * FULL_SCREEN, else the grid of rows. Unlike SR1 there is no button bar or weather view,
         * so the pager always uses 90% of the screen height.
         */
        public static  View Cargar_Info_Template_Parques()
 		 {
        	//Cargamos la vista
    	 	Layout_fondo = new LinearLayout(context);
    	 	LinearLayout.LayoutParams layoutParams_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
    	 	Layout_fondo.setLayoutParams(layoutParams_Fondo);
    	 	Layout_fondo.setOrientation(LinearLayout.VERTICAL);
 	         	
    	 	Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1=0.90f;

    	 	
    	 	if(ArrayList_Item_FrontPage.size()>0&&ArrayList_Item_FrontPage.get(0).getgaptype()!=null
					&& ArrayList_Item_FrontPage.get(0).getgaptype().equals("FULL_SCREEN"))
			{
				Layout_fondo.addView(CargarFilaHorizontal((int)(Utils.getHeightDevice(context)*Utils.HEIGHT_FULL_SCREEN_FRONT_WIDHT_TO_DO_SR1)));
			}else
			{
		
    	 			// The scroll view width leaves one panel margin on each side, 1080 - 2 * 40 =
    	 			// 1000 pixels, and it replaces the static reference to the shell's scroll
    	 			// view.
    	 			int tamanioMargen=Utils.getWidthDevice(context)-Utils.getTamanioMargenWidthParksPanel(context)*2;
    	 			scrollViewGeneral=new ScrollView(context);
    		  		FrameLayout.LayoutParams layoutParams_ScrollView=new FrameLayout.LayoutParams(tamanioMargen, LayoutParams.WRAP_CONTENT);
    		  		layoutParams_ScrollView.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), 0);
    		  		scrollViewGeneral.setLayoutParams(layoutParams_ScrollView);

    				// Rows go into Layout_fondo, which is returned at once and filled later.
    				CargandoFilasFront();
    			     
			}
    		return  Layout_fondo;
 		 }







	/**
	 * Loads the front-page items off the UI thread, then fills the shell for the current template
	 * in onPostExecute. Being an inner class, it can call getActivity for the lobby template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean>
	    {
	
		@Override
		protected void onPreExecute() {
			
		}
			@Override
			protected void onPostExecute(Boolean result)
			{
				  // Template ids other than 4, 5 and 7 get no content.
				  switch (id_Template)
			    	{
					
					case 4:
						
						 // Errors refreshing the side menu texts are ignored.
						 try {
							UtilsRefresco.actualizaTextosMenuLateral();
						} catch (Exception e1) {
						}
						
								((Activity) context).runOnUiThread(new Runnable() {

					               // onPostExecute already runs on the UI thread, so this runnable
					               // runs at once. It sets up the nav bar with the
					               // TODAYS_HIGHLIGHTS title before adding the content.
					               public void run()
								{
					            	   Gestion_Nav_Bar.HideALLOnlyLeft();
					            	   
					            	    Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS"),"FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
					            	    NavegacionMenuManager.setBackTabNuevoManager();
					            	    Funciones_Respoke_Intermedias.loadIconNorman();
					        		try
					        		{
					        			// If building the content throws, the error is ignored and
					        			// the page keeps the empty shell.
					        			layoutFondoExterno.addView(FragmentFrontPage.Cargar_Info_Template_SR1());
				        			}catch(Exception e)
					        		{
					        				
					        		}

								}
								});
						break;
						//Nuevo template LOBBY
			    	  case 5:

							try
							{
								((Activity) context).runOnUiThread(new Runnable() {

									 public void run()
									{

										// The lobby loader gets the outer layout made in
										// CargarTemplate, the extended item list and net for its
										// network callbacks, which arrive in onResponseBooking.
										Gestion_View_Lobby.Load_View_Lobby_FrontPage_Container_Info(context,getActivity(),
												layoutFondoExterno,ArrayList_Item_FrontPage_Extend,net);
									}
								});
														   
							}catch (Exception e1) {
								
							}
						break;
			    	 // Same nav bar steps as the SR1 case except that the icon load call is not
			    	 // made, and the content comes from Cargar_Info_Template_Parques.
			    	 case 7:
			    		 
			    		try {
			    			UtilsRefresco.actualizaTextosMenuLateral();
			    		} catch (Exception e) {
			    		}
			    		
						((Activity) context).runOnUiThread(new Runnable() {

				               public void run()
							{
		                	   Gestion_Nav_Bar.HideALLOnlyLeft();
		                	   

		                	    Gestion_Nav_Bar.ChangeTextNavBar_Key2Lines(Funciones_Utilidades.Obtener_String_Key(context, "TODAYS_HIGHLIGHTS"),"FRONTPAGE_WELCOME_TEXT_NAVBAR_FONT");
		                	    NavegacionMenuManager.setBackTabNuevoManager();
		                	    
								try
								{
									layoutFondoExterno.addView(FragmentFrontPage.Cargar_Info_Template_Parques());
								}catch(Exception e)
								{
									
								}

			           	}
						});
				    	 
					
			    	 }

					
			}
			
			
			/**
			 * Runs on a background thread and assigns the static item list before onPostExecute
			 * reads it; the parameters are not read.
			 */
			@Override
			protected Boolean doInBackground(Integer...urls)
	        {
				if(id_Template==5)
				{
					ArrayList_Item_FrontPage=Funciones_Utilidades.Obtener_Info_FrontPage(context);
					// The lobby template also builds the extended list from the items just loaded.
					ArrayList_Item_FrontPage_Extend=Funciones_Lobby.getItem_FrontPage_Extend(context,ArrayList_Item_FrontPage);
					
				}else
				{
					ArrayList_Item_FrontPage=Funciones_Utilidades.Obtener_Info_FrontPage(context);
					
				}
				Logger.debugSR1_Full("LOBBY_INICIO","ArrayList_Item_FrontPage: "+ArrayList_Item_FrontPage.size(), "");
				return true;
				
				}

		   }

	/**
	 * Only the lobby template handles booking responses, passing them with the activity to
	 * Gestion_View_Lobby. Other templates ignore them, and any exception is dropped.
	 */
	@Override
	public void onResponseBooking(int requestCode, String response, int booking_id, int status, int miniHotel_id)
	{
		try
		{


			switch (id_Template) {

				//Nuevo template LOBBY
				case 5:
					Logger.debugSR1_Full("LOBBY","INFO_WHAT_TO_DO_NOW onResponseBooking_ FRONTPAGE content: "+response,"");
					Gestion_View_Lobby.Load_View_Gestion_Response_Info(context,getActivity(),requestCode,response,booking_id,status,miniHotel_id);
					break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Responses through this callback are ignored.
	 */
	@Override
	public void onResponse(int requestCode, String response, int id_booking) {

	}
}
