/*
 * Builds the gateway screen for one establishment. onCreate sets the right nav bar image, and
 * onCreateView stores the context and this fragment in static fields. It then reads
 * "id_establisment" from the last navigation element, inflates the template and starts
 * CargandoInfoSegundoPlano. That task fetches the establishment by that id and, on the UI thread,
 * passes the result with this fragment as NetworkInterface to Load_View_Pasarela_Stay_Info.
 * onResponse only logs what it receives. onDestroy releases the template's drawables and clears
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
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.optimization.TaskHelper;

// Fragmento de pasarela del establecimiento
public class Fragment_Pasarela_Stay extends Fragment implements
		NetworkInterface, Fragment_Nav_Control, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced {

	/**
	 * Static so the static CargarTemplate and the inner task share it; set from the container in
	 * onCreateView.
	 */
	public static Context context;
	public static String TAG_GENERAL = "FRAGMENT_PASARELA_STAY";
	public static LinearLayout Layout_Fondo;
	static View view;
	/**
	 * -1 means no id was parsed; it is reset at each onCreateView and read by the task when it
	 * runs.
	 */
	static int id_establisment = -1;
	/**
	 * This fragment as network callback, handed to the info loader so responses reach onResponse.
	 */
	static NetworkInterface net;

	public Fragment_Pasarela_Stay() {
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
		// Null container: the stay flow restarts and null is returned before any static field or
		// task is set.
		if (container == null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate pasarela_stay cantainer null");
			UtilsStay.restart();
			return null;
		}
		context = container.getContext();
		// Must be set before the task starts, because onPostExecute passes net to the info loader.
		net = this;

		try {
			Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
		} catch (Exception e) {

		}

		try {
			View_Tab_View_AND_Button.MostrarOnlyNavBarView();
		} catch (Exception e) {

		}


		// Reset so that an id left by an earlier instance is not reused when the parse below
		// fails.
		id_establisment = -1;

		try {
			// A missing element or parameter, or text that is not a number, throws and leaves -1;
			// "27" gives 27.
			id_establisment = Integer.valueOf(Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Obtener_Parametro("id_establisment"));
		} catch (Exception e) {

		}



		Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);

		view = CargarTemplate(container);

		// The task is started by execute() here and the returned task is handed to
		// TaskHelper.execute.
		TaskHelper.execute((new CargandoInfoSegundoPlano()).execute());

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
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		super.onAttach(activity);
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");

	}

	// Creacion del objeto
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sets the right nav bar image before super.onCreate, ignoring failures.
		try {
			Gestion_Nav_Bar_Stay.LoadImagenRightNavBarStatic(Config_Static_IMAGES.VIEW_USER_INFO_ICON_CLOSE_SESSION);
		} catch (Exception e) {

		}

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

		// Releases drawables while view still references the template, then drops the static
		// references.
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
		// Saved tag is read back and logged by onCreate on recreation.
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
		// Back pops the current navigation entry; nextFragmentAction and the parameter callbacks
		// do nothing.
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
	 * Relies on context being set; if loading throws, whatever view held before is returned.
	 */
	public static View CargarTemplate(ViewGroup container) {
		try {
			Layout_Fondo = new LinearLayout(context);
			view = Gestion_View_Stay_Free.Load_View_Pasarela_Stay_Template(
					container, Layout_Fondo);
		} catch (Exception e) {

		}

		return view;

	}

	// Obteniendo la respuesta
	@Override
	public void onResponse(int type, String content, int flag) {
		// Only logs the content; type and flag are ignored.
		Logger.debugSR1_Full(TAG_GENERAL, "PASARELAAA content: "+content, "");

	}

	// Cargando la informacion cuando cargue la vista
	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Establishment> {

		/**
		 * Holds no state of its own; the static id_establisment is read when doInBackground runs.
		 */
		public CargandoInfoSegundoPlano() {

		}

		protected void onPreExecute() {

		}

		// Obteniendo el establecimiento por su id
		@Override
		protected Establishment doInBackground(Integer... param) {

			// The id is passed as stored, including -1 when no parameter was parsed.
			return Funciones_Stay.getEstablismentForId(context,
					id_establisment);

		}

		/**
		 * Posts to the UI thread through the static context cast to Activity; a null element skips
		 * loading and keeps the bare template.
		 */
		@Override
		protected void onPostExecute(final Establishment element) {

			((Activity) context).runOnUiThread(new Runnable() {
				@Override
				public void run() {

					try {

						if (element != null) {

							// getActivity() is evaluated inside the runnable, so it reflects the
							// fragment's attachment at that moment; failures in this call are
							// swallowed.
							Gestion_View_Stay_Free.Load_View_Pasarela_Stay_Info(context,
									getActivity(), Layout_Fondo, element, net);

						}

					} catch (Exception e) {

					}

				}
			});
		}

	}


}
