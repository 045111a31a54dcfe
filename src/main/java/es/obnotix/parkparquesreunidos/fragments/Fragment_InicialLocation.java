/*
 * Shows an establishment's initial location screen. onCreateView reads the "establishment"
 * parameter from the last navigation element, puts a back arrow on the left nav-bar button, hides
 * the right one and runs the visitor check. It then builds the template into a new LinearLayout
 * and starts a background task with that parameter. The task looks up the establishment by numeric
 * id off the main thread and hands it, or null, to View_Inicial_Location to fill the shared
 * layout. The context, layout and view are static and shared with the task; onDestroy releases the
 * drawables and clears the layout and view.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Location;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialLocation extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced {

    public static String TAG_GENERAL = "FRAGMENT_INICIALLOCATION";

    /**
     * Taken from the container in onCreateView; used to build the layout, look up the
     * establishment and, cast to Activity, to post the fill.
     */
    public static Context context;
    /**
     * Built by CargarTemplate and filled by the task after lookup; null after onDestroy.
     */
    public static LinearLayout Layout_Fondo;

	static View view;

	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// A null container restarts the app and returns null before any parameter is read or any
		// task starts.
		if (container != null)
        	context = container.getContext();
        else {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate iniciallocation cantainer null");
			UtilsPark.restart();
			return null;
		}
		// Keeps this initial value if the navigation lookup throws, for example when there is no
		// last element.
		String establishment = "";
		try {
			establishment = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento().Obtener_Parametro("establishment");
			// Logging is wrapped separately so a logging failure doesn't discard the value already
			// read.
			try {
				Logger.debugSR1_Full(TAG_GENERAL, "establishment: " + establishment, "");
			} catch (Exception e) {}
		} catch (Exception e) {
		}
		try {
			// Each nav-bar call is guarded on its own, so one failure doesn't stop the other or
			// the view build.
			Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
		} catch (Exception e1) {}
		try {
			Gestion_Nav_Bar_Park.HideRightButon();
		} catch (Exception e1) {}

        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

		// Must precede the task, which fills the Layout_Fondo assigned here.
		View tmp = CargarTemplate(container);

		// The id text goes through the constructor; execute() returns the started task, which
		// TaskHelper.execute receives.
		TaskHelper.execute(new CargandoInfoSegundoPlano(establishment).execute());
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		return tmp;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
		
	}
	@Override
	public void onAttach(Activity activity) {
		// Shows only the nav-bar view before super.onAttach, ignoring any exception.
		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception e1) {}
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
		super.onCreate(savedInstanceState);
        // This bundle has also been passed to onCreateView.
        if(savedInstanceState != null) {
            // The value written by onSaveInstanceState; only logged.
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag==null?"null":tag));
        } else {
        	Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}

	@Override
	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		super.onDestroy();

		// Frees the drawables while the static view is still set, then drops the shared references
		// and requests a collection.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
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
	    // Lets onCreate log which fragment saved the state.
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

	/**
	 * Forward navigation does nothing; back delegates to the navigation store.
	 */
	@Override
	public void nextFragmentAction() {}
	@Override
	public void backFragmentAction() {
		Almacen_Navegacion_Park.Back_Navegation_View();
	}

	/**
	 * Passes the container and a fresh LinearLayout to the template loader. If anything throws,
	 * the previous view value is returned unchanged, possibly null.
	 */
	public static View CargarTemplate(ViewGroup container) {
		try {
            Layout_Fondo = new LinearLayout(context);
			view = Gestion_View_Park.Load_View_InicialLocationTemplate(container, Layout_Fondo);
		} catch (Exception e) {}
		return view;
    }

	/**
	 * Both parameter callbacks ignore their arguments.
	 */
	@Override
	public void Return_Param_Simple(String ev, int target) {
	}

	@Override
	public void Return_Param_Advanced(String ev, int target, String data) {
	}


	// Loads the establishment by id in the background and fills the template with it
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment>
	{
        /**
         * The establishment id as text, as read from the navigation parameters.
         */
        String establishment = null;
        public CargandoInfoSegundoPlano(String establishment) {
            this.establishment = establishment;
        }
        @Override
		protected void onPostExecute(Establishment establishment) {
			((Activity) context).runOnUiThread(new Runnable()  {
                @Override
                public void run() {
					try {
						View_Inicial_Location.Cargar_Info_Inicial_Location(context, Layout_Fondo, establishment);
					} catch (Exception e) {
					}
				}
			});
		}
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected Establishment doInBackground(Integer... params) {
            // Only text accepted by Utils.checkStr is parsed. Integer.valueOf needs a decimal int,
            // so "42" becomes 42 and is looked up, while any other text throws
            // NumberFormatException out of doInBackground.
            if(Utils.checkStr(establishment))
                return Funciones_Stay.getEstablismentForId(context, Integer.valueOf(establishment));
            else
                return null;
		}
	}
}
