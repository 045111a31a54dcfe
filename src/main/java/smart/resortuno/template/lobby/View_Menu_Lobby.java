/*
 * Builds the lobby menu screen. Cargar_Template_Menu_Lobby wraps a caller-supplied LinearLayout in
 * a full-size root and returns that root. Cargar_Info_Template_Lobby then fills the same layout
 * with a background image, a navigation bar row and a five-column GridView of menu items. The
 * grid's MenuLobby_Itemdapter_Lobby creates each cell once and reuses it through a ViewHolder. On
 * every bind it loads a mask image, a label and, after the next layout pass, the item's own image.
 * Tapping a cell opens a category detail for items of type 1 and an item action for any other
 * type.
 */
package smart.resortuno.template.lobby;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.MenuItem;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;

public class View_Menu_Lobby {





    /**
     * Layout_Variable becomes the only child of a new full-size LinearLayout, and that
     * LinearLayout is returned. Layout_Variable must have no parent yet, or addView throws
     * IllegalStateException. It is later passed to Cargar_Info_Template_Lobby to receive its
     * content.
     */
    public static View Cargar_Template_Menu_Lobby(ViewGroup container, LinearLayout Layout_Variable){

        Context mContext = container.getContext();

        /** Declaro el layout que contendra a todos los demas**/
        LinearLayout LayoutPrincipalParaAlmacenarFondoScroll = new LinearLayout(mContext);
        LinearLayout.LayoutParams LayoutParamsFondo = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        LayoutPrincipalParaAlmacenarFondoScroll.setLayoutParams(LayoutParamsFondo);
        try {
            LayoutPrincipalParaAlmacenarFondoScroll.removeAllViewsInLayout();
        } catch (Exception e) {

        }
        // The empty listener makes the root clickable, so taps that reach it stop here.
        LayoutPrincipalParaAlmacenarFondoScroll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        LinearLayout.LayoutParams Layout_Principal = new LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        Layout_Variable.setOrientation(LinearLayout.VERTICAL);
        Layout_Variable.setLayoutParams(Layout_Principal);
        LayoutPrincipalParaAlmacenarFondoScroll.addView(Layout_Variable);

        return LayoutPrincipalParaAlmacenarFondoScroll;
    }

    /**
     * Fills Layout_Variable in vertical order: the background image, a bar row, then the container
     * holding the item grid. It expects the vertical orientation set by
     * Cargar_Template_Menu_Lobby.
     */
    public static void  Cargar_Info_Template_Lobby(Context context, LinearLayout Layout_Variable, ArrayList<MenuItem> array_items) {


        /** Cargo la imagen de fondo del menu **/
        Funciones_Utilidades.Obtener_Image_Template(context, Layout_Variable, 2, "LOBBY_MENU_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, context), Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0);



        LinearLayout Layout_Container_Barra = new LinearLayout(context);
        // The bar row is 10% of the device height, e.g. 108 px on a 1080 px screen, and the bar
        // view inside gets the same height.
        LayoutParams LayoutParmasContainerBarra = new LayoutParams(MATCH_PARENT, (int)(Utils.getHeightDevice(context) * 0.10));
        Layout_Container_Barra.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Container_Barra.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        Layout_Container_Barra.setLayoutParams(LayoutParmasContainerBarra);
        Layout_Container_Barra.addView(Funciones_Lobby.getViewBarraNavegationMenu_Lobby(WRAP_CONTENT, (int)(Utils.getHeightDevice(MenuManager.getMe()) * 0.1)));




        Layout_Variable.addView(Layout_Container_Barra);





        // The side margin is 3.65% of the width, e.g. (int)(1920*0.0365) = 70 px, which leaves
        // 1920 - 140 = 1780 px for the grid.
        int MarginLeft = (int)(Utils.getWidthDevice(context) * 0.0365);
        int ancho_disponible = Utils.getWidthDevice(context) - (MarginLeft * 2);


        /** Creo el contenedor de la lista de categorias **/
        LinearLayout Layout_Container_Lista = new LinearLayout(context);
        LayoutParams LayoutParamsContainerListaCategorias = new LayoutParams(ancho_disponible,MATCH_PARENT);
        LayoutParamsContainerListaCategorias.setMargins(MarginLeft, 0, MarginLeft, 0);
        Layout_Container_Lista.setLayoutParams(LayoutParamsContainerListaCategorias);
        Layout_Variable.addView(Layout_Container_Lista);


        // The remaining width, not the screen width, is what the grid's column size is computed
        // from.
        LoadMenu(Layout_Container_Lista, array_items, ancho_disponible);

    }



    /**
     * Adds a GridView of array_items to Layout_Container_Lista. Column width and cell height are
     * derived from ancho_fila, and clicks on cells are routed by item type.
     */
    public static void LoadMenu(LinearLayout Layout_Container_Lista, final ArrayList<MenuItem> array_items, final int ancho_fila){

        /** Agregamos la grillas de las categorias **/
        GridView gridview = new GridView(MenuManager.getMe());
        LinearLayout.LayoutParams LayouParamsGridView = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A minimum height of one full screen keeps the grid from collapsing when it has few
        // items.
        gridview.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe()));
        gridview.setLayoutParams(LayouParamsGridView);


