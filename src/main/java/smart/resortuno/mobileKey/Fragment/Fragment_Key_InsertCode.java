/*
 * Sets up the SMS code screen as a full-size white layout built in code rather than inflated.
 * onCreateView reads the establishment's template id, builds the root for it and titles the nav
 * bar from a string key. It then starts a background task whose main-thread callback loads the
 * template content. The root layout, template id and Context sit in static fields shared by every
 * instance, so a newer instance overwrites them.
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

/*Pantalla de introducción de codigo de SMS*/
public class Fragment_Key_InsertCode extends Fragment implements TabButtonControl, FragmentControl {

    /**
     * Set by Cargar_Template_SR1; onDestroy compares it by identity with this instance's view.
     */
    static LinearLayout Layout_root;

    /**
     * Read in onCreateView and checked again in onPostExecute; only the value 4 yields a layout.
     */
    static int id_Template;

    static Context context;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        // For any id other than 4 CargarTemplate returns null, so this fragment supplies no view.
        View rootView = CargarTemplate(container, id_Template);
        view = rootView;
        // Assigned before the title lookup below, which passes this context to Obtener_String_Key.
        context = container.getContext();

        /***********************************************************************************************/
        /*Gestionamos el nav bar*/
        Gestion_Nav_Bar.HideALLOnlyLeft();
        Gestion_Nav_Bar.ChangeTextNavBar(Funciones_Utilidades.Obtener_String_Key(context, "DK_SMS_CODE_TITLE"));
        NavegacionMenuManager.setBackTabNuevoManager();
        /***********************************************************************************************/

        try {
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
            }
            // Started after the template is built, so Layout_root already exists when
            // onPostExecute runs on the main thread.
            new CargandoInfoSegundoPlano().execute();

        } catch (Exception e) {
            // A failure here is only printed, and the built view is still returned.
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static root stops it keeping the view and its Context alive after
        // destroy, unless a newer instance has set them again.
        if (Layout_root == view) {
            Layout_root = null;
            context = null;
        }
        // Cleanup errors are swallowed so onDestroy completes once super.onDestroy has run.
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
            // Reads the static id at callback time, so a newer instance that changed it decides
            // whether content loads.
            if (id_Template == 4){
                Cargar_Info_Template_SR1();
            }
        }

        @Override
        protected Boolean doInBackground(Integer... integers) {
            // No background work runs; returning true just hands control to onPostExecute on the
            // main thread.
            return true;
        }
    }

    /*ESTATICOS*/
    //Cargamos un Template en funcion de su id
    public static View CargarTemplate(ViewGroup container, int idTemplate) {
        View template = null;
        switch (idTemplate) {
            case 4:
                template = Cargar_Template_SR1(container);
                break;
        }
        return template;
    }

    public static View Cargar_Template_SR1(ViewGroup container) {
        // This local shadows the static context, so building a template never changes the static
        // field.
        Context context = container.getContext();
        // Each call replaces the static root, so the most recently built fragment owns it.
        Layout_root = new LinearLayout(context);
        LinearLayout.LayoutParams LinearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_root.setLayoutParams(LinearLayoutParams);
        Layout_root.setBackgroundColor(Color.WHITE);
        // Registering a listener makes the root clickable, so taps on the page are consumed
        // instead of reaching views behind it.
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
