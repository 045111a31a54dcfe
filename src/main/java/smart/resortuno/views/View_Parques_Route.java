/*
 * Builds a route detail screen out of nested layouts sized in pixels: a framed panel of fixed
 * size, a map area that can be expanded over the list, a title with a favourite toggle, and one
 * row per itinerary stop. LoadBackgroundGenericPanel_Sin_Scroll must run first, because it
 * computes the inner panel sizes and margins into static fields that LoadInfo_Route reads.
 * LoadInfo_Route then fills a child layout. It calls getFilaRotue for each stop, links each row to
 * a map marker through the row's tag, and refills the shared FragmentTours.ArrayListClaseMaps with
 * the stops.
 */
package smart.resortuno.views;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesScheduleParques;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsTextView;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.newfragments.FragmentTours;

/**
 * All members are static, so the sizes below are shared by every screen built with this class and
 * are overwritten by each call of LoadBackgroundGenericPanel_Sin_Scroll.
 */
public class View_Parques_Route {

    /**
     * Inner padding sizes read from Utils; the width value is also used as a general gap in
     * LoadInfo_Route, including vertical map margins and height deductions.
     */
    static int width_park_margen_panel ;
    static int height_park_margen_panel ;
    /**
     * Bottom inner margin, read from its own Utils value; it is used for the content layout's
     * bottom margin and for the title row spacing.
     */
    static int height_park_margen_panel_down ;
    /**
     * Size of the panel's inner area after removing the outer margins and the inner padding on
     * both sides; both stay zero until LoadBackgroundGenericPanel_Sin_Scroll has run, and every
     * map and list size in LoadInfo_Route is derived from them.
     */
    static int width_layout_panel ;
    static int height_layout_panel ;

    /**
     * Wraps the given child in three nested layouts: a root of exactly the requested size, a
     * framed background inset by the outer margins, and an inner content layout inset by the inner
     * padding; the child gets the inner panel size and the root is returned for the caller to
     * attach.
     */
    public static View LoadBackgroundGenericPanel_Sin_Scroll(final Context context, final LinearLayout Vista_Hija_Layout, int width_layout, int heigth_layout) {
        LinearLayout view_content_Layout_Principal = new LinearLayout(context);
        int width = width_layout ;
        int height = heigth_layout;
        view_content_Layout_Principal.setLayoutParams(new LayoutParams(width, height));
        // Setting a click listener, even an empty one, makes the root clickable, so taps on the
        // panel's empty parts are consumed here and do not reach views behind it.
        view_content_Layout_Principal.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

         width_park_margen_panel = Utils.getMargenWidthParksPanelInside(context);
         height_park_margen_panel = Utils.getMargenHeightParksPanelInside(context);
        height_park_margen_panel_down = Utils.getMargenHeightDoubleBottomParksPanelInside(context);
         // Worked example: width_layout 1000, outer width margin 20 and inner width margin 10 give
         // 1000 - (40 + 20) = 940.
         width_layout_panel = (width_layout) - ((Utils.getTamanioMargenWidthParksPanel(context) * 2) + (width_park_margen_panel * 2));
        // The height also subtracts one inner width margin on top of both height margins:
        // heigth_layout 1600, outer height margin 30, inner height margin 15 and inner width
        // margin 10 give 1600 - (60 + 30 + 10) = 1500.
        height_layout_panel = (heigth_layout) - ((Utils.getTamanioMargenHeightParksPanel(context) * 2) + (height_park_margen_panel * 2 + width_park_margen_panel));

        LinearLayout view_content_Layout_Content_Fondo_Principal = new LinearLayout(context);
        width = width_layout_panel;
        // The framed background is taller than the inner panel by the top and bottom inner padding
        // (1500 + 30 = 1530 in the example), so there is room for the padding around the child.
        height = height_layout_panel + (height_park_margen_panel * 2);
        LayoutParams layoutparams = new LayoutParams(width, height);
        layoutparams
                .setMargins(Utils.getTamanioMargenWidthParksPanel(context),
                        Utils.getTamanioMargenHeightParksPanel(context),
                        Utils.getTamanioMargenWidthParksPanel(context),
                        Utils.getTamanioMargenHeightParksPanel(context));

        view_content_Layout_Content_Fondo_Principal.setLayoutParams(layoutparams);
        view_content_Layout_Content_Fondo_Principal.setOrientation(LinearLayout.VERTICAL);

        LinearLayout view_content_Layout_Content = new LinearLayout(context);
        width = LayoutParams.MATCH_PARENT;
        height = LayoutParams.MATCH_PARENT;
        layoutparams = new LayoutParams(width, height);
        // The bottom margin uses the separate bottom value rather than height_park_margen_panel.
        layoutparams
                .setMargins(width_park_margen_panel,
                        height_park_margen_panel,
                        width_park_margen_panel,height_park_margen_panel_down);

        view_content_Layout_Content.setLayoutParams(layoutparams);
        view_content_Layout_Content.setOrientation(LinearLayout.VERTICAL);
        view_content_Layout_Content_Fondo_Principal.addView(view_content_Layout_Content);

        view_content_Layout_Principal.addView(view_content_Layout_Content_Fondo_Principal);

        // The child gets exactly the inner panel size and vertical orientation, which replaces any
        // layout params it had before.
        layoutparams = new LayoutParams(width_layout_panel, height_layout_panel);
        Vista_Hija_Layout.setOrientation(LinearLayout.VERTICAL);
        Vista_Hija_Layout.setLayoutParams(layoutparams);
        view_content_Layout_Content.addView(Vista_Hija_Layout);

        // Paints the whole-screen background for the routes screen, then the panel's frame image,
        // passing the inner panel size for that image.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("BACKGROUND_ROUTES_IMAGE");

        Funciones_Utilidades.Obtener_Image_Template(
                context,
                view_content_Layout_Content_Fondo_Principal,
                2,
                "MAP_PANEL_BACKGROUND_IMAGE",
                Utils.getTamanioImageDownload(1, context),
                width_layout_panel, height_layout_panel, 0, 0);

        return view_content_Layout_Principal;
    }

