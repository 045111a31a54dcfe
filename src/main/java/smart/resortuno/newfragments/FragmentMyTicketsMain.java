/*
 * Shows the ticket categories tied to a booking locator as a gallery inside a full-screen layered
 * container. onCreateView builds that container for templates 4 and 7. It then takes the locator
 * from the newest navigation entry or the last stored one, puts it in the nav bar title and starts
 * CargandoInfoSegundoPlano. That task fetches the locator's tickets and the category list off the
 * UI thread. Cargar_Info_Template_Parques then shows a sync message and starts LoadingDialog,
 * which builds the gallery with pintaPantalla, adds it to Layout_Fondo and hides the message. The
 * views, context and category list are static, so every instance of the fragment shares them and
 * the latest onCreateView replaces them.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.communication.ImageManager;
import smart.resortuno.db.CustomParkDbAdapter;
import smart.resortuno.elment_interface.UtilsElementInterfaces;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.ticketing.MyTicketsData;
import smart.resortuno.ticketing.TicketCategoriaExtend;
import smart.resortuno.ticketing.TicketItem;

/**
 * Implements TabButtonControl so the tab bar's back button returns through the navigation store;
 * the next and option actions do nothing.
 */
public class FragmentMyTicketsMain extends Fragment implements TabButtonControl, FragmentControl {
	// ACTION //
	public static View vista_pantalla = null;
	ImageManager ImManager;
	/**
	 * Filled by CargandoInfoSegundoPlano; because it is static, a failed fetch leaves the list
	 * from an earlier load in place.
	 */
	static ArrayList<TicketCategoriaExtend> arr_categoria_extend;
	
	boolean pulsa_boton_buy = false;
	JSONObject json_strings_server;
	JSONArray json_frontpage = null;
	ArrayList<TicketItem> arr_tickets;
	ArrayList<Long> arraytimestamps;
	int dia_hoy = 0;
	boolean hoy_hay_custom = false;
	SharedPreferences userData,night_shared;
	int posicion_night = 0;
	MyTicketsData myTicket;

	JSONArray jsonarr_lista_precios, jsonarr_lista_turnos;
	JSONArray jsonarr_categorias, jsonarr_atractions_ids, jsonarr_categorias_ids, jsonarr_ids_timest;
	JSONArray jsonarray_hoy;
	// VIEWS //
	static View view = null;
	static RelativeLayout rel_scroll_categorias;
	static RelativeLayout rel_scroll_inside;
	static Button botonNext;
	static EditText editLocator;
	static EditText editMail;
	static TextView textLocator;
	static TextView textMail;
	static RelativeLayout Relative_Inferior;
	static LinearLayout Layout_Inferior_Botones;

	RelativeLayout lin_pastilla;
	static ScrollView ScrollView_Botones;
	static LinearLayout Layout_Botones;
	RadioGroup radiogroup_scroll, radiogroup_scroll_parques;
	RadioGroup viewCal;
	LinearLayout relative_noresults;
	LinearLayout rel_calendario;
	LinearLayout relative_webview;
	Button btn_cal_ok;
	ImageView im_noresults;
	TextView tx_dia, tx_close, tx_open, tx_closed, tx_open_hour, tx_closed_hour;
	static TextView text_title_desc;
	WebView webview_carrito;
	TextView text_title;
	TextView texto_noresults;
	Typeface font_titulo;
	String str_fromserver_noresults;
	String str_fromserver_pleasewait;
	
	// CONTEXT //
	static Context context;

	int altura_fila = 50;
	JSONObject jsonfonts = null;

	String tickets_shared_str, lista_precios;

	/**
	 * Booking locator used to fetch tickets and shown as the nav bar title; it is final before the
	 * background load starts.
	 */
	String locator;

	// VARIABLES //

	String str1_fromserver_ok = "";
	String str_fromserver_dont_have_tickets_yet = "", str_fromserver_have_qr = "", str_fromserver_have_locator = "",
			str_fromserver_qr_error = "", str_fromserver_entry_data = "", str_fromserver_mail = "", str_fromserver_locator = "",
            str_fromserver_next = "", str_fromserver_must_fill = "";
	static String str_fromserver_sync_tickets = "";
	static String str_fromserver_my_tickets = "";


	static int id_Template;

	static int height_device = 800;
	static int width_device = 480;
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
	static String nameTituloGlobal = "";
	String complex_name_app_hotel;
	static boolean no_categorias;

	String dia_escogido;
	static int categoria_global;
	static String name_global_mapa = "";
	static CustomParkDbAdapter db2;
	String open_global = "", close_global = "";
	String lista_turnos = "";

	Calendar cal_escogido;
	TimeZone tz;
	String url_buy_tickets = null;

	long timestamp_hoy;

