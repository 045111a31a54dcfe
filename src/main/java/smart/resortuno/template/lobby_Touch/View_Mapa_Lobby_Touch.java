/*
 * Builds a touch-screen lobby map screen from three columns in a horizontal row: a side menu, a
 * category list and a map area. It also fills one shared MapFragment with the points of the chosen
 * category. Cargar_Template_Mapa_Lobby_Touch wraps the content container, and
 * Cargar_Info_Mapa_Lobby_Touch lays out the columns and waits for the category column's first
 * layout to call LoadInfoListCategoriesMap. That method lists the categories that have points and,
 * 1200 ms later, attaches the map through loadInfo_Map. Tapping a category runs
 * loadInfoCategoryFiles and Update_Info_Map, tapping a point runs Update_Info_Map_Points, and the
 * header's back tap runs ReloadInfoCategory. Every path that loads points sets the static
 * MapFragment.tipo and the fragment's json; the update methods then call UpdateMap, while
 * loadInfo_Map commits the fragment instead.
 */
package smart.resortuno.template.lobby_Touch;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Slide;
import android.transition.Transition;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

import smart.resortuno.animation.Animation_Custom;
import smart.resortuno.animation.Funciones_Lollipop;
import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.elment_interface.RoundLinearLayout;
import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesMaps;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsMap;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_Categories_Maps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Item_Map;
import smart.resortuno.modulos.Map_ModuloCategory;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.newfragments.FragmentFacilities;
import smart.resortuno.views.Utils_componets_View;

/**
 * Static helpers only; the class declares no fields, so all shared state travels through
 * parameters, captured final locals and the activity returned by MenuManager.getMe().
 */
public class View_Mapa_Lobby_Touch {

