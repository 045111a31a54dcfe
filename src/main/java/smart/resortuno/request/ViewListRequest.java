/*
 * Builds the request list screen for one request type: a container sized from the device screen
 * that holds either a type-specific no-items placeholder or a two-column grid of the given
 * products. The grid and its adapter are kept in static fields. Each tapped cell turns its product
 * into navigation parameters, records them in the navigation store and opens screen 65 through the
 * internal fragment manager.
 */
package smart.resortuno.request;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.views.Utils_componets_View;

public class ViewListRequest {

    /**
     * Both fields are replaced on every call that receives a non-empty list and are left untouched
     * when the list is empty, so they refer to the most recently built grid.
     */
    public static GridView GridView_Request;
    public static AdapterRequest adapterRequest;

    /**
     * caso matters only when the list is empty; with any value other than 74, 49 or 73 the
     * container is returned without children.
     */
    public static View LoadViewRequest(Context actividad, ArrayList<Products_Item> arrayListRequest, int caso) {
        // For a 1080 x 1920 screen: padding = (int)5.4 = 5, x = 1080 - 10 = 1070, y = (int)1728.0
        // - 5 = 1723; the same x and y size both the placeholder and the grid.
        int x = Utils.getWidthDevice(actividad);
        int y = (int) (Utils.getHeightDevice(actividad) * 0.9);
        int padding = (int) (x * 0.005);
        x = (x - padding * 2);
        y = y - padding;


        LinearLayout View_Fament = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, actividad, x, y, padding, padding, padding, 0, 49);

        if (arrayListRequest.size() == 0) {
            // Placeholder shown for the request type when there are no items
            switch (caso) {
                case 74:
                    View_Fament.addView(FuncionesView.Pinta_No_Result(x, y, "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "HOUSEKEEPING_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;
                case 49:
                    View_Fament.addView(FuncionesView.Pinta_No_Result(x, y, "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "GUEST_SERVICE_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;
                case 73:
                    View_Fament.addView(FuncionesView.Pinta_No_Result(x, y, "AMENITIES_NO_ITEMS_PLACEHOLDER_IMAGE", "PLACEHOLDER_SUBTITLE_FONT", "AMENITIES_NO_ITEMS_PLACEHOLDER_EXPLANATION"));
                    break;
            }
        } else {

            GridView_Request = new GridView(actividad);
            LinearLayout.LayoutParams linearLayoutParamsRecView = new LinearLayout.LayoutParams(x, y);
            linearLayoutParamsRecView.setMargins(0, 0, 0, 0);
            GridView_Request.setLayoutParams(linearLayoutParamsRecView);
            // The adapter is attached while still empty; the loop below fills it after the
            // listener is set.
            adapterRequest = new AdapterRequest(actividad, 0, padding);
            GridView_Request.setAdapter(adapterRequest);
            View_Fament.addView(GridView_Request);

            try {

                GridView_Request.setNumColumns(2);
            } catch (Exception e) {

            }
            GridView_Request.setVerticalSpacing(0);
            GridView_Request.setHorizontalSpacing(0);
            GridView_Request.setBackgroundColor(Color.TRANSPARENT);
            GridView_Request.setCacheColorHint(Color.TRANSPARENT);
            GridView_Request.setSelector(android.R.color.transparent);
            // The listener reads the static adapterRequest when the tap happens, so it resolves
            // the position against whatever adapter the field holds at that moment.
            GridView_Request.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Logger.debugSR1_Full("NEW_REQUEST", "String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_category()): " + String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_category()), "");
                    Logger.debugSR1_Full("NEW_REQUEST", "adapterRequest.getItem(position).getProducts_Item_().getid(): " + adapterRequest.getItem(position).getProducts_Item_().getid(), "");

                    // module, item and id_objeto come from the tapped product, while map is fixed
                    // at 0 and tipo at 1.
                    TreeMap<String, String> Tabla_hash = new TreeMap<String, String>();
                    Tabla_hash.put("module", String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getCms_module()));
                    Tabla_hash.put("item", String.valueOf(adapterRequest.getItem(position).getProducts_Item_().getid_service()));
                    Tabla_hash.put("map", String.valueOf(0));
                    Tabla_hash.put("tipo", String.valueOf(1));
                    Tabla_hash.put("id_objeto", String.valueOf( adapterRequest.getItem(position).getProducts_Item_().getid()));
                    // The entry is pushed onto the navigation store before the screen is shown,
                    // using the same 65 that serves as the screen id and tag in
                    // ManagerInterno.show.
                    Almacen_Navegacion.Aniadir_Elemento(new Navegacion(65, 0, Tabla_hash));
                    ManagerInterno.show(65, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(65));
                }
            });


            // Each product becomes one ClassRequest holding its icon id as a string, its name and
            // the product itself, added in list order.
            for (int i = 0; i < arrayListRequest.size(); i++) {
                int idimagen = -1;
                if (arrayListRequest.get(i).getAppIcon() != -1) {
                    idimagen = arrayListRequest.get(i).getAppIcon();
                }
                ClassRequest request = new ClassRequest(String.valueOf(idimagen), arrayListRequest.get(i).getName(), arrayListRequest.get(i));
                adapterRequest.add(request);
            }
            adapterRequest.notifyDataSetChanged();

        }

        return View_Fament;
    }
}
