/*
 * Placeholder screen for template 4: onCreateView builds an empty full-size clickable layout and,
 * if the navigation store has a last element, starts a task whose result step sets the back-tab
 * manager and calls an info loader that has an empty body. Option callbacks do nothing, and back
 * goes to the previous navigation view.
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

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.templates.TemplateType;

public class FragmentGuestService extends Fragment  implements TabButtonControl,FragmentControl,FragmentControlExtends{
    static View view;
    static Context context;
    /**
     * The view this instance built, kept so that onDestroy can tell whether the static view still
     * belongs to it.
     */
    private View ownView;
   	static int id_Template=1;
   	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try{
			FuncionesMemory.nullViewDrawablesRecursive(ownView);
			FuncionesMemory.unbindDrawables(ownView);
			
			
			// A newer instance may already have replaced the static view; it is cleared only while
			// it still points at this instance's view. Errors during cleanup are swallowed.
			if (view == ownView) view=null;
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
			
		View view = CargarTemplate(container,id_Template); 
		ownView = view;
	    context = container.getContext();
	    
	    try	{
			// The task starts only when the navigation store has a last element; the extra call's
			// result is not used.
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
		try {
			Almacen_Navegacion.Back_Navegation_View();
		} catch (Exception e) {
		}
	}

	@Override
	public void nextTabButtonAction() {

	}

	

	/**
	 * Only id 4 builds a layout; other ids, or an exception while building, return the static view
	 * unchanged.
	 */
	public static View CargarTemplate(ViewGroup container,int id_Template)
	{
		switch(id_Template)
		{
		case 4:
			try {
				view = Cargar_Template_SR1(container);
			} catch (Exception e) {
			}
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
	
	

	public static void Cargar_Info_Template_SR1()
	{   
			
	}
	
	
	
	
   private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
	   
	    @Override
	    protected void onPreExecute() {
	    }
	    
	    @Override
	    protected void onPostExecute(Boolean show) { 
	    	// Any id other than 4 does nothing; errors from the back-tab setup are swallowed.
	    	switch(FragmentGuestService.id_Template)
			{
				case 4:
					try {
						NavegacionMenuManager.setBackTabNuevoManager();
						Cargar_Info_Template_SR1();
					} catch (Exception e) {
					}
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

	@Override
	public void optionTabButtonActionExtends(String option, int position,
			String extentendInfo) {
	}
	
}
