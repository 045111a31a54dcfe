/*
 * Builds a full-screen container for a scrolling panel and returns its outermost layout. The
 * click-absorbing root holds a layout with the outer panel margins, which holds a list layout with
 * inner margins, which holds a ScrollView with no scrollbar. Inside that ScrollView sits a single
 * vertical LinearLayout. As a side effect it also paints the full-screen list background through
 * Clase_Gestion_Menu_Lateral.
 */
package smart.resortuno.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import smart.resortuno.lib.Utils;
import smart.resortuno.menu_lateral.Clase_Gestion_Menu_Lateral;

public class View_Parques_Generic {



    public static View LoadBackgroundGenericPanel_Scroll(ViewGroup rootView, LinearLayout container_panel) {
        Context me = rootView.getContext();


        // Creamos un contenedor LinearLayout global que consistira en una pantalla completa para pintar los mensajes de Load
        LinearLayout paintLoading = new LinearLayout(me);
        paintLoading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Consume clicks so they do not reach views underneath
        paintLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        int wm_panel = Utils.getMargenWidthParksPanelInside(me);
        int hm_panel = Utils.getMargenHeightParksPanelInside(me);
        int hm_panel2x = Utils.getMargenHeightDoubleBottomParksPanelInside(me);

        LinearLayout l2 = new LinearLayout(me);
        LinearLayout.LayoutParams l_p_parks = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Outer margins come from the parks-panel margin sizes, with the same width value on left
        // and right and the same height value on top and bottom.
        l_p_parks.setMargins(Utils.getTamanioMargenWidthParksPanel(me), Utils.getTamanioMargenHeightParksPanel(me), Utils.getTamanioMargenWidthParksPanel(me), Utils.getTamanioMargenHeightParksPanel(me));
        l2.setLayoutParams(l_p_parks);
        l2.setOrientation(LinearLayout.VERTICAL);

        LinearLayout list_parks_linear = new LinearLayout(me);
        LinearLayout.LayoutParams list_parks_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Inner margins use the inside panel values, and the bottom takes the double-height
        // variant, leaving more room at the bottom than at the top.
        list_parks_params.setMargins(wm_panel, hm_panel, wm_panel, hm_panel2x);
        l_p_parks.setMargins(Utils.getTamanioMargenWidthParksPanel(me), Utils.getTamanioMargenHeightParksPanel(me), Utils.getTamanioMargenWidthParksPanel(me), Utils.getTamanioMargenHeightParksPanel(me));
        list_parks_linear.setLayoutParams(list_parks_params);
        list_parks_linear.setOrientation(LinearLayout.VERTICAL);

        Utils.getWidthPanelMap(me);
        Utils.getHeightPanelMap(me);

        // A ScrollView accepts only one direct child, so l_p, added at 370, is the single holder
        // that any scrolling content must go into.
        ScrollView panel_scroll = new ScrollView(me);
        FrameLayout.LayoutParams parkParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        panel_scroll.setVerticalScrollBarEnabled(false);
        panel_scroll.setLayoutParams(parkParams);
        list_parks_linear.addView(panel_scroll);

        l2.addView(list_parks_linear);
        paintLoading.addView(l2);

        LinearLayout l_p = new LinearLayout(me);

        LinearLayout.LayoutParams l_p_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        l_p.setOrientation(LinearLayout.VERTICAL);
        l_p.setLayoutParams(l_p_params);

        // The background is chosen by this key string and painted across the whole screen,
        // separately from the views built here.
        Clase_Gestion_Menu_Lateral.pintaBackgroundFondoTodaLaPantalla("MAIN_BACKGROUND_LIST_MAP_IMAGE");

        panel_scroll.addView(l_p);

        return paintLoading;
    }

}
