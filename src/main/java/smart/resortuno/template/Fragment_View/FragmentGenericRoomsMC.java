/*
 * Builds a module screen that lists categories and items, using one of two templates (4 or 5).
 * onCreateView reads parameters from the navigation store, sets the shared static IDs and builds
 * the base layout through CargarTemplate. It then starts one of two background tasks. Each task
 * loads the module's categories and items, drops categories that have no items (via checkElements)
 * and, once finished, adds the content into Layout_Fondo. All state lives in static fields shared
 * by the fragment, both tasks and checkElements, so context and Titulo_param must be set before
 * CargarTemplate runs.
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

public class FragmentGenericRoomsMC extends Fragment implements TabButtonControl {

    /**
     * Root container returned by the template; both tasks add their loading overlay and content
     * into it, and onDestroy sets it to null so late callbacks can detect that the screen is gone.
     */
    static LinearLayout Layout_Fondo;

    static String Name_titulo;

    static View Loading;

    /**
     * Items of the current module; checkElements scans this list, so it must be filled before the
     * categories are filtered.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
    /**
     * Reused buffer for the filtered categories; after a background load,
     * Obtener_Categorias_Modulo refers to this same list object.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();

    static View view;

    static Context context;

    /**
     * Only 4 and 5 have branches in CargarTemplate and in both tasks; any other value yields a
     * null view and no content.
     */
    static int id_Template = 1;

    /**
     * Reset to -1 in each onCreateView, where -1 means the navigation did not supply the value.
     */
    static int ID_Modulo = 0, ID_Category = 0, id_item_lobby = -1;
    static String Titulo_param = "";
    static String name_categoria = null;
    static int id_voucher = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Kept in its own try so that a failure on the shared generic list view does not stop this
        // fragment's own view from being released below.
        try {
            FuncionesMemory.nullViewDrawablesRecursive(Views_GenericMC.lista_generic_v2);
            FuncionesMemory.unbindDrawables(Views_GenericMC.lista_generic_v2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        // With this null, a pending template 4 callback in either task sees null and skips adding
        // views.
        Layout_Fondo = null;
        view = null;

        System.gc();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // These are static and outlive the previous instance, so they are cleared before each
        // build.
        Titulo_param = "";
        Name_titulo = null;
        name_categoria = null;
        // Must be set before CargarTemplate, which uses it to build the template 4 layout.
        context = container.getContext();

        try {
            // If the lookup returns null or lacks the parameter, the exception is swallowed and
            // the title stays empty, which makes CargarTemplate show the app logo.
            Titulo_param = Almacen_Navegacion.getNavegacionSiSoloUnElemento().Obtener_Parametro("titulo");
        } catch (Exception e) {
        }

        Gestion_Nav_Bar.HideALLOnlyLeft();

        id_Template = TemplateType.getTemplateEstablishment();
        View view = CargarTemplate(container, id_Template);

        // Reset after the template is built; the navigation parsing below fills in whichever
        // values are present.
        id_voucher = -1;
        ID_Category = -1;
        ID_Modulo = -1;
        id_item_lobby = -1;

        Navegacion navegacion;
        int Module_Selected;
        try {
            navegacion = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            // Fallback to the last navigation element. This path takes the category name directly
            // from the "name" parameter, while the path below looks the name up by module and
            // category ids.
            if (navegacion == null) {//no hay solo un elemento
                if (Almacen_Navegacion.Obtener_Ultimo_Elemento() != null) {
                    navegacion = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    // Integer.valueOf throws NumberFormatException when "module" is missing or not
                    // numeric; the outer catch then starts the plain task.
                    Module_Selected = Integer.valueOf(navegacion.Obtener_Parametro("module"));

                    try {
                        // Optional parameter; on failure id_item_lobby keeps its -1.
                        id_item_lobby = Integer.valueOf(navegacion.Obtener_Parametro("item_lobby"));
                    } catch (Exception e) {
                    }

                    ID_Modulo = Module_Selected;

                    // The nav bar text is replaced with the module's name only when the
                    // configuration flag is set and the template is 4.
                    if (Clase_Configuracion.navbar_tx_cambiados) {
                        if (id_Template == 4) {
                            String custom_module_name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                            if (Utils.checkStr(custom_module_name))
                                Gestion_Nav_Bar.ChangeTextNavBar(custom_module_name);
                        }
                    }

                    try {
                        id_voucher = Integer.valueOf(navegacion.Obtener_Parametro("voucher"));
                    } catch (Exception e) {
                    }

                    // Required on this path: if "category" is missing, control jumps to the outer
                    // catch with ID_Modulo already set, so the plain task loads that module
                    // without a category.
                    int Category_Selected = Integer.valueOf(navegacion.Obtener_Parametro("category"));
                    ID_Category = Category_Selected;
                    String Name_category_selected = navegacion.Obtener_Parametro("name");
                    name_categoria = Name_category_selected;

                    //escogio una categoria
                    String Title_Module = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                    String Title_Category = Name_category_selected;
                    Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "3 n1: " + Title_Module + " n2: " + Title_Category);
                    AnalyticsUtils.setScreenAnalytics(Title_Module + " - Category", context, true);

                    TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(Category_Selected), Name_category_selected));
                    return view;
                }
                //no hay ultimo elemento
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                return view;
            }

            // Path for when the first lookup returned an element; a parse failure here also ends
            // in the catch below.
            Module_Selected = Integer.valueOf(navegacion.Obtener_Parametro("module"));
            ID_Modulo = Module_Selected;

            if (Clase_Configuracion.navbar_tx_cambiados) {
                if (id_Template == 4) {
                    String custom_module_name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                    if (Utils.checkStr(custom_module_name))
                        Gestion_Nav_Bar.ChangeTextNavBar(custom_module_name);
                }
            }
        } catch (Exception e) {
            // Any failure while reading the module falls back to the plain task, using whatever
            // ID_Modulo held at that point.
            new CargandoInfoSegundoPlano().execute();
            e.printStackTrace();
            return view;
        }

        try {
            id_item_lobby = Integer.valueOf(navegacion.Obtener_Parametro("item_lobby"));
        } catch (Exception e) {
        }

        try {
            // A value of -1 means no category was chosen; the plain task then decides between a
            // list and a single detail.
            int Category_Selected = Integer.valueOf(navegacion.Obtener_Parametro("category"));
            if (Category_Selected != -1) {
                //escogio una categoria
                ID_Category = Category_Selected;
                // The title comes from the ids, for example module 3 with category 7 gives the
                // stored name of category 7 in module 3.
                String Title_Category = Funciones_Utilidades.Obtener_Category_Name_Ids(Module_Selected, Category_Selected, context);
                String Title_Module = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo, context);
                Logger.debugSR1_Basic("NAVBAR_NAVIGATION", "1 n1: " + Title_Module + " n2: " + Title_Category);
                AnalyticsUtils.setScreenAnalytics(Title_Module + " - Category", context, true);

                TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(Category_Selected), Title_Category));
                return view;
            }
            TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
            return view;
        } catch (Exception e) {
            // Reached when "category" is missing or a lookup throws; the nested catch starts the
            // task directly if TaskHelper itself fails.
            try {
                TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                return view;
            } catch (Exception e2) {
                new CargandoInfoSegundoPlano().execute();
                e2.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void backTabButtonAction() {
        // Back navigation is handled entirely by the navigation store.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
        // For every template value this does nothing, since case 4 is empty.
        switch (id_Template) {
            case 4: {

            }
            break;
        }
    }

    /**
     * Builds the base view and stores it in the static view field as well as returning it.
     * Template 4 uses a white layout and sets up the nav bar; template 5 hands a fresh layout to
     * the lobby loader. Any other id returns null.
     */
    static public View CargarTemplate(ViewGroup container, int id_Template) {

        view = null;

        switch (id_Template) {


            case 4:
                Gestion_Nav_Bar.loadNavBarHomeButton();
                Layout_Fondo = (LinearLayout) Utils_componets_View.getView_Key_MargenFull(0, context, -1, -1, "MAIN_BACKGROUND_MEETME_CHATV2_IMAGE", 5, 0, 0, 0, 0);
                Layout_Fondo.setBackgroundColor(Color.WHITE);
                Gestion_Nav_Bar.LoadLogoApp();
                NavegacionMenuManager.setBackTabNuevoManager();

                try {
                    // An empty title shows the logo instead, and a null title (which throws on
                    // equals) falls back to the logo too.
                    Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                    if (Titulo_param.equals(""))
                        Gestion_Nav_Bar.LoadLogoApp();
                } catch (Exception e) {
                    Gestion_Nav_Bar.LoadLogoApp();
                }

                view = Layout_Fondo;

                break;


            case 5:
                try {
                    // Layout_Fondo is assigned before the loader runs, so the tasks can still add
                    // into it if the loader throws and view stays null.
                    Layout_Fondo = new LinearLayout(container.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container, Layout_Fondo);
                } catch (Exception e) {

                }
                break;
        }

        return view;
    }

    /**
     * Used when a category was chosen; the chosen category reaches the view through the static
     * ID_Category. Shows a loading overlay while the module data loads.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            try {
                // The overlay spans the full width and 90% of the height, for example 1080x2000
                // gives 1080x1800; a failure here only means no overlay.
                Loading = Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.9));
                Layout_Fondo.addView(Loading);
            } catch (Exception e) {
            }
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Layout_Fondo.removeView(Loading);
                    } catch (Exception e) {
                    }
                }
            });

            switch (id_Template) {

                case 4: {
                    ((Activity) context).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            if (Layout_Fondo == null)
                                return;
                            // Unlike the plain task, this always adds the list view whatever the
                            // category and item counts.
                            Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, FragmentGenericRoomsMC.id_Template, ID_Category, ID_Modulo));
                        }
                    });
                }
                break;

                case 5:
                    try {
                        Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
                    } catch (Exception e) {
                    }
                    break;
            }
        }

        @Override
        protected Boolean doInBackground(String... param) {
            try {
                Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");
                Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);
                Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + Obtener_Todos_Item_Modulo.size(), "");

                // The buffer is reused across runs, so it is emptied before being refilled.
                Obtener_Categorias_ModuloAuxFiltro.clear();

                for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                    Categories_Modulo item = Obtener_Categorias_Modulo.get(i);
                    if (checkElements(item.getid_categoria())) {
                        //si existe elementos
                        Obtener_Categorias_ModuloAuxFiltro.add(item);
                    }
                }

                // The fetched list is emptied and the field is pointed at the filtered buffer.
                Obtener_Categorias_Modulo.clear();
                Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;

            } catch (Exception e1) {
            }
            return true;
        }
    }

    /**
     * Used when no category was chosen. It shows no loading overlay, and in template 4 it picks
     * the screen from the filtered counts.
     */
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            Logger.debugSR1_Full("testin app3", "modulo generico en segundo plano" + ID_Modulo, "");
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            switch (id_Template) {

                case 4: {

                    if (Layout_Fondo == null)
                        break;

                    String category_name_auxtext = "";

                    // More than one category with items gives the category list.
                    if (Obtener_Categorias_Modulo.size() > 1) {
                        Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, FragmentGenericRoomsMC.id_Template, ID_Category, ID_Modulo));
                    } else if (Obtener_Categorias_Modulo.size() <= 1) {
                        // With at most one category, exactly one item opens that item's detail
                        // directly, using the sole category's name or "" if there is none. Zero
                        // items adds nothing.
                        if (Obtener_Todos_Item_Modulo.size() == 1) {
                            try {
                                if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() == 1) {
                                    category_name_auxtext = Obtener_Categorias_Modulo.get(0).getName_category();
                                }
                            } catch (Exception e) {
                            }
                            Function_GenericMC.load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(0).getid_Item(),
                                    id_voucher, 1, category_name_auxtext, true, id_Template);
                        } else if (Obtener_Todos_Item_Modulo.size() > 1) {
                            Layout_Fondo.addView(Views_GenericMC.GetViewGeneric_V2(context, Obtener_Categorias_Modulo, Obtener_Todos_Item_Modulo, id_voucher, FragmentGenericRoomsMC.id_Template, ID_Category, ID_Modulo));
                        }
                    }

                }
                break;

                case 5:

                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                // Template 5 fills the lobby container with the same data,
                                // whichever task ran.
                                Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);
                            }
                        });
                    } catch (Exception e) {
                    }

                    break;
            }
        }

        @Override
        protected Boolean doInBackground(String... param) {
            Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo, context);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");

            Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo, context, null, null);
            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Todos_Item_Modulo: size: " + Obtener_Todos_Item_Modulo.size(), "");

            Obtener_Categorias_ModuloAuxFiltro.clear();

            for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                Categories_Modulo item = Obtener_Categorias_Modulo.get(i);
                if (checkElements(item.getid_categoria())) {
                    //si existe elementos
                    Obtener_Categorias_ModuloAuxFiltro.add(item);
                }
            }

            Obtener_Categorias_Modulo.clear();
            Obtener_Categorias_Modulo = Obtener_Categorias_ModuloAuxFiltro;

            Logger.debugSR1_Full("Obtener_Todos_Item_Modulo", "Obtener_Categorias_Modulo: size: " + Obtener_Categorias_Modulo.size(), "");
            return true;
        }
    }


    /**
     * Linear scan that returns true at the first item in the given category. If the item list is
     * empty it returns false, so filtering drops every category. Each filtering pass costs about
     * categories times items comparisons.
     */
    public static boolean checkElements(int id_categoria) {

        for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
            if (Obtener_Todos_Item_Modulo.get(i).getid_Categoria() == id_categoria) {
                return true;
            }
        }

        return false;
    }
}
