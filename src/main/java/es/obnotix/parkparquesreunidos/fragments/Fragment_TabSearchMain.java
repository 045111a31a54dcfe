/*
 * Shows the main search tab by building a placeholder layout and then filling it once a background
 * task hands control back to the UI thread. On view creation it saves the container's context and
 * itself (as both network callbacks) in fields, resets the geolocation state, marks the app as
 * initially loaded, and returns the template built by CargarTemplate. The task then loads the tab
 * content into the static Layout_Fondo and starts a background stays download if no stays node is
 * stored yet. Server replies come back through onResponse and onResponseElastic. Views are kept in
 * static fields, which onDestroy releases.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.stay_free.Constants_Stay;

public class Fragment_TabSearchMain extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic
{

    public static String                TAG_GENERAL                         = "FRAGMENT_TAB_SEARCH_MAIN";
    /**
     * Static and set from the container in onCreateView; it has to be set before CargarTemplate,
     * because the LinearLayout is built with it, and before the task casts it to Activity.
     */
    public static Context               context;
    NetworkInterface                    net                                 = null;
    NetworkInterfaceElastic             netelastic                          = null;
    /**
     * Holds the template returned by CargarTemplate; onDestroy frees its drawables and then nulls
     * it.
     */
    static View                         view;
    /**
     * Reset to an empty string on each onCreateView, then passed, with the two coordinates below,
     * to the elastic reply handler.
     */
    public static String                header_str_geo                      = "";
    public static double                lon_posicion;
    public static double                lat_posicion;
    public static boolean               paso_por_popup_settings_location    = false;
    /**
     * A new instance is created in each CargarTemplate call and filled later by the background
     * task; because it is static, the newest fragment instance overwrites it.
     */
    public static LinearLayout          Layout_Fondo;

    @Override public void onInflate(Activity act, AttributeSet attrs, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(act, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // With no parent container there is nothing to inflate into, so the app is restarted and
        // no view is returned; none of the static fields are touched on this path.
        if(container == null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchmain cantainer null");
            UtilsPark.restart();
            return null;
        }

        //NOS QUEDAMOS CONTEXTO
        context = container.getContext();
        //NOS QUEDAMOS DEL NETWORKINSTANCE
        net = this;
        //NOS QUEDAMOS DEL NETWORKINSTANCEELASTIC
        netelastic = this;

        //ASIGNAMOS UNA CADENA VACIA al LOCATION
        header_str_geo = "";
        // Clears the geolocation flags held on Activity_Principal together with the header above,
        // so each new tab starts with no location.
        Activity_Principal.pulso_boton_geo = false;
        Activity_Principal.onlocationchangedGeo = false;
        //MARCAMOS QUE LA APP YA SE HA CARGADO INICIALMENTE
        FuncionesNodes.saveSharedUnique(context, Constants_Stay.SHAREPREFERENCES_INICIAL_APP, "1");
        // Removes any loading overlay that is still shown before the tab is rebuilt.
        Loading.HideLoading();

        //RESTABLECEMOS LA BARRA DE NAVEGACION BASICA
        try
        {
            // Exceptions are swallowed so that a nav-bar failure does not stop the tab from being
            // built.
            Gestion_Nav_Bar_Park.BasicOperationFragmentTab();

        }
        catch(Exception ex )
        {
        }

        //MOSTRAMOS EL NAV BAR Y EL TABVIEW SUPERIOR
        try
        {
            View_Tab_View_AND_Button.MostrarNavBarAndTABView();

        }
        catch(Exception ex )
        {
        }

        //CARGAMOS LA LLAMADA VISITOR SI AUN NO LA HEMOS HECHO PREVIAMENTE
        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

        //CARGAREMOS LA CAPA BASE TEMPLATE 
        View vista = CargarTemplate(container);
        // Started after CargarTemplate so that Layout_Fondo already exists when the task's
        // onPostExecute fills it.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        return vista;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }


    @Override public void onAttach(Activity act)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(act);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override public void onCreate(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);

        // The tag written by onSaveInstanceState is only logged; no state is restored from the
        // bundle.
        if (savedInstanceState != null)
        {
            String ttag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + ((ttag == null) ? "null" : ttag));
        }
        else
        {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override public void onDestroy()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Drawables are released while the view reference is still set; nulling view first would
        // leave these helpers nothing to act on.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override public void onDestroyView()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override public void onDetach()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override public void onPause()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override public void onResume()
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
        //COMPRUEBA SI REGRESAMOS DE SETTING LOCATION PARA VOLVER A CARGAR UBICACION
        UtilsPark.compruebaVieneDeSettingsLocation();
    }


    @Override public void onViewStateRestored(Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }


    @Override public void onSaveInstanceState(Bundle outState)
    {
        Logger.debugSR1_Full( TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // Stores the key that onCreate reads back and logs.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full( TAG_GENERAL, "onSaveInstanceState exit");
    }

    @Override public void onStart()
    {
        Logger.debugSR1_Full( TAG_GENERAL, "onStart enter");
        super.onStart();
        Logger.debugSR1_Full( TAG_GENERAL, "onStart exit");
    }

    @Override public void onStop()
    {
        Logger.debugSR1_Full( TAG_GENERAL, "onStop enter");
        super.onStop();
        Logger.debugSR1_Full( TAG_GENERAL, "onStop exit");
    }


    /**
     * doInBackground does no work and returns null, so the task only defers loading and passes a
     * null group list to Load_View_TAB_Search_Main_Info.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void, ArrayList<Clase_Establisment_Group>>
    {

        @Override protected void onPreExecute()
        {}

        @Override protected ArrayList<Clase_Establisment_Group> doInBackground(Integer... params)
        {
            return null;
        }

        @Override protected void onPostExecute(final ArrayList<Clase_Establisment_Group> ArrayListEstablishmentGroup)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // onPostExecute already runs on the UI thread, so runOnUiThread runs this at
                    // once; the view is loaded before the stays check below, and any loading error
                    // is ignored.
                    try
                    {
                        Gestion_View_Park.Load_View_TAB_Search_Main_Info(context, getActivity(), Layout_Fondo, ArrayListEstablishmentGroup, net, netelastic);
                    }
                    catch(Exception ex)
                    {
                    }
                }
            });

            //cargando estancias
            //SI AUN NO HAY INFORMACION ALMACENADA EN EL NODO_ESTANCIAS
            //LA DESCARGAMOS EN SEGUNDO PLANO
            if(!Funciones_Stay.checkNodeEstancias())
            {
                Funciones_Stay.cargaComplexListEstanciasSegundoPlano(context);
            }
        }
    }

    @Override public void backFragmentAction()
    {
        // Back navigation is handed to the shared navigation store.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }

    @Override public void nextFragmentAction()
    {

    }

    /**
     * Builds a new Layout_Fondo with the static context and wraps it in the provisional template;
     * if that throws, it returns whatever view held before, which may be null or an earlier
     * template.
     */
    public static View CargarTemplate(ViewGroup container)
    {
        //DEFINIMOS EL LAYOUT POR DEFECTO DE SALIDA
        try
        {
            Layout_Fondo = new LinearLayout(context);
            //CARGAMOS UNA VISTA TEMPORAL PROVISIONAL BASICA PERO MIENTRAS SE CARGAN LAS LISTAS DE ESTABLECIMIENTOS
            view = Gestion_View_Park.Load_View_InicialLocationTemplate(container, Layout_Fondo);
        }
        catch(Exception ex)
        {
        }
        return view;
    }

    @Override public void onResponse(int json_length, String respuesta, int type)
    {
        // Hides the loading overlay before handing the raw reply and its length and type to the
        // search-list handler.
        Loading.HideLoading();
        Funciones_Search_List.GestionInfoServer(context, json_length, respuesta, type, true, 0);
    }

    @Override public void onResponseElastic(int json_length, String respuesta, int type)
    {
        // Passes the current geo header, coordinates and this fragment's network callback along
        // with the reply to the elastic handler.
        Funciones_Elastic.GestionInfoServer(context, json_length,  respuesta,  type, header_str_geo, lat_posicion, lon_posicion, net);
    }

    /**
     * Only origin "POPUP_CHECK_GEO" with valor 1 opens the location settings; other pairs are
     * ignored, and a null origen throws NullPointerException because equals is called on it.
     */
    @Override public void Return_Param_Simple(String origen, int valor)
    {
        //valor = 1, el usuario quiere ir a settings
        if(origen.equals("POPUP_CHECK_GEO") && valor == 1)
        {
            UtilsPark.goToLocationSettings(Activity_Principal.getMe());
        }
    }

    @Override public void Return_Param_Advanced(String origen, int valor, String texto)
    {

    }

}
