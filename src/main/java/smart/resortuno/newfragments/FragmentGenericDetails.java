/*
 * Shows the detail screen for one item of a module, picking one of two hand-built layouts by the
 * establishment template id (4 or 7). onCreateView builds the empty view tree, reads module, item,
 * map and voucher ids from the last navigation entry, sets the nav bar title and starts
 * CargandoInfoSegundoPlano. That task loads the item off the UI thread, and onPostExecute fills
 * the tree through Cargar_Info_Template_SR1 or Cargar_Info_Template_Parques. Views, ids, flags and
 * the loaded item are static fields, so the builders, fillers, nav bar callbacks and onDestroy all
 * share them, and the template must be built before it is filled.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import clean.data.frameworks.libImages.Function_Images;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.ClassRightNavBarOptionElem;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;

/**
 * Fragment that takes nav bar callbacks through TabButtonControl: back pops the navigation store,
 * next opens the right-hand options menu once it has been loaded.
 */
public class FragmentGenericDetails extends Fragment implements TabButtonControl, FragmentControl {
	
    /**
     * Title taken from the "titulo" navigation parameter; reset to empty on every onCreateView and
     * whenever reading that parameter fails.
     */
    String titulo_navbar = "";

	
	// ====================================
	// 	VARIABLES DE CLASE
	// ====================================
	static Context context;
	/**
	 * Item type passed with the item id to the survey check and to the right-options builder.
	 */
	final static int itemTypeSurvey = 3;
	/** Vista raiz del template cargado*/
	static View view;
	/**
	 * Root view built by this instance; onDestroy compares it with the static view to decide
	 * whether this instance still owns the static fields.
	 */
	private View ownView;

	static LinearLayout Layout_Fondo;
	static RelativeLayout Relative_Superior;
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Titulo_Item;
	static TextView TextView_Descripcion_Item;
	static LinearLayout Layout_Button_Menu;
	static CacheImageView ImageView_Icono_Catalogo;
	/**
	 * 1 when the "map" navigation parameter says the item has a map; only read in onCreateView.
	 */
	static int Hay_mapa;
	/**
	 * id_modulo and id_item are -1 until onCreateView reads them from the navigation entry;
	 * id_Template selects the layout in CargarTemplate and onPostExecute.
	 */
	static int id_modulo, id_item, id_Template;
	
	/**
	 * Item loaded by the background task; null until it finishes, and still null if loading
	 * failed, which onPostExecute handles by going back.
	 */
	static Modulo_Generico modulo_Generico;
	/**
	 * Modules whose catalog can be opened from the icon over the main image; filled in
	 * onPostExecute just before the info loaders read it.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	/**
	 * Reset on each onCreateView; action_status_menu turns true only when the catalog icon is
	 * shown, and is then passed to the action buttons.
	 */
	static boolean action_status_mapa, action_status_menu, action_status_share_it;
	/**
	 * Number of extra info entries, set by the info loaders and passed to the action button bar so
	 * it can size itself for them.
	 */
	static int tamano_extras;
	/**
	 * Voucher id from navigation, -1 when absent or not numeric; the SR1 loader may replace it
	 * with a campaign voucher.
	 */
	static int id_voucher;
	static LinearLayout Layout_FondoPanelMargin, Layout_FondoPanel;
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Additional_Info;
	static LinearLayout Layout_Additional_Timetable;
	static LinearLayout Layout_Inferior_Botones;
	static LinearLayout Layout_Inferior;
	static CacheImageView ImageView_Play_Youtube;

	/**
	 * Fixed id for the bottom action-button container, needed so the scroll area can be placed
	 * ABOVE it in the SR1 layout.
	 */
	static int id_botones = 55543245;





