/*
 * Shows the tickets of one booking locator as a horizontal, swipeable carousel with a page
 * counter. onCreateView builds a layered layout and reads locator, position, category id and
 * category name from the last navigation entry. It saves the non-empty values and falls back to
 * the saved ones for empty values, then starts CargandoInfoSegundoPlano. That task loads the
 * locator's tickets off the UI thread and filters them by category into arr_tickets. For templates
 * 4 and 7 it then shows the sync text and starts LoadingDialog, which builds the carousel through
 * pintaPantalla and CargarFilaHorizontal. Views and ticket data sit in static fields shared by
 * every instance, so each onCreateView overwrites them.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.MyTicketsData;
import smart.resortuno.ticketing.TicketCategoriaExtend;
import smart.resortuno.ticketing.TicketItem;

/**
 * Implements the tab button callbacks so the host can route button presses here; only the back
 * action does anything.
 */
public class FragmentMyTicketsMainDetail extends Fragment implements TabButtonControl,FragmentControl {

	MyTicketsData myTicket;
	SharedPreferences userData;
	RadioGroup radiogroup_scroll,radiogroup_scroll_parques;
	RadioGroup viewCal;
	Button btn_cal_ok;
	LinearLayout rel_calendario;
	static LinearLayout Layout_Inferior_Botones;
	static RelativeLayout Relative_Inferior,rel_scroll_categorias,rel_scroll_inside;
	RelativeLayout lin_pastilla;
	TextView text_title;
	static TextView text_title_desc;
	
	LinearLayout relative_noresults;

	ImageView im_noresults;
	String str_fromserver_noresults;
	TextView texto_noresults;
	WebView webview_carrito;

	LinearLayout relative_webview;
	SharedPreferences night_shared;

	static TextView textMail;
	static TextView textLocator;
	static EditText editMail;
	static EditText editLocator;
	static Button botonNext;

	TextView tx_open,tx_closed,tx_close;
	TextView tx_open_hour,tx_closed_hour;
	SharedPreferences sharedparks;

	static TextView TextView_SubTitulo;
	static TextView TextView_Titulo;
	static TextView titlePage;
	static TextView tx_loading;
	/**
	 * Set from the container in onCreateView and read by every static builder and both tasks; it
	 * is null until the first onCreateView and afterwards holds the context from the most recent
	 * one of any instance.
	 */
	static Context context;
	static LinearLayout Layout_Fondo,Layout_Botones,Layout_Fondo_background,Layout_Tickets;
	static ScrollView ScrollView_Botones;
	static RelativeLayout Rel_Layout_Fondo;
	static ProgressDialog mDialog;
	static Animation rotation;
	static boolean no_categorias = false;

	static ArrayList<TicketCategoriaExtend> arr_categoria_extend = null;
	Calendar cal_escogido;
	TextView tx_dia;
	String dia_escogido;
	ArrayList<Long> arraytimestamps;
	JSONArray jsonarray_hoy;
	long timestamp_hoy;
	int dia_hoy = 0;
	boolean hoy_hay_custom = false;
	int posicion_night = 0;
	// FILA CATEGORIA
	Typeface font_titulo;
	int altura_fila = 50;
	static String nameTituloGlobal = "";
	static CustomParkDbAdapter db2;
	static String name_global_mapa = "";
	static int categoria_global = 0;

	boolean pulsa_boton_buy = false;

	TimeZone tz;
	String complex_name_app_hotel;
	static String str_fromserver_sync_tickets = "";

	ImageManager ImManager;
	String str_fromserver_pleasewait;

	static int width_device = 480;
	static int height_device = 800;

	// PARA EL FILTRO
	static ArrayList<TicketItem> arr_tickets = null;

	/**
	 * Zero-based index of the ticket to open, kept as a string and parsed only when the carousel
	 * is built.
	 */
	static String locator = "";
	static String position = "";
	static String categoryId = "";
	static String categoryName = "";

