/*
 * Builds a screen that shows the categories and items of one module, choosing its layout from the
 * establishment template (only 4 and 5 produce a view). onCreateView resets shared state, builds
 * the root container through CargarTemplate, reads the module, category, lobby item and voucher
 * ids from navigation parameters, and then starts one of two background tasks. Both tasks load the
 * module's categories and items and keep only categories that own at least one item
 * (checkElements). On completion they either add a generic list view to Layout_Fondo (template 4)
 * or fill a lobby container (template 5). All state sits in static fields shared by the fragment
 * and both tasks, so a task always reads whatever the latest onCreateView or CargarTemplate
 * stored.
 */
package smart.resortuno.template.Fragment_View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.template.SR1.Views_GenericMC;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.views.Utils_componets_View;

public class FragmentGenericMC extends Fragment implements TabButtonControl {
    /**
     * Loading spinner view; the category task's onPreExecute adds it to Layout_Fondo and its
     * onPostExecute removes it.
     */
    static View Loading;
    /**
     * Root container that both tasks append to; CargarTemplate sets it and onDestroy nulls it.
     */
    static LinearLayout Layout_Fondo;
    static String Name_titulo = null;
    static Context context;
    static View view;
    /**
     * Module, category and lobby item ids are set to -1 on every onCreateView, and stay -1 when
     * their navigation parameter is missing or cannot be parsed.
     */
    static int ID_Modulo = 0;
    static int ID_Category = 0;
    /**
     * Template id read from the establishment; CargarTemplate returns a null view for any value
     * other than 4 or 5.
     */
    static int id_Template = 1;
    static String Titulo_param = "";
    static String name_categoria = null;
    /**
     * Items of the current module; checkElements scans it, so it must be loaded before categories
     * are filtered.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<>();
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<>();
    static int id_item_lobby = -1;
    /**
     * Scratch list for the filtered categories; after a task runs, Obtener_Categorias_Modulo
     * refers to this same list object, which is why each task reassigns Obtener_Categorias_Modulo
     * before clearing this one.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<>();
    /**
     * Only the last-navigation-element branch reads a "voucher" parameter; otherwise it stays -1.
     */
    static int id_voucher = 0;

