/*
 * Builds a module's listing screen as a Fragment, in one of three layouts picked by the template
 * id from TemplateType (4, 5 or 7), then loads that module's categories and items in the
 * background and fills the list with tappable rows. The builders, row factories and AsyncTasks
 * share state only through static fields: the current views, the loaded lists, the module,
 * category, voucher and lobby ids, and two flags. onCreateView must run first; it resets those
 * fields, builds the template, reads navigation parameters and starts either the whole-module
 * loader or the single-category loader. Each loader's onPostExecute attaches the header and list
 * containers to Layout_Fondo and calls the matching Cargar_Info_Template_* method, which queues
 * one Obtener_Fila call per entry. Row taps push a Navegacion entry and show another fragment, and
 * onDestroy releases this instance's views.
 */
package smart.resortuno.newfragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONArray;

import smart.resortuno.alertas.Loading_Layout_Inside;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.analytics.Gestion_Eventos;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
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
import smart.resortuno.templates.TemplateType;

public class FragmentGeneric extends Fragment implements TabButtonControl{

    /**
     * Items loaded by the background tasks, either for the whole module or for one category. Row
     * builders index it by row position, so a row's item_id is only valid against the list that
     * was loaded when that row was built.
     */
    static ArrayList<Modulo_Generico> Obtener_Todos_Item_Modulo = new ArrayList<Modulo_Generico>();
    /**
     * Categories of the module after filtering in CargandoInfoSegundoPlano, so only categories
     * with at least one item remain. Category rows and the header image read element 0 and the row
     * position from it.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_Modulo = new ArrayList<Categories_Modulo>();
    /**
     * Scratch list for the category filter. After the filter runs, Obtener_Categorias_Modulo is
     * assigned this same list object, so both fields then name one list and clearing either one
     * empties both.
     */
    static ArrayList<Categories_Modulo> Obtener_Categorias_ModuloAuxFiltro = new ArrayList<Categories_Modulo>();
    /**
     * Header image of the SR1 template. Its click listener is replaced by CargarEventoImagen or
     * CargarEventoImagenDefault depending on which image ends up shown.
     */
    static CacheImageView ImageView_Principal_Destacada;
    /**
     * Context of the container, set in onCreateView and read by every static method and both
     * tasks. onDestroy nulls it, and both onPostExecute methods return early when it is null.
     */
    static Context context;
    /**
     * Container the list rows are appended to. It is a plain vertical LinearLayout in the SR1
     * template and a RadioGroup in template 7, so only LinearLayout behaviour is used on it.
     */
    static LinearLayout Radio_Group;
    static TextView TextView_Titulo_Modulo;
    /**
     * Only the template 7 builder creates this view, so it stays null or stale under template 4.
     */
    static TextView TextView_Subtitulo_Modulo;
    /**
     * Scrolling content column. The loaders add the loading view to it, then the header and list
     * containers.
     */
    static LinearLayout Layout_Fondo;
    static LinearLayout Linear_Superior;
    /**
     * Root view returned by the last CargarTemplate call. onDestroy compares it with ownView to
     * tell whether the statics still belong to this instance.
     */
    static View view;
    /**
     * This instance's root, captured right after CargarTemplate so onDestroy can release exactly
     * these views.
     */
    private View ownView;
    /**
     * Selects the layout family: 4 is the SR1 list, 7 the parks list and 5 the lobby view. Any
     * other value gives CargarTemplate a null view.
     */
    static int id_Template=1;
    /**
     * Module, category and lobby item ids. onCreateView resets them to -1, which the rest of the
     * code treats as "not given".
     */
    static int ID_Modulo=0;
    static int ID_Category=0;
    static int id_item_lobby=-1;
    /**
     * Values passed as Tipo: 1 builds category rows and 0 builds item rows. Every branch compares
     * against these fields rather than the literals.
     */
    static int TipoCategoria=1;
    static int TipoSinCategoria=0;
    static View Loading;
    static RelativeLayout Relative_Inferior;
    static RelativeLayout Relative_Superior;
    static ScrollView ScrollView_General;
    /**
     * True after the single-category loader finishes and false after the whole-module loader.
     * nextTabButtonAction uses it to choose map type 11 or 12.
     */
    static boolean Estoy_EnCategoria_ITEMS=false;
    /**
     * Set only once a loader has built its content. It gates the next-tab action in template 7 so
     * the map never opens from half-loaded lists.
     */
    static boolean Flag_Cargada_Info=false;
    /**
     * Title from the navigation parameter "titulo", shown in the nav bar by templates 4 and 7. An
     * empty value makes the nav bar show the app logo instead.
     */
    static String Titulo_param="";
    /**
     * Title override for the parks template. The shown code only ever resets it to null, so the
     * module name is used in its place.
     */
    static String Name_titulo=null;
    /**
     * Category name taken from the navigation parameter "name" in the fallback branch of
     * onCreateView. The parks rows prefer it as the title passed on to the detail screen.
     */
    static String name_categoria=null;
    /**
     * Voucher id forwarded to category and detail screens. onCreateView sets it to -1 unless
     * "voucher" parses, and because the rows test only != 0, a -1 is forwarded as "voucher"="-1".
     */
    static int id_voucher=0;

    /**
     * The static fields outlive this fragment and would otherwise keep its views, and through them
     * the Activity, reachable. So this instance's drawables are released and, unless a newer
     * instance has set them, the static context and view references cleared.
     * System.gc() is only a request to the runtime.
     */
    public void onDestroy() {
        super.onDestroy();
        Logger.debugSR1_Full("MEMORY_LOBBY","----------------onDestroy FragmentGeneric","");
        FuncionesMemory.nullViewDrawablesRecursive(ownView);
        FuncionesMemory.unbindDrawables(ownView);

        // A newer instance may already have set the statics; they are then left to it.
        if(view==ownView){
            Layout_Fondo=null;
            view=null;
            context=null;
            Radio_Group=null;
            TextView_Titulo_Modulo=null;
            TextView_Subtitulo_Modulo=null;
            ImageView_Principal_Destacada=null;
            Linear_Superior=null;
            Loading=null;
            Relative_Inferior=null;
            Relative_Superior=null;
            ScrollView_General=null;
        }
        // Dropped in every case, even when the statics are left to a newer instance.
        ownView=null;
        System.gc();

    }

