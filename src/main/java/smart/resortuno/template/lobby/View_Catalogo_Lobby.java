/*
 * Builds the lobby catalogue screen: a full-screen host around the caller's layout, which is then
 * filled with one horizontal row holding a side menu, a scrollable column of category tiles and a
 * scrollable product list. Cargar_Template_Catalogo_Lobby creates the host first, then
 * LoadInfoCatalogo_Lobby appends the row built by Cargar_InfoCatalogo_Lobby, which hands both
 * columns to LoadInfoCategory_Lobby. Tapping a category tile refills the same product container
 * through LoadInfoCategoryItem_Lobby, and tapping a product row opens a detail dialog with a JSON
 * description of the product. Views are created with the context from MenuManager.getMe() and
 * sized as fractions of the device width and height reported by Utils.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.modulos.Products_Item;
import smart.resortuno.newfragments.FragmentDialog_CatalogueDetail;

public class View_Catalogo_Lobby {
    /**
     * Wraps Layout_Info_Generic in a new full-screen RelativeLayout and returns that wrapper for
     * the caller to attach. Layout_Info_Generic must not already have a parent, because addView
     * throws IllegalStateException on a view that is already attached elsewhere.
     */
    public static View Cargar_Template_Catalogo_Lobby(ViewGroup Contenedor, LinearLayout Layout_Info_Generic) {

        Context mContext = Contenedor.getContext();

        RelativeLayout Layout_Main = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params_Layout_Main = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        Layout_Main.setLayoutParams(params_Layout_Main);

        // Swallows clicks so they do not reach the views underneath
        Layout_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        LinearLayout.LayoutParams params_Layout_Content = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
        Layout_Info_Generic.setLayoutParams(params_Layout_Content);
        // A minimum height equal to the device height lets the background fill the screen even
        // when the content is short.
        Layout_Info_Generic.setMinimumHeight(Utils.getHeightDevice(mContext));

        Layout_Main.addView(Layout_Info_Generic);

        return Layout_Main;
    }

    /**
     * Sets the catalogue background on the info layout, picks the image id for the side-menu logo
     * and appends the complete catalogue row. It should run after Cargar_Template_Catalogo_Lobby,
     * which gives Layout_Info_Generic its vertical orientation and parent.
     */
    public static void LoadInfoCatalogo_Lobby(Context mContext, LinearLayout Layout_Info_Generic, ArrayList<Product_Categories_Item> Arr_Categorias, ArrayList<Products_Item> Arr_Productos,int Module, int ID_Item, int currency, String symbol, Modulo_Generico Mdl) {

        // The size passed here is the layout's current width and height, which Android reports as
        // zero until the view has been laid out.
        Funciones_Utilidades.Obtener_Image_Template(mContext, Layout_Info_Generic, 2, "LOBBY_CATALOGUE_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, mContext), Layout_Info_Generic.getWidth(), Layout_Info_Generic.getHeight(), 0, 0);


        String Id_imagen_Download_Default;
        // Uses the module's first image id when the list is non-null and non-empty; otherwise it
        // falls back to the id stored under the DEFAULT_IMAGE key.
        if(Mdl.getimagesString()!=null && Mdl.getimagesString().size()>0){
            Id_imagen_Download_Default = Mdl.getimagesString().get(0);
        }else{
            Id_imagen_Download_Default = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");

        }

        // The module title is passed as the category argument and its subtitle as category_Titulo.
        // The side menu shows them as its title and description, and the chosen image id becomes
        // its logo.
        Layout_Info_Generic.addView(View_Catalogo_Lobby.Cargar_InfoCatalogo_Lobby(Arr_Categorias, Arr_Productos, currency, symbol, Mdl.gettitulo(), Mdl.getsubtitulo(), Id_imagen_Download_Default, Module, ID_Item));
    }

    /**
     * Returns a horizontal row laid out left to right as side menu, category scroll column,
     * vertical separator and product area. The final call fills the category column and shows the
     * first category's products.
     */
    public static View Cargar_InfoCatalogo_Lobby(ArrayList<Product_Categories_Item> Arr_Categorias, ArrayList<Products_Item> Arr_Productos, int currency, String symbol, String category, String category_Titulo, String Url_Image_Background, int Module, int ID_Item){

        LinearLayout Layout_Main = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Layout_Main = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Main.setOrientation(LinearLayout.HORIZONTAL);
        Layout_Main.setLayoutParams(params_Layout_Main);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Main, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);


        // The side menu takes 18.22% of the device width. For a 1920 px screen that is 1920 *
        // 0.1822 = 349.8, truncated to 349.
        int WIDTH_MENU_LATERAL = (int) ((double)Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);

        LinearLayout Layout_Menu_Lateral = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Layout_Menu_Lateral = new LinearLayout.LayoutParams(
                WIDTH_MENU_LATERAL,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
        Layout_Menu_Lateral.setLayoutParams(params_Layout_Menu_Lateral);
        Layout_Main.addView(Layout_Menu_Lateral);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(3, MenuManager.getMe()), WIDTH_MENU_LATERAL , Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        // The navigation bar at the top of the side menu is as wide as the menu and 10% of the
        // device height tall.
        Layout_Menu_Lateral.addView(Funciones_Lobby.getViewBarraNavegation_Lobby(WIDTH_MENU_LATERAL, (int) ((Utils.getHeightDevice(MenuManager.getMe()) * 0.1))));



        // Each side-menu piece is built in its own try block, so a failure in the logo, title or
        // description does not stop the other pieces or the rest of the screen from being built.
        try {

            // The logo is a square at 60% of the menu width, and 20% of the menu width is passed
            // as the third argument. With a 349 px menu that gives 209 and 69.
            int ANCHO_LOGO = (int) (((double)WIDTH_MENU_LATERAL * .6));

            Layout_Menu_Lateral.addView(Funciones_Lobby.getViewMascaraGenericPhoto_Lobby(ANCHO_LOGO, ANCHO_LOGO, (int) ((double)WIDTH_MENU_LATERAL * .2), Url_Image_Background));

        } catch (Exception e) {
            Logger.debugSR1_Full("LOBBY", "Error imagen", "");
        }

        try {

            // The title uses 80% of the menu width with a 10% left margin, leaving 10% on the
            // right. With a 349 px menu that gives a 279 px title and a 34 px margin.
            int MARGIN_TITTLE_LEFT = (int) ((double)WIDTH_MENU_LATERAL * .1);
            int ANCHO_TITULO = (int) ((double)WIDTH_MENU_LATERAL * .8);

            Layout_Menu_Lateral.addView(Funciones_Lobby.getViewTituloSection_Lobby(ANCHO_TITULO, MARGIN_TITTLE_LEFT, "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", category));

        } catch (Exception e) {
            Logger.debugSR1_Full("LOBBY", "Error titulo", "");
        }


        try {
            int MARGIN_TITTLE_LEFT = (int) ((double)WIDTH_MENU_LATERAL * .1);
            int ANCHO_TITULO = (int) ((double)WIDTH_MENU_LATERAL * .8);

            // Uses the same width and margin as the title, plus 1% of the device height as an
            // extra size argument. Errors here are ignored without logging.
            Layout_Menu_Lateral.addView(Funciones_Lobby.getViewDescriptionSection_Lobby(ANCHO_TITULO, MARGIN_TITTLE_LEFT, (int) ((double)Utils.getHeightDevice(MenuManager.getMe())*0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_DESCRIPCION_FONT", category_Titulo));
        } catch (Exception e) {
        }

        // Left_Container is 4.16% of the device width and serves as the margin around the product
        // area. On a 1920 px screen 79.87 is truncated to 79.
        int Left_Container = (int) ((double)Utils.getWidthDevice(MenuManager.getMe()) * 0.0416);
        int WIDTH_CATEGORIES = (int) ((double)Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
        // The product list gets whatever width is left after two margins, the menu, the category
        // column and 0.28% of the screen width. On 1920 px: 2*79 + 349 + 349 + 5 = 861, so 1920 -
        // 861 = 1059 px.
        int WIDTH_Layout_Develop_Web = Utils.getWidthDevice(MenuManager.getMe()) - ((Left_Container * 2) + WIDTH_MENU_LATERAL + WIDTH_CATEGORIES + (int) ((double)Utils.getWidthDevice(MenuManager.getMe()) * 0.0028));

        // Both scroll views use this as their minimum height, the device height minus one margin;
        // for 1080 px and a 79 px margin that is 1001.
        int HEIGHT_Layout_Develop_Web = Utils.getHeightDevice(MenuManager.getMe()) - Left_Container;

        final ScrollView mScrollView = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams params_ScrollView = new FrameLayout.LayoutParams(WIDTH_CATEGORIES, FrameLayout.LayoutParams.WRAP_CONTENT);
        mScrollView.setLayoutParams(params_ScrollView);
        mScrollView.setVerticalScrollBarEnabled(false);
        mScrollView.setMinimumHeight(HEIGHT_Layout_Develop_Web);
        Layout_Main.addView(mScrollView);

        LinearLayout Layout_Content_Categoria = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Layout_Content_Categoria = new LinearLayout.LayoutParams(
                WIDTH_CATEGORIES,
                LinearLayout.LayoutParams.MATCH_PARENT);
        Layout_Content_Categoria.setOrientation(LinearLayout.VERTICAL);
        Layout_Content_Categoria.setLayoutParams(params_Layout_Content_Categoria);
        // The category column sits inside a ScrollView without a visible scroll bar, so a long
        // category list scrolls instead of being cut off.
        mScrollView.addView(Layout_Content_Categoria);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Content_Categoria, 2, "LOBBY_CATALOGUE_LIST_CATEGORY_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), WIDTH_CATEGORIES, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

        Layout_Main.addView(Funciones_Lobby.getViewVerticalLineSeparationCategory_Lobby());

        LinearLayout Layout_Content_Item      =new LinearLayout(MenuManager.getMe());

        LinearLayout.LayoutParams params_Layout_Content=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        params_Layout_Content.setMargins(Left_Container,Left_Container,Left_Container,0);
        Layout_Content_Item.setOrientation(LinearLayout.VERTICAL);
        Layout_Content_Item.setMinimumHeight(Utils.getHeightDevice(MenuManager.getMe())-Left_Container);
        Layout_Content_Item.setLayoutParams(params_Layout_Content);
        // Layout_Content_Item fills the rest of the row, with margins on the left, top and right,
        // and holds the product ScrollView.
        Layout_Main.addView(Layout_Content_Item);


        final ScrollView mScrollView_Item = new ScrollView(MenuManager.getMe());
        FrameLayout.LayoutParams params_ScrollView_Item = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mScrollView_Item.setLayoutParams(params_ScrollView_Item);
        mScrollView_Item.setVerticalScrollBarEnabled(false);
        mScrollView_Item.setMinimumHeight(HEIGHT_Layout_Develop_Web);
        Layout_Content_Item.addView(mScrollView_Item);

        // Layout_Develop_Web is the container that gets cleared and refilled with product rows.
        // Its explicit width is the remaining width computed above, so the rows line up with it.
        LinearLayout Layout_Develop_Web = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_Layout_Develop_Web = new LinearLayout.LayoutParams(
                WIDTH_Layout_Develop_Web,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        Layout_Develop_Web.setOrientation(LinearLayout.VERTICAL);
        params_Layout_Develop_Web.setMargins(Left_Container,Left_Container,Left_Container,0);
        Layout_Develop_Web.setLayoutParams(params_Layout_Develop_Web);
        mScrollView_Item.addView(Layout_Develop_Web);


        // Layout_Develop_Web is passed in as the Layout_Info_Generic parameter of
        // LoadInfoCategory_Lobby, so inside that method the name refers to the product list and
        // not to the outer info layout.
        LoadInfoCategory_Lobby(Layout_Content_Categoria, WIDTH_Layout_Develop_Web, Layout_Develop_Web, Arr_Categorias, Arr_Productos,currency, symbol, Module,ID_Item);

        return Layout_Main;
    }

    /**
     * Clears both containers, adds one clickable tile per category in list order and then shows
     * the products of the first category. When the category list is empty, both columns stay
     * empty.
     */
    public static void LoadInfoCategory_Lobby(LinearLayout Layout_Content_Categoria,int tamanio_ancho_container, LinearLayout Layout_Info_Generic, final ArrayList<Product_Categories_Item> arr_categorias, final ArrayList<Products_Item> arr_productos, final int currency, final String symbol, final int id_modulo, final int id_item){


        // Clearing both containers first means that calling this method again replaces the tiles
        // and products instead of adding duplicates.
        Layout_Content_Categoria.removeAllViewsInLayout();
        Layout_Content_Categoria.setGravity(Gravity.CENTER_HORIZONTAL);

        Layout_Info_Generic.removeAllViewsInLayout();

        for(int Contador_Container = 0; Contador_Container < arr_categorias.size(); Contador_Container++) {


            int WIDTH_IMAGE_CATEGORY  = (int) ((double)Utils.getWidthDevice(MenuManager.getMe()) * 0.1822);
            int HEIGHT_IMAGE_CATEGORY = Utils.getHeightDevice(MenuManager.getMe()) ;
            // Copying the loop index into a local variable that is never reassigned lets the click
            // listener capture the index of its own tile.
            int position = Contador_Container;
            String Id_imagen_Downloads;
            // Uses the category's first image id when one exists, else the DEFAULT_IMAGE id, the
            // same fallback rule as the module logo.
            if(arr_categorias.get(Contador_Container).getimagesString()!=null && arr_categorias.get(Contador_Container).getimagesString().size()>0){
                Id_imagen_Downloads = arr_categorias.get(Contador_Container).getimagesString().get(0);
            }else{
                Id_imagen_Downloads = Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE");

            }
            // Extra bottom margin for the last category only
            int HEIGHT_TOP=0;
            try{
                if(Contador_Container==(arr_categorias.size()-1)){
                    // With a 349 px column, the last tile gets 34 px of space below it so that it
                    // does not touch the bottom edge when scrolled.
                    HEIGHT_TOP=(int)((double)WIDTH_IMAGE_CATEGORY*0.1);
                }

            }catch (Exception e){
            }
            // Tiles are squares at 80% of the column width with a top margin of 10%. With a 349 px
            // column that is a 279 px tile and a 34 px gap above it.
            int ANCHO_CATEGORY = (int)((double)WIDTH_IMAGE_CATEGORY*0.8);
            View Item_Categories_Catalogues = getViewContainerItemCategoryCatalogue_Lobby(ANCHO_CATEGORY, ANCHO_CATEGORY, (int)((double)WIDTH_IMAGE_CATEGORY*0.1), HEIGHT_TOP,  arr_categorias.get(Contador_Container).getcategory_name(), Id_imagen_Downloads);
            Item_Categories_Catalogues.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap replaces the product list with the products of the tapped category.
                    // Only the product area is rebuilt; the category tiles stay as they are.
                    LoadInfoCategoryItem_Lobby( Layout_Info_Generic,tamanio_ancho_container,arr_categorias.get(position), arr_productos,currency, symbol, id_modulo,id_item);
                }
            });

            Layout_Content_Categoria.addView(Item_Categories_Catalogues);

        }


        try {
            if(arr_categorias!=null && arr_categorias.size()>0){
                // Shows the products of the first category on the initial build, so the product
                // area is not blank before the first tap.
                LoadInfoCategoryItem_Lobby( Layout_Info_Generic,tamanio_ancho_container,arr_categorias.get(0), arr_productos, currency, symbol, id_modulo,id_item);
            }
        }catch (Exception e){}


    }

    /**
     * Empties the product container, then adds a row and a separator line for each product whose
     * id_category equals the category's id. Products keep their order from arr_productos. Products
     * that match no listed category are never shown, and a category with no matches leaves the
     * area empty.
     */
    public static void LoadInfoCategoryItem_Lobby(LinearLayout Layout_Info_Generic,int tamanio_ancho_container, Product_Categories_Item Category_Item, ArrayList<Products_Item> arr_productos, int currency, String symbol, int id_modulo, int id_item){

        int categorias=Category_Item.getid();
        Layout_Info_Generic.removeAllViews();
        // Rows are 11.11% of the device height and separators are 0.2%. On a 1080 px screen that
        // gives 119 px rows and 2 px lines.
        final int HEIGHT_Container_Info_ITEM = (int) ((double)Utils.getHeightDevice(MenuManager.getMe()) * 0.1111);
        final int HEIGHT_Line_Separator_Horizontal = (int) ((double)Utils.getHeightDevice(MenuManager.getMe()) * 0.002);

        for(int Contador_Container = 0; Contador_Container < arr_productos.size(); Contador_Container++) {
            Products_Item Item = arr_productos.get(Contador_Container);
            if(categorias==Item.getid_category()){
                Layout_Info_Generic.addView(getViewContainerItemCatalogue_Lobby(tamanio_ancho_container, HEIGHT_Container_Info_ITEM, Item.getName(), Item, id_modulo, id_item));
                Layout_Info_Generic.addView(Funciones_Lobby.getLineSeparation_Lobby(tamanio_ancho_container, HEIGHT_Line_Separator_Horizontal, "LOBBY_CATALOGUE_ITEM_ITEM_SEPARATION_LINE_IMAGE"));
            }
        }
    }

    /**
     * Builds one category tile: an outer layout with a shadow background holding a slightly
     * smaller inner layout. The inner layout holds the image in its top 68% and the name in the
     * bottom 32%.
     */
    public static View getViewContainerItemCategoryCatalogue_Lobby(int ANCHO_IMAGE_CATEGORY, int HEIGHT_IMAGE_CATEGORY, int margin_title_top, int HEIGHT_TOP, String Name, String Url_Background_Image_Item_Categorias_List){

        LinearLayout mLayout_Main = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_mLayout_Main = new LinearLayout.LayoutParams(
                ANCHO_IMAGE_CATEGORY,
                HEIGHT_IMAGE_CATEGORY);
        mLayout_Main.setGravity(Gravity.CENTER);
        // The top margin spaces the tiles apart, and the bottom margin is non-zero only for the
        // last tile.
        params_mLayout_Main.setMargins(0,margin_title_top,0,HEIGHT_TOP);
        mLayout_Main.setGravity(Gravity.CENTER);
        mLayout_Main.setOrientation(LinearLayout.VERTICAL);
        mLayout_Main.setLayoutParams(params_mLayout_Main);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), mLayout_Main, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_SHADOW_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ANCHO_IMAGE_CATEGORY, HEIGHT_IMAGE_CATEGORY, 0, 0,5);

        // Shrinks the inner layout by 0.2% of the device width in each dimension. With 279 px on a
        // 1920 px screen, 3.84 truncates to 3, giving 276 px, and the centred inner layout leaves
        // the outer shadow background showing around it.
        HEIGHT_IMAGE_CATEGORY =HEIGHT_IMAGE_CATEGORY -  (int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.002);
        ANCHO_IMAGE_CATEGORY =ANCHO_IMAGE_CATEGORY -  (int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.002);
        LinearLayout mLayout_Image = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_mLayout_Image = new LinearLayout.LayoutParams(
                ANCHO_IMAGE_CATEGORY,
                HEIGHT_IMAGE_CATEGORY);
        mLayout_Image.setGravity(Gravity.CENTER);
        mLayout_Image.setOrientation(LinearLayout.VERTICAL);
        mLayout_Image.setLayoutParams(params_mLayout_Image);
        mLayout_Main.addView(mLayout_Image);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), mLayout_Image, 2, "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ANCHO_IMAGE_CATEGORY, HEIGHT_IMAGE_CATEGORY, 0, 0, 5);

        CacheImageView mImage = new CacheImageView(MenuManager.getMe());
        // The image takes 68% of the inner height: 276 * 0.68 = 187.68, truncated to 187. The name
        // gets 32%, or 88 px.
        LinearLayout.LayoutParams params_mImage = new LinearLayout.LayoutParams(ANCHO_IMAGE_CATEGORY,(int)((double)HEIGHT_IMAGE_CATEGORY*0.68));
        mImage.setLayoutParams(params_mImage);
        mImage.setAdjustViewBounds(true);
        mLayout_Image.addView(mImage);
        mImage.setImageById(MenuManager.getMe(), Url_Background_Image_Item_Categorias_List, Utils.getTamanioImageDownload(3, MenuManager.getMe()), ANCHO_IMAGE_CATEGORY, (int)((double)HEIGHT_IMAGE_CATEGORY*0.68), 0, true, 6, 2, 0, 1, 0);



        TextView mTextView_Category_name = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_mTextView_Category_name = new LinearLayout.LayoutParams((int) (((double) ANCHO_IMAGE_CATEGORY) * 0.90), (int) (((double) HEIGHT_IMAGE_CATEGORY) * 0.32));
        // The name is 90% of the inner width with 5% margins on each side. For 276 px that is 248
        // px of text and 13 px margins.
        params_mTextView_Category_name.setMargins((int) (((double) ANCHO_IMAGE_CATEGORY) * 0.05), 0, (int) (((double) ANCHO_IMAGE_CATEGORY) * 0.05), 0);
        mTextView_Category_name.setLayoutParams(params_mTextView_Category_name);
        mLayout_Image.addView(mTextView_Category_name);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_CONTAINER_CATEGORY_ITEM_TEXT_NAME_FONT",mTextView_Category_name, 4, 19, 0, 0, 0, 0);

        // Keeps the category name on one line and ends it with an ellipsis, so a long name cannot
        // overflow its fixed-height slot.
        mTextView_Category_name.setSingleLine();
        mTextView_Category_name.setEllipsize(TextUtils.TruncateAt.END);




        return mLayout_Main;


    }

    /**
     * Builds one product row as a RelativeLayout. A background image fills the row and a full-size
     * layout carrying the name text sits on top of it. The background image handles both the
     * pressed look and the tap that opens the detail dialog.
     */
    public static View getViewContainerItemCatalogue_Lobby(int ancho, int alto, String Name, final Products_Item products_Item, final int id_modulo, final int id_item) {
        RelativeLayout mLayout = new RelativeLayout(MenuManager.getMe());
        LinearLayout.LayoutParams params_mLayout = new LinearLayout.LayoutParams(
                ancho,
                alto);
        mLayout.setGravity(Gravity.CENTER);
        mLayout.setLayoutParams(params_mLayout);


        final CacheImageView Imagen_Fondo_Button = new CacheImageView(MenuManager.getMe());
        Imagen_Fondo_Button.setLayoutParams(new LinearLayout.LayoutParams(ancho,alto));
        mLayout.addView(Imagen_Fondo_Button);

        Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0);

        Imagen_Fondo_Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentDialog_CatalogueDetail Frg=new FragmentDialog_CatalogueDetail();

                // The dialog receives a JSON string in which module, item and product id are
                // stored as strings, along with the first image id or "-1", the name and the
                // description.
                JSONObject json_plus = new JSONObject();
                try {
                    json_plus.put("module", id_modulo+"");
                    json_plus.put("item", id_item+"");
                    // The inner try makes any failure while reading the image list fall back to
                    // "-1", so the remaining fields are still written.
                    try{
                        if(products_Item.getimagesString()!=null && products_Item.getimagesString().size()>0){
                            json_plus.put("id_imagen", products_Item.getimagesString().get(0));
                        }else{
                            json_plus.put("id_imagen", "-1");
                        }

                    }catch (Exception e){
                        json_plus.put("id_imagen", "-1");
                    }
                    json_plus.put("product_id", products_Item.getid()+"");
                    json_plus.put("name", products_Item.getName());
                    json_plus.put("description", products_Item.getDescription());

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Frg.setContext(MenuManager.getMe());
                Frg.setInfo(json_plus.toString());


                // The dialog is shown on the fragment manager that MenuManager provides, under the
                // tag "tag".
                Frg.show(MenuManager.getMeFragmentManager(), "tag");
            }
        });
        LinearLayout Layout_Main =new LinearLayout(MenuManager.getMe());
        Layout_Main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        mLayout.addView(Layout_Main);

        // The name text is inset on both sides by 1.676% of the device width; on a 1920 px screen
        // that is 32 px.
        int MARGIN_LEFT_TEXT_NAME=(int)((double)Utils.getWidthDevice(MenuManager.getMe())*0.01676);
        final TextView TextView_Name = new TextView(MenuManager.getMe());
        LinearLayout.LayoutParams params_TextView_Name = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        params_TextView_Name.setMargins(MARGIN_LEFT_TEXT_NAME,0, MARGIN_LEFT_TEXT_NAME,0);
        TextView_Name.setLayoutParams(params_TextView_Name);
        Layout_Main.addView(TextView_Name);

        Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT",TextView_Name, 4, 19, 0, 0, 0, 0);

        TextView_Name.setSingleLine();
        TextView_Name.setEllipsize(TextUtils.TruncateAt.END);

        // Switches background and font to the selected variant while pressed
        Imagen_Fondo_Button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN switches to the selected variants, and ACTION_UP or ACTION_CANCEL
                // restore the normal ones. Other actions, such as move, leave the current look
                // unchanged.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_SELECTED_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_SELECTED_FONT",TextView_Name, 4, 19, 0, 0, 0, 0);

                }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL ) {

                    Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Imagen_Fondo_Button, 8, "LOBBY_CATALOGUE_ITEM_ITEM_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, MenuManager.getMe()), ancho, alto, 0, 0);
                    Funciones_Utilidades.Pon_Atributos_texto_Full(Name, MenuManager.getMe(), "LOBBY_CATALOGUE_ITEM_ITEM_TEXT_NAME_FONT",TextView_Name, 4, 19, 0, 0, 0, 0);

                }

                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs and the click listener above still fires on a tap.
                return false;
            }
        });

        return mLayout;
    }




}
