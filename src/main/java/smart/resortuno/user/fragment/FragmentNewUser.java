/*
 * Shows the user zone screen, and only template 4 gets content. onCreateView builds a root layout
 * 90% of the screen high, adjusts the nav bar and reads an optional "tab" parameter from the last
 * navigation entry. It then starts an AsyncTask that shows a loading view and swaps it for the
 * user view of that tab. The root layout, context, template id and tab are static fields shared by
 * onCreateView, the task and the static template builders. Network responses and popup options go
 * to Function_User with the stored context, and onDestroy releases drawables and clears the
 * references.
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

import org.json.JSONObject;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.newfragments.FragmentControlExtends;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.user.function.Function_User;
import smart.resortuno.user.view.View_FragmentNewUser;
import smart.resortuno.views.Utils_componets_View;

public class FragmentNewUser extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface, FragmentControlExtends {
    /**
     * Set to this fragment on every onCreateView and cleared when that instance is destroyed.
     */
    public static NetworkInterface net;
    /**
     * The static root is assigned by CargarTemplate or Cargar_Template_SR1 and filled by the
     * loading task; it is null after onDestroy.
     */
    static LinearLayout Layout_root;
    static Context context;
    static int id_Template;
    /**
     * The index of the user tab to open is reset to 0 on each onCreateView and replaced by the
     * navigation parameter "tab" when that parses.
     */
    static int tab;
    /**
     * For template 4 this is the same object as Layout_root; it is kept per instance so that
     * onDestroy can release its drawables.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // For any template other than 4, CargarTemplate returns null and the fragment has no view
        // of its own.
        view = CargarTemplate(container, id_Template);
        // This static context is used by the response and popup handlers, and the loading task
        // casts it to Activity.
        context = container.getContext();
        net = this;
        tab = 0;
        try {
            Gestion_Nav_Bar.HideALLOnlyLeft();
            Gestion_Nav_Bar.LoadLogoApp();
            // The nav bar title changes only when configuration marks texts as changed, the
            // template is 4, and the "USER_MENU" string passes Utils.checkStr.
            if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                String texto = Funciones_Utilidades.Obtener_String_Key(context, "USER_MENU");
                if (Utils.checkStr(texto)) {
                    Gestion_Nav_Bar.ChangeTextNavBar(texto);
                }
            }
            NavegacionMenuManager.setBackTabNuevoManager();
            // The loading task starts only when a navigation entry exists; without one, the root
            // stays empty.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Navegacion nav = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                try {
                    // A missing or non-numeric "tab" makes Integer.valueOf throw. The catch logs
                    // it, tab stays 0, and the task below still runs.
                    tab = Integer.valueOf(nav.Obtener_Parametro("tab"));
                    Logger.debugSR1_Full("NEW_USER", "el tab es: " + tab, "");
                } catch (Exception e) {
                    Logger.debugSR1_Full("NEW_USER", "error el tab es: " + e.toString(), "");
                }
                // This must come after tab is set, because onPostExecute reads the static tab.
                new CargandoInfoSegundoPlano().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void backTabButtonAction() {
        try {
            JSONObject event;
            JSONObject analytics;
            analytics = new JSONObject();
            event = new JSONObject();
            event.put("event_category", "User Zone");
            event.put("event_action", "Back_button");
            analytics.put("analytics", event);
            // The payload sent is {"analytics":{"event_category":"User
            // Zone","event_action":"Back_button"}}. Any exception is swallowed, so the back
            // navigation below still runs.
            Gestion_Eventos.sendEventProvider(MenuManager.me, "", analytics.toString());

            Logger.debugSR1_Full("TRACKING", "tracking provider.toString(): " + analytics.toString(), "");
        } catch (Exception e) {

        }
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
        Logger.debugSR1_Full("NEW_USER", "onResponse content: " + content, "");
        // Responses are interpreted by Function_User using the statically stored context.
        Function_User.Gestion_Info_Response(context, i, content, error);
    }

    @Override
    public void onResponseBooking(int i, String content, int error, int modulo, int estate) {
        // Booking responses are only logged here.
        Logger.debugSR1_Full("NEW_USER", "onResponseBooking content: " + content, "");
    }

    @Override
    public void optionTabButtonActionExtends(String id_option, int position, String name) {
        Function_User.Gestion_Info_Popup(context, id_option, position, name);
    }

    /**
     * doInBackground does no work and returns true. The task's effect is to show a loading view
     * before execution and replace it with the user view afterwards, both on the main thread.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        View Loading;

        public CargandoInfoSegundoPlano() {

        }

        protected void onPreExecute() {
            try {
                // onPreExecute already runs on the main thread, so runOnUiThread runs the block at
                // once. A context that is not an Activity fails the cast, and the empty catch
                // absorbs it. The loading view is 70% of the screen height; for example, 2000
                // pixels gives 1400.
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
            // The loading view is removed before the user view is added, so only the content
            // remains; other templates get neither step.
            if (id_Template == 4) {
                try {
                    Layout_root.removeView(Loading);
                } catch (Exception e) {

                }
                try {
                    // The tab captured in onCreateView selects which user tab the view opens on.
                    Layout_root.addView(View_FragmentNewUser.getViewUser(context, tab));
                } catch (Exception e) {
                }
            }

        }
    }

    /**
     * Builds the template-4 root at full width and 90% height (for example, 2000 pixels gives
     * 1800), aligned top-centre, and stores it in Layout_root. It returns null for other templates
     * or when building throws.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {
        if (id_Template == 4) {
            try {
                int widthvista = Utils.getWidthDevice(container.getContext());
                int heightvista = (int) (((double) Utils.getHeightDevice(container.getContext())) * 0.9d);
                Layout_root = (LinearLayout) Utils_componets_View.getView_MargenAlign(0, container.getContext(), widthvista, heightvista, 0, 0, 0, 0, Gravity.TOP | Gravity.CENTER);
                return Layout_root;
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds an alternative root that fills its parent with a white background. The empty click
     * listener makes the root clickable, so it consumes taps instead of letting them reach views
     * behind it.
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

    public void onDestroy() {
        super.onDestroy();
        try {
            // Drawables are released before the references are dropped. Layout_root is cleared
            // unconditionally, while net is cleared only when it still refers to this instance, so
            // a newer fragment's registration survives.
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_root = null;
            view = null;
            // The user view's static pager reference is also dropped, so it does not outlive this
            // screen.
            View_FragmentNewUser.view_pager_user_tab = null;
            if (net == this) {
                net = null;
            }
            System.gc();
        } catch (Exception e) {
        }
        System.gc();
    }

    public static void Cargar_Info_Template_SR1() {

    }
}
