/*
 * Builds the lobby gallery screen for a touch layout. Cargar_Template_Gallery_Lobby_Touch wraps
 * the caller's fondoTodo in a full-size root that swallows taps, and returns that root.
 * LoadGalleryContent_Lobby_Touch then fills a given container with a horizontal row. The row holds
 * a left side menu (background, navigation bar, round image, title) and a grid of gallery items.
 * In the content method, sizes are fractions of the device width and height from Utils, and views
 * use the MenuManager.getMe() context. Tapping a grid cell pushes a navigation entry onto
 * Almacen_Navegacion and then asks ManagerInterno to show screen 62.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.R;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Gallery;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.RecursosGraficos;

public class View_Gallery_Lobby_Touch {

    public static View Cargar_Template_Gallery_Lobby_Touch(ViewGroup container, LinearLayout fondoTodo) {

        // Only the context is taken from container; the returned layout is not added to it, so the
        // caller must attach it.
        Context context = container.getContext();

        ////////////////////////////////////////////////////////////////
        // 1. MAIN LAYOUT
        ////////////////////////////////////////////////////////////////
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consume los clics para que no lleguen a las vistas de atrás
            }
        });

        ////////////////////////////////////////////////////////////////
        // 2. FONDOTODO
        ////////////////////////////////////////////////////////////////
        LinearLayout.LayoutParams paramsFondoTodo = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fondoTodo.setOrientation(LinearLayout.VERTICAL);
        fondoTodo.setLayoutParams(paramsFondoTodo);

        // fondoTodo must not already have a parent, because ViewGroup.addView throws
        // IllegalStateException for a child that already belongs to another parent.
        layout.addView(fondoTodo);

        return layout;
    }

    /**
     * arrayList feeds the grid adapter, titulo becomes the side-menu title, and column sets the
     * grid's column count. column must be at least 1, because the column width below is divided by
     * it and zero throws ArithmeticException.
     */
    public static void LoadGalleryContent_Lobby_Touch(LinearLayout container, ArrayList<Item_Gallery> arrayList, String titulo, int column) {

        ////////////////////////////////////////////////////////////////
        // 1. LINEAR LAYOUT HORIZONTAL - MAIN CONTENT
        ////////////////////////////////////////////////////////////////
        LinearLayout lHorizontal = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lHorizontal.setOrientation(LinearLayout.HORIZONTAL);
        lHorizontal.setLayoutParams(params);
        container.addView(lHorizontal);

        // The background image for the whole row is requested at full device width and height,
        // matching the row, which fills container.
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), lHorizontal, 2, "LOBBY_GALLERY_BACKGROUND_DEFAULT_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        ////////////////////////////////////////////////////////////////
        // 2. LL - LEFT MENU
        ////////////////////////////////////////////////////////////////
        int _LEFT_MENU_WIDTH = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        // The side menu takes 18.22% of the device width: on a 1920 px wide screen, (int) (1920 *
        // 0.1822) = 349 px. The grid area below is sized from this same value.
        final LinearLayout lMenuLeft = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams paramsUnoMenuLeft = new LinearLayout.LayoutParams(_LEFT_MENU_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT);
        lMenuLeft.setOrientation(LinearLayout.VERTICAL);
        lMenuLeft.setLayoutParams(paramsUnoMenuLeft);
        lHorizontal.addView(lMenuLeft);

        //IMAGE BACKGROUND LEFT MENU
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), lMenuLeft, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), _LEFT_MENU_WIDTH, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        //Barra de navegación
        lMenuLeft.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(_LEFT_MENU_WIDTH, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10)));

        ////////////////////////////////////////////////////////////////
        // 2.1 ROUND IMAGE
        ////////////////////////////////////////////////////////////////
        try {
            // get_id_for_item is given the first-level menu items, -1 and 19. A result of -1 means
            // no image id, and the LOBBY_GALLERY_SECTION_DEFAULT_IMAGE key is used instead. The
            // round image is square at 60% of the menu width, with 20% passed as the third size:
            // 209 and 69 px for a 349 px menu. Any exception here skips the round image without
            // logging, and the menu goes on without it.
            int idTemplateImage = Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 19);
            // Por si tiene id_image
            if (idTemplateImage != -1) {
                lMenuLeft.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (_LEFT_MENU_WIDTH * 0.6), (int) (_LEFT_MENU_WIDTH * 0.6), (int) (_LEFT_MENU_WIDTH * 0.2), String.valueOf(idTemplateImage)));
            } else {
                lMenuLeft.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int) (_LEFT_MENU_WIDTH * 0.6), (int) (_LEFT_MENU_WIDTH * 0.6), (int) (_LEFT_MENU_WIDTH * 0.2), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "LOBBY_GALLERY_SECTION_DEFAULT_IMAGE")));
            }

        } catch (Exception e) {
        }
        ////////////////////////////////////////////////////////////////
        // 2.2 TITULO
        ////////////////////////////////////////////////////////////////
        try {
            // The title area is 80% by 10% of the menu width and is styled by the given font key.
            // If it fails, only a debug log line is written and the title is left out.
            lMenuLeft.addView(Funciones_Lobby_Touch.getViewTituloSection_Lobby_Touch((int) (_LEFT_MENU_WIDTH * 0.8), (int) (_LEFT_MENU_WIDTH * 0.1), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", titulo));
        } catch (Exception e) {
            Logger.debugSR1_Full("LOBBY", "Error titulo", "");
        }

        ////////////////////////////////////////////////////////////////
        // 3. GRID VIEW
        ////////////////////////////////////////////////////////////////
        int MARGIN_MENU = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        // The grid width is the device width minus the menu and the left and right margins, so the
        // row adds up to the screen. With 1920 px, a 349 px menu and MARGIN_MENU = (int) (1920 *
        // 0.0416) = 79, WIDTH_GRID = 1920 - (349 + 158) = 1413, and 349 + 79 + 1413 + 79 = 1920.
        int WIDTH_GRID = Utils.getWidthDevice(MenuManager.getMe()) - (_LEFT_MENU_WIDTH + MARGIN_MENU * 2);
        // Only a top margin is set (the bottom margin is 0 below), so the height loses a single
        // margin: 1080 - 79 = 1001 on a 1080 px tall screen.
        int HEIGHT_GRID = Utils.getHeightDevice(MenuManager.getMe()) - MARGIN_MENU;
        LinearLayout.LayoutParams paramsLLGrid = new LinearLayout.LayoutParams(WIDTH_GRID, HEIGHT_GRID);
        paramsLLGrid.setMargins(MARGIN_MENU, MARGIN_MENU, MARGIN_MENU, 0);
        LinearLayout llGrid = new LinearLayout(MenuManager.getMe());
        llGrid.setOrientation(LinearLayout.VERTICAL);
        llGrid.setLayoutParams(paramsLLGrid);
        lHorizontal.addView(llGrid);

        // Half of the template margin serves both as the grid's outer margin and as the spacing
        // between cells.
        final int DEFAULT_MARGIN = (Utils.getTamanioMargenTemplate(MenuManager.getMe())) / 2;
        final int DEFAULT_PADDING = (Utils.getTamanioMargenTemplate(MenuManager.getMe()) / 2);

        GridView gView = new GridView(MenuManager.getMe());
        // A WRAP_CONTENT height with weight 1.0 inside the vertical llGrid lets the grid take
        // llGrid's free height and scroll within it.
        LinearLayout.LayoutParams paramsGrid = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
        paramsGrid.setMargins(DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN, DEFAULT_MARGIN);
        gView.setLayoutParams(paramsGrid);
        gView.setNumColumns(column);
        gView.setFadingEdgeLength(0);
        gView.setFastScrollEnabled(true);

        // Props
        int columnWidth = ((WIDTH_GRID - ((DEFAULT_PADDING * (column - 1) + (DEFAULT_MARGIN * 2)))) / column);

        // The column width divides WIDTH_GRID after removing (column - 1) gaps and the two outer
        // margins. With margin and padding of 10 and 3 columns: (1413 - (20 + 20)) / 3 = 457 px.
        // The same width is passed to the adapter so each cell matches its column.
        gView.setColumnWidth(columnWidth);
        gView.setVerticalSpacing(DEFAULT_PADDING);
        gView.setHorizontalSpacing(DEFAULT_PADDING);
        gView.setSelector(R.drawable.transparente); //Para que NO CUADRÍCULE
        gView.setCacheColorHint(Color.TRANSPARENT); //Para evitar que el grid se ponga blanco por defecto (al cargar o también al hacer scroll
        gView.setAdapter(new RecursosGraficos.CustomGridAdapter(MenuManager.getMe(), arrayList, columnWidth, 0));
        llGrid.addView(gView);

        gView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                // Navigation arguments travel as strings in a TreeMap: the tapped position, a JSON
                // list built from Obtener_Imagenes_Only_IDS_Gallery rather than from arrayList,
                // and bbdd set to "0".
                TreeMap<String, String> map = new TreeMap<String, String>();
                map.put("position", String.valueOf(position));
                map.put("json", Funciones_Utilidades.GetJSONtoArrayList(Funciones_Utilidades.Obtener_Imagenes_Only_IDS_Gallery()));
                map.put("bbdd", String.valueOf(0));
                // The entry is stored in Almacen_Navegacion before ManagerInterno.show is called
                // with the same id 62.
                Almacen_Navegacion.Aniadir_Elemento(new Navegacion(62, 0, map));
                ManagerInterno.show(62, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(62));
            }
        });
    }
}
