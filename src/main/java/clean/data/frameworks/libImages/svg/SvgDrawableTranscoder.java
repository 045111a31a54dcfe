/*
 * Second step of Glide's SVG path: the SVG that SvgDecoder parsed is turned into a PictureDrawable
 * that can be displayed.
 */
package clean.data.frameworks.libImages.svg;

import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.caverock.androidsvg.SVG;

/**
 * Renders a decoded SVG to a Picture and wraps it in a PictureDrawable an ImageView can show.
 */
public class SvgDrawableTranscoder implements ResourceTranscoder<SVG, PictureDrawable> {

    @Override
    public Resource<PictureDrawable> transcode(Resource<SVG> toTranscode) {
        SVG svg = toTranscode.get();
        // The requested width and height never reach this step, so the Picture is recorded at
        // whatever size the SVG document itself gives.
        Picture picture = svg.renderToPicture();
        PictureDrawable drawable = new PictureDrawable(picture);
        return new SimpleResource<PictureDrawable>(drawable);
    }

    @Override
    public String getId() {
        return "SvgDrawableTranscoder.clean.data.frameworks.libImages.svg";
    }
}
