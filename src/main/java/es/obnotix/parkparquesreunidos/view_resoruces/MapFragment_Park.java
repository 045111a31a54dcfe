/*
 * Builds a map screen in code, hosts a child Google Maps fragment inside it, and turns the `json`
 * string of points into markers with custom info windows. onCreateView builds the layout into
 * static fields. onActivityCreated parses `json`, attaches the map fragment and waits for the
 * first layout pass before running InicializarMapa. InicializarMapa picks the shared marker icon
 * and requests the map; onMapReady then configures it and CargarPuntosMapa adds markers,
 * listeners, camera fitting and an optional ground overlay, whose image arrives in resultBitmap.
 * Views, context, template id and overlay are static, so they are shared with the static balloon
 * builders and belong to the latest instance (`me`).
 */
package es.obnotix.parkparquesreunidos.view_resoruces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.R;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchMap;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.elment_interface.UtilsDraw;
import smart.resortuno.imagescache.CacheGenericView;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.CacheUtils;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Overlay;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.permiso.Permiso;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.PixelUtil;
import smart.resortuno.views.Utils_componets_View;

/**
 * ListenerGetImage lets the overlay image loader started in CargarOverlay call back into
 * resultBitmap, and OnMapReadyCallback receives the map requested with getMapAsync.
 */
