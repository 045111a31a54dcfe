/*
 * Builds a tour screen for the module and item in the latest navigation entry: a map area, with a
 * draggable panel over it that lists the itinerary's stops. onCreateView resets the static layout
 * fields, builds the empty template through CargarTemplate and starts CargandoInfoSegundoPlano.
 * That task loads the module off the UI thread and, if it succeeds, fills the screen for template
 * 4 or 7. For template 4, Cargar_Info_Template_SR1 adds the map container and the panel, builds
 * one row per stop with getItemStep and refills ArrayListClaseMaps; ReturnBitmapToFragment turns
 * that list and a bitmap into a MapFragment placed in Layout_Mapa. Most state lives in static
 * fields shared by every instance, so the static context must be set before any view-building
 * method runs.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.interfaces.FragmentReturnBitmap;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Overlay;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.View_Parques_Route;

/**
 * Of the tab-button actions only backTabButtonAction does any work; ReturnBitmapToFragment is
 * where the map fragment gets created.
 */
public class FragmentTours extends Fragment implements TabButtonControl, FragmentControl, FragmentReturnBitmap {

	@Override
	public void nextTabButtonAction() {
		
	}

	/**
	 * Static, so it holds the root built by the newest instance; onDestroy compares it with
	 * ownView to know whether the statics still belong to that instance.
	 */
	static View view;
	/**
	 * This instance's own root, kept apart from the shared static view so that onDestroy frees
	 * only what this instance built.
	 */
	private View ownView;
	/**
	 * Template chosen per establishment in onCreateView; only 4 and 7 lead to built content.
	 */
	static int id_Template = 1;
	/**
	 * Module and item ids parsed from the latest navigation entry and passed to the loader task;
	 * they stay -1 until an entry has been read.
	 */
	static int id_modulo = -1;
	static int id_item = -1;
	static Overlay overlay;
	/**
	 * Shared context taken from the container in onCreateView; CargarTemplate, getItemStep and the
	 * loader task all read it, so it must be set first. onDestroy nulls it.
	 */
	static Context context;
	/**
	 * Map fragment, created only by ReturnBitmapToFragment; the panel's touch handler checks it
	 * and its map for null before use, while the row click handler uses it directly.
	 */
	public static MapFragment m;
	/**
	 * Raw vertical coordinate of the last down or pointer-down touch on the panel title.
	 */
	static int old_value;
	/**
	 * Module loaded in the background; its itinerary list feeds both the stop rows and the map
	 * markers.
	 */
	static Modulo_Generico modulo_Generico;
	static LinearLayout.LayoutParams lp_Layout_Mapa;
	static RelativeLayout Layout_Fondo;
	static LinearLayout Layout_Fondo_Linear;
	static LinearLayout Layout_Map_FM;
	/**
	 * Container whose id is the target of the map fragment transaction; ReturnBitmapToFragment
	 * does nothing while it is null.
	 */
	static LinearLayout Layout_Mapa;
	/**
	 * One map marker description per stop, rebuilt in list order each time the panel content is
	 * built.
	 */
	public static ArrayList<ClaseMaps> ArrayListClaseMaps;
	static String name = "";
	
