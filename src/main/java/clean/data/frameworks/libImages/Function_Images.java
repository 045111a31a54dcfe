/*
 * Loads images into Android views, bitmaps and map markers through Glide 3. Most methods turn an
 * image id into a URL with Function_Url_Image.getUrlImageForId (or take a URL as given), size the
 * request with Function_Template.checktamanio, pick Glide's scaling from an ImageView.ScaleType,
 * cache with DiskCacheStrategy.ALL, and may attach a preview from getThumbImage and a fallback
 * from getErrorImage. Many wrap the request in image.post so it is built on the UI thread, and
 * their listeners show the image and hide an optional ProgressBar on success or failure. Bitmap
 * variants hand results to ListenerGetImage, ListenerGetImageTab, a Marker or a view, while
 * LoadImageGlidebyProgressInfo streams one download through ProgressResponseBody to drive a
 * progress bar. The class keeps no state between calls apart from the log tag.
 */
package clean.data.frameworks.libImages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import clean.data.frameworks.libImages.svg.SvgDecoder;
import clean.data.frameworks.libImages.svg.SvgDrawableTranscoder;
import clean.data.frameworks.libImages.svg.SvgSoftwareLayerSetter;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.model.stream.StreamStringLoader;
import com.bumptech.glide.load.model.stream.StreamUriLoader;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.load.resource.transcode.BitmapToGlideDrawableTranscoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

import smart.resortuno.imagescache.ListenerGetImage;
import smart.resortuno.imagescache.ListenerGetImageTab;
import smart.resortuno.lib.Logger;
import smart.resortuno.selector.branded.Progress_Animation_Image;
import smart.resortuno.views.Utils_componets_View;

/**
 * Clase individual que contiene todos los metodos de images
 */
public class Function_Images {

    /**
     * Log tag given to every Logger.debugSR1_Full call in this class. It is public, static and not
     * final, so any code can replace it and change the tag of later log lines.
     */
    public static String TAG_IMAGE_LOAD = "TAG_GLIDE";

//********************************* Otros metodo de Glide *************************************************//

    public static void LoadGlideCenterCrop(Context mcontext, String id, ImageView image, int width, int height) {
        // The request is built at once on the calling thread, with no post; Glide requires
        // into(ImageView) to run on the main thread, so callers must already be on it. Any
        // exception while building is swallowed and the view keeps its previous content.
        try {
            Glide.with(mcontext).
                    load(Function_Url_Image.getUrlImageForId(id)).
                    centerCrop().
                    crossFade()
                    .error(getErrorImage(mcontext, width, height))
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).
                            into(image);
        } catch (Exception e) {
        }

