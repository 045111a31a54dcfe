/*
 * Builds a vertical, scrollable list of point-of-interest rows from the JSON array passed in the
 * fragment arguments. onCreateView returns an empty scroll container at once and fills it through
 * a Runnable posted to the UI thread of MenuManager's activity, adding a spacer and then a row
 * from getViewItem for each JSON object. Each row shows a photo, the name and, when init supplied
 * a location, the distance to the point; tapping a row calls Load_generic_detail_view, which
 * records a navigation entry carrying the module and item ids and shows screen 59. The listener
 * set by init is static, so every instance shares it, and refrescaFavoritosPOIsArriba uses it.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import clean.data.frameworks.libImages.Function_Images;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.interfaces.ChangeCustomPicker;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class FragmentGalleryPOIs extends Fragment {

	LinearLayout Layout_Principal;

	String titulo;
	String json;
	private ArrayList<ClaseMaps> ArrayListClaseMaps;

	/**
	 * Static, so the listener from the most recent init call is the one that all instances and
	 * refrescaFavoritosPOIsArriba use.
	 */
	static ChangeCustomPicker listener;

	/**
	 * Reference point for distances; while it is null, rows are built with an empty distance text.
	 */
	private Location location;

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	/** Reads the title and the JSON list of POIs from the arguments. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();

		titulo = args.getString("titulo");
		json = args.getString("json");

	}

	/**
	 * Call this before the rows are built, because getViewItem reads location as each row is
	 * created; the assignment to this.listener writes the shared static field.
	 */
	public void init(ChangeCustomPicker l, Location location){
		this.listener = l;
		this.location = location;
	}

	public ArrayList<ClaseMaps> getArrayListClaseMaps() {
		return ArrayListClaseMaps;
	}

	/**
	 * Null or empty input is replaced by a new empty list, so after this call
	 * getArrayListClaseMaps never returns null.
	 */
	public void setArrayListClaseMaps(ArrayList<ClaseMaps> arrayListClaseMaps) {
		if (arrayListClaseMaps != null && arrayListClaseMaps.size() > 0) {
			ArrayListClaseMaps = arrayListClaseMaps;
		} else {
			ArrayListClaseMaps = new ArrayList<ClaseMaps>();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		/** Base Layout **/
		LinearLayout Layout_Base = new LinearLayout(getActivity());
		// Layout_Base holds a ScrollView, which holds Layout_Principal; only Layout_Base is
		// returned, and the rows are added to Layout_Principal later.
		LinearLayout.LayoutParams LayoutBase_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Base.setLayoutParams(LayoutBase_Params);

		ScrollView ScrollBase = new ScrollView(getActivity());
		FrameLayout.LayoutParams ScrollBase_Params = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		ScrollBase.setLayoutParams(ScrollBase_Params);

		Layout_Base.addView(ScrollBase);

		/** Layout General **/
		Layout_Principal = new LinearLayout(getActivity());
		LinearLayout.LayoutParams Layout_Principal_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		Layout_Principal.setLayoutParams(Layout_Principal_Params);
		Layout_Principal.setGravity(Gravity.CENTER);
		Layout_Principal.setOrientation(LinearLayout.VERTICAL);

		ScrollBase.addView(Layout_Principal);

		// The thread only posts the build work to MenuManager's UI thread, so every view is
		// created there; an exception thrown while posting is swallowed.
		Thread t = new Thread() {
			public void run() {

				try {
					MenuManager.getMe().runOnUiThread(new Runnable() {

						@Override
						public void run() {
							JSONObject o = null;
							try {
								JSONArray arr = new JSONArray(json);
								// widthFinal is the screen width minus one template margin on each
								// side, e.g. 1080 px and a margin of 40 give 1000; sizeSeparation
								// is 2% of the screen height, e.g. 1920 gives 38 (38.4 truncated).
								int tamanio_margen = Utils
										.getTamanioMargenTemplate(getActivity());
								int widthFinal = Utils
										.getWidthDevice(getActivity()) - tamanio_margen * 2;
								int sizeSeparation = (int) ((double) Utils
										.getHeightDevice(getActivity()) * 0.02d);

								// A JSONException on any item, such as a missing Item, photo,
								// Name, latitud, longitud or Modulo key, ends the loop, and the
								// rows already added stay in place.
								for (int i = 0; i < arr.length(); i++) {

									o = arr.getJSONObject(i);

									String tituloAnalytics = "";
									// titulo_analytics is optional; when the key is missing the
									// value stays empty.
									try {
										tituloAnalytics = o
												.getString("titulo_analytics");
									} catch (Exception e) {

									}

									// A spacer goes before every row, including the first, so the
									// list opens with a gap.
									Layout_Principal.addView(CargarSeparacion(
											getActivity(), widthFinal,
											sizeSeparation, tamanio_margen));

									// The "Modulo" value arrives as ids and "Item" as Id_Menu; on
									// tap they become the module and the item of the detail view.
									Layout_Principal
											.addView(getViewItem(
													o.getString("Item"),
													o.toString(),
													o.getString("photo"),
													o.getString("Name"),
													o.getDouble("latitud"),
													o.getDouble("longitud"),
													o.getString("Modulo"),
													tituloAnalytics));
								}

							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});

				} catch (Exception e) {

				}
			}
		};
		t.start();
		return Layout_Base;
	}

	/**
	 * Same strip as CargarSeparacion, but it also draws the SEPARATION_LINE_ACTIVITY_LIST_IMAGE
	 * template image into it, using MenuManager's activity rather than the given context.
	 */
	public static View CargarBarraSeparatoria(Context context, int widthFinal,
			int sizeSeparation, int tamanio_margen) {

		LinearLayout Layout_Line = new LinearLayout(context);

		LinearLayout.LayoutParams Separacion_Params = new LinearLayout.LayoutParams(
				widthFinal, sizeSeparation);
		Separacion_Params.setMargins(tamanio_margen, 0, tamanio_margen, 0);
		Layout_Line.setGravity(Gravity.CENTER);
		Layout_Line.setLayoutParams(Separacion_Params);

		Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(),
				Layout_Line, 2,
				"SEPARATION_LINE_ACTIVITY_LIST_IMAGE",
				Utils.getTamanioImageDownload(1, MenuManager.getMe()),
				widthFinal, sizeSeparation, 3, 0);

		return Layout_Line;
	}

	/**
	 * Empty strip of widthFinal by sizeSeparation with side margins, used only as a vertical gap.
	 */
	public static View CargarSeparacion(Context context, int widthFinal,
			int sizeSeparation, int tamanio_margen) {

		LinearLayout Layout_Line = new LinearLayout(context);

		LinearLayout.LayoutParams Separacion_Params = new LinearLayout.LayoutParams(
				widthFinal, sizeSeparation);
		Separacion_Params.setMargins(tamanio_margen, 0, tamanio_margen, 0);
		Layout_Line.setGravity(Gravity.CENTER);
		Layout_Line.setLayoutParams(Separacion_Params);

		return Layout_Line;
	}

	/**
	 * Builds one row: an image at the left taking 38% of the screen width, and a vertical column
	 * taking 55% with the title above the distance.
	 */
	public View getViewItem(String Id_Menu, String Json, String photo,
			String Titulo, final double latituds, final double longituds,
			final String ids, String tituloAnalytics) {

		final String id_menu = Id_Menu;

		// The row is 94% of the screen width by 18% of its height, e.g. 1080x1920 gives 1015 by
		// 345, with 5% side margins (54 px).
		int Width_Layout = (int) ((double) Utils.getWidthDevice(getActivity()) * 0.94d);
		int Height_Layout = (int) ((double) Utils.getHeightDevice(getActivity()) * 0.18d);

		LinearLayout Layout_Base = new LinearLayout(getActivity());

		LinearLayout.LayoutParams Layout_Base_Params = new LinearLayout.LayoutParams(
				Width_Layout, Height_Layout);
		int with_left_right = (int) ((double) Utils
				.getWidthDevice(getActivity()) * 0.05d);
		Layout_Base_Params.setMargins(with_left_right, 0, with_left_right, 0);

		Layout_Base.setLayoutParams(Layout_Base_Params);
		Layout_Base.setGravity(Gravity.CENTER_VERTICAL);
		Layout_Base.setOrientation(LinearLayout.HORIZONTAL);

		Funciones_Utilidades
				.Obtener_Image_Template_Plus(
						getActivity(),
						Layout_Base,
						2,
						"BACKGROUND_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_IMAGE",
						Utils.getTamanioImageDownload(1, getActivity()),
						Width_Layout, Height_Layout, 0, 0, 3);

		Layout_Base.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Both ids are parsed only when tapped; a non-numeric value throws
					// NumberFormatException, which is printed, so the tap does nothing. The map
					// flag is 1, and voucher 0 leaves out the voucher key.
					Load_generic_detail_view(Integer.parseInt(ids),
							Integer.parseInt(id_menu), 0, 1, Titulo, false);

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// IMAGEN
		int width_Foto = (int) ((double) Utils.getWidthDevice(getActivity()) * 0.38d);

		// "0" means the item has no image of its own, so the DEFAULT_IMAGE key's id is used; any
		// other value is read as a numeric image id.
		if (!photo.equals("0")) {

			Layout_Base.addView(Function_Images
					.GetContentGlideProgressCustomLoading(getActivity(),
							Integer.valueOf(photo), width_Foto, Height_Layout,
							ImageView.ScaleType.CENTER_CROP,
							"Wave"));
		} else {

			Integer ph = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
			Layout_Base.addView(Function_Images
					.GetContentGlideProgressCustomLoading(getActivity(), ph,
							width_Foto, Height_Layout,
							ImageView.ScaleType.CENTER_CROP,
							"Wave"));
		}

		LinearLayout Layout_Base_View = new LinearLayout(getActivity());

		LinearLayout.LayoutParams Layout_Base_View_Params = new LinearLayout.LayoutParams(
				(int) ((double) Utils.getWidthDevice(getActivity()) * 0.55d),
				LinearLayout.LayoutParams.MATCH_PARENT);

		Layout_Base_View.setLayoutParams(Layout_Base_View_Params);
		Layout_Base_View.setGravity(Gravity.CENTER);
		Layout_Base_View.setOrientation(LinearLayout.VERTICAL);

		Layout_Base.addView(Layout_Base_View);

		// Half the template's double margin becomes the title's side padding; the distance text
		// uses 70% of it.
		int tamanio_margen = Utils.getTamanioMargenTemplateDoublePorcent(getActivity())/2;

		// TITULO
		TextView Titulo_View = new TextView(getActivity());
		LinearLayout.LayoutParams Titulo_View_Params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT,
				(int)((double) Height_Layout * 0.60d) );
		Titulo_View.setLayoutParams(Titulo_View_Params);

		Funciones_Utilidades.Pon_Atributos_texto_Full( Titulo, getActivity(), "TEXT_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT",
				Titulo_View, 4, Gravity.LEFT | Gravity.CENTER_VERTICAL, tamanio_margen, 0, tamanio_margen, 0);

		Titulo_View.setEllipsize(TextUtils.TruncateAt.END);
		Titulo_View.setMaxLines(2);

		Layout_Base_View.addView(Titulo_View);

		// DISTANCIA LAYOUT
		LinearLayout Layout_Distance = new LinearLayout(getActivity());
		LinearLayout.LayoutParams Layout_Distance_Params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) ((double) Height_Layout * 0.4d));
		Layout_Distance.setLayoutParams(Layout_Distance_Params);
		Layout_Distance.setGravity(Gravity.CENTER);
		Layout_Distance.setOrientation(LinearLayout.HORIZONTAL);
		Layout_Base_View.addView(Layout_Distance);

		// Fixed gap, 2% of the screen width, placed before the pin icon, which is 3% wide.
		FrameLayout Frame_Layout_Distance = new FrameLayout(getActivity());
		LinearLayout.LayoutParams Frame_Layout_Distance_Params = new LinearLayout.LayoutParams(
				(int) ((double) Utils.getWidthDevice(getActivity()) * 0.02d),
				LinearLayout.LayoutParams.MATCH_PARENT);
		Frame_Layout_Distance.setLayoutParams(Frame_Layout_Distance_Params);
		Layout_Distance.addView(Frame_Layout_Distance);

		CacheImageView Pin = new CacheImageView(getActivity());
		LinearLayout.LayoutParams pin_Params = new LinearLayout.LayoutParams(
				(int) ((double) Utils.getWidthDevice(getActivity()) * 0.03d),
				LinearLayout.LayoutParams.MATCH_PARENT);
		Pin.setLayoutParams(pin_Params);
		Layout_Distance.addView(Pin);

		// DISTANCIA

		TextView DistanciaView = new TextView(getActivity());
		LinearLayout.LayoutParams DistanciaView_Params = new LinearLayout.LayoutParams(
				(int) ((double) Utils.getWidthDevice(getActivity()) * 0.4d),
				LinearLayout.LayoutParams.MATCH_PARENT);
		DistanciaView.setLayoutParams(DistanciaView_Params);

		Logger.debugSR1_Basic("POSICION", "Name " + Titulo + " " + latituds + " " +
			longituds);

		if (location != null) {
			// Copies the user location and replaces only the coordinates. The pin image and the
			// "km" text are set only when getDistanceInKm returns a string that passes
			// Utils.checkStr; otherwise both stay empty but still take up their space.
			Location locationDestino = new Location(location);
			locationDestino.setLatitude(latituds);
			locationDestino.setLongitude(longituds);
			String result = Funciones_aux.getDistanceInKm(getActivity(), location, locationDestino);
			Logger.debugSR1_Basic("POSICION", Titulo + " distancia: " + result + " ");

			if (Utils.checkStr(result)) {
				String texto = result + " km " + 
					Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "DISTANCE_FROM_USER");
				Funciones_Utilidades.Obtener_Image_Template_Plus(
						getActivity(),
						Pin,
						8,
						"ICON_LOCATION_STD_SCROLLER_SECTION_ITEM_IMAGE",
						Utils.getTamanioImageDownload(1, getActivity()),
						(int) ((double) Utils
								.getWidthDevice(getActivity()) * 0.03d),
						(int) ((double) Utils
								.getWidthDevice(getActivity()) * 0.03d), 0,
						0, 3);
				Funciones_Utilidades
						.Pon_Atributos_texto_Full(
								texto,
								getActivity(),
								"DESC_ITEM_STD_SCROLLER_SECTION_ITEM_LIST_SCREEN_FONT",
								DistanciaView,
								4,
								Gravity.LEFT | Gravity.CENTER_VERTICAL,
								(int) ((double) tamanio_margen * 0.7d),
								0, 0, 0);

				DistanciaView.setMaxLines(2);

			}
		} else {
			Logger.debugSR1_Basic("POSICION","location es null en fragmentgallerypois");
		}
		// Added in every case, so the row keeps the same layout whether or not a distance is
		// shown.
		Layout_Distance.addView(DistanciaView);

		return Layout_Base;
	}

	/**
	 * Asks the shared listener to refresh its picker; does nothing if init never ran, and prints
	 * any exception.
	 */
	public static void refrescaFavoritosPOIsArriba() {
		if (listener != null) {
			try {
				listener.onChangeCustomPicker();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Packs module, item, map, title and, only when non-zero, voucher into a TreeMap for a
	 * navigation entry for screen 59. repeatAction true passes the entry to
	 * Elemento_anterior_al_actual; false appends it with Aniadir_Elemento. Screen 59 is then shown
	 * with the tag "59".
	 */
	public static void Load_generic_detail_view(int module, int item,
			int voucher, int map, String vtitulo, boolean repeatAction) {

		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("module", String.valueOf(module));
		params.put("item", String.valueOf(item));
		params.put("map", String.valueOf(map));
		try {
			params.put("titulo", vtitulo);
		} catch (Exception e) {

		}
		if (voucher != 0) {
			params.put("voucher", String.valueOf(voucher));
		}

		Navegacion navegacion = new Navegacion(59, 0, params);

		if (repeatAction) {
			Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
		} else {
			Almacen_Navegacion.Aniadir_Elemento(navegacion);
		}

		ManagerInterno.show(
				59,
				MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
	}
}
