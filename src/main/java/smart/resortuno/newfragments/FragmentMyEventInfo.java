/*
 * Shows one congress's summary screen: a scrolling column with a header image, the event name and
 * a stack of cards for info, about, activities, speakers, sponsors and attendants, plus popups for
 * LinkedIn linking, entering a profile name and leaving the congress. onCreateView builds the
 * empty layout and reads the event id from the last navigation entry, then updateAttendants either
 * reloads local sync data directly or requests attendants, whose reply reaches onResponse and is
 * merged into MenuManager.user_sync_data before the same reload. The reload task fills the static
 * event and list fields, Cargar_Info_Template_SR1 decides which sections exist, and a second task
 * builds one card per section on the UI thread and appends them to Layout_Botones. All state is
 * held in static fields shared by the static helpers, the popup callbacks and the network
 * callback, so the order of these calls matters.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.events.FuncionesEventsParseo;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.lib.UtilsLogin;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.loading.Loading;
import smart.resortuno.mask.FragmentEventExitMask;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventActivity;
import smart.resortuno.moduloUserSync.EventActivityCalendar;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.EventCompany;
import smart.resortuno.moduloUserSync.EventSpeaker;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.social.LinkedinConnections;
import smart.resortuno.social.LinkedinSyncDialogFragment;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.webservices.WebServices;

/**
 * Acts as the tab-button handler, the popup-result receiver (optionTabButtonAction and
 * optionTabButtonActionExtends) and the web-service callback (onResponse), so the navigation bar,
 * AlertSR1 dialogs and WebServices all report back to this one class.
 */
public class FragmentMyEventInfo extends Fragment implements TabButtonControl, FragmentControl, NetworkInterface, FragmentControlExtends{

	/**
	 * Header image at the top of the card column, sized to 37.5% of the device width; its picture
	 * is set only after the cards are built, in CargandoInfoSegundoPlanoLayouts.onPostExecute.
	 */
	static CacheImageView ImageView_Principal_Destacada;
	static CacheImageView imageUserViewDefecto;

	/**
	 * Event name row; its text is filled by Cargar_Info_Template_SR1 once the event has been
	 * loaded.
	 */
	static TextView TextView_Congreso_Name;
	
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Fondo;
	/**
	 * Event loaded by CargandoInfoSegundoPlano from MenuManager.user_sync_data; set to null when
	 * that load throws, which makes Cargar_Info_Template_SR1 stop before building any cards.
	 */
	static Event event;
	/**
	 * Calendar entries derived from the event's activities; the activities card shows at most
	 * three of them and openDetail reads the first upcoming date recorded from them.
	 */
	static ArrayList<EventActivityCalendar> arr_activities_calendar;
	static ArrayList<EventActivity> arr_activities;
	static ArrayList <EventSpeaker> arr_speakers;
	static ArrayList <EventCompany> arr_companies;
	static ArrayList<EventAttendant> arr_attendants;
	/**
	 * LinkedIn ids of listed attendants that are not yet stored as connections; rebuilt when the
	 * attendants card is built and sent to LinkedinConnections by connectionsLinkedin.
	 */
	static ArrayList<String> arr_ids_linkedin_news;
	/**
	 * Layout_Botones receives the finished cards in list order.
	 */
	static LinearLayout Layout_Botones,Layout_Inferior_Botones;
	
	static Context context;
	static View view;
	
	/**
	 * Event id taken from the "item" navigation parameter; it keys the sync-data lookup, the web
	 * calls and the per-event shared-preference entries.
	 */
	static int itemIdEvent;
	/**
	 * Set from the optional "map" navigation parameter; a value that does not parse leaves the
	 * previous value in place.
	 */
	static int Hay_mapa;
	/**
	 * Template chosen by TemplateType; only 4 and 7 build a layout, and only 4 has a logout button
	 * and shows the exit mask.
	 */
	static int id_Template;
	/**
	 * Progress dialog shown while the LinkedIn link request runs; onResponse closes it for every
	 * reply.
	 */
	static ProgressDialog mDialog;
	/**
	 * This fragment as a NetworkInterface, kept static so the static helpers can hand it to
	 * WebServices and attendant rows as the callback.
	 */
	static NetworkInterface net;
	
	static ArrayList<Item_Map> Obtener_Todos_Item_Map;
	/**
	 * Map target built by the info card when the event's place points at an item with coordinates;
	 * aMapa uses it and does nothing for such events while it is null.
	 */
	static Item_Map itemmap;
	/**
	 * Date of the first calendar entry that is not yet past; openDetail passes it as "position" to
	 * the timetable, and it stays empty when every entry is past.
	 */
	static String primera_date_activity_calendar="";
	