        // The column count of 5 must stay equal to the divisor used for size_of_column_menu below,
        // or the columns will not fit the row.
        gridview.setNumColumns(5);
        gridview.setFadingEdgeLength(0);
        Utils.getHeightDevice(MenuManager.getMe());

        // Worked example for 1780 px of width on a 1920 px screen: space = 19, Ancho_Fila_Local =
        // 1780 - 38 = 1742, column width = 1742 / 5 = 348 by integer division.
        int spaceMenuLobby = (int)(Utils.getWidthDevice(MenuManager.getMe()) * 0.01);
        int Ancho_Fila_Local = (ancho_fila - spaceMenuLobby - spaceMenuLobby);
        int size_of_column_menu = (Ancho_Fila_Local / 5);

        gridview.setColumnWidth(size_of_column_menu);
        // The spacing value is used only between rows; horizontal spacing is 0, and the columns
        // are already narrower than the row.
        gridview.setVerticalSpacing(spaceMenuLobby);
        gridview.setHorizontalSpacing(0);
        // A transparent selector and cache colour hint remove the default highlight and background
        // tint behind cells.
        gridview.setSelector(R.drawable.transparente);
        gridview.setCacheColorHint(Color.TRANSPARENT);
        // The cell height is 90% of the column width, e.g. (int)(348*0.9) = 313 px; the four
        // margin arguments are all 0.
        gridview.setAdapter(new MenuLobby_Itemdapter_Lobby(MenuManager.getMe(), array_items, size_of_column_menu, (int)(size_of_column_menu * 0.9), 0,0,0,0));


