/*
 * Shows a full-screen dialog whose content is built from the establishment's template id. setInfo
 * parses a JSON string into the shared module, item and json fields. setContext must run before
 * the dialog is shown, because onCreateView dismisses the dialog when no context is set.
 * onCreateView records the instance in the static reference, builds the content through
 * CargarTemplate, and turns the window into a full-screen, untitled, transparent, undimmed
 * surface. All fields are static, so every instance shares them, and onDestroy releases the
 * drawables of the shared view and clears it.
 */
package smart.resortuno.newfragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.alertas.AlertSR1;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentDialog_Menu extends DialogFragment  implements TabButtonControl,FragmentControl {

	/**
	 * Latest instance that built a view. CargarTemplate hands it to the lobby template loader, and
	 * progressDialogShow takes its activity from it.
	 */
	private static DialogFragment me;
	static LinearLayout Layout_Fondo;
	static ScrollView ScrollView_General;
	
	
		
	static Modulo_Generico modulo_Generico;
	static Clase_Item_Item clase_Item_Item;
	
	static Context  context;
	
	static ProgressDialog mDialog;
	
	static int id_Template;
	
	
	
	static String  module 	= "";
	static String item  	= "";
	static String json 		= "";
	static String name 		= "";
	
	static View view;
	
	
	public FragmentDialog_Menu () 
	{
		 
	}
	
	
	/**
	 * Each field is reset to empty before parsing, so a missing key leaves "" and malformed JSON
	 * leaves all three empty. For example, {"module":"a"} gives module "a" and empty item and
	 * json. The name field is not touched.
	 */
	public void setInfo (String m)
	{
		module 	= "";
		item  	= "";
		json 	= "";
		
		try 
		{
			JSONObject json_data = new JSONObject(m);
			
			try 
			{
				module = json_data.getString("module");
			}
			catch (Exception e) { }
			
			try 
			{
				item = 	json_data.getString("item");
			}
			catch (Exception e) { }	
			try 
			{
				json   = 	json_data.getString("json");
			}
			catch (Exception e) { }
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}
	
	/**
	 * Writes the static context, which is shared by every instance and checked by onCreateView.
	 */
	public void setContext ( Context con )
	{
		this.context  = con;
	}
	
	  @Override
	     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	     {
			// Without a context nothing is built and null is returned. This instance is
			// dismissed; any exception is only printed.
			if (context == null)
			{
				try
				{
					dismiss();
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else
			{
				id_Template  = TemplateType.getTemplateEstablishment();
			
			
			
				me = this;
				
				Layout_Fondo = new LinearLayout(context);
				
				
				 
				id_Template = TemplateType.getTemplateEstablishment();
				 
				 
				// For template 5 this returns a freshly built view. For any other id,
				// CargarTemplate returns whatever the static view already holds.
				View view 	= CargarTemplate(context, id_Template);
				
				modulo_Generico = null;
				
				
				 
					// Android requires requestFeature before any content is set on the window,
					// which has not happened yet in onCreateView.
					getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE); 
				    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
					// Sizes the window to the full device width and height reported by Utils.
					getDialog().getWindow().setLayout(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
					getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
				    
					
					
					me.getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
				        @Override
				        public void onShow(DialogInterface dialog) {
				        }
				    });
					
					return view;
			}
			return null;
	     } 
	  
	   
	  @Override
	     public void onCreate(Bundle savedInstanceState) 
	     {
	        super.onCreate(savedInstanceState);
	        
	     } 
	  
	  @Override
	     public void onActivityCreated(Bundle savedInstanceState) 
	     {
	         super.onActivityCreated(savedInstanceState);
	        
	        
	     } 

	 
	  
	   @Override
	     public void onStart() 
	     {
	         super.onStart();
	         
	         
	         
	     }
	    
	   
	   @Override
	    public void onPause()
	    {
	        super.onPause();
	        
	      
	      
	        
	    }
	  
	   @Override
	    public void onStop()
	    {
		   super.onStop();
	        
	       
	    }
	   
	   @Override
	   public void onDestroy() 
	   {      
	      super.onDestroy();  
	      // Drawables are released from the static view, which CargarTemplate set, before the
	      // references are dropped.
	      FuncionesMemory.nullViewDrawablesRecursive(view);
	      FuncionesMemory.unbindDrawables(view);
	      
		  Layout_Fondo = null;
		  view = null;
	      
	      
		  System.gc();
	      
	      
	       
	   }
	 
	  
	  /**
	   * Case 5 creates a new background layout and loads the lobby menu/language view into it,
	   * passing the current instance. Case 4 and any other id leave the static view unchanged, so
	   * the result is the previous view, or null on first use.
	   */
	  public static View CargarTemplate (Context con , int id_type )
	  {
		  
		  
		  switch (id_type)
			{
				case 4:
				{
					
				}
				break;
				case 5:
				{
					Layout_Fondo = new LinearLayout(con);
					view = Gestion_View_Lobby.Load_View_Lobby_Menu_Language_Template (con ,Layout_Fondo, me);
				}
				break;
				
			}
		  
		  
		  
		  return view;
	  }

	  
		@Override
		public void backTabButtonAction() 
		{
			
		}
		
		@Override
		public void nextTabButtonAction() 
		{
			
		}
			
		@Override
		public void optionTabButtonAction(String accion, int index) 
		{
			
		}
		
		public void progressDialogShow()
		{
			
			// Depends on me having been set by onCreateView, since the progress dialog is attached
			// to its activity.
			mDialog = new ProgressDialog(me.getActivity(),R.style.DialogTransparenteHolo);
			mDialog.setIndeterminate(true);
			mDialog.show();
		
			
		}
		
		/**
		 * If no progress dialog was ever shown, mDialog is null; the resulting exception is caught
		 * and printed.
		 */
		public static void progressDialogClose()
		{
			try
			{
				if (mDialog.isShowing())
				{
					mDialog.dismiss();
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		
		/**
		 * Shows a generic toast-style alert with the NO_CONNECTION text through MenuManager's
		 * activity and fragment manager. Any failure is ignored silently.
		 */
		public static void AlertaConnection()
		{
			
			
			 try
			{
			  
			  AlertSR1  ale = new AlertSR1 ();
			
			  TreeMap<String,  String > params = new TreeMap<String,String> ();
			  
			 
			 
			ale.init(MenuManager.getMe(), ManagerInterno.TIPO_POUP_TOAST_GENERIC,"",Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"),0,2,params);
			
			ale.show(MenuManager.getMeFragmentManager(), "alert_dialog");
			}
			 catch(Exception e)
			 {
				 
			 }
			
		}
		
		
		  /**
		   * doInBackground always reports true, and onPostExecute then branches on the shared
		   * template id; both branches are empty.
		   */
		  private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> 
			{

			       @Override
			       protected void onPreExecute() 
			       {
			    	   
			       }

			       @Override
			       protected Boolean doInBackground(Integer... integers) 
			       {
			    	   return true;
			       }

			       @Override
			       protected void onPostExecute(Boolean result) 
			       {
			    	  
			    	   
			    	    int id_Template = FragmentDialog_Menu.id_Template;
			    	    
			    	    
			    	    switch (id_Template)
			    	    {
			    	    	case 4:
			    	    	{
			    	    	}
			    	    	break;
			    	    	case 5:
			    	    	{
			    	    		
			    	    	}
			    	    	break;
			    	    }
			    	    
			    	    
			    	    
			       }
			       
												 
			      
			}
		 

	  
	  
	  
}
