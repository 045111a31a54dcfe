/*
 * Builds Android view trees in code for a points-of-interest screen: a full-screen wrapper that
 * blocks clicks, a category pager whose pages list POIs with a map alternative, a single-page
 * variant built from a prepared schedule list, an older detail layout that wraps a supplied
 * content view, and route step rows for an itinerary. ViewGalleryPOIs, ViewGalleryPOIsSchedule and
 * Load_View_POIS_DetailOld each put a detail layout under an overlay panel inside one
 * RelativeLayout and add two corner buttons: the one on the overlay hides it to reveal the detail
 * layer, and the one on the detail layer shows the overlay again. In the category pager, each
 * page's map points are built up front. When a page is selected they are copied into the static
 * FragmentPOISView.ArrayListClaseMaps and the map is refreshed. The Cargar_ and Load_ entry points
 * catch and discard exceptions, so a failed build leaves partly built views or a null result
 * instead of propagating.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.elment_interface.FragmentAdapterPOIsCategories;
import smart.resortuno.elment_interface.FragmentGalleryPOIs;
import smart.resortuno.elment_interface.PageListenerChange;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.location.LocationUtilsMain;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.POISShedule;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentPOISView;
import smart.resortuno.pageindicator.PagerSlidingTabStrip;
import smart.resortuno.template.Function_View.FunctionTemplateView;

/**
 * Holds only static builders and keeps no state of its own; the only shared state it touches is
 * FragmentPOISView.ArrayListClaseMaps, which ViewGalleryPOIs and its page listener overwrite.
 */
public class Views_POIs {

	/**
	 * Wraps MiLayoutDetalle in a new full-size LinearLayout and returns that wrapper.
	 * LayoutPrincipal supplies only the Context and does not receive the wrapper, so the caller
	 * must attach the result. MiLayoutDetalle must not already have a parent, because addView
	 * would throw IllegalStateException.
	 */
	public static View Cargar_Template_POIS_Detail(ViewGroup LayoutPrincipal, LinearLayout MiLayoutDetalle) {

		Logger.debugSR1_Full("VIEW_TOURS", "Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail", "");

		Context context = LayoutPrincipal.getContext();

		LinearLayout LayoutNoSelect = new LinearLayout(context);
		LayoutNoSelect.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		// Consumes clicks so they do not reach the views below
		LayoutNoSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		LinearLayout.LayoutParams lparams;

		lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		MiLayoutDetalle.setOrientation(LinearLayout.VERTICAL);
		MiLayoutDetalle.setLayoutParams(lparams);
		// The minimum height is 90% of the device height, truncated to int; on a 1920 px tall
		// screen that is 1728 px, so the detail area stays tall even with little content.
		int altura_demas = (int) (Utils.getHeightDevice(context) * 0.9);
		MiLayoutDetalle.setMinimumHeight(altura_demas);

		LayoutNoSelect.addView(MiLayoutDetalle);

		return LayoutNoSelect;
	}

	/**
	 * Sets the navigation bar title from the module, then delegates to Load_View_POIS_DetailOld,
	 * which receives LayoutContenido as the content of the overlay panel. The returned view is
	 * that overlay panel, or null if an exception escapes the delegate.
	 */
	public static View Cargar_Info_POIS_SR1_View_1_Detail(Context context, LinearLayout Layout_Background, LinearLayout MiLayoutDetalle, String titulo_poi, ArrayList<Itinerary> routeArray, ListenerGetImage image, Modulo_Generico Modulo, View LayoutContenido) {

		View RetView = null;
		Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 1", "");

		// The title update is best effort: if it throws, for example a NullPointerException when
		// Modulo is null, the layout build still goes ahead.
		try {
			Gestion_Nav_Bar.ChangeTextNavBar(Modulo.getName_Mostrar());
		} catch (Exception e) {
		}

		try {
			RetView = Load_View_POIS_DetailOld(context, Layout_Background, MiLayoutDetalle, image, Modulo, LayoutContenido);
		} catch (Exception e1) {

			RetView = null;
		}

		return RetView;
	}

	/**
	 * Load_View_POIS_Detail adds the gallery to Layout_Background itself, so this method always
	 * returns null. Callers must read the result from Layout_Background rather than from the
	 * return value.
	 */
	public static View Cargar_Info_POIS_SR1_View_1(Context context, LinearLayout Layout_Background, LinearLayout MiLayoutDetalle, ListenerGetImage image, int Width, int Height, ArrayList<Categories_Modulo> categorias, int r_id_page, int r_id_slider, int serviceID, ChangeCustomPicker onChangeCustomPicker, ArrayList<POISShedule> simplesServicesConcierge, int TypeNew) {

		Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 1", "");

		try {
			Load_View_POIS_Detail(context, Layout_Background, MiLayoutDetalle, image, Width, Height, categorias, r_id_page, r_id_slider, serviceID, onChangeCustomPicker, simplesServicesConcierge, TypeNew);
		} catch (Exception e1) {
		}

		return null;
	}

