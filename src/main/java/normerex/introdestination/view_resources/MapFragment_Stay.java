/*
 * Shows a set of places from a JSON string as markers on a Google map inside a fragment, with a
 * custom info window per marker and an optional image overlay. The path runs onCreateView and
 * CargarTemplate, which build the container, then onActivityCreated, which parses the JSON and
 * attaches a SupportMapFragment. A one-shot layout listener then calls InicializarMapa, and its
 * getMapAsync leads to onMapReady, mapInfo and CargarPuntosMapa, which adds the markers, fits the
 * camera and starts CargarOverlay; resultBitmap finally draws the overlay image. Views, context,
 * the template id, the parsed list and the current instance are kept in static fields, so these
 * calls share state across instances until onDestroy clears it.
 */
package normerex.introdestination.view_resources;

import android.Manifest;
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
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import normerex.introdestination.fragments.Fragment_TabSearchMap;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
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

public class MapFragment_Stay extends Fragment implements ListenerGetImage, OnMapReadyCallback {


	/**
	 * Values compared with the static tipo: TIPO_PADDING adds a bottom map padding in
	 * centerIncidentRouteOnMap and hides the info icon in CargarGloboTemplateParques, while
	 * TIPO_SIN_GLOBO makes the info window an empty layout.
	 */
	public static int TIPO_PADDING = 1;
	public static int TIPO_SIN_GLOBO = 2;
	public GoogleMap map = null;
	/**
	 * One entry per marker added by CargarPunto; it is replaced with an empty list each time
	 * CargarPuntosMapa runs.
	 */
	public ArrayList<Marker> listaMarker;
	/**
	 * Positions of the loaded points, which centerMAP and centerIncidentRouteOnMap use to fit the
	 * camera; it is refilled by CargarPunto on every load.
	 */
	public ArrayList<LatLng> ListaDistancia = new ArrayList<LatLng>();
	/**
	 * Camera target recorded after a fit animation had to be zoomed back out to the configured
	 * level.
	 */
	public LatLng LatLng_;
	/**
	 * Marker icon used when the first parsed entry has type 1 or 2; it must be set before
	 * InicializarMapa runs, or the transparent drawable is used.
	 */
	public Bitmap tempBMP;
	/**
	 * Source of the map points; it must be assigned before onActivityCreated or UpdateMap parses
	 * it.
	 */
	public String json = "";
	/**
	 * Static and set in onCreateView; every static builder here relies on it, and onDestroy sets
	 * it to null.
	 */
	private static Context context;
	private SupportMapFragment fragment;
	private ScrollView scrollView;
	static View view;
	/**
	 * Template id from TemplateType, which picks the layout builder, the info window builder, the
	 * click action and the number placement in drawTextToBitmap.
	 */
	static int id_Template;
	
	private static int id_map;
	/**
	 * Parsed points shared by all methods; index 0 also decides the icon, padding and overlay
	 * rules.
	 */
	public static ArrayList<ClaseMaps> ArrayListMaps = new ArrayList<ClaseMaps>();
	
	
	static LinearLayout Layout_root;
	
	static RelativeLayout Layout_Fondo;
	static RelativeLayout Layout_Fondo_Map;
	
	
	
	/**
	 * Static fields start in source order and TIPO_NORMAL is declared further down, so this reads
	 * TIPO_NORMAL's default 0 before that field is set; the value is 0 either way.
	 */
	public static int tipo = MapFragment_Stay.TIPO_NORMAL;
	/**
	 * Descriptor made once in InicializarMapa and given to every marker in CargarPunto.
	 */
	static BitmapDescriptor tempBMP_Icon;
	public static Bitmap tempBMP_static;

	/**
	 * Current instance, passed to getMapAsync and to the overlay image loader as the callback
	 * target.
	 */
	static MapFragment_Stay me;


	 
	/**
	 * Overlay record from the last CargarOverlay call; resultBitmap reads its bounds when the
	 * image arrives.
	 */
	static Overlay overlay=null;
    /**
     * Font key for the numbers in drawTextToBitmap; because it is static, setKeyFonPoints changes
     * it for every instance.
     */
    static String key_font_points = "ROUTE_STOP_LIST_ITEM_ORDER_FONT";
    @Override
    public void onResume() {
        super.onResume();
    }

    public void setKeyFonPoints(String key){
        key_font_points= key;
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("BUG_BACK_MAP","onDestroy onDestroy MAPS","");
        try{
        	CacheUtils.deleteArrayCacheImagesLoader();
        	FuncionesMemory.deleteArrayAsyntac();
            FuncionesMemory.nullViewDrawablesRecursive(view);
        	FuncionesMemory.unbindDrawables(view);
        	Layout_Fondo=null;
        	Layout_Fondo_Map=null;
        	Layout_root=null;
        	context=null;
    		view=null;
    		if(map!=null){
    			map.clear();
    			map=null;
    		}
        }
        catch (Exception e){}

        Logger.debugSR1_Full("BUG_BACK_MAP", "FIN onDestroy onDestroy MAPS", "");
    }


