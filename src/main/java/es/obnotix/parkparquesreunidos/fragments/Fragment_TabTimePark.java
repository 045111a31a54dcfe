/*
 * Shows the stay-time tab. onCreateView builds an empty LinearLayout and a template view around
 * it. Each onStart clears that layout and starts a background task that reads the stored user info
 * and parses its establishments. When there is at least one establishment, the task also asks
 * Funciones_Stay for the stay list, and onPostExecute hands the establishments to
 * Gestion_View_Park to fill the layout. The view, layout, context and network callback are static
 * fields shared by every instance: each onCreateView overwrites them and onDestroy nulls view and
 * Layout_Fondo. Server replies come back through onResponse and go to Funciones_Search_List.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Establishments;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabTimePark extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface {
	/**
	 * Root view produced by CargarTemplate. It is static, so a later instance replaces it and any
	 * instance's onDestroy releases it.
	 */
	static View view;
	public static Context context;
	/**
	 * Layout that the background results are drawn into. onStart empties it before each reload so
	 * the old content is not kept.
	 */
	public static LinearLayout Layout_Fondo;
	/**
	 * Set to this fragment in onCreateView and given to the view builder as its NetworkInterface;
	 * replies are handled by onResponse.
	 */
	static NetworkInterface net;
	/**
	 * Log tag, also written into the saved-state bundle under the key "tag".
	 */
	public static String TAG_GENERAL = "FRAGMENT_TAB_TIME_STAY";
	

	@Override
    public void onInflate(Activity activity, AttributeSet attrs,  
            Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter", "");
		
        super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit", "");
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    Bundle savedInstanceState) {
    	Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");
    	// With no container there is nothing to attach to, so the app is restarted and no view is
    	// returned.
    	if (container == null) {
    		// No container to attach to: restart the app
    		Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabtimestay cantainer null");
      		UtilsPark.restart(); 
    		return null;
    		}	

    	// net and context must be set before CargarTemplate, which creates Layout_Fondo from the
    	// static context.
    	net = this;
        context = container.getContext();
        // Nav bar setup errors are swallowed so the tab still builds.
        try{
        	Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        }catch (Exception e) {
        }    
        // Passes the main activity's network callback, not this fragment's net.
        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

    	// This local shadows the static view; CargarTemplate also stores the same view in the
    	// static field.
    	View view = CargarTemplate(container);

    	Logger.debugSR1_Full(TAG_GENERAL,"onCreateView exit");	        	
       return view;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
    	Logger.debugSR1_Full(TAG_GENERAL,"onActivityCreated exit");
    }

	@Override
    public void onAttach(Activity activity) {
		Logger.debugSR1_Full(TAG_GENERAL,"onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL,"onAttach exit");
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");
		super.onCreate(savedInstanceState);     
        // The saved tag is only logged; nothing is restored from it.
        if (savedInstanceState != null) {
        	String tag= savedInstanceState.getString("tag");
            	Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState.tag="+ ((tag==null)?"null":tag));	        	
        } else {
        	Logger.debugSR1_Full(TAG_GENERAL,"savedInstanceState is null");	        	
        }
        Logger.debugSR1_Full(TAG_GENERAL,"onCreate exit");
    }
    
    @Override
    public void onDestroy() {		
    	Logger.debugSR1_Full(TAG_GENERAL,"onDestroy enter");
    	super.onDestroy();

		// Drawables are released first, while view is still set; the fields are nulled afterwards.
		FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
       	Layout_Fondo=null;
       	view= null; 
    	System.gc();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroy exit");
    }
    
    @Override
    public void onDestroyView() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView enter");
    	super.onDestroyView();
        Logger.debugSR1_Full(TAG_GENERAL,"onDestroyView exit");
    }
    
    @Override
    public void onDetach() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onDetach enter");
		super.onDetach();
        Logger.debugSR1_Full(TAG_GENERAL,"onDetach exit");
    }
    
    @Override
    public void onPause() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onPause enter");
		super.onPause();
        Logger.debugSR1_Full(TAG_GENERAL,"onPause exit");     
    }
    
    @Override
    public void onResume() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onResume enter");
		super.onResume();
		// Hides any loading indicator once the tab is in the foreground.
		Loading.HideLoading();
        Logger.debugSR1_Full(TAG_GENERAL,"onResume exit");
    }
    
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
    	Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored enter");
		super.onViewStateRestored(savedInstanceState); 
		Logger.debugSR1_Full(TAG_GENERAL,"onViewStateRestored exit");
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    	Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState enter");
		super.onSaveInstanceState(savedInstanceState);	
    	savedInstanceState.putString("tag", TAG_GENERAL);
    	Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }
    
    @Override
    public void onStart() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
    
    	super.onStart();
    	Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
   
    	try{
    		// Layout_Fondo is null if CargarTemplate failed or after onDestroy; the resulting
    		// exception is swallowed.
    		Layout_Fondo.removeAllViews();
		}catch (Exception e) {
		}    	

    	try{
    		// A new task is created on every onStart, so each return to the tab reloads the data.
    		CargandoInfoSegundoPlano unserInfograb = new CargandoInfoSegundoPlano() ;
    		TaskHelper.execute(unserInfograb.execute());
    	}catch (Exception e) {
    	}    
    }
    
    @Override
    public void onStop() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
    	super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }

	@Override
	public void Return_Param_Simple(String ref, int options) {

	}

	@Override
	public void backFragmentAction() {
		// Back navigation is delegated to the shared navigation store; the next action does
		// nothing.
		Almacen_Navegacion_Park.Back_Navegation_View();

	}

	@Override
	public void nextFragmentAction() {

	}

	   /**
	    * Creates a fresh LinearLayout from the static context and passes it with the container to
	    * the template loader. Both results are stored in static fields. If anything throws, the
	    * call returns whatever view was held before, which may be null.
	    */
	   public static View CargarTemplate(ViewGroup container) {
	    	try{
	
	     		Layout_Fondo = new LinearLayout(context);
	      		
				view = Gestion_View_Park.Load_View_TAB_Time_Stay_Template(container, Layout_Fondo);

			} catch (Exception e) {
			}
	    	return view;
	    }
		 
	 /**
	  * The Integer parameters are unused; the task yields the user's establishments.
	  */
	 private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<User_Establishments>> {		
	
		 	public CargandoInfoSegundoPlano() {
			};
			
				@Override
		   protected void onPreExecute() {
		      super.onPreExecute();  
				Logger.debugSR1_Full(TAG_GENERAL,"CargandoInfoSegundoPlano");
		    }
		   @Override
		   protected void onPostExecute(ArrayList<User_Establishments> result) {

			   ((Activity)context).runOnUiThread(new Runnable() {
				   public void run() {
						   try{
							   
			        // Exceptions from the builder, for example one caused by getActivity() being
			        // null after detach, are swallowed and leave the cleared layout empty.
			        Gestion_View_Park.Load_View_TAB_Time_Stay_Info( context,   getActivity(),  Layout_Fondo,
			        		result, net);
						   }catch (Exception e) {
						   }
				   }
		   	});	   


		   }
		 
		 
		 @Override
		    protected ArrayList<User_Establishments> doInBackground(Integer... params) {		        
			 // Starts empty, so a user with no stored info yields an empty list rather than null.
			 ArrayList<User_Establishments> l= new ArrayList<User_Establishments>();
			 
			 User_Info info = FuncionesNodes.loadUserInfoFromShared(context);
		     if (info!=null){		          // Your user was already logged in
		   	
		          // Establishments are parsed from the raw JSON kept with the stored user.
		          String info_mf =info.getjson_user_original();
		         
		         l = Funciones_Utilidades.getInfoUserArrayListEstablisment	(info_mf);	
		         
		         for (int i=0; i< l.size(); i++ ){
			         Logger.debugSR1_Full("USER_INFO", "user_info check in: "+l.get(i).getUser_CheckIn(), "");
			         Logger.debugSR1_Full("USER_INFO", "user_info id hotel: "+l.get(i).getId_Hotel(), "");
		         }
		         
		         // The stay-list request is made only for a non-empty list; its result is not used
		         // here. Example: a stored user with zero establishments returns an empty list and
		         // makes no request.
		         if (l.size()>0){
		        	 Funciones_Stay.getComplexListEstanciasStayNode(context);
		         }
		     } 
		     
		         return l;
  
		    }
		 }

	@Override
	public void Return_Param_Advanced(String ref, int options, String dateTime) {
		
	}
	@Override
	public void onResponse(int code_error, String response,
			int requestType) {
		// Delegates to the shared search-list handler, passing false and 4 along with the reply.
		Funciones_Search_List.GestionInfoServer(context, code_error, response,  requestType, false, 4);	
	}
				
}
