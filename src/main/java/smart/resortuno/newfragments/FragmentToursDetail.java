/*
 * Shows a tour's detail screen with an itinerary and a map. onCreateView resets the shared point
 * list and map, trims the nav bar, builds the template 4 layout through Gestion_View_SR1, reads
 * module and service from the latest navigation entry, and starts an AsyncTask. The task loads the
 * module item and records an analytics screen name in the background. On the main thread it then
 * creates a map container with a fresh id and hands it, the itinerary and this fragment as image
 * listener to Gestion_View_SR1. When a bitmap arrives in resultBitmap, a MapFragment built from
 * ArrayListClaseMaps replaces that container's contents.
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

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.Gestion_View_SR1.Gestion_View_SR1;
import smart.resortuno.templates.TemplateType;

public class FragmentToursDetail extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking, ListenerGetImage {
    public FragmentToursDetail() {
    }

    /**
     * Only template 4 builds or fills a view here.
     */
    static int id_Template = 1;
    static Context context;
    static View view;
    static LinearLayout Layout_Fondo;
    /**
     * Created in onPostExecute with a generated id, which resultBitmap uses as the target of its
     * fragment transaction. Null means there is nowhere to draw the map.
     */
    static LinearLayout Layout_Mapa;

    static ListenerGetImage image_icon_listener;
    static NetworkInterface net;

    static String module="-1";
    static String service="-1";
    static String category="-1";

    /**
     * Map points turned into JSON in resultBitmap.
     */
    public static ArrayList<ClaseMaps> ArrayListClaseMaps;


    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            Layout_Mapa = null;
            // Put back to -1, its starting value.
            old_value=-1;

            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debugSR1_Full("VIEW_TOURS", "ENTRANDO EN ONCREATE", "");
        id_Template = TemplateType.getTemplateEstablishment();
        context = container.getContext();
        net = this;
        image_icon_listener = this;
        // A fresh list on each creation keeps points from a previously viewed tour off the new
        // map.
        ArrayListClaseMaps = new ArrayList<>();
        m=null;

        Gestion_Nav_Bar.HideALLOnlyLeft();


        View view = CargarTemplate(container, id_Template);

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // Unlike the show screen, these reads share one guard. If either throws, execution
                // jumps to the catch before the task starts, and the screen stays unfilled.
                module=navegacion.Obtener_Parametro("module");
                service=navegacion.Obtener_Parametro("service");

                Logger.debugSR1_Full("VIEW_TOURS","module: "+module,"");
                Logger.debugSR1_Full("VIEW_TOURS","service: "+service,"");


                new CargandoInfoSegundoPlano().execute();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception e) {
        }
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String inv_no_alternate_prev_no, int tipo_negocio) {
    }

    @Override
    public void optionTabButtonActionExtends(String json, int position, String urlImageZoom) {

    }

    /**
     * Layout_Fondo is built from the static context, so onCreateView sets context before calling
     * this. A template other than 4 returns the existing static view unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int esquema_template) {
        switch (esquema_template) {
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                Layout_Fondo = new LinearLayout(context);
                try {
                    view = Gestion_View_SR1.Load_View_TOURS_Template_Detail(container, Layout_Fondo);
                } catch (Exception e) {

                }
                break;
        }
        return view;
    }


    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
        Modulo_Generico modulo_Generico = null;

        @Override
        protected void onPreExecute() {

        }

        /**
         * Both module and service are parsed as integers. A non-numeric value or a null item
         * throws, the exception is swallowed, and modulo_Generico may stay null for onPostExecute
         * to check.
         */
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(module), Integer.valueOf(service), context, null, null);
                String title = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(Integer.valueOf(module), context);
                // Falls back to "Itinerary" when the localized module name fails Utils.checkStr.
                if (!Utils.checkStr(title)) {
                    title = "Itinerary";
                }
                // The item's analytics title is appended with a dash. For example, "Tours" and
                // "Old Town" give "Tours - Old Town", and a missing item title gives just "Tours".
                String localTitle = modulo_Generico.getTitulo_analytics();
                if (Utils.checkStr(localTitle)) {
                    localTitle = " - " + localTitle;
                } else {
                    localTitle = "";
                }
                AnalyticsUtils.setScreenAnalytics(title + localTitle, context, true);

            } catch (Exception e) {
            }


            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            switch (id_Template) {
                case 4:
                    try {

                        // A null item means the background load failed. Then no map container is
                        // made, and resultBitmap returns early.
                        if(modulo_Generico!=null){
                            NavegacionMenuManager.setBackTabNuevoManager();
                            Layout_Mapa=new LinearLayout(context);
                            Layout_Mapa.setId(Utils.getNumberId());
                            // context is cast to Activity, so the container's context must be one.
                            Gestion_View_SR1.Load_View_TOURS_Container_Info_Detail(context, (Activity)context,Layout_Fondo,Layout_Mapa,"",modulo_Generico.getItinerarios(),image_icon_listener,modulo_Generico);
                        }

                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }


    public static void Cargar_Info_Template_SR1(){

    }


    @Override
    public void onResponse(int type, String value, int value2) {

    }

    @Override
    public void onResponseBooking(int type, String value, int value2, int type2, int value3) {

    }

    public static MapFragment m;
    public static int old_value=-1;

    @Override
    public void resultBitmap(final Bitmap tempBMP,String nameIcon) {
        Logger.debugSR1_Full("VIEW_TOURS", "resultBitmap", "");
        // After onDestroy has nulled Layout_Mapa there is no screen to put the map in.
        if (Layout_Mapa == null) {
            return;
        }

        m=new MapFragment();
        String json= FuncionesMaps.getJsonMapa(ArrayListClaseMaps);

        m.json=json;
        m.tempBMP=tempBMP;


        m.setKeyFonPoints("NUMBER_POINTS_STOPS_MAP_CONCIERGE_DETAIL_FONT");

        FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so each new bitmap swaps the map
        // instead of stacking copies.
        ft.replace(Layout_Mapa.getId(), m);
        ft.commit();
    }
}
