/*
 * Shows the search-list tab of parks, filled from an ElasticSearch destination query. onCreateView
 * resets the static state, prepares the nav bar and loads the template into Layout_Fondo. If there
 * is a connection it shows a loading indicator and starts the query, with this fragment as the
 * NetworkInterfaceElastic listener. When onResponseElastic receives identification 1, the reply is
 * handed to Funciones_Elastic.GestionInfoServer and an AsyncTask reads the establishments in the
 * background, then passes them to Load_View_TAB_ListPark on the UI thread together with net and
 * netE. Plain network replies go to Funciones_Search_List with the from offset.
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
import es.obnotix.parkparquesreunidos.function.Funciones_Elastic;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.tools.Funciones_aux;

public class Fragment_TabNP extends Fragment implements Fragment_Nav_Control,
		Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced,
		NetworkInterface, NetworkInterfaceElastic {
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_LIST";
	public static Context context;
	static View view;
	public static LinearLayout Layout_Fondo;
	/**
	 * Unlike context, these are instance fields; they are passed to the list loader so that list
	 * callbacks reach this fragment.
	 */
	NetworkInterface net = null;
	NetworkInterfaceElastic netE = null;
	/**
	 * Reset to 0 on every onCreateView; from is the offset passed to
	 * Funciones_Search_List.GestionInfoServer.
	 */
	private static double lat_orig = 0;
	private static double lon_orig = 0;
	private static int from = 0;
	/**
	 * Passed unchanged to Funciones_Elastic.GestionInfoServer; this class never assigns it.
	 */
	public static String header_str = null;

	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);

		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		// Without a container there is no context, so the app is restarted and no view is
		// returned.
		if(container==null){
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchlist cantainer null");
			UtilsPark.restart();
			return null;
		}
		// context must be set before CargarTemplate and the query, which both read it.
		context = container.getContext();
		from=0;
		net = this;
		netE = this;
		lat_orig = 0;
		lon_orig = 0;
		// Exceptions are swallowed so that a nav-bar failure does not block the screen.
		try {
			Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
		} catch (Exception e) {			
		}
		Funciones_Stay.checkAndCallVisitor(context,Activity_Principal.net);
		
		view = CargarTemplate(container);
		
		// With no connection, only an alert is shown: there is no query and no loading indicator,
		// so the list stays empty.
		if (!Funciones_aux.NoHayConexion(context)) {
			Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context,
					"LOADING"));
			/* ELASTICSEARCH */
			new ElasticSearch(context, netE,0);
			ElasticSearch.callElasticSearchDestinationVersion(
					96, 50, 0,
					context);
		} else {
			Funciones_Stay.AlertaConnection();
		}
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		return view;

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

		if (savedInstanceState != null) {
			String tag = savedInstanceState.getString("tag");

			String str = (tag == null) ? "null" : tag;

			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + str);

		} else {
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}

		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}

	@Override
	public void onDestroy() {

		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");

		super.onDestroy();

		// Releases the drawables before clearing the static references, because a static view
		// would otherwise keep its context reachable.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		Layout_Fondo = null;
		view = null;

		// Only a request to the runtime; collection is not guaranteed.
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
	public void backFragmentAction() {		
		Almacen_Navegacion_Park.Back_Navegation_View();
	}

	public static View CargarTemplate(ViewGroup container) {
		/* TEMPLATE */
		try {
			// Built from the static context; if the loader throws, the exception is swallowed and
			// the previous static view is returned.
			Layout_Fondo = new LinearLayout(context);
			/* CARGAR VIEW QUE CORRESPONDA */
			view = Gestion_View_Park.Load_View_TAB_Search_List_Template(
					container, Layout_Fondo);
		} catch (Exception e) {
		}
		return view;
	}

	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, ArrayList<EstablishmentElastic>> {

		// can use UI thread here
		protected void onPreExecute() {

		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected ArrayList<EstablishmentElastic> doInBackground(
				Integer... arg0) {
			/* OBTENER VALORES NECESARIOS PARA PODER POSTERIORMENTE PROCESARLOS */
			ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup =new ArrayList<EstablishmentElastic>();
			// If the lookup throws, the list stays empty rather than null, so the size log reads 0
			// and the loader receives an empty list.
			try {
				ArrayListEstablishmentGroup = Funciones_Elastic
						.Obtener_Establishments_Elastic(context);
			} catch (Exception e) {
			}
			Logger.debugSR1_Full(
					"PARQUES: ",
					"ArrayListEstablishmentGroup: "
							+ ArrayListEstablishmentGroup.size(), "");
			return ArrayListEstablishmentGroup;
		}

		// can use UI thread here
		protected void onPostExecute(
				final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup) {

			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {
					try {
						/* TAB: LISTADO PARKS */
						Logger.debugSR1_Basic("ELASTIC", "empty 0");
						// getActivity() may be null if the fragment was detached before the task
						// finished; any failure is logged and the list is left unloaded.
						Gestion_View_Park
								.Load_View_TAB_ListPark(context, getActivity(),
										Layout_Fondo, netE, net,
										ArrayListEstablishmentGroup);
					} catch (Exception e) {
						// Logged instead of rethrown, so a failed list load leaves the tab empty
						// without crashing.
						Logger.debugSR1_Basic(TAG_GENERAL, "Load_View_TAB_ListPark failed: " + e);
					}
				}
			});

		}

	}

	/* INTERFACE */

	@Override
	public void Return_Param_Advanced(String TAG_ORIGIN, int options,
			String company_key) {
	}

	/**
	 * This tab ignores parameter returns; both callbacks are empty.
	 */
	@Override
	public void Return_Param_Simple(String TAG_ORIGIN, int options) {
	}

	@Override
	public void onResponse(int status_code, String message, int identification) {
		// from is private and assigned only 0 here, so replies are always processed with offset 0.
		Funciones_Search_List.GestionInfoServer(context, status_code, message,
				identification, true, from);
	}

	@Override
	public void onResponseElastic(int status_code, String message,
			int identification) {
		// Replies with any other identification are ignored, including the loading indicator shown
		// before the query.
		if (identification == 1) {
			Logger.debugSR1_Full("PARQUES",
					" ElasticSearch.SEARCHDESTINATION: " + message, "");
			Funciones_Elastic.GestionInfoServer(context, status_code, message,
					5, header_str, 0.0, 0.0, null);
			// A new task is started for each matching reply, so two replies with identification 1
			// reload the list twice.
			CargandoInfoSegundoPlano thread = new CargandoInfoSegundoPlano();
			TaskHelper.execute(thread.execute());
		}

	}

	@Override
	public void nextFragmentAction() {
		
	}

}