	/**
	 * Frees this instance's drawables, then clears the static view references only if they still
	 * point at this instance's tree.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drawables are nulled through the whole tree first, then unbound, so bitmaps are not held
		// by views kept alive through the static fields.
		FuncionesMemory.nullViewDrawablesRecursive(ownView);
		FuncionesMemory.unbindDrawables(ownView);
		// A newer instance may already have set the statics; they are then left to it.
		if (view == ownView) {
			Layout_Fondo = null;
			view = null;
			context = null;
			Relative_Superior = null; ImageView_Principal_Destacada = null; TextView_Titulo_Item = null;
			TextView_Descripcion_Item = null; Layout_Button_Menu = null; ImageView_Icono_Catalogo = null;
			Layout_FondoPanelMargin = null; Layout_FondoPanel = null; ScrollView_General = null;
			Layout_Additional_Info = null; Layout_Additional_Timetable = null; Layout_Inferior_Botones = null;
			Layout_Inferior = null; ImageView_Play_Youtube = null;
		}
		// Dropped in every case, even when the statics belong to a newer instance and stay set.
		ownView = null;
		// Only asks the VM for a collection; the runtime may ignore it.
		System.gc();
	}
	
	
	/**
	 * Builds the layout, prepares the nav bar, resets the per-screen state and starts the
	 * background load; the returned view is empty until onPostExecute fills it.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		Log.d("LAYOUT", "onCreateView GENERIC DETAIL");
		
		View Resultado = null;
		// Stored in the static field because the static builders and loaders take their Context
		// from it.
		context = getActivity();
		// Read on each creation, so a template change takes effect the next time this screen
		// opens.
		id_Template = TemplateType.getTemplateEstablishment();
		
		// The local variable hides the static view; CargarTemplate sets the static one and returns
		// it, so both refer to the same tree here.
		View view = CargarTemplate(container,id_Template);
		// Remembered so onDestroy can tell whether a later instance has replaced the static views.
		ownView = view;
		Resultado = view;

		
		// OCULTAMOS TODO LO DEL NAV BAR POR SI ESTABA ANTERIORMENTE
		Gestion_Nav_Bar.HideALLOnlyLeft();
		// PONEMOS LA GESTION DE LAS TABBAR
		NavegacionMenuManager.setBackTabNuevoManager();
		
		// SETEAMOS EL CURRENT VIEW
		ManagerInterno.setCurrentView(59);
		
		
		// Statics outlive the instance, so everything left by a previous detail screen is cleared
		// before the new item is read; rightOptions at null makes the next button do nothing until
		// loading ends.
		tamano_extras = 0;
		rightOptions = null;
		modulo_Generico = null;
		id_voucher = -1;
		id_item = -1;
		id_modulo = -1;
		action_status_mapa = false; 
		action_status_menu = false; 
		action_status_share_it = true;
		try{
			// With no navigation entry the screen stays empty: no title is set and no load starts.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null){
				Navegacion Elemento = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				// module, item and map must all be numeric; a missing or bad value throws, the
				// outer catch logs it, and the background load is never started.
				id_modulo = Integer.valueOf(Elemento.Obtener_Parametro("module"));
				id_item = Integer.valueOf(Elemento.Obtener_Parametro("item"));
				// Example: map "1" with module 3 turns action_status_mapa on, map "1" with module
				// 7 leaves it off.
				Hay_mapa = Integer.valueOf(Elemento.Obtener_Parametro("map"));
				Log.d("MAPS", "id_modulo: "+id_modulo);
				Log.d("MAPS", "id_item: "+id_item);
				// EL MODULO DE TOURS (7) NO ACTIVA EL MAPA
				if(Hay_mapa==1 && id_modulo!=7)
					action_status_mapa = true;
				
				// Kept in its own try so an item opened without a voucher still loads, with
				// id_voucher staying -1.
				try{ id_voucher = Integer.valueOf(Elemento.Obtener_Parametro("voucher")); }catch(Exception e){}
				
				
				// Title choice: with changed nav bar texts enabled, a non-empty module name and
				// template 4, the module name is shown; otherwise the "titulo" parameter, or the
				// app logo when that parameter is empty or reading it throws.
				titulo_navbar = "";
				// OBTENEMOS EL NOMBRE DEL MODULO
                 String titulomodulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
                // VER SI VIENE EL NOMBRE DEL MENU
                // CAMBIAR LOS NOMBRES DEL NAVBAR
                if(Clase_Configuracion.navbar_tx_cambiados && Utils.checkStr(titulomodulo) && id_Template==4){
                    Gestion_Nav_Bar.ChangeTextNavBar(titulomodulo);
                } else {
                    try{
                        // SE INTENTA CARGAR EL TITULO DEL ITEM DESDE LOS PARAMETROS DE NAVEGACION
                        titulo_navbar = Elemento.Obtener_Parametro("titulo");
                        if(titulo_navbar.length()>0){
                            Gestion_Nav_Bar.ChangeTextNavBar(Elemento.Obtener_Parametro("titulo"));
                        } else Gestion_Nav_Bar.LoadLogoApp();
                    }catch(Exception e){
                        Gestion_Nav_Bar.LoadLogoApp();
                        titulo_navbar = "";
                    }
                }

				// Started last so the ids and the template type it reads are already set; it is
				// passed the module and item ids.
				new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		
		
		return Resultado;
	}
	
	

	// =========================================================================================
	// 						GESTION BOTONES NAV BAR
	// =========================================================================================
	@Override
	public void backTabButtonAction() {
		// Leaves the screen through the shared navigation store rather than the fragment back
		// stack.
		Almacen_Navegacion.Back_Navegation_View();
	}
	
	@Override
	public void nextTabButtonAction() {
		// Does nothing until a loader has set rightOptions; any failure while showing the menu is
		// ignored.
		try{
			if(rightOptions!=null)
                UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions, modulo_Generico, null, 0, MenuManager.getMe());
		}catch(Exception e){}
	}
	
	/**
	 * Right nav bar options built by the info loaders; shared with nextTabButtonAction.
	 */
	static ArrayList<ClassRightNavBarOptionElem> rightOptions;
	/**
	 * Only the alarm popup type is recognised, and its options 1 and 2 just log and return; other
	 * types and options do nothing.
	 */
	@Override
	public void optionTabButtonAction(String tipo, int opcion) {
		Log.d("PRUEBA_JSON","optionTabButtonAction: " +tipo + " OPTION: "+ opcion);
		if(tipo.equals(ManagerInterno.TIPO_POUP_ALARMA_TURNOS_ACTIVAR)){
			if(opcion==1){
				Log.d("PRUEBA_JSON","OPCION 1 alert_dialog");
				return;
			}
			else if(opcion==2){
				Log.d("PRUEBA_JSON","OPCION 2 alert_dialog");
				return;
			}
		}
		

	}


	//*****************************************************************************
	// 							CARGAR INFORMACION EN SEGUNDO PLANO
	//*****************************************************************************
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
		/**
		 * Background loader: doInBackground reads the item into modulo_Generico and reports the
		 * screen to analytics, then onPostExecute fills the view on the UI thread.
		 */
		public CargandoInfoSegundoPlano() {}

	    @Override
	    protected void onPreExecute() { }

