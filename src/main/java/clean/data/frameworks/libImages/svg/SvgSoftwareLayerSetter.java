/*
 * Glide listener for `PictureDrawable` loads into an `ImageView`. When an SVG picture is ready it
 * switches the view to a software layer, because drawing a `Picture` is not supported by hardware
 * acceleration on older Android versions, and it removes the layer on failure. Both callbacks
 * return false, so Glide still updates the target. The target must be an `ImageViewTarget` for the
 * cast to succeed.
 */
package clean.data.frameworks.libImages.svg;

import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(Exception e, T model, Target<PictureDrawable> target, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<PictureDrawable>) target).getView();
        // `setLayerType` exists only from API 11 (HONEYCOMB), so older devices skip the change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, T model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<PictureDrawable>) target).getView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        }
        return false;
    }
}