        Layout_Container_Lista.addView(gridview);


        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The same list the adapter displays is read by position here, so the list must
                // not change while the grid is shown. Type 1 opens the category detail for the
                // item's CMS module; any other type passes the whole MenuItem to
                // ItemTypeRedireccionamiento.
                if (array_items.get(position).getItemType() == 1){
                    MenuManager.CargarDetalleCategoria(view, array_items.get(position).getCmsModule());
                } else {
                    ItemTypeRedireccionamiento.Cargar_Ventana_Acction_MenuItem(MenuManager.getMe(), array_items.get(position));
                }
            }
        });



    }



    /**
     * Grid adapter. Each cell is a vertical stack: an image area holding the item image with a
     * mask over it, a single-line name, and a bottom spacer. All sizes come from the width and
     * height given at construction.
     */
    public static class MenuLobby_Itemdapter_Lobby extends BaseAdapter {


        private Context context;
        private final ArrayList<MenuItem> array_items;
        LayoutInflater inflater;
        private int width;
        private int height;
        private int margen_left;
        private int margen_top;
        private int margen_right;
        private int margen_botton;

        public MenuLobby_Itemdapter_Lobby(Context context, ArrayList<MenuItem> Menu_Items, int width, int height, int margen_left, int margen_top, int margen_right, int margen_botton) {
            this.context = context;
            this.array_items = Menu_Items;
            this.width = width;
            this.height = height;
            this.margen_left = margen_left;
            this.margen_top = margen_top;
            this.margen_right = margen_right;
            this.margen_botton = margen_botton;
        }

        /**
         * The count follows the list passed in, which the adapter holds directly rather than
         * copying.
         */
        public int getCount() {
            return array_items.size();
        }

        public Object getItem(int position) {
            // Returns the item's id value rather than the MenuItem itself.
            return array_items.get(position).getItemId();
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View view, ViewGroup parent) {

            final ViewHolder holder;

            View nuevoView = view;
            // A cell's view tree is built only when no view is recycled. The holder is stored in
            // the view's tag, and a recycled view gets its holder back from there.
            if(view == null) {
                holder = new ViewHolder();

                holder.Layout_Container_Fondo_Item = new LinearLayout(context);
                holder.Layout_Container_Imagenes = new RelativeLayout(context);
                holder.Imagen_Item_Mask = new CacheImageView(context);
                holder.Imagen_Item_Imagen = new CacheImageView(context);
                holder.TextView_Name = new TextView(context);
                holder.Layout_Container_Margen = new LinearLayout(context);


                /** Seteo el tamaño de las vistas del item**/
                holder.Layout_Container_Fondo_Item.setOrientation(LinearLayout.VERTICAL);
                // With a 313 px cell the image area takes (int)(313*0.65) = 203 px, the name 62 px
                // and the spacer 15 px, 280 px in all.
                holder.Layout_Container_Fondo_Item.setLayoutParams(new GridView.LayoutParams(width, height));

                holder.Layout_Container_Imagenes.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.65)));
                holder.Layout_Container_Imagenes.setGravity(Gravity.CENTER);
                holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Imagenes);

                holder.Imagen_Item_Imagen.setLayoutParams(new GridView.LayoutParams((int)(height * 0.65), (int)(this.height * 0.65)));
                holder.Imagen_Item_Imagen.setAdjustViewBounds(true);
                // The item image is added before the mask, and a RelativeLayout draws later
                // children on top, so the mask covers the image at the same size.
                holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Imagen);

                holder.Imagen_Item_Mask.setLayoutParams(new GridView.LayoutParams((int)(height * 0.65), (int)(this.height * 0.65)));
                holder.Imagen_Item_Mask.setAdjustViewBounds(true);

                holder.Layout_Container_Imagenes.addView(holder.Imagen_Item_Mask);


                holder.TextView_Name.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.2)));
                holder.TextView_Name.setGravity(Gravity.CENTER);
                holder.Layout_Container_Fondo_Item.addView(holder.TextView_Name);
                holder.TextView_Name.setSingleLine(true);
                holder.TextView_Name.setEllipsize(TextUtils.TruncateAt.END);


                holder.Layout_Container_Margen.setLayoutParams(new GridView.LayoutParams(width, (int)(height * 0.05)));
                holder.Layout_Container_Fondo_Item.addView(holder.Layout_Container_Margen);

                nuevoView = holder.Layout_Container_Fondo_Item;
                nuevoView.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }



            // The mask is requested on every bind, recycled or new, at 65% of the cell height.
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), holder.Imagen_Item_Mask, 8, "LOBBY_MENU_MASCARA_ITEM_CIRCULAR_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()), (int) (this.height * 0.65), (int) (this.height * 0.65), 0, 0, 2);


            try {
                // Loading the item image waits for the next global layout pass. The listener
                // removes itself first, so it runs once per bind.
                holder.Imagen_Item_Mask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // clear the observer
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            // Before Jelly Bean only the older removeGlobalOnLayoutListener name
                            // exists; newer versions use removeOnGlobalLayoutListener.
                            holder.Imagen_Item_Mask.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            holder.Imagen_Item_Mask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }


                        // An image id of -1 falls back to the id looked up for the DEFAULT_IMAGE
                        // key; any other id is loaded directly as a string.
                        if (array_items.get(position).getImagen_ID() != -1) {
                            holder.Imagen_Item_Imagen.setImageById(MenuManager.getMe(), String.valueOf(array_items.get(position).getImagen_ID()), Utils.getTamanioImageDownload(3, MenuManager.getMe()), (int) (height * 0.65), (int) (height * 0.65), 0, true, 6, 2, 0, 1, 0);
                        } else {

                            holder.Imagen_Item_Imagen.setImageById(MenuManager.getMe(), String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE")), Utils.getTamanioImageDownload(3, MenuManager.getMe()), (int) (height * 0.65), (int) (height * 0.65), 0, true, 6, 2, 0, 1, 0);
                        }
                    }
                });
            } catch (Exception e){

            }



                // The label is set on every bind, so a recycled cell never keeps a previous item's
                // name.
                Funciones_Utilidades.Pon_Atributos_texto_Full(array_items.get(position).getLabel(), MenuManager.getMe(), "LOBBY_MENU_NAME_ITEM_FONT", holder.TextView_Name, 4, Gravity.CENTER, 0, 0, 0, 0);

            return nuevoView;
        }

        /**
         * Holds the views of one cell so that recycled cells skip building their view tree again.
         */
        static class ViewHolder {
            LinearLayout Layout_Container_Fondo_Item;
            RelativeLayout Layout_Container_Imagenes;
            CacheImageView Imagen_Item_Imagen;
            CacheImageView Imagen_Item_Mask;
            TextView TextView_Name;
            LinearLayout Layout_Container_Margen;
        }

    }

}
