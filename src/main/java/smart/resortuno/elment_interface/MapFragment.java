/*
 * Shows a Google map of points parsed from the `json` string, with one marker per point, a balloon
 * info window whose layout depends on the establishment template, an optional ground-overlay image
 * and a compass-following mode. onCreateView builds the view tree into static layouts and fetches
 * the sensors. onActivityCreated parses `json` into ArrayListMaps, attaches a SupportMapFragment
 * to Layout_Fondo_Map and waits for the first layout pass to call InicializarMapa, which prepares
 * marker bitmaps and asks for the map. onMapReady stores the map, configures it in mapInfo and
 * loads the points through CargarPuntosMapa, which adds the markers, installs the tap handlers and
 * fits the camera. Most state sits in static fields that the static balloon, navigation and
 * compass helpers share with the most recently created instance. While compass mode is on, sensor
 * callbacks rotate the camera and the user arrow.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesHowToGet;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.location.LocationUtils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Overlay;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.PixelUtil;
import smart.resortuno.views.Utils_componets_View;

public class MapFragment extends Fragment implements ListenerGetImage, SensorEventListener, OnMapReadyCallback {

	/**
	 * Child map fragment placed in Layout_Fondo_Map. It is found or created in onActivityCreated,
	 * and InicializarMapa uses it to request the GoogleMap.
	 */
	private static SupportMapFragment fragment;
	/**
	 * Set in onCreateView from the container, or from MenuManager.getMe() when there is no
	 * container. Every static view builder and helper below reads it.
	 */
	private static Context context;
	/**
	 * Null until onMapReady runs and again after onDestroy, which is why most paths check it
	 * before use.
	 */
	public static GoogleMap map = null;

	private ScrollView scrollView;
	/**
	 * View id given once per class load to Layout_Fondo_Map. It serves as the container id for the
	 * child map fragment and for finding that fragment again.
	 */
	private static int id_map = Utils.getNumberId();
	/**
	 * Most recently created instance. CargarOverlay passes it as the image listener, so
	 * resultBitmap runs on it.
	 */
	static MapFragment me;
	/**
	 * Points parsed from `json`. Each load replaces the list rather than merging into it. Element
	 * 0 decides the marker icon style, the bottom padding and whether an overlay is loaded.
	 */
	public static ArrayList<ClaseMaps> ArrayListMaps = new ArrayList<ClaseMaps>();
	static RelativeLayout Layout_Fondo;
	static RelativeLayout Layout_Fondo_Map;
	static LinearLayout Layout_root;
	static int id_Template;
	/**
	 * Bitmap that drawTextToBitmap uses as the background of numbered markers. InicializarMapa
	 * always copies tempBMP into it.
	 */
	public static Bitmap tempBMP_static;
	/**
	 * Base marker bitmap set by the caller before the map initializes. InicializarMapa scales it
	 * to the configured marker size.
	 */
	public Bitmap tempBMP;
	/**
	 * Source of the points. Set it before onActivityCreated or UpdateMap parses it.
	 */
	public String json = "";
	/**
	 * tempBMP_Icon is the icon given to the next marker added, and CargarPunto overwrites it for
	 * each point. tempBMP_Icon_Arrow is a blank arrow-sized bitmap used as the first icon of the
	 * user marker in template 7.
	 */
	static BitmapDescriptor tempBMP_Icon, tempBMP_Icon_Arrow;
	/**
	 * Camera target stored after a camera fit had to cap the zoom.
	 */
	public LatLng LatLng_;
	static View view;
	/**
	 * The qualified read of TIPO_NORMAL runs before that field's initializer, so it yields the
	 * default 0. That equals TIPO_NORMAL's value, so tipo starts in normal mode.
	 */
	public static int tipo = MapFragment.TIPO_NORMAL;
	/**
	 * Balloon modes. PADDING adds a description line and a large bottom map padding, and stops
	 * balloon taps from opening a service. SIN_GLOBO shows an empty info window. ICONO_HOWTOGET
	 * shows a navigation icon, and in template 4 a balloon tap opens external directions.
	 */
	public static int TIPO_NORMAL = 0;
	public static int TIPO_PADDING = 1;
	public static int TIPO_SIN_GLOBO = 2;
	public static int TIPO_ICONO_HOWTOGET = 3;
	/**
	 * Overlay metadata fetched in CargarOverlay. resultBitmap reads it again when the image
	 * arrives, to get the overlay bounds.
	 */
	static Overlay overlay = null;

	/**
	 * Style key for the order numbers drawn on markers. setKeyFonPoints changes it for every
	 * instance, because the field is static.
	 */
	static String key_font_points = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";


	/**
	 * Arrow marker at the user's location while compass mode is on. It is null otherwise and after
	 * map.clear().
	 */
	static Marker marker_user = null;
	static SensorManager sensorManager;
	static Sensor accelerometer;
	static Sensor magnetometer;
	static SensorEventListener sensorEventListener = null;
	/**
	 * Set to true only inside the delayed runnable of setCompassMode, after the sensor listeners
	 * are registered.
	 */
	static boolean active_compass_mode = false;
	/**
	 * Id of the compass button image, generated in Cargar_Template_SR1. -1 means the button was
	 * not built, and setCompassMode then skips its image update.
	 */
	static int id_location_button = -1;

	@Override
	public void onResume() {
		super.onResume();
		// Listeners are registered again only if compass mode was on when the fragment paused.
		if (active_compass_mode && sensorManager != null) {
			sensorManager.registerListener(sensorEventListener,
					accelerometer, SensorManager.SENSOR_DELAY_GAME);
			sensorManager.registerListener(sensorEventListener,
					magnetometer, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (sensorManager != null) {
			// The single-argument unregisterListener removes this listener from all sensors, so no
			// readings arrive while the fragment is paused.
			sensorManager.unregisterListener(sensorEventListener);
		}
	}

	public void setKeyFonPoints(String key) {
		key_font_points = key;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Passing -1 skips the button image update during teardown. Exceptions are ignored
			// because the static sensor or marker fields may already be null.
			setCompassMode(false, -1);
		} catch (Exception e) {
		}

		Logger.debugSR1_Full("BUG_BACK_MAP", "onDestroy onDestroy MAPS", "");

		try {
			// Image loaders, pending async tasks and view drawables are released before the static
			// references are dropped.
			CacheUtils.deleteArrayCacheImagesLoader();
			FuncionesMemory.deleteArrayAsyntac();
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);
			Layout_Fondo = null;
			view = null;

			sensorManager = null;
			accelerometer = null;
			magnetometer = null;
			sensorEventListener = null;
			active_compass_mode = false;

			// clear() removes the markers and overlays. Setting map to null makes the
			// null-checking callbacks, such as the camera-fit onFinish, stop.
			if (map != null) {
				map.clear();
				map = null;
			}

		} catch (Exception e) {
		}

		Logger.debugSR1_Full("BUG_BACK_MAP", "FIN onDestroy onDestroy MAPS", "");

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		try {
			Logger.debugSR1_Full("BUG_BACK_MAP", "onActivityCreated", "");

			me = this;

			// The list from the parse replaces the cleared one, so only the parsed result matters.
			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			Log.d("MAPS", "EL JSON ES ArrayListMaps: " + ArrayListMaps.size());

			// When Play services are not available, no map fragment is looked up or added here.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(
					context) == ConnectionResult.SUCCESS) {
				FragmentManager fm = getChildFragmentManager();
				// Looking the fragment up by its container id reuses an existing map fragment, so
				// a second one is not added to the same container.
				fragment = (SupportMapFragment) fm.findFragmentById(
						Layout_Fondo_Map.getId());
				if (fragment == null) {
					Logger.debugSR1_Full("BUG_BACK_MAP", " fragment null", "");
					try {
						fragment = SupportMapFragment.newInstance();
						fm.beginTransaction()
								.replace(Layout_Fondo_Map.getId(), fragment)
								.commit();

					} catch (Exception e) {
					}

				}
			}

			// Map setup waits for the first layout pass, so Layout_Fondo_Map has its size by then.
			// centerIncidentRouteOnMap divides that width for the camera padding.
			if (Layout_Fondo_Map.getViewTreeObserver().isAlive()) {
				Layout_Fondo_Map.getViewTreeObserver()
						.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								// The listener removes itself on its first call, so
								// onMapFinishedLoading runs once per listener. The removal method
								// was renamed at API 16.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									/** Removing global layout Layout_Fondo_Map for older devices */
									Layout_Fondo_Map.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								} else {
									/** Removing global layout Layout_Fondo_Map for newer devices */
									Layout_Fondo_Map.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								}

								onMapFinishedLoading();

							}
						});
			}

			Logger.debugSR1_Full("BUG_BACK_MAP", "FIN onActivityCreated", "");

		} catch (Exception e) {
		}

	}

	/**
	 * Parses `json` again and redraws every marker. Call it only after onMapReady: before then map
	 * is null, CargarPuntosMapa throws and the exception is swallowed here.
	 */
	public void UpdateMap() {

		try {

			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			Logger.debugSR1_Full("LOBBY", "cargando json UpdateMap: " + json, "");

			CargarPuntosMapa(-1, 0, 0);

		} catch (Exception e) {
		}

	}

	
	protected void onMapFinishedLoading() {

		Logger.debugSR1_Full("BUG_BACK_MAP", " onMapFinishedLoading", "");

		try {
	
			InicializarMapa();
			 
		} catch (Exception e) {
		}

	}
	/**
	 * Resets the compass state, registers this fragment as the sensor listener, builds the view
	 * for the current template and fetches the two sensors.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full("BUG_BACK_MAP", " onCreateView O", "");

		me = this;
		// This local variable shadows the static view. CargarTemplate writes the static field and
		// returns it, so both end up holding the same view.
		View view = null;
		sensorEventListener = null;
		sensorEventListener = this;
		active_compass_mode = false;

		sensorManager = null;
		accelerometer = null;
		magnetometer = null;

		// The template id picks the layout built here, the balloon builder and the marker text
		// position.
		id_Template = TemplateType.getTemplateEstablishment();

		try {

			// Without a container, only a plain empty View is returned and the map layouts are not
			// built.
			if (container != null) {
				context = container.getContext();
				view = CargarTemplate(container, id_Template);
				Logger.debugSR1_Full("BUG_BACK_MAP", " onCreateView 1", "");
			} else {
				context = MenuManager.getMe();
				Logger.debugSR1_Full("BUG_BACK_MAP", " onCreateView 2", "");
				view = new View(context);
			}

		} catch (Exception e2) {
			// If building the view throws, the app navigates back.
			Almacen_Navegacion.Back_Navegation_View();
		}


		try {
			// getDefaultSensor returns null for a sensor the device lacks. Any exception is only
			// logged, so the view is still returned.
			sensorManager = (SensorManager) getActivity().getSystemService(
					Context.SENSOR_SERVICE);

			Logger.debugSR1_Full("BUG_BACK_MAP", " sensorManager: " + sensorManager, "");

			accelerometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			magnetometer = sensorManager
					.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		} catch (Exception e) {

			Logger.debugSR1_Full("BUG_BACK_MAP", " ERROR SENSORES: " + e.toString(), "");

		}

		return view;
	}

	/**
	 * Only ids 4, 5 and 7 build a layout, and all three build the same one. Any other id returns
	 * whatever the static view already holds, which may be null.
	 */
	public static View CargarTemplate(ViewGroup contenedor, int id_template) {

		if (id_template == 4) {
			try {
				view = Cargar_Template_SR1();
			} catch (Exception ex) {
			}
		} else if (id_template == 5) {
			try {
				view = Cargar_Template_SR1();

			} catch (Exception ex) {
			}

		} else if (id_template == 7) {
			try {
				view = Cargar_Template_SR1();
			} catch (Exception ex) {
			}

		}

		return view;
	}

	/**
	 * Builds the tree root → Layout_Fondo → Layout_Fondo_Map, which holds the map. A bottom-right
	 * container with the compass button is stacked over the map.
	 */
	public static View Cargar_Template_SR1() {

		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams Layout_root_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(Layout_root_param);
		// A click listener makes the root clickable, so taps on empty areas do not pass to views
		// underneath.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

			}
		});

		Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams Layout_Fondo_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(Layout_Fondo_param);

		Layout_Fondo_Map = new RelativeLayout(context);
		// The container needs this id so that the child fragment manager can place the map
		// fragment in it.
		Layout_Fondo_Map.setId(id_map);
		RelativeLayout.LayoutParams Layout_Fondo_Map_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Map.setLayoutParams(Layout_Fondo_Map_param);


		Layout_Fondo.addView(Layout_Fondo_Map);

		try {
			// Sizes are fractions of device width. Example: at 1080 px the icon is 129 px square
			// (12%), padding is 51 px (40% of 129), right margin is 255 px (5 × 51) and bottom
			// margin is 25 px.
			int width_icon_comppass = (int) ((Utils.getWidthDevice(context)) * 0.12);
			int height_icon_comppass = (int) ((Utils.getWidthDevice(context)) * 0.12);
			int padding_icon = (int) ((width_icon_comppass) * 0.4);

			int right = padding_icon * 5;
			int bottom = (int) ((padding_icon) * 0.5);

			// Stored in a static field so that setCompassMode can find the button image through
			// MenuManager.getMe().findViewById.
			id_location_button = Utils.getNumberId();

			LinearLayout layout_general = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, -1, -1, 0,
					0, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);

			Layout_Fondo.addView(layout_general);


			LinearLayout layout_alignLocationCompas = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, context, width_icon_comppass,
					height_icon_comppass, 0, 0, bottom, right, Gravity.BOTTOM | Gravity.RIGHT);

			layout_general.addView(layout_alignLocationCompas);

			layout_alignLocationCompas.addView(FuncionesMaps.LayoutRotateBrujula(context, width_icon_comppass,
					height_icon_comppass, padding_icon, id_location_button));

			// Toggles the compass-following mode
			layout_alignLocationCompas.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {

					if (active_compass_mode) {
						setCompassMode(false, id_location_button);
					} else {
						setCompassMode(true, id_location_button);
					}

				}
			});

		} catch (Exception e3) {

			// If the compass button cannot be built, the map layout is still returned without it.
			Logger.debugSR1_Full("PARQUES", "LayoutRotateBrujula ERROR: " + e3.toString(), "");
		}

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	/**
	 * Prepares marker icons before the map exists, then requests the map. onMapReady continues the
	 * setup.
	 */
	public void InicializarMapa() {
		Logger.debugSR1_Full("BUG_BACK_MAP", " InicializarMapa", "");
		try {
			// If tempBMP is null, scaling throws, the error is ignored and tempBMP stays null.
			tempBMP = Bitmap.createScaledBitmap(tempBMP, Clase_Configuracion.getSizeMarker(context),
					Clase_Configuracion.getSizeMarker(context), true);
		} catch (Exception e5) {
		}

		// Point types 1 and 2 use tempBMP as the marker image. Other types start with a
		// transparent square, and CargarPunto later loads a real image for types 0 and 3. An empty
		// list also gets the transparent square.
		if (ArrayListMaps != null && ArrayListMaps.size() > 0) {
			if (ArrayListMaps.get(0).getType() == 1 || ArrayListMaps.get(0).getType() == 2) {
				try {
					tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
					tempBMP_static = tempBMP;
				} catch (Exception e4) {
					// Fallback when the descriptor from tempBMP cannot be built: a transparent
					// square of the marker size.
					tempBMP_Icon = BitmapDescriptorFactory
							.fromBitmap(Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context),
									Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888));
					tempBMP_static = tempBMP;
				}
			} else {
				tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context),
						Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888));
				tempBMP_static = tempBMP;

			}
		} else {
			tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(Clase_Configuracion.getSizeMarker(context),
					Clase_Configuracion.getSizeMarker(context), Bitmap.Config.ARGB_8888));
			tempBMP_static = tempBMP;
		}

		// Only template 7 gets an arrow placeholder. setCompassMode gives it to the user marker
		// before that marker's image loads.
		if (id_Template == 7) {
			tempBMP_Icon_Arrow = BitmapDescriptorFactory.fromBitmap(Bitmap.createBitmap(Clase_Configuracion.getSizeArrow(context),
					Clase_Configuracion.getSizeArrow(context), Bitmap.Config.ARGB_8888));
		}

		try {
			// onMapReady is called on this instance. If fragment is null, the exception is
			// swallowed and the map never loads.
			fragment.getMapAsync(this);
		} catch (Exception e) {
		}
	}

	/**
	 * Balloon for TIPO_SIN_GLOBO. Returning an empty view instead of null stops the map from
	 * drawing its default info window.
	 */
	public View CargarNoGlobo() {

		RelativeLayout head_layout = new RelativeLayout(context);
		LinearLayout.LayoutParams head_layout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		head_layout.setLayoutParams(head_layout_layoutparams);

		return head_layout;

	}

	/**
	 * Balloon for template 7. Example at 1080 px: the balloon is 540 × 270 px and margin is 21 px.
	 * The bottom padding of 63 px leaves space at the balloon's lower edge. Text width is 498 px
	 * and inner height is 186 px. With a linked service, the icon column takes 124 px, the text
	 * takes 373 px and the icon is 86 px.
	 */
	public static View CargarGloboTemplateParques(JSONObject json_new) {

		int globo_width = (int) (Utils.getWidthDevice(context) * (0.500));
		int globo_heigth = (int) (globo_width * (0.50));

		String name = "";
		String level_name = "";

		try {
			// getString throws on a missing key. The remaining reads are then skipped and the
			// strings keep their empty defaults.
			name = json_new.getString("name");
			json_new.getString("description");
			level_name = json_new.getString("level_name");

		} catch (Exception e1) {
			e1.printStackTrace();
		}

		LinearLayout head_layout = new LinearLayout(context);
		LinearLayout.LayoutParams head_layout_layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		head_layout.setOrientation(LinearLayout.VERTICAL);
		head_layout.setLayoutParams(head_layout_layoutparams);

		// Globo

		RelativeLayout globo = new RelativeLayout(context);
		RelativeLayout.LayoutParams globo_layoutparams = new RelativeLayout.LayoutParams(globo_width, globo_heigth);
		globo.setLayoutParams(globo_layoutparams);
		globo.setBackgroundResource(R.drawable.balloon);
		int margin = (int) (Utils.getWidthDevice(context) * (0.02));
		globo.setPadding(margin, margin, margin, margin * 3);

		head_layout.addView(globo);

		int ancho_texto = globo_width - margin * 2;
		globo_heigth = globo_heigth - margin * 4;

		int ancho_imagen = 0;

		// Reserve a quarter of the width for the info icon when the point links to a service
		try {
			// A service of "-1" means the point links to nothing. TIPO_PADDING also drops the
			// icon, which matches info_load_push_ballon opening nothing in that mode.
			if (!json_new.getString("service").equals("-1") && tipo != TIPO_PADDING) {
				double ancho_disponible = ancho_texto;
				ancho_imagen = (int) ((ancho_disponible * (0.25)));
				ancho_texto = (int) ((ancho_disponible * (0.75)));
			}
		} catch (Exception e) {
			// A missing "service" key leaves the icon column at zero width.
			ancho_imagen = 0;
		}

		LinearLayout IN_LinearLayout_Resultados = new LinearLayout(context);
		RelativeLayout.LayoutParams RelativeLayout_R_IN_LinearLayout_imagen_resultados = new RelativeLayout.LayoutParams(globo_width, globo_heigth);
		RelativeLayout_R_IN_LinearLayout_imagen_resultados.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		IN_LinearLayout_Resultados.setOrientation(LinearLayout.VERTICAL);
		IN_LinearLayout_Resultados.setLayoutParams(RelativeLayout_R_IN_LinearLayout_imagen_resultados);

		// contenedor resultado
		globo.addView(IN_LinearLayout_Resultados);

		// Row holding the text column first and the icon column second. Both columns use the inner
		// height.
		LinearLayout IN_LinearLayout_imagen_resultados = (LinearLayout) Utils_componets_View.getView(8, context, globo_width, globo_heigth, Gravity.CENTER_VERTICAL);
		IN_LinearLayout_Resultados.addView(IN_LinearLayout_imagen_resultados);

		LinearLayout IN_LinearLayout_contenedor_texto_resultado = (LinearLayout) Utils_componets_View.getView(0, context, (ancho_texto), globo_heigth,
				Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
		IN_LinearLayout_imagen_resultados.addView(IN_LinearLayout_contenedor_texto_resultado);

		LinearLayout IN_LinearLayout_contenedor_imagen_resultado = (LinearLayout) Utils_componets_View.getView(0, context, ancho_imagen, globo_heigth,
				Gravity.CENTER);
		IN_LinearLayout_imagen_resultados.addView(IN_LinearLayout_contenedor_imagen_resultado);

		TextView Txt_Rsultado_contenedor = new TextView(context);
		LinearLayout.LayoutParams LinearLayout_R_txt_nombre_resultado = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);

		Txt_Rsultado_contenedor.setLayoutParams(LinearLayout_R_txt_nombre_resultado);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", Txt_Rsultado_contenedor, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
		Txt_Rsultado_contenedor.setText((name));
		UtilsTextView.setTextParques(Txt_Rsultado_contenedor, name, true, context, false);
		IN_LinearLayout_contenedor_texto_resultado.addView(Txt_Rsultado_contenedor);

		// The subtitle row is added only when checkStr accepts level_name. Otherwise the name
		// fills the text column alone.
		if (Utils.checkStr(level_name)) {

			TextView Txt_Rsultado_contenedor_level_name = new TextView(context);
			LinearLayout.LayoutParams LinearLayout_R_txt_Txt_Rsultado_contenedor_level_name = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The bottom margin is 20% of the inner height. Example: 186 px inner height gives 37
			// px.
			LinearLayout_R_txt_Txt_Rsultado_contenedor_level_name.setMargins(0, 0, 0, (int) (globo_heigth * 0.20));

			Txt_Rsultado_contenedor_level_name.setLayoutParams(LinearLayout_R_txt_Txt_Rsultado_contenedor_level_name);
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT",
					Txt_Rsultado_contenedor_level_name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0,
					0);
			Txt_Rsultado_contenedor_level_name.setText((level_name));
			UtilsTextView.setTextParques(Txt_Rsultado_contenedor_level_name, level_name, false, context, false);
			IN_LinearLayout_contenedor_texto_resultado.addView(Txt_Rsultado_contenedor_level_name);

		}

		try {

			if (!json_new.getString("service").equals("-1") && tipo != TIPO_PADDING) {
				Logger.debugSR1_Basic("MAP", "ICONO1 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
				CacheImageView IMAGEN_VIEW_RESULT_SEARCH = (CacheImageView) Utils_componets_View.getView_Key_MargenFull(4, context,
						(int) (ancho_imagen * (0.70)), (int) (ancho_imagen * (0.70)), "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE", 10,
						0, 0, 0, 0, Gravity.CENTER);

				IMAGEN_VIEW_RESULT_SEARCH.setAdjustViewBounds(true);
				IMAGEN_VIEW_RESULT_SEARCH.setImageResource(R.drawable.icon_info);
				IN_LinearLayout_contenedor_imagen_resultado.addView(IMAGEN_VIEW_RESULT_SEARCH);
			}

		} catch (Exception e) {

		}

		return head_layout;

	}

	/**
	 * Balloon for template 4. Example at 1080 px: the background image is 432 px wide, the text
	 * column is 324 px wide and the row is 183 px tall. With no service ("-1"), only the centered
	 * name is shown, in up to two lines. Otherwise the name is shown with a description line
	 * (PADDING), a navigation icon (ICONO_HOWTOGET) or a more-info icon (any other mode).
	 */
	public View CargarGlobo(String json_text_temp, Marker marker) {

		int globo_width = (int) ((Utils.getWidthDevice(context)) * 0.40);
		int globo_heigth = (int) ((Utils.getWidthDevice(context)) * 0.17);
		int max_line = 1;

		// In navigation mode the name may wrap to a second line, because no description line
		// follows it.
		if (tipo == TIPO_ICONO_HOWTOGET) {
			max_line = 2;
		}

		RelativeLayout head_layout = new RelativeLayout(context);
		LinearLayout.LayoutParams head_layout_layoutparams = new LinearLayout.LayoutParams(globo_width, LinearLayout.LayoutParams.WRAP_CONTENT);

		head_layout.setLayoutParams(head_layout_layoutparams);

		CacheImageView head_imageView = new CacheImageView(context);
		LinearLayout.LayoutParams head_imageView_layoutparams = new LinearLayout.LayoutParams(globo_width, LinearLayout.LayoutParams.WRAP_CONTENT);
		head_imageView.setLayoutParams(head_imageView_layoutparams);
		head_imageView.setImageResource(R.drawable.globo_);
		head_imageView.setAdjustViewBounds(true);
		head_layout.addView(head_imageView);

		Logger.debugSR1_Full("VIEW_CONCIERGE", "json: " + json_text_temp, "");

		try {
			JSONObject json_new = new JSONObject(json_text_temp);


			// "service" comes from the snippet that CargarPunto built from the point's
			// getService().
			if (!json_new.getString("service").equals("-1")) {

				LinearLayout linear_layout_info = new LinearLayout(context);
				LinearLayout.LayoutParams linear_layout_info_layoutparams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.30), globo_heigth);
				linear_layout_info.setGravity(Gravity.CENTER | Gravity.LEFT);
				linear_layout_info.setLayoutParams(linear_layout_info_layoutparams);
				linear_layout_info.setOrientation(LinearLayout.VERTICAL);

				head_layout.addView(linear_layout_info);


				// Globo
				TextView info_txt_name = new TextView(context);
				RelativeLayout.LayoutParams info_txt_name_layoutparams = new RelativeLayout.LayoutParams((int) ((Utils.getWidthDevice(context)) * 0.30), LinearLayout.LayoutParams.WRAP_CONTENT);
				info_txt_name_layoutparams.setMargins(0, 0, (int) (Utils.getWidthDevice(context) * 0.025), 0);
				info_txt_name.setLayoutParams(info_txt_name_layoutparams);
				info_txt_name_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				info_txt_name.bringToFront();
				linear_layout_info.addView(info_txt_name);
				Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("name"), context,
						"TITLE_SPEECH_BUBBLE_MAP_FONT", info_txt_name, 4, Gravity.CENTER | Gravity.LEFT,
						Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
				info_txt_name.setMaxLines(max_line);
				info_txt_name.setEllipsize(TextUtils.TruncateAt.END);

				if (tipo == TIPO_PADDING) {

					// Globo
					TextView info_txt_description = new TextView(context);
					RelativeLayout.LayoutParams info_txt_description_layoutparams = new RelativeLayout.LayoutParams((int) ((Utils.getWidthDevice(context)) * 0.30), LinearLayout.LayoutParams.WRAP_CONTENT);
					info_txt_description_layoutparams.setMargins(0, 0, (int) (Utils.getWidthDevice(context) * 0.025), 0);
					info_txt_description.setLayoutParams(info_txt_description_layoutparams);
					info_txt_name_layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					info_txt_description.bringToFront();
					linear_layout_info.addView(info_txt_description);
					Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("description"), context,
							"SUBTITLE_SPEECH_BUBBLE_MAP_FONT", info_txt_description, 4, Gravity.CENTER | Gravity.LEFT,
							Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
					info_txt_description.setMaxLines(1);
					info_txt_description.setEllipsize(TextUtils.TruncateAt.END);

				} else if (tipo == TIPO_ICONO_HOWTOGET) {

					CacheImageView head_imageView2 = new CacheImageView(context);
					head_imageView2.setId(Utils.getNumberId());
					RelativeLayout.LayoutParams head_imageView_layoutparams2 = new RelativeLayout.LayoutParams((int) ((Utils.getWidthDevice(context)) * 0.10),
							(int) ((Utils.getWidthDevice(context)) * 0.08));
					// The icon's left margin equals the 30% text column width, so the icon sits to
					// the right of the text.
					head_imageView_layoutparams2.setMargins((int) ((Utils.getWidthDevice(context)) * 0.30), (int) ((Utils.getWidthDevice(context)) * 0.045),
							(int) ((Utils.getWidthDevice(context)) * 0.030), (int) ((Utils.getWidthDevice(context)) * 0.030));

					head_imageView2.setLayoutParams(head_imageView_layoutparams2);
					head_layout.addView(head_imageView2);

					// The navigation icon image is fetched by id through the cache view, which is
					// also given the marker.
					head_imageView2.setImageByIdMarkerShow(marker, head_imageView2, context, String.valueOf(
							Funciones_Utilidades.GetIDForKey("MAPS_NAVIGATION_ICON_IMAGE")),
							Utils.getTamanioImageDownload(1, context), (int) ((Utils.getWidthDevice(context)) * 0.10),
							(int) ((Utils.getWidthDevice(context)) * 0.10), 0, true, 5, 1, 0, 0, 20);

				}else if (tipo != TIPO_PADDING){
					CacheImageView head_imageView2 = new CacheImageView(context);
					RelativeLayout.LayoutParams head_imageView_layoutparams2 = new RelativeLayout.LayoutParams((int) ((Utils.getWidthDevice(context)) * 0.10),
							(int) ((Utils.getWidthDevice(context)) * 0.08));
					head_imageView_layoutparams2.setMargins((int) ((Utils.getWidthDevice(context)) * 0.30), (int) ((Utils.getWidthDevice(context)) * 0.045),
							(int) ((Utils.getWidthDevice(context)) * 0.030), (int) ((Utils.getWidthDevice(context)) * 0.030));

					head_imageView2.setLayoutParams(head_imageView_layoutparams2);
					head_layout.addView(head_imageView2);

					Logger.debugSR1_Basic("MAP", "ICONO2 MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE");
					// Same placement as the navigation icon, but with the more-info image key.
					head_imageView2.setImageByIdMarkerShow(marker, head_imageView2, context, String.valueOf(
							Funciones_Utilidades.GetIDForKey("MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE")),
							Utils.getTamanioImageDownload(1, context), (int) ((Utils.getWidthDevice(context)) * 0.10),
							(int) ((Utils.getWidthDevice(context)) * 0.10), 0, true, 5, 1, 0, 0, 20);

				}

			} else {

				Logger.debugSR1_Full("VIEW_CONCIERGE", "else, json_new.getString(service): " + json_new.getString("service"), "");

				TextView info_txt_temp = new TextView(context);
				// Without a service, the name fills the whole 40% × 17% balloon area, centered and
				// limited to two lines.
				LinearLayout.LayoutParams info_txt_layoutparams = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) * 0.40), (int) (Utils.getWidthDevice(context) * 0.17));

				info_txt_layoutparams.setMargins((int) (Utils.getWidthDevice(context) * 0.025), 0, (int) (Utils.getWidthDevice(context) * 0.025), 0);
				info_txt_temp.setLayoutParams(info_txt_layoutparams);
				info_txt_temp.setGravity(Gravity.CENTER);
				info_txt_temp.bringToFront();
				head_layout.addView(info_txt_temp);
				Funciones_Utilidades.Pon_Atributos_texto_Full(json_new.getString("name"), context, "TITLE_SPEECH_BUBBLE_MAP_FONT",
						info_txt_temp, 4, Gravity.CENTER, 0, 0, 0, 0);
				info_txt_temp.setMaxLines(2);
				info_txt_temp.setEllipsize(TextUtils.TruncateAt.END);

			}

		} catch (Exception e) {
			// Any JSON error leaves the balloon with only its background image.
			e.printStackTrace();
		}

		return head_layout;

	}

	/**
	 * Adds one marker for ArrayListMaps[punto]. Its snippet is a JSON string with every value
	 * stored as a string. The info window and tap handlers read the marker's data back from that
	 * snippet, so these keys must match what they read.
	 */
	public void CargarPunto(int punto) {

		try {

			JSONObject json = new JSONObject();
			json.put("id", String.valueOf(ArrayListMaps.get(punto).getId()));
			json.put("name", String.valueOf(ArrayListMaps.get(punto).getName()));
			json.put("description", String.valueOf(ArrayListMaps.get(punto).getDescription()));
			json.put("module", String.valueOf(ArrayListMaps.get(punto).getModule()));
			json.put("service", String.valueOf(ArrayListMaps.get(punto).getService()));
			json.put("id_imagen", String.valueOf(ArrayListMaps.get(punto).getId_imagen()));

			// A failure on the coordinate keys leaves them out of the snippet. In that case
			// info_load_push_ballonHowTo cannot open directions for the marker.
			try {
				json.put("latitud", String.valueOf(ArrayListMaps.get(punto).getLatitud()));
				json.put("longitud", String.valueOf(ArrayListMaps.get(punto).getLongitud()));
			} catch (Exception e) {
			}

			try {
				// When a base bitmap exists, the point's order number is drawn onto tempBMP_static
				// and becomes the icon. If drawing fails, tempBMP_Icon keeps its previous value.
				if (tempBMP != null) {
					Logger.debugSR1_Full("VIEW_CONCIERGE", "ArrayListMaps.get(punto).getOrder(): " + ArrayListMaps.get(punto).getOrder(),"");
					tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(drawTextToBitmap(context, ArrayListMaps.get(punto).getOrder(), tempBMP_static));
				}

			} catch (Exception e1) {
			}

			// Double.valueOf throws on a non-numeric coordinate. The outer catch then skips the
			// point, so it is added neither to ListaDistancia nor to the map.
			LatLng templl = new LatLng(Double.valueOf(ArrayListMaps.get(punto).getLatitud()),
					Double.valueOf(ArrayListMaps.get(punto).getLongitud()));

			ListaDistancia.add(templl);

			Marker marker = map.addMarker(new MarkerOptions().position(templl).title(ArrayListMaps.get(punto).getName())
					.snippet(json.toString()).icon(tempBMP_Icon));

			CacheGenericView cacheGenericView_markerView = new CacheGenericView(context);

			// Types 0 and 3 replace the icon with a downloaded image. An id_icon of -1 selects the
			// image configured under the default map icon key.
			if (ArrayListMaps.get(punto).getType() == 0 || ArrayListMaps.get(punto).getType() == 3) {

				try {
					if (ArrayListMaps.get(punto).getId_icon() == -1) {
						cacheGenericView_markerView.setImageByIdMarker(marker, context,
								Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"),
								Utils.getTamanioImageDownload(1, context), Clase_Configuracion.getSizeMarker(context),
								Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
					} else {
						cacheGenericView_markerView.setImageByIdMarker(marker, context,
								String.valueOf(ArrayListMaps.get(punto).getId_icon()),
								Utils.getTamanioImageDownload(1, context), Clase_Configuracion.getSizeMarker(context),
								Clase_Configuracion.getSizeMarker(context), 0, true, 5, 3, 1, 1);
					}

				} catch (Exception e2) {
				}

			}

			// Only markers that made it through are listed, in ArrayListMaps order.
			listaMarker.add(marker);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Markers of the current load. Each CargarPuntosMapa call recreates the list.
	 */
	public ArrayList<Marker> listaMarker;

	/**
	 * Requires a non-null map: the listener setup after the loop dereferences it. The panel value
	 * is passed on to centerIncidentRouteOnMap.
	 */
	public void CargarPuntosMapa(int panel, int module, int service) {

		Logger.debugSR1_Full("BUG_BACK_MAP", " CargarPuntosMapa", "");


		try {
			if (map != null) {
				try {
					map.clear();
					// Clearing the map also removed the user arrow, so compass mode adds it again.
					marker_user = null;
					// setCompassMode adds the arrow again one second later, and only if
					// marker_user is still null then.
					if (active_compass_mode) {
						setCompassMode(true, id_location_button);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e2) {
		}

		// Both lists are reset before the points are posted, so stale positions do not affect the
		// camera fit.
		listaMarker = new ArrayList<Marker>();
		ListaDistancia = new ArrayList<LatLng>();

		try {
			for (int punto = 0; punto < ArrayListMaps.size(); punto++) {

				final int mpunto = punto;

				// runOnUiThread runs the task at once when already on the UI thread, as it is when
				// called from onMapReady. ListaDistancia is then complete before the camera fit at
				// the end. From another thread, the points are queued instead.
				MenuManager.getMe().runOnUiThread(new Runnable() {
					public void run() {

						CargarPunto(mpunto);

					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A non-null getInfoWindow result replaces the whole window. A null result falls through
		// to getInfoContents, which also returns null, so the map draws its default window with
		// the title and the raw JSON snippet. That happens for other templates and on errors.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			public View getInfoWindow(Marker marker) {

				View View_return = null;

				try {

					// TIPO_SIN_GLOBO gets an empty view. Otherwise the template picks the balloon
					// builder, and only ids 4, 5 and 7 produce one.
					if (tipo != TIPO_SIN_GLOBO) {

						try {

							JSONObject json = new JSONObject(marker.getSnippet().toString());

							if (id_Template == 4) {
								View_return = CargarGlobo(json.toString(),marker);

							} else if (id_Template == 5) {
								View_return = Gestion_View_Lobby.Load_View_Globo_Mapa(context, json.toString(), tipo,
										marker);
							} else if (id_Template == 7) {
								View_return = CargarGloboTemplateParques(json);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						View_return = CargarNoGlobo();
					}

				} catch (Exception e) {
				}

				return View_return;
			}

			public View getInfoContents(Marker marker) {

				return null;
			}

		});

		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {
				try {

					// The camera is centered `offset` px above the marker, so the marker sits that
					// far below the screen center and its balloon has room above it. Example: at
					// 1080 px the offset is 216 px.
					int offset = (int) ((Utils.getWidthDevice(context)) * (0.200));

					// Center the camera slightly above the marker so the balloon fits on screen
					LatLng markerLatLng = marker.getPosition();
					Point markerScreenPosition = map.getProjection()
							.toScreenLocation(markerLatLng);
					Point pointHalfScreenAbove = new Point(markerScreenPosition.x,
							markerScreenPosition.y - offset);

					LatLng aboveMarkerLatLng = map.getProjection()
							.fromScreenLocation(pointHalfScreenAbove);

					CameraUpdate center = CameraUpdateFactory.newLatLng(aboveMarkerLatLng);

					map.animateCamera(center);

					marker.showInfoWindow();

				} catch (Exception e) {
				}

				// Returning true suppresses the map's default tap behaviour. That is why this
				// handler moves the camera and opens the window itself.
				return true;
			}
		});


		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			public void onInfoWindowClick(Marker marker) {


				// Template 4 opens external directions in ICONO_HOWTOGET mode and a service screen
				// otherwise. Template 5 delegates to the lobby handler. Template 7 always tries
				// the service screen.
				if (id_Template == 4) {
					if (tipo==TIPO_ICONO_HOWTOGET){
						info_load_push_ballonHowTo(marker);
					}else{
						info_load_push_ballon(marker);
					}

				} else if (id_Template == 5) {
					try {
						Gestion_View_Lobby.Info_Load_Push_Ballon(marker);
					} catch (Exception e) {
					}

				} else if (id_Template == 7) {
					info_load_push_ballon(marker);
				}

			}
		});


		// Runs after every marker is added, so the camera fit covers all points.
		centerIncidentRouteOnMap(ListaDistancia, panel);

	}


	/**
	 * Opens the service screen, when there is one, and also external directions for the same
	 * marker.
	 */
	public static void info_load_push_ballon_howto_or_service(final Marker marker) {

		info_load_push_ballon(marker);
		info_load_push_ballonHowTo(marker);

	}

	/**
	 * Reads the position and name from the snippet and opens external directions. A missing key
	 * throws and nothing opens.
	 */
	public static void info_load_push_ballonHowTo(final Marker marker) {
		try {

			JSONObject json_new = new JSONObject(marker.getSnippet().toString());

			String latitud = json_new.getString("latitud");
			String name = json_new.getString("name");
			String longitud = json_new.getString("longitud");

			FuncionesHowToGet.OpenGoogleMaps(String.valueOf(latitud), String.valueOf(longitud), name, 1);

		} catch (Exception e2) {

			e2.printStackTrace();

		}

	}

	/**
	 * A service of "-1" or TIPO_PADDING opens nothing. Otherwise a navigation entry is stored and
	 * the matching screen is shown. Module 43 uses screen 88 and also passes the point id as the
	 * catalog item; every other module uses screen 59.
	 */
	public static void info_load_push_ballon(final Marker marker) {
		try {

			try {

				JSONObject json_new = new JSONObject(marker.getSnippet().toString());

				if (json_new.getString("service").equals("-1")) {

				} else {

					if (!json_new.getString("service").equals("-1")) {
						Boolean mapa_show = false;

						if (tipo == TIPO_PADDING) {
							mapa_show = true;
						}

						if (!mapa_show) {


							TreeMap<String, String> dataBundele = new TreeMap<>();
							// Llenar dato
							dataBundele.put("module", json_new.getString("module"));
							dataBundele.put("item", json_new.getString("service"));
							dataBundele.put("map", String.valueOf("0"));
							dataBundele.put("titulo", "");


							// Integer.valueOf throws for a non-numeric module, and no screen
							// opens.
							if(Integer.valueOf(json_new.getString("module"))==43){

								dataBundele.put("item_catalogo", json_new.getString("id"));
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(88, 0, dataBundele));
								ManagerInterno.show(88, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(88));

							}else{
								Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, dataBundele));
								ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));

							}




						}

					}

				}

			} catch (Exception e1) {
				e1.printStackTrace();
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

	}

	/**
	 * Positions of the points added in the current load. Both camera-fit methods read it.
	 */
	public ArrayList<LatLng> ListaDistancia = new ArrayList<LatLng>();

	/**
	 * Fits the camera to every point with a padding of one eighth of the device width. The 1 ms
	 * animation makes the move effectively instant.
	 */
	public void centerMAP() {

		try {


			if (ListaDistancia.size() > 0) {
				// These integer sentinels lie far outside any latitude or longitude, so the first
				// point sets both the minimum and the maximum. Example: points (10,20) and (12,18)
				// give a box from (10,18) to (12,20).
				double minLatitude = Integer.MAX_VALUE;
				double maxLatitude = Integer.MIN_VALUE;
				double minLongitude = Integer.MAX_VALUE;
				double maxLongitude = Integer.MIN_VALUE;
				// Calculate the max and min longitudes and latitudes.
				for (LatLng stop : ListaDistancia) {

					maxLatitude = Math.max(stop.latitude, maxLatitude);
					minLatitude = Math.min(stop.latitude, minLatitude);
					maxLongitude = Math.max(stop.longitude, maxLongitude);
					minLongitude = Math.min(stop.longitude, minLongitude);
				}

				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder = builder.include(new LatLng(maxLatitude, maxLongitude));
				builder = builder.include(new LatLng(minLatitude, minLongitude));

				int paddingRight = (Utils.getWidthDevice(context) / 8);


				// If the fit leaves the zoom above the configured level, as with a single point,
				// onFinish zooms back out to that level.
				map.animateCamera(
						CameraUpdateFactory.newLatLngBounds(builder.build(), paddingRight),
						1, new GoogleMap.CancelableCallback() {

							@Override
							public void onFinish() {

								if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
									map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
									LatLng_ = map.getCameraPosition().target;

								}

							}

							@Override
							public void onCancel() {

							}
						});

			}

		} catch (Exception e) {
		}
	}

	/**
	 * Same fit as centerMAP, but the padding comes from the measured map container width and the
	 * animation lasts 3 ms. It then loads overlay 0 when the rules below allow it.
	 */
	public void centerIncidentRouteOnMap(List<LatLng> routeStops, int panel) {

		try {

			Logger.debugSR1_Full("BUG_BACK_MAP", " centerIncidentRouteOnMap", "");

			if (map != null) {

				if (routeStops.size() > 0) {
					double minLatitude = Integer.MAX_VALUE;
					double maxLatitude = Integer.MIN_VALUE;
					double minLongitude = Integer.MAX_VALUE;
					double maxLongitude = Integer.MIN_VALUE;
					// Calculate the max and min longitudes and
					// latitudes.
					for (LatLng stop : routeStops) {

						maxLatitude = Math.max(stop.latitude, maxLatitude);
						minLatitude = Math.min(stop.latitude, minLatitude);
						maxLongitude = Math.max(stop.longitude, maxLongitude);
						minLongitude = Math.min(stop.longitude, minLongitude);
					}

					LatLngBounds.Builder builder = new LatLngBounds.Builder();
					builder = builder.include(new LatLng(maxLatitude, maxLongitude));
					builder = builder.include(new LatLng(minLatitude, minLongitude));

					// Example: a 1080 px wide container gives 135 px padding on every side of the
					// box.
					int paddingRight = (Layout_Fondo_Map.getWidth() / 8);


					// For PADDING mode, or when the first point is type 2, the bottom 65% of the
					// device height is reserved. Points are then framed in the top part of the
					// map. The padding stays set on the map until it is changed again.
					if (tipo == TIPO_PADDING || (ArrayListMaps.get(0).getType() == 2)) {
						map.setPadding(0, 0, 0, (int) (Utils.getHeightDevice(context) * 0.65));
					}


					map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), paddingRight),
							3, new GoogleMap.CancelableCallback() {

								@Override
								public void onFinish() {

									// The map is checked for null again because onDestroy may
									// clear it before the animation ends.
									if (map != null && map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
										map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
										LatLng_ = map.getCameraPosition().target;

									}

								}

								@Override
								public void onCancel() {

								}
							});

					// An overlay is loaded for types 1 and 2, for every type under template 5, and
					// for type 0. Other types under other templates get no overlay.
					if (ArrayListMaps.get(0).getType() == 1 || ArrayListMaps.get(0).getType() == 2) {

						CargarOverlay(0);

					} else {

						if (TemplateType.getTemplateEstablishment() == 5) {
							CargarOverlay(0);
						} else if (ArrayListMaps.get(0).getType() == 0) {
							CargarOverlay(0);
						}

					}

				}

			}


		} catch (Exception e3) {
		}

	}

	/**
	 * Returns a copy of `bitmap` with gText drawn center-aligned. Template 4 draws at x = width/2
	 * − 6% of width, y = height/2. Template 7 uses y = height/3. Template 5 returns the plain
	 * copy. Example for a 100 px square: x = 44, y = 50 for template 4 or 33 for template 7. A
	 * null bitmap yields null.
	 */
	@SuppressWarnings("deprecation")
	public static Bitmap drawTextToBitmap(Context gContext, int gText, Bitmap bitmap) {
		Bitmap return_bitmap = null;

		try {
			String text = String.valueOf(gText);

			return_bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas temcanvas = new Canvas(return_bitmap);
			// The source is drawn first, so the number is painted over the marker image.
			temcanvas.drawBitmap(bitmap, 0f, 0f, null);

			// new antialised Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			paint.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(gContext, key_font_points));
			paint.setColor(Funciones_Utilidades.ObtenerColorFontKey(gContext, key_font_points));
			paint.setTextSize(PixelUtil.dpToPxFactor(gContext,
					Funciones_Utilidades.ObtenerSizebyKey(gContext, key_font_points)));

			// text align
			paint.setTextAlign(Paint.Align.CENTER);

			// The whole bitmap is given as the area for the text.
			Rect rect_padding_multiline = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

			paint.setLinearText(true);

			if (id_Template == 4) {

				int displacement = (int) (bitmap.getWidth() * (0.06));

				UtilsDraw.drawMultilineText(text, ((bitmap.getWidth() / 2) - displacement), (bitmap.getHeight() / 2),
						paint, temcanvas, PixelUtil.dpToPxFactor(gContext,
								Funciones_Utilidades.ObtenerSizebyKey(gContext, key_font_points)),
						rect_padding_multiline, 1, 1);

			} else if (id_Template == 5) {

			} else if (id_Template == 7) {

				int displacement = (int) (bitmap.getWidth() * (0.06));
				UtilsDraw.drawMultilineText(text, ((bitmap.getWidth() / 2) - displacement), (bitmap.getHeight() / 3),
						paint, temcanvas, PixelUtil.dpToPxFactor(gContext,
								Funciones_Utilidades.ObtenerSizebyKey(gContext, key_font_points)),
						rect_padding_multiline, 1, 1);

			}

		} catch (Exception e4) {
		}

		return return_bitmap;
	}

	/**
	 * Fetches the overlay metadata for `position`. Its image is requested at device width in both
	 * dimensions and delivered to me.resultBitmap.
	 */
	public void CargarOverlay(int position) {

		try {
			overlay = Funciones_Utilidades.Obtener_Datos_Overlays_Level(context, position);

			if (overlay != null) {

				int type_imagen_factor = 2;

				int width = Utils.getWidthDevice(context);
				int Height = width;

				CacheImageView cacheImageView__ = new CacheImageView(context);

				cacheImageView__.setImageByOverlay(context, String.valueOf(overlay.getimage()),
						Utils.getTamanioImageDownload(1, context), width, Height, 0,
						true, type_imagen_factor, 0, 1, 0, me);


			}

		} catch (Exception e) {
		}
	}

	/**
	 * Stretches the loaded image over the overlay's southwest and northeast corners, fully opaque.
	 * LatLngBounds throws if the southwest latitude is above the northeast one, and then no
	 * overlay is added.
	 */
	@Override
	public void resultBitmap(Bitmap mbitmap, String id_viewC) {

		try {

			if (map != null && overlay != null) {
				LatLng twolocation = new LatLng(overlay.getneLatitude(), overlay.getneLongitude());
				LatLng twolocation2 = new LatLng(overlay.getswLatitude(), overlay.getswLongitude());

				LatLngBounds gg = new LatLngBounds(twolocation2, twolocation);

				map.addGroundOverlay(new GroundOverlayOptions()
						.image(BitmapDescriptorFactory.fromBitmap(mbitmap)).positionFromBounds(gg)
						.transparency(0f));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}


	}


	/**
	 * Enabling needs a known user location: otherwise nothing happens and the flag does not
	 * change. With a location, the camera zooms to the user. A second later, on the UI thread, the
	 * arrow marker is added, its image is loaded, the sensors are registered, the button shows its
	 * following image and the flag is set.
	 */
	public static void setCompassMode(boolean enable, final int id_location_button) {

		int width_icon_comppass = (int) ((Utils.getWidthDevice(context)) * 0.10);
		int height_icon_comppass = (int) ((Utils.getWidthDevice(context)) * 0.10);

		try {
			// Removing the listeners first stops a second enable from registering them twice.
			sensorManager.unregisterListener(sensorEventListener,
					accelerometer);
			sensorManager.unregisterListener(sensorEventListener,
					magnetometer);
		} catch (Exception e) {
		}

		if (enable) {

			if (map != null && map.getMyLocation() != null) {

				CameraUpdate center = CameraUpdateFactory.newLatLngZoom(
						new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()),
						Funciones_Utilidades.getZoomLevel(context));

				map.animateCamera(center, null);

				// The handler posts to the looper of the calling thread. The runnable is also sent
				// to the UI thread, where markers and views must be changed.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {

						// The delayed code
						if (marker_user == null) {

							MenuManager.getMe().runOnUiThread(new Runnable() {
								public void run() {

									if (map != null && map.getMyLocation() != null) {

										Logger.debugSR1_Full("PARQUES", "setCompassMode DENTRO DE map.getMyLocation()!=null", "");

										MarkerOptions help = new MarkerOptions();
										help.icon(tempBMP_Icon_Arrow);

										// A flat marker anchored at its center turns with the map
										// surface and pivots on the user's exact position.
										help.flat(true);
										help.anchor(0.5f, 0.5f);

										help.position(
												new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()));

										marker_user = map.addMarker(help);

										CacheGenericView cacheImageView_i = new CacheGenericView(context);

										cacheImageView_i.setImageByIdMarker(marker_user ,context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_MARKER_IMAGE"),
												Utils.getTamanioImageDownload(1, context), Clase_Configuracion.getSizeArrow(context), Clase_Configuracion.getSizeArrow(context), 0,
												true, 5, 3, 1, 1);

										// The flag and the button image change only when the
										// sensor manager exists. Without it, the arrow is shown
										// but never rotates.
										if (sensorManager != null) {
											sensorManager.registerListener(sensorEventListener,
													accelerometer, SensorManager.SENSOR_DELAY_GAME);
											sensorManager.registerListener(sensorEventListener,
													magnetometer, SensorManager.SENSOR_DELAY_GAME);

											CacheImageView cacheImageViewTemp = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
											cacheImageViewTemp.setImageById_Mode(context, String.valueOf(
														Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_FOLLOWING_IMAGE")),
													Utils.getTamanioImageDownload(1, context), width_icon_comppass, height_icon_comppass, 0,
													true, 3, 3, 0, 0, 0, false);

											active_compass_mode = true;
										}
									}

								}
							});

						}

					}
				}, 1000L);
			}
		} else {

			// The flag is cleared first, so the camera listener stops checking the distance.
			active_compass_mode = false;

			try {
				marker_user.remove();
				marker_user = null;
				sensorManager.unregisterListener(sensorEventListener,
						accelerometer);
				sensorManager.unregisterListener(sensorEventListener,
						magnetometer);
				// -1, as passed from onDestroy, skips restoring the button image.
				if (id_location_button!=-1){
					CacheImageView cacheImageViewTemp = (CacheImageView) MenuManager.getMe().findViewById(id_location_button);
					cacheImageViewTemp.setImageById_Mode(context, String.valueOf(
								Funciones_Utilidades.ObtenerIdImagenForKey(context, "MAP_USER_LOCATION_BUTTON_IMAGE")),
							Utils.getTamanioImageDownload(1, context), width_icon_comppass, height_icon_comppass, 0,
							true, 3, 3, 0, 0, 0, false);

				}



			} catch (Exception e) {
			}

		}
	}

	@Override
	public void onAccuracyChanged(Sensor arg0, int arg1) {

	}

	/**
	 * The latest three-axis reading of each sensor. Both must be set before an orientation can be
	 * computed.
	 */
	private float[] mLastAccelerometer = new float[3];
	private float[] mLastMagnetometer = new float[3];
	private boolean mLastAccelerometerSet = false;
	private boolean mLastMagnetometerSet = false;

	/**
	 * mR is the 3×3 rotation matrix. mOrientation receives azimuth, pitch and roll in radians.
	 */
	private float[] mR = new float[9];
	private float[] mOrientation = new float[3];
	private float mCurrentDegree = 0f;

	/**
	 * Works out the device heading from the latest accelerometer and magnetometer readings, then
	 * turns the camera bearing and the user arrow to match.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		try {

			if (map != null) {
				if (event.sensor == accelerometer) {
					System.arraycopy(event.values, 0, mLastAccelerometer, 0,
							event.values.length);
					mLastAccelerometerSet = true;
				} else if (event.sensor == magnetometer) {
					System.arraycopy(event.values, 0, mLastMagnetometer, 0,
							event.values.length);
					mLastMagnetometerSet = true;
				}
				if (mLastAccelerometerSet && mLastMagnetometerSet) {
					SensorManager.getRotationMatrix(mR, null,
							mLastAccelerometer, mLastMagnetometer);
					SensorManager.getOrientation(mR, mOrientation);
					float azimuthInRadians = mOrientation[0];
					// Normalizes the azimuth to the range 0–360. Example: −90° becomes (−90 + 360)
					// % 360 = 270.
					float azimuthInDegress = (float) (Math
							.toDegrees(azimuthInRadians) + 360) % 360;

					// Updates only on changes of more than 10°, to limit camera animations.
					// Example: 100° then 105° changes nothing, and 100° then 115° updates.
					// mCurrentDegree changes even when no arrow exists.
					if (Math.abs(mCurrentDegree - azimuthInDegress) > 10) {
						mCurrentDegree = azimuthInDegress;

						CameraPosition curPos = map.getCameraPosition();

						CameraPosition pos = CameraPosition.builder(curPos)
								.bearing(azimuthInDegress).build();

						if (marker_user != null) {

							map.animateCamera(
									CameraUpdateFactory
											.newCameraPosition(pos), 600, null);

							// The arrow is also moved to the latest fix, so it follows the user
							// between location callbacks.
							LatLng position = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());

							marker_user.setPosition(position);

							marker_user.setRotation(azimuthInDegress);

						}
					}
				}
			}

		} catch (Exception e) {
		}

	}


	/**
	 * Called through getMapAsync from InicializarMapa. The map is stored before mapInfo uses it.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {
		Logger.debugSR1_Basic("MAP", "ONMAPREADY");
		map = googleMap;

		mapInfo();

	}

	/**
	 * Configures the map UI and listeners, then loads the points last, once every handler is in
	 * place.
	 */
	public void mapInfo(){

		try {

			try {
				// The location layer needs a location permission. Without one, the
				// SecurityException is logged and the map loads without that layer.
				map.setMyLocationEnabled(true);
			} catch (SecurityException se) {
				se.printStackTrace();
			}
			map.getUiSettings().setZoomControlsEnabled(false);

			// Template 7 uses a normal map with rotation, tilt, compass and location button. Other
			// templates use a hybrid map with rotation and tilt off.
			if (TemplateType.getTemplateEstablishment() == 7) {
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setRotateGesturesEnabled(true);
				map.getUiSettings().setTiltGesturesEnabled(true);

			}else{
				map.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				map.getUiSettings().setRotateGesturesEnabled(false);
				map.getUiSettings().setTiltGesturesEnabled(false);
				map.getUiSettings().setIndoorLevelPickerEnabled(false);
			}

			// Returning true skips the default centering. The handler first asks for location
			// permission, then centers at the configured zoom only if coarse location is granted.
			map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
				@Override
				public boolean onMyLocationButtonClick() {

					Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
						@Override
						public void onPermissionResult(Permiso.ResultSet resultSet) {
							if (resultSet.isPermissionGranted(android.Manifest.permission.ACCESS_COARSE_LOCATION)) {

								try {
									if (map.getMyLocation() != null) {

										CameraUpdate center = CameraUpdateFactory.newLatLngZoom(
												new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude()),
												Funciones_Utilidades.getZoomLevel(context));
										map.animateCamera(center, null);

										// In template 7, the button also leaves compass mode and
										// saves the position through LocationUtils.
										if (TemplateType.getTemplateEstablishment() == 7) {

											if (active_compass_mode) {
												setCompassMode(false, id_location_button);
											}

											LocationUtils.setlatitude(context, String.valueOf(map.getMyLocation().getLatitude()));
											LocationUtils.setlongitude(context, String.valueOf(map.getMyLocation().getLongitude()));
										}

									}
								}catch (Exception e){
								}


							}
						}

						@Override
						public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
							// The rationale dialog shows fixed "Title" and "Message" strings.
							Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
						}
					}, android.Manifest.permission.ACCESS_COARSE_LOCATION,  android.Manifest.permission.ACCESS_FINE_LOCATION);

					return true;
				}
			});


			// Only template 7 reacts. While compass mode is on, moving the camera target more than
			// 200 m from the user's location turns compass mode off. Example: a pan that puts the
			// center 250 m away turns it off, and 150 m keeps it on.
			map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
				@Override
				public void onCameraChange(CameraPosition position) {

					try {
						if (TemplateType.getTemplateEstablishment() == 7) {

							if (map != null) {

								if (map.getMyLocation() != null) {
									// Leave compass mode once the camera moves far from the user
									if (active_compass_mode) {

										float[] distance = new float[1];
										Location.distanceBetween(position.target.latitude, position.target.longitude,
												map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude(), distance);

										if (distance[0] > 200) {
											setCompassMode(false, id_location_button);

										}
									}
								}

							}
						}

					} catch (Exception e) {
					}


				}
			});

			// Keeps the arrow on the user's position at each location fix, in template 7 only.
			map.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
				@Override
				public void onMyLocationChange(Location myLocation) {

					try {

						if (TemplateType.getTemplateEstablishment() == 7) {

							if (marker_user != null) {

								LatLng position = new LatLng(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude());
								marker_user.setPosition(position);

							}

						}
					} catch (Exception e) {
						Logger.debugSR1_Full("GPS_", "error : "+e.toString(), "");
					}
				}
			});

			// Panel -1 and zero module and service are passed. CargarPuntosMapa clears the map,
			// adds the markers and fits the camera.
			CargarPuntosMapa(-1, 0, 0);

			Logger.debugSR1_Full("BUG_BACK_MAP", " fin InicializarMapa", "");

		} catch (Exception e) {


			e.printStackTrace();
		}


	}
}
