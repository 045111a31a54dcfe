/*
 * Builds the tour detail screen in code: a full-height wrapper, a background, the caller's content
 * layer, and a draggable bottom sheet over a map that lists the itinerary stops.
 * Cargar_Template_Tours_Detail first wraps LayoutPrint, then Cargar_Info_Tours_SR1_View_1_Detail
 * (or Load_View_Tours_Detail directly) fills it. The stop list is built only after the sheet
 * header's first layout pass, because most sizes come from the header's measured width and height.
 * getItemStep builds each stop row, and getBitmapStop draws a pin ring for it. State is shared
 * through static fields of FragmentToursDetail: the map holder m with its markers and camera
 * target, the last touch Y, and ArrayListClaseMaps, which is rebuilt and sorted on each build.
 */
package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import smart.resortuno.R;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.ClaseMaps;
import smart.resortuno.modulos.Clase_Item_Item;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Itinerary;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;
import smart.resortuno.newfragments.FragmentToursDetail;

/**
 * Holds only static builders; no instance state is kept here, all shared state lives in
 * FragmentToursDetail's static fields.
 */
public class Views_Tours {

    /**
     * Returns a new full-size LinearLayout whose only child is LayoutPrint, after making
     * LayoutPrint vertical and full size. The Android view system throws IllegalStateException
     * from addView if LayoutPrint already has a parent, so the caller must pass a detached layout.
     * The returned view is what the caller attaches; LayoutPrint is later filled by
     * Load_View_Tours_Detail.
     */
    public static View Cargar_Template_Tours_Detail(ViewGroup view, LinearLayout LayoutPrint) {
        Logger.debugSR1_Full("VIEW_TOURS", "Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail Cargar_Template_Tours_Detail", "");

        final Context context = view.getContext();
        LinearLayout LinearLayout_Template = new LinearLayout(context);
        LinearLayout.LayoutParams LayoutParams_Layout_Template = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout_Template.setLayoutParams(LayoutParams_Layout_Template);
        // An empty listener still makes the wrapper clickable, so taps on empty areas are consumed
        // here rather than reaching views underneath.
        LinearLayout_Template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        //OBTENGO LAYOUT PARAMS
        LinearLayout.LayoutParams Layout_Template_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        //Setear parametros del LayoutPrint
        LayoutPrint.setOrientation(LinearLayout.VERTICAL);
        LayoutPrint.setLayoutParams(Layout_Template_1);
        // Keeps the printed area at least 90% of screen height even when its content is short,
        // e.g. 1800 px on a 2000-px-tall screen.
        LayoutPrint.setMinimumHeight((int) (0.90 * Utils.getHeightDevice(context)));

        //Agrego LayoutPrint al LinearLayout_Template
        LinearLayout_Template.addView(LayoutPrint);

        //Retorno la vista completa
        return LinearLayout_Template;
    }

    /**
     * Sets the nav bar title from MODULO's display name, then builds the detail view. Each step
     * sits in its own try, so a failing title does not stop the build and a failing build leaves
     * whatever views were already added. id_cms_module is accepted but not read here.
     */
    public static void Cargar_Info_Tours_SR1_View_1_Detail(Context context, LinearLayout LayoutPrint, LinearLayout LayoutPrint_All, String id_cms_module,ArrayList<Itinerary> ArrayListItinerary,ListenerGetImage image_icon_listener, Modulo_Generico MODULO) {

        // A null MODULO or a nav bar failure is ignored here; the view build below still runs.
        try {
            Gestion_Nav_Bar.ChangeTextNavBar(MODULO.getName_Mostrar());
        } catch (Exception e) {

        }

        try {
            Load_View_Tours_Detail(context, LayoutPrint, LayoutPrint_All,ArrayListItinerary, image_icon_listener,MODULO);
        } catch (Exception e) {

        }
    }