	/**
	 * Bottom layer of the stack built in Cargar_Template_Parques; tx_loading sits above it and
	 * Layout_Fondo, which receives the gallery, sits on top.
	 */
	static LinearLayout Layout_Fondo_background;
	static LinearLayout Layout_Fondo;
	static RelativeLayout Rel_Layout_Fondo;
	static LinearLayout Layout_Tickets;

	static TextView tx_loading;

	public static ProgressDialog mDialog = null;
	static Animation rotation;
	static String str_fromserver_noconnection;
	static TextView TextView_SubTitulo;
	static TextView TextView_Titulo;
	SharedPreferences sharedparks;

	/**
	 * Returns the context captured from the container in onCreateView rather than the host's, so
	 * it stays null until some instance has created its view.
	 */
	@Override
	public Context getContext() {
		return context;
	}


	// Lifecycle OVERRIDE //

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Frees the drawables under the shared root view and drops the reference; any failure in this
	 * cleanup is ignored, so destruction always completes.
	 */
	@Override
	public void onDestroy() {

		super.onDestroy();

		try {
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			view = null;
			System.gc();
		} catch (Exception e) {
		}

	}

	/**
	 * Returns the static view, which is rebuilt only for templates 4 and 7; for any other id it
	 * returns whatever an earlier call left there.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try {
			
			id_Template = TemplateType.getTemplateEstablishment();
			// Needs to be set here because the locator lookup and fallback below pass it to
			// FuncionesTicketing.
			context = container.getContext();
			
			CargarTemplate(container, id_Template);

			Gestion_Nav_Bar.HideALLOnlyLeft();

			NavegacionMenuManager.setBackTabNuevoManager();
			
		} catch (Exception e) {
		}

		// The locator comes from the newest navigation entry and, when not empty, is also stored as
		// the last selected one. With no entry, or if reading it throws, a single space is used instead.
		if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
			try {
				locator = Almacen_Navegacion.Obtener_Ultimo_Elemento()
						.Obtener_Parametro("locator");
				if (Utils.checkStr(locator))
					FuncionesTicketing.setLastLocatorTicket(FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED, locator, context);
			} catch (Exception e) {
				e.printStackTrace();
				locator = " ";
			}

		} else {
			locator = " ";
		}
		// Fall back to the last selected locator
		if (!Utils.checkStr(locator))
		{
			locator = FuncionesTicketing.getLastLocatorTicket(context, FuncionesTicketing.LAST_TICKET_LOCATOR_SELECTED);
			Logger.debugSR1_Basic("locator", "en 4 " + locator);
		}

		// The title is set from the locator right away, before tickets load, so it appears even if
		// the fetch fails.
		nameTituloGlobal = locator;
		Gestion_Nav_Bar.ChangeTextNavBar(nameTituloGlobal);
		// Started only after locator is final, because the task reads that field.
		new CargandoInfoSegundoPlano().execute();
		return view;
	}

	/**
	 * Loads ticket data off the UI thread, then hands drawing to Cargar_Info_Template_Parques on
	 * the UI thread.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano() {
			super();
		}

		@Override
		protected Boolean doInBackground(Integer... params) {

			try {

				// Tickets for the locator are fetched before the category list is read; an
				// exception in either call skips the rest and is swallowed, and the task still
				// returns true.
				FuncionesTicketing.getTicketsLocalizador(context, locator);

				arr_categoria_extend = FuncionesTicketing.getTicketCategoriasExtend(context);
			} catch (Exception e) {
			}

			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			// Templates 4 and 7 take the same path; for any other id neither the sync message nor
			// the gallery is shown.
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
		protected void onPreExecute() {
		}
	}

	/**
	 * Exceptions from the navigation store are swallowed, so a failed back leaves the screen as it
	 * is.
	 */
	@Override
	public void backTabButtonAction() {
		Log.i("por back", "action tickets main");
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}

	}

	@Override
	public void nextTabButtonAction() {

	}

	@Override
	public void optionTabButtonAction(String NumOption, int type) {

	}

	/**
	 * Builds and stores the static root view; since the static field is returned, an unsupported
	 * id or a build exception returns the previous view.
	 */
	public static View CargarTemplate(ViewGroup container,
			int idTemplate) {


		switch (idTemplate) {
		case 4:
			try {
				view = Cargar_Template_Parques(container);
			} catch (Exception e) {
			}
			break;
		case 7:
			try {
				view = Cargar_Template_Parques(container);
			} catch (Exception e) {
			}
			break;
		}

		return view;
	}
	
	/**
	 * RelativeLayout children with no position rules overlap, and later ones draw on top, so the
	 * order is background, loading text, then Layout_Fondo where the gallery goes.
	 */
	public static View Cargar_Template_Parques(ViewGroup container) {
		View view;

		Context context = container.getContext();

		LinearLayout contenedor = new LinearLayout(context);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contenedor.setLayoutParams(param);
		// Setting a click listener makes the container clickable, so taps on empty areas are
		// consumed here instead of reaching views beneath.
		contenedor.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});

		Rel_Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams param_rel = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Rel_Layout_Fondo.setLayoutParams(param_rel);


		tx_loading = new TextView(context);
		LinearLayout.LayoutParams param_text = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		tx_loading.setLayoutParams(param_text);


		Layout_Fondo_background = new LinearLayout(context);
		LinearLayout.LayoutParams param_fondo_back = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo_background.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo_background.setLayoutParams(param_fondo_back);

		Layout_Fondo = new LinearLayout(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		// Shares the LayoutParams object of Layout_Fondo_background; both fill the parent.
		Layout_Fondo.setLayoutParams(param_fondo_back);

		Rel_Layout_Fondo.addView(Layout_Fondo_background);
		Rel_Layout_Fondo.addView(tx_loading);
		Rel_Layout_Fondo.addView(Layout_Fondo);

		contenedor.addView(Rel_Layout_Fondo);

		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_TICKETS_IMAGE");

		view = contenedor;
		return view;
	}

	/**
	 * Runs from onPostExecute on the UI thread and touches tx_loading and Layout_Fondo, so
	 * CargarTemplate must already have created them.
	 */
	public void Cargar_Info_Template_Parques() {

		str_fromserver_sync_tickets = Funciones_Utilidades.Obtener_String_Key(
				context, "SYNCHRONIZING_TICKETS");


		// The message is the server string for SYNCHRONIZING_TICKETS with "..." appended; if that
		// key resolves to "Syncing", the text shown is "Syncing...".
		Funciones_Utilidades.Pon_Atributos_texto_Full(str_fromserver_sync_tickets + "..." , context, "TICKETS_SYNC_TITLE_FONT", tx_loading, 4, 17,0, 0, 0, 0);
		tx_loading.setVisibility(View.VISIBLE);

		// As with the container, the empty listener makes Layout_Fondo clickable so taps on it are
		// consumed.
		Layout_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});


		try {
			// onPostExecute builds the gallery with pintaPantalla and attaches it, on the UI thread.
			TaskHelper.execute(new LoadingDialog().execute());
		} catch (Exception e) {
		}
	}



	/**
	 * doInBackground does no work; the task only places gallery building in onPostExecute, after
	 * onPreExecute has shown the loading text.
	 */
	private class LoadingDialog extends AsyncTask<Integer, Void, Boolean> {
		
		public LoadingDialog() {
			super();

		}
		
		@Override
		protected void onPreExecute() {
			tx_loading.setVisibility(View.VISIBLE);
			vista_pantalla = null;
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			Logger.debugSR1_Full("testin app", "pinta onpost");
			// onPostExecute runs on the UI thread, which lets the new view be added to
			// Layout_Fondo directly.
			vista_pantalla = pintaPantalla();

			if (vista_pantalla != null) {
				Layout_Fondo.addView(vista_pantalla);
			}
			
			cierraProgrees();
			
		}
		
		@Override
		protected Boolean doInBackground(Integer... params) {
			Logger.debugSR1_Full("testin app", "acaba background");
			return true;
		}
	}

	/**
	 * Posts the hide through MenuManager's activity so it can be called from any thread; INVISIBLE
	 * keeps tx_loading's place in the layout but stops drawing it.
	 */
	public static void cierraProgrees() {

		MenuManager.getMe().runOnUiThread(new Runnable() {

			@Override
			public void run() {

				
				Logger.debugSR1_Full("testin app", "cierraProgrees");
				// Hide the loading text once the task is done
				try {

						tx_loading.setVisibility(View.INVISIBLE);

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	
	/**
	 * Returns null when the list is null (the logging line throws and the catch returns null),
	 * when it is empty, or when building the gallery throws; callers add the view only when it is
	 * not null.
	 */
	public View pintaPantalla() {
		View contenedor = null;

		try {

			Logger.debugSR1_Full("testin app", "tamano categorias " + arr_categoria_extend.size());

			if(arr_categoria_extend != null )
				if(arr_categoria_extend.size() > 0)
				{
		    		Log.d("ACTIVIDADES", "ArrayListCalendar_Fecha_Extend size: " + arr_categoria_extend.size());


					// The gallery gets the full device width and 90% of the device height; for
					// example, a height of 800 px gives (int) 720.0 = 720.
					contenedor = UtilsElementInterfaces.ViewGalleryTickets(context, Utils.getWidthDevice(context),
							(int) (Utils.getHeightDevice(context)*0.9), arr_categoria_extend, 0, Utils.getNumberId(), locator);
				}

		} catch (Exception e) {
		}

		return contenedor;
	}


	/**
	 * Navigates back through the same store as backTabButtonAction, but without a try/catch, so a
	 * failure there reaches the caller.
	 */
	public static void btn_back_pinta(int int_identificador) {

		Almacen_Navegacion.Back_Navegation_View();

	}


}