	/**
	 * Frees this instance's views, and clears the shared statics only if they still belong to this
	 * instance.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drawables of this instance's tree are released whether or not the statics still point to
		// it; any failure here is swallowed.
		try {
			FuncionesMemory.nullViewDrawablesRecursive(ownView);
			FuncionesMemory.unbindDrawables(ownView);
			// A newer instance may already have set the statics; they are then left to it.
			if (view == ownView) {
				Layout_Fondo = null;
				Layout_Fondo_Linear = null;
				view = null;
				Layout_Mapa = null;
				Layout_Map_FM = null;
				m = null;
				context = null;
			}
			ownView = null;
			// Only a request; the collector may run later or not at all.
			System.gc();
		} catch (Exception e) {
		}

	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);

		// The template must be known before CargarTemplate and the loader's onPostExecute branch
		// on it.
		id_Template = TemplateType.getTemplateEstablishment();
		ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		modulo_Generico = null;
		Layout_Fondo_Linear = null;
		Layout_Fondo = null;
		Layout_Mapa = null;
		Layout_Map_FM = null;
		lp_Layout_Mapa = null;
		// Set before CargarTemplate, because template 7 builds its background from the static
		// context.
		context = container.getContext();
		Gestion_Nav_Bar.HideALLOnlyLeft();
		view = CargarTemplate(container, id_Template);
		// Remembered so onDestroy can tell whether a newer instance has since replaced the static
		// view.
		ownView = view;
		NavegacionMenuManager.setBackTabNuevoManager();
		// No map exists for this screen until ReturnBitmapToFragment creates one.
		m = null;
		// Usamos la ultima informacion de la navegacion
		try {
			// Without a navigation entry the task never starts, so the screen stays as the bare
			// template.
			if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
				Navegacion siguiente = Almacen_Navegacion
						.Obtener_Ultimo_Elemento();
				// Integer.valueOf throws on a missing or non-numeric parameter; the outer catch
				// then skips the task and the bare template is returned.
				id_modulo = Integer.valueOf(siguiente
						.Obtener_Parametro("module"));
				id_item = Integer.valueOf(siguiente.Obtener_Parametro("item"));
				// A failure reading the name or setting it as the title makes the nav bar show the
				// app logo instead.
				try {
					name = siguiente.Obtener_Parametro("name");
					Gestion_Nav_Bar.ChangeTextNavBar(name);
				} catch (Exception e) {
					Gestion_Nav_Bar.LoadLogoApp();
				}
				// Runs with the module id first and the item id second; doInBackground reads them
				// in that order.
				CargandoInfoSegundoPlano task = new CargandoInfoSegundoPlano();
				task.execute(id_modulo, id_item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	
	/**
	 * Loads the module in the background with module and item ids as parameters, then fills the
	 * template on the UI thread only if loading succeeded.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

		public CargandoInfoSegundoPlano() {}

		protected void onPreExecute() {}

		@Override
		protected void onPostExecute(Boolean result) {
			// A false result means the module could not be loaded, so nothing is added to the
			// template.
			if (!result) {
				return;
			}
			// onPostExecute already runs on the UI thread, so the runnable runs at once; the cast
			// needs context to be an Activity, and any failure is swallowed.
			try {
				
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							
							// Template 4 fills the panel frame built by Cargar_Template_SR1;
							// template 7 titles the nav bar with the module and hands a new map
							// container to View_Parques_Route, then falls into default, which only
							// breaks.
							switch (id_Template) {
							case 4:
								Cargar_Info_Template_SR1();
								break;
							case 7:
								Gestion_Nav_Bar.ChangeTextNavBar(modulo_Generico.gettitulo());
								Layout_Mapa = new LinearLayout(context);
								Layout_Mapa.setId(Utils.getNumberId());
								View_Parques_Route.LoadInfo_Route(Layout_Fondo_Linear, Layout_Mapa, modulo_Generico, context);
							default:
								break;
							}
						} catch (Exception e) {
						}
					}
				});
				
				
			} catch (Exception e) {
			}
		}

		@Override
		protected Boolean doInBackground(Integer... arg0) {
			try {
				// A failure loading the item leaves modulo_Generico null; false is then returned and
				// onPostExecute skips building the screen.
				modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(arg0[0], arg0[1], context, null, null);
				// This local name shadows the static name read from navigation; if the menu name
				// fails Utils.checkStr, the screen is reported as Itinerary.
				String name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(arg0[0], context);
				if(!Utils.checkStr(name)){
					name = "Itinerary";
				}
				// The screen name sent is the menu name plus the analytics title: Tours and Beach
				// give Tours - Beach, and with no usable title only Tours is sent.
				String titulo_analytics = modulo_Generico.getTitulo_analytics();
				//Guardamos la pantalla en la que estamos para analytics
				
				AnalyticsUtils.setScreenAnalytics(name+(Utils.checkStr(titulo_analytics)?" - "+titulo_analytics:""), context, true);	
			} catch (Exception e) {
			}
			return modulo_Generico != null;
		}

	}
	
	@Override
	public void backTabButtonAction() {
		try {
			// Exceptions are swallowed, so a failed back step leaves the screen as it is.
			Almacen_Navegacion.Back_Navegation_View();	
		} catch (Exception e) {
		}
	}

	@Override
	public void optionTabButtonAction(String option, int opction_id) {
		
	}

	/**
	 * Returns the root view for the template. Template 7 builds a non-scrolling background panel
	 * of full device width and 90 percent of device height, then falls into case 5 and breaks.
	 * Template 4 sets the home button and builds the SR1 page. Any other value returns the static
	 * view unchanged.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {
		switch (id_Template) {
		case 7:
			try {
				Logger.debugSR1_Full("ITINERARIOS", "Load TemplateType.PARQUES", "");
				//añadimos el layout fondo
				Layout_Fondo_Linear = new LinearLayout(context);
				view = View_Parques_Route.LoadBackgroundGenericPanel_Sin_Scroll(context, Layout_Fondo_Linear, Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
			} catch (Exception e) {
			}
		case 5:
			break;
		case 4:
			try {
				// If the home button cannot be set, the SR1 page is not built and the current
				// static view is returned.
				Gestion_Nav_Bar.loadNavBarHomeButton();
			} catch (Exception e1) {
				Logger.debugSR1_Full("ITINERARIOS", "ERROR   Load TemplateType.PARQUES" + e1.toString(), "");
				return view;
			}  
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
			break;
		default:
			break;
		}

		return view;
	}

	/**
	 * Builds only the empty frame for template 4: a full-size page holding the static
	 * Layout_Fondo. Cargar_Info_Template_SR1 fills that frame once the module is loaded, so this
	 * must run first.
	 */
	public static View Cargar_Template_SR1(final ViewGroup container) {

		final Context context = container.getContext();

		// Se añade a los nuevos layout
		LinearLayout.LayoutParams lp_FinalPage = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		LinearLayout Layout_Final_Page = new LinearLayout(context);
		Layout_Final_Page.setLayoutParams(lp_FinalPage);

		LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		
		Layout_Fondo = new RelativeLayout(context);
		Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

		Layout_Final_Page.addView(Layout_Fondo);

		// An empty listener still makes the page clickable, so taps on its empty areas are
		// consumed here.
		Layout_Final_Page.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		return Layout_Final_Page;
	}
	
