/*
 * Shows a tab listing establishments from search results, using parameters taken from the last
 * entry of the navigation store. onCreateView stores the container's context in a static field,
 * sets up the nav bar and back arrow, builds the template through CargarTemplate, reads header,
 * from and origin coordinates from that entry, then starts CargandoInfoSegundoPlano. That task
 * reads the establishment list off the main thread and fills Layout_Fondo on the UI thread. The
 * view, layout, context and parameters are static and shared by all instances, while ownView lets
 * onDestroy tell whether the shared view is still the one this instance built.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchList extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple  ,Fragment_Return_Param_Advanced, NetworkInterface {
	
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_LIST";
	/**
	 * Shared by every instance; ownView records which instance built the current value.
	 */
	static View view;
	public static Context context = null;
	/**
	 * Taken from the navigation parameter "from" and forwarded to the list loader and onResponse;
	 * reset to 0 first.
	 */
	private static int from;
	/**
	 * Origin coordinates read from the navigation entry, reset to 0 first, and forwarded to the
	 * list loader.
	 */
	private static double lat_orig;
	private static double lon_orig;

	NetworkInterface net=null;
	/**
	 * Per-instance copy of the view this fragment built, compared in onDestroy so an older
	 * instance does not release a view a newer one is showing.
	 */
	private View ownView = null;
	public static LinearLayout Layout_Fondo;	
	/**
	 * Not reset in onCreateView, so if the "header" lookup throws, the value left by an earlier
	 * instance is kept.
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
		// context must be set before CargarTemplate uses it.
		context = container.getContext();
		from=0;
		net=this;
		lat_orig=0;
		lon_orig=0;
		
	    try
	   	{
		    Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
	   	}
	   	catch(Exception e)
	   	{}
	    
	    // Each nav bar step has its own try, so a failure in one does not skip the other.
	    try
	   	{
	    	Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
	   	}
	   	catch(Exception e)
	   	{}
	    
		Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);
		
		 view=CargarTemplate(container);
		 // Recorded right after the template is built, before another instance can replace the
		 // static view.
		 ownView = view;
		 
	     try
	     {  
	         // With no navigation entry, no task is started and the template stays without a list.
	         if (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento()!=null)
	         {
	        	 Navegacion Obj_Navegacion_Temp;
	             Obj_Navegacion_Temp = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();
	             
	              
	             // Each parameter is read in its own try, so one missing or malformed value keeps
	             // its default while the others still load.
	             try
	             {
	                 header_str = Obj_Navegacion_Temp.Obtener_Parametro("header");	        
	                 
	             }
	             catch (Exception e)
	             {
	            	
	             }    
	         
	             try
	             {
	            	 // For example "3" gives from = 3; a value that is not an integer leaves the 0
	            	 // set above.
	            	 from= Integer.parseInt(Obj_Navegacion_Temp.Obtener_Parametro("from"));
	            
	             }
	             catch (Exception e)
	             {
	            	 
	             }          
	             
	             // Both coordinates share one try: if the latitude parses to 40.4 and the
	             // longitude then fails, lat_orig stays 40.4 and lon_orig stays 0.
	             try
	             {
	            	 lat_orig= Double.parseDouble(Obj_Navegacion_Temp.Obtener_Parametro("latitud_posicion"));
	            	 lon_orig= Double.parseDouble(Obj_Navegacion_Temp.Obtener_Parametro("longitud_posicion"));                
	             }
	             catch (Exception e)
	             {
	            	
	             } 
	             
	             Logger.debugSR1_Full("PARQUESCOO","from: "+from+" header_str: "+header_str+" lat_orig: "+lat_orig+" lon_orig: "+lon_orig, "");
	             
	             
	             TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
	         }
	     }
	     catch (Exception e)
	     {
	    	 e.printStackTrace();
	    	 TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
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
		if (view == ownView) {
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		}
		// Cleared in every case, so this instance holds no view after destruction.
		ownView = null;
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
	 * template load throws, the exception is dropped and the previous static view is returned,
	 * which may be null.
	 */
	public static View CargarTemplate(ViewGroup container)
	{   
		
		try
		{   	
			Layout_Fondo = new LinearLayout(context);
			view=Gestion_View_Park.Load_View_TAB_Search_List_Template(container,Layout_Fondo);
		}
		catch (Exception e){}
		
		return view;
	}
    
    
    /**
     * Loads the establishments off the main thread, then fills Layout_Fondo with the search list
     * through Load_View_TAB_Search_List_Info.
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
	    	catch (Exception e){}
	    	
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
	                	   // Exceptions here are dropped without logging, including one from
	                	   // getActivity() returning null after detach, and the template is then
	                	   // left without data.
	                	   Gestion_View_Park.Load_View_TAB_Search_List_Info(context,getActivity(),Layout_Fondo,ArrayListEstablishmentGroup,header_str,net,from, lat_orig, lon_orig);
	                   }
	                   catch(Exception e){}     	        
					}  
				});     

	                
    }  
    }  
	@Override
	public void onResponse(int method, String response, int tipo) {
		// Answers for net are forwarded together with the from value read from navigation.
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