    /**
     * Wraps the caller's content container in a full-screen root and returns that root.
     * Cargar_Info_Mapa_Lobby_Touch later fills the same container, so the container passed here
     * and the one passed there must be the same view.
     */
    public static View Cargar_Template_Mapa_Lobby_Touch(ViewGroup containers, LinearLayout view_content) {
        // variablesGenerals
        final Context context=containers.getContext();
        LinearLayout Layout_Main=new LinearLayout(context);
        Layout_Main.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        // Setting a listener makes the root clickable, so taps on its empty area are consumed here
        // instead of passing to views behind it.
        Layout_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Click vacio
            }
        });
        // PARAMETROS
        LinearLayout.LayoutParams Parametro_ListView=new LinearLayout.LayoutParams(Utils.getWidthDevice(context), Utils.getHeightDevice(context));
        // CONFIG LAYOUT
        view_content.setOrientation(LinearLayout.VERTICAL);
        // The container takes the device's exact pixel size, e.g. 1920 x 1080. That matches the
        // screen fractions the content builder later uses for its columns.
        view_content.setLayoutParams(Parametro_ListView);
        view_content.setMinimumHeight(Utils.getHeightDevice(context));
        Layout_Main.addView(view_content);
        return Layout_Main;
    }

    //mapa sección mapa
    public static void Cargar_Info_Mapa_Lobby_Touch(final Context context, LinearLayout view_content, final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps) {
        // Any exception leaves the screen partly built and is logged.
        try{
            // variablesGenerals
            int tamanio_ancho_parametro=0;

            //crea el fondo de pantalla
            LinearLayout LayoutFondo=new LinearLayout(MenuManager.getMe());
            // LayoutFondo is the horizontal row that holds, from left to right, the side menu, the
            // category column and the map container. These views are created with
            // MenuManager.getMe() as their context, not with the passed context.
            LinearLayout.LayoutParams Params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            LayoutFondo.setOrientation(LinearLayout.HORIZONTAL);
            LayoutFondo.setLayoutParams(Params);
            view_content.addView(LayoutFondo);
            //añade el fondo de pantalla del marco genérico para items de lobby
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), LayoutFondo, 2, "LOBBY_ACTIVITY_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(MenuManager.getMe()), Utils.getHeightDevice(MenuManager.getMe()), 0, 0);
            //crea el menu lateral
            int tamanio_ancho_menu_lateral= (int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.1822);
            // The side menu is 18.22% of the device width. On a 1920-pixel-wide screen,
            // (int)(1920*0.1822) = 349 pixels, and the category column below uses the same
            // fraction.
            LinearLayout Layout_Menu_Lateral=new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams Params_Menu_lateral=new LinearLayout.LayoutParams(tamanio_ancho_menu_lateral,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Menu_Lateral.setOrientation(LinearLayout.VERTICAL);
            Layout_Menu_Lateral.setGravity(Gravity.CENTER_HORIZONTAL);
            Layout_Menu_Lateral.setLayoutParams(Params_Menu_lateral);
            LayoutFondo.addView(Layout_Menu_Lateral);

            // añade el fondo al menu latera
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Lateral, 2, "LOBBY_ACTIVITY_MENU_LATERAL_BACKGROUND_IMAGEN", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_ancho_menu_lateral, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

            //crea nuestra barra de navegacion del menu lateral
            int altura= (int)((float) Utils.getHeightDevice(MenuManager.getMe())*0.1);
            // The navigation bar is 10% of the screen height, e.g. 108 pixels on a 1080-pixel-tall
            // screen.
            Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewBarraNavegation_Lobby_Touch(tamanio_ancho_menu_lateral, altura));

            //crea el view donde ira la imagen del lateral
            try{
                // The generated id goes both to the photo view builder and to the slide animation,
                // which ties the animation to that view.
                int id_imagen = Utils.getNumberId();
                // The lookup returns -1 when it finds no match, and the template's DEFAULT_IMAGE
                // id is shown instead. Both branches ask for a square of 60% of the menu width
                // with a 20% value, e.g. 209 and 69 pixels for a 349-pixel menu.
                int Obtener_Id=Funciones_Lobby_Touch.get_id_for_item(MenuManager.consigue_MenuItemsPrimerNivel(), -1, 48);
                if(Obtener_Id !=-1) {
                    Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),(int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2), String.valueOf(Obtener_Id), id_imagen));
                }else{
                    Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewMascaraGenericPhoto_Lobby_Touch((int)(tamanio_ancho_menu_lateral*0.6),(int)(tamanio_ancho_menu_lateral*0.6), (int)(tamanio_ancho_menu_lateral*0.2), Funciones_Utilidades.ObtenerIdImagenForKey(MenuManager.getMe(), "DEFAULT_IMAGE"), id_imagen));
                }
                // Exceptions in this block are swallowed without logging, so a failed photo or
                // animation leaves the rest of the side menu to be built.
                Animation_Custom.StartAnimationTranslationElement(MenuManager.getMe(),id_imagen, 300, 300, tamanio_ancho_menu_lateral);
            }catch (Exception ex){}

            //crea el titulo de la seccion
            try{
                // The title is 80% of the menu width with 10% side margins, e.g. 279 and 34 pixels
                // for a 349-pixel menu, plus a top value of 1% of the screen height.
                int tamanio_ancho_menu_titulo=(int)(tamanio_ancho_menu_lateral*0.8);
                int margen_seccion_hotel_derecha_titulo=(int)(tamanio_ancho_menu_lateral*0.1);
                Layout_Menu_Lateral.addView(Funciones_Lobby_Touch.getViewTituloSectionMargen_Lobby_Touch(tamanio_ancho_menu_titulo, margen_seccion_hotel_derecha_titulo,0,margen_seccion_hotel_derecha_titulo, (int)(Utils.getHeightDevice(MenuManager.getMe())*0.01), "LOBBY_ACTIVITY_MENU_LATERAL_TEXT_NAME_FONT", Funciones_Utilidades.Obtener_String_Key(context, "MAP")));
            }catch (Exception ex){
                Logger.debugSR1_Full("LOBBY","Error titulo","");}

            // The category column repeats the side menu's 18.22% of the device width.
            int tamanio_ancho_menu_week= (int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.1822);

            // tamanio_ancho_parametro stays 0, so the map gets the width left after both columns
            // and the full screen height. With 1920 x 1080 that is 1920 - (349 + 349) = 1222 by
            // 1080 pixels.
            int tamanio_ancho_mapa=Utils.getWidthDevice(MenuManager.getMe())-(tamanio_ancho_parametro+tamanio_ancho_menu_lateral+tamanio_ancho_menu_week);
            int tamanio_alto_mapa= Utils.getHeightDevice(MenuManager.getMe())-(tamanio_ancho_parametro);
            int alto_target_mapa= Utils.getHeightDevice(MenuManager.getMe())-(tamanio_ancho_parametro);

            //menu de categorias del mapa
            final LinearLayout Layout_Menu_Mapa=new LinearLayout(MenuManager.getMe());
            // This column stays empty until its first layout pass; the category list is added from
            // the global layout listener below.
            LinearLayout.LayoutParams Params_menu_Mato=new LinearLayout.LayoutParams(tamanio_ancho_menu_week,LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Menu_Mapa.setOrientation(LinearLayout.VERTICAL);
            Layout_Menu_Mapa.setLayoutParams(Params_menu_Mato);
            LayoutFondo.addView(Layout_Menu_Mapa);

            // añade el fondo al menu mapa categorias
            Funciones_Utilidades.Obtener_Image_Template(MenuManager.getMe(), Layout_Menu_Mapa, 2,"LOBBY_ACTIVITY_MENU_WEEK_BACKGROUND", Utils.getTamanioImageDownload(1, MenuManager.getMe()), tamanio_ancho_menu_week, Utils.getHeightDevice(MenuManager.getMe()), 0, 0);

            //creamos el contenedor del mapa
            final LinearLayout Layout_Info_Map=new LinearLayout(MenuManager.getMe());
            // The map container fills the width and height computed above, so the three columns
            // add up to the full device width.
            LinearLayout.LayoutParams Params_mapa=new LinearLayout.LayoutParams(tamanio_ancho_mapa,tamanio_alto_mapa);
            Params_mapa.setMargins(0, 0, 0,0);
            Layout_Info_Map.setOrientation(LinearLayout.VERTICAL);
            Layout_Info_Map.setLayoutParams(Params_mapa);
            LayoutFondo.addView(Layout_Info_Map);

            // Layout_Info_Generic is the slot that the delayed task in LoadInfoListCategoriesMap
            // fills with the map view.
            final LinearLayout Layout_Info_Generic=new LinearLayout(MenuManager.getMe());
            LinearLayout.LayoutParams Params_Info_Generic=new LinearLayout.LayoutParams(tamanio_ancho_mapa,LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Info_Generic.setOrientation(LinearLayout.VERTICAL);
            Layout_Info_Generic.setLayoutParams(Params_Info_Generic);
            Layout_Info_Map.addView(Layout_Info_Generic);

            // mi cargo el mapa
            try {

                // The list is built only after the category column has been laid out. The listener
                // removes itself first, so the list is built once even though global layout events
                // fire many times.
                Layout_Menu_Mapa.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressWarnings("deprecation")

                    @Override
                    public void onGlobalLayout(){
                        ViewTreeObserver obs = Layout_Menu_Mapa.getViewTreeObserver();
                        // API levels below Jelly Bean only offer the older
                        // removeGlobalOnLayoutListener name; later levels use
                        // removeOnGlobalLayoutListener.
                        if (android.os.Build.VERSION.SDK_INT <android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            obs.removeGlobalOnLayoutListener(this);
                        }
                        else {
                            obs.removeOnGlobalLayoutListener(this);
                        }
                        try{
                            // The list is sized to the column width and the full screen height. It
                            // also receives the map size and the map slot so it can attach the map
                            // itself.
                            View view_LoadInfoListCategoriesMap=LoadInfoListCategoriesMap(context, Layout_Info_Generic, Obtener_Todos_Item_Maps,tamanio_ancho_menu_week,Utils.getHeightDevice(context),tamanio_ancho_mapa, tamanio_alto_mapa);

                            Layout_Menu_Mapa.addView(view_LoadInfoListCategoriesMap);
                        }catch (Exception ex){}
                    }
                });
            }catch (Exception ex){
            }

        }catch (Exception ex){
            Logger.debugSR1_Full("LOBBY","Error mapa: "+ex,"");
            ex.printStackTrace();
        }
    }


    /**
     * Builds the category column: a header bar with a back icon and a title, then a scroll list
     * with one row per category that has points. It then schedules attaching the map. The column
     * is returned even when building throws, in which case it may be only partly filled.
     */
    public static View LoadInfoListCategoriesMap(final Context context,  LinearLayout Layout_Info_Generic,   final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps, int ancho_layout, int alto_layout, int tamanio_ancho_mapa, int tamanio_alto_mapa){

        LinearLayout view_content =(LinearLayout) Utils_componets_View.getView( 0,context,ancho_layout,alto_layout, LinearLayout.VERTICAL);

        //altura de la cabecera de categorias
        int altura_view_text_name_cabeera_category=(int)(alto_layout*0.13);
        // Sizes for a 349 x 1080 column are: header 140 (13%), icon width 52 (15%), text width 279
        // (80%) and row minimum height 108 (10%).
        final int tamanio_ancho_icon_text_cabeera_category= (int)(ancho_layout*0.15);

        int tamanio_ancho_text_categories= (int)(ancho_layout*0.8);

        int tamanio_alto_cada_layout=(int)(alto_layout*0.1);


        // resto_sin_margen is the height below the header, e.g. 1080 - 140 = 940. Every scroll
        // list in this screen uses this height.
        int resto_sin_margen=alto_layout-altura_view_text_name_cabeera_category;
        try{
            //view cabecera
            final LinearLayout view_cabecera_category=(LinearLayout) Utils_componets_View.getView( 8,context,ancho_layout,altura_view_text_name_cabeera_category, Gravity.TOP);
            view_content.addView(view_cabecera_category);
            // Imagen_Black wraps the back icon and starts invisible. A category tap shows it and
            // the back tap hides it, so the icon is visible only while a category is open.
            final LinearLayout Imagen_Black=new LinearLayout(MenuManager.getMe());
            Imagen_Black.setVisibility(View.INVISIBLE);
            final TextView view_text_name_cabeera_category=new TextView(context);
            // The bar is built around the header TextView created above, so later setText calls on
            // that TextView change the bar's label. The bar is 10% of the screen height, not the
            // header's 13%.
            final LinearLayout barra=(LinearLayout)getViewBarraNavegation_Categories_Lobby_Touch_ByTextView((int)(Utils.getHeightDevice(context)*0.1),view_text_name_cabeera_category,Imagen_Black);
            view_cabecera_category.addView(barra);

            // This runs after the bar builder has set the BACK string, and replaces it with the
            // category header text.
            view_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));


            // view content

            ScrollView scroll_content_category = (ScrollView) Utils_componets_View.getView_Margen(6, context, ancho_layout, resto_sin_margen, 0, 0, 0, 0);
            // The scroll view takes the column width and the 940-style height left below the
            // header.
            view_content.addView(scroll_content_category);


            // view_content_categories is the one container that later rebuilds clear and refill.
            // ReloadInfoCategory puts category rows back into it, and loadInfoCategoryFiles
            // replaces them with a nested scroll of point rows.
            final LinearLayout view_content_categories =(LinearLayout) Utils_componets_View.getView( 0,context,ancho_layout,resto_sin_margen);
            scroll_content_category.addView(view_content_categories);

            //mi mapa

            final MapFragment m = new MapFragment();

            // The MapFragment m created above is captured by every row handler, passed to
            // ReloadInfoCategory and loadInfoCategoryFiles, and attached by the delayed task. All
            // map updates on this screen therefore go to the same fragment.
            for (int i = 0; i < Obtener_Todos_Item_Maps.size(); i++) {

                int Hay_Points=0;
                // A category id of -2 counts points across all categories; any other id counts
                // only that id's points. A row is added only when the count is above zero.
                if(Obtener_Todos_Item_Maps.get(i).getId()==-2){
                    Hay_Points=Funciones_Utilidades.Obtener_All_Number_Points(context);
                }else{
                    Hay_Points=Funciones_Utilidades.Obtener_Number_Points_Ids(context, Obtener_Todos_Item_Maps.get(i).getId());
                }
                if(Hay_Points>0) {
                    // Rows wrap their content but keep a minimum height of 10% of the column
                    // height, e.g. 108 pixels.
                    final LinearLayout view = (LinearLayout)Utils_componets_View.getView( 8,context,ancho_layout,LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    view_content_categories.addView(view);
                    view.setMinimumHeight(tamanio_alto_cada_layout);
                    int id_view = Utils.getNumberId();
                    view.setId(id_view);
                    try{
                        // Each row starts two column widths to the left, e.g. -698 pixels for a
                        // 349-pixel column. The animation keyed on the row's generated id then
                        // slides it in.
                        view.setTranslationX(-(ancho_layout * 2));
                        Animation_Custom.StartAnimationTranslationElement(context, id_view, 300, 100, 0);
                    }catch (Exception ex){ }

                    // icon category
                    CacheImageView icon_category = new CacheImageView(context);
                    icon_category.setLayoutParams(new LinearLayout.LayoutParams(tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout));
                    icon_category.setScaleType(ImageView.ScaleType.FIT_XY);
                    icon_category.setAdjustViewBounds(true);
                    view.addView(icon_category);
                    // An icon id of -1, or a category with id -2, gets the template's default map
                    // icon; otherwise the category's own icon id is loaded.
                    if (Obtener_Todos_Item_Maps.get(i).getIcon() == -1 || Obtener_Todos_Item_Maps.get(i).getId() == -2) {
                        //un default icon

                        icon_category.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout, 0, true, 5, 3, 1,0,0,true);

                    } else {
                        icon_category.setImageById_Mode_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout, 0, true, 5, 3, 1,0,0,true);
                    }
                    // The label uses the category's translatable name at 80% of the column width,
                    // left-aligned and vertically centred.
                    TextView tema2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Obtener_Todos_Item_Maps.get(i).getTranslatableName(), tamanio_ancho_text_categories, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);

                    view.addView(tema2);
                    // The loop index and sizes are copied into final locals so the anonymous
                    // listeners can capture them. posicion indexes back into the same list when
                    // the row is tapped.
                    final int posicion=i;
                    final int ancho_layout_report=ancho_layout;
                    final int altura_view_text_name_cabeera_category_report=altura_view_text_name_cabeera_category;
                    final int altura_cada_layout_report=tamanio_alto_cada_layout;
                    final int tamanio_ancho_icon_text_cabeera_category_report=tamanio_ancho_icon_text_cabeera_category;
                    final TextView finalView_text_name_cabeera_category = view_text_name_cabeera_category;
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Click callbacks already run on the UI thread, so runOnUiThread
                            // executes the runnable at once; the wrapping does not delay the
                            // header and list changes.
                            try{
                                (MenuManager.getMe()).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try{
                                            // A tap shows the category name in the header and
                                            // makes the back icon visible. It installs a fresh
                                            // back listener on the bar before the list switches to
                                            // that category's points.
                                            finalView_text_name_cabeera_category.setText(Obtener_Todos_Item_Maps.get(posicion).getTranslatableName());
                                            Imagen_Black.setVisibility(View.VISIBLE);
                                            barra.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // The back tap hides the icon and restores the
                                                    // header text. It then rebuilds the category rows
                                                    // through ReloadInfoCategory, which also resets the
                                                    // map to the first category.
                                                    Imagen_Black.setVisibility(View.INVISIBLE);
                                                    finalView_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));
                                                    ReloadInfoCategory(context,view_content,view_content_categories,finalView_text_name_cabeera_category,m,Obtener_Todos_Item_Maps, ancho_layout, alto_layout, tamanio_ancho_mapa, tamanio_alto_mapa,Layout_Info_Generic,barra,Imagen_Black);
                                                }
                                            });
                                            // This redraws the map for the tapped category and
                                            // replaces the category rows with that category's
                                            // points.
                                            loadInfoCategoryFiles(context,m,Obtener_Todos_Item_Maps,posicion,view_content_categories,ancho_layout_report,resto_sin_margen, altura_view_text_name_cabeera_category_report,altura_cada_layout_report,tamanio_ancho_icon_text_cabeera_category_report,tamanio_ancho_text_categories, finalView_text_name_cabeera_category);
                                        }catch (Exception ex){}



                                    }

                                });
                            }catch (Exception ex){}

                        }
                    });
                }
            }
            //con delay
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {

                    // After 1200 ms the runnable starts a thread whose only work is posting back
                    // to the UI thread, where the map view is built and added.
                    new Thread() {
                        public void run() {
                            try {
                                (MenuManager.getMe()).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        try {
                                            // Entry 0 is the initial category. With an empty list,
                                            // get(0) throws and the exception is swallowed, so no
                                            // map is attached. view_content_categories is passed
                                            // as the view whose next layout triggers the fragment
                                            // attach.
                                            Layout_Info_Generic.addView(loadInfo_Map(context,tamanio_ancho_mapa,tamanio_alto_mapa,view_content_categories,Obtener_Todos_Item_Maps.get(0),m));
                                        }catch (Exception ex){}
                                    }
                                });
                            } catch (Exception ex) {
                            }
                        }
                    }.start();
                }
            }, 1200);

        }catch (Exception ex){
            Logger.debugSR1_Full("LOBBY","Error categorias mapa: "+ex,"");
            ex.printStackTrace();
        }
        return view_content;
    }

    /**
     * Restores the category list after a back tap. It clears view_content_categories, re-adds one
     * row per category that has points using the same sizes as LoadInfoListCategoriesMap, and
     * redraws the map for entry 0. It reuses m, the header TextView and the back wrapper passed in
     * instead of rebuilding the header or creating a new fragment. view_content,
     * Layout_Info_Generic and view_cabecera_category are only forwarded into the nested back
     * listener.
     */
    public static void ReloadInfoCategory(final Context context,  LinearLayout view_content, final LinearLayout view_content_categories, final TextView view_text_name_cabeera_category, final MapFragment m, final ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps,  int ancho_layout,  int alto_layout,  int tamanio_ancho_mapa, int tamanio_alto_mapa, final LinearLayout Layout_Info_Generic,  final LinearLayout view_cabecera_category, final LinearLayout Imagen_Black){

        int altura_view_text_name_cabeera_category=(int)(alto_layout*0.13);
        final int tamanio_ancho_icon_text_cabeera_category= (int)(ancho_layout*0.15);

        int tamanio_ancho_text_categories= (int)(ancho_layout*0.8);

        int tamanio_alto_cada_layout=(int)(alto_layout*0.1);


        int resto_sin_margen=alto_layout-altura_view_text_name_cabeera_category;
        try{

            // removeAllViewsInLayout skips the layout request that removeAllViews makes; the
            // addView calls that follow request a new layout anyway.
            view_content_categories.removeAllViewsInLayout();


            final int ancho_layout_report=ancho_layout;
            final int altura_cada_layout_report=tamanio_alto_cada_layout;
            final int tamanio_ancho_icon_text_cabeera_category_report=tamanio_ancho_icon_text_cabeera_category;


            for (int i = 0; i < Obtener_Todos_Item_Maps.size(); i++) {

                int Hay_Points=0;
                if(Obtener_Todos_Item_Maps.get(i).getId()==-2){
                    Hay_Points=Funciones_Utilidades.Obtener_All_Number_Points(context);
                }else{
                    Hay_Points=Funciones_Utilidades.Obtener_Number_Points_Ids(context,Obtener_Todos_Item_Maps.get(i).getId());
                }
                if(Hay_Points>0){
                    final LinearLayout view = (LinearLayout)Utils_componets_View.getView( 8,context,ancho_layout, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    view_content_categories.addView(view);
                    view.setMinimumHeight(tamanio_alto_cada_layout);
                    int id_view = Utils.getNumberId();
                    view.setId(id_view);
                    // Here the translation and animation are not in their own try, so an exception
                    // from them reaches the outer catch and ends the loop for the remaining rows.
                    view.setTranslationX(-(ancho_layout * 2));
                    Animation_Custom.StartAnimationTranslationElement(context, id_view, 300, 100, 0);
                    // icon category
                    CacheImageView icon_category = new CacheImageView(context);
                    icon_category.setLayoutParams(new LinearLayout.LayoutParams(tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout));
                    icon_category.setScaleType(ImageView.ScaleType.FIT_XY);
                    icon_category.setAdjustViewBounds(true);
                    view.addView(icon_category);
                    if (Obtener_Todos_Item_Maps.get(i).getIcon() == -1 || Obtener_Todos_Item_Maps.get(i).getId() == -2) {
                        //un default icon

                        icon_category.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout, 0, true, 5, 3, 1,0,0,true);

                    } else {
                        icon_category.setImageById_Mode_Icon(context, String.valueOf(Obtener_Todos_Item_Maps.get(i).getIcon()), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category, tamanio_alto_cada_layout, 0, true, 5, 3, 1,0,0,true);
                    }

                    TextView tema2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Obtener_Todos_Item_Maps.get(i).getTranslatableName(), tamanio_ancho_text_categories, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);

                    view.addView(tema2);
                    final int posicion=i;
                    final int resto_sin_margen_final = resto_sin_margen;
                    final int altura_view_text_name_cabeera_category_final = altura_view_text_name_cabeera_category;
                    final int tamanio_ancho_text_categories_final = tamanio_ancho_text_categories;
                    // The header TextView is captured so the row handler can relabel it and attach
                    // the next back listener to it.
                    final TextView finalView_text_name_cabeera_category = view_text_name_cabeera_category;
                    view.setOnClickListener(new View.OnClickListener() {


                        @Override
                        public void onClick(View v) {
                            try{
                                (MenuManager.getMe()).runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        finalView_text_name_cabeera_category.setText(Obtener_Todos_Item_Maps.get(posicion).getTranslatableName());
                                        Imagen_Black.setVisibility(View.VISIBLE);
                                        // In rows rebuilt by this method, the back tap is bound to
                                        // the header TextView rather than to the bar. Its handler
                                        // calls ReloadInfoCategory again with the same arguments,
                                        // so repeated back taps keep rebuilding the list in place.
                                        finalView_text_name_cabeera_category.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Imagen_Black.setVisibility(View.INVISIBLE);
                                                finalView_text_name_cabeera_category.setText(Funciones_Utilidades.Obtener_String_Key(context, "MAP_CATEGORY"));
                                                ReloadInfoCategory(context,view_content,view_content_categories,finalView_text_name_cabeera_category,m,Obtener_Todos_Item_Maps,ancho_layout,alto_layout,tamanio_ancho_mapa,tamanio_alto_mapa,Layout_Info_Generic,view_cabecera_category,Imagen_Black);
                                            }
                                        });
                                        // This is the same switch to the tapped category's points
                                        // as in the first build, with sizes recomputed at the top
                                        // of this method.
                                        loadInfoCategoryFiles(context,m,Obtener_Todos_Item_Maps,posicion,view_content_categories,ancho_layout_report, resto_sin_margen_final, altura_view_text_name_cabeera_category_final, altura_cada_layout_report, tamanio_ancho_icon_text_cabeera_category_report,tamanio_ancho_text_categories_final, finalView_text_name_cabeera_category);

                                    }

                                });
                            }catch (Exception ex){}

                        }
                    });
                }
            }
            // The map is reset to entry 0 after the rows are rebuilt. An empty list makes get(0)
            // throw into the outer catch.
            Update_Info_Map(context,m,Obtener_Todos_Item_Maps.get(0));

        }catch (Exception ex){}
    }


    /**
     * Switches the column from categories to the points of the category at posicion. It first
     * redraws the map, then clears view_content_categories and fills a new nested scroll with one
     * row per point. Tapping a point narrows the map to that single point. The map step and the
     * list step sit in separate try blocks, so a failed map update still lets the list change.
     */
    public static void loadInfoCategoryFiles(final Context context, final MapFragment m, ArrayList<Clase_Categories_Maps> Obtener_Todos_Item_Maps, int posicion, LinearLayout view_content_categories, int ancho_layout_report, int resto_sin_margen, int altura_view_text_name_cabeera_category, int altura_cada_layout_report, int tamanio_ancho_icon_text_cabeera_category_report, int tamanio_ancho_text_categories, TextView finalView_text_name_cabeera_category){
        try{
            Update_Info_Map(context,m,Obtener_Todos_Item_Maps.get(posicion));

        }catch (Exception ex){}
        try{
            view_content_categories.removeAllViewsInLayout();
            // The new ScrollView is nested inside view_content_categories, which itself sits in
            // the outer ScrollView. It takes the height below the header, e.g. 940 pixels.
            ScrollView scroll_content_category = (ScrollView) Utils_componets_View.getView_Margen(6, context, ancho_layout_report, resto_sin_margen, 0, 0, 0, 0);
            view_content_categories.addView(scroll_content_category);


            final LinearLayout view_content_categories_filtradas =(LinearLayout) Utils_componets_View.getView( 0,context,ancho_layout_report,resto_sin_margen);
            scroll_content_category.addView(view_content_categories_filtradas);
            //obtener los puntos de la categoria
            ArrayList<Item_Map> Obtener_Items = new ArrayList<Item_Map>();
            try {

                // The module and category pair is resolved before the id is checked. If this
                // lookup throws, even the -2 case ends with an empty Obtener_Items and no rows. An
                // id of -2 loads every map point; any other id filters by the id, module and
                // category.
                Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(Obtener_Todos_Item_Maps.get(posicion).getItemType(), Obtener_Todos_Item_Maps.get(posicion).getItemId(), context);

                if (Obtener_Todos_Item_Maps.get(posicion).getId() == -2) {
                    Logger.debugSR1_Full("MAPA_REFRESH", "Obtener_ALL_Map_Category", "");
                    Obtener_Items = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
                    Logger.debugSR1_Full("MAPA_REFRESH", "FIN Obtener_ALL_Map_Category", "");
                } else if (Obtener_Todos_Item_Maps.get(posicion).getId() != -2) {
                    Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Category(context, Obtener_Todos_Item_Maps.get(posicion).getId(),map_ModuloCategory.getModulo(),map_ModuloCategory.getCategory());
                } else {
                    Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
                }
            } catch (Exception ex) {
            }
            // Each point row is built in its own try, so an item that throws skips only its own
            // row.
            for (int i = 0; i < Obtener_Items.size(); i++) {
                try {
                    final LinearLayout view = (LinearLayout) Utils_componets_View.getView( 8,context,ancho_layout_report, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                    view_content_categories_filtradas.addView(view);
                    view.setMinimumHeight(altura_cada_layout_report);
                    int id_view = Utils.getNumberId();
                    view.setId(id_view);
                    try {
                        view.setTranslationX(-(ancho_layout_report * 2));
                        Animation_Custom.StartAnimationTranslationElement(context, id_view, 300, 100, 0);
                    } catch (Exception ex) {
                    }
                    // icon category
                    CacheImageView icon_category = new CacheImageView(context);
                    icon_category.setLayoutParams(new LinearLayout.LayoutParams(tamanio_ancho_icon_text_cabeera_category_report, altura_cada_layout_report));
                    icon_category.setScaleType(ImageView.ScaleType.FIT_XY);
                    icon_category.setAdjustViewBounds(true);
                    view.addView(icon_category);
                    // Point icon ids of -1 or -2 fall back to the template's default map icon.
                    if (Obtener_Items.get(i).getid_icon() == -1 || Obtener_Items.get(i).getid_icon() == -2) {
                        icon_category.setImageById_Mode_Icon(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_MAP_ICON_IMAGE"), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category_report, altura_cada_layout_report, 0, true, 5, 3, 1,0,0,true);
                    } else {
                        icon_category.setImageById_Mode_Icon(context, String.valueOf(Obtener_Items.get(i).getid_icon()), Utils.getTamanioImageDownload(1, context), tamanio_ancho_icon_text_cabeera_category_report, altura_cada_layout_report, 0, true, 5, 3, 1,0,0,true);
                    }
                    // The row shows the point's title, sized and styled like the category rows.
                    TextView tema2 = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2, context, Obtener_Items.get(i).gettitulo(), tamanio_ancho_text_categories, ViewGroup.LayoutParams.WRAP_CONTENT, null, -1, 1, 0, 1, 0, Gravity.CENTER, "LOBBY_TOUCH_MAP_TITLE_CATEGORY_LIST_FONT", Gravity.LEFT | Gravity.CENTER_VERTICAL, 2, false);
                    view.addView(tema2);
                    // item is captured per row. Tapping the row sends a one-element list to
                    // Update_Info_Map_Points, so the map JSON then holds only that point.
                    final Item_Map item = Obtener_Items.get(i);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                        ArrayList<Item_Map> items = new ArrayList<Item_Map>();
                        items.add(item);
                        Update_Info_Map_Points(context,m,items);
                        }
                    });
                } catch (Exception ex) {
                }

            }
        }catch (Exception ex){}

    }
    /**
     * Redraws m with all points of one category. It plays CircularReveal on the fragment's view,
     * loads items as loadInfoCategoryFiles does, turns each into a ClaseMaps point, serializes
     * them with FuncionesMaps.getJsonMapa and calls UpdateMap. The reveal and the last three steps
     * are outside any try, so their exceptions reach the caller; loadInfoCategoryFiles and
     * ReloadInfoCategory both wrap this call.
     */
    public static void Update_Info_Map(final Context context, MapFragment m,Clase_Categories_Maps clase_Categories_Maps){

        Funciones_Lollipop.CircularReveal(m.getView());
        ArrayList<Item_Map> Obtener_Items = new ArrayList<Item_Map>();
        ArrayList<ClaseMaps> clases_Points=new ArrayList<>();

        try {
            // If this lookup throws, Obtener_Items stays empty and the map is still updated, with
            // an empty point list.
            Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(clase_Categories_Maps.getItemType(), clase_Categories_Maps.getItemId(), context);
            if (clase_Categories_Maps.getId() == -2) {
                Obtener_Items = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
            } else if (clase_Categories_Maps.getId() != -2) {
                Logger.debugSR1_Full("MAPA_REFRESH", "clase_Categories_Maps.getId()!=-2", "");
                Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Category(context, clase_Categories_Maps.getId(),map_ModuloCategory.getModulo(),map_ModuloCategory.getCategory());
            } else {
                Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
            }
        } catch (Exception ex) {
        }
        try{

            // id_imagen_default is reset per item. An item without images gets -1.
            int id_imagen_default=-1;
        for (int i = 0; i < Obtener_Items.size(); i++) {
            try {
                id_imagen_default=-1;
                // For example, an item whose images are [57, 12] is sent with image id 57. Each
                // point here gets video id 0 and a 0 in the eighth constructor argument.
                double longitud=Obtener_Items.get(i).getlongitud();
                double latitud=Obtener_Items.get(i).getlatitud();


                if(Obtener_Items.get(i).getimages()!=null && Obtener_Items.get(i).getimages().size()>0){
                    id_imagen_default=Obtener_Items.get(i).getimages().get(0);
                }
                int id_video=0;
                // The ClaseMaps constructor receives longitude before latitude; keep this order
                // when changing either side.
                ClaseMaps point = new ClaseMaps(Obtener_Items.get(i).getid_Categoria(), longitud, latitud, Obtener_Items.get(i).gettitulo()
                        , Obtener_Items.get(i).getsubtitulo(), Obtener_Items.get(i).getid_Item(),Obtener_Items.get(i).getid_modulo(),0,Obtener_Items.get(i).getid_icon(),id_video,id_imagen_default);
                clases_Points.add(point);
            } catch (Exception ex){
                ex.printStackTrace();
            }

        }
        }catch (Exception ex){

        }
        // MapFragment.tipo is static, so setting it here affects every MapFragment instance before
        // the json is assigned and UpdateMap runs.
        MapFragment.tipo=MapFragment.TIPO_NORMAL;
        m.json= FuncionesMaps.getJsonMapa(clases_Points);
        m.UpdateMap();
    }

    //actualiza el mapa con los puntos indicados
    public static void Update_Info_Map_Points(Context context, MapFragment m, final ArrayList<Item_Map> Obtener_Items){
        // Performs the same item-to-point conversion as Update_Info_Map, but for a list supplied
        // by the caller and without the reveal animation. The map update sits inside a try, so its
        // failures are swallowed instead of thrown. A point row passes one item, giving JSON with
        // a single point.
        ArrayList<ClaseMaps> clases_Points=new ArrayList<>();
        try{

            // id_imagen_default is reset per item. An item without images gets -1.
            int id_imagen_default=-1;
            for (int i = 0; i < Obtener_Items.size(); i++) {
                try {
                    id_imagen_default=-1;
                    double longitud=Obtener_Items.get(i).getlongitud();
                    double latitud=Obtener_Items.get(i).getlatitud();


                    if(Obtener_Items.get(i).getimages()!=null && Obtener_Items.get(i).getimages().size()>0){
                        id_imagen_default=Obtener_Items.get(i).getimages().get(0);
                    }
                    ClaseMaps point = new ClaseMaps(Obtener_Items.get(i).getid_Categoria(), longitud, latitud, Obtener_Items.get(i).gettitulo()
                            , Obtener_Items.get(i).getsubtitulo(), Obtener_Items.get(i).getid_Item(),Obtener_Items.get(i).getid_modulo(),0,Obtener_Items.get(i).getid_icon(),0,id_imagen_default);
                    clases_Points.add(point);
                } catch (Exception ex){
                    ex.printStackTrace();

                }

            }


            try{
                MapFragment.tipo=MapFragment.TIPO_NORMAL;
                m.json= FuncionesMaps.getJsonMapa(clases_Points);
                m.UpdateMap();
            }catch (Exception ex){
            }

        }catch (Exception ex){

        }
    }

    /**
     * Returns a white RelativeLayout sized to the map area at once and attaches the map later. On
     * the next global layout of LayoutObserver, it removes its listener, adds a full-size child
     * with a generated id, stores the category's point JSON on m, sets transitions and replaces
     * that child's content with m. The commit also needs the returned layout to be in the
     * activity's view tree by then, so that findViewById can see the child.
     */
    public static View loadInfo_Map(final Context context,final int ancho_layout,final int alto_layout, final LinearLayout LayoutObserver,final Clase_Categories_Maps clase_Categories_Maps,final MapFragment m_Report){

        final MapFragment m = m_Report;
        final RelativeLayout Layout_Fondo_Map=new RelativeLayout(context);
        try {
            LinearLayout.LayoutParams mapparams = new LinearLayout.LayoutParams(ancho_layout,alto_layout);
            Layout_Fondo_Map.setLayoutParams(mapparams);
            Layout_Fondo_Map.setBackgroundColor(Color.WHITE);
            // LayoutObserver is the category list container, not the returned layout; its next
            // layout pass is the trigger.
            LayoutObserver.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressWarnings("deprecation")

                @Override
                public void onGlobalLayout() {
                    try{
                        if(LayoutObserver!=null){
                            ViewTreeObserver obs =LayoutObserver.getViewTreeObserver();
                            if (android.os.Build.VERSION.SDK_INT <android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                obs.removeGlobalOnLayoutListener(this);
                            }
                            else {
                                obs.removeOnGlobalLayoutListener(this);
                            }
                            (MenuManager.getMe()).runOnUiThread(new Runnable(){
                                @Override
                                public void run() {
                                    // Layout_Content_Mapa hosts the fragment, and replace() below
                                    // targets it through the id generated here.
                                    final LinearLayout Layout_Content_Mapa = new LinearLayout(context);
                                    Layout_Content_Mapa.setBackgroundColor(Color.WHITE);
                                    RelativeLayout.LayoutParams Params_mapa=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                                    Layout_Content_Mapa.setOrientation(LinearLayout.VERTICAL);
                                    int id_view= Utils.getNumberId();
                                    Layout_Content_Mapa.setId(id_view);
                                    Layout_Content_Mapa.setLayoutParams(Params_mapa);
                                    Layout_Fondo_Map.addView(Layout_Content_Mapa);

                                    ArrayList<Item_Map> Obtener_Items = new ArrayList<Item_Map>();
                                    try {
                                        // The category lookup repeats the one in Update_Info_Map,
                                        // so the first map shows the same points that a later
                                        // update for entry 0 would show.
                                        Map_ModuloCategory map_ModuloCategory = UtilsMap.getModuleCategoryItem(clase_Categories_Maps.getItemType(), clase_Categories_Maps.getItemId(), context);
                                        if (clase_Categories_Maps.getId() == -2) {
                                            Logger.debugSR1_Full("MAPA_REFRESH", "Obtener_ALL_Map_Category", "");
                                            Obtener_Items = Funciones_Utilidades.Obtener_ALL_Map_Category(context);
                                            Logger.debugSR1_Full("MAPA_REFRESH", "FIN Obtener_ALL_Map_Category", "");
                                        } else if (clase_Categories_Maps.getId() != -2) {
                                            Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Category(context, clase_Categories_Maps.getId(),map_ModuloCategory.getModulo(),map_ModuloCategory.getCategory());
                                        } else {
                                            Obtener_Items = Funciones_Utilidades.Obtener_Item_Map_Modulo(context, map_ModuloCategory.getModulo());
                                        }

                                    } catch (Exception ex) {
                                    }
                                    try {

                                        // This is the same item-to-point conversion as
                                        // Update_Info_Map. The json is assigned before the
                                        // transaction is committed, and UpdateMap is not called on
                                        // this path.
                                        ArrayList<ClaseMaps> clases_Points=new ArrayList<>();
                                        int id_imagen_default=-1;
                                        for (int i = 0; i < Obtener_Items.size(); i++) {
                                            try {
                                                id_imagen_default=-1;
                                                double longitud=Obtener_Items.get(i).getlongitud();
                                                double latitud=Obtener_Items.get(i).getlatitud();


                                                if(Obtener_Items.get(i).getimages()!=null && Obtener_Items.get(i).getimages().size()>0){
                                                    id_imagen_default=Obtener_Items.get(i).getimages().get(0);
                                                }
                                                int id_video=0;
                                                ClaseMaps point = new ClaseMaps(Obtener_Items.get(i).getid_Categoria(), longitud, latitud, Obtener_Items.get(i).gettitulo()
                                                        , Obtener_Items.get(i).getsubtitulo(), Obtener_Items.get(i).getid_Item(),Obtener_Items.get(i).getid_modulo(),0,Obtener_Items.get(i).getid_icon(),id_video,id_imagen_default);
                                                clases_Points.add(point);
                                            } catch (Exception ex){
                                                ex.printStackTrace();
                                            }

                                        }

                                        MapFragment.tipo=MapFragment.TIPO_NORMAL;
                                        m.json= FuncionesMaps.getJsonMapa(clases_Points);
                                        // Slide transitions exist from Lollipop on; older versions
                                        // attach the fragment without them. The same 1000 ms Slide
                                        // is used for entering and exiting.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                            try {
                                                Transition transition = new Slide();
                                                transition.setDuration(1000);
                                                m.setEnterTransition(transition);
                                                m.setExitTransition(transition);
                                            } catch (Exception ex) {

                                            }
                                        }

                                        // All four conditions must hold before committing. If
                                        // findViewById cannot find the host, for example because
                                        // the returned layout is not attached yet, nothing is
                                        // committed and the area stays white.
                                        if (m != null && LayoutObserver!=null && FragmentFacilities.Layout_Fondo !=null  && (MenuManager.getMe()).findViewById(id_view)!=null) {
                                            (MenuManager.getMe()).getSupportFragmentManager()
                                                    .beginTransaction()
                                                    .replace(id_view, m)
                                                    .commit();
                                        }
                                    } catch (Exception ex) {
                                        Logger.debugSR1_Full("LOBBY","ESTAMOS DENTRO DE LoadMapEvent: " +
                                                "errror "+"","");
                                        ex.printStackTrace();
                                    }

                                }

                            });
                        }
                    }catch (Exception ex){
                        Logger.debugSR1_Full("BUG_BACK_MAPA","FragmentTransaction FragmentTransaction FragmentTransaction 222222222 "+
                                "errror "+"","");
                        ex.printStackTrace();
                    }
                }
            });

        }catch (Exception ex){}
        return Layout_Fondo_Map;
    }


    //crea la vista del globo de un marcador del mapa
    public static View CargarGlobo_Lobby_Touch(Context context,String añade_modulo_menu_lateral,int tipo,Marker marker){
        // INICIALIZACION DE LOS ANCHOS Y ALTOS

        // PARAMETROS
        int ancho=(int)((float)Utils.getWidthDevice(context)*0.22);
        // Builds a marker's info balloon from a JSON string with the keys id_imagen, name,
        // description and service. The balloon holds an optional image with the title over it,
        // then an optional description and a "more info" line. Each section has its own try, so a
        // missing key drops only that section. If the string does not parse, date stays null and
        // only the empty image container is added.
        int alto_imagen_second=(int)(ancho*0.8);
        // On a 1920-pixel screen, ancho = 422, alto_imagen_second = (int)(422*0.8) = 337 and alto
        // = (int)(337*0.75) = 252, so the image area is 422 x 252.
        int alto=(int)(alto_imagen_second*0.75);

        // LAYOUTS PRINCIPALES
        final RoundLinearLayout view_content_annadir = new RoundLinearLayout(context);
        LinearLayout.LayoutParams contentapadir_Params = new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
        view_content_annadir.setOrientation(LinearLayout.VERTICAL);

        view_content_annadir.setLayoutParams(contentapadir_Params);
        view_content_annadir.changeSizeRound(6);

        final LinearLayout view_content_annadir_imp = new LinearLayout(context);
        LinearLayout.LayoutParams param_indiviudualimage = new LinearLayout.LayoutParams(ancho,LinearLayout.LayoutParams.WRAP_CONTENT);
        view_content_annadir_imp.setOrientation(LinearLayout.VERTICAL);
        view_content_annadir_imp.setLayoutParams(param_indiviudualimage);
        view_content_annadir_imp.setBackgroundColor(Color.WHITE);
        view_content_annadir.addView(view_content_annadir_imp);
        Funciones_Utilidades.PintaBackgroundColor(context, "LOBBY_TOUCH_MAP_BALLOON_BACKGROUND_COLOR", view_content_annadir_imp, 2);//color Default


        JSONObject date = null;
        try {
            date = new JSONObject(añade_modulo_menu_lateral);
        } catch (Exception ex) {
        }
        // IMAGEN  GENERICA
        RelativeLayout Layout_IMagen=new RelativeLayout(context);
        LinearLayout.LayoutParams Params_Layout_Imagen=new LinearLayout.LayoutParams(ancho,alto);
        Layout_IMagen.setLayoutParams(Params_Layout_Imagen);
        view_content_annadir_imp.addView(Layout_IMagen);

        try{

            // With an image id other than -1, the image fills ancho x alto and is loaded with the
            // marker through setImageByIdMarkerShow. Without one, the container shrinks to 10% of
            // the screen height (e.g. 108 pixels) and holds a zero-height placeholder.
            if(date.getInt("id_imagen")!=-1){

                try {
                    CacheImageView imagen=new CacheImageView(context);
                    LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ancho,alto);
                    Layout_IMagen.setLayoutParams(new LinearLayout.LayoutParams(ancho,alto));
                    imagen.setLayoutParams(Params);
                    Layout_IMagen.addView(imagen);
                    Logger.debugSR1_Full("LOBBY","String.valueOf(json_new.getInt(id_imagen)): "+String.valueOf(date.getInt("id_imagen")),"");
                    imagen.setImageByIdMarkerShow(marker, imagen,context ,String.valueOf(date.getInt("id_imagen")), Utils.getTamanioImageDownload(1, context), ancho, alto, 0, true, 6, 2, 0, 0,20);
                    Logger.debugSR1_Full("LOBBY","SE HA LLAMADO A CARGAR SHOW","");
                } catch (Exception ex) {
                }
            }else{
                alto_imagen_second= (int)((float)Utils.getHeightDevice(context)*0.1);
                Layout_IMagen.setLayoutParams(new LinearLayout.LayoutParams(ancho,alto_imagen_second));
                // Si no tiene poner una imagen vacia para poder decorar en él mas encima
                CacheImageView no_imagen=new CacheImageView(context);
                LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(ancho, 0);
                no_imagen.setLayoutParams(Params);
                Layout_IMagen.addView(no_imagen);
            }


        }catch (Exception ex){

        }

        try{
            // date is parsed again here, so a parse failure skips the whole title section.
            date = new JSONObject(añade_modulo_menu_lateral);

            int tamanio_alto_title_balloon;
            //AÑADIREMOS AL LAYOUT IMAGEN UN TITULO
            // SI HAY REFERENCIA EN EL TEMPLATE SE DECORA CON SU IMAGEN
            // SINO TENEMOS REFERENCIA SE DECORA CON EL COLOR
            if(date.getInt("id_imagen")==-1 && date.getString("description")!=null && date.getString("description").length()>0){
                tamanio_alto_title_balloon=(int)((float)Utils.getHeightDevice(context) * 0.1);
            }else if(date.getInt("id_imagen")!=-1 || date.getString("description")!=null && date.getString("description").length()>0){
                tamanio_alto_title_balloon=LinearLayout.LayoutParams.WRAP_CONTENT;
            }else{
                tamanio_alto_title_balloon=(int)((float)Utils.getHeightDevice(context) * 0.15);
                Layout_IMagen.setLayoutParams(new LinearLayout.LayoutParams(ancho,tamanio_alto_title_balloon));
            }
            // The title goes inside the image container, so it is drawn over the image when there
            // is one.
            TextView Titulo_Imagen=(TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(9, context,date.getString("name"),ancho, tamanio_alto_title_balloon, null, -1, 1,1, 1, 1, 12, "LOBBY_TOUCH_MAP_BALLOON_TITLE_FONT", Gravity.CENTER, 2,false);
            Layout_IMagen.addView(Titulo_Imagen);
            try{
                Logger.debugSR1_Full("BALLON"," Funciones_Utilidades.ObtenerIdImagenForKey( context, TemplateImages.LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE): "+ Funciones_Utilidades.ObtenerIdImagenForKey( context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"),"");
                // When the decoration key resolves to "-1", the title gets a background colour
                // looked up for the same key. Any other id is loaded onto the title through
                // setImageByIdMarkerShow_Text, with the marker and the image height alto.
                if(Funciones_Utilidades.ObtenerIdImagenForKey( context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE").equals("-1")) {

                    //DECORA Y COLOR SI NO HAY REFERENCIA DE TEMPLATE
                    int color_id_barra=Funciones_Utilidades.ObtenerColorForKeyByImage(context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE");
                    Logger.debugSR1_Full("BALLON","color ES: "+color_id_barra,"");
                    Titulo_Imagen.setBackgroundColor(color_id_barra);
                }else{
                    //CARGA DE VIEW SI ES REFERENCIA EL TEMPLATE
                    CacheImageView decoracion_Imagen=new CacheImageView(context);

                    Logger.debugSR1_Full("BALLON","ID IMAGEN ES: "+ Funciones_Utilidades.ObtenerIdImagenForKey( context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"),"");
                    decoracion_Imagen.setImageByIdMarkerShow_Text(marker,Titulo_Imagen, context ,Funciones_Utilidades.ObtenerIdImagenForKey( context, "LOBBY_TOUCH_MAP_BALLOON_MAIN_DECORATION_IMAGE"), Utils.getTamanioImageDownload(1, context), ancho, alto, 0, true, 6, 2, 0, 0,21);
                }
            }catch (Exception ex){}
        }catch (Exception ex){
        }
        try{
            // The description is added below the image only when it is non-empty. A missing key
            // throws and leaves it out.
            if((date.getString("description")!=null) && date.getString("description").length()>0) {

                TextView des = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,date.getString("description"), ancho, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 1, 2, 1, 2, Gravity.CENTER, "LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT", Gravity.TOP | Gravity.LEFT, 6,false);


                view_content_annadir_imp.addView(des);
            }

        }catch (Exception ex){

        }

        try{
            // The "more info" line appears only when service is not "-1". This matches
            // Info_Load_Push_Ballon_Touch_Lobby, which navigates only for such markers.
            if (!date.getString("service").equals("-1")) {

                TextView indaughotel = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,context,Funciones_Utilidades.Obtener_String_Key(context, "TEXT_BALLON_MORE_INFO"), ancho, LinearLayout.LayoutParams.WRAP_CONTENT, null, -1, 1, 2, 1, 2, Gravity.CENTER, "LOBBY_TOUCH_MAP_BALLOON_DESCRIPTION_FONT", Gravity.TOP | Gravity.LEFT, 6,false);

                view_content_annadir_imp.addView(indaughotel);
            }

        }catch (Exception ex){}
        return view_content_annadir;
    }

    /**
     * Handles a tap on a marker's balloon using the JSON in the marker's snippet, with the string
     * keys service, module and id. A service of "-1" does nothing. Otherwise the module item is
     * looked up: module 43, or an item that is not an active catalog product, takes the generic
     * navigation path. Any other item opens directly as screen 64. Each path adds a Navegacion
     * entry to Almacen_Navegacion before calling ManagerInterno.show.
     */
    public static void Info_Load_Push_Ballon_Touch_Lobby(Marker marker) {



        try {
            Modulo_Generico item_modulo_service=null;
           // A null snippet or a string that does not parse throws into the outer catch, which
           // prints the exception and navigates nowhere.
           JSONObject json_item = new JSONObject(marker.getSnippet().toString());
            if (json_item.getString("service").equals("-1")) {
                // NO TIENE SERVICIO NO HACEMOS NADA
            }else{
                // Integer.valueOf throws NumberFormatException for a non-numeric module or service
                // string; the outer catch then prints it and nothing is shown.
                item_modulo_service=Funciones_Utilidades.Obtener_Item_Modulo(Integer.valueOf(json_item.getString("module")),Integer.valueOf(json_item.getString("service")),(MenuManager.getMe()), null, null);

                boolean es_producto_catalogo=false;
                try{
                    // If the lookup returned null or either check throws, this catch leaves
                    // es_producto_catalogo false, and the tap goes down the generic path.
                    if(item_modulo_service.getproductsCatalogEnabled() && Funciones_Utilidades.Check_Product_Active(item_modulo_service.getcmsModule(), item_modulo_service.getid_Item())) {
                        es_producto_catalogo=true;
                    }
                }catch (Exception ex){
                }
                if(Integer.valueOf(json_item.getString("module"))==43 || !es_producto_catalogo){
                    Logger.debugSR1_Full("BUGS_HOTEL_EXAMPLE", "json_item.getString(module): "+ json_item.toString(), "");
                    Logger.debugSR1_Full("BUGS_HOTEL_EXAMPLE", "json_item.getString(module): "+json_item.getString("module")+"json_item.getString(service): "+json_item.getString("service")+"json_item.getString(id):"+json_item.getString("id"), "");



                    //LLAMADA A LOGICA DE NAVEGACION GENERICA

                    TreeMap<String, String> params = new TreeMap<String, String>();
                    // The base params are module, item_lobby set to the service, and an empty
                    // title. For module 43, item_lobby is overwritten with the marker id and the
                    // service moves to item_catalogo_lobby. For example, module "43", service "7"
                    // and id "12" give item_lobby "12" and item_catalogo_lobby "7". A module of
                    // "-1" adds no navigation.
                    params.put("module", json_item.getString("module"));
                    params.put("item_lobby", json_item.getString("service"));
                    params.put("titulo","");

                    if(!json_item.getString("module").equals("-1")){
                        if(Integer.valueOf(json_item.getString("module"))==43){
                            params.put("module", json_item.getString("module"));
                            params.put("item_lobby", json_item.getString("id"));
                            params.put("item_catalogo_lobby", json_item.getString("service"));
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(43, 0, params));
                            ManagerInterno.show(43, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(43));
                        }else{
                            Almacen_Navegacion.Aniadir_Elemento(new Navegacion(Integer.valueOf(json_item.getString("module")), 0, params));
                            ManagerInterno.show(Integer.valueOf(json_item.getString("module")), MenuManager.getMeFragmentManager(), 10, 0, json_item.getString("module"));
                        }
                    }

                }else{

                    // CARGAMOS DIRECTAMENTE EN EN SU INTERNO DEL CATALOGO
                    try{
                        TreeMap<String, String> params = new TreeMap<String, String>();
                        // The catalog path uses the looked-up item's own cmsModule and id_Item
                        // instead of the marker's strings, with map set to "0".
                        params.put("module", String.valueOf(item_modulo_service.getcmsModule()));
                        params.put("item", String.valueOf(item_modulo_service.getid_Item()));
                        params.put("map",String.valueOf(0));
                        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(64, 0, params));
                        ManagerInterno.show(64, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(64));
                    }catch (Exception ex){
                    }
                }
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Builds a standalone bar at the given height: a back icon and the BACK string on a single
     * line, cut with an ellipsis at the end. The icon is 0.837% of the screen width and 80% of the
     * bar height, with margins of 1.5% and 1.3% of the width. On 1920 pixels with a height of 108,
     * that gives a 16 x 86 icon with margins of 28 and 24.
     */
    public static View getViewBarraNavegation_Categories_Lobby_Touch(int altura) {

        Logger.debugSR1_Full("LOBBY","ENTRANDO EN LA FUNCION getViewBarraNavegation","");
        // PARAMETROS MARGENES

        // LAYOUT PRINCIPAL

        int margen_barra_navegacion_izquierda_ZONA_CLICK=(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.015);
        int margen_barra_navegacion_derecha_ZONA_CLICK=(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.013);
        LinearLayout barra_navegacion_data = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Params_barra_navegacion_data = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, altura);
        barra_navegacion_data.setGravity(Gravity.CENTER_VERTICAL);
        barra_navegacion_data.setOrientation(LinearLayout.HORIZONTAL);
        barra_navegacion_data.setLayoutParams(Params_barra_navegacion_data);



        // ICONO INDICACION VISUAL BACK
        CacheImageView Icono_Menu_Lateral = new CacheImageView(MenuManager.getMe());

        int alto_icono=(int)((float)altura*0.8);
        LinearLayout.LayoutParams Params_Icono_Menu_Lateral = new LinearLayout.LayoutParams((int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.00837), alto_icono);
        Params_Icono_Menu_Lateral.setMargins(margen_barra_navegacion_izquierda_ZONA_CLICK,0,margen_barra_navegacion_derecha_ZONA_CLICK,0);
        Icono_Menu_Lateral.setLayoutParams(Params_Icono_Menu_Lateral);
        Icono_Menu_Lateral.setAdjustViewBounds(true);
        barra_navegacion_data.addView(Icono_Menu_Lateral);
        Funciones_Utilidades.Obtener_Image_Template_Plus((MenuManager.getMe()), Icono_Menu_Lateral, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.00837), alto_icono, 0,0,3);

        // TEXTO BACK
        TextView Texto_barra_navegcaion=new TextView(MenuManager.getMe());
        Texto_barra_navegcaion.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        barra_navegacion_data.addView(Texto_barra_navegcaion);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"),MenuManager.getMe(),"LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT", Texto_barra_navegcaion, 4, Gravity.CENTER, 0, 0, 0,0);
        Texto_barra_navegcaion.setSingleLine();
        Texto_barra_navegcaion.setEllipsize(TextUtils.TruncateAt.END);
        return barra_navegacion_data;
    }

    /**
     * Builds the same bar from views the caller owns. The icon goes inside layout_Wrap, so the
     * caller can hide or show it as one unit, and the label is the caller's TextView, which may
     * wrap to two lines. LoadInfoListCategoriesMap keeps both references and changes the label
     * text and the wrapper's visibility as categories open and close.
     */
    public static View getViewBarraNavegation_Categories_Lobby_Touch_ByTextView(int altura, TextView Texto_barra_navegcaion, LinearLayout layout_Wrap) {

        Logger.debugSR1_Full("LOBBY","ENTRANDO EN LA FUNCION getViewBarraNavegation","");
        // PARAMETROS MARGENES

        // LAYOUT PRINCIPAL

        int margen_barra_navegacion_izquierda_ZONA_CLICK=(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.015);
        int margen_barra_navegacion_derecha_ZONA_CLICK=(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.013);
        LinearLayout barra_navegacion_data = new LinearLayout(MenuManager.getMe());
        LinearLayout.LayoutParams Params_barra_navegacion_data = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, altura);
        barra_navegacion_data.setGravity(Gravity.CENTER_VERTICAL);
        barra_navegacion_data.setOrientation(LinearLayout.HORIZONTAL);
        barra_navegacion_data.setLayoutParams(Params_barra_navegacion_data);


        //Añadimos el contenedor del icono back
        layout_Wrap.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        barra_navegacion_data.addView(layout_Wrap);

        // ICONO INDICACION VISUAL BACK
        CacheImageView Icono_Menu_Lateral = new CacheImageView(MenuManager.getMe());

        int alto_icono=(int)((float)altura*0.8);
        LinearLayout.LayoutParams Params_Icono_Menu_Lateral = new LinearLayout.LayoutParams((int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.00837), alto_icono);
        Params_Icono_Menu_Lateral.setMargins(margen_barra_navegacion_izquierda_ZONA_CLICK,0,margen_barra_navegacion_derecha_ZONA_CLICK,0);
        Icono_Menu_Lateral.setLayoutParams(Params_Icono_Menu_Lateral);
        Icono_Menu_Lateral.setAdjustViewBounds(true);
        // The icon is added to the wrapper rather than to the bar, so hiding the wrapper hides the
        // icon while the label keeps its place.
        layout_Wrap.addView(Icono_Menu_Lateral);
        Funciones_Utilidades.Obtener_Image_Template_Plus((MenuManager.getMe()), Icono_Menu_Lateral, 8, "LOBBY_NAVIGATION_BAR_ICONO_BACK_MENU_LATERAL_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),(int)((float)Utils.getWidthDevice(MenuManager.getMe())*0.00837), alto_icono, 0,0,3);

        // TEXTO BACK
        Texto_barra_navegcaion.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        barra_navegacion_data.addView(Texto_barra_navegcaion);



        // Sets the BACK text and its font. Callers may overwrite the text afterwards, as
        // LoadInfoListCategoriesMap does right after building the bar.
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(MenuManager.getMe(), "BACK"),MenuManager.getMe(),"LOBBY_NAVIGATION_BAR_TEXT_BACK_MENU_LATERAL_FONT",Texto_barra_navegcaion, 4, Gravity.CENTER, 0, 0, 0,0);
        Texto_barra_navegcaion.setMaxLines(2);
        Texto_barra_navegcaion.setEllipsize(TextUtils.TruncateAt.END);
        return barra_navegacion_data;
    }
}
