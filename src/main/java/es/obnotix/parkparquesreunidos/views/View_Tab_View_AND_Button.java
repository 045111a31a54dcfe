/*
 * Builds one screen container holding a nav bar area, a fragment content area and a tab bar, all
 * sized from fixed fractions of the device screen, and fills the tab bar with one clickable cell
 * per configured menu item. One of the two Load methods must run first: it creates the three areas
 * and the FrameLayout and stores them in static fields, which every show and hide method then
 * resizes in place. Tab clicks and loadTab share one flow: clear every item's active flag, mark
 * the chosen item, repaint all cells by finding their views by id, reset the navigation store and
 * show the item's fragment.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.class_date.Clase_Menu_Tab;
import es.obnotix.parkparquesreunidos.config.Config_Menu_Tab;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.function.Funciones_Parks;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * All state is static, so there is one layout per process, and each Load call replaces the views
 * the previous call stored.
 */
public class View_Tab_View_AND_Button {

	/**
	 * The view added inside the fragment area; it is recreated on every Load call and resized by
	 * each show and hide method together with the area around it.
	 */
	public static FrameLayout frameLayout;
	
	/**
	 * Screen sizes are read once, when the class first loads, from the activity returned by
	 * Activity_Principal.getMe(); later size changes do not update them or any value derived from
	 * them.
	 */
	static int alto_pantalla = Utils.getHeightDevice(Activity_Principal.getMe());
	static int ancho_pantalla = Utils.getWidthDevice(Activity_Principal.getMe());

	/**
	 * The nav bar and the tab bar each take 10% of the screen height, truncated; on a 2000-pixel
	 * screen each is 200.
	 */
	static int alto_nav_bar = (int) (alto_pantalla * 0.1);
	static int ancho_nav_bar = ancho_pantalla;

	static int alto_menu_tab = (int) (alto_pantalla * 0.1);
	static int ancho_menu_tab = ancho_pantalla;

	/**
	 * Fragment height with both bars shown: 2000 - (200 + 200) = 1600. The show and hide methods
	 * reassign this field, so it holds the current height rather than this start value.
	 */
	static int alto_fragment_content = ((alto_pantalla * 1) - (alto_menu_tab + alto_nav_bar)) ;
	static int ancho_fragment_content = ancho_pantalla;

	/**
	 * Set by the Load methods and null until one of them runs, so the show and hide methods need a
	 * Load call first.
	 */
	static RelativeLayout view_content_NavBar = null;
	static LinearLayout view_content_Menu_Tab = null;

	static RelativeLayout view_content_Layout_Fragment = null;

	/**
	 * Fragment heights for the other layouts, fixed when the class loads: with the 2000-pixel
	 * example, 1800 with only one bar and 2000 with neither.
	 */
	static int alto_fragment_content_con_tab = alto_pantalla - alto_menu_tab;
	static int alto_fragment_content_con_nav = alto_pantalla - alto_nav_bar;

	static int alto_fragment_content_sin_nav_sin_tab = alto_pantalla;
	

	/**
	 * Returns the current fragment height, which changes whenever a show or hide method or
	 * LoadMenuTabInferiorFullFragment runs.
	 */
	public static int getAltoFragment() {
		return alto_fragment_content;
	}

	public static int getAnchoFragment() {

		return ancho_fragment_content;
	}

	public static int getAltoMenuTab() {
		return alto_menu_tab;
	}

	public static int getAnchoMenuTab() {
		return ancho_menu_tab;
	}

	public static int getAltoNavBar() {
		return alto_nav_bar;
	}

	public static int getAnchoNavBar() {
		return ancho_nav_bar;
	}

	public static int getAltoPantalla() {
		return alto_pantalla;
	}

	public static int getAnchoPantalla() {
		return ancho_pantalla;
	}

	/**
	 * Scales the cached screen height by a fraction and truncates toward zero; 0.25f on a
	 * 2000-pixel screen gives 500.
	 */
	public static int getAltoPantalla(float percent) {

		return (int) (alto_pantalla * percent);
	}

	public static int getAnchoPantalla(float percent) {

		return (int) (ancho_pantalla * percent);
	}

