/*
 * Fragment that prepares the navigation bar according to the establishment's template and then
 * inflates the visiomovelayout layout. Its back action steps back in the navigation store, while
 * its other tab actions do nothing.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import smart.resortuno.R;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.templates.TemplateType;

public class Fragment_VisioglobeGrandMassif extends Fragment implements TabButtonControl, FragmentControl, FragmentControlExtends  
{
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
		
    }

	@Override
	public void nextTabButtonAction() {
		
	}

	@Override
	public void optionTabButtonAction(String title, int id) {
		
	}

	@Override
	public void backTabButtonAction() 
	{
		// Goes back one navigation step; no exception is caught here.
		Almacen_Navegacion.Back_Navegation_View();
	}

	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
	}

	@Override
	public void optionTabButtonActionExtends(String functionName, int id,
			String title) {
		
	}
	Context contexto;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		int id_Template   = TemplateType.getTemplateEstablishment();
		
		View v = null; 

		// container must be non-null, because its context is read here.
		contexto       = container.getContext();

		// Template 4 hides every bar item but the left one, shows the app logo and sets the back
		// tab manager. Template 5 hides the same items, shows the lobby back button and shows the
		// top bar, while 3 and any other id leave the bar unchanged.
		switch (id_Template) {

			case 3:

				break;
			case 4:

				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadLogoApp();
				NavegacionMenuManager.setBackTabNuevoManager();

				break;
			case 5:

				Gestion_Nav_Bar.HideALLOnlyLeft();
				Gestion_Nav_Bar.LoadButtonBackLobby();
				Gestion_Nav_Bar.Mostrar_Ocultar_Barra_Superior(true);

				break;
			default :

				break;
		}

			// Inflated for every template, with attachToRoot false so that the fragment manager
			// adds the view to the container.
			v = inflater.inflate(R.layout.visiomovelayout, container, false);
        return v;
	} 

}
