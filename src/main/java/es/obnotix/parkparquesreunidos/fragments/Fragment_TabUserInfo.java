/*
 * Shows the user-info tab. onCreateView allocates six view ids and shows the close-session icon
 * when a user is stored. It then builds the template and starts a background task that reloads the
 * stored user and logs its fields; onPostExecute passes the user and the ids to Gestion_View_Park
 * to fill the layout. nextFragmentAction opens a yes/no dialog tagged POPUP_CLOSED_SESSION, whose
 * answer arrives in Return_Param_Simple and may send a logout, with the reply handled by
 * onResponse. The view, layout, context, ids and callback are static and shared, so onDestroy
 * releases the view only if this instance created it.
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

import es.obnotix.alertas.AlertStay;
import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Funciones_User_Info_Park;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.TreeMap;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.tools.Funciones_aux;

public class Fragment_TabUserInfo extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface {
	static View view;
	public static Context context;
	public static LinearLayout Layout_Fondo;
	public static String TAG_GENERAL = "FRAGMENT_TAB_USER_INFO";
	static NetworkInterface net;
	/**
	 * Six ids allocated afresh in every onCreateView and passed together to
	 * Load_View_TAB_User_Info; they are static so the inner task can read them.
	 */
	static int id_field_user_name_photo;
	static int id_field_user_name;
	static int id_field_user_birthdate;
	static int id_field_user_email;
	static int id_field_user_gender;
	static int id_field_user_social_networks;
	/**
	 * Instance copy of the view this fragment created. onDestroy compares it with the static view
	 * to tell whether another instance has since replaced it.
	 */
	private View ownView;
	

	@Override
    public void onInflate(Activity activity, AttributeSet attrs,  
            Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate enter", "");
		
        super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL,"onInflate exit", "");
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,    Bundle savedInstanceState) {
    	
    	// A null container triggers an app restart and no view is returned.
    	if (container == null) {
    		// No container to attach to: restart the app
    		Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabuserinfo cantainer null");
      		UtilsPark.restart(); 
      		
    		return null;
    		}	
			
		// When there is saved state, the view is built and the task started again as usual.
		if (savedInstanceState !=null){
			Logger.debugSR1_Full(TAG_GENERAL,"onCreateView with saved state");
		}
		
    	Logger.debugSR1_Full(TAG_GENERAL,"onCreateView enter");

    	net = this;
        try{
        	// A failure here is only printed, and the later steps keep using the previous static
        	// context.
        	context = container.getContext();

        }catch (Exception e) {
	         e.printStackTrace();
        }
        // The ids must be allocated before the task starts, because its onPostExecute reads them.
        id_field_user_name_photo = Utils.getNumberId();
        id_field_user_name = Utils.getNumberId();
        id_field_user_birthdate = Utils.getNumberId();
        id_field_user_email = Utils.getNumberId();
        id_field_user_gender = Utils.getNumberId();
        id_field_user_social_networks = Utils.getNumberId();
        try{
        	Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        }catch (Exception e) {
        }
        // The user is read here only to decide the nav bar icon; the task reads it again in the
        // background.
        User_Info userInf = FuncionesNodes.loadUserInfoFromShared(context);

        
		if (userInf!=null){
			Gestion_Nav_Bar_Park.LoadImagenRightNavBarStatic( Config_Static_IMAGES.VIEW_USER_INFO_ICON_CLOSE_SESSION);
		}
		// Uses the main activity's network callback, not this fragment's net.
		Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);
		View view = CargarTemplate(container);
		// Recorded for the ownership check in onDestroy.
		ownView = view;
		
		// The task starts here rather than in onStart, so it runs once per view creation.
		CargandoInfoSegundoPlano unserInfograb = new CargandoInfoSegundoPlano() ;
		TaskHelper.execute(unserInfograb.execute());
    	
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
		try{
			// The close-session icon is set here too, before super.onCreate, whether or not a user
			// is stored; errors are swallowed.
			Gestion_Nav_Bar_Park.LoadImagenRightNavBarStatic(Config_Static_IMAGES.VIEW_USER_INFO_ICON_CLOSE_SESSION);

		}catch (Exception e) {
		}       

    	Logger.debugSR1_Full(TAG_GENERAL,"onCreate enter");
		super.onCreate(savedInstanceState);     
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
    	
		// Drawables are released only when view is this instance's own, while it is still set;
		// the fields are cleared only after that.
		if (view == ownView) {
		FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
       	Layout_Fondo=null;
       	view= null; 
		}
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
    	// The tag is only logged back in onCreate.
    	savedInstanceState.putString("tag", TAG_GENERAL);
    	Logger.debugSR1_Full(TAG_GENERAL,"onSaveInstanceState exit");
    }
    
    @Override
    public void onStart() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onStart enter");
		 
    	super.onStart();
    	Logger.debugSR1_Full(TAG_GENERAL,"onStart exit");
    }
    
    @Override
    public void onStop() {
    	Logger.debugSR1_Full(TAG_GENERAL,"onStop enter");
    	super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL,"onStop exit");
    }

	@Override
	public void Return_Param_Advanced(String ref, int options, String dateTime) {
		
		// Date-bearing dialog results are handled entirely by Funciones_User_Info_Park.
		Funciones_User_Info_Park.GestionInfoReturnAdvance(context, ref, options, dateTime);
		
	}
	
	@Override
	public void Return_Param_Simple(String ref, int options) {
		Logger.debugSR1_Full(TAG_GENERAL,"Return_Param_Simple"+ " option: " + options);
		// ref names the dialog that closed and options the choice made. The close-session dialog
		// built in nextFragmentAction keys "1" to NO and "2" to YES, and only options 2 leads to a
		// logout.
		if (ref.equals("POPUP_CLOSED_SESSION")){
	        if (options ==2){					 
					// With no connection the user sees a connection alert and no logout is sent.
					if (Funciones_aux.NoHayConexion(context) ==true){						
						Funciones_Stay.AlertaConnection();
					}else{
						// net is passed so the logout reply arrives in onResponse.
						Funciones_User_Info_Park.SendLogout(context, net);
				    	Logger.debugSR1_Full(TAG_GENERAL,"Return_Param_Simple POPUP_CLOSED_SESSION: " + ref);	
					}		
			 }			
		}else if (ref.equals("POPUP_USER_DATA_SAVED_OK")){
	        // A confirmed save is only logged.
	        if (options ==1){	
	        	Logger.debugSR1_Full(TAG_GENERAL,"Return_Param_Simple POPUP_USER_DATA_SAVED_OK: " + ref +  " options: " + options);	
			 }				
		}

	}

	@Override
	public void backFragmentAction() {
		Almacen_Navegacion_Park.Back_Navegation_View();
		
	}
	@Override
	public void nextFragmentAction() {
		try{
			// The dialog is built on the main activity and its fragment manager, not this
			// fragment's context. Any exception is swallowed and no dialog appears.
			AlertStay alert_mess = new AlertStay() ;	
			 TreeMap<String, String> val_ = new TreeMap<String, String>();
		    
		     // Button labels are localized strings looked up by key.
		     val_.put("1", Funciones_Utilidades.Obtener_String_Key (Activity_Principal.getMe(), "NO")); 
		     val_.put("2", Funciones_Utilidades.Obtener_String_Key (Activity_Principal.getMe(), "YES"));
	
		     // create an instance of the Dialog with the input
		     alert_mess.init(Activity_Principal.getMe(), "POPUP_CLOSED_SESSION", "", Funciones_Utilidades.Obtener_String_Key(Activity_Principal.getMe(),"IF_CONTINUE_DELETE_USER_OK" ),0, 0, val_, 0);	     		
		     // show dialog 
		     alert_mess.show(Activity_Principal.getMeFragmentManager(), "alert_dialog");


		}catch (Exception e) {
		}
	}	
	

	    /**
	     * Same contract as in the stay-time tab, but with the location template. On failure it
	     * returns the previous static view, which may be null.
	     */
	    public static View CargarTemplate(ViewGroup container) {
	    	try{
	
	     		Layout_Fondo = new LinearLayout(context);
	    
				view = Gestion_View_Park.Load_View_InicialLocationTemplate(container, Layout_Fondo);

			} catch (Exception e) {
			}
	    	return view;
	    }
	
	/**
	 * Yields the stored user, or null when none is stored; null is still passed on to the view
	 * builder.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, User_Info> {		
		 
		 	public CargandoInfoSegundoPlano() {
				
			};
			
				@Override
		   protected void onPreExecute() {
		      super.onPreExecute();  
		    }
		   @Override
		   protected void onPostExecute(User_Info result) {

			   ((Activity)context).runOnUiThread(new Runnable() {
				   public void run() {
						   try{
							   
			        // result may be null. Any exception, including one from a null getActivity(),
			        // is swallowed and leaves the layout unfilled.
			        Gestion_View_Park.Load_View_TAB_User_Info( context,   getActivity(),  Layout_Fondo,
			        		 result, id_field_user_name_photo
			        		 , id_field_user_name
			        		 ,id_field_user_birthdate
			        		 , id_field_user_email
			        		 , id_field_user_gender
			        		 , id_field_user_social_networks
			        		 , net
			        		 );
						   }catch (Exception e) {
						   }
				   }
		   	});	   


		   }
		 
		 
		 @Override
		    protected User_Info doInBackground(Integer... params) {		        
				// Read again off the main thread; the value computed in onCreateView is not
				// reused.
				User_Info info = FuncionesNodes.loadUserInfoFromShared(context);

			     if (info!=null){		          // Your user was already logged in
					     // The social name is computed only for the log lines that follow.
					     String info_nameSocial=Funciones_User_Info_Park.getNameSocial(context,  info);
					       Logger.debugSR1_Full("USER_INFO", "user_info name social: "+info_nameSocial, "");		    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getjson_user_original: "+info.getjson_user_original(), "");		    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getname: "+info.getname(), "");		    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getbirthdate: "+info.getbirthdate(), "");	    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getcountry: "+info.getcountry(), "");	    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getemail: "+info.getemail(), "");	    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getgender: "+info.getgender(), "");	    	  
					       Logger.debugSR1_Full("USER_INFO", "user_info getlastname: "+info.getlastname(), "");	    	   
					       Logger.debugSR1_Full("USER_INFO", "user_info getphoto: "+info.getphoto(), "");	    	   
						   
					   }
		         
		     return info ;
		    }
		 }


	@Override
	public void onResponse(int code_error, String response,
			int requestType) {
		// Server replies, including the logout reply, are handled by Funciones_User_Info_Park.
		Funciones_User_Info_Park.GestionInfoServer_User(context, code_error, response,  requestType);	
	}
	
}