	    /**
	     * The Boolean result is ignored; success is judged by whether modulo_Generico was set.
	     */
	    @Override
	    protected void onPostExecute(Boolean cargado) {
	    	// LLAMADA AL METODO QUE CARGA LA VISTA GENERICA
	    	
	    	// CARGAR LISTA MODULOS ACTIVADOS
			switch(id_Template){
				// Template 4: the catalog module list must be ready before
				// Cargar_Info_Template_SR1 reads it, and the action buttons are built afterwards
				// because they read action_status_menu, tamano_extras and id_voucher as the loader
				// leaves them.
				case 4:
					try{
						// A null item, from a failed load, leaves the screen through back
						// navigation instead of showing an empty template.
						if(modulo_Generico!= null){
							lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
							Cargar_Info_Template_SR1();
							Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAcciones(TextView_Descripcion_Item, context, modulo_Generico, id_voucher, action_status_menu, tamano_extras));

                        }else Almacen_Navegacion.Back_Navegation_View();
					}catch (Exception e) {}
				break;
				// Template 7 has no bottom action-button bar, so only the info loader runs.
				case 7:
                    // A tour item goes straight to its own view through va_a_tours_eli_anterior,
                    // and this template is not filled.
                    try{
                        // UN TOUR (7) SE ABRE DIRECTAMENTE EN SU VISTA
                        if(modulo_Generico!=null && modulo_Generico.getcmsModule()==7){
                            FuncionesGenericModule.va_a_tours_eli_anterior(modulo_Generico);
                        }
                        else if(modulo_Generico!= null){
                            lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
                            Cargar_Info_Template_Parques();
                        }
                        else Almacen_Navegacion.Back_Navegation_View();
                    }catch (Exception e) {}
				break;
			}
	    }	    

	    /**
	     * Runs off the UI thread; every exception is swallowed and true is returned in every case.
	     */
	    @Override
	    protected Boolean doInBackground(Integer... params) {
	    	try {
	    		// OBTENEMOS EL ITEM DEL MODULO
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(params[0], params[1], context, null, null);
                // The module name prefixes the analytics screen name, for example "Dining -
                // Terrace" when the module is named "Dining"; with no module name only the item's
                // analytics title is sent.
                String titulomodulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo, context);
				String sectionName = Utils.checkStr(titulomodulo)?titulomodulo+" - ":"";

				// If the item failed to load, the exception thrown here is caught and analytics
				// are skipped.
				AnalyticsUtils.setScreenAnalytics(sectionName+modulo_Generico.getTitulo_analytics(), context, true);
			} catch (Exception e) { }
	    	return true;
	    }
	}

	/**
	 * Builds the tree for the template id and stores it in the static view; exceptions are
	 * swallowed, and for ids other than 4 and 7 the static view is returned as it stood before.
	 */
	public static View CargarTemplate(ViewGroup container, int template){
		try{
			switch(template){
				case 4:
					view = Cargar_Template_SR1(container);
				break;
				case 7:
					view = Cargar_Template_Parques(container);
				break;
			}

		}catch (Exception e) {}
		
		return view;
	}



	// TEMPLATE -----------------------
	public static View Cargar_Template_SR1(ViewGroup container){
		// ------ CREAMOS LA ESTRUCUTRA GENERAL DEL TEMPLATE --------
        RelativeLayout Layout_Base = new RelativeLayout(context);
        // SR1 tree: a base RelativeLayout holds a bottom-aligned action-button bar and, above it,
        // a filler with the ScrollView, whose column holds the header (image, title band, catalog
        // icon, play icon) and then buttons, timetable, description and extra info.
        ViewGroup.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Base.setLayoutParams(lp);
        // An empty click listener makes the base clickable, so taps on empty areas are consumed by
        // this screen.
        Layout_Base.setOnClickListener(new View.OnClickListener() {		
		    @Override
		    public void onClick(View v) {
		    }
        });

        // --- CREAMOS EL SCROLLVIEW (VARIABLE DE CLASE STATIC)
        ScrollView_General = new ScrollView(context);
        FrameLayout.LayoutParams Layou_paramets_general = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(Layou_paramets_general);
        // Vertical scrolling stays on; only the scrollbar is hidden.
        ScrollView_General.setVerticalScrollBarEnabled(false);

        // --- CREAMOS EL LAYOUT INTERIOR SCROLLVIEW PARA DAR ESTRUCTURA COMPLETA A LA VISTA (VARIABLE DE CLASE STATIC)
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(layoutParams);
        // At least 90% of the screen height, so the background image fills the screen even when
        // content is short; on a 2000 px screen that is 1800 px.
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));

		// --------- TEMPLATE ---------------
