/*
 * Builds the lobby front page in code: a full-screen wrapper, a grid of up to five content tiles
 * plus a weather panel, and a navigation bar with logo, loading spinner, services menu and
 * language selector. Load_Template_FrontPage_Lobby wraps the caller's content block.
 * Load_Info_FrontPage_Lobby fills a content block by sizing every container as a fraction of the
 * device width and height, then calling DameElementoMenu for each tile and spacer. Each tile
 * resolves what to show from an Item_FrontPage's show action, and on click it packs the resolved
 * ids into a JSON object for ItemTypeRedireccionamiento. Cargar_Barra_Template_Looby stores the
 * spinner view in a static field that Start_Spinner and Stop_Spinner later animate, so the bar has
 * to be built before the spinner can appear.
 */
package smart.resortuno.template.lobby;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesFrontPage;
import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsImagen;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Categories_Modulo;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_FrontPage;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Product_Categories_Item;
import smart.resortuno.newfragments.FragmentDialog_Menu;
import smart.resortuno.newfragments.ItemTypeRedireccionamiento;

/**
 * Holds only static methods and static spinner state, so each navigation bar built replaces the
 * spinner view that the spinner methods act on.
 */
public class View_FrontPage_Lobby {



    /**
     * Spinner image in the most recently built navigation bar, assigned on the UI thread by
     * Cargar_Barra_Template_Looby and null until then; while null, Start_Spinner shows nothing and
     * Stop_Spinner skips its view calls.
     */
    static CacheImageView Update_Loading;

    /**
     * Most recent thread started by Start_Spinner; its only work is to post the spinner setup to
     * the UI thread, and Stop_Spinner interrupts it.
     */
    static Thread PintaSpinner;

    /**
     * True between Start_Spinner and Stop_Spinner; a UI-thread task posted by Start_Spinner only
     * shows the spinner while this is still set.
     */
    static volatile boolean Spinner_Activo;


    /**
     * Wraps the caller's block in a full-screen LinearLayout and returns the wrapper, after making
     * the block vertical and full-size. The block must not already have a parent, because
     * Android's addView rejects a child that has one.
     */
    public static View Load_Template_FrontPage_Lobby(final ViewGroup ventana, LinearLayout bloqueventana) {
        Context context = ventana.getContext();
        LinearLayout Foreground_MenuPrincipal = new LinearLayout(context);
        LinearLayout.LayoutParams Foreground_MenuPrincipal_Params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        Foreground_MenuPrincipal.setLayoutParams(Foreground_MenuPrincipal_Params);

        // An empty listener still makes the wrapper clickable, so taps on empty areas are consumed
        // here instead of reaching views beneath it.
        Foreground_MenuPrincipal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayout.LayoutParams activity_LayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        bloqueventana.setOrientation(LinearLayout.VERTICAL);

        bloqueventana.setLayoutParams(activity_LayoutParams);

        Foreground_MenuPrincipal.addView(bloqueventana);

        return Foreground_MenuPrincipal;
    }

