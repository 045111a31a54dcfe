/*
 * Shows the new-request screen: onCreateView builds a root layout for the current establishment
 * template, reads the module id from the last navigation entry, and starts a background task that
 * loads the module's categories and products. When that task succeeds, onPostExecute appends the
 * grid built by ViewListRequest.LoadViewRequest to the root. Module, lists, template id, context
 * and root layout are static, so every instance shares them and the latest onCreateView overwrites
 * them; the background task reads these fields rather than holding its own copies.
 */
package smart.resortuno.request;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_NewRequest  extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface {

    static NetworkInterface net;
    static int module = -1;
    static ArrayList<Product_Categories_Item> arr_categorias;
    static ArrayList<Product_Categories_Item> arr_categorias_info;

    static ArrayList<Products_Item> arr_productos;
    static int id_Template;
    static Context context = null;

    View view;

    @Override
    public View onCreateView(LayoutInflater inflater_, ViewGroup container_, Bundle savedInstanceState_) {
        super.onSaveInstanceState(savedInstanceState_);
        // Only template 4 produces a view; for any other id CargarTemplate returns null and this
        // method returns null too.
        id_Template = TemplateType.getTemplateEstablishment();
        Gestion_Nav_Bar.HideALLOnlyLeft();
        view = CargarTemplate(container_,id_Template );
        context = container_.getContext();
        net = this;
        // Reset before reading navigation so that, with no last navigation entry, the task still
        // runs with module -1.
        module = -1;

        try{
            NavegacionMenuManager.setBackTabNuevoManager();
            // Resets the static adapter and grid kept in ViewListRequest before this screen's grid
            // is loaded.
            ViewListRequest.adapterRequest = new AdapterRequest(context,0,0);
            ViewListRequest.GridView_Request = null;

        }
        catch (Exception e){}


        try {

            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // Integer.valueOf throws on a null or non-numeric parameter; the catch below then
                // skips both the nav-bar title and the background task, so no grid is added.
                module = Integer.valueOf(Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("module"));

                Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_Modulo_Name_Ids(module, context));

            }

            CargandoInfoSegundoPlano task = new CargandoInfoSegundoPlano();
            task.execute(module);
        } catch (Exception e) {
            e.printStackTrace();

        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Releasing drawables and dropping the static Layout_root reference frees the view
            // tree; a later onPostExecute then finds Layout_root null and its catch adds nothing.
            FuncionesMemory.nullViewDrawablesRecursive(view);   //recursivo no peta
            FuncionesMemory.unbindDrawables(view);
            Layout_root = null;
            view = null;
            System.gc();
        } catch (Exception e) {}
    }


    @Override
    public void onResponseBooking(int code_, String body_, int code_response_, int type_response_, int type_error_) {

    }

    @Override
    public void onResponse(int status_, String message_, int type_) {

    }

    @Override
    public void optionTabButtonAction(String action_, int type_) {

    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    public static View CargarTemplate(ViewGroup container_, int id_Template_) {
        View view_return = null;
        switch (id_Template_){
            case 4 : // plantilla SR1
                Gestion_Nav_Bar.loadNavBarHomeButton();
                view_return= Cargar_Template_SR1(container_);
                break;
            default:
                break;
        }

        return  view_return;
    }


    static LinearLayout Layout_root;
    public static View  Cargar_Template_SR1(ViewGroup container_){
        final Context context = container_.getContext();
        Layout_root= new LinearLayout(context);
        // Full device width and 90% of its height, e.g. a 1080x1920 screen gives 1080x1728.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context),  (int)(Utils.getHeightDevice(context)*0.9));
        Layout_root.setLayoutParams(params);
        Layout_root.setOrientation(LinearLayout.VERTICAL);
        Layout_root.setBackgroundColor(Color.WHITE);


        // Setting a click listener, even an empty one, makes the root clickable, so taps on it are
        // consumed instead of reaching views beneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });


        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // The container's context must be an Activity, or the cast above throws
                // ClassCastException.
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_root, 2, "PETITIONS_ITEM_LIST_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,context),  Utils.getWidthDevice(context),  Utils.getHeightDevice(context),0,0);

            }
        });

        return Layout_root;

    }


    public static void  Cargar_Info_Template_SR1(){


    }


    /**
     * Takes the module id as its single argument; doInBackground fills the static lists off the UI
     * thread and onPostExecute uses them back on it.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {


        protected void onPreExecute() {

        }

        /**
         * The first module item's id is the key for looking up categories and products. With no
         * items, modulo_generico stays null and getid_Item throws. The catch leaves the static
         * lists as they were and returns false.
         */
        protected Boolean doInBackground(Integer... id_menavegation) {
                try {
                    //primero obtenemos el id del Item

                    ArrayList<Modulo_Generico> arr_modulo_generico = Funciones_Utilidades.Obtener_Todos_Item_Modulo(id_menavegation[0], context, null, null);
                    Modulo_Generico modulo_generico = null;
                    if (arr_modulo_generico != null && arr_modulo_generico.size() > 0) {
                        modulo_generico = arr_modulo_generico.get(0);
                    }

                    int IdModulo_Item = modulo_generico.getid_Item(); //los id sperten de categoria/modulo


                    arr_categorias = Funciones_Utilidades.ObtenerProductCategorias_Modulo(id_menavegation[0], IdModulo_Item, context);
                    // Categories are fetched into arr_categorias, while arr_categorias_info is
                    // only reset to an empty list here.
                    arr_categorias_info = new ArrayList<Product_Categories_Item>();

                    arr_productos = Funciones_Utilidades.Obtener_Products_Item(id_menavegation[0], IdModulo_Item, context);

                } catch (Exception e) {
                    return false;
                }


            return true;
        }

        @Override
        protected void onPostExecute(Boolean param) {

            // Only template 4 has a root to add to; a false result adds nothing, and the lists
            // from any earlier run stay as they were.
            switch (id_Template){
                case 4 : // plantilla SR1
                    try {
                        if (param)
                            Layout_root.addView(ViewListRequest.LoadViewRequest(context,arr_productos,module));
                    }
                    catch (Exception e){}

                    break;

            }


        }
    }
}
