/*
 * Builds the theme park show screen. onCreateView makes an empty container, reads service,
 * category and module from the latest navigation entry, and starts an AsyncTask whose
 * onPostExecute fills the container. For template 7, View_Theme_Park_Show builds the layout from
 * two freshly generated view ids, and FuncionesThemeParkShows then requests shift and today's
 * calendar data, with this fragment as the network callback. Replies reach onResponseBooking,
 * which wraps the stored parameters and the two ids into JSON and hands them back to
 * FuncionesThemeParkShows. All state is static, so each new instance overwrites what the previous
 * one set.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesThemeParkShows;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.View_Theme_Park_Show;

public class FragmentThemeParkShows extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends, NetworkInterface, NetworkInterfaceBooking {

    public FragmentThemeParkShows() {
    }

    /**
     * Taken from TemplateType in onCreateView. Only 4 and 7 build a view, and onPostExecute
     * switches on the same value.
     */
    static int id_Template = 1;
    static Context context;
    static View view;
    static LinearLayout Layout_Fondo;

    /**
     * Callback passed to FuncionesThemeParkShows. onCreateView sets it to this, and onDestroy
     * clears it only while it still points at this instance.
     */
    static NetworkInterface net;

    /**
     * All three stay "-1" until read. Each read has its own guard, so a failed read keeps whatever
     * value a previous screen left in these static fields.
     */
    static String module="-1";
    static String service="-1";
    static String category="-1";

    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            // Clearing only when no newer instance has replaced net keeps a late onDestroy of an
            // old fragment from cutting off the new one's context and callbacks.
            if (net == this) {
                net = null;
                context = null;
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Must be set before CargarTemplate and before the task, because both switch on it.
        id_Template = TemplateType.getTemplateEstablishment();
        context = container.getContext();
        net = this;

        View view = CargarTemplate(container, id_Template);

        try {
            // Without a navigation entry the task never starts and the container stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    service=navegacion.Obtener_Parametro("service");
                } catch (Exception e) {}

                try {
                    category=navegacion.Obtener_Parametro("category");
                } catch (Exception e) {}

                try {
                    module=navegacion.Obtener_Parametro("module");
                } catch (Exception e) {}

               // Started only after the parameters are stored, because onPostExecute parses
               // service and onResponseBooking reads all three.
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
     * Templates 4 and 7 build the same initial layout into the static view. Any other value
     * returns whatever view already holds, which is null after onDestroy.
     */
    public static View CargarTemplate(ViewGroup container, int esquema_template) {
        switch (esquema_template) {
            case 4:
                try {
                    view = Cargar_Template_Inicial(container);
                } catch (Exception e) {

                }
                break;

            case 7:
                try {
                    view = Cargar_Template_Inicial(container);
                } catch (Exception e) {

                }
        }
        return view;
    }

    /**
     * Returns a transparent MATCH_PARENT wrapper holding Layout_Fondo, a vertical child as wide as
     * the device and 90% as high. On a 2000-pixel-high screen the child is 1800 pixels. The empty
     * click listener makes the wrapper clickable, so taps do not fall through it.
     */
    public static View Cargar_Template_Inicial(ViewGroup container) {
        Context context = container.getContext();

        LinearLayout LinearLayoutFondoPadre = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParamsFondoPadre = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayoutFondoPadre.setLayoutParams(LayoutParamsFondoPadre);
        LinearLayoutFondoPadre.setBackgroundColor(Color.TRANSPARENT);
        LinearLayoutFondoPadre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        Layout_Fondo = new LinearLayout(context);
        // The cast truncates: a height of 1999 gives 1799.1, stored as 1799. The minimum height
        // below uses the same value.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.90));
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params);
        Layout_Fondo.setMinimumHeight((int) (Utils.getHeightDevice(context) * 0.90));
        LinearLayoutFondoPadre.addView(Layout_Fondo);

        return LinearLayoutFondoPadre;
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        @Override
        protected void onPreExecute() {

        }

        /**
         * Does no background work. The task only delays filling until onPostExecute, which runs on
         * the main thread after onCreateView has returned.
         */
        @Override
        protected Boolean doInBackground(Integer... params) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            switch (id_Template) {
                case 4:
                    try {
                        NavegacionMenuManager.setBackTabNuevoManager();
                        Cargar_Info_Template_SR1();
                    } catch (Exception e) {
                    }
                    break;

                case 7:
                    try {
                        // The same two unique ids go to the layout builder and to both data
                        // requests, linking the generated main area and book button with the later
                        // responses.
                        int id_principal = Utils.getNumberId();
                        int id_boton_reservar = Utils.getNumberId();


                        View_Theme_Park_Show.CreateTemplateParkes(context, id_principal, id_boton_reservar, Layout_Fondo);


                        try{
                            // Integer.valueOf throws NumberFormatException when service is not
                            // numeric, such as "abc". The inner catch lets the calendar request
                            // below still run.
                            FuncionesThemeParkShows.getTurnos(context,net,Integer.valueOf(service),id_principal,id_boton_reservar);
                        }catch (Exception e){}

                        FuncionesThemeParkShows.getCalendarToday(context,net,id_boton_reservar,id_principal);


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

    /**
     * Logs the stored parameters and both ids, then forwards type, value and value2 with JSON
     * built from module, service, category and the two ids as strings. Any exception is swallowed.
     */
    @Override
    public void onResponseBooking(int type, String value, int value2, int id_booking, int id_booking2) {
        try{
            Logger.debugSR1_Full("TURN_CALENDAR","onResponseBooking module: "+module,"");
            Logger.debugSR1_Full("TURN_CALENDAR","onResponseBooking item: "+service,"");
            Logger.debugSR1_Full("TURN_CALENDAR","onResponseBooking category: "+category,"");
            Logger.debugSR1_Full("TURN_CALENDAR","onResponseBooking id_layout_1: "+id_booking,"");
            Logger.debugSR1_Full("TURN_CALENDAR","onResponseBooking id_layout_2: "+id_booking2,"");


            FuncionesThemeParkShows.Gestion_respuesta_Server(context, type, value, value2,FuncionesThemeParkShows.CreateJson(module,service,category,String.valueOf(id_booking),String.valueOf(id_booking2)));
        }catch (Exception e){

        }
    }
}
