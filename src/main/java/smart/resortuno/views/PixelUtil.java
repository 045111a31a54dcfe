package smart.resortuno.views;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Density conversions for sizes drawn by hand on a Canvas.
 */
public class PixelUtil {

    private PixelUtil() {
    }

    /** dp to pixels with the screen density. */
    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /** dp to pixels with the scaled density, so the user's font scale factor is applied too. */
    public static int dpToPxFactor(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * metrics.scaledDensity);
    }
}
