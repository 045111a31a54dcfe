/*
 * Shows one event's attendants with a live search box. onCreateView builds an empty layout through
 * CargarTemplate, takes the event id from the newest navigation entry or else the first event in
 * the list, and starts CargandoInfoSegundoPlano. That task loads the attendants off the UI thread.
 * For templates 4 and 7 it then runs Cargar_Info_Template_SR1, which adds the search bar and draws
 * the rows. Each keystroke restarts a delayed LongTimeConsumingOperationLetras; if the query is
 * unchanged after the delay, LongTimeConsumingOperationFillList filters arr_attendants into
 * arr_attendants_buscados and CargarInfoLista redraws. Views, lists and context live in static
 * fields shared by all these classes, and onDestroy clears them; chat replies come back through
 * onResponse and popup actions through optionTabButtonAction.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.BitmapDescriptor;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.events.FuncionesEvents;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsLoginAndUpdate;
import smart.resortuno.meetme.FuncionesMeetme;
import smart.resortuno.meetme.model.UserSocialNetwork;
import smart.resortuno.meetme.model.UserSocialNetworkDataLinkedIn;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.moduloUserSync.Event;
import smart.resortuno.moduloUserSync.EventAttendant;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.social.ConstantesSocial;
import smart.resortuno.templates.TemplateType;

/**
 * Acts as the NetworkInterface handed to every row through the static net field, so row actions
 * report server replies to onResponse; TabButtonControl supplies back navigation and the popup
 * option handler.
 */
public class FragmentMyEventAttendantsLists extends Fragment implements TabButtonControl,FragmentControl, NetworkInterface{
	
	/** Layout_Fondo */
	static LinearLayout Layout_Fondo;
	
	/** RelativeLayout_Buscador */
	private static int id_fondo_search=38045;
	/**
	 * Horizontal bar holding the search field and the clear button; it is the first child of
	 * Layout_Fondo and gets the fixed id id_fondo_search.
	 */
	static LinearLayout Layout_Fondo_Buscador;
	/** RelativeLayout_Buscador */
	
	/** RelativeLayout_Fondo_Filas */
	static LinearLayout Layout_Fondo_Filas;
	/** RelativeLayout_Fondo_Filas */
	
	/** Layout_Filas */
	static LinearLayout Layout_Filas;
	/** Layout_Filas */
	
	static Event event;
	
	/**
	 * Set in onCreateView before CargarTemplate and kept static because the load task's
	 * onPostExecute switches on it again; only 4 and 7 build and fill the views.
	 */
	static int id_Template;
	
	/** event (data) */
	static int id_event=-1;
	/** event (data) */
	
	static NetworkInterface net;
	
	/**
	 * Full attendant list of the event with the current user removed, set by the load task; every
	 * filter run reads from this list.
	 */
	static ArrayList<EventAttendant> arr_attendants;
	/**
	 * The list actually drawn; it starts as the same object as arr_attendants and is replaced by
	 * each finished filter run.
	 */
	static ArrayList<EventAttendant> arr_attendants_buscados;
	
	static BitmapDescriptor tempBMP_Icon;
	
	/**
	 * Container context used by the static helpers and row builders; null after onDestroy.
	 */
	static Context context;
	
	/** Buscador */
	static String query_letras="";
	/**
	 * Milliseconds a keystroke waits before filtering, so fast typing leads to one filter run
	 * instead of one per letter.
	 */
	static int Tiempo_Busqueda=300;
	/**
	 * Pending delay task; each text change cancels it and stores the new one.
	 */
	static LongTimeConsumingOperationLetras operationLetras;
	/** Buscador */
	
	/** ELEMENTOS GRAFICOS */
	static LinearLayout RelativeLayout_Fondo_background;
	static ScrollView ScrollView_General;
	/** ELEMENTOS GRAFICOS */
	
	private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
		/**
		 * Query this run waits for, compared with the shared query_letras once the delay ends.
		 */
		private String query_aux="";
		public LongTimeConsumingOperationLetras(int paso,String query){
			this.query_aux=query;
		}
		/**
		 * Publishing the query when the task starts marks this run as the latest. Example: typing
		 * "a" and then "an" within 300 ms leaves query_letras as "an", so a late "a" run finds a
		 * different value and does nothing.
		 */
		@Override
		protected void onPreExecute() {
			query_letras=query_aux;
		}
		@Override
		protected void onPostExecute(Boolean paso) {
			//Si la búsqueda no ha cambiado durante la espera, filtramos la lista
			if (query_letras.equals(query_aux)){
				// Starts the filter with the query that survived the delay; an empty query copies
				// the full list back.
				new LongTimeConsumingOperationFillList(0, query_aux).execute();
			}
			
		}


