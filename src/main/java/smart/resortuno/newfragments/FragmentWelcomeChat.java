/*
 * Shows the welcome chat screen. The establishment's template type is read on each view creation,
 * and the chat view is built only for type 4. The navigation bar is set to show just its left
 * control, with the localized front-page chat title. The back button returns to the previous entry
 * in the navigation store, and on destroy the view's drawables are released; the network callbacks
 * and the background task have empty bodies.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceBooking;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.template.SR1.View_Chat;
import smart.resortuno.templates.TemplateType;

public class FragmentWelcomeChat extends Fragment implements TabButtonControl, FragmentControl, NetworkInterfaceBooking, NetworkInterface {

    /**
     * Static, so it holds the context of the most recently created instance until onDestroy clears
     * it.
     */
    static Context context;
    static int id_Template;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);
        context = container.getContext();
        
        try {            
            Gestion_Nav_Bar.HideALLOnlyLeft();
            // The title text is looked up by key; any failure while setting up the bar is caught
            // so the view is still returned.
            Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "FRONTPAGE_CHAT"));
            NavegacionMenuManager.setBackTabNuevoManager();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
                                
        return view;
    }

    @Override
    public void optionTabButtonAction(String optionString, int optionNumber) {

    }

    @Override
    public void backTabButtonAction() {
        // Exceptions from the navigation store are not caught here.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    /**
     * Returns null unless id_Template is 4, or when building the chat view throws; the view spans
     * the device width and 90% of its height, e.g. 1080 by 1728 on a 1080x1920 screen.
     */
    public static View CargarTemplate(ViewGroup view, int id_Template) {
        View viewReturn = null;
        if (id_Template == 4) {
            try {
                View Welcome=View_Chat.getWelcomeChat(view.getContext(), Utils.getWidthDevice(view.getContext()), (int) (Utils.getHeightDevice(view.getContext())*0.9));
                viewReturn=Welcome;                
            } catch (Exception ex) {
            }
        }
        return viewReturn;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static context before the view's resources are released.
        context = null;
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view=null;
            System.gc();
        } catch (Exception ex) {
        }
        System.gc();
    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        View Loading;

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected Boolean doInBackground(Integer... strings) {

            return true;
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Boolean response) {

        }
    }

    @Override
    public void onResponseBooking(int respuesta, String mensaje_respuesta, int codigo_request, int idrequest, int element) {

    }

    @Override
    public void onResponse(int respuesta, String mensaje_respuesta, int codigo_request) {

    }
}