	static String str_fromserver_noconnection;
	/**
	 * Root view returned by onCreateView; CargarTemplate returns it unchanged for templates other
	 * than 4 and 7, so it can still hold an earlier instance's view or null.
	 */
	static View view;
	
	/**
	 * Chooses the layout in CargarTemplate and decides whether CargandoInfoSegundoPlano fills it.
	 */
	static int id_Template;

	JSONArray json_frontpage = null;
	JSONObject jsonfonts = null;
	JSONObject json_strings_server;
	JSONArray jsonarr_atractions_ids;
	JSONArray jsonarr_categorias;
	JSONArray jsonarr_categorias_ids;
	JSONArray jsonarr_ids_timest;
	JSONArray jsonarr_lista_precios;
	JSONArray jsonarr_lista_turnos;
	String lista_precios;
	String tickets_shared_str;

	String str1_fromserver_ok = "";
	String str_fromserver_my_tickets = "";
	String str_fromserver_dont_have_tickets_yet = "";
	String str_fromserver_have_qr = "";
	String str_fromserver_have_locator = "";
	String str_fromserver_qr_error = "";
	String str_fromserver_entry_data = "";
	String str_fromserver_mail = "";
	String str_fromserver_next = "";
	String str_fromserver_must_fill = "";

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
	int int_fromservercolor_headlines_color = 99999999;
	int int_fromservercolor_inbox_unread_title_color = 99999999;
	int int_fromservercolor_subheadlines_color = 99999999;
	int int_fromservercolor_color1 = 99999999;
	int int_fromservercolor_color2 = 99999999;
	int int_fromservercolor_color3 = 99999999;
	int int_fromservercolor_color4 = 99999999;
	int int_fromservercolor_map_icon_list_background_color = 99999999;
	int int_fromservercolor_pin_map_text_color = 99999999;
	int int_fromservercolor_calendar_buy_tickets_background = 99999999;

	String nameBBDD = "";
	String open_global = "";
	String close_global = "";
	String lista_turnos = "";
	String url_buy_tickets = null;
	
	
	@Override
	public Context getContext() {
		return context;
	}
	
	@Override
	public void onDestroy() {	
		super.onDestroy();
		 try{ 
		       FuncionesMemory.nullViewDrawablesRecursive(view);
		       FuncionesMemory.unbindDrawables(view);		        
		       Layout_Fondo=null;
		       view=null;
		       System.gc();
		 }catch (Exception e){}            
	}
	
	@Override
	public void onResume() {
	 super.onResume();
	}
	
	@SuppressWarnings("static-access")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		super.onSaveInstanceState(savedInstanceState);
		// Read before CargarTemplate because it picks the layout that gets built.
		id_Template = TemplateType.getTemplateEstablishment();
	    // The container must be non-null; its context becomes the shared static context used
	    // everywhere below.
	    context = container.getContext();
		view = CargarTemplate(container,id_Template);

		Gestion_Nav_Bar.HideALLOnlyLeft();
		
		NavegacionMenuManager.setBackTabNuevoManager();

		// PARA EL FILTRO
		arr_tickets = null;
		
       /* ACA HAY QUE COGER EL LOCALIZADOR, QUE VIENE EN LA NAVEGACION ORIGEN*/
       
		if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
			Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
			if (navegacion != null) {			
				try {
					locator = navegacion.Obtener_Parametro("locator");
					if (Utils.checkStr(locator))
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);		
					Logger.debugSR1_Basic("locator", "en 1 "+ locator );
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing the locator forces the fallback to the saved locator below.
					locator = "";
				}

