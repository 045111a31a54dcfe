/*
 * Builds a gallery screen whose layout depends on the establishment template id: 4, 5 or 7.
 * onCreateView first builds an empty shell and stores its parts in static fields. It then starts a
 * background task that loads the image and video item lists into static lists and, back on the UI
 * thread, fills the shell for the current template. Tapping an image pushes navigation entry 62
 * and shows it; template 7 also builds a photos/videos tab bar whose video rows fetch a title and
 * thumbnail in their own background task, and tapping a row opens entry 98. All builders share
 * state through the static fields, so the shell must be built, and context set, before any fill
 * method runs.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.optimization.TaskHelper;
import smart.resortuno.template.Gestion_View_Lobby.Gestion_View_Lobby;
import smart.resortuno.templates.TemplateType;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.tools.SimpleYouTubeHelper;

public class FragmentGallery extends Fragment implements TabButtonControl {

    /**
     * Empty container that the shell builders create and the background task later fills;
     * onDestroy sets it to null.
     */
    static LinearLayout Layout_Fondo;
    /**
     * Template 7 only: outer panel that receives the panel background image in
     * Cargar_Info_Template_Parques.
     */
    static LinearLayout Layout_FondoPanel;
    /**
     * Template 7 only: inner panel inside Layout_FondoPanel, holding Layout_Fondo with the inner
     * margins.
     */
    static LinearLayout Layout_FondoPanelMargin;
    /**
     * Root view returned by CargarTemplate and released in onDestroy; because it is static, a
     * newer fragment instance overwrites it.
     */
    static View view;
    /**
     * Set in onCreateView and read by every static builder and by both tasks, so it must be
     * assigned before the background task starts.
     */
    static Context context;
    /**
     * Read again in the task's onPostExecute to choose how to fill the shell, so it must match the
     * template used when the shell was built.
     */
    static int id_Template;
    /**
     * Image items shown by both grid adapters; doInBackground replaces the whole list rather than
     * adding to it.
     */
    static ArrayList<Item_Gallery> ArrayList_Item_Gallery = new ArrayList<>();
    /**
     * Video items; only template 7 reads them, and the video tab is hidden when this list is
     * empty.
     */
    static ArrayList<Item_Gallery> ArrayList_Item_Gallery_Videos = new ArrayList<>();
    /**
     * Template 7 image grid; the photo icon shows it and the video icon hides it.
     */
    static GridView Grid_Imagenes;
    /**
     * Vertical list inside ScrollView_Videos that fillDataVideos appends one row per video to.
     */
    static LinearLayout Grid_Videos;
    /**
     * Occupies the same area as Grid_Imagenes and starts invisible, so images show first.
     */
    static ScrollView ScrollView_Videos;
    ScrollView ScrollView_menu_videos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes the incoming state bundle to the parent's save hook before any view is built.
        super.onSaveInstanceState(savedInstanceState);
        id_Template = TemplateType.getTemplateEstablishment();
        NavegacionMenuManager.setBackTabNuevoManager();
        // Builds the empty shell, which sets the static view and Layout_Fondo that the task's
        // onPostExecute later fills.
        View vista = CargarTemplate(container, id_Template);
        context = container.getContext();

        // Only for template 4 with the configuration flag set: the nav bar text is replaced by the
        // localized name for module 19, the same module whose name labels the analytics screen.
        if (Clase_Configuracion.navbar_tx_cambiados && id_Template == 4) {
            String strCadaBotonNavBar_menu_lateral = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(19, context);
            if (Utils.checkStr(strCadaBotonNavBar_menu_lateral)) {
                Gestion_Nav_Bar.ChangeTextNavBar(strCadaBotonNavBar_menu_lateral);
            }
        }

        // Runs after context is assigned, because doInBackground and every fill method read the
        // static context.
        TaskHelper.execute(new CargandoInfoSegundoPlano().execute());

        return vista;

    }

    @Override
    public void onDestroy() {
        // Releases drawables of the static root and clears the static references; any exception
        // while doing so is swallowed.
        super.onDestroy();
        try {
            FuncionesMemory.nullViewDrawablesRecursive(view);
            FuncionesMemory.unbindDrawables(view);
            Layout_Fondo = null;
            view = null;
            System.gc();
        } catch (Exception e) {
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public FragmentGallery() {
    }

    @Override
    public void backTabButtonAction() {
        try {
            // Going back pops the shared navigation store; any failure is ignored so the back
            // button never crashes the screen.
            Almacen_Navegacion.Back_Navegation_View();
        } catch (Exception ignore) {
        }
    }

    @Override
    public void nextTabButtonAction() {

    }

    //Funcion para cargar el template seleccionado
    public static View CargarTemplate(ViewGroup contenedor, int id_template_establecimiento) {

        // Only ids 4, 5 and 7 are handled; any other id, or an exception in a case, leaves the
        // static view unchanged, and that prior value is returned.
        switch (id_template_establecimiento) {
            case 4:
                //sr1
                try {
                    // Templates 4 and 7 prepare the nav bar the same way, then build their own
                    // empty shell.
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.LoadLogoApp();
                    view = Cargar_Template_SR1(contenedor);
                } catch (Exception e) {
                }
                break;
            case 5:
                //lobby
                try {
                    // Unlike templates 4 and 7, the lobby template creates Layout_Fondo here and
                    // hands it to the lobby loader, which builds the returned view.
                    Layout_Fondo = new LinearLayout(contenedor.getContext());
                    view = Gestion_View_Lobby.Load_View_Lobby_Gallery_Template(contenedor, Layout_Fondo);
                } catch (Exception e) {
                }
                break;
            case 7:
                //parques
                try {
                    Gestion_Nav_Bar.HideALLOnlyLeft();
                    Gestion_Nav_Bar.LoadLogoApp();
                    view = Cargar_Template_Parques(contenedor);
                } catch (Exception e) {
                }
                break;


        }

        return view;
    }

    /**
     * Returns a full-size root holding only the empty vertical Layout_Fondo; the grid is added
     * later by Cargar_Info_Template_SR1.
     */
    public static View Cargar_Template_SR1(ViewGroup container) {

        Context context = container.getContext();
        LinearLayout main_layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        main_layout.setLayoutParams(params);
        // An empty click handler on the root consumes taps so that they do not reach screens
        // layered below.
        main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //para que no se ejecuten acciones de las pantallas que hay debajo
            }
        });

        //layout que no nos deja quedarnos un vacio el contenido de este tab si no hay imagenes y datos en la info

        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_fondo);
        main_layout.addView(Layout_Fondo);

        return main_layout;
    }

    /**
     * Builds the template 4 image grid: outer margins and gaps between columns are both half the
     * template margin, and column width is what remains divided evenly.
     */
    public static View Cargar_Info_Template_SR1(int numero_columnas) {

        // numero columnas es el numero de columas que se tienen que mostrar
        int tamanio_borde_vertical = Utils.getTamanioMargenTemplate(context) / 2; //pixeles
        int ancho_columna = Utils.getTamanioMargenTemplate(context) / 2; //pixeles


        //layout que mete a los list view o grid view y a los detalles
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);//con orientacion vertical

        // Paints the gallery background into Layout_Fondo, so Cargar_Template_SR1 must have run
        // first.
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Fondo, 2, "MAIN_BACKGROUND_GALLERY", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);

        // Width left after removing the gaps between columns and the two outer borders; for a 1080
        // px device, a 40 px template margin and 5 columns: 1080 - (20*4 + 20*2) = 960, giving 192
        // px per column.
        int widthlistas = (Utils.getWidthDevice(context) - ((ancho_columna * (numero_columnas - 1)) + (tamanio_borde_vertical * 2)));

        GridView Grid = new GridView(context);
        LinearLayout.LayoutParams params_grid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

        params_grid.setMargins(tamanio_borde_vertical, tamanio_borde_vertical, tamanio_borde_vertical, tamanio_borde_vertical); // espacio que hay a los lados

        Grid.setLayoutParams(params_grid);
        Grid.setNumColumns(numero_columnas);
        Grid.setFadingEdgeLength(0);
        int widthitemgallery = widthlistas / numero_columnas;
        Grid.setColumnWidth(widthitemgallery);
        Grid.setVerticalSpacing(ancho_columna);
        Grid.setHorizontalSpacing(ancho_columna);
        Grid.setSelector(R.drawable.transparente);
        Grid.setCacheColorHint(Color.TRANSPARENT);

        //usando el customizado
        Grid.setAdapter(new RecursosGraficos.CustomGridAdapter(context, ArrayList_Item_Gallery, widthitemgallery, 0));
        container.addView(Grid);

        Grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // The clicked position indexes into the id list built by
                // Obtener_Imagenes_Only_IDS_Gallery, so that list must have the same order as
                // ArrayList_Item_Gallery used by the adapter.
                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("position", String.valueOf(position));
                parametros.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
                parametros.put("bbdd", String.valueOf(0));
                // The entry is pushed onto the navigation store before screen 62 is shown, the
                // same order playYoutube uses for screen 98.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(),
                        10, 0, String.valueOf(62));

            }
        });

        return container;
    }

    /**
     * Builds three nested layouts: a panel with outer margins, an inner panel with the inner
     * margins, and Layout_Fondo inside them, which Cargar_Info_Template_Parques fills later.
     */
    public static View Cargar_Template_Parques(ViewGroup container) {

        Context context = container.getContext();
        LinearLayout main_layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        main_layout.setLayoutParams(params);
        main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //para que no se ejecuten acciones de las pantallas que hay debajo
            }
        });

        //para el template de parques, no lo vamos a pasar por array asi q habria que pintar dos layouts superpuestos,
        int tamanio_margen_panel_imagen_width = Utils.getMargenWidthParksPanelInside(context);
        int tamanio_margen_panel_imagen_height = Utils.getMargenHeightParksPanelInside(context);
        int tamanio_margen_panel_imagen_height_bottom = Utils.getMargenHeightDoubleBottomParksPanelInside(context);

        Layout_FondoPanel = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondopanel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params_fondopanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanel.setLayoutParams(params_fondopanel);
        Layout_FondoPanel.setOrientation(LinearLayout.VERTICAL);

        Layout_FondoPanelMargin = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondopanmargin = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The bottom inner margin uses the double bottom value, unlike the top, which uses the
        // plain height margin.
        params_fondopanmargin.setMargins(tamanio_margen_panel_imagen_width, tamanio_margen_panel_imagen_height, tamanio_margen_panel_imagen_width, tamanio_margen_panel_imagen_height_bottom);
        params_fondopanel.setMargins(Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context), Utils.getTamanioMargenWidthParksPanel(context), Utils.getTamanioMargenHeightParksPanel(context));
        Layout_FondoPanelMargin.setLayoutParams(params_fondopanmargin);
        Layout_FondoPanelMargin.setOrientation(LinearLayout.VERTICAL);

        //layout que no nos deja quedarnos un vacio el contenido de este tab si no hay imagenes y datos en la info
        Layout_Fondo = new LinearLayout(context);
        LinearLayout.LayoutParams params_fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(params_fondo);
        Layout_FondoPanelMargin.addView(Layout_Fondo);

        Layout_FondoPanel.addView(Layout_FondoPanelMargin);
        main_layout.addView(Layout_FondoPanel);
        return main_layout;
    }

    /**
     * Builds the template 7 content: an image grid and a video list stacked in the same area, plus
     * a tab bar of two icons to switch between them.
     */
    public static View Cargar_Info_Template_Parques(int numero_columnas) {

        // numero columnas es el numero de columas que se tienen que mostrar
        int ancho_columna = Utils.getTamanioMargenTemplate(context) / 2; //pixeles

        //layout que mete a  las seciones y los detalles en la parte izquierda
        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(params);
        container.setOrientation(LinearLayout.VERTICAL);//con orientacion vertical
        // Paints the background over the whole screen, while the next call paints the panel image
        // into Layout_FondoPanel built by Cargar_Template_Parques.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_GALLERY");

        int widthplantilla = Utils.getWidthPanelMap(context);
        int heightplantilla = Utils.getHeightPanelMap(context);


        Funciones_Utilidades.Obtener_Image_Template(context, Layout_FondoPanel, 2, "MAP_PANEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), widthplantilla, heightplantilla, 0, 0);


        //hasta el 86 porsciento es imagenes
        int heightImagenes = (int) (0.86 * heightplantilla);
        //hasta el 11 por ciento es tabs y margen superior
        int heightTabs = (int) (0.11 * heightplantilla);

        Grid_Imagenes = new GridView(context);
        LinearLayout.LayoutParams params_grid = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightImagenes, 1);

        params_grid.setMargins(0, 0, 0, 0); // espacio que hay a los lados

        Grid_Imagenes.setLayoutParams(params_grid);
        Grid_Imagenes.setNumColumns(numero_columnas);
        Grid_Imagenes.setFadingEdgeLength(0);
        // Unlike template 4 there is no outer border, only gaps between columns; for a 900 px
        // panel, 20 px gaps and 5 columns: (900 - 80) / 5 = 164 px per column.
        int widthAportado_Columnas = ((widthplantilla) - ((ancho_columna * (numero_columnas - 1)) + 0));
        int widthImagen = (widthAportado_Columnas / numero_columnas);
        Grid_Imagenes.setColumnWidth(widthImagen);
        Grid_Imagenes.setVerticalSpacing(ancho_columna);
        Grid_Imagenes.setHorizontalSpacing(ancho_columna);
        Grid_Imagenes.setSelector(R.drawable.transparente);
        Grid_Imagenes.setCacheColorHint(Color.TRANSPARENT);
        //Usando el customizado
        Grid_Imagenes.setAdapter(new RecursosGraficos.CustomGridAdapter(context, ArrayList_Item_Gallery, widthImagen, 0));


        //seleccionar imagen y pasar a pagina de detalle.
        Grid_Imagenes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                TreeMap<String, String> parametros = new TreeMap<String, String>();
                parametros.put("position", String.valueOf(position));
                parametros.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
                parametros.put("bbdd", String.valueOf(0));
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, parametros));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(),
                        10, 0, String.valueOf(62));
            }
        });


        //PARA CUANDO HAYA VIDEOS ADEMAS DE LAS IMAGENES SE ACTIVE
        //Desplegar videos.
        //Se crea el layout contenedres de elementos.
        //se crean los iconos para elegir entre imagenes/videos
        //se tiene que parametrizar el tamaño.

        LinearLayout Layout_Middle = new LinearLayout(context);
        LinearLayout.LayoutParams params_Layout_Middle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightTabs);
        params_Layout_Middle.setMargins(0, 0, 0, Utils.getMargenHeightDoubleBottomParksPanelInside(context));
        Layout_Middle.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Middle.setLayoutParams(params_Layout_Middle);
        Layout_Middle.setGravity(Gravity.CENTER);


        // Grid_Imagenes and ScrollView_Videos are both added to this RelativeLayout with no
        // positioning rules, so they overlap, and visibility decides which one shows.
        RelativeLayout RelativeLayout_Grid_Padre = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_grid_relativelayout_padre = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, heightImagenes);
        RelativeLayout_Grid_Padre.setLayoutParams(params_grid_relativelayout_padre);
        RelativeLayout_Grid_Padre.setGravity(Gravity.CENTER);


        ScrollView_Videos = new ScrollView(context);
        FrameLayout.LayoutParams params_ScrollView_Videos = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ScrollView_Videos.setLayoutParams(params_ScrollView_Videos);
        ScrollView_Videos.setVerticalScrollBarEnabled(false);

        Grid_Videos = new LinearLayout(context);
        LinearLayout.LayoutParams params_grid_videos = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, heightImagenes);
        Grid_Videos.setOrientation(LinearLayout.VERTICAL);
        Grid_Videos.setLayoutParams(params_grid_videos);
        Grid_Videos.setGravity(Gravity.CENTER_HORIZONTAL);

        ScrollView_Videos.setVisibility(View.INVISIBLE);
        ScrollView_Videos.addView(Grid_Videos);






        // The icon is square: tab bar height minus twice the inner width margin, e.g. 110 - 2*15 =
        // 80 px.
        int size_margen_width_icono = heightTabs - (Utils.getMargenWidthParksPanelInside(context) * 2);
        CacheImageView imagen_icono_izquierdo = new CacheImageView(context);
        LinearLayout.LayoutParams params_icono_izquierda = new LinearLayout.LayoutParams(size_margen_width_icono, size_margen_width_icono);
        imagen_icono_izquierdo.setLayoutParams(params_icono_izquierda);
        imagen_icono_izquierdo.setAdjustViewBounds(true);
        CacheImageView imagen_icono_derecho = new CacheImageView(context);
        LinearLayout.LayoutParams params_icono_derecho = new LinearLayout.LayoutParams(size_margen_width_icono, size_margen_width_icono);
        imagen_icono_derecho.setLayoutParams(params_icono_derecho);
        imagen_icono_derecho.setAdjustViewBounds(true);


        Layout_Middle.addView(imagen_icono_izquierdo);
        Layout_Middle.addView(imagen_icono_derecho);


        // Left icon is photos and starts in its selected image; right icon is videos and starts
        // unselected, matching the initially visible grid.
        iconos_gallery(imagen_icono_izquierdo, "ICON_PHOTOS_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "ICON_PHOTOS_SELECTED_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", size_margen_width_icono, 0, imagen_icono_derecho, "ICON_PLAYER_VIDEO_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE", "ICON_PLAYER_VIDEO_SELECTED_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE");





        //Si hay videos
        if (ArrayList_Item_Gallery_Videos != null && ArrayList_Item_Gallery_Videos.size() > 0) {
            Logger.debugSR1_Basic("parques", "hay videos");
            //si hay videos se muestra el layout de videos.
            fillDataVideos(widthplantilla-(Utils.getMargenWidthParksPanelInside(context)*2),heightImagenes);

        } else {
            Logger.debugSR1_Basic("parques", "no hay videos");
            Layout_Middle.setVisibility(View.INVISIBLE);
        }



        // Order of adding matters: the video scroll view is added after the grid, so it draws on
        // top when visible.
        RelativeLayout_Grid_Padre.addView(Grid_Imagenes);
        RelativeLayout_Grid_Padre.addView(ScrollView_Videos);
        container.addView(RelativeLayout_Grid_Padre);
        container.addView(Layout_Middle);

        return container;
    }

    /**
     * Loads the initial icon images and wires each icon to show its own view, hide the other, and
     * swap both icons between selected and unselected images.
     */
    public static void iconos_gallery(final CacheImageView CacheImageView_izquierdo, final String valor_izquierdo, final String valor_izquierdo_selected, final int size, final int definida, final CacheImageView CacheImageView_derecha, final String valor_derecho, final String valor_derecho_selected) {

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_izquierdo, 8, valor_izquierdo_selected, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);
        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_derecha, 8, valor_derecho, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);

        CacheImageView_izquierdo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Photos tab: the grid is shown, the video list hidden, the left icon set to its
                // selected image and the right to its plain one.
                Grid_Imagenes.setVisibility(View.VISIBLE);
                ScrollView_Videos.setVisibility(View.INVISIBLE);
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_izquierdo, 8, valor_izquierdo_selected, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_derecha, 8, valor_derecho, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);

            }
        });

        CacheImageView_derecha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Videos tab: the mirror of the photos handler, showing the video scroll view and
                // highlighting the right icon.
                Grid_Imagenes.setVisibility(View.INVISIBLE);
                ScrollView_Videos.setVisibility(View.VISIBLE);
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_derecha, 8, valor_derecho_selected, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);
                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), CacheImageView_izquierdo, 8, valor_izquierdo, Utils.getTamanioImageDownload(1, MenuManager.getMe()), size, size, 0, 0, 3);

            }
        });

    }

    /**
     * Appends one row per video with a non-empty public URI; each row is 30% of the passed height,
     * e.g. 860 px gives 258 px rows.
     */
    public static void fillDataVideos(int width, int height) {

        int heightTitle = (int) (0.3 * height);

        if (ArrayList_Item_Gallery_Videos != null) {
            //SE RECORRE EL ARRAY
            for (int i = 0; i < ArrayList_Item_Gallery_Videos.size(); i++) {
                Logger.debugSR1_Basic("parques", "uri " + ArrayList_Item_Gallery_Videos.get(i).getpublicUri());
                // A failure building one row is logged and the loop continues with the next video.
                try {
                    if (Utils.checkStr(ArrayList_Item_Gallery_Videos.get(i).getpublicUri())) {
                        Grid_Videos.addView(obtenerFilaYoutube(width, heightTitle, ArrayList_Item_Gallery_Videos.get(i).getpublicUri()));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Builds one video row: a thumbnail with a centred play button on top, a single-line title
     * below, then a separator; the thumbnail and title are filled asynchronously.
     */
    public static View obtenerFilaYoutube(int width, int alto, String uri) {
        int tamanio_margen_panel_imagen_width = Utils.getMargenWidthParksPanelInside(context);
        LinearLayout ll = new LinearLayout(context);
        LinearLayout.LayoutParams params_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(params_ll);


        // Row parts as fractions of the row height: for 258 px, the video area is 180 px, the play
        // button 103 px square and the title 77 px; the separator is added on top of that.
        int heightIntermedio = (int) (0.7 * alto);
        int heightPlayButton = (int) (0.4 * alto);
        int heightTitle = (int) (0.3 * alto);

        RelativeLayout rl_video = new RelativeLayout(context);
        RelativeLayout.LayoutParams params_rl_video = new RelativeLayout.LayoutParams(width, heightIntermedio);
        int id_video_rl = Utils.getNumberId();
        rl_video.setId(id_video_rl);
        rl_video.setLayoutParams(params_rl_video);

        final CacheImageView civ = new CacheImageView(context);
        LinearLayout.LayoutParams params_civ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        civ.setLayoutParams(params_civ);
        civ.setAdjustViewBounds(true);

        final CacheImageView civ_play_button = new CacheImageView(context);
        RelativeLayout.LayoutParams params_civ_play_button = new RelativeLayout.LayoutParams(heightPlayButton, heightPlayButton);
        civ_play_button.setLayoutParams(params_civ_play_button);
        params_civ_play_button.addRule(RelativeLayout.CENTER_IN_PARENT);
        civ_play_button.setImageResource(R.drawable.play);
        civ_play_button.setScaleType(ImageView.ScaleType.FIT_CENTER);

        rl_video.addView(civ);
        rl_video.addView(civ_play_button);

        TextView TextView_Title = new TextView(context);
        LinearLayout.LayoutParams params_textview_title = new LinearLayout.LayoutParams(width, heightTitle);
        TextView_Title.setLayoutParams(params_textview_title);

        TextView_Title.setSingleLine();
        TextView_Title.setEllipsize(TextUtils.TruncateAt.END);

        // The URI is kept in the row's tag, and the click handler reads it back from the clicked
        // view rather than capturing it.
        ll.setTag(uri);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mUri = v.getTag().toString();
                playYoutube(mUri);

            }
        });


        ll.addView(rl_video);
        ll.addView(TextView_Title);

        // The separator is 0.2% of the device height, e.g. 2400 px gives 4 px.
        int alto_barra = (int) (Utils.getHeightDevice(context) * 0.002);
        View barra_separadora_menu_lateral = CargarBarraSeparatoria(context, width, alto_barra, tamanio_margen_panel_imagen_width);
        ll.addView(barra_separadora_menu_lateral);

        ll.setOrientation(LinearLayout.VERTICAL);

        // The task receives the row so it can collapse it to height 0 when neither a title nor a
        // thumbnail is found.
        LongTimeConsumingOperationFragmentSyncVideos process = new LongTimeConsumingOperationFragmentSyncVideos(uri, civ, TextView_Title, width, heightIntermedio, ll);
        TaskHelper.execute(process.execute());

        return ll;
    }

    /**
     * Returns a fixed-size container with equal side margins, whose background is the separator
     * line image.
     */
    public static View CargarBarraSeparatoria(Context context, int ancho, int alto, int margen_bottom_ancho) {

        LinearLayout container = new LinearLayout(context);
        LinearLayout.LayoutParams params_container = new LinearLayout.LayoutParams(ancho, alto);
        params_container.setMargins(margen_bottom_ancho, 0, margen_bottom_ancho, 0);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(params_container);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), container, 2, "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, alto, 3, 0);

        return container;
    }

    /**
     * Receives whatever URI the row tag held; with a connection it pushes entry 98 with that value
     * and shows it, otherwise it shows the localized NO_CONNECTION message.
     */
    public static void playYoutube(String id_video_youtube) {
        if (!Funciones_aux.NoHayConexion(MenuManager.getMe())) {
            TreeMap<String, String> parametros = new TreeMap<String, String>();
            parametros.put("id_Video", id_video_youtube);
            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(98, 0, parametros));
            ManagerInterno.show(98, MenuManager.getMeFragmentManager(),
                    10, 0, String.valueOf(98));
        } else {
            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "NO_CONNECTION"));
        }
    }

    //Tarea asyncrona que obtiene el titulo y la miniatura del video de YouTube y los pinta posteriormente
    private static class LongTimeConsumingOperationFragmentSyncVideos extends AsyncTask<String, Void, Boolean> {


        /**
         * Filled by doInBackground and read in onPostExecute; the task framework makes these
         * writes visible on the UI thread.
         */
        private String url = "";
        private TextView title;
        private CacheImageView thumbnail;
        private int width;
        private int height;
        private LinearLayout background;
        private String strYoutube = "";
        private String thumbnail_youtube = "";


        public LongTimeConsumingOperationFragmentSyncVideos(String uri, CacheImageView thumbnail, TextView title, int width, int height, LinearLayout background) {
            this.url = uri;
            this.title = title;
            this.thumbnail = thumbnail;
            this.width = width;
            this.height = height;
            this.background = background;
            strYoutube = "";
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // Each piece is applied only if it was found, so a missing title leaves the title view
            // empty while the thumbnail can still load.
            if (Utils.checkStr(strYoutube)) {
                Funciones_Utilidades.Pon_Atributos_texto_Full(strYoutube, context, "TITLE_VIDEO_GALLERY_FONT", title, 4, 16, Utils.getTamanioMargenTemplatePorcent(context), 0, Utils.getTamanioMargenTemplatePorcent(context), 0);
            }
            Logger.debugSR1_Basic("stryoutube y imagen", strYoutube + " " + thumbnail_youtube);
            //cambiar la imagen del thumbnail
            if (Utils.checkStr(thumbnail_youtube)) {
                thumbnail.setImageByUrl(context, thumbnail_youtube, Utils.getTamanioImageDownload(3, context), width, height, 0, true, 7, 2, 1, 0, 0, true);
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }

            //si no hay datos que meter se le quita el tamaño a 0
            if (!Utils.checkStr(strYoutube) && !Utils.checkStr(thumbnail_youtube)) {
                Logger.debugSR1_Basic("stryoutube y imagen", "pone a 0 una de youtube");
                LinearLayout.LayoutParams layoutParamsnew = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
                background.setLayoutParams(layoutParamsnew);

            }
        }

        @Override
        protected Boolean doInBackground(String... params) {

            Logger.debugSR1_Basic("YOUTUBE", "url " + url);

            JSONObject json;
            // The helper's reply is parsed as JSON; if parsing fails or "title" is missing, both
            // fields stay empty, and a missing "thumbnail_url" keeps only the title.
            String str = SimpleYouTubeHelper.getTitleQuietly(url);

            try {
                json = new JSONObject(str);
                strYoutube = json.getString("title");
                Log.i("stryoutube", strYoutube + " ");
                thumbnail_youtube = json.getString("thumbnail_url");

            } catch (Exception e) {
                e.printStackTrace();
            }

            // The result is always true and onPostExecute does not use it; the fields decide what
            // is drawn.
            return true;
        }
    }

    //Tarea asyncrona que efectua la llamada de obtener la info y la pinta posteriormente
    private class CargandoInfoSegundoPlano extends AsyncTask<Integer, Void, Boolean> {
        public CargandoInfoSegundoPlano() {

        }

        @Override
        protected void onPreExecute() {


        }

        @Override
        protected Boolean doInBackground(Integer... args) {

            try {
                // Argument 1 selects images and 2 selects videos; if either call throws, the lists
                // keep whatever they held before.
                ArrayList_Item_Gallery = Funciones_Utilidades.Obtener_Imagenes_Videos_Gallery(1);
                ArrayList_Item_Gallery_Videos = Funciones_Utilidades.Obtener_Imagenes_Videos_Gallery(2);
            } catch (Exception e) {
            }

            String screen_name = Funciones_Utilidades.ObtenerNombreModuloLanguageDefectoLateralMenu(19, context);
            // Falls back to "Gallery" as the analytics screen name when no localized module name
            // is found.
            screen_name = !Utils.checkStr(screen_name) ? "Gallery" : screen_name;
            AnalyticsUtils.setScreenAnalytics(screen_name, context, true);
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {


            // Both template 4 and template 7 use five columns; if the shell was already released,
            // Layout_Fondo is null and the resulting exception is caught in that case.
            switch (id_Template) {
                case 4:
                    //sr1
                    try {
                        Layout_Fondo.addView(Cargar_Info_Template_SR1(5));
                    } catch (Exception e) {
                    }
                    break;
                case 5:
                    //lobby
                    try {
                        // The lobby template receives only the image list, so videos are shown
                        // only by template 7.
                        Gestion_View_Lobby.Load_View_Lobby_Gallery_Container_Info(Layout_Fondo, ArrayList_Item_Gallery, Funciones_Utilidades.ObtenerNombreModulo(19, context), 4);
                    } catch (Exception e) {
                    }
                    break;
                case 7:
                    //parques
                    try {
                        Layout_Fondo.addView(Cargar_Info_Template_Parques(5));
                    } catch (Exception e) {
                    }
                    break;

            }

        }

    }

}