    /**
     * Layers the screen inside a RelativeLayout: the caller's LayoutPrint_All as the content at
     * the bottom, and above it an overlay whose sheet starts 25% down the screen. The sheet's list
     * and header decorations are deferred to a global layout callback, because they size
     * themselves from the header image's measured width and height, which read 0 before layout.
     * Any exception stops the build silently, leaving the views added so far.
     */
    public static void Load_View_Tours_Detail(Context context, LinearLayout LayoutPrint, LinearLayout LayoutPrint_All, ArrayList<Itinerary> ArrayListItinerary,ListenerGetImage image_icon_listener, Modulo_Generico MODULO) {
        try {
            //Fondo de pantalla
            Funciones_Utilidades.Obtener_Image_Template(context,LayoutPrint, 2,"BACKGROUND_NO_RESULTS_CONCIERGE_IMAGE", Utils.getTamanioImageDownload(1, context),Utils.getWidthDevice(context),Utils.getHeightDevice(context),0,0);

            // The RelativeLayout lets the content layer and the sheet overlay share the same area;
            // later children draw above earlier ones.
            RelativeLayout RELATIVE_CONTENEDOR = new RelativeLayout(context);
            RELATIVE_CONTENEDOR.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            LayoutPrint.addView(RELATIVE_CONTENEDOR);

            //INYECTO CONTENIDO
            LinearLayout LinearLayout_Conteendo_Contenido = new LinearLayout(context);
            LinearLayout_Conteendo_Contenido.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            RELATIVE_CONTENEDOR.addView(LinearLayout_Conteendo_Contenido);

            //liste View
            LayoutPrint_All.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // LayoutPrint_All is reparented here, so the caller must pass a layout that has no
            // parent yet.
            LinearLayout_Conteendo_Contenido.addView(LayoutPrint_All);

            //INYECTO FONDO AL RELATIVE CONTENEDOR
            LinearLayout Layout_Fondo = new LinearLayout(context);
            Layout_Fondo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // Added after the content layer, so this overlay draws on top of LayoutPrint_All (the
            // map area the sheet floats over).
            RELATIVE_CONTENEDOR.addView(Layout_Fondo);

            //INYECTO COSAS EN EL FONDO
            RelativeLayout Layout_Stop_Fondo = new RelativeLayout(context);
            LinearLayout.LayoutParams lp_Layout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
            // The sheet's top margin is its position: 0.25 * height places it 500 px down on a
            // 2000-px screen. The drag handler below changes only this margin on the same params
            // object.
            lp_Layout_Stop_Fondo.setMargins(0,(int)(0.25d * Utils.getHeightDevice(context)),0,0);
            Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
            Layout_Fondo.addView(Layout_Stop_Fondo);

            // Empty listener makes the sheet clickable, so taps on its background are consumed
            // instead of reaching the map beneath.
            Layout_Stop_Fondo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            //INYECTO MI ITEM STOP TITLE != === = ==
            CacheImageView ImageView_Stop_Title = new CacheImageView(context);
            RelativeLayout.LayoutParams Layout_Image_Stop_Title = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            ImageView_Stop_Title.setLayoutParams(Layout_Image_Stop_Title);
            // The rule is added after setLayoutParams, which still works because the view holds
            // this same params object and reads it at layout time.
            Layout_Image_Stop_Title.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            ImageView_Stop_Title.setImageResource(R.drawable.routedata_background);

            ImageView_Stop_Title.setAdjustViewBounds(true);
            ImageView_Stop_Title.setScaleType(ImageView.ScaleType.FIT_XY);
            Layout_Stop_Fondo.addView(ImageView_Stop_Title);

            // Dragging the header moves the whole sheet by rewriting its top margin, and sets
            // bottom padding on the Google map so its centre and controls stay above the sheet.
            // With H = 2000 and a header 200 px tall, a finger above 900 snaps expanded, a finger
            // at or below 2000 snaps collapsed, and anything between follows the finger. A null
            // FragmentToursDetail.m throws after the margin is set; the exception is printed and
            // the move is dropped.
            ImageView_Stop_Title.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();

                    switch ((action & MotionEvent.ACTION_MASK)) {

                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_POINTER_DOWN:
                            try {
                                // Stores the raw screen Y of the press; it is read only by the
                                // debug logging in the drag branch.
                                FragmentToursDetail.old_value = (int) event.getRawY();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:
                            try {

                                // Expanded snap: at or above 45% of height (900 px of 2000) the
                                // sheet top is fixed at 25% (500 px) and the map keeps the top 35%
                                // visible via 65% bottom padding (1300 px).
                                if ((int) event.getRawY() <= (int) (0.45 * Utils.getHeightDevice(context))) {

                                    lp_Layout_Stop_Fondo.setMargins(0, (int) (0.25 * Utils.getHeightDevice(context)), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);

                                    // GoogleMap.setPadding shrinks the area the camera centres in,
                                    // so markers are framed in the part not covered by the sheet.
                                    FragmentToursDetail.m.map.setPadding(0,0, 0 , (int)(0.65 * Utils.getHeightDevice(context)));

                                }
                                else if ((int) event.getRawY() >= (int) (1.1 * Utils.getHeightDevice(context))-ImageView_Stop_Title.getHeight()) {

                                    // Collapsed snap: the sheet top goes to 0.9H minus the header
                                    // height, e.g. 1800 - 200 = 1600, so roughly just the header
                                    // shows, and the map padding equals the header height.
                                    lp_Layout_Stop_Fondo.setMargins(0, (int) ((0.9d * Utils.getHeightDevice(context))-ImageView_Stop_Title.getHeight()), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);

                                    FragmentToursDetail.m.map.setPadding(0,0, 0 , ImageView_Stop_Title.getHeight());

                                }
                                else if (
                                        ((int) event.getRawY() >= (int) (0.45 * Utils.getHeightDevice(context))) &&
                                                ((int) event.getRawY() <= (int) (1.1 * Utils.getHeightDevice(context))-ImageView_Stop_Title.getHeight())
                                                ) {
                                    // Follow the finger: top = rawY - 0.2H, so the finger stays
                                    // 0.2H below the sheet's top edge. At rawY 1200 on a 2000-px
                                    // screen the margin is 800 and the map padding is 1800 - 1200
                                    // = 600.
                                    lp_Layout_Stop_Fondo.setMargins(0, (int) (event.getRawY()) - (int)(0.2 * Utils.getHeightDevice(context)), 0, 0);
                                    Layout_Stop_Fondo.setLayoutParams(lp_Layout_Stop_Fondo);
                                    FragmentToursDetail.m.map.setPadding(0,0, 0 , (int)((0.9 * Utils.getHeightDevice(context))-(int) (event.getRawY())));

                                    Log.d("MAPS","old_value: "+FragmentToursDetail.old_value);
                                    Log.d("MAPS","move: "+((int) event.getRawY() - FragmentToursDetail.old_value));

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }

                    // Returning true for every event, including ACTION_DOWN, is what keeps the
                    // MOVE events of the gesture coming to this header.
                    return true;
                }
            });

            // Defers the list build until the header image has been laid out, since
            // getWidth/getHeight are used below for every size; before layout they return 0.
            ImageView_Stop_Title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // Removing the listener first makes the build run once, even though the
                    // addView calls below trigger new layout passes.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);} else { ImageView_Stop_Title.getViewTreeObserver().removeOnGlobalLayoutListener(this);}

                    //INYECTO LINEARLAYOUT NORMAL
                    LinearLayout LinearLayout_Stop_Fondo = new LinearLayout(context);
                    LinearLayout.LayoutParams Layout_LinearLayout_Stop_Fondo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    LinearLayout_Stop_Fondo.setLayoutParams(Layout_LinearLayout_Stop_Fondo);
                    Layout_Stop_Fondo.addView(LinearLayout_Stop_Fondo);

                    //LLEVO AL FRENTE LA CAJA NEGRA
                    ImageView_Stop_Title.bringToFront();

                    //INYECTO LINEARLAYOUT CON EL MISMO TAMAÑO DE LA CAJA NEGRA
                    LinearLayout LinearLayout_Stop_Contenido_Lista = new LinearLayout(context);
                    LinearLayout.LayoutParams Layout_LinearLayout_Stop_Contenido_Lista = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // The list starts 79% of the header height into the sheet (158 px for a 200-px
                    // header), so it sits under the header, which is brought to front and overlaps
                    // the list's top edge.
                    Layout_LinearLayout_Stop_Contenido_Lista.setMargins(0,(int)(0.79d*ImageView_Stop_Title.getHeight()),0,0);
                    LinearLayout_Stop_Contenido_Lista.setLayoutParams(Layout_LinearLayout_Stop_Contenido_Lista);
                    LinearLayout_Stop_Contenido_Lista.setOrientation(LinearLayout.VERTICAL);

                    LinearLayout_Stop_Fondo.addView(LinearLayout_Stop_Contenido_Lista);

                    //EN CASO DE QUE SEA MAS GRANDE QUE LA CAJA NEGRA SCROLLO
                    ScrollView ScrollView_Scrollview = new ScrollView(context);
                    FrameLayout.LayoutParams Layout_LinearLayout_Scrollview = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    ScrollView_Scrollview.setLayoutParams(Layout_LinearLayout_Scrollview);
                    ScrollView_Scrollview.setVerticalScrollBarEnabled(false);

                    LinearLayout_Stop_Contenido_Lista.addView(ScrollView_Scrollview);

                    //TOUCH
                    ScrollView_Scrollview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Reads the scroll offset but returns false, so the ScrollView still
                            // handles its own scrolling normally.
                            ScrollView scrollView = (ScrollView) v;
                            int scrollViewScrollY = scrollView.getScrollY();

                            return false;
                        }
                    });

                    //INYECTO PROGRESO DE SELECCIÓN == === = =
                    LinearLayout Layout_Stop_Contenido_Lista_Item_Progreso = new LinearLayout(context);
                    // The progress row is as tall as the list's top offset and is added after
                    // bringToFront, so it draws above the header image. It holds the location icon
                    // and the stop count.
                    LinearLayout.LayoutParams Layout_Stop_Contenido_Lista_Item_Progreso_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(0.79d*ImageView_Stop_Title.getHeight()));
                    Layout_Stop_Contenido_Lista_Item_Progreso.setLayoutParams(Layout_Stop_Contenido_Lista_Item_Progreso_Params);
                    Layout_Stop_Fondo.addView(Layout_Stop_Contenido_Lista_Item_Progreso);

                    // ICONO DE UBICACIÓN EN LA BARRA === = =
                    CacheImageView ImageView_Icono_Ubicacion = new CacheImageView(context);
                    LinearLayout.LayoutParams Layout_ImageView_Icono_Ubicacion_Params = new LinearLayout.LayoutParams((int)(0.40d*ImageView_Stop_Title.getHeight()), (int)(0.50d*ImageView_Stop_Title.getHeight()));
                    // Sized from the header: for a 200-px header on a 1000-px-wide screen the icon
                    // is 80x100 with margins 40 left, 28 top, 30 right.
                    Layout_ImageView_Icono_Ubicacion_Params.setMargins((int) (0.04 * Utils.getWidthDevice(context)),(int)(0.14 * ImageView_Stop_Title.getHeight()), (int) (0.03 * Utils.getWidthDevice(context)),0);
                    ImageView_Icono_Ubicacion.setLayoutParams(Layout_ImageView_Icono_Ubicacion_Params);
                    ImageView_Icono_Ubicacion.setAdjustViewBounds(true);
                    Layout_Stop_Contenido_Lista_Item_Progreso.addView(ImageView_Icono_Ubicacion);

                    ImageView_Icono_Ubicacion.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context,"LOCATION_ICON_NAVIGATION_BAR_IMAGE"), Utils.getTamanoMedianoImage(context),ImageView_Stop_Title.getHeight(),ImageView_Stop_Title.getHeight(),0, true, 5, 1,0,0,0);

                    //Texto == = = === == =
                    TextView Text_Number_Stops = new TextView(context);
                    LinearLayout.LayoutParams LinearLayout_Params_Texto_Number_Stops = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    Text_Number_Stops.setLayoutParams(LinearLayout_Params_Texto_Number_Stops);

                    Layout_Stop_Contenido_Lista_Item_Progreso.addView(Text_Number_Stops);

                    // The plural key applies only above one stop; 0 or 1 stop both use the "STOP"
                    // key, e.g. "0" or "1" followed by that string.
                    if(ArrayListItinerary.size()>1){
                        Text_Number_Stops.setText(String.valueOf(ArrayListItinerary.size()+" "+Funciones_Utilidades.Obtener_String_Key(context,"STOPS")));
                    }
                    else{
                        Text_Number_Stops.setText(String.valueOf(ArrayListItinerary.size()+" "+Funciones_Utilidades.Obtener_String_Key(context,"STOP")));
                    }
                    Funciones_Utilidades.Pon_Atributos_texto(context,"TEXT_NUMBER_STOP_CONCIERGE_ITINERARIES_FONT",Text_Number_Stops, 4,Gravity.CENTER,0,0,0,0);

                    LinearLayout LinearLayout_Item_Lista_Stops_Conciregge = new LinearLayout(context);
                    LinearLayout.LayoutParams Layout_Stop_Contenido_Lista_Item = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LinearLayout_Item_Lista_Stops_Conciregge.setLayoutParams(Layout_Stop_Contenido_Lista_Item);
                    LinearLayout_Item_Lista_Stops_Conciregge.setBackgroundColor(Color.parseColor("#F6F6F6"));
                    LinearLayout_Item_Lista_Stops_Conciregge.setOrientation(LinearLayout.VERTICAL);
                    // Minimum list height is 65% of the screen minus three quarters of the header,
                    // e.g. 1300 - 150 = 1150 on a 2000-px screen with a 200-px header. The same
                    // value is applied to the frame, the line layer and the line so the timeline
                    // fills the sheet even with few stops.
                    int result = (int) (Utils.getHeightDevice(context) * 0.65 - ImageView_Stop_Title.getHeight() * 0.75);
                    LinearLayout_Item_Lista_Stops_Conciregge.setMinimumHeight(result);
                    ScrollView_Scrollview.addView(LinearLayout_Item_Lista_Stops_Conciregge);

                    // A RelativeLayout stacks two layers: first a continuous vertical line, then
                    // the column of stop rows drawn over it.
                    RelativeLayout ll = new RelativeLayout(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    ll.setMinimumHeight(result);
                    ll.setLayoutParams(params);
                    LinearLayout_Item_Lista_Stops_Conciregge.addView(ll);

                    LinearLayout Line_Stop = new LinearLayout(context);
                    RelativeLayout.LayoutParams line_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Line_Stop.setLayoutParams(line_layout);
                    Line_Stop.setMinimumHeight(result);
                    ll.addView(Line_Stop);

                    // value_left is 16% of the header width; getItemStep receives the same figure,
                    // so the line and every row share one column grid.
                    int size_bola_number = (int) (0.16d * ImageView_Stop_Title.getWidth());
                    int Ancho_line = (int) (0.07d * (double) size_bola_number);
                    // Centres the line on the rows' middle column: first column value_left plus
                    // half of the 0.62 * value_left middle column gives 1.31 * value_left. With
                    // width 1000: value_left 160, line width 11, margin 209 - 5 = 204, so the line
                    // spans 204 to 215.
                    int Margen_left_line = (int) (ImageView_Stop_Title.getWidth() * 0.16d * 1.31d) - (Ancho_line / 2);
                    //LINE STOP
                    LinearLayout Line_view = new LinearLayout(context);
                    LinearLayout.LayoutParams Line_layout_view = new LinearLayout.LayoutParams(Ancho_line, ViewGroup.LayoutParams.MATCH_PARENT);
                    Line_layout_view.setMargins(Margen_left_line, 0, 0,0);
                    Line_view.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
                    Line_view.setLayoutParams(Line_layout_view);
                    Line_view.setMinimumHeight(result);
                    Line_Stop.addView(Line_view);


                    LinearLayout Line_Stop_layout = new LinearLayout(context);
                    LinearLayout.LayoutParams line_layout_1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    Line_Stop_layout.setOrientation(LinearLayout.VERTICAL);
                    Line_Stop_layout.setLayoutParams(line_layout_1);
                    ll.addView(Line_Stop_layout);

                    // Replaced on every build so stops from an earlier itinerary do not accumulate
                    // in the shared list.
                    FragmentToursDetail.ArrayListClaseMaps = new ArrayList<>();

                    for (int i = 0; i < ArrayListItinerary.size(); i++) {
                        boolean BOOLEAN_ULTIMO_REGISTRO = false;
                        // Only the last row gets MATCH_PARENT height in getItemStep, letting it
                        // fill the remaining space.
                        if (i == ArrayListItinerary.size() - 1) {
                            BOOLEAN_ULTIMO_REGISTRO = true;
                        }
                        // Each row carries the tag pointOrder - 1, which the click handler uses as
                        // the marker index.
                        View item_stop = getItemStep(ArrayListItinerary.get(i), (int) (0.16d * ImageView_Stop_Title.getWidth()), context, ImageView_Stop_Title.getHeight(), BOOLEAN_ULTIMO_REGISTRO);
                        Line_Stop_layout.addView(item_stop);

                        item_stop.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                                try {
                                    // Before the map fragment has its map, a tap only shows a
                                    // toast.
                                    if (FragmentToursDetail.m == null || FragmentToursDetail.m.map == null) {
                                        Toast.makeText(context,"mapa no cargado",Toast.LENGTH_SHORT).show();
                                    } else {
                                        //Obtiene el ID interno que se encuentra en el item seleccionado
                                        int posicion_stop = Integer.parseInt(v.getTag().toString());
                                        // Looks up the marker by the row tag, so this requires
                                        // listaMarker index i to hold the stop whose point order
                                        // is i + 1. An index out of range throws and is ignored,
                                        // so the tap does nothing.
                                        Marker marker = FragmentToursDetail.m.listaMarker.get(posicion_stop);
                                        if (marker != null) {
                                            // Hides every info window first so only the tapped
                                            // stop's window stays open.
                                            for (int i = 0; i < FragmentToursDetail.m.listaMarker.size();i++) {
                                                FragmentToursDetail.m.listaMarker.get(i).hideInfoWindow();
                                            }
                                            marker.showInfoWindow();
                                            LatLng latLng = marker.getPosition();
                                            Point point = FragmentToursDetail.m.map.getProjection().toScreenLocation(latLng);

                                            // When the sheet is near fully expanded (top margin
                                            // below 26% of height, i.e. under 520 px on 2000), the
                                            // camera target is moved 0.1H (200 px) above the
                                            // marker on screen, so the marker settles that far
                                            // lower in the small visible map area.
                                            if( lp_Layout_Stop_Fondo.topMargin < (int) (Utils.getHeightDevice(context)*0.26d)){
                                                point.set(point.x, point.y - (int) (Utils.getHeightDevice(context)*0.1d));
                                            }
                                            else{
                                                point.set(point.x, point.y);
                                            }

                                            // Converts the adjusted screen point back to
                                            // coordinates and animates there, then records the
                                            // marker's real position as the current target.
                                            FragmentToursDetail.m.map.animateCamera(CameraUpdateFactory.newLatLng(FragmentToursDetail.m.map.getProjection().fromScreenLocation(point)));
                                            FragmentToursDetail.m.LatLng_ = latLng;
                                        }
                                    }
                                }
                                catch (Exception e){

                                }
                            }
                        });


                        Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getItemID(): " + ArrayListItinerary.get(i).getItemID(), "");
                        Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getCmsModule(): " + ArrayListItinerary.get(i).getCmsModule(), "");
                        Logger.debugSR1_Full("VIEW_TOURS", "ArrayListItinerary.get(i).getServiceID(): " + ArrayListItinerary.get(i).getServiceID(), "");

                        /*****ADD STOP FRAGMENT MAPA*******/
                        ClaseMaps clasemaps = new ClaseMaps(ArrayListItinerary.get(i).getItemID(), ArrayListItinerary.get(i).getLongitud(),
                                ArrayListItinerary.get(i).getLatitud(), ArrayListItinerary.get(i).getName(),
                                ArrayListItinerary.get(i).getDescription(), ArrayListItinerary.get(i).getServiceID(),
                                ArrayListItinerary.get(i).getCmsModule(), ArrayListItinerary.get(i).getPointOrder(), 0, 2, -1);
                        // Every itinerary entry also feeds the shared list used by the map
                        // fragment, built from its id, longitude, latitude, name, description,
                        // service, module and point order.
                        FragmentToursDetail.ArrayListClaseMaps.add(clasemaps);
                    }

                    // Orders the map entries ascending by getOrder(); Collections.sort is stable,
                    // so equal orders keep their itinerary order.
                    Collections.sort(FragmentToursDetail.ArrayListClaseMaps,
                            new Comparator<ClaseMaps>() {
                                public int compare(ClaseMaps o1, ClaseMaps o2) {
                                    if (o1.getOrder() < o2.getOrder()) return -1;
                                    if (o1.getOrder() > o2.getOrder()) return 1;
                                    return 0;
                                }
                            });

                    // ImageMap is never added to the hierarchy; this call asks for the ROUTE_STOP
                    // image at a tenth of the screen width (108 px on a 1080-px screen) and hands
                    // image_icon_listener to the request.
                    int imagen_tamanio_local = Utils.getWidthDevice(context)/10;
                    CacheImageView ImageMap = new CacheImageView(MenuManager.getMe());
                    int key = Funciones_Utilidades.GetIDForKey("ROUTE_STOP");
                    ImageMap.setImageBitmapReturn(context, String.valueOf(key), Utils.getTamanioImageDownload(1, context),imagen_tamanio_local, imagen_tamanio_local,0,  true, 5, 3,0,0,image_icon_listener);


                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) { ImageView_Stop_Title.getViewTreeObserver().removeGlobalOnLayoutListener(this);} else { ImageView_Stop_Title.getViewTreeObserver().removeOnGlobalLayoutListener(this);}
                }
            });


        } catch (Exception e) {

        }

    }


    /**
     * Returns a new ARGB bitmap with a ring drawn in the secondary color around a dot in the
     * primary color. Circles are centred and sized from width, so a height smaller than the width
     * clips them. Bitmap.createBitmap throws for a zero width or height.
     */
    public static Bitmap getBitmapStop(int width, int height,Context context) {
        Bitmap output = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(Funciones_Utilidades.ObtenerColorForKey(context,"APP_SECONDARY_COLOR"));

        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Funciones_Utilidades.ObtenerColorForKey(context,"PRIMARY_COLOR"));

        // Integer division sets the radii: width 48 gives an outer radius 24 and an inner 12, so
        // the inner dot covers half the diameter.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint3);
        canvas.drawCircle(width / 2, height / 2, width / 4, paint2);

        return output;
    }


    /**
     * Builds one stop row with three horizontal columns: a number badge, a timeline segment with a
     * pin, and a balloon holding either title and description or the first image and title.
     * value_left is the badge column width and the unit for most other sizes. An exception while
     * building the layout skeleton returns the row as built so far; failures in image or text
     * steps are ignored.
     */
    public static View getItemStep(Itinerary ItemStep, int value_left, Context context, int ALTURA_TITULO, boolean BOOLEAN_ULTIMO_REGISTRO) {


        LinearLayout Item_Stop = new LinearLayout(context);

        LinearLayout.LayoutParams Layout_Params_Item_Stop;
        try {
            // Rows except the last wrap their content; the last fills its parent.
            if(BOOLEAN_ULTIMO_REGISTRO){
                Layout_Params_Item_Stop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            else{
                Layout_Params_Item_Stop = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            return Item_Stop;
        }

        int Margen_left_ico;
        CacheImageView ImageView_Ico_Pin_Map;
        // The tag is pointOrder - 1 and is read back by the click handler in
        // Load_View_Tours_Detail as the marker index, so point orders are expected to start at 1.
        try {
            //AGREGO EL NUMERO DE REGISTRO PARA SER USADO PARA OBTENER LA UBICACIÓN EN EL MAPA
            Item_Stop.setTag(ItemStep.getPointOrder()-1);

            Item_Stop.setLayoutParams(Layout_Params_Item_Stop);

            Item_Stop.setOrientation(LinearLayout.HORIZONTAL);

            //TRES COLUMNAS
            //FISRT column
            RelativeLayout Layout_First_Column = new RelativeLayout(context);
            // First column is value_left wide; its two children are stacked in a RelativeLayout so
            // the number text lies over the icon.
            LinearLayout.LayoutParams Layout_Params_Layout_First_Column = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);

            Layout_First_Column.setLayoutParams(Layout_Params_Layout_First_Column);
            Item_Stop.addView(Layout_First_Column);

            LinearLayout Layout_First_Column_Incono_Stop = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Params_Layout_First_Column_Incono_Stop = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_First_Column_Incono_Stop.setLayoutParams(Layout_Params_Layout_First_Column_Incono_Stop);
            Layout_First_Column.addView(Layout_First_Column_Incono_Stop);
            //INYECTAR IMAGEN CIRCULAR
            //TRES COLUMNAS == ICONO
            CacheImageView ImageView_Icono_NOmber_Stop = new CacheImageView(context);
            // Badge is 60% of value_left square with a 20% left margin, so it is centred: for
            // value_left 160 that is 32 + 96 + 32.
            int tamano_actual_stop = (int) (0.60d * (double) value_left);
            LinearLayout.LayoutParams Layout_ImageView_Icono_NOmber_Stop_Params = new LinearLayout.LayoutParams(tamano_actual_stop, tamano_actual_stop);
            ImageView_Icono_NOmber_Stop.setLayoutParams(Layout_ImageView_Icono_NOmber_Stop_Params);
            //margen izquierdo del numero === = = ==


            Margen_left_ico = (int) (0.20d * (double) value_left);

            // The top margin is 10% of screen height (200 px on 2000), a fixed offset shared with
            // the pin so both line up vertically.
            Layout_ImageView_Icono_NOmber_Stop_Params.setMargins(Margen_left_ico, (int) (0.10d * (double) Utils.getHeightDevice(context)), 0, 0);
            ImageView_Icono_NOmber_Stop.setAdjustViewBounds(true);
            ImageView_Icono_NOmber_Stop.setScaleType(ImageView.ScaleType.FIT_XY);
            Layout_First_Column_Incono_Stop.addView(ImageView_Icono_NOmber_Stop);

            // A generated id is given to the badge image; nothing in this file refers to it.
            ImageView_Icono_NOmber_Stop.setId(Utils.getNumberId());

            ImageView_Icono_NOmber_Stop.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context,"ROUTE_STOP"), Utils.getTamanoMedianoImage(context),tamano_actual_stop,tamano_actual_stop,0, true, 3, 2,0,0,0);

            //TRES COLUMNAS == NUMERO
            LinearLayout Layout_Second_Column_Incono_Stop = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Params_Layout_Second_Column_Incono_Stop = new LinearLayout.LayoutParams(value_left, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Second_Column_Incono_Stop.setLayoutParams(Layout_Params_Layout_Second_Column_Incono_Stop);
            // Added after the icon layer, so the number draws on top, with the same size and
            // margins as the icon.
            Layout_First_Column.addView(Layout_Second_Column_Incono_Stop);

            TextView Text_Number_Stops = new TextView(context);
            LinearLayout.LayoutParams Layout_Text_Number_Stops = new LinearLayout.LayoutParams(tamano_actual_stop, tamano_actual_stop);

            Text_Number_Stops.setLayoutParams(Layout_Text_Number_Stops);
            //margen izquierdo del numero === = = ==

            int Margen_left_number = (int) (0.20d * (double) value_left);

            Layout_Text_Number_Stops.setMargins(Margen_left_number, (int) (0.10d * (double) Utils.getHeightDevice(context)), 0, 0);
            Layout_Second_Column_Incono_Stop.addView(Text_Number_Stops);

            // The label is the 1-based point order, one above the row's tag.
            Text_Number_Stops.setText(String.valueOf(ItemStep.getPointOrder()));

            Funciones_Utilidades.Pon_Atributos_texto(context, "NUMBER_POINTS_STOPS_LIST_CONCIERGE_DETAIL_FONT", Text_Number_Stops, 4, Gravity.CENTER,0,0,0,0);

            //TRES COLUMNAS
            //Timeline column //TRES COLUMNAS == LINEA

            RelativeLayout Layout_Center_Column = new RelativeLayout(context);
            // Middle column is 0.62 * value_left wide (99 px for 160) and holds a centred line
            // segment plus the pin.
            LinearLayout.LayoutParams Layout_Params_Layout_Center_Column = new LinearLayout.LayoutParams((int) (0.62 * (double) value_left), LinearLayout.LayoutParams.MATCH_PARENT);

            Layout_Center_Column.setLayoutParams(Layout_Params_Layout_Center_Column);
            Item_Stop.addView(Layout_Center_Column);
            //TRES COLUMNAS
            //LINEA AUXILIAR

            LinearLayout Layout_LINEA_AUXILIAR = new LinearLayout(context);
            // Segment width 0.07 * value_left (11 px) centred in the column matches the continuous
            // line drawn behind all rows, so the two overlap.
            RelativeLayout.LayoutParams Layout_Params_Layout_LINEA_AUXILIAR = new RelativeLayout.LayoutParams((int) (0.07d * (double) value_left), ViewGroup.LayoutParams.MATCH_PARENT);
            Layout_Params_Layout_LINEA_AUXILIAR.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            Layout_LINEA_AUXILIAR.setBackgroundColor(Funciones_Utilidades.ObtenerColorForKey(context,"LINEA_VERTICAL_STOPS_CONCIERGE_DETAIL_COLOR"));
            Layout_LINEA_AUXILIAR.setLayoutParams(Layout_Params_Layout_LINEA_AUXILIAR);
            Layout_Center_Column.addView(Layout_LINEA_AUXILIAR);

            //TRES COLUMNAS
            LinearLayout Contenedor_Tierce_Column_Navegar = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Params_Navegar_Column = new LinearLayout.LayoutParams((int) (0.62 * (double) value_left), LinearLayout.LayoutParams.MATCH_PARENT);
            Contenedor_Tierce_Column_Navegar.setLayoutParams(Layout_Params_Navegar_Column);
            Layout_Center_Column.addView(Contenedor_Tierce_Column_Navegar);



            //ICONO DENTRO DE LA COLUMNA
            ImageView_Ico_Pin_Map = new CacheImageView(context);
            // The pin is 0.30 * value_left square (48 px); a left margin of 0.16 * value_left
            // centres it in the 0.62 column. The top margin 0.10H + 0.15 * value_left (200 + 24)
            // puts its centre at 248, the same height as the badge centre (200 + 96/2).
            LinearLayout.LayoutParams Layout_Params_ImageView_Ico_Pin_Map = new LinearLayout.LayoutParams((int) (0.30d * value_left), (int) (0.30d * value_left));
            ImageView_Ico_Pin_Map.setLayoutParams(Layout_Params_ImageView_Ico_Pin_Map);
            //Agrego el icono con su padding
            Layout_Params_ImageView_Ico_Pin_Map.setMargins((int) (0.16d * value_left), (int) (0.10d * (double) Utils.getHeightDevice(context)) + (int) (0.15 * (double) value_left), 0, 0);

            ImageView_Ico_Pin_Map.setAdjustViewBounds(true);
            ImageView_Ico_Pin_Map.setScaleType(ImageView.ScaleType.FIT_XY);


            Contenedor_Tierce_Column_Navegar.addView(ImageView_Ico_Pin_Map);
        } catch (Exception e) {
            return Item_Stop;
        }
        try {
            // The drawn ring is set synchronously as the pin's first image, before the keyed image
            // request below.
            ImageView_Ico_Pin_Map.setImageBitmap(getBitmapStop((int) (0.30d * (double) value_left), (int) (0.30d * (double) value_left),context));
        } catch (Exception e) {

        }

        LinearLayout Layout_Ballon_Imagen;
        LinearLayout Layout_Texto_Columna_BALLON;
        int Espacio_Entre_Margenes_Ballon;
        try {
            // Also requests the keyed point image for the pin at the same 48-px size.
            ImageView_Ico_Pin_Map.setImageById(context, Funciones_Utilidades.ObtenerIdImagenForKey(context, "POINT_STOP_LIST_ITEM_CONCIERGE_DETAIL_IMAGE"), Utils.getTamanoOriginalImage(context), (int) (0.30d * (double) value_left), (int) (0.30d * (double) value_left), 0, true, 5, 3, 0, 0, 0);

            //TERCERA COLUMNA
            RelativeLayout Layout_Third_Column = new RelativeLayout(context);
            // Third column takes the remaining width and stacks two layers: the balloon
            // background, then the text content above it.
            Layout_Third_Column.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Item_Stop.addView(Layout_Third_Column);

            //FONDO DEL GLOBO
            LinearLayout Layout_Fondo_Ballon = new LinearLayout(context);
            Layout_Fondo_Ballon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            Layout_Third_Column.addView(Layout_Fondo_Ballon);

            LinearLayout Layout_Fondo_Ballon_Lista = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Fondo_Ballon_Lista_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Fondo_Ballon_Lista.setOrientation(LinearLayout.VERTICAL);
            Layout_Fondo_Ballon_Lista.setLayoutParams(Layout_Fondo_Ballon_Lista_Params);
            Layout_Fondo_Ballon.addView(Layout_Fondo_Ballon_Lista);

            //ESPACIO SUPERIOR DEL GLOBO
            int Espacio_Superior_Ballon = (int) (Utils.getHeightDevice(context) * 0.032 + (int) (value_left * 0.11)) - 40;
            LinearLayout LinearLayout_Espacio_Superior_Ballon = new LinearLayout(context);
            // Spacer before the balloon: 0.032H plus 0.11 * value_left, minus 40. For H 2000 and
            // value_left 160: (int)(64 + 17) - 40 = 41 px.
            LinearLayout_Espacio_Superior_Ballon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Espacio_Superior_Ballon));
            Layout_Fondo_Ballon_Lista.addView(LinearLayout_Espacio_Superior_Ballon);

            Layout_Ballon_Imagen = new LinearLayout(context);

            // Initial balloon size: screen width minus twice value_left (680 px on 1000) with the
            // badge's left margin. The layout listener at the end replaces these params once the
            // text is measured.
            LinearLayout.LayoutParams Layout_Ballon_Imagen_Params = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (value_left * 2), LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Ballon_Imagen_Params.setMargins(Margen_left_ico, 0, 0, 0);
            Layout_Ballon_Imagen.setLayoutParams(Layout_Ballon_Imagen_Params);
            Layout_Ballon_Imagen.setBackgroundResource(R.drawable.ballon_route);
            Layout_Fondo_Ballon_Lista.addView(Layout_Ballon_Imagen);

            //INYECTO COLUMNA FULL PARA PAGINA EN BLANCO CON EL CONTENIDO
            LinearLayout Layout_Contenido_Ballon = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Ballon_Contenido_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            Layout_Contenido_Ballon.setOrientation(LinearLayout.VERTICAL);
            Layout_Contenido_Ballon.setLayoutParams(Layout_Ballon_Contenido_Params);
            // Added after the balloon layer, so the text draws over the balloon image.
            Layout_Third_Column.addView(Layout_Contenido_Ballon);

            //espacio entre margenes
            Espacio_Entre_Margenes_Ballon = (int) (0.1d * value_left);

            LinearLayout Layout_Contenido_Ballon_Lista = new LinearLayout(context);
            LinearLayout.LayoutParams Layout_Contenido_Ballon_Lista_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Contenido_Ballon_Lista.setOrientation(LinearLayout.VERTICAL);
            Layout_Contenido_Ballon_Lista.setLayoutParams(Layout_Contenido_Ballon_Lista_Params);
            Layout_Contenido_Ballon.addView(Layout_Contenido_Ballon_Lista);

            //ESPACIO SUPERIOR DEL CONTENIDO
            int Espacio_Superior_Contenido = (int) (Espacio_Superior_Ballon + Utils.getHeightDevice(context) * 0.07);
            LinearLayout LinearLayout_Espacio_Superior_Contenido = new LinearLayout(context);
            // Text starts 0.07H below the balloon spacer, e.g. 41 + 140 = 181 px, to sit inside
            // the balloon.
            LinearLayout_Espacio_Superior_Contenido.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Espacio_Superior_Contenido));
            Layout_Contenido_Ballon_Lista.addView(LinearLayout_Espacio_Superior_Contenido);

            //INYECTO COLUMNA FULL PARA PAGINA
            Layout_Texto_Columna_BALLON = new LinearLayout(context);
            // Text column is the screen width minus 2.7 * value_left (568 px on 1000), with
            // margins 99 left, 36 right and 16 below.
            LinearLayout.LayoutParams Layout_Ballon_Contenido_Interno_Params = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(context) - 2.7d * value_left), LinearLayout.LayoutParams.WRAP_CONTENT);
            Layout_Ballon_Contenido_Interno_Params.setMargins((int) (0.62 * (double) value_left),
                    0,
                    (int) (0.23d * value_left),
                    Espacio_Entre_Margenes_Ballon);
            Layout_Texto_Columna_BALLON.setLayoutParams(Layout_Ballon_Contenido_Interno_Params);
            Layout_Texto_Columna_BALLON.setOrientation(LinearLayout.VERTICAL);
            Layout_Contenido_Ballon_Lista.addView(Layout_Texto_Columna_BALLON);
        } catch (Exception e) {
            return Item_Stop;
        }

        ArrayList<String> Imagenes = null;

        Modulo_Generico extras_modulo = null;
        try {
            // Looks up the stop's module entry by module and service; a failure leaves it null and
            // the item lookup below still runs.
            extras_modulo = Funciones_Utilidades.Obtener_Item_Modulo(ItemStep.getCmsModule(), ItemStep.getServiceID(), context, null, null);
        } catch (Exception mm) {
        }
        Clase_Item_Item info = null;
        try {
            // Loads the stop's own item record; a failure leaves it null.
            info = Funciones_Utilidades.getClase_Item_Item(context, ItemStep.getItemType(), ItemStep.getItemID(), ItemStep.getCmsModule(), ItemStep.getServiceID(), ItemStep.getServiceType());
        } catch (Exception ex) {
        }


        try {
            // Images come from the module entry when one was found, otherwise from the item
            // record; with neither, Imagenes stays null and only text is shown.
            if (extras_modulo != null) {

                Imagenes = extras_modulo.getimagesString();

            } else if (info != null) {

                Imagenes = info.getimagesString();

            }
        } catch (Exception e) {
            return Item_Stop;
        }


        //TITULO

        try {
            // A description accepted by Utils.checkStr selects the text layout: name as title,
            // then description. Otherwise the row shows the first image, if any, and the name
            // below it.
            if (Utils.checkStr(ItemStep.getDescription())) {
                //VALIDO SI TIENE TITULO PARA PONER O NO PONER EL TITULO
                try {
                    final TextView TITULO_VIEW = new TextView(context);
                    LinearLayout.LayoutParams Layout_TITULO_VIEW_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    //espacio entre margenes
                    Layout_TITULO_VIEW_Params.setMargins(Espacio_Entre_Margenes_Ballon,
                            Espacio_Entre_Margenes_Ballon,
                            Espacio_Entre_Margenes_Ballon,
                            Espacio_Entre_Margenes_Ballon);
                    TITULO_VIEW.setLayoutParams(Layout_TITULO_VIEW_Params);
                    Layout_Texto_Columna_BALLON.addView(TITULO_VIEW);
                    // The title shows getName(), not the description, with equal margins of 0.1 *
                    // value_left on every side.
                    TITULO_VIEW.setText(String.valueOf(ItemStep.getName()));

                    Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", TITULO_VIEW, 4, Gravity.LEFT, 0, 0, 0, 0);
                } catch (Exception e) {
                    return Item_Stop;
                }
                //DESCRIPCIÓN
                final TextView TITULO_DESCRIPTION_VIEW = new TextView(context);
                LinearLayout.LayoutParams Layout_TITULO_DESCRIPTION_VIEW_Params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                //espacio entre margenes
                Layout_TITULO_DESCRIPTION_VIEW_Params.setMargins(Espacio_Entre_Margenes_Ballon,
                        Espacio_Entre_Margenes_Ballon,
                        Espacio_Entre_Margenes_Ballon,
                        Espacio_Entre_Margenes_Ballon);
                TITULO_DESCRIPTION_VIEW.setLayoutParams(Layout_TITULO_DESCRIPTION_VIEW_Params);
                Layout_Texto_Columna_BALLON.addView(TITULO_DESCRIPTION_VIEW);
                // Long descriptions are cut at five lines with a trailing ellipsis, keeping row
                // heights bounded.
                TITULO_DESCRIPTION_VIEW.setMaxLines(5);
                TITULO_DESCRIPTION_VIEW.setEllipsize(TextUtils.TruncateAt.END);
                TITULO_DESCRIPTION_VIEW.setText(String.valueOf(ItemStep.getDescription()));

                Funciones_Utilidades.Pon_Atributos_texto(context, "DESCRIPTION_ITEM_LIST_CONCIERGE_DETAIL_FONT", TITULO_DESCRIPTION_VIEW, 4, Gravity.LEFT, 0, 0, 0, 0);


            }
            else{

                // Image width is the screen width minus 1.75 * value_left, height 40% of it: 720 x
                // 288 for width 1000 and value_left 160.
                int tercer_caso = (int) (Utils.getWidthDevice(context) - (1.75 * (double) value_left));
                //NO TIENE DESCRIPCIÓN ASI QUE PONGO LA IMAGEN
                int altura_imagenes = (int) (((double) tercer_caso * 0.4));

                // Only the first image is used, and only when the list is non-null and non-empty;
                // otherwise just the title follows.
                if(Imagenes != null){
                    if(Imagenes.size()>0){
                        //SI TIENE IMAGEN LISTO LA PRIMERA IMAGEN
                        CacheImageView Imagen = new CacheImageView(context);
                        final LinearLayout.LayoutParams Layout_Params_Aux_Imagen = new LinearLayout.LayoutParams(tercer_caso, altura_imagenes);
                        Layout_Params_Aux_Imagen.setMargins(0, Espacio_Entre_Margenes_Ballon, 0, Espacio_Entre_Margenes_Ballon);
                        Imagen.setLayoutParams(Layout_Params_Aux_Imagen);
                        Imagen.setAdjustViewBounds(true);
                        Layout_Texto_Columna_BALLON.addView(Imagen);


                        //Obtengo la primera imagen de la lista
                        Imagen.setImageById(context, Imagenes.get(0),Utils.getTamanoMedianoImage(context),tercer_caso,altura_imagenes,0, true, 3, 2,0,1,0);
                    }
                }

                //TITULO DEBAJO DE LA IMAGEN
                final TextView TITULO_VIEW = new TextView(context);
                // In this branch the title has no margins, unlike the description branch.
                TITULO_VIEW.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Layout_Texto_Columna_BALLON.addView(TITULO_VIEW);
                TITULO_VIEW.setText(String.valueOf(ItemStep.getName()));

                Funciones_Utilidades.Pon_Atributos_texto(context, "TITLE_ITEM_LIST_CONCIERGE_DETAIL_FONT", TITULO_VIEW, 4, Gravity.LEFT, 0, 0, 0, 0);
            }

        } catch (Exception rrr) {

        }


        try {
            // The balloon background is resized from the text column's measured height each time
            // the tree lays out; this listener is not removed, so it keeps the balloon in step
            // with the text.
            Layout_Texto_Columna_BALLON.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // New balloon height is text height plus four margins, e.g. 300 + 4 * 16 =
                    // 364, at width screen minus 2 * value_left, 32 px left and 0.06H (120 px)
                    // down.
                    LinearLayout.LayoutParams Layout_Texto_Columna_Params_1 = new LinearLayout.LayoutParams(Utils.getWidthDevice(context) - (value_left * 2), Layout_Texto_Columna_BALLON.getHeight() + (Espacio_Entre_Margenes_Ballon * 4));
                    Layout_Texto_Columna_Params_1.setMargins((int) (0.20d * value_left), (int) (0.06d * Utils.getHeightDevice(context)), 0, 0);
                    Layout_Ballon_Imagen.setLayoutParams(Layout_Texto_Columna_Params_1);
                }
            });
        } catch (Exception e) {

        }

        // The row is returned as built; its click behaviour is set by the caller.
        return Item_Stop;
    }


}
