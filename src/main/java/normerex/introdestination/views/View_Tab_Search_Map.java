/*
 * Builds the map tab of a search screen out of plain Android views and attaches a map fragment to
 * it. Cargar_Template_Tab_Search_Map sizes a tab LinearLayout supplied by the caller to the
 * current fragment area, wraps it in a centred holder and returns that holder.
 * Cargar_Info_Tab_Search_Map fills a tab LinearLayout with a RelativeLayout that stacks a white
 * map container under a back button in the bottom-right corner, then commits a MapFragment_Stay
 * into that container. Every size is read at call time from the static values in
 * View_Tab_View_AND_Button, so the result depends on which bars were shown before the call.
 */
package normerex.introdestination.views;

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
import androidx.fragment.app.FragmentTransaction;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.config.Config_Static_IMAGES;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.view_resources.MapFragment_Stay;

import smart.resortuno.elment_interface.MapFragment;
import smart.resortuno.lib.Utils;
import smart.resortuno.views.Utils_componets_View;

public class View_Tab_Search_Map {
    /**
     * Returns the holder, not view_contend_Tab itself. The tab layout becomes the holder's only
     * child, so it must not already have a parent, because addView throws IllegalStateException
     * for a child that has one.
     */
    public static View Cargar_Template_Tab_Search_Map(Context context, LinearLayout view_contend_Tab) {
        View view = null;
        LinearLayout view_content_fragment = new LinearLayout(context);
        view_content_fragment.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params_content = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());

        view_content_fragment.setLayoutParams(params_content);

        // An empty click listener still makes the holder clickable, so taps on its empty area are
        // consumed instead of reaching views underneath it.
        view_content_fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // The holder and the tab get the same width and height, so the tab fills the holder
        // exactly and the centre gravity causes no visible offset.
        LinearLayout.LayoutParams parmas_view = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        view_contend_Tab.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view_contend_Tab.setOrientation(LinearLayout.VERTICAL);
        view_contend_Tab.setLayoutParams(parmas_view);
        view_contend_Tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        view_contend_Tab.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);


        view_content_fragment.addView(view_contend_Tab);

        view = (View) view_content_fragment;
        return view;
    }

    public static void Cargar_Info_Tab_Search_Map(Context context, LinearLayout view_contend_Tab, String JSONSTR) {

        int alto_fragment = View_Tab_View_AND_Button.getAltoFragment();
        int ancho_fragment = View_Tab_View_AND_Button.getAnchoFragment();

        // The button is square, with both sides at 15% of the screen height: on a 2000 px tall
        // screen that is 300 x 300 px. The icon is 10% of the height, 200 x 200 px, and
        // getAltoPantalla truncates each product to int. The 0.0 factor gives zero margins on
        // every side.
        int alto_button = View_Tab_View_AND_Button.getAltoPantalla(0.15f);
        int ancho_button = View_Tab_View_AND_Button.getAltoPantalla(0.15f);

        int margin_top_bottom_left_right = View_Tab_View_AND_Button.getAltoPantalla(0.0f);

        int alto_imagen_view_icon_map = View_Tab_View_AND_Button.getAltoPantalla(0.1f);
        int ancho_imagen_view_icon_map = View_Tab_View_AND_Button.getAltoPantalla(0.1f);

        final ImageView imagen_view_icon_map;
        // The RelativeLayout overlays its children and draws later ones above earlier ones, so the
        // button is added after the map container to stay visible over the map.
        final RelativeLayout view_fragment_content_main = (RelativeLayout) Utils_componets_View.getView_Margen(1, context, ancho_fragment, alto_fragment, margin_top_bottom_left_right, margin_top_bottom_left_right, margin_top_bottom_left_right, margin_top_bottom_left_right);
        view_contend_Tab.addView(view_fragment_content_main);
        LinearLayout view_contend_image = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_fragment, alto_fragment, margin_top_bottom_left_right, margin_top_bottom_left_right, margin_top_bottom_left_right, margin_top_bottom_left_right);
        view_fragment_content_main.addView(view_contend_image);
        final LinearLayout variable_Button_Map_Icon_Mark = (LinearLayout) Utils_componets_View.getView(11, context, ancho_button, alto_button, 12);
        LinearLayout view_content_fragment_Stay = new LinearLayout(context);
        view_content_fragment_Stay.setBackgroundColor(Color.WHITE);

        RelativeLayout.LayoutParams params_content = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        view_content_fragment_Stay.setOrientation(LinearLayout.VERTICAL);
        // The id from Utils.getNumberId is needed because the fragment transaction below finds
        // this container only by id.
        view_content_fragment_Stay.setId(Utils.getNumberId());
        view_content_fragment_Stay.setLayoutParams(params_content);

        view_fragment_content_main.addView(view_content_fragment_Stay);


        RelativeLayout.LayoutParams params_button = new RelativeLayout.LayoutParams(ancho_button,
                alto_button);
        // These rules pin the button to the bottom-right corner over the map. They take effect
        // only because params_button is a RelativeLayout.LayoutParams, which matches the button's
        // parent.
        params_button.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        variable_Button_Map_Icon_Mark.setLayoutParams(params_button);
        variable_Button_Map_Icon_Mark.setGravity(Gravity.CENTER);

        view_fragment_content_main.addView(variable_Button_Map_Icon_Mark);
        imagen_view_icon_map = new ImageView(context);
        LinearLayout.LayoutParams parmas_image = new LinearLayout.LayoutParams(ancho_imagen_view_icon_map, alto_imagen_view_icon_map);
        imagen_view_icon_map.setLayoutParams(parmas_image);
        imagen_view_icon_map.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);
        variable_Button_Map_Icon_Mark.addView(imagen_view_icon_map);

        variable_Button_Map_Icon_Mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**Retrocedemos*/
                Almacen_Navegacion_Stay.Back_Navegation_View();

            }
        });
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // and the click listener above still fires after the icon swap.
        variable_Button_Map_Icon_Mark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Show the focused icon while the button is pressed
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST_FOCUS);
                }else if (motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                    imagen_view_icon_map.setImageResource(Config_Static_IMAGES.ICON_MAP_SEARCH_LIST);
                }
                return false;
            }
        });



        /**COVENTANOS EL MAPA Y LO INFLAMOS*/

        try {

            MapFragment_Stay mapFragment = new MapFragment_Stay();
            mapFragment.json = JSONSTR;
            // decodeResource returns null when the resource cannot be decoded, and that null is
            // passed on unchanged as tempBMP.
            Bitmap BMP = BitmapFactory.decodeResource(context.getResources(), Config_Static_IMAGES.VIEW_TAB_SEARCH_MAP_ICON_POINTS_MAPA_IMAGE);

            // tipo is a static field, so this assignment applies to every MapFragment_Stay, not
            // only to this instance.
            MapFragment_Stay.tipo = MapFragment.TIPO_NORMAL;
            mapFragment.tempBMP = BMP;

            // The context must be a FragmentActivity. A failed cast, or a commit after state is
            // saved, lands in the catch below, which logs it and leaves the white container without a map.
            FragmentTransaction ft = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
            ft.replace(view_content_fragment_Stay.getId(), mapFragment);
            // commit only schedules the transaction. The fragment is attached on a later pass of
            // the main thread, and by then the container with this id must be in the activity's
            // view hierarchy.
            ft.commit();
        } catch (Exception e) {
            Log.e("View_Tab_Search_Map", "Could not load the map fragment", e);
        }


    }

}