	/**
	 * Builds the screen with both bars shown and returns the outer container, or null when
	 * mContext is null.
	 */
	public static View LoadMenuTabInferior(final Context mContext) {
		LinearLayout view = null;

		if (mContext != null) {

			// This call sits outside the try, so an exception thrown here or by the cast reaches
			// the caller.
			view = (LinearLayout) Utils_componets_View.getView(0, mContext, ancho_pantalla, alto_pantalla);

			try {

				// From here on any exception is caught and dropped, so the returned container may
				// hold only the areas added before the failure.
				view_content_NavBar = ((RelativeLayout) Utils_componets_View.getView(1, mContext, ancho_nav_bar, alto_nav_bar));

				view_content_Menu_Tab = ((LinearLayout) Utils_componets_View.getView(8, mContext, ancho_menu_tab, alto_menu_tab));
				view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);

				view_content_Layout_Fragment = ((RelativeLayout) Utils_componets_View.getView(1, mContext, ancho_fragment_content, alto_fragment_content));
				view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

				// The order of these three calls sets the order of the areas inside the container.
				view.addView(view_content_NavBar);
				view.addView(view_content_Layout_Fragment);
				view.addView(view_content_Menu_Tab);

				// The nav bar content is built only after its area is attached to the container.
				Gestion_Nav_Bar_Park.BuildNavBar(view_content_NavBar);

				// Sized like the fragment area with both bars shown, so it fills that area.
				frameLayout = new FrameLayout(mContext);
				// set the layout parameters of the FrameLayout
				RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
				frameLayout.setLayoutParams(frame_params);
				frameLayout.setId(Utils.getNumberId());

				// add the frame layout to the container
				view_content_Layout_Fragment.addView(frameLayout);

				// Fills the tab bar; this variant also shows the fragment of each item already
				// marked active.
				loadMenuTabName(view_content_Menu_Tab, mContext, alto_menu_tab, ancho_menu_tab);

			} catch (Exception err) {

			}

		}
		return view;
	}

	/**
	 * Builds the same three areas, then hides both bars and gives the fragment area the full
	 * screen height; returns null when mContext is null.
	 */
	public static View LoadMenuTabInferiorFullFragment(final Context mContext) {
		LinearLayout view = null;

		if (mContext != null) {

			view = (LinearLayout) Utils_componets_View.getView(0, mContext, ancho_pantalla, alto_pantalla);

			try {

				view_content_NavBar = (RelativeLayout) Utils_componets_View.getView(1, mContext, ancho_nav_bar, alto_nav_bar);

				view_content_Menu_Tab = (LinearLayout) Utils_componets_View.getView(8, mContext, ancho_menu_tab, alto_menu_tab);

				view_content_Menu_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_BARRA_TAB);

				view_content_Layout_Fragment = (RelativeLayout) Utils_componets_View.getView(1, mContext, ancho_fragment_content, alto_fragment_content);

				view_content_Layout_Fragment.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

				view.addView(view_content_NavBar);
				view.addView(view_content_Layout_Fragment);
				view.addView(view_content_Menu_Tab);

				Gestion_Nav_Bar_Park.BuildNavBar(view_content_NavBar, 0);

				// The tab cells are still built so the bar has content if it is shown again later;
				// a failure while building them is dropped and the layout continues.
				try {
					loadMenuTabNameNoFragmentLoad(view_content_Menu_Tab, mContext, alto_menu_tab, ancho_menu_tab);
				} catch (Exception err) {

				}

				// the fragment takes the space of the hidden nav bar and tab bar
				alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;

				// Zero-by-zero params collapse the tab bar and the nav bar while both stay in the
				// container.
				LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(0, 0);
				view_content_Menu_Tab.setLayoutParams(parametrostest);

				LinearLayout.LayoutParams parametrostesta = new LinearLayout.LayoutParams(0, 0);
				view_content_NavBar.setLayoutParams(parametrostesta);

				LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
				view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

				// Created after the resize, so its size uses the full-screen height, 2000 in the
				// example.
				frameLayout = new FrameLayout(mContext);
				// set the layout parameters of the FrameLayout
				RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
				frameLayout.setLayoutParams(frame_params);
				frameLayout.setId(Utils.getNumberId());

				// add the frame layout to the container
				view_content_Layout_Fragment.addView(frameLayout);

			} catch (Exception err) {

			}
		}
		return view;
	}

	/**
	 * Hides the tab bar and adds its measured height to the fragment area and FrameLayout.
	 * getHeight returns 0 before the first layout pass, so calling this before the screen is laid
	 * out collapses the bar without growing the fragment.
	 */
	public static void EliminarTabView() {

		int medida_tab = view_content_Menu_Tab.getHeight();

		LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(0, 0);
		view_content_Menu_Tab.setLayoutParams(parametrostest);

		// Adds to the current height instead of setting a fixed one, so the result depends on the
		// prior state: from 1600 with a 200-pixel bar it becomes 1800.
		alto_fragment_content = alto_fragment_content + medida_tab;

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Same steps as EliminarTabView for the nav bar: collapse it and add its last measured height
	 * to the fragment area and FrameLayout.
	 */
	public static void EliminarNavBarView() {

		int medida_nav = view_content_NavBar.getHeight();

		LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(0, 0);
		view_content_NavBar.setLayoutParams(parametrostest);

		alto_fragment_content = alto_fragment_content + medida_nav;

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Unlike the Eliminar methods, this and the other Mostrar methods set absolute heights from
	 * the precomputed fields, so the result is the same whatever state came before.
	 */
	public static void MostrarOnlyFragment() {

		LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(0, 0);
		view_content_Menu_Tab.setLayoutParams(parametrostest);

		LinearLayout.LayoutParams parametrostesta = new LinearLayout.LayoutParams(0, 0);
		view_content_NavBar.setLayoutParams(parametrostesta);

		alto_fragment_content = alto_fragment_content_sin_nav_sin_tab;

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_sin_nav_sin_tab);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Shows only the tab bar at full size; the fragment gets 1800 in the 2000-pixel example.
	 */
	public static void MostrarOnlyTabView() {

		LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
		view_content_Menu_Tab.setLayoutParams(parametrostest);

		LinearLayout.LayoutParams parametrostesta = new LinearLayout.LayoutParams(0, 0);
		view_content_NavBar.setLayoutParams(parametrostesta);

		alto_fragment_content = alto_fragment_content_con_tab;

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_tab);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Shows only the nav bar at full size; the fragment gets 1800 in the 2000-pixel example.
	 */
	public static void MostrarOnlyNavBarView() {

		LinearLayout.LayoutParams parametrostest = new LinearLayout.LayoutParams(0, 0);
		view_content_Menu_Tab.setLayoutParams(parametrostest);

		LinearLayout.LayoutParams parametrostesta = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
		view_content_NavBar.setLayoutParams(parametrostesta);

		alto_fragment_content = alto_fragment_content_con_nav;

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content_con_nav);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Restores the start layout; the height is recomputed from the screen and both bars, the same
	 * 1600 as the initial value.
	 */
	public static void MostrarNavBarAndTABView() {

		LinearLayout.LayoutParams parametrosfrag = new LinearLayout.LayoutParams(ancho_nav_bar, alto_nav_bar);
		view_content_NavBar.setLayoutParams(parametrosfrag);

		LinearLayout.LayoutParams parametrosnavbar = new LinearLayout.LayoutParams(ancho_menu_tab, alto_menu_tab);
		view_content_Menu_Tab.setLayoutParams(parametrosnavbar);

		alto_fragment_content = alto_pantalla - (alto_menu_tab + alto_nav_bar);

		LinearLayout.LayoutParams parametrosfragfull = new LinearLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);

		view_content_Layout_Fragment.setLayoutParams(parametrosfragfull);

		// set the layout parameters of the FrameLayout
		RelativeLayout.LayoutParams frame_params = new RelativeLayout.LayoutParams(ancho_fragment_content, alto_fragment_content);
		frameLayout.setLayoutParams(frame_params);

	}

	/**
	 * Adds one cell per item of Config_Menu_Tab to container, in list order. Each cell's wrapper,
	 * icon and text get the item's own ids so QuitarFocus can find and repaint them, and the text
	 * must be the wrapper's second child, after the icon. Each item already marked active becomes
	 * the only navigation entry and its fragment is shown. The size parameters shadow the static
	 * fields of the same names.
	 */
	public static void loadMenuTabName(final LinearLayout container, final Context mContext, int alto_menu_tab, int ancho_menu_tab) {

		// With a 200-pixel bar: icon top margin 20, text top margin 16, icon height 100; with a
		// 1080-pixel width the text is 864 wide.
		int margen_arriba_icon = (int) (alto_menu_tab * 0.10);

		int margen_arriba_text = (int) (alto_menu_tab * 0.08);

		int Height_icon = (int) (alto_menu_tab * 0.5);

		int ancho_text = (int) (ancho_menu_tab * 0.8);

        // Each cell gets an equal share of the width: 1080 / 4 = 270. Number_Icon must be
        // non-zero, since this division runs outside any try and an int division by zero throws.
        int ancho_margen = (ancho_menu_tab/Config_Menu_Tab.Number_Icon);

		final ArrayList<Clase_Menu_Tab> ArrayListClase_Menu_Tab = Config_Menu_Tab.getArrayListClase_Menu_Tab();

		// A failure on one item is caught inside the loop, so that item's cell is skipped and the
		// later items are still added.
		for (int i = 0; i < ArrayListClase_Menu_Tab.size(); i++) {
			// Final copy of the index, captured by the click listener below.
			final int pos = i;
			try {
				LinearLayout wrapper_margen = (LinearLayout) Utils_componets_View.getView_Margen(0, mContext, ancho_margen, alto_menu_tab, 0, 0, 0, 0);
                wrapper_margen.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                Logger.debugSR1_Full("FOCUS", "idddddddddddddddd: "+ArrayListClase_Menu_Tab.get(pos).getId(),"");
                
                wrapper_margen.setId(ArrayListClase_Menu_Tab.get(pos).getId_fondo());

				ImageView image_icon = new ImageView(mContext);

				image_icon.setId(ArrayListClase_Menu_Tab.get(pos).getId_imagen());

				LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(ancho_menu_tab, Height_icon);
				params_icon.setMargins(0, margen_arriba_icon, 0, 0);
				image_icon.setLayoutParams(params_icon);

				wrapper_margen.addView(image_icon);

				final TextView text = new TextView(mContext);

				text.setId(ArrayListClase_Menu_Tab.get(pos).getId_text());
				LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
				params_text.setMargins(0, margen_arriba_text, 0, 0);
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				text.setEllipsize(TextUtils.TruncateAt.END);
				text.setLayoutParams(params_text);

				// Text size is computed by Funciones_Utilidades from a base of 10 for this
				// context.
				text.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(mContext, 10));
				text.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, mContext));

				Log.d("name tab", "ArrayListClase_Menu_Tab.get(i).getName(): " + ArrayListClase_Menu_Tab.get(pos).getName());

				// The item name is a key, resolved to the shown text through Funciones_Utilidades.
				text.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), ArrayListClase_Menu_Tab.get(pos).getName()));

				wrapper_margen.addView(text);

				// Active items get the focus background, icon and text color; the rest get the
				// normal ones.
				if (ArrayListClase_Menu_Tab.get(pos).isStatus_activo()) {
					wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(pos).getColor_background_focus());
					image_icon.setImageResource(ArrayListClase_Menu_Tab.get(pos).getIcon_id_focus());


					// The navigation store is emptied first, so the active tab's entry becomes the
					// only one.
					Almacen_Navegacion_Park.Limpiar_Array();

					TreeMap<String, String> navPoint = new TreeMap<String, String>();

					Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), 0, navPoint));
					Gestion_Fragment.show(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(ArrayListClase_Menu_Tab.get(pos).getFragment_id()));

					text.setTextColor(ArrayListClase_Menu_Tab.get(pos).getText_color_focus());

				} else {
					wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(pos).getColor_background());
					image_icon.setImageResource(ArrayListClase_Menu_Tab.get(pos).getIcon_id());
					text.setTextColor(ArrayListClase_Menu_Tab.get(pos).getText_color());

				}

				wrapper_margen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
                            Logger.debugSR1_Full("FOCUS", "Gestion_Fragment.getCurrentView(): "+Gestion_Fragment.getCurrentView(),"");
                            Logger.debugSR1_Full("FOCUS", "ArrayListClase_Menu_Tab.get(pos).getFragment_id(): "+ArrayListClase_Menu_Tab.get(pos).getFragment_id(),"");
                            
							// Acts only when the item's fragment differs from the current one, so
							// a click on the tab already shown does nothing.
							if (ArrayListClase_Menu_Tab.get(pos).getFragment_id() != Gestion_Fragment.getCurrentView() ) {

								// set status active to view and set background
								// change for pos you clicked
								QuitarStatusActivo(ArrayListClase_Menu_Tab);
								// Must come after QuitarStatusActivo and before QuitarFocus, which
								// repaints every cell from these flags; another order leaves no
								// cell or the wrong cell highlighted.
								ArrayListClase_Menu_Tab.get(pos).setStatus_activo(true);
								Logger.debugSR1_Full("FOCUS", "quitarfocus 2");
								QuitarFocus(ArrayListClase_Menu_Tab, pos, mContext);


								Almacen_Navegacion_Park.Limpiar_Array();

								TreeMap<String, String> navPoint = new TreeMap<String, String>();

								// The items at list positions 1 and 3 pass a "url" entry in the
								// navigation point, the first a fixed address and the second the
								// value of Funciones_Parks.getURLprivacity(); reordering the
								// configured items changes which tabs receive them.
								if (pos==1){
									navPoint.put("url","https://www.tickets.example?utm_source=app_parks_group&utm_medium=app&utm_campaign=app_home_tickets");
								}
                                if (pos==3){
                                    navPoint.put("url",Funciones_Parks.getURLprivacity());
                                }
								
								Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), 0, navPoint));

								Gestion_Fragment.show(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(ArrayListClase_Menu_Tab.get(pos).getFragment_id()));
								
								
								// Reloads the label from its key after the fragment is shown.
								text.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), ArrayListClase_Menu_Tab.get(pos).getName()));

							}
						} catch (Exception err_) {

						}
					}

				});

				// Added last, so a cell whose setup threw never reaches the container.
				container.addView(wrapper_margen);

			} catch (NullPointerException e) {

			} catch (IndexOutOfBoundsException e) {

			} catch (Exception e) {

			}

		}

	}

	/**
	 * Selects the tab at index i from code, following the click flow but with no "url" entry and
	 * no label reload. An out-of-range index or any other failure is caught and nothing further
	 * runs.
	 */
	public static void loadTab(int i, Context mContext) {
		ArrayList<Clase_Menu_Tab> ArrayListClase_Menu_Tab = Config_Menu_Tab.getArrayListClase_Menu_Tab();
		try {
			if (ArrayListClase_Menu_Tab.get(i).getFragment_id() != Gestion_Fragment.getCurrentView()) {
				// set status active to view and set background
				// change for pos you clicked
				QuitarStatusActivo(ArrayListClase_Menu_Tab);
				ArrayListClase_Menu_Tab.get(i).setStatus_activo(true);
				Logger.debugSR1_Full("FOCUS", "quitarfocus 3");
				QuitarFocus(ArrayListClase_Menu_Tab, i, mContext);

				Almacen_Navegacion_Park.Limpiar_Array();

				TreeMap<String, String> navPoint = new TreeMap<String, String>();

				Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(ArrayListClase_Menu_Tab.get(i).getFragment_id(), 0, navPoint));
				Gestion_Fragment.show(ArrayListClase_Menu_Tab.get(i).getFragment_id(), Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(ArrayListClase_Menu_Tab.get(i).getFragment_id()));

			}
		} catch (Exception err_) {

		}

	}

	/**
	 * Builds the same cells as loadMenuTabName but never shows a fragment or touches the
	 * navigation store while building; active items are only painted. Clicks follow the shared
	 * selection flow with no "url" entries and no label reload.
	 */
	public static void loadMenuTabNameNoFragmentLoad(final LinearLayout container, final Context mContext, int alto_menu_tab, int ancho_menu_tab) {

		int margen_arriba_icon = (int) (alto_menu_tab * 0.10);

		int margen_arriba_text = (int) (alto_menu_tab * 0.08);

		int Height_icon = (int) (alto_menu_tab * 0.5);

		int ancho_text = (int) (ancho_menu_tab * 0.8);
		
		int ancho_margen = (ancho_menu_tab/Config_Menu_Tab.Number_Icon);

		final ArrayList<Clase_Menu_Tab> ArrayListClase_Menu_Tab = Config_Menu_Tab.getArrayListClase_Menu_Tab();

		for (int i = 0; i < ArrayListClase_Menu_Tab.size(); i++) {
			final int pos = i;
			try {
				LinearLayout wrapper_margen = (LinearLayout) Utils_componets_View.getView_Margen(0, mContext, ancho_margen, alto_menu_tab, 0, 0, 0, 0);
                wrapper_margen.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

                wrapper_margen.setId(ArrayListClase_Menu_Tab.get(pos).getId_fondo());

				ImageView image_icon = new ImageView(mContext);

				image_icon.setId(ArrayListClase_Menu_Tab.get(pos).getId_imagen());

				LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(ancho_menu_tab, Height_icon);
				params_icon.setMargins(0, margen_arriba_icon, 0, 0);
				image_icon.setLayoutParams(params_icon);

				wrapper_margen.addView(image_icon);

				TextView text = new TextView(mContext);

				text.setId(ArrayListClase_Menu_Tab.get(pos).getId_text());
				LinearLayout.LayoutParams params_text = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
				params_text.setMargins(0, margen_arriba_text, 0, 0);
				text.setGravity(Gravity.CENTER);
				text.setSingleLine();
				text.setEllipsize(TextUtils.TruncateAt.END);
				text.setLayoutParams(params_text);

				text.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(mContext, 10));
				text.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, mContext));

				text.setText(Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(), ArrayListClase_Menu_Tab.get(pos).getName()));

				wrapper_margen.addView(text);

				if (ArrayListClase_Menu_Tab.get(pos).isStatus_activo()) {
					wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(pos).getColor_background_focus());
					image_icon.setImageResource(ArrayListClase_Menu_Tab.get(pos).getIcon_id_focus());
					text.setTextColor(ArrayListClase_Menu_Tab.get(pos).getText_color_focus());
                   
				} else {
                    wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(pos).getColor_background());
					image_icon.setImageResource(ArrayListClase_Menu_Tab.get(pos).getIcon_id());
					text.setTextColor(ArrayListClase_Menu_Tab.get(pos).getText_color());
				}

				wrapper_margen.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						try {
							if (ArrayListClase_Menu_Tab.get(pos).getFragment_id() != Gestion_Fragment.getCurrentView()) {

								// set status active to view and set background
								// change for pos you clicked
								QuitarStatusActivo(ArrayListClase_Menu_Tab);
								ArrayListClase_Menu_Tab.get(pos).setStatus_activo(true);
								Logger.debugSR1_Full("FOCUS", "quitarfocus 4");
								QuitarFocus(ArrayListClase_Menu_Tab, pos, mContext);

								Almacen_Navegacion_Park.Limpiar_Array();

								TreeMap<String, String> navPoint = new TreeMap<String, String>();

								Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), 0, navPoint));

								Gestion_Fragment.show(ArrayListClase_Menu_Tab.get(pos).getFragment_id(), Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(ArrayListClase_Menu_Tab.get(pos).getFragment_id()));

							}
						} catch (Exception err_) {

						}
					}

				});

				container.addView(wrapper_margen);

			} catch (NullPointerException e) {

			} catch (IndexOutOfBoundsException e) {

			} catch (Exception e) {

			}

		}

	}

	/**
	 * Clears the active flag on every item; a failing item is skipped and the rest are still
	 * cleared.
	 */
	public static void QuitarStatusActivo(ArrayList<Clase_Menu_Tab> ArrayListClase_Menu_Tab) {
		for (int i = 0; i < ArrayListClase_Menu_Tab.size(); i++) {
			try {
				ArrayListClase_Menu_Tab.get(i).setStatus_activo(false);
			} catch (NullPointerException e) {

			} catch (IndexOutOfBoundsException e) {

			} catch (Exception e) {

			}
		}
	}

	/**
	 * Repaints every cell from its item's active flag, finding the views by id in the activity
	 * returned by Activity_Principal.getMe(), so the cells must already be attached to that
	 * activity's window. A failure on one cell is logged and the loop moves on to the next.
	 */
	public static void QuitarFocus(ArrayList<Clase_Menu_Tab> ArrayListClase_Menu_Tab, int pos, Context mContext) {
		try {
			for (int i = 0; i < ArrayListClase_Menu_Tab.size(); i++) {

				try {
					Logger.debugSR1_Full("FOCUS", "todos ArrayListClase_Menu_Tab.get(i).getId(): "+ArrayListClase_Menu_Tab.get(i).getId(),"");
                    Logger.debugSR1_Full("FOCUS", "todos ArrayListClase_Menu_Tab.get(i).getIdfondo(): "+ArrayListClase_Menu_Tab.get(i).getId_fondo(),"");
                    Logger.debugSR1_Full("FOCUS", "todos ArrayListClase_Menu_Tab.get(i).getName(): "+ArrayListClase_Menu_Tab.get(i).getName(),"");


					// If no view has this id the wrapper is null, getChildCount throws, and the
					// catch below skips this whole cell.
					LinearLayout wrapper_margen = ((LinearLayout) Activity_Principal.getMe().findViewById(ArrayListClase_Menu_Tab.get(i).getId_fondo()));
					Logger.debugSR1_Full("FOCUS","pilla 0 "+wrapper_margen.getChildCount()+" ");
                    ImageView image_icon = ((ImageView) Activity_Principal.getMe().findViewById(ArrayListClase_Menu_Tab.get(i).getId_imagen()));


                    Logger.debugSR1_Full("FOCUS", "pilla 1");

					TextView text = null;

					try {
						text = ((TextView) Activity_Principal.getMe().findViewById(ArrayListClase_Menu_Tab.get(i).getId_text()));
                                   
						// Replaces the id lookup with the wrapper's second child, which both
						// builders add as the text after the icon; if a cast throws, text keeps
						// the earlier result or null, and the null checks below then skip the text
						// color.
						text = ((TextView) wrapper_margen.getChildAt(1));
                        
					} catch (Exception err) {
						err.printStackTrace();
					}

                    Logger.debugSR1_Full("FOCUS", "todos ArrayListClase_Menu_Tab.get(i): "+ArrayListClase_Menu_Tab.get(i).getName(),"");
                    
					if (ArrayListClase_Menu_Tab.get(i).isStatus_activo()) {
                        Logger.debugSR1_Full("FOCUS", "activo ArrayListClase_Menu_Tab.get(i): "+ArrayListClase_Menu_Tab.get(i).getName(),"");
						wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(i).getColor_background_focus());
						image_icon.setImageResource(ArrayListClase_Menu_Tab.get(i).getIcon_id_focus());
						if (text != null)
							text.setTextColor(ArrayListClase_Menu_Tab.get(i).getText_color_focus());

					} else {
                        Logger.debugSR1_Full("FOCUS", "NOOOO activo ArrayListClase_Menu_Tab.get(i): "+ArrayListClase_Menu_Tab.get(i).getName(),"");

                        // an unset background colour falls back to black
                        wrapper_margen.setBackgroundColor(ArrayListClase_Menu_Tab.get(i).getColor_background() != 0 ? ArrayListClase_Menu_Tab.get(i).getColor_background() : Color.BLACK);
                        
                        Logger.debugSR1_Full("FOCUS", "NOOOO 2 " + i + " "+ArrayListClase_Menu_Tab.get(i).getColor_background());
						image_icon.setImageResource(ArrayListClase_Menu_Tab.get(i).getIcon_id());
                        Logger.debugSR1_Full("FOCUS", "NOOOO 3");
						if (text != null) {
							text.setTextColor(ArrayListClase_Menu_Tab.get(i).getText_color());
                            Logger.debugSR1_Full("FOCUS", "NOOOO 4");
						}
					}
				} catch (Exception ero) {
                    Logger.debugSR1_Full("FOCUS", "errrrorrrrr: "+ero.toString(),"");
				}
			}
		} catch (Exception eroO) {
        }

	}

}
