/*
 * Builds the establishment search-results tab in code from Android views. It shows a grey header
 * with the query, then either a scrolling list of photo cards or a no-results message, plus a
 * floating map button on the search variant. The Cargar_Info methods build the container layers,
 * store the result list in the static fields and call loadInfoSinBusqueda, which clears
 * view_content_info and fills it through getCabeceraName, getListhotel and
 * getListHotelSeccionItem. view_content_info is shared static state, so one of the Cargar_Info
 * methods must assign it before either load method runs. Two AsyncTask classes form a delayed text
 * filter: LongTimeConsumingOperationLetras waits, and if the query is still current it starts
 * LongTimeConsumingOperationFillList, which filters the full list and redraws the cards.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import es.obnotix.parkparquesreunidos.Activity_Principal;
import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.function.Funciones_Map_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Parks;
import es.obnotix.parkparquesreunidos.function.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;
import es.obnotix.parkparquesreunidos.gestion_fragments.Gestion_Fragment;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.search.EstablishmentElastic;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_List {

    /**
     * Full result list from the latest Cargar_Info call; the filter task reads it as its source.
     * It stays null until one of those methods runs.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General = null;
    /**
     * Subset currently on screen, which the map button serialises. The filter task replaces it
     * from a background thread.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp = new ArrayList<>();
    static LongTimeConsumingOperationLetras operationLetras;
    /**
     * Query of the most recently started delay task. It is written in onPreExecute on the UI
     * thread and compared in onPostExecute, so a task whose query has since been replaced ends
     * without filtering.
     */
    static String query_letras="";

    /**
     * Layout whose children loadInfoContentScroll replaces with the filtered cards.
     */
    static LinearLayout view_content_scrollView;
    /**
     * White panel that holds the header plus the list or the empty message. loadInfoSinBusqueda
     * and loadInfoEmpty clear and refill it, so it must already have been created by a Cargar_Info
     * method.
     */
    public static LinearLayout view_content_info;

    /**
     * Wraps the caller's layout in a centred outer layout of fragment size and returns the outer
     * one. Both layouts get empty click listeners, which makes them clickable, so taps on blank
     * areas are consumed here instead of reaching views behind the fragment.
     */
    public static View Cargar_Template_Tab_Search_List(Context me, LinearLayout layout){

        LinearLayout view_margen=new LinearLayout(me);
        view_margen.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams= new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),
                View_Tab_View_AND_Button.getAltoFragment());
        view_margen.setLayoutParams(layoutParams);
        view_margen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Evento bloqueado
            }
        });
        // A second LayoutParams instance with the same fragment size, so the outer layout and the
        // caller's layout each keep their own params object.
        layoutParams=new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),
                View_Tab_View_AND_Button.getAltoFragment());
        layout.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layoutParams);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Evento bloqueado
            }
        });
        layout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        view_margen.addView(layout);

        return view_margen;
    }


    /**
     * Builds the same layers as Cargar_Info_Tab_Search_List, but no map button is attached to the
     * intermediate layer. It then draws the list through loadInfoSinBusqueda.
     */
    public static void Cargar_Info_Tab_Pay_List(Context me, LinearLayout LinearLayout_Info_Tab, ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, String query, final NetworkInterface net, final int origen, double lat_orig, double lon_orig){
        // After these three assignments both statics refer to the caller's own list object, not a
        // copy, so the visible set starts as the full set.
        ArrayListEstablishmentGroup_Temp = new ArrayList<EstablishmentElastic>();
        ArrayListEstablishmentGroup_General = ArrayListEstablishmentGroup;
        ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup_General;
        int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        // Width and height come from the same screen-height call, so the button area is square;
        // the icon inside uses a smaller square.
        int alto_logo=View_Tab_View_AND_Button.getAltoPantalla(0.15F);
        int ancho_logo=View_Tab_View_AND_Button.getAltoPantalla(0.15F);

        int alto_icon_map=View_Tab_View_AND_Button.getAltoPantalla(0.1F);
        int ancho_icon_map=View_Tab_View_AND_Button.getAltoPantalla(0.1F);

        //Capa intermedia que contendrá el resto del fragment
        RelativeLayout view_margen_intermedio= (RelativeLayout) Utils_componets_View.getView_Margen(1,me,anchoFragment,altoFragment,0,0,0,0);
        LinearLayout_Info_Tab.addView(view_margen_intermedio);

        // The content panel is added to the intermediate layer before the map button, so the
        // button, added later, is drawn on top of it.
        view_content_info=(LinearLayout)Utils_componets_View.getView_Margen(11,me,anchoFragment,altoFragment,0,0,0,0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_margen_intermedio.addView(view_content_info);

        LinearLayout view_margen_button_map= (LinearLayout) Utils_componets_View.getView(11, me, ancho_logo, alto_logo, 12);

        loadInfoSinBusqueda(me, ArrayListEstablishmentGroup,query,net,origen,lat_orig,lon_orig);
    }

    public static void Cargar_Info_Tab_Search_List(final Context me, LinearLayout LinearLayout_Info_Tab, ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, String query, final NetworkInterface net, final int origen, double lat_orig, double lon_orig){
        // The static lists are reset exactly as in the pay variant, so the map button starts by
        // serialising the whole result set.
        ArrayListEstablishmentGroup_Temp = new ArrayList<EstablishmentElastic>();
        ArrayListEstablishmentGroup_General = ArrayListEstablishmentGroup;
        ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup_General;
        int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        int alto_logo=View_Tab_View_AND_Button.getAltoPantalla(0.15F);
        int ancho_logo=View_Tab_View_AND_Button.getAltoPantalla(0.15F);

        int alto_icon_map=View_Tab_View_AND_Button.getAltoPantalla(0.1F);
        int ancho_icon_map=View_Tab_View_AND_Button.getAltoPantalla(0.1F);

        //Capa intermedia que contendrá el resto del fragment
        RelativeLayout view_margen_intermedio= (RelativeLayout) Utils_componets_View.getView_Margen(1,me,anchoFragment,altoFragment,0,0,0,0);
        LinearLayout_Info_Tab.addView(view_margen_intermedio);

        view_content_info=(LinearLayout)Utils_componets_View.getView_Margen(11,me,anchoFragment,altoFragment,0,0,0,0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        view_margen_intermedio.addView(view_content_info);

        LinearLayout view_margen_button_map= (LinearLayout) Utils_componets_View.getView(11, me, ancho_logo, alto_logo, 12);
        // Pins the square button area to the bottom-right corner of the intermediate layer, over
        // the list.
        RelativeLayout.LayoutParams layout_params_button_map = new RelativeLayout.LayoutParams(ancho_logo,alto_logo);
        layout_params_button_map.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout_params_button_map.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_margen_button_map.setLayoutParams(layout_params_button_map);
        view_margen_button_map.setGravity(Gravity.CENTER);

        view_margen_intermedio.addView(view_margen_button_map);

        //Icono del botón del mapa
        final ImageView imagen_view_icon_map = new ImageView(me);
        imagen_view_icon_map.setLayoutParams(new LinearLayout.LayoutParams(ancho_icon_map, alto_icon_map));
        imagen_view_icon_map.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
        view_margen_button_map.addView(imagen_view_icon_map);

        // Swaps the icon on press and restores it on release or cancel. It returns false so the
        // event still reaches the click listener below.
        view_margen_button_map.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP_FOCUS);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    //Cuando ya sueltas el dedo entonces mostramos la imagen por defecto
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
                }
                return false;
            }
        });




        // Serialises the list currently shown (ArrayListEstablishmentGroup_Temp, narrowed by any
        // filter) to JSON under "json_map". It pushes a navigation entry with those data for
        // screen 4 and then shows fragment 4.
        view_margen_button_map.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Seteo información para el nuevo fragment
                final TreeMap<String, String> datos = new TreeMap<String, String>();
                datos.put("json_map", Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp));
                Logger.debugSR1_Full("JSON_MAPA", "EL JSON DE MAPAS ES: " + Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp) , "");
                Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(4, 0, datos));
                Gestion_Fragment.show(4, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(4));
            }


        });

        // Draws the header and list into the view_content_info panel created just above.
        loadInfoSinBusqueda(me, ArrayListEstablishmentGroup,query,net,origen,lat_orig,lon_orig);
    }



    /**
     * The list parameter shares the static's name and hides it, so the list drawn is the argument
     * passed, not the static field. The method hides the keyboard, clears the panel, then stacks
     * the header and a ScrollView holding one card per establishment.
     */
    public static void loadInfoSinBusqueda(final Context me,final ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp,final String query,
                                           final NetworkInterface net, final int origen, double lat_orig, double lon_orig) {

        Almacen_Navegacion_Park.hideKeyboard(Activity_Principal.getMe());

        Utilidades_Park.delContentInLayout(view_content_info);
        int altoFragment = View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment = View_Tab_View_AND_Button.getAnchoFragment();

        // The scroll area is sized to the whole fragment; the header sits above it in the same
        // panel.
        ScrollView view_scroll = new ScrollView(me);
        view_scroll.setLayoutParams(new FrameLayout.LayoutParams(anchoFragment, altoFragment));
        view_scroll.setVerticalScrollBarEnabled(false);

        // getCabeceraName calls toUpperCase on the query, so a null query throws here. The catch
        // then leaves out the header and the list is still drawn.
        try {
            View view_cabecera= getCabeceraName(me, query);
            view_content_info.addView(view_cabecera);
        }catch(Exception e){

        }



        view_content_info.addView(view_scroll);

        // While a finger is down on the list, image loading is paused so scrolling stays smooth,
        // and it resumes on release or cancel. The try blocks cover the case where the static
        // image fetcher is not set up. Returning false lets the ScrollView still handle the
        // scroll.
        view_scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    //Pausamos todas las imagenes
                    Logger.debugSR1_Basic("FOCUS", "down scroll");
                    try {
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
                        Logger.debugSR1_Basic("FOCUS", "down scroll pause");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    //Reanudamos todas las tareas de imagenes pausadas
                    try {
                        Logger.debugSR1_Basic("FOCUS", "action up scroll");
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });



        // A ScrollView takes only one direct child, so all cards go into this inner layout.
        LinearLayout view_layout_list = (LinearLayout) Utils_componets_View.getView(11, me, anchoFragment, altoFragment);
        view_scroll.addView(view_layout_list);



        // The fragment height is passed as the list's minimum height, so a short list still fills
        // the scroll area.
        view_layout_list.addView(getListhotel(me, View_Tab_View_AND_Button.getAltoFragment(),ArrayListEstablishmentGroup_Temp,net, origen, lat_orig, lon_orig));
    }

    /**
     * Same clearing and header as loadInfoSinBusqueda, followed by a no-results message. origen 2
     * (the distance-based listing, as getListHotelSeccionItem treats it) uses the near-user
     * message key; any other value uses the region key.
     */
    public static void loadInfoEmpty(final Context me, final String query, final NetworkInterface net, final int origen) {
        Logger.debugSR1_Basic("ELASTIC","empty 2");
        Almacen_Navegacion_Park.hideKeyboard(Activity_Principal.getMe());

        Utilidades_Park.delContentInLayout(view_content_info);
        int altoFragment = View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment = View_Tab_View_AND_Button.getAnchoFragment();



        try {
            View view_cabecera= getCabeceraName(me, query);
            view_content_info.addView(view_cabecera);
        }catch(Exception e){

        }
        String key_change="ESTABLISHMENTS_FROM_REGION_NOT_FOUND";
        if(origen==2){
            key_change="ESTABLISHMENTS_NEAR_USER_NOT_FOUND";
        }



        // The message area is the fragment height minus the header's 0.08F minimum height, so
        // header plus message fit the fragment.
        int alto_empty = View_Tab_View_AND_Button.getAltoFragment() - View_Tab_View_AND_Button.getAltoPantalla(0.08F);
        View view_empty = getViewNoInfoTab(me,anchoFragment,alto_empty,key_change);

        view_content_info.addView(view_empty);


    }

    /**
     * Vista de sin resultados.
     * */
    public static View getViewNoInfoTab(final Context context, int ancho, int alto, String key_string_change){
        int margen_top_icon = View_Tab_View_AND_Button.getAltoPantalla(0.17F);

        int margen_icon_view = View_Tab_View_AND_Button.getAltoPantalla(0.05F);
        int margen_text_view = View_Tab_View_AND_Button.getAltoPantalla(0.05F);

        // The text width leaves an equal margin on both sides of the fragment width. For example,
        // a 1000 px fragment with a 50 px margin gives 900 px.
        int ancho_text_view = View_Tab_View_AND_Button.getAnchoFragment() - (margen_text_view*2);
        int altro_text_view = View_Tab_View_AND_Button.getAltoPantalla(0.1F);

        LinearLayout view_layout = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, alto, 0, 0, 0, 0);
        view_layout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        //Creamos el imagen view de sin resultados
        ImageView imageView_no_result = new ImageView(context);

        // Both sides use the same value, so the icon box is square.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(altro_text_view, altro_text_view);//Es un cuadrado
        layoutParams.setMargins(0,margen_top_icon,0,0);
        imageView_no_result.setLayoutParams(layoutParams);
        imageView_no_result.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView_no_result.setImageResource(Config_Static_IMAGES.ICON_NO_RESULT_VIEW_TIME_STAY);
        view_layout.addView(imageView_no_result);

        TextView textView_message = new TextView(context);
        LinearLayout.LayoutParams layoutParams_text_view = new LinearLayout.LayoutParams(ancho_text_view, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_text_view.setMargins(margen_text_view, margen_icon_view, margen_text_view,0);
        textView_message.setGravity(Gravity.CENTER);
        textView_message.setLayoutParams(layoutParams_text_view);
        textView_message.setTextColor(Color.parseColor("#afafaf"));
        textView_message.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
        textView_message.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // Obtener_String_Key turns the key chosen by loadInfoEmpty into the localised text.
        String text = Funciones_Utilidades.Obtener_String_Key(context, key_string_change);
        textView_message.setText(text);
        view_layout.addView(textView_message);

        return view_layout;
    }


    /**
     * Creates view_content_info directly inside the caller's layout, with no intermediate layer
     * and no map button, then fills it with the empty message.
     */
    public static void Cargar_Info_Tab_Search_Empty(Context me, LinearLayout LinearLayout_Info_Tab, String query, NetworkInterface net, int origen){
        Logger.debugSR1_Basic("ELASTIC","empty 1");
        int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        view_content_info=(LinearLayout)Utils_componets_View.getView_Margen(11,me,View_Tab_View_AND_Button.getAnchoFragment(),altoFragment,0,0,0,0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        LinearLayout_Info_Tab.addView(view_content_info);


        loadInfoEmpty(me, query,net,origen);
    }




    /**
     * Returns a full-screen-width grey bar with the query in bold upper case. Its minimum height
     * is the 0.08F value that loadInfoEmpty subtracts, and a null query throws
     * NullPointerException, which both callers catch.
     */
    public static View getCabeceraName(final Context me, String texto_header){
        int ancho = View_Tab_View_AND_Button.getAnchoFragment();
        int alto_cabecera = View_Tab_View_AND_Button.getAltoPantalla(0.08F);

        TextView textView_info = new TextView(me);

        LinearLayout.LayoutParams layoutParams_text_view = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_text_view.setMargins(0,0,0,0);
        textView_info.setMinHeight(alto_cabecera);
        textView_info.setGravity(Gravity.CENTER);
        textView_info.setLayoutParams(layoutParams_text_view);
        textView_info.setTextColor(Color.parseColor("#000000"));
        textView_info.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(me, 13));
        textView_info.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, me));
        textView_info.setText(texto_header.toUpperCase());
        textView_info.setBackgroundColor(Color.parseColor("#E5E5E5"));


        return textView_info;



    }

    /**
     * Adds one card per establishment, in list order. close is true only for the last index, which
     * gives that card an extra bottom margin. Any exception stops adding cards and returns what
     * was built so far; a null list yields an empty layout at its minimum height.
     */
    public static View getListhotel(final Context me, int altoList,ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup,final NetworkInterface app, final int origen, double lat_orig, double lon_orig) {
        int ancho = View_Tab_View_AND_Button.getAnchoFragment();
        LinearLayout view_layout = (LinearLayout) Utils_componets_View.getView(0, me, ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        view_layout.setGravity(Gravity.CENTER_HORIZONTAL);
        view_layout.setMinimumHeight(altoList);


            try {
                boolean close = false;
                for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++) {

                    // With a one-element list, index 0 is both first and last, so that single card
                    // gets the extra margin.
                    if (i == ArrayListEstablishmentGroup.size() - 1) {
                        close = true;
                    }


                    View section_hotel = getListHotelSeccionItem(me, close, ArrayListEstablishmentGroup.get(i), app, origen, lat_orig, lon_orig);
                    view_layout.addView(section_hotel);

                }

            } catch (Exception e) {
            }

        return view_layout;
    }

    /**
     * Returns an empty strip of full screen width whose height is the 0.06F value from
     * getAltoPantalla.
     */
    public static View getheaderListHotel(Context me){
        int alto = View_Tab_View_AND_Button.getAltoPantalla(0.06F);
        LinearLayout header=(LinearLayout)Utils_componets_View.getView(0, me, View_Tab_View_AND_Button.getAnchoPantalla(),alto);
        return header;
    }

    /**
     * Card sizes are derived from the screen width. For example, with 1080 px width and a 38 px
     * margin, the card is 1004 px wide and 1004*120/320 = 376 px high (integer division). The name
     * column is 753 px, the logo column 251 px, and the logo box 175 x 225 px after truncation.
     */
    public static View getListHotelSeccionItem(final Context me, boolean cerrar, final EstablishmentElastic esta, final NetworkInterface app, final int origen, double lat_orig, double lon_orig){


        String distancia = "";
        int margin_item =View_Tab_View_AND_Button.getAltoPantalla(0.02F);//Para que el aplicativo se vea similar en cada pantalla de dispositivo
        int ancho_item = View_Tab_View_AND_Button.getAnchoPantalla() - (margin_item*2);
        int alto_item = (ancho_item * 120) / 320;//Según diseño
        int ancho_name_hotel =  (int)(ancho_item * 0.75);//Según diseño
        int ancho_sec_houses =  (ancho_item - ancho_name_hotel);//Según diseño

        int ancho_logo =  (int)(ancho_sec_houses * 0.7);//Según diseño
        int alto_logo =  (int)(alto_item * 0.6);//Según diseño

        int margen_container_name = View_Tab_View_AND_Button.getAltoPantalla(0.02F);//Para que el aplicativo se vea similar en tamaño de dispositivo
        int acumulado = 0;
        // The compound assignment truncates the double back to int. With a 376 px card, 376*1.4 =
        // 526.4 gives 526 px of extra space below the last card.
        if (cerrar)
            acumulado+=(alto_item*1.4);//Margen inferior extra para el último elemento

        // For origen 2 the card shows the distance between the passed coordinates and the
        // establishment. If the distance string fails Utils.checkStr, the city is shown instead;
        // every other origen shows the city.
        if(origen==2){//Si la muestra por distancia entonces ponemos distancia y sino la ciudad
            Location location_user_orig = new Location("");
            location_user_orig.setLatitude(lat_orig);
            location_user_orig.setLongitude(lon_orig);

            double latitude_dest=esta.getLatitud();
            double longitude_dest=esta.getLongitud();

            Location location_user_dest = new Location("");
            location_user_dest.setLatitude(latitude_dest);
            location_user_dest.setLongitude(longitude_dest);

            distancia= Funciones_aux.getDistanceInKm(me, location_user_dest,location_user_orig);
            if(Utils.checkStr(distancia)){
                distancia +=" km.";
            }else{
                distancia=esta.getCity();
            }
        }else{
            distancia=esta.getCity();
        }

        // margin_item goes in the first three margin arguments and acumulado in the fourth, so
        // only the last card gets the extra space.
        LinearLayout view_layout = (LinearLayout) Utils_componets_View.getView_Margen(8, me, ancho_item, alto_item, margin_item, margin_item, margin_item, acumulado);

        view_layout.setGravity(Gravity.LEFT|Gravity.BOTTOM);

        //Decoración del item

        RelativeLayout container_view_deco=(RelativeLayout)Utils_componets_View.getView_Margen(1, me, ancho_item, alto_item,0,0,0,0);
        view_layout.addView(container_view_deco);

        ImageView view_imagen = new ImageView(me);
        view_imagen.setLayoutParams(new LinearLayout.LayoutParams(ancho_item, alto_item));
        view_imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view_imagen.setBackgroundColor(Color.GRAY);
        container_view_deco.addView(view_imagen);

        // Starts from the id of the default image and switches to the establishment's first image
        // when it has any. The id is turned into a URL further down.
        String kml_image=String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(Activity_Principal.getMe(),"DEFAULT_IMAGE"));
        String name_hotel = esta.getName();

        if(esta.getImages()!=null && esta.getImages().size()>0)
            kml_image= String.valueOf(esta.getImages().get(0));

        // Added after the photo, so this colour layer covers the whole picture beneath the white
        // text.
        LinearLayout layout_oscurecer_image=new LinearLayout(me);
        layout_oscurecer_image.setLayoutParams(new LinearLayout.LayoutParams(ancho_item, alto_item));
        layout_oscurecer_image.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
        container_view_deco.addView(layout_oscurecer_image);
        //Cargamos la imagen del background

        String url_image_full_search = Gestion_Imagenes_Precarga.getImagenMedianaLDURL(kml_image, Activity_Principal.getMe());
        view_imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads asynchronously into the view; the scroll touch listener pauses and resumes this
        // same fetcher.
        Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_image_full_search, view_imagen);


        //Ahora crearemos un layout que será la cabecera el nombre de contenedor inferior

        //Creando container name hotel
        LinearLayout container_name_hotel = (LinearLayout) Utils_componets_View.getView_Margen(8, me, ancho_item, alto_item, 0, 0, 0, 0);
        container_name_hotel.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        container_view_deco.addView(container_name_hotel);

        LinearLayout container_name_hotel_inter = (LinearLayout) Utils_componets_View.getView_Margen(0, me, ancho_name_hotel, LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        container_name_hotel_inter.setOrientation(LinearLayout.VERTICAL);
        container_name_hotel_inter.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        container_name_hotel.addView(container_name_hotel_inter);


        TextView textView_name_hotel = new TextView(me);
        LinearLayout.LayoutParams layoutParams_text_view_name = new LinearLayout.LayoutParams(ancho_name_hotel, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_text_view_name.setMargins(margen_container_name, 0,0,0);
        textView_name_hotel.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        textView_name_hotel.setLayoutParams(layoutParams_text_view_name);
        textView_name_hotel.setTextColor(Color.parseColor("#ffffff"));
        textView_name_hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(me, 13));
        textView_name_hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, me));
        textView_name_hotel.setText(name_hotel);
        // Long names are capped at two lines so the text block stays within the card.
        textView_name_hotel.setMaxLines(2);
        container_name_hotel_inter.addView(textView_name_hotel);

        TextView textView_distancia = new TextView(me);
        LinearLayout.LayoutParams layoutParams_text_view_distancia = new LinearLayout.LayoutParams(ancho_name_hotel, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_text_view_distancia.setMargins(margen_container_name,0,0,margen_container_name);
        textView_distancia.setGravity(Gravity.LEFT|Gravity.BOTTOM);
        textView_distancia.setLayoutParams(layoutParams_text_view_distancia);
        textView_distancia.setTextColor(Color.parseColor("#dddddd"));
        textView_distancia.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(me, 13));
        textView_distancia.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, me));
        textView_distancia.setText(distancia);
        container_name_hotel_inter.addView(textView_distancia);

        LinearLayout container_logo = (LinearLayout) Utils_componets_View.getView_Margen(0, me, ancho_sec_houses, LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        container_logo.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
        container_name_hotel.addView(container_logo);

        ImageView view_logo_establishment = new ImageView(me);
        view_logo_establishment.setLayoutParams(new LinearLayout.LayoutParams(ancho_logo, alto_logo));
        view_logo_establishment.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container_logo.addView(view_logo_establishment);


        //Cargamos el logo real
        if ((esta.getId_logotipe()) != -1) {
            String url_full_slideshow_card = Gestion_Imagenes_Precarga.getImagenURL(String.valueOf(esta.getId_logotipe()), Activity_Principal.getMe());
            view_logo_establishment.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Gestion_Imagenes_Precarga.mImageFetcher.loadImage(url_full_slideshow_card, view_logo_establishment);
        } else {
            //Ponemos por defecto el logo de la cadena
            view_logo_establishment.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
        }

        // When a connection is available, tapping a card builds the park URL from the
        // establishment id and opens fragment 15 with it under "url". If building the URL throws,
        // an empty string is passed. Without a connection only the alert is shown.
        view_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!Funciones_aux.NoHayConexion(me)){


                    String url="";
                    try{
                        url = Funciones_Parks.getURLparkPay(esta.getId_Establishment());
                    }catch(Exception e){

                    }

                    final TreeMap<String, String> datos = new TreeMap<String, String>();
                    datos.put("url",url);
                    Almacen_Navegacion_Park.Aniadir_Elemento(new Navegacion(15, 0, datos));
                    Gestion_Fragment.show(15, Activity_Principal.getMeFragmentManager(), 10, 0, String.valueOf(15));



                }else{
                    Funciones_Stay.AlertaConnection();


                }

            }
        });


        return view_layout;
    }





    // ******************* BUSQUEDA LIST ********************************


    public static void loadInfoContentScroll(Context me, ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup,NetworkInterface app, final int origen, double lat_orig, double lon_orig){
        // Replaces the cards in view_content_scrollView with one per establishment, using the same
        // last-card margin rule as getListhotel. removeAllViewsInLayout does not request a layout
        // itself; the addView calls that follow do. Any exception, including a null list, is
        // swallowed and leaves what was added so far.
        try{
            view_content_scrollView.removeAllViewsInLayout();
            boolean close=false;

            for(int i=0;i<ArrayListEstablishmentGroup.size();i++){
                if(i==ArrayListEstablishmentGroup.size()-1){
                    close=true;
                }
                View section_hotel=getListHotelSeccionItem(me,close,ArrayListEstablishmentGroup.get(i),app,origen,lat_orig,lon_orig);
                view_content_scrollView.addView(section_hotel);


            }
        }catch(Exception e){

        }
    }

    /**
     * Background filter. doInBackground builds the matching list off the UI thread, and
     * onPostExecute redraws the cards on the UI thread with the stored position and origen.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, ArrayList<EstablishmentElastic>> {
        String texto_edit="";
        Context context=null;
        NetworkInterface net=null;
        int origen=0;
        double lat_orig=0;
        double lon_orig=0;
        /**
         * The constructor only captures the filter text and the values needed to redraw cards
         * later.
         */
        public LongTimeConsumingOperationFillList(int numElems,String texto_edit,Context context,NetworkInterface net, int origen, double lat_orig, double lon_orig) {
            this.texto_edit=texto_edit;
            this.context=context;
            this.net=net;
            this.origen=origen;
            this.lat_orig=lat_orig;
            this.lon_orig=lon_orig;
        }

        @Override
        protected void onPostExecute(final ArrayList<EstablishmentElastic> resultado) {
            //Cargamos el scroll resultado de nuestra búsqueda
            loadInfoContentScroll(context,resultado,net,origen,lat_orig,lon_orig);
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected ArrayList<EstablishmentElastic> doInBackground(String... strings) {

            // An empty filter text makes Temp the full list itself on the first pass; an empty
            // full list leaves Temp a new empty list. Otherwise the match is a case-insensitive
            // substring of the city, then of the name; the else-if keeps an establishment from
            // being added twice. For example, "ark" matches a name such as "Aquapark" because
            // "AQUAPARK" contains "ARK".
            ArrayListEstablishmentGroup_Temp = new ArrayList<EstablishmentElastic>();
            for(int i=0;i<ArrayListEstablishmentGroup_General.size();i++){
                if(texto_edit.length()==0){
                    ArrayListEstablishmentGroup_Temp = ArrayListEstablishmentGroup_General;
                    break;
                }
                if(ArrayListEstablishmentGroup_General.get(i).getCity().toUpperCase().contains(texto_edit.toUpperCase())){

                    ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i));
                }else if(ArrayListEstablishmentGroup_General.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase())){
                    ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i));

                }


            }



            // The returned list is the same object as the static, so the map button then
            // serialises the filtered set.
            return ArrayListEstablishmentGroup_Temp;
        }
    }


    /**
     * Delays the filter so that fast typing triggers a single filter run. For example, typing "a"
     * and then "ab" within the delay sets query_letras to "ab"; the "a" task then finds a mismatch
     * and ends, and only "ab" gets filtered.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean> {
        private String query_aux="";
        private Context context=null;
        private NetworkInterface net=null;
        private int origen=0;
        private double lat_orig=0;
        private double lon_orig=0;
        public LongTimeConsumingOperationLetras(int numElems,String query_aux, Context context,NetworkInterface net, int origen, double lat_orig, double lon_orig) {
            this.query_aux = query_aux;
            this.context=context;
            this.net=net;
            this.origen=origen;
            this.lat_orig=lat_orig;
            this.lon_orig=lon_orig;
        }

        @Override
        protected void onPostExecute(final Boolean resultado) {
            //Dependiendo del filtro tomamos una decisión sino es el mismo que se habia sacado de inicio es que llega tarde el hilo
            if(query_letras.equals(query_aux))
            {
                new LongTimeConsumingOperationFillList(0,query_aux,context,net,origen,lat_orig,lon_orig).execute();
            }

        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the delay, so every newer task overwrites this value
            // before older tasks reach their check.
            query_letras=query_aux;


        }
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Sleeps for the configured delay. An interruption is only logged, and the method
                // still returns true, so the query comparison in onPostExecute decides whether to
                // filter.
                Thread.sleep(Funciones_Search_List.Tiempo_Busqueda);

            } catch (InterruptedException e) {
                e.printStackTrace();
            }catch (Exception e1) {
                e1.printStackTrace();
            }

            return true;
        }
    }

}
