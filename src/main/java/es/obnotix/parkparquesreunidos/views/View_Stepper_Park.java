/*
 * Builds a three-page step-by-step carousel. It loads the titles and texts from the preload node,
 * wraps each page in a Clase_Stepper_Item, and shows them in a ViewPager. Over the pager it layers
 * a slider button, a hand animation and a circle page indicator pinned to the bottom. It also logs
 * the screen to analytics. In landscape the device width and height swap roles when the rows are
 * sized.
 */
package es.obnotix.parkparquesreunidos.views;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;

import smart.resortuno.analytics.AnalyticsUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsAnimations;
import smart.resortuno.login.RecursosGraficosLogin;
import smart.resortuno.modulos.Clase_Stepper_Item;
import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.pageindicator.CirclePageIndicator;

public class View_Stepper_Park {

    /**
     * alto_layout sets the height of the whole container; the pager and button rows are sized from
     * the device instead. The Establishment argument is not read here.
     */
    public static View Cargar_Template_SR1(Context context, int alto_layout, JsonNode nodoPrecarga, Establishment establecimiento_selecionado, boolean landscape){

        // Each title and body text is looked up by key through the stepper lookup in the preload
        // node. Page n pairs TITLEn with TEXTn.
        String TEXT_1 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE1",nodoPrecarga);
        String TEXT_2 = Funciones_Utilidades.Obtener_String_Key_Stepper(context,"STEP_BY_STEP_SYNC_TITLE2",nodoPrecarga);
        String TEXT_3 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TITLE3",nodoPrecarga);

        String TEXT_1_2 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT1",nodoPrecarga);
        String TEXT_2_2 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT2",nodoPrecarga);
        String TEXT_3_3 = Funciones_Utilidades.Obtener_String_Key_Stepper(context, "STEP_BY_STEP_SYNC_TEXT3",nodoPrecarga);;

        AnalyticsUtils.setScreenAnalytics("Step by Step Sync", context, true);



        final ViewPager pager;


        final ArrayList<Clase_Stepper_Item> listAux = new ArrayList<>();

        // The item order sets the page order. Only the third item is built with its boolean flag
        // set to true.
        listAux.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE1", TEXT_1,TEXT_1_2,false,nodoPrecarga));
        listAux.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE2", TEXT_2,TEXT_2_2,false,nodoPrecarga));
        listAux.add(new Clase_Stepper_Item("STEP_BY_STEP_INTRO_IMAGE3", TEXT_3,TEXT_3_3,true,nodoPrecarga));

                // With three items the last page index is 2.
                final int max_pages_position = listAux.size() - 1;
                int alto_fila_viewpager,alto_fila_boton,ancho_layout = 0;

                alto_fila_boton = (int) (Utils.getHeightDevice(context)*0.04);
                alto_fila_viewpager = (int) (Utils.getHeightDevice(context)*0.90f);
                ancho_layout = Utils.getWidthDevice(context);

                Logger.debugSR1_Basic("LOBBY", "isLandscape " + landscape);

                // Example for a device reporting 1080x1920. Portrait gives width 1080, pager 1728
                // and button row 76. Landscape gives width 1920, pager 972 and button row 43,
                // because 1080×0.9 = 972 and 1080×0.04 = 43.2, truncated to 43.
                if (landscape) {
                    ancho_layout = Utils.getHeightDevice(context) * 1;
                    alto_fila_viewpager = (int)  (Utils.getWidthDevice(context) *0.90f);
                    alto_fila_boton = (int) (Utils.getWidthDevice(context) * 0.04);

                }

                final RelativeLayout linear_principal = new RelativeLayout(context);
                linear_principal.setLayoutParams(new LinearLayout.LayoutParams(ancho_layout, alto_layout));

                LinearLayout.LayoutParams params_view_pager = new LinearLayout.LayoutParams(ancho_layout, alto_fila_viewpager);
                pager = new ViewPager(context);
                pager.setLayoutParams(params_view_pager);
                // The pager goes in first, so the slider button, the hand and the indicator added
                // later are drawn above it in the RelativeLayout.
                linear_principal.addView(pager);

                final CirclePageIndicator circle;

                linear_principal.addView(RecursosGraficosLogin.pintaSliderBoton(context, landscape));

                linear_principal.addView(UtilsAnimations.pinta_mano(context, ancho_layout, Utils.getHeightDevice(context)));




                // The adapter gets the same item list and a start value of 0, which is also passed
                // to rellenaSliderBoton below.
                pager.setAdapter(new RecursosGraficosLogin.ShowCarruselLoginHorizontal(context, listAux, 0,landscape));


                circle = new CirclePageIndicator(context);



                // The indicator spans the width, sits at the parent's bottom and is lifted by one
                // button-row height, so it clears the slider button area.
                RelativeLayout.LayoutParams params_circle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                params_circle.addRule(RelativeLayout.CENTER_HORIZONTAL);
                params_circle.setMargins(0,0,0,alto_fila_boton);
                params_circle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                circle.setLayoutParams(params_circle);

                // The indicator is bound to the pager before its colors and page listener are set.
                circle.setViewPager(pager);
                // The current-page color goes to the fill and the other-pages color to the stroke.
                // Each color is looked up by key in the preload node, with Color.LTGRAY or
                // Color.GRAY also passed in.
                int c_finjjj = Funciones_Utilidades.Obtener_Image_Color_Stepper(nodoPrecarga, context,"STEP_BY_STEP_CURRENT_PAGE_POINT_COLOR",Color.LTGRAY);
                int c_fillll = Funciones_Utilidades.Obtener_Image_Color_Stepper(nodoPrecarga, context, "STEP_BY_STEP_OTHER_PAGES_POINT_COLOR", Color.GRAY);
                circle.setFillColor(c_finjjj);
                circle.setStrokeColor(c_fillll);


                // The listener is registered on the indicator, not on the pager.
                circle.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int arg0) {}
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        Log.i("stepper", "selected " + position);
                        // On the last page and on every other page alike, the indicator stays
                        // visible.
                        if (position == max_pages_position) {
                            circle.setVisibility(View.VISIBLE);
                        }
                        else {
                            circle.setVisibility(View.VISIBLE);
                        }

                    }
                });
                linear_principal.addView(circle);


                // The slider button is filled after it has been added to the layout, using the
                // same list and start value of 0 as the adapter.
                RecursosGraficosLogin.rellenaSliderBoton(context, landscape, listAux, 0);

        return linear_principal;

    }
}
