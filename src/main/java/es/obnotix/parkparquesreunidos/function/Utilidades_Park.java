package es.obnotix.parkparquesreunidos.function;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Small view helpers of the park and stay screens.
 */
public class Utilidades_Park {

    /** Removes every child of the layout (a null layout is left alone). */
    public static void delContentInLayout(ViewGroup layout) {
        if (layout != null) {
            layout.removeAllViews();
        }
    }

    public static void removeOnGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
