/*
 * Builds the social-registration profile screen and relays its network and Google sign-in
 * callbacks to helper classes. onCreateView publishes the fragment through static fields, prepares
 * the nav bar and tab view, and loads a template into Layout_Fondo. It then starts an AsyncTask
 * whose onPostExecute fills Layout_Fondo with the profile info, and finally builds the Google API
 * client with this fragment as both listeners. Server replies go to
 * Funciones_Perfil_Register_Social and Google events go to Google_Sync_Stay. The static flags
 * googlePlusClicked and googlePlusConnectionFailed are shared by onResume, onConnectionFailed and
 * onResponse.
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

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.function.Funciones_Perfil_Register_Social;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.views.View_Tab_View_AND_Button;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.stay_free.Constants_Stay;
import smart.resortuno.stay_free.Google_Sync_Stay;

public class Fragment_PerfilRegisterSocial extends Fragment implements
		NetworkInterface, Fragment_Nav_Control, Fragment_Return_Param_Simple,
		Fragment_Return_Param_Advanced, GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Used as the logging tag, saved under "tag" in onSaveInstanceState, and passed to the helpers
	 * as this screen's origin.
	 */
	public static String TAG_GENERAL = "FRAGMENT_INICIALREGISTERSOCIAL";
	/**
	 * These statics are overwritten on every onCreateView, so they always point at the most
	 * recently created instance and its container's context.
	 */
	public static Context context;
	static View view;
	public static LinearLayout Layout_Fondo;
	public static NetworkInterface net;
	public static int iconcheck_face = 0;
	public static int iconcheck_google = 0;
	public static int iconcheck_linkedin = 0;
	
	/**
	 * Hold this fragment so that buildGoogleAPIClient receives it as both the connection and the
	 * failure listener.
	 */
	public static GoogleApiClient.ConnectionCallbacks connectionCallbacks;
	public static GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener;
	public static ConnectionResult mConnectionResult;
	/**
	 * While either flag is true, the next onResume restarts the Google API and the next
	 * onConnectionFailed forwards the result; both places clear both flags.
	 */
	public static boolean googlePlusClicked = false;
	public static boolean googlePlusConnectionFailed = false;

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
		// Without a container there is no context to build from, so the app is restarted and no
		// view is returned.
		if(container==null){
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate perfilregistersocial cantainer null");
			UtilsPark.restart();
			return null;
		}
		// Must be set before CargarTemplate and the background task run, because both read the
		// static context.
		context = container.getContext();
		net = this;
		
		connectionCallbacks = this;
		onConnectionFailedListener = this;
		
		// Reset so that flags left by an earlier instance cannot trigger a Google restart on this
		// instance's first onResume.
		googlePlusClicked = false;
		googlePlusConnectionFailed = false;
		
		// Exceptions are swallowed so that a failure in nav-bar or tab setup does not stop the
		// screen from loading.
		try {
			Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
		} catch (Exception e) {			
		}
		try {
			View_Tab_View_AND_Button.MostrarOnlyTabView();
		} catch (Exception e) {
		}
		Funciones_Stay.checkAndCallVisitor(context,Activity_Principal.net);

		// Creates Layout_Fondo, which the background task fills later, so the template has to load
		// before the task is started.
		view = CargarTemplate(container);	
		/* SE GUARDA COMO YA CONSTA QUE SE HA EJECUTADO ESTA APP */
		FuncionesNodes.saveSharedUnique(context,
				Constants_Stay.SHAREPREFERENCES_INICIAL_APP, "1");
		
		// doInBackground does no work, so the task only postpones filling Layout_Fondo until
		// onPostExecute, after this method has returned the view.
		TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
		
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
		// The client is rebuilt on every view creation; onStop stops it through Google_Sync_Stay.
		Google_Sync_Stay.mGoogleApiClient=Google_Sync_Stay.buildGoogleAPIClient(context,connectionCallbacks,onConnectionFailedListener);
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

		// Only logs the tag that onSaveInstanceState stored; no state is restored from it.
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

		// The drawables are released before the static references are cleared, because a static
		// view would otherwise keep its context reachable.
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
		// Checked before super.onResume; clearing both flags first makes the restart happen once
		// per click or failure rather than on every resume.
		if(googlePlusClicked || googlePlusConnectionFailed){        			
			googlePlusConnectionFailed=false;
			googlePlusClicked = false;
			Google_Sync_Stay.start_google_api(this,this,context);
		}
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
		
		// The Google API is stopped before super.onStop runs.
		Google_Sync_Stay.stop_google_api();
		super.onStop();
		Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
	}

	@Override
	public void backFragmentAction() {		
		Almacen_Navegacion_Park.Back_Navegation_View();
	}



	/**
	 * If the loader throws, the exception is swallowed and the previous value of the static view,
	 * possibly null, is returned.
	 */
	public static View CargarTemplate(ViewGroup container) {
		/* TEMPLATE */
		try { 
			// Built from the static context, so context must already be set.
			Layout_Fondo = new LinearLayout(context);
			/* CARGAR VIEW QUE CORRESPONDA */
			view = Gestion_View_Park.Load_View_Perfil_Register_Social_Template(
					container, Layout_Fondo);
		} catch (Exception e) {
		}
		return view;

	}

	private class CargandoInfoSegundoPlano extends
			AsyncTask<Integer, Void, Boolean> {

		// can use UI thread here
		protected void onPreExecute() {
			
		}

		// automatically done on worker thread (separate from UI thread)
		@Override
		protected Boolean doInBackground(Integer... arg0) {
			// No background work; the result is unused by onPostExecute.
			return true;
		}

		// can use UI thread here
		protected void onPostExecute(final Boolean result) {

			((Activity) context).runOnUiThread(new Runnable() {
				public void run() {

					try {
						// getActivity() can be null if the fragment was detached before the task
						// finished; any exception is swallowed and Layout_Fondo stays empty.
						Gestion_View_Park.Load_View_Perfil_Register_Social_Info(
								context, getActivity(), Layout_Fondo);

					} catch (Exception e) {
					}
				}
			});

		}

	}
	
	@Override
	public void Return_Param_Advanced(String TAG_ORIGIN, int options,
			String company_key) {
		// company_key is passed twice, in two argument positions; net routes later server replies
		// back to onResponse.
		Funciones_Perfil_Register_Social.Return_Param_Advanced_Fuction(
				context, TAG_ORIGIN, options, company_key, company_key, net);

	}

	@Override
	public void Return_Param_Simple(String TAG_ORIGIN, int options) {
		Logger.debugSR1_Full(TAG_GENERAL, "Return_Param_Simple: " + TAG_ORIGIN
				+ " option: " + options);

		// TAG_GENERAL and net are passed so that replies come back to this fragment's onResponse.
		Funciones_Perfil_Register_Social.Return_Param_Simple_Function(context,
				TAG_ORIGIN, options, TAG_GENERAL, net);
	}

	/*
	 * INTERFACE RESPUESTA SERVIDORES
	 */
	@Override
	public void onResponse(int status_code, String message, int identification) {

		Funciones_Perfil_Register_Social.Gestion_Info_Server_Response(context,
				status_code, message, identification, TAG_GENERAL);
		// Cleared after every server reply, so a handled reply does not make the next onResume
		// restart the Google API.
		googlePlusClicked = false;
	}

	/*
	 * GOOGLE
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Failures are forwarded only while a flag is set; otherwise they are ignored.
		if(googlePlusClicked || googlePlusConnectionFailed){
			googlePlusClicked = false;
			googlePlusConnectionFailed=false;
			Google_Sync_Stay.onConnectionFailed(context, result, TAG_GENERAL);
		}		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// net is the static reference to this fragment, so requests started on connection report
		// back to onResponse.
		Google_Sync_Stay.onConnected(context, net, TAG_GENERAL);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Google_Sync_Stay.onConnectionSuspended();
	}

	@Override
	public void nextFragmentAction() {

	}

}
