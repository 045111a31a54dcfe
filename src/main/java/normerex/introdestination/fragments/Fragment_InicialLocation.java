/*
 * Builds the initial-location screen. onCreateView reads the "establishment" parameter from the
 * last navigation element, sets up the nav bar and inflates the template through CargarTemplate,
 * then starts CargandoInfoSegundoPlano. That task looks up the establishment by id in the
 * background, and its result is drawn into Layout_Fondo on the UI thread. The static fields
 * context, Layout_Fondo and view link these steps, so context must be assigned before
 * CargarTemplate or the task runs. onDestroy releases the drawables of the static view and clears
 * both view references.
 */
package normerex.introdestination.fragments;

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

import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import es.obnotix.parkparquesreunidos.views.View_Inicial_Location;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

// Fragmento para la ubicacion
public class Fragment_InicialLocation extends Fragment implements
		Fragment_Nav_Control, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced {

	/**
	 * Static so that the static CargarTemplate and the inner task can reach it; it is assigned
	 * from the container in onCreateView.
	 */
	public static Context context;
	public static String TAG_GENERAL = "FRAGMENT_INICIALLOCATION";
	/**
	 * Created fresh by CargarTemplate and filled later by the task's onPostExecute; onDestroy sets
	 * it to null.
	 */
	public static LinearLayout Layout_Fondo;
	/**
	 * Root of the inflated template, returned by onCreateView and released in onDestroy.
	 */
	static View view;

	public Fragment_InicialLocation() {
		super();
	}

	// Funcion a ejecutar al inflarse el layout
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");

	}

	// Creacion del Fragmento
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// Without a container no view is built: the stay flow is restarted and null is returned,
		// so the fragment shows no UI and no task starts.
		if (container == null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate iniciallocation cantainer null");
			UtilsStay.restart();
			return null;
		}
		context = container.getContext();

		// Stays empty if the navigation store has no last element or the lookup throws; the task
		// then receives the empty string.
		String establishment = "";
		try {
			establishment=Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("establishment");
			Logger.debugSR1_Full(TAG_GENERAL, "establishment: " + establishment, "");
		} catch (Exception e) {

		}

		// Each nav bar step has its own try block so a failure in one still lets the others and
		// the template load run.
		try {
			Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
		} catch (Exception e) {

		}

		try {
			Gestion_Nav_Bar_Stay.HideRightButon();
		} catch (Exception e) {

		}


		Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

		// The template is built before the task starts, so Layout_Fondo already exists when
		// onPostExecute fills it.
		view = CargarTemplate(container);

		// execute() starts the task right here; its returned task is then handed to
		// TaskHelper.execute.
		TaskHelper.execute(new CargandoInfoSegundoPlano(establishment).execute());

		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		return view;
	}

	// Creacion de la Actividad
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		super.onActivityCreated(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");

	}

	// Al adjuntarse a la actividad
	@Override
	public void onAttach(Activity activity) {

		// Switches the shell to nav-bar-only mode before super.onAttach, ignoring any failure.
		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception e) {

		}

		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");

	}

	// Creacion del objeto
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			String tag = savedInstanceState.getString("tag");
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="
					+ (tag == null ? "null" : tag));
		} else {
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}

		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");

	}

	// Destruccion
	@Override
	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		super.onDestroy();

		// The drawables are released while view still points at the template; after the nulling
		// below nothing is left to release.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);
		Layout_Fondo = null;
		view = null;
		System.gc();

		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");

	}

	// Destruccion de la Vista
	@Override
	public void onDestroyView() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
		super.onDestroyView();
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");

	}

	// Al Desprender el Context
	@Override
	public void onDetach() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
		super.onDetach();
		Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");

	}

	// Pausando el Fragmento
	@Override
	public void onPause() {
		Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
		super.onPause();
		Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");

	}

	// Onresume
	@Override
	public void onResume() {
		Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
		super.onResume();
		Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");

	}

	// Estado Restaurado
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
		super.onViewStateRestored(savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");

	}

	// Guardando el Objeto para una posible destruccion
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
		super.onSaveInstanceState(outState);
		// Saves the tag that onCreate logs when the fragment is recreated from this state.
		outState.putString("tag", TAG_GENERAL);
		Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");

	}

	// Inicializacion
	@Override
	public void onStart() {
		Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
		super.onStart();
		Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");

	}

	// Fin
	@Override
	public void onStop() {
		Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
		super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");

	}

	// Eliminamos de la navegacion y pulsamos para atras
	@Override
	public void backFragmentAction() {
		// Back pops the current entry from the navigation store; there is no forward action.
		Almacen_Navegacion_Stay.Back_Navegation_View();

	}

	@Override
	public void nextFragmentAction() {

	}

	@Override
	public void Return_Param_Advanced(String keyParam, int type, String param) {


	}

	@Override
	public void Return_Param_Simple(String parsimple, int type) {

	}

	/**
	 * Needs context set first, since the new LinearLayout is built from it; if loading throws, the
	 * previous value of view is returned, which may be null.
	 */
	public static View CargarTemplate(ViewGroup container) {
		try {
			Layout_Fondo = new LinearLayout(context);
			view = Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(
					container, Layout_Fondo);
		} catch (Exception e) {

		}

		return view;

	}

	// Cargando la informacion cuando cargue la vista
	private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment> {
		/**
		 * Id as text, taken from the navigation parameter when the task is created.
		 */
		String establishment = null;

		public CargandoInfoSegundoPlano(String establishment) {

			this.establishment = establishment;

		}

		protected void onPreExecute() {

		}

		// Obteniendo el establecimiento por su id
		@Override
		protected Establishment doInBackground(Integer... param) {
			// When checkStr accepts the text it is parsed with Integer.valueOf, so "12" looks up
			// id 12; otherwise the result is null with no lookup.
			return (Utils.checkStr(establishment)) ? Funciones_Stay.getEstablismentForId(context, Integer.valueOf(establishment)) : null;
		}

		/**
		 * Casts the static context to Activity to post the UI work; a null establishment is still
		 * passed on to Cargar_Info_Inicial_Location.
		 */
		@Override
		protected void onPostExecute(final Establishment establishment) {

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					// Any failure while filling the view is swallowed, leaving the template as it
					// was inflated.
					try {
						View_Inicial_Location.Cargar_Info_Inicial_Location(context,
								Layout_Fondo, establishment);
					} catch (Exception e) {

					}

				}
			});
		}
	}


}
