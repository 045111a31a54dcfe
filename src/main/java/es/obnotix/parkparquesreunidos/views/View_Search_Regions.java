/*
 * Builds the region browser as a scrolling grid of image tiles, two per row, one tile per
 * Destination. Cargar_Template_Search_Regions styles the parent layout and wraps it in a
 * fragment-sized holder. Cargar_Info_Search_Regions puts a ScrollView into the parent it receives
 * and fills it with rows of tiles from getListHotelSeccionItem. Tapping a tile whose destination
 * has children opens the regions screen again, with that id appended to the path array. Tapping
 * any other tile starts an establishment search for that id, but only when there is a connection.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.fragments.Fragment_TabSearchRegions;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.loading.Loading;
import es.obnotix.parkparquesreunidos.search.Destination;

import java.util.ArrayList;

import org.json.JSONArray;

import smart.resortuno.elasticsearch.ElasticSearch;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Search_Regions {

    /**
     * The holder is sized to the fragment's width and height, and layout_padre becomes its only
     * child. The caller must attach the returned view, not layout_padre, because layout_padre now
     * has this parent.
     */
    public static View Cargar_Template_Search_Regions(Context context, final LinearLayout layout_padre){

        LinearLayout total = new LinearLayout(context);
        total.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        // An empty click listener still makes the holder clickable, so taps on it are consumed
        // here and are not handled by views behind it.
        total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        LinearLayout.LayoutParams layout_total;
        layout_total = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());

        layout_padre.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        layout_padre.setOrientation(LinearLayout.VERTICAL);
        layout_padre.setLayoutParams(layout_total);
        // This empty listener does the same for the parent layout, so taps on its bare background
        // go nowhere else.
        layout_padre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        layout_padre.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        total.addView(layout_padre);

        return total;
    }
    /**
     * A null or empty result list leaves only an empty white ScrollView inside layout_padre.
     * json_identificadores is the id path of the current level and is handed to each tile
     * unchanged.
     */
    public static void Cargar_Info_Search_Regions(Context context, LinearLayout layout_padre, NetworkInterfaceElastic net
            , ArrayList<Destination> result, JSONArray json_identificadores){

        // The scroll area takes the full screen width, with its height from getAltoPantalla(0.8f),
        // so a long list scrolls inside this box instead of growing the parent.
        int ancho_contenedor = View_Tab_View_AND_Button.getAnchoPantalla();
        int alto_contenedor = View_Tab_View_AND_Button.getAltoPantalla(0.8f);

        ScrollView total = new ScrollView(context);
        total.setLayoutParams(new FrameLayout.LayoutParams(ancho_contenedor, alto_contenedor));
        total.setVerticalScrollBarEnabled(false);
        total.setBackgroundColor(Color.parseColor("#FFFFFF"));

        LinearLayout contenedor = (LinearLayout) Utils_componets_View.getView(11, context, ancho_contenedor, ViewGroup.LayoutParams
                .WRAP_CONTENT);
        total.addView(contenedor);
        layout_padre.addView(total);

        // Image loading is paused while a finger is down and resumed on up or cancel, so loads do
        // not compete with scrolling. Returning false lets the ScrollView go on handling the same
        // touch and scroll normally.
        total.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent paramMotionEvent) {
                if (paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    Logger.debugSR1_Basic("FOCUS", "down scroll");
                    // Any exception from the fetcher is printed and ignored, so the touch still
                    // reaches the ScrollView.
                    try{
                      Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
                        Logger.debugSR1_Basic("FOCUS", "down scroll pause");

                    }
                    catch(Exception e){
                        e.printStackTrace();

                    }
                } else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_UP) || (paramMotionEvent.getAction() == MotionEvent.ACTION_CANCEL)) {
                    try{
                        Logger.debugSR1_Basic("FOCUS", "action up scroll");
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);

                    }
                    catch(Exception e){
                        e.printStackTrace();

                    }
                }
                return false;
            }
        });

        if(result != null){
            // One try covers the whole loop, so an exception while building a tile stops the rest.
            // Rows added before it stay on screen.
            try{
                if (result.size()> 0){

                    boolean impar;

                    int re = result.size() % 2;
                    int result_size = result.size();
                    boolean finsumado;
                    LinearLayout linear_item_glo = null;
                    int tam_vertical = View_Tab_View_AND_Button.getAltoPantalla(0.2f);
                    int tam_linear = View_Tab_View_AND_Button.getAnchoPantalla();

                    // i counts from 1, so odd i opens a new row with the left tile and even i adds
                    // the right tile and attaches the row. Trace for 3 destinations: i=1 opens row
                    // A; i=2 fills row A and attaches it; i=3 opens row B and attaches it at once
                    // because it is the last. The result is two rows, the second holding one tile.
                    for (int i = 1; i <= result.size(); i++){
                        if (i ==result_size){
                            finsumado = true;
                        }
                        else{
                            finsumado= false;
                        }
                        if (i % 2!= 0){
                            impar = true;
                             linear_item_glo = new LinearLayout(context);
                            linear_item_glo.setLayoutParams(new LinearLayout.LayoutParams(tam_linear,tam_vertical));
                            linear_item_glo.setOrientation(LinearLayout.HORIZONTAL);
                            linear_item_glo.setGravity(Gravity.CENTER_VERTICAL);
                            //sumar el elemento
                            Destination etiquetas_Regiones = result.get(i-1);
                            linear_item_glo.addView(getListHotelSeccionItem(context, finsumado, etiquetas_Regiones, net
                                    , json_identificadores, impar));

                            // Without this step, a final tile alone in its row (odd count) would
                            // never be attached.
                            if (finsumado == true){
                                //en caso de ser el ultimo elemento lo sumo al contenedor para agregarlo a la view.
                                contenedor.addView(linear_item_glo);
                            }
                        }
                        else{
                            impar = false;
                            //sumar el elemento
                            Destination etiqueestas_no_pares = result.get(i-1);
                            // An even index always follows the odd one that created the row, so
                            // linear_item_glo is already set here.
                            if (linear_item_glo!= null){
                                linear_item_glo.addView(getListHotelSeccionItem(context, finsumado, etiqueestas_no_pares, net
                                        , json_identificadores, impar));
                                contenedor.addView(linear_item_glo);
                            }
                        }


                    }


                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }


    }
    /**
     * addContainerList is accepted but not read in this method. Impar picks which side of the tile
     * gets the gap. json_identificador is the path of ancestor ids, which is copied before the
     * tile's own id is added.
     */
    public static View getListHotelSeccionItem(Context chontext, boolean addContainerList, Destination entity_destination
            , NetworkInterfaceElastic network, final JSONArray json_identificador, boolean Impar) {

        int ancho = 0;
        int alto = 0,tam_letra = 0,margenes_textos =0;
        //FRAGMENTO DE 50

        alto = View_Tab_View_AND_Button.getAltoPantalla(0.2f);
        margenes_textos = View_Tab_View_AND_Button.getAltoPantalla(0.004f);
        int ancho_esquema = View_Tab_View_AND_Button.getAnchoPantalla( 0.5f);
        //numero de elementos q hay por fila.
        int num_elementos_fila = 2;
        // The gap between two tiles is split so that each tile loses half of it. Example:
        // margenes_textos 8 and a half width of 540 give marg_fin 4, tile width 536 and text width
        // 402. Integer division drops an odd remainder (7 gives 3).
        int marg_fin = margenes_textos/num_elementos_fila;
        ancho = ancho_esquema - marg_fin;
        int ancho_texto =  (int) (ancho * 0.75);
        tam_letra = View_Tab_View_AND_Button.getAltoPantalla(0.02f);
        int margen_derc = marg_fin;
        int margen_izqu = marg_fin;
        // A left tile keeps its margin only on the right and a right tile only on the left. The
        // two halves meet in the middle, and neither tile has a gap at the screen edge.
        if (Impar){
            margen_izqu = 0;
            margen_derc = marg_fin;
        }
        else{

            margen_derc = 0;
            margen_izqu = marg_fin;
        }
        final LinearLayout Layout_Grande = (LinearLayout) Utils_componets_View.getView_Margen(8
                                                                              , chontext, ancho, alto, margen_izqu, margenes_textos
                                                                              , margen_derc, 0);

        Layout_Grande.setGravity(Gravity.CENTER);

        // capaColor stacks the image, the overlay and the text layer in the order they are added.
        // Each later child is drawn over the earlier ones.
        final RelativeLayout capaColor = (RelativeLayout)Utils_componets_View.getView_Margen(1, chontext, ancho, alto, 0
                , 0, 0, 0 );
        Layout_Grande.addView(capaColor);

        // contenedor de imagen
        ImageView imagem_host = new ImageView(chontext);
        imagem_host.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        imagem_host.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The grey background shows until the fetcher fills the image, or if it never does.
        imagem_host.setBackgroundColor(0xff888888);
        capaColor.addView(imagem_host);

        // This is the id of the app's default image resource, turned into a string so it can stand
        // in for an image key.
        final String id_resource_nodo = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(),"DEFAULT_IMAGE"));

        String dt_imagen;

        // The first image of the destination is used when there is one. A null or empty image list
        // falls back to the default image id.
        if (entity_destination.getImages()!= null ) {

            if (entity_destination.getImages().size() > 0) {
                dt_imagen = String.valueOf(entity_destination.getImages().get(0));

            } else {
                dt_imagen = id_resource_nodo;
            }
        }
        else {
            dt_imagen = id_resource_nodo;

        }


        // The overlay has the same size as the image and is drawn above it but below the text.
        final LinearLayout capap_transparente = new LinearLayout(chontext);
        capap_transparente.setLayoutParams(new LinearLayout.LayoutParams(ancho, alto));
        capap_transparente.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);

        capaColor.addView(capap_transparente);

        // The chosen key, real or default, is turned into a URL, and the shared fetcher loads it
        // into the ImageView.
        String url_imagen = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(dt_imagen, Activity_Principal.getMe());

        imagem_host.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_imagen, imagem_host);


        //Creo un layout de 100% x 100% y le agrego el margen hasta llegar al % adecuado para que el texto no se salga del margen
        final LinearLayout view_Linear_Center_General = (LinearLayout) Utils_componets_View.getView_Margen(8, chontext
                , ancho, alto, 0, 0, 0, 0);
        view_Linear_Center_General.setGravity(Gravity.CENTER);
        capaColor.addView(view_Linear_Center_General);

        // linear del texto centrado vertical y horizontalmente
        //el tamaño del linear sera el 75% del contenedor exterior (grande)

        final LinearLayout linear_descripcion_hotel = (LinearLayout) Utils_componets_View.getView_Margen(0, chontext, ancho_texto, -2, 0, 0, 0, 0);
        linear_descripcion_hotel.setGravity(Gravity.CENTER);
        view_Linear_Center_General.addView(linear_descripcion_hotel);

        String name_nodo = entity_destination.getName();
        final TextView text_view = new TextView(chontext);
        LinearLayout.LayoutParams layout_text = new LinearLayout.LayoutParams(ancho_texto,
                                                LinearLayout.LayoutParams.WRAP_CONTENT);
        layout_text.setMargins(0, 0, 0, 0);

        text_view.setGravity(Gravity.CENTER);
        text_view.setLayoutParams(layout_text);
        text_view.setTextColor(Color.parseColor("#ffffff"));
        text_view.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(chontext, 13));
        text_view.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, chontext));
        // A null name throws here, before the tile is returned.
        text_view.setText(name_nodo.toUpperCase());
        linear_descripcion_hotel.addView(text_view);

        final int id_pulsado = entity_destination.getId();
        final boolean nodos_hijos = entity_destination.isHasChilds();
        // The id is stored on the tile view itself. The click handler reads it back from the
        // clicked view, so the value used is the one on the view, not the captured variable.
        Layout_Grande.setTag(id_pulsado);


        // listener del elemento para ir a la siguiente ventana, basado en el id del elemento
        Layout_Grande.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set from an int, so unboxing it back gives the same id.
                int id_recibido_nodo = (int) v.getTag() ;
                Logger.debugSR1_Basic("ELASTIC", "id pulsado: " + id_recibido_nodo + " haschilds:" + nodos_hijos);
                // A region with children goes one level deeper. Example: path [12] with tile 34
                // opens the regions screen with [12, 34], and the path the caller holds stays
                // [12].
                if (nodos_hijos == true ){
                    final JSONArray nodo_clon;
                    if (json_identificador == null){
                        nodo_clon = new JSONArray();
                    }
                    else
                    {
                        // The passed array is copied, so the caller's array keeps its own ids.
                        nodo_clon = new JSONArray();
                        for (int k = 0; k < json_identificador.length(); k++) {
                            nodo_clon.put(json_identificador.opt(k));
                        }
                    }
                    nodo_clon.put(id_recibido_nodo);
                    Funciones_Stay.LoadRegionsScreen(chontext, nodo_clon);
                }
                else{
                    // A leaf region triggers a search only when there is a connection; otherwise
                    // the connection alert is shown.
                    if (!Funciones_aux.NoHayConexion(chontext)) {
                        // The loading message joins the localized text for the key with the
                        // region's name.
                        Loading.ShowLoading(Funciones_Utilidades.Obtener_String_Key(chontext, "GETTING_ESTABLISHMENTS_FROM") + " " + name_nodo);

                        ElasticSearch elasticSearch = new ElasticSearch(chontext, network, 0);
                        try {

                            // header_str is a static field shared with Fragment_TabSearchRegions,
                            // so it holds the name of the last leaf region tapped.
                            Fragment_TabSearchRegions.header_str = name_nodo;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ElasticSearch.callElasticSearchDestinationVersion(id_recibido_nodo, 50, 0, chontext);
                    }
                    else{

                        Funciones_Stay.AlertaConnection();
                    }

                }

            }
        });
        return Layout_Grande;
    }

}
