/*
 * Builds and fills a scrollable detail screen for one item of a module, using one of two layouts
 * chosen by the establishment template id (4 builds the SR1 layout, 7 the Parques layout).
 * onCreateView reads the module, item, catalogue item, map and voucher ids from the last
 * navigation entry and sets the nav bar title. It then builds the empty view tree into static
 * widget fields and starts CargandoInfoSegundoPlano. That task loads modulo_Generico and
 * clase_Item_Item off the UI thread, then fills the prebuilt widgets with Cargar_Info_Template_SR1
 * or Cargar_Info_Template_Parques, or steps navigation back when either object is null. Widgets
 * and data are static and shared by every instance, so each fill method needs its matching
 * Cargar_Template_* call to have run first. onDestroy releases drawables and clears the widget
 * statics only while they still belong to the instance being destroyed.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsRightNavBarOptions;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

// Vista de detalle ampliado de un item (plantillas SR1 y Parques)
public class FragmentRoomViewMoreDetails extends Fragment implements TabButtonControl, FragmentControl {
	

	
	// -------------------------------------------------------------------------------------------------------------------------
	// GENERIC
	// -------------------------------------------------------------------------------------------------------------------------
	
	static View view;
	/**
	 * The tree this instance built. Unlike the static view, a later instance never overwrites it,
	 * so onDestroy compares the two to tell whether the static widgets are still its own.
	 */
	private View ownView;
	/**
	 * Set in onCreateView from the container, after the template is built. The fill methods and
	 * the background task read it, so it must be set before execute is called.
	 */
	static Context context;
	/**
	 * Read once per onCreateView. CargarTemplate uses it to choose the builder and onPostExecute
	 * uses it to choose the fill method, so both steps see the same value.
	 */
	static int id_Template;
	
	//TEMPLATE BASIC
	static LinearLayout Layout_Inferior_Botones;
	static LinearLayout Layout_Fondo;
	static LinearLayout Layout_FondoPanel;
	static LinearLayout Layout_FondoPanelMargin;
	static CacheImageView ImageView_Principal_Destacada;
	static TextView TextView_Titulo_Item;
	static TextView TextView_Descripcion_Item;
	static ScrollView ScrollView_General;
	static LinearLayout Layout_Button_Menu;
	static LinearLayout Layout_Additional_Info;
	static CacheImageView ImageView_Play_Youtube;
	static CacheImageView ImageView_Icono_Catalogo;
	/**
	 * Parsed from the "map" navigation parameter. Only the Parques fill reads it, passing it to
	 * inflaOpcionesRightNavBar.
	 */
	static int Hay_mapa;
	/**
	 * Assigned once when the class loads, so every instance reuses the same id. The SR1 builder
	 * gives it to the bottom buttons row so the scroll area can be placed ABOVE that row.
	 */
	static int id_botones = Utils.getNumberId();
	/**
	 * Module ids for which the catalogue icon may appear. onPostExecute fills it just before
	 * calling either fill method, because both call contains on it.
	 */
	static ArrayList<Integer> lista_modulos_catalogo_en_icono;
	
	//navbar driver
	static ArrayList<ClassRightNavBarOptionElem> rightOptions = null;
	
	/**
	 * Count of extra info blocks, computed near the end of each fill method. For SR1 it is then
	 * passed to CargarBotonesAccionesCatalogo, which is why those buttons are added after the
	 * fill.
	 */
	static int tamano_extras = 0;
	
	// -------------------------------------------------------------------------------------------------------------------------
	// DATOS
	// -------------------------------------------------------------------------------------------------------------------------
	
	static Modulo_Generico modulo_Generico;
	/**
	 * Both data objects are nulled at the start of doInBackground. A failed load therefore leaves
	 * null here rather than the previous item, and onPostExecute navigates back.
	 */
	static Clase_Item_Item clase_Item_Item;
		
	/**
	 * These start at 0, but onCreateView resets them to -1 before reading the navigation entry. A
	 * -1 therefore means the parameter was never read.
	 */
	static int id_modulo = 0;
	static int id_item = 0;
	static int id_item_catalogo = 0;
	/**
	 * The voucher is optional. It is parsed in its own try, so a missing or non-numeric value
	 * keeps -1 without stopping the rest of onCreateView.
	 */
	static int id_voucher = 0;
		
	// -------------------------------------------------------------------------------------------------------------------------
	// CONSTANTES
	// -------------------------------------------------------------------------------------------------------------------------
	
	static final int itemTypeSurvey = 14;

    // -------------------------------------------------------------------------------------------------------------------------
    // PUBLIC METHODS
    // -------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onDestroy()
    {
        // Releasing happens inside the try so that super.onDestroy below is reached even if a
        // release step throws.
        try
        {
            // The drawables are released while ownView still points at this instance's tree. The
            // statics are cleared only if a newer instance has not already set them.
            FuncionesMemory.nullViewDrawablesRecursive(ownView);
            FuncionesMemory.unbindDrawables(ownView);

            // Example: instance A builds its view, then instance B runs onCreateView, so view now
            // holds B's tree. When A is destroyed, view != A.ownView, and B's widget fields are
            // left untouched.
            if (view == ownView)
            {
                Layout_Fondo = null;
                view = null;
                context = null;
                Layout_Inferior_Botones = null;
                Layout_FondoPanel = null;
                Layout_FondoPanelMargin = null;
                ImageView_Principal_Destacada = null;
                TextView_Titulo_Item = null;
                TextView_Descripcion_Item = null;
                ScrollView_General = null;
                Layout_Button_Menu = null;
                Layout_Additional_Info = null;
                ImageView_Play_Youtube = null;
                ImageView_Icono_Catalogo = null;
            }
            // Cleared unconditionally, because after the release above this instance has no
            // further use for its own tree.
            ownView = null;

            // Only a request to the VM; whether anything is collected now is up to the runtime.
            System.gc();
        }
        catch (Exception e)
        {

        }
        // Called after the try/catch, so the Fragment lifecycle completes whatever happened during
        // the release.
        super.onDestroy();
    }
	
	// -------------------------------------------------------------------------------------------------------------------------
	// EVENTOS SISTEMA
	// -------------------------------------------------------------------------------------------------------------------------	
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// Fetched before CargarTemplate, which switches on it, and kept static so onPostExecute
		// can pick the matching fill method later.
		id_Template = TemplateType.getTemplateEstablishment();
		// Called before the builder, so the home button that CargarTemplate loads for template 4
		// is set after this reset rather than being cleared by it.
		Gestion_Nav_Bar.HideALLOnlyLeft();
		// CargarTemplate also assigns the static view itself. For template 2 or an unknown id it
		// returns whatever view already held.
		view = CargarTemplate(viewGroup, id_Template);
		// Snapshot taken right after building, so it refers to this instance's tree even if a
		// later instance replaces the static view.
		ownView = view;
		
		// The builders use their own local context from the container. The static copy is set here
		// for the fill methods and the background task.
		context = viewGroup.getContext();
		
		NavegacionMenuManager.setBackTabNuevoManager();

		Log.i("fragment","fragmentroomviewmoredetails");
		ManagerInterno.setCurrentView(88);
		Log.d("create","room view more details");
		
		// RESET
		rightOptions = null;
		// Together with rightOptions above, this clears values left over from a previous instance.
		// Stale options or ids would otherwise reach nextTabButtonAction or the action buttons
		// before the new load finishes.
		tamano_extras = 0;
		id_voucher = -1;
		id_item = -1;
		id_item_catalogo = -1;
		id_modulo = -1;
		
		try
		{
			// Without a navigation entry nothing is loaded, and the empty template view is
			// returned as is.
			if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null)
			{
				// Obtenemos el ultimo elemento de navegación			
				Navegacion navegacion_Elemento = Almacen_Navegacion.Obtener_Ultimo_Elemento();
				
				// Obtenemos los ID de módulo, item e item de catálogo
				id_modulo =Integer.valueOf(navegacion_Elemento.Obtener_Parametro("module")); 
				
				// Integer.valueOf throws NumberFormatException on null or non-numeric input. The
				// outer catch then skips everything after the failing read, including the
				// background load. Ids parsed before the failure keep their values and the rest
				// stay -1.
				id_item = Integer.valueOf(navegacion_Elemento.Obtener_Parametro("item")); 
				id_item_catalogo =Integer.valueOf(navegacion_Elemento.Obtener_Parametro("item_catalogo"));
				// The "map" parameter is read in the same try. If it is missing, the title is not
				// set and the item is never loaded, even when module, item and catalogue item all
				// parsed.
				Hay_mapa = Integer.valueOf(navegacion_Elemento.Obtener_Parametro("map"));
				Log.d("MAPS", "id_modulo: "+id_modulo);
				Log.d("MAPS", "id_item: "+id_item);
				Log.d("MAPS", "id_item_catalogo: "+id_item_catalogo);
				
				int hay_mapa_2 = Hay_mapa;
				
				try
				{
					// Read last and in its own try, so it cannot abort the title setup or the
					// background load that follow.
					id_voucher = Integer.valueOf(navegacion_Elemento.Obtener_Parametro("voucher"));
				}
				catch(Exception e)
				{
					
				}

				// obtienes el texto entero del módulo/item
                if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4)
                {

                    // With the flag set and template 4, the nav bar shows the module/item name in
                    // the default language. It falls back to the "titulo" parameter only when
                    // Utils.checkStr rejects that name.
                    String t_full = Funciones_Utilidades.ObtenerNombreModuloItemLanguageDefectoLateralMenu(id_modulo, id_item, context);
                    if (Utils.checkStr(t_full))
                    {
                        Gestion_Nav_Bar.ChangeTextNavBar(t_full);
                    }
                    else
                    {
                        try	//aqui cambio texto, pongo logo
                        {
                            String title = navegacion_Elemento.Obtener_Parametro("titulo");
							Gestion_Nav_Bar.ChangeTextNavBar(title);

                            // An empty title is still passed to ChangeTextNavBar before the logo
                            // is loaded. A null title makes title.equals throw, and the catch then
                            // loads the logo instead.
                            if (title.equals(""))
                                Gestion_Nav_Bar.LoadLogoApp();
                        }
                        catch(Exception e)
                        {
                            Log.d("MAPS", "pinta logo, no hay titulo");
                            Gestion_Nav_Bar.LoadLogoApp();
                        }
                    }
                }
                else
                {
                    // This path serves every other template, and template 4 when the flag is off.
                    // It follows the same title-or-logo rule as the fallback branch above.
                    try	//aqui cambio texto, pongo logo
                    {
                        String title = navegacion_Elemento.Obtener_Parametro("titulo");

                        Gestion_Nav_Bar.ChangeTextNavBar(title);

                        if (title.equals(""))
                            Gestion_Nav_Bar.LoadLogoApp();
                    }
                    catch(Exception e)
                    {
                        Log.d("MAPS", "pinta logo, no hay titulo");
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                }

				// Obtenemos y cargamos la información del modulo a segundo plano
				new CargandoInfoSegundoPlano().execute(id_modulo, id_item, id_item_catalogo);
			
			}
		}
		catch(Exception e)
		{
			// The view is still returned below, so a failure here leaves the bare template on
			// screen without content.
			e.printStackTrace();
		}
			
		// Returned before the background load ends. The widgets stay empty until onPostExecute
		// fills them on the UI thread.
		return view;
	}

	// GOTO TAB BUTTON
	@Override
	public void backTabButtonAction()
	{
		try
		{
			// Returns to the previous navigation entry. A failure is caught so the tab button
			// press never propagates an exception.
			Almacen_Navegacion.Back_Navegation_View();
		}
		catch (Exception e)
		{

		}
	}
	// GOTO OPTION TAB BUTTON
	@Override
	public void nextTabButtonAction()
	{
		// Opciones de navbar
		if(rightOptions != null)
		{
			// rightOptions is set only by Cargar_Info_Template_Parques. For template 4 it stays
			// null after the reset in onCreateView, so this button does nothing there.
			try
			{
				UtilsRightNavBarOptions.inflaOptionNavBar(rightOptions, modulo_Generico, clase_Item_Item, 0, MenuManager.getMe());
			}
			catch (Exception e)
			{

			}
		}
	}
	// FOR OPTION BUTTON
	// alert_dialog
	@Override
	public void optionTabButtonAction(String action, int optionMenuPos)
	{
		switch (action)
		{
			case "alert_dialog":

				break;
		}
	}
	
	// -------------------------------------------------------------------------------------------------------------------------
	// TEMPLATE
	// -------------------------------------------------------------------------------------------------------------------------
	
	// DEVUELVE LA VISTA DE LA PLANTILLA SELECCIONADA
	public static View CargarTemplate(ViewGroup ViewGroup_Todo, int id){

		// Assigns the static view and returns it. For 2 or any other id, the value already in view
		// is returned unchanged.
		switch(id){
				
			case 4:
			{
				// Only the SR1 layout loads the nav bar home button, and it does so before
				// building its tree.
				Gestion_Nav_Bar.loadNavBarHomeButton();
					
				try {
					// If the builder throws, view keeps its previous value and that value is
					// returned.
					view = Cargar_Template_SR1(ViewGroup_Todo);
				} catch (Exception e) {
					
				}

				break;
			}			
			
			
			case 7:
			{
				try {
					view = Cargar_Template_Parques(ViewGroup_Todo);
				} catch (Exception e) {
					
				}

				break;
			}	
			
			
			case 2:
			{
				break;
			}

		}		
		
		return view;
		
	}
	
	// -------------------------------------------------------------------------------------------------------------------------
	// TEMPLATE_SR1
	// -------------------------------------------------------------------------------------------------------------------------
	
	public static View Cargar_Template_SR1(ViewGroup ViewGroup_Todo){
		
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more detail", "");

		// This local shadows the static context, which onCreateView has not set yet at this point.
		Context context = ViewGroup_Todo.getContext();	

		// The root fills the screen. An empty click listener makes it clickable, so taps on blank
		// areas are consumed here instead of reaching views behind the fragment.
		RelativeLayout RelativeLayout_Fondo_General = new RelativeLayout(context);
		RelativeLayout.LayoutParams RelativeLayout_Params_Fondo_General = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		RelativeLayout_Fondo_General.setLayoutParams(RelativeLayout_Params_Fondo_General);
		RelativeLayout_Fondo_General.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		// Its height is WRAP_CONTENT and its scrollbar is hidden. It scrolls Layout_Fondo, its
		// only child.
		ScrollView_General = new ScrollView(context);
		FrameLayout.LayoutParams paramsLinearLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ScrollView_General.setLayoutParams(paramsLinearLayout);
		ScrollView_General.setVerticalScrollBarEnabled(false);
		
		Layout_Fondo = new LinearLayout(context);
		LinearLayout.LayoutParams paramsLayout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
		Layout_Fondo.setLayoutParams(paramsLayout_Fondo);
		// Keeps the background area at least 90% of the device height even for short content; for
		// example, a 2000 px screen gives a minimum of 1800 px.
		Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
		
		// 1º SECCION
		//--------------------------------
		RelativeLayout RelativeLayout_Linear1 = new RelativeLayout(context);	
		// The header band is 35% of the device height, for example 700 px on a 2000 px screen. The
		// main image, title and catalogue icon are layered inside it.
		RelativeLayout.LayoutParams paramsRelativeLayout_Linear1  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.35));
		RelativeLayout_Linear1.setLayoutParams(paramsRelativeLayout_Linear1);
		Layout_Fondo.addView(RelativeLayout_Linear1);
			
			ImageView_Principal_Destacada = new CacheImageView(context);
			RelativeLayout.LayoutParams paramsImageView_Principal_Destacada = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			ImageView_Principal_Destacada.setLayoutParams(paramsImageView_Principal_Destacada);
			ImageView_Principal_Destacada.setScaleType(ScaleType.CENTER_CROP);					
			RelativeLayout_Linear1.addView(ImageView_Principal_Destacada);
			
			TextView_Titulo_Item = new TextView(context);		
			// The title band is 10% of the device height, aligned to the header bottom. It is
			// added after the image, so it draws on top of it.
			RelativeLayout.LayoutParams paramsTextView_View_Calificacion_Nombre = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.10));
			paramsTextView_View_Calificacion_Nombre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			TextView_Titulo_Item.setLayoutParams(paramsTextView_View_Calificacion_Nombre);					
			RelativeLayout_Linear1.addView(TextView_Titulo_Item);

			ImageView_Icono_Catalogo = new CacheImageView(context);
			// A square of 10% of the device height, for example 200 x 200 px on a 2000 px screen.
			// It sits at the bottom right and is added after the title, so it draws above it.
			RelativeLayout.LayoutParams paramsImageView_Icono_Catalogo = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context)*0.10), (int) (Utils.getHeightDevice(context)*0.10));
			paramsImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			paramsImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageView_Icono_Catalogo.setLayoutParams(paramsImageView_Icono_Catalogo);			
			RelativeLayout_Linear1.addView(ImageView_Icono_Catalogo);



			// APARTE PEGO EL YOUTUBE
			LinearLayout LinearLayout_Play_Youtube = new LinearLayout(context);
			// Its height is 45% of the device height minus Utils.getTamanioFaldonGeneric(),
			// aligned to the top of the header. Its gravity centres the play icon.
			paramsRelativeLayout_Linear1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.45)-Utils.getTamanioFaldonGeneric());
			paramsRelativeLayout_Linear1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			LinearLayout_Play_Youtube.setLayoutParams(paramsRelativeLayout_Linear1);
			LinearLayout_Play_Youtube.setGravity (Gravity.CENTER);
			RelativeLayout_Linear1.addView(LinearLayout_Play_Youtube);

				// Boton de play de youtube
				ImageView_Play_Youtube = new CacheImageView(context);
				// The icon is 23% of the device width, and adjustViewBounds lets its height follow
				// the image. INVISIBLE keeps its layout space. The fill method passes it to
				// LoadPlayYoutube only when the item has a YouTube value.
				LinearLayout.LayoutParams paramsview_Icono_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.23), LayoutParams.WRAP_CONTENT);
				ImageView_Play_Youtube.setLayoutParams(paramsview_Icono_Youtube);
				ImageView_Play_Youtube.setAdjustViewBounds(true);
				ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
				ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
				LinearLayout_Play_Youtube.addView(ImageView_Play_Youtube);
				
		// 2º SECCION
		//-------------------------------------------------------------------------------------
		RelativeLayout RelativeLayout_Linear2 = new RelativeLayout(context);		
		// The body section below the header. Its container stacks, top to bottom, the button menu,
		// the description and the extra info blocks.
		RelativeLayout.LayoutParams paramsLinear2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);			
		RelativeLayout_Linear2.setLayoutParams(paramsLinear2);			
		Layout_Fondo.addView(RelativeLayout_Linear2);
		
		
			LinearLayout Layout_Contenedor = new LinearLayout(context);
			LinearLayout.LayoutParams paramsLayout_Contenedor = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Contenedor.setOrientation(LinearLayout.VERTICAL);		
			Layout_Contenedor.setLayoutParams(paramsLayout_Contenedor);
			RelativeLayout_Linear2.addView(Layout_Contenedor);
			
			// BOTONES
			Layout_Button_Menu = new LinearLayout(context);
			// Left empty here; the fill method adds the view returned by LoadButtonsMenu.
			LinearLayout.LayoutParams paramsLayout_Button_Menu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);		
			Layout_Button_Menu.setLayoutParams(paramsLayout_Button_Menu);
			Layout_Contenedor.addView(Layout_Button_Menu);					
	
			// DESCRIPCION
			TextView_Descripcion_Item = new TextView(context);
			RelativeLayout.LayoutParams paramsTextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			TextView_Descripcion_Item.setLayoutParams(paramsTextView_Descripcion_Item);
			Layout_Contenedor.addView(TextView_Descripcion_Item);				
	
			// EXTRA INFO
			Layout_Additional_Info = new LinearLayout(context);		
			// Unlike the Parques builder, orientation is left at LinearLayout's horizontal
			// default. It receives the single view returned by LoadExtraInfoDescription.
			RelativeLayout.LayoutParams paramsView_Media_Equipment = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); 
			Layout_Additional_Info.setLayoutParams(paramsView_Media_Equipment);
			Layout_Contenedor.addView(Layout_Additional_Info);
		
		// ScrollView takes exactly one child, so all scrolling content lives inside Layout_Fondo.
		ScrollView_General.addView(Layout_Fondo);
		
		// ZONA BOTONES INFERIORES
		// ------------------------------
		RelativeLayout RelativeLayout_Linear_Botones = new RelativeLayout(context);
		// The bottom buttons row is built before the scroll wrapper because the wrapper's ABOVE
		// rule refers to this row's id.
		RelativeLayout.LayoutParams paramsRelativeLayout_Linear_Botones  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);		
		
		// The id must be set before getId is read for the ABOVE rule; otherwise the rule would
		// refer to no sibling.
		RelativeLayout_Linear_Botones.setId(id_botones);
		paramsRelativeLayout_Linear_Botones.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		RelativeLayout_Linear_Botones.setLayoutParams(paramsRelativeLayout_Linear_Botones);		
		RelativeLayout_Fondo_General.addView(RelativeLayout_Linear_Botones);
		
			// Left empty here. For template 4, onPostExecute adds the catalogue action buttons
			// once tamano_extras is known.
			Layout_Inferior_Botones = new LinearLayout(context);
			RelativeLayout.LayoutParams paramsLayout_View_Master_Botones = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			Layout_Inferior_Botones.setOrientation(LinearLayout.VERTICAL);		
			Layout_Inferior_Botones.setLayoutParams(paramsLayout_View_Master_Botones);
			RelativeLayout_Linear_Botones.addView(Layout_Inferior_Botones);
				
		
		// PONES EL SCROLL CARGADO
		// ------------------------------
		LinearLayout LinearLayout_Scroll_General = new LinearLayout(context);
		RelativeLayout.LayoutParams paramsLinear_Scroll_General = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Ties the scroll area's bottom to the top of the buttons row, so scrolled content never
		// runs under the buttons.
		paramsLinear_Scroll_General.addRule(RelativeLayout.ABOVE, RelativeLayout_Linear_Botones.getId());		
		LinearLayout_Scroll_General.setLayoutParams(paramsLinear_Scroll_General);
		RelativeLayout_Fondo_General.addView(LinearLayout_Scroll_General);
			
			LinearLayout_Scroll_General.addView(ScrollView_General);				
		
		// The static widget fields now point into this tree. Cargar_Info_Template_SR1 must be
		// called with that state in place.
		return RelativeLayout_Fondo_General;
	}	
	
	/**
	 * Expects Cargar_Template_SR1 to have built the static widgets. It also expects context,
	 * modulo_Generico and clase_Item_Item to be set, and lista_modulos_catalogo_en_icono to be
	 * filled, as onPostExecute does before calling it.
	 */
	public static void Cargar_Info_Template_SR1(){

		View view_buttons = null;
		// CARGO LOS BOTONES - 3º seccion
		// ------------------------------
		// Fijo los botones
		boolean hayPuntoLoc = Utils.checkHasLocation(clase_Item_Item);
		boolean hayYoutubeShare = Utils.checkShareable(clase_Item_Item);
		int idSeguridad = Utils.checkHasSurvey(clase_Item_Item.getid(), itemTypeSurvey);
		// The button set depends on whether the item has a location, can be shared and has a
		// survey (looked up with itemTypeSurvey). The result is added to the button menu slot.
		view_buttons = FuncionesGenericModule.LoadButtonsMenu(hayPuntoLoc, false, hayYoutubeShare, idSeguridad, modulo_Generico, clase_Item_Item, 0, itemTypeSurvey);
		Layout_Button_Menu.addView(view_buttons);

		// Template margins: the single value pads the title, the double value pads the description
		// on its sides.
		int border_options = Utils.getTamanioMargenTemplatePorcent(context);
		int border_options_double = Utils.getTamanioMargenTemplateDoublePorcent(context);

		// Ponemos la imagen de decoración del título
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);
		// Ponemos la imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);
		
		// RELLENO LA INFO
		// ------------------------------
	
		if (clase_Item_Item != null){
			
			// Only the first image is loaded, sized to the full device width by 35% of the height
			// to match the header band. Items with no images get the default image.
			if(clase_Item_Item.getimages() != null && clase_Item_Item.getimages().size() > 0) // Si hay al menos 1 imagen
			{
				int width_principal = Utils.getWidthDevice(context); 
				int height_principal = (int)(Utils.getHeightDevice(context)*0.35); 
				String url = String.valueOf(clase_Item_Item.getimages().get(0));
				String sizeImage = Utils.getTamanoMedianoImage(context);
				ImageView_Principal_Destacada.setImageById(context, url, sizeImage, width_principal, height_principal, 0, true, 6, 2, 0, 6, 0);
			}	// Coloco la imagen de por defecto
			else
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
			
			//TITULO			
			Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getName(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16,border_options, 0, 0, 0);
			// A Firebase screen event is sent here, after the item loads, in addition to the
			// screen analytics set in doInBackground.
			Gestion_Eventos.sendEventFirebaseScreen(context, clase_Item_Item.getNameAnalytics(),"categoryPage",true);
			//DESCRIPCION
			Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getDescription(), context, "TEXT_ITEM_DESCRIPTION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Descripcion_Item, 4, 51,border_options_double, 0, border_options_double, border_options);
		}	
		
		// Al pulsar la imagen principal se abre el visor de imágenes
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			// Always opens the viewer at position 0 with the item's full image list as JSON. The
			// entry is pushed before ManagerInterno.show, in the same way this fragment reads its
			// own parameters from the last navigation element.
			public void onClick(View v) {

				int numImagenVP = 0;
				TreeMap<String, String> datos_view_pager = new TreeMap<String, String>();
				datos_view_pager.put("position", String.valueOf(numImagenVP));
				datos_view_pager.put("json", Funciones_Utilidades.GetJSONtoArrayList(clase_Item_Item.getimagesString()));
				datos_view_pager.put("bbdd", String.valueOf(0));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, datos_view_pager));

				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
				return;

			}
		});
		
		// CORAZON CATALOGO
		// --------------------------------------------
		
		if(modulo_Generico != null)
		{
			Log.d("TOURS","Modulo.TOURS: 7");
			Log.d("TOURS", "id_modulo: "+id_modulo);
			Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): "+modulo_Generico.getproductsCatalogEnabled());
			Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): "+modulo_Generico.getproductsCombosEnabled());

			// With catalogue or combos enabled, the icon appears only if the module is listed and
			// the item has more than one product or more than one combo. For example, 1 product
			// and 0 combos show no icon.
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled())
			{
				boolean hay_producto_para_mostrar = false;
								
				// contains autoboxes id_modulo to Integer, so list entries are matched by value.
				hay_producto_para_mostrar = lista_modulos_catalogo_en_icono.contains(id_modulo);
				
				if(Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 1 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 1)
				{
					
					if(hay_producto_para_mostrar)
					{
						Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
						ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
														    	
					    	@Override
					        public boolean onTouch(View v, MotionEvent event) { 
					        	// Multiplying by LTGRAY dims the icon while pressed, and WHITE
					        	// restores it. Returning false lets the click listener below still
					        	// receive the tap.
					        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
					                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);}
					            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);}
					            return false;
					        }
					    });
						
						ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Opens the product list for the loaded module.
								FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
								return;
							}
						});
					}
				}
			}
			else if(id_modulo == 7) 
			{
				// Reached only when neither catalogue nor combos is enabled and the module id is
				// 7. The icon then leads to tours, with no product count check.
				Log.d("TOURS","POR ENVIAR A UN TOURSSSSSSSS*************************");
				Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
				ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
												    	
			    	@Override
			        public boolean onTouch(View v, MotionEvent event) { 
			        	// The same press feedback as the catalogue icon; returning false keeps the
			        	// tours click listener working.
			        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
			                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);}
			            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);}
			            return false;
			        }
			    });
				
				ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// Opens tours for the loaded module.
						FuncionesGenericModule.va_a_tours(modulo_Generico);
						return;
					}
				});
			}
		}
		
		// INFO ADICIONAL
		// ----------------------------------------
		
		
		// CARGA LOS BLOQUES DE INFO ADICIONAL
		View view_info = FuncionesGenericModule.LoadExtraInfoDescription(null, clase_Item_Item, null, null, id_Template, true);
		// LoadExtraInfoDescription may return null when there is nothing to show, so the extra
		// info slot stays empty.
		if(view_info != null)
			Layout_Additional_Info.addView(view_info);
		
		
		// ----------------------------------------
		// CARGAR VOUCHER
		// ----------------------------------------
	
		
		tamano_extras = FuncionesGenericModule.getNumExtras(null, clase_Item_Item, null);
		// The play icon is handed over only when the item has a YouTube value; otherwise it stays
		// INVISIBLE as built.
		if(clase_Item_Item.getYoutube() != null)
			FuncionesGenericModule.LoadPlayYoutube(ImageView_Play_Youtube, clase_Item_Item.getYoutube());
		
	}
	
	// -------------------------------------------------------------------------------------------------------------------------
	// TEMPLATE_PARQUES
	// -------------------------------------------------------------------------------------------------------------------------
	
		
	public static View Cargar_Template_Parques(ViewGroup ViewGroup_Todo){

		// Builds the park-style panel. Unlike SR1 it has no bottom buttons row, so the template 7
		// path in onPostExecute adds no action buttons.
		Logger.debugSR1_Full("NEW_MAPA", "cargando informacion de View more detail", "");

		// A local context from the container, because the static context is set only after the
		// builder returns.
		Context context = ViewGroup_Todo.getContext();
		
		LinearLayout Layout_Todo = new LinearLayout(context);	
		LinearLayout.LayoutParams params_Layout_Todo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Todo.setLayoutParams(params_Layout_Todo);
		// The empty listener makes the root clickable, so taps on blank areas stop here.
		Layout_Todo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		Utils.getMargenWidthParksPanelInside(context);
		Utils.getMargenHeightParksPanelInside(context);
		Utils.getMargenHeightDoubleBottomParksPanelInside(context);


			//--------------------------------
			// 1 linear (global)	
			Layout_FondoPanel = new LinearLayout(context);	
			LinearLayout.LayoutParams paramsLayout_Fondo = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// The panel has side and top margins but no bottom margin. Layout_Fondo adds its own
			// bottom spacing below.
			paramsLayout_Fondo.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), 0);
			Layout_FondoPanel.setLayoutParams(paramsLayout_Fondo);
			Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);	

			Layout_FondoPanelMargin = new LinearLayout(context);	
			LinearLayout.LayoutParams paramsLayout_FondoPanelMargin = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_FondoPanelMargin.setLayoutParams(paramsLayout_FondoPanelMargin);
			Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);	

			ScrollView_General = new ScrollView(context);
			FrameLayout.LayoutParams paramsLinearLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			ScrollView_General.setLayoutParams(paramsLinearLayout);
			ScrollView_General.setVerticalScrollBarEnabled(false);
			
			Layout_Fondo = new LinearLayout(context);
			LinearLayout.LayoutParams paramsLayout_Fondo_General = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			// Layout_Fondo gets side margins plus a double-template bottom margin inside the
			// scroll view.
			paramsLayout_Fondo_General.setMargins(Utils.getTamanioMargenWidthParksPanel(context), 0, Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenDoubleTemplate(context));
		
			Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
			Layout_Fondo.setLayoutParams(paramsLayout_Fondo_General);
			// Keeps the panel background at least 90% of the device height, for example 1800 px on
			// a 2000 px screen.
			Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context)*0.9));
			
			// 1º SECCION
			//--------------------------------
			RelativeLayout RelativeLayout_Linear1 = new RelativeLayout(context);	
			// The header band here is 40% of the device height, compared with 35% in SR1.
			RelativeLayout.LayoutParams paramsRelativeLayout_Linear1  = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.4));
			RelativeLayout_Linear1.setLayoutParams(paramsRelativeLayout_Linear1);
			Layout_Fondo.addView(RelativeLayout_Linear1);

			// The image takes 90% of the header height, truncated twice. For example, 2000 px
			// gives (int)800.0 = 800, then (int)720.0 = 720. Cargar_Info_Template_Parques
			// recomputes the same value for the image download.
			int tamano_imagen_spot = (int)((int) (Utils.getHeightDevice(context)*0.4)*0.9);
				
				ImageView_Principal_Destacada = new CacheImageView(context);
				RelativeLayout.LayoutParams paramsImageView_Principal_Destacada = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, tamano_imagen_spot);
				// The same inner margin, getMargenWidthParksPanelInside, is used on all four sides
				// of the image.
				paramsImageView_Principal_Destacada.setMargins(Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context), Utils.getMargenWidthParksPanelInside(context));
				ImageView_Principal_Destacada.setScaleType(ScaleType.CENTER_CROP);
				ImageView_Principal_Destacada.setLayoutParams(paramsImageView_Principal_Destacada);
				RelativeLayout_Linear1.addView(ImageView_Principal_Destacada);
				
				TextView_Titulo_Item = new TextView(context);		
				// The title is 90% of the panel map width and 15% of the device height, aligned to
				// the header bottom over the image.
				RelativeLayout.LayoutParams paramsTextView_View_Calificacion_Nombre = new RelativeLayout.LayoutParams((int)(Utils.getWidthPanelMap(context)*0.9), (int) (Utils.getHeightDevice(context)*0.15));
				paramsTextView_View_Calificacion_Nombre.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				TextView_Titulo_Item.setLayoutParams(paramsTextView_View_Calificacion_Nombre);					
				RelativeLayout_Linear1.addView(TextView_Titulo_Item);
	
				ImageView_Icono_Catalogo = new CacheImageView(context);
				// The same 10%-of-height square icon at the bottom right as in SR1, drawn above
				// the title.
				RelativeLayout.LayoutParams paramsImageView_Icono_Catalogo = new RelativeLayout.LayoutParams((int) (Utils.getHeightDevice(context)*0.10), (int) (Utils.getHeightDevice(context)*0.10));
				paramsImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				paramsImageView_Icono_Catalogo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				ImageView_Icono_Catalogo.setLayoutParams(paramsImageView_Icono_Catalogo);			
				RelativeLayout_Linear1.addView(ImageView_Icono_Catalogo);
	
	
				// APARTE PEGO EL YOUTUBE
				LinearLayout LinearLayout_Play_Youtube = new LinearLayout(context);
				// Its height is 45% of the device height minus Utils.getTamanioFaldonGeneric(),
				// top aligned, with the play icon centred in it.
				paramsRelativeLayout_Linear1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(context)*0.45)-Utils.getTamanioFaldonGeneric());
				paramsRelativeLayout_Linear1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				LinearLayout_Play_Youtube.setLayoutParams(paramsRelativeLayout_Linear1);
				LinearLayout_Play_Youtube.setGravity (Gravity.CENTER);
				RelativeLayout_Linear1.addView(LinearLayout_Play_Youtube);
	
					// Boton de play de youtube
					ImageView_Play_Youtube = new CacheImageView(context);
					// The icon is 23% of the device width and starts INVISIBLE while keeping its
					// space.
					LinearLayout.LayoutParams paramsview_Icono_Youtube = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context)*0.23), LayoutParams.WRAP_CONTENT);
					ImageView_Play_Youtube.setLayoutParams(paramsview_Icono_Youtube);
					ImageView_Play_Youtube.setAdjustViewBounds(true);
					ImageView_Play_Youtube.setScaleType(ScaleType.FIT_XY);
					ImageView_Play_Youtube.setVisibility(View.INVISIBLE);
					LinearLayout_Play_Youtube.addView(ImageView_Play_Youtube);
					
			// 2º SECCION
			//-------------------------------------------------------------------------------------
			RelativeLayout RelativeLayout_Linear2 = new RelativeLayout(context);		
			// The body section holds the button menu, the description view and the vertical extra
			// info stack.
			RelativeLayout.LayoutParams paramsLinear2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);			
			RelativeLayout_Linear2.setLayoutParams(paramsLinear2);			
			Layout_Fondo.addView(RelativeLayout_Linear2);
			
				LinearLayout Layout_Contenedor = new LinearLayout(context);
				LinearLayout.LayoutParams paramsLayout_Contenedor = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				Layout_Contenedor.setOrientation(LinearLayout.VERTICAL);		
				Layout_Contenedor.setLayoutParams(paramsLayout_Contenedor);
				RelativeLayout_Linear2.addView(Layout_Contenedor);
				
			
				// BOTONES
				Layout_Button_Menu = new LinearLayout(context);
				// Left empty; Cargar_Info_Template_Parques adds the LoadButtonsMenuParques view.
				LinearLayout.LayoutParams paramsLayout_Button_Menu = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				Layout_Button_Menu.setOrientation(LinearLayout.VERTICAL);		
				Layout_Button_Menu.setLayoutParams(paramsLayout_Button_Menu);
				Layout_Contenedor.addView(Layout_Button_Menu);
				
							
		
				// DESCRIPCION
				TextView_Descripcion_Item = new TextView(context);
				// The Parques fill never sets text on this view; the item description is passed to
				// LoadExtraInfoDescription instead.
				RelativeLayout.LayoutParams paramsTextView_Descripcion_Item = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				TextView_Descripcion_Item.setLayoutParams(paramsTextView_Descripcion_Item);
				Layout_Contenedor.addView(TextView_Descripcion_Item);				
		
				// EXTRA INFO
				Layout_Additional_Info = new LinearLayout(context);		
				RelativeLayout.LayoutParams paramsView_Media_Equipment = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); 
				Layout_Additional_Info.setLayoutParams(paramsView_Media_Equipment);
				// Vertical here, unlike SR1, so the extra info view stacks below the description
				// area.
				Layout_Additional_Info.setOrientation(LinearLayout.VERTICAL);		
				Layout_Contenedor.addView(Layout_Additional_Info);
			
			// PONES EL SCROLL CARGADO
			// ------------------------------
			ScrollView_General.addView(Layout_Fondo);
			Layout_FondoPanelMargin.addView(ScrollView_General);
			Layout_FondoPanel.addView(Layout_FondoPanelMargin);
			Layout_Todo.addView(Layout_FondoPanel);

			// The static widget fields now point into this tree, ready for
			// Cargar_Info_Template_Parques.
			return Layout_Todo;

	}	
	
	/**
	 * Needs the same state as the SR1 fill. It also sets rightOptions, which nextTabButtonAction
	 * later uses.
	 */
	public static void Cargar_Info_Template_Parques(){

		View view_buttons = null;
		// CARGO LOS BOTONES - 3º seccion
		// ------------------------------
		// Fijo los botones
		boolean hayPuntoLoc = Utils.checkHasLocation(clase_Item_Item);
		// hayYoutube is true for any non-null value. hayGalery requires a non-null, non-empty
		// image string list.
		boolean hayYoutube = !(clase_Item_Item.getYoutube() == null);
		boolean hayGalery = !(clase_Item_Item.getimagesString() == null) && !(clase_Item_Item.getimagesString().size() <= 0);
		boolean hayYoutubeShare = Utils.checkShareable(clase_Item_Item);
		
		// The boolean arguments select which park buttons appear, from location, share, YouTube
		// and gallery availability.
		view_buttons = FuncionesGenericModule.LoadButtonsMenuParques(hayPuntoLoc, false, hayYoutubeShare, hayYoutube, hayGalery, true, false, false, modulo_Generico, clase_Item_Item, 0);
		Layout_Button_Menu.addView(view_buttons);

		// Only the single margin is used here, for the title padding below.
		int border_options = Utils.getTamanioMargenTemplatePorcent(context);
		Utils.getTamanioMargenTemplateDoublePorcent(context);
		
		// Ponemos la imagen de decoración del título
		Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Item, 4, "MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), TextView_Titulo_Item.getWidth(), TextView_Titulo_Item.getHeight(), 0, 0);

		// Ponemos la imagen de fondo
		Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "DETAIL_PANEL_BACKGROUND_STD_SECTION_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthPanelMap(context), Utils.getHeightPanelMap(context), 0, 0);

		// Paints a full-screen background as well, separate from the panel background applied to
		// Layout_Fondo just above.
		Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		// RELLENO LA INFO
		// ------------------------------
	
		if (clase_Item_Item != null){
			
			// The same 90%-of-40% value used for the image view's height in the builder, so the
			// download is requested at the displayed size.
			int tamano_imagen_spot = (int)((int) (Utils.getHeightDevice(context)*0.4)*0.9);

			// When the item has at least one image, the first one is loaded at full device width
			// by the spot height; otherwise the default image is set.
			if(clase_Item_Item.getimages() != null && clase_Item_Item.getimages().size() > 0) // Si hay al menos 1 imagen
			{
				int width_principal = Utils.getWidthDevice(context); 
				int height_principal = tamano_imagen_spot; 
				String url = String.valueOf(clase_Item_Item.getimages().get(0));
				String sizeImage = Utils.getTamanoMedianoImage(context);
				ImageView_Principal_Destacada.setImageById(context, url, sizeImage, width_principal, height_principal, 0, true, 6, 2, 0, 6, 0);
			}	// Coloco la imagen de por defecto
			else
				UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 3, "");
			
			//TITULO			
			Funciones_Utilidades.Pon_Atributos_texto_Full(clase_Item_Item.getName(), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_DETAIL_ITEM_SCREEN_FONT", TextView_Titulo_Item, 4, 16,border_options, 0, (int) (border_options*1.5), 0);
			// CMS PARQUES nuevos tx:
			//---------------------------------------
			UtilsTextView.setTextParques(TextView_Titulo_Item, clase_Item_Item.getName(), true, context, true);
		}	
		
		// Al pulsar la imagen principal se abre el visor de imágenes
		ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
			// Opens the viewer at position 0 with all item images as JSON, pushing the navigation
			// entry before showing screen 62.
			public void onClick(View v) {

				int numImagenVP = 0;
				TreeMap<String, String> datos_view_pager = new TreeMap<String, String>();
				datos_view_pager.put("position", String.valueOf(numImagenVP));
				datos_view_pager.put("json", Funciones_Utilidades.GetJSONtoArrayList(clase_Item_Item.getimagesString()));
				datos_view_pager.put("bbdd", String.valueOf(0));

				Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, datos_view_pager));

				ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
				return;

			}
		});
		
		// CORAZON CATALOGO
		// --------------------------------------------
		
		if(modulo_Generico != null)
		{
			Log.d("TOURS","Modulo.TOURS: 7");
			Log.d("TOURS", "id_modulo: "+id_modulo);
			Log.d("TOURS", "modulo_Generico.getproductsCatalogEnabled(): "+modulo_Generico.getproductsCatalogEnabled());
			Log.d("TOURS", "modulo_Generico.getproductsCombosEnabled(): "+modulo_Generico.getproductsCombosEnabled());

			// Catalogue or combos must be enabled. The icon also needs the module in the list and
			// more than one product or more than one combo.
			if(modulo_Generico.getproductsCatalogEnabled() || modulo_Generico.getproductsCombosEnabled())
			{
				boolean hay_producto_para_mostrar = false;
								
				hay_producto_para_mostrar = lista_modulos_catalogo_en_icono.contains(id_modulo);
				
				// The same rule as SR1 written as a single condition. For example, 2 products with
				// an unlisted module still show no icon.
				if((Funciones_Utilidades.Obtener_Products_Item(id_modulo, id_item, context).size() > 1 || Funciones_Utilidades.Obtener_Combos_Items(id_modulo, id_item, context).size() > 1) && hay_producto_para_mostrar)
				{
					Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
					ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
													    	
				    	@Override
				        public boolean onTouch(View v, MotionEvent event) { 
				        	// Dims the icon while pressed and restores it on release or cancel.
				        	// Returning false passes the tap on to the click listener.
				        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
				                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);}
				            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
				                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);}
				            return false;
				        }
				    });
					
					ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							FuncionesGenericModule.va_a_listaProductos(modulo_Generico);
							return;
						}
					});
				}
			}
			else if(id_modulo == 7)
			{
				// This tours icon is shown only when catalogue and combos are both off and the
				// module id is 7.
				Log.d("TOURS","POR ENVIAR A UN TOURSSSSSSSS*************************");
				Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Icono_Catalogo, 8, "NAVIGATION_MENU", Utils.getTamanioImageDownload(1, context), ImageView_Icono_Catalogo.getWidth(), ImageView_Icono_Catalogo.getHeight(), 0, 1);
				ImageView_Icono_Catalogo.setOnTouchListener(new OnTouchListener() {
												    	
			    	@Override
			        public boolean onTouch(View v, MotionEvent event) { 
			        	// The same press tint as the other icons; returning false lets the tours
			        	// click listener fire.
			        	if (event.getAction() == MotionEvent.ACTION_DOWN) {
			                ((CacheImageView) v).setColorFilter(Color.LTGRAY, PorterDuff.Mode.MULTIPLY);}
			            else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			                ((CacheImageView) v).setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);}
			            return false;
			        }
			    });
				
				ImageView_Icono_Catalogo.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						FuncionesGenericModule.va_a_tours(modulo_Generico);
						return;
					}
				});
			}
		}
		
		// INFO ADICIONAL
		// ----------------------------------------
		
		String DescripcionTodoCorrecto = null;
		// If the description cannot be read, DescripcionTodoCorrecto stays null when passed on.
		try
		{
			DescripcionTodoCorrecto = clase_Item_Item.getDescription();
		}
		catch (Exception e)
		{

		}
		// CARGA LOS BLOQUES DE INFO ADICIONAL
		View view_info = FuncionesGenericModule.LoadExtraInfoDescription(null, clase_Item_Item, null, DescripcionTodoCorrecto, id_Template, true);
		// Holds both the description and the extra blocks for this template; it is added only when
		// a view is returned.
		if(view_info != null)
			Layout_Additional_Info.addView(view_info);
		
		
		// ----------------------------------------
		// CARGAR VOUCHER
		// ----------------------------------------
	
		
		tamano_extras = FuncionesGenericModule.getNumExtras(null, clase_Item_Item, null);


		// CARGA LA OPCIONES DEL MENÚ DERECHA
		rightOptions = UtilsRightNavBarOptions.inflaOpcionesRightNavBar(modulo_Generico, clase_Item_Item, Hay_mapa, -1, itemTypeSurvey);
		// The options button appears only with at least two options; with one or none the right
		// button is hidden. Either way rightOptions is stored for nextTabButtonAction.
		if(rightOptions != null && rightOptions.size() > 1)
			Gestion_Nav_Bar.LoadImagenRightNavBar("OPTIONS_BUTTON_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
		else
			Gestion_Nav_Bar.HideRightButon();
		
	}

	// -------------------------------------------------------------------------------------------------------------------------
	// CARGA INFORMACION A SEGUNDO PLANO
	// -------------------------------------------------------------------------------------------------------------------------
	
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		/**
		 * Loads the item in doInBackground, then fills the UI in onPostExecute on the main thread.
		 * It is started from onCreateView with module, item and catalogue item ids.
		 */
		public CargandoInfoSegundoPlano() {
		}
		
		/**
		 * value[0], value[1] and value[2] are the module, item and catalogue item ids, in the
		 * order passed to execute.
		 */
		@Override
		protected Boolean doInBackground(Integer... value) {

			modulo_Generico = null;
			clase_Item_Item = null;

			try {			
			
				// Obtenemos la info del item
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(value[0], value[1], context, null, null);
				// The ids are sent as strings for the item lookup, while the module lookup takes
				// them as Integers.
				clase_Item_Item = Funciones_Utilidades.Obtener_Item_Item(String.valueOf(value[0]), String.valueOf(value[1]), String.valueOf(value[2]), context);
				//analytics
				String full_l = clase_Item_Item.getNameAnalytics();
				if (Utils.checkStr(full_l))
					full_l = " - "+full_l;
				else
					full_l = " - "+clase_Item_Item.getName();
				String sec_l = Funciones_Utilidades.Obtener_String_Key(context, "MODULE_CUSTOM");
				AnalyticsUtils.setScreenAnalytics(((Utils.checkStr(sec_l))?sec_l:"Custom Services")+full_l ,context, true);

			}catch (Exception error) {
			}

			// Always true. onPostExecute ignores it and checks the static data objects instead.
			return true;
		}
		
		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected void onPostExecute(final Boolean success) {

			try {
			
				// Runs on the UI thread. Only templates 4 and 7 fill content; any other id leaves
				// the template empty.
				switch(id_Template){
										
					case 4:
						
						// Both objects must be loaded; if either is null, navigation steps back
						// instead of showing an empty screen.
						if(clase_Item_Item != null) { // Cargamos la información del item
							if(modulo_Generico != null) {

								// Filled before the fill method, because the catalogue icon logic
								// calls contains on this list.
								lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
								Cargar_Info_Template_SR1();

								// Added after Cargar_Info_Template_SR1 because tamano_extras is
								// computed inside it. The description view, voucher id and
								// catalogue item id are also passed.
								Layout_Inferior_Botones.addView(View_ActionButton.CargarBotonesAccionesCatalogo(TextView_Descripcion_Item, context, modulo_Generico, id_voucher, id_item_catalogo, tamano_extras, false));
					
							}
							else{ // Volvemos a atrás
								
								// The module failed to load, so navigation returns to the previous
								// view.
								Almacen_Navegacion.Back_Navegation_View();
								
							}
						}
						else{ // Volvemos a atrás
							
							// The item failed to load, so navigation returns to the previous view.
							Almacen_Navegacion.Back_Navegation_View();
							
						}
						
						break;

					// The park template loads the same catalogue id list, then fills the view; it
					// adds no bottom action buttons.
					case 7:

						if(clase_Item_Item != null) { // Cargamos la información del item
							if(modulo_Generico != null) {

								lista_modulos_catalogo_en_icono = Utils.ini_lista_modulos_catalogo_en_icono_SR1();
								Cargar_Info_Template_Parques();

							}
							else{ // Volvemos a atrás
								// The module failed to load, so navigation steps back.
								Almacen_Navegacion.Back_Navegation_View();
							}
						}
						else{ // Volvemos a atrás
							// The item failed to load, so navigation steps back.
							Almacen_Navegacion.Back_Navegation_View();
						}

						break;
				}
			}catch (Exception error) {
			}
		
		}
	}
}
