/*
 * Shows a pay-ticket tab that asks an Elasticsearch-backed service for destination data and then
 * lists establishments in a template. onCreateView stores the container's context in a static
 * field, builds the template through CargarTemplate and, when a connection exists, starts a search
 * whose listener is this fragment. When the answer arrives, onResponseElastic hands it to
 * Funciones_Elastic and starts CargandoInfoSegundoPlano, which reads the establishment list off
 * the main thread and fills Layout_Fondo on the UI thread. The view, layout, context and request
 * parameters are static, so every instance of this class shares them and the last onCreateView
 * wins.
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
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.tools.Funciones_aux;

public class Fragment_TabPayTicket extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple  ,Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic {
	
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_LIST";
	/**
	 * Static, so onDestroy of any instance clears the view last built by any instance.
	 */
	static View view;
	/**
	 * Set in onCreateView from the container; CargarTemplate, the background task and both
	 * response handlers read it, so none of them may run before onCreateView.
	 */
	public static Context context = null;
	/**
	 * Passed to the list loader and to onResponse; it is private and only assigned 0 in
	 * onCreateView, so the pay list always receives 0.
	 */
	private static int from;
	/**
	 * Origin coordinates forwarded to the list loader; private and reset to 0 on each
	 * onCreateView, so they stay 0 in this class.
	 */
	private static double lat_orig;
	private static double lon_orig;

	/**
	 * Points to this fragment and is handed to the list loader, so answers that reach onResponse
	 * are forwarded to Funciones_Search_List.
	 */
	NetworkInterface net=null;
	/**
	 * Points to this fragment and is given to ElasticSearch, so search results arrive at
	 * onResponseElastic.
	 */
	NetworkInterfaceElastic netE=null;
	/**
	 * Container that holds the template and later the establishment list; recreated by
	 * CargarTemplate and set to null in onDestroy.
	 */
	public static LinearLayout Layout_Fondo;	
	/**
	 * Sent with the search answer and to the list loader; nothing in this class assigns it, so it
	 * carries whatever was last stored in the static field.
	 */
	public static String header_str;
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,final Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// With no container there is nothing to attach to, so the app is restarted and no view is
		// returned.
		if (container == null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchlist cantainer null");
			UtilsPark.restart();
			return null;
	    } 
		// The static fields are reset here so values from an earlier instance do not carry over;
		// context must be set before CargarTemplate, which builds the layout with it.
		context = container.getContext();
		from=0;
		net=this;
		netE=this;
		lat_orig=0;
		lon_orig=0;
		
	    // A nav bar setup failure is ignored so the tab still loads.
	    try
	   	{
		    Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
	   	}
	   	catch(Exception e)
	   	{}
	    
		Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);
		
		 view=CargarTemplate(container);
	         
	     // The search is sent only when a connection exists; without one the user gets the
	     // connection alert and the template stays empty.
	     if (Funciones_aux.NoHayConexion(context) == false)
	     {
	    	 Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"));
	    	 // The instance is not kept; it is created with netE just before the static request
	    	 // call on the next line.
	    	 new ElasticSearch(context,netE,0);
	    	 ElasticSearch.callElasticSearchDestinationVersion(96,50,0,context); 
	    	    
	     }
	     else
	     {
	         Funciones_Stay.AlertaConnection();
	     }
	     
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
	}

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String ourValue = savedInstanceState.getString("tag");
            String s = "savedInstanceState.tag=";
            if (ourValue == null) {
                ourValue = "null";
            }
            Logger.debugSR1_Full(TAG_GENERAL,s + ourValue);
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();

		/*
		 * Quitamos las referencia a los View y a las imagenes y drawables
		 * asociados para intentar liberar memoria
		 */
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		// Until the next onCreateView, Layout_Fondo is null for any background task that is still
		// running.
		Layout_Fondo = null;
		view = null;
		// Llamada al Garbage Collector para forzarlo a liberar los objetos no
		// utilizados
		System.gc();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");

    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");

    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");

        super.onSaveInstanceState(outState);

        // Read back and logged by onCreate when the fragment is recreated.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");

    }
	
    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");

        super.onStart();
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");

    }

	@Override
	public void backFragmentAction() {
		// Back navigation is delegated to the shared navigation store.
		Almacen_Navegacion_Park.Back_Navegation_View();
	}

	@Override
	public void nextFragmentAction() {
		
	}

	/**
	 * Static and dependent on context, so it must run after onCreateView sets context. If the
	 * template load throws, the exception is dropped and the previous value of the static view is
	 * returned, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container)
	{   
		
		try
		{   	
			Layout_Fondo = new LinearLayout(context);
			view=Gestion_View_Park.Load_View_TAB_Search_List_Template(container,Layout_Fondo);
		}
		catch (Exception e)
		{
		}
		
		return view;
	}

    @Override
    public void onResponseElastic(int code, String response, int requestType)
    {      

        // Only request type 1 is handled; any other type is ignored.
        if (requestType==1)
        {	
        	Logger.debugSR1_Full("PARQUES"," ElasticSearch.SEARCHDESTINATION: "+response,"");
            // The answer is processed before the task starts, so the task's
            // Obtener_Establishments_Elastic call runs after this one.
            Funciones_Elastic.GestionInfoServer(context, code, response, 5, header_str,  0,  0, null);
          
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute()); 
            
           
        }         
    }  
    
    
    /**
     * Loads the establishments off the main thread, then fills Layout_Fondo with the pay-ticket
     * list through Load_View_TAB_Search_List_Pay_Info.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> 
    {


        
        @Override
        protected void onPreExecute() { //Se ejecuta antes de empezar el thread

        } 
        
        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(Integer... params) {
        	
        	ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup= new ArrayList<EstablishmentElastic>();

	    	try
	    	{
	    		// If this call throws, the empty list created above is returned instead, so the
	    		// view is still built, with no entries.
	    		ArrayListEstablishmentGroup=Funciones_Elastic.Obtener_Establishments_Elastic(context);
	    	}
	    	catch (Exception e)
	    	{					
	    		
	    	}
	    	
	    	Logger.debugSR1_Full("PARQUES: ","ArrayListEstablishmentGroup: "+ArrayListEstablishmentGroup.size(),"");

            return ArrayListEstablishmentGroup;
   

        }  
        
        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {        
             
    	   
	           ((Activity) context).runOnUiThread(new Runnable() {
	
					@Override
					public void run()
					{ 

	             	   try
	                   {
	                	   Logger.debugSR1_Basic("ELASTIC", "empty 0");
	                	   // Any exception, including one from getActivity() being null after
	                	   // detach, is logged and the template stays without data.
	                	   Gestion_View_Park.Load_View_TAB_Search_List_Pay_Info(context,getActivity(),Layout_Fondo,ArrayListEstablishmentGroup,header_str,net,from, lat_orig, lon_orig);
	                   }
	                   catch(Exception e)
	                   {
	                	   Logger.debugSR1_Basic("ELASTIC", "Load_View_TAB_Search_List_Pay_Info failed: " + e);
	                   }     	        
					}  
				});     

	                
        } 
     }  
	/**
	 * Answers for net are forwarded together with the current from value.
	 */
	@Override
	public void onResponse(int method, String response, int tipo) {
		Funciones_Search_List.GestionInfoServer(context, method, response, tipo, true,from);
		 
	}

	@Override
	public void Return_Param_Simple(String TAG, int value) {
		
	}
	
	@Override
	public void Return_Param_Advanced(String method, int result1,
			String result2) {
		
	}
	 
}
