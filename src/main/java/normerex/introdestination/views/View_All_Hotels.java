/*
 * Builds the hotel selection screen in two calls: a frame-building call and a content-filling
 * call. Cargar_Template_Inicial_All_Hotels sizes a caller-supplied vertical LinearLayout to the
 * fragment dimensions reported by View_Tab_View_AND_Button, wraps it in a centered outer layout
 * and returns that outer view. Cargar_Info_Inicial_All_Hotels then appends content to a given
 * parent: an optional header with two preloaded texts, followed by an animated vertical
 * RecyclerView. Each EstablishmentElastic becomes one DataListSelector row, and taps are handed to
 * the supplied Listener_Complex through AdapterRecycler.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import es.obnotix.parkparquesreunidos.config.Config_Static_COLOR;
import es.obnotix.parkparquesreunidos.function.Funciones_Stay;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selector.branded.AdapterRecycler;
import smart.resortuno.selector.branded.DataListSelector;
import smart.resortuno.selector.branded.Listener_Complex;
import smart.resortuno.views.Utils_componets_View;

public class View_All_Hotels {
    /**
     * Gives the outer wrapper and the supplied layout the same fragment width and height, so the
     * inner column fills the centered frame exactly.
     */
    public static View Cargar_Template_Inicial_All_Hotels(Context context, LinearLayout linearLayout) {
        LinearLayout linearLayout_principal = new LinearLayout(context);
        linearLayout_principal.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        linearLayout_principal.setLayoutParams(layoutParams);
        // Registering a listener, even an empty one, makes the view clickable, so taps on the
        // frame are consumed here and do not reach views underneath.
        linearLayout_principal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        LinearLayout.LayoutParams linearLayout_params = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        linearLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(linearLayout_params);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        linearLayout.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        // The supplied layout must not already have a parent, because addView throws
        // IllegalStateException for a child that is still attached elsewhere.
        linearLayout_principal.addView(linearLayout);

        return linearLayout_principal;
    }


    /**
     * Appends views to linearLayoutPadre in a fixed order: the header first (when shown), then the
     * list, so the header stays above the rows.
     */
    public static void Cargar_Info_Inicial_All_Hotels(final Context context, LinearLayout linearLayoutPadre, ArrayList<EstablishmentElastic> establishmentElasticArrayList, Listener_Complex listener_complex){

        // The header is built only when getSelectorNormeRex() returns false; otherwise the parent
        // receives just the list.
        if(!Clase_Configuracion.getSelectorNormeRex()){
            int pantalla_ancho = Utils.getWidthDevice(context);
            // Sizes scale with device width; for a 1080 px wide screen, margen_dp = 10 (10.8
            // truncated), so the half margin is 5, and alto_dp = 432.
            int margen_dp = (int) (pantalla_ancho * 0.010);
            int alto_dp = (int) (Utils.getWidthDevice(context) * 0.40);

            /*Sección Header principal*/
            LinearLayout linearLayoutMasterSearch = (LinearLayout) Utils_componets_View.getView(0,context,-1,-2, Gravity.CENTER_VERTICAL);
            linearLayoutMasterSearch.setMinimumHeight(alto_dp);

            TextView textTitle = new TextView(context);
            LinearLayout.LayoutParams vistaTitle_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            textTitle.setLayoutParams(vistaTitle_params);

            linearLayoutMasterSearch.addView(textTitle);

            TextView textSubTitle = new TextView(context);
            LinearLayout.LayoutParams vistaSubTitle_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textSubTitle.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            textSubTitle.setLayoutParams(vistaSubTitle_params);

            linearLayoutMasterSearch.addView(textSubTitle);



            // Both texts are read by key from Funciones_Stay.nodoPrecarga and styled with their
            // own font key; only the title gets a bottom margin.
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WELCOME_COMPLEX_LIST", Funciones_Stay.nodoPrecarga), context, "WELCOME_COMPLEX_LIST_FONT", textTitle, 4, 16, margen_dp / 2, 0, margen_dp / 2, margen_dp / 2);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_DESTINATION", Funciones_Stay.nodoPrecarga), context, "SELECT_COMPLEX_COMPLEX_LIST_FONT", textSubTitle, 4, 16, margen_dp / 2, 0, margen_dp / 2, 0);

            linearLayoutPadre.addView(linearLayoutMasterSearch);

            /*Fin Sección Header Principal*/
        }

        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        List<DataListSelector> dataListSelectors = new ArrayList<>();

        // Each row is built inside its own try, so an element that throws is logged and skipped
        // while the remaining rows are still added.
        for (int i = 0; i < establishmentElasticArrayList.size(); i++) {
            try {
                EstablishmentElastic establishmentElastic = establishmentElasticArrayList.get(i);
                String nombreRegion = "";
                // Name and city each default to an empty string if their getter throws, so one bad
                // field does not drop the row.
                try {
                    nombreRegion = establishmentElastic.getName();
                } catch (Exception e) {

                }
                String nombreComplejo = "";
                try {
                    nombreComplejo = establishmentElastic.getCity();
                } catch (Exception e) {

                }

                String url_foto = "";
                try {
                    // Uses the first image; if getImages throws, returns null or is empty, the
                    // DEFAULT_IMAGE lookup is tried instead, and an empty string is used if that
                    // lookup fails too.
                    url_foto = String.valueOf(establishmentElastic.getImages().get(0));
                } catch (Exception e) {
                    try {
                        url_foto = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                    } catch (Exception e1) {
                        url_foto = "";
                    }
                }

                // Row texts are the establishment's name and city, with the literal "id", the
                // chosen image value and the full object passed along for the listener.
                dataListSelectors.add(new DataListSelector(nombreRegion, "id", nombreComplejo, url_foto, establishmentElastic));


            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AdapterRecycler adapterRecycler = new AdapterRecycler(context, dataListSelectors, Funciones_Stay.nodoPrecarga, listener_complex);
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));
        // Wrapping the adapter fades rows in with an overshoot interpolator, on top of the
        // slide-up item animator and the push_up_in animation on the list itself.
        AlphaInAnimationAdapter alphaAnimationAdapter = new AlphaInAnimationAdapter(adapterRecycler);

        alphaAnimationAdapter.setInterpolator(new OvershootInterpolator());
        recyclerView.setAdapter(alphaAnimationAdapter);

        linearLayoutPadre.addView(recyclerView);

    }


}