	/**
	 * Requests the template background image for Layout_Background, reads the client's location,
	 * then builds one of two galleries and appends it to Layout_Background. An exception at any
	 * step silently skips the remaining steps, so the background may end up without a gallery.
	 */
	public static void Load_View_POIS_Detail(Context context, LinearLayout Layout_Background, LinearLayout MiLayoutDetalle, ListenerGetImage image, int Width, int Height, ArrayList<Categories_Modulo> categorias, int r_id_page, int r_id_slider, int serviceID, ChangeCustomPicker onChangeCustomPicker, ArrayList<POISShedule> simplesServicesConcierge, int TypeNew) {

		Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 2", "");

		try {

			Funciones_Utilidades.Obtener_Image_Template(context, Layout_Background, 2, "BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

			// The location is passed into every FragmentGalleryPOIs through init, so each page can
			// use the user's position.
			Location myPosition = LocationUtilsMain.getLocationByClient(MenuManager.getMe());

			View viewGallery;
			// Any non-null schedule list, even an empty one, selects the single-page schedule
			// gallery; only null selects the category pager with one page per category.
			if (simplesServicesConcierge != null ) {
				viewGallery = ViewGalleryPOIsSchedule(context, Width, Height, categorias, r_id_page, r_id_slider, serviceID, MiLayoutDetalle, image, onChangeCustomPicker, simplesServicesConcierge, myPosition);
			} else {
				viewGallery = ViewGalleryPOIs(context, Width, Height, categorias, r_id_page, r_id_slider, serviceID, MiLayoutDetalle, image, onChangeCustomPicker, myPosition, TypeNew);
			}

			Layout_Background.addView(viewGallery);

		} catch (Exception e1) {
		}

	}

	/**
	 * Builds one FragmentGalleryPOIs per category and feeds them to a ViewPager. Each fragment
	 * gets a JSON list of the category's items and a prepared list of map points. The returned
	 * vertical layout stacks a tab header ViewHeightHeaderTab high over a content area
	 * ViewHeightTab high. The content area holds MiLayoutDetalle under an overlay panel that
	 * carries the pager. A page change swaps the shared static map list to the selected page's
	 * points and refreshes the map.
	 */
	public static View ViewGalleryPOIs(Context context, int Width, int Height, ArrayList<Categories_Modulo> mCategories, int r_id_page, int r_id_slider, int serviceID, LinearLayout MiLayoutDetalle, ListenerGetImage image, ChangeCustomPicker onChangeCustomPicker, Location myPosition, int typeview) {

		int ViewHeightHeaderTab = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);
		// The content height is derived from the caller's Height by FunctionTemplateView; the
		// header height depends only on the context. Both are reused below for the pager, the
		// container and the background images.
		int ViewHeightTab = FunctionTemplateView.getViewHeightContentTabGooglePlay(context, Height);

		LinearLayout LayoutS = null;

		LayoutS = new LinearLayout(context);

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(Width, Height);

		LayoutS.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutS.setLayoutParams(lparams);
		LayoutS.setOrientation(LinearLayout.VERTICAL);

		ArrayList<FragmentGalleryPOIs> mListFragments = new ArrayList<>();

		// An exception outside the inner try skips that category entirely, so mListFragments can
		// end up with fewer entries than mCategories, while the adapter below receives both lists.
		for (int i = 0; i < mCategories.size(); i++)
		{
			FragmentGalleryPOIs f = null;
			try {

				f = new FragmentGalleryPOIs();

				Bundle bundle = new Bundle();
				f.init(onChangeCustomPicker, myPosition);

				int id_categoria = mCategories.get(i).getid_categoria();

				// The display name is resolved from the service id and the category id and stored
				// in the bundle under "titulo" for the fragment.
				String nombre_categoria = Funciones_Utilidades.Obtener_Category_Name_Ids(serviceID, id_categoria, context);

				bundle.putString("titulo", nombre_categoria);
				// This reads the same getter as id_categoria, so both variables hold the same
				// category id.
				int id_en_modulo = mCategories.get(i).getid_categoria();

				//Transformo el modulo en json
				JSONArray jsonArray = new JSONArray();

				// Items and map points are optional: on failure the fragment is still added
				try {

					ArrayList<Modulo_Generico> mListasBares = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(id_en_modulo, serviceID, context, nombre_categoria);

					// Each Modulo_Generico becomes one JSON object with the keys Modulo, Item,
					// Name, Category, titulo_analytics, photo, longitud and latitud. A failing put
					// drops only that item, so three items with one bad entry give a two-element
					// array.
					for (int j = 0; j < mListasBares.size(); j++) {
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("Modulo", mListasBares.get(j).getcmsModule());
							jsonObject.put("Item", mListasBares.get(j).getid_Item());
							jsonObject.put("Name", mListasBares.get(j).gettitulo());
							jsonObject.put("Category", mListasBares.get(j).getid_Categoria());
							jsonObject.put("titulo_analytics", mListasBares.get(j).getTitulo_analytics());
							jsonObject.put("photo", mListasBares.get(j).getFirstImageFromList());
							jsonObject.put("longitud", mListasBares.get(j).getlongitud());
							jsonObject.put("latitud", mListasBares.get(j).getlatitud());
							jsonArray.put(jsonObject);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// The null check comes after the loop above has already called size(); when
					// the list is null, the loop throws first and the outer catch skips the rest
					// of the map work for this category.
					if (mListasBares != null) {
						Logger.debugSR1_Basic("MAPS", "Obtener_Todos_Item_Modulo " + i + " " + mListasBares.size());
					}

					ArrayList<Item_Map> allPoints = new ArrayList<Item_Map>();
					ArrayList<ClaseMaps> ArrayListClaseMapsPOI = new ArrayList<ClaseMaps>();

					// Collects the map items of every module in the category by its getId(); for
					// example, three modules with 2, 0 and 1 map items produce an allPoints list
					// of 3.
					for (int j = 0; j < mListasBares.size(); j++) {

						int id_modulo_from = mListasBares.get(j).getId();

						new ArrayList<Item_Map>();

						ArrayList<Item_Map> listMap = Funciones_Utilidades.Obtener_Item_Map_NEW(context, serviceID, id_modulo_from, false);

						for (int k = 0; k < listMap.size(); k++) {
							allPoints.add(listMap.get(k));
						}

					}

					Logger.debugSR1_Basic("MAPS", "lista puntos Obtener_Todos_Item_Map " + i + " " + allPoints.size());

					// Converts each Item_Map into a ClaseMaps entry for the map; a conversion
					// failure drops only that point, and an empty allPoints leaves the list empty.
					if (allPoints.size() > 0) {

						for (int j = 0; j < allPoints.size(); j++) {
							try {

								ArrayListClaseMapsPOI.add(new ClaseMaps(allPoints.get(j).getid_Item(), allPoints.get(j).getlongitud(), allPoints.get(j).getlatitud(), allPoints.get(j).gettitulo(), allPoints.get(j).getsubtitulo(), allPoints.get(j).getid_Item(), allPoints.get(j).getid_modulo(), 0, allPoints.get(j).getid_icon(), 3, -1));

							} catch (Exception e) {

								e.printStackTrace();
							}
						}

					}

					// The points are kept on the fragment so that the page-change listener and the
					// initial load below can fetch them by page position.
					f.setArrayListClaseMaps(ArrayListClaseMapsPOI);
					Logger.debugSR1_Basic("MAPS", "lista puntos ArrayListClaseMaps " + ArrayListClaseMapsPOI.size());

				} catch (Exception e) {
				}

				// The bundle always receives the JSON built so far, even if the map-point block
				// threw; with no items it is the empty array "[]".
				bundle.putString("json", jsonArray.toString());
				f.setArguments(bundle);

				mListFragments.add(f);

			} catch (Exception e) {

				e.printStackTrace();
			}

		}

		// FRAGMENT ADAPTER
		final FragmentManager fm = ((FragmentActivity) context)
				.getSupportFragmentManager();

		// The cast above requires context to be a FragmentActivity; otherwise a ClassCastException
		// leaves this method, and Load_View_POIS_Detail catches it.
		FragmentAdapterPOIsCategories fpa = new FragmentAdapterPOIsCategories(
				fm, mListFragments, mCategories, serviceID, context);

		ViewPager mPager = null;
		mPager = new ViewPager(context);
		mPager.setId(r_id_slider);

		// The pager uses RelativeLayout params because its parent is LayoutPanelSobreMapa, a
		// RelativeLayout; it is sized Width by ViewHeightTab.
		mPager.setLayoutParams(new RelativeLayout.LayoutParams(Width, ViewHeightTab));

		mPager.setAdapter(fpa);
		fpa.notifyDataSetChanged();
		mPager.setCurrentItem(0, false);
		// Setting the offscreen limit to the page count keeps every category page alive once
		// created, so with 4 categories up to 4 pages on each side stay attached while the user
		// swipes.
		mPager.setOffscreenPageLimit(fpa.getCount());

		// TABS TITULOS

		LinearLayout Layout_Tabs_Numeros = null;

		Layout_Tabs_Numeros = new LinearLayout(context);
		Layout_Tabs_Numeros.setId(Utils.getNumberId());
		LinearLayout.LayoutParams lparamst = new LinearLayout.LayoutParams(Width, ViewHeightHeaderTab);
		Layout_Tabs_Numeros.setLayoutParams(lparamst);

		LayoutS.addView(Layout_Tabs_Numeros);
		// The header's background image comes from a template key and is requested at the full
		// header size, Width by ViewHeightHeaderTab.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Tabs_Numeros, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Width, ViewHeightHeaderTab, 0, 0);

		PagerSlidingTabStrip mIndicadorTabs = new PagerSlidingTabStrip(context);

		mIndicadorTabs.setLayoutParams(new LinearLayout.LayoutParams(Width, ViewHeightHeaderTab));
		Layout_Tabs_Numeros.addView(mIndicadorTabs);

		mIndicadorTabs
				.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(
						context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));

		// The tab strip takes template font keys for the selected and unselected tabs, not
		// concrete fonts.
		mIndicadorTabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		mIndicadorTabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");

		mIndicadorTabs.setMargen_central(3);

		mIndicadorTabs.setDividerPadding(0);

		mIndicadorTabs.setVerticalSeparators(true);

		RelativeLayout LayoutRamdonContainer = new RelativeLayout(context);
		LayoutRamdonContainer.setLayoutParams(new RelativeLayout.LayoutParams(Width,
				ViewHeightTab));

		LayoutS.addView(LayoutRamdonContainer);
		LayoutRamdonContainer.setBackgroundColor(Color.WHITE);

		Logger.debugSR1_Full("testin app3", "10", "");

		// Declared final because the click listeners and the page listener below capture it to
		// toggle its visibility.
		final RelativeLayout LayoutPanelSobreMapa = new RelativeLayout(context);

		RelativeLayout LayoutMapaDetalleS = new RelativeLayout(context);
		LayoutMapaDetalleS.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		// Layer order matters: LayoutContenidoImageDetalleContainer is added to LayoutMapaDetalleS
		// before LayoutPanelSobreMapa. RelativeLayout draws later children on top, so the panel
		// with the pager covers MiLayoutDetalle until it is hidden.
		LayoutRamdonContainer.addView(LayoutMapaDetalleS);


		RelativeLayout LayoutContenidoImageDetalleContainer = new RelativeLayout(context);
		LayoutContenidoImageDetalleContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LayoutMapaDetalleS.addView(LayoutContenidoImageDetalleContainer);


		// MiLayoutDetalle becomes the bottom layer and must not already have a parent, for example
		// from Cargar_Template_POIS_Detail, or addView throws IllegalStateException.
		MiLayoutDetalle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutContenidoImageDetalleContainer.addView(MiLayoutDetalle);

		LayoutPanelSobreMapa.setId(Utils.getNumberId());
		LayoutPanelSobreMapa.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LayoutMapaDetalleS.addView(LayoutPanelSobreMapa);


		LayoutPanelSobreMapa.addView(mPager);

		LayoutPanelSobreMapa.setBackgroundColor(Color.WHITE);

		// The white background set above shows until this template image, sized Width by
		// ViewHeightTab, is applied to the panel.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutPanelSobreMapa, 1, "MAIN_BACKGROUND_POI_LIST", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Width, ViewHeightTab, 0, 0);


		// The strip is bound only after the pager has its adapter and first page, so it reads an
		// already populated pager.
		mIndicadorTabs.setViewPager(mPager);

		// Both button sides are 10% of the device height, so the buttons are square: 192 by 192 px
		// on a 1920 px tall screen.
		int a_benf = (int) (Utils.getHeightDevice(context) * 0.1);
		int al_benf = (int) (Utils.getHeightDevice(context) * 0.1);

		CacheImageView VisorMapaBoton = new CacheImageView(context);

		RelativeLayout.LayoutParams lparamsn = new RelativeLayout.LayoutParams(al_benf, a_benf);

		// The margin is 4% of the device width on every side, for example 43 px on a 1080 px wide
		// screen.
		int ancho_margen = (int) (Utils.getWidthDevice(context) * 0.04);
		lparamsn.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);

