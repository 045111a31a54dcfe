/*
 * Builds the lobby's activities screen in code as three side-by-side columns: a decorated left
 * menu, a column of category and day selectors, and a scrolling list of events.
 * Cargar_InfoModuloActividades_Lobby builds the frame and, when there are several categories, one
 * selectable button per category. Choosing a category calls LoadInfoItem_Lobby, which rebuilds the
 * day column from that category's calendar dates. Choosing a day calls LoadInfoDay_Lobby, which
 * rebuilds the event list, and tapping an event opens a detail dialog. Each level selects its
 * first entry at build time, so the screen opens with content already loaded.
 */
package smart.resortuno.template.lobby;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Calendar_Fecha_Extend;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.FragmentDialog_ActivityDetail;

/**
 * Holds only static builders, and every view is created against the context returned by
 * MenuManager.getMe().
 */
public class View_Actividades_Lobby 
{
	/**
	 * Returns the root row holding all three columns. Categories decide the middle column: more
	 * than one gives a button list with a day panel below it, exactly one fills the column with
	 * days directly, and none falls back to the category of the first module.
	 */
	public static View Cargar_InfoModuloActividades_Lobby(final ArrayList<Modulo_Generico> contenidoModules, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo)
	{
		//PRINCIPAL
		LinearLayout linearLayout_principal = new LinearLayout(MenuManager.getMe());
    	// MATCH_PARENT on both axes lets the root take the whole area its parent gives it; the
    	// columns below use fixed pixel widths taken from the device width.
    	LinearLayout.LayoutParams params_linearLayout_principal = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	linearLayout_principal.setOrientation(LinearLayout.HORIZONTAL);
    	linearLayout_principal.setLayoutParams(params_linearLayout_principal);
    	
    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),linearLayout_principal,2,"LOBBY_ACTIVITY_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(3, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()),Utils.getHeightDevice(MenuManager.getMe()),0,0);
       
    	//-------------
    	//MENU LATERAL
    	//-------------
    	
    	//===
    	//TAMANIOS PRINCIPALES
    	//===
    
    	int width_menu_izq=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
    	
    	// Left column width is 18.22% of device width; for example, a 1280 px wide device gives
    	// (int)233.2 = 233 px.
    	LinearLayout linearLayout_secciones = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams params_linearLayout_secciones = new LinearLayout.LayoutParams(width_menu_izq, LinearLayout.LayoutParams.MATCH_PARENT);
    	linearLayout_secciones.setOrientation(LinearLayout.VERTICAL);	
    	linearLayout_secciones.setGravity(Gravity.CENTER_HORIZONTAL);
    	linearLayout_secciones.setLayoutParams(params_linearLayout_secciones);
    	linearLayout_principal.addView(linearLayout_secciones);
    	