//			<------SUPERIOR------>
//				<------IMAGEN------>
//				<------TITULO------>
//				<------ICONO------>
        // --- CREAMOS EL RELATIVE SUPERIOR Y LO ADHERIMOS
        Relative_Superior = new RelativeLayout(context);
        // Header height is 35% of the device height, for example 700 px on a 2000 px screen.
        RelativeLayout.LayoutParams param_general_Relative_Superior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.35));
        Relative_Superior.setLayoutParams(param_general_Relative_Superior);
        Layout_Fondo.addView(Relative_Superior);

        // Fills the whole header; the title band and icon are added after it so they sit on top of
        // the image.
        ImageView_Principal_Destacada = new CacheImageView(context);
        RelativeLayout.LayoutParams Layou_paramets_ImageView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(Layou_paramets_ImageView);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        TextView_Titulo_Item = new TextView(context);
        // Title band height equals the generic band size and is pinned to the header bottom.
        RelativeLayout.LayoutParams Layou_paramets_TextView_Titulo_Item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
        Layou_paramets_TextView_Titulo_Item.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Item.setLayoutParams(Layou_paramets_TextView_Titulo_Item);
        Relative_Superior.addView(TextView_Titulo_Item);

        ImageView_Icono_Catalogo = new CacheImageView(context);
        // Square icon the size of the title band, in the bottom-right corner of the header.
        RelativeLayout.LayoutParams Layou_paramets_ImageView_Icono_Catalogo = new RelativeLayout.LayoutParams(Utils.getTamanioFaldonGeneric(), Utils.getTamanioFaldonGeneric());
        Layou_paramets_ImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layou_paramets_ImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Icono_Catalogo.setLayoutParams(Layou_paramets_ImageView_Icono_Catalogo);
        Relative_Superior.addView(ImageView_Icono_Catalogo);

        // -- CREAR LINEAR PARA EL PLAY YOUTUBE
        LinearLayout Layout_Play_Youtube = new LinearLayout(context);
        // Area above the title band: with a 700 px header and a 150 px band this is 550 px, so the
        // centred play icon sits over the image and not over the title.
        int tamano_relleno = (int) (Utils.getHeightDevice(context)*0.35)-Utils.getTamanioFaldonGeneric();
        RelativeLayout.LayoutParams LLayout_Relative_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tamano_relleno);
        LLayout_Relative_Params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Layout_Play_Youtube.setLayoutParams(LLayout_Relative_Params);
        Layout_Play_Youtube.setGravity(android.view.Gravity.CENTER);
        Relative_Superior.addView(Layout_Play_Youtube);

        ImageView_Play_Youtube = new CacheImageView(context);
        // Square play icon of 20% of the device width, for example 216 px on a 1080 px wide
        // screen.
        LinearLayout.LayoutParams Layou_paramets_ImageView_Play_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.2), (int) (Utils.getWidthDevice(context)*0.2));
        ImageView_Play_Youtube.setLayoutParams(Layou_paramets_ImageView_Play_Youtube);
        ImageView_Play_Youtube.setAdjustViewBounds(true);
        ImageView_Play_Youtube.setScaleType(ImageView.ScaleType.FIT_XY);
        // Hidden until LoadPlayYoutube is given a configured video.
        ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
        Layout_Play_Youtube.addView(ImageView_Play_Youtube);

        // --- CREAMOS EL RELATIVE INFERIOR Y LO ADHERIMOS
        RelativeLayout Relative_Inferior = new RelativeLayout(context);
        // Column below the header holding, in order: menu buttons, timetable, description and
        // extra info.
        RelativeLayout.LayoutParams Layou_paramets_Relative_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Relative_Inferior.setLayoutParams(Layou_paramets_Relative_Inferior);
        Layout_Fondo.addView(Relative_Inferior);

        // ----------CARGAMOS EL CONTENIDO DE LA PARTE INFERIOR-------
        //		<------BOTONES------>
        //		<------TIMETABLE------>
        //		<------DESCRIPCION------>
        //		<------EXTRAS------>

        // ------ LINEAR INFERIOR CONTENEDOR DE TODA LA PARTE INFERIOR -----
        Layout_Inferior = new LinearLayout(context);
        LinearLayout.LayoutParams Layou_paramets_linear_inferior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.setLayoutParams(Layou_paramets_linear_inferior);
        Relative_Inferior.addView(Layout_Inferior);

        // ----- CREAMOS EL RECEPTOR PARA LOS BOTONES Y LO ADJUNTAMOS AL LINEAR -----
        Layout_Button_Menu = new LinearLayout(context);
        LinearLayout.LayoutParams Layou_Botones_general = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
        Layout_Button_Menu.setLayoutParams(Layou_Botones_general);
        Layout_Inferior.addView(Layout_Button_Menu);


		// AÑADIMOS EL LAYOUT PARA EL SERVICIO DE TIMETABLE
		Layout_Additional_Timetable = new LinearLayout(context);
        // Empty here; the timetable view is added by the info loader only when the item has a
        // service timetable.
        RelativeLayout.LayoutParams Relative_Timetable_Service = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Timetable.setLayoutParams(Relative_Timetable_Service);
        Layout_Additional_Timetable.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior.addView(Layout_Additional_Timetable);



        // ----- CREAMOS EL TEXTVIEW DESCRIPCION Y LO ADHERIMOS
        TextView_Descripcion_Item = new TextView(context);
        RelativeLayout.LayoutParams Layou_paramets_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView_Descripcion_Item.setLayoutParams(Layou_paramets_TextView_Descripcion_Item);
        Layout_Inferior.addView(TextView_Descripcion_Item);

        // AGREGAMOS EL LAYOUT PARA EL INFO ADICIONAL
        Layout_Additional_Info = new LinearLayout(context);
        RelativeLayout.LayoutParams Relative_Additional_Info_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Additional_Info.setLayoutParams(Relative_Additional_Info_Params);
        Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Info);
        
        // The scroll gets its single child only after the column is fully assembled.
        ScrollView_General.addView(Layout_Fondo);
        
        // ---------------------------------------------------------------------------
        // Cargar al final los botones de accion
        RelativeLayout Relative_Inferior_Botones = new RelativeLayout(context);
        RelativeLayout.LayoutParams Layou_paramets_Relative_Inferior_Botones = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layou_paramets_Relative_Inferior_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // RelativeLayout.ABOVE refers to this id; without it the scroll filler could not be placed
        // above the button bar.
        Relative_Inferior_Botones.setId(id_botones);
        Relative_Inferior_Botones.setLayoutParams(Layou_paramets_Relative_Inferior_Botones);
        // Added to the base and not to the scroll, so the action buttons stay fixed at the bottom
        // while the content scrolls.
        Layout_Base.addView(Relative_Inferior_Botones);
        
        // LAYOUT RECEPTOR DE LOS BOTONES DE ACCION
        Layout_Inferior_Botones = new LinearLayout(context);
        RelativeLayout.LayoutParams LInear_paramets_Inferior_Botones = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);
        Layout_Inferior_Botones.setLayoutParams(LInear_paramets_Inferior_Botones);
        Relative_Inferior_Botones.addView(Layout_Inferior_Botones);        
        
        // CREAMOS EL HUECO SOBRE LOS BOTONES DONDE VA EL SCROLL
        LinearLayout Hueco_Inferior = new LinearLayout(context);
        RelativeLayout.LayoutParams Layou_paramets_Hueco_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The filler ends where the button bar starts, so the last content is never hidden behind
        // the buttons.
        Layou_paramets_Hueco_Inferior.addRule(RelativeLayout.ABOVE,Relative_Inferior_Botones.getId() );
        Hueco_Inferior.setLayoutParams(Layou_paramets_Hueco_Inferior);
        Layout_Base.addView(Hueco_Inferior);
        
        Hueco_Inferior.addView(ScrollView_General);

        
		// The base is returned and becomes the static view via CargarTemplate.
		return Layout_Base;
	}
	
	

	/**
	 * Fills the SR1 tree for the loaded item; onPostExecute only calls it after checking that
	 * modulo_Generico is set.
	 */
	public static void Cargar_Info_Template_SR1(){
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		// espera_menu and origen are passed as fixed values to LoadButtonsMenu.
		boolean espera_menu = true;
		int origen = 3;
		// Obtenemos informacion de los MARGENES DEFINIDOS
		int margin_lateral = Utils.getTamanioMargenTemplateDoublePorcent(context);
		int margin_botom = Utils.getTamanioMargenTemplatePorcent(context);
		
		// ---- IMAGEN FONDO DE TITULO ---
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
		// ---- IMAGEN FONDO DE TODA LA PANTALLA ----
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		
		
		// ESTRUCTURA INFERIOR - CARGAMOS LAS IMAGENES Y EL TEXTO DE LAS OPCIONES DE MENU
		boolean mapa = Utils.checkHasLocation(modulo_Generico);
		// The map, share and survey checks choose which buttons LoadButtonsMenu shows in the menu
		// row.
		boolean share_it = Utils.checkShareable(modulo_Generico);
		// Also passed to the right-options builder below.
		int survey = Utils.checkHasSurvey(modulo_Generico.getid_Item(), itemTypeSurvey);

		// The buttons go into the container placed above the timetable.
		View zona_botones = FuncionesGenericModule.LoadButtonsMenu(mapa, espera_menu, share_it, survey, modulo_Generico, null, 0, origen);
		Layout_Button_Menu.addView(zona_botones);
		
		// INFORMACION DEL MODULO
		if(modulo_Generico!=null){
			// PONEMOS LA IMAGEN PRINCIPAL, SI NO TIENE LE PONEMOS LA DE POR DEFECTO
			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0 ){
				// For a TripAdvisor-external module the first image is loaded from a URL through
				// Glide; otherwise it is loaded through the image cache by id.
				if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())){
					String urlImagenElimSingleTripAdvisor = String.valueOf(modulo_Generico.getimages().get(0));
					Function_Images.LoadGlideUrl(context, urlImagenElimSingleTripAdvisor, ImageView_Principal_Destacada, Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), ImageView.ScaleType.CENTER_CROP);

				}else {
					ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
				}
			}else{
				// No image ids: TripAdvisor-external modules try their URL list, then the default
				// TripAdvisor cell image, and also get a rating badge; other modules get the
				// default image.
				if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())){
					if(modulo_Generico.getImagenes_Url() != null && modulo_Generico.getImagenes_Url().size()>0){
						String urlImagenElimSingleTripAdvisor = modulo_Generico.getImagenes_Url().get(0);
						Function_Images.LoadGlideUrl(context, urlImagenElimSingleTripAdvisor, ImageView_Principal_Destacada, Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), ImageView.ScaleType.CENTER_CROP);
					}else{
						// Looked up by key, and loaded through the cache like any other image id.
						String urlImagenElimSingleTripAdvisor = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
						ImageView_Principal_Destacada.setImageById(context, urlImagenElimSingleTripAdvisor, Utils.getTamanoMedianoImage(context), Utils.getWidthDevice(context), ImageView_Principal_Destacada.getHeight(), 0, true, 6, 2, 0, 6, 0);
					}
					// ---- ADJ RATING
					LinearLayout contenedor = new LinearLayout(context);
					RelativeLayout.LayoutParams Layou_paramets_contenedor = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					Layou_paramets_contenedor.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					Layou_paramets_contenedor.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					contenedor.setLayoutParams(Layou_paramets_contenedor);
					// The badge container sits at the top-right of the header, over the main
					// image.
					Relative_Superior.addView(contenedor);

					CacheImageView nuevo = new CacheImageView(context);
					// Gives the badge a fresh id from Utils.getNumberId.
					nuevo.setId(Utils.getNumberId());
					// Badge height is 15% of the screen width with a 5% right margin; on a 1080 px
					// screen that is 162 px high with a 54 px margin.
					LinearLayout.LayoutParams Layou_paramets_ImageView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (Utils.getWidthDevice(context) * 0.15));
					Layou_paramets_ImageView.setMargins(0, 0, (int) (Utils.getWidthDevice(context) * 0.05), 0);
					nuevo.setLayoutParams(Layou_paramets_ImageView);
					// Minimum width of 40% of the screen width, 432 px at 1080 px, so the rating
					// image has room before Glide sizes it.
					nuevo.setMinimumWidth((int) (Utils.getWidthDevice(context) * 0.4));
					contenedor.addView(nuevo);
					// The rating image is loaded from the item's rating URL as an SVG.
					Function_Images.LoadGlideUrlSVG(context, modulo_Generico.getTripadvisor_url_rating(), nuevo, -1, -1, ImageView.ScaleType.FIT_CENTER);
					// ---- ADJ RATING
					Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR, "cargando en detalle modulo_Generico.getTripadvisor_url_rating()","");
				}else UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
			}
			
			// Title text styled with the title-over-decoration font, indented by margin_lateral on
			// the left.
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16, margin_lateral ,0 ,0 ,0);
            // Sends a screen event for the item to Firebase.
            Gestion_Eventos.sendEventFirebaseScreen(context, modulo_Generico.getTitulo_analytics(), "categoryPage", true);
			

			// The description gets a top margin only when a timetable block is shown above it;
			// otherwise it is 0.
			int margen_agregado_timetable = 0;
			if(modulo_Generico.getServiceTimetable()!=null)
				margen_agregado_timetable = Utils.getTamanioMargenTemplatePorcent(context);

			// ------- TEXTVIEW GENERAL --------
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.getsubtitulo(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, 51, margin_lateral ,margen_agregado_timetable ,margin_lateral ,margin_botom);

		}
		
		

		
		// Apertura de visor de imagenes // 
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // PREPARAMOS LOS PARAMETROS PARA SHOWCASE
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("position", String.valueOf(0));
				// Gallery source for TripAdvisor-external modules: the URL list, else the image id
				// list, else a one-entry list with the default image; if that lookup throws, the
				// id list is used.
				if(FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_Generico.getid_modulo())){
					if(modulo_Generico.getImagenes_Url() != null && modulo_Generico.getImagenes_Url().size()>0){
						params.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getImagenes_Url()));
					}else if(modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() != 0){
						params.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
					}else {
						// CARGAR AL IGUAL QUE EN LISTADO LA IMAGEN DE DEFECTO
						try{
							String urlImagenElimSingleTripAdvisor = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
							ArrayList<String> listaFalsa = new ArrayList<>();
							listaFalsa.add(urlImagenElimSingleTripAdvisor);
							params.put("json", Funciones_Utilidades.GetJSONtoArrayList(listaFalsa));
						}catch(Exception e){ params.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString())); }
					}
				}else params.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				// Position 0 opens the gallery on the first image; position, json and bbdd are all
				// passed as strings.
				params.put("bbdd", String.valueOf(0));
				
				// Abrimos el visor de imagenes //
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params));
				// The view is first pushed onto the navigation store so back navigation returns to
				// this detail.
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});

		//  ========================== GESTION TIMETABLE =================================
        JsonNode timetable = modulo_Generico.getServiceTimetable();
        // Timetable view is added only when the item has a timetable and the builder returns a
        // view.
        if(modulo_Generico!=null && timetable!=null){
            View vista = FuncionesGenericModule.getServiceTimetableService(context, modulo_Generico);
            if(vista != null ) Layout_Additional_Timetable.addView(vista);

        } //<---- ServiceTimetable
		// ========================== GESTION TIMETABLE =================================



		//  ========================== GESTION  CATALOGO ICONO =================================
		if(modulo_Generico != null){
			// --------- GESTION CATALOGO ICON  ---------
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()){
				// The icon also needs the module in the catalog-in-icon list, the list
				// onPostExecute filled before this call.
				boolean habilitado = lista_modulos_catalogo_en_icono.contains(id_modulo);
				Log.d("TOURS", "numitems: " + Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() + " numcombos: " + Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() + " icono: " + habilitado);
				// At least one product or combo must exist for this item; both lists are fetched
				// again here after the log line above.
				if((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && habilitado){
					
					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

					// Read by the action button bar, which onPostExecute builds after this method
					// returns.
					action_status_menu = true;
				}
			}else{
				// EL MODULO DE TOURS (7) ABRE EL TOUR DESDE EL ICONO
				if(id_modulo == 7){
					Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");

					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

					// Darkens the icon while pressed and clears the tint on release or cancel;
					// WHITE with MULTIPLY leaves the colours unchanged.
					ImageView_Icono_Catalogo.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN){
								((CacheImageView)v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
							}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
								((CacheImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}

							// Returning false lets the touch continue to the click listener, so
							// the tour still opens.
							return false;
						}
					});
					ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// <-------------- TOUR ------------->
							FuncionesGenericModule.va_a_tours(modulo_Generico);

						}
					});

				}
			}
		// --------- GESTION CATALOGO ICON  ---------
		}	// MODULO GENERICO != NULL
		//  ========================== GESTION  CATALOGO ICONO =================================
        
		
		// PONEMOS LAS INFORMACION ADICIONAL (SI LA TUVIERE)
		View Layout_Additional = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, null, id_Template, true);
		// Added only when the item has extra info to show.
		if(Layout_Additional != null) Layout_Additional_Info.addView(Layout_Additional);
		// Stored so onPostExecute can pass the count to the action buttons.
		tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);
		
		

		// CARGAMOS EL YOUTUBE SI LO HUBIERE CONFIGURADO
		if(modulo_Generico.getYoutube()!=null){
			// Also makes the play icon over the header take the configured video.
			FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, modulo_Generico.getYoutube());
		}

		
		// MENU DE OPCIONES RIGHT
		rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null, 1, survey, itemTypeSurvey);
		// The options button appears only with more than one option: with one or none the right
		// button is hidden.
		if(rightOptions!=null && rightOptions.size()>1) Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		else Gestion_Nav_Bar.HideRightButon();
		
		
		// ------------------------------------------------------------------------------------
		// CARGAR DESCUENTO AL MODULO SI LO TUVIERE
		// ------------------------------------------------------------------------------------
		try{
			// Discount lookup key built from (type, id) pairs: 1 for the module, 2 for the
			// category, 3 for the item.
			ArrayList<Class_ItemType_Id> lista_items_hijos_Generic = new ArrayList<>();
			lista_items_hijos_Generic.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
			lista_items_hijos_Generic.add(new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
			lista_items_hijos_Generic.add(new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
			// When a discount card comes back it is drawn over the header; any failure leaves the
			// screen without it.
			View descuento = UtilsCampaignVoucher.getCardDiscount(context, lista_items_hijos_Generic, modulo_Generico.getid_modulo(), id_voucher);
			if(descuento!=null) {
				Relative_Superior.addView(descuento);
			}
		}catch(Exception e){}
		
		
		
		
		
		// ------------------------------------------------------------------------------------
		// ---------------------  LETS PLAY  ---------------------------------------------------
		// ------------------------------------------------------------------------------------
		if(modulo_Generico.getletsplayEnabled()==true && modulo_Generico.getbookingSystem()==5 && modulo_Generico.getBookingEnable()==1){
			try{
				// -1 or 0 means the screen was opened without a voucher, so one is taken from the
				// campaign that matches this module, category or item.
				if(id_voucher==-1 || id_voucher==0){
					// cogemos el id campaña que tenga este modulo
					ArrayList<Class_ItemType_Id> lista_items_hijos_Generic = new ArrayList<>();
					lista_items_hijos_Generic.add(new Class_ItemType_Id(1, modulo_Generico.getid_modulo()));
					lista_items_hijos_Generic.add(new Class_ItemType_Id(2, modulo_Generico.getid_Categoria()));
					lista_items_hijos_Generic.add(new Class_ItemType_Id(3, modulo_Generico.getid_Item()));
					int id_camp = UtilsCampaignVoucher.getIdCampaign(context, lista_items_hijos_Generic,
							modulo_Generico.getid_modulo(), false, id_voucher, null, -1.0);
					// Set before onPostExecute builds the action buttons, which receive this id.
					id_voucher = UtilsCampaignVoucher.GetVoucherID(id_camp);					
				} 
			}catch(Exception e){}
		}


		// Runs last so the home button is in place after the right button has been shown or hidden
		// above.
		Gestion_Nav_Bar.loadNavBarHomeButton();

	}










	/**
	 * Parks tree: full-screen root, then a margined panel, an inner column and the ScrollView
	 * whose column holds the header (image, title, icon) and then buttons, description and extra
	 * info; no timetable and no fixed action bar.
	 */
	public static View Cargar_Template_Parques(ViewGroup container){
		
		// Uses the container's context, not the static one.
		Context context = container.getContext();
		// ------ CREAMOS LA ESTRUCUTRA GENERAL DEL TEMPLATE --------
		LinearLayout Layout_Fondo_General = new LinearLayout(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Fondo_General.setLayoutParams(lp);
		Layout_Fondo_General.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});

		// These three inside-margin values are read here but not applied to any view in this
		// method.
		int margen_ancho_total = Utils.getMargenWidthParksPanelInside(context);
		int margen_alto_total = Utils.getMargenHeightParksPanelInside(context);
		int margen_bottom_doble = Utils.getMargenHeightDoubleBottomParksPanelInside(context);
		

		// RELATIVO PRINCIPAL INTERNO PARA CENTRAR LO RELATIVO INTERIOR
		Layout_FondoPanel = new LinearLayout(context);
		LinearLayout.LayoutParams layoutPanel = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Side and top margins frame the panel; the bottom margin is 0 so the panel reaches the
		// screen bottom.
		layoutPanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
		Layout_FondoPanel.setLayoutParams(layoutPanel);
		Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);
		
		// FONDO DEL RELATIVO PADRE PARA DAR MARGEN AL SCROLL INTERNO
		Layout_FondoPanelMargin = new LinearLayout(context);
		LinearLayout.LayoutParams layoutPanelMargin = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Only wraps the scroll so the scroll sits inside the panel's margins.
		Layout_FondoPanelMargin.setLayoutParams(layoutPanelMargin);
		Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);
		
		
		// ---  CREAMOS EL SCROLLVIEW (VARIABLE DE CLASE STATIC)
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams Layou_paramets_general = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(Layou_paramets_general);
		ScrollView_General.setVerticalScrollBarEnabled(false);
			
		// ---  CREAMOS EL LAYOUT INTERIOR SCROLLVIEW PARA DAR ESTRUCTURA COMPLETA A LA VISTA (VARIABLE DE CLASE STATIC)
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Same side margins as the panel plus a double template margin at the bottom, so the last
		// content clears the panel edge.
		layoutParams.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(layoutParams);
		// Minimum 90% of the device height, for example 1800 px on a 2000 px screen.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.9));
		
		
		// --------- TEMPLATE ---------------
		// <------SUPERIOR------>
		// <------IMAGEN------>
		// <------TITULO------>
		// <------ICONO------>
		// ---  CREAMOS EL RELATIVE SUPERIOR Y LO ADHERIMOS
		int height_superior = (int)(Utils.getHeightDevice(context) * 0.40);
		
		// Header is 40% of the device height: 800 px on a 2000 px screen.
		RelativeLayout Relative_Superior1_Base = new RelativeLayout(context);
		RelativeLayout.LayoutParams param_general_Relative_Superior_Base = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,height_superior);
        Relative_Superior1_Base.setLayoutParams(param_general_Relative_Superior_Base);
		Layout_Fondo.addView(Relative_Superior1_Base);
		
		ImageView_Principal_Destacada = new CacheImageView(context);
		// The image takes 90% of the header height, 720 px for an 800 px header, with the same
		// inside margin on all four sides.
		RelativeLayout.LayoutParams Layou_paramets_ImageView_Cell_content_super = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (height_superior*0.90));
		// All four margins use the width-based inside margin, so the frame around the image is
		// even.
		Layou_paramets_ImageView_Cell_content_super.setMargins(Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context));
		ImageView_Principal_Destacada.setScaleType(ImageView.ScaleType.CENTER_CROP);
		ImageView_Principal_Destacada.setLayoutParams(Layou_paramets_ImageView_Cell_content_super);
		Relative_Superior1_Base.addView(ImageView_Principal_Destacada);
		
		TextView_Titulo_Item = new TextView(context);
		// Title is 90% of the panel width and 15% of the device height, pinned to the header
		// bottom over the image.
		RelativeLayout.LayoutParams Layou_paramets_TextView_Cell_content_comp = new RelativeLayout.LayoutParams((int) (Utils.getWidthPanelMap(context) * 0.9), (int) (Utils.getHeightDevice(context) * 0.15));
		Layou_paramets_TextView_Cell_content_comp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		TextView_Titulo_Item.setLayoutParams(Layou_paramets_TextView_Cell_content_comp);
		Relative_Superior1_Base.addView(TextView_Titulo_Item);
		
		ImageView_Icono_Catalogo = new CacheImageView(context);
		// Square icon of 10% of the device height, 200 px on a 2000 px screen, at the header's
		// bottom-right.
		RelativeLayout.LayoutParams Layou_paramets_ImageView_Icono = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context) * 0.10),(int) (Utils.getHeightDevice(context) * 0.10));
        Layou_paramets_ImageView_Icono.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        Layou_paramets_ImageView_Icono.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        ImageView_Icono_Catalogo.setLayoutParams(Layou_paramets_ImageView_Icono);
		Relative_Superior1_Base.addView(ImageView_Icono_Catalogo);
		
		
		// --- CREAMOS EL RELATIVE INFERIOR Y LO ADHERIMOS
		RelativeLayout Relative_Inferior = new RelativeLayout(context);
		RelativeLayout.LayoutParams Layou_paramets_Relative_Inferior = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Relative_Inferior.setLayoutParams(Layou_paramets_Relative_Inferior);
		Layout_Fondo.addView(Relative_Inferior);
		
		// ----------CARGAMOS EL CONTENIDO DE LA PARTE INFERIOR-------
		//		<------BOTONES------>
		//		<------DESCRIPCION------>
		//		<------EXTRAS------>
		
		// ------ LINEAR INFERIOR CONTENEDOR DE TODA LA PARTE INFERIOR -----
		LinearLayout Layout_Inferior = new LinearLayout(context);
		// This is a local column, not the static Layout_Inferior, which this template does not
		// set.
		LinearLayout.LayoutParams Layou_paramets_linear_inferior = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		Layout_Inferior.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.setLayoutParams(Layou_paramets_linear_inferior);
		Relative_Inferior.addView(Layout_Inferior);
		
		// ----- CREAMOS EL RECEPTOR PARA LOS BOTONES Y LO ADJUNTAMOS AL LINEAR -----
		Layout_Button_Menu = new LinearLayout(context);
		LinearLayout.LayoutParams Layou_Botones_general = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);
		Layout_Button_Menu.setLayoutParams(Layou_Botones_general);
		Layout_Inferior.addView(Layout_Button_Menu);
		
		// ----- CREAMOS EL TEXTVIEW DESCRIPCION Y LO ADHERIMOS
		TextView_Descripcion_Item = new TextView(context);
		// Description fills its parent here; the Parques loader does not set its text and passes
		// the subtitle to the extra info block instead.
		RelativeLayout.LayoutParams Layou_paramets_TextView_Descripcion_Item = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView_Descripcion_Item.setLayoutParams(Layou_paramets_TextView_Descripcion_Item);
		Layout_Inferior.addView(TextView_Descripcion_Item);
				    
		// AGREGAMOS EL LAYOUT PARA EL INFO ADICIONAL
		Layout_Additional_Info = new LinearLayout(context);
		RelativeLayout.LayoutParams Relative_Additional_Info_Params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		Layout_Additional_Info.setLayoutParams(Relative_Additional_Info_Params);
		Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Inferior.addView(Layout_Additional_Info);
		
		// The scroll gets its child only after the whole column is built.
		ScrollView_General.addView(Layout_Fondo);
	    
	    // Nesting order: root, panel, margin wrapper, scroll, content column.
	    Layout_Fondo_General.addView(Layout_FondoPanel);
	    Layout_FondoPanelMargin.addView(ScrollView_General);
	    Layout_FondoPanel.addView(Layout_FondoPanelMargin);
	
			
		
			// The root is returned and stored as the static view by CargarTemplate.
			return Layout_Fondo_General;
			
	}
	
	
	
	/**
	 * Fills the Parques tree for the loaded item; onPostExecute calls it only with a loaded,
	 * non-tour item.
	 */
	public static void Cargar_Info_Template_Parques(){
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de gnerico detail", "");
		// Always false, passed as the previous-map flag to LoadButtonsMenuParques.
		boolean anteriorMap = false;
				
		
		// ESTRUCTURA INFERIOR - CARGAMOS LAS IMAGENES Y EL TEXTO DE LAS OPCIONES DE MENU
		boolean mapa = Utils.checkHasLocation(modulo_Generico);
		boolean share_it = Utils.checkShareable(modulo_Generico);
		// The video and image flags decide whether the Parques button row offers those buttons;
		// there is no separate play icon in this template.
		boolean youtube = modulo_Generico.getYoutube() != null?true:false;
		// True only when the image id list exists and has at least one entry.
		boolean imagenes = (modulo_Generico.getimagesString() != null && modulo_Generico.getimagesString().size() > 0) ? true:false;

		// The buttons go into the container above the description.
		View zona_botones = FuncionesGenericModule.LoadButtonsMenuParques(mapa, anteriorMap, share_it, youtube, imagenes, true, false, true, modulo_Generico, null, 0);
		Layout_Button_Menu.addView(zona_botones);
		
		
		// Obtenemos informacion de los MARGENES DEFINIDOS
		int margin_lateral = Utils.getTamanioMargenTemplatePorcent(context);
		Utils.getTamanioMargenTemplatePorcent(context);
		
		
		// ---- IMAGEN FONDO DE TITULO ---
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
		// ---- IMAGEN FONDO DE PANEL CENTRAL ----
		
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthPanelMap(context), Utils.getHeightPanelMap(context), 0, 0);
		// The full-screen background is painted through the side menu class, while Layout_Fondo
		// gets the panel image.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		
		
		if(modulo_Generico!=null){
			// Same arithmetic as the template builder: 40% of the device height, then 90% of that,
			// so the requested image height matches the image view.
			int tamano_imagen_alto_margen_equilibrio = (int) (Utils.getHeightDevice(context) * 0.40);
			// Example: 2000 px screen, 800 px header, 720 px image height.
			int tamano_imagen_alto = (int) (tamano_imagen_alto_margen_equilibrio * 0.9);
			
			
			ImageView_Principal_Destacada.setScaleType(ImageView.ScaleType.CENTER_CROP);
			
			// PONEMOS LA IMAGEN PRINCIPAL, SI NO TIENE LE PONEMOS LA DE POR DEFECTO
			if(modulo_Generico.getimages() != null && modulo_Generico.getimages().size()>0){			
				// The first image id is loaded through the cache; with no images the default image
				// is used.
				ImageView_Principal_Destacada.setImageById(context, String.valueOf(modulo_Generico.getimages().get(0)), Utils.getTamanoMedianoImage(context), ImageView_Principal_Destacada.getWidth(), tamano_imagen_alto, 0, true, 6, 2, 0, 6, 0); 
			}
			else UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
			Funciones_Utilidades.Pon_Atributos_texto_Full(modulo_Generico.gettitulo(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16, margin_lateral ,0 ,(int) (margin_lateral*1.5) ,0);
			// Applied after the styled attributes, with the same title text.
			UtilsTextView.setTextParques(TextView_Titulo_Item, modulo_Generico.gettitulo(), true, context, true);
		}
		
		// Apertura de visor de imagenes //
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
                // PREPARAMOS LOS PARAMETROS PARA SHOWCASE
				TreeMap<String, String> params = new TreeMap<String, String>();
				params.put("position", String.valueOf(0));
				// The Parques gallery always uses the image id list; it has no URL or
				// default-image fallback.
				params.put("json", Funciones_Utilidades.GetJSONtoArrayList(modulo_Generico.getimagesString()));
				params.put("bbdd", String.valueOf(0));
				
				// Abrimos el visor de imagenes //
				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, params));
				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
			}
		});
		

		//  ========================== GESTION  CATALOGO ICONO =================================
		if(modulo_Generico != null){
			Log.d("TOURS", "Modulo.TOURS: 7");
			Log.d("TOURS", "id_modulo: "+id_modulo);
			Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): "+modulo_Generico.getproductsCatalogEnabled());
			Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): "+modulo_Generico.getproductsCombosEnabled());
			// Same catalog icon rules as SR1: enabled catalog or combos, at least one product or
			// combo, and the module in the icon list.
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled()){
				boolean habilitado = lista_modulos_catalogo_en_icono.contains(id_modulo);
				// On success action_status_menu is set, though template 7 builds no action-button
				// bar to read it.
				if((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 0 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 0) && habilitado){
					
					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

					action_status_menu = true;
				}
			}else{
				// EL MODULO DE TOURS (7) ABRE EL TOUR DESDE EL ICONO
				if(id_modulo == 7){
					Log.d("TOURS", "POR ENVIAR A UN TOURSSSSSSSS*************************");

					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);

					ImageView_Icono_Catalogo.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							if(event.getAction() == MotionEvent.ACTION_DOWN){
								((CacheImageView)v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);
							}else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
								((CacheImageView)v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
							}

							return false;
						}
					});
					ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// <-------------- TOUR ------------->
							FuncionesGenericModule.va_a_tours(modulo_Generico);

						}
					});

				}
			}
		}
		//  ========================== GESTION  CATALOGO ICONO =================================
        
		
		// PONEMOS LAS INFORMACION ADICIONAL (SI LA TUVIERE) 
		String subtitulo = null;
		// Kept apart so a failing getter leaves the subtitle null and the extra info still loads.
		try	{ subtitulo = modulo_Generico.getsubtitulo();} catch (Exception e){}
		
		// The subtitle is passed in here so it shows inside the extra info block.
		View Layout_Additional = FuncionesGenericModule.LoadExtraInfoDescription(modulo_Generico, null, null, subtitulo, id_Template, true);
		if(Layout_Additional != null) Layout_Additional_Info.addView(Layout_Additional);
		tamano_extras = FuncionesGenericModule.getNumExtras(modulo_Generico, null, null);
		

		
		// MENU DE OPCIONES RIGHT
		rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, null, 1, -1, itemTypeSurvey);
		// Right options are built with survey -1, so no survey check is made; the button shows
		// only with more than one option.
		if(rightOptions!=null && rightOptions.size()>1) Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		else Gestion_Nav_Bar.HideRightButon();
		
	}

}
