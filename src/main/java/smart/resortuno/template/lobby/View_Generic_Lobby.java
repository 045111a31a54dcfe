/*
 * Builds a module's lobby screen out of views created in code. Module 10 is handed to
 * View_Actividades_Lobby; every other module goes through Cargar_InfoModuloGenerico. That method
 * lays out a side menu (navigation bar, photo, title and, when there is more than one category,
 * one button per category) next to an info area that holds a two-column grid of items. Category
 * taps reload the grid through LoadInfoItemCategoryModulo, which filters the items by category on
 * the UI thread and then builds the grid with StandarItemdapter_Lobby. Tapping a cell, or passing
 * an id_item_lobby other than -1, opens FragmentDialog_GenericDetail with a JSON of module and
 * item. Sizes are fractions of the device width and height, and views are created with
 * MenuManager.getMe() as their context.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;

/**
 * Holds only static builders, so all state lives in the views and in the lists that the listeners
 * capture.
 */
public class View_Generic_Lobby {

	/**
	 * Metodo para retornar el layout donde se pone el contenido del Template Generic_Lobby
	 */
	public static View Cargar_Template_Generic_Lobby(ViewGroup container, final LinearLayout layout_Principal) {
		// The container's context is used here only for sizing and for the outer layout, while the
		// other builders use MenuManager.getMe().
		final Context context = container.getContext();

		LinearLayout Layout_container = new LinearLayout(context);
		Layout_container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		// An empty listener still makes the container clickable, so touches on its empty area are
		// consumed here instead of reaching views behind it.
		Layout_container.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		// Sized to one full device screen, and the minimum height keeps it at least one screen
		// tall even when its content is shorter.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		layout_Principal.setOrientation(LinearLayout.VERTICAL);
		layout_Principal.setLayoutParams(params);
		layout_Principal.setMinimumHeight(Utils.getHeightDevice(context));

		// layout_Principal must not already have a parent, because addView throws
		// IllegalStateException for a view that is attached elsewhere.
		Layout_container.addView(layout_Principal);

		return Layout_container;
	}

	/**
	 * Metodo que permite Cargar la informacion referente a Modulos
	 * @param context
	 * @param Layout_Principal_Modulo
	 * @param id_modulo
	 */
	public static void Cargar_Info_Template_Lobby_Generic(Context context, LinearLayout Layout_Principal_Modulo, int id_modulo, int id_item_lobby, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, ArrayList<Categories_Modulo> Obtener_Categorias_Modulo ){
		// Module id 10 takes a path that receives neither a context, a title nor id_item_lobby, so
		// no detail dialog opens on load for it.
		if(id_modulo==10)
			Layout_Principal_Modulo.addView(View_Actividades_Lobby.Cargar_InfoModuloActividades_Lobby(Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo));
		else
			Layout_Principal_Modulo.addView(Cargar_InfoModuloGenerico(context, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo,  Funciones_Utilidades.ObtenerNombreModulo(id_modulo, context), id_item_lobby));       
	}

