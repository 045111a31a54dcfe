/*
 * Builds the initial search tab screen and routes server replies for it. onCreateView resets
 * shared geo and animation state, shows only the fragment area and sets up the nav bar. It then
 * inflates the template through CargarTemplate, which fills the static Layout_Fondo and view, and
 * starts CargandoInfoSegundoPlano, whose onPostExecute loads the tab content into Layout_Fondo.
 * HTTP and Elastic replies arrive through onResponse and onResponseElastic and are handed to the
 * search-list and Elastic handlers. onDestroy releases the view's drawables, clears the static
 * references and brings the nav bar back, so all instances share one set of static fields.
 */
package clean.ui.fragment.selectorcomplejos.normerex;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.loading.Loading;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import java.util.ArrayList;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Establisment_Group;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.selectordestinations.Constants_Selector;

/**
 * Implements both network callback interfaces so the fragment itself can be passed as the listener
 * through net and netelastic.
 */
public class Fragment_TabSearchMainOld extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic{
    
	//VARIABLES DEL FRAGMENT
	static public Context context;
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_MAIN";
	public static LinearLayout Layout_Fondo;
	public static int id_imagen_background;
	public static Handler imageSwitcherHandler;//handler para llamar a la animacion
	public static int animationCounter = 0;
	public static int id_imagen_background_fade;
	static View view;
	/**
	 * Forwarded with lat_posicion and lon_posicion to Funciones_Elastic on every Elastic reply.
	 */
	public static String header_str_geo = "";//variable para poner la transaccion de al cogerse la imagen del geo
	public static double lat_posicion = 0;//latitud de la posicion de busqueda del geo
	public static double lon_posicion = 0;//longitud de la posicion de busqueda del geo
	
	public static boolean paso_por_popup_settings_location = false;
	
	/**
	 * Both are null until onCreateView assigns this, and the background task hands them on to the
	 * view loader.
	 */
	NetworkInterface net = null;
	NetworkInterfaceElastic netelastic = null;
		
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");		
	}
	
	@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// With no parent container there is nothing to attach the layout to, so the app is
		// restarted and the rest of the setup is skipped.
		if (container == null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchmain cantainer null");
			UtilsStay.restart();
			return null;
		}
		// Must be set before CargarTemplate, which builds Layout_Fondo from this static context,
		// and before onPostExecute casts it to Activity.
		context = container.getContext();
		net = this;
		netelastic = this;
				
		//inicializa variables de imagen e inicializa id de fragment
		id_imagen_background = Utils.getNumberId();
				
		//pone a 0 el control de las animaciones
		animationCounter = 0;
		
		header_str_geo = "";//limpia la variable para que no pete por si ya se habia puesto una transaccion
		UtilsSelector.pulso_boton_geo = false;//indica que se entra en esta opcion pues no se ha pulsado el geo
		UtilsSelector.onlocationchangedGeo = false;
		
		// A failure while toggling views is swallowed so the screen still gets built.
		try {
			View_Tab_View_AND_Button.MostrarOnlyFragment();//muestra solo el fragment
		} catch (Exception ex) {
		}
		
		// Records the value "1" under the initial-app preference key each time this screen is
		// created.
		FuncionesNodes.saveSharedUnique(context,
				Constants_Selector.SHAREPREFERENCES_INICIAL_APP, "1");
		
		Loading.HideLoading();
		
		try {
			Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
		} catch (Exception ex) {
		}		
		
		Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);
				
		// Runs before the task starts, because the task fills the Layout_Fondo that this call
		// creates.
		View Layout = CargarTemplate(container);
		
		// The task is started with execute(), and the instance it returns is handed to TaskHelper.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
		   
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		return Layout;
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
		if (savedInstanceState != null){
			// Reads the tag written in onSaveInstanceState; it is used only for logging.
			String str_tag = savedInstanceState.getString("tag");
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (str_tag == null ? "null" :  str_tag));
		}else{
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}

	@Override
	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		super.onDestroy();
		
		// Drawables are released while the static view is still referenced, because it is nulled a
		// few lines later.
		FuncionesMemory.nullViewDrawablesRecursive(view);		
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		
		
		try {
			imageSwitcherHandler = null;
		} catch (Exception ex) {
		}
		view = null;
		
		try {
			// Restores the nav bar that onCreateView hid when it showed only the fragment.
			View_Tab_View_AND_Button.LoadNavBar();
		} catch (Exception ex) {
		}
		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception ex) {
		}
		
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
	public void nextFragmentAction() {
	}

	@Override
	public void backFragmentAction() {
		// Back navigation is delegated to the shared navigation store, and forward navigation does
		// nothing.
		Almacen_Navegacion_Stay.Back_Navegation_View();
	}	
	
	/**
	 * Creates a fresh Layout_Fondo and loads the template into root with it. If loading throws, it
	 * returns whatever the static view already holds, which may be null or a view from an earlier
	 * instance.
	 */
	public static View CargarTemplate(ViewGroup root){
		View Layout;
		try {			
			Layout_Fondo = new LinearLayout(context);			
			
			view = Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(root, Layout_Fondo);			
			Layout = view;			
		} catch (Exception ex) {
			Layout = view;			
		}
		return Layout;
	}
	
	/**
	 * Its parameter type is Integer, but it is started with no arguments.
	 */
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Clase_Establisment_Group>> {   

		@Override
        protected void onPreExecute() {
        	
        }
       
        @Override
        protected ArrayList<Clase_Establisment_Group> doInBackground(Integer... params) {
        	// Returns null, so onPostExecute always receives a null result.
        	return null;
        }

		@Override
        protected void onPostExecute(final ArrayList<Clase_Establisment_Group> result) {
			
			((Activity)context).runOnUiThread(new Runnable() {	
                @Override
                public void run() {
                	try{
                	// Any exception while filling the tab is swallowed, which leaves Layout_Fondo
                	// partly or wholly empty.
                	Gestion_View_Stay_Free.Load_View_TAB_Search_Main_Info(context,getActivity(),Layout_Fondo, result, net, netelastic);
                	}catch(Exception ex){
                		
                	}
            	}
        	});
			
			// The stays list is loaded in the background only when its node is not already
			// present.
			if(!Funciones_Stay.checkNodeEstancias()){
				Funciones_Stay.cargaComplexListEstanciasSegundoPlano(context);
			}
        }      
            
    }

	@Override
	public void onResponse(int response_code, String resp, int transaction) {
		// Hides any loading indicator first, then delegates with the fixed arguments true and 0.
		Loading.HideLoading();
		Funciones_Search_List.GestionInfoServer(context, response_code, resp, transaction, true,0);					
	}

	@Override
	public void onResponseElastic(int response_code, String resp,
			int transaction) {
		// After onCreateView the header is an empty string and the coordinates are 0 unless
		// something else has set them before the reply arrives.
		Funciones_Elastic.GestionInfoServer(context, response_code, resp, transaction, header_str_geo, lat_posicion, lon_posicion, this.net);
		
	}

	@Override
	public void Return_Param_Simple(String resultado, int codtransaccion) {
		// resultado must not be null, since equals is called on it. Only "POPUP_CHECK_GEO" with
		// code 1 opens the location settings, and every other combination is ignored.
		if (resultado.equals("POPUP_CHECK_GEO") && codtransaccion == 1){
			//llamar la opcion de gps en default settings
			UtilsStay.goToLocationSettings(SelectorContextKt.getFragmentActivity());
		}
	}

	@Override
	public void Return_Param_Advanced(String resultado, int codtransaccion,
			String errormsg) {

	}	
	
}
