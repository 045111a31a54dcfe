/*
 * Loads a template image, whose URL `Function_Url_Image` builds from the template id, through
 * Glide, either as a View's background or into an `ImageView`. The background variants decode a
 * `Bitmap` at the checked size into a `SimpleTarget`, wrap it in a `BitmapDrawable`, and post the
 * background change to the view. They differ in extras: an error resource, center-crop plus blur,
 * the thumbnail URL, or horizontal tiling. The `ImageView` variants post the whole Glide request
 * to the view, pick `centerCrop` or `fitCenter` from the scale type, and make the view visible.
 * Every method passes its sizes through `checktamanio`.
 */
package clean.data.frameworks.libImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * Permite cargar un template estilo con glide indicado sus medidas y de forma independiente el ancho y alto
 */
public class Function_Template {

    /**
     * Función para cargar un template con glide como fondo de la vista con url de imagen prefijada
     *
     * @param context    Contexto de Android (app,activity...)
     * @param idTemplate Identificador del template a pedir la imagen
     * @param view       Vista implicada sobre la que se cargará la imagen
     * @param width      Ancho deseado de la imagen
     * @param height     Alto deseado de la imagen
     */
    public static void setGlideTemplate(Context context, final int idTemplate, final View view, int width, int height){
        // Sizes of zero or less become `Target.SIZE_ORIGINAL`, so a width of 0 asks Glide for that
        // dimension at the source size, while 300 stays 300.
        int widthChecked = checktamanio(width);
        int heightChecked = checktamanio(height);
        // Using the application context binds the request to the app-wide request manager rather
        // than to an Activity's lifecycle. `asBitmap` makes the target receive a raw `Bitmap`, and
        // `DiskCacheStrategy.ALL` caches both the downloaded source and the resized result.
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(widthChecked, heightChecked) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                // Any exception while wrapping or posting is swallowed here, so a failure leaves
                // the view's current background as it was.
                try {
                    // A background needs a `Drawable`, so the decoded bitmap is wrapped before it
                    // is handed to the view.
                    final Drawable drawable = new BitmapDrawable(resource);

                    // Posting queues the background change on the view's message queue, so it runs
                    // on the UI thread when the view processes its pending work.
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // `setBackground` only exists from API 16 (JELLY_BEAN); older devices
                            // have to go through `setBackgroundDrawable`.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(drawable);
                            } else {
                                view.setBackgroundDrawable(drawable);
                            }
                        }
                    });
                }catch(Exception ignored){
                }
            }
        });

    }
    /**
     * Same background load as `setGlideTemplate`, except that on failure the view's background is
     * set to the `resourceError` drawable resource.
     */
    public static void setGlideTemplateWithError(Context context, final int idTemplate, final View view, int width, int height, final int resourceError){
        int widthChecked = checktamanio(width);
        int heightChecked = checktamanio(height);
        // `error(resourceError)` gives Glide the drawable it passes as `errorDrawable` to
        // `onLoadFailed` below.
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate)).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(resourceError).into(new SimpleTarget<Bitmap>(widthChecked, heightChecked) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                try {
                    final Drawable drawable = new BitmapDrawable(resource);

                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(drawable);
                            } else {
                                view.setBackgroundDrawable(drawable);
                            }
                        }
                    });
                }catch(Exception ignored){}
            }

            // On failure the background is taken straight from the resource id, not from
            // `errorDrawable`, and is set directly without posting to the view.
            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                view.setBackgroundResource(resourceError);
            }
        });

    }

    /**
     * Loads the template as a centered, cropped and blurred background at the checked size;
     * success handling matches `setGlideTemplate`, and failures are ignored.
     */
    public static void setGlideTemplateBlur(Context context, final int idTemplate, final View view, int width, int height){

        int widthChecked = checktamanio(width);
        int heightChecked = checktamanio(height);
        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate))
                .asBitmap()
                .transform(new CenterCrop(context),
                        new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(widthChecked, heightChecked) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                        try {
                            final Drawable drawable = new BitmapDrawable(resource);

                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });
                        }catch(Exception ignored){
                        }
                    }
                });

    }

    /**
     * Same center-crop and blur pipeline as `setGlideTemplateBlur`, but the id is turned into the
     * thumbnail URL, so the source image and its cache entry are separate from the full
     * template's.
     */
    public static void setGlideTemplateBlurThumb(Context context, final int idTemplate, final View view, int width, int height){

        int widthChecked = checktamanio(width);
        int heightChecked = checktamanio(height);

        // `getUrlImageForIdThumb` is called with the template id, so template and thumbnail share
        // the same id.
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(idTemplate)).asBitmap().transform(new CenterCrop(context),
                new BlurTransformation(context)).diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(widthChecked, heightChecked) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                try {
                    final Drawable drawable = new BitmapDrawable(resource);

                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                view.setBackground(drawable);
                            } else {
                                view.setBackgroundDrawable(drawable);
                            }
                        }
                    });
                }catch(Exception ignored){
                }
            }
        });

    }

    /**
     * Función para cargar un template con glide como fondo de la vista con url de imagen prefijada y modo Android TileMode
     *
     * @param context    Contexto de Android (app,activity...)
     * @param idTemplate Identificador del template a pedir la imagen
     * @param view       Vista implicada sobre la que se cargará la imagen
     * @param width      Ancho deseado de la imagen
     * @param height     Alto deseado de la imagen
     */

    public static void setGlideTemplateTileMode(Context context, final int idTemplate, final View view, int width, int height){
        int widthChecked = checktamanio(width);
        int heightChecked = checktamanio(height);


        // Same bitmap load as `setGlideTemplate`; only the drawable built from the result differs.
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate)).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new SimpleTarget<Bitmap>(widthChecked, heightChecked) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
            try {
                // Only the X axis is set to `REPEAT`, so the bitmap tiles horizontally across a
                // wider view while no tile mode is set for the Y axis.
                final BitmapDrawable drawable = new BitmapDrawable(resource);
                // Repeat the image horizontally
                drawable.setTileModeX(Shader.TileMode.REPEAT);

                view.post(new Runnable() {
                    @Override
                    public void run() {
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(drawable);
                        } else {
                            view.setBackgroundDrawable(drawable);
                        }
                    }
                });
            }catch(Exception ignored){}
            }
        });
    }

    /**
     * Función para cargar un template con glide en un ImageView indicada su imagen y su scale type
     *
     * @param context    Contexto de Android (app,activity...)
     * @param idTemplate Identificador del template
     * @param view       Vista implicada
     * @param width      Ancho deseado
     * @param height     Alto deseado
     * @param scaleType  Nivel de escala
     */
    public static void setGlideTemplate(final Context context, final int idTemplate, final View view, final int width, final int height, final int scaleType){
        // The request is built inside a `Runnable` posted to the view, so it runs later on the UI
        // thread, but the visibility change after it runs at once. A view that is not an
        // `ImageView` fails that visibility cast, which this try catches and logs. The same cast
        // inside the `Runnable` runs outside this try.
        try {
            view.post(new Runnable() {
                @Override
                public void run() {
                    // `Utils.getScaleType` turns the int into an `ImageView.ScaleType`. Only
                    // `CENTER_CROP` takes this branch; every other value falls through to
                    // `fitCenter`.
                    if (Utils.getScaleType(scaleType) == ImageView.ScaleType.CENTER_CROP) {
                        // `override` fixes the decode size to the checked width and height, and
                        // `crossFade` fades the loaded image in over whatever the view showed
                        // before.
                        Glide
                                .with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(width), checktamanio(height))
                                .centerCrop()
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    // Both listener callbacks return false, so Glide goes on with
                                    // its default handling and the target itself shows the image
                                    // or the failure.
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    } else {
                        // Identical to the branch above except that `fitCenter` scales the whole
                        // image to fit inside the size instead of cropping it to fill.
                        Glide
                                .with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(width), checktamanio(height))
                                .fitCenter()
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    }
                }
            });
            ((ImageView)view).setVisibility(View.VISIBLE);
        }catch (Exception e) {
            // Only exceptions thrown while posting or making the view visible reach this log.
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error al cargar el template....: " + e.toString(), "");
        }

    }

    /**
     * `ImageView` variant of `setGlideTemplate` with the same scale-type branching, adding
     * `resourceError` as Glide's error drawable.
     */
    public static void setGlideTemplateWithError(final Context context, final int idTemplate, final View view, final int width, final int height, final int scaleType, final int resourceError){
        try {
            view.post(new Runnable() {
                @Override
                public void run() {
                    if (Utils.getScaleType(scaleType) == ImageView.ScaleType.CENTER_CROP) {
                        // `error(resourceError)` lets the `ImageView` target show the given
                        // resource when loading fails. That happens because the listener returns
                        // false in `onException` and does not consume the failure.
                        Glide
                                .with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(width), checktamanio(height))
                                .centerCrop()
                                .crossFade()
                                .error(resourceError)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    // Returning false in both callbacks is what lets the
                                    // crossfade, the image and the error drawable reach the
                                    // target.
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    } else {
                        // Fit-center counterpart of the branch above, with the same error
                        // resource.
                        Glide
                                .with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(idTemplate))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(width), checktamanio(height))
                                .fitCenter()
                                .crossFade()
                                .error(resourceError)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    }
                }
            });
            ((ImageView)view).setVisibility(View.VISIBLE);
        }catch (Exception e) {
            // As in the other `ImageView` variant, only failures outside the posted `Runnable` are
            // logged here.
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error al cargar el template....: " + e.toString(), "");
        }

    }

    /**
     * Maps any width or height of zero or less to `Target.SIZE_ORIGINAL` and returns positive
     * values unchanged; for example, -1 gives `SIZE_ORIGINAL` and 480 gives 480.
     */
    public static int checktamanio(final int size){
        return size<=0?Target.SIZE_ORIGINAL:size;
    }
}