	/**
	 * Requires Layout_Fondo from Cargar_Template_SR1 and a loaded modulo_Generico. Layout_Fondo is
	 * a RelativeLayout, so the map container and the stop panel added after it overlap, with the
	 * panel drawn on top.
	 */
	public static void Cargar_Info_Template_SR1() {
		// *************************************************
		// *************** EL MAPA ****************
		// *************************************************
		LinearLayout.LayoutParams lp_Layout_Map_FM = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Map_FM = new LinearLayout(context);
		Layout_Map_FM.setLayoutParams(lp_Layout_Map_FM);

		Layout_Fondo.addView(Layout_Map_FM);

		lp_Layout_Mapa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Mapa = new LinearLayout(context);
		Layout_Mapa.setLayoutParams(lp_Layout_Mapa);
		// A generated id is needed because the fragment transaction in ReturnBitmapToFragment
		// finds the container by id.
		Layout_Mapa.setId(Utils.getNumberId());
		Layout_Map_FM.addView(Layout_Mapa);

		// *************************************************
		// *************** LA INFO STOP ****************
		// *************************************************
		// Layout fondo
		LinearLayout.LayoutParams lp_Layout_Fondo_Main = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Fondo_Main = new LinearLayout(context);
		Layout_Fondo_Main.setLayoutParams(lp_Layout_Fondo_Main);
		Layout_Fondo.addView(Layout_Fondo_Main);

		
		// Area de TextView
		final LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// The panel starts with its top at 25 percent of the device height, the same expanded
		// position the touch handler restores.
		lp_Layout_Stop_Fondo.setMargins(0,(int) (Utils.getHeightDevice(context) * 0.25),0,0);
		final RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
		Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
		Layout_Fondo_Main.addView(Layout_Stop_Fondo);

		// Makes the panel clickable, so taps on it are consumed rather than reaching the map under
		// it.
		Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
			}
		});
		
		final CacheImageView ImageView_Stop_Title = new CacheImageView(context);
		final RelativeLayout.LayoutParams lp_ImageView_Stop_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		ImageView_Stop_Title.setLayoutParams(lp_ImageView_Stop_Title);
		lp_ImageView_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ImageView_Stop_Title.setImageResource(R.drawable.routedata_background);
		ImageView_Stop_Title.setAdjustViewBounds(true);
		ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);

		Layout_Stop_Fondo.addView(ImageView_Stop_Title);
		
		// Dragging the title image slides the panel between expanded, following and collapsed
		// positions, and keeps the map's bottom padding matched to the panel's top.
		ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Despite its name, X holds the raw vertical screen coordinate of the touch.
				final int X = (int) event.getRawY();
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					old_value = X;
					break;
				case MotionEvent.ACTION_UP:
					break;

				case MotionEvent.ACTION_POINTER_DOWN:
					old_value = X;
					break;

				case MotionEvent.ACTION_MOVE:
					// At exactly 45% of H the first branch wins, since it is tested first. The map
					// padding is set only once the map fragment and its map exist; before that the
					// panel still follows the finger.
					if (X <= (int) (Utils.getHeightDevice(context) * 0.45)) {
						
						// Expanded: the panel top sits at 25 percent of H, and the map is padded
						// by 65 percent so its visible area ends above the panel.
						lp_Layout_Stop_Fondo.setMargins(0,
								(int) (Utils.getHeightDevice(context) * 0.25),
								0, 0);
						Layout_Stop_Fondo
								.setLayoutParams(lp_Layout_Stop_Fondo);
						if (m != null && m.map != null) m.map.setPadding(0, 0, 0,
								(int) (Utils.getHeightDevice(context) * 0.65));

					} else if (X >= (int) (Utils.getHeightDevice(context) * 1.1)
							- ImageView_Stop_Title.getHeight()) {
						
						// Collapsed: chosen once X reaches 110 percent of H minus the title
						// height. The panel top goes to 90 percent of H minus the title height,
						// and the map is padded only by the title height. With H 2000 and a 300
						// pixel title, the threshold is 1900 and the top is 1500.
						lp_Layout_Stop_Fondo.setMargins(0,
								(int) (Utils.getHeightDevice(context) * 0.9 - ImageView_Stop_Title
										.getHeight()), 0, 0);
						Layout_Stop_Fondo
								.setLayoutParams(lp_Layout_Stop_Fondo);
						
						int setTop = 0;
						int setBottom = 0;
						int setLeft = 0;
						int setRight = 0;

						if (m != null && m.map != null) m.map.setPadding(setLeft, setTop, setRight,
								setBottom + ImageView_Stop_Title.getHeight());

					} else if (X >= (int) (Utils.getHeightDevice(context) * 0.45)
							&& X <= (int) (Utils.getHeightDevice(context) * 1.1)
									- ImageView_Stop_Title.getHeight()) {
						
						// Following: the panel top trails the finger by 20 percent of H, and the
						// padding covers the rest down to 90 percent of H. With H 2000 and X 1200,
						// the top is 800 and the padding 600.
						lp_Layout_Stop_Fondo.setMargins(0,
								(X - (int) (Utils.getHeightDevice(context) * 0.2)),
								0, 0);
						Layout_Stop_Fondo
								.setLayoutParams(lp_Layout_Stop_Fondo);
						if (m != null && m.map != null) m.map.setPadding(0, 0, 0, (int) (Utils
								.getHeightDevice(context) * 0.9 - X));

						Log.d("MAPS", "old_value: " + old_value);
						int move = X - old_value;
						Log.d("MAPS", "move: " + move);

					}

					break;

				}

				// Returning true consumes the down event, which keeps later move events coming to
				// this view.
				return true;
			}
		});

		// Runs after the title image has been laid out, so its real height and width can size the
		// rest. It removes itself at the end, so this content is built once.
		ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@SuppressWarnings("deprecation")
					public void onGlobalLayout() {

						LinearLayout Layout_F = new LinearLayout(context);
						Layout_F.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
						Layout_Stop_Fondo.addView(Layout_F);

						// Keeps the title image above Layout_F, which was added to the same
						// RelativeLayout after it.
						ImageView_Stop_Title.bringToFront();

						LinearLayout.LayoutParams lp_Layout_Stop_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						// The scroll content starts at 79 percent of the title height, below the
						// labels laid over the title.
						lp_Layout_Stop_Title.setMargins(0,(int) (ImageView_Stop_Title.getHeight() * 0.79),0,0);
						LinearLayout Layout_Stop_Title = new LinearLayout(context);
						Layout_Stop_Title.setLayoutParams(lp_Layout_Stop_Title);
						Layout_Stop_Title.setOrientation(LinearLayout.VERTICAL);
						Layout_F.addView(Layout_Stop_Title);
						
						final ScrollView ScrollView_Stop = new ScrollView(context);
						FrameLayout.LayoutParams lp_ScrollView_Stop = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
						ScrollView_Stop.setLayoutParams(lp_ScrollView_Stop);
						ScrollView_Stop.setVerticalScrollBarEnabled(false);
						
						Layout_Stop_Title.addView(ScrollView_Stop);
						
						// Returning false leaves scrolling to the ScrollView itself.
						ScrollView_Stop.setOnTouchListener(new View.OnTouchListener() {
							public boolean onTouch(View v, MotionEvent event) {
								v.getScrollY();
				                return false;
							}
						});
						
						// Lays the navigation icon and the stop count over the title, in a band as
						// tall as the scroll content's offset.
						LinearLayout.LayoutParams lp_Layout_Stop_Desc_Title = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (ImageView_Stop_Title.getHeight() * 0.79));
						LinearLayout Layout_Stop_Desc_Title = new LinearLayout(context);
						Layout_Stop_Desc_Title.setLayoutParams(lp_Layout_Stop_Desc_Title);
						Layout_Stop_Fondo.addView(Layout_Stop_Desc_Title);

						CacheImageView ImageView_Nav_Map = new CacheImageView(context);
						final LinearLayout.LayoutParams lp_ImageView_Nav_Map = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,(int) (ImageView_Stop_Title.getHeight() * 0.29));
						lp_ImageView_Nav_Map.setMargins((int) (Utils.getWidthDevice(context) * 0.03), (int) (ImageView_Stop_Title.getHeight() * 0.25), 0, 0);
						ImageView_Nav_Map.setLayoutParams(lp_ImageView_Nav_Map);
						ImageView_Nav_Map.setImageResource(R.drawable.routedata_background);
						ImageView_Nav_Map.setAdjustViewBounds(true);
						ImageView_Nav_Map.setScaleType(ImageView.ScaleType.FIT_XY);
						Layout_Stop_Desc_Title.addView(ImageView_Nav_Map);
						ImageView_Nav_Map.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "NAVIGATION_MAP"), Utils.getTamanoMedianoImage(context), ImageView_Stop_Title.getHeight(),ImageView_Stop_Title.getHeight(), 0,true, 6, 4,0,0,0);

						final TextView TextView_Stop_Num = new TextView(context);
						LinearLayout.LayoutParams lp_TextView_Stop_Num = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
						TextView_Stop_Num.setLayoutParams(lp_TextView_Stop_Num);
						Layout_Stop_Desc_Title.addView(TextView_Stop_Num);
						
						// More than one stop uses the STOPS text, while one or zero stops use
						// STOP; for 3 stops the label is 3 followed by the STOPS text.
						if(modulo_Generico.getItinerarios().size() > 1){
							TextView_Stop_Num.setText(String.valueOf(modulo_Generico.getItinerarios().size()) + " " +Funciones_Utilidades.Obtener_String_Key(context, "STOPS"));
						}else{
							TextView_Stop_Num.setText(String.valueOf(modulo_Generico.getItinerarios().size()) + " " +Funciones_Utilidades.Obtener_String_Key(context, "STOP"));
						}
						Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_FONT", TextView_Stop_Num, 4, 17, 0, 0, 0, 0);
						
						//Contenido Scroll
						LinearLayout.LayoutParams lp_FM_Info_Pop_L = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						final LinearLayout FM_Info_Pop_L = new LinearLayout(context);
						FM_Info_Pop_L.setLayoutParams(lp_FM_Info_Pop_L);
						FM_Info_Pop_L.setBackgroundColor(Color.parseColor("#F6F6F6"));
						FM_Info_Pop_L.setOrientation(LinearLayout.VERTICAL);
						ScrollView_Stop.addView(FM_Info_Pop_L);
						
						// Rebuilt here so the markers match the rows just created, one per
						// itinerary in list order.
						ArrayListClaseMaps = new ArrayList<ClaseMaps>();
						
						//Lista de Elementos
						for(int i = 0; i < modulo_Generico.getItinerarios().size();i++){
							// Row columns are sized from 16 percent of the title image's width; a
							// 1080 pixel wide title gives 172 pixels.
							View view = getItemStep(modulo_Generico.getItinerarios().get(i), (int) (ImageView_Stop_Title.getWidth() * 0.16));
							FM_Info_Pop_L.addView(view);
							view.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									
									// The tag set by getItemStep is the point order minus one, so
									// stop 1 selects marker 0; this expects m to exist and its
									// marker list to follow point order.
									int position = Integer.parseInt(v.getTag().toString());
									Marker marcador = m.listaMarker.get(position);
									// Every info window is hidden first, so only the chosen marker
									// ends up showing one.
									if(marcador != null){
										//ocultamos todos los markers
										for(int i = 0; i < m.listaMarker.size(); i++){
											m.listaMarker.get(i).hideInfoWindow();
										}
										
										marcador.showInfoWindow();
										
										LatLng latLng = marcador.getPosition();
										// The camera centres on the marker at zoom 15.5 with a 25
										// degree tilt, facing north; m.LatLng_ then keeps the
										// chosen position.
										CameraPosition position1 = new CameraPosition.Builder()
								        .target(latLng)
								        .zoom(15.5f)
								        .bearing(0.0f)
								        .tilt(25.0f)
								        .build();
									    m.map.animateCamera(CameraUpdateFactory.newCameraPosition(position1));
									    m.LatLng_ = latLng;
									    
									}
									
								}
							});
							ClaseMaps marcador = new ClaseMaps(modulo_Generico.getItinerarios().get(i).getItemID(), modulo_Generico.getItinerarios().get(i).getLongitud(), modulo_Generico.getItinerarios().get(i).getLatitud(), modulo_Generico.getItinerarios().get(i).getName(), modulo_Generico.getItinerarios().get(i).getDescription(), modulo_Generico.getItinerarios().get(i).getServiceID(),8, modulo_Generico.getItinerarios().get(i).getPointOrder(), 0,1,-1);
							ArrayListClaseMaps.add(marcador);
						}
						//Obtenemos la imagen
		    			CacheImageView ajuste_main = new CacheImageView(context);
		    			// This view is not added to any layout; it only requests the map icon,
		    			// with the hosting context cast to ListenerGetImageTab to receive it.
		    			ajuste_main.setImageBitmapTab(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_GENERIC_ICON"), Utils.getTamanioImageDownload(1, context), 200, 200, 0, true, 2, 0, 1, 0, (ListenerGetImageTab) context, 2, 2, 1);
						ImageView_Stop_Title.getViewTreeObserver()
						.removeGlobalOnLayoutListener(this);
                            
				}
		});
	}
	
	/**
	 * Returns a thin separator: 0.2 percent of device height tall, inset on both sides by the
	 * template margin and coloured with the app secondary colour. With H 2000 it is 4 pixels tall.
	 */
	public static View CargarBarraSeparatoria(Context c) {
		LinearLayout.LayoutParams lp_View_Foto_Sepa = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (Utils.getHeightDevice(c) * 0.002));
		int margen = Utils.getTamanioMargenTemplate(c);
		lp_View_Foto_Sepa.setMargins(margen, 0, margen, 0);
		LinearLayout View_Foto_Sepa = new LinearLayout(c);
		View_Foto_Sepa.setLayoutParams(lp_View_Foto_Sepa);
		Funciones_Utilidades.PintaBackgroundColor(c, "APP_SECONDARY_COLOR", View_Foto_Sepa, 2);
		return View_Foto_Sepa;
	}
	
	/**
	 * Builds one stop row from three columns. The first is value_left wide and stacks the generic
	 * icon with the order number. The second is 0.62 value_left wide and holds a vertical line and
	 * a drawn stop dot. The third is a balloon holding the photo or the texts. It reads the static
	 * context, so that must be set first.
	 */
	public static View getItemStep(final Itinerary ittinerary, int value_left) {

		// *****************************************************************************************************
		Log.d("Itinerary", "Description: "+ittinerary.getDescription());
		Log.d("Itinerary", "Name: "+ittinerary.getName());
		Log.d("Itinerary", "Latitud: "+ittinerary.getLatitud());
		Log.d("Itinerary", "Longitud: "+ittinerary.getLongitud());
		Log.d("Itinerary", "PointOrder: "+ittinerary.getPointOrder());
		Log.d("Itinerary", "**********************************");
		
		// *****************************************************************************************************
		LinearLayout.LayoutParams lp_Layout_Trans = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The click handler in Cargar_Info_Template_SR1 parses this row's tag as the marker index,
		// so point order 1 maps to index 0.
		final LinearLayout Layout_Trans = new LinearLayout(context);
		//Seteamos el tag
		Layout_Trans.setTag(ittinerary.getPointOrder()-1);
		Layout_Trans.setLayoutParams(lp_Layout_Trans);
		Layout_Trans.setOrientation(LinearLayout.HORIZONTAL);

		// *****************************************************************************************************
		// Columna foto
		LinearLayout.LayoutParams lp_Layout_Trans_Relative_Foto_D = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
		// A RelativeLayout, so the icon column and the order column added to it overlap, with the
		// number drawn over the icon at the same margins.
		RelativeLayout Layout_Trans_Relative_Foto_D = new RelativeLayout(context);
		Layout_Trans_Relative_Foto_D.setLayoutParams(lp_Layout_Trans_Relative_Foto_D);
		Layout_Trans.addView(Layout_Trans_Relative_Foto_D);

		// Izquierda
		LinearLayout.LayoutParams lp_Layout_Trans_Foto_D = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Trans_Foto_D = new LinearLayout(context);
		Layout_Trans_Foto_D.setLayoutParams(lp_Layout_Trans_Foto_D);
		Layout_Trans_Relative_Foto_D.addView(Layout_Trans_Foto_D);

		// *****************************************************************************************************
		// *****************************************************************************************************
		final CacheImageView img_Layout_Trans = new CacheImageView(context);
		final LinearLayout.LayoutParams lp_Layout_Trans_Img = new LinearLayout.LayoutParams((int) (value_left * 0.6),(int) (value_left * 0.6));
		img_Layout_Trans.setLayoutParams(lp_Layout_Trans_Img);
		lp_Layout_Trans_Img.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
		img_Layout_Trans.setAdjustViewBounds(true);
		img_Layout_Trans.setScaleType(ImageView.ScaleType.FIT_XY);
		Layout_Trans_Foto_D.addView(img_Layout_Trans);
		img_Layout_Trans.setId(Utils.getNumberId());
		img_Layout_Trans.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_GENERIC_ICON"),Utils.getTamanoMedianoImage(context), (int) (value_left * 0.6), (int) (value_left * 0.6), 0, true, 3, 2, 0,0,0);
		// *****************************************************************************************************
		// *****************************************************************************************************


		// *****************************************************************************************************
		// *****************************************************************************************************
		// Columna imagen
		// Derecha - Order
		LinearLayout.LayoutParams lp_Layout_Trans_Foto_D_order = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Trans_Foto_D_order = new LinearLayout(context);
		Layout_Trans_Foto_D_order.setLayoutParams(lp_Layout_Trans_Foto_D_order);
		Layout_Trans_Relative_Foto_D.addView(Layout_Trans_Foto_D_order);

		TextView TextView_order = new TextView(context);
		LinearLayout.LayoutParams lp_TextView_order = new LinearLayout.LayoutParams((int) (value_left * 0.6),(int) (value_left * 0.6));
		TextView_order.setLayoutParams(lp_TextView_order);
		lp_TextView_order.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.1), 0, 0);
		Layout_Trans_Foto_D_order.addView(TextView_order);
		TextView_order.setText(String.valueOf(ittinerary.getPointOrder()));
		Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", TextView_order, 4, 17, 0, 0, 0,0);
		// *****************************************************************************************************
		// *****************************************************************************************************

		// *****************************************************************************************************
		// Fondo central
		LinearLayout.LayoutParams lp_Layout_Trans_Relative_Central = new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout Layout_Trans_Relative_Central = new RelativeLayout(context);
		Layout_Trans_Relative_Central.setLayoutParams(lp_Layout_Trans_Relative_Central);
		Layout_Trans.addView(Layout_Trans_Relative_Central);
		
		// Linea
		RelativeLayout.LayoutParams lp_Layout_Trans_Relative_Central_Line = new RelativeLayout.LayoutParams((int) (value_left * 0.07), RelativeLayout.LayoutParams.MATCH_PARENT);
		// A centred line, 7 percent of value_left wide, in the primary colour, joining the rows
		// into one route.
		lp_Layout_Trans_Relative_Central_Line.addRule(RelativeLayout.CENTER_IN_PARENT);
		LinearLayout Layout_Trans_Relative_Central_Line = new LinearLayout(context);
		Layout_Trans_Relative_Central_Line.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context, "APP_PRIMARY_COLOR"));
		Layout_Trans_Relative_Central_Line.setLayoutParams(lp_Layout_Trans_Relative_Central_Line);
		Layout_Trans_Relative_Central.addView(Layout_Trans_Relative_Central_Line);

		// Datos en el centro
		LinearLayout.LayoutParams lp_Layout_Trans_Central = new LinearLayout.LayoutParams((int) (value_left * 0.62), LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Trans_Central = new LinearLayout(context);
		Layout_Trans_Central.setLayoutParams(lp_Layout_Trans_Central);
		Layout_Trans_Relative_Central.addView(Layout_Trans_Central);

		final CacheImageView img_Layout_Trans_Item = new CacheImageView(context);
		final LinearLayout.LayoutParams lp_Layout_Trans_Img_Item = new LinearLayout.LayoutParams((int) (value_left * 0.3),LinearLayout.LayoutParams.WRAP_CONTENT);
		img_Layout_Trans_Item.setLayoutParams(lp_Layout_Trans_Img_Item);
		lp_Layout_Trans_Img_Item.setMargins((int) (value_left * 0.16), (int) (Utils.getHeightDevice(context) * 0.1) + (int) (value_left * 0.15), 0, 0);
		img_Layout_Trans_Item.setAdjustViewBounds(true);
		img_Layout_Trans_Item.setScaleType(ImageView.ScaleType.FIT_XY);
		Layout_Trans_Central.addView(img_Layout_Trans_Item);
		//Cargamos el bitmap
		// *****************************************************************************************************
		try {
			img_Layout_Trans_Item.setImageBitmap(getBitmapStop((int) (value_left * 0.3), (int) (value_left * 0.3), context));
		} catch (Exception e) {
		}
		// *****************************************************************************************************

		// *****************************************************************************************************
		// *****************************************************************************************************
		// Columna datos
		LinearLayout.LayoutParams lp_Layout_Trans_Relative_D = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout Layout_Trans_Relative_D = new RelativeLayout(context);
		Layout_Trans_Relative_D.setLayoutParams(lp_Layout_Trans_Relative_D);
		Layout_Trans.addView(Layout_Trans_Relative_D);

		// Derecha
		LinearLayout.LayoutParams lp_Layout_Trans_D = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Trans_D = new LinearLayout(context);
		Layout_Trans_D.setLayoutParams(lp_Layout_Trans_D);
		Layout_Trans_Relative_D.addView(Layout_Trans_D);

		// Ballon
		LinearLayout.LayoutParams lp_Layout_Ballon = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (value_left * 2),LinearLayout.LayoutParams.WRAP_CONTENT);
		// The balloon background spans the device width less two value_left; its height is set
		// later by the layout listener.
		lp_Layout_Ballon.setMargins((int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.06), 0,0);
		final LinearLayout Layout_Ballon_Imagen = new LinearLayout(context);
		Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon);
		Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);
		Layout_Trans_D.addView(Layout_Ballon_Imagen);

		// Datos - Drcha - Foto
		LinearLayout.LayoutParams lp_Layout_Trans_Relative_D_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		RelativeLayout Layout_Trans_Relative_D_right = new RelativeLayout(context);
		Layout_Trans_Relative_D_right.setLayoutParams(lp_Layout_Trans_Relative_D_right);
		Layout_Trans_Relative_D.addView(Layout_Trans_Relative_D_right);
		
		// Integracion de texto
		LinearLayout.LayoutParams lp_Layout_Trans_D_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		LinearLayout Layout_Trans_D_right = new LinearLayout(context);
		Layout_Trans_D_right.setLayoutParams(lp_Layout_Trans_D_right);
		Layout_Trans_Relative_D_right.addView(Layout_Trans_D_right);
		
		int margen_foto = (int) (value_left * 0.1);
		
		// The content area is the device width less 2.7 value_left, inset so the text stays inside
		// the balloon. With width 1080 and value_left 172, the balloon is 736 and the content 615
		// pixels wide.
		LinearLayout.LayoutParams lp_Layout_Trans_D_right_margen = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) - (2.7 * value_left)),LinearLayout.LayoutParams.WRAP_CONTENT);
		lp_Layout_Trans_D_right_margen.setMargins((int) (value_left * 0.62), (int) (Utils.getHeightDevice(context) * 0.06) + (int) (margen_foto * 1.2), (int) (value_left * 0.23), margen_foto);
		final LinearLayout Layout_Ballon_Contenido = new LinearLayout(context);
		Layout_Ballon_Contenido.setLayoutParams(lp_Layout_Trans_D_right_margen);
		Layout_Ballon_Contenido.setOrientation(LinearLayout.VERTICAL);
		Layout_Trans_D_right.addView(Layout_Ballon_Contenido);

		// Stops with images show the first image and the name; stops without images show the name
		// and the description instead.
		if(ittinerary.getImagenes_ids().size() > 0){
			// The photo is the device width less 1.75 value_left, with 40 percent of that as its
			// height; 1080 and 172 give 779 by 311.
			int anchura = (int) (Utils.getWidthDevice(context) - ((value_left * 1.75)));
			int altura = (int) (anchura * 0.4);
			CacheImageView img_Layout_Trans_Item_2 = new CacheImageView(context);
			LinearLayout.LayoutParams lp_Layout_Trans_Img_Item_2 = new LinearLayout.LayoutParams(anchura,altura);
			lp_Layout_Trans_Img_Item_2.setMargins(0, margen_foto, 0, margen_foto);
			img_Layout_Trans_Item_2.setLayoutParams(lp_Layout_Trans_Img_Item_2);
			img_Layout_Trans_Item_2.setAdjustViewBounds(true);
			Layout_Ballon_Contenido.addView(img_Layout_Trans_Item_2);
			img_Layout_Trans_Item_2.setImageById(context, String.valueOf(ittinerary.getImagenes_ids().get(0)), Utils.getTamanoMedianoImage(context), anchura, altura, 0, true, 3, 2, 0,1,0);
			
			final TextView Titulo_Foto_com = new TextView(context);
			LinearLayout.LayoutParams lp_Titulo_Foto_com = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			Titulo_Foto_com.setLayoutParams(lp_Titulo_Foto_com);
			Layout_Ballon_Contenido.addView(Titulo_Foto_com);
			Titulo_Foto_com.setText(String.valueOf(ittinerary.getName()));
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Titulo_Foto_com, 4, 3, 0, 0, 0,0);

		}else{
			final TextView Titulo_Foto_com = new TextView(context);
			LinearLayout.LayoutParams lp_Titulo_Foto_com = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_Titulo_Foto_com.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
			Titulo_Foto_com.setLayoutParams(lp_Titulo_Foto_com);
			Layout_Ballon_Contenido.addView(Titulo_Foto_com);
			Titulo_Foto_com.setText(String.valueOf(ittinerary.getName()));
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Titulo_Foto_com, 4, 3, 0, 0, 0,0);
			
			final TextView Descripcion_com = new TextView(context);
			LinearLayout.LayoutParams lp_Descripcion_com = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp_Descripcion_com.setMargins(margen_foto, margen_foto, margen_foto, margen_foto);
			Descripcion_com.setLayoutParams(lp_Descripcion_com);
			Layout_Ballon_Contenido.addView(Descripcion_com);
			Descripcion_com.setText(String.valueOf(ittinerary.getDescription()));
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_FONT", Descripcion_com, 4, 3, 0, 0, 0,0);
		}
		

		// The balloon background is resized to fit the content once it has been laid out
		Layout_Ballon_Contenido.getViewTreeObserver()
				.addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@SuppressWarnings("deprecation")
							public void onGlobalLayout() {

								// The new height is the laid-out content height plus four photo
								// margins: content of 400 pixels with value_left 172 gives a
								// margin of 17 and a height of 468. The listener stays registered,
								// so it runs again on later layout passes.
								LinearLayout.LayoutParams lp_Layout_Ballon = new LinearLayout.LayoutParams(
										Utils.getWidthDevice(context)- (value_left * 2),Layout_Ballon_Contenido.getHeight() + (margen_foto * 4));
								lp_Layout_Ballon.setMargins(
										(int) (value_left * 0.2), (int) (Utils.getHeightDevice(context) * 0.06),0, 0);
								Layout_Ballon_Imagen.setLayoutParams(lp_Layout_Ballon);
								
							}
						});
		// *****************************************************************************************************
		// *****************************************************************************************************

		
		return Layout_Trans;
	}
	
	/**
	 * Draws the stop dot: a full-size circle in the secondary colour, with a circle of a quarter
	 * of the width in PRIMARY_COLOR at its centre. Integer division sets the centre, so width 51
	 * gives centre 25, outer radius 25 and inner radius 12. Bitmap.createBitmap throws for a zero
	 * width or height.
	 */
	public static Bitmap getBitmapStop(int width, int height, Context c){
		Bitmap bitmap =  Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		
		Paint rpaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		rpaint.setColor(Funciones_Utilidades.ObtenerColorForKey(c, "APP_SECONDARY_COLOR"));
		
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Funciones_Utilidades.ObtenerColorForKey(c, "PRIMARY_COLOR"));
		float cx = width / 2;
		float cy = height / 2;
		canvas.drawCircle(cx, cy, cx, rpaint);
		canvas.drawCircle(cx, cy, width / 4, paint);
		
		
		return bitmap;
		
	}
	
	/**
	 * Builds the map fragment from the current ArrayListClaseMaps, converted to JSON, and the
	 * given bitmap, then puts it in Layout_Mapa; the markers therefore reflect whichever list was
	 * built last.
	 */
	@Override
	public void ReturnBitmapToFragment(Bitmap bmp, int width, int height) {
		Logger.debugSR1_Basic("MAPS", "ReturnBitmapToFragment");
		// After onDestroy has nulled Layout_Mapa there is no screen to put the map in.
		if (Layout_Mapa == null) {
			return;
		}
		m = new MapFragment();
		m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
		m.tempBMP = bmp;
		// The shared context must be a FragmentActivity; replace swaps out any fragment already in
		// the map container.
		FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(Layout_Mapa.getId(), m);
		transaction.commit();
		
	}
}