    /**
     * Fills BloqueContenido with the lobby grid: a background image, then a horizontal container
     * holding a left block of two tile rows and a right column with the weather panel. Items 0 to
     * 4 of lista_items go to fixed slots; a null or short list leaves slots empty, and items past
     * index 4 are not shown. Every size is a fraction of the screen, worked below for a 1920x1080
     * screen.
     */
    public static void Load_Info_FrontPage_Lobby(Context context, LinearLayout BloqueContenido, ArrayList<Item_FrontPage>
            lista_items) {

        // Background for the whole content block, requested at the full device width and height.
        Funciones_Utilidades.Obtener_Image_Template(context, BloqueContenido, 2, "LOBBY_FRONTPAGE_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3, context),
                Utils.getWidthDevice(context),
                Utils.getHeightDevice(context),
                0, 0);

        // On 1920x1080 the side margin is (int)(1920*0.0368)=70 and the bottom margin is
        // (int)(1080*0.0306)=33.
        int Margen_Exterior_Power = (int)(Utils.getWidthDevice(context)*0.0368);
        int Margen_Abajo_Power =(int)(Utils.getHeightDevice(context)*0.0306);

        // Usable area is 1920-2*70=1780 wide and (int)(1080*0.9)-33=972-33=939 high, so this
        // container never takes more than 90% of the screen height.
        int Funcional_Ancho = Utils.getWidthDevice(context)-Margen_Exterior_Power*2;
        int Funcional_Alto =(int) (Utils.getHeightDevice(context)*0.9)-Margen_Abajo_Power;

        LinearLayout Power_Container = new LinearLayout(context);

        LinearLayout.LayoutParams Power_Container_Params = new LinearLayout.LayoutParams(
                Funcional_Ancho, Funcional_Alto);

        Power_Container_Params.setMargins(Margen_Exterior_Power,0,Margen_Exterior_Power,Margen_Abajo_Power);
        Power_Container.setLayoutParams(Power_Container_Params);

        Power_Container.setOrientation(LinearLayout.HORIZONTAL);

        BloqueContenido.addView(Power_Container);


        // Left block is (int)(1920*0.7379)=1416 wide and the right column 361; the first row is
        // (int)(1080*0.5119)=552 high and the second row 375.
        int Bloque_1_Ancho = (int)(Utils.getWidthDevice(context)*0.7379);
        int Bloque_2_Ancho = (int)(Utils.getWidthDevice(context)*0.1885);

        int Bloque_1_Alto =   (int)(Utils.getHeightDevice(context)*0.5119);
        int Bloque_2_Alto =   (int)(Utils.getHeightDevice(context)*0.3476);


        // Left block is a vertical stack of row 1 (552), a spacer as high as the gap width (9) and
        // row 2 (375), totalling 936 of the 939 available.
        LinearLayout Bloque_1 = new LinearLayout(context);

        LinearLayout.LayoutParams Bloque_1_Params = new LinearLayout.LayoutParams(
                Bloque_1_Ancho, Funcional_Alto);

        Bloque_1.setLayoutParams(Bloque_1_Params);

        Bloque_1.setOrientation(LinearLayout.VERTICAL);

        Power_Container.addView(Bloque_1);


        LinearLayout Bloque_1_Alto_Fila_1 = new LinearLayout(context);

        LinearLayout.LayoutParams Bloque_1_Alto_Fila_1_Params = new LinearLayout.LayoutParams(
                Bloque_1_Ancho, Bloque_1_Alto);

        Bloque_1_Alto_Fila_1.setLayoutParams(Bloque_1_Alto_Fila_1_Params);

        Bloque_1_Alto_Fila_1.setOrientation(LinearLayout.HORIZONTAL);

        Bloque_1.addView(Bloque_1_Alto_Fila_1);

/******************************************************************/

        if(lista_items!=null){
            // Each slot sits in its own try, so a failure building one tile leaves only that slot
            // empty while the rest of the grid still builds.
            try {
                if(lista_items.size()>0){

                    // Main tile takes (int)(1920*0.5525)=1060 of row 1's 1416 px; with the 9 px
                    // gap and tile 1 at (int)(1920*0.180373)=346 the row holds 1415 px.
                    int Elemento_Principal_Ancho = (int)(Utils.getWidthDevice(context)*0.5525);

                    Item_FrontPage scurceObjet = lista_items.get(0);

                    Bloque_1_Alto_Fila_1.addView(DameElementoMenu(context, Elemento_Principal_Ancho, Bloque_1_Alto, "", "", "",
                            scurceObjet,"LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT"));
                }
            } catch (Exception e) {

            }
        }

        // pintar Margen bloque
        int Margen_Texto = (int)(Utils.getWidthDevice(context)*0.005027);
        // Gap of (int)(1920*0.005027)=9 px; the same width-based value is reused for every gap in
        // the grid, horizontal and vertical.
        Bloque_1_Alto_Fila_1.addView(DameElementoMenu(Margen_Texto, Bloque_1_Alto,context));

        if(lista_items!=null){
            try {
                if(lista_items.size()>1){

                    int Elemento_Anchura_Texto = (int)(Utils.getWidthDevice(context)*0.180373);
                    Bloque_1_Alto_Fila_1.addView(DameElementoMenu(context, Elemento_Anchura_Texto, Bloque_1_Alto, "", "", "",
                            lista_items.get(1),"LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT"));
                }
            } catch (Exception e) {

            }
        }

/*******************************************************************************/
        // pintar margen superior
        Margen_Texto = (int)(Utils.getWidthDevice(context)*(0.005027));
        // Spacer between the two rows: full left-block width and 9 px high on a 1920 px wide
        // screen.
        Bloque_1.addView(DameElementoMenu(Bloque_1_Ancho, Margen_Texto,context));

/*********************************************************************************/
        LinearLayout Bloque_1_Alto_Fila_2 = new LinearLayout(context);

        LinearLayout.LayoutParams Bloque_1_Alto_Fila_2_Params = new LinearLayout.LayoutParams(
                Bloque_1_Ancho, Bloque_2_Alto);

        Bloque_1_Alto_Fila_2.setLayoutParams(Bloque_1_Alto_Fila_2_Params);

        Bloque_1_Alto_Fila_2.setOrientation(LinearLayout.HORIZONTAL);

        Bloque_1.addView(Bloque_1_Alto_Fila_2);

/*****************************************************************************/

        int Elemente_Anchura = (int)(Utils.getWidthDevice(context)*0.181);
        if(lista_items!=null){
            try {
                if(lista_items.size()>2){
                    // Tiles 2 and 3 are each (int)(1920*0.181)=347 wide and tile 4 is
                    // (int)(1920*0.3658)=702, so row 2 holds 347+9+347+9+702=1414 px.
                    Bloque_1_Alto_Fila_2.addView(DameElementoMenu(context, Elemente_Anchura, Bloque_2_Alto, "","", "",
                            lista_items.get(2),"LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT"));
                }
            } catch (Exception e) {

            }
        }
        // pintar Margen bloque
        Margen_Texto = (int)(Utils.getWidthDevice(context)*0.005027);
        Bloque_1_Alto_Fila_2.addView(DameElementoMenu(Margen_Texto, Bloque_2_Alto,context));

        if(lista_items!=null){
            try {
                if(lista_items.size()>3){
                    Bloque_1_Alto_Fila_2.addView(DameElementoMenu(context, Elemente_Anchura, Bloque_2_Alto, "","", "",
                            lista_items.get(3),"LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_SMALL_FONT"));
                }
            } catch (Exception e) {

            }
        }
        // pintar Margen bloque
        Margen_Texto = (int)(Utils.getWidthDevice(context)*0.005027);
        Bloque_1_Alto_Fila_2.addView(DameElementoMenu(Margen_Texto, Bloque_2_Alto,context));

        // Tile 4 is the wide tile of row 2 and, like tile 0, uses the larger name font; tiles 1 to
        // 3 use the small font.
        int Elemente_Anchura_Texto = (int)(Utils.getWidthDevice(context)*0.3658);

        if(lista_items!=null){
            try {
                if(lista_items.size()>4){
                    Bloque_1_Alto_Fila_2.addView(DameElementoMenu(context, Elemente_Anchura_Texto, Bloque_2_Alto,
                            "", "", "",
                            lista_items.get(4),"LOBBY_FRONTPAGE_CONTAINER_ELEMENT_NAME_FONT"));
                }
            } catch (Exception e) {

            }
        }

/*****************************************************************************/

        LinearLayout Bloque_Secundario = new LinearLayout(context);

        LinearLayout.LayoutParams Bloque_Secundario_Params = new LinearLayout.LayoutParams(
                Bloque_2_Ancho, Funcional_Alto);

        Bloque_Secundario.setLayoutParams(Bloque_Secundario_Params);

        Bloque_Secundario.setOrientation(LinearLayout.HORIZONTAL);

        // Added after the left block, so it sits to its right in the horizontal container.
        Power_Container.addView(Bloque_Secundario);

        // pintar Margen bloque
        Margen_Texto = (int)(Utils.getWidthDevice(context)*(0.005027));
        // Gap separating the weather column from the tile grid, as high as the usable area.
        Bloque_Secundario.addView(DameElementoMenu(Margen_Texto,Funcional_Alto,context));

        LinearLayout Bloque_2_Elemento_2 = new LinearLayout(context);

        LinearLayout.LayoutParams Bloque_2_Elemento_2_Params = new LinearLayout.LayoutParams(
                Bloque_2_Ancho, Funcional_Alto);
        Bloque_2_Elemento_2.setLayoutParams(Bloque_2_Elemento_2_Params);

        Bloque_2_Elemento_2.setOrientation(LinearLayout.VERTICAL);

        Bloque_Secundario.addView(Bloque_2_Elemento_2);

        try {
            // Weather panel is (int)(1920*0.18347)=352 by (int)(1080*0.8637)=932; any exception is
            // swallowed and leaves the column empty.
            int Elemente_Anchura_Tiempo = (int)(Utils.getWidthDevice(context)*0.18347);
            int Elemente_Altura_Tiempo =(int)(Utils.getHeightDevice(context)*0.8637);

            Bloque_2_Elemento_2.addView(DameWidgetWheather(Elemente_Anchura_Tiempo,Elemente_Altura_Tiempo,context));
        } catch (Exception e) {

        }

    }

