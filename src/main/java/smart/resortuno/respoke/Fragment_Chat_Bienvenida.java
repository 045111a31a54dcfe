/*
 * Shows the welcome chat screen for the establishment's template and sets up the navigation bar
 * around it. onCreateView stores the container's context in a static field before CargarTemplate
 * reads it, builds the view, then sets back-tab handling and the nav-bar title. onDestroy releases
 * the view's drawables and clears both the view and the static context.
 */
package smart.resortuno.respoke;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Chat_Bienvenida extends Fragment implements
		TabButtonControl,FragmentControl{
	
	View view;
	static int id_Template;
	static Context context;
	
	@Override
	public void onDestroy() {
		
		super.onDestroy();
		
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		
		view = null;
		context = null;
		System.gc();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		
		// Must be assigned before CargarTemplate runs, which reads this static context rather than
		// taking it as a parameter.
		context = container.getContext();
		
		id_Template = TemplateType.getTemplateEstablishment();
		
		View root_view_complex = CargarTemplate(container, id_Template);
		view = root_view_complex;
		
		NavegacionMenuManager.setBackTabNuevoManager();
		
		Function_Chat_Bienvenida.setChatBienvenidaShow(context,false);
		
		// Nav-bar changes are each wrapped separately so a failure in one neither blocks the other
		// nor stops the view from being returned.
		try{
			
			Gestion_Nav_Bar.HideRightButon();
			
		}catch (Exception e) {
		}
		
		try{
			
			Gestion_Nav_Bar.ChangeTextNavBar_Key(Funciones_Utilidades.Obtener_String_Key(
					context, "CONCIERGE_CHAT"), "NAME_USER_NAVBAR_MEETME_CHAT_FONT");
	
		}catch (Exception e) {
		}
		
		return  root_view_complex;
	
	}

	/**
	 * Back navigation is delegated to the shared navigation store; the next and option tab actions
	 * do nothing on this screen.
	 */
	@Override
	public void backTabButtonAction() {
		
		Almacen_Navegacion.Back_Navegation_View();
		
	}

	@Override
	public void nextTabButtonAction() {
	}

	@Override
	public void optionTabButtonAction(String actionName, int button_tab) {
	}
	

	@Override
	public void onResume() {
		super.onResume();
		
	}
	
	/**
	 * Any template other than 4 yields null, so the fragment then has no view of its own.
	 */
	public static View CargarTemplate(ViewGroup root_view, int id_template){
		
		View root_view_complex = null;
		
		// only template 4 has a welcome chat view
		if (id_template == 4) {
			
			root_view_complex = View_Chat_Bienvenida.getViewChatBienvenidaConversation(context);
			
		}
		
		return root_view_complex;
	}
	

}
