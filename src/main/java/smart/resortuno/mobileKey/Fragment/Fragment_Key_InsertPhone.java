/*
 * Sets up the phone-selection screen as a white, full-size layout created in code. onCreateView
 * stores the establishment's template id, builds the matching root and sets the nav bar title from
 * a string key. It then runs a background task whose main-thread callback loads content for
 * template 4. The layout root, template id and Context are static and shared by all instances, so
 * each new instance replaces them.
 */
package smart.resortuno.mobileKey.Fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentControl;
import smart.resortuno.templates.TemplateType;

public class Fragment_Key_InsertPhone extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Assigned by Cargar_Template_SR1 and compared by identity with this instance's view in
     * onDestroy.
     */
    static LinearLayout Layout_root;

    /**
     * Stored on creation and read again when the task finishes; only 4 builds a layout.
     */
    static int id_Template;

    static Context context;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // Any template id other than 4 yields null here, leaving the fragment without a view.
        View rootView = CargarTemplate(container, id_Template);
        view = rootView;
        // Must be set before the nav bar title lookup, which reads the string through this
        // context.
        context = container.getContext();

        /***********************************************************************************************/
        /*Gestionamos el nav bar*/
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_PHONE_SELECTOR_TITLE"));
        NavegacionMenuManager.setBackTabNuevoManager();

        /***********************************************************************************************/

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
            }
            // Runs after the template exists, so the info-loading step finds Layout_root already
            // built.
            new CargandoInfoSegundoPlano().execute();

        } catch (Exception e) {
            // Errors are printed only; rootView is returned regardless.
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the static root and Context keeps them from holding the view and its
        // activity after destroy, unless a newer instance has set them again.
        if (Layout_root == view) {
            Layout_root = null;
            context = null;
        }
        // Exceptions during cleanup are ignored so destroying the fragment never fails here.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            view = null;
            view = null;
            System.gc();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {

    }

    @Override
    public void optionTabButtonAction(String action, int idButton) {

    }

    /*PRIVADOS*/
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(final Boolean s) {
            // Uses the static id as it stands when the callback fires, which another instance may
            // have changed.
            if (id_Template == 4){
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // Does no work off the main thread; the fixed true result only triggers onPostExecute.
            return true;
        }
    }

    /*ESTATICOS*/
    //Cargamos un Template en funcion de su id
    public static View CargarTemplate(ViewGroup container, int idTemplate) {
        View template = null;
        // Unmatched ids fall through with template still null.
        switch (idTemplate) {
            case 4:
                template = Cargar_Template_SR1(container);
                break;
        }
        return template;
    }

    public static View Cargar_Template_SR1(ViewGroup container) {
        // Shadows the static field, so the static context is set only by onCreateView.
        Context context = container.getContext();
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams LinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(LinearLayoutParams);
        Layout_root.setBackgroundColor(Color.WHITE);
        // A listener makes the root clickable, so it absorbs taps rather than passing them to
        // views underneath.
        Layout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return Layout_root;
    }

    public static void Cargar_Info_Template_SR1(){

    }
}