    	//FONDO
    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),linearLayout_secciones,2,"LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",Utils.getTamanioImageDownload(3, MenuManager.getMe()), width_menu_izq,Utils.getHeightDevice(MenuManager.getMe()),0,0);
    	
    	//BARRA
    	linearLayout_secciones.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(width_menu_izq, (int)(Utils.getHeightDevice(MenuManager.getMe())* 0.1)));
    	
    	//MASCARA FOTO
    	int width_Mask_photo=(int)(width_menu_izq*0.6);
    	// Mask width plus both side margins use 0.6 + 0.2 + 0.2 of the column. With 233 px that is
    	// 139 + 46 + 46 = 231 px, so truncation leaves the mask centred within a couple of pixels.
    	int marginLaterales_mask_photo=(int)(width_menu_izq*0.2);
    	// If the default image lookup throws, the failure is only logged and the column goes on
    	// without the photo mask.
    	try
    	{
    		linearLayout_secciones.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(width_Mask_photo,width_Mask_photo,marginLaterales_mask_photo,Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_ACTIVITY_IMAGE")));
    	}catch(Exception exception){
    		Logger.debugSR1_Full("LOBBY","Error imagen","");
    	}
    	
    	//TITULO SECTION
    	  int marginLaterales_title_section=(int)(width_menu_izq*0.1);
          // Title width plus both margins again add up to the full column width (0.8 + 0.1 + 0.1).
          // The category buttons built later reuse this width.
          int width_title_section=(int)(width_menu_izq*0.8);
          
          
    	try
    	{
    		// Module number 10 is the same number LoadInfoItem_Lobby passes when it fetches
    		// calendar dates.
    		linearLayout_secciones.addView(Funciones_Lobby.getViewTituloSectionMargen_Lobby(width_title_section,marginLaterales_title_section,0, marginLaterales_title_section,(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01),"LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT",Funciones_Utilidades.ObtenerNombreModulo(10,MenuManager.getMe())));
    	}
    	catch(Exception e)
    	{
    		Logger.debugSR1_Full("LOBBY","Error titulo","");
    	}
    	
    	//-------------
    	//MENU PRINCIPAL
    	//-------------
    	
    	int marginLaterales=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
    	// The category/day column uses the same 18.22% factor as the left column, so both are
    	// always equal in width.
    	int width_menu_items_actividades=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
    	
    	//SCROLL
    	int width_menu_principal_actividades=Utils.getWidthDevice(MenuManager.getMe())-((marginLaterales*2)+width_menu_izq+width_menu_items_actividades);
    	// Only the top margin is subtracted from the height, because the bottom margin is set to
    	// 0. The margin comes from device width, not height; on 1280x800 this gives 800 - 53 = 747
    	// px.
    	int height_menu_principal_actividades=Utils.getHeightDevice(MenuManager.getMe())-(marginLaterales);
    	
    	// Vertical padding is 1% of device height (8 px on an 800 px screen) and is passed on to
    	// every category button.
    	int padding=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.0100);
    	
    	//==
    	//MENU ITEMS_ACTIVITY
    	//==
    	
    	LinearLayout linearLayout_items_categories = new LinearLayout(MenuManager.getMe());
    	// This column receives either the category buttons plus the day panel, or the day buttons
    	// directly.
    	LinearLayout.LayoutParams params_linearLayout_items_categories = new LinearLayout.LayoutParams(width_menu_items_actividades, LinearLayout.LayoutParams.MATCH_PARENT);
    	linearLayout_items_categories.setOrientation(LinearLayout.VERTICAL);	
    	linearLayout_items_categories.setLayoutParams(params_linearLayout_items_categories);
    	linearLayout_principal.addView(linearLayout_items_categories);
    	
    	// Template background for the middle column, sized to its width and the full device
    	// height.
    	Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),linearLayout_items_categories,2,"LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND",Utils.getTamanioImageDownload(3, MenuManager.getMe()), width_menu_items_actividades,Utils.getHeightDevice(MenuManager.getMe()),0,0);
    	
    	
    	//===
    	//CONTENIDO (CON SCROLL)
    	//===
    	LinearLayout linearLayout_contenedor_scroll = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams params_linearLayout_contenedor_scroll = new LinearLayout.LayoutParams(width_menu_principal_actividades, height_menu_principal_actividades);
    	// There are margins on the left, top and right only; the bottom margin was already
    	// accounted for in height_menu_principal_actividades.
    	params_linearLayout_contenedor_scroll.setMargins(marginLaterales, marginLaterales, marginLaterales, 0);
    	linearLayout_contenedor_scroll.setOrientation(LinearLayout.VERTICAL);
    	linearLayout_contenedor_scroll.setLayoutParams(params_linearLayout_contenedor_scroll);
    	linearLayout_principal.addView(linearLayout_contenedor_scroll);
    	
    	ScrollView scrollView=new ScrollView(MenuManager.getMe());
    	// WRAP_CONTENT height lets the scroll view fit short lists and scroll long ones. The
    	// scrollbar is hidden.
    	scrollView.setLayoutParams(new ScrollView.LayoutParams(width_menu_principal_actividades,FrameLayout.LayoutParams.WRAP_CONTENT));
    	scrollView.setVerticalScrollBarEnabled(false);
    	
    	linearLayout_contenedor_scroll.addView(scrollView);
    	
    	LinearLayout linearLayout_contenedor_contenido_muestra = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams params_linearLayout_contenedor_contenido_muestra = new LinearLayout.LayoutParams(width_menu_principal_actividades, LinearLayout.LayoutParams.WRAP_CONTENT);
    	linearLayout_contenedor_contenido_muestra.setOrientation(LinearLayout.VERTICAL);
    	linearLayout_contenedor_contenido_muestra.setLayoutParams(params_linearLayout_contenedor_contenido_muestra);
    	// This inner layout is the event panel. LoadInfoItem_Lobby and LoadInfoDay_Lobby clear it
    	// and refill it on each selection.
    	scrollView.addView(linearLayout_contenedor_contenido_muestra);
    	
    	
    	//---------------------------
    	//COMPROBOMOS e creamos las categories
    	if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0)
    	{
	    		// The lists below are shared by every category listener. Index i of View_true,
	    		// View_false and LinearLayout_button always refers to category i, because all
	    		// three are appended once per loop pass in the same order.
	    		final ArrayList<Integer> identificadores=new ArrayList<Integer>();
	    		final ArrayList<View> View_true=new ArrayList<View>();
	    		final ArrayList<View> View_false=new ArrayList<View>();
	    		final ArrayList<LinearLayout> LinearLayout_button=new ArrayList<LinearLayout>();

	    		// Records the ids of buttons that have been shown as selected, so a click can
	    		// switch them back to the unselected view.
	    		final ArrayList<Integer> identificadores_true=new ArrayList<Integer>();
	    		
	    		// Buttons are only built when there is more than one category; with one category a
	    		// choice would be pointless.
	    		if(Obtener_Categorias_Modulo.size()>1)
	    		{
	    	    	     //CREO LOS BOTONES
	    	    	     //============
	    	    	     
	    	    	     final LinearLayout linearLayout_items_days = new LinearLayout(MenuManager.getMe());
	    	    	     // Day panel placed under the category buttons. It is added to the column
	    	    	     // only after the loop (or the exception) ends, so it always sits below
	    	    	     // every button.
	    	    	     linearLayout_items_days.setOrientation(LinearLayout.VERTICAL);
	    	    	     linearLayout_items_days.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	    	    	     int cont=0;
	    	    	     try
	    	    	     {
	    	    	    	 
		                	 // A while loop with a manual counter. cont must advance at the end of
		                	 // each pass, or the loop never ends.
		                	 while(cont<Obtener_Categorias_Modulo.size())
		                	 {
		                		 //=============
		                		 //CREO BOTON
		    	    	    	 //=============
		                		 
		                		 final int id_unico=Utils.getNumberId();
		                		 // Each button gets a fresh id from Utils.getNumberId. The click
		                		 // handler finds buttons by comparing these ids.
		                		 identificadores.add(id_unico);
			                	 final LinearLayout linearLayout = new LinearLayout(MenuManager.getMe());
				                 // The button width equals the title width, so the buttons line up
				                 // with the left column's title.
				                 LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(width_title_section, LinearLayout.LayoutParams.WRAP_CONTENT);
				                 linearLayout.setGravity(Gravity.CENTER);
				                 linearLayout.setId(id_unico);
			                	 linearLayout.setOrientation(LinearLayout.VERTICAL);
			                     linearLayout.setLayoutParams(params_linearLayout);
			                     // The button is attached to the column before its content is
			                     // built. If a later line in this pass throws, an empty button
			                     // stays in place.
			                     linearLayout_items_categories.addView(linearLayout);
			                     LinearLayout_button.add(linearLayout);
			                     
			                     
			                     //AñadO LISTENER CONTAINER_VIEW
			                     final String nombre_categoria_etiqueta=Obtener_Categorias_Modulo.get(cont).getName_category();
			                     final int id_categoria=Obtener_Categorias_Modulo.get(cont).getid_categoria();
			                     // Reads the first module. An empty contenidoModules throws
			                     // IndexOutOfBoundsException on the first pass; the catch below
			                     // logs it and no more categories are built.
			                     final int id_module=contenidoModules.get(0).getcmsModule();	//ID MODULO
			                     final int id_Item_van=contenidoModules.get(0).getid_Item();	//ID ITEM
			        	    	
			        	    	// Both the selected and unselected views are built up front, so a
			        	    	// click only swaps the child view and never rebuilds the button.
			        	    	View_true.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(width_title_section,padding ,marginLaterales_title_section, nombre_categoria_etiqueta,linearLayout_contenedor_contenido_muestra,id_categoria,contenidoModules,id_module,id_Item_van,true,linearLayout));;
			        	    	View_false.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(width_title_section,padding ,marginLaterales_title_section, nombre_categoria_etiqueta,linearLayout_contenedor_contenido_muestra,id_categoria,contenidoModules,id_module,id_Item_van,false,linearLayout));
					    	   
			        	    	final LinearLayout buton_clic =linearLayout;
			        	    	// Copies the loop index into a final local, because the listener
			        	    	// cannot capture cont while cont keeps changing.
			        	    	final int cont_nuevo=cont;
			        	    	linearLayout.setOnClickListener(new OnClickListener() 
			        	    	{
									
									@Override
									public void onClick(View v) 
									{
										// First resets every recorded button to its unselected
										// view. The inner loop maps a recorded id back to its list
										// index.
										for(int out=0;out<identificadores_true.size();out++)
										{
											for(int in=0;in<LinearLayout_button.size();in++)
											{
												if(LinearLayout_button.get(in).getId()==identificadores_true.get(out))
												{
													LinearLayout_button.get(in).removeAllViewsInLayout();
													LinearLayout_button.get(in).addView(View_false.get(in));
												}
											}
										}
										
										//CAMBIO ESTE
										buton_clic.removeAllViewsInLayout();
										// The clicked button shows its prebuilt selected view from
										// the same index.
										buton_clic.addView(View_true.get(cont_nuevo));
										// The id is appended and never removed, so later clicks
										// walk every id recorded so far, repeats included.
										identificadores_true.add(buton_clic.getId());
										
										//CARGO INFORMACION DEL SECTOR DE LA ACTIVIDAD
										LoadInfoItem_Lobby(linearLayout_items_days,linearLayout_contenedor_contenido_muestra,Obtener_Categorias_Modulo.get(cont_nuevo).getid_categoria());
										
										
										
									}
								});
			        	    	
			        	    	//CARGO LA VISTA PRINCIPAL para el primero
			        	    	if(cont==0)
			        	    	{
			        	    		//sin darle logica al click
			        	    		linearLayout.addView(View_true.get(cont));
			        	    		// The first category starts selected without a click, so its
			        	    		// id must be recorded here; otherwise the first real click
			        	    		// would leave it highlighted.
			        	    		identificadores_true.add(linearLayout.getId());
			        	    		final int id_modulo_categoria=Obtener_Categorias_Modulo.get(0).getid_categoria();
			        	    			
			        	    			// Loads the first category's days at build time, which in
			        	    			// turn selects its first day and fills the event panel.
			        	    			LoadInfoItem_Lobby(linearLayout_items_days,linearLayout_contenedor_contenido_muestra,id_modulo_categoria);
			        	    		
			        	    	}
			        	    	else
			        	    	{
			        	    		// Every other category starts in its unselected view.
			        	    		linearLayout.addView(View_false.get(cont));
			        	    		
			        	    	}
			        	    	
			        	    	cont=cont+1;
			                    
		                	 }
	    	    	     }
	   	    	    	 catch(Exception e)
	    	    	     {
	    	    	    	 // Any failure stops building categories. The day panel is still added
	    	    	    	 // below.
	    	    	    	 Logger.debugSR1_Full("LOBBY","Error categorias: ",String.valueOf(e));
	    	    	     }
	    	    	     // The panel is added after the loop so it follows every category button.
	    	    	     linearLayout_items_categories.addView(linearLayout_items_days);

	    	     
	    		}
	    		else if(Obtener_Categorias_Modulo.size()==1)
	    		{
	    			// With a single category no buttons are made; its days fill the middle column
	    			// directly.
	    			Logger.debugSR1_Full("LOBBY","HAY 1 CATEGORIA: ","");
	    			try
    	    	     {
	    				final int id_modulo_categoria=Obtener_Categorias_Modulo.get(0).getid_categoria();
	    	    			
	    				// The middle column itself is handed over as the day panel.
	    				// LoadInfoItem_Lobby clears it first, which also removes nothing but days,
	    				// because the background is applied by template and no buttons were added.
	    				LoadInfoItem_Lobby(linearLayout_items_categories,linearLayout_contenedor_contenido_muestra,id_modulo_categoria);
	    			 }
		    	    	                
	    	     catch(Exception e)
	    	     {
	    	    	
	    	     }
	    		}
    	}
    	else
    	{
    	try
	    	{
    		// With null or empty categories, the category id is taken from the first module. An
    		// empty module list builds no days or events, and any exception is swallowed.
    		if(contenidoModules.size()>0)
    		{
	    		Logger.debugSR1_Full("LOBBY","NO HAY CATEGORIAS: ","");
	    			
	    			final int id_modulo_categoria=contenidoModules.get(0).getid_Categoria();

	    				LoadInfoItem_Lobby(linearLayout_items_categories,linearLayout_contenedor_contenido_muestra,id_modulo_categoria);
	    	    	
    		}
    		}catch(Exception j)
    		{
    		}
    	}

		// The root is returned even when category or day building failed partway.
		return linearLayout_principal;
	}
	
	/**
	 * Rebuilds the day column for one category id and shows the first day's events. It follows the
	 * same prebuilt selected/unselected swap as the category buttons, but uses its own lists, so
	 * selecting a new category starts with a fresh selection state.
	 */
	public static void LoadInfoItem_Lobby(LinearLayout linearLayout_principal,LinearLayout linearLayout_contenedor_contenido_muestra,int id__modulo_categoria)
	{
    	// Both panels are cleared first, so switching category never leaves the days or events of
    	// the previous one. An empty date list leaves both panels blank.
    	linearLayout_principal.removeAllViewsInLayout();
    	linearLayout_contenedor_contenido_muestra.removeAllViewsInLayout();
    	// Fetches the calendar dates of module 10 for this category; each entry carries one day
    	// and its events.
    	ArrayList<Calendar_Fecha_Extend> calendar_modulo=Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Category(10, id__modulo_categoria, MenuManager.getMe());

    	final int width_calendar=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
    	
        // Day cells are 14% of device height tall, for example (int)112.0 = 112 px on an 800 px
        // screen.
        int height_View_Day=(int)( Utils.getHeightDevice(MenuManager.getMe()) * 0.1400);
        int thickness_separation_day=(int)( Utils.getHeightDevice(MenuManager.getMe()) * 0.0030);
    	// 0.3% of a short screen truncates to 0, for example 300 px gives (int)0.9 = 0, so the
    	// separator is raised to 1 px to stay visible.
    	if(thickness_separation_day==0)
    	{
    		thickness_separation_day=1;
    	}

        //Añado vistas (Botones)
        int cont=0;
        
	    // Per-call selection state, shared only by the day listeners created in this call.
	    final ArrayList<Integer> identificadores=new ArrayList<Integer>();
	    final ArrayList<View> View_true=new ArrayList<View>();
	    final ArrayList<View> View_false=new ArrayList<View>();
	    final ArrayList<LinearLayout> LinearLayout_button=new ArrayList<LinearLayout>();
	    
	    final ArrayList<Integer> identificadores_true=new ArrayList<Integer>();

	       	 while(cont<calendar_modulo.size())
	       	 {
	       		 //=============
	       		 //CREO BOTON
	    	    // =============
	       		final int id_unico=Utils.getNumberId();
	       	 	identificadores.add(id_unico);
	       	 	final LinearLayout linearLayout = new LinearLayout(MenuManager.getMe());
                // The cell has a fixed width and height, matching the size passed to
                // getViewContainerDay_Lobby so the prebuilt views fill it exactly.
                LinearLayout.LayoutParams params_linearLayout = new LinearLayout.LayoutParams(width_calendar, height_View_Day);
                linearLayout.setGravity(Gravity.CENTER);
                linearLayout.setId(id_unico);
               	linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setLayoutParams(params_linearLayout);
                linearLayout_principal.addView(linearLayout);
                LinearLayout_button.add(linearLayout);
                
                //AñadO LISTENER CONTAINER_VIEW
                View_true.add(getViewContainerDay_Lobby(width_calendar,height_View_Day,true,calendar_modulo.get(cont).getfecha(),id_unico));
                // The same id_unico is passed to both prebuilt views, so each child carries the id
                // of its button.
                View_false.add(getViewContainerDay_Lobby(width_calendar,height_View_Day,false,calendar_modulo.get(cont).getfecha(),id_unico));
                
    	    	final LinearLayout buton_clic =linearLayout;
    	    	final int cont_nuevo=cont;
    	    	linearLayout.setOnClickListener(new OnClickListener() 
    	    	{
					
					@Override
					public void onClick(View v) 
					{
						for(int out=0;out<identificadores_true.size();out++)
						{
							for(int in=0;in<LinearLayout_button.size();in++)
							{
								if(LinearLayout_button.get(in).getId()==identificadores_true.get(out))
								{
									LinearLayout_button.get(in).removeAllViewsInLayout();
									// Restores the unselected view of each previously selected
									// day, found through its index in the shared lists.
									LinearLayout_button.get(in).addView(View_false.get(in));
								}
							}
						}
						
						//CAMBIO ESTE
						buton_clic.removeAllViewsInLayout();
						buton_clic.addView(View_true.get(cont_nuevo));
						// The id is appended and never cleared, so the reset loop covers every day
						// selected so far.
						identificadores_true.add(buton_clic.getId());
						//CARGO INFORMACION DEL SECTOR DE LA ACTIVIDAD
						
						LoadInfoDay_Lobby(linearLayout_contenedor_contenido_muestra,calendar_modulo.get(cont_nuevo));
						
					}
				});
    	    	
    	    	//CARGO LA VISTA PRINCIPAL para el primero
    	    	if(cont==0)
    	    	{
    	    		//sin darle logica al click
    	    		linearLayout.addView(View_true.get(cont));
    	    		identificadores_true.add(linearLayout.getId());
    	    		// The first day is selected and its events are loaded without a click, so the
    	    		// event panel is never empty while dates exist.
    	    		LoadInfoDay_Lobby(linearLayout_contenedor_contenido_muestra,calendar_modulo.get(0));
    	    	}
    	    	else
    	    	{
    	    		linearLayout.addView(View_false.get(cont));
    	    	}

    	    	// A separator follows each day, the last one included.
    	    	linearLayout_principal.addView(Funciones_Lobby.getLineSeparation_Lobby(width_calendar,thickness_separation_day,"LOBBY_ACTIVITY_MENU_WEEK_SEPARATION_DAY_IMAGE"));
    	    	    		cont=cont+1;
	       	 	
	       	 	
	       	 }
	}
	
	/**
	 * Replaces the event panel's contents with one row per event of the given day. Each row opens
	 * the detail dialog for its own index.
	 */
	public static void LoadInfoDay_Lobby(LinearLayout linearLayout_contenedor_contenido_muestra,final Calendar_Fecha_Extend calendar_Fecha_Extend)
	{
		linearLayout_contenedor_contenido_muestra.removeAllViewsInLayout();
    	
	    // Event rows are 54.68% of device width and 11.11% of device height, for example 699 x 88
	    // px on a 1280x800 device.
	    int width_event=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.5468);
	    int height_View_Event=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
    	
	    // Unlike the day separator, this thickness is not raised to 1. A 400 px tall screen gives
	    // (int)0.8 = 0.
	    int thickness_separation_item=(int)( Utils.getHeightDevice(MenuManager.getMe()) * 0.0020);
        int cont=0;
        
	       	 // getHoras drives the count. getName, getHoras_Final, getItem and getCategory are
	       	 // read with the same index, so they must be at least as long.
	       	 while(cont<calendar_Fecha_Extend.getHoras().size())
	       	 {
	       		 	
	       		 	// The final false argument is passed unchanged to Funciones_Lobby; rows here
	       		 	// are never built with true.
	       		 	View view_main=Funciones_Lobby.getViewContainerEvent_Lobby(width_event,height_View_Event,calendar_Fecha_Extend.getName().get(cont),calendar_Fecha_Extend.getHoras().get(cont),calendar_Fecha_Extend.getHoras_Final().get(cont), false);
	       		 	
	       		 	// Freezes the index for the listener, because cont keeps advancing after the
	       		 	// row is built.
	       		 	final int cont_enviar=cont;
	       		 	view_main.setOnClickListener(new OnClickListener() 
	    	    	{
						
						@Override
						public void onClick(View v) 
						{
							FragmentDialog_ActivityDetail ActivityDetail = new FragmentDialog_ActivityDetail();
							
							// Every value is stored as a string, including the module id and the
							// date, so the dialog receives one uniform JSON string.
							JSONObject jsonObjectSend=new JSONObject();
							try {
								jsonObjectSend.put("module", String.valueOf(calendar_Fecha_Extend.getid_Modulo()));
								// Casting to Object makes the call use String.valueOf(Object),
								// which turns a null element into "null" instead of failing.
								jsonObjectSend.put("item", String.valueOf((Object)calendar_Fecha_Extend.getItem().get(cont_enviar)));
								jsonObjectSend.put("hora", String.valueOf((Object)calendar_Fecha_Extend.getHoras().get(cont_enviar)));
								jsonObjectSend.put("hora_Final", String.valueOf((Object)calendar_Fecha_Extend.getHoras_Final().get(cont_enviar)));
								jsonObjectSend.put("fecha", String.valueOf(calendar_Fecha_Extend.getfecha()));
								jsonObjectSend.put("name", String.valueOf((Object)calendar_Fecha_Extend.getName().get(cont_enviar)));
								jsonObjectSend.put("category", String.valueOf((Object)calendar_Fecha_Extend.getCategory().get(cont_enviar)));
							} catch (JSONException e) {
								// A JSONException is only printed. The dialog still opens with
								// whatever keys were added before the failure.
								e.printStackTrace();
							}
							ActivityDetail.setContext(MenuManager.getMe());
							ActivityDetail.setInfo(jsonObjectSend.toString());
							// The dialog is shown through the fragment manager from MenuManager,
							// with the fixed tag "tag".
							ActivityDetail.show(MenuManager.getMeFragmentManager(), "tag");
						}	    	    	
						});
	       		 	
	       		    // Each event row is followed by its separator line, the last row included.
	       		    linearLayout_contenedor_contenido_muestra.addView(view_main);
	    	    	linearLayout_contenedor_contenido_muestra.addView(Funciones_Lobby.getLineSeparation_Lobby(width_event,thickness_separation_item,"LOBBY_ACTIVITY_MENU_EVENT_LINE_SEPARATION_ITEM_IMAGE"));
	    	    	
	    		 	cont=cont+1;
	       	 	
	       	 	
	       	 }
	}
	
	/**
	 * Builds one day cell in either its selected or unselected look. Callers build both versions
	 * ahead of time and swap them on click.
	 */
	public static View getViewContainerDay_Lobby(int width_day,int height_day,boolean seleccionado,String fecha,int id_unico)
	{
		//CONTENEDOR DEL DIA
		LinearLayout linearLayout_day = new LinearLayout(MenuManager.getMe());
    	// The cell takes the given pixel size and the caller's id; its content is centred inside
    	// it.
    	LinearLayout.LayoutParams params_linearLayout_day = new LinearLayout.LayoutParams(width_day, height_day);
    	linearLayout_day.setGravity(Gravity.CENTER);
    	linearLayout_day.setId(id_unico);
    	linearLayout_day.setLayoutParams(params_linearLayout_day);
    	
    	// A wrap-content inner column keeps the date text and the optional check mark centred
    	// together as one block.
    	LinearLayout linearLayout_contenido_day = new LinearLayout(MenuManager.getMe());
    	LinearLayout.LayoutParams params_linearLayout_contenido_day = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	linearLayout_contenido_day.setGravity(Gravity.CENTER);
    	linearLayout_contenido_day.setOrientation(LinearLayout.VERTICAL);
    	linearLayout_contenido_day.setLayoutParams(params_linearLayout_contenido_day);
    	linearLayout_day.addView(linearLayout_contenido_day);
    	
    	//TEXTO FECHA
    	int margin_bottom_fecha=(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.008);
    	// The date text is formatted for the language in
    	// FuncionesLanguages.language_establecido_selector, with a bottom margin of 0.8% of device
    	// height.
    	TextView txt_fecha = new TextView(MenuManager.getMe());
    	LinearLayout.LayoutParams params_txt_fecha = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    	params_txt_fecha.setMargins(0, 0, 0, margin_bottom_fecha);
    	txt_fecha.setLayoutParams(params_txt_fecha);
    	linearLayout_contenido_day.addView(txt_fecha);
    	
    	// The selected and unselected looks differ in background image, font key and the presence
    	// of the check mark.
    	if(seleccionado)
    	{
    		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),linearLayout_day,2,"LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_SELECTED_IMAGE",Utils.getTamanioImageDownload(3, MenuManager.getMe()), width_day,height_day,0,0);
    		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby.Formatear_Fecha_Actividades_Lobby(fecha,FuncionesLanguages.language_establecido_selector),MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_WEEK_TEXT_SELETECT_DAY_FONT",txt_fecha,4,17,0,0,0,0);
    		
    		//CHECK DEL DIA SELECCIONADO
    		int size_check=(int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.014);
    		// The check mark is square, 1.4% of device width, for example (int)17.9 = 17 px on a
    		// 1280 px device. It is added only to the selected look.
    		CacheImageView img_check = new CacheImageView(MenuManager.getMe());
    		LinearLayout.LayoutParams params_img_check = new LinearLayout.LayoutParams(size_check, size_check);
    		params_img_check.setMargins(0, 0, 0, 0);
    		img_check.setLayoutParams(params_img_check);
    		img_check.setAdjustViewBounds(true);
    		linearLayout_contenido_day.addView(img_check);
    		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),img_check,8,"LOBBY_ACTIVITY_MENU_WEEK_CHECK_ADD_IMAGE",Utils.getTamanioImageDownload(3, MenuManager.getMe()),size_check,size_check,0,0,3);
    	}
    	else
    	{
    		// The unselected look has no check mark, so its text alone is centred in the cell.
    		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),linearLayout_day,2,"LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND_ITEM_DAY_IMAGE",Utils.getTamanioImageDownload(3, MenuManager.getMe()), width_day,height_day,0,0);
    		Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Lobby.Formatear_Fecha_Actividades_Lobby(fecha,FuncionesLanguages.language_establecido_selector),MenuManager.getMe(),"LOBBY_ACTIVITY_MENU_WEEK_TEXT_DAY_FONT",txt_fecha,4,17,0,0,0,0);
    	}
    	
		// The outer cell is returned. The caller adds it as the only child of a button layout.
		return linearLayout_day;
	}
	
}