    /**
     * Fills the child panel from top to bottom. First comes a RelativeLayout map area that holds
     * the map container and an expand button in its right corner. Below it is a list area with a
     * ScrollView containing the title, the favourite icon and one row per stop. Layout_Mapa sits
     * inside the map container and is resized together with it, both here and by the expand
     * toggle.
     */
    public static void LoadInfo_Route(final LinearLayout Vista_Hija_Layout, final LinearLayout Layout_Mapa,Modulo_Generico modulo_Generico, final Context context){

        // The map takes 40% of the panel height while collapsed
        final int height_layout_panel_listado = height_layout_panel - (int)(height_layout_panel * 0.4);
        // With height_layout_panel 1500, the map gets (int) 600.0 = 600 and the list gets 1500 -
        // 600 = 900; the two always add up to the full panel height.
        int alto_map_panel_contraido = (int)(height_layout_panel * 0.4);
        final int alto_map_panel_extendido = height_layout_panel;


        // The content width loses the inner padding on both sides, and the map loses two more
        // margins on top of that: 940 gives 920 and 900, and the collapsed map height of 600
        // becomes 580.
        final int width_contenido = (width_layout_panel - (2*width_park_margen_panel));
        final int width_mapa = width_contenido - (2*width_park_margen_panel);
        final int alto_mapa_contraido = alto_map_panel_contraido - (2*width_park_margen_panel);

        // The expand button is 38% of the content width and 40% of that as height: 920 gives (int)
        // 349.6 = 349 wide and (int) 139.6 = 139 tall.
        final int ancho_icon_expand = (int)(width_contenido * 0.38);
        final int alto_icon_expand = (int)(ancho_icon_expand * .4);

        final RelativeLayout view_content_Layout_Mapa_Fondo_R = (RelativeLayout) Utils_componets_View
                .getView(1, context, width_layout_panel, alto_map_panel_contraido);
        Vista_Hija_Layout.addView(view_content_Layout_Mapa_Fondo_R);

        final LinearLayout view_content_Layout_Mapa_Fondo_L = (LinearLayout) Utils_componets_View
                .getView_Margen(11, context, width_mapa, alto_mapa_contraido,
                        width_park_margen_panel,
                        width_park_margen_panel,
                        width_park_margen_panel,
                        0);
        view_content_Layout_Mapa_Fondo_R.addView(view_content_Layout_Mapa_Fondo_L);

        final LinearLayout view_content_Layout_Mapa_Fondo_L_M = (LinearLayout) Utils_componets_View
                .getView(0, context, width_mapa, alto_mapa_contraido, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        view_content_Layout_Mapa_Fondo_L.addView(view_content_Layout_Mapa_Fondo_L_M);

        // Layout_Mapa's parent here is a LinearLayout, so it takes LinearLayout params; the toggle
        // below uses the same type when it resizes it.
        Layout_Mapa.setLayoutParams(new LayoutParams(width_mapa, alto_mapa_contraido));
        view_content_Layout_Mapa_Fondo_L_M.addView(Layout_Mapa);

        final RelativeLayout view_content_Layout_Mapa_Fondo_R_R = (RelativeLayout) Utils_componets_View
                .getView(1, context, ancho_icon_expand, alto_icon_expand,
                        12);
        // The cast requires the view returned for type 1 to already carry RelativeLayout params;
        // ALIGN_PARENT_RIGHT pins the button to the right edge of the map area, above the map
        // container added earlier.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_content_Layout_Mapa_Fondo_R_R
                .getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_content_Layout_Mapa_Fondo_R_R.setLayoutParams(params);

        view_content_Layout_Mapa_Fondo_R_R.bringToFront();
        view_content_Layout_Mapa_Fondo_R.addView(view_content_Layout_Mapa_Fondo_R_R);

        final CacheImageView view_background_expand =
                (CacheImageView)Utils_componets_View
                        .getView_MargenAlign(4, context, ancho_icon_expand, alto_icon_expand,
                                0, 0,
                                0, 0,
                                Gravity.BOTTOM | Gravity.RIGHT);
        view_content_Layout_Mapa_Fondo_R_R.addView(view_background_expand);

        Utils_componets_View.SetBackgroundView(ancho_icon_expand, alto_icon_expand, 4, view_background_expand, 2, context, "BACKGROUND_ITEM_ROUTES_SCREEN_IMAGE");

        String TEXT = Funciones_Utilidades.Obtener_String_Key(context, "EXPAND_MAP");
        final TextView view_text_expand =
                (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                        TEXT,ancho_icon_expand, alto_icon_expand, null, -1,
                        0,
                        0,
                        0,
                        0,
                        Gravity.CENTER,
                        "TEXT_ITEM_SELECTED_ROUTES_SCREEN_FONT",
                        Gravity.CENTER);
        view_content_Layout_Mapa_Fondo_R_R.addView(view_text_expand);

        // The touch listener only swaps the button background between the normal and selected
        // images; returning false leaves the event to the view's own handling, so the click
        // listener below still fires on release.
        view_background_expand.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Utils_componets_View.SetBackgroundView(ancho_icon_expand, alto_icon_expand, 4, view_background_expand, 2, context, "BACKGROUND_ITEM_SELECTED_ROUTES_SCREEN_IMAGE");
                }else if(event.getAction() == MotionEvent.ACTION_UP  || event.getAction() == MotionEvent.ACTION_CANCEL)  {
                    Utils_componets_View.SetBackgroundView(ancho_icon_expand, alto_icon_expand, 4, view_background_expand, 2, context, "BACKGROUND_ITEM_ROUTES_SCREEN_IMAGE");
                }
                return false;
            }

        });

        final LinearLayout view_content_Layout_Content_Fondo = (LinearLayout) Utils_componets_View.getView(0, context,
                width_layout_panel, height_layout_panel_listado);
        Vista_Hija_Layout.addView(view_content_Layout_Content_Fondo);

        // Toggles between the collapsed map with the stop list and the map filling the whole panel
        view_background_expand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current height of the map area decides the state: at or below the collapsed
                // height the map expands, otherwise it collapses, so each tap flips between the
                // two.
                if(view_content_Layout_Mapa_Fondo_R.getLayoutParams().height <= alto_map_panel_contraido){

                    view_text_expand.setText(Funciones_Utilidades.Obtener_String_Key(context, "REDUCE_MAP"));
                    // Expanded sizes with panel height 1500 and inner width margin 10: the map
                    // area becomes 1490, the map container and map 1470, and the list area 0,
                    // which hides the list behind the map.
                    LayoutParams layoutparams = new LayoutParams(width_layout_panel,
                            alto_map_panel_extendido - width_park_margen_panel);
                    view_content_Layout_Mapa_Fondo_R.setLayoutParams(layoutparams);

                    // The map container sits inside the RelativeLayout map area and so needs
                    // RelativeLayout params, while the inner layout and Layout_Mapa sit in
                    // LinearLayouts and need LinearLayout params.
                    RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(width_mapa,
                            alto_map_panel_extendido - (3*width_park_margen_panel));

                    LayoutParams layoutparams3 = new LayoutParams(width_mapa,
                            alto_map_panel_extendido - (3*width_park_margen_panel));

                    layoutparams2.setMargins(width_park_margen_panel,
                            width_park_margen_panel,
                            width_park_margen_panel,
                            width_park_margen_panel);

                    view_content_Layout_Mapa_Fondo_L.setLayoutParams(layoutparams2);

                    view_content_Layout_Mapa_Fondo_L_M.setLayoutParams(layoutparams3);

                    Layout_Mapa.setLayoutParams(layoutparams3);

                    LayoutParams layoutparams4 = new LayoutParams(width_layout_panel,
                            0);
                    view_content_Layout_Content_Fondo.setLayoutParams(layoutparams4);

                }else{
                    // Collapsing restores the sizes set during construction: the map area at the
                    // collapsed height, the map at 580 in the example, no bottom margin on the
                    // container, and the list back at its full height.
                    view_text_expand.setText(Funciones_Utilidades.Obtener_String_Key(context, "EXPAND_MAP"));
                    LayoutParams layoutparams = new LayoutParams(width_layout_panel,
                            alto_map_panel_contraido);
                    view_content_Layout_Mapa_Fondo_R.setLayoutParams(layoutparams);


                    RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(width_mapa,
                            alto_mapa_contraido);

                    LayoutParams layoutparams3 = new LayoutParams(width_mapa,
                            alto_mapa_contraido);

                    layoutparams2.setMargins(width_park_margen_panel,
                            width_park_margen_panel,
                            width_park_margen_panel,
                            0);

                    view_content_Layout_Mapa_Fondo_L.setLayoutParams(layoutparams2);

                    view_content_Layout_Mapa_Fondo_L_M.setLayoutParams(layoutparams3);

                    Layout_Mapa.setLayoutParams(layoutparams3);

                    LayoutParams layoutparams4 = new LayoutParams(width_layout_panel,
                            height_layout_panel_listado);
                    view_content_Layout_Content_Fondo.setLayoutParams(layoutparams4);
                }
            }
        });

        // The list area holds a ScrollView, and a ScrollView takes a single child, so all list
        // content goes into one vertical layout inside it.
        ScrollView scrollview = (ScrollView) Utils_componets_View.getView(6, context, width_layout_panel,
                height_layout_panel_listado);

        view_content_Layout_Content_Fondo.addView(scrollview);

        final LinearLayout view_Margen = (LinearLayout) Utils_componets_View
                .getView(0, context, width_layout_panel, LayoutParams.MATCH_PARENT);

        scrollview.addView(view_Margen);


        final LinearLayout view_Margen1 = (LinearLayout) Utils_componets_View.getView_Margen(8,
                context, width_contenido, LayoutParams.WRAP_CONTENT, width_park_margen_panel,
                (int)(height_park_margen_panel_down * 1.5),
                0,
                (int)(height_park_margen_panel_down * 1.5) + width_park_margen_panel);
        view_Margen.addView(view_Margen1);

        // The title is 80% of the content width minus one inner margin, (int)(920 * 0.8) - 10 =
        // 726 in the example, which leaves room beside it for the favourite icon.
        String TITLE = modulo_Generico.getsubtitulo();
        TextView textview_information_route = (TextView) Utils_componets_View
                .getView_Key_Margen_Font(2, context, TITLE, (int)(width_contenido * 0.8) - width_park_margen_panel, LayoutParams.WRAP_CONTENT, null,
                        -1, 0, 0, 0, 0, Gravity.CENTER_VERTICAL | Gravity.LEFT,"DETAIL_DESCRIPTION_ROUTE_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT);
        view_Margen1.addView(textview_information_route);

        // The favourite icon is square: 20% of the content width minus a 2% margin on each side,
        // so 920 gives a margin of 18 and a size of 184 - 36 = 148.
        final int margen_fav = (int)(width_contenido * .02);
        final int width_icon_favorite = (int)((width_contenido) * .20) - (margen_fav * 2);
        final int height_icon_favorite = width_icon_favorite;

        String COD_IMAGEN = "ICON_BOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";

        // The favourite key joins the module, category and item ids with underscores; when
        // checkItemAddFavorite reports it, the UNBOOKMARK image is shown instead of the BOOKMARK
        // one.
        if(FuncionesScheduleParques.checkItemAddFavorite(modulo_Generico.getcmsModule()+"_"+modulo_Generico.getid_Categoria()+"_"+modulo_Generico.getid_Item(), MenuManager.getMe())){
            COD_IMAGEN = "ICON_UNBOOKMARK_STD_SECTION_DETAIL_ITEM_SCREEN_IMAGE";
        }

        int margen_left_fav = margen_fav + width_park_margen_panel;

        final CacheImageView view_icon_favorito = (CacheImageView)Utils_componets_View
                .getView_Key_MargenFull(4, context, width_icon_favorite, height_icon_favorite, COD_IMAGEN,
                        10,
                        margen_fav,
                        0,
                        margen_left_fav,
                        0,
                        Gravity.CENTER_VERTICAL | Gravity.LEFT);

        view_icon_favorito.setAdjustViewBounds(true);

        view_Margen1.addView(view_icon_favorito);

        // Toggling is left to btn_favoritos, which gets the module, the icon view and its width;
        // any exception it throws is caught and dropped here.
        view_icon_favorito.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    FuncionesGenericModule.btn_favoritos(modulo_Generico,null, view_icon_favorito, null, width_icon_favorite);
                } catch (Exception e) {

                }
            }
        });


        // Holds the stop rows, with the same side margins as the title row.
        final LinearLayout Linealayout = (LinearLayout) Utils_componets_View
                .getView_Margen(0, context, width_contenido, LayoutParams.WRAP_CONTENT, width_park_margen_panel,
                        0,
                        width_park_margen_panel, 0);
        view_Margen.addView(Linealayout);

        // The shared list is cleared and then replaced by a new one; if it was still null, the
        // clear throws and the empty catch lets the rebuild go on.
        try {
            FragmentTours.ArrayListClaseMaps.clear();
        } catch (Exception e) {
        }

        try {

            FragmentTours.ArrayListClaseMaps = new ArrayList<>();
            // Each stop is built inside its own try, so an exception only stops that stop's
            // remaining steps; anything already done for it, such as an added row, stays, and the
            // following stops are still processed.
            for(int i = 0; i < modulo_Generico.getItinerarios().size(); i++){
                try{
                    // Rows are 900 wide in the example (content width minus two inner margins) and
                    // are numbered from 1 in list order.
                    View filva_view = getFilaRotue(context, modulo_Generico.getItinerarios().get(i), width_contenido - (2*width_park_margen_panel), i+1);
                    Linealayout.addView(filva_view);

                    // Selecting a stop opens its marker and moves the camera so the marker sits a bit below the center
                    filva_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The tag is the stop's point order minus one, set in
                                // getFilaRotue, not the loop index, so point order 3 opens
                                // listaMarker entry 2; any failure, such as a missing index or
                                // map, is caught and the tap then does nothing more.
                                int posicion= Integer.parseInt(v.getTag().toString());
                                Marker marcador = FragmentTours.m.listaMarker.get(posicion);
                                if(marcador != null){
                                    // All info windows are hidden first, so afterwards only the
                                    // tapped marker's window is open.
                                    for(int x=0;x < FragmentTours.m.listaMarker.size(); x++){
                                        Marker marca = FragmentTours.m.listaMarker.get(x);
                                        marca.hideInfoWindow();
                                    }
                                    marcador.showInfoWindow();
                                    LatLng latlong = marcador.getPosition();
                                    Point point = MapFragment.map.getProjection().toScreenLocation(latlong);
                                    // The target point is shifted up by 20% of the device width
                                    // and the camera is centred there, which leaves the marker
                                    // below the centre; on a device 1080 pixels wide the shift is
                                    // 216 pixels.
                                    point.set(point.x, point.y - (int) (Utils.getWidthDevice(context) * 0.2));
                                    MapFragment.map.animateCamera(CameraUpdateFactory.newLatLng(MapFragment.map.getProjection().fromScreenLocation(point)));
                                    // Stores the marker's real position, not the shifted camera
                                    // target.
                                    FragmentTours.m.LatLng_= latlong;
                                }

                            } catch (Exception e) {
                            }
                        }
                    });
                    // Each stop is also recorded as a ClaseMaps entry, in loop order, built from
                    // its item id, coordinates, name, description, service id, module and point
                    // order plus three fixed values.
                    ClaseMaps cm = new ClaseMaps(modulo_Generico.getItinerarios().get(i).getItemID(),
                            modulo_Generico.getItinerarios().get(i).getLongitud(),
                            modulo_Generico.getItinerarios().get(i).getLatitud(),
                            modulo_Generico.getItinerarios().get(i).getName(),
                            modulo_Generico.getItinerarios().get(i).getDescription(),
                            modulo_Generico.getItinerarios().get(i).getServiceID(),
                            modulo_Generico.getItinerarios().get(i).getCmsModule(),
                            modulo_Generico.getItinerarios().get(i).getPointOrder(),
                            0,
                            1,
                            -1);
                    FragmentTours.ArrayListClaseMaps.add(cm);
                }catch (Exception e){

                }
            }
            // The icon load passes the context as the image callback, so the context must
            // implement ListenerGetImageTab; if it does not, the cast throws, and that error is
            // caught and logged below like any other error in the list rebuild.
            CacheImageView imageMap = new CacheImageView(context);
            imageMap.setImageBitmapTab(context,
                    Funciones_Utilidades.ObtenerIdImagenForKey(context,
                            "DEFAULT_MAP_ICON_IMAGE"),
                    Utils.getTamanioImageDownload(4, context),
                    (int) (Utils.getWidthDevice(context) * 0.1),
                    (int) (Utils.getWidthDevice(context) * 0.1),
                    0, true, 2, 0, 1, 0,
                    ((ListenerGetImageTab) context), 2, 2, 1);
        } catch (Exception e) {
            Logger.debugSR1_Full("ITINERARIOS","Load modulo_Generico.getItinerarios() modulo_Generico.getItinerarios()****************: "+e.toString(),"");
        }
    }

    /**
     * Builds one stop row: a 1-pixel separator image on top, then a row with a fixed icon cell and
     * the stop name, with the stop number laid over the icon once the icon has loaded. The width
     * parameter shadows the static field of the same name, so every size here comes from the
     * caller's value.
     */
    public static View getFilaRotue(final Context context, final Itinerary ItinerarioCompleta, int width_layout_panel, final int number){
        // Row height is 15% of the device width plus a 1-pixel border: a device 1080 wide gives
        // 162 + 1 = 163, the icon is (int)(163 * 0.70) = 114 tall, and with width 900 the icon
        // cell is 180 and the name gets the remaining 720.
        final int alto_linea =(int)(Utils.getWidthDevice(context)*.15);
        final int ancho_linea = width_layout_panel;
        int border=1;
        final int alto_icon = (int)((alto_linea+border)*.70);
        final int ancho_icon = (int)(ancho_linea*.20);
        final int ancho_title = (ancho_linea - ancho_icon);

        Logger.debugSR1_Full("ITINERARIOS","number "+number,"");
        Logger.debugSR1_Full("ITINERARIOS","Load modulo_Generico.getItinerarios() modulo_Generico.getItinerarios()getLatitud: "+ItinerarioCompleta.getLatitud() ,"");
        final LinearLayout view_content_Layout_Principal = (LinearLayout) Utils_componets_View
                .getView(0, context, ancho_linea, alto_linea+border);
        // This tag is what the row's click handler in LoadInfo_Route reads; it maps point order 1
        // to marker index 0.
        view_content_Layout_Principal.setTag(ItinerarioCompleta.getPointOrder()-1);

        final LinearLayout view_linea_dividir = (LinearLayout) Utils_componets_View
                .getView_Margen(0, context, ancho_linea, 1, 0,
                        0,
                        0, 0);

        view_content_Layout_Principal.addView(view_linea_dividir);

        CacheImageView view_linea_dividir_image = (CacheImageView) Utils_componets_View
                .getView_Key_MargenFull(4, context,
                        ancho_linea, 1,
                        "SEPARATION_LINE_CATEGORY_MAP_LIST_IMAGE", 4,
                        0,
                        0,
                        0,
                        0,
                        Gravity.CENTER);
        view_linea_dividir.addView(view_linea_dividir_image);

        final LinearLayout view_layout_base_background = (LinearLayout) Utils_componets_View
                .getView_Margen(8, context, ancho_linea, alto_linea, 0,
                        0,
                        0, 0);
        view_content_Layout_Principal.addView(view_layout_base_background);

        final LinearLayout layout_view_info = (LinearLayout) Utils_componets_View
                .getView(0, context, ancho_icon, alto_linea,
                        Gravity.CENTER);
        view_layout_base_background.addView(layout_view_info);

        // The RelativeLayout stacks its children, so the layout added second lies over the icon
        // and can carry the number on top of it.
        final RelativeLayout view_circle_container = (RelativeLayout) Utils_componets_View
                .getView(1, context, ancho_icon, alto_linea,
                        Gravity.CENTER);
        layout_view_info.addView(view_circle_container);



        LinearLayout relative_view_circle_container = (LinearLayout) Utils_componets_View
                .getView(0, context, ancho_icon, alto_linea,
                        Gravity.CENTER);
        view_circle_container.addView(relative_view_circle_container);


        CacheImageView view_icon_route = (CacheImageView)Utils_componets_View.getView_Key_MargenFull(
                4, context, ancho_icon, alto_icon,
                "DEFAULT_MAP_ICON_IMAGE",
                10,
                0, 0, 0, 0, Gravity.CENTER);

        relative_view_circle_container.addView(view_icon_route);

        final LinearLayout view_layout_view_info = (LinearLayout) Utils_componets_View
                .getView_MargenAlign(0, context, ancho_icon, alto_linea,
                        0, 0,
                        0, 0,
                        Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        view_circle_container.addView(view_layout_view_info);


        String TITTLE = ItinerarioCompleta.getName();
        TextView text_title_route = (TextView) Utils_componets_View
                .getView_Key_Margen_Font(2, context, TITTLE, ancho_title, LayoutParams.MATCH_PARENT, null, -1, 0,
                        0,
                        0,
                        0, Gravity.CENTER_VERTICAL | Gravity.LEFT,"ROUTE_STOP_LIST_ITEM_FONT",Gravity.CENTER_VERTICAL | Gravity.LEFT);


        view_layout_base_background.addView(text_title_route);
        // The name is applied once more through setTextParques, after the view was already created
        // with it.
        UtilsTextView.setTextParques(text_title_route, ItinerarioCompleta.getName(), true, context, true);


        // The stop number is drawn over the icon once the icon image has been loaded
        ViewTreeObserver vto = view_icon_route.getViewTreeObserver();
        // The listener fires on every layout pass and does nothing until the icon has a drawable;
        // it then unregisters itself so the number is added only once, and if no drawable is ever
        // set the listener stays registered and no number appears.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final ViewTreeObserver obs = view_icon_route.getViewTreeObserver();
                if(view_icon_route.getDrawable() != null){
                    // removeOnGlobalLayoutListener exists only from API 16 (Jelly Bean); older
                    // versions need the older, deprecated method name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
                        obs.removeGlobalOnLayoutListener(this);
                    else
                        obs.removeOnGlobalLayoutListener(this);

                    Logger.debugSR1_Full("ITINERARIOS","onGlobalLayout onGlobalLayout onGlobalLayout: ","");
                    TextView view_text_number =
                            (TextView) Utils_componets_View.getView_Key_Margen_Font(2, context,
                                    String.valueOf(number),ancho_icon, alto_icon, null, -1,
                                    0,
                                    0,
                                    0,
                                    0,
                                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                    "ROUTE_STOP_LIST_ITEM_ORDER_FONT",
                                    Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams)
                            view_text_number.getLayoutParams();
                    // The cast needs the label's params to be LinearLayout params, and the margin
                    // is changed on that object in place before the label is attached; it pushes
                    // the number down by a quarter of the row's inner height, (int)(162 * 0.25) =
                    // 40 pixels in the example.
                    layoutparams.setMargins(0, (int)(alto_linea*.25), 0, 0);
                    view_layout_view_info.addView(view_text_number);
                }
            }
        });

        return view_content_Layout_Principal;
    }
}