				try {
					position = navegacion.Obtener_Parametro("position");
					if (Utils.checkStr(position))
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED, position, context);		
				} catch (Exception e) {
					// Unlike locator, position and categoryId are not cleared when their lookup
					// throws, so they keep whatever the static field held from the previous
					// opening.
					e.printStackTrace();
				}

				try {
					categoryId = navegacion.Obtener_Parametro("categoryId");
					if (Utils.checkStr(categoryId))
						FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED, categoryId, context);		
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				try {
					categoryName = navegacion.Obtener_Parametro("categoryName");
				} catch (Exception e) {
					categoryName ="";
					e.printStackTrace();
				}
				

			}else{
				locator="";
			}
		}else{		
			locator = "";
		}
		Logger.debugSR1_Basic("locator", "en 3 "+ locator );
		// Empty values fall back to the saved last selection. For example, an entry with
		// categoryId "12" but no locator keeps 12 and takes the locator saved last time.
		if (!Utils.checkStr(locator)) {
	    	locator= FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED);		
			Logger.debugSR1_Basic("locator", "en 4 "+ locator );
	    } 	
		if (!Utils.checkStr(categoryId)) {
			categoryId=FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_IDCATEGORY_LOCATOR_SELECTED );		
	    } 	
		
		if (!Utils.checkStr(position)) {
			position=FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_POSITION_LOCATOR_SELECTED);		
	    } 	
		// The category name is used as a string key, so the title is its localized text; without a
		// name the generic MY_TICKETS text is shown.
		if (Utils.checkStr(categoryName)) {
			nameTituloGlobal = Funciones_Utilidades.Obtener_String_Key(context, categoryName);
		}else{
			nameTituloGlobal = Funciones_Utilidades.Obtener_String_Key(context, "MY_TICKETS");
		}
		
		Gestion_Nav_Bar.ChangeTextNavBar(nameTituloGlobal);

		// Started only after the view exists, because its onPostExecute writes to tx_loading and
		// Layout_Fondo.
		new CargandoInfoSegundoPlano().execute();	
			
		return view;
	}
	
	// Templates 4 and 7 use the parks layout; any other id keeps the current view
	public static View CargarTemplate(ViewGroup container,int idTemplate) {
 		switch (idTemplate) {
 		case 4:
 			try {
 				view =Cargar_Template_Parques(container);
 			} catch (Exception e) {
 			}
 			break;
 		case 7:
 			try {
 				view =Cargar_Template_Parques(container);
 			} catch (Exception e) {
 			}
 			break;
 		}
     	return view;
	}
	
	@SuppressWarnings("static-access")
	public static View Cargar_Template_Parques(ViewGroup container) {
		
		Context context = container.getContext();
		LinearLayout lF = new LinearLayout(context);
		LinearLayout.LayoutParams ll11 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		lF.setLayoutParams(ll11);
		
		// An empty click listener marks the root clickable, so taps are consumed here instead of
		// reaching views behind the fragment.
		lF.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View inv) {
			}
		});
		
		
		// Inicia relative
		Rel_Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams rr1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
		Rel_Layout_Fondo.setLayoutParams(rr1);	

	

		tx_loading=new TextView(context);
		LinearLayout.LayoutParams llpp=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		tx_loading.setLayoutParams(llpp);
		
		// RESERVED BACKGROUND
		
		Layout_Fondo_background = new LinearLayout(context);
		LinearLayout.LayoutParams rr4 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		Layout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
		
		Layout_Fondo_background.setLayoutParams(rr4);

		Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams rr3 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		Layout_Fondo.setLayoutParams(rr3);
		
		// A RelativeLayout draws its children in the order they are added, so the background is at
		// the bottom and Layout_Fondo, which later receives the carousel, is on top of the loading
		// text.
		Rel_Layout_Fondo.addView(Layout_Fondo_background);
		
		Rel_Layout_Fondo.addView(tx_loading);
		Rel_Layout_Fondo.addView(Layout_Fondo);

		lF.addView(Rel_Layout_Fondo);
		
		// Paints the full-screen background image configured under this key.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");


		return lF;
	}

	/**
	 * Runs on the UI thread from CargandoInfoSegundoPlano.onPostExecute, after arr_tickets has
	 * been loaded; it sets the visible sync text (localized string plus "...") and then starts the
	 * carousel build.
	 */
	public void Cargar_Info_Template_Parques() {

		str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(context, "SYNCHRONIZING_TICKETS");		
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_sync_tickets+"...", context, "TICKETS_SYNC_TITLE_FONT", tx_loading, 4, 17, 0, 0, 0, 0);

		tx_loading.setVisibility(View.VISIBLE);
		
		// The empty click listener makes the content layer clickable so it swallows taps over the
		// loading text.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View inv) {
				// PROHIBIDO	
			}
		});

		// Returning false lets each touch continue to the view's own handling, where the click
		// listener above consumes it.
		Layout_Fondo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent ev) {
				// PROHIBIDO	
				return false;
			}
		});
		
		//Llamo al loading
        new LoadingDialog().execute();

	}
	
	/**
	 * Builds a row of the given height holding a ViewPager over arr_tickets and, below an
	 * invisible frame covering 83% of that height, a page counter. For example, a height of 1000
	 * gives an 830-pixel frame with the counter placed under it.
	 */
	public static View CargarFilaHorizontal(int height_mapa) {

		RelativeLayout lin_linea = new RelativeLayout(context);
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_mapa);
		lin_linea.setGravity(Gravity.CENTER);
		lin_linea.setLayoutParams(mParams);
		
		ViewPager viewPager = new ViewPager(context);		
		LinearLayout.LayoutParams mParams2 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),height_mapa);	
		viewPager.setLayoutParams(mParams2);
		lin_linea.addView(viewPager);
		 
		try{
			 // A null or empty list leaves an empty pager with no counter.
			 if (arr_tickets!=null && arr_tickets.size()>0)
			    { 		
					 RecursosGraficos.ShowCarruselTicketsHorizontal infiniteAdapter = new RecursosGraficos.ShowCarruselTicketsHorizontal(context,arr_tickets,position, locator,position,categoryId, categoryName, Funciones_Utilidades.Obtener_String_Key(context, "VALID_SINCE"), Funciones_Utilidades.Obtener_String_Key(context, "VALID_UNTIL"), Funciones_Utilidades.Obtener_String_Key(context, "TICKET_NUMBER"), Funciones_Utilidades.Obtener_String_Key(context, "CONDITIONS"));
					 viewPager.setAdapter(infiniteAdapter);
					 // A non-numeric or empty position throws NumberFormatException here; the
					 // catch below swallows it, leaving the pager with its adapter but without the
					 // frame and counter.
					 viewPager.setCurrentItem(Integer.valueOf(position));
					
					 FrameLayout fr1=new FrameLayout(context);
					 LinearLayout.LayoutParams mParams7 = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,(int)(height_mapa*0.83));
					 fr1.setLayoutParams(mParams7);			
					 // The frame needs a generated id so the counter can be positioned BELOW it.
					 fr1.setId(Utils.getNumberId());
					 lin_linea.addView(fr1);	

					titlePage = new TextView(context);
					RelativeLayout.LayoutParams relatTexto2 = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
					relatTexto2.addRule(RelativeLayout.BELOW,fr1.getId());
					titlePage.setLayoutParams(relatTexto2); 
					titlePage.setGravity(Gravity.CENTER_HORIZONTAL);
					
					// The counter is one-based: position "2" with 5 tickets shows "3/5".
					int numTickets= arr_tickets.size();
					int positionTicket= Integer.parseInt(position);
					positionTicket=positionTicket+1;
					Logger.debugSR1_Basic("testin app", positionTicket+"/"+numTickets );


					Funciones_Utilidades.Pon_Atributos_texto_Full(positionTicket+"/"+numTickets, context, "TICKETS_DETAIL_NUMBER_PAGES_FONT", titlePage, 4, 1, 0, 0, 0, 0);
							
					 lin_linea.addView(titlePage);	
					 
					 // Rewrites the counter from the selected page index on each swipe; numTickets
					 // is fixed at build time, so the total does not follow later changes to
					 // arr_tickets.
					 viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							int positionTicket= position;
							positionTicket=positionTicket+1;
							titlePage.setText(positionTicket+"/"+numTickets);		

						}
						
						@Override
						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}
						
						@Override
						public void onPageScrollStateChanged(int arg0) {
						}
					});
				}
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return lin_linea;
			
	}
	
	/**
	 * Posts to the UI thread of the MenuManager activity because tx_loading may only be changed
	 * there. Errors, such as tx_loading not yet being built, are printed and ignored.
	 */
	public static void cierraProgrees() {
		MenuManager.getMe().runOnUiThread(new Runnable() {

			public void run() {

		    	Logger.debugSR1_Full("testin app", "cierraProgrees" );
		    	 try {
					
					tx_loading.setVisibility(View.INVISIBLE);
		    	 }catch (Exception e) {
		    		 e.printStackTrace();
				}
		    	
		}});  
    }
	
	/**
	 * Sizes the carousel row to the full device height.
	 */
	public View pintaPantalla() {
		
		
		View vista=CargarFilaHorizontal(Utils.getHeightDevice(context));
		return vista;

		}
	
	@Override
	public void backTabButtonAction() {
		Log.i("por back", "action ticketsmain detail "+ ManagerInterno.getCurrentView());
		try{
			// Pops the navigation store to return to the previous view; any failure is ignored, so
			// the screen stays as it is.
			Almacen_Navegacion.Back_Navegation_View();
		}catch (Exception e) {
			
		}	
			
	}


	@Override
	public void nextTabButtonAction() {
	}


	@Override
	public void optionTabButtonAction(String pathActual, int controlDeVistas) {
	}
	
	/**
	 * Builds the carousel view and attaches it to Layout_Fondo in onPostExecute.
	 * A null view leaves the content layer empty.
	 */
	private class LoadingDialog extends AsyncTask<Integer, Void,Boolean> {
		/**
		 * Holds the view built in onPostExecute; it is reset in onPreExecute for each run.
		 */
		View vista_pantalla;

        public LoadingDialog(){

        }

        @Override
        protected void onPreExecute(){
             // Replaces the shared static mDialog with a new indeterminate, cancelable dialog in
             // the transparent style.
             mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
             mDialog.setIndeterminate(true);
             mDialog.setCancelable(true);    
             vista_pantalla=null;
             tx_loading.setVisibility(View.VISIBLE);
        }
        
        @Override
        protected void onPostExecute(Boolean result) {
        	// Guards against the fragment having been destroyed before this callback runs, since
        	// onDestroy nulls Layout_Fondo.
        	if (Layout_Fondo==null) {
        		return;
        	}
        	vista_pantalla=pintaPantalla();
        	if (vista_pantalla!=null) {
        		Layout_Fondo.addView(vista_pantalla);
			}
        	
        }

		@Override
		protected Boolean doInBackground(Integer... params) {
			// Returns at once, so onPostExecute follows almost immediately; the real work stays in
			// onPostExecute because views can only be built on the UI thread.
			return true;
		
		}
    }
	
	/**
	 * Loads the tickets in doInBackground and then, on the UI thread, fills the layout that
	 * matches the current template.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void,Boolean> {

        public CargandoInfoSegundoPlano(){
        
        }
        @Override
        protected void onPreExecute(){           
        }
         
        @Override
        protected void onPostExecute(Boolean result) {
        	 // Only templates 4 and 7 get the loading text and the carousel; for any other id
        	 // nothing is added to the screen.
        	 switch (id_Template) {
      		case 4:
      			try {
      				Cargar_Info_Template_Parques();
      			} catch (Exception e) {
      			}
      			break;
      		case 7:
      			try {
      				Cargar_Info_Template_Parques();
      			} catch (Exception e) {
      			}
      			break;
      		}
        	 
        }

		@Override
		protected Boolean doInBackground(Integer... params) {
			try {
				// The locator's tickets are fetched first and then filtered by category id into
				// arr_tickets. If either call throws, arr_tickets stays null from the reset in
				// onCreateView, and the carousel is left empty.
				FuncionesTicketing.getTicketsLocalizador(context, locator);	
				arr_tickets = FuncionesTicketing.getTicketsNodoActualByIdCategory(context, categoryId);	
			} catch (Exception e) {} 
			return true;

		}
    }

}
