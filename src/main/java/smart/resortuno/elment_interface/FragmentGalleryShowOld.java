/*
 * Turns a JSON array passed in the fragment arguments into a list of Clase_Show entries and shows
 * them as a two-column image grid, or a no-results view when the list is empty. onCreate stores
 * the raw string, and onCreateView parses it, sizes the grid from the device width and template
 * margin, and hands the list to RecursosGraficos.ShowGridAdapterOld. Tapping a cell reads the
 * entry at that position from the same list, pushes a Navegacion record onto Almacen_Navegacion
 * and then opens screen 82 through ManagerInterno. The static CargarBarraSeparatoria separately
 * builds a thin full-width bar in the secondary app colour.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Clase_Show;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.RecursosGraficos;

public class FragmentGalleryShowOld extends Fragment  {

	LinearLayout Layout_Principal;
	String titulo;
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The fragment must be created with an arguments Bundle holding the JSON text under
		// "json"; onCreateView parses it later.
		json = args.getString("json");
	}

	String json;
	
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		
		LinearLayout l_principal = new LinearLayout(getActivity());
		l_principal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		final ArrayList<Clase_Show> showList = new ArrayList<Clase_Show>();
			// Parsing stops at the first JSONException, such as an object missing one of the seven
			// keys read below, but entries already added stay in showList, so a partly bad array
			// still shows its leading items.
			try {
				JSONArray ja = new JSONArray(json);
				for(int j=0; j < ja.length(); j++){
					JSONObject jso = ja.getJSONObject(j);

					Clase_Show	elemento = new Clase_Show(
							jso.getString("Fecha"),
							"",
							jso.getString("Modulo"),
							jso.getString("Item"),
							jso.getString("Hora"),
							jso.getString("Name"),
							jso.getString("Id_Imagen"),
							"",
							null
					);
					showList.add(elemento);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		if(showList.size() > 0)
		{
			// Example: a template margin of 40 gives 20 px outer margin and 10 px spacing; on a
			// 1080 px wide device the image width is 1080 - 80 = 1000, so each of the two columns
			// is 500 px.
			final int anchoMarginHorizontal = Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 2;
			int anchoMarginVertical = Utils.getTamanioMargenTemplate(MenuManager.getMe())/ 4;
			int tamImagenH = (int) ((double) Utils.getWidthDevice(MenuManager.getMe()) - (anchoMarginHorizontal * 4));
			final GridView gridView = new GridView(MenuManager.getMe());
			LinearLayout.LayoutParams gridLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			gridView.setMinimumHeight((int) (Utils.getHeightDevice(getActivity()) * 0.9));
			gridLayout.setMargins(anchoMarginHorizontal, anchoMarginHorizontal, anchoMarginHorizontal, anchoMarginHorizontal);
			gridView.setLayoutParams(gridLayout);
			gridView.setNumColumns(2);
			gridView.setFadingEdgeLength(0);
			int tamImagenV = (int) ((double) tamImagenH /2);
			gridView.setColumnWidth(tamImagenV);
			gridView.setVerticalSpacing(anchoMarginVertical);
			gridView.setHorizontalSpacing(anchoMarginVertical);
			gridView.setSelector(R.drawable.transparente);
			gridView.setCacheColorHint(0x0000000);

			// Inner padding for each cell is 2% of the screen width, truncated, e.g. 21 px on a
			// 1080 px device.
			int tam_magen = (int) (Utils.getWidthDevice(getActivity()) * 0.02);
			// Create a new ImageAdapter
			RecursosGraficos.ShowGridAdapterOld imageAdapter = new RecursosGraficos.ShowGridAdapterOld(MenuManager.getMe(), showList, tamImagenV, Utils.getWidthDevice(getActivity()), tam_magen, tam_magen, tam_magen, tam_magen);
			// Set the Adapter to GridView
			gridView.setAdapter(imageAdapter);

			l_principal.addView(gridView);

			// The click position indexes showList, the same list given to the adapter, so cell N
			// maps to element N as long as the adapter keeps its order.
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View v,int position, long arg3) {

					TreeMap<String, String> datos = new TreeMap<>();
					datos.put("module", showList.get(position).getModulo());
					datos.put("item", showList.get(position).getItem());
					datos.put("Fecha", showList.get(position).getFecha());
					datos.put("Hora", showList.get(position).getHora());
					datos.put("map", String.valueOf(1));

					Navegacion nav = new Navegacion(82, 0, datos);
					// The navigation entry carrying module, item, date and time is stored before
					// the new screen is shown.
					Almacen_Navegacion.Aniadir_Elemento(nav);

					ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
				}
			});
		}else{
			// Shown when parsing yielded no entries, sized to the full width and 77% of the screen
			// height.
			l_principal.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe())* 0.77),"ICON_NO_RESULTS_SHOWS_IMAGE","TEXT_NO_RESULTS_SHOWS_FONT","TEXT_NO_RESULTS_SHOWS"));
		}
		
		return l_principal;
	}

	/**
	 * Returns a full-width bar 0.2% of the screen height tall, truncated, e.g. 3 px on a 1920 px
	 * high device, painted with the APP_SECONDARY_COLOR setting.
	 */
	public static View CargarBarraSeparatoria(Context Actividad) {

		LinearLayout l = new LinearLayout(Actividad);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (Utils.getHeightDevice(Actividad) * 0.002));

		Utils.getTamanioMargenTemplate(Actividad);

		l.setLayoutParams(lp);

		Funciones_Utilidades.PintaBackgroundColor(Actividad, "APP_SECONDARY_COLOR",
				l, 2);

		return l;
	}

}
