/*
 * Shows a search screen backed by a list loaded off the UI thread. For template 4, onCreateView
 * builds the View_Search layout inside a root sized to 90% of device height, sets the nav bar
 * title and back button, and reads the previous search text from the last navigation entry. It
 * then starts CargandoInfoSegundoPlano, which shows a loading view, fills the static
 * ArrayListClass_Search through Function_Search.getInfoByString, and then swaps the loading view
 * for a new Adapter_Search on View_Search.list_search. Last, it focuses the search field and opens
 * the keyboard. Static fields share the root, context and results among the fragment, the task and
 * View_Search.
 */
package smart.resortuno.new_frontpage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentSearch extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface {


    View v;
    static LinearLayout Layout_root;
    static Context context;
    static int id_Template;
    /**
     * Replaced wholesale by each background load; if that load throws, the previous list stays and
     * is shown again.
     */
    public static ArrayList<Class_Search> ArrayListClass_Search = new ArrayList<Class_Search>();
    /**
     * Reset on each create, then read from the last navigation entry's busqueda_anterior
     * parameter.
     */
    public static String busquedaanteriortexto;


    @SuppressWarnings("deprecation")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();

		/*Cargo el template adecuado*/
        View v_r =  this.CargarTemplate(container,id_Template);
        v = v_r;
        context = container.getContext();


        try{
            // Nav bar for this screen: only the left control, the app logo, the
            // FRONTPAGE_SEARCH_TITLE string as title, and the back button.
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(),"FRONTPAGE_SEARCH_TITLE"));
            NavegacionMenuManager.setBackTabNuevoManager();
            Gestion_Eventos.sendEventFirebaseScreen(context,"info research","search bar",true);

            busquedaanteriortexto = "";
            // Only with a last navigation entry is the previous text read and the load task
            // started; without one, no data is loaded.
            if(Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ){
                Navegacion navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
            if(navegacion != null){
                try{
                    // If reading the parameter throws, the text keeps its reset value.
                    busquedaanteriortexto = navegacion.Obtener_Parametro("busqueda_anterior");
                }catch(Exception e){
                }
                    Logger.debugSR1_Basic("NAV_MENU_LATERAL","busquedaanteriortexto " + busquedaanteriortexto);
            }
                // Copied into View_Search before the task runs, so the results step sees it.
                View_Search.busquedaanteriortexto=busquedaanteriortexto;
            new CargandoInfoSegundoPlano().execute();
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return v_r;
    }

    @Override
    public void onResponse(int id_peticion,String respuesta_json, int method) {

    }

    @Override
    public void onResponseBooking(int id_peticion, String respuesta_json, int id_veces_llamado, int Error_Conexion, int method) {

    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void optionTabButtonAction(String option,int action) {

    }

    /**
     * Same module 60 navigation as the front page, with any failure ignored.
     */
    @Override
    public void nextTabButtonAction() {
        try{
            TreeMap<String, String> params = new TreeMap<String, String>();
            Navegacion navegacion_momentanea = new Navegacion(60, 0, params);
            Almacen_Navegacion.Aniadir_Elemento(navegacion_momentanea);
            ManagerInterno.show(60,MenuManager.getMeFragmentManager(), 0, 0, String.valueOf(60));
        }catch(Exception e){

        }

    }

    /**
     * For template 4, the root is full width and 90% of device height (1920 px gives 1728),
     * aligned top and centered; any exception leaves the result null.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){
        View v_r = null;

        switch(id_Template){
            case 4:
                try{
                    final int margin=0;
                    int true_width = Utils.getWidthDevice(container.getContext());
                    int true_height= (int)(Utils.getHeightDevice(container.getContext())*0.9);
                    Layout_root = (LinearLayout)Utils_componets_View.getView_MargenAlign(margin, container.getContext(),true_width,true_height,0,0,0,0,Gravity.TOP|Gravity.CENTER_HORIZONTAL);
                    v_r = View_Search.View_Search(container.getContext(),Layout_root);
                }catch(Exception e){

                }

                break;
        }
        return v_r;
    }


    /*
     * A modo de ejemplo cargo en este caso el template vacio.
     */

    public static View Cargar_Template_SR1(ViewGroup container){

        View v_r = null;

        Context context = container.getContext();


        // Builds a white MATCH_PARENT root and stores it in Layout_root.
        Layout_root =new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_root = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(params_Layout_root);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        v_r=Layout_root;

        return v_r;

    }

    /**
     * Releases the drawables and drops Layout_root and v; context and the results list are kept.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        try
        {

            FuncionesMemory.nullViewDrawablesRecursive(v);
            FuncionesMemory.unbindDrawables(v);


            Layout_root=null;
            v=null;
            System.gc();


        }catch(Exception e)
        {
        }
        System.gc();

    }

    public static void  Cargar_Info_Template_SR1(){

    }


    /**
     * Shows the loading view, loads the results, then shows them in the list with the keyboard
     * open.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        ArrayList<Class_Search> ArrayListClass_Search_filtro_inicio;
        /**
         * Kept per task so onPostExecute removes the same loading view this task added.
         */
        View Loading;
        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
            // onPreExecute already runs on the UI thread, where runOnUiThread runs at once, so
            // Loading is set before the background step.
            try{
                ((Activity) context).runOnUiThread(new Runnable() {
                    public void run() {
                        Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context) * 0.7));
                        Layout_root.addView(Loading);
                    }
                });
            }catch(Exception e){

            }

        }

        @Override
        protected void onPostExecute(Boolean result){

            // Only template 4 has a View_Search list to fill.
            if(id_Template == 4){
                try{
                    Layout_root.removeView(Loading);
                }catch(Exception e){

                }

                try{
                    // A new adapter is built each time; the list is detached while it is filled
                    // from the static results, then reattached and refreshed.
                    View_Search.adapter_Search = new Adapter_Search(context,0);
                    View_Search.adapter_Search.setParams(context);
                    View_Search.list_search.setAdapter(null);
                    View_Search.adapter_Search.notifyDataSetChanged();
                    for(int i=0;i<ArrayListClass_Search.size();i++){
                        View_Search.adapter_Search.add(ArrayListClass_Search.get(i));
                    }
                    View_Search.list_search.setAdapter(View_Search.adapter_Search);
                    View_Search.adapter_Search.notifyDataSetChanged();

                    // Focus and keyboard come after the list is showing.
                    sacaTeclado();

                }catch(Exception e){

                }
            }

        }

        @Override
        protected Boolean doInBackground(Integer... params) {

            try{
                // Runs off the UI thread; returns true even when the load throws, so onPostExecute
                // still shows whatever list is stored.
                ArrayListClass_Search = Function_Search.getInfoByString(context);
            }catch(Exception e){
            }

            return true;
        }
    }
    /**
     * With idedit at -1 it only logs; otherwise it focuses View_Search.EditText_Find and shows the
     * keyboard, falling back to looking the field up by id, which focuses it without the keyboard
     * call.
     */
    public static void sacaTeclado(){
        if(View_Search.idedit != -1){
            Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit1 "+View_Search.idedit);
            try{
                EditText editText = View_Search.EditText_Find;
                editText.requestFocus();
                editText.setFocusable(true);
                Almacen_Navegacion.showKeyboard(MenuManager.getMe(), editText);
            }catch(Exception e){
                Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit no pillo el edit");
                e.printStackTrace();
                try{
                    EditText editText = (EditText)MenuManager.getMe().findViewById(View_Search.idedit);
                    editText.requestFocus();
                    editText.setFocusable(true);
                    Logger.debugSR1_Basic("NAV_MENU_LATERAL","error en el edit por id ");
                }catch(Exception e1){
                    e1.printStackTrace();
                }
            }
        }
        else{
            Logger.debugSR1_Basic("NAV_MENU_LATERAL","idedit2 "+View_Search.idedit);
        }


    }

}
