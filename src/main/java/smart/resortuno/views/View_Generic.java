package smart.resortuno.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class View_Generic {
    /**
     * Returns a detached full-screen layout holding one full-size empty child, and the caller adds
     * it to a parent. rootView only supplies the Context.
     */
    public static View Cargar_Template_Primary_Layout(ViewGroup rootView, LinearLayout container_panel) {
        Context me = rootView.getContext();

        // Creamos un contenedor LinearLayout global que consistira en una pantalla completa para pintar los mensajes de Load
        LinearLayout paintLoading = new LinearLayout(me);
        paintLoading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout l2 = new LinearLayout(me);
        l2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        paintLoading.addView(l2);

        // Consume clicks so they do not reach views underneath
        paintLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return paintLoading;
    }

}
