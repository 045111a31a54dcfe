/*
 * Shows a list of destination regions and fills it from a background task. onCreateView sets up
 * the nav bar, builds the template into the static layoutFondo and reads the "identificadores" and
 * "returning" parameters from the last navigation entry. It then slides layoutFondo in from one
 * side and starts CargandoInfoSegundoPlano. That task loads child regions for the given ids, or
 * first-level regions from a stored value when there are none. On the UI thread it either fills
 * layoutFondo or navigates back when the list is empty. The static view, layoutFondo and context
 * are shared by CargarTemplate, the animations, the task and onDestroy, so context must be set
 * before CargarTemplate runs.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Elastic;
import normerex.introdestination.functions.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.functions.UtilsStay;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.navigation.Gestion_View_Stay_Free;
import es.obnotix.parkparquesreunidos.search.Destination;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;

public class Fragment_TabSearchRegions extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterfaceElastic {

	/**
	 * Used as the log tag and also written into the saved state under "tag", which onCreate logs
	 * when the fragment is recreated.
	 */
	public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS";

	/**
	 * Static, so it is shared across instances of this fragment; onDestroy releases its drawables
	 * and sets it back to null.
	 */
	static View view = null;
	/**
	 * Taken from the container in onCreateView; the background task later casts it to Activity to
	 * post its result.
	 */
	public static Context context = null;
	/**
	 * Root layout created by CargarTemplate; the slide animation moves it and the task's result is
	 * loaded into it.
	 */
	public static LinearLayout layoutFondo = null;

	/**
	 * Reset to null on every onCreateView and forwarded unchanged to GestionInfoServer in
	 * onResponseElastic.
	 */
	public static String header_str = null;

    /**
     * Ids taken from the navigation parameter; when it is null or empty, the task loads
     * first-level regions instead of children.
     */
    JSONArray json_identificadores = null;

    /**
     * Holds this fragment, so responses to the requests made by Load_View_TAB_SearchRegionsInfo
     * come back through onResponseElastic.
     */
    NetworkInterfaceElastic net = null;

    String ultima_region_pulsada = null;

	@Override
	public void onInflate(final Activity activity, final AttributeSet attrs, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
		super.onInflate(activity, attrs, savedInstanceState);
		Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
		
		// Without a container no view can be built, so the app is restarted and no view is
		// returned.
		if (container == null) {
			Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchregions cantainer null");
			UtilsStay.restart();
			return null;
		}

        // Must be assigned before CargarTemplate, which builds layoutFondo with this context.
        context = container.getContext();

        net = this;

        // Reset on each view creation so ids from an earlier visit are not reused when the new
        // entry has none.
        json_identificadores = new JSONArray();

        ultima_region_pulsada = null;

        header_str = null;

		// gestion firebase
        Gestion_Eventos.sendEventFirebaseScreen(context, "destinationsPage1", "welcome", false);
	
    	// MOSTRAR barra y esconder vista de fondo
    	View_Tab_View_AND_Button.MostrarOnlyNavBarView();
    	
    	// Tamanio navbar basado en dimensiones device
    	Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (int) (Utils.getHeightDevice(context) * 0.1);
    	
    	// Cargar opciones y operacion navbar
    	Gestion_Nav_Bar_Stay.NavBarVisible();
       	// Failures here are swallowed, so the screen still builds even if the nav bar setup or its
       	// back arrow fails.
       	try {
			Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();
		} catch (Exception e) { }
        try {
        	Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        } catch(Exception er) { }
        
        //Chec_And_Call_Visitor de la app
        Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net);
        
        // CARGAR EL TEMPLATE
        view = CargarTemplate(container);
		
	       
		// Inicializar el color del fondo y layout fondo
		view.setBackgroundColor(Color.parseColor("#FFFFFF"));
		layoutFondo.setBackgroundColor(Color.parseColor("#FFFFFF"));

        try {

            // When the navigation store has no last element, no task is started and the template
            // is returned without regions.
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {

                Navegacion navegacion = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();

                try {
                    // If the parameter is missing or is not a JSON array, the exception is ignored
                    // and json_identificadores stays empty.
                    String identificadores = navegacion.Obtener_Parametro("identificadores");
                    json_identificadores = new JSONArray(identificadores);
                    Logger.debugSR1_Basic("ELASTIC", "oncreate identificadores " + json_identificadores.toString());
                } catch (Exception e) {}

                final int ancho100 = Utils.getWidthDevice(context);

                // Any non-null "returning" value selects the slide from the left; otherwise the
                // layout enters from the right.
                boolean returning = false;
                try {
                    if (navegacion.Obtener_Parametro("returning") != null) {
                        returning = true;
                    }
                } catch (Exception e) {returning = false;}

                if (returning) {

                    Animation anim = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Translation goes from -width to 0; with a width of 1080 px it is
                            // -540 px halfway through, at interpolatedTime 0.5.
                            layoutFondo.setTranslationX(-ancho100 * (1f - interpolatedTime));
                        }
                    };

                    anim.setDuration(500L);
                    layoutFondo.startAnimation(anim);

                } else {

                    Animation anim = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Mirror of the returning case: translation goes from +width down to
                            // 0, so the layout slides in from the right.
                            layoutFondo.setTranslationX(ancho100 * (1f - interpolatedTime));
                        }
                    };

                    anim.setDuration(500L);
                    layoutFondo.startAnimation(anim);

                }

                // CARGAR INFORMACION REGIONES
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

                Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");

            }

        } catch (Exception er) {
            // The task is still started on error, so the regions load even when reading the
            // navigation entry fails.
            er.printStackTrace();

            // CARGAR INFORMACION REGIONES
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

            Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        }
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
		
		super.onActivityCreated(savedInstanceState);
		
		Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
	}

	@Override
	public void onAttach(final Activity activity) {
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
		
		super.onAttach(activity);
		
		Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
			
		super.onCreate(savedInstanceState);
		
		if (savedInstanceState != null) {
			String connectivityStatus = savedInstanceState.getString("tag");
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (connectivityStatus == null ? "null" : connectivityStatus));
		} else {
			Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
		}
		
		Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
	}


	@Override
	public void onDestroy() {
		Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
		
		super.onDestroy();

		// Drawables are released before the static references are cleared, because the static
		// fields would otherwise keep the view tree alive after the fragment is gone.
		FuncionesMemory.nullViewDrawablesRecursive(view);
		FuncionesMemory.unbindDrawables(view);

		layoutFondo = null;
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
		// Read back in onCreate on recreation, where it is only logged.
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
		// Back leaves this screen through the shared navigation store rather than the fragment
		// manager.
		Almacen_Navegacion_Stay.Back_Navegation_View();
	}

	@Override
	public void nextFragmentAction() {
		
	}

	@Override
	public void Return_Param_Simple(String header, int result_code) {
		
	}

	@Override
	public void Return_Param_Advanced(String header, int result_code, String param) {
		
	}

	/**
	 * Replaces layoutFondo with a new layout on each call, then has Gestion_View_Stay_Free build
	 * the view into the container around it. If that throws, the previous value of the static view
	 * is returned, which may be null.
	 */
	public static View CargarTemplate(final ViewGroup container) {
		try {
			layoutFondo = new LinearLayout(context);
            view = Gestion_View_Stay_Free.Load_View_TAB_SearchRegions(container, layoutFondo);
		} catch (Exception e) { }

		return view;
	}

   private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, ArrayList<Destination>> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<Destination> doInBackground(Integer... params) {
            ArrayList<Destination> ArrayListDestinations = new ArrayList<Destination>();

            // Non-empty ids mean a deeper level, whose children are fetched by id; otherwise
            // first-level regions are parsed from the value stored under destinations_stay_shared.
            if (json_identificadores != null && json_identificadores.length() != 0) {

                //BUSQUEDA FUTURA SUBREGIONES

                try {
                    JsonNode json = Funciones_Search_List.getChildsFromIds(context, json_identificadores);
                    // The list is assigned only after both calls succeed, so any exception leaves
                    // an empty list.
                    ArrayListDestinations = Funciones_Search_List.getRegionsAnotherLevel(context, json);
                } catch (Exception e) {}

            } else {

                //BUSQUEDA FUTURA REGIONES

                String resp_elastic = FuncionesNodes.loadSharedUnique(context, "destinations_stay_shared");
                try {
                    // On a parse failure the list stays empty, which leads onPostExecute to
                    // navigate back.
                    ArrayListDestinations = Funciones_Search_List.getRegionsFirstLevel(context, resp_elastic);
                } catch (Exception e) {}

            }
            return ArrayListDestinations;
        }

        @Override
        protected void onPostExecute(final ArrayList<Destination> ArrayListDestinations) {

            ((Activity) context).runOnUiThread(new Runnable() {

                public void run() {

                    try {
                        // An empty result sends the user back instead of leaving an empty screen;
                        // exceptions while loading the view are ignored.
                        if (ArrayListDestinations.size() > 0) {
                            Gestion_View_Stay_Free.Load_View_TAB_SearchRegionsInfo(context, getActivity(), layoutFondo, net, ArrayListDestinations, json_identificadores);
                        } else {
                            Almacen_Navegacion_Stay.Back_Navegation_View();
                        }
                    } catch (Exception e) {}
                }
            });
        }
    }

    @Override
    public void onResponseElastic(int code, String response, int requestCode) {
        // Forwards every response with the current header_str, zero for both numeric arguments and
        // null for the last one.
        Funciones_Elastic.GestionInfoServer(context, code, response, requestCode, header_str, 0, 0, null);
    }

}
