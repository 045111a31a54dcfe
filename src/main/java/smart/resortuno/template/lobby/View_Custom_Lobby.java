/*
 * Builds a lobby screen in code. A full-screen wrapper swallows clicks. A left side menu shows the
 * first room's photo, name and description, plus one button for each product category. A right
 * panel holds a two-column grid of the items in the chosen category. Sizes are fractions of the
 * device width and height from Utils, and the menu and panel widths are computed in two places
 * that must agree. Choosing a category rebuilds the panel through LoadInfoItemCategoryCustom,
 * which filters the items by category id on the UI thread and hands the matches to the grid
 * builder, whose cells open FragmentDialog_GenericDetail when tapped.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Clase_Room;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.newfragments.FragmentDialog_GenericDetail;

/**
 * Holds only static builders and the grid adapter, with no static fields, so each call creates new
 * views and nothing carries over between calls.
 */
public class View_Custom_Lobby {

    //# CUSTOM DEL LOBBY
    public static View Cargar_Template_Custom_Lobby(ViewGroup Layout_Contenedor, LinearLayout Layout_Principal) {
        // Wraps Layout_Principal in a full-size RelativeLayout and returns the wrapper rather than
        // Layout_Principal, so callers must add the returned view to the screen.
        RelativeLayout Layout_Container_Fondo = new RelativeLayout(Layout_Contenedor.getContext());
        RelativeLayout.LayoutParams Layout_P1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Container_Fondo.setLayoutParams(Layout_P1);
        // An empty listener still makes the wrapper clickable, so taps on empty areas stop here
        // instead of reaching views stacked beneath it.
        Layout_Container_Fondo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //vacio para consumir el click
            }
        });

        LayoutParams Layout_P_CAterogirmarAll = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        Layout_Principal.setOrientation(LinearLayout.VERTICAL);
        Layout_Principal.setLayoutParams(Layout_P_CAterogirmarAll);
        // The minimum height is the full device height in pixels, so the column fills the screen
        // even when it has little content.
        Layout_Principal.setMinimumHeight(Utils.getHeightDevice(Layout_Container_Fondo.getContext()));

        Layout_Container_Fondo.addView(Layout_Principal);

        return Layout_Container_Fondo;
    }

    /**
     * Builds the two-pane lobby body, attaches it to Layout_Info_Generic and also returns it. Only
     * the first room in Datos_Room is read. The side menu is vertical, so its parts appear top to
     * bottom in the order they are added: nav bar, room photo, title, description, category
     * buttons.
     */
    public static View Cargar_InfoModuloCustom_Lobby(LinearLayout Layout_Info_Generic, final Context Contexto, ArrayList<Clase_Room> Datos_Room, final int id_modulo, final int id_item,
                                                     final int id_room, ArrayList<Product_Categories_Item> Obtener_Categorias_Modulo, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo) {

        LinearLayout LLContainerAll = new LinearLayout(MenuManager.getMe());
        LayoutParams LP1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        LLContainerAll.setOrientation(LinearLayout.HORIZONTAL);
        LLContainerAll.setLayoutParams(LP1);
        Layout_Info_Generic.addView(LLContainerAll);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LLContainerAll, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The side menu is 18.22% of the screen width, truncated; on a 1280 px wide screen that is
        // 233 px. The grid builder repeats this formula, and the two must stay equal.
        int ancho_menulateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822); // canitdad en px del ancho del menu lateral

        LinearLayout Layout_MenuLateral = new LinearLayout(MenuManager.getMe());
        LayoutParams LP2 = new LayoutParams(ancho_menulateral, LayoutParams.MATCH_PARENT);
        Layout_MenuLateral.setOrientation(LinearLayout.VERTICAL);
        Layout_MenuLateral.setGravity(Gravity.CENTER_HORIZONTAL);
        Layout_MenuLateral.setLayoutParams(LP2);
        LLContainerAll.addView(Layout_MenuLateral);
        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_MenuLateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()),
                ancho_menulateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The navigation bar is as wide as the menu and 10% of the device height tall.
        View Layout_BarraNavegacion = Funciones_Lobby.getViewBarraNavegation_Lobby(ancho_menulateral, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.10));
        Layout_MenuLateral.addView(Layout_BarraNavegacion);
        //ahora voy a cargar la imagen del room o la imagen por defecto

        try {
            // Uses the room's first image if it has one, otherwise the template's DEFAULT_IMAGE.
            // Either way the photo is a square 60% of the menu width with a 20% margin, e.g. 139
            // px and 46 px for a 233 px menu. A null or empty Datos_Room throws here and the catch
            // leaves the menu without a photo.
            if (Datos_Room.get(0).getImages() != null && Datos_Room.get(0).getImages().size() > 0) {
                int tamanio_modulo = (int) (ancho_menulateral * 0.60);    // tamaño del los modulos
                int margen_item_modulo = (int) (ancho_menulateral * 0.20);        // margen de los modulos
                Layout_MenuLateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(tamanio_modulo, tamanio_modulo, margen_item_modulo, String.valueOf(Datos_Room.get(0).getImages().get(0))));
            } else {
                int tamanio_modulo = (int) (ancho_menulateral * 0.60);    // tamaño del los modulos
                int margen_item_modulo = (int) (ancho_menulateral * 0.20);        // margen de los modulos
                Layout_MenuLateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(tamanio_modulo, tamanio_modulo, margen_item_modulo, Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")));
            }
        } catch (Exception ex) {
        }

        // The title, description and category buttons share a width of 80% of the menu and a 10%
        // margin, so they line up in one column (186 px and 23 px for a 233 px menu).
        int margen_des_tituloPrincial = (int) (ancho_menulateral * 0.10);
        int ancho = (int) (ancho_menulateral * 0.80);
        //ahora cargare el titulo del modulo
        try {
            // Each section has its own try, so a missing room or field drops only that section;
            // only a title failure is logged.
            Layout_MenuLateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(ancho, margen_des_tituloPrincial, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Datos_Room.get(0).getName()));
        } catch (Exception ex) {
            Log.d("LOBBY", "Error titulo");
        }

        try {
            //ahora cargare la descripcion
            Layout_MenuLateral.addView(Funciones_Lobby.getViewDescriptionSection_Lobby(ancho, margen_des_tituloPrincial, (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", Datos_Room.get(0).getDescription()));
        } catch (Exception ex) {
        }

        // The item panel is the screen width minus the menu and a margin of 4.16% of the width on
        // each side; for 1280 px that is 1280 - 2*53 - 233 = 941 px. Its height subtracts only one
        // margin because the panel has no bottom margin.
        int margen_barra = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.01);
        int margen_importanteLayoutItems = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        int anchoLayoutItems = Utils.getWidthDevice(MenuManager.getMe()) - (margen_importanteLayoutItems * 2) - ancho_menulateral;
        int altoLayoutItems = Utils.getHeightDevice(MenuManager.getMe()) - margen_importanteLayoutItems;

        LinearLayout Layout_InfoItems = new LinearLayout(MenuManager.getMe());
        LayoutParams LP3 = new LayoutParams(anchoLayoutItems, altoLayoutItems);
        LP3.setMargins(margen_importanteLayoutItems, margen_importanteLayoutItems, margen_importanteLayoutItems, 0);

        Layout_InfoItems.setOrientation(LinearLayout.VERTICAL);
        Layout_InfoItems.setLayoutParams(LP3);
        LLContainerAll.addView(Layout_InfoItems);
        //Cargar categorias
        final ArrayList<Integer> identificadores = new ArrayList<Integer>();
        // These lists are filled in step inside the loop, so index i in LinearLayout_button,
        // View_true and View_false always refers to the same category; the click handler relies on
        // this to give a button back its own unselected view. identificadores_true collects the
        // ids of buttons that have shown their selected view.
        final ArrayList<Integer> identificadores_true = new ArrayList<Integer>();
        final ArrayList<View> View_true = new ArrayList<View>();
        final ArrayList<View> View_false = new ArrayList<View>();
        final ArrayList<LinearLayout> LinearLayout_button = new ArrayList<LinearLayout>();
        // Buttons are built only when there are two or more categories, so with a single category
        // the menu shows no buttons. After the loop, the first category's items are loaded in
        // every case, so with several categories the first grid is loaded a second time. A null or
        // empty category list leaves the item panel empty.
        if (Obtener_Categorias_Modulo != null && Obtener_Categorias_Modulo.size() > 0) {
            if (Obtener_Categorias_Modulo.size() > 1) {
                for (int i = 0; i < Obtener_Categorias_Modulo.size(); i++) {

                    // Button ids come from Utils.getNumberId and must be distinct, because the
                    // click handler finds buttons by comparing ids.
                    final int id_layout = Utils.getNumberId();
                    identificadores.add(id_layout);
                    final int pos = i;
                    final LinearLayout Layout_Button = new LinearLayout(MenuManager.getMe());
                    LayoutParams LP7 = new LayoutParams(ancho, LayoutParams.WRAP_CONTENT);
                    Layout_Button.setGravity(Gravity.CENTER);
                    Layout_Button.setId(id_layout);
                    Layout_Button.setOrientation(LinearLayout.VERTICAL);
                    Layout_Button.setLayoutParams(LP7);
                    Layout_MenuLateral.addView(Layout_Button);
                    LinearLayout_button.add(Layout_Button);

                    //vista seleccionada y no seleccionada de la categoria
                    View_true.add(Funciones_Lobby.getViewContainerItemCategoryList_Lobby(ancho, margen_barra, margen_des_tituloPrincial, Obtener_Categorias_Modulo.get(pos).getcategory_name(), Layout_InfoItems, Obtener_Categorias_Modulo.get(i).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item, true, Layout_Button));
                    View_false.add(Funciones_Lobby.getViewContainerItemCategoryList_Lobby(ancho, margen_barra, margen_des_tituloPrincial, Obtener_Categorias_Modulo.get(pos).getcategory_name(), Layout_InfoItems, Obtener_Categorias_Modulo.get(i).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item, false, Layout_Button));

                    // On click, each button whose id is in identificadores_true gets its
                    // unselected view back. Then this button gets its selected view and the panel
                    // is reloaded with this category's items. Ids are appended and never removed,
                    // so the loop revisits every button ever selected, and that set always
                    // includes the one currently highlighted.
                    OnClickListener Gerente = new OnClickListener() {
                        @Override
                        public void onClick(View arg0) {

                            //Reccoro toda la lista
                            for (int h = 0; h < identificadores_true.size(); h++) {
                                for (int x = 0; x < LinearLayout_button.size(); x++) {
                                    if (LinearLayout_button.get(x).getId() == identificadores_true.get(h)) {
                                        LinearLayout_button.get(x).removeAllViewsInLayout(); //elimino las vistas
                                        LinearLayout_button.get(x).addView(View_false.get(x));
                                    }
                                }
                            }

                            // Detaching the old child first lets the prebuilt view be added again
                            // on later clicks, since addView throws if a view already has a
                            // parent.
                            Layout_Button.removeAllViewsInLayout(); //elimino las vistas
                            Layout_Button.addView(View_true.get(pos));

                            //Agredo el nuevo identificador
                            identificadores_true.add(Layout_Button.getId());

                            LoadInfoItemCategoryCustom(Layout_InfoItems, Obtener_Categorias_Modulo.get(pos).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);
                        }
                    };
                    Layout_Button.setOnClickListener(Gerente);

                    // The first button starts selected and its id is recorded, so the first click
                    // on another button deselects it.
                    if (i == 0) {
                        Layout_Button.addView(View_true.get(pos));
                        identificadores_true.add(Layout_Button.getId()); //agrego el idenitificador del primero
                        LoadInfoItemCategoryCustom(Layout_InfoItems, Obtener_Categorias_Modulo.get(pos).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);
                    } else {
                        Layout_Button.addView(View_false.get(pos));
                    }

                }
            }

            //cargo los items de la primera categoria
            LoadInfoItemCategoryCustom(Layout_InfoItems, Obtener_Categorias_Modulo.get(0).getid(), Obtener_Todos_Item_Modulo, id_modulo, id_item);

        }

        return LLContainerAll;
    }

    /**
     * Clears the panel and fills it with the items whose category id equals id_category. The new
     * thread only posts work back to the UI thread, so all filtering and view changes happen there
     * after this method has returned. If the list is null or empty, or no item matches, the panel
     * is left empty. Any exception while posting is swallowed.
     */
    public static void LoadInfoItemCategoryCustom(final LinearLayout Layout_Info_Generic, final int id_category, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_modulo, final int id_item) {
        new Thread() {
            public void run() {
                try {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {
                            Layout_Info_Generic.removeAllViewsInLayout(); //elimino las vistas actuales de los items

                            ArrayList<Clase_Item_Item> Items_Category_SubCategorySeleccionadas = new ArrayList<Clase_Item_Item>();
                            // A linear scan keeps the items in their original order, so the grid
                            // shows them in list order.
                            if (Obtener_Todos_Item_Modulo != null && Obtener_Todos_Item_Modulo.size() > 0) {
                                for (int i = 0; i < Obtener_Todos_Item_Modulo.size(); i++) {
                                    if (Obtener_Todos_Item_Modulo.get(i).getid_category() == id_category) {
                                        Items_Category_SubCategorySeleccionadas.add(Obtener_Todos_Item_Modulo.get(i));
                                    }
                                }
                            }
                            // No grid is added when nothing matches, so the cleared panel stays
                            // blank rather than holding an empty grid.
                            if (Items_Category_SubCategorySeleccionadas.size() > 0) {
                                LoadInfoItemCategoryCustom(Layout_Info_Generic, Items_Category_SubCategorySeleccionadas, id_modulo, id_item);
                            }
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }.start();
    }

    /**
     * Adds a two-column GridView for the given items to LayoutItems without clearing it first; the
     * category overload clears the layout before calling this. The width math repeats that of
     * Cargar_InfoModuloCustom_Lobby so the grid matches the item panel.
     */
    public static void LoadInfoItemCategoryCustom(final LinearLayout LayoutItems, final ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo, final int id_modulo, final int id_item) {

        //cargo la grilla
        int ancho_menulateral = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.1822); // canitdad en px del ancho del menu lateral
        int margen_importanteLayoutItems = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        int anchoItems = Utils.getWidthDevice(MenuManager.getMe()) - (margen_importanteLayoutItems * 2) - ancho_menulateral;

        GridView gvMuestra = new GridView(MenuManager.getMe());
        LayoutParams LPgv = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        gvMuestra.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
        gvMuestra.setLayoutParams(LPgv);
        gvMuestra.setNumColumns(2);
        gvMuestra.setFadingEdgeLength(0);

        // Each cell is 33.61% of the device height tall, e.g. 268 px on an 800 px tall screen.
        int altoItems = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.3361); //alto de cada item
        int margen_importanteItem = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.004166);

        // The column width is half of the panel width after two spacings are taken off. For a 941
        // px panel and a 5 px spacing (0.4166% of 1280, truncated), that gives (941 - 10) / 2 =
        // 465 px. The same width goes to the adapter, so cells match their columns.
        int ancho_actualItems = (anchoItems - (margen_importanteItem * 2)) / 2;
        gvMuestra.setColumnWidth(ancho_actualItems); // ajustar el ancho dependiendo de arriba
        gvMuestra.setVerticalSpacing(margen_importanteItem); //hacia arriba y hacia abajo
        gvMuestra.setHorizontalSpacing(margen_importanteItem); //hacia los lados
        // The transparent selector and cache hint keep the default press highlight and scroll tint
        // from drawing over the cells.
        gvMuestra.setSelector(R.drawable.transparente);
        gvMuestra.setCacheColorHint(Color.TRANSPARENT);
        gvMuestra.setAdapter(new CustomItemdapter_Lobby(MenuManager.getMe(), Obtener_Todos_Item_Modulo, ancho_actualItems, altoItems, 0, 0, 0, 0));
        LayoutItems.addView(gvMuestra);
        // A tap opens the detail dialog with the module id, item id and the tapped item's own id,
        // all as strings in a JSON object. position indexes the same list the adapter draws, so it
        // maps directly to the tapped item.
        gvMuestra.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                FragmentDialog_GenericDetail Detalle = new FragmentDialog_GenericDetail();
                JSONObject objeto = new JSONObject();
                try {
                    objeto.put("module", String.valueOf(id_modulo));
                    objeto.put("item", String.valueOf(id_item));
                    objeto.put("item_catalogo", String.valueOf(Obtener_Todos_Item_Modulo.get(position).getid()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Detalle.setContext(MenuManager.getMe());
                Detalle.setInfo(objeto.toString());
                // The dialog is shown through MenuManager's fragment manager under the tag "tag".
                Detalle.show(MenuManager.getMeFragmentManager(), "tag");
            }
        });
    }

    /**
     * Draws each item as a fixed-size cell: an outer shadow background, an inner card, an image on
     * the top 68% and the name on the bottom 32%.
     */
    public static class CustomItemdapter_Lobby extends BaseAdapter {
        private Context context;
        /**
         * Holds cached child references in each cell's tag, so recycled cells skip rebuilding
         * their view tree.
         */
        static class ViewHolder {
            TextView TextView_Name;
            LinearLayout Layout_Container_Fondo_Item;
            LinearLayout Layout_Container_Fondo_ItemContainer;
            CacheImageView Imagen_Item;
        }
        LayoutInflater inflater;
        private ArrayList<Clase_Item_Item> Obtener_Todos_Item_Modulo;
        /**
         * Cell width and height in pixels, taken from the grid's column width and item height.
         */
        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;

        public CustomItemdapter_Lobby(Context c, ArrayList<Clase_Item_Item> datos_T, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            this.context = c;
            Obtener_Todos_Item_Modulo = datos_T;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
        }

        @Override
        public int getCount() {
            return Obtener_Todos_Item_Modulo.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the item's id rather than the item itself. getItemId always returns 0, so
            // callers cannot use it to tell items apart.
            return Obtener_Todos_Item_Modulo.get(position).getid();
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View LayoutPrincipal_Item, ViewGroup parent) {

            // The inner card is shorter than the cell by 0.3% of the device height, e.g. 268 - 2 =
            // 266 px on an 800 px screen. This leaves a strip at the bottom where the outer cell's
            // background stays visible.
            int espacio = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.003);
            int ancho_lay = this.width;
            int alto_lay = this.height - espacio;

            ViewHolder viewHolder = null;
            // A null view means there is nothing to recycle, so the tree is built and its holder
            // stored in the tag; otherwise the holder is read back from the tag.
            if (LayoutPrincipal_Item == null) {
                viewHolder = new ViewHolder();
                //tengo que colocar aqui todas las vista que se van cargar dentro de la galery

                viewHolder.Layout_Container_Fondo_Item = new LinearLayout(this.context);
                viewHolder.Layout_Container_Fondo_ItemContainer = new LinearLayout(this.context);
                viewHolder.Imagen_Item = new CacheImageView(this.context);
                viewHolder.TextView_Name = new TextView(this.context);

                viewHolder.Layout_Container_Fondo_Item.setGravity(Gravity.TOP | Gravity.LEFT);
                viewHolder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                viewHolder.Layout_Container_Fondo_Item.setLayoutParams(new AbsListView.LayoutParams(this.width, this.height));
                viewHolder.Layout_Container_Fondo_ItemContainer.setGravity(Gravity.TOP | Gravity.LEFT);
                viewHolder.Layout_Container_Fondo_ItemContainer.setOrientation(LinearLayout.VERTICAL);
                viewHolder.Layout_Container_Fondo_ItemContainer.setLayoutParams(new AbsListView.LayoutParams(ancho_lay, alto_lay));

                viewHolder.Layout_Container_Fondo_Item.addView(viewHolder.Layout_Container_Fondo_ItemContainer);
                // The image and the name split the full cell height 68/32, e.g. 182 px and 85 px
                // for a 268 px cell.
                viewHolder.Imagen_Item.setLayoutParams(new AbsListView.LayoutParams(this.width, (int) (this.height * 0.68)));
                viewHolder.Imagen_Item.setAdjustViewBounds(true);
                viewHolder.Layout_Container_Fondo_ItemContainer.addView(viewHolder.Imagen_Item);
                viewHolder.TextView_Name.setLayoutParams(new AbsListView.LayoutParams(this.width, (int) (this.height * 0.32)));
                viewHolder.Layout_Container_Fondo_ItemContainer.addView(viewHolder.TextView_Name);

                // The name is capped at two lines and cut with an ellipsis, so long names cannot
                // push past the 32% text area.
                viewHolder.TextView_Name.setMaxLines(2);
                viewHolder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);
                LayoutPrincipal_Item = viewHolder.Layout_Container_Fondo_Item;
                LayoutPrincipal_Item.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) LayoutPrincipal_Item.getTag();
            }

            // Backgrounds and the name are set on every call, recycled or not, because a recycled
            // cell still holds the previous item's content.
            Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), viewHolder.Layout_Container_Fondo_Item, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), this.width, this.height, 0, 0, 5);
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), viewHolder.Layout_Container_Fondo_ItemContainer, 2, "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho_lay, alto_lay, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Obtener_Todos_Item_Modulo.get(position).getName_Mostrar(), MenuManager.getMe(), "LOBBY_STANDAR_SECTION_CONTAINER_ELEMENT_TEXT_NAME_ITEM_FONT", viewHolder.TextView_Name, 4, 19, 1, 0, 0, 0);

            final ViewHolder currentHolder3 = viewHolder;

            // getView runs on the UI thread, where runOnUiThread executes the runnable at once, so
            // the image is set before the cell is returned.
            MenuManager.getMe().runOnUiThread(new Runnable() {
                public void run() {

                    // Only the first image of an item is shown. Items with a null or empty image
                    // list have the image cleared.
                    if (Obtener_Todos_Item_Modulo.get(position).getimagesString() != null && Obtener_Todos_Item_Modulo.get(position).getimagesString().size() > 0) {
                        currentHolder3.Imagen_Item.setImageById(MenuManager.getMe(), Obtener_Todos_Item_Modulo.get(position).getimagesString().get(0), Utils.getTamanioImageDownload(3, MenuManager.getMe()), width, (int) (height * 0.68), 0,
                                true, 6, 2, 0, 1, 0);
                    } else {
                        // Clearing matters for recycled cells, which would otherwise keep the
                        // image of the item they showed before.
                        currentHolder3.Imagen_Item.setImageDrawable(null);
                    }

                }
            });

            return LayoutPrincipal_Item;
        }

    }

}
