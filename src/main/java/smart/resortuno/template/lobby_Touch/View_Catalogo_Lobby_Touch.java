/*
 * Builds a touch-screen lobby catalogue screen out of code-made Android views and fills it with
 * categories and their products. Cargar_Template_Catalogo_Lobby_Touch wraps a caller-supplied
 * vertical layout in a full-screen root. LoadInfoCatalogo_Lobby_Touch adds to that layout a
 * horizontal row: a side menu (navigation bar, cover photo, title, subtitle), a scrolling column
 * of category tiles, a vertical separator and a scrolling product list. The row is returned empty;
 * 800 ms later a Handler builds one tile per category and shows the first category's products.
 * Tapping a tile rebuilds the product list for that category, and tapping a product opens a detail
 * dialog. No fields are kept: state passes through parameters and captured final locals, and most
 * views use MenuManager.getMe() as their context.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.modulos.Products_Item_Type;
import smart.resortuno.newfragments.FragmentDialog_CatalogueDetail;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;

/**
 * Holds only static builders. The same LinearLayout created by the caller is sized by one method
 * and filled by another.
 */
public class View_Catalogo_Lobby_Touch {


	/**
	 * Returns a RelativeLayout that fills its parent and contains the given layout. The layout is
	 * made vertical and full size, with a minimum height equal to the device height.
	 * container_final is used only to get a Context.
	 */
	public static View Cargar_Template_Catalogo_Lobby_Touch(ViewGroup container_final, LinearLayout layout){

		Context mycontext = container_final.getContext();
		RelativeLayout Container_All = new RelativeLayout(mycontext);
		RelativeLayout.LayoutParams mparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
		        LayoutParams.MATCH_PARENT);
		Container_All.setLayoutParams(mparams);
		Container_All.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		        // Consume los clics para que no lleguen a las vistas de abajo
		    }
		});

		LinearLayout.LayoutParams params_layout_thumbnail = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(params_layout_thumbnail);
		// Keeps the layout, and the background image later drawn on it, at least as tall as the
		// screen even when its content is shorter.
		layout.setMinimumHeight(Utils.getHeightDevice(mycontext));

		Container_All.addView(layout);

		return Container_All;
		
	}

	/**
	 * Sets the screen background image on the layout, chooses the cover image id and appends the
	 * catalogue row built by Cargar_InfoCatalogo_Lobby_Touch. Both lists, the currency and the ids
	 * are passed through unchanged. currency_id is forwarded but is not read by any shown code.
	 */
	public static void LoadInfoCatalogo_Lobby_Touch(Context context, LinearLayout layout, ArrayList<Product_Categories_Item> arr_categorias,  ArrayList<Products_Item> arr_productos, int id_modulo, int id_item, int currency_id, String currency_name,  Modulo_Generico modulo_generico){
		//CARGAMOS LA IMAGEN DE FONDO DE TODA LA PANTALLA
		Funciones_Utilidades.Obtener_Image_Template(context, layout, 2, "LOBBY_CATALOGUE_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);		


		String id_imagen_portada;
		// The module's first image id is used as the cover when the module has one. If the list is
		// null or empty, the id stored under the DEFAULT_IMAGE key is used instead.
		if(modulo_generico.getimagesString() != null && modulo_generico.getimagesString().size() > 0){
			id_imagen_portada = modulo_generico.getimagesString().get(0);
		}else{
			id_imagen_portada = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_IMAGE");
		}
		layout.addView(Cargar_InfoCatalogo_Lobby_Touch(arr_categorias,  arr_productos, currency_id, currency_name, modulo_generico.gettitulo(), modulo_generico.getsubtitulo(), id_imagen_portada, id_modulo, id_item));



	}




	/**
	 * Lays out the catalogue row from left to right and returns it at once. The category and
	 * product columns are still empty at that point and are filled by the delayed task at the end.
	 * The widths come from fixed fractions of the device width, so the layout scales with the
	 * screen rather than with its content.
	 */
	public static View Cargar_InfoCatalogo_Lobby_Touch(final ArrayList<Product_Categories_Item> arr_categorias,  final ArrayList<Products_Item> arr_productos, int currency_id, final String currency_name, String modulo_name_title, String modulo_name_subtitle, String id_imagen, final int id_modulo, final int id_item){

		LinearLayout Layout_Menu_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_layout_thumbnail = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Menu_Container.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Menu_Container.setLayoutParams(params_layout_thumbnail);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Container, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);		


		// Side menu width is 18.22% of the device width. For example, a width of 1920 gives
		// (int)349.82 = 349 px. The same value also sizes the menu background image and the photo
		// and text below.
		int tamanio_total_ancho_menu_lateral = (int) (  Utils.getWidthDevice(MenuManager.getMe())*0.1822);
		final LinearLayout Layout_Texto_Menu_Lateral = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_layout_Texto_Menu_Lateral = new LinearLayout.LayoutParams(
				tamanio_total_ancho_menu_lateral, LayoutParams.MATCH_PARENT);
		Layout_Texto_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
		Layout_Texto_Menu_Lateral.setLayoutParams(params_layout_Texto_Menu_Lateral);
		Layout_Menu_Container.addView(Layout_Texto_Menu_Lateral);

		//cargamos la imagen de fondo del menu
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Texto_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_total_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);		


		//Obtenemos la barra superior del menu
		View view_barra_superior_navegacion = Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_total_ancho_menu_lateral, (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1));
		// The navigation bar is as wide as the side menu and 10% of the device height tall, so 108
		// px on a 1080 px screen.
		Layout_Texto_Menu_Lateral.addView(view_barra_superior_navegacion);



		//foto en el menu lateral
		try {
			int id = Utils.getNumberId();
			// The photo is a square 60% of the menu width (209 px for a 349 px menu). A third size
			// of 20% of the menu width is also passed. The same generated id is handed to this
			// view builder and to the animation call on the next line.
			Layout_Texto_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (tamanio_total_ancho_menu_lateral*0.6),(int) (tamanio_total_ancho_menu_lateral*0.6), (int) (tamanio_total_ancho_menu_lateral*0.2), id_imagen, id));
			Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id, 0, 300, tamanio_total_ancho_menu_lateral);
		} catch (Exception e) {
			// If building the photo fails, the error is only logged and the menu continues without
			// it. The title and subtitle below are still added.
			Logger.debugSR1_Full("LOBBY","Error imagen","");
		}



		//obtenemos titulo del menu
		int tamanio_texto_ancho_menu = (int) (tamanio_total_ancho_menu_lateral*0.8);
		// Title and subtitle boxes are 80% of the menu width wide and 10% of it tall, so 279 × 34
		// px for a 349 px menu.
		int tamanio_texto_alto_menu = (int) (tamanio_total_ancho_menu_lateral*0.1);
		try {
			Layout_Texto_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch(tamanio_texto_ancho_menu, tamanio_texto_alto_menu, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", modulo_name_title));
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY","Error titulo","");
		}

		//obtenemos el subtitulo del menu
		try {
			// Any failure while adding the subtitle is swallowed with no log, leaving the menu
			// without it.
			Layout_Texto_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewDescriptionSection_Lobby_Touch(tamanio_texto_ancho_menu, tamanio_texto_alto_menu,(int) (Utils.getHeightDevice(MenuManager.getMe())*0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", modulo_name_subtitle));
		} catch (Exception e) {
		}



		//Margen interno de los contenedores (2.26% del ancho de la pantalla)
		int Margen_interno_contenedor = (int) (   Utils.getWidthDevice(MenuManager.getMe())*0.0226);

		//obtendremos el tamaño del contenedor de categorias con el 18.22% del ancho de la pantalla
		int tamanio_total_ancho_container_categorias = (int) (   Utils.getWidthDevice(MenuManager.getMe())*0.1822);

		// This separator width is 0.28% of the device width, 5 px at 1920, and is only used in the
		// width sum below.
		int separador_total_ancho_container_categorias_detalle = (int) (   Utils.getWidthDevice(MenuManager.getMe())*0.0028);

		//obtendremos el tamaño del ancho del contenedor de infoMenu
		final int tamanio_ancho_container = (Utils.getWidthDevice(MenuManager.getMe())-(Margen_interno_contenedor+tamanio_total_ancho_menu_lateral+tamanio_total_ancho_container_categorias+Margen_interno_contenedor+Margen_interno_contenedor+separador_total_ancho_container_categorias_detalle));
		// Both scroll views use this as their minimum height, which is the device height less one
		// margin (1080 − 43 = 1037 on a 1920×1080 screen).
		int alto =  Utils.getHeightDevice(MenuManager.getMe())-Margen_interno_contenedor;




		//Obtenemos los scroll de categorias correspondientes
		ScrollView scroll_lista_categorias_column = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams params_scroll_categorias = new FrameLayout.LayoutParams( tamanio_total_ancho_container_categorias, LayoutParams.WRAP_CONTENT);
		scroll_lista_categorias_column.setLayoutParams(params_scroll_categorias);
		// The scroll bar is hidden; the column still scrolls when there are more tiles than fit.
		scroll_lista_categorias_column.setVerticalScrollBarEnabled(false);
		scroll_lista_categorias_column.setMinimumHeight(alto);
		Layout_Menu_Container.addView(scroll_lista_categorias_column);

		final LinearLayout Layout_Menu_Category = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_layout_Menu_Category= new LinearLayout.LayoutParams(
				tamanio_total_ancho_container_categorias, LayoutParams.MATCH_PARENT);
		Layout_Menu_Category.setOrientation(LinearLayout.VERTICAL);
		// A minimum height of the full screen keeps the column's background image covering the
		// screen height even with few categories.
		Layout_Menu_Category.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		Layout_Menu_Category.setLayoutParams(params_layout_Menu_Category);
		scroll_lista_categorias_column.addView(Layout_Menu_Category);


		//Cargamos la imagen de fondo de la lista de categorias
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Category, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_total_ancho_container_categorias, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);		



		// Product rows are added here later. It is created now so the delayed task and the tile
		// click handlers can all capture the same instance.
		final LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_layout_Info_Generic= new LinearLayout.LayoutParams(
				tamanio_ancho_container, LayoutParams.WRAP_CONTENT);
		// Left, top and right margins only; the bottom is left at 0 so the last product row can
		// scroll to the bottom edge.
		params_layout_Info_Generic.setMargins(Margen_interno_contenedor,Margen_interno_contenedor, Margen_interno_contenedor, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(params_layout_Info_Generic);




		//Agregamos la barra vertical
		Layout_Menu_Container.addView(Funciones_Lobby_Touch.getViewVerticalLineSeparationCategory_Lobby_Touch());


		//cargamos el scroll principal
		final LinearLayout Layout_Container_Scroll_Info = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_layout_Final= new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params_layout_Final.setMargins(Margen_interno_contenedor,Margen_interno_contenedor, Margen_interno_contenedor, 0);
		Layout_Container_Scroll_Info.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Scroll_Info.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe())-Margen_interno_contenedor);

		Layout_Container_Scroll_Info.setLayoutParams(params_layout_Final);
		Layout_Menu_Container.addView(Layout_Container_Scroll_Info);


		//Obtenemos el scroll
		ScrollView Scrollinfo = new ScrollView(MenuManager.getMe());
		FrameLayout.LayoutParams params_scroll_info = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		Scrollinfo.setLayoutParams(params_scroll_info);
		Scrollinfo.setVerticalScrollBarEnabled(false);
		Scrollinfo.setMinimumHeight(alto);
		Layout_Container_Scroll_Info.addView(Scrollinfo);
		// The product container becomes the only child of the product ScrollView, which is the
		// only child of Layout_Container_Scroll_Info. A ScrollView accepts just one direct child.
		Scrollinfo.addView(Layout_Info_Generic);


		//Esperamos 800 ms para que inicie la carga
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {


				try {

					// Any exception while building tiles or products is swallowed. In that case
					// both columns stay empty and no error is reported.
					LoadInfoCategory_Lobby_Touch(Layout_Menu_Category, tamanio_ancho_container, Layout_Info_Generic,arr_categorias, arr_productos, currency_id, 
							currency_name, id_modulo, id_item);
				} catch (Exception e) {}




			}
		}, 800);

		return Layout_Menu_Container;



	}


	/**
	 * Clears both columns, then appends one clickable tile per category, in list order. It then
	 * shows the products of the first category. An empty category list leaves both columns empty.
	 */
	public static void LoadInfoCategory_Lobby_Touch(LinearLayout Layout_Menu_Category, int tamanio_ancho_container, LinearLayout Layout_Info_Generic,ArrayList<Product_Categories_Item> arr_categorias,  ArrayList<Products_Item> arr_productos, int currency_id, String currency_name, int id_modulo, int id_item){

		// Old tiles are removed before new ones are added, so calling this again does not stack
		// duplicate tiles.
		Layout_Menu_Category.removeAllViewsInLayout();
		Layout_Menu_Category.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Info_Generic.removeAllViewsInLayout();
		for (int i = 0; i < arr_categorias.size(); i++) {

			final int pos = i;

			// Tile sizes come from the device width, not from the column. At width 1920, the
			// column is 349 px, the tile (int)279.86 = 279 px wide, and (int)(279 × 0.85) = 237 px
			// tall.
			int tamanio_total_ancho_item_categoria = (int) (   Utils.getWidthDevice(MenuManager.getMe())*0.1822);
			int ANCHO_CONTAINER = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.1822*0.8);
			int ALTO_CONTAINER = (int) (ANCHO_CONTAINER*0.85);   


			Logger.debugSR1_Full("LOBBY","LoadInfoCategory_Lobby_Touch ANCHO: "+ANCHO_CONTAINER,"");
			Logger.debugSR1_Full("LOBBY","LoadInfoCategory_Lobby_Touch ALTO: "+ALTO_CONTAINER,"");

			Utils.getHeightDevice(MenuManager.getMe());


			String id_imagen_categorias;
			if(arr_categorias.get(i).getimagesString() != null && arr_categorias.get(i).getimagesString().size() > 0){
				id_imagen_categorias = arr_categorias.get(i).getimagesString().get(0);
			}else{
				id_imagen_categorias = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(),"DEFAULT_IMAGE");
			}

			//Ajustamos al borde
			int mMARGIN_BOTTOM = 0;
			try {
				// Only the last tile gets a bottom margin, 10% of the column width (34 px at
				// 1920), so it does not end flush with the bottom of the scrolled column. All
				// tiles share the same top margin.
				if(i == arr_categorias.size()-1){
					mMARGIN_BOTTOM = (int) (tamanio_total_ancho_item_categoria*0.10);
				}else{
					mMARGIN_BOTTOM = 0;
				}

			} catch (Exception e) {
			}


			int mMARGIN_TOP = (int) (tamanio_total_ancho_item_categoria*0.10);
			// The generated id is set on the tile by
			// getViewContainerItemCategoryCatalogue_Lobby_Touch and is also passed to the
			// animation call below.
			int id = Utils.getNumberId();
			View view = getViewContainerItemCategoryCatalogue_Lobby_Touch(ANCHO_CONTAINER, ALTO_CONTAINER, 
					mMARGIN_TOP, mMARGIN_BOTTOM, arr_categorias.get(i).getcategory_name(), id_imagen_categorias, id);

			// The tile builder shifts the tile down by the screen height under this same SDK
			// check. Using the same check here means tiles are only moved off-screen when the
			// animation that brings them back also runs. The fourth argument grows by 50 per tile,
			// so the tile at index 2 gets 100.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Animation_Custom.StartAnimationTranslationElementY(MenuManager.getMe(), id, 200, i*50, 0);
			}

			// pos is a per-iteration final copy of i, so each tile's listener loads its own
			// category rather than the last one. Each click replaces the whole product list.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoadInfoCategoryItem_Lobby_Touch(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(pos),  arr_productos, currency_id, currency_name, id_modulo, id_item);
				}
			});

			Layout_Menu_Category.addView(view);
		}


		// Shows the first category's products without a tap, matching the top tile.
		try {
			if(arr_categorias != null && arr_categorias.size()>0){
				LoadInfoCategoryItem_Lobby_Touch(Layout_Info_Generic, tamanio_ancho_container, arr_categorias.get(0),  arr_productos, currency_id, currency_name, id_modulo, id_item);
			}
		} catch (Exception e) {
		}

	}


	/**
	 * Replaces the product list with the rows of the products whose category id matches
	 * Categoria's id. The order follows arr_productos. Each product row is followed by an empty
	 * spacer. If no product matches, the list is left empty.
	 */
	public static void LoadInfoCategoryItem_Lobby_Touch(LinearLayout Layout_Info_Generic, int tamanio_ancho_container, final Product_Categories_Item Categoria, final ArrayList<Products_Item> arr_productos, int currency_id, String currency_name, final int id_modulo, final int id_item){

		int id_category = Categoria.getid();

		// Clearing first is what lets repeated category taps swap the list instead of appending to
		// it.
		Layout_Info_Generic.removeAllViews();


		//obtendremos la relacion de ancho y alto
		int ALTO_ITEM_COMPLETO_CATALOGO = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.1111);

		Utils.getHeightDevice(MenuManager.getMe());

		int i = 0;
		int pos_categoria = 0;

		for (i = 0; i < arr_productos.size(); i++) {

			// Products are matched only by category id. A product whose category has no tile is
			// never shown.
			if(id_category == arr_productos.get(i).getid_category()){

				final Products_Item mProducto = arr_productos.get(i);
				String Name = mProducto.getName();


				int id = Utils.getNumberId();
				View v = getViewContainerItemCatalogue_Lobby_Touch(tamanio_ancho_container, ALTO_ITEM_COMPLETO_CATALOGO, Name, mProducto, id_modulo, id_item, currency_name, id);

				// The spacer is an empty view whose height is 10% of a row, 11 px for a 119 px
				// row. Only its size separates the rows.
				LinearLayout separador_amarillo = new LinearLayout(MenuManager.getMe());
				LinearLayout.LayoutParams params_separador_amarillo = new LinearLayout.LayoutParams(
						tamanio_ancho_container, (int)(ALTO_ITEM_COMPLETO_CATALOGO*0.1));
				separador_amarillo.setLayoutParams(params_separador_amarillo);

				Layout_Info_Generic.addView(v);
				Layout_Info_Generic.addView(separador_amarillo);

				// pos_categoria counts only matching products, so gaps in arr_productos do not add
				// delay. For example, with product categories [5, 3, 5] and category 5 selected,
				// the two rows get 0 and 50.
				int delay_fade = pos_categoria*50;
				pos_categoria++;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// The delay grows with the position inside this category.
					Animation_Custom.StartAnimationItemFade(MenuManager.getMe(), id, 200, delay_fade);
				}

			}//fin if
		}



	}



	/**
	 * Builds one category tile: an outer box of the given size with a shadow image, an inner box
	 * 0.2% of the device width smaller, an image in the top 68% and the name in the bottom 32%.
	 * The id is set on the outer box.
	 */
	@SuppressWarnings("deprecation")
	public static View getViewContainerItemCategoryCatalogue_Lobby_Touch(int ancho, int alto, int MARGIN_TOP, int MARGIN_BOTTOM, String Name, String id_imagen, int id){


		LinearLayout Container_Items_Categorys = new LinearLayout(MenuManager.getMe());
		Container_Items_Categorys.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				ancho, alto);
		param.setMargins(0, MARGIN_TOP, 0, MARGIN_BOTTOM);
		Container_Items_Categorys.setGravity(Gravity.CENTER);
		Container_Items_Categorys.setId(id);
		Container_Items_Categorys.setOrientation(LinearLayout.VERTICAL);
		Container_Items_Categorys.setLayoutParams(param);




		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// The tile starts one screen height below its place, so it is invisible until the
				// animation moves it. Below Lollipop no shift and no animation are applied.
				Container_Items_Categorys.setTranslationY(Utils.getHeightDevice(MenuManager.getMe()));
			}
		} catch (Exception e) {
		}


		//Sombra del contenedor
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Container_Items_Categorys, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_SHADOW_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0, 5);


		//Restamos el borde
		int tamanio_total_alto_menu_categoria_imagen = alto-(int) (Utils.getWidthDevice(MenuManager.getMe())*0.002);
		int tamanio_total_ancho_menu_categoria_imagen = ancho-(int) (Utils.getWidthDevice(MenuManager.getMe())*0.002);


		LinearLayout Container_Categorys_Image = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams mparams_Container_Categorys_Image = new LinearLayout.LayoutParams(
				tamanio_total_ancho_menu_categoria_imagen, tamanio_total_alto_menu_categoria_imagen);
		Container_Categorys_Image.setGravity(Gravity.CENTER);
		Container_Categorys_Image.setOrientation(LinearLayout.VERTICAL);
		Container_Categorys_Image.setLayoutParams(mparams_Container_Categorys_Image);
		Container_Items_Categorys.addView(Container_Categorys_Image);


		//Cargamos la imagen de fondo del contenedor
		Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Container_Categorys_Image, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_total_ancho_menu_categoria_imagen, tamanio_total_alto_menu_categoria_imagen, 0, 0, 5);


		//La imagen ocupa el 68% del alto del contenedor
		int altura_restar = (int) (tamanio_total_alto_menu_categoria_imagen*0.68);

		LinearLayout.LayoutParams params_Image = new LinearLayout.LayoutParams(
				tamanio_total_ancho_menu_categoria_imagen, altura_restar);
		RecyclingImageView mImage = new RecyclingImageView(MenuManager.getMe());
		mImage.setLayoutParams(params_Image);
		mImage.setAdjustViewBounds(true);


		Container_Categorys_Image.addView(mImage);

		// The category's image id is turned into a URL and loaded into the view through
		// MenuManager's shared mImageFetcher.
		String Url = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(id_imagen), MenuManager.getMe());


		MenuManager.mImageFetcher.loadImage(Url, mImage);
		// CENTER_CROP fills the fixed-size image box and crops whatever does not fit, so images of
		// any aspect ratio keep the tile layout.
		mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);


		//Cargamos el texto con el nombre de la categoria
		TextView texto = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams params_texto = new LinearLayout.LayoutParams(
				(int) (tamanio_total_ancho_menu_categoria_imagen*0.9), (int) (tamanio_total_alto_menu_categoria_imagen*0.32));
		// The text is 90% of the inner width with a 5% margin on each side. For a 276 px box that
		// is 248 px wide with 13 px margins.
		int margen_interno_texto = (int) (tamanio_total_ancho_menu_categoria_imagen*0.05);
		params_texto.setMargins(margen_interno_texto, 0, margen_interno_texto, 0);
		texto.setLayoutParams(params_texto);
		Container_Categorys_Image.addView(texto);
		//Obtendremos el texto real

		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT", texto, 4, Gravity.CENTER, 0, 0, 0, 0);
		// Long category names are cut to two lines and end with an ellipsis, so they stay within
		// the fixed text height.
		texto.setMaxLines(2);
		texto.setEllipsize(TextUtils.TruncateAt.END);

		return Container_Items_Categorys;
	}





	/**
	 * Builds one product row. A full-size background image handles touches and clicks, and a
	 * horizontal layout is placed over it with the name and, when a price is found, a price
	 * column. The row starts transparent on Lollipop and later, to be faded in by the caller using
	 * the id set here.
	 */
	public static View getViewContainerItemCatalogue_Lobby_Touch(int ancho, int alto, String Name, final Products_Item Producto, final int id_modulo, final int id_item, final String currency_name, int id){

		//Utilizaremos un relative layout  
		RelativeLayout Main_Container = new RelativeLayout(MenuManager.getMe());       
		LinearLayout.LayoutParams param_relativeparams = new LinearLayout.LayoutParams(
				ancho, alto);

		Main_Container.setGravity(Gravity.CENTER);
		Main_Container.setLayoutParams(param_relativeparams);
		Main_Container.setId(id);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Alpha 0 is applied under the same SDK check that guards the fade call in
				// LoadInfoCategoryItem_Lobby_Touch, so rows are only hidden when they will be
				// faded in.
				Main_Container.setAlpha(0);
			}
		} catch (Exception e) {
		}      


		CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
		LinearLayout.LayoutParams params_Image_BackGround = new LinearLayout.LayoutParams(
				ancho, alto);
		Imagen_Fondo_Button.setLayoutParams(params_Image_BackGround);
		Main_Container.addView(Imagen_Fondo_Button);

		//Imagen de fondo del item
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);
		// The click gathers the product's data into a JSON object and shows
		// FragmentDialog_CatalogueDetail with it as a string. Every value is stored as a string.
		Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FragmentDialog_CatalogueDetail mdetail = new FragmentDialog_CatalogueDetail();

				JSONObject oinfo = new JSONObject();
				try {
					oinfo.put("module", String.valueOf(id_modulo));
					oinfo.put("item", String.valueOf(id_item));
					try {
						// The first image id of the product is sent. "-1" is sent when there is
						// none, or when reading the list throws.
						if(Producto.getimagesString() != null && Producto.getimagesString().size()>0){
							oinfo.put("id_imagen", Producto.getimagesString().get(0));
						}else{
							oinfo.put("id_imagen", "-1");
						}	
					} catch (Exception e) {
						oinfo.put("id_imagen", "-1");
					}
					oinfo.put("product_id", String.valueOf(Producto.getid()));
					oinfo.put("name", Producto.getName());
					oinfo.put("description", Producto.getDescription());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				mdetail.setContext(MenuManager.getMe());
				mdetail.setInfo(oinfo.toString());
				mdetail.show(MenuManager.getMeFragmentManager(), "tag");
			}
		});



		// Added after the background image in the RelativeLayout, so it is drawn on top of it.
		LinearLayout Layout_Container = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams params_Layout_Container = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Layout_Container.setLayoutParams(params_Layout_Container);
		Layout_Container.setOrientation(LinearLayout.HORIZONTAL);
		Main_Container.addView(Layout_Container);  



		// list_type stays null if the lookup throws. The code below handles that through its null
		// checks and try blocks.
		ArrayList<Products_Item_Type> list_type = null;

		try {
			list_type = Funciones_Utilidades.Obtener_Products_Item_Type(id_modulo, id_item, Producto.getid(), MenuManager.getMe());
		} catch (Exception e) {}


		// The name margin is 1.676% of the device width on each side. At width 1920 that is 32 px,
		// so a 1088 px row leaves 1088 − 64 = 1024 px for the name.
		int Margen_interno_texto_name = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.01676);
		int ancho_total_textno = ancho-Margen_interno_texto_name-Margen_interno_texto_name;

		double FINAL_PRICE = 0;
		try {
			// This is the lowest price among the product's types, or 0 when the lookup fails. A
			// price of 0 is treated as "no price" from here on.
			FINAL_PRICE = Funciones_Utilidades.getminPriceFromProductType(list_type);
		} catch (Exception e) {
		}
		try {
			// When a price will be shown, the name shrinks to 75% of its width to make room for
			// the price column, for example 1024 → 768 px. A null list throws here, the exception
			// is caught and the full width is kept.
			if(list_type.size()>0){
				if(FINAL_PRICE != 0){
					ancho_total_textno = (int) (ancho_total_textno*0.75);
				}
			}
		} catch (Exception e) {
		}





		final TextView TextView_Name = new TextView(MenuManager.getMe());
		LinearLayout.LayoutParams params_texto = new LinearLayout.LayoutParams(
				ancho_total_textno, LayoutParams.MATCH_PARENT);
		params_texto.setMargins(Margen_interno_texto_name, 0, Margen_interno_texto_name, 0);
		TextView_Name.setLayoutParams(params_texto);
		Layout_Container.addView(TextView_Name);      
		//Atributos del texto del nombre
		Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, TextView.VISIBLE, 0);
		// Long product names are cut to two lines with an ellipsis.
		TextView_Name.setMaxLines(2);
		TextView_Name.setEllipsize(TextUtils.TruncateAt.END);




		// The price column is built only for a non-zero minimum price, so a product with a price
		// of 0 shows just its name.
		if(FINAL_PRICE!=0){
			LinearLayout Layout_Name_Price = new LinearLayout(MenuManager.getMe());
			LinearLayout.LayoutParams params_Layout_Name_Price = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			Layout_Name_Price.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
			Layout_Name_Price.setLayoutParams(params_Layout_Name_Price);
			Layout_Name_Price.setOrientation(LinearLayout.VERTICAL);
			Layout_Container.addView(Layout_Name_Price);

			//COLOCAMOS EL DE DESDE
			if(list_type != null){
				// The "from" label, read from the FROM string key, is added only when there are at
				// least two types, since only then is the shown price a minimum among several.
				if(list_type.size()>1){

					final TextView TextView_Product_Name_FROM = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams params_Product_Name_FROM = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					TextView_Product_Name_FROM.setLayoutParams(params_Product_Name_FROM);
					Layout_Name_Price.addView(TextView_Product_Name_FROM);

					String FROM = Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FROM");


					Funciones_Utilidades.Pon_Atributos_texto_Full(FROM, MenuManager.getMe(), "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_FROM_FONT", TextView_Product_Name_FROM, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 2, 0);
					TextView_Product_Name_FROM.setSingleLine();      
					TextView_Product_Name_FROM.setEllipsize(TextUtils.TruncateAt.END);



				}
			}



			//Precio final
			if(list_type != null){
				if(list_type.size()>0){

					// The double is turned into text by String.valueOf and the currency name is
					// appended directly. For example, 10 with "EUR" becomes "10.0EUR", and 12.5
					// becomes "12.5EUR".
					String Precio_final = String.valueOf(FINAL_PRICE)+currency_name;
					Logger.debugSR1_Full("LOBBY","EL PRECIO DEL CATALOGO ES: "+Precio_final,"");


					final TextView TextView_Product_Name_Price = new TextView(MenuManager.getMe());
					LinearLayout.LayoutParams params_Product_Name_Price = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					TextView_Product_Name_Price.setLayoutParams(params_Product_Name_Price);
					Layout_Name_Price.addView(TextView_Product_Name_Price);

					Funciones_Utilidades.Pon_Atributos_texto_Full(Precio_final, MenuManager.getMe(), "LOBBY_TOUCH_CATALOGUE_ITEM_PRODUCT_TEXT_PRICE_FONT", TextView_Product_Name_Price, 4, Gravity.CENTER_VERTICAL | Gravity.RIGHT ,0, 0, 2, 0) ;
					TextView_Product_Name_Price.setSingleLine();
					TextView_Product_Name_Price.setEllipsize(TextUtils.TruncateAt.END); 



				}
			}

		}


		// Gives touch feedback by swapping the background and name font to their selected versions
		// on press, and back on release or cancel. Both the pressed and the normal styles must
		// exist under their keys for the swap to look right.
		Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_SELECTED_IMAGE",
							Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);

					Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, TextView.VISIBLE, 0);

				}else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
					Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE",
							Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 0, 0);	
					Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT", TextView_Name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, TextView.VISIBLE, 0);
				}

				// Returning false lets the view's own touch handling run as well, so the click
				// listener set above still fires when the finger is released.
				return false;
			}
		});



		return Main_Container;

	}


}