        // Sits outside the try, so the view becomes visible even when building the request threw.
        image.setVisibility(View.VISIBLE);
    }

    /**
     * Loads an SVG from a URL string through a hand-assembled pipeline: a stream loader for Uri
     * models, SvgDecoder to parse the stream into an SVG, SvgDrawableTranscoder to turn it into a
     * PictureDrawable, StreamEncoder to write the downloaded bytes to disk, and a
     * FileToStreamDecoder around SvgDecoder to read those bytes back on a cache hit. Like
     * LoadGlideCenterCrop it calls into() directly, not through post.
     */
    public static void LoadGlideUrlSVG(final Context mcontext, final String url, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {

        // The raw GenericRequestBuilder drops the generic types, so load(uri) below needs no
        // casts; the model passed to load must be a Uri to match from(Uri.class), which is why the
        // string is parsed first.
        GenericRequestBuilder requestBuilder = Glide.with(mcontext)
                .using(Glide.buildStreamModelLoader(Uri.class, mcontext), InputStream.class)
                .from(Uri.class)
                .as(SVG.class)
                .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                .sourceEncoder(new StreamEncoder())
                .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                .decoder(new SvgDecoder())
                .listener(new SvgSoftwareLayerSetter<Uri>());

        // Uri.parse does not throw on a malformed string; the result is simply the model handed to
        // the Uri-typed loader set up above.
        Uri uri = Uri.parse(url);

        // SOURCE keeps only the original downloaded bytes on disk, not a decoded result; on a
        // later load those bytes are read back through the cacheDecoder and the SVG is parsed
        // again.
        requestBuilder
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .load(uri)
                .into(image);
    }

    /**
     * Loads a URL string as given, with no id lookup and no thumbnail. Only CENTER_CROP and
     * FIT_CENTER start a request; for any other scale type the posted runnable does nothing, so
     * the view keeps its current content.
     */
    public static void LoadGlideUrl(final Context context, final String url, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {
        try {

            // post runs the Glide call later on the UI thread through the view's handler, which
            // meets Glide's main-thread rule for into(ImageView) even when this method is called
            // from another thread. Exceptions inside the runnable are not covered by the
            // surrounding try, because this method has returned by then.
            image.post(new Runnable() {
                @Override
                public void run() {

                    // Both branches apply the same size, crossfade and cache strategy; only the
                    // crop differs. centerCrop fills the override box and trims what overflows,
                    // fitCenter scales the whole image to fit inside it.
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context).
                                load(url).
                                centerCrop().
                                crossFade()
                                .error(getErrorImage(context, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).
                                        into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        Glide.with(context).
                                load(url).
                                fitCenter().
                                crossFade().
                                error(getErrorImage(context, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(image);
                    }
                }
            });

            // Runs immediately, before the posted request, so the view is shown (empty or with old
            // content) while the load is still pending.
            image.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Este metodo carga una imagen, el drawable se pasa directmente desde el activity.
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     * @param scale
     * @param drawable_error este es el drawable que siempre sale cuando no puede cargar la imagen.
     */

    public static void LoadGlideErrorDrawable(final Context mcontext, final String id, final ImageView image, final int width, final int height, final ImageView.ScaleType scale, final int drawable_error) {
        // Same as LoadGlide, except that the failure fallback is the caller's drawable resource id
        // instead of getErrorImage. The thumbnail index follows the scale type so the preview is
        // framed like the final image: CENTER_CROP uses 2 (centerCrop), FIT_CENTER uses 1
        // (fitCenter), and anything else uses 0, which, like the main request in that branch, sets
        // no crop.
        try {

            // Deferred with post for the same reason as in LoadGlideUrl; here the visibility
            // change is inside the runnable, so the view's visibility only changes once the
            // request has been started.
            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                centerCrop().
                                crossFade().
                                error(drawable_error)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).
                                        thumbnail(getThumbImage(mcontext, id, width, height, 2)).
                                        into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                fitCenter().
                                crossFade().
                                error(drawable_error)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(getThumbImage(mcontext, id, width, height, 1)).into(image);
                    } else {
                        // Scale types other than CENTER_CROP and FIT_CENTER set no crop on the
                        // builder and pair with thumbnail index 0, which sets none either.
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                crossFade().
                                error(drawable_error)
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(getThumbImage(mcontext, id, width, height, 0)).into(image);
                    }

                    // Set after into() has started the request, within the same posted run.
                    image.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Metodo completo para un control total del glide
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     * @param scale
     */
    public static void LoadGlide(final Context mcontext, final String id, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {
        // Id-based load with the crop chosen by scale type, a matching thumbnail from
        // getThumbImage and getErrorImage as the failure fallback. The thumbnail is a separate,
        // smaller request started alongside the main one; Glide shows it only if it arrives before
        // the full image.
        try {

            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                centerCrop().
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).
                                        thumbnail(getThumbImage(mcontext, id, width, height, 2)).
                                        into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                fitCenter().
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(getThumbImage(mcontext, id, width, height, 1)).into(image);
                    } else {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).thumbnail(getThumbImage(mcontext, id, width, height, 0)).into(image);
                    }

                    image.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Metodo completo para un control total del glide
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     * @param scale
     */
    public static void LoadGlideOriginal(final Context mcontext, final String id, final ImageView image, final int width, final int height, final ImageView.ScaleType scale) {
        // Same three-way choice as LoadGlide but with no thumbnail request, so each call makes a
        // single download.
        try {

            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                centerCrop().
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).
                                        into(image);
                    } else if (scale == ImageView.ScaleType.FIT_CENTER) {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                fitCenter().
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                    } else {
                        Glide.with(mcontext).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                crossFade().
                                error(getErrorImage(mcontext, width, height))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                    }

                    image.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Este metodo es para cunado queremos escuchar - saber cuando termina la descarga de la imagen
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     */

    public static void LoadImageGlidebyProgress(Context mcontext, final String id, final ImageView image, final ProgressBar progressBar, final int width, final int height) {
        // Starts a center-cropped load for an id and hides progressBar once Glide reports either
        // success or failure. Unlike the other loaders it passes width and height to override()
        // without Function_Template.checktamanio. progressBar is used without a null check here,
        // so it must not be null.
        try {

            image.post(new Runnable() {
                @Override
                public void run() {
                    // The application context binds the request to the app-wide request manager
                    // rather than to an activity's, so the request is not paused or cleared when
                    // an activity stops.
                    Glide.with(mcontext.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForId(id)).
                            centerCrop().
                            listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                    // Both outcomes end the same way, image shown and spinner
                                    // gone; the exception itself is not logged.
                                    image.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    // Both callbacks return false so Glide still puts the
                                    // resource, or runs its failure handling, on the target;
                                    // returning true would tell Glide the listener had handled it
                                    // and the ImageView would be left untouched.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    image.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);
                                    return false;
                                }
                            })
                            .override(width, height)
                            .diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * metodo para pasarle la animacion personalizada
     *
     * @param mcontext
     * @param id
     * @param image
     * @param progressBar
     * @param width
     * @param height
     * @param animacion
     */

    public static void LoadImageGlidebyProgressCustomLoading(Context mcontext, final String id, final ImageView image, final ProgressBar progressBar, final int width, final int height, String animacion) {
        // Progress_Animation_Image.setAnimation styles the bar before the load is posted, and
        // every use of progressBar is null-checked, so passing null just loads the image. Crop,
        // thumbnail (index 2) and error fallback are fixed to center crop; there is no scale type
        // parameter.
        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {
                    // Application context again, so the request outlives the calling activity; the
                    // thumbnail and error fallback are attached after the listener and do not
                    // change when it fires.
                    Glide.with(mcontext.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForId(id)).
                            centerCrop().
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                    image.setVisibility(View.VISIBLE);

                                    // Guarded because progressBar may be null in this method.
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    image.setVisibility(View.VISIBLE);

                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.GONE);
                                    }
                                    return false;
                                }
                            })
                            .thumbnail(Function_Images.getThumbImage(mcontext, id, width, height, 2))
                            .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Builds, without loading anything, a RelativeLayout holding an ImageView and a ProgressBar of
     * the same width by height, both centred. The bar is added second, so it is drawn over the
     * image. If creating or adding the children throws, the layout is returned as it stands; a
     * failure inside getView_MargenAlign, or a result that is not a RelativeLayout, is outside the
     * try and propagates to the caller.
     */
    public static View GeContentGlideProgress(Context mcontext, int width, int height) {

        //crea el relative principal
        RelativeLayout layout_principal = (RelativeLayout) Utils_componets_View.getView_MargenAlign(0, mcontext, width, height, 0, 0, 0, 0, Gravity.CENTER);

        try {
            ImageView image = new ImageView(mcontext);
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(width, height);
            params_image.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(params_image);
            layout_principal.addView(image);

            ProgressBar myprogressBar = new ProgressBar(mcontext);
            RelativeLayout.LayoutParams params_progress = new RelativeLayout.LayoutParams(width, height);
            params_progress.addRule(RelativeLayout.CENTER_IN_PARENT);
            myprogressBar.setLayoutParams(params_progress);
            layout_principal.addView(myprogressBar);

        } catch (Exception e) {
        }
        return layout_principal;
    }

    /**
     * Builds the same centred image-plus-bar layout and starts a load into it through the
     * eight-argument SetGlide, which treats url as an image id. The bar is 30 percent of the
     * height: for height 200 it is (int) (200 * 0.3) = 60 pixels tall, a small spinner in the
     * middle of the image. The bar is given to SetGlide before it is added to the layout, but
     * SetGlide only posts its request, so the bar is in place before any listener can hide it.
     */
    public static View GetContentGlideProgressCustomLoading(Context mcontext, int url, int width, int height, ImageView.ScaleType scale, String animacion) {

        //crea el relative principal
        RelativeLayout layout_principal = (RelativeLayout) Utils_componets_View.getView_MargenAlign(1, mcontext, width, height, 0, 0, 0, 0, Gravity.CENTER);

        try {
            ImageView image = new ImageView(mcontext);
            RelativeLayout.LayoutParams params_image = new RelativeLayout.LayoutParams(width, height);
            params_image.addRule(RelativeLayout.CENTER_IN_PARENT);
            image.setLayoutParams(params_image);
            layout_principal.addView(image);

            ProgressBar myprogressBar = new ProgressBar(mcontext);
            RelativeLayout.LayoutParams params_progress = new RelativeLayout.LayoutParams(width, (int) (height * 0.3));
            params_progress.addRule(RelativeLayout.CENTER_IN_PARENT);
            myprogressBar.setLayoutParams(params_progress);

            SetGlide(mcontext, url, myprogressBar, image, animacion, width, height, scale);
            layout_principal.addView(myprogressBar);

        } catch (Exception e) {
        }
        return layout_principal;
    }


    /**
     * Circle-cropped load for an image id. CENTER_CROP applies CenterCrop then
     * CropCircleTransformation and every other scale type uses FitCenter then the circle; the
     * order matters because the circle is cut from the frame the first transformation produces.
     * Thumbnails 3 and 4 from getThumbImage use the same pairs, so the preview is round too.
     * nrocont is only written to the log when setting up fails.
     */
    public static void SetGlide(final Context mcontext, final int url, final ProgressBar progressBar, final ImageView image, String animacion,
                                final int width, final int height, final ImageView.ScaleType scale, int nrocont) {
        // The catch covers only setting the animation and posting; anything thrown later inside
        // the runnable or the listeners escapes it.
        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(url)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                bitmapTransform(new CenterCrop(mcontext), new CropCircleTransformation(mcontext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(Function_Images.getThumbImage(mcontext, url, width, height, 3))
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    } else {

                        // Every scale type other than CENTER_CROP lands here, FIT_XY and CENTER
                        // included.
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(url)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                bitmapTransform(new FitCenter(mcontext), new CropCircleTransformation(mcontext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(Function_Images.getThumbImage(mcontext, url, width, height, 4))
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    }
                }
            });
        } catch (Exception e) {
            // The exception text is logged together with nrocont so individual calls can be told
            // apart in the log.
            e.printStackTrace();
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "error crop: " + nrocont + " url: " + e.toString(), "");
        }
    }

    /**
     * Same circle-cropped pair as SetGlide with nrocont, but it loads the URL string as given and
     * attaches no thumbnail. The error fallback comes from getErrorImage.
     */
    public static void SetGlideUrl(Context mcontext, final String url, final ProgressBar progressBar, final ImageView image, String animacion,
                                   final int width, final int height, final ImageView.ScaleType scale, int nrocont) {

        // Logged before anything else, so every call leaves a trace with its counter and URL even
        // if setting up the request then fails.
        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "SetGlideUrl crop: " + nrocont + " url: " + url, "");

        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext.getApplicationContext()).
                                load(url).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                bitmapTransform(new CenterCrop(mcontext), new CropCircleTransformation(mcontext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);

                    } else {
                        Glide.with(mcontext.getApplicationContext()).
                                load(url).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                bitmapTransform(new FitCenter(mcontext), new CropCircleTransformation(mcontext)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the image for an id into a Bitmap sized to the checked width and height and hands it
     * to listener.resultBitmap, with the id as a string key. There is no ImageView and no post:
     * Glide requires this call on the main thread, and any exception it throws is swallowed. The
     * listener is called only on success; a failed load produces no callback at all.
     */
    public static void getBitmapForId(Context mcontext, final int id, String url, final int width, final int height, final ImageView.ScaleType scale, final ListenerGetImage listener) {

        try {

            // The application context keeps the request out of any activity's lifecycle, so the
            // bitmap can still arrive after the calling screen has gone.
            Glide.with(mcontext.getApplicationContext()).
                    load(Function_Url_Image.getUrlImageForId(id)).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>(Function_Template.checktamanio(width), Function_Template.checktamanio(height)) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            try {
                                // An exception thrown by the listener is swallowed here instead of
                                // propagating into Glide's delivery callback.
                                listener.resultBitmap(bitmap, String.valueOf(id));
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Same as getBitmapForId but for a URL string, which is also the key passed back to the
     * listener, so callers can match results to requests by URL.
     */
    public static void getBitmapForIdUrl(Context mcontext, final String url, String idImage, final int width, final int height, final ImageView.ScaleType scale, final ListenerGetImage listener) {

        try {

            Glide.with(mcontext.getApplicationContext()).
                    load(url).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>(Function_Template.checktamanio(width), Function_Template.checktamanio(height)) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
                            try {
                                listener.resultBitmap(bitmap, url);
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * The three trailing ints are passed back untouched with the bitmap, so the callback can tell
     * requests apart. SimpleTarget is built without a size, which in Glide 3 means the image's
     * original size, and no override is set either. Exceptions from the listener are not caught
     * inside the callback.
     */
    public static void getBitmapForIdTab(Context mcontext, final int id, String url, final int width, final int height, final ImageView.ScaleType scale, final ListenerGetImageTab listener, final int TipoIconTabPosition, final int TipoIconTab, final int number_globo) {

        try {

            Glide.with(mcontext.getApplicationContext()).
                    load(Function_Url_Image.getUrlImageForId(id)).
                    asBitmap().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {

                            listener.resultBitmapTab(bitmap, TipoIconTabPosition, TipoIconTab, number_globo);
                        }
                    });
        } catch (Exception e) {
        }
    }

    /**
     * Metodo completo para un control total del glide
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     * @param scale
     */

    public static void SetGlideNoThumb(final Context mcontext, final int id, final ProgressBar progressBar, final ImageView image, String animacion,
                                       final int width, final int height, final ImageView.ScaleType scale) {
        // Progress-aware id load with no thumbnail: CENTER_CROP center-crops, every other scale
        // type fit-centres, both with getErrorImage as the fallback. The listeners show the image
        // and hide the optional progress bar on either outcome.
        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {

                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                centerCrop().
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                centerCrop().
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    } else {
                        // Any scale type other than CENTER_CROP, FIT_XY included, is fit-centred
                        // here.
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                fitCenter().
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * URL-string load with three cases: CENTER_CROP adds centerCrop, FIT_XY adds no crop, and any
     * other type adds fitCenter. No thumbnail is attached; the progress bar, if given, is hidden
     * by the listener on success or failure.
     */
    public static void SetGlideUrl(Context mcontext, final String url, final ProgressBar progressBar, final ImageView image, String animacion,
                                   final int width, final int height, final ImageView.ScaleType scale) {
        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(mcontext.getApplicationContext()).
                                load(url).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                centerCrop().
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    } else if (scale == ImageView.ScaleType.FIT_XY) {
                        // Sets no crop on the builder, leaving the final drawing to the view's own
                        // scale type.
                        Glide.with(mcontext.getApplicationContext()).
                                load(url).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    } else {
                        // Reached by every scale type except CENTER_CROP and FIT_XY.
                        Glide.with(mcontext.getApplicationContext()).
                                load(url).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                fitCenter().
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .error(Function_Images.getErrorImage(mcontext, width, height)).into(image);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Metodo completo para un control total del glide
     *
     * @param mcontext
     * @param id
     * @param image
     * @param width
     * @param height
     * @param scale
     */

    public static void SetGlide(final Context mcontext, final int id, final ProgressBar progressBar, final ImageView image, String animacion,
                                final int width, final int height, final ImageView.ScaleType scale) {
        try {

            if (progressBar != null) {
                Progress_Animation_Image.setAnimation(progressBar, animacion);
            }

            image.post(new Runnable() {
                @Override
                public void run() {
                    if (scale == ImageView.ScaleType.CENTER_CROP) {
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "CENTER_CROP CENTER_CROP width: " + width + " height: " + height, "");
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                centerCrop().
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(Function_Images.getThumbImage(mcontext, id, width, height, 2))
                                .into(image);


                    } else if (scale == ImageView.ScaleType.FIT_XY) {
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "2.- scale == ImageView.ScaleType.FIT_XY...: " + String.valueOf(scale), "");
                        // The FIT_XY branch pairs an uncropped main request with thumbnail index
                        // 0, which is uncropped too.
                        Glide.with(mcontext.getApplicationContext()).
                                load(Function_Url_Image.getUrlImageForId(id)).
                                override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                                diskCacheStrategy(DiskCacheStrategy.ALL).
                                listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                        image.setVisibility(View.VISIBLE);
                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(Function_Images.getThumbImage(mcontext, id, width, height, 0)).
                                error(Function_Images.getErrorImage(mcontext, width, height)).
                                into(image);
                    } else {
                        Logger.debugSR1_Full(TAG_IMAGE_LOAD, "2.- scale else...: " + String.valueOf(scale), "");
                        // The fallback branch pairs fitCenter with thumbnail index 1, which is
                        // also fit-centred.
                        Glide.with(mcontext.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForId(id))
                                .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .listener(new RequestListener<String, GlideDrawable>() {
                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                        image.setVisibility(View.VISIBLE);

                                        if (progressBar != null) {
                                            progressBar.setVisibility(View.GONE);
                                        }
                                        return false;
                                    }
                                })
                                .thumbnail(Function_Images.getThumbImage(mcontext, id, width, height, 1)).
                                error(Function_Images.getErrorImage(mcontext, width, height)).
                                into(image);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Center-crops then blurs the image for an id, both as bitmap transformations, so the blur
     * runs on the already cropped frame. Its thumbnail (index 2) is center-cropped but not
     * blurred. The listener returns false in both callbacks and does nothing else.
     */
    public static void setGlideBlur(Context mcontext, final int id, final int width, final int height, ImageView image) {

        try {

            image.post(new Runnable() {
                @Override
                public void run() {
                    Glide.with(mcontext.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForId(id)).
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            bitmapTransform(new CenterCrop(mcontext), new BlurTransformation(mcontext)).
                            diskCacheStrategy(DiskCacheStrategy.ALL).
                            crossFade().
                            listener(new RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                                    return false;
                                }
                            })
                            .thumbnail(Function_Images.getThumbImage(mcontext, id, width, height, 2))
                            .into(image);
                }

            });

            // Runs right away, outside the posted runnable, so the view is visible before the
            // request starts.
            image.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }

    }

    /**
     * Metodo para cargar apartir de un thumb
     *
     * @param mcontext
     * @param id
     * @param width
     * @param height
     * @param view
     */
    public static void setGlideBlurThumb(Context mcontext, final int id, final int width, final int height, ImageView view) {
        // Blurred load of the thumbnail-size URL from getUrlImageForIdThumb, so the blur works on
        // a small download. The attached thumbnail request, index 2, fetches that same URL
        // center-cropped and unblurred. The request is built directly, without post, so the caller
        // must already be on the main thread as Glide requires.
        try {

            Glide.with(mcontext.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(id)).
                    override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                    bitmapTransform(new CenterCrop(mcontext), new BlurTransformation(mcontext)).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    crossFade().
                    listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .thumbnail(getThumbImage(mcontext, id, width, height, 2)).into(view);
            // getUrlImageForIdThumb is called a second time here only to put the URL in the log.
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "**********la ponemos a visible: " + Function_Url_Image.getUrlImageForIdThumb(id), "");
            // Set after the request is started and inside the try, so if building throws the view
            // keeps its previous visibility.
            view.setVisibility(View.VISIBLE);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the image for an id as a fit-centred Bitmap and makes it the marker's icon through
     * BitmapDescriptorFactory.fromBitmap. A null marker is allowed: the bitmap is then loaded and
     * dropped. Exceptions from setting the icon are swallowed.
     */
    public static void SetGlideMarker(Context mcontext, final int nroimage, final int width, final int height, final Marker marker) {
        try {

            Glide.with(mcontext.getApplicationContext()).
                    load(Function_Url_Image.getUrlImageForId(nroimage)).
                    asBitmap().
                    override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                    fitCenter().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {

                            try {
                                if (marker != null) {
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(resource));
                                }
                            } catch (Exception e) {
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * metodo para mostrar en un ImageView el Marker
     *
     * @param mcontext
     * @param nroimage
     * @param width
     * @param height
     * @param marker
     */
    public static void SetGlideMarkerGlobe(final Context mcontext, final int nroimage, final int width, final int height, final Marker marker, final ImageView view, int position) {
        // Puts the bitmap for an id into a view and, when the marker's info window is open, closes
        // and reopens it. A Google Maps info window shows a rendered image of its view taken when
        // it opens, so changing the view alone would not change what is on screen.
        try {

            Glide.with(mcontext.getApplicationContext()).
                    load(Function_Url_Image.getUrlImageForId(nroimage)).
                    asBitmap().
                    override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                    fitCenter().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {

                            try {

                                // Glide 3 delivers onResourceReady on the main thread, so the view
                                // can be changed directly here.
                                view.setImageBitmap(resource);

                                if (marker != null) {
                                    // Only an info window that is already open is redrawn; a
                                    // closed one stays closed.
                                    if (marker.isInfoWindowShown()) {
                                        marker.hideInfoWindow();
                                        marker.showInfoWindow();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }

    /**
     * metodo para mostrar en un ImageView el Marker
     *
     * @param mcontext
     * @param nroimage
     * @param width
     * @param height
     * @param marker
     */
    public static void SetGlideMarkerGlobeText(final Context mcontext, final int nroimage, final int width, final int height, final Marker marker, final View view, int position) {
        // Sets the bitmap as the background of a view, but only if the marker's info window is
        // open when the result arrives. mcontext must be an Activity, since it is cast to one to
        // reach runOnUiThread; any other context throws a ClassCastException that the inner catch
        // prints.
        try {

            Glide.with(mcontext.getApplicationContext()).
                    load(Function_Url_Image.getUrlImageForId(nroimage)).
                    asBitmap().
                    override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                    fitCenter().
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(final Bitmap resource, GlideAnimation glideAnimation) {

                            // runOnUiThread runs the runnable at once when already on the UI
                            // thread, where Glide delivers this callback; the view.post inside
                            // then defers the background change to the view's queue.
                            try {
                                ((Activity) mcontext).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (marker != null) {
                                            if (marker.isInfoWindowShown()) {
                                                Drawable myDrawable = new BitmapDrawable(resource);
                                                view.post(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // setBackground exists only from API 16
                                                        // (JELLY_BEAN); older devices use
                                                        // setBackgroundDrawable instead.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            view.setBackground(myDrawable);
                                                        } else {
                                                            view.setBackgroundDrawable(myDrawable);
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
        }
    }


    /**
     * Este metodo nosotros obtenemos la informacion del stream
     *
     * @param mcontext
     * @param url
     * @param image
     * @param progressBar
     * @param width
     * @param height
     */
    public static void LoadImageGlidebyProgressInfo(final Context mcontext, String url, final ImageView image, final ProgressBar progressBar, final int width, final int height) {
        // Loads one image while reporting download progress to progressBar. A network interceptor
        // wraps each response body in ProgressResponseBody, which calls progressListener after
        // every read; the listener posts the percentage to the bar and hides it at end of stream.
        // DiskCacheStrategy.NONE keeps Glide from serving the image from its disk cache, where it
        // would never reach the interceptor. progressBar must not be null.
        try {

            // A new client per call, so the interceptor added below carries only this call's
            // progressListener.
            OkHttpClient client = new OkHttpClient();

            // update is called from the thread reading the body, not the UI thread, so the bar is
            // changed through post.
            final ProgressListener progressListener = new ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {

                    // Percentage of the body read so far. For example, 51200 of 204800 bytes gives
                    // 25. The multiply is done in long before the divide. A server that sends no
                    // length reports -1, and a length of 0 cannot be divided by; both give 0.
                    final int progress = contentLength > 0 ? (int) ((bytesRead * 100) / contentLength) : 0;

                    // actualizo la barra de progress
                    Logger.debugSR1_Full(TAG_IMAGE_LOAD, "Progress: " + progress + "%", "");
                    progressBar.post(new Runnable() {
                        @Override
                        public void run() {
                            // ProgressBar's default maximum is 100, so the percentage maps
                            // straight onto it.
                            progressBar.setProgress(progress);

                            // done is true only for the read that hit end of stream, so the bar
                            // hides once the whole body has been consumed.
                            if (done) {
                                Logger.debugSR1_Full(TAG_IMAGE_LOAD, "Done loading", "");
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };

            // A network interceptor sees only responses that came over the network. Wrapping the
            // body here makes every byte Glide reads for this request pass through ProgressResponseBody.
            client.networkInterceptors().add(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Logger.debugSR1_Full(TAG_IMAGE_LOAD, "networkInterceptors networkInterceptors", "");
                    // chain.proceed sends the request on; newBuilder copies the response so only
                    // the body is swapped and status and headers are kept.
                    com.squareup.okhttp.Response originalResponse = chain.proceed(chain.request());
                    return originalResponse.newBuilder()
                            .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                            .build();
                }
            });

            // The loader built on this client is given to this request alone, so other URL loads in
            // the app keep Glide's own loader and never reach this call's progress listener.
            Glide
                    .with(mcontext)
                    .using(new StreamStringLoader(new StreamUriLoader(mcontext, new OkHttpUrlLoader(client))))
                    .load(Function_Url_Image.getUrlImageForId(url))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(Function_Template.checktamanio(width), Function_Template.checktamanio(height))
                    .into(image);
        } catch (Exception e) {
            // The catch covers building the client and the request; failures during the download
            // itself go to Glide, not to this block.
            e.printStackTrace();
            Logger.debugSR1_Full(TAG_IMAGE_LOAD, "error : " + e.toString(), "");
        }
    }


    //********************************* Otros metodo de Glide *************************************************//


    /**
     * Metodo que obtiene el thumbnail
     *
     * @param thumbIndex
     */
    public static BitmapRequestBuilder<String, GlideDrawable> getThumbImage(Context context, Object url, int width, int height, int thumbIndex) {
        // Builds, without starting, the preview request the loaders pass to thumbnail(). It loads
        // getUrlImageForIdThumb(url) as a Bitmap, transcodes it to GlideDrawable so it can sit
        // under GlideDrawable main requests, and sizes it like the main image. thumbIndex picks
        // the transformation so the preview matches its main request: 0 none, 1 fitCenter, 2
        // centerCrop, 3 centerCrop then circle, 4 fitCenter then circle. url is an Object so
        // autoboxed int ids and strings share one method.
        try {

            switch (thumbIndex) {

                case 0:
                    return Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(url)).asBitmap().transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).diskCacheStrategy(DiskCacheStrategy.ALL);
                case 1:
                    return Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(url)).asBitmap().transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL);

                case 2:
                    return Glide.with(context.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForIdThumb(url)).
                            asBitmap().
                            transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            centerCrop().
                            diskCacheStrategy(DiskCacheStrategy.ALL);
                case 3:
                    return Glide.with(context.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForIdThumb(url)).
                            asBitmap().
                            transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            transform(new CenterCrop(context), new CropCircleTransformation(context)).
                            diskCacheStrategy(DiskCacheStrategy.ALL);
                case 4:
                    return Glide.with(context.getApplicationContext()).
                            load(Function_Url_Image.getUrlImageForIdThumb(url)).
                            asBitmap().
                            transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            transform(new FitCenter(context), new CropCircleTransformation(context)).
                            diskCacheStrategy(DiskCacheStrategy.ALL);
                // Any index outside 0 to 4 falls back to fitCenter, the same as index 1.
                default:
                    return Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForIdThumb(url)).
                            asBitmap().transcode(new BitmapToGlideDrawableTranscoder(context.getApplicationContext()), GlideDrawable.class).
                            override(Function_Template.checktamanio(width), Function_Template.checktamanio(height)).
                            fitCenter().
                            diskCacheStrategy(DiskCacheStrategy.ALL);
            }
        } catch (Exception e) {
            // A null return is passed on unchanged to the callers' thumbnail() call.
            return null;
        }

    }

    /**
     * Returns null for every input, so each error(getErrorImage(...)) in this class passes a null
     * drawable, and width and height have no effect.
     */
    public static BitmapDrawable getErrorImage(Context context, int width, int height) {
        return null;
    }

    /**
     * interface para obtener el progreso
     */

    interface ProgressListener {
        /**
         * bytesRead is the running total for the body, contentLength is whatever the wrapped body
         * reports (OkHttp uses -1 when the length is unknown), and done marks the read that
         * reached end of stream.
         */
        void update(long bytesRead, long contentLength, boolean done);
    }

    /**
     * ResponseBody that forwards media type and length to the wrapped body and counts bytes as
     * they are read from it. The interceptor in LoadImageGlidebyProgressInfo makes one per
     * response, so each download keeps its own count.
     */
    private static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody responseBody;
        private final ProgressListener progressListener;
        /**
         * Created on the first call to source() and reused after that, so every consumer reads
         * through one counting wrapper and the running total is never restarted.
         */
        private BufferedSource bufferedSource;

        public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
            this.responseBody = responseBody;
            this.progressListener = progressListener;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() throws IOException {
            if (bufferedSource == null) {
                // The consumer's buffered reads pull chunks through the read() override below,
                // which is where the counting happens.
                bufferedSource = Okio.buffer(source(responseBody.source()));
            }
            return bufferedSource;
        }

        private Source source(Source source) {
            return new ForwardingSource(source) {
                // Running total for this body only; it starts at zero when the wrapper is created.
                long totalBytesRead = 0L;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    // super.read moves up to byteCount bytes from the wrapped source into sink and
                    // returns how many it moved, or -1 at end of stream.
                    long bytesRead = super.read(sink, byteCount);
                    // The -1 end marker is not added. For a 16384-byte body read in two 8192-byte
                    // chunks the total goes 8192, then 16384, and the third read returns -1 and
                    // leaves it at 16384.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    // Continuing the example, the listener receives (8192, 16384, false), (16384,
                    // 16384, false), then (16384, 16384, true), which LoadImageGlidebyProgressInfo
                    // turns into 50, 100 and 100 percent, hiding the bar on the last. done is true
                    // only on the read that returns -1, so a body closed before its end never
                    // reports it.
                    progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                    return bytesRead;
                }
            };
        }
    }
}