		@Override
		protected Boolean doInBackground(String... args) {
			boolean paso=true;
			try{
				// cancel(true) interrupts this sleep, and a cancelled AsyncTask gets onCancelled
				// instead of onPostExecute, so it starts no filter.
				Thread.sleep(Tiempo_Busqueda);
			}catch(InterruptedException i){
				i.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
			return paso;
		}//end doInbackground

	}
	
	/**
	 * Builds the filtered list from arr_attendants in the background, then stores it in
	 * arr_attendants_buscados and redraws all rows on the UI thread.
	 */
	private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, Boolean> {
		String texto_edit;
		ArrayList<EventAttendant> resultado;
		public LongTimeConsumingOperationFillList(int paso,String texto){
			this.texto_edit = texto;
		}
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected void onPostExecute(Boolean paso) {
			// Runs on the UI thread, where the row views may be changed; the list is swapped
			// before CargarInfoLista reads it.
			arr_attendants_buscados = resultado;
			CargarInfoLista();
		}


		@Override
		protected Boolean doInBackground(String... args) {
			boolean paso=true;
			resultado	= new ArrayList<EventAttendant>();
			// Always scans the full arr_attendants, so a shorter query widens the results again
			// instead of filtering an earlier result; with empty text every attendant is copied in
			// order.
			for(int i=0;i<arr_attendants.size();i++){
				if(texto_edit.length()==0){
					resultado.add(arr_attendants.get(i));
				}else{
					EventAttendant atendant = arr_attendants.get(i);
					String nombre = atendant.getName();
					// The LinkedIn full name is matched when one is found, otherwise the
					// attendant's own name. Example: LinkedIn first name "Ab" and last name "Cd"
					// give "Ab Cd", so the text "cd" matches.
					String name_complex = getNameUserSocialLinkedin(atendant);
					if(!Utils.checkStr(name_complex))name_complex = nombre;
					try {
						Logger.debugSR1_Basic("EVENT", "atendant search " + texto_edit);
						// Both sides are upper-cased, which makes the substring test
						// case-insensitive; any exception here only leaves that attendant out of
						// the result.
						if(name_complex.toUpperCase().contains(texto_edit.toUpperCase())){
							resultado.add(arr_attendants.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			return paso;
		}//end doInbackground

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// The template id must be read before CargarTemplate, which builds nothing for ids other
		// than 4 and 7.
		id_Template=TemplateType.getTemplateEstablishment();
		View v=CargarTemplate(container, id_Template);
		context=container.getContext();
		id_event=-1;
		// Stored statically so CargarInfoLista can pass this fragment to each row as its network
		// callback.
		net = this;
		// Clearing the cached default photo makes the first attendant without a picture build it
		// again for this new view.
		imageViewDefecto = null;
		try {
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
	            Navegacion nv=Almacen_Navegacion.Obtener_Ultimo_Elemento();
	            try{
	            	// A missing or non-numeric idevent parameter throws, and the catch falls back
	            	// to the first event in the list.
	            	id_event = Integer.valueOf(nv.Obtener_Parametro("idevent"));
	            }catch (Exception e) {
	            	e.printStackTrace();
	            	id_event = FuncionesEvents.getFirstEventInList(context);
				}
	            //Cargamos la info en segundo plano
	        	new CargandoInfoSegundoPlano().execute();
	        	
			}else{
				id_event = FuncionesEvents.getFirstEventInList(context);
				new CargandoInfoSegundoPlano().execute();
			}
    	} catch (Exception e) {
    		e.printStackTrace();
		}
		return v;
	}
	
	
	/**
	 * Releases the view's drawables and drops the static view and context references so the
	 * destroyed layout is not kept alive. Exceptions here are ignored.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(view);
			//Recycling function
			FuncionesMemory.unbindDrawables(view);
			// Cancelling the pending delay keeps a late keystroke from starting a filter after the
			// views are released.
			if (operationLetras!=null)operationLetras.cancel(true);
			Layout_Fondo=null;
			Layout_Fondo_Buscador=null;
			Layout_Fondo_Filas=null;
			Layout_Filas=null;
			ScrollView_General=null;
			RelativeLayout_Fondo_background=null;
			imageViewDefecto=null;
			context=null;
			net=null;
			view=null;
			System.gc();
    	}catch(Exception e){
    		
    	}
	}
	
	/**
	 * Root view built by CargarTemplate; onDestroy releases its drawables through this reference.
	 */
	static View view;
	/**
	 * Templates 4 and 7 take identical steps: nav bar showing only the left button, a background
	 * image, the ATTENDANTS title, the back tab, then the empty layout. Any other id changes
	 * nothing and returns the current static view.
	 */
	public static View CargarTemplate(ViewGroup container,int id_template){
		switch (id_template) {
			case 4:
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), 
						"ATTENDANTS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
				NavegacionMenuManager.setBackTabNuevoManager();
				
				view = Cargar_Template_SR1(container);
				break;
			case 5:
				break;
			case 7:
				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.changeBackgroundNavBarKey("NAVBAR_BACKGROUND_MY_CONGRESSES_IMAGE");
				Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), 
						"ATTENDANTS"), "NAVBAR_TEXT_MY_CONGRESSES_FONT");
				NavegacionMenuManager.setBackTabNuevoManager();
				
				view = Cargar_Template_SR1(container);
				break;
			default:break;
		}
		
		return view;
	}
	
