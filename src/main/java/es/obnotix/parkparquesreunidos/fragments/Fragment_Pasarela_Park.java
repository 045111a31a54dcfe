/*
 * Shows a gateway screen for a single establishment. onCreateView takes the establishment id as
 * text from the last navigation entry and runs the visitor check. It then builds the template into
 * Layout_Fondo and starts a task that loads the Establishment by that id and renders its info.
 * onCreate sets the nav bar's right icon before the fragment is created. onDestroy releases the
 * template's drawables and clears the static view fields. Server responses are only logged, the
 * return-parameter callbacks and nextFragmentAction do nothing, and back uses the generic
 * navigation.
 */
package es.obnotix.parkparquesreunidos.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_Pasarela_Park extends Fragment implements NetworkInterface, Fragment_Nav_Control,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced {

    /**
     * Log tag, also stored in the saved state under "tag".
     */
    public static String TAG_GENERAL = "FRAGMENT_PASARELA_STAY";

    /**
     * Static, so it holds the context of the most recently created instance; set in onCreateView
     * and read by CargarTemplate and the background task.
     */
    public static Context context;
    /**
     * Written by CargarTemplate and cleared in onDestroy; the local variable in onCreateView
     * shadows it.
     */
    static View view;
    public static LinearLayout Layout_Fondo = null;
    /**
     * Set to this fragment in onCreateView and passed to Load_View_Pasarela_Stay_Info when the
     * establishment info is drawn.
     */
    static NetworkInterface net;
    /**
     * -1 means no id could be read; it is read off the UI thread in doInBackground.
     */
    static int id_establisment=-1;




    /*************************************************
     FRAGMENT PRINCIPAL
     *************************************************/

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit","");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");

        // With no container the app is restarted and no view is returned, so id_establisment and
        // the template are left untouched.
        if (container == null){
            Logger.debugSR1_Basic("STAYCONTEXT","oncreate pasarela_stay cantainer null");
            UtilsPark.restart();

            return null;
        }

        context = container.getContext();
        net = this;


        // Each view adjustment has its own try, so a failure does not stop the screen from being
        // built.
        try{ Gestion_Nav_Bar_Park.BasicOperationFragmentTab();}catch (Exception err){};

        try{ View_Tab_View_AND_Button.MostrarOnlyNavBarView();}catch (Exception err){};

        // Reset before parsing so a failed parse yields -1 rather than an id left over from an
        // earlier instance.
        id_establisment = -1;
        try{
            // For example, the text "42" gives 42. A missing entry, a missing key or non-numeric
            // text throws, and the -1 is kept.
            id_establisment = Integer.valueOf(Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("id_establisment"));
        }catch (Exception err){};


        // Uses Activity_Principal.net, not this fragment's net.
        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

        // Receives whatever CargarTemplate returns, which is the static view.
        View view = CargarTemplate(container);

        // Started after id_establisment and Layout_Fondo are set, because doInBackground reads the
        // id and onPostExecute fills the layout.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");

        return view;
    }

    public void onActivityCreated (Bundle savedInstanceState){
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }

    public void onAttach(Activity activity)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
    }


    public void onCreate (Bundle savedInstanceState){

        // Runs before super.onCreate, and so before onCreateView, to set the close-session icon on
        // the right of the nav bar.
        try{ Gestion_Nav_Bar_Park.LoadImagenRightNavBarStatic(Config_Static_IMAGES.VIEW_USER_INFO_ICON_CLOSE_SESSION );}catch (Exception err){};

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String	tag	= savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="	+ (tag == null ?"null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");



    }


    public void onDestroy()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
        super.onDestroy();
        // After super.onDestroy the static view's drawables are released, and then both static
        // references are cleared so the class no longer holds the old layout. System.gc only
        // requests a collection.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }

    public void onDestroyView()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }

    public void onDetach()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }

    public void onPause()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");
    }

    public void onResume()
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }

    public void onViewStateRestored(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }

    public void onStop(){
        Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }

    /*************************************************
     NETWORK INTERFACE
     *************************************************/

    @Override
    public void onResponse(int ERROR, String SERVER_RESPONSE, int TYPE) {
        // The response is logged and nothing else.
        Logger.debugSR1_Full(TAG_GENERAL, "PASARELAAA content: " + SERVER_RESPONSE, "");
    }


    /*************************************************
     NAV BAR (INTERFAZ)
     *************************************************/


    @Override
    public void nextFragmentAction() {

    }
    @Override
    public void backFragmentAction() {
        // Generic back navigation; nextFragmentAction does nothing.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }


    /*************************************************
     RETURN PARAM SIMPLE (INTERFAZ)
     *************************************************/
    @Override
    public void Return_Param_Simple(String ID, int type_return_param) {

    }

    /*************************************************
     RETURN PARAM ADVANCE (INTERFAZ)
     *************************************************/
    @Override
    public void Return_Param_Advanced(String ID_FUNCTION, int OPTION, String parametro) {

    }



    /*********************************************************************
     FUNCIONES AUXILIARES CARGA DE ELEMENTOS DE LA VISTA
     *********************************************************************/

    public static View CargarTemplate(ViewGroup container){
        try{
            // A new LinearLayout is made on every call. If loading throws, view keeps its previous
            // value and that is returned.
            Layout_Fondo = new LinearLayout(context);
            view = Gestion_View_Park.Load_View_Pasarela_Stay_Template(container,Layout_Fondo);
        }catch (Exception err){};

        return view;
    }



    /*********************************************************************************************
     DESCRIPCION: Cargamos Informacion en segundo plano
     TIPO: Funcion significativa
     *********************************************************************************************/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment> {

        protected void onPreExecute() {}

        protected void onPostExecute(final Establishment establishment ) {

            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // When the lookup returns null nothing is drawn and the bare template
                        // stays; exceptions are dropped.
                        if (establishment !=null){
                            // Draws with both the static context and getActivity().
                            Gestion_View_Park.Load_View_Pasarela_Stay_Info(context,getActivity(), Layout_Fondo, establishment,net);
                        }
                    }catch (Exception err){}
                }
            });


        }


        protected Establishment doInBackground(Integer... urls) {
            // The id comes from the static field, so a -1 left by a failed parse is passed to the
            // lookup as it is.
            Establishment establishment = Funciones_Stay.getEstablismentForId(context, id_establisment);
            return establishment;
        }
    }


}
