/*
 * Shows the detail of one activity item chosen through the navigation stack. onCreateView builds
 * an empty full-screen layout whose inner Layout_Fondo is filled later. It reads the module, item,
 * name, object, date and time parameters from the last navigation element, starts
 * CargandoInfoSegundoPlano, may retitle the nav bar and sends screen analytics. The background
 * task copies the static fields when it is created, loads map items, the generic module and
 * calendar dates, and then hands the dates to the template loader on the UI thread. Nearly all
 * state lives in static fields, so each new instance overwrites what the previous one set.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceParamString;
import smart.resortuno.lib.FuncionesActividades;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_List_info_Adapter_Activities;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.Views_Activities_Details;
import smart.resortuno.templates.TemplateType;

public class FragmentActivitiesDetailNew extends Fragment implements TabButtonControl,FragmentControl,NetworkInterface,NetworkInterfaceParamString {

    /**
     * Filled by the background task from the module and item ids. onCreateView replaces it with an
     * empty list each time, so it stays empty until the task finishes.
     */
    static ArrayList<Item_Map> Obtener_Todos_Item_Map;


    static ArrayList<ClaseMaps> ArrayListClaseMaps;

    static MapFragment m;
    static LinearLayout Layout_Map_FM=null;

    static int old_value;

    /**
     * Set by the background task. It is static and never cleared here, so it outlives the instance
     * that set it.
     */
    static Modulo_Generico modulo_Generico=null;

    static int id_Template;

    /**
     * Points at the most recently created instance. It is the listener given to the calendar
     * loader and the favorite handler, and onDestroy compares against it.
     */
    static NetworkInterface net;

    static Context context;

    /**
     * These start at -1 and change only when the navigation parameter parses as an integer. A
     * missing or non-numeric value keeps whatever an earlier screen left.
     */
    static int id_modulo=-1;
    static int id_item=-1;
    static String name="";
    static String objeto="";
    /**
     * Fecha and Hora are read together just before the task starts. Hora_Final is read afterwards
     * and never reaches the task.
     */
    static String Fecha="",Hora="",Hora_Final="";


    static LinearLayout.LayoutParams lp_Layout_Mapa;
    static LinearLayout Layout_Fondo, Layout_Mapa;


    /**
     * Static root set by CargarTemplate. onCreateView returns the same view through a local
     * variable.
     */
    static View view;



    public FragmentActivitiesDetailNew() {
        super();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        // A task still pending after this point renders into the layout it took when it started.
        Layout_Fondo=null;
        view = null;
        // Clears the shared context only if no newer instance has registered itself in net. A
        // replacement fragment created before this one is destroyed therefore keeps its context.
        if(net==this){
            context=null;
        }
        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {


        super.onSaveInstanceState(savedInstanceState);
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.LoadLogoApp();
        // The template id chooses both the layout here and the loader branch in onPostExecute.
        // Only 4, 5 and 7 produce content.
        id_Template=TemplateType.getTemplateEstablishment();
        View view= CargarTemplate(container,id_Template);
        context=container.getContext();
        // The task created below copies context and net when it is constructed, so both must be
        // assigned before it starts.
        net=this;

        NavegacionMenuManager.setBackTabNuevoManager();
        // name and objeto are reset along with these lists, while the numeric ids, Fecha and Hora
        // keep earlier values until they are overwritten.
        Obtener_Todos_Item_Map=new ArrayList<Item_Map>();
        ArrayListClaseMaps=new ArrayList<ClaseMaps>();

        name="";
        objeto="";

        Navegacion navegacion;
        try{
            // Without a navigation element no parameters are read and no task runs, so the layout
            // stays empty.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento()==null){
                return view;
            }
            navegacion=Almacen_Navegacion.Obtener_Ultimo_Elemento();
            try{id_modulo=Integer.valueOf(navegacion.Obtener_Parametro("module"));}catch (Exception e){}
            try{id_item=Integer.valueOf(navegacion.Obtener_Parametro("item"));}catch (Exception e){}
            try{name=navegacion.Obtener_Parametro("Name");}catch (Exception e){}
            try{objeto=navegacion.Obtener_Parametro("objeto");}catch (Exception e){}

            // The task starts only if Fecha and Hora are both read without an exception; otherwise
            // the detail stays blank. The single-parameter reads above each swallow their own
            // failure, so one bad parameter does not stop the rest.
            try{
                Fecha=navegacion.Obtener_Parametro("Fecha");
                Hora=navegacion.Obtener_Parametro("Hora");
                new CargandoInfoSegundoPlano().execute(id_modulo,id_item);
            }catch (Exception e){}
            try{Hora_Final=navegacion.Obtener_Parametro("Hora_Final");}catch (Exception e){}


            Logger.debugSR1_Basic("NAVBAR_NAVIGATION","id_modulo: "+id_modulo);
            // The title is replaced only for template 4, when the config flag is set and a
            // non-empty module name is found for id_modulo.
            if(Clase_Configuracion.navbar_tx_cambiados){
                if(id_Template == 4){
                    String nombreModulo=Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(id_modulo,context);
                    if(Utils.checkStr(nombreModulo)){
                        Logger.debugSR1_Basic("NAVBAR_NAVIGATION","pinta : "+nombreModulo);
                        Gestion_Nav_Bar.ChangeTextNavBar(nombreModulo);
                    }

                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return view;
        }

        // navegacion is assigned by this point, because every earlier path that does not assign it
        // returns.
        try{
            String titulo_analytics="";
            try{titulo_analytics=navegacion.Obtener_Parametro("titulo_analytics").toString();}catch (Exception e){}
            if(Utils.checkStr(titulo_analytics)){
                Gestion_Eventos.sendEventFirebaseScreen(context,titulo_analytics,"programPage",true);
            }else{
                Gestion_Eventos.sendEventFirebaseScreen(context,name,"programPage",true);
            }

            // Example: with titulo_analytics empty and name "Kayak", the screen is logged as
            // "Activity Detail - Kayak". With both empty it is logged as "Activity Detail".
            String extra="";

            if(Utils.checkStr(titulo_analytics)){
                extra=" - "+titulo_analytics;
            }else if(Utils.checkStr(name)){
                extra=" - "+name;
            }
            AnalyticsUtils.setScreenAnalytics("Activity Detail"+extra,context,true);
        }catch (Exception e){
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }


    public static View CargarTemplate(ViewGroup container,int id_Template){

        // Any other id leaves the static view untouched, so the caller gets whatever an earlier
        // call stored, possibly null.
        switch (id_Template){
            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                view=Cargar_Template_SR1(container);
                break;
            case 5:
                view=Cargar_Template_SR1(container);
                break;
            case 7:
                view=Cargar_Template_SR1(container);
                break;
        }

        return view;
    }

    /**
     * Builds an outer MATCH_PARENT layout with one MATCH_PARENT child, Layout_Fondo. The child is
     * stored statically so the background task can capture it and fill it later.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        Context context=container.getContext();

        LinearLayout Layout=new LinearLayout(context);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout.setLayoutParams(lp);

        Layout_Fondo =new LinearLayout(context);
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setLayoutParams(lp2);
        Layout.addView(Layout_Fondo);
        // Consumes clicks so they do not reach the views underneath
        Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return Layout;
    }


    /**
     * One task runs per onCreateView. It copies the values it needs into final fields at
     * construction, so later changes to the statics by another instance do not change what this
     * task renders.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        ArrayList<Clase_List_info_Adapter_Activities> ArrayListCalendar_Fecha_Extend=null;

        final Context context=FragmentActivitiesDetailNew.context;
        final NetworkInterface net=FragmentActivitiesDetailNew.net;
        final LinearLayout Layout_Fondo=FragmentActivitiesDetailNew.Layout_Fondo;
        final int id_Template=FragmentActivitiesDetailNew.id_Template;
        final int id_item=FragmentActivitiesDetailNew.id_item;
        final String Hora=FragmentActivitiesDetailNew.Hora, Fecha=FragmentActivitiesDetailNew.Fecha, objeto=FragmentActivitiesDetailNew.objeto;

        protected void onPreExecute() { }
        /**
         * arg0[0] is the module id and arg0[1] the item id, as passed by onCreateView. The two
         * static results below are written from the background thread.
         */
        protected Boolean doInBackground(Integer... arg0) {


            Logger.debugSR1_Full("MAPA_ACTIVITY","arg0[0]: "+arg0[0], "");
            Logger.debugSR1_Full("MAPA_ACTIVITY","arg0[1]: "+arg0[1], "");
            Obtener_Todos_Item_Map=Funciones_Utilidades.Obtener_Item_Map_NEW(context,arg0[0],arg0[1],false);

            modulo_Generico=Funciones_Utilidades.Obtener_Item_Modulo(arg0[0],arg0[1],context,null,null);

            try{
                // id_item, Hora, Fecha and objeto are the values taken when the task was
                // created. A failure leaves the list null, and null is still
                // passed to the loader.
                ArrayListCalendar_Fecha_Extend = Funciones_Utilidades.Obtener_Fechas_Calendario_Modulo_Item_Detail(10, id_item,Hora,Fecha,context,net,objeto);
            }catch (Exception e){}




            return true;
        }
        /**
         * Templates 4, 5 and 7 all draw the same detail into the captured Layout_Fondo, and any
         * other template draws nothing. Loader exceptions are swallowed, so a failed render leaves
         * the layout empty.
         */
        protected void onPostExecute(Boolean result) {

            switch (id_Template){
                case 4:
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo, ArrayListCalendar_Fecha_Extend,net,id_item,Hora,Fecha,objeto);
                            } catch (Exception e) {
                            }
                        }
                    });
                    break;
                case 5:
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo, ArrayListCalendar_Fecha_Extend,net,id_item,Hora,Fecha,objeto);
                            } catch (Exception e) {
                            }
                        }
                    });
                    break;
                case 7:
                    ((Activity)context).runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                Views_Activities_Details.Load_Info_Template_Activities_Details_New(context, Layout_Fondo, ArrayListCalendar_Fecha_Extend,net,id_item,Hora,Fecha,objeto);
                            } catch (Exception e) {
                            }
                        }
                    });
                    break;

            }
        }
    }




    @Override
    public void onResponse(int id_peticion, String response, int tag) {
        Logger.debugSR1_Full("ACTIVITIES_NEW","DETAIL NEW onResponse content: "+response,"");



    }


    @Override
    public void onResponseParamString(int id_peticion, String response, int tag,TreeMap<String,String> param) {
        Logger.debugSR1_Full("ACTIVITIES_NEW","onResponseParamString content: "+response,"");
        // Favorite responses are handed on with the static net, which is the latest created
        // instance and not necessarily this one.
        FuncionesActividades.action_response_server_favorite(response,id_peticion,tag,param,net);
    }

    /**
     * Only logs; it loads nothing.
     */
    public static void Cargar_Info_Template_SR1(){



        Logger.debugSR1_Full("ACTIVITIES_NEW","Cargar_Info_Template_SR1: ", "");

    }




}
