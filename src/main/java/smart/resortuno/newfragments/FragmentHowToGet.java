/*
 * Map screen: onCreateView hides the nav bar except for its left side, builds an empty full-size
 * layout for template 4 and, if the navigation store has a last element, starts a task. The task's
 * result step shows a first-time alert and loads the map on the UI thread for templates 4 and 7;
 * for 4 it first sets the back-tab manager. The static context set in onCreateView is what the
 * alert uses, so it must be set before the task finishes.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesHowToGet;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class FragmentHowToGet extends Fragment  implements TabButtonControl,FragmentControl{
    static View view;
    static Context context;
   	static int id_Template=1;
   	static LinearLayout Layout_Fondo;
   	/**
   	 * The view this instance built, compared in onDestroy against the static view to decide
   	 * whether to clear the shared statics.
   	 */
   	private View ownView;
   	
   	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(ownView);
			FuncionesMemory.unbindDrawables(ownView);
			// A newer instance may already have set the statics; they are then left to it.
			if (view == ownView) {
				Layout_Fondo=null;
				view=null;
				context=null;
			}
			ownView=null;
			System.gc();
		}
		catch (Exception e)
		{
		}
	}
	
	
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
			id_Template=TemplateType.getTemplateEstablishment();
			// Runs before CargarTemplate, which for template 4 then adds the home button to the
			// nav bar.
			Gestion_Nav_Bar.HideALLOnlyLeft();
			
		View view = CargarTemplate(container,id_Template);
		ownView = view;
	    
		context = container.getContext();
        
 
		
        try	{
			// The task starts only when the navigation store has a last element; exceptions here
			// are printed and the view is still returned.
			if ( Almacen_Navegacion.Obtener_Ultimo_Elemento() != null ) {
			Almacen_Navegacion.Obtener_Ultimo_Elemento();				
			new CargandoInfoSegundoPlano().execute(0);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        return view; 
    }

	@Override
	public void backTabButtonAction()
	{
		Almacen_Navegacion.Back_Navegation_View();
	}

	

	/**
	 * Only id 4 builds a layout; template 7 is handled in onPostExecute but gets the static view
	 * as it stands here.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		
		
		switch(id_Template)
		{
		case 4:
			Gestion_Nav_Bar.loadNavBarHomeButton();
			view = Cargar_Template_SR1(container);
			break;
		}
		
		return view;		
	}
	
	public static View Cargar_Template_SR1(ViewGroup container)
	{
			
		Context context = container.getContext();
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        linearLayout.setOnClickListener(new OnClickListener(){
   			@Override
            public void onClick(View v) {
            	
            }
    	});
        return linearLayout;
	}
	
	public static void Cargar_Info_Template_Parques()
	{
		
		
		
	}
	
	

	public static void Cargar_Info_Template_SR1()
	{   
			
	}
	
	@Override
	public void nextTabButtonAction() {

	}
	
   private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	   
	    @Override
	    protected void onPreExecute() {
	    }
	    
	    @Override
	    protected void onPostExecute(Boolean show) { 
	    	// Both cases show the alert and then load the map, with map errors printed so that a
	    	// failed map does not undo the alert. Only case 4 sets the back-tab manager. Other ids
	    	// do nothing.
	    	switch(FragmentHowToGet.id_Template)
			{
				case 4:
					NavegacionMenuManager.setBackTabNuevoManager();
						MenuManager.getMe().runOnUiThread(
							new Runnable()
							{
								public void run() 
								{
									FuncionesHowToGet.Show_Alert_First_Time(context);	
									try {
										FuncionesHowToGet.load_Mapa();
									} catch (Exception e) {
										e.printStackTrace();
									}
				           	
								}
							});
				break;
	            case 7:
	            	MenuManager.getMe().runOnUiThread(
							new Runnable()
							{
								public void run() 
								{
									FuncionesHowToGet.Show_Alert_First_Time(context);
									try {
										FuncionesHowToGet.load_Mapa();
									} catch (Exception e) {
										e.printStackTrace();
									}
									
								}
							});
	            	break;
				

			}
			
		}
	    
	    @Override
	    protected Boolean doInBackground(Integer... identificador) {

	        return true;
	    }	    
	}

	@Override
	public void optionTabButtonAction(String option,int position) {
	}
	
}
