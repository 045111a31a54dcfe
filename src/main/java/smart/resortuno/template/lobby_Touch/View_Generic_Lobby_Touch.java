/*
 * Builds a touch-lobby screen for one module: a container view is created first, then filled
 * either by an activities view or by a generic layout with a left menu column and a three-column
 * image grid on the right. When the module has several categories, the left column gets one toggle
 * button per category, and each tap clears the right area and refills it with that category's
 * items. Grids first get an empty adapter and receive the real item list 200 ms later; the adapter
 * starts each new cell at scale zero and starts a staggered enter animation for it. Tapping a
 * cell, or passing an item id other than -1, opens a detail dialog that receives the module and
 * item ids as JSON.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.test.RecyclingImageView;

public class View_Generic_Lobby_Touch{

	/**
	 * Creates the outer full-screen layout and places the given module container inside it at
	 * device width and height; the caller fills that container later through
	 * Cargar_Info_Template_Lobby_Touch_Generic. The container must not already have a parent,
	 * because addView throws IllegalStateException in that case.
	 */
	public static View Cargar_Template_Generic_Lobby_Touch(final ViewGroup viewPager, final LinearLayout Layout_Container_modulo) {
		final Context context = viewPager.getContext();
		final LinearLayout Layout_Main = new LinearLayout(context);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.FILL_PARENT, android.widget.LinearLayout.LayoutParams.FILL_PARENT);
		Layout_Main.setLayoutParams(params);
		// An empty click listener still makes the layout clickable, so touches on blank areas are
		// consumed here instead of reaching views behind it.
		Layout_Main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		params = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
		Layout_Container_modulo.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_modulo.setLayoutParams(params);
		Layout_Container_modulo.setMinimumHeight(Utils.getHeightDevice(context));
		Layout_Main.addView(Layout_Container_modulo);

		return Layout_Main;
	}

	/**
	 * Module value 10 is routed to the activities view, which takes only the item and category
	 * lists. Every other module gets the generic layout, titled with the name looked up for that
	 * value; id_intem_lobby is forwarded only on this generic path.
	 */
	public static void Cargar_Info_Template_Lobby_Touch_Generic(Context context, LinearLayout Layout_Container_modulo, int modulo, int id_intem_lobby, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, ArrayList<Categories_Modulo> Obtener_Categorias_Modulo) {

		if (modulo==10) {
			Layout_Container_modulo.addView(View_Actividades_Lobby_Touch.Cargar_InfoModuloActividades_Lobby_Touch(Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo));
		} else {
			Layout_Container_modulo.addView(Cargar_InfoModuloGenerico_Lobby_Touch(context, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo, Funciones_Utilidades.ObtenerNombreModulo(modulo, context), id_intem_lobby));
		}
	}
	/**
	 * Lays out a horizontal row: a left column at 18.22% of device width (349 px on a 1920 px
	 * screen) with navigation bar, section photo, title and category buttons, and a right area
	 * holding the item grid. With several categories the first is selected and loaded; with one,
	 * it is loaded directly; with none, a grid of all items is built here. The row is returned in
	 * every case.
	 */
	public static View Cargar_InfoModuloGenerico_Lobby_Touch(final Context context, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, final ArrayList<Categories_Modulo> Obtener_Categorias_Modulo, final String Titulo_Seccion, final int id_item_lobby) {
		android.widget.LinearLayout.LayoutParams params;

		final LinearLayout Container_Main_Item = new LinearLayout(MenuManager.getMe());
		params = new android.widget.LinearLayout.LayoutParams(Utils.getWidthDevice(context), android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		Container_Main_Item.setOrientation(LinearLayout.HORIZONTAL);
		Container_Main_Item.setLayoutParams(params);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Container_Main_Item, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
		final int ancho_seccion_izq = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);

		final LinearLayout Layout_Container_Menu_sections= new LinearLayout(MenuManager.getMe());
		params = new android.widget.LinearLayout.LayoutParams(ancho_seccion_izq, android.widget.LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Container_Menu_sections.setOrientation(LinearLayout.VERTICAL);
		Layout_Container_Menu_sections.setGravity(Gravity.CENTER_HORIZONTAL);
		Layout_Container_Menu_sections.setLayoutParams(params);
		Container_Main_Item.addView(Layout_Container_Menu_sections);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Container_Menu_sections, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho_seccion_izq, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

		////Barra Navegation Hotel
		final View viewBarra_Navgation = Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(ancho_seccion_izq, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1));
		Layout_Container_Menu_sections.addView(viewBarra_Navgation);

		//Foto de la seccion admin
		try {
			// The photo source is chosen in order: the menu entry id found for the first item's
			// module, else that item's first image, else the default image key. The square photo
			// is 60% of the column width and its third size argument is 20%, so 209 and 69 px for
			// a 349 px column. An empty item list makes get(0) throw, which the catch swallows, so
			// the column then has no photo and no animation.
			int id = Utils.getNumberId();
			int id_item_seccion = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, Obtener_Todos_Item_Modulo.get(0).getcmsModule());
			if (id_item_seccion != -1) {
				final View viewFoto = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.2), String.valueOf(id_item_seccion), id);
				Layout_Container_Menu_sections.addView(viewFoto);
			} else {
				if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
					final View viewFoto = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.2), String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), id);
					Layout_Container_Menu_sections.addView(viewFoto);
				} else {
					final View viewFoto = Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.6), (int)(ancho_seccion_izq * 0.2), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE"), id);
					Layout_Container_Menu_sections.addView(viewFoto);
				}

			}
			// The generated id set on the photo view is what this animation call receives. It is
			// only reached when the photo was added without an exception.
			Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(), id, 0, 300, ancho_seccion_izq);
		} catch (Exception e) { }


		// Title height is 10% and title width 80% of the column width, 34 and 279 px for a 349 px
		// column; the category buttons reuse both values.
		final int ALTO_TITULO_INFO = (int)(ancho_seccion_izq * 0.1);
		final int ancho_titulo_admin = (int) (ancho_seccion_izq * 0.8);
		try {
			final View viewTituloSection = Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(ancho_titulo_admin, ALTO_TITULO_INFO, 0, ALTO_TITULO_INFO, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Titulo_Seccion);
			Layout_Container_Menu_sections.addView(viewTituloSection);
		} catch (Exception e) {
			Logger.debugSR1_Full("LOBBY", "Error titulo", "");
		}

		// The right area keeps a margin of 2.26% of device width on the left, top and right. For
		// 1920 x 1080: margin 43, width 1920 - (349 + 86) = 1485, height 1080 - 43 = 1037.
		final int margen_layout_principal = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0226);
		final int ancho_layout_principal = Utils.getWidthDevice(MenuManager.getMe()) - (ancho_seccion_izq + (margen_layout_principal * 2));
		final int alto_layout_principal = Utils.getHeightDevice(MenuManager.getMe()) - (margen_layout_principal);
		final int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);

		////layout global del modulo
		final LinearLayout Layout_Info_Generic = new LinearLayout(MenuManager.getMe());
		LinearLayout.LayoutParams Params_Info_Generic = new LinearLayout.LayoutParams(ancho_layout_principal, alto_layout_principal);
		Params_Info_Generic.setMargins(margen_layout_principal, margen_layout_principal, margen_layout_principal, 0);
		Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
		Layout_Info_Generic.setLayoutParams(Params_Info_Generic);
		Container_Main_Item.addView(Layout_Info_Generic);

		// A null or empty category list falls through to the uncategorised grid below.
		if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
			// identificadores_true collects the ids of buttons that have been shown as selected.
			// View_true and View_false hold the selected and unselected content for each category
			// index, kept parallel to LinearLayout_button so that index k in each list belongs to
			// the same button.
			final ArrayList<Integer> identificadores_true = new ArrayList<Integer>();
			final ArrayList<View> View_true = new ArrayList<View>();
			final ArrayList<View> View_false = new ArrayList<View>();

			final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<LinearLayout>();
			final ArrayList<Integer> identificadores = new ArrayList<Integer>();

			if (Obtener_Categorias_Modulo.size() > 1) {
				for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
					int id = Utils.getNumberId();
					identificadores.add(id);
					LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
					LinearLayout.LayoutParams params_layout_item = new LinearLayout.LayoutParams(ancho_titulo_admin, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT);
					Layout_Button.setGravity(Gravity.CENTER);
					Layout_Button.setId(id);
					Layout_Button.setOrientation(LinearLayout.VERTICAL);
					Layout_Button.setLayoutParams(params_layout_item);

					Layout_Container_Menu_sections.addView(Layout_Button);

					LinearLayout_button.add(Layout_Button);
					// Items are read by category index i, kept within the item list.
					final int posicion_item = Math.min(i, Obtener_Todos_Item_Modulo.size() - 1);
					// Both the selected and the unselected view are built up front for each
					// button, so a tap only swaps children instead of rebuilding them.
					View viewContainerItemCategoryListModulo = Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_titulo_admin, margen, ALTO_TITULO_INFO, Obtener_Categorias_Modulo.get(i).getName_category(), Layout_Info_Generic,Obtener_Categorias_Modulo.get(i).getid_categoria(),  Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(), true, Layout_Button);
					View_true.add(viewContainerItemCategoryListModulo);
					final int posicion = i;

					View viewContainerItemCategoryListModulo_UnSelected = Funciones_Lobby_Touch.getViewContainerItemCategoryListModulo_Lobby_Touch(ancho_titulo_admin, margen, ALTO_TITULO_INFO, Obtener_Categorias_Modulo.get(posicion).getName_category(), Layout_Info_Generic,Obtener_Categorias_Modulo.get(posicion).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(), false, Layout_Button);
					View_false.add(viewContainerItemCategoryListModulo_UnSelected);

					Layout_Button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Every button whose id was recorded as selected is reset to its
							// unselected content. The matching id in LinearLayout_button gives the
							// index k into View_false.
							for (int j = 0; j < identificadores_true.size(); j++) {
								for (int k = 0; k < LinearLayout_button.size(); k++) {
									if (LinearLayout_button.get(k).getId() == identificadores_true.get(j)) {
										LinearLayout_button.get(k).removeAllViewsInLayout();
										LinearLayout_button.get(k).addView(View_false.get(k));
									}
								}
							}

							// The tapped button then shows its selected view and its id is
							// recorded. The right area is reloaded for this category, and -1 as
							// the last argument keeps the detail dialog closed on category
							// switches.
							Layout_Button.removeAllViewsInLayout();

							Layout_Button.addView(View_true.get(posicion));

							identificadores_true.add(Layout_Button.getId());

							LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(posicion).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(posicion_item).getcmsModule(), Obtener_Todos_Item_Modulo.get(posicion_item).getid_Item(), -1);
						}
					});

					// The first category starts selected and is loaded with id_item_lobby, so only
					// this initial load can open the requested item's detail. Its module and item
					// come from item 0 rather than the clamped index.
					if (i==0) {
						Layout_Button.addView(View_true.get(i));
						identificadores_true.add(Layout_Button.getId());
						View_Generic_Lobby_Touch.LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(posicion).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_item_lobby);
					} else {
						Layout_Button.addView(View_false.get(i));
					}
				}
			} else {
				// With exactly one category no buttons are shown and its items load straight into
				// the right area. Any exception, such as an empty item list making get(0) throw,
				// leaves the area empty.
				try {
					View_Generic_Lobby_Touch.LoadInfoItemCategoryModulo_Lobby_Touch(Layout_Info_Generic, Obtener_Categorias_Modulo.get(0).getid_categoria(), Obtener_Todos_Item_Modulo, Obtener_Todos_Item_Modulo.get(0).getcmsModule(), Obtener_Todos_Item_Modulo.get(0).getid_Item(), id_item_lobby);
				} catch (Exception e) { }
			}
		} else {
			// Without categories, all items go into one three-column grid. An empty item list adds
			// nothing, and the row is returned without a grid.
			try {

				if (Obtener_Todos_Item_Modulo.size() > 0) {
					final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
					LinearLayout.LayoutParams params_grid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
					Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
					Grid_Imagenes.setLayoutParams(params_grid);
					Grid_Imagenes.setNumColumns(3);
					Grid_Imagenes.setFadingEdgeLength(0);
					// Column width leaves room for four gaps of half the right-area margin: with
					// width 1485 and gap 21, (1485 - 84) / 3 = 467, and the cell height is 80% of
					// that, 373.
					final int margen_grid = (margen_layout_principal/2);
					final int tamanio_columna= (((ancho_layout_principal)-(margen_grid*4))/3);
					final int alto = (int)(tamanio_columna *0.8);
					Grid_Imagenes.setColumnWidth(tamanio_columna);
					Grid_Imagenes.setVerticalSpacing(margen_grid);
					Grid_Imagenes.setHorizontalSpacing(margen_grid);
					Grid_Imagenes.setSelector(R.drawable.transparente);
					Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
					// One generated id per item. The adapter assigns these as view ids to the
					// cells it creates and passes the same ids to the enter animation, so the list
					// must have at least as many entries as the adapter has items.
					final ArrayList<Integer> values = new ArrayList<Integer>();
					for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++)
					{
						values.add(Utils.getNumberId());
					}

					Layout_Info_Generic.addView(Grid_Imagenes);

					// The grid first gets an empty adapter and is filled with the real list 200 ms
					// later on the main thread. Cells are created and their enter animations
					// started only then.
					StandarItemdapter_Lobby_Touch adapter = new StandarItemdapter_Lobby_Touch(context, new ArrayList<Modulo_Generico>() , tamanio_columna, alto, 0,0,0,0, values);

					Grid_Imagenes.setAdapter(adapter);

					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							try {
								StandarItemdapter_Lobby_Touch adapter = new StandarItemdapter_Lobby_Touch(context, Obtener_Todos_Item_Modulo, tamanio_columna, alto, 0,0,0,0, values);

								Grid_Imagenes.setAdapter(adapter);
							} catch (Exception e) { }
						}
					}, 200);

					// Tapping a cell opens the generic detail dialog with a JSON object holding
					// the tapped item's module and item id, both as strings.
					Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
							FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
							JSONObject objet = new JSONObject();

							try {
								objet.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getcmsModule()));
								objet.put("item", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid_Item()));
							} catch (JSONException e) {
								e.printStackTrace();
							}

							newFragment.setContext(MenuManager.getMe());
							newFragment.setInfo(objet.toString());
							newFragment.show(MenuManager.getMeFragmentManager(), "tag");
						}
					});

					// Image loading pauses only during a fling and only on API 11 or later; any
					// other scroll state resumes it.
					Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener() {
						@Override
						public void onScrollStateChanged(AbsListView view, int scrollState) {
							// Pause fetcher to ensure smoother scrolling when flinging
							if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
								if (hasHoneycomb()) {
									MenuManager.mImageFetcher.setPauseWork(true);
								}
							} else {
								MenuManager.mImageFetcher.setPauseWork(false);
							}
						}

						@Override
						public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
						}
					});
					// One second after building, an id_item_lobby other than -1 opens that item's
					// detail using the first item's module. Here the item id is put as a number,
					// not a string.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {

							try {
								if (id_item_lobby!=-1) {
									FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
									JSONObject objet = new JSONObject();

									try {
										objet.put("module", String.valueOf(Obtener_Todos_Item_Modulo.get(0).getcmsModule()));
										objet.put("item", id_item_lobby);
									} catch (Exception e) {
										e.printStackTrace();
									}

									newFragment.setContext(MenuManager.getMe());
									newFragment.setInfo(objet.toString());
									newFragment.show(MenuManager.getMeFragmentManager(), "tag");
								}

							} catch (Exception e) { }
						}
					}, 1000);
					return Container_Main_Item;
				}
			} catch (Exception e) {
			}
		}

		return Container_Main_Item;
	}
	/**
	 * True on API level 11 (Honeycomb) or later; it gates pausing the image fetcher during flings.
	 */
	public static  boolean hasHoneycomb() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	/**
	 * Grid adapter for item cells: each cell is an outer frame with a shadow background, holding
	 * an inner background with the item image above its title. Each new cell gets an enter
	 * animation whose delay depends on how soon it was created after the previous cell.
	 */
	public static class StandarItemdapter_Lobby_Touch extends BaseAdapter {

		private Context context;
		private ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo;

		private int width;
		private int height;

		private int margen_left;
		private int margen_top;
		private int margen_right;
		private int margen_botton;
		private ArrayList<Integer> values;

		/**
		 * time_1 holds when the previous cell was created, or the construction time before the
		 * first cell; time_2 is the creation time of the current cell.
		 */
		long time_1;
		long time_2;

		long time;
		LayoutInflater inflater;

		public StandarItemdapter_Lobby_Touch(Context context, ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton, ArrayList<Integer> values) {
			this.context = context;
			this.Obtener_Todos_Item_Modulo = Obtener_Todos_Item_Modulo;
			this.width = width; 
			this.height = height;
			this.margen_left = margen_left;
			this.margen_top = margen_top;
			this.margen_right = margen_right;
			this.margen_botton = margen_botton;
			this.values = values;
			this.time_1 = System.currentTimeMillis();
		}

		@Override
		public int getCount() {
			return Obtener_Todos_Item_Modulo.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the item's id, not the item object. getItemId always returns 0, so the click
			// handlers in this class index the item list by position instead.
			return Obtener_Todos_Item_Modulo.get(position).getid_Item();
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			View v = convertView;
			// Vertical gap inside the cell: 0.3% of device height, taken off the cell height for
			// the inner container so a strip of the outer frame's background stays visible below
			// it. With a cell height of 373 on a 1080 px screen, margen is 3 and the inner height
			// 370.
			final int margen = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
			final int ALTO = height;

			final int ANCHO = width;

			final int ANCHO_Item = ANCHO;
			final int ALTO_Item = ALTO - margen;

			if (v == null) {
				final ViewHolder viewHolder = new ViewHolder();

				viewHolder.Layout_Container_Fondo_Item=  new LinearLayout(context);
				// The view id is the generated id for the position at creation time, and a
				// recycled cell keeps that id. Scale 0 keeps the cell invisible until its scale is
				// restored; the enter animation below is handed this same id, and the recycled
				// branch resets the scale to 1.
				viewHolder.Layout_Container_Fondo_Item.setId(values.get(position));
				viewHolder.Layout_Container_Fondo_Item.setScaleX(0f);
				viewHolder.Layout_Container_Fondo_Item.setScaleY(0f);
				viewHolder.Layout_Container_Fondo_ItemContainer = new LinearLayout(context);
				viewHolder.Imagen_Item  = new RecyclingImageView(context);
				viewHolder.TextView_Name = new TextView(context);

				viewHolder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP|Gravity.LEFT);
				viewHolder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);

				viewHolder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(ANCHO, ALTO));

				viewHolder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP|Gravity.LEFT);
				viewHolder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
				viewHolder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new AbsListView.LayoutParams(ANCHO_Item, ALTO_Item));
				viewHolder.Layout_Container_Fondo_Item.addView(viewHolder.Layout_Container_Fondo_ItemContainer);


				// The image takes 68% and the title 32% of the full cell height, both at full cell
				// width.
				viewHolder.Imagen_Item.setLayoutParams(new AbsListView.LayoutParams(ANCHO,  (int)( ALTO * 0.68)));
				viewHolder.Imagen_Item.setAdjustViewBounds(true);
				viewHolder.Layout_Container_Fondo_ItemContainer.addView(viewHolder.Imagen_Item);


				viewHolder.TextView_Name.setLayoutParams(new AbsListView.LayoutParams(ANCHO,  (int)( ALTO * 0.32)));
				viewHolder.Layout_Container_Fondo_ItemContainer.addView(viewHolder.TextView_Name);

				viewHolder.TextView_Name.setMaxLines(2);
				viewHolder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

				v = viewHolder.Layout_Container_Fondo_Item;
				v.setTag(viewHolder);
				// Creation time of this cell, compared with the previous cell's to choose the
				// delay; both branches then move time_1 to it.
				time_2=System.currentTimeMillis();
				// A staggered delay applies when this cell was created within 50 ms of the
				// previous one and is at positions 0 to 8, or when it is position 0; && binds
				// before ||, so position 0 always takes this branch. Example: previous creation at
				// 1000 ms and current at 1020 ms give dif = 1020 + 50 - 1000 = 70, so position 3
				// gets 70 * 3 + 50 = 260 ms. Other cells wait a flat 50 ms.
				if(time_2<=(time_1+50) && position<=8  || position==0){
					// Delay between consecutive entry animations
					long dif = (time_2+50)- time_1;
					Logger.debugSR1_Full("ANIMATION", "con diferencia POSITION ES: "+position+" (int)(100+dif): "+(int)(dif+50), "");
					Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position), position , 0,  (int)(dif*position+50));
					time_1=time_2;
				}else{
					Logger.debugSR1_Full("ANIMATION", "sin diferencia POSITION ES: "+position, "");
					Animation_Custom.StartAnimationEnterElement(MenuManager.getMe(), values.get(position), position , 0, 50);
					time_1=time_2;
				}
			} else {
				final ViewHolder viewHolder = (ViewHolder)v.getTag();
				// A reused cell whose scale is still 0 is set to full size so it does not stay
				// invisible; position 0 is left as it is.
				if(position!=0){
					if(viewHolder.Layout_Container_Fondo_Item.getScaleX()==0){
						viewHolder.Layout_Container_Fondo_Item.setScaleX(1f);
						viewHolder.Layout_Container_Fondo_Item.setScaleY(1f);
						v.setTag(viewHolder);
					}
				}
			}

			final ViewHolder holder = (ViewHolder)v.getTag();
			// Backgrounds are reapplied on every bind, for new and reused cells alike.
			Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), holder.Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()) , ANCHO, ALTO, 0, 0,5);
			Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()) , ANCHO_Item, ALTO_Item, 0, 0);

			// The item's first image string is resolved to a URL and loaded through the shared
			// image fetcher. Items without images load the default image, and a failure there
			// leaves the image view unchanged.
			if (Obtener_Todos_Item_Modulo.get(position).getimagesString() != null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size() > 0) {
				String url = Gestion_Imagenes_Precarga.getImagenURL(Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0), MenuManager.getMe());
				holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
				MenuManager.mImageFetcher.loadImage(url, holder.Imagen_Item);
			} else {
				try {

					String url = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE")), MenuManager.getMe());
					holder.Imagen_Item.setScaleType(ImageView.ScaleType.CENTER_CROP);
					MenuManager.mImageFetcher.loadImage(url, holder.Imagen_Item);
				} catch (Exception e) { }
			}

			// The title is set on each bind, so a reused cell shows the current item's name; it is
			// limited to two lines with an ellipsis at the end.
			Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).gettitulo(), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER, 1, 0, 1, 0);


			return v;
		}

		/**
		 * Caches the cell's views in the view tag, so reused cells skip creation and only rebind
		 * their content.
		 */
		static class ViewHolder {
			LinearLayout Layout_Container_Fondo_Item;
			LinearLayout Layout_Container_Fondo_ItemContainer;

			RecyclingImageView Imagen_Item;
			TextView TextView_Name;
		}
	}

	/**
	 * Keeps the items whose category equals id_category and rebuilds the right area with them. The
	 * work passes from a new thread straight to the UI thread, so the clearing and adding run on
	 * the main thread after the caller returns. If no item matches, the area is left empty.
	 */
	public static void LoadInfoItemCategoryModulo_Lobby_Touch(final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int modulo, final int item, final int id_item_lobby) {

		Thread iniciar = new Thread(){
			@Override
			public void run(){
				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The existing grid is removed first, so switching category replaces
							// the grid instead of stacking a second one.
							Layout_Info_Generic.removeAllViewsInLayout();

							ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo_select = new ArrayList<Modulo_Generico>();

							if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size()>0) {
								for (int k = 0; k < Obtener_Todos_Item_Modulo.size(); k++) {
									if (Obtener_Todos_Item_Modulo.get(k).getid_Categoria()==id_category) {
										Obtener_Todos_Item_Modulo_select.add(Obtener_Todos_Item_Modulo.get(k));
									}
								}
							}

							if (Obtener_Todos_Item_Modulo_select.size()>0) {
								LoadInfoItemCategoryModulo_Lobby_Touch (Layout_Info_Generic, Obtener_Todos_Item_Modulo_select, modulo, item, id_item_lobby);
							}
						}
					});
				} catch (Exception e) { }
			}
		};
		iniciar.start();

	}
	/**
	 * Builds a three-column grid for the given items and adds it to Layout_Info_Generic, computing
	 * its own sizes: column 18.22% and margin 4.16% of device width, cell height 33.61% of device
	 * height, gap 0.4166% of width. For 1920 x 1080: width 1920 - (349 + 158) = 1413, gap 7,
	 * column (1413 - 28) / 3 = 461, height 362. It must run on the main thread, since it creates
	 * views and a Handler.
	 */
	public static void LoadInfoItemCategoryModulo_Lobby_Touch(LinearLayout Layout_Info_Generic, final ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo,final int modulo, final int item, final int id_item_lobby) {

		final int ancho_seccion_izq = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
		final int margen_layout_principal = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
		final int ancho_layout_principal = Utils.getWidthDevice(MenuManager.getMe()) - (ancho_seccion_izq + (margen_layout_principal * 2));

		final GridView Grid_Imagenes = new GridView(MenuManager.getMe());
		LinearLayout.LayoutParams params_grid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		Grid_Imagenes.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
		Grid_Imagenes.setLayoutParams(params_grid);
		Grid_Imagenes.setNumColumns(3);
		Grid_Imagenes.setFadingEdgeLength(0);
		final int alto = (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.3361);
		final int margen_grid = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);
		final int tamanio_columna=(((ancho_layout_principal)-(margen_grid*4))/3);
		Grid_Imagenes.setColumnWidth(tamanio_columna);
		Grid_Imagenes.setVerticalSpacing(margen_grid);
		Grid_Imagenes.setHorizontalSpacing(margen_grid);
		Grid_Imagenes.setSelector(R.drawable.transparente);
		Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
		final ArrayList<Integer> values = new ArrayList<Integer>();
		for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++)
		{
			values.add(Utils.getNumberId());
		}

		StandarItemdapter_Lobby_Touch adapter = new StandarItemdapter_Lobby_Touch(MenuManager.getMe(), new ArrayList<Modulo_Generico>() , tamanio_columna, alto, 0,0,0,0, values);
		Grid_Imagenes.setAdapter(adapter);

		// Same deferred fill as the uncategorised grid: an empty adapter now, the real list 200 ms
		// later.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				try {

					StandarItemdapter_Lobby_Touch adapter = new StandarItemdapter_Lobby_Touch(MenuManager.getMe(), Obtener_Todos_Item_Modulo, tamanio_columna, alto, 0,0,0,0, values);

					Grid_Imagenes.setAdapter(adapter);
				} catch (Exception e) { }
			}
		}, 200);

		Layout_Info_Generic.addView(Grid_Imagenes);

		Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

				FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();



				JSONObject objet = new JSONObject();

				try {
					// Here the module comes from the modulo argument and the item id is put as a
					// number.
					objet.put("module", String.valueOf(modulo));
					objet.put("item", Obtener_Todos_Item_Modulo.get(position).getid_Item());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				newFragment.setContext(MenuManager.getMe());
				newFragment.setInfo(objet.toString());
				newFragment.show(MenuManager.getMeFragmentManager(), "tag");

			}
		});

		Grid_Imagenes.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Pause fetcher to ensure smoother scrolling when flinging
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (hasHoneycomb()) {
						MenuManager.mImageFetcher.setPauseWork(true);
					}
				} else {
					MenuManager.mImageFetcher.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});

		// Runs with no delay whenever a requested item id is passed. Category switches pass -1,
		// so only the initial load opens the requested item's detail.
		if (id_item_lobby!=-1) {
			try {

				FragmentDialog_GenericDetail newFragment = new FragmentDialog_GenericDetail();
				JSONObject objet = new JSONObject();

				try {
					objet.put("module", String.valueOf(modulo));
					objet.put("item", id_item_lobby);
				} catch (Exception e) {
					e.printStackTrace();
				}

				newFragment.setContext(MenuManager.getMe());
				newFragment.setInfo(objet.toString());
				newFragment.show(MenuManager.getMeFragmentManager(), "tag");
			} catch (Exception e) { }
		}
	}
}
