/*
 * Builds the search tab's list screen of establishments and lets the user narrow it by typing. A
 * white content panel sits in a relative layout with a map button floating at its bottom right.
 * The load methods clear that panel and fill it with a gray header showing the query, followed by
 * either a scrollable column of photo cards or a no-results message. Static fields hold the state
 * the methods share: the panel, the full list and the currently shown subset, which the map button
 * sends on as JSON. Cargar_Info_Tab_Search_List or Cargar_Info_Tab_Search_Empty must run before
 * the load methods, because they create the panel. Two AsyncTasks form a debounced filter: the
 * first waits, and only if no newer query arrived does the second filter by city or name and
 * rebuild the card column.
 */
package normerex.introdestination.views;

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

import clean.data.frameworks.libImages.Function_Images;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_FONTS;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Map_List;
import normerex.introdestination.functions.Funciones_Search_List;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import es.obnotix.parkparquesreunidos.function.Utilidades_Park;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.test.Gestion_Imagenes_Precarga;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_List
{
    /**
     * Shared content panel, replaced each time Cargar_Info_Tab_Search_List or
     * Cargar_Info_Tab_Search_Empty runs. loadInfoSinBusqueda and loadInfoEmpty clear it and refill
     * it, so they need one of those two to have run first.
     */
    public static LinearLayout view_content_info;
    /**
     * Card container that loadInfoContentScroll empties and refills with one card per
     * establishment when a filter result arrives.
     */
    static LinearLayout view_content_scrollView;

    /**
     * Subset currently shown. The map button serializes this list when clicked, and the filter
     * task replaces it with each new result, so the map follows the latest filter.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_Temp=new ArrayList<EstablishmentElastic>();
    /**
     * Full list given to Cargar_Info_Tab_Search_List. The filter always searches this list rather
     * than the last subset, so deleting letters from the query widens the results again.
     */
    static ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup_General;

    /**
     * Most recent query recorded by a debounce task's onPreExecute; each task compares it with its
     * own query after waiting.
     */
    static String query_letras="";
    static View_Tab_Search_List.LongTimeConsumingOperationLetras operationLetras;

    public View_Tab_Search_List()
    {

    }

    /**
     * Wraps the caller's layout in a centered outer LinearLayout. Both views get the fragment's
     * width and height, and the inner layout is made vertical, top-centered and given the default
     * fragment background. The empty click listeners make both views clickable, so Android lets
     * them consume taps instead of passing them to views underneath.
     */
    public static  View Cargar_Template_Tab_Search_List(final Context context, LinearLayout layout)
    {
        LinearLayout link_primer=new LinearLayout(context);
        link_primer.setGravity(Gravity.CENTER);

        link_primer.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button. getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));

        link_primer.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

            }
        });

        LinearLayout.LayoutParams layout_def = new LinearLayout.LayoutParams(View_Tab_View_AND_Button. getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        layout.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(layout_def);
        layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {

            }
        });
        layout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);


        // The caller's layout must not already have a parent, since Android's addView throws
        // IllegalStateException for a view that is already attached elsewhere.
        link_primer.addView(layout);




        return link_primer;
    }

    /**
     * Entry point for a non-empty result. It points both static lists at the given list, builds
     * the panel with the floating map button inside rl_padre, then fills the panel through
     * loadInfoSinBusqueda.
     */
    public static void Cargar_Info_Tab_Search_List(final Context context,LinearLayout contenedor, ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, String texto_edit, NetworkInterface net, int origen, double lat_orig, double lon_orig)
    {

        ArrayListEstablishmentGroup_Temp=new ArrayList<EstablishmentElastic>();

        // Both statics now refer to the caller's own list object rather than copies. Until a
        // filter runs, the map button therefore sends every establishment passed in.
        ArrayListEstablishmentGroup_General=ArrayListEstablishmentGroup;
        ArrayListEstablishmentGroup_Temp=ArrayListEstablishmentGroup;

        final int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        float tam_alto_btn_view_layers=0.15f;
        float tam_ancho_btn_view_layers=0.15f;

        // Width and height both come from getAltoPantalla with the same 0.15 fraction, so the map
        // button is square.
        int tam_alto_btn_view_layers_int=View_Tab_View_AND_Button.getAltoPantalla(tam_alto_btn_view_layers);
        int tam_ancho_btn_view_layers_int=View_Tab_View_AND_Button.getAltoPantalla(tam_ancho_btn_view_layers);

        final float tam_alto_btn_view_layers_icon=0.1f;
        final float tam_ancho_btn_view_layers_icon=0.1f;

        // The icon uses the same pattern with 0.1, so it is a square that fits inside the 0.15
        // button.
        int tam_alto_btn_view_layers_icon_int=View_Tab_View_AND_Button.getAltoPantalla(tam_alto_btn_view_layers_icon);
        int tam_ancho_btn_view_layers_icon_int=View_Tab_View_AND_Button.getAltoPantalla(tam_ancho_btn_view_layers_icon);

        //-------------------------------------- PANEL HORIZONTAL --------------------------------------------

        RelativeLayout rl_padre= (RelativeLayout)Utils_componets_View.getView_Margen(1, context, anchoFragment,altoFragment,0,0,0,0);

        // The RelativeLayout lets the map button be pinned over the content panel instead of being
        // stacked after it.
        contenedor.addView(rl_padre);

        view_content_info=(LinearLayout)Utils_componets_View.getView_Margen(11, context, anchoFragment,altoFragment,0,0,0,0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // The panel is added before the button, and RelativeLayout draws later children on top, so
        // the button stays visible above the list.
        rl_padre.addView(view_content_info);


        LinearLayout view_btn_map= (LinearLayout) Utils_componets_View.getView(11,context,tam_ancho_btn_view_layers_int, tam_alto_btn_view_layers_int, RelativeLayout.ALIGN_PARENT_BOTTOM);

        // Replaces the params set by getView with RelativeLayout params, the type rl_padre reads,
        // and pins the button to the parent's bottom-right corner.
        RelativeLayout.LayoutParams rlp=new RelativeLayout.LayoutParams(tam_ancho_btn_view_layers_int, tam_alto_btn_view_layers_int);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        view_btn_map.setLayoutParams(rlp);
        view_btn_map.setGravity(Gravity.CENTER);

        rl_padre.addView(view_btn_map);

        final ImageView imagen_view_icon_map=new ImageView(context);
        LinearLayout.LayoutParams parametros_iv=new LinearLayout.LayoutParams(tam_ancho_btn_view_layers_icon_int, tam_alto_btn_view_layers_icon_int);
        imagen_view_icon_map.setLayoutParams(parametros_iv);
        imagen_view_icon_map.setScaleType(ImageView.ScaleType.FIT_CENTER);

        imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);

        view_btn_map.addView(imagen_view_icon_map);
        view_btn_map.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TreeMap<String,String> lista_param=new TreeMap<String,String>();
                // Built from the temp list at click time, so the map gets the latest filter
                // result. It is passed under the "json_map" key in the navigation parameters.
                lista_param.put("json_map", Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp));
                Logger.debugSR1_Full("JSON_MAPA","EL JSON DE MAPAS ES: "+Funciones_Map_List.ObtenerJsonMapas(ArrayListEstablishmentGroup_Temp),"");

                // Records a navigation entry with id 4 and these parameters in the navigation
                // store, then shows fragment 4 through the current fragment manager.
                Almacen_Navegacion_Stay.Aniadir_Elemento(new Navegacion(4,0,lista_param));
                Gestion_Fragment.show(4, SelectorContextKt.getFragmentManager(), 10,  0, String.valueOf(4));

            }
        });


        // Shows the focus icon while the button is pressed. It returns false so the event still
        // reaches the view's own handling, which fires the click listener above.
        view_btn_map.setOnTouchListener(new View.OnTouchListener()
        {
            public boolean onTouch(final View view, final MotionEvent event)
            {

                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {

                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP_FOCUS);

                }else if(event.getAction()==MotionEvent.ACTION_UP )
                {
                    // Restoring the icon on both ACTION_UP and ACTION_CANCEL keeps it from staying
                    // in the focus state when the gesture ends or is taken over by a parent.
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
                }else if (event.getAction()==MotionEvent.ACTION_CANCEL)
                {
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_MAP);
                }

                return false;
            }

        });
        // First fill uses the unfiltered list, so every establishment passed in is shown.
        loadInfoSinBusqueda(context,ArrayListEstablishmentGroup,texto_edit,net,origen, lat_orig,lon_orig);

    }



    /**
     * Hides the keyboard and clears view_content_info. It then adds a header showing texto_edit
     * and a scroll view holding one card per establishment, in list order.
     */
    public static void loadInfoSinBusqueda(Context context,ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, String texto_edit,NetworkInterface net,int origen,double lat_orig,double lon_orig)
    {
        Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());

        // view_content_info must already exist here, because it is cleared just below and then
        // filled.
        int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        //Borramos la info en la pantalla de busquedas si la hubiera

        Utilidades_Park.delContentInLayout(view_content_info);

        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        ScrollView view_scroll=new ScrollView(context);
        view_scroll.setLayoutParams(new FrameLayout.LayoutParams(anchoFragment,altoFragment));
        view_scroll.setVerticalScrollBarEnabled(false);

        //Añadimos panel de titulo
        view_content_info.addView(getCabeceraName(context,texto_edit));

        // The header is added before the scroll view as a sibling, so it stays fixed while only
        // the cards scroll.
        view_content_info.addView(view_scroll);

        // Pausa la carga de imágenes mientras se desplaza la lista
        view_scroll.setOnTouchListener(new View.OnTouchListener()
        {
            // Image-fetcher calls are wrapped so that any exception is printed and swallowed, and
            // scrolling goes on.
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    Logger.debugSR1_Basic("FOCUS","down scroll");
                    try
                    {
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(true);
                        Logger.debugSR1_Basic("FOCUS","down scroll pause");
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }

                }else if(event.getAction()==MotionEvent.ACTION_UP || event.getAction()==MotionEvent.ACTION_CANCEL)
                {

                    try
                    {
                        Logger.debugSR1_Basic("FOCUS","action up scroll");
                        Gestion_Imagenes_Precarga.mImageFetcher.setPauseWork(false);
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the ScrollView's own touch handling in place, so pausing
                // images never blocks scrolling.
                return false;
            }
        });

        // A ScrollView takes a single direct child, so the card list goes inside this layout.
        LinearLayout layout_contenido= (LinearLayout) Utils_componets_View.getView(11, context, anchoFragment, altoFragment);
        view_scroll.addView(layout_contenido);

        // The card list gets the fragment height as its minimum height, so even a short list fills
        // the visible area.
        layout_contenido.addView(getListhotel(context, View_Tab_View_AND_Button.getAltoFragment(), ArrayListEstablishmentGroup, net, origen, lat_orig, lon_orig));



    }


    /**
     * Empty-state fill. It clears view_content_info, adds the query header and a no-results view,
     * and picks the message key from origen. For example, origen 2 gives
     * ESTABLISHMENTS_NEAR_USER_NOT_FOUND, and any other value, such as 0 or 1, gives
     * ESTABLISHMENTS_FROM_REGION_NOT_FOUND.
     */
    public static void loadInfoEmpty(Context context,String texto_edit,NetworkInterface net,int origen)
    {
        Logger.debugSR1_Basic("ELASTIC","empty 2");
        Almacen_Navegacion_Stay.hideKeyboard(SelectorContextKt.getActivity());

        int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        //Borramos la info en la pantalla de busquedas si la hubiera

        Utilidades_Park.delContentInLayout(view_content_info);

        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        altoFragment= View_Tab_View_AND_Button.getAltoFragment();

        //Añadimos panel de titulo
        view_content_info.addView(getCabeceraName(context,texto_edit));

        altoFragment=View_Tab_View_AND_Button.getAltoFragment();
        // Subtracts the header's height, getAltoPantalla(0.08f), the same value getCabeceraName
        // uses as its minimum height. Header and message together then span the fragment height.
        altoFragment-= View_Tab_View_AND_Button.getAltoPantalla(0.08f);
        String key_mensaje="";

        if(origen==2)
        {
            key_mensaje="ESTABLISHMENTS_NEAR_USER_NOT_FOUND";//"listado de propiedades según la situación del usuario vacio";
        }else
        {
            key_mensaje="ESTABLISHMENTS_FROM_REGION_NOT_FOUND";//"listado de propiedades global vacio";
        }
        view_content_info.addView(getViewNoInfoTab(context, anchoFragment, altoFragment,key_mensaje));
    }

    /**
     * Builds a top-centered column: a fixed no-results icon with a top margin of
     * getAltoPantalla(0.17f), then gray centered text looked up from key_mensaje.
     */
    public static View getViewNoInfoTab(final Context context, int ancho, int alto,String key_mensaje)
    {
        int tam_alto_btn_view_layers_icon_int=View_Tab_View_AND_Button.getAltoPantalla(0.17f);
        int pading_tb=View_Tab_View_AND_Button.getAltoPantalla(0.05f);
        int pading_rl=View_Tab_View_AND_Button.getAltoPantalla(0.05f);
        // Text width is the fragment width minus the left and right margins. For example, a 1080
        // fragment with 60 padding gives 960.
        int ancho_texto=View_Tab_View_AND_Button.getAnchoFragment()-(pading_rl*2);
        int alto_imagen=View_Tab_View_AND_Button.getAltoPantalla(0.1f);



        LinearLayout view= (LinearLayout) Utils_componets_View.getView_Margen(0, context,ancho,alto,0,0,0,0);
        view.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL);



        ImageView iv=new ImageView(context);


        LinearLayout.LayoutParams lp_icon=new LinearLayout.LayoutParams(alto_imagen, alto_imagen);
        lp_icon.setMargins(0, tam_alto_btn_view_layers_icon_int, 0, 0);
        iv.setLayoutParams(lp_icon);

        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

        int imagen_res=Config_Static_IMAGES.ICON_NO_RESULT_VIEW_TIME_STAY;

        iv.setImageResource(imagen_res);

        view.addView(iv);

        TextView tv=new TextView(context);
        LinearLayout.LayoutParams params_txt = new LinearLayout.LayoutParams(ancho_texto, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_txt.setMargins(pading_rl,pading_tb, pading_rl, 0);
        tv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params_txt);
        tv.setTextColor(Color.parseColor("#afafaf"));
        tv.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 16));
        tv.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // key_mensaje is a resource key resolved through Obtener_String_Key, not the text shown on
        // screen.
        tv.setText(Funciones_Utilidades.Obtener_String_Key(context, key_mensaje));
        view.addView(tv);

        return view;
    }





    /**
     * Entry point for an empty result. It creates a new view_content_info directly in contenedor,
     * with no map button and no relative layout, then fills it through loadInfoEmpty.
     */
    public static void Cargar_Info_Tab_Search_Empty(final Context context,LinearLayout contenedor, String texto_edit,NetworkInterface net,int origen)
    {
        Logger.debugSR1_Basic("ELASTIC","empty 1");

        final int altoFragment= View_Tab_View_AND_Button.getAltoFragment();
        int anchoFragment= View_Tab_View_AND_Button.getAnchoFragment();

        view_content_info= (LinearLayout) Utils_componets_View.getView_Margen(11, context,anchoFragment,altoFragment,0,0,0,0);
        view_content_info.setBackgroundColor(Color.parseColor("#FFFFFF"));
        contenedor.addView(view_content_info);

        loadInfoEmpty(context,texto_edit,net,origen);

    }





    /**
     * Returns a header TextView with the message in upper case, bold, on a light gray background.
     * mensaje must be non-null, because toUpperCase is called on it.
     */
    public static View getCabeceraName(final Context context,String mensaje)
    {
        int ancho=  View_Tab_View_AND_Button.getAnchoFragment();
        int alto=  View_Tab_View_AND_Button.getAltoPantalla(0.08f);

        // The fragment width assigned above is overwritten, so the header spans the full screen
        // width.
        ancho=  View_Tab_View_AND_Button.getAnchoPantalla();

        TextView tv=new TextView(context);
        LinearLayout.LayoutParams params_global = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_global.setMargins(0,0,0,0);
        // Horizontal padding is 10% of screen width on each side, truncated by the cast. For
        // example, 1080 gives 108.
        tv.setPadding((int)( View_Tab_View_AND_Button.getAnchoPantalla()*0.1),0,(int)( View_Tab_View_AND_Button.getAnchoPantalla()*0.1),0);

        tv.setMinHeight(alto);

        tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(params_global);
        tv.setTextColor(Color.parseColor("#000000"));
        tv.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));

        tv.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));

        tv.setText(mensaje.toUpperCase());
        tv.setBackgroundColor(Color.parseColor("#E5E5E5"));

        return tv;
    }




    /**
     * Builds one card per establishment, in order. Any exception during the loop is swallowed, so
     * cards built before the failure stay and the partial container is still returned. An empty
     * list yields an empty container at its minimum height.
     */
    public static View getListhotel(final Context context,int alto_minimo,ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, NetworkInterface net,int origen,double lat_orig,double lon_orig)
    {
        int ancho=  View_Tab_View_AND_Button.getAnchoFragment();

        LinearLayout contenedor=(LinearLayout)Utils_componets_View.getView(0, context, ancho, LinearLayout.LayoutParams.WRAP_CONTENT);

        contenedor.setGravity(Gravity.CENTER_HORIZONTAL);

        contenedor.setMinimumHeight(alto_minimo);

        try
        {
            for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++)
            {
                boolean separator = false;

                // Only the last index sets separator, which gives that card the extra bottom
                // space. With a single establishment, that card is both first and last.
                if (i == (ArrayListEstablishmentGroup.size() - 1))
                {
                    separator = true;
                }
                contenedor.addView(getListHotelSeccionItem(context, separator, ArrayListEstablishmentGroup.get(i), net, origen, lat_orig, lon_orig));
            }
        }
        catch(Exception e){}

        return contenedor;
    }

    /**
     * Returns an empty layout as wide as the screen and getAltoPantalla(0.06f) tall.
     */
    public static View getheaderListHotel(final Context context)
    {

        int alto=  View_Tab_View_AND_Button.getAltoPantalla(0.06f);
        LinearLayout view=(LinearLayout)Utils_componets_View.getView(0, context, View_Tab_View_AND_Button.getAnchoPantalla(),alto);

        return view;
    }


    /**
     * Builds one card: a photo with a colored overlay, the name and a distance or city line at the
     * bottom left, and a logo at the bottom right. Clicking the card opens the establishment when
     * the device is online.
     */
    public static View getListHotelSeccionItem(final Context context,boolean separator,final EstablishmentElastic esta, NetworkInterface net,int origen,double lat_orig,double lon_orig)
    {
        int alto= View_Tab_View_AND_Button.getAltoPantalla(0.15f);
        int pading=  View_Tab_View_AND_Button.getAltoPantalla(0.02f);
        // Card widths are derived from the screen. For example, screen 1080 with pading 40 gives
        // ancho 1000, a 750 name column, a 250 logo column and a logo 175 wide, or 70% of that
        // column.
        int ancho=  View_Tab_View_AND_Button.getAnchoPantalla()-(pading*2);

        int ancho_nombre=(int)(ancho*0.75);
        int ancho_logo=ancho-ancho_nombre;

        int logo_ancho=(int)(ancho_logo*0.7);
        int logo_alto=(int)(alto*0.6);

        int pading_texto=0;

        pading_texto=View_Tab_View_AND_Button.getAltoPantalla(0.02f);

        int ultimo=0;
        if(separator==true)
        {
            // The last card's final margin argument becomes 1.4 times the card height. For
            // example, alto 300 gives 420; every other card gets 0.
            ultimo=(int)(alto*1.4);
        }


        String textoID="";

        // For origen 2, the second line shows the distance from the given origin to the
        // establishment with a " km." suffix. If Utils.checkStr rejects the distance string, it
        // falls back to the city; every other origen shows the city.
        if(origen==2)
        {

            Location loc_orig=new Location("");
            loc_orig.setLatitude(lat_orig);
            loc_orig.setLongitude(lon_orig);

            double lat_dato=esta.getLatitud();
            double lon_dato=esta.getLongitud();

            Location loc_dest=new Location("");
            loc_dest.setLatitude(lat_dato);
            loc_dest.setLongitude(lon_dato);

            String distancia=Funciones_aux.getDistanceInKm(context,loc_dest,loc_orig);

            if(Utils.checkStr(distancia))
            {
                textoID=distancia+" km.";
            }else
            {
                textoID=esta.getCity();
            }
        }else
        {
            textoID=esta.getCity();
        }

        LinearLayout view_padre= (LinearLayout) Utils_componets_View.getView_Margen(8, context,ancho,alto,pading,pading,pading,ultimo);
        view_padre.setGravity(Gravity.LEFT| Gravity.BOTTOM);

        RelativeLayout rl_padre= (RelativeLayout) Utils_componets_View.getView_Margen(1, context,ancho,alto,0,0,0,0);
        view_padre.addView(rl_padre);



        ImageView imagen= new ImageView(context);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ancho, alto);
        imagen.setLayoutParams(params);
        imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imagen.setBackgroundColor(Color.GRAY);
        rl_padre.addView(imagen);

        // Starts from the id of the default image, found by key, and switches to the first image
        // id only when the images list is non-null and non-empty.
        String id_imagen_default= String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getFragmentActivity(), "DEFAULT_IMAGE"));

        String id_imagen= String.valueOf(id_imagen_default);

        if(esta.getImages()!=null)
        {
            if(esta.getImages().size()>0)
            {
                id_imagen= String.valueOf(esta.getImages().get(0));
            }

        }

        // Added after the photo, so RelativeLayout draws the configured overlay color over it and
        // behind the text.
        LinearLayout transparente=new LinearLayout(context);
        LinearLayout.LayoutParams params_transparente = new LinearLayout.LayoutParams(ancho, alto);
        transparente.setLayoutParams(params_transparente);
        transparente.setBackgroundColor(Config_Static_COLOR.VIEW_TAB_SEARCH_LIST_TEXT_COLOR_TRANSPARENT_OVERLAY_IMAGEN_HOTEL_LIST);
        rl_padre.addView(transparente);

        imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Loads the image for id_imagen into the photo view at the card's width and height.
        Function_Images.LoadGlide(context,id_imagen,imagen, ancho, alto, ImageView.ScaleType.CENTER_CROP);

        // Added last in rl_padre, so the name, the second line and the logo sit above both the
        // photo and the overlay.
        LinearLayout view= (LinearLayout) Utils_componets_View.getView_Margen(8, context,ancho,alto,0,0,0,0);
        view.setGravity(Gravity.LEFT| Gravity.BOTTOM);
        rl_padre.addView(view);



        //------------------------------------
        //        ITEM 2 --------------------
        //-------------------------------------

        LinearLayout view_i_1= (LinearLayout) Utils_componets_View.getView_Margen(0, context,ancho_nombre,LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        view_i_1.setOrientation(LinearLayout.VERTICAL);
        view_i_1.setGravity(Gravity.LEFT| Gravity.BOTTOM);

        view.addView(view_i_1);

        TextView tv=new TextView(context);
        LinearLayout.LayoutParams params_titulo = new LinearLayout.LayoutParams(ancho_nombre, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_titulo.setMargins(pading_texto,0, 0, 0);
        tv.setGravity(Gravity.LEFT| Gravity.BOTTOM);
        tv.setLayoutParams(params_titulo);
        tv.setTextColor(Color.parseColor("#ffffff"));
        tv.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        tv.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        tv.setText(esta.getName());
        // Long names are cut to two lines so the text block keeps to the bottom of the card.
        tv.setMaxLines(2);
        view_i_1.addView(tv);


        TextView tv_poblacion=new TextView(context);
        LinearLayout.LayoutParams params_poblacion = new LinearLayout.LayoutParams(ancho_nombre, LinearLayout.LayoutParams.WRAP_CONTENT);
        params_poblacion.setMargins(pading_texto,0, 0, pading_texto);
        tv_poblacion.setGravity(Gravity.LEFT| Gravity.BOTTOM);
        tv_poblacion.setLayoutParams(params_poblacion);
        tv_poblacion.setTextColor(Color.parseColor("#dddddd"));
        tv_poblacion.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context, 13));
        tv_poblacion.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        tv_poblacion.setText(textoID);
        view_i_1.addView(tv_poblacion);

        //-----------------------
        //ITEM A
        //------------------------
        LinearLayout view_i_2= (LinearLayout) Utils_componets_View.getView_Margen(0, context,ancho_logo,LinearLayout.LayoutParams.WRAP_CONTENT,0,0,0,0);
        view_i_2.setGravity(Gravity.CENTER_HORIZONTAL| Gravity.BOTTOM);
        view.addView(view_i_2);

        ImageView iv=new ImageView(context);
        LinearLayout.LayoutParams params_icon = new LinearLayout.LayoutParams(logo_ancho, logo_alto);
        iv.setLayoutParams(params_icon);
        iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view_i_2.addView(iv);

        // A logotype id of -1 falls back to the built-in logo resource; any other id is loaded
        // like the photo.
        if(esta.getId_logotipe()!=-1)
        {
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Function_Images.LoadGlide(context,String.valueOf(esta.getId_logotipe()),iv,logo_ancho,logo_alto, ImageView.ScaleType.FIT_CENTER);

        }else
        {
            iv.setImageResource(Config_Static_IMAGES.VIEW_REGISTER_STAY_SOCIAL_IMAGEN_LOGO);
        }

        // Uses the captured establishment's id, so each card opens its own record. When
        // NoHayConexion reports no connection, the card shows the connection alert instead.
        view_padre.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                //Cargamos directamente el contenido info

                if (Funciones_aux.NoHayConexion(context) == false)
                {
                    Funciones_Stay.LoadInfoStayElasticSR1(context, esta.getId_Establishment(), net, true);
                }else
                {
                    Funciones_Stay.AlertaConnection();
                }
            }
        });

        return view_padre;
    }






    /**
     * Empties view_content_scrollView and adds a card for each establishment, with the same
     * last-card rule as getListhotel. Exceptions are swallowed, so a null list leaves the
     * container empty.
     */
    public static void loadInfoContentScroll(final Context context,ArrayList<EstablishmentElastic> ArrayListEstablishmentGroup, NetworkInterface net,int origen,double lat_orig,double lon_orig)
    {

        try
        {
            view_content_scrollView.removeAllViewsInLayout();

            for (int i = 0; i < ArrayListEstablishmentGroup.size(); i++)
            {
                boolean separator = false;

                if (i == (ArrayListEstablishmentGroup.size() - 1))
                {
                    separator = true;
                }
                view_content_scrollView.addView(getListHotelSeccionItem(context, separator, ArrayListEstablishmentGroup.get(i), net, origen, lat_orig, lon_orig));
            }
        }catch(Exception e)
        {

        }
    }


    /**
     * Debounce step. onPreExecute records this query in query_letras, doInBackground sleeps for
     * Tiempo_Busqueda, and onPostExecute starts the filter only if no newer query was recorded
     * meanwhile. For example, typing "ma" then "mad" quickly makes query_letras "mad", so the "ma"
     * task wakes, sees a different value and does nothing.
     */
    private static class LongTimeConsumingOperationLetras extends AsyncTask<String, Void, Boolean>
    {

        private String query_aux="";
        private Context context;
        private NetworkInterface net;
        private int origen;
        private double lat_orig;
        private double lon_orig;

        /**
         * Captures the query and display arguments so they can be passed unchanged to the fill
         * task.
         */
        public LongTimeConsumingOperationLetras(int modo,String query_aux,Context context, NetworkInterface net,int origen,double lat_orig,double lon_orig)
        {

            this.query_aux=query_aux;
            this.context=context;
            this.net=net;
            this.origen=origen;
            this.lat_orig=lat_orig;
            this.lon_orig=lon_orig;

        }

        /**
         * Runs on the UI thread in start order, so the last task started owns query_letras.
         */
        protected void onPreExecute()
        {
            query_letras=query_aux;
        }

        // Solo filtra si no se ha tecleado otra consulta durante la espera
        protected void onPostExecute(Boolean resultado)
        {

            // query_aux must be non-null, because onPreExecute copies it into query_letras and
            // equals is then called on that value.
            if(  query_letras.equals(query_aux) )
            {

                View_Tab_Search_List.LongTimeConsumingOperationFillList operation =new View_Tab_Search_List.LongTimeConsumingOperationFillList(0,query_aux,context,net,origen,lat_orig,lon_orig);
                operation.execute();

            }



        }

        /**
         * An interrupted or failed sleep is only printed, and true is returned anyway, so
         * onPostExecute always runs its check.
         */
        protected Boolean doInBackground(final String... args)
        {
            try
            {
                Thread.sleep(Funciones_Search_List.Tiempo_Busqueda);
            }
            catch( InterruptedException e )
            {
                e.printStackTrace();
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }


            return true;

        }
    }


    /**
     * Filters the full list on a background thread, then hands the result to loadInfoContentScroll
     * on the UI thread.
     */
    private static class LongTimeConsumingOperationFillList extends AsyncTask<String, Void, ArrayList<EstablishmentElastic>>
    {
        String texto_edit;
        Context context;
        NetworkInterface net;
        int origen;
        double lat_orig;
        double lon_orig;

        public LongTimeConsumingOperationFillList(int modo,String texto_edit,Context context, NetworkInterface net,int origen,double lat_orig,double lon_orig)
        {
            this.texto_edit=texto_edit;
            this.context=context;
            this.net=net;
            this.origen=origen;
            this.lat_orig=lat_orig;
            this.lon_orig=lon_orig;
        }

        protected void onPreExecute()
        {
        }

        /**
         * Runs on the UI thread, where touching views is allowed.
         */
        protected void onPostExecute(ArrayList<EstablishmentElastic> resultado)
        {
            View_Tab_Search_List.loadInfoContentScroll(context,resultado,net,origen,lat_orig,lon_orig);
        }

        // Filtra los establecimientos por ciudad o nombre
        protected ArrayList<EstablishmentElastic> doInBackground(final String... args)
        {
            // Writes the static temp list that the map button reads, so a click after filtering
            // sends only the matches.
            ArrayListEstablishmentGroup_Temp =new ArrayList<EstablishmentElastic>();
            int tam=  ArrayListEstablishmentGroup_General.size();

                for(int i=0;i<tam;i++)
                {
                    // An empty query makes the temp list the full list object itself, and the loop
                    // stops. If the full list is empty, the loop never runs and the new empty list
                    // is returned.
                    if(texto_edit.length()==0)
                    {
                        ArrayListEstablishmentGroup_Temp =ArrayListEstablishmentGroup_General;
                        break;
                    }else
                    {
                        // Matching is a case-insensitive substring test, on the city first and
                        // then the name. For example, "mad" matches the city "Madrid". The else-if
                        // adds an establishment only once when both match. Each element's city and
                        // name must be non-null, since toUpperCase is called on them.
                        if( ArrayListEstablishmentGroup_General.get(i).getCity().toUpperCase().contains(texto_edit.toUpperCase()) )
                        {
                            ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i) );
                        }else if( ArrayListEstablishmentGroup_General.get(i).getName().toUpperCase().contains(texto_edit.toUpperCase()) )
                        {
                            ArrayListEstablishmentGroup_Temp.add(ArrayListEstablishmentGroup_General.get(i) );
                        }
                    }
                }

            // Returns the same object now held in the static field, so the cards on screen and the
            // map data match.
            return  ArrayListEstablishmentGroup_Temp;
        }
    }



}