	public static int TIPO_NORMAL  =0;


	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		try{
		Logger.debugSR1_Full("BUG_BACK_MAP", "onActivityCreated", "");
		me=this;
		// The parsed list replaces the shared one on every creation, so points from an earlier
		// instance are not reused.
		ArrayListMaps.clear();
		ArrayListMaps = new ArrayList<ClaseMaps>();
		ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);
		// The map fragment is attached only when Play services reports SUCCESS; without it no map
		// is created.
		int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
		if (status == ConnectionResult.SUCCESS) {
			FragmentManager refManager = getChildFragmentManager();
			// Looking in the child manager first avoids adding a second map fragment when one is
			// already attached to this container id.
			fragment = (SupportMapFragment) refManager.findFragmentById(Layout_Fondo_Map.getId());
			if (fragment == null) {
				Logger.debugSR1_Full("BUG_BACK_MAP"," fragment null","");
				try {
					fragment = SupportMapFragment.newInstance();
					refManager.beginTransaction().replace(Layout_Fondo_Map.getId(), fragment).commit();
				} catch (Exception e) {}

			}
		}

		// esta es la forma de observar si se cargo el layout para inicializar
		// el fragment del mapa
		if (Layout_Fondo_Map.getViewTreeObserver().isAlive()) {
			Layout_Fondo_Map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// The listener removes itself on its first call, so InicializarMapa runs once
					// per registration; API levels below JELLY_BEAN only have the older method
					// name.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
						Layout_Fondo_Map.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					} else {
						Layout_Fondo_Map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}
					onMapFinishedLoading();
				}
			});
		}

		Logger.debugSR1_Full("BUG_BACK_MAP","FIN onActivityCreated","");
		}
		catch (Exception E){}
	}

	/**
	 * Re-parses json and reloads the markers on the current map; if map is still null, the
	 * exception from CargarPuntosMapa is caught here and nothing is drawn.
	 */
	public void UpdateMap(){
        try {
            ArrayListMaps.clear();
            ArrayListMaps = new ArrayList<ClaseMaps>();
            ArrayListMaps = FuncionesMaps.getArrayListClaseMaps(json);

            Logger.debugSR1_Full("LOBBY","cargando json UpdateMap: "+json,"");
            CargarPuntosMapa(-1,0,0);
        }
        catch (Exception e){}
	}

	protected void onMapFinishedLoading() {
		Logger.debugSR1_Full("BUG_BACK_MAP"," onMapFinishedLoading","");

		try {
			InicializarMapa();
		} catch (Exception e) {}
	}
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
			final Bundle savedInstanceState) {
	Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView O","");
		// Sets the static instance early, because the static builders and callbacks reach back
		// through it.
		me = this;


		View layout = null;
				
		try {
			// With a container, the context comes from it and the template layout is built; with
			// none, the activity is used and a blank View is returned.
			if(container != null){
				context = container.getContext();
				id_Template = TemplateType.getTemplateEstablishment();	
				layout = CargarTemplate(container, id_Template);
                Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 1","");
			}
			else{
				context = SelectorContextKt.getActivity();
				id_Template = TemplateType.getTemplateEstablishment();	
                Logger.debugSR1_Full("BUG_BACK_MAP"," onCreateView 2","");
				layout= new View(context);
			}

		} catch (Exception e) {
			// Any failure while building the layout navigates back instead of showing a broken
			// screen.
			Almacen_Navegacion.Back_Navegation_View();
			}

        return layout;
 

	}



	/**
	 * Template ids 4, 5 and 7 all build the same container; for any other id the static view is
	 * returned unchanged, which is either null or the view from an earlier build.
	 */
	public static View CargarTemplate(ViewGroup container, int id_Template_) {
		switch (id_Template_) {
		case 4:
			try {
				view = Cargar_Template_SR1();
			} catch (Exception e) {}
			break;
			
		case 5:
			try{
				view = Cargar_Template_SR1();
			}catch (Exception e){}
		break;
			
		case 7:
			try {
				view = Cargar_Template_SR1();
			} catch (Exception e) {}
			break;
		}
		return view;
	}

	/**
	 * Mostrar Template del contenedor del mapa
	 **/
	public static View Cargar_Template_SR1() {
		// Builds three full-size nested layouts; the innermost one receives the map fragment.
		Layout_root = new LinearLayout(context);
		LayoutParams params_root = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_root.setLayoutParams(params_root);
		// An empty click listener makes the root clickable, so taps on it are consumed and do not
		// reach views behind it.
		Layout_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		Layout_Fondo = new RelativeLayout(context);
		RelativeLayout.LayoutParams params_Fondo = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo.setLayoutParams(params_Fondo);

		Layout_Fondo_Map = new RelativeLayout(context);
		// A generated id is needed because the fragment transaction and findFragmentById locate
		// the map container by id; it must be unique in the view hierarchy.
		id_map = Utils.getNumberId();
		Logger.debugSR1_Basic("FOCUS","id map "+id_map);
		Layout_Fondo_Map.setId(id_map);
		RelativeLayout.LayoutParams params_Fondo_Map = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		Layout_Fondo_Map.setLayoutParams(params_Fondo_Map);
		Layout_Fondo.addView(Layout_Fondo_Map);

		Layout_root.addView(Layout_Fondo);
		return Layout_root;
		
	}

	/**
	 * Chooses the marker icon and then asks the map fragment for its map; onMapReady continues the
	 * setup.
	 */
	public void InicializarMapa() {
		Logger.debugSR1_Full("BUG_BACK_MAP"," InicializarMapa","");
		// comprobando que el array no este vacio y si se van a usar los puntos normales o el overlay
		if (ArrayListMaps != null && ArrayListMaps.size() > 0
				&& (ArrayListMaps.get(0).getType() == 1||ArrayListMaps.get(0).getType() == 2)) {
			try {

					tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(tempBMP);
					tempBMP_static = tempBMP;


			} catch (Exception e1) {
				// If building the descriptor from tempBMP throws, the transparent drawable is used
				// so markers can still be added.
				Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.transparente);
				tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(bmp);
				tempBMP_static = bmp;
				}
		
		} else {
			Bitmap bmp = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.transparente);
			tempBMP_Icon = BitmapDescriptorFactory.fromBitmap(bmp);
			tempBMP_static = bmp;

		}

		try {
			// Runs only if onActivityCreated attached a fragment; otherwise the exception is
			// printed and no map is set up.
			fragment.getMapAsync(me);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the marker for ArrayListMaps entry i; it runs on the UI thread because CargarPuntosMapa
	 * posts it there.
	 */
	public void CargarPunto(int i) {
				
		Marker marcador = null;
		try {
			// Every field is stored as a string in the marker snippet, and the info window and
			// click handlers parse it back, so these keys must match what they read.
			JSONObject infoJson = new JSONObject();
			infoJson.put("id", String.valueOf(ArrayListMaps.get(i).getId()));
			infoJson.put("name",String.valueOf(ArrayListMaps.get(i).getName()));
			infoJson.put("description",String.valueOf(ArrayListMaps.get(i).getDescription()));
			infoJson.put("module",String.valueOf(ArrayListMaps.get(i).getModule()));
			infoJson.put("service",String.valueOf(ArrayListMaps.get(i).getService()));
			infoJson.put("id_imagen",String.valueOf(ArrayListMaps.get(i).getId_imagen()));

			// Double.valueOf throws on a non-numeric latitude or longitude; the outer catch then
			// skips this point, and no position or marker is added.
			LatLng latLng_PR = new LatLng(Double.valueOf(ArrayListMaps.get(i).getLatitud()),
					Double.valueOf(ArrayListMaps.get(i).getLongitud()));
			
			// The position is stored before addMarker, so if adding the marker fails, the point
			// still counts when the camera is fitted.
			ListaDistancia.add(latLng_PR);

			
			marcador = map.addMarker(new MarkerOptions().position(latLng_PR)
					.title(ArrayListMaps.get(i).getName()).snippet(infoJson.toString()).icon(tempBMP_Icon));

			CacheGenericView cacheIconManager = new CacheGenericView(context);
			// Only type 0 points swap the shared icon for one loaded by CacheGenericView, sized to
			// one fifteenth of the device width (72 px on a 1080 px screen); an id_icon of -1 uses
			// the DEFAULT_MAP_ICON_IMAGE key.
			if (ArrayListMaps.get(i).getType() == 0) {
				try {
					if (ArrayListMaps.get(i).getId_icon() == -1) {
						cacheIconManager.setImageByIdMarker(
								marcador,
								context,
								Funciones_Utilidades.ObtenerIdImagenForKey(context,"DEFAULT_MAP_ICON_IMAGE"),							//id_imagen
								Utils.getTamanioImageDownload(1, context),																											//TAMANIO
								Utils.getWidthDevice(context) / 15,
								Utils.getWidthDevice(context) / 15, 0, true, 5, 3, 1, 1);																	// Tamaño
					} else {
						cacheIconManager.setImageByIdMarker(marcador,context,String.valueOf(ArrayListMaps.get(i).getId_icon()), Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context) / 15,Utils.getWidthDevice(context) / 15,
								0, true, 5, 3, 1, 1);
					}
				} catch (Exception e) {}
			}
			listaMarker.add(marcador);
		
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Needs map to be set; the marker loop is guarded, but setting the adapters and listeners
	 * below throws when map is null.
	 */
	public void CargarPuntosMapa(final int tipo_centrado,final int eliminarInicial,int  eliminarFinal) {
		Logger.debugSR1_Full("BUG_BACK_MAP"," CargarPuntosMapa","");
		
		if(map!=null){ 
			try {
				// Clearing first removes old markers and overlays, so a reload never draws a point
				// twice.
				map.clear();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	 
		
		listaMarker = new ArrayList<Marker>();
		ListaDistancia = new ArrayList<LatLng>();
		try {
			for (int i = 0; i < ArrayListMaps.size(); i++) {
				final int pos = i;
				// Activity.runOnUiThread runs the task at once when already on the UI thread, as
				// from onMapReady, so ListaDistancia is filled before centerIncidentRouteOnMap
				// reads it.
				SelectorContextKt.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						CargarPunto(pos);

					}
				});

			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		// getInfoWindow supplies the whole bubble; when it returns null, as for a template other
		// than 4, 5 or 7, the map falls back to getInfoContents (null here) and then its default
		// window.
		map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

			@Override
			public View getInfoWindow(final Marker marker) {
				View view = null;
				try {
					// With TIPO_SIN_GLOBO an empty layout is shown instead of a bubble; otherwise
					// the snippet JSON decides the bubble content through the template id.
					if (MapFragment_Stay.tipo != MapFragment_Stay.TIPO_SIN_GLOBO) {


						try {

							JSONObject infoJson = new JSONObject(marker.getSnippet().toString());
							switch (id_Template) {
								case 4:
									view = CargarGlobo(infoJson.toString(), marker);
									break;
								case 5:
									view = Gestion_View_Lobby.Load_View_Globo_Mapa(context, infoJson.toString(), tipo, marker);
									break;
								case 7:
									view = CargarGloboTemplateParques(infoJson);
									break;
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}

					} else {
						view = CargarNoGlobo();
					}
				} catch (Exception e) {}

				return view;
			}

			@Override
			public View getInfoContents(Marker marker) {
				return null;
			}
		});
		// Moves the camera so that the marker ends up offset pixels below the centre, which leaves
		// room for the bubble above it; on a 1080 px wide screen the offset is 216 px.
		map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				try {
					int offset = (int) (Utils.getWidthDevice(context) * 0.20);
					LatLng mPosition = marker.getPosition();
					Point markerPoint = map.getProjection().toScreenLocation(mPosition);
					markerPoint.set(markerPoint.x, markerPoint.y - offset);
					map.animateCamera(CameraUpdateFactory.newLatLng(
							map.getProjection().fromScreenLocation(markerPoint)));
					marker.showInfoWindow();
				}
				catch (Exception E){}

				// Returning true stops the map's default click handling, so the camera move and
				// showInfoWindow above are the only reactions.
				return true;
			}
		});

		// Tapping a bubble opens the place details: templates 4 and 7 share info_load_push_ballon,
		// template 5 uses the lobby handler, and other ids do nothing.
		map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker marker) {
					switch (id_Template) {
					case 4:
						info_load_push_ballon(marker);
						break;
					case 5:
						Gestion_View_Lobby.Info_Load_Push_Ballon(marker);
						break;
					case 7: 
						info_load_push_ballon(marker);
						break;
					}
			}
		});
		
		//indico la latitud, longitud y nivel de zoom en la que se quiere dejar el mapa
		centerIncidentRouteOnMap(ListaDistancia,tipo_centrado);
		

	}

    /**
     * Reads the id from the marker snippet and looks up the establishment locally; if it is not
     * found, it loads the data remotely when Funciones_aux.NoHayConexion returns false and shows
     * the connection alert otherwise; if it is found, it opens its intermediate view.
     */
    public static void info_load_push_ballon(Marker marker){
	    try{
            Establishment establecimiento = null;

            JSONObject infoJson = new JSONObject(marker.getSnippet().toString());
            establecimiento=  Funciones_Stay.getEstablismentForId(context,Integer.valueOf(infoJson.getString("id")));
            if(establecimiento == null) {

                if(!Funciones_aux.NoHayConexion(context))
                Funciones_Stay.LoadInfoStayElasticSR1(context,Integer.valueOf(infoJson.getString("id")), Fragment_TabSearchMap.net,true);
                else
                    Funciones_Stay.AlertaConnection();
            }
            else {

                // **cargar info establecimiento con la intermedia**
                Funciones_Stay.LoadEstablishmentIntermedia(context,establecimiento.getid_Establishment());
            }
        }
        catch (Exception e){}
    }
	
	/**
	 * Minimal wrap-content layout, so with TIPO_SIN_GLOBO tapping a marker shows no visible
	 * bubble.
	 */
	public View CargarNoGlobo(){

		RelativeLayout titulo = new RelativeLayout(context);
		LinearLayout.LayoutParams parmIcon = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titulo.setLayoutParams(parmIcon);

		return  titulo;
	}

	
	/**
	 * Builds the bubble from the snippet JSON; getString throws on a missing key, so values read
	 * before the throw are kept and the rest stay empty.
	 */
	public static View CargarGloboTemplateParques(JSONObject object){
		TextView titulo= null;
		TextView subtitulo= null;
		String name_="",description_="",level_name="";
		
		try {
			name_=object.getString("name");
			description_ = object.getString("description");
			level_name= object.getString("level_name");
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		LinearLayout modal = new LinearLayout(context);
		LinearLayout.LayoutParams parmT = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		modal.setOrientation(LinearLayout.VERTICAL);
		modal.setLayoutParams(parmT);
		
		RelativeLayout cuadroglobo = new RelativeLayout(context);
		// Bubble box is half the device width and half as tall. With a 1080 px width that is 540 x
		// 270, with 21 px padding and 63 px at the bottom.
		RelativeLayout.LayoutParams parmcuadroglobo = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5),(int)((Utils.getWidthDevice(context)*0.5)*0.5));
		cuadroglobo.setLayoutParams(parmcuadroglobo);
		cuadroglobo.setBackgroundResource(R.drawable.balloon);
		int Padding = (int)(Utils.getWidthDevice(context)*0.02);
		cuadroglobo.setPadding(Padding, Padding, Padding, Padding*3);
		modal.addView(cuadroglobo);
		
		// Text area left after padding: width 540 - 42 = 498 and height 270 - 84 = 186 for a 1080
		// px screen.
		int ancho_texto=(int)(Utils.getWidthDevice(context)*0.5);
		ancho_texto=ancho_texto-(Padding*2);
		int alto_texto=(int)((Utils.getWidthDevice(context)*0.5)*0.5);
		alto_texto=alto_texto-(Padding*4);
		
		
		int ancho_Image=0;
		
		try {
			// When a service is set and tipo is not TIPO_PADDING, a quarter of the text width goes
			// to the info icon: 498 becomes 373 for text and 124 for the image.
			if(!object.getString("service").equals("-1")&&tipo!=MapFragment_Stay.TIPO_PADDING){
				ancho_Image = (int)(ancho_texto*0.25);
				ancho_texto=(int)(ancho_texto*0.75);
			}
		} catch (Exception e) {}
		
		
		LinearLayout  Layout_contenido_fin = new LinearLayout(context);
		RelativeLayout.LayoutParams parmt = new RelativeLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.5),alto_texto);
		parmt.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		Layout_contenido_fin.setOrientation(LinearLayout.VERTICAL);
		Layout_contenido_fin.setLayoutParams(parmt);
		cuadroglobo.addView(Layout_contenido_fin);

		LinearLayout		contenedor = (LinearLayout) Utils_componets_View.getView(8,context,(int)(Utils.getWidthDevice(context)*0.5),alto_texto,16);
		Layout_contenido_fin.addView(contenedor);
		
		LinearLayout Layout_nombre = (LinearLayout) Utils_componets_View.getView(0,context,ancho_texto,alto_texto,17);
		contenedor.addView(Layout_nombre);
		
		LinearLayout Layout_image = (LinearLayout) Utils_componets_View.getView(0,context,ancho_Image,alto_texto,17);
		contenedor.addView(Layout_image);
	
		
		titulo = new TextView(context);
		LinearLayout.LayoutParams parmNombre = new LinearLayout.LayoutParams(ancho_texto,LayoutParams.WRAP_CONTENT);
		titulo.setLayoutParams(parmNombre);
		Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_SPEECH_BUBBLE_MAP_FONT", titulo, 4, 19, 0, 0, 0, 0);
		titulo.setText(name_);
		
		UtilsTextView.setTextParques(titulo,name_, true,context,false);
		Layout_nombre.addView(titulo);
		
		if(Utils.checkStr(level_name)){
			subtitulo = new TextView(context);
			LinearLayout.LayoutParams parmNombreIntro = new LinearLayout.LayoutParams(ancho_texto,LayoutParams.WRAP_CONTENT);
			parmNombreIntro.setMargins(0, 0, 0, (int)(alto_texto*0.2));	
			subtitulo.setLayoutParams(parmNombreIntro);
			Funciones_Utilidades.Pon_Atributos_texto(context, "SUBTITLE_SPEECH_BUBBLE_MAP_FONT", subtitulo, 4, 19, 0, 0, 0, 0);
			subtitulo.setText(level_name);
			UtilsTextView.setTextParques(subtitulo,level_name, false,context,false);
			Layout_nombre.addView(subtitulo);
		}
		
		try {
			if (!object.getString("service").equals("-1")&&tipo!=MapFragment_Stay.TIPO_PADDING) {
				// The icon is 70% of its column, so 86 px square for the 124 px column in the
				// example above.
				int TAMANIO = (int) (ancho_Image * 0.70);
				CacheImageView img_logo_peq = (CacheImageView) 
						Utils_componets_View.getView_Key_MargenFull(4, context, TAMANIO, TAMANIO, "MORE_INFO_ICON_SPEECH_BUBBLE_MAP_IMAGE", 10, 0, 0, 0, 0, 17);
				img_logo_peq.setAdjustViewBounds(true);
				img_logo_peq.setImageResource(R.drawable.icon_info);
				Layout_image.addView(img_logo_peq);
			}
		} catch (Exception e) {}
		return modal;
	}

	
	/**
	 * Bubble for template 4: a background 70% of the width and 19% of the height, with a row
	 * holding a logo at 21% of the width and a text column at 49%.
	 */
	public View CargarGlobo(String info,Marker info_){
		RelativeLayout globo= new RelativeLayout(context);
		globo.setLayoutParams(new LinearLayout.LayoutParams
				((int)(Utils.getWidthDevice(context)*0.70), (int)(Utils.getHeightDevice(context)*0.19)));
		
		
		LinearLayout capaDe_fondo= new LinearLayout(context);
		capaDe_fondo.setLayoutParams(new LinearLayout.LayoutParams
				((int)(Utils.getWidthDevice(context)*0.70), (int)(Utils.getHeightDevice(context)*0.19)));
		capaDe_fondo.setBackgroundResource(R.drawable.globo_new);
		globo.addView(capaDe_fondo);
		
		
		LinearLayout contentEmpresa= new LinearLayout(context);
		LinearLayout.LayoutParams parmModalT = new LinearLayout.LayoutParams
				((int)(Utils.getWidthDevice(context)*0.70), (int)(Utils.getHeightDevice(context)*0.124));
		contentEmpresa.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		contentEmpresa.setLayoutParams(parmModalT);
		contentEmpresa.setOrientation(LinearLayout.HORIZONTAL);
		globo.addView(contentEmpresa);
		
		JSONObject infoJson=null;
		try {
			// If the JSON cannot be parsed, infoJson stays null, and the title and description
			// reads below throw into their own catches, leaving just the background and the empty
			// row.
			infoJson = new JSONObject(info);

			CacheImageView logo_empresa = new CacheImageView(context);
			LinearLayout.LayoutParams parmIcon = new LinearLayout.LayoutParams((int)(Utils.getWidthDevice(context)*0.21),(int)(Utils.getHeightDevice(context)*0.124));
			logo_empresa.setLayoutParams(parmIcon);
			contentEmpresa.addView(logo_empresa);
			
			logo_empresa.setImageByIdMarkerShow(info_,logo_empresa,context,String.valueOf(infoJson.getInt("id_imagen")), Utils.getTamanioImageDownload(4, context), 
					(int)(Utils.getWidthDevice(context)*0.21),(int)(Utils.getHeightDevice(context)*0.124), 0, true,6, 2, 0,0,20);
		} 
		catch(Exception e){}
		
		
		
		LinearLayout Espacio= new LinearLayout(context);
		LinearLayout.LayoutParams parmModalE = new LinearLayout.LayoutParams
				((int)(Utils.getWidthDevice(context)*0.49), (int)(Utils.getHeightDevice(context)*0.124));
		Espacio.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
		Espacio.setLayoutParams(parmModalE);
		Espacio.setOrientation(LinearLayout.VERTICAL);
		contentEmpresa.addView(Espacio);
		

		// Horizontal margin is twice 2.5% of the width: on a 1080 px screen 27 * 2 = 54, so the
		// text width is 529 - 54 = 475.
		int margen = (int)(Utils.getWidthDevice(context)*0.025)*2;
		int tw_total= (int)(Utils.getWidthDevice(context)*0.49);
		tw_total=tw_total-margen;
		
		try {
			TextView titulo= new TextView(context);
			LinearLayout.LayoutParams parmm = new LinearLayout.LayoutParams(tw_total,LayoutParams.WRAP_CONTENT);
			parmm.setMargins(margen/2, 0, margen/2, margen/4);
			titulo.setLayoutParams(parmm);
			titulo.bringToFront();
			titulo.setTextColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);
			titulo.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,12));
			titulo.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
			titulo.setText(infoJson.getString("name"));
			titulo.setSingleLine();
			titulo.setEllipsize(TextUtils.TruncateAt.END);
			Espacio.addView(titulo);
		}
		catch(Exception e){}
		
		try {
			TextView descripcion= new TextView(context);
			LinearLayout.LayoutParams parmmD = new LinearLayout.LayoutParams(tw_total,LayoutParams.WRAP_CONTENT);
			parmmD.setMargins(margen/2, 0, margen/2, 0);
			descripcion.setLayoutParams(parmmD);
			descripcion.bringToFront();
			descripcion.setTextColor(Config_Static_COLOR.BACKGROUND_COLOR_DEFAULT);
			descripcion.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,11));
			descripcion.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
			descripcion.setText(infoJson.getString("description"));
			descripcion.setMaxLines(2);
			descripcion.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			Espacio.addView(descripcion);
		}
		catch(Exception e){}
		
		return globo;
	}

	/**
	 * Fits the camera to all stored points with padding of one eighth of the device width, in a 1
	 * ms animation; if the result is zoomed past the configured level, it zooms back out.
	 */
	public void centerMAP(){
		try {
			if(ListaDistancia.size()>0) {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();

				// The integer minimum and maximum serve as starting bounds, so the first point
				// replaces all four values.
				double localatitud_ne = Integer.MIN_VALUE, localatitud_sw = Integer.MAX_VALUE, localongitud_ne = Integer.MIN_VALUE, localongitud_sw = Integer.MAX_VALUE;

				for (LatLng point : ListaDistancia) {

					localatitud_ne = Math.max(point.latitude, localatitud_ne);
					localatitud_sw = Math.min(point.latitude, localatitud_sw);

					localongitud_ne = Math.max(point.longitude, localongitud_ne);
					localongitud_sw = Math.min(point.longitude, localongitud_sw);

				}
				builder.include(new LatLng(localatitud_ne, localongitud_ne));
				builder.include(new LatLng(localatitud_sw, localongitud_sw));
				LatLngBounds bounds = builder.build();
				map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds,Utils.getWidthDevice(context)/8), 1,new GoogleMap.CancelableCallback() {
					@Override
					public void onFinish() {

						if (map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
							map.animateCamera(CameraUpdateFactory.zoomTo(Funciones_Utilidades.getZoomLevel(context)));
							LatLng_ = map.getCameraPosition().target;

						}
					}

					@Override
					public void onCancel() {}
				});
			}
		}
		catch (Exception e){}
	}

    /**
     * Fits the camera to the given points, adds bottom padding when needed, caps the zoom and then
     * loads the overlay; it does nothing when map is null or the list is empty.
     */
    public void centerIncidentRouteOnMap(List<LatLng> list_dist, int tipo) {
        try {
            Logger.debugSR1_Full("BUG_BACK_MAP", " centerIncidentRouteOnMap", "");
            if (map!=null&&list_dist.size()>0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();

                double localatitud_ne = Integer.MIN_VALUE, localatitud_sw = Integer.MAX_VALUE, localongitud_ne = Integer.MIN_VALUE, localongitud_sw = Integer.MAX_VALUE;


                for (LatLng point : list_dist) {

                    localatitud_ne = Math.max(point.latitude, localatitud_ne);
                    localatitud_sw = Math.min(point.latitude, localatitud_sw);

                    localongitud_ne = Math.max(point.longitude, localongitud_ne);
                    localongitud_sw = Math.min(point.longitude, localongitud_sw);

                }

                // A longitude span above 120 degrees is cut to 120 east of the west edge, with a
                // cap at 169. For example, west -10 and east 150 span 160, so east becomes 110;
                // west 55 and east 180 give 175, which is lowered to 169.
                double distridd = Math.abs(localongitud_ne - localongitud_sw);
                if (distridd > 120) {
                    localongitud_ne = localongitud_sw + 120;
                    if (localongitud_ne > 169)
                        localongitud_ne = 169;
                }
                Logger.debugSR1_Basic("JSON_MAPA", "quedan max " + localongitud_ne + " min " + localongitud_sw);
                builder.include(new LatLng(localatitud_ne, localongitud_ne));
                builder.include(new LatLng(localatitud_sw, localongitud_sw));
                LatLngBounds bounds = builder.build();
                // Bottom padding of 65% of the device height (1248 px on a 1920 px screen) keeps
                // the fitted area in the upper part of the map.
                if(MapFragment_Stay.tipo==MapFragment_Stay.TIPO_PADDING||ArrayListMaps.get(0).getType()==2){
                    map.setPadding(0, 0, 0, (int) (Utils.getHeightDevice(context) * 0.65));// adicionando padding inferior
                }

                // The 3 ms animation uses padding of one eighth of the container width; onFinish
                // rechecks map because onDestroy may have set it to null in the meantime.
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, (Layout_Fondo_Map.getWidth()/8)), 3,
                        new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {

                                if (map != null&&map.getCameraPosition().zoom > Funciones_Utilidades.getZoomLevel(context)) {
                                    map.animateCamera(CameraUpdateFactory.zoomTo
                                            (Funciones_Utilidades.getZoomLevel(context)));
                                    LatLng_ = map.getCameraPosition().target;
                                }
                            }

                            @Override
                            public void onCancel() {}
                        });

                // The overlay loads for point types 1 and 2 and, for other types, only under
                // template 5.
                if (ArrayListMaps.get(0).getType() == 1||ArrayListMaps.get(0).getType()==2) {
                    CargarOverlay(0);
                }
                else{
                    if(TemplateType.getTemplateEstablishment()==5){
                        CargarOverlay(0);
                    }
                }
            }
        }
        catch (Exception E){}
    }
    /**
     * Copies the icon into a new ARGB_8888 bitmap and draws the number with the font set by
     * key_font_points; a null bitmap or any failure returns null.
     */
    public static  Bitmap drawTextToBitmap(Context mContext, int number, Bitmap bitmap) {
    	Bitmap newImage = null;
        try {
            String gText = String.valueOf(number);
       
          
            newImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
           
            
            Canvas canvas = new Canvas(newImage);
            canvas.drawBitmap(bitmap, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG );
            paint.setTypeface(Funciones_Utilidades.ObtenerTypefaceFontKey(mContext,key_font_points));
            paint.setColor(Funciones_Utilidades.ObtenerColorFontKey(mContext,key_font_points));
            paint.setTextSize(PixelUtil.dpToPx(mContext, Funciones_Utilidades.ObtenerSizeFontKey(mContext,key_font_points)));
            paint.setTextAlign(Paint.Align.CENTER);

            Rect RectFondo = new Rect(0,0,bitmap.getWidth(), bitmap.getHeight()); 
            paint.setLinearText(true); 
            
            // el numero se desplaza a la izquierda un 6% del ancho del icono
            switch (id_Template) {
			case 4:
				// For a 100 px wide icon the shift is 6 px, so the text is centred at x = 44;
				// template 4 uses half the height, template 7 a third, and other templates get the
				// copy with no number.
				int posicion = (int)(bitmap.getWidth()*0.06);
				UtilsDraw.drawMultilineText(gText, (bitmap.getWidth()/2)-posicion, bitmap.getHeight()/2, paint, canvas,PixelUtil.dpToPx(mContext, Funciones_Utilidades.ObtenerSizeFontKey(mContext,key_font_points)), RectFondo,1, 
	                    1);
				break;
	
			case 7: 
				 int posicion1 = (int)(bitmap.getWidth()*0.06);
				UtilsDraw.drawMultilineText(gText, (bitmap.getWidth()/2)-posicion1,bitmap.getHeight()/3, paint, canvas,PixelUtil.dpToPx(mContext, Funciones_Utilidades.ObtenerSizeFontKey(mContext,key_font_points)), RectFondo,1, 
		                    1);
				break;
			}
			
        } catch (Exception e) {}
        
        return newImage;
    }
	
	
	/**
	 * Gets the overlay record for the given level and starts loading its image at 200 x 200; the
	 * loader calls resultBitmap on this instance when the image arrives.
	 */
	public void CargarOverlay(int tipo){
		
		try {
			
			/**CARGAR OVERLAY*/
			overlay=Funciones_Utilidades.Obtener_Datos_Overlays_Level(context,tipo);
			if(overlay!=null){
	            CacheImageView cacheImageView_fondo_instruccion=new CacheImageView(context);
	            cacheImageView_fondo_instruccion.setImageByOverlay(
	            		context,
	            		String.valueOf(overlay.getimage()),
	            		Utils.getTamanioImageDownload(1, context),
	            		200,
	            		200,
	            		0,true,
	            		2,0,1,0,me);
	            
	            
			}
		} catch (Exception e) {}
	}
	
	
	@Override
	public void resultBitmap( Bitmap bitmap, String url) {
		try{
			if(map!=null &&overlay!=null){
			LatLng newarkBounds = new LatLng(overlay.getneLatitude(), overlay.getneLongitude());
			LatLng newarkBounds2 = new LatLng(overlay.getswLatitude(), overlay.getswLongitude());
			LatLngBounds newarkMap = new LatLngBounds(newarkBounds2, newarkBounds);
				
			map.addGroundOverlay(new GroundOverlayOptions().image(
					BitmapDescriptorFactory.fromBitmap(bitmap)).positionFromBounds(newarkMap).transparency(0));
		}
		}
		catch (Exception e){
			e.printStackTrace();
		}
	}


	@Override
	public void onMapReady(GoogleMap googleMap) {
		// The map is usable only from here on; every marker, camera and overlay call depends on
		// this field.
		map=googleMap;
		mapInfo();
	}

	public void mapInfo(){

		try {

			
			if(map!= null){

				// Needs a location permission already granted. Without one, setMyLocationEnabled
				// throws SecurityException, which is caught here so the points below still load.
				try {
					map.setMyLocationEnabled(true);
				} catch (SecurityException e) {}
				// Zoom buttons, compass, rotation and tilt are turned off, so users can only pan
				// and pinch-zoom.
				map.getUiSettings().setZoomControlsEnabled(false);
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL); 
				map.getUiSettings().setCompassEnabled(false);
				map.getUiSettings().setRotateGesturesEnabled(false);
				map.getUiSettings().setTiltGesturesEnabled(false);
				try {
					// Asks for coarse and fine location; once coarse is granted and a location fix
					// exists, the camera moves there at the configured zoom, and returning true
					// suppresses the button's default move.
					map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
						@Override
						public boolean onMyLocationButtonClick() {

							Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
								@Override
								public void onPermissionResult(Permiso.ResultSet resultSet) {
									if (resultSet.isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
										try {
											if (map.getMyLocation() != null) {
												CameraUpdate center = CameraUpdateFactory
														.newLatLngZoom(new LatLng(
																map.getMyLocation().getLatitude(),
																map.getMyLocation().getLongitude()),
																Funciones_Utilidades.getZoomLevel(context));
												map.animateCamera(center, null);
											}
										} catch (Exception e) {
										}

									}
								}

								@Override
								public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
									Permiso.getInstance().showRationaleInDialog("Title", "Message", null, callback);
								}
							}, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

							return true;
						}
					});
            }
				catch (Exception e){}
			 /** CARGAR LOS PUNTOS PARAMAPA **/
			CargarPuntosMapa(-1,0,0);
	
				
			Logger.debugSR1_Full("BUG_BACK_MAP"," fin InicializarMapa","");
		}
	}
catch (Exception e){}
		
	}

}
