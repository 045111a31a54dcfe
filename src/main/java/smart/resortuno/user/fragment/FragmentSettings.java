/*
 * Shows the settings screen, and only template 4 gets content. onCreateView builds a root 90% of
 * the screen high with a background image, sets the nav bar title and records a screen event. When
 * a navigation entry exists, it runs an AsyncTask that shows a loading view and swaps it for the
 * settings view. The root, context and template id are static fields shared by onCreateView, the
 * task and the static builders. onDestroyView and onDestroy clear them only while they still
 * belong to this instance. Network callbacks are ignored, and popup options go to Function_User.
 */
package smart.resortuno.user.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.user.view.View_Settings;
import smart.resortuno.views.Utils_componets_View;

public class FragmentSettings extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface, FragmentControlExtends {
    static LinearLayout Layout_root;
    static Context context;
    static int id_Template;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // For any template other than 4 this is null, so the fragment has no view.
        View view = CargarTemplate(container, id_Template);
        context = container.getContext();

        try {
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            // The title changes only when configuration marks texts as changed, the template is 4,
            // and the "MY_SETTINGS" string passes Utils.checkStr.
            if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                String texto = Funciones_Utilidades.Obtener_String_Key(context, "MY_SETTINGS");
                if (Utils.checkStr(texto)) {
                    Gestion_Nav_Bar.ChangeTextNavBar(texto);
                }
            }
            // The screen event is sent every time the view is created, including on returning to
            // this screen.
            Gestion_Eventos.sendEventFirebaseScreen(context, "parameters", "personalSpacePage", true);
            NavegacionMenuManager.setBackTabNuevoManager();
            // The loading task starts only when the navigation stack has an entry; otherwise the
            // root stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // The static root is cleared only when it is this fragment's own view, so a root already
        // built by a newer instance is kept.
        if (Layout_root != null && Layout_root == getView()) {
            Layout_root = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The stored context is the container's context; it is dropped only when it is this
        // fragment's activity.
        if (context != null && context == getActivity()) {
            context = null;
        }
        super.onDestroy();
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String id_option, int position) {

    }

    @Override
    public void onResponse(int i, String content, int error) {

    }

    @Override
    public void onResponseBooking(int i, String content, int error, int modulo, int estate) {

    }

    @Override
    public void optionTabButtonActionExtends(String id_option, int position, String name) {
        // Popup choices are handled by Function_User with the statically stored context.
        Function_User.Gestion_Info_Popup(context, id_option, position, name);
    }

    /**
     * doInBackground does no work. The task shows a loading view before execution and replaces it
     * with the settings view afterwards, both on the main thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        View Loading;

        public CargandoInfoSegundoPlano() {

        }

        protected void onPreExecute() {
            try {
                // A context that is not an Activity fails the cast, which the empty catch absorbs.
                // The loading view height is 70% of the screen, for example 1400 of 2000 pixels.
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (((double) Utils.getHeightDevice(context)) * 0.7d));
                        Layout_root.addView(Loading);
                    }
                });
            } catch (Exception e) {
            }
        }

        protected Boolean doInBackground(Integer... params) {
            return true;
        }

        protected void onPostExecute(Boolean result) {
            // Removing the loading view first leaves only the settings view in the root; other
            // templates get no content.
            if (id_Template == 4) {
                try {
                    Layout_root.removeView(Loading);
                } catch (Exception e) {

                }
                try {
                    Layout_root.addView(View_Settings.getViewSettings(context));
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Builds the same full-width, 90%-height, top-centred root as the user screen and also
     * requests the settings background image into it. It returns null for other templates or when
     * building the layout throws.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        if (id_Template == 4) {
            LinearLayout layout;
            try {
                int widthvista = Utils.getWidthDevice(container.getContext());
                int heightvista = (int) (((double) Utils.getHeightDevice(container.getContext())) * 0.9d);
                Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(), widthvista, heightvista, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER);
                layout = Layout_root;
            } catch (Exception e) {
                return null;
            }
            // The layout is returned even when the background image cannot be loaded
            try {
                // The image is requested at the root's own size, full width and 90% of the height,
                // under the "MAIN_BACKGROUND_USER_PAGE_IMAGE" key.
                Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_root, 2, "MAIN_BACKGROUND_USER_PAGE_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(container.getContext()), (int) (((double) Utils.getHeightDevice(container.getContext())) * 0.9d), 0, 0);
            } catch (Exception e) {
            }
            return layout;
        }
        return null;
    }

    /**
     * Builds an alternative white root that fills its parent. The empty click listener makes it
     * clickable, so taps stop here instead of reaching views behind it.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {
        Context c = container.getContext();
        LinearLayout.LayoutParams param = null;
        Layout_root = new LinearLayout(c);
        param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_root.setLayoutParams(param);
        Layout_root.setBackgroundColor(Color.WHITE);
        Layout_root.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {

                                           }
                                       }
        );

        return Layout_root;
    }


    public static void Cargar_Info_Template_SR1() {

    }

}