	/**
	 * Metodo para retornar el contenido de los modulos basicos, con o sin categorias
	 * @param context
	 * @param Obtener_Todos_Item_Modulo
	 * @return
	 */
	public static View Cargar_InfoModuloGenerico(Context context, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, String titulo_menu, final int id_item_lobby) {
		//Layout donde esta todo el contenido del menu Generic
		LinearLayout Layout_Info_Generic  = new LinearLayout(MenuManager.getMe());
		// The whole screen is a horizontal row: the side menu first, then the info area added
		// after it.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Info_Generic.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Info_Generic.setLayoutParams(params);
		// The background image is requested at the full device size because this layout fills the
		// screen.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Info_Generic, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()),  0, 0);
		//////////////////
		///////////////////////LAYOUT DEL MENU LATERAL Y SUS ELEMENTOS
		//////////////////////
		final double p_menu_laboterl = 0.1822;
		// The side menu is 18.22% of the device width. For example, a width of 1280 gives
		// (int)233.216 = 233 px.
		final int tamanio_menu_lateral = (int)(Utils.getWidthDevice(MenuManager.getMe())*p_menu_laboterl);
		// These four factors are fractions of the side menu width. With 233 px, the icon is 139
		// px, its margin 46, the title margin 23 and the title width 186.
		final double p_margen_ico = .2;
		final double p_margen_name = .1;
		final double p_ancho_name = .8;
		final double tamanio_ico = .6;
		///////////////////////Creacion del Layout  Menu lateral
		/**
		 * Se crea el Layout que tendra el menu lateral con los elementos internos
		 */
		LinearLayout Layout_MenuLateral  = new LinearLayout(MenuManager.getMe());
		// The side menu is fixed in width and stretches to full height, and its background is
		// requested at that same width.
		LinearLayout.LayoutParams params_LL_Menu_Lateral = new LinearLayout.LayoutParams(tamanio_menu_lateral, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_MenuLateral.setOrientation(LinearLayout.VERTICAL);
		Layout_MenuLateral.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_MenuLateral.setLayoutParams(params_LL_Menu_Lateral);
		Layout_Info_Generic.addView(Layout_MenuLateral);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_MenuLateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()), tamanio_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()),  0, 0);
		/**
		 * Elementos
		 *  1-barra de navegacion
		 */
		///////////////////////////LAYOUT NAVEGACION1
		final double Indice_nav = 0.1;
		// The navigation bar is 10% of the device height, so 80 px on an 800 px screen.
		final int tamanio_nav = (int)(Utils.getHeightDevice(MenuManager.getMe())*Indice_nav);
		Layout_MenuLateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(tamanio_menu_lateral, tamanio_nav));
		////////////////////MASCARA
		try{
			// The photo is the first image of the first item, or the template's default image
			// otherwise. With an empty item list, get(0) throws and the catch skips the photo
			// without stopping the build.
			if(Obtener_Todos_Item_Modulo.get(0).getimages()!=null && Obtener_Todos_Item_Modulo.get(0).getimages().size()>0)
				Layout_MenuLateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby((int)(tamanio_menu_lateral * tamanio_ico), (int)(tamanio_menu_lateral * tamanio_ico), (int)(tamanio_menu_lateral * p_margen_ico), String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0))));
			else
				Layout_MenuLateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby((int)(tamanio_menu_lateral * tamanio_ico), (int)(tamanio_menu_lateral * tamanio_ico), (int)(tamanio_menu_lateral * p_margen_ico), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")));
		}catch(Exception error){
		}
		//////////////////TITULO
		final int margen_name = (int)(tamanio_menu_lateral * p_margen_name);
		final int ancho_name = (int)(tamanio_menu_lateral * p_ancho_name);
		try{
			// The title sits inside the side menu's title width. The last number is 1% of the
			// device height, and a failure is only logged.
			Layout_MenuLateral.addView(Funciones_Lobby.getViewTituloSectionMargen_Lobby(ancho_name, margen_name, 0 , margen_name, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", titulo_menu));
		}catch(Exception error){
			Logger.debugSR1_Full("LOBBY", "Error titulo", "");
		}
		//////////////////
		///////////////////////LAYOUT DEL CONTAINER_INFO DEL MENU MODULO Y SUS ELEMENTOS
		//////////////////////
		final int margen_Container_Info_ContainerLateral = (int)(Utils.getWidthDevice(MenuManager.getMe())*.0416);
		// The info area takes what is left of the width after the menu and two side margins of
		// 4.16% each. At 1280×800 the margin is 53, the width is 1280-(106+233)=941 and the height
		// is 800-53=747.
		final int tamanio_container_Info = Utils.getWidthDevice(MenuManager.getMe()) - (margen_Container_Info_ContainerLateral*2 + tamanio_menu_lateral);
		final int tamanio_container_Info_Alto =  Utils.getHeightDevice(MenuManager.getMe()) - (margen_Container_Info_ContainerLateral);
		// alto_name is 1% of the device height and is passed to the category button views.
		final int alto_name = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
		
		LinearLayout Layout_Container_Info  = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_LL_Container_Info = new LinearLayout.LayoutParams(tamanio_container_Info, tamanio_container_Info_Alto);
		params_LL_Container_Info.setMargins(margen_Container_Info_ContainerLateral, margen_Container_Info_ContainerLateral, margen_Container_Info_ContainerLateral, 0);
		Layout_Container_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Info.setLayoutParams(params_LL_Container_Info);
		Layout_Info_Generic.addView(Layout_Container_Info);
		// There are three cases: more than one category builds category buttons, exactly one
		// category shows its grid directly, and a null or empty list shows all items without
		// filtering.
		if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()>0){
			///////////////////////////Creacion del Layout  Menu Principal

			if(Obtener_Categorias_Modulo.size()>1){
				// These lists are parallel by category index, so index s in
				// Show_Info_Container_String and Layout_show_info_Container belong to the same
				// button.
				final ArrayList<Integer> id_elements = new ArrayList<Integer>();
				final ArrayList<View> Show_Info_Container_String = new ArrayList<View>();
				final ArrayList<View> Show_Event_Container_String = new ArrayList<View>();

				final ArrayList<LinearLayout> Layout_show_info_Container = new ArrayList<LinearLayout>();
				// Holds the ids of buttons that have been selected. It gains one entry per tap and
				// is never cleared, so the restore loop also revisits older ids, which just
				// re-adds the same unselected view.
				final ArrayList<Integer> Layout_selected = new ArrayList<Integer>();
				// A final alias lets the anonymous listeners reach the info area.
				final LinearLayout Layout_info_Splash = Layout_Container_Info;
				
				for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
					// Each button gets a fresh id, which is how the restore loop matches recorded
					// selections back to buttons.
					int id_layout_aux = Utils.getNumberId();
					id_elements.add(id_layout_aux);
					final LinearLayout Layout_button_Event  = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams params_LL_button_Event = new LinearLayout.LayoutParams(ancho_name, LinearLayout.LayoutParams.WRAP_CONTENT);
					Layout_button_Event.setGravity(Gravity.CENTER);
					Layout_button_Event.setId(id_layout_aux);
					Layout_button_Event.setOrientation(LinearLayout.VERTICAL);
					Layout_button_Event.setLayoutParams(params_LL_button_Event);
					// Buttons are added to the side menu under the title, one per category in list
					// order.
					Layout_MenuLateral.addView(Layout_button_Event);
					Layout_show_info_Container.add(Layout_button_Event);
					String title_item = Obtener_Categorias_Modulo.get(i).getName_category();
					///Container Event
					final int final_valor = i;
					// Each category gets two prebuilt views: the selected look (true) and the
					// unselected look (false). Both read Obtener_Todos_Item_Modulo at the category
					// index i, kept within the item list.
					final int posicion_item = Math.min(final_valor, Obtener_Todos_Item_Modulo.size() - 1);
					// With an empty item list, posicion_item becomes -1 and get throws here, so
					// this branch needs at least one item. For a category at index 3 with two
					// items, item 1 supplies the module and the item id.
					Show_Event_Container_String.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_name, alto_name, margen_name, title_item, Layout_Container_Info, Obtener_Categorias_Modulo.get(final_valor).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(), true, Layout_button_Event));
					Show_Info_Container_String.add(Funciones_Lobby.getViewContainerItemCategoryListModulo_Lobby(ancho_name, alto_name, margen_name, Obtener_Categorias_Modulo.get(final_valor).getName_category(), Layout_Container_Info, Obtener_Categorias_Modulo.get(final_valor).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(),  false, Layout_button_Event));
					
					// A tap first puts every recorded button back to its unselected view, then
					// shows this button's selected view, records its id and reloads the grid for
					// its category.
					View.OnClickListener eventPage_onClick = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Restaura la vista no seleccionada en los botones marcados antes
							for (int i = 0; i < Layout_selected.size(); i++) {
								for (int s = 0; s < Layout_show_info_Container.size(); s++) {
									if (Layout_show_info_Container.get(s).getId() == Layout_selected.get(i)) {
										// Each category has exactly one instance of each view.
										// Clearing the button first detaches its current view so
										// that view can be added again on a later swap, since a
										// view may have only one parent.
										Layout_show_info_Container.get(s).removeAllViewsInLayout();
										Layout_show_info_Container.get(s).addView(Show_Info_Container_String.get(s));
									}
								}
							}
							
							// The same detach-then-add step as above, this time on the tapped
							// button.
							Layout_button_Event.removeAllViewsInLayout();
							Layout_button_Event.addView(Show_Event_Container_String.get(final_valor));
							Layout_selected.add(Layout_button_Event.getId());
							
							// A category tap passes -1, so the detail dialog opens only on the
							// first load.
							LoadInfoItemCategoryModulo(Layout_info_Splash, Obtener_Categorias_Modulo.get(final_valor).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(),  -1);
						}
					};

					// The listener sits on the button layout, so the whole area of the category
					// view responds to taps.
					Layout_button_Event.setOnClickListener(eventPage_onClick);
					////anadir boton con el cambio de icono
					if(final_valor==0){
						Layout_button_Event.addView(Show_Event_Container_String.get(final_valor));
						Layout_selected.add(Layout_button_Event.getId());
						// The module and item come from item 0 here, while the listener for
						// category 0 uses posicion_item 0, so both give the same values.
						LoadInfoItemCategoryModulo(Layout_info_Splash, Obtener_Categorias_Modulo.get(0).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_item_lobby);
					}else{
						Layout_button_Event.addView(Show_Info_Container_String.get(final_valor));
					}
				}
				
			}else{
				try{
					// With a single category, no buttons are built. Any exception, such as an
					// empty item list, is swallowed and leaves the info area empty.
					LoadInfoItemCategoryModulo(Layout_Container_Info, Obtener_Categorias_Modulo.get(0).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_item_lobby);
				}catch(Exception error){
				}
			}
		}else{			
			try{
				// Without categories the grid gets the unfiltered item list, and its click handler
				// reads that same list by position.
				if(Obtener_Todos_Item_Modulo.size()>0){
					int Margen_ITEM = Utils.getTamanioMargenTemplate(MenuManager.getMe())/2;
					int Margen_ITEM_column = Utils.getTamanioMargenTemplate(MenuManager.getMe())/4;
					int tamanio_fragmet = Utils.getWidthDevice(MenuManager.getMe());
					GridView gv_p = new GridView(MenuManager.getMe());
					LinearLayout.LayoutParams params_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					gv_p.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
					gv_p.setLayoutParams(params_p);
					// The grid has two fixed columns. Fading edges are turned off.
					gv_p.setNumColumns(2);
					gv_p.setFadingEdgeLength(0);
					double tamanio_img_Item = 0.3361;
					// A cell's height is 33.61% of the device height, so 268 px at 800. The
					// adapter splits it into 68% image and 32% text.
					int v_tamanio_img_Item = (int)(Utils.getHeightDevice(MenuManager.getMe()) * tamanio_img_Item);
					// The spacing between cells is 0.4166% of the device width, so (int)5.33 = 5
					// px at 1280.
					int margen_gridview = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);

					int TamanoDevice = tamanio_container_Info - 2*margen_gridview;
					// Each column is half of the info width after two spacings are taken off:
					// (941-10)/2 = 465 px.
					int tamanio_item = (TamanoDevice/2);
					gv_p.setColumnWidth(tamanio_item);
					gv_p.setVerticalSpacing(margen_gridview);
					gv_p.setHorizontalSpacing(margen_gridview);
					// The transparent selector and cache hint keep cells from showing a highlight
					// or a solid background color while scrolling.
					gv_p.setSelector(R.drawable.transparente);
					gv_p.setCacheColorHint(Color.TRANSPARENT);
					StandarItemdapter_Lobby gv = new StandarItemdapter_Lobby(context, Obtener_Todos_Item_Modulo, tamanio_item, v_tamanio_img_Item, 0, 0, 0, 0);

					gv_p.setAdapter(gv);
					Layout_Container_Info.addView(gv_p);
					
					gv_p.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							FragmentDialog_GenericDetail Detail_item = new FragmentDialog_GenericDetail();
							JSONObject Object_Generic = new JSONObject();
							try {
								// Here both module and item go in as strings, read from the item
								// at the tapped position in the full list.
								Object_Generic.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getcmsModule()));
								Object_Generic.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid_Item()));
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Detail_item.setContext(MenuManager.getMe());
							Detail_item.setInfo(String.valueOf(Object_Generic.toString()));
							// Every detail dialog in this class is shown with the same tag, "tag".
							Detail_item.show(MenuManager.getMeFragmentManager(), "tag");
						}
					});
				}
			}catch(Exception error){
			}
		}

		// Callers add the returned row to their own layout, because this method does not attach it
		// anywhere.
		return Layout_Info_Generic;
	}
	
	/**
	 * Metodo que filtra los items por categoria y carga su grilla
	 * en el layout indicado
	 * @param Layout_Info_Generic
	 * @param id_category
	 * @param Obtener_Todos_Item_Modulo
	 * @param modulo
	 * @param item
	 * @param id_item_lobby
	 */
	public static void LoadInfoItemCategoryModulo(final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,  final int modulo, final int item, final int id_item_lobby){
		// The thread only posts a Runnable, so the filtering and the view building both run on the
		// UI thread. The method returns before the new grid appears.
		Thread th = new Thread(){
			public void run(){
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {
						public void run() {
							// The info area is cleared first, so a category with no matching items
							// leaves it empty and no detail dialog opens.
							Layout_Info_Generic.removeAllViewsInLayout();
							ArrayList<Modulo_Generico> Obtener_Items_Modulo = new ArrayList<Modulo_Generico>();
							
							if(Obtener_Todos_Item_Modulo!=null && Obtener_Todos_Item_Modulo.size()>0){
								for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
									// An item is kept only when its category id equals id_category
									// exactly, and the original order is preserved.
									if(Obtener_Todos_Item_Modulo.get(i).getid_Categoria() == id_category){
										Obtener_Items_Modulo.add(Obtener_Todos_Item_Modulo.get(i));
									}
								}
							}
							
							if(Obtener_Items_Modulo.size()>0){
								// This resolves to the overload that takes a list, which builds
								// the grid and may open the detail.
								LoadInfoItemCategoryModulo(Layout_Info_Generic, Obtener_Items_Modulo, modulo, item, id_item_lobby);
							}
						}
					});		
				}catch (Exception err){
										
				}
			}
		};
		th.start();
	}

	/**
	 * Metodo que crea la grilla de items en el layout indicado y, si
	 * id_item_lobby no es -1, abre el detalle de ese item
	 * @param Layout_Info_Generic
	 * @param Obtener_Items_Modulo
	 * @param modulo
	 * @param item
	 * @param id_item_lobby
	 */
	public static void LoadInfoItemCategoryModulo(final LinearLayout Layout_Info_Generic, final ArrayList<Modulo_Generico> Obtener_Items_Modulo, final int modulo, final int item, final int id_item_lobby){
		// The menu and info widths are recomputed with the same 0.1822 and .0416 factors as
		// Cargar_InfoModuloGenerico. Both places must change together or the columns stop fitting
		// the info area.
		int tamanio_menu_lateral_Default = (int)(Utils.getWidthDevice(MenuManager.getMe())*.1822);
		final int margen_Container_Info_ContainerLateral = (int)(Utils.getWidthDevice(MenuManager.getMe())*.0416);
		final int tamanio_container_Info = Utils.getWidthDevice(MenuManager.getMe()) - (margen_Container_Info_ContainerLateral*2 + tamanio_menu_lateral_Default);

		GridView gv_p = new GridView(MenuManager.getMe());
		LinearLayout.LayoutParams params_p = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		gv_p.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		gv_p.setLayoutParams(params_p);
		gv_p.setNumColumns(2);
		gv_p.setFadingEdgeLength(0);
		double tamanio_img_Item = 0.3361;
		int v_tamanio_img_Item = (int)(Utils.getHeightDevice(MenuManager.getMe()) * tamanio_img_Item);
		double margen_text_Item =  0.004166;
		int v_margen_text_Item = (int)(Utils.getWidthDevice(MenuManager.getMe()) * margen_text_Item);
		// This matches the grid math above: (941-2×5)/2 = 465 px per column at 1280 wide.
		int TamanoDevice = (tamanio_container_Info) - 2*v_margen_text_Item;
		int tamanio_item = (TamanoDevice/2);
		gv_p.setColumnWidth(tamanio_item);
		gv_p.setVerticalSpacing(v_margen_text_Item);
		gv_p.setHorizontalSpacing(v_margen_text_Item);
		gv_p.setSelector(R.drawable.transparente);
		gv_p.setCacheColorHint(Color.TRANSPARENT);
		// The adapter receives only the filtered list, so grid positions index into
		// Obtener_Items_Modulo.
		StandarItemdapter_Lobby gv = new StandarItemdapter_Lobby(MenuManager.getMe(), Obtener_Items_Modulo, tamanio_item, v_tamanio_img_Item, 0, 0, 0, 0);

		gv_p.setAdapter(gv);
		Layout_Info_Generic.addView(gv_p);

		gv_p.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				FragmentDialog_GenericDetail Detail_item = new FragmentDialog_GenericDetail();
				JSONObject Object_Generic = new JSONObject();
				try {
					// Module comes from the parameter as a string, while item is the int id of the
					// tapped filtered item, unlike the unfiltered grid, which puts both as
					// strings.
					Object_Generic.put("module", String.valueOf(modulo));
					Object_Generic.put("item", Obtener_Items_Modulo.get(position).getid_Item());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				Detail_item.setContext(MenuManager.getMe());
				Detail_item.setInfo(String.valueOf(Object_Generic.toString()));
				Detail_item.show(MenuManager.getMeFragmentManager(), "tag");                    
			}
		});
		
		// -1 means "open nothing". Any other value opens the detail for that item id right away,
		// and errors in doing so are swallowed.
		if(id_item_lobby!=-1){
			try{
				FragmentDialog_GenericDetail Detail_item = new FragmentDialog_GenericDetail();
				JSONObject Object_Generic = new JSONObject();
				try {
					Object_Generic.put("module", String.valueOf(modulo));
					// id_item_lobby goes in as an int and is not checked against the filtered
					// items.
					Object_Generic.put("item", id_item_lobby);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Detail_item.setContext(MenuManager.getMe());
				Detail_item.setInfo(String.valueOf(Object_Generic.toString()));
				Detail_item.show(MenuManager.getMeFragmentManager(), "tag");		
			}catch(Exception err){
			}
		}
	}
	
	
	/**
	 * Creamos un adaptar de Gridview para poder creaar los items del Menu Generic
	 */
	public static class StandarItemdapter_Lobby extends BaseAdapter {
	    private ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo;
	    private Context context;
	    LayoutInflater inflater;	    
	    /**
	     * width and height are the cell size passed in by the grid builders.
	     */
	    private int width, height, margen_left, margen_top, margen_right, margen_botton;
	    
	    
	    // Constructor de Clase
	    public StandarItemdapter_Lobby( Context c,  ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            context = c;
            this.Obtener_Todos_Item_Modulo = Obtener_Todos_Item_Modulo;
            this.width = width ;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
        }
 
	    @Override
	    public int getCount() {
	        // The list must not be null, since its size is read directly.
	        return Obtener_Todos_Item_Modulo.size();
	    }
	 
	 
	    @Override
	    public Object getItem(int position) {
	        // Returns the item's id rather than the item itself.
	        return Obtener_Todos_Item_Modulo.get(position).getid_Item();
	    }
	 
	 
	    @Override
	    public long getItemId(int position) {
	        // Always returns 0, which is why the click listeners work from position and not from
	        // id.
	        return 0;
	    }
	    
	    @Override
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        // A non-null convertView is a recycled cell whose views are taken from its tag instead
	        // of being rebuilt.
	        View v = convertView;
	        ViewHolder holder;
	        // The image takes 68% of the cell height and the title the remaining 32%.
	        double p = 0.68;
	        // The inner container is shorter than the cell by 0.3% of the device height, which
	        // leaves room for the shadow. For example, 268-2=266 on an 800 px screen.
	        int margenContainer = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
	        int widthContainer = this.width;
            int heightContainer = this.height - margenContainer;

	        
	        if(convertView==null){
                // Config Items Container Info del Menu
                holder = new ViewHolder();
                holder.Layout_Container_Fondo_Item  = new LinearLayout(context);
                holder.Layout_Container_Fondo_ItemContainer  = new LinearLayout(context);
                holder.Imagen_Item = new CacheImageView(context);
                holder.TextView_Name = new TextView(context);
                
                // Gravity flags are separate bits, so adding TOP and LEFT gives the same value as
                // OR-ing them.
                holder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP + Gravity.LEFT);
                holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                // The outer layout is the view the GridView holds directly, so it takes
                // AbsListView parameters.
                holder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(this.width, this.height));
                
                holder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP + Gravity.LEFT);
                holder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
                holder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new AbsListView.LayoutParams(widthContainer, heightContainer));
                holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Fondo_ItemContainer);
                
                // The image is requested at the same 68% height used for its layout further down.
                holder.Imagen_Item.setLayoutParams(new AbsListView.LayoutParams(this.width,  (int)(this.height * p)));
                holder.Imagen_Item.setAdjustViewBounds(true);
                holder.Layout_Container_Fondo_ItemContainer.addView(holder.Imagen_Item);

                holder.TextView_Name.setLayoutParams(new AbsListView.LayoutParams(this.width,   (int)(this.height * 0.32)));
                holder.Layout_Container_Fondo_ItemContainer.addView(holder.TextView_Name);
                
                // Long titles stop at two lines and end with an ellipsis.
                holder.TextView_Name.setMaxLines(2);
                holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
                v = holder.Layout_Container_Fondo_Item;
                // The holder travels with the view as its tag, so the recycled path can read it
                // back.
                v.setTag(holder);
            }else{
                // A recycled cell keeps its structure, and only the content below is set again for
                // the new position.
                holder =(ViewHolder) convertView.getTag();
            }
	        

	        // FONDO GENERAL BACKGROUND
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), this.width, this.height,  0, 0,  5);
	        // FONDO CONTAINER_ITEM BACKGROUND
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), widthContainer, heightContainer,  0, 0);
			
            // Seleccionamos el primer elemento del array fotos para cargarlo en Item
			if(Obtener_Todos_Item_Modulo.get(position).getimagesString()!=null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size()>0)
	        	holder.Imagen_Item.setImageById(MenuManager.getMe(),
	        			Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0), 
	        			Utils.getTamanioImageDownload(3, MenuManager.getMe()),
	        			this.width, (int)(this.height * p), 0, 
	        			true, 6, 
	        			2, 0, 1,
	        			0);
			else
				holder.Imagen_Item.setImageDrawable(null);
	        /**
	         * Cargamos el texto para cada elemento
	         */
	        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).gettitulo(), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", holder.TextView_Name, 4, 19, 1, 0, 0, 0);
	        return v;
	    }
	    /**
	     * Caches the four views of one cell so a recycled cell needs no lookups.
	     */
	    static class ViewHolder {
	    	
	        LinearLayout Layout_Container_Fondo_Item ;
	        LinearLayout Layout_Container_Fondo_ItemContainer ;
	        CacheImageView Imagen_Item ;
	        TextView TextView_Name ;
	    }
	    
		
	}
	

	
}
