/*
 * Builds a screen of destination tiles, two per row, inside a scroll view, and sends each tap
 * either deeper into the region tree or to a destination search. Cargar_Template_Search_Regions
 * makes the fragment-sized shell and styles the caller's content layout.
 * Cargar_Info_Search_Regions then fills that same content layout, calling getListHotelSeccionItem
 * once per destination. Each tile carries the id path of the current screen, so a tap on a
 * destination with children opens a new regions screen one level deeper. A tap on a leaf starts an
 * ElasticSearch request and stores the tapped name as the section header.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import normerex.introdestination.fragments.Fragment_TabSearchRegions;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.loading.Loading;
import es.obnotix.parkparquesreunidos.search.Destination;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Funciones;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Search_Regions {

    /**
     * Returns a wrapper holding view_content_info, both sized to the fragment; the content layout
     * must later be filled by Cargar_Info_Search_Regions with the same instance.
     */
    public static View Cargar_Template_Search_Regions(Context context, LinearLayout view_content_info) {

        LinearLayout view_content_general = new LinearLayout(context);
        view_content_general.setLayoutParams(new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        // An empty click listener makes the view clickable, so taps on blank areas are consumed
        // here and do not reach views behind the fragment.
        view_content_general.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        view_content_info.setGravity(Gravity.TOP | Gravity.CENTER);
        view_content_info.setOrientation(LinearLayout.VERTICAL);
        view_content_info.setLayoutParams(lp);
        // Same empty listener on the content layout, so taps between tiles are absorbed as well.
        view_content_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        view_content_info.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

        // view_content_info must not already have a parent, since Android refuses to add a view
        // that has one.
        view_content_general.addView(view_content_info);

        return view_content_general;
    }

    /**
     * Appends a scroll view to view_content_info and fills its inner layout with rows of two
     * tiles. identificadores_tree_elastic_search_destiny is the id path of this screen and is
     * handed unchanged to every tile. A null or empty list leaves an empty scroll view.
     */
    public static void Cargar_Info_Search_Regions(final Context context, LinearLayout view_content_info, final NetworkInterfaceElastic net, ArrayList<Destination> ArrayListEstablishmentGroup_Temp, JSONArray identificadores_tree_elastic_search_destiny){

        int ancho_scroll = View_Tab_View_AND_Button.getAnchoPantalla();
        // The scroll area takes the full screen width and 80% of the screen height, not the
        // fragment size used by the template.
        int alto_scroll = View_Tab_View_AND_Button.getAltoPantalla((float)0.8);

        ScrollView view_content_scrollView = new ScrollView(context);
        view_content_scrollView.setLayoutParams(new FrameLayout.LayoutParams(ancho_scroll, alto_scroll));
        view_content_scrollView.setVerticalScrollBarEnabled(false);
        view_content_scrollView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout view_tab_Search_list_info_grid = (LinearLayout) Utils_componets_View.getView(11, context, ancho_scroll, RelativeLayout.LayoutParams.WRAP_CONTENT);

        view_content_scrollView.addView(view_tab_Search_list_info_grid);
        view_content_info.addView(view_content_scrollView);

        //EVITO QUE CARGUE LAS IMAGENES MIENTRAS HACEMOS SCROLL EN EL LISTADO DE HOTELES
        view_content_scrollView.setOnTouchListener(new View.OnTouchListener() {
            // Pausing the shared image fetcher while a finger is down keeps image loading from
            // competing with scrolling. Returning false leaves the event to the ScrollView, so
            // scrolling still works.
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.debugSR1_Basic("FOCUS","down scroll");
                    try {
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
                        Logger.debugSR1_Basic("FOCUS","down scroll pause");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL){
                    // CANCEL is handled with UP so loading resumes even when the gesture is taken
                    // over or aborted.
                    try {
                        Logger.debugSR1_Basic("FOCUS","action up scroll");
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });

        if(ArrayListEstablishmentGroup_Temp != null){
            try {
                if (ArrayListEstablishmentGroup_Temp.size() > 0) {

                    boolean impar = false;
                    if((ArrayListEstablishmentGroup_Temp.size() % 2) != 0){
                        impar = true;
                    }

                    // i runs from 1, so odd i starts a row with the left tile and even i closes it
                    // with the right tile. With 5 destinations the rows are (1,2), (3,4), (5).
                    int total_hoteles = ArrayListEstablishmentGroup_Temp.size();

                    //TAMAÑOS GRIDS HOTEL SELECTOR
                    int alto_item = View_Tab_View_AND_Button.getAltoPantalla((float) 0.2);
                    int ancho_item = View_Tab_View_AND_Button.getAnchoPantalla();

                    // Holds the row being built between iterations; the even step completes and
                    // adds the row started by the previous odd step.
                    LinearLayout ll_content_doble = null;
                    for (int i = 1; i <= ArrayListEstablishmentGroup_Temp.size(); i++) {

                        boolean ultimo = false;
                        if(i == total_hoteles){
                            ultimo = true;
                        }

                        if (i % 2 != 0) {

                            ll_content_doble = new LinearLayout(context);
                            ll_content_doble.setLayoutParams(new LinearLayout.LayoutParams(
                                    ancho_item, alto_item));
                            ll_content_doble.setOrientation(LinearLayout.HORIZONTAL);
                            ll_content_doble.setGravity(Gravity.CENTER_VERTICAL);

                            View information = getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup_Temp.get(i - 1), net, identificadores_tree_elastic_search_destiny, true);

                            ll_content_doble.addView(information);

                            // A row is normally added after its second tile; when the last
                            // destination falls on an odd i, the row with only a left tile must be
                            // added here or that destination would never appear.
                            if (ultimo) {
                                view_tab_Search_list_info_grid.addView(ll_content_doble);
                            }
                        } else {
                            if (ll_content_doble != null) {
                                View information = getListHotelSeccionItem(context, ultimo, ArrayListEstablishmentGroup_Temp.get(i - 1), net, identificadores_tree_elastic_search_destiny, false);
                                ll_content_doble.addView(information);
                                view_tab_Search_list_info_grid.addView(ll_content_doble);
                            }
                        }
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    //RETORNA UNA VISTA PARA RELLENAR DE INFORMACION EL LISTADO
    public static View getListHotelSeccionItem(final Context context, boolean ultimo, final Destination node_destiny,
                                               final NetworkInterfaceElastic net, final JSONArray identificadores_tree_elastic_search_destiny, boolean posicion_izquierda) {

        //TAMAÑOS GRIDS HOTEL SELECTOR
        int alto_item = View_Tab_View_AND_Button.getAltoPantalla((float) 0.2);
        int alto_separador = View_Tab_View_AND_Button.getAltoPantalla((float) 0.004);
        // Each tile is half the screen width minus half a separator, so two tiles plus the gap fit
        // the row. Example, width 1080 and a separator of 7: 540 - 3 = 537, and the name box is
        // 537 * 0.75 = 402.
        int ancho_largo = View_Tab_View_AND_Button.getAnchoPantalla((float) 0.5);
        int ancho_total = (ancho_largo - (alto_separador / 2));
        int ancho_texto_nombre = (int) (ancho_total * 0.75);

        View_Tab_View_AND_Button.getAltoPantalla((float) 0.02);

        //EL SEPARADOR QUEDA ENTRE LOS DOS ELEMENTOS DE CADA FILA
        int margin_item_rigth = alto_separador / 2;
        int margin_item_left;
        if (posicion_izquierda) {
            margin_item_left = 0;
        } else {
            margin_item_left = margin_item_rigth;
            margin_item_rigth = 0;
        }
        //INIT ITEM CONTEXT
        LinearLayout view_content_hotel_item = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_total, alto_item, margin_item_left, alto_separador, margin_item_rigth, 0);
        view_content_hotel_item.setGravity(Gravity.CENTER);

        //LAYOUT PADDING
        RelativeLayout view_content_padding = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho_total, alto_item, 0, 0, 0, 0);
        view_content_hotel_item.addView(view_content_padding);
        //IMAGE
        final ImageView imagen_hotel_item = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ancho_total, alto_item);
        imagen_hotel_item.setLayoutParams(layoutParams);
        imagen_hotel_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imagen_hotel_item.setBackgroundColor(Color.GRAY);
        view_content_padding.addView(imagen_hotel_item);

        // Falls back to the app's default image id; only a non-null, non-empty image list replaces
        // it with its first entry.
        String id_imagen_por_defecto = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE"));
        String id_imagen_final = String.valueOf(id_imagen_por_defecto);
        if(node_destiny.getImages() != null){
            if(node_destiny.getImages().size() > 0) {
                id_imagen_final = String.valueOf(node_destiny.getImages().get(0));
            }
        }

        //FILTRO
        LinearLayout filtro_hotel_block = new LinearLayout(context);
        filtro_hotel_block.setLayoutParams(new LinearLayout.LayoutParams(ancho_total, alto_item));
        filtro_hotel_block.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
        view_content_padding.addView(filtro_hotel_block);

        // The id is turned into a URL for the medium-size image and loaded through the same
        // fetcher that the scroll listener pauses.
        String url_image_name = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(id_imagen_final, SelectorContextKt.getContext());
        imagen_hotel_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_image_name, imagen_hotel_item);

        //INIT TEXT ITEM CONTEXT
        LinearLayout view_content_titulo = (LinearLayout) Utils_componets_View.getView_Margen(8, context, ancho_total, alto_item, 0, 0, 0, 0);
        view_content_titulo.setGravity(Gravity.CENTER);
        view_content_padding.addView(view_content_titulo);

        final LinearLayout view_content_nombre = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_texto_nombre, RelativeLayout.LayoutParams.WRAP_CONTENT, 0, 0, 0, 0);
        view_content_nombre.setGravity(Gravity.CENTER);
        view_content_titulo.addView(view_content_nombre);

        //TEXT NAME
        final String text_name = node_destiny.getName();

        final TextView view_hotel_item_list_5_Nombre = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho_texto_nombre, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, 0);
        view_hotel_item_list_5_Nombre.setGravity(Gravity.CENTER);
        view_hotel_item_list_5_Nombre.setLayoutParams(lp);
        view_hotel_item_list_5_Nombre.setTextColor(Color.parseColor("#ffffff"));
        view_hotel_item_list_5_Nombre.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        view_hotel_item_list_5_Nombre.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

        view_hotel_item_list_5_Nombre.setText(text_name.toUpperCase());
        view_content_nombre.addView(view_hotel_item_list_5_Nombre);

        int hotel_info = node_destiny.getId();
        final boolean has_child = node_destiny.isHasChilds();

        // The destination id is stored as the tag and read back in the listener, so the click
        // handler gets it from the tapped view.
        view_content_hotel_item.setTag(hotel_info);
        view_content_hotel_item.setOnClickListener(new View.OnClickListener(){
            public void onClick(View nodo)
            {
                int id_click = (int)nodo.getTag();
                Logger.debugSR1_Basic("ELASTIC","id pulsado: " + id_click + " haschilds:"+has_child);

                // has_child is captured when the tile is built, so the branch reflects the data at
                // that time, not at tap time.
                if(has_child) {
                    // The screen's id path is copied, so the array that every tile of the screen
                    // shares keeps its own ids and each tap sends that path plus its own id.
                    JSONArray ele = new JSONArray();
                    if(identificadores_tree_elastic_search_destiny != null) {
                        for(int k = 0; k < identificadores_tree_elastic_search_destiny.length(); k++) {
                            ele.put(identificadores_tree_elastic_search_destiny.opt(k));
                        }
                    }
                    ele.put(id_click);
                    Funciones_Stay.LoadRegionsScreen(context, ele);
                }else {
                    // Without a connection only an alert is shown and no loading indicator or
                    // request is started.
                    if(!Funciones_aux.NoHayConexion(context)) {
                        Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(context, "GETTING_ESTABLISHMENTS_FROM") + " " + text_name);
                        //GESTIONAMOS LA LLAMADA A INTERNET
                        int id_repositorio_app = Integer.parseInt(Funciones.getApiIDApp(context));
                        // The ElasticSearch instance is created with the caller's network
                        // interface before the static call below, which is where the request for
                        // id_click is made.
                        new ElasticSearch(context, net, 0, id_repositorio_app);

                        //GUARDAR NOMBRE DESTINO PARA MOSTRAR EN EL TITULO DEL APARTADO
                        try {
                            // The header text is set before the request so the result screen can
                            // show the tapped destination's name.
                            Fragment_TabSearchRegions.header_str = text_name;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        ElasticSearch.callElasticSearchDestinationVersion(id_click, 100, 0, context);
                    }else{
                        Funciones_Stay.AlertaConnection();
                    }
                }
            }
        });

        return view_content_hotel_item;
    }
}