	/**
	 * Builds only the empty tree: root, scroll view, Layout_Fondo with the search bar on top, then
	 * Layout_Fondo_Filas whose child Layout_Filas receives the rows. No data or images are set
	 * here; Cargar_Info_Template_SR1 must run afterwards to fill them.
	 */
	public static View Cargar_Template_SR1(ViewGroup container){
		
		//creamos el elemento que agrega las listas
		
		final Context context=container.getContext();
		LinearLayout layout_construccion = new LinearLayout(context);
		LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		layout_construccion.setLayoutParams(parametros);
		
		// Setting a listener, even an empty one, makes the root view clickable.
		layout_construccion.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(param);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		layout_construccion.addView(ScrollView_General);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams parametro = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		int tamanio_margen = Utils.getTamanioMargenTemplate(context);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(parametro);
		ScrollView_General.addView(Layout_Fondo);
		
		/** CREACO EL LAYOUT DE LA CUADRINA */
			/** Layout_Fondo_Buscador */
			Layout_Fondo_Buscador = new LinearLayout(context);
			RelativeLayout.LayoutParams parametros_fondo = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			parametros_fondo.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			Layout_Fondo_Buscador.setLayoutParams(parametros_fondo);
			Layout_Fondo_Buscador.setId(id_fondo_search);
			Layout_Fondo_Buscador.setOrientation(LinearLayout.HORIZONTAL);
			/** Layout_Fondo_Buscador */
			Layout_Fondo.addView(Layout_Fondo_Buscador);
			
			Layout_Fondo_Filas = new LinearLayout(context);
			parametros = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			Layout_Fondo_Filas.setLayoutParams(parametros);
			Layout_Fondo_Filas.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.addView(Layout_Fondo_Filas);
			
			
			
			/** AQUI METEMOS LA TABLA DE LA CUADRICULA */
			Layout_Filas = new LinearLayout(context);
			parametros = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			// Equal template margin on all four sides of the rows area; CargarInfoLista subtracts
			// the same margin twice from the screen width for each row.
			parametros.setMargins(Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context),
					Utils.getTamanioMargenTemplate(context), Utils.getTamanioMargenTemplate(context));
			Layout_Filas.setOrientation(LinearLayout.VERTICAL);
			Layout_Filas.setLayoutParams(parametros);
			Layout_Fondo_Filas.addView(Layout_Filas);
			
			
		/** CREACO EL LAYOUT DE LA CUADRINA */
			
		
		return layout_construccion;
	}
	
	/**
	 * Fills the tree built by Cargar_Template_SR1 once attendants are loaded: background image,
	 * minimum height, search field with its listeners, clear button, then the first drawing of the
	 * rows. It reads the static layouts and context, so it must run on the UI thread after
	 * CargarTemplate and before onDestroy clears them.
	 */
	public static void Cargar_Info_Template_SR1() {
				//ÜLTIMA INICIACIÓN DE VARIABLES CONOCIENDO YA TODOS LOS PARÁMETROS
				Context context=FragmentMyEventAttendantsLists.context;
				
				
				
				/** FONDO */
				Funciones_Utilidades.Obtener_Image_Template(context, 
					Layout_Fondo, 
						2, 
							"MAIN_BACKGROUND_MY_CONGRESSES_IMAGE", 
								Utils.getTamanioImageDownload(1, context), 
									Layout_Fondo.getWidth(), Layout_Fondo.getHeight(), 
										0,
											0);
				/** FONDO */
				
				
				//definimos la tabla
				int tamanio_margen = Utils.getTamanioMargenTemplate(context);
				
				// Keeps the rows area tall even with few or no rows: 80% of the screen height
				// minus two margins. Example: a height of 1000 and a margin of 20 give 800 - 40 =
				// 760.
				Layout_Fondo_Filas.setMinimumHeight((int)(Utils.getHeightDevice(context)*0.8)-(tamanio_margen*2));
				
				
				
				
				/******************** BUSCADOR *************************************/
				Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Layout_Fondo_Buscador,2);
				// The search field takes 80% of the screen width and 10% of its height; the clear
				// button area takes the rest of the bar.
				ExtendedEditText editText_Buscador = new ExtendedEditText(context);
				LinearLayout.LayoutParams parametro_buscador = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.8),(int)(Utils.getHeightDevice(context)*0.1));
				parametro_buscador.setMargins(tamanio_margen, tamanio_margen, 0, tamanio_margen);
				editText_Buscador.setLayoutParams(parametro_buscador);
				Funciones_Utilidades.Pon_Atributos_texto(context, 
						"EDIT_TEXT", 
						editText_Buscador, 
						5, 
						19, 
						Utils.getTamanioMargenTemplatePorcent(context), 
						0, 
						0, 
						0);
				
				Funciones_Utilidades.Obtener_Image_Template(context, 
						editText_Buscador, 
						5, 
									"ATTENDANT_LIST_BACKGROUND_EDITTEXT_SEARCH", 
									Utils.getTamanioImageDownload(3, context), 
									Utils.getWidthDevice(context), Utils.getHeightDevice(context), 
									0, 
									0);
				
				editText_Buscador.setHint(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "SEARCH"));
				editText_Buscador.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// With the side menu template, tapping the field sets the drawer touch
						// mode to 0.
						if(TemplateType.esMenuLateral()){
							//MenuDrawer
							Clase_Gestion_Menu_Lateral.mMenuDrawer.getMenuDrawer().setTouchMode(0);
						}
					}
				});
				
				editText_Buscador.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						
						String letras=s.toString();
						
						// Both branches do the same thing, so every change, even clearing to
						// empty, restarts the delay with the current text.
						if (letras.length()>0){
							if (operationLetras!=null)operationLetras.cancel(true);
								operationLetras= (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0,letras).execute();
						}else{
							//Si se queda en blanco el search box hacemos la búsqueda por defecto
							
							if (operationLetras!=null)operationLetras.cancel(true);
							operationLetras= (LongTimeConsumingOperationLetras) new LongTimeConsumingOperationLetras(0,letras).execute();
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {				
					}
					
					@Override
					public void afterTextChanged(Editable s) {
					}
				});
				
				editText_Buscador.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId==EditorInfo.IME_ACTION_DONE){
							String text_buscador = v.getText().toString();
							
							if (text_buscador!=null && text_buscador.length()>0){
								
							}
							return false;
						}
						return false;
					}
				});
				
				Layout_Fondo_Buscador.addView(editText_Buscador);
				
				// Holder for the clear button; it fills the bar's remaining space to the right of
				// the search field, with the icon centered inside.
				RelativeLayout layout_button = new RelativeLayout(context);
				RelativeLayout.LayoutParams parametro_button = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				parametro_button.setMargins(0, tamanio_margen, tamanio_margen, tamanio_margen);
				layout_button.setLayoutParams(parametro_button);
				Layout_Fondo_Buscador.addView(layout_button);
				
				final CacheImageView cache = new CacheImageView(context);
				RelativeLayout.LayoutParams parametro_cache = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
				parametro_cache.setMargins(tamanio_margen, tamanio_margen, tamanio_margen*2, tamanio_margen);
				parametro_cache.addRule(RelativeLayout.CENTER_IN_PARENT);
				cache.setLayoutParams(parametro_cache);
				layout_button.addView(cache);
				
				Logger.debugSR1_Full("EVENT", "(int)(Utils.getWidthDevice(context)*0.18): " + (int)(Utils.getWidthDevice(context)*0.18), "");
				int alto = (int)(Utils.getHeightDevice(context)*0.08);
				Logger.debugSR1_Full("EVENT", "alto: " + alto, "");
				// The close icon is sized at 18% of the screen width by 8% of its height.
				Funciones_Utilidades.Obtener_Image_Template(context, cache, 
						8, 
									"CLOSE_ICON_NAVBAR_AUTOLOGIN_IMAGE", 
									Utils.getTamanioImageDownload(3, context), 
									(int)(Utils.getWidthDevice(context)*0.18), alto, 
									0, 
									0, 3);
				
				cache.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						
						// Setting empty text fires onTextChanged with "", which brings back the
						// full list after the delay.
						String text_buscador = editText_Buscador.getText().toString();
						
						//Solo vaciamos el buscador si tiene texto
						if (text_buscador!=null && (text_buscador==null || (!text_buscador.equals("") && text_buscador.length()!=0)))
							editText_Buscador.setText("");
					}
				});
				// First drawing of the rows; at this point arr_attendants_buscados is still the
				// full list set by the load task.
				CargarInfoLista();
	}
	
	/**
	 * Searches the attendant's social accounts for LinkedIn. It returns the name from the first
	 * LinkedIn account whose data can be read, even an empty one, and skips to the next account
	 * only when reading throws. An empty result makes the filter fall back to getName. Uses the
	 * static context, so it gives "" for LinkedIn accounts once that is gone, if reading then
	 * throws.
	 */
	public static String getNameUserSocialLinkedin(EventAttendant speaker){
		ArrayList<UserSocialNetwork> accounts = speaker.getSocialNetworks();
		if(accounts != null){
			for(int i=0;i<accounts.size();i++){
				UserSocialNetwork account = accounts.get(i);
				if(account.getSocialNetwork() == ConstantesSocial.ID_SOCIAL_NETWORKS_LINKEDIN){
					try{
						UserSocialNetworkDataLinkedIn social_data = account.getSocialNetworkDataLinkedin(context);
						//Buscamos si hay data de linkedin que nos convenga
						String nombre="";
						String apellidos="";
						try{
							nombre = social_data.getFirstName();
						}catch (Exception e) {
							
						}
						try{
							apellidos = social_data.getLastName();
						}catch (Exception e) {
							
						}
						// The last name is appended after a space only when Utils.checkStr accepts
						// it; a first name that fails to read stays "".
						if(Utils.checkStr(apellidos))nombre+=" "+apellidos;
						
						if(Utils.checkStr(nombre)){
							return nombre;
						}else{
							return "";
						}
						
					}catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		return "";
	}
	
	/**
	 * Removes all rows and redraws each entry of arr_attendants_buscados. It returns at once while
	 * Layout_Filas is null (not built yet, or destroyed), and draws nothing while no list is
	 * loaded or the list is empty. Each row is as wide as the screen minus two margins, e.g. 1080
	 * - 2*24 = 1032, and gets net and id_event so its actions know the event and report back here.
	 */
	public static void CargarInfoLista(){
		if (Layout_Filas==null)return;
		Layout_Filas.removeAllViews();
		
		if (arr_attendants_buscados==null)return;
		
		if (arr_attendants_buscados.size()>0){
			int margen_lateral = Utils.getTamanioMargenTemplate(context);
			int ancho_row = Utils.getWidthDevice(context)-(margen_lateral*2);
			for(int i=0;i<arr_attendants_buscados.size();i++){				
				View new_row = FuncionesEvents.ObtenerFilaAttendants(arr_attendants_buscados.get(i), context, net, true, ancho_row, id_event);
				Layout_Filas.addView(new_row);
			}
			
		}
	}
	
	
	@Override
	public void backTabButtonAction() {
		Almacen_Navegacion.Back_Navegation_View();
	}


	@Override
	public void nextTabButtonAction() {
		
	}
	
	/**
	 * Loads the event by id_event from MenuManager's user sync data and keeps its attendants,
	 * minus the current user, in both lists. Afterwards it fills the view for templates 4 and 7.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		public CargandoInfoSegundoPlano(){
		}
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected void onPostExecute(Boolean result) {
			switch (id_Template) {
				case 1:
					break;
				case 2:
					break;
				case 3:
					break;
				case 4:
					// onPostExecute already runs on the UI thread, so runOnUiThread runs the fill
					// at once rather than queueing it.
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});
					break;
				case 5:
					break;
				case 7:
					MenuManager.getMe().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Cargar_Info_Template_SR1();
						}
					});
					break;
				default:break;
			}
		}
		
		@Override
		protected Boolean doInBackground(Integer... aurl) {
			//Cogemos el user sync datastore
			/** Carga DM eventos*/
			event = FuncionesUserSync.getEventById(context, MenuManager.user_sync_data, String.valueOf(id_event));
			Logger.debugSR1_Full("SOCIAL", "CARGANDO LA IMAGEN MenuManager.user_sync_data MenuManager.user_sync_data......." +
						MenuManager.user_sync_data, "");
			// When no event matches, arr_attendants keeps its earlier static value, null on first
			// use, and that value is still passed to the user filter.
			if(event!=null){
				/** Carga DM eventos*/
				arr_attendants = event.getAttendants();
			}
			
			/** Listado de attendants. Filtra el usuario actual */
			arr_attendants = FuncionesEvents.getEventAttendantsFilterMyUid(context, 
					arr_attendants, 
					FuncionesEvents.getUidUser(context));
			
			//Ya terminamos
			arr_attendants_buscados = arr_attendants;
			return true;
		}
	}


	/**
	 * Handles replies to row actions. A reply ending in the four characters "null" loses them, so
	 * '{"a":1}null' becomes '{"a":1}'; replies of four characters or fewer are kept as they are.
	 * Any non-zero status shows the connection error toast and stops.
	 */
	@Override
	public void onResponse(int status, String response, int id_peticion) {
		
		Logger.debugSR1_Full("EVENT", "onresponse matchings " + id_peticion + " :"+response, "");
		//Quitamos el "null" que puede venir al final de la respuesta
		if(response.length() > 4 && response.substring(response.length()-4, response.length()).equals("null"))
			response = response.substring(0, response.length()-4);
		
		int id_establishment = MenuManager.establishment.getid_Establishment();
		if (status != 0) {
			FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), 
					Utils.getNameComplex(), 
						Funciones_Utilidades.Obtener_String_Key(
								context, "ERROR_SOCIAL_CONNECTION_SERVER"));
			return ;
		}
		// For request 20, a reply without success shows the same toast. On success, the new chat
		// is synced into memory before Open_Chat is called with its id.
		if (id_peticion == 20) {
			//Miramos si nos devuelve algo o no
			if (!UtilsLoginAndUpdate.getSuccess(response)) {
				//Surgio algun problema
				FuncionesUtils.createToast(context, 
						MenuManager.getMeFragmentManager(), 
						Utils.getNameComplex(), 
							Funciones_Utilidades.Obtener_String_Key(
									context, "ERROR_SOCIAL_CONNECTION_SERVER"));
				return;
			}
			//Necesitamos coger el id del chat para abrirlo
			//Metemos el chat en la memoria
			int lastid_chat = FuncionesMeetme.getChatFromCreateChat(response, context).getId();
			String lastid_chat_string =String.valueOf(lastid_chat);
			FuncionesMeetme.syncChatCreated(response, context, lastid_chat_string);
			
			FuncionesEvents.Open_Chat(lastid_chat_string, context);
		}
	}
	
	/** Pinta la imagen del usuario en la lista de asistentes */
	static CacheImageView imageViewDefecto; 
	/**
	 * Sets an attendant's photo on imagen, choosing in this order: the given url, drawn as a
	 * circle; the attendant's first own image id; then a default. The default is built once with
	 * UtilsImagen, and that view is kept in imageViewDefecto, so later attendants without photos
	 * copy its drawable instead of building it again. A null attendant goes straight to the
	 * default. Every change is posted with runOnUiThread, so context must be an Activity or the
	 * cast throws.
	 */
	public static void pintaUserPhotoAttendantList(final Context context, final CacheImageView imagen, final EventAttendant speaker, final int tamano,final String url){
		Logger.debugSR1_Full("EVENT", "pintaUserPhotoAttendantList: " + url, "");
		if(speaker!=null){
			if(url!= null && Utils.checkStr(url)){
				//La url viene de linkedin pintamos esa
				Logger.debugSR1_Full("EVENT", "PINTAMOS LA URL A PEDIR: " + url, "");
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							imagen.setImageByUrlSocialTemplateCircle(
									MenuManager.getMe(), 
									url, 
									Utils.getTamanioImageDownload(1, MenuManager.getMe()), 
									tamano, 
									tamano, 
									0, 
									true, 
									7, 
									3, 
									1, 
									0, 
									1, 
									"USER_ICON_BORDER_MENU", 
									false, 
									false);
						}
					});
				
			}else if(speaker.getimages()!=null && speaker.getimages().size()>0){
				//Cogemos la del propio usuario
				((Activity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						Logger.debugSR1_Full("EVENT", "speaker.getimages() != null && speaker.getimages().size()>0", "");
						imagen.setImageById_Mode(context, String.valueOf(speaker.getimages().get(0)), 
								Utils.getTamanioImageDownload(4, context), 
								tamano, tamano,0,true,3,2, 
								1,8,1,false);
					}
				});
			}else{
				// The cached view is reused only while it holds a drawable; otherwise the default
				// is built again and this imagen becomes the new cache.
				if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
					((Activity)context).runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Logger.debugSR1_Full("EVENT", "imageViewDefecto!=null", "");
							imagen.setImageDrawable(imageViewDefecto.getDrawable());
						}
					});
				}else{
					Logger.debugSR1_Full("EVENT", "else imageViewDefecto!=null", "");
					((Activity)context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							//Establecemos defecto la imagen
							UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
							// The view itself is cached, not its drawable, so a later copy takes
							// whatever that view shows at that moment.
							imageViewDefecto = imagen;
						}
					});
				}
			}
		}else{
			if(imageViewDefecto!=null && imageViewDefecto.getDrawable()!=null){
				Logger.debugSR1_Full("EVENT", "2 imageViewDefecto!=null", "");
				((Activity)context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						imagen.setImageDrawable(imageViewDefecto.getDrawable());
					}
				});
			}else{
				Logger.debugSR1_Full("EVENT", "2 else imageViewDefecto!=null", "");
				Logger.debugSR1_Full("EVENT", "2 imageViewDefecto!=null", "");
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						//Establecemos defecto la imagen
						UtilsImagen.EstablecerImagenDefault(8, imagen, context, 8, 2, 3, String.valueOf(0));
						imageViewDefecto = imagen;
					}
				});
			}
		}
	}//pintaUserPhotoAttendantList
	/**
	 * Handles the LinkedIn options popup. Action 1 passes the chosen user to
	 * FuncionesEvents.aAttendant, and action 2 opens that user's detail screen. The user ids come
	 * from static fields on FuncionesEvents; any other popup type or action does nothing.
	 */
	@Override
	public void optionTabButtonAction(String tipo_tab, int action) {
		
		if(tipo_tab.equals(ManagerInterno.TIPO_POUP_OPTIONS_COMMONS_LINKEDIN)){
			if(action==1){
				FuncionesEvents.aAttendant(FuncionesEvents.id_user_to_chat, context, net, id_event);
			}else if(action==2){
				aFichaAttendant(FuncionesEvents.id_linkedin_to_popup, FuncionesEvents.id_user_to_chat);
			}
		}
	}
	
	/**
	 * Pushes navigation entry 107 with idevent, id_user and id_linkedin, then shows view 107, the
	 * same entry pattern onCreateView reads with Obtener_Ultimo_Elemento. The static event must be
	 * loaded, since event.getid() is called on it directly.
	 */
	public static void aFichaAttendant(String id_linkedin_user, int id_meetme_user){
		TreeMap<String, String> datos = new TreeMap<String, String>();
		datos.put("idevent", String.valueOf(event.getid()));
		
		datos.put("id_user", String.valueOf(id_meetme_user));
		datos.put("id_linkedin", id_linkedin_user);
		
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(107,0, datos));
		ManagerInterno.show(107, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(107));
	}
	
	/**
	 * Same navigation pattern with entry 97; the LinkedIn key here is idlinkedin, without the
	 * underscore used in aFichaAttendant.
	 */
	public static void aCommonList(String id_linkedin_user){
		TreeMap<String, String> datos = new TreeMap<String, String>();
		datos.put("idevent", String.valueOf(event.getid()));
		datos.put("idlinkedin", id_linkedin_user);
		Almacen_Navegacion.Aniadir_Elemento(new Navegacion(97,0, datos));
		ManagerInterno.show(97, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(97));
	}
	

	

}