	/**
	 * Releases the drawables of the root view and clears the static references to it so the
	 * bitmaps can be collected; any failure during cleanup is ignored.
	 */
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;
			System.gc();
		}
		catch(Exception e)
		{
			
		}
	}
	
	
	
	/**
	 * The order matters: the template is read first, CargarTemplate sets the static view that is
	 * returned at the end, and the navigation parameters must be read before updateAttendants
	 * starts loading data for itemIdEvent.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		try{
			
			// Read before anything else because CargarTemplate, the tab actions and both loading
			// tasks branch on this value.
			id_Template = TemplateType.getTemplateEstablishment();
			
			
			// Stored statically because every static helper, card builder and popup in this class
			// resolves strings, sizes and the Activity from it.
			context = container.getContext();
			CargarTemplate(container,id_Template);
			net = this;
			Obtener_Todos_Item_Map = new ArrayList<Item_Map>();
			arr_ids_linkedin_news = new ArrayList<String>();
			imageUserViewDefecto = null;
			// Cleared here so a previous screen's timetable date cannot leak into this event's
			// detail navigation.
			primera_date_activity_calendar = "";
			
			
		}
		catch(Exception e)
		{
			
		}
		
		try
		{
			// The last navigation entry is the one pushed by whoever opened this screen, and it
			// carries this screen's parameters.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				Navegacion navegacion;
				navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				try
				{
					Hay_mapa = Integer.valueOf(navegacion.Obtener_Parametro("map"));
					
				}
				catch(Exception e)
				{
					
				}
				
				// An "item" value that does not parse throws into the outer catch, which also
				// skips updateAttendants, so no data is loaded and no cards are built.
				itemIdEvent = Integer.valueOf(navegacion.Obtener_Parametro("item"));
			}
			
				
			// Starts the load chain that ends with the cards being built, either immediately from
			// local data or after the attendants request answers.
			updateAttendants();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Resets the shared selected-day index to 0 each time this screen is created.
		FuncionesEvents.LAST_ACTIVITY_CALENDAR_DAY_POSITION_SELECTED=0;
		
		
		return view; 
	}
	
	/**
	 * Back button: pops one navigation step; failures are ignored.
	 */
	@Override
	public void backTabButtonAction() {

		try{
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch(Exception e)
		{
			
		}
	}
	
	/**
	 * Template 4 puts the logout image on the right of the nav bar, so its right button asks to
	 * leave the congress; every other template opens the event's location on the map.
	 */
	@Override
	public void nextTabButtonAction() {
		
		if(id_Template != 4)
		{
			try
			{
				aMapa();
			}
			catch(Exception e)
			{

			}
		}
		else
		{
			llamadaSalirCongreso();
		}
	}
	
	//TEMPLATE
	
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		
		
		// Only templates 4 and 7 build a layout, and they differ only in that 4 loads the logout
		// image on the right of the nav bar; for any other value view keeps whatever it last held.
		if(id_Template == 4)
		{
			try {
				
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
			Gestion_Nav_Bar.ChangeTextNavBar("");
			Gestion_Nav_Bar.LoadImagenRightNavBarKey("CONGRESS_MENU_LOGOUT_IMAGE", 0.05, 0.06, 0.08,0.1,0.1,0.08,false);
			NavegacionMenuManager.setBackTabNuevoManager();
			// Must run before the background image request because Cargar_Template_SR1 is what
			// creates Layout_Fondo, the view that receives that image.
			view=Cargar_Template_SR1(container);
			
			
			Funciones_Utilidades.Obtener_Image_Template (context,Layout_Fondo,
					2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
					Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
				
			} catch (Exception e) {
			}
			
		}
		else if(id_Template == 5)
		{
			
		}
		else if(id_Template == 7)
		{
			
			try {
				
			Gestion_Nav_Bar.HideALLOnlyLeft();
			Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
			Gestion_Nav_Bar.ChangeTextNavBar("");
			NavegacionMenuManager.setBackTabNuevoManager();
			view=Cargar_Template_SR1(container);

			Funciones_Utilidades.Obtener_Image_Template (context,Layout_Fondo,
					2,"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE",
					Utils.getTamanioImageDownload(1,context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
				
			} catch (Exception e) {
			}
			
			
		}
		
		
		return view;
	}
	
	//CARGAR TEMPLATE SR1
	///////////////////////////////////////////////////////////////////////////////////
	public static View Cargar_Template_SR1(ViewGroup container)
	{
		
		// Builds root LinearLayout, ScrollView and vertical Layout_Fondo, which holds the header
		// image, the name row and Layout_Botones; it fills the static view fields the other
		// methods write into and returns the root.
		Context context_aux = container.getContext();
		View view = null;

		LinearLayout Contenedor_Mensajes_Fondo=new LinearLayout(context_aux);
		Contenedor_Mensajes_Fondo.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// A click listener that does nothing makes the root clickable, so taps on empty areas stop
		// here instead of reaching views underneath.
		Contenedor_Mensajes_Fondo.setOnClickListener(new View.OnClickListener() { @Override  public void onClick(View v) { } });
	
		ScrollView_General = new ScrollView(context_aux);
		FrameLayout.LayoutParams lp_scroll=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(lp_scroll);
		// Hides the scroll bar; the content still scrolls.
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		
		Contenedor_Mensajes_Fondo.addView(ScrollView_General);

		//INCIALIZAR Y DIMENSIONAR
		Layout_Fondo= new LinearLayout(context_aux);
		LinearLayout.LayoutParams lp_fondo=new  LinearLayout.LayoutParams(
		        LinearLayout.LayoutParams.MATCH_PARENT,
		        LinearLayout.LayoutParams.MATCH_PARENT
		);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(lp_fondo);
		ScrollView_General.addView(Layout_Fondo);
		
		// FIN INCIALIZAR Y DIMENSIONAR
		
		//CARGAR FONDO TEMPLATE
		
		RelativeLayout RelativeLayout_Fondo = new RelativeLayout(context_aux);
		RelativeLayout.LayoutParams lp_RelativeLayout_Fondo=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		RelativeLayout_Fondo.setLayoutParams(lp_RelativeLayout_Fondo);
		Layout_Fondo.addView(RelativeLayout_Fondo);



		////IMAGE PRINCIPAL_DESTACADA
		
		ImageView_Principal_Destacada = new CacheImageView(context_aux);
		// Height is 37.5% of the device width, e.g. 1080 px wide gives 405 px; the same value is
		// passed when the header picture is requested.
		RelativeLayout.LayoutParams lp_ImageView_Principal_Destacada=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
		        (int)(Utils.getWidthDevice(context_aux)*0.375)
				);
		
		ImageView_Principal_Destacada.setLayoutParams(lp_ImageView_Principal_Destacada);
		RelativeLayout_Fondo.addView(ImageView_Principal_Destacada);
		
		
		//NOMBRE CONGRESO
		
		RelativeLayout RelativeLayout_Congreso_Name = new RelativeLayout(context_aux);
		RelativeLayout.LayoutParams lp_RelativeLayout_Congreso_Name=new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
				);
		RelativeLayout_Congreso_Name.setLayoutParams(lp_RelativeLayout_Congreso_Name);
		
		int Tamanio_Margen_Pastillas=Utils.getTamanioMargenTemplatePorcent(context_aux); 
		// The name spans the device width minus one template margin on each side, e.g. 1080 - 2*40
		// = 1000 px.
		RelativeLayout.LayoutParams lp_textView_Congreso=new RelativeLayout.LayoutParams(
				(Utils.getWidthDevice(context_aux) - 2*Tamanio_Margen_Pastillas),
		        RelativeLayout.LayoutParams.WRAP_CONTENT
				);
		TextView_Congreso_Name = new TextView(context_aux);
		TextView_Congreso_Name.setLayoutParams(lp_textView_Congreso);
		RelativeLayout_Congreso_Name.addView(TextView_Congreso_Name);
		Layout_Fondo.addView(RelativeLayout_Congreso_Name);
		
		
		//BOTONES
		Layout_Botones = new LinearLayout(context_aux);
		LinearLayout.LayoutParams lp_ListView=new  LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT
				);
		int Tamanio_Margen_Template=Utils.getTamanioMargenTemplate(context_aux);
		// Bottom margin below the card column keeps the last card off the screen edge.
		lp_ListView.setMargins(0, 0, 0, Tamanio_Margen_Template);

		Layout_Botones.setOrientation(LinearLayout.VERTICAL);
		// Keeps the card area at least half the screen tall while it is still empty, before the
		// cards are appended.
		Layout_Botones.setMinimumHeight((int)(Utils.getHeightDevice(context_aux)*0.50));
		Layout_Botones.setLayoutParams(lp_ListView);
		Layout_Fondo.addView(Layout_Botones);
		

		view=Contenedor_Mensajes_Fondo;
		return view;

	}
	
	/**
	 * Runs after CargandoInfoSegundoPlano has loaded the event: it sets the nav title and event
	 * name, lists the sections that have data and starts CargandoInfoSegundoPlanoLayouts to build
	 * their cards.
	 */
	public static void Cargar_Info_Template_SR1() {
		
		try{
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"MODULE_CONGRESSES"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
			
			int Tamanio_Margen_Pastillas_Congreso=(int)((Utils.getTamanioMargenTemplatePorcent(context))*1.3);
			// With a null event this throws inside the try, the stack trace is printed, and the
			// null check below then stops before any section is listed.
			Funciones_Utilidades.Pon_Atributos_texto_Full(""+event.getname(),context,"EVENT_NAME_MY_CONGRESSES_FONT",TextView_Congreso_Name,4,1,0,Tamanio_Margen_Pastillas_Congreso,0,0);
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		if(event == null)
		{
			return;
		}
		// Info and about are always listed; each optional section is added only when its list is
		// non-empty. For example no speakers and two sponsors gives info, about, activities (if
		// any calendar entries), companies; this order fixes both the card order and which card is
		// last.
		jsonarr_lista = new JSONArray();
		jsonarr_lista.put("info");
		jsonarr_lista.put("about");
		
		Logger.debugSR1_Full("EVENT","arr_activities_calendar.size: "+arr_activities_calendar.size(),"");
		if(arr_activities_calendar != null && arr_activities_calendar.size() > 0)
		{
			jsonarr_lista.put("activities");
		}
		if(arr_speakers != null && arr_speakers.size() > 0)
		{
			jsonarr_lista.put("speakers");
		}
		
		if(arr_companies != null && arr_companies.size() > 0)
		{
			jsonarr_lista.put("companies");
		}
		
		if(arr_attendants != null && arr_attendants.size() > 0)
		{
			jsonarr_lista.put("attendants");
		}
		
		// Cards are built through this task so the per-section work is queued on the UI thread one
		// card at a time.
		CargandoInfoSegundoPlanoLayouts CargandoInfoSegundoPlanoLayouts = new CargandoInfoSegundoPlanoLayouts() ;
		CargandoInfoSegundoPlanoLayouts.execute();

	}
	
	
	
	/**
	 * Section names in display order, shared by Cargar_Info_Template_SR1 that fills it, the
	 * layouts task that walks it and ObtenerPastilla that compares the position with its last
	 * index.
	 */
	static JSONArray jsonarr_lista ;
	/**
	 * Builds the card for one section: an outer vertical layout with side margins, a background
	 * frame, then the card body with a header row (icon and title), a content column and a
	 * trailing link; an exception stops building and the partly built view is still returned.
	 */
	public static View ObtenerPastilla(final String seccion,final int posicion)
	{
		
		View view = new LinearLayout(context);
		LinearLayout.LayoutParams lp_contenedor_pastilla=new  LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
						);
		int Tamanio_Margen_Horizontal=Utils.getTamanioMargenLateralPastillasEvents(context);
		((LinearLayout)view).setOrientation(LinearLayout.VERTICAL);
		lp_contenedor_pastilla.setMargins(Tamanio_Margen_Horizontal, 0, Tamanio_Margen_Horizontal, 0);
		view.setLayoutParams(lp_contenedor_pastilla);
		
		try
		{
			
			// Tells whether the trailing "view more" link is added; only the info section turns it
			// off.
			boolean hay_ok = true;
			// Card width used for the background image, e.g. 1080 px wide with a 40 px side margin
			// gives 1000 px.
			int Width_Pastilla = Utils.getWidthDevice(context) - Tamanio_Margen_Horizontal*2;
			int Height_About = (int)(Utils.getHeightDevice(context)*0.4);
			int Height_Speakers_Attendants = (int)(Utils.getHeightDevice(context)*0.6);
			int Tamanio_Margen_Template=Utils.getTamanioMargenTemplatePorcent(context);
			
			/////
			LinearLayout.LayoutParams lp_Pastilla=new  LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT
					);
			LinearLayout Pastilla = new LinearLayout(context);
			Pastilla.setOrientation(LinearLayout.VERTICAL);
			Pastilla.setLayoutParams(lp_Pastilla);
			
			// Title width is 84% of the width minus 10% of the height, e.g. on 1080x1920 that is
			// 907 - 192 = 715 px, with a height of 8% of the height, 153 px.
			RelativeLayout.LayoutParams lp_Texto=new  RelativeLayout.LayoutParams(
							(int)(Utils.getWidthDevice(context)*0.84) - (int)(Utils.getHeightDevice(context)*0.10),
							(int)(Utils.getHeightDevice(context)*0.08)
							);
			
			LinearLayout.LayoutParams lp_contenedor2=new  LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
					);
			
			LinearLayout ContenedorFondo = new LinearLayout(context);
			// The last card in jsonarr_lista also gets a bottom margin, 80% of the side margin, so
			// the column does not end flush; the others only get the top margin.
			if(posicion == jsonarr_lista.length() - 1)
			{
				lp_contenedor2.setMargins(0,(int)(Tamanio_Margen_Horizontal*0.80), 0, (int)(Tamanio_Margen_Horizontal*0.80));
			}
			else
			{
				lp_contenedor2.setMargins(0,(int)(Tamanio_Margen_Horizontal*0.80), 0, 0);
			}
			
			
			ContenedorFondo.setLayoutParams(lp_contenedor2);
			
			int heght_blue = 0;
			// The info card has no header row, so its header height is 0; every other card gets a
			// header 7% of the screen height tall.
			if(seccion.equals("info"))
			{
				heght_blue = 0;
			}
			else
			{
				heght_blue = (int)(Utils.getHeightDevice(context)*0.07);
			}
			
			LinearLayout.LayoutParams lp_contenedor=new  LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					heght_blue
					);
			int Padding_Izquierdo = (int)(Utils.getWidthDevice(context)*0.05);
			int Padding_superior = (int)(Utils.getHeightDevice(context)*0.01);
			
			lp_contenedor.setMargins(Padding_Izquierdo, Padding_superior, 0, 0);
			
			
			LinearLayout Contenedor_Azul = new LinearLayout(context);
			Contenedor_Azul.setLayoutParams(lp_contenedor);
			Contenedor_Azul.setOrientation(LinearLayout.HORIZONTAL);
			
			int Height_Imagen_Azul = (int)(Utils.getHeightDevice(context)*0.04);
			
			// Companies and activities show no header icon, so the icon view is sized 0 by 0.
			if(seccion.equals("companies") || seccion.equals("activities"))
			{
				Height_Imagen_Azul = 0;
			}
			
			CacheImageView ImageView = new  CacheImageView (context);
			RelativeLayout.LayoutParams lp_imageview=new RelativeLayout.LayoutParams(
					Height_Imagen_Azul,
					Height_Imagen_Azul
					);
			ImageView.setLayoutParams(lp_imageview);
			Contenedor_Azul.addView(ImageView);
			//TEXTO
			
			TextView text_view = new TextView(context);
			text_view.setLayoutParams(lp_Texto);
			Contenedor_Azul.addView(text_view);
			Contenedor_Azul.setGravity(Gravity.CENTER_VERTICAL);
			
			Pastilla.addView(Contenedor_Azul);
			
			//CONTENIDO
			LinearLayout LinearLayout_contenido = new LinearLayout(context);
			LinearLayout.LayoutParams lp_LinearLayout_contenido = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			LinearLayout_contenido.setLayoutParams(lp_LinearLayout_contenido);
			LinearLayout_contenido.setOrientation(LinearLayout.VERTICAL);
			Pastilla.addView(LinearLayout_contenido);
			
			TextView TextView_leer_mas = new TextView(context);
			TextView_leer_mas.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
			
			//INFORMACION
			if(seccion.equals("info"))
			{
				String start_date = event.getstartDate();
				String end_date = event.getendDate();
				
				// Both dates are shortened by UtilsDates before being joined as "start - end" in
				// the first info row.
				start_date = UtilsDates.getShortDateEvents(start_date, true);
				end_date = UtilsDates.getShortDateEvents(end_date, true);
				
				String titulomapa = "";
				Logger.debugSR1_Basic("EVENT", "place "+event.getplace());
				// A place of -1 or 0 means the event has no linked item, so its own coordinates
				// decide the location row: it is hidden only when both coordinates are -1 or both
				// are 0. For example lat 40.4, lon -3.7 shows it; lat 0, lon 0 hides it.
				if(event.getplace() == -1 || event.getplace() == 0)
				{
					if(event.getlongitude() != -1 || event.getlatitude() != -1)
					{
						if(event.getlongitude() != 0 || event.getlatitude() != 0)
						{
							titulomapa = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"TAP_HERE_TO_SEE_LOCATION");
						}
						else
						{
						titulomapa = "";	
						}
					}
					else
					{
						titulomapa = "";
					}
					
				}
				else
				{
					try
					{
						Logger.debugSR1_Basic("EVENT", "intenta conseguir place");
						// Cleared on every build so aMapa cannot use a target left over from a
						// previous event.
						itemmap = null;
						int id_modulo = event.getModuloPlace();
						// When the event does not carry the place's module, it is looked up from
						// the place item id.
						if(id_modulo == -1 || id_modulo == 0)
						{
							id_modulo = Funciones_Utilidades.Obtener_ModuloFromItem(context, event.getplace());
						}
						
						
						// The place's coordinates must pass the same not-both-minus-one and
						// not-both-zero checks before itemmap is built from it.
						Modulo_Generico modulo_generico = Funciones_Utilidades.Obtener_Item_Modulo_Reducido_Congreso(id_modulo, event.getplace(), context, "", "");
						
						if(modulo_generico != null)
						{
							if(modulo_generico.getlatitud() != -1 || modulo_generico.getlongitud() != -1)
							{
								if(modulo_generico.getlongitud() != 0 || modulo_generico.getlatitud() != 0)
								{
									itemmap = new Item_Map(event.getplace(), id_modulo, modulo_generico.getid_Categoria(), event.getplace(),
											modulo_generico.getlongitud(),modulo_generico.getlatitud() , 0,modulo_generico.getid_hotel(), 
											modulo_generico.gettitulo(),modulo_generico.getsubtitulo(),
											modulo_generico.getid_icon(),
											modulo_generico.getimages(), 0);
								}
								
							}
							
						}
						
						// When no itemmap was built this throws, the catch prints it, titulomapa
						// stays empty and the location row is left out.
						titulomapa = itemmap.gettitulo();
						
						Logger.debugSR1_Basic("EVENT", "titulomapa mapa "+titulomapa);
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
				}
				
				// The first argument selects the row kind: 0 for the date range, 1 for the
				// location, 2 for the Twitter URL and 3 for the hashtag; the later rows appear
				// only when their text passes Utils.checkStr.
				LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(0,start_date+" - "+end_date,context));
				if(Utils.checkStr(titulomapa))
				{
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(1,titulomapa,context));
				}
				if(Utils.checkStr(event.getTwitterUrl()))
				{
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(2,event.getTwitterUrl(),context));
				}
				if(Utils.checkStr(event.getTwitterHashtag()))
				{
					LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaInformation(3,event.getTwitterHashtag(),context));
				}
				// The info card has no link to a detail screen.
				hay_ok = false;
				
			}
			else if(seccion.equals("activities"))
			{
				try
				{
					// Walks the calendar in order and keeps entries whose date plus end time
					// UtilsDates reports as not yet past, recording the first kept date and
					// stopping once three are kept.
					ArrayList<EventActivityCalendar> arr_activities_calendar_filtrado = new ArrayList<EventActivityCalendar>();
					primera_date_activity_calendar="";
					for(int d = 0;d<arr_activities_calendar.size();d++)
					{
						EventActivityCalendar activity_calendar = arr_activities_calendar.get(d);
						String date = activity_calendar.getdate();
						String ends = activity_calendar.getends();
						String fecha_completa = date + " " +ends;
						
						boolean supero_fecha_actual = UtilsDates.check_date_suprerior(fecha_completa);
						if(supero_fecha_actual)
						{
							if(primera_date_activity_calendar.equals(""))
							{
								primera_date_activity_calendar = date;
							}
							
							arr_activities_calendar_filtrado.add(activity_calendar);
							
							if(arr_activities_calendar_filtrado.size() < 3)
							{
								
							}
							else
							{
								//SOLO SE PINTAN LOS 3 PRIMEROS
								break;
							}
						}
							
					}
					
					//SI SON MAS DEL PASADO SOLO PILLA LOS 3 PRIMEROS
					if(arr_activities_calendar_filtrado.size() == 0)
					{
						// When every entry is already past, the first three entries are shown
						// instead and no date is recorded, so openDetail sends position 0. For
						// example five past entries show entries 0, 1 and 2.
						primera_date_activity_calendar = "";
						for(int d = 0;d<arr_activities_calendar.size();d++)
						{
							arr_activities_calendar_filtrado.add(arr_activities_calendar.get(d));
							if(d == 2)
							{
								break;
							}
						}
					}
					
					if(arr_activities_calendar_filtrado.size() > 0)
					{
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ACTIVITIES"),
								context,"TITLE_ACTIVITIES_MY_CONGRESSES_FONT",text_view,4,19,0,0,0,0);
						
						Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_TIMETABLE"),
								context,"VIEW_TIMETABLE_ACTIVITIES_CONGRESSES_FONT",TextView_leer_mas,
								4,17,0, Tamanio_Margen_Template, 0, Tamanio_Margen_Template*2);
						
						//CONTENIDO ACTIVITIES
						
						Logger.debugSR1_Full("EVENT","arr_activities_calendar.size: "+arr_activities_calendar.size(),"");
						// The activities header loses its left margin and its icon view; only the
						// title stays.
						lp_contenedor.setMargins(0, Padding_superior, 0, 0);
						Contenedor_Azul.setLayoutParams(lp_contenedor);
						Contenedor_Azul.removeAllViews();
						Contenedor_Azul.addView(text_view);
						
						for(int d = 0;d<arr_activities_calendar_filtrado.size();d++)
						{
							Logger.debugSR1_Full("EVENT","arr_activities.size: "+arr_activities.size(),"");
							// Each row receives the full activities list as well as the calendar
							// entry.
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaActivityCalendar(arr_activities_calendar_filtrado.get(d), context, event.getid(),false,null,arr_activities));
							if(d == 2)
							{
								break;
							}
						}
						
					}
					else
					{
						//SIN ACTIVIDADES LA PASTILLA QUEDA SIN ALTURA
						LinearLayout.LayoutParams lp_pastilla_oculta = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0);
						// With nothing to show, the whole card gets a height of 0 so it takes no
						// space even though it is still added to the column.
						lp_pastilla_oculta.setMargins(Tamanio_Margen_Horizontal, 0, Tamanio_Margen_Horizontal, 0);
						try
						{
							view.setLayoutParams(lp_pastilla_oculta);
						}
						catch(Exception e)
						{
							
						}
					}
				}
				catch(Exception e)
				{
					
				}
				
				hay_ok = true;
				
			}
			else if(seccion.equals("speakers"))
			{
				// The background image is requested at the full card width and 60% of the screen
				// height, the same size used for attendants.
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), 
						Pastilla,
						2,"BACKGROUND_SPEAKERS_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1,MenuManager.getMe()), 
						Width_Pastilla, 
						Height_Speakers_Attendants, 
						0, 0,3);
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						ImageView,
						8, "ICON_SPEAKERS_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1, MenuManager.getMe()),
						Height_Imagen_Azul,
						Height_Imagen_Azul,
						0,0,3);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPEAKERS"),
						context,"TITLE_SPEAKERS_MY_CONGRESSES_FONT",text_view,4,16,Tamanio_Margen_Template, 0, 0, 0);
			

				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_ALL"),
						context,"VIEW_ALL_SPEAKERS_MY_CONGRESES_FONT",TextView_leer_mas,4,85,0, Tamanio_Margen_Template, Tamanio_Margen_Template*2, Tamanio_Margen_Template*2);
				
				// Ids of every speaker, not only the three shown, are passed to each row.
				final JSONArray jsonarr_ids_speakers = new JSONArray();
				for(int z=0;z<arr_speakers.size();z++)
				{
					jsonarr_ids_speakers.put(arr_speakers.get(z).getId());
				}
				
				for(int c=0;c<arr_speakers.size();c++)
				{
					// ObtenerPastilla itself runs inside a runnable posted to the UI thread, so
					// these runOnUiThread calls run at once, in loop order; at most three rows are
					// added.
					final int pos = c;
					((Activity)context).runOnUiThread(new Runnable() {
			            public void run() {
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSpeaker(arr_speakers.get(pos),context,event.getid(),jsonarr_ids_speakers,false));
						}
					});
					if(c == 2)
					{
						break;
					}
					
				}
				
				
				hay_ok = true;
				
			}
			else if(seccion.equals("companies"))
			{
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"SPONSORS"),
						context,"TITLE_SPONSORS_MY_CONGRESSES_FONT",text_view,4,19,0,0,0,3);
				
				LinearLayout Contenedor_Sponsors = new LinearLayout(context);
				lp_contenedor.setMargins(0, Padding_superior, 0, 0);
				Contenedor_Sponsors.setLayoutParams(lp_contenedor);
				// Sponsors have no "view more" link: the link is still added below but with a 0 by
				// 0 size.
				TextView_leer_mas.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
				
				((Activity)context).runOnUiThread(new Runnable() {
		            public void run() {
		            	//LOS SPONSORS SE PINTAN DE DOS EN DOS
						for(int c=0;c<arr_companies.size();c+=2)
						{
							// Sponsors are drawn two per row: the second slot is fetched with
							// get(c+1), which throws past the end and leaves null. With five
							// companies the rows are (0,1), (2,3), (4,null); returning after c ==
							// 4 limits the card to three rows, six companies.
							EventCompany company_siguiente = null;
							try
							{
								company_siguiente = arr_companies.get(c+1);
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
							
							try
							{
								LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaSponsors(arr_companies.get(c),company_siguiente,context,event.getid()));
								if(c == 4)
								{
									return;
								}
							}
							catch(Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				});
				
				hay_ok = true;
			}
			else if(seccion.equals("about"))
			{
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), 
						Pastilla,
						2,"BACKGROUND_ABOUT_US_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1,MenuManager.getMe()), 
						Width_Pastilla, 
						Height_About, 
						0,0,3);
				
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						ImageView,
						8, "ICON_ABOUT_US_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1, MenuManager.getMe()),
						Height_Imagen_Azul,
						Height_Imagen_Azul,
						0, 0,3);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ABOUT_EVENT"),
						context,"TITLE_ABOUT_US_MY_CONGRESSES_FONT",text_view,4,16,Tamanio_Margen_Template,0,0,0);
			
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"READ_MORE"),
						context,"READ_MORE_ABOUT_US_MY_CONGRESSES_FONT",TextView_leer_mas,4,85,0, Tamanio_Margen_Template, Tamanio_Margen_Template*2, Tamanio_Margen_Template*2);
				
				//CONTENIDO ABOUT
				
				final TextView TextView_about =new TextView(context);
				// The about text fills the card width with double template margins on both sides.
				TextView_about.setLayoutParams(new RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
				Funciones_Utilidades.Pon_Atributos_texto_Full(event.getdescription(),context,"TEXT_ABOUT_US_MY_CONGRESSES_FONT",TextView_about,4,51,Tamanio_Margen_Template*2,0,Tamanio_Margen_Template*2,0);
				LinearLayout_contenido.addView(TextView_about);
				
				TextView_about.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			    @Override
			    public void onGlobalLayout() {
			    	ViewTreeObserver obs = TextView_about.getViewTreeObserver();
			        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN){
			            obs.removeGlobalOnLayoutListener(this);
			        }
			        else{
			            obs.removeOnGlobalLayoutListener(this);
			        }
			       
			        if(TextView_about.getLineCount() > 4){
			            int lineEndIndex = TextView_about.getLayout().getLineEnd(3);
			            String text = TextView_about.getText().subSequence(0, lineEndIndex - "...".length()) + "...";
			            TextView_about.setText(text);
			        }
			    }
				});
				
				
				
				hay_ok = true;
			}
			else if(seccion.equals("attendants"))
			{
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), 
						Pastilla,
						2,"BACKGROUND_ATTENDANTS_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1,MenuManager.getMe()), 
						Width_Pastilla, 
						Height_Speakers_Attendants, 
						0, 0,3);
			
				Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
						ImageView,
						8, "ICON_ATTENDANTS_MY_CONGRESSES_IMAGE",
						Utils.getTamanioImageDownload(1, MenuManager.getMe()),
						Height_Imagen_Azul,
						Height_Imagen_Azul,
						0, 0,3);
				
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"ATTENDANTS"),
						context,"TITLE_ATTENDANTS_MY_CONGRESSES_FONT",text_view,4,16,Tamanio_Margen_Template,0,0,0);
			
				Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW_ALL"),
						context,"VIEW_ALL_ATTENDANTS_MY_CONGRESSES_FONT",TextView_leer_mas,4,85,0, Tamanio_Margen_Template, Tamanio_Margen_Template*2, Tamanio_Margen_Template*2);
				//CONTENIDO ATTENDANTS
				
				ArrayList<EventAttendant> arr_attendants_filtrados = FuncionesEvents.getEventAttendantsFilterMyUid(context, FragmentMyEventInfo.arr_attendants, FuncionesEvents.getUidUser(context));
				for(int d=0;d<arr_attendants_filtrados.size();d++)
				{
					final int pos = d;
					((Activity)context).runOnUiThread(new Runnable() {
			            public void run() {
							// Rows receive the card width and the event id; net is passed as their
							// network callback, so their replies arrive in onResponse.
							LinearLayout_contenido.addView(FuncionesEvents.ObtenerFilaAttendants(arr_attendants_filtrados.get(pos),context,net,false,Width_Pastilla,itemIdEvent));
						}
					});

					if(d == 2)
					{
						break;
					}
				}
				
				final ArrayList<EventAttendant> arr_attendants_filtrados_final = arr_attendants_filtrados;
				// The LinkedIn id list is built from all filtered attendants, not only the three
				// shown, and the connections call uses it straight away.
				hay_ok = true;
				
				//MONTAMOS ARRAY LINKEDIN
				arr_ids_linkedin_news = getIdsLinkedin(arr_attendants_filtrados_final);
				
				//LLAMADA CONNECTIONS LINKEDIN  
				connectionsLinkedin();
			}
			else if(seccion.equals("rules"))
			{
				text_view.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"RULES"));
				TextView_leer_mas.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"VIEW"));
			}
			
			
			// The link's tag carries the section name, which openDetail maps to the detail screen
			// to open.
			if(hay_ok)
			{
				LinearLayout_contenido.addView(TextView_leer_mas);
				TextView_leer_mas.setTag(seccion);
				TextView_leer_mas.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View view) {
						openDetail(view.getTag().toString());
					}
				});
			}
			
			// The card is wrapped in its background frame only after all content is added, so a
			// failure above leaves the outer view empty.
			ContenedorFondo.addView(Pastilla);
			
			((LinearLayout)view).addView(ContenedorFondo);
			

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return view;
		
	}
	
	/**
	 * Maps a section name to its detail view id, passes the event id and pushes a navigation entry
	 * before showing the view, because that view reads its parameters from the last navigation
	 * entry. An unknown name leaves view id 0; activities also pass the first upcoming date as
	 * "position", or "0" when none was recorded.
	 */
	public static void openDetail(String tipo)
	{
		int current_view = 0;
		TreeMap<String, String> Parametros;
		Parametros = new TreeMap<String, String>();
		Parametros.put("idevent", String.valueOf(event.getid()));
		
		if(tipo.equals("about"))
		{
			current_view = 86;
		}
		else if(tipo.equals("speakers"))
		{
			current_view = 90;
		}
		else if(tipo.equals("attendants"))
		{
			current_view = 89;
		}
		else if(tipo.equals("companies"))
		{
			current_view = 94;
		}
		else if(tipo.equals("activities"))
		{
			current_view = 92;
			
			if(Utils.checkStrNoEspacios(primera_date_activity_calendar))
			{
				Parametros.put("position", String.valueOf(primera_date_activity_calendar));
			}
			else
			{
				Parametros.put("position", String.valueOf(0));
			}
		}
		
		
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(current_view, 0, Parametros));
		ManagerInterno.show(current_view, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(current_view));
	}
	
	/**
	 * Opens the map view in one of two ways. With no linked place it sends the event's own
	 * coordinates as a JSON "coordenadas" parameter with module and item -1 and tipo 7, but only
	 * if the coordinates are neither both -1 nor both 0; with a linked place it sends itemmap's
	 * module and item with tipo 2. A linked place without an itemmap opens nothing.
	 */
	public static void aMapa()
	{
		boolean hay_longitud_latitud = true;
		
		if(event.getplace() == -1 || event.getplace() == 0)
		{
			Logger.debugSR1_Full("EVENT"," "+event.gethotelId()+" "+event.getlongitude()+" "+event.getlatitude(),"");
			
			// Each of these two checks can mark the coordinates unusable on its own; e.g. lat 0,
			// lon 5 passes both, while lat -1, lon -1 fails the first.
			if(event.getlongitude() != -1 || event.getlatitude() != -1)
			{
				
			}
			else
			{
				hay_longitud_latitud = false;
			}
			
			if(event.getlongitude() != 0 || event.getlatitude() != 0)
			{
				
			}
			else
			{
				hay_longitud_latitud = false;
			}
			
			if(hay_longitud_latitud)
			{
				TreeMap<String, String> Parametros;

				Parametros = new TreeMap<String, String>();
				Parametros.put("module", String.valueOf(-1));
				Parametros.put("item", String.valueOf(-1));
				Parametros.put("tipo", String.valueOf(7));
				Parametros.put("name", event.getname());
				Parametros.put("detail", String.valueOf(0));
				
				// Name, latitude, longitude, hotel level and hotel id travel as one JSON string
				// inside the navigation parameters.
				JSONObject datos_item = new JSONObject();
				try {
					datos_item.put("name", event.getname());
					datos_item.put("lat", event.getlatitude());
					datos_item.put("lon", event.getlongitude());
					datos_item.put("idlevel", event.gethotelLevel());
					datos_item.put("idhotel", event.gethotelId());
					Parametros.put("coordenadas", datos_item.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				
				Logger.debugSR1_Basic("EVENT", "a mapa 1");
				Almacen_Navegacion.Aniadir_Elemento (new Navegacion(156, 0, Parametros));

				ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
				 
			}
			else
			{
				Logger.debugSR1_Basic("EVENT", "a mapa 2");
			}
		}
		else if(itemmap != null)
		{
			Logger.debugSR1_Basic("EVENT", "a mapa 3 "+itemmap.getid_Item()+" ");	
			TreeMap<String, String> Parametros;

			Parametros = new TreeMap<String, String>();
			Parametros.put("module", String.valueOf(itemmap.getid_modulo()));
			Parametros.put("item", String.valueOf(itemmap.getid_Item()));
			Parametros.put("tipo", String.valueOf(2));
			Parametros.put("name", event.getname());
			Parametros.put("detail", String.valueOf(0));
							
			Almacen_Navegacion.Aniadir_Elemento (new Navegacion(156, 0, Parametros));

			ManagerInterno.show(156,MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(156));
		}
 
		
	}
	
	
		

		/**
		 * Handles every reply sent to net: the body is trimmed, the progress dialog closed, and
		 * the action code chooses the handling. A non-zero response code reloads the screen from
		 * local data and shows a connection error toast.
		 */
		@Override
		public void onResponse(int respuesta_codigo, String respuesta, int accion) {
			Logger.debugSR1_Full("EVENT","onresponse matchings "+accion+" :"+respuesta,"");
			int id_establishment;
			final String respuesta_webservice;
			// Drops a trailing "null" appended to the body, e.g. "{...}null" becomes "{...}";
			// bodies of four characters or fewer are left as they are.
			if(respuesta.length() > 4)
			{
				if(respuesta.substring((respuesta.length()-4), respuesta.length()).equals("null"))
				{
					respuesta = respuesta.substring(0,(respuesta.length()-4));
				}
			}
			respuesta_webservice = respuesta;
			progressDialogClose();
			
			// Read before the action check, so MenuManager.establishment must be set for every
			// reply.
			id_establishment = MenuManager.establishment.getid_Establishment();
			if(respuesta_codigo == 0)
			{
				if(accion == 20)
				{
					
					if(UtilsLoginAndUpdate.getSuccess(respuesta_webservice))
					{
						// The created chat is saved locally under its id before it is opened.
						final String id = String.valueOf(FuncionesMeetme.getChatFromCreateChat(respuesta_webservice,context).getId());
						//GUARDAMOS EL CHAT
						
						FuncionesMeetme.syncChatCreated(respuesta_webservice, context,id);
						
						FuncionesEvents.Open_Chat(id,context);
					}
					else
					{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
					}
					
					
				}
				else if(accion == 52)
				{
					ShowAlertOK(ManagerInterno.TIPO_POUP_OK_GENERIC,Funciones_Utilidades.Obtener_String_Key(FragmentMyEventInfo.context, "SOCIAL_INTEGRATION_OK"));
					// Marks LinkedIn as linked (status 1, empty token), which makes
					// muestraLinkedinLogin skip the linking prompt from now on.
					SaveInfoShare(ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN ,"",1);
					
					connectionsLinkedin();
					
					congressMask();
				}
				else if(accion == 71)
				{
					// Only a successful reply updates anything; in every case the reply is written
					// to the log afterwards.
					if(UtilsLoginAndUpdate.getSuccess(respuesta_webservice))
					{
						try
						{
							AlertSR1 alert_failed = new AlertSR1();
							TreeMap<String, String> Botones = new TreeMap<String, String>();
							Botones.put("1", Funciones_Utilidades.Obtener_String_Key(FragmentMyEventInfo.context, "OK"));
							
							String texto = Funciones_Utilidades.Obtener_String_Key(FragmentMyEventInfo.context, "DATA_SAVED_SUCCESSFULLY");
							alert_failed.init (MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), texto,0,0, Botones);
							
							alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					      
							//ALMACENAMOS EN SHARED USER
							
							FuncionesNodes.getUserInfoNode(context,respuesta_webservice);
							User_Info user_info = Funciones_Utilidades.Obtener_Info_User(FragmentMyEventInfo.context);
							
							try {
								int id_establishment_aux = MenuManager.establishment.getid_Establishment();
								// The credentials are rebuilt for the current establishment and
								// attached to the refreshed user before it is saved.
								String original_credentials = UtilsLogin.meteCredenciales(context, id_establishment_aux, user_info).toString();
								if(original_credentials != null)
								{user_info.setUserCredentials(original_credentials);}
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							
							String json_user_original = user_info.getjson_user_original();
							Logger.debugSR1_Full("AUTOLOGIN_EDIT","user al recibir de autologin");
							
							Logger.debugSR1_Full("AUTOLOGIN_EDIT","saveSharedUnique");
							// The refreshed user JSON is saved to shared storage and pushed to
							// MenuManager and the side menu name, so the rest of the app sees the
							// new name.
							FuncionesNodes.saveSharedUnique(context, "user_node_shared", json_user_original);
							
							Logger.debugSR1_Full("AUTOLOGIN_EDIT","setUserInfoMenuManager");
							MenuManager.setUserInfoMenuManager(user_info);
							
							Logger.debugSR1_Full("AUTOLOGIN_EDIT","pintaFotoMenuLateral");
							
							Logger.debugSR1_Basic("parques","pintaFotoMenuLateral3");
							Clase_Gestion_Menu_Lateral.setNameUser(user_info.getname());
							
							
							// Recording the event id in both per-event lists means the
							// profile-name and LinkedIn popups are not offered again for this
							// event.
							Funciones_aux.insertaVariosElementosShared(context 
									, ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED
									,String.valueOf(itemIdEvent)
									,String.valueOf(itemIdEvent)
									,0);
							Funciones_aux.insertaVariosElementosShared(context 
									, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED
									,String.valueOf(itemIdEvent)
									,String.valueOf(itemIdEvent)
									,0);
							congressMask();
						}
						catch(Exception e)
						{
							
						}	
						
					}
					
					
					Logger.debugSR1_Full("AUTOLOGIN_EDIT","AUTOLOGIN_EDIT: "+respuesta_webservice,"");	
		            
				}
				else if(accion == 93)
				{
					if(UtilsLoginAndUpdate.getSuccess(respuesta_webservice))
					{
						try {
							AlertSR1 alert_failed = new AlertSR1();
							TreeMap<String, String> Botones = new TreeMap<String, String>();
							Botones.put("1", Funciones_Utilidades.Obtener_String_Key(context, "OK"));
							
							String texto = Funciones_Utilidades.Obtener_String_Key(context, "EXIT_CONGRESS_OK");
							alert_failed.init (MenuManager.getMe(), ManagerInterno.TIPO_POUP_OK_GENERIC,Utils.getNameComplex(), texto,0,0, Botones);
							
							alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
							
							// Leaving the congress clears the navigation stack and shows menu
							// fragment 20 before refreshing the user.
							Almacen_Navegacion.Limpiar_Array();
							Almacen_Navegacion.muestraFragmentMenu(20, MenuManager.getMe());
							MenuManager.refrescaUserOnly();
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						
					}
					else
					{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_CONNECTION"));
					}
				}
				else if(accion == 98)
				{	
					if(UtilsLoginAndUpdate.getSuccess(respuesta_webservice))
					{
						Logger.debugSR1_Full("EVENT_GET_ATTENDANTS", respuesta_webservice, "");
						
						// A successful attendants reply is merged into the sync data, and the
						// merge then triggers the reload.
						processAttendansReponse( respuesta_webservice, id_establishment, 1);
						
					}
					else
					{
						// An unsuccessful attendants reply still reloads from local data so the
						// screen is built without the update.
						new CargandoInfoSegundoPlano().execute();
					}
					
				}
				
			}
			else
			{
				new CargandoInfoSegundoPlano().execute();
				FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "ERROR_SOCIAL_CONNECTION_SERVER"));
			}
			
		}
		
		/**
		 * Builds every card on the UI thread and appends them in order. The background step only
		 * posts one runnable per section; those runnables reach the main thread's queue before the
		 * task's completion, so by the time onPostExecute runs they have filled ArrayListVistas,
		 * and no card is added before then.
		 */
		private static class CargandoInfoSegundoPlanoLayouts extends AsyncTask<Integer, Void, Boolean>
		{
			/**
			 * Only touched from runnables on the UI thread, so it needs no locking.
			 */
			ArrayList<View> ArrayListVistas = new ArrayList<View>();
		@Override
			protected void onPreExecute() {
			     
			}
			
		@Override
			protected void onPostExecute(Boolean result) {
			
			// Templates other than 4 and 7 get no cards.
			switch(id_Template)
			{ 
			
			
			case 4:	
			case 7:
				try {

					((Activity)context).runOnUiThread(new Runnable() {
			            public void run() {
			            	
			            	// The first event image becomes the header picture; tapping it opens
			            	// view 62 with the full image list as JSON, starting at position 0.
			            	if(event.getimages() != null && event.getimages().size() > 0)
							{
				            	
				           	ImageView_Principal_Destacada.setImageById(context, String.valueOf(FragmentMyEventInfo.event.getimages().get(0)),
				           			Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(),
				           			(int)(Utils.getWidthDevice(FragmentMyEventInfo.context)*0.375),
				           			0,  true, 3, 2, 0, 6, 0);
				            	
				            	ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										TreeMap<String, String> Parametros;
										Parametros = new TreeMap<String, String>();
										Parametros.put("position", String.valueOf(0));
										Parametros.put("json", FragmentMyEventInfo.event.getimages().toString());
										Parametros.put("bbdd", String.valueOf(0));
										
										Navegacion navegacion = new Navegacion(62, 0, Parametros);
										Almacen_Navegacion.Aniadir_Elemento(navegacion);
										
										ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));

									}
								});
							}
							
			            	// Cards are appended in jsonarr_lista order, so info comes first and
			            	// the optional sections follow.
			            	for(int z=0;z<ArrayListVistas.size();z++)
			            	{
			            		Layout_Botones.addView(ArrayListVistas.get(z));
			            		
			            	}
			            	capaMapaONo();
		            	}
		        	});
					
	
				} catch (Exception e) {
				}
				break;		
			}

		   }
		

		
		@Override
			protected Boolean doInBackground( Integer... params) {

			for(int d=0;d< jsonarr_lista.length(); d++)
			{
				try
				{
					// Copies the loop index into a final local so each runnable builds the card
					// for its own position.
					final int pos = d;
					((Activity)context).runOnUiThread(new Runnable() {
			            public void run() {
							try {
								final String seccion = jsonarr_lista.getString(pos);
								ArrayListVistas.add(ObtenerPastilla(seccion,pos));
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

					
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
	        
	        return true;
				
			}
		}
		
		
		/**
		 * Loads the event and its lists from MenuManager.user_sync_data into the static fields.
		 * Any exception is swallowed and event is cleared, so no sections are built.
		 */
		private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
		{
		@Override
			protected void onPreExecute() {
			     
			}
			
		/**
		 * Both templates build the cards on the UI thread; template 4 then also tries the exit
		 * mask. The loading dialog opened by updateAttendants is closed for every template.
		 */
		@Override
			protected void onPostExecute(Boolean result) {
					
			switch(id_Template)
			{ 
			
			
			case 4:	
				try {

					MenuManager.getMe().runOnUiThread(new Runnable() {
			            public void run() {
							Cargar_Info_Template_SR1();
							
							
							congressMask();
						}
					});
					
	
				} catch (Exception e) {
				}
				break;	
				
			case 7:
				try {

					MenuManager.getMe().runOnUiThread(new Runnable() {
			            public void run() {
							Cargar_Info_Template_SR1();
						}
					});
					
	
				} catch (Exception e) {
				}
				break;		
			}
			
			Logger.debugSR1_Full("TIME", "in post closing","");
			Loading.progressDialogClose();

		   }
		

		
		@Override
			protected Boolean doInBackground( Integer... params) {
			
			try {
				Logger.debugSR1_Full("EVENT", "*********doInBackground", "");
				// The event is looked up by itemIdEvent in MenuManager.user_sync_data, which
				// processAttendansReponse may just have updated; if it is missing, the next line
				// throws and event becomes null while the lists keep their previous values.
				event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(itemIdEvent));
				
				arr_activities = event.getActivities();
				
				Logger.debugSR1_Full("EVENT", "*********arr_activities.size: "+arr_activities.size(), "");
				
				// Calendar entries are derived from the activity list rather than read from the
				// event.
				arr_activities_calendar = FuncionesEvents.getEventCalendarItemsTodos(context,arr_activities);
				
				arr_speakers = event.getSpeakers();
				
				arr_companies = event.getCompanies();
				
				arr_attendants = event.getAttendants();
				
			} catch (Exception e) {
				event = null;
			}
	        
	        return true;
				
			}
		}
		
		/**
		 * Writes the LinkedIn access status and token into the named preferences file; commit
		 * writes synchronously before returning.
		 */
		public static void SaveInfoShare(String name_preferences,String token , int status)
		{
			SharedPreferences prefs = context.getSharedPreferences(
						name_preferences,
			            Context.MODE_MULTI_PROCESS);
			        
			        SharedPreferences.Editor editor = prefs.edit();
			        
			        editor.putInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, status);
			        editor.putString(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_INFO, token);
			        
			        editor.commit();
			        
		}
		
		/**
		 * The alert text is resolved as a string key with Obtener_String_Key, and the dialog is
		 * built on the UI thread with a single OK button.
		 */
		public static void ShowAlertOK(final String tipo,final String texto)
		{
			try
			{
				((Activity)context).runOnUiThread(new Runnable() {
		            public void run() {
			
				AlertSR1 alert_failed = new AlertSR1();
					TreeMap<String, String> Botones = new TreeMap<String, String>();
					Botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
					
					
					alert_failed.init (MenuManager.getMe(), tipo,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), texto),0,0, Botones);
					alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
		            }
				});
			}
			catch(Exception e)
			{
				
			}
		}

		/**
		 * Receives the button chosen in this screen's popups. In the LinkedIn prompt, button 2
		 * (YES) opens the sync dialog and any other button falls through to the profile-name step.
		 * A dismissed name popup asks again, and button 1 (YES) on the leave prompt asks the
		 * server to remove this event, with the reply handled in onResponse.
		 */
		@Override
		public void optionTabButtonAction(final String funcion, int option) {

			Logger.debugSR1_Full("EVENT", "on tab"+funcion+" "+option+" ", "");
			
			if(funcion.equals(ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN))
			{
				if(option == 2)
				{
					Logger.debugSR1_Full("LINKEDIN", "CARGANDO LinkedinSyncDialogFragment", "");
					LinkedinSyncDialogFragment mLinkedinSyncDialogFragment = new LinkedinSyncDialogFragment();
					mLinkedinSyncDialogFragment.setContext(context);
					mLinkedinSyncDialogFragment.show(MenuManager.getMeFragmentManager(), "tag");
				}
				else
				{
					Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
					//Popup name user
					
					String value_profile_name = Funciones_aux.getVariosElementosShared(context 
							, ConstantesSocial.KEY_PREF_SOCIAL_PROFILENAME_EVENTS_ENTERED
							,String.valueOf(itemIdEvent)
							,"-1");
					// The stored value equals the event id only after onResponse recorded a
					// successful name update for this event; the "-1" default means nothing was
					// recorded, so the name popup is shown.
					if(value_profile_name.equals(String.valueOf(itemIdEvent)))
					{
						Logger.debugSR1_Basic("EVENT", "linkedin "+itemIdEvent);
						Funciones_aux.insertaVariosElementosShared(context 
								, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED
								,String.valueOf(itemIdEvent)
								,String.valueOf(itemIdEvent)
								,0);
						congressMask();
					}
					else
					{
						muestraProfileNamePopup();
					}
					
				}
			}
			
			else if(funcion.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE))
			{	
				Logger.debugSR1_Basic("EVENT", "sacamos el otro popup");
				//Popup name user
				
				muestraProfileNamePopup();
			}
			
			else if(funcion.equals(ManagerInterno.TIPO_POUP_LOGOUT_CONGRESS))
			{
				if(option == 1)
				{
					if(Funciones_aux.NoHayConexion(context))
					{
						FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
					}
					else
					{
						try {
							new WebServices(context,net,0).deleteMenuItem(itemIdEvent,11);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					
				}
			}
			
			
		}

		/**
		 * Receives popups that return extra text. For the LinkedIn sync, extra is the profile JSON
		 * whose "person" object holds the "id", and option is used as the establishment id; the
		 * link call uses action 52, which onResponse handles. For the name popup, a non-blank name
		 * is sent as a user update, and a blank one reopens the popup.
		 */
		@Override
		public void optionTabButtonActionExtends(String funcion, int option, String extra) {
			Logger.debugSR1_Full("LINKEDIN", "on tab"+funcion+" "+option+" "+extra, "");
			if(funcion.equals(ConstantesSocial.LINKEDIN_SYNC_INFO))
			{
				if(Funciones_aux.NoHayConexion(context))
				{
					FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
				}
				else
				{
					WebServices web_service_user = new WebServices(context,net,0);
								
					try {
						JSONObject profile_json = new JSONObject(extra);
						JSONObject person_json = new JSONObject(profile_json.getString("person"));
						String id_establishment = String.valueOf(option);
						String id_social = person_json.getString("id");
						web_service_user.LinkSocial(id_establishment, id_social, person_json, 52);
						// The dialog opened here is closed by onResponse when the link reply
						// arrives.
						progressDialogShow();
						
						// The event is marked as watched as soon as the request is sent, before
						// the reply is known.
						Funciones_aux.insertaVariosElementosShared(context 
								, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED
								,String.valueOf(itemIdEvent)
								,String.valueOf(itemIdEvent)
								,0);
					} catch (JSONException e) {
						e.printStackTrace();
				}
				}
				
			}
			
			else if(funcion.equals(ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE))
			{
				if(Utils.checkStrTrim(extra))
				{
					if(Funciones_aux.NoHayConexion(context))
					{
						// Without a connection the name is not sent; AlertaConnection also steps
						// back one screen.
						AlertaConnection();
					}
					else
					{
						//ENVIAMOS A UPDATE USER
						llamadaUpdateUser(extra);
					}
				}
				else
				{
					//Popup name user
					muestraProfileNamePopup();
				}
			}
			
			
		}
		/**
		 * Reads the LinkedIn status saved by SaveInfoShare: any value other than 1, including the
		 * default 0, shows a NO/YES prompt whose answer arrives in optionTabButtonAction; status 1
		 * marks the event as watched and goes straight to the exit mask.
		 */
		public static void muestraLinkedinLogin()
		{
			SharedPreferences prefs = context.getSharedPreferences(
							ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN,
				            Context.MODE_MULTI_PROCESS);
					        int linkedin_acces_status = prefs.getInt(ConstantesSocial.KEY_PREF_LINKEDIN_ACCESS_STATUS, 0);

							
							
							if(linkedin_acces_status != 1)
							{
							   	 ((Activity)context).runOnUiThread(new Runnable() {
									  public void run() {
										  try
											{
												
												AlertSR1 alert_failed = new AlertSR1();
												TreeMap<String, String> Botones = new TreeMap<String, String>();
												// Button "1" is NO and "2" is YES, which is why
												// optionTabButtonAction treats option 2 as
												// accepting.
												Botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
												Botones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
												
												alert_failed.init (context, ManagerInterno.TIPO_POUP_SOCIAL_LINK_LINKEDIN,Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "WANT_LINK_LINKEDIN_PROFILE"),0,0, Botones);
												
												alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
											}
											catch(Exception e)
											{
												
											}
									  }
								});
								   	 
							}
							else
							{
								//ya tiene cuenta linkedin
								Logger.debugSR1_Basic("EVENT","LINKEDIN STATUS NO ES !=1");
								Funciones_aux.insertaVariosElementosShared(context 
										, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED
										,String.valueOf(itemIdEvent)
										,String.valueOf(itemIdEvent)
										,0);
								congressMask();
							}
		}
		
		/**
		 * Asks for a name when the user has none or still has the localized anonymous name; the
		 * popup cannot be cancelled and its text comes back through optionTabButtonActionExtends.
		 * A real name instead marks the event as watched and tries the exit mask.
		 */
		public static void muestraProfileNamePopup()
		{
			String nameuser = "";
			
			// A missing user_info is caught here and treated as an empty name.
			try{nameuser = MenuManager.user_info.getname();}
			catch(Exception e){}
			
			if(!Utils.checkStr(nameuser) || nameuser.equals(Funciones_Utilidades.Obtener_String_Key(context, "ANNONYMOUS")))
			{
				((Activity)context).runOnUiThread(new Runnable() {
		            public void run() {
			
				try
				{
			   	   	AlertSR1 alert_failed = new AlertSR1();
					TreeMap<String, String> Botones = new TreeMap<String, String>();
					Botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "OK"));
					
					
					alert_failed.init (context, ManagerInterno.TIPO_POUP_EVENT_NAME_USER_PROFILE,Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "PLEASE_TYPE_YOUR_NAME")
							,"",0,19, Botones);
					
					alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
					alert_failed.setCancelable(false);
				}
				catch(Exception e)
				{
					
				}
		            }
		            
		            	});
			}
			else
			{
				Logger.debugSR1_Basic("EVENT", "nameuser "+nameuser);
				Funciones_aux.insertaVariosElementosShared(context 
						, ConstantesSocial.KEY_PREF_SOCIAL_LINKEDIN_EVENTS_WATCHED
						,String.valueOf(itemIdEvent)
						,String.valueOf(itemIdEvent)
						,0);
				congressMask();
			}
			
			
			
		}
		
		/**
		 * Any open dialog is closed first, so mDialog only ever refers to one dialog.
		 */
		public void progressDialogShow()
		{
			progressDialogClose();
			
			try{
	        
	        mDialog = new ProgressDialog(context,R.style.DialogTransparenteHolo);
   	     	mDialog.setIndeterminate(true);
   	     	mDialog.show();
			}
			catch(Exception e)
			{
				
			}
		}
		
		/**
		 * Static so onResponse can close the dialog before it handles the reply.
		 */
		public static void progressDialogClose()
		{
			try{
	        if(mDialog != null && mDialog.isShowing())
	        {
	        	mDialog.dismiss();	
	        }
	        
			}catch(Exception e){e.printStackTrace();}
		}
		
		
		/**
		 * Collects the LinkedIn ids of the given attendants from their social networks with the
		 * LinkedIn network id, skipping entries whose LinkedIn data cannot be read, then drops ids
		 * already stored as connections.
		 */
		public static ArrayList<String> getIdsLinkedin(ArrayList<EventAttendant> arr_attendants_filtrados)
		{
			Logger.debugSR1_Full("LINKEDIN","getIdsLinkedin","");	
			ArrayList<String> arr_ids_linkedin_news = new ArrayList<String>();
			
			for(int d=0;d< arr_attendants_filtrados.size(); d++)
			{

				EventAttendant attendant = arr_attendants_filtrados.get(d);
				
				ArrayList<UserSocialNetwork> social_network = attendant.getSocialNetworks();
				
					
					if(social_network != null)
					{
						for(int a=0;a<social_network.size();a++)
						{
							UserSocialNetwork mySocialNetwork = social_network.get(a);
							if(mySocialNetwork.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN)
							{
								UserSocialNetworkDataLinkedIn userSocialNetworkDataLinkedIn = null;
								try
								{
									userSocialNetworkDataLinkedIn = mySocialNetwork.getSocialNetworkDataLinkedin(context);
								}catch(Exception e){e.printStackTrace(); continue;}
								
								try
								{
								
									arr_ids_linkedin_news.add(userSocialNetworkDataLinkedIn.getId());
								}
								catch(Exception e){}
							}
						}
					}
				
			}
			
			ArrayList<String> arr_ids_filtrados = filtra_ids(arr_ids_linkedin_news,LinkedinConnections.getArrayIdsLinkedinFromShared(context));
			return arr_ids_filtrados;
		}
		
		
		
		/**
		 * Returns the ids not found in the connected list, keeping order and duplicates, e.g. [a,
		 * b, c] with [b] gives [a, c]. A null connected list returns the given list itself, or a
		 * new empty list when that is null too.
		 */
		public static ArrayList<String> filtra_ids(ArrayList<String> arr_ids,ArrayList<String> arr_ids_conencted)
		{
			ArrayList<String> arr_ids_tratados = new ArrayList<String>();
			
			if(arr_ids_conencted == null){
				if(arr_ids!= null){return arr_ids;}
				else{return arr_ids_tratados;}
			}
			else
			{
				if(arr_ids!= null){
					for(int b=0;b<arr_ids.size(); b++)
					{
						String id = arr_ids.get(b);
						if(!arr_ids_conencted.contains(id))
						{
							arr_ids_tratados.add(id);
						}
					}
				}
				
				return arr_ids_tratados;
			}
			
		}
		
		
		/**
		 * Passes the current static list, so it must run after the attendants card has rebuilt it.
		 */
		public static void connectionsLinkedin()
		{
			
			Logger.debugSR1_Full("LINKEDIN","llamada de connections "+arr_ids_linkedin_news.toString(),"");	
			LinkedinConnections.iniConnectionsLinkedin(arr_ids_linkedin_news);
		}
		
		/**
		 * Shows a button-less no-connection alert and then steps back one navigation level.
		 */
		public static void AlertaConnection()
		{
			try
			{
		    	AlertSR1 alert_failed = new AlertSR1();
				TreeMap<String, String> Botones = new TreeMap<String, String>();
				
				alert_failed.init (context, ManagerInterno.TIPO_POUP_TOAST_GENERIC,"", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2, Botones);
								
				alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
				Almacen_Navegacion.Back_Navegation_View();
			}
			catch(Exception e)
			{
			}
				
		}
		
		/**
		 * Sends only the new name and the current gender; the other fields go as null or -1.
		 * MenuManager.user_info must be set, because it is read outside the try.
		 */
		public void llamadaUpdateUser(String name) {
			
			
			int gender = MenuManager.user_info.getgender();
			
			
			Logger.debugSR1_Full("AUTOLOGIN_EDIT","Text_Name.getText().toString() "+name,"");
			Logger.debugSR1_Full("AUTOLOGIN_EDIT","Text_Sexo.getTag().toString() "+gender,"");
			
			
			
			try {
				
					new WebServices(context,net,0).sendUserUpdate(name, null, gender, null, null, null, -1, null, null, null);
	            
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
		}
		
		/**
		 * Parses the string into a Jackson tree; a parse failure is logged and null is returned.
		 */
		public static JsonNode getNodeUpdate(String json)
		{
			Log.d("UPDATE", "getNodeUpdate "+json.toString());
			JsonNode Json_node = null;
			if(json != null)
			{
				try {
					ObjectMapper mapper;
					mapper = new ObjectMapper();
					Json_node = mapper.readTree(json);
					Log.d("UPDATE","EL NODO ES string "+Json_node.textValue());
				} catch (IOException e) {
					Log.d("UPDATE","error string "+json);
					e.printStackTrace();
				}
			}
			
			return Json_node;
		}
		
		/**
		 * Button "1" is YES, the only option optionTabButtonAction acts on for this popup type.
		 */
		public static void llamadaSalirCongreso()
		{
			try{
				
				
				AlertSR1 alert_failed = new AlertSR1();
				TreeMap<String, String> Botones = new TreeMap<String, String>();
				Botones.put("1", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "YES"));
				Botones.put("2", Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO"));
				
				String texto = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SURE_WANT_EXIT_CONGRESS");
	
				alert_failed.init (MenuManager.getMe(), ManagerInterno.TIPO_POUP_LOGOUT_CONGRESS,Utils.getNameComplex(), texto,0,0, Botones);
				
				alert_failed.show(MenuManager.getMeFragmentManager(), "alert_dialog");
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Builds a screen-sized dark layer with a transparent circle in the background thread,
		 * then shows it as a FragmentEventExitMask on the UI thread. It runs only for template 4,
		 * only while the current view is 85 and only while the "eventExithasBeenShown" flag is
		 * still false.
		 */
		public static void congressMask() {
			
			Thread myThread = new Thread()
			{
			    public void run() 
			    {    
			    	try{
				    	/*
				    	 * Creamos una capa oscura sobre la pantalla con un circulo transparente
				    	 */
				    	
			    		Logger.debugSR1_Basic("EVENTMASK", "congressmask1");
			    		int width = Utils.getWidthDevice(MenuManager.getMe());
			    		int height = Utils.getHeightDevice(MenuManager.getMe());
				    	Bitmap bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

						Canvas canvas = new Canvas(bitmap);
						  RectF rectangulo = new RectF(0, 0, width, height);
				        
				        Paint pintura = new Paint(Paint.ANTI_ALIAS_FLAG);
				        // setAlpha replaces the 0x99 (153) alpha with 150, giving a translucent
				        // black fill.
				        pintura.setColor(0x99000000);
				        pintura.setAlpha(150);
				        canvas.drawRect(rectangulo, pintura);
				        
				      
				        pintura.setColor(Color.TRANSPARENT);
				        // SRC_OUT writes the source scaled by one minus the destination alpha, so
				        // with a transparent source each pixel under the circle becomes fully
				        // transparent, cutting a hole in the dark layer.
				        pintura.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				        
				        // The hole is centred at 90% of the width and 5% of the height with a
				        // radius of 5% of the height, e.g. on 1080x1920 centre (972, 96), radius
				        // 96.
				        int newOnPostionX=(int)(width*0.9f);
						int newOnPostitionY=(int)(height*0.05f);
						int circle_width = (int)(height*0.05f);

						canvas.drawCircle(newOnPostionX,newOnPostitionY, circle_width, pintura);
						
						
				        Logger.debugSR1_Basic("EVENTMASK", "congressmask2");
				        final  BitmapDrawable mapmask = new BitmapDrawable(MenuManager.getMe().getResources(), bitmap);
				        
						// The drawer state is read before the UI runnable; the mask is skipped
						// unless that state is 0.
						final int MENU_STATE = Clase_Gestion_Menu_Lateral.mMenuDrawer.getDrawerState();
						MenuManager.getMe().runOnUiThread(new Runnable() {
				        	  public void run() {
				        		  /*
				        		   * SI EL MENU ESTA ABIERTO NO PINTAMOS LA CAPA
				        		   */
				        		  
				        		  if(MENU_STATE == 0)
				        		  {
				        			  		Logger.debugSR1_Basic("EVENTMASK", "congressmask3");
					        	  			try
					        	  			{
					        	  				
					        	  				// With a side menu, the drawer is closed and its
					        	  				// touch mode set to 0 while the mask is shown, then
					        	  				// set back to 1, also after a failure.
					        	  				if(TemplateType.esMenuLateral())
					        	  				{
						        	  				Clase_Gestion_Menu_Lateral.mMenuDrawer.closeMenu();
						        	  				Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
					        	  				}
					        	  				FragmentEventExitMask mask = new FragmentEventExitMask();
					                    	mask.setContext(MenuManager.getMe());
					                    	mask.setDragable(mapmask);
					                    	mask.show(MenuManager.getMeFragmentManager(), "tag");
					        	  				
					        	  				 if(TemplateType.esMenuLateral())
					        	  				 {
					        	  					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
					        	  				 }
					        	  			}
					        	  			catch(Exception e)
					        	  			{
					        	  				if(TemplateType.esMenuLateral())
					        	  				{
					        	  					Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(1);
					        	  				}
					        	  			}
				        		  }
				        		  else
				        		  {
				        			  Logger.debugSR1_Basic("EVENTMASK", "congressmask4");
				        		  }  
				        	  }

				        });
				        
				        
			    	}
			    	catch(Exception e){e.printStackTrace(); Logger.debugSR1_Basic("EVENTMASK", "congressmask err");}
			    }
			};
			
			if(id_Template == 4)
			{
				SharedPreferences LanInfoShared = context.getSharedPreferences("EventExitMask",Context.MODE_PRIVATE);
				
				
				if(!LanInfoShared.getBoolean("eventExithasBeenShown", false) && ManagerInterno.getCurrentView() == 85)
				{
					Logger.debugSR1_Basic("EVENTMASK", "congressmask hilo");	
					myThread.start();
				}
				else
				{
					Logger.debugSR1_Basic("EVENTMASK", "congressmask no hilo, ya pint\u00f3");	
				}
			}
			
			
	   }
		
		
		//update attendants
		
			public void updateAttendants()
			{
				
				// Without a connection the screen is built straight from local sync data;
				// otherwise a loading dialog is shown and attendants are requested, with the reply
				// arriving in onResponse. Both paths end in CargandoInfoSegundoPlano, whose
				// onPostExecute closes that dialog.
				if(Funciones_aux.NoHayConexion(context)){
					
					new CargandoInfoSegundoPlano().execute();
					
				}
				else{
					
					Logger.debugSR1_Full("TIME", "in update showing","");
					Loading.progressDialogShow(context);
					
					Logger.debugSR1_Basic("EVENT_GET_ATTENDANTS","llamada attendants");
					
					FuncionesEvents.callUpdateAttendants(MenuManager.getMe(), net, MenuManager.establishment.getid_Establishment(),itemIdEvent,FuncionesEvents.DEFAULT_STATUS_ATTENDANT);
					
					
				}
			}
			
			
			
			public void processAttendansReponse(final String response,int id_establishment,int type)
			{
								
		    	// Merges the response into this event's part of MenuManager.user_sync_data and
		    	// returns the new node, which is then passed on with the given establishment and
		    	// type.
		    	final String new_node = FuncionesEventsParseo.updateEventAttendantsById(MenuManager.user_sync_data, Integer.toString(itemIdEvent), response);
		       
		    	UtilsLoginAndUpdate.respuestaUserSyncCongress(context,new_node, id_establishment,  type, false, false);
		    	
		    	// The reload task is started from the UI thread, the thread AsyncTask.execute is
		    	// documented to be called from.
		    	MenuManager.getMe().runOnUiThread(new Runnable() {
		            public void run() {
		            	new CargandoInfoSegundoPlano().execute();
		            }
		    	});
		    	
		    	
			}
			
			
			//POSICION MAPA
			public static void capaMapaONo()
	        {
	    		
	        }
	
}