public class MapFragment_Park extends Fragment implements ListenerGetImage,
        OnMapReadyCallback {

	/**
	 * Null until onMapReady stores it and null again after onDestroy, so every method that touches
	 * it either checks it or runs inside a try.
	 */
	public GoogleMap map = null;
	/**
	 * Input for the points. It is parsed into ArrayListMaps in onActivityCreated and again in
	 * UpdateMap, so it has to be set before the fragment attaches or before UpdateMap is called.
	 */
	public String json = "";

	/**
	 * Static, so every instance shares one list. Each parse assigns a new list, which means a
	 * reference taken earlier keeps pointing at the old points.
	 */
	public static ArrayList<ClaseMaps> ArrayListMaps = new ArrayList<>();
	/**
	 * Positions collected by CargarPunto, one per marker that parsed. The camera-fitting methods
	 * take their bounding box from this list.
	 */
	public ArrayList<LatLng> ListaDistancia = new ArrayList<>();

	/**
	 * Stays null until CargarPuntosMapa creates it, so CargarPunto must only run through
	 * CargarPuntosMapa.
	 */
	public ArrayList<Marker> listaMarker;

	/**
	 * Camera target recorded after the zoom has been clamped at the end of a fit animation.
	 */
	public LatLng LatLng_;

	/**
	 * Set in onCreateView and cleared in onDestroy, but only by the instance that is still `me`.
	 */
	private static Context context;

	public static SupportMapFragment fragment;
	/**
	 * Selects the layout, the info window builder, the info window click action and the text
	 * placement in drawTextToBitmap; only 4, 5 and 7 have branches.
	 */
	static int id_Template;
	/**
	 * Marker icon supplied by the caller. It is used only when the first point has type 1 or 2;
	 * otherwise a transparent icon is used.
	 */
	public Bitmap tempBMP;
	static BitmapDescriptor tempBMP_Icon;
	public static Bitmap tempBMP_static;
	/**
	 * Display modes held in `tipo`: TIPO_PADDING adds large bottom map padding and hides the
	 * more-info icon in the park balloon, and TIPO_SIN_GLOBO shows an empty info window.
	 */
	public static int TIPO_NORMAL = 0;
	public static int TIPO_PADDING = 1;
	public static int TIPO_SIN_GLOBO = 2;
	public static int tipo = TIPO_NORMAL;

	static View view;
	static RelativeLayout Layout_Fondo_Map;
	static RelativeLayout Layout_Fondo;
	static LinearLayout Layout_root;
	/**
	 * Latest instance. CargarOverlay passes it as the image listener, and onDestroy compares
	 * against it before clearing the shared context.
	 */
	static MapFragment_Park me;

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Last overlay fetched by CargarOverlay. resultBitmap reads its corner coordinates to place
	 * the image, so a later CargarOverlay call replaces the bounds used.
	 */
	static Overlay overlay = null;
	private ScrollView scrollView;
	/**
	 * Font key used to style the number drawn by drawTextToBitmap. Because it is static,
	 * setKeyFonPoints changes it for every instance.
	 */
	static String key_font_points = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";

	public void setKeyFonPoints(String fonKey) {
		key_font_points = fonKey;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debugSR1_Full("BUG_BACK_MAP", "onDestroy onDestroy MAPS", "");

		// Releases cached image loaders, pending tasks and the drawables of the static view tree
		// before dropping the references. Any failure here is swallowed so the destroy logging
		// still runs.
		try {
			CacheUtils.deleteArrayCacheImagesLoader();

			FuncionesMemory.deleteArrayAsyntac();
			FuncionesMemory.nullViewDrawablesRecursive(view);
			FuncionesMemory.unbindDrawables(view);

			Layout_Fondo = null;
			Layout_Fondo_Map = null;
			Layout_root = null;
			// Only the instance still registered as `me` clears `me` and the context, so a newer
			// fragment that already replaced them keeps its own. The layout fields and view above
			// and below are cleared regardless.
			if (me == this) {
				me = null;
				context = null;
			}

			view = null;

			// clear() removes markers and overlays before the reference is dropped.
			if (map != null) {
				map.clear();
				map = null;
			}

		} catch (Exception error) {
		}
		Logger.debugSR1_Full("BUG_BACK_MAP", "FIN onDestroy onDestroy MAPS", "");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			Logger.debugSR1_Full("BUG_BACK_MAP", "onActivityCreated", "");
			me = this;

			// Rebuilds the shared point list from `json` before the map exists, because
			// InicializarMapa reads the first point's type.
			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			
			// The map fragment is attached only when Play services report SUCCESS.
			if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS) {

				FragmentManager fm = getChildFragmentManager();
				// Looks the map fragment up by the container id first, so a fragment already
				// restored by the child manager is reused instead of added twice. The container id
				// comes from Cargar_Template_SR1; when onCreateView took the null-container path
				// this throws and the outer catch ends the method.
				fragment = (SupportMapFragment) fm
						.findFragmentById(Layout_Fondo_Map.getId());
				if (fragment == null) {
					Logger.debugSR1_Full("BUG_BACK_MAP", " fragment null", "");

					try {
						fragment = SupportMapFragment.newInstance();
						fm.beginTransaction()
								.replace(Layout_Fondo_Map.getId(), fragment)
								.commit();
					} catch (Exception error) {
					}
				}
				
			}

			// A one-shot layout listener defers InicializarMapa until the container has been
			// measured. centerIncidentRouteOnMap uses Layout_Fondo_Map.getWidth()/8 as camera
			// padding, and that width is 0 before layout.
			if (Layout_Fondo_Map.getViewTreeObserver().isAlive()) {
				Layout_Fondo_Map.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@Override
							public void onGlobalLayout() {

								// Removing the listener on its first call makes InicializarMapa
								// run once per onActivityCreated. Before Jelly Bean only the older
								// removeGlobalOnLayoutListener name exists.
								if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
									Layout_Fondo_Map.getViewTreeObserver()
											.removeGlobalOnLayoutListener(this);
								} else {
									Layout_Fondo_Map.getViewTreeObserver()
											.removeOnGlobalLayoutListener(this);
								}

								onMapFinishedLoading();

							}
						});
			}

			Logger.debugSR1_Full("BUG_BACK_MAP", "FIN onActivityCreated", "");

		} catch (Exception error) {
		}
	}

	/**
	 * Re-parses `json` and redraws every point. If the map is not ready yet, CargarPuntosMapa
	 * throws on `map` and the catch here makes the call a no-op.
	 */
	public void UpdateMap() {
		try {

			ArrayListMaps.clear();
			ArrayListMaps = new ArrayList<ClaseMaps>();
			ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
			
			Logger.debugSR1_Full("LOBBY", "cargando json UpdateMap: " + json, "");
			/*
			 * SR1
			 */
			CargarPuntosMapa(-1, 0, 0);
		} catch (Exception error) {
		}
	}

	protected void onMapFinishedLoading() {

		Logger.debugSR1_Full("BUG_BACK_MAP"," onMapFinishedLoading","");
		try {
			InicializarMapa();
		} catch (Exception error) {
		}

	}
	
    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView O","");
		me = this;
		View view = null;
		try {

			// With a container the full map layout is built. Without one, the context falls back
			// to the main activity and a bare View is returned, so no map container exists.
			if (container != null) {

				context = container.getContext();
				id_Template = TemplateType.getTemplateEstablishment();

				view = CargarTemplate(container, id_Template);

				Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 1","");
			} else {
				context = Activity_Principal.getMe();
				id_Template = TemplateType.getTemplateEstablishment();
				Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 2","");
				view = new View(context);
			}
		} catch (Exception error) {
			// If building the view fails, navigation goes back and null is returned.
			Almacen_Navegacion.Back_Navegation_View ();
		}

		return view;
	}

	/**
	 * Templates 4, 5 and 7 all build the same layout. Any other id returns the static `view`
	 * unchanged, which is null on first use.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template) {

		switch (id_Template) {
			case 4:
				try {
					view = Cargar_Template_SR1();
				} catch (Exception error) {
				}
				break;
			case 5:
				try {
					view = Cargar_Template_SR1();
				} catch (Exception error) {
				}
				break;
			case 7:
				try {
					view = Cargar_Template_SR1();
				} catch (Exception error) {
				}
				break;
		}

		return view;
	}

	public static View Cargar_Template_SR1() {

		
		// Layout nesting is root LinearLayout > Layout_Fondo > Layout_Fondo_Map, all of them
		// MATCH_PARENT; the map fragment is placed into the innermost one.
		Layout_root = new LinearLayout(context);
		LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(params_root);
		// An empty click listener makes the root clickable, so taps on it are consumed instead of
		// passing to views behind the fragment.
		Layout_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		/*
		 * Capa base
		 */
		Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(params_Fondo);

		/*
		 * fondo del mapa
		 */
		Layout_Fondo_Map = new RelativeLayout(context);
		// The container needs a unique id because the child FragmentManager finds and replaces the
		// map fragment by that id in onActivityCreated.
		id_map = Utils.getNumberId();
		Logger.debugSR1_Basic("FOCUS","id map "+id_map);
		Layout_Fondo_Map.setId(id_map);
		RelativeLayout.LayoutParams params_Fondo_Map = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		Layout_Fondo_Map.setLayoutParams(params_Fondo_Map);
		Layout_Fondo.addView(Layout_Fondo_Map);

		Layout_root.addView(Layout_Fondo);

		return Layout_root;
	}

	private static int id_map;



	/**
	 * Sets the shared marker icon before requesting the map, because CargarPunto reads
	 * tempBMP_Icon for every marker it adds.
	 */
	public void InicializarMapa() {
		/*
		 * Map Cargado
		 */
		
		Logger.debugSR1_Full("BUG_BACK_MAP"," InicializarMapa","");
		
		if ((ArrayListMaps != null)
				&& (ArrayListMaps.size() > 0)) {

			// The type of the first point decides the icon for all points. Types 1 and 2 use the
			// caller's tempBMP; if converting it throws, the transparent drawable is used instead.
			if ((ArrayListMaps.get(0).getType() == 1) || (ArrayListMaps.get(0).getType() == 2)) {

				try {

					tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
					tempBMP_static = tempBMP;

				} catch (Exception e) {

					Bitmap tempBMP_ = BitmapFactory.decodeResource(
							context.getResources(), R.drawable.transparente);
					tempBMP_Icon = BitmapDescriptorFactory
							.fromBitmap(tempBMP_);
					tempBMP_static = tempBMP_;
				}
			} else {
				// Other types get a transparent icon; type 0 markers receive their downloaded
				// image later in CargarPunto.
				Bitmap tempBMP_ = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.transparente);
				tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP_);
				tempBMP_static = tempBMP_;
			}

		} else {
			/*
			 * Si se han borrado los puntos intereses no hay array
			 */
			Bitmap tempBMP_ = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.transparente);
			tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP_);
			tempBMP_static = tempBMP_;

		}

		try {
			/*
			 * Pedir el mapa
			 */
			fragment.getMapAsync(this);

		} catch (Exception error) {

		}
	}

	/*
	 * SR1
	 */
	public void CargarPunto(final int i) {

		// Packs the point's fields into JSON stored as the marker snippet. The balloon builders
		// and info_load_push_ballon read them back from there, and every value is stored as a
		// string.
		try {
			String info = "";

			JSONObject obj_ = new JSONObject();
			obj_.put("id",
					String.valueOf(ArrayListMaps.get(i).getId()));
			obj_.put("name", String
					.valueOf(ArrayListMaps.get(i).getName()));
			obj_.put("description",
					String.valueOf(ArrayListMaps.get(i)
                            .getDescription()));
			obj_.put("module", String.valueOf(ArrayListMaps.get(i).getModule()));
			obj_.put("service",
					String.valueOf(ArrayListMaps.get(i).getService()));
			obj_.put("id_imagen", String.valueOf(ArrayListMaps.get(i)
                    .getId_imagen()));

			info = obj_.toString();

			// Latitude and longitude are parsed from the point. A non-numeric value throws
			// NumberFormatException, the outer catch logs it, and that point is skipped entirely:
			// no position and no marker.
			LatLng LatLng_ = new LatLng(Double.valueOf(ArrayListMaps.get(i)
                    .getLatitud()),
                    Double.valueOf(ArrayListMaps.get(i).getLongitud()));

			// The position is recorded before addMarker, so it counts toward the camera bounds
			// even if adding the marker fails.
			ListaDistancia.add(LatLng_);

			Marker marker = map.addMarker(new MarkerOptions()
					.position(LatLng_)
					.title(ArrayListMaps.get(i).getName())
					.snippet(info).icon(tempBMP_Icon));

			
			// Type 0 points load their icon asynchronously onto the marker. An id_icon of -1 uses
			// the image configured under the default map icon key. The icon is a square of one
			// fifteenth of the device width, for example 72 px on a 1080 px wide screen.
			CacheGenericView imageView = new CacheGenericView(context);

			if (ArrayListMaps.get(i).getType() == 0) {

				try {
					if (ArrayListMaps.get(i).getId_icon() == -1) {

                        /*
                         * Imagen por defecto dinamica
                         */
                        imageView.setImageByIdMarker (marker, context,Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(
								1, context),Utils.getWidthDevice(context)/15,Utils.getWidthDevice(context)/15, 0, true, 5, 3, 1,1);

					} else {
                        imageView.setImageByIdMarker (marker, context,String.valueOf(ArrayListMaps.get(i).getId_icon()), Utils.getTamanioImageDownload(
								1, context),Utils.getWidthDevice(context)/15,Utils.getWidthDevice(context)/15, 0, true, 5, 3, 1,1);
					}
				} catch (Exception e) {
				}
			}
			listaMarker.add (marker);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/*
	 * SR1
	 */
	public void CargarPuntosMapa(int destino, int curso, int aux) {
		Logger.debugSR1_Full("BUG_BACK_MAP"," CargarPuntosMapa","");
		try {

			if ((map) != null){

				try {
					map.clear();
				} catch (Exception error) {
					error.printStackTrace();
				}

			}

		} catch (Exception error) {
		}

		listaMarker = new ArrayList<>();

		ListaDistancia = new ArrayList<>();

		try {
			for (int i = 0; i < ArrayListMaps.size(); i++) {

				final int pos = i;
				// runOnUiThread runs the action immediately when it is already on the UI thread,
				// as it is from onMapReady, so all markers exist before the camera is fitted
				// below. Called from another thread, the actions are only posted, and
				// ListaDistancia may still be short when the fit runs.
				Activity_Principal.getMe().runOnUiThread(new Runnable() {
					public void run() {
						CargarPunto(pos);
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Not inside a try, so a null `map` throws out of this method; mapInfo and UpdateMap catch
		// it.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(Marker marker) {
				View view = null;
				try {

					// getInfoWindow returning null makes the map call getInfoContents, which also
					// returns null, so the default window is shown. That happens for unknown
					// templates or a snippet that fails to parse. TIPO_SIN_GLOBO instead returns
					// an empty layout, which shows no default window.
					if (tipo != TIPO_SIN_GLOBO) {

						JSONObject obj = null;
						try {
							obj = new JSONObject(marker.getSnippet().toString());

							switch (id_Template) {
							
							case 4:
                                view = CargarGlobo(obj.toString(), marker);
								break;

							case 5:

                                view = Gestion_View_Lobby
                                        .Load_View_Globo_Mapa(context, obj.toString(),
                                                tipo, marker);

								break;
							case 7:

							    view = CargarGloboTemplateParques(obj);

								break;
							default:
								break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
					} else {
                        view = CargarNoGlobo();
					}

				} catch (Exception error) {
				}
				return view;
			}

			@Override
			public View getInfoContents(Marker marker) {

				return null;
			}
		});

		// Moves the camera so the marker sits below the screen centre, leaving room for the
		// balloon above it. With a 1080 px wide screen, fBy is 216, so the point 216 px above the
		// marker becomes the new centre.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

			@Override
			public boolean onMarkerClick(Marker marker) {

				try {

                    int fBy = (int) ((Utils.getWidthDevice(context)) * 0.2);

                    LatLng target = marker.getPosition();
                    Projection proj = map.getProjection();
                    Point p = proj.toScreenLocation(target);

                    p.set(p.x, p.y - fBy);

                    LatLng point = map.getProjection().fromScreenLocation(p);
                    map.animateCamera
                            (CameraUpdateFactory.newLatLng(point));

                    marker.showInfoWindow();

				} catch (Exception error) {
				}
				// Returning true suppresses the default centring and info window, which is why
				// both are done by hand above.
				return true;
			}
		});
		
		// Clicking the balloon opens the point's establishment. Templates 4 and 7 use
		// info_load_push_ballon; template 5 uses the lobby handler.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

			@Override
			public void onInfoWindowClick(Marker marker) {

				switch (id_Template) {
				
				case 4:

                    info_load_push_ballon(marker);

					break;
				case 5:

                    Gestion_View_Lobby.Info_Load_Push_Ballon (marker);

					break;
				case 7:

                    info_load_push_ballon(marker);

					break;

				default:
					break;
				}

			}
		});
		centerIncidentRouteOnMap(ListaDistancia, destino);
	}
	
	/**
	 * Builds the template 7 balloon. On a 1080 px wide screen the background is 540x270 with 21 px
	 * padding (63 px at the bottom), giving an inner area of 498x186.
	 */
	public static View CargarGloboTemplateParques (JSONObject obj)
    {

        String name = "";
        String descripcion = "";
        String level_name = "";

        try {
            // getString throws for a missing key. Fields read before the missing one keep their
            // values and later ones stay empty; the snippet written by CargarPunto has no
            // level_name, so that field stays empty for those markers.
            name = obj.getString("name");
            descripcion = obj.getString("description");
            level_name = obj.getString("level_name");
        } catch (JSONException e) {

            e.printStackTrace();
        }

        LinearLayout Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams params_root = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setLayoutParams(params_root);

        RelativeLayout Layout_Fondo = new RelativeLayout (context);
        int Layout_Fondo_width = (int) (Utils
                .getWidthDevice(context) * 0.5 );
        int Layout_Fondo_height = (int) (Layout_Fondo_width *  0.5 );
        RelativeLayout.LayoutParams params_Fondo = new RelativeLayout.LayoutParams(
                Layout_Fondo_width, Layout_Fondo_height);
        Layout_Fondo.setLayoutParams (params_Fondo);
        Layout_Fondo.setBackgroundResource (R.drawable.balloon);

        int padding = (int) (Utils.getWidthDevice (context) * 0.02);
        Layout_Fondo.setPadding (padding, padding, padding, padding*3);
        Layout_root.addView (Layout_Fondo);

        int Layout_Fondo_width_aux = Layout_Fondo_width - padding * 2;
        int Layout_Fondo_height_aux = Layout_Fondo_height - padding * 4;

        int porcentaje_foto = 0;

        try {
            // When service is not "-1" and the mode is not TIPO_PADDING, a quarter of the inner
            // width is reserved for an info icon. For 498 px that gives a 124 px icon column and
            // 373 px for the text.
            if (!obj.getString("service").equals("-1") && tipo != TIPO_PADDING)
            {

                porcentaje_foto = (int) (Layout_Fondo_width_aux  * 0.25);
                Layout_Fondo_width_aux = (int) (Layout_Fondo_width_aux  * 0.75);
            }
        } catch (Exception error) {
        }

        LinearLayout Layout_content = new LinearLayout (context);
        RelativeLayout.LayoutParams params_Layout_content = new RelativeLayout.LayoutParams(
                Layout_Fondo_width, Layout_Fondo_height_aux);
        params_Layout_content.addRule (RelativeLayout.ALIGN_PARENT_TOP);
        Layout_content.setOrientation (LinearLayout.VERTICAL);
        Layout_content.setLayoutParams(params_Layout_content);
        Layout_Fondo.addView (Layout_content);

        LinearLayout Layout_content_padding = (LinearLayout) Utils_componets_View.getView (
                8, context, Layout_Fondo_width, Layout_Fondo_height_aux, Gravity.CENTER_VERTICAL);
        Layout_content.addView (Layout_content_padding);

        LinearLayout Layout_contenido_left = (LinearLayout) Utils_componets_View.getView (
                0, context, Layout_Fondo_width_aux, Layout_Fondo_height_aux, Gravity.CENTER);
        Layout_content_padding.addView (Layout_contenido_left);

        LinearLayout Layout_contenido_right = (LinearLayout) Utils_componets_View.getView (
                0, context, porcentaje_foto, Layout_Fondo_height_aux, Gravity.CENTER);
        Layout_content_padding.addView (Layout_contenido_right);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams (Layout_Fondo_width_aux, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams (params_title);
        Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", title, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
        title.setText (name);

        UtilsTextView.setTextParques(title,name,true,context,false);

        Layout_contenido_left.addView (title);

        // The level line is added only if checkStr accepts it. Its bottom margin is 20% of the
        // inner height.
        if (Utils.checkStr(level_name))
        {

            TextView title_level_name = new TextView(context);
            LinearLayout.LayoutParams params_title_level_name = new LinearLayout.LayoutParams (Layout_Fondo_width_aux, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_title_level_name.setMargins (0,0,0, (int) (Layout_Fondo_height_aux * 0.2));
            title_level_name.setLayoutParams (params_title_level_name);
            Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", title_level_name, 4, Gravity.CENTER_VERTICAL | Gravity.LEFT, 0, 0, 0, 0);
            title_level_name.setText (level_name);

            UtilsTextView.setTextParques(title_level_name,level_name,false,context,false);

            Layout_contenido_left.addView (title_level_name);

        }

        try {
            // Repeats the check made above, so the icon is added only when its column was
            // reserved. The icon is 70% of that column's width.
            if (!obj.getString("service").equals("-1") && tipo != TIPO_PADDING)
            {

                /*
                 * Imagen more info
                 */

                CacheImageView img_more_info = (CacheImageView) Utils_componets_View.getView_Key_MargenFull (
                        4, context, (int) (porcentaje_foto * 0.7), (int) (porcentaje_foto * 0.7),
                        "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE", 10, 0, 0, 0, 0, Gravity.CENTER);
                img_more_info.setAdjustViewBounds(true);
                img_more_info.setImageResource (R.drawable.icon_info);

                Layout_contenido_right.addView (img_more_info);

            }
        } catch (Exception error) {
        }

        return Layout_root;
    }

	/**
	 * Opens the establishment whose id is in the marker snippet. If it is not found locally, it is
	 * loaded remotely when a connection exists, and a connection alert is shown otherwise. A
	 * non-numeric id throws and nothing happens.
	 */
	public static void info_load_push_ballon(Marker marker) {
		try {

			JSONObject obj = new JSONObject(marker.getSnippet().toString());

			Establishment est = null;

            est = Funciones_Stay
                    .getEstablismentForId(
                            context,
                            Integer.valueOf(obj.getString("id")));

			if (est == null) {
				if (!Funciones_aux.NoHayConexion(context)) {
                    Funciones_Stay.LoadInfoStayElasticSR1 (context,
                            Integer.valueOf(obj.getString("id")), Fragment_TabSearchMap.net, true);
				} else {
                    Funciones_Stay.AlertaConnection();
				}

			} else {
				Funciones_Stay.LoadEstablishmentIntermedia(context,
                        est.getid_Establishment ());
			}

		} catch (Exception error) {
		}

	}
	
	/**
	 * Returns an empty wrap-content layout. Being non-null, it stops the map from showing its
	 * default window, so the marker gets no visible balloon.
	 */
	public View CargarNoGlobo() {

		View view = null;

        RelativeLayout mapFram = new RelativeLayout (context);
        LinearLayout.LayoutParams params_mapFram = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mapFram.setLayoutParams (params_mapFram);

        view = mapFram;

		return view;
	}

	/**
	 * Template 4 balloon. On a 1080x1920 screen the frame is 756x364, with a 238 px high row
	 * holding a 226 px image and a 529 px text column. Each part is built in its own try, so a
	 * missing key drops only that part.
	 */
	public View CargarGlobo(String mensaje, Marker marker) {

		View view = null;

        RelativeLayout mapFram = new RelativeLayout (context);
        LinearLayout.LayoutParams params_mapFram = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.19));

        mapFram.setLayoutParams (params_mapFram
		);

        LinearLayout fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.19));

        fondo.setLayoutParams (params_fondo
		);
        fondo.setBackgroundResource (R.drawable.globo_new);

        mapFram.addView (fondo);

        LinearLayout scrollView = new LinearLayout(context);
        LinearLayout.LayoutParams params_linear_globo = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.7),
                (int) (Utils.getHeightDevice(context) * 0.124));
        scrollView.setGravity (Gravity.CENTER_VERTICAL | Gravity.LEFT);
        scrollView.setLayoutParams (params_linear_globo);
        scrollView.setOrientation (LinearLayout.HORIZONTAL);

        mapFram.addView (scrollView);

		// Obtenemos los datos del marcador
		JSONObject obj = null;
		try {
			obj = new JSONObject(mensaje);

			// Imagen

            CacheImageView image = new CacheImageView(context);
            LinearLayout.LayoutParams params_image = new LinearLayout.LayoutParams(
                    (int) (Utils.getWidthDevice(context) * 0.21),
                    (int) (Utils.getHeightDevice(context) * 0.124));
            image.setLayoutParams (params_image);

            scrollView.addView (image);

            image.setImageByIdMarkerShow (marker, image, context,
					String.valueOf(obj.getInt("id_imagen")),
					Utils.getTamanioImageDownload(4, context),
                    (int) (Utils.getWidthDevice(context) * 0.21),
                    (int) (Utils.getHeightDevice(context) * 0.124), 0, true,
					6, 2, 0, 0,
					20);
		} catch (Exception error) {

		}

        LinearLayout globo_datos = new LinearLayout(context);
        LinearLayout.LayoutParams params_globo_datos = new LinearLayout.LayoutParams(
                (int) (Utils.getWidthDevice(context) * 0.49),
                (int) (Utils.getHeightDevice(context) * 0.124));

        globo_datos.setOrientation (LinearLayout.VERTICAL);
        globo_datos.setGravity (Gravity.CENTER_VERTICAL | Gravity.LEFT);
        globo_datos.setLayoutParams (params_globo_datos);

        scrollView.addView (globo_datos);

		// Text width is the column minus side margins: 529 - 2*27 = 475 px on a 1080 px wide
		// screen.
		int margen_texto = (int) (Utils.getWidthDevice(context) * 0.025);
		int width_text = (int) (Utils.getWidthDevice(context) * 0.49)
				- (margen_texto * 2);

		// title
		try {
            TextView title = new TextView(context);
			LinearLayout.LayoutParams params_title = new LinearLayout.LayoutParams(
					width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_title.setMargins (margen_texto, 0, margen_texto, margen_texto / 2);
            title.setLayoutParams (params_title);
            title.bringToFront ();
            title.setTextColor (Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

            title.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 12));

            title.setTypeface(Utilidades.Poner_Tipografia(
					Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
            title.setText(obj.getString("name"));
            title.setSingleLine();
            title.setEllipsize(TextUtils.TruncateAt.END);

            globo_datos.addView(title);

		} catch (Exception error) {

		}

		// description
		try {
            TextView description = new TextView(context);
			LinearLayout.LayoutParams params_description = new LinearLayout.LayoutParams(
					width_text, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_description.setMargins (margen_texto, 0, margen_texto, 0);
            description.setLayoutParams (params_description);
            description.bringToFront ();
            description.setTextColor (Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);

            description.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 11));
            description.setTypeface (Utilidades.Poner_Tipografia(
					Config_Static_FONTS.FONT_OPEN_SANS, context));
            description.setText(obj.getString("description"));
            description.setMaxLines(2);
            // MARQUEE ellipsize scrolls only while the view is selected; otherwise the two lines
            // are simply cut.
            description.setEllipsize (TextUtils.TruncateAt.MARQUEE);

            globo_datos.addView(description);

		} catch (Exception error) {

		}

		view = mapFram;

		return view;
	}

	/**
	 * Fits the camera to all recorded positions with padding of one eighth of the device width and
	 * a 1 ms animation. Unlike centerIncidentRouteOnMap it does not cap the longitude span.
	 */
	public void centerMAP() {

		try {
			if (ListaDistancia.size() > 0) {

				// The starting extremes lie far outside any latitude or longitude, so the first
				// point sets both minimum and maximum.
				double max_lat = -2147483648;
				double min_lat = 2147483647;

				double max_long = -2147483648;
				double min_long = 2147483647;

				for (LatLng obj : ListaDistancia) {

					max_lat = Math.max(obj.latitude, max_lat);
					min_lat = Math.min(obj.latitude, min_lat);

					max_long = Math.max(obj.longitude, max_long);
					min_long = Math.min(obj.longitude, min_long);

				}

				LatLngBounds bounds = new LatLngBounds.Builder()
						.include(new LatLng(max_lat, max_long))
						.include(new LatLng(min_lat, min_long)).build();

				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,
						Utils.getWidthDevice(context) / 8),
						1,
						new GoogleMap.CancelableCallback() {

							public void onCancel() {
							}

							// Fitting a single point or a tight cluster can zoom in very close, so
							// after the fit the zoom is pulled back to the configured level
							// whenever it went beyond it.
							public void onFinish() {

								if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {

                                    map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
									LatLng_ = map.getCameraPosition().target;
								}
							}
						});
			}
		} catch (Exception error) {
		}

	}

	/**
	 * Fits the camera to the given positions, then loads a ground overlay when needed. It does
	 * nothing until the map exists or while the list is empty.
	 */
	public void centerIncidentRouteOnMap(List<LatLng> incidentRoute,
			final int curso) {

		/*
		 * Si no se ha cargado el mapa
		 */

		try {
			Logger.debugSR1_Full("BUG_BACK_MAP"," centerIncidentRouteOnMap","");
			if (map != null) {
				if (incidentRoute.size() > 0) {

					double max_lat = -2147483648;
					double min_lat = 2147483647;

					double max_long = -2147483648;
					double min_long = 2147483647;

					for (LatLng obj : incidentRoute) {

						max_lat = Math.max(obj.latitude, max_lat);
						min_lat = Math.min(obj.latitude, min_lat);

						max_long = Math.max(obj.longitude, max_long);
						min_long = Math.min(obj.longitude, min_long);

					}

					/*
					 * La bounding box no va a tener mas de 120 de long de
					 * componente
					 */

					double long_lateral = 120;

					// Caps the box at 120 degrees of longitude, starting from the western edge.
					// For min -100 and max 150 the span is 250, so max becomes 20. For min 50 and
					// max 175 it becomes 170 and is then limited to 169.
					if (max_long - min_long > long_lateral) {

						max_long = min_long + long_lateral;
						if (max_long > 169) {
							max_long = 169;
						}
					}

					Logger.debugSR1_Basic("JSON_MAPA", "quedan max "
							+ max_long + " min " + min_long);

					LatLngBounds bounds = new LatLngBounds.Builder()
							.include(new LatLng(max_lat, max_long))
							.include(new LatLng(min_lat, min_long)).build();

					// Bottom padding of 65% of the screen height moves the fitted area into the
					// top part of the map, for example 1248 px on a 1920 px tall screen. The
					// padding stays on the map for later camera moves.
					if ((tipo == TIPO_PADDING)
							|| (ArrayListMaps.get(0).getType() == 2)) {
						map.setPadding(0, 0,0,(int) (Utils.getHeightDevice(context) * 0.65));
					}

					
					
					// Padding is one eighth of the measured container width, which is why
					// onActivityCreated waits for layout. The animation lasts 3 ms.
					map.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            bounds, Layout_Fondo_Map.getWidth ()/8),
							3,
							new GoogleMap.CancelableCallback() {

								public void onCancel() {
								}

								public void onFinish() {

									// The map can be released by onDestroy before the animation
									// ends, hence the null check.
									if (map != null)
										if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {

											map.animateCamera(CameraUpdateFactory
													.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
											LatLng_ = map.getCameraPosition().target;
										}

								}
							});

					// The overlay for level 0 is loaded when the first point has type 1 or 2, or
					// when the template is 5. ArrayListMaps is non-empty here because every
					// recorded position came from it.
					if ((ArrayListMaps.get(0).getType() == 1)
							|| (ArrayListMaps.get(0).getType() == 2)) {
						CargarOverlay(0);
					} else {

						if (TemplateType.getTemplateEstablishment () == 5)
						{
							CargarOverlay(0);
						}
					}
				}
			}

		} catch (Exception error) {
		}

	}
	
	/**
	 * Returns a mutable ARGB_8888 copy of the bitmap with `mid` written on it in the font
	 * configured under key_font_points. It returns null if anything throws.
	 */
	public static Bitmap drawTextToBitmap(Context gContext, int mid,
			Bitmap bitmap) {

		Bitmap returned = null;

		try {

			String gText = String.valueOf(mid);

			// resource bitmaps are imutable,
			// so we need to convert it to mutable one
			returned = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888
			);
			Canvas canvas = new Canvas (returned);
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);

			// new antialised Paint
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTypeface (Funciones_Utilidades.ObtenerTypefaceFontKey
                    (gContext, key_font_points));
            paint.setColor (Funciones_Utilidades.ObtenerColorFontKey
                    (gContext, key_font_points));
            paint.setTextSize(PixelUtil.dpToPx(gContext,
                    Funciones_Utilidades.ObtenerSizeFontKey
                            (gContext, key_font_points)));
			paint.setTextAlign(Paint.Align.CENTER);

            Rect textBounds = new Rect(0,0,bitmap.getWidth (),bitmap.getHeight ());
            paint.setLinearText(true);

            // Text placement depends on the template. For a 100x100 bitmap, template 4 centres the
            // text at (44, 50) and template 7 at (44, 33). Template 5 and any other id return the
            // copy without text.
            switch (id_Template) {
                
                case 4:
				{
                    int x = (int) ((bitmap.getWidth()) * 0.06);
                    UtilsDraw.drawMultilineText(gText, (bitmap.getWidth() / 2) - x,
                    		bitmap.getHeight() / 2, paint, canvas,
                    		PixelUtil.dpToPx(gContext,
                    				Funciones_Utilidades.ObtenerSizeFontKey
                    				(gContext, key_font_points)), textBounds, 1, 1);
				}
				break;
                case 5:
                    break;

                case 7:

                    int margenX = (int) (bitmap.getWidth() * 0.06);

                    int alturaTexto = bitmap.getHeight() / 3;

                    UtilsDraw.drawMultilineText(gText, (bitmap.getWidth() / 2) - margenX,
                    		alturaTexto, paint, canvas,
                    		PixelUtil.dpToPx(gContext,
                    		Funciones_Utilidades.ObtenerSizeFontKey
                    		(gContext, key_font_points)), textBounds, 1, 1);

                    break;
            
                default:
                	
                    break;
            }

		} catch (Exception error) {
		}

		return returned;
	}

	/**
	 * Fetches the overlay data for the level and keeps it in the static field. The image download
	 * reports back to `me` through resultBitmap, at a requested size of 200x200.
	 */
	public void CargarOverlay(int position) {
		try {

			overlay = Funciones_Utilidades.Obtener_Datos_Overlays_Level(
					context, position);
			if (overlay != null) {
                CacheImageView imageView = new CacheImageView(context);
                imageView.setImageByOverlay(context, String.valueOf(overlay.getimage()), Utils
								.getTamanioImageDownload(1, context),
						200, 200, 0, true,
						2, 0,
						1, 0, me);
			}
		} catch (Exception error) {
		}
	}

	/**
	 * Adds the downloaded image as a fully opaque ground overlay stretched between the stored
	 * south-west and north-east corners. The key is not used, and nothing is added if the map is
	 * gone or no overlay was fetched.
	 */
	@Override
	public void resultBitmap(Bitmap imageBitmap,String key) {

		try {
            if (map != null && overlay != null) {
				
				LatLng neBound = new LatLng(overlay.getneLatitude(),
						overlay.getneLongitude());

				LatLng swBound = new LatLng(overlay.getswLatitude(),
						overlay.getswLongitude());

				LatLngBounds bounds = new LatLngBounds(swBound, neBound);

				GroundOverlayOptions newarkMap = new GroundOverlayOptions()
						.image(BitmapDescriptorFactory.fromBitmap (imageBitmap))
						.positionFromBounds(bounds).transparency(0.0f);


				map.addGroundOverlay(newarkMap);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	@Override
	public void onMapReady(GoogleMap map) {
		// Stores the map first, because mapInfo and everything it calls read the field.
		this.map = map;
		mapInfo();
	}
	
	public void mapInfo() {
		try {
			// setMyLocationEnabled throws SecurityException without location permission. Catching
			// it separately lets the rest of the setup still run.
			try {
				map.setMyLocationEnabled(true);
			} catch (SecurityException e) {
			}

			map.getUiSettings().setZoomControlsEnabled(false);
			map.setMapType(GoogleMap.MAP_TYPE_NORMAL);

			map.getUiSettings().setCompassEnabled(false);
			map.getUiSettings().setRotateGesturesEnabled(false);
			map.getUiSettings().setTiltGesturesEnabled(false);
		
			try {
				// Returning true replaces the default my-location behaviour with a permission
				// request. PermissionResultManager then centres the map once permission is
				// granted.
				map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener () {
					  
						public boolean onMyLocationButtonClick() {

							    	/*
									 * Comprobación del permiso de localización
									 */

									Permiso.getInstance().requestPermissions(new PermissionResultManager(),
											"android.permission.ACCESS_COARSE_LOCATION",
											"android.permission.ACCESS_FINE_LOCATION");

						    return true;
					  }
					});
			}catch(Exception e) {}

			// Markers are loaded only after the map is configured, so the listeners installed
			// there apply to this map.
			CargarPuntosMapa(-1, 0, 0);

			Logger.debugSR1_Full("BUG_BACK_MAP"," fin InicializarMapa","");

		} catch (Exception error) {
		}
	}
	
	/**
	 * Handles the location permission request made from the my-location button.
	 */
	private class PermissionResultManager implements
    Permiso.IOnPermissionResult{

	// Centra el mapa en la ubicación actual si se concede el permiso
	@Override
	public void onPermissionResult(Permiso.ResultSet resultSet) {
	        // Only the coarse location result is checked. getMyLocation stays null until a fix
	        // exists, in which case the camera does not move.
	        if (!resultSet.isPermissionGranted("android.permission.ACCESS_COARSE_LOCATION")) {
	                return;
	        }
	        
	        try {
				if (map.getMyLocation() != null) {
					
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
							new LatLng(map.getMyLocation().getLatitude(),
									map.getMyLocation().getLongitude()), Funciones_Utilidades.getZoomLevel(context));
					map.animateCamera(cameraUpdate, null);
				}
			} catch (Exception ex) {
			    
			}
			
	}

	@Override
	public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
		// Shows the rationale dialog; the callback resumes the request after it is dismissed.
		Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
	}
}
	
}
