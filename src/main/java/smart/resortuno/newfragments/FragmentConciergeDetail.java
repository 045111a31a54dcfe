/*
 * Shows one concierge itinerary in detail, together with a map of its stops. onCreateView picks
 * the template, resets the static map state and builds the view. When the navigation store has a
 * last element, it reads that element's "name" and "id" and starts CargandoInfoSegundoPlano to
 * fetch the itinerary by id. On the UI thread, the task creates Layout_Mapa with a generated id
 * and has Gestion_View_SR1 draw the detail, passing this fragment as image listener. resultBitmap
 * then puts a MapFragment built from the bitmap and ArrayListClaseMaps into Layout_Mapa. Static
 * fields carry the state between these steps, and onDestroy clears them.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesConcierge;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Concierge_Itineraries;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;

public class FragmentConciergeDetail extends Fragment implements TabButtonControl,FragmentControl,FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage {

    static Context context;
    /**
     * Holds this fragment as the ListenerGetImage handed to the detail loader; its resultBitmap is
     * what builds the map.
     */
    static ListenerGetImage image_icon_listener;
    static LinearLayout Layout_Fondo;
    /**
     * Container that receives the MapFragment. It is created in onPostExecute only when an
     * itinerary was found, and resultBitmap does nothing while it is null.
     */
    static LinearLayout Layout_Mapa;
    static View view;

    static NetworkInterface net;
    static String category = "-1";
    static String module = "-1";
    static String service = "-1";

    static int id_Template = 1;

    /**
     * The map fragment placed most recently; resultBitmap replaces it with a new one on each call.
     */
    public static MapFragment m;
    public static ArrayList<ClaseMaps> ArrayListClaseMaps;
    /**
     * Starts at -1 and is put back to -1 in onDestroy.
     */
    public static int old_value = -1;


    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            // Dropping the map container here means a bitmap that arrives after destruction
            // returns early in resultBitmap instead of starting a transaction.
            Layout_Mapa = null;
            old_value = -1;
            System.gc();
        } catch (Exception e) {

        }
    }



    /**
     * Metodo será ejecutado cuando se creee el layout.
     *
     * @return Vista generada.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Full("VIEW_CONCIERGE","ENTRANDO EN ONCREATE","");

        // OBTENER EL TEMPLATE QUE VAMOS A USAR
        id_Template = TemplateType.getTemplateEstablishment();

        View v = null;
        context = container.getContext();
        net = this;
        // Each view creation resets the listener, the point list and the map, so these static
        // fields carry nothing over from an earlier instance.
        image_icon_listener = this;
        ArrayListClaseMaps = new ArrayList<>();
        m = null;

        Gestion_Nav_Bar.HideALLOnlyLeft();
        v = CargarTemplate(container, id_Template);

        try {
            Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if(navegacion != null) {
                String name = "";
                // The name is optional: if the lookup fails, it stays "". The id has no such
                // guard, so a failure there goes to the outer catch and no task starts.
                try { name = navegacion.Obtener_Parametro("name"); }catch(Exception e3){}
                String id = navegacion.Obtener_Parametro("id");
                new CargandoInfoSegundoPlano(name,id).execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }



    /**
     * The name and id reach the task through its constructor rather than through execute's
     * arguments.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        Concierge_Itineraries concierge_Itineraries = null;
        public String name = "";
        public String id = "";

        @Override
        protected void onPreExecute() {
            // Metodo que se ejecuta cuando se vaya a generar el thread.
        }

        public CargandoInfoSegundoPlano(String name,String id) {
            this.name = name;
            this.id = id;
        }


        @Override
        protected void onPostExecute(Boolean result) {
            if (id_Template == 4) {
                try {
                    // A null result from the id lookup draws nothing, which also leaves
                    // Layout_Mapa null, so no map is placed later.
                    if(concierge_Itineraries != null){
                        NavegacionMenuManager.setBackTabNuevoManager();
                        Layout_Mapa = new LinearLayout(context);
                        // A unique id is needed because FragmentTransaction.replace in
                        // resultBitmap finds its container by id.
                        Layout_Mapa.setId(Utils.getNumberId());
                        Gestion_View_SR1.Load_View_CONCIERGE_Container_Info_Detail(context, (Activity) context, Layout_Fondo,Layout_Mapa,name,concierge_Itineraries,image_icon_listener);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        protected Boolean doInBackground(Integer... params) {

            // Runs on the worker thread; a null result is handled in onPostExecute.
            concierge_Itineraries = FuncionesConcierge.getItinerariePoints_ForId(context, FuncionesUserSync.node_user_sync,id);

            return true;
        }
    }


    @Override
    public void backTabButtonAction() {
        try{
            Almacen_Navegacion.Back_Navegation_View();
        }catch(Exception e){

        }
    }

    @Override
    public void nextTabButtonAction() {

    }


    @Override
    public void optionTabButtonAction(String tag_count, int number) {

    }

    @Override
    public void optionTabButtonActionExtends(String tag, int number,String data) {

    }

    /**
     * Unlike the list screen, the home button is loaded before the template. Layout_Fondo is built
     * from the static context, so onCreateView must have set it first.
     */
    public static View CargarTemplate(ViewGroup container, int id_tipo_elemento) {


        if (id_tipo_elemento == 4) {
            Gestion_Nav_Bar.loadNavBarHomeButton();
            Layout_Fondo = new LinearLayout(context);
            try {
               view = Gestion_View_SR1.Load_View_CONCIERGE_Template_Detail(container, Layout_Fondo);
            } catch (Exception e) {
            }
        }

        return view;
    }


    /**
     * Each call builds a new MapFragment from the bitmap and the JSON of ArrayListClaseMaps, and
     * replaces whatever sits in Layout_Mapa.
     */
    @Override
    public void resultBitmap(Bitmap tempBMP, String numberReference) {
        Logger.debugSR1_Full("VIEW_CONCIERGE","resultBitmap","");
        // Returns early when there is no map container, when the context is not a
        // FragmentActivity, or when the fragment manager has already saved its state; committing
        // after the state is saved throws IllegalStateException.
        if (Layout_Mapa == null || !(context instanceof FragmentActivity)
                || ((FragmentActivity) context).getSupportFragmentManager().isStateSaved()) {
            return;
        }
        m = new MapFragment();
        m.json = FuncionesMaps.getJsonMapa(ArrayListClaseMaps);
        m.tempBMP = tempBMP;
        m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");
        FragmentTransaction ft_fragment = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        ft_fragment.replace(Layout_Mapa.getId(), m);
        ft_fragment.commit();
    }



    @Override
    public void onResponse(int responseCode, String info, int service) {

    }

    @Override
    public void onResponseBooking(int responseCode, String info, int service, int header, int number_alert) {

    }

    public static void Cargar_Info_Template_SR1() {


    }

}
