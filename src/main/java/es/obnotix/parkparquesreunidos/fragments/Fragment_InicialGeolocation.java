/*
 * Shows the opening welcome screen. onCreateView stores the container's context in a static field,
 * hides both nav-bar buttons and runs the visitor check. It then builds the template into a new
 * LinearLayout and starts a background task, and the task's completion fills that same layout with
 * the geolocation info. The context, layout and view are static, so every instance shares them,
 * and the task reads them after onCreateView has returned. onDestroy releases the view's drawables
 * and clears the layout and view, while the other lifecycle callbacks only log and delegate to the
 * superclass.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_InicialGeolocation extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced {

    public static String TAG_GENERAL = "FRAGMENT_GEOINICIALLOCATION";

    /**
     * Set from the container in onCreateView, then read by CargarTemplate and by the task, which
     * casts it to Activity.
     */
    public static Context context;
    /**
     * Created by CargarTemplate and filled later by the task; null after onDestroy.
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
		// Without a container there is no context, so the app is restarted and null is returned:
		// no view is built and no task starts.
		if (container != null)
        	context = container.getContext();
        else {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate inicialgeolocation cantainer null");
			UtilsPark.restart();
			return null;
		}
		// Each nav-bar call has its own try, so a failure hiding one button neither skips the
		// other nor aborts view creation.
		try {
			Gestion_Nav_Bar_Park.HideLeftButon();
		} catch (Exception e1) {}
		try {
			Gestion_Nav_Bar_Park.HideRightButon();
		} catch (Exception e1) {}
		
        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);

		// Must run before the task starts, because onPostExecute fills the Layout_Fondo that
		// CargarTemplate assigns here.
		View tmp = CargarTemplate(container);

		// execute() starts the AsyncTask and returns that same task, which is then handed to
		// TaskHelper.execute.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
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
		// Runs before super.onAttach: sets the nav-bar title and shows only the fragment area,
		// ignoring any exception.
		try {
			Gestion_Nav_Bar_Park.ChangeTextNavBar("BIENVENIDOS A STAY");
			View_Tab_View_AND_Button.MostrarOnlyFragment();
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
            // Reads the value written by onSaveInstanceState; it is only logged.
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

		// The drawables are released while the static view is still referenced, and only then are
		// the references cleared; System.gc only requests a collection.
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
	 * Forward navigation does nothing on this screen; back delegates to the navigation store.
	 */
	@Override
	public void nextFragmentAction() {}
	@Override
	public void backFragmentAction() {
		Almacen_Navegacion_Park.Back_Navegation_View();
	}

	/**
	 * Passes the container and a fresh LinearLayout to the template loader and keeps the returned
	 * view. On any exception the prior value of view is returned, which may be null or a view from
	 * an earlier creation.
	 */
	public static View CargarTemplate(ViewGroup container) {
		try {
            Layout_Fondo = new LinearLayout(context);
			view = Gestion_View_Park.Load_View_InicialGeoLocationTemplate(container, Layout_Fondo);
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


	// Fills the template with the geolocation info once the task finishes
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean>
	{
		/**
		 * AsyncTask calls onPostExecute on the main thread, so runOnUiThread runs the Runnable at
		 * once. The fill uses the static context and Layout_Fondo, and any exception is swallowed.
		 */
		@Override
		protected void onPostExecute(Boolean result) {
            ((Activity) context).runOnUiThread(new Runnable()  {
                @Override
                public void run() {
                    try {
                        Gestion_View_Park.Load_View_InicialGeoLocation_Info(context, (Activity) context, Layout_Fondo);
                    } catch (Exception e) {
                    }
                }
            });
			
		}
		@Override
		protected void onPreExecute() {
			
		}
		/**
		 * No background work: the result is always true and onPostExecute ignores it, so the task
		 * only delays the fill until after onCreateView has returned.
		 */
		@Override
		protected Boolean doInBackground(Integer... params) {
			return true;
		}
	}
}