    /**
     * Empty LinearLayout of the given size, used only as a spacer between tiles and rows.
     */
    public  static View DameElementoMenu(int ancho,int Alto,Context context) {
        LinearLayout Foreground_Texto = new LinearLayout(context);
        LinearLayout.LayoutParams Foreground_Texto_Params = new LinearLayout.LayoutParams(
                ancho, Alto);
        Foreground_Texto.setLayoutParams(Foreground_Texto_Params);

        return Foreground_Texto;
    }


    /**
     * Vertical container holding one CacheImageView of the same size, whose picture comes from the
     * weather background template key via Funciones_Utilidades. The image view is created from
     * MenuManager.getMe(), not from the passed context.
     */
    public  static View DameWidgetWheather(int ancho,int Alto,Context context) {
        LinearLayout Foreground_Texto = new LinearLayout(context);
        LinearLayout.LayoutParams Foreground_Texto_Params = new LinearLayout.LayoutParams(
                ancho, Alto);
        Foreground_Texto.setLayoutParams(Foreground_Texto_Params);
        Foreground_Texto.setOrientation(LinearLayout.VERTICAL);

        CacheImageView reloj_G = new CacheImageView(MenuManager.getMe());
        LinearLayout.LayoutParams reloj_G_params = new LinearLayout.LayoutParams(ancho, Alto);
        reloj_G_params.setMargins(0, 0, 0, 0);
        reloj_G.setLayoutParams(reloj_G_params);


        Foreground_Texto.addView(reloj_G);

        Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), reloj_G, 8, "LOBBY_FRONTPAGE_CONTAINER_WEATHER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), ancho, Alto, 0, 0, 2);

