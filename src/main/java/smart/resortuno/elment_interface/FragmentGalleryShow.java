/*
 * A Fragment that shows a two-column image grid built from a JSON array passed in its arguments.
 * onCreateView parses each element into a Clase_Show, sizes the columns from the device width, and
 * hands the list to RecursosGraficos.ShowGridAdapter. The click listener indexes that same list by
 * position, pushes a navigation entry with the chosen item's data, and opens screen 82. When
 * parsing yields no items, a no-results view replaces the grid.
 */
package smart.resortuno.elment_interface;

import android.content.Context;
import android.graphics.Color;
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

public class FragmentGalleryShow extends Fragment{

    LinearLayout Layout_Principal;
    String titulo, json;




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
        //Obtenemos los parametros que necesitamos
        Bundle bundle = this.getArguments();
        // Only "json" is read from the arguments. A fragment created without arguments throws
        // NullPointerException here.
        this.json= bundle.getString("json");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        LinearLayout Layout_Principal_Boss = new LinearLayout(getActivity());
        LinearLayout.LayoutParams Layout_Principal_Boss_Layout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Principal_Boss.setLayoutParams(Layout_Principal_Boss_Layout);

        ArrayList<Clase_Show> ArrayListClase_Show = new ArrayList<Clase_Show>();
        try {
            // A missing key or a malformed element throws JSONException. The loop stops, earlier
            // items are kept, and an empty list leads to the no-results view.
            JSONArray jsonObject = new JSONArray(json);

            for (int y = 0; y < jsonObject.length(); y++) {
                JSONObject json = jsonObject.getJSONObject(y);

                ArrayListClase_Show.add(new Clase_Show(
                       json.getString("Fecha"),
                        json.getString("Fecha_aux"),
                       json.getString("Modulo"),
                       json.getString("Item"),
                       json.getString("Hora"),
                        json.getString("Name"),
                        json.getString("Id_Imagen"),
                        json.getString("Hora_Final"),
                        json.toString()
                        ));
            }

        }catch (JSONException e){
            e.printStackTrace();
        }
        if(ArrayListClase_Show.size()>0) {
        int Margen_Exterior_Grid=Utils.getTamanioMargenIntermedioTemplate(MenuManager.getMe());
        // The usable width is the device width minus three margins: two outer ones and one between
        // the columns. For example, 1080 px with a 30 px margin gives 990, so each column is 495
        // px wide and 707 px tall (495*1.43 = 707.85, truncated).
        int ScreenWidth=(int)((double)Utils.getWidthDevice(MenuManager.getMe())-(Margen_Exterior_Grid*3));

        int Tamaño_Imagen=ScreenWidth/2;
        int Altura_Imagen=(int)(Tamaño_Imagen*1.43);


        GridView mGrid = new GridView(MenuManager.getMe());
        LinearLayout.LayoutParams mLayoutParamsGrid = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, GridView.LayoutParams.MATCH_PARENT);
        // The grid is at least 90% of the device height even when there are few items.
        mGrid.setMinimumHeight((int)(Utils.getHeightDevice(getActivity())*0.9));
        mLayoutParamsGrid.setMargins(Margen_Exterior_Grid, Margen_Exterior_Grid, Margen_Exterior_Grid, 0);
        mGrid.setLayoutParams(mLayoutParamsGrid);


        mGrid.setNumColumns(2);
        // The fading edge is a third of the margin, for example 10 px for a 30 px margin.
        mGrid.setFadingEdgeLength(Margen_Exterior_Grid/3);
        mGrid.setVerticalFadingEdgeEnabled(true);
        mGrid.setVerticalScrollBarEnabled(false);
        mGrid.setColumnWidth(Tamaño_Imagen);
        mGrid.setVerticalSpacing(Margen_Exterior_Grid);
        mGrid.setHorizontalSpacing(Margen_Exterior_Grid);
        mGrid.setSelector(R.drawable.transparente);
        mGrid.setCacheColorHint(Color.TRANSPARENT);
        Utils.getTamanioMargenDoubleTemplate(MenuManager.getMe());
        RecursosGraficos.ShowGridAdapter NewsGridAdapter=new RecursosGraficos.ShowGridAdapter(MenuManager.getMe(), ArrayListClase_Show , Tamaño_Imagen ,Altura_Imagen, 0,0,0,0,Margen_Exterior_Grid);
        mGrid.setAdapter(NewsGridAdapter);

        //Pintamos la vista
        Layout_Principal_Boss.addView(mGrid);

        // The position indexes ArrayListClase_Show, the same list given to the adapter, so it
        // points at the tapped item.
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {


                        TreeMap<String, String> info = new TreeMap<String, String>();


                        // Vamos ahora con los Shows
                        info.put("module",ArrayListClase_Show.get(position).getModulo());
                        info.put("item",ArrayListClase_Show.get(position).getItem());
                        info.put("Fecha",ArrayListClase_Show.get(position).getFecha());
                        info.put("Hora",ArrayListClase_Show.get(position).getHora());
                        info.put("map",String.valueOf(1));
                        // "objeto" carries the item's getObjeto value, and the list was built with
                        // each element's full JSON text as that last argument.
                        info.put("objeto",ArrayListClase_Show.get(position).getObjeto());

                        // The entry is pushed onto Almacen_Navegacion before ManagerInterno.show
                        // is called with the same code 82, which is also the tag.
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(82,0,info));
                        ManagerInterno.show(82, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(82));
                    }
                }
        );
        }else{

            // The no-results panel is as wide as the device and 77% of its height, and it takes
            // its icon, font and text from these resource keys.
            Layout_Principal_Boss.addView(FuncionesView.Pinta_No_Result(Utils.getWidthDevice(MenuManager.getMe()),(int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.77), "ICON_NO_RESULTS_SHOWS_IMAGE", "TEXT_NO_RESULTS_SHOWS_FONT", "TEXT_NO_RESULTS_SHOWS"));

        }




        return Layout_Principal_Boss;
    }

    /**
     * Full-width divider, 0.2% of the device height (truncated), with no margins set and the app's
     * secondary color as background.
     */
    public static View CargarBarraSeparatoria(Context context)
    {
        //Creamos la barra
        LinearLayout Linea= new LinearLayout(context);
        LinearLayout.LayoutParams LineaLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context)*0.002));
        Utils.getTamanioMargenTemplate(context);
        Linea.setLayoutParams(LineaLayout);
        //Le ponemos el color secundario de la app
        Funciones_Utilidades.PintaBackgroundColor(context, "APP_SECONDARY_COLOR", Linea, 2);
        return Linea;
    }




}