    /**
     * Resets the shared statics, builds the template, reads the module, category, lobby item and
     * voucher from the navigation store and starts one of the two loaders. The returned view is
     * the bare template; the loaders fill it later.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The statics keep the previous instance's values, so the title, names and containers are
        // cleared before the template builders read or replace them.
        Relative_Inferior=null;
        Relative_Superior=null;
        Titulo_param="";
        Name_titulo=null;
        name_categoria=null;
        // When the store does not hold exactly one element the call yields null, the
        // NullPointerException is caught and Titulo_param stays "". It is read before
        // CargarTemplate because templates 4 and 7 put it in the nav bar.
        try {
            Navegacion nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            Titulo_param = nav.Obtener_Parametro("titulo");
        } catch (Exception e) {

        }

        id_Template= TemplateType.getTemplateEstablishment();
        // CargarTemplate stores its root in the static view as well as returning it, which is what
        // the next line relies on.
        View Layout_Devolver=CargarTemplate(container,id_Template);
        ownView=view;
        // Set only after the template is built; the builders take their context from the container
        // instead, so they do not need this field.
        context=container.getContext();

        ManagerInterno.getCurrentView();
        // The ids are reset to -1 before any task starts, so a parameter that is missing or fails
        // to parse leaves "not given" rather than the previous screen's value.
        Flag_Cargada_Info=false;
        id_voucher=-1;
        ID_Category=-1;
        ID_Modulo=-1;
        id_item_lobby=-1;
        try {
            Navegacion nav = Almacen_Navegacion.getNavegacionSiSoloUnElemento();
            if(nav!=null){
                Logger.debugSR1_Full("NAV_MENU_LATERAL","nav!=null","");
                // A missing or non-numeric "module" throws here and drops to the outer catch,
                // which starts the whole-module loader with ID_Modulo still -1.
                ID_Modulo = Integer.valueOf(nav.Obtener_Parametro("module"));

                // The nav bar is renamed to the module only when the configuration flag is on and
                // the SR1 template is active.
                if(Clase_Configuracion.navbar_tx_cambiados && id_Template== 4){
                    String modulName = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                    if(Utils.checkStr(modulName)){
                        Gestion_Nav_Bar.ChangeTextNavBar(modulName);
                    }
                }
                // Optional; a missing or bad "item_lobby" keeps -1.
                try{
                    id_item_lobby = Integer.valueOf(nav.Obtener_Parametro("item_lobby"));
                }catch (Exception e){

                }

                // A valid category other than -1 loads only that category's items, passing its id
                // and name to the task. Category -1 loads the whole module, and a missing or
                // unparseable category lands in the catch, which also loads the whole module.
                try {
                    int cat2=Integer.valueOf(nav.Obtener_Parametro("category"));
                    Logger.debugSR1_Full("testin app3","id_category en segundo plano"+cat2,"");
                    if(cat2!=-1){
                        ID_Category=cat2;
                        // The category name goes to the task as params[1] and is forwarded to the
                        // item query.
                        String analy2 = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo,ID_Category,context);
                        String modulName = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                        Logger.debugSR1_Basic("NAVBAR_NAVIGATION","1 n1: "+modulName+" n2: "+analy2);
                        AnalyticsUtils.setScreenAnalytics(modulName+" - Category",context,true);
                        TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(String.valueOf(cat2),analy2));
                    }else{
                        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                    }


                }catch (Exception e){
                    //Necesito ir ejecutando la carga en segundo plano
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                }
                Logger.debugSR1_Full("nav!=null: ","");
            }else{
                Logger.debugSR1_Full("NAV_MENU_LATERAL","else","");
                if(Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null){
                    Logger.debugSR1_Full("NAV_MENU_LATERAL","Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null","");
                    Navegacion nav_In = Almacen_Navegacion.Obtener_Ultimo_Elemento();
                    // Parsed before the try blocks, so a missing "module" here also ends in the
                    // outer catch.
                    int Module = Integer.valueOf(nav_In.Obtener_Parametro("module"));
                    try{
                        id_item_lobby = Integer.valueOf(nav_In.Obtener_Parametro("item_lobby"));
                    }catch (Exception e){

                    }

                    ID_Modulo = Module;

                    if(Clase_Configuracion.navbar_tx_cambiados && id_Template== 4){
                        String modulName = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                        if(Utils.checkStr(modulName)){
                            Gestion_Nav_Bar.ChangeTextNavBar(modulName);
                        }
                    }
                    try {
                        // Only this branch reads "voucher"; the single-element path above leaves
                        // id_voucher at -1.
                        id_voucher = Integer.valueOf(nav_In.Obtener_Parametro("voucher"));
                    }catch (Exception e){

                    }
                    // A missing or bad "category" throws to the outer catch, which loads the whole
                    // module with the ID_Modulo already set just above.
                    ID_Category = Integer.valueOf(nav_In.Obtener_Parametro("category"));
                    // Kept in the static so the template 7 rows can use it as the title passed on
                    // to the detail screen.
                    name_categoria = nav_In.Obtener_Parametro("name");
                    String analy2 = name_categoria;
                    String modulName = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(ID_Modulo,context);
                    Logger.debugSR1_Basic("NAVBAR_NAVIGATION","3 n1: "+modulName+" n2: "+analy2);
                    AnalyticsUtils.setScreenAnalytics(modulName+" - Category",context,true);
                    TaskHelper.execute(new CargandoInfoSegundoPlano_2_VIEW().execute(ID_Category+"",analy2));
                    Logger.debugSR1_Full("Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: "+ID_Category,"");
                }else{
                    Logger.debugSR1_Full("else Almacen_Navegacion.Obtener_Ultimo_Elemento()!=null ID_Category: "+ID_Category,"");
                    TaskHelper.execute(new CargandoInfoSegundoPlano().execute());
                }

            }
        }catch (Exception e){
            // This fallback starts the task with execute() directly instead of through TaskHelper,
            // the path every other start uses.
            new CargandoInfoSegundoPlano().execute();
            e.printStackTrace();
        }

        return Layout_Devolver;
    }

    @Override
    public void backTabButtonAction() {
        // The back button pops the navigation store rather than the fragment back stack.
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
        // Only the parks template reacts, and only after a loader has finished. It pushes a map
        // screen (156): type 11 when one category's items are shown, or type 12 with the module's
        // category ids as a JSON array, so categories 3 and 8 give "categories_module"="[3,8]".
        switch (id_Template){
            case 7:
                if(Flag_Cargada_Info){
                    TreeMap<String,String> diccionario = new TreeMap<String,String>();
                    diccionario.put("module",ID_Modulo+"");
                    diccionario.put("item",-1+"");
                    diccionario.put("category",ID_Category+"");
                    if(Estoy_EnCategoria_ITEMS){
                        diccionario.put("tipo",11+"");
                    }else{
                        //NO ES UNA CATEGORIA
                        Logger.debugSR1_Full("NEW_MAPA","NO ES UNA CATEGORIA: ","");
                        JSONArray jsonArray = new JSONArray();
                        for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
                            jsonArray.put(Obtener_Categorias_Modulo.get(i).getid_categoria());
                        }

                        diccionario.put("categories_module",jsonArray.toString());
                        diccionario.put("tipo",12+"");
                    }

                    diccionario.put("name","");
                    diccionario.put("detail",1+"");

                    // The entry is pushed onto the store before the fragment is shown, so the map
                    // screen can read its parameters from there.
                    Navegacion navegacion = new Navegacion(156,0,diccionario);
                    Almacen_Navegacion.Aniadir_Elemento(navegacion);
                    ManagerInterno.show(156, MenuManager.getMeFragmentManager(), 0, 0, "156");
                }

                break;
        }
    }

    public FragmentGeneric() {

    }

    /**
     * Builds the layout for the given template and records it in the static view. view is reset
     * first, so template 5 or 7 failing inside its try, or an unknown id, returns null. Templates
     * 4 and 7 also set up the nav bar before building.
     */
    public static View CargarTemplate(ViewGroup container,int id_Template){
        view=null;
        switch ((id_Template)){
            case 5:
                try{
                    Layout_Fondo=new LinearLayout(container.getContext());
                    // The lobby template gets a fresh Layout_Fondo and builds its own content into
                    // it; the SR1 and parks containers are never created for it.
                    view= Gestion_View_Lobby.Load_View_Lobby_Generic_Template(container,Layout_Fondo);
                }catch (Exception e){

                }
                break;
            case 7:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                NavegacionMenuManager.setBackTabNuevoManager();
                try{
                    Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                    // An empty title shows the logo. If Titulo_param is null, equals throws and
                    // the catch loads the logo as well.
                    if(Titulo_param.equals("")){
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                }catch (Exception e){
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                try{
                    view = Cargar_Template_Parques(container);
                }catch (Exception e){

                }
                break;
            case 4:
                Gestion_Nav_Bar.HideALLOnlyLeft();
                Gestion_Nav_Bar.LoadLogoApp();
                // Only the SR1 template adds the nav bar home button.
                Gestion_Nav_Bar.loadNavBarHomeButton();
                NavegacionMenuManager.setBackTabNuevoManager();
                try{
                    Gestion_Nav_Bar.ChangeTextNavBar(Titulo_param);
                    if(Titulo_param.equals("")){
                        Gestion_Nav_Bar.LoadLogoApp();
                    }
                } catch (Exception e){
                    Gestion_Nav_Bar.LoadLogoApp();
                }
                view = Cargar_Template_SR1(container);
                break;
        }

        return view;
    }

    /**
     * Builds root > ScrollView_General > Layout_Fondo. Relative_Superior (the header image with
     * the title bar overlaid at its bottom) and Relative_Inferior (Radio_Group plus an invisible
     * spacer) are created but left detached; a loader attaches them to Layout_Fondo once data is
     * ready. On a 2000 px tall screen the header is 700 px, the content minimum 1800 px and the
     * spacer 300 px.
     */
    public static View Cargar_Template_SR1(ViewGroup container){
        //ScrollView
        Context context_in=container.getContext();
        LinearLayout Layout_Fondo_General=new LinearLayout(context_in);
        LinearLayout.LayoutParams LayoutParams_Fondo_General= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_General.setLayoutParams(LayoutParams_Fondo_General);
        // An empty listener still makes the root clickable, so taps on empty space are consumed
        // here rather than passed to views underneath.
        Layout_Fondo_General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        ScrollView_General=new ScrollView(context_in);
        FrameLayout.LayoutParams FrameLayoutParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(FrameLayoutParams);
        // Only the scroll bar is hidden; scrolling itself still works.
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo=new LinearLayout(context_in);
        LinearLayout.LayoutParams LayoutParams_Fondo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LayoutParams_Fondo);
        // Keeps the content at least 90% of the screen tall even with few rows, so the background
        // image fills the screen.
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context_in)*0.9));

        //TEXTVIEW
        Relative_Superior=new RelativeLayout(context_in);
        // Header height is 35% of the screen height; the same factor sizes the header image
        // requests in Cargar_Info_Template_SR1.
        RelativeLayout.LayoutParams RelativeLayoutParams_Superior= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(context_in)*0.35));
        Relative_Superior.setLayoutParams(RelativeLayoutParams_Superior);

        ImageView_Principal_Destacada=new CacheImageView(context_in);
        RelativeLayout.LayoutParams RelativeLayoutParams_IMG= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView_Principal_Destacada.setLayoutParams(RelativeLayoutParams_IMG);
        Relative_Superior.addView(ImageView_Principal_Destacada);

        //Añadir TextView
        TextView_Titulo_Modulo=new TextView(context_in);
        // The title bar's height comes from getTamanioFaldonGeneric and ALIGN_PARENT_BOTTOM lays
        // it over the lower edge of the image.
        RelativeLayout.LayoutParams RelativeLayoutParams_TEXT= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.getTamanioFaldonGeneric());
        RelativeLayoutParams_TEXT.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        TextView_Titulo_Modulo.setLayoutParams(RelativeLayoutParams_TEXT);
        Relative_Superior.addView(TextView_Titulo_Modulo);

        Relative_Inferior=new RelativeLayout(context_in);
        RelativeLayout.LayoutParams RelativeLayoutParams_Inferior= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(RelativeLayoutParams_Inferior);

        int Tamanio_Margen= Utils.getTamanioMargenTemplate(context_in);
        LinearLayout Relative_container=new LinearLayout(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_Text= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Relative_container.setLayoutParams(LinearLayoutParams_Text);
        Relative_Inferior.addView(Relative_container);

        //RADIO BUTTON RelativeLayout
        Radio_Group=new LinearLayout(context_in);
        LinearLayout.LayoutParams LayoutParams_RadioGroup = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutParams_RadioGroup.setMargins(Tamanio_Margen,Tamanio_Margen,Tamanio_Margen,Tamanio_Margen);
        Radio_Group.setLayoutParams(LayoutParams_RadioGroup);
        // RadioGroup.VERTICAL is the inherited LinearLayout constant, so this is an ordinary
        // vertical stack.
        Radio_Group.setOrientation(RadioGroup.VERTICAL);
        //Radio Group se añade en cada template
        Relative_container.addView(Radio_Group);

        //Margen inferior
        LinearLayout Relative_Margen_Inferior=new LinearLayout(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_Relative_Margen_Inferior);
        // INVISIBLE still takes up its space, so this child only reserves room below the rows.
        Relative_Margen_Inferior.setVisibility(View.INVISIBLE);
        Relative_Inferior.addView(Relative_Margen_Inferior);

        ImageView ImageView_Relative_Margen_Inferior=new ImageView(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_ImageView_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView_Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_ImageView_Relative_Margen_Inferior);
        Relative_Margen_Inferior.addView(ImageView_Relative_Margen_Inferior);

        TextView TextView_Relative_Margen_Inferior=new TextView(context_in);
        // Spacer height is 15% of the screen height; on a 1600 px screen that is 240 px.
        double Altura_margen_inferior=Utils.getHeightDevice(context_in)*0.15;
        LinearLayout.LayoutParams LinearLayoutParams_TextView_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Altura_margen_inferior);
        TextView_Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_TextView_Relative_Margen_Inferior);
        Relative_Margen_Inferior.addView(TextView_Relative_Margen_Inferior);

        // Built bottom-up: the content column goes into the scroll view, and the scroll view into
        // the root that is returned.
        ScrollView_General.addView(Layout_Fondo);
        Layout_Fondo_General.addView(ScrollView_General);

        return Layout_Fondo_General;
    }

    /**
     * Fills the SR1 template from the static lists. Tipo 1 draws the category list and Tipo 0 the
     * item list. Nothing is drawn when the item list is null or empty, and the item branch may
     * leave this screen for the activities screen instead. It needs the SR1 views from
     * Cargar_Template_SR1.
     */
    public static void Cargar_Info_Template_SR1(final int Tipo) {
        // Cleared first so a second call does not duplicate rows.
        Radio_Group.removeAllViews();
        TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);

        if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
            //TEXTVIEW
            if (TipoCategoria == Tipo) {
                // Decoration under the title, then the screen background, both chosen by template
                // keys specific to the category list.
                Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
                //Fondo
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);

                if (Obtener_Categorias_Modulo != null) {
                    // Header image priority: the first category's first image, then the first
                    // item's first image, then a default. Module 10 uses the activity default,
                    // everything else the generic default, and each choice installs the matching
                    // click handler.
                    if (Obtener_Categorias_Modulo.get(0).getimages() != null && Obtener_Categorias_Modulo.get(0).getimages().size() > 0) {
                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Categorias_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                        CargarEventoImagen(TipoCategoria);
                    } else if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                        CargarEventoImagen(TipoSinCategoria);
                    } else {
                        if (ID_Modulo == 10) {
                            Funciones_Utilidades.Obtener_Image_Template(context, ImageView_Principal_Destacada, 8, "DEFAULT_ACTIVITY_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);
                            CargarEventoImagenDefault("DEFAULT_ACTIVITY_IMAGE");
                        } else {
                            UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, "");
                            CargarEventoImagenDefault("DEFAULT_IMAGE");
                        }
                    }
                } else {
                    if (Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
                        ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                        CargarEventoImagen(TipoSinCategoria);
                    } else {
                        UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, "");
                        CargarEventoImagenDefault("DEFAULT_IMAGE");
                    }
                }

                // With 0 or 1 categories this branch draws no title, no rows and sends no
                // analytics event.
                if (Obtener_Categorias_Modulo.size() > 1) {
                    //Textview Titulo del modulo
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context), context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                    Gestion_Eventos.sendEventFirebaseScreen(context,Funciones_Utilidades.ObtenerNombreModuloAnalytics( ID_Modulo, context), "categoryPage",true);

                    //CARGA DE CATEGORIAS
                    for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {
                        // pos is a final copy of i for the Runnable. Each row is built through
                        // runOnUiThread, which runs at once when already on the UI thread and is
                        // posted otherwise.
                        final int pos = i;

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Obtener_Fila(context, pos, Tipo);
                            }
                        });
                    }
                }


            } else {
                //ITEMS DENTRO DE UNA CATEGORIA
                if(ID_Modulo==10){
                    try{
                        if(ID_Category!=0 && ID_Category!=-1){

                            // The title is chosen by overwriting: first the module name, then the
                            // first item's display name if non-empty, then the category name if
                            // non-empty. The last non-empty value wins.
                            TreeMap<String, String> diccionario = new TreeMap<String, String>();
                            diccionario.put("position", String.valueOf(0));
                            diccionario.put("titulo", Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context));
                            if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                                String name_Mostrar = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                                if (Utils.checkStr(name_Mostrar)) {
                                    diccionario.put("titulo", name_Mostrar);
                                }
                            }
                            String category_name = Funciones_Utilidades.Obtener_Category_Name_Ids(ID_Modulo,ID_Category,context);
                            if(Utils.checkStr(category_name)){
                                diccionario.put("titulo", category_name);
                            }
                            diccionario.put("Item", String.valueOf(ID_Category));

                            Navegacion navegacion = new Navegacion(214, 0, diccionario);
                            // Uses Elemento_anterior_al_actual instead of Aniadir_Elemento, the
                            // call the row taps use.
                            Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
                            ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 10, 0, "214");
                            return;
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                Funciones_Utilidades.Obtener_Image_Template(context, TextView_Titulo_Modulo, 4, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getTamanioFaldonGeneric(), 0, 0);
                //Fondo
                Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 1, 0);

                // Header image from the first item's first image, otherwise the generic default
                // with its own click handler.
                if (Obtener_Todos_Item_Modulo.get(0) != null && Obtener_Todos_Item_Modulo.get(0).getimages() != null && Obtener_Todos_Item_Modulo.get(0).getimages().size() > 0) {
                    ImageView_Principal_Destacada.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(0).getimages().get(0)), Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, true, 6, 2, 0, 6, 0);
                    CargarEventoImagen(TipoSinCategoria);
                } else {
                    UtilsImagen.EstablecerImagenDefault(1, ImageView_Principal_Destacada, context, 8, 2, 5, "");
                    CargarEventoImagenDefault("DEFAULT_IMAGE");
                }
                //Textview Titulo del modulo
                if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                    String name_Mostrar = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                    Funciones_Utilidades.Pon_Atributos_texto_Full(name_Mostrar, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    Gestion_Eventos.sendEventFirebaseScreen(context,Obtener_Todos_Item_Modulo.get(0).getName_Mostrar(), "categoryPage",true);
                }

                //CARGA DE ITEMS
                for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
                    final int pos = i;
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Obtener_Fila(context, pos, Tipo);
                        }
                    });

                }
            }
        }
    }

    /**
     * Row builder with a square image at the left and text beside it; it builds the same row types
     * as Obtener_Fila without the parks variants. Row height is altura_fila with a 10% bottom
     * margin. Touch changes the background and text to their selected variants, and click
     * navigates the same way as Obtener_Fila.
     */
    public static void Obtener_FilaVieja(Context context, final int item_id, final int Tipo) {
        //Margen top y bot
        int altura_fila = TemplateType.getTamanioFilasListados(context);

        LinearLayout Layout_fila_margen = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_fila_margen = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altura_fila);
        Layout_fila_margen.setOrientation(LinearLayout.HORIZONTAL);
        // For a 200 px row the bottom margin is 20 px, and the image is 200 by 200.
        LayoutParams_fila_margen.setMargins(0, 0, 0, (int) (altura_fila * 0.1));
        Layout_fila_margen.setLayoutParams(LayoutParams_fila_margen);

        // Imagen del modulo
        CacheImageView ImagenItem = new CacheImageView(context);
        LinearLayout.LayoutParams LayoutParams_Image = new LinearLayout.LayoutParams(altura_fila, altura_fila);
        ImagenItem.setLayoutParams(LayoutParams_Image);


        //TIPO ITEMS
        if (TipoSinCategoria == Tipo) {
            if (Obtener_Todos_Item_Modulo != null) {

                //Me aseguro de que el item tenga alguna imagen
                if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {
                    ImagenItem.setImageById(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4, context), altura_fila, altura_fila, 0, true, 3, 2, 1, 1, 0);
                    Layout_fila_margen.addView(ImagenItem);
                } else {
                    //Imagen por defecto
                    int img_def = 0;
                    // img_def is always 0 here, so the default is requested with the key "0".
                    UtilsImagen.EstablecerImagenDefault(1, ImagenItem, context, 8, 2, 3, String.valueOf(img_def));
                    Layout_fila_margen.addView(ImagenItem);
                }
            }
        } else {
            //TIPO CATEGORIAS
            if (Obtener_Categorias_Modulo != null) {
                // Category rows keep the image view at 0 by 0 and never add it to the row.
                ImagenItem.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
        final TextView textView_item = new TextView(context);

        textView_item.setLayoutParams(new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        if (TipoSinCategoria == Tipo) {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            // Background width is the screen width minus 6% and its height 90% of the row: a 1080
            // px screen gives 1080 - 64 = 1016 px.
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
        } else {
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

            Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
        }

        Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN switches to the selected background and font keys; UP or CANCEL restores
                // the normal ones, so a drag away from the row also restores it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Cambio imagen y texto y color

                    if (TipoSinCategoria == Tipo) {
                        //Cambio la imagen
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        //Cambio los atributos del texto
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    } else {
                        //CATEGORIA
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //Vuelta al estado original
                    if (TipoSinCategoria == Tipo) {
                        //Cambio la imagen
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
                        //Cambio los atributos del texto
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    } else {
                        //CATEGORIA
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(3, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }

                }
                // Returning false lets the click listener still receive the tap.
                return false;
            }
        });
        // The tag holds the row's displayed text, read back as the title when a module 10 category
        // is tapped.
        Layout_fila_margen.setTag(textView_item.getText());

        //Fila por categoria en cada fila
        Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipoCategoria == Tipo) {
                    //ES CATEGORIA
                    if(ID_Modulo==10){
                        //Cargamos las categorias
                        TreeMap<String, String> diccionario = new TreeMap<String, String>();
                        diccionario.put("position", String.valueOf(0));
                        diccionario.put("titulo", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        diccionario.put("Item",String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));


                        // The row's own text wins; the header title is only used when the tag text
                        // is empty.
                        String value_tag = v.getTag().toString();
                        if(Utils.checkStr(value_tag)){
                            diccionario.put("titulo", value_tag);

                        }else{
                            try{
                                String name_Mostrar = TextView_Titulo_Modulo.getText().toString();
                                diccionario.put("titulo", name_Mostrar);
                            }catch (Exception e) {

                            }
                        }

                        Navegacion navegacion = new Navegacion(214,0,diccionario);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(214,MenuManager.getMeFragmentManager(),1,0, "214");

                    }else{
                        //Cargamos los items de la categoria
                        TreeMap<String,String> diccionario = new TreeMap<String,String>();

                        diccionario.put("module",ID_Modulo+"");
                        // A category row has no item; item_id indexes the category list.
                        diccionario.put("item",String.valueOf(-1));
                        diccionario.put("category",Obtener_Categorias_Modulo.get(item_id).getid_categoria()+"");
                        diccionario.put("name",Obtener_Categorias_Modulo.get(item_id).getName_category());
                        try {
                            String name_Mostrar = TextView_Titulo_Modulo.getText().toString();
                            diccionario.put("titulo",name_Mostrar);
                        }catch (Exception e){

                        }
                        // Only an id of exactly 0 is left out; the default -1 is forwarded.
                        if(id_voucher!=0){
                            diccionario.put("voucher",id_voucher+"");
                        }

                        Navegacion navegacion = new Navegacion(ID_Modulo,0,diccionario);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(ID_Modulo,MenuManager.getMeFragmentManager(),0,0,ID_Modulo+"");
                    }

                } else {
                    //ES UN ITEM
                    String name_Mostrar="";
                    try {
                        name_Mostrar = TextView_Titulo_Modulo.getText().toString();
                    }catch (Exception e){

                    }
                    // Item rows open the generic detail screen with the header title as its title
                    // and false in the sixth argument.
                    Function_GenericMC.load_generic_detail(ID_Modulo,Obtener_Todos_Item_Modulo.get(item_id).getid_Item(), id_voucher,1, name_Mostrar, false, id_Template);
                }
            }
        });
        Layout_fila_margen.addView(textView_item);
        Radio_Group.addView(Layout_fila_margen);
    }

    /**
     * Makes a header tap open the image viewer (62) with the images of the first category (Tipo 1)
     * or the first item (Tipo 0) as JSON and "bbdd"="0". The lists are read at tap time, so a
     * later reload changes what opens.
     */
    public static void CargarEventoImagen(final int Tipo){
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TreeMap<String, String> diccionario = new TreeMap<String, String>();
                diccionario.put("position", String.valueOf(0));
                if (TipoCategoria == Tipo) {
                    diccionario.put("json", Funciones_Utilidades.GetJSONtoArrayList(Obtener_Categorias_Modulo.get(0).getimagesString()));
                }else{

                    diccionario.put("json", Funciones_Utilidades.GetJSONtoArrayList(Obtener_Todos_Item_Modulo.get(0).getimagesString()));
                }
                diccionario.put("bbdd", String.valueOf(0));
                Navegacion navegacion = new Navegacion(62, 0, diccionario);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, "62");

            }
        });
    }

    /**
     * For a default header image the viewer gets a one-element JSON array holding the id that key
     * resolves to at tap time, and "bbdd"="5" instead of "0".
     */
    public static void CargarEventoImagenDefault(final String key_default) {
        ImageView_Principal_Destacada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int idimg = Funciones_Utilidades.GetIDForKey(key_default);

                TreeMap<String, String> diccionario = new TreeMap<String, String>();
                diccionario.put("position", String.valueOf(0));
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(String.valueOf(idimg));
                diccionario.put("json", jsonArray.toString());

                diccionario.put("bbdd", String.valueOf(5));
                Navegacion navegacion = new Navegacion(62, 0, diccionario);
                Almacen_Navegacion.Aniadir_Elemento(navegacion);
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, "62");

            }
        });
    }

    /**
     * Linear scan that returns true as soon as one item belongs to the category and false for an
     * empty list. The filter calls it once per category, so 10 categories and 200 items cost at
     * most 2000 comparisons.
     */
    public static boolean checkElements(int ID_categoria){
        for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
            if(Obtener_Todos_Item_Modulo.get(i).getid_Categoria()==ID_categoria){
                return true;
            }
        }

        return false;
    }

    /**
     * Parks layout: a fixed header box with a vertically centred title and subtitle sits in the
     * root above the scroll view, so it does not scroll. Below it ScrollView_General holds
     * Layout_Fondo, and Relative_Inferior holds a RadioGroup for the rows. On a 1080 by 2000 px
     * screen the header is 864 by 300 px and the content at least 1500 px tall.
     */
    public static View Cargar_Template_Parques(ViewGroup container){
        Context context_in=container.getContext();
        LinearLayout Layout_Fondo_General=new LinearLayout(context_in);
        LinearLayout.LayoutParams LayoutParams_Fondo_General= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo_General.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo_General.setLayoutParams(LayoutParams_Fondo_General);
        Layout_Fondo_General.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        Relative_Superior=new RelativeLayout(context_in);
        // Attached here, unlike the SR1 template, so the loaders' later addView of
        // Relative_Superior to Layout_Fondo throws and is swallowed by their catch.
        Layout_Fondo_General.addView(Relative_Superior);

        ScrollView_General=new ScrollView(context_in);
        FrameLayout.LayoutParams FrameLayoutParams= new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_General.setLayoutParams(FrameLayoutParams);
        ScrollView_General.setVerticalScrollBarEnabled(false);

        Layout_Fondo=new LinearLayout(context_in);
        LinearLayout.LayoutParams LayoutParams_Fondo= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(LayoutParams_Fondo);
        Layout_Fondo.setMinimumHeight((int)(Utils.getHeightDevice(context_in)*0.75));

        // Despite the name this is used as the header width: 80% of the screen width.
        int heightInput= (int) (Utils.getWidthDevice(context_in)*0.8);
        int Tamanio_Margen= Utils.getTamanioMargenTemplate(context_in);
        //TEXTVIEW
        LinearLayout.LayoutParams RelativeLayoutParams_Superior= new LinearLayout.LayoutParams(heightInput, (int)(Utils.getHeightDevice(context_in)*0.15));
        // Only a top margin; the width alone keeps the box narrower than the screen.
        RelativeLayoutParams_Superior.setMargins(0,Tamanio_Margen,0,0);
        Relative_Superior.setLayoutParams(RelativeLayoutParams_Superior);


        Linear_Superior=new LinearLayout(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_Superior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Linear_Superior.setOrientation(LinearLayout.VERTICAL);
        // Centres the title and subtitle in the 15% tall header.
        Linear_Superior.setGravity(Gravity.CENTER_VERTICAL);
        Linear_Superior.setLayoutParams(LinearLayoutParams_Superior);
        Relative_Superior.addView(Linear_Superior);

        //Añadir TextView
        TextView_Titulo_Modulo=new TextView(context_in);
        RelativeLayout.LayoutParams RelativeLayoutParams_TEXT= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Titulo_Modulo.setLayoutParams(RelativeLayoutParams_TEXT);
        Linear_Superior.addView(TextView_Titulo_Modulo);

        //Añadir subtitulo
        TextView_Subtitulo_Modulo=new TextView(context_in);
        RelativeLayout.LayoutParams RelativeLayoutParams_SUBTEXT= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        TextView_Subtitulo_Modulo.setLayoutParams(RelativeLayoutParams_SUBTEXT);
        Linear_Superior.addView(TextView_Subtitulo_Modulo);

        Relative_Inferior=new RelativeLayout(context_in);
        RelativeLayout.LayoutParams RelativeLayoutParams_Inferior= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Relative_Inferior.setLayoutParams(RelativeLayoutParams_Inferior);

        // The only place Radio_Group is a RadioGroup; the field's LinearLayout type still accepts
        // it.
        Radio_Group=new RadioGroup(context_in);
        RelativeLayout.LayoutParams LayoutParams_RadioGroup = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Radio_Group.setLayoutParams(LayoutParams_RadioGroup);
        LayoutParams_RadioGroup.setMargins(0,Tamanio_Margen,Tamanio_Margen,Tamanio_Margen);
        Relative_Inferior.addView(Radio_Group);

        //Margen inferior
        LinearLayout Relative_Margen_Inferior=new LinearLayout(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_Relative_Margen_Inferior);
        Relative_Margen_Inferior.setVisibility(View.INVISIBLE);
        Relative_Inferior.addView(Relative_Margen_Inferior);

        ImageView ImageView_Relative_Margen_Inferior=new ImageView(context_in);
        LinearLayout.LayoutParams LinearLayoutParams_ImageView_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView_Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_ImageView_Relative_Margen_Inferior);
        Relative_Margen_Inferior.addView(ImageView_Relative_Margen_Inferior);

        TextView TextView_Relative_Margen_Inferior=new TextView(context_in);
        double Altura_margen_inferior=Utils.getHeightDevice(context_in)*0.15;
        LinearLayout.LayoutParams LinearLayoutParams_TextView_Relative_Margen_Inferior= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)Altura_margen_inferior);
        TextView_Relative_Margen_Inferior.setLayoutParams(LinearLayoutParams_TextView_Relative_Margen_Inferior);
        Relative_Margen_Inferior.addView(TextView_Relative_Margen_Inferior);

        ScrollView_General.addView(Layout_Fondo);
        Layout_Fondo_General.addView(ScrollView_General);

        return Layout_Fondo_General;
    }

    /**
     * Fills the parks template. The full-screen background is painted first, then the header
     * decoration on Relative_Superior, then the title and subtitle, then one row per category
     * (Tipo 1, only when there are more than one) or per item (Tipo 0). Nothing past the
     * background is drawn when the item list is null or empty.
     */
    public static void Cargar_Info_Template_Parques(final int Tipo) {
        Radio_Group.removeAllViews();
        TextView_Titulo_Modulo.setBackgroundColor(Color.TRANSPARENT);
        //Recarga el fondo, para SR1 esta pintado
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");
        if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
            //TEXTVIEW
            if (TipoCategoria == Tipo) {
                Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);
                //Solo se muestran las categorias
                if (Obtener_Categorias_Modulo.size() > 1) {

                    // Name_titulo overrides the module name when set.
                    String title_name = Name_titulo;
                    if (title_name == null) {
                        title_name = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
                    }
                    Funciones_Utilidades.Pon_Atributos_texto_Full(title_name, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                    //Subtitulo
                    String sub_name = Funciones_Utilidades.Obtener_String_Key(context, "SELECT_CATEGORY_PARKS");
                    Funciones_Utilidades.Pon_Atributos_texto_Full(sub_name, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);



                    // A failure while queuing rows stops the remaining rows without reaching the
                    // caller.
                    try{
                        //CARGA DE CATEGORIAS
                        for(int i=0;i<Obtener_Categorias_Modulo.size();i++) {
                            final int pos = i;

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Obtener_Fila(context,pos,Tipo);
                                }
                            });
                        }
                    }catch (Exception e){

                    }

                }
            } else {
                //ITEMS DENTRO DE UNA CATEGORIA

                Funciones_Utilidades.Obtener_Image_Template(context, Relative_Superior, 1, "MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), (int) (Utils.getHeightDevice(context) * 0.35), 0, 0);
                if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                    //Textview Titulo del modulo
                    if (ID_Category != -1) {
                        String title_name = Name_titulo;
                        if (title_name == null) {
                            title_name = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
                        }
                        Funciones_Utilidades.Pon_Atributos_texto_Full(title_name, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);

                        String gg = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                        Funciones_Utilidades.Pon_Atributos_texto_Full(gg, context, "SUBTITLE_OVER_MAIN_DECORATION_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", TextView_Subtitulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    } else {
                        String name_Mostrar = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                        Funciones_Utilidades.Pon_Atributos_texto_Full(name_Mostrar, context, "TITLE_OVER_MAIN_DECORATION_STD_SECTION_ITEM_LIST_SCREEN_FONT", TextView_Titulo_Modulo, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, 0, 0);
                    }


                }
                try{
                    //CARGA DE ITEMS
                    for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++) {
                        final int pos = i;

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Obtener_Fila(context,pos,Tipo);
                            }
                        });
                    }
                }catch (Exception e){

                }

            }
        }
    }

    /**
     * Builds one row and appends it to Radio_Group: Layout_fila holds Layout_panel_imagen, which
     * holds the image part and then the text. Touch and click listeners go on Layout_panel_imagen.
     * Template 4 makes full-width square-image rows; template 7 makes wrap-width rows with a
     * framed image panel 80% of the row height. item_id indexes the item list for Tipo 0 and the
     * category list for Tipo 1.
     */
    public static void Obtener_Fila(Context context, final int item_id, final int Tipo) {
        boolean Flag_parques = false;
        //Margen top y bot
        int altura_fila = TemplateType.getTamanioFilasListados(context);
        int tamanioParques=0;
        int Width_Layout_Fila_margen=RelativeLayout.LayoutParams.MATCH_PARENT;
        int Margen_Panel_Parques_Imagen=0;
        int Margen_Texto_Parques=0;
        String nameTextViewItem = "";
        // Other template ids keep the defaults: the standard row height, full width and an empty
        // title for the detail screen.
        switch (id_Template){
            case 4:
                altura_fila=TemplateType.getTamanioFilasListados(context);
                try{
                    // In SR1 the title passed to the detail screen is the header title.
                    nameTextViewItem = TextView_Titulo_Modulo.getText().toString();
                }catch (Exception e){

                }
                break;
            case 7:
                altura_fila=TemplateType.getTamanioFilasListadosParques(context);
                // The image panel is 80% of the row: a 250 px row gives a 200 px panel.
                tamanioParques=(int)(altura_fila*0.8);
                Margen_Panel_Parques_Imagen=Utils.getMargenPanelParkImagen(context);
                // Twice the template margin, used as the text's right margin so parks text does
                // not reach the edge.
                Margen_Texto_Parques=Utils.getTamanioMargenTemplatePorcent(context)*2;
                try{
                    // Title for the detail screen in order: the category name from navigation,
                    // then the first item's display name, then the header title when that name is
                    // empty.
                    if(name_categoria!=null){
                        nameTextViewItem = name_categoria;
                    }else{
                        try{
                            nameTextViewItem = Obtener_Todos_Item_Modulo.get(0).getName_Mostrar();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        if(!Utils.checkStr(nameTextViewItem)){
                            nameTextViewItem = TextView_Titulo_Modulo.getText().toString();
                        }
                    }
                }catch (Exception e){

                }
                Flag_parques=true;
                Width_Layout_Fila_margen=RelativeLayout.LayoutParams.WRAP_CONTENT;
                break;
        }



        LinearLayout Layout_fila = new LinearLayout(context);

        LinearLayout.LayoutParams LayoutParams_fila_margen = new LinearLayout.LayoutParams(Width_Layout_Fila_margen, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Layout_fila.setOrientation(LinearLayout.HORIZONTAL);
        Layout_fila.setLayoutParams(LayoutParams_fila_margen);

        LinearLayout Layout_panel_imagen = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_fila_panel = new LinearLayout.LayoutParams(Width_Layout_Fila_margen, altura_fila);
        Layout_panel_imagen.setOrientation(LinearLayout.HORIZONTAL);
        Layout_panel_imagen.setGravity(Gravity.CENTER_VERTICAL);
        // Bottom margin of 10% of the row height separates consecutive rows.
        LayoutParams_fila_panel.setMargins(0, 0, 0, (int) (altura_fila * 0.1));
        Layout_panel_imagen.setLayoutParams(LayoutParams_fila_panel);
        Layout_fila.addView(Layout_panel_imagen);


        // Imagen del modulo
        int width_Imagen=altura_fila;
        int height_Imagen=altura_fila;
        // Both templates subtract the park margin, which is 0 under template 4. A 250 px row with
        // a 20 px margin gives a 230 by 180 px parks image and a 250 by 250 px SR1 image.
        if(Flag_parques){
            width_Imagen=altura_fila-Margen_Panel_Parques_Imagen;
            height_Imagen=tamanioParques-Margen_Panel_Parques_Imagen;
        }else{
            width_Imagen=altura_fila-Margen_Panel_Parques_Imagen;
            height_Imagen=altura_fila-Margen_Panel_Parques_Imagen;
        }
        CacheImageView ImagenItem = new CacheImageView(context);
        LinearLayout.LayoutParams LayoutParams_Image = new LinearLayout.LayoutParams(width_Imagen, height_Imagen);

        ImagenItem.setLayoutParams(LayoutParams_Image);

        //TIPO ITEMS
        if (TipoSinCategoria == Tipo) {
            if (Obtener_Todos_Item_Modulo != null) {
                if(Flag_parques){
                    // Left spacer three template margins wide, as tall as the image panel.
                    int width_Panel_Imagen=Utils.getTamanioMargenTemplatePorcent(context)*3;
                    //Margen para los parques
                    LinearLayout Layout_panel_margen_right = new LinearLayout(context);
                    LinearLayout.LayoutParams LayoutParams_fila_panel_margen_right = new LinearLayout.LayoutParams(width_Panel_Imagen, tamanioParques);

                    Layout_panel_margen_right.setLayoutParams(LayoutParams_fila_panel_margen_right);
                    Layout_panel_imagen.addView(Layout_panel_margen_right);



                    //Panel de la imagen
                    RelativeLayout panel_parque = new RelativeLayout(context);
                    // Framed panel of row width by 80% height, centred, painted with the park
                    // panel background and holding the image.
                    RelativeLayout.LayoutParams LayoutParams_panel_parque = new RelativeLayout.LayoutParams(altura_fila, tamanioParques);
                    LayoutParams_panel_parque.addRule(RelativeLayout.CENTER_IN_PARENT);
                    panel_parque.setGravity(Gravity.CENTER);
                    panel_parque.setLayoutParams(LayoutParams_panel_parque);

                    //Pintar
                    Funciones_Utilidades.Obtener_Image_Template(context, panel_parque, 1, "PANEL_BACKGROUND_IMAGE_LIST_ITEM_PARK_IMAGE", Utils.getTamanioImageDownload(1, context), altura_fila, tamanioParques, 0, 0);

                    panel_parque.addView(ImagenItem);

                    //Me aseguro de que el item tenga alguna imagen
                    if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {

                        Logger.debugSR1_Full("ROOMS","Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0): "+Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0),"");
                        String idImage_key = String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0));
                        ImagenItem.setImageById_Mode(context, idImage_key, Utils.getTamanioImageDownload(4, context), width_Imagen, height_Imagen, 0, true, 3, 2, 1, 1, 0,true);
                        // Only an item with an image gets its panel attached; otherwise the
                        // default is set on the detached image view and the row holds the spacer
                        // and the text.
                        Layout_panel_imagen.addView(panel_parque);
                    } else {
                        UtilsImagen.EstablecerImagenDefault(1, ImagenItem, context, 8, 2, 3, "");
                    }
                }else{
                    //Me aseguro de que el item tenga alguna imagen
                    if (Obtener_Todos_Item_Modulo.get(item_id).getimages() != null && Obtener_Todos_Item_Modulo.get(item_id).getimages().size() > 0) {
                        ImagenItem.setImageById_Mode(context, String.valueOf(Obtener_Todos_Item_Modulo.get(item_id).getimages().get(0)), Utils.getTamanioImageDownload(4, context), width_Imagen, height_Imagen, 0, true, 3, 2, 1, 1, 0,true);
                        Layout_panel_imagen.addView(ImagenItem);
                    } else {
                        //Imagen por defecto
                        Logger.debugSR1_Basic("LOGIMAGE","default");
                        int img_def = 0;
                        UtilsImagen.EstablecerImagenDefault(1, ImagenItem, context, 8, 2, 3, String.valueOf(img_def));
                        Layout_panel_imagen.addView(ImagenItem);
                    }
                }

            }
        } else {
            //TIPO CATEGORIAS
            if (Obtener_Categorias_Modulo != null) {
                // Category rows shrink the image to 0 by 0; this branch never attaches it.
                ImagenItem.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        }
        final TextView textView_item = new TextView(context);
        // Text width follows the row, full width in SR1 and wrap-width in parks.
        textView_item.setLayoutParams(new LinearLayout.LayoutParams(Width_Layout_Fila_margen, RelativeLayout.LayoutParams.MATCH_PARENT));
        String name_item;
        if (TipoSinCategoria == Tipo) {
            name_item=Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, Margen_Texto_Parques, 0);

            Funciones_Utilidades.Obtener_Image_Template(context, Layout_panel_imagen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
        } else {
            name_item=Obtener_Categorias_Modulo.get(item_id).getName_category();
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, Margen_Texto_Parques, 0);
            Funciones_Utilidades.Obtener_Image_Template(context, Layout_panel_imagen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_fila * 0.9), 0, 0);
        }
        if(Flag_parques){
            // In parks the text is rewritten by setTextParques after the font attributes are
            // applied. The touch-up handler repeats this because applying the font attributes
            // there resets the text.
            UtilsTextView.setTextParques(textView_item,name_item,true,context,true);
        }

        // Final copies so the listeners below can read these values after this method returns.
        final boolean is_parques=Flag_parques;
        final int margen_texto_right=Margen_Texto_Parques;
        final int altura_panel=altura_fila;
        final LinearLayout Layout_fila_margen = Layout_panel_imagen;

        // DOWN switches to the selected background and font; UP or CANCEL restores the normal ones
        // and, in parks, reapplies setTextParques.
        Layout_fila_margen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //Cambio imagen y texto y color
                    String jsoi="";

                    if (TipoSinCategoria == Tipo) {
                        jsoi=Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
                        //Cambio la imagen
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_panel * 0.9), 0, 0);
                        //Cambio los atributos del texto
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_SELECTED_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    } else {
                        //CATEGORIA
                        jsoi=Obtener_Categorias_Modulo.get(item_id).getName_category();
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_panel * 0.9), 0, 0);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_SELECTED_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    }



                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {

                    //Vuelta al estado original
                    String jsoi="";

                    if (TipoSinCategoria == Tipo) {
                        jsoi=Obtener_Todos_Item_Modulo.get(item_id).gettitulo();
                        //Cambio la imagen
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_ITEM_STD_SECTION_ITEM_LIST_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_panel * 0.9), 0, 0);
                        //Cambio los atributos del texto
                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(item_id).gettitulo(), context, "TEXT_ITEM_STD_SECTION_ITEM_LIST_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    } else {
                        //CATEGORIA
                        jsoi=Obtener_Categorias_Modulo.get(item_id).getName_category();
                        Funciones_Utilidades.Obtener_Image_Template(context, Layout_fila_margen, 2, "BACKGROUND_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context) - (int) (Utils.getWidthDevice(context) * 0.06), (int) (altura_panel * 0.9), 0, 0);

                        Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Categorias_Modulo.get(item_id).getName_category(), context, "TEXT_CATEGORIES_STD_SECTION_LIST_CATEGORY_SCREEN_FONT", textView_item, 4, 19, Utils.getTamanioMargenTemplatePorcent(context), 0, margen_texto_right, 0);
                    }

                    if(is_parques){
                        UtilsTextView.setTextParques(textView_item,jsoi,true,context,true);
                    }



                }

                // Returning false leaves the tap for the click listener.
                return false;
            }
        });
        // Tagged with the raw item or category name, not the displayed text, since parks rows
        // rewrite that text.
        Layout_fila_margen.setTag(name_item);
        // Captured when the row is built, so a later header change does not alter the title sent
        // to the detail screen.
        final String titulo_prametro=nameTextViewItem;
        Layout_fila_margen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TipoCategoria == Tipo) {
                    //ES CATEGORIA
                    if (ID_Modulo == 10) {
                        //Cargamos las categorias
                        TreeMap<String, String> diccionario = new TreeMap<String, String>();
                        diccionario.put("position", String.valueOf(0));
                        diccionario.put("titulo", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        diccionario.put("Item", String.valueOf(Obtener_Categorias_Modulo.get(item_id).getid_categoria()));

                        // The row's tag wins over the header title as the title of the activities
                        // screen.
                        String value_tag = v.getTag().toString();
                        if (Utils.checkStr(value_tag)) {
                            diccionario.put("titulo", value_tag);

                        } else {
                            try {
                                String name_Mostrar = TextView_Titulo_Modulo.getText().toString();
                                diccionario.put("titulo", name_Mostrar);
                            } catch (Exception e) {

                            }
                        }

                        Navegacion navegacion = new Navegacion(214, 0, diccionario);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(214, MenuManager.getMeFragmentManager(), 1, 0, "214");

                    } else {
                        //Cargamos los items de la categoria
                        TreeMap<String, String> diccionario = new TreeMap<String, String>();

                        // Opens the same module again scoped to the tapped category; that
                        // instance's onCreateView then starts CargandoInfoSegundoPlano_2_VIEW.
                        diccionario.put("module", ID_Modulo + "");
                        // A category row has no item; item_id indexes the category list.
                        diccionario.put("item", String.valueOf(-1));
                        diccionario.put("category", Obtener_Categorias_Modulo.get(item_id).getid_categoria() + "");
                        diccionario.put("name", Obtener_Categorias_Modulo.get(item_id).getName_category());
                        try {
                            String name_Mostrar = TextView_Titulo_Modulo.getText().toString();
                            diccionario.put("titulo", name_Mostrar);
                        } catch (Exception e) {

                        }
                        if (id_voucher != 0) {
                            diccionario.put("voucher", id_voucher + "");
                        }
                        Navegacion navegacion = new Navegacion(ID_Modulo, 0, diccionario);
                        Almacen_Navegacion.Aniadir_Elemento(navegacion);
                        ManagerInterno.show(ID_Modulo, MenuManager.getMeFragmentManager(), 0, 0, ID_Modulo + "");
                    }

                } else {
                    //ES UN ITEM
                    Function_GenericMC.load_generic_detail(ID_Modulo, Obtener_Todos_Item_Modulo.get(item_id).getid_Item(), id_voucher, 1, titulo_prametro, false, id_Template);

                }
            }
        });
        Layout_fila_margen.addView(textView_item);

        // The outer row is appended, not the panel that carries the listeners.
        Radio_Group.addView(Layout_fila);
    }

    public static void Boton_Option(){
    }

    /**
     * Shows the location icon on the right of the nav bar when at least one loaded item has both
     * coordinates set, and hides the button otherwise or always for module 7. Types 1 and 2 run
     * the same test and differ only in their log tags; any other type changes nothing.
     */
    public static void addMapParks(int tipo){
        Logger.debugSR1_Basic("MAPA","addMapParks");
        if(ID_Modulo!=7){
            boolean map_action=false;


            if(tipo==1){
                if(Obtener_Todos_Item_Modulo!=null){
                    for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
                        // -1 marks a missing coordinate and both must be set: items at (-1, -1)
                        // and (40.4, -3.7) show the icon, while (40.4, -1) alone does not.
                        if(Obtener_Todos_Item_Modulo.get(i).getlatitud()!=-1 && Obtener_Todos_Item_Modulo.get(i).getlongitud()!=-1 ){
                            //La comprobación dice que si no es -1 es porque tiene alguna latitud o longitud almacenada
                            Logger.debugSR1_Basic("MAPA","1 LAT:"+Obtener_Todos_Item_Modulo.get(i).getlatitud()+" LON:"+Obtener_Todos_Item_Modulo.get(i).getlongitud());

                            map_action=true;
                            break;
                        }
                    }
                }
                Logger.debugSR1_Basic("MAPA","1 "+map_action);

                if(map_action){
                    Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");

                }else{
                    Gestion_Nav_Bar.HideRightButon();
                }
            }else if(tipo==2){
                if(Obtener_Todos_Item_Modulo!=null){
                    for(int i=0;i<Obtener_Todos_Item_Modulo.size();i++){
                        if(Obtener_Todos_Item_Modulo.get(i).getlatitud()!=-1 && Obtener_Todos_Item_Modulo.get(i).getlongitud()!=-1 ){
                            //La comprobación dice que si no es -1 es porque tiene alguna latitud o longitud almacenada
                            Logger.debugSR1_Basic("MAPA","2 LAT:"+Obtener_Todos_Item_Modulo.get(i).getlatitud()+" LON:"+Obtener_Todos_Item_Modulo.get(i).getlongitud());

                            map_action=true;
                            break;
                        }
                    }
                }
                Logger.debugSR1_Basic("MAPA","2 "+map_action);
                if(map_action){
                    Gestion_Nav_Bar.LoadImagenRightNavBar("LOCATION_ICON_NAVIGATION_BAR_IMAGE");
                }else{
                    Gestion_Nav_Bar.HideRightButon();
                }
            }
        }else{
            Gestion_Nav_Bar.HideRightButon();
        }

    }

    /**
     * Loads the items of one category. params[0] is the category id as a string and params[1] the
     * category name passed to the query. A loading view covers Layout_Fondo meanwhile, and
     * onPostExecute builds the template's item list or the lobby content.
     */
    private static class CargandoInfoSegundoPlano_2_VIEW extends AsyncTask<String, Void, Boolean> {
        public CargandoInfoSegundoPlano_2_VIEW(){
        }
        protected void onPreExecute() {
            try{
                // Loading view as wide as the screen and 90% as tall; a failure here just skips
                // it.
                Loading=Loading_Layout_Inside.Load_Simple(Utils.getWidthDevice(context),(int)(Utils.getHeightDevice(context)*0.9));
                Layout_Fondo.addView(Loading);
            }catch(Exception e){

            }

        }
        protected Boolean doInBackground(final String... params){
            try {
                // A bad id or a failing query leaves the previous item list in place, and the task
                // still reports success.
                Obtener_Todos_Item_Modulo = Funciones_Utilidades.ObtenerItems_Categoria_Modulo(Integer.valueOf(params[0]),ID_Modulo,context,params[1]);
            }catch (Exception e){
            }

            return true;
        }

        protected void onPostExecute(Boolean success) {
            // onDestroy nulls context, so a task finishing after its fragment is gone draws
            // nothing.
            if(context==null){
                return;
            }
            ((Activity) (context)).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try{
                        Layout_Fondo.removeView(Loading);
                    }catch (Exception e){

                    }

                }
            });

            switch (id_Template){
                case 5:
                    try {
                        // The lobby template hands both lists to the lobby builder; the category
                        // list is whatever an earlier load left in it.
                        Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);

                    }catch (Exception e){

                    }
                    break;
                case 4:
                    ((Activity) (context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                Radio_Group.removeAllViews();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try{
                                // The header is added before the list so it sits above it; the
                                // flags are set only when drawing finished without an exception.
                                Layout_Fondo.addView(Relative_Superior);

                                Layout_Fondo.addView(Relative_Inferior);
                                Cargar_Info_Template_SR1(TipoSinCategoria);
                                Estoy_EnCategoria_ITEMS=true;
                                Flag_Cargada_Info=true;
                            }catch (Exception e){

                            }

                        }
                    });
                    break;
                case 7:
                    ((Activity) (context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Map icon check over the category's items before the list is drawn;
                            // only Relative_Inferior is attached because the header already lives
                            // in the root.
                            addMapParks(2);
                            try{
                                Radio_Group.removeAllViews();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            try{
                                Layout_Fondo.addView(Relative_Inferior);
                                Cargar_Info_Template_Parques(TipoSinCategoria);
                                Estoy_EnCategoria_ITEMS=true;
                                Flag_Cargada_Info=true;
                            }catch (Exception e){

                            }

                        }
                    });
                    break;
            }


        }

    }

    //Carga las categorias y los items del modulo
    private class CargandoInfoSegundoPlano extends AsyncTask<String, Void, Boolean> {
        /**
         * Inner task that loads every category and item of ID_Modulo, keeps only the categories
         * with items, and then picks what to show. More than one category shows category rows.
         * Exactly one category in module 10 moves on to the activities screen. Otherwise one item
         * opens its detail, several items show item rows, and none shows nothing.
         */
        public CargandoInfoSegundoPlano(){
        }
        protected void onPreExecute() {
            Logger.debugSR1_Full("testin app3","modulo generico en segundo plano" +ID_Modulo,"");
        }
        protected Boolean doInBackground(final String... params){
            // Returns false before querying when the fragment is already gone; onPostExecute
            // checks context again.
            if(context==null){
                return false;
            }
            Obtener_Categorias_Modulo = Funciones_Utilidades.ObtenerCategorias_Modulo(ID_Modulo,context);
            Obtener_Todos_Item_Modulo = Funciones_Utilidades.Obtener_Todos_Item_Modulo(ID_Modulo,context,null,null);


            // Keeps categories with at least one loaded item: categories 1, 2 and 3 with items
            // only in 1 and 3 leave [1, 3].
            Obtener_Categorias_ModuloAuxFiltro.clear();
            for(int i=0;i<Obtener_Categorias_Modulo.size();i++){
                Categories_Modulo cat_in = Obtener_Categorias_Modulo.get(i);
                if(checkElements(cat_in.getid_categoria())){
                    Obtener_Categorias_ModuloAuxFiltro.add(cat_in);
                }
            }
            Obtener_Categorias_Modulo.clear();
            // From here both fields refer to the same list; the next run clears the scratch list
            // before refilling it.
            Obtener_Categorias_Modulo=Obtener_Categorias_ModuloAuxFiltro;
            return true;
        }
        protected void onPostExecute(Boolean success) {
            if(context==null){
                return;
            }

            switch (id_Template){
                case 4:

                    ((Activity)(context)).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            try{
                                // Each add has its own try, so a failure adding the header does
                                // not stop the list container from being added.
                                Layout_Fondo.addView(Relative_Superior);
                            }catch (Exception e){

                            }
                            try{
                                Layout_Fondo.addView(Relative_Inferior);
                            }catch (Exception e){
                            }


                            // Module 10 reports a fixed analytics screen name, other modules their
                            // default-language menu name.
                            if(Obtener_Categorias_Modulo.size()>1){
                                if(ID_Modulo == 10){
                                    AnalyticsUtils.setScreenAnalytics("Activity Categories",context,true);
                                }else{
                                    AnalyticsUtils.setScreenAnalytics(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu( ID_Modulo,context),context,true);

                                }
                                try{
                                    Cargar_Info_Template_SR1(TipoCategoria);
                                }catch (Exception e){

                                }
                            }else{

                                // A single category in module 10 skips the category list and
                                // replaces this entry with the activities screen for that
                                // category.
                                if(Obtener_Categorias_Modulo.size()==1 && ID_Modulo == 10) {
                                    //Cargar eventos Actividades
                                    TreeMap<String,String> diccionario = new TreeMap<String,String>();
                                    diccionario.put("position",String.valueOf(0));
                                    diccionario.put("titulo", Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context));
                                    diccionario.put("titulo_analytics", Funciones_Utilidades.ObtenerNombreModuloAnalytics(ID_Modulo,context));
                                    if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1) {
                                        diccionario.put("Item", "" + String.valueOf(Obtener_Categorias_Modulo.get(0).getid_categoria()));
                                    }else{
                                        diccionario.put("Item", String.valueOf(-1));
                                    }

                                    Navegacion navegacion = new Navegacion(214,0,diccionario);
                                    Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
                                    ManagerInterno.show(214,MenuManager.getMeFragmentManager(),10,0, "214");
                                }else{

                                    if(Obtener_Categorias_Modulo.size()<=1){
                                        // One item goes straight to its detail with the category
                                        // name as title and true in the sixth argument; more than
                                        // one draws the item rows, and zero leaves the screen
                                        // empty.
                                        if(Obtener_Todos_Item_Modulo.size()==1){
                                            //Cargar detalle generico con un solo item
                                            String categoria_name="";
                                            try {
                                                if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
                                                    categoria_name = Obtener_Categorias_Modulo.get(0).getName_category();
                                                }
                                            }catch (Exception e){

                                            }
                                            Function_GenericMC.load_generic_detail(ID_Modulo,Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_voucher,1,categoria_name,true, id_Template);

                                        }else if(Obtener_Todos_Item_Modulo.size()>1){
                                            AnalyticsUtils.setScreenAnalytics(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu( ID_Modulo,context),context,true);
                                            //Cargo todos los items ya que hay más de uno
                                            Cargar_Info_Template_SR1(TipoSinCategoria);
                                        }
                                    }

                                }

                            }
                            // Recorded even when the screen moved on or drew nothing, so the
                            // next-tab action is enabled once loading ends.
                            Estoy_EnCategoria_ITEMS=false;
                            Flag_Cargada_Info=true;
                        }
                    });
                    break;
                case 7:

                    ((Activity)(context)).runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // Map icon check over all the module's items before any rows are
                            // drawn.
                            addMapParks(1);
                            // In template 7 Relative_Superior already sits in the root, so this
                            // addView throws and the catch leaves it where it is.
                            try{
                                Layout_Fondo.addView(Relative_Superior);
                            }catch (Exception e){

                            }
                            try{
                                Layout_Fondo.addView(Relative_Inferior);
                            }catch (Exception e){

                            }


                            if(Obtener_Categorias_Modulo.size()>1){
                                if(ID_Modulo == 10){
                                    AnalyticsUtils.setScreenAnalytics("Activity Categories",context,true);
                                }else{
                                    AnalyticsUtils.setScreenAnalytics(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu( ID_Modulo,context),context,true);

                                }
                                Cargar_Info_Template_Parques(TipoCategoria);
                            }else{

                                if(Obtener_Categorias_Modulo.size()==1 && ID_Modulo == 10) {
                                    //Cargar eventos Actividades
                                    TreeMap<String,String> diccionario = new TreeMap<String,String>();
                                    diccionario.put("position",String.valueOf(0));
                                    diccionario.put("titulo", Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context));
                                    if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1) {
                                        diccionario.put("Item", "" + String.valueOf(Obtener_Categorias_Modulo.get(0).getid_categoria()));
                                    }else{
                                        diccionario.put("Item", String.valueOf(-1));
                                    }

                                    Navegacion navegacion = new Navegacion(214,0,diccionario);
                                    Almacen_Navegacion.Elemento_anterior_al_actual(navegacion);
                                    ManagerInterno.show(214,MenuManager.getMeFragmentManager(),10,0, "214");
                                }else{

                                    if(Obtener_Categorias_Modulo.size()<=1){
                                        if(Obtener_Todos_Item_Modulo.size()==1){
                                            //Cargar detalle generico con un solo item
                                            String categoria_name="";
                                            // Title for a single item in parks: the category name,
                                            // else Name_titulo, else the module name when
                                            // Name_titulo is null.
                                            try {
                                                if(Obtener_Categorias_Modulo!=null && Obtener_Categorias_Modulo.size()==1){
                                                    categoria_name = Obtener_Categorias_Modulo.get(0).getName_category();
                                                }else if(Name_titulo==null){
                                                    categoria_name = Funciones_Utilidades.ObtenerNombreModulo(ID_Modulo,context);
                                                }else{
                                                    categoria_name=Name_titulo;
                                                }
                                            }catch (Exception e){

                                            }
                                            Function_GenericMC.load_generic_detail(ID_Modulo,Obtener_Todos_Item_Modulo.get(0).getid_Item(),id_voucher,1,categoria_name,true, id_Template);

                                        }else if(Obtener_Todos_Item_Modulo.size()>1){
                                            AnalyticsUtils.setScreenAnalytics(Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu( ID_Modulo,context),context,true);

                                            Cargar_Info_Template_Parques(TipoSinCategoria);
                                        }
                                    }

                                }

                            }
                            Estoy_EnCategoria_ITEMS=false;
                            Flag_Cargada_Info=true;
                        }
                    });
                    break;
                case 5:
                    try {

                        ((Activity)(context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gestion_View_Lobby.Load_View_Lobby_Generic_Container_Info(context, Layout_Fondo, ID_Modulo, id_item_lobby, Obtener_Todos_Item_Modulo, Obtener_Categorias_Modulo);

                            }
                        });

                    }catch (Exception e){

                    }
                    break;
            }

        }

    }

}
