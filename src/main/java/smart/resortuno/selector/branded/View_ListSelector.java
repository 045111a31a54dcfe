/*
 * Builds the complex selection screen as one vertical view. It is a full-screen white layout with
 * a background image from the preload node, a header of two styled texts, and a RecyclerView of
 * establishments below the header. Each EstablishmentElastic is converted into a DataListSelector
 * entry, and the entries go to AdapterRecycler along with the node and the listener. The adapter
 * is then wrapped for a fade-in animation. Taps on rows reach listener_Complex through the
 * adapter.
 */
package smart.resortuno.selector.branded;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import smart.resortuno.R;
import smart.resortuno.elastic.EstablishmentElastic;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_ListSelector {

    public static View getListComplexHotel (Context context,  ArrayList<EstablishmentElastic> datos, JsonNode nodo , Listener_Complex listener_Complex ){

        RecyclerView recyclerView = null;
        RecyclerView.LayoutManager LayoutManager;
        // One percent of the device width, used for the header text margins. For 1080 this gives
        // 10, and margen/2 gives 5 by integer division before Math.round.
        int margen = (int) (Utils.getWidthDevice(context)*0.01);

        LinearLayout Layout_Principal_Selector = (LinearLayout) Utils_componets_View.getView(0, context, Utils.getWidthDevice(context), Utils.getHeightDevice(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL );
        Layout_Principal_Selector.setBackgroundColor(Color.WHITE);
        // Loads the background image into the root layout from the given node, sized to the full
        // screen.
        Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodo,context,Layout_Principal_Selector,2,
                "BACKGROUND_COMPLEX_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()),Utils.getWidthDevice(context), Utils.getHeightDevice(context), 0, 0, 3, false
        );


        recyclerView = new RecyclerView(context);
        LayoutManager =new LinearLayoutManager(context);
        ((LinearLayoutManager)LayoutManager).setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(LayoutManager);



        List<DataListSelector> dataListComplex = new ArrayList<>();
        // Builds one entry per establishment, in order. An entry is skipped, with its stack trace
        // printed, only when building it throws outside the per-field guards.
        for (int i= 0; i<datos.size(); i++){
            try {
                EstablishmentElastic establishmentElastic = datos.get(i);
                String nameComplex = "";
                String cityComplex = "";
                String imageHotel = "";

                // Each field is read under its own guard, so a failing getter leaves only that
                // field as an empty string while the others are still filled.
                try { nameComplex = establishmentElastic.getName(); } catch (Exception ignored) { }
                try { cityComplex = establishmentElastic.getCity(); } catch (Exception ignored) { }
                // Takes the establishment's first image. If that throws, for example on a null or
                // empty list, the DEFAULT_IMAGE key is looked up instead: through the global node
                // when it is set, otherwise through the passed node. If that lookup also throws,
                // imageHotel stays empty.
                try { imageHotel = String.valueOf(establishmentElastic.getImages().get(0)); } catch (Exception ignored) {
                    try {
                        if (Funciones_Utilidades.node != null) {
                            imageHotel = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        } else {
                            imageHotel = Funciones_Utilidades.ObtenerIdImagenForKeyAndNode(context, "DEFAULT_IMAGE", nodo);
                        }
                    } catch (Exception ignores){

                    }

                }

                dataListComplex.add(new DataListSelector( nameComplex,"id",  cityComplex, imageHotel , establishmentElastic));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The adapter gets the same node for its text styling and the listener for row taps.
        AdapterRecycler adapter = new AdapterRecycler(context,dataListComplex, nodo, listener_Complex);
        recyclerView.setAdapter(adapter);

        // The item animator slides items in, while the view animation plays push_up_in on the
        // whole list.
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_up_in));

        // Wraps the adapter to fade items in with an overshoot curve. Setting it replaces the
        // plain adapter set above, so the list uses the wrapper, which takes its items from the
        // plain adapter.
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
        animationAdapter.setInterpolator(new OvershootInterpolator());
        recyclerView.setAdapter(animationAdapter);





        // The header's minimum height is 40% of the device width, e.g. 432 on a 1080-wide screen.
        int height = (int) (Utils.getWidthDevice(context) * 0.4);
        LinearLayout Layout_content_text = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        Layout_content_text.setMinimumHeight(height);

        TextView Viwe_Welcome = new TextView(context);
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
        Viwe_Welcome.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        Viwe_Welcome.setLayoutParams( params );

        Layout_content_text.addView(Viwe_Welcome);


        TextView Viwe_Select_Destination = new TextView(context);
        LinearLayout.LayoutParams params2 =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
        Viwe_Select_Destination.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        Viwe_Select_Destination.setLayoutParams( params2 );

        Layout_content_text.addView(Viwe_Select_Destination);

        // Both header texts are read from the node by key. The two styling calls differ only in
        // font key and in the last argument, which is margen/2 for the welcome text and zero for
        // the destination text.
        String CadenaCompleta =  Funciones_Utilidades.Obtener_String_Key_Precarga(context, "WELCOME_COMPLEX_LIST", nodo);

        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo, CadenaCompleta, context,
                "WELCOME_COMPLEX_LIST_FONT",
                Viwe_Welcome, 4, 16, Math.round(margen/2), 0, Math.round(margen/2), Math.round(margen/2) );
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodo, Funciones_Utilidades.Obtener_String_Key_Precarga(context, "SELECT_DESTINATION", nodo), context,
                "SELECT_COMPLEX_COMPLEX_LIST_FONT",
                Viwe_Select_Destination, 4, 16, Math.round(margen/2), 0, Math.round(margen/2), 0 );

        // The header is added before the list, so it sits above it in the top-aligned root.
        Layout_Principal_Selector.addView(Layout_content_text);
        Layout_Principal_Selector.addView(recyclerView);

        return Layout_Principal_Selector;
    }


}