    /**
     * Releases drawables of the shared list view and then of the root view; an exception on the
     * list view is printed and does not stop the root view from being released.
     */
    public void onDestroy() {
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(Views_GenericMC.lista_generic_v2);
            FuncionesMemory.unbindDrawables(Views_GenericMC.lista_generic_v2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo = null;
        view = null;
        System.gc();
    }

    /**
     * The order matters: context and Titulo_param must be set before CargarTemplate, because
     * template 4 builds its background with context and writes the title to the nav bar. container
     * must be non-null, since its context is taken here.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Titulo_param = "";
        Name_titulo = null;
        name_categoria = null;
        context = container.getContext();
        try {
            // The empty catch keeps the title "" when there is no single navigation element or no
            // "titulo" parameter.
            Titulo_param = Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");
        } catch (Exception e1) {
        }
        Gestion_Nav_Bar.HideALLOnlyLeft();
        id_Template = TemplateType.getTemplateEstablishment();
        view = CargarTemplate(container, id_Template);
        // The ids are reset after the template is built, so values left from a previous screen
        // never reach the tasks started below.
        id_voucher = -1;
        ID_Category = -1;
        ID_Modulo = -1;
        id_item_lobby = -1;
        try {
            // A single navigation element is used first, then the last element. For example,
            // module=12 and category=-1 start the full load, while module=12 and category=3 look
            // up the name of category 3 and start the category task.
            Navegacion navegacion = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            if (navegacion != null) {
                ID_Modulo = Integer.valueOf(navegacion.Obtener_Parametro("module")).intValue();
                if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                    String tx_home_menu = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                    if (Utils.checkStr(tx_home_menu)) {
                        Gestion_Nav_Bar.ChangeTextNavBar(tx_home_menu);
                    }
                }
                try {
                    id_item_lobby = Integer.valueOf(navegacion.Obtener_Parametro("item_lobby")).intValue();
                } catch (Exception e) {
                }
                try {
                    // A missing or unparsable "category" throws, and the catch below falls back to
                    // the full module load.
                    ID_Category = Integer.valueOf(navegacion.Obtener_Parametro("category")).intValue();
                    if (ID_Category == -1) {
                        TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[0]));
                    } else {
                        String categoria = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo, ID_Category, context);
                        String nombre_modulo = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                        Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "1 n1: " + nombre_modulo + " n2: " + categoria);
                        AnalyticsUtils.setScreenAnalytics(nombre_modulo + " - Category", context, true);
                        TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(new String[]{String.valueOf(ID_Category), categoria}));
                    }
                } catch (Exception e2) {
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[0]));
                }
            } else if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                // In this branch the category name comes from the "name" parameter instead of a
                // lookup, and the voucher id is read as well.
                Navegacion ultima = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                ID_Modulo = Integer.valueOf(ultima.Obtener_Parametro("module")).intValue();
                try {
                    id_item_lobby = Integer.valueOf(ultima.Obtener_Parametro("item_lobby")).intValue();
                } catch (Exception e4) {
                }
                if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
                    String tx_home_menu2 = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                    if (Utils.checkStr(tx_home_menu2)) {
                        Gestion_Nav_Bar.ChangeTextNavBar(tx_home_menu2);
                    }
                }
                try {
                    id_voucher = Integer.valueOf(ultima.Obtener_Parametro("voucher")).intValue();
                } catch (Exception e5) {
                }
                // Unlike the single-element branch, this parse has no local catch, so a bad
                // "category" value falls through to the outer catch and the full load.
                ID_Category = Integer.valueOf(ultima.Obtener_Parametro("category")).intValue();
                name_categoria = ultima.Obtener_Parametro("name");
                String nombre_modulo2 = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "3 n1: " + nombre_modulo2 + " n2: " + name_categoria);
                AnalyticsUtils.setScreenAnalytics(nombre_modulo2 + " - Category", context, true);
                TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(new String[]{String.valueOf(ID_Category), name_categoria}));
            } else {
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute(new String[0]));
            }
        } catch (Exception e6) {
            // Fallback for any failure above, including a bad "module" value; it still loads the
            // whole module.
            new CargandoInfoSegundoPlano().execute(new String[0]);
            e6.printStackTrace();
        }
        return view;
    }

    /**
     * Steps navigation back one view through Almacen_Navegacion.
     */
    public void backTabButtonAction() {
        Logger.debugSR1_Basic("back", "onkeydown backTabButtonAction generic mc");
        Almacen_Navegacion.Back_Navegation_View();
    }

    public void nextTabButtonAction() {
        if (id_Template != 4) {
        }
    }

    /**
     * Static, so it writes the shared view and Layout_Fondo directly; the value it returns is also
     * the fragment's root view.
     */
    public static View CargarTemplate(ViewGroup container, int id_template) {
        view = null;
        // Template 4 builds a full-size white background and sets up the nav bar with the home
        // button, logo, back manager and title. The logo is loaded again when the title is empty
        // or when setting it throws, for example on a null title.
        if (id_template == 4) {
            Gestion_Nav_Bar.loadNavBarHomeButton();
            Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, -1, -1, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0);
            Layout_Fondo.setBackgroundColor(Color.WHITE);
            Gestion_Nav_Bar.LoadLogoApp();
            NavegacionMenuManager.setBackTabNuevoManager();
            try {
                Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                if (Titulo_param.equals("")) {
                    Gestion_Nav_Bar.LoadLogoApp();
                }
            } catch (Exception e) {
                Gestion_Nav_Bar.LoadLogoApp();
            }
            view = Layout_Fondo;
        } else if (id_template == 5) {
            try {
                Layout_Fondo = new LinearLayout(container.getContext());
                view = Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container, Layout_Fondo);
            } catch (Exception e2) {
            }
        }
        return view;
    }

    /**
     * Non-static inner task that loads the whole module without a spinner and decides in
     * onPostExecute what to show from the counts it loaded.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
        public CargandoInfoSegundoPlano() {
        }

        protected void onPreExecute() {
            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + FragmentGenericMC.ID_Modulo, "");
        }

        /**
         * Example: categories 1, 2 and 3 with items only in categories 1 and 3 leave the filtered
         * list as [1, 3]. Categories without items never reach the views.
         */
        protected Boolean doInBackground(String... params) {
            FragmentGenericMC.Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(FragmentGenericMC.ID_Modulo, FragmentGenericMC.context);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + FragmentGenericMC.Obtener_Categorias_Modulo.size(), "");
            FragmentGenericMC.Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(FragmentGenericMC.ID_Modulo, FragmentGenericMC.context, null, null);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + FragmentGenericMC.Obtener_Todos_Item_Modulo.size(), "");
            // Obtener_Categorias_Modulo was reassigned just above, so clearing the scratch list
            // here does not empty the list being filtered.
            FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro.clear();
            int i = 0;
            while (i < FragmentGenericMC.Obtener_Categorias_Modulo.size()) {
                Categories_Modulo cat = FragmentGenericMC.Obtener_Categorias_Modulo.get(i);
                if (FragmentGenericMC.checkElements(cat.getid_categoria())) {
                    FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro.add(cat);
                }
                i++;
            }
            FragmentGenericMC.Obtener_Categorias_Modulo.clear();
            FragmentGenericMC.Obtener_Categorias_Modulo = FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro;
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + FragmentGenericMC.Obtener_Categorias_Modulo.size(), "");
            return true;
        }

        /**
         * For template 4: more than one category shows the list. At most one category with exactly
         * one item opens that item's detail directly, passing the category name only when exactly
         * one category exists. Otherwise more than one item shows the list. With no category and
         * no item, nothing is added. Any exception is swallowed.
         */
        protected void onPostExecute(Boolean result) {
            String name_condicional = "";
            try {
                if (FragmentGenericMC.id_Template == 4) {
                    if (FragmentGenericMC.Obtener_Categorias_Modulo.size() > 1) {
                        FragmentGenericMC.Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(FragmentGenericMC.context, FragmentGenericMC.Obtener_Categorias_Modulo, FragmentGenericMC.Obtener_Todos_Item_Modulo, FragmentGenericMC.id_voucher, FragmentGenericMC.id_Template, FragmentGenericMC.ID_Category, FragmentGenericMC.ID_Modulo));
                    } else if (FragmentGenericMC.Obtener_Categorias_Modulo.size() <= 1 && FragmentGenericMC.Obtener_Todos_Item_Modulo.size() == 1) {
                        try {
                            // name_condicional stays "" when there is no category, so the detail
                            // opens without a category name.
                            if (FragmentGenericMC.Obtener_Categorias_Modulo != null && FragmentGenericMC.Obtener_Categorias_Modulo.size() == 1) {
                                name_condicional = FragmentGenericMC.Obtener_Categorias_Modulo.get(0).getName_category();
                            }
                        } catch (Exception e) {
                        }
                        Function_GenericMC.load_generic_detail(FragmentGenericMC.ID_Modulo, FragmentGenericMC.Obtener_Todos_Item_Modulo.get(0).getid_Item(), FragmentGenericMC.id_voucher, 1, name_condicional, true, FragmentGenericMC.id_Template);
                    } else if (FragmentGenericMC.Obtener_Todos_Item_Modulo.size() > 1) {
                        FragmentGenericMC.Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(FragmentGenericMC.context, FragmentGenericMC.Obtener_Categorias_Modulo, FragmentGenericMC.Obtener_Todos_Item_Modulo, FragmentGenericMC.id_voucher, FragmentGenericMC.id_Template, FragmentGenericMC.ID_Category, FragmentGenericMC.ID_Modulo));
                    }
                } else if (FragmentGenericMC.id_Template == 5) {
                    ((Activity) FragmentGenericMC.context).runOnUiThread(new Runnable() {
                        public void run() {
                            Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(FragmentGenericMC.context, FragmentGenericMC.Layout_Fondo, FragmentGenericMC.ID_Modulo, FragmentGenericMC.id_item_lobby, FragmentGenericMC.Obtener_Todos_Item_Modulo, FragmentGenericMC.Obtener_Categorias_Modulo);
                        }
                    });
                }
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Static nested task for the category path; it shows a spinner while loading and always ends
     * in the list or lobby view.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {
        public CargandoInfoSegundoPlano_2_VIEW() {
        }

        protected void onPreExecute() {
            try {
                // The spinner is full device width and 90% of its height, for example 1080 by 2000
                // pixels gives 1080 by 1800.
                FragmentGenericMC.Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(FragmentGenericMC.context), (int) (((double) Utils.getHeightDevice(FragmentGenericMC.context)) * 0.9d));
                FragmentGenericMC.Layout_Fondo.addView(FragmentGenericMC.Loading);
            } catch (Exception e) {
            }
        }

        /**
         * Same load and filter as the full task but inside a try; a failure part-way leaves the
         * lists as far as they got and still returns true.
         */
        protected Boolean doInBackground(String... params) {
            try {
                FragmentGenericMC.Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(FragmentGenericMC.ID_Modulo, FragmentGenericMC.context);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + FragmentGenericMC.Obtener_Categorias_Modulo.size(), "");
                FragmentGenericMC.Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(FragmentGenericMC.ID_Modulo, FragmentGenericMC.context, null, null);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + FragmentGenericMC.Obtener_Todos_Item_Modulo.size(), "");
                FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro.clear();
                int i = 0;
                while (i < FragmentGenericMC.Obtener_Categorias_Modulo.size()) {
                    Categories_Modulo cat = FragmentGenericMC.Obtener_Categorias_Modulo.get(i);
                    if (FragmentGenericMC.checkElements(cat.getid_categoria())) {
                        FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro.add(cat);
                    }
                    i++;
                }
                FragmentGenericMC.Obtener_Categorias_Modulo.clear();
                FragmentGenericMC.Obtener_Categorias_Modulo = FragmentGenericMC.Obtener_Categorias_ModuloAuxFiltro;
            } catch (Exception e) {
            }
            return true;
        }

        /**
         * The spinner removal is posted before the content view, so the content is added after the
         * spinner is gone.
         */
        protected void onPostExecute(Boolean result) {
            ((Activity) FragmentGenericMC.context).runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        FragmentGenericMC.Layout_Fondo.removeView(FragmentGenericMC.Loading);
                    } catch (Exception e) {
                    }
                }
            });
            // Unlike the full task, template 4 here always adds the list view whatever the
            // category and item counts, passing ID_Category along.
            if (FragmentGenericMC.id_Template == 4) {
                ((Activity) FragmentGenericMC.context).runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            FragmentGenericMC.Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(FragmentGenericMC.context, FragmentGenericMC.Obtener_Categorias_Modulo, FragmentGenericMC.Obtener_Todos_Item_Modulo, FragmentGenericMC.id_voucher, FragmentGenericMC.id_Template, FragmentGenericMC.ID_Category, FragmentGenericMC.ID_Modulo));
                        } catch (Exception e) {
                        }
                    }
                });
            } else if (FragmentGenericMC.id_Template == 5) {
                try {
                    Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(FragmentGenericMC.context, FragmentGenericMC.Layout_Fondo, FragmentGenericMC.ID_Modulo, FragmentGenericMC.id_item_lobby, FragmentGenericMC.Obtener_Todos_Item_Modulo, FragmentGenericMC.Obtener_Categorias_Modulo);
                } catch (Exception e2) {
                }
            }
        }
    }

    /**
     * Linear scan of the loaded items, so filtering costs categories times items. For example,
     * items in categories [1, 1, 3] give true for 1 and 3 and false for 2. It returns false when
     * no items are loaded.
     */
    public static boolean checkElements(int id_category) {
        for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
            if (Obtener_Todos_Item_Modulo.get(i).getid_Categoria() == id_category) {
                return true;
            }
        }
        return false;
    }
}
