/*
 * Shows the intermediate search screen for an establishment. It inflates a template, loads the
 * first stored establishment on a background task, then checks whether an app update is required
 * before filling in the establishment info. The view, its background layout and the context are
 * static fields, set in onCreateView and CargarTemplate and read later by the task and the network
 * callbacks, so onCreateView must set context before CargarTemplate runs. checkVersion chooses
 * between a stored update flag and a server request through callVersionUpdate, and both paths end
 * by loading the info view into Layout_Fondo. Most lifecycle methods only log.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.Gestion_View.Gestion_View_Park;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.UtilsPark;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Nav_Control;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Advanced;
import es.obnotix.parkparquesreunidos.interfaces.Fragment_Return_Param_Simple;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.nav_bar.Gestion_Nav_Bar_Park;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import smart.resortuno.Login;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.updatePopup.api.RetrofitClient;
import smart.resortuno.updatePopup.model.data.ResponseData;
import smart.resortuno.updatePopup.utils.UtilsSave;
import smart.resortuno.updatePopup.views.popupUpdate;

public class Fragment_EstablishmentIntermedia extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced {
    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_INTERMEDIA";
    /**
     * Container that CargarTemplate creates and hands to the template loader; the info view is
     * later loaded into it. It is cleared in onDestroy.
     */
    public static LinearLayout Layout_Fondo;
    /**
     * Root view returned by the template loader. Because it is static, it is shared across
     * instances; onDestroy releases its drawables and clears it.
     */
    static View view;
    //NETWORK
    NetworkInterface net = null;
    /**
     * Set from the container in onCreateView and used by the background task and CargarTemplate.
     * It is cast to Activity when the info view is loaded, so it must be an Activity context.
     */
    public static Context context = null;
    public static Establishment establishment = null;

    @Override
    public void onInflate(@NonNull Activity activity, @NonNull AttributeSet attrs, @Nullable Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        // Without a container there is nothing to inflate into, so the app is restarted through
        // UtilsPark.restart and no view is returned.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate intermedia cantainer null");
            UtilsPark.restart();
            return null;
        }

        context = container.getContext();

        // BOTTOM BAR DE FILTROS / BUSQUEDA
        try {
            // Nav bar setup failures are swallowed so that the screen still builds.
            Gestion_Nav_Bar_Park.BasicOperationFragmentTab();
        } catch (Exception e) {
        }
        // IMAGEN DE CONFIGURACION DEL MENNU NAV
        try {
            Gestion_Nav_Bar_Park.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
        } catch (Exception e) {
        }


        //COMPROBAMOS EL VISITOR DE LA APP
        Funciones_Stay.checkAndCallVisitor(context, Activity_Principal.net);


        // Must come after the context assignment above, because CargarTemplate builds Layout_Fondo
        // from the static context.
        View viewTemp = CargarTemplate(container);

        try {
            // The background task starts only when there is a last navigation element, or when
            // reading it throws. With no element, no establishment is loaded and no version check
            // happens.
            if (Almacen_Navegacion_Park.Obtener_Ultimo_Elemento() != null) {
                Navegacion obj_nav = Almacen_Navegacion_Park.Obtener_Ultimo_Elemento();

                int id_establishment = 0;
                try {
                    id_establishment = Integer.parseInt(obj_nav.Obtener_Parametro("id_establishment"));
                } catch (Exception exception) {
                }

                //AsyncTask
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

            }
        } catch (Exception e) {
            e.printStackTrace();
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        }


        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView exit");
        return viewTemp;
    }

    /**
     * Loads the establishment list from the string stored under Login.COMPLEJOS_HOTELEROS_SHARE.
     * It passes the first establishment to checkVersion on the UI thread, or null when the list is
     * null or empty.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Establishment> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Establishment doInBackground(Integer... parametros) {
            String strjson = FuncionesNodes.loadSharedUnique(context, Login.COMPLEJOS_HOTELEROS_SHARE);
            FuncionesNodes.getComplexListNode(context, strjson);
            ArrayList<Establishment> establishments = Funciones_Stay.getEstablishmentStay(strjson, context);

            Establishment establishment = null;
            if (establishments != null && establishments.size() > 0) {
                establishment = establishments.get(0);
                Logger.debugSR1_Basic("ELASTIC", "establecimiento " + establishment.getname());
            }

            return establishment;

        }

        @Override
        protected void onPostExecute(Establishment establishmentParam) {
            // A null establishment makes checkVersion throw when it reads the id. The catch below
            // swallows that exception, so the info view is then never loaded.
            final Establishment establishment = establishmentParam;

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        /**
                         * EJECUCION POSITERIOR
                         */

                        checkVersion(context, establishment);

                    } catch (Exception e) {
                    }
                }
            });

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Drawables are released before the static references are dropped, so the static fields no
        // longer hold the view tree or its background layout after the fragment is destroyed.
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

        //eliminamos loading, para que no salga
        Loading.HideLoading();
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // The tag written here is read back and logged in onCreate when the fragment is recreated.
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
    public void Return_Param_Advanced(String src, int action_id, String param2) {
    }

    @Override
    public void Return_Param_Simple(String src, int action_id) {
    }

    @Override
    public void backFragmentAction() {
        // Going back is delegated to the navigation store, the same store whose last element
        // onCreateView reads.
        Almacen_Navegacion_Park.Back_Navegation_View();
    }

    @Override
    public void nextFragmentAction() {
    }

    /**
     * METODO QUE CARGA LA PLANTILLA DE LA VISTA INTERMEDIA DE BUSQUEDA
     *
     * @param container
     * @return
     */
    public static View CargarTemplate(ViewGroup container) {
        try {
            // Exceptions are swallowed, so the method can return null on a first failure, or the
            // view still held in the static field from an earlier call.
            Layout_Fondo = new LinearLayout(context);

            //GENERAMOS LA PLANTILLA
            view = Gestion_View_Park.Load_View_TAB_Search_Intermedia_Template(container, Layout_Fondo);
        } catch (Exception e) {

        }

        return view;
    }

    /**
     * Uses the stored flag when it is "1" and Funciones_aux.NoHayConexion returns true. In that
     * case a stored URL shows the update popup and loads the info view at once, without a request.
     * In every other case, including a missing stored URL, it asks the server through
     * callVersionUpdate. Both the flag and the URL are read by passing the establishment id as a
     * string, so id 12 is passed as "12".
     */
    public static void checkVersion(Context context, Establishment establishment) {
        final Context contextFinal = context;
        //POPUP UPDATE VERSION
        String prefsUpdate = UtilsSave.loadValueUpdateApp(context, String.valueOf(establishment.getid_Establishment()));

        if (prefsUpdate.equals("1") && Funciones_aux.NoHayConexion(context)) {
            String prefsUrlUpdate = UtilsSave.loadValueUrlUpdateApp(context, String.valueOf(establishment.getid_Establishment()));
            if (Utils.checkStr(prefsUrlUpdate)) {
                popupUpdate.onUpdateNeeded(contextFinal, prefsUrlUpdate, 24, String.valueOf(establishment.getid_Establishment()), false);
                Gestion_View_Park.Load_View_TAB_Search_Intermedia_Info(context, (Activity) context, Layout_Fondo, establishment);
            } else {
                callVersionUpdate(context, establishment);
            }
        } else {
            callVersionUpdate(context, establishment);
        }
    }

    /**
     * Asks the server for this establishment's version data and handles the answer asynchronously
     * through Retrofit's enqueue. The info view is loaded first in both onResponse and onFailure,
     * so the screen fills in whether or not an update is needed.
     */
    public static void callVersionUpdate(Context context, Establishment establishment) {
        final Context contextFinal = context;

        //Creamos el objeto callback para nuestra petición
        Callback<ResponseData> callback = new Callback<ResponseData>() {

            //Método a ejecutar cuando recibimos una respuesta del servidor
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {

                Gestion_View_Park.Load_View_TAB_Search_Intermedia_Info(contextFinal, (Activity) contextFinal, Layout_Fondo, establishment);

                // A null body, as Retrofit returns for an error status, skips all update handling.
                ResponseData update = response.body();
                Boolean needUpdate = false;
                String urlUpdate = "";
                if (update != null) {
                    int androidRequired = -1;
                    // A null data object or a non-numeric minimum version throws here.
                    // androidRequired then stays -1, and the update branch below is skipped.
                    try {
                        if (update.getData().getUrl() != null) {
                            urlUpdate = update.getData().getUrl();
                        }

                        if (update.getData().getMinimumStableVersion() != null && update.getData().getMinimumStableVersion().getAndroid() != null) {
                            androidRequired = Integer.parseInt(update.getData().getMinimumStableVersion().getAndroid());
                        } else {
                            androidRequired = -1;
                        }

                        if (update.getData().getLastVersion() != null && update.getData().getLastVersion().getAndroid() != null) {
                            Integer.parseInt(update.getData().getLastVersion().getAndroid());
                        }
                    } catch (Exception e) {
                    }

                    // For example, a minimum version of "60" with a URL gives 54 < 60, so the URL
                    // and flag "1" are saved and the popup is shown. A minimum of "50" with a URL
                    // saves nothing and leaves any earlier flag as it was.
                    if (androidRequired != -1 && Utils.checkStr(urlUpdate)) {

                        // 54 ES EL CODIGO DE VERSION DE ESTA APP
                        if (54 < androidRequired) {
                            needUpdate = true;
                        }

                        if (needUpdate) {
                            UtilsSave.setValueUrlUpdateApp(contextFinal, urlUpdate, String.valueOf(establishment.getid_Establishment()));
                            UtilsSave.setValueUpdateApp(contextFinal, "1", String.valueOf(establishment.getid_Establishment()));
                            popupUpdate.onUpdateNeeded(contextFinal, urlUpdate, 24, String.valueOf(establishment.getid_Establishment()), false);
                        }
                    } else {
                        // With no usable minimum version, the saved values change only when the
                        // URL is empty. In that case the empty URL and flag "0" are stored, which
                        // makes checkVersion ask the server the next time.
                        if (!Utils.checkStr(urlUpdate)) {
                            UtilsSave.setValueUrlUpdateApp(contextFinal, urlUpdate, String.valueOf(establishment.getid_Establishment()));
                            UtilsSave.setValueUpdateApp(contextFinal, "0", String.valueOf(establishment.getid_Establishment()));
                        }

                    }
                }

            }

            //Método a ejecutar si se produce algún error
            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                // On a network or conversion failure only the info view is loaded; the saved flags
                // are left untouched.
                Gestion_View_Park.Load_View_TAB_Search_Intermedia_Info(contextFinal, (Activity) contextFinal, Layout_Fondo, establishment);
            }
        };

        // The request sends the API key from Funciones.getApiKey and the establishment id as a
        // string.
        Call<ResponseData> call = RetrofitClient.INSTANCE.updateMethods().getVersionAppEstablishment(Funciones.getApiKey(context), String.valueOf(establishment.getid_Establishment()));

        //Ejecutamos de forma asíncrona
        call.enqueue(callback);
    }
}