        return Foreground_Texto;
    }


    /**
     * Builds one tile: a shadow frame, an inner bar with its own background, an image area on top
     * and a title strip below. It then resolves title, image and target ids from sourceObjet
     * according to its show action. dia and text are not read here; a non-empty hora adds a
     * single-line row above the title, and FuenteFuente is the template font key for the title.
     */
    public static View DameElementoMenu(Context context,int Ancho,int Alto,String dia,String hora,String text,
                                        Item_FrontPage sourceObjet,String FuenteFuente) {

        // Title indent is 5% of the tile width, for example (int)(1060*0.05)=53 px for the main
        // tile.
        int Margin_Left_Texto = (int)(Ancho*0.05);


        // For a 552 px tile on a 1080 px high screen: bottom strip (int)(1.08)=1, title area
        // (int)(149.688)=149, so the image gets 552-1-149=402 px.
        int Alto_Foreground_Texto_Color = (int)(Utils.getHeightDevice(context)*(0.001));
        int Width_2 = (int)(Utils.getWidthDevice(context)*0.002);

        int Alto_Imagen_Texto_titulos = (int)(Utils.getHeightDevice(context)*(0.1386));
        int Alto_BloqueImage = Alto-Alto_Foreground_Texto_Color-Alto_Imagen_Texto_titulos;

        LinearLayout Foreground_Right = new LinearLayout(context);
        LinearLayout.LayoutParams Foreground_Right_Params = new LinearLayout.LayoutParams(
                Ancho, Alto);
        Foreground_Right.setLayoutParams(Foreground_Right_Params);
        Foreground_Right.setOrientation(LinearLayout.VERTICAL);

        String SizeDownload = Utils.getTamanioImageDownload(3,context);

        // Equals Ancho; it sizes the inner bar, its image container and the image itself.
        int FuncionalAnchoBar_ = Ancho+0;

        // Outer frame gets the shadow background. The inner bar below is one strip shorter and has
        // a bottom margin of that strip, so the shadow shows as a thin line under the tile.
        Funciones_Utilidades.Obtener_Image_Template(context, Foreground_Right, 2, "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_SHADOW_BACKGROUND_ELEMENT_IMAGE",
                SizeDownload,
                Ancho,
                Alto,
                0, 0);

        LinearLayout Foreground_RightBar = new LinearLayout(context);

        LinearLayout.LayoutParams Foreground_RightBar_Params = new LinearLayout.LayoutParams(
                FuncionalAnchoBar_, Alto-Alto_Foreground_Texto_Color);
        Foreground_RightBar_Params.setMargins(0, 0, 0, Alto_Foreground_Texto_Color);
        Foreground_RightBar.setLayoutParams(Foreground_RightBar_Params);
        Foreground_RightBar.setOrientation(LinearLayout.VERTICAL);
        Foreground_Right.addView(Foreground_RightBar);

        Funciones_Utilidades.Obtener_Image_Template(context, Foreground_RightBar, 2, "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(3,context),
                Ancho,
                Alto,
                0, 0);

        // RelativeLayout holding the picture; it is the first child of the inner bar, so the title
        // strip added later lies below it.
        RelativeLayout Foreground_RightBar_Right = new RelativeLayout(context);
        LinearLayout.LayoutParams Foreground_RightBar_Right_Params = new LinearLayout.LayoutParams(
                FuncionalAnchoBar_, Alto_BloqueImage);
        Foreground_RightBar_Right.setLayoutParams(Foreground_RightBar_Right_Params);
        Foreground_RightBar.addView(Foreground_RightBar_Right);

        CacheImageView Image_Model = new CacheImageView(context);
        LinearLayout.LayoutParams Image_Model_Params = new LinearLayout.LayoutParams(
                FuncionalAnchoBar_, Alto_BloqueImage
        );
        Image_Model.setLayoutParams(Image_Model_Params);
        Foreground_RightBar_Right.addView(Image_Model);


// Obterner imagen del modelo
        try {

            // Everything from here to the listener sits in one try. If showAction is null, a cast
            // fails or a lookup throws, the tile keeps its backgrounds, but the step that threw
            // and every later step, including the click handler, are skipped.
            String showAction = sourceObjet.getShowAction();
            int cmsModule = sourceObjet.getcmsModule();
            int serviceId = sourceObjet.getserviceId();
            int itemId = sourceObjet.getItemId();
            int itemType = sourceObjet.getItemType();

            // 0 means no image has been found yet; together with -1 it selects the default picture
            // further down.
            int id = 0;

            String nombre_final = "";
            String detalle_final = null;
            String fecha_final = null;
            String hora_final = null;

            // content: show the item's own title and subtitle and its first photograph, falling
            // back to the module's front image when there is none.
            if(showAction.equals("content")){

                nombre_final = sourceObjet.getTitulo();
                detalle_final = sourceObjet.getSubtitulo();

                if(sourceObjet.getPhotographs()!=null && sourceObjet.getPhotographs().size()>0){
                    id = sourceObjet.getPhotographs().get(0);
                }else{
                    id = 0;
                }

                if(id==0){
                    id = FuncionesFrontPage.getImagenFrontModuloPrimerNivel(cmsModule,context);
                }

            }else if(showAction.equals("next")){

                // next: ask FuncionesFrontPage for the next object of this type and module. When
                // it returns null, the tile keeps an empty title and id 0, so it shows the default
                // picture.
                Object objetofront = FuncionesFrontPage.objetoNext(itemType,cmsModule,context);

                if(objetofront!=null){

                    Modulo_Generico itemfront = (Modulo_Generico)objetofront;

                    id = FuncionesFrontPage.getImagenFrontCategoriaActividades(itemfront,cmsModule,context);

                    nombre_final =itemfront.gettitulo();
                    detalle_final = itemfront.getsubtitulo();

                    fecha_final = itemfront.getFecha();
                    hora_final = itemfront.getHora();

                    // The target id is replaced by the resolved object's id, so a click opens that
                    // object rather than the configured item. Date and time are set only in this
                    // branch, so only next tiles send them on click.
                    itemId = Integer.valueOf(itemfront.getid_Item());

                    if(Utils.checkStr(nombre_final) && Utils.checkStr(fecha_final)){

                    }

                }

            }else if(showAction.equals("random")){

                // random: one object is picked for this type, module and service, with itemId
                // passed along. Its class depends on itemType, and types other than 1, 2, 6 and 13
                // leave the title empty and id 0.
                Object objetofront = FuncionesFrontPage.objetoRandom(itemType,cmsModule,serviceId,context,itemId);

                if(itemType==1){
                    Modulo_Generico itemfront = (Modulo_Generico)objetofront;

                    nombre_final =itemfront.gettitulo();
                    detalle_final = itemfront.getsubtitulo();
                    id = FuncionesFrontPage.getImagenFrontCategoriaActividades(itemfront,cmsModule,context);
                    itemId = Integer.valueOf(itemfront.getid_Item());
                }else  if(itemType==2){
                    // Category types take their first image straight from the list, or 0 when the
                    // list is null or empty, and use the category id as the target.
                    Categories_Modulo itemfront = (Categories_Modulo)objetofront;

                    nombre_final =itemfront.getName_category();
                    detalle_final = itemfront.getDescricpion_category();

                    if(itemfront.getimages()!=null && itemfront.getimages().size()>0){
                        id = itemfront.getimages().get(0);
                    }else{
                        id = 0;
                    }
                    itemId = Integer.valueOf(itemfront.getid_categoria());
                }else  if(itemType==6){
                    Product_Categories_Item itemfront = (Product_Categories_Item)objetofront;

                    nombre_final =itemfront.getcategory_name();
                    detalle_final = itemfront.getcategory_description();

                    if(itemfront.getimages()!=null && itemfront.getimages().size()>0){
                        id = itemfront.getimages().get(0);
                    }else{
                        id = 0;
                    }

                    itemId = Integer.valueOf(itemfront.getid());

                }else  if(itemType==13){
                    Clase_Item_Item itemfront = (Clase_Item_Item)objetofront;

                    nombre_final =itemfront.getName();
                    detalle_final = itemfront.getDescription();

                    id = FuncionesFrontPage.getImagenFrontRandomCustom(itemfront,context);

                    itemId = Integer.valueOf(itemfront.getid());

                }

            }


            // Both 0 and -1 select the template default picture; any other id is loaded through
            // the image cache at the image area's size.
            if(id==0 || id==-1){

                UtilsImagen.EstablecerImagenDefault(1, Image_Model,context, 8, 2,3,"") ;

            }else{

                Image_Model.setImageByIdCacheHiloOpcional(context, String.valueOf(id),
                        Utils.getTamanioImageDownload(3,context), FuncionalAnchoBar_, Alto_BloqueImage,
                        0, true, 6, 2, 0, 1, 0, false);

            }



            // Title strip of fixed height under the image area, centring its rows.
            LinearLayout Foreground_Texto_Vertical = new LinearLayout(context);
            LinearLayout.LayoutParams Foreground_Texto_Vertical_Params = new LinearLayout.LayoutParams(
                    Ancho, Alto_Imagen_Texto_titulos);
            Foreground_Texto_Vertical.setLayoutParams(Foreground_Texto_Vertical_Params);
            Foreground_Texto_Vertical.setOrientation(LinearLayout.VERTICAL);
            Foreground_Texto_Vertical.setGravity(Gravity.CENTER);
            Foreground_RightBar.addView(Foreground_Texto_Vertical);


            // Only a non-empty hora adds this row; the calls in Load_Info_FrontPage_Lobby pass
            // empty strings, so their tiles skip it.
            if(hora!=null && hora.length()>0){
                LinearLayout Foreground_Texto_Vertical2 = new LinearLayout(context);
                LinearLayout.LayoutParams Foreground_Texto_Vertical2_Params = new LinearLayout.LayoutParams(
                        Ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
                Foreground_Texto_Vertical2.setLayoutParams(Foreground_Texto_Vertical2_Params);
                Foreground_Texto_Vertical2.setOrientation(LinearLayout.HORIZONTAL);
                Foreground_Texto_Vertical2.setGravity(Gravity.CENTER);
                Foreground_Texto_Vertical.addView(Foreground_Texto_Vertical2);

                TextView Texto_Grande = new TextView(context);
                LinearLayout.LayoutParams Texto_Grande_Params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                Texto_Grande_Params.setMargins(Margin_Left_Texto, 0, Width_2, 0);
                Texto_Grande.setLayoutParams(Texto_Grande_Params);

                Texto_Grande.setSingleLine();
                Texto_Grande.setEllipsize(TextUtils.TruncateAt.END);

                Foreground_Texto_Vertical2.addView(Texto_Grande);

                Funciones_Utilidades.Pon_Atributos_texto_Full(hora, context, "LOBBY_FRONTPAGE_CONTAINER_ELEMENT_DAY_FONT",Texto_Grande,
                        4,Gravity.CENTER_VERTICAL,0,0,0,0);
            }


            LinearLayout Foreground_Texto_Vertical3 = new LinearLayout(context);
            LinearLayout.LayoutParams Foreground_Texto_Vertical3_Params = new LinearLayout.LayoutParams(
                    Ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
            Foreground_Texto_Vertical3.setLayoutParams(Foreground_Texto_Vertical3_Params);
            Foreground_Texto_Vertical3.setOrientation(LinearLayout.HORIZONTAL);
            Foreground_Texto_Vertical3.setGravity(Gravity.CENTER);
            Foreground_Texto_Vertical.addView(Foreground_Texto_Vertical3);

            TextView Texto_Grande2 = new TextView(context);
            LinearLayout.LayoutParams Texto_Grande_Params2 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Texto_Grande_Params2.setMargins(Margin_Left_Texto, 0, 0, 0);
            Texto_Grande2.setLayoutParams(Texto_Grande_Params2);

            // Title may wrap to two lines and ends with an ellipsis when it is longer.
            Texto_Grande2.setMaxLines(2);

            Texto_Grande2.setEllipsize(TextUtils.TruncateAt.END);

            Foreground_Texto_Vertical3.addView(Texto_Grande2);

            Funciones_Utilidades.Pon_Atributos_texto_Full(nombre_final, context, FuenteFuente,Texto_Grande2,
                    4,Gravity.CENTER_VERTICAL,0,0,0,0);


            // valores fijos para el listener
            final int itemtype = itemType;
            // itemid holds the id left by the resolution above, which is not necessarily the one
            // stored in sourceObjet.
            final int itemid = itemId;
            final int serviceid = serviceId;
            final int modulo = cmsModule;
            final String hora_item = hora_final;
            final String fecha_item = fecha_final;

            // The listener is on the inner bar, which covers the whole tile except the thin bottom
            // strip.
            Foreground_RightBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Logger.debugSR1_Full("FRONT_PAGE",
                            "params: "+itemtype+" "+itemid+" "+serviceid+" "+modulo+" "+showAction+" "+hora_item+" "+fecha_item, "");

                    // Keys sent to ItemTypeRedireccionamiento: itemtype, itemid, serviceid, module
                    // and showAction, plus hora and fecha only when the next branch set them.
                    JSONObject ventanainfo = new JSONObject();

                    try {

                        ventanainfo.put("itemtype", itemtype);
                        ventanainfo.put("itemid", itemid);

                        ventanainfo.put("serviceid", serviceid);
                        ventanainfo.put("module", modulo);
                        ventanainfo.put("showAction", showAction);
                        if (hora_item != null) {
                            ventanainfo.put("hora", hora_item);
                        }
                        if (fecha_item != null) {
                            ventanainfo.put("fecha", fecha_item);
                        }

                        ItemTypeRedireccionamiento.Cargar_Ventana_Acction(context, null, ventanainfo);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }
            });

        } catch (Exception e) {
        }

        return Foreground_Right;
    }

    /**
     * Builds the lobby navigation bar: a Width x Height RelativeLayout whose left and right groups
     * are added empty and then filled by two UI-thread runnables. runOnUiThread runs each runnable
     * at once when called on the UI thread and posts it otherwise, so when called from another
     * thread the returned bar may still be empty.
     */
    public static View Cargar_Barra_Template_Looby(int Width, int Height) {
        RelativeLayout NewNavBar = new RelativeLayout(MenuManager.getMe());

        LinearLayout.LayoutParams NewNavBar_Params = new LinearLayout.LayoutParams(Width, Height);
        NewNavBar.setLayoutParams(NewNavBar_Params);


        final LinearLayout Button_Left = new LinearLayout(MenuManager.getMe());
        final LinearLayout Button_Right = new LinearLayout(MenuManager.getMe());

        NewNavBar.addView(Button_Left);
        NewNavBar.addView(Button_Right);

        // Left group: app logo followed by the hidden spinner view; tapping the group returns to
        // home.
        MenuManager.getMe().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    Button_Left.removeAllViews();

                    Button_Left.setVisibility(View.VISIBLE);

                    RelativeLayout.LayoutParams Button_Left_Params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe())
                            * 0.1));
                    // Group is 10% of screen height tall, aligned left with the same 3.68% side
                    // margin as the tile grid, and vertically centred.
                    int Margen_Derecho = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.05);
                    Button_Left_Params.setMargins(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.0368), 0, Margen_Derecho, 0);
                    Button_Left_Params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    Button_Left_Params.addRule(RelativeLayout.CENTER_VERTICAL);

                    // Generated ids; Layout_Logo's id is the one the spinner's RIGHT_OF rule
                    // refers to.
                    Button_Left.setId(Utils.getNumberId());
                    Button_Left.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Left.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Left.setLayoutParams(Button_Left_Params);


                    LinearLayout Layout_Logo = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams Layout_Logo_Params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Layout_Logo.setOrientation(LinearLayout.HORIZONTAL);
                    Layout_Logo.setId(Utils.getNumberId());
                    Layout_Logo.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Layout_Logo.setLayoutParams(Layout_Logo_Params);

                    CacheImageView Logo_App = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams Logo_App_Params = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.11), (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.1));

                    Logo_App_Params.setMargins(0, 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.02), 0);
                    Logo_App.setLayoutParams(Logo_App_Params);
                    Logo_App.setAdjustViewBounds(true);


                    // Logo is requested at 20% of the width by 8% of the height while its view is
                    // 11% by 10%; adjustViewBounds lets the view keep the image's aspect ratio.
                    int Ancho_foto = (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.2);
                    int Alto_foto = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.08);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Logo_App, 8, "LOBBY_NAVIGATION_BAR_LOGO_APP_IMAGE",
                            Utils.getTamanioImageDownload(1,MenuManager.getMe()),
                            Ancho_foto,
                            Alto_foto,
                            0, 0,
                            3);



                    // Replaces the static spinner view, so Start_Spinner and Stop_Spinner act on
                    // this bar from now on; it starts invisible and only Start_Spinner shows it.
                    Update_Loading = new CacheImageView(MenuManager.getMe());

                    // Spinner is a square of (int)(1080*0.06)=64 px with a gap of
                    // (int)(1080*0.04)=43 px after the logo on a 1080 px high screen.
                    int Altura_spinner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.04);
                    int Ancho_spinner = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);

                    RelativeLayout.LayoutParams Update_Loading_Params = new RelativeLayout.LayoutParams(Ancho_spinner, Ancho_spinner);
                    Update_Loading_Params.addRule(RelativeLayout.RIGHT_OF, Layout_Logo.getId());
                    Update_Loading_Params.addRule(RelativeLayout.CENTER_VERTICAL);
                    Update_Loading_Params.setMargins(Altura_spinner, 0, 0, 0);


                    Update_Loading.setLayoutParams(Update_Loading_Params);
                    Update_Loading.setAdjustViewBounds(true);

                    Update_Loading.setVisibility(View.INVISIBLE);

                    Layout_Logo.addView(Logo_App);

                    Button_Left.addView(Layout_Logo);
                    Button_Left.addView(Update_Loading);



                    // Tapping anywhere in the left group, logo or spinner, calls
                    // MenuManager.funcion_resume_home.
                    Button_Left.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MenuManager.funcion_resume_home();
                        }
                    });

                } catch (Exception e) {
                }
            }
        });


        // Right group: services menu button, then language button, aligned right with the grid's
        // side margin. Its own try means a failure here leaves only this group empty.
        MenuManager.getMe().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {

                    Button_Right.removeAllViews();

                    Button_Right.setVisibility(View.VISIBLE);


                    RelativeLayout.LayoutParams Button_Right_Params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (Utils.getHeightDevice(MenuManager.getMe())
                            * 0.1));
                    Button_Right_Params.setMargins(
                            (int) (Utils.getWidthDevice(MenuManager.getMe())*0.05), 0, (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0368), 0);
                    Button_Right_Params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    Button_Right_Params.addRule(RelativeLayout.CENTER_VERTICAL);

                    Button_Right.setGravity(Gravity.CENTER_VERTICAL);
                    Button_Right.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right.setLayoutParams(Button_Right_Params);


                    LinearLayout Button_Right_Menu = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams Button_Right_Menu_Params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    Button_Right_Menu.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right_Menu.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Button_Right_Menu.setLayoutParams(Button_Right_Menu_Params);
                    Button_Right.addView(Button_Right_Menu);


                    CacheImageView Logo_Menu = new CacheImageView(MenuManager.getMe());
                    LinearLayout.LayoutParams Logo_Menu_Params = new LinearLayout.LayoutParams(
                            (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0167), (int) (Utils.getHeightDevice(MenuManager.getMe())*0.08));

                    Logo_Menu_Params.setMargins(0, 0, (int) (Utils.getWidthDevice(MenuManager.getMe()) * 0.01), 0);
                    Logo_Menu.setLayoutParams(Logo_Menu_Params);
                    Logo_Menu.setAdjustViewBounds(true);
                    Button_Right_Menu.addView(Logo_Menu);

                    // Menu icon is narrow: (int)(1920*0.0167)=32 px wide by 8% of the screen
                    // height.
                    int Ancho_foto = (int) (Utils.getWidthDevice(MenuManager.getMe())*0.0167);
                    int Alto_foto = (int) (Utils.getHeightDevice(MenuManager.getMe())*0.08);

                    Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(), Logo_Menu, 8, "LOBBY_NAVIGATION_BAR_ICONO_MENU_IMAGE",
                            Utils.getTamanioImageDownload(1,MenuManager.getMe()),
                            Ancho_foto,
                            Alto_foto,
                            0, 0,
                            3);




                    TextView Menu_Text = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams Menu_Text_Params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    Menu_Text.setLayoutParams(Menu_Text_Params);
                    Button_Right_Menu.addView(Menu_Text);

                    Funciones_Utilidades.Pon_Atributos_texto_Full(
                            Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "ALL_SERVICES"), MenuManager.getMe(),
                            "LOBBY_NAVIGATION_BAR_TEXT_MENU_FONT",
                            Menu_Text, 4, Gravity.CENTER, 0, 0, 0, 0);

                    Menu_Text.setSingleLine();
                    Menu_Text.setEllipsize(TextUtils.TruncateAt.END);


                    // Pushes navigation entry 102 with an empty filter map before showing screen
                    // 102, so the navigation store already holds it when ManagerInterno opens the
                    // screen.
                    Button_Right_Menu.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            TreeMap<String, String> Parontros_Filtro = new TreeMap<String, String>();

                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(102,0,Parontros_Filtro));

                            ManagerInterno.show(
                                    102,
                                    MenuManager.getMeFragmentManager(),
                                    10,
                                    0,
                                    String.valueOf(102));

                        }
                    });



                    LinearLayout Button_Right_Language = new LinearLayout(MenuManager.getMe());
                    LinearLayout.LayoutParams Button_Right_Language_Params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    Button_Right_Language_Params.setMargins((int) (Utils.getWidthDevice(MenuManager.getMe())*0.02), 0, 0, 0);
                    Button_Right_Language.setOrientation(LinearLayout.HORIZONTAL);
                    Button_Right_Language.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                    Button_Right_Language.setLayoutParams(Button_Right_Language_Params);
                    Button_Right.addView(Button_Right_Language);


                    TextView Language_Text = new TextView(MenuManager.getMe());
                    LinearLayout.LayoutParams Language_Text_Params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                    Language_Text.setLayoutParams(Language_Text_Params);
                    Button_Right_Language.addView(Language_Text);

                    // Key is built from the selected language code in upper case, for example es
                    // gives LANGUAGE_ES; the label it looks up is shown in lower case.
                    String idioma_key_plus = "LANGUAGE_"+FuncionesLanguages.language_establecido_selector.toUpperCase();

                    // Pon_Atributos_texto takes no text, so the label is set separately below.
                    Funciones_Utilidades.Pon_Atributos_texto(MenuManager.getMe(),
                            "LOBBY_NAVIGATION_BAR_TEXT_IDIOMA_FONT",
                            Language_Text, 4, Gravity.CENTER, 0, 0, 0, 0);


                    Language_Text.setSingleLine();
                    Language_Text.setEllipsize(TextUtils.TruncateAt.END);
                    Language_Text.setText(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), idioma_key_plus).toLowerCase());


                    Button_Right_Language.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens FragmentDialog_Menu, passing it a JSON string with empty
                            // module, item and json fields.
                            FragmentDialog_Menu dialogo = new FragmentDialog_Menu();

                            JSONObject parametros = new JSONObject();

                            try {
                                parametros.put("module", "");
                                parametros.put("item", "");
                                parametros.put("json", "");

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            dialogo.setContext(MenuManager.getMe());
                            dialogo.setInfo(parametros.toString());


                            dialogo.show(MenuManager.getMeFragmentManager(), "tag");
                        }

                    });


                } catch (Exception e) {
                }

            }
        });


        return NewNavBar;
    }

    /**
     * Marks the spinner active and starts a short-lived thread that only posts the setup to the UI
     * thread. There the spinner image is loaded as a square 6% of the screen height, made visible
     * and rotated, one linear turn every 1200 ms, repeating until cleared. The posted task checks
     * the flag again, so a Stop_Spinner that runs before it keeps the spinner hidden.
     */
    public static  void Start_Spinner(){
        try {
            Spinner_Activo = true;
            PintaSpinner = new Thread() {
                public void run() {
                    MenuManager.getMe().runOnUiThread(new Runnable() {
                        public void run() {

                            if(Update_Loading!=null && Spinner_Activo){
                                int AltoLogo = (int) (Utils.getHeightDevice(MenuManager.getMe()) * 0.06);

                                Funciones_Utilidades.Obtener_Image_Template_Plus(MenuManager.getMe(),
                                        Update_Loading, 8, "SPINNER_MENU_IMAGE",
                                        Utils.getTamanioImageDownload(1,MenuManager.getMe()),
                                        AltoLogo,
                                        AltoLogo,
                                        0, 0,
                                        3);


                                Update_Loading.setVisibility(View.VISIBLE);

                                // Pivot at half the view's own width and height, so it spins in
                                // place.
                                RotateAnimation Loading_Waiting_Anin = new RotateAnimation(
                                        0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                                        Animation.RELATIVE_TO_SELF, 0.5f);
                                Loading_Waiting_Anin.setInterpolator(new LinearInterpolator());
                                Loading_Waiting_Anin.setRepeatCount(Animation.INFINITE);
                                Loading_Waiting_Anin.setDuration(1200);

                                Update_Loading.startAnimation(Loading_Waiting_Anin);

                            }

                        }
                    });
                }

            };
            PintaSpinner.start();
        }
        catch(Exception ex){
        }
    }


    /**
     * Clears the flag first so that an already posted start does nothing, because interrupting the
     * thread does not remove a runnable it has already posted. It then stops the animation and
     * hides the view, each step in its own try so one failure does not skip the rest.
     */
    public static  void Stop_Spinner(){
        Spinner_Activo = false;
        try {
            // Null before any Start_Spinner call; the resulting exception is caught.
            PintaSpinner.interrupt();
        }
        catch(Exception ex){
        }
        try {
            if(Update_Loading!=null)
                Update_Loading.clearAnimation();
        }
        catch(Exception ex){
        }
        try {
            if(Update_Loading!=null)
                Update_Loading.setVisibility(View.INVISIBLE);
        }
        catch(Exception ex){
        }
    }



}
