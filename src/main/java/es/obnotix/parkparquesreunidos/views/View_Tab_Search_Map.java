/*
 * Builds the map view of the search results. Cargar_Template_Tab_Search_Map resets the caller's
 * container to a fragment-sized column inside a centred host. Cargar_Info_Tab_Search_Map fills
 * that container with a RelativeLayout holding an empty column, a white map area and a square
 * button pinned bottom-right. The map area receives a MapFragment_Park, given the establishment
 * list JSON and a marker bitmap, through a support fragment transaction. The button returns to the
 * previous navigation view via Almacen_Navegacion_Park.Back_Navegation_View.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import es.obnotix.parkparquesreunidos.navegacion.Almacen_Navegacion_Park;
import es.obnotix.parkparquesreunidos.view_resoruces.MapFragment_Park;

import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Map {

    /**
     * Same layout as the other search tabs: the container becomes a vertical, top-centred,
     * fragment-sized column with the default background, and it is returned wrapped in a clickable
     * host.
     */
    public static View Cargar_Template_Tab_Search_Map(Context context, LinearLayout view_content_fragment_info) {

        LinearLayout bar_search = new LinearLayout(context);
        bar_search.setGravity(Gravity.CENTER);
        bar_search.setLayoutParams(new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment()));
        bar_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        int ancho = View_Tab_View_AND_Button.getAnchoFragment();
        int alto = View_Tab_View_AND_Button.getAltoFragment();

        LinearLayout.LayoutParams mainLayoutParams = new LinearLayout.LayoutParams(ancho, alto);
        view_content_fragment_info.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view_content_fragment_info.setOrientation(LinearLayout.VERTICAL);
        view_content_fragment_info.setLayoutParams(mainLayoutParams);
        view_content_fragment_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        view_content_fragment_info.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);

        bar_search.addView(view_content_fragment_info);
        return bar_search;

    }


    /**
     * The button is square, with both sides taken from 15% of the screen height, and its icon uses
     * 10%: about 288 and 192 on a 1920-high screen. The list string is handed to the map fragment
     * unparsed.
     */
    public static void Cargar_Info_Tab_Search_Map(Context context, LinearLayout view_content_fragment_info, String  establishment_list) {

        int alto = View_Tab_View_AND_Button.getAltoFragment();
        int ancho = View_Tab_View_AND_Button.getAnchoFragment();
        int altoBtn = View_Tab_View_AND_Button.getAltoPantalla(0.15F);
        int anchoBtn = View_Tab_View_AND_Button.getAltoPantalla(0.15F);
        int altoBtnIcon = View_Tab_View_AND_Button.getAltoPantalla(0.1F);
        int anchoBtnIcon = View_Tab_View_AND_Button.getAltoPantalla(0.1F);


        RelativeLayout view_Container_Model = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho, alto, 0, 0, 0, 0);
        view_content_fragment_info.addView(view_Container_Model);


        // Added first, so the map and the button added later draw on top of it.
        LinearLayout view_Container_Child_Model = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho, alto, 0, 0, 0, 0);
        view_Container_Model.addView(view_Container_Child_Model);


        final LinearLayout view_Button_Child_Model = (LinearLayout) Utils_componets_View.getView(11, context, anchoBtn, altoBtn, 12);


        LinearLayout view_Map_Ppal = new LinearLayout(context);
        view_Map_Ppal.setBackgroundColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        view_Map_Ppal.setOrientation(LinearLayout.VERTICAL);

        // A generated id is needed because ft.replace finds its container by id. The view is added
        // to the hierarchy before the transaction is committed.
        view_Map_Ppal.setId(Utils.getNumberId());

        view_Map_Ppal.setLayoutParams(params);

        view_Container_Model.addView(view_Map_Ppal);



        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(anchoBtn, altoBtn);
        // These rules pin the button to the bottom-right corner. It is added after the map, so it
        // draws over it.
        params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_Button_Child_Model.setLayoutParams(params2);
        view_Button_Child_Model.setGravity(Gravity.CENTER);

        view_Container_Model.addView(view_Button_Child_Model);



        final ImageView imagen_view_icon_map =  new ImageView(context);
        imagen_view_icon_map.setLayoutParams(new LinearLayout.LayoutParams(anchoBtnIcon, altoBtnIcon));
        imagen_view_icon_map.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);

        view_Button_Child_Model.addView(imagen_view_icon_map);


        view_Button_Child_Model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Almacen_Navegacion_Park.Back_Navegation_View();
            }
        });

        // Swaps the icon to its focus image on press and back on release or cancel. Returning
        // false keeps the click listener working.
        view_Button_Child_Model.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST_FOCUS);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);

                }
               return  false;
            }
        });

        try {

            MapFragment_Park _initialFragment = new MapFragment_Park();
            // json and tempBMP are set on this instance before the transaction runs. tipo is
            // static, so setting it affects every MapFragment_Park.
            _initialFragment.json = establishment_list;

            Bitmap tempBMP = BitmapFactory.decodeResource(context.getResources(), Config_Static_IMAGES.VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE);
            MapFragment_Park.tipo = MapFragment.TIPO_NORMAL;
            _initialFragment.tempBMP = tempBMP;

            // context must be a FragmentActivity. Otherwise the cast throws, the catch logs it
            // and the map area stays white.
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(view_Map_Ppal.getId(), _initialFragment);
            // commit schedules the transaction, so the fragment attaches later on the main thread,
            // not before this method returns.
            ft.commit();

        } catch (Exception ex) {
            // Failures are only logged, and the map area then stays an empty white view with the
            // back button still usable.
            Log.e("View_Tab_Search_Map", "Map fragment could not be loaded", ex);
        }
    }
}
