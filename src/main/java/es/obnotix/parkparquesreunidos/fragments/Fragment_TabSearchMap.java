/*
 * Shows the map search tab: it builds a placeholder layout, then fills it on the UI thread with
 * the map described by the json_map parameter of the last navigation entry. onCreateView saves
 * itself as the network callback and the container's context in static fields, resets the nav bar
 * with a back arrow and reads that parameter. It then starts a task that carries the string to
 * Load_View_TAB_Search_Map_Info. Back navigation pops the shared navigation store, server replies
 * go to the search-list handler, and onDestroy releases the static template view.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchMap extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface
{
    public static String                TAG_GENERAL                         = "FRAGMENT_TAB_SEARCH_MAP";
    public static Context               context;
    static View                         view;
    public static LinearLayout          Layout_Fondo;
    /**
     * Public static and set to this in onCreateView, so it points at the most recently created
     * instance.
     */
    public static NetworkInterface      net;

    @Override public void onInflate(Activity act, AttributeSet attrs, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(act, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");

        // Without a container nothing can be inflated, so the app is restarted and null is
        // returned before any static field is set.
        if(container == null)
        {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchmain cantainer null");
            UtilsPark.restart();
            return null;
        }

        //NOS QUEDAMOS DEL NETWORKINSTANCE
        net = this;

        //NOS QUEDAMOS DEL CONTEXT
        context = container.getContext();

        //RESTABLECEMOS LA BARRA DE NAVEGACION BASICA
        try
        {
            // Exceptions are swallowed here and in the next block so that nav-bar setup cannot
            // stop the map tab from being built.
            Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        }
        catch(Exception ex)
        {
        }

        //CARGAMOS LA IMAGEN DE FLECHA ATRAS EN LA BARRA DE NAVEGACION
        try
        {
            // Puts the back arrow image on the left of the nav bar, pairing with
            // backFragmentAction.
            Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        }
        catch(Exception ex)
        {

        }

        //CARGAMOS LA LLAMADA VISITOR SI AUN NO LA HEMOS HECHO PREVIAMENTE
        Funciones_Stay.checkAndCallVisitor(context,  Activity_Principal.net);

        //CARGAREMOS LA CAPA BASE TEMPLATE 
        View vista = CargarTemplate(container);
        // Stays an empty string if the navigation store has no last element or the lookup throws,
        // and the task is then started with that empty value.
        String json_map = "";
        try
        {
            //PARAMETRO json_map DEL ULTIMO ELEMENTO DE NAVEGACION
            json_map = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("json_map");
            Logger.debugSR1_Full(TAG_GENERAL, "json_mapa es: " + json_map, "");
        }
        catch(Exception ex)
        {
        }
        // The parameter goes through the constructor because the task reads it only later, on the
        // UI thread, in onPostExecute.
        TaskHelper.execute(new CargandoInfoSegundoPlano(json_map).execute());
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

        // The saved tag is only logged; nothing else is restored.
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
        // Drawables are released before the static references are cleared, since the helpers need
        // the view.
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
        // Writes the key that onCreate reads back and logs.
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
     * doInBackground does no work and returns true, so the task only defers the map loading to
     * onPostExecute while carrying json_mapa.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer,Void,Boolean>
    {
        String json_mapa = "";

        public CargandoInfoSegundoPlano(String json_map)
        {
            super();
            this.json_mapa = json_map;
        }

        @Override protected void onPreExecute()
        {}

        @Override protected Boolean doInBackground(Integer... params)
        {
            return true;
        }

        @Override protected void onPostExecute(Boolean response)
        {
            ((Activity) context).runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Runs at once because onPostExecute is already on the UI thread; the context
                    // cast assumes the container context is an Activity, and load errors are
                    // ignored.
                    try
                    {
                        Gestion_View_Park.Load_View_TAB_Search_Map_Info(context, getActivity(), Layout_Fondo, json_mapa);
                    }
                    catch(Exception ex)
                    {
                    }
                }
            });
        }
    }

    @Override public void backFragmentAction()
    {
        // Back navigation is delegated to the shared navigation store.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }

    @Override public void nextFragmentAction()
    {

    }


    /**
     * Fills this class's own static Layout_Fondo and view, separate from the main tab's; on an
     * exception it returns the previous view, which may be null.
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
        // Unlike the main tab, it does not hide the loading overlay first, and it passes 5 as the
        // last argument to the handler instead of 0.
        Funciones_Search_List.GestionInfoServer(context, json_length, respuesta, type, true, 5);
    }

    @Override public void Return_Param_Advanced(String origen, int valor, String texto)
    {

    }

    @Override public void Return_Param_Simple(String origen, int valor)
    {

    }

}