		// Both buttons are pinned to the same bottom-right spot, but in different layers. While
		// the panel is visible its button covers the other one; once the panel is hidden, only the
		// lower button remains.
		lparamsn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lparamsn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		VisorMapaBoton.setLayoutParams(lparamsn);

		VisorMapaBoton.setAdjustViewBounds(true);
		VisorMapaBoton.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutPanelSobreMapa.addView(VisorMapaBoton);

		Logger.debugSR1_Full("testin app3", "16", "");
		VisorMapaBoton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// INVISIBLE rather than GONE keeps the panel and pager laid out; the tab listener
				// below checks for exactly this state.
				LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);
			}
		});

		CacheImageView VisorMapaBoton_back = new CacheImageView(context);

		RelativeLayout.LayoutParams lparamsnm = new RelativeLayout.LayoutParams(al_benf, a_benf);

		lparamsnm.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);

		lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		VisorMapaBoton_back.setLayoutParams(lparamsnm);

		VisorMapaBoton_back.setAdjustViewBounds(true);
		VisorMapaBoton_back.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutContenidoImageDetalleContainer.addView(VisorMapaBoton_back);

		Logger.debugSR1_Full("testin app3", "17", "");
		VisorMapaBoton_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutPanelSobreMapa.setVisibility(View.VISIBLE);
			}
		});

		// The button on the panel gets the show-map icon, and the button on the detail layer gets
		// the show-list icon, reusing the same variable for the second key.
		String Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context, "ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE");

		String tamano_image = Utils.getTamanoMedianoImage(context);

		VisorMapaBoton.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf, 0,
				true, 5, 1, 0, 0,
				0);

		Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context,
				"ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE");

		tamano_image = Utils.getTamanoMedianoImage(context);

		VisorMapaBoton_back.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf, 0,
				true, 5, 1, 0, 0,
				0);

		Logger.debugSR1_Full("testin app3", "18", "");

		// The shared static list is reset before page 0 is read. With no fragments, get(0) throws
		// IndexOutOfBoundsException and the catch leaves an empty list, so the map never keeps
		// points from an earlier screen.
		FragmentPOISView.ArrayListClaseMaps = new ArrayList<ClaseMaps>();

		try {
			Logger.debugSR1_Basic("MAPS", "pagina inicial 0");
			FragmentPOISView.ArrayListClaseMaps = mListFragments.get(0)
					.getArrayListClaseMaps();
			Logger.debugSR1_Basic("MAPS", "listado inicial maps " + FragmentPOISView.ArrayListClaseMaps.size());
		} catch (Exception e) {

			FragmentPOISView.ArrayListClaseMaps = new ArrayList<ClaseMaps>();

			Logger.debugSR1_Basic("MAPS", "pagina inicial fallo");
			e.printStackTrace();
		}

		// The side is a tenth of the device width, 108 px on a 1080 px wide screen.
		int circleWidth = Utils.getWidthDevice(context) / 10;

		// This view is not added to any layout here; the call hands a ROUTE_STOP id, the square
		// size and the caller's ListenerGetImage to the image loader.
		CacheImageView imgMarker = new CacheImageView(MenuManager.getMe());
		String ID_GPS = String.valueOf(Funciones_Utilidades.GetIDForKey("ROUTE_STOP"));

		imgMarker.setImageBitmapReturn(context, ID_GPS, Utils.getTamanioImageDownload(1, context), circleWidth, circleWidth, 0, true, 5, 3, 0, 0, image);


		Logger.debugSR1_Full("testin app3", "19", "");
		ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

				Logger.debugSR1_Basic("PAGER", "onPageChanged en view");
				// The reset before the lookup means a position with no matching fragment shows an
				// empty map rather than the previous page's points; refreshMapPOIs then redraws
				// from the static list.
				FragmentPOISView.ArrayListClaseMaps = new ArrayList<ClaseMaps>();

				try {
					FragmentPOISView.ArrayListClaseMaps = mListFragments.get(position)
							.getArrayListClaseMaps();
				} catch (Exception e) {

					e.printStackTrace();
				}
				FragmentPOISView.refreshMapPOIs();

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
									   int positionOffsetPixels) {

			}
		};

		final PagerSlidingTabStrip indicator = mIndicadorTabs;
		indicator.setOnPageChangeListener(onPageChangeListener);

		// Acts only while the overlay panel is hidden, that is while the lower detail layer shows.
		// It then scrolls the strip to the tapped tab and sets currentPosition directly; while the
		// list panel is visible this callback does nothing.
		indicator.setListenerPage(new PageListenerChange() {

			@Override
			public void onSelectedPage(int id_page) {

				if (LayoutPanelSobreMapa.getVisibility() == View.INVISIBLE) {
					Logger.debugSR1_Basic("PAGER", "PageListenerChange en view");
					indicator.scrollToChild(id_page, 0);
					indicator.invalidate();
					indicator.currentPosition = id_page;
				}
			}
		});
		return LayoutS;
	}

	/**
	 * Single-page variant: one FragmentGalleryPOIs is built from simplesServicesConcierge instead
	 * of one per category. The tab header and strip get zero height, and the pager and container
	 * use the full Height instead of ViewHeightTab. No page listener is attached and the static
	 * map list is not touched. The map and list toggle buttons work as in ViewGalleryPOIs.
	 */
	public static View ViewGalleryPOIsSchedule(Context context, int Width, int Height, ArrayList<Categories_Modulo> mCategories, int r_id_page, int r_id_slider, int serviceID, LinearLayout MiLayoutDetalle, ListenerGetImage image, ChangeCustomPicker onChangeCustomPicker, ArrayList<POISShedule> simplesServicesConcierge, Location myPosition) {

		int ViewHeightHeaderTab = FunctionTemplateView.getViewHeightHeaderTabGooglePlay(context);
		int ViewHeightTab = FunctionTemplateView.getViewHeightContentTabGooglePlay(context, Height);

		LinearLayout LayoutS = null;

		LayoutS = new LinearLayout(context);

		LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(Width, Height);

		LayoutS.setGravity(Gravity.CENTER_HORIZONTAL);
		LayoutS.setLayoutParams(lparams);
		LayoutS.setOrientation(LinearLayout.VERTICAL);

		ArrayList<FragmentGalleryPOIs> mListFragments = new ArrayList<>();

		// If creating the fragment or its bundle throws, mListFragments stays empty and the
		// adapter is built with no fragments.
		try {

			FragmentGalleryPOIs f = new FragmentGalleryPOIs();

			Bundle bundle = new Bundle();
			f.init(onChangeCustomPicker, myPosition);

			//Transformo el modulo en json
			JSONArray jsonArray = new JSONArray();

			try {
				// Uses the same eight JSON keys as the category gallery, so the fragment receives
				// data of the same shape. A failing put drops only that entry, and a failure in
				// the loop itself, such as a null list, keeps the objects converted so far.
				for (int j = 0; j < simplesServicesConcierge.size(); j++) {
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("Modulo", simplesServicesConcierge.get(j).getModulo());
						jsonObject.put("Item", simplesServicesConcierge.get(j).getItem());
						jsonObject.put("Name", simplesServicesConcierge.get(j).getName());
						jsonObject.put("Category", simplesServicesConcierge.get(j).getCategory());
						jsonObject.put("titulo_analytics", simplesServicesConcierge.get(j).getTitulo_analytics());
						jsonObject.put("photo", simplesServicesConcierge.get(j).getPhoto());
						jsonObject.put("longitud", simplesServicesConcierge.get(j).getLongitud());
						jsonObject.put("latitud", simplesServicesConcierge.get(j).getLatitud());
						jsonArray.put(jsonObject);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}catch (Exception e){}

			bundle.putString("json", jsonArray.toString());
			f.setArguments(bundle);

			mListFragments.add(f);

		} catch (Exception e) {

			e.printStackTrace();
		}

		// FRAGMENT ADAPTER
		final FragmentManager fm = ((FragmentActivity) context)
				.getSupportFragmentManager();

		FragmentAdapterPOIsCategories fpa = new FragmentAdapterPOIsCategories(
				fm, mListFragments, mCategories, serviceID, context);

		ViewPager mPager = null;
		mPager = new ViewPager(context);
		mPager.setId(r_id_slider);

		// The pager takes the whole Height because this variant shows no tab header.
		mPager.setLayoutParams(new RelativeLayout.LayoutParams(Width, Height));

		mPager.setAdapter(fpa);
		fpa.notifyDataSetChanged();
		mPager.setCurrentItem(0, false);
		mPager.setOffscreenPageLimit(fpa.getCount());

		// TABS TITULOS

		LinearLayout Layout_Tabs_Numeros = null;

		Layout_Tabs_Numeros = new LinearLayout(context);
		Layout_Tabs_Numeros.setId(Utils.getNumberId());
		// A height of 0 collapses the header so no tabs are visible, although its background image
		// below is still requested at ViewHeightHeaderTab.
		LinearLayout.LayoutParams lparamst = new LinearLayout.LayoutParams(Width, 0);
		Layout_Tabs_Numeros.setLayoutParams(lparamst);

		LayoutS.addView(Layout_Tabs_Numeros);
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Tabs_Numeros, 2, "BACKGROUND_OPTIONS_GENERAL_SLIDER_GOOGLE_PLAY_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Width, ViewHeightHeaderTab, 0, 0);

		PagerSlidingTabStrip mIndicadorTabs = new PagerSlidingTabStrip(context);

		// The strip is also zero high; it is still bound to the pager below.
		mIndicadorTabs.setLayoutParams(new LinearLayout.LayoutParams(Width, 0));
		Layout_Tabs_Numeros.addView(mIndicadorTabs);

		mIndicadorTabs
				.setIndicatorColor(Funciones_Utilidades.ObtenerColorForKey(
						context, "UNDERLINE_GENERAL_SLIDER_GOOGLE_PLAY_COLOR"));

		mIndicadorTabs.setTextKeyFocus("OPTION_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");
		mIndicadorTabs.setTextKeyNormal("OPTION_NOT_SELECTED_GENERAL_SLIDER_GOOGLE_PLAY_FONT");

		mIndicadorTabs.setMargen_central(5);


		RelativeLayout LayoutRamdonContainer = new RelativeLayout(context);
		LayoutRamdonContainer.setLayoutParams(new RelativeLayout.LayoutParams(Width,
				Height));

		LayoutS.addView(LayoutRamdonContainer);
		LayoutRamdonContainer.setBackgroundColor(Color.WHITE);

		Logger.debugSR1_Full("testin app3", "10", "");

		final RelativeLayout LayoutPanelSobreMapa = new RelativeLayout(context);

		RelativeLayout LayoutMapaDetalleS = new RelativeLayout(context);
		LayoutMapaDetalleS.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		LayoutRamdonContainer.addView(LayoutMapaDetalleS);


		RelativeLayout LayoutContenidoImageDetalleContainer = new RelativeLayout(context);
		LayoutContenidoImageDetalleContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LayoutMapaDetalleS.addView(LayoutContenidoImageDetalleContainer);


		MiLayoutDetalle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutContenidoImageDetalleContainer.addView(MiLayoutDetalle);

		LayoutPanelSobreMapa.setId(Utils.getNumberId());
		LayoutPanelSobreMapa.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		LayoutMapaDetalleS.addView(LayoutPanelSobreMapa);


		LayoutPanelSobreMapa.addView(mPager);

		LayoutPanelSobreMapa.setBackgroundColor(Color.WHITE);

		// As in the category variant, the panel's template background is sized Width by
		// ViewHeightTab even though the panel itself fills the full-Height container.
		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutPanelSobreMapa, 1, "MAIN_BACKGROUND_POI_LIST", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Width, ViewHeightTab, 0, 0);


		mIndicadorTabs.setViewPager(mPager);

		int a_benf = (int) (Utils.getHeightDevice(context) * 0.1);
		int al_benf = (int) (Utils.getHeightDevice(context) * 0.1);

		CacheImageView VisorMapaBoton = new CacheImageView(context);

		RelativeLayout.LayoutParams lparamsn = new RelativeLayout.LayoutParams(al_benf, a_benf);

		int ancho_margen = (int) (Utils.getWidthDevice(context) * 0.04);
		lparamsn.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);

		lparamsn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lparamsn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		VisorMapaBoton.setLayoutParams(lparamsn);

		VisorMapaBoton.setAdjustViewBounds(true);
		VisorMapaBoton.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutPanelSobreMapa.addView(VisorMapaBoton);

		Logger.debugSR1_Full("testin app3", "16", "");
		VisorMapaBoton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);
			}
		});

		CacheImageView VisorMapaBoton_back = new CacheImageView(context);

		RelativeLayout.LayoutParams lparamsnm = new RelativeLayout.LayoutParams(al_benf, a_benf);

		lparamsnm.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);

		lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		VisorMapaBoton_back.setLayoutParams(lparamsnm);

		VisorMapaBoton_back.setAdjustViewBounds(true);
		VisorMapaBoton_back.setScaleType(ImageView.ScaleType.FIT_XY);

		LayoutContenidoImageDetalleContainer.addView(VisorMapaBoton_back);

		Logger.debugSR1_Full("testin app3", "17", "");
		VisorMapaBoton_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LayoutPanelSobreMapa.setVisibility(View.VISIBLE);
			}
		});

		String Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context, "ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE");

		String tamano_image = Utils.getTamanoMedianoImage(context);

		VisorMapaBoton.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf, 0,
				true, 5, 1, 0, 0,
				0);

		Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context,
				"ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE");

		tamano_image = Utils.getTamanoMedianoImage(context);

		VisorMapaBoton_back.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf, 0,
				true, 5, 1, 0, 0,
				0);

		Logger.debugSR1_Full("testin app3", "18", "");


		// Requests the same ROUTE_STOP image at a tenth of the device width through the caller's
		// listener; the view is not attached to the layout.
		int circleWidth = Utils.getWidthDevice(context) / 10;

		CacheImageView imgMarker = new CacheImageView(MenuManager.getMe());
		String ID_GPS = String.valueOf(Funciones_Utilidades.GetIDForKey("ROUTE_STOP"));

		imgMarker.setImageBitmapReturn(context, ID_GPS, Utils.getTamanioImageDownload(1, context), circleWidth, circleWidth, 0, true, 5, 3, 0, 0, image);


		Logger.debugSR1_Full("testin app3", "19", "");
		return LayoutS;
	}


	/**
	 * Builds the detail layout directly into Layout_Background: a full-size RelativeLayout whose
	 * bottom layer holds Layout_Contenido and whose top layer, the returned panel, holds
	 * contentLayout. The same pair of map and list buttons toggles the panel. The panel is created
	 * before the try, so it is returned even when the build fails partway, possibly without a
	 * parent. Layout_Contenido and contentLayout must not already have parents.
	 */
	public static View Load_View_POIS_DetailOld(Context context, LinearLayout Layout_Background, LinearLayout Layout_Contenido, ListenerGetImage image, Modulo_Generico modulo_generico, View contentLayout) {


		Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail 2", "");

		RelativeLayout LayoutPanelSobreMapa = new RelativeLayout(context);

		try {


			Funciones_Utilidades.Obtener_Image_Template(

					context, Layout_Background, 2,
					"BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE",
					Utils.getTamanioImageDownload(1, context),
					Utils.getWidthDevice(context),
					Utils.getHeightDevice(context), 0,
					0);


			RelativeLayout LayoutMapaDetalleS = new RelativeLayout(context);
			// LinearLayout params are used because the parent, Layout_Background, is a
			// LinearLayout.
			LayoutMapaDetalleS.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			Layout_Background.addView(LayoutMapaDetalleS);

			RelativeLayout LayoutContenidoImageDetalleContainer = new RelativeLayout(context);
			LayoutContenidoImageDetalleContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutMapaDetalleS.addView(LayoutContenidoImageDetalleContainer);

			Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano dentro de Load_View_POIS_Detail", "");
			Layout_Contenido.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			LayoutContenidoImageDetalleContainer.addView(Layout_Contenido);

			LayoutPanelSobreMapa.setId(Utils.getNumberId());
			LayoutPanelSobreMapa.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			LayoutMapaDetalleS.addView(LayoutPanelSobreMapa);

			// If contentLayout is null, addView throws and the catch ends the build here, leaving
			// the panel without buttons.
			LayoutPanelSobreMapa.addView(contentLayout);


			// Same sizing as the galleries: square buttons 10% of the device height with a margin
			// of 4% of the device width.
			int a_benf = (int) (Utils.getHeightDevice(context) * 0.1);
			int al_benf = (int) (Utils.getHeightDevice(context) * 0.1);

			CacheImageView VisorMapaBoton = new CacheImageView(context);

			RelativeLayout.LayoutParams lparamsn = new RelativeLayout.LayoutParams(al_benf, a_benf);

			int ancho_margen = (int) (Utils.getWidthDevice(context) * 0.04);
			lparamsn.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);


			lparamsn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lparamsn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			VisorMapaBoton.setLayoutParams(lparamsn);

			VisorMapaBoton.setAdjustViewBounds(true);
			VisorMapaBoton.setScaleType(ImageView.ScaleType.FIT_XY);

			LayoutPanelSobreMapa.addView(VisorMapaBoton);

			VisorMapaBoton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					LayoutPanelSobreMapa.setVisibility(View.INVISIBLE);
				}
			});

			CacheImageView VisorMapaBoton_back = new CacheImageView(context);

			RelativeLayout.LayoutParams lparamsnm = new RelativeLayout.LayoutParams(al_benf, a_benf);

			lparamsnm.setMargins(ancho_margen, ancho_margen, ancho_margen, ancho_margen);


			lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			lparamsnm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			VisorMapaBoton_back.setLayoutParams(lparamsnm);

			VisorMapaBoton_back.setAdjustViewBounds(true);
			VisorMapaBoton_back.setScaleType(ImageView.ScaleType.FIT_XY);

			LayoutContenidoImageDetalleContainer.addView(VisorMapaBoton_back);

			VisorMapaBoton_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					LayoutPanelSobreMapa.setVisibility(View.VISIBLE);
				}
			});

			String Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context, "ICON_SHOW_MAP_STD_SCROLLER_SECTION_IMAGE");

			String tamano_image = Utils.getTamanoMedianoImage(context);

			VisorMapaBoton.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf,
					0, true, 5, 1, 0, 0, 0);


			Imagen_Icon_Show_Map = Funciones_Utilidades.ObtenerIdImagenForKey(context, "ICON_SHOW_LIST_STD_SCROLLER_SECTION_IMAGE");

			tamano_image = Utils.getTamanoMedianoImage(context);

			VisorMapaBoton_back.setImageById(context, Imagen_Icon_Show_Map, tamano_image, al_benf, a_benf,
					0, true, 5, 1, 0, 0, 0);


			int circleWidth = Utils.getWidthDevice(context) / 10;

			CacheImageView imgMarker =new CacheImageView(MenuManager.getMe());
			String ID_GPS=String.valueOf(Funciones_Utilidades.GetIDForKey("ROUTE_STOP"));

			imgMarker.setImageBitmapReturn(context, ID_GPS, Utils.getTamanioImageDownload(1, context), circleWidth, circleWidth, 0, true, 5, 3, 0, 0, image);

		} catch (Exception e1) {
		}

		return LayoutPanelSobreMapa;
	}


	/**
	 * Draws a stop marker: a filled circle of radius width/2 in APP_SECONDARY_COLOR with a filled
	 * circle of radius width/4 in PRIMARY_COLOR on top, both centred. For a 40 by 40 bitmap the
	 * centre is (20, 20) and the radii are 20 and 10. The outer radius follows the width only, so
	 * a bitmap shorter than it is wide clips the circle. A width or height of 0 or less makes
	 * createBitmap throw.
	 */
	public static Bitmap getBitmapStop(int width, int height, Context context)
	{
		Bitmap bgBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bgBitmap);

		Paint paintcircleGray = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintcircleGray.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_SECONDARY_COLOR"));

		Paint paintcircleCenterWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
		paintcircleCenterWhite.setColor(Funciones_Utilidades.ObtenerColorForKey(context, "PRIMARY_COLOR"));


		int xCircle1 = width/2;
		int yCircle1 = height/2;
		canvas.drawCircle(xCircle1, yCircle1, xCircle1, paintcircleGray);
		canvas.drawCircle(xCircle1, yCircle1, width/4, paintcircleCenterWhite);



		return bgBitmap;

	}

	/**
	 * Builds one itinerary row from three side-by-side columns. The left column is value_left wide
	 * and holds the stop icon with the order number over it. The middle column is 0.62 times
	 * value_left wide and holds a vertical line and a point marker. The right column fills the
	 * rest with a balloon background and the stop's title, description or image. MatchParentHeight
	 * selects a full-height or wrap-content row. The row is returned even when building fails
	 * partway.
	 */
	public static View getItemStep(final Itinerary Route, int value_left, final Context context, int value_margen, boolean MatchParentHeight) {

		LinearLayout btnTipicoF = new LinearLayout(context);

		try {

			LinearLayout.LayoutParams lparamsFila = null;
			if (MatchParentHeight) {
				lparamsFila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			} else {
				lparamsFila = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			}

			// The tag is the zero-based position: point order 1 gives tag 0.
			btnTipicoF.setTag(Route.getPointOrder() - 1);
			btnTipicoF.setLayoutParams(lparamsFila);
			btnTipicoF.setOrientation(LinearLayout.HORIZONTAL);


			RelativeLayout LayoutLeft = new RelativeLayout(context);
			LayoutLeft.setLayoutParams(new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT));

			btnTipicoF.addView(LayoutLeft);


			LinearLayout LayoutIconStop = new LinearLayout(context);
			// LayoutIconStop and LayoutNumber are added to the same RelativeLayout without rules,
			// so they overlap at the top left and the number is drawn over the stop icon.
			LayoutIconStop.setLayoutParams(new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT));

			LayoutLeft.addView(LayoutIconStop);

			CacheImageView stopIcon = new CacheImageView(context);
			LinearLayout.LayoutParams layoutParamsIconLeft = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
			stopIcon.setLayoutParams(layoutParamsIconLeft);
			// The margins are set on the params object after it is attached; this still takes
			// effect because the layout pass reads the params later. With value_left 100 on a 1920
			// px tall screen, the icon is a 60 px square at left 20 and top 192.
			layoutParamsIconLeft.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
			stopIcon.setAdjustViewBounds(true);
			stopIcon.setScaleType(ImageView.ScaleType.FIT_XY);

			LayoutIconStop.addView(stopIcon);

			stopIcon.setId(Utils.getNumberId());

			String id_image = Funciones_Utilidades.ObtenerIdImagenForKey(context, "ROUTE_STOP");

			String tamano_image = Utils.getTamanoMedianoImage(context);

			stopIcon.setImageById(context, id_image, tamano_image, (int) (value_left * 0.6), (int) (value_left * 0.6),
					0, true, 3, 2, 0,
					0,0);


			LinearLayout LayoutNumber = new LinearLayout(context);


			LayoutNumber.setLayoutParams(new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT));


			LayoutLeft.addView(LayoutNumber);

			TextView numeroElemento = new TextView(context);


			LinearLayout.LayoutParams layoutParamsNumero = null;


			layoutParamsNumero = new LinearLayout.LayoutParams((int) (value_left * 0.6), (int) (value_left * 0.6));
			numeroElemento.setLayoutParams(layoutParamsNumero);
			// The number uses the same 60 percent square and the same margins as the stop icon, so
			// both share one box.
			layoutParamsNumero.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
			LayoutNumber.addView(numeroElemento);
			numeroElemento.setText(String.valueOf(Route.getPointOrder()));


			Funciones_Utilidades
					.Pon_Atributos_texto(
							context,
							"NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT",
							numeroElemento,
							4,
							17,
							0, 0, 0,
							0);


			RelativeLayout LayoutRouteLine = new RelativeLayout(context);

			LayoutRouteLine.setLayoutParams(new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT));

			btnTipicoF.addView(LayoutRouteLine);


			LinearLayout imageLine = new LinearLayout(context);


			// The line is 7% of value_left wide and centred in the middle column; with value_left
			// 100 that is a 7 px line in a 62 px column.
			RelativeLayout.LayoutParams lparams804 = new RelativeLayout.LayoutParams((int) (value_left * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);

			lparams804.addRule(RelativeLayout.CENTER_IN_PARENT);

			imageLine.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
			imageLine.setLayoutParams(lparams804);

			LayoutRouteLine.addView(imageLine);


			LinearLayout Layout_Line_ImagePoint = new LinearLayout(context);
			Layout_Line_ImagePoint.setLayoutParams(new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT));

			LayoutRouteLine.addView(Layout_Line_ImagePoint);


			CacheImageView imagePoint = new CacheImageView(context);
			LinearLayout.LayoutParams layoutParamsImagePoint = new LinearLayout.LayoutParams((int) (value_left * 0.3), (int) (value_left * 0.3));
			imagePoint.setLayoutParams(layoutParamsImagePoint);
			// The marker is centred on the line horizontally (0.16 plus half of 0.3 gives 0.31,
			// half of 0.62) and vertically level with the stop icon's centre. With value_left 100
			// and a 1920 px screen, it is 30 px at left 16 and top 207, so its centre sits at 222,
			// like the icon's (192 plus 30).
			layoutParamsImagePoint.setMargins((int) (value_left * 0.16), (int) (Utils.getHeightDevice(context) * 0.1)+ (int) (value_left * 0.15), 0, 0);
			imagePoint.setAdjustViewBounds(true);
			imagePoint.setScaleType(ImageView.ScaleType.FIT_XY);

			Layout_Line_ImagePoint.addView(imagePoint);

			// Drawn stop marker first, then the configured image is requested
			try{

				// If value_left is below 4 the size truncates to 0 and createBitmap throws; the
				// catch absorbs this and the configured image is still requested.
				imagePoint.setImageBitmap(getBitmapStop((int) (value_left * 0.3), (int) (value_left * 0.3),context));

			}catch (Exception e){}

			imagePoint.setImageById(
					context,
					Funciones_Utilidades
							.ObtenerIdImagenForKey(
									context,
									"POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"),
					Utils.getTamanoOriginalImage(context),
					(int) (value_left * 0.3),
					(int) (value_left * 0.3),
					0,
					true,
					5,
					3,
					0,
					0, 0);


			// MATCH_PARENT here takes the width left after the value_left and 0.62 times
			// value_left columns.
			RelativeLayout LayoutRight = new RelativeLayout(context);
			LayoutRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

			btnTipicoF.addView(LayoutRight);


			LinearLayout LayoutBallon = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParamsBallon_b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			LayoutBallon.setLayoutParams(layoutParamsBallon_b);

			LayoutRight.addView(LayoutBallon);


			LinearLayout LayoutLineaBallon = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParamsBallon_bi = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


			LayoutLineaBallon.setOrientation(LinearLayout.VERTICAL);
			LayoutLineaBallon.setLayoutParams(layoutParamsBallon_bi);

			LayoutBallon.addView(LayoutLineaBallon);


			int altura_linea = (int) (Utils.getHeightDevice(context) * 0.032);

			int suma_linea = 0;

			suma_linea =(int) (value_left * 0.11);

			int h = altura_linea + suma_linea;

			// The spacer height above the balloon is 3.2% of the device height plus 0.11 times
			// value_left, minus 40 px. On a 1920 px screen with value_left 100 that is 61 + 11 -
			// 40 = 32 px.
			h = h - (10 * 4);

			LinearLayout LayoutHalfLeft = new LinearLayout(context);
			LinearLayout.LayoutParams layoutparamsHalfL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);


			LayoutHalfLeft.setLayoutParams(layoutparamsHalfL);

			LayoutLineaBallon.addView(LayoutHalfLeft);


			final LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
			// The balloon spans the device width minus twice value_left, for example 1080 - 200 =
			// 880 px, with a left margin of 0.2 times value_left.
			LinearLayout.LayoutParams layoutParamsBallon_Imagen = new LinearLayout.LayoutParams((Utils.getWidthDevice(context) - value_left * 2), LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParamsBallon_Imagen.setMargins((int) (value_left * 0.2), 0, 0, 0);
			Layout_Ballon_Imagen.setLayoutParams(layoutParamsBallon_Imagen);
			Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);


			LayoutLineaBallon.addView(Layout_Ballon_Imagen);

			LinearLayout LayoutInfo = new LinearLayout(context);
			LinearLayout.LayoutParams layoutParamsInfo_b = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);


			LayoutInfo.setOrientation(LinearLayout.VERTICAL);
			LayoutInfo.setLayoutParams(layoutParamsInfo_b);

			// LayoutInfo is added to LayoutRight after LayoutBallon, so the text and image are
			// drawn on top of the balloon background.
			LayoutRight.addView(LayoutInfo);

			int margen_detalle_Contenido = (int) (value_left * 0.1);

			LinearLayout LayoutInfoContenido = new LinearLayout(context);


			LinearLayout.LayoutParams layoutParamsInfoContenido = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			LayoutInfoContenido.setOrientation(LinearLayout.VERTICAL);
			LayoutInfoContenido.setLayoutParams(layoutParamsInfoContenido);

			LayoutInfo.addView(LayoutInfoContenido);

			int suma_p = (int) (Utils.getHeightDevice(context) * 0.07);

			// The content spacer is the balloon spacer plus 7% of the device height, for example
			// 32 + 134 = 166 px, which places the text inside the balloon.
			h = h + suma_p;


			LinearLayout LayoutRector = new LinearLayout(context);
			LinearLayout.LayoutParams layoutparamsR = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, h);


			LayoutRector.setLayoutParams(layoutparamsR);

			LayoutInfoContenido.addView(LayoutRector);


			final LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
			// The content is narrower than the balloon: device width minus 2.7 times value_left,
			// for example 1080 - 270 = 810 px, with a left margin of 62, a right margin of 23 and
			// a bottom margin of 10.
			LinearLayout.LayoutParams layoutParamsInfoRow = new LinearLayout.LayoutParams(
					(int) (Utils.getWidthDevice(context) - value_left * 2.7), LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParamsInfoRow.setMargins((int) (value_left * 0.62), 0, (int) (value_left * 0.23), margen_detalle_Contenido);
			Layout_Ballon_Contenido.setLayoutParams(layoutParamsInfoRow);
			Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);

			LayoutInfoContenido.addView(Layout_Ballon_Contenido);


			Itinerary ParadaSugerida = Route;
			Modulo_Generico obj = null;
			Clase_Item_Item obj_clase_item = null;

			try {


				// Looks up the stop's module by its CMS module and service id; a failure leaves
				// obj null so the item lookup below can serve as a fallback.
				obj = Funciones_Utilidades.Obtener_Item_Modulo(ParadaSugerida.getCmsModule(), ParadaSugerida.getServiceID(), context, null,null);


			} catch (Exception e) {
			}

			try {

				obj_clase_item = Funciones_Utilidades
						.getClase_Item_Item(context, Route.getItemType(), Route.getItemID(), Route.getCmsModule(), Route.getServiceID(), Route.getServiceType());

			} catch (Exception e) {
			}


			ArrayList<String> images = null;
			// The module's images take precedence over the item's. When both lookups failed,
			// images stays null and the image branch below is skipped.
			if (obj != null) {
				images = obj.getimagesString();

			} else if (obj_clase_item != null) {

				images = obj_clase_item.getimagesString();
			}



			try {

				// A non-empty description, as judged by Utils.checkStr, gives a title plus a
				// description capped at 5 lines with an ellipsis. Otherwise the row shows the
				// first image, if any, above the title.
				if (Utils.checkStr(ParadaSugerida.getDescription())) {

					TextView description = new TextView(context);
					LinearLayout.LayoutParams layoutParamsDescription = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					layoutParamsDescription.setMargins(margen_detalle_Contenido, margen_detalle_Contenido, margen_detalle_Contenido, margen_detalle_Contenido);
					description.setLayoutParams(layoutParamsDescription);

					Layout_Ballon_Contenido.addView(description);
					// This TextView shows the stop's name as the title; the description goes into
					// the next TextView.
					description.setText(String.valueOf(ParadaSugerida.getName()));

					Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", description, 4, 3, 0, 0, 0, 0);


					try {
						TextView mensajes = new TextView(context);
						layoutParamsDescription = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						layoutParamsDescription.setMargins(margen_detalle_Contenido, margen_detalle_Contenido, margen_detalle_Contenido, margen_detalle_Contenido);
						mensajes.setLayoutParams(layoutParamsDescription);

						Layout_Ballon_Contenido.addView(mensajes);
						mensajes.setMaxLines(5);
						mensajes.setEllipsize(TextUtils.TruncateAt.END);
						mensajes.setText(String.valueOf(ParadaSugerida.getDescription()));


						Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", mensajes, 4, 3, 0, 0, 0, 0);
					} catch (Exception e) {
					}


				} else {

					try {

						int ancho = (int) (Utils.getWidthDevice(context) - value_left * 1.75);

						// The image height is 40% of its width; with a 1080 px screen and
						// value_left 100 the width is 1080 - 175 = 905 and the height 362.
						int alto = (int) (ancho * 0.4);


						if (images != null && images.size() > 0) {
							CacheImageView Elemento_Image = new CacheImageView(context);

							LinearLayout.LayoutParams layoutParamsImage = new LinearLayout.LayoutParams(ancho, alto);
							layoutParamsImage.setMargins(0, margen_detalle_Contenido, 0, margen_detalle_Contenido);
							Elemento_Image.setLayoutParams(layoutParamsImage);
							Elemento_Image.setAdjustViewBounds(true);

							Layout_Ballon_Contenido.addView(Elemento_Image);

							id_image = images.get(0);

							tamano_image = Utils.getTamanoMedianoImage(context);

							Elemento_Image.setImageById(context, id_image, tamano_image, ancho, alto,
									0, true, 3, 2, 0,
									1, 0);
						}

						TextView description = new TextView(context);
						LinearLayout.LayoutParams layoutParamsDescription = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

						description.setLayoutParams(layoutParamsDescription);


						Layout_Ballon_Contenido.addView(description);
						description.setText(String.valueOf(ParadaSugerida.getName()));
						Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", description, 4, 3, 0, 0, 0, 0);

					} catch (Exception e) {
					}

				}


			} catch (Exception e1) {

				// Returning here skips registering the layout listener, so the balloon keeps its
				// initial wrap-content size.
				return btnTipicoF;
			}


			// Resizes the balloon background to the height of its content once laid out
			Layout_Ballon_Contenido.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {

					// The balloon height follows the measured content plus four margins; with
					// content 300 px high and value_left 100 that is 300 + 40 = 340 px. The top
					// margin becomes 6% of the device height, 115 px on a 1920 px screen. The
					// listener is never removed, so this runs again on every layout pass of the
					// tree.
					LinearLayout.LayoutParams layoutParamsBallon_Imagenf = new LinearLayout.LayoutParams(
							(Utils.getWidthDevice(context) - (value_left * 2)),
							(Layout_Ballon_Contenido.getHeight() + margen_detalle_Contenido * 4));

					layoutParamsBallon_Imagenf.setMargins((int) (value_left * 0.2),
							(int) (Utils.getHeightDevice(context) * 0.06), 0, 0);
					Layout_Ballon_Imagen.setLayoutParams(layoutParamsBallon_Imagenf);

				}
			});

		} catch (Exception e) {


		}

		// The row is returned whether or not the build succeeded; on an early failure it may
		// contain only the columns added so far.
		return btnTipicoF;

	}

}
