/*
 * Keeps the display count of each RecyclingBitmapDrawable in step with what the view shows. Each
 * setImageDrawable call counts the new drawable as shown and the old one as no longer shown.
 * Detaching from the window clears the drawable, so its count drops.
 */
package smart.resortuno.test;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tells the RecyclingBitmapDrawables it shows when it starts and stops showing
 * them, so their bitmaps are recycled when nothing uses them any more.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        setImageDrawable(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        final Drawable previousDrawable = getDrawable();
        super.setImageDrawable(drawable);
        // The new drawable is counted before the old one is released. Setting the same drawable
        // again then goes +1 before -1, so its count never touches zero in between and its bitmap
        // is not recycled while it is still shown.
        notifyDrawable(drawable, true);
        notifyDrawable(previousDrawable, false);
    }

    private static void notifyDrawable(Drawable drawable, final boolean isDisplayed) {
        // A TransitionDrawable, such as the fade-in drawable, is a LayerDrawable. Walking its
        // layers reaches the RecyclingBitmapDrawable inside it.
        if (drawable instanceof RecyclingBitmapDrawable) {
            ((RecyclingBitmapDrawable) drawable).setIsDisplayed(isDisplayed);
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;
            for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                notifyDrawable(layerDrawable.getDrawable(i), isDisplayed);
            }
        }
    }
}
