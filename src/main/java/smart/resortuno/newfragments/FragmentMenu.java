/*
 * Shows the first-level menu as a lobby view. onCreateView builds an empty container through
 * CargarTemplate and stores the context. When the navigation store has a last element, it runs a
 * background task that loads the first-level menu items into the static array_items. For template
 * 5, onPostExecute then hands those items and Layout_Fondo to Gestion_View_Lobby for rendering.
 * Every step shares static fields, which onDestroy clears.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;

public class FragmentMenu extends Fragment implements TabButtonControl, FragmentControl {

    static int id_Template = 1;

    /**
     * First-level menu items loaded by the background task and rendered into Layout_Fondo.
     */
    static ArrayList<MenuItem> array_items;
    static View view;
    static Context context;
    /**
     * Container that Gestion_View_Lobby fills, created only for template 5.
     */
    static LinearLayout Layout_Fondo;


    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        try {
            id_Template = TemplateType.getTemplateEstablishment();
            NavegacionMenuManager.setBackTabNuevoManager();
            // Builds the empty lobby before context is set. CargarTemplate takes its context from
            // the container instead.
            CargarTemplate(container, id_Template);
            context = container.getContext();
        } catch (Exception e) {


        }

        try {
            // The menu is only loaded when navigation has a last element. Otherwise the empty
            // template view is returned.
            if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                Almacen_Navegacion.Obtener_Ultimo_Elemento();
                // TaskHelper receives the task without it having been started here.
                TaskHelper.execute(new CargandoInfoSegundoPlano());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    public void onDestroy() {
        try {
            Logger.debugSR1_Full("MEMORY_LOBBY", "oooooooooo***************************************************onDestroy FragmentMenu", "");

            // Releases drawables and clears every static field before super.onDestroy. Errors are
            // swallowed.
            FuncionesMemory.nullViewDrawablesRecursive(view);

            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            array_items = null;
            context = null;
            System.gc();

        } catch (Exception e) {

        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    public void nextTabButtonAction() {
    }

    public void optionTabButtonAction(String name1, int tipo) {
    }

    public void backTabButtonAction() {
        try {
            Almacen_Navegacion.Back_Navegation_View();

        } catch (Exception e) {

        }

    }

    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {

        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {
        }

        protected Boolean doInBackground(Integer... params) {

            try {
                // If loading fails, array_items keeps its previous value, possibly null.
                array_items = MenuManager.consigue_MenuItemsPrimerNivel();
            } catch (Exception e) {

            }

            return true;

        }

        @SuppressWarnings("AccessStaticViaInstance")
        @Override
        protected void onPostExecute(Boolean result) {

            // Only template 5 has a Layout_Fondo to fill. Failures, including a null context after
            // destroy, are swallowed.
            if (id_Template == 5) {
                try {
                    ((Activity) (context)).runOnUiThread(new Runnable() {
                        public void run() {
                            Gestion_View_Lobby.Load_View_Lobby_Menu_Container_Info(context, Layout_Fondo, array_items);
                        }
                    });

                } catch (Exception e) {

                }
            }
        }


    }


    /**
     * Template 4 builds nothing. Template 5 creates Layout_Fondo and the lobby view. Any other id
     * returns the current static view unchanged.
     */
    public static View CargarTemplate(ViewGroup container, int id_Template) {

        switch (id_Template) {

            case 4: {
                break;
            }
            case 5: {
                try {
                    Layout_Fondo = new LinearLayout(container.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Menu_Template(container, Layout_Fondo);
                } catch (Exception e) {

                }
                break;
            }


        }
        return view;
    }


}
